/*
 * Presenter for the manual gateway-add screen. bindGatewayLink sends the gateway account and
 * password the view entered to the SDK's gateway-info request and reports failures back to the
 * view. The other methods seed default home data: getScenes creates the go-home and go-out scenes
 * if either is missing. getGrouops asks for existing groups and calls addGrouops only when there
 * are none. addGrouops creates the default rooms and mirrors them into the home fragment's list.
 * Each call is an independent asynchronous SDK request handled in its own callback.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.Base;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnGroupCallback;
import com.talvator.smart.device.callback.OnSceneCallback;
import com.talvator.smart.presenter.presenter_interface.ManualAddGatewayPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.view.view_interface.GDManualAddGatewayViewIF;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 手动添加网关
 */
public class ManualAddGatewayPresenter extends Base implements ManualAddGatewayPresenterIF {

    /**
     * The view supplies the gateway credentials and a Context, and it receives failure reports.
     */
    GDManualAddGatewayViewIF gdManualAddGatewayViewIF;

    public ManualAddGatewayPresenter(GDManualAddGatewayViewIF gdManualAddGatewayViewIF) {
        this.gdManualAddGatewayViewIF = gdManualAddGatewayViewIF;
    }

    @Override
    public void bindGatewayLink(String wifiMac) {

        // The bind id and bind string come straight from the view's account and password fields.
        TalvaTorSdk.getDeviceInstance().getGatewayInfo(new GatewayParam()
                .setAccessId("YOUR_ACCESS_ID")
                .setKey("YOUR_ACCESS_KEY")
                .setBindid(gdManualAddGatewayViewIF.gatewayAccount())
                .setBindstr(gdManualAddGatewayViewIF.gatewayPassword()) , new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
            }

            @Override
            public void onError(String code, String message) {
                Log.e(TAG, "onError...getGatewayInfo: " + code + "..." + message);
                // Codes "0" and "103" are rewritten to "-1" before reaching the view; for example,
                // code 103 arrives as onFailure("-1", message). Other codes pass through
                // unchanged.
                if (code.equals("0") || code.equals("103")){
                    code = "-1";
                }
                gdManualAddGatewayViewIF.onFailure(code, message);
            }
        });

    }

    @Override
    public void addChildGateway() {
    }

    public void getHomeInfo(){
        TalvaTorSdk.getUserInstance().getHomeInfoList(new OnResultCallback() {
            @Override
            public void onSuccess(String... strings) {
            }

            @Override
            public void onError(String code, String message) {
                // The SDK's message is replaced by a fixed key string, and only the code is passed
                // through.
                gdManualAddGatewayViewIF.onFailure(code, "com.talvator.get_home_info_failure");
            }
        });
    }

    public void getScenes(){
        TalvaTorSdk.getDeviceInstance().getAllScenes(new OnSceneCallback() {
            @Override
            public void onSuccess(List<SceneBean> sceneBeanList) {

                Log.e(TAG, "getAllScenes...onSuccess: " + sceneBeanList.size());

                // Scenes are matched by name against the localized go_home and go_out strings, so
                // the result depends on the current language.
                boolean isHaveHome = false;
                boolean isHaveOut = false;
                for (int i = 0; i < sceneBeanList.size(); i++) {
                    if (gdManualAddGatewayViewIF.getContext().getResources().getString(R.string.go_home).equals(sceneBeanList.get(i).getSceneName())){
                        isHaveHome = true;
                    }
                    if (gdManualAddGatewayViewIF.getContext().getResources().getString(R.string.go_out).equals(sceneBeanList.get(i).getSceneName())){
                        isHaveOut = true;
                    }
                }
                List<SceneBean> sceneBeans = new ArrayList<SceneBean>();
                // If both scenes already exist, nothing is sent. Otherwise only the missing ones
                // go into a single createOrUpdateScene call; for example, if only go_home exists,
                // the list holds just the go_out scene.
                if (isHaveHome&&isHaveOut){
                    return;
                }
                if (!isHaveHome){
                    SceneBean sceneBean = new SceneBean();
                    List<SceneBean.SceneMember> sceneMembers = new ArrayList<>();
                    // The go-home scene has one member with defense ID 1 and defense status 2; the
                    // go-out scene below uses status 1.
                    SceneBean.SceneMember sceneMember = new SceneBean.SceneMember()
                            .setDefenseID(1)
                            .setDefenseStatus(2);
                    sceneMembers.add(sceneMember);
                    sceneBean.setSceneName(gdManualAddGatewayViewIF.getContext().getResources().getString(R.string.go_home))
                            .setSceneMembers(sceneMembers);
                    sceneBeans.add(sceneBean);
                }
                if (!isHaveOut){
                    SceneBean sceneBean = new SceneBean();
                    List<SceneBean.SceneMember> sceneMembers = new ArrayList<>();
                    SceneBean.SceneMember sceneMember = new SceneBean.SceneMember()
                            .setDefenseID(1)
                            .setDefenseStatus(1);
                    sceneMembers.add(sceneMember);
                    sceneBean.setSceneName(gdManualAddGatewayViewIF.getContext().getResources().getString(R.string.go_out))
                            .setSceneMembers(sceneMembers);
                    sceneBeans.add(sceneBean);
                }
                // The result is only logged. The success log reads strings[0], which requires at
                // least one returned value.
                TalvaTorSdk.getDeviceInstance().createOrUpdateScene(1, sceneBeans, new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... strings) {
                        Log.e(TAG, "createOrUpdateScene...onSuccess: " + strings[0]);
                    }

                    @Override
                    public void onError(String code, String message) {
                        Log.e(TAG, "createOrUpdateScene...onError: " + code + "..." + message);
                    }
                });
            }

            @Override
            public void onError(String code, String message) {
            }
        });
    }

    public void getGrouops() {
        TalvaTorSdk.getDeviceInstance().getAllGroups(new OnGroupCallback() {
            @Override
            public void onSuccess(List<GroupBean> groupBeanList) {
                // A null or empty list triggers creation of the default groups; a non-empty list
                // is left alone.
                if ((groupBeanList==null)||(groupBeanList.size()<=0)){
                    addGrouops();
                }
                Log.e(TAG, "onSuccess: " + (groupBeanList!=null?groupBeanList.size() + "": "null"));
            }

            @Override
            public void onError(String code, String message) {
                Log.e(TAG, "onError: " + code + "..." + message);
            }
        });
    }

    public void addGrouops() {
        // The default room names come from the room_name_default array and are final so the
        // callback can read them.
        final String[] groupNames = MyApplication.applicationContext.getResources().getStringArray(R.array.room_name_default);
        TalvaTorSdk.getDeviceInstance().addGroups(groupNames, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                Log.e(TAG, "onSuccess: " + strings[0]);
                // After the SDK succeeds, each name is added to the home fragment's addGroups list
                // with its array index as the picture; for example, the third name gets pic 2.
                for (int i = 0; i < groupNames.length; i++) {
                    MyApplication.mHomeFragment.addGroups.add(new GroupBean()
                            .setPic(i)
                            .setGroupName(groupNames[i]));
                }
            }

            @Override
            public void onError(String code, String message) {
                // On failure nothing is added locally, and the error is only logged.
                Log.e(TAG, "onError: " + code + "..." + message);
            }
        });
    }
}
