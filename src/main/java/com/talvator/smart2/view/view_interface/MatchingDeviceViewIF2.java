package com.talvator.smart2.view.view_interface;

import com.talvator.smart.device.bean.BrandBeanResponse;
import com.talvator.smart.view.view_interface.BaseViewIF;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.InfraredChildDevice;

import java.util.List;

/**
 * Device matching contract for the second gateway model. The match command goes to the repeater
 * returned by getDeviceBean; its infrared child devices come back through getInfraredDevice.
 */
public interface MatchingDeviceViewIF2 extends BaseViewIF {
    DeviceBean2 getDeviceBean();

    void getBrandListSuccess(List<BrandBeanResponse> brandList);

    /**
     * Receives the repeater's current infrared children. The activity checks the entered name
     * against them before saving.
     */
    void getInfraredDevice(List<InfraredChildDevice> childDevices);

    /**
     * The code library path of the device type being matched (air, TV or stb).
     */
    String type();
}
