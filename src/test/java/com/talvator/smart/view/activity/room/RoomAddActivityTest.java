/*
 * Sets up an account whose home is linked to a gateway, then drives the launched app to add a room
 * and to rename one. Results are checked both on screen and through the device SDK. The SDK is
 * switched to test mode in start, and the tests also talk to the gateway through it directly: to
 * seed rooms before launch and to poll the rooms it holds. Waits are polls with time limits,
 * because room changes reach the gateway and the home screen asynchronously.
 */
package com.talvator.smart.view.activity.room;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnGroupCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The add-room job from the launcher: the home screen's add-room button opens the room types,
 * picking one opens RoomAddActivity with its name, and saving makes it a room (group) at the
 * gateway that the home screen lists as a tab.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomAddActivityTest {

    /**
     * Gateway bind code used both to link the home and to connect the SDK; its password must match
     * "gw-pass" in both places.
     */
    private static final String BIND = "8823";
    private Session s;

    @Before
    public void start() {
        s = new Session();
        s.register("13800000083");
        s.linkGateway(s.createHome("Flat"), BIND, "gw-pass");
        TalvaTorSdk.getDeviceInstance().openTestMode();
        s.cloud.pointApp();
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void roomAddedFromItsScreenIsListed() {
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        assertTrue(main instanceof MainActivity);
        View roomAdd = main.findViewById(R.id.tv_home_room_add);
        // The add-room button is polled for visibility, so the tap waits until the home screen has
        // shown it.
        assertTrue(app.waitUntil(() -> roomAdd.getVisibility() == View.VISIBLE, 15000));
        AppDriver.tap(roomAdd);

        Activity choice = app.waitFor(RoomChoiceActivity.class, 5000);
        assertTrue(choice instanceof RoomChoiceActivity);
        // The first room type's name is the expected room name, since the add screen is saved
        // without typing one.
        String name = choice.getResources().getStringArray(R.array.room_type)[0];
        AdapterView<?> rooms = choice.findViewById(R.id.gv_rooms);
        AppDriver.touch((AbsListView) rooms, 0);

        Activity add = app.waitFor(RoomAddActivity.class, 5000);
        assertTrue(add instanceof RoomAddActivity);
        AppDriver.tapMenu(add, R.id.menu_1);
        // hasRoom asks the SDK afresh on every poll, so a room stored late is still seen.
        assertTrue("the room is at the gateway", app.waitUntil(() -> hasRoom(name), 10000));

        TabLayout tabs = main.findViewById(R.id.tab_rooms);
        assertTrue("the home screen lists the room", app.waitUntil(() -> {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // Tab text is a CharSequence, so it is turned into a String before comparing.
                if (name.equals(String.valueOf(tabs.getTabAt(i).getText()))) return true;
            }
            return false;
        }, 10000));
    }

    @Test
    public void aRoomsUnchangedNameClosesTheDialog() {
        // The test connects to the gateway itself so it can add two rooms through the SDK before
        // the app starts.
        s.connect(BIND, "gw-pass");
        Recorder added = new Recorder();
        TalvaTorSdk.getDeviceInstance().addGroups(new String[]{"Study", "Kitchen"}, added.as(OnDeviceResultCallback.class));
        added.success();
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        // The wait is for three tabs, one more than the two rooms added, which shows the home
        // screen has loaded them.
        assertTrue(app.waitUntil(() -> ((TabLayout) main.findViewById(R.id.tab_rooms)).getTabCount() == 3, 15000));
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        AppDriver.tap(main.findViewById(R.id.miv_room_management));
        AdapterView<?> grid = app.waitFor(RoomManagementActivity.class, 5000).findViewById(R.id.dgv_room_list);
        // The management grid must show both rooms before one is opened.
        assertTrue(app.waitUntil(() -> grid.getCount() == 2, 5000));
        AppDriver.touch((AbsListView) grid, 0);
        RoomAddActivity edit = (RoomAddActivity) app.waitFor(RoomAddActivity.class, 5000);
        // Which room sits at position 0 isn't assumed; its current name is read from the screen.
        String own = edit.ivRoomName.getRightText();

        AppDriver.tap(edit.ivRoomName);
        // For Study it types Kitchen, and for Kitchen it types Study, so the new name always
        // clashes with the other existing room.
        edit.mInputDialog.getEditText().setText(own.equals("Study") ? "Kitchen" : "Study");
        AppDriver.tapText(edit.mInputDialog.getWindow().getDecorView(), edit.getString(R.string.confirm));
        // Read once right after the tap, without polling, so the refusal toast must already be the
        // latest one.
        assertEquals("another room's name is refused", edit.getString(R.string.room_name_same), ShadowToast.getTextOfLatestToast());
        edit.mInputDialog.getEditText().setText(own);
        AppDriver.tapText(edit.mInputDialog.getWindow().getDecorView(), edit.getString(R.string.confirm));
        // Typing the room's own name back is not a clash, so confirming must close the dialog.
        assertFalse("its own name closes the dialog", edit.mInputDialog.isShowing());
    }

    /** Whether the room list the SDK returns holds a room of this name. */
    private static boolean hasRoom(String name) {
        // The recorder's success value is read as the group list; a missing name gives false,
        // which keeps the caller polling.
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance().getAllGroups(r.as(OnGroupCallback.class));
        for (GroupBean g : r.<List<GroupBean>>success()) {
            if (name.equals(g.getGroupName())) return true;
        }
        return false;
    }
}
