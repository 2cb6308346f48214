package com.talvator.smart2.view.fragment.monitor_security;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.kdlc.lczx.R;
import com.talvator.smart.AppDriver;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart2.device.bean.DefenseBean;
import com.talvator.smart2.device.callback.OnDefenseCallback;
import com.talvator.smart2.view.activity.MainActivity2;
import com.talvator.smart2.view.activity.room.RoomAddActivity2Test;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The security job of the second gateway model from the launcher: on the security tab the user arms
 * defence zone 1 and disarms it again; the gateway keeps the zone's state and the screen's header
 * follows the gateway's report.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityFragment2Test {

    private static final String BIND = "8864";
    private Session s;
    private String door;

    @Before
    public void start() {
        s = new Session();
        s.register("13800000094");
        String homeId = s.createHome("Flat");
        Session.ok(c -> s.user.bindGatewayLink(BIND, "gw-pass", homeId, "FGC80MT", c));
        TalvaTorSdk.getDeviceInstance().openTestMode();
        s.cloud.pointApp();
        door = s.cloud.joinDevice(BIND, "Door", 0x0402, 0x0015, "0x04020015");
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void zoneIsArmedAndDisarmedFromTheSecurityTab() {
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity2.class, 20000);
        assertTrue(main instanceof MainActivity2);
        assertTrue(app.waitUntil(() -> RoomAddActivity2Test.listed(main, door), 15000));
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        View security = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            for (Fragment inner : f.getChildFragmentManager().getFragments()) {
                if (inner instanceof SecurityFragment2) security = inner.getView();
            }
            if (f.getView() != null && f.getView().findViewById(R.id.tl_monitor) != null) {
                ((TabLayout) f.getView().findViewById(R.id.tl_monitor)).getTabAt(1).select();
            }
        }
        TextView header = security.findViewById(R.id.tv_header_hint);

        security.findViewById(R.id.rl_defence_1).performClick();
        String armed = main.getString(R.string.arming_start);
        assertTrue("armed on screen", app.waitUntil(() -> armed.contentEquals(header.getText()), 10000));
        assertEquals(Integer.valueOf(1), zone1());

        security.findViewById(R.id.rl_defence_2).performClick();
        String disarmed = main.getString(R.string.disarm_start);
        assertTrue("disarmed on screen", app.waitUntil(() -> disarmed.contentEquals(header.getText()), 10000));
        assertEquals(Integer.valueOf(0), zone1());
    }

    private static Integer zone1() {
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance2().getDefenseStatus(r.as(OnDefenseCallback.class));
        for (DefenseBean d : r.<List<DefenseBean>>success()) {
            if (d.getDefenseId() == 1) return d.getState();
        }
        return null;
    }
}
