package com.talvator.smart.view.activity.monitor;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ConfigurationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrinor.camera.MediaActivity;
import com.solrinor.camera.PlayBackVideoNewActivity;
import com.solrinor.camera.RealtimeVideoActivity;
import com.solrinor.mediaVideo.FrameQueue2;
import com.solrinor.mediaVideo.VideoFrame;
import com.solrinor.net.MediaSessionController;
import com.solrinor.network.udt.UdtPacket;
import com.solrinor.network.udt.UdtSocket;
import com.solrinor.standin.AacStandIn;
import com.solrinor.standin.camera.StandInCamera;
import com.solrinor.standin.cloud.CameraCloud;
import com.solrinor.util.MResource;
import com.solrinor.util.UtilParam;
import com.talvator.smart.AppDriver;
import com.talvator.smart.Calls;
import com.talvator.smart.R;
import com.talvator.smart.Session;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.interf.TalvaTorUserIF;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.RetrofitManager;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.gateway.ConnectionWIFIActivity;
import com.talvator.smart.view.activity.login_register.LoginActivity;
import com.talvator.smart.view.activity.monitor.bean.MonitorNewDeviceBean;
import com.talvator.smart.view.fragment.HomeFragment;
import com.talvator.smart.view.fragment.SecurityAndMonitorFragment;
import com.talvator.smart.view.fragment.monitor_security.MonitorFragment;
import com.talvator.smart.view.fragment.record.MonitorRecordFragment;
import com.talvator.smart.widget.ItemView;
import com.talvator.standin.SmartHomeCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera job from a logged-in app: a camera is added to the home by sound wave
 * (AddMonitorActivity → ITHKSWBindManager, CameraCloud.startPairing standing in for the camera
 * hearing it), a second one (speex, newer media protocol) is bound too, the camera list
 * (MainActivity's security tab → MonitorFragment) shows them, a preview opens RealtimeVideoActivity
 * whose decoder shows the camera's picture, a swipe and the joystick turn the camera (the newer
 * protocol's framing for the second), listening plays the camera's sound and talking back reaches
 * the camera (AAC and speex), the screenshot button saves a file, holding record saves a recording
 * of picture and sound, alarms switched off and on again are kept again (MonitorSettingActivity →
 * MonitorAlarmActivity, whose alarm hours read the whole day) and the list still holds both cameras
 * once, the replay button plays back a recording on the card
 * (WheelViewDialogActivity → PlayBackVideoNewActivity), and the alarm tab lists each alarm once with its camera,
 * also after a pull down and a pull up (MonitorRecordFragment).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {

    private static final String PHONE = "13800000003";
    private SmartHomeCloud cloud;
    private CameraCloud cameraCloud;
    private StandInCamera camera;
    private StandInCamera garden;
    /** Loudness of the last sound the app played on its speaker. */
    private volatile int played;

    @Before
    public void start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        cloud = SmartHomeCloud.start();
        TalvaTorSdk.getDeviceInstance().openTestMode();
        cloud.pointApp();
        cameraCloud = Session.cameraCloud();
        camera = new StandInCamera("SOLRINOR0001", "Porch", 160, 120);
        camera.start();
        garden = new StandInCamera("SOLRINOR0002", "Garden", 160, 120);
        garden.setAudioType("speex");
        garden.setProtocol("v3.0");
        garden.start();
        // The phone's microphone hears a 200 Hz tone (in real time); its speaker's loudness is kept.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private long n;

            @Override
            public int readInShortArray(short[] a, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, n++) {
                    a[offset + i] = (short) (6000 * Math.sin(2 * Math.PI * 200 * n / 8000));
                }
                try {
                    Thread.sleep(size / 8);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }

            @Override
            public int readInByteArray(byte[] a, int offset, int size, boolean blocking) {
                short[] pcm = new short[size / 2];
                readInShortArray(pcm, 0, pcm.length, blocking);
                ByteBuffer.wrap(a, offset, size).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(pcm);
                return size;
            }
        });
        ShadowAudioTrack.addAudioDataListener((track, pcm, format) -> played = level(pcm, pcm.length));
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
    public void stop() throws Exception {
        // The app's Retrofit client keeps this test's camera cloud address for the process; the next test starts anew.
        Field retrofit = RetrofitManager.class.getDeclaredField("instance");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        camera.stop();
        garden.stop();
        cameraCloud.stop();
        cloud.stop();
    }

    @Test
    public void addWatchTurnTalkRecordAlarmAndPlayBack() throws Exception {
        AppDriver app = AppDriver.launch();
        MainActivity main = logIn(app);
        String home = FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
        // MainActivity logs the home into the camera cloud, under the vendor code it passes.
        String uid = home + "_YOUR_VENDOR_CODE";
        assertTrue(app.waitUntil(() -> cameraCloud.hasUser(uid), 10000));

        // Add: the Wi-Fi screen starts AddMonitorActivity (as here); its button plays the sound wave
        // and polls the bind, which the camera cloud answers once the camera has heard it.
        main.startActivity(new Intent(main, AddMonitorActivity.class).putExtra("com.talvator.wifi_ssid", "home-net")
                .putExtra("com.talvator.wifi_password", "password1").putExtra("com.talvator.no_wifi_password", 0));
        AddMonitorActivity add = (AddMonitorActivity) app.waitFor(AddMonitorActivity.class, 5000);
        AppDriver.tap(add.findViewById(R.id.btn_add_monitor));
        // Until the camera has heard it the cloud answers "wait": five seconds on, the screen says it is waiting.
        View await = add.findViewById(R.id.ll_device_await);
        assertTrue(app.waitUntil(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return await.isShown() && AppDriver.shows(await, add.getString(R.string.itk_normal_wait));
        }, 15000));
        cameraCloud.startPairing(camera);
        assertTrue(app.waitUntil(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return uid.equals(cameraCloud.ownerOf(camera.sid()));
        }, 15000));
        assertTrue(app.waitUntil(add::isFinishing, 5000));
        assertTrue("added, said so", AppDriver.shows(add.findViewById(R.id.gateway_success), add.getString(R.string.add_succeed))
                && add.findViewById(R.id.gateway_success).isShown());

        // The home's second camera speaks speex and a newer media protocol.
        cameraCloud.bind(uid, garden, garden.name());

        // List: the security tab's camera list shows both cameras.
        main.setTabSelection(2);
        MonitorFragment list = monitorFragment(main);
        RecyclerView rows = list.getView().findViewById(R.id.rv_listView);
        assertTrue(app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2, 10000));
        View row = row(rows, 0);
        View gardenRow = row(rows, 1);
        assertEquals(garden.name(), ((TextView) gardenRow.findViewById(R.id.tv_monitor_name)).getText().toString());
        assertEquals("online, in its colour", ContextCompat.getColor(main, R.color.color_point_green_4b),
                ((TextView) gardenRow.findViewById(R.id.tv_online_status)).getCurrentTextColor());

        // Live view: the preview opens RealtimeVideoActivity, whose decoder shows the camera's picture.
        RealtimeVideoActivity live = watch(app, row, camera);

        // PTZ: a swipe to the left turns the camera, and so does the joystick.
        int pan = camera.pan();
        View surface = live.findViewById(MResource.getIdByName(live, "id", "my_omnidirectionalScrollView"));
        swipe(surface, -300);
        assertTrue(app.waitUntil(() -> camera.pan() != pan, 5000));
        assertTrue(app.waitUntil(() -> shows(live, camera.picture(camera.pan(), camera.tilt())), 5000));
        joystick(app, live, camera, "turnLeft");

        // Listen and talk back (AAC): the camera's tone plays on the phone, the phone's voice reaches the camera.
        listenAndTalk(app, live, camera);
        assertTrue(app.waitUntil(() -> played > 2000, 10000));

        // Snapshot: the screenshot button saves the frame as a file.
        File shots = new File(UtilParam.ScreenShotPath);
        AppDriver.tap(live.findViewById(MResource.getIdByName(live, "id", "screenshotImg_V")));
        assertTrue(app.waitUntil(() -> shots.list() != null && shots.list().length == 1 && shots.listFiles()[0].length() > 0, 5000));

        // Full screen: the bar's full-screen button, with its icon, turns the live view to landscape over the whole
        // screen; once the phone has turned (Robolectric only records the request; the screen handles its own turn),
        // the landscape bar's button, with its icon, turns it upright again.
        ImageView full = (ImageView) get(live, "fullscreen_img");
        assertNotNull(full.getDrawable());
        AppDriver.tap(full);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());
        assertTrue((live.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        Configuration land = new Configuration(live.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        live.onConfigurationChanged(land);
        View fullH = (View) get(live, "full_LL_H");
        assertTrue(app.waitUntil(fullH::isShown, 5000));
        assertNotNull(((ImageView) get(live, "fullImg_H")).getDrawable());
        AppDriver.tap(fullH);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.getRequestedOrientation());
        back(app, live);

        // Playback: a recording on the card is picked in the replay time picker and played back.
        // The record keeps the turned position; the camera then turns back, so the record's picture is not the live one.
        StandInCamera.Record record = camera.addRecord(new Date(System.currentTimeMillis() - 3600_000), 60);
        camera.turn("turnRight");
        assertTrue(camera.pan() != record.pan);
        AppDriver.tap(row.findViewById(R.id.ll_camera_replay));
        WheelViewDialogActivity picker = (WheelViewDialogActivity) app.waitFor(WheelViewDialogActivity.class, 10000);
        AppDriver.tap(picker.findViewById(R.id.tv_confirm));
        PlayBackVideoNewActivity playBack = (PlayBackVideoNewActivity) app.waitFor(PlayBackVideoNewActivity.class, 5000);
        int sent = camera.framesSent();
        assertTrue(app.waitUntil(() -> playBack.isPlayStart && camera.framesSent() > sent, 20000));
        assertTrue(app.waitUntil(() -> shows(playBack, camera.picture(record.pan, record.tilt)), 5000));
        back(app, playBack);

        // The speex camera with the newer protocol: listening, talking back, the joystick's newer framing.
        RealtimeVideoActivity speex = watch(app, gardenRow, garden);
        joystick(app, speex, garden, "turnLefting");
        listenAndTalk(app, speex, garden);

        // Record for a few seconds while listening: the file lands and plays back the camera's picture and tone.
        View recordButton = speex.findViewById(MResource.getIdByName(speex, "id", "recordView_rt_img_V"));
        AppDriver.tap(recordButton);
        assertTrue(app.waitUntil(() -> "00:00:03".contentEquals(speex.video_record_time_txt.getText()), 10000));
        assertEquals("an hour", "01:00:00", speex.cal(3600));
        assertEquals("01:01:00", speex.cal(3660));
        AppDriver.tap(recordButton);
        File[] mp4 = new File[1];
        assertTrue(app.waitUntil(() -> (mp4[0] = recording(shots)) != null, 5000));
        byte[] picture = garden.picture(garden.pan(), garden.tilt());
        assertTrue(chunks(mp4[0], 'V').stream().anyMatch(v -> Arrays.equals(picture,
                Arrays.copyOfRange(v, v.length - picture.length, v.length))));
        assertTrue(chunks(mp4[0], 'A').stream().anyMatch(a -> loudness(a) > 2000));
        back(app, speex);

        // Alarms: switched off on the camera's alarm settings (opened from the list's row as it shows now)
        // no alarm is kept, switched on again one is; a new camera's alarm hours are the whole day.
        AppDriver.tap(row(rows, 0).findViewById(R.id.ll_camera_setting));
        Activity settings = app.waitFor(MonitorSettingActivity.class, 5000);
        AppDriver.tap(settings.findViewById(R.id.iv_camera_alarm));
        MonitorAlarmActivity alarm = (MonitorAlarmActivity) app.waitFor(MonitorAlarmActivity.class, 5000);
        assertEquals("0:00~24:00", ((ItemView) alarm.findViewById(R.id.stb_monitor_alarm_time)).getRightText());
        SwitchButton alarmSwitch = (SwitchButton) alarm.findViewById(R.id.stb_monitor_alarm);
        assertTrue(alarmSwitch.isChecked());
        AppDriver.tap(alarmSwitch);
        assertTrue(app.waitUntil(() -> "0".equals(camera.setting("alarmStatus")), 5000));
        assertFalse(camera.detectMotion());
        AppDriver.tap(alarmSwitch);
        assertTrue(app.waitUntil(() -> "1".equals(camera.setting("alarmStatus")), 5000));
        assertTrue(alarmSwitch.isChecked());
        assertTrue(camera.detectMotion());

        // Back on the list after the setting changes, both cameras are listed once.
        alarm.onBackPressed();
        settings.onBackPressed();
        List<String> both = Arrays.asList(camera.sid(), garden.sid());
        app.waitUntil(() -> both.equals(listed(list)), 10000);
        assertEquals(both, listed(list));

        // Alarm records (the alarm tab, whose cameras come from the camera list, with no home refresh): a pull down
        // lists the first camera's alarm above; after Garden's alarm a pull down lists both, newest first, each once
        // with its camera, and so does a pull up.
        String porch = ((TextView) row(rows, 0).findViewById(R.id.tv_monitor_name)).getText().toString();
        TabLayout tabs = list.getParentFragment().getView().findViewById(R.id.tl_monitor);
        AppDriver.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        Fragment[] records = new Fragment[1];
        for (Fragment tab : list.getParentFragment().getChildFragmentManager().getFragments()) {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                records[0] = f instanceof MonitorRecordFragment ? f : records[0];
            }
        }
        SmartRefreshLayout pull = records[0].getView().findViewById(R.id.srl_pull);
        RecyclerView alarms = records[0].getView().findViewById(R.id.rv_listView);
        app.pull(pull, 600);
        assertTrue(app.waitUntil(() -> alarms.getAdapter() != null && Arrays.asList(porch).equals(alarmNames(alarms)), 10000));
        assertTrue(garden.detectMotion());
        app.pull(pull, 600);
        List<String> newestFirst = Arrays.asList(garden.name(), porch);
        assertTrue(app.waitUntil(() -> newestFirst.equals(alarmNames(alarms)), 10000));
        RecyclerView.Adapter<?> shown = alarms.getAdapter();
        app.pull(pull, -600);
        assertTrue(app.waitUntil(() -> alarms.getAdapter() != shown, 10000));
        assertEquals(2, alarms.getAdapter().getItemCount());
        assertEquals(newestFirst, alarmNames(alarms));
    }

    @Test
    public void aPullUpListsTheNextPageBelowTheFirst() throws Exception {
        AppDriver app = AppDriver.launch();
        MainActivity main = logIn(app);
        String uid = FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid() + "_YOUR_VENDOR_CODE";
        assertTrue(app.waitUntil(() -> cameraCloud.hasUser(uid), 10000));
        // 21 cameras: the list asks for 20 a page, so the last one comes with the second page.
        List<String> sids = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            StandInCamera cam = new StandInCamera(String.format("SOLRINOR%04d", 100 + i), "Cam " + i, 16, 16);
            cameraCloud.bind(uid, cam, cam.name());
            sids.add(cam.sid());
        }
        main.setTabSelection(2);
        MonitorFragment list = monitorFragment(main);
        RecyclerView rows = list.getView().findViewById(R.id.rv_listView);
        assertTrue(app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20, 10000));
        rows.scrollToPosition(19);
        ShadowLooper.idleMainLooper();
        app.pull(list.getView().findViewById(R.id.srl_pull), -600);
        assertTrue("both pages are listed, in bind order", app.waitUntil(() -> sids.equals(listed(list)), 10000));
        assertEquals(21, rows.getAdapter().getItemCount());
    }

    @Test
    public void theRecordingSettingsOpenedAgainKeepTheCamerasQuality() throws Exception {
        AppDriver app = AppDriver.launch();
        MainActivity main = logIn(app);
        RecyclerView rows = twoCamerasListed(app, main);
        AppDriver.tap(row(rows, 0).findViewById(R.id.ll_camera_setting));
        Activity settings = app.waitFor(MonitorSettingActivity.class, 5000);
        // HD is picked for the camera's recordings.
        MonitorVideoActivity video = recordingSettings(app, settings);
        AppDriver.tap(video.findViewById(R.id.ly_camera_video_hd));
        assertTrue(app.waitUntil(() -> "3".equals(camera.setting("definition")), 5000));
        video.onBackPressed();
        // Opened again, the screen shows HD, and the camera still records in HD.
        video = recordingSettings(app, settings);
        assertTrue(((CheckBox) video.findViewById(R.id.cb_camera_video_hd)).isChecked());
        assertEquals("3", camera.setting("definition"));
    }

    @Test
    public void framesWaitingForTheOpenGlRendererKeepTheirPictures() throws Exception {
        // The phone does OpenGL ES 2.0, so the live view draws the decoded YUV planes with it.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gles2);
        AppDriver app = AppDriver.launch();
        MainActivity main = logIn(app);
        RecyclerView rows = twoCamerasListed(app, main);
        RealtimeVideoActivity live = watch(app, row(rows, 0), camera);
        assertTrue(UtilParam.isSupportOpengl20);
        // While the renderer is held (as by a slow draw) frames wait in its queue; the camera turns, and the first
        // waiting frame still holds the picture it was decoded from once frames of the turned view are decoded.
        FrameQueue2 queue = FrameQueue2.getInstance();
        synchronized (get(session(live).videoRenderer, "frameLock")) {
            assertTrue(app.waitUntil(() -> queue.getFrameCount() == 3, 10000));
            byte[] before = Arrays.copyOf(camera.picture(camera.pan(), camera.tilt()), camera.width() * camera.height());
            VideoFrame first = queue.pollFrame();
            camera.turn("turnRight");
            byte[] after = Arrays.copyOf(camera.picture(camera.pan(), camera.tilt()), before.length);
            assertTrue(app.waitUntil(() -> {
                VideoFrame next = queue.pollFrame();
                return next != null && Arrays.equals(after, next.getYPlane());
            }, 10000));
            assertArrayEquals(before, first.getYPlane());
        }
        back(app, live);
    }

    @Test
    public void aCameraIsGivenAWifiThatHasNoPassword() throws Exception {
        AppDriver app = AppDriver.launch();
        MainActivity main = logIn(app);
        // As the security tab's add button does; the password is left empty, as an open network has none.
        main.startActivity(new Intent(main, ConnectionWIFIActivity.class).putExtra("com.talvator.connection_type", "com.talvator.monitor_type"));
        Activity wifi = app.waitFor(ConnectionWIFIActivity.class, 5000);
        ((EditText) wifi.findViewById(R.id.et_snid)).setText("open-net");
        AppDriver.tap(wifi.findViewById(R.id.btn_sure));
        Activity add = app.waitFor(AddMonitorActivity.class, 5000);
        assertTrue("the camera is added on the open network", add instanceof AddMonitorActivity);
        assertEquals(1, add.getIntent().getIntExtra("com.talvator.no_wifi_password", 0));
    }

    /** The home's two cameras are bound to it, and the security tab's camera list shows both. */
    private RecyclerView twoCamerasListed(AppDriver app, MainActivity main) {
        String uid = FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid() + "_YOUR_VENDOR_CODE";
        assertTrue(app.waitUntil(() -> cameraCloud.hasUser(uid), 10000));
        cameraCloud.bind(uid, camera, camera.name());
        cameraCloud.bind(uid, garden, garden.name());
        main.setTabSelection(2);
        RecyclerView rows = monitorFragment(main).getView().findViewById(R.id.rv_listView);
        assertTrue(app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2, 10000));
        return rows;
    }

    /** Logs in from the launcher's login screen with the registered phone and waits for the main screen. */
    private static MainActivity logIn(AppDriver app) {
        Activity login = app.waitFor(LoginActivity.class, 5000);
        ((EditText) login.findViewById(R.id.et_account)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        AppDriver.tap(login.findViewById(R.id.btn_login));
        return (MainActivity) app.waitFor(MainActivity.class, 15000);
    }

    /**
     * Opens the recording settings from the camera's settings screen (tapped again while that screen drops a tap as
     * too soon after the last) and waits until the quality the recording settings send on opening has reached the
     * camera: the camera's quality is wiped first, so the wait sees it arrive.
     */
    private MonitorVideoActivity recordingSettings(AppDriver app, Activity settings) {
        Activity before = app.current();
        camera.applySetting("definition", "");
        assertTrue(app.waitUntil(() -> {
            if (app.current() != before && app.current() instanceof MonitorVideoActivity) {
                return true;
            }
            AppDriver.tap(settings.findViewById(R.id.iv_camera_video));
            return false;
        }, 5000));
        assertTrue(app.waitUntil(() -> !"".equals(camera.setting("definition")), 5000));
        return (MonitorVideoActivity) app.current();
    }

    /** Opens a camera's live view from its row and waits for the camera's picture on it. */
    private static RealtimeVideoActivity watch(AppDriver app, View row, StandInCamera cam) {
        Activity before = app.current();
        int sent = cam.framesSent();
        AppDriver.tap(row.findViewById(R.id.iv_preview));
        assertTrue(app.waitUntil(() -> app.current() != before && app.current() instanceof RealtimeVideoActivity, 5000));
        RealtimeVideoActivity live = (RealtimeVideoActivity) app.current();
        assertTrue(app.waitUntil(() -> live.isPlayStart && cam.framesSent() > sent, 20000));
        assertTrue(app.waitUntil(() -> shows(live, cam.picture(cam.pan(), cam.tilt())), 5000));
        return live;
    }

    /**
     * A tap on the title bar's back arrow (on its container, which the screen listens on) leaves a camera screen as the
     * user does, closing its session and stopping its renderer. The session closes on a background thread (close
     * message, socket, decoder, then renderer), and the next screen's renderer shares static state with this one, so
     * this waits until the renderer has ended.
     */
    private static void back(AppDriver app, MediaActivity screen) {
        Thread render = (Thread) get(session(screen).videoRenderer, "playThread");
        View arrow = screen.findViewById(MResource.getIdByName(screen, "id", "title_left_ll"));
        assertNotNull(((ImageView) screen.findViewById(MResource.getIdByName(screen, "id", "title_left_img"))).getDrawable());
        AppDriver.tap(arrow);
        assertTrue(app.waitUntil(() -> screen.isFinishing() && !render.isAlive(), 20000));
    }

    /**
     * Taps the joystick row (it says so) and holds the joystick to the left until the camera turns; the camera took the
     * given command.
     */
    private static void joystick(AppDriver app, RealtimeVideoActivity live, StandInCamera cam, String turn) {
        View shake = (View) get(live, "shake_LL_V");
        assertTrue("the joystick row says what it is", AppDriver.shows(shake, live.getString(R.string.itk_media_live_rocker)));
        AppDriver.tap(shake);
        View rocker = live.findViewById(MResource.getIdByName(live, "id", "rockerView"));
        rocker.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rocker.layout(0, 0, 300, 300);
        int pan = cam.pan();
        long t = SystemClock.uptimeMillis();
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 150, 0));
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 0, 150, 0));
        assertTrue(app.waitUntil(() -> cam.pan() < pan, 5000));
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 0, 150, 0));
        assertEquals(turn, cam.lastTurn());
        assertTrue(app.waitUntil(() -> shows(live, cam.picture(cam.pan(), cam.tilt())), 5000));
    }

    /** Switches listening on, then holds the talk button until the camera hears the phone's tone. */
    private static void listenAndTalk(AppDriver app, RealtimeVideoActivity live, StandInCamera cam) {
        AppDriver.tap(live.findViewById(MResource.getIdByName(live, "id", "voiceImg_V")));
        View talk = live.findViewById(MResource.getIdByName(live, "id", "pushTalkMicImg_V"));
        int heard = cam.talkBackFrames();
        long t = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Held past the screen's 100 ms before the microphone opens (the main looper's clock runs only when told).
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(app.waitUntil(() -> cam.talkBackFrames() > heard && cam.talkBackLevel() > 2000, 10000));
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** The saved recording, once there is one. */
    private static File recording(File dir) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".mp4"));
        return files != null && files.length == 1 && files[0].length() > 0 ? files[0] : null;
    }

    /** The data of a recording's chunks of one type (Mp4WriterStandIn's file: "SRMP", then type, length, data). */
    private static List<byte[]> chunks(File file, char type) throws IOException {
        List<byte[]> found = new ArrayList<>();
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.skipBytes(4);
            while (in.available() > 0) {
                char t = (char) in.readByte();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                if (t == type) {
                    found.add(data);
                }
            }
        }
        return found;
    }

    /** Mean loudness of 16-bit little-endian PCM. */
    private static int level(byte[] pcm, int length) {
        long sum = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            sum += Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8)));
        }
        return (int) (sum / Math.max(1, length / 2));
    }

    /** Mean loudness of a recorded audio frame (the AAC stand-in's mu-law). */
    private static int loudness(byte[] frame) {
        byte[] pcm = new byte[frame.length * 2];
        return level(pcm, AacStandIn.decode(frame, frame.length, pcm));
    }

    /** The camera each alarm row names, in the list's order (laid out as the screen would). */
    private static List<String> alarmNames(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_monitor_record_name)).getText().toString());
        }
        return names;
    }

    private static HomeFragment home(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home screen");
    }

    /** The sids of the cameras the list holds, in its order. */
    private static List<String> listed(MonitorFragment list) {
        List<String> sids = new ArrayList<>();
        for (Object bean : (List<?>) get(list, "monitorDeviceBeanList")) {
            sids.add(((MonitorNewDeviceBean.DeviceListBean) bean).getSid());
        }
        return sids;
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

    /** The list's row at a position (cameras are listed in bind order), laid out as the screen would. */
    private static View row(RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getChildCount());
        return rows.getChildAt(position);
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

    @Test
    public void aClosedUdtSocketGivesBackItsPort() throws Exception {
        UdtSocket udt = new UdtSocket(null);
        try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            peer.setSoTimeout(5000);
            assertEquals(1, udt.sendPacket(new UdtPacket(new byte[] {1}, "127.0.0.1", peer.getLocalPort())));
            DatagramPacket got = new DatagramPacket(new byte[1], 1);
            peer.receive(got);
            udt.close();
            // The port the socket sent from is free again once it is closed.
            new DatagramSocket(got.getPort()).close();
        }
    }
}
