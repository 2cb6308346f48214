package com.talvator.smart2.device.api.api_if;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.InfraredChildDevice;

/**
 * 空调伴侣红外控制设备接口
 */

public interface InfraredRepeaterIF2 {
    /**
     * 开启匹配或学习
     *
     * @param reserve  reserve 保留字段，现在传 0 就行了。
     * @param callback 用来接收 WORK_STATE_CHANGED 状态回调
     */
    void startMatchInfraredChildDevice(DeviceBean2 deviceBean, Integer reserve, OnDeviceResultCallback callback);

    /**
     * 添加红外从机
     *
     * @param deviceBean 设备实体类
     * @param data       红外从机数据
     */
    void addInfraredChildDevice(DeviceBean2 deviceBean, InfraredChildDevice data, OnDeviceResultCallback callback);

    /**
     * 删除红外从机
     *
     * @param deviceBean
     * @param id         红外从机id
     */
    void deleteInfraredChildDevice(DeviceBean2 deviceBean, String id, OnDeviceResultCallback callback);

    /**
     * 开启通用控制学习风速设置模式
     *
     * @param deviceBean          设备实体类
     * @param index               键值索引， 范围为0-11。 同学习开关状态等指令状态学习的功能。
     * @param timeOut
     */
    void startMatchInfraredLearn(DeviceBean2 deviceBean, Integer index, int timeOut, OnDeviceResultCallback callback);

    /**
     * 添加有学习功能的红外从机
     *
     * @param deviceBean 设备实体类
     * @param data       子设备信息
     * @param callback   返回添加同级数据的实体类，增加或删除success为1 其他情况为0
     */
    void addInfraredLearnObjects(DeviceBean2 deviceBean, InfraredChildDevice data, OnDeviceResultCallback callback);

    /**
     * 红外控制
     *
     * @param deviceBean   设备实体类
     * @param uid          设备id
     * @param type         控制设备类型
     * @param code        控制命令。 小于 100(type为1，2，3，4)为开关机和风速设置命令状态，小于200为模式类的状态
     */
    void controlInfrared(DeviceBean2 deviceBean, String uid, int type, int code, OnDeviceResultCallback callback);
}
