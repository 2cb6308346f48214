package com.talvator.smart2.device.listener;

import com.talvator.smart2.device.bean.NoticeBean;

/**
 * Describe：门锁回调接口
 */
public interface OnDoorLockListener extends OnBaseListener{

    /**
     * 门锁使用上报
     *
     * @param devId 设备uuid
     * @param uid   门锁uid
     * @param uuid  门锁uuid
     */
    void onLockActive(String devId, String uid, String uuid, Integer iNumAdmin);

    /**
     * 设置门锁基础状态上报
     *
     * @param gateway_uuid 网关uuid
     * @param devId        设备uuid
     * @param lock_uuid    门锁uuid
     * @param state        门锁状态
     */
    void onLockStatus(String gateway_uuid, String devId, String lock_uuid, Integer state);

    /**
     * 关锁上报
     *
     * @param uuid     门锁uuid
     * @param isLock   门锁状态
     * @param user_uid 用户uid
     */
    void onLockStatus(NoticeBean uuid, int isLock, Long user_uid);

    /**
     * 开锁上报
     *
     * @param status   操作结果
     * @param user_uid 用户uid
     */
    void onUnlockResult(NoticeBean status, Long user_uid);

    /**
     * 门锁报警上报
     *
     * @param uuid       门锁uuid
     * @param lockAlarm  门锁报警
     * @param lockEvent  门锁事件
     * @param user_uidid 用户id
     */
    void onLockAlarm(NoticeBean uuid, int lockAlarm, String lockEvent, Long user_uidid);
}
