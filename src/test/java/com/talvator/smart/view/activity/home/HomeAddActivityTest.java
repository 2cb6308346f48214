/*
 * Drives the app from the launcher to add a home. The user is registered with one home before
 * launch. The test then goes My, home management, then add. It types a name, creates the home, and
 * expects the success toast and the add screen finishing. Last, it reads the SDK's user home list
 * for the new name.
 */
package com.talvator.smart.view.activity.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Session;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.fragment.MyFragment;
import com.talvator.smart.widget.ItemInputView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The add-home job from the launcher: My → home management → add (top-right button) opens
 * HomeAddActivity; a named home is created and is then in the user's home list.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAddActivityTest {

    private Session s;

    @Before
    public void start() {
        // The user is registered and given a first home, and no removeUser follows, so the launch
        // below waits for MainActivity and not the login screen.
        s = new Session();
        s.register("13800000082");
        s.createHome("Flat");
        TalvaTorSdk.getDeviceInstance().openTestMode();
        s.cloud.pointApp();
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void homeAddedFromItsScreenIsInTheHomeList() {
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        assertTrue(main instanceof MainActivity);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        // selectTab(3) shows the My tab; the fragment list is searched for MyFragment, and its
        // home management item is tapped.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                AppDriver.tap(f.getView().findViewById(R.id.miv_home_management));
            }
        }
        Activity management = app.waitFor(HomeManagementActivity.class, 5000);
        assertTrue(management instanceof HomeManagementActivity);
        AppDriver.tapMenu(management, R.id.menu_1);

        Activity add = app.waitFor(HomeAddActivity.class, 5000);
        assertTrue(add instanceof HomeAddActivity);
        ((ItemInputView) add.findViewById(R.id.iiv_home_name)).getEditText().setText("Cottage");
        AppDriver.tap(add.findViewById(R.id.tv_create));
        String created = add.getString(R.string.create_succeed);
        // The success toast and the add screen finishing together show that the create call
        // returned.
        assertTrue(app.waitUntil(() -> created.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(add.isFinishing());

        boolean listed = false;
        for (User.HomeInfo home : TalvaTorSdk.getUserInstance().getUser().getHomeInfo()) {
            // The result is OR-ed over every home, so a match anywhere in the list counts.
            listed |= "Cottage".equals(home.getHomename());
        }
        assertTrue("the new home is in the user's home list", listed);
    }
}
