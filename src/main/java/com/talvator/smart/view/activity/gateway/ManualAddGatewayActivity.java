/*
 * Lets the user bind a gateway by typing its account and password, then sends them on to the next
 * setup screen. A click on the sure button reads both fields, asks the device SDK for gateway info
 * with them, and then does one of three things: binds a new main gateway through the presenter,
 * adds a child gateway, or stops with a hint. The presenter reads the account, password, home id
 * and gateway type back through this view's getters and reports through onSuccess or onFailure.
 * onSuccess sets the SDK's gateway parameters from the home's first bind, updates the push setting
 * and opens one of three follow-up activities, while onFailure turns codes into toasts.
 */
package com.talvator.smart.view.activity.gateway;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.TalvaTorDevice;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.massage_event.UpdateGatewayEvent;
import com.talvator.smart.massage_event.UpdatePushEvent;
import com.talvator.smart.presenter.ManualAddGatewayPresenter;
import com.talvator.smart.presenter.presenter_interface.ManualAddGatewayPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.SetMessagePushSingle;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.activity.GlobalDialogActivity;
import com.talvator.smart.view.view_interface.GDManualAddGatewayViewIF;

import org.greenrobot.eventbus.EventBus;

public class ManualAddGatewayActivity extends BaseToolBarActivity implements GDManualAddGatewayViewIF {

    @BindView(R.id.et_input_account)
    EditText etInputAccount;
    @BindView(R.id.et_input_password)
    EditText etInputPassword;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * Created in initBase and used both to bind a main gateway and to add a child gateway.
     */
    ManualAddGatewayPresenterIF manualAddGatewayPresenterIF;
    /**
     * Filled on each valid click and read back by the presenter through gatewayAccount and
     * gatewayPassword, so they hold the last values entered.
     */
    String account, password;
    String homeId;
    /**
     * Stays empty until a success callback finds params in the gateway data, then holds that
     * reported model for getGatewayType.
     */
    String gatewayType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manual_add_gateway;
    }

    @Override
    protected void initBase() {
        manualAddGatewayPresenterIF = new ManualAddGatewayPresenter(this);
    }

    @Override
    protected void initView() {
        setTopTitle(getResources().getString(R.string.manual_add_gateway));
        setTopLeftButton(R.mipmap.icon_return, this::finish);
    }

    @Override
    protected void initListener() {
        btnSure.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Captured before the lookup runs, so this earlier snapshot, not the refreshed
                // data, decides the child-gateway branch below.
                GatewayResponse motherGatewayResponse = TalvaTorSdk.getDeviceInstance().getGatewayData();

                account = etInputAccount.getText().toString().trim();
                password = etInputPassword.getText().toString().trim();
                // Both trimmed fields must be non-empty; an account of only spaces trims to length
                // 0 and shows the error toast without sending any request.
                if (account.length() == 0 || password.length() == 0) {
                    showToast(getResources().getString(R.string.The_gateway_account_password_is_entered_incorrectly));
                } else {
                    // The wait dialog stays up through the presenter call; it is closed here only
                    // on the hint branch and on SDK error, otherwise by onSuccess or onFailure.
                    showAwaitDialog(R.string.Binding);
                    TalvaTorSdk.getDeviceInstance().getGatewayInfo(new GatewayParam().setAccessId("YOUR_ACCESS_ID")
                            .setKey("YOUR_ACCESS_KEY")
                            .setBindid(account)
                            .setBindstr(password), new OnDeviceResultCallback() {
                        @Override
                        public void onSuccess(String... data) {
                            // A home with no bind (null home, null list or size 0) gets a fresh
                            // main gateway binding; a home that already has a bind can only take a
                            // child gateway.
                            User.HomeInfo currentHomeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();
                            GatewayResponse gatewayData = TalvaTorDevice.getInstance().getGatewayData();
                            if (currentHomeInfo == null || currentHomeInfo.getBind() == null || currentHomeInfo.getBind().size() == 0) {
                                // With params, the fetched model becomes the shared gateway model
                                // and the DD link is used; without params the model is set to "gd"
                                // and a '#' in the password picks the DD link, otherwise GD, so
                                // password "ab#12" binds with the DD link.
                                if (gatewayData.getParams() != null) {
                                    gatewayType = gatewayData.getParams().getModel();
                                    MyApplication.gatewayModel = gatewayType;
                                    manualAddGatewayPresenterIF.bindGatewayLink("com.talvator.add_manully.DD");
                                } else {
                                    MyApplication.gatewayModel = "gd";
                                    if (password.contains("#")) {
                                        manualAddGatewayPresenterIF.bindGatewayLink("com.talvator.add_manully.DD");
                                    } else {
                                        manualAddGatewayPresenterIF.bindGatewayLink("com.talvator.add_manully.GD");
                                    }
                                }
                            } else if (motherGatewayResponse != null && motherGatewayResponse.getParams() != null &&
                                    "FGC80MT".equals(motherGatewayResponse.getParams().getModel())) {
                                manualAddGatewayPresenterIF.addChildGateway();
                            } else {
                                dismissAwaitDialog();
                                showToast(R.string.main_gateway_status_hint_2);
                            }
                        }

                        @Override
                        public void onError(String s, String error) {
                            // The SDK's own error text is shown as the toast.
                            dismissAwaitDialog();
                            showToast(error);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Read once here; homeId() hands this value to the presenter.
        homeId = FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
    }

    @Override
    public String gatewayAccount() {
        return account;
    }

    @Override
    public String gatewayPassword() {
        return password;
    }

    @Override
    public String homeId() {
        return homeId;
    }

    @Override
    public String getGatewayType() {
        return gatewayType;
    }

    @Override
    public void onSuccess(String model) {
        EventBus.getDefault().post(new MessageFinishEvent("finish"));
        dismissAwaitDialog();
        if ("com.talvator.add_manully.child".equals(model)) {
            EventBus.getDefault().post(new UpdateGatewayEvent());
            finish();
        } else {
            // For a main gateway, the home's first bind supplies the id and password set as the
            // SDK's gateway params, along with the shared model; this is skipped when the home has
            // no bind.
            if (FbSPUtils.getInstance().getCurrentHomeInfo().getBind() != null && FbSPUtils.getInstance().getCurrentHomeInfo().getBind().size() > 0) {
                TalvaTorSdk.getDeviceInstance().setGatewayParam(new GatewayParam().setAccessId("YOUR_ACCESS_ID")
                        .setKey("YOUR_ACCESS_KEY")
                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                        .setBindstr(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindstr())
                        .setModel(MyApplication.gatewayModel));
            }
            // The push setting is updated before navigating, whichever screen follows.
            SetMessagePushSingle.getInstance().setPushSetting("0", 1);
            GatewayResponse gatewayResponse = TalvaTorSdk.getDeviceInstance().getGatewayData();
            // When the first gateway's version contains "2.5.", for example "2.5.3", the flow goes
            // straight to GatewayInfoActivity with that gateway's bind id, the home's first bind
            // password and type 0.
            if (gatewayResponse.getGateway() != null && gatewayResponse.getGateway().size() > 0 && gatewayResponse.getGateway().get(0).getVersion().contains("2.5.")) {
                EventBus.getDefault().post(new UpdatePushEvent());
                Intent intent = new Intent(mActivity, GatewayInfoActivity.class);
                intent.putExtra("gatewayId", gatewayResponse.getGateway().get(0).getBindid());
                intent.putExtra("gatewayPwd", FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindstr());
                intent.putExtra("type", 0);
                startActivity(intent);
                finish();
            } else {
                // For other versions, any model except the GD link opens
                // ConfiguringGatewayActivity with type 2 and the shared model; the GD link opens
                // VerifyGatewayNetworkActivity with type 1, which picks the intelligent gateway
                // image there.
                if (!model.equals("com.talvator.add_manully.GD")) {
                    Intent intent = new Intent(this, ConfiguringGatewayActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("model", MyApplication.gatewayModel);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, VerifyGatewayNetworkActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                }
                // finish() only schedules the close, so this event is still posted after either
                // screen starts.
                EventBus.getDefault().post(new UpdatePushEvent());
            }
        }
    }

    @Override
    public void onFailure(String code, String failure) {
        dismissImmediatelyAwaitDialog();
        if (failure.equals("com.talvator.get_home_info_failure")) {
            showToast("重新获取家庭信息失败");
            PublicErrorCode.userSystemError(code);
        } else {
            switch (Integer.valueOf(code)) {
                case 1:
                    showToast(getResources().getString(R.string.request_failure));
                    break;
                case -1:
                    showToast(getResources().getString(R.string.gateway_failure));
                    break;
                case 102:
                    showToast(getResources().getString(R.string.toast_Request_timed_out));
                    break;
                case 16:
                    showToast(getResources().getString(R.string.toast_Gateway_password_error));
                    break;
                case 17:
                    // Code 17 opens GlobalDialogActivity in a new task, with each '*' in the
                    // binding message replaced by the failure text, so failure "X" fills the '*'
                    // with "X".
                    Intent intent = new Intent(mActivity, GlobalDialogActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("type", 2);
                    intent.putExtra("content", getResources().getString(R.string.gateway_is_binding).replace("*", failure));
                    mActivity.startActivity(intent);
                    break;
                default:
                    showToast(getResources().getString(R.string.toast_Other_exception));
                    break;
            }
        }
    }
}
