/*
 * Wraps a WeChatUserInfoBean given at construction. Unlike the other events here, setBean replaces
 * it and returns nothing.
 */
package com.talvator.smart.massage_event;

import com.talvator.smart.bean.WeChatUserInfoBean;

public class WeChatEvent {
    WeChatUserInfoBean bean;

    public WeChatUserInfoBean getBean() {
        return bean;
    }

    public void setBean(WeChatUserInfoBean bean) {
        this.bean = bean;
    }

    public WeChatEvent(WeChatUserInfoBean bean) {
        this.bean = bean;
    }
}
