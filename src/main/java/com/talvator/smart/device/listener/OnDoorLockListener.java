package com.talvator.smart.device.listener;

import com.talvator.smart.device.bean.NoticeBean;

/*
 * 门锁回调
 * */
public interface OnDoorLockListener {

    //设备异常回调
    //    itype 告警内容 ，0:锁被破坏，1：锁定10秒锁，2：1：锁定1分钟锁，3：锁定2分钟锁，4：锁定5分钟
    // 锁，5：锁定10分钟锁，6：hit 锁，
    //注：收到此命令后 ，须确认，更新锁状态为破坏状态（命令id为 ：0007）
    void onLockAlarm(NoticeBean gatewayBean, int alarmType, String who_id, Long nodeId);

    /**
     * The nodeId identifies which lock user or node the status belongs to and may be null when the
     * report lacks it.
     */
    void onLockStatus(NoticeBean gatewayBean, int status, Long nodeId); //0锁定 1解锁

    void onOnlineStatus(NoticeBean gatewayBean, boolean isOnline);

    void onLockActivationStatus(NoticeBean gatewayBean, int status); //激活状态

    //修改时间回调
    void onDate(NoticeBean gatewayBean, Long nodeId, Long epoch_user);

    //开关门同步密码
    void onRemoteUnlockResult(NoticeBean remoteUnlockBean, int UserId, String method, Long time); //modeTag  0、本地开   1 本地关   2、远程开   3、远程关

    /**
     * Same parameters as onRemoteUnlockResult; the two differ only in which unlock path raised
     * them.
     */
    void onUnlockResult(NoticeBean blueUnlockBean, int UserId, String method, Long time); //modeTag  0、本地开   1 本地关   2、远程开   3、远程关

    void onEnergy(NoticeBean temp, int energy);

    void onVoltageStatus(NoticeBean addBean, boolean voltageStatus);

}
