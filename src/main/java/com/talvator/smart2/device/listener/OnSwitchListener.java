package com.talvator.smart2.device.listener;

import com.talvator.smart2.device.bean.NoticeBean;

/**
 * Describe：开关监听类
 */
public interface OnSwitchListener extends OnBaseListener{

    /**
     * 开关状态上报
     *
     * @param noticeBean 设备状态
     */
    void onState(NoticeBean noticeBean);

    /**
     * 设备修改名称上报
     *
     * @param noticeBean 设备状态
     */
    void onDevInfoUpdateName(NoticeBean noticeBean);

    /**
     * 开关在线状态上报
     *
     * @param noticeBean 设备状态
     */
    void onOnlineStatus(NoticeBean noticeBean);
}
