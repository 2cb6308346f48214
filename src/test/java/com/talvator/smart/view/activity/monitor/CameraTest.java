package com.talvator.smart.view.activity.monitor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.solrinor.camera.MediaActivity;
import com.solrinor.camera.PlayBackVideoNewActivity;
import com.solrinor.camera.RealtimeVideoActivity;
import com.solrinor.net.MediaSessionController;
import com.solrinor.standin.camera.StandInCamera;
import com.solrinor.standin.cloud.CameraCloud;
import com.solrinor.util.MResource;
import com.solrinor.util.SpUtil;
import com.solrinor.util.UtilParam;
import com.talvator.smart.AppDriver;
import com.talvator.smart.Calls;
import com.talvator.smart.R;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.interf.TalvaTorUserIF;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.login_register.LoginActivity;
import com.talvator.smart.view.fragment.SecurityAndMonitorFragment;
import com.talvator.smart.view.fragment.monitor_security.MonitorFragment;
import com.talvator.standin.SmartHomeCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The camera job from a logged-in app: a camera is added to the home by sound wave
 * (AddMonitorActivity → ITHKSWBindManager, CameraCloud.startPairing standing in for the camera
 * hearing it), the camera list (MainActivity's security tab → MonitorFragment) shows it, its
 * preview opens RealtimeVideoActivity whose decoder shows the camera's picture, a swipe turns the
 * camera, the screenshot button saves a file, and the replay button plays back a recording
 * (WheelViewDialogActivity → PlayBackVideoNewActivity).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {

    private static final String PHONE = "13800000003";
    private SmartHomeCloud cloud;
    private CameraCloud cameraCloud;
    private StandInCamera camera;

    @Before
    public void start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        cloud = SmartHomeCloud.start();
        TalvaTorSdk.getDeviceInstance().openTestMode();
        cloud.pointApp();
        cameraCloud = new CameraCloud();
        cameraCloud.start();
        SpUtil.config(RuntimeEnvironment.getApplication());
        cameraCloud.pointApp();
        camera = new StandInCamera("SOLRINOR0001", "Porch", 160, 120);
        camera.start();
        TalvaTorUserIF user = TalvaTorSdk.getUserInstance();
        Calls code = new Calls();
        user.getValidateCodeWithFirst("86", PHONE, code);
        assertNotNull(code.await().success);
        Calls register = new Calls();
        user.registerWithPhone("86", PHONE, "secret1", cloud.issuedCode(PHONE), register);
        assertNotNull(register.await().success);
        user.removeUser();
    }

    @After
    public void stop() {
        camera.stop();
        cameraCloud.stop();
        cloud.stop();
    }

    @Test
    public void addWatchTurnSnapshotAndPlayBack() throws Exception {
        AppDriver app = AppDriver.launch();
        Activity login = app.waitFor(LoginActivity.class, 5000);
        ((EditText) login.findViewById(R.id.et_account)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        MainActivity main = (MainActivity) app.waitFor(MainActivity.class, 15000);
        String home = FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
        // MainActivity logs the home into the camera cloud, under the vendor code it passes.
        String uid = home + "_YOUR_VENDOR_CODE";
        assertTrue(app.waitUntil(() -> cameraCloud.hasUser(uid), 10000));

        // Add: the Wi-Fi screen starts AddMonitorActivity (as here); its button plays the sound wave
        // and polls the bind, which the camera cloud answers once the camera has heard it.
        main.startActivity(new Intent(main, AddMonitorActivity.class).putExtra("com.talvator.wifi_ssid", "home-net")
                .putExtra("com.talvator.wifi_password", "password1").putExtra("com.talvator.no_wifi_password", 0));
        AddMonitorActivity add = (AddMonitorActivity) app.waitFor(AddMonitorActivity.class, 5000);
        cameraCloud.startPairing(camera);
        add.findViewById(R.id.btn_add_monitor).performClick();
        assertTrue(app.waitUntil(() -> uid.equals(cameraCloud.ownerOf(camera.sid())), 15000));
        assertTrue(app.waitUntil(add::isFinishing, 5000));

        // List: the security tab's camera list shows the camera.
        main.setTabSelection(2);
        MonitorFragment list = monitorFragment(main);
        RecyclerView rows = list.getView().findViewById(R.id.rv_listView);
        assertTrue(app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1, 10000));
        View row = row(rows);

        // Live view: the preview opens RealtimeVideoActivity, whose decoder shows the camera's picture.
        row.findViewById(R.id.iv_preview).performClick();
        RealtimeVideoActivity live = (RealtimeVideoActivity) app.waitFor(RealtimeVideoActivity.class, 5000);
        assertTrue(app.waitUntil(() -> live.isPlayStart && camera.framesSent() > 0, 20000));
        int pan = camera.pan();
        assertTrue(app.waitUntil(() -> shows(live, camera.picture(camera.pan(), camera.tilt())), 5000));

        // PTZ: a swipe to the left turns the camera.
        View surface = live.findViewById(MResource.getIdByName(live, "id", "my_omnidirectionalScrollView"));
        swipe(surface, -300);
        assertTrue(app.waitUntil(() -> camera.pan() != pan, 5000));
        assertTrue(app.waitUntil(() -> shows(live, camera.picture(camera.pan(), camera.tilt())), 5000));

        // Snapshot: the screenshot button saves the frame as a file.
        File shots = new File(UtilParam.ScreenShotPath);
        live.findViewById(MResource.getIdByName(live, "id", "screenshotImg_V")).performClick();
        assertTrue(app.waitUntil(() -> shots.list() != null && shots.list().length == 1 && shots.listFiles()[0].length() > 0, 5000));
        // Back leaves the live view as the user does, closing its session and stopping its renderer.
        Thread render = (Thread) get(session(live).videoRenderer, "playThread");
        live.onBackPressed();
        assertTrue(app.waitUntil(() -> live.isFinishing() && !render.isAlive(), 5000));

        // Playback: a recording on the card is picked in the replay time picker and played back.
        // The record keeps the turned position; the camera then turns back, so the record's picture is not the live one.
        StandInCamera.Record record = camera.addRecord(new Date(System.currentTimeMillis() - 3600_000), 60);
        camera.turn("turnRight");
        assertTrue(camera.pan() != record.pan);
        row.findViewById(R.id.ll_camera_replay).performClick();
        WheelViewDialogActivity picker = (WheelViewDialogActivity) app.waitFor(WheelViewDialogActivity.class, 10000);
        picker.findViewById(R.id.tv_confirm).performClick();
        PlayBackVideoNewActivity playBack = (PlayBackVideoNewActivity) app.waitFor(PlayBackVideoNewActivity.class, 5000);
        int sent = camera.framesSent();
        assertTrue(app.waitUntil(() -> playBack.isPlayStart && camera.framesSent() > sent, 20000));
        assertTrue(app.waitUntil(() -> shows(playBack, camera.picture(record.pan, record.tilt)), 5000));
    }

    private static MonitorFragment monitorFragment(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SecurityAndMonitorFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof MonitorFragment) {
                        return (MonitorFragment) child;
                    }
                }
            }
        }
        throw new AssertionError("no camera list");
    }

    /** The list's first row, laid out as the screen would. */
    private static View row(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(1, rows.getChildCount());
        return rows.getChildAt(0);
    }

    private static void swipe(View view, int dx) {
        long t = SystemClock.uptimeMillis();
        float x = 540;
        float y = 300;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /** Whether the screen's decoded frame is the camera's picture (grey: Y to RGB, studio range). */
    private static boolean shows(MediaActivity screen, byte[] yuv) {
        MediaSessionController session = session(screen);
        Bitmap frame = session == null || session.videoRenderer == null ? null : session.videoRenderer.getFrameBitmap();
        if (frame == null) {
            return false;
        }
        int w = frame.getWidth();
        for (int i = 0; i < w * frame.getHeight(); i += 7) {
            int grey = Math.max(0, Math.min(255, (298 * ((yuv[i] & 0xff) - 16) + 128) >> 8));
            if (Math.abs(((frame.getPixel(i % w, i / w) >> 8) & 0xff) - grey) > 8) {
                return false;
            }
        }
        return true;
    }

    private static MediaSessionController session(MediaActivity screen) {
        return (MediaSessionController) get(screen, "controlUDPSocket");
    }

    /** A field of the screen's code that the test reads but the code keeps to its package. */
    private static Object get(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
