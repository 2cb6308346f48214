/*
 * Declares one request for a home's invite code, keyed by a family id marked @NonNull.
 */
package com.talvator.smart.presenter.presenter_interface;

import android.support.annotation.NonNull;

public interface HomeQrCodePresenterIF {
    /*************** 定义当前页面相关的MVPPresenter接口 ********/

    /**
     * 获取家庭邀请码
     */
    void getHomeInviteCode(@NonNull String familyId);
}
