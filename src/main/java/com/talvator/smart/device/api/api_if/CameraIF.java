/*
 * Declares camera binding calls: bind, unbind, look up bound cameras, and query bind state. Each
 * takes a type and an id and returns its result through an OnResultCallback instead of a return
 * value.
 */
package com.talvator.smart.device.api.api_if;

import com.talvator.smart.user.callback.OnResultCallback;

public interface CameraIF {

    /**
     * 绑定到摄像机的UID
     */
    void binCamera(Integer type, String cameraid, OnResultCallback callback);

    /**
     * 取消绑定到摄像机的UID
     */
    void unBinCamera(Integer type, String cameraid, OnResultCallback callback);

    /**
     * 从摄像机获取UID
     */
    void getBindCamera(Integer bindType, String userid, OnResultCallback callback);

    /**
     * 从摄像机获取绑定状态
     */
    void getCameraBindState(Integer type, String cameraid, OnResultCallback callback);
}
