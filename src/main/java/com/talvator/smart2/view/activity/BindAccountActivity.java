/*
 * Screen for binding a phone number or an email address to the account, chosen by the PAGE_TYPE
 * extra BINDING_PHONE or BINDING_EMAIL. The user enters the account and taps the code button. The
 * input is checked locally and the presenter is asked for a validation code; when that succeeds,
 * the countdown runs and the submit button is wired. Submitting compares the typed six-character
 * code with the tail of the value returned for the request, then asks the presenter to bind the
 * phone or email. A successful bind sets result CHANGE_BING_ACCOUNT_SUCCESS and closes the screen.
 */
package com.talvator.smart2.view.activity;

import android.app.Activity;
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

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.presenter.BindAccountPresenter;
import com.talvator.smart.presenter.presenter_interface.BindAccountPresenterIF;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.utils.TimeCount;
import com.talvator.smart.view.activity.login_register.CountryListActivity;
import com.talvator.smart.view.view_interface.BindAccountViewIF;
import com.kdlc.lczx.R;

public class BindAccountActivity extends BaseToolBarActivity implements BindAccountViewIF {

    private static final String TAG = "BindAccountActivity";
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.btn_sumbit)
    Button btnSumbit;
    @BindView(R.id.tv_bind_title)
    TextView tvBindTitle;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;
    @BindView(R.id.tv_bind_account_remark)
    TextView tvBindAccountRemark;

    /**
     * Result code handed to the caller after a phone or email bind succeeds.
     */
    public static final int CHANGE_BING_ACCOUNT_SUCCESS = 1;

    /**
     * Captured when the code button is tapped and reused by the bind call, so editing the field
     * afterwards changes what is bound only after a new code is requested.
     */
    String account;
    String areaCode;
    String verificationCode;
    BindAccountPresenterIF bindAccountPresenter;
    /**
     * Replaced by a new countdown on every code-button tap, so it is already set by the time
     * onSuccess starts it.
     */
    TimeCount count;
    String type = "";

    @Override
    protected void initBase() {
        // type drives the rest of the screen. A value other than the two known ones leaves the
        // title and hint unchanged and makes the code button send nothing.
        type = getIntent().getStringExtra("PAGE_TYPE");
        LogUtils.e("sundata",type);
        if (type.equals("BINDING_PHONE")) {
            // 绑定手机
            etAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            setTopTitle(getResources().getString(R.string.bind_phone));
            etAccount.setHint(getString(R.string.login_hint_phone));
        } else if (type.equals("BINDING_EMAIL")) {
            //绑定邮箱
            setTopTitle(getResources().getString(R.string.bind_email));
            etAccount.setHint(getString(R.string.my_please_input_your_email));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void initView() {

        // Depends on type having been read in initBase. For email the area row and remark are
        // hidden. For phone, when both phone and email are already bound, the submit button shows
        // the next label instead of its default text.
        if (type.equals("BINDING_EMAIL")) {
            rlArea.setVisibility(View.GONE);
            etAccount.setHint(getString(R.string.my_please_input_your_email));
            etAccount.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            tvBindAccountRemark.setVisibility(View.INVISIBLE);
        } else {
            if (FbSPUtils.getInstance().getIsBingPhone() && FbSPUtils.getInstance().getIsBingEmail()){
                //邮箱手机都绑定的跳转进来
                btnSumbit.setText(getResources().getString(R.string.next_button_txt));

            }
        }

        // The default area is the China label followed by +86; the code button later parses the
        // digits after the plus sign.
        tvBindTitle.setText(getResources().getString(R.string.China) + "+86");
    }


    @Override
    protected void initListener() {
        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        //选择区号
        tvBindTitle.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Request code 1 here is the one onActivityResult checks before applying the
                // chosen country.
                startActivityForResult(new Intent(getContext(), CountryListActivity.class), 1);
            }
        });

        btnCode.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Built with 60000 and 1000 ms and the code button before any validation, so a
                // rejected input still replaces the previous countdown object.
                count = new TimeCount(60000, 1000, btnCode, BindAccountActivity.this);

                account = etAccount.getText().toString();
                areaCode = tvBindTitle.getText().toString();
                if (type.equals("BINDING_EMAIL")) {

                    etAccount.setHint(getResources().getString(R.string.my_please_input_your_email));
                    if (account.length() == 0) {
                        showToast(getResources().getString(R.string.my_please_input_your_email));
                        return;
                    }

                    // The email check only requires an @ somewhere in the text.
                    if (!account.contains("@")) {
                        etAccount.setHint(getResources().getString(R.string.login_hint_phone));
                        showToast(getResources().getString(R.string.register_The_mailbox_is_incorrect));
                        return;
                    }

                    LogUtils.e(TAG, "onListener: 获取邮箱验证");
                    // Email requests always send 86 as the area code.
                    bindAccountPresenter.getValidateCode("86", account);
                } else if (type.equals("BINDING_PHONE")) {

                    // Takes the text after the first plus sign: "China+86" gives "86" and "France
                    // +33" gives "33". Text with no plus sign is used whole, because indexOf
                    // returns -1.
                    String areaPhone = areaCode.substring(areaCode.indexOf("+") + 1);

                    if ("86".equals(areaPhone)) {
                        //如果是+86请求手机获取

                        if (account.length() == 0) {
                            showToast(getResources().getString(R.string.my_Phone_number_can_not_be_blank));
                            return;
                        }

                        // The 11-digit length rule applies only to +86 numbers; numbers in other
                        // areas are sent without any length check.
                        if (account.length() != 11) {
                            showToast(getResources().getString(R.string.register_Phone_number_is_incorrect));
                            return;
                        }

                        bindAccountPresenter.getValidateCode("86", account);

                    } else {
                        //非+86区号

                        count.start();
                        // For other areas the countdown starts before the request is sent.
                        bindAccountPresenter.getValidateCode(areaPhone, account);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The country is applied only for request 1 with RESULT_OK; a cancelled pick keeps the
        // current area.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String phoneAreaCode = data.getStringExtra("PHONE_CODE");
                String countryName = data.getStringExtra("COUNTRY_NAME");

                setCountry(countryName, phoneAreaCode);
            }
        }
    }

    public void setCountry(String countryName, String phoneAreaCode) {
        // Writes "Name +code", the form that the plus-sign parsing in the code button expects.
        tvBindTitle.setText(String.format("%s +%s", countryName, phoneAreaCode));
    }

    @Override
    public void onSuccess(final String vCode) {
        // vCode is kept by the submit listener set below. Each successful request replaces that
        // listener, so submit always compares against the latest returned value. Until a request
        // succeeds, this class gives the submit button no listener.
        count.start();

        btnSumbit.setBackground(getResources().getDrawable(R.drawable.button_round_shape_8dpi));
        btnSumbit.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //验证码
                verificationCode = etCode.getText().toString().trim();
                if (verificationCode.length() == 0) {
                    showToast(getResources().getString(R.string.hint_input_code));
                    return;
                }

                // Together with the empty check above, only a code of exactly six characters
                // passes.
                if (verificationCode.length() < 6 || verificationCode.length() > 6) {
                    showToast(getResources().getString(R.string.verify_code_error));
                    return;
                }

                // Six bytes encode to eight Base64 characters. DEFAULT adds a line break, which
                // trim removes before the comparison. For example, six ASCII digits give eight
                // characters, which are matched against the last eight characters of vCode.
                String strEncode = Base64.encodeToString(verificationCode.getBytes(), Base64.DEFAULT);
                String code = null;
                try {
                    // If vCode is shorter than eight characters, substring throws, code stays
                    // null, and the finally block shows the wrong-code message.
                    code = vCode.substring(vCode.length() - 8, vCode.length());
                } catch (Exception e) {
                    LogUtils.e(TAG, "onClick: 截取字符失败");
                } finally {
                    if (code != null && code.equals(strEncode.trim())) {
                        if (type.equals("BINDING_PHONE")) {
                            // 绑定手机
                            bindAccountPresenter.bindAccountPhone(account, verificationCode);
                        } else if (type.equals("BINDING_EMAIL")) {
                            // 绑定邮箱
                            bindAccountPresenter.bindAccountEmail(account, verificationCode);
                        }
                    } else {
                        showToast(getResources().getString(R.string.hint_input_code_erro));
                    }
                }
            }
        });
    }

    //获取验证码错误
    @Override
    public void onFailure(String code, String msg) {
        // Error code 7 shows the account-already-registered message; any other code shows the
        // message passed in.
        if (Integer.valueOf(code) == 7) {
            showToast(getResources().getString(R.string.toast_The_account_is_already_registered));
        } else {
            showToast(msg);
        }


    }


    @Override
    public void onResponseBindPhoneSucceed(String data) {
        LogUtils.e("sundata", data);
        showToast(getResources().getString(R.string.Successful_replacement));
        // The caller sees result 1 for both phone and email binds, and the screen closes right
        // after.
        setResult(CHANGE_BING_ACCOUNT_SUCCESS);
        finish();
    }

    @Override
    public void onResponseBindPhoneDefeated(String code, String msg) {
        showToast(msg);
    }

    @Override
    public void onResponseBindEmailSucceed(String date) {
        LogUtils.e("sundata", date);
        showToast(getResources().getString(R.string.Successful_replacement));
        setResult(CHANGE_BING_ACCOUNT_SUCCESS);
        finish();
    }

    @Override
    public void onResponseBindEmailDefeated(String code, String msg) {
        showToast(msg);
    }
}
