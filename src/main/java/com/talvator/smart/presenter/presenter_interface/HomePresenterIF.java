/*
 * Declares home data requests: the device list, room icons, group icon updates from a list of
 * GroupPicBean, gateway info and the home list, plus starting a scene and naming an air
 * conditioner.
 */
package com.talvator.smart.presenter.presenter_interface;

import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.user.bean.bean.GroupPicBean;

import java.util.List;

public interface HomePresenterIF {
    /*************** 定义当前页面相关的MVPPresenter接口 ********/
    /**
     * 请求群组列表
     */
    void getDeviceList();

    /**
     * 更新群组的图标
     *
     * @param groupPicBeanList
     */
    void updateGroupIcons(List<GroupPicBean> groupPicBeanList);

    /**
     * 获取房间图标
     */
    void getRoomsIcons();

    /**
     * 获取网关信息
     */
    void getGatewayInfo();

    /**
     * 获取家庭集合信息
     */
    void getHomeInfoList();

    /**
     * The scene id is a boxed Integer, and the gateway is given as a string id.
     */
    void startScene(Integer sceneId, String gateWayId);

    /**
     * Receives both a devId string and the DeviceBean to work on.
     */
    void getAirConditionName(String devId, DeviceBean deviceBean);
}
