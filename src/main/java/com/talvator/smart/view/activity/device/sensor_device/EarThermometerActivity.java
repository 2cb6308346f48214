/*
 * A detail screen that keeps the base sensor screen's layout and tracks live temperature reports
 * for its device. In initView it sets the device image and registers a sensor listener with the
 * SDK's device instance. onDestroy removes that listener. Only temperature reports whose device
 * uid matches the shown device are acted on. They go, with the record list view and the device's
 * id and zone type, to the shared history-data handler. Humidity and illuminance reports are only
 * logged, and the other callbacks do nothing.
 */
package com.talvator.smart.view.activity.device.sensor_device;

import android.os.Bundle;
import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.listener.OnLightSensorListener;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.activity.device.DeviceHistoryDataList;

public class EarThermometerActivity extends BaseSensorActivity {
    private static final String TAG = "EarThermometerActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    protected void initView() {
        super.initView();
        ivDeviceImage.setBackgroundResource(R.mipmap.icon_carbonmonoxidedetails);
        // Registration here is matched by the unregister call in onDestroy. Without it the SDK
        // would keep calling into a closed activity.
        TalvaTorSdk.getDeviceInstance().registerDevListener(onLightSensorListener);
    }

    /**
     * The listener is created with the activity, so it exists before initView registers it.
     */
    OnLightSensorListener onLightSensorListener = new OnLightSensorListener() {
        @Override
        public void onTemp(NoticeBean msg, float value) {
            Log.e(TAG, "onTemp: " + value);
            // deviceBean must be non-null here, because getDeviceuid() is called on it directly.
            if (deviceBean.getDeviceuid().equals(msg.getDeviceuid())) {
                DeviceHistoryDataList.getInstance().processingSensorReportDataTemp(deviceId, zoneType, rvDeviceRecord, value, msg.getUptime());
            }
        }

        @Override
        public void onIlluminance(NoticeBean msg, int value) {
            Log.e(TAG, "onIlluminance: " + value);
            // Unlike onTemp, this callback checks for a missing device before comparing uuids.
            if (deviceBean!=null){
                if (deviceBean.getUuid().equals(msg.getUuid())){

                }
            }
        }

        @Override
        public void onHumidity(NoticeBean msg, float value) {
            Log.e(TAG, "onHumidity: " + value);
        }

        @Override
        public void onEnergy(NoticeBean msg, int value) {

        }

        @Override
        public void onAlarmStatusChanged(NoticeBean msg, DeviceAlarmStatus alarmStatus) {

        }

        @Override
        public void onVoltageStatus(NoticeBean msg, boolean isLow) {

        }

        @Override
        public void onOnlineStatus(NoticeBean msg, boolean isOnline) {

        }

        @Override
        public void onDevInfoUpdateName(String devName, String shortId) {

        }
    };

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onLightSensorListener != null) {
            TalvaTorSdk.getDeviceInstance().unRegisterDevListener(onLightSensorListener);
        }

    }
}
