/*
 * Base callbacks shared by switch-style listeners: switch state, online state and name updates.
 */
package com.talvator.smart.device.listener;

import com.talvator.smart.device.bean.NoticeBean;

/*
 * 开关状态更新回调
 * */
public interface OnSwitchListener {

    //可用于无法使用普通switch接口的 窗帘 硬切 等设备。
    void onSwitchStatusChanged(NoticeBean devBean, int switch_status); //綁定時也會會調

    /**
     * Online state is an int here, not a boolean.
     */
    void onOnlineStatus(NoticeBean devBean, int isOnline);

    //名称更新回调
    void onDevInfoUpdateName(String uuid, String name);

}
