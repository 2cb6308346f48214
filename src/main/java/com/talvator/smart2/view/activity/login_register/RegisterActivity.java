/*
 * Runs a single account-verification screen for three flows, chosen by the "PAGE_TYPE" extra read
 * in initData: register, forgotten password, and binding a WeChat account. The code button checks
 * the typed phone or email and then getVerifiCodeType asks the presenter for the matching kind of
 * code. Success arrives in getVerificationCodeSuccess, which replaces the next button's listener
 * with one that compares the entered code against the tail of the server response. On a match, the
 * WeChat flow goes through the presenter and the other flows open SetPasswordActivity. The text
 * watchers keep phoneOrEmail and verificationCode current, and the getters hand them out.
 */
package com.talvator.smart2.view.activity.login_register;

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
import com.talvator.smart.view.activity.login_register.CountryListActivity;
import com.talvator.smart.view.activity.login_register.SetPasswordActivity;
import com.kdlc.lczx.R;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseToolBarActivity implements RegisterViewIF {

    private static final String TAG = "RegisterActivity";

    /**
     * Intent extra keys that SetPasswordActivity receives from the next-button handler.
     */
    public static final String ACCOUNT = "account";    /*账号参数*/
    public static final String COUNTRY_CODE = "countryCode";  /*国际区号参数*/
    public static final String MD5_CODE = "MD5_CODE";  /*验证码参数*/

    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;    /*选择国家区号控件*/
    @BindView(R.id.et_account)
    EditText etAccount;    /*输入手机号或邮箱控件*/
    @BindView(R.id.et_code)
    EditText etCode;    /*输入验证码控件*/
    @BindView(R.id.btn_code)
    Button btnCode;    /*验证码按钮控件*/
    @BindView(R.id.btn_next)
    Button btnNext;    /*下一步按钮控件*/
    @BindView(R.id.cb_read)
    CheckBox cbRead;    /*阅读同意按钮控件*/
    @BindView(R.id.tv_user_Agreement)
    TextView tvUserAgreement;    /*用户协议文本控件*/
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;    /*隐私内容控件*/
    @BindView(R.id.rl_read)
    RelativeLayout rlRead;   /*阅读同意父类*/
    String phoneOrEmail = "";   /*手机或邮箱账号*/
    String verificationCode = ""; /*验证码*/
    String areaCode = "";  /*区号*/
    /**
     * Created fresh on every code-button tap, but started only once the presenter reports that the
     * code was sent.
     */
    TimeCount count;
    String countryCode;  /*国家编号*/
    Activity mActivity;

    String type = ""; /*判断是哪种注册的标志*/

    RegisterPresenterIF registerPresenter;

    /**
     * Stays false until getVerificationCodeSuccess runs, so the first next-button listener can
     * tell "no code requested yet" apart from an empty field.
     */
    boolean tag = false;

    WeChatUserInfoBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*初始化基类*/
    @Override
    public void initBase() {
        mActivity = this;
        registerPresenter = new RegisterPresenter(this);
    }

    /*获取布局Id*/
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    /*初始化界面*/
    @Override
    public void initView() {
        StatusBarColor.setStatusBarLightMode(this,
                ContextCompat.getColor(this, R.color.color_white_ff));
        etAccount.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcherCode);
        // The agreement box starts checked, so setBtnNext gates only on the two text fields until
        // the user unticks it.
        cbRead.setChecked(true);
        // Both fields are still empty strings here, so this call disables and deselects the next
        // button.
        setBtnNext(phoneOrEmail, verificationCode);

        // The keyboard request for the account field runs on a Timer thread 500 ms after the view
        // is set up.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) etAccount.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etAccount, 0);
            }
        }, 500L);
    }


    /*
    添加监听对象
     */
    @Override
    public void initListener() {
        setTopLeftButton(R.mipmap.icon_return, () -> {
            finish();
            LogUtils.e(TAG, "onClick: aaa");
        });

        // Placeholder listener that only shows hints and never advances;
        // getVerificationCodeSuccess replaces it once a code has been sent.
        btnNext.setOnClickListener(view -> {
            if (etCode.getText().toString().length() == 0) {
                showToast(getResources().getString(R.string.hint_input_code));
            } else if(!tag){
                showToast(getResources().getString(R.string.hint_input_code_erro));
            }
        });

        btnCode.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Built before the input is validated, so a rejected tap still replaces the
                // previous TimeCount instance.
                count = new TimeCount(60 * 1000, 1000, btnCode, mActivity);
                // Read untrimmed here, while the checkbox path trims, so leading or trailing
                // spaces reach the presenter from this path.
                phoneOrEmail = etAccount.getText().toString();
                areaCode = tvAreaCode.getText().toString();
                if (0 == phoneOrEmail.length()) {
                    showToast(getResources().getString(R.string.login_Phone_number_or_mailbox_cannot_be_empty));
                } else if (phoneOrEmail.contains("@")) {
                    //获取邮箱验证码
                    LogUtils.e(TAG, "onListener: 获取邮箱验证码");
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

    @OnClick({R.id.tv_area_code, R.id.tv_user_Agreement, R.id.tv_privacy, R.id.cb_read})
    public void onListener(View view) {
        switch (view.getId()) {
            case R.id.tv_area_code:
                // Request code 1 is the one onActivityResult checks before reading the chosen
                // country.
                startActivityForResult(new Intent(getContext(), CountryListActivity.class), 1);
                break;
            case R.id.tv_user_Agreement:  // 用户使用协议
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("com.talvator.WEB_TYPE", AppUtils.getAppWeb(8));
                startActivity(intent);
                break;
            case R.id.tv_privacy:  // 隐私政策
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("com.talvator.WEB_TYPE", AppUtils.getAppWeb(2));
                startActivity(intent1);
                break;
            case R.id.cb_read:
                // Ticking or unticking the agreement box re-runs the next-button gating with the
                // current account text.
                phoneOrEmail = etAccount.getText().toString().trim();
                setBtnNext(phoneOrEmail, verificationCode);
                break;
            default:
                break;
        }
    }

    /*
    初始化数据
     */
    @Override
    public void initData() {
        // The default label has no space before '+', unlike setCountry's format, but both parse
        // the same because countryCode cuts at '+'.
        tvAreaCode.setText(getResources().getString(R.string.China) + "+86");
        type = getIntent().getStringExtra("PAGE_TYPE");
        if ("REGISTER".equals(type)) {
            setTopTitle(getResources().getString(R.string.btn_register));
        } else if ("FORGET_PASSWORD".equals(type)) {
            setTopTitle(getResources().getString(R.string.find_password));
            // Hiding the agreement row leaves the box checked from initView, so setBtnNext still
            // enables the button in this flow.
            rlRead.setVisibility(View.GONE);
        } else if ("com.talvator.type_wechat_register".equals(type)) {
            setTopTitle(getResources().getString(R.string.Bind_WeChat));
            // Kept so that onGetFamilySuccess can pass the WeChat ids, nickname and avatar URL to
            // bindWeChat.
            bean = (WeChatUserInfoBean) getIntent().getSerializableExtra("com.talvator.page_type_wechat");
        }
    }

    /*
    发送验证码成功后的回调
     */
    @Override
    public void getVerificationCodeSuccess(final String s) {
        showToast(getResources().getString(R.string.toast_Has_been_sent));
        // Starts the TimeCount made by the most recent code-button tap.
        count.start();
        tag = true;
        LogUtils.e(TAG, "getVerificationCodeSuccess");
        etCode.setFocusable(true);
        // Replaces the placeholder listener from initListener, so the code check below applies
        // only after a code has been sent.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbRead.isChecked()) {
                    verificationCode = etCode.getText().toString().trim();
                    if (verificationCode.length() == 0) {
                        showToast(getResources().getString(R.string.hint_input_code));
                    } else if(verificationCode.length() != 6){
                        showToast(getResources().getString(R.string.verify_code_error));
                    }else {
                        // Six ASCII digits are 6 bytes, which Base64 turns into exactly 8
                        // characters: "123456" gives "MTIzNDU2". Base64.DEFAULT appends a newline,
                        // which the trim() below removes before the comparison.
                        String codeMD5 = Base64.encodeToString(verificationCode.getBytes(), Base64.DEFAULT);
                        String subCode = null;
                        try {
                            // If s is shorter than 8 characters (or null), the exception is caught
                            // and subCode stays null. The finally block still runs, and
                            // equals(null) is false, so the user sees the wrong-code toast.
                            subCode = s.substring(s.length() - 8, s.length());
                        } catch (Exception e) {
                            LogUtils.e(TAG, "onClick: 截取字符失败");
                        } finally {
                            // 返回数据的末8位与输入验证码的Base64编码比对
                            if(codeMD5.trim().equals(subCode)){
                                // A WeChat bind is finished by the presenter; register and
                                // forgotten-password continue to SetPasswordActivity with the
                                // account, area label, raw code and flow type.
                                if(type.equals("com.talvator.type_wechat_register")){
                                    registerPresenter.weChatBindLogin();
                                }else {
                                    Intent intent = new Intent(mActivity, SetPasswordActivity.class);
                                    intent.putExtra(COUNTRY_CODE, areaCode);
                                    intent.putExtra(ACCOUNT, phoneOrEmail);
                                    intent.putExtra(MD5_CODE, verificationCode);
                                    intent.putExtra("PAGE_TYPE", type);
                                    if(type.equals("com.talvator.type_wechat_register")){
                                        intent.putExtra("com.talvator.page_type_wechat", bean);
                                    }
                                    startActivity(intent);
                                }
                            }else{
                                showToast(getResources().getString(R.string.hint_input_code_erro));
                            }
                        }
                    }
                } else {
                    showToast(getResources().getString(R.string.hint_input_code_erro));
                }
            }
        });
    }

    /*
    获取验证码失败的回调
     */
    @Override
    public void getVerificationCodeFailure(String status, String message) {
        // status must be a numeric string. Only 400 and 7 get messages specific to code requests;
        // every other value goes to errorCode.
        switch (Integer.valueOf(status)) {
            case 400:  //请求参数错误
                showToast(getResources().getString(R.string.login_Phone_number_input_is_incorrect));
                break;
            case 7:  //已注册
                if("com.talvator.type_wechat_register".equals(type)){
                    showToast("该账户已经绑定了微信");
                }else{
                    showToast(getResources().getString(R.string.toast_The_account_is_already_registered));
                }
                break;
            default:
                errorCode(status);
                break;
        }
    }

    /*
    获取手机号或邮箱
     */
    @Override
    public String getPhoneOrEmail() {
        LogUtils.e(TAG, "getPhoneOrEmail: " + phoneOrEmail);
        return phoneOrEmail;
    }

    /*
    获取验证码
     */
    @Override
    public String getCode() {
        return verificationCode;
    }

    /*
    获取国际码
     */
    @Override
    public String countryCode() {
        // Drops everything up to and including '+', so "China+86" returns "86". Without a '+',
        // indexOf gives -1 and the whole label is returned.
        countryCode = tvAreaCode.getText().toString();
        LogUtils.e(TAG, "countryCode: " + countryCode.substring(countryCode.indexOf("+") + 1));
        return countryCode.substring(countryCode.indexOf("+") + 1);
    }

    /*
    展示选中的国家和区号
     */
    @Override
    public void setCountry(String country, String code) {
        tvAreaCode.setText(String.format("%s +%s", country, code));
    }

    /*
    接口错误码
     */
    @Override
    public void errorCode(String errorCode) {
        switch (Integer.valueOf(errorCode)) {
            case 400: //请求参数错误
                showToast(getResources().getString(R.string.Illegal_request));
                break;
            case 2:  //账号未注册
                showToast(getResources().getString(R.string.toast_The_phone_number_is_not_registered));
                break;
            case 7:  //账号已注册
                showToast(getResources().getString(R.string.toast_The_account_is_already_registered));
                break;
            case 401: //验证码错误
                showToast(getResources().getString(R.string.btn_get_cod_Failed));
                break;
            default:
                LogUtils.e(TAG, "errorCode: " + errorCode);
                showToast(getResources().getString(R.string.toast_other_errors));
                break;
        }
    }

    @Override
    public void onGetFamilySuccess(String success)  {
        // Needs bean, which initData sets only in the WeChat flow.
        registerPresenter.bindWeChat(bean.getUnionid(), bean.getOpenid(), bean.getNickname(), bean.getHeadimgurl());
    }

    @Override
    public void onGetFamilyFailure()  {
        dismissAwaitDialog();
    }

    @Override
    public void onSuccess(String success) {
        super.onSuccess(success);
        // The presenter signals success with marker strings; only the bind-success marker is acted
        // on here.
        if(success.equals("com.talvator.bindwechat_success")){
            showToast(getResources().getString(R.string.Binding_WeChat_success));
            startActivity(MainActivity.class,true);
        }
    }

    @Override
    public void onFailure(String status, String message) {
        super.onFailure(status, message);
        // A bind failure is recognised by the message marker; any other failure is mapped through
        // errorCode using the numeric status.
        if(message.equals("com.talvator.bindwechat_failure")){
            showToast(getResources().getString(R.string.Binding_WeChat_failed));
        }else {
            errorCode(status);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Answers the CountryListActivity request started from tv_area_code; a cancelled pick
        // leaves the label unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String country = data.getStringExtra("COUNTRY_NAME");
            String code = data.getStringExtra("PHONE_CODE");
            setCountry(country, code);
        }
    }

    /*
    设置下一步按钮是否可以点击
     */
    public void setBtnNext(CharSequence account, CharSequence code) {
        // The next button is enabled only when the agreement box is ticked and both the account
        // and the code are non-empty; otherwise it is disabled and deselected.
        if (cbRead.isChecked() && account.length() != 0 && code.length() != 0) {
            btnNext.setEnabled(true);
            btnNext.setSelected(true);
        } else {
            btnNext.setEnabled(false);
            btnNext.setSelected(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageFinishEvent event) {
        // Any "FINISH" message on the main thread closes this screen; other messages are ignored.
        if ("FINISH".equals(event.getMessage())) {
            finish();
        }
    }

    /*
    手机或邮箱输入监听器
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // beforeTextChanged sees the old text, but onTextChanged runs next with the new text,
            // so the field ends up holding the current input.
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

    /*
    验证码输入监听器
     */
    TextWatcher watcherCode = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Same pattern as the account watcher: the field and the button state end on the new
            // code text.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks registration first so that unregistering is skipped when this activity was never
        // registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /*获取验证码类型*/
    void getVerifiCodeType(String type){
        // Maps the flow type to a presenter request; an unrecognised type sends nothing.
        if(type.equals("REGISTER")){
            registerPresenter.getVerificationCode();
        }else if(type.equals("FORGET_PASSWORD")){
            registerPresenter.getValidateCodeWithOther();
        }else if(type.equals("com.talvator.type_wechat_register")){
            registerPresenter.getValidateCodeWithWeChat();
        }
    }
}
