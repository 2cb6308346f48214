package com.talvator.smart2.device.api.api_if;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart2.device.bean.DefenseBean;
import com.talvator.smart2.device.callback.OnDefenseCallback;

/**
 * 防区接口
 */

public interface DefenceAreaIF2 {
    /**
     * 修改防区状态
     *
     * @param areaId   防区
     * @param isEnable 防区状态 0： 撤防， 1： 布防， 2： 半布防
     * @param callback
     */
    void setDefenseStatus(int areaId, int isEnable, OnDeviceResultCallback callback);


    /**
     * 添加或者修改防区状态
     *
     * @param data     防区信息
     * @param callback 只关心设备的networkId和防区的areaId
     */
    void addDefense(DefenseBean data, OnDeviceResultCallback callback);

    /**
     * 删除防区
     *
     * @param data     防区信息
     * @param callback 只关心设备的networkId和防区的areaId
     */
    void deleteDefense(DefenseBean data, OnDeviceResultCallback callback);

    /**
     * 获取防区信息
     *
     * @param callback
     */
    void getDefenseStatus(OnDefenseCallback callback);
}
