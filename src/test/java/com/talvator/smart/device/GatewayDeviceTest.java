/*
 * Tests linking a gateway to a home through the user interface, then reading that gateway and its
 * devices through the device interface. The cases cover gateway info and device-join reports,
 * renaming and deleting a device, the codes for a wrong password or unknown gateway, refused
 * links, and unlinking. A single Recorder-backed OnDevListener collects device reports. The tests
 * that need reports register it, and teardown unregisters it before stopping the session. The
 * package-level helpers devices and find are shared with DeviceControlTest.
 */
package com.talvator.smart.device;

import android.app.Application;

import com.talvator.smart.Calls;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.callback.OnDeviceListCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.interf.TalvaTorDeviceIF;
import com.talvator.smart.device.listener.OnDevListener;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.talvator.smart.Session.error;
import static com.talvator.smart.Session.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** A gateway linked to a home and the devices that join it, through TalvaTorUser and TalvaTorDevice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GatewayDeviceTest {

    private static final String OWNER = "13800000021";
    private static final String BIND = "8801";
    private static final String PWD = "gw-pass";

    private Session s;
    private final Recorder reports = new Recorder();
    /**
     * Records each device report, such as onAdd, onDevInfoUpdateName and onRemoved, with its
     * arguments.
     */
    private final OnDevListener listener = reports.as(OnDevListener.class);

    @Before
    public void start() {
        s = new Session();
    }

    @After
    public void stop() {
        device().unRegisterDevListener(listener);
        s.stop();
    }

    @Test
    public void linkedGatewayReportsItsInfoAndJoinedDevices() {
        // The home is built step by step here, rather than through homeWithGateway, so the bind
        // stored at each stage can be checked.
        s.register(OWNER);
        String homeId = s.createHome("Flat");
        s.linkGateway(homeId, BIND, PWD);
        assertEquals(BIND, bindOf(homeId).getBindid());
        assertEquals(PWD, bindOf(homeId).getBindstr());

        // connect gives the device interface for this gateway. With nothing joined yet, its
        // gateway data reports a device count of "0".
        TalvaTorDeviceIF device = s.connect(BIND, PWD);
        assertEquals(BIND, device.getGatewayData().getGateway().get(0).getBindid());
        assertEquals("0", device.getGatewayData().getGateway().get(0).getDevnum());

        // The listener goes on before the device joins, so the onAdd report is recorded.
        device.registerDevListener(listener);
        String uuid = s.cloud.joinDevice(BIND, "Hall lamp", 0x0100, 1);
        NoticeBean added = (NoticeBean) reports.await("onAdd")[0];
        assertEquals(uuid, added.getUuid());
        assertEquals("Hall lamp", added.getName());
        assertEquals("Hall lamp", find(devices(device), uuid).getName());
    }

    @Test
    public void renamedAndDeletedDeviceIsReportedAndListed() {
        s.homeWithGateway(OWNER, BIND, PWD);
        TalvaTorDeviceIF device = device();
        device.registerDevListener(listener);
        String uuid = s.cloud.joinDevice(BIND, "Hall lamp", 0x0100, 1);

        Recorder rename = new Recorder();
        device.updateDeviceName(new DeviceInfo().setUuid(uuid).setValue("Desk lamp"), rename.as(OnDeviceResultCallback.class));
        rename.success();
        assertEquals("Desk lamp", reports.await("onDevInfoUpdateName")[1]);
        assertEquals("Desk lamp", find(devices(device), uuid).getName());

        Recorder delete = new Recorder();
        // The SDK works through (and empties) the list it is given, as the app's screens expect.
        List<DeviceInfo> chosen = new ArrayList<>();
        chosen.add(new DeviceInfo().setUuid(uuid).setName("Desk lamp"));
        device.deleteDevices(chosen, delete.as(OnDeviceResultCallback.class));
        // Deleting the single chosen device gives "1" as the first element of the success array.
        assertEquals("1", ((String[]) delete.success())[0]);
        assertEquals(uuid, ((NoticeBean) reports.await("onRemoved")[0]).getUuid());
        assertTrue("a gateway without devices lists none", devices(device).isEmpty());
    }

    @Test
    public void gatewayRefusalsAreMappedToTheSdksCodes() {
        s.homeWithGateway(OWNER, BIND, PWD);
        TalvaTorDeviceIF device = device();
        // The right bind id with a wrong password makes the device list fail with 101. The right
        // password with an unknown bind id gives 103.
        device.setGatewayParam(new GatewayParam().setAccessId("YOUR_ACCESS_ID").setKey("YOUR_ACCESS_KEY")
                .setBindid(BIND).setBindstr("not-the-password"));
        assertEquals("refused password", "101", listError(device));
        device.setGatewayParam(new GatewayParam().setAccessId("YOUR_ACCESS_ID").setKey("YOUR_ACCESS_KEY")
                .setBindid("8899").setBindstr(PWD));
        assertEquals("unknown gateway", "103", listError(device));
    }

    @Test
    public void linkRefusalsAreReportedAndUnlinkClearsTheBind() {
        // A second account links the gateway first, so OWNER's later attempt finds it held by
        // someone else.
        String owner = "13800000022";
        s.register(owner);
        String otherHome = s.createHome("Other");
        s.linkGateway(otherHome, BIND, PWD);

        s.register(OWNER);
        String homeId = s.createHome("Flat");
        // A wrong password is refused with 16. The gateway held by another account is refused with
        // 17, and its message is that account's number. A third bind id on a home that already has
        // one linked is refused with 34.
        assertEquals("16", error(c -> s.user.bindGatewayLink(BIND, "wrong", homeId, null, c)));
        Calls taken = new Calls();
        s.user.bindGatewayLink(BIND, PWD, homeId, null, taken);
        assertEquals("17", taken.await().errorCode);
        assertEquals("the message names the account that holds it", owner, taken.errorMessage);
        s.linkGateway(homeId, "8802", PWD);
        assertEquals("34", error(c -> s.user.bindGatewayLink("8803", PWD, homeId, null, c)));

        // Unlinking the home's only gateway leaves its stored bind list empty.
        ok(c -> s.user.unBindGateway("8802", PWD, homeId, c));
        assertTrue(s.user.getUser().getHomeInfo().get(0).getBind().isEmpty());
    }

    /**
     * The device interface is read from the SDK each time, since not every test keeps it in a
     * local.
     */
    private static TalvaTorDeviceIF device() {
        return TalvaTorSdk.getDeviceInstance();
    }

    /**
     * Looks in the stored user rather than the cloud. Returns the first bind of the matching home,
     * or null when no home matches. get(0) expects the home to have at least one bind.
     */
    private User.HomeInfo.Bind bindOf(String homeId) {
        for (User.HomeInfo h : s.user.getUser().getHomeInfo()) {
            if (homeId.equals(h.getHomeid())) {
                return h.getBind().get(0);
            }
        }
        return null;
    }

    /**
     * Runs a device-list request that must fail and returns its error code.
     */
    private static String listError(TalvaTorDeviceIF device) {
        Recorder r = new Recorder();
        device.getDeviceList(r.as(OnDeviceListCallback.class));
        return r.error();
    }

    /**
     * Reads the gateway's device list; the request must succeed.
     */
    static List<DeviceBean> devices(TalvaTorDeviceIF device) {
        Recorder r = new Recorder();
        device.getDeviceList(r.as(OnDeviceListCallback.class));
        return r.success();
    }

    /**
     * fail throws, so the null return after it is never reached.
     */
    static DeviceBean find(List<DeviceBean> devices, String uuid) {
        for (DeviceBean d : devices) {
            if (uuid.equals(d.getUuid())) {
                return d;
            }
        }
        fail("no device " + uuid);
        return null;
    }
}
