package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.user.bean.bean.User;

/**
 * Response of the create/join home reply; data.homeInfo holds the new home.
 */
public class AddHomeResponse extends BaseResponse {

    /**
     * Reuses the User shape; the new home is read from data.homeInfo.
     */
    User data;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }
}
