/*
 * Shows the pairing screen for one kind of device: the "type" and "type2" extras choose a frame
 * animation and a hint text, and for three sensor kinds a needle view is blinked by a
 * self-reposting task on the shared handler. The three blink tasks share the handler and the `tag`
 * flag, and at most one of them is ever posted. Tapping the add button builds a list of gateway
 * ids from the current home's first binding and the SDK's gateway data, then shows it in a bottom
 * dialog. Picking a gateway stops the animation and blinking, opens DeviceSearchActivity2 with the
 * chosen id as "result", and closes this screen.
 */
package com.talvator.smart2.view.activity.add_device;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.control.AnimationControl;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.widget.dialog.BottomSelectDialog;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceStartAddActivity2 extends BaseToolBarActivity {
    /**
     * Intent extra key whose string value becomes the toolbar title;
     * IntelligentLightingSeriesActivity2 sends it with each light's name.
     */
    public static final String ADD_DEVICE_NAME = "com.talvator.add_device_name";
    private static final String TAG = DeviceStartAddActivity2.class.getSimpleName();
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
     * Both kind selectors come from the intent and default to 0, so a bare intent takes the door
     * lock branch of initData.
     */
    int type = 0;
    int type2 = 0;
    String addDeviceName;
    AnimationDrawable mAnimationDrawable;
    /**
     * Blink phase shared by all three tasks; each tick flips it, so the first tick after posting
     * shows the needle other than needle 2.
     */
    boolean tag = false;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * posted tasks run on that thread and may touch views.
     */
    Handler handler = new Handler();

    /**
     * Alternates needle 1 and needle 2 every 1500 ms and reposts itself, so it runs until removed
     * from the handler; it is removed when a gateway is picked or the screen is destroyed.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Example: needle 2 was made visible in initData; after 1500 ms tag becomes true, so
            // needle 1 shows and needle 2 hides; 1500 ms later they swap back.
            tag = !tag;
            if (tag) {
                tvHomeNeedle1.setVisibility(View.VISIBLE);
                tvHomeNeedle2.setVisibility(View.INVISIBLE);
            } else {
                tvHomeNeedle2.setVisibility(View.VISIBLE);
                tvHomeNeedle1.setVisibility(View.INVISIBLE);
            }
            handler.postDelayed(this, 1500);
        }
    };

    /**
     * Same blink as the task above, but it swaps needle 0 with needle 2; it is posted only for
     * type 3, type2 2.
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
     * Swaps needle 3 with needle 2; it is posted for type 3 with type2 4 or 5.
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout, so the views are null until this
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Each task reposts itself forever, so without these removals it would keep firing after
        // the screen is gone; removing a task that was never posted has no effect.
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnable2);
        handler.removeCallbacks(runnable3);
        super.onDestroy();
    }

    @Override
    protected void initBase() {
        // Switches the status bar to light mode with a white color, so its icons stay readable on
        // a white bar.
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        tvDeviceAdd.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The gateway dialog is the only way forward from this screen to the device
                // search.
                showGatewayList();

            }
        });
    }


    @Override
    protected void initData() {
        // Missing extras read as 0, which selects the first case at each level.
        type = getIntent().getIntExtra("type", 0);
        type2 = getIntent().getIntExtra("type2", 0);
        addDeviceName = getIntent().getStringExtra(ADD_DEVICE_NAME);
        // The title is null when the caller sends no name extra.
        setTopTitle(addDeviceName);
        // Example: type 3, type2 1 picks the magnetic door animation, shows needle 2 and posts the
        // first blink task. Callers must send a pair handled below, since the drawable is set only
        // inside a matching case and is started without a check after the switch.
        switch (type) {
            case 0:
                tvDeviceHint.setGravity(Gravity.LEFT);
                mAnimationDrawable = AnimationControl.getLockAnimation();
                tvDeviceHint.setText(R.string.device_door_lock_hint);
                break;
            case 1:
                // Types 1, 2, 3 and 9 branch again on type2; the other types ignore it.
                switch (type2) {
                    case 0:
                        mAnimationDrawable = AnimationControl.getSwitchAnimation();
                        tvDeviceHint.setText(R.string.device_add_switch_hint);
                        break;
                    case 1:
                        mAnimationDrawable = AnimationControl.getFreshAirAnimation();
                        tvDeviceHint.setText(R.string.device_fresh_air_hint);
                        break;
                    case 2:
                        mAnimationDrawable = AnimationControl.getSceneSwitchAnimation();
                        tvDeviceHint.setText(R.string.device_scene_switch_hint);
                        break;
                    case 3:
                        mAnimationDrawable = AnimationControl.getCurtainPanelSwitchAnimation();
                        tvDeviceHint.setText(R.string.device_add_curtain_panel_hint);
                        break;
                    case 4:
                        mAnimationDrawable = AnimationControl.getDimmingPanelSwitchAnimation();
                        // Dimming panels and three-button fresh-air panels reuse the scene switch
                        // hint text.
                        tvDeviceHint.setText(R.string.device_scene_switch_hint);
                        break;
                    case 5:
                        mAnimationDrawable = AnimationControl.threeButtonFreshAirPanel();
                        tvDeviceHint.setText(R.string.device_scene_switch_hint);
                        break;
                }
                break;
            case 2:
                switch (type2) {
                    case 0:
                        mAnimationDrawable = AnimationControl.getSocketAnimation();
                        tvDeviceHint.setText(R.string.device_socket_hint);
                        break;
                    case 1:
                        mAnimationDrawable = AnimationControl.getMobileSmartSocketAnimation();
                        tvDeviceHint.setText(R.string.After_plugging_in_the_power);
                        break;
                    case 2:

                        mAnimationDrawable = AnimationControl.getMeteringSocketAnimation();
                        tvDeviceHint.setText(R.string.device_add_Metering_socket_hint);
                        break;
                }
                break;
            case 3:
                switch (type2) {
                    case 0:
                        mAnimationDrawable = AnimationControl.getHumanBodyInfraredtAnimation();
                        tvDeviceHint.setText(R.string.device_switch_hint);
                        break;
                    case 1:
                        mAnimationDrawable = AnimationControl.getMagneticDoorAnimation();
                        tvDeviceHint.setText(R.string.device_switch_hint);
                        // Needle 2 is shown before the task is posted, so the blink starts from a
                        // known state.
                        tvHomeNeedle2.setVisibility(View.VISIBLE);
                        handler.postDelayed(runnable, 1500);
                        break;
                    case 2:
                        mAnimationDrawable = AnimationControl.getMagneticWaterAnimation();
                        tvDeviceHint.setText(R.string.device_switch_hint);
                        tvHomeNeedle2.setVisibility(View.VISIBLE);
                        handler.postDelayed(runnable2, 1500);
                        break;
                    case 4:
                        mAnimationDrawable = AnimationControl.getGasWaterAnimation();
                        tvDeviceHint.setText(R.string.device_switch_hint);
                        tvHomeNeedle2.setVisibility(View.VISIBLE);
                        handler.postDelayed(runnable3, 1500);
                        break;
                    case 5:
                        mAnimationDrawable = AnimationControl.getTampAndHumAnimation();
                        tvDeviceHint.setText(R.string.device_switch_hint);
                        tvHomeNeedle2.setVisibility(View.VISIBLE);
                        handler.postDelayed(runnable3, 1500);
                        break;
                    // type2 values 3 and 11 share the PM2.5 animation and hint.
                    case 3:
                    case 11:
                        mAnimationDrawable = AnimationControl.getPM25WaterAnimation();
                        tvDeviceHint.setText(R.string.device_pm25_hint);
                        break;
                    case 6:
                        mAnimationDrawable = AnimationControl.getSmorkAnimation();
                        tvDeviceHint.setText(R.string.device_switch_hint);
                        // Kinds with no blinking hide needle 2 with GONE, which also frees its
                        // space in the layout.
                        tvHomeNeedle2.setVisibility(View.GONE);
                        break;
                    case 7:
                        mAnimationDrawable = AnimationControl.getCOAnimation();
                        tvDeviceHint.setText(R.string.device_switch_hint);
                        tvHomeNeedle2.setVisibility(View.GONE);
                        break;
                    case 8:
                        mAnimationDrawable = AnimationControl.getIlluminanceAnimation();
                        tvDeviceHint.setText(R.string.device_switch_hint);
                        tvHomeNeedle2.setVisibility(View.GONE);
                        break;
                    case 9:
                        mAnimationDrawable = AnimationControl.getSOSAnimation();
                        tvDeviceHint.setText(R.string.device_switch_hint);
                        tvHomeNeedle2.setVisibility(View.GONE);
                        break;
                    case 10:
                        mAnimationDrawable = AnimationControl.getSoundLightAnimation();
                        tvDeviceHint.setText(R.string.device_add_Audible_alarm_hint);
                        tvHomeNeedle2.setVisibility(View.GONE);
                        break;
                }
                break;

            // Types 4 to 8 ignore type2. For example, every light from
            // IntelligentLightingSeriesActivity2 arrives as type 8 and gets the same light
            // animation and hint.
            case 4:
                mAnimationDrawable = AnimationControl.getInfraredAnimation();
                tvDeviceHint.setText(R.string.device_human_body_hint);
                break;
            case 5:
                mAnimationDrawable = AnimationControl.getAirAnimation();
                tvDeviceHint.setText(R.string.device_air_hint);
                break;
            case 6:
                mAnimationDrawable = AnimationControl.getCurtainAnimation();
                tvDeviceHint.setText(R.string.device_curtain_hint);
                break;
            case 7:
                mAnimationDrawable = AnimationControl.getMachineHandAnimation();
                tvDeviceHint.setText(R.string.device_manipulator_hint);
                break;
            case 8:
                mAnimationDrawable = AnimationControl.getLightAnimation();
                tvDeviceHint.setText(R.string.device_add_light_hint);
                break;
            case 9:
                switch (type2) {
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
                mAnimationDrawable = AnimationControl.getDryingRackAnimation();
                tvDeviceHint.setText(R.string.device_Drying_rack_hint);
                tvHomeNeedle2.setVisibility(View.GONE);
                break;
            case 11:
                mAnimationDrawable = AnimationControl.getWindowPusherAnimation();
                tvDeviceHint.setText(R.string.device_Window_pusher_hint);
                tvHomeNeedle2.setVisibility(View.GONE);
                break;

            case 12:
                mAnimationDrawable = AnimationControl.getThermostatAnimation();
                tvDeviceHint.setText(R.string.device_thermostat_hint);
                tvHomeNeedle2.setVisibility(View.GONE);
                break;
            case 13:
                mAnimationDrawable = AnimationControl.getSecurityRemoteControlAnimation();
                tvDeviceHint.setText(R.string.device_switch_hint);
                tvHomeNeedle2.setVisibility(View.GONE);
                break;
        }
        // The drawable becomes the view's background first, and only then is started, so its
        // frames appear on that view.
        tvAnimation.setBackground(mAnimationDrawable);
        mAnimationDrawable.start();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_start_add;
    }

    /**
     * 选择网关，弹框选择网关
     */
    private void showGatewayList() {

        User.HomeInfo currentHomeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();


        // A missing home or a home with no bindings shows no dialog at all. The second size check
        // repeats the first.
        if (currentHomeInfo == null
                || currentHomeInfo.getBind() == null
                || currentHomeInfo.getBind().size() == 0
                || currentHomeInfo.getBind().size() <= 0) {
            return;
        }
        // The dialog listener reads this list by position, so it must hold exactly the ids in the
        // order shown.
        List<String> list = new ArrayList<>();
        // The list is filled only when the first binding string contains "$" and its id matches the
        // SDK's gateway id. The main gateway comes first, then each child in SDK order; in any
        // other case the dialog opens with an empty list.
        if (currentHomeInfo.getBind().get(0).getBindstr().contains("$")) {
            // Only the first binding of the home is checked, and only against the SDK's single
            // main gateway.
            GatewayResponse gatewayData = TalvaTorSdk.getDeviceInstance().getGatewayData();
            if (gatewayData.getParams().getGatewayId().equals(currentHomeInfo.getBind().get(0).getBindid())) {
                list.add(gatewayData.getParams().getGatewayId());
                if (gatewayData.getParams().getChildGateways() != null) {
                    for (GatewayResponse.GatewayBean2.ChildGatewayBean childGateway : gatewayData.getParams().getChildGateways()) {
                        list.add(childGateway.getChildGatewayId());
                    }
                }
            }
        }

        // The dialog is shown even when the list is empty; then no item can be picked and nothing
        // else happens.
        showSelectListDialog(getResources().getString(R.string.select_the_gateway), list, new BottomSelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog field is held by the base class. Dismissing it and clearing the field
                // stops it from outliving this activity.
                if (mBottomSelectDialog != null) {
                    mBottomSelectDialog.dismiss();
                    mBottomSelectDialog = null;
                }
                // Stops the animation and blinking at once, instead of letting them run until
                // onDestroy is reached after finish.
                mAnimationDrawable.stop();
                handler.removeCallbacks(runnable);
                handler.removeCallbacks(runnable2);
                handler.removeCallbacks(runnable3);
                Intent intent = new Intent(mActivity, DeviceSearchActivity2.class);
                // The list position matches the dialog row, so position 0 is always the main
                // gateway and later rows are child gateways.
                intent.putExtra("result", list.get(position));
                startActivity(intent);
                // Finishing here means Back from the search screen does not come back to this
                // screen.
                finish();

            }
        });
    }

}
