/*
 * Declares no-argument calls for user info and for PM and temperature-humidity history data.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface MyPresenterIF {
    void getUserInfo();

    void getPMHistoryData();

    void getTempHumHistoryData();

}
