/*
 * Holds the string settings for the older device cloud API: plain static service base addresses,
 * firmware and websocket addresses, then final action names grouped by feature (gateway upgrade,
 * camera, control, groups, scenes, timers, device management, gateway, sensors, linking,
 * infrared). The base addresses are not final, so they can be reassigned at run time and every
 * later read sees the new value. The action names are compile-time constants that Java inlines
 * into the classes that use them, so changing one needs those classes rebuilt. Some names differ
 * from their values, such as act_getdev and act_getgatewayinfo; the value is the action string.
 */
package com.talvator.smart.sdk.api;

public class ApiDeviceUrl {

    /**
     * Each of the seven service addresses down to the WX entry repeats the same host, and none is
     * built from another, so moving to another server means reassigning every one of them.
     */
    public static String TALVATOR_DEVICE_API_CONTROL = "https://dev.smarthome-cloud.example/devcontrol/";
    public static String TALVATOR_DEVICE_API_MANAGE = "https://dev.smarthome-cloud.example/devmanage/";
    public static String TALVATOR_DEVICE_API_DATAHISTORY = "https://dev.smarthome-cloud.example/datahistory/";
    /**
     * Unlike the history base on the line above, which ends in a slash, this names a script page
     * inside that same path, so it is already a complete address.
     */
    public static String TALVATOR_DEVICE_API_ALL_DATAHISTORY = "https://dev.smarthome-cloud.example/datahistory/index1.php";
    public static String TALVATOR_DEVICE_API_DEVPUSH = "https://dev.smarthome-cloud.example/devpush/";
    public static String TALVATOR_DEVICE_API_DEVSCENECONTROL = "https://dev.smarthome-cloud.example/devscenecontrol/";
    public static String TALVATOR_DEVICE_API_WX = "https://dev.smarthome-cloud.example/devwx/wxcamera.php";

    /**
     * The infrared code-library path sits on a different host from the service addresses above, so
     * reassigning those leaves it unchanged.
     */
    public static String TALVATOR_DEVICE_UPDATE_CODE_LIBRARY_BRAND_PATH = "https://www.smarthome-cloud.example/c2/IRdata/";

    /**
     * The gateway firmware server: its version files (backup/binupd.js, backup-ota/binupd.js) and firmware.
     */
    public static String TALVATOR_DEVICE_FIRMWARE_PATH = "https://dev.cloud.example/";

    /**
     * The gateway firmware server for test firmware (backup-test/binupd.js), on its own host.
     */
    public static String TALVATOR_DEVICE_FIRMWARE_TEST_PATH = "https://dev.cloud-service.example/";

    /**
     * websocket 地址
     */
    public static String TALVATOR_DEVICE_WebSocket = "wss://dev.smarthome-cloud.example:8083";


    /**
     * 网关升级
     */
    public static final String act_upgrade = "upgrade";

    /**
     * 推送
     */
    public static final String wx_wxcameraapplication ="wxcameraapplication";
    /**
     * The camera actions belong with TALVATOR_DEVICE_API_WX, which is already a full script path.
     */
    public static final String camera_get ="getcamerabindstate";
    /**
     * Bind and unbind form a pair with the read action camera_get just above; together they are
     * the only camera actions in this class.
     */
    public static final String camera_bind ="bindcamera";
    public static final String camera_unbind ="unbindcamera";


    /**
     * 控制类
     */
    public static final String controllight = "controllight";
    /**
     * Every control value is a single lower-case word, unlike the group and scene actions below,
     * which mix capitals.
     */
    public static final String act_controltemperature = "controltemperature";
    public static final String act_controlstate = "controlstate";
    public static final String act_controlhue = "controlhue";
    public static final String act_controlsoundandlightalarmstate = "controlsoundandlightalarmstate";

    /**
     * queryPMallstate
     */
    public static final String act_queryPMallstate = "queryPMallstate";

    /**
     * 分组广播
     */
    public static final String act_GetGroups = "GetGroups";
    /**
     * The group actions mix two casings: the Get, Reset, Set and Delete values start with a
     * capital, triggerGroup and controllight do not; the case is part of each value, so copy it
     * exactly rather than normalising it.
     */
    public static final String act_GetGroupMembers = "GetGroupMembers";
    public static final String act_ResetGroupName = "ResetGroupName";
    public static final String act_SetGroups = "SetGroups";
    public static final String act_DeleteGroups = "DeleteGroups";
    public static final String act_triggerGroup = "triggerGroup";
    /**
     * Holds the same value as controllight in the control group; the two are separate constants,
     * so editing one leaves the other unchanged.
     */
    public static final String act_controllight = "controllight";


    /**
     * 场景接口
     */
    public static final String act_getscenes = "getscenes";
    public static final String act_getscenemembersbydetail = "getscenemembersbydetail";
    public static final String act_setscenes = "setscenes";
    /**
     * This is the only scene action that starts with a capital, matching act_ResetGroupName in the
     * group set.
     */
    public static final String act_ResetSceneName = "ResetSceneName";
    public static final String act_deletescenemembers = "deletescenemembers";
    public static final String act_linkingscenes = "linkingscenes";
    public static final String act_triggerscene = "triggerscene";

    /**
     * 设置定时任务
     */
    public static final String act_setDeviceTimerTask = "setDeviceTimerTask";
    public static final String act_setGroupTimerTask = "setGroupTimerTask";
    /**
     * Timer writes cover set, reset and delete for devices and groups, but scenes have only this
     * set action, spelled with a leading capital, with no matching reset or delete here.
     */
    public static final String act_SetSceneTimerTask = "SetSceneTimerTask";

    /**
     * 重新设置定时器任务
     */
    public static final String act_resetDeviceTimerTask = "resetDeviceTimerTask";
    public static final String act_resetGroupTimerTask = "resetGroupTimerTask";

    /**
     * 删除定时器任务
     */
    public static final String act_deleteDeviceTimerTask = "deleteDeviceTimerTask";
    public static final String act_deleteGroupTimerTask = "deleteGroupTimerTask";
    /**
     * deleteTasks names neither device nor group, unlike the two delete actions above it.
     */
    public static final String act_deleteTasks = "deleteTasks";

    /**
     * 获取定时器任务信息
     */
    public static final String act_getTimerTaskDetail = "getTimerTaskDetail";
    /**
     * Three readers of timer data differ only in wording and casing (getTimerTaskDetail,
     * getTaskDetail, GetTasks), so check the exact value when wiring a call.
     */
    public static final String act_getTaskDetail = "getTaskDetail";
    public static final String act_GetTasks = "GetTasks";


    /**
     * 设置自动变色任务
     */
    public static final String act_setAutomaticColorChange = "setAutomaticColorChange";

    /**
     * 设置设备防区布防状态
     */
    public static final String act_SetDefensestatus = "SetDefensestatus";

    /**
     * 设备管理
     */
    public static final String act_getdev = "getdevrefresh";
    public static final String act_alterdevname = "alterdevname";

    public static final String act_deletedev = "deletedev";
    public static final String act_adddevs = "adddevs";
    public static final String act_getdevstate = "getdevstate";

    public static final String act_lockopen = "lockopen";
    public static final String act_getbindfid = "getbindfid";

    public static final String act_setbindfid = "setbindfid";
    /**
     * deleteallinfrared and deleteInfrared differ only in the word all and the capital I; neither
     * value is derived from the other.
     */
    public static final String act_deleteallinfrared = "deleteallinfrared";
    public static final String act_deleteInfrare = "deleteInfrared";
    /**
     * Control, Query and Match start with a capital, while studyInfrared and saveInfrared below do
     * not.
     */
    public static final String act_ControlInfrared = "ControlInfrared";
    public static final String act_QueryInfrared = "QueryInfrared";
    public static final String act_MatchInfrared = "MatchInfrared";
    public static final String act_studyInfrared = "studyInfrared";

    public static final String act_saveInfrared = "saveInfrared";

    public static final String act_QueryDryingRackAllState = "QueryDryingRackAllState";

    /**
     * Paired with the drying rack query above; both values start with a capital.
     */
    public static final String act_ControlDryingRackState = "ControlDryingRackState";

    public static final String act_getcentralaircondition = "getcentralaircondition";

    public static final String act_setcentralairconditiontemperature = "setcentralairconditiontemperature";

    public static final String act_setcentralairconditionmode = "setcentralairconditionmode";

    public static final String act_setcentralairconditionwindspeed = "setcentralairconditionwindspeed";

    public static final String act_setcentralairconditionstatus = "setcentralairconditionstatus";

    public static final String act_getcentralairconditionallstates = "getcentralairconditionallstates";

    public static final String act_getFloorHeatingAllStates = "getFloorHeatingAllStates";

    /**
     * FloorHeating and FreshAirPanel use inner capitals, while the fresh air panel wind speed pair
     * further down is all lower case.
     */
    public static final String act_getFreshAirPanelAllStates = "getFreshAirPanelAllStates";

    public static final String act_setthermostattemperature = "setthermostattemperature";

    public static final String act_setthermostatmode = "setthermostatmode";

    public static final String act_setthermostatwindspeed = "setthermostatwindspeed";

    public static final String act_getthermostatallstate = "getthermostatallstate";

    /**
     * Differs from getcentralairconditionallstates above only by the word all; the two are
     * separate values and easy to swap by mistake.
     */
    public static final String act_getcentralairconditionstates = "getcentralairconditionstates";
    public static final String act_gettemperature = "gettemperature";
    public static final String act_setfreshairpanelwindspeed = "setfreshairpanelwindspeed";
    public static final String act_getfreshairpanelwindspeed = "getfreshairpanelwindspeed";

    public static final String act_AddDeviceWithIEEE = "AddDeviceWithIEEE";
    public static final String act_getlockactive = "getlockactive";

    /**
     * gateway interface
     */

    public static final String act_getgatewayinfo ="getgatewayinfo2";
    /**
     * In the gateway group, GetFirmwareVersion is the only value with a leading capital, and
     * act_getgatewayinfo above it carries a trailing 2 in its value but not its name.
     */
    public static final String act_GetFirmwareVersion = "GetFirmwareVersion";
    public static final String act_altergatewayname = "altergatewayname";
    public static final String act_resetgateway = "resetgateway";
    public static final String act_gatewaybackup = "gatewaybackup";
    public static final String act_gatewayrecover = "gatewayrecover";
    public static final String act_getgatewaystate = "getgatewaystate";

    /**
     * 获取设备在线状态
     */
    public static final String act_getdevonline = "getdevonline";

    /**
     * 对传感器的操作
     */
    public static final String act_getStandardBattery = "getStandardBattery";
    /**
     * Among the sensor reads, getStandardBattery and ReadElectricity use capitals and the rest are
     * lower case.
     */
    public static final String act_getlevel = "getlevel";
    public static final String act_getRSSI = "getRSSI";
    public static final String act_getmeasuringcoefficient = "getmeasuringcoefficient";
    public static final String act_getmeasuringsocketallstate = "getmeasuringsocketallstate";
    public static final String act_ReadElectricity="ReadElectricity";


    /**
     * Linking 信息获取 获取当前网关 Linking 的分组和设备数组
     */
    public static final String act_getlinkingrecords = "getlinkingrecords";
    /**
     * Adding and deleting linking targets are a pair; getlinkingrecords above is the read side.
     */
    public static final String act_linkingtargetdevices = "linkingtargetdevices";
    public static final String act_deletelinkingtargetdevices = "deletelinkingtargetdevices";

    /**
     * 上传Infrared
     */
    public static final  String act_UploadInfrared = "UploadInfrared";
    /**
     * getpower
     */
     public static final String act_getpower = "getpower";

     public static final String act_getrgbw1 = "getrgbw1";

    public static final String act_setlockedstate = "setlockedstate";

    /**
     * 防冻
     */
    public static final String act_setantifreezestate ="setantifreezestate";

    /**
     * A separate value from act_UploadInfrared; both start with a capital.
     */
    public static final String act_UploadInfraredPackage = "UploadInfraredPackage";

    /**
     * Distinct from act_setDeviceTimerTask in the timer group: a different word and a different
     * first-letter case.
     */
    public static final String act_SetDeviceTask = "SetDeviceTask";

    /**
     * Unrelated in value to setlockedstate above despite the shared lock wording.
     */
    public static final String act_SetLockTime ="SetLockTime";

    /**
     * 查询防区布防状态
     */
    public static final String act_getdefensestatus ="getdefensestatus";


}
