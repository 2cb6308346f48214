package com.talvator.smart.device.listener;

/**
 * Code 2 is a configuration error, not a transient disconnect.
 */
public interface OnServerListener {

    /**
     * @param status 连接状态 0: 未连接  1: 已连接 2: IP端口号有误
     */
    void onConnectionServerStatus(int status);
}
