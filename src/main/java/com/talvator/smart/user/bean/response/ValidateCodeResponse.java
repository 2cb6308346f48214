package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;

/**
 * Response of the verification code request; the payload sits under data.verificationcode.
 */
public class ValidateCodeResponse extends BaseResponse {

    /**
     * Has no setter; verificationcode is only filled when the reply is parsed.
     */
    public static class Data {
        String verificationcode;

        public String getVerificationcode() {
            return verificationcode;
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
