/*
 * Tests the account flow of the user interface against a SmartHomeCloud started for each test. It
 * covers requesting a validation code, registering with it, logging in, and updating profile data.
 * Setup starts the cloud, points the app at it and initialises the SDK before any user call, and
 * teardown stops the cloud. Each call takes a fresh Calls object, whose await returns it with
 * either success or errorCode set.
 */
package com.talvator.smart.user;

import android.app.Application;

import com.talvator.smart.Calls;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.interf.TalvaTorUserIF;
import com.talvator.standin.SmartHomeCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The account job through the app's SDK (TalvaTorUser → UserApiRequest) against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountTest {

    private static final String PHONE = "13800000001";
    /**
     * A new cloud per test, so accounts from one test do not exist in the next.
     */
    private SmartHomeCloud cloud;

    @Before
    public void startCloud() {
        cloud = SmartHomeCloud.start();
        cloud.pointApp();
        TalvaTorSdk.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopCloud() {
        cloud.stop();
    }

    @Test
    public void registerWithIssuedCodeThenLogIn() {
        TalvaTorUserIF user = TalvaTorSdk.getUserInstance();
        Calls code = new Calls();
        user.getValidateCodeWithFirst("86", PHONE, code);
        assertNotNull(code.await().success);
        // issuedCode reads the code the cloud issued to this phone number.
        String issued = cloud.issuedCode(PHONE);
        Calls wrongCode = new Calls();
        // Drops the first character and appends a digit that differs from the issued code's last
        // one. For "1230" it sends "2301", so the sent code never equals the issued one. The cloud
        // answers with 5.
        user.registerWithPhone("86", PHONE, "secret1", issued.substring(1) + (issued.endsWith("0") ? "1" : "0"), wrongCode);
        assertEquals("5", wrongCode.await().errorCode);

        register(user);
        Calls reused = new Calls();
        user.registerWithPhone("86", PHONE, "secret1", cloud.issuedCode(PHONE), reused);
        // A second registration with the same number is refused with 7.
        assertEquals("7", reused.await().errorCode);
        // removeUser drops the stored login, so the next login starts from a logged-out state.
        user.removeUser();
        assertFalse(user.isLogin());

        assertNotNull(login(user, "secret1").success);
        assertTrue(user.isLogin());
        assertNotNull(user.getUser().getHeader().getAccesstoken());
    }

    @Test
    public void wrongPasswordIsRefused() {
        TalvaTorUserIF user = TalvaTorSdk.getUserInstance();
        register(user);
        user.removeUser();

        // A wrong password is refused with 3 and an unregistered number with 2, and neither stores
        // a login.
        assertEquals("3", login(user, "not-the-password").errorCode);
        assertFalse(user.isLogin());

        Calls unknown = new Calls();
        user.loginWithPhonePassword("86", "13899999999", "secret1", unknown);
        assertEquals("2", unknown.await().errorCode);
    }

    @Test
    public void updatedNicknameAndBirthdayAreStoredOnThePhone() {
        TalvaTorUserIF user = TalvaTorSdk.getUserInstance();
        register(user);
        Calls update = new Calls();
        // The new values are then read from the stored user rather than fetched from the cloud.
        user.updateUserInfo("Ann", null, "1990-05-04", null, update);
        assertNotNull(update.await().success);
        assertEquals("Ann", user.getUser().getUserInfo().getUsername());
        assertEquals("1990-05-04", user.getUser().getUserInfo().getBirthday());
    }

    /**
     * Requests a code, then registers PHONE with password secret1 using the code the cloud issued;
     * both calls must succeed.
     */
    private void register(TalvaTorUserIF user) {
        Calls code = new Calls();
        user.getValidateCodeWithFirst("86", PHONE, code);
        assertNotNull(code.await().success);
        Calls register = new Calls();
        user.registerWithPhone("86", PHONE, "secret1", cloud.issuedCode(PHONE), register);
        assertNotNull(register.await().success);
    }

    /**
     * Logs PHONE in with the given password and returns the finished Calls for the caller to
     * check.
     */
    private Calls login(TalvaTorUserIF user, String password) {
        Calls login = new Calls();
        user.loginWithPhonePassword("86", PHONE, password, login);
        return login.await();
    }
}
