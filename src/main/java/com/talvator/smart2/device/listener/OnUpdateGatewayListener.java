package com.talvator.smart2.device.listener;

/**
 * Describe：网关升级监听器
 */
public interface OnUpdateGatewayListener extends OnBaseListener{

    /**
     * 网关升级进度反馈上报
     *
     * @param gateway_uuid 网关uuid
     * @param progress     进度
     */
    void onUpdateProgress(String gateway_uuid, Integer progress);
}
