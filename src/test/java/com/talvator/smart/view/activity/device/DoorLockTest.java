/*
 * Drives the app against a session whose account is registered and whose SDK runs in test mode;
 * each test links a gateway and joins a lock under BIND itself. The cloud's report calls play what
 * the lock sends: its battery, a PIN set at its keypad, a wake-up and unlock results. The unlock
 * helpers chain together: unlock waits for the lock to fall asleep, wakes it and opens the keypad
 * pop-up, then type checks that an empty entry is refused, taps the digits and returns the toast
 * that follows. The records test fills the lock's history in timed bursts, pages through the list
 * by pulling it up, and moves the default time zone so a midnight passes, restoring it afterwards.
 */
package com.talvator.smart.view.activity.device;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import static com.talvator.smart.AppDriver.shows;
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

    /**
     * Bind code for the gateway linked in each test; every report names it together with the
     * lock's id.
     */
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
        // The home is created and linked to the gateway here, after the setup has registered the
        // account.
        s.linkGateway(s.createHome("Home"), BIND, "gw-pass");
        String lock = s.cloud.joinDevice(BIND, "Front lock", 0x000A, 0);
        s.cloud.report(BIND, lock, 0x0001, 0x21, "b4");
        // User 3 sets the PIN 246810 at the lock's keypad.
        s.cloud.report(BIND, lock, 0x0101, 0xF0F6, "0300" + "246810");

        AppDriver app = AppDriver.launch();
        assertTrue(app.tapDevice(app.waitFor(MainActivity.class, 15000), lock, true, 15000));
        Activity screen = app.waitFor(DoorLockDeviceActivity.class, 5000);
        TextView battery = screen.findViewById(R.id.tv_electricity);
        // Polled until the screen shows the reported battery level as a percentage.
        assertTrue("battery as reported", app.waitUntil(() -> "90%".equals(battery.getText().toString()), 10000));

        String unlocked = screen.getString(R.string.toast_Unlock_request_successfully);
        // Each unlock call wakes the lock afresh and returns the toast after confirming; 135791 is
        // not the PIN set for user 3, so the lock refuses it.
        assertEquals("a wrong password", screen.getString(R.string.toast_Unlocking_failed), unlock(app, screen, lock, "135791"));
        RecyclerView rows = screen.findViewById(R.id.rv_device_record);
        String refused = screen.getString(R.string.door_lock_Illegal_operation_alarm);
        // Scrolling to the top lets the newest record's row be read; String.valueOf turns a
        // missing row into the text null, so the wait keeps polling instead of throwing.
        rows.scrollToPosition(0);
        assertTrue("listed as refused", app.waitUntil(() -> String.valueOf(SensorTest.row(rows, 0)).endsWith(refused), 10000));
        // 246810 is the PIN set for user 3 before launch, so this unlock succeeds.
        assertEquals(unlocked, unlock(app, screen, lock, "246810"));

        // The newest record comes first: the successful unlock (value 2, user 3) sits above the
        // earlier refusal (value 3).
        List<DeviceHistoryResponse.HistoryRecord> opened = SensorTest.history(lock, 8);
        assertEquals(2, opened.size());
        assertEquals("unlocked", 2.0, opened.get(0).getValue(), 0);
        assertEquals("3", opened.get(0).getUserID());
        assertEquals("refused", 3.0, opened.get(1).getValue(), 0);
    }

    @Test
    public void aPasswordTypedBeforeTheKeypadWasCancelledIsNotSent() {
        s.linkGateway(s.createHome("Home"), BIND, "gw-pass");
        String lock = s.cloud.joinDevice(BIND, "Front lock", 0x000A, 0);
        s.cloud.report(BIND, lock, 0x0101, 0xF0F6, "0300" + "246810");
        AppDriver app = AppDriver.launch();
        assertTrue(app.tapDevice(app.waitFor(MainActivity.class, 15000), lock, true, 15000));
        Activity screen = app.waitFor(DoorLockDeviceActivity.class, 5000);
        View button = screen.findViewById(R.id.rl_switch);
        // A report the tests treat as the lock waking; the remote-unlock button then shows its
        // pressed icon.
        s.cloud.report(BIND, lock, 0, 0x0012, "01");
        assertTrue("woken", app.waitUntil(() -> shadowOf(button.getBackground()).getCreatedFromResId() == R.mipmap.icon_doorlockevicedevice_remoteunlock_pre, 10000));
        // Five digits are typed on the grid and the final 0 on its own button, six in all, and
        // then the keypad is cancelled.
        View keypad = openKeypad(app, button);
        GridView digits = keypad.findViewById(R.id.gv_number);
        for (char c : "24681".toCharArray()) {
            // The grid holds 1 to 9 at positions 0 to 8, so c - '1' sends '2' to 1 and '8' to 7.
            AppDriver.touch(digits, c - '1');
        }
        AppDriver.tap(keypad.findViewById(R.id.btn_number_0));
        AppDriver.tap(keypad.findViewById(R.id.tv_cancel));

        // Reopened after cancelling, the keypad must be empty: confirming at once must show the
        // wrong-length toast rather than send the earlier digits.
        View again = openKeypad(app, button);
        // Clears recorded toasts so only a toast from this confirm can match.
        ShadowToast.reset();
        AppDriver.tap(again.findViewById(R.id.tv_confirm));
        assertEquals(screen.getString(R.string.The_password_is_not_the_correct_length), ShadowToast.getTextOfLatestToast());
    }

    /** Wakes the lock, types the password on the screen's keypad and confirms; returns the toast that follows. */
    private String unlock(AppDriver app, Activity screen, String lock, String password) {
        View button = screen.findViewById(R.id.rl_switch);
        // Waits until the button no longer shows the pressed icon, so the wake below shows up as a
        // change of icon.
        assertTrue("asleep", app.waitUntil(() -> shadowOf(button.getBackground()).getCreatedFromResId() != R.mipmap.icon_doorlockevicedevice_remoteunlock_pre, 10000));
        s.cloud.report(BIND, lock, 0, 0x0012, "01");
        assertTrue("woken", app.waitUntil(() -> shadowOf(button.getBackground()).getCreatedFromResId() == R.mipmap.icon_doorlockevicedevice_remoteunlock_pre, 10000));
        return type(app, screen, openKeypad(app, button), password);
    }

    /** Taps the lock's button until its keypad shows, and returns the keypad. */
    private static View openKeypad(AppDriver app, View button) {
        // One-element array so the lambda can hand the found keypad back out.
        View[] keypad = new View[1];
        assertTrue("the keypad shows", app.waitUntil(() -> {
            // The button is tapped on every poll until keypad() finds the pop-up showing, for up
            // to 5 s.
            AppDriver.tap(button);
            return (keypad[0] = keypad()) != null;
        }, 5000));
        return keypad[0];
    }

    /** The keypad pop-up showing, if any. */
    private static View keypad() {
        // The keypad is its own window, so each root view known to WindowManagerGlobal is searched
        // for a shown digit grid, and that window's root is returned.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View v = WindowManagerGlobal.getInstance().getRootView(name).findViewById(R.id.gv_number);
            if (v != null && v.isShown()) return WindowManagerGlobal.getInstance().getRootView(name);
        }
        return null;
    }

    private static String type(AppDriver app, Activity screen, View keypad, String password) {
        // Confirming with no digits must be refused by the screen with the wrong-length toast
        // before anything is typed.
        AppDriver.tap(keypad.findViewById(R.id.tv_confirm));
        assertEquals("too short", screen.getString(R.string.The_password_is_not_the_correct_length), ShadowToast.getTextOfLatestToast());
        GridView digits = keypad.findViewById(R.id.gv_number);
        for (char c : password.toCharArray()) {
            // 0 has its own button; 1 to 9 are grid positions c - '1', so '4' taps position 3.
            if (c == '0') {
                AppDriver.tap(keypad.findViewById(R.id.btn_number_0));
            } else {
                AppDriver.touch(digits, c - '1');
            }
        }
        // Reset so the wait below sees only the toast caused by this confirm, not the earlier
        // wrong-length one.
        ShadowToast.reset();
        AppDriver.tap(keypad.findViewById(R.id.tv_confirm));
        // The result toast depends on the lock's answer through the gateway, so it is awaited;
        // after a timeout the latest toast is returned as it is, possibly null.
        app.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void recordsPageBackToTheOldestAndANewDaysUnlockShowsOnTop() {
        s.linkGateway(s.createHome("Home"), BIND, "gw-pass");
        String lock = s.cloud.joinDevice(BIND, "Front lock", 0x000A, 0);
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        // User 3 opens the lock in three bursts, each in a later second: 5, 15 and 15 times (the screen's page is 15).
        for (int n : new int[]{5, 15, 15}) {
            // Waits for the wall-clock second to change before each burst, so every burst is
            // reported in a later second than the one before.
            long second = System.currentTimeMillis() / 1000;
            assertTrue(app.waitUntil(() -> System.currentTimeMillis() / 1000 > second, 5000));
            for (int i = 0; i < n; i++) {
                s.cloud.report(BIND, lock, 0x0101, 0xF0F5, opened(3));
            }
        }
        assertTrue(app.tapDevice(main, lock, true, 15000));
        Activity screen = app.waitFor(DoorLockDeviceActivity.class, 5000);
        RecyclerView list = screen.findViewById(R.id.rv_device_record);
        SmartRefreshLayout pull = screen.findViewById(R.id.srl_pull);
        // The first page holds 15 of the 35 records.
        assertTrue(app.waitUntil(() -> list.getAdapter().getItemCount() == 15, 10000));
        // Pulled up at the list's end, the screen loads the next page a second later; past the oldest it finds no more.
        for (int count : new int[]{30, 35, 35}) {
            // Scrolled to the last row so the pull up happens at the list's end; the main looper
            // then runs a second so the delayed load fires, giving 30, then 35, and 35 again once
            // nothing older is left.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            app.pull(pull, -600);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertTrue(app.waitUntil(() -> list.getAdapter().getItemCount() == count, 10000));
        }
        app.pull(pull, -600);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A further pull only shows the footer's no-more text; the count stays at 35.
        assertTrue("no more", app.waitUntil(() -> shows(screen.findViewById(R.id.cf_up_pull), "No more data"), 10000));
        assertEquals(35, list.getAdapter().getItemCount());

        // Midnight passes (the phone's time zone puts it a second away), then user 7 opens the lock: the report shows
        // at the top of the list.
        TimeZone zone = TimeZone.getDefault();
        // The target instant is one second ahead; the zone below puts it at local 00:00.
        long midnight = System.currentTimeMillis() + 1000;
        long offset = -(midnight % 86400000L);
        // With m the instant's milliseconds since the epoch, an offset of -(m mod one day) makes m
        // plus the offset a whole number of days; below -12 h one day is added, which keeps that
        // true: m mod day 50,000,000 gives -50,000,000, then 36,400,000.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset < -43200000L ? offset + 86400000L : offset), "Near midnight"));
        try {
            // Waits until the clock has passed that instant, so the next report falls on the new
            // local day.
            assertTrue(app.waitUntil(() -> System.currentTimeMillis() > midnight, 5000));
            s.cloud.report(BIND, lock, 0x0101, 0xF0F5, opened(7));
            // 36 is the 35 older records plus user 7's unlock, which must then be the top row.
            assertTrue(app.waitUntil(() -> list.getAdapter().getItemCount() == 36, 10000));
            list.scrollToPosition(0);
            assertTrue(SensorTest.row(list, 0).startsWith("7"));
        } finally {
            // The default zone is process-wide, so it is put back even if an assertion above
            // fails.
            TimeZone.setDefault(zone);
        }
    }

    /** The lock's unlock result report: by fingerprint (02), unlocked (02), the user low byte first, event 00. */
    private static String opened(int user) {
        // Three values as two-digit hex: 2, then the user's low and high bytes; user 7 gives
        // 000002020700 followed by fourteen zeros.
        return String.format("000002%02x%02x%02x", 2, user & 0xff, user >> 8) + "00000000000000";
    }
}
