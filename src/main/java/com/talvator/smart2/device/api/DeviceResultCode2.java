/*
 * Integer result codes for device and gateway calls. Success has two values, 200 and the older 2,
 * so a success check that accepts only 200 misses the older value. Failure is 0, 100 to 108 name
 * specific errors, and -1 marks a failed bin download.
 */
package com.talvator.smart2.device.api;

/**
 * Every member is a public static final int, so each value is a compile-time constant copied into
 * callers; changing a number needs every caller recompiled.
 */
public class DeviceResultCode2 {
    /**
     * 提交数据给网关失败
     */
    public static final int DEVICE_RESULT_SUBMIT_DATA_ERROR = 100;
    /**
     * 网关与服务器连接失败
     */
    public static final int DEVICE_RESULT_GATEWAY_CONNECTION_FAILED = 101;
    /**
     * 网关配网秘钥不存在
     */
    public static final int DEVICE_RESULT_KEY_DOES_NOT_EXIST = 102;
    /**
     * 网关不存在
     */
    public static final int DEVICE_RESULT_GATEWAY_DOES_NOT_EXIST = 103;
    /**
     * 设备不存在
     */
    public static final int DEVICE_RESULT_DEVICE_NOT_EXIST = 104;
    /**
     * 要求使用Https请求
     */
    public static final int DEVICE_RESULT_NON_HTTPS_REQUEST = 105;
    /**
     * 设备不在线
     */
    public static final int DEVICE_RESULT_DEVICE_IS_NOT_ONLINE = 107;
    /**
     * 门锁的远程解锁功能未激活
     */
    public static final int DEVICE_RESULT_DOOR_LOCK_REMOTE_UNLOCKING_IS_NOT_ACTIVATED=108;
    /**
     * 失败
     */
    public static final int DEVICE_RESULT_FAILURE = 0;
    /**
     * 成功 (兼容之前的2成功)
     */
    public static final int DEVICE_RESULT_SUCCESS_2 = 2;
    /**
     * 成功
     */
    public static final int DEVICE_RESULT_SUCCESS = 200;

    /**
     * 下载bin文件失败
     */
    public static final int DEVICE_RESULT_DOWNLOAD_FILE_FAILED = -1;
}
