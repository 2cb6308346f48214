/*
 * Declares one no-argument call that sends a control command.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface TVOrBOXRemoteControlPresenterIF2 {

    void sendControlCommand();
}
