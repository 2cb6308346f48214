package com.talvator.smart.massage_event;

/**
 * 网关初始化属性成功后的发送通知
 **/
public class GatewayInitDataSuccessEvent {
}
