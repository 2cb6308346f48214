/*
 * Drives an infrared air conditioner through the presenter and mirrors the repeater's reports on
 * screen. The mode, speed and direction labels are themselves the state: the packed key is
 * computed from what they show. airStatus gates every control except the power button. functionKey
 * remembers the last key sent or reported, for onSuccess and for the scene completion button.
 */
package com.talvator.smart.view.activity.device.infrared;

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

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.IRepeaterCodeBlockBean;
import com.talvator.smart.device.bean.IRepeaterDeviceBean;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.InfraredTreasureSceneEvent;
import com.talvator.smart.presenter.AirControlPresenter;
import com.talvator.smart.presenter.presenter_interface.AirControlPresenterIF;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.AirControlViewIF;
import com.talvator.smart.widget.SeekArc;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Air conditioner remote of an infrared repeater. Power, mode, fan speed, fan direction and
 * temperature are packed into one function key (see getAirFunid) and sent through the repeater;
 * the key the repeater reports back is unpacked again in getCurrentAirStatus. In scene mode
 * (type 2) the last key is posted as a scene event instead.
 */
public class AirControlActivity extends BaseToolBarActivity implements SeekArc.OnSeekArcChangeListener, AirControlViewIF {
    private static final String TAG = "AirControlActivity";
    /**
     * Matched in onActivityResult to handle what the settings screen returns.
     */
    public final static int REQUEST_CODE = 1;

    @BindView(R.id.v)
    View v;
    @BindView(R.id.air_seekArc)
    SeekArc airSeekArc;
    @BindView(R.id.tv_air_c)
    TextView tvAirC;
    @BindView(R.id.tv_air_mode_status)
    TextView tvAirModeStatus;
    @BindView(R.id.tv_wind_speed_status)
    TextView tvWindSpeedStatus;
    @BindView(R.id.tv_wind_direction_status)
    TextView tvWindDirectionStatus;
    @BindView(R.id.tv_air_angle)
    TextView tvAirAngle;
    @BindView(R.id.tv_air_mode)
    TextView tvAirMode;
    @BindView(R.id.tv_wind_speed)
    TextView tvWindSpeed;
    @BindView(R.id.tv_wind_direction)
    TextView tvWindDirection;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.ib_switch)
    ImageButton ibSwitch;
    @BindView(R.id.ib_mode)
    ImageButton ibMode;
    @BindView(R.id.ib_wind_speed)
    ImageButton ibWindSpeed;
    @BindView(R.id.ib_wind_direction)
    ImageButton ibWindDirection;
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    @BindView(R.id.ll_air_angle)
    LinearLayout llAirAngle;
    @BindView(R.id.ll_mode)
    LinearLayout llMode;

    /**
     * Built when the field is initialised, with this activity as its view.
     */
    AirControlPresenterIF airControlPresenterIF = new AirControlPresenter(this);

    DeviceBean deviceBean;
    String deviceName;
    String versionNo;
    /**
     * 1--原始界面
     * 2--组合自定场景中的区域页面
     */
    int type;

    /**
     * False until the panel is switched on. While false, mode, speed, direction and temperature
     * changes are refused with a toast.
     */
    boolean airStatus = false;
    /**
     * The key last sent or reported; -1 until there is one.
     */
    int functionKey = -1;
    /**
     * The last packed key computed by getAirFunid.
     */
    int keyValue;
    /**
     * Seek arc progress 0..14, i.e. 16..30 degrees.
     */
    int tempValue = 8;

    /**
     * The index order must match the cases of setModeIcon and the factor 120 in the key. Five
     * modes give mode indexes 0..4.
     */
    private int[] stringModes = {R.string.Air_mode1, R.string.Air_mode2, R.string.Air_mode3, R.string.Air_mode4, R.string.Air_mode5};
    /**
     * Four speeds, times 15, fill exactly the 60 that one direction step takes in the key.
     */
    private int[] stringSpeeds = {R.string.Air_Speeds1, R.string.Air_Speeds2, R.string.Air_Speeds3, R.string.Air_Speeds4};
    /**
     * Two directions, times 60, fill exactly the 120 that one mode step takes in the key.
     */
    private int[] stringDirs = {R.string.Air_Speeds1, R.string.Air_Dirs2};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_control;
    }

    @Override
    protected void initBase() {
        deviceName = getIntent().getStringExtra("com.talvator.device_name");
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("com.talvator.device_bean");
        versionNo = getIntent().getStringExtra("com.talvator.firmware_version");
        // When the caller sends no type, the screen opens as the plain remote, type 1.
        type = getIntent().getIntExtra("type", 1);
        // Removed again in onDestroy.
        airControlPresenterIF.airConditioningControlMonitor();
    }

    @Override
    protected void initView() {
        // Progress 8 shows 24 degrees until the repeater reports a key.
        airSeekArc.setProgress(tempValue);
        tvAirAngle.setText(String.valueOf(airSeekArc.getProgress() + 16));
        setTopTitle(deviceName);
        setTopLeftButton(R.mipmap.icon_return, this::finish);

        // As a plain remote the right button opens the device settings. In scene mode it finishes
        // with the chosen key instead.
        if (type != 2) {
            setTopRightButton(getResources().getString(R.string.setting), () -> {
                Intent intent = new Intent(AirControlActivity.this, InfraredDeviceSettingActivity.class);
                intent.putExtra("com.talvator.device_name", deviceName);
                intent.putExtra("com.talvator.infrared_device_uuid", deviceBean.getUuid());
                intent.putExtra("com.talvator.firmware_version", versionNo);
                intent.putExtra(InfraredDeviceSettingActivity.ACTIVITY_TYPE, 1);
                startActivityForResult(intent, REQUEST_CODE);
            });
        } else {
            setTopRightButton(getResources().getString(R.string.btn_complete), () -> {
                // Nothing was sent or reported yet, so there is no key to put into the scene.
                if (functionKey == -1) {
                    showToast("请选择按键");
                    return;
                }
                // The event carries the last key sent or reported, so in scene mode the scene
                // stores the state last sent or reported.
                EventBus.getDefault().post(new InfraredTreasureSceneEvent()
                        .setInfraredDeviceType(1)
                        .setFunctionKey(functionKey)
                        .setUuid(deviceBean.getUuid()));
                finish();
            });
        }
        // The panel starts in the off look, and a reported key can switch it on later.
        closeAirConditioningSuccess();
    }

    @Override
    protected void initData() {
        // The repeater answers with the last key it sent, through onCodeBlock.
        airControlPresenterIF.checkCodeGroup();
    }

    @Override
    protected void initListener() {
        airSeekArc.setOnSeekArcChangeListener(this);

        // The panel is not switched here. It follows in onSuccess, once the repeater has accepted
        // the on or off key.
        ibSwitch.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (airStatus) {
                    airControlPresenterIF.closeAirControl();
                } else {
                    airControlPresenterIF.openAirControl();
                }
            }
        });

        ibMode.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (airStatus) {
                    // The label is advanced before the command, because getAirFunid reads the mode
                    // from this label.
                    nextLabel(tvAirModeStatus, stringModes);
                    airControlPresenterIF.sendControlCommand();
                } else {
                    showToast("请先打开空调");
                }
            }
        });

        ibWindSpeed.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (airStatus) {
                    nextLabel(tvWindSpeedStatus, stringSpeeds);
                    airControlPresenterIF.sendControlCommand();
                } else {
                    showToast("请先打开空调");
                }
            }
        });

        ibWindDirection.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (airStatus) {
                    nextLabel(tvWindDirectionStatus, stringDirs);
                    airControlPresenterIF.sendControlCommand();
                } else {
                    showToast("请先打开空调");
                }
            }
        });
    }

    /**
     * Moves the label to the next entry of the list, wrapping from the last to the first.
     */
    private void nextLabel(TextView label, int[] entries) {
        // For example, with mode index 4 of 5 the next index is (4 + 1) % 5 = 0, so the list wraps
        // back to the first mode.
        int index = indexOf(label, entries);
        label.setText(getResources().getString(entries[(index + 1) % entries.length]));
    }

    /**
     * The entry the label shows; a label matching no entry counts as the first.
     */
    private int indexOf(TextView label, int[] entries) {
        // Compared after trimming against each resource string, so the label must show one of them
        // exactly.
        String text = label.getText().toString().trim();
        for (int i = 0; i < entries.length; i++) {
            if (text.equals(getResources().getString(entries[i]))) {
                return i;
            }
        }
        // Unknown text counts as index 0, so the next tap moves such a label to the second entry.
        return 0;
    }

    @Override
    public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
        // Only the label follows the drag. tempValue and the command wait for the release in
        // onStopTrackingTouch.
        tvAirAngle.setText(String.valueOf(seekArc.getProgress() + 16));
    }

    @Override
    public void onStartTrackingTouch(SeekArc seekArc) {
        LogUtils.e(TAG, "onStartTrackingTouch: " + seekArc.getProgress());
    }

    @Override
    public void onStopTrackingTouch(SeekArc seekArc) {
        // When the panel is off, the arc is disabled by closeAirConditioningSuccess, and tempValue
        // stays unchanged.
        if (airStatus) {
            tempValue = seekArc.getProgress();
            airControlPresenterIF.sendControlCommand();
        } else {
            showToast("请先打开空调");
        }
    }

    /**
     * The key packs the whole state into one number: 3 + temperature progress (0..14) + speed
     * index * 15 + direction index * 60 + mode index * 120, so keys run from 3 to 602 (1 is off,
     * 2 is on). Example: heating (2), speed 1, direction 0, progress 8 gives 3 + 8 + 15 + 240 = 266.
     */
    private int getAirFunid() {
        int mode = indexOf(tvAirModeStatus, stringModes);
        int speed = indexOf(tvWindSpeedStatus, stringSpeeds);
        int dir = indexOf(tvWindDirectionStatus, stringDirs);
        // The mode icon is updated whenever a key is built, so it shows the mode that was sent.
        setModeIcon(mode);
        keyValue = 3 + tempValue + speed * 15 + dir * 60 + mode * 120;
        LogUtils.e(TAG, "getAirFunid: " + keyValue);
        return keyValue;
    }

    private IRepeaterDeviceBean repeaterParam(int key) {
        // The key is recorded before the parameter is returned, so onSuccess can tell whether an
        // on or off key was sent.
        functionKey = key;
        return new IRepeaterDeviceBean()
                .setUuid(deviceBean.getUuid())
                .setFirmwareVersion(versionNo)
                .setInfraredDeviceType(1)
                .setFunctionKey(key);
    }

    @Override
    public String uuid() {
        return deviceBean.getUuid();
    }

    @Override
    public String firmwareVersion() {
        return versionNo;
    }

    @Override
    public IRepeaterDeviceBean openControlParam() {
        // Key 2 means switch on.
        return repeaterParam(2);
    }

    @Override
    public IRepeaterDeviceBean closeControlParam() {
        // Key 1 means switch off.
        return repeaterParam(1);
    }

    @Override
    public IRepeaterDeviceBean controlParam() {
        return repeaterParam(getAirFunid());
    }

    @Override
    public void setOpenAirStatus() {
        // Enables the arc and lights up the buttons, but leaves the temperature and status labels
        // in their current colours.
        airStatus = true;
        airSeekArc.setEnabled(true);
        ibSwitch.setBackgroundResource(R.mipmap.icon_devicedetailsswitch_pre);
        ibMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_model_pre);
        ibWindSpeed.setBackgroundResource(R.mipmap.icon_airconditioningdetails_windspeed_pre);
        ibWindDirection.setBackgroundResource(R.mipmap.icon_airconditioningdetails_windspeed_directionofthewind_pre);
        tvSwitch.setTextColor(ContextCompat.getColor(this, R.color.color_grey_66));
        tvMode.setTextColor(ContextCompat.getColor(this, R.color.color_grey_66));
        tvSpeed.setTextColor(ContextCompat.getColor(this, R.color.color_grey_66));
        tvDirection.setTextColor(ContextCompat.getColor(this, R.color.color_grey_66));
    }

    @Override
    public void openAirConditioningSuccess() {
        // Adds the arc progress colour and the temperature and status label colours to what
        // setOpenAirStatus sets.
        setOpenAirStatus();
        airSeekArc.setProgressColor(ContextCompat.getColor(this, R.color.custom_main));
        tvAirAngle.setTextColor(ContextCompat.getColor(this, R.color.color_black_33));
        tvAirC.setTextColor(ContextCompat.getColor(this, R.color.color_black_33));
        setTextColor(ContextCompat.getColor(this, R.color.color_grey_66), tvAirMode, tvWindSpeed, tvWindDirection,
                tvWindSpeedStatus, tvWindDirectionStatus, tvAirModeStatus);
    }

    @Override
    public void closeAirConditioningSuccess() {
        // Greys out every label and disables the arc. The labels keep their text, so turning the
        // panel back on restores the previous settings.
        airStatus = false;
        airSeekArc.setEnabled(false);
        airSeekArc.setProgressColor(ContextCompat.getColor(this, R.color.color_grey_d5));
        ibSwitch.setBackgroundResource(R.mipmap.icon_airconditioningdetails_air_pre);
        ibMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_model);
        ibWindSpeed.setBackgroundResource(R.mipmap.icon_airconditioningdetails_windspeed);
        ibWindDirection.setBackgroundResource(R.mipmap.icon_airconditioningdetails_windspeed_directionofthewind);
        setTextColor(ContextCompat.getColor(this, R.color.color_grey_d5), tvAirAngle, tvAirC, tvAirMode, tvWindSpeed,
                tvWindDirection, tvSwitch, tvMode, tvSpeed, tvDirection, tvWindSpeedStatus, tvWindDirectionStatus, tvAirModeStatus);
    }

    private void setTextColor(int color, TextView... views) {
        for (TextView view : views) {
            view.setTextColor(color);
        }
    }

    /**
     * @param key 功能值  1:关机 2:开机  3..602 模式、风向、风速和温度的组合值 (see getAirFunid)
     */
    @Override
    public void getCurrentAirStatus(int key) {
        Log.e(TAG, "getCurrentAirStatus: " + key);
        functionKey = key;
        // Decoding reverses getAirFunid. For example, key 266 gives value 263, so mode 263 / 120 =
        // 2, direction 23 / 60 = 0, speed 23 / 15 = 1 and temperature 263 % 15 + 1 = 9, which is
        // 24 degrees.
        if (key == 1) {
            closeAirConditioningSuccess();
        } else if (key == 2) {
            openAirConditioningSuccess();
        } else {
            openAirConditioningSuccess();
            // A key outside 3..602 still switches the panel on, but leaves the labels, arc and
            // icon as they were.
            if (key > 2 && key <= 602) {
                int value = key - 3;
                setCurrentAirModeStatus(value / 120);
                setCurrentAirDirectionStatus(value % 120 / 60);
                setCurrentAirSpeedStatus(value % 60 / 15);
                setCurrentAirTempStatus(value % 15 + 1);
            }
        }
    }

    /**
     * @param temp 1..15, one more than the seek arc progress, so 1 shows 16 degrees
     */
    @Override
    public void setCurrentAirTempStatus(int temp) {
        // For example, temp 9 sets progress 8 and shows 9 + 15 = 24 degrees, the same as progress
        // + 16 elsewhere.
        tempValue = temp - 1;
        tvAirAngle.setText(String.valueOf(temp + 15));
        airSeekArc.setProgress(tempValue);
    }

    @Override
    public void setCurrentAirModeStatus(int mode) {
        // Mode is 0..4 when it comes from a key of at most 602, since 599 / 120 = 4.
        tvAirModeStatus.setText(stringModes[mode]);
        setModeIcon(mode);
    }

    private void setModeIcon(int mode) {
        switch (mode) {
            case 0:
                //制冷模式
                ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_refrigeration_pre);
                break;
            case 1:
                //自动模式
                ivMode.setBackgroundResource(R.mipmap.icon_automatic_pre);
                break;
            case 2:
                //制热模式
                ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_heating_pre);
                break;
            case 3:
                //除湿模式
                ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_dehumidification_pre);
                break;
            case 4:
                //送风模式
                ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_supply_pre);
                break;
        }
    }

    @Override
    public void setCurrentAirSpeedStatus(int speed) {
        tvWindSpeedStatus.setText(stringSpeeds[speed]);
    }

    @Override
    public void setCurrentAirDirectionStatus(int direction) {
        tvWindDirectionStatus.setText(stringDirs[direction]);
    }

    @Override
    public void getCodeGroup(List<IRepeaterCodeBlockBean> codeGroup) {
        // The code group is only logged; it changes nothing on screen.
        for (int i = 0; i < codeGroup.size(); i++) {
            Log.e(TAG, "getCodeGroup: " + codeGroup.get(i));
        }
    }

    /**
     * A key the repeater sent for the device with this uuid; infraredDeviceType is 1 for air
     * conditioners.
     */
    @Override
    public void onControlKeyRecord(String uuid, int infraredDeviceType, int key) {
        // Reports from other devices, or from other infrared device types on this uuid, are
        // ignored.
        if (deviceBean.getUuid().equals(uuid) && infraredDeviceType == 1) {
            getCurrentAirStatus(key);
        }
    }

    /**
     * A sent key was accepted; the on and off keys switch the panel.
     */
    @Override
    public void onSuccess(String result) {
        LogUtils.e(TAG, "onSuccess: " + result);
        // Keys of 3 and above leave the panel as it is. Their labels were already set before
        // sending.
        if (functionKey == 2) {
            openAirConditioningSuccess();
        } else if (functionKey == 1) {
            closeAirConditioningSuccess();
        }
    }

    @Override
    public void onFailure(String code, String message) {
        // Only code 100 shows a toast; other failure codes are passed over silently.
        if (Integer.valueOf(code) == 100) {
            showToast(getResources().getString(R.string.request_failure));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the monitor registered in initBase, so reports stop reaching this finished
        // screen.
        airControlPresenterIF.logoutAirConditioningControlMonitor();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1: device renamed, 2: device deleted
        if (requestCode == REQUEST_CODE) {
            // A rename only updates the title when the settings screen returned a new name.
            if (resultCode == InfraredDeviceSettingActivity.RESULT_UPDATE_CODE) {
                if (data.getStringExtra("com.talvator.updateName") != null) {
                    setTopTitle(data.getStringExtra("com.talvator.updateName"));
                }
            } else if (resultCode == InfraredDeviceSettingActivity.RESULT_DELETE_CODE) {
                finish();
            }
        }
    }
}
