/*
 * Callback interface for drying racks, adding light, work, air-dry, disinfection and drying state
 * notices and remaining-time notices to the inherited switch callbacks.
 */
package com.talvator.smart.device.listener;

import com.talvator.smart.device.bean.NoticeBean;

public interface OnDryingRackListener extends OnSwitchListener {

    void lightingStatusNotification(NoticeBean dryingRackBean, int status);//照明灯状态通知

    void workStatusNotification(NoticeBean dryingRackBean, int status);    //当前工作状态通知

    void airDriedStatusNotification(NoticeBean dryingRackBean, int status);  //风干状态通知

    void disinfectionStatusNotification(NoticeBean dryingRackBean, int status);   //消毒状态通知

    void dryingStatusNotification(NoticeBean dryingRackBean, int status);  //烘干状态通知

    /**
     * The three remaining-time callbacks pass an int count in place of a status; the signature
     * leaves its unit open.
     */
    void airDriedStateRemainingTime(NoticeBean dryingRackBean, int remainingTime);  //风干状态剩余时间通知

    void disinfectionStateRemainingTime(NoticeBean dryingRackBean, int remainingTime);   //消毒状态剩余时间通知

    void dryingStateRemainingTime(NoticeBean dryingRackBean, int remainingTime);  //烘干状态剩余时间通知

}
