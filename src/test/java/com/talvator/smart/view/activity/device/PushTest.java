/*
 * Drives the app through Robolectric against a session with a registered account and the SDK in
 * test mode; each test links a gateway and joins its device itself. Before an alarm can post,
 * pushOn opens the device's screen from the home list and waits for the screen's own read of its
 * push state to be logged. It then taps the push switch and polls both the gateway's push option
 * and the app's stored flag. Cloud reports then drive notifications, which posted finds by title
 * in the shadow NotificationManager, and sending a notice's content intent plays the user's tap on
 * it. Push messages go through the push library's local service, whose deliver result the test
 * reads as accepted or refused.
 */
package com.talvator.smart.view.activity.device;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.LocalCloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.device.bean.response.PushStatusResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnPushStatusCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.SPDevicePushUtils;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.device.control_device.DoorLockDeviceActivity;
import com.talvator.smart.view.activity.device.sensor_device.BaseSensorActivity;
import com.talvator.smart.view.activity.device.sensor_device.DoorSensorActivity;
import com.talvator.smart.view.activity.login_register.LoginActivity;
import com.talvator.smart.view.activity.my.PersonalInfoActivity;
import com.talvator.smart.view.activity.my.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Alarm notifications and push messages: with a door sensor's push switched on and security armed, a
 * door alarm the gateway reports posts a notification with the sensor's name and the alarm, and tapping
 * it opens the sensor's screen; a pushed message shows as a notification that opens PopupPushActivity
 * and then the main screen; with push switched off in Settings no message arrives. With a door lock's
 * push switched on at its screen, a lock report posts a notice with the lock's name that opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Bind code for the gateway linked in each test; reports name it together with the device's
     * id.
     */
    private static final String BIND = "8854";
    private Session s;

    @Before
    public void start() {
        s = new Session();
        s.register("13800000094");
        TalvaTorSdk.getDeviceInstance().openTestMode();
        s.cloud.pointApp();
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void alarmNotificationAndPushMessages() throws Exception {
        // The home and gateway link are made in each test, after the setup has registered the
        // account.
        s.linkGateway(s.createHome("Home"), BIND, "gw-pass");
        String door = s.cloud.joinDevice(BIND, "Front door", 0x0402, 0x15);

        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        // Push for the door sensor must be on at both the gateway and the app before its alarm can
        // notify.
        Activity sensor = pushOn(app, main, door);

        Recorder armed = new Recorder();
        // Arms security through the SDK directly; the sensor screen's arming text is polled to see
        // the change reach the app.
        TalvaTorSdk.getDeviceInstance().setDefenseStatus(1, 1, armed.as(OnDeviceResultCallback.class));
        TextView arming = sensor.findViewById(R.id.tv_Arming_status);
        assertTrue("armed", app.waitUntil(() -> sensor.getString(R.string.arming_start).equals(arming.getText().toString()), 10000));

        // An alarm report from the sensor; its notice is found by the sensor's name as title and
        // must carry the door-magnet-open text.
        s.cloud.report(BIND, door, 0x0500, 0x80, "0100");
        // One-element array so the polling lambda can hand the found notification out.
        Notification[] alarm = new Notification[1];
        assertTrue("the alarm is notified", app.waitUntil(() -> (alarm[0] = posted("Front door")) != null, 10000));
        assertEquals(sensor.getString(R.string.sensor_Door_magnet_is_open), alarm[0].extras.getString(Notification.EXTRA_TEXT));
        // Sending the content intent acts as tapping the notice; a new DoorSensorActivity
        // instance, not the one already open, must come forward.
        alarm[0].contentIntent.send();
        assertTrue("its screen opens", app.waitUntil(() -> app.current() != sensor && app.current() instanceof DoorSensorActivity, 5000));

        // Cast to the local push service so a message can be delivered in-process.
        LocalCloudPushService push = (LocalCloudPushService) PushServiceFactory.getCloudPushService();
        assertTrue(push.deliver("Offer", "Two for one", Collections.singletonMap("id", "7")));
        Notification[] message = new Notification[1];
        assertTrue(app.waitUntil(() -> (message[0] = posted("Offer")) != null, 5000));
        message[0].contentIntent.send();
        // The message's intent passes through PopupPushActivity, which logs the message under its
        // tag, and ends on the main screen instance already running.
        assertTrue("the running main screen comes forward", app.waitUntil(() -> app.current() == main, 15000));
        assertTrue("through the pop-up activity, with the message", ShadowLog.getLogsForTag("PopupPushActivity").stream()
                .anyMatch(l -> l.msg.contains("title: Offer, content: Two for one, extMap: {id=7}")));

        // Tab index 3 of the bottom bar holds the settings entry, which is polled until it shows.
        Activity home = app.current();
        ((BottomNavigationBar) home.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        assertTrue(app.waitUntil(() -> home.findViewById(R.id.my_setting) != null && home.findViewById(R.id.my_setting).isShown(), 5000));
        AppDriver.tap(home.findViewById(R.id.my_setting));
        Activity settings = app.waitFor(SettingActivity.class, 5000);
        // Switching the message toggle in Settings turns push off.
        AppDriver.tap(settings.findViewById(R.id.sb_setting_message));
        // deliver is retried on each poll until one is refused; the next line checks that no Later
        // notice is showing.
        assertTrue("push is off", app.waitUntil(() -> !push.deliver("Later", "Not shown", Collections.emptyMap()), 5000));
        assertEquals(null, posted("Later"));
    }

    @Test
    public void doorLockNoticeOpensTheLock() throws Exception {
        s.linkGateway(s.createHome("Home"), BIND, "gw-pass");
        String lock = s.cloud.joinDevice(BIND, "Front lock", 0x000A, 0);

        AppDriver app = AppDriver.launch();
        // The count of push-state answers is taken before the lock screen opens, so the wait below
        // sees the screen's own answer arrive; a tap on the switch before it would be undone.
        long answers = pushAnswers("DoorLockDeviceActivity");
        assertTrue(app.tapDevice(app.waitFor(MainActivity.class, 15000), lock, true, 15000));
        DoorLockDeviceActivity screen = (DoorLockDeviceActivity) app.waitFor(DoorLockDeviceActivity.class, 5000);
        assertTrue(app.waitUntil(() -> screen.findViewById(R.id.sb_push).isShown(), 10000));
        assertTrue("the lock's push state is read", app.waitUntil(() -> pushAnswers("DoorLockDeviceActivity") > answers, 10000));
        AppDriver.tap(screen.findViewById(R.id.sb_push));
        // Both the gateway's push option, read by the screen's deviceUid, and the app's stored
        // flag under that id must show push on.
        assertTrue("push on at the gateway and in the app", app.waitUntil(() -> pushOption(screen.deviceUid()) == 1
                && SPDevicePushUtils.getInstance().getDeviceIsPush(screen.deviceUid()), 10000));

        // A lock report whose notice text is fixed in the app; its title is the lock's name.
        s.cloud.report(BIND, lock, 0x0101, 0, "01");
        Notification[] opened = new Notification[1];
        assertTrue("the lock's notice is posted", app.waitUntil(() -> (opened[0] = posted("Front lock")) != null, 10000));
        assertEquals("您的智能锁已打开", opened[0].extras.getString(Notification.EXTRA_TEXT));
        opened[0].contentIntent.send();
        // As with the sensor, the notice opens a new instance of the lock screen.
        assertTrue("the lock's screen opens", app.waitUntil(() -> app.current() != screen && app.current() instanceof DoorLockDeviceActivity, 5000));
    }

    /** The push option the stand-in keeps for the device (by its deviceuid, as the app sets it). */
    private static int pushOption(String uid) {
        // Asks the SDK for the device's push status by uid and returns the first item's push
        // option, which these tests read as on when 1, or -1 when the answer has no items.
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance().getPushStatus(uid, null, r.as(OnPushStatusCallback.class));
        PushStatusResponse status = r.success();
        return status.getItem() == null || status.getItem().isEmpty() ? -1 : status.getItem().get(0).getPushoption();
    }

    /**
     * How many push-state answers the screens logging under this tag have handled so far. Their
     * getPushStatusSuccess sets sb_push from the answer, firing setPushSetting, so a tap before it is undone.
     */
    private static long pushAnswers(String tag) {
        // Counts the log lines under the tag that start with the getPushStatusSuccess text;
        // callers compare against a count taken earlier, so lines left by earlier screens do not
        // matter.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith("getPushStatusSuccess: getItem")).count();
    }

    /** The notification showing with this title, if any. */
    private static Notification posted(String title) {
        // Looks through every notification the shadow manager holds and returns the first whose
        // title extra equals the text, or null.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) return n;
        }
        return null;
    }

    @Test
    public void afterLoggingOutAndInOneAlarmPostsOneNotice() throws Exception {
        s.linkGateway(s.createHome("Home"), BIND, "gw-pass");
        String door = s.cloud.joinDevice(BIND, "Front door", 0x0402, 0x15);
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        Activity sensor = pushOn(app, main, door);
        s.cloud.report(BIND, door, 0x0500, 0x80, "0100");
        assertTrue("the alarm is notified", app.waitUntil(() -> posted("Front door") != null, 10000));
        // Clearing the first notice means the count at the end holds only notices posted after
        // logging back in.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();   // the user clears it

        // The sensor screen is closed so the main screen's fourth tab can be used to reach the
        // profile and log out.
        sensor.finish();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        assertTrue(app.waitUntil(() -> main.findViewById(R.id.my_linear).isShown(), 5000));
        AppDriver.tap(main.findViewById(R.id.my_linear));
        AppDriver.tap(app.waitFor(PersonalInfoActivity.class, 5000).findViewById(R.id.btn_exit));
        Activity login = app.waitFor(LoginActivity.class, 5000);
        AppDriver.destroyClosed();
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000094");
        ((EditText) login.findViewById(R.id.et_password)).setText(Session.PASSWORD);
        AppDriver.tap(login.findViewById(R.id.btn_login));
        // Waits for a new MainActivity instance, the one created by the login, not the one from
        // before the logout.
        assertTrue(app.waitUntil(() -> app.current() instanceof MainActivity && app.current() != main, 15000));

        s.cloud.report(BIND, door, 0x0500, 0x80, "0100");
        assertTrue("the alarm is notified again", app.waitUntil(() -> posted("Front door") != null, 15000));
        // Exactly one notice must be posted for the one alarm after logging back in.
        assertEquals("once", 1, shadowOf(manager).getAllNotifications().size());
    }

    /** Opens the door sensor's screen from the home screen and turns its alarm notices on, at the gateway too. */
    private Activity pushOn(AppDriver app, Activity main, String door) {
        // Baseline of push-state answers taken before the sensor screen opens, as for the lock.
        long answers = pushAnswers("BaseSensorActivity");
        assertTrue(app.tapDevice(main, door, false, 15000));
        Activity sensor = app.waitFor(DoorSensorActivity.class, 5000);
        assertTrue(app.waitUntil(() -> sensor.findViewById(R.id.sb_push).isShown(), 10000));
        assertTrue("the sensor's push state is read", app.waitUntil(() -> pushAnswers("BaseSensorActivity") > answers, 10000));
        AppDriver.tap(sensor.findViewById(R.id.sb_push));
        // The sensor's uid is read from its screen, since pushOption and the stored flag are both
        // keyed by it.
        String uid = ((BaseSensorActivity) sensor).deviceUid();
        assertTrue("push on at the gateway and in the app", app.waitUntil(() -> pushOption(uid) == 1
                && SPDevicePushUtils.getInstance().getDeviceIsPush(uid), 10000));
        return sensor;
    }
}
