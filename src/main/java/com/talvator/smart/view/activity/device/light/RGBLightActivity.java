/*
 * Drives an RGB lamp's detail screen. In scene mode (intent extra type 2) it is a parameter picker
 * whose Complete button posts the chosen values on EventBus and closes. Input from the colour
 * wheel, the two seek bars, the switch, the auto colour button and five stored quick-colour slots
 * is turned into device-scale numbers kept in fields, and then the presenter, built with this
 * activity as its view, is asked to act. The view-interface getters return those same fields.
 * Device reports arrive through the onLamp callbacks, which update the fields and seek bars. Quick
 * colours are stored per device uuid through FbSPUtils, with a sentinel string marking an empty
 * slot.
 */
package com.talvator.smart.view.activity.device.light;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.ColorAmbianceLampStatusBean;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.SmartParamSettingEvent;
import com.talvator.smart.presenter.RGBLightPresenter;
import com.talvator.smart.presenter.presenter_interface.RGBLightPresenterIF;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.activity.device.all_device_base.BaseAllDeviceActivity;
import com.talvator.smart.view.view_interface.RGBLightViewIF;
import com.talvator.smart.widget.ColorPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * RGB彩灯
 * Colour   0-254     颜色值     x/254*360
 */

public class RGBLightActivity extends BaseAllDeviceActivity implements RGBLightViewIF, View.OnClickListener, View.OnLongClickListener {

    private static final String TAG = "RGBLightActivity2";

    /**
     * Each of the five quick-colour slots is a pair: an add button for an empty slot, and an image
     * view whose GradientDrawable background shows the stored colour. The code shows one of the
     * pair and hides the other.
     */
    @BindView(R.id.ib_light_color_add_1)
    ImageButton ibLightColorAdd1;
    @BindView(R.id.iv_light_color_1)
    ImageView ivLightColor1;

    @BindView(R.id.rl_color_panel)
    RelativeLayout rlColorPanel;
    @BindView(R.id.cpv_color_panel)
    ColorPickerView cpvColorPanel;
    @BindView(R.id.ib_light_color_add_2)
    ImageButton ibLightColorAdd2;
    @BindView(R.id.iv_light_color_2)
    ImageView ivLightColor2;
    @BindView(R.id.ib_light_color_add_3)
    ImageButton ibLightColorAdd3;
    @BindView(R.id.iv_light_color_3)
    ImageView ivLightColor3;
    @BindView(R.id.ib_light_color_add_4)
    ImageButton ibLightColorAdd4;
    @BindView(R.id.iv_light_color_4)
    ImageView ivLightColor4;
    @BindView(R.id.ib_light_color_add_5)
    ImageButton ibLightColorAdd5;
    @BindView(R.id.iv_light_color_5)
    ImageView ivLightColor5;

    @BindView(R.id.seekbar_sat)
    SeekBar seekbarSat;

    @BindView(R.id.seekbar_bright)
    SeekBar seekbarBright;

    @BindView(R.id.ib_switch)
    ImageButton ibSwitch;

    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    @BindView(R.id.iv_light_status)
    ImageView ivLightStatus;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.tv_line_status)
    TextView tvLineStatus;

    @BindView(R.id.ll_auto_change_color)
    LinearLayout llAutoChangeColor;
    @BindView(R.id.ib_auto_change_color)
    ImageButton ibAutoChangeColor;
    /**
     * Last colour picked on the wheel or from a quick slot, on Android's HSV scale: hue 0-360,
     * saturation and value 0-1.
     */
    private  float mHue; // 颜色值
    private  float mSat; // 饱和度
    private  float mVal; // 亮度
    /**
     * Hue and saturation from the device's reports, rescaled from 0-254 to the same HSV scale;
     * hsvToColorValue combines pHue and pSat.
     */
    private  float pHue;
    private  float pSat;
    private  float pVal;
    SmartScenesItemBean mSmartScenesItemBean;

    /**
     * Set by showLightStatus to the opposite of the shown on/off state; deviceInfoStatus hands it
     * on with the device uuid.
     */
    String switchValue = "1";
    String colorString = "#ffffff";
    /**
     * Device-scale values returned by brightnessValue(), colorValue() and saturationValue(). onoff
     * is the last on/off state and is written into the scene item as its device status.
     */
    int brightness;
    int colorValue;
    int saturationValue;
    int onoff;
    GradientDrawable drawable1;
    GradientDrawable drawable2;
    GradientDrawable drawable3;
    GradientDrawable drawable4;
    GradientDrawable drawable5;
    /**
     * Colour saved into a slot when the lamp is online and on. hsvToColorValue rebuilds it from
     * the device's hue and saturation.
     */
    String currentColorValue = "#ffffff";
    private boolean isOpen = false;
    private boolean isOnline = false;
    /**
     * Last colour picked on the wheel, as #rrggbb. It is saved into a slot instead when the lamp
     * is offline or off.
     */
    String offlineColor = "#ff0000";
    int autoChange = 0;// 0 关闭 1开启
    RGBLightPresenterIF rgbLightPresenterIF;

    /**
     * Slot views and add buttons in slot order, so index 0-4 in the dialogs selects the matching
     * pair.
     */
    List<ImageView> imageViewList = new ArrayList<>();
    List<ImageButton> imageButtonList = new ArrayList<>();

    String uuid = "";
    /**
     * 1 is normal device control, 2 is editing a scene step; anything else is treated like 1.
     */
    int type = 1;

    {
        // Created in the instance initializer, so the presenter already exists when any lifecycle
        // callback below uses it.
        rgbLightPresenterIF = new RGBLightPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        super.initBase();
        type = getIntent().getIntExtra("type", 1);
        // In scene mode the device is looked up by the scene item's uuid in the home fragment's
        // device list. If nothing matches, deviceBean is left unchanged.
        if (type == 2) {
            mSmartScenesItemBean = (SmartScenesItemBean) getIntent().getExtras().getSerializable("data");
            //初始化属性
            for (int i = 0; i < MyApplication.mHomeFragment.mDeviceBeanList.size(); i++) {
                if (MyApplication.mHomeFragment.mDeviceBeanList.get(i).getUuid().equals(mSmartScenesItemBean.getUuid())) {
                    deviceBean = MyApplication.mHomeFragment.mDeviceBeanList.get(i);
                    break;
                }
            }
            //隐藏动态颜色
            llAutoChangeColor.setVisibility(View.GONE);
        }
        // This uuid keys every FbSPUtils read, write and clear for the quick-colour slots.
        uuid = deviceBean.getUuid();
    }


    @Override
    protected void initView() {
        super.initView();
        if (type == 2) {
            // Complete copies the current fields into the scene item. The hue sent is colorValue
            // on the 0-254 scale, not the 0-360 mHue, and the device status is onoff.
            setTopRightButton(getResources().getString(R.string.btn_complete), () -> {
                Log.e("RGBLightActivity2", "setTopRightButton: " + brightness + "..." + saturationValue);
                //回调
                EventBus.getDefault().post(new SmartParamSettingEvent()
                        .setSmartScenesItemBean(mSmartScenesItemBean.setBrightness(brightness).setSaturation(saturationValue).setHue(colorValue).setDeviceStatus(onoff))
                        .setType(1)
                );
                finish();
            });
        }

        // The first switch and online indicators come from the cached device bean; later reports
        // overwrite them.
        showLightStatus(deviceBean.getOnoff());
        showOnlineStatus(deviceBean.getOnline());

        // Each slot view's background is cast to GradientDrawable, and setColor on it recolours
        // the swatch in place.
        drawable1 = (GradientDrawable) ivLightColor1.getBackground();
        drawable2 = (GradientDrawable) ivLightColor2.getBackground();
        drawable3 = (GradientDrawable) ivLightColor3.getBackground();
        drawable4 = (GradientDrawable) ivLightColor4.getBackground();
        drawable5 = (GradientDrawable) ivLightColor5.getBackground();

        // These lists are filled once here and never change, so the dialog indexes 0-4 stay valid.
        imageViewList.add(ivLightColor1);
        imageViewList.add(ivLightColor2);
        imageViewList.add(ivLightColor3);
        imageViewList.add(ivLightColor4);
        imageViewList.add(ivLightColor5);

        imageButtonList.add(ibLightColorAdd1);
        imageButtonList.add(ibLightColorAdd2);
        imageButtonList.add(ibLightColorAdd3);
        imageButtonList.add(ibLightColorAdd4);
        imageButtonList.add(ibLightColorAdd5);

        String colorImg1 = FbSPUtils.getInstance().getLightColorOne(uuid);
        String colorImg2 = FbSPUtils.getInstance().getLightColorTwo(uuid);
        String colorImg3 = FbSPUtils.getInstance().getLightColorThree(uuid);
        String colorImg4 = FbSPUtils.getInstance().getLightColorFour(uuid);
        String colorImg5 = FbSPUtils.getInstance().getLightColorFive(uuid);

        Log.e(TAG, "initView: colorImg1:====" + colorImg1);
        Log.e(TAG, "initView: colorImg2:====" + colorImg2);
        Log.e(TAG, "initView: colorImg3:====" + colorImg3);
        Log.e(TAG, "initView: colorImg4:====" + colorImg4);
        Log.e(TAG, "initView: colorImg5:====" + colorImg5);

        // For slots 1-3, a first-visit flag seeds a default colour into storage. On that pass the
        // views are left as the layout sets them, so the seeded colour only appears when the
        // screen is built again. Slots 4 and 5 have no default.
        if (FbSPUtils.getInstance().getFirstLightColorOne(uuid)) {
            FbSPUtils.getInstance().saveLightColorOne(uuid, "#ff0000");
        } else {
            // The sentinel string marks an empty slot. Any other stored value must be a colour
            // Color.parseColor accepts, because a parse failure here is not caught.
            if (!colorImg1.equals("com.talvator.Light_color_empty")) {
                ivLightColor1.setVisibility(View.VISIBLE);
                ibLightColorAdd1.setVisibility(View.GONE);
                drawable1.setColor(Color.parseColor(colorImg1));

            } else {
                ivLightColor1.setVisibility(View.GONE);
                ibLightColorAdd1.setVisibility(View.VISIBLE);
            }
        }
        if (FbSPUtils.getInstance().getFirstLightColorTwo(uuid)) {
            FbSPUtils.getInstance().saveLightColorTwo(uuid, "#00ff00");
        } else {
            if (!colorImg2.equals("com.talvator.Light_color_empty")) {
                ivLightColor2.setVisibility(View.VISIBLE);
                ibLightColorAdd2.setVisibility(View.GONE);
                drawable2.setColor(Color.parseColor(colorImg2));
            } else {
                ivLightColor2.setVisibility(View.GONE);
                ibLightColorAdd2.setVisibility(View.VISIBLE);
            }
        }
        if (FbSPUtils.getInstance().getFirstLightColorThree(uuid)) {
            FbSPUtils.getInstance().saveLightColorThree(uuid, "#0000ff");
        } else {
            if (!colorImg3.equals("com.talvator.Light_color_empty")) {
                ivLightColor3.setVisibility(View.VISIBLE);
                ibLightColorAdd3.setVisibility(View.GONE);
                drawable3.setColor(Color.parseColor(colorImg3));

            } else {
                ivLightColor3.setVisibility(View.GONE);
                ibLightColorAdd3.setVisibility(View.VISIBLE);
            }
        }
        if (!colorImg4.equals("com.talvator.Light_color_empty")) {
            ivLightColor4.setVisibility(View.VISIBLE);
            ibLightColorAdd4.setVisibility(View.GONE);
            drawable4.setColor(Color.parseColor(colorImg4));

        } else {
            ivLightColor4.setVisibility(View.GONE);
            ibLightColorAdd4.setVisibility(View.VISIBLE);
        }
        if (!colorImg5.equals("com.talvator.Light_color_empty")) {
            ivLightColor5.setVisibility(View.VISIBLE);
            ibLightColorAdd5.setVisibility(View.GONE);
            drawable5.setColor(Color.parseColor(colorImg5));

        } else {
            ivLightColor5.setVisibility(View.GONE);
            ibLightColorAdd5.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Slot views take both a click, which applies the colour, and a long click, which deletes
        // it. Add buttons only take a click, which saves a colour.
        ivLightColor1.setOnClickListener(this);
        ivLightColor2.setOnClickListener(this);
        ivLightColor3.setOnClickListener(this);
        ivLightColor4.setOnClickListener(this);
        ivLightColor5.setOnClickListener(this);

        ivLightColor1.setOnLongClickListener(this);
        ivLightColor2.setOnLongClickListener(this);
        ivLightColor3.setOnLongClickListener(this);
        ivLightColor4.setOnLongClickListener(this);
        ivLightColor5.setOnLongClickListener(this);

        ibLightColorAdd1.setOnClickListener(this);
        ibLightColorAdd2.setOnClickListener(this);
        ibLightColorAdd3.setOnClickListener(this);
        ibLightColorAdd4.setOnClickListener(this);
        ibLightColorAdd5.setOnClickListener(this);

        cpvColorPanel.setOnColorChangedListenner(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int red, int green, int blue) {//红色值，绿色值，蓝色值
                // Pure black is ignored, so this callback never sends a colour with zero value to
                // the lamp.
                if (red == 0 && green == 0 && blue == 0) {
                    return;
                }
                try {
                    Log.e("RGBLightActivity2", "onColorChanged: " + red + "..." + green + "..." + blue);
                    String r = Integer.toHexString(red);
                    String g = Integer.toHexString(green);
                    String b = Integer.toHexString(blue);

                    // Hex digits are padded to two characters so the string is always #rrggbb. For
                    // example, 255, 8, 0 gives ff, then 8 padded to 08, then 0 padded to 00, so
                    // #ff0800.
                    r = r.length() == 1 ? "0" + r : r;
                    g = g.length() == 1 ? "0" + g : g;
                    b = b.length() == 1 ? "0" + b : b;

                    colorString = "#" + r + g + b;
                    // The picked colour is kept separately so a slot can still be saved while the
                    // lamp is offline or off.
                    offlineColor = colorString;
                    Log.e(TAG, "onColorChanged: offlineColor" + offlineColor);
                    Log.e(TAG, "onColorChanged: colorString..." + colorString);
                    int color = Color.parseColor(colorString);
                    float[] hsv = new float[3];
                    Color.colorToHSV(color, hsv);

                    mHue = hsv[0]; //色相
                    mSat = hsv[1]; //饱和度
                    mVal = hsv[2]; //亮度
                    Log.e(TAG, "onColorChanged: mHue颜色值======360====" + mHue + "饱和度mSat===" + mSat + "mVal亮度===" + mVal);
                    // Hue is rescaled from 0-360 to 0-254 and truncated. Red (hue 0) is sent as
                    // 254, the top of the scale. Green (hue 120) becomes 120/360*254 = 84.67, so
                    // 84.
                    if (mHue == 0 || mHue == 360) {
                        colorValue = 254;
                    } else {
                        colorValue = (int) ((mHue / 360) * 254);
                    }
                    // Saturation is scaled by 255 here, so full saturation gives 255;
                    // setCommonColor scales by 254 instead.
                    saturationValue = (int) (mSat * 255);
                    Log.e(TAG, "onColorChanged: mHue颜色值=======255===" + colorValue);
                    Log.e(TAG, "onColorChanged: mSat饱和度=======255===" + saturationValue);
                    Log.e(TAG, "onColorChanged: mVal亮度=======255===" + brightness);
                    // Sends hue and saturation together. The wheel's value component is not sent;
                    // brightness stays with its own seek bar.
                    setLightStatus(colorValue, saturationValue);
                    new Thread(() -> {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }).start();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "onColorChanged: 颜色值异常" + e.getMessage());
                }
            }

            @Override
            public void onMoveColor(int red, int green, int blue) {
                // Dragging only logs; the lamp is updated when onColorChanged fires.
                if (red == 0 && green == 0 && blue == 0) {
                    return;
                }
                Log.e("RGBLightActivity2", "onMoveColor: " + red + "..." + green + "..." + blue);
            }
        });

        // 滑动完成后才调用api，先在local赋值
        seekbarSat.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress below 5 is raised to 5 before sending, and the current colorValue goes
                // with it so the hue is sent unchanged.
                saturationValue = seekBar.getProgress();
                if (saturationValue < 5) {
                    saturationValue = 5;
                }
                Log.e(TAG, "onStopTrackingTouch: " + saturationValue);
                setLightStatus(colorValue, saturationValue);
            }
        });
        seekbarBright.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Stored first and raised to at least 5, so brightnessValue() returns the clamped
                // value once the presenter is called.
                brightness = seekBar.getProgress();
                if (brightness < 5) {
                    brightness = 5;
                }
                Log.e(TAG, "onStopTrackingTouch: " + brightness);
                rgbLightPresenterIF.setRGBLightBrightness();
            }
        });

        ibSwitch.setOnClickListener(view -> {
            // deviceInfoStatus() exposes switchValue, which is already the opposite of the shown
            // state.
            rgbLightPresenterIF.setLightSwitch();
        });

        ibAutoChangeColor.setOnClickListener(view -> {

            // autoChange flips between 0 and 1 before the call, so option() already returns the
            // new setting.
            if (autoChange == 0) {
                autoChange = 1;
            } else {
                autoChange = 0;
            }
            rgbLightPresenterIF.setAutoChangeColor();
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // The current state is requested first, then the push listener is registered. onDestroy
        // undoes the registration.
        rgbLightPresenterIF.getRGBLightValue();
        rgbLightPresenterIF.registerLightListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rgblight;
    }

    @Override
    public String uuid() {
        return deviceBean.getUuid();
    }

    @Override
    public void getLightColorSuccess(List<ColorAmbianceLampStatusBean> statusBean) {
        // Only the entry with this device's uuid is used, and of its values only brightness
        // reaches the fields and the brightness seek bar. Here pVal takes the raw 0-254 value,
        // while onLampBrightness stores it divided by 254.
        for (int i = 0; i < statusBean.size(); i++) {
            if (statusBean.get(i).getUuid().equals(deviceBean.getUuid())) {
                Log.e("RGBLightActivity2", "getLightColorSuccess: getHue" + statusBean.get(i).getHue() + "...getSaturation" + statusBean.get(i).getSaturation() + "...getBrightness" + statusBean.get(i).getBrightness());
                float hue = statusBean.get(i).getHue() / 254 * 360;  //色相
                float sat = (float) (statusBean.get(i).getSaturation() / 254.0); //饱和度
                float val = (float) (statusBean.get(i).getBrightness() / 254.0); //亮度
                Log.e("RGBLightActivity2", "getLightColorSuccess: mHue" + hue + "...mSat" + sat + "...mVal" + val);
                float[] hsv = {hue, sat, val};
                Color.HSVToColor(hsv);
                pVal = statusBean.get(i).getBrightness();
                brightness = statusBean.get(i).getBrightness();
                seekbarBright.setProgress(statusBean.get(i).getBrightness());

                Log.e("RGBLightActivity2", "getLightColorSuccess: " + Color.HSVToColor(hsv));
            }
        }
    }

    @Override
    public int colorValue() {
        return colorValue;
    }

    @Override
    public int saturationValue() {
        return saturationValue;
    }

    @Override
    public int brightnessValue() {
        return brightness;
    }

    @Override
    public DeviceInfo deviceInfoStatus() {
        // Builds the switch request from the device uuid, the pending switchValue and the device
        // name.
        return new DeviceInfo(deviceBean.getUuid(), switchValue).setName(deviceBean.getName());
    }

    @Override
    public void setLightStatus(int colour, int Saturation) {
        // Both fields are set before the presenter call, which runs on every wheel pick, slot tap
        // and saturation change.
        this.colorValue = colour;
        this.saturationValue = Saturation;
        rgbLightPresenterIF.setRGBLightColorValue();

    }

    @Override
    public void showLightStatus(int state) {
        onoff = state;
        // 0 means off: the off icons are shown and switchValue becomes "1". Any other state counts
        // as on and gives "0".
        if (state == 0) {
            ivLightStatus.setBackgroundResource(R.mipmap.icon_lamp);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
            switchValue = "1";
            isOpen = false;
        } else {
            ivLightStatus.setBackgroundResource(R.mipmap.icon_lamp_pre);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
            switchValue = "0";
            isOpen = true;
        }
    }

    @Override
    public void showOnlineStatus(int status) {
        // 0 is offline. isOnline and isOpen together decide which colour a slot saves.
        if (status == 0) {  //灰色相当于离线状态
            isOnline = false;
            ivPoint.setImageResource(R.drawable.oval_99_16);
            tvLineStatus.setText(R.string.device_off_line);
        } else {
            ivPoint.setImageResource(R.drawable.oval_green);
            tvLineStatus.setText(R.string.device_on_line);
            isOnline = true;
        }
    }

    @Override
    public void updateDeviceName(String name) {
        setTopTitle(name);
    }

    @Override
    public void onLampBrightness(NoticeBean bean, int value) {
        Log.e(TAG, "onLampBrightness: " + value);
        // pVal keeps brightness on a 0-1 scale; for example, 127 gives 127/254 = 0.5.
        pVal = (float) (value / 254.0);
        brightness = value;
        seekbarBright.setProgress(value);
    }

    @Override
    public void onLampColor(NoticeBean bean, int value) {
        Log.e(TAG, "onLampColor: " + value);
        colorValue = value;
        // Hue stays on the device scale in colorValue and is rescaled to degrees in pHue; for
        // example, 127 gives 180.
        pHue = (float) ((value / 254.0) * 360);
        Log.e("RGBLightActivity2", "getLightColorSuccess: mHue" + mHue);
    }

    @Override
    public void onLampSaturability(NoticeBean bean, int value) {
        Log.e(TAG, "onLampSaturability: " + value);
        // The seek bar shows the reported 0-254 value directly, while pSat gets it divided by 254.
        seekbarSat.setProgress(value);
        pSat = (float) (value / 254.0);
        saturationValue = value;
        // After 500 ms on a background thread, hsvToColorValue runs on the UI thread and rebuilds
        // currentColorValue from pHue and pSat as they stand then. A hue report that arrives
        // during the pause is therefore included.
        new Thread(() -> {
            try {
                Thread.sleep(500);
                RGBLightActivity.this.runOnUiThread(() -> hsvToColorValue());
            } catch (InterruptedException e) {
                e.printStackTrace();
                Log.e(TAG, "onLampSaturability: " + e.getMessage());
            }
        }).start();

    }

    @Override
    public void showChangeColorDialog(int index) {
        // On confirm the slot is shown as filled, and then the colour is chosen. Online and on
        // uses currentColorValue (#ffffff until a saturation report rebuilds it). Otherwise
        // offlineColor is used (#ff0000 until the wheel is used).
        showRightOkDialog(getResources().getString(R.string.light_color_Quick_operation), view -> {

            dismissRightOkDialog();
            imageViewList.get(index).setVisibility(View.VISIBLE);
            imageButtonList.get(index).setVisibility(View.GONE);
            Log.e(TAG, "showChangeColorDialog: offlineColor" + offlineColor);
            if (!isOnline || !isOpen) {
                currentColorValue = offlineColor;
            }
            switch (index) {
                case 0:
                    int color1 = Color.parseColor(currentColorValue);
                    drawable1.setColor(color1);
                    FbSPUtils.getInstance().saveLightColorOne(uuid, currentColorValue);
                    // Slots 0-2 also update the first-visit flag that initView checks before
                    // showing a stored colour.
                    FbSPUtils.getInstance().saveFirstLightColorOne(uuid);
                    break;
                case 1:
                    int color2 = Color.parseColor(currentColorValue);
                    drawable2.setColor(color2);
                    FbSPUtils.getInstance().saveLightColorTwo(uuid, currentColorValue);
                    FbSPUtils.getInstance().saveFirstLightColorTwo(uuid);
                    break;
                case 2:
                    int color3 = Color.parseColor(currentColorValue);
                    drawable3.setColor(color3);
                    FbSPUtils.getInstance().saveLightColorThree(uuid, currentColorValue);
                    FbSPUtils.getInstance().saveFirstLightColorThree(uuid);
                    break;
                case 3:
                    int color4 = Color.parseColor(currentColorValue);
                    drawable4.setColor(color4);
                    FbSPUtils.getInstance().saveLightColorFour(uuid, currentColorValue);
                    break;
                case 4:
                    int color5 = Color.parseColor(currentColorValue);
                    drawable5.setColor(color5);
                    FbSPUtils.getInstance().saveLightColorFive(uuid, currentColorValue);
                    break;
                default:
                    break;
            }
            Log.e(TAG, "onClick: ...........");
        });
    }

    @Override
    public void showDeleteColorDialog(int index) {
        // The no-double-click listener guards the confirm.
        showRightOkDialog(getResources().getString(R.string.clear_color_Quick_operation), new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismissRightOkDialog();
                imageViewList.get(index).setVisibility(View.GONE);
                imageButtonList.get(index).setVisibility(View.VISIBLE);
                // An index outside 0-4 is never passed here, because the lists.get calls above
                // would fail first.
                switch (index) {
                    case 0:
                        FbSPUtils.getInstance().clearColorOne(uuid);
                        break;
                    case 1:
                        FbSPUtils.getInstance().clearColorTwo(uuid);
                        break;
                    case 2:
                        FbSPUtils.getInstance().clearColorThree(uuid);
                        break;
                    case 3:
                        FbSPUtils.getInstance().clearColorFour(uuid);
                        break;
                    case 4:
                        FbSPUtils.getInstance().clearColorFive(uuid);
                        break;
                }
            }
        });
    }

    /**
     * 0 关闭 1开启
     */
    @Override
    public Integer option() {
        return autoChange;
    }

    /**
     * Fixed values returned with the auto colour request: a time of 10 and a start colour of 1.
     */
    @Override
    public Integer time() {
        return 10;
    }

    @Override
    public Integer startColor() {
        return 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerLightListener in initData.
        rgbLightPresenterIF.unRegisterLightListener();
    }

    @Override
    public void onSuccess(String url) {
        super.onSuccess(url);
    }

    @Override
    public void onFailure(String url, String error) {
        super.onFailure(url, error);
        // Failures also go to the shared cloud error handler with the request url.
        PublicErrorCode.deviceCloudError(url);
    }

    void hsvToColorValue() {

        Log.e(TAG, "hsvToColorValue: hsv转color");
        // Hue and saturation come from the last device reports; the value component is the fixed
        // number 250, not a 0-1 fraction.
        float[] hsv = {pHue, pSat, 250};
        Color.HSVToColor(hsv);
        Log.e(TAG, "hsvToColorValue: ..." + hsv[0] + "..." + hsv[1] + "..." + hsv[2]);
        Log.e(TAG, "hsvToColorValue: " + Color.HSVToColor(hsv));
        Log.e(TAG, "hsvToColorValue: 转16进制" + Long.toHexString(Color.HSVToColor(hsv)));
        // The int colour is widened to long, so a colour with full alpha is sign-extended; only
        // the last six hex digits are kept. For example, 0xFFFF0000 gives ffffffffffff0000 from
        // Long.toHexString, and the result is #ff0000.
        currentColorValue = "#" + Long.toHexString(Color.HSVToColor(hsv)).substring(Long.toHexString(Color.HSVToColor(hsv)).length() - 6, Long.toHexString(Color.HSVToColor(hsv)).length());
        Log.e(TAG, "hsvToColorValue: currentColorValue" + currentColorValue);
    }

    @Override
    public void onClick(View v) {
        // Add buttons open the save dialog for their slot; filled slots read their stored colour
        // and apply it to the lamp.
        switch (v.getId()) {
            case R.id.ib_light_color_add_1:
                showChangeColorDialog(0);
                break;
            case R.id.ib_light_color_add_2:
                showChangeColorDialog(1);
                break;
            case R.id.ib_light_color_add_3:
                showChangeColorDialog(2);
                break;
            case R.id.ib_light_color_add_4:
                showChangeColorDialog(3);
                break;
            case R.id.ib_light_color_add_5:
                showChangeColorDialog(4);
                break;
            case R.id.iv_light_color_1:
                setCommonColor(FbSPUtils.getInstance().getLightColorOne(uuid));
                break;
            case R.id.iv_light_color_2:
                setCommonColor(FbSPUtils.getInstance().getLightColorTwo(uuid));
                break;
            case R.id.iv_light_color_3:
                setCommonColor(FbSPUtils.getInstance().getLightColorThree(uuid));
                break;
            case R.id.iv_light_color_4:
                setCommonColor(FbSPUtils.getInstance().getLightColorFour(uuid));
                break;
            case R.id.iv_light_color_5:
                setCommonColor(FbSPUtils.getInstance().getLightColorFive(uuid));
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.iv_light_color_1:
                // The stored colour is cleared by the dialog's confirm, together with the view
                // swap.
                showDeleteColorDialog(0);
                break;
            case R.id.iv_light_color_2:
                showDeleteColorDialog(1);
                break;
            case R.id.iv_light_color_3:
                showDeleteColorDialog(2);
                break;
            case R.id.iv_light_color_4:
                showDeleteColorDialog(3);
                break;
            case R.id.iv_light_color_5:
                showDeleteColorDialog(4);
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Applies a stored slot colour: it parses the string, converts it to HSV, maps it to the
     * device scale and sends hue and saturation. A string that does not parse is caught and
     * logged, and nothing is sent.
     */
    void setCommonColor(String colorString) {
        try {
            this.colorString = colorString;
            Log.e(TAG, "onColorChanged: colorString..." + colorString);
            int color = Color.parseColor(colorString);
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);

            mHue = hsv[0]; //色相
            mSat = hsv[1]; //饱和度
            mVal = hsv[2]; //亮度
            Log.e(TAG, "setCommonColor: mHue" + mHue + "...mSat" + mSat + "...mVal" + mVal);
            Log.e(TAG, "onColorChanged: mHue色调值======360====" + mHue);

            // Same hue mapping as the wheel. #0000ff has hue 240, giving 240/360*254 = 169.33, so
            // 169; #ff0000 has hue 0 and is sent as 254.
            if (mHue == 0 || mHue == 360) {
                colorValue = 254;
            } else {
                colorValue = (int) ((mHue / 360) * 254);
            }
            Log.e(TAG, "onColorChanged: mHue色调值=======255===" + colorValue);
            // mSat饱和度

            if (mSat == 1) {
                // Full saturation maps to 254, and anything less to mSat*254 truncated; for
                // example, 0.5 gives 127.
                saturationValue = 254;
            } else {
                saturationValue = (int) (mSat * 254);
            }
            Log.e(TAG, "onColorChanged: mHue色温值=====" + saturationValue);
            setLightStatus(colorValue, saturationValue);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "onColorChanged: " + e.getMessage());
        }
    }

}
