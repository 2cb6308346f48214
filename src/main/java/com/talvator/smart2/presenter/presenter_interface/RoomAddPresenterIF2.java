/*
 * Declares calls that rename a group by Integer id with an icon key, and add or update a list of
 * GroupBean2.
 */
package com.talvator.smart2.presenter.presenter_interface;

import com.talvator.smart2.device.bean.GroupBean2;

import java.util.List;

public interface RoomAddPresenterIF2 {
    void updateGroupName(Integer id, String name, String iconKey);

    void addOrUpdateGroups(List<GroupBean2> list);
}
