package com.talvator.smart2.device.listener;

import com.talvator.smart2.device.bean.InfraredChildDevice;

/**
 * Describe：红外中转器回调接口
 */
public interface OnIRepeaterListener extends OnBaseListener{

    /**
     * 配对红外子设备匹配结果上报
     *
     * @param gateway_uuid     网关uuid
     * @param uuid             子设备uuid
     * @param add_matchingCode 配对结果
     */
    void onMatchingResult(String gateway_uuid, String uuid, int add_matchingCode);

    /**
     * 配对学习红外子设备匹配结果上报
     *
     * @param gateway_uuid     网关uuid
     * @param uuid             子设备uuid
     * @param add_matchingCode 配对结果
     */
    void onMatchingResultForLearn(String gateway_uuid, String uuid, int add_matchingCode, int functionKey);

    /**
     * 按键控制信息上报
     *
     * @param gateway_uuid 网关uuid
     * @param uuid         设备uuid
     * @param key          按键值
     * @param curTime      当前时间
     */
    void onControlKey(String gateway_uuid, String uuid, int key, int curTime);

    /**
     * 红外子设备上报
     *
     * @param gateway_uuid 网关uuid
     * @param uuid         红外子设备uuid
     * @param array_obj    红外子设备信息
     */
    void onAddChildDevice(String gateway_uuid, String uuid, InfraredChildDevice array_obj);

    /**
     * 学习红外子设备上报
     *
     * @param gateway_uuid 网关uuid
     * @param uuid         红外子设备uuid
     * @param array_obj    红外子设备信息
     */
    void onAddChildDeviceForLearn(String gateway_uuid, String uuid, InfraredChildDevice array_obj);

    /**
     * 删除红外子设备上报
     *
     * @param gateway_uuid 网关uuid
     * @param uuid         设备uuid
     * @param deviceId     被删除子设备id
     */
    void onDeleteChildDevice(String gateway_uuid, String uuid, String deviceId);
}
