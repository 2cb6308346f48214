package com.talvator.smart.device.api;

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
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.bean.SceneTimerTaskBean;
import com.talvator.smart.device.bean.SensorTaskBean;
import com.talvator.smart.device.bean.TaskBean;
import com.talvator.smart.device.bean.TimerTaskBean;
import com.talvator.smart.device.bean.request.DeviceRequestBean;
import com.talvator.smart.device.bean.response.CentralAirConditionerResponse;
import com.talvator.smart.device.bean.response.TaskResponse;
import com.talvator.smart.device.bean.response.TimerTaskResponse;
import com.talvator.smart.device.callback.OnCentralAirConditionerCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnTaskCallback;
import com.talvator.smart.device.callback.OnTimerTaskCallback;
import com.talvator.smart.device.listener.OnTaskListener;
import com.talvator.smart.device.listener.OnTimerTaskListener;
import com.talvator.smart.sdk.api.ApiDeviceUrl;
import java.util.ArrayList;
import java.util.List;

/**
 * Each method builds a fresh DeviceRequestBean with an act name and numeric code, adds the gateway
 * credentials when mGatewayParam is set, and passes it to startRequest with the response class to
 * parse into. The act and code pair must match each other; changing one without the other sends an
 * inconsistent request.
 */
public class DeviceApiRequest extends Base implements GatewayIF, LockHomeIF, DoorMagneticIF, SwitchDeviceIF, InfraredRepeaterIF, GroupIF, SceneIF, TaskIF, TimerTaskIF, CentralAirConditionersIF, CurtainMotorDevIF, PushIF, DefenceAreaIF, PMDevIF, ElectricMeterDevIF, ColorAmbianceLampDevIF, CCTLampDevIF, LampDevIF, ElectricClothesAirerIF, AcoustoOpticAlarmIF, InfraredCodeDatabaseUpdateRelatedIF, MeteringSocketDevIF, ThermostatDevIF, DryingRackIF, GetDeviceStandardBatteryIF, CameraIF {

    /**
     * These listener lists are static, so a listener registered through any instance is visible to
     * all instances; they are plain ArrayLists, so registering and unregistering from several
     * threads at once is not guarded.
     */
    static List<OnTaskListener> mOnTaskListener = new ArrayList<>();
    static List<OnTimerTaskListener> mOnTimerTaskListener = new ArrayList<>();
    GatewayParam mGatewayParam;
    OnDeviceResultCallback mOnDeviceResultCallback;



    /**
     * 删除场景成员
     */
    private void deleteSceneOrSceneMemberForOne(SceneBean mMembersBean, OnDeviceResultCallback deviceResultCallback) {
        // Only this method and the ones that assign it replace the shared callback field; the last
        // caller wins, so an earlier callback stored here is overwritten before its reply is known
        // to have arrived.
        this.mOnDeviceResultCallback = deviceResultCallback;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<SceneBean> scenes = new ArrayList<>();
        scenes.add(mMembersBean);
        deviceRequestBean
                .setAct("deletescenemembers")
                .setCode(605)
                .setScenes(scenes);
        // With no gateway parameters set, the request is still sent, just without access ID, key
        // or bind fields; nothing here blocks or reports that case.
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        // The scene member is wrapped in a one-element list because the request carries a scenes
        // list; this path always sends exactly one member.
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void updateSceneName(Integer sceneID, String sceneName, OnDeviceResultCallback deviceResultCallback) {
        this.mOnDeviceResultCallback = deviceResultCallback;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<SceneBean> tasks = new ArrayList<>();
        tasks.add(new SceneBean().setSceneID(sceneID).setSceneName(sceneName));
        deviceRequestBean
                .setAct("ResetSceneName")
                .setCode(606)
                .setScenes(tasks);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * --------------------------------任务-------------------------------------------------------
     */

    @Override
    public void registerDevListener(OnTaskListener onTaskListener) {
        // Duplicates are not checked: registering the same listener twice stores it twice, and one
        // unregister removes only one copy.
        mOnTaskListener.add(onTaskListener);
    }

    @Override
    public void unRegisterDevListener(OnTaskListener onTaskListener) {
        // Removal uses equals on the listener; removing one that was never registered leaves the
        // list unchanged.
        mOnTaskListener.remove(onTaskListener);
    }

    @Override
    public void getTasks(OnTaskCallback taskCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("GetTasks")
                .setCode(613);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(taskCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, TaskResponse.class);
    }

    @Override
    public void getTask(Integer taskID, String taskName, OnTaskCallback taskCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("getTaskDetail")
                .setCode(614);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(taskCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, TaskResponse.class);
    }

    @Override
    public void addTaskWithSensor(int mode, SensorTaskBean sensorTaskBean, OnDeviceResultCallback deviceResultCallback) {
        this.mOnDeviceResultCallback = deviceResultCallback;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        // A raw List is used so that SensorTaskBean can go into setTasks, which elsewhere receives
        // TaskBean and SceneTimerTaskBean objects as well.
        List tasks = new ArrayList<>();
        tasks.add(sensorTaskBean);
        deviceRequestBean
                .setAct("SetDeviceTask")
                .setCode(615)
                .setTasks(tasks);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void addTimerTaskWithScene(int addway, SceneTimerTaskBean sceneTimerTaskBean, OnDeviceResultCallback deviceResultCallback) {
        // Both known values, 1 and 2, store the callback in the shared field; any other addway
        // leaves the field as it was, but the request is still sent with deviceResultCallback
        // either way.
        switch (addway) {
            case 1:
                this.mOnDeviceResultCallback = deviceResultCallback;
                break;
            case 2:
                this.mOnDeviceResultCallback = deviceResultCallback;
                break;
            default:
                break;
        }
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List mSceneTimerTaskBeans = new ArrayList<>();
        mSceneTimerTaskBeans.add(sceneTimerTaskBean);
        deviceRequestBean
                .setAct("SetSceneTimerTask")
                .setCode(617)
                .setTasks(mSceneTimerTaskBeans);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void deleteTask(String taskName, Integer taskID, OnDeviceResultCallback deviceResultCallback) {
        this.mOnDeviceResultCallback = deviceResultCallback;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List tasks = new ArrayList<>();
        // The task is identified by both name and ID in a single TaskBean.
        tasks.add(new TaskBean().setTaskName(taskName).setTaskID(taskID));
        deviceRequestBean
                .setAct("deleteTasks")
                .setCode(618)
                .setTasks(tasks);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }


    /**
     * --------------------------------定时任务-------------------------------------------------------
     */

    @Override
    public void registerDevListener(OnTimerTaskListener onTimerTaskListener) {
        // Same static, duplicate-allowing list behaviour as the task listeners, kept separately
        // for timer task listeners.
        mOnTimerTaskListener.add(onTimerTaskListener);
    }

    @Override
    public void unRegisterDevListener(OnTimerTaskListener onTimerTaskListener) {
        mOnTimerTaskListener.remove(onTimerTaskListener);
    }

    @Override
    public void getTimerTasks(OnTimerTaskCallback timerTaskCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("getTimerTaskDetail")
                .setCode(619);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(timerTaskCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, TimerTaskResponse.class);
    }

    @Override
    public void addTimerTaskWithDevice(TimerTaskBean timerTaskBean,
                                       OnDeviceResultCallback deviceResultCallback) {
        this.mOnDeviceResultCallback = deviceResultCallback;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<TimerTaskBean> timertasks = new ArrayList<>();
        timertasks.add(timerTaskBean);
        deviceRequestBean
                .setAct("setDeviceTimerTask")
                .setCode(620)
                .setTimertasks(timertasks);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }


    @Override
    public void addTimerTaskWithGroup(TimerTaskBean timerTaskBean, OnDeviceResultCallback deviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<TimerTaskBean> timertasks = new ArrayList<>();
        timertasks.add(timerTaskBean);
        deviceRequestBean
                .setAct("setGroupTimerTask")
                .setCode(621)
                .setTimertasks(timertasks);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);

    }

    @Override
    public void deleteTimerTaskWithGroup(TimerTaskBean timerTaskBean, OnDeviceResultCallback deviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<TimerTaskBean> timertasks = new ArrayList<>();
        timertasks.add(timerTaskBean);
        deviceRequestBean
                .setAct("deleteGroupTimerTask")
                .setCode(622)
                .setTimertasks(timertasks);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);

    }

    @Override
    public void deleteTimerTaskWithDevice(TimerTaskBean timerTaskBean, OnDeviceResultCallback deviceResultCallback) {
        this.mOnDeviceResultCallback = deviceResultCallback;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<TimerTaskBean> timertasks = new ArrayList<>();
        timertasks.add(timerTaskBean);
        deviceRequestBean
                .setAct("deleteDeviceTimerTask")
                .setCode(623)
                .setTimertasks(timertasks);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);

    }

    @Override
    public void updateTimerTaskWithDevice(TimerTaskBean timerTaskBean, OnDeviceResultCallback deviceResultCallback) {
        this.mOnDeviceResultCallback = deviceResultCallback;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<TimerTaskBean> timertasks = new ArrayList<>();
        timertasks.add(timerTaskBean);
        deviceRequestBean
                .setAct("resetDeviceTimerTask")
                .setCode(624)
                .setTimertasks(timertasks);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void updateTimerTaskWithGroup(TimerTaskBean timerTaskBean, OnDeviceResultCallback deviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<TimerTaskBean> timertasks = new ArrayList<>();
        timertasks.add(timerTaskBean);
        deviceRequestBean
                .setAct("resetGroupTimerTask")
                .setCode(625)
                .setTimertasks(timertasks);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * ---------------------------------------中央空调--------------------------------------------------
     */
    @Override
    public void getCentralAirConditioners(String UUID, OnCentralAirConditionerCallback centralAirConditionerCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> deviceInfos = new ArrayList<>();
        deviceInfos.add(new DeviceInfo().setUuid(UUID));
        deviceRequestBean
                .setAct("getcentralaircondition")
                .setCode(258)
                .setDevs(deviceInfos);
        // Without braces, only the following chained statement is conditional; adding another line
        // under this if would run it unconditionally.
        if (mGatewayParam != null)
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        startRequest(centralAirConditionerCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, CentralAirConditionerResponse.class);
    }

    @Override
    public void setCentralAirConditionerStatus(String UUID, List<ChildDevice> childDevices, OnDeviceResultCallback deviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> devs = new ArrayList<>();
        devs.add(new DeviceInfo().setUuid(UUID).setChilddevices(childDevices));
        deviceRequestBean
                .setAct("setcentralairconditionstatus")
                .setCode(259)
                .setDevs(devs);
        if (mGatewayParam != null)
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void setCentralAirConditionerTemp(String UUID, int childDeviceID, int value, OnDeviceResultCallback deviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> devs = new ArrayList<>();
        List<ChildDevice> childDevices = new ArrayList<>();
        childDevices.add(new ChildDevice().setChilddeviceid(childDeviceID).setValue(value));
        devs.add(new DeviceInfo().setUuid(UUID).setChilddevices(childDevices));
        deviceRequestBean
                .setAct("setcentralairconditiontemperature")
                .setCode(260)
                .setDevs(devs);
        if (mGatewayParam != null)
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);

    }
}
