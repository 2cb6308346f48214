package com.talvator.smart.presenter.presenter_interface;

import com.talvator.smart.device.bean.GroupBean;

import java.util.List;

/**
 * Presenter contract for device settings: rename, group membership, delete and firmware upgrade.
 */
public interface DeviceSettingPresenterIF {

    /**
     * 请求服务器，更新设备
     */
    void updateDeviceName();

    /**
     * 添加分组成员
     *
     * @param userSelectedBeans
     */
    void addGroupMember(List<GroupBean> userSelectedBeans);

    /**
     * @param cancelGroupBeans 取消的群组信息
     * @param groupBeanList    该设备当前在的群组
     */
    void deleteGroupMember(List<GroupBean> cancelGroupBeans, List<GroupBean> groupBeanList);

    /**
     * 删除设备
     */
    void deleteDevice();

    /**
     * 查询设备是否可升级
     * 向服务器查询该设备是否有更新版本可升级，并显示result
     * <p>
     * 1，如果没有理会用户的点击操作
     * 2，如果有可用户操作，判断用户是否点击update
     * 3，如果点击update，就请求网关设备升级
     */
    void deviceUpdateVersion();
}
