/*
 * Declares one no-argument presenter call that gets a model list.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface ModelListPresenterIF {
    void getModelList();
}
