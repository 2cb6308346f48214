/*
 * Turns what the scene-editing view holds (a name, the current execution list, the execution list
 * as it was loaded, and a condition list) into device-SDK requests for scenes, sensor tasks and
 * timer tasks, then reports back to the view. Saving a scene is a diff: only execution entries
 * that differ from the loaded snapshot are sent, and deleteScenesMember first sends removals for
 * entries that disappeared and then chains into addScenes. Sensor and timer tasks are built from
 * the first entry of the condition and execution lists. Icon changes edit the picture list shared
 * through MyApplication.mSmartFragment, upload it, then copy the pictures into the fragment's
 * scene list and post UpdateScenesEvent. SDK calls are asynchronous, and their callbacks log and
 * in most cases forward the outcome to the view.
 */
package com.talvator.smart.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.bean.SmartModeBean;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.bean.SceneTimerTaskBean;
import com.talvator.smart.device.bean.SensorTaskBean;
import com.talvator.smart.device.bean.TimerTaskBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.massage_event.UpdateScenesEvent;
import com.talvator.smart.presenter.presenter_interface.SmartScenesPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.ScenePicBean;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.view.view_interface.SmartScenesViewIF;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps no data of its own between calls, so the view's lists and names must already be filled in
 * whenever a method here is called.
 */
public class SmartScenesPresenter implements SmartScenesPresenterIF {
    private static final String TAG = "SmartScenesPresenter";
    /**
     * Apart from the shared fragment data used for icons, every input is read from this view at
     * the moment a method runs, and every result goes back through it.
     */
    private SmartScenesViewIF smartScenesViewIF;

    public SmartScenesPresenter(SmartScenesViewIF smartScenesViewIF) {
        this.smartScenesViewIF = smartScenesViewIF;
    }


    /**
     * sceneType selects the request: 1 saves a scene's commands, 2 a sensor task, 3 a timer.
     * conditionType selects the variant inside 2 and 3. Any other sceneType does nothing.
     */
    @Override
    public void addScenes(int sceneType, int conditionType) {
        switch (sceneType) {
            case 1://场景命令
                SceneBean sceneBean = new SceneBean();
                sceneBean.setSceneName(smartScenesViewIF.getScenesName());
//                如果是编辑界面，则需要对比两个数据的不同
                List<SceneBean.SceneMember> sceneMembers = new ArrayList<>();

                // executionList is what the user has now, and oldExecutionList is the snapshot
                // taken before editing. An entry counts as unchanged only when the old entry at
                // the same index matches it (the i==j tests), so an entry that moves to a new
                // position is sent again.
                List<SmartScenesItemBean> executionList = smartScenesViewIF.getExecutionList();
                List<SmartScenesItemBean> oldExecutionList = smartScenesViewIF.getOldExecutionList();
                // Each surviving entry is sent with number i+1, its 1-based position in the
                // current list, whether or not its neighbours are sent.
                for (int i = 0; i < executionList.size(); i++) {
//                    设防命令
                    if (smartScenesViewIF.getExecutionList().get(i).getDefenseStatus() != null) {
                        // isHasNew becomes true when an unchanged match is found, and in that case
                        // the entry is skipped.
                        boolean isHasNew = false;
                        for (int j = 0; j < oldExecutionList.size(); j++) {
                            if (executionList.get(i).getDefenseStatus() != null
                                    &&executionList.get(i).getDefenseStatus().equals(oldExecutionList.get(j).getDefenseStatus())
                                    &&i==j) {
                                isHasNew = true;
                            }
                        }
                        // Example: current [defense "1", lamp], old [defense "1"] gives a match at
                        // index 0, so the defense entry is not sent. If the status had changed to
                        // "0", it would be sent with defense id 1 and number 1.
                        if (!isHasNew) {
                            sceneMembers.add(new SceneBean.SceneMember()
                                    .setDefenseID(1)
                                    .setDefenseStatus(executionList.get(i).getDefenseStatus())
                                    .setNo(i+1));
                        }
                    } else {
                        // For a device entry, uuid, device status and delay must all equal those
                        // of the old entry at the same index. The device id then decides which
                        // extra fields must also match.
                        boolean isHasNew = false;
                        for (int j = 0; j < oldExecutionList.size(); j++) {
                            if (executionList.get(i).getUuid().equals(oldExecutionList.get(j).getUuid())
                                    && executionList.get(i).getDeviceStatus() == oldExecutionList.get(j).getDeviceStatus()
                                    && executionList.get(i).getDeviceDelay() == oldExecutionList.get(j).getDeviceDelay()
                                    &&i==j) {

                                // Device ids that are not listed count as unchanged once the base
                                // fields match. Listed ids need their extra fields to be equal
                                // too, otherwise the entry is re-sent.
                                switch (executionList.get(i).getDeviceId()) {
                                    case 256:
                                    case 257:
                                        // A null brightness leaves isHasNew false, so ids 256 and
                                        // 257 without a brightness are always sent again.
                                        if (executionList.get(i).getBrightness() == null) {
                                            break;
                                        }
                                        if (executionList.get(i).getBrightness().equals(oldExecutionList.get(j).getBrightness())) {
                                            isHasNew = true;
                                        }
                                        break;
                                    case 268:
                                    case 544:
                                        // Ids 268 and 544 also need an equal brightness and CCT. A
                                        // null in either one forces a resend.
                                        if (executionList.get(i).getBrightness() == null
                                                || executionList.get(i).getCCT() == null) {
                                            break;
                                        }
                                        if (executionList.get(i).getBrightness().equals(oldExecutionList.get(j).getBrightness())
                                                && executionList.get(i).getCCT().equals(oldExecutionList.get(j).getCCT())) {
                                            isHasNew = true;
                                        }
                                        break;
                                    case 269:
                                    case 528:
                                        // Ids 269 and 528 need brightness, saturation and hue all
                                        // present and equal.
                                        if (executionList.get(i).getBrightness() == null
                                                || executionList.get(i).getSaturation() == null
                                                || executionList.get(i).getHue() == null) {
                                            break;
                                        }
                                        if (executionList.get(i).getBrightness().equals(oldExecutionList.get(j).getBrightness())
                                                && executionList.get(i).getSaturation().equals(oldExecutionList.get(j).getSaturation())
                                                && executionList.get(i).getHue().equals(oldExecutionList.get(j).getHue())) {
                                            isHasNew = true;
                                        }
                                        break;
                                    case 800:
                                    case 832:
                                        // Ids 800 and 832 need the same control type and children.
                                        // The control type then picks one more field: 1 compares
                                        // temperature, 2 the mode, 3 the wind mode, and 0 or 4 the
                                        // status. Any other control type never matches.
                                        if (executionList.get(i).getCentralairConditionControlType()!=null
                                                &&executionList.get(i).getCentralairConditionChildren().equals(oldExecutionList.get(j).getCentralairConditionChildren())
                                                &&executionList.get(i).getCentralairConditionControlType().equals(oldExecutionList.get(j).getCentralairConditionControlType())){
                                            switch (executionList.get(i).getCentralairConditionControlType()){
                                                case 1:
                                                    if (executionList.get(i).getTemperature().equals(oldExecutionList.get(j).getTemperature())){
                                                        isHasNew = true;
                                                    }
                                                    break;
                                                case 2:
                                                    if (executionList.get(i).getCentralairConditionMode().equals(oldExecutionList.get(j).getCentralairConditionMode())){
                                                        isHasNew = true;
                                                    }
                                                    break;
                                                case 3:
                                                    if (executionList.get(i).getCentralairConditionWindMode().equals(oldExecutionList.get(j).getCentralairConditionWindMode())){
                                                        isHasNew = true;
                                                    }
                                                    break;
                                                case 0:
                                                case 4:
                                                    if (executionList.get(i).getStatus().equals(oldExecutionList.get(j).getStatus())){
                                                        isHasNew = true;
                                                    }
                                                    break;
                                            }
                                        }
                                        break;
                                    // Id 355 matches only when the infrared device type and the
                                    // function key are both present and both equal to the old
                                    // ones.
                                    case 355:
                                        if (executionList.get(i).getInfraredDeviceType() != null
                                                && executionList.get(i).getFunctionKey() != null) {
                                            if (executionList.get(i).getInfraredDeviceType().equals(oldExecutionList.get(j).getInfraredDeviceType())
                                                    && executionList.get(i).getFunctionKey().equals(oldExecutionList.get(j).getFunctionKey())) {
                                                isHasNew = true;
                                            }
                                        }

                                        break;
                                    default:
                                        isHasNew = true;
                                        break;
                                }
                            }
                        }
                        // Builds the member from uuid, device id, device status and delay, using
                        // the 1-based position as its number.
                        if (!isHasNew) {
                            SceneBean.SceneMember sceneMember = new SceneBean.SceneMember().setUuid(executionList.get(i).getUuid())
                                    .setDeviceid(executionList.get(i).getDeviceId())
                                    .setStatus(executionList.get(i).getDeviceStatus())
                                    .setDelayTime(executionList.get(i).getDeviceDelay())
                                    .setNo(i + 1);

//                            如果有亮度值系统参数
                            if (executionList.get(i).getBrightness() != null) {
                                sceneMember.setBrightness(executionList.get(i).getBrightness());
                            }
                            if (executionList.get(i).getSaturation() != null) {
                                sceneMember.setSaturation(executionList.get(i).getSaturation());
                            }
                            if (executionList.get(i).getHue() != null) {
                                sceneMember.setHue(executionList.get(i).getHue());
                            }
                            //当选择了开关类的设备开灯，则默认设置亮度系数为30；
                            if (executionList.get(i).getDeviceStatus() == 1 && (executionList.get(i).getBrightness() == null
                                    || executionList.get(i).getBrightness() <= 29)) {
                                sceneMember.setBrightness(30);
                            }
                            // Per-device additions, applied after the brightness defaults, so a
                            // case here can replace them.
                            switch (executionList.get(i).getDeviceId()) {
                                case 269:
                                case 528:
                                    //饱和度最大为254
                                    if (executionList.get(i).getSaturation() != null
                                            && sceneMember.getSaturation() > 254) {
                                        sceneMember.setSaturation(254);
                                    }
                                    break;
                                case 355:
                                    // The infrared device type is written into three fields: the
                                    // type, the IR id and the scene function id.
                                    sceneMember.setInfraredDeviceType(executionList.get(i).getInfraredDeviceType())
                                            .setFunctionKey(executionList.get(i).getFunctionKey())
                                            .setIRID(executionList.get(i).getInfraredDeviceType())
                                            .setSceneFunctionID(executionList.get(i).getInfraredDeviceType());
                                    break;
                                // Id 1027 always gets an alarm time of 60, whatever the entry
                                // holds.
                                case 1027:
                                    sceneMember.setAlarmtime(60);
                                    break;
                                // For id 769 the device status is reused as the thermostat mode,
                                // with control type 1.
                                case 769:
                                    sceneMember.setThermostatMode(executionList.get(i).getDeviceStatus())
                                            .setThermostatControlType(1);
                                    break;
                                case 268:
                                case 544:
                                    // CCT has a floor of 2700. For example, 2500 becomes 2700 and
                                    // 4000 is kept.
                                    if (executionList.get(i).getCCT() != null) {
                                        int cct = executionList.get(i).getCCT() >= 2700 ? executionList.get(i).getCCT() : 2700;
                                        sceneMember.setCCT(cct);
                                    }
                                    break;
                                // Id 514 replaces any present brightness with 125. With no
                                // brightness, the 30 set above for status 1 stays.
                                case 514:
                                    if (executionList.get(i).getBrightness() != null) {
                                        sceneMember.setBrightness(125);
                                    }
                                    break;
                                // Ids 800 and 832 copy every air-conditioner field. setStatus here
                                // replaces the device status set when the member was built, and
                                // the children value is also sent as the scene function id.
                                case 800:
                                case 832:
                                    sceneMember.setCentralairConditionControlType(executionList.get(i).getCentralairConditionControlType());
                                    sceneMember.setStatus(executionList.get(i).getStatus());
                                    sceneMember.setTemperature(executionList.get(i).getTemperature());
                                    sceneMember.setCentralairConditionMode(executionList.get(i).getCentralairConditionMode());
                                    sceneMember.setCentralairConditionWindMode(executionList.get(i).getCentralairConditionWindMode());
                                    sceneMember.setCentralairConditionChildren(executionList.get(i).getCentralairConditionChildren());
                                    sceneMember.setSceneFunctionID(executionList.get(i).getCentralairConditionChildren());
                                    break;
                            }
                            sceneMembers.add(sceneMember);
                        }

                    }
                }
                // With nothing changed, no request is made: the view shows the success toast and
                // closes as if the save had gone through.
                if (sceneMembers.size() > 0) {
                    sceneBean.setSceneMembers(sceneMembers);
                } else {
                    smartScenesViewIF.showToast(R.string.update_succeed);
                    smartScenesViewIF.finish();
                    return;
                }

                Log.e(TAG, "addScenes: 请求添加" + sceneMembers.size() + "个设备");
                // getType() from the view is passed with the bean. On success the view receives
                // result[0], and on error it receives the code and message.
                TalvaTorSdk.getDeviceInstance().createOrUpdateScene(smartScenesViewIF.getType(), sceneBean, new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... result) {
                        Log.e(TAG, "createOrUpdateScene...onSuccess: " + result[0]);
                        smartScenesViewIF.onSuccess(result[0]);
                    }

                    @Override
                    public void onError(String code, String result) {
                        Log.e(TAG, "createOrUpdateScene...code: " + code + "..." + result);
                        smartScenesViewIF.onFailure(code, result);
                    }
                });
                break;

            // Condition type 1 watches the first condition entry's device, with fixed bool values
            // 3 and 2 and its device status as the first value. Type 3 copies all four condition
            // values from that entry and runs the scene of the first execution entry. Any other
            // type sends a bean carrying only the name.
            case 2://传感器任务
                SensorTaskBean sensorTaskBean = new SensorTaskBean();
                sensorTaskBean.setTaskName(smartScenesViewIF.getScenesName());

                if (conditionType == 1) {
                    sensorTaskBean.setAlarm(1)
                            .setEnable(1)
                            .setUuid(smartScenesViewIF.getConditionList().get(0).getUuid())
                            .setConditionDeviceID(smartScenesViewIF.getConditionList().get(0).getDeviceId())
                            .setConditionBoolValue1(3)
                            .setConditionBoolValue2(2)
                            .setConditionValue1(smartScenesViewIF.getConditionList().get(0).getDeviceStatus())//开关状态
                            .setConditionValue2(0);

                } else if (conditionType == 3) {
                    sensorTaskBean.setAlarm(1)
                            .setEnable(1)
                            .setUuid(smartScenesViewIF.getConditionList().get(0).getUuid())
                            .setConditionDeviceID(smartScenesViewIF.getConditionList().get(0).getDeviceId())
                            .setConditionBoolValue1(smartScenesViewIF.getConditionList().get(0).getConditionBoolValue1())
                            .setConditionBoolValue2(smartScenesViewIF.getConditionList().get(0).getConditionBoolValue2())
                            .setConditionValue1(smartScenesViewIF.getConditionList().get(0).getConditionValue1())
                            .setConditionValue2(smartScenesViewIF.getConditionList().get(0).getConditionValue2())
                            .setExeSceneID(smartScenesViewIF.getExecutionList().get(0).getSceneID());
                }
                // Sent with the view's getType(). Both outcomes go to the view's onSuccess or
                // onFailure.
                TalvaTorSdk.getDeviceInstance().addTaskWithSensor(smartScenesViewIF.getType(), sensorTaskBean, new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... result) {
                        Log.e(TAG, "addTaskWithSensor...onSuccess: " + result[0]);
                        smartScenesViewIF.onSuccess(result[0]);
                    }

                    @Override
                    public void onError(String code, String result) {
                        Log.e(TAG, "addTaskWithSensor...code: " + code + "..." + result);
                        smartScenesViewIF.onFailure(code, result);
                    }
                });
                break;

            // Condition type 1 makes a device timer and type 3 a scene timer. Any other condition
            // type sends nothing and gives the view no callback.
            case 3://定时场景命令

                if (conditionType == 1)
                    // 定时设备命令
                {
                    // The device timer switches the first execution entry's device to that entry's
                    // status, at the first condition entry's weekday byte, hour and minute, with
                    // the seconds fixed at "0".
                    TimerTaskBean timerTaskBean = new TimerTaskBean();
                    timerTaskBean.setTimerType(1)
                            .setUuid(smartScenesViewIF.getExecutionList().get(0).getUuid())
                            .setStatus(smartScenesViewIF.getExecutionList().get(0).getDeviceStatus())
                            .setWeek(smartScenesViewIF.getConditionList().get(0).getTaskTime().getWeekByte())
                            .setHour(smartScenesViewIF.getConditionList().get(0).getTaskTime().getHour())
                            .setMinute(smartScenesViewIF.getConditionList().get(0).getTaskTime().getMinute())
                            .setSecond("0");
                    TalvaTorSdk.getDeviceInstance().addTimerTaskWithDevice(timerTaskBean, new OnDeviceResultCallback() {
                        @Override
                        public void onSuccess(String... result) {
                            Log.e(TAG, "addTimerTaskWithDevice...onSuccess: " + result[0]);
                            smartScenesViewIF.onSuccess(result[0]);
                        }

                        @Override
                        public void onError(String code, String result) {
                            Log.e(TAG, "addTimerTaskWithDevice...code: " + code + "..." + result);
                            smartScenesViewIF.onFailure(code, result);
                        }
                    });
                } else if (conditionType == 3) {
                    // The scene timer runs the first execution entry's scene at the first
                    // condition entry's time. Unlike the other branches, it passes getPageType()
                    // rather than getType().
                    SceneTimerTaskBean sceneTimerTaskBean = new SceneTimerTaskBean();
                    sceneTimerTaskBean.setTaskName(smartScenesViewIF.getScenesName());
                    sceneTimerTaskBean.setAlarm(1)
                            .setEnable(1)
                            .setConditionWeek(smartScenesViewIF.getConditionList().get(0).getTaskTime().getWeekByte())
                            .setConditionHour(smartScenesViewIF.getConditionList().get(0).getTaskTime().getHour())
                            .setConditionMinute(smartScenesViewIF.getConditionList().get(0).getTaskTime().getMinute())
                            .setConditionSecond("0")
                            .setExeSceneID(smartScenesViewIF.getExecutionList().get(0).getSceneID());
                    TalvaTorSdk.getDeviceInstance().addTimerTaskWithScene(smartScenesViewIF.getPageType(), sceneTimerTaskBean, new OnDeviceResultCallback() {
                        @Override
                        public void onSuccess(String... result) {
                            Log.e(TAG, "addTimerTaskWithScene...onSuccess: " + result[0]);
                            smartScenesViewIF.onSuccess(result[0]);
                        }

                        @Override
                        public void onError(String code, String result) {
                            Log.e(TAG, "addTimerTaskWithScene...code: " + code + "..." + result);
                            smartScenesViewIF.onFailure(code, result);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void saveScenes() {
        smartScenesViewIF.onFailure("1", "1");
    }

    /**
     * Finds the picture entry by scene type and id. A match gets the newly selected picture in
     * place, and a miss appends a new entry, so the shared list changes before the server replies.
     */
    @Override
    public void updateScenesIcon(SmartModeBean scenesBean) {
        List<ScenePicBean> scenePicList = MyApplication.mSmartFragment.scenePicBeanList;
        boolean isHave = false;
        ScenePicBean scenePicBean;
        for (int i = 0; i < scenePicList.size(); i++) {
            if (scenesBean.getSceneType().equals(scenePicList.get(i).getType())
                    && scenesBean.getScenesId().equals(scenePicList.get(i).getId())) {
                scenePicList.get(i).setPic(MyApplication.mSmartFragment.selectPic);
                isHave = true;
                break;
            }
        }
        if (!isHave) {
            scenePicBean = new ScenePicBean()
                    .setType(scenesBean.getSceneType())
                    .setId(scenesBean.getScenesId())
                    .setName(scenesBean.getScenesName())
                    .setPic(MyApplication.mSmartFragment.selectPic);
            scenePicList.add(scenePicBean);
        }
        // Uploads the whole picture list, not only the changed entry. On error the failure is only
        // logged.
        TalvaTorSdk.getUserInstance().setSceneIcon(scenePicList, new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "setSceneIcon...onSuccess: ");
                //更新列表中这个一场景的图标
                for (int i = 0; i < scenePicList.size(); i++) {
                    for (int j = 0; j < MyApplication.mSmartFragment.sceneBeanList.size(); j++) {
                        if (MyApplication.mSmartFragment.sceneBeanList.get(j).getType().equals(scenePicList.get(i).getType()) &&
                                MyApplication.mSmartFragment.sceneBeanList.get(j).getSceneID().equals(scenePicList.get(i).getId())) {
                            MyApplication.mSmartFragment.sceneBeanList.get(j).setIcon(scenePicList.get(i).getPic());
                        }
                    }
                }
                MyApplication.mSmartFragment.scenePicBeanList = scenePicList;
                // Listeners of UpdateScenesEvent redraw the scene list from the fragment data that
                // was just updated.
                EventBus.getDefault().post(new UpdateScenesEvent());
            }

            @Override
            public void onError(String code, String result) {
                Log.e(TAG, "setSceneIcon...onError: " + code);
            }
        });
    }

    /**
     * The view's displayed name changes only after the server confirms. An error is only logged,
     * so the view keeps the old name.
     */
    @Override
    public void updateScenesName(final Integer sceneID, final String sceneName) {
        TalvaTorSdk.getDeviceInstance().updateSceneName(sceneID, sceneName, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "onSuccess: " + result[0]);
                smartScenesViewIF.updateScenesName(sceneName);
                smartScenesViewIF.showToast(R.string.update_succeed);
            }

            @Override
            public void onError(String code, String result) {
                Log.e(TAG, "onError: " + code + "..." + result);
            }
        });
    }

    /**
     * Builds the same sensor-task bean as addScenes with sceneType 2, but pageType picks the
     * variant. The bean is re-sent through addTaskWithSensor with the new name.
     */
    @Override
    public void updateTaskName(final String taskName, int pageType) {
        SensorTaskBean sensorTaskBean = new SensorTaskBean();
        sensorTaskBean.setTaskName(taskName);
        if (pageType == 1) {
            sensorTaskBean.setAlarm(1)
                    .setEnable(1)
                    .setUuid(smartScenesViewIF.getConditionList().get(0).getUuid())
                    .setConditionDeviceID(smartScenesViewIF.getConditionList().get(0).getDeviceId())
                    .setConditionBoolValue1(3)
                    .setConditionBoolValue2(2)
                    .setConditionValue1(smartScenesViewIF.getConditionList().get(0).getDeviceStatus())
                    .setConditionValue2(0);
        } else if (pageType == 3) {
            sensorTaskBean.setAlarm(1)
                    .setEnable(1)
                    .setUuid(smartScenesViewIF.getConditionList().get(0).getUuid())
                    .setConditionDeviceID(smartScenesViewIF.getConditionList().get(0).getDeviceId())
                    .setConditionBoolValue1(smartScenesViewIF.getConditionList().get(0).getConditionBoolValue1())
                    .setConditionBoolValue2(smartScenesViewIF.getConditionList().get(0).getConditionBoolValue2())
                    .setConditionValue1(smartScenesViewIF.getConditionList().get(0).getConditionValue1())
                    .setConditionValue2(smartScenesViewIF.getConditionList().get(0).getConditionValue2())
                    .setExeSceneID(smartScenesViewIF.getExecutionList().get(0).getSceneID());
        }
        // On success the wait dialog is closed and the screen finishes. On error a failure toast
        // is shown and the screen stays open.
        TalvaTorSdk.getDeviceInstance().addTaskWithSensor(smartScenesViewIF.getType(), sensorTaskBean, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "onSuccess: " + result[0]);
                smartScenesViewIF.dismissImmediatelyAwaitDialog();
                smartScenesViewIF.showToast(R.string.update_succeed);
                smartScenesViewIF.finish();
            }

            @Override
            public void onError(String code, String result) {
                Log.e(TAG, "code: " + code + "..." + result);
                smartScenesViewIF.showToast(R.string.update_failure);
                smartScenesViewIF.dismissImmediatelyAwaitDialog();
            }
        });
    }

    /**
     * Removes scene members that were deleted during editing, then saves the rest through
     * addScenes. The wait dialog is shown before any request.
     */
    @Override
    public void deleteScenesMember(int sceneID, final int sceneType, final int conditionType) {
        smartScenesViewIF.showAwaitDialog(R.string.is_changing);
        List<SmartScenesItemBean> executionList = smartScenesViewIF.getExecutionList();

        SceneBean sceneBean = new SceneBean();
        List<SceneBean.SceneMember> sceneMembers = new ArrayList<>();

        sceneBean.setSceneID(sceneID)
                .setSceneName(smartScenesViewIF.getScenesName());

        // Walks the old list from the end, so removing entry i does not shift the indexes still to
        // be visited.
        int tempSize = smartScenesViewIF.getOldExecutionList().size();
        for (int i = tempSize - 1; i >= 0; i--) {
            // An old entry without a uuid is a defense entry. If the current list has no defense
            // entry at all, a member carrying only defense id 1 is sent to remove it.
            if (TextUtils.isEmpty(smartScenesViewIF.getOldExecutionList().get(i).getUuid())) {
                int defenseSize = 0;
                for (int j = 0; j < executionList.size(); j++) {
                    if (executionList.get(j).getDefenseStatus() != null) {
                        defenseSize++;
                    }
                }
                if (defenseSize == 0) {
                    sceneMembers.add(new SceneBean.SceneMember().setDefenseID(1));
                }
            } else {
                // An old device entry survives when some current entry has the same uuid. For id
                // 355, the infrared device type and function key must also match.
                boolean isHasExit = false;
                for (int p = 0; p < executionList.size(); p++) {
                    if (smartScenesViewIF.getOldExecutionList().get(i).getUuid() != null
                            && smartScenesViewIF.getOldExecutionList().get(i).getUuid().equals(executionList.get(p).getUuid())) {
                        if (smartScenesViewIF.getOldExecutionList().get(i).getDeviceId().equals(355)) {
                            if (executionList.get(p).getInfraredDeviceType() != null
                                    && executionList.get(p).getFunctionKey() != null
                                    && executionList.get(p).getInfraredDeviceType().equals(smartScenesViewIF.getOldExecutionList().get(i).getInfraredDeviceType())
                                    && executionList.get(p).getFunctionKey().equals(smartScenesViewIF.getOldExecutionList().get(i).getFunctionKey())) {
                                isHasExit = true;
                            }
                        } else {
                            isHasExit = true;
                        }
                    }
                }
                // Example: old [lamp, IR key 5] and current [lamp, IR key 6] leave the IR entry
                // without a match, so a removal is sent with its infrared type as the scene
                // function id. The entry is dropped from the old list, so the addScenes that
                // follows diffs against the trimmed list and re-sends the new IR entry.
                if (!isHasExit) {
                    SceneBean.SceneMember sceneMember = new SceneBean.SceneMember().setUuid(smartScenesViewIF.getOldExecutionList().get(i).getUuid());
                    //删除场景成员，需要填加irid
                    if (smartScenesViewIF.getOldExecutionList().get(i).getDeviceId().equals(355)) {
                        sceneMember.setSceneFunctionID(smartScenesViewIF.getOldExecutionList().get(i).getInfraredDeviceType());
                    }
                    sceneMembers.add(sceneMember);
                    smartScenesViewIF.getOldExecutionList().remove(i);
                }
            }
        }

        // addScenes runs only after the removals succeed. On failure the error text is appended to
        // the toast, the dialog is closed and nothing is saved. With nothing to remove, addScenes
        // runs at once.
        if (sceneMembers.size() > 0) {
            sceneBean.setSceneMembers(sceneMembers);
            TalvaTorSdk.getDeviceInstance().deleteSceneMember(sceneBean, new OnDeviceResultCallback() {
                @Override
                public void onSuccess(String... result) {
                    Log.e(TAG, "deleteSceneMember...onSuccess: " + result[0]);
                    addScenes(sceneType, conditionType);
                }

                @Override
                public void onError(String code, String result) {
                    Log.e(TAG, "deleteSceneMember...code: " + code + "..." + result);

                    smartScenesViewIF.showToast(smartScenesViewIF.getContext().getResources().getString(R.string.update_failure) + ":" + result);
                    smartScenesViewIF.dismissImmediatelyAwaitDialog();
                }
            });
        } else {
            addScenes(sceneType, conditionType);
        }
    }

    /**
     * Rebuilds the timer from the same fields used to add it (first condition time, first
     * execution device and status), without a task id. Both outcomes report the fixed delete
     * action string to the view.
     */
    @Override
    public void deleteTimerTaskWithDevice() {
        TimerTaskBean timerTaskBean = new TimerTaskBean();
        timerTaskBean.setTimerType(1)
                .setWeek(smartScenesViewIF.getConditionList().get(0).getTaskTime().getWeekByte())
                .setHour(smartScenesViewIF.getConditionList().get(0).getTaskTime().getHour())
                .setMinute(smartScenesViewIF.getConditionList().get(0).getTaskTime().getMinute())
                .setSecond("0")

                .setUuid(smartScenesViewIF.getExecutionList().get(0).getUuid())
                .setStatus(smartScenesViewIF.getExecutionList().get(0).getDeviceStatus());
        TalvaTorSdk.getDeviceInstance().deleteTimerTaskWithDevice(timerTaskBean, new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... result) {
                        smartScenesViewIF.onSuccess("com.talvator.delete_scenes");
                    }

                    @Override
                    public void onError(String code, String result) {
                        smartScenesViewIF.onFailure(code, "com.talvator.delete_scenes");
                        Log.e(TAG, "onError: " + code + "..." + result);
                    }
                }

        );
    }

    /**
     * Same fields as the device timer in addScenes, plus taskID, which selects the timer to
     * change. Success reports a fixed update string instead of the SDK result.
     */
    @Override
    public void updateTimerTaskWithDevice(Integer taskID) {
        smartScenesViewIF.showAwaitDialog(R.string.is_changing);
        TimerTaskBean timerTaskBean = new TimerTaskBean();
        timerTaskBean.setTimerType(1)
                .setWeek(smartScenesViewIF.getConditionList().get(0).getTaskTime().getWeekByte())
                .setHour(smartScenesViewIF.getConditionList().get(0).getTaskTime().getHour())
                .setMinute(smartScenesViewIF.getConditionList().get(0).getTaskTime().getMinute())
                .setSecond("0")
                .setUuid(smartScenesViewIF.getExecutionList().get(0).getUuid())
                .setStatus(smartScenesViewIF.getExecutionList().get(0).getDeviceStatus())
                .setTaskID(taskID);
        TalvaTorSdk.getDeviceInstance().updateTimerTaskWithDevice(timerTaskBean, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "updateTimerTaskWithDevice...onSuccess: " + result[0]);
                smartScenesViewIF.onSuccess("com.talvator.task_update_success");
            }

            @Override
            public void onError(String code, String result) {
                smartScenesViewIF.onFailure(code, result);
                Log.e(TAG, "updateTimerTaskWithDevice...onError: " + code + "..." + result);
            }
        });
    }

    /**
     * The task id and name come from the view. Success and error both pass the fixed delete action
     * string, so the view handles this the same way as a scene delete.
     */
    @Override
    public void deleteTasks() {
        TalvaTorSdk.getDeviceInstance().deleteTask(smartScenesViewIF.scenesId(), smartScenesViewIF.scenesName(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "deleteScene...onSuccess: " + result[0]);
                smartScenesViewIF.onSuccess("com.talvator.delete_scenes");
            }

            @Override
            public void onError(String code, String result) {
                smartScenesViewIF.onFailure(code, "com.talvator.delete_scenes");
                Log.e(TAG, "deleteTask...onError: " + code + "..." + result);
            }
        });
    }

    /**
     * The scene id and name come from the view. Results are reported exactly as in deleteTasks, so
     * the view cannot tell from the string which kind was deleted.
     */
    @Override
    public void deleteScenes() {
        TalvaTorSdk.getDeviceInstance().deleteScene(smartScenesViewIF.scenesId(), smartScenesViewIF.scenesName(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "deleteScene...onSuccess: " + result[0]);
                smartScenesViewIF.onSuccess("com.talvator.delete_scenes");
            }

            @Override
            public void onError(String code, String result) {
                smartScenesViewIF.onFailure(code, "com.talvator.delete_scenes");
                Log.e(TAG, "deleteScene...onError: " + code + "..." + result);
            }
        });
    }
}
