/*
 * Event object wrapping one HomeMemberBean, supplied at construction and replaceable through the
 * setter; the getter returns the instance last stored.
 */
package com.talvator.smart.massage_event;

import com.talvator.smart.user.bean.bean.HomeMemberBean;

public class HomeMemberUpdateEvent {
    private HomeMemberBean homeMemberBean;

    public HomeMemberBean getHomeMemberBean() {
        return homeMemberBean;
    }

    public void setHomeMemberBean(HomeMemberBean homeMemberBean) {
        this.homeMemberBean = homeMemberBean;
    }

    public HomeMemberUpdateEvent(HomeMemberBean homeMemberBean) {
        this.homeMemberBean = homeMemberBean;
    }
}
