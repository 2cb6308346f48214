/*
 * Drives the second gateway model through the SDK's TalvaTorDeviceIF2 and, in one test, through
 * the launched app. Setup registers a user, creates a home and binds a gateway of MODEL. It then
 * puts the SDK in test mode, hands it the gateway parameters, takes the second device instance,
 * retries addDevice until it answers and registers two listeners whose calls the Recorder fields
 * capture. Tests join devices through the cloud, read their beans back with find, switch them and
 * await onState. Teardown unregisters the same listener objects before closing the device and
 * stopping the session.
 */
package com.talvator.smart2.device;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;

import com.kdlc.lczx.R;
import com.talvator.smart.AppDriver;

import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.NoticeBean;
import com.talvator.smart2.device.callback.OnDeviceListCallback2;
import com.talvator.smart2.device.callback.OnDeviceStatusCallback;
import com.talvator.smart2.device.interf.TalvaTorDeviceIF2;
import com.talvator.smart2.device.listener.OnDevListener;
import com.talvator.smart2.device.listener.OnSwitchListener;
import com.talvator.smart2.view.activity.MainActivity2;
import com.talvator.smart2.view.activity.room.RoomAddActivity2Test;
import com.talvator.smart2.view.activity.smart.SmartScenesActivity2Test;
import com.talvator.smart2.view.fragment.DeviceListFragment2;
import com.talvator.smart2.view.fragment.HomeFragment2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The second gateway model (FGC80MT): the device SDK hands the gateway to TalvaTorDevice2, whose
 * `method` requests and event reports (event.device.add, event.state.post) drive the devices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceControl2Test {

    private static final String BIND = "8851";
    private static final String PWD = "gw-pass";
    private static final String MODEL = "FGC80MT";

    private Session s;
    private TalvaTorDeviceIF2 device;
    /**
     * JUnit makes a new test-class instance for each test, so these recorders start empty every
     * time and no recorded call carries over.
     */
    private final Recorder devices = new Recorder();
    private final Recorder switches = new Recorder();
    /**
     * Held in fields so that stop unregisters the very objects that start registered.
     */
    private final OnDevListener devListener = devices.as(OnDevListener.class);
    private final OnSwitchListener switchListener = switches.as(OnSwitchListener.class);

    @Before
    public void start() {
        s = new Session();
        s.register("13800000071");
        String homeId = s.createHome("Flat");
        Session.ok(c -> s.user.bindGatewayLink(BIND, PWD, homeId, MODEL, c));
        // Confirms that the bind stored the model before the SDK is configured with the same
        // model.
        assertEquals(MODEL, s.user.getUser().getHomeInfo().get(0).getBind().get(0).getModel());

        TalvaTorSdk.getDeviceInstance().openTestMode();
        s.cloud.pointApp();
        TalvaTorSdk.getDeviceInstance().setGatewayParam(new GatewayParam().setAccessId("YOUR_ACCESS_ID")
                .setKey("YOUR_ACCESS_KEY").setBindid(BIND).setBindstr(PWD).setModel(MODEL));
        device = TalvaTorSdk.getDeviceInstance2();
        // Runs before any test joins a device, so the onAddDev calls the tests await come only
        // after the window is open.
        openJoinWindow();
        device.registerListener(devListener);
        device.registerListener(switchListener);
    }

    @After
    public void stop() {
        device.unRegisterListener(devListener);
        device.unRegisterListener(switchListener);
        device.close();
        s.stop();
    }

    @Test
    public void joinedDeviceIsListedSwitchedAndItsStateReported() {
        String uuid = s.cloud.joinDevice(BIND, "Socket", 0x0009, 0, "0x00090001");
        // The first argument of the awaited onAddDev call is the new bean, and its uid must be the
        // id the cloud returned.
        assertEquals(uuid, ((DeviceBean2) devices.await("onAddDev")[0]).getDeviceUid());
        DeviceBean2 socket = find(uuid);
        assertEquals("Socket", socket.getName());

        Recorder status = new Recorder();
        // State 1 is requested, and the test expects onExecuteSuccess to pass that same 1 back as
        // its first argument.
        device.setSwitchDeviceStatus(socket, 1, status.as(OnDeviceStatusCallback.class));
        assertEquals(1, status.await("onExecuteSuccess")[0]);
        NoticeBean report = (NoticeBean) switches.await("onState")[0];
        assertEquals(uuid, report.getDeviceUid());
        assertEquals(Integer.valueOf(1), report.getState());
        // A fresh list read after the report shows the stored bean updated as well, not only the
        // listener's notice.
        assertEquals(Integer.valueOf(1), find(uuid).getState());
    }

    @Test
    public void channelOfATwoChannelSwitchIsReportedAsThatChannel() {
        String uuid = s.cloud.joinDevice(BIND, "Hall", 0x0002, 0, "0x00020002");
        devices.await("onAddDev");
        // Index 1 picks the second channel. The checks below trace it: the report carries index 1,
        // getState1 becomes 1 and getState0 stays 0.
        DeviceBean2 channel = find(uuid).setIndex(1);
        Recorder status = new Recorder();
        device.setSwitchDeviceStatus(channel, 1, status.as(OnDeviceStatusCallback.class));
        assertEquals(1, status.await("onExecuteSuccess")[0]);
        NoticeBean report = (NoticeBean) switches.await("onState")[0];
        assertEquals(Integer.valueOf(1), report.getIndex());
        assertEquals(Integer.valueOf(1), report.getState());
        assertEquals(Integer.valueOf(1), find(uuid).getState1());
        assertEquals(Integer.valueOf(0), find(uuid).getState0());
    }

    /** Opens the gateway's join window; its answer comes over the WebSocket, so this also waits for the login. */
    private void openJoinWindow() {
        // Fifty tries with a 200 ms settle each give the WebSocket about 10 s to log in before the
        // test fails.
        for (int i = 0; i < 50; i++) {
            // A new Recorder on each try means only calls made to this try's callback are checked.
            Recorder r = new Recorder();
            device.addDevice(BIND, r.as(OnDeviceResultCallback.class));
            Recorder.settle(200);
            if (r.calls().contains("onSuccess")) {
                return;
            }
        }
        fail("the second model's WebSocket did not log in");
    }

    /**
     * Reads the whole device list and returns the bean with this uid. fail throws, so the trailing
     * return null is only there for the compiler.
     */
    private DeviceBean2 find(String uuid) {
        Recorder r = new Recorder();
        device.getDeviceList(r.as(OnDeviceListCallback2.class));
        for (DeviceBean2 d : r.<List<DeviceBean2>>success()) {
            if (uuid.equals(d.getDeviceUid())) {
                return d;
            }
        }
        fail("no device " + uuid);
        return null;
    }

    /** From the launcher: the home screen's device list deletes one device, then another; each delete finishes. */
    @Test
    @Config(application = MyApplication.class)
    public void twoDeletesInARowBothFinish() {
        // Both devices are joined before launch, so the home screen lists both, and the second
        // delete begins only after the first one is confirmed.
        String socket = s.cloud.joinDevice(BIND, "Socket", 0x0009, 0, "0x00090001");
        String lamp = s.cloud.joinDevice(BIND, "Lamp", 0x0100, 1, "0x01000001");
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity2.class, 20000);
        String deleted = main.getString(R.string.toast_delete_succeed);
        for (String uuid : new String[]{socket, lamp}) {
            assertTrue("listed", app.waitUntil(() -> RoomAddActivity2Test.listed(main, uuid), 15000));
            GridView grid = null;
            // Looks inside HomeFragment2's child pages and takes the grid only from a page whose
            // view is shown, so grids on hidden pages are skipped.
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (!(f instanceof HomeFragment2)) continue;
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof DeviceListFragment2 && page.getView().isShown()) grid = page.getView().findViewById(R.id.dgv_device_list);
                }
            }
            // Scans adapter positions to the uid. The child index is position minus first visible
            // position; for example, position 1 with first visible 0 is child 1.
            int at = 0;
            while (!uuid.equals(((DeviceBean2) grid.getItemAtPosition(at)).getDeviceUid())) at++;
            View item = grid.getChildAt(at - grid.getFirstVisiblePosition());
            assertTrue("a finger can press it", item.isShown() && item.getWidth() > 0 && item.getHeight() > 0);
            // The long-click listener is invoked directly. The popup it opens is then read as the
            // latest popup window, and its content view holds the delete action.
            grid.getOnItemLongClickListener().onItemLongClick(grid, item, at, grid.getItemIdAtPosition(at));
            View bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // Reset so that the next toast read belongs to the first delete tap.
            ShadowToast.reset();
            AppDriver.tap(AppDriver.find(bar, main.getString(R.string.delete)));
            // Deleting with nothing chosen must only give the please-select toast. The item is
            // then tapped and delete is tapped again.
            assertEquals("nothing chosen yet", main.getString(R.string.device_select_please), ShadowToast.getTextOfLatestToast());
            SmartScenesActivity2Test.tapItem(grid, at);
            AppDriver.tap(AppDriver.find(bar, main.getString(R.string.delete)));
            // Both conditions are polled together: the success toast and the device's absence from
            // the home screen's pages.
            assertTrue("deleted", app.waitUntil(() -> deleted.equals(ShadowToast.getTextOfLatestToast()) && !RoomAddActivity2Test.listed(main, uuid), 10000));
            Recorder r = new Recorder();
            device.getDeviceList(r.as(OnDeviceListCallback2.class));
            // A separate SDK read confirms that the gateway no longer lists the device, not only
            // the screen.
            assertTrue("gone from the gateway", r.<List<DeviceBean2>>success().stream().noneMatch(d -> uuid.equals(d.getDeviceUid())));
        }
    }
}
