/*
 * Runs whole user journeys through the launched app under Robolectric. The journeys cover adding a
 * gateway, its set-up, firmware upgrade and recovery, unlinking, child gateways, and the AirKiss
 * Wi-Fi set-up. start prepares the cloud side before the app launches: a registered user, one home
 * and a powered-on gateway. AppDriver then taps views and waits for each next activity by class
 * and timeout. Outcomes are checked two ways: on screen through views, toasts and dialogs, and
 * independently through the SDK and the user account, via bindOfHome, rooms and versionAtGateway.
 * row forces a layout so RecyclerView rows exist to tap, click presses dialog buttons by label,
 * and tests on the second model end with leaveSecondModel.
 */
package com.talvator.smart.view.activity.gateway;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnGroupCallback;
import com.talvator.smart.massage_event.MessageGateway;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.ScanActivity;
import com.talvator.smart.widget.ItemView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.talvator.smart.AppDriver.surfaceCreated;
import static com.talvator.smart.AppDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gateway job from the launcher: a powered-on gateway is added by its number on
 * ManualAddGatewayActivity (an empty password refused first), its initial data (default rooms and
 * scenes) is written, its info screen tells the firmware server's newer version, the upgrade runs
 * to it, and the gateway is unlinked. A gateway added by scanning its QR code is given the phone's
 * Wi-Fi (a short password refused first) before its initial data.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayScreensTest {

    /**
     * Bind number and password of the gateway that start powers on; most tests add or link this
     * one.
     */
    private static final String BIND = "8841";
    private static final String PWD = "gw-pass";
    private Session s;

    /**
     * Every test begins with user 13800000091 and one home, "Flat". Gateway BIND is powered on
     * with PWD but not linked, so a test either adds it through the screens or links it itself.
     */
    @Before
    public void start() {
        s = new Session();
        s.register("13800000091");
        s.createHome("Flat");
        s.cloud.powerOnGateway(BIND, PWD, null);
        TalvaTorSdk.getDeviceInstance().openTestMode();
        s.cloud.pointApp();
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void gatewayAddedByNumberIsSetUpUpgradedAndUnlinked() {
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        assertTrue(main instanceof MainActivity);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        AppDriver.tap(main.findViewById(R.id.miv_gateway_manager));
        Activity management = app.waitFor(GatewayManagementActivity.class, 5000);
        // menu_1 is tapped twice: on the management screen it opens the scan screen, and on the
        // scan screen it opens manual entry.
        AppDriver.tapMenu(management, R.id.menu_1);
        Activity scan = app.waitFor(ScanActivity.class, 5000);
        AppDriver.tapMenu(scan, R.id.menu_1);
        Activity manual = app.waitFor(ManualAddGatewayActivity.class, 5000);
        assertTrue(manual instanceof ManualAddGatewayActivity);

        ((EditText) manual.findViewById(R.id.et_input_account)).setText(BIND);
        AppDriver.tap(manual.findViewById(R.id.btn_sure));
        assertEquals(manual.getString(R.string.The_gateway_account_password_is_entered_incorrectly), ShadowToast.getTextOfLatestToast());
        ((EditText) manual.findViewById(R.id.et_input_password)).setText(PWD);
        // A condition that never holds makes waitUntil run to its timeout, so this is a plain wait
        // that keeps the app's loopers running.
        app.waitUntil(() -> false, 1100); // the button takes a second tap only after its 1 s double-tap guard
        AppDriver.tap(manual.findViewById(R.id.btn_sure));
        Activity verify = app.waitFor(VerifyGatewayNetworkActivity.class, 15000);
        assertTrue("the gateway is bound to the home", verify instanceof VerifyGatewayNetworkActivity);
        // bindOfHome reloads the home list from the account, so this checks the cloud side of the
        // bind, not just the screen change.
        assertEquals(BIND, bindOfHome().getBindid());
        // The bind has also started ManualAddGatewayPresenter's own room and scene set-up, whose requests share the
        // SDK's one pending-result slot with the init screen's; as a user reading this screen would, the test lets
        // that run out before going on.
        app.waitUntil(() -> false, 6000);

        AppDriver.tap(verify.findViewById(R.id.btn_config));
        assertTrue(app.waitFor(GatewayInitDataActivity.class, 10000) instanceof GatewayInitDataActivity);
        String[] rooms = main.getResources().getStringArray(R.array.room_name_default);
        // The gateway should end up with as many groups as there are default room names in the
        // app's resources.
        assertTrue("the default rooms are at the gateway", app.waitUntil(() -> rooms(rooms.length), 15000));

        // main is still alive under the later screens, so tapping its entry opens a fresh
        // management list that reads the newly bound gateway.
        AppDriver.tap(main.findViewById(R.id.miv_gateway_manager));
        Activity list = app.waitFor(GatewayManagementActivity.class, 5000);
        RecyclerView gateways = list.findViewById(R.id.rv_content);
        assertTrue(app.waitUntil(() -> row(gateways) != null, 5000));
        AppDriver.tap(row(gateways));
        Activity info = app.waitFor(GatewayInfoActivity.class, 5000);
        ItemView version = info.findViewById(R.id.iv_gateway_version);
        // The expected text is the current version followed by the newer-version hint in
        // parentheses, which is how the info screen tells an available upgrade.
        String newer = "F1.0.0(" + info.getString(R.string.contact_us_version_hint_2) + ")";
        assertTrue("a newer firmware is told", app.waitUntil(() -> newer.equals(version.getRightText()), 10000));
        assertTrue("an F gateway offers its Wi-Fi set-up, and no log upload", info.findViewById(R.id.iv_wifi).isShown()
                && !info.findViewById(R.id.iv_update_log).isShown());

        AppDriver.tap(version);
        click(ShadowDialog.getLatestDialog(), info.getString(R.string.confirm));
        // Polls the gateway itself for F1.1.0 first, then waits for the screen to show it.
        assertTrue("the gateway runs the new firmware", app.waitUntil(() -> "F1.1.0".equals(versionAtGateway()), 15000));
        assertTrue(app.waitUntil(() -> "F1.1.0".equals(version.getRightText()), 10000));
        // Going home from the info screen sends the list back to read the gateway again, which is
        // checked through MyApplication.gatewayResponse.
        assertTrue(shadowOf(info).clickMenuItem(android.R.id.home));
        assertTrue("the list reads the new version", app.waitUntil(() ->
                "F1.1.0".equals(MyApplication.gatewayResponse.getGateway().get(0).getVersion()), 10000));
        AppDriver.tap(row(gateways));
        // The reopened screen is a new activity instance, found by comparing references with the
        // earlier info screen.
        assertTrue(app.waitUntil(() -> app.current() != info && app.current() instanceof GatewayInfoActivity, 5000));
        Activity reopened = app.current();
        ItemView current = reopened.findViewById(R.id.iv_gateway_version);
        assertTrue(app.waitUntil(() -> "F1.1.0".equals(current.getRightText()), 10000));
        // assertFalse on a waitUntil means the text stayed F1.1.0 for the whole 3 s, so no
        // newer-version hint appeared after the screen's check.
        assertFalse("no upgrade is offered", app.waitUntil(() -> !"F1.1.0".equals(current.getRightText()), 3000));

        AppDriver.tap(reopened.findViewById(R.id.btn_gateway_delete));
        click(ShadowDialog.getLatestDialog(), reopened.getString(R.string.confirm));
        assertTrue("the gateway is unlinked", app.waitUntil(() -> bindOfHome() == null, 10000));
    }

    @Test
    public void aResetTickedAndCancelledIsNotDoneByTheNextDelete() {
        // Links the gateway through the account directly, skipping the add screens this test does
        // not cover.
        s.linkGateway(s.user.getUser().getHomeInfo().get(0).getHomeid(), BIND, PWD);
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        AppDriver.tap(main.findViewById(R.id.miv_gateway_manager));
        RecyclerView gateways = app.waitFor(GatewayManagementActivity.class, 5000).findViewById(R.id.rv_content);
        assertTrue(app.waitUntil(() -> row(gateways) != null, 5000));
        AppDriver.tap(row(gateways));
        Activity info = app.waitFor(GatewayInfoActivity.class, 5000);
        ItemView version = info.findViewById(R.id.iv_gateway_version);
        // startsWith allows for any hint appended after the version.
        assertTrue(app.waitUntil(() -> version.getRightText().startsWith("F1.0.0"), 10000));

        deleteAfterACancelledReset(app, info);
    }

    @Test
    public void aResetTickedAndCancelledIsNotDoneByTheNextDeleteOfTheSecondModel() {
        // Binding with the FGC80MT argument makes the app open MainActivity2 and the second
        // model's info screen, which is what this test runs.
        Session.ok(c -> s.user.bindGatewayLink(BIND, PWD, s.user.getUser().getHomeInfo().get(0).getHomeid(), "FGC80MT", c));
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(com.talvator.smart2.view.activity.MainActivity2.class, 20000);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        AppDriver.tap(main.findViewById(R.id.miv_gateway_manager));
        RecyclerView gateways = app.waitFor(GatewayManagementActivity.class, 5000).findViewById(R.id.rv_content);
        assertTrue(app.waitUntil(() -> row(gateways) != null, 5000));
        AppDriver.tap(row(gateways));
        Activity info = app.waitFor(com.talvator.smart2.view.activity.gateway.GatewayInfoActivity2.class, 5000);
        ItemView version = info.findViewById(R.id.iv_gateway_version);
        assertTrue(app.waitUntil(() -> version.getRightText().startsWith("G1.0.0"), 10000));

        deleteAfterACancelledReset(app, info);
        // The second model's fragments are removed at the end so they do not stay subscribed
        // during later tests.
        leaveSecondModel(main);
    }

    @Test
    public void oldGatewayIsBackedUpUpgradedAndRecovered() {
        // A second gateway with its own model and version arguments, with two devices joined, so
        // the recovery can be checked to bring them back.
        s.cloud.powerOnGateway("8843", "gd-pass", "GD", "2.5.0");
        s.linkGateway(s.user.getUser().getHomeInfo().get(0).getHomeid(), "8843", "gd-pass");
        s.cloud.joinDevice("8843", "Lamp", 0x0100, 1);
        s.cloud.joinDevice("8843", "Socket", 0x0009, 1);
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        AppDriver.tap(main.findViewById(R.id.miv_gateway_manager));
        RecyclerView gateways = app.waitFor(GatewayManagementActivity.class, 5000).findViewById(R.id.rv_content);
        assertTrue(app.waitUntil(() -> row(gateways) != null, 5000));
        AppDriver.tap(row(gateways));
        Activity info = app.waitFor(GatewayInfoActivity.class, 5000);
        String tooLow = info.getString(R.string.Gateway_version_is_too_low);
        // Waits for a dialog whose window shows the too-low text; the null check covers the time
        // before any dialog has shown.
        assertTrue("the firmware is told too old", app.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && AppDriver.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), tooLow), 10000));

        click(ShadowDialog.getLatestDialog(), info.getString(R.string.confirm));
        String recovered = info.getString(R.string.Upgrade_recover_succeeded);
        // The recovery is checked by its success toast, with a longer timeout because it runs
        // through several steps.
        assertTrue("the recovery finishes", app.waitUntil(() -> recovered.equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertTrue(shadowOf(info).clickMenuItem(android.R.id.home));
        assertTrue("the list reads the gateway again", app.waitUntil(() ->
                "3.0.0".equals(MyApplication.gatewayResponse.getGateway().get(0).getVersion()), 10000));
        AppDriver.tap(row(gateways));
        assertTrue(app.waitUntil(() -> app.current() != info && app.current() instanceof GatewayInfoActivity, 5000));
        ItemView version = app.current().findViewById(R.id.iv_gateway_version);
        assertTrue(app.waitUntil(() -> "3.0.0".equals(version.getRightText()), 10000));
        // The screen checks the version against the firmware server's after it shows; nothing is asked.
        assertFalse("the upgraded gateway reads as current", app.waitUntil(() -> !"3.0.0".equals(version.getRightText())
                || ShadowDialog.getLatestDialog().isShowing(), 3000));
        assertEquals("3.0.0", versionAtGateway());
        // The gateway's device count is a string, and "2" matches the two devices joined before
        // the recovery.
        assertEquals("the devices are back", "2", TalvaTorSdk.getDeviceInstance().getGatewayData().getGateway().get(0).getDevnum());
    }

    @Test
    public void gatewayAddedByQrCodeIsGivenTheWifiAndSetUp() throws Exception {
        s.cloud.powerOnGateway("8842", "gw#pass", null);
        // The phone's connection info is shadowed so the Wi-Fi screen can read the SSID "Home",
        // which it is checked to show below.
        WifiInfo home = ShadowWifiInfo.newInstance(); // the phone is on the Wi-Fi "Home"
        shadowOf(home).setSSID("Home");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(home);
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        AppDriver.tap(main.findViewById(R.id.miv_gateway_manager));
        Activity management = app.waitFor(GatewayManagementActivity.class, 5000);
        AppDriver.tapMenu(management, R.id.menu_1);
        Activity scan = app.waitFor(ScanActivity.class, 5000);
        // Tells the scan screen's preview surface that it exists, so the capture fragment goes on
        // to open its camera.
        surfaceCreated(scan.getWindow().getDecorView());
        // openCamera is private and is called with a null receiver, so it is a static method. The
        // test polls it until it hands back a camera.
        Method open = CaptureFragment.class.getDeclaredMethod("openCamera");
        open.setAccessible(true);
        assertTrue(app.waitUntil(() -> invoke(open) != null, 5000));
        show((Camera) invoke(open), "GT8842passgw#pass"); // the code on the gateway's label
        Activity configuring = app.waitFor(ConfiguringGatewayActivity.class, 15000);
        assertTrue("a gateway with a '#' password is given the Wi-Fi", configuring instanceof ConfiguringGatewayActivity);
        // The bind happens before any Wi-Fi is given, so the home already holds 8842 once the
        // configuring screen opens.
        assertEquals("8842", bindOfHome().getBindid());

        AppDriver.tap(configuring.findViewById(R.id.btn_config));
        Activity wifi = app.waitFor(ConnectionWIFIActivity.class, 5000);
        assertEquals("Home", ((EditText) wifi.findViewById(R.id.et_snid)).getText().toString());
        ((EditText) wifi.findViewById(R.id.et_input_password)).setText("short");
        AppDriver.tap(wifi.findViewById(R.id.btn_sure));
        assertEquals(wifi.getString(R.string.wifi_password_less_8), ShadowToast.getTextOfLatestToast());
        ((EditText) wifi.findViewById(R.id.et_input_password)).setText("wifi-pass");
        app.waitUntil(() -> false, 1100); // the button takes a second tap only after its 1 s double-tap guard
        AppDriver.tap(wifi.findViewById(R.id.btn_sure));
        Activity config = app.waitFor(GatewayConfigInternetActivity.class, 5000);
        // Success means the configuring indicator is gone and the success view is shown with the
        // add-succeeded text; 30 s allows for the simulated gateway's answer.
        assertTrue("the gateway answers once it has the Wi-Fi", app.waitUntil(() ->
                config.findViewById(R.id.gateway_configging).getVisibility() == View.GONE
                        && config.findViewById(R.id.gateway_success).isShown()
                        && AppDriver.shows(config.findViewById(R.id.gateway_success), config.getString(R.string.add_succeed)), 30000));

        Activity verify = app.waitFor(VerifyGatewayNetworkActivity.class, 10000);
        assertTrue(verify instanceof VerifyGatewayNetworkActivity);
        AppDriver.tap(verify.findViewById(R.id.btn_config));
        Activity init = app.waitFor(GatewayInitDataActivity.class, 10000);
        assertTrue(init instanceof GatewayInitDataActivity);
        // The screen writes the default scenes and rooms as it opens, then tells how that went.
        TextView result = init.findViewById(R.id.tv_init_hint);
        String done = init.getString(R.string.init_success);
        // The wait ends on either outcome, so a failed set-up stops it early, and the next
        // assertion then tells which one it was.
        assertTrue("the set-up ends", app.waitUntil(() -> done.contentEquals(result.getText())
                || init.getString(R.string.init_failed).contentEquals(result.getText()), 15000));
        assertEquals("the screen tells the gateway is set up", done, result.getText().toString());
        int rooms = main.getResources().getStringArray(R.array.room_name_default).length;
        // Called once without waitUntil, because the init screen has already reported its result.
        assertTrue("the default rooms are at the gateway", rooms(rooms));
    }

    @Test
    public void aGatewayThatAnswersTheWifiIsToldSetUpOnce() {
        Told told = new Told();
        // Told is registered on the default EventBus for this test alone; the finally block
        // removes it so it does not collect events in later tests.
        EventBus.getDefault().register(told);
        try {
            AppDriver app = AppDriver.launch();
            app.waitFor(MainActivity.class, 15000);
            // The Wi-Fi set-up screen is built directly, without the screens before it, so the
            // count below covers just this screen's events.
            Activity config = wifiSetUp().get();
            assertTrue("the success shows, then the screen closes", app.waitUntil(config::isFinishing, 30000));
            // Counts CONFIG_FINISH_CLOSE_INFO_UI in the recorded events; a second copy sent on the
            // same success would fail the test.
            assertEquals("the screens behind are told once", 1, Collections.frequency(told.events, GatewayConfigInternetActivity.CONFIG_FINISH_CLOSE_INFO_UI));
        } finally {
            EventBus.getDefault().unregister(told);
        }
    }

    @Test
    public void aWifiSetUpLeftByBackCanBeStartedAgainAtOnce() {
        AppDriver app = AppDriver.launch();
        app.waitFor(MainActivity.class, 15000);
        ActivityController<GatewayConfigInternetActivity> first = wifiSetUp();
        // udpServerSocket is the screen's field for hearing the gateway; it becoming non-null is
        // the sign the set-up is listening.
        assertTrue("it listens for the gateway", app.waitUntil(() -> first.get().udpServerSocket != null, 5000));
        assertTrue(shadowOf(first.get()).clickMenuItem(android.R.id.home));   // the user goes back, and tries again
        // The first screen is taken through pause, stop and destroy before the second is built, so
        // the new attempt starts just after the old one is torn down.
        first.pause().stop().destroy();
        Activity again = wifiSetUp().get();
        assertTrue("the gateway answers the new attempt", app.waitUntil(() -> again.findViewById(R.id.gateway_success).isShown(), 30000));
        assertTrue(app.waitUntil(again::isFinishing, 10000));
    }

    /** The Wi-Fi set-up by AirKiss, opened as the Wi-Fi screen opens it, for the Wi-Fi "Home". */
    private static ActivityController<GatewayConfigInternetActivity> wifiSetUp() {
        // setup() takes the activity through create, start and resume; the SSID and password go in
        // as the extras the Wi-Fi screen would pass.
        return Robolectric.buildActivity(GatewayConfigInternetActivity.class, new Intent(RuntimeEnvironment.getApplication(), GatewayConfigInternetActivity.class)
                .putExtra(ConnectionWIFIActivity.WIFI_SSID, "Home").putExtra(ConnectionWIFIActivity.WIFI_PASSWORD, "wifi-pass")).setup();
    }

    /** Keeps what the gateway screens tell each other. */
    public static class Told {
        /**
         * A copy-on-write list, because EventBus delivers on the posting thread, which need not be
         * the test's thread that reads the list.
         */
        final List<String> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(MessageGateway m) {
            events.add(m.getObj());
        }
    }

    private static Object invoke(Method m) {
        try {
            // The null receiver means only a static method can be invoked; reflective failures are
            // rethrown unchecked so the helper can be called inside lambdas.
            return m.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The camera's next preview frame (NV21, grey) shows the QR code of this text. */
    private static void show(Camera camera, String text) throws Exception {
        // The code is drawn as a 300×300 module matrix, and the camera's preview size is set to
        // the same size so the frame's dimensions match what the decoder reads.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Camera.Parameters p = camera.getParameters();
        p.setPreviewSize(300, 300);
        camera.setParameters(p);
        // NV21 holds a full luma plane plus half as many chroma bytes: 300·300 = 90000 plus 45000
        // gives 135000 bytes.
        byte[] frame = new byte[300 * 300 * 3 / 2];
        // 128 in every byte makes the chroma plane neutral, so the image is grey; the luma bytes
        // are overwritten below.
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Row-major luma: pixel (x, y) is at y·300 + x. Dark modules get 0 and light ones
                // 255, for the highest contrast.
                frame[y * 300 + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** Ticks the reset on the info screen's delete, cancels, deletes again and checks the gateway is unlinked, not reset. */
    private void deleteAfterACancelledReset(AppDriver app, Activity info) {
        AppDriver.tap(info.findViewById(R.id.btn_gateway_delete));
        // The first dialog is kept by reference, because cancelling it and opening the second
        // delete changes what getLatestDialog returns.
        Dialog first = ShadowDialog.getLatestDialog();
        AppDriver.tap(find(first.getWindow().getDecorView(), info.getString(R.string.widget_checkbox_clear_data)));
        click(first, info.getString(R.string.cancel));
        AppDriver.tap(info.findViewById(R.id.btn_gateway_delete));
        click(ShadowDialog.getLatestDialog(), info.getString(R.string.confirm));
        assertTrue("the gateway is unlinked", app.waitUntil(() -> bindOfHome() == null, 10000));
        // showedToast looks at every toast shown, so a reset toast at any point during the second
        // delete fails the test.
        assertFalse("and not reset", ShadowToast.showedToast(info.getString(R.string.toast_Gateway_reset_succeeded)));
    }

    private User.HomeInfo.Bind bindOfHome() {
        Recorder r = new Recorder();
        // Refreshes the account's home list and waits for its success before the cached user is
        // read; a failed refresh surfaces here.
        s.user.getHomeInfoList(r.as(com.talvator.smart.user.callback.OnResultCallback.class));
        r.success();
        List<User.HomeInfo.Bind> binds = s.user.getUser().getHomeInfo().get(0).getBind();
        // Returns the first home's first bind, or null when the list is null or empty, which the
        // unlink checks wait for.
        return binds == null || binds.isEmpty() ? null : binds.get(0);
    }

    private static boolean rooms(int count) {
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance().getAllGroups(r.as(OnGroupCallback.class));
        // Compares the gateway's group count with the expected count; any other count, more or
        // fewer, gives false.
        return r.<List<GroupBean>>success().size() == count;
    }

    private static String versionAtGateway() {
        Recorder r = new Recorder();
        // getGatewayInfo refreshes the SDK's cached gateway data, which is read just after its
        // success.
        TalvaTorSdk.getDeviceInstance().getGatewayInfo(r.as(OnDeviceResultCallback.class));
        r.success();
        return TalvaTorSdk.getDeviceInstance().getGatewayData().getGateway().get(0).getVersion();
    }

    private static View row(RecyclerView list) {
        // Measures and lays out the list at a fixed 1080×1920, so the RecyclerView binds its rows
        // even when nothing has drawn it. This gives null until the adapter has a row 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    /** Taps the dialog's button with this text. */
    static void click(Dialog dialog, String text) {
        View button = find(dialog.getWindow().getDecorView(), text);
        // A missing label fails with its text named, rather than with a null passed on to tap.
        assertTrue("no button " + text, button != null);
        AppDriver.tap(button);
    }

    @Test
    public void childGatewayIsAddedToTheSecondModelsGateway() {
        // The main gateway is bound as the second model; the child is powered on with the same
        // model argument and added through the manual screen below.
        Session.ok(c -> s.user.bindGatewayLink(BIND, PWD, s.user.getUser().getHomeInfo().get(0).getHomeid(), "FGC80MT", c));
        s.cloud.powerOnGateway("8845", "child-pass", "FGC80MT");
        // Connects to the main gateway first, so the rename below reaches it.
        s.connect(BIND, PWD);
        Recorder named = new Recorder();   // the main gateway has a name of its own
        TalvaTorSdk.getDeviceInstance().updateGatewayName("Hall gateway", named.as(OnDeviceResultCallback.class));
        named.success();
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(com.talvator.smart2.view.activity.MainActivity2.class, 20000);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        AppDriver.tap(main.findViewById(R.id.miv_gateway_manager));
        Activity management = app.waitFor(GatewayManagementActivity.class, 5000);
        AppDriver.tapMenu(management, R.id.menu_1);
        AppDriver.tapMenu(app.waitFor(ScanActivity.class, 5000), R.id.menu_1);
        Activity manual = app.waitFor(ManualAddGatewayActivity.class, 5000);
        ((EditText) manual.findViewById(R.id.et_input_account)).setText("8845");
        ((EditText) manual.findViewById(R.id.et_input_password)).setText("child-pass");
        AppDriver.tap(manual.findViewById(R.id.btn_sure));

        RecyclerView gateways = management.findViewById(R.id.rv_content);
        // The child's row is recognised by the account label followed by its number.
        String child = management.getString(R.string.gateway_account) + ": 8845";
        assertTrue("the child gateway is listed", app.waitUntil(() -> row(gateways) != null && AppDriver.shows(gateways, child), 15000));
        // The home screen reads the gateway's info again on the addition; the app runs on through it.
        app.waitUntil(() -> false, 2000);
        // Row 0 must show the main gateway's own name, and row 1 the app's default smart-home name
        // for the child.
        assertTrue("each gateway has its own title", AppDriver.shows(row(gateways), "Hall gateway")
                && AppDriver.shows(gateways.findViewHolderForAdapterPosition(1).itemView, management.getString(R.string.gateway_name_smart_home)));

        // The list opened again reads the gateway's info with its child; the child's row opens its info screen.
        assertTrue(shadowOf(management).clickMenuItem(android.R.id.home));
        AppDriver.tap(main.findViewById(R.id.miv_gateway_manager));
        assertTrue(app.waitUntil(() -> app.current() != management && app.current() instanceof GatewayManagementActivity, 5000));
        RecyclerView again = app.current().findViewById(R.id.rv_content);
        assertTrue(app.waitUntil(() -> row(again) != null && AppDriver.shows(again, child), 10000));
        // find returns the text view with the child's label, and findContainingItemView climbs to
        // its row, which is what is tapped.
        AppDriver.tap(again.findContainingItemView(find(again, child)));
        Activity info = app.waitFor(GatewayInfoActivity.class, 5000);
        // The child's info screen shows the generic gateway name and number 8845, and hides the
        // Wi-Fi set-up.
        assertEquals(info.getString(R.string.IntelligentGateway), ((ItemView) info.findViewById(R.id.iv_gateway_name)).getRightText());
        assertEquals("8845", ((ItemView) info.findViewById(R.id.iv_gateway_snid)).getRightText());
        assertFalse("nor Wi-Fi set-up", info.findViewById(R.id.iv_wifi).isShown());
        leaveSecondModel(main);
    }

    @Test
    public void secondModelsGatewayIsUpgradedFromItsInfoScreen() {
        Session.ok(c -> s.user.bindGatewayLink(BIND, PWD, s.user.getUser().getHomeInfo().get(0).getHomeid(), "FGC80MT", c));
        // Joins one device with a fifth argument, which the info screen's device count of "1"
        // below reflects.
        s.cloud.joinDevice(BIND, "Lamp", 0x0100, 1, "0x01000001");
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(com.talvator.smart2.view.activity.MainActivity2.class, 20000);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        AppDriver.tap(main.findViewById(R.id.miv_gateway_manager));
        RecyclerView gateways = app.waitFor(GatewayManagementActivity.class, 5000).findViewById(R.id.rv_content);
        assertTrue(app.waitUntil(() -> row(gateways) != null, 5000));
        AppDriver.tap(row(gateways));
        Activity info = app.waitFor(com.talvator.smart2.view.activity.gateway.GatewayInfoActivity2.class, 5000);
        ItemView version = info.findViewById(R.id.iv_gateway_version);
        // Two versions are shown joined by an underscore, both followed by the newer-version hint.
        String newer = "G1.0.0_V1.0.0(" + info.getString(R.string.contact_us_version_hint_2) + ")";
        assertTrue("newer GM and system firmware are told", app.waitUntil(() -> newer.equals(version.getRightText()), 10000));
        assertEquals("1", ((ItemView) info.findViewById(R.id.iv_gateway_device_num)).getRightText());

        AppDriver.tap(version);
        AppDriver.tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), info.getString(R.string.confirm)));
        assertTrue("the new versions show", app.waitUntil(() -> "G1.1.0_V1.1.0".equals(version.getRightText()), 15000));
        // No upgrade is offered again, on this screen or on one opened anew from the list.
        Dialog offer = ShadowDialog.getLatestDialog();
        // Pass 0 checks the current screen, then reopens it from the list; pass 1 checks the
        // reopened screen and breaks before reopening again.
        for (int pass = 0; pass < 2; pass++) {
            Activity screen = app.current();
            ItemView shown = screen.findViewById(R.id.iv_gateway_version);
            assertTrue(app.waitUntil(() -> "G1.1.0_V1.1.0".equals(shown.getRightText()), 10000));
            // Clearing the toasts makes sure the latest toast read below comes from this tap.
            ShadowToast.reset();
            AppDriver.tap(shown);
            assertEquals(info.getString(R.string.gateway_latest_version), ShadowToast.getTextOfLatestToast());
            assertTrue("no upgrade offered", ShadowDialog.getLatestDialog() == offer);
            if (pass == 1) break;
            // Waits for the cached gateway list to hold the new version before going back, so the
            // reopened screen reads the upgraded data.
            assertTrue("the gateway list is read again", app.waitUntil(() -> "G1.1.0".equals(MyApplication.gatewayResponse.getParams().getVersion()), 10000));
            assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
            AppDriver.tap(row(gateways));
            assertTrue(app.waitUntil(() -> app.current() != screen && app.current() instanceof com.talvator.smart2.view.activity.gateway.GatewayInfoActivity2, 5000));
        }
        assertEquals("G1.1.0", versionAtGateway());
        assertEquals("V1.1.0", TalvaTorSdk.getDeviceInstance().getGatewayData().getParams().getSysVersion());
        leaveSecondModel(main);
    }

    /** The second model's fragments stay subscribed to the app's events; the other tests here run the first model. */
    private static void leaveSecondModel(Activity main) {
        // commitNow runs each removal at once, so the fragments are gone before the method returns
        // and the next test starts.
        FragmentManager fragments = ((FragmentActivity) main).getSupportFragmentManager();
        for (Fragment f : fragments.getFragments()) {
            fragments.beginTransaction().remove(f).commitNow();
        }
    }
}
