package com.talvator.smart2.device.listener;

import com.talvator.smart2.device.bean.NoticeBean;

/**
 * Describe：水表监听器
 */
public interface OnWaterMeterDevListener extends OnSwitchListener {

    /**
     * 水量反馈上报
     */
    void onWaterResult(NoticeBean noticeBean, int result);
}
