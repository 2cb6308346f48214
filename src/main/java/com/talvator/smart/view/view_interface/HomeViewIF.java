/*
 * Home screen contract. It receives room icons, groups, device lists and a default gateway status.
 * It is told to initialize, refresh fragments, icons and scenes, end a refresh, show dialogs or
 * the family list, and enable rooms or ViewPager swiping.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.user.bean.bean.GroupPicBean;

import java.util.List;

public interface HomeViewIF extends BaseViewIF {
    /**
     * 初始化首页
     */
    void initHome();

    /**
     * 更新房间图片
     *
     * @param list
     */
    void setRoomIcons(List<GroupPicBean> list);

    /**
     * 设置分组
     *
     * @param groupBeans
     */
    void setGroups(List<GroupBean> groupBeans);

    /**
     * 显示首页普通对话框
     *
     * @param message
     */
    void showCommonHintDialog(int message);

    void updateFragment();

    void updateIcons();

    void updateScenes();

    void showAllScene();

    void updateData(List<DeviceBean> deviceList);

    /**
     * Unlike updateData, this takes no device list, so the implementer must use data it already
     * holds.
     */
    void updateDataForLocal();

    void finishRefresh();

    void showFamilyList();

    void updateGatewayStatus(int defaultGatewayStatus);

    /**
     * 设置房间是否可用
     *
     * @param accessRoom
     */
    void setIsAccessRoom(boolean accessRoom);

    /**
     * 设置滑动状态
     * @param isEnabled
     */
    void setViewPagerIsSlide(boolean isEnabled);
}
