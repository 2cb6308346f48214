/*
 * Tests device control through the SDK's device interface against a session whose home already has
 * a gateway linked. Each test joins devices on the cloud by bind id, sends a command through a
 * callback that must report success, and then checks the listener call that the state change
 * produces. Two Recorders capture those calls. One sits behind a lamp listener and the other
 * behind a curtain-motor listener. Both are registered before each test and unregistered in
 * teardown before the session stops. The last test instead launches the whole app and drives its
 * screens.
 */
package com.talvator.smart.device;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.interf.TalvaTorDeviceIF;
import com.talvator.smart.device.listener.OnCurtainMotorListener;
import com.talvator.smart.device.listener.OnLampListener;
import com.talvator.smart.device.listener.OnSwitchListener;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.add_device.DeviceManuallyAddActivity;
import com.talvator.smart.view.activity.add_device.DeviceSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.talvator.smart.device.GatewayDeviceTest.devices;
import static com.talvator.smart.device.GatewayDeviceTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Device control through TalvaTorDevice: the command goes out over HTTP and the state change comes
 * back as the gateway's WebSocket report, which the SDK parses and hands to the listener for the
 * device's kind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceControlTest {

    /**
     * Every joinDevice call and every command below goes to the gateway with this bind id, which
     * setup links to the home with this password.
     */
    private static final String BIND = "8811";
    private static final String PWD = "gw-pass";

    private Session s;
    private TalvaTorDeviceIF device;
    private final Recorder switches = new Recorder();
    private final Recorder curtains = new Recorder();
    /**
     * The lamp listener is handed to the SDK typed as a switch listener. The switches recorder
     * therefore gets the plain on/off reports and also the brightness, colour and
     * colour-temperature reports that the lamp test awaits.
     */
    private final OnSwitchListener switchListener = switches.as(OnLampListener.class);
    private final OnCurtainMotorListener curtainListener = curtains.as(OnCurtainMotorListener.class);

    @Before
    public void start() {
        // A fresh session per test. homeWithGateway gives it the account, the home and the linked
        // gateway that every test joins devices to.
        s = new Session();
        s.homeWithGateway("13800000031", BIND, PWD);
        device = TalvaTorSdk.getDeviceInstance();
        device.registerDevListener(switchListener);
        device.registerDevListener(curtainListener);
    }

    @After
    public void stop() {
        device.unRegisterDevListener(switchListener);
        device.unRegisterDevListener(curtainListener);
        s.stop();
    }

    @Test
    public void switchedDeviceIsReportedAndListedOn() {
        // joinDevice returns the new device's uuid, which identifies it in every command, report
        // and device-list lookup that follows.
        String uuid = s.cloud.joinDevice(BIND, "Socket", 0x0009, 0);
        // A switch command needs only the uuid and a string value. The report carries "1" back as
        // the Integer 1 in the listener's second argument.
        ok(c -> device.setDeviceSwitchStatus(new DeviceInfo().setUuid(uuid).setValue("1"), c));
        Object[] report = switches.await("onSwitchStatusChanged");
        assertEquals(uuid, ((NoticeBean) report[0]).getUuid());
        assertEquals(1, report[1]);
        // The device list, read again from the gateway, shows the same state as the report.
        assertEquals(1, find(devices(device), uuid).getOnoff());

        ok(c -> device.setDeviceSwitchStatus(new DeviceInfo().setUuid(uuid).setValue("0"), c));
        // The recorder still holds the earlier report with value 1, so the predicate picks the one
        // whose value is 0.
        switches.await("onSwitchStatusChanged", a -> Integer.valueOf(0).equals(a[1]));
        assertEquals(0, find(devices(device), uuid).getOnoff());
    }

    @Test
    public void curtainMotorReportsGoToCurtainListenersOnly() {
        String uuid = s.cloud.joinDevice(BIND, "Curtain", 0x0202, 0);
        ok(c -> device.setDeviceSwitchStatus(new DeviceInfo().setUuid(uuid).setValue("1"), c));
        // A curtain motor answers the on/off command through the curtain listener's
        // onSwitchStatusChanged.
        assertEquals(1, curtains.await("onSwitchStatusChanged")[1]);
        ok(c -> device.setCurtainMotorSwitchLevel(uuid, 40, c));
        Object[] level = curtains.await("onCurtainMotorSwitchLevel");
        assertEquals(uuid, level[0]);
        assertEquals(40, level[1]);
        // Leaves 200 ms for any stray switch report to arrive before checking that none reached
        // the switch listener.
        Recorder.settle(200);
        assertFalse(switches.calls().contains("onSwitchStatusChanged"));
    }

    @Test
    public void lampColourReportsReachLampListeners() {
        String colour = s.cloud.joinDevice(BIND, "Colour lamp", 0x0210, 1);
        ok(c -> device.setLampBrightness(colour, 80, c));
        assertEquals(80, switches.await("onLampBrightness")[1]);
        ok(c -> device.setColorAmbianceLampColor(colour, 120, 200, c));
        // One colour call with 120 and 200 produces two separate reports: onLampColor with 120 and
        // onLampSaturability with 200.
        assertEquals(120, switches.await("onLampColor")[1]);
        assertEquals(200, switches.await("onLampSaturability")[1]);

        String white = s.cloud.joinDevice(BIND, "White lamp", 0x0220, 2);
        ok(c -> device.setCCTLampCT(white, 300, c));
        Object[] ct = switches.await("onLampCT");
        assertEquals(white, ((NoticeBean) ct[0]).getUuid());
        assertEquals(300, ct[1]);
    }

    @Test
    public void switchWithoutValueIsRefusedBeforeAnyRequest() {
        String uuid = s.cloud.joinDevice(BIND, "Socket", 0x0009, 0);
        Recorder r = new Recorder();
        // This DeviceInfo has a uuid but no value, and the callback is refused with error 1100.
        device.setDeviceSwitchStatus(new DeviceInfo().setUuid(uuid), r.as(OnDeviceResultCallback.class));
        assertEquals("1100", r.error());
        // Leaves 300 ms for a report, so the missing onSwitchStatusChanged shows no command went
        // out.
        Recorder.settle(300);
        assertFalse("no command reached the gateway", switches.calls().contains("onSwitchStatusChanged"));
    }

    /** From the launcher: a batch search whose add request fails (the cloud can't be reached) shows no placeholder words; its button reads Cancel. */
    @Test
    @Config(application = MyApplication.class)
    public void deviceSearchWhoseRequestFailsShowsNoPlaceholder() {
        // Runs under MyApplication from the launcher, so the screens come up as they do in the
        // app.
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        AppDriver.tap(main.findViewById(R.id.ll_device_add));
        Activity add = app.waitFor(DeviceManuallyAddActivity.class, 5000);
        // The cloud is stopped once the add screen is open, which makes the batch search's add
        // request fail.
        s.cloud.stop();
        AppDriver.tap(add.findViewById(R.id.btn_add_batches));
        Activity search = app.waitFor(DeviceSearchActivity.class, 5000);
        TextView hint = search.findViewById(R.id.tv_search_hint);
        String failed = search.getString(R.string.request_failure);
        // waitUntil gives false if the hint never matches within 10 s, failing with this message.
        assertTrue("failed, said so", app.waitUntil(() -> failed.contentEquals(hint.getText()), 10000));
        assertEquals("no countdown", "", ((TextView) search.findViewById(R.id.tv_search_countdown)).getText().toString());
        assertEquals(search.getString(R.string.cancel), ((TextView) search.findViewById(R.id.tv_search_cancel)).getText().toString());
    }

    /**
     * Sends one request with a new recorder as its callback and requires a successful outcome; the
     * success value itself is not used.
     */
    private static void ok(java.util.function.Consumer<OnDeviceResultCallback> request) {
        Recorder r = new Recorder();
        request.accept(r.as(OnDeviceResultCallback.class));
        r.success();
    }
}
