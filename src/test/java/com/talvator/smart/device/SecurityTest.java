/*
 * Tests the security side of the device interface against a home with a gateway. It covers setting
 * and reading the defence status, the history records that joins and commands leave, and
 * per-device push settings. Requests must succeed through the ok helper. Results come from
 * listener calls or success values captured by Recorders, and a wrong gateway password is used to
 * produce a refusal.
 */
package com.talvator.smart.device;

import android.app.Application;

import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.PushSettingBean;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.bean.response.PushStatusResponse;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.device.callback.OnDeviceListCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnPushStatusCallback;
import com.talvator.smart.device.interf.TalvaTorDeviceIF;
import com.talvator.smart.device.listener.OnDefenceListener;
import com.talvator.smart.sdk.TalvaTorSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Security through TalvaTorDevice: defence status, the devices' history records and push settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecurityTest {

    private static final String BIND = "8841";
    private static final String PWD = "gw-pass";

    private Session s;
    private TalvaTorDeviceIF device;

    @Before
    public void start() {
        s = new Session();
        s.homeWithGateway("13800000061", BIND, PWD);
        device = TalvaTorSdk.getDeviceInstance();
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void defenceStatusIsSetAndReportedBack() {
        // Two recorders keep the report of the set apart from the report of the later read.
        Recorder set = new Recorder();
        OnDefenceListener onSet = set.as(OnDefenceListener.class);
        device.registerDevListener(onSet);
        Recorder read = new Recorder();
        OnDefenceListener onRead = read.as(OnDefenceListener.class);
        try {
            // The two values set here come back as the two arguments of onDefenseStatus.
            ok(c -> device.setDefenseStatus(1, 2, c));
            assertEquals(Arrays.asList(1, 2), Arrays.asList(set.await("onDefenseStatus")));

            // onRead is registered only after the set's report has been taken, so the set's report
            // is not recorded by it.
            device.registerDevListener(onRead);
            ok(c -> device.getDefenseStatus(1, c));
            assertEquals(Arrays.asList(1, 2), Arrays.asList(read.await("onDefenseStatus")));
        } finally {
            device.unRegisterDevListener(onSet);
            device.unRegisterDevListener(onRead);
        }
    }

    @Test
    public void historyHoldsTheDevicesOperations() {
        String uuid = s.cloud.joinDevice(BIND, "Door sensor", 0x0402, 21);
        // Switching on and then off leaves two controlstate records after the join record.
        ok(c -> device.setDeviceSwitchStatus(new DeviceInfo().setUuid(uuid).setValue("1"), c));
        ok(c -> device.setDeviceSwitchStatus(new DeviceInfo().setUuid(uuid).setValue("0"), c));

        Recorder one = new Recorder();
        device.getDeviceHistory(new DeviceHistory().setUid(uuid).setType("user"), one.as(OnDeviceHistoryCallback.class));
        DeviceHistoryResponse history = one.success();
        // History is listed newest first: off (0.0), on (1.0), then the join (0.0). Values come
        // back as doubles.
        assertEquals("newest first", Arrays.asList("controlstate", "controlstate", "join"), history.getOperation());
        assertEquals(Arrays.asList(0.0, 1.0, 0.0), history.getValue());

        Recorder all = new Recorder();
        // All user-type records for the gateway: the join and the two commands, so three.
        device.getAllDeviceHistoryRecord(new DeviceHistory().setType("user"), all.as(OnDeviceHistoryCallback.class));
        List<DeviceHistoryResponse.HistoryRecord> records = all.<DeviceHistoryResponse>success().getRecords();
        assertEquals(3, records.size());
        Recorder list = new Recorder();
        device.getDeviceList(list.as(OnDeviceListCallback.class));
        String deviceuid = null;
        // Scans the device list for this uuid's deviceuid, since history records name devices by
        // deviceuid.
        for (DeviceBean d : list.<List<DeviceBean>>success()) {
            deviceuid = uuid.equals(d.getUuid()) ? d.getDeviceuid() : deviceuid;
        }
        // Index 2 is the oldest record, the join, in line with the newest-first order above.
        assertEquals("a record names its device by deviceuid", deviceuid, records.get(2).getDeviceuid());
        assertEquals("join", records.get(2).getOperation());
    }

    @Test
    public void pushSettingIsKeptPerDeviceAndRefusalCarriesTheCloudsMessage() {
        String uuid = s.cloud.joinDevice(BIND, "Smoke sensor", 0x0402, 40);
        // Option 1 and then option 0 for the same device leave one stored item holding 0.
        ok(c -> device.setPush(push(uuid, 1), c));
        ok(c -> device.setPush(push(uuid, 0), c));
        Recorder status = new Recorder();
        device.getPushStatus(uuid, null, status.as(OnPushStatusCallback.class));
        List<PushSettingBean> items = status.<PushStatusResponse>success().getItem();
        assertEquals("the later setting replaces the earlier one", 1, items.size());
        assertEquals(Integer.valueOf(0), items.get(0).getPushoption());
        assertEquals(uuid, items.get(0).getUid());

        // With a wrong gateway password, the push request is refused with error 100.
        device.setGatewayParam(new GatewayParam().setAccessId("YOUR_ACCESS_ID").setKey("YOUR_ACCESS_KEY")
                .setBindid(BIND).setBindstr("not-the-password"));
        Recorder refused = new Recorder();
        device.setPush(push(uuid, 1), refused.as(OnDeviceResultCallback.class));
        assertEquals("100", refused.error());
    }

    /**
     * Fixed app fields with the given option, for the device named by uuid.
     */
    private static PushSettingBean push(String uuid, int option) {
        return new PushSettingBean().setUid(uuid).setPushoption(option).setAppSN(7).setAppTAG("phone").setAppLan(1);
    }

    private static void ok(java.util.function.Consumer<OnDeviceResultCallback> request) {
        Recorder r = new Recorder();
        request.accept(r.as(OnDeviceResultCallback.class));
        r.success();
    }
}
