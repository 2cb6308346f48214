/*
 * End-to-end tests of the scene screens, each launching the app with a home, a gateway and two
 * joined devices made in start. Scenes are built through SmartScenesActivity, whose condition and
 * execution lists fill from the screens it opens, and they are saved with its menu_1 item. Results
 * are checked both in the smart tab's list, through row, and at the gateway, through the SDK
 * helpers scenes, tasks, timer and onoff. Two tests first create a scene, and in one case a timer
 * task, through the SDK before launching, then expect them listed. The static row, tap and onoff
 * helpers are shared with other tests.
 */
package com.talvator.smart.view.activity.smart;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.talvator.smart.AppDriver;
import com.talvator.smart.R;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.bean.SceneTimerTaskBean;
import com.talvator.smart.device.bean.TaskBean;
import com.talvator.smart.device.callback.OnDeviceListCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.bean.TimerTaskBean;
import com.talvator.smart.device.callback.OnSceneCallback;
import com.talvator.smart.device.callback.OnTaskCallback;
import com.talvator.smart.device.callback.OnTimerTaskCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static com.talvator.smart.AppDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scenes job from the launcher's smart tab: a manual scene with two actions is created through
 * SmartScenesActivity and its condition and action screens, listed at once, run (its devices switch on at
 * the gateway), opened for editing with its actions, renamed and deleted; a device is timed from the smart
 * tab. A scene without a name is refused. A manual scene timed on chosen days is listed with its time.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartScenesActivityTest {

    private static final String BIND = "8851";
    private Session s;
    /**
     * Uuids returned by joinDevice for the two devices. The tests compare them with scene members,
     * action uuids and the SDK's device list.
     */
    private String lamp;
    private String socket;

    @Before
    public void start() {
        s = new Session();
        s.homeWithGateway("13800000091", BIND, "gw-pass");
        // Two devices are joined for every test, which is why the action screen is expected to
        // offer exactly two rows unless a test joins a third.
        lamp = s.cloud.joinDevice(BIND, "Lamp", 0x0100, 1);
        socket = s.cloud.joinDevice(BIND, "Socket", 0x0009, 0);
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void sceneWithTwoActionsIsCreatedListedRunEditedAndDeleted() {
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        assertTrue(main instanceof MainActivity);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        app.waitUntil(() -> MyApplication.mSmartFragment != null && MyApplication.mSmartFragment.getView() != null, 5000);
        AppDriver.tap(MyApplication.mSmartFragment.getView().findViewById(R.id.iv_left_image));
        SmartScenesActivity scene = (SmartScenesActivity) app.waitFor(SmartScenesActivity.class, 5000);

        // Saving before any name is given must fail. The toast text is the scene-name string
        // followed directly by the not-null hint string, with nothing between them.
        AppDriver.tapMenu(scene, R.id.menu_1);
        assertEquals("a scene needs a name", scene.getString(R.string.smart_scenes_name) + scene.getString(R.string.hint_not_null),
                ShadowToast.getTextOfLatestToast());
        AppDriver.tap(scene.ivScenesName);
        scene.mInputDialog.getEditText().setText("Evening");
        // The name is typed straight into the dialog's EditText, and the dialog is confirmed by
        // finding its button by text, as tap(Dialog, String) does.
        tap(scene.mInputDialog, scene.getString(R.string.confirm));

        AppDriver.tap(scene.aivAddCondition);
        AppDriver.tap(app.waitFor(ScenesAddConditionActivity.class, 5000).findViewById(R.id.miv_manual));
        assertTrue(app.waitUntil(() -> scene.getConditionList().size() == 1, 5000));

        AppDriver.tap(scene.aivAddAction);
        Activity actions = app.waitFor(ExecutionActionActivity.class, 5000);
        RecyclerView devices = actions.findViewById(R.id.rv_smart_scenes_device);
        // getChildCount counts only laid-out children, so both devices must be on screen before
        // the first two children are tapped.
        assertTrue("both devices offered", app.waitUntil(() -> devices.getChildCount() == 2, 5000));
        AppDriver.tap(devices.getChildAt(0));
        AppDriver.tap(devices.getChildAt(1));
        AppDriver.tapMenu(actions, R.id.menu_1);
        assertTrue("two actions", app.waitUntil(() -> scene.getExecutionList().size() == 2, 5000));
        // This second menu_1 tap, on the scene screen rather than the action screen, saves the
        // scene.
        AppDriver.tapMenu(scene, R.id.menu_1);

        // row polls and scrolls the smart tab's list. The new scene must show up there without a
        // manual refresh.
        RecyclerView.ViewHolder evening = row(app, main, "Evening");
        assertNotNull("listed without a refresh", evening);
        // scenes() asks the SDK again on each poll, so this waits up to 10 s for exactly one scene
        // with two members at the gateway.
        assertTrue("both actions kept at the gateway", app.waitUntil(() -> scenes().size() == 1
                && scenes().get(0).getSceneMembers().size() == 2, 10000));

        // The iv_click view inside the row runs the scene, while tapping the row itself, further
        // down, opens the scene for editing.
        AppDriver.tap(evening.itemView.findViewById(R.id.iv_click));
        assertTrue("the scene switched both devices on", app.waitUntil(() -> onoff(lamp) == 1 && onoff(socket) == 1, 10000));

        AppDriver.tap(evening.itemView);
        SmartScenesActivity edit = (SmartScenesActivity) app.waitFor(SmartScenesActivity.class, 5000);
        // Editing must open a new SmartScenesActivity instance rather than reuse the one that
        // created the scene.
        assertTrue(edit != scene);
        assertEquals("editing shows the scene's actions", 2, edit.getExecutionList().size());
        AppDriver.tap(edit.ivScenesName);
        edit.mInputDialog.getEditText().setText("Night");
        tap(edit.mInputDialog, edit.getString(R.string.confirm));
        // Confirming the new name must reach the gateway without another save tap. Both the SDK's
        // scene name and the screen's right text are polled.
        assertTrue("renamed at the gateway", app.waitUntil(() -> "Night".equals(scenes().get(0).getSceneName()), 5000));
        assertTrue(app.waitUntil(() -> "Night".equals(edit.ivScenesName.getRightText()), 5000));
        AppDriver.tap(edit.tvDelete);
        // The delete confirmation is the latest dialog that Robolectric's shadows recorded, and
        // its confirm button is found by its text.
        tap(ShadowDialog.getLatestDialog(), edit.getString(R.string.confirm));
        assertTrue("deleted at the gateway", app.waitUntil(() -> scenes().isEmpty(), 10000));
        RecyclerView list = main.findViewById(R.id.rv_smart_mode);
        assertTrue("and from the smart tab", app.waitUntil(() -> list.getAdapter().getItemCount() == 0, 5000));

        // A second, timed scene follows. The timing screen's defaults are accepted unchanged with
        // menu_1, and only the first offered device is taken as its action.
        AppDriver.tap(MyApplication.mSmartFragment.getView().findViewById(R.id.iv_left_image));
        SmartScenesActivity timed = (SmartScenesActivity) app.waitFor(SmartScenesActivity.class, 5000);
        AppDriver.tap(timed.aivAddCondition);
        AppDriver.tap(app.waitFor(ScenesAddConditionActivity.class, 5000).findViewById(R.id.miv_timing));
        AppDriver.tapMenu(app.waitFor(TimingStartActivity.class, 5000), R.id.menu_1);
        assertTrue(app.waitUntil(() -> timed.getConditionList().size() == 1, 5000));
        AppDriver.tap(timed.aivAddAction);
        Activity timedAction = app.waitFor(ExecutionActionActivity.class, 5000);
        RecyclerView offered = timedAction.findViewById(R.id.rv_smart_scenes_device);
        assertTrue(app.waitUntil(() -> offered.getChildCount() == 2, 5000));
        AppDriver.tap(offered.getChildAt(0));
        AppDriver.tapMenu(timedAction, R.id.menu_1);
        assertTrue(app.waitUntil(() -> timed.getExecutionList().size() == 1, 5000));
        AppDriver.tap(timed.ivScenesName);
        timed.mInputDialog.getEditText().setText("Wake");
        tap(timed.mInputDialog, timed.getString(R.string.confirm));
        AppDriver.tapMenu(timed, R.id.menu_1);
        assertNotNull("the timed action is listed", row(app, main, main.getString(R.string.scenes_timing)));
        // The saved timed action must carry the same uuid as the first timer task the SDK returns.
        assertEquals("and kept at the gateway", timer().getUuid(), timed.getExecutionList().get(0).getUuid());
    }

    @Test
    public void timedSceneIsListedWithItsTime() {
        Recorder made = new Recorder();
        // A manual scene is created through the SDK before launch, so PerformScenesActivity has
        // exactly one scene to offer as the timed scene's action.
        TalvaTorSdk.getDeviceInstance().createOrUpdateScene(2, new SceneBean().setSceneName("Evening").setSceneMembers(
                Collections.singletonList(new SceneBean.SceneMember().setUuid(lamp).setDeviceid(0x0100).setStatus(1))),
                made.as(OnDeviceResultCallback.class));
        made.success();
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        app.waitUntil(() -> MyApplication.mSmartFragment != null && MyApplication.mSmartFragment.getView() != null, 5000);
        assertNotNull(row(app, main, "Evening"));

        AppDriver.tap(MyApplication.mSmartFragment.getView().findViewById(R.id.iv_left_image));
        SmartScenesActivity scene = (SmartScenesActivity) app.waitFor(SmartScenesActivity.class, 5000);
        AppDriver.tap(scene.aivAddCondition);
        AppDriver.tap(app.waitFor(ScenesAddConditionActivity.class, 5000).findViewById(R.id.miv_timing));
        Activity timing = app.waitFor(TimingStartActivity.class, 5000);
        AppDriver.tap(timing.findViewById(R.id.tv_week_0)); // Sunday off
        // The week label is read after Sunday is turned off, so the expected row text uses
        // whatever label the timing screen builds for the remaining days.
        String week = ((TextView) timing.findViewById(R.id.tv_week_select)).getText().toString();
        AppDriver.tapMenu(timing, R.id.menu_1);
        assertTrue(app.waitUntil(() -> scene.getConditionList().size() == 1, 5000));
        AppDriver.tap(scene.aivAddAction);
        AppDriver.tap(app.waitFor(ExecutionActionActivity.class, 5000).findViewById(R.id.miv_perform_a_manual_scenario));
        Activity perform = app.waitFor(PerformScenesActivity.class, 5000);
        RecyclerView offered = perform.findViewById(R.id.rv_scenes);
        assertTrue(app.waitUntil(() -> offered.getChildCount() == 1, 5000));
        AppDriver.tap(offered.getChildAt(0));
        assertTrue(app.waitUntil(() -> scene.getExecutionList().size() == 1, 5000));
        AppDriver.tap(scene.ivScenesName);
        scene.mInputDialog.getEditText().setText("Morning");
        tap(scene.mInputDialog, scene.getString(R.string.confirm));
        AppDriver.tapMenu(scene, R.id.menu_1);

        RecyclerView.ViewHolder morning = row(app, main, "Morning");
        assertNotNull("the timed scene is listed", morning);
        // The row's second line must be 12:12, a space, then that week label. This test never
        // changes the time on the timing screen.
        assertEquals("12:12 " + week,
                ((TextView) morning.itemView.findViewById(R.id.tv_device_sum)).getText().toString());
        // The scene made before launch must still be listed after the timed one is added.
        assertNotNull("with the scenes as before", row(app, main, "Evening"));
    }

    /**
     * Returns the first timer task the SDK lists. success() yields the list given to the
     * OnTimerTaskCallback, and get(0) throws when that list is empty.
     */
    private static TimerTaskBean timer() {
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance().getTimerTasks(r.as(OnTimerTaskCallback.class));
        return r.<List<TimerTaskBean>>success().get(0);
    }

    /** The smart tab's row showing this scene name, scrolled to as a user would, or null when none shows it. */
    static RecyclerView.ViewHolder row(AppDriver app, Activity main, String name) {
        RecyclerView list = main.findViewById(R.id.rv_smart_mode);
        // A one-element array carries the match out of the lambda, because a lambda cannot assign
        // a local variable.
        RecyclerView.ViewHolder[] found = new RecyclerView.ViewHolder[1];
        app.waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                if (name.equals(((TextView) holder.itemView.findViewById(R.id.tv_scenes_name)).getText().toString())) {
                    found[0] = holder;
                    return true;
                }
            }
            // Suppose the visible children end at adapter position 7 of 10: last is 7 and the list
            // scrolls to 8. At position 9 of 10 it wraps back to 0. With no children, last is -1
            // and the target is 0. Each poll moves one row further until the name shows or 10 s
            // pass; after that found[0] is still null.
            int last = list.getChildCount() == 0 ? -1 : list.getChildAdapterPosition(list.getChildAt(list.getChildCount() - 1));
            list.scrollToPosition(last + 1 < list.getAdapter().getItemCount() ? last + 1 : 0);
            return false;
        }, 10000);
        return found[0];
    }

    /** Taps the view showing this text in a dialog, as a user taps its button. */
    static void tap(Dialog dialog, String text) {
        // find searches the dialog's decor view for this text. The assertion names the missing
        // text instead of failing later on a null view.
        View v = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", v);
        AppDriver.tap(v);
    }

    /** The device's on/off state in the list the SDK returns. */
    static int onoff(String uuid) {
        // Each call fetches the whole device list from the SDK again. -1 means no device has this
        // uuid, so a missing device never counts as on.
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance().getDeviceList(r.as(OnDeviceListCallback.class));
        for (DeviceBean d : r.<List<DeviceBean>>success()) {
            if (uuid.equals(d.getUuid())) return d.getOnoff();
        }
        return -1;
    }

    /**
     * Fetches all scenes from the SDK on every call, so tests can poll it inside waitUntil.
     */
    static List<SceneBean> scenes() {
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance().getAllScenes(r.as(OnSceneCallback.class));
        return r.success();
    }

    @Test
    public void timedSceneEditedKeepsOneTask() {
        // A scene and a timer task that runs it are created through the SDK before launch. The
        // task refers to the scene by the sceneID that scenes() returns, so the scene must exist
        // before the task call.
        Recorder made = new Recorder();
        TalvaTorSdk.getDeviceInstance().createOrUpdateScene(2, new SceneBean().setSceneName("Evening").setSceneMembers(
                Collections.singletonList(new SceneBean.SceneMember().setUuid(lamp).setDeviceid(0x0100).setStatus(1))),
                made.as(OnDeviceResultCallback.class));
        made.success();
        Recorder timed = new Recorder();
        TalvaTorSdk.getDeviceInstance().addTimerTaskWithScene(1, new SceneTimerTaskBean().setTaskName("Morning").setConditionWeek(127)
                .setConditionHour("7").setConditionMinute("30").setConditionSecond("0").setExeSceneID(scenes().get(0).getSceneID()),
                timed.as(OnDeviceResultCallback.class));
        timed.success();
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity.class, 15000);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        // The smart tab lists the timed task under its task name, Morning, and tapping that row
        // opens it for editing.
        AppDriver.tap(row(app, main, "Morning").itemView);
        SmartScenesActivity edit = (SmartScenesActivity) app.waitFor(SmartScenesActivity.class, 5000);
        // mrvListView holds the condition rows. Its single child is the timing condition, and
        // tapping it reopens TimingStartActivity.
        assertTrue(app.waitUntil(() -> edit.mrvListView.getChildCount() == 1, 5000));
        AppDriver.tap(edit.mrvListView.getChildAt(0));
        Activity timing = app.waitFor(TimingStartActivity.class, 5000);
        AppDriver.tap(timing.findViewById(R.id.tv_week_0)); // Sunday off
        String week = ((TextView) timing.findViewById(R.id.tv_week_select)).getText().toString();
        // menu_1 is tapped twice: first on the timing screen to accept the new days, then on the
        // scene screen to save.
        AppDriver.tapMenu(timing, R.id.menu_1);
        AppDriver.tapMenu(edit, R.id.menu_1);

        // The edit must change the one task in place. Its week value moves off 127, and the SDK
        // still lists exactly one task.
        assertTrue("the task is changed at the gateway", app.waitUntil(() -> tasks().stream().anyMatch(t -> t.getConditionWeek() != 127), 10000));
        assertEquals("and kept once", 1, tasks().size());
        // row is called inside the poll so each try finds the current holder. The expected text is
        // 07:30, a space and the week label, because the task was created with hour 7 and minute
        // 30.
        assertTrue("listed with its new days", app.waitUntil(() -> ("07:30 " + week).contentEquals(
                ((TextView) row(app, main, "Morning").itemView.findViewById(R.id.tv_device_sum)).getText()), 10000));
        // Two rows in total, the manual scene and the timed task, shows that the edit did not add
        // a second row.
        assertEquals("once", 2, ((RecyclerView) main.findViewById(R.id.rv_smart_mode)).getAdapter().getItemCount());
    }

    @Test
    public void secondActionsDelayStartsAtTheFirstActionsDelay() {
        AppDriver app = AppDriver.launch();
        SmartScenesActivity scene = manualScene(app);
        AppDriver.tap(scene.aivAddAction);
        Activity actions = app.waitFor(ExecutionActionActivity.class, 5000);
        RecyclerView devices = actions.findViewById(R.id.rv_smart_scenes_device);
        assertTrue(app.waitUntil(() -> devices.getChildCount() == 2, 5000));
        AppDriver.tap(devices.getChildAt(0));
        AppDriver.tap(devices.getChildAt(1));
        AppDriver.tapMenu(actions, R.id.menu_1);
        // Both the execution list and the on-screen action rows must hold two entries, because
        // delays taps a laid-out child by its index.
        assertTrue(app.waitUntil(() -> scene.getExecutionList().size() == 2 && scene.mrvSmartScenesDevice.getChildCount() == 2, 5000));

        ListView first = delays(scene, 0);
        // The wait needs the item 6 in the first action's delay list to be both found and shown.
        // AppDriver.touch(first, 3) must then leave that action's delay at 6.
        assertTrue(app.waitUntil(() -> find(first, "6") != null && find(first, "6").isShown(), 5000));
        AppDriver.touch(first, 3);
        assertTrue(app.waitUntil(() -> scene.getExecutionList().get(0).getDeviceDelay() == 6, 5000));
        // The second action's delay list must begin at 6, the first action's delay.
        assertEquals("the second action's delays start at the first's", "6", delays(scene, 1).getItemAtPosition(0));
    }

    @Test
    public void sceneWithAColourTemperatureLampIsSaved() {
        // A third device is joined for this test only. Three rows are therefore offered, and the
        // row whose views hold the text Warm lamp is picked by searching each one.
        s.cloud.joinDevice(BIND, "Warm lamp", 0x010C, 1);
        AppDriver app = AppDriver.launch();
        SmartScenesActivity scene = manualScene(app);
        AppDriver.tap(scene.ivScenesName);
        scene.mInputDialog.getEditText().setText("Reading");
        tap(scene.mInputDialog, scene.getString(R.string.confirm));
        AppDriver.tap(scene.aivAddAction);
        Activity actions = app.waitFor(ExecutionActionActivity.class, 5000);
        RecyclerView devices = actions.findViewById(R.id.rv_smart_scenes_device);
        assertTrue(app.waitUntil(() -> devices.getChildCount() == 3, 5000));
        for (int i = 0; i < devices.getChildCount(); i++) {
            if (find(devices.getChildAt(i), "Warm lamp") != null) {
                AppDriver.tap(devices.getChildAt(i));
            }
        }
        AppDriver.tapMenu(actions, R.id.menu_1);
        assertTrue(app.waitUntil(() -> scene.getExecutionList().size() == 1, 5000));
        AppDriver.tapMenu(scene, R.id.menu_1);
        // The scene must be saved at the gateway with the one lamp action as its only member.
        assertTrue("the lamp's action kept at the gateway", app.waitUntil(() -> scenes().size() == 1
                && scenes().get(0).getSceneMembers().size() == 1, 10000));
    }

    /** Opens a new scene from the smart tab and gives it the manual condition. */
    private static SmartScenesActivity manualScene(AppDriver app) {
        // Shared setup for a new scene: open it from the smart tab's left image, add the manual
        // condition, and return once the condition list holds it.
        Activity main = app.waitFor(MainActivity.class, 15000);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        app.waitUntil(() -> MyApplication.mSmartFragment != null && MyApplication.mSmartFragment.getView() != null, 5000);
        AppDriver.tap(MyApplication.mSmartFragment.getView().findViewById(R.id.iv_left_image));
        SmartScenesActivity scene = (SmartScenesActivity) app.waitFor(SmartScenesActivity.class, 5000);
        AppDriver.tap(scene.aivAddCondition);
        AppDriver.tap(app.waitFor(ScenesAddConditionActivity.class, 5000).findViewById(R.id.miv_manual));
        assertTrue(app.waitUntil(() -> scene.getConditionList().size() == 1, 5000));
        return scene;
    }

    /** Taps the delay of the scene's action in this row and returns the delays offered. */
    private static ListView delays(SmartScenesActivity scene, int row) {
        // ll_click_2 in the action row opens the delay dialog. Its ListView is then taken from the
        // latest dialog's view tree.
        AppDriver.tap(scene.mrvSmartScenesDevice.getChildAt(row).findViewById(R.id.ll_click_2));
        ListView[] found = new ListView[1];
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), found);
        return found[0];
    }

    /**
     * Depth-first walk that writes each ListView it meets into found[0]. When the tree holds
     * several, the last one visited is kept; when it holds none, found[0] stays null.
     */
    private static void collect(View v, ListView[] found) {
        if (v instanceof ListView) found[0] = (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), found);
        }
    }

    /**
     * Fetches all tasks from the SDK again on each call.
     */
    private static List<TaskBean> tasks() {
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance().getTasks(r.as(OnTaskCallback.class));
        return r.success();
    }
}
