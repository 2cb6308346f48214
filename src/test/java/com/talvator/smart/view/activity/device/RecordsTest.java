/*
 * Robolectric tests that drive the app's record, message and log screens against data prepared
 * through a Session. Each test first builds accounts, homes, invitations, a gateway or device
 * reports with the session, then launches the app through AppDriver and polls its views with
 * waitUntil until the expected rows appear. The before-method registers PHONE, puts the device SDK
 * into test mode and points the app at the session's cloud, so every test starts logged in as
 * PHONE unless it logs in as someone else. The helpers open screens, find fragments, run the
 * search dialog and read list rows after forcing a layout, reusing SensorTest.row.
 */
package com.talvator.smart.view.activity.device;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Session;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.HomeMemberParams;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.MessageAndLogActivity;
import com.talvator.smart.view.activity.device.sensor_device.DoorSensorActivity;
import com.talvator.smart.view.fragment.record.SecurityRecordFragment;
import com.talvator.smart.widget.wheelview.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static com.talvator.smart.AppDriver.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Records: a door sensor's alarms, reported by the gateway, are listed on its record screen (newest
 * first, both of them); the home screen's message entry opens the messages and logs with their tabs; an
 * invitation is approved on the Message tab; both tabs are searched by keyword from today to today, and with the field
 * left empty after a keyword; a member who left a home reads it on the Log tab, and on the Message tab only what came
 * after: the declined invitation and joining by the home's code. The security tab's records of a home without a
 * gateway say so and leave no loading prompt; once a refresh lists an alarm they no longer say there is none, and
 * shown again after paging back they start from the newest.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * Gateway bind code passed to linkGateway, joinDevice and report in every test that uses a
     * gateway.
     */
    private static final String BIND = "8853";
    /**
     * Account registered before each test; it owns the homes the tests create and is the one the
     * app shows unless a test logs in as another.
     */
    private static final String PHONE = "13800000093";
    private static final String CAT = "13800000096";
    private static final String DAN = "13800000097";
    /**
     * Created fresh for each test in start and shut down in stop; all account, home and cloud
     * calls go through it.
     */
    private Session s;

    @Before
    public void start() {
        s = new Session();
        s.register(PHONE);
        // Test mode is switched on before pointApp so the SDK is already in that mode when the app
        // is aimed at the session's cloud.
        TalvaTorSdk.getDeviceInstance().openTestMode();
        s.cloud.pointApp();
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void deviceRecordsAndTheMessageScreen() {
        // The two reports below are sent before launch, so the sensor screen reads them from
        // history rather than from live reports.
        s.linkGateway(s.createHome("Home"), BIND, "gw-pass");
        String door = s.cloud.joinDevice(BIND, "Back door", 0x0402, 0x15);
        s.cloud.report(BIND, door, 0x0500, 0x80, "0100");
        s.cloud.report(BIND, door, 0x0500, 0x80, "0000");

        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        assertTrue(app.tapDevice(main, door, false, 15000));
        Activity sensor = app.waitFor(DoorSensorActivity.class, 5000);
        RecyclerView list = sensor.findViewById(R.id.rv_device_record);
        String closed = sensor.getString(R.string.sensor_Door_magnet_is_off);
        String open = sensor.getString(R.string.sensor_Door_magnet_is_open);
        // Rows come newest first: the later "0000" report is the closed row at 0 and the earlier
        // "0100" report is the open row at 1.
        assertTrue("the sensor's screen lists its alarms", app.waitUntil(() -> list.getAdapter().getItemCount() == 2
                && closed.equals(SensorTest.row(list, 0)) && open.equals(SensorTest.row(list, 1)), 10000));

        AppDriver.tap(sensor.findViewById(R.id.tv_detail_record));
        Activity records = app.waitFor(DeviceRecordActivity.class, 5000);
        RecyclerView all = records.findViewById(R.id.rv_device_record);
        assertTrue("the record screen lists them", app.waitUntil(() -> all.getAdapter() != null
                && all.getAdapter().getItemCount() == 2 && closed.equals(SensorTest.row(all, 0)) && open.equals(SensorTest.row(all, 1)), 10000));

        // The message entry is on MainActivity, which is still alive beneath the record screen, so
        // it can be tapped from there.
        AppDriver.tap(main.findViewById(R.id.ll_home_massage));
        Activity messages = app.waitFor(MessageAndLogActivity.class, 5000);
        TabLayout tabs = messages.findViewById(R.id.tl_massage);
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        tabs.getTabAt(1).select();
        // Passes only once the Log tab's list is actually visible, not merely once the tab is
        // marked selected.
        assertTrue("the log tab shows", app.waitUntil(() -> messages.findViewById(R.id.rv_log).isShown(), 5000));
    }

    @Test
    public void invitationIsApprovedFromTheMessageTab() {
        s.createHome("Home");
        s.register("13800000094");
        // The session is now the second account, so "Sea House" is owned by 13800000094 and PHONE
        // is invited into it with permission 1.
        String sea = s.createHome("Sea House");
        Session.ok(c -> s.user.addHomeMember(new HomeMemberParams().setHomeid(sea).setAccount(PHONE).setPermission(1).setOption(1).setNickname("Bob"), c));

        // The invited user opens the app afterwards, and its Message tab.
        s.login(PHONE);
        AppDriver app = AppDriver.launch();
        Activity messages = openMessages(app);
        RecyclerView list = messages.findViewById(R.id.rv_message);
        // The row's text is the inviter's phone, the resource phrase and the home name joined with
        // no separators.
        String invited = "13800000094" + messages.getString(R.string.message_Invite_me_to_join) + "Sea House";
        assertTrue("the invitation is listed", app.waitUntil(() -> list.getAdapter().getItemCount() == 1 && invited.equals(SensorTest.row(list, 0)), 10000));
        TextView review = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_review);
        assertEquals(messages.getString(R.string.message_review), review.getText().toString());
        AppDriver.tap(review);
        // The review tap opens a dialog; its approve button is found by its text in the newest
        // dialog's view tree.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), messages.getString(R.string.message_pass));
        String approved = messages.getString(R.string.message_approved);
        assertTrue("the row shows it approved", app.waitUntil(() -> invited.equals(SensorTest.row(list, 0)) && approved.contentEquals(
                ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_review)).getText()), 10000));
        // The app refreshes the SDK's cached home list itself; the explicit getHomeInfoList
        // afterwards makes sure the permission is read from a fresh copy.
        assertTrue("the home list gains the home", app.waitUntil(() -> home(sea) != null, 10000));
        Session.ok(c -> s.user.getHomeInfoList(c));
        assertEquals(1, home(sea).getPermission());
    }

    @Test
    public void messageAndLogTabsAreSearchedByKeyword() {
        String home = s.createHome("Home");
        // Taken while PHONE owns the home; Cat and Dan later join with this code without an
        // invitation.
        String code = Session.ok(c -> s.user.getHomeInviteCode(home, 600, c))[0];
        s.register("13800000095");
        s.login(PHONE);
        Session.ok(c -> s.user.addHomeMember(new HomeMemberParams().setHomeid(home).setAccount("13800000095").setPermission(1).setOption(1).setNickname("Bob"), c));
        s.login("13800000095");
        Session.ok(c -> s.user.setInviteStatusWithMember(home, 1, c));
        // Cat joins by the home's code and leaves.
        s.register(CAT);
        Session.ok(c -> s.user.addHomeMemberWithQrCode(code, c));
        Session.ok(c -> s.user.quitHome(home, c));
        // Cat is invited, accepts and leaves again.
        s.login(PHONE);
        Session.ok(c -> s.user.addHomeMember(new HomeMemberParams().setHomeid(home).setAccount(CAT).setPermission(1).setOption(1).setNickname("Cat"), c));
        s.login(CAT);
        Session.ok(c -> s.user.setInviteStatusWithMember(home, 1, c));
        Session.ok(c -> s.user.quitHome(home, c));
        // Dan joins by the home's code and stays.
        s.register(DAN);
        Session.ok(c -> s.user.addHomeMemberWithQrCode(code, c));
        s.login(PHONE);
        AppDriver app = AppDriver.launch();
        Activity messages = openMessages(app);
        RecyclerView list = messages.findViewById(R.id.rv_message);
        String bob = messages.getString(R.string.message_I_invite) + "Bob" + messages.getString(R.string.message_Join) + "Home";
        String dan = DAN + messages.getString(R.string.message_Scan_code_application_to_join) + messages.getString(R.string.message_my) + "Home";
        // PHONE's Message tab is expected to hold exactly Bob's invitation and Dan's joining by
        // code; Cat's activity is not expected there.
        assertTrue("Bob's invitation and Dan's joining are listed", app.waitUntil(() -> rows(list).size() == 2 && rows(list).contains(bob) && rows(list).contains(dan), 10000));
        // A keyword that matches nothing must empty the list before the empty-keyword search
        // checks that the rows come back.
        search(app, messages, "Zed");
        assertTrue(app.waitUntil(() -> list.getAdapter().getItemCount() == 0, 5000));
        search(app, messages, "");
        assertTrue("with no keyword, the rows the list shows", app.waitUntil(() -> rows(list).size() == 2 && rows(list).contains(bob) && rows(list).contains(dan), 10000));
        search(app, messages, "Bob");
        assertTrue("the invitation of Bob alone", app.waitUntil(() -> list.getAdapter().getItemCount() == 1 && bob.equals(SensorTest.row(list, 0)), 10000));
        search(app, messages, DAN);
        assertTrue("Dan's joining by code alone", app.waitUntil(() -> list.getAdapter().getItemCount() == 1 && dan.equals(SensorTest.row(list, 0)), 10000));

        TabLayout tabs = messages.findViewById(R.id.tl_massage);
        // The TabLayout's first child is its tab strip and child 1 of the strip is the Log tab's
        // view, so this taps the tab as a finger would instead of calling select().
        AppDriver.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        RecyclerView log = messages.findViewById(R.id.rv_log);
        View none = messages.findViewById(R.id.tv_No_records);
        // A literal string rather than a resource, so this expectation is tied to the text of that
        // one language.
        String catLeft = CAT + "退出了Home家庭";
        search(app, messages, CAT);
        // Cat left twice (once after joining by code, once after accepting), so two identical
        // leave rows and no empty-list line are expected.
        assertTrue("Cat's leavings alone (joined by code, invited)", app.waitUntil(() -> log.getAdapter().getItemCount() == 2 && catLeft.equals(text(log, 0, R.id.tv_action))
                && catLeft.equals(text(log, 1, R.id.tv_action)) && none.getVisibility() == View.GONE, 10000));
        search(app, messages, "Zed");
        // On the Log tab an empty result also shows the tv_No_records view.
        assertTrue(app.waitUntil(() -> log.getAdapter().getItemCount() == 0 && none.getVisibility() == View.VISIBLE, 10000));
        search(app, messages, "");
        assertTrue("with no keyword, both", app.waitUntil(() -> log.getAdapter().getItemCount() == 2 && none.getVisibility() == View.GONE, 10000));
    }

    @Test
    public void aMemberWhoLeftReadsItOnBothTabs() {
        String flat = s.createHome("Flat");
        String code = Session.ok(c -> s.user.getHomeInviteCode(flat, 600, c))[0];
        s.register(CAT);
        s.createHome("Den");
        // Round 0: Cat is invited, accepts with 1 and quits. Round 1: Cat is invited again,
        // declines with 0 and joins by code instead, so Cat ends as a member of Flat.
        for (int i = 0; i < 2; i++) {
            s.login(PHONE);
            Session.ok(c -> s.user.addHomeMember(new HomeMemberParams().setHomeid(flat).setAccount(CAT).setPermission(1).setOption(1).setNickname("Cat"), c));
            s.login(CAT);
            if (i == 0) {
                Session.ok(c -> s.user.setInviteStatusWithMember(flat, 1, c));
                Session.ok(c -> s.user.quitHome(flat, c));
            } else {
                // Cat declines the new invitation and joins by the home's code.
                Session.ok(c -> s.user.setInviteStatusWithMember(flat, 0, c));
                Session.ok(c -> s.user.addHomeMemberWithQrCode(code, c));
            }
        }
        // Cat is still logged in from the last round, so the app opens as Cat.
        AppDriver app = AppDriver.launch();
        Activity messages = openMessages(app);
        RecyclerView list = messages.findViewById(R.id.rv_message);
        String invited = PHONE + messages.getString(R.string.message_Invite_me_to_join) + "Flat";
        String joined = messages.getString(R.string.message_I_scan_the_code_to_apply_to_join) + "Flat";
        // Cat's Message tab holds only what followed the quit: newest first, the joining by code
        // marked passed, then the second invitation marked rejected; the first invitation is not
        // expected.
        assertTrue("joining by code, then the new invitation declined", app.waitUntil(() -> list.getAdapter().getItemCount() == 2
                && joined.equals(SensorTest.row(list, 0)) && messages.getString(R.string.message_passed).equals(text(list, 0, R.id.tv_review))
                && invited.equals(SensorTest.row(list, 1)) && messages.getString(R.string.message_rejected).equals(text(list, 1, R.id.tv_review)), 10000));
        ((TabLayout) messages.findViewById(R.id.tl_massage)).getTabAt(1).select();
        RecyclerView log = messages.findViewById(R.id.rv_log);
        String i = messages.getString(R.string.message_i);
        // The log text starts and ends with the same resource word, around the action phrase and
        // the home name.
        String left = i + messages.getString(R.string.message_Exited) + "Flat" + i;
        String created = i + messages.getString(R.string.message_create) + "Den" + i;
        // Newest first: leaving Flat is row 0 and creating Den, done earlier, is row 1.
        assertTrue("I left Flat, after creating Den", app.waitUntil(() -> log.getAdapter().getItemCount() == 2
                && left.equals(text(log, 0, R.id.tv_action)) && created.equals(text(log, 1, R.id.tv_action)), 10000));
    }

    @Test
    public void securityRecordsOfAHomeWithoutAGatewaySaySoAndLeaveNoLoadingPrompt() {
        s.createHome("Home");
        AppDriver app = AppDriver.launch();
        MainActivity main = (MainActivity) app.waitFor(MainActivity.class, 15000);
        // Tab 2 is the monitor page that holds tl_monitor; its third tab is then tapped and the
        // security button chosen, the same path openSecurityRecords takes.
        main.setTabSelection(2);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tl_monitor);
        AppDriver.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        AppDriver.tap(main.findViewById(R.id.btn_security));
        String hint = main.getString(R.string.main_gateway_status_hint);
        // The home has no gateway, so the hint must come up as a toast.
        assertTrue("no gateway, said so", app.waitUntil(() -> hint.equals(ShadowToast.getTextOfLatestToast()), 5000));
        String loading = main.getString(R.string.dialog_loading);
        // Checks the whole window for the loading text, so a loading dialog left showing after the
        // toast fails the test.
        assertTrue("no loading prompt is left", app.waitUntil(() -> !AppDriver.shows(main.getWindow().getDecorView(), loading), 5000));
    }

    @Test
    public void securityRecordsDropTheNoRecordLineWhenARefreshListsAnAlarm() {
        s.linkGateway(s.createHome("Home"), BIND, "gw-pass");
        String door = s.cloud.joinDevice(BIND, "Back door", 0x0402, 0x15);
        AppDriver app = AppDriver.launch();
        MainActivity main = (MainActivity) app.waitFor(MainActivity.class, 15000);
        View records = openSecurityRecords(app, main, door);
        View none = records.findViewById(R.id.ll_no_record);
        RecyclerView list = records.findViewById(R.id.rv_record);
        // Nothing has been reported yet, so the first load shows the ll_no_record line.
        assertTrue("no alarm yet, said so", app.waitUntil(() -> none.isShown(), 10000));

        // Reported after the list has loaded, so only a refresh can bring the alarm in.
        s.cloud.report(BIND, door, 0x0001, 0x3E, "01");
        // A positive distance pulls the refresh layout down, which reloads the records.
        app.pull(records.findViewById(R.id.srl_pull), 600);
        String low = "【Back door】" + main.getString(R.string.sensor_Low_voltage);
        assertTrue("the refresh lists the alarm", app.waitUntil(() -> list.getAdapter().getItemCount() == 1 && low.equals(SensorTest.row(list, 0)), 10000));
        // Checked once the alarm is listed, so a no-record line left visible from the first load
        // fails here.
        assertEquals("and no longer says there is none", View.GONE, none.getVisibility());
    }

    @Test
    public void securityRecordsShownAgainAfterPagingStartFromTheNewest() {
        s.linkGateway(s.createHome("Home"), BIND, "gw-pass");
        String door = s.cloud.joinDevice(BIND, "Back door", 0x0402, 0x15);
        s.cloud.report(BIND, door, 0x0001, 0x3E, "01");
        AppDriver app = AppDriver.launch();
        MainActivity main = (MainActivity) app.waitFor(MainActivity.class, 15000);
        View records = openSecurityRecords(app, main, door);
        RecyclerView list = records.findViewById(R.id.rv_record);
        String low = "【Back door】" + main.getString(R.string.sensor_Low_voltage);
        assertTrue(app.waitUntil(() -> list.getAdapter().getItemCount() == 1 && low.equals(SensorTest.row(list, 0)), 10000));
        // Pulled up at the list's end, the tab pages back a second later: nothing older.
        SmartRefreshLayout pull = records.findViewById(R.id.srl_pull);
        // A negative distance pulls up at the end of the list, asking for an older page.
        app.pull(pull, -600);
        // Runs the main looper a second ahead so the delayed return of the paging gesture is
        // processed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(app.waitUntil(() -> {
            // Each poll moves the looper 100 ms on so the layout's animation can finish and its
            // state return to None.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return pull.getState() == RefreshState.None;
        }, 10000));
        // The older page added nothing, so the list still holds the single low-voltage row.
        assertEquals(1, list.getAdapter().getItemCount());

        // The door is tampered with; the user looks at the monitor records and back.
        s.cloud.report(BIND, door, 0x0500, 0x80, "04");
        // Switching to the monitor records and back to security makes the tab load its records
        // again.
        AppDriver.tap(main.findViewById(R.id.btn_monitor));
        AppDriver.tap(main.findViewById(R.id.btn_security));
        // The reload must start from the newest record: the tamper alarm, a different Back door
        // row, sits on top and the low-voltage row moves to position 1.
        assertTrue("the new alarm on top of the old", app.waitUntil(() -> list.getAdapter().getItemCount() == 2
                && !low.equals(SensorTest.row(list, 0)) && SensorTest.row(list, 0).startsWith("【Back door】") && low.equals(SensorTest.row(list, 1)), 10000));
    }

    /** The Security tab's alarm records (Security, Alarm record, Security), once the home screen lists the device. */
    private static View openSecurityRecords(AppDriver app, MainActivity main, String uuid) {
        // Waits until the home fragment's device list holds the device, so the security tab has it
        // to show.
        assertTrue(app.waitUntil(() -> MyApplication.mHomeFragment.mDeviceBeanList.stream().anyMatch(d -> uuid.equals(d.getUuid())), 15000));
        main.setTabSelection(2);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tl_monitor);
        AppDriver.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        AppDriver.tap(main.findViewById(R.id.btn_security));
        // Returns the security fragment's root view, or null when no such fragment is attached
        // yet.
        return securityRecords(main.getSupportFragmentManager());
    }

    /**
     * Depth-first search: each fragment is checked and, when it is not a SecurityRecordFragment,
     * its child fragments are searched before moving to its next sibling. Null entries in the list
     * are skipped, and null comes back when nothing matches.
     */
    private static View securityRecords(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            View v = f == null ? null : f instanceof SecurityRecordFragment ? f.getView() : securityRecords(f.getChildFragmentManager());
            if (v != null) return v;
        }
        return null;
    }

    /** The Message and Log screen, opened from the home screen. */
    private static Activity openMessages(AppDriver app) {
        AppDriver.tap(app.waitFor(MainActivity.class, 15000).findViewById(R.id.ll_home_massage));
        return app.waitFor(MessageAndLogActivity.class, 5000);
    }

    /** Searches the tab showing for the keyword (none: "") from today to today (the dialog starts a day before: its wheels are turned). */
    private static void search(AppDriver app, Activity messages, String keyword) {
        // Remembered so the wait below accepts only a dialog opened by this tap, not one left from
        // an earlier search.
        Dialog before = ShadowDialog.getLatestDialog();
        AppDriver.tap(messages.findViewById(R.id.iv_search));
        assertTrue(app.waitUntil(() -> ShadowDialog.getLatestDialog() != before, 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppDriver.tap(dialog.findViewById(R.id.tv_start_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Collected in layout order, so indices 0, 1 and 2 are taken to be the year, month and day
        // wheels.
        List<WheelView> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        Calendar today = Calendar.getInstance();
        Calendar shown = Calendar.getInstance();
        shown.add(Calendar.DAY_OF_MONTH, -1);
        // The year wheel is moved by the difference between today's year and yesterday's: 0 on
        // most days, 1 on January 1, when the dialog shows the previous year's December 31.
        wheels.get(0).setCurrentItem(wheels.get(0).getCurrentItem() + today.get(Calendar.YEAR) - shown.get(Calendar.YEAR));
        // Calendar months are 0-based, which lines them up with wheel positions starting at
        // January; the day wheel likewise takes day minus 1.
        wheels.get(1).setCurrentItem(today.get(Calendar.MONTH));
        wheels.get(2).setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);
        tapText(picker.getWindow().getDecorView(), messages.getString(R.string.confirm));
        // %tF formats as yyyy-MM-dd, so for example today being March 5 of 2024 must read
        // 2024-03-05 in the start field.
        assertEquals(String.format(Locale.US, "%tF", today), ((TextView) dialog.findViewById(R.id.tv_start_time)).getText().toString());
        if (!keyword.isEmpty()) {
            // A finger types it; a field left alone has no edits.
            ((EditText) dialog.findViewById(R.id.et_key)).setText(keyword);
        }
        // The positive button runs the search on the tab that is showing, with the start date and
        // keyword set above.
        AppDriver.tap(dialog.findViewById(R.id.btn_positive));
    }

    /**
     * Pre-order walk of the view tree that appends every WheelView it meets to out and returns the
     * same list.
     */
    private static List<WheelView> wheels(View v, List<WheelView> out) {
        if (v instanceof WheelView) out.add((WheelView) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The messages the rows of a record list show, in their order. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(SensorTest.row(list, i));
        return out;
    }

    /**
     * Lays the list out like a 1080 px wide screen up to 1920 px tall so findViewByPosition finds
     * the row; returns "" when the row is not laid out, and any view id can be read from it.
     */
    private static String text(RecyclerView list, int at, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View v = list.getLayoutManager().findViewByPosition(at);
        return v == null ? "" : ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Searches the SDK's cached home list of the logged-in user, so it sees a home only after the
     * app or a getHomeInfoList call has refreshed that list; returns null when the id is absent.
     */
    private User.HomeInfo home(String homeId) {
        for (User.HomeInfo h : TalvaTorSdk.getUserInstance().getUser().getHomeInfo()) {
            if (homeId.equals(h.getHomeid())) return h;
        }
        return null;
    }
}
