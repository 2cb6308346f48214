package com.talvator.smart.view.activity.device;

import android.app.Activity;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.TextView;

import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Session;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.device.control_device.DoorLockDeviceActivity;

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
 * The door lock from the home screen's device list: its battery shows; once woken at its keypad it opens
 * with a user's password typed on the screen's keypad (a short password is refused by the screen, a
 * wrong one by the lock), and the gateway keeps the unlock in the lock's records.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorLockTest {

    private static final String BIND = "8852";
    private Session s;

    @Before
    public void start() {
        s = new Session();
        s.register("13800000092");
        TalvaTorSdk.getDeviceInstance().openTestMode();
        s.cloud.pointApp();
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void lockOpensWithItsUsersPassword() {
        s.linkGateway(s.createHome("Home"), BIND, "gw-pass");
        String lock = s.cloud.joinDevice(BIND, "Front lock", 0x000A, 0);
        s.cloud.report(BIND, lock, 0x0001, 0x21, "b4");
        // User 3 sets the PIN 246810 at the lock's keypad.
        s.cloud.report(BIND, lock, 0x0101, 0xF0F6, "0300" + "246810");

        AppDriver app = AppDriver.launch();
        SensorTest.tap(app, app.waitFor(MainActivity.class, 15000), lock, true);
        Activity screen = app.waitFor(DoorLockDeviceActivity.class, 5000);
        TextView battery = screen.findViewById(R.id.tv_electricity);
        assertTrue("battery as reported", app.waitUntil(() -> "90%".equals(battery.getText().toString()), 10000));

        String unlocked = screen.getString(R.string.toast_Unlock_request_successfully);
        assertEquals("a wrong password", screen.getString(R.string.toast_Unlocking_failed), unlock(app, screen, lock, "135791"));
        assertEquals(unlocked, unlock(app, screen, lock, "246810"));

        List<DeviceHistoryResponse.HistoryRecord> opened = SensorTest.history(lock, 8);
        assertEquals(2, opened.size());
        assertEquals("unlocked", 2.0, opened.get(0).getValue(), 0);
        assertEquals("3", opened.get(0).getUserID());
        assertEquals("refused", 3.0, opened.get(1).getValue(), 0);
    }

    /** Wakes the lock, types the password on the screen's keypad and confirms; returns the toast that follows. */
    private String unlock(AppDriver app, Activity screen, String lock, String password) {
        View button = screen.findViewById(R.id.rl_switch);
        assertTrue("asleep", app.waitUntil(() -> shadowOf(button.getBackground()).getCreatedFromResId() != R.mipmap.icon_doorlockevicedevice_remoteunlock_pre, 10000));
        s.cloud.report(BIND, lock, 0, 0x0012, "01");
        assertTrue("woken", app.waitUntil(() -> shadowOf(button.getBackground()).getCreatedFromResId() == R.mipmap.icon_doorlockevicedevice_remoteunlock_pre, 10000));
        View[] keypad = new View[1];
        assertTrue("the keypad shows", app.waitUntil(() -> {
            AppDriver.tap(button);
            return (keypad[0] = keypad()) != null;
        }, 5000));
        return type(app, screen, keypad[0], password);
    }

    /** The keypad pop-up showing, if any. */
    private static View keypad() {
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View v = WindowManagerGlobal.getInstance().getRootView(name).findViewById(R.id.gv_number);
            if (v != null && v.isShown()) return WindowManagerGlobal.getInstance().getRootView(name);
        }
        return null;
    }

    private static String type(AppDriver app, Activity screen, View keypad, String password) {
        keypad.findViewById(R.id.tv_confirm).performClick();
        assertEquals("too short", screen.getString(R.string.The_password_is_not_the_correct_length), ShadowToast.getTextOfLatestToast());
        GridView digits = keypad.findViewById(R.id.gv_number);
        for (char c : password.toCharArray()) {
            if (c == '0') {
                keypad.findViewById(R.id.btn_number_0).performClick();
            } else {
                digits.performItemClick(null, c - '1', 0);
            }
        }
        ShadowToast.reset();
        keypad.findViewById(R.id.tv_confirm).performClick();
        app.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }
}
