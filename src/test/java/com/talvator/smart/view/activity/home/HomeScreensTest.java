/*
 * Robolectric tests that drive the app's home screens as a user would, with Session registering,
 * logging in and creating homes, and AppDriver launching the app and waiting for screens. Each
 * test builds accounts and homes through Session, then walks My tab → home management → a home's
 * editor, and checks both the lists on screen and the user's home list held by the SDK. launchMain
 * must run before any helper that uses app, because it sets that field. openManagement stores the
 * screen it opened in managementOpen, which deletedHomeLeavesTheManagementList reads after the
 * editor it opened on top has closed.
 */
package com.talvator.smart.view.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Session;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.view.activity.HomeQrCodeActivity;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.ScanActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static com.talvator.smart.AppDriver.surfaceCreated;
import static com.talvator.smart.AppDriver.shows;
import static com.talvator.smart.AppDriver.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The homes jobs from the My tab against the cloud stand-in: the home editor's member list, inviting by the home's
 * QR code (scanned by another user, who then quits the home) and deleting a home.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * Account phone numbers. The member list shows each member by this number, so rows are also
     * looked up by it.
     */
    private static final String OWNER = "13800000321";
    private static final String GUEST = "13800000322";
    /**
     * Replaced in each test, so every account and home starts new.
     */
    private Session s;
    /**
     * Null until launchMain runs. A second launchMain replaces it with a driver for the newly
     * launched app.
     */
    private AppDriver app;

    @Before
    public void start() {
        s = new Session();
        TalvaTorSdk.getDeviceInstance().openTestMode();
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void homeQrCodeScannedByAnotherUserJoinsThemThenTheyQuit() throws Exception {
        // The guest is registered with a home of its own first, so the session ends on the owner
        // and the editor opens as the owner.
        s.register(GUEST);
        s.createHome("Lodge");
        s.register(OWNER);
        String flat = s.createHome("Flat");
        Activity editor = homeEditor("Flat");
        RecyclerView members = editor.findViewById(R.id.rv_content);
        // Before the invite the owner is the only member.
        assertTrue(app.waitUntil(() -> members.getAdapter().getItemCount() == 1, 10000));
        assertNotNull("the owner is listed by account name", item(editor, members, OWNER));

        AppDriver.tap(editor.findViewById(R.id.ll_home_qrcode));
        Activity qr = app.waitFor(HomeQrCodeActivity.class, 5000);
        ImageView code = qr.findViewById(R.id.iv_qr_code);
        // The QR bitmap is drawn after a read, so this waits for it. The same bitmap is then fed
        // to the guest's camera.
        assertTrue(app.waitUntil(() -> code.getDrawable() instanceof BitmapDrawable, 10000));
        Bitmap shown = ((BitmapDrawable) code.getDrawable()).getBitmap();

        // The guest scans it with the app on their phone.
        s.login(GUEST);
        // The guest's login is followed by a fresh launch, so app now drives the guest's main
        // screen.
        Activity main = launchMain();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        AppDriver.tap(main.findViewById(R.id.tex_my_scan));
        Activity scan = app.waitFor(ScanActivity.class, 5000);
        assertTrue(scan instanceof ScanActivity);
        // Creating the preview surface lets the capture screen open its camera. openCamera is
        // static and is polled until it hands back a Camera.
        surfaceCreated(scan.getWindow().getDecorView());
        Method open = CaptureFragment.class.getDeclaredMethod("openCamera");
        open.setAccessible(true);
        assertTrue(app.waitUntil(() -> invoke(open) != null, 5000));
        show((Camera) invoke(open), shown);
        // The success toast alone is not enough, so the guest's own home list must also hold the
        // owner's home.
        toast(scan.getString(R.string.home_request_succeed));
        assertNotNull(home(flat));

        // As a member, tapping the home in the management list offers to quit it.
        Activity management = openManagement(main);
        RecyclerView homes = management.findViewById(R.id.rv_content);
        assertTrue(app.waitUntil(() -> item(management, homes, "Flat") != null, 10000));   // the list's own read is back
        AppDriver.tap(item(management, homes, "Flat"));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), management.getString(R.string.confirm));
        // The home must leave the SDK's list and the screen. It is then read again from the
        // server, so a purely local removal would fail.
        assertTrue(app.waitUntil(() -> home(flat) == null, 10000));
        assertTrue(app.waitUntil(() -> item(management, management.findViewById(R.id.rv_content), "Flat") == null, 5000));
        Session.ok(c -> TalvaTorSdk.getUserInstance().getHomeInfoList(c));
        assertNull(home(flat));
    }

    @Test
    public void deletedHomeLeavesTheManagementList() {
        s.register(OWNER);
        String flat = s.createHome("Flat");
        String cottage = s.createHome("Cottage");
        Activity editor = homeEditor("Cottage");
        AppDriver.tap(editor.findViewById(R.id.tv_home_delete));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), editor.getString(R.string.confirm));
        toast(editor.getString(R.string.delete_succeed));
        assertTrue(editor.isFinishing());

        // The management screen opened under the editor by homeEditor, which is visible again once
        // the editor finishes.
        Activity management = managementOpen;
        assertTrue(app.waitUntil(() -> item(management, management.findViewById(R.id.rv_content), "Cottage") == null, 5000));
        assertNotNull(item(management, management.findViewById(R.id.rv_content), "Flat"));
        assertNull(home(cottage));
        // Reads the list from the server again, so Cottage must be gone there while Flat stays.
        Session.ok(c -> TalvaTorSdk.getUserInstance().getHomeInfoList(c));
        assertNull(home(cottage));
        assertNotNull(home(flat));

        // The last home the user created can't be deleted: the editor says so.
        Activity last = homeEditorFrom(management, "Flat");
        AppDriver.tap(last.findViewById(R.id.tv_home_delete));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), last.getString(R.string.home_delete_hint)));
    }

    @Test
    public void homeEditorTurnedWithThePhoneStillListsTheOwner() {
        s.register(OWNER);
        s.createHome("Flat");
        Activity editor = homeEditor("Flat");
        assertTrue(app.waitUntil(() -> item(editor, editor.findViewById(R.id.rv_content), OWNER) != null, 10000));
        editor.recreate();   // as on a rotation: the manifest handles no configuration change itself
        // recreate makes a new activity instance, so this waits until the current one is not the
        // old editor.
        assertTrue(app.waitUntil(() -> app.current() != editor, 10000));
        Activity turned = app.current();
        RecyclerView members = turned.findViewById(R.id.rv_content);
        assertTrue(app.waitUntil(() -> members.getAdapter().getItemCount() == 1, 10000));
        assertNotNull("the owner is listed by account name", item(turned, members, OWNER));
    }

    // ---------------------------------------------------------------- steps

    private Activity managementOpen;

    private Activity launchMain() {
        app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        assertTrue(main instanceof MainActivity);
        return main;
    }

    private Activity openManagement(Activity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        AppDriver.tap(main.findViewById(R.id.miv_home_management));
        Activity management = app.waitFor(HomeManagementActivity.class, 5000);
        assertTrue(management instanceof HomeManagementActivity);
        managementOpen = management;
        return management;
    }

    /** My → home management → the home's row opens its editor. */
    private Activity homeEditor(String name) {
        return homeEditorFrom(openManagement(launchMain()), name);
    }

    private Activity homeEditorFrom(Activity management, String name) {
        RecyclerView homes = management.findViewById(R.id.rv_content);
        assertTrue(app.waitUntil(() -> item(management, homes, name) != null, 10000));
        Activity before = app.current();
        AppDriver.tap(item(management, homes, name));
        assertTrue(app.waitUntil(() -> app.current() instanceof HomeInfoEditActivity && app.current() != before, 5000));
        return app.current();
    }

    /**
     * A null receiver works because openCamera is static. Reflection failures are rethrown
     * unchecked so the method can be called inside lambdas.
     */
    private static Object invoke(Method m) {
        try {
            return m.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The camera's next preview frame (NV21) shows the picture: its grey levels, no colour. */
    private static void show(Camera camera, Bitmap picture) {
        // The preview size is set to the bitmap's size, so the frame is read with the same
        // dimensions.
        int w = picture.getWidth(), h = picture.getHeight();
        Camera.Parameters p = camera.getParameters();
        p.setPreviewSize(w, h);
        camera.setParameters(p);
        // NV21 holds w*h luma bytes followed by w*h/2 interleaved chroma bytes. At 160x120 that is
        // 19200 + 9600 = 28800 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        // A chroma of 128 means no colour. Only the luma is overwritten, so the frame is grey.
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = picture.getPixel(x, y);
                // Luma is the plain mean of R, G and B. For example, 0xFF3060F0 gives (48 + 96 +
                // 240) / 3 = 128.
                frame[y * w + x] = (byte) ((((c >> 16) & 0xff) + ((c >> 8) & 0xff) + (c & 0xff)) / 3);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /**
     * Linear search of the user's home list held by the SDK. It returns null when no home has the
     * id, and id must not be null.
     */
    private static User.HomeInfo home(String id) {
        for (User.HomeInfo h : TalvaTorSdk.getUserInstance().getUser().getHomeInfo()) {
            if (id.equals(h.getHomeid())) return h;
        }
        return null;
    }

    private void toast(String text) {
        // The toast's text is the failure message, so a timeout names the toast that never showed.
        assertTrue(text, app.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** The list's row showing this text, after laying the screen out as the phone does; null when none does. */
    private static View item(Activity screen, RecyclerView list, String text) {
        // Runs pending main-thread work such as adapter updates and layout first. Only attached
        // child views are searched, so a row scrolled out of view is not found.
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void deleteHintOfTheLastHomeOpensAgainAfterCancelOrBack() {
        s.register(OWNER);
        s.createHome("Flat");
        Activity editor = homeEditor("Flat");
        tapText(deleteHint(editor).getWindow().getDecorView(), editor.getString(R.string.cancel));
        deleteHint(editor).onBackPressed();
        deleteHint(editor);
    }

    /** Taps "Delete home" (again, while the screen ignores a quick second tap) until a new hint shows; returns it. */
    private Dialog deleteHint(Activity editor) {
        // A new dialog is told apart from the previous one by identity, since the earlier hint may
        // still be the latest.
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue("the hint opens", app.waitUntil(() -> {
            // The tap is repeated on each poll, so a tap the screen drops as too quick after the
            // last is simply tried again.
            AppDriver.tap(editor.findViewById(R.id.tv_home_delete));
            return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing();
        }, 5000));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), editor.getString(R.string.home_delete_hint)));
        return ShadowDialog.getLatestDialog();
    }
}
