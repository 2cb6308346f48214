package com.talvator.smart2.view.view_interface;

import com.talvator.smart.view.view_interface.BaseViewIF;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.NoticeBean;

/**
 * RGB light contract for the second gateway model. Getters supply the values to send, and the
 * on* callbacks report device changes with their NoticeBean.
 */
public interface RGBLightViewIF2 extends BaseViewIF {
    DeviceBean2 getDeviceBean();

    /**
     * Power and online state arrive as int rather than boolean, so implementations map the values
     * themselves.
     */
    void showLightStatus(int powerState);

    void showOnlineStatus(int onLine);

    void updateDeviceName(String deviceName);

    void setLightStatus(int colorValue, int saturationValue);

    void onLampBrightness(NoticeBean noticeBean);

    void onLampSaturability(NoticeBean noticeBean);

    void onLampColor(NoticeBean noticeBean);

    void showDeleteColorDialog(int index);

    void showChangeColorDialog(int index);

    /**
     * option, startColor and time return boxed Integer, so they may return null.
     */
    Integer option();

    Integer startColor();

    Integer time();

    /**
     * These three return primitive int, so unlike option, startColor and time they can never yield
     * null.
     */
    int brightnessValue();

    int saturationValue();

    int colorValue();

    /**
     * Receives the device read back from the gateway, which carries the light's colour state.
     */
    void getLightColorSuccess(DeviceBean2 deviceBean);
}
