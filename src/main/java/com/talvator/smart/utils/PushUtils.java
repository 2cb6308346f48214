/*
 * Binds this phone's push tag to the gateway of the current home, so that its pushes reach the
 * phone. Both public entry points share one routine that differs only in the tag prefix. The last
 * tag bound successfully is stored in the "push_tag" preferences, and the routine compares against
 * it to unbind a previous home's tag.
 */
package com.talvator.smart.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;

/**
 * Subscribes this phone to the pushes (alarms, messages) of the current home's gateway: the
 * cloud pushes a gateway's messages to the tag of its bind id, or "gm_" + bind id for the second
 * gateway model. The tag bound before is dropped when the home changes.
 */
public class PushUtils {

    private static final String TAG = "PushUtils";

    private static final String SP_NAME = "push_tag";
    private static final String KEY_TAG = "tag";

    /**
     * Tag is the bare bind id, with no prefix.
     */
    public static void setPushTag() {
        bindGatewayTag("");
    }

    /**
     * Tag is "gm_" followed by the bind id.
     */
    public static void setPushTagGM() {
        bindGatewayTag("gm_");
    }

    private static void bindGatewayTag(String prefix) {
        User.HomeInfo homeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();
        // With no home or no bound gateway, nothing is unbound or bound and the stored tag stays
        // as it was.
        if (homeInfo == null || homeInfo.getBind() == null || homeInfo.getBind().size() <= 0) {
            LogUtils.e(TAG, "bindGatewayTag: no gateway in the current home");
            return;
        }
        // Only the first entry of the bind list is used, even when the home has several.
        final String tag = prefix + homeInfo.getBind().get(0).getBindid();
        final SharedPreferences sp = TalvaTorSdk.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String oldTag = sp.getString(KEY_TAG, null);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The old tag is unbound only when it differs from the new one, so a repeated call for the
        // same home just binds again. A failed unbind is only logged, and the new tag is still
        // bound.
        if (oldTag != null && !oldTag.equals(tag)) {
            pushService.unbindTag(CloudPushService.DEVICE_TARGET, new String[]{oldTag}, null, new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    LogUtils.e(TAG, "unbindTag success: " + response);
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    LogUtils.e(TAG, "unbindTag failed: " + errorCode + "..." + errorMessage);
                }
            });
        }
        pushService.bindTag(CloudPushService.DEVICE_TARGET, new String[]{tag}, null, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.e(TAG, "bindTag success: " + tag);
                // The tag is stored only here, so after a failed bind the previous tag stays
                // stored and is compared again on the next call.
                sp.edit().putString(KEY_TAG, tag).apply();
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.e(TAG, "bindTag failed: " + errorCode + "..." + errorMessage);
            }
        });
    }
}
