/*
 * Shows one of several dialogs chosen by the launching intent's "type" extra, and finishes the
 * activity once the user has answered. Type 1 warns with the text of the
 * "com.talvator.device_name" extra, types 2 and 3 show the "content" extra with a confirm button,
 * and types 4 and 5 read a serialized UserInfoNoticeResponse and show a two-button dialog built
 * from it. In that dialog each button sends the choice through MessageReview or the user SDK and
 * covers the wait with a loading PromptDialog. The result callbacks close the loading dialog and
 * then finish. The dialog fields are shared by the show methods and the click listeners, which
 * dismiss whichever dialog was last stored in them.
 */
package com.talvator.smart2.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talvator.smart.device.bean.response.UserInfoNoticeResponse;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.UpdatePushEvent;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.MessageReview;
import com.talvator.smart.user.TalvaTorUser;
import com.talvator.smart.user.bean.bean.HomeMemberPermissionParams;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.widget.dialog.CommonHintDialog;
import com.talvator.smart.widget.dialog.WarningDialog;
import com.kdlc.lczx.R;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 全局弹窗
 */
public class GlobalDialogActivity extends AppCompatActivity {
    private static final String TAG = "GlobalDialogActivity";
    /**
     * Holds the hint dialog most recently created by showCommonHintDialog or
     * showAddHomeMemberHintDialog; the button listeners dismiss through this field, so it must be
     * assigned before the user can click.
     */
    CommonHintDialog mCommonHintDialog;
    /**
     * Created on first use by showAwaitDialog and reused afterwards; it stays null until a request
     * starts, which is why dismissImmediatelyAwaitDialog checks it.
     */
    PromptDialog promptDialog;
    WarningDialog mWarningDialog;
    /**
     * Null when the intent carries no "UserInfoNoticeResponse" extra; only types 4 and 5 read it.
     */
    UserInfoNoticeResponse userInfoNotice;
    /**
     * Set to this activity in onCreate, so the anonymous listeners can load strings and show
     * toasts through it.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_dialog);
        context = this;
        String deviceName = getIntent().getStringExtra("com.talvator.device_name");
        // The type defaults to 0 when the extra is absent, and 0 matches no case below, so then no
        // dialog appears and the activity is not finished here.
        int type = getIntent().getIntExtra("type", 0);
        String content = getIntent().getStringExtra("content");
        userInfoNotice = (UserInfoNoticeResponse) getIntent().getSerializableExtra("UserInfoNoticeResponse");
        switch (type) {
            case 1:

                // Without a device name there is nothing to warn about, so the activity closes at
                // once and nothing is shown.
                if (deviceName != null) {
                    Log.e(TAG, "onCreate: " + deviceName);
                    // The single button is labelled with the cancel string; passing 0, 0 to
                    // overridePendingTransition after finish drops the exit animation.
                    showWarningDialog(deviceName, getResources().getString(R.string.cancel), v -> {
                        if (mWarningDialog != null) {
                            mWarningDialog.dismiss();
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    });
                } else {
                    finish();
                }
                break;
            case 2:
                // Types 2 and 3 behave the same: the content text, one confirm button, and a click
                // that dismisses and finishes.
                showCommonHintDialog(content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCommonHintDialog != null) {
                            mCommonHintDialog.dismiss();
                        }
                        finish();
                    }
                });
                break;
            case 3:
                showCommonHintDialog(content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCommonHintDialog != null) {
                            mCommonHintDialog.dismiss();
                        }
                        finish();
                    }
                });
                break;
            case 4:
                // Types 4 and 5 both defer to the notice's action code, so the visible dialog
                // depends on getAction() and not on which of the two types was sent.
                showAddHomeMemberHintDialog(userInfoNotice);
                break;
            case 5:
                showAddHomeMemberHintDialog(userInfoNotice);
                break;
        }
    }

    /**
     * Starts the given activity class with an explicit intent and, when isFinish is true, also
     * closes this one.
     */
    public void startActivity(Class activityClass, boolean isFinish) {
        startActivity(new Intent(this, activityClass));
        if (isFinish) {
            finish();
        }
    }

    /**
     * 弹出警告弹窗
     */
    protected void showWarningDialog(String title, String negativeButton, View.OnClickListener negativeClick) {
        // The text passed as title becomes the dialog content, and the caller's listener is
        // attached to the positive button, so that one button both labels and handles the
        // dismissal.
        WarningDialog.Builder builder = new WarningDialog.Builder(this).setLayoutId(R.layout.warning_dialog).setContent(title);

        //取消
        builder.setPositiveButton(negativeButton, negativeClick);
        mWarningDialog = builder.create();
        mWarningDialog.show();

        // After show, the window is widened to fill the screen, minus 20 dp of padding on each
        // side, and its height is sized to the content.
        Window dialogWindow = mWarningDialog.getWindow();
        dialogWindow.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
        WindowManager.LayoutParams m = dialogWindow.getAttributes();
        m.width = LinearLayout.LayoutParams.FILL_PARENT;
        m.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(m);
    }

    public void showCommonHintDialog(String title, View.OnClickListener onPositiveButtonClickListener) {
        CommonHintDialog.Builder builder = new CommonHintDialog.Builder(this).setContent(title);
        builder.setPositiveButton(getResources().getString(R.string.confirm), onPositiveButtonClickListener);
        mCommonHintDialog = builder.create();
        // Made non-cancelable, so the back key cannot close it; the confirm button is the only way
        // out, and its listener finishes the activity.
        mCommonHintDialog.setCancelable(false);
        mCommonHintDialog.show();
        Window dialogWindow = mCommonHintDialog.getWindow();
        dialogWindow.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);//控制dialog宽度
        WindowManager.LayoutParams m = dialogWindow.getAttributes();
        m.width = LinearLayout.LayoutParams.FILL_PARENT;
        m.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(m);
    }

    public void showAddHomeMemberHintDialog(UserInfoNoticeResponse userInfoNotice) {
        CommonHintDialog.Builder builder = null;
        SpannableString spannableString;
        // Built by appending: the sender's name, then a fixed text, then the home name in
        // brackets.
        String subject = "";
        // Only actions 16 and 21 build a dialog; any other action leaves builder null and the
        // activity finishes without showing anything. A null userInfoNotice fails on
        // this switch as well.
        switch (userInfoNotice.getAction()) {
            case 16: {
                // The sender is shown by subject_username when it is non-empty, and otherwise by
                // the raw subject value.
                if (!TextUtils.isEmpty(userInfoNotice.getSubject_username())) {
                    subject += userInfoNotice.getSubject_username();
                } else {
                    subject += userInfoNotice.getSubject();
                }
                subject += "\u626b\u63cf\u7533\u8bf7\u52a0\u5165\u6211\u7684";
                // start marks the index just after the fixed text. For a 3-character name followed
                // by a fixed text of length n, start is 3 + n, and the colour span runs from there
                // to the end of the string.
                int start = subject.length();

                // Appends "(homename)" for each of the user's homes whose id equals the notice's
                // home id. With no match nothing is appended and the span range is empty (start
                // equals the length). With two matches both names are appended.
                for (User.HomeInfo homeInfo : TalvaTorSdk.getUserInstance().getUser().getHomeInfo()) {
                    if (homeInfo.getHomeid().equals(userInfoNotice.getHomeid())) {
                        subject += "(" + homeInfo.getHomename() + ")";
                    }
                }

                spannableString = new SpannableString(subject);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.custom_main))
                        , start, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder = new CommonHintDialog.Builder(this).setContent("" + spannableString);
                builder.setLayoutId(R.layout.custom_dialog_right_ok);
                // The positive button sends permission 2; in this callback only refuseSuccess and
                // onFailure end the activity, and agreeSuccess does nothing.
                builder.setPositiveButton(context.getResources().getString(R.string.message_Fail_pass), new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The question dialog is dismissed before the loading dialog is shown, so
                        // both are never on screen together.
                        if (mCommonHintDialog != null)
                            mCommonHintDialog.dismiss();
                        showAwaitDialog(R.string.requesting);
                        HomeMemberPermissionParams params = new HomeMemberPermissionParams();
                        params.setPermission(2);
                        params.setHomeid(userInfoNotice.getHomeid());
                        // The object of the permission is the notice's subject, not
                        // subject_username, even when the name was shown above.
                        params.setObjectid(userInfoNotice.getSubject());
                        MessageReview.getInstance().setScanUserPermission(params, new MessageReview.OnReviewCallback() {
                            @Override
                            public void refuseSuccess() {
                                Log.e(TAG, "refuseSuccess: ");
                                dismissImmediatelyAwaitDialog();
                                finish();
                            }

                            @Override
                            public void agreeSuccess() {
                            }

                            @Override
                            public void onFailure(String errorCode, String msg) {
                                // The error code is passed to PublicErrorCode before the loading
                                // dialog is closed and the activity finishes.
                                PublicErrorCode.userSystemError(errorCode);
                                dismissImmediatelyAwaitDialog();
                                finish();

                            }
                        });
                    }
                });
                // The negative button mirrors the positive one with permission 1; here
                // agreeSuccess and onFailure finish, while refuseSuccess only logs.
                builder.setNegativeButton(context.getResources().getString(R.string.message_pass), new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (mCommonHintDialog != null)
                            mCommonHintDialog.dismiss();
                        showAwaitDialog(R.string.requesting);
                        HomeMemberPermissionParams params = new HomeMemberPermissionParams();
                        params.setPermission(1);
                        params.setHomeid(userInfoNotice.getHomeid());
                        params.setObjectid(userInfoNotice.getSubject());
                        MessageReview.getInstance().setScanUserPermission(params, new MessageReview.OnReviewCallback() {

                            @Override
                            public void agreeSuccess() {
                                Log.e(TAG, "agreeSuccess: ");
                                dismissImmediatelyAwaitDialog();
                                finish();

                            }

                            @Override
                            public void refuseSuccess() {
                                Log.e(TAG, "refuseSuccess: ");

                            }

                            @Override
                            public void onFailure(String errorCode, String msg) {
                                Log.e(TAG, "onFailure: " + errorCode + "=========" + msg);
                                PublicErrorCode.userSystemError(errorCode);
                                dismissImmediatelyAwaitDialog();
                                finish();

                            }
                        });
                    }
                });
                break;
            }
            case 21: {
                if (!TextUtils.isEmpty(userInfoNotice.getSubject_username())) {
                    subject += userInfoNotice.getSubject_username();
                } else {
                    subject += userInfoNotice.getSubject();
                }
                // Same text construction as action 16, with a different fixed text before the
                // bracketed home name.
                subject += "\u9080\u8bf7\u6211\u52a0\u5165\u4ed6\u7684\u5bb6\u5ead";
                int start = subject.length();

                for (User.HomeInfo homeInfo : TalvaTorSdk.getUserInstance().getUser().getHomeInfo()) {
                    if (homeInfo.getHomeid().equals(userInfoNotice.getHomeid())) {
                        subject += "(" + homeInfo.getHomename() + ")";
                    }
                }

                spannableString = new SpannableString(subject);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.custom_main))
                        , start, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder = new CommonHintDialog.Builder(this).setContent("" + spannableString);
                builder.setLayoutId(R.layout.custom_dialog_right_ok);
                builder.setPositiveButton(context.getResources().getString(R.string.message_Fail_pass), new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (mCommonHintDialog != null)
                            mCommonHintDialog.dismiss();
                        showAwaitDialog(R.string.requesting);
                        // The positive button reports status 0 for the home in the notice; both
                        // success and error close the loading dialog and finish.
                        TalvaTorSdk.getUserInstance().setInviteStatusWithMember(userInfoNotice.getHomeid(), 0, new OnResultCallback() {
                            @Override
                            public void onSuccess(String... data) {
                                dismissImmediatelyAwaitDialog();
                                finish();
                                Log.e("GlobalDialogActivity", "onSuccess: \u62d2\u7edd\u6210\u529f");
                            }

                            @Override
                            public void onError(String errorCode, String msg) {
                                Log.e("GlobalDialogActivity", "onSuccess: \u62d2\u7edd\u5931\u8d25");
                                PublicErrorCode.userSystemError(errorCode);
                                dismissImmediatelyAwaitDialog();
                                finish();
                            }
                        });
                    }
                });
                builder.setNegativeButton(context.getResources().getString(R.string.message_pass), new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (mCommonHintDialog != null)
                            mCommonHintDialog.dismiss();
                        showAwaitDialog(R.string.requesting);
                        // The negative button reports status 1; on success it also asks for a
                        // fresh home list.
                        TalvaTorSdk.getUserInstance().setInviteStatusWithMember(userInfoNotice.getHomeid(), 1, new OnResultCallback() {
                            @Override
                            public void onSuccess(String... data) {
                                // The refresh runs asynchronously while the activity finishes
                                // straight away. UpdatePushEvent is posted only if the list
                                // request succeeds, and a list error is ignored.
                                TalvaTorUser.getInstance().getHomeInfoList(new OnResultCallback() {
                                    @Override
                                    public void onSuccess(String... data) {
                                        EventBus.getDefault().post(new UpdatePushEvent());
                                    }

                                    @Override
                                    public void onError(String errorCode, String msg) {

                                    }
                                });
                                dismissImmediatelyAwaitDialog();
                                finish();
                                Log.e("GlobalDialogActivity", "onSuccess: \u6210\u529f");
                            }

                            @Override
                            public void onError(String errorCode, String msg) {
                                Log.e("GlobalDialogActivity", "onSuccess: \u62d2\u7edd\u5931\u8d25");
                                PublicErrorCode.userSystemError(errorCode);
                                dismissImmediatelyAwaitDialog();
                                finish();
                            }
                        });
                    }
                });
                break;
            }
        }

        if (builder == null) {
            finish();
            return;
        }
        mCommonHintDialog = builder.create();
        // This dialog stays cancelable, unlike the one from showCommonHintDialog, so cancelling it
        // with the back key finishes the activity rather than leaving it open with no dialog.
        mCommonHintDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        mCommonHintDialog.show();
        Window dialogWindow = mCommonHintDialog.getWindow();
        dialogWindow.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);//控制dialog宽度
        WindowManager.LayoutParams m = dialogWindow.getAttributes();
        m.width = LinearLayout.LayoutParams.FILL_PARENT;
        m.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(m);
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it clears any loading dialog already
     * showing before showing the new message, so repeated calls replace rather than stack.
     */
    public void showAwaitDialog(int resIdx) {
        if (isFinishing()) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.dismissImmediately();
        promptDialog.showLoading(getResources().getString(resIdx), false);
    }

    /**
     * Does nothing if no loading dialog was ever created.
     */
    public void dismissImmediatelyAwaitDialog() {
        if (promptDialog != null)
            promptDialog.dismissImmediately();
    }

    /**
     * If showing the toast throws, it prepares a Looper on the current thread, shows the toast,
     * and then runs that Looper's loop.
     */
    private void showToast(String content) {
        try {
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Looper.prepare();
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
            Looper.loop();
        }
    }
}
