package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.user.bean.bean.User;

/**
 * Response of the home info reply; data.homeInfo lists the homes.
 */
public class HomeInfoResponse extends BaseResponse {

    /**
     * Reuses the User shape; the homes are read from data.homeInfo.
     */
    User data;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }
}
