/*
 * Drives the app end to end under Robolectric. Each test registers a user, links a gateway with
 * code BIND to a new home, joins climate devices through the session's cloud, and launches the
 * app. Device screens are reached through open() and unit(), which tap the device on the home
 * screen's grid once it is listed online. Each result is checked twice: on screen, through the
 * drawables and texts that Robolectric shadows record, and at the gateway, by querying the device
 * SDK through Recorder callbacks in unitAt() and names(). start() must set test mode and point the
 * app at the cloud before any launch.
 */
package com.talvator.smart.view.activity.device;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.device.bean.CentralConditionerBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.SwitchSpeedBean;
import com.talvator.smart.device.bean.response.DryingRackResponse;
import com.talvator.smart.device.callback.OnCentralAirConditionerCallback;
import com.talvator.smart.device.callback.OnDryingRackAllStatusCallback;
import com.talvator.smart.device.callback.OnSwitchSpeedCallback;
import com.talvator.smart.device.callback.OnThermostaAllStatusCallback;
import com.talvator.smart.device.interf.TalvaTorDeviceIF;
import com.talvator.smart.device.listener.OnCentralAirConditionerListener;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnAirConditionCallback;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.device.control_device.CentralAirControlActivity;
import com.talvator.smart.view.activity.device.control_device.CentralAirListActivity;
import com.talvator.smart.view.activity.device.control_device.DryingRackActivity;
import com.talvator.smart.view.activity.device.control_device.FreshAirPanelActivity;
import com.talvator.smart.view.activity.device.control_device.ThermostatActivity;
import com.talvator.smart.view.fragment.HomeFragment;
import com.talvator.smart.widget.SeekArc;
import com.talvator.smart.widget.dialog.InputDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The climate devices job from the launcher: a thermostat, a drying rack, a fresh-air panel and a central air
 * conditioner joined at the gateway are opened from the home screen's device list; each control reaches the
 * gateway and the state the gateway reports shows on the screen. A VRV unit's three endpoints (air conditioning,
 * floor heating, fresh air) each list their units and switch them.
 */
@RunWith(RobolectricTestRunner.class)
public class ClimateDevicesTest {

    /**
     * This is the one bind code passed to linkGateway, joinDevice and report, so every device sits
     * on the same gateway.
     */
    private static final String BIND = "8861";
    private Session s;
    /**
     * The device SDK is used both to switch test mode on and to read back what each control
     * changed at the gateway.
     */
    private TalvaTorDeviceIF device;

    @Before
    public void start() {
        s = new Session();
        s.register("13800000161");
        device = TalvaTorSdk.getDeviceInstance();
        // Test mode must be on before AppDriver.launch() in any test.
        device.openTestMode();
        s.cloud.pointApp();
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void climateDevicesAreControlledFromTheirScreens() {
        s.linkGateway(s.createHome("Flat"), BIND, "gw-pass");
        // joinDevice returns the device's uuid, which open() and the SDK queries use to find it.
        String thermostat = s.cloud.joinDevice(BIND, "Thermostat", 0x0301, 1);
        String rack = s.cloud.joinDevice(BIND, "Rack", 0x0204, 0);
        String panel = s.cloud.joinDevice(BIND, "Fresh air", 0x0303, 1);
        String central = s.cloud.joinDevice(BIND, "Central air", 0x0320, 1);
        // The count is reported before launch, so the unit list already shows two entries when it
        // opens.
        s.cloud.report(BIND, central, 0, 0x400A, "02");   // the central unit counts two indoor units

        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        // open() finishes any screen above main first, so each device screen is opened from the
        // home screen.
        Activity screen = open(app, main, thermostat, ThermostatActivity.class);
        // The thermostat starts off, so the mode button only shows a toast and sends nothing.
        tapped(screen.findViewById(R.id.ib_mode));
        assertEquals(screen.getString(R.string.please_turn_on_device), ShadowToast.getTextOfLatestToast());
        tapped(screen.findViewById(R.id.ib_switch));
        TextView speed = screen.findViewById(R.id.tv_wind_speed_status);   // shown once the state is read again
        // The text starting with ":" shows that the state was read again after switching on.
        assertTrue(app.waitUntil(() -> speed.getText().toString().startsWith(":"), 10000));
        tapped(screen.findViewById(R.id.ib_mode));
        TextView mode = screen.findViewById(R.id.tv_air_mode_status);
        // A single mode tap lands on Air_mode3. The SDK read below confirms that the gateway holds
        // mode 4.
        assertTrue(app.waitUntil(() -> screen.getString(R.string.Air_mode3).equals(mode.getText().toString()), 10000));
        Recorder all = new Recorder();
        device.getAllTheStatusOfTheThermostat(thermostat, all.as(OnThermostaAllStatusCallback.class));
        // await() blocks until onSuccess arrives and returns its arguments in order.
        Object[] state = all.await("onSuccess");
        assertEquals(1, state[2]);   // State
        assertEquals(4, state[3]);   // Mode: heating

        Activity rackScreen = open(app, main, rack, DryingRackActivity.class);
        View drying = rackScreen.findViewById(R.id.tv_remaining_drying);   // hidden once the rack's state is read
        assertTrue(app.waitUntil(() -> drying.getVisibility() == View.INVISIBLE, 10000));
        ImageView light = rackScreen.findViewById(R.id.ib_dry_illumination);
        // A plain tap is enough here: the button needs no scrolling and no retry.
        AppDriver.tap(light);
        assertTrue(app.waitUntil(() -> shadowOf(light.getDrawable()).getCreatedFromResId() == R.mipmap.icon_lighting, 10000));
        Recorder racks = new Recorder();
        device.getAllDryingRackStatus(rack, racks.as(OnDryingRackAllStatusCallback.class));
        assertEquals(1, racks.<DryingRackResponse.DevStateBean>success().getState().getIllumination());

        Activity panelScreen = open(app, main, panel, FreshAirPanelActivity.class);
        ImageView high = panelScreen.findViewById(R.id.ib_high_speed);
        AppDriver.tap(high);
        assertTrue(app.waitUntil(() -> shadowOf(high.getDrawable()).getCreatedFromResId() == R.mipmap.icon_tell_pre, 10000));
        Recorder speeds = new Recorder();
        device.getSwitchSpeed(panel, speeds.as(OnSwitchSpeedCallback.class));
        // High speed is stored at the gateway as value 3.
        assertEquals(Integer.valueOf(3), speeds.<List<SwitchSpeedBean>>success().get(0).getValue());
        // open() finishes the current panel screen first. The new screen must therefore read high
        // speed back from the gateway, not keep it in memory.
        ImageView reopened = open(app, main, panel, FreshAirPanelActivity.class).findViewById(R.id.ib_high_speed);
        assertTrue("reopened at high", app.waitUntil(() -> shows(reopened, R.mipmap.icon_tell_pre), 10000));

        Activity list = open(app, main, central, CentralAirListActivity.class);
        RecyclerView units = list.findViewById(R.id.rv_air_device);
        // The view holder at position 1 must also be bound, because the tap below uses its
        // itemView.
        assertTrue("both indoor units are listed", app.waitUntil(() -> units.getAdapter().getItemCount() == 2
                && units.findViewHolderForAdapterPosition(1) != null, 10000));
        AppDriver.tap(units.findViewHolderForAdapterPosition(1).itemView);
        Activity unit = app.waitFor(CentralAirControlActivity.class, 5000);
        ImageView power = unit.findViewById(R.id.ib_switch);   // shows on until the state is read
        assertTrue("its off state is read", app.waitUntil(() -> shows(power, R.mipmap.icon_airconditioningdetails_air_pre), 10000));
        // tapUntil retries, because the screen drops a tap that follows the previous one within a
        // second.
        assertTrue(tapUntil(app, power, () -> shows(power, R.mipmap.icon_devicedetailsswitch_pre)));
        assertTrue(app.waitUntil(() -> unitAt(central, 1).getState() == 1, 10000));
        // Unit 0 staying off shows that the switch went only to the tapped unit.
        assertEquals(Integer.valueOf(0), unitAt(central, 0).getState());
        tapped(unit.findViewById(R.id.ib_mode));   // cooling → heating
        tapped(unit.findViewById(R.id.ib_wind_speed));   // middle → low
        // Both changes are awaited together because they reach the gateway as separate commands.
        assertTrue(app.waitUntil(() -> unitAt(central, 1).getMode() == 4 && unitAt(central, 1).getWindspeed() == 1, 10000));
        unit.finish();
        // Finishing the unit screen exposes the list again, whose all-on control switches every
        // unit. It is checked on unit 0, the one still off.
        AppDriver.tap(list.findViewById(R.id.ll_all_open));
        assertTrue("all on", app.waitUntil(() -> unitAt(central, 0).getState() == 1, 10000));
    }

    @Test
    public void aThermostatsScreenKeepsItsTargetWhenAnotherThermostatReports() {
        s.linkGateway(s.createHome("Flat"), BIND, "gw-pass");
        String hall = s.cloud.joinDevice(BIND, "Hall thermostat", 0x0301, 1);
        String bedroom = s.cloud.joinDevice(BIND, "Bedroom thermostat", 0x0301, 1);
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        Activity screen = open(app, main, hall, ThermostatActivity.class);
        TextView target = screen.findViewById(R.id.tv_air_angle);
        // The target reading "16" marks that the hall's initial state has been read.
        assertTrue("its state is read", app.waitUntil(() -> "16".equals(target.getText().toString()), 10000));
        SeekArc arc = screen.findViewById(R.id.seekArc_thermostat);
        // The arc position is captured before another thermostat reports, for comparison
        // afterwards.
        int shown = arc.getProgress();

        Recorder reports = new Recorder();
        OnCentralAirConditionerListener listener = reports.as(OnCentralAirConditionerListener.class);
        // The listener lets the test wait until the SDK has delivered the bedroom's report.
        device.registerDevListener(listener);
        try {
            s.cloud.report(BIND, bedroom, 0x0201, 0x0011, "C409");   // the bedroom is set to 25.00 °C
            // Only after onTemp has arrived does comparing the arc mean anything.
            reports.await("onTemp");
            assertEquals("the hall's screen keeps the hall's target", shown, arc.getProgress());
        } finally {
            // Unregistering in finally keeps the listener from outliving the test when an
            // assertion fails.
            device.unRegisterDevListener(listener);
        }
    }

    @Test
    public void vrvUnitsAreListedAndSwitchedOnTheirThreeScreens() {
        s.linkGateway(s.createHome("Flat"), BIND, "gw-pass");
        String air = s.cloud.joinDevice(BIND, "VRV", 0x0340, 3);   // endpoint 8; 9 floor heating, 0a fresh air
        // The "08$" anchor replaces only the trailing 08, giving the floor-heating (09) and
        // fresh-air (0a) endpoint uuids.
        String[] endpoints = {air, air.replaceAll("08$", "09"), air.replaceAll("08$", "0a")};
        for (int i = 0; i < 3; i++) {
            // "0" + (i + 1) gives "01", "02" and "03", so endpoint i lists i + 1 units.
            s.cloud.report(BIND, endpoints[i], 0, 0x400A, "0" + (i + 1));   // 1, 2 and 3 units
        }

        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        for (int i = 0; i < 3; i++) {
            // From the second round on, the previous unit's screen sits on top of its list. open()
            // finishes only one screen, so this one is finished here.
            if (i > 0) {
                app.current().finish();   // the unit's screen; open() finishes its list
            }
            Activity list = open(app, main, endpoints[i], CentralAirListActivity.class);
            RecyclerView units = list.findViewById(R.id.rv_air_device);
            // i changes in the loop, so the lambdas capture this copy instead.
            int count = i + 1;
            assertTrue("units listed", app.waitUntil(() -> units.getAdapter().getItemCount() == count, 10000));
            // Without scrolling, the last unit's view holder may not be bound, and the tap would
            // have no itemView.
            units.scrollToPosition(count - 1);   // a finger scrolls to the last unit
            assertTrue(app.waitUntil(() -> units.findViewHolderForAdapterPosition(count - 1) != null, 5000));
            AppDriver.tap(units.findViewHolderForAdapterPosition(count - 1).itemView);
            Activity unit = app.waitFor(CentralAirControlActivity.class, 5000);
            if (i == 2) {   // the fresh-air unit names its mode
                assertEquals(unit.getString(R.string.Air_mode2) + ":", ((TextView) unit.findViewById(R.id.tv_air_mode_status)).getText().toString());
                // The fresh-air unit's screen hides the temperature view.
                assertTrue("and no temperature", !unit.findViewById(R.id.tv_air_angle).isShown());
            }
            AppDriver.tap(unit.findViewById(R.id.ib_switch));
            // This copy lets the lambda below capture the endpoint for this round.
            String uuid = endpoints[i];
            assertTrue(app.waitUntil(() -> unitAt(uuid, count - 1).getState() == 1, 10000));
        }
    }

    /** On the home screen, taps the device in its list (once shown online) and waits for its screen. */
    private static Activity open(AppDriver app, Activity main, String uuid, Class<? extends Activity> screen) {
        // Only the topmost screen is finished, so callers with two screens above main must finish
        // one themselves.
        if (app.current() != main) {
            app.current().finish();
        }
        // Waits up to 15 seconds for the device to appear online in a shown grid, which needs the
        // gateway's status to have arrived.
        assertTrue("listed online: " + uuid, app.waitUntil(() -> listed(main, uuid) != null, 15000));
        assertTrue(app.tapDevice(main, uuid, true, 15000));
        // Fails if the expected screen does not open within 5 seconds.
        return app.waitFor(screen, 5000);
    }

    /** The home screen's device grid when it lists the device as online (with the gateway's status in), else null. */
    private static AdapterView<?> listed(Activity main, String uuid) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // Only a HomeFragment whose gatewayStatus is 1 is searched. Any other fragment yields
            // an empty list of pages.
            boolean gatewayOnline = f instanceof HomeFragment && ((HomeFragment) f).gatewayStatus == 1;
            for (Fragment page : gatewayOnline ? f.getChildFragmentManager().getFragments() : List.<Fragment>of()) {
                // Pages whose view is not yet created are skipped instead of throwing.
                View v = page.getView() == null ? null : page.getView().findViewById(R.id.dgv_device_list);
                // A grid that exists but is not shown does not count, since a finger could not tap
                // it.
                AdapterView<?> grid = v instanceof AdapterView && v.isShown() ? (AdapterView<?>) v : null;
                for (int i = 0; grid != null && i < grid.getCount(); i++) {
                    DeviceBean d = (DeviceBean) grid.getItemAtPosition(i);
                    // A device listed as offline does not match, even when its uuid does.
                    if (uuid.equals(d.getUuid()) && d.getOnline() == 1) {
                        return grid;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void floorHeatingAntifreezeTurnsOnThenOff() {
        s.linkGateway(s.createHome("Flat"), BIND, "gw-pass");
        // The VRV joins at endpoint 08. Replacing the suffix gives the floor-heating endpoint 09.
        String floor = s.cloud.joinDevice(BIND, "VRV", 0x0340, 3).replaceAll("08$", "09");
        s.cloud.report(BIND, floor, 0, 0x400A, "02");
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        // This opens the second of the two units, at position 1.
        Activity unit = unit(app, main, floor, 2, 1);
        ImageView power = unit.findViewById(R.id.ib_switch);   // shows on until the state is read
        assertTrue("its off state is read", app.waitUntil(() -> shows(power, R.mipmap.icon_airconditioningdetails_air_pre), 10000));
        ImageView antifreeze = unit.findViewById(R.id.ib_antifreeze_icon);
        tapped(antifreeze);
        // Antifreeze cannot be set while the unit is off, so the only effect is the toast.
        assertEquals(unit.getString(R.string.please_turn_on_device), ShadowToast.getTextOfLatestToast());
        assertTrue(tapUntil(app, power, () -> shows(power, R.mipmap.icon_devicedetailsswitch_pre)));
        // Antifreeze is retried like the switch, since both taps come within a second of each
        // other.
        assertTrue("on", tapUntil(app, antifreeze, () -> shows(antifreeze, R.mipmap.icon_antifreeze_pre)));
        assertEquals(Integer.valueOf(1), unitAt(floor, 1).getAntiFreezeState());
        unit.finish();
        Activity again = unit(app, main, floor, 2, 1);
        ImageView reopened = again.findViewById(R.id.ib_antifreeze_icon);
        // The reopened screen shows antifreeze on, read back from the gateway.
        assertTrue("on when reopened", app.waitUntil(() -> shows(reopened, R.mipmap.icon_antifreeze_pre), 10000));
        TextView room = again.findViewById(R.id.tv_air_angle);
        // The room temperature is captured before the reports below, to show they change nothing
        // on this unit.
        String shown = room.getText().toString();
        s.cloud.report(BIND, floor, 0x0201, 0x400B, "0");   // the other unit reports a room temperature of 24
        // This report follows the one above and is sent before the antifreeze is switched off.
        s.cloud.report(BIND, floor, 0x0201, 0, "6009");
        assertTrue("off", tapUntil(app, reopened, () -> shows(reopened, R.mipmap.icon_antifreeze)));
        assertEquals(Integer.valueOf(0), unitAt(floor, 1).getAntiFreezeState());
        // The other unit's report must not overwrite this unit's room temperature.
        assertEquals("this unit's temperature stays", shown, room.getText().toString());
    }

    @Test
    public void freshAirUnitStepsOnFromItsStateAfterReopening() {
        s.linkGateway(s.createHome("Flat"), BIND, "gw-pass");
        String fresh = s.cloud.joinDevice(BIND, "VRV", 0x0340, 3).replaceAll("08$", "0a");
        s.cloud.report(BIND, fresh, 0, 0x400A, "01");
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        Activity unit = unit(app, main, fresh, 1, 0);
        ImageView power = unit.findViewById(R.id.ib_switch);   // shows on until the state is read
        assertTrue("its off state is read", app.waitUntil(() -> shows(power, R.mipmap.icon_airconditioningdetails_air_pre), 10000));
        assertTrue(tapUntil(app, power, () -> shows(power, R.mipmap.icon_devicedetailsswitch_pre)));
        tapped(unit.findViewById(R.id.ib_wind_speed));   // 3 → 5
        tapped(unit.findViewById(R.id.ib_mode));   // 1 → 2
        // From wind speed 3 the next step is 5, and from mode 1 it is 2.
        assertTrue("steps from 3 and 1", app.waitUntil(() -> unitAt(fresh, 0).getWindspeed() == 5 && unitAt(fresh, 0).getMode() == 2, 10000));

        unit.finish();
        Activity again = unit(app, main, fresh, 1, 0);
        ImageView on = again.findViewById(R.id.ib_switch);
        TextView speed = again.findViewById(R.id.tv_wind_speed_status);
        // Reopening must show the stored state: the switch on and the wind text reading ":" plus
        // Air_mode2.
        assertTrue("its state is read", app.waitUntil(() -> shows(on, R.mipmap.icon_devicedetailsswitch_pre)
                && (":" + again.getString(R.string.Air_mode2)).equals(speed.getText().toString()), 10000));
        tapped(again.findViewById(R.id.ib_wind_speed));
        tapped(again.findViewById(R.id.ib_mode));
        // The steps continue from the stored state rather than restarting. From speed 5 the next
        // is 1, and from mode 2 it is 12.
        assertTrue("the steps after 5 and 2", app.waitUntil(() -> unitAt(fresh, 0).getWindspeed() == 1 && unitAt(fresh, 0).getMode() == 12, 10000));
        assertEquals(":" + again.getString(R.string.panel_low_speed), ((TextView) again.findViewById(R.id.tv_wind_speed_status)).getText().toString());
    }

    @Test
    public void twoRenamesKeepOneNamePerUnit() {
        s.linkGateway(s.createHome("Flat"), BIND, "gw-pass");
        String central = s.cloud.joinDevice(BIND, "Central air", 0x0320, 1);
        s.cloud.report(BIND, central, 0, 0x400A, "02");
        AppDriver app = AppDriver.launch();
        Activity unit = unit(app, app.waitFor(MainActivity.class, 15000), central, 2, 0);
        // The other unit's name is captured first, so the check below proves that only unit 0 was
        // renamed.
        String other = names(central).get(1);
        for (String name : new String[]{"Bedroom", "Study"}) {
            // The first menu item opens an InputDialog holding the new name.
            AppDriver.tapMenu(unit, R.id.menu_1);
            InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
            dialog.getEditText().setText(name);
            AppDriver.tapText(dialog.getWindow().getDecorView(), unit.getString(R.string.confirm));
            // The list must equal exactly [name, other] after each rename, so the second rename
            // replaces the first instead of adding a name.
            assertTrue("saved and shown: " + name, app.waitUntil(() -> List.of(name, other).equals(names(central))
                    && name.contentEquals(((TextView) unit.findViewById(R.id.tvTitle)).getText()), 10000));
        }
    }

    /** Opens the central unit's list from the home screen and taps the unit at this position once all count are listed. */
    private static Activity unit(AppDriver app, Activity main, String uuid, int count, int position) {
        // Every call goes through open(), so it always starts from the home screen.
        RecyclerView units = open(app, main, uuid, CentralAirListActivity.class).findViewById(R.id.rv_air_device);
        assertTrue("units listed", app.waitUntil(() -> units.getAdapter().getItemCount() == count
                && units.findViewHolderForAdapterPosition(position) != null, 10000));
        AppDriver.tap(units.findViewHolderForAdapterPosition(position).itemView);
        return app.waitFor(CentralAirControlActivity.class, 5000);
    }

    /** Taps v until done holds: the screen drops a tap within a second of the one before. */
    private static boolean tapUntil(AppDriver app, View v, BooleanSupplier done) {
        // tapped() always returns false, so the condition holds only once done does. Each poll
        // where done is false taps once more, until 10 seconds pass.
        return app.waitUntil(() -> done.getAsBoolean() || tapped(v), 10000);
    }

    /** Taps v as a finger does: the page is scrolled (as a finger drags it) until v lies wholly on the screen. */
    private static boolean tapped(View v) {
        // Pending main-thread work runs first, so layout and scroll positions are current before
        // measuring.
        ShadowLooper.idleMainLooper();
        // With immediate set to true, the scroll happens at once, without animation.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // Asserts that the view's top is at or below 0 and its bottom within the root view's
        // height.
        assertTrue("on the screen: " + v, at[1] >= 0 && at[1] + v.getHeight() <= v.getRootView().getHeight());
        AppDriver.tap(v);
        // Returns false so tapUntil keeps polling until its own condition holds.
        return false;
    }

    private static boolean shows(ImageView v, int mipmap) {
        // Compares the resource id the drawable was created from, as recorded by Robolectric's
        // shadow.
        return shadowOf(v.getDrawable()).getCreatedFromResId() == mipmap;
    }

    private CentralConditionerBean.ChildDevice unitAt(String uuid, int index) {
        Recorder r = new Recorder();
        device.getCentralAirConditioners(uuid, r.as(OnCentralAirConditionerCallback.class));
        // The first bean holds the units, and index picks one unit by its list position.
        return r.<List<CentralConditionerBean>>success().get(0).getChilddevices().get(index);
    }

    private static List<String> names(String uuid) {
        Recorder r = new Recorder();
        TalvaTorSdk.getUserInstance().getAirConditionInfo(uuid, r.as(OnAirConditionCallback.class));
        // Returns the names from the SDK callback, one per unit, in list order.
        return r.success();
    }
}
