/*
 * Tests rooms, the gateway's groups, through the device interface. Setup builds a home with a
 * gateway and joins a lamp and a socket. The tests then create groups, add and remove members,
 * rename, delete and switch them, each request through a callback that must succeed. Every step is
 * checked twice: against the OnGroupListener report recorded in events, and against a fresh read
 * of the groups from the gateway. The helpers build the GroupBean lists and arrays the group calls
 * take.
 */
package com.talvator.smart.device;

import android.app.Application;

import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnGroupCallback;
import com.talvator.smart.device.interf.TalvaTorDeviceIF;
import com.talvator.smart.device.listener.OnGroupListener;
import com.talvator.smart.device.listener.OnSwitchListener;
import com.talvator.smart.sdk.TalvaTorSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rooms (the gateway's groups) through TalvaTorDevice: create with members, list, rename, switch, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupTest {

    private static final String BIND = "8821";

    private Session s;
    private TalvaTorDeviceIF device;
    /**
     * The uuids of the two devices joined in setup, used as group members.
     */
    private String lamp;
    private String socket;
    private final Recorder events = new Recorder();
    private final OnGroupListener listener = events.as(OnGroupListener.class);

    @Before
    public void start() {
        s = new Session();
        s.homeWithGateway("13800000041", BIND, "gw-pass");
        device = TalvaTorSdk.getDeviceInstance();
        device.registerDevListener(listener);
        lamp = s.cloud.joinDevice(BIND, "Lamp", 0x0100, 1);
        socket = s.cloud.joinDevice(BIND, "Socket", 0x0009, 0);
    }

    @After
    public void stop() {
        device.unRegisterDevListener(listener);
        s.stop();
    }

    @Test
    public void groupIsCreatedFilledRenamedAndDeleted() {
        // The first success value is "1" for one new group, and "2" below for two members, one
        // request per member as the message says.
        assertEquals("1", ok(c -> device.addGroups(new String[]{"Kitchen"}, c)));
        assertEquals("Kitchen", firstGroup(events.await("onAddGroup")).getGroupName());
        // The id comes from the gateway's list, since reading and switching the group both need
        // it.
        Integer id = groups().get(0).getGroupID();

        assertEquals("one request per member", "2", ok(c -> device.addGroupMember(list(kitchen(lamp, socket)), c)));
        assertEquals(Arrays.asList(lamp, socket), uuids(group(id)));

        ok(c -> device.updateGroupName(id, "Pantry", c));
        assertEquals("Pantry", firstGroup(events.await("onUpdateGroupName")).getGroupName());
        assertEquals("Pantry", groups().get(0).getGroupName());

        // Groups are deleted by name, so the renamed name "Pantry" is the one passed.
        ok(c -> device.deleteGroup(new ArrayList<>(Arrays.asList("Pantry")), c));
        assertEquals(id, firstGroup(events.await("onDeleteGroup")).getGroupID());
        assertTrue(groups().isEmpty());
    }

    @Test
    public void groupSwitchesItsMembersAndARemovedMemberLeavesIt() {
        // This overload takes GroupBeans and creates the group with both members in one call.
        ok(c -> device.addGroups(list(kitchen(lamp, socket)), c));
        Integer id = groups().get(0).getGroupID();

        Recorder switches = new Recorder();
        OnSwitchListener switchListener = switches.as(OnSwitchListener.class);
        device.registerDevListener(switchListener);
        try {
            ok(c -> device.setGroupSwitchStatus(id, 1, c));
            // Each member's report is matched by its own uuid with value 1, so the order in which
            // the two arrive does not matter.
            switches.await("onSwitchStatusChanged", a -> lamp.equals(((NoticeBean) a[0]).getUuid()) && a[1].equals(1));
            switches.await("onSwitchStatusChanged", a -> socket.equals(((NoticeBean) a[0]).getUuid()) && a[1].equals(1));
        } finally {
            // Removed in finally, so a failed wait still leaves only the setup listener registered
            // for later steps.
            device.unRegisterDevListener(switchListener);
        }

        // The group is named, and the leaving member is the first one read from the gateway, which
        // the earlier check showed is the lamp.
        GroupBean leaving = new GroupBean().setGroupName("Kitchen").setGroupMembers(list(group(id).getGroupMembers().get(0)));
        ok(c -> device.deleteGroupMember(list(leaving), c));
        assertEquals(lamp, firstGroup(events.await("onDeleteGroupMember")).getGroupMembers().get(0).getUuid());
        assertEquals(Arrays.asList(socket), uuids(group(id)));
    }

    /**
     * Each member carries its uuid as both uuid and deviceuid, in a group named Kitchen.
     */
    private static GroupBean kitchen(String... uuids) {
        List<GroupBean.GroupMember> members = new ArrayList<>();
        for (String uuid : uuids) {
            members.add(new GroupBean.GroupMember().setUuid(uuid).setDeviceuid(uuid));
        }
        return new GroupBean().setGroupName("Kitchen").setGroupMembers(members);
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @SuppressWarnings("unchecked")
    private static GroupBean firstGroup(Object[] listenerArgs) {
        return ((List<GroupBean>) listenerArgs[0]).get(0);
    }

    private static List<String> uuids(GroupBean group) {
        List<String> out = new ArrayList<>();
        for (GroupBean.GroupMember m : group.getGroupMembers()) {
            out.add(m.getUuid());
        }
        return out;
    }

    private List<GroupBean> groups() {
        Recorder r = new Recorder();
        device.getAllGroups(r.as(OnGroupCallback.class));
        return r.success();
    }

    private GroupBean group(Integer id) {
        Recorder r = new Recorder();
        device.getGroup(id, r.as(OnGroupCallback.class));
        // getGroup answers with a list whose first entry is the requested group.
        return r.<List<GroupBean>>success().get(0);
    }

    /**
     * Returns the first success value, or null when the array is empty.
     */
    private static String ok(java.util.function.Consumer<OnDeviceResultCallback> request) {
        Recorder r = new Recorder();
        request.accept(r.as(OnDeviceResultCallback.class));
        String[] values = r.success();
        return values.length == 0 ? null : values[0];
    }
}
