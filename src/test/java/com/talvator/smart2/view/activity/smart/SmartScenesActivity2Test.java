package com.talvator.smart2.view.activity.smart;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.kdlc.lczx.R;
import com.talvator.smart.AppDriver;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.view.activity.smart.IconSelectActivity;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.callback.OnDeviceListCallback2;
import com.talvator.smart2.device.callback.OnSceneCallback;
import com.talvator.smart2.view.activity.MainActivity2;
import com.talvator.smart2.view.activity.room.RoomAddActivity2Test;
import com.talvator.smart2.view.fragment.SmartFragment2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scenes job of the second gateway model from the launcher: on the smart tab the user makes a
 * manually started scene (SmartScenesActivity2, ScenesAddConditionActivity2, ExecutionActionActivity2)
 * that turns the socket on; a missing name gets the app's message, the scene is kept at the gateway,
 * listed on the tab, and its start button turns the socket on.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartScenesActivity2Test {

    /**
     * This class's own gateway code, apart from the other test classes' codes.
     */
    private static final String BIND = "8863";
    private Session s;
    private String socket;
    private String lamp;

    @Before
    public void start() {
        s = new Session();
        s.register("13800000093");
        String homeId = s.createHome("Flat");
        Session.ok(c -> s.user.bindGatewayLink(BIND, "gw-pass", homeId, "FGC80MT", c));
        TalvaTorSdk.getDeviceInstance().openTestMode();
        s.cloud.pointApp();
        // Both devices are joined before any test launches the app; tests that need more devices
        // join them first thing in the test.
        socket = s.cloud.joinDevice(BIND, "Socket", 0x0009, 0, "0x00090001");
        lamp = s.cloud.joinDevice(BIND, "Lamp", 0x0100, 1, "0x01000001");
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void manualSceneIsMadeListedAndStarted() {
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity2.class, 20000);
        assertTrue(main instanceof MainActivity2);
        assertTrue(app.waitUntil(() -> RoomAddActivity2Test.listed(main, socket) && RoomAddActivity2Test.listed(main, lamp), 15000));
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        // Looked up after the tab switch, so the fragment's view is the one the user sees.
        View smart = smartTab(main);
        AppDriver.tap(smart.findViewById(R.id.iv_left_image));
        Activity scene = app.waitFor(SmartScenesActivity2.class, 5000);
        assertTrue(scene instanceof SmartScenesActivity2);

        // Saving before a name is entered must be refused with the scene name label plus the
        // not-null hint.
        AppDriver.tapMenu(scene, R.id.menu_1);
        assertEquals(scene.getString(R.string.smart_scenes_name) + scene.getString(R.string.hint_not_null),
                ShadowToast.getTextOfLatestToast());
        ((EditText) scene.findViewById(R.id.et_name)).setText("Evening");

        AppDriver.tap(scene.findViewById(R.id.aiv_add_condition));
        Activity condition = app.waitFor(ScenesAddConditionActivity2.class, 5000);
        AppDriver.tap(condition.findViewById(R.id.miv_manual));
        // The manual choice only reaches the scene screen once the condition screen's result is
        // handed back.
        returnResult(scene, condition);

        addActions(app, scene, "Socket");

        AppDriver.tapMenu(scene, R.id.menu_1);
        String created = scene.getString(R.string.create_succeed);
        // Creation goes through the gateway, so the toast is awaited for up to 10 s.
        assertTrue("created", app.waitUntil(() -> created.equals(ShadowToast.getTextOfLatestToast()), 10000));
        Recorder r = new Recorder();
        // The scene is read back from the gateway, not from the screen, so it must really be kept.
        TalvaTorSdk.getDeviceInstance2().getAllScenes(r.as(OnSceneCallback.class));
        List<AutoSceneBean> kept = r.success();
        assertEquals(1, kept.size());
        assertEquals("Evening", kept.get(0).getName());
        assertEquals(socket, kept.get(0).getTasks().get(0).getAction().getDeviceUid());

        // A one-slot array carries the found row out of the lambda, which can only capture
        // effectively final locals.
        View[] listed = new View[1];
        assertTrue("listed on the smart tab", app.waitUntil(() -> (listed[0] = row(smart.findViewById(R.id.rv_smart_mode), "Evening")) != null, 10000));
        AppDriver.tap(listed[0].findViewById(R.id.iv_click));
        String started = main.getString(R.string.trigger_scene_success);
        assertTrue("started", app.waitUntil(() -> started.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The socket's state is read from the gateway after the start, so it reflects the started
        // scene rather than the row's display.
        assertEquals(Integer.valueOf(1), state(socket));
    }

    /** Hands a finished screen's result to the screen that started it, as Android does. */
    public static void returnResult(Activity caller, Activity finished) {
        // The request is matched by the intent that started the finished screen, so the caller's
        // onActivityResult gets the request code it used.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    public static View smartTab(Activity main) {
        // Throws instead of returning null, so a missing smart tab fails where it is looked up.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof SmartFragment2) return f.getView();
        }
        throw new AssertionError("no smart tab");
    }

    /** The list row (a child of a RecyclerView) showing this text, or null. */
    public static View row(View root, String text) {
        // Only a shown TextView whose whole text equals the given text matches; a partial match or
        // hidden view does not.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            View v = root;
            // Climbs to the view directly under the RecyclerView, which is the row that takes taps
            // and holds the row's other views.
            while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            // Matching text outside any RecyclerView yields null, not the TextView itself.
            return v.getParent() instanceof RecyclerView ? v : null;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth first in child order: the first matching row found is returned.
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Integer state(String uuid) {
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance2().getDeviceList(r.as(OnDeviceListCallback2.class));
        for (DeviceBean2 d : r.<List<DeviceBean2>>success()) {
            // Null when the gateway does not list the device.
            if (uuid.equals(d.getDeviceUid())) return d.getState();
        }
        return null;
    }

    /** A scene on a door's state is saved with the "All day" bucket, reopened and changed to "Night"; each time it reopens with its bucket ticked and read right. */
    @Test
    public void timeBucketsReopenTickedAndReadRight() {
        // The door is joined in this test only, so the other tests' device lists are unchanged.
        String door = s.cloud.joinDevice(BIND, "Door", 0x0402, 0x0015, "0x04020015");
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity2.class, 20000);
        assertTrue(app.waitUntil(() -> RoomAddActivity2Test.listed(main, door) && RoomAddActivity2Test.listed(main, socket), 15000));
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        View smart = smartTab(main);
        AppDriver.tap(smart.findViewById(R.id.iv_left_image));
        Activity scene = app.waitFor(SmartScenesActivity2.class, 5000);
        ((EditText) scene.findViewById(R.id.et_name)).setText("Away");
        linkCondition(app, scene, "Door");
        // Night first, then All day.
        assertEquals("0:0~23:59", bucket(app, scene, R.id.ll_time_3, R.id.ll_time_1));
        addActions(app, scene, "Socket");
        save(app, scene);
        // The end time is kept as hour in the high byte and minute in the low: (23 << 8) + 59 =
        // 5888 + 59 = 5947.
        assertEquals(Integer.valueOf((23 << 8) + 59), kept().get(0).getEvent().getConditions().get(0).getTime().getVal2());

        // Passing the scene screen as "before" makes reopen wait for a new edit screen, not return
        // the one already open.
        Activity edit = reopen(app, smart, scene, "Away");
        assertEquals("0:0~23:59", ((ItemView) edit.findViewById(R.id.iv_time_bucket)).getRightText());
        // This call first checks that All day is ticked, then switches to Night.
        assertEquals("18:1~第二天5:59", bucket(app, edit, R.id.ll_time_3));
        // Counted before saving, so the wait below only passes on a report that came after this
        // save.
        long updates = updates("Away");
        save(app, edit);
        // The listed row keeps the old scene until the gateway's update reaches the smart tab.
        assertTrue("the tab has the update", app.waitUntil(() -> updates("Away") > updates, 10000));
        Activity again = reopen(app, smart, edit, "Away");
        assertEquals("18:1~第二天5:59", ((ItemView) again.findViewById(R.id.iv_time_bucket)).getRightText());
        // No rows tapped: this only checks that Night is ticked on reopening and confirms it
        // unchanged.
        assertEquals("18:1~第二天5:59", bucket(app, again));
    }

    /**
     * A fresh-air panel's action offers the panel's speeds; a speed reads as on and is kept.
     * A VRV unit's action and condition offer open and close, and the scene is kept.
     */
    @Test
    public void freshAirPanelActionOffersItsSpeeds() {
        String panel = s.cloud.joinDevice(BIND, "Fresh air", 0x0303, 0, "0x03030001");
        String vrv = s.cloud.joinDevice(BIND, "VRV", 0x0320, 0, "0x03200001");
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity2.class, 20000);
        assertTrue(app.waitUntil(() -> RoomAddActivity2Test.listed(main, panel) && RoomAddActivity2Test.listed(main, vrv), 15000));
        Activity scene = manualScene(app, main, "Airing");
        // A condition on the VRV unit takes the manual one's place.
        linkCondition(app, scene, "VRV");
        // Close on the VRV condition is what is later kept as condition value 0.
        choose(app, scene.findViewById(R.id.mrv_list_view), "VRV", scene.getString(R.string.close));
        addActions(app, scene, "Fresh air", "VRV");

        View list = scene.findViewById(R.id.mrv_smart_scenes_device);
        // Choices and reads pair by index: close reads as close, and medium speed reads as open.
        String[] choices = {scene.getString(R.string.close), scene.getString(R.string.panel_Medium_speed)};
        String[] reads = {scene.getString(R.string.close), scene.getString(R.string.open)};
        for (int i = 0; i < 2; i++) {
            View[] row = new View[1];
            // The row is looked up again each round rather than reused, since the view showing it
            // may change after the list refreshes.
            assertTrue(app.waitUntil(() -> (row[0] = row(list, "Fresh air")) != null, 5000));
            AppDriver.tap(row[0].findViewById(R.id.ll_click));
            pick(app, choices[i]);
            String read = reads[i];
            assertTrue("reads " + read, app.waitUntil(() -> (row[0] = row(list, "Fresh air")) != null
                    && read.contentEquals(((TextView) row[0].findViewById(R.id.tv_down_text)).getText()), 5000));
        }
        // Close on the VRV action is kept as state 0; tasks are kept in the order the actions were
        // added, fresh air first.
        choose(app, list, "VRV", scene.getString(R.string.close));
        save(app, scene);
        AutoSceneBean airing = kept().get(0);
        // The last choice made was medium speed, kept as state 2 on the fresh-air action.
        assertEquals(Integer.valueOf(2), airing.getTasks().get(0).getAction().getState());
        assertEquals(vrv, airing.getTasks().get(1).getAction().getDeviceUid());
        assertEquals(Integer.valueOf(0), airing.getTasks().get(1).getAction().getState());
        assertEquals(vrv, airing.getEvent().getConditions().get(0).getDeviceUid());
        assertEquals(Integer.valueOf(0), airing.getEvent().getConditions().get(0).getState().getVal1());
    }

    /** A scene on a PM2.5 sensor's temperature reopens, and its condition's setting entry opens the parameter screen. */
    @Test
    public void pmSensorTemperatureConditionOpensItsParameters() {
        String pm = s.cloud.joinDevice(BIND, "Study air", 0x0309, 1, "0x03090001");
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity2.class, 20000);
        assertTrue(app.waitUntil(() -> RoomAddActivity2Test.listed(main, pm) && RoomAddActivity2Test.listed(main, socket), 15000));
        // The scene is built from the listed beans' index, gateway and type, which scene rows are
        // matched against.
        DeviceBean2 air = listedBean(pm);
        DeviceBean2 plug = listedBean(socket);
        AutoSceneBean study = new AutoSceneBean().setName("Study").setOrder(-1).setImgOrder(1)
                .setEvent(new AutoSceneBean.Event().setRelation(0).setConditions(Collections.singletonList(new AutoSceneBean.Event.Condition()
                        .setType(1).setIndex(air.getIndex()).setGatewayId(air.getChildGatewayId()).setDeviceType(air.getDeviceType()).setDeviceUid(pm)
                        .setTemperature(new AutoSceneBean.State().setCmp(2).setVal1(2000)))))
                .setTasks(Collections.singletonList(new AutoSceneBean().setName("Study_0").setType(1).setAction(new AutoSceneBean.Action()
                        .setType(1).setState(1).setIndex(plug.getIndex()).setGatewayId(plug.getChildGatewayId()).setDeviceType(plug.getDeviceType()).setDeviceUid(socket))));
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        View smart = smartTab(main);
        // Sent straight to the gateway; the result is not awaited, because reopen waits for the
        // listed row instead.
        TalvaTorSdk.getDeviceInstance2().createOrUpdateScene(study, new Recorder().as(OnDeviceResultCallback.class));
        // No scene screen is open yet, so the main screen serves as "before".
        Activity scene = reopen(app, smart, main, "Study");
        View[] row = new View[1];
        assertTrue(app.waitUntil(() -> (row[0] = row(scene.findViewById(R.id.mrv_list_view), "Study air")) != null, 5000));
        AppDriver.tap(row[0].findViewById(R.id.ll_click));
        assertTrue("the parameter screen opens", app.waitFor(SmartParamSettingActivity2.class, 5000) instanceof SmartParamSettingActivity2);
    }

    /**
     * A kept scene whose task has both an action (the socket on) and a sub-scene (the lamp on) reopens
     * with a row for each, the socket's and the sub-scene's name; saved, it keeps each of them once.
     */
    @Test
    public void taskWithActionAndSubSceneShowsBoth() {
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity2.class, 20000);
        assertTrue(app.waitUntil(() -> RoomAddActivity2Test.listed(main, socket) && RoomAddActivity2Test.listed(main, lamp), 15000));
        DeviceBean2 plug = listedBean(socket);
        DeviceBean2 light = listedBean(lamp);
        // The same manual event serves the scene and its sub-scene.
        AutoSceneBean.Event manual = new AutoSceneBean.Event().setRelation(0).setConditions(Collections.singletonList(new AutoSceneBean.Event.Condition().setType(2)));
        AutoSceneBean evening = new AutoSceneBean().setName("Evening").setOrder(-1).setImgOrder(1).setEvent(manual)
                .setTasks(Collections.singletonList(new AutoSceneBean().setName("Evening_0_Lights").setType(0).setEvent(manual)
                        .setAction(new AutoSceneBean.Action().setType(1).setState(1).setIndex(plug.getIndex()).setGatewayId(plug.getChildGatewayId()).setDeviceType(plug.getDeviceType()).setDeviceUid(socket))
                        .setTasks(Collections.singletonList(new AutoSceneBean().setName("Evening_0_Lights_0").setType(1).setAction(new AutoSceneBean.Action()
                                .setType(1).setState(1).setIndex(light.getIndex()).setGatewayId(light.getChildGatewayId()).setDeviceType(light.getDeviceType()).setDeviceUid(lamp))))));
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        View smart = smartTab(main);
        TalvaTorSdk.getDeviceInstance2().createOrUpdateScene(evening, new Recorder().as(OnDeviceResultCallback.class));
        Activity scene = reopen(app, smart, main, "Evening");
        View list = scene.findViewById(R.id.mrv_smart_scenes_device);
        assertTrue("the socket's row", app.waitUntil(() -> row(list, "Socket") != null, 5000));
        // The sub-scene's row is expected to read "Lights", the last part of its kept name.
        assertTrue("the sub-scene's row", app.waitUntil(() -> row(list, "Lights") != null, 5000));

        save(app, scene);
        int socketActions = 0, subScenes = 0;
        for (AutoSceneBean task : kept().get(0).getTasks()) {
            if (task.getAction() != null && socket.equals(task.getAction().getDeviceUid())) socketActions++;
            // A sub-scene is recognised by its first sub-task acting on the lamp; get(0) expects
            // any kept sub-task list to be non-empty.
            if (task.getTasks() != null && lamp.equals(task.getTasks().get(0).getAction().getDeviceUid())) subScenes++;
        }
        // Each is counted once, so a save that duplicated the action or the sub-scene fails here.
        assertEquals(1, socketActions);
        assertEquals(1, subScenes);
    }

    /** The home list's entry for this device, which scene rows are matched against. */
    private static DeviceBean2 listedBean(String uuid) {
        // Reads the home fragment's own list, so the beans are the ones the app already holds.
        for (DeviceBean2 d : MyApplication.mHomeFragment2.mDeviceBeanList) {
            if (uuid.equals(d.getDeviceUid())) return d;
        }
        throw new AssertionError("not listed: " + uuid);
    }

    /** Taps the row showing this text in a scene's list, picks the choice and waits until the row reads it. */
    private static void choose(AppDriver app, View list, String text, String choice) {
        View[] row = new View[1];
        assertTrue(app.waitUntil(() -> (row[0] = row(list, text)) != null, 5000));
        AppDriver.tap(row[0].findViewById(R.id.ll_click));
        pick(app, choice);
        assertTrue(text + " reads " + choice, app.waitUntil(() -> (row[0] = row(list, text)) != null
                && choice.contentEquals(((TextView) row[0].findViewById(R.id.tv_down_text)).getText()), 5000));
    }

    /** An icon picked on the sub-scene screen (advanced action) shows there and leaves its conditions alone. */
    @Test
    public void iconPickedOnTheSubSceneScreenShows() {
        AppDriver app = AppDriver.launch();
        Activity main = app.waitFor(MainActivity2.class, 20000);
        assertTrue(app.waitUntil(() -> RoomAddActivity2Test.listed(main, socket), 15000));
        Activity scene = manualScene(app, main, "Evening");
        AppDriver.tap(scene.findViewById(R.id.aiv_add_action));
        Activity action = app.waitFor(ExecutionActionActivity2.class, 5000);
        AppDriver.tap(action.findViewById(R.id.miv_senior_action));
        Activity child = app.waitFor(ChildSmartScenesActivity.class, 5000);
        View icon = child.findViewById(R.id.tv_icon);
        // A second pick is made so that replacing an earlier icon is checked too, not only the
        // first choice.
        for (int at : new int[]{2, 5}) {
            AppDriver.tap(icon);
            Activity picker = app.waitFor(IconSelectActivity.class, 5000);
            GridView icons = picker.findViewById(R.id.gv_icon);
            // The grid must have laid out a child at this position before it can be touched.
            assertTrue(app.waitUntil(() -> icons.getChildCount() > at, 5000));
            tapItem(icons, at);
            returnResult(child, picker);
            // The icon's background must come from the small icon at the same position as the
            // picked grid item.
            assertTrue(app.waitUntil(() -> shadowOf(icon.getBackground()).getCreatedFromResId() == FbImagesUtils.smallIcons[at], 5000));
        }
        // Picking icons must not add conditions; the sub-scene's list stays empty.
        assertEquals(0, ((RecyclerView) child.findViewById(R.id.mrv_list_view)).getAdapter().getItemCount());
    }

    /** Opens a new scene from the smart tab, names it and gives it the manual condition. */
    public static Activity manualScene(AppDriver app, Activity main, String name) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        AppDriver.tap(smartTab(main).findViewById(R.id.iv_left_image));
        Activity scene = app.waitFor(SmartScenesActivity2.class, 5000);
        ((EditText) scene.findViewById(R.id.et_name)).setText(name);
        AppDriver.tap(scene.findViewById(R.id.aiv_add_condition));
        Activity condition = app.waitFor(ScenesAddConditionActivity2.class, 5000);
        AppDriver.tap(condition.findViewById(R.id.miv_manual));
        returnResult(scene, condition);
        return scene;
    }

    /** Gives the scene a condition on this device, through the link screen. */
    private static void linkCondition(AppDriver app, Activity scene, String device) {
        AppDriver.tap(scene.findViewById(R.id.aiv_add_condition));
        Activity condition = app.waitFor(ScenesAddConditionActivity2.class, 5000);
        AppDriver.tap(condition.findViewById(R.id.miv_link));
        Activity link = app.waitFor(DeviceLinkActivity2.class, 5000);
        tapRow(app, link.getWindow().getDecorView(), device);
        AppDriver.tapMenu(link, R.id.menu_1);
        // The result is only handed back once the link screen is finishing, after it has set its
        // result.
        assertTrue(app.waitUntil(link::isFinishing, 5000));
        // Results pass back one screen at a time: link to condition, then condition to scene.
        returnResult(condition, link);
        returnResult(scene, condition);
    }

    /** Adds an action on each of these devices, through the action screen. */
    private static void addActions(AppDriver app, Activity scene, String... devices) {
        AppDriver.tap(scene.findViewById(R.id.aiv_add_action));
        Activity action = app.waitFor(ExecutionActionActivity2.class, 5000);
        for (String device : devices) {
            tapRow(app, action.getWindow().getDecorView(), device);
        }
        AppDriver.tapMenu(action, R.id.menu_1);
        // Waits until the action screen is finishing, so its result is set before it is handed
        // back.
        assertTrue(app.waitUntil(action::isFinishing, 5000));
        returnResult(scene, action);
    }

    /** Waits for the list row showing this text, scrolling the lists under root down to it as a finger does, and taps it. */
    public static void tapRow(AppDriver app, View root, String text) {
        View[] row = new View[1];
        assertTrue(text + " is offered", app.waitUntil(() -> {
            row[0] = row(root, text);
            // Each failed poll scrolls one more page, so rows below the fold are reached within
            // the 5 s wait.
            if (row[0] == null) scrollDown(root);
            return row[0] != null;
        }, 5000));
        AppDriver.tap(row[0]);
    }

    /** Scrolls each shown list under v down by its height. */
    private static void scrollDown(View v) {
        // Only shown RecyclerViews scroll, each by its own height, about one page.
        if (v instanceof RecyclerView && v.isShown()) ((RecyclerView) v).scrollBy(0, v.getHeight());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            scrollDown(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Confirms the scene and waits until it is kept. */
    public static void save(AppDriver app, Activity scene) {
        // Cleared so that a success toast from an earlier save cannot satisfy this wait; both the
        // first save and a save after editing show the same create text.
        ShadowToast.reset();
        AppDriver.tapMenu(scene, R.id.menu_1);
        String created = scene.getString(R.string.create_succeed);
        assertTrue("saved", app.waitUntil(() -> created.equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    public static List<AutoSceneBean> kept() {
        Recorder r = new Recorder();
        TalvaTorSdk.getDeviceInstance2().getAllScenes(r.as(OnSceneCallback.class));
        return r.success();
    }

    /** How many create-or-update reports of this scene the smart tab has handled (its log line for each). */
    private static long updates(String name) {
        // Counts only exact log lines under the SmartFragment2 tag; a message worded differently
        // is not counted.
        return ShadowLog.getLogsForTag("SmartFragment2").stream().filter(l -> l.msg.equals("onCreateOrUpdateScene: " + name)).count();
    }

    /** Taps the scene listed on the smart tab and returns the edit screen it opens. */
    private static Activity reopen(AppDriver app, View smart, Activity before, String name) {
        View[] listed = new View[1];
        assertTrue("listed", app.waitUntil(() -> (listed[0] = row(smart.findViewById(R.id.rv_smart_mode), name)) != null, 10000));
        AppDriver.tap(listed[0]);
        // The current screen must be a new scene screen, not the one passed in.
        assertTrue(app.waitUntil(() -> app.current() instanceof SmartScenesActivity2 && app.current() != before, 5000));
        return app.current();
    }

    /**
     * Opens the scene's time bucket, checks that the row of the bucket it reads (if any) is ticked, taps
     * the rows given, confirms and returns what the scene then reads.
     */
    private static String bucket(AppDriver app, Activity scene, int... rows) {
        ItemView time = scene.findViewById(R.id.iv_time_bucket);
        // Presets are in the same order as the row ids; the third is the Night bucket, whose end
        // lies on the next day.
        String[] presets = {"0:0~23:59", "6:0~18:0", "18:1~第二天5:59"};
        int[] ids = {R.id.ll_time_1, R.id.ll_time_2, R.id.ll_time_3};
        AppDriver.tap(time);
        Activity bucket = app.waitFor(SceneTimeBucketActivity.class, 5000);
        for (int i = 0; i < ids.length; i++) {
            View tick = bucket.findViewById(ids[i]).findViewById(R.id.tv_right);
            // Each row's tick shows exactly when its preset is what the scene reads, so a bucket
            // matching no preset leaves every row unticked.
            assertEquals(presets[i].equals(time.getRightText()), shadowOf(tick.getBackground()).getCreatedFromResId() == R.mipmap.icon_select_pre);
        }
        for (int row : rows) {
            AppDriver.tap(bucket.findViewById(row));
        }
        AppDriver.tapMenu(bucket, R.id.menu_1);
        // Checked without waiting: confirming is expected to finish the screen at once.
        assertTrue("confirmed", bucket.isFinishing());
        returnResult(scene, bucket);
        return time.getRightText();
    }

    /** Taps the item of the bottom choice dialog showing this text. */
    static void pick(AppDriver app, String text) {
        View[] item = new View[1];
        assertTrue(text + " is offered", app.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && (item[0] = AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) != null, 5000));
        // The item found by its text is expected to be a direct child of the dialog's ListView.
        ListView list = (ListView) item[0].getParent();
        tapItem(list, list.getPositionForView(item[0]));
    }

    /** Taps a shown item of a list or grid, as a finger does. */
    public static void tapItem(AdapterView<?> list, int at) {
        // Both ListView and GridView are AbsListView, so the cast holds for the lists and grids
        // passed here.
        AppDriver.touch((AbsListView) list, at);
    }
}
