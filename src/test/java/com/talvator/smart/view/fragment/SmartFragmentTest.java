/*
 * Robolectric end-to-end check of the smart tab. Setup binds a gateway, joins one device and saves
 * a one-member scene for it. The test then launches the app, switches the bottom bar to the second
 * tab and polls the scene list for the row named "Evening". It taps that row's trigger icon and
 * waits first for the success toast, then for the lamp's on/off value to read 1. The Session made
 * in setup is shared with the test and stopped after each run.
 */
package com.talvator.smart.view.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertTrue;

/**
 * The scene-trigger job from the launcher: a scene the gateway holds is listed on the smart tab
 * (SmartFragment), and its trigger button runs it, which turns its device on.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartFragmentTest {

    /**
     * One bind id is used for the home's gateway, the device join and the scene call, so all three
     * address the same gateway.
     */
    private static final String BIND = "8824";
    private Session s;
    private String lamp;

    @Before
    public void start() {
        s = new Session();
        s.homeWithGateway("13800000084", BIND, "gw-pass");
        // The returned id is kept so that the scene member and the final on/off check name the
        // same device.
        lamp = s.cloud.joinDevice(BIND, "Lamp", 0x0100, 1);
        SceneBean evening = new SceneBean().setSceneName("Evening").setSceneMembers(Collections.singletonList(
                new SceneBean.SceneMember().setUuid(lamp).setDeviceuid(lamp).setDeviceid(0x0100).setZonetype(1).setStatus(1)));
        Recorder r = new Recorder();
        // The scene is saved before the app launches, so it is already on the gateway when the
        // smart tab loads its list.
        TalvaTorSdk.getDeviceInstance().createOrUpdateScene(2, evening, r.as(OnDeviceResultCallback.class));
        r.success();
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void sceneListedOnTheSmartTabIsTriggered() {
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        assertTrue(main instanceof MainActivity);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);

        RecyclerView scenes = main.findViewById(R.id.rv_smart_mode);
        // A one-slot array lets the polling lambda hand the matching holder out, since a lambda
        // can capture only effectively final locals.
        RecyclerView.ViewHolder[] evening = new RecyclerView.ViewHolder[1];
        assertTrue("the scene is listed", app.waitUntil(() -> {
            for (int i = 0; i < scenes.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = scenes.getChildViewHolder(scenes.getChildAt(i));
                TextView name = holder.itemView.findViewById(R.id.tv_scenes_name);
                if ("Evening".equals(name.getText().toString())) {
                    evening[0] = holder;
                    return true;
                }
            }
            return false;
        }, 15000));

        // The holder comes from the poll above, so the tap hits the icon in the "Evening" row and
        // not in whichever row happens to be first.
        AppDriver.tap(evening[0].itemView.findViewById(R.id.iv_click));
        String done = main.getString(R.string.trigger_scene_success);
        assertTrue(app.waitUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Checked after the toast with its own 10 s wait, because the device state may change
        // later than the app's success message.
        assertTrue("the scene turned the lamp on", app.waitUntil(() -> HomeFragmentTest.onoff(lamp) == 1, 10000));
    }
}
