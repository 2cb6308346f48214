/*
 * Screen that checks the user's current phone or email before going on to bind a new one; the
 * PAGE_TYPE extra chooses which. The current account is shown read-only, and tapping the code
 * button asks the presenter for a validation code and starts a countdown. When the presenter
 * reports success through onSuccess, the submit button is styled and armed to compare the typed
 * code with the tail of the returned info. On a match, BindAccountActivity opens with the same
 * type, and this screen finishes only when that screen returns its success result.
 */
package com.talvator.smart2.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.presenter.ChangeBindPresenter;
import com.talvator.smart.presenter.presenter_interface.ChangeBindPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.utils.TimeCount;
import com.talvator.smart.view.view_interface.ChangeBindViewIF;
import com.kdlc.lczx.R;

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
    /**
     * Holds "BINDING_PHONE" or "BINDING_EMAIL" once initBase runs; later branches match only these
     * two values.
     */
    String type = "";
    ChangeBindPresenterIF changeBindPresenter;
    /**
     * Request code used to recognise the bind screen's result in onActivityResult.
     */
    public static final int CHANGE_PHONE_OR_EMAIL_REQUESCODE = 1;
    TimeCount count;
    String account;
    String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_bind_account;
    }

    @Override
    protected void initBase() {
        // Expects the PAGE_TYPE extra to be present, since equals is then called on the value.
        type = getIntent().getStringExtra("PAGE_TYPE");
        if (type.equals("BINDING_PHONE")) {
            setTopTitle(getResources().getString(R.string.change_phone));
        }
        else if (type.equals("BINDING_EMAIL")){
            setTopTitle(getResources().getString(R.string.change_email));
        }
    }

    @Override
    protected void initView() {
        // The phone is filled in first and overwritten below in the email case, so the phone
        // branch needs no check of its own.
        etAccount.setText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getPhone());
        etAccount.setSelection(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getPhone().length());

        if (type.equals("BINDING_EMAIL")){
            etAccount.setHint(getString(R.string.bind_account_email));
            etAccount.setText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getEmail());
            etAccount.setSelection(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getEmail().length());
        }
        // Both flags are cleared so the current account can be seen but not edited.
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

        btnCode.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // A new countdown is made on each tap, with a 60000 ms total, a 1000 ms step and
                // the code button, and it starts only after the request is sent.
                count = new TimeCount(60000, 1000, btnCode,ChangeBindAccountActivity.this);
                account = etAccount.getText().toString().trim();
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
    public void onSuccess(final String vertifyCodeInfo) {
        // The submit button gets its style and listener only here, after a code request succeeds;
        // each later success replaces the listener and captures the newest info string.
        btnSumbit.setBackground(getResources().getDrawable(R.drawable.button_round_shape_8dpi));
        btnSumbit.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                code = etCode.getText().toString().trim();
                // An empty code and a code whose length is not 6 get different hints, and the
                // server info is read only for exactly 6 characters.
                if (code.length() == 0) {
                    showToast(getResources().getString(R.string.hint_input_code));
                } else if (code.length() != 6) {
                    showToast(getResources().getString(R.string.verify_code_error));
                } else {
                    // Flag 0 is Base64.DEFAULT, which adds a trailing newline, so the result is
                    // trimmed at the comparison; 6 one-byte characters encode to exactly 8 Base64
                    // characters with no padding, matching the 8-character tail taken below.
                    String inputcode = Base64.encodeToString(code.getBytes(), 0);
                    String vertifyCode = null;
                    try {
                        // If the info is shorter than 8 characters, substring throws, the catch
                        // logs it, vertifyCode stays null and the finally block shows the
                        // wrong-code hint.
                        vertifyCode = vertifyCodeInfo.substring(vertifyCodeInfo.length() - 8, vertifyCodeInfo.length());
                    } catch (Exception e) {
                        LogUtils.e(TAG, "onClick: 截取字符失败");
                    } finally {
                        // the last 8 characters of the server info are the Base64 form of the code
                        if (vertifyCode != null && vertifyCode.equals(inputcode.trim())) {
                            // A type other than the two known values matches neither branch, so
                            // nothing happens.
                            if (type.equals("BINDING_PHONE"))
                                unbindPhone();
                            else if (type.equals("BINDING_EMAIL"))
                                unbindEmail();
                        } else {
                            showToast(getResources().getString(R.string.hint_input_code_erro));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onFailure(String failureCode, String errorMassage) {
        // A fixed message is shown whatever failure code or message the presenter passes.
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

    /**
     * Despite its name, this opens the bind screen in phone mode and waits for its result.
     */
    private void unbindPhone() {
        Intent i = new Intent(ChangeBindAccountActivity.this, BindAccountActivity.class);
        i.putExtra("PAGE_TYPE", "BINDING_PHONE");
        startActivityForResult(i, CHANGE_PHONE_OR_EMAIL_REQUESCODE);
    }

    private void unbindEmail() {

        Intent i = new Intent(ChangeBindAccountActivity.this, BindAccountActivity.class);
        i.putExtra("PAGE_TYPE", "BINDING_EMAIL");
        startActivityForResult(i, CHANGE_PHONE_OR_EMAIL_REQUESCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the bind screen's success result closes this screen; a cancel or any other result
        // leaves it open so the user can retry.
        if (requestCode == CHANGE_PHONE_OR_EMAIL_REQUESCODE && resultCode == BindAccountActivity.CHANGE_BING_ACCOUNT_SUCCESS) {
            finish();
        }
    }
}
