package com.talvator.smart.massage_event;

/**
 * 创建/修改网关事件
 */

public class UpdateGatewayEvent {

}
