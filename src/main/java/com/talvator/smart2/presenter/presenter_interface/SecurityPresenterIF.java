/*
 * Declares an empty presenter interface with no methods.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface SecurityPresenterIF {
}
