/*
 * Builds a registered user whose home is bound to a gateway of model FGC80MT, puts the device SDK
 * in test mode and points the app at the session's cloud, all before launch. It then checks that
 * the launcher routes to MainActivity2.
 */
package com.talvator.smart.view.activity;

import android.app.Activity;

import com.talvator.smart.AppDriver;
import com.talvator.smart.Session;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart2.view.activity.MainActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The launcher's routing by gateway model: a logged-in user whose home's gateway reports the
 * second model (FGC80MT) is taken from SplashActivity to MainActivity2.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Session s;

    @Before
    public void start() {
        s = new Session();
        s.register("13800000085");
        String homeId = s.createHome("Flat");
        // The bind has to finish before launch, because the splash screen routes by the model
        // recorded here.
        Session.ok(c -> s.user.bindGatewayLink("8825", "gw-pass", homeId, "FGC80MT", c));
        TalvaTorSdk.getDeviceInstance().openTestMode();
        s.cloud.pointApp();
    }

    @After
    public void stop() {
        // Ends the session after every test so the next test starts from a new one.
        s.stop();
    }

    @Test
    public void secondGatewayModelOpensMainActivity2() {
        AppDriver app = AppDriver.launch();
        // Waits up to 15 seconds for the splash screen's routing to settle on MainActivity2.
        Activity main = app.waitFor(MainActivity2.class, 15000);
        assertTrue(main.getClass().getName(), main instanceof MainActivity2);
    }
}
