/*
 * This screen is the last step of the register and forgot-password flows. The user types a new
 * password twice, and when it passes VerifyUtils and both entries match, pageType picks an email
 * or phone request on the presenter depending on whether the account contains "@". The presenter
 * reports back through the SetPasswordViewIF callbacks. A successful REGISTER continues with
 * family creation. The WeChat register type binds WeChat after its family is created. The
 * successful paths end in registerFinish, which closes the wait dialog and opens the login or main
 * screen.
 */
package com.talvator.smart.view.activity.login_register;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.WeChatUserInfoBean;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.presenter.SetPasswordPresenter;
import com.talvator.smart.presenter.presenter_interface.SetPasswordPresenterIF;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.utils.VerifyUtils;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.view_interface.SetPasswordViewIF;
import com.talvator.smart.R;

import org.greenrobot.eventbus.EventBus;

public class SetPasswordActivity extends BaseToolBarActivity implements SetPasswordViewIF {

    /**
     * This is the payload of the MessageFinishEvent that registerFinish posts on EventBus when a
     * registration completes.
     */
    public static final String FINISH_ACTIVITY = "FINISH";
    SetPasswordPresenterIF setPasswordPresenter;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.et_again_password)
    EditText etAgainPassword;
    @BindView(R.id.cv_password)
    CardView cvPassword;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    /**
     * Read from the MD5_CODE extra, and handed out unchanged by verificationCode().
     */
    String verificationCode;
    String account;
    String countryCode;
    String type;
    /**
     * Reassigned on every finish-button tap before validation, so password() returns whatever was
     * last typed into the first field.
     */
    String newPassword;
    String againPassword;
    private static final String TAG = "SetPasswordActivity";

    /**
     * Only filled for the WeChat register type. Its unionid, openid, nickname and head image URL
     * are passed to bindWeChat once the family exists.
     */
    WeChatUserInfoBean bean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initBase() {
        verificationCode = getIntent().getStringExtra("MD5_CODE");
        account = getIntent().getStringExtra("account");
        countryCode = getIntent().getStringExtra("countryCode");
        // PAGE_TYPE must be present on the starting intent, because type.equals below and in
        // pageType is called on it directly.
        type = getIntent().getStringExtra("PAGE_TYPE");
        if (type.equals("com.talvator.type_wechat_register")){
            bean = (WeChatUserInfoBean)getIntent().getSerializableExtra("com.talvator.page_type_wechat");
        }
        setPasswordPresenter = new SetPasswordPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarColor.setStatusBarLightMode(this,ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getResources().getString(R.string.setting_pwd));
    }

    @Override
    public void initListener() {
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        // Checks run in order: format first, then match. For example, "abc123" against "abc124"
        // shows the mismatch toast if VerifyUtils accepts the first, and no request is sent.
        btnFinish.setOnClickListener(v1 -> {
            newPassword = etNewPassword.getText().toString();
            againPassword = etAgainPassword.getText().toString();
            if (!VerifyUtils.verifyPassword(newPassword)) {
                showToast(getResources().getString(R.string.password_new_hint));
            } else if (!newPassword.equals(againPassword)) {
                showToast(getResources().getString(R.string.password_not_consistent));
            } else {
                pageType(type);
            }

        });
    }

    @Override
    public void initData() {
    }

    @Override
    public String countryCode() {
        return countryCode;
    }

    @Override
    public String account() {
        return account;
    }

    @Override
    public String password() {
        return newPassword;
    }

    @Override
    public String verificationCode() {
        return verificationCode;
    }

    /**
     * 设置邮箱账户返回结果  -->
     * <p>
     * 成功则判断是否为注册页面，如果为注册页面则调用创建家庭接口，如果不是的话直接调用注册完成提示
     * <p>
     * 失败直接调用失败提示
     */
    @Override
    public void onSetEmailSuccess(String success) {
        // The wait dialog opened in pageType stays up through the chained family call. It is
        // closed later in registerFinish or in a failure callback. Any other type, such as
        // FORGET_PASSWORD, goes straight to registerFinish.
        if ("REGISTER".equals(type)) {
            //调用创建家庭
            setPasswordPresenter.onCreateFamily();
        } else {
            registerFinish(type);
        }
    }

    @Override
    public void onSetEmailFailure(String code, String message) {
        dismissAwaitDialog();
        // Only the code is turned into a message; the server's message text is not shown.
        toast(code);
    }

    /**
     * 设置手机号码
     * 成功则判断是否为注册页面，如果为注册页面则调用创建家庭接口，如果不是的话直接调用注册完成提示
     * <p>
     * 失败直接调用失败提示
     */
    @Override
    public void onSetPhoneSuccess(String success) {
        // This follows the same branching as the email success above, so both account kinds reach
        // the family step in the same way.
        if ("REGISTER".equals(type)) {
            //调用创建家庭
            setPasswordPresenter.onCreateFamily();
        } else {
            registerFinish(type);
        }

    }

    @Override
    public void onSetPhoneFailure(String code, String message) {
        toast(code);
        dismissAwaitDialog();
    }

    /**
     * 创建家庭  -->
     * <p>
     * 成功则判断是否为微信注册，如果是，则绑定微信，否则调用注册完成
     * <p>
     * 失败则记录日志并关闭等待框
     */
    @Override
    public void onCreateFamilySuccess(String data) {
        // For the WeChat type, registerFinish runs later from onSuccess or onFailure, once the
        // bind result arrives.
        if (type.equals("com.talvator.type_wechat_register")){
            //调用创建家庭之后，调用绑定接口
            setPasswordPresenter.bindWeChat(bean.getUnionid(),bean.getOpenid(),bean.getNickname(),bean.getHeadimgurl());


        }else {
            registerFinish(type);
        }
    }

    @Override
    public void onCreateFamilyFailure(String code, String message) {
        // The failure is only logged, with no toast, and the dialog is closed.
        LogUtils.e(TAG, "onCreateFamilyFailure: " + message);
        dismissAwaitDialog();
    }

    /**
     * 注册完成操作
     */
    @Override
    public void registerFinish(String type) {
        dismissAwaitDialog();
        // FORGET_PASSWORD returns to login. REGISTER and the WeChat type post the finish event and
        // then open the main screen. Any other type only closes the dialog.
        if ("FORGET_PASSWORD".equals(type)) {
            showToast(getResources().getString(R.string.toast_Reset_password_successfully_please_log_in_again));
            startActivity(LoginActivity.class, true, true);
        } else if ("REGISTER".equals(type)||"com.talvator.type_wechat_register".equals(type)) {
            showToast(getResources().getString(R.string.toast_Registration_is_complete));
            EventBus.getDefault().post(new MessageFinishEvent(FINISH_ACTIVITY));
            startActivity(MainActivity.class, true, true);
        }
    }

    void pageType(String type) {
        if (type.equals("REGISTER")) {
            showAwaitDialog(R.string.register_Registering);
            if (account.contains("@")) {
                //注册邮箱账户
                setPasswordPresenter.registerWithEmail();
            } else {
                //注册手机号码账户
                setPasswordPresenter.registerWithPhone();
            }

        } else if (type.equals("FORGET_PASSWORD")) {
            showAwaitDialog(R.string.dialog_Resetting_password);
            if (account.contains("@")) {
                //进行设置邮箱账户，成功之后会自动调转去登录，并且提示
                setPasswordPresenter.resetEmailPassword();
            } else {
                //进行设置手机账户
                setPasswordPresenter.resetPhonePassword();
            }
        }
    }


    @Override
    public void toast(String code) {
        // Each known server code maps to its own string resource. Any code not listed, including
        // null, shows the generic password-setting failure text.
        if ("5".equals(code)) {
            showToast(getResources().getString(R.string.hint_input_code_erro));
        } else if ("6".equals(code)) { // --- 验证码失效
            showToast(getResources().getString(R.string.toast_Verification_code_expired));
        } else if ("7".equals(code)) {  // ---　手机号已注册
            showToast(getResources().getString(R.string.toast_The_phone_number_is_already_registered));
        } else if ("14".equals(code)) {
            showToast(getResources().getString(R.string.toast_User_does_not_exist));
        } else if ("25".equals(code)) {
            showToast(getResources().getString(R.string.toast_Old_and_new_passwords_are_the_same));
        } else if ("101".equals(code)) {  // ---　网络访问异常
            showToast(getResources().getString(R.string.toast_network_anomaly));
        } else {
            showToast(getResources().getString(R.string.toast_Password_setting_failed));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void onSuccess(String data) {
        super.onSuccess(data);
        // data must be non-null here. Only the bind-WeChat marker ends registration; other success
        // data is left to the base class.
        if (data.equals("com.talvator.bindwechat_success")){
            registerFinish(type);
        }
    }

    @Override
    public void onFailure(String code, String message) {
        super.onFailure(code, message);
        // A failed WeChat bind still shows the mapped error and then completes registration.
        if (message.equals("com.talvator.bindwechat_failure")){
            toast(code);
            registerFinish(type);
        }
    }
}
