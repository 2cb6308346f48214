/*
 * Launches the app against a bound second-model gateway with a colour strip whose values the cloud
 * reports before launch. It opens the strip's light screen from the home screen and reads the
 * colour FbSPUtils stores for the first quick slot. It then long-presses that slot, cancels the
 * dialog and checks that the stored value has not changed.
 */
package com.talvator.smart2.view.activity.device.light;

import android.app.Activity;
import android.view.View;

import com.kdlc.lczx.R;
import com.talvator.smart.AppDriver;
import com.talvator.smart.Session;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart2.view.activity.MainActivity2;
import com.talvator.smart2.view.fragment.monitor_security.SecurityFragment2Test;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The colour light of the second gateway model from the launcher: a quick colour slot keeps its
 * colour when the user long-presses it and then cancels the delete.
 */
@RunWith(RobolectricTestRunner.class)
public class RGBLightActivity2Test {

    private static final String BIND = "8871";
    private Session s;

    @Before
    public void start() {
        s = new Session();
        s.register("13800000171");
        String homeId = s.createHome("Flat");
        Session.ok(c -> s.user.bindGatewayLink(BIND, "gw-pass", homeId, "FGC80MT", c));
        TalvaTorSdk.getDeviceInstance().openTestMode();
        s.cloud.pointApp();
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void quickColourStaysWhenItsDeleteIsCancelled() {
        // The reports follow the join, so the strip already carries these values when the app
        // first reads it.
        String strip = s.cloud.joinDevice(BIND, "Strip", 0x010D, 1, "0x010D0001");
        s.cloud.report(BIND, strip, 0x0006, 0, "01");   // on, at level 200, hue 16, saturation 254
        s.cloud.report(BIND, strip, 0x0008, 0, "c8");
        s.cloud.report(BIND, strip, 0x0300, 0, "10");
        s.cloud.report(BIND, strip, 0x0300, 1, "fe");
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity2.class, 20000);
        SecurityFragment2Test.tap(app, main, strip);
        Activity light = app.waitFor(RGBLightActivity2.class, 5000);
        // Read through FbSPUtils by the strip's id, so the final check compares the very same
        // stored entry.
        String red = FbSPUtils.getInstance().getLightColorOne(strip);   // the first slot's colour, kept on the first visit
        assertEquals("#ff0000", red);

        View slot = light.findViewById(R.id.iv_light_color_1);
        assertTrue(slot.isShown());
        // The long press opens a dialog. Tapping its Cancel button must leave the entry equal to
        // the value read before.
        slot.performLongClick();
        AppDriver.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), light.getString(R.string.cancel));
        assertEquals("kept", red, FbSPUtils.getInstance().getLightColorOne(strip));
    }
}
