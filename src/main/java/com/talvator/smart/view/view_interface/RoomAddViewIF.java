/*
 * Declares an add-room screen that exposes the room name, an Integer picture and its GroupBean.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.GroupBean;

public interface RoomAddViewIF extends BaseViewIF {
    String getRoomName();

    void setRoomName(String roomName);

    Integer getPic();

    GroupBean getGroupBean();
}
