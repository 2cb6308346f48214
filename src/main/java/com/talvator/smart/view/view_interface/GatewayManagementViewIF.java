/*
 * Receives a list of User.HomeInfo.Bind entries to refresh the gateway list.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.user.bean.bean.User;

import java.util.List;

public interface GatewayManagementViewIF extends BaseViewIF {
    void updateGatewayList(List<User.HomeInfo.Bind> bindList);
}
