package com.talvator.smart2.device.listener;

import com.talvator.smart2.device.bean.SceneSwitchBean2;

/**
 * Describe：情景开关监听器
 */
public interface OnSceneSwitchListener extends OnBaseListener{

    /**
     * 情景开关上报
     *
     * @param gateway_uuid 网关id
     * @param devId        设备uuid
     * @param endpoint     设备端点
     * @param sceneBeanId  情景开关信息
     */
    void onCreateOrUpdate(String gateway_uuid, String devId, int endpoint, SceneSwitchBean2 sceneBeanId);
}
