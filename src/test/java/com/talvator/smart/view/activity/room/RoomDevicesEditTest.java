/*
 * Sets up a home with a gateway and joins three devices through the cloud. Before the app starts,
 * it makes a Kitchen room holding two of them through the SDK. The test then opens Kitchen from
 * the room management screen, toggles two device rows and saves. It checks the membership twice:
 * in the JSON the gateway returns for Kitchen, and in the group list held by the static home
 * fragment. Rows on the edit screen are located by their position in the home fragment's device
 * list, so the test relies on the two lists sharing one order.
 */
package com.talvator.smart.view.activity.room;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.application.MyApplication;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing an existing room's devices on RoomManagementActivity: one device leaves the room and
 * another joins it; the gateway holds the new membership and the home screen's room follows it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomDevicesEditTest {

    private static final String BIND = "8844";
    private Session s;

    @Before
    public void start() {
        s = new Session();
        s.homeWithGateway("13800000094", BIND, "gw-pass");
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void roomDevicesChangedOnItsScreenAreFollowedByTheHomeScreen() {
        // Each joinDevice call gives the uuid later matched against group members and list rows.
        String lamp = s.cloud.joinDevice(BIND, "Desk lamp", 0x0220, 2);
        String light = s.cloud.joinDevice(BIND, "Ceiling light", 0x0220, 2);
        String socket = s.cloud.joinDevice(BIND, "Kettle socket", 0x0009, 1);
        Recorder room = new Recorder();
        TalvaTorSdk.getDeviceInstance().addGroups(new String[]{"Kitchen"}, room.as(OnDeviceResultCallback.class));
        room.success();
        Recorder member = new Recorder();
        // Kitchen starts with the ceiling light and the desk lamp, while the socket is outside it.
        TalvaTorSdk.getDeviceInstance().addGroupMember(Collections.singletonList(new GroupBean().setGroupName("Kitchen")
                .setGroupMembers(Arrays.asList(new GroupBean.GroupMember().setUuid(light), new GroupBean.GroupMember().setUuid(lamp)))),
                member.as(OnDeviceResultCallback.class));
        member.success();

        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        // Waiting until the lamp shows in Kitchen on the home screen makes sure the seeded room
        // has loaded before the management screen opens.
        assertTrue(app.waitUntil(() -> kitchenOnScreen(lamp), 15000));
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        AppDriver.tap(main.findViewById(R.id.miv_room_management));
        Activity rooms = app.waitFor(RoomManagementActivity.class, 5000);
        AdapterView<?> grid = rooms.findViewById(R.id.dgv_room_list);
        // Position 0 is opened, Kitchen being the only room this test adds.
        AppDriver.touch((AbsListView) grid, 0);
        Activity edit = app.waitFor(RoomAddActivity.class, 5000);
        assertTrue(edit instanceof RoomAddActivity);

        RecyclerView devices = edit.findViewById(R.id.rv_device);
        for (String uuid : new String[]{lamp, socket}) { // the lamp leaves, the socket joins, the light stays
            int row = 0;
            while (!uuid.equals(MyApplication.mHomeFragment.mDeviceBeanList.get(row).getUuid())) row++;
            devices.scrollToPosition(row);   // as a finger scrolls the list to the device
            // Running the main looper lets the RecyclerView lay out after the scroll; before that,
            // findViewHolderForAdapterPosition can return null for the row.
            ShadowLooper.idleMainLooper();
            // A tap toggles the row: the lamp, already a member, leaves, and the socket joins.
            AppDriver.tap(devices.findViewHolderForAdapterPosition(row).itemView);
        }
        AppDriver.tapMenu(edit, R.id.menu_1);

        assertTrue("the gateway holds the new membership", app.waitUntil(() -> {
            String members = kitchenAtGateway();
            // Membership is checked as substrings of the members JSON; an empty string from a
            // missing Kitchen keeps the wait going.
            return members.contains(socket) && members.contains(light) && !members.contains(lamp);
        }, 10000));
        assertTrue("the home screen's room follows", app.waitUntil(() -> kitchenOnScreen(socket) && kitchenOnScreen(light) && !kitchenOnScreen(lamp), 10000));
    }

    /**
     * Returns the Kitchen group's members as JSON from the SDK's group list, or an empty string
     * when no group is named Kitchen.
     */
    private static String kitchenAtGateway() {
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance().getAllGroups(r.as(OnGroupCallback.class));
        for (GroupBean g : r.<List<GroupBean>>success()) {
            if ("Kitchen".equals(g.getGroupName())) return g.getGroupMembersJson();
        }
        return "";
    }

    /** Whether the home screen's Kitchen page lists the device. */
    private static boolean kitchenOnScreen(String uuid) {
        // Reads the static home fragment's group list directly, so it sees what the home screen
        // holds without looking at views.
        for (GroupBean g : MyApplication.mHomeFragment.mGroupBeanList) {
            if (!"Kitchen".equals(g.getGroupName())) continue;
            for (GroupBean.GroupMember m : g.getGroupMembers()) {
                if (uuid.equals(m.getUuid())) return true;
            }
        }
        return false;
    }
}
