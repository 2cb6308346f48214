/*
 * Loads the data for the home screen: the gateway, its groups and its devices, and also handles
 * family listing and scene triggering. getHomeAndGatewayInfo checks the gateway model first. Any
 * model other than the one compared against sends the user to MainActivity. Otherwise the model is
 * recorded in MyApplication, the sub-gateway online check starts, and the group fetch then feeds
 * the device fetch, so devices are tagged with the groups loaded just before them. Sorted groups
 * are written into MyApplication.mHomeFragment2 as shared state, while devices reach the view
 * through updateDeviceList.
 */
package com.talvator.smart2.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.Base;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.SortUtils;
import com.talvator.smart.view.activity.GlobalDialogActivity;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.GroupBean2;
import com.talvator.smart2.device.callback.OnDeviceListCallback2;
import com.talvator.smart2.device.callback.OnGroupCallback2;
import com.talvator.smart2.presenter.presenter_interface.HomePresenterIF2;
import com.talvator.smart2.view.view_interface.HomeViewIF2;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomePresenter2 extends Base implements HomePresenterIF2 {

    /**
     * The view that receives every result; it is assigned once in the constructor.
     */
    HomeViewIF2 mHomeViewIF;

    public HomePresenter2(HomeViewIF2 homeViewIF2) {
        mHomeViewIF = homeViewIF2;
    }

    @Override
    public void getHomeAndGatewayInfo() {

        TalvaTorSdk.getDeviceInstance().getGatewayInfo(new OnDeviceResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                mHomeViewIF.showToast(errorMessage);
                mHomeViewIF.finishRefresh();
            }

            @Override
            public void onSuccess(String... msg) {
                //网关查询成功
                GatewayResponse gatewayData = TalvaTorSdk.getDeviceInstance().getGatewayData();
                // A response without params is treated the same as a different model: both
                // redirect instead of loading devices.
                if (gatewayData.getParams() == null || !"FGC80MT".equals(gatewayData.getParams().getModel())) {
                    mHomeViewIF.startActivity(MainActivity.class, true);
                } else {
                    MyApplication.gatewayModel = gatewayData.getParams().getModel();
                    // These two requests run independently of each other. Only getGroup leads on
                    // to the device list.
                    getGatewayInfo();
                    getGroup();
                }
            }
        });
    }

    /**
     * Fetches all groups, orders them, stores them, and then starts the device fetch with that
     * same list.
     */
    private void getGroup() {
        TalvaTorSdk.getDeviceInstance2().getAllGroups(new OnGroupCallback2() {
            @Override
            public void onSuccess(List<GroupBean2> list) {
                Collections.sort(list, new Comparator<GroupBean2>() {
                    @Override
                    public int compare(GroupBean2 groupBean2, GroupBean2 t1) {

                        // Sorts groups in ascending getOrder(); e.g. orders 3 and 1 give 2, so the
                        // group with order 1 comes first. The tie branch returns the same
                        // difference, which is 0.
                        int order = groupBean2.getOrder() - t1.getOrder();

                        if (order == 0){
                            return groupBean2.getOrder() - t1.getOrder();
                        } else {
                            return order;
                        }
                    }
                });
                // The SortUtils result, not the comparator-sorted list, is what gets stored and
                // passed on.
                List<GroupBean2> groupBeenList = SortUtils.getSortGroupBean2(list);
                // Shared static state: the home fragment reads its group list from here rather
                // than from the view callback.
                MyApplication.mHomeFragment2.mGroupBeanList = groupBeenList;
                getDeviceList(groupBeenList);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "getAllGroups2....onError: " + errorCode + "..." + errorMessage);
                mHomeViewIF.showToast(errorMessage);
                mHomeViewIF.finishRefresh();
            }

        });
    }

    /**
     * Alerts the user when any child gateway reports offline. The request goes through
     * getDeviceInstance2, but the data is read from getDeviceInstance().
     */
    private void getGatewayInfo() {
        TalvaTorSdk.getDeviceInstance2().getGatewayInfo(new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... msg) {
                GatewayResponse gatewayData = TalvaTorSdk.getDeviceInstance().getGatewayData();
                String ids = "";
                if (gatewayData.getParams().getChildGateways() != null) {
                    for (GatewayResponse.GatewayBean2.ChildGatewayBean childGateway : gatewayData.getParams().getChildGateways()) {
                        // Any status other than 1 counts as offline, and its id is appended with a
                        // trailing comma.
                        if (!childGateway.getOnline().equals(1)) {
                            ids = ids + childGateway.getChildGatewayId() + ",";
                        }
                    }
                }
                // Example: offline ids A and B build "A,B,". The substring drops the last comma,
                // giving "A,B", and String.replace puts it in place of every "*" in the hint text.
                if (!TextUtils.isEmpty(ids)) {
                    Intent intent = new Intent(mHomeViewIF.getContext(), GlobalDialogActivity.class);
                    // Required to start an activity from a context that is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("type", 2);
                    intent.putExtra("content", mHomeViewIF.getContext().getResources().getString(R.string.subgateway_offline_hint).replace("*", ids.substring(0, ids.length() - 1)));
                    mHomeViewIF.getContext().startActivity(intent);
                }
            }

            // Failure is silent: no offline alert is shown.
            @Override
            public void onError(String errorCode, String errorMessage) {

            }

        });
    }

    /**
     * Expands raw devices, attaches group membership, and sends one sorted list to the view.
     */
    private void getDeviceList(final List<GroupBean2> groupBeenList) {
        TalvaTorSdk.getDeviceInstance2().getDeviceList(new OnDeviceListCallback2() {
            @Override
            public void onSuccess(List<DeviceBean2> list) {
                List<DeviceBean2> deviceBeenList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    //按设备分类列表
                    List<DeviceBean2> deviceType2 = FbDeviceUtils.getDeviceType2(list.get(i));
                    for (int i1 = 0; i1 < groupBeenList.size(); i1++) {
                        for (GroupBean2.Member member : groupBeenList.get(i1).getMembers()) {
                            for (DeviceBean2 deviceBean2 : deviceType2) {
                                // A member matches a device only when child gateway id, device uid
                                // and index all agree. The break stops at the first matching
                                // device for that member. If a device belongs to several groups,
                                // the last matching group wins.
                                if (deviceBean2.getChildGatewayId().equals(member.getGatewayId()) && deviceBean2.getDeviceUid().equals(member.getDeviceUid()) && deviceBean2.getIndex().equals(member.getIndex())) {
                                    deviceBean2.setGroupBean(groupBeenList.get(i1));
                                    break;
                                }
                            }
                        }
                    }

                    deviceBeenList.addAll(deviceType2);
                }
                // Entries without any matching group keep whatever group bean getDeviceType2 gave
                // them.
                mHomeViewIF.updateDeviceList(SortUtils.getSortDeviceBean2(deviceBeenList));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "getDeviceList2....onError: " + errorCode + "..." + errorMessage);
                mHomeViewIF.showToast(errorMessage);
                mHomeViewIF.finishRefresh();
            }
        });
    }

    @Override
    public void getHomeInfoList() {
        mHomeViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getUserInstance().getHomeInfoList(new OnResultCallback() {
            @Override
            public void onSuccess(String... msg) {
                mHomeViewIF.dismissImmediatelyAwaitDialog();
                // showFamilyList takes no data, so the view reads the refreshed home list itself.
                mHomeViewIF.showFamilyList();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mHomeViewIF.dismissImmediatelyAwaitDialog();
                mHomeViewIF.showToast(errorMessage);
            }
        });
    }

    @Override
    public void startScene(String sceneId) {
        // No wait dialog here; the result is shown only as a toast.
        TalvaTorSdk.getDeviceInstance2().startScene(sceneId, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... msg) {
                Log.e(TAG, "startScene...onSuccess: " + msg[0]);
                mHomeViewIF.showToast(R.string.trigger_scene_success);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "startScene...onError: " + errorCode + "..." + errorMessage);
                mHomeViewIF.showToast(R.string.trigger_scene_failure);
            }
        });
    }

}
