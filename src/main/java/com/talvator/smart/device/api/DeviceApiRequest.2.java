package com.talvator.smart.device.api;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.talvator.smart.base.Base;
import com.talvator.smart.device.TalvaTorDevice;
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
import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.bean.SceneSwitchBean;
import com.talvator.smart.device.bean.TaskBean;
import com.talvator.smart.device.bean.TimerTaskBean;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.bean.response.NoticeResponse;
import com.talvator.smart.device.bean.response.UserInfoNoticeResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnFreshAirPanelSwitchListener;
import com.talvator.smart.device.callback.OnSceneSwitchCallback;
import com.talvator.smart.device.listener.OnCentralAirConditionerListener;
import com.talvator.smart.device.listener.OnCurtainMotorListener;
import com.talvator.smart.device.listener.OnDefenceListener;
import com.talvator.smart.device.listener.OnDevListener;
import com.talvator.smart.device.listener.OnDoorLockListener;
import com.talvator.smart.device.listener.OnDryingRackListener;
import com.talvator.smart.device.listener.OnElectricMeterDevListener;
import com.talvator.smart.device.listener.OnGroupListener;
import com.talvator.smart.device.listener.OnIRepeaterListener;
import com.talvator.smart.device.listener.OnLampListener;
import com.talvator.smart.device.listener.OnLightSensorListener;
import com.talvator.smart.device.listener.OnSceneListener;
import com.talvator.smart.device.listener.OnSensorListener;
import com.talvator.smart.device.listener.OnSwitchListener;
import com.talvator.smart.device.listener.OnTaskListener;
import com.talvator.smart.device.listener.OnTimerTaskListener;
import com.talvator.smart.device.listener.OnUpdateGatewayListener;
import com.talvator.smart.device.listener.OnWaterMeterDevListener;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.TalvaTorUser;
import com.talvator.smart.user.bean.bean.DeviceOperation;
import com.talvator.smart.utils.FbCommonUtils;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbSPUtils;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:设备api请求
 */

public class DeviceApiRequest extends Base implements GatewayIF, LockHomeIF, DoorMagneticIF, SwitchDeviceIF, InfraredRepeaterIF,
        GroupIF, SceneIF, TaskIF, TimerTaskIF, CentralAirConditionersIF, CurtainMotorDevIF, PushIF, DefenceAreaIF, PMDevIF, ElectricMeterDevIF
        , ColorAmbianceLampDevIF, CCTLampDevIF, LampDevIF, ElectricClothesAirerIF, AcoustoOpticAlarmIF, InfraredCodeDatabaseUpdateRelatedIF, MeteringSocketDevIF, ThermostatDevIF, DryingRackIF, GetDeviceStandardBatteryIF, CameraIF {
    /**
     * The listener lists are static, so registrations are shared across every instance.
     */
    static List<OnDevListener> devListListener = new ArrayList<>();
    static List<OnDoorLockListener> doorLockListListener = new ArrayList<>();
    static List<OnSensorListener> mOnSensorListListener = new ArrayList<>();
    static List<OnSwitchListener> switchListListener = new ArrayList<>();
    static List<OnIRepeaterListener> mOnIRepeaterListener = new ArrayList<>();
    static List<OnSceneListener> mOnSceneListenerList = new ArrayList<>();
    static List<OnTaskListener> mOnTaskListener = new ArrayList<>();
    static List<OnTimerTaskListener> mOnTimerTaskListener = new ArrayList<>();
    static List<OnGroupListener> mOnGroupListenerList = new ArrayList<>();
    static List<OnCurtainMotorListener> mOnCurtainMotorListenerList = new ArrayList<>();
    static List<OnDefenceListener> mOnDefenceListenerList = new ArrayList<>();
    static List<OnUpdateGatewayListener> mOnUpdateGatewayListenerList = new ArrayList<>();

    /**
     * Two-decimal pattern used to round the /100 temperature and humidity values.
     */
    DecimalFormat df = new DecimalFormat("#.00");
    int appType = 1;
    String deviceUid_SceneSwitchBindInfo;
    OnDeviceResultCallback mOnRealTimeGatewayStatusCallback;
    Runnable myRealTimeGatewayStatusRunnable;
    OnDeviceResultCallback mOnDeviceResultCallback;
    Runnable runnableCallback;
    @NonNull
    private final Handler mHandler;

    private void disposeNoticeData(final String data) {
        // All dispatch runs on mHandler's thread, so listener callbacks and the callback fields
        // are touched only from there by this method.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                NoticeResponse noticeResponse = null;
                try {
                    // A payload containing "ObjectID" is treated as user-object data. It is handed
                    // to the user instance and nothing else in this method runs for it.
                    if (!TextUtils.isEmpty(data) && data.contains("ObjectID")) {  //用户对象数据
                        UserInfoNoticeResponse userInfoNoticeResponse = FbCommonUtils.mGson.fromJson(data, UserInfoNoticeResponse.class);
                        if (userInfoNoticeResponse != null) {
                            ((TalvaTorUser) TalvaTorSdk.getUserInstance()).setData(userInfoNoticeResponse);
                        }
                        return;
                    }
                    noticeResponse = FbCommonUtils.mGson.fromJson(data, NoticeResponse.class);
                    if(noticeResponse != null){
                        // getCode() is compared with equals(999), so it is a boxed value here. The
                        // switch statements below unbox it, so a null code throws there and the
                        // error is only logged.
                        if (noticeResponse.getCode().equals(999)) {
                            ((TalvaTorUser) TalvaTorSdk.getUserInstance()).setData(new UserInfoNoticeResponse().setAction(999).setStatus(noticeResponse.getSuccess() + ""));
                        }
                    }

                    // Device reports come from exactly one list, chosen in priority order:
                    // records, then msg, then sceneSwitchMessages. Only the first non-null list is
                    // iterated.
                    if (noticeResponse != null && (noticeResponse.getRecords() != null || noticeResponse.getMsg() != null || noticeResponse.getSceneSwitchMessages() != null)) {  //设备上报数据
                        List<NoticeBean> noticeBeanList = null;
                        if (noticeResponse.getRecords() != null) {
                            noticeBeanList = noticeResponse.getRecords();
                        } else if (noticeResponse.getMsg() != null) {
                            noticeBeanList = noticeResponse.getMsg();
                        } else if (noticeResponse.getSceneSwitchMessages() != null) {
                            noticeBeanList = noticeResponse.getSceneSwitchMessages();
                        }
                        for (NoticeBean noticeBean : noticeBeanList) {//循环处理每组数据
                            // The code is read per bean, but it is the same for the whole
                            // response. Every bean in the list therefore goes through the same
                            // case.
                            switch (noticeResponse.getCode()) {
                                //设备新增上报
                                case 3:
                                    for (OnDevListener listener : devListListener) {
                                        listener.onAdd(noticeBean);
                                    }
                                    break;
                                //设备在线状态上报
                                case 4:
                                    for (OnDevListener OnDeviceInfoUpdateListener : devListListener) {
                                        OnDeviceInfoUpdateListener.onOnlineStatus(noticeBean, noticeBean.getOnline() != 0);
                                    }
                                    for (OnSensorListener OnDeviceInfoUpdateListener : mOnSensorListListener) {
                                        OnDeviceInfoUpdateListener.onOnlineStatus(noticeBean, noticeBean.getOnline() != 0);
                                    }
                                    for (OnDoorLockListener onDoorLockListener : doorLockListListener) {
                                        onDoorLockListener.onOnlineStatus(noticeBean, noticeBean.getOnline() != 0);
                                    }
                                    break;
                                //设备删除上报
                                case 5:
                                    // The pending request callback is single-shot. The timeout
                                    // runnable is removed first so that it cannot fire after
                                    // success, and the field is then cleared so a later report
                                    // does not answer it again.
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                    }
                                    for (OnDevListener listener : devListListener) {
                                        listener.onRemoved(noticeBean);
                                    }
                                    break;
                                //场景开关绑定信息上报
                                case 40:
                                    //subset 第一个值大于 255 时为目标设备 uuid 列表，否则为场景ID
                                    if (mOnDeviceResultCallback != null && noticeBean.getDeviceuid().equals(deviceUid_SceneSwitchBindInfo)) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        ArrayList<SceneSwitchBean> sceneSwitchBeans = new ArrayList<>();
                                        sceneSwitchBeans.add(new SceneSwitchBean().setDeviceuid(noticeBean.getDeviceuid()));
                                        if (noticeBean.getSubset() != null && noticeBean.getSubset().size() > 0) {
                                            // A first subset entry above 0xff means the list holds
                                            // target uuids, and every entry is copied as a string.
                                            // Otherwise only the first entry is used, as the scene
                                            // id.
                                            if (noticeBean.getSubset().get(0) > 0xff) {
                                                sceneSwitchBeans.get(0).setTargetuuids(new ArrayList<>());
                                                for (Integer subSet : noticeBean.getSubset()) {
                                                    sceneSwitchBeans.get(0).getTargetuuids().add(subSet + "");
                                                }
                                            } else {
                                                sceneSwitchBeans.get(0).setTargetsceneid(noticeBean.getSubset().get(0));
                                            }
                                        }
                                        ((OnSceneSwitchCallback)mOnDeviceResultCallback).onSuccess(sceneSwitchBeans);
                                        mOnDeviceResultCallback = null;
                                    }
                                    break;
                                //RSSI
                                case 42:
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                    }
                                    if (noticeBean.getTxrssi() != null && noticeBean.getRxrssi() != null) {
                                        // Folds the raw value into a signed byte: the low 8 bits
                                        // minus 256, so 0xC4 (196) becomes -60. This runs only
                                        // when both values are present, and it happens before
                                        // listeners see the bean. Note that a value of 0 becomes
                                        // -256.
                                        noticeBean.setRxrssi((noticeBean.getRxrssi() & 0xff) - 0x100);
                                        noticeBean.setTxrssi((noticeBean.getTxrssi() & 0xff) - 0x100);
                                    }
                                    for (OnDevListener onDevListener : devListListener) {
                                        // 设备 rssi
                                        onDevListener.onDevRssi(noticeBean);
                                    }
                                    break;

                                //开关状态上报
                                case 7:
                                    // Curtain motors get their own listeners and skip the generic
                                    // switch listeners.
                                    if (noticeBean.getDeviceid() == 0x0202) {  //窗帘电机
                                        for (int i = 0; i < mOnCurtainMotorListenerList.size(); i++) {
                                            mOnCurtainMotorListenerList.get(i).onSwitchStatusChanged(noticeBean, noticeBean.getOnoff());
                                        }
                                        break;
                                    }
                                    for (OnSwitchListener onSwitchListener : switchListListener) {
                                        onSwitchListener.onSwitchStatusChanged(noticeBean, noticeBean.getOnoff());
                                    }
                                    break;
                                //色度
                                case 8:
                                    // Hue is forwarded only for device 0x0210 in zones 1 or 2, and
                                    // only to listeners that are lamp listeners.
                                    if ((noticeBean.getDeviceid() == 0x0210) && (noticeBean.getZonetype() == 1 || noticeBean.getZonetype() == 2)) {
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnLampListener) {
                                                ((OnLampListener) listener).onLampColor(noticeBean, noticeBean.getHue());
                                            }
                                        }
                                    }
                                    break;
                                //饱和度
                                case 9:
                                    if ((noticeBean.getDeviceid() == 0x0210) && (noticeBean.getZonetype() == 1 || noticeBean.getZonetype() == 2)) {
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnLampListener) {
                                                ((OnLampListener) listener).onLampSaturability(noticeBean, noticeBean.getSat());
                                            }
                                        }
                                    }
                                    break;
                                //亮度
                                case 10:
                                    if (noticeBean.getDeviceid() == 0x0202) {  //窗帘电机
                                        for (int i = 0; i < mOnCurtainMotorListenerList.size(); i++) {
                                            mOnCurtainMotorListenerList.get(i).onCurtainMotorSwitchLevel(noticeBean.getUuid(), noticeBean.getBrightness());
                                        }
                                    } else if ((noticeBean.getDeviceid() == 0x0210) && (noticeBean.getZonetype() == 1)) {
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnLampListener) {
                                                ((OnLampListener) listener).onLampBrightness(noticeBean, noticeBean.getBrightness());
                                            }
                                        }
                                    }
                                    break;
                                //色温
                                case 11:
                                    if ((noticeBean.getDeviceid() == 0x0220) && (noticeBean.getZonetype() == 2)) {
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnLampListener) {
                                                ((OnLampListener) listener).onLampCT(noticeBean, noticeBean.getCt());
                                            }
                                        }
                                    }
                                    break;
                                //设备名称修改上报
                                case 12:
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                        // Writes a local operation-log entry marked not uploaded,
                                        // using epoch seconds for the time. The entry is saved
                                        // only when a user with home info exists and appType is 1.
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                deviceOperationList.add(new DeviceOperation().setAction("202").
                                                        setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(noticeBean.getBindid()).setDevicetype(noticeBean.getDevicetype()).setName(noticeBean.getName()).setUuid(noticeBean.getUuid())
                                                        .setUptime("" + System.currentTimeMillis() / 1000)
                                                        .setUpload(false)
                                                        .setExpand("修改设备名字"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                            }
                                        }
                                    }
                                    for (OnDevListener listener : devListListener) {
                                        listener.onDevInfoUpdateName(noticeBean.getUuid(), noticeBean.getName());
                                    }

                                    for (OnSensorListener listener : mOnSensorListListener) {
                                        listener.onDevInfoUpdateName(noticeBean.getUuid(), noticeBean.getName());
                                    }

                                    for (OnSwitchListener listener : switchListListener) {
                                        Log.e("DeviceApiRequest", "run:  开关 case 12:" + noticeBean.getName());
                                        listener.onDevInfoUpdateName(noticeBean.getUuid(), noticeBean.getName());
                                    }

                                    for (OnCurtainMotorListener listener : mOnCurtainMotorListenerList) {
                                        listener.onDevInfoUpdateName(noticeBean.getUuid(), noticeBean.getName());
                                    }
                                    break;
                                //转交用户数据处理
                                case 13:
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                    }
                                    ((TalvaTorUser) TalvaTorSdk.getUserInstance()).setData(new UserInfoNoticeResponse().setAction(133).setNoticeBean(noticeBean));
                                    break;
                                //网关升级上报
                                case 14:
                                    Log.e("DeviceApiRequest", "run: 网关升级上报");
                                    for (OnUpdateGatewayListener onUpdateGatewayListener : mOnUpdateGatewayListenerList) {
                                        // Only the first upgrade message is reported, once per
                                        // bean. The same listeners are called again from the
                                        // upgrade block after this loop when upGradeMessages is
                                        // present.
                                        onUpdateGatewayListener.onUpdateProgress(noticeResponse.getUpGradeMessages().get(0).getBindid(), noticeResponse.getUpGradeMessages().get(0).getUpgradeType(), noticeResponse.getUpGradeMessages().get(0).getUpgradeFeedback());
                                    }
                                    break;

                                //设备属性状态推送（按 cid / aid 分发）
                                case 2:
                                    Log.e("DeviceApiRequest", "noticeResponse.getCode() " + noticeBean.toString());
                                    if (noticeBean.getCid() == 0x0500 && noticeBean.getAid() == 0x80) {//门窗
                                        // The same parsed array feeds both the device listeners
                                        // and the sensor listeners below. Each listener gets its
                                        // own DeviceAlarmStatus instance.
                                        int[] data = FbDeviceUtils.HexString2Int(noticeBean.getValue());
                                        for (OnDevListener listener : devListListener) {
                                            listener.onAlarmStatusChanged(noticeBean, new DeviceAlarmStatus()
                                                    .setOpenStatus(data[0] + data[1] * 2)
                                                    .setTamperStatus(data[2])
                                                    .setVoltageStatus(data[3])
                                                    .setUptime(noticeBean.getUptime())
                                                    .setPushstring(noticeBean.getPushstring())
                                            );
                                        }
                                        for (OnSensorListener listener : mOnSensorListListener) {
                                            listener.onAlarmStatusChanged(noticeBean, new DeviceAlarmStatus()
                                                    .setOpenStatus(data[0] + data[1] * 2)
                                                    .setTamperStatus(data[2])
                                                    .setVoltageStatus(data[3])
                                                    .setUptime(noticeBean.getUptime())
                                                    .setPushstring(noticeBean.getPushstring())
                                            );
                                        }
                                    } else if (noticeBean.getCid() == 0x0001 && noticeBean.getAid() == 0x21) { //电池电量
                                        for (OnDevListener listener : devListListener) {
                                            // Battery level is the hex value halved with integer
                                            // division: "C8" (200) gives 100 and "C7" gives 99.
                                            listener.onEnergy(noticeBean, Integer.parseInt(noticeBean.getValue(), 16) / 2);
                                        }
                                        if (noticeBean.getDeviceid() == 10) {
                                            for (OnDoorLockListener listener : doorLockListListener) {
                                                listener.onEnergy(noticeBean, Integer.parseInt(noticeBean.getValue(), 16) / 2);
                                            }
                                        }
                                        if (noticeBean.getDevicetype().contains("402") || noticeBean.getDevicetype().contains("106")) {
                                            for (OnSensorListener listener : mOnSensorListListener) {
                                                listener.onEnergy(noticeBean, Integer.parseInt(noticeBean.getValue(), 16) / 2);
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0001 && noticeBean.getAid() == 0x3E) { //电压状态
                                        for (OnDevListener listener : devListListener) {
                                            listener.onVoltageStatus(noticeBean, noticeBean.getValue().equals("00000000"));
                                        }
                                        if (noticeBean.getDeviceid() == 10) {
                                            for (OnDoorLockListener onDoorLockListener : doorLockListListener) {
                                                onDoorLockListener.onVoltageStatus(noticeBean, noticeBean.getValue().equals("00000000"));
                                            }
                                        }
                                        if (noticeBean.getDeviceid() == 0x0402) {
                                            for (OnSensorListener onSensorListener : mOnSensorListListener) {
                                                onSensorListener.onVoltageStatus(noticeBean, noticeBean.getValue().equals("00000000"));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0101 && noticeBean.getAid() == 0xF0F5) { //门锁开锁结果
                                        // Only a value of exactly 26 hex characters goes on to the
                                        // unlock callback; any other length skips this notice and
                                        // moves to the next bean. The result byte is read from
                                        // characters 6..8, so shorter values would throw.
                                        if (noticeBean.getValue().length() == 6 || noticeBean.getValue().length() != 26) {
                                            continue;
                                        }
                                        for (OnDoorLockListener listener : doorLockListListener) {
                                            listener.onUnlockResult(noticeBean, Integer.parseInt(noticeBean.getValue().substring(6, 8), 16), noticeBean.getPushstring(), noticeBean.getUptime());
                                        }
                                    } else if (noticeBean.getCid() == 0x0101 && noticeBean.getAid() == 0) { //门锁状态
                                        for (OnDoorLockListener listener : doorLockListListener) {
                                            listener.onLockStatus(noticeBean, Integer.parseInt(noticeBean.getValue(), 16), noticeBean.getUptime());
                                        }
                                    } else if (noticeBean.getCid() == 0x0009 && noticeBean.getAid() == 0xF0F5) { //门锁告警推送
                                        if (noticeBean.getValue().length() >= 10) {
                                            for (OnDoorLockListener listener : doorLockListListener) {
                                                listener.onLockAlarm(noticeBean, Integer.parseInt(noticeBean.getValue().substring(4, 6), 16), noticeBean.getPushstring(), noticeBean.getUptime());
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x000A && noticeBean.getAid() == 0) {//门锁时间
                                        for (OnDoorLockListener listener : doorLockListListener) {
                                            listener.onDate(noticeBean, Long.parseLong(noticeBean.getValue(), 16), noticeBean.getUptime());
                                        }
                                    } else if (noticeBean.getCid() == 0 && noticeBean.getAid() == 0x0012) { //门锁激活状态
                                        for (OnDoorLockListener listener : doorLockListListener) {
                                            listener.onLockActivationStatus(noticeBean, Integer.parseInt(noticeBean.getValue(), 16));
                                        }
                                    } else if (noticeBean.getCid() == 0x0006 && noticeBean.getAid() == 0) {//开关状态

                                        // These device ids go to the generic switch listeners with
                                        // the hex on/off value. Air-conditioner and curtain ids
                                        // are handled in the branches that follow.
                                        if (noticeBean.getDeviceid() == 0x02 || noticeBean.getDeviceid() == 0x03 || noticeBean.getDeviceid() == 0x04 ||
                                                noticeBean.getDeviceid() == 0x09 || noticeBean.getDeviceid() == 0x51 || noticeBean.getDeviceid() == 0x100 ||
                                                noticeBean.getDeviceid() == 0x101 || noticeBean.getDeviceid() == 0x200 || noticeBean.getDeviceid() == 0x220 ||
                                                noticeBean.getDeviceid() == 0x210) {

                                            for (OnSwitchListener listener : switchListListener) {
                                                listener.onSwitchStatusChanged(noticeBean, Integer.parseInt(noticeBean.getValue(), 16));
                                            }
                                        } else if ((noticeBean.getDeviceid() == 0x0340) && (noticeBean.getZonetype() == 3 || noticeBean.getZonetype() == 0xFF)
                                                || (noticeBean.getDeviceid() == 0x0320) && (noticeBean.getZonetype() == 1 || noticeBean.getZonetype() == 0xFF)
                                                || (noticeBean.getDeviceid() == 0x0301) && (noticeBean.getZonetype() == 1 || noticeBean.getZonetype() == 0xFF)) {//空调
                                            if (mOnDeviceResultCallback != null) {
                                                mHandler.removeCallbacks(runnableCallback);
                                                mOnDeviceResultCallback.onSuccess("success");
                                                mOnDeviceResultCallback = null;
                                            }
                                            for (OnSwitchListener listener : switchListListener) {
                                                if (listener instanceof OnCentralAirConditionerListener) {
                                                    ((OnCentralAirConditionerListener) listener).onStatus(noticeBeanList);
                                                }
                                            }
                                        }
                                        //窗帘电机
                                        else if (noticeBean.getDeviceid() == 0x0202) {
                                            if (mOnDeviceResultCallback != null) {
                                                mHandler.removeCallbacks(runnableCallback);
                                                mOnDeviceResultCallback.onSuccess("success");
                                                mOnDeviceResultCallback = null;
                                            }
                                            for (int i = 0; i < mOnCurtainMotorListenerList.size(); i++) {
                                                // Curtain switch values are parsed as decimal here,
                                                // unlike the hex parsing used for other switches.
                                                mOnCurtainMotorListenerList.get(i).onSwitchStatusChanged(noticeBean, Integer.parseInt(noticeBean.getValue()));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0 && noticeBean.getAid() == 0x400A) {
                                        if (noticeBean.getDeviceid() == 0x0163 && (noticeBean.getZonetype() == 1 || noticeBean.getZonetype() == 0xFF)) {//红外宝
                                            // A value containing "aaaa" is reported as a
                                            // successful code upload in addition to the prefix
                                            // dispatch that follows.
                                            if (noticeBean.getValue().contains("aaaa")) {
                                                for (OnIRepeaterListener listener : mOnIRepeaterListener) {
                                                    Log.e("DeviceApiRequest", "run: 红外宝码库上传");
                                                    listener.onUpdateCode(noticeBean.getUuid(), "success");
                                                }
                                            }
                                            // The first byte of the value selects the report kind.
                                            // Substring(0, 2) throws on values shorter than two
                                            // characters, and that exception aborts the remaining
                                            // beans.
                                            switch (noticeBean.getValue().substring(0, 2)) {
                                                case "0a":  //版本上报
                                                    // A version report needs at least 22 characters, and
                                                    // the version itself is taken from characters 8..20.
                                                    if (noticeBean.getValue().length() >= 22) {
                                                        for (OnIRepeaterListener listener : mOnIRepeaterListener) {
                                                            listener.onIRepeaterVer(noticeBean.getUuid(), noticeBean.getValue().substring(8, 20));
                                                        }
                                                        if (mOnDeviceResultCallback != null) {
                                                            Log.e("DeviceApiRequest", "onIRepeaterVer: 上报" + mOnDeviceResultCallback);
                                                            mHandler.removeCallbacks(runnableCallback);
                                                            mOnDeviceResultCallback.onSuccess(noticeBean.getValue().substring(8, 20));
                                                            mOnDeviceResultCallback = null;
                                                        }
                                                    }
                                                    break;
                                                case "0e":  //配对结果
                                                    for (OnIRepeaterListener listener : mOnIRepeaterListener) {
                                                        listener.onMatchingResult(noticeBean.getUuid(),
                                                                Integer.parseInt(noticeBean.getValue().substring(26, 28), 16),
                                                                Integer.parseInt(noticeBean.getValue().substring(24, 26), 16));
                                                    }
                                                    break;
                                                case "0f":  //控制键值
                                                    for (OnIRepeaterListener listener : mOnIRepeaterListener) {
                                                        listener.onControlKey(noticeBean.getUuid(),
                                                                Integer.parseInt(noticeBean.getValue().substring(24, 26), 16),
                                                                Integer.parseInt(noticeBean.getValue().substring(28, 30) + noticeBean.getValue().substring(26, 28), 16));
                                                    }
                                                    break;
                                                case "0d":  //保存码库上报
                                                    for (OnIRepeaterListener listener : mOnIRepeaterListener) {
                                                        listener.onSaveCodeLibraryReport(noticeBean.getUuid(), Integer.parseInt(noticeBean.getValue().substring(24, 26), 16));
                                                    }
                                                    break;
                                                case "10":  //学习上报
                                                    for (OnIRepeaterListener listener : mOnIRepeaterListener) {
                                                        listener.onStudyReport(noticeBean.getUuid(),
                                                                Integer.parseInt(noticeBean.getValue().substring(24, 26), 16),
                                                                Integer.parseInt(noticeBean.getValue().substring(28, 30) + noticeBean.getValue().substring(26, 28), 16),
                                                                Integer.parseInt(noticeBean.getValue().substring(30, 32), 16));
                                                    }
                                                    break;
                                            }
                                            //码组查询
                                            if (noticeBean.getValue().length() == 44) {
                                                Log.e("DeviceApiRequest", "run: 码组查询的上报值" + noticeBean.getValue());
                                                if (noticeBean.getValue().contains("8400")) {
                                                    for (OnIRepeaterListener listener : mOnIRepeaterListener) {
                                                        listener.onCodeBlock(noticeBean.getUuid(), noticeBean.getValue().substring(noticeBean.getValue().indexOf("8400") + 4, noticeBean.getValue().indexOf("8400") + 18));
                                                        Log.e("DeviceApiRequest", "run: 码组查询的上报值=========" + noticeBean.getValue().substring(noticeBean.getValue().indexOf("8400"), noticeBean.getValue().indexOf("8400") + 18));
                                                    }
                                                }
                                            }
                                        } else if ((noticeBean.getDeviceid() == 0x0320) && (noticeBean.getZonetype() == 1) || (noticeBean.getDeviceid() == 0x0340) && (noticeBean.getZonetype() == 3)) {
                                            for (OnSwitchListener listener : switchListListener) {
                                                if (listener instanceof OnCentralAirConditionerListener) {
                                                    ((OnCentralAirConditionerListener) listener).onDeviceSize(noticeBean);
                                                }
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0201 && noticeBean.getAid() == 0x000A) {  //晾衣架照明状态
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnDryingRackListener) {
                                                ((OnDryingRackListener) listener).lightingStatusNotification(noticeBean, Integer.parseInt(noticeBean.getValue(), 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0201 && noticeBean.getAid() == 0x000B) {  //消毒状态
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnDryingRackListener) {
                                                ((OnDryingRackListener) listener).disinfectionStatusNotification(noticeBean, Integer.parseInt(noticeBean.getValue(), 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0201 && noticeBean.getAid() == 0x000C) {  //消毒剩余时间
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnDryingRackListener) {
                                                ((OnDryingRackListener) listener).disinfectionStateRemainingTime(noticeBean, Integer.parseInt(noticeBean.getValue(), 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0201 && noticeBean.getAid() == 0x000D) {  //工作状态
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnDryingRackListener) {
                                                ((OnDryingRackListener) listener).workStatusNotification(noticeBean, Integer.parseInt(noticeBean.getValue(), 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0202 && noticeBean.getAid() == 0x0002) {  //烘干状态
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnDryingRackListener) {
                                                ((OnDryingRackListener) listener).dryingStatusNotification(noticeBean, Integer.parseInt(noticeBean.getValue(), 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0202 && noticeBean.getAid() == 0x0003) {  //风干状态
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnDryingRackListener) {
                                                ((OnDryingRackListener) listener).airDriedStatusNotification(noticeBean, Integer.parseInt(noticeBean.getValue(), 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0202 && noticeBean.getAid() == 0x0004) {  //烘干剩余时间
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnDryingRackListener) {
                                                ((OnDryingRackListener) listener).dryingStateRemainingTime(noticeBean, Integer.parseInt(noticeBean.getValue(), 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0202 && noticeBean.getAid() == 0x0005) {  //风干剩余时间
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnDryingRackListener) {
                                                ((OnDryingRackListener) listener).airDriedStateRemainingTime(noticeBean, Integer.parseInt(noticeBean.getValue(), 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0201 && noticeBean.getAid() == 0) {  //空调室内温度
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnCentralAirConditionerListener) {
                                                ((OnCentralAirConditionerListener) listener).onLocalTemperature(noticeBeanList);
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0201 && noticeBean.getAid() == 0x0011) {  //空调设定温度
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnCentralAirConditionerListener) {
                                                ((OnCentralAirConditionerListener) listener).onTemp(noticeBeanList);
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0201 && noticeBean.getAid() == 0x001C) {  //空调模式
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnCentralAirConditionerListener) {
                                                ((OnCentralAirConditionerListener) listener).onMode(noticeBeanList);
                                            }
                                        }
                                    } else if ((noticeBean.getCid() == 0x0201 || noticeBean.getCid() == 0x0202 || noticeBean.getCid() == 0x0006) && noticeBean.getAid() == 0x400B) {
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnCentralAirConditionerListener) {
                                                ((OnCentralAirConditionerListener) listener).onIndex(noticeBean);
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0202 && noticeBean.getAid() == 0) {  //风速
                                        if ((noticeBean.getDeviceid() == 0x0320) && (noticeBean.getZonetype() == 1 || noticeBean.getZonetype() == 0xFF)
                                                || (noticeBean.getDeviceid() == 0x0340) && (noticeBean.getZonetype() == 3 || noticeBean.getZonetype() == 0xFF)
                                                || (noticeBean.getDeviceid() == 0x0301) && (noticeBean.getZonetype() == 1)
                                                || (noticeBean.getDeviceid() == 0x0303) && (noticeBean.getZonetype() == 1)) {
                                            for (OnSwitchListener onSwitchListener : switchListListener) {
                                                // A fresh-air panel listener gets the current bean
                                                // and the parsed speed. An air-conditioner listener
                                                // gets the whole list instead. A listener that
                                                // implements both is handled as a fresh-air panel
                                                // only.
                                                if (onSwitchListener instanceof OnFreshAirPanelSwitchListener) {
                                                    ((OnFreshAirPanelSwitchListener) onSwitchListener).OnSpeed(noticeBean, Integer.parseInt(noticeBean.getValue(), 16));
                                                } else if (onSwitchListener instanceof OnCentralAirConditionerListener) {
                                                    ((OnCentralAirConditionerListener) onSwitchListener).onSpeed(noticeBeanList);
                                                }
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0008 && noticeBean.getAid() == 0) {  //窗帘电机开合度
                                        // Only devices 0x0202 and 0x0200 report an opening level.
                                        // Any other device skips to the next bean.
                                        if (noticeBean.getDeviceid() != 0x0202 && noticeBean.getDeviceid() != 0x0200) {
                                            continue;
                                        }
                                        for (int i = 0; i < mOnCurtainMotorListenerList.size(); i++) {
                                            mOnCurtainMotorListenerList.get(i).onCurtainMotorSwitchLevel(noticeBean.getUuid(), Integer.parseInt(noticeBean.getValue(), 16));
                                        }
                                    } else if (noticeBean.getCid() == 0xF0F0 && noticeBean.getAid() == 0xF0F0) { //设备联动状态
                                        Log.e("DeviceApiRequest", "noticeBean....onTrigger: " + devListListener.size() + "..." + devListListener + "..." + noticeBean.toString());
                                        for (OnDevListener listener : devListListener) {
                                            Log.e("DeviceApiRequest", "noticeBean....onTrigger: " + noticeBean.toString());
                                            listener.onTrigger(noticeBean);
                                        }
                                    } else if (noticeBean.getCid() == 0x0702 && noticeBean.getAid() == 0) {
                                        if (noticeBean.getDeviceid() == 0x53 && noticeBean.getZonetype() == 0x0102) {  //水表
                                            for (OnSwitchListener listener : switchListListener) {
                                                if (listener instanceof OnWaterMeterDevListener) {
                                                    //按字节倒序（小端）
                                                    String hexValue = "";
                                                    // Reverses the byte order of the hex string
                                                    // (little-endian to big-endian): "3412" becomes
                                                    // "1234". Two characters are taken per step, so an
                                                    // odd trailing character is dropped.
                                                    for (int i = 0; i < noticeBean.getValue().length() / 2; i++) {
                                                        hexValue = noticeBean.getValue().substring(i * 2, i * 2 + 2) + hexValue;
                                                    }
                                                    ((OnWaterMeterDevListener) listener).onWaterResult(noticeBean, (int) (Long.parseLong(hexValue, 16) / 100.0));
                                                }
                                            }
                                        } else if (noticeBean.getDeviceid() == 0x53 && noticeBean.getZonetype() == 0 || noticeBean.getDeviceid() == 0x51 && noticeBean.getZonetype() == 1) {  //电表电量
                                            for (OnSwitchListener listener : switchListListener) {
                                                if (listener instanceof OnElectricMeterDevListener) {
                                                    String hexValue = "";
                                                    for (int i = 0; i < noticeBean.getValue().length() / 2; i++) {
                                                        hexValue = noticeBean.getValue().substring(i * 2, i * 2 + 2) + hexValue;
                                                    }
                                                    Log.e("DeviceApiRequest", "run: 电表电量上报value..." + hexValue);
                                                    ((OnElectricMeterDevListener) listener).onElectricValue(noticeBean, Long.parseLong(hexValue, 16));
                                                }
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0B04 && noticeBean.getAid() == 0x050B) {  //功率
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnElectricMeterDevListener) {
                                                String hexValue = "";
                                                for (int i = 0; i < noticeBean.getValue().length() / 2; i++) {
                                                    hexValue = noticeBean.getValue().substring(i * 2, i * 2 + 2) + hexValue;
                                                }
                                                ((OnElectricMeterDevListener) listener).onPowerValue(noticeBean, Long.parseLong(hexValue, 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0400 && noticeBean.getAid() == 0) {  //光照度
                                        if (noticeBean.getDeviceid() == 0x0106 && noticeBean.getZonetype() == 1) {
                                            for (OnSensorListener listener : mOnSensorListListener) {
                                                if (listener instanceof OnLightSensorListener) {
                                                    String hexValue = "";
                                                    for (int i = 0; i < noticeBean.getValue().length() / 2; i++) {
                                                        hexValue = noticeBean.getValue().substring(i * 2, i * 2 + 2) + hexValue;
                                                    }
                                                    ((OnLightSensorListener) listener).onIlluminance(noticeBean, Integer.parseInt(hexValue, 16));
                                                }
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0402 && noticeBean.getAid() == 0) {  //温度
                                        // Temperature is only dispatched for devices 0x0302 and
                                        // 0x0309. Other devices continue with the next bean.
                                        if (noticeBean.getDeviceid() != 0x0302 && noticeBean.getDeviceid() != 0x0309) {
                                            continue;
                                        }
                                        for (OnSensorListener listener : mOnSensorListListener) {
                                            if (listener != null) {
                                                String hexValue = "";
                                                for (int i = 0; i < noticeBean.getValue().length() / 2; i++) {
                                                    hexValue = noticeBean.getValue().substring(i * 2, i * 2 + 2) + hexValue;
                                                }
                                                Log.e("DeviceApiRequest", "mOnSensorListListener: " + Float.parseFloat(df.format(Integer.parseInt(hexValue, 16) / 100.0)));
                                                // The reversed hex is read as an int, divided by 100
                                                // and rounded to two decimals through df. For
                                                // example, 0x0992 (2450) gives 24.50. A value over 8
                                                // hex digits overflows Integer.parseInt and lands in
                                                // the outer catch.
                                                listener.onTemp(noticeBean, Float.parseFloat(df.format(Integer.parseInt(hexValue, 16) / 100.0)));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0405 && noticeBean.getAid() == 0) {  //湿度 / 光照度
                                        // Device 0x0106 in zone 1 reports illuminance on this
                                        // cluster. The break leaves the switch after this bean, so
                                        // the humidity handling below is skipped for it.
                                        if (noticeBean.getDeviceid() == 0x0106 && noticeBean.getZonetype() == 1) {
                                            for (OnSensorListener listener : mOnSensorListListener) {
                                                if (listener instanceof OnLightSensorListener) {
                                                    String hexValue = "";
                                                    for (int i = 0; i < noticeBean.getValue().length() / 2; i++) {
                                                        hexValue = noticeBean.getValue().substring(i * 2, i * 2 + 2) + hexValue;
                                                    }
                                                    ((OnLightSensorListener) listener).onIlluminance(noticeBean, Integer.parseInt(hexValue, 16));
                                                }
                                            }
                                            break;
                                        }
                                        // Humidity is accepted only from devices 0x0302 and
                                        // 0x0309.
                                        if (noticeBean.getDeviceid() != 0x0302 && noticeBean.getDeviceid() != 0x0309) {
                                            continue;
                                        }
                                        for (OnSensorListener listener : mOnSensorListListener) {
                                            if (listener != null) {
                                                String hexValue = "";
                                                for (int i = 0; i < noticeBean.getValue().length() / 2; i++) {
                                                    hexValue = noticeBean.getValue().substring(i * 2, i * 2 + 2) + hexValue;
                                                }
                                                // Uses the same scaling as temperature: the reversed
                                                // hex divided by 100 and kept to two decimals, so
                                                // 0x1770 (6000) gives 60.0.
                                                listener.onHumidity(noticeBean, Float.parseFloat(df.format(Integer.parseInt(hexValue, 16) / 100.0)));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0 && noticeBean.getAid() == 0x400E) {  //防冻状态
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnCentralAirConditionerListener) {
                                                ((OnCentralAirConditionerListener) listener).onAntifreezeStatus(noticeBean);
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0702 && noticeBean.getAid() == 0x0301) {  //电量乘数
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnElectricMeterDevListener) {
                                                String hexValue = "";
                                                for (int i = 0; i < noticeBean.getValue().length() / 2; i++) {
                                                    hexValue = noticeBean.getValue().substring(i * 2, i * 2 + 2) + hexValue;
                                                }
                                                Log.e("DeviceApiRequest", "run: 电量乘数上报value..." + hexValue);
                                                ((OnElectricMeterDevListener) listener).onElectricMultiplier(noticeBean, Long.parseLong(hexValue, 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0702 && noticeBean.getAid() == 0x0302) {  //电量除数
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnElectricMeterDevListener) {
                                                String hexValue = "";
                                                for (int i = 0; i < noticeBean.getValue().length() / 2; i++) {
                                                    hexValue = noticeBean.getValue().substring(i * 2, i * 2 + 2) + hexValue;
                                                }
                                                Log.e("DeviceApiRequest", "run: 电量率除数上报value..." + hexValue);
                                                ((OnElectricMeterDevListener) listener).onElectricDivisor(noticeBean, Long.parseLong(hexValue, 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0B04 && noticeBean.getAid() == 0x0604) {  //功率乘数
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnElectricMeterDevListener) {
                                                String hexValue = "";
                                                for (int i = 0; i < noticeBean.getValue().length() / 2; i++) {
                                                    hexValue = noticeBean.getValue().substring(i * 2, i * 2 + 2) + hexValue;
                                                }
                                                Log.e("DeviceApiRequest", "run: 功率乘数上报value..." + hexValue);
                                                ((OnElectricMeterDevListener) listener).onPowerMultiplier(noticeBean, Long.parseLong(hexValue, 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0B04 && noticeBean.getAid() == 0x0605) {  //功率除数
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnElectricMeterDevListener) {
                                                String hexValue = "";
                                                for (int i = 0; i < noticeBean.getValue().length() / 2; i++) {
                                                    hexValue = noticeBean.getValue().substring(i * 2, i * 2 + 2) + hexValue;
                                                }
                                                Log.e("DeviceApiRequest", "run: 功率除数上报value..." + hexValue);
                                                ((OnElectricMeterDevListener) listener).onPowerDivisor(noticeBean, Long.parseLong(hexValue, 16));
                                            }
                                        }
                                    }
                                    break;
                            }
                        }

                    }
                    // This is the second path for code 14. It runs even when no device list was
                    // present, so upgrade reports that carry only upGradeMessages still reach the
                    // listeners.
                    if (noticeResponse != null && noticeResponse.getUpGradeMessages() != null && (noticeResponse.getCode() == 14)) {  //网关升级信息
                        Log.e("DeviceApiRequest", "run: " + noticeResponse.getUpGradeMessages().size());
                        Log.e("DeviceApiRequest", "run: 网关升级上报");
                        for (OnUpdateGatewayListener onUpdateGatewayListener : mOnUpdateGatewayListenerList) {
                            onUpdateGatewayListener.onUpdateProgress(noticeResponse.getUpGradeMessages().get(0).getBindid(), noticeResponse.getUpGradeMessages().get(0).getUpgradeType(), noticeResponse.getUpGradeMessages().get(0).getUpgradeFeedback());
                        }
                    }
                    if (noticeResponse != null && noticeResponse.getSceneMessages() != null) {  //场景信息

                        // Only the first scene message is iterated, and each scene in it triggers
                        // the listeners with the full scene list.
                        for (SceneBean sceneBean : noticeResponse.getSceneMessages().get(0).getScenes()) {
                            switch (noticeResponse.getCode()) {
                                case 21:// 添加场景
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                deviceOperationList.add(new DeviceOperation().setAction("6031").
                                                        setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                        .setDevicetype("0")
                                                        .setName(sceneBean.getSceneName()).setUuid("0")
                                                        .setUptime("" + System.currentTimeMillis() / 1000)
                                                        .setUpload(false)
                                                        .setExpand("创建场景"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                            }
                                        }
                                    }
                                    // The first block already clears the callback when it is
                                    // present, so this block only acts when the first one did not.
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                    }
                                    for (OnSceneListener onSceneListener : mOnSceneListenerList) {
                                        onSceneListener.onCreateOrUpdateScene(noticeResponse.getSceneMessages().get(0).getScenes());
                                    }
                                    break;
                                case 22: //删除场景或场景成员
                                    for (OnSceneListener listener : mOnSceneListenerList) {
                                        // A scene without a members list produces no callback and
                                        // no listener call.
                                        if (sceneBean.getSceneMembers() != null) {
                                            if (mOnDeviceResultCallback != null) {
                                                mHandler.removeCallbacks(runnableCallback);
                                                mOnDeviceResultCallback.onSuccess("success");
                                                mOnDeviceResultCallback = null;
                                            }
                                            // A first member uid equal to "16777215" marks
                                            // deletion of the whole scene. Any other uid is
                                            // treated as deletion of members.
                                            if (sceneBean.getSceneMembers().get(0).getDeviceuid().equals("16777215")) {//删除场景
                                                if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                                    if (appType == 1) {
                                                        List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                        deviceOperationList.add(new DeviceOperation().setAction("6051").
                                                                setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                                .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                        setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                                .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                                .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                                .setName(sceneBean.getSceneName())
                                                                .setUptime("" + System.currentTimeMillis() / 1000)
                                                                .setUpload(false)
                                                                .setExpand("删除场景"));
                                                        FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                                    }
                                                }
                                                listener.onDeleteScene(noticeResponse.getSceneMessages().get(0).getScenes());
                                            } else {  //删除场景成员
                                                listener.onDeleteSceneMember(noticeResponse.getSceneMessages().get(0).getScenes());
                                            }
                                        }
                                    }
                                    break;
                                case 23: // 更新场景信息
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                deviceOperationList.add(new DeviceOperation().setAction("606").
                                                        setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                        .setName(sceneBean.getSceneName())
                                                        .setUptime("" + System.currentTimeMillis() / 1000)
                                                        .setUpload(false)
                                                        .setExpand("修改场景名字"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                            }
                                        }
                                    }
                                    for (OnSceneListener onSceneListener : mOnSceneListenerList) {
                                        onSceneListener.onUpdateSceneName(noticeResponse.getSceneMessages().get(0).getScenes());
                                    }
                                    break;
                            }
                        }
                    }
                    if (noticeResponse != null && noticeResponse.getTaskMessages() != null) {  //任务信息

                        for (TaskBean taskBean : noticeResponse.getTaskMessages().get(0).getTasks()) {
                            switch (noticeResponse.getCode()) {
                                case 26: //删除任务
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                deviceOperationList.add(new DeviceOperation().setAction("618").
                                                        setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                        .setName(taskBean.getTaskName())
                                                        .setUptime("" + System.currentTimeMillis() / 1000)
                                                        .setUpload(false)
                                                        .setExpand("删除任务"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                            }
                                        }
                                    }
                                    for (OnTaskListener onTaskListener : mOnTaskListener) {
                                        onTaskListener.onDeleteTask(noticeResponse.getTaskMessages().get(0).getTasks());
                                    }
                                    break;
                                case 25: //创建或修改任务
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                deviceOperationList.add(new DeviceOperation().setAction("6151").
                                                        setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                        .setName(taskBean.getTaskName())
                                                        .setUptime("" + System.currentTimeMillis() / 1000)
                                                        .setUpload(false)
                                                        .setExpand("创建任务"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                            }
                                        }
                                    }
                                    // Only one of the two blocks can run, because the first one
                                    // clears the callback. As a result, a pending request is
                                    // always logged as "6151" and never as "6152".
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                deviceOperationList.add(new DeviceOperation().setAction("6152").
                                                        setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                        .setName(taskBean.getTaskName())
                                                        .setUptime("" + System.currentTimeMillis() / 1000)
                                                        .setUpload(false)
                                                        .setExpand("修改任务"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                            }
                                        }
                                    }
                                    for (OnTaskListener onTaskListener : mOnTaskListener) {
                                        onTaskListener.onAddTask(noticeResponse.getTaskMessages().get(0).getTasks());
                                    }

                                    break;
                            }
                        }
                    }

                    if (noticeResponse != null && noticeResponse.getTimerMessages() != null) {  //定时任务信息
                        for (TimerTaskBean timerTaskBean : noticeResponse.getTimerMessages()) {
                            switch (noticeResponse.getCode()) {
                                case 30: //删除定时任务
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        // A task id of 0 in the first timer entry is reported as
                                        // failure and gets no log entry. In both cases the
                                        // callback is cleared afterwards.
                                        if (noticeResponse.getTimerMessages().get(0).getTimertasks().get(0).getTaskID() == 0) {
                                            mOnDeviceResultCallback.onError(String.valueOf(0), "请求执行失败");
                                        } else {
                                            mOnDeviceResultCallback.onSuccess("success");
                                            if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                                if (appType == 1) {
                                                    List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                    deviceOperationList.add(new DeviceOperation().setAction("623").
                                                            setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                            .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                    setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                            .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                            .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                            .setName("定时")
                                                            .setUptime("" + System.currentTimeMillis() / 1000)
                                                            .setUpload(false)
                                                            .setExpand("删除定时任务"));
                                                    FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                                }
                                            }
                                        }
                                        mOnDeviceResultCallback = null;
                                    }
                                    for (OnTimerTaskListener onTimerTaskListener : mOnTimerTaskListener) {
                                        onTimerTaskListener.onDeleteTask(noticeResponse.getTimerMessages());
                                    }
                                    break;
                                case 29: //创建或更新定时任务
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                deviceOperationList.add(new DeviceOperation().setAction("620").
                                                        setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                        .setName("定时")
                                                        .setUptime("" + System.currentTimeMillis() / 1000)
                                                        .setUpload(false)
                                                        .setExpand("创建定时任务"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                            }
                                        }
                                    }
                                    // This is reached only when the block above found no pending
                                    // callback, so "624" is never written while "620" can be.
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                deviceOperationList.add(new DeviceOperation().setAction("624").
                                                        setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                        .setName("定时")
                                                        .setUptime("" + System.currentTimeMillis() / 1000)
                                                        .setUpload(false)
                                                        .setExpand("更新定时任务"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                            }
                                        }
                                    }
                                    for (OnTimerTaskListener onTimerTaskListener : mOnTimerTaskListener) {
                                        onTimerTaskListener.onAddTimerTask(noticeResponse.getTimerMessages());
                                    }

                                    break;
                            }
                        }
                    }

                    if (noticeResponse != null && noticeResponse.getGroupMessages() != null) {  //群组信息
                        for (GroupBean groupBean : noticeResponse.getGroupMessages().get(0).getGroups()) {
                            switch (noticeResponse.getCode()) {
                                case 17:
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                deviceOperationList.add(new DeviceOperation().setAction("6081").
                                                        setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                        .setName(noticeResponse.getGroupMessages().get(0).getGroups().get(0).getGroupName())
                                                        .setUptime("" + System.currentTimeMillis() / 1000)
                                                        .setUpload(false)
                                                        .setExpand("创建组"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                            }
                                        }
                                    }
                                    for (OnGroupListener onGroupListener : mOnGroupListenerList) {
                                        onGroupListener.onAddGroup(noticeResponse.getGroupMessages().get(0).getGroups());
                                    }
                                    break;
                                case 18:
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        // Unlike the other cases, this one leaves
                                        // mOnDeviceResultCallback set after reporting success.
                                        mOnDeviceResultCallback.onSuccess("success");
                                    }
                                    for (OnGroupListener onGroupListener : mOnGroupListenerList) {

                                        // With members present and a first uid other than
                                        // "16777215", the report is a member deletion. Otherwise
                                        // it is a group deletion.
                                        if (groupBean.getGroupMembers() != null && (groupBean.getGroupMembers() == null || !groupBean.getGroupMembers().get(0).getDeviceuid().equals("16777215"))) {
                                            onGroupListener.onDeleteGroupMember(noticeResponse.getGroupMessages().get(0).getGroups());
                                        } else {
                                            onGroupListener.onDeleteGroup(noticeResponse.getGroupMessages().get(0).getGroups());
                                        }
                                    }
                                    break;
                                case 19:
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                deviceOperationList.add(new DeviceOperation().setAction("611").
                                                        setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                        .setName(noticeResponse.getGroupMessages().get(0).getGroups().get(0).getGroupName())
                                                        .setUptime("" + System.currentTimeMillis() / 1000)
                                                        .setUpload(false)
                                                        .setExpand("修改组名称"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                            }
                                        }
                                    }
                                    for (OnGroupListener onGroupListener : mOnGroupListenerList) {
                                        onGroupListener.onUpdateGroupName(noticeResponse.getGroupMessages().get(0).getGroups());
                                    }
                                    break;
                            }
                        }
                    }

                    if (noticeResponse != null && noticeResponse.getGateway() != null) {  //网关状态
                        switch (noticeResponse.getCode()) {
                            case 15:
                                for (OnDevListener devListener : devListListener) {
                                    devListener.onGatewayStatus(noticeResponse.getGateway().get(0));
                                }
                                // The real-time status request is answered with the first
                                // gateway's online value. The cached gateway data is updated
                                // before the answer is sent.
                                if (mOnRealTimeGatewayStatusCallback != null) {
                                    if (TalvaTorDevice.getInstance().getGatewayData() != null) {
                                        GatewayResponse gatewayResponse1 = TalvaTorDevice.getInstance().getGatewayData();
                                        gatewayResponse1.setGateway(noticeResponse.getGateway());
                                        TalvaTorDevice.getInstance().saveGatewayData(gatewayResponse1);
                                    }
                                    mHandler.removeCallbacks(myRealTimeGatewayStatusRunnable);
                                    mOnRealTimeGatewayStatusCallback.onSuccess(noticeResponse.getGateway().get(0).getOnline() + "");
                                    mOnRealTimeGatewayStatusCallback = null;
                                }
                                break;
                            case 32:
                                for (OnDevListener devListener : devListListener) {
                                    devListener.onGatewayStatus(noticeResponse.getGateway().get(0));
                                }
                                break;
                        }
                    }

                    if (noticeResponse != null && noticeResponse.getDenfenses() != null && noticeResponse.getCode() == 33) {  //防区上报
                        if (mOnDeviceResultCallback != null) {
                            // The callback is cleared without a success call and without removing
                            // its timeout runnable.
                            mOnDeviceResultCallback = null;
                            if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                if (appType == 1) {
                                    List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                    // The action code is "626" followed by the first defence's
                                    // status.
                                    deviceOperationList.add(new DeviceOperation().setAction("626" + noticeResponse.getDenfenses().get(0).getDefensestatus()).
                                            setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                            .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                    setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                            .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                            .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                            .setName("防区")
                                            .setUptime("" + System.currentTimeMillis() / 1000)
                                            .setUpload(false)
                                            .setExpand("防区"));
                                    FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                }
                            }
                        }
                        for (OnDefenceListener defenceListener : mOnDefenceListenerList) {
                            defenceListener.onDefenseStatus(noticeResponse.getDenfenses().get(0).getId(), noticeResponse.getDenfenses().get(0).getDefensestatus());
                        }
                    }

                } catch (Exception e) {
                    // Any parse or index error inside the handler ends processing of this payload.
                    // Listeners already called keep their effects.
                    Log.e("DeviceApiRequest", "disposeNoticeData_error: " + e.getMessage());
                }
            }
        });
    }
}
