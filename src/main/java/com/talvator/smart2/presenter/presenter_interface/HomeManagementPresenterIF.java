/*
 * Presenter contract for loading all homes and quitting one. homeId is an int here but a String in
 * HomeInfoEditPresenterIF.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface HomeManagementPresenterIF {
    void getAllHomeInfo();

    void quitHome(String userId, int homeId);
}
