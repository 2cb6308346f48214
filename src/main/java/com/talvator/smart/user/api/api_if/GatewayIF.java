/*
 * Declares the gateway requests: settings, scene and group icons, air-conditioner and infrared
 * repeater data, device operations, and camera push entries. Each request method returns void and
 * takes a callback, so its result arrives through that callback and not as a return value.
 * Listeners of two types, OnGatewayListener and OnWeChatGatewayListener, are registered through
 * overloaded register and unregister methods.
 */
package com.talvator.smart.user.api.api_if;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.user.bean.bean.DeviceOperation;
import com.talvator.smart.user.bean.bean.DeviceOperationFilterParam;
import com.talvator.smart.user.bean.bean.GroupPicBean;
import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;
import com.talvator.smart.user.bean.bean.ScenePicBean;
import com.talvator.smart.user.bean.bean.SettingInfoBean;
import com.talvator.smart.user.callback.OnAirConditionCallback;
import com.talvator.smart.user.callback.OnCameraPushInfoCallback;
import com.talvator.smart.user.callback.OnDeviceOperationCallback;
import com.talvator.smart.user.callback.OnGatewayListener;
import com.talvator.smart.user.callback.OnGroupIconCallback;
import com.talvator.smart.user.callback.OnInfraredRepeaterCallback;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.user.callback.OnSceneIconCallback;
import com.talvator.smart.user.callback.OnSettingInfoCallback;
import com.talvator.smart.user.callback.OnWeChatGatewayListener;

import java.util.List;

public interface GatewayIF {
    /**
     * 网关 - 获取设置信息
     *
     */
    void getSettingInfo(OnSettingInfoCallback listener);

    /**
     * 网关 - 设置设置信息
     *
     */
    void setSettingInfo(SettingInfoBean settingInfo,OnBaseCallback listener);

    /**
     * 网关 - 获取场景/群组
     *
     */
    void getSceneIcons(OnSceneIconCallback listener);
    /**
     * The group counterpart of getSceneIcons; results come back through OnGroupIconCallback, not
     * the scene callback.
     */
    void getGroupIcons(OnGroupIconCallback listener);

    /**
     * 网关 - 设置场景/群组
     *
     */
    void setSceneIcon(List<ScenePicBean> sceneIcons,OnResultCallback listener);

    /**
     * Takes a list of GroupPicBean. That class is Cloneable, so a caller can edit clones and pass
     * them here while keeping its own copies apart.
     */
    void setGroupIcon(List<GroupPicBean> groupIcons,OnResultCallback listener);

    /**
     * 网关 - 设置网关的空调信息
     *
     * @param deviceId 设备id
     * @param airConditionSetting 空调信息
     */
    void setAirConditionInfo(String deviceId, List<String> airConditionSetting, OnResultCallback listener);
    /**
     * 网关 - 获取网关空调信息
     *
     */
    void getAirConditionInfo(String deviceId, OnAirConditionCallback listener);

    /**
     * 获取网关下所有的红外转发器
     *
     *
     */
    void getInfraredRepeaterInfo(String deviceId, OnInfraredRepeaterCallback listener);

    /**
     * 设置网关下所有的红外转发器
     *
     */
    void setInfraredRepeaterInfo(String deviceId,List<InfraredRepeaterInfoBean> infraedInfos,OnResultCallback listener);




    /**
     * filterParam carries the home and user id lists, a start and end time, and a limit, as shown
     * in DeviceOperationFilterParam.
     */
    void getDeviceOperations(DeviceOperationFilterParam filterParam,OnDeviceOperationCallback callback);
    /**
     * Writes a list of DeviceOperation records; the result arrives through an OnResultCallback.
     */
    void setDeviceOperations(List<DeviceOperation> deviceOperations,OnResultCallback callback);


    /**
     * All three take the home id; delete and add below also take the device sn, sent as appsn.
     */
    void getCameraPush(String homeid, OnCameraPushInfoCallback listener);
    /**
     * homeid is a String while device_sn is an Integer, so the two ids are passed as different
     * types.
     */
    void deleteCameraPush(String homeid, Integer device_sn, OnResultCallback listener);
    void addCameraPush(String homeid, Integer device_sn, OnResultCallback listener);

    /**
     * Returns a List of OnGatewayListener; no matching getter is declared for the
     * OnWeChatGatewayListener overloads below.
     */
    List<OnGatewayListener> getGatewayListener();
    void registerGatewayListener(OnGatewayListener receiver);
    void unRegisterGatewayListener(OnGatewayListener receiver);

    /**
     * Java picks an overload by the static type of the argument, so an object that implements both
     * listener types has to be cast to choose one, or the call will not compile.
     */
    void registerGatewayListener(OnWeChatGatewayListener receiver);
    void unRegisterGatewayListener(OnWeChatGatewayListener receiver);

}
