/*
 * Shows one dialog chosen by the launching intent and closes itself from that dialog's button
 * handlers or their request callbacks. onCreate reads the "type", "content",
 * "com.talvator.device_name" and "UserInfoNoticeResponse" extras. Type 1 goes to a warning dialog,
 * types 2 and 3 to a one-button hint dialog, and types 4 and 5 to a two-button home-membership
 * dialog. The membership buttons send a request through MessageReview or the SDK user instance and
 * cover the wait with a PromptDialog loading indicator. mCommonHintDialog is shared by the hint
 * and membership paths, so each click handler dismisses whatever dialog it holds at click time.
 */
package com.talvator.smart.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.talvator.smart.R;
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

import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;

public class GlobalDialogActivity extends AppCompatActivity {
    private static final String TAG = "GlobalDialogActivity";

    /**
     * Assigned in showWarningDialog before the dialog is shown, so the type 1 button handler finds
     * it non-null.
     */
    WarningDialog mWarningDialog;
    /**
     * Holds the most recently built hint or membership dialog; every build overwrites it.
     */
    CommonHintDialog mCommonHintDialog;
    /**
     * Notice passed in the intent; only types 4 and 5 read it.
     */
    UserInfoNoticeResponse userInfoNotice;
    Context context;
    /**
     * Loading indicator, created on first use by showAwaitDialog and reused for every later
     * request.
     */
    PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_dialog);
        context = this;
        String deviceName = getIntent().getStringExtra("com.talvator.device_name");
        // An absent "type" extra gives 0, which matches no case below, so no dialog appears and
        // the activity stays open.
        int type = getIntent().getIntExtra("type", 0);
        String content = getIntent().getStringExtra("content");
        // The cast needs the extra to be a UserInfoNoticeResponse or absent; types 4 and 5
        // dereference the result, so they need it present.
        userInfoNotice = (UserInfoNoticeResponse) getIntent().getSerializableExtra("UserInfoNoticeResponse");
        switch (type) {
            case 1:
                // A missing device name closes the activity at once without showing a dialog.
                if (deviceName != null) {
                    Log.e(TAG, "onCreate: " + deviceName);
                    // The device name itself is the dialog text; the single button carries the
                    // cancel string and dismisses, finishes and turns off the exit animation with
                    // overridePendingTransition(0, 0).
                    showWarningDialog(deviceName, getResources().getString(R.string.cancel), view -> {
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
                // Reuses a hint dialog already held in mCommonHintDialog; otherwise builds one
                // whose confirm button closes the activity.
                if (mCommonHintDialog == null) {
                    showCommonHintDialog(content, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mCommonHintDialog != null) {
                                mCommonHintDialog.dismiss();
                            }
                            finish();
                        }
                    });
                } else {
                    mCommonHintDialog.show();
                }
                break;
            case 3:
                // Type 3 always builds a fresh hint dialog and replaces any dialog already held.
                showCommonHintDialog(content, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCommonHintDialog != null) {
                            mCommonHintDialog.dismiss();
                        }
                        finish();
                    }
                });
                break;
            case 4:
            case 5:
                // Both types share the membership dialog; the notice's action code, not the type,
                // decides its text and buttons.
                showAddHomeMemberHintDialog(userInfoNotice);
                break;
        }

    }

    /**
     * jump activity
     */
    public void startActivity(Class targetActivity, boolean finish) {
        startActivity(new Intent(this, targetActivity));
        if (finish) {
            finish();
        }
    }

    protected void showWarningDialog(String content, String negative,
                                     View.OnClickListener listener) {
        // The caller's negative label becomes the text of the dialog's only button, which is set
        // as the positive button.
        WarningDialog.Builder builder = new WarningDialog.Builder(this)
                .setLayoutId(R.layout.warning_dialog)
                .setContent(content);
        builder.setPositiveButton(negative, listener);
        mWarningDialog = builder.create();
        mWarningDialog.show();

        // Resized after show(): 20dp decor padding on each side with MATCH_PARENT width makes the
        // dialog span the screen less 40dp, e.g. 320dp on a 360dp-wide screen, with height fitted
        // to content.
        Window window = mWarningDialog.getWindow();
        window.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * 显示通用dialog
     */
    public void showCommonHintDialog(String hintContent, View.OnClickListener contentViewClick) {

        CommonHintDialog.Builder builder = new CommonHintDialog.Builder(this)
                .setContent(hintContent);
        builder.setPositiveButton(getResources().getString(R.string.confirm), contentViewClick);

        mCommonHintDialog = builder.create();
        // Not cancellable, so back or an outside touch cannot close it; only the confirm handler
        // passed in can end the activity.
        mCommonHintDialog.setCancelable(false);
        mCommonHintDialog.show();

        // Same sizing as the warning dialog: full width less 20dp on each side, height fitted to
        // content.
        Window window = mCommonHintDialog.getWindow();
        window.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * 显示加入家庭的添加dialog
     */
    public void showAddHomeMemberHintDialog(UserInfoNoticeResponse userInfoNoticeResponse) {
        CommonHintDialog.Builder builder = null;
        switch (userInfoNoticeResponse.getAction()) {
            case 16: // 别人扫码申请加入我的家庭
                // The text begins with the requester's username, or with the raw subject value
                // when the username is null or empty.
                String scanAddUserName = "";
                if (!TextUtils.isEmpty(userInfoNoticeResponse.getSubject_username())) {
                    scanAddUserName += userInfoNoticeResponse.getSubject_username();
                } else {
                    scanAddUserName += userInfoNoticeResponse.getSubject();
                }
                scanAddUserName += "扫描申请加入我的";
                // len marks where the home-name suffix starts, and the span below colours from
                // there to the end. E.g. subject "u1" plus the 8-character phrase gives len 10; a
                // matching home "A" appends "(A)", so the span covers 10 to 13. With no matching
                // home the span is empty.
                int len = scanAddUserName.length();
                // Searches the current user's homes for the notice's home id; each match appends
                // its name in brackets, and no match appends nothing.
                List<User.HomeInfo> homeInfoList = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
                for (User.HomeInfo homeInfo : homeInfoList) {
                    if (homeInfo.getHomeid().equals(userInfoNoticeResponse.getHomeid())) {
                        scanAddUserName += "(" + homeInfo.getHomename() + ")";
                    }
                }
                SpannableString spannable = new SpannableString(scanAddUserName);
                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.custom_main)), len, spannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder = new CommonHintDialog.Builder(this)
                        .setContent(scanAddUserName + "");

                builder.setLayoutId(R.layout.custom_dialog_right_ok);
                // The positive button sends permission 2 for the subject in that home;
                // refuseSuccess and onFailure drop the indicator and finish, while agreeSuccess
                // has no body.
                builder.setPositiveButton(context.getResources().getString(R.string.message_Fail_pass), new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // The prompt is dismissed before the loading indicator appears, so only
                        // the indicator stays on screen during the request.
                        if (mCommonHintDialog != null) {
                            mCommonHintDialog.dismiss();
                        }
                        showAwaitDialog(R.string.requesting);
                        HomeMemberPermissionParams params = new HomeMemberPermissionParams();
                        params.setPermission(2);
                        params.setHomeid(userInfoNoticeResponse.getHomeid());
                        params.setObjectid(userInfoNoticeResponse.getSubject());

                        MessageReview.getInstance().setScanUserPermission(params, new MessageReview.OnReviewCallback() {
                            @Override
                            public void agreeSuccess() {
                            }

                            @Override
                            public void refuseSuccess() {
                                Log.e(TAG, "refuseSuccess: ");
                                dismissImmediatelyAwaitDialog();
                                finish();
                            }

                            @Override
                            public void onFailure(String errCode, String errMessage) {
                                // The error code is passed to PublicErrorCode before the indicator
                                // is removed, and a failure closes this screen too.
                                PublicErrorCode.userSystemError(errCode);
                                dismissImmediatelyAwaitDialog();
                                finish();
                            }
                        });
                    }
                });

                // The negative button sends the same request with permission 1; on this path
                // agreeSuccess closes the activity and refuseSuccess only logs.
                builder.setNegativeButton(context.getResources().getString(R.string.message_pass), new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        if (mCommonHintDialog != null) {
                            mCommonHintDialog.dismiss();
                        }
                        showAwaitDialog(R.string.requesting);
                        HomeMemberPermissionParams params = new HomeMemberPermissionParams();
                        params.setPermission(1);
                        params.setHomeid(userInfoNoticeResponse.getHomeid());
                        params.setObjectid(userInfoNoticeResponse.getSubject());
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
                            public void onFailure(String errCode, String errMessage) {
                                Log.e(TAG, "onFailure: " + errCode + "=========" + errMessage);
                                PublicErrorCode.userSystemError(errCode);
                                dismissImmediatelyAwaitDialog();
                                finish();
                            }
                        });
                    }
                });
                break;
            case 21: // 别人邀请我加入他的家庭
                String homeName = "";
                // Same text construction as action 16, with the inviting user's name followed by
                // the invitation phrase and any matching home name.
                if (!TextUtils.isEmpty(userInfoNoticeResponse.getSubject_username())) {
                    homeName += userInfoNoticeResponse.getSubject_username();
                } else {
                    homeName += userInfoNoticeResponse.getSubject();
                }
                homeName += "邀请我加入他的家庭";
                int length = homeName.length();
                List<User.HomeInfo> homeInfoList2 = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
                for (User.HomeInfo homeInfo : homeInfoList2) {
                    if (homeInfo.getHomeid().equals(userInfoNoticeResponse.getHomeid())) {
                        homeName += "(" + homeInfo.getHomename() + ")";
                    }
                }
                SpannableString spannableString = new SpannableString(homeName);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.custom_main)), length, spannableString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder = new CommonHintDialog.Builder(this)
                        .setContent(homeName + "");

                builder.setLayoutId(R.layout.custom_dialog_right_ok);
                // Sends status 0 for the invitation to that home; success and error both drop the
                // indicator and finish.
                builder.setPositiveButton(context.getResources().getString(R.string.message_Fail_pass), new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        if (mCommonHintDialog != null) {
                            mCommonHintDialog.dismiss();
                        }
                        showAwaitDialog(R.string.requesting);
                        TalvaTorSdk.getUserInstance().setInviteStatusWithMember(userInfoNoticeResponse.getHomeid(), 0, new OnResultCallback() {
                            @Override
                            public void onSuccess(String... str) {
                                dismissImmediatelyAwaitDialog();
                                finish();
                                Log.e(TAG, "onSuccess: 拒绝成功");
                            }

                            @Override
                            public void onError(String code, String errorMessage) {
                                Log.e(TAG, "onSuccess: 拒绝失败");
                                PublicErrorCode.userSystemError(code);
                                dismissImmediatelyAwaitDialog();
                                finish();
                            }
                        });

                    }
                });

                builder.setNegativeButton(context.getResources().getString(R.string.message_pass), new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        if (mCommonHintDialog != null) {
                            mCommonHintDialog.dismiss();
                        }
                        showAwaitDialog(R.string.requesting);
                        // Status 1 path: on success it also reloads the home list and, when that
                        // returns, posts UpdatePushEvent on the default EventBus. The activity
                        // finishes without waiting for the reload, so the event can arrive after
                        // this screen is gone.
                        TalvaTorSdk.getUserInstance().setInviteStatusWithMember(userInfoNoticeResponse.getHomeid(), 1, new OnResultCallback() {
                            @Override
                            public void onSuccess(String... str) {
                                TalvaTorUser.getInstance().getHomeInfoList(new OnResultCallback() {
                                    @Override
                                    public void onSuccess(String... str) {
                                        EventBus.getDefault().post(new UpdatePushEvent());
                                    }

                                    @Override
                                    public void onError(String code, String errorMessage) {

                                    }
                                });
                                dismissImmediatelyAwaitDialog();
                                finish();
                                Log.e(TAG, "onSuccess: 成功");
                            }

                            @Override
                            public void onError(String code, String errorMessage) {
                                Log.e(TAG, "onSuccess: 拒绝失败");
                                PublicErrorCode.userSystemError(code);
                                dismissImmediatelyAwaitDialog();
                                finish();
                            }
                        });
                    }
                });
                break;

            default:
                break;
        }

        // A null builder means the action was neither 16 nor 21; the activity finishes without
        // showing anything.
        if (builder == null) {
            finish();
            return;
        }
        mCommonHintDialog = builder.create();
        // If this dialog is cancelled, the activity ends with it, so the activity does not stay
        // open without its dialog.
        mCommonHintDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        mCommonHintDialog.show();

        // Same sizing as the other dialogs: full width less 20dp on each side.
        Window window = mCommonHintDialog.getWindow();
        window.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * show loading dialog
     */
    public void showAwaitDialog(int title) {
        // Does nothing once the activity is finishing, so a late callback cannot put a loading
        // indicator on a closing screen.
        if (isFinishing()) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        // Any indicator already showing is removed first, so repeated calls replace it rather than
        // stack.
        promptDialog.dismissImmediately();
        promptDialog.showLoading(getResources().getString(title),false);
    }

    /**
     * dismiss dialog
     */
    public void dismissImmediatelyAwaitDialog() {
        // Does nothing when showAwaitDialog has never created the indicator.
        if (promptDialog != null) {
            promptDialog.dismissImmediately();
        }
    }

    /**
     * 保证在子线程里能弹出的Toast
     */
    private void showToast(String s) {
        try {
            Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Fallback for a thread with no Looper, where Toast creation throws: it prepares a
            // Looper for the current thread and enters Looper.loop(), which keeps running on that
            // thread after the toast is shown.
            Looper.prepare();
            Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            Looper.loop();
        }
    }

}
