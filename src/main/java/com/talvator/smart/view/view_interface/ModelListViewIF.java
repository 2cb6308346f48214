/*
 * Declares a screen that supplies a model path and takes the model list back as a raw String.
 */
package com.talvator.smart.view.view_interface;

public interface ModelListViewIF extends ViewIF {

    void getModelListSuccess(String result);

    String modelPath();

    void setAdapter();
}
