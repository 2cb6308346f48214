/*
 * Shows live energy and power readings for a metering socket beside the on/off switch from the
 * base control screen. Readings arrive by two routes. The presenter's status query delivers a
 * whole device state to onSuccess. The SDK device listener pushes single values and scale factors.
 * Both routes write the same six fields, so each displayed figure is the raw value times the
 * multiplier divided by the divisor, using whatever factors were last stored. The listener is
 * registered in initBase and removed in onDestroy.
 */
package com.talvator.smart.view.activity.device.control_device;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.device.bean.MeterSocketBeanResponse;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.listener.OnMeasuringSocketDevListener;
import com.talvator.smart.presenter.MeteringSocketPresenter;
import com.talvator.smart.presenter.presenter_interface.MeteringSocketPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.MeteringSocketViewIF;

import java.text.DecimalFormat;

public class MeteringSocketActivity extends BaseControlDeviceActivity implements MeteringSocketViewIF {
    private static final String TAG = "MeteringSocketActivity";
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    @BindView(R.id.tv_electric_value)
    TextView tvElectricValue;
    @BindView(R.id.tv_power)
    TextView tvPower;

    /**
     * The scale factors start at 1 and 10000 for energy and at 1 and 1 for power. Until the device
     * sends its own factors, a raw summation of 12345 shows as 1.23 and a raw power of 250 shows
     * as 250.
     */
    long electricMultiplier=1;// 电量乘数
    long electricDivisor=10000;// 电量除数
    long powerMultiplier=1;//功率乘数
    long powerDivisor=1;//功率除数
    /**
     * Latest raw readings are kept so a later multiplier or divisor update can redraw the text
     * without waiting for a new reading.
     */
    long electricValue=0;//电量值
    long powerValue=0; //功率值
    /**
     * Prints at most two fractional digits and drops trailing zeros, so 1.2345 prints as 1.23 and
     * 2.0 prints as 2.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * Passes this activity to the presenter as the view it works against.
     */
    MeteringSocketPresenterIF meteringSocketPresenterIF = new MeteringSocketPresenter(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_metering_socket;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        // Registers the socket listener once base setup is done; it stays registered until
        // onDestroy removes the same instance.
        super.initBase();
        //注册设备状态监听
        TalvaTorSdk.getDeviceInstance().registerDevListener(mOnMeasuringSocketDevListener);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();
        // Asks the presenter for the full device state, then sets isOpen and the switch icon from
        // the cached deviceBean right away: 0 means off and any other value means on.
        meteringSocketPresenterIF.getAllDeviceStatus();
        LogUtils.e(TAG, "initData: " + deviceBean.getOnoff());
        if (deviceBean.getOnoff() == 0) {
            isOpen = false;
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
        } else {
            isOpen = true;
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener instance that initBase registered.
        if (mOnMeasuringSocketDevListener != null) {
            TalvaTorSdk.getDeviceInstance().unRegisterDevListener(mOnMeasuringSocketDevListener);
        }

    }

    @Override
    public void onSuccess(String successMsg) {
        super.onSuccess(successMsg);
    }

    @Override
    public void onFailure(String errorNo, String failureMsg) {
        super.onFailure(errorNo, failureMsg);
    }

    @Override
    public void setSwitchSuccess(String result) {
        super.setSwitchSuccess(result);
        // Closes the waiting dialog after the base class has handled the switch result.
        dismissAwaitDialog();
        LogUtils.e(TAG, "setSwitchSuccess: " + result);
    }

    @Override
    public void showDeviceStatus(int onoff) {
        super.showDeviceStatus(onoff);
        // Any nonzero state shows the pressed switch icon and only 0 shows the off icon; isOpen is
        // not changed here.
        if (onoff != 0) {
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        } else {
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
        }
    }

    @Override
    public String getUuid() {
        // Reads the uuid from the deviceBean held by the base class.
        return deviceBean.getUuid();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(MeterSocketBeanResponse.DevstateBean devstateBean) {

        // Negative readings are set to 0 in the state object itself before they are copied into
        // the fields, so a summation of -5 displays as 0.
        if (devstateBean.getState().getSummation()<0){
            devstateBean.getState().setSummation(0);
        }
        if (devstateBean.getState().getInstantaneousPower()<0){
            devstateBean.getState().setInstantaneousPower(0);
        }
        // 电量值
        electricValue=devstateBean.getState().getSummation();
        // 功率值
        powerValue=devstateBean.getState().getInstantaneousPower();

        // The multiplication runs in long arithmetic, then the factor 1.0 turns the result into a
        // double before the divisor applies. For example, 12345 * 1 = 12345, and 12345 / 10000 =
        // 1.2345, which is shown as 1.23.
        tvElectricValue.setText((decimalFormat.format(electricValue * electricMultiplier * 1.0 / electricDivisor)) + "");
        tvPower.setText((decimalFormat.format(powerValue * powerMultiplier * 1.0 / powerDivisor)) + "");
    }

    @Override
    public String uuid() {
        return super.uuid();
    }

    //插座数据监听
    OnMeasuringSocketDevListener mOnMeasuringSocketDevListener = new OnMeasuringSocketDevListener() {
        @Override
        public void onElectricValue(NoticeBean devNoList, Long electricValue) {
            // The parameter shadows the field, so the clamped value is stored through the
            // qualified MeteringSocketActivity.this name. The energy text is then redrawn with the
            // current multiplier and divisor.
            if (electricValue<0){
                electricValue= 0L;
            }
            MeteringSocketActivity.this.electricValue=electricValue;
            Log.e(TAG, "onElectricValue: "+MeteringSocketActivity.this.electricValue);
            tvElectricValue.setText((decimalFormat.format(MeteringSocketActivity.this.electricValue * electricMultiplier * 1.0 / electricDivisor)) + "");
        }

        @Override
        public void onPowerValue(NoticeBean devNoList, Long powerValue) {
            // Negative power is clamped to 0 before it is logged, stored and redrawn with the
            // current power factors.
            if (powerValue<0){
                powerValue= 0L;
            }
            Log.e(TAG, "powerValue: "+powerValue);
            MeteringSocketActivity.this.powerValue=powerValue;
            tvPower.setText((decimalFormat.format(MeteringSocketActivity.this.powerValue * powerMultiplier * 1.0 / powerDivisor)) + "");
        }

        @Override
        public void onElectricMultiplier(NoticeBean devNoList, Long electricMultiplier) {
            // Scale updates are stored with no range check, and only the matching text view is
            // redrawn from the stored raw value. For example, a multiplier of 10 turns a stored
            // 5000 into 50000 / 10000 = 5.
            MeteringSocketActivity.this.electricMultiplier=electricMultiplier;
            Log.e(TAG, "electricMultiplier: "+MeteringSocketActivity.this.electricMultiplier);
            tvElectricValue.setText((decimalFormat.format(MeteringSocketActivity.this.electricValue * MeteringSocketActivity.this.electricMultiplier * 1.0 / electricDivisor)) + "");
        }

        @Override
        public void onElectricDivisor(NoticeBean devNoList, Long electricDivisor) {
            // With a divisor of 1000 in place of 10000, a stored 5000 with multiplier 1 shows as
            // 5.
            MeteringSocketActivity.this.electricDivisor=electricDivisor;
            Log.e(TAG, "electricDivisor: "+MeteringSocketActivity.this.electricDivisor);
            tvElectricValue.setText((decimalFormat.format(electricValue * electricMultiplier * 1.0 / MeteringSocketActivity.this.electricDivisor)) + "");
        }

        @Override
        public void onPowerMultiplier(NoticeBean devNoList, Long powerMultiplier) {
            // Power factors work the same way as the energy factors and redraw only the power
            // text.
            MeteringSocketActivity.this.powerMultiplier=powerMultiplier;
            Log.e(TAG, "powerMultiplier: "+MeteringSocketActivity.this.powerMultiplier);
            tvPower.setText((decimalFormat.format(powerValue * MeteringSocketActivity.this.powerMultiplier * 1.0 / powerDivisor)) + "");
        }

        @Override
        public void onPowerDivisor(NoticeBean devNoList, Long powerDivisor) {
            // For example, a power divisor of 10 shows a stored 250 as 25.
            MeteringSocketActivity.this.powerDivisor=powerDivisor;
            Log.e(TAG, "powerDivisor: "+MeteringSocketActivity.this.powerDivisor);
            tvPower.setText((decimalFormat.format(powerValue * powerMultiplier * 1.0 / MeteringSocketActivity.this.powerDivisor)) + "");
        }

        // Switch, online and rename events do nothing here; this screen sets its switch icon only
        // in initData and showDeviceStatus.
        @Override
        public void onSwitchStatusChanged(NoticeBean devNoList,int onoff) {
        }

        @Override
        public void onOnlineStatus(NoticeBean devNoList, int onLine) {

        }

        @Override
        public void onDevInfoUpdateName(String uuid, String newName) {

        }
    };


}
