package com.talvator.smart;

import android.app.Activity;

import com.solrinor.standin.cloud.CameraCloud;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.standin.SmartHomeCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start (README): runs the app in its host, Robolectric, from the launcher activity through
 * MyApplication, against the smart-home cloud and camera cloud stand-ins; prints the screen it
 * reaches and saves a screenshot of it as target/screen.png. Not part of the test run (pom.xml leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Runs the app for a fixed time and reports whatever screen it has reached; it asserts
     * nothing.
     */
    @Test
    public void start() throws Exception {
        SmartHomeCloud cloud = SmartHomeCloud.start();
        TalvaTorSdk.getDeviceInstance().openTestMode();
        cloud.pointApp();
        // The camera cloud stand-in, so that the app's camera calls never leave the machine.
        CameraCloud cameras = Session.cameraCloud();
        try {
            AppDriver app = AppDriver.launch();
            // The condition never holds, so this always waits the full time: start.seconds
            // (default 5) times 1000, so -Dstart.seconds=10 waits 10000 ms.
            app.waitUntil(() -> false, Long.getLong("start.seconds", 5) * 1000);
            Activity screen = app.current();
            File png = new File("target/screen.png");
            app.screenshot(png);
            System.out.println("Screen showing: " + screen.getClass().getName() + " (screenshot: " + png.getAbsolutePath() + ")");
        } finally {
            // Stopped in the reverse order of starting.
            cameras.stop();
            cloud.stop();
        }
    }
}
