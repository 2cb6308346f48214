package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.user.bean.bean.User;

/**
 * Response of the login or register reply; data is the whole user (header, profile, homes).
 */
public class UserResponse extends BaseResponse {

    /**
     * Reuses the User shape; a login or register reply fills header, profile and homes.
     */
    User data;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }
}
