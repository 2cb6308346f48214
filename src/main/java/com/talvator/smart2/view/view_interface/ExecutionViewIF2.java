/*
 * Contract for choosing actions to run; it extends ViewIF from the older smart package. The view
 * builds fragments by a type string and receives device and group lists.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.view.view_interface.ViewIF;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart2.device.bean.DeviceBean2;

import java.util.List;

public interface ExecutionViewIF2 extends ViewIF {

    void initFragment(String type);

    void getAllDeviceSuccess(List<DeviceBean2> list);

    void getGroupSuccess(List<GroupBean> list);
}
