/*
 * Checks that the gateway is online before gateway setup goes on. The type extra picks the picture
 * shown, and the config button asks the SDK for current gateway info, then reads the stored
 * gateway data. An online gateway stores its model in MyApplication.gatewayModel and opens
 * GatewayInitDataActivity, while an offline one or an SDK error shows a not-found toast. The
 * subscriber method closes this screen when a GatewayInitDataSuccessEvent is delivered on the main
 * thread.
 */
package com.talvator.smart.view.activity.gateway;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.massage_event.GatewayInitDataSuccessEvent;
import com.talvator.smart.sdk.TalvaTorSdk;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyGatewayNetworkActivity extends BaseToolBarActivity {

    @BindView(R.id.iv_dd_gateway)
    ImageView ivDdGateway;
    @BindView(R.id.btn_config)
    Button btnConfig;
    /**
     * Only 1 and 2 choose a picture; any other value leaves the image as the layout sets it.
     */
    int type;
    String model;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_gateway_network;
    }


    @Override
    protected void initBase() {

    }

    @Override
    protected void initView() {
        // Defaults to 1, the intelligent gateway image, when the extra is absent.
        type = getIntent().getIntExtra("type", 1);
        setTopTitle(getResources().getString(R.string.verify_gateway_network));
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        switch (type) {
            case 1:
                ivDdGateway.setBackgroundResource(R.mipmap.icon_intelligentgateway);
                break;
            case 2:
                ivDdGateway.setBackgroundResource(R.mipmap.icon_dingdonggateway);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        btnConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAwaitDialog(R.string.verify_gateway_network_hint_3);
                TalvaTorSdk.getDeviceInstance().getGatewayInfo(new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... data) {
                        // The status is read in two shapes: params first, then the first entry of
                        // the gateway list; an online value of 0 keeps the user here with a toast.
                        GatewayResponse gatewayInfoBean = TalvaTorSdk.getDeviceInstance().getGatewayData();
                        if (gatewayInfoBean != null) {
                            if (gatewayInfoBean.getParams() != null) {
                                if (gatewayInfoBean.getParams().getOnline().equals(0)) {
                                    dismissImmediatelyAwaitDialog();
                                    showToast(getResources().getString(R.string.device_search_error_1));
                                } else {
                                    MyApplication.gatewayModel = gatewayInfoBean.getParams().getModel();
                                    dismissImmediatelyAwaitDialog();
                                    startActivity(GatewayInitDataActivity.class,false);
                                }
                            }else if (gatewayInfoBean.getGateway() != null && gatewayInfoBean.getGateway().size() > 0) {
                                if (gatewayInfoBean.getGateway().get(0).getOnline()==0) {
                                    dismissImmediatelyAwaitDialog();
                                    showToast(getResources().getString(R.string.device_search_error_1));
                                } else {
                                    MyApplication.gatewayModel = gatewayInfoBean.getGateway().get(0).getModel();
                                    dismissImmediatelyAwaitDialog();
                                    startActivity(GatewayInitDataActivity.class,false);
                                }
                            } else{
                                Log.e("BaseToolBarActivity", "getRealTimeGatewayStatus...onSuccess: " +data[0] );
                                dismissImmediatelyAwaitDialog();
                                startActivity(GatewayInitDataActivity.class,false);
                            }
                        } else {
                            Log.e("BaseToolBarActivity", "getRealTimeGatewayStatus...onSuccess: " +data[0] );
                            dismissImmediatelyAwaitDialog();
                            startActivity(GatewayInitDataActivity.class,false);
                        }
                    }

                    @Override
                    public void onError(String s, String message) {
                        Log.e("BaseToolBarActivity","getRealTimeGatewayStatus...onError: "+ s+"..."+message);
                        dismissImmediatelyAwaitDialog();
                        showToast(getResources().getString(R.string.device_search_error_1));
                    }
                });
            }
        });
    }

    /**
     * Closes this screen once gateway data setup reports success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GatewayInitDataSuccessEvent event) {
        finish();
    }

}
