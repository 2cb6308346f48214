/*
 * Declares a paged monitor screen. It exposes page, size and its Activity, takes DeviceListBean
 * entries or a raw video-list String, and can dismiss load-more.
 */
package com.talvator.smart.view.view_interface;

import android.app.Activity;

import com.talvator.smart.view.activity.monitor.bean.MonitorNewDeviceBean;

import java.util.List;

public interface MonitorViewIF extends BaseViewIF {
    void monitorList(List<MonitorNewDeviceBean.DeviceListBean> deviceListBeanList);

    void monitorVideoList(String result);

    int page();

    int size();

    void dismissLoadMore();

    void setAdapter();

    Activity mActivity();
}
