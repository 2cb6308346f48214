package com.talvator.smart;

import com.solrinor.standin.cloud.CameraCloud;
import com.solrinor.util.SpUtil;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.interf.TalvaTorDeviceIF;
import com.talvator.smart.device.listener.OnDevListener;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.interf.TalvaTorUserIF;
import com.talvator.standin.SmartHomeCloud;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/**
 * The steps every job starts from, taken through the app's SDK against the cloud stand-in:
 * an account, a home, a gateway linked to it and the gateway's WebSocket.
 */
public class Session {

    /**
     * Every account registered here uses this password, so login can reuse it.
     */
    public static final String PASSWORD = "secret1";

    public final SmartHomeCloud cloud;
    public final TalvaTorUserIF user;
    private final CameraCloud cameras;

    public Session() {
        // The cloud is started and the app pointed at it before TalvaTorSdk.init runs.
        cloud = SmartHomeCloud.start();
        cloud.pointApp();
        cameras = cameraCloud();
        TalvaTorSdk.init(RuntimeEnvironment.getApplication());
        user = TalvaTorSdk.getUserInstance();
    }

    public void stop() {
        // The device connection is closed before the clouds it talks to are stopped.
        TalvaTorSdk.getDeviceInstance().close();
        cloud.stop();
        cameras.stop();
    }

    /** The camera cloud stand-in, started, with the app's camera settings pointed at it (so its calls stay here). */
    public static CameraCloud cameraCloud() {
        CameraCloud cameras = new CameraCloud();
        try {
            cameras.start();
        } catch (IOException e) {
            throw new IllegalStateException("camera cloud stand-in did not start", e);
        }
        // SpUtil is configured with the application before pointApp sets the app's camera
        // settings.
        SpUtil.config(RuntimeEnvironment.getApplication());
        cameras.pointApp();
        return cameras;
    }

    /** Registers the phone number with the code the cloud issued; the app is then logged in as it. */
    public String register(String phone) {
        Calls code = new Calls();
        user.getValidateCodeWithFirst("86", phone, code);
        // The code request must succeed first, so issuedCode has a code for this phone.
        assertNotNull(code.await().success);
        ok(c -> user.registerWithPhone("86", phone, PASSWORD, cloud.issuedCode(phone), c));
        // Registering logs the app in, so the current user is the new account.
        return user.getUser().getUserInfo().getObjectid();
    }

    public void login(String phone) {
        ok(c -> user.loginWithPhonePassword("86", phone, PASSWORD, c));
    }

    /** Creates a home and returns its id, as stored in the user's home list. */
    public String createHome(String name) {
        User.HomeInfo info = new User.HomeInfo();
        info.setHomename(name);
        ok(c -> user.createHomeWithHomeInfo(info, c));
        List<User.HomeInfo> homes = user.getUser().getHomeInfo();
        // The new home is taken to be the last in the user's home list.
        return homes.get(homes.size() - 1).getHomeid();
    }

    public void linkGateway(String homeId, String bindId, String bindStr) {
        ok(c -> user.bindGatewayLink(bindId, bindStr, homeId, null, c));
    }

    /**
     * Points the device SDK at the gateway as the home screen does and waits until its WebSocket
     * is logged in (the gateway's status report comes through). openTestMode keeps the stand-in's
     * URLs from being replaced by the server the bindid selects.
     */
    public TalvaTorDeviceIF connect(String bindId, String bindStr) {
        TalvaTorDeviceIF device = TalvaTorSdk.getDeviceInstance();
        // Test mode is switched on before the bindid is set, and the app is pointed at the cloud
        // again after it.
        device.openTestMode();
        cloud.pointApp();
        device.setGatewayParam(new GatewayParam().setAccessId("YOUR_ACCESS_ID").setKey("YOUR_ACCESS_KEY")
                .setBindid(bindId).setBindstr(bindStr));
        Recorder reports = new Recorder();
        OnDevListener listener = reports.as(OnDevListener.class);
        device.registerDevListener(listener);
        try {
            // Up to 50 tries: each asks for gateway info, which must succeed, then waits 100 ms
            // for the status report. That is about 5 s plus request time.
            for (int i = 0; i < 50; i++) {
                Recorder info = new Recorder();
                device.getGatewayInfo(info.as(OnDeviceResultCallback.class));
                info.success();
                Recorder.settle(100);
                // Any onGatewayStatus since registration counts, including one from an earlier
                // try.
                if (reports.calls().contains("onGatewayStatus")) {
                    return device;
                }
            }
            fail("the gateway's WebSocket did not log in");
            return null;
        } finally {
            // The listener is removed on every exit, including failure.
            device.unRegisterDevListener(listener);
        }
    }

    /** A home with a linked gateway for a new account, connected; returns the home id. */
    public String homeWithGateway(String phone, String bindId, String bindStr) {
        register(phone);
        String homeId = createHome("Home");
        linkGateway(homeId, bindId, bindStr);
        // The SDK's device instance stays connected; the returned reference is not needed.
        connect(bindId, bindStr);
        return homeId;
    }

    /** Runs a user request and fails with the app's error when it does not succeed. */
    public static String[] ok(java.util.function.Consumer<Calls> request) {
        Calls c = new Calls();
        request.accept(c);
        // await gives up after ten seconds; a timeout then fails as "error null: null".
        c.await();
        if (c.success == null) {
            fail("error " + c.errorCode + ": " + c.errorMessage);
        }
        return c.success;
    }

    /** Runs a user request and returns the error code the app reported (fails on success). */
    public static String error(java.util.function.Consumer<Calls> request) {
        Calls c = new Calls();
        request.accept(c);
        c.await();
        if (c.errorCode == null) {
            // Tells a request that never answered from one that succeeded.
            fail(c.success == null ? "no answer" : "success instead of an error");
        }
        return c.errorCode;
    }
}
