/*
 * Declares the full set of gateway and device operations one object must offer: gateway setup and
 * reset, device pairing and removal, groups, scenes, timers, linkage tasks, arming, infrared
 * learning, code libraries, locks, thermostats, central air conditioning and status queries. Every
 * method returns void, so any method that reports an outcome takes a callback parameter, usually
 * the shared OnDeviceResultCallback and sometimes a typed one such as OnSceneCallback. Parameter
 * and callback types come from both the com.talvator.smart and com.talvator.smart2 packages.
 * resetGateway takes the GatewayResetType from com.talvator.smart.device.fbenum.
 * setSwitchDeviceStatus names the smart2 OnDeviceStatusCallback in full, because the imported
 * OnDeviceStatusCallback is the one used by the batch status queries.
 */
package com.talvator.smart2.device.interf;

import android.support.annotation.NonNull;

import com.talvator.smart.device.bean.ChildDevice;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.IRepeaterDeviceBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.bean.SceneTimerTaskBean;
import com.talvator.smart.device.bean.SensorTaskBean;
import com.talvator.smart.device.bean.TimerTaskBean;
import com.talvator.smart.device.callback.OnCentralAirConditionerCallback;
import com.talvator.smart.device.callback.OnCentralConditionerStatesCallback;
import com.talvator.smart.device.callback.OnCodeLibraryBinCallback;
import com.talvator.smart.device.callback.OnCodeLibraryBrandListCallback;
import com.talvator.smart.device.callback.OnCodeLibraryModelListCallback;
import com.talvator.smart.device.callback.OnCurtainMotorCallback;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnDeviceStatusCallback;
import com.talvator.smart.device.callback.OnDryingRackAllStatusCallback;
import com.talvator.smart.device.callback.OnGetGatewayVersionCallback;
import com.talvator.smart.device.callback.OnIRepeaterCodeBlockCallback;
import com.talvator.smart.device.callback.OnMeteringSocketAllStatusCallback;
import com.talvator.smart.device.callback.OnStandardBatteryCallback;
import com.talvator.smart.device.callback.OnSwitchSpeedCallback;
import com.talvator.smart.device.callback.OnTaskCallback;
import com.talvator.smart.device.callback.OnThermostaAllStatusCallback;
import com.talvator.smart.device.callback.OnTimerTaskCallback;
import com.talvator.smart.device.callback.OnWxGatewayCallback;
import com.talvator.smart.device.fbenum.GatewayResetType;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.device.bean.DefenseBean;
import com.talvator.smart2.device.bean.DeleteGroupParam;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.GroupBean2;
import com.talvator.smart2.device.bean.HistoryParams;
import com.talvator.smart2.device.bean.InfraredChildDevice;
import com.talvator.smart2.device.bean.PushSettingBean;
import com.talvator.smart2.device.bean.SceneSwitchBean2;
import com.talvator.smart2.device.callback.OnDefenseCallback;
import com.talvator.smart2.device.callback.OnDeviceCallback;
import com.talvator.smart2.device.callback.OnDeviceHistoryCallback2;
import com.talvator.smart2.device.callback.OnDeviceListCallback2;
import com.talvator.smart2.device.callback.OnGroupCallback2;
import com.talvator.smart2.device.callback.OnPushStatusCallback;
import com.talvator.smart2.device.callback.OnSceneCallback;
import com.talvator.smart2.device.listener.OnBaseListener;

import java.util.List;

/**
 * Implementations receive gateways and devices in several forms: DeviceBean2 objects, DeviceInfo
 * lists, plain ID strings and IRepeaterDeviceBean. Callers must use the form each method declares.
 */
public interface TalvaTorDeviceIF2 {
    /**
     * 注册监听
     *
     * @param listener
     */
    void registerListener(OnBaseListener listener);

    /**
     * 注销监听
     *
     * @param listener
     */
    void unRegisterListener(OnBaseListener listener);


    /**
     * @param type 设置app类
     */
    void setAppType(int type);

    /**
     * 获取网关MAC地址，网关类型。
     */
    void getGatewayInfo(@NonNull OnDeviceResultCallback callback);


    /**
     * 获取网关的状态
     */
    void getGatewayStatus(@NonNull OnDeviceResultCallback callback);


    /**
     * 复位网关
     *
     * @param resetType
     * @param callback
     */
    void resetGateway(@NonNull GatewayResetType resetType, OnDeviceResultCallback callback);

    /**
     * 更新网关名称
     *
     * @param gatewayName
     * @param callback
     */
    void updateGatewayName(@NonNull String gatewayName, OnDeviceResultCallback callback);


    /**
     * 设置网关参数，网关MAC地址，网关类型。
     */
    void setGatewayParam(@NonNull GatewayParam gatewayParam);


    /**
     * 获取设备列表
     * 返回DeviceBean2
     */
    void getDeviceList(@NonNull OnDeviceListCallback2 callback);


    /**
     * 添加设备
     *
     * @param timeOut
     * @param callback
     */
    void addDevice(String timeOut, OnDeviceResultCallback callback);


    /**
     * 停止添加设备
     *
     * @param callback
     */
    void stopAddDevice(String timeOut, OnDeviceResultCallback callback);

    /**
     * 批量添加设备 ，做定向配网使用
     *
     * @param list
     */
    void addDeviceWithIEEE(List<String> list, OnDeviceResultCallback callback);

    /**
     * 添加子节点
     *
     * @param gatewayId              网关MAC地址
     * @param childrenGatewayAddress 子节点MAC地址
     * @param callback
     */
    void addChildGateway(String gatewayId, String childrenGatewayAddress, OnDeviceResultCallback callback);

    /**
     * 删除子节点
     *
     * @param gatewayId              网关MAC地址
     * @param childrenGatewayAddress 子节点MAC地址
     * @param callback
     */
    void deleteChildGateway(String gatewayId, String childrenGatewayAddress, OnDeviceResultCallback callback);

    /**
     * 删除设备
     *
     * @param deviceAddress
     * @param callback
     */
    void deleteDevice(String gatewayId, String deviceAddress, OnDeviceResultCallback callback);

    /**
     * 修改设备名称
     *
     * @param name
     * @param type
     * @param deviceId
     * @param callback
     */
    void updateDeviceName(String gatewayMac, String deviceId, String name, int type, String nickName, OnDeviceResultCallback callback);


    /**
     * 获取所有属性
     *
     * @param deviceId 设备ID
     */
    void getDevice(String gatewayId, String deviceId, OnDeviceCallback callback);

    /**
     * 发送数据
     *
     * @param callback
     */
    void controlInfrared(DeviceBean2 gateway, String deviceId, int fun, int action, OnDeviceResultCallback callback);

    /**
     * 删除红外子设备
     *
     * @param gateway  网关
     * @param deviceId 要删除的设备ID
     * @param callback
     */
    void deleteInfraredChildDevice(DeviceBean2 gateway, String deviceId, OnDeviceResultCallback callback);


    /**
     * 添加子节点的时候需要用
     *
     * @param match_state 开始匹配   0,   1
     */
    void startMatchInfraredChildDevice(DeviceBean2 gateway, Integer match_state, OnDeviceResultCallback callback);

    /**
     * 添加任务
     *
     * @param taskBean
     * @param callback
     */
    void addTaskWithSensor(int mode, SensorTaskBean taskBean, OnDeviceResultCallback callback);


    /**
     * 获取传感器的联动任务列表
     *
     * @param callback
     */
    void getTasks(OnTaskCallback callback);


    /**
     * 获取单个联动任务
     *
     * @param id
     * @param deviceId
     * @param callback
     */
    void getTask(Integer id, String deviceId, OnTaskCallback callback);


    /**
     * 更新或创建分组，分组名称是由上层传入。
     *
     * @param groups   传入一个分组数据
     * @param callback 直接通过result接口回调
     */
    void addOrUpdateGroups(List<GroupBean2> groups, OnDeviceResultCallback callback);


    /**
     * 删除分组
     *
     * @param groups   传入多个ID
     * @param callback 结果
     */
    void deleteGroups(List<DeleteGroupParam> groups, OnDeviceResultCallback callback);

    /**
     * 修改分组名称
     *
     * @param gatewayId
     * @param groupName
     * @param groupId
     * @param callback
     */
    void updateGroupName(String gatewayId, String groupName, Integer groupId, OnDeviceResultCallback callback);

    /**
     * 控制分组开关。
     *
     * @param groupId  分组ID
     * @param switch_1 参数
     * @param callback 回调
     */
    void setGroupSwitchStatus(Integer groupId, Integer switch_1, OnDeviceResultCallback callback);

    /**
     * 获取所有分组信息
     *
     * @param callback
     */
    void getAllGroups(OnGroupCallback2 callback);


    /**
     * 设置开关类型的开关
     *
     * @param switch_1 1开启 0关闭
     */
    void setSwitchDeviceStatus(DeviceBean2 bean, Integer switch_1, com.talvator.smart2.device.callback.OnDeviceStatusCallback status);


    /**
     * 设置亮度
     *
     * @param brightness 亮度值
     * @param callback
     */
    void setBrightnessWithLight(DeviceBean2 bean, int brightness, OnDeviceResultCallback callback);

    /**
     * 色温灯,设置色温
     *
     * @param color
     * @param callback
     */
    void setCTWithCCTLight(DeviceBean2 bean, int color, OnDeviceResultCallback callback);

    /**
     * 设置颜色
     *
     * @param hue        范围2-49
     * @param saturation 0-255
     * @param callback
     */
    void setColorWithColorLight(DeviceBean2 bean, int hue, int saturation, OnDeviceResultCallback callback);


    //-------------撤防布防------------------------------------------------------------------------------------------

    /**
     * 添加撤防布防
     */
    void addDefense(DefenseBean defenseBean, OnDeviceResultCallback callback);

    /**
     * 获取撤防布防 状态
     *
     * @param callback
     */
    void getDefenseStatus(OnDefenseCallback callback);


    /**
     * 设置撤防布防
     *
     * @param id       要设置的ID
     * @param status   1——布防2——撤防
     * @param callback
     */
    void setDefenseStatus(int id, int status, OnDeviceResultCallback callback);

    /**
     * 删除撤防布防成员
     *
     * @param deviceBean
     * @param callback
     */
    void deleteDefenseMember(DefenseBean deviceBean, OnDeviceResultCallback callback);

    /**
     * 删除撤防布防
     *
     * @param id
     * @param address
     * @param callback
     */
    void deleteDefense(Integer id, String address, OnDeviceResultCallback callback);


    /**
     * 删除任务
     *
     * @param id
     * @param deviceId
     * @param callback
     */

    void deleteTask(Integer id, String deviceId, OnDeviceResultCallback callback);


    /**
     * 获取设备历史记录
     *
     * @param type
     * @param params
     * @param callback
     */
    void getDeviceHistory(int type, HistoryParams params, OnDeviceHistoryCallback2 callback);


    /**
     * 打开测试模式
     */
    void openTestMode();


    /**
     * 获取定时任务
     *
     * @param callback
     */
    void getTimerTasks(OnTimerTaskCallback callback);


    /**
     * 添加定时。
     *
     * @param task
     * @param callback
     */
    void addTimerTaskWithDevice(TimerTaskBean task, OnDeviceResultCallback callback);


    /**
     * 更新定时器
     */
    void updateTimerTaskWithDevice(TimerTaskBean task, OnDeviceResultCallback callback);


    /**
     * Takes the same TimerTaskBean shape as addTimerTaskWithDevice and updateTimerTaskWithDevice,
     * so the task object passed here identifies the timer to delete.
     */
    void deleteTimerTaskWithDevice(TimerTaskBean task, OnDeviceResultCallback callback);


    /**
     * 创建或更新场景
     *
     * @param sceneBean
     * @param callback
     */
    void createOrUpdateScene(AutoSceneBean sceneBean, OnDeviceResultCallback callback);


    /**
     * 获取所有场景
     *
     * @param callback
     */
    void getAllScenes(OnSceneCallback callback);


    /**
     * 执行场景联动
     *
     * @param pairScenId
     * @param callback
     */
    void startScene(String pairScenId, OnDeviceResultCallback callback);


    /**
     * 删除场景成员
     *
     * @param callback
     */
    void deleteSceneMember(SceneBean memberBean, OnDeviceResultCallback callback);


    /**
     * 删除场景
     *
     * @param sceneId
     * @param type
     * @param callback
     */
    void deleteScene(String sceneId, int type, OnDeviceResultCallback callback);


    /**
     * 创建定时场景
     *
     * @param mode
     * @param timedScen
     * @param callback
     */
    void addTimerTaskWithScene(int mode, SceneTimerTaskBean timedScen, OnDeviceResultCallback callback);


    /**
     * 更新定时
     *
     * @param timerTaskBean
     * @param callback
     */
    void updateTimerTaskWithGroup(TimerTaskBean timerTaskBean, OnDeviceResultCallback callback);

    /**
     * 删除定时，
     *
     * @param taskBean
     * @param callback
     */
    void deleteTimerTaskWithGroup(TimerTaskBean taskBean, OnDeviceResultCallback callback);


    /**
     * 修改场景名称
     *
     * @param sceneId
     * @param name
     * @param callback
     */
    void updateSceneName(Integer sceneId, String name, OnDeviceResultCallback callback);


    /**
     * 修改场景开关属性
     *
     * @param bean
     * @param sceneSwitchBean2
     * @param callback
     */
    void updateSceneSwitch(DeviceBean2 bean, SceneSwitchBean2 sceneSwitchBean2, OnDeviceResultCallback callback);


    /**
     * 添加分组定时
     *
     * @param taskBean
     * @param callback
     */
    void addTimerTaskWithGroup(TimerTaskBean taskBean, OnDeviceResultCallback callback);


    /**
     * cct灯光调色
     *
     * @param bean     类型为CCT格式
     * @param color    switch_1 2--50   2:100%白光  50:100%暖光
     * @param callback
     */
    void setCCTLampCT(DeviceBean2 bean, int color, OnDeviceResultCallback callback);

    /**
     * 上传红外数据
     */
    void infraredCodeLibrarySubPackageUpload(String deviceId, Integer keyId, String data, OnDeviceResultCallback callback);


    /**
     * 上报红外学习数据
     */
    void addInfraredLearnObjects(DeviceBean2 gateway, InfraredChildDevice fwInfraredLearnBeen, OnDeviceResultCallback callback);


    /**
     * 控制匹配状态
     *
     * @param key_code 对应红外设备码
     */
    void startMatchInfraredLearn(DeviceBean2 gateway, Integer match_state, int key_code, OnDeviceResultCallback callback);


    /**
     * 添加红外子设备
     *
     * @param fwInfraredLearnBeen
     * @param callback
     */
    void addInfraredChildDevice(DeviceBean2 gateway, InfraredChildDevice fwInfraredLearnBeen, OnDeviceResultCallback callback);


    /**
     * 升级
     *
     * @param gatewayId
     * @param filePath
     * @param callback
     */
    void upgradeGateway(String gatewayId, String filePath, OnDeviceResultCallback callback);

    /**
     * Takes two file paths, where upgradeGateway takes a gateway ID and one path; no gateway ID is
     * passed here.
     */
    void upgradeForGM(String filePath, String filePath1, OnDeviceResultCallback callback);
    /**
     * 关闭
     */
    void close();


    /**
     * 调用开锁指令
     *
     * @param password
     * @param callback
     */
    void unLock(DeviceBean2 bean, String password, OnDeviceResultCallback callback);

    /**
     * @param deviceId 窗帘电机
     * @param callback
     */
    void getCurtainMotorSwitchLevel(String deviceId, OnCurtainMotorCallback callback);


    /**
     * This overload identifies the curtain motor by ID string, matching
     * getCurtainMotorSwitchLevel, which reads the level back through OnCurtainMotorCallback.
     */
    void setCurtainMotorSwitchLevel(String deviceId, int level, OnDeviceResultCallback callback);


    /**
     * This overload takes a DeviceBean2 even though the parameter is named deviceId, so a caller
     * holding the bean can pass it directly.
     */
    void setCurtainMotorSwitchLevel(DeviceBean2 deviceId, int level, OnDeviceResultCallback callback);

    /**
     * 批量获取设备开关状态
     *
     * @param list
     * @param callback
     */
    void getDeviceSwitchStatus(@NonNull List<DeviceInfo> list, @NonNull OnDeviceStatusCallback callback);


    /**
     * 批量获取设备在线状态
     *
     * @param list
     */
    void getDeviceLineStatus(@NonNull List<DeviceInfo> list, @NonNull OnDeviceStatusCallback callback);


    /**
     * No typed callback exists for the signal reading, so it comes back through the generic result
     * callback.
     */
    void getDeviceRssi(String deviceId, OnDeviceResultCallback callback);


    /**
     * The time bounds and page size are boxed Long and Integer rather than primitives, and the
     * records come back through the generic result callback.
     */
    void getOperateRecord(Long startTime, Long endTime, Integer pageSize, OnDeviceResultCallback callback);


    /**
     * Takes an int type beside the device code, and only a pass or fail result is returned.
     */
    void reportCentralAirConditionerStates(String deviceCode, int type, OnDeviceResultCallback callback);

    /**
     * Lists the air conditioner units under the device code through a dedicated callback, separate
     * from the state queries below.
     */
    void getCentralAirConditioners(String deviceCode, OnCentralAirConditionerCallback callback);

    /**
     * This query and the two that follow share OnCentralConditionerStatesCallback, so air
     * conditioning, fresh air panel and floor heating states arrive in the same callback shape.
     */
    void getCentralAirConditionerAllStates(String deviceCode, OnCentralConditionerStatesCallback callback);

    /**
     * Same shape as getCentralAirConditionerAllStates, keyed by device code.
     */
    void getCentralFreshAirPanelAllStates(String deviceCode, OnCentralConditionerStatesCallback callback);

    /**
     * Same shape as the two queries above; only the subsystem queried differs.
     */
    void getCentralFloorHeatingAllStates(String deviceCode, OnCentralConditionerStatesCallback callback);


    /**
     * Sets many units in one call by passing a list of ChildDevice objects, whereas the mode,
     * temperature and speed setters target one unit.
     */
    void setCentralAirConditionerStatus(String deviceId, List<ChildDevice> childDevices, OnDeviceResultCallback callback);

    /**
     * The int deviceAddress selects one unit under the device named by deviceId.
     */
    void setCentralAirConditionerMode(String deviceId, int mode, int deviceAddress, OnDeviceResultCallback callback);

    /**
     * Uses the same deviceId and deviceAddress pair as the mode setter.
     */
    void setCentralAirConditionerTemp(String deviceId, int temp, int deviceAddress, OnDeviceResultCallback callback);

    /**
     * Uses the same deviceId and deviceAddress pair as the mode and temperature setters.
     */
    void setCentralAirConditionerSpeed(String deviceId, int speed, int deviceAddress, OnDeviceResultCallback callback);


    /**
     * Shares the deviceId, int value and deviceAddress shape of the central air conditioner
     * setters.
     */
    void setElectricClothesAirerStatus(String deviceId, int status, int deviceAddress, OnDeviceResultCallback callback);


    /**
     * Takes a list of ChildDevice like setCentralAirConditionerStatus, so several units can be set
     * in one call.
     */
    void setAntifreezeStatus(String deviceId, List<ChildDevice> childDevices, OnDeviceResultCallback callback);


    /**
     * The lock status is a boxed Integer, and the outcome comes back through the generic result
     * callback.
     */
    void setLockedState(String deviceId, Integer lockStatus, OnDeviceResultCallback callback);


    /**
     * Returns the version through its own callback type rather than the generic result callback.
     */
    void getGatewayVersion(String deviceId, OnGetGatewayVersionCallback callback);

    /**
     * Keyed by deviceId, with the answer delivered through OnWxGatewayCallback.
     */
    void getWxGatewayInfo(String deviceId, OnWxGatewayCallback callback);


    /**
     * Both the type and the code are strings, and the matching code blocks come back through
     * OnIRepeaterCodeBlockCallback.
     */
    void getIRepeaterCodeGroups(String type, String code, OnIRepeaterCodeBlockCallback callback);


    /**
     * Both arguments are marked NonNull, so callers must not pass null for the ID or the callback.
     */
    void getIRepeaterVer(@NonNull String deviceId, @NonNull OnDeviceResultCallback callback);


    /**
     * Takes a code library directory name and returns the model list location through a typed
     * callback.
     */
    void getModelListPath(String codeLibraryDirName, OnCodeLibraryModelListCallback callback);

    /**
     * Same directory name input as getModelListPath, returning the brand list location instead.
     */
    void getBrandListPath(String codeLibraryDirName, OnCodeLibraryBrandListCallback callback);

    /**
     * Takes a path string and delivers the file through OnCodeLibraryBinCallback.
     */
    void downloadBinFile(String path, OnCodeLibraryBinCallback callback);

    /**
     * Takes the whole IRepeaterDeviceBean; both arguments are NonNull.
     */
    void sendIRepeaterKey(@NonNull IRepeaterDeviceBean bean, @NonNull OnDeviceResultCallback callback);

    /**
     * Same NonNull bean and callback as sendIRepeaterKey, used to start matching instead of
     * sending a key.
     */
    void startIRepeaterMatching(@NonNull IRepeaterDeviceBean bean, @NonNull OnDeviceResultCallback callback);

    /**
     * Takes a NonNull list of DeviceInfo and no password, unlike unLock, which takes one
     * DeviceBean2 and a password.
     */
    void unlockWithHomeLock(@NonNull List<DeviceInfo> list, @NonNull OnDeviceResultCallback callback);


    /**
     * Identifies the library entry by device code, brand name and int device type.
     */
    void saveInfraredCodeLibrary(String deviceCode, String brandName, int deviceType, OnDeviceResultCallback callback);


    /**
     * Takes a single NonNull DeviceInfo, not a list.
     */
    void getLockActive(@NonNull DeviceInfo device, @NonNull OnDeviceResultCallback callback);

    /**
     * Adds an sKey string and a boxed operationType to the device code and type used by
     * saveInfraredCodeLibrary.
     */
    void updateInfraredCodeLibrary(String sKey, String deviceCode, int deviceType, Integer operationType, OnDeviceResultCallback callback);


    /**
     * Keyed by device code, while the other thermostat setters below are keyed by deviceId.
     */
    void setThermostatTemperature(String deviceCode, Integer tempera, OnDeviceResultCallback callback);
    /**
     * Thermostat setter with a boxed Integer speed.
     */
    void setThermostatWindSpeed(String deviceId, Integer speed, OnDeviceResultCallback callback);

    /**
     * Thermostat setter; the mode value is passed as a boxed Integer.
     */
    void setThermostatMode(String deviceId, Integer modefinal_type, OnDeviceResultCallback callback);

    /**
     * Thermostat setter taking an off time as a boxed Integer.
     */
    void setThermostatTime(String deviceId, Integer offTime, OnDeviceResultCallback callback);

    /**
     * Takes a device ID, a data string and an int type, and delivers the push state through
     * OnPushStatusCallback.
     */
    void getPushStatus(String deviceId, String data, int type, OnPushStatusCallback callback);

    /**
     * Sends a whole PushSettingBean and reports only the outcome.
     */
    void setPush(PushSettingBean pushSettingBean, OnDeviceResultCallback callback);

    /**
     * Takes only a callback, like getGatewayStatus, so the gateway to query is not chosen here.
     */
    void getRealTimeGatewayStatus(OnDeviceResultCallback callback);

    /**
     * Takes an int device type and no gateway ID or file path, unlike upgradeGateway.
     */
    void updateGateway(int deviceTYpe, OnDeviceResultCallback callback);

    /**
     * 更新网关日志
     * @param callback 结果
     */
    void updateGatewayLog(OnDeviceResultCallback callback);

    /**
     * Switch speed 命令
     * @param deviceId PM 设备
     * @param speed 范围 0-3
     * @param callback 回调
     */
    void setSwitchSpeed(String deviceId, int speed, OnDeviceResultCallback callback);


    /**
     * 获取switch的速度
     * */
    void getSwitchSpeed(String deviceId, OnSwitchSpeedCallback callback);

    /**
     * Returns all thermostat values at once through OnThermostaAllStatusCallback, while the
     * setters above each change one value.
     */
    void getAllTheStatusOfTheThermostat(String deviceId, OnThermostaAllStatusCallback callback);

    /**
     * Keyed by deviceId; the battery reading arrives through OnStandardBatteryCallback.
     */
    void getStandardBattery(String deviceId, OnStandardBatteryCallback callback);

    /**
     * Uses DeviceHistory with the smart package OnDeviceHistoryCallback, unlike getDeviceHistory,
     * which uses HistoryParams with OnDeviceHistoryCallback2.
     */
    void getAllDeviceHistoryRecord(DeviceHistory deviceHistory, @NonNull OnDeviceHistoryCallback callback);

    /**
     * Returns every socket value through one typed callback.
     */
    void getMeteringSocketAllStatus(String deviceId, OnMeteringSocketAllStatusCallback callback);


    /**
     * Returns every drying rack value through one typed callback, while
     * setElectricClothesAirerStatus sets one value per call.
     */
    void getAllDryingRackStatus(String deviceId, OnDryingRackAllStatusCallback callback);

    /**
     * Overloads the callback-only getGatewayInfo by taking a GatewayParam, the same bean
     * setGatewayParam accepts.
     */
    void getGatewayInfo(GatewayParam gatewayParam, OnDeviceResultCallback callback);


    /**
     * Shares its exact signature with deleteInfraredStudyKey, so the same code, key and type
     * values can add and later delete a key.
     */
    void addInfraredStudyKey(String deviceId, Integer code, String key, Integer type, @NonNull OnDeviceResultCallback callback);

    /**
     * Mirrors addInfraredStudyKey; the code, key and type identify the learned key to remove.
     */
    void deleteInfraredStudyKey(String deviceId, Integer code, String key, Integer type, @NonNull OnDeviceResultCallback callback);

    /**
     * Takes an int type and an int action for the alarm device.
     */
    void setAcoustoOpticAlarmValue(String deviceId, int type, int action, OnDeviceResultCallback callback);


    /**
     * Takes only the device ID and a key string, with no code or type, unlike
     * deleteInfraredStudyKey.
     */
    void deleteAllStudyKey(String deviceId, String key, @NonNull OnDeviceResultCallback callback);
}
