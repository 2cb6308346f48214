/*
 * Controls a fresh-air panel. It sends switch and fan-speed commands taken from the view, reads
 * the speed list back, and, once registered as a device listener, forwards speed, online, switch
 * and name notices whose uuid matches the view's. A successful setSpeed is followed at once by
 * getWindSpeed, so the view shows the speeds the SDK reports rather than the value it asked for.
 * Every failure, including a null speed list, goes to onFailure.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.SwitchSpeedBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnFreshAirPanelSwitchListener;
import com.talvator.smart.device.callback.OnSwitchSpeedCallback;
import com.talvator.smart.presenter.presenter_interface.FreshAirPanelPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.FreshAirPanelViewIF;

import java.util.List;

/**
 * Description:新风模块面板控制
 */
public class FreshAirPanelPresenter implements FreshAirPanelPresenterIF, OnFreshAirPanelSwitchListener {

    private final static String TAG = "FreshAirPanelPresenter";

    private FreshAirPanelViewIF freshAirPanelViewIF;

    public FreshAirPanelPresenter(FreshAirPanelViewIF freshAirPanelViewIF) {
        this.freshAirPanelViewIF = freshAirPanelViewIF;
    }


    @Override
    public void controlSwitchStatus() {

        // Success does nothing here; the view learns of the new switch state only through a
        // matching onSwitchStatusChanged notice.
        TalvaTorSdk.getDeviceInstance().setDeviceSwitchStatus(freshAirPanelViewIF.getDeviceInfo(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... results) {
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                freshAirPanelViewIF.onFailure(errorCode, errorMessage);
            }
        });

    }

    @Override
    public void setSpeed() {
        TalvaTorSdk.getDeviceInstance().setSwitchSpeed(freshAirPanelViewIF.uuid(),
                freshAirPanelViewIF.speedValue(), new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... results) {
                        // Reads the speeds back after a successful set, so the view is refreshed
                        // from the device side.
                        getWindSpeed();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        freshAirPanelViewIF.onFailure(errorCode, errorMessage);
                    }
                });

    }

    @Override
    public void getWindSpeed() {
        TalvaTorSdk.getDeviceInstance().getSwitchSpeed(freshAirPanelViewIF.uuid(), new OnSwitchSpeedCallback() {
            @Override
            public void onSuccess(List<SwitchSpeedBean> groupBeanList) {
                // A null list is reported as failure "-1", while an empty list is passed through
                // as a success.
                if (groupBeanList != null) {
                    freshAirPanelViewIF.getSpeedSuccess(groupBeanList);
                } else {
                    freshAirPanelViewIF.onFailure("-1", "");
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                freshAirPanelViewIF.onFailure(errorCode, errorMessage);

            }
        });

    }

    /**
     * Has to be paired with unRigisterFreshAirRecord, because the SDK keeps this instance, and
     * through it the view, while registered.
     */
    @Override
    public void rigisterFreshAirRecord() {

        //注册监听当前设备
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    @Override
    public void unRigisterFreshAirRecord() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);

    }

    @Override
    public void OnSpeed(NoticeBean noticeBean, int speed) {
        // Drops speed notices from other devices; the view's uuid must be non-null for this check.
        if (freshAirPanelViewIF.uuid().equals(noticeBean.getUuid())) {
            freshAirPanelViewIF.OnSpeed(noticeBean, speed);
        }
    }

    @Override
    public void onOnlineStatus(NoticeBean noticeBean, int onOffStatus) {
        if (freshAirPanelViewIF.uuid().equals(noticeBean.getUuid())) {
            freshAirPanelViewIF.onOnlineStatus(noticeBean, onOffStatus);
        }
    }

    @Override
    public void onSwitchStatusChanged(NoticeBean noticeBean, int switchStatus) {
        if (freshAirPanelViewIF.uuid().equals(noticeBean.getUuid())) {
            freshAirPanelViewIF.onSwitchStatusChanged(noticeBean, switchStatus);
        }
    }

    /**
     * 上报设备名称
     *
     * @param uuid 设备唯一标识
     * @param name 新名字
     */
    @Override
    public void onDevInfoUpdateName(String uuid, String name) {
        if (freshAirPanelViewIF.uuid().equals(uuid)) {
            // Passes the uuid on together with the name, unlike the drying-rack view, which takes
            // the name alone.
            freshAirPanelViewIF.onDevInfoUpdateName( uuid,name);
        }
    }
}
