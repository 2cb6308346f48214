package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.user.bean.bean.User;

/**
 * Response of the home update reply; data.homeInfo.get(0).pic is the new picture.
 */
public class UpdateHomeInfoResponse extends BaseResponse {

    /**
     * Reuses the User shape; check that homeInfo is not empty before reading get(0).
     */
    User data;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }
}
