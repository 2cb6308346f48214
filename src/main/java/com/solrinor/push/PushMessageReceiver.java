package com.solrinor.push;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

public abstract class PushMessageReceiver extends MessageReceiver {

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        super.onMessage(context, cPushMessage);
        // The cast holds only if every delivered message is a PushMessage subclass; any other
        // CPushMessage throws ClassCastException here.
        PushMessage message = (PushMessage) cPushMessage;
        handleMessage(context, message);
    }

    public abstract void handleMessage(Context context, PushMessage message);
}
