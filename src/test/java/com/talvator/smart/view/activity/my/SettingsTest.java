/*
 * Drives the app under Robolectric against a Session whose cloud records what the app sends and
 * serves pages and releases. Each test starts from a freshly registered account with one home and
 * the device SDK in test mode. It launches the app and selects the fourth bottom tab, and the
 * session is stopped afterwards. Screens are reached by tapping views and menu items, then awaited
 * by class. Toasts and dialogs are read through Robolectric shadows and polled, since the app
 * answers asynchronously.
 */
package com.talvator.smart.view.activity.my;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.JsonObject;
import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Session;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.AppUtils;
import com.talvator.smart.view.activity.FeedBackActivity;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static com.talvator.smart.AppDriver.shows;
import static com.talvator.smart.AppDriver.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings job from the My tab: the help page served where the app's web view loads it, feedback sent
 * from help and feedback (its empty-text message first), and the update check on the about screen, which
 * tells the installed version from a newer one and downloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Package name under which releases are published to the cloud, and the prefix of the
     * downloaded file's name.
     */
    private static final String APP = "com.kdlc.lczx";
    private Session s;
    private AppDriver app;
    private Activity main;

    @Before
    public void start() {
        s = new Session();
        s.register("13800000311");
        s.createHome("Flat");
        TalvaTorSdk.getDeviceInstance().openTestMode();
        app = AppDriver.launch();
        main = app.waitFor(MainActivity.class, 15000);
        assertTrue(main instanceof MainActivity);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
    }

    @After
    public void stop() {
        // Ends the session set up in start; JUnit runs this even when the test failed.
        s.stop();
    }

    @Test
    public void feedbackIsSentFromHelpAndFeedback() {
        AppDriver.tap(main.findViewById(R.id.my_help_feedback));
        Activity web = app.waitFor(WebActivity.class, 5000);
        AppDriver.tapMenu(web, R.id.menu_1);
        Activity feedback = app.waitFor(FeedBackActivity.class, 5000);
        assertTrue(feedback instanceof FeedBackActivity);
        ((EditText) feedback.findViewById(R.id.et_feedback_title)).setText("Rooms");
        // The first send has a title but no body text, so the app must refuse it with the hint
        // toast; otherwise an empty entry would be the first one the cloud records.
        AppDriver.tapMenu(feedback, R.id.menu_1);
        toast(feedback.getString(R.string.my_feedback_hint_2));
        ((EditText) feedback.findViewById(R.id.ed_feedback_text)).setText("The room list is slow to open");
        AppDriver.tapMenu(feedback, R.id.menu_1);
        toast(feedback.getString(R.string.feedback_succeed));

        // The title is expected under msg and the body under contact, and softid carries the same
        // version the about screen shows as v1.0.0.
        JsonObject sent = s.cloud.feedback().get(0);
        assertEquals("Rooms", sent.get("msg").getAsString());
        assertEquals("The room list is slow to open", sent.get("contact").getAsString());
        assertEquals("1.0.0", sent.get("softid").getAsString());
    }

    @Test
    public void helpPageIsServed() throws IOException {
        AppDriver.tap(main.findViewById(R.id.my_help_feedback));
        Activity web = app.waitFor(WebActivity.class, 5000);
        // The URL is read from the web view's shadow, because Robolectric's WebView renders
        // nothing; the test then fetches that URL itself to prove the cloud serves it.
        String url = shadowOf((WebView) web.findViewById(R.id.web_content)).getLastLoadedUrl();
        // The URL is the failure message, so a wrong host or path shows in the report; only the
        // start of the lang query is checked, not its value.
        assertTrue(url, url.startsWith(s.cloud.httpUrl() + "/web/help.html?lang="));
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>Help</title>"));
        }
    }

    @Test
    public void updateCheckTellsANewerVersionAndDownloadsIt() throws IOException {
        AppDriver.tap(main.findViewById(R.id.my_about));
        Activity about = app.waitFor(AboutActivity.class, 5000);
        assertTrue(about instanceof AboutActivity);
        assertEquals("v1.0.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        View check = about.findViewById(R.id.mv_about_update);
        AppDriver.tap(check);
        // Before any release is published, the check must report that the installed version is the
        // latest.
        toast(about.getString(R.string.str_about_now_latest_version));

        // A body of 5000 bytes, each set to 7, whose full arrival can be judged by length alone
        // and then compared byte for byte.
        byte[] apk = new byte[5000];
        Arrays.fill(apk, (byte) 7);
        s.cloud.publishApp(APP, 2, "1.1.0", "Faster rooms", apk);
        acceptUpdate(about, check);
        // The download is expected in SAVE_REAL_PATH as package_version.apk, here
        // com.kdlc.lczx_1.1.0.apk.
        File file = new File(AppUtils.SAVE_REAL_PATH, APP + "_1.1.0.apk");
        // The file length is polled because the download runs in the background; reading it early
        // would compare a partial file.
        assertTrue(app.waitUntil(() -> file.length() == apk.length, 10000));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aReleaseWhoseApkIsMissingFailsToDownload() {
        // The release is published with no APK before the about screen opens, so it is offered but
        // its download has nothing to fetch.
        s.cloud.publishApp(APP, 2, "1.1.0", "Faster rooms", null);
        AppDriver.tap(main.findViewById(R.id.my_about));
        Activity about = app.waitFor(AboutActivity.class, 5000);
        View check = about.findViewById(R.id.mv_about_update);
        acceptUpdate(about, check);
        toast(about.getString(R.string.download_failed));
    }

    /**
     * Waits up to 10 seconds until the latest toast equals the text, so earlier toasts don't
     * count; the expected text is the failure message.
     */
    private void toast(String text) {
        assertTrue(text, app.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** Taps the update check until the release 1.1.0 is offered, and accepts it. */
    private void acceptUpdate(Activity about, View check) {
        // Each poll taps the check again, since the release may not be offered on the first tap; a
        // dialog counts only while showing and when its view tree holds the text "v1.1.0\nFaster
        // rooms".
        assertTrue(app.waitUntil(() -> {
            AppDriver.tap(check);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), "v1.1.0\nFaster rooms");
        }, 10000));
        // Confirms on the dialog the loop found, by the text of the app's confirm string.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), about.getString(R.string.confirm));
    }
}
