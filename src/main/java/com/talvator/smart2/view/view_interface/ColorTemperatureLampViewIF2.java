/*
 * Contract for a color-temperature lamp screen, using BaseViewIF from the older smart package. The
 * view supplies the DeviceBean2 and the current color temperature and brightness values to send.
 * The presenter answers with power, online state, rename results, NoticeBean pushes for color
 * temperature and brightness, and query results.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.view.view_interface.BaseViewIF;
import com.talvator.smart.device.bean.CCTLampStatusBean;
import com.talvator.smart.device.bean.CurtainMotorDevBean;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.NoticeBean;

import java.util.List;

public interface ColorTemperatureLampViewIF2 extends BaseViewIF {

    DeviceBean2 getDeviceBean();

    void showLightStatus(int power);

    int colorTemperatureValue();

    int brightnessValue();

    void updateDeviceName(String name);

    void onLampColorTemperature(NoticeBean noticeBean);

    void onLampBrightness(NoticeBean noticeBean);

    /**
     * Brightness results arrive as a list of CurtainMotorDevBean, while color temperature results
     * use CCTLampStatusBean, so the two handlers parse different types.
     */
    void getBrightnessSuccess(List<CurtainMotorDevBean> list);

    void getLightStatusSuccess(DeviceBean2 deviceBean2);

    void getonColorTemperatureSuccess(List<CCTLampStatusBean> list);

    void showOnlineStatus(int online);
}
