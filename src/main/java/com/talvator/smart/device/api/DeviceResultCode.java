/*
 * Holds integer result codes for device calls. Codes 100 to 108 cover submit, gateway, key,
 * device, HTTPS, online and remote-unlock failures. Codes 0, 1 and 2 mean failure or success, 209
 * means no device feedback, and -1 means a file download failed.
 */
package com.talvator.smart.device.api;

/**
 * Each member is a public static final int, so the compiler copies its value into calling code.
 * Changing a number therefore needs the callers recompiled as well.
 */
public class DeviceResultCode {
    /**
     * 上传&&删除数据失败
     */
    public static final int DEVICE_RESULT_SUBMIT_DATA_ERROR = 100;
    /**
     * 网关连接失败
     */
    public static final int DEVICE_RESULT_GATEWAY_CONNECTION_FAILED = 101;
    /**
     * 秘钥不存在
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
     * 非HTTPS请求
     */
    public static final int DEVICE_RESULT_NON_HTTPS_REQUEST = 105;
    /**
     * 设备不在线
     */
    public static final int DEVICE_RESULT_DEVICE_IS_NOT_ONLINE = 107;
    /**
     * 门锁远程解锁功能未激活
     */
    public static final int DEVICE_RESULT_DOOR_LOCK_REMOTE_UNLOCKING_IS_NOT_ACTIVATED = 108;

    /**
     * 失败
     */
    public static final int DEVICE_RESULT_FAILURE = 0;
    /**
     * 成功
     */
    public static final int DEVICE_RESULT_SUCCESS = 1;
    /**
     * 成功2
     */
    public static final int DEVICE_RESULT_SUCCESS_2 = 2;
    /**
     * 设备没有反馈
     */
    public static final int DEVICE_RESULT_not_Reported = 209;
    /**
     * 下载文件失败
     */
    public static final int DEVICE_RESULT_DOWNLOAD_FILE_FAILED = -1;
}
