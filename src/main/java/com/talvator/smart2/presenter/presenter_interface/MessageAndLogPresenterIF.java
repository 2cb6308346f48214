/*
 * Extends BasePresenterIF with two no-argument searches, one for message data and one for log
 * data.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface MessageAndLogPresenterIF extends BasePresenterIF {
    void searchMessageData();
    void searchLogData();
}
