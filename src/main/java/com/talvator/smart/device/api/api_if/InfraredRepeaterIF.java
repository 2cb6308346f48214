package com.talvator.smart.device.api.api_if;

import android.support.annotation.NonNull;

import com.talvator.smart.device.bean.IRepeaterDeviceBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnIRepeaterCodeBlockCallback;
import com.talvator.smart.device.listener.OnIRepeaterListener;

public interface InfraredRepeaterIF {

    /**
     * 开始匹配
     */
    void startIRepeaterMatching(IRepeaterDeviceBean device, OnDeviceResultCallback callback);

    /**
     * 获取版本号
     */
    void getIRepeaterVer(String gatewayId, OnDeviceResultCallback callback);

    /**
     * send Key value
     */
    void sendIRepeaterKey(IRepeaterDeviceBean data, OnDeviceResultCallback callback);


    /**
     * add study key
     */
    void addInfraredStudyKey(String gatewayId, Integer deviceId, String keyName, Integer keyIndex, @NonNull OnDeviceResultCallback callback);

    /**
     * get code groups
     */
    void getIRepeaterCodeGroups(String gatewayId, String deviceId, OnIRepeaterCodeBlockCallback callback);

    /**
     * delete study key
     */
    void deleteInfraredStudyKey(String gatewayId, Integer deviceId, String indexes, Integer remoteControlType, @NonNull OnDeviceResultCallback callback);

    /**
     * delete all study keys
     */
    void deleteAllStudyKey(String gatewayId, String deviceId, @NonNull OnDeviceResultCallback callback);

    /**
     * 注册红外转发设备监听
     */
    void registerDevListener(OnIRepeaterListener iRepeaterListener);

    /**
     * 取消注册红外转发设备监听
     */
    void unRegisterDevListener(OnIRepeaterListener iRepeaterListener);
}
