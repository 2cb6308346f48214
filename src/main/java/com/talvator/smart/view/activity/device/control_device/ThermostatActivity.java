/*
 * Runs a thermostat control screen. When the view is built it asks ThermostatPresenter for the
 * device's full state, and the reply in getAllStatusSuccess sets the temperature arc, the mode and
 * wind-speed labels and the on/off styling. The click and seek handlers set fields that the
 * view-interface getters (temperatureValue, modeValue, windSpeedValue, lockedState) return, then
 * call the presenter. isOnOff and isOnline are shared by all handlers: they gate the mode and
 * speed buttons and the label updates. Temperatures arrive in hundredths of a degree, while the
 * arc counts half-degree steps above the minimum.
 */
package com.talvator.smart.view.activity.device.control_device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.presenter.ThermostatPresenter;
import com.talvator.smart.presenter.presenter_interface.ThermostatPresenterIF;
import com.talvator.smart.view.activity.device.all_device_base.BaseAllDeviceActivity;
import com.talvator.smart.view.view_interface.ThermostatViewIF;
import com.talvator.smart.widget.SeekArcThermostat;
import com.talvator.smart.R;

/**
 * <pre>
 *     描述    ：恒温器
 * </pre>
 */

public class ThermostatActivity extends BaseAllDeviceActivity implements ThermostatViewIF {

    /**
     * Created during field initialization, before onCreate runs, with this activity as its view.
     */
    ThermostatPresenterIF thermostatPresenterIF = new ThermostatPresenter(this);



    @BindView(R.id.iv_thermostat_pic)
    ImageView ivThermostatPic;
    @BindView(R.id.tv_air_angle)
    TextView tvAirAngle;
    @BindView(R.id.tv_air_c)
    TextView tvAirC;
    @BindView(R.id.seekArc_thermostat)
    SeekArcThermostat seekArcThermostat;
    @BindView(R.id.tv_air_mode)
    TextView tvAirMode;
    @BindView(R.id.tv_air_mode_status)
    TextView tvAirModeStatus;
    @BindView(R.id.tv_wind_speed)
    TextView tvWindSpeed;
    @BindView(R.id.tv_wind_speed_status)
    TextView tvWindSpeedStatus;
    @BindView(R.id.ib_switch)
    ImageButton ibSwitch;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.iv_ring)
    ImageView ivRing;
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.ib_mode)
    ImageButton ibMode;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.ib_wind_speed)
    ImageButton ibWindSpeed;

    @BindView(R.id.ll_air_abnormal)
    LinearLayout llAirAbnormal;
    @BindView(R.id.ll_key)
    LinearLayout llKey;
    @BindView(R.id.v)
    View v;

    /**
     * Wind-speed code returned by windSpeedValue(); stays 0 until temperatureSpeedValue maps a
     * reported speed.
     */
    Integer wSpeedValue = 0;
    /**
     * Target temperature in hundredths of a degree, written by the seek-arc callbacks and returned
     * by temperatureValue().
     */
    double tempValue = 0;
    /**
     * Returned by modeValue(); the mode handlers set it to the other member of the 3/4 pair from
     * the mode currently shown.
     */
    Integer mValue = 3;
    //模式
    Integer currentModeValue = 0;
    /**
     * Set only in getAllStatusSuccess. temperatureTempValue unboxes it, so it needs that call to
     * have run first. The seek-arc callbacks do nothing until then.
     */
    Integer minTempValue;
    /**
     * Power and connection flags; any non-zero reported value counts as true.
     */
    boolean isOnline = true;
    boolean isOnOff = false;
    //锁定状态, as getAllStatusSuccess last reported it
    Integer lockedStateValue;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        super.initBase();
        // Paired with unRegisterDevListener in onDestroy.
        thermostatPresenterIF.registerDevListener();
    }

    @Override
    protected void initView() {
        super.initView();
        // The reply arrives in getAllStatusSuccess, which sets minTempValue and the arc range.
        thermostatPresenterIF.getAllTheStatusOfTheThermostat();
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The power button skips isCanOperating, so it sends open or close even while the device
        // is reported offline; the choice follows the last known isOnOff.
        ibSwitch.setOnClickListener(v -> {
            if (isOnOff) {
                thermostatPresenterIF.closeThermostat();
            } else {
                thermostatPresenterIF.openThermostat();
            }
        });
        // Mode and speed changes are sent only when isCanOperating passes; otherwise it shows a
        // toast with the reason.
        ibMode.setOnClickListener(v -> {
            if (isCanOperating(isOnline, isOnOff)) {
                thermostatPresenterIF.setThermostatMode();
            }
        });
        ibWindSpeed.setOnClickListener(v -> {
            if (isCanOperating(isOnline, isOnOff)) {
                thermostatPresenterIF.setThermostatWindSpeed();
            }
        });
        seekArcThermostat.setOnSeekArcChangeListener(new SeekArcThermostat.OnSeekArcChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(final SeekArcThermostat seekArc, final int progress, final boolean fromUser) {
                Log.e(TAG, "onProgressChanged: progress" + progress);
                if (minTempValue == null) {
                    return;
                }
                // Odd progress means half a degree above a whole degree. With minTempValue 5,
                // progress 7 gives v 3, so the label shows 8.5 and tempValue is 850. Progress 8
                // gives 9 and 900.
                if (progress % 2 != 0) {
                    double i = minTempValue;
                    double v = (progress - 1) / 2;
                    tempValue = (i + 0.5 + v) * 100;
                    tvAirAngle.setText("" + (minTempValue + 0.5 + v));
                } else {
                    tempValue = (minTempValue + progress / 2) * 100;
                    tvAirAngle.setText("" + (minTempValue + progress / 2));
                }
            }

            @Override
            public void onStartTrackingTouch(final SeekArcThermostat seekArc) {

            }

            @Override
            public void onStopTrackingTouch(final SeekArcThermostat seekArc) {

                if (minTempValue == null) {
                    return;
                }
                // Takes the arc's final progress rather than the last onProgressChanged value and
                // applies the same half-step formula, so temperatureValue() holds the chosen
                // target when setThermostatTemperature is called.
                int progress = seekArc.getProgress();
                if (progress % 2 != 0) {
                    tempValue = (minTempValue + 0.5 + (progress - 1) / 2) * 100;
                } else {
                    tempValue = (minTempValue + progress / 2) * 100;
                }
                thermostatPresenterIF.setThermostatTemperature();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Non-zero onoff and online values both count as true.
        if (deviceBean.getOnoff() == 0) {
            isOnOff = false;
        } else {
            isOnOff = true;
        }
        if (deviceBean.getOnline() == 0) {
            isOnline = false;
        } else {
            isOnline = true;
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thermostat;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        thermostatPresenterIF.unRegisterDevListener();
    }

    @Override
    public void onSuccess(final String message) {
        super.onSuccess(message);
    }

    @Override
    public void onFailure(final String errCode, final String errorMessage) {
        super.onFailure(errCode, errorMessage);
    }

    @Override
    public String uuid() {
        return deviceBean.getUuid();
    }

    @Override
    public void deviceOnline(final Integer onOnline) {
        if (onOnline == 0) {
            isOnline = false;
        } else {
            isOnline = true;
        }
    }

    @Override
    public void deviceOnOff(final Integer onOnoff) {
        if (onOnoff == 0) {
            isOnOff = false;
            closeAirConditioningSuccess();
        } else {
            // Mode and speed labels are not updated while the device is off, so a change from off
            // to on fetches the full status again to refresh them.
            if (!isOnOff) {
                thermostatPresenterIF.getAllTheStatusOfTheThermostat();
            }
            isOnOff = true;
            openAirConditioningSuccess();
        }
    }

    @Override
    public DeviceInfo closeDevice() {
        // The "0" and "1" strings are the off and on values sent with the device uuid; the device
        // name is carried along.
        return new DeviceInfo(deviceBean.getUuid(), "0").setName(deviceBean.getName());
    }

    @Override
    public DeviceInfo openDevice() {
        return new DeviceInfo(deviceBean.getUuid(), "1").setName(deviceBean.getName());
    }

    @Override
    public void openAirConditioningSuccess() {
        dismissImmediatelyAwaitDialog();
        // Re-enables the arc that closeAirConditioningSuccess disables.
        seekArcThermostat.setEnabled(true);
        seekArcThermostat.setProgressColor(ContextCompat.getColor(ThermostatActivity.this, R.color.custom_main));
        ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        ibMode.setImageResource(R.mipmap.icon_airconditioningdetails_model_pre);
        ibWindSpeed.setImageResource(R.mipmap.icon_airconditioningdetails_windspeed_pre);


        tvAirAngle.setTextColor(ContextCompat.getColor(ThermostatActivity.this, R.color.color_black_33));
        tvAirC.setTextColor(ContextCompat.getColor(ThermostatActivity.this, R.color.color_black_33));
        tvAirMode.setTextColor(ContextCompat.getColor(ThermostatActivity.this, R.color.color_grey_66));
        tvWindSpeed.setTextColor(ContextCompat.getColor(ThermostatActivity.this, R.color.color_grey_66));
        tvSwitch.setTextColor(ContextCompat.getColor(ThermostatActivity.this, R.color.color_grey_66));
        tvMode.setTextColor(ContextCompat.getColor(ThermostatActivity.this, R.color.color_grey_66));
        tvSpeed.setTextColor(ContextCompat.getColor(ThermostatActivity.this, R.color.color_grey_66));
        tvWindSpeedStatus.setTextColor(ContextCompat.getColor(ThermostatActivity.this, R.color.color_grey_66));
        tvAirModeStatus.setTextColor(ContextCompat.getColor(ThermostatActivity.this, R.color.color_grey_66));
        // Mode 3 shows the cooling icon and sets mValue to 4; mode 4 shows heating and sets mValue
        // to 3; any other mode leaves both unchanged.
        switch (currentModeValue) {
            case 0x03:
                mValue = 4;
                ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_refrigeration_pre);
                break;
            case 0x04:
                mValue = 3;
                ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_heating_pre);
                break;
            default:
                break;
        }
    }

    @Override
    public void closeAirConditioningSuccess() {
        dismissImmediatelyAwaitDialog();
        // A disabled arc cannot change the temperature while the device is off.
        seekArcThermostat.setEnabled(false);
        ibSwitch.setImageResource(R.mipmap.icon_airconditioningdetails_air_pre);
        ibMode.setImageResource(R.mipmap.icon_airconditioningdetails_model);
        ibWindSpeed.setImageResource(R.mipmap.icon_airconditioningdetails_windspeed);
        seekArcThermostat.setProgressColor(ContextCompat.getColor(this, R.color.color_grey_d5));

        tvAirAngle.setTextColor(ContextCompat.getColor(ThermostatActivity.this, R.color.color_grey_d5));
        tvAirC.setTextColor(ContextCompat.getColor(ThermostatActivity.this, R.color.color_grey_d5));
        tvAirMode.setTextColor(ContextCompat.getColor(ThermostatActivity.this, R.color.color_grey_d5));
        tvWindSpeed.setTextColor(ContextCompat.getColor(ThermostatActivity.this, R.color.color_grey_d5));
        tvSwitch.setTextColor(ContextCompat.getColor(ThermostatActivity.this, R.color.color_grey_d5));
        tvMode.setTextColor(ContextCompat.getColor(ThermostatActivity.this, R.color.color_grey_d5));
        tvSpeed.setTextColor(ContextCompat.getColor(ThermostatActivity.this, R.color.color_grey_d5));
        tvWindSpeedStatus.setTextColor(ContextCompat.getColor(ThermostatActivity.this, R.color.color_grey_d5));
        tvAirModeStatus.setTextColor(ContextCompat.getColor(ThermostatActivity.this, R.color.color_grey_d5));
        // Same mode-to-mValue mapping as openAirConditioningSuccess, with the unhighlighted icons.
        switch (currentModeValue) {
            case 0x03:
                mValue = 4;
                ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_refrigeration);
                break;
            case 0x04:
                mValue = 3;
                ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_heating);
                break;
            default:
                break;
        }

    }

    @Override
    public void updateName(final String name) {
        deviceBean.setName(name);
        setTopTitle(name);
    }

    @Override
    public Integer windSpeedValue() {
        return wSpeedValue;
    }

    @Override
    public Integer modeValue() {
        return mValue;
    }

    @Override
    public double temperatureValue() {
        return tempValue;
    }

    @Override
    public Integer timeValue() {
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getAllStatusSuccess(final Integer windSpeedValue, final Integer stateValue, final Integer currentModeValue, final Integer localTemperatureValue, final Integer currentTemperatureValue, final Integer lockedStateValue, final Integer minTemperatureValue, final Integer maxTemperatureValue) {
        Log.e(TAG, "getAllStatusSuccess: windSpeed" + windSpeedValue + "state..." + stateValue +
                "mode..." + currentModeValue + "localTemperature..." + localTemperatureValue + "currentTemperature..." + currentTemperatureValue +
                "lockedState..." + lockedStateValue + "minTemperature..." + minTemperatureValue + "maxTemperature..." + maxTemperatureValue);
        // Stored so that lockedState() can return it.
        this.lockedStateValue = lockedStateValue;
        int minTemp;
        int maxTemp;
        // -1 means the device reported no value, so the fallbacks are 5 and 35 degrees. Otherwise
        // hundredths are truncated to whole degrees: 1050 becomes 10.
        if (minTemperatureValue == -1) {
            minTemp = 5;
        } else {
            minTemp = minTemperatureValue / 100;
        }
        minTempValue = minTemp;
        seekArcThermostat.setMin(minTemp);
        if (maxTemperatureValue == -1) {
            maxTemp = 35;
        } else {
            maxTemp = maxTemperatureValue / 100;
        }
        // Two steps per degree, so a minimum of 5 and a maximum of 35 give a progress range of 60.
        seekArcThermostat.setMax((maxTemp - minTemp) * 2);

        Log.e(TAG, "getAllStatusSuccess:  maxTemp * 2" + maxTemp * 2);


        // Any mode other than 3 or 4 is stored as 3, so the icon switch in
        // open/closeAirConditioningSuccess below picks cooling. The later temperatureModeValue
        // call then stores the raw reported mode.
        if (currentModeValue != 3) {
            if (currentModeValue != 4) {
                this.currentModeValue = 3;
            }else {
                this.currentModeValue = currentModeValue;
            }
        }else {
            this.currentModeValue = currentModeValue;
        }

        int currentTemp;
        if (currentTemperatureValue == -1) {
            // 1600, which is 16 degrees, is used when no set point is reported.
            currentTemp = 1600;
        } else {
            currentTemp = currentTemperatureValue;
        }
        // The label truncates to whole degrees while the progress keeps the half: 2250 shows "22"
        // but sets progress (22.5 - 5) * 2 = 35 when minTemp is 5.
        tvAirAngle.setText("" + currentTemp / 100);
        seekArcThermostat.setProgress((int) ((currentTemp / 100.0 - minTemp) * 2));
        // isOnOff is set before the mode and speed handlers below, because both return early while
        // it is false.
        if (stateValue == 0) {
            isOnOff = false;
            closeAirConditioningSuccess();
        } else {
            isOnOff = true;
            openAirConditioningSuccess();
        }
        temperatureModeValue(currentModeValue);
        // A missing speed (-1) falls back to code 1, which maps to the low setting.
        temperatureSpeedValue(windSpeedValue == -1 ? 1 : windSpeedValue);
    }

    @Override
    public void temperatureStatusValue(final Integer value) {
        // Same power mapping as the stateValue branch in getAllStatusSuccess.
        if (value == 0) {
            isOnOff = false;
            closeAirConditioningSuccess();
        } else {
            isOnOff = true;
            openAirConditioningSuccess();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void temperatureTempValue(final double value) {
        Log.e(TAG, "temperatureTempValue: " + value);
        // value is in whole degrees, unlike the hundredths used elsewhere; 20.5 with minTempValue
        // 5 gives progress 31.
        seekArcThermostat.setProgress((int) ((value - minTempValue) * 2));
    }

    @Override
    public void localTemp(final double value) {

    }

    @Override
    public void temperatureModeValue(final int value) {
        // The mode is stored even while the device is off, so the icon switch in
        // open/closeAirConditioningSuccess uses it once power changes; labels change only while
        // the device is on.
        currentModeValue = value;
        if (!isOnOff) {
            return;
        }

        switch (value) {
            case 0x00:
                break;
            case 0x03:
                mValue = 4;
                tvAirModeStatus.setText(R.string.Air_mode1);
                ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_refrigeration_pre);
                break;
            case 0x04:
                mValue = 3;
                tvAirModeStatus.setText(R.string.Air_mode3);
                ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_heating_pre);
                break;
            // Mode 5 only reapplies the powered-on styling, since its icon switch matches neither
            // 3 nor 4.
            case 0x05:
                openAirConditioningSuccess();
                break;
            default:
                break;
        }

    }

    @Override
    public void temperatureSpeedValue(final int value) {
        if (!isOnOff) {
            return;
        }
        // Reported speed codes become different codes for windSpeedValue(): 1 to 2, 2 to 3, 3 to 5
        // and 5 to 1. Any other code leaves wSpeedValue and the label unchanged.
        switch (value) {
            case 0x01://低
                wSpeedValue = 2;
                tvWindSpeedStatus.setText(":" + getResources().getString(R.string.Air_Speeds4));
                break;
            case 0x02://中
                wSpeedValue = 3;
                tvWindSpeedStatus.setText(":" + getResources().getString(R.string.Air_Speeds3));
                break;
            case 0x03://高
                wSpeedValue = 5;
                tvWindSpeedStatus.setText(":" + getResources().getString(R.string.Air_Speeds2));
                break;
            case 0x05://自动
                wSpeedValue = 1;
                tvWindSpeedStatus.setText(":" + getResources().getString(R.string.Air_Speeds1));
                break;
            default:
                break;

        }

    }

    @Override
    public Integer lockedState() {
        return lockedStateValue;
    }

    @Override
    public boolean isCanOperating(final boolean isOnline, final boolean isOnOff) {
        // Online is checked first, so a device that is both offline and off shows only the online
        // toast.
        if (!isOnline) {
            showToast(R.string.online_status);
            return false;
        }
        if (!isOnOff) {
            showToast(R.string.please_turn_on_device);
            return false;
        }
        return true;
    }

}
