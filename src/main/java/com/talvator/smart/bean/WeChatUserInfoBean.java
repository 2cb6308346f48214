package com.talvator.smart.bean;

import java.io.Serializable;

/**
 * The WeChat user returned by the WeChat user-info request: the ids the account is bound with,
 * the nickname and the head image address. Passed between screens as an intent extra.
 */
public class WeChatUserInfoBean implements Serializable {

    /**
     * Named as the keys of the user-info reply, which fill them by name.
     */
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * No setter: it keeps the value it was read with.
     */
    public String getHeadimgurl() {
        return headimgurl;
    }
}
