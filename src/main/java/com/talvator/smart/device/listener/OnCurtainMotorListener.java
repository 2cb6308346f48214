package com.talvator.smart.device.listener;

import com.talvator.smart.device.bean.NoticeBean;

/**
 * Repeats the three callbacks of OnSwitchListener without extending it, so a class implementing
 * both has one method serving each.
 */
public interface OnCurtainMotorListener {

    //可用于无法使用普通switch接口的 窗帘 硬切 等设备。
    void onSwitchStatusChanged(NoticeBean devBean, int switch_status);

    //电机 switch 设置滑动百分比 回调
    void onCurtainMotorSwitchLevel(String uuid, int level_val);

    //名称更新回调
    void onDevInfoUpdateName(String uuid, String name);

    /**
     * 更新设备在线状态
     */
    void onOnlineStatus(NoticeBean devBean, int isOnline);
}
