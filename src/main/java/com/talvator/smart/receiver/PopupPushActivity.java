/*
 * Shows the splash layout, binds its views, logs the arrival, then starts MainActivity and closes
 * itself, so an opened notice always lands on the main screen whatever it carried.
 */
package com.talvator.smart.receiver;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.talvator.smart.R;
import com.talvator.smart.utils.NotificationUtils;
import com.talvator.smart.view.activity.MainActivity;

import java.util.Map;

/**
 * 点击辅助通道弹窗的通知后进入此类，直接跳转到主界面。
 */
public class PopupPushActivity extends AndroidPopupActivity {
    private static final String TAG = "PopupPushActivity";

    @BindView(R.id.iv_bg)
    ImageView ivBg;

    NotificationUtils notificationUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        Log.e(TAG, "onCreate: 辅助通道的推送");
        // Calling finish() right after startActivity removes this activity from the back stack, so
        // pressing back on the main screen does not return to this splash layout.
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    /**
     * Only logs the notice's title, content and extra map; the jump to the main screen happens in
     * onCreate, not here.
     */
    @Override
    protected void onSysNoticeOpened(String title, String content, Map<String, String> extMap) {
        Log.e(TAG, "OnMiPushSysNoticeOpened, title: " + title + ", content: " + content + ", extMap: " + extMap);
    }
}
