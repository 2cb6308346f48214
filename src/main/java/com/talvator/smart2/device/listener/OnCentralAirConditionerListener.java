package com.talvator.smart2.device.listener;

import com.talvator.smart2.device.bean.NoticeBean;

import java.util.List;

/**
 * Describe：中央空调监听器
 */
public interface OnCentralAirConditionerListener extends OnSwitchListener {

    /**
     * 工作模式数据上报
     */
    void onMode(List<NoticeBean> list);

    /**
     * 工作状态数据上报
     */
    void onStatus(List<NoticeBean> list);

    /**
     * 风档档数数据上报
     */
    void onSpeed(List<NoticeBean> list);

    /**
     * 设定温度数据上报
     */
    void onTemp(List<NoticeBean> list);

    /**
     * 防冻温度开关状态上报
     */
    void onAntifreezeStatus(NoticeBean noticeBean);

    /**
     * 当前回风温度上报
     */
    void onLocalTemperature(List<NoticeBean> list);

    /**
     * 连接到智能控制器上面设备个数
     */
    void onDeviceSize(NoticeBean noticeBean);
}
