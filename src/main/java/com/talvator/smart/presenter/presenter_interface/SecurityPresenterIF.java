/*
 * An empty interface, so implementers owe no methods.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface SecurityPresenterIF {
    /*************** 定义当前页面相关的MVPPresenter接口 ********/
}
