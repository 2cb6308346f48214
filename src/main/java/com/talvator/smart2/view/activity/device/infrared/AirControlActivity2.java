/*
 * Drives an infrared air-conditioner screen: it shows power, mode, wind speed, wind direction and
 * temperature in labels and an arc slider, and turns that combined state into one integer key that
 * the presenter sends. Taps and arc releases read the current labels and arc progress through
 * getAirFunid, which packs them as 3 + progress + speed×15 + direction×60 + mode×120.
 * getCurrentAirStatus does the reverse: it unpacks such a key, or 1 for off and 2 for on, back
 * into the same widgets. Keys arrive from the stored last function id at start and from the SDK
 * repeater listener, which is registered in initBase and removed in onDestroy. When launched with
 * type 2, the screen instead records the chosen key as a scene action posted on EventBus.
 */
package com.talvator.smart2.view.activity.device.infrared;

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

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.IRepeaterCodeBlockBean;
import com.talvator.smart.device.bean.IRepeaterDeviceBean;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.EventMessage;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.widget.SeekArc;
import com.talvator.smart2.bean.SceneActionItemBean;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.InfraredChildDevice;
import com.talvator.smart2.device.listener.OnIRepeaterListener;
import com.talvator.smart2.presenter.AirControlPresenter2;
import com.talvator.smart2.presenter.presenter_interface.AirControlPresenterIF2;
import com.talvator.smart2.view.view_interface.AirControlViewIF2;
import com.kdlc.lczx.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as both the arc's change listener and the presenter's view; airStatus, functionKey,
 * keyValue and tempValue are the state shared by the click handlers, the presenter callbacks and
 * the decoder.
 */
public class AirControlActivity2 extends BaseToolBarActivity implements SeekArc.OnSeekArcChangeListener, AirControlViewIF2 {
    private static final String TAG = "AirControlActivity2";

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
     * Built when the activity object is constructed, so the presenter holds this view from the
     * start; every command and every delete goes through it.
     */
    AirControlPresenterIF2 airConditioningPresenterIF = new AirControlPresenter2(this);
    /**
     * Power flag read by the mode, speed, direction and arc handlers, which refuse to send while
     * it is false. It changes only in openAirConditioningSuccess, closeAirConditioningSuccess and
     * setOpenAirStatus.
     */
    boolean airStatus = false;
    /**
     * Last key chosen: 1 for off, 2 for on, or a packed state key. It stays -1 until controlParam,
     * openControlParam, closeControlParam or getCurrentAirStatus sets it, and the scene complete
     * button treats -1 as nothing chosen.
     */
    int functionKey = -1;
    /**
     * Packed key most recently computed by getAirFunid; the mode, speed, direction and arc
     * handlers send this value right after recomputing it.
     */
    int keyValue;
    /**
     * Arc progress that getAirFunid adds into the key; the arc label shows it plus 16. It is
     * updated on arc release and by setCurrentAirTempStatus, never while dragging.
     */
    int tempValue = -1;
    /**
     * onActivityResult acts only on results that carry this request code.
     */
    public final static int REQUEST_CODE = 1;

    /**
     * Five modes. A mode's list position times 120 is its share of the key, and
     * setCurrentAirModeStatus indexes this array with the decoded mode 0 to 4.
     */
    private int[] stringModes = {R.string.Air_mode1, R.string.Air_mode2, R.string.Air_mode3, R.string.Air_mode4, R.string.Air_mode5};
    /**
     * Four speeds, each position worth 15 in the key, so a speed band is 15 keys wide and holds
     * one temperature step per key.
     */
    private int[] stringSpeeds = {R.string.Air_Speeds1, R.string.Air_Speeds2, R.string.Air_Speeds3, R.string.Air_Speeds4,};
    /**
     * Two directions, each position worth 60, which is four speed bands of 15. Matching is by
     * resolved string text, so the trimmed label must equal one of these strings exactly.
     */
    private int[] stringDirs = {R.string.Air_Speeds1, R.string.Air_Dirs2};
    /**
     * Launch mode from the intent: 2 turns the right toolbar button into a scene complete button,
     * and any other value, including the default 1, gives a delete button.
     */
    int type;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_control;
    }


    DeviceBean2 deviceBean;
    int position;
    InfraredChildDevice mInfraredChildDevice;

    @Override
    protected void initBase() {
        // The parent device arrives serialized under "result"; its infrared child list holds the
        // appliance this screen drives.
        deviceBean = (DeviceBean2) getIntent().getSerializableExtra("result");
        // Defaults to 1 when absent; get(position) throws IndexOutOfBoundsException if the child
        // list has fewer than position + 1 entries.
        position = getIntent().getIntExtra("position", 1);
        mInfraredChildDevice = deviceBean.getInfraredChildDevice().get(position);
        type = getIntent().getIntExtra("type", 1);
        // Registered here and unregistered in onDestroy, so repeater key reports reach
        // mOnIRepeaterListener only while the activity is alive.
        TalvaTorSdk.getDeviceInstance2().registerListener(mOnIRepeaterListener);

    }

    @Override
    protected void initView() {
        // Starts at progress 8, which the label shows as 24; initData sets tempValue to the same 8
        // so the first key matches.
        airSeekArc.setProgress(8);
        tvAirAngle.setText(String.valueOf(airSeekArc.getProgress() + 16));
        setTopTitle(deviceBean.getInfraredChildDevice().get(position).getName());
        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Scene-picking mode: instead of controlling the appliance live, the screen hands the last
        // chosen key to the scene editor.
        if (type == 2) {
            setTopRightButton(getResources().getString(R.string.btn_complete), () -> {
                // No key has been chosen yet, so the user is asked to pick one before the action
                // can be saved.
                if (functionKey == -1) {
                    showToast("请选择按键");
                } else {
                    // The posted IR state is functionKey + 0x10000; for example, off key 1 becomes
                    // 65537 and packed key 200 becomes 65736. The gateway, index, device type and
                    // uid come from the parent device bean, not from the child.
                    EventBus.getDefault().post(new EventMessage<>(EventMessage.code_scene_add_item).setData(new SceneActionItemBean().setDeviceBean(deviceBean).setAutoSceneBean(new AutoSceneBean().setType(1).setAction(new AutoSceneBean.Action().setType(1).setIrState(functionKey + 0x10000).setIndex(deviceBean.getIndex()).setGatewayId(deviceBean.getChildGatewayId()).setDeviceType(deviceBean.getDeviceType()).setDeviceUid(deviceBean.getDeviceUid())))));
                    finish();
                }
            });
        } else {
            setTopRightButton(getResources().getString(R.string.delete), new OnClickListener() {
                @Override
                public void onClick() {
                    // Deletion names the appliance by its child name, the same name getName
                    // returns.
                    airConditioningPresenterIF.delete(deviceBean.getInfraredChildDevice().get(position).getName());
                }
            });
        }
    }

    @Override
    protected void initListener() {
        // The arc sends a command only when the finger lifts (onStopTrackingTouch); progress
        // changes alone only relabel it.
        airSeekArc.setOnSeekArcChangeListener(this);

        // Power toggle: the button only asks the presenter, and airStatus itself flips only when
        // one of the success callbacks runs.
        ibSwitch.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (airStatus) {
                    airConditioningPresenterIF.closeAirControl();
                } else {
                    airConditioningPresenterIF.openAirControl();
                }
            }
        });

        ibMode.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (airStatus) {
                    // Advances the mode label to the next entry, wrapping from the last (index 4)
                    // back to the first. If the label matches none of the strings it is left as it
                    // is, and the key is built from whatever it shows.
                    for (int i = 0; i < stringModes.length; i++) {
                        if (tvAirModeStatus.getText().toString().trim().equals(getResources().getString(stringModes[i]))) {
                            if (i == stringModes.length - 1) {
                                tvAirModeStatus.setText(getResources().getString(stringModes[0]));
                            } else {
                                tvAirModeStatus.setText(getResources().getString(stringModes[i + 1]));
                            }
                            break;
                        }
                    }
                    // Recomputes the key from the new mode label plus the current speed, direction
                    // and tempValue, then sends it. For example, cooling to auto at progress 8,
                    // speed 0 and direction 0 moves the key from 11 to 131.
                    getAirFunid();
                    airConditioningPresenterIF.sendControlCommand(mInfraredChildDevice.getName(), mInfraredChildDevice.getDeviceType(), keyValue);
                } else {
                    showToast("请先打开空调");
                }

            }
        });

        ibWindSpeed.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (airStatus) {
                    // Same wrap-around step over the four speeds; going from the last speed back
                    // to the first lowers the key by 45.
                    for (int i = 0; i < stringSpeeds.length; i++) {
                        if (tvWindSpeedStatus.getText().toString().trim().equals(getResources().getString(stringSpeeds[i]))) {
                            if (i == stringSpeeds.length - 1) {
                                tvWindSpeedStatus.setText(getResources().getString(stringSpeeds[0]));
                            } else {
                                tvWindSpeedStatus.setText(getResources().getString(stringSpeeds[i + 1]));
                            }
                            break;
                        }
                    }
                    getAirFunid();
                    airConditioningPresenterIF.sendControlCommand(mInfraredChildDevice.getName(), mInfraredChildDevice.getDeviceType(), keyValue);
                } else {
                    showToast("请先打开空调");
                }

            }
        });

        ibWindDirection.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (airStatus) {
                    // With only two directions, each tap toggles between them and moves the key by
                    // 60 one way or the other.
                    for (int i = 0; i < stringDirs.length; i++) {
                        if (tvWindDirectionStatus.getText().toString().trim().equals(getResources().getString(stringDirs[i]))) {
                            if (i == stringDirs.length - 1) {
                                tvWindDirectionStatus.setText(getResources().getString(stringDirs[0]));
                            } else {
                                tvWindDirectionStatus.setText(getResources().getString(stringDirs[i + 1]));
                            }
                            break;
                        }
                    }
                    getAirFunid();
                    airConditioningPresenterIF.sendControlCommand(mInfraredChildDevice.getName(), mInfraredChildDevice.getDeviceType(), keyValue);
                } else {
                    showToast("请先打开空调");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // This must equal the arc's starting progress from initView, or the first mode, speed or
        // direction key would carry a different temperature than the one shown. A last key
        // decoded below moves it with the arc (setCurrentAirTempStatus).
        tempValue = 8;

        //已有开机状态和按键值再对UI进行初始化
        if (mInfraredChildDevice.getLastFuncId() != null) {
            // A stored last key repaints power, mode, speed, direction and temperature before any
            // user input. Without one, the widgets keep their layout defaults and airStatus stays
            // false.
            getCurrentAirStatus(mInfraredChildDevice.getLastFuncId());
        }

    }

    @Override
    public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
        // Only the label follows the drag; tempValue and the key stay unchanged until the finger
        // lifts.
        LogUtils.e(TAG, "onProgressChanged: 进度改变" + progress);
        // Shows progress + 16, so progress 0 to 14 shows 16 to 30, the span that one 15-wide speed
        // band of the key can hold.
        tvAirAngle.setText(String.valueOf(seekArc.getProgress() + 16));
    }

    @Override
    public void onStartTrackingTouch(SeekArc seekArc) {
        LogUtils.e(TAG, "onStartTrackingTouch: 开始触摸" + seekArc.getProgress());
    }

    @Override
    public void onStopTrackingTouch(SeekArc seekArc) {
        //根据计算好的按键值调用页面presenter的方法发送控制指令
        if (airStatus) {
            LogUtils.e(TAG, "onStartTrackingTouch: 结束触摸" + seekArc.getProgress());
            // tempValue is stored only on release and only while the appliance is on. For example,
            // releasing at progress 5 in cooling, lowest speed and direction 0 sends 3 + 5 = 8.
            tempValue = seekArc.getProgress();
            getAirFunid();
            airConditioningPresenterIF.sendControlCommand(mInfraredChildDevice.getName(), mInfraredChildDevice.getDeviceType(), keyValue);
        } else {
            showToast("请先打开空调");
        }
    }

    @Override
    public void openAirConditioningSuccess() {
        // Marks the appliance on and switches the arc, buttons and all labels to their active
        // colours and icons; getCurrentAirStatus calls this for every key except 1.
        airStatus = true;
        airSeekArc.setEnabled(true);
        airSeekArc.setProgressColor(ContextCompat.getColor(this, R.color.custom_main));
        ibSwitch.setBackgroundResource(R.mipmap.icon_devicedetailsswitch_pre);
        ibMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_model_pre);
        ibWindSpeed.setBackgroundResource(R.mipmap.icon_airconditioningdetails_windspeed_pre);
        ibWindDirection.setBackgroundResource(R.mipmap.icon_airconditioningdetails_windspeed_directionofthewind_pre);
        tvAirAngle.setTextColor(ContextCompat.getColor(this, R.color.color_black_33));
        tvAirC.setTextColor(ContextCompat.getColor(this, R.color.color_black_33));
        tvAirMode.setTextColor(ContextCompat.getColor(this, R.color.color_grey_66));
        tvWindSpeed.setTextColor(ContextCompat.getColor(this, R.color.color_grey_66));
        tvWindDirection.setTextColor(ContextCompat.getColor(this, R.color.color_grey_66));
        tvSwitch.setTextColor(ContextCompat.getColor(this, R.color.color_grey_66));
        tvMode.setTextColor(ContextCompat.getColor(this, R.color.color_grey_66));
        tvSpeed.setTextColor(ContextCompat.getColor(this, R.color.color_grey_66));
        tvDirection.setTextColor(ContextCompat.getColor(this, R.color.color_grey_66));
        tvWindSpeedStatus.setTextColor(ContextCompat.getColor(this, R.color.color_grey_66));
        tvWindDirectionStatus.setTextColor(ContextCompat.getColor(this, R.color.color_grey_66));
        tvAirModeStatus.setTextColor(ContextCompat.getColor(this, R.color.color_grey_66));
    }

    @Override
    public void closeAirConditioningSuccess() {
        // Marks the appliance off and disables the arc; after this, the mode, speed, direction and
        // arc handlers only show the prompt to switch the appliance on.
        airStatus = false;
        airSeekArc.setEnabled(false);
        airSeekArc.setProgressColor(ContextCompat.getColor(this, R.color.color_grey_d5));
        ibSwitch.setBackgroundResource(R.mipmap.icon_airconditioningdetails_air_pre);
        ibMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_model);
        ibWindSpeed.setBackgroundResource(R.mipmap.icon_airconditioningdetails_windspeed);
        ibWindDirection.setBackgroundResource(R.mipmap.icon_airconditioningdetails_windspeed_directionofthewind);
        airSeekArc.setProgressColor(ContextCompat.getColor(this, R.color.color_grey_d5));
        tvAirAngle.setTextColor(ContextCompat.getColor(this, R.color.color_grey_d5));
        tvAirC.setTextColor(ContextCompat.getColor(this, R.color.color_grey_d5));
        tvAirMode.setTextColor(ContextCompat.getColor(this, R.color.color_grey_d5));
        tvWindSpeed.setTextColor(ContextCompat.getColor(this, R.color.color_grey_d5));
        tvWindDirection.setTextColor(ContextCompat.getColor(this, R.color.color_grey_d5));
        tvSwitch.setTextColor(ContextCompat.getColor(this, R.color.color_grey_d5));
        tvMode.setTextColor(ContextCompat.getColor(this, R.color.color_grey_d5));
        tvSpeed.setTextColor(ContextCompat.getColor(this, R.color.color_grey_d5));
        tvDirection.setTextColor(ContextCompat.getColor(this, R.color.color_grey_d5));
        tvWindSpeedStatus.setTextColor(ContextCompat.getColor(this, R.color.color_grey_d5));
        tvWindDirectionStatus.setTextColor(ContextCompat.getColor(this, R.color.color_grey_d5));
        tvAirModeStatus.setTextColor(ContextCompat.getColor(this, R.color.color_grey_d5));
    }

    @Override
    public IRepeaterDeviceBean controlParam() {
        // Builds the command for the current packed state: infrared device type 1 and the key from
        // getAirFunid, which is also kept in functionKey for the scene button.
        IRepeaterDeviceBean controlParam = new IRepeaterDeviceBean();
        controlParam.setInfraredDeviceType(1);
        functionKey = getAirFunid();
        controlParam.setFunctionKey(functionKey);
        return controlParam;
    }

    @Override
    public IRepeaterDeviceBean closeControlParam() {
        IRepeaterDeviceBean irRepeaterDevice = new IRepeaterDeviceBean();
        irRepeaterDevice.setInfraredDeviceType(1);
        // 1 is the off key, the same value getCurrentAirStatus decodes back to the off state.
        functionKey = 1;
        irRepeaterDevice.setFunctionKey(functionKey);
        return irRepeaterDevice;
    }

    @Override
    public IRepeaterDeviceBean openControlParam() {
        IRepeaterDeviceBean irRepeaterDevice = new IRepeaterDeviceBean();
        irRepeaterDevice.setInfraredDeviceType(1);
        // 2 is the on key, which getCurrentAirStatus decodes as plain on without touching mode,
        // speed, direction or temperature.
        functionKey = 2;
        irRepeaterDevice.setFunctionKey(functionKey);
        return irRepeaterDevice;
    }

    @Override
    public DeviceBean2 getDeviceBean() {
        return deviceBean;
    }

    @Override
    public String getName() {
        // Child appliance name, which identifies the appliance for commands and deletion.
        return mInfraredChildDevice.getName();
    }

    @Override
    public void getCodeGroup(List<IRepeaterCodeBlockBean> datas) {
        // Only logs each code block; nothing on screen changes.
        for (int i = 0; i < datas.size(); i++) {
            Log.e(TAG, "getCodeGroup: " + datas.get(i));
        }
    }

    /**
     * @param functionValue 功能值  1:关机 2:开机  其余为模式、风向、风速和温度的组合值
     */

    @Override
    public void getCurrentAirStatus(int functionValue) {
        // Stored first, so the scene button can use a key that came from the repeater or from the
        // saved last key.
        functionKey = functionValue;
        Log.e(TAG, "getCurrentAirStatus: 当前空调状态" + functionValue);
        // 1 and 2 are bare power keys. Any other value, even 0 or one above 602, also switches the
        // screen on, but only 3 to 602 is unpacked.
        if (functionValue == 1) {
            closeAirConditioningSuccess();
        } else if (functionValue == 2) {
            openAirConditioningSuccess();
        } else {
            Log.e(TAG, "getCurrentAirStatus: 指定开机状态");
            openAirConditioningSuccess();

            //解析functionValue 模式speed风向，temp温度
            if (functionValue > 2 && functionValue <= 122) {
                // Air_mode= 0 制冷模式
                setCurrentAirModeStatus(0);
                // In cooling (3 to 122), keys up to 62 are direction 0 and 63 to 122 are direction
                // 1. Within each half, every 15-key band is one speed, and the amount above the
                // band's base (2, 17, 32, 47, then 62, 77, 92, 107) is passed on as temperature
                // step 1 to 15.
                if (functionValue <= 62) {
                    setCurrentAirDirectionStatus(0);
                    if (functionValue <= 17) {
                        setCurrentAirSpeedStatus(0);
                        // For example, key 11 gives step 9: the label shows 24 and both the arc
                        // and tempValue go to 8, so getAirFunid rebuilds 11.
                        setCurrentAirTempStatus(functionValue - 2);
                    } else if (functionValue <= 32) {
                        setCurrentAirSpeedStatus(1);
                        setCurrentAirTempStatus(functionValue - 17);
                    } else if (functionValue <= 47) {
                        setCurrentAirSpeedStatus(2);
                        setCurrentAirTempStatus(functionValue - 32);
                    } else {
                        setCurrentAirSpeedStatus(3);
                        setCurrentAirTempStatus(functionValue - 47);
                    }
                } else {
                    // For example, key 70 is above 62, so direction 1, and at most 77, so speed 0;
                    // step 70 - 62 = 8 and the label shows 23.
                    setCurrentAirDirectionStatus(1);
                    if (functionValue <= 77) {
                        setCurrentAirSpeedStatus(0);
                        setCurrentAirTempStatus(functionValue - 62);
                    } else if (functionValue <= 92) {
                        setCurrentAirSpeedStatus(1);
                        setCurrentAirTempStatus(functionValue - 77);
                    } else if (functionValue <= 107) {
                        setCurrentAirSpeedStatus(2);
                        setCurrentAirTempStatus(functionValue - 92);
                    } else {
                        setCurrentAirSpeedStatus(3);
                        setCurrentAirTempStatus(functionValue - 107);
                    }
                }
            } else if (functionValue > 122 && functionValue <= 242) {
                // Air_mode= 1 自动
                setCurrentAirModeStatus(1);
                // Auto mode repeats the cooling layout shifted by 120: bases 122, 137, 152 and 167
                // for direction 0, and 182 to 227 for direction 1. The temperature is set before
                // the speed here, which gives the same result because the two calls touch
                // different widgets.
                if (functionValue <= 182) {
                    setCurrentAirDirectionStatus(0);
                    if (functionValue <= 137) {
                        setCurrentAirTempStatus(functionValue - 122);
                        setCurrentAirSpeedStatus(0);

                    } else if (functionValue <= 152) {
                        setCurrentAirTempStatus(functionValue - 137);
                        setCurrentAirSpeedStatus(1);

                    } else if (functionValue <= 167) {
                        setCurrentAirTempStatus(functionValue - 152);
                        setCurrentAirSpeedStatus(2);

                    } else {
                        setCurrentAirTempStatus(functionValue - 167);
                        setCurrentAirSpeedStatus(3);
                    }
                } else {
                    setCurrentAirDirectionStatus(1);
                    // For example, key 200 is above 197 and at most 212, so direction 1, speed 1
                    // and step 3, and the label shows 18; re-encoding gives 3 + 2 + 15 + 60 + 120
                    // = 200.
                    if (functionValue <= 197) {
                        setCurrentAirTempStatus(functionValue - 182);
                        setCurrentAirSpeedStatus(0);
                    } else if (functionValue <= 212) {
                        setCurrentAirTempStatus(functionValue - 197);
                        setCurrentAirSpeedStatus(1);

                    } else if (functionValue <= 227) {
                        setCurrentAirTempStatus(functionValue - 212);
                        setCurrentAirSpeedStatus(2);

                    } else {
                        setCurrentAirTempStatus(functionValue - 227);
                        setCurrentAirSpeedStatus(3);
                    }
                }
            } else if (functionValue > 242 && functionValue <= 362) {
                // Air_mode= 2 加热
                setCurrentAirModeStatus(2);
                // Heating sits 240 above cooling, so every base here is the matching cooling base
                // plus 240 (242, 257 up to 347).
                if (functionValue <= 302) {
                    setCurrentAirDirectionStatus(0);
                    if (functionValue <= 257) {
                        setCurrentAirTempStatus(functionValue - 242);
                        setCurrentAirSpeedStatus(0);

                    } else if (functionValue <= 272) {
                        setCurrentAirTempStatus(functionValue - 257);
                        setCurrentAirSpeedStatus(1);

                    } else if (functionValue <= 287) {
                        setCurrentAirTempStatus(functionValue - 272);
                        setCurrentAirSpeedStatus(2);


                    } else {
                        setCurrentAirTempStatus(functionValue - 287);
                        setCurrentAirSpeedStatus(3);

                    }
                } else {
                    setCurrentAirDirectionStatus(1);
                    if (functionValue <= 317) {
                        setCurrentAirTempStatus(functionValue - 302);
                        setCurrentAirSpeedStatus(0);

                    } else if (functionValue <= 332) {
                        setCurrentAirTempStatus(functionValue - 317);
                        setCurrentAirSpeedStatus(1);


                    } else if (functionValue <= 347) {
                        setCurrentAirTempStatus(functionValue - 332);
                        setCurrentAirSpeedStatus(2);

                    } else {
                        setCurrentAirTempStatus(functionValue - 347);
                        setCurrentAirSpeedStatus(3);
                    }
                }
            } else if (functionValue > 362 && functionValue <= 482) {
                // Air_mode= 3 除湿
                setCurrentAirModeStatus(3);
                // Dehumidify sits 360 above cooling. For example, key 400 is direction 0 and lies
                // above 392 and at most 407, so speed 2 and step 8, and the label shows 23.
                if (functionValue <= 422) {
                    setCurrentAirDirectionStatus(0);
                    if (functionValue <= 377) {
                        setCurrentAirTempStatus(functionValue - 362);
                        setCurrentAirSpeedStatus(0);

                    } else if (functionValue <= 392) {
                        setCurrentAirTempStatus(functionValue - 377);
                        setCurrentAirSpeedStatus(1);


                    } else if (functionValue <= 407) {
                        setCurrentAirTempStatus(functionValue - 392);
                        setCurrentAirSpeedStatus(2);

                    } else {
                        setCurrentAirTempStatus(functionValue - 407);
                        setCurrentAirSpeedStatus(3);
                    }
                } else {
                    setCurrentAirDirectionStatus(1);
                    if (functionValue <= 437) {
                        setCurrentAirTempStatus(functionValue - 422);
                        setCurrentAirSpeedStatus(0);

                    } else if (functionValue <= 452) {
                        setCurrentAirTempStatus(functionValue - 437);
                        setCurrentAirSpeedStatus(1);

                    } else if (functionValue <= 467) {
                        setCurrentAirTempStatus(functionValue - 452);
                        setCurrentAirSpeedStatus(2);

                    } else {
                        setCurrentAirTempStatus(functionValue - 467);
                        setCurrentAirSpeedStatus(3);
                    }
                }
            } else if (functionValue > 482 && functionValue <= 602) {
                // Air_mode= 4 送风
                setCurrentAirModeStatus(4);
                // Fan mode sits 480 above cooling and ends the decoded range at 602, which equals
                // 3 + 14 + 45 + 60 + 480: progress 14 with the last speed, direction and mode.
                if (functionValue <= 542) {
                    setCurrentAirDirectionStatus(0);
                    if (functionValue <= 497) {
                        setCurrentAirTempStatus(functionValue - 482);
                        setCurrentAirSpeedStatus(0);

                    } else if (functionValue <= 512) {
                        setCurrentAirTempStatus(functionValue - 497);
                        setCurrentAirSpeedStatus(1);

                    } else if (functionValue <= 527) {
                        setCurrentAirTempStatus(functionValue - 512);
                        setCurrentAirSpeedStatus(2);

                    } else {
                        setCurrentAirTempStatus(functionValue - 527);
                        setCurrentAirSpeedStatus(3);
                    }
                } else {
                    setCurrentAirDirectionStatus(1);
                    if (functionValue <= 557) {
                        setCurrentAirTempStatus(functionValue - 542);
                        setCurrentAirSpeedStatus(0);

                    } else if (functionValue <= 572) {
                        setCurrentAirTempStatus(functionValue - 557);
                        setCurrentAirSpeedStatus(1);

                    } else if (functionValue <= 587) {
                        setCurrentAirTempStatus(functionValue - 572);
                        setCurrentAirSpeedStatus(2);

                    } else {
                        setCurrentAirTempStatus(functionValue - 587);
                        setCurrentAirSpeedStatus(3);
                    }
                }
            }
        }
    }

    @Override
    public void setOpenAirStatus() {
        // Lighter form of openAirConditioningSuccess: it sets the flag, enables the arc and lights
        // the buttons and their captions, but leaves the arc progress colour and the value and
        // status labels as they were.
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
    public void setCurrentAirTempStatus(int currentTemp) {

        Log.e(TAG, "setCurrentAirTempStatus: " + currentTemp);
        // The offset here is one more than the arc progress. Adding 15 gives the same figure as
        // progress + 16 in initView and onProgressChanged, and subtracting 1 puts the arc back on
        // the progress that produced the key, which tempValue follows for the next key.
        tvAirAngle.setText(String.valueOf(currentTemp + 15));
        tempValue = currentTemp - 1;
        airSeekArc.setProgress(currentTemp - 1);

    }

    @Override
    public void setCurrentAirModeStatus(int currentMode) {
        // currentMode must be 0 to 4; any other value throws ArrayIndexOutOfBoundsException here,
        // before the icon switch runs.
        tvAirModeStatus.setText(stringModes[currentMode]);
        // Same mode-to-icon choice as in getAirFunid, so a decoded key updates the icon as well as
        // the label.
        switch (currentMode) {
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
    public void setCurrentAirDirectionStatus(int currentDireation) {
        // Takes only 0 or 1, matching the decoder's two direction halves.
        tvWindDirectionStatus.setText(stringDirs[currentDireation]);
    }

    @Override
    public void setCurrentAirSpeedStatus(int currentSpeed) {
        // Takes only 0 to 3, one value per 15-key speed band.
        tvWindSpeedStatus.setText(stringSpeeds[currentSpeed]);
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.e(TAG, "onSuccess: " + result);
    }

    @Override
    public void onFailure(String code, String message) {
        // code is parsed as a decimal integer, so it must be numeric text. Only 100 shows the
        // request-failure toast; any other code is silent here.
        if (Integer.valueOf(code) == 100) {
            showToast(getResources().getString(R.string.request_failure));
        }
    }


    /**
     * Reads the three status labels back to indexes and packs them with tempValue. For example,
     * progress 8, speed 1, mode 2 and direction 1 give 3 + 8 + 15 + 240 + 60 = 326. The result is
     * stored in keyValue and also returned.
     */
    private int getAirFunid() {
        keyValue = 0;
        int speed = 0;
        int dir = 0;
        // These loops keep scanning after a match, so the last matching index decides; with no
        // match, that part of the key stays 0.
        for (int i = 0; i < stringSpeeds.length; i++) {
            if (tvWindSpeedStatus.getText().toString().trim().equals(getResources().getString(stringSpeeds[i]))) {
                speed = i * 15;
            }
        }

        int mode = 0;
        for (int i = 0; i < stringModes.length; i++) {
            if (tvAirModeStatus.getText().toString().trim().equals(getResources().getString(stringModes[i]))) {
                mode = i * 120;
                // Refreshes the mode icon as a side effect, so every key computation keeps the
                // icon in step with the mode label.
                switch (i) {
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
        }
        for (int i = 0; i < stringDirs.length; i++) {
            if (tvWindDirectionStatus.getText().toString().trim().equals(getResources().getString(stringDirs[i]))) {
                // Direction weight 60 equals four speed bands of 15, which places direction above
                // speed and below mode in the key.
                dir = i * 60;
            }
        }
        // The leading 2 + 1 keeps every packed key above 2, clear of the bare off (1) and on (2)
        // keys; the lowest packed key is 3.
        keyValue = 2 + 1 + tempValue + speed + mode + dir;
        LogUtils.e(TAG, "getAirFunid: " + keyValue);
        return keyValue;
    }

    /**
     * Repeater callbacks from the SDK; only key reports are handled, and the add, delete and
     * matching callbacks are left empty.
     */
    OnIRepeaterListener mOnIRepeaterListener = new OnIRepeaterListener() {
        @Override
        public void onAddChildDevice(String gatewayId, String sourceDeviceUid, InfraredChildDevice infraredChildDevice) {

        }

        @Override
        public void onAddChildDeviceForLearn(String gatewayId, String sourceDeviceUid, InfraredChildDevice infraredChildDevice) {

        }

        @Override
        public void onControlKey(String gatewayId, String sourceDeviceUid, int childDeviceIndex, int code) {
            // Filters on the parent device uid alone; childDeviceIndex is not consulted before the
            // reported code is decoded.
            if (deviceBean.getDeviceUid().equals(sourceDeviceUid)) {
                getCurrentAirStatus(code);
            }

        }

        @Override
        public void onDeleteChildDevice(String gatewayId, String sourceDeviceUid, String childDeviceUid) {

        }

        @Override
        public void onMatchingResult(String gatewayId, String sourceDeviceUid, int code) {

        }

        @Override
        public void onMatchingResultForLearn(String gatewayId, String sourceDeviceUid, int code, int childDeviceIndex) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initBase so the SDK stops calling into this finished
        // activity.
        TalvaTorSdk.getDeviceInstance2().unRegisterListener(mOnIRepeaterListener);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 carries an updated name for the title, result code 2 closes this screen as
        // well, and other result codes are ignored.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == 1) {
                if (data.getStringExtra("com.talvator.updateName") != null) {
                    setTopTitle(data.getStringExtra("com.talvator.updateName"));

                    Log.e(TAG, "onActivityResult: " + requestCode + "...." + resultCode + "..." + data.getStringExtra("com.talvator.updateName"));
                }
            } else if (resultCode == 2) {
                finish();
            }

        }
    }

    /**
     * Key-record callback from the view interface; it does nothing on this screen.
     */
    @Override
    public void onControlKeyRecord(String gatewayId, int childDeviceIndex, int code) {

    }
}
