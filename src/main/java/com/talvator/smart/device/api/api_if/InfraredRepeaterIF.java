/*
 * Declares infrared repeater calls. Matching and key sending take an IRepeaterDeviceBean, and the
 * version read takes a device uid. The study-key calls (add, delete one, delete all, list code
 * groups) take a uuid with a firmware version string. Single study keys are picked by infrared
 * device type and function key. Code groups return through OnIRepeaterCodeBlockCallback and other
 * results through OnDeviceResultCallback.
 */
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
    void startIRepeaterMatching(IRepeaterDeviceBean iRepeaterDeviceBean, OnDeviceResultCallback callback);

    /**
     * 获取版本号
     */
    void getIRepeaterVer(String deviceUid, OnDeviceResultCallback callback);

    /**
     * send Key value
     */
    void sendIRepeaterKey(IRepeaterDeviceBean iRepeaterDeviceBean, OnDeviceResultCallback callback);


    /**
     * add study key
     */
    void addInfraredStudyKey(String uuid, Integer infraredDeviceType, String firmwareVersion, Integer functionKey, @NonNull OnDeviceResultCallback callback);

    /**
     * get code groups
     */
    void getIRepeaterCodeGroups(String uuid, String firmwareVersion, OnIRepeaterCodeBlockCallback callback);

    /**
     * delete study key
     */
    void deleteInfraredStudyKey(String uuid, Integer infraredDeviceType, String firmwareVersion, Integer functionKey, @NonNull OnDeviceResultCallback callback);

    /**
     * delete all study keys
     */
    void deleteAllStudyKey(String uuid, String firmwareVersion, @NonNull OnDeviceResultCallback callback);

    /**
     * 注册红外转发设备监听
     */
    void registerDevListener(OnIRepeaterListener iRepeaterListener);

    /**
     * 取消注册红外转发设备监听
     */
    void unRegisterDevListener(OnIRepeaterListener iRepeaterListener);
}
