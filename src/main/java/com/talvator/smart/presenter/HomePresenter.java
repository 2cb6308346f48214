/*
 * Presenter for the home screen: it sends requests through the SDK's device and user instances and
 * reports each asynchronous result to the HomeViewIF view as data, toasts or dialog changes.
 * getGatewayInfo reads the gateway model, stores it in MyApplication.gatewayModel, and then either
 * opens MainActivity2 or asks for the gateway status. getDeviceList hands the view a sorted device
 * list and posts an UpdateAllDeviceEvent. It then starts the room chain: getRoomsIcons fetches
 * group icons, and only after they succeed does it fetch all groups through mOnGroupCallback. For
 * each device with id 800 or 832 it also requests names, which are cached in the static
 * MyApplication.centralAirNameList.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.Base;
import com.talvator.smart.bean.CentralAirNameBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.callback.OnDeviceListCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnGroupCallback;
import com.talvator.smart.massage_event.UpdateAllDeviceEvent;
import com.talvator.smart.presenter.presenter_interface.HomePresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.GroupPicBean;
import com.talvator.smart.user.callback.OnAirConditionCallback;
import com.talvator.smart.user.callback.OnGroupIconCallback;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.view_interface.HomeViewIF;
import com.talvator.smart2.view.activity.MainActivity2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomePresenter extends Base implements HomePresenterIF {
    /**
     * Every callback in this class reports through this view; it is set only by the constructor
     * and is never checked for null.
     */
    HomeViewIF mHomeViewIF;


    public HomePresenter(HomeViewIF homeViewIF) {
        mHomeViewIF = homeViewIF;
    }

    @Override
    public void getGatewayInfo() {
        TalvaTorSdk.getDeviceInstance().getGatewayInfo(new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... value) {

                // The success arguments are ignored; the gateway data is read back from the SDK's
                // device instance once the request has finished.
                GatewayResponse gwInfo = TalvaTorSdk.getDeviceInstance().getGatewayData();
                // The params null check comes first, and the constant is the receiver of equals,
                // so a missing params object or a null model both fall to the "GD" branch instead
                // of throwing.
                if (gwInfo.getParams() != null && "FGC80MT".equals(gwInfo.getParams().getModel())) {
                    MyApplication.gatewayModel = "FGC80MT";
                    // With this model the home screen is left for MainActivity2 and no status
                    // request is made; only the "GD" branch goes on to query the gateway status.
                    mHomeViewIF.startActivity(MainActivity2.class, true);
                } else {
                    MyApplication.gatewayModel = "GD";
                    TalvaTorSdk.getDeviceInstance().getGatewayStatus(new OnDeviceResultCallback() {
                        @Override
                        public void onSuccess(String... s) {
                            // Status "0" or "1" is parsed and passed on as the int, e.g. "1" gives
                            // updateGatewayStatus(1); "2" only shows the gateway error toast; any
                            // other value is ignored.
                            if (s[0].equals("0") || s[0].equals("1")) {
                                mHomeViewIF.updateGatewayStatus(Integer.parseInt(s[0]));
                            }
                            if (!(s[0].equals("0") || s[0].equals("1"))) {
                                if (s[0].equals("2")) {
                                    mHomeViewIF.showToast(R.string.gateway_error);
                                }
                            }
                        }

                        @Override
                        public void onError(String code, String errorMsg) {
                            Log.e(TAG, "getGatewayStatus...onError: " + code + "..." + errorMsg);
                            mHomeViewIF.showToast("getGatewayStatus:" + errorMsg);
                            // For any code other than "1100" the status is taken from the cached
                            // gateway list: a non-empty list reports 0 and a missing or empty one
                            // reports -1. Code "1100" leaves the status unchanged.
                            if (!code.equals("1100")) {
                                if (TalvaTorSdk.getDeviceInstance().getGatewayData() != null
                                        && TalvaTorSdk.getDeviceInstance().getGatewayData().getGateway() != null
                                        && TalvaTorSdk.getDeviceInstance().getGatewayData().getGateway().size() > 0) {
                                    mHomeViewIF.updateGatewayStatus(0);
                                } else {
                                    mHomeViewIF.updateGatewayStatus(-1);
                                }
                            } else {
                                mHomeViewIF.showToast("getGatewayStatus:" + errorMsg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String code, String errorMsg) {
                // No dialog is opened in this method, so this closes one left open by the caller
                // before the error toast.
                mHomeViewIF.dismissImmediatelyAwaitDialog();
                mHomeViewIF.showToast(errorMsg);
            }
        });

    }

    @Override
    public void getHomeInfoList() {
        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        mHomeViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getUserInstance().getHomeInfoList(new OnResultCallback() {
            @Override
            public void onSuccess(String... value) {
                mHomeViewIF.dismissImmediatelyAwaitDialog();
                // No list is passed; the view is only told that the family data is ready to show.
                mHomeViewIF.showFamilyList();
            }

            @Override
            public void onError(String code, String errorMsg) {
                mHomeViewIF.dismissImmediatelyAwaitDialog();
                mHomeViewIF.showToast(errorMsg);
            }
        });
    }

    @Override
    public void getDeviceList() {
        // With no gateway params, no request is sent; the view's refresh is ended so it does not
        // hang waiting, and a gateway status message is shown.
        if (TalvaTorSdk.getDeviceInstance().getGatewayParam() == null) {
            mHomeViewIF.finishRefresh();
            mHomeViewIF.showToast(R.string.main_gateway_status_1);
            return;
        }
        TalvaTorSdk.getDeviceInstance().getDeviceList(new OnDeviceListCallback() {
            @Override
            public void onSuccess(List<DeviceBean> list) {
                Log.e(TAG, "myTid: " + android.os.Process.myTid());
                // The view gets the list as reordered by FbSPUtils, while the event below carries
                // the list in the order the SDK returned it.
                mHomeViewIF.updateData(FbSPUtils.getInstance().getSortDeviceBeanList(list));
                EventBus.getDefault().post(new UpdateAllDeviceEvent(list));
                //获取所有房间名字和图标
                getRoomsIcons();
                // Each matching device starts its own name request, so three devices with id 800
                // or 832 cause three getAirConditionName calls.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDeviceid() == 800 || list.get(i).getDeviceid() == 832) {
                        getAirConditionName(list.get(i).getUuid(), list.get(i));
                    }
                }
            }


            @Override
            public void onError(String code, String errorMsg) {
                mHomeViewIF.finishRefresh();
                // The failure toast appears only while the home fragment exists and is attached;
                // otherwise the error is only logged.
                if (MyApplication.mHomeFragment != null && MyApplication.mHomeFragment.isAdded()) {
                    mHomeViewIF.showToast(R.string.request_failure);
                }
                Log.e(TAG, "getDeviceList...onError: " + code + "..." + errorMsg);
            }
        });

    }

    @Override
    public void getRoomsIcons() {
        // Room data is fetched only for a current home that has at least one bind entry; otherwise
        // room access is turned off without any request.
        if (FbSPUtils.getInstance().getCurrentHomeInfo() != null
                && FbSPUtils.getInstance().getCurrentHomeInfo().getBind() != null
                && FbSPUtils.getInstance().getCurrentHomeInfo().getBind().size() > 0) {
            //            获取房间自定义图片集合
            TalvaTorSdk.getUserInstance().getGroupIcons(new OnGroupIconCallback() {
                @Override
                public void onSuccess(List<GroupPicBean> groupPicBeans) {
                    Log.e(TAG, "getGroupIcons....onSuccess: " + groupPicBeans.size());
                    // Icons reach the view before groups are requested, and groups are requested
                    // only after the icons succeed, so a failed icon request means no group
                    // request.
                    mHomeViewIF.setRoomIcons(groupPicBeans);
                    //                 获取所有房间名字
                    TalvaTorSdk.getDeviceInstance().getAllGroups(mOnGroupCallback);
                }

                @Override
                public void onError(String code, String errorMsg) {
                    Log.e(TAG, "getGroupIcons....onError: " + code + "..." + errorMsg);
                    // Every way this chain can end calls setIsAccessRoom(false): no bind entry
                    // here, an icon error, and both outcomes of mOnGroupCallback.
                    mHomeViewIF.setIsAccessRoom(false);
                }
            });
        } else {
            Log.e(TAG, "getIcons: 错误,没有绑定网关");
            mHomeViewIF.setIsAccessRoom(false);
        }
    }

    @Override
    public void updateGroupIcons(List<GroupPicBean> list) {
        // The upload needs a non-empty bind list. Its outcome is only logged, so the view is never
        // told whether the icons were saved.
        if (FbSPUtils.getInstance().getCurrentHomeInfo().getBind() != null && FbSPUtils.getInstance().getCurrentHomeInfo().getBind().size() > 0) {
            TalvaTorSdk.getUserInstance().setGroupIcon(list, new OnResultCallback() {
                @Override
                public void onSuccess(String... s) {
                    Log.e(TAG, "onSuccess: " + s[0]);
                }

                @Override
                public void onError(String code, String errorMsg) {
                    Log.e(TAG, "setGroupIcon...onError: " + code + "..." + errorMsg);
                }
            });
        } else {
            Log.e(TAG, "getIcons: 错误,没有绑定网关");
        }
    }

    @Override
    public void startScene(Integer sceneid, String scenename) {
        // The view sees only a success or failure toast; the returned value is only logged.
        TalvaTorSdk.getDeviceInstance().startScene(sceneid, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... s) {
                Log.e(TAG, "startScene...onSuccess: " + s[0]);
                mHomeViewIF.showToast(R.string.trigger_scene_success);
            }

            @Override
            public void onError(String code, String errorMsg) {
                Log.e(TAG, "startScene...onError: " + code + "..." + errorMsg);
                mHomeViewIF.showToast(R.string.trigger_scene_failure);
            }
        });
    }

    //获取中央空调名称
    @Override
    public void getAirConditionName(String uuid, DeviceBean bean) {
        // The name list from the server is stored together with a local default name, built below
        // from the device id and endpoint.
        TalvaTorSdk.getUserInstance().getAirConditionInfo(uuid, new OnAirConditionCallback() {
            @Override
            public void onSuccess(List<String> list2) {
                boolean isNo = false;

                String defaultName = "";
                // The default name comes from the device id, and for id 832 also from the
                // endpoint. For example, 832 with endpoint 9 gives device_floor_heating, while 832
                // with an endpoint outside 8 to 10 leaves the name empty.
                switch (bean.getDeviceid()) {
                    case 800:
                        defaultName = mHomeViewIF.getContext().getResources().getString(R.string.device_air);
                        break;
                    case 832:
                        switch (bean.getEndpoint()) {
                            case 8:
                                defaultName = mHomeViewIF.getContext().getResources().getString(R.string.device_air);
                                break;
                            case 9:
                                defaultName = mHomeViewIF.getContext().getResources().getString(R.string.device_floor_heating);
                                break;
                            case 10:
                                defaultName = mHomeViewIF.getContext().getResources().getString(R.string.device_air_panel);
                                break;
                        }
                        break;
                }

                // The whole cache is scanned for this uuid. The new entry is added only when none
                // matches, so repeated refreshes do not add duplicates and do not update the names
                // of an existing entry.
                for (CentralAirNameBean bean1 : MyApplication.centralAirNameList
                ) {
                    if (bean1.getUuid().equals(uuid)) {
                        isNo = true;
                    }
                }
                if (!isNo)
                    MyApplication.centralAirNameList.add(new CentralAirNameBean()
                            .setUuid(uuid)
                            .setDefaultName(defaultName)
                            .setNameList(list2));
            }

            @Override
            public void onError(String code, String errorMsg) {
                Log.e(TAG, "getAirConditionInfo...onError: " + code + "..." + errorMsg);
            }
        });
    }

    /**
     * A single callback field is used for every getAllGroups call; it is the last step of the
     * chain started in getRoomsIcons.
     */
    OnGroupCallback mOnGroupCallback = new OnGroupCallback() {
        @Override
        public void onSuccess(List<GroupBean> list) {
            Log.e(TAG, "myTid...getAllGroups: " + android.os.Process.myTid());
            Log.e(TAG, "getAllGroups...onSuccess: " + list.size());
            // Groups are handed to the view first, and room access is then turned off, just as on
            // the error path.
            mHomeViewIF.setGroups(list);
            mHomeViewIF.setIsAccessRoom(false);
        }

        @Override
        public void onError(String code, String errorMsg) {
            Log.e(TAG, "getAllGroups...onError: " + code + "..." + errorMsg);
            mHomeViewIF.setIsAccessRoom(false);
        }
    };
}
