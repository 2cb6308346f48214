package com.talvator.smart.view.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.callback.OnDeviceListCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.device.light.ColorTemperatureLampActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home screen job from the launcher: a logged-in user with a gateway linked to the home and a
 * device joined at it sees the home's name and the device on HomeFragment; tapping the device opens
 * its lamp screen, and the switch there turns the device on at the gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static final String BIND = "8821";
    private Session s;

    @Before
    public void start() {
        s = new Session();
        s.register("13800000081");
        TalvaTorSdk.getDeviceInstance().openTestMode();
        s.cloud.pointApp();
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void joinedDeviceIsListedAndSwitchedFromItsScreen() {
        String homeName = "Flat";
        String homeId = s.createHome(homeName);
        s.linkGateway(homeId, BIND, "gw-pass");
        String uuid = s.cloud.joinDevice(BIND, "Hall light", 0x0220, 2);

        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        assertTrue(main instanceof MainActivity);
        TextView family = main.findViewById(R.id.tv_home_family);
        assertTrue(app.waitUntil(() -> homeName.equals(family.getText().toString()), 10000));

        AdapterView<?>[] grid = new AdapterView<?>[1];
        int[] at = {-1};
        assertTrue("the device is listed online", app.waitUntil(() -> {
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (!(f instanceof HomeFragment)) continue;
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    View v = page.getView() == null ? null : page.getView().findViewById(R.id.dgv_device_list);
                    if (!(v instanceof AdapterView)) continue;
                    AdapterView<?> list = (AdapterView<?>) v;
                    for (int i = 0; i < list.getCount(); i++) {
                        Object item = list.getItemAtPosition(i);
                        if (item instanceof DeviceBean && uuid.equals(((DeviceBean) item).getUuid()) && ((DeviceBean) item).getOnline() == 1) {
                            grid[0] = list;
                            at[0] = i;
                            return true;
                        }
                    }
                }
            }
            return false;
        }, 15000));
        assertEquals("Hall light", ((DeviceBean) grid[0].getItemAtPosition(at[0])).getName());

        grid[0].performItemClick(null, at[0], grid[0].getItemIdAtPosition(at[0]));
        Activity control = app.waitFor(ColorTemperatureLampActivity.class, 5000);
        assertTrue(control instanceof ColorTemperatureLampActivity);
        control.findViewById(R.id.ib_switch).performClick();
        assertTrue("the device is on", app.waitUntil(() -> onoff(uuid) == 1, 10000));
    }

    /** The device's on/off state in the list the SDK returns. */
    static int onoff(String uuid) {
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance().getDeviceList(r.as(OnDeviceListCallback.class));
        for (DeviceBean d : r.<java.util.List<DeviceBean>>success()) {
            if (uuid.equals(d.getUuid())) {
                return d.getOnoff();
            }
        }
        return -1;
    }
}
