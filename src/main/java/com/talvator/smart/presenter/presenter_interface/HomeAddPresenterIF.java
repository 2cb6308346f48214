/*
 * Declares a single home-creation request that takes a User.HomeInfo.
 */
package com.talvator.smart.presenter.presenter_interface;

import com.talvator.smart.user.bean.bean.User;

public interface HomeAddPresenterIF {
    /*************** 定义当前页面相关的MVPPresenter接口 ********/

    /**
     * 创建家庭
     */
    void createHome(User.HomeInfo homeInfo);
}
