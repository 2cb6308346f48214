/*
 * Drives the app's account screens end to end under Robolectric. Each test starts a Session with
 * the SDK in test mode, launches the app through AppDriver, types into fields and taps buttons,
 * waits for toasts or the next activity, and finally checks the outcome through the SDK's user
 * data or the session's cloud. The private steps at the bottom are shared by the tests: fromLogin
 * and personalPage launch the app and store the driver in app (personalPage also stores main),
 * which later steps such as reopenPersonalPage and weChatSignIn read, so one of them must run
 * first. Every wait polls with a timeout, and collect walks a dialog's view tree to find fields,
 * buttons and wheels.
 */
package com.talvator.smart.view.activity.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Session;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.activity.BindAccountActivity;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.login_register.LoginActivity;
import com.talvator.smart.view.activity.login_register.RegisterActivity;
import com.talvator.smart.view.activity.login_register.SetPasswordActivity;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart.widget.wheelview.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The accounts jobs from the launcher against the cloud and WeChat stand-ins: registering on RegisterActivity,
 * resetting a forgotten password, binding an e-mail address, the personal page (nickname, birthday) and WeChat
 * binding and sign-in, and the My tab's climate readings.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Account used for registration and login; the personal page's name item shows it until a
     * nickname is set, and it stays the username after a WeChat binding.
     */
    private static final String PHONE = "13800000301";
    /**
     * Per-test session, created in start and stopped in stop; its cloud issues the verification
     * codes and holds the WeChat user the tests sign in as.
     */
    private Session s;
    /**
     * Null until a step launches the app; each launch replaces it, so helpers always wait on the
     * newest driver.
     */
    private AppDriver app;
    /**
     * Set by personalPage and the climate test; reopenPersonalPage taps its My entry, so it must
     * have been set first.
     */
    private Activity main;

    @Before
    public void start() {
        s = new Session();
        // Switched on after the Session exists, before any test launches the app.
        TalvaTorSdk.getDeviceInstance().openTestMode();
    }

    @After
    public void stop() {
        // Ends the session after every test, so the next test starts with a new cloud and new
        // codes.
        s.stop();
    }

    @Test
    public void registrationOnRegisterScreenReachesTheMainScreen() {
        Activity reg = fromLogin(R.id.tv_register, RegisterActivity.class);
        type(reg, R.id.et_account, PHONE);
        AppDriver.tap(reg.findViewById(R.id.btn_code));
        toast(reg.getString(R.string.toast_Has_been_sent));
        Activity set = enterCode(reg);
        // The two passwords differ on purpose, so the first finish tap must be refused with the
        // mismatch toast before the matching one is typed.
        type(set, R.id.et_new_password, "secret1");
        type(set, R.id.et_again_password, "secret2");
        AppDriver.tap(set.findViewById(R.id.btn_finish));
        toast(set.getString(R.string.password_not_consistent));
        type(set, R.id.et_again_password, "secret1");
        AppDriver.tap(set.findViewById(R.id.btn_finish));

        // Registration only counts once the main screen opens, within 15 s.
        assertTrue(app.waitFor(MainActivity.class, 15000) instanceof MainActivity);
        // Logging out and in again with the chosen password proves the account was stored; the
        // registered user is expected to own exactly one home.
        TalvaTorSdk.getUserInstance().removeUser();
        Session.ok(c -> TalvaTorSdk.getUserInstance().loginWithPhonePassword("86", PHONE, "secret1", c));
        assertEquals(1, TalvaTorSdk.getUserInstance().getUser().getHomeInfo().size());
    }

    @Test
    public void forgottenPasswordIsResetThenLogsIn() {
        // The phone must already be registered for the reset flow; the local user is then removed
        // so the launch lands on the login screen.
        s.register(PHONE);
        TalvaTorSdk.getUserInstance().removeUser();
        Activity reg = fromLogin(R.id.tv_forget_password, RegisterActivity.class);
        type(reg, R.id.et_account, PHONE);
        AppDriver.tap(reg.findViewById(R.id.btn_code));
        toast(reg.getString(R.string.toast_Has_been_sent));
        Activity set = enterCode(reg);
        type(set, R.id.et_new_password, "newpass9");
        type(set, R.id.et_again_password, "newpass9");
        AppDriver.tap(set.findViewById(R.id.btn_finish));
        toast(set.getString(R.string.toast_Reset_password_successfully_please_log_in_again));

        // After the reset toast the app returns to login, where the new password must work.
        Activity login = app.waitFor(LoginActivity.class, 5000);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.et_account, PHONE);
        type(login, R.id.et_password, "newpass9");
        AppDriver.tap(login.findViewById(R.id.btn_login));
        assertTrue(app.waitFor(MainActivity.class, 15000) instanceof MainActivity);
    }

    @Test
    public void emailIsBoundFromThePersonalPage() {
        Activity personal = personalPage();
        TextView state = personal.findViewById(R.id.tv_personal_data_email_state);
        String unbound = personal.getString(R.string.unbinding);
        // The page loads from the cloud, so the test waits for the unbound label before tapping
        // the e-mail row.
        assertTrue(app.waitUntil(() -> unbound.contentEquals(state.getText()), 10000));
        AppDriver.tap(personal.findViewById(R.id.ly_personal_data_email));
        Activity bind = app.waitFor(BindAccountActivity.class, 5000);
        assertTrue(bind instanceof BindAccountActivity);
        // An address with no '@' is refused with the mailbox message before any code is sent.
        type(bind, R.id.et_account, "ann.example.org");
        AppDriver.tap(bind.findViewById(R.id.btn_code));
        toast(bind.getString(R.string.register_The_mailbox_is_incorrect));
        type(bind, R.id.et_account, "ann@example.org");
        // The code button is tapped on every poll until the cloud has issued a code for this
        // address, which the next line then types.
        tapUntil(bind.findViewById(R.id.btn_code), () -> s.cloud.issuedCode("ann@example.org") != null);
        type(bind, R.id.et_code, s.cloud.issuedCode("ann@example.org"));
        // Submit is tapped on every poll until the bind screen finishes, at most 10 s.
        assertTrue(app.waitUntil(() -> {
            AppDriver.tap(bind.findViewById(R.id.btn_sumbit));
            return bind.isFinishing();
        }, 10000));
        // The latest toast must be the success message, not an earlier error.
        assertEquals(bind.getString(R.string.Successful_replacement), ShadowToast.getTextOfLatestToast());

        // A fresh page must show the address again, proving it came back from the cloud and not
        // from the old page's fields.
        Activity again = reopenPersonalPage(personal);
        TextView email = again.findViewById(R.id.tv_personal_data_email);
        assertTrue(app.waitUntil(() -> "ann@example.org".contentEquals(email.getText()), 10000));
        // Refreshes the SDK's user info so the stored e-mail can be compared.
        Session.ok(c -> TalvaTorSdk.getUserInstance().getUserInfo(c));
        assertEquals("ann@example.org", TalvaTorSdk.getUserInstance().getUser().getUserInfo().getEmail());
    }

    @Test
    public void nicknamesAndBirthdayAreStoredAndShownAgain() {
        Activity personal = personalPage();
        ItemView name = personal.findViewById(R.id.mv_personal_data_name);
        assertTrue(app.waitUntil(() -> PHONE.equals(name.getRightText()), 10000));

        EditText field = nicknameDialog(name);
        // A nickname of only spaces must be refused with the not-null hint; the field belongs to
        // the dialog just opened.
        field.setText("  ");
        tapText(ShadowDialog.getLatestDialog(), personal.getString(R.string.confirm));
        toast(personal.getString(R.string.hint_not_null));
        // Each nickname opens a new dialog and must appear on the name item; the second replaces
        // the first, so the cloud must end with Bea.
        for (String nick : new String[]{"Ann", "Bea"}) {
            field = nicknameDialog(name);
            field.setText(nick);
            tapText(ShadowDialog.getLatestDialog(), personal.getString(R.string.confirm));
            assertTrue(app.waitUntil(() -> nick.equals(name.getRightText()), 10000));
        }
        Session.ok(c -> TalvaTorSdk.getUserInstance().getUserInfo(c));
        assertEquals("Bea", TalvaTorSdk.getUserInstance().getUser().getUserInfo().getUsername());

        ItemView birthday = personal.findViewById(R.id.mv_personal_data_birthday);
        // One-element array so the lambda below can hand the dialog out while the local stays
        // effectively final.
        Dialog[] picker = new Dialog[1];
        tapUntil(birthday, () -> {
            picker[0] = ShadowDialog.getLatestDialog();
            // Keeps tapping until the latest dialog is showing and already contains its wheels,
            // since the picker may build them after it opens.
            return picker[0] != null && picker[0].isShowing() && !wheels(picker[0].getWindow().getDecorView()).isEmpty();
        });
        // The first wheel in tree order is moved back 20 items, so the expected text is today's
        // month and day with the year 20 lower.
        WheelView year = wheels(picker[0].getWindow().getDecorView()).get(0);
        year.setCurrentItem(year.getCurrentItem() - 20);
        Calendar c = Calendar.getInstance();
        // Month adds 1 because Calendar counts months from 0; the format zero-pads to
        // year-month-day.
        String date = String.format(Locale.US, "%04d-%02d-%02d", c.get(Calendar.YEAR) - 20, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        tapText(picker[0], personal.getString(R.string.confirm));
        assertTrue(app.waitUntil(() -> date.equals(birthday.getRightText()), 10000));

        // The birthday must survive a reload from the cloud on a new page.
        Activity again = reopenPersonalPage(personal);
        ItemView shownAgain = again.findViewById(R.id.mv_personal_data_birthday);
        assertTrue(app.waitUntil(() -> date.equals(shownAgain.getRightText()), 10000));
    }

    @Test
    public void weChatIsBoundOnThePersonalPage() {
        // WeChat must count as installed before the row is tapped.
        weChatInstalled();
        Activity personal = personalPage();
        TextView state = personal.findViewById(R.id.tv_personal_data_wechat_state);
        String unbound = personal.getString(R.string.unbinding);
        assertTrue(app.waitUntil(() -> unbound.contentEquals(state.getText()), 10000));

        AppDriver.tap(personal.findViewById(R.id.ly_personal_data_wechat));
        // After the tap, the WeChat user Wei approves, and the page must show that name and the
        // bound label.
        s.cloud.weChat.signIn(RuntimeEnvironment.getApplication(), "Wei");
        TextView wx = personal.findViewById(R.id.tv_personal_data_wechat);
        assertTrue(app.waitUntil(() -> "Wei".contentEquals(wx.getText()), 10000));
        assertEquals(personal.getString(R.string.isbinding), state.getText().toString());
        Session.ok(c -> TalvaTorSdk.getUserInstance().getUserInfo(c));
        // The stored binding is Wei's unionid from the session's cloud, not the display name.
        assertEquals(s.cloud.weChat.user("Wei").get("unionid").getAsString(), TalvaTorSdk.getUserInstance().getUser().getUserInfo().getWeixin());
    }

    @Test
    public void weChatSignInOfAnUnboundUserBindsAPhoneAccountThenLogsStraightIn() {
        s.register(PHONE);
        s.createHome("Flat");
        TalvaTorSdk.getUserInstance().removeUser();
        // fromLogin taps the WeChat button with WeChat not installed, so the login screen stays
        // and shows the uninstall toast.
        Activity login = fromLogin(R.id.iv_login_weChat, LoginActivity.class);
        toast(login.getString(R.string.uninstall_wechat));
        weChatInstalled();
        // Wei has no account yet, so sign-in leads to RegisterActivity to bind a phone account.
        Activity bind = weChatSignIn(login, RegisterActivity.class);
        // An unregistered number is refused before a code is sent.
        type(bind, R.id.et_account, "13800000302");
        AppDriver.tap(bind.findViewById(R.id.btn_code));
        toast(bind.getString(R.string.toast_The_phone_number_is_not_registered));
        type(bind, R.id.et_account, PHONE);
        // Waits just over 1 s so the code button accepts a second tap; the wait's result is
        // ignored and it stops after 2 s at most.
        long asked = System.currentTimeMillis();
        app.waitUntil(() -> System.currentTimeMillis() - asked > 1100, 2000);
        AppDriver.tap(bind.findViewById(R.id.btn_code));
        toast(bind.getString(R.string.toast_Has_been_sent));
        type(bind, R.id.et_code, s.cloud.issuedCode(PHONE));
        AppDriver.tap(bind.findViewById(R.id.btn_next));
        assertTrue(app.waitFor(MainActivity.class, 15000) instanceof MainActivity);
        String unionid = s.cloud.weChat.user("Wei").get("unionid").getAsString();
        assertEquals(unionid, TalvaTorSdk.getUserInstance().getUser().getUserInfo().getWeixin());

        // Logs out and relaunches; the second WeChat sign-in must now go straight to the main
        // screen with the same account and binding.
        TalvaTorSdk.getUserInstance().removeUser();
        app = AppDriver.launch();
        Activity again = app.waitFor(LoginActivity.class, 5000);
        assertTrue(again instanceof LoginActivity);
        weChatSignIn(again, MainActivity.class);
        assertEquals(PHONE, TalvaTorSdk.getUserInstance().getUser().getUserInfo().getUsername());
        assertEquals(unionid, TalvaTorSdk.getUserInstance().getUser().getUserInfo().getWeixin());
    }

    @Test
    public void theMyTabShowsTheClimateSensorsTemperatureBesideAPmSensor() {
        s.register(PHONE);
        // The home gets gateway 8851, which both devices join and the reading is reported through.
        s.linkGateway(s.createHome("Flat"), "8851", "gw-pass");
        // joinDevice returns the device id that the report below is addressed to.
        String hall = s.cloud.joinDevice("8851", "Hall climate", 0x0302, 1);
        s.cloud.joinDevice("8851", "Study air", 0x0309, 1);
        s.cloud.report("8851", hall, 0x0402, 0, "c409");   // 25 ℃ in the hall; the PM sensor has reported nothing
        s.cloud.pointApp();
        app = AppDriver.launch();
        main = app.waitFor(MainActivity.class, 15000);
        // The My tab picks its sensors from the home screen's device list.
        assertTrue(app.waitUntil(() -> AppDriver.shows(main.getWindow().getDecorView(), "Hall climate")
                && AppDriver.shows(main.getWindow().getDecorView(), "Study air"), 15000));

        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        // Tab 3 is the My tab, as in personalPage; its temperature must show the climate sensor's
        // reading even though the PM sensor has none.
        TextView temp = main.findViewById(R.id.tv_temp);
        assertTrue("the climate sensor's reading", app.waitUntil(() -> "25℃".contentEquals(temp.getText()), 10000));
    }

    // ---------------------------------------------------------------- steps

    /** The WeChat app is on the phone (its signature is not WeChat's own, so the SDK's own requests to it fail). */
    private static void weChatInstalled() {
        // A package with the name the app checks is installed through Robolectric's shadow package
        // manager, so the app finds WeChat on the phone.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("0123456789abcdef")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The WeChat user Wei approves the sign-in that the login screen's WeChat button asks for; the given screen follows. */
    private Activity weChatSignIn(Activity login, Class<? extends Activity> screen) {
        // The button takes a tap once its double-tap guard (1 s) has passed since the last one.
        long first = System.currentTimeMillis();
        // The wait's result is ignored; it only lets 1.1 s pass, capped at 2 s.
        app.waitUntil(() -> System.currentTimeMillis() - first > 1100, 2000);
        AppDriver.tap(login.findViewById(R.id.iv_login_weChat));
        // Approval comes after the tap, once the app has asked for sign-in.
        s.cloud.weChat.signIn(RuntimeEnvironment.getApplication(), "Wei");
        Activity next = app.waitFor(screen, 15000);
        // Fails the test if any other screen opened within 15 s.
        assertTrue(screen.isInstance(next));
        return next;
    }

    /**
     * Launches the app, stores the driver in app, taps the given view on the login screen and
     * waits 5 s for the expected screen, which may be the login screen itself when the tap is
     * refused.
     */
    private Activity fromLogin(int entry, Class<? extends Activity> screen) {
        app = AppDriver.launch();
        Activity login = app.waitFor(LoginActivity.class, 5000);
        assertTrue(login instanceof LoginActivity);
        AppDriver.tap(login.findViewById(entry));
        Activity next = app.waitFor(screen, 5000);
        assertTrue(screen.isInstance(next));
        return next;
    }

    /** A wrong code is refused with the app's message; the issued one opens SetPasswordActivity. */
    private Activity enterCode(Activity reg) {
        // A code must already have been issued for PHONE; if none was, issued is null and equals
        // throws.
        String issued = s.cloud.issuedCode(PHONE);
        // Picks a code that can't match: 111111 when the issued code is 000000, otherwise 000000.
        type(reg, R.id.et_code, issued.equals("000000") ? "111111" : "000000");
        AppDriver.tap(reg.findViewById(R.id.btn_next));
        toast(reg.getString(R.string.hint_input_code_erro));
        type(reg, R.id.et_code, issued);
        AppDriver.tap(reg.findViewById(R.id.btn_next));
        // Only the issued code moves on to the password screen.
        Activity set = app.waitFor(SetPasswordActivity.class, 5000);
        assertTrue(set instanceof SetPasswordActivity);
        return set;
    }

    /** A registered user with a home opens the personal page from the main screen's My tab. */
    private Activity personalPage() {
        // Registering and creating a home lets the launch skip login and reach the main screen.
        s.register(PHONE);
        s.createHome("Flat");
        app = AppDriver.launch();
        main = app.waitFor(MainActivity.class, 15000);
        assertTrue(main instanceof MainActivity);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        // The My tab's header opens the personal page.
        AppDriver.tap(main.findViewById(R.id.my_linear));
        Activity personal = app.waitFor(PersonalInfoActivity.class, 5000);
        assertTrue(personal instanceof PersonalInfoActivity);
        return personal;
    }

    /** Back to the main screen and into the personal page again (a new page, loading from the cloud). */
    private Activity reopenPersonalPage(Activity old) {
        // The old page is finished first, and the wait requires a different PersonalInfoActivity,
        // so the finishing page can't be mistaken for the new one.
        old.finish();
        AppDriver.tap(main.findViewById(R.id.my_linear));
        assertTrue(app.waitUntil(() -> app.current() instanceof PersonalInfoActivity && app.current() != old, 5000));
        return app.current();
    }

    private EditText nicknameDialog(ItemView name) {
        // Remembers the dialog shown before tapping, so the wait only ends once a new dialog is
        // showing.
        Dialog before = ShadowDialog.getLatestDialog();
        tapUntil(name, () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        List<EditText> fields = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, fields);
        // The first EditText in tree order is returned; a dialog without one throws here.
        return fields.get(0);
    }

    private void tapUntil(View view, java.util.function.BooleanSupplier done) {
        // Taps on every poll until done reports true, failing after 10 s.
        assertTrue(app.waitUntil(() -> {
            AppDriver.tap(view);
            return done.getAsBoolean();
        }, 10000));
    }

    private void toast(String text) {
        // Compares against the latest toast only; the expected text is the failure message.
        assertTrue(text, app.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void tapText(Dialog dialog, String text) {
        List<TextView> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), TextView.class, views);
        for (TextView v : views) {
            // Needs both the text and a click listener, so a label with the same words is skipped;
            // the first such view in tree order is tapped.
            if (text.contentEquals(v.getText()) && v.hasOnClickListeners()) {
                AppDriver.tap(v);
                return;
            }
        }
        // No clickable view with that text means the dialog is not the one expected.
        throw new AssertionError("no " + text + " on the dialog");
    }

    private static List<WheelView> wheels(View root) {
        List<WheelView> out = new ArrayList<>();
        collect(root, WheelView.class, out);
        return out;
    }

    /**
     * Depth-first, each parent before its children, which fixes the order that get(0) in wheels
     * and nicknameDialog relies on.
     */
    private static <T> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }
}
