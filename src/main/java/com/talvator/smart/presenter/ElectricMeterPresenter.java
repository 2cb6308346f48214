/*
 * Shows a power meter's readings. It registers itself with the SDK as a device listener, scales
 * the raw energy and power counts it is pushed into kWh and watts, and forwards them only for the
 * view's uuid. The pulled reads in getElectricValue and getPowerValue only log their first result
 * string. The scaled energy is also saved through FbSPUtils under the meter's uuid. Switch,
 * multiplier and divisor notices are accepted and ignored.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.listener.OnElectricMeterDevListener;
import com.talvator.smart.presenter.presenter_interface.ElectricMeterPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.view_interface.ElectricMeterViewIF;

/**
 * Description:功率计显示
 */
public class ElectricMeterPresenter implements ElectricMeterPresenterIF, OnElectricMeterDevListener {

    private static final String TAG = "ElectricMeterPresenter";


    /**
     * Supplies the meter uuid and receives every forwarded update; set once by the constructor.
     */
    private ElectricMeterViewIF electricMeterViewIF;
    public ElectricMeterPresenter(ElectricMeterViewIF electricMeterViewIF) {
        this.electricMeterViewIF=electricMeterViewIF;
    }

    /**
     * 获取累计电量
     */
    @Override
    public void getElectricValue() {
        // On success it logs results[0] and the result count; the value does not reach the view.
        TalvaTorSdk.getDeviceInstance().getElectricValue(electricMeterViewIF.uuid(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... results) {
              String attributeValue = results[0];
                Log.e(TAG, "onSuccess: "+ attributeValue);
                Log.e(TAG, "results.length:"+results.length );
                // TODO: 界面显示

            }
            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "getElectricValue onError: "+errorCode +"..."+errorMessage);
            }
        });
    }

    /**
     * 获取当前负载功率
     */
    @Override
    public void getPowerValue() {
        /**
         * 获取当前负载功率
         * */
        TalvaTorSdk.getDeviceInstance().getPowerValue(electricMeterViewIF.uuid(), new OnDeviceResultCallback() {
            // Like getElectricValue, only the first result string is logged.
            @Override
            public void onSuccess(String... results) {
                String attributeValue = results[0];
                Log.e(TAG, "onSuccess: "+ attributeValue);
                // TODO: 界面显示
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "getPowerValue onError: "+errorCode +"..."+errorMessage);
            }
        });
    }

    @Override
    public void onElectricValue(NoticeBean noticeBean,Long electricValue) {

        /***
         * electricValue:累计电量，单位为0.01KWH
         * */
        //数据是原始的，
        Log.e(TAG, "onElectricValue: 原始"+noticeBean.getValue());

        /**
         * 更新累计电量，注意：收到的电量，除以100得到的单位才是度
         * */
        if(noticeBean.getUuid().equals(electricMeterViewIF.uuid())) {

            // The raw count is in 0.01 kWh, so dividing by 100 turns 1234 into 12.34 kWh.
            electricMeterViewIF.getElectricSuccess(Double.valueOf(electricValue)/100d);
            Log.e(TAG, "onElectricValue: "+electricValue);
            // Stores the same kWh figure as text, e.g. "12.34", under this meter's uuid.
            FbSPUtils.getInstance().saveElectricValue(electricMeterViewIF.uuid(), (electricValue /100d +""));
        }
    }

    @Override
    public void onPowerValue(NoticeBean noticeBean,Long powerValue) {
        /**
         * powerValue:当前负载功率 单位为0.1W
         * */
        Log.e(TAG, "onPowerValue: 原始"+noticeBean.getValue());

        //如果数据变化是当前 uuid，上报数据并处理
        if (noticeBean.getUuid().equals(electricMeterViewIF.uuid())) {
            //单位为0.1W，除以10得到瓦数
            Log.e(TAG, "onPowerValue: "+powerValue);

            // The raw power is in 0.1 W, so 456 becomes 45.6 W; the notice itself is also passed
            // along.
            electricMeterViewIF.onPowerValue(noticeBean, Double.valueOf(powerValue)/10d);

        }
    }

    /**
     * 设备在线状态变化
     *
     * @param noticeBean
     * @param onOffStatus 0离线 1在线
     */
    @Override
    public void onOnlineStatus(NoticeBean noticeBean,int onOffStatus) {
        // Here equals is called on the notice's uuid, so it is the notice uuid that must be
        // non-null, the reverse of the other presenters.
        if (noticeBean.getUuid().equals(electricMeterViewIF.uuid())) {
            electricMeterViewIF.onOnlineStatus(noticeBean,onOffStatus);
        }
    }




    @Override
    public void onDevInfoUpdateName(String uuid,String newName) {
        if (uuid.equals(electricMeterViewIF.uuid())){
        electricMeterViewIF.updateNameSuccess(newName);
        }
    }

    @Override
    public void registerDevListener() {
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);

    }

    @Override
    public void unRegisterDevListener() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }

    // 暂时不用
    @Override
    public void onSwitchStatusChanged(NoticeBean noticeBean,int i) {

    }

    /**
     * Scale factors from these notices are not applied; the fixed /100 and /10 above are always
     * used.
     */
    @Override
    public void onElectricMultiplier(NoticeBean noticeBean,Long aLong) {

    }

    @Override
    public void onElectricDivisor(NoticeBean noticeBean,Long aLong) {

    }

    @Override
    public void onPowerMultiplier(NoticeBean noticeBean, Long divisor) {

    }

    @Override
    public void onPowerDivisor(NoticeBean noticeBean, Long divisor) {

    }


}
