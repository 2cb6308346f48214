/*
 * Runs the in-app update flow. getAppInfo asks the SDK for the latest release and compares its
 * version code with the installed one, then either offers the update or reports that the app is
 * current. downloadApp fetches the release stored in MyApplication.appInfoBean, so it depends on
 * an earlier successful getAppInfo. It shows progress in notification 77 and then opens the system
 * installer. MyApplication.isDownloading is raised when a download starts and cleared on success
 * or error, and getAppInfo refuses to run while it is set.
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
import com.talvator.smart.presenter.presenter_interface.AboutPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.AppUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.view_interface.AboutViewIF;
import com.kdlc.lczx.R;

import java.io.File;

public class AboutPresenter implements AboutPresenterIF {
    private static final String TAG = "AboutPresenter";
    AppInfoBean mAppInfoBean;
    AboutViewIF aboutViewIF;

    public AboutPresenter(AboutViewIF aboutViewIF) {
        this.aboutViewIF = aboutViewIF;
    }

    @Override
    public void getAppInfo(String fbAppKey) {
        // Blocks a new check while a download is running, so the shared appInfoBean is not
        // replaced mid-download.
        if (MyApplication.isDownloading) {
            aboutViewIF.showToast(R.string.app_update_hint);
            return;
        }
        aboutViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getAppInstance().getAppInfo(fbAppKey, new OnAppInfoCallback() {
            @Override
            public void onSuccess(AppInfoBean appInfoBean) {
                // Stored globally even when no newer version exists; downloadApp reads this copy,
                // not mAppInfoBean.
                MyApplication.appInfoBean = appInfoBean;
                Log.e(TAG, "getAppInfo...onSuccess: " + FbSPUtils.getInstance().getLatestVerCode());
                aboutViewIF.dismissImmediatelyAwaitDialog();
                // The comparison is strict: installed code 5 against server code 6 offers "v" plus
                // the version name, while 6 against 6 reports the latest version.
                if (AppUtils.getVersionCode(aboutViewIF.getContext()) < appInfoBean.getVerCode()) {
                    mAppInfoBean = appInfoBean;
                    aboutViewIF.showAppInfoDialog("v" + appInfoBean.getVerName(), appInfoBean.getDescription());
                } else {
                    aboutViewIF.showToast(R.string.str_about_now_latest_version);
                }
            }

            @Override
            public void onError(String s, String s1) {
                Log.e(TAG, "getAppInfo...onError: " + s + "..." + s1);
                aboutViewIF.dismissImmediatelyAwaitDialog();
                // The second error argument is shown to the user as-is; the first is only logged.
                aboutViewIF.showToast(s1);
            }
        });
    }

    @Override
    public void downloadApp() {
        TalvaTorSdk.getAppInstance().downloadApp(AppUtils.SAVE_REAL_PATH, MyApplication.appInfoBean, new OnDownloadCallback() {
            @Override
            public void onStartDownload() {
                // The notification is set up here, so the later progress, success and error
                // callbacks assume notificationManager and builder already exist.
                MyApplication.isDownloading = true;
                initNotification();
            }

            @Override
            public void onDownloadSuccess(File file) {
                installApk(file);
                notificationManager.cancel(77);
                MyApplication.isDownloading = false;
            }

            @Override
            public void onDownloading(int i) {
                // Progress is drawn against a maximum of 100, so a value of 42 fills 42 percent of
                // the bar and the text shows 42%.
                updateProgress(i);
            }

            @Override
            public void onError(String s, String s1) {
                // Clearing the flag lets getAppInfo run again, so the user can retry after a
                // failed download.
                MyApplication.isDownloading = false;
                notificationManager.cancel(77);
                aboutViewIF.showToast(R.string.download_failed);
            }
        });
    }


    Notification.Builder builder;
    NotificationManager notificationManager;
    Notification notification;
    String id = "my_channel_01";
    String name = "我是渠道名字";

    @SuppressLint("WrongConstant")
    private void initNotification() {
        notificationManager = (NotificationManager) aboutViewIF.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Android O and later require a channel. setChannelId replaces the "77" passed to the
        // constructor, and creating an existing channel id again does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(aboutViewIF.getContext(), "77");
            builder.setChannelId(id);
            // 用户可以看到的通知渠道的名字.
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);
        } else {
            builder = new Notification.Builder(aboutViewIF.getContext());
        }
        // Progress starts at 0 of 100 and is determinate; setAutoCancel(false) keeps a tap from
        // dismissing the notification.
        builder
                .setContentTitle("正在更新...")//设置通知栏标题
                .setSmallIcon(R.mipmap.ic_launcher)//设置通知小图标
                .setLargeIcon(BitmapFactory.decodeResource(aboutViewIF.getContext().getResources(), R.mipmap.ic_launcher))//设置通知大图标
                .setDefaults(Notification.DEFAULT_LIGHTS)//设置通知的默认行为
                .setPriority(Notification.PRIORITY_MAX)//设置优先级
                .setAutoCancel(false)
                .setContentText("下载进度:" + 0 + "%")
                .setProgress(100, 0, false);//设置进度

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        // Because of the fixed id 77, updateProgress replaces this notification instead of
        // stacking new ones, and cancel(77) removes it.
        notificationManager.notify(77, notification);
    }

    private void updateProgress(int progress) {
        builder.setProgress(100, progress, false);//更新进度
        builder.setContentText("下载进度:" + progress + "%");
        notification = builder.build();
        notificationManager.notify(77, notification);
    }

    /**
     * 打开新版本
     */
    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //7.0以上需要
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //对安装程序临时授权读取该Uri所代表的文件
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // getUriForFile throws IllegalArgumentException unless the file lies under a path
            // configured for this authority, so the download directory must be covered there.
            Uri apkUri = FileProvider.getUriForFile(aboutViewIF.getContext(), "com.kdlc.lczx.fileProvider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Below Android N a plain file Uri is allowed; setFlags overwrites any earlier flags,
            // so each branch carries exactly one flag.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        aboutViewIF.getContext().startActivity(intent);
        notificationManager.cancel(77);
    }


}
