/*
 * Presenter contract for curtains: control, open or close by status, open-level query and
 * registration.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface CurtainControlPresenterIF2 {

    void controlCurtain();

    void openOrCloseCurtain(int status);

    void getCurtainOpenLevel();


    void unRegisterCurtain();

    void registerCurtain();

}
