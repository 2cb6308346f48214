/*
 * Checks through the SDK whether a newer build exists, offers it in a view dialog, downloads it
 * with a progress notification and opens the system installer on the file. getAppInfo stores the
 * fetched info in MyApplication.appInfoBean, which downloadApp passes to the SDK, so a check
 * normally comes first. MyApplication.isDownloading is set when a download starts and cleared on
 * success or error, and it blocks getAppInfo in the meantime. initNotification creates the manager
 * and builder that updateProgress and the cancels reuse under id 77, so those calls depend on
 * onStartDownload having fired.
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
import com.talvator.smart.presenter.presenter_interface.AboutPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.AppUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.view_interface.AboutViewIF;

import java.io.File;

public class AboutPresenter implements AboutPresenterIF {
    private static final String TAG = "AboutPresenter";


    AboutViewIF aboutViewIF;
    AppInfoBean mAppInfoBean;
    /**
     * Channel id and display name, used only when the notification channel is created on Android O
     * and above.
     */
    String id="my_channel_01";
    String name="我是渠道名字";
    NotificationManager notificationManager;
    Notification.Builder builder;
    Notification notification;

    public AboutPresenter(AboutViewIF aboutViewIF) {
        this.aboutViewIF = aboutViewIF;
    }

    @Override
    public void getAppInfo(final String appName) {
        // While an update is downloading, a hint toast replaces the check.
        if (MyApplication.isDownloading) {
            aboutViewIF.showToast(R.string.app_update_hint);
            return;
        }

        aboutViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getAppInstance().getAppInfo(appName, new OnAppInfoCallback() {
            @Override
            public void onSuccess(AppInfoBean appInfoBean) {
                Log.e(TAG, "getAppInfo...onSuccess: " + FbSPUtils.getInstance().getLatestVerCode());
                aboutViewIF.dismissImmediatelyAwaitDialog();
                // The test package compares version names as strings, so any difference offers the
                // update, even an older server version. For example, installed 1.2.0 against
                // server 1.1.9 still opens the dialog.
                if (appName.equals("com.talvator.smart.test")) {
                    MyApplication.appInfoBean = appInfoBean;
                    String versionName = AppUtils.getVersionName(aboutViewIF.getContext());
                    if (!versionName.equals(appInfoBean.getVerName())) {
                        mAppInfoBean = appInfoBean;
                        aboutViewIF.showTestAppInfoDialog("v" + appInfoBean.getVerName(), appInfoBean.getDescription());
                    } else {
                        aboutViewIF.showToast(R.string.str_about_now_latest_version);
                    }

                } else {
                    MyApplication.appInfoBean = appInfoBean;
                    // Other packages compare integer version codes. Installed 12 against server 13
                    // opens the dialog, while a server code of 12 or lower shows the
                    // latest-version toast.
                    int versionCode = AppUtils.getVersionCode(aboutViewIF.getContext());
                    if (versionCode < appInfoBean.getVerCode()) {
                        mAppInfoBean = appInfoBean;
                        aboutViewIF.showAppInfoDialog("v" + appInfoBean.getVerName(), appInfoBean.getDescription());
                    } else {
                        aboutViewIF.showToast(R.string.str_about_now_latest_version);
                    }
                }
            }

            @Override
            public void onError(String code, String message) {
                Log.e(TAG, "getAppInfo...onError: " + code + "..." + message);
                aboutViewIF.dismissImmediatelyAwaitDialog();
                aboutViewIF.showToast(message);
            }
        });
    }

    @Override
    public void downloadApp() {
        // Downloads into AppUtils.SAVE_REAL_PATH whichever bean getAppInfo last stored globally.
        TalvaTorSdk.getAppInstance().downloadApp(AppUtils.SAVE_REAL_PATH, MyApplication.appInfoBean, new OnDownloadCallback() {

            @Override
            public void onStartDownload() {
                MyApplication.isDownloading = true;
                initNotification();
            }

            @Override
            public void onDownloadSuccess(File file) {
                // installApk already cancels notification 77, so the cancel here repeats it.
                installApk(file);
                notificationManager.cancel(77);
                MyApplication.isDownloading = false;
            }

            @Override
            public void onDownloading(int progress) {
                updateProgress(progress);
            }

            @Override
            public void onError(String code, String message) {
                MyApplication.isDownloading = false;
                notificationManager.cancel(77);
                aboutViewIF.showToast(R.string.download_failed);
            }
        });
    }

    /**
     * Posts notification 77 at 0 percent. On O and above it first registers a low-importance
     * channel from id and name, and setChannelId replaces the constructor's channel "77" with id.
     */
    @SuppressLint("WrongConstant")
    private void initNotification() {
        notificationManager = (NotificationManager) aboutViewIF.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(aboutViewIF.getContext(), "77");
            builder.setChannelId(id);

            NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);

            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            builder = new Notification.Builder(aboutViewIF.getContext());
        }
        builder.setContentTitle("正在更新...")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(aboutViewIF.getContext().getResources(), R.mipmap.ic_launcher))
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(false) //手动清除
                .setContentText("下载进度:" + "0" + "%")
                .setProgress(100, 0, false);

        // build() exists from Jelly Bean on; older releases offer only getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }

        notificationManager.notify(77, notification);
    }

    /**
     * Reposts under the same id, which replaces the shown notification. For example, progress 45
     * sets the bar to 45 of 100 and makes the text end in 45%.
     */
    private void updateProgress(int progress) {
        builder.setProgress(100, progress, false);
        builder.setContentText("下载进度:" + progress + "%");

        notification = builder.build();
        notificationManager.notify(77, notification);
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //版本在7.0以上是不能直接通过uri访问的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags replaces rather than adds, so this branch carries only the read grant and
            // the other branch only FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match a provider declared for the app, or getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(aboutViewIF.getContext(), "com.kdlc.lczx.fileProvider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        aboutViewIF.getContext().startActivity(intent);
        notificationManager.cancel(77);
    }

}
