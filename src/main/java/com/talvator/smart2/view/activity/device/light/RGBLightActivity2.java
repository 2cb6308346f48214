/*
 * Shows and controls one RGB light and keeps up to five colour presets for it, stored per device
 * uid through FbSPUtils. User actions (colour picker, preset swatches, saturation and brightness
 * seekbars, power switch, auto-change button) first write device-scale values into fields. They
 * then call an argument-less RGBLightPresenter2 method, which reads those values back through this
 * view's getters. Device notices come back through showLightStatus, onLampColor,
 * onLampSaturability and getLightColorSuccess, which update the same fields. With intent type 2
 * the screen instead builds a scene action, posts it on EventBus and closes. initView relies on
 * deviceBean and deviceUid having been set by initBase.
 */
package com.talvator.smart2.view.activity.device.light;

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

import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.EventMessage;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.widget.ColorPickerView;
import com.talvator.smart2.bean.SceneActionItemBean;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.NoticeBean;
import com.talvator.smart2.presenter.RGBLightPresenter2;
import com.talvator.smart2.presenter.presenter_interface.RGBLightPresenterIF2;
import com.talvator.smart2.view.activity.device.all_device_base.BaseAllDeviceActivity2;
import com.talvator.smart2.view.view_interface.RGBLightViewIF2;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click and long-click listener for all ten swatch and add views, telling them apart
 * by view id.
 */
public class RGBLightActivity2 extends BaseAllDeviceActivity2  implements RGBLightViewIF2, View.OnClickListener, View.OnLongClickListener {
    private static final String TAG = "RGBLightActivity2";
    @BindView(R.id.iv_light_status)
    ImageView ivLightStatus;
    @BindView(R.id.iv_light_color_1)
    ImageView ivLightColor1;
    @BindView(R.id.iv_light_color_2)
    ImageView ivLightColor2;
    @BindView(R.id.iv_light_color_3)
    ImageView ivLightColor3;
    @BindView(R.id.iv_light_color_4)
    ImageView ivLightColor4;
    @BindView(R.id.iv_light_color_5)
    ImageView ivLightColor5;
    @BindView(R.id.ib_light_color_add_1)
    ImageButton ibLightColorAdd1;
    @BindView(R.id.ib_light_color_add_2)
    ImageButton ibLightColorAdd2;
    @BindView(R.id.ib_light_color_add_3)
    ImageButton ibLightColorAdd3;
    @BindView(R.id.ib_light_color_add_4)
    ImageButton ibLightColorAdd4;
    @BindView(R.id.ib_light_color_add_5)
    ImageButton ibLightColorAdd5;
    @BindView(R.id.cpv_color_panel)
    ColorPickerView cpvColorPanel;
    @BindView(R.id.rl_color_panel)
    RelativeLayout rlColorPanel;
    @BindView(R.id.ib_switch)
    ImageButton ibSwitch;
    @BindView(R.id.tv_line_status)
    TextView tvLineStatus;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.seekbar_sat)
    SeekBar seekbarSat;

    @BindView(R.id.seekbar_bright)
    SeekBar seekbarBright;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;

    /**
     * Value the switch sends on its next press; showLightStatus sets it to the opposite of the
     * reported state (1 when off, 0 when on).
     */
    int switchValue = 1;
    /**
     * Last colour from the picker or a preset, as "#rrggbb".
     */
    String colorString = "#ffffff";
    /**
     * HSV of the last picked colour as filled by Color.colorToHSV: hue 0..360, saturation and
     * value 0..1.
     */
    private float mHue;
    private float mSat;
    private float mVal;
    /**
     * HSV rebuilt from device notices; hsvToColorValue turns pHue and pSat into currentColorValue.
     */
    private float pHue;
    private float pSat;
    private float pVal;
    /**
     * Swatch backgrounds; setting their colour repaints the matching preset swatch.
     */
    GradientDrawable drawable1;
    GradientDrawable drawable2;
    GradientDrawable drawable3;
    GradientDrawable drawable4;
    GradientDrawable drawable5;

    /**
     * Colour stored into a preset slot while the device is online and on; set from device notices
     * by hsvToColorValue.
     */
    String currentColorValue = "#ffffff";
    /**
     * Both flags must be true for showChangeColorDialog to store currentColorValue instead of
     * offlineColor.
     */
    private boolean isOpen = false;
    private boolean isOnline = false;
    /**
     * Copy of the picker colour, stored into a slot when the device is offline or off.
     */
    String offlineColor = "#ff0000";
    @BindView(R.id.ib_auto_change_color)
    ImageButton ibAutoChangeColor;
    /**
     * Toggles between 0 and 1 and is handed to the presenter through option().
     */
    int autoChange = 0;
    @BindView(R.id.ll_auto_change_color)
    LinearLayout llAutoChangeColor;

    /**
     * Built at field initialisation with this activity as its view, so it exists before any
     * lifecycle callback runs.
     */
    RGBLightPresenterIF2 rgbLightPresenterIF=new RGBLightPresenter2(this);
    /**
     * Device-scale colour, saturation and brightness that the presenter pulls through
     * colorValue(), saturationValue() and brightnessValue().
     */
    int colorValue;
    int saturationValue;
    int brightness;
    /**
     * Last power state passed to showLightStatus; 0 means off and also picks the off scene action.
     */
    int onoff;
    String deviceUid;



    /**
     * Index 0..4 in both lists is the preset slot number, filled in slot order in initView; the
     * dialogs index them directly.
     */
    List<ImageView> imageViewList = new ArrayList<>();
    List<ImageButton> imageButtonList = new ArrayList<>();

    SmartScenesItemBean mSmartScenesItemBean;
       /**
        * 1 is the normal control screen, 2 is scene-action editing.
        */
       int type=1;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        super.initBase();
         // A missing extra falls back to 1, the normal screen.
         type = getIntent().getIntExtra("type", 1);

        // In scene mode the device comes from the intent and auto colour change is hidden; for any
        // other type deviceBean must already be set here, since its uid is read unconditionally
        // below.
        if (type==2){

            deviceBean = (DeviceBean2) getIntent().getSerializableExtra("com.talvator.device_bean");

            llAutoChangeColor.setVisibility(View.GONE);

        }

        // The uid keys every preset read, write and clear in this class.
        deviceUid=deviceBean.getDeviceUid();
    }

    @Override
    protected void initView() {
        super.initView();

        if (type==2){

            // In scene mode the top-right button turns the current state into a scene action
            // instead of sending commands to the light.
            setTopRightButton(getResources().getString(R.string.btn_complete), () -> {

                //发送增加灯组件


                Log.e(TAG, "setTopRightButton: "+brightness+"..."+saturationValue);

                // When off, the action carries state 0 and no colour or level.
                if (onoff==0){
                    EventBus.getDefault().post(new EventMessage<>(EventMessage.code_scene_add_item).setData(new SceneActionItemBean()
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
                    )));


                }else {


                    // Otherwise colour packs saturation into the high byte and hue into the low
                    // byte: saturation 200 and hue 127 give 200*256+127 = 51327.
                    EventBus.getDefault().post(new EventMessage<>(EventMessage.code_scene_add_item).setData(new SceneActionItemBean()
                            .setDeviceBean(deviceBean)
                            .setAutoSceneBean(new AutoSceneBean()
                                    .setType(1)
                                    .setAction(new AutoSceneBean.Action()
                                            .setType(1)
                                            .setState(1)
                                            .setColor(saturationValue*256+colorValue)//饱和度乘256加颜色值
                                            .setLevel(brightness)
                                            .setIndex(deviceBean.getIndex())
                                            .setGatewayId(deviceBean.getChildGatewayId())
                                            .setDeviceType(deviceBean.getDeviceType())
                                            .setDeviceUid(deviceBean.getDeviceUid()))
                    )));

                }

                // Either branch closes the screen after posting.
                finish();
            });


        }



        // Switch, lamp icon and online dot start from the bean's state before any notice arrives.
        showLightStatus(deviceBean.getState());
        showOnlineStatus(deviceBean.getOnline());


        // The casts require each swatch background to be a GradientDrawable; anything else throws
        // ClassCastException here.
        drawable1 = (GradientDrawable) ivLightColor1.getBackground();
        drawable2 = (GradientDrawable) ivLightColor2.getBackground();
        drawable3 = (GradientDrawable) ivLightColor3.getBackground();
        drawable4 = (GradientDrawable) ivLightColor4.getBackground();
        drawable5 = (GradientDrawable) ivLightColor5.getBackground();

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
        // A slot holding the marker "com.talvator.Light_color_empty" counts as empty; any other
        // value must be a colour string Color.parseColor accepts.
        String colorImg1 = FbSPUtils.getInstance().getLightColorOne(deviceUid);
        String colorImg2 = FbSPUtils.getInstance().getLightColorTwo(deviceUid);
        String colorImg3 = FbSPUtils.getInstance().getLightColorThree(deviceUid);
        String colorImg4 = FbSPUtils.getInstance().getLightColorFour(deviceUid);
        String colorImg5 = FbSPUtils.getInstance().getLightColorFive(deviceUid);
        Log.e(TAG, "initView: colorImg1:====" + colorImg1);
        Log.e(TAG, "initView: colorImg2:====" + colorImg2);
        Log.e(TAG, "initView: colorImg3:====" + colorImg3);
        Log.e(TAG, "initView: colorImg4:====" + colorImg4);
        Log.e(TAG, "initView: colorImg5:====" + colorImg5);

        // While the slot's first-use flag holds, a default colour is saved and the views keep
        // their layout state on this opening; saveFirstLightColorOne is called when the user
        // stores a colour in this slot.
        if (FbSPUtils.getInstance().getFirstLightColorOne(deviceUid)) {
            FbSPUtils.getInstance().saveLightColorOne(deviceUid,"#ff0000");
        } else {
            // equals is called on the stored value, so the getter must not return null here.
            if (!colorImg1.equals("com.talvator.Light_color_empty")) {
                ivLightColor1.setVisibility(View.VISIBLE);
                ibLightColorAdd1.setVisibility(View.GONE);
                drawable1.setColor(Color.parseColor(colorImg1));
            } else {
                ivLightColor1.setVisibility(View.GONE);
                ibLightColorAdd1.setVisibility(View.VISIBLE);
            }
        }

        if (FbSPUtils.getInstance().getFirstLightColorTwo(deviceUid)) {
            FbSPUtils.getInstance().saveLightColorTwo(deviceUid,"#00ff00");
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

        if (FbSPUtils.getInstance().getFirstLightColorThree(deviceUid)) {
            FbSPUtils.getInstance().saveLightColorThree(deviceUid,"#0000ff");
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

        // Slots 4 and 5 have no first-use seeding and are shown straight from storage.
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
        // Swatches take a click (apply colour) and a long click (delete); add buttons only take a
        // click (store colour).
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
            public void onColorChanged(int r, int g, int b) {
                // Pure black is dropped before any field changes, so it is never sent or kept as
                // offlineColor.
                if(r==0&&g==0&&b==0){
                    return;
                }
                try {
                    Log.e(TAG, "onColorChanged: "+r+"..."+g+"..."+b);
                    // Each channel is padded to two hex digits: r=10, g=200, b=5 become "0a",
                    // "c8", "05", giving "#0ac805"; channels are expected in 0..255.
                    String strR = Integer.toHexString(r);
                    String strG = Integer.toHexString(g);
                    String strB = Integer.toHexString(b);
                    if (strR.length() == 1) strR = "0" + strR;
                    if (strG.length() == 1) strG = "0" + strG;
                    if (strB.length() == 1) strB = "0" + strB;
                     colorString = "#" + strR + strG + strB;
                    // Keeps the picked colour so a slot can still be filled while the light is
                    // offline or off.
                    offlineColor = colorString;
                    Log.e(TAG, "onColorChanged: offlineColor"+offlineColor );
                    Log.e(TAG, "onColorChanged: colorString..." + colorString);
                    int color = Color.parseColor(colorString);
                    float[] hsv = new float[3];
                    Color.colorToHSV(color, hsv);
                    mHue = hsv[0];
                    mSat = hsv[1];
                    mVal = hsv[2];
                    Log.e(TAG, "onColorChanged: mHue颜色值======360====" + mHue+"饱和度mSat==="+mSat+"mVal亮度==="+mVal);


                    // Hue 0 and 360 both map to 254; other hues scale to 0..254, e.g. 120/360*254
                    // = 84.67, cast to 84.
                    if (mHue==0||mHue==360){
                        colorValue=254;
                    }else {
                        colorValue=(int)(mHue/360*254);
                    }


                    // Saturation scales by 255 here: 0.5 gives 127, 1.0 gives 255.
                    saturationValue=(int)(mSat*255);
                    Log.e(TAG, "onColorChanged: mHue颜色值=======255===" + colorValue);
                    Log.e(TAG, "onColorChanged: mSat饱和度=======255===" + saturationValue);
                    Log.e(TAG, "onColorChanged: mVal亮度=======255===" + brightness);


                    // Stores both values and asks the presenter to send them.
                    setLightStatus( colorValue,saturationValue);

                    new Thread(() -> {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }).start();


                }catch (Exception e){
                    // Exceptions are logged and swallowed so a bad value never escapes the picker
                    // callback.
                    e.printStackTrace();

                    Log.e(TAG, "onColorChanged: 颜色值异常"+e.getMessage() );

                }

            }

            @Override
            public void onMoveColor(int r, int g, int b) {
                // While dragging, colours are only logged; nothing is sent until onColorChanged.
                if(r==0&&g==0&&b==0){
                    return;
                }
                Log.e(TAG, "onMoveColor: "+r+"..."+g+"..."+b);
            }
        });

        //饱和度不小于 5
        seekbarSat.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sent only when the touch is released, with a floor of 5: progress 2 is sent as
                // 5.
                saturationValue =seekBar.getProgress();
                if(saturationValue <5){
                    saturationValue=5;
                }
                Log.e(TAG, "onStopTrackingTouch: "+ saturationValue);
                setLightStatus(colorValue,saturationValue);
            }
        });

        //灯亮度不小于 5
        seekbarBright.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same release-only update and floor of 5; the presenter reads the value through
                // brightnessValue().
                brightness =seekBar.getProgress();
                if( brightness <5){
                    brightness =5;
                }
                Log.e(TAG, "onStopTrackingTouch: "+ brightness);
                rgbLightPresenterIF.setRGBLightBrightness();
            }
        });

        ibSwitch.setOnClickListener(view -> {
            // Sends the opposite of the last reported state; icons change only when
            // showLightStatus is called back.
            rgbLightPresenterIF.setLightSwitch(switchValue);
        });


        ibAutoChangeColor.setOnClickListener(view -> {

            // Flips 0 and 1 before the presenter reads option(), time() and startColor().
            if (autoChange==0){

                autoChange=1;
            }else {
                autoChange=0;

            }

            rgbLightPresenterIF.setAutoChangeColor();

        });


    }

    @Override
    protected void initData() {
        super.initData();
        // Starts device notices; onDestroy unregisters them.
        rgbLightPresenterIF.registerLightListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rgblight;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void showDeviceOnline(int onLine) {
        showOnlineStatus(onLine);
    }

    @Override
    protected void updateData() {
        // Passes the screen's own bean, so the uid and gateway checks in getLightColorSuccess
        // always match.
        getLightColorSuccess(deviceBean);

    }

    @Override
    public void getLightColorSuccess(DeviceBean2 deviceBean2) {
        // Notices for other devices are ignored; the incoming bean's gateway id and uid must not
        // be null.
        if (deviceBean2.getChildGatewayId().equals(deviceBean.getChildGatewayId()) && deviceBean2.getDeviceUid().equals(deviceBean.getDeviceUid())) {
            //实时刷新

            Log.e(TAG, "getLightColorSuccess: getHue"+deviceBean2.getHue()+"...getSaturation"+deviceBean2.getSaturation()+"...getBrightness"+deviceBean2.getLevel());

            float mHue = (float) ((deviceBean2.getHue()/254)*360);
            // Device saturation and level use a 0..254 scale: 127 becomes 0.5.
            float mSat = (float) (deviceBean2.getSaturation().intValue() / 254.0);
            float mVal = (float) (deviceBean2.getLevel().intValue() / 254.0);
            Log.e(TAG, "getLightColorSuccess: mHue" +mHue+"...mSat"+mSat+"...mVal"+mVal);

            float[] hsv = new float[3];
            hsv[0] = mHue;
            hsv[1] = mSat;
            hsv[2] = mVal;

            Color.HSVToColor(hsv);


            //修改亮度
            pVal = deviceBean2.getLevel();
            // Brightness is the only value applied to fields and UI here: pVal, brightness and the
            // brightness seekbar all take the device level.
            brightness = deviceBean2.getLevel();
            seekbarBright.setProgress(deviceBean2.getLevel());
            Log.e(TAG, "getLightColorSuccess: "+Color.HSVToColor(hsv));
        }
    }

    @Override
    public DeviceBean2 getDeviceBean() {
        return deviceBean;
    }

    /**
     * These getters are how the presenter reads the values, so fields must be assigned before a
     * presenter method is called.
     */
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
    public void setLightStatus(int colorValue ,int saturationValue ) {
        // Fields are written before the presenter call because the presenter takes no arguments
        // and reads them back through the getters.
        this.colorValue=colorValue;
        this.saturationValue=saturationValue;
        rgbLightPresenterIF.setRGBLightColorValue();
    }

    @Override
    public void showLightStatus(int powerState) {
        // 0 means off; any non-zero state is treated as on.
        onoff = powerState;
        if (onoff == 0) {
            ivLightStatus.setBackgroundResource(R.mipmap.icon_lamp);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
            switchValue = 1;
            isOpen = false;
        } else {
            ivLightStatus.setBackgroundResource(R.mipmap.icon_lamp_pre);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
            switchValue = 0;
            isOpen = true;

        }
    }

    @Override
    public void showOnlineStatus(int onLine) {
        // 0 means offline; any other value means online.
        if (onLine == 0) {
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
    public void updateDeviceName(String deviceName) {
        setTopTitle(deviceName);
    }

    @Override
    public void onLampColor(NoticeBean noticeBean) {
        // Hue notices update colorValue and pHue on the 0..254 scale: 127 becomes 127/254*360 =
        // 180; currentColorValue is recomputed only after a saturation notice.
        int progress = noticeBean.getHue();
        Log.e(TAG, "onLampColor: " + progress);
        colorValue=progress;
        pHue = (float) (progress/254.0*360);
        Log.e(TAG, "getLightColorSuccess: mHue" +mHue);

    }

    @Override
    public void onLampSaturability(NoticeBean noticeBean) {
        // Saturation notices set the seekbar and pSat (127 becomes 0.5), then recompute
        // currentColorValue from pHue and pSat.
        int progress = noticeBean.getSaturation();
        Log.e(TAG, "onLampSaturability: " + progress);
        seekbarSat.setProgress(progress);

        pSat = (float) (progress / 254.0);
        saturationValue=progress;
        //延时500毫秒后转到 ui线程计算当前颜色
        new Thread(() -> {
            try {
                Thread.sleep(500);
                runOnUiThread(() -> {

                   hsvToColorValue();

                });

            } catch (InterruptedException e) {
                e.printStackTrace();
                Log.e(TAG, "onLampSaturability: "+e.getMessage() );
            }

        }).start();

    }

    @Override
    public void onLampBrightness(NoticeBean noticeBean) {
    }

    @Override
    public void showChangeColorDialog(final int index) {
     // On confirm, the slot's swatch is shown, its add button hidden, and the chosen colour
     // painted and saved.
     showRightOkDialog(getResources().getString(R.string.light_color_Quick_operation),view -> {
         dismissRightOkDialog();
         imageViewList.get(index).setVisibility(View.VISIBLE);
         imageButtonList.get(index).setVisibility(View.GONE);

         Log.e(TAG, "showChangeColorDialog: offlineColor"+offlineColor );

         // Offline or off, the picker colour is stored; otherwise the colour rebuilt from the last
         // device notices is used.
         if (!isOnline || !isOpen) {
             currentColorValue = offlineColor;
         }

         // Slots 0–2 also call the first-use save matching the flag initView checks; slots 3 and 4
         // have no such flag. An index outside 0..4 fails in the list lookups above.
         switch (index) {
             case 0:
                 int appColor1 = Color.parseColor(currentColorValue);
                 drawable1.setColor(appColor1);
                 FbSPUtils.getInstance().saveLightColorOne(deviceUid,currentColorValue);
                 FbSPUtils.getInstance().saveFirstLightColorOne(deviceUid);
                 break;
             case 1:
                 int appColor2 = Color.parseColor(currentColorValue);
                 drawable2.setColor(appColor2);
                 FbSPUtils.getInstance().saveLightColorTwo(deviceUid,currentColorValue);
                 FbSPUtils.getInstance().saveFirstLightColorTwo(deviceUid);
                 break;
             case 2:
                 int appColor3 = Color.parseColor(currentColorValue);
                 drawable3.setColor(appColor3);
                 FbSPUtils.getInstance().saveLightColorThree(deviceUid,currentColorValue);
                 FbSPUtils.getInstance().saveFirstLightColorThree(deviceUid);
                 break;
             case 3:
                 int appColor4 = Color.parseColor(currentColorValue);
                 drawable4.setColor(appColor4);
                 FbSPUtils.getInstance().saveLightColorFour(deviceUid,currentColorValue);
                 break;
             case 4:
                 int appColor5 = Color.parseColor(currentColorValue);
                 drawable5.setColor(appColor5);
                 FbSPUtils.getInstance().saveLightColorFive(deviceUid,currentColorValue);
                 break;
         }
         Log.e(TAG, "onClick: ...........");
     });

    }

    @Override
    public void showDeleteColorDialog(final int index) {
        // On confirm, the swatch is hidden, the add button shown again and the slot's stored
        // colour cleared.
        showRightOkDialog(getResources().getString(R.string.clear_color_Quick_operation), new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                dismissRightOkDialog();
                imageViewList.get(index).setVisibility(View.GONE);
                imageButtonList.get(index).setVisibility(View.VISIBLE);
                switch (index) {
                    case 0:
                        FbSPUtils.getInstance().clearColorOne(deviceUid);
                        break;
                    case 1:
                        FbSPUtils.getInstance().clearColorTwo(deviceUid);
                        break;
                    case 2:
                        FbSPUtils.getInstance().clearColorThree(deviceUid);
                        break;
                    case 3:
                        FbSPUtils.getInstance().clearColorFour(deviceUid);
                        break;
                    case 4:
                        FbSPUtils.getInstance().clearColorFive(deviceUid);
                        break;
                }

            }
        });


    }

    @Override
    public Integer option() {
        return autoChange;
    }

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
    public void onSuccess(String msg) {
        super.onSuccess(msg);
    }

    @Override
    public void onFailure(String code, String msg) {
        super.onFailure(code, msg);

        // After base handling, the error code is also passed to PublicErrorCode.
        PublicErrorCode.deviceCloudError(code);
    }

    void hsvToColorValue(){
        Log.e(TAG, "hsvToColorValue: hsv转color");
        // Hue and saturation come from device notices; the third component passed is 250.
        float[] hsv  = new float[]{pHue,pSat,250};
        Color.HSVToColor(hsv);
        Log.e(TAG, "hsvToColorValue: ..."+hsv[0]+"..."+hsv[1]+"..."+hsv[2]);

        Log.e(TAG, "hsvToColorValue: "+Color.HSVToColor(hsv));
        Log.e(TAG, "hsvToColorValue: 转16进制"+Long.toHexString(Color.HSVToColor(hsv)));

        // HSVToColor returns an opaque ARGB int, which is negative, so Long.toHexString gives 16
        // sign-extended digits and the last six are rrggbb: red 0xFFFF0000 is -65536, giving
        // "ffffffffffff0000" and then "#ff0000".
        currentColorValue="#"+Long.toHexString(Color.HSVToColor(hsv)).substring(Long.toHexString(Color.HSVToColor(hsv)).length()-6,Long.toHexString(Color.HSVToColor(hsv)).length());
        Log.e(TAG, "hsvToColorValue: currentColorValue"+currentColorValue );

    }

    @Override
    public void onClick(View view) {
        // Add buttons open the store dialog with a 0-based slot index; swatches apply the colour
        // saved for their slot.
        switch (view.getId()) {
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
                // Reads the saved string rather than the drawable, so the applied colour is
                // exactly what storage holds.
                setCommonColor(FbSPUtils.getInstance().getLightColorOne(deviceUid));
                break;
            case R.id.iv_light_color_2:
                setCommonColor(FbSPUtils.getInstance().getLightColorTwo(deviceUid));
                break;
            case R.id.iv_light_color_3:
                setCommonColor(FbSPUtils.getInstance().getLightColorThree(deviceUid));
                break;
            case R.id.iv_light_color_4:
                setCommonColor(FbSPUtils.getInstance().getLightColorFour(deviceUid));
                break;
            case R.id.iv_light_color_5:
                setCommonColor(FbSPUtils.getInstance().getLightColorFive(deviceUid));
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.iv_light_color_1:
                showDeleteColorDialog(0);
                // The stored colour is cleared by the dialog's confirm, together with the view
                // swap.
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

        }
        // Returning false leaves the long press unconsumed, so the view's click, which applies
        // that slot's colour, can still fire on release.
        return false;
    }
    /**
     * Converts a stored "#rrggbb" preset to device hue and saturation and sends it through
     * setLightStatus.
     */
    void setCommonColor(String colorStr){
        //设置常用颜色
        try {
            colorString = colorStr;
            Log.e(TAG, "onColorChanged: colorString..." + colorString);
            int color = Color.parseColor(colorString);
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            mHue = hsv[0];
            mSat = hsv[1];
            mVal = hsv[2];

            Log.e(TAG, "setCommonColor: mHue"+mHue+"...mSat"+mSat+"...mVal"+mVal);
            Log.e(TAG, "onColorChanged: mHue色调值======360====" + mHue);


            // Same hue mapping as the picker: "#ff0000" (hue 0) gives 254, "#00ff00" (hue 120)
            // gives 84.
            if (mHue==0||mHue==360){
                colorValue=254;
            }else {
                colorValue=(int)(mHue/360*254);
            }
            Log.e(TAG, "onColorChanged: mHue色调值=======255===" + colorValue);


            // Unlike the picker's ×255, this uses a 0..254 scale; saturation 0 or 1 gives 254, and
            // 0.5 gives 127, so a grey preset is sent at 254.
            if (mSat==0||mSat==1){
                saturationValue=254;
            }else {
                saturationValue=(int)(mSat*254);
            }
            Log.e(TAG, "onColorChanged: mHue色温值=====" + saturationValue);


            setLightStatus(colorValue,saturationValue);


        }catch (Exception e){
            // A string Color.parseColor rejects throws before setLightStatus, so nothing is sent
            // and the error is only logged.
            e.printStackTrace();
            Log.e(TAG, "onColorChanged: "+e.getMessage() );

        }

    }

}
