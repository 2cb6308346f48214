/*
 * Presenter contract for unlocking with a password and loading lock history.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface DoorLockPresenterIF2 {

    void unLock(String passWord);

    void getHistoryData();
}
