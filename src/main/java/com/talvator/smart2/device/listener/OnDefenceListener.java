package com.talvator.smart2.device.listener;

import com.talvator.smart2.device.bean.DefenseBean;

/**
 * Describe：防区回调接口
 */
public interface OnDefenceListener extends OnBaseListener{

    /**
     * 防区状态上报
     *
     * @param devId      设备uuid
     * @param endpoint   端点
     * @param cluster_id 防区cluster_id
     * @param state      防区状态
     */
    void onDefenseStatus(String devId, int endpoint, String cluster_id, int state);

    /**
     * 添加防区上报
     *
     * @param gateway_uuid 网关uuid
     * @param defenseBean  防区
     */
    void onAddDefense(String gateway_uuid, DefenseBean defenseBean);

    /**
     * 删除防区上报
     *
     * @param gateway_uuid 网关uuid
     * @param deviceId     被删除的防区所在的家居id
     * @param cluster_id   被删除的防区id
     */
    void onDeleteDefense(String gateway_uuid, int deviceId, String cluster_id);
}
