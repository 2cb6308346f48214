/*
 * Drives the app through an infrared blaster's remotes: it opens the blaster from the home screen,
 * adds a TV remote by brand and model, presses a key on it and saves a custom remote with one
 * learnt key. Each step's result is checked on screen and then through the SDK. The blaster joined
 * in start() and its remote list screen stay in use for the whole test, so later steps find new
 * rows in that same list. The helpers below find dialogs and rows by the text they show.
 */
package com.talvator.smart.view.activity.device.infrared;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.bean.BrandBean;
import com.talvator.smart.device.bean.IRepeaterCodeBlockBean;
import com.talvator.smart.device.callback.OnIRepeaterCodeBlockCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;
import com.talvator.smart.user.callback.OnInfraredRepeaterCallback;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.widget.dialog.InputDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The infrared remote job from the launcher: an IR blaster on the home screen opens its remote list; a TV
 * remote is added by brand and model from the code library (an empty name is refused first) and controlled,
 * and a custom remote learns a key.
 */
@RunWith(RobolectricTestRunner.class)
public class InfraredRemoteTest {

    /**
     * One bind value ties the gateway's home to the blaster joined under it.
     */
    private static final String BIND = "8817";
    private Session s;
    /**
     * Device id returned by joinDevice; the test taps it on the home screen and passes it to each
     * SDK query.
     */
    private String blaster;

    @Before
    public void start() {
        // The home and its gateway must exist before joinDevice can join the blaster under the
        // same bind value.
        s = new Session();
        s.homeWithGateway("13800000117", BIND, "gw-pass");
        blaster = s.cloud.joinDevice(BIND, "IR blaster", 0x0163, 1);
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void tvRemoteByBrandAndModelAndLearntCustomRemote() {
        AppDriver app = AppDriver.launch();
        app.waitFor(MainActivity.class, 15000);
        // tapDevice reports whether the blaster's tile was found and tapped within the wait.
        assertTrue(app.tapDevice(blaster, 15000));
        Activity list = app.waitFor(InfraredChildDeviceListActivity.class, 10000);
        // The blaster's firmware version comes first, then the (empty) remote list.
        assertTrue(app.waitUntil(() -> list.findViewById(R.id.ll_empty_device).getVisibility() == View.VISIBLE, 15000));

        // This add view is used while the list is empty; a later step uses tv_device_add once a
        // remote is listed.
        AppDriver.tap(list.findViewById(R.id.tv_zir_device_add));
        AppDriver.tap(app.waitFor(AddTelecontrolDeviceActivity.class, 5000).findViewById(R.id.miv_tv));
        Activity match = app.waitFor(MatchingDeviceActivity.class, 5000);
        AppDriver.tapMenu(match, R.id.menu_1);
        ListView brands = app.waitFor(BrandListActivity.class, 10000).findViewById(R.id.clv_listview);
        // Every row whose English name is Sony is touched, and the loop does not stop at the
        // first.
        for (int i = 0; i < brands.getCount(); i++) {
            if ("Sony".equals(((BrandBean) brands.getItemAtPosition(i)).getNameen())) {
                AppDriver.touch(brands, i);
            }
        }
        RecyclerView models = app.waitFor(ModelListActivity.class, 5000).findViewById(R.id.rv_model);
        View[] model = new View[1];
        // A one-element array lets the lambda hand out the row it found; row() lays the list out
        // again on each poll, so rows that bind late are seen.
        assertTrue(app.waitUntil(() -> (model[0] = row(models, "KDL-40EX")) != null, 10000));
        AppDriver.tap(model[0]);
        // The model's code file goes to the blaster package by package; then it is kept.
        String keep = match.getString(R.string.Download_update);
        // dialogView() is null until a dialog shows, and find() returns null for a null view, so
        // the wait keeps polling.
        assertTrue(app.waitUntil(() -> find(dialogView(), keep) != null, 15000));
        AppDriver.tap(find(dialogView(), keep));

        InputDialog name = nameDialog(app);
        String confirm = match.getString(R.string.confirm);
        // Confirming an empty name must be refused with the hint toast, and the dialog stays open
        // for the name typed next.
        AppDriver.tap(find(dialogView(), confirm));
        String hint = match.getString(R.string.hint_not_null);
        assertTrue(app.waitUntil(() -> hint.equals(ShadowToast.getTextOfLatestToast()), 5000));
        name.getEditText().setText("Living TV");
        AppDriver.tap(find(dialogView(), confirm));
        // The list screen is behind the remote screens here, so rows are found through row(),
        // which lays the list out itself.
        RecyclerView remotes = list.findViewById(R.id.rv_device_list);
        View[] tv = new View[1];
        assertTrue(app.waitUntil(() -> (tv[0] = row(remotes, "Living TV")) != null, 15000));

        AppDriver.tap(tv[0]);
        AppDriver.tap(app.waitFor(TVOrBOXRemoteControlActivity.class, 5000).findViewById(R.id.ib_vol_add));
        // Each poll asks the SDK afresh with a new Recorder and reads the first code block's
        // function keys, until the key press has been stored with the expected values.
        assertTrue(app.waitUntil(() -> {
            Recorder query = new Recorder();
            // The blaster's firmware version, which the list screen read, is passed to the code
            // group query.
            TalvaTorSdk.getDeviceInstance().getIRepeaterCodeGroups(blaster, ((InfraredChildDeviceListActivity) list).versionNo, query.as(OnIRepeaterCodeBlockCallback.class));
            IRepeaterCodeBlockBean.Functionkey keys = query.<List<IRepeaterCodeBlockBean>>success().get(0).getFunctionKey();
            return keys.getTVIsAdd() == 1 && keys.getTV() == 17;
        }, 10000));
        // Finishing the TV remote screen returns to the remote list for the custom remote.
        app.current().finish();

        AppDriver.tap(list.findViewById(R.id.tv_device_add));
        // The custom remote first gets a learnt key named Power; the menu then saves the remote
        // itself as Fan.
        AppDriver.tap(app.waitFor(AddTelecontrolDeviceActivity.class, 5000).findViewById(R.id.miv_customize));
        Activity custom = app.waitFor(CustomStudyActivity.class, 5000);
        AppDriver.tap(custom.findViewById(R.id.btn_add_study_key));
        nameDialog(app).getEditText().setText("Power");
        AppDriver.tap(find(dialogView(), confirm));
        AppDriver.tapMenu(custom, R.id.menu_1);
        nameDialog(app).getEditText().setText("Fan");
        AppDriver.tap(find(dialogView(), confirm));
        assertTrue(app.waitUntil(() -> row(remotes, "Fan") != null && row(remotes, "Living TV") != null, 15000));

        Recorder kept = new Recorder();
        TalvaTorSdk.getUserInstance().getInfraredRepeaterInfo(blaster, kept.as(OnInfraredRepeaterCallback.class));
        List<InfraredRepeaterInfoBean> infos = kept.success();
        // The blaster holds both remotes: the TV remote first, then the custom one, whose first
        // learnt key is Power.
        assertEquals(2, infos.size());
        assertEquals(Integer.valueOf(2), infos.get(0).getType());
        assertEquals("Power", infos.get(1).getStudyKeys().get(0).getKeyName());
        assertEquals(Integer.valueOf(44), infos.get(1).getStudyKeys().get(0).getKeyNum());
    }

    /**
     * Fails the test unless the latest dialog is a showing InputDialog within ten seconds.
     */
    private static InputDialog nameDialog(AppDriver app) {
        assertTrue(app.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof InputDialog && ShadowDialog.getLatestDialog().isShowing(), 10000));
        return (InputDialog) ShadowDialog.getLatestDialog();
    }

    private static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or the latest one is hidden.
        return d == null || !d.isShowing() ? null : d.getWindow().getDecorView();
    }

    /** The row of the list showing this text (laid out as on screen, also when its screen is behind another). */
    private static View row(RecyclerView list, String text) {
        // Measuring and laying the list out at 1080 by 1920 makes it create its child rows even
        // when its screen is not in front.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return find(list, text);
    }

    /** The view (or the list row holding it) showing this text. */
    private static View find(View v, String text) {
        // The text must match exactly, compared as a String.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                // Inside a RecyclerView the direct child, which is the whole row, is returned, so
                // a tap lands on the row. For example, a row holding a TextView "Living TV" is
                // returned in place of that TextView.
                if (found != null) return v instanceof RecyclerView ? ((ViewGroup) v).getChildAt(i) : found;
            }
        }
        return null;
    }
}
