/*
 * Robolectric tests that check what the sensor screens show after the session's cloud has reported
 * readings for devices joined to a gateway. Each test links a home to a gateway, joins devices and
 * sends reports, launches the app, taps a device in the home screen's list and polls the opened
 * screen's views. The before-method registers an account, turns on the SDK's test mode and points
 * the app at the cloud; stop shuts the session down. The static helpers history and row are shared
 * with RecordsTest: one asks the SDK for a device's history records, the other reads a row's
 * message after forcing a layout.
 */
package com.talvator.smart.view.activity.device;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.device.sensor_device.DoorSensorActivity;
import com.talvator.smart.view.activity.device.sensor_device.TempHumPMIlluminanceSensorActivity;
import com.talvator.smart.view.activity.device.sensor_device.WaterSensorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Sensors from the home screen's device list: a door sensor shows the battery it reported and, once the
 * gateway reports it open, the alarm in its list (kept in its history); a temperature sensor shows its
 * reading, and a PM2.5 sensor each reading it reports while its screen is open.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorTest {

    /**
     * Gateway bind code passed to linkGateway, joinDevice and report throughout this class.
     */
    private static final String BIND = "8851";
    private Session s;

    @Before
    public void start() {
        s = new Session();
        s.register("13800000091");
        TalvaTorSdk.getDeviceInstance().openTestMode();
        s.cloud.pointApp();
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void sensorScreensShowWhatTheGatewayReports() {
        s.linkGateway(s.createHome("Home"), BIND, "gw-pass");
        String door = s.cloud.joinDevice(BIND, "Front door", 0x0402, 0x15);
        String temp = s.cloud.joinDevice(BIND, "Hall climate", 0x0302, 1);
        String air = s.cloud.joinDevice(BIND, "Air detector", 0x030A, 1);
        // Sent before launch, so the door screen reads the battery from what was already reported.
        s.cloud.report(BIND, door, 0x0001, 0x21, "a0");
        s.cloud.report(BIND, temp, 0x0402, 0, "c409");

        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        assertTrue(app.tapDevice(main, door, false, 15000));
        Activity screen = app.waitFor(DoorSensorActivity.class, 5000);
        TextView battery = screen.findViewById(R.id.tv_electricity);
        assertTrue("battery as reported", app.waitUntil(() -> "80%".equals(battery.getText().toString()), 10000));
        // Only a battery value was reported, so the voltage field must stay empty instead of
        // showing a placeholder.
        assertEquals("no voltage reported, none shown", "", ((TextView) screen.findViewById(R.id.tv_voltage)).getText().toString());

        s.cloud.report(BIND, door, 0x0500, 0x80, "0100");
        RecyclerView list = screen.findViewById(R.id.rv_device_record);
        String open = screen.getString(R.string.sensor_Door_magnet_is_open);
        assertTrue("the alarm shows", app.waitUntil(() -> list.getAdapter().getItemCount() == 1 && open.equals(row(list, 0)), 10000));
        // The alarm shown on screen must also be stored: the history query for kind 3 returns
        // exactly one record, valued 1.
        List<DeviceHistoryResponse.HistoryRecord> alarms = history(door, 3);
        assertEquals(1, alarms.size());
        assertEquals("zone status: alarm 1", 1.0, alarms.get(0).getValue(), 0);
        View first = list.getLayoutManager().findViewByPosition(0);
        // The date heading must be visible and must end no lower than the top of the record block
        // beneath it.
        assertTrue("its date heads it", first.findViewById(R.id.tv_data).isShown()
                && first.findViewById(R.id.tv_data).getBottom() <= first.findViewById(R.id.ll_record).getTop());

        assertTrue(app.tapDevice(main, temp, false, 15000));
        Activity climate = app.waitFor(TempHumPMIlluminanceSensorActivity.class, 5000);
        TextView reading = climate.findViewById(R.id.tv_tp);
        assertTrue("temperature as reported", app.waitUntil(() -> "25℃".equals(reading.getText().toString()), 10000));
        assertEquals("no humidity reported, none shown", "", ((TextView) climate.findViewById(R.id.tv_hu)).getText().toString());
        // isShown also fails when a parent is hidden, so the PM2.5 field counts as absent if any
        // part of its branch is hidden.
        assertTrue("no PM2.5 on a temperature sensor's screen", !climate.findViewById(R.id.tv_pm2_5).isShown());

        assertTrue(app.tapDevice(main, air, false, 15000));   // an environment detector that has reported nothing
        // The detector's activity class is not named here, so the test waits for whichever
        // activity replaces the climate screen.
        assertTrue(app.waitUntil(() -> app.current() != climate, 5000));
        Activity detector = app.current();
        // These five fields must be on screen yet empty, because the detector has reported
        // nothing.
        for (int id : new int[]{R.id.tv_temp, R.id.tv_hum, R.id.tv_voc, R.id.tv_jq, R.id.tv_co2}) {
            TextView value = detector.findViewById(id);
            assertTrue("nothing reported, nothing shown", value.isShown() && value.getText().length() == 0);
        }
        // These fields may be hidden, but their text must still be empty rather than a placeholder
        // word.
        for (int id : new int[]{R.id.tv_pm2_5, R.id.tv_pm1_0, R.id.tv_pm10, R.id.tv_tp, R.id.tv_hu, R.id.tv_illuminance}) {
            assertEquals("no placeholder word", "", ((TextView) detector.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void anotherSensorsReadingsLeaveTheOpenScreenAlone() {
        s.linkGateway(s.createHome("Home"), BIND, "gw-pass");
        String hall = s.cloud.joinDevice(BIND, "Hall climate", 0x0302, 1);
        String porch = s.cloud.joinDevice(BIND, "Porch climate", 0x0302, 1);
        s.cloud.report(BIND, hall, 0x0402, 0, "c409");

        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        assertTrue(app.tapDevice(main, hall, false, 15000));
        Activity climate = app.waitFor(TempHumPMIlluminanceSensorActivity.class, 5000);
        TextView temperature = climate.findViewById(R.id.tv_tp);
        assertTrue(app.waitUntil(() -> "25℃".equals(temperature.getText().toString()), 10000));
        // The porch report goes out before the hall's humidity, so once the humidity shows, the
        // earlier porch report has had its chance to reach the open screen.
        s.cloud.report(BIND, porch, 0x0402, 0, "b80b");   // 30 ℃ on the porch
        s.cloud.report(BIND, hall, 0x0405, 0, "7017");    // then 60 % in the hall
        TextView humidity = climate.findViewById(R.id.tv_hu);
        assertTrue("the hall's humidity shows", app.waitUntil(() -> "60.0%".equals(humidity.getText().toString()), 10000));
        assertEquals("the porch's temperature is not the hall's", "25℃", temperature.getText().toString());
    }

    @Test
    public void aLivePm25ReadingShowsOnTheSensorScreen() {
        s.linkGateway(s.createHome("Home"), BIND, "gw-pass");
        String pm = s.cloud.joinDevice(BIND, "Study air", 0x0309, 1);
        s.cloud.report(BIND, pm, 0x0001, 0x21, "c8");   // a battery record heads the screen's list

        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        assertTrue(app.tapDevice(main, pm, false, 15000));
        Activity screen = app.waitFor(TempHumPMIlluminanceSensorActivity.class, 5000);
        RecyclerView list = screen.findViewById(R.id.rv_device_record);
        // Waits for the single battery record so the list is loaded before a live reading is sent.
        assertTrue("history read", app.waitUntil(() -> list.getAdapter().getItemCount() == 1, 10000));
        TextView pm25 = screen.findViewById(R.id.tv_pm2_5);
        for (int id : new int[]{R.id.tv_pm2_5, R.id.tv_pm1_0, R.id.tv_pm10}) {
            assertEquals("no reading yet, none shown", "", ((TextView) screen.findViewById(id)).getText().toString());
        }
        s.cloud.report(BIND, pm, 0x0415, 0, "7800");   // 120 μg/m³, low byte first
        assertTrue("the reading shows", app.waitUntil(() -> "120".equals(pm25.getText().toString()), 10000));
        // The live reading adds a row to the list, read at position 1 with the text for its
        // pollution level.
        assertEquals(screen.getString(R.string.Air_quality_Moderately_polluted), row(list, 1));
        assertTrue("the head row shows its date alone", !list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_message).isShown());
    }

    @Test
    public void aWaterLeakIsAnAlarmAndANewDaysReportHeadsTheList() {
        s.linkGateway(s.createHome("Home"), BIND, "gw-pass");
        String leak = s.cloud.joinDevice(BIND, "Bathroom floor", 0x0402, 0x2A);
        s.cloud.report(BIND, leak, 0x0500, 0x80, "0100");   // wet: the history's record
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        assertTrue(app.tapDevice(main, leak, false, 15000));
        Activity screen = app.waitFor(WaterSensorActivity.class, 5000);
        RecyclerView list = screen.findViewById(R.id.rv_device_record);
        String wet = screen.getString(R.string.sensor_water_on);
        assertTrue("history read", app.waitUntil(() -> list.getAdapter().getItemCount() == 1 && wet.equals(row(list, 0)), 10000));
        // The phone's zone puts midnight on the second after that record, so the next report is on a new day.
        long midnight = history(leak, 3).get(0).getTime() / 1000 * 1000 + 1000;
        TimeZone zone = TimeZone.getDefault();
        // The offset is floorMod(12 h - midnight, 24 h) - 12 h, a value from -12 h up to just
        // under +12 h, which puts local midnight exactly at that moment. Example: if midnight
        // falls at 01:00 UTC, floorMod(12 h - 1 h, 24 h) - 12 h = -1 h, so the zone is UTC-1 and
        // that moment reads 00:00.
        TimeZone.setDefault(new SimpleTimeZone((int) Math.floorMod(43200000 - midnight, 86400000L) - 43200000, "Test"));
        try {
            // Waits until the real clock passes that moment so the next report falls on the new
            // local day.
            assertTrue(app.waitUntil(() -> System.currentTimeMillis() >= midnight, 5000));
            s.cloud.report(BIND, leak, 0x0500, 0x80, "0000");   // dry again, on the new day
            String dry = screen.getString(R.string.sensor_water_off);
            // The report from the new day must be row 0, ahead of the earlier leak.
            assertTrue("the new day's report heads the list", app.waitUntil(() -> list.getAdapter().getItemCount() == 2 && dry.equals(row(list, 0)), 10000));
            TextView leakRow = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_message);
            // The earlier wet report, now at position 1, must be drawn in the alarm red.
            assertEquals("the leak is drawn as an alarm", screen.getColor(R.color.color_red_47), leakRow.getCurrentTextColor());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The device's history records of one kind, as the stand-in answers the app. */
    static List<DeviceHistoryResponse.HistoryRecord> history(String uuid, int action) {
        // The Recorder supplies the callback object and returns the success response it received,
        // so the records are read after the call has answered.
        Recorder r = new Recorder();
        DeviceHistory asked = new DeviceHistory().setUid(uuid).setType("27");
        asked.setActions(Arrays.asList(action));
        TalvaTorSdk.getDeviceInstance().getDeviceHistory(asked, r.as(OnDeviceHistoryCallback.class));
        return r.<DeviceHistoryResponse>success().getRecords();
    }

    /** The message a record list shows in a row (laid out as on a phone's screen). */
    static String row(RecyclerView list, int at) {
        // A forced measure and layout at 1080 px wide and up to 1920 px tall creates the row views
        // so findViewByPosition can find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View v = list.getLayoutManager().findViewByPosition(at);
        // null when the row at that position is not laid out, for example past the end of the list
        // or beyond the 1920 px height.
        return v == null ? null : ((TextView) v.findViewById(R.id.tv_message)).getText().toString();
    }
}
