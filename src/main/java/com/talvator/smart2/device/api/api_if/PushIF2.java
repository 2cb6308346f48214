package com.talvator.smart2.device.api.api_if;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart2.device.bean.PushSettingBean;
import com.talvator.smart2.device.callback.OnPushStatusCallback;

/**
 * 推送接口
 */

public interface PushIF2 {
    /**
     * 设置推送
     *
     * @param callback
     */
    void setPush(PushSettingBean pushSettingBean, OnDeviceResultCallback callback);

    /**
     *  首先获取推送ID
     *  如果没有推送ID则调用setPush,进行注册
     *  注册成功将pushId保存到APP本地，后续的设置就调用setPush
     * @param userId    等同于accountID
     * @param pushType  推送方式：1：手机和app分离，app在线接收；0：手机推送接收（不推荐）
     * @param callback
     */
    void getPushStatus(String userId, String mobileId, int pushType, OnPushStatusCallback callback);

}
