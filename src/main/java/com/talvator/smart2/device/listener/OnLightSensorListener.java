package com.talvator.smart2.device.listener;

import com.talvator.smart.device.bean.NoticeBean;

/**
 * Describe：光感数据监听类
 */
public interface OnLightSensorListener extends OnSensorListener {

    /**
     * 光感数据上报
     *
     * @param noticeBean Illuminance所上报的属性Key，用以区分对哪一个属性进行操作
     * @param value      光照强度
     */
    void onIlluminance(NoticeBean noticeBean, int value);
}
