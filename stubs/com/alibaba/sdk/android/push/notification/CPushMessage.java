/*
 * Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no registry serves:
 * a push message. It is Serializable so it can travel to the app's receivers in a broadcast,
 * subclass and all; the app reads none of its members.
 */
package com.alibaba.sdk.android.push.notification;

import java.io.Serializable;

public class CPushMessage implements Serializable {

    /**
     * Empty here; the SDK's message carries a title and content.
     */
    private static final long serialVersionUID = 1L;
}
