/*
 * Contract for infrared device settings: the view supplies uuid, name, prarmList and the
 * bingId/bingPassword pair.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;

import java.util.List;

public interface InfraredDeviceSettingViewIF extends ViewIF {
    String uuid(); //设备uuid

    /**
     * The index is passed together with the whole infrared list.
     */
    void getAllInfraredDevice(List<InfraredRepeaterInfoBean> infraredRepeaterInfoBeanlist, int index);

    String deviceName(); //设备名称

    void showInputDialog(String name);//显示编辑框

    List<InfraredRepeaterInfoBean> prarmList();

    String bingId();

    String bingPassword();
}
