/*
 * Screen for binding a phone number or an email to the account, with the mode chosen by the
 * PAGE_TYPE intent extra. initBase and initView adjust the title, hint, input type and area row
 * for that mode. The code button checks the input and asks the presenter for a verification code.
 * onSuccess then starts the countdown and arms the submit button. Submit checks the typed code
 * against the tail of the server reply before calling the presenter's bind method. Bind results
 * show a toast, and a success sets CHANGE_BING_ACCOUNT_SUCCESS and finishes.
 */
package com.talvator.smart.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.presenter.BindAccountPresenter;
import com.talvator.smart.presenter.presenter_interface.BindAccountPresenterIF;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.utils.TimeCount;
import com.talvator.smart.view.view_interface.BindAccountViewIF;

public class BindAccountActivity extends BaseToolBarActivity implements BindAccountViewIF {
    private static final String TAG = "BindAccountActivity";
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_sumbit)
    Button btnSumbit;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;
    @BindView(R.id.tv_bind_account_remark)
    TextView tvBindAccountRemark;
    @BindView(R.id.tv_bind_title)
    TextView tvBindTitle;

    /**
     * A new TimeCount is created on each code-button press. onSuccess calls start on it, so a code
     * request must have gone through that button first.
     */
    TimeCount count;
    BindAccountPresenterIF bindAccountPresenter;

    /**
     * Set from the PAGE_TYPE extra in initBase. That extra must be present, because type.equals is
     * called on it throughout.
     */
    String type = "";
    String verificationCode;
    String account;
    String areaCode;

    /**
     * Result code passed to setResult after a successful phone or email bind.
     */
    public static final int CHANGE_BING_ACCOUNT_SUCCESS = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void initBase() {
        type = getIntent().getStringExtra("PAGE_TYPE");
        LogUtils.e("sundata",type);
        // Phone mode sets the phone keypad along with the phone title and hint. Email mode only
        // changes the title and hint here, and initView sets its input type.
        if(type.equals("BINDING_PHONE")){
            etAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            setTopTitle(  getResources().getString(R.string.bind_phone));
            etAccount.setHint(getString(R.string.login_hint_phone));
        }else if(type.equals("BINDING_EMAIL")){
            setTopTitle( getResources().getString(R.string.bind_email));
            etAccount.setHint(getString(R.string.my_please_input_your_email));
        }
    }

    @Override
    protected void initView() {
        // Email mode hides the area row and the remark. In phone mode, submit is relabelled as
        // next when FbSPUtils reports that both phone and email are already bound.
        if(type.equals("BINDING_EMAIL")){
            rlArea.setVisibility(View.GONE);
            etAccount.setHint(getString(R.string.my_please_input_your_email));
            etAccount.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            tvBindAccountRemark.setVisibility(View.INVISIBLE);
        }else {
            if (FbSPUtils.getInstance().getIsBingPhone() && FbSPUtils.getInstance().getIsBingEmail())
                btnSumbit.setText(getResources().getString(R.string.next_button_txt));
        }
        // The default area label is China +86. The code handler later reads the digits after +
        // from this text.
        tvBindTitle.setText(getResources().getString(R.string.China)+"+86");
    }

    @Override
    protected void initListener() {
        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        tvBindTitle.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
             showToast(R.string.login_phone_hint);
            }
        });
        btnCode.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A 60-second countdown ticking every second, since 1*60*1000 = 60000 ms, and it
                // drives btnCode.
                int countDownTime = 1 * 60 * 1000;
                count = new TimeCount(countDownTime,1000,btnCode,BindAccountActivity.this);
                account = etAccount.getText().toString();
                areaCode = tvBindTitle.getText().toString();
                // Email path: empty input shows a prompt, input containing @ requests a code with
                // country code 86, and anything else shows the wrong-mailbox toast.
                if (type.equals("BINDING_EMAIL")) {
                    etAccount.setHint(getResources().getString(R.string.my_please_input_your_email));
                    if(account.length()==0){
                        showToast(getResources().getString(R.string.my_please_input_your_email));
                    }else {
                        if (account.contains("@")) {
                            LogUtils.e("BindAccountActivity", "onListener: 获取邮箱验证");
                            bindAccountPresenter.getValidateCode("86", account);
                        } else {
                            etAccount.setHint(getResources().getString(R.string.login_hint_phone));
                            showToast(getResources().getString(R.string.register_The_mailbox_is_incorrect));
                        }
                    }

                } else if (type.equals("BINDING_PHONE")) {
                    String countryCode = "86";
                        // Takes the text after + in the area label, which is 86 for the default
                        // label. With area 86 the number must be exactly 11 characters long.
                        if (countryCode.equals(areaCode.substring(areaCode.indexOf("+") + 1))) {
                            if (account.length() == 0) {
                                showToast(getResources().getString(R.string.my_Phone_number_can_not_be_blank));
                            } else {
                                if (account.length() == 11) {
                                    bindAccountPresenter.getValidateCode(countryCode, account);
                                } else {
                                    showToast(getResources().getString(R.string.register_Phone_number_is_incorrect));
                                }
                            }
                        } else {
                            // For any other area label, the countdown starts at once and the
                            // request is sent without the length checks.
                            count.start();
                            bindAccountPresenter.getValidateCode(countryCode, account);
                        }
                    }

            }

        });
    }

    @Override
    protected void initData() {
        bindAccountPresenter = new BindAccountPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 1 that carries COUNTRY_NAME and PHONE_CODE extras rewrites the area
        // label.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String area = data.getStringExtra("COUNTRY_NAME");
                String areaCode = data.getStringExtra("PHONE_CODE");
                setCountry(area, areaCode);
            }
        }
    }

    public void setCountry(String area, String areaCode) {
        // For example, area China with code 86 gives "China +86", which the code handler then
        // parses after the +.
        tvBindTitle.setText(String.format("%s +%s", area, areaCode));
    }

    @Override
    public void onSuccess(final String data) {
        // Runs after a code request succeeds: it starts the countdown and only now gives submit
        // its click handler.
        count.start();
        btnSumbit.setBackground(getResources().getDrawable(R.drawable.button_round_shape_8dpi));
        btnSumbit.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                verificationCode = etCode.getText().toString().trim();
                // The entered code must be exactly 6 characters long.
                if (verificationCode.length() == 0) {
                    showToast(getResources().getString(R.string.hint_input_code));
                } else if (verificationCode.length() != 6) {
                    showToast(getResources().getString(R.string.verify_code_error));
                } else {
                    byte[] input = verificationCode.getBytes();
                    //Base64编码后与返回数据的末尾比对
                    String encryptCode = Base64.encodeToString(input, Base64.DEFAULT);
                    String code = null;
                    try {
                        // If data is shorter than 8 characters, this throws and code stays null,
                        // so the finally block shows the wrong-code toast.
                        code = data.substring(data.length()-8,data.length());
                    } catch (Exception e) {
                        LogUtils.e(TAG, "onClick: 截取字符失败");
                    }finally {
                        if (code != null && code.equals(encryptCode.trim())) {
                            // Only on a match is the raw code sent to the phone or email bind
                            // method.
                            if (type.equals("BINDING_PHONE")) {
                                bindAccountPresenter.bindAccountPhone(account, verificationCode);
                            } else if (type.equals("BINDING_EMAIL")) {
                                bindAccountPresenter.bindAccountEmail(account, verificationCode);
                            }
                        } else {
                            showToast(getResources().getString(R.string.hint_input_code_erro));
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onFailure(String code, String data) {
        // Server code 7 shows the already-registered toast, and any other code shows the server
        // message. code must parse as an integer for Integer.valueOf.
        if (Integer.valueOf(code) != 7 ){
            showToast(data);
        }else {
            showToast(getResources().getString(R.string.toast_The_account_is_already_registered));
        }
    }

    @Override
    public void onResponseBindPhoneSucceed(String data) {
        LogUtils.e("sundata", data);
        showToast(getResources().getString(R.string.Successful_replacement));
        // Lets the calling screen see that the bind succeeded before this screen finishes.
        setResult(CHANGE_BING_ACCOUNT_SUCCESS);
        this.finish();
    }

    @Override
    public void onResponseBindPhoneDefeated(String code, String message) {
        // A phone bind failure only shows the message and keeps the screen open for another try.
        showToast(message);

    }

    @Override
    public void onResponseBindEmailSucceed(String data) {
        LogUtils.e("sundata", data);
        showToast(getResources().getString(R.string.Successful_replacement));
        setResult(CHANGE_BING_ACCOUNT_SUCCESS);
        this.finish();
    }

    @Override
    public void onResponseBindEmailDefeated(String code, String message) {
        // An email bind failure, like a phone one, only shows the message and leaves the screen
        // open.
        showToast(message);
    }
}
