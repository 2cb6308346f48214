/*
 * Drives a fresh-air panel screen. It sends switch and fan-speed commands through the device SDK
 * using values from the view, and reads the speed back. After a successful speed change it
 * re-queries the speed right away, so the display follows the device's reply rather than the sent
 * value. Once rigisterFreshAirRecord registers it, speed, online, switch and name notices reach
 * the view only when their uuid matches the view's device.
 */
package com.talvator.smart2.presenter;

import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.SwitchSpeedBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnFreshAirPanelSwitchListener;
import com.talvator.smart.device.callback.OnSwitchSpeedCallback;
import com.talvator.smart.presenter.presenter_interface.FreshAirPanelPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.FreshAirPanelViewIF;

import java.util.List;

public class FreshAirPanelPresenter implements FreshAirPanelPresenterIF ,OnFreshAirPanelSwitchListener {

    private static final String TAG = "FreshAirPanelPresenter";
    private FreshAirPanelViewIF freshAirPanelViewIF;

    public FreshAirPanelPresenter(FreshAirPanelViewIF freshAirPanelViewIF1) {

        freshAirPanelViewIF = freshAirPanelViewIF1;
    }

    @Override
    public void controlSwitchStatus() {

        // Switch success is ignored and only errors go to the view, so a new switch state reaches
        // it only through onSwitchStatusChanged.
        TalvaTorSdk.getDeviceInstance().setDeviceSwitchStatus(freshAirPanelViewIF.getDeviceInfo(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {

            }

            @Override
            public void onError(String code, String error) {
                freshAirPanelViewIF.onFailure(code, error);
            }
        });
    }

    @Override
    public void setSpeed() {
        TalvaTorSdk.getDeviceInstance().setSwitchSpeed(freshAirPanelViewIF.uuid(), freshAirPanelViewIF.speedValue(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                // Calls the enclosing presenter explicitly and starts a second SDK round trip;
                // that reply, not the sent speed, updates the view.
                FreshAirPanelPresenter.this.getWindSpeed();

            }

            @Override
            public void onError(String code, String error) {
                freshAirPanelViewIF.onFailure(code, error);
            }
        });
    }

    @Override
    public void getWindSpeed() {

        TalvaTorSdk.getDeviceInstance().getSwitchSpeed(freshAirPanelViewIF.uuid(), new OnSwitchSpeedCallback() {
            @Override
            public void onSuccess(List<SwitchSpeedBean> switchSpeedBeen)
            {
                // A null list becomes failure "-1" with an empty message, while an empty list is
                // still passed to getSpeedSuccess.
                if (switchSpeedBeen != null)
                {
                    freshAirPanelViewIF.getSpeedSuccess(switchSpeedBeen);
                }
                else
                {
                    freshAirPanelViewIF.onFailure("-1", "");
                }
            }

            @Override
            public void onError(String code, String error) {
                freshAirPanelViewIF.onFailure(code, error);
            }

        });

    }

    @Override
    public void rigisterFreshAirRecord() {
        // Registers the presenter itself; pair with unRigisterFreshAirRecord so the SDK stops
        // forwarding notices to this view.
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    @Override
    public void unRigisterFreshAirRecord() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }


    @Override
    public void OnSpeed(NoticeBean noticeBean, int speed)
    {
        // Notices for all devices arrive here, and the whole NoticeBean is forwarded together with
        // the speed.
        if (freshAirPanelViewIF.uuid().equals(noticeBean.getUuid()))
        {
            freshAirPanelViewIF.OnSpeed(noticeBean,speed);
        }
    }

    @Override
    public void onOnlineStatus(NoticeBean noticeBean, int onlineStatus) {
        if (freshAirPanelViewIF.uuid().equals(noticeBean.getUuid())) {
            freshAirPanelViewIF.onOnlineStatus(noticeBean, onlineStatus);
        }

    }

    @Override
    public void onSwitchStatusChanged(NoticeBean noticeBean, int switchStatus) {
        if (freshAirPanelViewIF.uuid().equals(noticeBean.getUuid())) {
            freshAirPanelViewIF.onSwitchStatusChanged(noticeBean, switchStatus);
        }
    }

    @Override
    public void onDevInfoUpdateName(String uuid, String name) {
        // Name updates carry a plain uuid string, which is compared directly with the view's uuid.
        if (freshAirPanelViewIF.uuid().equals(uuid)) {
            freshAirPanelViewIF.onDevInfoUpdateName(uuid, name);
        }
    }
}
