/*
 * Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no registry serves:
 * the activity that a notification of the vendor channels opens. It reads the notice's title and
 * summary from the intent (the other string extras are its extra map) and hands them to
 * onSysNoticeOpened.
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey(EXTRA_TITLE) && !extras.containsKey(EXTRA_SUMMARY)) return;
        Map<String, String> extMap = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (!EXTRA_TITLE.equals(key) && !EXTRA_SUMMARY.equals(key) && value instanceof String) {
                extMap.put(key, (String) value);
            }
        }
        onSysNoticeOpened(extras.getString(EXTRA_TITLE), extras.getString(EXTRA_SUMMARY), extMap);
    }

    /** A notice of a vendor channel was opened. */
    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
