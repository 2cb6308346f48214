/*
 * Binds a gateway entered by hand and, for one gateway type, fills the new home with default rooms
 * and scenes. bindGatewayLink first looks up gateway info through the device SDK using the account
 * and password from the view. Only when that lookup succeeds does it bind the gateway to the
 * view's home through the user SDK, and each failure goes to the view's onFailure. After a
 * successful bind under the "com.talvator.add_manully.GD" type, getGrouops, getHomeInfo and
 * getScenes are started one after another, each finishing in its own callback. addChildGateway is
 * a separate flow that uses the same credentials and reports through toasts and the wait dialog.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.R;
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

import java.util.ArrayList;
import java.util.List;

public class ManualAddGatewayPresenter extends Base implements ManualAddGatewayPresenterIF {
        /**
         * View that supplies the account, password, home id and gateway type and receives every
         * result. The callbacks call its getters again when they fire, so they use whatever the
         * view returns at that moment.
         */
        GDManualAddGatewayViewIF gdManualAddGatewayViewIF;

        public ManualAddGatewayPresenter(GDManualAddGatewayViewIF gdManualAddGatewayViewIF) {
                this.gdManualAddGatewayViewIF = gdManualAddGatewayViewIF;
        }

        /**
         * The gatewayType argument only decides what happens after a successful bind; the bind
         * call itself sends the view's getGatewayType(), not this argument.
         */
        @Override
        public void bindGatewayLink(final String gatewayType) {
                // The info lookup acts as a gate: the bind below is made only from its success
                // callback, so if the lookup fails nothing is bound and only onFailure is called.
                TalvaTorSdk.getDeviceInstance().getGatewayInfo(new GatewayParam().setAccessId("YOUR_ACCESS_ID").setKey("YOUR_KEY").setBindid(gdManualAddGatewayViewIF.gatewayAccount()).setBindstr(gdManualAddGatewayViewIF.gatewayPassword()), new OnDeviceResultCallback() {
                        @Override
                        public void onSuccess(String... success) {
                                TalvaTorSdk.getUserInstance().bindGatewayLink(gdManualAddGatewayViewIF.gatewayAccount(), gdManualAddGatewayViewIF.gatewayPassword(), gdManualAddGatewayViewIF.homeId(), gdManualAddGatewayViewIF.getGatewayType(), new OnResultCallback() {
                                        @Override
                                        public void onSuccess(String... success) {
                                                // The view hears of success before the follow-up
                                                // calls start, and their outcome never changes this
                                                // report.
                                                gdManualAddGatewayViewIF.onSuccess(gatewayType);
                                                // Rooms, home info and scenes are set up only on the
                                                // "com.talvator.add_manully.GD" path; any other
                                                // gateway type only gets the success callback.
                                                if (gatewayType.equals("com.talvator.add_manully.GD")) {
                                                        // Each of the three calls returns through its own
                                                        // callback and none reads another's result, so this
                                                        // order only sets the order in which the requests
                                                        // are started.
                                                        getGrouops();
                                                        getHomeInfo();
                                                        getScenes();

                                                }
                                        }

                                        @Override
                                        public void onError(String errorCode, String errorMsg) {
                                                gdManualAddGatewayViewIF.onFailure(errorCode, errorMsg);
                                        }
                                });
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                                Log.e(TAG, "onError...getGatewayInfo: " + errorCode + "..." + errorMsg);
                                // Codes "0" and "103" from the info lookup reach the view as "-1";
                                // every other code passes through unchanged, together with the SDK
                                // message.
                                if (errorCode.equals("0") || errorCode.equals("103")) {
                                        errorCode = "-1";
                                }
                                gdManualAddGatewayViewIF.onFailure(errorCode, errorMsg);
                        }
                });
        }

        @Override
        public void addChildGateway() {
                // Goes through getDeviceInstance2 rather than getDeviceInstance and sends only the
                // account and password; the home id and gateway type are not read here.
                TalvaTorSdk.getDeviceInstance2().addChildGateway(gdManualAddGatewayViewIF.gatewayAccount(), gdManualAddGatewayViewIF.gatewayPassword(), new OnDeviceResultCallback() {


                        @Override
                        public void onSuccess(String... success) {
                                Log.e(TAG, "addChildGateway....onSuccess: " + success[0]);
                                // Success reports the fixed tag "com.talvator.add_manully.child"
                                // instead of a caller-given type, so the view can tell this flow
                                // apart from the main gateway bind.
                                gdManualAddGatewayViewIF.onSuccess("com.talvator.add_manully.child");
                        }

                        @Override
                        public void onError(String errorCode, String error) {
                                // On any error the wait dialog is closed before the toast,
                                // whatever the code.
                                gdManualAddGatewayViewIF.dismissImmediatelyAwaitDialog();
                                // Code "100" shows the text of
                                // R.string.toast_gateway_has_been_bound from resources; any other
                                // code shows the SDK's error text as it is.
                                if ("100".equals(errorCode)) {
                                        gdManualAddGatewayViewIF.showToast(gdManualAddGatewayViewIF.getContext().getResources().getString(R.string.toast_gateway_has_been_bound));
                                } else {
                                        gdManualAddGatewayViewIF.showToast(error);
                                }
                        }

                });
        }


        /**
         * The list returned on success is not used here; only a failure reaches the view, under
         * the fixed tag "com.talvator.get_home_info_failure" instead of the SDK message.
         */
        public void getHomeInfo() {
                TalvaTorSdk.getUserInstance().getHomeInfoList(new OnResultCallback() {
                        @Override
                        public void onSuccess(String... strings) {

                        }

                        @Override
                        public void onError(String code, String message) {
                                gdManualAddGatewayViewIF.onFailure(code, "com.talvator.get_home_info_failure");
                        }
                });
        }

        /**
         * 获取所有情景，缺少回家/离家情景时创建默认情景
         */
        public void getScenes() {
                TalvaTorSdk.getDeviceInstance().getAllScenes(new OnSceneCallback() {
                        @Override
                        public void onSuccess(List<SceneBean> sceneBeenList) {
                                Log.e(TAG, "getAllScenes...onSuccess: " + sceneBeenList.size());
                                // A scene counts as present only if its name exactly equals the
                                // R.string.go_home or R.string.go_out text from the current
                                // resources, so a scene saved under another language's text is not
                                // matched.
                                boolean hasGoHome = false;
                                boolean hasGoOut = false;
                                for (int i = 0; i < sceneBeenList.size(); i++) {
                                        if (gdManualAddGatewayViewIF.getContext().getResources().getString(R.string.go_home).equals(sceneBeenList.get(i).getSceneName())) {
                                                hasGoHome = true;
                                        }
                                        if (gdManualAddGatewayViewIF.getContext().getResources().getString(R.string.go_out).equals(sceneBeenList.get(i).getSceneName())) {
                                                hasGoOut = true;
                                        }
                                }

                                // Holds only the missing scenes, so a home that already has one of
                                // the two receives just the other.
                                List<SceneBean> sceneBeen = new ArrayList<SceneBean>();
                                SceneBean sceneBean;
                                List<SceneBean.SceneMember> sceneMembers;
                                // When both scenes exist, the method returns without calling
                                // createOrUpdateScene. Otherwise, for example with only a go-home
                                // scene present, hasGoHome is true and hasGoOut is false: the
                                // else-if is skipped, the separate if below adds the go-out scene,
                                // and the list that is sent holds one entry.
                                if (hasGoHome && hasGoOut) {
                                        return;
                                } else if (!hasGoHome) {
                                        sceneBean = new SceneBean();
                                        sceneMembers = new ArrayList<SceneBean.SceneMember>();
                                        // Go-home gets one member with defense id 1 and status 2;
                                        // go-out below gets the same id with status 1.
                                        sceneMembers.add(new SceneBean.SceneMember().setDefenseID(1).setDefenseStatus(2));
                                        sceneBean.setSceneName(gdManualAddGatewayViewIF.getContext().getResources().getString(R.string.go_home)).setSceneMembers(sceneMembers);
                                        sceneBeen.add(sceneBean);
                                }
                                if (!hasGoOut) {
                                        sceneBean = new SceneBean();
                                        sceneMembers = new ArrayList<SceneBean.SceneMember>();
                                        sceneMembers.add(new SceneBean.SceneMember().setDefenseID(1).setDefenseStatus(1));
                                        sceneBean.setSceneName(gdManualAddGatewayViewIF.getContext().getResources().getString(R.string.go_out)).setSceneMembers(sceneMembers);
                                        sceneBeen.add(sceneBean);
                                }

                                // All missing scenes go in a single request with the leading
                                // argument 1. The result is only logged, so the view never learns
                                // whether the default scenes were created.
                                TalvaTorSdk.getDeviceInstance().createOrUpdateScene(1, sceneBeen, new OnDeviceResultCallback() {
                                        @Override
                                        public void onSuccess(String... success) {
                                                Log.e(TAG, "createOrUpdateScene...onSuccess: " + success[0]);
                                        }

                                        @Override
                                        public void onError(String errorCode, String errorMsg) {
                                                Log.e(TAG, "createOrUpdateScene...onError: " + errorCode + "..." + errorMsg);
                                        }
                                });
                        }


                        // A failed scene lookup is silent: no default scenes are created and the
                        // view is not told.
                        @Override
                        public void onError(String code, String message) {

                        }
                });
        }

        /**
         * 获取所有房间，没有房间时添加默认房间
         */
        public void getGrouops() {
                TalvaTorSdk.getDeviceInstance().getAllGroups(new OnGroupCallback() {
                        @Override
                        public void onSuccess(List<GroupBean> groupBeanList) {
                                // A null list and an empty list both lead to adding the default
                                // rooms; one or more existing groups means nothing is added.
                                if (groupBeanList != null && groupBeanList.size() > 0) {
                                } else {
                                        addGrouops();
                                }
                                //应该是先得到所有的组，然后根据返回再添加默认值或者不添加
                                Log.e(TAG, "onSuccess: " + (groupBeanList != null ? groupBeanList.size() + "" : "null"));
                        }

                        @Override
                        public void onError(String code, String message) {
                                // A lookup error is only logged, so in that case no default rooms
                                // are added.
                                Log.e(TAG, "onError: " + code + "..." + message);
                        }
                });
        }

        /**
         * Sends every name in R.array.room_name_default in one addGroups call and, on success,
         * copies the names into MyApplication.mHomeFragment.addGroups. The names come from the
         * application context, not from the view's context.
         */
        public void addGrouops() {
                final String[] groupNames =
                        MyApplication.applicationContext.getResources().
                                getStringArray(R.array.room_name_default);

                TalvaTorSdk.getDeviceInstance().addGroups(groupNames, new OnDeviceResultCallback() {
                        @Override
                        public void onSuccess(String... success) {
                                Log.e(TAG, "onSuccess: " + success[0]);
                                // Each local GroupBean takes its array index as its picture
                                // number, so the first default name gets pic 0, the second pic 1,
                                // and so on. This step needs MyApplication.mHomeFragment to be
                                // non-null when the callback fires.
                                for (int i = 0; i < groupNames.length; i++) {
                                        MyApplication.mHomeFragment.addGroups.add(new GroupBean().setPic(i).setGroupName(groupNames[i]));
                                }
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                                Log.e(TAG, "onError: " + errorCode + "..." + errorMsg);
                        }
                });

        }
}
