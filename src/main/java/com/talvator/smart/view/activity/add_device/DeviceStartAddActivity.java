/*
 * Shows the pairing-instructions screen for one device kind before moving on to the device search.
 * initData reads the "type" and "type2" intent extras, picks an AnimationDrawable and a hint text
 * for that pair, sets the drawable as tvAnimation's background and starts it, and uses the
 * ADD_DEVICE_NAME extra as the title. For some sensor kinds it also posts one of three Runnables
 * on a shared Handler, and that Runnable blinks indicator views every 1.5 s. The add button and
 * onDestroy both cancel those Runnables, and the add button also stops the animation before
 * opening DeviceSearchActivity.
 */
package com.talvator.smart.view.activity.add_device;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.control.AnimationControl;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.utils.StatusBarColor;

public class DeviceStartAddActivity extends BaseToolBarActivity {

    /**
     * Intent extra key for the title text; IntelligentLightingSeriesActivity, for one, puts the
     * tapped row's device name under it.
     */
    public static final String ADD_DEVICE_NAME = "com.talvator.add_device_name";

    private static final String TAG = "DeviceStartAddActivity";

    @BindView(R.id.tv_device_hint)
    TextView tvDeviceHint;
    @BindView(R.id.tv_device_add)
    TextView tvDeviceAdd;
    @BindView(R.id.tv_animation)
    TextView tvAnimation;
    @BindView(R.id.tv_home_needle_1)
    TextView tvHomeNeedle1;
    @BindView(R.id.tv_home_needle_2)
    TextView tvHomeNeedle2;
    @BindView(R.id.tv_home_needle_0)
    TextView tvHomeNeedle0;
    @BindView(R.id.tv_home_needle_3)
    TextView tvHomeNeedle3;
    /**
     * Assigned only inside initData's switch, and read by the add-button handler, so it has to be
     * set before that button can be clicked.
     */
    AnimationDrawable mAnimationDrawable;

    /**
     * Top-level device category from the "type" extra, 0 when absent; it selects the outer switch
     * case in initData.
     */
    int type = 0;
    /**
     * Sub-kind within a category from the "type2" extra, 0 when absent; only categories 1, 2, 3
     * and 9 look at it.
     */
    int type2 = 0;
    String addDeviceName;
    /**
     * Blink phase shared by all three Runnables: each run flips it, true shows the alternate
     * needle view and false shows tvHomeNeedle2.
     */
    boolean tag = false;

    @Override
    protected void initBase() {
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this,R.color.color_white_ff));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // The toolbar back icon just closes this screen.
        setTopLeftButton(R.mipmap.icon_return, new BaseToolBarActivity.OnClickListener() {
            @Override
            public void onClick() {
                DeviceStartAddActivity.this.finish();
            }
        });
        tvDeviceAdd.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {

                // Stop the frame animation and remove every blink Runnable before leaving, so none
                // keeps reposting itself on the Handler while the search screen runs.
                mAnimationDrawable.stop();
                handler.removeCallbacks(runnable);
                handler.removeCallbacks(runnable2);
                handler.removeCallbacks(runnable3);
                startActivity(DeviceSearchActivity.class, true);
            }
        });
    }

    @Override
    protected void initData() {
        // Missing extras default to 0, which for type means the door-lock case: left-aligned hint
        // and the lock animation.
        type = getIntent().getIntExtra("type", 0);
        type2 = getIntent().getIntExtra("type2", 0);
        addDeviceName = getIntent().getStringExtra(ADD_DEVICE_NAME);
        setTopTitle(addDeviceName);//动态化标题
        // Each case pairs an AnimationControl animation with a hint string; for example type 3
        // with type2 1 picks the magnetic-door animation, shows tvHomeNeedle2 and posts runnable
        // after 1.5 s.
        switch (type) {
            case 0:
                // Only the lock case changes the hint's gravity, to left.
                tvDeviceHint.setGravity(Gravity.LEFT);
                mAnimationDrawable = AnimationControl.getLockAnimation();
                tvDeviceHint.setText(R.string.device_door_lock_hint);
                break;
            case 1:
                // type2 0 to 5 pick panel kinds here; cases 2, 4 and 5 all show the same
                // scene-switch hint text.
                switch (type2) {
                    case 0:
                        //基础开关
                        mAnimationDrawable = AnimationControl.getSwitchAnimation();
                        tvDeviceHint.setText(R.string.device_add_switch_hint);
                        break;
                    case 1:
                        //新风面板
                        mAnimationDrawable = AnimationControl.getFreshAirAnimation();
                        tvDeviceHint.setText(R.string.device_fresh_air_hint);
                        break;
                    case 2:
                        //情景开关
                        mAnimationDrawable = AnimationControl.getSceneSwitchAnimation();
                        tvDeviceHint.setText(R.string.device_scene_switch_hint);
                        break;
                    case 3:
                        //窗帘面板
                        mAnimationDrawable = AnimationControl.getCurtainPanelSwitchAnimation();
                        tvDeviceHint.setText(R.string.device_add_curtain_panel_hint);
                        break;
                    case 4:
                        //调光开关
                        mAnimationDrawable = AnimationControl.getDimmingPanelSwitchAnimation();
                        tvDeviceHint.setText(R.string.device_scene_switch_hint);
                        break;
                    case 5:
                        //三键新风面板
                        mAnimationDrawable = AnimationControl.threeButtonFreshAirPanel();
                        tvDeviceHint.setText(R.string.device_scene_switch_hint);
                        break;
                }
                break;
            case 2:
                switch (type2){
                    case 0:
                        //普通插座
                        mAnimationDrawable = AnimationControl.getSocketAnimation();
                        tvDeviceHint.setText(R.string.device_socket_hint);
                        break;
                    case 1:
                        //移动插座
                        mAnimationDrawable = AnimationControl.getMobileSmartSocketAnimation();
                        tvDeviceHint.setText(R.string.After_plugging_in_the_power);
                        break;
                    case 2:
                        //计量插座
                        mAnimationDrawable = AnimationControl.getMeteringSocketAnimation();
                        tvDeviceHint.setText(R.string.device_add_Metering_socket_hint);
                        break;
                }
                break;
            case 3:
                switch (type2) {
                    case 0:
                        //人体红外
                        mAnimationDrawable = AnimationControl.getHumanBodyInfraredtAnimation();
                        tvDeviceHint.setText(R.string.device_switch_hint);
                        break;
                    case 1:
                        //门磁传感器
                        mAnimationDrawable = AnimationControl.getMagneticDoorAnimation();
                        tvDeviceHint.setText(R.string.device_switch_hint);
                        // tvHomeNeedle2 is shown first so the blink starts from the needle-2
                        // state; the first run 1.5 s later flips tag to true and swaps to
                        // tvHomeNeedle1.
                        tvHomeNeedle2.setVisibility(View.VISIBLE);
                        handler.postDelayed(runnable, 1500);
                        break;
                    case 2:
                        //水浸传感器
                        mAnimationDrawable = AnimationControl.getMagneticWaterAnimation();
                        tvDeviceHint.setText(R.string.device_switch_hint);
                        tvHomeNeedle2.setVisibility(View.VISIBLE);
                        // The water sensor blinks between needle 2 and needle 0 through runnable2.
                        handler.postDelayed(runnable2, 1500);
                        break;
                    case 7:
                        //一氧化碳
                       mAnimationDrawable = AnimationControl.getCOAnimation();
                        tvDeviceHint.setText(R.string.device_switch_hint);
                        // Kinds that do not blink hide tvHomeNeedle2 outright.
                        tvHomeNeedle2.setVisibility(View.GONE);
                        break;
                    case 8:
                        //光照
                        mAnimationDrawable = AnimationControl.getIlluminanceAnimation();
                        tvDeviceHint.setText(R.string.device_switch_hint);
                        tvHomeNeedle2.setVisibility(View.GONE);
                        break;
                    case 9:
                        //sos
                        mAnimationDrawable = AnimationControl.getSOSAnimation();
                        tvDeviceHint.setText(R.string.device_switch_hint);
                        tvHomeNeedle2.setVisibility(View.GONE);
                        break;
                    case 10:
                        //声光报警
                        mAnimationDrawable = AnimationControl.getSoundLightAnimation();
                        tvDeviceHint.setText(R.string.device_add_Audible_alarm_hint);
                        tvHomeNeedle2.setVisibility(View.GONE);
                        break;
                    // type2 3 and 11 share one branch, so both get the PM2.5 animation and hint.
                    case 3:
                    case 11:
                        //智能空气质量检测仪（PM2.5）
                        mAnimationDrawable = AnimationControl.getPM25WaterAnimation();
                        tvDeviceHint.setText(R.string.device_pm25_hint);
                        break;
                    case 4:
                        //燃气传感器
                        mAnimationDrawable = AnimationControl.getGasWaterAnimation();
                        tvDeviceHint.setText(R.string.device_switch_hint);
                        tvHomeNeedle2.setVisibility(View.VISIBLE);
                        // Gas and temperature/humidity (type2 4 and 5) both use runnable3,
                        // alternating needle 2 with needle 3.
                        handler.postDelayed(runnable3, 1500);
                        break;
                    case 5:
                        //温湿度传感器
                        mAnimationDrawable = AnimationControl.getTampAndHumAnimation();
                        tvDeviceHint.setText(R.string.device_switch_hint);
                        tvHomeNeedle2.setVisibility(View.VISIBLE);
                        handler.postDelayed(runnable3, 1500);
                        break;
                    case 6:
                        //烟雾传感器
                        mAnimationDrawable = AnimationControl.getSmorkAnimation();
                        tvDeviceHint.setText(R.string.device_switch_hint);
                        tvHomeNeedle2.setVisibility(View.GONE);
                        break;

                }
                break;
            case 4:
                //人体红外
                mAnimationDrawable = AnimationControl.getInfraredAnimation();
                tvDeviceHint.setText(R.string.device_human_body_hint);
                break;
            case 5:
                //空气检测仪
                mAnimationDrawable = AnimationControl.getAirAnimation();
                tvDeviceHint.setText(R.string.device_air_hint);
                break;
            case 6:
                //开合帘
                mAnimationDrawable = AnimationControl.getCurtainAnimation();
                tvDeviceHint.setText(R.string.device_curtain_hint);
                break;
            case 7:
                //机械手
                mAnimationDrawable = AnimationControl.getMachineHandAnimation();
                tvDeviceHint.setText(R.string.device_manipulator_hint);
                break;
            case 8:
                //灯
                mAnimationDrawable = AnimationControl.getLightAnimation();
                tvDeviceHint.setText(R.string.device_add_light_hint);
                break;
            case 9:
                //水表、电表
               switch (type2){
                   case 0:
                       mAnimationDrawable = AnimationControl.getWaterMeterAnimation();
                       tvDeviceHint.setText(R.string.device_add_Smart_water_meter_hint);
                       tvHomeNeedle2.setVisibility(View.GONE);
                       break;
                   case 1:
                       mAnimationDrawable = AnimationControl.getElectricMeterAnimation();
                       tvDeviceHint.setText(R.string.device_add_Smart_meter_hint);
                       tvHomeNeedle2.setVisibility(View.GONE);
                       break;
               }
                break;
            case 10:
                //晾衣架
                mAnimationDrawable = AnimationControl.getDryingRackAnimation();
                tvDeviceHint.setText(R.string.device_Drying_rack_hint);
                tvHomeNeedle2.setVisibility(View.GONE);
                break;
            case 11:
                //推窗器
                mAnimationDrawable = AnimationControl.getWindowPusherAnimation();
                tvDeviceHint.setText(R.string.device_Window_pusher_hint);
                tvHomeNeedle2.setVisibility(View.GONE);
                break;
            case 12:
                //温控器
                mAnimationDrawable = AnimationControl.getThermostatAnimation();
                tvDeviceHint.setText(R.string.device_thermostat_hint);
                tvHomeNeedle2.setVisibility(View.GONE);
                break;
            case 13:
                //安防遥控器
                mAnimationDrawable = AnimationControl.getSecurityRemoteControlAnimation();
                tvDeviceHint.setText(R.string.device_switch_hint);
                tvHomeNeedle2.setVisibility(View.GONE);
                break;
        }
        // Each branch above assigns mAnimationDrawable; it becomes tvAnimation's background and
        // starts playing right away.
        tvAnimation.setBackground(mAnimationDrawable);
        mAnimationDrawable.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated TextViews once super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Remove all three Runnables, since each reposts itself every 1.5 s and would otherwise
        // keep changing views after the Activity is destroyed.
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnable2);
        handler.removeCallbacks(runnable3);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_start_add;
    }

    /**
     * Created with the constructing thread's Looper, the main thread for an Activity, so the
     * Runnables run there and may change view visibility.
     */
    Handler handler = new Handler();
    /**
     * Door-sensor blink: run 1 sets tag true (needle 1 shown, needle 2 hidden), run 2 sets it
     * false (the reverse), and so on every 1.5 s until removed.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            tag = !tag;
            if (tag) {
                tvHomeNeedle1.setVisibility(View.VISIBLE);
                tvHomeNeedle2.setVisibility(View.INVISIBLE);
            } else {
                tvHomeNeedle2.setVisibility(View.VISIBLE);
                tvHomeNeedle1.setVisibility(View.INVISIBLE);
            }

            // Reposting itself keeps the loop going; only removeCallbacks stops it.
            handler.postDelayed(this, 1500);
        }
    };
    /**
     * Same toggle as runnable but with tvHomeNeedle0, used for the water sensor.
     */
    Runnable runnable2 = new Runnable() {
        @Override
        public void run() {

            tag = !tag;
            if (tag) {
                tvHomeNeedle0.setVisibility(View.VISIBLE);
                tvHomeNeedle2.setVisibility(View.INVISIBLE);
            } else {
                tvHomeNeedle2.setVisibility(View.VISIBLE);
                tvHomeNeedle0.setVisibility(View.INVISIBLE);
            }

            handler.postDelayed(this, 1500);
        }
    };
    /**
     * Same toggle with tvHomeNeedle3, used for the gas and temperature/humidity sensors.
     */
    Runnable runnable3 = new Runnable() {
        @Override
        public void run() {

            tag = !tag;
            if (tag) {
                tvHomeNeedle3.setVisibility(View.VISIBLE);
                tvHomeNeedle2.setVisibility(View.INVISIBLE);
            } else {
                tvHomeNeedle2.setVisibility(View.VISIBLE);
                tvHomeNeedle3.setVisibility(View.INVISIBLE);
            }

            handler.postDelayed(this, 1500);
        }
    };
}
