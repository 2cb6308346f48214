/*
 * Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no registry serves:
 * the receiver an app declares in its manifest and subclasses to get push messages. The stand-in
 * push service sends it each message as a broadcast with the message in it; onReceive hands it to
 * onMessage.
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

public class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE_RECEIVED = "com.alibaba.push2.action.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "com.alibaba.push2.extra.MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only messages go on here; the SDK's receiver also reports notifications.
        if (intent == null || !ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) return;
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message instanceof CPushMessage) {
            onMessage(context, (CPushMessage) message);
        }
    }

    /** A message has come; subclasses handle it. */
    protected void onMessage(Context context, CPushMessage cPushMessage) {
    }
}
