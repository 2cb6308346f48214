/*
 * Declares a device-matching screen. Getters supply the uuid, binding id and password, type and an
 * IRepeaterDeviceBean. Callbacks take brand lists, infrared repeater info and match results.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.BrandBeanResponse;
import com.talvator.smart.device.bean.IRepeaterDeviceBean;
import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;

import java.util.List;

public interface MatchingDeviceViewIF extends ViewIF{
    void getBrandListSuccess(List<BrandBeanResponse> brandList);
    void startMatch();
    void stopMatch();
    /**
     * The result arrives as two raw ints next to the device uuid.
     */
    void onMatchingResult(String uuid, int flag, int status);
    String uuid();
    String bingId();
    String bindPassword();
    String type();
    IRepeaterDeviceBean matchParam();
    List<InfraredRepeaterInfoBean> repeaterInfoList();
    void getInfraredDevice(List<InfraredRepeaterInfoBean> data);
    void showInputDialog(String provider_name);

}
