/*
 * Declares the contract for controlling gateway-attached devices: groups, scenes, automation and
 * timer tasks, infrared remotes, thermostats, lamps and the gateway itself. Most operations return
 * void and take a callback as their last parameter, which carries the outcome back to the caller.
 * Event listeners use a separate path, with a register and an unregister overload for each
 * listener type; Java picks the overload by the argument's static type. A few members return a
 * value directly instead of using a callback: app type, stored gateway response and gateway
 * parameter. These hand their result back from the call itself.
 */
package com.talvator.smart.device.interf;

import android.support.annotation.NonNull;

import com.talvator.smart.device.bean.ChildDevice;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.bean.IRepeaterDeviceBean;
import com.talvator.smart.device.bean.PushSettingBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.bean.SceneTimerTaskBean;
import com.talvator.smart.device.bean.SensorTaskBean;
import com.talvator.smart.device.bean.TimerTaskBean;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.callback.OnCCTLampStatusCallback;
import com.talvator.smart.device.callback.OnCentralAirConditionerCallback;
import com.talvator.smart.device.callback.OnCentralConditionerStatesCallback;
import com.talvator.smart.device.callback.OnCodeLibraryBinCallback;
import com.talvator.smart.device.callback.OnCodeLibraryBrandListCallback;
import com.talvator.smart.device.callback.OnCodeLibraryModelListCallback;
import com.talvator.smart.device.callback.OnColorAmbianceLampStatusCallback;
import com.talvator.smart.device.callback.OnCurtainMotorCallback;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.device.callback.OnDeviceListCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnDeviceStatusCallback;
import com.talvator.smart.device.callback.OnDryingRackAllStatusCallback;
import com.talvator.smart.device.callback.OnFreshAirPanelSwitchListener;
import com.talvator.smart.device.callback.OnGetGatewayTestVersionCallback;
import com.talvator.smart.device.callback.OnGetGatewayVersionCallback;
import com.talvator.smart.device.callback.OnGroupCallback;
import com.talvator.smart.device.callback.OnIRepeaterCodeBlockCallback;
import com.talvator.smart.device.callback.OnMeteringSocketAllStatusCallback;
import com.talvator.smart.device.callback.OnPMDevCallback;
import com.talvator.smart.device.callback.OnPushStatusCallback;
import com.talvator.smart.device.callback.OnSceneCallback;
import com.talvator.smart.device.callback.OnSceneSwitchCallback;
import com.talvator.smart.device.callback.OnStandardBatteryCallback;
import com.talvator.smart.device.callback.OnSwitchSpeedCallback;
import com.talvator.smart.device.callback.OnTaskCallback;
import com.talvator.smart.device.callback.OnThermostaAllStatusCallback;
import com.talvator.smart.device.callback.OnTimerTaskCallback;
import com.talvator.smart.device.callback.OnWxGatewayCallback;
import com.talvator.smart.device.fbenum.GatewayResetType;
import com.talvator.smart.device.listener.OnCurtainMotorListener;
import com.talvator.smart.device.listener.OnDefenceListener;
import com.talvator.smart.device.listener.OnDevListener;
import com.talvator.smart.device.listener.OnDoorLockListener;
import com.talvator.smart.device.listener.OnGroupListener;
import com.talvator.smart.device.listener.OnIRepeaterListener;
import com.talvator.smart.device.listener.OnSceneListener;
import com.talvator.smart.device.listener.OnSensorListener;
import com.talvator.smart.device.listener.OnServerListener;
import com.talvator.smart.device.listener.OnSwitchListener;
import com.talvator.smart.device.listener.OnTaskListener;
import com.talvator.smart.device.listener.OnTimerTaskListener;
import com.talvator.smart.device.listener.OnUpdateGatewayListener;

import java.util.List;

/**
 * <p><b>Classname:</b> TalvaTorDeviceIF</p>
 * <p><b>Description:</b> TalvaTor 设备库核心控制接口</p>
 *              结果通过回调返回。
 */
public interface TalvaTorDeviceIF {

    /**
     * 功能：开启测试模式。
     * 返回值：无
     */
    void openTestMode();

    /**
     * 功能：关闭。
     */
    void close();

    /**
     * 设置应用ID。
     * @param appType
     */
    void setAppType(int appType);

    /**
     * 获取应用ID。
     * @return appType
     */
    int getAppType();

    /**
     * 注册某一个事件监听器。
     * @param listener 连接服务器监听器，用于监听连接服务器事件
     * @see OnServerListener
     */
    void registerListener(OnServerListener listener);

    /**
     * 注销某一个事件监听器。
     * @param listener 连接服务器监听器，用于监听连接服务器事件
     */
    void unRegisterListener(OnServerListener listener);

    /**
     * 功能：注册某一个设备监听器。
     */
    void registerDevListener(@NonNull OnDevListener listener);

    /**
     * 功能：注销某一个设备监听器。
     */
    void unRegisterDevListener(@NonNull OnDevListener listener);

    /**
     * Java chooses among the registerDevListener overloads at compile time from the argument's
     * static type. An object that implements several of these listener interfaces may make the
     * call ambiguous, and a cast to OnSensorListener selects this overload.
     */
    void registerDevListener(@NonNull OnSensorListener listener);
    /**
     * Removal is also chosen by overload. A sensor listener must be passed with OnSensorListener
     * as its static type so that this overload is the one invoked.
     */
    void unRegisterDevListener(@NonNull OnSensorListener listener);

    /** <p><b>Method:</b> registerDevListener<br>
     *  <p><b>Description:</b> 注册一个网关升级的监听器
     * @param listener */
    void registerDevListener(OnUpdateGatewayListener listener);

    /** <p><b>Method:</b> unRegisterDevListener<br>
     *  <p><b>Description:</b> 去除网关升级的监听器
     * @param listener */
    void unRegisterDevListener(OnUpdateGatewayListener listener);

    void registerDevListener(@NonNull OnSwitchListener listener);
    void unRegisterDevListener(@NonNull OnSwitchListener listener);

    void registerDevListener(@NonNull OnIRepeaterListener listener);
    /**
     * Removes an infrared repeater listener. The argument's static type must be
     * OnIRepeaterListener for this overload to be selected.
     */
    void unRegisterDevListener(@NonNull OnIRepeaterListener listener);

    void registerDevListener(@NonNull OnDoorLockListener listener);
    /**
     * Removes a door-lock listener registered through the matching overload.
     */
    void unRegisterDevListener(@NonNull OnDoorLockListener listener);

    void registerDevListener(OnTimerTaskListener listener);
    void unRegisterDevListener(OnTimerTaskListener listener);
    /**
     * Group listener registration, which pairs with the group operations such as addGroups and
     * deleteGroup.
     */
    void registerDevListener(OnGroupListener listener);
    void unRegisterDevListener(OnGroupListener listener);
    /**
     * Scene listener registration, separate from the OnSceneCallback objects that getScene and
     * getAllScenes answer through.
     */
    void registerDevListener(OnSceneListener listener);
    void unRegisterDevListener(OnSceneListener listener);
    /**
     * Automation-task listener registration; task queries such as getTasks answer through
     * OnTaskCallback instead.
     */
    void registerDevListener(OnTaskListener listener);
    void unRegisterDevListener(OnTaskListener listener);
    /**
     * Curtain motor listener registration. getCurtainMotorSwitchLevel uses a separate
     * OnCurtainMotorCallback for its one-off result.
     */
    void registerDevListener(OnCurtainMotorListener listener);
    void unRegisterDevListener(OnCurtainMotorListener listener);
    /**
     * Defence listener registration, alongside the getDefenseStatus and setDefenseStatus calls.
     */
    void registerDevListener(OnDefenceListener listener);
    void unRegisterDevListener(OnDefenceListener listener);
    /**
     * The fresh-air panel listener type is imported from the callback package rather than the
     * listener package, unlike the other listener types registered here.
     */
    void registerDevListener(OnFreshAirPanelSwitchListener listener);
    /**
     * Removes the fresh-air panel listener; the argument needs that exact static type.
     */
    void unRegisterDevListener( OnFreshAirPanelSwitchListener listener);

    /**
     * 功能：获取设备列表。
     * 回调：数据通过callback返回
     */
    void getDeviceList(@NonNull OnDeviceListCallback callback);


    /**
     * description: 获取设备所有历史记录.
     */
    void getAllDeviceHistoryRecord(DeviceHistory history, @NonNull OnDeviceHistoryCallback callback);

    void getDeviceHistory(@NonNull DeviceHistory history, @NonNull OnDeviceHistoryCallback callback);

    /**
     *  <p><b>Method:</b> getStandardBattery<br>
     *  <p><b>Description:</b> 获取设备的电池电量值
     *
     * @param deviceId
     * @param callback
     */
    void getStandardBattery(String deviceId, OnStandardBatteryCallback callback);

    /**
     * Reports through the generic OnDeviceResultCallback rather than a dedicated type, so the
     * caller reads the power value from what that callback delivers.
     */
    void getPowerValue(String deviceId, OnDeviceResultCallback callback);
    /**
     * The extra type argument is a primitive int, so it can't be null, unlike the boxed Integer
     * parameters used elsewhere in this interface.
     */
    void getMeteringCoefficient(String deviceId, int type,OnDeviceResultCallback callback);

    void setDeviceSwitchStatus(@NonNull DeviceInfo device,
                               @NonNull OnDeviceResultCallback callback);

    /**
     * Batch query: a list of devices goes in, and statuses come back through
     * OnDeviceStatusCallback. getDeviceLineStatus uses the same callback type, so one handler
     * class can serve both.
     */
    void getDeviceSwitchStatus(@NonNull List<DeviceInfo> list,
                               @NonNull OnDeviceStatusCallback callback);

    /**
     * 获取所有组
     */
    void getAllGroups(@NonNull OnGroupCallback callback);

    /**
     * groupid is a boxed Integer, so null compiles. Auto-unboxing a null Integer to int throws
     * NullPointerException wherever such a conversion happens.
     */
    void getGroup(Integer groupid, OnGroupCallback onGroupCallback);

    /**
     * Same list-in, OnDeviceStatusCallback-out shape as getDeviceSwitchStatus, so a shared handler
     * must know which request it is answering.
     */
    void getDeviceLineStatus(@NonNull List<DeviceInfo> list,
                             @NonNull OnDeviceStatusCallback callback);


    /**
     * 功能：添加设备，进入设备添加模式。
     */
    void addDevice(@NonNull OnDeviceResultCallback callback);

    /**
     * 功能：通过IEEE地址添加设备。
     */
    void addDeviceWithIEEE(List<String> ieeeList, OnDeviceResultCallback callback);
    /**
     * Single-address overload. A String argument selects this one and a List<String> selects the
     * list form, so one IEEE address needs no wrapping list.
     */
    void addDeviceWithIEEE(String ieee, OnDeviceResultCallback callback);

    /** <p><b>Method:</b> getGatewayInfo<br>
     *  <p><b>Description:</b> 根据gatewayParam 获取网关信息
     * @param gatewayParam
     * @param onDeviceResultCallback */
    void getGatewayInfo(GatewayParam gatewayParam, OnDeviceResultCallback onDeviceResultCallback);

    /**
     * 功能：停止设备添加模式。
     */
    void stopAddDevice(OnDeviceResultCallback callback);



    /**
     * 功能：修改设备名称。
     * @param deviceInfo 设备信息
     */
    void updateDeviceName(@NonNull DeviceInfo deviceInfo,
                          @NonNull OnDeviceResultCallback callback);


    void deleteDevices(@NonNull List<DeviceInfo> list,
                       @NonNull OnDeviceResultCallback callback);

    /**
     * 功能：单个/多个门锁的操作。
     * @param list 门锁设备列表
     */
    void unlockWithHomeLock(@NonNull List<DeviceInfo> list,
                   @NonNull OnDeviceResultCallback callback);



    /**
     * 功能：门锁的开锁/上锁操作。
     * @param deviceId 设备ID
     * @param lockState 锁状态
     */
    void setLockedState(String deviceId , Integer lockState, OnDeviceResultCallback callback);
    /**
     * Takes a full DeviceInfo, while setLockedState identifies the lock by a String device ID and
     * a boxed Integer state.
     */
    void getLockActive(@NonNull DeviceInfo dev, @NonNull OnDeviceResultCallback callback);




    /**
     * 功能：获取电量值。
     */
    void getElectricValue(String deviceId, OnDeviceResultCallback callback);

    /**
     * 功能：获取计量插座的所有状态。
     * @param deviceId 设备ID
     */
    void getMeteringSocketAllStatus(String deviceId, OnMeteringSocketAllStatusCallback callback);


    /**
     * 功能：设置防冻状态。
     * @param deviceId
     * @param list
     * @param callback
     */
    void setAntifreezeStatus(final String deviceId, final List<ChildDevice> list,
                             final OnDeviceResultCallback callback);

    /**  <p><b>Method:</b> getScene<br>
     *  <p><b>Description:</b> 获取单个/ 多个场景对象
     *  @param sceneId 场景id
     *  @param gatewayId 网关ID
     *  @param callback 获取场景回调 */
    void getScene(Integer sceneId, String gatewayId, OnSceneCallback callback);

    /** <p><b>Method:</b> getAllScenes<br>
     *  <p><b>Description:</b> 获取已添加的所有场景列表 */
    void getAllScenes(OnSceneCallback callback);

    /** <p><b>Method:</b> deleteScene<br>
     *  <p><b>Description:</b> 删除单个/多个 场景对象
     *  @param sceneId 场景id
     *  @param gatewayId 网关ID */
    void deleteScene(Integer sceneId, String gatewayId, OnDeviceResultCallback callback);

    /**  <p><b>Method:</b> createOrUpdateScene<br>
     *  <p><b>Description:</b> 保存场景。创建场景和编辑场景使用同一个接口。
     *  @param sceneType 场景类型
     *  @param list 需要保存的场景集合 */
    void createOrUpdateScene(int sceneType, List<SceneBean> list, OnDeviceResultCallback callback);
    /**
     * Single-bean overload of createOrUpdateScene with the same int sceneType. Passing one
     * SceneBean picks this form instead of the list form.
     */
    void createOrUpdateScene(int sceneType, SceneBean sceneBean, OnDeviceResultCallback callback);

    /**  <p><b>Method:</b> updateSceneName<br>
     *  <p><b>Description:</b> 修改场景名字 
     *  @param sceneId 场景id
     *  @param sceneName 新的场景名字 */
    void updateSceneName(Integer sceneId, String sceneName, OnDeviceResultCallback callback);

    /**  <p><b>Method:</b> updateGatewayName<br>
     *  <p><b>Description:</b> 修改网关名字
     * @param gatewayName 网关名字
     * @param callback 回调
     */
    void updateGatewayName(@NonNull String gatewayName, OnDeviceResultCallback callback);

    /**  <p><b>Method:</b> deleteSceneMember<br>
     *  <p><b>Description:</b> 删除场景中的某些设备 */
    void deleteSceneMember(SceneBean sceneBean, OnDeviceResultCallback callback);

    /**  <p><b>Method:</b> startScene<br>
     *  <p><b>Description:</b> 启动场景  
     *  @param sceneId 场景ID 
     *  @param callback 启动场景回调 
     */
    void startScene(Integer sceneId, OnDeviceResultCallback callback);

    /**  <p><b>Method:</b> addTaskWithSensor<br>
     *  <p><b>Description:</b> 添加一个自动化任务 
     * @param sensorType 传感器类型
     * @param task 自动化任务 
     */
    void addTaskWithSensor(int sensorType, SensorTaskBean task, OnDeviceResultCallback callback);

    /** <p><b>Method:</b> getTask<br>
     *  <p><b>Description:</b> 根据自动化ID 和 网关ID 获取自动化对象
     * @param taskId 自动化ID
     * @param gatewayId 网关ID
     * @param  callback  获取自动化回调 */
    void getTask(Integer taskId, String gatewayId, OnTaskCallback callback);

    /** <p><b>Method:</b> getTasks<br>
     *  <p><b>Description:</b> 获取自动化任务 */
    void getTasks(OnTaskCallback callback);

    /**  <p><b>Method:</b> deleteTask<br>
     *  <p><b>Description:</b> 删除自动化 
     *  @param taskId 自动化Id
     *  @param gatewayId 网关Id 
     *  @param callback 删除自动化回调*/
    void deleteTask(Integer taskId, String gatewayId,  OnDeviceResultCallback callback);


    /**   <p><b>Method:</b> addTimerTaskWithDevice<br>
     *  <p><b>Description:</b> 根据设备ID创建定时任务
     *  @param timerTaskBean 定时任务
     *  @param callback 添加定时任务结果  */
    void addTimerTaskWithDevice(TimerTaskBean timerTaskBean, OnDeviceResultCallback callback);

    /**  <p><b>Method:</b> addTimerTaskWithGroup<br>
     *  <p><b>Description:</b> 根据组ID创建定时任务
     *  @param timerTaskBean 定时任务
     *  @param callback 添加定时任务结果  */
    void addTimerTaskWithGroup(TimerTaskBean timerTaskBean, OnDeviceResultCallback callback);

    /**  <p><b>Method:</b> addTimerTaskWithScene<br>
     *  <p><b>Description:</b> 根据场景创建定时任务 
     *  @param sceneId 场景ID 
     *  @param sceneTimerTaskBean 场景定时任务  
     *  @param callback 添加定时任务结果  */
    void addTimerTaskWithScene(int sceneId, SceneTimerTaskBean sceneTimerTaskBean, OnDeviceResultCallback callback);

    /**  <p><b>Method:</b> updateTimerTaskWithDevice<br>
     *  <p><b>Description:</b> 更改根据设备ID创建的定时任务
     *  @param timerTaskBean 定时任务
     *  @param callback 更改定时任务结果  */
    void updateTimerTaskWithDevice(TimerTaskBean timerTaskBean, OnDeviceResultCallback callback);

    /**  <p><b>Method:</b> updateTimerTaskWithGroup<br>
     *  <p><b>Description:</b> 更改根据组ID创建的定时任务
     *  @param timerTaskBean 定时任务
     *  @param callback 更改定时任务结果  */
    void updateTimerTaskWithGroup(TimerTaskBean timerTaskBean, OnDeviceResultCallback callback);


    /**   <p><b>Method:</b> getTimerTasks<br>
     *  <p><b>Description:</b> 获取所有定时任务，结果在回调中返回
     *  @param callback 所有定时任务回调 */
    void getTimerTasks(OnTimerTaskCallback callback);

    /**  <p><b>Method:</b> deleteTimerTaskWithDevice<br>
     *  <p><b>Description:</b> 删除通过设备ID创建的定时任务
     *  @param timerTaskBean 定时任务
     *  @param callback 删除定时任务结果  */
    void deleteTimerTaskWithDevice(TimerTaskBean timerTaskBean, OnDeviceResultCallback callback);

    /**  <p><b>Method:</b> deleteTimerTaskWithGroup<br>
     *  <p><b>Description:</b> 删除通过组ID创建的定时任务
     *  @param timerTaskBean 定时任务
     *  @param callback 删除定时任务结果  */
    void deleteTimerTaskWithGroup(TimerTaskBean timerTaskBean, OnDeviceResultCallback callback);

    /**  <p><b>Method:</b> setPush<br>
     *  <p><b>Description:</b> 推送设置 
     *  @param pushSettingBean 推送状态设置对象 
     *  @param callback 推送设置回调  */
    void setPush(PushSettingBean pushSettingBean, OnDeviceResultCallback callback);

    /**
     * Keyed by both a user ID and a gateway ID, whereas setPush takes one PushSettingBean. The
     * status arrives through its own OnPushStatusCallback.
     */
    void getPushStatus(String userId, String gatewayId, OnPushStatusCallback onPushStatusCallback);


    /**  <p><b>Method:</b> sendIRepeaterKey<br>
     *  <p><b>Description:</b> 发送红外按键。 */
    void sendIRepeaterKey(@NonNull IRepeaterDeviceBean bean, @NonNull OnDeviceResultCallback callback);

    void getIRepeaterVer(@NonNull String deviceIEEE, @NonNull OnDeviceResultCallback callback);
    /**
     * Takes the same IRepeaterDeviceBean type as sendIRepeaterKey, with the outcome reported
     * through OnDeviceResultCallback.
     */
    void startIRepeaterMatching(@NonNull IRepeaterDeviceBean bean, @NonNull OnDeviceResultCallback callback);

    /** <p><b>Method:</b> getIRepeaterCodeGroups<br>
     *  <p><b>Description:</b> 根据品牌获取对应遥控码组 */
    void getIRepeaterCodeGroups(String brandId, String modeId, OnIRepeaterCodeBlockCallback callback);

    /** <p><b>Method:</b> addGroups<br>
     *  <p><b>Description:</b> 添加分组 */
    void addGroups(List<GroupBean> list, OnDeviceResultCallback callback);
    /**
     * Array overload that supplies only group names. The list overload takes GroupBean objects
     * instead.
     */
    void addGroups(String[] groupNames, OnDeviceResultCallback callback);

    /**
     * Uses the same List<GroupBean> type as addGroups and deleteGroupMember, so which fields of
     * each bean matter depends on the method that receives it.
     */
    void addGroupMember(List<GroupBean> list, OnDeviceResultCallback callback);

    /** <p><b>Method:</b> deleteGroupMember<br>
     *  <p><b>Description:</b>  删除分组设备 */
    void deleteGroupMember(List<GroupBean> list, OnDeviceResultCallback callback);

    /** <p><b>Method:</b> deleteGroup<br>
     *  <p><b>Description:</b>  删除分组 */
    void deleteGroup(List<String> groupIds, OnDeviceResultCallback callback);

    /**
     * Both groupId and status are boxed Integers, so a null passes the compiler but would fail at
     * any point where it is unboxed.
     */
    void setGroupSwitchStatus(Integer groupId, Integer status, OnDeviceResultCallback callback);

    /**
     * The only group operation here without a callback, so the caller gets no result report for an
     * icon change.
     */
    void updateGroupIcon(Integer groupId, Integer icon);

    /**
     * Renames a group and reports through OnDeviceResultCallback, unlike updateGroupIcon.
     */
    void updateGroupName(Integer groupId, String newGroupName, OnDeviceResultCallback callback);

    /**
     * The signal reading arrives through the generic OnDeviceResultCallback.
     */
    void getDeviceRssi(String deviceId, OnDeviceResultCallback callback);

    /** <p><b>Method:</b>getSwitchSpeed<br>
     *  <p><b>Description:</b> 功能：请求风机盘管调速开关风速
     */
    void 	 getSwitchSpeed(String 	 deviceId, OnSwitchSpeedCallback callback);

    /** <p><b>Method:</b>setSwitchSpeed<br>
     *  <p><b>Description:</b> 设置风机盘管调速开关风速 */
    void setSwitchSpeed(String deviceId, int speed, OnDeviceResultCallback callback);

    /**  <p><b>Method:</b> setLampBrightness<br>
     *  <p><b>Description:</b> 设置灯泡亮度。 */
    void setLampBrightness(String deviceId, int brightness, OnDeviceResultCallback callback);

    /**
     * Returns the gateway response directly from the call instead of through a callback.
     */
    GatewayResponse getGatewayData();

    boolean saveGatewayData(@NonNull GatewayResponse response);

    /**
     * Clearing the stored gateway data also returns a boolean directly.
     */
    boolean removeGatewayData();

    /**
     * Shares OnCentralConditionerStatesCallback with the floor-heating and fresh-air-panel
     * queries, so a shared handler cannot tell the three apart by type alone.
     */
    void getCentralAirConditionerAllStates( String deviceNo, OnCentralConditionerStatesCallback onCentralConditionerStatesCallback);

    /**
     * Same deviceNo-plus-callback shape as getCentralAirConditionerAllStates.
     */
    void getCentralFloorHeatingAllStates(String deviceNo, OnCentralConditionerStatesCallback onCentralConditionerStatesCallback);

    /**
     * Third member of the trio that shares OnCentralConditionerStatesCallback.
     */
    void getCentralFreshAirPanelAllStates(String deviceNo, OnCentralConditionerStatesCallback onCentralConditionerStatesCallback);

    /** <p><b>Method:</b>setThermostatTemperature<br>
     *  <p><b>Description:</b> 设置中央空调/地暖 温度*/
    void setThermostatTemperature(String deviceNo, Integer value, OnDeviceResultCallback callback);

    /** <p><b>Method:</b>getAllTheStatusOfTheThermostat<br>
     *  <p><b>Description:</b> 获取温控器的所有状态   */
    void getAllTheStatusOfTheThermostat(String deviceNo, OnThermostaAllStatusCallback callback);

    /** <p><b>Method:</b>setThermostatTime<br>
     *  <p><b>Description:</b>设置中央空调/地暖 时间*/
    void setThermostatTime(String deviceNo, Integer value, OnDeviceResultCallback callback);

    /** <p><b>Method:</b>setThermostatWindSpeed<br>
     *  <p><b>Description:</b> 设置中央空调/地暖 风速*/
    void setThermostatWindSpeed(String deviceNo, Integer value, OnDeviceResultCallback callback);

    /** <p><b>Method:</b>setThermostatMode<br>
     *  <p><b>Description:</b>设置中央空调/地暖  模式*/
    void setThermostatMode(String deviceNo, Integer value, OnDeviceResultCallback callback);

    void getGatewayStatus(@NonNull OnDeviceResultCallback callback);

    /** <p><b>Method:</b> getCentralAirConditioners<br>
     *  <p><b>Description:</b> 获取中央空调设备  */
    void getCentralAirConditioners(String deviceId, OnCentralAirConditionerCallback onCentralAirConditionerCallback);

    /**
     * Addresses a binding by IEEE string plus endpoint string; the binding details come back
     * through OnSceneSwitchCallback.
     */
    void getSceneSwitchBindInfo(String deviceIEEE, String endpoint, OnSceneSwitchCallback onSceneSwitchCallback);

    /**
     * Binds a list of device strings to the switch identified by deviceIEEE.
     */
    void setSceneSwitchBindDevice(String deviceIEEE, List<String> deviceList, OnDeviceResultCallback callback);

    /**
     * Scene IDs travel as a single String here, while device binding takes a List<String>.
     */
    void setSceneSwitchBindScene(String deviceIEEE, String sceneIds, OnDeviceResultCallback callback);

    /**
     * Removes bindings by a list of endpoint strings, matching the endpoint argument of
     * getSceneSwitchBindInfo.
     */
    void deleteSceneSwitchBindDevices(String deviceIEEE, List<String> endpointList, OnDeviceResultCallback callback);

    /**
     * The int type is primitive and is passed alongside the device ID; the outcome arrives through
     * OnDeviceResultCallback.
     */
    void reportCentralAirConditionerStates(String deviceId, int type, OnDeviceResultCallback callback);

    /**
     * Takes the same List<ChildDevice> parameter type as setAntifreezeStatus.
     */
    void setCentralAirConditionerStatus(String deviceId, List<ChildDevice> childDevices, OnDeviceResultCallback callback);

    /**
     * Temperature and type are primitive ints, so neither can be null, unlike the boxed value in
     * setThermostatTemperature.
     */
    void setCentralAirConditionerTemp(String deviceId, int temp, int type, OnDeviceResultCallback callback);

    /**
     * Same deviceId, value, type, callback shape as setCentralAirConditionerTemp, with the mode as
     * the value.
     */
    void setCentralAirConditionerMode(String deviceId, int mode, int type, OnDeviceResultCallback callback);

    /**
     * Third setter with that shape, carrying the speed.
     */
    void setCentralAirConditionerSpeed(String deviceId, int speed, int type, OnDeviceResultCallback callback);

    /**
     * Both type and status are primitive ints passed with the device ID.
     */
    void setElectricClothesAirerStatus(String deviceId, int type, int status, OnDeviceResultCallback callback);

    /**
     * The reading arrives through the dedicated OnPMDevCallback rather than the generic result
     * callback.
     */
    void getPMStatus(String deviceId, OnPMDevCallback callback);

    /**
     * status and alarmTime are separate primitive ints, sent together in one call.
     */
    void setAcoustoOpticAlarmValue(String deviceId, int status, int alarmTime, OnDeviceResultCallback callback);

    /**
     * No-argument overload of getGatewayInfo. The other overload takes a GatewayParam, and both
     * report through OnDeviceResultCallback.
     */
    void getGatewayInfo(@NonNull OnDeviceResultCallback callback);

    /**
     * The same int type argument appears in setDefenseStatus, so a get and a set for one type use
     * the same value.
     */
    void getDefenseStatus(int type, OnDeviceResultCallback callback);

    /**
     * Sets the defence status for the given type; both values are primitive ints.
     */
    void setDefenseStatus(int type, int status, OnDeviceResultCallback callback);

    void resetGateway(@NonNull GatewayResetType gatewayResetType, OnDeviceResultCallback callback);

    /**
     * Answers through OnGetGatewayVersionCallback, a different type from the one
     * getGatewayTestVersion uses.
     */
    void getGatewayVersion(String deviceId, OnGetGatewayVersionCallback callback);

    /**
     * Takes a GatewayParam plus a separate groupID string.
     */
    void setGatewayType(GatewayParam gatewayParam, String groupID, OnDeviceResultCallback callback);

    /**
     * Takes no arguments, so the GatewayParam it returns comes from state the implementation holds
     * rather than from the call.
     */
    GatewayParam getGatewayParam( );

    void setGatewayParam(@NonNull GatewayParam gatewayParam ) ;

    /**
     * Takes a GatewayParam but delivers its answer asynchronously through OnDeviceResultCallback,
     * unlike getGatewayParam.
     */
    void getGatewayType(GatewayParam gatewayParam , OnDeviceResultCallback callback);

    /**
     * Selects the update by a primitive int type, whereas upgradeGateway takes a version and a
     * URL.
     */
    void updateGateway(int type, OnDeviceResultCallback callback);

    /**
     * Lamp status comes back through OnColorAmbianceLampStatusCallback.
     */
    void getColorAmbianceLampStatus(String deviceId, OnColorAmbianceLampStatusCallback callback);

    /**
     * Sets one primitive int value on the given device.
     */
    void setCCTLampCT(String deviceId, int value, OnDeviceResultCallback callback);

    /**
     * mode, time and status are boxed Integers, so null compiles but fails wherever it is unboxed.
     */
    void setAutoColorChange(String deviceId, Integer mode, Integer time, Integer status, OnDeviceResultCallback callback);

    /** <p><b>Method:</b> getCCTLampStatus<br>
     *  <p><b>Description:</b> 获取色温灯状态*/
    void getCCTLampStatus(String deviceId, OnCCTLampStatusCallback callback);

    /**
     * colorValue and p are both primitive ints passed with the device ID.
     */
    void setColorAmbianceLampColor(String deviceId, int colorValue, int p, OnDeviceResultCallback callback);

     /**
      * All drying rack states arrive through a single OnDryingRackAllStatusCallback.
      */
     void getAllDryingRackStatus(String deviceId, OnDryingRackAllStatusCallback callback);

    /**
     * Looks up gateway information by user ID rather than by device ID.
     */
    void getWxGatewayInfo(String userId, OnWxGatewayCallback callback);


    /** <p><b>Method:</b> infraredCodeLibrarySubPackageUpload<br>
     *  <p><b>Description:</b> 红外码库分包上传  */
    void infraredCodeLibrarySubPackageUpload(String deviceId, Integer codeType, String url, OnDeviceResultCallback callback);


    /**
     * <p><b>Method:</b> getBrandListPath<br>
     * <p><b>Description:</b> 获取红外库品牌列表
     * @param typeId
     * @param callback
     */
    void getBrandListPath(String typeId, OnCodeLibraryBrandListCallback callback);

    /**
     * <p><b>Method:</b> getModelListPath<br>
     * <p><b>Description:</b> 获取红外库型号列表
     * @param brandId
     * @param callback
     */
    void getModelListPath(String brandId, OnCodeLibraryModelListCallback callback);


    /** <p><b>Method:</b> downloadBinFile<br>
     *  <p><b>Description:</b> 下载Bin文件 */
    void downloadBinFile(String url, OnCodeLibraryBinCallback callback);

    /** <p><b>Method:</b> saveInfraredCodeLibrary<br>
     *  <p><b>Description:</b> 保存红外库数据*/
    void saveInfraredCodeLibrary(String deviceId, String typeID, int irControlId, OnDeviceResultCallback callback);

    /** <p><b>Method:</b> updateInfraredCodeLibrary<br>
     *  <p><b>Description:</b> 更新某个遥控器的控制码(key)对应的红外码数据*/
    void updateInfraredCodeLibrary(String deviceId, String typeID, int irControlId, Integer keyCode, OnDeviceResultCallback callback);

    /** <p><b>Method:</b> addInfraredStudyKey<br>
     *  <p><b>Description:</b> 添加红外学习按键*/
    void addInfraredStudyKey(String deviceId, Integer irControlId, String type, Integer keycode, @NonNull OnDeviceResultCallback callback);

    /**
     * Has the same parameter list as addInfraredStudyKey, so the same deviceId, irControlId, type
     * and keycode identify the key to remove.
     */
    void deleteInfraredStudyKey(String deviceId, Integer irControlId, String type, Integer keycode, @NonNull OnDeviceResultCallback callback);

    /** <p><b>Method:</b>deleteAllStudyKey<br>
     *  <p><b>Description:</b> 清除红外遥控下的学习按键*/
    void deleteAllStudyKey(String deviceId,String type,  @NonNull OnDeviceResultCallback callback);

    /**
     * Uses a separate callback type from getGatewayVersion, so the two results are handled apart.
     */
    void getGatewayTestVersion(String deviceId, OnGetGatewayTestVersionCallback callback);


    /**
     * Both the version and the URL are plain strings; the outcome comes through
     * OnDeviceResultCallback.
     */
    void upgradeGateway(String version, String url, OnDeviceResultCallback callback);
    /**
     * Recovery takes a primitive int type, while backupGatewayForGD takes no argument besides its
     * callback.
     */
    void recoverGatewayForGD( int type, OnDeviceResultCallback callback);
    /**
     * Only a callback is passed; nothing in the signature selects what is backed up.
     */
    void backupGatewayForGD(OnDeviceResultCallback callback);

    /**
     * Reads the level through OnCurtainMotorCallback.
     */
    void getCurtainMotorSwitchLevel( String deviceId, OnCurtainMotorCallback onCurtainMotorCallback);
    /**
     * The setter reports through the generic OnDeviceResultCallback, with the level chosen by a
     * primitive int type.
     */
    void setCurtainMotorSwitchLevel( String deviceId, int type, OnDeviceResultCallback callback);

}
