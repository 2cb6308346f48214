package com.talvator.smart.device.api;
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
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.bean.request.DeviceRequestBean;
import com.talvator.smart.device.bean.response.SceneResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnSceneCallback;
import com.talvator.smart.device.listener.OnSceneListener;
import com.talvator.smart.sdk.api.ApiDeviceUrl;
import com.talvator.smart.user.TalvaTorUser;
import com.talvator.smart.user.bean.bean.DeviceOperation;
import com.talvator.smart.utils.FbSPUtils;
import java.util.ArrayList;
import java.util.List;

public class DeviceApiRequest extends Base implements
        GatewayIF, LockHomeIF, DoorMagneticIF,
        SwitchDeviceIF, InfraredRepeaterIF,
        GroupIF, SceneIF, TaskIF, TimerTaskIF,
        CentralAirConditionersIF,
        CurtainMotorDevIF, PushIF,
        DefenceAreaIF, PMDevIF, ElectricMeterDevIF, ColorAmbianceLampDevIF,
        CCTLampDevIF, LampDevIF, ElectricClothesAirerIF, AcoustoOpticAlarmIF,
        InfraredCodeDatabaseUpdateRelatedIF, MeteringSocketDevIF, ThermostatDevIF,
        DryingRackIF, GetDeviceStandardBatteryIF, CameraIF {

    /**
     * Static, so listeners registered through any instance are shared by all instances. The
     * ArrayList has no synchronization of its own.
     */
    static List<OnSceneListener> mOnSceneListenerList = new ArrayList<>();

    /**
     * Operation records are stored locally only while this is 1.
     */
    int appType = 1;

    GatewayParam mGatewayParam;
    OnDeviceResultCallback mOnDeviceResultCallback;

    /**
     * 删除指定分组
     *
     * @param group                   分组对象
     * @param mOnDeviceResultCallback 回调
     */
    private void deleteGroupMemberForOne(GroupBean group, OnDeviceResultCallback mOnDeviceResultCallback) {
        // Stores the callback in the shared field before sending. Only the last caller's callback
        // stays in the field.
        this.mOnDeviceResultCallback = mOnDeviceResultCallback;
        List<GroupBean> groups = new ArrayList<>();
        groups.add(group);
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean.setAct("DeleteGroups")
                .setCode(609)
                .setGroups(groups);
        // When no gateway parameters are set, the request is sent without access ID, key or bind
        // fields. The same pattern applies in every request builder below.
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * 删除分组
     *
     * @param groupName            分组名
     * @param mOnDeviceResultCallback 回调
     */
    private void deleteGroupForOne(String groupName, OnDeviceResultCallback mOnDeviceResultCallback) {
        this.mOnDeviceResultCallback = mOnDeviceResultCallback;
        List<GroupBean> groups = new ArrayList<>();
        // Deletion is by group name only. No group ID is sent.
        GroupBean group = new GroupBean().setGroupName(groupName);
        groups.add(group);
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean.setAct("DeleteGroups")
                .setCode(609)
                .setGroups(groups);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * 重命名分组
     *
     * @param groupID              分组ID
     * @param groupName            分组名
     * @param mOnDeviceResultCallback 回调
     */
    @Override
    public void updateGroupName(Integer groupID, String groupName, OnDeviceResultCallback mOnDeviceResultCallback) {
        this.mOnDeviceResultCallback = mOnDeviceResultCallback;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<GroupBean> groups = new ArrayList<>();
        GroupBean group = new GroupBean().setGroupID(groupID).setGroupName(groupName);
        groups.add(group);
        deviceRequestBean.setAct("ResetGroupName")
                .setCode(611)
                .setGroups(groups);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * 设置分组开关状态
     *
     * @param groupID                 分组ID
     * @param groupStatus         状态值
     * @param mOnDeviceResultCallback 回调
     */
    @Override
    public void setGroupSwitchStatus(Integer groupID, Integer groupStatus, OnDeviceResultCallback mOnDeviceResultCallback) {
        // Unlike the other group calls, this one does not update the shared callback field. The
        // callback is passed straight to startRequest.
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<GroupBean> groups = new ArrayList<>();
        GroupBean group = new GroupBean().setGroupID(groupID).setValue(groupStatus);
        groups.add(group);
        deviceRequestBean.setAct("triggerGroup")
                .setCode(262)
                .setGroups(groups);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    //===============================================================================================
    // 场景相关
    //===============================================================================================

    /**
     * 注册场景监听
     *
     * @param mOnSceneListener 场景监听器回调
     */
    @Override
    public void registerDevListener(OnSceneListener mOnSceneListener) {
        // Duplicates are not checked, so registering the same listener twice adds it twice.
        mOnSceneListenerList.add(mOnSceneListener);
    }

    /**
     * 解注册场景监听
     *
     * @param mOnSceneListener 场景监听器回调
     */
    @Override
    public void unRegisterDevListener(OnSceneListener mOnSceneListener) {
        // Removes only one occurrence of a listener that was registered more than once.
        mOnSceneListenerList.remove(mOnSceneListener);
    }

    /**
     * 获取网关所有场景
     */
    @Override
    public void getAllScenes(OnSceneCallback mOnSceneCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean.setAct("getscenes").setCode(601);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        // The result is parsed as a SceneResponse, unlike the control calls, which expect a
        // BaseResponse.
        startRequest(mOnSceneCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, SceneResponse.class);
    }

    /**
     * 根据场景ID获取场景详细数据
     *
     * @param sceneID        场景ID
     * @param sceneName      场景名
     * @param mOnSceneCallback 回调
     */
    @Override
    public void getScene(Integer sceneID, String sceneName, OnSceneCallback mOnSceneCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<SceneBean> scenes = new ArrayList<>();
        // Sends both the ID and the name inside a one-element scene list.
        SceneBean scene = new SceneBean().setSceneID(sceneID).setSceneName(sceneName);
        scenes.add(scene);
        deviceRequestBean.setAct("getscenemembersbydetail")
                .setCode(602)
                .setScenes(scenes);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnSceneCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, SceneResponse.class);
    }

    /**
     * 启动场景
     *
     * @param sceneID                 场景ID
     * @param mOnDeviceResultCallback 回调
     */
    @Override
    public void startScene(Integer sceneID, OnDeviceResultCallback mOnDeviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<SceneBean> scenes = new ArrayList<>();
        SceneBean scene = new SceneBean().setSceneID(sceneID);
        scenes.add(scene);
        deviceRequestBean.setAct("triggerscene")
                .setCode(604)
                .setScenes(scenes);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * 创建场景或者更新场景
     * 每次只提交一个场景成员
     *
     * @param type                    操作类型，2 为新增
     * @param scenes                  场景模型集合
     * @param mOnDeviceResultCallback 回调
     */
    @Override
    public void createOrUpdateScene(int type, List<SceneBean> scenes, OnDeviceResultCallback mOnDeviceResultCallback) {

        // Splits each scene into one single-member SceneBean per member, so the gateway gets one
        // "setscenes" request per member. For example, two scenes with 3 and 2 members give 5
        // requests. A scene whose getSceneMembers() is null throws here, before any request is
        // sent.
        final List<SceneBean> sceneBeanList = new ArrayList<>();
        for (int i = 0; i < scenes.size(); i++) {
            for (int j = 0; j < scenes.get(i).getSceneMembers().size(); j++) {
                SceneBean scene = new SceneBean();
                List sceneMembers = new ArrayList<>();
                sceneMembers.add(scenes.get(i).getSceneMembers().get(j));
                scene.setSceneName(scenes.get(i).getSceneName()).setSceneMembers(sceneMembers);
                sceneBeanList.add(scene);
            }
        }
        // Requests run on a new thread because the wait loop sleeps. Callers therefore get their
        // callback on whatever thread the request layer uses, not on the calling thread.
        Thread mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                int allStep = sceneBeanList.size();
                int i = sceneBeanList.size();
                final boolean[] requestBack = {false};
                // Loops at most the initial item count. It also stops early once onError has
                // cleared the list, so a failure ends the batch after the failing item.
                while (i > 0) {
                    // Raised before the request is sent so the wait loop below cannot pass before
                    // the callback has run, even if the callback fires immediately.
                    requestBack[0] = true;
                    if (sceneBeanList.size() < 1) {
                        break;
                    } else {
                        // Always sends the head of the list, which is removed only after
                        // onSuccess. That keeps the items in their original order.
                        createOrUpdateScene(type, sceneBeanList.get(0), new OnDeviceResultCallback() {
                            @Override
                            public void onSuccess(String... results) {

                                Log.e("DeviceApiRequest", "createOrUpdateScene...onSuccess: " + sceneBeanList.size());
                                // The item being confirmed is still at index 0. A size of 1 or
                                // less therefore means this is the last item, and the overall
                                // success is reported only then, once, with the total item count.
                                if (sceneBeanList.size() <= 1) {
                                    if (type == 2) {
                                        // The local operation record is written only for additions
                                        // (type 2), only when a user and a home are loaded, and
                                        // only when appType is 1. The record uses the first
                                        // scene's name and the first bind of the current home.
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperations = FbSPUtils.getInstance().getDeviceOperations();
                                                String opereate_action = "6032";
                                                deviceOperations.add(new DeviceOperation()
                                                        .setAction(opereate_action)
                                                        .setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername())
                                                        .setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                        .setDevicetype("0")
                                                        .setName(scenes.get(0).getSceneName())
                                                        .setUuid("0")
                                                        .setUptime(System.currentTimeMillis() / 1000 + "")
                                                        .setUpload(false)
                                                        .setExpand("添加场景成员"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperations);
                                            }
                                        }
                                    }
                                    // Success carries the total number of per-member requests as a
                                    // string, for example "5". It does not carry the gateway's
                                    // results.
                                    mOnDeviceResultCallback.onSuccess(allStep + "");
                                }
                                // Removes the item only after it is confirmed, so the next pass of
                                // the outer loop sends the next item from index 0.
                                if (sceneBeanList.size() > 0) {
                                    sceneBeanList.remove(0);
                                }
                                // Clearing the flag last lets the worker thread move on only after
                                // the list has been updated.
                                requestBack[0] = false;
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                Log.e("DeviceApiRequest", "createOrUpdateScene...onError: " + errorCode + "..." + errorMessage);
                                // The second argument is not the error message. It is the number
                                // of items confirmed before the failure. With allStep 5 and 3
                                // items still in the list (the failing one included), the callback
                                // receives "2". The real error message is only logged.
                                mOnDeviceResultCallback.onError(errorCode, (allStep - sceneBeanList.size()) + "");
                                // Clearing the list makes the outer loop break on its next pass,
                                // so no items after the failure are sent.
                                sceneBeanList.clear();
                                requestBack[0] = false;
                            }
                        });
                    }
                    // Blocks this worker thread until the callback for the current item clears the
                    // flag, so only one request is in flight at a time. The flag is set before
                    // each request and cleared by both onSuccess and onError. If neither callback
                    // ever runs, this loop polls every 200 ms with no end.
                    while (requestBack[0]) {
                        try {
                            sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    i--;
                }
            }
        };
        mThread.start();
    }

    /**
     * Sends one scene to the gateway. It overwrites the shared mOnDeviceResultCallback field, so
     * concurrent batches on the same instance share that field.
     */
    private void createOrUpdateScene(int type, SceneBean scene, OnDeviceResultCallback mOnDeviceResultCallback) {
        this.mOnDeviceResultCallback = mOnDeviceResultCallback;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<SceneBean> list = new ArrayList<>();
        list.add(scene);
        deviceRequestBean.setAct("setscenes")
                .setCode(603)
                .setScenes(list);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * 删除一个场景或者删除场景的一个成员 (根据场景成员来判断)
     *
     * @param scene                   场景对象（必须）
     * @param mOnDeviceResultCallback 回调
     */
    @Override
    public void deleteSceneOrSceneMember(SceneBean scene, OnDeviceResultCallback mOnDeviceResultCallback) {

        // With members present, each member is deleted by its own request, carrying the scene's ID
        // and name. With null members, the whole SceneBean is sent once and handled directly by
        // deleteSceneOrSceneMemberForOne. An empty member list starts a thread that sends nothing
        // and never calls back.
        final List<SceneBean> sceneBeanList = new ArrayList<>();
        if (scene.getSceneMembers() != null) {
            for (int i = 0; i < scene.getSceneMembers().size(); i++) {
                SceneBean sceneBean = new SceneBean();
                List sceneMembers = new ArrayList<>();
                sceneMembers.add(scene.getSceneMembers().get(i));
                sceneBean.setSceneName(scene.getSceneName())
                        .setSceneMembers(sceneMembers)
                        .setSceneID(scene.getSceneID());
                sceneBeanList.add(sceneBean);
            }

            Thread mThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    int allStep = sceneBeanList.size();
                    int i = sceneBeanList.size();
                    final boolean[] requestBack = {false};
                    while (i > 0) {
                        requestBack[0] = true;
                        if (sceneBeanList.size() < 1) {
                            break;
                        } else {
                            deleteSceneOrSceneMemberForOne(sceneBeanList.get(0), new OnDeviceResultCallback() {
                                @Override
                                public void onSuccess(String... results) {
                                    Log.e("DeviceApiRequest", "deleteSceneOrSceneMember...onSuccess: " + sceneBeanList.size());
                                    // As in createOrUpdateScene, success is reported once after
                                    // the last member is confirmed. The operation record is
                                    // written before that callback. Unlike the create path, there
                                    // is no type check here.
                                    if (sceneBeanList.size() <= 1) {
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperations = FbSPUtils.getInstance().getDeviceOperations();
                                                String opereate_action = "6052";
                                                deviceOperations.add(new DeviceOperation()
                                                        .setAction(opereate_action)
                                                        .setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername())
                                                        .setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                        .setName(scene.getSceneName())
                                                        .setUptime(System.currentTimeMillis() / 1000 + "")
                                                        .setExpand("删除场景成员"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperations);
                                            }
                                        }
                                        mOnDeviceResultCallback.onSuccess(allStep + "");
                                    }
                                    if (sceneBeanList.size() > 0) {
                                        sceneBeanList.remove(0);
                                    }
                                    requestBack[0] = false;
                                }

                                @Override
                                public void onError(String errorCode, String errorMessage) {
                                    Log.e("DeviceApiRequest", "deleteSceneOrSceneMember...onError: " + errorCode + "..." + errorMessage);
                                    // Reports the count of members deleted before the failure,
                                    // computed the same way as in createOrUpdateScene, then stops
                                    // the batch.
                                    mOnDeviceResultCallback.onError(errorCode, (allStep - sceneBeanList.size()) + "");
                                    sceneBeanList.clear();
                                    requestBack[0] = false;
                                }
                            });
                        }
                        while (requestBack[0]) {
                            try {
                                sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        i--;
                    }
                }
            };
            mThread.start();
        } else {
            deleteSceneOrSceneMemberForOne(scene, mOnDeviceResultCallback);
        }
    }

    @Override
    public void deleteGroup(List<String> groupNames, OnDeviceResultCallback mOnDeviceResultCallback) {

        // Joins the names with "、" for the operation record. For example, ["a","b","c"] gives
        // "a、b、c". An empty list gives "", and the thread then sends nothing and never calls back.
        String deleteGroupName = "";
        for (int i = 0; i < groupNames.size(); i++) {
            if (i != groupNames.size() - 1) {
                deleteGroupName += groupNames.get(i) + "、";
            }else {
                deleteGroupName += groupNames.get(i);
            }
        }
        String finalDeleteGroupName = deleteGroupName;

        // This is the caller's own list, not a copy. Confirmed names are removed from it, and it
        // is cleared on error, so the caller sees it emptied or shortened.
        final List<String> groups = groupNames;

        Thread mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                int allStep = groups.size();
                int i = groups.size();
                final boolean[] requestBack = {false};
                while (i > 0) {
                    requestBack[0] = true;
                    if (groups.size() < 1) {
                        break;
                    } else {
                        deleteGroupForOne(groups.get(0), new OnDeviceResultCallback() {
                            @Override
                            public void onSuccess(String... results) {
                                if (groups.size() <= 1) {
                                    // Here success is reported before the operation record is
                                    // written, which is the reverse of the scene paths.
                                    mOnDeviceResultCallback.onSuccess(allStep + "");
                                    if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                        if (appType == 1) {
                                            List<DeviceOperation> deviceOperations = FbSPUtils.getInstance().getDeviceOperations();
                                            String opereate_action = "6091";
                                            deviceOperations.add(new DeviceOperation()
                                                    .setAction(opereate_action)
                                                    .setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                    .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername())
                                                    .setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                    .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                    .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                    .setName(finalDeleteGroupName)
                                                    .setUptime(System.currentTimeMillis() / 1000 + "")
                                                    .setUpload(false)
                                                    .setExpand("删除组"));
                                            FbSPUtils.getInstance().saveDeviceOperations(deviceOperations);
                                        }
                                    }
                                }
                                if (groups.size() > 0) {
                                    groups.remove(0);
                                }
                                requestBack[0] = false;
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                // The log tag text names createOrUpdateScene, but this callback
                                // belongs to group deletion.
                                Log.e("DeviceApiRequest", "createOrUpdateScene...onError: " + errorCode + "..." + errorMessage);
                                // Reports how many groups were deleted before the failure, for
                                // example "1" when the second of three fails. The later groups are
                                // not sent.
                                mOnDeviceResultCallback.onError(errorCode, (allStep - groups.size()) + "");
                                groups.clear();
                                requestBack[0] = false;
                            }
                        });
                    }
                    while (requestBack[0]) {
                        try {
                            sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    i--;
                }
            }
        };
        mThread.start();
    }
}
