package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.user.bean.bean.User;

/**
 * Response of the user info reply; data.userInfo is the profile.
 */
public class UserInfoResponse extends BaseResponse {

    /**
     * Reuses the User shape; the profile is read from data.userInfo.
     */
    User data;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }
}
