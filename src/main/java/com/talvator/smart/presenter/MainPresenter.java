/*
 * Drives three jobs for the main screen: checking for an app update and installing it, forwarding
 * device push events to the view, and setting push tags. An update check stores the returned
 * AppInfoBean in MyApplication and shows a dialog only when the server's version code is above the
 * installed one. downloadApp then downloads the package described by MyApplication.appInfoBean,
 * shows progress in notification 77, and opens the package installer when done.
 * MyApplication.isDownloading is shared state that stops new checks while a download runs. The two
 * device listener fields are registered and removed together, and only some of their events reach
 * the view.
 */
package com.talvator.smart.presenter;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.app.OnAppInfoCallback;
import com.talvator.smart.app.OnDownloadCallback;
import com.talvator.smart.app.bean.AppInfoBean;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.Base;
import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.listener.OnDoorLockListener;
import com.talvator.smart.device.listener.OnSensorListener;
import com.talvator.smart.model.MainModel;
import com.talvator.smart.model.model_interface.MainModelIF;
import com.talvator.smart.presenter.presenter_interface.MainPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.AppUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.PushUtils;
import com.talvator.smart.view.view_interface.MainViewIF;

import java.io.File;

public class MainPresenter extends Base implements MainPresenterIF {

    private static final String TAG = "MainPresenter";
    private MainViewIF mainViewIF;
    private MainModelIF mainModelIF;
    private AppInfoBean mAppInfoBean;
    /**
     * builder, notificationManager and notification are only created in initNotification when the
     * SDK reports the download start. updateProgress and the success and error callbacks rely on
     * that having happened.
     */
    private Notification.Builder builder;
    private NotificationManager notificationManager;
    /**
     * Channel id used by setChannelId and NotificationChannel on Android O and above.
     */
    String id = "my_channel_01";                                     // 通道id
    private Notification notification;

    public MainPresenter(MainViewIF mainViewIF) {
        this.mainViewIF = mainViewIF;
        this.mainModelIF = new MainModel();

    }


    @Override
    public void getAppInfo(String ver_code) {
        // While a download runs, a toast is shown instead of a new version check.
        if (MyApplication.isDownloading) {
            mainViewIF.showToast(R.string.app_update_hint);
            return;
        }
        TalvaTorSdk.getAppInstance().getAppInfo(ver_code, new OnAppInfoCallback() {
            @Override
            public void onSuccess(AppInfoBean appInfoBean) {
                // Stored globally on every successful check, even when no update is offered,
                // because downloadApp reads the bean from here.
                MyApplication.appInfoBean = appInfoBean;
                Log.e(TAG, "onSuccess: " + FbSPUtils.getInstance().getLatestVerCode());
                // An update is offered only when the installed version code is strictly lower. For
                // example, installed 12 with server 13 shows "v" plus verName and the description,
                // while 13 against 13 shows nothing.
                if (AppUtils.getVersionCode(mainViewIF.getContext()) < appInfoBean.getVerCode()) {
                    mAppInfoBean = appInfoBean;
                    mainViewIF.showAppInfoDialog("v" + appInfoBean.getVerName(), appInfoBean.getDescription());
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }

    @Override
    public void downloadApp() {

        // Depends on getAppInfo having stored MyApplication.appInfoBean first; the file is saved
        // under AppUtils.SAVE_REAL_PATH.
        TalvaTorSdk.getAppInstance().downloadApp(AppUtils.SAVE_REAL_PATH, MyApplication.appInfoBean, new OnDownloadCallback() {
            @Override
            public void onStartDownload() {
                // The flag and the notification are set when the SDK reports the start, not when
                // downloadApp is called.
                MyApplication.isDownloading = true;
                initNotification();
            }

            @Override
            public void onDownloadSuccess(File file) {
                installApk(file);
                // 取消通知栏
                notificationManager.cancel(77);
                // Clearing the flag lets getAppInfo check for updates again.
                MyApplication.isDownloading = false;
            }

            @Override
            public void onDownloading(int progress) {
                // Each progress report rebuilds the notification and posts it again.
                updateProgress(progress);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Clears the flag and removes notification 77 so a later update can be started.
                MyApplication.isDownloading = false;
                notificationManager.cancel(77);
                mainViewIF.showToast(R.string.download_failed);
            }
        });

    }

    /**
     * Only alarm status changes reach the view; the other sensor events are received and dropped.
     */
    OnSensorListener onSensorListener = new OnSensorListener() {
        @Override
        public void onAlarmStatusChanged(NoticeBean bean, DeviceAlarmStatus deviceAlarmStatus) {
            Log.e(TAG, "onAlarmStatusChanged: " + deviceAlarmStatus);
            mainViewIF.onAlarmStatusChanged(bean, deviceAlarmStatus);
        }

        @Override
        public void onOnlineStatus(NoticeBean bean, boolean onlineStatus) {

        }

        @Override
        public void onVoltageStatus(NoticeBean bean, boolean status) {

        }




        @Override
        public void onDevInfoUpdateName(String mac, String name) {

        }

        @Override
        public void onTemp(NoticeBean bean, float temp) {

        }

        @Override
        public void onHumidity(NoticeBean bean, float humidity) {

        }

        @Override
        public void onEnergy(NoticeBean bean, int energy) {

        }
    };

    /**
     * Turns lock events into a notice bean plus text for doorDockPushContent; energy, voltage and
     * date events are dropped.
     */
    OnDoorLockListener onDoorLockListener = new OnDoorLockListener() {

        @Override
        public void onEnergy(NoticeBean bean, int energy) {

        }

        @Override
        public void onVoltageStatus(NoticeBean bean, boolean onlineStatus) {

        }

        @Override
        public void onOnlineStatus(NoticeBean bean, boolean onlineStatus) {
            // Online and offline each map to a fixed message text.
            if (onlineStatus) {
                mainViewIF.doorDockPushContent(bean, "您的智能锁已上线");
            } else {
                mainViewIF.doorDockPushContent(bean, "您的智能锁已离线");
            }
        }

        @Override
        public void onRemoteUnlockResult(NoticeBean bean, int lockType, String name, Long time) {
            Log.e(TAG, "onRemoteUnlockResult: " + name);
            // The name from the SDK becomes the message text; lockType and time are not used.
            mainViewIF.doorDockPushContent(bean, name);
        }

        @Override
        public void onUnlockResult(NoticeBean bean, int lockType, String name, Long time) {
            Log.e(TAG, "onUnlockResult: " + name);
            mainViewIF.doorDockPushContent(bean, name);
        }

        @Override
        public void onLockStatus(NoticeBean bean, int lockStatus, Long time) {
            Log.e(TAG, "onLockStatus: " + lockStatus);
            // Only lockStatus 1 gives the opened message; every other value, including 0 or any
            // unknown code, gives the closed message.
            if (lockStatus == 1) {
                mainViewIF.doorDockPushContent(bean, "您的智能锁已打开");
            } else {
                mainViewIF.doorDockPushContent(bean, "您的智能锁已关闭");
            }

        }

        @Override
        public void onLockAlarm(NoticeBean bean, int lockAlarmType, String name, Long time) {
            Log.e(TAG, "onLockAlarm: " + name);
            mainViewIF.doorDockPushContent(bean, name);
        }

        @Override
        public void onLockActivationStatus(NoticeBean bean, int activationStatus) {

            // The same activated message is sent whatever the value of activationStatus.
            mainViewIF.doorDockPushContent(bean, "您的智能锁已激活");
        }

        @Override
        public void onDate(NoticeBean bean, Long date, Long uid) {

        }
    };


    @Override
    public void listenerDeviceRecord() {
        // Both listeners are fields, so unListenerDeviceRecord can remove these same instances;
        // the two calls are meant to be paired.
        TalvaTorSdk.getDeviceInstance().registerDevListener(onSensorListener);
        TalvaTorSdk.getDeviceInstance().registerDevListener(onDoorLockListener);

    }

    @Override
    public void unListenerDeviceRecord() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(onSensorListener);
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(onDoorLockListener);
    }

    @Override
    public void setTag() {
        PushUtils.setPushTag();
    }

    @Override
    public void setTagGM() {
        PushUtils.setPushTagGM();
    }

    /**
     * 初始化通知栏
     */
    @SuppressLint("WrongConstant")
    private void initNotification() {
        // Called from onStartDownload. It fills the fields that updateProgress and the download
        // callbacks reuse.
        notificationManager = (NotificationManager) mainViewIF.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Android O and above require a channel, so one with id my_channel_01 and the app name is
        // created at low importance. Older versions use the builder without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(mainViewIF.getContext(), "77");
            builder.setChannelId(id);
            // 用户可见的通道名称
            CharSequence name = mainViewIF.getContext().getResources().getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            builder = new Notification.Builder(mainViewIF.getContext());
        }
        // Starts at 0 of 100 with auto-cancel off, so the notification stays until cancel(77) is
        // called.
        builder.setContentTitle("正在更新...")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(mainViewIF.getContext().getResources(), R.mipmap.ic_launcher))
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(false)
                .setContentText("下载进度:0%")
                .setProgress(100, 0, false);
        // build() is used from Jelly Bean on; older versions fall back to getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        // Posted under id 77, the same id that updateProgress posts again and the callbacks
        // cancel.
        notificationManager.notify(77, notification);
    }

    /**
     * 更新进度
     */
    private void updateProgress(int progress) {
        // progress is treated as a percentage out of 100. For example, 45 sets the bar to 45 of
        // 100 and the text to 下载进度:45%.
        builder.setProgress(100, progress, false);
        builder.setContentText("下载进度:" + progress + "%");
        notification = builder.build();
        notificationManager.notify(77, notification);
    }

    /**
     * 安装
     */
    private void installApk(File file) {
        Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
        // Android 7.0 共享文件操作，android.support.v4.content.FileProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, a content URI from FileProvider with read permission replaces the
            // file URI. Its authority string must match a provider declared in the manifest.
            openFileIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(mainViewIF.getContext(), "com.kdlc.lczx.fileProvider", file);
            openFileIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            // Before N the file URI is passed directly. setFlags replaces earlier flags, so each
            // branch ends with exactly one flag.
            openFileIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            openFileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mainViewIF.getContext().startActivity(openFileIntent);
        notificationManager.cancel(77);
    }
}
