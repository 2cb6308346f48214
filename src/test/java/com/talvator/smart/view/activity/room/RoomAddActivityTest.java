package com.talvator.smart.view.activity.room;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;

import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.callback.OnGroupCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The add-room job from the launcher: the home screen's add-room button opens the room types,
 * picking one opens RoomAddActivity with its name, and saving makes it a room (group) at the
 * gateway that the home screen lists as a tab.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomAddActivityTest {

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
        assertTrue(app.waitUntil(() -> roomAdd.getVisibility() == View.VISIBLE, 15000));
        roomAdd.performClick();

        Activity choice = app.waitFor(RoomChoiceActivity.class, 5000);
        assertTrue(choice instanceof RoomChoiceActivity);
        String name = choice.getResources().getStringArray(R.array.room_type)[0];
        AdapterView<?> rooms = choice.findViewById(R.id.gv_rooms);
        rooms.performItemClick(null, 0, rooms.getItemIdAtPosition(0));

        Activity add = app.waitFor(RoomAddActivity.class, 5000);
        assertTrue(add instanceof RoomAddActivity);
        assertTrue(shadowOf(add).clickMenuItem(R.id.menu_1));
        assertTrue("the room is at the gateway", app.waitUntil(() -> hasRoom(name), 10000));

        TabLayout tabs = main.findViewById(R.id.tab_rooms);
        assertTrue("the home screen lists the room", app.waitUntil(() -> {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (name.equals(String.valueOf(tabs.getTabAt(i).getText()))) return true;
            }
            return false;
        }, 10000));
    }

    /** Whether the room list the SDK returns holds a room of this name. */
    private static boolean hasRoom(String name) {
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance().getAllGroups(r.as(OnGroupCallback.class));
        for (GroupBean g : r.<List<GroupBean>>success()) {
            if (name.equals(g.getGroupName())) return true;
        }
        return false;
    }
}
