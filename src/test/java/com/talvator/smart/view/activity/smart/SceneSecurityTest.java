/*
 * Drives the launched app through Robolectric to build a manual scene whose one action arms the
 * home, then runs that scene from the smart tab's list. Each test gets a fresh Session holding a
 * home and a gateway from start, and stop ends it. The row and tap helpers come from
 * SmartScenesActivityTest, so this class finds scene rows and dialog buttons the same way that
 * class does.
 */
package com.talvator.smart.view.activity.smart;

import android.app.Activity;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.listener.OnDefenceListener;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.talvator.smart.view.activity.smart.SmartScenesActivityTest.row;
import static com.talvator.smart.view.activity.smart.SmartScenesActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The security job in scenes from the launcher: a manual scene whose action arms the home (PerformSecurityActivity)
 * is created on the smart tab; running it arms the gateway, and the home screen says so. Saving the scene before
 * it has a condition is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneSecurityTest {

    /**
     * Bind code handed to homeWithGateway; it and the phone number differ from the ones the other
     * test classes here use, and each of those classes sets up its own home.
     */
    private static final String BIND = "8853";
    private Session s;

    @Before
    public void start() {
        s = new Session();
        s.homeWithGateway("13800000093", BIND, "gw-pass");
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void armMemberArmsTheHomeWhenTheSceneRuns() {
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        assertTrue(main instanceof MainActivity);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        // Selecting tab 1 does not build the smart tab's fragment at once, so the test polls the
        // static field and its view for up to 5 s before tapping the left image.
        app.waitUntil(() -> MyApplication.mSmartFragment != null && MyApplication.mSmartFragment.getView() != null, 5000);
        AppDriver.tap(MyApplication.mSmartFragment.getView().findViewById(R.id.iv_left_image));
        SmartScenesActivity scene = (SmartScenesActivity) app.waitFor(SmartScenesActivity.class, 5000);
        AppDriver.tap(scene.ivScenesName);
        scene.mInputDialog.getEditText().setText("Away");
        tap(scene.mInputDialog, scene.getString(R.string.confirm));
        // The scene has a name at this point but no condition, so tapping save must raise the
        // condition hint toast instead of saving.
        AppDriver.tapMenu(scene, R.id.menu_1);
        assertEquals("a scene needs a condition", scene.getString(R.string.scenes_add_hint_1), ShadowToast.getTextOfLatestToast());

        AppDriver.tap(scene.aivAddCondition);
        AppDriver.tap(app.waitFor(ScenesAddConditionActivity.class, 5000).findViewById(R.id.miv_manual));
        assertTrue(app.waitUntil(() -> scene.getConditionList().size() == 1, 5000));
        AppDriver.tap(scene.aivAddAction);
        AppDriver.tap(app.waitFor(ExecutionActionActivity.class, 5000).findViewById(R.id.miv_perform_a_security));
        AppDriver.tap(app.waitFor(PerformSecurityActivity.class, 5000).findViewById(R.id.miv_arming));
        // The status is compared through Integer.valueOf(1).equals, so an action with no status
        // yet reads as not armed instead of failing.
        assertTrue("an arm action", app.waitUntil(() -> scene.getExecutionList().size() == 1
                && Integer.valueOf(1).equals(scene.getExecutionList().get(0).getDefenseStatus()), 5000));
        AppDriver.tapMenu(scene, R.id.menu_1);

        AppDriver.tap(row(app, main, "Away").itemView.findViewById(R.id.iv_click));
        TextView mode = main.findViewById(R.id.tv_home_scene_mode);
        String armed = main.getString(R.string.arming_start);
        // Polled for up to 10 s, because the mode text is expected to become the arming string
        // some time after the tap, not at once.
        assertTrue("the home screen shows it armed", app.waitUntil(() -> armed.equals(mode.getText().toString()), 10000));

        Recorder read = new Recorder();
        OnDefenceListener onRead = read.as(OnDefenceListener.class);
        TalvaTorSdk.getDeviceInstance().registerDevListener(onRead);
        // The listener is registered before the status request so that the answer is caught. The
        // finally block removes it even when await or the assertion fails. Only the listener's
        // onDefenseStatus arguments are checked; the request's own Recorder is never read.
        try {
            TalvaTorSdk.getDeviceInstance().getDefenseStatus(1, new Recorder().as(OnDeviceResultCallback.class));
            assertEquals("the gateway keeps it armed", Arrays.asList(1, 1), Arrays.asList(read.await("onDefenseStatus")));
        } finally {
            TalvaTorSdk.getDeviceInstance().unRegisterDevListener(onRead);
        }
    }
}
