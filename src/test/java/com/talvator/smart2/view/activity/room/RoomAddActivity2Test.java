/*
 * Launches the app against a bound second-model gateway holding two joined devices. One test walks
 * the add-room path from the home screen. It saves first with an empty name, then with a name and
 * the first device row, and checks the group stored at the gateway and the new tab. The other test
 * adds two groups through the SDK, opens one from room management, and tries the other room's name
 * and then its own in the name dialog. The static listed helper searches the home screen's device
 * pages for a uid.
 */
package com.talvator.smart2.view.activity.room;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.kdlc.lczx.R;
import com.talvator.smart.AppDriver;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.activity.room.RoomChoiceActivity;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.GroupBean2;
import com.talvator.smart2.device.callback.OnGroupCallback2;
import com.talvator.smart2.view.activity.MainActivity2;
import com.talvator.smart2.view.activity.smart.SmartScenesActivity2Test;
import com.talvator.smart2.view.fragment.HomeFragment2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rooms job of the second gateway model from the launcher: on MainActivity2 the user adds a room
 * (RoomChoiceActivity, RoomAddActivity2) holding one of the home's two devices; an empty name gets the
 * app's message, a named room is kept at the gateway and shown as a tab of the home screen. Editing a
 * room, its unchanged name closes the name dialog while another room's name is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomAddActivity2Test {

    static final String BIND = "8862";
    private Session s;
    private String socket;
    private String lamp;

    @Before
    public void start() {
        s = new Session();
        s.register("13800000092");
        String homeId = s.createHome("Flat");
        Session.ok(c -> s.user.bindGatewayLink(BIND, "gw-pass", homeId, "FGC80MT", c));
        TalvaTorSdk.getDeviceInstance().openTestMode();
        s.cloud.pointApp();
        // Joined in setup so both tests start with exactly two devices, which the add screen's
        // device list is expected to show.
        socket = s.cloud.joinDevice(BIND, "Socket", 0x0009, 0, "0x00090001");
        lamp = s.cloud.joinDevice(BIND, "Lamp", 0x0100, 1, "0x01000001");
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void roomWithADeviceIsAddedFromTheHomeScreen() {
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity2.class, 20000);
        assertTrue(main instanceof MainActivity2);
        // Waiting until both devices are listed ensures the home screen has its device data before
        // room adding starts.
        assertTrue("both devices listed", app.waitUntil(() -> listed(main, socket) && listed(main, lamp), 15000));

        AppDriver.tap(main.findViewById(R.id.tv_home_room_add));
        GridView rooms = app.waitFor(RoomChoiceActivity.class, 5000).findViewById(R.id.gv_rooms);
        // Touching the first entry of the room choice grid is what leads on to RoomAddActivity2.
        AppDriver.touch(rooms, 0);
        Activity add = app.waitFor(RoomAddActivity2.class, 5000);
        assertTrue(add instanceof RoomAddActivity2);

        ItemView name = add.findViewById(R.id.iv_room_name);
        // Cleared so the first save hits the empty-name rule. The expected toast is the room-name
        // label followed directly by the not-null hint.
        name.setRightText("");
        AppDriver.tapMenu(add, R.id.menu_1);
        String empty = add.getString(R.string.room_name) + add.getString(R.string.hint_not_null);
        assertEquals(empty, ShadowToast.getTextOfLatestToast());

        name.setRightText("Study");
        RecyclerView devices = add.findViewById(R.id.rv_device);
        // Two rows, one for each joined device. Only the first row is tapped, so the saved group
        // should have one member.
        assertTrue(app.waitUntil(() -> devices.getChildCount() == 2, 5000));
        AppDriver.tap(devices.getChildAt(0));
        AppDriver.tapMenu(add, R.id.menu_1);
        String saved = add.getString(R.string.save_succeed);
        assertTrue("saved", app.waitUntil(() -> saved.equals(ShadowToast.getTextOfLatestToast()), 10000));

        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance2().getAllGroups(r.as(OnGroupCallback2.class));
        List<GroupBean2> groups = r.success();
        // Exactly one group named Study with one member shows that only the tapped device was
        // saved and no other group was made.
        assertEquals(1, groups.size());
        assertEquals("Study", groups.get(0).getName());
        assertEquals(1, groups.get(0).getMembers().size());
        TabLayout tabs = main.findViewById(R.id.tab_rooms);
        assertTrue("the room is a tab", app.waitUntil(() -> {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // The null check comes first because a tab's text may be null.
                if (tabs.getTabAt(i).getText() != null && "Study".contentEquals(tabs.getTabAt(i).getText())) return true;
            }
            return false;
        }, 10000));
    }

    /** Editing a room on the My tab's room management: another room's name is refused, its own name closes the dialog. */
    @Test
    public void aRoomsUnchangedNameClosesTheDialog() {
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity2.class, 20000);
        assertTrue(app.waitUntil(() -> listed(main, socket), 15000));
        Recorder added = new Recorder();
        // Two groups are added straight at the gateway. The wait below expects three tabs: these
        // two rooms plus one further tab the home screen shows.
        TalvaTorSdk.getDeviceInstance2().addOrUpdateGroups(Arrays.asList(new GroupBean2().setName("Study").setImgOrder(0),
                new GroupBean2().setName("Kitchen").setImgOrder(1)), added.as(OnDeviceResultCallback.class));
        added.success();
        assertTrue(app.waitUntil(() -> ((TabLayout) main.findViewById(R.id.tab_rooms)).getTabCount() == 3, 15000));
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        AppDriver.tap(main.findViewById(R.id.miv_room_management));
        AdapterView<?> grid = app.waitFor(RoomManagementActivity2.class, 5000).findViewById(R.id.dgv_room_list);
        // Two entries, one for each group added above.
        assertTrue(app.waitUntil(() -> grid.getCount() == 2, 5000));
        SmartScenesActivity2Test.tapItem(grid, 0);
        RoomAddActivity2 edit = (RoomAddActivity2) app.waitFor(RoomAddActivity2.class, 5000);
        ItemView name = (ItemView) edit.findViewById(R.id.iv_room_name);
        // The grid's order is not assumed. The name read here decides which other name is tried,
        // e.g. own "Study" leads to trying "Kitchen".
        String own = name.getRightText();

        AppDriver.tap(name);
        edit.mInputDialog.getEditText().setText(own.equals("Study") ? "Kitchen" : "Study");
        AppDriver.tapText(edit.mInputDialog.getWindow().getDecorView(), edit.getString(R.string.confirm));
        assertEquals("another room's name is refused", edit.getString(R.string.room_name_same), ShadowToast.getTextOfLatestToast());
        // Reset so that the null check below proves the second confirm showed no toast at all.
        ShadowToast.reset();
        edit.mInputDialog.getEditText().setText(own);
        AppDriver.tapText(edit.mInputDialog.getWindow().getDecorView(), edit.getString(R.string.confirm));
        assertFalse("its own name closes the dialog", edit.mInputDialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The field still shows the original name, so confirming an unchanged name keeps it as it
        // was.
        assertEquals(own, name.getRightText());
    }

    /** Whether the device is on a page of MainActivity2's home screen. */
    public static boolean listed(Activity a, String uuid) {
        // Skips fragments other than HomeFragment2, and pages with no view or no adapter-view
        // grid. It reads adapter items rather than child views, so a device counts as listed even
        // when its row is scrolled out of sight.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (!(f instanceof HomeFragment2)) continue;
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                View v = page.getView() == null ? null : page.getView().findViewById(R.id.dgv_device_list);
                if (!(v instanceof AdapterView)) continue;
                AdapterView<?> list = (AdapterView<?>) v;
                for (int i = 0; i < list.getCount(); i++) {
                    Object item = list.getItemAtPosition(i);
                    if (item instanceof DeviceBean2 && uuid.equals(((DeviceBean2) item).getDeviceUid())) return true;
                }
            }
        }
        return false;
    }
}
