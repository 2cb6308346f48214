/*
 * Builds, updates, renames and deletes smart scenes and keeps scene icons in step. Each method
 * reads its inputs from the view interface handed to the constructor and reports back through it.
 * addScenes collects the conditions and action items the view holds into one AutoSceneBean,
 * renames each action and its sub-tasks after the scene, and sends it through the second device
 * SDK instance. Results arrive through SDK callbacks that call into the view. updateScenesIcon
 * also writes to the scene lists kept on MyApplication.mSmartFragment and posts UpdateScenesEvent
 * so subscribers redraw.
 */
package com.talvator.smart2.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.bean.SmartModeBean;
import com.talvator.smart.device.bean.SensorTaskBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.massage_event.UpdateScenesEvent;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.ScenePicBean;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart2.bean.SceneActionItemBean;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.presenter.presenter_interface.SmartScenesPresenterIF2;
import com.talvator.smart2.view.view_interface.SmartScenesViewIF2;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SmartScenesPresenter2 implements SmartScenesPresenterIF2 {
    private static final String TAG = "SmartScenesPresenter";
    /**
     * The view is both the source of every input (names, ids, conditions, page type) and the
     * target of every result, so it must stay usable until the SDK callbacks fire.
     */
    private SmartScenesViewIF2 smartScenesViewIF;
    public SmartScenesPresenter2(SmartScenesViewIF2 smartScenesViewIF) {
        this.smartScenesViewIF = smartScenesViewIF;
    }

    @Override
    public void saveScenes() {
        smartScenesViewIF.onFailure("1", "1");
    }

    @Override
    public void addScenes() {
        AutoSceneBean createSceneBean = new AutoSceneBean();
        List<AutoSceneBean.Event.Condition> conditionList = new ArrayList<>();
        // The time-bucket condition, when present, goes first, ahead of the view's other
        // conditions, which are added in list order.
        if (smartScenesViewIF.getTimeBucketCondition() != null) {
            conditionList.add(smartScenesViewIF.getTimeBucketCondition());
        }
        for (int i = 0; i < smartScenesViewIF.getConditionList().size(); i++) {
            conditionList.add(smartScenesViewIF.getConditionList().get(i).getCondition());
        }
        List<AutoSceneBean> tasks = new ArrayList<>();
        // position is the index of each action item and becomes part of its generated name, so
        // names follow the order of getExecutionList().
        int position = 0 ;
        for (SceneActionItemBean subRootActionItemBean : smartScenesViewIF.getExecutionList()) {
            // An unnamed action gets the scene name plus its index, e.g. scene "Home" at position
            // 0 gives "Home_0"; its sub-tasks keep their names in this branch.
            if (TextUtils.isEmpty(subRootActionItemBean.getAutoSceneBean().getName())){
                tasks.add(subRootActionItemBean.getAutoSceneBean().setName(smartScenesViewIF.getScenesName()+"_"+position));
            }else {
                // A name containing "_" keeps only the part from its last underscore on,
                // underscore included: "Old_0_Lamp" at position 2 of "Home" becomes
                // "Home_2__Lamp", while a plain "Lamp" becomes "Home_2_Lamp".
                if (subRootActionItemBean.getAutoSceneBean().getName().contains("_")){
                    subRootActionItemBean.getAutoSceneBean()
                            .setName(smartScenesViewIF.getScenesName()+"_"+position+"_"+
                                    subRootActionItemBean.getAutoSceneBean().getName().substring(subRootActionItemBean.getAutoSceneBean().getName().lastIndexOf("_")));
                }else {
                    subRootActionItemBean.getAutoSceneBean()
                            .setName(smartScenesViewIF.getScenesName()+"_"+position+"_"+subRootActionItemBean.getAutoSceneBean().getName());
                }
                //修改子任务名称
                if (subRootActionItemBean.getAutoSceneBean().getTasks() != null){
                    // Sub-tasks are renamed after the parent's new name plus their own index, e.g.
                    // "Home_2_Lamp_0", "Home_2_Lamp_1", so this must run after the parent rename
                    // above.
                    int subIndex = 0;
                    for (AutoSceneBean subTask : subRootActionItemBean.getAutoSceneBean().getTasks()) {
                        subTask.setName(subRootActionItemBean.getAutoSceneBean().getName()+"_"+subIndex);
                        subIndex++;
                    }
                }
                tasks.add(subRootActionItemBean.getAutoSceneBean());
            }
            position++;
        }

        // The scene itself takes the view's scene name and the relation the view supplies for
        // combining the conditions; image order is fixed at 1.
        AutoSceneBean autoSceneBean = createSceneBean
                .setName(smartScenesViewIF.getScenesName())
                .setEvent(new AutoSceneBean.Event().setConditions(conditionList).setRelation(smartScenesViewIF.getRelation()))
                .setImgOrder(1)
                .setTasks(tasks);
        // Page type 2 passes the view's existing scenesId as the order; every other page type
        // passes -1.
        if (smartScenesViewIF.getPageType() == 2){
            autoSceneBean.setOrder(smartScenesViewIF.scenesId());
        }else {
            autoSceneBean.setOrder(-1);
        }

        // Success leaves dialog handling to addScenesSuccess; failure closes the wait dialog and
        // shows the create-failure toast.
        TalvaTorSdk.getDeviceInstance2().createOrUpdateScene(autoSceneBean, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                Log.e(TAG, "createOrUpdateScene...onSuccess: " + strings[0]);
                smartScenesViewIF.addScenesSuccess();
            }

            @Override
            public void onError(String errcode, String errMsg) {
                Log.e(TAG, "createOrUpdateScene...onError: " + errcode + "..." + errMsg);
                smartScenesViewIF.dismissImmediatelyAwaitDialog();
                smartScenesViewIF.showToast(R.string.create_failure);
            }
        });
    }

    @Override
    public void updateScenesName(Integer scenesId, String scenesName) {
        // Uses the first SDK device instance, unlike addScenes and deleteScenes; the view's name
        // changes only on success, and an error is just logged with nothing shown.
        TalvaTorSdk.getDeviceInstance().updateSceneName(scenesId, scenesName, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                Log.e(TAG, "onSuccess: " + strings[0]);
                smartScenesViewIF.updateScenesName(scenesName);
                smartScenesViewIF.showToast(R.string.update_succeed);
            }

            @Override
            public void onError(String errcode, String errMsg) {
                Log.e(TAG, "onError: " + errcode + "..." + errMsg);

            }
        });
    }

    @Override
    public void deleteScenes() {
        // The scene is identified by the view's scene name together with the order stored in the
        // view's current AutoSceneBean.
        TalvaTorSdk.getDeviceInstance2().deleteScene(smartScenesViewIF.scenesName(),smartScenesViewIF.getAutoSceneBean().getOrder(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                Log.e(TAG, "deleteScene...onSuccess: " + strings[0]);
                smartScenesViewIF.onSuccess("com.talvator.delete_scenes");
            }

            @Override
            public void onError(String errcode, String errMsg) {
                // Both delete paths report under the same "com.talvator.delete_scenes" key, so the
                // view cannot tell a scene delete from a task delete by the key alone.
                smartScenesViewIF.onFailure(errcode, "com.talvator.delete_scenes");
                Log.e(TAG, "deleteScene...onError: " + errcode + "..." + errMsg);

            }
        });
    }

    @Override
    public void deleteTasks() {
        // Task deletion goes through the first SDK device instance and is keyed by scene id and
        // name rather than name and order.
        TalvaTorSdk.getDeviceInstance().deleteTask(smartScenesViewIF.scenesId(), smartScenesViewIF.scenesName(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                Log.e(TAG, "deleteScene...onSuccess: " + strings[0]);
                smartScenesViewIF.onSuccess("com.talvator.delete_scenes");
            }

            @Override
            public void onError(String errcode, String errMsg) {
                smartScenesViewIF.onFailure(errcode, "com.talvator.delete_scenes");
                Log.e(TAG, "deleteTask...onError: " + errcode + "..." + errMsg);

            }
        });
    }

    @Override
    public void deleteScenesMember(int scenesId, int sceneID, int type) {
        // Only shows the "changing" wait dialog; no request is made here, so whatever follows has
        // to dismiss it.
        smartScenesViewIF.showAwaitDialog(R.string.is_changing);

    }

    @Override
    public void deleteTimerTaskWithDevice() {

    }

    @Override
    public void updateTaskName(String scenesName, int scenesId) {
        // The task bean carries only the new name; the sensor type it is sent under comes from the
        // view.
        SensorTaskBean sensorTaskBean = new SensorTaskBean();
        sensorTaskBean.setTaskName(scenesName);

        TalvaTorSdk.getDeviceInstance().addTaskWithSensor(smartScenesViewIF.getType(), sensorTaskBean, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                Log.e(TAG, "onSuccess: " + strings[0]);
                // The wait dialog is dismissed before finish() closes the screen.
                smartScenesViewIF.dismissImmediatelyAwaitDialog();
                smartScenesViewIF.showToast(R.string.update_succeed);
                smartScenesViewIF.finish();
            }

            @Override
            public void onError(String errcode, String errMsg) {
                Log.e(TAG, "code: " + errcode + "..." + errMsg);
                smartScenesViewIF.showToast(R.string.update_failure);
                smartScenesViewIF.dismissImmediatelyAwaitDialog();
            }
        });
    }

    @Override
    public void updateScenesIcon(SmartModeBean bean) {
        boolean isContain = false;
        // This is the shared list on the app-wide smart fragment, changed in place rather than
        // copied.
        List<ScenePicBean> scenePicBeans = MyApplication.mSmartFragment.scenePicBeanList;
        for (int i = 0; i < scenePicBeans.size(); i++) {
            // An entry matches when both scene type and scene id agree; the first match gets the
            // selected picture and the loop stops.
            if (bean.getSceneType().equals(scenePicBeans.get(i).getType())
                    && bean.getScenesId().equals(scenePicBeans.get(i).getId())) {
                scenePicBeans.get(i).setPic(MyApplication.mSmartFragment.selectPic);
                isContain = true;
                break;
            }

        }
        // With no match, a new entry for this scene is appended, so the list uploaded below always
        // holds the chosen picture for it.
        if (!isContain) {
            scenePicBeans.add(new ScenePicBean()
                    .setType(bean.getSceneType())
                    .setId(bean.getScenesId())
                    .setName(bean.getScenesName())
                    .setPic(MyApplication.mSmartFragment.selectPic));
        }

        // The whole icon list is uploaded, not just the changed entry.
        TalvaTorSdk.getUserInstance().setSceneIcon(scenePicBeans, new OnResultCallback() {

            @Override
            public void onSuccess(String... strings) {
                Log.e(TAG, "setSceneIcon...onSuccess: ");

                // Each uploaded icon is copied onto every scene in sceneBeanList with the same
                // type and scene id, then UpdateScenesEvent tells subscribers to redraw.
                for (int i = 0; i < scenePicBeans.size(); i++) {
                    for (int j = 0; j < MyApplication.mSmartFragment.sceneBeanList.size(); j++) {
                        if (MyApplication.mSmartFragment.sceneBeanList.get(j).getType().equals(scenePicBeans.get(i).getType())
                                && MyApplication.mSmartFragment.sceneBeanList.get(j).getSceneID().equals(scenePicBeans.get(i).getId())) {
                            MyApplication.mSmartFragment.sceneBeanList.get(j).setIcon(scenePicBeans.get(i).getPic());
                        }
                    }
                }
                MyApplication.mSmartFragment.scenePicBeanList = scenePicBeans;
                EventBus.getDefault().post(new UpdateScenesEvent());
            }

            @Override
            public void onError(String errcode, String errMsg) {
                Log.e(TAG, "setSceneIcon...onError: " + errcode);
            }

        });
    }

    @Override
    public void updateTimerTaskWithDevice(Integer order) {

    }
}
