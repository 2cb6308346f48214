/*
 * Drives a verification-code screen in one of three modes, chosen by the PAGE_TYPE extra:
 * registration, password recovery or WeChat binding. Text watchers on the account and code fields
 * keep phoneOrEmail and verificationCode current and enable or disable the next button. The code
 * button checks the account and asks the presenter for a code that fits the mode. When the
 * presenter reports a sent code, the next button is rebound to compare the entered code with the
 * tail of the server reply. A match then either opens SetPasswordActivity or starts the WeChat
 * bind flow, whose presenter callbacks finish on MainActivity, and presenter errors are shown as
 * toasts chosen by numeric code.
 */
package com.talvator.smart.view.activity.login_register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.WeChatUserInfoBean;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.presenter.RegisterPresenter;
import com.talvator.smart.presenter.presenter_interface.RegisterPresenterIF;
import com.talvator.smart.utils.AppUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.utils.TimeCount;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.web.WebActivity;
import com.talvator.smart.view.view_interface.RegisterViewIF;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册页面
 * 此注册是进入注册所用
 */
public class RegisterActivity extends BaseToolBarActivity implements RegisterViewIF {

    private static final String TAG = "RegisterActivity";

    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.cb_read)
    CheckBox cbRead;
    @BindView(R.id.tv_user_Agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.rl_read)
    RelativeLayout rlRead;

    /**
     * Created anew on every code-button click with the button and this activity, but only started
     * once the presenter reports that the code was sent.
     */
    TimeCount count;
    /**
     * Kept in step with the account and code fields by the two text watchers, and returned as they
     * stand by getPhoneOrEmail and getCode.
     */
    String phoneOrEmail = "";
    String verificationCode = "";
    String areaCode = "";
    /**
     * Page mode read from the PAGE_TYPE extra in initData; it picks the title, which code request
     * getVerifiCodeType makes and where a verified code leads.
     */
    String type = "";
    String countryCode;
    RegisterPresenterIF registerPresenter;
    /**
     * Set only in WeChat mode from the intent, and read by onGetFamilySuccess and when extras are
     * built for SetPasswordActivity.
     */
    WeChatUserInfoBean bean;

    /**
     * Extra keys used when starting SetPasswordActivity with the verified account.
     */
    public static final String MD5_CODE = "MD5_CODE";
    public static final String COUNTRY_CODE = "countryCode";
    public static final String ACCOUNT = "account";

    Activity mActivity;
    /**
     * False until a code has been sent successfully; the first next-button listener refuses to go
     * on while it is false.
     */
    boolean tag = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initBase() {
        mActivity = this;
        // The presenter gets this activity as its view, so its results come back through the
        // RegisterViewIF callbacks below.
        registerPresenter = new RegisterPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        etAccount.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcherCode);
        cbRead.setChecked(true);
        // Both strings are still empty at this point, so the next button starts disabled.
        setBtnNext(phoneOrEmail, verificationCode);
        //进入页面自动弹出软键盘
        Timer timer = new Timer();
        // Shows the keyboard for the account field 500 ms after setup; the task runs on the
        // Timer's own thread.
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) etAccount.getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etAccount, 0);
            }

        }, 500);
    }

    @Override
    public void initListener() {

        setTopLeftButton(R.mipmap.icon_return, () -> {
            finish();
            LogUtils.e(TAG, "onClick: aaa");
        });
        // Placeholder handler until a code is sent: it only reports an empty code or, while tag is
        // false, an invalid one, and getVerificationCodeSuccess replaces it with the real check.
        btnNext.setOnClickListener(v -> {
            if (etCode.getText().toString().length() == 0) {
                showToast(getResources().getString(R.string.hint_input_code));
                return;
            }
            if (!tag) {
                showToast(getResources().getString(R.string.hint_input_code_erro));
                return;
            }
        });

        btnCode.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The countdown object is built even when the account turns out to be invalid, but
                // only a successful send starts it.
                count = new TimeCount(60000, 1000, btnCode, mActivity);
                phoneOrEmail = etAccount.getText().toString();
                areaCode = tvAreaCode.getText().toString();
                // Empty input is rejected; input containing '@' counts as email and is sent as it
                // is; for area code 86 (the text after '+', so '<country>+86' gives '86') the
                // number must have exactly 11 characters; other regions are sent with no length
                // check.
                if (phoneOrEmail.length() == 0) {
                    showToast(getResources().getString(R.string.login_Phone_number_or_mailbox_cannot_be_empty));
                } else if (phoneOrEmail.contains("@")) {//邮箱的处理逻辑
                    LogUtils.e(TAG, "onListener: 获取邮箱验证");
                    getVerifiCodeType(type);
                } else if ("86".equals(areaCode.substring(areaCode.indexOf("+") + 1))) {
                    if (phoneOrEmail.length() != 11) {
                        showToast(getResources().getString(R.string.register_phone_email_error));
                    } else {
                        getVerifiCodeType(type);
                    }
                } else {
                    getVerifiCodeType(type);
                }
            }
        });
    }

    /**
     * Click handler for the four views wired in RegisterActivity_ViewBinding; the area-code label
     * only shows a hint toast.
     */
    @OnClick({R.id.tv_area_code, R.id.tv_user_Agreement, R.id.tv_privacy, R.id.cb_read})
    public void onListener(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_user_Agreement:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("com.talvator.WEB_TYPE", AppUtils.getAppWeb(8));
                startActivity(intent);
                break;
            case R.id.tv_area_code:
                showToast(R.string.login_phone_hint);
                break;
            case R.id.tv_privacy:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("com.talvator.WEB_TYPE", AppUtils.getAppWeb(2));
                startActivity(intent);
                break;
            case R.id.cb_read:
                // Toggling the agreement box checks the next button again with the trimmed
                // account, then falls through to default, which only breaks.
                phoneOrEmail = etAccount.getText().toString().trim();
                setBtnNext(phoneOrEmail, verificationCode);
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Starts on China +86 until a country is picked in onActivityResult.
        tvAreaCode.setText(getResources().getString(R.string.China) + "+86");
        // Null when the extra is absent, in which case none of the modes below match and the title
        // stays unset.
        type = getIntent().getStringExtra("PAGE_TYPE");
        if ("REGISTER".equals(type))
            setTopTitle(getResources().getString(R.string.btn_register));
        else if ("FORGET_PASSWORD".equals(type)) {
            setTopTitle(getResources().getString(R.string.find_password));
            // Password recovery hides the agreement row; the box stays checked from initView, so
            // setBtnNext and the next-button check still pass.
            rlRead.setVisibility(View.GONE);
        } else if ("com.talvator.type_wechat_register".equals(type)) {
            setTopTitle(getResources().getString(R.string.Bind_WeChat));
            bean = (WeChatUserInfoBean) getIntent().getSerializableExtra("com.talvator.page_type_wechat");
        }
    }

    /**
     * Receives the server reply s once a code is sent: starts the countdown, sets tag and installs
     * a next-button listener that checks the entered code against the end of s.
     */
    @Override
    public void getVerificationCodeSuccess(String s) {
        //手机号发送验证码成功
        showToast(getResources().getString(R.string.toast_Has_been_sent));

        //开始计时
        count.start();
        tag = true;
        LogUtils.e(TAG, "getVerificationCodeSuccess: " + s);
        etCode.setFocusable(true);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbRead.isChecked()) {
                    verificationCode = etCode.getText().toString().trim();
                    if (verificationCode.length() == 0) {
                        showToast(getResources().getString(R.string.hint_input_code));
                        return;
                    }
                    // Only six-character codes go on to the comparison.
                    if (verificationCode.length() != 6) {
                        showToast(getResources().getString(R.string.verify_code_error));
                        return;
                    }

                    // Base64.DEFAULT adds a trailing newline, which trim removes below; six ASCII
                    // characters encode to exactly eight Base64 characters with no padding,
                    // matching the eight-character tail of s (for example '123456' becomes
                    // 'MTIzNDU2').
                    String verificationCode_base64 = Base64.encodeToString(verificationCode.getBytes(), Base64.DEFAULT);
                    String code_1 = null;
                    // A reply that is null or shorter than eight characters throws here; the catch
                    // logs it, code_1 stays null and the finally block shows the code-error toast.
                    try {
                        // 返回数据的最后8位是验证码的Base64
                        code_1 = s.substring(s.length() - 8, s.length());
                    } catch (Exception e) {
                        LogUtils.e(TAG, "onClick: 截取字符失败");
                    } finally {
                        if (code_1 != null && code_1.equals(verificationCode_base64.trim())) {
                            // WeChat mode binds through the presenter; the other modes pass area
                            // label, account, entered code and mode on to SetPasswordActivity.
                            if (type.equals("com.talvator.type_wechat_register")) {
                                registerPresenter.weChatBindLogin();
                            } else {
                                Intent intent = new Intent(mActivity, SetPasswordActivity.class);
                                // areaCode is the whole label captured at the code-button click,
                                // such as '<country>+86', not just the digits.
                                intent.putExtra(COUNTRY_CODE, areaCode);
                                intent.putExtra(ACCOUNT, phoneOrEmail);
                                intent.putExtra(MD5_CODE, verificationCode);
                                intent.putExtra("PAGE_TYPE", type);
                                if (type.equals("com.talvator.type_wechat_register")) {
                                    intent.putExtra("com.talvator.page_type_wechat", bean);
                                }
                                startActivity(intent);
                            }
                        } else {
                            showToast(getResources().getString(R.string.hint_input_code_erro));
                        }
                    }
                } else {
                    // An unchecked agreement box also ends here, with the code-error toast.
                    showToast(getResources().getString(R.string.hint_input_code_erro));
                }
            }
        });
    }

    /**
     * 获取验证码失败
     *
     * @param errorCode 错误码
     */
    @Override
    public void getVerificationCodeFailure(String errorCode, String error) {
        // Code 7 means the account is already taken, with a WeChat-specific message in that mode;
        // 400 means a wrong number; every other code goes through errorCode.
        switch (Integer.valueOf(errorCode)) {
            case 7:
                if ("com.talvator.type_wechat_register".equals(type))
                    showToast("该账户已经绑定了微信");
                else
                    showToast(getResources().getString(R.string.toast_The_account_is_already_registered));
                break;
            case 400:
                showToast(getResources().getString(R.string.login_Phone_number_input_is_incorrect));
                break;
            default:
                errorCode(errorCode);
                break;
        }
    }


    @Override
    public String getPhoneOrEmail() {
        LogUtils.e(TAG, "getPhoneOrEmail: " + phoneOrEmail);
        return phoneOrEmail;
    }

    @Override
    public String getCode() {
        return verificationCode;
    }

    /**
     * Returns the text after the first '+' in the area label: 'Japan +81' gives '81'; without a
     * '+' indexOf gives -1, so the whole label is returned.
     */
    @Override
    public String countryCode() {
        countryCode = tvAreaCode.getText().toString();
        LogUtils.e(TAG, "countryCode: " + countryCode.substring(countryCode.indexOf("+") + 1));
        return countryCode.substring(countryCode.indexOf("+") + 1);
    }

    @Override
    public void setCountry(String country, String phoneCode) {
        // Writes '<country> +<code>', the form that countryCode and the 86 check on the code
        // button parse back.
        tvAreaCode.setText(String.format("%s +%s", country, phoneCode));
    }

    @Override
    public void errorCode(String errorCode) {
        switch (Integer.valueOf(errorCode)) {
            case 2: //验证失败找不到该账户
                showToast(getResources().getString(R.string.toast_The_phone_number_is_not_registered));
                break;
            case 400:
                showToast(getResources().getString(R.string.Illegal_request));
                break;
            case 7:
                showToast(getResources().getString(R.string.toast_The_account_is_already_registered));
                break;
            case 401:
                showToast(getResources().getString(R.string.btn_get_cod_Failed));
                break;
            default:
                LogUtils.e(TAG, "errorCode: " + errorCode);
                showToast(getResources().getString(R.string.toast_other_errors) + ":" + errorCode);
                break;

        }
    }

    @Override
    public void onGetFamilySuccess(String userId) {
        // Next step of the WeChat bind flow: forwards the profile held in bean to the presenter;
        // bean is only set in WeChat mode.
        registerPresenter.bindWeChat(bean.getUnionid(), bean.getOpenid(), bean.getNickname(), bean.getHeadimgurl());
    }

    @Override
    public void onGetFamilyFailure() {
        dismissAwaitDialog();
    }

    @Override
    public void onSuccess(String data) {
        super.onSuccess(data);
        if (data.equals("com.talvator.bindwechat_success")) {
            showToast(getResources().getString(R.string.Binding_WeChat_success));
            startActivity(MainActivity.class, true);
        }
    }

    @Override
    public void onFailure(String errorCode, String error) {
        super.onFailure(errorCode, error);
        // The bind-failure marker arrives in error rather than errorCode; any other failure is
        // mapped by errorCode.
        if (error.equals("com.talvator.bindwechat_failure")) {
            showToast(getResources().getString(R.string.Binding_WeChat_failed));
        } else
            errorCode(errorCode);
    }

    //选择国家地区通过回调获取
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with RESULT_OK carries the chosen country in the COUNTRY_NAME and
        // PHONE_CODE extras.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String country = data.getStringExtra("COUNTRY_NAME");
            String code = data.getStringExtra("PHONE_CODE");
            setCountry(country, code);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check means no unregister is attempted when this screen was never registered with
        // EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Maps the page mode to the matching presenter request; any other mode sends nothing.
     */
    void getVerifiCodeType(String type) {
        if (type.equals("REGISTER")) {
            registerPresenter.getVerificationCode();
        } else if (type.equals("FORGET_PASSWORD")) {
            registerPresenter.getValidateCodeWithOther();
        } else if (type.equals("com.talvator.type_wechat_register")) {
            registerPresenter.getValidateCodeWithWeChat();
        }
    }

    //根据输入设置下一步按钮状态
    public void setBtnNext(CharSequence account, CharSequence code) {
        // Enabled only when the agreement box is checked and both account and code are non-empty;
        // the selected state always matches the enabled state.
        if (cbRead.isChecked() && account.length() != 0 && code.length() != 0) {
            btnNext.setEnabled(true);
            btnNext.setSelected(true);
        } else {
            btnNext.setEnabled(false);
            btnNext.setSelected(false);
        }
    }

    /**
     * beforeTextChanged stores the old text and onTextChanged the new text; onTextChanged runs
     * second, so phoneOrEmail ends up holding the current field content.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            phoneOrEmail = s.toString();
            setBtnNext(phoneOrEmail, verificationCode);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            phoneOrEmail = s.toString();
            setBtnNext(phoneOrEmail, verificationCode);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Same pattern for the code field: after each edit, verificationCode holds the current text
     * and the next button is checked again.
     */
    TextWatcher watcherCode = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            verificationCode = s.toString();
            setBtnNext(phoneOrEmail, verificationCode);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            verificationCode = s.toString();
            setBtnNext(phoneOrEmail, verificationCode);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Delivered on the main thread; a FINISH message closes this screen, and comparing from the
     * constant side allows a null message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageFinishEvent event) {
        if ("FINISH".equals(event.getMessage())) {
            finish();
        }
    }

}
