/*
 * Presenter behind the QR scan screen: it turns scanned or entered values into SDK calls and
 * reports each outcome to the view as a toast, a success or failure event, a new screen or
 * finishing the view. Binding a gateway takes two steps. bindGatewayLink stores the requested type
 * in mGatewayType and asks for gateway info. The shared mOnDeviceResultCallback then binds the
 * gateway to the current home and passes mGatewayType to the view. The other methods handle home
 * invite codes, device IEEE codes, access-token login, child gateways and setting a gateway type;
 * each is a single SDK call, and several of their callbacks close the view's await dialog before
 * reporting.
 */
package com.talvator.smart.presenter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.presenter.presenter_interface.ScanPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.activity.add_device.DeviceSearchActivity;
import com.talvator.smart.view.view_interface.ScanViewIF;

public class ScanPresenter implements ScanPresenterIF {

    private static final String TAG = "ScanPresenter";
    /**
     * Set once in the constructor. Every callback below reads credentials from this view or
     * reports to it.
     */
    ScanViewIF scanViewIF;
    /**
     * Type given to bindGatewayLink, which the binding callback later hands back to the view as
     * its success event. It is overwritten when the gateway reports model FGC80MT.
     */
    String mGatewayType;
    public ScanPresenter(ScanViewIF scanViewIF) {
        this.scanViewIF = scanViewIF;
    }

    @Override
    public void bindGatewayLink(String gatewayType) {
        this.mGatewayType = gatewayType;
        FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
        TalvaTorSdk.getDeviceInstance().getGatewayInfo(new GatewayParam()
                        .setAccessId("YOUR_ACCESS_ID")
                        .setKey("YOUR_KEY")
                        .setBindid(scanViewIF.gatewayAccount())
                        .setBindstr(scanViewIF.gatewayPassword())
                , mOnDeviceResultCallback);
    }

    @Override
    public void addHomeMemberWithQrCode(@NonNull String code) {
        // Both success and error dismiss the dialog and finish the view, so the scan screen closes
        // however the request ends.
        TalvaTorSdk.getUserInstance().addHomeMemberWithQrCode(code, new OnResultCallback() {
            @Override
            public void onSuccess(String... t) {
                scanViewIF.dismissImmediatelyAwaitDialog();
                scanViewIF.showToast(R.string.home_request_succeed);
                scanViewIF.finish();
            }

            @Override
            public void onError(String code, String error) {
                scanViewIF.dismissImmediatelyAwaitDialog();
                Log.e(TAG, "addHomeMemberWithQrCode...onError: " + code + "..." + error);
                // Codes "32" and "93" get fixed localized messages; any other code shows the SDK's
                // error text as it is.
                if ("32".equals(code)) {
                    scanViewIF.showToast(R.string.scan_failure);
                } else if ("93".equals(code)) {
                    scanViewIF.showToast(R.string.home_request_repeat);
                } else {
                    scanViewIF.showToast(error);
                }
                scanViewIF.finish();
            }
        });
    }

    @Override
    public void addDeviceWithIEEE(final String ieee) {
        // ieee is final because the success callback forwards it as the "ieee" extra to
        // DeviceSearchActivity. That activity is started from the view's context before the view
        // finishes.
        TalvaTorSdk.getDeviceInstance().addDeviceWithIEEE(ieee, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... t) {
                scanViewIF.dismissImmediatelyAwaitDialog();
                scanViewIF.showToast(R.string.request_succeed);
                Intent intent = new Intent(scanViewIF.getContext(), DeviceSearchActivity.class);
                intent.putExtra("ieee", ieee);
                scanViewIF.getContext().startActivity(intent);
                scanViewIF.finish();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                scanViewIF.dismissImmediatelyAwaitDialog();
                scanViewIF.showToast(R.string.request_failure);
                scanViewIF.finish();
            }
        });
    }

    @Override
    public void loginWithAccessToken(String username, String token) {
        TalvaTorSdk.getUserInstance().loginWithAccessToken(2, username, token, new OnResultCallback() {
            @Override
            public void onSuccess(String... t) {
                scanViewIF.dismissImmediatelyAwaitDialog();
                scanViewIF.showToast(R.string.request_succeed);
                scanViewIF.finish();
            }

            @Override
            public void onError(String code, String error) {
                scanViewIF.dismissImmediatelyAwaitDialog();
                // Codes "9" and "10" show qr_code_hint instead of the generic failure text; the
                // view finishes in every case.
                if (code.equals("9") || code.equals("10")) {
                    scanViewIF.showToast(R.string.qr_code_hint);
                } else {
                    scanViewIF.showToast(R.string.request_failure);
                }
                scanViewIF.finish();
            }

        });
    }

    @Override
    public void addChildGateway() {
        // Uses the instance from getDeviceInstance2, unlike the other calls here. On success the
        // view gets the fixed event "com.talvator.add_manully.child", and the await dialog is not
        // dismissed here. On error, code "100" shows a gateway-already-bound message and any other
        // code shows the SDK text.
        TalvaTorSdk.getDeviceInstance2()
                .addChildGateway(scanViewIF.gatewayAccount(), scanViewIF.gatewayPassword(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... t) {
                Log.e(TAG, "addChildGateway....onSuccess: " + t[0]);
                scanViewIF.onSuccess("com.talvator.add_manully.child");
            }

            @Override
            public void onError(String code, String error) {
                scanViewIF.dismissImmediatelyAwaitDialog();
                if ("100".equals(code)) {
                    scanViewIF.showToast(scanViewIF.getContext().getResources()
                            .getString(R.string.toast_gateway_has_been_bound));
                } else {
                    scanViewIF.showToast(error);
                }
            }
        });
    }

    /**
     * Shared callback for the getGatewayInfo request in bindGatewayLink. On success it picks the
     * final gateway type, records it in MyApplication.gatewayModel and binds the gateway to the
     * current home. On error it sorts codes into a plain failure, a fallback bind, or passing the
     * code through.
     */
    OnDeviceResultCallback mOnDeviceResultCallback = new OnDeviceResultCallback() {
        @Override
        public void onSuccess(String... t) {
            String gatewayType = scanViewIF.getGatewayType();
            GatewayResponse gatewayResponse = TalvaTorSdk.getDeviceInstance().getGatewayData();
            // Prefer the model reported by the gateway over the scanned type
            String finalGatewayType = gatewayResponse.getParams() != null
                    && !TextUtils.isEmpty(gatewayResponse.getParams().getModel())
                    ? gatewayResponse.getParams().getModel() : gatewayType;
            // Example: if the params report model FGC80MT, that model is stored and sent to the
            // bind request. If the params are null or the model is empty, the view's
            // getGatewayType() value is used for both instead.
            MyApplication.gatewayModel = finalGatewayType;
            TalvaTorSdk.getUserInstance().bindGatewayLink(scanViewIF.gatewayAccount(), scanViewIF.gatewayPassword(),
                    FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid(), finalGatewayType, new OnResultCallback() {
                        @Override
                        public void onSuccess(String... t) {
                            // Only model FGC80MT replaces the stored type with
                            // "com.talvator.add_manully.DD". That gateway is then reported to the
                            // view under this event rather than the type given to bindGatewayLink.
                            if ("FGC80MT".equals(finalGatewayType)) {
                                mGatewayType = "com.talvator.add_manully.DD";
                            }
                            scanViewIF.onSuccess(mGatewayType);
                        }

                        @Override
                        public void onError(String code, String error) {
                            Log.e(TAG, "bindGatewayLink....onError: " + code + "..." + error);
                            scanViewIF.onFailure(code, error);
                        }
                    });
        }

        @Override
        public void onError(String code, String error) {
            Log.e(TAG, "onError...getGatewayInfo: " + code + "..." + error);
            // Codes "0" and "103" reach the view as failure code "-1", carrying the SDK's message.
            if ("0".equals(code) || "103".equals(code)) {
                scanViewIF.onFailure("-1", error);
            } else if (code.equals("104")) {
                TalvaTorSdk.getUserInstance().bindGatewayLink(scanViewIF.gatewayAccount(), scanViewIF.gatewayPassword(),
                        FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid(), scanViewIF.getGatewayType(), new OnResultCallback() {
                            @Override
                            public void onSuccess(String... t) {
                                scanViewIF.onSuccess(mGatewayType);
                            }

                            @Override
                            public void onError(String code, String error) {
                                scanViewIF.dismissImmediatelyAwaitDialog();
                                scanViewIF.showToast(error);
                            }
                        });
            } else {
                scanViewIF.onFailure(code, error);
            }
        }
    };

    @Override
    public void setGatewayType(String type) {
        // Sends the type together with the same gateway credentials as bindGatewayLink. Both
        // outcomes are only logged, so the view gets no response and any await dialog stays open.
        TalvaTorSdk.getDeviceInstance().setGatewayType(new GatewayParam()
                        .setAccessId("YOUR_ACCESS_ID")
                        .setKey("YOUR_KEY")
                        .setBindid(scanViewIF.gatewayAccount())
                        .setBindstr(scanViewIF.gatewayPassword())
                , type, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... t) {
                Log.e(TAG, "setGatewayType...onSuccess: " + t[0]);
            }

            @Override
            public void onError(String code, String error) {
                Log.e(TAG, "setGatewayType...onError: " + code + "..." + error);
            }
        });
    }

}
