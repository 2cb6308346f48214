/*
 * Runs the settings screen: three switches for push notifications, notification sound and
 * vibration, plus an item that shows and clears the app cache. initBase sets up the toolbar and
 * push service, initView loads the stored switch states and cache size, and initListener attaches
 * the handlers. Flipping a switch goes through onCheckedChanged. It saves the sound and vibration
 * flags at once, asks the cloud push service to open or close its channel for the message switch,
 * then reapplies push customization. The cache item opens a confirm dialog whose two buttons share
 * the mCommonHintDialog field.
 */
package com.talvator.smart2.view.activity.my;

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
import com.kdlc.lczx.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 设置中心
 */

public class SettingActivity extends BaseToolBarActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.sb_setting_message)
    SwitchButton sbSettingMessage;
    @BindView(R.id.sb_setting_sound)
    SwitchButton sbSettingSound;
    @BindView(R.id.sb_setting_shake)
    SwitchButton sbSettingShake;
    @BindView(R.id.mv_setting_clean)
    ItemView mvSettingClean;
    /**
     * 阿里云推送平台CloudPushService
     */
    private CloudPushService mPushService;
    private static final String TAG = "SettingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up in the window, so the layout from getLayoutId must already be in
        // place when this runs; a missing id throws.
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initBase() {
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));

        setTopTitle(getString(R.string.setting));
        setTopLeftButton(R.mipmap.icon_smart_return, new OnClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        // turnOnPush and turnOffPush use this service without a null check, so initBase must have
        // run before any switch changes.
        mPushService = PushServiceFactory.getCloudPushService();
    }

    @Override
    public void initView() {

        // The switches start from the stored flags; the message flag is the one written only after
        // the push channel reports success.
        boolean notificationState = FbSPUtils.getInstance().getNotificationState();
        boolean notificationVoiceState = FbSPUtils.getInstance().getNotificationVoiceState();
        boolean notificationShakeState = FbSPUtils.getInstance().getNotificationShakeState();
        sbSettingMessage.setChecked(notificationState);
        sbSettingSound.setChecked(notificationVoiceState);
        sbSettingShake.setChecked(notificationShakeState);

        // If measuring the cache fails, the stack trace is printed and the item keeps whatever
        // right text it already had.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(MyApplication.applicationContext);
            mvSettingClean.setRightText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initListener() {
        sbSettingMessage.setOnCheckedChangeListener(this);
        sbSettingSound.setOnCheckedChangeListener(this);
        sbSettingShake.setOnCheckedChangeListener(this);
        mvSettingClean.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                //弹出提示框清除缓存
                CommonHintDialog.Builder builder = new CommonHintDialog.Builder(mActivity)
                        .setContent(getResources().getString(R.string.clear_cache))
                        .setContentGravity(Gravity.CENTER)
                        .setLayoutId(R.layout.custom_dialog_right_ok);

                // The negative button, labelled with R.string.confirm, is the one that clears; the
                // positive one, labelled cancel, only dismisses.
                builder.setNegativeButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //去执行删除所有数据操作
                        DataCleanManager.clearAllCache(MyApplication.applicationContext);
                        // The label is set to a fixed 0KB rather than measured again after
                        // clearing.
                        mvSettingClean.setRightText("0KB");
                        showToast("清除成功");
                        if (mCommonHintDialog != null) {
                            mCommonHintDialog.dismiss();

                        }

                    }
                });
                builder.setPositiveButton(getResources().getString(R.string.cancel), new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        if (mCommonHintDialog != null) {
                            mCommonHintDialog.dismiss();
                        }
                    }
                });

                // Each click builds and shows a new dialog and overwrites the field, so only the
                // latest dialog is reachable for dismissal by both buttons.
                mCommonHintDialog = builder.create();
                mCommonHintDialog.show();

                Window window = mCommonHintDialog.getWindow();
                // Applied after show(): a full-width window with 20dp of padding on each side, so
                // on a 360dp wide screen the dialog content is about 320dp wide.
                window.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);

            }
        });

    }

    @Override
    public void initData() {

    }

    /**
     * 打开消息推送服务
     */
    private void turnOnPush() {
        // The stored message flag becomes true only in onSuccess; on failure only a log line is
        // written, so the saved flag keeps its old value.
        mPushService.turnOnPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "onSuccess: 打开推送成功" + s);
                FbSPUtils.getInstance().saveNotificationState(true);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e(TAG, "onSuccess: 打开推送成功" + errorCode + "...." + errorMessage);
            }
        });

    }

    /**
     * 关闭消息推送服务
     */
    private void turnOffPush() {
        // Mirrors turnOnPush: false is stored only once the channel reports that it is closed.
        mPushService.turnOffPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                FbSPUtils.getInstance().saveNotificationState(false);
                Log.e(TAG, "onSuccess: 关闭推送成功");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e(TAG, "onSuccess: 关闭推送失败" + errorCode + "...." + errorMessage);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        Log.e(TAG, "onCheckedChanged: " + b);
        // Identity comparison picks the switch; these three are the only views registered with
        // this listener. For the message switch, b true opens the push channel and false closes
        // it.
        if (compoundButton == sbSettingMessage) {
            //消息通知栏
            Log.e(TAG, "onCheckedChanged: 设置推送");
            if (b) {
                turnOnPush();
            } else {
                turnOffPush();
            }
        } else if (compoundButton == sbSettingSound) {
            //声音

            FbSPUtils.getInstance().saveNotificationVoiceState(b);
        } else if (compoundButton == sbSettingShake) {
            //震动
            FbSPUtils.getInstance().saveNotificationShakeState(b);
        }
        // Runs after every switch change, including the message switch, whose saved flag changes
        // only when the push callback reports success.
        CustomizeAliyunPush.customizeAliyunPush();
    }
}
