/*
 * Adds log and message searches to BasePresenterIF's listener pair.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface MessageAndLogPresenterIF extends BasePresenterIF {

    void searchLogData();

    void searchMessageData();
}
