/*
 * Drives the detail screen for one child unit of a central climate device, in one of three layouts
 * chosen by the integer type extra. Intent extras supply the parent DeviceBean, the child index
 * and the expected unit count. initBase requests records and registers an SDK listener, which
 * onDestroy removes. Clicks first write the shared fields mode, speed, airStatus and temperature,
 * then call the presenter, which reads them back through the view getters. Responses and device
 * reports flow into the open/close handlers and the air*Value methods, which keep isAirStatus and
 * the screen in step.
 */
package com.talvator.smart.view.activity.device.control_device;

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
import com.talvator.smart.device.bean.CentralConditionerBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.response.CentralConditionerStatesResponse;
import com.talvator.smart.device.listener.OnCentralAirConditionerListener;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageDeviceEvent;
import com.talvator.smart.presenter.CentralAirControlPresenter;
import com.talvator.smart.presenter.presenter_interface.CentralAirControlPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.CentralAirControlViewIF;
import com.talvator.smart.widget.SeekArc;
import com.talvator.smart.widget.dialog.InputDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 中央空调
 */
public class CentralAirControlActivity extends BaseToolBarActivity implements CentralAirControlViewIF, SeekArc.OnSeekArcChangeListener {

    private static final String TAG = "CentralAirControlActivi";
    @BindView(R.id.ib_switch)
    ImageButton ibSwitch;
    @BindView(R.id.ib_mode)
    ImageButton ibMode;
    @BindView(R.id.ib_wind_speed)
    ImageButton ibWindSpeed;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_air_bg)
    TextView tvAirBg;
    @BindView(R.id.iv_air_bg)
    ImageView ivAirBg;
    @BindView(R.id.iv_air_round_2)
    ImageView ivAirRound2;

    //当前温度
    @BindView(R.id.tv_air_angle)
    TextView tvAirAngle;
    @BindView(R.id.tv_air_c)
    TextView tvAirC;
    //风速值
    @BindView(R.id.tv_wind_speed)
    TextView tvWindSpeed;
    //模式值
    @BindView(R.id.tv_air_mode)
    TextView tvAirMode;

    //   当前模式的状态
    @BindView(R.id.tv_air_mode_status)
    TextView tvAirModeStatus;
    //风速状态
    @BindView(R.id.tv_wind_speed_status)
    TextView tvWindSpeedStatus;
    @BindView(R.id.air_seekArc)
    SeekArc airSeekArc;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.iv_mode)
    ImageView ivMode;


    /**
     * Index of this unit in the parent's child list, or -1 when the extra is absent. It also picks
     * the entry in the all-states responses, and onIndex must equal it before status, temperature,
     * mode and speed reports apply.
     */
    int childDeviceId = -1;

    @BindView(R.id.ll_air_abnormal)
    LinearLayout llAirAbnormal;
    @BindView(R.id.iv_panel_mode)
    ImageView ivPanelMode;
    //    防冻按钮
    @BindView(R.id.tv_antifreeze)
    TextView tvAntifreeze;
    @BindView(R.id.ib_antifreeze_icon)
    ImageButton ibAntifreezeIcon;

    /**
     * Kept in a field so the button lambdas, which are built before create(), can reach the
     * dialog's edit text and dismiss it.
     */
    InputDialog mInputDialog;
    /**
     * Holds the trimmed text confirmed in the rename dialog. name() returns it, and onSuccess
     * copies it into deviceName once the rename succeeds.
     */
    String newDeviceName;
    /**
     * Unit count expected by the caller, or -1 when the extra is absent. airSumValue compares each
     * reported count with it.
     */
    int airSum = 0;
    //    开关状态
    boolean isAirStatus = false;
    //    开关指令                    1 开  0  关
    int airStatus = -1;
    //    设置温度
    int temperature = -1;
    //    模式
    int mode = -1;
    //    风速
    int speed = -1;
    //    防冻模式
    int antifreeze = -1;
    //    防冻按钮状态 true 打开  false 关闭
    boolean isAntifreezeStatus = false;

    @BindView(R.id.ll_wind_speed)
    LinearLayout llWindSpeed;
    @BindView(R.id.ll_mode)
    LinearLayout llMode;

    private boolean isSetTemp = false;
    @BindView(R.id.ll_air_angle)
    LinearLayout llAirAngle;

    @BindView(R.id.ll_window_mode)
    LinearLayout llWindowMode;
    @BindView(R.id.ll_window_speed)
    LinearLayout llWindowSpeed;
    @BindView(R.id.ll_window_antifreeze)
    LinearLayout llWindowAntifreeze;

    /**
     * Full child-name list for a rename. Each getAllAirChildName callback rebuilds it, and
     * nameList() hands it out.
     */
    List<String> nameList = new ArrayList<>();

    /**
     * Built during field initialization, before onCreate runs, with this activity as its view.
     */
    CentralAirControlPresenterIF centralAirControlPresenterIF = new CentralAirControlPresenter(this);

    DeviceBean deviceBean;
    String deviceName;

    /**
     * Selects the layout. Values 1, 2 and 3 each have a branch in initListener. Any other value,
     * including the -1 default, matches none of them and leaves the layout's own defaults.
     */
    int type;



    /**
     * Offset between arc progress and degrees, since temperature = progress + minTemp. With 16, a
     * progress of 10 means 26. The type-2 branch lowers it to 5.
     */
    int minTemp = 16;//最小温度
    /**
     * Only the type-2 branch passes this to airSeekArc.setMax, and that branch sets it to 85
     * first.
     */
    int tempSize = 14;//最大值


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        // Precondition: the device bean extra must be present, because uuid() and the uuid checks
        // in the listener and state responses all dereference deviceBean.
        deviceName = getIntent().getStringExtra("com.talvator.device_name");
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("com.talvator.device_bean");
        childDeviceId = getIntent().getIntExtra("com.talvator.central_air_child_device_id", -1);
        // Seeding onIndex with this unit's index lets listener reports through until an onIndex
        // report names a different unit.
        onIndex = childDeviceId;

        airSum = getIntent().getIntExtra("com.talvator.central_air_sum", -1);
        type = getIntent().getIntExtra("type", -1);
//        获取单个设备的记录
        centralAirControlPresenterIF.centralRecord(childDeviceId);
        // Releasing a touch on the arc reaches onStopTrackingTouch, which turns progress into a
        // temperature command. The SDK listener registered next stays active until onDestroy
        // unregisters it.
        airSeekArc.setOnSeekArcChangeListener(this);
//  注册事件监听
        TalvaTorSdk.getDeviceInstance().registerDevListener(onCentralAirConditionerListener);

    }

    @Override
    protected void initView() {

        // The loading dialog stays up until a callback calls dismissImmediatelyAwaitDialog. The
        // callbacks that do so are onSuccess, onFailure, the open/close handlers, airSumValue and
        // the air*Value methods.
        showAwaitDialog(R.string.dialog_loading);
        setTopLeftButton(R.mipmap.icon_return, () -> {
            finish();
        });
        setTopTitle(deviceName);
        // The rename runs through showInputDialog, then getAllAirChildName, then centralReName,
        // and finishes in onSuccess.
        setTopRightButton(getResources().getString(R.string.device_rename), () -> {
//            重命名
            showInputDialog();
        });

    }

    @Override
    protected void initListener() {

        // Picks the layout and starting values by type. The switch, mode and speed listeners below
        // are attached for every type.
        switch (type) {
            case 1:
                // Type 1 requests the unit's record and starts by showing speed 3 and mode 3.
                // Reports through airModeValue and airSpeedValue overwrite these values.
                centralAirControlPresenterIF.getSingleChildDeviceRecord(childDeviceId);
                speed = 3;
                tvWindSpeedStatus.setText("中");
                mode = 3;
                tvAirModeStatus.setText(R.string.Air_mode1);
                ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_refrigeration_pre);
                break;


            case 2:
                // 地暖初始化最大值最小值

                minTemp = 5;
                // The arc range comes from the fields: min 5 and max 75 + 10 = 85. A released
                // progress p then sends p + 5 degrees, so a progress of 20 sends 25.
                tempSize = 75 + 10;
                airSeekArc.setMin(minTemp);
                airSeekArc.setMax(tempSize);
                // The fan and mode controls are hidden and the antifreeze row is shown. The mode
                // status label is reused as the caption for the current temperature.
                tvAirBg.setVisibility(View.GONE);
                ivAirBg.setVisibility(View.GONE);
                llWindowMode.setVisibility(View.GONE);
                llWindowSpeed.setVisibility(View.GONE);
                llWindowAntifreeze.setVisibility(View.VISIBLE);
                tvWindSpeed.setVisibility(View.INVISIBLE);
                tvWindSpeedStatus.setVisibility(View.INVISIBLE);
                tvAirMode.setVisibility(View.GONE);
                tvAirModeStatus.setText(R.string.current_temp);
                /**
                 * 防冻按钮的事件
                 */
                ibAntifreezeIcon.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // Antifreeze can only be toggled while the device is on. The state other
                        // than the current one is sent, so on while it is off or not yet reported.
                        if (isAirStatus) {
//                            切换防冻状态
                            if (antifreeze == 1) {
                                // The antifreeze field is not changed here. It changes only when
                                // onAntifreezeStatus or the all-states response reports the new
                                // state.
                                centralAirControlPresenterIF.setAntifreezeStatus(0);
                            } else {
                                centralAirControlPresenterIF.setAntifreezeStatus(1);
                            }

                        } else {//关

                            showToast(R.string.please_turn_on_device);
                        }

                    }
                });
                // The response is handled in showCentralFloorHeatingAllStates.
                centralAirControlPresenterIF.getCentralFloorHeatingAllStates();
                break;

            case 3:
//                隐藏调温的seekArc
                llAirAngle.setVisibility(View.GONE);
                // Type 3 has no temperature control. The arc row is hidden, and both
                // openAirConditioningSuccess and airTempValue skip enabling the arc for this type.
                tvAirBg.setVisibility(View.GONE);
                ivAirBg.setVisibility(View.GONE);
                tvAirModeStatus.setText(getResources().getString(R.string.Air_mode2) + ":");
                ivPanelMode.setVisibility(View.VISIBLE);
                // The screen starts by showing speed 3 and mode 1.
                // showCentralFreshAirPanelAllStates or a later report replaces them.
                speed = 3;
                tvWindSpeedStatus.setText("中");
                mode = 1;
                tvAirMode.setText(R.string.Air_mode2);
                ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_automaticmode_pre);
                tvAirMode.setText(R.string.Air_mode2);
                airSeekArc.setVisibility(View.INVISIBLE);
                ivAirRound2.setVisibility(View.VISIBLE);
                // The response is handled in showCentralFreshAirPanelAllStates.
                centralAirControlPresenterIF.getCentralFreshAirPanelAllStates();
                break;
        }


        /**
         * 开关按钮单击事件
         */


        ibSwitch.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
//                切换状态
                onIndex = childDeviceId;
                // Resets the report gate to this unit. The command sent is the opposite of
                // isAirStatus. isAirStatus itself changes only inside the open and close handlers,
                // so the screen flips when those run, not on the click.
                if (isAirStatus) {
//                    关闭
                    airStatus = 0;
                    // The presenter reads the command through status().
                    centralAirControlPresenterIF.changeCentralAirStatus();
                } else {//    开

                    airStatus = 1;
                    centralAirControlPresenterIF.changeCentralAirStatus();
                }

            }
        });


        /**
         * 模型按钮单击事件
         */
        ibMode.setOnClickListener(view -> {
            // Mode steps around a fixed ring per type and is sent through setAirMode, which reads
            // setMode(). Type 1 cycles 3, 4, 10, 11 and back to 3. Type 3 cycles 1, 2, 12, 13, 14,
            // 15 and back to 1. A mode outside the ring, or any other type, keeps its value and
            // that value is sent.
            if (isAirStatus) {
                /**
                 * 切换模式
                 */
                switch (type) {
                    case 1:
                        switch (mode) {
                            case 11:
                                mode = 3;
                                tvAirModeStatus.setText(R.string.Air_mode1);
                                ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_refrigeration_pre);
                                break;
                            case 10:
                                mode = 11;
                                tvAirModeStatus.setText(R.string.Air_mode4);
                                ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_dehumidification_pre);
                                break;
                            case 4:
                                mode = 10;
                                tvAirModeStatus.setText(R.string.Air_mode5);
                                ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_supply_pre);
                                break;
                            case 3:
                                mode = 4;
                                tvAirModeStatus.setText(R.string.Air_mode3);
                                ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_heating_pre);
                                break;
                        }

                        break;
//                    空气多功能模块
                    case 3:
                        switch (mode) {
                            case 12:
                                mode = 13;
                                tvAirMode.setText(R.string.capacity);
                                ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_intelligentmode_pre);
                                break;
                            case 13:
                                mode = 14;
                                tvAirMode.setText(R.string.powerful);
                                ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_inthehighspeed_pre);
                                break;
                            case 14:
                                mode = 15;
                                tvAirMode.setText(R.string.power_saving);
                                ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_inthelospeed_pre);
                                break;
                            case 15:
                                mode = 1;
                                tvAirMode.setText(R.string.Air_mode2);
                                ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_automaticmode_pre);
                                break;
                            case 1:
                                mode = 2;
                                tvAirMode.setText(R.string.change_of_air);
                                ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_exhalemode_pre);
                                break;
                            case 2:
                                mode = 12;
                                tvAirMode.setText(R.string.exhaust_air);
                                ivPanelMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_heating_pre);
                                break;
                        }

                        break;
                }


                // The label and icon change before the device confirms. A later airModeValue
                // report redraws them from the reported value.
                centralAirControlPresenterIF.setAirMode();

            } else {//    关闭状态
                showToast(R.string.please_turn_on_device);
            }
        });


        /**
         * 风速按钮的点击事件
         */
        ibWindSpeed.setOnClickListener(view -> {
            // Speed steps the same way. Type 1 cycles 3, 1, 2 and back to 3. Type 3 cycles 8, 2,
            // 7, 3, 5, 1 and back to 8. For example, type 1 at speed 3 moves to 1 and shows a
            // colon followed by Air_Speeds4.
            if (isAirStatus) {
                /**
                 * 切换风速
                 */
                switch (type) {
                    case 1:
                        switch (speed) {
                            case 3: {//3->1
                                speed = 1;
                                tvWindSpeedStatus.setText(R.string.Air_Speeds4);

                            }
                            break;
                            case 1: {//1->2
                                speed = 2;
                                tvWindSpeedStatus.setText(R.string.Air_Speeds3);

                            }
                            break;
                            case 2: {//2->3
                                speed = 3;
                                tvWindSpeedStatus.setText(R.string.Air_Speeds2);

                            }
                            break;

                        }
                        // The colon is added after the switch, so each case sets only the bare
                        // label text.
                        tvWindSpeedStatus.setText(":" + (tvWindSpeedStatus.getText().toString().trim()));
                        break;

//                    空气多功能模块
                    case 3:
                        switch (speed) {
                            case 8:
                                speed = 2;
                                tvWindSpeedStatus.setText(R.string.panel_Medium_speed);
                                break;
                            case 2:
                                speed = 7;
                                tvWindSpeedStatus.setText(R.string.middle_high_speed);
                                break;
                            case 7:
                                speed = 3;
                                tvWindSpeedStatus.setText(R.string.panel_high_speed);
                                break;
                            case 3:
                                speed = 5;
                                tvWindSpeedStatus.setText(R.string.Air_mode2);
                                break;
                            case 5:
                                speed = 1;
                                tvWindSpeedStatus.setText(R.string.panel_low_speed);
                                break;
                            case 1:
                                speed = 8;
                                tvWindSpeedStatus.setText(R.string.low_middle_speed);
                                break;
                        }
                        tvWindSpeedStatus.setText(":" + (tvWindSpeedStatus.getText().toString().trim()));


                        break;
                }


                // The presenter reads the new value through setSpeed().
                centralAirControlPresenterIF.setAirSpeed();

            } else {//    关闭状态
                showToast(R.string.please_turn_on_device);
            }
        });


    }

    @Override
    protected void initData() {
        // The arc starts disabled. It is enabled only for types other than 3, either by
        // openAirConditioningSuccess or by a temperature value that arrives while the unit is on.
        airSeekArc.setEnabled(false);

    }

    @Override
    public void onSuccess(String message) {
        // Every success dismisses the wait dialog. Only the rename message also updates the title
        // and deviceName and posts an event.
        super.onSuccess(message);
        dismissImmediatelyAwaitDialog();
        if (message.equals("com.talvator.central_air_child_rename_success")) {
            setTopTitle(newDeviceName);
            deviceName = newDeviceName;
            // The event carries the message key, the new name and the unit index to EventBus
            // subscribers.
            EventBus.getDefault().post(new MessageDeviceEvent("com.talvator.central_air_child_rename_success", newDeviceName, childDeviceId));
        }


    }

    @Override
    public void onFailure(String errorCode, String errorType) {
        // Error types other than the user and device API types only dismiss the dialog.
        dismissImmediatelyAwaitDialog();
        if (errorType.equals("com.talvator.user_api_error")) {
            PublicErrorCode.userSystemError(errorCode);
        } else if (errorType.equals("com.talvator.device_api_error")) {
            PublicErrorCode.deviceCloudError(errorCode);
        }
    }

    @Override
    public void openAirConditioningSuccess() {
        dismissImmediatelyAwaitDialog();
        // Sets the on flag that gates the mode, speed and antifreeze clicks and the air*Value
        // methods, then recolors the controls to their active look.
        isAirStatus = true;
        // Type 3 keeps the arc disabled because its temperature row is hidden.
        if (type != 3) {
            airSeekArc.setEnabled(true);
        }
        airSeekArc.setProgressColor(ContextCompat.getColor(this, R.color.custom_main));
        ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        ibMode.setImageResource(R.mipmap.icon_airconditioningdetails_model_pre);
        ibWindSpeed.setImageResource(R.mipmap.icon_airconditioningdetails_windspeed_pre);
        tvAirAngle.setTextColor(ContextCompat.getColor(this, R.color.color_black_33));
        tvAirC.setTextColor(ContextCompat.getColor(this, R.color.color_black_33));
        tvAirMode.setTextColor(ContextCompat.getColor(this, R.color.color_grey_66));
        tvWindSpeed.setTextColor(ContextCompat.getColor(this, R.color.color_grey_66));
        tvSwitch.setTextColor(ContextCompat.getColor(this, R.color.color_grey_66));
        tvMode.setTextColor(ContextCompat.getColor(this, R.color.color_grey_66));
        tvSpeed.setTextColor(ContextCompat.getColor(this, R.color.color_grey_66));
        tvWindSpeedStatus.setTextColor(ContextCompat.getColor(this, R.color.color_grey_66));
        tvAirModeStatus.setTextColor(ContextCompat.getColor(this, R.color.color_grey_66));

    }

    @Override
    public void closeAirConditioningSuccess() {
        dismissImmediatelyAwaitDialog();
        // Clearing the flag makes the buttons show a toast and the air*Value methods return early
        // until the unit is on again.
        isAirStatus = false;
        airSeekArc.setEnabled(false);
        ibSwitch.setImageResource(R.mipmap.icon_airconditioningdetails_air_pre);
        ibMode.setImageResource(R.mipmap.icon_airconditioningdetails_model);
        ibWindSpeed.setImageResource(R.mipmap.icon_airconditioningdetails_windspeed);
        airSeekArc.setProgressColor(ContextCompat.getColor(this, R.color.color_grey_d5));

        tvAirAngle.setTextColor(ContextCompat.getColor(this, R.color.color_grey_d5));
        tvAirC.setTextColor(ContextCompat.getColor(this, R.color.color_grey_d5));
        tvAirMode.setTextColor(ContextCompat.getColor(this, R.color.color_grey_d5));
        tvWindSpeed.setTextColor(ContextCompat.getColor(this, R.color.color_grey_d5));
        tvSwitch.setTextColor(ContextCompat.getColor(this, R.color.color_grey_d5));
        tvMode.setTextColor(ContextCompat.getColor(this, R.color.color_grey_d5));
        tvSpeed.setTextColor(ContextCompat.getColor(this, R.color.color_grey_d5));
        tvWindSpeedStatus.setTextColor(ContextCompat.getColor(this, R.color.color_grey_d5));
        tvAirModeStatus.setTextColor(ContextCompat.getColor(this, R.color.color_grey_d5));


        // Redraws the mode with the inactive icons. A mode outside the known set is reset to 3 for
        // type 1 or to 1 for type 3, so the next mode click starts from a ring member.
        switch (type) {
            case 1:
                switch (mode) {
                    case 11:
                        tvAirModeStatus.setText(R.string.Air_mode4);
                        ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_dehumidification);
                        break;
                    case 10:
                        tvAirModeStatus.setText(R.string.Air_mode5);
                        ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_supply);
                        break;
                    case 4:
                        tvAirModeStatus.setText(R.string.Air_mode3);
                        ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_heating);
                        break;
                    case 3:
                        tvAirModeStatus.setText(R.string.Air_mode1);
                        ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_refrigeration);
                        break;
                    default:
                        mode = 3;
                        tvAirModeStatus.setText(R.string.Air_mode1);
                        ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_refrigeration);
                        break;
                }
                break;
            case 3:

                switch (mode) {
                    case 1:
                        tvAirMode.setText(R.string.Air_Speeds1);
                        ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_automaticmode);
                        break;
                    case 12:
                        tvAirMode.setText(R.string.exhaust_air);
                        ivPanelMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_heating);
                        break;
                    case 13:
                        tvAirMode.setText(R.string.capacity);
                        ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_intelligentmode);
                        break;
                    case 14:
                        tvAirMode.setText(R.string.powerful);
                        ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_inthehighspeed);
                        break;
                    case 15:
                        tvAirMode.setText(R.string.power_saving);
                        ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_inthelospeed);
                        break;
                    case 2:
                        tvAirMode.setText(R.string.change_of_air);
                        ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_exhalemode);
                        break;
                    default:
                        mode = 1;
                        tvAirMode.setText(R.string.Air_Speeds1);
                        ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_automaticmode);
                        break;
                }

                break;
        }

    }

    @Override
    public String uuid() {
        // The parent device's uuid. The uuid checks on every all-states response and most listener
        // reports compare against it.
        return deviceBean.getUuid();
    }

    @Override
    public int childDeviceId() {
        return childDeviceId;
    }

    /**
     * These getters return the command fields. airStatus comes from the switch click or a state
     * response, temperature from the last touch release, and mode and speed from the click rings
     * or reports. Each is -1 until first set.
     */
    @Override
    public int status() {
        return airStatus;
    }

    @Override
    public int setTemperature() {
        return temperature;
    }

    @Override
    public int setMode() {
        return mode;
    }

    @Override
    public int setSpeed() {
        return speed;
    }

    //    用来监听设备数量有没有增加或者减少
    @Override
    public void airSumValue(int value) {
        // onDeviceSize calls this with the reported count. Any difference from airSum, including
        // an airSum of -1 when the extra was missing, shows a one-button notice.
        dismissImmediatelyAwaitDialog();
        //数量和记录的不一致时弹出提示框
        if (value != airSum) {
            showSingleCommonDialog(getResources().getString(R.string.central_air_sum_changed), getResources().getString(R.string.central_air_I_know), view -> {
                mSingleCommonDialog.dismiss();
                mSingleCommonDialog = null;
            });
        }
    }


    @Override
    public void airTempValue(int value, boolean isSelect) {
        dismissImmediatelyAwaitDialog();
        // Values that arrive while the unit is off are dropped, so the arc is not moved by them.
        if (!isAirStatus) {
            return;
        } else {//如果当前状态是开启的  ，
            if (type != 3) {
                airSeekArc.setEnabled(true);
            }
            Log.e(TAG, "airTempValue: " + value);
            // When isSelect is true, the arc jumps straight to value - minTemp, so 26 with minTemp
            // 16 gives a progress of 10. Otherwise a background thread walks the progress from 0
            // up to that offset, posting one step every 50 ms to the UI thread. For 26 that is 11
            // steps, about 550 ms.
            if (isSelect) {
//                选中   直接进行相应的赋值
                airSeekArc.setProgress(value - minTemp);
            } else {
//                未选中  逐步滑动到目标值
                new Thread(() -> {
                    // A value below minTemp makes the bound negative, so no step runs. An
                    // interrupt is printed and the loop goes on to the next step.
                    for (int i = 0; i <= value - minTemp; i++) {
                        try {
                            Thread.sleep(50);
                            final int finalI = i;
                            runOnUiThread(() -> {
                                airSeekArc.setProgress(finalI);
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }


                    }
                }).start();

            }

        }

    }

    @Override
    public void airModeValue(boolean isSelect, int value) {
        dismissImmediatelyAwaitDialog();
        if (!isAirStatus) {

            return;
        } else {
            // The value is stored even when isSelect is true, so the next mode click steps from
            // the reported mode. Only the redraw is skipped.
            mode = value;
            if (isSelect) {
                // 选中时不刷新显示
            } else {//不同的模式 显示的内容是不同的
                // Unknown values are reset to a known one: 3 for type 1 and 1 for type 3, which
                // keeps mode inside the click rings. For type 2 the raw value is stored and
                // nothing is redrawn.
                switch (type) {
                    case 1:
                        switch (mode) {
                            case 11:
                                tvAirModeStatus.setText(R.string.Air_mode4);
                                ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_dehumidification_pre);
                                break;
                            case 10:
                                tvAirModeStatus.setText(R.string.Air_mode5);
                                ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_supply_pre);
                                break;
                            case 4:
                                tvAirModeStatus.setText(R.string.Air_mode3);
                                ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_heating_pre);
                                break;
                            case 3:
                                tvAirModeStatus.setText(R.string.Air_mode1);
                                ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_refrigeration_pre);
                                break;
                            default:
                                mode = 3;
                                tvAirModeStatus.setText(R.string.Air_mode1);
                                ivMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_refrigeration_pre);
                                break;
                        }
                        break;


//                    空气多功能模块
                    case 3:

                        switch (mode) {
                            case 1:
                                tvAirMode.setText(R.string.Air_mode2);
                                ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_automaticmode_pre);
                                break;
                            case 12:
                                tvAirMode.setText(R.string.exhaust_air);
                                ivPanelMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_heating_pre);
                                break;
                            case 13:
                                tvAirMode.setText(R.string.capacity);
                                ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_intelligentmode_pre);
                                break;
                            case 14:
                                tvAirMode.setText(R.string.powerful);
                                ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_inthehighspeed_pre);
                                break;
                            case 15:
                                tvAirMode.setText(R.string.power_saving);
                                ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_inthelospeed_pre);
                                break;
                            case 2:
                                tvAirMode.setText(R.string.change_of_air);
                                ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_exhalemode_pre);
                                break;
                            default:
                                mode = 1;
                                tvAirMode.setText(R.string.Air_mode2);
                                ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_automaticmode_pre);
                                break;
                        }

                        break;
                }
            }
        }
    }

    @Override
    public void airSpeedValue(boolean isSelect, int value) {
        dismissImmediatelyAwaitDialog();
        if (!isAirStatus) {//如果当前是关闭状态
            return;
        } else {
            // The speed is stored before the redraw check, as with mode.
            speed = value;


            if (isSelect) {
                // 选中时不刷新显示
            } else {//未选中时  根据上报的风速刷新显示
                // Type 1 maps 1, 2 and 3 to their labels and resets anything else to 2, building
                // the colon into each text. Type 3 resets unknown values to 5 and adds the colon
                // after the switch.
                switch (type) {
                    case 1:
                        switch (speed) {
                            case 1: {
                                tvWindSpeedStatus.setText(":" + getResources().getString(R.string.Air_Speeds4));
                            }
                            break;
                            case 2: {
                                tvWindSpeedStatus.setText(":" + getResources().getString(R.string.Air_Speeds3));

                            }
                            break;
                            case 3: {
                                tvWindSpeedStatus.setText(":" + getResources().getString(R.string.Air_Speeds2));
                            }
                            break;
                            default:
                                speed = 2;
                                tvWindSpeedStatus.setText(":" + getResources().getString(R.string.Air_Speeds3));
                                break;

                        }

                        break;

//                    空气多功能模块
                    case 3:
                        switch (speed) {
                            case 8:
                                tvWindSpeedStatus.setText(R.string.low_middle_speed);
                                break;
                            case 2:
                                tvWindSpeedStatus.setText(R.string.panel_Medium_speed);

                                break;
                            case 7:
                                tvWindSpeedStatus.setText(R.string.middle_high_speed);
                                break;
                            case 3:
                                tvWindSpeedStatus.setText(R.string.panel_high_speed);
                                break;
                            case 5:
                                tvWindSpeedStatus.setText(R.string.Air_Speeds1);
                                break;
                            case 1:
                                tvWindSpeedStatus.setText(R.string.panel_low_speed);
                                break;
                            default:
                                speed = 5;
                                tvWindSpeedStatus.setText(R.string.Air_Speeds1);
                                break;
                        }
                        tvWindSpeedStatus.setText(":" + (tvWindSpeedStatus.getText().toString().trim()));


                        break;
                }

            }

        }

    }

    @Override
    public String bingId() {
        // Both credentials come from the first bind entry of the current home in FbSPUtils. The
        // home must have at least one bind entry, or get(0) throws.
        return FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid();
    }

    @Override
    public String bingPassword() {
        return FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindstr();
    }

    @Override
    public String name() {
        // Stays null until the rename dialog is confirmed with non-empty text.
        return newDeviceName;
    }

    @Override
    public void showInputDialog() {
        // The confirm handler trims the input. Empty text gets a toast and the dialog stays open.
        // An unchanged name closes the dialog and stops there. Any other name starts the rename by
        // fetching every child name.
        InputDialog.Builder builder = new InputDialog.Builder(getContext());
        builder.setTitle("重命名").setEditStr(deviceName);
        builder.setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> {
            if (mInputDialog.getEditText().getText().toString().trim().length() > 0) {
                mInputDialog.dismiss();
                newDeviceName = mInputDialog.getEditText().getText().toString().trim();
//                不一样进行重命名 一样不操作
                if (deviceName.equals(newDeviceName)) {
                    return;
                }
                // Once the names arrive, getAllAirChildName(List) continues the flow.
                centralAirControlPresenterIF.getAllAirChildName();
            } else {
                showToast(getResources().getString(R.string.hint_not_null));
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
            mInputDialog.dismiss();
        });
        mInputDialog = builder.create();
        mInputDialog.show();


    }

    @Override
    public List<String> nameList() {

        // Returns the live list, not a copy. It holds the names built by the latest
        // getAllAirChildName call.
        return nameList;
    }


    /**
     * Unit index taken from the last onIndex report. Status, temperature, mode, speed and
     * local-temperature reports apply only when it equals childDeviceId. initBase and each switch
     * click reset it to this unit.
     */
    int onIndex = -1;
    @Override
    public void getAllAirChildName(List<String> list) {
        // Names match by exact string, so every entry equal to the old name is replaced. An entry
        // already equal to the new name is kept, which can leave that name in the list twice. For
        // example, [A, B] with A renamed to C gives [C, B].
        Log.e(TAG, "getAllAirChildName: " + list.size());
        // The list is copied with this device's old name replaced by the new one.
        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(deviceName)) {
                nameList.add(newDeviceName);
            } else {
                nameList.add(list.get(i));
            }
        }
        // The rename request goes out next, and its success message is handled in onSuccess.
        centralAirControlPresenterIF.centralReName();


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_central_air_control;
    }


    @Override
    public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekArc seekArc) {

    }

    @Override
    public void onStopTrackingTouch(SeekArc seekArc) {
        LogUtils.e(TAG, "onStartTrackingTouch: 结束触摸" + seekArc.getProgress());
        // Converts arc progress back to degrees. A progress of 10 sends 26 with minTemp 16, or 15
        // for type 2 with minTemp 5.
        temperature = seekArc.getProgress() + minTemp;
        centralAirControlPresenterIF.setAirTemperature(true);

    }

    @Override
    public void showCentralFloorHeatingAllStates(CentralConditionerStatesResponse response) {
        // Responses for other parent devices are ignored. The unit's entry is taken by list
        // position childDeviceId, so that index must lie within the reported list.
        if (response.getDev().getUuid().equals(deviceBean.getUuid())) {
            CentralConditionerBean.ChildDevice childDevice = response.getDev().getChilddevices().get(childDeviceId);
//            开关的状态
            airStatus = childDevice.getState();
            // State 1 runs the on handler. Any other value runs the off handler. Either way
            // isAirStatus is set, and the check just below reads it.
            if (airStatus == 1) {//   开
                openAirConditioningSuccess();
                // A reported indoor temperature of -1 leaves the shown value as it was.
                if (!childDevice.getIndoorTemperature().equals(-1)) {
                    tvAirAngle.setText(String.valueOf(childDevice.getIndoorTemperature()));
                }

            } else {//   关
                closeAirConditioningSuccess();
            }
            if (!isAirStatus) {
//                设备是关闭状态  ,无所作为
                return;
            }
            /**
             * 防冻模式
             */
            if (childDevice.getAntiFreezeState() > 0) {
//                打开
                ivMode.setBackgroundResource(R.mipmap.icon_antifreeze1_pre);
                // Any antifreeze state above 0 counts as on. Setting the antifreeze field to 1 or
                // 0 here makes the next antifreeze click send the opposite state.
                ibAntifreezeIcon.setImageResource(R.mipmap.icon_antifreeze_pre);
                antifreeze = 1;
            } else {
                antifreeze = 0;
                ivMode.setBackgroundResource(R.mipmap.icon_antifreeze1);
                ibAntifreezeIcon.setImageResource(R.mipmap.icon_antifreeze);
            }

        }
    }

    @Override
    public void showCentralFreshAirPanelAllStates(CentralConditionerStatesResponse response) {
        if (response.getDev().getUuid().equals(deviceBean.getUuid())) {


            // The unit is picked the same way as in the type-2 response: the uuid must match, then
            // the child is taken at position childDeviceId.
            CentralConditionerBean.ChildDevice childDevice = response.getDev().getChilddevices().get(childDeviceId);
//            开关的状态
            airStatus = childDevice.getState();
            if (airStatus == 1) {//   开
                openAirConditioningSuccess();
            } else {//   关

                closeAirConditioningSuccess();
            }
            if (!isAirStatus) {
//                设备是关闭状态  ,无所作为
                return;
            }
            /**
             * 风速
             */
            int windSpeed = childDevice.getWindspeed();
            // The reported wind speed is stored as reported. The next button press steps from it.
            switch (windSpeed) {
                case 8:
                    speed = 8;
                    tvWindSpeedStatus.setText(R.string.low_middle_speed);
                    break;
                case 2:
                    speed = 2;
                    tvWindSpeedStatus.setText(R.string.panel_Medium_speed);

                    break;
                case 7:
                    speed = 7;
                    tvWindSpeedStatus.setText(R.string.middle_high_speed);
                    break;
                case 3:
                    speed = 3;
                    tvWindSpeedStatus.setText(R.string.panel_high_speed);
                    break;
                case 5:
                    speed = 5;
                    tvWindSpeedStatus.setText(R.string.Air_mode2);
                    break;
                case 1:
                    speed = 1;
                    tvWindSpeedStatus.setText(R.string.panel_low_speed);
                    break;
                default:
                    break;
            }
            // The colon is added even for an unknown speed, in front of whatever label was already
            // shown.
            tvWindSpeedStatus.setText(":" + (tvWindSpeedStatus.getText().toString().trim()));

            // The reported mode is also stored as reported. Unknown values leave mode unchanged.
            int modeValue = childDevice.getMode();
            switch (modeValue) {
                case 12:
                    mode = 12;
                    tvAirMode.setText(R.string.exhaust_air);
                    ivPanelMode.setBackgroundResource(R.mipmap.icon_airconditioningdetails_heating_pre);

                    break;
                case 2:
                    mode = 2;
                    tvAirMode.setText(R.string.change_of_air);
                    ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_exhalemode_pre);
                    break;

                case 13:
                    mode = 13;
                    tvAirMode.setText(R.string.capacity);
                    ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_intelligentmode_pre);

                    break;
                case 14:
                    mode = 14;
                    tvAirMode.setText(R.string.powerful);
                    ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_inthehighspeed_pre);
                    break;
                case 15:
                    mode = 15;
                    tvAirMode.setText(R.string.power_saving);
                    ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_inthelospeed_pre);


                    break;
                case 1:

                    mode = 1;
                    tvAirMode.setText(R.string.Air_mode2);
                    ivPanelMode.setBackgroundResource(R.mipmap.icon_vrv_automaticmode_pre);
                    break;
            }

        }


    }

    /**
     * Receives SDK device reports for as long as it is registered. onDeviceSize filters by cid and
     * aid only, and onAntifreezeStatus by uuid only. The status, temperature, mode, speed and
     * local-temperature handlers need onIndex to equal childDeviceId, a uuid match and their own
     * cid and aid pair.
     */
    OnCentralAirConditionerListener onCentralAirConditionerListener = new OnCentralAirConditionerListener() {
        @Override
        public void onDeviceSize(NoticeBean bean) {
            if (bean.getCid() == 0 && bean.getAid() == 16394) {
                // The value is hexadecimal text, so "0a" gives 10.
                airSumValue(Integer.parseInt(bean.getValue(), 16));
            }
        }

        @Override
        public void onStatus(List<NoticeBean> list) {
            if (childDeviceId == onIndex) {
                for (NoticeBean bean : list) {
                    if (bean.getUuid().equals(deviceBean.getUuid())) {
                        Log.e(TAG, "onStatus: 状态上报");
                        if (bean.getAid() == 0 && bean.getCid() == 6) {
                            // Hex value 1 runs the on handler, and continue skips the second
                            // parse. A value of 0 runs the off handler. Any other value changes
                            // nothing.
                            if (Integer.parseInt(bean.getValue(), 16) == 1) {
                                Log.e(TAG, "onStatus:打开空调 ");
                                openAirConditioningSuccess();
                                continue;
                            }
                            if (Integer.parseInt(bean.getValue(), 16) == 0) {
                                Log.e(TAG, "onStatus:关闭空调 ");
                                closeAirConditioningSuccess();
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onTemp(List<NoticeBean> list) {
            Log.e(TAG, "onTemp: " + list.get(0));
            if (childDeviceId == onIndex) {
                for (NoticeBean bean : list) {
                    // For example, "3408" is swapped to "0834", which is 2100 and gives 21.
                    // Integer division drops the hundredths, so 2150 also gives 21. Passing true
                    // makes airTempValue jump the arc instead of animating it.
                    if (bean.getUuid().equals(deviceBean.getUuid())
                            && bean.getCid() == 513 && bean.getAid() == 17) {
                        // 上报值为小端字节序, 单位 0.01 度
                        airTempValue(Integer.valueOf(bean.getValue().substring(2, 4) + bean.getValue().substring(0, 2), 16) / 100, true);
                    }
                }
            }
        }

        @Override
        public void onMode(List<NoticeBean> list) {
            if (childDeviceId == onIndex) {
                Log.e(TAG, "onMode: " + list.size());
                for (NoticeBean bean : list) {
                    if (bean.getUuid().equals(deviceBean.getUuid())
                            && bean.getCid() == 513 && bean.getAid() == 28) {
                        // Reports pass isSelect false, so while the unit is on the hex mode value
                        // is both stored and redrawn.
                        airModeValue(false, Integer.valueOf(bean.getValue(), 16));
                    }
                }
            }
        }

        @Override
        public void onSpeed(List<NoticeBean> list) {
            if (childDeviceId == onIndex) {
                Log.e(TAG, "onSpeed: " + list.get(0));
                for (NoticeBean bean : list) {
                    if (bean.getUuid().equals(deviceBean.getUuid())
                            && bean.getCid() == 514 && bean.getAid() == 0) {
                        // Like mode reports, the hex speed value is stored and redrawn while the
                        // unit is on.
                        airSpeedValue(false, Integer.valueOf(bean.getValue(), 16));
                    }
                }
            }
        }

        @Override
        public void onIndex(NoticeBean bean) {
            Log.e(TAG, "onIndex: " + bean.getValue());
            // Parsed as decimal, unlike the hexadecimal values in the other handlers. The result
            // gates those handlers through onIndex.
            onIndex = Integer.parseInt(bean.getValue());
        }

        @Override
        public void onLocalTemperature(List<NoticeBean> list) {
            Log.e(TAG, "onLocalTemperature: " + list.get(0));
            // Unlike airTempValue, this updates the indoor reading whether or not the unit is on.
            for (NoticeBean bean : list) {
                if (childDeviceId == onIndex && bean.getUuid().equals(deviceBean.getUuid())
                        && bean.getCid() == 513 && bean.getAid() == 0) {
                    // This uses the same byte swap and division by 100 as the set-point report.
                    // For example, "6009" becomes "0960", which is 2400, so the view shows 24.
                    tvAirAngle.setText("" + Integer.valueOf(bean.getValue().substring(2, 4) + bean.getValue().substring(0, 2), 16) / 100);
                }
            }
        }

        @Override
        public void onAntifreezeStatus(NoticeBean bean) {
            if (bean.getUuid().equals(deviceBean.getUuid())) {
                // Not gated by onIndex or isAirStatus, and parsed as decimal. A value of 1 means
                // on, and anything else means off.
                if (Integer.parseInt(bean.getValue()) == 1) {//打开了
                    antifreeze = 1;
                    ivMode.setBackgroundResource(R.mipmap.icon_antifreeze1_pre);
                    ibAntifreezeIcon.setImageResource(R.mipmap.icon_antifreeze_pre);
                } else {//关闭了
                    antifreeze = 0;
                    ivMode.setBackgroundResource(R.mipmap.icon_antifreeze1);
                    ibAntifreezeIcon.setImageResource(R.mipmap.icon_antifreeze);
                }
            }
        }

        @Override
        public void onDevInfoUpdateName(String uuid, String name) {

        }

        @Override
        public void onOnlineStatus(NoticeBean bean, int status) {

        }

        @Override
        public void onSwitchStatusChanged(NoticeBean bean, int status) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops reports from reaching this activity's views after it is
        // destroyed.
        if (onCentralAirConditionerListener != null) {
//            解除注册事件
            TalvaTorSdk.getDeviceInstance().unRegisterDevListener(onCentralAirConditionerListener);
        }

    }

}
