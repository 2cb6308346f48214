/*
 * Declares listing all homes and leaving one by officer id with an integer retType.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface HomeManagementPresenterIF {
    /*************** 定义当前页面相关的MVPPresenter接口 ********/

    /**
     * 获取所有的家
     */
    void getAllHomeInfo();

    /**
     * 退出家庭
     * @param officerId
     */
    void quitHome(String officerId,int retType);
}
