package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;

/**
 * Response of binding a gateway to a home. When the gateway is already bound elsewhere (code 17),
 * data.linkaccount names the account holding it.
 */
public class GatewayLinkRespose extends BaseResponse {

    /**
     * Either phone or email may be null, so show whichever the reply gives.
     */
    public static class LinkAccount {
        String phone;
        String email;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }

    /**
     * linkaccount has no setter; it is only filled when the reply is parsed.
     */
    public static class Data {
        LinkAccount linkaccount;

        public LinkAccount getLinkaccount() {
            return linkaccount;
        }
    }

    /**
     * Expect it to be null on codes other than 17; check it before reading linkaccount.
     */
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
