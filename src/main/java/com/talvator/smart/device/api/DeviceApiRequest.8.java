package com.talvator.smart.device.api;
import android.support.annotation.NonNull;
import android.util.Log;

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
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.bean.IRepeaterDeviceBean;
import com.talvator.smart.device.bean.request.DeviceRequestBean;
import com.talvator.smart.device.bean.response.GroupResponse;
import com.talvator.smart.device.bean.response.IRepeaterCodeBlockResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnGroupCallback;
import com.talvator.smart.device.callback.OnIRepeaterCodeBlockCallback;
import com.talvator.smart.device.listener.OnGroupListener;
import com.talvator.smart.device.listener.OnIRepeaterListener;
import com.talvator.smart.sdk.api.ApiDeviceUrl;
import com.talvator.smart.user.TalvaTorUser;
import com.talvator.smart.user.bean.bean.DeviceOperation;
import com.talvator.smart.utils.FbSPUtils;
import java.util.ArrayList;
import java.util.List;

public class DeviceApiRequest extends Base implements GatewayIF, LockHomeIF, DoorMagneticIF, SwitchDeviceIF,
        InfraredRepeaterIF, GroupIF, SceneIF,
        TaskIF, TimerTaskIF, CentralAirConditionersIF, CurtainMotorDevIF,
        PushIF, DefenceAreaIF, PMDevIF, ElectricMeterDevIF, ColorAmbianceLampDevIF, CCTLampDevIF
        , LampDevIF, ElectricClothesAirerIF, AcoustoOpticAlarmIF, InfraredCodeDatabaseUpdateRelatedIF, MeteringSocketDevIF, ThermostatDevIF, DryingRackIF, GetDeviceStandardBatteryIF, CameraIF {
    /**
     * Supplies the credentials copied into each request; it is read at send time, so later changes
     * affect only later requests.
     */
    GatewayParam mGatewayParam;
    /**
     * Static, so listeners are shared by every DeviceApiRequest instance. An ArrayList allows the
     * same listener to be added twice; remove drops only one occurrence.
     */
    static List<OnIRepeaterListener> mOnIRepeaterListener = new ArrayList<>();
    /**
     * 匹配关键码（代码239）
     */
    @Override
    public void startIRepeaterMatching(IRepeaterDeviceBean iRepeaterDeviceBean, OnDeviceResultCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> list = new ArrayList<>();
        DeviceInfo deviceInfo = new DeviceInfo().setUuid(iRepeaterDeviceBean.getUuid()).setFirmwareVersion(iRepeaterDeviceBean.getFirmwareVersion()).setInfraredDeviceType(iRepeaterDeviceBean.getInfraredDeviceType());
        list.add(deviceInfo);
        deviceRequestBean.setAct("MatchInfrared").setCode(0xef).setDevs(list);
        // When mGatewayParam is null, the request is sent without access ID, key or bind fields.
        // The same applies to every request in this class.
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * 发送关键码（代码240）
     */
    @Override
    public void sendIRepeaterKey(IRepeaterDeviceBean iRepeaterDeviceBean, OnDeviceResultCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> list = new ArrayList<>();
        // The function key is sent as a string; String.valueOf on a null Integer yields "null"
        // rather than throwing.
        DeviceInfo deviceInfo = new DeviceInfo().setUuid(iRepeaterDeviceBean.getUuid()).setFirmwareVersion(iRepeaterDeviceBean.getFirmwareVersion()).setInfraredDeviceType(iRepeaterDeviceBean.getInfraredDeviceType()).setFunctionKey(String.valueOf(iRepeaterDeviceBean.getFunctionKey()));
        list.add(deviceInfo);
        deviceRequestBean.setAct("ControlInfrared").setCode(0xf0).setDevs(list);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * 获取代码块（代码242）
     */
    @Override
    public void getIRepeaterCodeGroups(String uuid, String firmwareVersion, OnIRepeaterCodeBlockCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> list = new ArrayList<>();
        DeviceInfo deviceInfo = new DeviceInfo().setUuid(uuid).setFirmwareVersion(firmwareVersion);
        list.add(deviceInfo);
        deviceRequestBean.setAct("QueryInfrared").setCode(0xf2).setDevs(list);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, IRepeaterCodeBlockResponse.class);
    }


    /**
     * 学习关键码（代码241）
     */
    @Override
    public void addInfraredStudyKey(String uuid, Integer infraredDeviceType, String firmwareVersion, Integer functionKey, @NonNull OnDeviceResultCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> list = new ArrayList<>();
        // A null functionKey is sent as the text "null".
        DeviceInfo deviceInfo = new DeviceInfo().setUuid(uuid).setFirmwareVersion(firmwareVersion).setInfraredDeviceType(infraredDeviceType).setFunctionKey(String.valueOf(functionKey));
        list.add(deviceInfo);
        deviceRequestBean.setAct("studyInfrared").setCode(0xf1).setDevs(list);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }


    /**
     * 删除代码块-关键码（代码243）
     */
    @Override
    public void deleteInfraredStudyKey(String uuid, Integer infraredDeviceType, String firmwareVersion, Integer functionKey, @NonNull OnDeviceResultCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> list = new ArrayList<>();
        DeviceInfo deviceInfo = new DeviceInfo().setUuid(uuid).setFirmwareVersion(firmwareVersion).setInfraredDeviceType(infraredDeviceType).setFunctionKey(String.valueOf(functionKey));
        list.add(deviceInfo);
        deviceRequestBean.setAct("deleteInfrared").setCode(0xf3).setDevs(list);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * 删除代码块（代码244）
     */
    @Override
    public void deleteAllStudyKey(String uuid, String firmwareVersion, @NonNull OnDeviceResultCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> list = new ArrayList<>();
        DeviceInfo deviceInfo = new DeviceInfo().setUuid(uuid).setFirmwareVersion(firmwareVersion);
        list.add(deviceInfo);
        deviceRequestBean.setAct("deleteallinfrared").setCode(0xf4).setDevs(list);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * 注册红外转发器设备回调
     */
    @Override
    public void registerDevListener(OnIRepeaterListener onIRepeaterListener) {
        mOnIRepeaterListener.add(onIRepeaterListener);
    }

    @Override
    public void unRegisterDevListener(OnIRepeaterListener onIRepeaterListener) {
        mOnIRepeaterListener.remove(onIRepeaterListener);
    }

    /**
     * Static and shared across instances, like the infrared listener list; not synchronized.
     */
    static List<OnGroupListener> mOnGroupListenerList = new ArrayList<>();

    @Override
    public void registerDevListener(OnGroupListener onGroupListener) {
        mOnGroupListenerList.add(onGroupListener);
    }

    @Override
    public void unRegisterDevListener(OnGroupListener onGroupListener) {
        mOnGroupListenerList.remove(onGroupListener);
    }

    @Override
    public void getAllGroups(OnGroupCallback onGroupCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        // This request carries no devices or groups, only the action, the code and the gateway
        // credentials when they are set.
        deviceRequestBean.setAct("GetGroups").setCode(0x25f);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }

        // Group requests go to the scene-control URL, while the infrared requests use the control
        // URL.
        startRequest(onGroupCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, GroupResponse.class);
    }

    @Override
    public void getGroup(Integer groupId, OnGroupCallback onGroupCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        GroupBean groupBean = new GroupBean().setGroupID(groupId);
        List<GroupBean> groupBeans = new ArrayList<>();
        groupBeans.add(groupBean);
        deviceRequestBean.setAct("GetGroupMembers").setCode(0x262).setGroups(groupBeans);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(onGroupCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, GroupResponse.class);
    }


    /**
     * Operation records are written only while this is 1; it is 1 by default.
     */
    int appType = 1;

    @Override
    public void addGroupsOrGroupMember(final int type, List<GroupBean> groupBeans, final OnDeviceResultCallback callback) {
        // split into one request per group member
        final List< GroupBean > groupBeanList = new ArrayList<>();
        for (int i = 0; i < groupBeans.size(); i++) {
            if (groupBeans.get(i).getGroupMembers() == null || groupBeans.get(i).getGroupMembers().size() <= 0) {
                GroupBean grouptemp = new GroupBean();
                grouptemp.setGroupName(groupBeans.get(i).getGroupName());
                groupBeanList.add(grouptemp);
            } else {
                for (int ii = 0; ii < groupBeans.get(i).getGroupMembers().size(); ii++) {
                    GroupBean grouptemp = new GroupBean();
                    List< GroupBean.GroupMembers > objects = new ArrayList<>();
                    objects.add(groupBeans.get(i).getGroupMembers().get(ii));
                    grouptemp.setGroupName(groupBeans.get(i).getGroupName()).setGroupMembers(objects);
                    groupBeanList.add(grouptemp);
                }              }

        }
        // Requests run on a separate thread because the loop blocks while waiting for each result;
        // the caller's callback is invoked from whatever thread delivers the request result.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                final int size = groupBeanList.size();

                // send the requests one after another, waiting for each result
                boolean[] tag = {false};
                // Sends the head of groupBeanList and then busy-waits on tag[0] until a callback
                // clears it, so only one SetGroups request is in flight at a time. The loop runs
                // at most the initial list size; an error clears the list and the size check above
                // ends the thread early.
                for (int i = groupBeanList.size(); i > 0; i--) {
                    tag[0] = true;
                    if (groupBeanList.size() < 1) {
                        return;
                    }
                    // Always takes element 0; the success callback removes it afterwards, so the
                    // next pass sees the following member. If that removal happens before the wait
                    // below ends, the same member cannot be sent twice.
                    addGroupOrGroupMember(type, groupBeanList.get(0), new OnDeviceResultCallback() {
                        @Override
                        public void onSuccess(String... values) {
                            Log.e("DeviceApiRequest", "addGroupOrGroupMember: " + groupBeanList.size());
                            // A size of one or less here means the request just answered was the
                            // last one queued, so the overall success is reported once, carrying
                            // the total request count. For example, three members give three
                            // requests, and "3" is passed on the third success.
                            if (groupBeanList.size() <= 1) {
                                callback.onSuccess(size + "");
                                // The operation record is only written for type 2, with a
                                // logged-in user that has home info, and when appType is 1. The
                                // name comes from element 0, which is still present because the
                                // removal happens below.
                                if (type == 2 && TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null && appType == 1) {
                                    List<DeviceOperation> deviceOperations = FbSPUtils.getInstance().getDeviceOperations();
                                    deviceOperations.add(new DeviceOperation().setAction("6082")
                                            .setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                            .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername())
                                            .setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                            .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                            .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                            .setName(groupBeanList.get(0).getGroupName())
                                            .setUptime(System.currentTimeMillis() / 1000 + "")
                                            .setUpload(false)
                                            .setExpand("更新组"));

                                    FbSPUtils.getInstance().saveDeviceOperations(deviceOperations);
                                }
                            }

                            // The removal comes after the final-success check so that element 0 is
                            // still readable for the record name above.
                            if (groupBeanList.size() > 0) {
                                groupBeanList.remove(0);
                            }
                            tag[0] = false;
                        }

                        @Override
                        public void onError(String errorCode, String mesage) {
                            Log.e("DeviceApiRequest", "createOrUpdateScene...onError: " + errorCode + "..." + mesage);
                            //处理错误记录
                            callback.onError(errorCode, (size - groupBeanList.size()) + "");
                            groupBeanList.clear();
                            tag[0] = false;

                        }
                    });

                    // Polls every 200 ms. An interrupt is only logged, so the thread keeps waiting
                    // until a callback clears tag[0]. If no callback ever arrives, this thread
                    // never ends.
                    while (tag[0]) {
                        try {
                            sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        };

        thread.start();
    }
    OnDeviceResultCallback mOnDeviceResultCallback;

    /**
     * Sends one SetGroups (code 0x260) request holding a single GroupBean. The callback is also
     * kept in mOnDeviceResultCallback, so each call overwrites the one stored before it.
     */
    private void addGroupOrGroupMember(int type, GroupBean groupBean, OnDeviceResultCallback callback) {
        Log.e("DeviceApiRequest", "addGroupOrGroupMember: ");
        this.mOnDeviceResultCallback = callback;
        List< GroupBean > groupBeans = new ArrayList<>();
        groupBeans.add(groupBean);

        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean.setAct("SetGroups").setCode(0x260).setGroups(groupBeans);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void deleteGroupMember(List<GroupBean> groupBeans, final OnDeviceResultCallback callback) {
        // split into one request per group member
        final List< GroupBean > groupBeanList = new ArrayList<>();
        // Unlike the add path, a group whose member list is null throws here, and a group with no
        // members adds no requests. If every group is empty, the thread sends nothing and the
        // callback is never called.
        for (int i = 0; i < groupBeans.size(); i++) {
            for (int ii = 0; ii < groupBeans.get(i).getGroupMembers().size(); ii++) {
                GroupBean grouptemp = new GroupBean();
                List< GroupBean.GroupMembers > objects = new ArrayList<>();
                objects.add(groupBeans.get(i).getGroupMembers().get(ii));
                grouptemp.setGroupName(groupBeans.get(i).getGroupName()).setGroupMembers(objects);
                groupBeanList.add(grouptemp);
            }
        }
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                final int size = groupBeanList.size();
                // send the requests one after another, waiting for each result
                boolean[] tag = {false};
                // Same sequential send-and-wait scheme as addGroupsOrGroupMember: element 0 is
                // sent, removed on success, and the loop polls tag[0] until the callback answers.
                for (int i = groupBeanList.size(); i > 0; i--) {
                    tag[0] = true;
                    if (groupBeanList.size() < 1) {
                        return;
                    }
                    deleteGroupMemberForOne(groupBeanList.get(0), new OnDeviceResultCallback() {
                        @Override
                        public void onSuccess(String... values) {
                            Log.e("DeviceApiRequest", "deleteGroupMemberForOne: " + groupBeanList.size());
                            // Reports success only after the last queued member is answered,
                            // passing the total number of per-member requests.
                            if (groupBeanList.size() <= 1) {
                                callback.onSuccess(size + "");
                                if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null && appType == 1) {
                                    List<DeviceOperation> deviceOperations = FbSPUtils.getInstance().getDeviceOperations();
                                    deviceOperations.add(new DeviceOperation().setAction("6092")
                                            .setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                            .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername())
                                            .setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                            .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                            .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                            .setName(groupBeanList.get(0).getGroupName())
                                            .setUptime(System.currentTimeMillis() / 1000 + "")
                                            .setUpload(false)
                                            .setExpand("更新组"));

                                    FbSPUtils.getInstance().saveDeviceOperations(deviceOperations);
                                }                            }
                            if (groupBeanList.size() > 0) {
                                groupBeanList.remove(0);
                            }
                            tag[0] = false;
                        }

                        @Override
                        public void onError(String errorCode, String mesage) {
                            Log.e("DeviceApiRequest", "createOrUpdateScene...onError: " + errorCode + "..." + mesage);
                            //处理错误记录
                            callback.onError(errorCode, (size - groupBeanList.size()) + "");
                            groupBeanList.clear();
                            tag[0] = false;
                        }
                    });
                    while (tag[0]) {
                        try {
                            sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        thread.start();

    }


}
