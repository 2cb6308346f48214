/*
 * Builds the gateway list for the current home and hands it to the view. getGateWayList reads the
 * home's bind entries from FbSPUtils, shows a wait dialog and asks the device SDK for gateway
 * info. The response and model are cached in MyApplication's static gatewayResponse and
 * gatewayModel fields, where other code can read them. The first bind entry gets type 0 when the
 * reported model is absent or is not "FGC80MT", and type 1 when it matches. In the matching case
 * each reported child gateway is then appended as a type-2 entry before the list goes to the view.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.Base;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.presenter.presenter_interface.GatewayManagementPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.GatewayManagementViewIF;

import java.util.List;

public class GatewayManagementPresenter extends Base implements GatewayManagementPresenterIF {

    private static final String TAG = "GatewayManagementPresenter";
    /**
     * Set once in the constructor; every SDK callback below reports its outcome through this view.
     */
    private GatewayManagementViewIF viewIF;

    public GatewayManagementPresenter(GatewayManagementViewIF viewIF) {
        this.viewIF = viewIF;
    }

    @Override
    public void getGateWayList() {
        User.HomeInfo currentHomeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();
        // A null or empty bind list ends the call here: the view gets null rather than an empty
        // list, and no SDK request is made.
        if (currentHomeInfo.getBind() == null || currentHomeInfo.getBind().size() == 0) {
            //通知view显示列表为空
            viewIF.updateGatewayList(null);
            return;
        }
        // Always true after the early return above; the list is held in a final local so the
        // anonymous callback can change and extend it.
        if (currentHomeInfo.getBind().size() > 0) {
            final List<User.HomeInfo.Bind> list = currentHomeInfo.getBind();
            viewIF.showAwaitDialog(R.string.requesting);
            TalvaTorSdk.getDeviceInstance().getGatewayInfo(new OnDeviceResultCallback() {
                @Override
                public void onSuccess(String... strings) {
                    // The callback's strings are ignored; the parsed data is read back from the
                    // SDK and stored in the static MyApplication field, replacing any earlier
                    // response.
                    MyApplication.gatewayResponse = TalvaTorSdk.getDeviceInstance().getGatewayData();
                    // Example: params present with model "FGC80MT" takes the else branch, marks
                    // the first entry type 1 and may add children; params null or any other model
                    // marks it type 0 and adds nothing.
                    if (MyApplication.gatewayResponse.getParams() == null
                            || !"FGC80MT".equals(MyApplication.gatewayResponse.getParams().getModel())) {
                        list.get(0).setType(0);
                    } else {
                        //如果成功，其类型是主网关
                        MyApplication.gatewayModel = MyApplication.gatewayResponse.getParams().getModel();
                        list.get(0).setType(1);
                        if (MyApplication.gatewayResponse.getParams().getChildGateways() != null) {
                            for (GatewayResponse.GatewayBean2.ChildGatewayBean childGateway : MyApplication.gatewayResponse.getParams().getChildGateways()) {
                                // A child whose id equals the gateway's own id is skipped so the
                                // main gateway is not listed twice; with own id A and children A
                                // and B, only B is added, carrying its password as the bind
                                // string.
                                if (!MyApplication.gatewayResponse.getParams().getGatewayId().equals(childGateway.getChildGatewayId())) {
                                    list.add(new User.HomeInfo.Bind().setType(2).setBindid(childGateway.getChildGatewayId()).setBindstr(childGateway.getChildGatewayPwd()));
                                }
                            }
                        }
                    }
                    viewIF.dismissImmediatelyAwaitDialog();
                    viewIF.updateGatewayList(list);
                }

                @Override
                public void onError(String code, String errorMessages) {
                    LogUtils.e(TAG, "getGateWayListFor6180...onError: " + errorMessages);
                    viewIF.dismissImmediatelyAwaitDialog();
                    viewIF.showToast(R.string.gateway_error_hint);
                    // Only error code "104" updates the view, with the first entry marked type 0;
                    // for any other code the user sees the toast but the view gets no list update.
                    if (code.equals("104")) {
                        list.get(0).setType(0);
                        viewIF.updateGatewayList(list);
                        return;
                    }
                    return;
                }
            });
        }
    }


    /**
     * Requests gateway info and passes the given list to the view unchanged on both success and
     * error; it shows no dialog of its own, it only dismisses one.
     */
    private void getGatewayInfo(final List<User.HomeInfo.Bind> list) {
        TalvaTorSdk.getDeviceInstance().getGatewayInfo(new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                viewIF.dismissImmediatelyAwaitDialog();
                viewIF.updateGatewayList(list);
            }

            @Override
            public void onError(String code, String errorMessages) {
                LogUtils.e(TAG, "getGatewayInfo...onError: " + errorMessages);
                viewIF.dismissImmediatelyAwaitDialog();
                viewIF.showToast(R.string.gateway_error_hint);

                viewIF.updateGatewayList(list);
            }
        });
    }

    /**
     * Sends the request through the second device instance but reads the result from the first
     * instance's getGatewayData, then appends child gateways as type-2 entries like getGateWayList
     * does, without setting the first entry's type or touching MyApplication.
     */
    private void getGateWayListFor6180(final List<User.HomeInfo.Bind> list) {
        TalvaTorSdk.getDeviceInstance2().getGatewayInfo(new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                //子网关
                GatewayResponse gatewayResponse = TalvaTorSdk.getDeviceInstance().getGatewayData();
                if (gatewayResponse.getParams().getChildGateways() != null) {
                    for (GatewayResponse.GatewayBean2.ChildGatewayBean childGateway : gatewayResponse.getParams().getChildGateways()) {
                        if (!gatewayResponse.getParams().getGatewayId().equals(childGateway.getChildGatewayId())) {
                            list.add(new User.HomeInfo.Bind().setType(2).setBindid(childGateway.getChildGatewayId()).setBindstr(childGateway.getChildGatewayPwd()));
                        }
                    }
                }
                viewIF.dismissImmediatelyAwaitDialog();
                viewIF.updateGatewayList(list);

            }

            @Override
            public void onError(String code, String errorMessages) {
                LogUtils.e(TAG, "getGateWayListFor6180...onError: " + errorMessages);
                viewIF.dismissImmediatelyAwaitDialog();
                viewIF.showToast(R.string.gateway_error_hint);
                // On error the list passed in is still shown, after the toast.
                viewIF.updateGatewayList(list);
            }
        });
    }
}
