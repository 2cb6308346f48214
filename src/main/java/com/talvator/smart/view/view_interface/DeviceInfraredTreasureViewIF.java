/*
 * Infrared repeater screen contract: supplies UUID, binding id and password, and receives the
 * infrared device list, an adapter refresh and a version string with its URL.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;

import java.util.List;

public interface DeviceInfraredTreasureViewIF extends BaseViewIF {

    String UUID();

    String bingId();

    String password();

    void getInfrareListSuccess(List<InfraredRepeaterInfoBean> infraredRepeaterInfoBeen);

    void setAdapter();

    void getVersionSuccess(String info,String url);
}
