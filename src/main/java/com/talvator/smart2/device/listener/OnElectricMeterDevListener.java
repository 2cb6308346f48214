package com.talvator.smart2.device.listener;

import com.talvator.smart2.device.bean.NoticeBean;

/**
 * Describe：电表监听器
 */
public interface OnElectricMeterDevListener extends OnSwitchListener {

    /**
     * 电量反馈上报
     */
    void onElectricValue(NoticeBean noticeBean, double value);

    /**
     * 功率反馈上报
     */
    void onPowerValue(NoticeBean noticeBean, double value);
}
