package com.talvator.smart2.device;

import android.app.Application;

import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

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
    private final Recorder devices = new Recorder();
    private final Recorder switches = new Recorder();
    private final OnDevListener devListener = devices.as(OnDevListener.class);
    private final OnSwitchListener switchListener = switches.as(OnSwitchListener.class);

    @Before
    public void start() {
        s = new Session();
        s.register("13800000071");
        String homeId = s.createHome("Flat");
        Session.ok(c -> s.user.bindGatewayLink(BIND, PWD, homeId, MODEL, c));
        assertEquals(MODEL, s.user.getUser().getHomeInfo().get(0).getBind().get(0).getModel());

        TalvaTorSdk.getDeviceInstance().openTestMode();
        s.cloud.pointApp();
        TalvaTorSdk.getDeviceInstance().setGatewayParam(new GatewayParam().setAccessId("YOUR_ACCESS_ID")
                .setKey("YOUR_ACCESS_KEY").setBindid(BIND).setBindstr(PWD).setModel(MODEL));
        device = TalvaTorSdk.getDeviceInstance2();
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
        assertEquals(uuid, ((DeviceBean2) devices.await("onAddDev")[0]).getDeviceUid());
        DeviceBean2 socket = find(uuid);
        assertEquals("Socket", socket.getName());

        Recorder status = new Recorder();
        device.setSwitchDeviceStatus(socket, 1, status.as(OnDeviceStatusCallback.class));
        assertEquals(1, status.await("onExecuteSuccess")[0]);
        NoticeBean report = (NoticeBean) switches.await("onState")[0];
        assertEquals(uuid, report.getDeviceUid());
        assertEquals(Integer.valueOf(1), report.getState());
        assertEquals(Integer.valueOf(1), find(uuid).getState());
    }

    @Test
    public void channelOfATwoChannelSwitchIsReportedAsThatChannel() {
        String uuid = s.cloud.joinDevice(BIND, "Hall", 0x0002, 0, "0x00020002");
        devices.await("onAddDev");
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
        for (int i = 0; i < 50; i++) {
            Recorder r = new Recorder();
            device.addDevice(BIND, r.as(OnDeviceResultCallback.class));
            Recorder.settle(200);
            if (r.calls().contains("onSuccess")) {
                return;
            }
        }
        fail("the second model's WebSocket did not log in");
    }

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
}
