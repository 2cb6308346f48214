/*
 * Runs the settings screen: three switches for push messages, notification sound and vibration,
 * plus a row that shows and clears the app cache. initView loads the stored switch states and the
 * cache size into the views. initListener then routes every switch change to onCheckedChanged,
 * which saves the new state and reapplies the push customization. The message switch goes through
 * the cloud push service fetched in initBase, and its stored state is written only when the
 * service reports success. The cache row opens a confirmation dialog whose confirm button clears
 * all caches and resets the displayed size.
 */
package com.talvator.smart.view.activity.my;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.single.CustomizeAliyunPush;
import com.talvator.smart.utils.DataCleanManager;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart.widget.dialog.CommonHintDialog;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingActivity extends BaseToolBarActivity implements CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "SettingActivity";
    @BindView(R.id.sb_setting_message)
    SwitchButton sbSettingMessage;
    @BindView(R.id.sb_setting_sound)
    SwitchButton sbSettingSound;
    @BindView(R.id.sb_setting_shake)
    SwitchButton sbSettingShake;
    @BindView(R.id.mv_setting_clean)
    ItemView mvSettingClean;

    /**
     * Set in initBase. turnOnPush and turnOffPush dereference it, so initBase must have run before
     * the message switch can change.
     */
    private CloudPushService mPushService;


    @Override
    public void initBase() {
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getString(R.string.setting));
        setTopLeftButton(R.mipmap.icon_smart_return, new OnClickListener() {
            @Override
            public void onClick() {
                SettingActivity.this.onBackPressed();
            }
        });

        //消息推送
        mPushService = PushServiceFactory.getCloudPushService();
    }

    @Override
    public void initView() {
        // The stored states are applied before initListener attaches any switch listener. If the
        // listener were attached first, these setChecked calls would fire onCheckedChanged and
        // start toggling push with the values just read.
        sbSettingMessage.setChecked(FbSPUtils.getInstance().getNotificationState());
        sbSettingSound.setChecked(FbSPUtils.getInstance().getNotificationVoiceState());
        sbSettingShake.setChecked(FbSPUtils.getInstance().getNotificationShakeState());

        // If measuring the cache throws, only the stack trace is printed, and the row keeps
        // whatever right text it already had.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(MyApplication.applicationContext);
            mvSettingClean.setRightText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        //		推送开关
        sbSettingMessage.setOnCheckedChangeListener(this);
        // All three switches share this activity as their listener; onCheckedChanged tells them
        // apart by object identity.
        sbSettingSound.setOnCheckedChangeListener(this);
        sbSettingShake.setOnCheckedChangeListener(this);
        //		清理缓存
        mvSettingClean.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The dialog is rebuilt on every click, and the field mCommonHintDialog is
                // replaced by the newest one, which the button handlers below dismiss.
                CommonHintDialog.Builder mBuilder = new CommonHintDialog.Builder(mActivity);
                mBuilder.setContent(getResources().getString(R.string.clear_cache)).setContentGravity(Gravity.CENTER).setLayoutId(R.layout.custom_dialog_right_ok);
                // The negative slot carries the confirm label and does the clearing, while the
                // positive slot carries the cancel label and only dismisses.
                mBuilder.setNegativeButton(getResources().getString(R.string.confirm), new android.view.View.OnClickListener() {
                    public void onClick(android.view.View view) {

                        // Clearing runs on the click thread. Afterwards the displayed size is set
                        // to a fixed 0KB rather than measured again.
                        DataCleanManager.clearAllCache(MyApplication.applicationContext);
                        //清除后，将显示大小更改为0
                        mvSettingClean.setRightText("0KB");
                        showToast("清除成功");

                        // The handler reads the field at click time, after create below has
                        // assigned it. The null check covers a click that arrives with no dialog
                        // stored.
                        if (mCommonHintDialog != null) {
                            mCommonHintDialog.dismiss();
                        }
                    }
                }).setPositiveButton(getResources().getString(R.string.cancel), new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        if (mCommonHintDialog != null) {
                            mCommonHintDialog.dismiss();
                        }
                    }
                });
                mCommonHintDialog = mBuilder.create();
                mCommonHintDialog.show();
                // Attributes are changed after show, once the dialog has a window. With 20 dp
                // padding on each side and MATCH_PARENT width, the dialog content spans the screen
                // width less 40 dp in total.
                Window window = mCommonHintDialog.getWindow();
                window.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity window; until this returns, those fields
        // are null.
        ButterKnife.bind(this);
    }

    /**
     * 启用推送
     */
    private void turnOnPush() {
        // The switch already shows on, but the stored state becomes true only in onSuccess. On
        // failure nothing is saved and only a log line is written.
        mPushService.turnOnPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                //打开推送成功
                Log.e(TAG, "onSuccess: 打开推送成功" + response);
                FbSPUtils.getInstance().saveNotificationState(true);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                //打开推送失败
                Log.e(TAG, "onSuccess: 打开推送成功" + errorCode + "...." + errorMessage);
            }
        });
    }

    /**
     * 关闭推送
     */
    private void turnOffPush() {
        // As with turning on, the stored state becomes false only when the service calls
        // onSuccess.
        mPushService.turnOffPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                //关闭推送成功
                FbSPUtils.getInstance().saveNotificationState(false);
                Log.e(TAG, "onSuccess: 关闭推送成功");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                //关闭推送失败
                Log.e(TAG, "onSuccess: 关闭推送失败" + errorCode + "...." + errorMessage);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.e(TAG, "onCheckedChanged: " + isChecked);
        // Buttons are matched by reference to the bound fields. A change from any other button
        // falls through all three branches.
        if (buttonView == sbSettingMessage) {
            //		是否开启推送
            Log.e(TAG, "onCheckedChanged: 设置推送");
            // For the message switch the saved state follows the push service result, whereas the
            // sound and vibration states below are saved directly from isChecked.
            if (isChecked) {
                turnOnPush();
            } else {
                turnOffPush();
            }
        } else if (buttonView == sbSettingSound) {
            //		是否开启声音
            FbSPUtils.getInstance().saveNotificationVoiceState(isChecked);
        } else if (buttonView == sbSettingShake) {
            //		是否开启震动
            FbSPUtils.getInstance().saveNotificationShakeState(isChecked);
        }
        // Runs after every change, whichever branch was taken, including when none matched.
        CustomizeAliyunPush.customizeAliyunPush();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }
}
