/*
 * Callback interface for central air-conditioner updates, adding speed, mode, temperature and
 * status callbacks to the inherited switch callbacks; most of them take a NoticeBean list.
 */
package com.talvator.smart.device.listener;

import com.talvator.smart.device.bean.NoticeBean;

import java.util.List;

/*
 * 中央空调开关
 * */
public interface OnCentralAirConditionerListener extends OnSwitchListener {

    //风速改变回调
    void onSpeed(List<NoticeBean> speed);

    //模式改变回调
    void onMode(List<NoticeBean> mode);

    //温度改变回调
    void onTemp(List<NoticeBean> temp);

    //当前温度回调
    void onLocalTemperature(List<NoticeBean> temp);

    //防冻状态回调
    void onAntifreezeStatus(NoticeBean antifreezeStatus);

    //设备数量
    void onDeviceSize(NoticeBean deviceSize);

    // 值范围:0x00:关机
    //    1：制冷
    //    2：送风
    //    3：除湿
    //    4：制热
    void onStatus(List<NoticeBean> status);

    /**
     * Like onAntifreezeStatus and onDeviceSize, this receives one NoticeBean rather than a list.
     */
    void onIndex(NoticeBean index);
}
