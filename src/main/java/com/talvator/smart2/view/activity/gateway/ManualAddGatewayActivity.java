/*
 * Lets the user type a gateway account and password and binds that gateway to the current home
 * through a presenter. The confirm button checks the input, shows a waiting dialog and passes a
 * type string to bindGatewayLink. The presenter reads the account, password and home id back
 * through the view getters and reports through onSuccess or onFailure. On success the screen sets
 * up the device SDK and push for the home's first binding and opens the next setup screen chosen
 * by type; on failure it maps the error code to a message.
 */
package com.talvator.smart2.view.activity.gateway;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.massage_event.UpdatePushEvent;
import com.talvator.smart.presenter.ManualAddGatewayPresenter;
import com.talvator.smart.presenter.presenter_interface.ManualAddGatewayPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.SetMessagePushSingle;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.activity.GlobalDialogActivity;
import com.talvator.smart.view.view_interface.GDManualAddGatewayViewIF;
import com.kdlc.lczx.R;

import org.greenrobot.eventbus.EventBus;

public class ManualAddGatewayActivity extends BaseToolBarActivity implements GDManualAddGatewayViewIF {

    @BindView(R.id.et_input_account)
    EditText etInputAccount;
    @BindView(R.id.et_input_password)
    EditText etInputPassword;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * account and password are refilled on each confirm tap, and homeId is set once in initData;
     * the presenter reads them only through the getters below.
     */
    String account,password,homeId;
    ManualAddGatewayPresenterIF manualAddGatewayPresenterIF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        manualAddGatewayPresenterIF = new ManualAddGatewayPresenter(this);
    }

    @Override
    protected void initView() {
        setTopTitle(getResources().getString(R.string.manual_add_gateway));
        setTopLeftButton(R.mipmap.icon_return, () -> finish());
    }

    @Override
    protected void initListener() {
        btnSure.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Input is trimmed, so a value of only spaces counts as empty and is rejected.
                account=etInputAccount.getText().toString().trim();
                password=etInputPassword.getText().toString().trim();
                if (account.length() == 0 || password.length() == 0) {
                    showToast(getResources().getString(R.string.The_gateway_account_password_is_entered_incorrectly));
                } else {
                    showAwaitDialog(R.string.Binding);
                    // A '#' anywhere in the password selects the DD link string, and any other
                    // password selects GD; onSuccess compares its argument with the same DD
                    // string.
                    if (password.contains("#")) {
                        manualAddGatewayPresenterIF.bindGatewayLink("com.talvator.add_manully.DD");
                    } else {
                        manualAddGatewayPresenterIF.bindGatewayLink("com.talvator.add_manully.GD");
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
       // Read only here, so a home change made while this screen is open is not seen.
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
    public String getGatewayType() {
        return null;
    }

    @Override
    public String homeId() {
        return homeId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manual_add_gateway;
    }

    @Override
    public void onSuccess(String gatewayType) {
        EventBus.getDefault().post(new MessageFinishEvent("finish"));
        dismissAwaitDialog();
        // SDK and push setup runs only when the current home has at least one binding, and it
        // always uses the first one; with a null or empty list both are skipped and navigation
        // still happens.
        if (FbSPUtils.getInstance().getCurrentHomeInfo().getBind()!=null&&FbSPUtils.getInstance().getCurrentHomeInfo().getBind().size() > 0) {
            TalvaTorSdk.getDeviceInstance().setGatewayParam(new GatewayParam()
                    .setAccessId("YOUR_ACCESS_ID")
                    .setKey("YOUR_KEY")
                    .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                    .setBindstr(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindstr())
                    .setModel(MyApplication.gatewayModel));
            SetMessagePushSingle.getInstance().setPushSettingToGM(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid(), 1);
        }
        // DD opens ConfiguringGatewayActivity with type 2, and anything else opens
        // VerifyGatewayNetworkActivity with type 1, which shows its type-1 image. Each branch
        // finishes this screen, so Back does not return here.
        if (gatewayType.equals("com.talvator.add_manully.DD")) {
            Intent intent = new Intent(this, ConfiguringGatewayActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, VerifyGatewayNetworkActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            finish();
        }
        // Still runs after finish(), because finish only schedules the close.
        EventBus.getDefault().post(new UpdatePushEvent());
    }

    @Override
    public void onFailure(String errorCode, String detail) {
        dismissImmediatelyAwaitDialog();
        // A home-info failure is recognised by its detail string and passed to PublicErrorCode
        // with the raw code; all other failures are decoded from errorCode below.
        if (detail.equals("com.talvator.get_home_info_failure")){
            showToast("重新获取家庭信息失败");
            PublicErrorCode.userSystemError(errorCode);
        }else {

            // Integer.valueOf throws NumberFormatException when errorCode is null or not a decimal
            // integer; codes not listed fall to the generic toast.
            switch (Integer.valueOf(errorCode)) {
                case 1:
                    showToast(getResources().getString(R.string.request_failure));
                    break;
                case -1:
                    showToast(getResources().getString(R.string.gateway_failure));
                    break;
                case 16:
                    showToast(getResources().getString(R.string.toast_Gateway_password_error));
                    break;
                case 102:
                    showToast(getResources().getString(R.string.toast_Request_timed_out));
                    break;
                // Code 17 opens GlobalDialogActivity instead of a toast, with each '*' in the
                // gateway_is_binding text replaced by detail, so for example detail "abc" fills
                // the placeholder with abc; the intent carries FLAG_ACTIVITY_NEW_TASK.
                case 17:
                    Intent intent = new Intent(mActivity, GlobalDialogActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("type", 2);
                    intent.putExtra("content", getResources().getString(R.string.gateway_is_binding).replace("*", detail));
                    mActivity.startActivity(intent);
                    break;
                default:
                    showToast(getResources().getString(R.string.toast_Other_exception));
                    break;
            }
        }
    }
}
