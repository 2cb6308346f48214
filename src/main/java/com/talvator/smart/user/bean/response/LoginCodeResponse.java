package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;

/**
 * Response of the login code (QR login) request; the payload sits under data.code.
 */
public class LoginCodeResponse extends BaseResponse {

    /**
     * Wrapper so the code sits one level under data, as in the reply.
     */
    public static class Data {
        String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * Null when the reply carries no data; check it before reading the code.
     */
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
