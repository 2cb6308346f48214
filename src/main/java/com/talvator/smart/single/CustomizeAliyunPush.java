/*
 * Builds the app's push notification style from two saved preferences, one for sound and one for
 * vibration. On Android 8.0 and later, the static customizeAliyunPush call creates a
 * high-importance notification channel with a green light. It then turns that channel's sound and
 * vibration on or off to match the two flags. On older versions, it fills a
 * BasicCustomPushNotification instead, picking a remind type from the same flags, and registers it
 * with the push SDK's CustomNotificationBuilder under id 1. The singleton accessor is separate
 * from the static method, which needs no instance.
 */
package com.talvator.smart.single;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;
import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.utils.FbSPUtils;

/**
 * 自定义通知栏样式
 */

public class CustomizeAliyunPush {

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static CustomizeAliyunPush instance;
    //android 8.0上使用
    private static final String CHANNEL_ID = "1";
    /**
     * Together with CHANNEL_ID, this is the identifier and user-visible name of the channel passed
     * to createNotificationChannel.
     */
    private static final String CHANNEL_NAME = "com.talvator.smart_pushName";

    private static final String TAG = "CustomizeAliyunPush";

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
     * 自定义通知栏样式
     */
    public static void customizeAliyunPush() {

        //系统通知声音和震动的状态
        boolean notificationVoiceState = FbSPUtils.getInstance().getNotificationVoiceState();
        // Both flags are read once per call, so the notification settings only reflect the
        // preferences as they were when this method last ran.
        boolean notificationShakeState = FbSPUtils.getInstance().getNotificationShakeState();

        // Notification channels exist only from API 26. Below that, the push SDK's own
        // notification object carries the sound and vibration choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//android 8.0以上
            NotificationManager mNotificationManager =
                    (NotificationManager) MyApplication.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // 通道重要程度
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // IMPORTANCE_HIGH is the system's importance level for notifications that make noise
            // and may appear as heads-up.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            mChannel.setDescription("notification description");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            // Both on gives vibration plus the channel's default sound. Only one on keeps just
            // that one. Both off leaves the channel without sound or vibration.
            if (notificationVoiceState && notificationShakeState) {
                mChannel.enableVibration(true);
                // In Android's vibration pattern format, entries alternate wait and vibrate times
                // in milliseconds. Here that is a 100 ms wait, 200 ms of vibration, a 300 ms
                // pause, and so on through the nine values.
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                // This passes back the channel's own current sound and audio attributes, so the
                // default sound stays in place.
                mChannel.setSound(mChannel.getSound(),mChannel.getAudioAttributes());
            }else if (notificationVoiceState){
                mChannel.setSound(mChannel.getSound(),mChannel.getAudioAttributes());
            }else if (notificationShakeState){
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                // Passing null for both the sound and the attributes gives a silent channel,
                // leaving vibration as the only alert.
                mChannel.setSound(null, null);
            }else {
                mChannel.setSound(null, null);
            }
            // The channel is registered with the system only after all of its light, sound and
            // vibration settings are made.
            mNotificationManager.createNotificationChannel(mChannel);

        } else {//android 8.0以下
            // This object describes the notification style for devices below API 26. It has no
            // effect until it is registered with the builder below.
            BasicCustomPushNotification notification = new BasicCustomPushNotification();

            //通知栏提示样式
            notification.setRemindType(2);
            //通知消息的图标
            notification.setStatusBarDrawable(R.mipmap.ic_launcher);
            notification.setBuildWhenAppInForeground(true);

            // The remind type chosen here is the value the notification carries when it is
            // registered. For example, sound on and vibration off gives type 2.
            if (notificationVoiceState && notificationShakeState) {
                //声音和震动
                notification.setRemindType(3);
            }else if (notificationVoiceState){
                //仅声音
                notification.setRemindType(2);
            }else if (notificationShakeState){
                //仅震动
                notification.setRemindType(1);
            }else {
                //既无声音也无震动
                notification.setRemindType(0);
            }
            notification.setServerOptionFirst(false);
            // Registers the style under id 1 and returns whether the SDK accepted it. That result
            // is only written to the log.
            boolean result = CustomNotificationBuilder.getInstance().setCustomNotification(1, notification);
            // The result is logged at error level whether registration succeeded or not.
            Log.e(TAG, "customizeAliyunPush: "+ result);
        }
    }
}
