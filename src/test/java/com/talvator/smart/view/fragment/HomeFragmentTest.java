/*
 * Launches the app through Robolectric against a Session holding a registered user, then drives
 * the home screen. start opens the SDK's test mode and calls s.cloud.pointApp before each test;
 * stop ends the Session. The tests cover the device grid and its layout, the room tabs after a
 * room is deleted, the fragments kept after the main screen is recreated, and the scene slots with
 * their drag-and-drop grid. Views and SDK state are compared by polling with waitUntil, because
 * the screen fills in after launch.
 */
package com.talvator.smart.view.fragment;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.TextView;
import android.support.design.widget.TabLayout;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.callback.OnDeviceListCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.device.light.ColorTemperatureLampActivity;
import com.talvator.smart.view.fragment.monitor_security.AlarmRecordFragment;

import org.askerov.dynamicgrid.DynamicGridView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen job from the launcher: a logged-in user with a gateway linked to the home and a
 * device joined at it sees the home's name and the device on HomeFragment; tapping the device opens
 * its lamp screen, and the switch there turns the device on at the gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static final String BIND = "8821";
    private Session s;

    @Before
    public void start() {
        s = new Session();
        s.register("13800000081");
        TalvaTorSdk.getDeviceInstance().openTestMode();
        s.cloud.pointApp();
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void joinedDeviceIsListedAndSwitchedFromItsScreen() {
        String homeName = "Flat";
        String homeId = s.createHome(homeName);
        s.linkGateway(homeId, BIND, "gw-pass");
        // The three lamps joined next bring the total to four devices. That is the count the grid
        // must reach before it is searched, and the count the layout checks expect.
        String uuid = s.cloud.joinDevice(BIND, "Hall light", 0x0220, 2);
        for (String name : new String[]{"Desk lamp", "Porch lamp", "Bed lamp"}) {
            s.cloud.joinDevice(BIND, name, 0x0100, 1);
        }

        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        assertTrue(main instanceof MainActivity);
        TextView family = main.findViewById(R.id.tv_home_family);
        assertTrue(app.waitUntil(() -> homeName.equals(family.getText().toString()), 10000));

        // One-element arrays carry the found grid and position out of the lambda.
        AdapterView<?>[] grid = new AdapterView<?>[1];
        int[] at = {-1};
        assertTrue("the device is listed online", app.waitUntil(() -> {
            // Every room page inside HomeFragment is searched. Only a grid that is shown and holds
            // at least four items counts, so a hidden page or one still filling is passed over
            // until the online Hall light turns up.
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (!(f instanceof HomeFragment)) continue;
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    View v = page.getView() == null ? null : page.getView().findViewById(R.id.dgv_device_list);
                    if (!(v instanceof AdapterView) || !v.isShown() || ((AdapterView<?>) v).getCount() < 4) continue;
                    AdapterView<?> list = (AdapterView<?>) v;
                    for (int i = 0; i < list.getCount(); i++) {
                        Object item = list.getItemAtPosition(i);
                        if (item instanceof DeviceBean && uuid.equals(((DeviceBean) item).getUuid()) && ((DeviceBean) item).getOnline() == 1) {
                            grid[0] = list;
                            at[0] = i;
                            return true;
                        }
                    }
                }
            }
            return false;
        }, 15000));
        assertEquals("Hall light", ((DeviceBean) grid[0].getItemAtPosition(at[0])).getName());
        // Idling the main looper lets pending layout passes finish before any positions are read.
        ShadowLooper.idleMainLooper();
        // The four tabs' bar stands at the screen's bottom edge; the home's name near the top, above it.
        View bar = main.findViewById(R.id.bottom_navigation_bar);
        int screenBottom = main.getWindow().getDecorView().getHeight();
        assertTrue("the tabs show", bar.isShown() && bar.getHeight() > 0);
        // onScreen gives window coordinates, so the bar's top plus its height must equal the decor
        // view's height.
        assertEquals("the tabs are at the bottom", screenBottom, onScreen(bar)[1] + bar.getHeight());
        // The name's bottom must lie above both the bar's top and a quarter of the window height.
        // With a 1600-pixel window, for example, it must end above 400.
        assertTrue("the home's name is near the top", family.isShown() && onScreen(family)[1] + family.getHeight() < Math.min(onScreen(bar)[1], screenBottom / 4));
        // The four devices stand in two columns below the one row of scene slots, all on the screen unscrolled.
        View sceneRow = main.findViewById(R.id.include_home_scene);
        int gridBottom = onScreen(grid[0])[1] + grid[0].getHeight();
        assertTrue("the grid ends above the tabs", gridBottom <= onScreen(bar)[1]);
        assertEquals("not scrolled", 0, grid[0].getFirstVisiblePosition());
        Set<Integer> lefts = new HashSet<>();
        for (int i = 0; i < grid[0].getChildCount(); i++) {   // the rows laid out on the screen
            int[] xy = onScreen(grid[0].getChildAt(i));
            lefts.add(xy[0]);
            assertTrue("device " + i + " is below the scene row", xy[1] >= onScreen(sceneRow)[1] + sceneRow.getHeight());
            // Child i sits in row i / 2. For children 0 to 3 the expected tops are therefore the
            // grid's top twice, then one child height lower twice. Together with exactly two
            // distinct lefts, this gives two columns and two rows.
            assertEquals("two to a row", onScreen(grid[0])[1] + (i / 2) * grid[0].getChildAt(0).getHeight(), xy[1]);
        }
        assertEquals("two columns", 2, lefts.size());
        View last = grid[0].getChildAt(3);
        assertTrue("all four show", grid[0].getChildCount() == 4 && last.isShown() && onScreen(last)[1] + last.getHeight() <= gridBottom);

        // Tapped on the grid that shows then: a refresh may rebuild the room pages after the checks above.
        assertTrue(app.tapDevice(main, uuid, true, 10000));
        Activity control = app.waitFor(ColorTemperatureLampActivity.class, 5000);
        assertTrue(control instanceof ColorTemperatureLampActivity);
        AppDriver.tap(control.findViewById(R.id.ib_switch));
        // The lamp screen's switch must turn the device on at the gateway, polled through onoff
        // for up to 10 s.
        assertTrue("the device is on", app.waitUntil(() -> onoff(uuid) == 1, 10000));
    }

    @Test
    public void aDeletedRoomsPageGivesWayToTheNextRoom() {
        s.linkGateway(s.createHome("Flat"), BIND, "gw-pass");
        s.connect(BIND, "gw-pass");
        Recorder added = new Recorder();
        // Three rooms are added through the SDK before launch. The tab bar is then expected to
        // hold four tabs, one more than the number of rooms.
        TalvaTorSdk.getDeviceInstance().addGroups(new String[]{"Study", "Kitchen", "Hall"}, added.as(OnDeviceResultCallback.class));
        added.success();
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        TabLayout tabs = main.findViewById(R.id.tab_rooms);
        assertTrue(app.waitUntil(() -> tabs.getTabCount() == 4, 15000));
        // The user is on the room that goes. The pages may be rebuilt once more as the home's data come in, which
        // goes back to the first page: the user then taps the room again.
        assertTrue(app.waitUntil(() -> {
            // Tab 1 is reselected on every poll, which undoes a rebuild that returns to the first
            // page. The wait ends once the Study and Kitchen pages are both visible.
            if (tabs.getSelectedTabPosition() != 1) {
                tabs.getTabAt(1).select();
            }
            return shown(main, "Study") && shown(main, "Kitchen");
        }, 10000));

        Recorder deleted = new Recorder();
        // Study is deleted through the SDK, not through the screen. The tab count must drop to 3,
        // and Kitchen's page must be shown in its place.
        TalvaTorSdk.getDeviceInstance().deleteGroup(new ArrayList<>(Collections.singletonList("Study")), deleted.as(OnDeviceResultCallback.class));
        deleted.success();
        assertTrue(app.waitUntil(() -> tabs.getTabCount() == 3, 10000));
        assertTrue("the next room's page takes the deleted room's place", app.waitUntil(() -> shown(main, "Kitchen"), 10000));
        assertFalse("the deleted room's page is gone", shown(main, "Study"));
    }

    @Test
    public void aRecreatedMainScreenHoldsEachTabAndSecurityPageOnce() {
        s.createHome("Flat");
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        ShadowLooper.idleMainLooper();
        main.recreate();   // as on a rotation: the manifest handles no configuration change itself
        // The recreate makes a new activity instance, so the test waits until app.current() is no
        // longer the old one and reads fragments from the new one.
        assertTrue(app.waitUntil(() -> app.current() != main, 10000));
        ShadowLooper.idleMainLooper();
        FragmentManager tabs = ((FragmentActivity) app.current()).getSupportFragmentManager();
        // Exactly four fragments in fragment_content means the tab fragments restored by the
        // recreate were not added a second time beside new ones.
        assertEquals("each tab once", 4, in(tabs, R.id.fragment_content).size());
        for (Fragment f : in(tabs, R.id.fragment_content)) {
            if (f instanceof SecurityAndMonitorFragment) {
                // SecurityAndMonitorFragment's child manager uses the same container id, while
                // AlarmRecordFragment's child manager holds its two lists in fl_record.
                assertEquals("monitor, security and alarm records once", 3, in(f.getChildFragmentManager(), R.id.fragment_content).size());
                for (Fragment page : in(f.getChildFragmentManager(), R.id.fragment_content)) {
                    if (page instanceof AlarmRecordFragment) {
                        assertEquals("the two record lists once", 2, in(page.getChildFragmentManager(), R.id.fl_record).size());
                    }
                }
            }
        }
        app.current().finish();   // the screen made by the recreate ends with the test, as no later run sees it
        AppDriver.destroyClosed();
    }

    /** The fragments the manager holds in this container. */
    private static List<Fragment> in(FragmentManager fm, int container) {
        // Fragments are matched by getId, which is the container they were added to. Null entries
        // in the manager's list are skipped.
        List<Fragment> in = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f != null && f.getId() == container) in.add(f);
        }
        return in;
    }

    /** Whether the home screen shows a page of the room with this name. */
    private static boolean shown(Activity main, String room) {
        // A page counts only if it is a DeviceListFragment whose group name matches and whose
        // isVisible is true.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (!(f instanceof HomeFragment)) continue;
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof DeviceListFragment && ((DeviceListFragment) page).groupBean != null
                        && room.equals(((DeviceListFragment) page).groupBean.getGroupName()) && page.isVisible()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aSceneTappedAfterADragRunsTheTilesScene() {
        s.linkGateway(s.createHome("Flat"), BIND, "gw-pass");
        s.connect(BIND, "gw-pass");
        String[] lamps = {s.cloud.joinDevice(BIND, "Lamp A", 0x0100, 1), s.cloud.joinDevice(BIND, "Lamp B", 0x0100, 1)};
        for (int i = 0; i < 4; i++) {   // four scenes, so the home tab's last slot opens them all; neighbours switch different lamps
            // Each scene name is the lamp's uuid, a space and the index. The lamps alternate:
            // scenes 0 and 2 switch the first lamp, and scenes 1 and 3 switch the second.
            SceneBean scene = new SceneBean().setSceneName(lamps[i % 2] + " " + i).setSceneMembers(Collections.singletonList(
                    new SceneBean.SceneMember().setUuid(lamps[i % 2]).setDeviceuid(lamps[i % 2]).setDeviceid(0x0100).setZonetype(1).setStatus(1)));
            Recorder r = new Recorder();
            TalvaTorSdk.getDeviceInstance().createOrUpdateScene(2, scene, r.as(OnDeviceResultCallback.class));
            r.success();
        }
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        View more = main.findViewById(R.id.ll_home_scene_4);
        TextView firstSlot = main.findViewById(R.id.ll_home_scene_1).findViewById(R.id.tv_right);
        // The first slot must show a scene of the second lamp. Its text starting with that uuid is
        // taken as a sign that the scenes have reached the home tab.
        assertTrue("the scenes are on the home tab", app.waitUntil(() -> firstSlot.getText().toString().startsWith(lamps[1]), 15000));
        int[] slot1 = onScreen(main.findViewById(R.id.ll_home_scene_1));
        for (int slot : new int[]{R.id.ll_home_scene_2, R.id.ll_home_scene_3, R.id.ll_home_scene_4}) {
            View v = main.findViewById(slot);
            // Slots 2 to 4, More included, must share slot 1's top and lie to its right.
            assertTrue("the scene slots and More stand in one row", v.isShown() && onScreen(v)[1] == slot1[1] && onScreen(v)[0] > slot1[0]);
        }
        AppDriver.tap(more);
        // Tapping More opens a popup window. The grid is taken from the latest popup that
        // Robolectric's application shadow recorded.
        DynamicGridView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dynamic_grid);
        assertTrue(app.waitUntil(() -> grid.getChildCount() == 4, 5000));
        String second = ((TextView) grid.getChildAt(1).findViewById(R.id.tv_right)).getText().toString();

        // A long press picks the first tile up; it is dragged onto the second and dropped there.
        View from = grid.getChildAt(0), to = grid.getChildAt(1);
        // All three events share one down time, so they form a single gesture.
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from.getX() + 5, from.getY() + 5, 0));
        // Idling for the tap timeout plus the long-press timeout plus 100 ms lets the long press
        // fire before the move. The tile is then picked up rather than the grid scrolled.
        ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, to.getX() + 5, to.getY() + 5, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to.getX() + 5, to.getY() + 5, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);   // the next frame draws the new order
        assertEquals("the second scene moved first", second, ((TextView) grid.getChildAt(0).findViewById(R.id.tv_right)).getText().toString());

        assertTrue(grid.getChildAt(0).isShown() && grid.getChildAt(0).getWidth() > 0);
        AppDriver.touch(grid, 0);
        // The first space-separated token of the tile's text is the uuid of the lamp that its
        // scene switches.
        String lamp = second.split(" ")[0];
        assertTrue("the tile's scene ran", app.waitUntil(() -> onoff(lamp) == 1, 10000));
        // The other lamp must read 0. A -1, meaning the lamp is missing from the device list,
        // fails this check as well.
        assertEquals("the other scene did not", 0, onoff(lamp.equals(lamps[0]) ? lamps[1] : lamps[0]));
    }

    /** Where v is on the screen: its left and top. */
    private static int[] onScreen(View v) {
        int[] xy = new int[2];
        // getLocationInWindow gives coordinates within the window, which the layout checks compare
        // with the decor view's height.
        v.getLocationInWindow(xy);
        return xy;
    }

    /** The device's on/off state in the list the SDK returns. */
    static int onoff(String uuid) {
        // Each call fetches the device list from the SDK again. It returns -1 when no device has
        // this uuid, so a missing device matches neither 1 nor 0.
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance().getDeviceList(r.as(OnDeviceListCallback.class));
        for (DeviceBean d : r.<java.util.List<DeviceBean>>success()) {
            if (uuid.equals(d.getUuid())) {
                return d.getOnoff();
            }
        }
        return -1;
    }
}
