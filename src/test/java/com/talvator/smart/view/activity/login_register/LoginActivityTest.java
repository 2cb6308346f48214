/*
 * Drives the login screen. Before each test, a user is registered against a fresh cloud and then
 * removed from the app, so the launch shows LoginActivity. One test enters a wrong password,
 * expects the refusal toast and stays on the login screen. It then logs in with the right password
 * on that same screen and reaches the main screen with one home. The other checks that the code
 * login form is hidden until its link is tapped.
 */
package com.talvator.smart.view.activity.login_register;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.solrinor.standin.cloud.CameraCloud;
import com.talvator.smart.AppDriver;
import com.talvator.smart.Calls;
import com.talvator.smart.R;
import com.talvator.smart.Session;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.interf.TalvaTorUserIF;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.standin.SmartHomeCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The login job from the launcher: a new install shows LoginActivity, a wrong password is refused
 * with the app's message, and the registered password reaches the main screen
 * (LoginActivity → LoginPresenter → TalvaTorUser → UserApiRequest, against the cloud stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The phone number is used both to register and to log in.
     */
    private static final String PHONE = "13800000002";
    private SmartHomeCloud cloud;
    private CameraCloud cameras;

    @Before
    public void startCloud() {
        // The camera cloud is started too, and stopCloud stops it with the home cloud.
        cloud = SmartHomeCloud.start();
        TalvaTorSdk.getDeviceInstance().openTestMode();
        cloud.pointApp();
        cameras = Session.cameraCloud();
        TalvaTorUserIF user = TalvaTorSdk.getUserInstance();
        Calls code = new Calls();
        // A validate code must be issued before registering, and the cloud's issued code is passed
        // to registerWithPhone.
        user.getValidateCodeWithFirst("86", PHONE, code);
        assertNotNull(code.await().success);
        Calls register = new Calls();
        user.registerWithPhone("86", PHONE, "secret1", cloud.issuedCode(PHONE), register);
        assertNotNull(register.await().success);
        // Removing the stored user makes the next launch behave as a new install and open the
        // login screen.
        user.removeUser();
    }

    @After
    public void stopCloud() {
        cloud.stop();
        cameras.stop();
    }

    @Test
    public void wrongPasswordRefusedThenLoginReachesMainScreen() {
        AppDriver app = AppDriver.launch();
        Activity login = app.waitFor(LoginActivity.class, 5000);
        assertTrue(login instanceof LoginActivity);

        logIn(login, "not-it-1");
        String refused = login.getString(R.string.toast_wrong_password);
        assertTrue(app.waitUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After a refused login the current screen is still LoginActivity, so the same screen is
        // reused for the second attempt.
        assertTrue(app.current() instanceof LoginActivity);

        logIn(login, "secret1");
        assertTrue(app.waitFor(MainActivity.class, 15000) instanceof MainActivity);
        assertTrue(TalvaTorSdk.getUserInstance().isLogin());
        // The new user's account comes back with exactly one home.
        assertEquals(1, TalvaTorSdk.getUserInstance().getUser().getHomeInfo().size());
    }

    /**
     * Fills in the account and password fields and taps login; the result is waited for by the
     * caller.
     */
    private static void logIn(Activity login, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        AppDriver.tap(login.findViewById(R.id.btn_login));
    }

    @Test
    public void codeFormShowsOnlyAfterItsLinkIsTapped() {
        AppDriver app = AppDriver.launch();
        Activity login = app.waitFor(LoginActivity.class, 5000);
        View root = login.getWindow().getDecorView();
        // While the password form shows, the code login view and the phone field are not shown.
        AppDriver.tap(login.findViewById(R.id.et_password));
        assertFalse(login.findViewById(R.id.cv_code_login).isShown());
        assertFalse(login.findViewById(R.id.et_phone).isShown());

        // The link is found by its text on the window's view tree; once it is tapped the phone
        // field shows and the password field is hidden.
        AppDriver.tap(AppDriver.find(root, login.getString(R.string.code_login_mode)));
        AppDriver.tap(login.findViewById(R.id.et_phone));
        assertFalse(login.findViewById(R.id.et_password).isShown());
    }
}
