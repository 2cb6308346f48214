package com.talvator.smart.view.activity.device;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.device.bean.CCTLampStatusBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.callback.OnCCTLampStatusCallback;
import com.talvator.smart.device.callback.OnDeviceListCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.device.control_device.MeteringSocketActivity;
import com.talvator.smart.view.activity.device.control_device.SwitchDeviceActivity;
import com.talvator.smart.view.activity.device.light.ColorTemperatureLampActivity;
import com.talvator.smart.view.activity.device.light.RGBLightActivity;
import com.talvator.smart.view.activity.device.water_meter.ElectricMeterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Lights, switches and meters opened from the home screen's device list: a colour-temperature lamp
 * set over its whole range, showing what the gateway reports and refusing a switch while offline, a two-channel switch listed as
 * its two channels and switched by channel, a metering socket showing the readings its device
 * reports, an electric meter that has reported nothing showing no power, and a colour light's quick
 * colour kept until its delete is confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class LightSwitchMeterTest {

    private static final String BIND = "8843";
    private Session s;
    private AppDriver app;

    @Before
    public void start() {
        s = new Session();
        s.homeWithGateway("13800000093", BIND, "gw-pass");
    }

    @After
    public void stop() {
        s.stop();
    }

    /**
     * Starts the app and waits for the home screen, which the device taps below need.
     */
    private void launch() {
        app = AppDriver.launch();
        assertTrue(app.waitFor(MainActivity.class, 15000) instanceof MainActivity);
    }

    @Test
    public void colourTemperatureLampSpansItsRangeAndShowsReports() {
        String lamp = s.cloud.joinDevice(BIND, "Desk lamp", 0x0220, 2);
        s.cloud.joinDevice(BIND, "Hall lamp", 0x0220, 2);
        launch();
        assertTrue(app.tapDevice(lamp, 15000));
        Activity screen = app.waitFor(ColorTemperatureLampActivity.class, 5000);
        SeekBar cold = screen.findViewById(R.id.seekbar_cold);
        // 3800 = 6500 - 2700. Progress counts down from 6500 K, so progress p means 6500 - p
        // kelvin.
        assertEquals("2700 K to 6500 K", 3800, cold.getMax());

        // The user switches the lamp on (its bars work only then) and drags to the warm end,
        // once the screen has read the lamp (its answer sets the switch and the bars).
        TextView line = screen.findViewById(R.id.tv_line_status);
        String online = screen.getString(R.string.device_on_line);
        assertTrue("its state is read", app.waitUntil(() -> online.contentEquals(line.getText()), 10000));
        AppDriver.tap(screen.findViewById(R.id.ib_switch));
        assertTrue(app.waitUntil(cold::isEnabled, 10000));
        // Robolectric gives the bar no size; a 1000 px width lets a touch land on the track.
        cold.layout(0, 0, 1000, 60);
        long t = SystemClock.uptimeMillis();
        // This is the right end of the track, inside the padding: full progress 3800, which is
        // 6500 - 3800 = 2700 K.
        float end = 1000 - cold.getPaddingRight();
        cold.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, end, 30, 0));
        // The lift 50 ms later ends the drag at the same point.
        cold.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, end, 30, 0));
        assertTrue("2700 K at the gateway", app.waitUntil(() -> ct(lamp) == 2700, 10000));

        // Another phone sets 4000 K: the gateway's report moves the bar.
        Recorder other = new Recorder();
        TalvaTorSdk.getDeviceInstance().setCCTLampCT(lamp, 4000, other.as(OnDeviceResultCallback.class));
        other.success();
        // 4000 K is progress 6500 - 4000 = 2500.
        assertTrue(app.waitUntil(() -> cold.getProgress() == 6500 - 4000, 10000));

        // The lamp drops off the gateway's network: the home screen marks it offline, and switching it is refused.
        s.cloud.setOnline(BIND, lamp, false);
        assertTrue(app.waitUntil(() -> MyApplication.mHomeFragment.mDeviceBeanList.stream()
                .anyMatch(d -> d.getUuid().equals(lamp) && d.getOnline() == 0), 10000));
        app.waitUntil(() -> false, 1100); // the button takes another tap only after its 1 s double-tap guard
        AppDriver.tap(screen.findViewById(R.id.ib_switch));
        String refused = screen.getString(R.string.device_error_result_device_is_not_online);
        assertTrue(app.waitUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // device() reads the gateway's list; onoff 1 means the earlier switch-on still stands.
        assertEquals("the lamp stays on at the gateway", 1, device(lamp).getOnoff());
    }

    @Test
    public void twoChannelSwitchIsListedAndSwitchedByChannel() {
        String first = s.cloud.joinDevice(BIND, "Hall switch", 2, 2);
        // The second channel's id is the first channel's id with its last two characters replaced
        // by 02.
        String second = first.substring(0, first.length() - 2) + "02";
        launch();
        assertTrue(app.waitUntil(() -> MyApplication.mHomeFragment.mDeviceBeanList.stream()
                .filter(d -> d.getUuid().equals(first) || d.getUuid().equals(second)).count() == 2, 15000));
        assertTrue(app.tapDevice(second, 15000));
        Activity screen = app.waitFor(SwitchDeviceActivity.class, 5000);
        assertTrue(screen instanceof SwitchDeviceActivity);
        assertEquals(2, device(second).getZonetype());
        AppDriver.tap(screen.findViewById(R.id.ib_switch));
        assertTrue("the second channel is on", app.waitUntil(() -> device(second).getOnoff() == 1, 10000));
        // Switching one channel must leave the other alone.
        assertEquals("the first stays off", 0, device(first).getOnoff());
    }

    @Test
    public void meteringSocketShowsReportedReadings() {
        String socket = s.cloud.joinDevice(BIND, "Oven socket", 0x0051, 1);
        s.cloud.joinDevice(BIND, "Kettle socket", 0x0051, 1);
        String meter = s.cloud.joinDevice(BIND, "Hall meter", 0x0053, 0);
        s.cloud.report(BIND, socket, 0x0702, 0, "40e20100"); // 123456 (little-endian), shown in kWh / 10000
        launch();
        // The home screen is kept so the meter can be tapped from it after going back.
        Activity main = app.current();
        assertTrue(app.tapDevice(socket, 15000));
        Activity screen = app.waitFor(MeteringSocketActivity.class, 5000);
        TextView energy = screen.findViewById(R.id.tv_electric_value);
        TextView power = screen.findViewById(R.id.tv_power);
        // 0x0001e240 is 123456; divided by 10000 that is 12.3456, shown rounded to two places as
        // 12.35.
        assertTrue(app.waitUntil(() -> "12.35".equals(energy.getText().toString()), 10000));
        s.cloud.report(BIND, socket, 0x0B04, 0x050B, "9600"); // 150 W
        assertTrue(app.waitUntil(() -> "150".equals(power.getText().toString()), 10000));

        // An electric meter that has reported nothing shows no power yet.
        screen.onBackPressed();
        assertTrue(app.tapDevice(main, meter, true, 15000));
        Activity hall = app.waitFor(ElectricMeterActivity.class, 5000);
        // Before any report, the screen shows empty text, not 0.
        assertEquals("", ((TextView) hall.findViewById(R.id.tv_power)).getText().toString());
    }

    @Test
    public void quickColourStaysWhenItsDeleteIsCancelled() {
        String strip = s.cloud.joinDevice(BIND, "Strip", 0x010D, 1);
        launch();
        assertTrue(app.tapDevice(strip, 15000));
        Activity screen = app.waitFor(RGBLightActivity.class, 5000);
        String red = FbSPUtils.getInstance().getLightColorOne(strip);   // the first slot's colour, kept on the first visit
        assertEquals("#ff0000", red);

        View slot = screen.findViewById(R.id.iv_light_color_1);
        assertTrue(slot.isShown());
        slot.performLongClick();
        AppDriver.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.cancel));
        // Cancelling leaves the stored colour unchanged.
        assertEquals("kept", red, FbSPUtils.getInstance().getLightColorOne(strip));
        slot.performLongClick();
        AppDriver.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.confirm));
        // After a confirmed delete, this marker string is stored in place of the colour.
        assertEquals("deleted", "com.talvator.Light_color_empty", FbSPUtils.getInstance().getLightColorOne(strip));
    }

    private static int ct(String uuid) {
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance().getCCTLampStatus(uuid, r.as(OnCCTLampStatusCallback.class));
        List<CCTLampStatusBean> status = r.success();
        // getCt is null until the lamp has a value; -1 then keeps the wait polling instead of
        // failing on unboxing.
        return status.get(0).getCt() == null ? -1 : status.get(0).getCt();
    }

    private static DeviceBean device(String uuid) {
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance().getDeviceList(r.as(OnDeviceListCallback.class));
        for (DeviceBean d : r.<List<DeviceBean>>success()) {
            if (uuid.equals(d.getUuid())) return d;
        }
        // Unlike a null return, a missing device fails the test at once.
        throw new AssertionError("no device " + uuid);
    }
}
