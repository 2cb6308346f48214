/*
 * Declares one parameterless void request for the model list.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface ModelListPresenterIF {

    /**
     * 获取型号的列表
     */
    void getModelList();
}
