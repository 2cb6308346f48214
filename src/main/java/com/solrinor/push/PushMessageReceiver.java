/*
 * Lets subclasses handle each push message: the platform's own onMessage runs first, and then the
 * same context and message are passed to handleMessage.
 */
package com.solrinor.push;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

public abstract class PushMessageReceiver extends MessageReceiver {

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        super.onMessage(context, cPushMessage);
        handleMessage(context, cPushMessage);
    }

    public abstract void handleMessage(Context context, CPushMessage message);
}
