/*
 * Shows and controls one light through a switch button, a brightness slider and, for three listed
 * device types, a colour-temperature slider. initBase reads the launch mode from the intent. For
 * those three types it also shows the colour row and asks the presenter for current values.
 * initData registers the presenter's light listener and onDestroy removes it. Slider releases and
 * switch taps store values in fields and call the presenter, which is built with this activity and
 * can read the fields through colorTemperatureValue() and brightnessValue(). Status callbacks
 * write the same fields and move the sliders. In mode 2 a Complete button posts the chosen state
 * as a scene action over EventBus and closes the screen.
 */
package com.talvator.smart2.view.activity.device.light;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.CCTLampStatusBean;
import com.talvator.smart.device.bean.CurtainMotorDevBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.EventMessage;
import com.talvator.smart2.bean.SceneActionItemBean;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.NoticeBean;
import com.talvator.smart2.presenter.ColorTemperatureLampPresenter2;
import com.talvator.smart2.presenter.presenter_interface.ColorTemperatureLampPresenterIF2;
import com.talvator.smart2.view.activity.device.all_device_base.BaseAllDeviceActivity2;
import com.talvator.smart2.view.view_interface.ColorTemperatureLampViewIF2;
import com.kdlc.lczx.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新色温灯 色温
 */
public class ColorTemperatureLampActivity2 extends BaseAllDeviceActivity2 implements ColorTemperatureLampViewIF2 {
    private static final String TAG = "ColorTemperatureLampAct2";

    @BindView(R.id.iv_switch_status)
    ImageView ivSwitchStatus;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.tv_line_status)
    TextView tvLineStatus;
    @BindView(R.id.seekbar_cold)
    SeekBar seekbarCold;
    @BindView(R.id.seekbar_bright)
    SeekBar seekbarBright;
    @BindView(R.id.ib_switch)
    ImageButton ibSwitch;
    @BindView(R.id.ll_cold_warm)
    LinearLayout llColdWarm;

    /**
     * Stored exactly as reported by getCt or getColorTemp, while the slider shows 6500 minus this
     * value.
     */
    int colorTemperatureValue; //色温值
    /**
     * Holds the slider progress, raised to at least 5 when the user releases the slider.
     */
    int brightnessValue; //亮度值
    /**
     * Holds the last on/off state shown, where 0 means off. It decides which scene action the
     * Complete button posts.
     */
    int onoff; //开关状态

    SmartScenesItemBean mSmartScenesItemBean;

    /**
     * The value the next switch tap sends. showLightStatus always sets it to the opposite of the
     * shown state: 1 when off, 0 when on.
     */
    int switchValue = 1;
    /**
     * Read from the "type" intent extra in initBase. Only the value 2 adds the Complete button.
     */
    int type = 1; //1.基础控制 2.场景新增

    /**
     * Created in the field initializer, so it exists before any lifecycle callback runs, and it
     * holds this activity as its view.
     */
    ColorTemperatureLampPresenterIF2 colorTemperatureLampPresenterIF = new ColorTemperatureLampPresenter2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        super.initBase();
        // A missing extra falls back to 1, the plain control mode.
        type = getIntent().getIntExtra("type", 1);

        // Only these three type strings show the colour-temperature row and trigger a fetch of
        // current values. The result arrives in getonColorTemperatureSuccess.
        if (deviceBean.getDeviceType().equals("0x02200002") || deviceBean.getDeviceType().equals("0x02200001")
                || deviceBean.getDeviceType().equals("0x010C0001")) {
            llColdWarm.setVisibility(View.VISIBLE);
            colorTemperatureLampPresenterIF.getColorTemperatureLampValue();
        }
        //其他灯型隐藏色温条
        else if (deviceBean.getDeviceType().contains("0x0100")
                || deviceBean.getDeviceType().equals("0x01010002")
                || deviceBean.getDeviceType().equals("0x01010001")) {
            // Types that match neither branch keep whatever visibility the layout gives the row.
            llColdWarm.setVisibility(View.GONE);
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void initView() {
        super.initView();
        // In mode 2 the screen builds a scene step instead of driving the light live.
        if (type==2){
            setTopRightButton(getResources().getString(R.string.btn_complete), () -> {
                Log.e(TAG, "setTopRightButton: " + brightnessValue + "..." + colorTemperatureValue + "..." + onoff);
                // When the light is off, the action carries state 0 and no level or colour value.
                if (onoff == 0) {
                    EventBus.getDefault().post(new EventMessage(EventMessage.code_scene_add_item)
                            .setData(new SceneActionItemBean()
                                    .setDeviceBean(deviceBean)
                                    .setAutoSceneBean(new AutoSceneBean()
                                            .setType(1)
                                            .setAction(new AutoSceneBean.Action()
                                                    .setType(1)
                                                    .setState(0)
                                                    .setIndex(deviceBean.getIndex())
                                                    .setGatewayId(deviceBean.getChildGatewayId())
                                                    .setDeviceType(deviceBean.getDeviceType())
                                                    .setDeviceUid(deviceBean.getDeviceUid()))

                                    )
                            ));
                } else {
                    // The level is sent only for the three colour-temperature types. For any other
                    // type it stays null, so the action carries no level.
                    Integer finalBrightnessValue = deviceBean.getDeviceType().equals("0x02200001")
                            || deviceBean.getDeviceType().equals("0x02200002")
                            || deviceBean.getDeviceType().equals("0x010C0001") ? brightnessValue : null;
                    // When the light is on, the action carries state 1, the level and
                    // colorTemperatureValue, the last of these in the action's saturation field.
                    // It is posted under code_scene_add_item for whichever subscriber collects
                    // scene items.
                    EventBus.getDefault().post(new EventMessage(EventMessage.code_scene_add_item)
                            .setData(new SceneActionItemBean()
                                    .setDeviceBean(deviceBean)
                                    .setAutoSceneBean(new AutoSceneBean()
                                            .setType(1)
                                            .setAction(new AutoSceneBean.Action()
                                                    .setType(1)
                                                    .setState(1)
                                                    .setLevel(finalBrightnessValue)
                                                    .setSaturation(colorTemperatureValue)
                                                    .setIndex(deviceBean.getIndex())
                                                    .setGatewayId(deviceBean.getChildGatewayId())
                                                    .setDeviceType(deviceBean.getDeviceType())
                                                    .setDeviceUid(deviceBean.getDeviceUid()))

                                    )
                            ));
                }
                // Closes the screen after posting, in either branch.
                finish();
            });
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        //色温条
        seekbarCold.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Inverts the slider, so progress 0 gives 6500 and progress 3800 gives 2700. A
                // value is sent only on release, and moves in between are ignored.
                colorTemperatureValue = 6500 - seekBar.getProgress();
                colorTemperatureLampPresenterIF.setColorTemperatureLampValue();
            }
        });

        //亮度条
        seekbarBright.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                brightnessValue = seekBar.getProgress();
                // Sets a floor of 5: releasing anywhere from 0 to 4 stores and sends 5, so a value
                // under 5 is never sent from this slider.
                if (brightnessValue < 5) {
                    brightnessValue = 5;
                }
                colorTemperatureLampPresenterIF.setColorTemperatureLampBrightness();
            }
        });

        //开关按钮
        ibSwitch.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Sends switchValue, the inverse of the last shown state. The icons are not
                // flipped here; they change only when showLightStatus runs.
                colorTemperatureLampPresenterIF.setLightSwitch(switchValue);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Paired with the unregister call in onDestroy.
        colorTemperatureLampPresenterIF.registerLightListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_color_temperature_lamp;
    }

    @Override
    protected void updateData() {
        // Redraws from deviceBean through the same path that incoming status uses.
        getLightStatusSuccess(deviceBean);
    }

    @Override
    protected void showDeviceOnline(int onlineResult) {
    }

    @Override
    public DeviceBean2 getDeviceBean() {
        return deviceBean;
    }

    @Override
    public int colorTemperatureValue() {
        return colorTemperatureValue;
    }

    @Override
    public int brightnessValue() {
        return brightnessValue;
    }

    @Override
    public void getBrightnessSuccess(List<CurtainMotorDevBean> curtainMotorDevBeanList) {
        // Entries are not filtered by device, so each one overwrites brightness and online state
        // and the last entry wins. An empty list changes nothing.
        for (CurtainMotorDevBean curtainMotorDevBean : curtainMotorDevBeanList) {
            brightnessValue = curtainMotorDevBean.getBrightness();

            seekbarBright.setProgress(curtainMotorDevBean.getBrightness());
            showOnlineStatus(curtainMotorDevBean.getOnline());
        }
    }

    @Override
    public void getonColorTemperatureSuccess(List<CCTLampStatusBean> cctLampStatusBeanList) {
        for (CCTLampStatusBean cctLampStatusBean : cctLampStatusBeanList) {
            // Applies only entries whose uuid equals this device's type string.
            if (cctLampStatusBean.getUuid().equals(deviceBean.getDeviceType())) {
                showOnlineStatus(cctLampStatusBean.getOnline());
                showLightStatus(cctLampStatusBean.getOnoff());

                seekbarBright.setProgress(cctLampStatusBean.getBrightness());
                // Gives the same mapping as the slider listener, since 3800 - (ct - 2700) = 6500 -
                // ct. For example, ct 4000 gives progress 2500, and releasing there yields 6500 -
                // 2500 = 4000 again.
                seekbarCold.setProgress(3800 - (cctLampStatusBean.getCt() - 2700));

                brightnessValue = cctLampStatusBean.getBrightness();
                colorTemperatureValue = cctLampStatusBean.getCt();
            }
        }
    }

    @Override
    public void showLightStatus(int status) {
        onoff = status;
        // Off disables both sliders so no value can be sent while the light is off, and on enables
        // them again.
        if (status == 0) {
            switchValue = 1;
            ivSwitchStatus.setImageResource(R.mipmap.icon_monochromedefaultdeils);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);

            seekbarBright.setEnabled(false);
            seekbarCold.setEnabled(false);
        } else {
            switchValue = 0;
            ivSwitchStatus.setImageResource(R.mipmap.icon_monochromedefaultdeils_pre);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);

            seekbarBright.setEnabled(true);
            seekbarCold.setEnabled(true);
        }
    }

    @Override
    public void onLampBrightness(NoticeBean targetState) {

    }

    @Override
    public void onLampColorTemperature(NoticeBean noticeBean) {

    }

    @Override
    public void showOnlineStatus(int online) {
        // Any nonzero value counts as online.
        if (online == 0) {
            ivPoint.setImageResource(R.drawable.oval_99_16);
            tvLineStatus.setText(R.string.device_off_line);
        } else {
            ivPoint.setImageResource(R.drawable.oval_green);
            tvLineStatus.setText(R.string.device_on_line);
        }
    }

    @Override
    public void updateDeviceName(String name) {
        setTopTitle(name);
    }

    @Override
    public void getLightStatusSuccess(DeviceBean2 intentDeviceBean) {
        // Null fields in the bean are skipped, which leaves the slider and the stored value as
        // they were.
        if (intentDeviceBean.getState() != null) {
            showLightStatus(intentDeviceBean.getState());
        }
        if (intentDeviceBean.getLevel() != null) {
            brightnessValue = intentDeviceBean.getLevel();
            seekbarBright.setProgress(intentDeviceBean.getLevel());
        }
        if (intentDeviceBean.getColorTemp() != null) {
            // Uses the same 6500 - colorTemp mapping as getonColorTemperatureSuccess.
            seekbarCold.setProgress(3800 - (intentDeviceBean.getColorTemp() - 2700));
            colorTemperatureValue = intentDeviceBean.getColorTemp();
        }
        showOnlineStatus(intentDeviceBean.getOnline());
    }

    @Override
    public void onSuccess(String message) {
        super.onSuccess(message);
    }

    @Override
    public void onFailure(String errCode, String msg) {
        super.onFailure(errCode, msg);
        // After the base handling, the error code is also passed to
        // PublicErrorCode.deviceCloudError.
        PublicErrorCode.deviceCloudError(errCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in initData once the screen is gone.
        colorTemperatureLampPresenterIF.unRegisterLightListener();
    }
}
