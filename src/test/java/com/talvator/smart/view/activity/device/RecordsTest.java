package com.talvator.smart.view.activity.device;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Session;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.HomeMemberParams;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.MessageAndLogActivity;
import com.talvator.smart.view.activity.device.sensor_device.DoorSensorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.talvator.smart.AppDriver.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Records: a door sensor's alarms, reported by the gateway, are listed on its record screen (newest
 * first, both of them); the home screen's message entry opens the messages and logs with their tabs; an
 * invitation is approved on the Message tab; both tabs are searched by keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    private static final String BIND = "8853";
    private static final String PHONE = "13800000093";
    private Session s;

    @Before
    public void start() {
        s = new Session();
        s.register(PHONE);
        TalvaTorSdk.getDeviceInstance().openTestMode();
        s.cloud.pointApp();
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void deviceRecordsAndTheMessageScreen() {
        s.linkGateway(s.createHome("Home"), BIND, "gw-pass");
        String door = s.cloud.joinDevice(BIND, "Back door", 0x0402, 0x15);
        s.cloud.report(BIND, door, 0x0500, 0x80, "0100");
        s.cloud.report(BIND, door, 0x0500, 0x80, "0000");

        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        SensorTest.tap(app, main, door, false);
        Activity sensor = app.waitFor(DoorSensorActivity.class, 5000);
        RecyclerView list = sensor.findViewById(R.id.rv_device_record);
        String closed = sensor.getString(R.string.sensor_Door_magnet_is_off);
        String open = sensor.getString(R.string.sensor_Door_magnet_is_open);
        assertTrue("the sensor's screen lists its alarms", app.waitUntil(() -> list.getAdapter().getItemCount() == 2
                && closed.equals(SensorTest.row(list, 0)) && open.equals(SensorTest.row(list, 1)), 10000));

        sensor.findViewById(R.id.tv_detail_record).performClick();
        Activity records = app.waitFor(DeviceRecordActivity.class, 5000);
        RecyclerView all = records.findViewById(R.id.rv_device_record);
        assertTrue("the record screen lists them", app.waitUntil(() -> all.getAdapter() != null
                && all.getAdapter().getItemCount() == 2 && closed.equals(SensorTest.row(all, 0)) && open.equals(SensorTest.row(all, 1)), 10000));

        AppDriver.tap(main.findViewById(R.id.ll_home_massage));
        Activity messages = app.waitFor(MessageAndLogActivity.class, 5000);
        TabLayout tabs = messages.findViewById(R.id.tl_massage);
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        tabs.getTabAt(1).select();
        assertTrue("the log tab shows", app.waitUntil(() -> messages.findViewById(R.id.rv_log).isShown(), 5000));
    }

    @Test
    public void invitationIsApprovedFromTheMessageTab() {
        s.createHome("Home");
        s.register("13800000094");
        String sea = s.createHome("Sea House");
        Session.ok(c -> s.user.addHomeMember(new HomeMemberParams().setHomeid(sea).setAccount(PHONE).setPermission(1).setOption(1).setNickname("Bob"), c));

        // The invited user opens the app afterwards, and its Message tab.
        s.login(PHONE);
        AppDriver app = AppDriver.launch();
        Activity messages = openMessages(app);
        RecyclerView list = messages.findViewById(R.id.rv_message);
        String invited = "13800000094" + messages.getString(R.string.message_Invite_me_to_join) + "Sea House";
        assertTrue("the invitation is listed", app.waitUntil(() -> list.getAdapter().getItemCount() == 1 && invited.equals(SensorTest.row(list, 0)), 10000));
        TextView review = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_review);
        assertEquals(messages.getString(R.string.message_review), review.getText().toString());
        review.performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), messages.getString(R.string.message_pass));
        String approved = messages.getString(R.string.message_approved);
        assertTrue("the row shows it approved", app.waitUntil(() -> invited.equals(SensorTest.row(list, 0)) && approved.contentEquals(
                ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_review)).getText()), 10000));
        assertTrue("the home list gains the home", app.waitUntil(() -> home(sea) != null, 10000));
        Session.ok(c -> s.user.getHomeInfoList(c));
        assertEquals(1, home(sea).getPermission());
    }

    @Test
    public void messageAndLogTabsAreSearchedByKeyword() {
        String home = s.createHome("Home");
        for (String[] guest : new String[][]{{"13800000095", "Bob"}, {"13800000096", "Cat"}}) {
            s.register(guest[0]);
            s.login(PHONE);
            Session.ok(c -> s.user.addHomeMember(new HomeMemberParams().setHomeid(home).setAccount(guest[0]).setPermission(1).setOption(1).setNickname(guest[1]), c));
            s.login(guest[0]);
            Session.ok(c -> s.user.setInviteStatusWithMember(home, 1, c));
        }
        s.login(PHONE);
        AppDriver app = AppDriver.launch();
        Activity messages = openMessages(app);
        RecyclerView list = messages.findViewById(R.id.rv_message);
        assertTrue("both invitations and both joins are listed", app.waitUntil(() -> list.getAdapter().getItemCount() == 4, 10000));
        search(app, messages, "Zed");
        assertTrue(app.waitUntil(() -> list.getAdapter().getItemCount() == 0, 5000));
        search(app, messages, "Bob");
        String bob = messages.getString(R.string.message_I_invite) + "Bob" + messages.getString(R.string.message_Join) + "Home";
        assertTrue("the invitation of Bob alone", app.waitUntil(() -> list.getAdapter().getItemCount() == 1 && bob.equals(SensorTest.row(list, 0)), 10000));

        TabLayout tabs = messages.findViewById(R.id.tl_massage);
        tabs.getTabAt(1).select();
        RecyclerView log = messages.findViewById(R.id.rv_log);
        View none = messages.findViewById(R.id.tv_No_records);
        search(app, messages, "Cat");
        assertTrue("Cat's joining alone", app.waitUntil(() -> log.getAdapter().getItemCount() == 1 && text(log, 0, R.id.tv_action).startsWith("Cat")
                && none.getVisibility() == View.GONE, 10000));
        search(app, messages, "Zed");
        assertTrue(app.waitUntil(() -> log.getAdapter().getItemCount() == 0 && none.getVisibility() == View.VISIBLE, 10000));
    }

    /** The Message and Log screen, opened from the home screen. */
    private static Activity openMessages(AppDriver app) {
        AppDriver.tap(app.waitFor(MainActivity.class, 15000).findViewById(R.id.ll_home_massage));
        return app.waitFor(MessageAndLogActivity.class, 5000);
    }

    /** Searches the tab showing for the keyword over the dialog's dates (from yesterday to today). */
    private static void search(AppDriver app, Activity messages, String keyword) {
        Dialog before = ShadowDialog.getLatestDialog();
        messages.findViewById(R.id.iv_search).performClick();
        assertTrue(app.waitUntil(() -> ShadowDialog.getLatestDialog() != before, 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_key)).setText(keyword);
        dialog.findViewById(R.id.btn_positive).performClick();
    }

    private static String text(RecyclerView list, int at, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View v = list.getLayoutManager().findViewByPosition(at);
        return v == null ? "" : ((TextView) v.findViewById(id)).getText().toString();
    }

    private User.HomeInfo home(String homeId) {
        for (User.HomeInfo h : TalvaTorSdk.getUserInstance().getUser().getHomeInfo()) {
            if (homeId.equals(h.getHomeid())) return h;
        }
        return null;
    }
}
