/*
 * Declares home editing: fetching members by family id, updating a User.HomeInfo, and deleting a
 * home identified by a name string.
 */
package com.talvator.smart.presenter.presenter_interface;

import com.talvator.smart.user.bean.bean.User;

public interface HomeInfoEditPresenterIF {
    /*************** 定义当前页面相关的MVPPresenter接口 ********/
    /**
     * 获取家庭成员
     */
    void getHomeMemberInfo(String familyId);

    /**
     * 更新家的信息
     */
    void updateHomeInfo(User.HomeInfo homeInfo);

    /**
     * 删除家庭
     */
    void deleteHome(String name);
}
