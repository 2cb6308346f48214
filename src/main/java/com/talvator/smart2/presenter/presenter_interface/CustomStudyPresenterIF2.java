/*
 * Presenter contract for learned infrared keys: start matching, add, fix, list, delete by key id,
 * and send commands.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface CustomStudyPresenterIF2 {

    void startMatchInfraredLearn();

    void addStudyKey();

    void fixStudyKey();

    void getAllStudyKey();

    void delete(String keyId);

    void sendControlCommand();
}
