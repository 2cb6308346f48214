/*
 * Static factories that each build a new AnimationDrawable from mipmap images loaded through
 * MyApplication.applicationContext, so that context must be set before any method runs or a
 * NullPointerException follows. Device icons use 1200 ms frames: single-frame ones are one-shot
 * and simply show their image, while multi-frame ones loop. The gateway and monitor factories load
 * through ContextCompat wrapped in requireNonNull and use mostly 500 ms frames. A returned
 * drawable advances frames only after the caller attaches it to a view and calls start().
 */
package com.talvator.smart2.control;

import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;

import com.talvator.smart.application.MyApplication;
import com.kdlc.lczx.R;

import java.util.Objects;

/**
 * Holds no state, and each call allocates a fresh drawable, so views given separate results start
 * and stop independently.
 */
public class AnimationControl {

    public static AnimationDrawable getSwitchAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        // Resources.getDrawable throws Resources.NotFoundException if the id is not in the build;
        // every 1200 ms factory here loads its frames this way.
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_panel_switch), 1200);

        // One-shot with a single frame: start() shows the image and stops on it after 1200 ms
        // instead of repeating.
        animationDrawable.setOneShot(true);

        // Returned unstarted, so starting and stopping it is the caller's job.
        return animationDrawable;
    }

    /**
     * 获取新风面板动画
     */
    public static AnimationDrawable getFreshAirAnimation() {
        // Same single-frame, 1200 ms, one-shot pattern as getSwitchAnimation, differing only in
        // the image loaded.
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_freshairpanel), 1200);
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * Single frame, so even after start() the caller sees a still icon.
     */
    public static AnimationDrawable getSceneSwitchAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_scenepanel), 1200);
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * Single-frame one-shot; the 1200 ms duration only matters if a caller waits for the animation
     * to end.
     */
    public static AnimationDrawable getCurtainPanelSwitchAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_curtainpanel), 1200);
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * Single-frame one-shot built the same way as the other panel icons.
     */
    public static AnimationDrawable getDimmingPanelSwitchAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_movelightpanel), 1200);
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * Single-frame one-shot with a panel image distinct from getFreshAirAnimation's.
     */
    public static AnimationDrawable threeButtonFreshAirPanel() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_addsanjianfreshairpanel), 1200);
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * Single-frame one-shot, so the door icon stays fixed once shown.
     */
    public static AnimationDrawable getLockAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_homen_door), 1200);
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * Two 1200 ms frames looping, so one full cycle takes 2 × 1200 = 2400 ms and the two socket
     * images alternate until stop() is called.
     */
    public static AnimationDrawable getSocketAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_home_switch), 1200);
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_home_switch_pre), 1200);
        // false makes it loop; with true it would stop on icon_home_switch_pre after one 2400 ms
        // pass.
        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    /**
     * Single-frame one-shot, unlike getSocketAnimation, which alternates two images.
     */
    public static AnimationDrawable getMobileSmartSocketAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_mobileintelligentsocket), 1200);
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * Single-frame one-shot; only the image sets it apart from the other socket icon.
     */
    public static AnimationDrawable getMeteringSocketAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_meteringsocket), 1200);
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * Two frames, 2400 ms per loop, alternating icon_home_humanbodyinfrared and its _pre image
     * until stopped.
     */
    public static AnimationDrawable getHumanBodyInfraredtAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_home_humanbodyinfrared), 1200);
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_home_humanbodyinfrared_pre), 1200);
        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    /**
     * Loops two 1200 ms frames, icon_home_magneticdoor_1 then the green image, for 2400 ms per
     * cycle.
     */
    public static AnimationDrawable getMagneticDoorAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_home_magneticdoor_1), 1200);
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_home_magneticdoor_green), 1200);
        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    /**
     * Two-frame loop with the same 2400 ms cycle as the door sensor, using the icon_add_water
     * images.
     */
    public static AnimationDrawable getMagneticWaterAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_water), 1200);
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_water_pre), 1200);
        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    /**
     * Three 1200 ms frames, so one loop lasts 3 × 1200 = 3600 ms, in the order icon_add_pm,
     * icon_add_pm_hand, icon_add_pm_pre.
     */
    public static AnimationDrawable getPM25WaterAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_pm), 1200);
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_pm_hand), 1200);
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_pm_pre), 1200);
        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    /**
     * Two-frame loop, 2400 ms per cycle, using the gas-sensor images.
     */
    public static AnimationDrawable getGasWaterAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_gassensor), 1200);
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_gassensor_pre), 1200);
        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    /**
     * Single-frame one-shot; the frame list is built once per call, so every call loads the image
     * again.
     */
    public static AnimationDrawable getTampAndHumAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_addtemperatureandhumidity), 1200);
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * Single-frame one-shot built like the other sensor icons.
     */
    public static AnimationDrawable getSmorkAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_addsmokealarm), 1200);
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * Single-frame one-shot; the image is the only difference from getSmorkAnimation.
     */
    public static AnimationDrawable getCOAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_addcarbonmonoxidealarm), 1200);
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * Single-frame one-shot built like the other sensor icons.
     */
    public static AnimationDrawable getIlluminanceAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_addilluminationsensor), 1200);
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * Single-frame one-shot built like the other sensor icons.
     */
    public static AnimationDrawable getSOSAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_addemergencybutton), 1200);
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * Single-frame one-shot built like the other alarm icons.
     */
    public static AnimationDrawable getSoundLightAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_soundanlightalarm), 1200);
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * Two-frame loop, 2400 ms per cycle, alternating icon_home_infraredaddition and its _pre
     * image.
     */
    public static AnimationDrawable getInfraredAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_home_infraredaddition), 1200);
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_home_infraredaddition_pre), 1200);
        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    /**
     * Single-frame one-shot for the air-conditioning icon.
     */
    public static AnimationDrawable getAirAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_centralairconditioning), 1200);
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * Two-frame loop, 2400 ms per cycle, unlike the single-frame curtain panel in
     * getCurtainPanelSwitchAnimation.
     */
    public static AnimationDrawable getCurtainAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_curtain), 1200);
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_curtain_pre), 1200);
        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    /**
     * Three-frame loop of 3600 ms whose frame list matches getSecurityRemoteControlAnimation frame
     * for frame, so a change to one does not reach the other.
     */
    public static AnimationDrawable getMachineHandAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_valve), 1200);
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_home_hand), 1200);
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_valve_pre), 1200);
        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    /**
     * Single-frame one-shot for the lamp icon.
     */
    public static AnimationDrawable getLightAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_colotemperaturelamp), 1200);
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * Single-frame one-shot for the water-meter icon.
     */
    public static AnimationDrawable getWaterMeterAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_thewatermeter), 1200);
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * Single-frame one-shot for the electricity-meter icon.
     */
    public static AnimationDrawable getElectricMeterAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_theelectricmeter), 1200);
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * Single-frame one-shot for the drying-rack icon.
     */
    public static AnimationDrawable getDryingRackAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_addaclotheshorse), 1200);
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * Single-frame one-shot for the window-pusher icon.
     */
    public static AnimationDrawable getWindowPusherAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_add_awindowpusher), 1200);
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * Single-frame one-shot for the thermostat icon.
     */
    public static AnimationDrawable getThermostatAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_addthermostat), 1200);
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * Same three frames, timing and looping as getMachineHandAnimation, so both play identically.
     */
    public static AnimationDrawable getSecurityRemoteControlAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_valve), 1200);
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_home_hand), 1200);
        animationDrawable.addFrame(MyApplication.applicationContext.getResources().getDrawable(R.mipmap.icon_valve_pre), 1200);
        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    /**
     * 网关添加WiFi时动画
     */
    public static AnimationDrawable ddGatewayConfiguringWIFI() {
        // The first frame holds 2000 ms, then icon_home_hand_two and icon_home_hand_three
        // alternate four times at 500 ms each, giving 2000 + 8 × 500 = 6000 ms per cycle; because
        // it loops, the long opening frame comes back every cycle.
        AnimationDrawable animationDrawable = new AnimationDrawable();
        // ContextCompat.getDrawable may return null, and requireNonNull turns that into an
        // immediate NullPointerException here rather than a failure later inside
        // AnimationDrawable.
        animationDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_home_hand_one)), 2000);
        animationDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_home_hand_two)), 500);
        animationDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_home_hand_three)), 500);
        animationDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_home_hand_two)), 500);
        animationDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_home_hand_three)), 500);
        animationDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_home_hand_two)), 500);
        animationDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_home_hand_three)), 500);
        animationDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_home_hand_two)), 500);
        animationDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_home_hand_three)), 500);
        // Loops until stop() is called, so a caller that never stops it keeps it cycling while the
        // view is shown.
        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    /**
     * 配置网关WiFi数据动画
     */
    public static AnimationDrawable animationOfDistributionNetwork() {
        // Four frames numbered 1 to 4 at 500 ms each, looping every 4 × 500 = 2000 ms; the frame
        // order sets the visual sequence, so reordering these lines changes the animation.
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_configurethenetwork_gateway_1)), 500);
        animationDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_configurethenetwork_gateway_2)), 500);
        animationDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_configurethenetwork_gateway_3)), 500);
        animationDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.icon_configurethenetwork_gateway_4)), 500);
        // Looping keeps the sequence repeating until the caller stops it.
        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    /**
     * Same timing as animationOfDistributionNetwork: four 500 ms frames, a 2000 ms loop, and a
     * null drawable fails fast through requireNonNull.
     */
    public static AnimationDrawable animationMonitor() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.monitor_one)), 500);
        animationDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.monitor_two)), 500);
        animationDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.monitor_three)), 500);
        animationDrawable.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(MyApplication.applicationContext, R.mipmap.monitor_four)), 500);
        animationDrawable.setOneShot(false);
        return animationDrawable;
    }
}
