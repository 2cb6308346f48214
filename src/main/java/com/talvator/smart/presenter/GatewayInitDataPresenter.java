/*
 * Seeds a newly bound gateway with default scenes and rooms, and reports one overall result to the
 * view through initResult: 1 on success, 0 on any failure. initScenes is the entry point. It makes
 * sure the localized go-home and go-out scenes exist, creates whichever is missing, then runs
 * initRooms. Gateways of model FGC80MT skip scenes and take the initRooms2 path through the second
 * device instance. Room names in both paths come from the room_name_default string array.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.Base;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnSceneCallback;
import com.talvator.smart.presenter.presenter_interface.GatewayInitDataPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.GatewayInitDataViewIF;
import com.talvator.smart2.device.bean.GroupBean2;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:初始化 场景，房间
 */

public class GatewayInitDataPresenter extends Base implements GatewayInitDataPresenterIF {

    /**
     * Receives the single initResult call of each run and supplies the Context used to read
     * localized scene names.
     */
    GatewayInitDataViewIF mGatewayInitDataViewIF;

    public GatewayInitDataPresenter(GatewayInitDataViewIF gatewayInitDataViewIF) {
        this.mGatewayInitDataViewIF = gatewayInitDataViewIF;
    }

    /**
     * The model check reads the static MyApplication.gatewayModel, so it must be set before this
     * call. With the literal on the left, a null model simply falls through to the scene path.
     */
    @Override
    public void initScenes() {
        //FGC80MT 网关只初始化房间信息
        if("FGC80MT".equals(MyApplication.gatewayModel)){
            initRooms2();
            return;
        }
        TalvaTorSdk.getDeviceInstance().getAllScenes(new OnSceneCallback() {
            @Override
            public void onSuccess(List<SceneBean> scenes) {
                // A scene counts as present only if its name equals the localized go_home or
                // go_out string. A renamed scene, or one created under another locale, counts as
                // missing.
                boolean issetgohome = false;
                boolean issetgoout = false;
                for (int i = 0; i < scenes.size(); i++) {
                    if (mGatewayInitDataViewIF.getContext().getResources().getString(R.string.go_home).equals(scenes.get(i).getSceneName())) {
                        issetgohome = true;
                    }
                    if(mGatewayInitDataViewIF.getContext().getResources().getString(R.string.go_out).equals(scenes.get(i).getSceneName())){
                        issetgoout = true;
                    }
                }
                List<SceneBean> sceneBeans = new ArrayList<>();
                // Both scenes already exist, so nothing is created and the flow goes straight to
                // rooms.
                if(issetgohome && issetgoout){
                    initRooms();
                    return;
                }
                // Each missing scene is built with one member, defense id 1; go-home uses defense
                // status 2 and go-out uses status 1. For example, if only go-out exists, the list
                // holds just the go-home scene.
                if(!issetgohome){
                    SceneBean scene1 =new SceneBean();
                    List<SceneBean.SceneMember> sceneMembers = new ArrayList<>();
                    sceneMembers.add(new SceneBean.SceneMember().setDefenseID(1).setDefenseStatus(2));
                    scene1.setSceneName(mGatewayInitDataViewIF.getContext().getResources().getString(R.string.go_home)).setSceneMembers(sceneMembers);
                    sceneBeans.add(scene1);
                }
                if(!issetgoout){
                    SceneBean scene2 =new SceneBean();
                    List<SceneBean.SceneMember> sceneMembers = new ArrayList<>();
                    sceneMembers.add(new SceneBean.SceneMember().setDefenseID(1).setDefenseStatus(1));
                    scene2.setSceneName(mGatewayInitDataViewIF.getContext().getResources().getString(R.string.go_out)).setSceneMembers(sceneMembers);
                    sceneBeans.add(scene2);
                }
                // Rooms are created only after the scenes are saved. On failure the SDK message is
                // toasted, 0 is reported, and no rooms are added.
                TalvaTorSdk.getDeviceInstance().createOrUpdateScene(1, sceneBeans, new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... args) {
                        Log.e(TAG, "createOrUpdateScene...onSuccess: " + args[0]);
                        initRooms();
                    }

                    @Override
                    public void onError(String errorCode, String content) {
                        Log.e(TAG, "createOrUpdateScene...onError: " + errorCode + "..." + content);
                        mGatewayInitDataViewIF.showToast(content);
                        mGatewayInitDataViewIF.initResult(0);
                    }
                });
            }

            @Override
            public void onError(String errorCode, String content) {
                // Failing to read the existing scenes also ends the run with 0, without creating
                // scenes or rooms.
                mGatewayInitDataViewIF.initResult(0);
            }
        });
    }

    /**
     * Builds one GroupBean2 per default name with a one-based image order (three names get orders
     * 1, 2 and 3) and sends them all in a single addOrUpdateGroups request.
     */
    private void initRooms2(){
        String[] groupNames = MyApplication.applicationContext.getResources().getStringArray(R.array.room_name_default);
        List<GroupBean2> groupBeans = new ArrayList<>();
        for(int i=0;i<groupNames.length;i++){
            GroupBean2 groupBean = new GroupBean2();
            groupBean.setName(groupNames[i]);
            groupBean.setImgOrder(i+1);
            groupBeans.add(groupBean);
        }
        TalvaTorSdk.getDeviceInstance2().addOrUpdateGroups(groupBeans, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... args) {
                mGatewayInitDataViewIF.initResult(1);
            }

            @Override
            public void onError(String errorCode, String content) {
                mGatewayInitDataViewIF.initResult(0);
            }
        });
    }


    /**
     * Adds the default room names in one request. On success the same names are mirrored into the
     * home fragment's addGroups list with a zero-based picture index (0, 1, 2 for three names),
     * which is skipped when no home fragment exists. Only then is 1 reported.
     */
    @Override
    public void initRooms() {
        String[] groupNames = MyApplication.applicationContext.getResources().getStringArray(R.array.room_name_default);
        TalvaTorSdk.getDeviceInstance().addGroups(groupNames, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... args) {
                Log.e(TAG, "onSuccess: " + args[0]);
                for (int i = 0; i < groupNames.length; i++) {
                    if (MyApplication.mHomeFragment != null) {
                        MyApplication.mHomeFragment.addGroups.add(new GroupBean().setPic(i).setGroupName(groupNames[i]));
                    }
                }
                mGatewayInitDataViewIF.initResult(1);
            }

            @Override
            public void onError(String errorCode, String content) {
                Log.e(TAG, "onError: " + errorCode + "..." + content);
                mGatewayInitDataViewIF.initResult(0);
            }
        });
    }


}
