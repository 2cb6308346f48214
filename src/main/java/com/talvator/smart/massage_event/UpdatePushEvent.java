package com.talvator.smart.massage_event;

/**
 * 推送事件
 */

public class UpdatePushEvent {

}
