/*
 * Builds frame-by-frame AnimationDrawable objects for device icons and setup screens, one static
 * factory method per picture. Every method follows the same steps: create a new AnimationDrawable,
 * add mipmap frames with a duration in milliseconds, choose one-shot or looping playback, and
 * return it without starting it. The frames are loaded through the static
 * MyApplication.applicationContext, so that field must be assigned before any method here is
 * called. The methods keep no state of their own and do not call each other, so they can be called
 * in any order. The caller must attach the result to a view and call start() for any frame to
 * play.
 */
package com.talvator.smart.control;

import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;

import java.util.Objects;

/**
 * 制作逐帧动画
 */
public class AnimationControl {

    /**
     * 开关面板的闪动动画
     */
    public static AnimationDrawable getSwitchAnimation() {
        // Each call builds a new instance. Results from separate calls can therefore be started
        // and stopped independently, and changing a frame here affects only later calls.
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        // The one-argument Resources.getDrawable throws Resources.NotFoundException for an id it
        // cannot resolve and applies no theme. This differs from the ContextCompat.getDrawable
        // calls used by the last three methods.
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_panel_switch), 1200);
        // With a single frame and one-shot playback, the icon shows for 1200 ms and then stays on
        // that same frame, so the view looks like a still image.
        mAnimDrawable.setOneShot(true);
        return mAnimDrawable;
    }

    /**
     * 新风面板的闪动动画
     */
    public static AnimationDrawable getFreshAirAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_freshairpanel), 1200);
        // This is the same single-frame, play-once pattern as the switch panel. Only the mipmap
        // differs, so the view again ends up static.
        mAnimDrawable.setOneShot(true);
        return mAnimDrawable;
    }

    /**
     * 情景面板的闪动动画
     */
    public static AnimationDrawable getSceneSwitchAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_scenepanel), 1200);
        mAnimDrawable.setOneShot(true);
        return mAnimDrawable;
    }

    /**
     * 窗帘面板的闪动动画
     */
    public static AnimationDrawable getCurtainPanelSwitchAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_curtainpanel), 1200);
        // The 1200 ms duration only matters while the animation is running. Because there is just
        // one frame, a different value would not change what the user sees.
        mAnimDrawable.setOneShot(true);
        return mAnimDrawable;
    }

    /**
     * 调光面板的闪动动画
     */
    public static AnimationDrawable getDimmingPanelSwitchAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_movelightpanel), 1200);
        mAnimDrawable.setOneShot(true);
        return mAnimDrawable;
    }

    /**
     * 三键新风面板
     */
    public static AnimationDrawable threeButtonFreshAirPanel() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_addsanjianfreshairpanel), 1200);
        // Single frame, one-shot: the three-key fresh-air icon is shown as a still picture once
        // the animation is started.
        mAnimDrawable.setOneShot(true);
        return mAnimDrawable;
    }



    /**
     * 门锁的闪动动画
     */
    public static AnimationDrawable getLockAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_homen_door), 1200);
        // The lock icon also uses one frame and stops after it, unlike the socket and sensor
        // methods below that loop between two or more frames.
        mAnimDrawable.setOneShot(true);
        return mAnimDrawable;
    }

    /**
     * 插座的闪动动画
     */
    public static AnimationDrawable getSocketAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        // This is the first method that flips between two pictures. The base icon is the first
        // frame, so it is what the view shows before start() is called.
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_home_switch), 1200);
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_home_switch_pre), 1200);
        // Turning one-shot off makes the two 1200 ms frames alternate without end until the caller
        // calls stop(). The switch icon shows from 0 to 1200 ms and the _pre icon from 1200 to
        // 2400 ms, then playback repeats.
        mAnimDrawable.setOneShot(false);
        return mAnimDrawable;
    }

    /**
     * 移动智能插座
     */
    public static AnimationDrawable getMobileSmartSocketAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        // This is a single frame, so the mobile smart socket gets a still icon, while
        // getSocketAnimation above blinks.
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_mobileintelligentsocket), 1200);
        mAnimDrawable.setOneShot(true);
        return mAnimDrawable;
    }

    /**
     * 计量插座
     */
    public static AnimationDrawable getMeteringSocketAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_meteringsocket), 1200);
        mAnimDrawable.setOneShot(true);
        return mAnimDrawable;
    }

    /**
     * 人体红外的闪动动画
     */
    public static AnimationDrawable getHumanBodyInfraredtAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_home_humanbodyinfrared), 1200);
        // The _pre variant is the second frame, so the view toggles between the two
        // infrared-sensor pictures every 1200 ms, giving a 2400 ms cycle.
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_home_humanbodyinfrared_pre), 1200);
        mAnimDrawable.setOneShot(false);
        return mAnimDrawable;
    }

    /**
     * 门磁的闪动动画
     */
    public static AnimationDrawable getMagneticDoorAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_home_magneticdoor_1), 1200);
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_home_magneticdoor_green), 1200);
        // This loops like the other two-frame methods. The door sensor switches between
        // icon_home_magneticdoor_1 and the green picture, one full cycle every 2400 ms.
        mAnimDrawable.setOneShot(false);
        return mAnimDrawable;
    }

    /**
     * 水浸的闪动动画
     */
    public static AnimationDrawable getMagneticWaterAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_water), 1200);
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_water_pre), 1200);
        // The flood-sensor picture alternates with its _pre version in a 2400 ms loop until
        // stopped.
        mAnimDrawable.setOneShot(false);
        return mAnimDrawable;
    }

    /**
     * PM2.5的闪动动画
     */
    public static AnimationDrawable getPM25WaterAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_pm), 1200);
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_pm_hand), 1200);
        // Three frames of 1200 ms make one cycle 3600 ms long: the base picture for 0–1200 ms, the
        // hand picture for 1200–2400 ms, and the _pre picture for 2400–3600 ms.
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_pm_pre), 1200);
        mAnimDrawable.setOneShot(false);
        return mAnimDrawable;
    }

    /**
     * 可燃气的闪动动画
     */
    public static AnimationDrawable getGasWaterAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_gassensor), 1200);
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_gassensor_pre), 1200);
        // This is a two-frame loop like the water-sensor method, with the gas-sensor pictures
        // alternating every 1200 ms.
        mAnimDrawable.setOneShot(false);
        return mAnimDrawable;
    }

    /**
     * 温湿度传感器的闪动动画
     */
    public static AnimationDrawable getTampAndHumAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_addtemperatureandhumidity), 1200);
        // Only one frame is added here, so the temperature and humidity sensor gets a still icon
        // rather than the blinking used by the other sensors above.
        mAnimDrawable.setOneShot(true);
        return mAnimDrawable;
    }

    /**
     * 烟雾的闪动动画
     */
    public static AnimationDrawable getSmorkAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_addsmokealarm), 1200);
        mAnimDrawable.setOneShot(true);
        return mAnimDrawable;
    }

    /**
     * 一氧化碳的闪动动画
     */
    public static AnimationDrawable getCOAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_addcarbonmonoxidealarm), 1200);
        // The carbon monoxide icon is a single frame played once, the same as the smoke and
        // illuminance methods next to it.
        mAnimDrawable.setOneShot(true);
        return mAnimDrawable;
    }

    /**
     * 光照传感器的闪动动画
     */
    public static AnimationDrawable getIlluminanceAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_addilluminationsensor), 1200);
        mAnimDrawable.setOneShot(true);
        return mAnimDrawable;
    }

    /**
     * 紧急按钮的闪动动画
     */
    public static AnimationDrawable getSOSAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_addemergencybutton), 1200);
        // The emergency button uses a single frame with one-shot playback, so it shows as a plain
        // icon.
        mAnimDrawable.setOneShot(true);
        return mAnimDrawable;
    }

    /**
     * 声光报警器的闪动动画
     */
    public static AnimationDrawable getSoundLightAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_soundanlightalarm), 1200);
        mAnimDrawable.setOneShot(true);
        return mAnimDrawable;
    }

    /**
     * 红外转发器的闪动动画
     */
    public static AnimationDrawable getInfraredAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_home_infraredaddition), 1200);
        // The infrared transmitter blinks between its two pictures every 1200 ms and repeats until
        // the caller stops it.
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_home_infraredaddition_pre), 1200);
        mAnimDrawable.setOneShot(false);
        return mAnimDrawable;
    }

    /**
     * 空调的闪动动画
     */
    public static AnimationDrawable getAirAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_centralairconditioning), 1200);
        mAnimDrawable.setOneShot(true);
        return mAnimDrawable;
    }

    /**
     * 窗帘的闪动动画
     */
    public static AnimationDrawable getCurtainAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_curtain), 1200);
        // The curtain picture and its _pre variant loop with a 2400 ms period. This differs from
        // getCurtainPanelSwitchAnimation, which shows one still frame.
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_curtain_pre), 1200);
        mAnimDrawable.setOneShot(false);
        return mAnimDrawable;
    }

    /**
     * 机械手的闪动动画
     */
    public static AnimationDrawable getMachineHandAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_valve), 1200);
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_home_hand), 1200);
        // The three frames give a 3600 ms cycle: icon_valve, then icon_home_hand, then
        // icon_valve_pre, then back to icon_valve.
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_valve_pre), 1200);
        mAnimDrawable.setOneShot(false);
        return mAnimDrawable;
    }

    /**
     * 灯的闪动动画
     */
    public static AnimationDrawable getLightAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_colotemperaturelamp), 1200);
        mAnimDrawable.setOneShot(true);
        return mAnimDrawable;
    }

    /**
     * 智能水表的闪动动画
     */
    public static AnimationDrawable getWaterMeterAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_thewatermeter), 1200);
        mAnimDrawable.setOneShot(true);
        // The water meter and electric meter methods each add one frame with one-shot playback, so
        // both show static pictures.
        return mAnimDrawable;
    }

    /**
     * 智能电表的闪动动画
     */
    public static AnimationDrawable getElectricMeterAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_theelectricmeter), 1200);
        mAnimDrawable.setOneShot(true);
        return mAnimDrawable;
    }

    /**
     * 晾衣架的闪动动画
     */
    public static AnimationDrawable getDryingRackAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_addaclotheshorse), 1200);
        mAnimDrawable.setOneShot(true);
        return mAnimDrawable;
    }

    /**
     * 推窗器
     */
    public static AnimationDrawable getWindowPusherAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_awindowpusher), 1200);
        // The window pusher, like the drying rack and thermostat around it, gets a still
        // single-frame icon.
        mAnimDrawable.setOneShot(true);
        return mAnimDrawable;
    }

    /**
     * 温控器的闪动动画
     */
    public static AnimationDrawable getThermostatAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_addthermostat), 1200);
        mAnimDrawable.setOneShot(true);
        return mAnimDrawable;
    }

    /**
     * 安防遥控的动画
     */
    public static AnimationDrawable getSecurityRemoteControlAnimation() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        // This uses exactly the same three frames and timings as getMachineHandAnimation. Each
        // method builds its own frame list, so editing one does not change the other.
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_valve), 1200);
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_home_hand), 1200);
        mAnimDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_valve_pre), 1200);
        mAnimDrawable.setOneShot(false);
        return mAnimDrawable;
    }



    /**
     * 网关配置WiFi的动画
     */
    public static AnimationDrawable ddGatewayConfiguringWIFI() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        // ContextCompat.getDrawable may return null. Wrapping it in Objects.requireNonNull turns a
        // missing drawable into a NullPointerException at this line, so addFrame never receives
        // null. The first frame is held for 2000 ms, four times longer than every later frame.
        mAnimDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_home_hand_one)), 2000);
        mAnimDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_home_hand_two)), 500);
        mAnimDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_home_hand_three)), 500);
        // After the first frame, frames two and three alternate at 500 ms each. The pair appears
        // four times over eight frames, so the hand seems to tap several times quickly after a
        // pause.
        mAnimDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_home_hand_two)), 500);
        mAnimDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_home_hand_three)), 500);
        mAnimDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_home_hand_two)), 500);
        mAnimDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_home_hand_three)), 500);
        mAnimDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_home_hand_two)), 500);
        mAnimDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_home_hand_three)), 500);
        // One full cycle is 2000 + 8 × 500 = 6000 ms. When it loops, playback returns to
        // icon_home_hand_one, so the 2000 ms pause repeats before each burst of taps.
        mAnimDrawable.setOneShot(false);
        return mAnimDrawable;
    }

    /**
     * 网关配置网络
     */
    public static AnimationDrawable animationOfDistributionNetwork() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        // Four gateway pictures play in numbered order at 500 ms each, one 2000 ms cycle. This is
        // faster than the 1200 ms frames used for the device icons.
        mAnimDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_configurethenetwork_gateway_1)), 500);
        mAnimDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_configurethenetwork_gateway_2)), 500);
        mAnimDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_configurethenetwork_gateway_3)), 500);
        mAnimDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_configurethenetwork_gateway_4)), 500);
        // The loop returns from the fourth gateway frame straight to the first, so the sequence
        // keeps stepping 1, 2, 3, 4, 1 until stop() is called.
        mAnimDrawable.setOneShot(false);
        return mAnimDrawable;
    }

    /**
     * 监控的动画
     */
    public static AnimationDrawable animationMonitor() {
        AnimationDrawable mAnimDrawable = new AnimationDrawable();
        // This uses the same four-frame, 500 ms layout as the network-configuration animation,
        // with the monitor_one to monitor_four pictures instead.
        mAnimDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.monitor_one)), 500);
        mAnimDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext,  R.mipmap.monitor_two)), 500);
        mAnimDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext,  R.mipmap.monitor_three)), 500);
        mAnimDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.monitor_four)), 500);
        // Looping keeps the monitor animation cycling every 2000 ms. The frames are loaded through
        // ContextCompat like the two methods above, so a missing drawable also fails here with
        // NullPointerException.
        mAnimDrawable.setOneShot(false);
        return mAnimDrawable;
    }
}
