/*
 * Drives the app through Robolectric against a session whose cloud and gateway are set up before
 * each test, with a room named Kitchen already added through the SDK. Each test launches the app,
 * opens a lamp from the home list and reaches its settings through the lamp screen's menu. It then
 * acts on the settings rows, the dialogs and the room pop-up by tapping views. Every change made
 * on screen is checked twice: by polling the SDK's device or group list until the gateway shows
 * it, and by polling the row's text on screen. The recursive view search at the end backs both the
 * dialog button taps and the lookup of the name field.
 */
package com.talvator.smart.view.activity.device;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvator.smart.AppDriver;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.R;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.callback.OnDeviceListCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnGroupCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.device.light.ColorTemperatureLampActivity;
import com.talvator.smart.widget.ItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device settings job from the home screen's device list: a lamp's settings rename it (an
 * empty name refused first), move it into a room and delete it; each change is at the gateway and
 * on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingActivityTest {

    /**
     * Gateway bind code shared by the session setup and every joinDevice call, so the devices join
     * the gateway linked under it.
     */
    private static final String BIND = "8842";
    private Session s;

    @Before
    public void start() {
        // A fresh Session per test; stop() in the teardown ends it.
        s = new Session();
        s.homeWithGateway("13800000092", BIND, "gw-pass");
        Recorder room = new Recorder();
        // The room is added through the SDK before any test launches the app; in the first test it
        // is the only room, which is why that test taps position 0 of the picker.
        TalvaTorSdk.getDeviceInstance().addGroups(new String[]{"Kitchen"}, room.as(OnDeviceResultCallback.class));
        // Reads the callback's success result; the room must exist before the app is launched.
        room.success();
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void lampIsRenamedMovedAndDeleted() {
        // A second lamp of the same kind sits in the home list beside the one under test.
        String desk = s.cloud.joinDevice(BIND, "Desk lamp", 0x0220, 2);
        s.cloud.joinDevice(BIND, "Hall lamp", 0x0220, 2);
        AppDriver app = AppDriver.launch();
        assertTrue(app.waitFor(MainActivity.class, 15000) instanceof MainActivity);
        // tapDevice finds the desk lamp in the home list by its id within 15 s; the lamp screen
        // opens, and its first menu item leads to the settings screen.
        assertTrue(app.tapDevice(desk, 15000));
        Activity lamp = app.waitFor(ColorTemperatureLampActivity.class, 5000);
        AppDriver.tapMenu(lamp, R.id.menu_1);
        Activity settings = app.waitFor(DeviceSettingActivity.class, 5000);
        assertTrue(settings instanceof DeviceSettingActivity);

        ItemView name = settings.findViewById(R.id.iv_device_name);
        AppDriver.tap(name);
        Dialog input = ShadowDialog.getLatestDialog();
        // With a null text, find returns the first EditText in the dialog's view tree, the name
        // field.
        EditText text = (EditText) find(input.getWindow().getDecorView(), null);
        // A name of one space must be refused: the confirm tap below shows the not-null hint as a
        // toast instead of renaming.
        text.setText(" ");
        click(input, settings.getString(R.string.confirm));
        assertEquals(settings.getString(R.string.hint_not_null), ShadowToast.getTextOfLatestToast());
        text.setText("Study lamp");
        click(input, settings.getString(R.string.confirm));
        // Checks the gateway first by polling the SDK's device list, then the row's right-hand
        // text on screen.
        assertTrue("renamed at the gateway", app.waitUntil(() -> "Study lamp".equals(device(desk).getName()), 10000));
        assertTrue(app.waitUntil(() -> "Study lamp".equals(name.getRightText()), 5000));

        ItemView room = settings.findViewById(R.id.iv_own_room);
        AppDriver.tap(room);
        // The room picker is a pop-up window; its RecyclerView is measured and laid out by hand at
        // 1080 by 1920 so its rows are created and can be tapped.
        RecyclerView rooms = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_content);
        rooms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rooms.layout(0, 0, 1080, 1920);
        // Position 0 is Kitchen, the only room added in the setup.
        AppDriver.tap(rooms.findViewHolderForAdapterPosition(0).itemView);
        // kitchenMembers returns the group's members as JSON text, so this is a substring check
        // for the lamp's id; while no Kitchen group is listed it gets an empty string and the
        // check is false.
        assertTrue("in the room at the gateway", app.waitUntil(() -> kitchenMembers().contains(desk), 10000));
        assertTrue(app.waitUntil(() -> "Kitchen".equals(room.getRightText()), 5000));

        AppDriver.tap(settings.findViewById(R.id.btn_delete));
        // Deleting asks for confirmation; the latest dialog is that prompt.
        click(ShadowDialog.getLatestDialog(), settings.getString(R.string.confirm));
        assertTrue("deleted at the gateway", app.waitUntil(() -> device(desk) == null, 10000));
        // After the delete the settings screen must finish, and the home fragment's device list
        // must drop the lamp by its uuid.
        assertTrue(app.waitUntil(settings::isFinishing, 5000));
        assertTrue("no longer on the home screen", app.waitUntil(() -> MyApplication.mHomeFragment.mDeviceBeanList.stream()
                .noneMatch(d -> desk.equals(d.getUuid())), 5000));
    }

    @Test
    public void lampMovedOnToASecondRoomLeavesTheFirst() {
        Recorder hall = new Recorder();
        // A second room, Hall, is added so the lamp can be moved from Kitchen on to Hall.
        TalvaTorSdk.getDeviceInstance().addGroups(new String[]{"Hall"}, hall.as(OnDeviceResultCallback.class));
        hall.success();
        String desk = s.cloud.joinDevice(BIND, "Desk lamp", 0x0220, 2);
        AppDriver app = AppDriver.launch();
        assertTrue(app.waitFor(MainActivity.class, 15000) instanceof MainActivity);
        assertTrue(app.tapDevice(desk, 15000));
        AppDriver.tapMenu(app.waitFor(ColorTemperatureLampActivity.class, 5000), R.id.menu_1);
        Activity settings = app.waitFor(DeviceSettingActivity.class, 5000);
        ItemView room = settings.findViewById(R.id.iv_own_room);

        // Moving twice tests the second move: the lamp must then be in Hall's members and no
        // longer in Kitchen's.
        moveTo(room, "Kitchen");
        assertTrue(app.waitUntil(() -> "Kitchen".equals(room.getRightText()), 10000));
        moveTo(room, "Hall");
        assertTrue("in the second room at the gateway", app.waitUntil(() -> members("Hall").contains(desk), 10000));
        assertTrue("no longer in the first", app.waitUntil(() -> !members("Kitchen").contains(desk), 10000));
    }

    /** Opens the room picker from the room row and taps the room with this name. */
    private static void moveTo(ItemView room, String name) {
        AppDriver.tap(room);
        RecyclerView rooms = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_content);
        rooms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rooms.layout(0, 0, 1080, 1920);
        // Rows are matched by the room's name among the laid-out children, so the lookup does not
        // depend on the order the rooms are listed in.
        View row = null;
        // The loop stops at the first child whose subtree holds a view with exactly this text.
        for (int i = 0; i < rooms.getChildCount() && row == null; i++) {
            row = find(rooms.getChildAt(i), name) != null ? rooms.getChildAt(i) : null;
        }
        AppDriver.tap(row);
    }

    /**
     * Looks up a group by name in the SDK's full group list and returns its members as JSON text,
     * or an empty string when no group has that name, so a contains check on it is then false.
     */
    private static String members(String room) {
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance().getAllGroups(r.as(OnGroupCallback.class));
        for (GroupBean g : r.<List<GroupBean>>success()) {
            if (room.equals(g.getGroupName())) return g.getGroupMembersJson();
        }
        return "";
    }

    /**
     * Returns the gateway's copy of the device with this uuid, or null once it is gone, which the
     * delete check waits for.
     */
    private static DeviceBean device(String uuid) {
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance().getDeviceList(r.as(OnDeviceListCallback.class));
        for (DeviceBean d : r.<List<DeviceBean>>success()) {
            if (uuid.equals(d.getUuid())) return d;
        }
        return null;
    }

    /**
     * The same lookup as members with the name fixed to Kitchen.
     */
    private static String kitchenMembers() {
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance().getAllGroups(r.as(OnGroupCallback.class));
        for (GroupBean g : r.<List<GroupBean>>success()) {
            if ("Kitchen".equals(g.getGroupName())) return g.getGroupMembersJson();
        }
        return "";
    }

    /** Taps the dialog's button with this text. */
    private static void click(Dialog dialog, String text) {
        // Matches a TextView whose text equals the label, which covers buttons since Button
        // extends TextView; a missing button fails the test naming the label.
        View button = find(dialog.getWindow().getDecorView(), text);
        assertTrue("no button " + text, button != null);
        AppDriver.tap(button);
    }

    /** The view showing this text, or with no text given the first EditText. */
    private static View find(View v, String text) {
        // With no text only an EditText matches; with text, a TextView matches when its whole text
        // equals it, contentEquals comparing the CharSequence content so styled text counts too.
        if (text == null ? v instanceof EditText : v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // Depth first: children are searched in order and the first match in any subtree wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // No match anywhere in this subtree.
        return null;
    }
}
