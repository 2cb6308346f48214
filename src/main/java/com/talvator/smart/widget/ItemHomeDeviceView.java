/*
 * A list-row widget that shows one smart-home device: its name, icon, online or offline status and
 * either an on/off switch or a selection mark. Callers fill it through setDeviceInfo for a
 * DeviceBean or setDeviceInfo2 for a DeviceBean2, passing a mode: 0 shows a switch that can be
 * tapped, 1 shows a selection mark, and 2 shows a switch that cannot be tapped. In mode 0, a tap
 * sends a request for the opposite state through TalvaTorSdk. The bean and the switch image change
 * only when that request succeeds, so the view and the bean stay in step. Both setters depend on
 * the child views that init looks up at construction, so they must not be called before a
 * constructor has finished.
 */
package com.talvator.smart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.callback.OnDeviceStatusCallback;

/**
 * Each constructor runs init, so the child-view fields below are set before any setter can use
 * them.
 */
public class ItemHomeDeviceView extends LinearLayout {
    String titleStr;
    TextView tv_device_name;
    TextView tv_gateway_account;
    TextView tv_device_status;
    TextView tv_device_icon;
    TextView tv_device_switch;
    ImageView iv_device_select;
    /**
     * Kept for the toasts and colour lookups that run later inside click listeners and SDK
     * callbacks.
     */
    Context context;

    public ItemHomeDeviceView(Context context) {
        super(context);
        init(context, null);
    }

    public ItemHomeDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public ItemHomeDeviceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, which is why this
     * overload carries the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ItemHomeDeviceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {


        this.context = context;
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // so findViewById in initWidget can find them.
        inflater.inflate(R.layout.combination_item_home_device, this);
        // Attributes are read against the ItemInputView styleable, but initWidget only looks up
        // child views and reads no value from the array.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemInputView);
        initWidget(a);
    }

    /*
     * 初始化 View
     * */
    private void initWidget(TypedArray typedArray) {
        tv_device_name = findViewById(R.id.tv_device_name);
        tv_gateway_account = findViewById(R.id.tv_gateway_account);
        tv_device_status = findViewById(R.id.tv_device_status);
        tv_device_icon = findViewById(R.id.tv_device_icon);
        tv_device_switch = findViewById(R.id.tv_device_switch);
        iv_device_select = findViewById(R.id.iv_device_select);


    }

    /*
     * 设置设备状态   0 ：场景设置
     *               1 ：添加设备，配网添加设备
     *               2 : 主页显示设置
     *
     * */
    public void setDeviceInfo2(final DeviceBean2 deviceItem, int type) {
        // Name and gateway id are always written; a type outside 0 to 2 changes nothing else, so
        // the switch, icon and status keep whatever an earlier call set.
        tv_device_name.setText(deviceItem.getName());
        tv_gateway_account.setVisibility(VISIBLE);
        tv_gateway_account.setText(deviceItem.getChildGatewayId());
        // A null state falls back to getState0 and is written into the bean, so the click listener
        // and the drawing below both see it. If it is still null, the switch is hidden and taps
        // are ignored.
        if (deviceItem.getState() == null) {
            deviceItem.setState(deviceItem.getState0());
        }
        switch (type) {
            case 0:
                tv_device_switch.setVisibility(VISIBLE);
                iv_device_select.setVisibility(GONE);
                tv_device_switch.setClickable(true);
                // setOnClickListener replaces any earlier listener, so a recycled row always acts
                // on the bean from its latest call.
                tv_device_switch.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Only the device's own online flag is checked here, not the gateway
                        // status used when the row is drawn.
                        if (deviceItem.getOnline() == 0 || deviceItem.getState() == null) {
                            return;
                        }
                        // The requested state is the inverse of the current one: 0 goes to 1, and
                        // any non-zero value goes to 0. getState() is unboxed here, so a null
                        // state is ignored above.
                        int state = 0;
                        if (deviceItem.getState() == 0) {
                            state = 1;
                        }
                        // The request carries the target state, but nothing on screen changes
                        // until onRequestSuccess runs.
                        TalvaTorSdk.getDeviceInstance2().setSwitchDeviceStatus(deviceItem, state, new OnDeviceStatusCallback() {
                            @Override
                            public void onRequestSuccess() {
                                // The flip is decided by the bean's stored state, not by the
                                // requested value. For example, stored 1 means 0 was requested; on
                                // success the plain switch image is shown and the state is set to
                                // 0.
                                if (deviceItem.getState() != 0) {
                                    tv_device_switch.setBackgroundResource(R.mipmap.icon_device_switch);
                                    deviceItem.setState(0);
                                } else {
                                    tv_device_switch.setBackgroundResource(R.mipmap.icon_device_switch_pre);
                                    deviceItem.setState(1);
                                }
                            }

                            @Override
                            public void onRequestTo3S() {

                            }

                            @Override
                            public void onError(String errString, String errObjStr) {
                                // On failure the bean and the switch image are left as they were,
                                // so the user can tap again.
                                Toast.makeText(context, getResources().getString(R.string.request_failure), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onExecuteSuccess(int status) {
                            }
                        });
                    }
                });
                // The row counts as offline when the home fragment exists and reports gateway
                // status 0, or when the device itself is offline. When offline, the switch always
                // shows the off image whatever the stored state.
                if ((MyApplication.mHomeFragment2 != null && MyApplication.mHomeFragment2.gatewayStatus == 0) || deviceItem.getOnline() == 0) {//离线
                    tv_device_switch.setBackgroundResource(R.mipmap.icon_device_switch);
                    // The icon arrays are indexed by type minus 1, so type must run from 1 to the
                    // array length; type 3, for example, picks index 2. Offline rows use
                    // deviceIconArr and online rows use deviceIconArrPre.
                    tv_device_icon.setBackgroundResource(FbImagesUtils.deviceIconArr[deviceItem.getType() - 1]);
                    tv_device_status.setText(getResources().getString(R.string.off_line));
                    tv_device_status.setTextColor(ContextCompat.getColor(context, R.color.color_bg_dd));
                    tv_device_name.setTextColor(ContextCompat.getColor(context, R.color.color_bg_dd));
                    tv_gateway_account.setTextColor(ContextCompat.getColor(context, R.color.color_bg_dd));
                } else {
                    if(deviceItem.getState() != null) {
                        tv_device_switch.setVisibility(VISIBLE);
                        if (deviceItem.getState() != 0) {
                            tv_device_switch.setBackgroundResource(R.mipmap.icon_device_switch_pre);
                        } else {
                            tv_device_switch.setBackgroundResource(R.mipmap.icon_device_switch);
                        }
                    }else{
                        // INVISIBLE rather than GONE keeps the switch's space in the layout, so
                        // rows line up.
                        tv_device_switch.setVisibility(INVISIBLE);
                    }
                    tv_device_icon.setBackgroundResource(FbImagesUtils.deviceIconArrPre[deviceItem.getType() - 1]);
                    tv_device_status.setText(getResources().getString(R.string.on_line));
                    tv_device_status.setTextColor(ContextCompat.getColor(context, R.color.color_black_33));
                    tv_device_name.setTextColor(ContextCompat.getColor(context, R.color.color_black_33));
                    tv_gateway_account.setTextColor(ContextCompat.getColor(context, R.color.color_black_33));
                }
                // This runs after the online/offline branch, so for a device type with no switch
                // it overrides the VISIBLE set above.
                if (!FbDeviceUtils.isSwitchDevice(deviceItem.getType())) {
                    tv_device_switch.setVisibility(INVISIBLE);
                }
                break;
            // In selection mode the switch is removed from the layout and the mark is not
            // clickable, so the mark takes no taps of its own.
            case 1:
                tv_device_switch.setVisibility(GONE);
                iv_device_select.setVisibility(VISIBLE);
                iv_device_select.setClickable(false);
                tv_device_icon.setBackgroundResource(FbImagesUtils.deviceIconArr[deviceItem.getType() - 1]);


                if (deviceItem.getSelectState()) {
                    iv_device_select.setImageResource(R.mipmap.icon_select_pre);
                } else {
                    iv_device_select.setImageResource(R.mipmap.icon_home_roomtoadd_infrareditreasure_check);
                }
                // Same offline test as in mode 0, but here it changes only the status text, not
                // the icon.
                if ((MyApplication.mHomeFragment2 != null && MyApplication.mHomeFragment2.gatewayStatus == 0) || deviceItem.getOnline() == 0) {
                    //离线
                    tv_device_status.setText(getResources().getString(R.string.off_line));
                } else {
                    tv_device_status.setText(getResources().getString(R.string.on_line));
                }
                // In selection mode all text is drawn in the grey colour whether the device is
                // online or not.
                tv_device_status.setTextColor(ContextCompat.getColor(context, R.color.color_bg_dd));
                tv_device_name.setTextColor(ContextCompat.getColor(context, R.color.color_bg_dd));
                tv_gateway_account.setTextColor(ContextCompat.getColor(context, R.color.color_bg_dd));
                break;
            // Display-only mode draws the row exactly as mode 0 does, but the switch cannot be
            // tapped. It decides whether to show the switch with isSwitchDeviceForOne instead of
            // isSwitchDevice.
            case 2:
                tv_device_switch.setVisibility(VISIBLE);
                iv_device_select.setVisibility(GONE);
                tv_device_switch.setClickable(false);
                if ((MyApplication.mHomeFragment2 != null && MyApplication.mHomeFragment2.gatewayStatus == 0) || deviceItem.getOnline() == 0) {//离线
                    tv_device_switch.setBackgroundResource(R.mipmap.icon_device_switch);
                    tv_device_icon.setBackgroundResource(FbImagesUtils.deviceIconArr[deviceItem.getType() - 1]);
                    tv_device_status.setText(getResources().getString(R.string.off_line));
                    tv_device_status.setTextColor(ContextCompat.getColor(context, R.color.color_bg_dd));
                    tv_device_name.setTextColor(ContextCompat.getColor(context, R.color.color_bg_dd));
                    tv_gateway_account.setTextColor(ContextCompat.getColor(context, R.color.color_bg_dd));
                } else {
                    if(deviceItem.getState() != null) {
                        tv_device_switch.setVisibility(VISIBLE);
                        if (deviceItem.getState() != 0) {
                            tv_device_switch.setBackgroundResource(R.mipmap.icon_device_switch_pre);
                        } else {
                            tv_device_switch.setBackgroundResource(R.mipmap.icon_device_switch);
                        }
                    }else{
                        tv_device_switch.setVisibility(INVISIBLE);
                    }
                    tv_device_icon.setBackgroundResource(FbImagesUtils.deviceIconArrPre[deviceItem.getType() - 1]);
                    tv_device_status.setText(getResources().getString(R.string.on_line));
                    tv_device_status.setTextColor(ContextCompat.getColor(context, R.color.color_black_33));
                    tv_device_name.setTextColor(ContextCompat.getColor(context, R.color.color_black_33));
                    tv_gateway_account.setTextColor(ContextCompat.getColor(context, R.color.color_black_33));
                }
                if (!FbDeviceUtils.isSwitchDeviceForOne(deviceItem.getType())) {
                    tv_device_switch.setVisibility(INVISIBLE);
                }
                break;
        }
        // invalidate asks for a redraw after the backgrounds and colours have changed.
        this.invalidate();
    }

    /*
     * 设置设备状态   0 ：场景设置
     *               1 ：添加设备，配网添加设备
     *               2 : 主页显示设置
     *
     * */
    public void setDeviceInfo(final DeviceBean deviceItem, int type) {
        // The device type is worked out from the id, zone type, snid and uuid. Its getType value
        // indexes the icon arrays below and decides whether a switch is shown.
        FbDeviceUtils.DeviceType deviceType = FbDeviceUtils.getDeviceType(deviceItem.getDeviceid(), deviceItem.getZonetype(), deviceItem.getSnid(), deviceItem.getUuid());
        // Unlike setDeviceInfo2, this path neither writes nor recolours the gateway account view,
        // and it checks no gateway status.
        tv_device_name.setText(deviceItem.getName());
        switch (type) {
            case 0:
                tv_device_switch.setVisibility(VISIBLE);
                iv_device_select.setVisibility(GONE);
                tv_device_switch.setClickable(true);
                tv_device_switch.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // An offline device ignores the tap; onoff 0 is read as off and any other
                        // value as on.
                        if (deviceItem.getOnline() == 0) {
                            return;
                        }
                        int deviceId = deviceItem.getDeviceid();
                        // Device id 1027 is sent through setAcoustoOpticAlarmValue with a delay,
                        // while every other device goes through setDeviceSwitchStatus.
                        if (deviceId == 1027) {
                            int switchState = 1;
                            int delayTime = 0;
                            // Example: onoff 0 sends switchState 1 with delayTime 60; a non-zero
                            // onoff sends switchState 0 with delayTime 0.
                            if (deviceItem.getOnoff() == 0) {
                                switchState = 1;
                                delayTime = 60;
                            } else {
                                switchState = 0;
                            }
                            TalvaTorSdk.getDeviceInstance().setAcoustoOpticAlarmValue(deviceItem.getUuid(), switchState, delayTime, new OnDeviceResultCallback() {
                                @Override
                                public void onSuccess(String... strings) {
                                    // As in setDeviceInfo2, success flips the stored onoff value
                                    // and the switch image together.
                                    if (deviceItem.getOnoff() != 0) {
                                        tv_device_switch.setBackgroundResource(R.mipmap.icon_device_switch);
                                        deviceItem.setOnoff(0);
                                    } else {
                                        tv_device_switch.setBackgroundResource(R.mipmap.icon_device_switch_pre);
                                        deviceItem.setOnoff(1);
                                    }
                                }

                                @Override
                                public void onError(String errorCode, String errorMsg) {
                                    Toast.makeText(context, getResources().getString(R.string.request_failure), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            int state = 0;
                            if (deviceItem.getOnoff() == 0) {
                                state = 1;
                            }
                            // The target state goes out as the string "1" or "0" in the DeviceInfo
                            // value field, together with the device's uuid and name.
                            DeviceInfo deviceInfo = new DeviceInfo().setUuid(deviceItem.getUuid()).setValue(state + "");
                            deviceInfo.setName(deviceItem.getName());
                            TalvaTorSdk.getDeviceInstance().setDeviceSwitchStatus(deviceInfo, new OnDeviceResultCallback() {
                                @Override
                                public void onSuccess(String... strings) {
                                    if (deviceItem.getOnoff() != 0) {
                                        tv_device_switch.setBackgroundResource(R.mipmap.icon_device_switch);
                                        deviceItem.setOnoff(0);
                                    } else {
                                        tv_device_switch.setBackgroundResource(R.mipmap.icon_device_switch_pre);
                                        deviceItem.setOnoff(1);
                                    }
                                }

                                @Override
                                public void onError(String errorCode, String errorMsg) {
                                    Toast.makeText(context, getResources().getString(R.string.request_failure), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
                // Here only the device's own online flag decides the offline look.
                if (deviceItem.getOnline() == 0) {//离线
                    tv_device_switch.setBackgroundResource(R.mipmap.icon_device_switch);
                    tv_device_icon.setBackgroundResource(FbImagesUtils.deviceIconArr[deviceType.getType() - 1]);
                    tv_device_status.setText(getResources().getString(R.string.off_line));
                    tv_device_status.setTextColor(ContextCompat.getColor(context, R.color.color_bg_dd));
                    tv_device_name.setTextColor(ContextCompat.getColor(context, R.color.color_bg_dd));
                } else {
                    if (deviceItem.getOnoff() != 0) {
                        tv_device_switch.setBackgroundResource(R.mipmap.icon_device_switch_pre);
                    } else {
                        tv_device_switch.setBackgroundResource(R.mipmap.icon_device_switch);
                    }
                    tv_device_icon.setBackgroundResource(FbImagesUtils.deviceIconArrPre[deviceType.getType() - 1]);
                    tv_device_status.setText(getResources().getString(R.string.on_line));
                    tv_device_status.setTextColor(ContextCompat.getColor(context, R.color.color_black_33));
                    tv_device_name.setTextColor(ContextCompat.getColor(context, R.color.color_black_33));
                }
                // The switch stays only for switch-capable types; the rest keep its space but hide
                // it.
                if (!FbDeviceUtils.isSwitchDevice(deviceType.getType())) {
                    tv_device_switch.setVisibility(INVISIBLE);
                }
                break;
            // Selection mode, as for DeviceBean2: no switch, a mark that does not take taps, and
            // greyed text.
            case 1:
                tv_device_switch.setVisibility(GONE);
                iv_device_select.setVisibility(VISIBLE);
                iv_device_select.setClickable(false);
                tv_device_icon.setBackgroundResource(FbImagesUtils.deviceIconArr[deviceType.getType() - 1]);
                if (deviceItem.getSelectState()) {
                    iv_device_select.setImageResource(R.mipmap.icon_select_pre);
                } else {
                    iv_device_select.setImageResource(R.mipmap.icon_home_roomtoadd_infrareditreasure_check);
                }
                if (deviceItem.getOnline() == 0) {
                    tv_device_status.setText(getResources().getString(R.string.off_line));
                } else {
                    tv_device_status.setText(getResources().getString(R.string.on_line));
                }

                tv_device_status.setTextColor(ContextCompat.getColor(context, R.color.color_bg_dd));
                tv_device_name.setTextColor(ContextCompat.getColor(context, R.color.color_bg_dd));
                break;
            // Unlike setDeviceInfo2's mode 2, this one uses isSwitchDevice, the same test as mode
            // 0.
            case 2:
                tv_device_switch.setVisibility(VISIBLE);
                iv_device_select.setVisibility(GONE);
                tv_device_switch.setClickable(false);
                if (deviceItem.getOnline() == 0) {//离线
                    tv_device_switch.setBackgroundResource(R.mipmap.icon_device_switch);
                    tv_device_icon.setBackgroundResource(FbImagesUtils.deviceIconArr[deviceType.getType() - 1]);
                    tv_device_status.setText(getResources().getString(R.string.off_line));
                    tv_device_status.setTextColor(ContextCompat.getColor(context, R.color.color_bg_dd));
                    tv_device_name.setTextColor(ContextCompat.getColor(context, R.color.color_bg_dd));
                } else {
                    if (deviceItem.getOnoff() != 0) {
                        tv_device_switch.setBackgroundResource(R.mipmap.icon_device_switch_pre);
                    } else {
                        tv_device_switch.setBackgroundResource(R.mipmap.icon_device_switch);
                    }
                    tv_device_icon.setBackgroundResource(FbImagesUtils.deviceIconArrPre[deviceType.getType() - 1]);
                    tv_device_status.setText(getResources().getString(R.string.on_line));
                    tv_device_status.setTextColor(ContextCompat.getColor(context, R.color.color_black_33));
                    tv_device_name.setTextColor(ContextCompat.getColor(context, R.color.color_black_33));
                }
                if (!FbDeviceUtils.isSwitchDevice(deviceType.getType())) {
                    tv_device_switch.setVisibility(INVISIBLE);
                }
                break;
        }
        this.invalidate();
    }
}
