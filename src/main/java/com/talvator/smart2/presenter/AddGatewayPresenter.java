/*
 * Seeds a newly bound home with default data through the SDK. getGrouops fetches the groups and,
 * when none come back, calls addGrouops. addGrouops creates one group per name in the
 * room_name_default array and mirrors those groups into MyApplication.mHomeFragment.addGroups.
 * getScenes makes sure scenes named by the go_home and go_out strings exist and sends only the
 * missing ones to createOrUpdateScene. getHomeInfo reports only failures to the view; its success
 * result is ignored, and addScenes has an empty body.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.Base;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnGroupCallback;
import com.talvator.smart.device.callback.OnSceneCallback;
import com.talvator.smart.model.BindGatewayModel;
import com.talvator.smart.model.model_interface.BindGatewayModelIF;
import com.talvator.smart.presenter.presenter_interface.AddGatewayPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.view.view_interface.BingGatewayViewIF;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

public class AddGatewayPresenter extends Base implements AddGatewayPresenterIF {
    private static final String TAG = "AddGatewayPresenter";
    private BindGatewayModelIF bindGatewayModelIF;
    private BingGatewayViewIF bingGatewayViewIF;
    /**
     * Passed as the second argument of onFailure so the view can tell which request failed.
     */
    public static final String GET_HOME_INFO_FAILURE = "com.talvator.get_home_info_failure";

    public AddGatewayPresenter(BingGatewayViewIF bingGatewayViewIF) {
        this.bingGatewayViewIF = bingGatewayViewIF;
        bindGatewayModelIF = new BindGatewayModel();
    }

    @Override
    public void getHomeInfo() {
        TalvaTorSdk.getUserInstance().getHomeInfoList(new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {

            }

            @Override
            public void onError(String s, String s1) {
                bingGatewayViewIF.onFailure(s, GET_HOME_INFO_FAILURE);
            }
        });
    }

    @Override
    public void getGrouops() {
        TalvaTorSdk.getDeviceInstance().getAllGroups(new OnGroupCallback() {
            @Override
            public void onSuccess(List<GroupBean> list) {
                // Null or empty lists trigger seeding: 0 groups calls addGrouops, while 3 groups
                // leaves everything as it is.
                if (list == null || list.size() <= 0) {
                    addGrouops();
                }
                Log.e(TAG, "onSuccess: " + (list != null ?  list.size() :  "null"));
            }

            @Override
            public void onError(String s, String s1) {
                Log.e(TAG, "onError: " + s+"..."+s1);
            }
        });
    }

    @Override
    public void getScenes() {
        TalvaTorSdk.getDeviceInstance().getAllScenes(new OnSceneCallback() {
            @Override
            public void onSuccess(List<SceneBean> sceneBeans) {
                boolean goHome = false;
                boolean goout = false;
                // The list is read without a null check, so a null result throws here.
                for (int i = 0; i < sceneBeans.size(); i++) {
                    // Names are compared with the strings of the current locale, so a scene saved
                    // under another language's name counts as missing.
                    if (bingGatewayViewIF.getContext().getResources().getString(R.string.go_home).equals(sceneBeans.get(i).getSceneName())) {
                        goHome = true;
                    }
                    if (bingGatewayViewIF.getContext().getResources().getString(R.string.go_out).equals(sceneBeans.get(i).getSceneName())) {
                        goout = true;
                    }
                }
                List<SceneBean> scenes = new ArrayList<>();
                // When both scenes already exist no request is made, so calling getScenes
                // repeatedly does not create duplicates.
                if (goHome && goout) {
                    return;
                }

                if (!goHome) {
                    SceneBean sceneBean = new SceneBean();
                    List<SceneBean.SceneMember> sceneMembers = new ArrayList<>();
                    // Each default scene holds one member for defense ID 1; the two differ only in
                    // status, 2 here and 1 for the go-out scene.
                    sceneMembers.add(new SceneBean.SceneMember().setDefenseID(1).setDefenseStatus(2));
                    sceneBean.setSceneName(bingGatewayViewIF.getContext().getResources().getString(R.string.go_home)).setSceneMembers(sceneMembers);
                    scenes.add(sceneBean);
                }

                if (!goout) {
                    SceneBean sceneBean = new SceneBean();
                    List<SceneBean.SceneMember> sceneMembers = new ArrayList<>();
                    sceneMembers.add(new SceneBean.SceneMember().setDefenseID(1).setDefenseStatus(1));
                    sceneBean.setSceneName(bingGatewayViewIF.getContext().getResources().getString(R.string.go_out)).setSceneMembers(sceneMembers);
                    scenes.add(sceneBean);
                }

                // For example, if only go-out exists, scenes holds a single go-home entry and only
                // that one is created.
                TalvaTorSdk.getDeviceInstance().createOrUpdateScene(1, scenes, new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... result) {
                        // Reads result[0], so the callback must deliver at least one value.
                        Log.e(TAG, "createOrUpdateScene...onSuccess: " + result[0]);
                    }

                    @Override
                    public void onError(String s, String s1) {
                        Log.e(TAG, "createOrUpdateScene...onError: " + s+"..."+s1);
                    }
                });
            }

            // Failures to load scenes are ignored, so no defaults are created and nothing is
            // reported.
            @Override
            public void onError(String s, String s1) {

            }
        });
    }

    @Override
    public void addGrouops() {
        //房间
        String[] groupNames = MyApplication.applicationContext.getResources().getStringArray(R.array.room_name_default);
        TalvaTorSdk.getDeviceInstance().addGroups(groupNames, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "onSuccess: " + result[0]);
                // The array index becomes the pic value, so the second name gets pic 1; groupNames
                // is captured by this callback, so it must stay effectively final.
                for (int i = 0; i < groupNames.length; i++) {
                    // MyApplication.mHomeFragment must be non-null when this callback runs, or
                    // adding to it throws.
                    MyApplication.mHomeFragment.addGroups.add(new GroupBean().setPic(i).setGroupName(groupNames[i]));
                }
            }

            @Override
            public void onError(String s, String s1) {
                Log.e(TAG, "onError: " + s+"..."+s1);
            }
        });
    }

    @Override
    public void addScenes() {

    }

}
