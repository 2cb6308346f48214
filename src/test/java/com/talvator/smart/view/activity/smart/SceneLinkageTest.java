/*
 * Builds a home with a gateway, four joined devices, and a manual scene named Evening that sets
 * the lamp's status to 1. It then drives the app through a scene-switch link and a new linkage,
 * simulating device reports through the cloud. Device state is read with onoff, and smart-tab rows
 * with row, both taken from SmartScenesActivityTest. named locates RecyclerView rows by their
 * text, and findList finds a dialog's ListView. A result from an activity started for a result is
 * handed back by hand through Robolectric's shadow.
 */
package com.talvator.smart.view.activity.smart;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.device.scenes_switch.SceneSwitchActivity;
import com.talvator.smart.view.activity.device.scenes_switch.ScenesSwitchLinkDeviceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.talvator.smart.view.activity.smart.SmartScenesActivityTest.onoff;
import static com.talvator.smart.view.activity.smart.SmartScenesActivityTest.row;
import static com.talvator.smart.view.activity.smart.SmartScenesActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scene-switch and device-linkage jobs from the launcher: a scene switch's key is linked to a socket on
 * SceneSwitchActivity, and pressing the key switches the socket; a linkage made on the smart tab (a temperature
 * below the one set on SmartParamSettingActivity runs a manual scene) runs the scene when the sensor reports it. Confirming the linkage's
 * device screen without a device is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneLinkageTest {

    private static final String BIND = "8852";
    private Session s;
    private String lamp;
    private String socket;
    private String key;
    private String thermometer;

    @Before
    public void start() {
        s = new Session();
        s.homeWithGateway("13800000092", BIND, "gw-pass");
        // The uuid from each joinDevice call is kept in a field for the reports and lookups below.
        lamp = s.cloud.joinDevice(BIND, "Lamp", 0x0100, 1);
        socket = s.cloud.joinDevice(BIND, "Socket", 0x0009, 0);
        key = s.cloud.joinDevice(BIND, "Scene key", 0x0004, 1);
        thermometer = s.cloud.joinDevice(BIND, "Thermometer", 0x0302, 0);
        SceneBean evening = new SceneBean().setSceneName("Evening").setSceneMembers(Collections.singletonList(
                new SceneBean.SceneMember().setUuid(lamp).setDeviceid(0x0100).setStatus(1)));
        Recorder r = new Recorder();
        // The scene is created through the SDK before launch, so the manual-scene screen can list
        // Evening when it opens.
        TalvaTorSdk.getDeviceInstance().createOrUpdateScene(2, evening, r.as(OnDeviceResultCallback.class));
        r.success();
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void sceneSwitchAndLinkageTriggerTheirTargets() {
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        assertTrue(app.tapDevice(key, 15000));
        Activity sceneSwitch = app.waitFor(SceneSwitchActivity.class, 5000);
        AppDriver.tap(sceneSwitch.findViewById(R.id.tv_add_link));
        // The link dialog's second entry, index 1, leads to the device pick screen awaited next.
        AppDriver.touch(findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), 1);
        Activity pick = app.waitFor(ScenesSwitchLinkDeviceActivity.class, 5000);
        assertTrue(app.waitUntil(() -> named(pick, R.id.rv_device, "Socket") != null, 5000));
        AppDriver.tap(named(pick, R.id.rv_device, "Socket"));
        AppDriver.tapMenu(pick, R.id.menu_1);
        // The pick screen's result code and data are read only once it is finishing after the
        // confirm.
        assertTrue(app.waitUntil(pick::isFinishing, 5000));
        // Robolectric doesn't return a started activity's result to its caller by itself, so the
        // pick screen's result is passed to SceneSwitchActivity here. The intent names the started
        // activity so the shadow can match the request.
        shadowOf(sceneSwitch).receiveResult(new Intent(sceneSwitch, ScenesSwitchLinkDeviceActivity.class),
                shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertTrue("the link shows on the switch's screen",
                app.waitUntil(() -> named(sceneSwitch, R.id.mrv_scenes_switch, "Socket") != null, 5000));
        // A report from the key with data "01" must reach the linked socket; onoff is polled
        // because the switch happens asynchronously.
        s.cloud.report(BIND, key, 0x0006, 0, "01");
        assertTrue("the key switched the socket on", app.waitUntil(() -> onoff(socket) == 1, 10000));

        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        // Waits for the smart fragment and its view before the Evening row is looked up.
        app.waitUntil(() -> MyApplication.mSmartFragment != null && MyApplication.mSmartFragment.getView() != null, 5000);
        // The smart tab loads the scenes a while after the home (SmartFragment.onSwitchHomeEvent); the manual-scene
        // screen lists what it holds when it opens.
        assertNotNull("the scene is on the smart tab", row(app, main, "Evening"));
        AppDriver.tap(MyApplication.mSmartFragment.getView().findViewById(R.id.iv_left_image));
        SmartScenesActivity scene = (SmartScenesActivity) app.waitFor(SmartScenesActivity.class, 5000);
        // Renames the linkage to Cold, the name looked for on the smart tab after saving.
        AppDriver.tap(scene.ivScenesName);
        scene.mInputDialog.getEditText().setText("Cold");
        tap(scene.mInputDialog, scene.getString(R.string.confirm));

        AppDriver.tap(scene.aivAddCondition);
        AppDriver.tap(app.waitFor(ScenesAddConditionActivity.class, 5000).findViewById(R.id.miv_link));
        Activity link = app.waitFor(DeviceLinkActivity.class, 5000);
        // Confirming before any device is chosen must give the please-select toast, read at once
        // without waiting.
        AppDriver.tapMenu(link, R.id.menu_1);
        assertEquals(link.getString(R.string.toast_Please_select_a_device), ShadowToast.getTextOfLatestToast());
        assertTrue(app.waitUntil(() -> named(link, R.id.rv_device, "Thermometer") != null, 5000));
        AppDriver.tap(named(link, R.id.rv_device, "Thermometer"));
        AppDriver.tapMenu(link, R.id.menu_1);
        assertTrue(app.waitUntil(() -> scene.getConditionList().size() == 1, 5000));
        AppDriver.tap(scene.mrvListView.getChildAt(0).findViewById(R.id.ll_click));
        // The parameter screen is confirmed untouched. The next wait expects its threshold to be
        // 2000, the 20 degrees of its message, so temperatures here are in hundredths of a degree.
        AppDriver.tapMenu(app.waitFor(SmartParamSettingActivity.class, 5000), R.id.menu_1);
        assertTrue("below 20 degrees", app.waitUntil(() -> scene.getConditionList().get(0).getConditionValue1() == 2000, 5000));

        AppDriver.tap(scene.aivAddAction);
        AppDriver.tap(app.waitFor(ExecutionActionActivity.class, 5000).findViewById(R.id.miv_perform_a_manual_scenario));
        Activity perform = app.waitFor(PerformScenesActivity.class, 5000);
        assertTrue(app.waitUntil(() -> named(perform, R.id.rv_scenes, "Evening") != null, 5000));
        AppDriver.tap(named(perform, R.id.rv_scenes, "Evening"));
        assertTrue(app.waitUntil(() -> scene.getExecutionList().size() == 1, 5000));
        AppDriver.tapMenu(scene, R.id.menu_1);
        assertNotNull("the linkage is listed", row(app, main, "Cold"));

        // Temperatures are sent as four hex digits: 2100 becomes "0834", above the 2000 threshold,
        // so the lamp must stay off; 1500 becomes "05dc", below it, and runs Evening.
        s.cloud.report(BIND, thermometer, 0x0402, 0, String.format("%04x", 2100));
        // Checked once without waiting, so it only shows the lamp is still off right after the 21
        // degree report.
        assertEquals("21 degrees did not", 0, onoff(lamp));
        s.cloud.report(BIND, thermometer, 0x0402, 0, String.format("%04x", 1500));
        assertTrue("15 degrees ran the scene", app.waitUntil(() -> onoff(lamp) == 1, 10000));
    }

    /** The row of a screen's list whose name (tv_left or tv_scenes_name) is this text, or null. */
    private static android.view.View named(Activity screen, int listId, String name) {
        RecyclerView list = screen.findViewById(listId);
        // Only rows the RecyclerView has laid out are its children, so a row scrolled out of view
        // isn't found; a missing list also gives null.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // Both name ids are tried on each row, so the helper serves device lists and scene
            // lists alike.
            for (int id : new int[]{R.id.tv_left, R.id.tv_scenes_name}) {
                TextView t = list.getChildAt(i).findViewById(id);
                if (t != null && name.equals(t.getText().toString())) return list.getChildAt(i);
            }
        }
        return null;
    }

    private static ListView findList(android.view.View v) {
        // Depth-first over the view tree, returning the first ListView met, or null when there is
        // none.
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            ListView found = findList(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
