package com.talvator.smart2.view.view_interface;

import com.talvator.smart.view.view_interface.BaseViewIF;
import com.talvator.smart2.device.bean.GroupBean2;

/**
 * Room add contract for the second gateway model.
 */
public interface RoomAddViewIF2 extends BaseViewIF {
    /**
     * The room name travels as a plain String in both directions.
     */
    String getRoomName();

    void setRoomName(String roomName);

    GroupBean2 getGroupBean();
}
