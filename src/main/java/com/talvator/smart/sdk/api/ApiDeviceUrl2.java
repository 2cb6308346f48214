/*
 * Holds the endpoint paths of the newer device API as module/action pairs, grouped by timed
 * scenes, defense, groups, device control, gateway, logs, push and infrared, plus a separate
 * websocket address. talvator_base and the websocket address are not final and can be reassigned
 * at run time, while the paths are compile-time constants inlined into the classes that read them.
 * The websocket entry is a full address with its own scheme and port, not a path for
 * talvator_base.
 */
package com.talvator.smart.sdk.api;

public class ApiDeviceUrl2 {
    /**
     * Every relative path in this class is meant to be appended to talvator_base, which already ends
     * in a slash, so the paths have no leading slash.
     */
    public static String talvator_base = "https://dm3.smarthome-cloud.example:18083/";

    /**
     * 定时
     */
    public static final String autosence_add = "autosence/add";
    public static final String autosence_getall = "autosence/getall";
    public static final String autosence_del = "autosence/del";
    public static final String autosence_exec = "autosence/exec";

    /**
     * 布防
     */
    public static final String defense_add = "defense/add";
    public static final String defense_getall = "defense/getall";
    public static final String defense_setstate = "defense/setstate";
    public static final String defense_del = "defense/del";


    /**
     * 分组广播
     */
    public static final String group_getall = "group/getall";
    public static final String group_adds = "group/adds";
    public static final String group_setname = "group/setname";
    public static final String group_dels = "group/dels";
    public static final String group_setimgorder = "group/setimgorder";

    /**
     * Though named device_, this path is under the gateway module, as are device_upgradesys and
     * device_upgradegm below; the module segment comes from the value, not the name.
     */
    public static final String device_del = "gateway/deldevice";

    /**
     * 控制设备开关
     */
    public static final String device_setSwitch = "device/setswitch";
    /**
     * 灯色设置
     */
    public static final String device_setcolor ="device/setcolor" ;
    /**
     * 灯亮度设置
     */
    public static final String device_setbrightness = "device/setbrightness";

    /**
     * This path and matchlearnObject further down are the only ones with a capital letter; keep it
     * when copying.
     */
    public static final String device_setsceneState ="device/setsceneState";
    /**
     * The device rename action is devnameset, not setname as in group_setname.
     */
    public static final String device_setName ="device/devnameset";
    public static final String device_setct ="device/setct";
    public static final String device_setcurtainoperation ="device/setcurtainoperation";
    public static final String device_setDoorState="device/setdoorstate";

    public static final String gateway_getGatewayDeviceList  = "gateway/getgatewaydevice";
    public static final String gateway_setpermitJoin  = "gateway/setpermitjoin";

    public static final String gateway_getDeviceinfo  = "gateway/getdeviceinfo";
    public static final String device_upgradesys  = "gateway/upgradesys";

    /**
     * The gateway info constant resolves to getproperties, whose action word differs from its
     * name.
     */
    public static final String gateway_getgatewayinfo  = "gateway/getproperties";

    public static final String device_upgradegm  = "gateway/upgradegm";
    public static final String gateway_getlog  = "gateway/getlog";

    public static final String operation_bygateway  = "operation/bygateway";


    public static final String log_bygateway = "log/bygateway";
    public static final String log_bydevice = "log/bydevice";

    public static final String push_set = "push/set";
    public static final String push_getdevicepush = "push/getdevicepush";

    public static final String gateway_addChildGateway = "gateway/addchildgateway";

    public static final String gateway_delChildGateway = "gateway/delchildgateway";

    /**
     * create and control infrared device
     */
    public static final String device_infrared_addchilddevice = "device/addinfraredchilddevice";
    public static final String device_infrared_matchlearnObject = "device/matchlearnObject";


    /**
     * controlchilddevice and matchchilddevice carry no infrared in their action words, while the
     * add and delete paths do, even though all share the device_infrared_ name prefix.
     */
    public static final String device_infrared_controlchilddevice = "device/controlchilddevice";
    public static final String device_infrared_matchchilddevice = "device/matchchilddevice";
    public static final String device_infrared_delchilddevice = "device/delinfraredchilddevice";
    public static final String device_infrared_addlearnobjects ="device/addinfraredlearnobjects";



    /**
     * websocket 地址
     */
    public static String TALVATOR_DEVICE_WebSocket = "ws://dm3.smarthome-cloud.example:8098";

}
