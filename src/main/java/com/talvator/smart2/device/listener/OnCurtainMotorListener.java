package com.talvator.smart2.device.listener;

import com.talvator.smart2.device.bean.NoticeBean;

/**
 * Describe：窗帘电机回调接口
 */
public interface OnCurtainMotorListener extends OnSwitchListener{

    /**
     * 窗帘档位反馈上报
     */
    void onCurtainMotorSwitchLevel(NoticeBean noticeBean);
}
