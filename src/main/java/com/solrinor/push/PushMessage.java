package com.solrinor.push;

import com.alibaba.sdk.android.push.notification.CPushMessage;

/**
 * 继承CPushMessage 预留扩展
 */
public abstract class PushMessage extends CPushMessage {
}
