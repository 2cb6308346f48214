package com.talvator.smart.utils;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The app's local notifications (device alarms and messages). The screens only hold a reference
 * of this type; nothing posts through it yet.
 */
public class NotificationUtils extends ContextWrapper {

    public NotificationUtils(Context context) {
        super(context);
    }
}
