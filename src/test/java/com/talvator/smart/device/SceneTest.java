/*
 * Drives the device SDK's scene, timer and task calls against a simulated cloud and gateway, and
 * checks each result two ways: through the request's callback and through the matching listener
 * notice. Each test starts from a fresh Session whose home has gateway BIND with two joined
 * devices. Requests are wrapped by small helpers that hand in a Recorder-backed callback and
 * return its success value. Because several helpers reread state from the gateway (scenes, scene,
 * tasks), the assertions check what the gateway kept, not just what the call answered.
 */
package com.talvator.smart.device;

import android.app.Application;

import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.bean.SceneTimerTaskBean;
import com.talvator.smart.device.bean.TaskBean;
import com.talvator.smart.device.bean.TimerTaskBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnSceneCallback;
import com.talvator.smart.device.callback.OnTaskCallback;
import com.talvator.smart.device.callback.OnTimerTaskCallback;
import com.talvator.smart.device.interf.TalvaTorDeviceIF;
import com.talvator.smart.device.listener.OnSceneListener;
import com.talvator.smart.device.listener.OnSwitchListener;
import com.talvator.smart.device.listener.OnTimerTaskListener;
import com.talvator.smart.sdk.TalvaTorSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.talvator.smart.device.GatewayDeviceTest.devices;
import static com.talvator.smart.device.GatewayDeviceTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Scenes through TalvaTorDevice: create, list, trigger (members change state), rename, delete; device timers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SceneTest {

    /**
     * Bind number of the home's gateway; the same value is passed to homeWithGateway and to both
     * joinDevice calls, so the lamp and the socket belong to that gateway.
     */
    private static final String BIND = "8831";

    private Session s;
    private TalvaTorDeviceIF device;
    private String lamp;
    private String socket;
    /**
     * JUnit makes a new instance for each test, so this Recorder holds just the scene notices
     * raised during one test.
     */
    private final Recorder events = new Recorder();
    /**
     * A proxy that implements OnSceneListener and records each call; it is registered in start and
     * removed in stop, so it does not outlive the test.
     */
    private final OnSceneListener listener = events.as(OnSceneListener.class);

    @Before
    public void start() {
        s = new Session();
        s.homeWithGateway("13800000051", BIND, "gw-pass");
        // The SDK's device instance that every request in this class goes through.
        device = TalvaTorSdk.getDeviceInstance();
        device.registerDevListener(listener);
        // joinDevice returns the new device's uuid, which the scenes below use as their member
        // ids. The lamp is joined with 1 as its last argument and the socket with 0.
        lamp = s.cloud.joinDevice(BIND, "Lamp", 0x0100, 1);
        socket = s.cloud.joinDevice(BIND, "Socket", 0x0009, 0);
    }

    @After
    public void stop() {
        device.unRegisterDevListener(listener);
        s.stop();
    }

    @Test
    public void sceneIsCreatedTriggeredRenamedAndDeleted() {
        // ok returns the first value the success callback carried. The expected "2" matches the
        // two members of this scene, per the assertion message.
        assertEquals("one request per member", "2", ok(c -> device.createOrUpdateScene(2, scene("Evening", lamp, socket), c)));
        assertEquals("Evening", firstScene(events.await("onCreateOrUpdateScene")).getSceneName());
        // The scene's id is read back from the gateway's list; the create call does not hand it to
        // the test.
        Integer id = scenes().get(0).getSceneID();

        Recorder switches = new Recorder();
        OnSwitchListener switchListener = switches.as(OnSwitchListener.class);
        // The switch listener is registered just around the trigger, and the finally block removes
        // it even when the await fails.
        device.registerDevListener(switchListener);
        try {
            ok(c -> device.startScene(id, c));
            // Waits for the notice whose first argument is the socket's NoticeBean and whose
            // second is 1, so the lamp's notice, or any earlier one, does not end the wait.
            switches.await("onSwitchStatusChanged", a -> socket.equals(((NoticeBean) a[0]).getUuid()) && a[1].equals(1));
        } finally {
            device.unRegisterDevListener(switchListener);
        }
        // devices and find come from GatewayDeviceTest and read each member's switch state back
        // from the gateway after the trigger.
        assertEquals(1, find(devices(device), lamp).getOnoff());
        assertEquals(1, find(devices(device), socket).getOnoff());

        ok(c -> device.updateSceneName(id, "Night", c));
        assertEquals("Night", firstScene(events.await("onUpdateSceneName")).getSceneName());
        assertEquals("Night", scenes().get(0).getSceneName());

        // deleteScene takes both the id and the scene's current name, which is "Night" after the
        // rename.
        ok(c -> device.deleteScene(id, "Night", c));
        assertEquals(id, firstScene(events.await("onDeleteScene")).getSceneID());
        assertTrue(scenes().isEmpty());
    }

    @Test
    public void scenesAreListedNewestFirstAMemberLeavesAndAnUnknownSceneIsRefused() {
        ok(c -> device.createOrUpdateScene(2, scene("Morning", lamp, socket), c));
        ok(c -> device.createOrUpdateScene(2, scene("Away", socket), c));
        // "Away" was created second and is expected at index 0, so the gateway lists the newest
        // scene first.
        List<SceneBean> listed = scenes();
        assertEquals("Away", listed.get(0).getSceneName());
        assertEquals("Morning", listed.get(1).getSceneName());

        Integer id = listed.get(1).getSceneID();
        SceneBean morning = scene(id);
        // The bean that names the members to remove carries just the first of Morning's members.
        // Per the assertion below, that is the lamp, since scene("Morning", lamp, socket) listed
        // it first.
        SceneBean leaving = new SceneBean().setSceneID(id).setSceneName("Morning")
                .setSceneMembers(new ArrayList<>(morning.getSceneMembers().subList(0, 1)));
        ok(c -> device.deleteSceneMember(leaving, c));
        assertEquals(lamp, firstScene(events.await("onDeleteSceneMember")).getSceneMembers().get(0).getUuid());
        // Taking one member out must not raise onDeleteScene; the scene stays with its one
        // remaining member.
        assertFalse(events.calls().contains("onDeleteScene"));
        assertEquals(1, scene(id).getSceneMembers().size());
        assertEquals(socket, scene(id).getSceneMembers().get(0).getUuid());

        Recorder unknown = new Recorder();
        // Scene 99 was never created, so the request fails, and the test expects the error code
        // "100".
        device.startScene(99, unknown.as(OnDeviceResultCallback.class));
        assertEquals("a scene the gateway does not have", "100", unknown.error());
    }

    @Test
    public void deviceTimerIsSetListedAndDeletedOnce() {
        Recorder timers = new Recorder();
        OnTimerTaskListener timerListener = timers.as(OnTimerTaskListener.class);
        device.registerDevListener(timerListener);
        try {
            // Timer for the lamp. It uses week value 0x7f, which equals the 127 passed by
            // timedScene, and hour and minute as two-digit strings.
            TimerTaskBean timer = new TimerTaskBean().setUuid(lamp).setStatus(1).setWeek(0x7f).setHour("07").setMinute("30");
            ok(c -> device.addTimerTaskWithDevice(timer, c));
            // The timer's id is taken from the listener notice, because the add callback's value
            // is not used.
            Integer id = firstTimer(timers.await("onAddTimerTask")).getTaskID();
            Recorder listed = new Recorder();
            device.getTimerTasks(listed.as(OnTimerTaskCallback.class));
            List<TimerTaskBean> all = listed.success();
            assertEquals(1, all.size());
            assertEquals(id, all.get(0).getTaskID());
            assertEquals(lamp, all.get(0).getUuid());

            TimerTaskBean gone = new TimerTaskBean().setUuid(lamp).setTaskID(id);
            ok(c -> device.deleteTimerTaskWithDevice(gone, c));
            assertEquals(id, firstTimer(timers.await("onDeleteTask")).getTaskID());
            Recorder again = new Recorder();
            // A second delete of the same timer must fail; the test expects the code "0" for a
            // timer that is already gone.
            device.deleteTimerTaskWithDevice(gone, again.as(OnDeviceResultCallback.class));
            assertEquals("a timer the gateway no longer has", "0", again.error());
        } finally {
            device.unRegisterDevListener(timerListener);
        }
    }

    @Test
    public void aTaskAskedForByIdAndNameIsAnsweredAlone() {
        ok(c -> device.createOrUpdateScene(2, scene("Evening", lamp), c));
        Integer sceneId = scenes().get(0).getSceneID();
        // Two timed tasks run the same scene under different names and hours, so the single-task
        // query below must choose by id and name.
        ok(c -> device.addTimerTaskWithScene(1, timedScene("Morning", "7", sceneId), c));
        ok(c -> device.addTimerTaskWithScene(1, timedScene("Night", "22", sceneId), c));
        Integer night = null;
        // The task id is not known in advance, so it is found by name in the full list.
        for (TaskBean t : tasks(c -> device.getTasks(c))) {
            if ("Night".equals(t.getTaskName())) night = t.getTaskID();
        }
        // night is assigned inside the loop, so a lambda cannot capture it; this final copy is
        // what the request lambda captures.
        Integer id = night;
        List<TaskBean> asked = tasks(c -> device.getTask(id, "Night", c));
        // Two tasks exist, but the query by id and name is expected to answer just the Night task.
        assertEquals(1, asked.size());
        assertEquals(id, asked.get(0).getTaskID());
        assertEquals("Night", asked.get(0).getTaskName());
    }

    /**
     * Builds a scene timer with week 127, the given hour as a string without a leading zero,
     * minute and second "0", and the scene to run.
     */
    private static SceneTimerTaskBean timedScene(String name, String hour, Integer sceneId) {
        return new SceneTimerTaskBean().setTaskName(name).setConditionWeek(127)
                .setConditionHour(hour).setConditionMinute("0").setConditionSecond("0").setExeSceneID(sceneId);
    }

    /**
     * Runs the request with a recording OnTaskCallback and returns the list its success carried.
     */
    private static List<TaskBean> tasks(java.util.function.Consumer<OnTaskCallback> request) {
        Recorder r = new Recorder();
        request.accept(r.as(OnTaskCallback.class));
        return r.success();
    }

    @SuppressWarnings("unchecked")
    private static TimerTaskBean firstTimer(Object[] listenerArgs) {
        return ((List<TimerTaskBean>) listenerArgs[0]).get(0);
    }

    /** A scene that switches the given devices on. */
    private static SceneBean scene(String name, String... uuids) {
        List<SceneBean.SceneMember> members = new ArrayList<>();
        for (String uuid : uuids) {
            members.add(new SceneBean.SceneMember().setUuid(uuid).setDeviceuid(uuid).setStatus(1));
        }
        return new SceneBean().setSceneName(name).setSceneMembers(members);
    }

    @SuppressWarnings("unchecked")
    private static SceneBean firstScene(Object[] listenerArgs) {
        return ((List<SceneBean>) listenerArgs[0]).get(0);
    }

    private List<SceneBean> scenes() {
        Recorder r = new Recorder();
        // Reads the gateway's scene list again on each call, so the result shows what the gateway
        // kept, not a cached copy.
        device.getAllScenes(r.as(OnSceneCallback.class));
        return r.success();
    }

    /**
     * Asks for a scene by id with the name "Morning" fixed in. It is used just for the Morning
     * scene, and it throws if the answer list is empty.
     */
    private SceneBean scene(Integer id) {
        Recorder r = new Recorder();
        device.getScene(id, "Morning", r.as(OnSceneCallback.class));
        return r.<List<SceneBean>>success().get(0);
    }

    private static String ok(java.util.function.Consumer<OnDeviceResultCallback> request) {
        Recorder r = new Recorder();
        request.accept(r.as(OnDeviceResultCallback.class));
        // The success values arrive as a String array. An empty array gives null, so callers that
        // compare against a value will fail on a reply that carried none.
        String[] values = r.success();
        return values.length == 0 ? null : values[0];
    }
}
