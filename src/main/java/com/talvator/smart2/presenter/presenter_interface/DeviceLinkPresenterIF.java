/*
 * Empty presenter contract that declares no methods.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface DeviceLinkPresenterIF {

}
