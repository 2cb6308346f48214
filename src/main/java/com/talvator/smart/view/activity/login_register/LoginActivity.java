/*
 * Drives the sign-in screen, which has two cards: account-and-password login and phone-code login.
 * The integer loginType records which card is showing, and getAccount follows it. Clicks check the
 * input, show a wait dialog and hand the work to the LoginPresenter. The presenter reads the input
 * back through the LoginViewIF getters and reports through the success and failure callbacks.
 * Every successful login path runs loginSuccess, which fetches the family info. That result either
 * opens a main screen based on the first bound gateway's model or creates a default home. WeChat
 * and Facebook logins arrive through EventBus events and the Facebook SDK callbacks.
 */
package com.talvator.smart.view.activity.login_register;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.talvator.smart.R;
import com.talvator.smart.base.BaseActivity;
import com.talvator.smart.bean.FaceBookBean;
import com.talvator.smart.bean.WeChatUserInfoBean;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.massage_event.WeChatEvent;
import com.talvator.smart.presenter.LoginPresenter;
import com.talvator.smart.presenter.presenter_interface.LoginPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.WeixinAvilible;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.utils.TalvaTorSPUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.utils.TimeCount;
import com.talvator.smart.view.activity.GlobalDialogActivity;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.view_interface.LoginViewIF;
import com.talvator.smart2.view.activity.MainActivity2;
import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements LoginViewIF {
    public static final String TYPE_FORGET_PASSWORD = "FORGET_PASSWORD";
    public static final String PAGE_TYPE = "PAGE_TYPE";
    public static final String TYPE_WECHAT_REGISTER = "com.talvator.type_wechat_register";
    public static final String PAGE_TYPE_WECHAT = "com.talvator.page_type_wechat";
    public static final String COUNTRY_NAME = "COUNTRY_NAME";
    public static final String PHONE_CODE = "PHONE_CODE";
    private  static final String TAG = "LoginActivity";
    @BindView(R.id.tv_account_login)
    TextView tvAccountLogin;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.iv_remove)
    ImageView ivRemove;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.ll_other_login)
    LinearLayout llOtherLogin;
    @BindView(R.id.iv_visual)
    ImageView ivVisual;
    @BindView(R.id.tv_login_mode)
    TextView tvLoginMode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.btn_code_login)
    Button btnCodeLogin;
    @BindView(R.id.iv_facebook)
    ImageView ivFacebook;
    @BindView(R.id.iv_login_weChat)
    ImageView ivLoginWeChat;
    @BindView(R.id.cv_login)
    CardView cvLogin;
    @BindView(R.id.cv_code_login)
    CardView cvCodeLogin;
    @BindView(R.id.iv_remove2)
    ImageView ivRemove2;
    @BindView(R.id.tv_Country_Name)
    TextView tvCountryName;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;


    /**
     * Created in initBase before loginCallback registers against it. onActivityResult forwards
     * every result here so that Facebook login results reach the registered callback.
     */
    CallbackManager callbackManager;
    /**
     * The presenter is built with this view at construction time and pulls its input back through
     * getAccount, getPassword, countryCode, validateCode and bean.
     */
    LoginPresenterIF loginPresenter = new LoginPresenter(this);
    /**
     * Set only by the WeChatEvent handler. The presenter reads it through bean(), and a failure
     * with code "2" passes it on to the registration page.
     */
    WeChatUserInfoBean bean;
    String saveUser;
    String account;
    String password;
    /**
     * Captured when a code is requested. Once a code has been sent, it chooses between the email
     * and the phone code-login paths.
     */
    String mobilePhone;
    /**
     * An empty value means none has been picked yet; countryCode() then returns "86".
     */
    String countryCode = "";
    String validateCode;
    /**
     * Built in initBase with 60000, 1000 and the code button. It is started only after a code has
     * been sent successfully.
     */
    TimeCount count;
    public static final String TYPE_REGISTER = "REGISTER";
    /**
     * 1 means the account/password card is showing and 2 means the phone-code card is showing. The
     * value stays 0 until initView sets it to 1, and getAccount returns "" for any value other
     * than 1 or 2.
     */
    int loginType = 0;

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    public void initBase() {
        // An extra of 1 opens the global dialog (type 3) with the MAC-change hint. Any other
        // value, or a missing extra, skips it.
        int i = getIntent().getIntExtra("mac_changed", 0);
        if (i == 1) {
            Intent intent = new Intent(mActivity, GlobalDialogActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", 3);
            intent.putExtra("content", getResources().getString(R.string.mac_change_hint));
            mActivity.startActivity(intent);
        }
        Log.e(TAG, "initBase: 创建。。。。。。。。" );
        // Coming to this screen drops the SDK's current user and the stored home id, so no earlier
        // session carries over.
        TalvaTorSdk.getUserInstance().removeUser();
        FbSPUtils.getInstance().removeHomeId();

        // If a user was saved earlier, both fields are prefilled from preferences. The iv_visual
        // handler clears these stored values again.
        saveUser = TalvaTorSPUtils.getSP().getString("user", "");
        if (!TextUtils.isEmpty(saveUser)) {
            etAccount.setText(saveUser);
            etPassword.setText(TalvaTorSPUtils.getSP().getString("password", ""));
        }
        EventBus.getDefault().register(this);
        // 获取 CallbackManager ，用于管理登录状态，登录事件回调
        callbackManager = CallbackManager.Factory.create();
        loginCallback(); // 注册登录状态回调
        // The current token is only read and logged; its expiry result is not used.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        Log.e(TAG, "onCreate: " + accessToken);
        if (accessToken != null) {
            boolean expired = accessToken.isExpired();
        }
        count = new TimeCount(60000, 1000, btnCode, this);
        mPushService = PushServiceFactory.getCloudPushService();
    }

    private CloudPushService mPushService;


    @Override
    public void initView() {
        // Starts on the account/password card, which matches loginType 1.
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_my_bg_f6));
        cvLogin.setVisibility(View.VISIBLE);
        cvCodeLogin.setVisibility(View.GONE);
        setLoginType(1);

    }

    @Override
    public void initListener() {
        btnLogin.setOnClickListener(v -> {
            // Both values are trimmed. A password of "12345" has length 5 and is rejected by the
            // check below, while "123456" passes.
            account = etAccount.getText().toString().trim();
            password = etPassword.getText().toString().trim();
            // Ignores clicks that arrive while the activity is closing.
            if (isFinishing()) return;

            if (account.length() == 0) {
                showToast(getResources().getString(R.string.hint_input_phone));
                return;
            }
            if (password.length() < 6) {
                showToast(getResources().getString(R.string.login_Please_enter_a_digit_password));
                return;
            }
            // An "@" anywhere in the account sends it to email login; any other non-empty account
            // goes to phone login. The presenter reads the fields back through getAccount and
            // getPassword.
            if (account.contains("@")) {
                showAwaitDialog(R.string.login_logging_in);
                loginPresenter.loginWithEmailPassword();
            } else if (account.length() != 0) {
                showAwaitDialog(R.string.login_logging_in);
                loginPresenter.loginWithPhonePassword();
            } else {
                showToast(getResources().getString(R.string.register_phone_email_error));
            }
        });

        // This first listener only checks the phone and code fields. onGetPhoneValidateCodeSuccess
        // replaces it with one that actually logs in, so code login can proceed only after a code
        // has been sent.
        btnCodeLogin.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                account = etPhone.getText().toString().trim();
                validateCode = etCode.getText().toString().trim();
                if (account.length() == 0) {
                    showToast(getResources().getString(R.string.hint_input_phone));
                } else if (validateCode.length() == 0) {
                    showToast(getResources().getString(R.string.hint_input_code));
                } else if (validateCode.length() != 6) {
                    showToast(getResources().getString(R.string.hint_input_code_erro));
                }
            }
        });

        ivFacebook.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                loginPresenter.faceBookLogin();
            }
        });


        ivLoginWeChat.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // WeChat login starts only when the availability check passes; otherwise a toast
                // says WeChat is not installed.
                boolean weixinAvilible = WeixinAvilible.getInstance().isWeixinAvilible(LoginActivity.this);
                if (weixinAvilible) {
                    loginPresenter.weChatLogin();
                } else {
                    showToast(getResources().getString(R.string.uninstall_wechat));
                }
            }
        });

    }

    @OnClick({R.id.tv_forget_password, R.id.tv_register, R.id.iv_visual, R.id.tv_login_mode, R.id.tv_account_login, R.id.iv_remove, R.id.tv_Country_Name, R.id.btn_code, R.id.iv_remove2})
    public void onListener(View v) {
        switch (v.getId()) {
            case R.id.btn_code: //获取验证码
                // The phone text is stored here so that the code-login listener installed later
                // can tell an email from a phone number.
                mobilePhone = etPhone.getText().toString().trim();
                String toString = tvCountryName.getText().toString().trim();
                // Logs the text after the first "+". For "China+86", indexOf gives 5 and
                // substring(6) gives "86". Text with no "+" gives indexOf -1, so the whole string
                // is logged.
                LogUtils.e(TAG, "onListener: " + toString.substring(toString.indexOf("+") + 1));
                loginPresenter.getLoginValidateCode();
                break;
            case R.id.iv_visual: //密码明文可视按钮
                String currentPassword = getPassword();
                // If the field still holds the saved password, the field and both stored
                // preferences are wiped before toggling. The stored password is never shown in
                // plain text, and the user has to retype it. commit writes synchronously.
                if (!TextUtils.isEmpty(currentPassword) && currentPassword.equals(TalvaTorSPUtils.getSP().getString("password", ""))) {
                    etPassword.setText("");//显示前清空保存的账号和密码
                    Log.e(TAG, "onListener: " + etPassword.getText().toString().trim());
                    SharedPreferences.Editor userEdit = TalvaTorSPUtils.getSP().edit();
                    userEdit.putString("user", "").commit();
                    SharedPreferences.Editor passwordEdit = TalvaTorSPUtils.getSP().edit();
                    passwordEdit.putString("password", "").commit();
                }
                // A non-null transformation method means the text is masked. Setting it to null
                // shows the text, and the icon switches to match.
                if (etPassword.getTransformationMethod() != null) {
                    etPassword.setTransformationMethod(null);
                    ivVisual.setBackgroundResource(R.mipmap.icon_login_visual_pre);
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivVisual.setBackgroundResource(R.mipmap.icon_login_visual);
                }
                break;

            case R.id.tv_forget_password:
                Intent it = new Intent(this, RegisterActivity.class);
                it.putExtra(PAGE_TYPE, TYPE_FORGET_PASSWORD);
                startActivity(it);
                break;

            case R.id.tv_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra(PAGE_TYPE, TYPE_REGISTER);
                startActivity(intent);
                break;
            case R.id.tv_login_mode: //使用手机验证码登录
                // Switching cards also switches loginType, so getAccount reads from the field that
                // is visible.
                cvLogin.setVisibility(View.GONE);
                cvCodeLogin.setVisibility(View.VISIBLE);
                setLoginType(2);
                break;
            case R.id.tv_account_login: //使用邮箱或手机号登录
                cvLogin.setVisibility(View.VISIBLE);
                cvCodeLogin.setVisibility(View.GONE);
                setLoginType(1);
                break;

            case R.id.tv_Country_Name:
                showToast(R.string.login_phone_hint);
                break;
            case R.id.iv_remove:
                etAccount.setText("");
                break;
            case R.id.iv_remove2:
                etPhone.setText("");
                break;
        }
    }

    @Override
    public void initData() {
        // The default country label has no space before "+86", unlike the "%s +%s" format that
        // setCountry uses.
        tvCountryName.setText(getResources().getString(R.string.China) + "+86");//默认的区域号码
        // The push channel is switched off while the user is on the login screen.
        turnOffPush();
    }


    @Override
    public String getAccount() {
        LogUtils.e(TAG, "getAccount: " + getLoginType());
        // Example: on the phone-code card, loginType is 2, so the presenter receives the etPhone
        // text rather than the etAccount text.
        if (getLoginType() == 1) {
            return etAccount.getText().toString().trim();
        } else if (getLoginType() == 2) {
            return etPhone.getText().toString().trim();
        } else {
            return "";
        }
    }

    @Override
    public String countryCode() {
        // Falls back to "86" and stores it, so later calls return "86" until setCountry replaces
        // it.
        if (countryCode.isEmpty()) countryCode = "86";
        return countryCode;
    }

    @Override
    public String validateCode() {
        return etCode.getText().toString().trim();
    }

    @Override
    public void onPhonePasswordLoginSuccess(String result) {
        // Only hands off to the family lookup. The wait dialog stays up until onGetFamilySuccess
        // or a later step dismisses it.
        loginSuccess();
    }

    @Override
    public void onPhonePasswordLoginFailure(String code, String result) {
        // Maps the numeric code to a toast and then removes the wait dialog.
        errorCode(code);
        dismissAwaitDialog();
    }

    @Override
    public void onEmailLoginSuccess(String result) {
        loginSuccess();
    }

    @Override
    public void onEmailLoginFailure(String code, String result) {
        errorCode(code);
        dismissAwaitDialog();
    }

    @Override
    public void weChatLoginSuccess() {
        dismissAwaitDialog();
        loginSuccess();
    }

    @Override
    public void weChatLoginFailure(String code) {
        dismissAwaitDialog();
        Log.e(TAG, "weChatLoginFailure: " + code);
        // Code "2" opens registration in WeChat mode and passes the WeChat profile held in bean.
        // Any other code only shows the generic failure toast.
        switch (code) {
            case "2":
                // 未绑定微信账号
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra(PAGE_TYPE, TYPE_WECHAT_REGISTER);
                intent.putExtra(PAGE_TYPE_WECHAT, bean);
                startActivity(intent);
                showToast("未绑定微信账号");
                break;

            default:
                showToast("微信登录失败");
                break;
        }
    }

    @Override
    public WeChatUserInfoBean bean() {
        return bean;
    }

    @Override
    public List<String> stringList() {
        List<String> stringList = new ArrayList<>();
        stringList.add("public_profile");
        stringList.add("user_status");
        stringList.add("user_friends");
        return stringList;
    }

    @Override
    public void facebookLoginFailure(String result) {

    }

    @Override
    public void facebookLoginSuccess(JSONObject object) {
        Gson gson = new Gson();
        // Gson maps the Graph response JSON onto FaceBookBean; only its name and id are logged.
        FaceBookBean bean = gson.fromJson(object.toString(), FaceBookBean.class);
        LogUtils.e(TAG, "onCompleted:getName==== " + bean.getName());
        LogUtils.e(TAG, "onCompleted: getId====" + bean.getId());
    }

    @Override
    public void onValidateCodeLoginSuccess(String result) {
        dismissAwaitDialog();
        loginSuccess();
    }

    @Override
    public void onValidateCodeLoginFailure(String code, String result) {
        errorCode(code);
        dismissAwaitDialog();
    }


    /**
     * Shows the sent toast and starts the countdown. It then replaces the code-login listener so
     * that the entered code is checked against this response.
     */
    @Override
    public void onGetPhoneValidateCodeSuccess(String result) {
        showToast(getResources().getString(R.string.toast_Has_been_sent));
        count.start();
        btnCodeLogin.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                validateCode = etCode.getText().toString().trim();
                if (validateCode.length() == 0) {
                    showToast(getResources().getString(R.string.hint_input_code));
                } else if (Base64.encodeToString(validateCode.getBytes(), Base64.DEFAULT).trim().equals(result.substring(result.length() - 8, result.length()).trim())) {
                    showAwaitDialog(R.string.login_logging_in);
                    // Uses the number captured when the code was requested, not the field's
                    // current text.
                    if (mobilePhone.contains("@")) {
                        loginPresenter.loginWithEmailValidateCode();
                    } else {
                        loginPresenter.loginWithPhoneValidateCode();
                    }
                } else {
                    showToast(getResources().getString(R.string.hint_input_code_erro));
                }
            }
        });

    }

    @Override
    public void onGetPhoneValidateCodeFailure(String code,String result) {
        LogUtils.e(TAG, "onGetPhoneValidateCodeFailure: "+code + "====" +result );
        // The code is parsed as an integer: 400 means a badly formed number, 2 means an
        // unregistered number, and anything else means the send failed. Non-numeric text makes
        // Integer.valueOf throw NumberFormatException.
        if(Integer.valueOf(code)==400){
            showToast(getResources().getString(R.string.login_Phone_number_input_is_incorrect));
        }else if(Integer.valueOf(code)==2){//用户不存在
            showToast(getResources().getString(R.string.toast_The_phone_number_is_not_registered));
        }else{
            showToast(getResources().getString(R.string.login_Failed_to_send));
        }
        dismissAwaitDialog();
    }

    @Override
    public void onGetFamilySuccess(String result) {
        LogUtils.e(TAG, "onGetFamilySuccess: " + result);
        dismissAwaitDialog();
        User.HomeInfo currentHomeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();
        // With no current home, no binding list, or an empty one, the first-generation main screen
        // opens directly. Otherwise only the first binding's id and string are used to query the
        // gateway.
        if (currentHomeInfo == null || currentHomeInfo.getBind() == null || currentHomeInfo.getBind().size() <= 0) {
            startActivity(MainActivity.class, true);
        } else {
            //直接判断这个gatewayid对应的网关型号，如果是FGC80MT则跳转到MainActivity2
            TalvaTorSdk.getDeviceInstance().getGatewayInfo(new GatewayParam().
                    setAccessId("YOUR_ACCESS_ID").setKey("YOUR_ACCESS_KEY").
                    setBindid(currentHomeInfo.getBind().get(0).getBindid()).
                    setBindstr(currentHomeInfo.getBind().get(0).getBindstr()), new OnDeviceResultCallback() {
                @Override
                public void onSuccess(String... result) {
                    GatewayResponse gatewayData = TalvaTorSdk.getDeviceInstance().getGatewayData();
                    // Only the exact model "FGC80MT" opens MainActivity2. A missing params object,
                    // an empty model, or any other model opens MainActivity.
                    if(gatewayData.getParams() != null && !TextUtils.isEmpty(gatewayData.getParams().getModel())) {
                        String model = gatewayData.getParams().getModel();
                        if ("FGC80MT".equals(model)) {
                            //都判定为二代
                            startActivity(MainActivity2.class, true);
                        } else {
                            startActivity(MainActivity.class, true);
                        }
                    } else {
                        startActivity(MainActivity.class, true);
                    }
                }

                @Override
                public void onError(String code, String msg) {
                    // Error "104" still opens MainActivity. Any other error only shows its
                    // message, and the user stays on this screen.
                    if("104".equals(code)) {
                        //都走一代
                        startActivity(MainActivity.class, true);
                    } else {
                        showToast(msg);
                    }
                }
            });
        }
    }

    @Override
    public void onGetFamilyFailure() {
        // Starts home creation, then swaps the wait dialog for one with the "creating default
        // home" message. Dismissing first keeps the old dialog from lingering.
        loginPresenter.createFamily();
        dismissAwaitDialog();
        showAwaitDialog(R.string.Creating_default_home);
    }

    @Override
    public void onCreateFamilySuccess(String result) {
        dismissAwaitDialog();
        startActivity(MainActivity.class, true);
        finish();
    }

    @Override
    public void onCreateFamilyFailure(String code,String result) {
        showToast(getResources().getString(R.string.toast_Default_home_failure));
        dismissAwaitDialog();
    }

    @Override
    public void errorCode(String msg) {
        // Example: "1100" gives the incorrect-username-or-password toast, and "6" gives the
        // expired-code toast. Any code not listed falls to the generic login-failed text.
        // Non-numeric input makes Integer.valueOf throw NumberFormatException.
        switch (Integer.valueOf(msg)) {
            case 6:  //验证码过期
                showToast(getResources().getString(R.string.toast_Verification_code_expired));
                break;
            case 401:
                showToast(getResources().getString(R.string.toast_Incorrect_input_request_failed));
                break;
            case 1100://用户名或密码错误
                showToast(getResources().getString(R.string.login_Incorrect_username_or_password));
                break;
            case 400:
                showToast(getResources().getString(R.string.Illegal_request));
                break;
            case 101:
                showToast(getResources().getString(R.string.toast_network_anomaly));
                break;
            case 3:
                showToast(getResources().getString(R.string.toast_wrong_password));
                break;
            case 500:
                showToast(getResources().getString(R.string.toast_Server_exception));
                break;
            case 2://手机号还没注册
                showToast(getResources().getString(R.string.toast_The_phone_number_is_not_registered));
                break;
            case 14:
                showToast(getResources().getString(R.string.toast_User_does_not_exist));
                break;
            case 5:
                showToast(getResources().getString(R.string.hint_input_code_erro));
                break;
            default:
                showToast(getResources().getString(R.string.login_failed));
                break;
        }
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString().trim();
    }

    @Override
    public Activity mActivity() {
        return this;
    }

    @Override
    public void setCountry(String name, String code) {
        // Shows the result as "name +code" and stores the code, which countryCode() then returns
        // instead of "86".
        tvCountryName.setText(String.format("%s +%s", name, code));
        countryCode = code;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK updates the country, using the COUNTRY_NAME and
        // PHONE_CODE extras. All results were already passed to the Facebook callback manager
        // above.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setCountry(data.getStringExtra(COUNTRY_NAME), data.getStringExtra(PHONE_CODE));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageFinishEvent event) {
        Log.e(TAG, "Event: " + event.getMessage());
        // Both "FINISH" and the finish_login message close the screen; other messages are only
        // logged.
        if ("FINISH".equals(event.getMessage())) {
            finish();
        } else if ("com.talvator.finish_login".equals(event.getMessage())) {
            finish();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(WeChatEvent event) {
        if (event != null) {
            // The bean is stored before the presenter call, so bean() returns this profile when
            // the presenter reads it.
            bean = event.getBean();
            showAwaitDialog(R.string.login_logging_in);
            loginPresenter.userWeXinLogin();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: 销毁。。。。。。。。。。。" );
        dismissAwaitDialog();
        // Unregisters only if initBase registered this activity, which avoids unregistering an
        // object that was never registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    void loginSuccess() {
        loginPresenter.getFamilyInfo(); //登录成功后获取家庭信息，有家庭信息直接跳到首页，否则就创建默认家庭
    }

    //打开阿里云推送
    private void turnOnPush() {
        mPushService.turnOnPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e(TAG, "onSuccess: 打开推送成功" + response);
                // Records in preferences that notifications are on, but only after the channel
                // opens successfully.
                FbSPUtils.getInstance().saveNotificationState(true);
            }
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e(TAG, "onSuccess: 打开推送成功" + errorCode + "...." + errorMessage);
            }
        });
    }

    //关闭阿里云推送
    private void turnOffPush() {
        mPushService.turnOffPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e(TAG, "onSuccess: 关闭推送成功");
            }
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e(TAG, "onSuccess: 关闭推送失败" + errorCode + "...." + errorMessage);
            }
        });
    }

    AccessTokenTracker accessTokenTracker = new AccessTokenTracker() {
        @Override
        protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
            // Each token change sends one asynchronous Graph "me" request. A non-null JSON object
            // goes to facebookLoginSuccess; otherwise facebookLoginFailure is called.
            GraphRequest request = GraphRequest.newMeRequest(currentAccessToken, new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {

                    if (object != null) {
                        facebookLoginSuccess(object);
                    } else {
                        facebookLoginFailure("facebook login failure");
                    }
                }
            });
            request.executeAsync();
        }
    };
    /**
     * Only logs profile changes; a picture URI is requested at 100 by 100.
     */
    ProfileTracker profileTracker = new ProfileTracker() {
        @Override
        protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {

            if (currentProfile != null) {
                Log.e(TAG, "onCurrentProfileChanged: currentProfile != null");
                Log.e(TAG, "onCurrentProfileChanged: " + currentProfile.getLinkUri());
                Log.e(TAG, "onCurrentProfileChanged: " + currentProfile.getMiddleName());
                Log.e(TAG, "onCurrentProfileChanged: " + currentProfile.getProfilePictureUri(100, 100));
            }

            if (oldProfile != null) {
                Log.e(TAG, "onCurrentProfileChanged: oldProfile != null");
            } else {
                Log.e(TAG, "onCurrentProfileChanged: oldProfile = null");
            }
        }
    };

    private void loginCallback() {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                loginResult.getRecentlyDeniedPermissions();
                loginResult.getRecentlyGrantedPermissions();
                AccessToken accessToken = loginResult.getAccessToken();
                Log.e(TAG, "onSuccess: loginCallback" + accessToken);
                // Tracking begins only after a successful Facebook login, so the Graph request is
                // made for the token that login produced. exit stops both trackers.
                accessTokenTracker.startTracking();
                profileTracker.startTracking();
            }

            @Override
            public void onCancel() {
                // Both cancel and error are reported through facebookLoginFailure, which does
                // nothing in this class.
                facebookLoginFailure("facebook login onCancel");
                Log.e(TAG, "onCancel: loginCallback");
            }

            @Override
            public void onError(FacebookException error) {
                facebookLoginFailure("facebook login failure");
                Log.e(TAG, "onError: loginCallback" + error.getMessage());
            }
        });
    }


    private void exit() {
        if (accessTokenTracker != null) {
            accessTokenTracker.stopTracking();
        }
        if (profileTracker != null) {
            profileTracker.stopTracking();
        }
    }

    private void getKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // For each signing certificate, computes a SHA digest of its bytes and logs it
            // Base64-encoded. A missing package or a missing algorithm is only logged.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                LogUtils.e(TAG, "getKeyHash: " + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

            LogUtils.e(TAG, "getKeyHash: " + e.getLocalizedMessage());
        } catch (NoSuchAlgorithmException e) {
            LogUtils.e(TAG, "getKeyHash: " + e.getMessage());
        }
    }

}
