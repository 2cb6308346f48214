package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.user.bean.bean.User;

/**
 * Response of the profile update reply; data.userInfo.pic is the new picture.
 */
public class UpdateUserInfoResponse extends BaseResponse {

    /**
     * Reuses the User shape; the new picture is read from data.userInfo.pic.
     */
    User data;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }
}
