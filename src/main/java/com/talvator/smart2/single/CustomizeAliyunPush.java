/*
 * Applies the user's saved notification sound and vibration choices to push notifications. The
 * static customizeAliyunPush reads both choices from FbSPUtils. On Android O and later it
 * registers a high-importance notification channel set up to match them. On older versions it
 * builds a BasicCustomPushNotification whose remind type encodes the same choice and registers it
 * with the push SDK's CustomNotificationBuilder. The O path reads
 * MyApplication.applicationContext, so that must be set before the call.
 */
package com.talvator.smart2.single;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.utils.FbSPUtils;
import com.kdlc.lczx.R;

/**
 * @desc 单利模式-自定义阿里云推送通知
 */

public class CustomizeAliyunPush {
    private static CustomizeAliyunPush instance = null;

    private final static String TAG = "CustomizeAliyunPush";

    /**
     * Id and display name handed to NotificationChannel on Android O and later; the id is how the
     * system identifies this channel.
     */
    private final static String CHANNEL_ID = "1";
    private final static String CHANNEL_NAME = "com.talvator.smart_pushName";

    private CustomizeAliyunPush() {
    }

    public static CustomizeAliyunPush getInstance() {
        if (instance == null) {
            synchronized (CustomizeAliyunPush.class) {
                if (instance == null) {
                    instance = new CustomizeAliyunPush();
                }
            }
        }
        return instance;
    }

    /**
     * 自定义Push通知声音，震动效果
     */
    public static void customizeAliyunPush(){
        // Both flags are read once per call, so a later change to the stored preferences has an
        // effect only when this method runs again.
        boolean notificationVoiceState = FbSPUtils.getInstance().getNotificationVoiceState();
        boolean notificationShakeState = FbSPUtils.getInstance().getNotificationShakeState();

        // Android O及以上通过通知渠道设置提醒方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationManager mNotificationManager =
                    (NotificationManager) MyApplication.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("notification description");    //配置通知渠道的描述
            mChannel.enableLights(true);                            //设置通知出现时的闪光（如果 android 设备支持的话）
            mChannel.setLightColor(Color.GREEN);                    //设置通知出现时的闪灯颜色

            // When the sound flag is false the sound is cleared here, so the channel does not keep
            // its default sound behaviour for IMPORTANCE_HIGH.
            if (notificationVoiceState && notificationShakeState){
                mChannel.enableVibration(true);                     // 开启振动
                // Android vibration patterns start with a delay and then alternate on and off
                // durations in milliseconds: wait 100, buzz 200, pause 300 and so on, 2800 ms in
                // total.
                mChannel.setVibrationPattern(new long[]{100,200,300,400,500,400,300,200,400});  //设置通知出现时的震动（如果 android 设备支持的话）
                // Re-applies the channel's current sound and audio attributes, which on a newly
                // built channel are its defaults, so sound stays on.
                mChannel.setSound(mChannel.getSound(), mChannel.getAudioAttributes());
            }else if (notificationVoiceState) {
                mChannel.setSound(mChannel.getSound(), mChannel.getAudioAttributes());
            }else if (notificationShakeState){
                mChannel.setSound(null, null);
                mChannel.enableVibration(true);                     // 开启振动
                mChannel.setVibrationPattern(new long[]{100,200,300,400,500,400,300,200,400});  //设置通知出现时的震动（如果 android 设备支持的话）
            }else {
                mChannel.setSound(null, null);
            }

            // The settings above reach the system only through this registration call.
            mNotificationManager.createNotificationChannel(mChannel);
        }else {
            // 自定义CustomNotification
            BasicCustomPushNotification mNotification = new BasicCustomPushNotification();
            // 设置通知到达时的提醒方式
            mNotification.setRemindType(2);
            // 设置状态栏的通知图标
            mNotification.setStatusBarDrawable(R.mipmap.ic_launcher);
            // 应用处于前台时通知到达是否提醒（默认false）
            mNotification.setBuildWhenAppInForeground(true);

            // The remind types follow the trailing comments: both flags true gives 3, sound only
            // gives 2, vibration only gives 1, and neither gives 0. For example, sound off with
            // vibration on selects 1.
            if (notificationVoiceState && notificationShakeState){          //震动，提示音
                mNotification.setRemindType(3);
            }else if (notificationVoiceState) {                             //提示音
                mNotification.setRemindType(2);
            }else if (notificationShakeState) {                             //震动
                mNotification.setRemindType(1);
            }else {                                                         //无声音无震动
                mNotification.setRemindType(0);
            }

            mNotification.setServerOptionFirst(false);                      //是否接受服务端通知相关属性的设置

            // The configuration is registered under id 1, and the SDK's boolean result is only
            // logged.
            boolean customNotification = CustomNotificationBuilder.getInstance().setCustomNotification(1, mNotification);
            Log.e(TAG, "customizeAliyunPush: "+customNotification );
        }

    }
}
