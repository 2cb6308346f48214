/*
 * Reloads one infrared parent device by its child gateway id and device uid, then gives the fresh
 * DeviceBean2 to the view, which reads the child device list from it. A wait dialog covers the
 * request and is dismissed on both outcomes.
 */
package com.talvator.smart2.presenter;

import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.callback.OnDeviceCallback;
import com.talvator.smart2.presenter.presenter_interface.InfraredChildDeviceListPresenterIF2;
import com.talvator.smart2.view.view_interface.DeviceInfraredTreasureViewIF2;
import com.kdlc.lczx.R;

public class InfraredChildDeviceListPresenter2 implements InfraredChildDeviceListPresenterIF2 {

    private static final String TAG = "InfraredChildDeviceListPresenter2";
    private DeviceInfraredTreasureViewIF2 deviceInfraredTreasureViewIF;

    public InfraredChildDeviceListPresenter2(DeviceInfraredTreasureViewIF2 deviceInfraredTreasureViewIF2) {
        deviceInfraredTreasureViewIF = deviceInfraredTreasureViewIF2;
    }

    @Override
    public void getChildDeviceList(DeviceBean2 deviceBean) {
        deviceInfraredTreasureViewIF.showAwaitDialog(R.string.requesting);
        // Only the gateway id and uid pick the device; the bean's index is not sent.
        TalvaTorSdk.getDeviceInstance2().getDevice(deviceBean.getChildGatewayId(), deviceBean.getDeviceUid(), new OnDeviceCallback() {
            @Override
            public void onSuccess(DeviceBean2 deviceBean2) {
                deviceInfraredTreasureViewIF.dismissImmediatelyAwaitDialog();
                // The view gets the newly fetched bean, not the one passed in.
                deviceInfraredTreasureViewIF.getInfrareListSuccess(deviceBean2);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {

                deviceInfraredTreasureViewIF.dismissImmediatelyAwaitDialog();
                // The raw SDK error message is shown as is.
                deviceInfraredTreasureViewIF.showToast(errorMessage);
            }

        });
    }
}
