/*
 * Shows one meter device's online state, a volume reading and a battery level. Online state is
 * drawn from deviceBean in initView and later from showDeviceOnline or onOnlineStatus, each going
 * through showOnline. The SDK sensor listener is registered in initData and removed in onDestroy.
 * Of its callbacks, only onCapacity acts, writing the raw integer for this device's UID into the
 * volume text. showElectricityImage maps a percentage to one of six battery icons plus a label.
 * Failures are passed to PublicErrorCode after the base handler runs.
 */
package com.talvator.smart2.view.activity.device.water_meter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart2.device.listener.OnSensorListener;
import com.talvator.smart2.view.activity.device.all_device_base.BaseAllDeviceActivity2;
import com.kdlc.lczx.R;

public class WaterMeterActivity2 extends BaseAllDeviceActivity2 {

    @BindView(R.id.iv_switch_status)
    ImageView ivSwitchStatus;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.tv_line_status)
    TextView tvLineStatus;
    @BindView(R.id.tv_water_volume)
    TextView tvWaterVolume;
    @BindView(R.id.iv_electricity)
    ImageView ivElectricity;
    @BindView(R.id.tv_electricity)
    TextView tvElectricity;

    private static final String TAG = "WaterMeterActivity2";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_water_meter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        super.initBase();
    }

    @Override
    protected void initView() {
        super.initView();
        showOnline(deviceBean.getOnline());
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();
        // Registration happens here in initData, not in initBase as in the electric meter screen.
        // mOnSensorListener is declared further down, but it is already set because field
        // initializers run before any lifecycle method.
        TalvaTorSdk.getDeviceInstance2().registerListener(mOnSensorListener);

    }

    @Override
    protected void updateData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void showDeviceOnline(int mOnLine) {
        showOnline(mOnLine);
    }


    public void updateNameSuccess(String updateNameBean) {
        // The cache is updated before the title, so the bean and the header show the same name.
        deviceBean.setName(updateNameBean);
        setTopTitle(updateNameBean);
    }


    public void onOnlineStatus(NoticeBean statusBean, int online) {
        showOnline(online);
    }



    /**
     * Each bucket uses an inclusive upper bound. A level of 10 or less, including negatives, picks
     * icon 1; 11 to 30 picks icon 3; up to 50 picks icon 5; up to 70 picks icon 7; up to 90 picks
     * icon 9; above 90 picks the full icon. For example, 45 shows the up-to-50 icon and "45%". The
     * label prints the raw value without clamping, so 120 shows "120%".
     */
    public void showElectricityImage(int batteryLevel) {
        if (batteryLevel <= 10) {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_1);
        } else if (batteryLevel <= 30) {
            ivElectricity.setImageResource(R.mipmap.icon_electricityseils_3);
        } else if (batteryLevel <= 50) {
            ivElectricity.setImageResource(R.mipmap.icon_electricityseils_5);
        } else if (batteryLevel <= 70) {
            ivElectricity.setImageResource(R.mipmap.icon_electricityseils_7);
        } else if (batteryLevel <= 90) {
            ivElectricity.setImageResource(R.mipmap.icon_electricityseils_9);
        } else {
            ivElectricity.setImageResource(R.mipmap.icon_electricityseils_100);
        }
        tvElectricity.setText(String.valueOf(batteryLevel) + "%");
    }

    /**
     * The listener is kept in a field so that onDestroy can pass the same instance to
     * unRegisterListener. Only onCapacity has a body.
     */
    OnSensorListener mOnSensorListener = new OnSensorListener() {
        @Override
        public void onTemperature(String productId, int temperature, Long deviceTime) {

        }

        @Override
        public void onHumidity(String productId, int humidity, Long deviceTime) {

        }

        @Override
        public void onState(String productId, int state, Long deviceTime) {

        }

        @Override
        public void onPower(String productId, int power, Long deviceTime) {

        }

        @Override
        public void onEnergy(String s, String productId, int energy, Long deviceTime) {

        }

        @Override
        public void onCapacity(String productId, int capacity, Long deviceTime) {
            // Events for any other device UID are ignored. The capacity is shown unscaled, so 37
            // becomes "37".
            if (deviceBean.getDeviceUid().equals(productId)){
                tvWaterVolume.setText(capacity + "");
            }
        }

        @Override
        public void onIllumination(String productId, int illumination, Long deviceTime) {

        }

        @Override
        public void onTamper(String productId, int tamper, Long deviceTime) {

        }

        @Override
        public void onDeviceBattery(String s, String productId, int battery, Long deviceTime) {

        }

        @Override
        public void onVoltage(String s, int voltage, Long deviceTime) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mOnSensorListener != null) {
            TalvaTorSdk.getDeviceInstance2().unRegisterListener(mOnSensorListener);
        }
    }

    @Override
    public void onSuccess(String json) {
        super.onSuccess(json);
    }

    @Override
    public void onFailure(String localFailure, String cloudFailure) {
        super.onFailure(localFailure, cloudFailure);
        // Runs after the base handling and receives only the local failure string; the cloud
        // failure string is not forwarded.
        PublicErrorCode.deviceCloudError(localFailure);
    }


    /**
     * Zero shows the grey dot and the offline text. Every non-zero value counts as online.
     */
    void showOnline(int mOnLine) {
        //离线
        if (mOnLine == 0) {
            ivPoint.setImageResource(R.drawable.oval_99_16);
            tvLineStatus.setText(R.string.device_off_line);
        } else {
            ivPoint.setImageResource(R.drawable.oval_green);
            tvLineStatus.setText(R.string.device_on_line);
        }
    }


}
