/*
 * Scans a QR code with the zxing CaptureFragment and sorts the decoded text into one of four
 * flows. A gateway code (GT…pass…) either adds a child gateway or binds a new one. A home invite
 * and a token login are handed straight to the presenter. A 16-character device code becomes an
 * IEEE address. The presenter runs the request and calls back onSuccess or onFailure, which open
 * the next screen or show an error and close the scanner. A bottom toggle drives the flashlight,
 * and a MessageFinishEvent carrying "finish" closes this screen.
 */
package com.talvator.smart.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.massage_event.UpdateGatewayEvent;
import com.talvator.smart.massage_event.UpdatePushEvent;
import com.talvator.smart.presenter.ScanPresenter;
import com.talvator.smart.presenter.presenter_interface.ScanPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.view.activity.gateway.ConfiguringGatewayActivity;
import com.talvator.smart.view.activity.gateway.GatewayInfoActivity;
import com.talvator.smart.view.activity.gateway.ManualAddGatewayActivity;
import com.talvator.smart.view.activity.gateway.VerifyGatewayNetworkActivity;
import com.talvator.smart.view.view_interface.ScanViewIF;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanActivity extends BaseToolBarActivity implements ScanViewIF {
    /**
     * Hosts the camera preview. It is created in initView and swapped into fl_my_container.
     */
    CaptureFragment captureFragment;
    /**
     * These tags are passed to the presenter's bindGatewayLink and come back as the onSuccess tag,
     * where they pick the next screen.
     */
    public static final String ADD_MANULLY_child = "com.talvator.add_manully.child";
    public static final String GD_ADD_MANULLY = "com.talvator.add_manully.GD";
    public static final String DD_ADD_MANULLY = "com.talvator.add_manully.DD";
    /**
     * Holds the "Add" intent extra. It is only compared in initView to decide whether the
     * manual-add button appears.
     */
    String add;
    /**
     * gatewayAccount, gatewayPassword and gatewayType are filled by processData from a gateway QR
     * code and exposed through the ScanViewIF getters below.
     */
    String gatewayAccount;
    String gatewayPassword;
    String gatewayType;
    @BindView(R.id.tv_scan_light_bg)
    TextView tvScanLightBg;
    @BindView(R.id.tv_scan_light_hint)
    TextView tvScanLightHint;
    @BindView(R.id.ll_scan_open_light)
    LinearLayout llScanOpenLight;
    /**
     * Mirrors the flashlight state. It starts off and each tap on llScanOpenLight flips it.
     */
    private boolean isOpen = false;

    /**
     * The presenter receives this activity as its view and reports results through onSuccess and
     * onFailure.
     */
    ScanPresenterIF mScanPresenter = new ScanPresenter(this);

    @Override
    public void initBase() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }


    @Override
    public void initView() {
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getResources().getString(R.string.scan));
        try {
            add = getIntent().getStringExtra("Add");
            LogUtils.e("BaseToolBarActivity", "initBase: " + add);
            // Only a launch whose "Add" extra equals this exact value gets the manual-add button.
            // An exception while reading the extra is printed and the scanner still starts.
            if ("com.talvator.add_manully".equals(add)) {
                LogUtils.e("BaseToolBarActivity", "initView: gd手动添加=======");
                setTopRightButton(getResources().getString(R.string.device_manual_add), () -> startActivity(ManualAddGatewayActivity.class, false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        // analyzeCallback is a field initializer, so it is already set when initView runs during
        // the activity's lifecycle.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // replace keeps a single scanner fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        llScanOpenLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch switches the light and swaps the icon and hint together, so the UI
                // stays in step with isOpen.
                if (!isOpen) {
                    CodeUtils.isLightEnable(true);
                    isOpen = true;
                    tvScanLightBg.setBackgroundResource(R.mipmap.icon_sweeptheyard_theflashlight_pre);
                    tvScanLightHint.setText(R.string.scan_light_close);
                } else {
                    CodeUtils.isLightEnable(false);
                    isOpen = false;
                    tvScanLightBg.setBackgroundResource(R.mipmap.icon_sweeptheyard_theflashlight);
                    tvScanLightHint.setText(R.string.scan_light_open);
                }
            }
        });
    }

    /**
     * Closes this screen only when the event message is "finish". onSuccess posts such an event
     * after a gateway bind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageFinishEvent event) {
        if ("finish".equals(event.getMessage())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Non-empty decoded text goes to processData. Empty text shows a parse-failure toast and
     * closes the scanner.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            LogUtils.e("BaseToolBarActivity", "result:" + result);
            if (!TextUtils.isEmpty(result)) {
                processData(result);
            } else {
                showToast(getResources().getString(R.string.Parsing_the_QR_code_failed));
                finish();
            }
        }

        @Override
        public void onAnalyzeFailed() {
            //解析二维码失败
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // Failure is reported inside the bundle, with an empty string, while the result code
            // stays RESULT_OK. A caller must read RESULT_TYPE to tell a failure apart.
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
            resultIntent.putExtras(bundle);
            ScanActivity.this.setResult(RESULT_OK, resultIntent);
            finish();
        }
    };

    @Override
    public String gatewayAccount() {
        return gatewayAccount;
    }

    @Override
    public String gatewayPassword() {
        return gatewayPassword;
    }


    @Override
    public String getGatewayType() {
        return gatewayType;
    }

    @Override
    public void processData(String result) {
        showAwaitDialog(R.string.requesting);
        // A gateway code needs "GT" before "pass". For example, "GTA1passP1" gives account "A1"
        // and password "P1". Everything after "pass" up to the end becomes the password.
        if (result.contains("GT") && result.contains("pass") && result.indexOf("GT") < result.indexOf("pass")) {
            gatewayAccount = result.substring(result.indexOf("GT") + 2, result.indexOf("pass"));
            gatewayPassword = result.substring(result.indexOf("pass") + 4, result.length());
            if (result.contains("FiD")) {
                // The type is the text between "FiD" and "FHA". For example,
                // "GTA1passP1FiDFGC80MTFHA" gives type "FGC80MT" and password "P1FiDFGC80MTFHA".
                gatewayType = result.substring(result.indexOf("FiD") + 3, result.indexOf("FHA"));
            } else {
                // Without a FiD model, a '#' in the password marks a TALVATOR4 gateway; otherwise GD
                // is assumed.
                if (gatewayPassword.contains("#")) {
                    gatewayType = "TALVATOR4";
                } else {
                    gatewayType = "GD";
                }
            }
            mScanPresenter.setGatewayType(gatewayType);
            User.HomeInfo currentHomeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();
            // If the current home already has a binding, the scan is treated as adding a child
            // gateway. That is allowed only when the stored gateway's model is FGC80MT; otherwise
            // a hint is shown and the scanner closes.
            if (currentHomeInfo != null && currentHomeInfo.getBind() != null && currentHomeInfo.getBind().size() != 0) {
                //当前家庭绑定过网关
                GatewayResponse gatewayData = TalvaTorSdk.getDeviceInstance().getGatewayData();
                if (gatewayData != null && gatewayData.getParams() != null && "FGC80MT".equals(gatewayData.getParams().getModel())) {
                    //当前网关为主网关,添加子网关
                    mScanPresenter.addChildGateway();
                } else {
                    showToast(R.string.main_gateway_status_hint_2);
                    dismissImmediatelyAwaitDialog();
                    finish();
                }
            } else {
                if (gatewayType != null) {
                    int i = -1;
                    // Maps known models to numbers. Only 1 and 2 are told apart below. Unlisted
                    // models keep -1 and fall to the default branch.
                    switch (gatewayType) {
                        case "FGC80MT":
                            i = 1;
                            break;
                        case "FGC80M4":
                            i = 2;
                            break;
                        case "FGA87M4":
                            i = 5;
                            break;
                        case "FGD87T0":
                            i = 3;
                            break;
                        case "FGD87T0L":
                            i = 4;
                            break;
                        case "FGL80Q0":
                            i = 0;
                            break;
                    }
                    // FGC80MT and FGC80M4 always use the DD link. Every other type, including
                    // unmatched ones, uses DD if the password contains '#' and GD otherwise.
                    switch (i) {
                        case 1:
                        case 2:
                            mScanPresenter.bindGatewayLink(DD_ADD_MANULLY);
                            break;
                        default:
                            if (gatewayPassword.contains("#")) {
                                mScanPresenter.bindGatewayLink(DD_ADD_MANULLY);
                            } else {
                                mScanPresenter.bindGatewayLink(GD_ADD_MANULLY);
                            }
                            break;
                    }
                } else {
                    if (gatewayPassword.contains("#")) {
                        mScanPresenter.bindGatewayLink(DD_ADD_MANULLY);
                    } else {
                        mScanPresenter.bindGatewayLink(GD_ADD_MANULLY);
                    }
                }
            }
        } else if (result.contains("HM2.0InviteCode|")) {
            // The whole scanned text is passed on as the invite.
            mScanPresenter.addHomeMemberWithQrCode(result);
        } else if (result.contains("HM2.0CodeToken|")) {
            // The id is everything before "pass", prefix included. The token is everything after
            // it.
            String id = result.substring(0, result.indexOf("pass"));
            String accessToken = result.substring(result.indexOf("pass") + 4, result.length());
            mScanPresenter.loginWithAccessToken(id, accessToken);
        } else {
            // A 16-character code is split into 8 two-character pairs taken from the end. For
            // example, "0011223344556677" becomes "7766554433221100".
            if (result.length() == 16) {
                //16位二维码按字节逆序得到IEEE地址
                String ieee = "";
                int length = result.length();
                for (int i = 0; i < 8; i++) {
                    ieee = ieee + result.substring(length - ((i + 1) * 2), result.length() - (i * 2));
                }
                mScanPresenter.addDeviceWithIEEE(ieee);
            } else {
                // Text matching none of the formats above shows a failure toast and closes the
                // scanner.
                showToast(getResources().getString(R.string.scan_failure));
                dismissImmediatelyAwaitDialog();
                finish();
            }
        }
    }

    @Override
    public void onSuccess(String tag) {
        dismissAwaitDialog();
        // A child-gateway success refreshes gateways and closes the screen, skipping the
        // navigation below.
        if (ADD_MANULLY_child.equals(tag)) {
            showToast(R.string.gateway_bind_child_success);
            EventBus.getDefault().post(new UpdateGatewayEvent());
            finish();
            return;
        }
        //设置GATEWAY网关参数
        if (FbSPUtils.getInstance().getCurrentHomeInfo().getBind() != null && FbSPUtils.getInstance().getCurrentHomeInfo().getBind().size() > 0) {
            TalvaTorSdk.getDeviceInstance().setGatewayParam(new GatewayParam()
                    .setAccessId("YOUR_ACCESS_ID")
                    .setKey("YOUR_KEY")
                    .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                    .setBindstr(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindstr())
                    .setModel(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getModel()));
        }
        GatewayResponse gatewayData = TalvaTorSdk.getDeviceInstance().getGatewayData();
        //判断网关版本是否为2.5.x
        if (gatewayData != null && gatewayData.getGateway() != null && gatewayData.getGateway().size() > 0 && gatewayData.getGateway().get(0).getVersion().contains("2.5.")) {
            // Starts MainActivity when none is alive, so the info screen opened next has it
            // underneath.
            if (MyApplication.mMainActivity == null) {
                startActivity(MainActivity.class, false);
            }
            Intent intent = new Intent(MyApplication.applicationContext, GatewayInfoActivity.class);
            intent.putExtra("gatewayId", gatewayData.getGateway().get(0).getBindid());
            // The gateway password shown comes from the first binding's bindstr, not from the
            // scanned password.
            intent.putExtra("gatewayPwd", FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindstr());
            intent.putExtra("type", 0);
            startActivity(intent);
            finish();
            // Returning here skips the update and finish events posted at the end.
            return;
        } else {
            // The GD tag leads to the network-verification screen. Any other tag opens the
            // configuring screen with type 2 and the model parsed from the QR code.
            if (GD_ADD_MANULLY.equals(tag)) {
                startActivity(VerifyGatewayNetworkActivity.class, true);
            } else {
                Intent intent = new Intent(this, ConfiguringGatewayActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("model", gatewayType);
                startActivity(intent);
                finish();
            }
        }
        EventBus.getDefault().post(new UpdateGatewayEvent());
        EventBus.getDefault().post(new UpdatePushEvent());
        // The "finish" message also reaches this activity's Event handler whenever it is
        // registered.
        EventBus.getDefault().post(new MessageFinishEvent("finish"));
    }

    @Override
    public void onFailure(String code, String message) {
        dismissImmediatelyAwaitDialog();
        // A failure to reload home info gets its own toast and user-error handling.
        if (message.equals("com.talvator.get_home_info_failure")) {
            showToast("重新获取家庭信息失败");
            PublicErrorCode.userSystemError(code);
        } else if ("17".equals(code)) {
            Intent intent = new Intent(mActivity, GlobalDialogActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", 2);
            intent.putExtra("content", getResources().getString(R.string.gateway_is_binding).replace("*", message));
            mActivity.startActivity(intent);
        } else {
            error(code);
        }
        // Every failure path closes the scanner.
        finish();
    }


    private void error(String code) {
        // code must be a decimal integer string; Integer.valueOf throws NumberFormatException
        // otherwise. Unlisted codes get the generic toast.
        switch (Integer.valueOf(code)) {
            case 16:
                //网关密码错误
                showToast(getResources().getString(R.string.toast_Gateway_password_error));
                break;
            case 17:
                //网关已绑定
                showToast(getResources().getString(R.string.toast_gateway_has_been_bound));
                break;
            case 102:
                showToast(getResources().getString(R.string.toast_Request_timed_out));
                break;
            case -1:
                showToast(getResources().getString(R.string.gateway_failure));
                break;
            default:
                showToast(getResources().getString(R.string.toast_Other_exception));
                break;
        }
    }

}
