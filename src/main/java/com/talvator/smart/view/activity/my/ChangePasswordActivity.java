/*
 * Checks the three typed passwords locally in a fixed order. Only when every check passes does it
 * show a waiting dialog and pass the old and new passwords to the presenter. The presenter replies
 * through one of two view callbacks, and each of them closes the waiting dialog. Only the success
 * callback sets a result and closes the screen.
 */
package com.talvator.smart.view.activity.my;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.presenter.ChangePasswordPresenter;
import com.talvator.smart.presenter.presenter_interface.ChangePasswordPresenterIF;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.utils.VerifyUtils;
import com.talvator.smart.view.view_interface.ChangePasswordViewIF;

/**
 * Changes the account password: the old password once, the new one twice. On success the screen
 * closes with CHANGE_PASSWORD_RESULT, and the caller logs out so the user signs in again.
 */
public class ChangePasswordActivity extends BaseToolBarActivity implements ChangePasswordViewIF {
    private static final String TAG = "ChangePasswordActivity";

    /**
     * Result code of a successful change.
     */
    public static final int CHANGE_PASSWORD_RESULT = 3;

    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_again_password)
    EditText etAgainPassword;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    ChangePasswordPresenterIF changePasswordPresenterIF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initBase() {
        // The presenter gets this activity as its view, so its replies come back through the two
        // callbacks below.
        changePasswordPresenterIF = new ChangePasswordPresenter(this);
    }

    @Override
    protected void initView() {
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getResources().getString(R.string.change_password));
        // The back arrow finishes without setting a result, so the caller gets the default
        // cancelled result instead of CHANGE_PASSWORD_RESULT.
        setTopLeftButton(R.mipmap.icon_return, this::finish);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        btnFinish.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The fields are read at tap time, so the checks always use the current text.
                String oldPassword = etOldPassword.getText().toString();
                String newPassword = etNewPassword.getText().toString();
                String againPassword = etAgainPassword.getText().toString();
                // Only the first failing check is shown. For example, an empty old password
                // combined with mismatched new ones shows just the not-null hint. Here the old
                // password is only checked for being non-empty.
                if (oldPassword.isEmpty()) {
                    showToast(getResources().getString(R.string.hint_not_null));
                } else if (!VerifyUtils.verifyPassword(newPassword)) {
                    showToast(getResources().getString(R.string.password_new_hint));
                } else if (!newPassword.equals(againPassword)) {
                    showToast(getResources().getString(R.string.password_not_consistent));
                } else if (newPassword.equals(oldPassword)) {
                    showToast(getResources().getString(R.string.toast_Old_and_new_passwords_are_the_same));
                } else {
                    // The waiting dialog stays up until one of the presenter callbacks dismisses
                    // it.
                    showAwaitDialog(R.string.requesting);
                    // The old password goes first, as ChangePasswordPresenterIF describes.
                    changePasswordPresenterIF.updateUserPassword(oldPassword, newPassword);
                }
            }
        });
    }

    @Override
    public void onResponseUpdatePasswordSucceed(String msg) {
        dismissImmediatelyAwaitDialog();
        showToast(getResources().getString(R.string.toast_Reset_password_successfully_please_log_in_again));
        // The result is set before finish() so that the caller receives it.
        setResult(CHANGE_PASSWORD_RESULT);
        finish();
    }

    @Override
    public void onResponseUpdatePasswordDefeated(String msg, String error) {
        // On failure the screen stays open with the typed text kept, so the user can correct it
        // and try again.
        dismissImmediatelyAwaitDialog();
        // The presenter hands over the SDK's error code first.
        PublicErrorCode.userSystemError(msg);
    }
}
