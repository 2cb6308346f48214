/*
 * Wraps a list of MonitorNewDeviceBean.DeviceListBean items; the list is null until setList is
 * called, and it is shared with the caller rather than copied.
 */
package com.talvator.smart.bean;

import com.talvator.smart.view.activity.monitor.bean.MonitorNewDeviceBean;

import java.util.List;

public class MonitorSidBean {

    private List<MonitorNewDeviceBean.DeviceListBean> list;

    public void setList(List<MonitorNewDeviceBean.DeviceListBean> list) {

        this.list = list;
    }

    public List<MonitorNewDeviceBean.DeviceListBean> getList() {

        return list;
    }
}
