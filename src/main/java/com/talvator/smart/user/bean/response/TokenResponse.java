package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.user.bean.bean.User;

/**
 * Response of the token refresh reply; data.header holds the new access token.
 */
public class TokenResponse extends BaseResponse {

    /**
     * Reuses the User shape; the new token is read from data.header.
     */
    User data;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }
}
