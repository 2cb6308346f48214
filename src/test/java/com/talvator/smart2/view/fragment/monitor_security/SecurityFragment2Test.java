/*
 * Drives the app under Robolectric against a simulated cloud and gateway, covering the security
 * tab, the door lock screen, the message log tab and infrared remotes. Before each test a fresh
 * Session registers a user, creates a home, binds the gateway and joins a door sensor; after it
 * the session is stopped. Each test launches the app, waits for MainActivity2, acts through real
 * views, dialogs and toasts, then checks the outcome on screen and through TalvaTorSdk queries of
 * the gateway. Static helpers poll the SDK's device and defence lists, and several list, scene and
 * result helpers are borrowed from SmartScenesActivity2Test.
 */
package com.talvator.smart2.view.fragment.monitor_security;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.kdlc.lczx.R;
import com.talvator.smart.AppDriver;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.view.fragment.monitor_security.MonitorFragment;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.widget.dialog.InputDialog;
import com.talvator.smart2.device.bean.DefenseBean;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.InfraredChildDevice;
import com.talvator.smart2.device.callback.OnDefenseCallback;
import com.talvator.smart2.device.callback.OnDeviceListCallback2;
import com.talvator.smart2.view.activity.MainActivity2;
import com.talvator.smart2.view.activity.MessageAndLogActivity2;
import com.talvator.smart2.view.activity.device.control_device.DoorLockDeviceActivity2;
import com.talvator.smart2.view.activity.device.control_device.FiveHoleSocketActivity2;
import com.talvator.smart2.view.activity.device.infrared.AddTelecontrolDeviceActivity2;
import com.talvator.smart2.view.activity.device.infrared.CustomStudyActivity2;
import com.talvator.smart2.view.activity.device.infrared.InfraredChildDeviceListActivity2;
import com.talvator.smart2.view.activity.device.infrared.MatchingDeviceActivity2;
import com.talvator.smart2.view.activity.device.infrared.TVOrBOXRemoteControlActivity2;
import com.talvator.smart2.view.activity.room.RoomAddActivity2Test;
import com.talvator.smart2.view.activity.smart.ExecutionActionActivity2;
import com.talvator.smart2.view.activity.smart.SmartScenesActivity2Test;
import com.talvator.smart2.view.fragment.HomeFragment2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The security job of the second gateway model from the launcher: on the security tab the user arms
 * defence zone 1 and disarms it again; the gateway keeps the zone's state and the screen's header
 * follows the gateway's report. The door lock refuses a wrong code and opens with its user's code each
 * time it wakes; a socket switched on and off is listed on the log tab from the gateway's operation
 * log; a TV remote named with a space stays listed under its infrared blaster, and opens and sends a key at once;
 * of two remotes, the one left after a delete opens as itself.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityFragment2Test {

    /**
     * Gateway bind code used both to bind the gateway and in every joinDevice and report call, so
     * all devices and reports go through this one gateway.
     */
    private static final String BIND = "8864";
    /**
     * Fresh per test and owns the simulated cloud and the signed-in user; stop() in teardown ends
     * it, so no state carries between tests.
     */
    private Session s;
    private String door;

    @Before
    public void start() {
        s = new Session();
        s.register("13800000094");
        String homeId = s.createHome("Flat");
        // The gateway is bound to the new home before any device is joined, since every join below
        // names it by BIND.
        Session.ok(c -> s.user.bindGatewayLink(BIND, "gw-pass", homeId, "FGC80MT", c));
        TalvaTorSdk.getDeviceInstance().openTestMode();
        s.cloud.pointApp();
        // Joined in every test; the zone test waits for it to be listed on the home before opening
        // the security tab.
        door = s.cloud.joinDevice(BIND, "Door", 0x0402, 0x0015, "0x04020015");
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void zoneIsArmedAndDisarmedFromTheSecurityTab() {
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity2.class, 20000);
        assertTrue(main instanceof MainActivity2);
        // The security tab is opened only once the home lists the door, so the gateway session is
        // up when the zones are read.
        assertTrue(app.waitUntil(() -> RoomAddActivity2Test.listed(main, door), 15000));
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        View security = null;
        View monitor = null;
        // The security and monitor pages are child fragments of a top-level fragment, so each top
        // fragment's child manager is searched; whichever fragments match last win.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            for (Fragment inner : f.getChildFragmentManager().getFragments()) {
                if (inner instanceof SecurityFragment2) security = inner.getView();
                if (inner instanceof MonitorFragment) monitor = inner.getView();
            }
            // The fragment holding the tl_monitor tab layout selects its second tab, which brings
            // the security page up before its views are read.
            if (f.getView() != null && f.getView().findViewById(R.id.tl_monitor) != null) {
                ((TabLayout) f.getView().findViewById(R.id.tl_monitor)).getTabAt(1).select();
            }
        }
        // Header hint that changes only from the gateway's arming reports, not from the tap
        // itself.
        TextView header = security.findViewById(R.id.tv_header_hint);
        // The tab reads the zones as it shows, under its loading prompt; a user waits for it to go.
        String loading = main.getString(R.string.dialog_loading);
        assertTrue("zones read", app.waitUntil(() -> !AppDriver.shows(main.getWindow().getDecorView(), loading), 10000));
        assertEquals("no word until the gateway reports zone 1", "", header.getText().toString());
        assertTrue("each row shows its word", AppDriver.shows(security.findViewById(R.id.rl_defence_1), main.getString(R.string.security_and_monitor_Arming))
                && AppDriver.shows(security.findViewById(R.id.rl_defence_2), main.getString(R.string.security_and_monitor_Disarm)));
        assertEquals("and its picture", R.mipmap.icon_performsecurity_protection, shadowOf(((ImageView) security.findViewById(R.id.iv_arming)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_performsecurity_removal, shadowOf(((ImageView) security.findViewById(R.id.iv_disarm)).getDrawable()).getCreatedFromResId());

        // Tapping row 1 arms; the header must then read arming_start, and zone1() must report 1
        // from the gateway, so both screen and gateway are checked.
        AppDriver.tap(security.findViewById(R.id.rl_defence_1));
        String armed = main.getString(R.string.arming_start);
        assertTrue("armed on screen", app.waitUntil(() -> armed.contentEquals(header.getText()), 10000));
        assertEquals(Integer.valueOf(1), zone1());

        // Row 2 disarms the same zone, so zone 1 goes back to 0.
        AppDriver.tap(security.findViewById(R.id.rl_defence_2));
        String disarmed = main.getString(R.string.disarm_start);
        assertTrue("disarmed on screen", app.waitUntil(() -> disarmed.contentEquals(header.getText()), 10000));
        assertEquals(Integer.valueOf(0), zone1());

        ((TabLayout) main.findViewById(R.id.tl_monitor)).getTabAt(0).select();
        // With no camera joined, the monitor page must show its empty view and the no_record text.
        View none = monitor.findViewById(R.id.ll_no_record);
        assertTrue("no camera, said so", app.waitUntil(() -> none.isShown() && AppDriver.shows(none, main.getString(R.string.no_record)), 10000));
    }

    @Test
    public void lockRefusesAWrongCodeAndOpensWithItsUsersCodeEachTimeItWakes() {
        // Joined only in this test, so the other tests' homes never list a lock.
        String lock = s.cloud.joinDevice(BIND, "Front lock", 0x000A, 0, "0x000A0001");
        // User 3 sets the PIN 246810 at the lock's keypad.
        s.cloud.report(BIND, lock, 0x0101, 0xF0F6, "0300" + "246810");
        AppDriver app = AppDriver.launch();
        // tap() waits for the lock to be listed online on the home grid before opening its control
        // screen.
        tap(app, app.waitFor(MainActivity2.class, 20000), lock);
        Activity screen = app.waitFor(DoorLockDeviceActivity2.class, 5000);
        String unlocked = screen.getString(R.string.toast_Unlock_request_successfully);
        // A wrong code is tried first; the toast is request_failure with ":100" appended, as the
        // app reports it.
        assertEquals("a wrong code", screen.getString(R.string.request_failure) + ":100", unlock(app, screen, lock, "135791"));
        assertEquals(unlocked, unlock(app, screen, lock, "246810"));
        // Each unlock() call reports a fresh wake first, so this proves the same code works after
        // the lock wakes a second time.
        assertEquals("once woken again", unlocked, unlock(app, screen, lock, "246810"));
    }

    @Test
    public void switchingsAreListedOnTheLogTab() {
        String socket = s.cloud.joinDevice(BIND, "Socket", 0x0009, 0, "0x00090001");
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity2.class, 20000);
        tap(app, main, socket);
        Activity screen = app.waitFor(FiveHoleSocketActivity2.class, 5000);
        // One tap switches on; the second tap below on the same view switches off.
        AppDriver.tap(screen.findViewById(R.id.ib_switch));
        ImageView power = screen.findViewById(R.id.ib_switch);
        // Waits for both the gateway's state and the switch's picture, so the check holds only
        // once the screen follows the gateway.
        assertTrue("on, and shown on", app.waitUntil(() -> state(socket) == 1
                && shadowOf(power.getDrawable()).getCreatedFromResId() == R.mipmap.icon_devicedetailsswitch_pre, 10000));
        AppDriver.tap(power);
        assertTrue("off", app.waitUntil(() -> state(socket) == 0, 10000));
        // The socket screen is closed so the message entry is tapped on the home screen beneath
        // it.
        screen.finish();

        AppDriver.tap(main.findViewById(R.id.ll_home_massage));
        Activity messages = app.waitFor(MessageAndLogActivity2.class, 5000);
        ((TabLayout) messages.findViewById(R.id.tl_massage)).getTabAt(1).select();
        View log = messages.findViewById(R.id.rv_log);
        // Log rows read the opened or closed word followed directly by the device name, with no
        // space between.
        String opened = messages.getString(R.string.opened) + "Socket";
        String closed = messages.getString(R.string.closed) + "Socket";
        // laidOut is called on every poll so rows that arrive later get laid out and can be found.
        assertTrue("both listed", app.waitUntil(() -> laidOut(log) && AppDriver.shows(log, opened) && AppDriver.shows(log, closed), 10000));
    }

    @Test
    public void remoteNamedWithASpaceStaysListed() {
        String blaster = s.cloud.joinDevice(BIND, "IR blaster", 0x0163, 1, "0x01630001");
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity2.class, 20000);
        tap(app, main, blaster);
        Activity list = app.waitFor(InfraredChildDeviceListActivity2.class, 5000);
        // The screen reads the blaster's remotes under its "Requesting…" prompt (the empty view shows from the start).
        String requesting = list.getString(R.string.requesting);
        // Waits until the prompt has gone and the empty view shows, so the add button is tapped on
        // a settled list.
        assertTrue(app.waitUntil(() -> !AppDriver.shows(list.getWindow().getDecorView(), requesting)
                && list.findViewById(R.id.ll_empty_device).getVisibility() == View.VISIBLE, 10000));
        AppDriver.tap(list.findViewById(R.id.tv_zir_device_add));
        AppDriver.tap(app.waitFor(AddTelecontrolDeviceActivity2.class, 5000).findViewById(R.id.miv_tv));
        AppDriver.tap(app.waitFor(MatchingDeviceActivity2.class, 5000).findViewById(R.id.tv_device_matching));
        // The name dialog appears only after matching ends, which the gateway answers
        // asynchronously.
        assertTrue("named once matched", app.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof InputDialog, 10000));
        InputDialog name = (InputDialog) ShadowDialog.getLatestDialog();
        // The name holds a space on purpose, which is the case the test guards.
        name.getEditText().setText("Living TV");
        AppDriver.tapText(name.getWindow().getDecorView(), list.getString(R.string.confirm));
        View remotes = list.findViewById(R.id.rv_device_list);
        // Rows are laid out on each poll, as the new remote is listed after the dialog closes.
        assertTrue("added", app.waitUntil(() -> laidOut(remotes) && AppDriver.shows(remotes, "Living TV"), 10000));
        // The remote just added opens at once and sends a key.
        SmartScenesActivity2Test.tapRow(app, remotes, "Living TV");
        Activity tv = app.waitFor(TVOrBOXRemoteControlActivity2.class, 5000);
        assertTrue(tv instanceof TVOrBOXRemoteControlActivity2);
        sendsKey5(app, tv, blaster, "Living TV");
        // Both screens are finished so the next tap on the blaster opens a new list that reads the
        // remotes again.
        tv.finish();
        list.finish();

        tap(app, main, blaster);
        Activity again = app.waitFor(InfraredChildDeviceListActivity2.class, 5000);
        View listed = again.findViewById(R.id.rv_device_list);
        // again != list proves a new screen instance showed the name, not the earlier one.
        assertTrue("still listed", again != list && app.waitUntil(() -> laidOut(listed) && AppDriver.shows(listed, "Living TV"), 10000));
    }

    /** Of two remotes, one deleted on its screen, the one left opens as itself and sends its key. */
    @Test
    public void remoteLeftAfterADeleteOpensAsItself() {
        String blaster = s.cloud.joinDevice(BIND, "IR blaster", 0x0163, 1, "0x01630001");
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity2.class, 20000);
        assertTrue(app.waitUntil(() -> RoomAddActivity2Test.listed(main, blaster), 15000));
        // Each add waits for onSuccess before the next, so both remotes exist before the list
        // screen opens.
        for (String name : new String[]{"Bedroom TV", "Living TV"}) {
            Recorder added = new Recorder();
            TalvaTorSdk.getDeviceInstance2().addInfraredChildDevice(device(blaster), new InfraredChildDevice().setName(name).setDeviceType(2), added.as(OnDeviceResultCallback.class));
            added.await("onSuccess");
        }
        tap(app, main, blaster);
        Activity list = app.waitFor(InfraredChildDeviceListActivity2.class, 5000);
        // The whole window is searched because the remote list is only waited for, not read,
        // before this tap.
        SmartScenesActivity2Test.tapRow(app, list.getWindow().getDecorView(), "Bedroom TV");
        Activity bedroom = app.waitFor(TVOrBOXRemoteControlActivity2.class, 5000);
        // The remote screen's menu entry deletes this remote and closes the screen.
        AppDriver.tapMenu(bedroom, R.id.menu_1);
        View remotes = list.findViewById(R.id.rv_device_list);
        // Passes only once the screen is finishing and the rebound list no longer shows the
        // deleted remote.
        assertTrue("deleted", app.waitUntil(() -> bedroom.isFinishing() && laidOut(remotes) && !AppDriver.shows(remotes, "Bedroom TV"), 10000));
        SmartScenesActivity2Test.tapRow(app, remotes, "Living TV");
        // The current screen must be a new remote screen, not the deleted remote's one.
        assertTrue(app.waitUntil(() -> app.current() != bedroom && app.current() instanceof TVOrBOXRemoteControlActivity2, 5000));
        sendsKey5(app, app.current(), blaster, "Living TV");
    }

    /** On a TV remote's screen showing this remote's name, taps key 5 and waits until the blaster's remote has sent it (key number 7). */
    private static void sendsKey5(AppDriver app, Activity tv, String blaster, String name) {
        assertTrue("opens as " + name, AppDriver.shows(tv.getWindow().getDecorView(), name));
        AppDriver.tap(tv.findViewById(R.id.btn_5));
        // The blaster is reread from the SDK on each poll; only a remote with this exact name
        // whose last key id is 7 passes.
        assertTrue("key 5 sent", app.waitUntil(() -> device(blaster).getInfraredChildDevice().stream()
                .anyMatch(c -> name.equals(c.getName()) && Integer.valueOf(7).equals(c.getLastFuncId())), 10000));
    }

    /** Wakes the lock at its keypad, types the code on the screen's keypad and confirms; returns the toast that follows. */
    private String unlock(AppDriver app, Activity screen, String lock, String code) {
        View button = screen.findViewById(R.id.rl_switch);
        // The report wakes the lock; the remote-unlock button's active picture then shows that the
        // screen saw it.
        s.cloud.report(BIND, lock, 0, 0x0012, "01");
        assertTrue("woken", app.waitUntil(() -> shadowOf(button.getBackground()).getCreatedFromResId() == R.mipmap.icon_doorlockevicedevice_remoteunlock_pre, 10000));
        View[] keypad = new View[1];
        // The button is tapped on every poll until a window with the shown number grid appears;
        // every window root is scanned because the keypad is not in the activity's own view tree.
        assertTrue("the keypad shows", app.waitUntil(() -> {
            AppDriver.tap(button);
            for (String root : WindowManagerGlobal.getInstance().getViewRootNames()) {
                View v = WindowManagerGlobal.getInstance().getRootView(root);
                if (v.findViewById(R.id.gv_number) != null && v.findViewById(R.id.gv_number).isShown()) keypad[0] = v;
            }
            return keypad[0] != null;
        }, 5000));
        // Digits 1 to 9 sit in the grid at positions 0 to 8 and 0 has its own button; for "246810"
        // the grid positions tapped are 1, 3, 5, 7 and 0, then btn_number_0.
        for (char c : code.toCharArray()) {
            if (c == '0') {
                AppDriver.tap(keypad[0].findViewById(R.id.btn_number_0));
            } else {
                AppDriver.touch(keypad[0].findViewById(R.id.gv_number), c - '1');
            }
        }
        // Cleared first so the toast returned is the one after confirming, not one from an earlier
        // try.
        ShadowToast.reset();
        AppDriver.tap(keypad[0].findViewById(R.id.tv_confirm));
        // The wait's result is ignored; with no toast in 10 s null is returned, which then fails
        // the caller's assertEquals.
        app.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the device on MainActivity2's home grid once it is listed online, as a user opens its screen. */
    public static void tap(AppDriver app, Activity main, String uuid) {
        // One-element arrays carry the found grid and position out of the polling lambda.
        AdapterView<?>[] grid = new AdapterView<?>[1];
        int[] at = {-1};
        assertTrue("listed", app.waitUntil(() -> {
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                // Only the home fragment's pages are searched; each page's grid is checked item by
                // item.
                if (!(f instanceof HomeFragment2)) continue;
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    View v = page.getView() == null ? null : page.getView().findViewById(R.id.dgv_device_list);
                    for (int i = 0; v instanceof AdapterView && i < ((AdapterView<?>) v).getCount(); i++) {
                        Object item = ((AdapterView<?>) v).getItemAtPosition(i);
                        // An offline entry is skipped, so the tap waits until the gateway reports
                        // the device online.
                        if (item instanceof DeviceBean2 && uuid.equals(((DeviceBean2) item).getDeviceUid()) && ((DeviceBean2) item).getOnline() == 1) {
                            grid[0] = (AdapterView<?>) v;
                            at[0] = i;
                        }
                    }
                }
            }
            // at stays -1 until a match, so the wait keeps polling.
            return at[0] >= 0;
        }, 15000));
        grid[0].setSelection(at[0]); // scrolled to it, as a finger does on a short grid
        // Touches the item through its list as a finger would, so the grid's own click handler
        // opens the device screen.
        AppDriver.touch((AbsListView) grid[0], at[0]);
    }

    /** Lays out a list as on a phone's screen, so its rows are there to read. */
    private static boolean laidOut(View list) {
        // Measured exactly at 1080 by 1920 and laid out at that size, so the list has a size to
        // bind and place its rows in.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Returns true so it can lead an && chain inside a wait condition.
        return true;
    }

    /**
     * Reads the gateway's device list through the SDK; -1 means the device is not listed, which
     * never equals 0 or 1 in the waits.
     */
    private static int state(String uuid) {
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance2().getDeviceList(r.as(OnDeviceListCallback2.class));
        for (DeviceBean2 d : r.<List<DeviceBean2>>success()) {
            if (uuid.equals(d.getDeviceUid())) return d.getState();
        }
        return -1;
    }

    /**
     * State of defence zone 1 as the gateway reports it, or null when the gateway lists no zone 1.
     */
    private static Integer zone1() {
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance2().getDefenseStatus(r.as(OnDefenseCallback.class));
        for (DefenseBean d : r.<List<DefenseBean>>success()) {
            if (d.getDefenseId() == 1) return d.getState();
        }
        return null;
    }

    /** A custom remote's key chosen as a scene action (the blaster's remotes in scene mode) is the key the scene keeps. */
    @Test
    public void customKeyChosenForASceneIsTheKeyStored() {
        // Joined here so the action screen offers the blaster as a row.
        String blaster = s.cloud.joinDevice(BIND, "IR blaster", 0x0163, 1, "0x01630001");
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity2.class, 20000);
        assertTrue(app.waitUntil(() -> RoomAddActivity2Test.listed(main, blaster), 15000));
        // A custom remote whose keys were learnt under 44 and 45, as its study screen numbers them.
        Recorder added = new Recorder();
        // The custom remote is added through the SDK, not the study screen, so its keys 44 and 45
        // are known for the final check.
        TalvaTorSdk.getDeviceInstance2().addInfraredLearnObjects(device(blaster), new InfraredChildDevice().setName("Fan").setLearnObjects(Arrays.asList(
                new InfraredChildDevice.LearnObject().setDeviceType(5).setFuncId(44).setLearnName("Power"),
                new InfraredChildDevice.LearnObject().setDeviceType(5).setFuncId(45).setLearnName("Swing"))), added.as(OnDeviceResultCallback.class));
        added.await("onSuccess");

        Activity scene = SmartScenesActivity2Test.manualScene(app, main, "Breeze");
        AppDriver.tap(scene.findViewById(R.id.aiv_add_action));
        Activity action = app.waitFor(ExecutionActionActivity2.class, 5000);
        SmartScenesActivity2Test.tapRow(app, action.getWindow().getDecorView(), "IR blaster");
        Activity list = app.waitFor(InfraredChildDeviceListActivity2.class, 5000);
        SmartScenesActivity2Test.tapRow(app, list.getWindow().getDecorView(), "Fan");
        Activity custom = app.waitFor(CustomStudyActivity2.class, 5000);
        AppDriver.tapMenu(custom, R.id.menu_1);
        // Confirming before any key is chosen must give this prompt toast and leave the screen
        // open.
        assertEquals("no key chosen yet", "请选择按键", ShadowToast.getTextOfLatestToast());
        GridView keys = custom.findViewById(R.id.gv_study_key);
        assertTrue(app.waitUntil(() -> AppDriver.shows(keys, "Swing"), 5000));
        // The key is found by its label and tapped at its grid position, as a finger does.
        SmartScenesActivity2Test.tapItem(keys, keys.getPositionForView(AppDriver.find(keys, "Swing")));
        AppDriver.tapMenu(custom, R.id.menu_1);
        assertTrue(app.waitUntil(custom::isFinishing, 5000));
        AppDriver.tapMenu(action, R.id.menu_1);
        assertTrue(app.waitUntil(action::isFinishing, 5000));
        SmartScenesActivity2Test.returnResult(scene, action);
        SmartScenesActivity2Test.save(app, scene);
        // The kept value pairs the learnt device type 5, shifted up 16 bits, with key 45: 0x050000
        // + 45 = 0x05002D; choosing Power would give 0x05002C.
        assertEquals(Integer.valueOf(0x050000 + 45), SmartScenesActivity2Test.kept().get(0).getTasks().get(0).getAction().getIrState());
    }

    /**
     * Fresh device entry from the SDK's list on each call; an unlisted uuid fails the test at
     * once.
     */
    private static DeviceBean2 device(String uuid) {
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance2().getDeviceList(r.as(OnDeviceListCallback2.class));
        for (DeviceBean2 d : r.<List<DeviceBean2>>success()) {
            if (uuid.equals(d.getDeviceUid())) return d;
        }
        throw new AssertionError("no device " + uuid);
    }
}
