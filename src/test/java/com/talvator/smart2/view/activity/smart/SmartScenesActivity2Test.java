package com.talvator.smart2.view.activity.smart;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.kdlc.lczx.R;
import com.talvator.smart.AppDriver;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.callback.OnDeviceListCallback2;
import com.talvator.smart2.device.callback.OnSceneCallback;
import com.talvator.smart2.view.activity.MainActivity2;
import com.talvator.smart2.view.activity.room.RoomAddActivity2Test;
import com.talvator.smart2.view.fragment.SmartFragment2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scenes job of the second gateway model from the launcher: on the smart tab the user makes a
 * manually started scene (SmartScenesActivity2, ScenesAddConditionActivity2, ExecutionActionActivity2)
 * that turns the socket on; a missing name gets the app's message, the scene is kept at the gateway,
 * listed on the tab, and its start button turns the socket on.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartScenesActivity2Test {

    private static final String BIND = "8863";
    private Session s;
    private String socket;
    private String lamp;

    @Before
    public void start() {
        s = new Session();
        s.register("13800000093");
        String homeId = s.createHome("Flat");
        Session.ok(c -> s.user.bindGatewayLink(BIND, "gw-pass", homeId, "FGC80MT", c));
        TalvaTorSdk.getDeviceInstance().openTestMode();
        s.cloud.pointApp();
        socket = s.cloud.joinDevice(BIND, "Socket", 0x0009, 0, "0x00090001");
        lamp = s.cloud.joinDevice(BIND, "Lamp", 0x0100, 1, "0x01000001");
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void manualSceneIsMadeListedAndStarted() {
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity2.class, 20000);
        assertTrue(main instanceof MainActivity2);
        assertTrue(app.waitUntil(() -> RoomAddActivity2Test.listed(main, socket) && RoomAddActivity2Test.listed(main, lamp), 15000));
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        View smart = smartTab(main);
        smart.findViewById(R.id.iv_left_image).performClick();
        Activity scene = app.waitFor(SmartScenesActivity2.class, 5000);
        assertTrue(scene instanceof SmartScenesActivity2);

        shadowOf(scene).clickMenuItem(R.id.menu_1);
        assertEquals(scene.getString(R.string.smart_scenes_name) + scene.getString(R.string.hint_not_null),
                ShadowToast.getTextOfLatestToast());
        ((EditText) scene.findViewById(R.id.et_name)).setText("Evening");

        AppDriver.tap(scene.findViewById(R.id.aiv_add_condition));
        Activity condition = app.waitFor(ScenesAddConditionActivity2.class, 5000);
        condition.findViewById(R.id.miv_manual).performClick();
        returnResult(scene, condition);

        AppDriver.tap(scene.findViewById(R.id.aiv_add_action));
        Activity action = app.waitFor(ExecutionActionActivity2.class, 5000);
        assertTrue(action instanceof ExecutionActionActivity2);
        View[] row = new View[1];
        assertTrue("the socket is offered", app.waitUntil(() -> (row[0] = row(action.getWindow().getDecorView(), "Socket")) != null, 5000));
        row[0].performClick();
        shadowOf(action).clickMenuItem(R.id.menu_1);
        assertTrue(app.waitUntil(action::isFinishing, 5000));
        returnResult(scene, action);

        shadowOf(scene).clickMenuItem(R.id.menu_1);
        String created = scene.getString(R.string.create_succeed);
        assertTrue("created", app.waitUntil(() -> created.equals(ShadowToast.getTextOfLatestToast()), 10000));
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance2().getAllScenes(r.as(OnSceneCallback.class));
        List<AutoSceneBean> kept = r.success();
        assertEquals(1, kept.size());
        assertEquals("Evening", kept.get(0).getName());
        assertEquals(socket, kept.get(0).getTasks().get(0).getAction().getDeviceUid());

        View[] listed = new View[1];
        assertTrue("listed on the smart tab", app.waitUntil(() -> (listed[0] = row(smart.findViewById(R.id.rv_smart_mode), "Evening")) != null, 10000));
        listed[0].findViewById(R.id.iv_click).performClick();
        String started = main.getString(R.string.trigger_scene_success);
        assertTrue("started", app.waitUntil(() -> started.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(Integer.valueOf(1), state(socket));
    }

    /** Hands a finished screen's result to the screen that started it, as Android does. */
    static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static View smartTab(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof SmartFragment2) return f.getView();
        }
        throw new AssertionError("no smart tab");
    }

    /** The list row (a child of a RecyclerView) showing this text, or null. */
    static View row(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            View v = root;
            while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            return v.getParent() instanceof RecyclerView ? v : null;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Integer state(String uuid) {
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance2().getDeviceList(r.as(OnDeviceListCallback2.class));
        for (DeviceBean2 d : r.<List<DeviceBean2>>success()) {
            if (uuid.equals(d.getDeviceUid())) return d.getState();
        }
        return null;
    }
}
