/*
 * Shows one metering device's online state, power and energy readings. initData fills the power
 * and energy text from the stored deviceBean. After that, the SDK listener registered in initBase
 * overwrites the energy text when an event arrives for this device's UID, and onDestroy
 * unregisters that listener. Online state comes from deviceBean in initView, then from
 * showDeviceOnline or onOnlineStatus, all routed through showOnline. Stored readings are scaled
 * integers: power is divided by 10 and energy by 100 before display.
 */
package com.talvator.smart2.view.activity.device.water_meter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart2.device.listener.OnSensorListener;
import com.talvator.smart2.view.activity.device.all_device_base.BaseAllDeviceActivity2;
import com.kdlc.lczx.R;

public class ElectricMeterActivity2 extends BaseAllDeviceActivity2 {
    private static final String TAG = "ElectricMeterActivity";
    /**
     * The listener is kept in a field so that the same instance can be passed to
     * unRegisterListener in onDestroy. Of its callbacks, only onEnergy has a body.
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
            // Events for any other device UID are dropped. getDeviceUid must be non-null here, or
            // equals throws.
            if (deviceBean.getDeviceUid().equals(productId)){
                // Energy arrives in hundredths, so 1234 shows as "12.34". The 100.0 literal forces
                // floating division; integer 100 would truncate this to 12.
                tvElectricValue.setText(energy / 100.0 + "");
            }

        }

        @Override
        public void onCapacity(String productId, int capacity, Long deviceTime) {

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
    @BindView(R.id.iv_switch_status)
    ImageView ivSwitchStatus;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.tv_line_status)
    TextView tvLineStatus;
    @BindView(R.id.tv_electric_value)
    TextView tvElectricValue;
    @BindView(R.id.tv_power)
    TextView tvPower;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electric_meter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        super.initBase();
        // Pairs with the unRegisterListener call in onDestroy, so the listener does not outlive
        // this screen.
        TalvaTorSdk.getDeviceInstance2().registerListener(mOnSensorListener);
    }

    @Override
    protected void initView() {
        super.initView();
        // Shows the stored online flag until a push or showDeviceOnline updates it. deviceBean
        // must already be set by the base class at this point.
        showOnline(deviceBean.getOnline());
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();
        // The null checks leave the layout's default text when the bean has no reading. Power is
        // stored in tenths, so 235 shows as "23.5".
        if (deviceBean.getPower() != null) {
            tvPower.setText(deviceBean.getPower() / 10.0 + "");
        }
        if (deviceBean.getEnergy() != null) {
            tvElectricValue.setText(deviceBean.getEnergy() / 100.0 + "");
        }
    }

    @Override
    protected void updateData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void showDeviceOnline(int onLine) {
        showOnline(onLine);
    }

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
    }

    /**
     * @param num 响应->获取用电量
     */
    public void getElectricSuccess(double num) {
        // A literal "0" is appended to the double's text, so 12.5 shows as "12.50" but 12.34 shows
        // as "12.340".
        tvElectricValue.setText(num + "0");
    }

    /**
     * @param statusBean 推送->在线状态
     */
    public void onOnlineStatus(NoticeBean statusBean,int online) {
        showOnline(online);
    }


    /**
     * @param updateNameBean 响应->修改设备名字
     */
    public void updateNameSuccess(String updateNameBean) {
        // The cached bean is updated before the title, so later reads of the name match what the
        // header shows.
        deviceBean.setName(updateNameBean);
        setTopTitle(updateNameBean);
    }

    /**
     * @param noticeBean 推送——> 功率
     */
    public void onPowerValue(NoticeBean noticeBean, double power) {
        // No scaling is applied here, unlike in initData. The same "0" suffix is appended, so 5.0
        // shows as "5.00".
        tvPower.setText(power + "0");
    }

    /**
     * Zero means offline and shows the grey dot with the offline text. Every non-zero value,
     * including negatives, counts as online.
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
