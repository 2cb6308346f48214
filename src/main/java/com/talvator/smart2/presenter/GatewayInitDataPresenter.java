/*
 * Seeds a gateway with default data and reports a single outcome to the view: initResult(1) on
 * success, initResult(0) on any failure. initScenes is the entry point. When
 * MyApplication.gatewayModel equals the model literal it checks, only default groups are written
 * through the second device instance. Otherwise it loads the existing scenes, creates whichever of
 * the go-home and go-out scenes is missing, and then calls initRooms. initRooms adds the default
 * room names from the room_name_default array and mirrors them into MyApplication.mHomeFragment's
 * addGroups list when that fragment exists.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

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
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class GatewayInitDataPresenter extends Base implements GatewayInitDataPresenterIF {

    /**
     * Receives the final initResult and supplies the Context used to read the localized scene
     * names.
     */
    GatewayInitDataViewIF mGatewayInitDataViewIF;

    public GatewayInitDataPresenter(GatewayInitDataViewIF gatewayInitDataViewIF) {
        mGatewayInitDataViewIF = gatewayInitDataViewIF;
    }

    /**
     * 初始化FGC80MT网关的房间数据
     */
    private void initRooms2() {
        // Each default room name becomes a GroupBean2 whose image order is its array index; for
        // example, the third name gets imgOrder 2.
        String[] rooms = MyApplication.applicationContext.getResources().getStringArray(R.array.room_name_default);
        List<GroupBean2> groups = new ArrayList<>();
        for (int i = 0; i < rooms.length; i++) {
            groups.add(new GroupBean2().setName(rooms[i]).setImgOrder(i));
        }
        // This branch reports its result directly; it creates no scenes and does not touch
        // mHomeFragment.
        TalvaTorSdk.getDeviceInstance2().addOrUpdateGroups(groups, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... response) {
                mGatewayInitDataViewIF.initResult(1);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                mGatewayInitDataViewIF.initResult(0);
            }
        });
    }

    @Override
    public void initScenes() {
        // The literal is the receiver of equals, so a null gatewayModel takes the scene path
        // instead of throwing.
        if ("FGC80MT".equals(MyApplication.gatewayModel)){
            initRooms2();
            return;
        }

        TalvaTorSdk.getDeviceInstance().getAllScenes(new OnSceneCallback() {
            @Override
            public void onSuccess(List<SceneBean> response) {
                // Each flag turns true once a scene with the matching localized name is found, and
                // a duplicate leaves it true; scenes stored under a name in another language are
                // not matched, so a new scene is added for them.
                boolean goHomeIsNull = false;
                boolean goOutIsNull = false;
                for (int i = 0; i < response.size(); i++) {
                    if (mGatewayInitDataViewIF.getContext().getResources().getString(R.string.go_home).equals(response.get(i).getSceneName())) {
                        goHomeIsNull = true;//服务器已有返家场景
                    }
                    if (mGatewayInitDataViewIF.getContext().getResources().getString(R.string.go_out).equals(response.get(i).getSceneName())) {
                        goOutIsNull = true;//服务器已有离家场景
                    }
                }

                List<SceneBean> scenesAdd = new ArrayList<>();

                // Example: if only the go-home scene exists, goHomeIsNull is true and goOutIsNull
                // is false, so scenesAdd holds just the go-out scene.
                if (!goHomeIsNull || !goOutIsNull) {
                    //判断服务器有无场景
                    if (!goHomeIsNull) {//服务器无此场景
                        SceneBean sceneBean = new SceneBean();
                        List<SceneBean.SceneMember> sceneMembers = new ArrayList<>();

                        // The go-home scene gets one member that sets defense ID 1 to status 2;
                        // the go-out scene below sets the same ID to status 1.
                        sceneMembers.add(new SceneBean.SceneMember()
                                .setDefenseID(1).setDefenseStatus(2));
                        sceneBean.setSceneName(mGatewayInitDataViewIF.getContext().getResources()
                                .getString(R.string.go_home)).setSceneMembers(sceneMembers);
                        scenesAdd.add(sceneBean);
                    }

                    if (!goOutIsNull) {//服务器无此场景
                        SceneBean sceneBean = new SceneBean();
                        List<SceneBean.SceneMember> sceneMembers = new ArrayList<>();

                        sceneMembers.add(new SceneBean.SceneMember()
                                .setDefenseID(1).setDefenseStatus(1));

                        sceneBean.setSceneName(mGatewayInitDataViewIF.getContext().getResources()
                                .getString(R.string.go_out)).setSceneMembers(sceneMembers);
                        scenesAdd.add(sceneBean);

                    }
                    // Rooms are initialized only after the scene write succeeds; a failure here
                    // ends the chain with initResult(0), and no rooms are added.
                    TalvaTorSdk.getDeviceInstance().createOrUpdateScene(1, scenesAdd, new OnDeviceResultCallback() {
                        @Override
                        public void onSuccess(String... response) {
                            Log.e(TAG, "createOrUpdateScene...onSuccess: " + response[0]);
                            initRooms();
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            Log.e(TAG, "createOrUpdateScene...onError: " + errorCode + "..." + errorMsg);
                            mGatewayInitDataViewIF.initResult(0);
                        }
                    });
                } else {//都有
                    // Both default scenes already exist, so the scene write is skipped and room
                    // setup starts at once.
                    initRooms();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                mGatewayInitDataViewIF.initResult(0);
            }
        });
    }

    @Override
    public void initRooms() {
        // The same array is read again in the callback, so each group mirrored locally gets its
        // array index as its pic value.
        final String[] groupNames = MyApplication.applicationContext.getResources().getStringArray(R.array.room_name_default);
        TalvaTorSdk.getDeviceInstance().addGroups(groupNames, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                Log.e(TAG, "onSuccess: " + strings[0]);
                for (int i = 0; i < groupNames.length; i++) {
                    // The null check sits inside the loop, so with no home fragment the groups are
                    // written only through the SDK, and the result is still 1.
                    if (MyApplication.mHomeFragment != null) {
                        MyApplication.mHomeFragment.
                                addGroups.add(new GroupBean().setPic(i).setGroupName(groupNames[i]));
                    }
                }
                mGatewayInitDataViewIF.initResult(1);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.e(TAG, "onError: " + errorCode + "..." + errorMsg);
                mGatewayInitDataViewIF.initResult(0);
            }
        });
    }
}
