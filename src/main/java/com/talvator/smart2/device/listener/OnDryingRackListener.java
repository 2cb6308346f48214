package com.talvator.smart2.device.listener;

import com.talvator.smart2.device.bean.NoticeBean;

/**
 * Describe：晾衣架监听器
 */
public interface OnDryingRackListener extends OnSwitchListener {

    /**
     * 工作状态数据上报
     */
    void workStatusNotification(NoticeBean noticeBean, int status);

    /**
     * 照明状态数据上报
     */
    void lightingStatusNotification(NoticeBean noticeBean, int status);

    /**
     * 烘干状态数据上报
     */
    void dryingStatusNotification(NoticeBean noticeBean, int status);

    /**
     * 烘干状态关闭剩余时间
     */
    void dryingStateRemainingTime(NoticeBean noticeBean, int remainingTime);

    /**
     * 风干状态数据上报
     */
    void airDriedStatusNotification(NoticeBean noticeBean, int status);

    /**
     * 风干状态关闭剩余时间
     */
    void airDriedStateRemainingTime(NoticeBean noticeBean, int remainingTime);

    /**
     * 杀菌状态数据上报
     */
    void disinfectionStatusNotification(NoticeBean noticeBean, int status);

    /**
     * 杀菌状态关闭剩余时间
     */
    void disinfectionStateRemainingTime(NoticeBean noticeBean, int remainingTime);
}
