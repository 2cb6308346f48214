package com.talvator.smart2.device.listener;

/**
 * Describe：子网关回调接口
 */
public interface OnChildGatewayListener extends OnBaseListener{

    /**
     * 子网关添加上报
     *
     * @param gateway_uuid 网关uuid
     * @param device_uuid  子网关uuid
     * @param uid          子网关uid
     */
    void onAddChildGateway(String gateway_uuid, String device_uuid, String uid);

    /**
     * 子网关删除上报
     *
     * @param gateway_uuid 网关uuid
     * @param device_uuid  子网关uuid
     * @param uid          子网关uid
     */
    void onDeleteChildGateway(String gateway_uuid, String device_uuid, String uid);
}
