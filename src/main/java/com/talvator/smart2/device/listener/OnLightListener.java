package com.talvator.smart2.device.listener;

import com.talvator.smart2.device.bean.NoticeBean;

/**
 * Describe：灯监听器
 */
public interface OnLightListener extends OnSwitchListener{

    /**
     * 色温上报
     *
     * @param noticeBean light（取值范围为0-1000）
     */
    void onLightCT(NoticeBean noticeBean);

    /**
     * 色调上报
     *
     * @param noticeBean hue（取值范围为0-359）
     */
    void onLightHue(NoticeBean noticeBean);

    /**
     * 饱和度上报
     *
     * @param noticeBean saturability（取值范围为0-100）
     */
    void onLightSaturability(NoticeBean noticeBean);

    /**
     * 亮度上报
     *
     * @param noticeBean level 亮度（取值范围为0-100,0时不做修改）
     */
    void onLightBrightness(NoticeBean noticeBean);
}
