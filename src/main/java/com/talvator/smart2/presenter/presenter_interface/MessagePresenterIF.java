/*
 * Declares three no-argument calls that pull or get home records and get user records.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface MessagePresenterIF {
    void pullHomeRecord();

    void getHomeRecord();

    void getUserRecord();
}
