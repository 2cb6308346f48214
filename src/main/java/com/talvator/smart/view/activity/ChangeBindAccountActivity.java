/*
 * Makes the user confirm the phone or email already on the account before a new one is bound. The
 * PAGE_TYPE extra, "BINDING_PHONE" or "BINDING_EMAIL", picks the title, the prefilled account and
 * which branch runs after the check. Tapping the code button starts a countdown and asks
 * ChangeBindPresenter for a code. The onSuccess callback then arms the submit button with the
 * returned string, and a matching code opens BindAccountActivity for a result. When that activity
 * reports CHANGE_BING_ACCOUNT_SUCCESS, this screen closes as well.
 */
package com.talvator.smart.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.presenter.ChangeBindPresenter;
import com.talvator.smart.presenter.presenter_interface.ChangeBindPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.utils.TimeCount;
import com.talvator.smart.view.view_interface.ChangeBindViewIF;

public class ChangeBindAccountActivity extends BaseToolBarActivity implements ChangeBindViewIF {

    private static final String TAG = "ChangeBindAccountActivi";
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.btn_sumbit)
    Button btnSumbit;
    String type = "";
    ChangeBindPresenterIF changeBindPresenter;
    String account;
    TimeCount count;
    String code;
    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult to
     * recognise the return from BindAccountActivity.
     */
    public static final int CHANGE_PHONE_OR_EMAIL_REQUESCODE = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_bind_account;
    }


    @Override
    protected void initBase() {
        type = getIntent().getStringExtra("PAGE_TYPE");

        if (type.equals("BINDING_PHONE")) {
            setTopTitle(getResources().getString(R.string.change_phone));
        } else if (type.equals("BINDING_EMAIL")) {
            setTopTitle(getResources().getString(R.string.change_email));
        }
    }

    @Override
    protected void initView() {

        // The phone is written first and, on the email page, overwritten below; each setSelection
        // uses the same string's length to put the cursor after its last character.
        etAccount.setText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getPhone());
        etAccount.setSelection(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getPhone().length());

        if (type.equals("BINDING_EMAIL")) {
            etAccount.setHint(getString(R.string.bind_account_email));
            etAccount.setText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getEmail());
            etAccount.setSelection(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getEmail().length());
        }

        // With focus disabled the user cannot type over the prefilled account, which is the text
        // later sent with the code request.
        etAccount.setFocusable(false);
        etAccount.setFocusableInTouchMode(false);
        btnSumbit.setText(getString(R.string.next_button_txt));

    }

    @Override
    protected void initListener() {

        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        //获取验证码
        btnCode.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //倒计时
                count = new TimeCount(1000 * 60, 1000, btnCode, ChangeBindAccountActivity.this);
                account = etAccount.getText().toString().trim();

                // The trimmed account text goes to the presenter together with the fixed string
                // "86".
                changeBindPresenter.getValidateCode("86",account);

                count.start();
            }
        });

    }

    @Override
    protected void initData() {
        changeBindPresenter = new ChangeBindPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onSuccess(final String data) {
        // The submit button gets its click listener only here, and each successful code request
        // replaces it, so the data string from the latest request is the one compared.
        btnSumbit.setBackground(getResources().getDrawable(R.drawable.button_round_shape_8dpi));
        //验证码的下一步
        btnSumbit.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                code = etCode.getText().toString().trim();

                // Checks run in order: empty input, then wrong length, so only exactly six
                // characters reach the comparison.
                if (code.length() == 0) {
                    //请输入验证码
                    showToast(getResources().getString(R.string.hint_input_code));
                } else if (code.length() != 6) {
                    //"验证码错误"
                    showToast(getResources().getString(R.string.verify_code_error));
                } else {
                    // For six ASCII digits the six bytes encode to exactly eight Base64 characters
                    // with no padding, e.g. "123456" becomes "MTIzNDU2"; DEFAULT also appends a
                    // line break, which trim() removes before the equality test.
                    String base64 = Base64.encodeToString(code.getBytes(), Base64.DEFAULT);
                    String cutBase64 = null;
                    // The last eight characters of data are taken to line up with that
                    // eight-character encoding; if data is shorter than eight, substring throws,
                    // cutBase64 stays null and the finally block shows the error toast.
                    try {
                        //截取服务器传来的字符串
                        cutBase64 = data.substring(data.length() - 8, data.length());
                    } catch (Exception e) {
                        LogUtils.e(TAG, "onClick: 截取字符失败");
                    } finally {
                        if (cutBase64 == null) {
                            showToast(getResources().getString(R.string.hint_input_code_erro));
                        } else {
                            if (cutBase64.equals(base64.trim())) {
                                if (type.equals("BINDING_PHONE")) {
                                    unbindPhone();
                                } else if (type.equals("BINDING_EMAIL")) {
                                    unbindEmail();
                                }
                            } else {
                                showToast(getResources().getString(R.string.hint_input_code_erro));
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onFailure(String code, String msg) {
        showToast("验证码获取失败");
    }

    @Override
    public void onResponseUnbindPhoneSucceed() {

    }

    @Override
    public void onResponseUnbindPhoneDefeated() {

    }

    @Override
    public void onResponseUnbindEmailSucceed() {

    }

    @Override
    public void onResponseUnbindEmailDefeated() {

    }

    //那绑原来手机
    private void unbindPhone() {
        Intent intent = new Intent(this, BindAccountActivity.class);
        intent.putExtra("PAGE_TYPE", "BINDING_PHONE");
        startActivityForResult(intent, CHANGE_PHONE_OR_EMAIL_REQUESCODE);
    }

    private void unbindEmail() {
        Intent intent = new Intent(this, BindAccountActivity.class);
        intent.putExtra("PAGE_TYPE", "BINDING_EMAIL");
        startActivityForResult(intent, CHANGE_PHONE_OR_EMAIL_REQUESCODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //绑定新手机或者新邮箱
        if (requestCode == CHANGE_PHONE_OR_EMAIL_REQUESCODE && resultCode == BindAccountActivity.CHANGE_BING_ACCOUNT_SUCCESS) {
            finish();
        }

    }
}
