package com.talvator.smart2.device.listener;

/**
 * Describe：Server相关回调
 */
public interface OnServerListener {

    /**
     * 连接上Server
     * @param status 0:连上，1:onDisconnect,2:onConnFailure
     */
    void onConnectionServerStatus(int status);
}
