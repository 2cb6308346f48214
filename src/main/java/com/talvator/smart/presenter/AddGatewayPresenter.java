/*
 * Seeds a newly bound gateway's account with default data through the device SDK. It adds room
 * groups when none exist, and adds the two scenes named by R.string.go_home and R.string.go_out
 * when either is missing. getGrouops checks for existing groups and calls addGrouops only when the
 * list is null or empty. addGrouops sends the names in R.array.room_name_default and, once they
 * are accepted, mirrors them into MyApplication.mHomeFragment.addGroups. Only the home-info
 * failure reaches the view; other results are logged.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.R;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定网关的presenter
 */

public class AddGatewayPresenter extends Base implements AddGatewayPresenterIF {

    private static final String TAG = "AddGatewayPresenter";

    private BindGatewayModelIF bindGatewayModelIF;

    private BingGatewayViewIF bingGatewayViewIF;

    /**
     * Passed to the view's onFailure in place of the SDK message, marking which request failed.
     */
    public final static String GET_HOME_INFO_FAILURE = "com.talvator.get_home_info_failure";

    public AddGatewayPresenter(BingGatewayViewIF bingGatewayViewIF) {
        this.bingGatewayViewIF = bingGatewayViewIF;
        bindGatewayModelIF = new BindGatewayModel();
    }

    @Override
    public void getHomeInfo() {
        TalvaTorSdk.getUserInstance().getHomeInfoList(new OnResultCallback() {
            @Override
            public void onSuccess(String... response) {
            }

            @Override
            public void onError(String code, String response) {
                //获取家庭信息失败
                bingGatewayViewIF.onFailure(code, GET_HOME_INFO_FAILURE);
            }
        });
    }


    /**
     * 网关绑定成功,查看房间列表请求是否成功
     */
    @Override
    public void getGrouops() {
        TalvaTorSdk.getDeviceInstance().getAllGroups(new OnGroupCallback() {
            @Override
            public void onSuccess(List<GroupBean> groups) {
                // Null and empty lists both count as having no groups. Any existing group skips
                // the defaults entirely.
                if (groups == null || groups.size() <= 0) {
                    addGrouops();
                }
                Log.e(TAG, "onSuccess: " + (groups != null ? groups.size() + "" : "null"));
            }

            @Override
            public void onError(String code, String message) {
                Log.e(TAG, "onError: " + code + "..." + message);
            }
        });
    }

    @Override
    public void getScenes() {
        TalvaTorSdk.getDeviceInstance().getAllScenes(new OnSceneCallback() {
            @Override
            public void onSuccess(List<SceneBean> response) {
                // Scene names are compared with the current locale's strings, so a scene stored
                // under another language's text counts as missing and is sent again.
                boolean isHome = false;
                boolean isOut = false;
                for (int i = 0; i < response.size(); i++) {
                    if (bingGatewayViewIF.getContext().getResources().getString(R.string.go_home).equals(response.get(i).getSceneName())) {
                        isHome = true;
                    }
                    if (bingGatewayViewIF.getContext().getResources().getString(R.string.go_out).equals(response.get(i).getSceneName())) {
                        isOut = true;
                    }
                }

                List<SceneBean> list = new ArrayList<>();
                SceneBean scenesBean;
                List<SceneBean.SceneMember> listMember;
                SceneBean.SceneMember member;
                // Only the missing scenes go into the request. With go_home present and go_out
                // absent, list holds one bean for go_out; with both present, nothing is sent.
                if (!isHome || !isOut) {
                    if (!isHome) {
                        // "回家"场景绑定
                        scenesBean = new SceneBean();
                        listMember = new ArrayList<>();
                        // Each default scene holds a single member for defense ID 1. The go-home
                        // scene sets status 2 and the go-out scene status 1.
                        member = new SceneBean.SceneMember()
                                .setDefenseID(1)
                                .setDefenseStatus(2);
                        listMember.add(member);

                        scenesBean.setSceneName(bingGatewayViewIF.getContext().getResources().getString(R.string.go_home))
                                .setSceneMembers(listMember);
                        list.add(scenesBean);
                    }
                    if (!isOut) {
                        //"外出"场景绑定
                        scenesBean = new SceneBean();
                        listMember = new ArrayList<>();
                        member = new SceneBean.SceneMember()
                                .setDefenseID(1)
                                .setDefenseStatus(1);
                        listMember.add(member);

                        scenesBean.setSceneName(bingGatewayViewIF.getContext().getResources().getString(R.string.go_out))
                                .setSceneMembers(listMember);
                        list.add(scenesBean);
                    }

                    // When both scenes are missing, they go in one request, and the outcome is
                    // only logged.
                    TalvaTorSdk.getDeviceInstance().createOrUpdateScene(1, list, new OnDeviceResultCallback() {
                        @Override
                        public void onSuccess(String... response) {
                            //创建或者修改网关的场景成功
                            Log.e(TAG, "createOrUpdateScene...onSuccess: " + response[0]);
                        }

                        @Override
                        public void onError(String code, String message) {
                            //创建或者修改网关的场景失败
                            Log.e(TAG, "createOrUpdateScene...onError: " + code + "..." + message);
                        }
                    });
                }

            }

            @Override
            public void onError(String code, String message) {
                //获取场景失败
            }
        });

    }

    @Override
    public void addScenes() {

    }

    @Override
    public void addGrouops() {
        // The names come from the application context, so this call does not need the view.
        String[] groupNames = MyApplication.applicationContext.getResources().getStringArray(R.array.room_name_default);
        TalvaTorSdk.getDeviceInstance().addGroups(groupNames, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... response) {
                Log.e(TAG, "onSuccess: " + response[0]);
                // Runs only after the SDK accepts the request. Each name becomes a GroupBean whose
                // pic is its array index, so the third default room gets pic 2.
                for (int i = 0; i < groupNames.length; i++) {
                    // MyApplication.mHomeFragment must already exist when this callback fires.
                    MyApplication.mHomeFragment.addGroups.add(new GroupBean()
                            .setPic(i)
                            .setGroupName(groupNames[i]));
                }
            }

            @Override
            public void onError(String code, String message) {
                Log.e(TAG, "onError: " + code + "..." + message);
            }
        });
    }
}
