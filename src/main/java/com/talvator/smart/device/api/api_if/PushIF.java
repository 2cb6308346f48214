/*
 * Writes push settings from a PushSettingBean and reads push status for a uid and aid pair, each
 * through its own callback type.
 */
package com.talvator.smart.device.api.api_if;

import com.talvator.smart.device.bean.PushSettingBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnPushStatusCallback;

public interface PushIF {

    void setPush(PushSettingBean pushSettingBean, OnDeviceResultCallback onDeviceResultCallback);

    void getPushStatus(String uid, String aid, OnPushStatusCallback onPushStatusCallback);
}
