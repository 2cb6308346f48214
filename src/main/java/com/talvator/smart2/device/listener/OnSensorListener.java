package com.talvator.smart2.device.listener;

/**
 * Describe：传感器反馈静态值监听器
 */
public interface OnSensorListener extends OnBaseListener{

    /**
     * 传感器state上报
     *
     * @param devId    设备id
     * @param state    状态
     * @param curTime 时间
     */
    void onState(String devId, int state, Long curTime);

    /**
     * 传感器电量上报
     *
     * @param devId    设备id
     * @param capacity 电量值
     * @param curTime 时间
     */
    void onCapacity(String devId, int capacity, Long curTime);

    /**
     * 传感器电压上报
     *
     * @param devId   设备id
     * @param voltage 电压(V)
     * @param utcTime 时间
     */
    void onVoltage(String devId, int voltage, Long utcTime);

    /**
     * 传感器温度上报
     *
     * @param devId       设备id
     * @param temperature 温度(℃)
     * @param curTime    时间
     */
    void onTemperature(String devId, int  temperature, Long curTime);

    /**
     * 传感器湿度上报
     *
     * @param devId    设备id
     * @param humidity 湿度（%）
     * @param utcTime 时间
     */
    void onHumidity(String devId, int humidity, Long utcTime);

    /**
     * 传感器光照强度上报
     *
     * @param devId    设备id
     * @param value    光照强度（lx）
     * @param utcTime 时间
     */
    void onIllumination(String devId, int value, Long utcTime);

    /**
     * 传感器功率上报
     *
     * @param devId   设备id
     * @param power   功率（W）
     * @param utcTime 时间
     */
    void onPower(String devId, int power, Long utcTime);

    /**
     * 传感器电量统计上报
     *
     * @param gateway_uuid 网关id
     * @param uuid         设备uuid
     * @param currentValue 电量值
     * @param currentTime  时间
     */
    void onEnergy(String gateway_uuid, String uuid, int currentValue, Long currentTime);

    /**
     * 传感器电量上报
     *
     * @param gateway_uuid 网关id
     * @param uuid         设备id
     * @param battery      电量
     * @param currentTime  时间
     */
    void onDeviceBattery(String gateway_uuid, String uuid, int battery, Long currentTime);

    /**
     * 传感器防拆信息上报
     *
     * @param devId   设备id
     * @param state   防拆状态
     * @param curTime 时间
     */
    void onTamper(String devId, int state, Long curTime);
}
