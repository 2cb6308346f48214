/*
 * Runs the main screen's app-update flow and its live device notices. getAppInfo asks the SDK for
 * the latest release and shows an update dialog when the installed version code is lower.
 * downloadApp downloads the package, shows progress in a system notification and then opens the
 * installer. The static MyApplication.isDownloading flag is set when a download starts and cleared
 * when it ends, and getAppInfo checks it. initNotification must run (through onStartDownload)
 * before updateProgress, because it creates the notification manager and builder that the later
 * calls reuse. Sensor and door-lock listeners forward alarm and lock events to the view as text.
 */
package com.talvator.smart2.presenter;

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
import com.kdlc.lczx.R;

import java.io.File;

/**
 * 主页面 Presenter 层
 */

public class MainPresenter extends Base implements MainPresenterIF {

    /**
     * The view receives results, and it also supplies the Context used for resources, the
     * notification service and starting the installer.
     */
    private MainViewIF mainViewIF;
    private MainModelIF mainModelIF;
    private static final String TAG = "MainPresenter";

    /**
     * Only initNotification sets notificationManager, notification and builder, so they stay null
     * until the first download starts; updateProgress and the cancel calls reuse them.
     */
    private NotificationManager notificationManager;
    private Notification notification;//通知栏
    private Notification.Builder builder;
    /**
     * Set only when the server's version is newer than the installed one, while downloadApp reads
     * MyApplication.appInfoBean instead.
     */
    private AppInfoBean mAppInfoBean;

    public MainPresenter(MainViewIF mainViewIF) {
        this.mainViewIF = mainViewIF;
        mainModelIF = new MainModel();
    }

    // 获取App信息
    @Override
    public void getAppInfo(String topic) {
        // While a download is running, no update check is made and only a toast is shown.
        if (MyApplication.isDownloading) {
            mainViewIF.showToast(R.string.app_update_hint);
            return;
        }
        TalvaTorSdk.getAppInstance().getAppInfo(topic, new OnAppInfoCallback() {
            @Override
            public void onSuccess(final AppInfoBean appInfoBean) {
                // Stored globally before the version check, so downloadApp has a bean even when no
                // dialog was shown. Example: installed code 12 and server code 13 show a dialog
                // titled "v" plus the version name.
                MyApplication.appInfoBean = appInfoBean;
                Log.e(TAG, "onSuccess: " + FbSPUtils.getInstance().getLatestVerCode());
                if (AppUtils.getVersionCode(mainViewIF.getContext()) < appInfoBean.getVerCode()) {
                    mAppInfoBean = appInfoBean;
                    mainViewIF.showAppInfoDialog("v" + appInfoBean.getVerName(), appInfoBean.getDescription());
                }
            }

            // A failed check is silent: no dialog and no toast.
            @Override
            public void onError(String code, String message) {
                //请求App信息失败...
            }
        });
    }

    // 开始下载App
    @Override
    public void downloadApp() {
        // Saves to AppUtils.SAVE_REAL_PATH using the bean stored by the last successful
        // getAppInfo.
        TalvaTorSdk.getAppInstance().downloadApp(AppUtils.SAVE_REAL_PATH, MyApplication.appInfoBean, new OnDownloadCallback() {
            @Override
            public void onStartDownload() {
                // The flag is set here and cleared in onDownloadSuccess or onError, which ends the
                // getAppInfo block.
                MyApplication.isDownloading = true;
                initNotification();
            }

            @Override
            public void onDownloadSuccess(File file) {
                // installApk also cancels notification 77. The flag is cleared only after the
                // installer activity has been started.
                installApk(file);
                notificationManager.cancel(77);
                MyApplication.isDownloading = false;
            }

            @Override
            public void onDownloading(int progress) {
                // Progress is treated as a percentage, because the bar's maximum is 100. For
                // example, 42 shows "下载进度:42%".
                updateProgress(progress);
            }

            @Override
            public void onError(String code, String message) {
                // Clears the flag before the toast so a later getAppInfo can offer the update
                // again.
                MyApplication.isDownloading = false;
                notificationManager.cancel(77);
                mainViewIF.showToast(R.string.download_failed);
            }
        });
    }

    /**
     * Sets the push tag through PushUtils.setPushTagGM.
     */
    @Override
    public void setTag(){
        PushUtils.setPushTagGM();
    }

    /**
     * Notification channel id used on Android O and later. It is set on the builder and registered
     * in initNotification.
     */
    String id = "my_channel_01";

    /**
     * 初始化通知
     */
    @SuppressLint("WrongConstant")
    private void initNotification() {
        notificationManager = (NotificationManager) mainViewIF.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O, a notification must belong to a channel. The channel is created with low
        // importance and named after the app, and it is recreated on each download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(mainViewIF.getContext(), "77");
            builder.setChannelId(id);
            NotificationChannel channel = new NotificationChannel(id, mainViewIF.getContext().getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        } else {
            builder = new Notification.Builder(mainViewIF.getContext());
        }
        builder.setContentTitle("正在更新...")
                .setSmallIcon(R.mipmap.ic_launcher)
                //设置大图标
                .setLargeIcon(BitmapFactory.decodeResource(mainViewIF.getContext().getResources(), R.mipmap.ic_launcher))
                .setDefaults(Notification.DEFAULT_LIGHTS)
                //设置优先级
                .setPriority(Notification.PRIORITY_MAX)
                //设置点击后通知不自动取消
                .setAutoCancel(false)
                .setContentText("下载进度:0%")
                .setProgress(100, 0, false); // 设置进度条
        // Notification.Builder.build() exists only from API 16; earlier versions use
        // getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        // Id 77 is shared with updateProgress and the cancel calls, so each update replaces this
        // notification and each cancel removes it.
        notificationManager.notify(77, notification);
    }

    /**
     * 更新UI
     */
    private void updateProgress(int progress) {
        // Rebuilds from the same builder and posts under the same id, so the existing notification
        // is updated in place instead of a new one being added.
        builder.setProgress(100, progress, false);
        builder.setContentText("下载进度:" + progress + "%");
        notification = builder.build();
        notificationManager.notify(77, notification);
    }

    /**
     * 安装apk
     */
    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //版本在7.0以上是不能直接通过uri访问的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致, 参数3 共享的文件
            Uri contentUri = FileProvider.getUriForFile(mainViewIF.getContext(), "com.kdlc.lczx.fileProvider", file);
            // The read-URI grant lets the installer open the content URI. setFlags replaces all
            // flags, so FLAG_ACTIVITY_NEW_TASK is not set on this branch.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mainViewIF.getContext().startActivity(intent);
        notificationManager.cancel(77);
    }

    // 启动Activity时，注册设备监控
    @Override
    public void listenerDeviceRecord() {
        // The same listener instances must later be passed to unRegisterDevListener for them to be
        // removed.
        TalvaTorSdk.getDeviceInstance().registerDevListener(onSensorListener);
        TalvaTorSdk.getDeviceInstance().registerDevListener(onDoorLockListener);
    }

    // 退出Activity时，取消注册设备监控
    @Override
    public void unListenerDeviceRecord() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(onSensorListener);
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(onDoorLockListener);
    }

    // Sensor传感器监听
    OnSensorListener onSensorListener = new OnSensorListener() {
        // Of this listener's callbacks, only onAlarmStatusChanged reaches the view. Energy,
        // temperature, humidity, voltage, online and rename events are ignored.
        @Override
        public void onEnergy(NoticeBean noticeBean, int i) {
        }

        @Override
        public void onTemp(NoticeBean noticeBean, float v) {
        }

        @Override
        public void onHumidity(NoticeBean noticeBean, float v) {
        }


        @Override
        public void onVoltageStatus(NoticeBean noticeBean, boolean b) {
        }

        @Override
        public void onOnlineStatus(NoticeBean noticeBean, boolean b) {
        }

        @Override
        public void onDevInfoUpdateName(String s, String s1) {
        }

        @Override
        public void onAlarmStatusChanged(NoticeBean noticeBean, DeviceAlarmStatus deviceAlarmStatus) {
            Log.e(TAG, "onAlarmStatusChanged: " + deviceAlarmStatus);
            // Passes the notice and alarm status to the view unchanged.
            mainViewIF.onAlarmStatusChanged(noticeBean, deviceAlarmStatus);
        }
    };

    // 门锁相关的监听
    OnDoorLockListener onDoorLockListener = new OnDoorLockListener() {
        // Unlock, remote unlock, online, lock status, alarm and activation events each become a
        // text for doorDockPushContent. Energy, voltage and date events are ignored.
        @Override
        public void onEnergy(NoticeBean noticeBean, int i) {
        }

        @Override
        public void onRemoteUnlockResult(NoticeBean noticeBean, int i, String s, Long aLong) {
            Log.e("MainPresenter", "onRemoteUnlockResult: " + s);
            // The SDK-supplied string is shown as is.
            mainViewIF.doorDockPushContent(noticeBean, s);
        }

        @Override
        public void onUnlockResult(NoticeBean noticeBean, int i, String s, Long aLong) {
            Log.e("MainPresenter", "onUnlockResult: " + s);
            mainViewIF.doorDockPushContent(noticeBean, s);
        }

        @Override
        public void onVoltageStatus(NoticeBean noticeBean, boolean b) {
        }

        @Override
        public void onDate(NoticeBean noticeBean, Long aLong, Long aLong1) {
        }

        @Override
        public void onOnlineStatus(NoticeBean noticeBean, boolean b) {
            // true gives the "online" text and false gives the "offline" text.
            if (b){
                mainViewIF.doorDockPushContent(noticeBean, "您的智能锁已上线");
            }else {
                mainViewIF.doorDockPushContent(noticeBean, "您的智能锁已离线");
            }
        }

        // 门锁打开、关闭
        @Override
        public void onLockStatus(NoticeBean noticeBean, int i, Long aLong) {
            Log.e("MainPresenter", "onLockStatus: " + i);
            // Only status 1 counts as opened. Any other value, such as 0 or 2, is reported as
            // closed.
            if (i==1){
                mainViewIF.doorDockPushContent(noticeBean, "您的智能锁已打开");
            }else {
                mainViewIF.doorDockPushContent(noticeBean, "您的智能锁已关闭");
            }
        }

        // 门锁告警
        @Override
        public void onLockAlarm(NoticeBean noticeBean, int i, String s, Long aLong) {
            Log.e("MainPresenter", "onLockAlarm: " + s);
            mainViewIF.doorDockPushContent(noticeBean, s);
        }

        @Override
        public void onLockActivationStatus(NoticeBean noticeBean, int i) {
            // The activation status value is not checked, so every call reports the lock as
            // activated.
            mainViewIF.doorDockPushContent(noticeBean, "您的智能锁已激活");
        }
    };

    @Override
    public void setTagGM() {

    }
}
