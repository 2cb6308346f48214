/*
 * Opens from a push notice: it shows the splash layout, starts MainActivity, then finishes itself.
 * onSysNoticeOpened only logs the notice title, summary and extras.
 */
package com.talvator.smart2.receiver;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.talvator.smart.utils.NotificationUtils;
import com.talvator.smart.view.activity.MainActivity;
import com.kdlc.lczx.R;

import java.util.Map;

/**
 * 辅助通道的推送
 */
public class PopupPushActivity extends AndroidPopupActivity {

    private static final String TAG = "PopupPushActivity";
    /**
     * Bound by ButterKnife.bind in onCreate, so it stays null until that call runs.
     */
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    NotificationUtils notificationUtils;

    @Override
    protected void onCreate(Bundle savedInstancetate) {
        super.onCreate(savedInstancetate);
        // The content view must be set before ButterKnife.bind, otherwise the R.id.iv_bg lookup
        // has no view to find.
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        Log.e(TAG, "onCreate: 辅助通道的推送");
        // Hands control to MainActivity straight away and does not read any extras from the
        // launching intent.
        startActivity(new Intent(PopupPushActivity.this, MainActivity.class));
        // Finishing removes this relay activity from the back stack, so pressing back from
        // MainActivity does not return to it.
        finish();
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        Log.e(TAG, "OnMiPushSysNoticeOpened, title: " + title + ", content: " + summary + ", extMap: " + extraMap);
    }


}
