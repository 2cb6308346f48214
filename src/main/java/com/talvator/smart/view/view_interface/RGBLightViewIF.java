/*
 * Declares a colour lamp screen contract. Getters supply the uuid, brightness, saturation, colour,
 * option, start colour, time and a DeviceInfo status. Callbacks take lamp reports as a NoticeBean
 * plus an int, online and light status ints, and saved colours. Delete and change dialogs are
 * keyed by list position.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.ColorAmbianceLampStatusBean;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.NoticeBean;

import java.util.List;

public interface RGBLightViewIF extends ViewIF {
    void showLightStatus(int type);

    void showOnlineStatus(int type);

    void updateDeviceName(String lightName);

    void setLightStatus(int status,int colorValue);

    void onLampBrightness(NoticeBean noticeBean, int value);

    void showDeleteColorDialog(int pos);

    void showChangeColorDialog(int pos);

    Integer option();

    Integer startColor();

    Integer time();

    String uuid();

    int brightnessValue();

    int saturationValue();

    void onLampSaturability(NoticeBean noticeBean, int value);

    DeviceInfo deviceInfoStatus();

    int colorValue();

    void onLampColor(NoticeBean noticeBean, int value);

    void getLightColorSuccess(List<ColorAmbianceLampStatusBean> list);
}
