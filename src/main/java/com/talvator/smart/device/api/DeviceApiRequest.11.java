package com.talvator.smart.device.api;
import android.text.TextUtils;

import com.talvator.smart.base.Base;
import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.device.api.api_if.CameraIF;
import com.talvator.smart.device.api.api_if.CentralAirConditionersIF;
import com.talvator.smart.device.api.api_if.DefenceAreaIF;
import com.talvator.smart.device.api.api_if.DoorMagneticIF;
import com.talvator.smart.device.api.api_if.GatewayIF;
import com.talvator.smart.device.api.api_if.GroupIF;
import com.talvator.smart.device.api.api_if.InfraredCodeDatabaseUpdateRelatedIF;
import com.talvator.smart.device.api.api_if.InfraredRepeaterIF;
import com.talvator.smart.device.api.api_if.LockHomeIF;
import com.talvator.smart.device.api.api_if.PushIF;
import com.talvator.smart.device.api.api_if.SceneIF;
import com.talvator.smart.device.api.api_if.SwitchDeviceIF;
import com.talvator.smart.device.api.api_if.TaskIF;
import com.talvator.smart.device.api.api_if.TimerTaskIF;
import com.talvator.smart.device.api.api_if.dev.AcoustoOpticAlarmIF;
import com.talvator.smart.device.api.api_if.dev.CCTLampDevIF;
import com.talvator.smart.device.api.api_if.dev.ColorAmbianceLampDevIF;
import com.talvator.smart.device.api.api_if.dev.CurtainMotorDevIF;
import com.talvator.smart.device.api.api_if.dev.DryingRackIF;
import com.talvator.smart.device.api.api_if.dev.ElectricClothesAirerIF;
import com.talvator.smart.device.api.api_if.dev.ElectricMeterDevIF;
import com.talvator.smart.device.api.api_if.dev.GetDeviceStandardBatteryIF;
import com.talvator.smart.device.api.api_if.dev.LampDevIF;
import com.talvator.smart.device.api.api_if.dev.MeteringSocketDevIF;
import com.talvator.smart.device.api.api_if.dev.PMDevIF;
import com.talvator.smart.device.api.api_if.dev.ThermostatDevIF;
import com.talvator.smart.device.bean.ChildDevice;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.PushSettingBean;
import com.talvator.smart.device.bean.request.DeviceRequestBean;
import com.talvator.smart.device.bean.response.BasePushResponse;
import com.talvator.smart.device.bean.response.CentralConditionerStatesResponse;
import com.talvator.smart.device.bean.response.ColorAmbianceLampStatusResponse;
import com.talvator.smart.device.bean.response.CurtainMotorDevResponse;
import com.talvator.smart.device.bean.response.PMStatusResponse;
import com.talvator.smart.device.bean.response.PushStatusResponse;
import com.talvator.smart.device.callback.OnCentralConditionerStatesCallback;
import com.talvator.smart.device.callback.OnColorAmbianceLampStatusCallback;
import com.talvator.smart.device.callback.OnCurtainMotorCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnPMDevCallback;
import com.talvator.smart.device.callback.OnPushStatusCallback;
import com.talvator.smart.device.listener.OnCurtainMotorListener;
import com.talvator.smart.device.listener.OnDefenceListener;
import com.talvator.smart.sdk.api.ApiDeviceUrl;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备控制类，所有与设备相关的请求都在这里
 */
public class DeviceApiRequest extends Base implements GatewayIF, LockHomeIF,
        DoorMagneticIF, SwitchDeviceIF, InfraredRepeaterIF, GroupIF, SceneIF, TaskIF,
        TimerTaskIF, CentralAirConditionersIF, CurtainMotorDevIF, PushIF, DefenceAreaIF,
        PMDevIF, ElectricMeterDevIF, ColorAmbianceLampDevIF, CCTLampDevIF, LampDevIF,
        ElectricClothesAirerIF, AcoustoOpticAlarmIF, InfraredCodeDatabaseUpdateRelatedIF,
        MeteringSocketDevIF, ThermostatDevIF, DryingRackIF, GetDeviceStandardBatteryIF, CameraIF {

    /**
     * Shared by every instance because the list is static. add() does not check for duplicates, so
     * registering the same listener twice keeps two entries and remove() drops only one of them.
     */
    static List<OnCurtainMotorListener> mOnCurtainMotorListenerList = new ArrayList<>();
    /**
     * Static like the curtain list: every instance registers into the same list, duplicates are
     * kept, and each remove() takes out only one entry.
     */
    static List<OnDefenceListener> mOnDefenceListenerList = new ArrayList<>();

    /**
     * Gateway credentials copied into each request. Some methods check it for null and then send
     * without credentials. Others call its getters directly, so there it must be set before the
     * call or a NullPointerException is thrown.
     */
    GatewayParam mGatewayParam;
    /**
     * Holds the last callback stored by reportCentralAirConditionerStates or setDefenseStatus. The
     * requests themselves are always sent with the callback passed in.
     */
    OnDeviceResultCallback mOnDeviceResultCallback;

    /**
     * 模式控制（0x0105）
     */
    @Override
    public void setCentralAirConditionerMode(String uuid, int childDeviceId, int value, OnDeviceResultCallback callback) {

        // Code 261 is 0x0105 from the doc comment. The single child entry carries both the child
        // id and the mode value.
        DeviceRequestBean bean = new DeviceRequestBean();
        ArrayList<DeviceInfo> devs = new ArrayList<>();
        ArrayList<ChildDevice> childDevices = new ArrayList<>();
        childDevices.add(new ChildDevice().setChilddeviceid(childDeviceId).setValue(value));
        DeviceInfo deviceInfo = new DeviceInfo().setUuid(uuid).setChilddevices(childDevices);
        devs.add(deviceInfo);
        bean.setAct("setcentralairconditionmode")
                .setCode(261)
                .setDevs(devs);
        // Without gateway params the request is still sent, just with no accessID, key, bindid or
        // bindstr.
        if (mGatewayParam != null) {
            bean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    /**
     * 风速控制（0x0106）
     */
    @Override
    public void setCentralAirConditionerSpeed(String uuid, int childDeviceId, int value, OnDeviceResultCallback callback) {

        // Code 262 is 0x0106. The layout is the same as the mode request; only act and code
        // differ.
        DeviceRequestBean bean = new DeviceRequestBean();
        ArrayList<DeviceInfo> devs = new ArrayList<>();
        ArrayList<ChildDevice> childDevices = new ArrayList<>();
        childDevices.add(new ChildDevice().setChilddeviceid(childDeviceId).setValue(value));
        DeviceInfo deviceInfo = new DeviceInfo().setUuid(uuid).setChilddevices(childDevices);
        devs.add(deviceInfo);
        bean.setAct("setcentralairconditionwindspeed")
                .setCode(262)
                .setDevs(devs);
        if (mGatewayParam != null) {
            bean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    /**
     * 获取中央温控器状态（268）
     */
    @Override
    public void getCentralAirConditionerStates(String uuid, OnCentralConditionerStatesCallback callback) {

        // Targets the whole device by uuid with no devs list, and the response is parsed as
        // CentralConditionerStatesResponse.
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("getcentralairconditionallstates")
                .setCode(268)
                .setUuid(uuid);
        if (mGatewayParam != null) {
            bean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, CentralConditionerStatesResponse.class);
    }

    /**
     * 复位上报状态请求（267）
     */
    @Override
    public void reportCentralAirConditionerStates(String uuid, int childDeviceId, OnDeviceResultCallback mOnDeviceResultCallback) {

        // The parameter has the same name as the field, so "this." is needed here. Without it the
        // assignment would only write to the parameter.
        this.mOnDeviceResultCallback = mOnDeviceResultCallback;
        DeviceRequestBean bean = new DeviceRequestBean();
        ArrayList<DeviceInfo> devs = new ArrayList<>();
        ArrayList<ChildDevice> childDevices = new ArrayList<>();
        // No value is set, so the child entry carries only its id. The request names the child, it
        // does not change it.
        childDevices.add(new ChildDevice().setChilddeviceid(childDeviceId));
        DeviceInfo deviceInfo = new DeviceInfo().setUuid(uuid).setChilddevices(childDevices);
        devs.add(deviceInfo);
        bean.setAct("getcentralairconditionstates")
                .setCode(267)
                .setDevs(devs);
        if (mGatewayParam != null) {
            bean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    /**
     * 设置防冻状态（288）
     */
    @Override
    public void setAntifreezeStatus(String uuid, List<ChildDevice> childDevices, OnDeviceResultCallback callback) {

        DeviceRequestBean bean = new DeviceRequestBean();
        ArrayList<DeviceInfo> devs = new ArrayList<>();
        // The caller's list goes in as it is, so each child must already have its id and value
        // set. An empty list still sends one device entry with no children.
        DeviceInfo deviceInfo = new DeviceInfo().setUuid(uuid).setChilddevices(childDevices);
        devs.add(deviceInfo);
        bean.setAct("setantifreezestate")
                .setCode(288)
                .setDevs(devs);
        if (mGatewayParam != null) {
            bean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    /**
     * 获取地暖全部状态（289）
     */
    @Override
    public void getCentralFloorHeatingAllStates(String uuid, OnCentralConditionerStatesCallback callback) {

        // Same response type as the air conditioner query, so the callback type is shared.
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("getFloorHeatingAllStates")
                .setCode(289)
                .setUuid(uuid);
        if (mGatewayParam != null) {
            bean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, CentralConditionerStatesResponse.class);
    }

    /**
     * 获取新风面板全部状态（290）
     */
    @Override
    public void getCentralFreshAirPanelAllStates(String uuid, OnCentralConditionerStatesCallback callback) {

        // Same request layout as floor heating; only act and code 290 differ.
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("getFreshAirPanelAllStates")
                .setCode(290)
                .setUuid(uuid);
        if (mGatewayParam != null) {
            bean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, CentralConditionerStatesResponse.class);
    }


    /**
     * 窗帘控制器添加注册监听器
     *
     * @param listener 监听器
     */
    @Override
    public void registerDevListener(OnCurtainMotorListener listener) {
        mOnCurtainMotorListenerList.add(listener);
    }

    /**
     * 窗帘控制器移除注册监听器
     *
     * @param listener 监听器
     */
    @Override
    public void unRegisterDevListener(OnCurtainMotorListener listener) {
        mOnCurtainMotorListenerList.remove(listener);
    }

    @Override
    public void getCurtainMotorSwitchLevel(String uuid, OnCurtainMotorCallback callback) {
        // Sent to the MANAGE endpoint, not CONTROL, and parsed as CurtainMotorDevResponse.
        DeviceRequestBean bean = new DeviceRequestBean();
        ArrayList<DeviceInfo> deviceInfos = new ArrayList<>();
        DeviceInfo deviceInfo = new DeviceInfo().setUuid(uuid);
        deviceInfos.add(deviceInfo);
        bean.setAct("getlevel").setCode(231).setDevs(deviceInfos);
        if (mGatewayParam != null) {
            bean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_MANAGE, bean, CurtainMotorDevResponse.class);
    }

    @Override
    public void setCurtainMotorSwitchLevel(String uuid, int level, OnDeviceResultCallback callback) {
        DeviceRequestBean bean = new DeviceRequestBean();
        List<DeviceInfo> deviceInfo = new ArrayList<>();
        // The level is sent as a decimal string, e.g. 50 becomes "50", on the device entry rather
        // than on a child.
        deviceInfo.add(new DeviceInfo().setUuid(uuid).setValue(level + ""));
        bean.setAct("controllight")
                .setCode(215)
                .setDevs(deviceInfo);
        if (mGatewayParam != null) {
            bean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    /**
     * 推送设置
     */
    @Override
    public void setPush(PushSettingBean pushSettingBean, OnDeviceResultCallback callback) {

        // Uses mGatewayParam without a null check: bindid is sent as userNo and bindstr as
        // userPass. It goes to the push endpoint and is parsed as BasePushResponse.
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setUserNo(mGatewayParam.getBindid())
                .setAct("setPush")
                .setUserPass(mGatewayParam.getBindstr())
                .setPushoption(pushSettingBean.getPushoption())
                .setAppSN(pushSettingBean.getAppSN())
                .setAppTAG(pushSettingBean.getAppTAG())
                .setAppLan(pushSettingBean.getAppLan());
        // uid and aID are only sent when non-empty. Null or "" leaves the field unset instead of
        // sending an empty value. Appending "" to a String keeps its text.
        if (!TextUtils.isEmpty(pushSettingBean.getUid())) {
            bean.setUid(pushSettingBean.getUid() + "");
        }
        if (!TextUtils.isEmpty(pushSettingBean.getaID())) {
            bean.setaID(pushSettingBean.getaID() + "");
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVPUSH, bean, BasePushResponse.class);
    }

    @Override
    public void getPushStatus(String uid, String aid, OnPushStatusCallback callback) {
        // Needs mGatewayParam set. uid and aid below are optional filters, and each is left out
        // when null or empty.
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setUserNo(mGatewayParam.getBindid())
                .setUserPass(mGatewayParam.getBindstr())
                .setAct("getPushStatus");
        if (!TextUtils.isEmpty(uid)) {
            bean.setUid(uid);
        }
        if (!TextUtils.isEmpty(aid)) {
            bean.setaID(aid);
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVPUSH, bean, PushStatusResponse.class);
    }

    /**
     * 添加注册监听器
     *
     * @param listener{@link OnDefenceListener}
     */
    @Override
    public void registerDefenceAreaListener(OnDefenceListener listener) {
        mOnDefenceListenerList.add(listener);
    }

    /**
     * 移除注册监听器
     *
     * @param listener{@link OnDefenceListener}
     */
    @Override
    public void unRegisterDefenceAreaListener(OnDefenceListener listener) {
        mOnDefenceListenerList.remove(listener);
    }

    /**
     * 设置布撤防状态（0x0272）
     */
    @Override
    public void setDefenseStatus(int defenseId, int defenseStatus, OnDeviceResultCallback callback) {

        // Stored before sending, and the same callback is also passed to startRequest.
        mOnDeviceResultCallback = callback;
        DeviceRequestBean bean = new DeviceRequestBean();
        // Code 626 is 0x0272. Goes to the scene-control endpoint rather than the device-control
        // one.
        bean.setAct("SetDefensestatus")
                .setCode(626)
                .setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey())
                .setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr())
                .setDefenseid(defenseId)
                .setDefensestatus(defenseStatus)
                .setDefensepassword(mGatewayParam.getBindstr());
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, bean, BaseResponse.class);
    }

    /**
     * 获取布撤防状态（0x0276）
     */
    @Override
    public void getDefenseStatus(int defenseId, OnDeviceResultCallback callback) {

        DeviceRequestBean bean = new DeviceRequestBean();
        // Code 630 is 0x0276. Needs mGatewayParam set, since there is no null check.
        bean.setAct("getdefensestatus")
                .setCode(630)
                .setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey())
                .setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr())
                .setDefenseid(defenseId);
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, bean, BaseResponse.class);
    }

    /**
     * 获取PM2.5控制器全部状态（0x010F）
     */
    @Override
    public void getPMStatus(String uuid, OnPMDevCallback callback) {

        DeviceRequestBean bean = new DeviceRequestBean();
        // Code 271 is 0x010F. The uuid sits on the bean, not in a devs list.
        bean.setAct("queryPMallstate")
                .setCode(271)
                .setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey())
                .setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr())
                .setUuid(uuid);
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, PMStatusResponse.class);
    }

    /**
     * 获取计量电量（0x00FE）
     */
    @Override
    public void getElectricValue(String uuid, OnDeviceResultCallback callback) {

        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        deviceInfoList.add(new DeviceInfo().setUuid(uuid));
        DeviceRequestBean bean = new DeviceRequestBean();
        // Code 254 is 0x00FE. The device is named through a one-entry devs list.
        bean.setAct("ReadElectricity")
                .setCode(254)
                .setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey())
                .setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr())
                .setDevs(deviceInfoList);
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    /**
     * 获取瞬时功率
     */
    @Override
    public void getPowerValue(String uuid, OnDeviceResultCallback callback) {

        DeviceRequestBean bean = new DeviceRequestBean();
        // Code 272 with the uuid on the bean. No hex value is given for this request.
        bean.setAct("getpower")
                .setCode(272)
                .setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey())
                .setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr())
                .setUuid(uuid);
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    /**
     * 获取LED灯（单色灯、变色灯通用）状态（0x00E6）
     */
    @Override
    public void getColorAmbianceLampStatus(String uuid, OnColorAmbianceLampStatusCallback callback) {

        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        deviceInfoList.add(new DeviceInfo().setUuid(uuid));
        DeviceRequestBean bean = new DeviceRequestBean();
        // Code 230 is 0x00E6. Per the doc comment, the same request serves single-colour and
        // colour-changing lamps. Sent to the MANAGE endpoint.
        bean.setAct("getrgbw1")
                .setCode(230)
                .setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey())
                .setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr())
                .setDevs(deviceInfoList);
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_MANAGE, bean, ColorAmbianceLampStatusResponse.class);
    }

    /**
     * 控制灯颜色（0x00D6）
     */
    @Override
    public void setColorAmbianceLampColor(String uuid, int valuet, int valueOther, OnDeviceResultCallback callback) {

        // Both ints are sent as decimal strings, e.g. 120 becomes "120". Code 214 is 0x00D6.
        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        deviceInfoList.add(new DeviceInfo().setUuid(uuid).setValue(valuet + "").
                setValueother(valueOther + ""));
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("controlhue")
                .setCode(214)
                .setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey())
                .setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr())
                .setDevs(deviceInfoList);
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    /**
     * 自动色彩变化（0x0110）
     */
    @Override
    public void setAutoColorChange(String uuid, Integer option, Integer time, Integer hue, OnDeviceResultCallback callback) {
        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        // Integer parameters allow null, and they are passed on as given.
        deviceInfoList.add(new DeviceInfo().setUuid(uuid).setOption(option)
                .setTime(time)
                .setHue(hue));
        DeviceRequestBean bean = new DeviceRequestBean();
        // Code 272 is 0x0110.
        bean.setAct("setAutomaticColorChange")
                .setCode(272)
                .setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey())
                .setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr())
                .setDevs(deviceInfoList);
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }


}
