/*
 * Tests homes and home members through a Session's user interface against its cloud. The cases
 * are: create, update, list and delete a home; invite a member, accept, change their permission
 * and remove them; join by invite code and quit; receive WebSocket notices of an invitation and a
 * removal; the cloud's refusal codes; a token refreshed near expiry; and an invite-code lifetime
 * checked before sending. Several tests switch accounts with s.login, so the stored user and its
 * home list belong to whoever logged in last. Homes are read from that stored user through home.
 */
package com.talvator.smart.user;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvator.smart.Recorder;
import com.talvator.smart.Session;
import com.talvator.smart.device.bean.response.UserInfoNoticeResponse;
import com.talvator.smart.user.bean.bean.HomeMemberBean;
import com.talvator.smart.user.bean.bean.HomeMemberParams;
import com.talvator.smart.user.bean.bean.HomeMemberPermissionParams;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.callback.OnHomeListener;
import com.talvator.smart.user.callback.OnHomeMemberListener;
import com.talvator.smart.user.callback.OnHomeMembersCallback;
import com.talvator.smart.user.interf.TalvaTorUserIF;
import com.talvator.smart.utils.FbCommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.talvator.smart.Session.error;
import static com.talvator.smart.Session.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

/** Homes and their members through the app's SDK (TalvaTorUser → UserApiRequest) against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeTest {

    private static final String OWNER = "13800000011";
    private static final String MEMBER = "13800000012";

    private Session s;
    private TalvaTorUserIF user;

    @Before
    public void start() {
        // user is the session's user interface. s.login changes which account it acts for, and
        // user.getUser() follows.
        s = new Session();
        user = s.user;
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void createUpdateListAndDeleteHome() {
        s.register(OWNER);
        String homeId = s.createHome("Flat");
        // The creator holds permission 0 in its own home.
        assertEquals("Flat", home(homeId).getHomename());
        assertEquals(0, home(homeId).getPermission());

        User.HomeInfo update = new User.HomeInfo();
        update.setHomeid(homeId);
        update.setHomename("Loft");
        update.setAddress("Harbour Road 5");
        ok(c -> user.updateHomeInfo(update, c));
        assertEquals("Loft", home(homeId).getHomename());
        assertEquals("Harbour Road 5", home(homeId).getAddress());

        // Re-reading the list from the cloud still shows the new name, so the update reached the
        // cloud and not just the stored copy.
        ok(c -> user.getHomeInfoList(c));
        assertEquals("Loft", home(homeId).getHomename());

        ok(c -> user.deleteHome(homeId, c));
        // The list is refreshed after the delete, so the stored copy no longer holds the home.
        ok(c -> user.getHomeInfoList(c));
        assertNull(home(homeId));
    }

    @Test
    public void invitedMemberAcceptsThenCreatorChangesPermissionAndRemovesIt() {
        // register returns the account's object id. OWNER registers last and so is the account
        // that creates the home.
        String memberId = s.register(MEMBER);
        s.register(OWNER);
        String homeId = s.createHome("Flat");
        ok(c -> user.addHomeMember(invite(homeId), c));

        s.login(MEMBER);
        ok(c -> user.getHomeInfoList(c));
        assertNull("a pending invitation is not a home yet", home(homeId));
        // Status 1 accepts the invitation, after which the refreshed list shows the home with the
        // invited permission 1.
        ok(c -> user.setInviteStatusWithMember(homeId, 1, c));
        ok(c -> user.getHomeInfoList(c));
        assertEquals(1, home(homeId).getPermission());

        s.login(OWNER);
        Recorder events = new Recorder();
        OnHomeMemberListener listener = events.as(OnHomeMemberListener.class);
        user.registerListener(listener);
        try {
            // A permission change to 6 is reported as onPermissionChanged, with the member id as
            // the second argument and 6 as the third.
            ok(c -> user.updateHomeMemberPermission(new HomeMemberPermissionParams().setHomeid(homeId)
                    .setObjectid(memberId).setPermission(6), c));
            Object[] changed = events.await("onPermissionChanged");
            assertEquals(memberId, changed[1]);
            assertEquals(6, changed[2]);
            assertEquals(Integer.valueOf(6), member(members(homeId), memberId).getPermission());

            ok(c -> user.deleteHomeMember(homeId, memberId, c));
            // The removal report carries the member id as its second argument, and the member list
            // no longer holds it.
            assertEquals(memberId, events.await("deleteHomeMember")[1]);
            assertNull(member(members(homeId), memberId));
        } finally {
            user.unRegisterListener(listener);
        }
    }

    @Test
    public void memberJoinsWithInviteCodeAndQuits() {
        s.register(MEMBER);
        s.register(OWNER);
        String homeId = s.createHome("Flat");
        // The code is the first success value. The 600-second lifetime is accepted, unlike the 300
        // refused in the last test.
        String code = ok(c -> user.getHomeInviteCode(homeId, 600, c))[0];

        s.login(MEMBER);
        ok(c -> user.addHomeMemberWithQrCode(code, c));
        // Joining by code gives the member permission 1 in the stored list.
        assertEquals(1, home(homeId).getPermission());

        Recorder events = new Recorder();
        OnHomeListener listener = events.as(OnHomeListener.class);
        user.registerListener(listener);
        try {
            ok(c -> user.quitHome(homeId, c));
            // The quitHome report carries the home id, and the stored list drops the home.
            assertEquals(homeId, events.await("quitHome")[0]);
            assertNull(home(homeId));
        } finally {
            user.unRegisterListener(listener);
        }
    }

    @Test
    public void memberIsToldOverTheWebSocketWhenInvitedAndWhenRemoved() throws IOException {
        s.register(OWNER);
        String homeId = s.createHome("Flat");
        // The member's app: its own home with a gateway, whose WebSocket carries the user notices.
        s.homeWithGateway(MEMBER, "8861", "gw-pass");
        // Read after homeWithGateway, so this is MEMBER's object id.
        String memberId = myId();
        Recorder events = new Recorder();
        OnHomeListener listener = events.as(OnHomeListener.class);
        user.registerListener(listener);
        try {
            // The creator acts from another phone.
            String token = otherPhone("service", "App.Login.Phonelogin", "phonenumber", OWNER,
                    "password", FbCommonUtils.encryptWithUser(Session.PASSWORD).trim())
                    .getAsJsonObject("data").getAsJsonObject("header").get("accesstoken").getAsString();
            // Invites MEMBER as the creator, using the token from the login above. The notice
            // reaches this app's listener as onAddHomeMemberForInvite.
            otherPhone("service", "App.Home.Invitesomebodyintomyhome", "accesstoken", token, "homeid", homeId,
                    "account", MEMBER, "permission", 1, "nickname", "Bob");
            assertEquals(homeId, ((UserInfoNoticeResponse) events.await("onAddHomeMemberForInvite")[0]).getHomeid());
            ok(c -> user.setInviteStatusWithMember(homeId, 1, c));
            ok(c -> user.getHomeInfoList(c));
            assertEquals(1, home(homeId).getPermission());

            // The creator's removal of the member arrives here as deleteHome with the home id.
            otherPhone("service", "App.Home.Homememberdelete", "accesstoken", token, "homeid", homeId, "objectid", memberId);
            assertEquals(homeId, events.await("deleteHome")[0]);
            assertNull("the notice takes the home out of the stored list", home(homeId));
        } finally {
            user.unRegisterListener(listener);
        }
    }

    @Test
    public void refusalsAreReportedWithTheCloudsCodes() {
        s.register(MEMBER);
        s.register(OWNER);
        String homeId = s.createHome("Flat");
        // An account that does not exist is refused with 33.
        assertEquals("33", error(c -> user.addHomeMember(invite(homeId).setAccount("13899999999"), c)));
        ok(c -> user.addHomeMember(invite(homeId), c));
        assertEquals("repeated invitation", "93", error(c -> user.addHomeMember(invite(homeId), c)));
        assertEquals("the creator cannot quit", "24", error(c -> user.quitHome(homeId, c)));
        assertEquals("cannot change one's own permission", "21", error(c -> user.updateHomeMemberPermission(
                new HomeMemberPermissionParams().setHomeid(homeId).setObjectid(myId()).setPermission(1), c)));

        s.login(MEMBER);
        ok(c -> user.setInviteStatusWithMember(homeId, 1, c));
        assertEquals("not the creator", "22", error(c -> user.deleteHome(homeId, c)));
        ok(c -> user.quitHome(homeId, c));
        assertEquals("not a member", "20", error(c -> user.getHomeInfo(homeId, c)));
    }

    @Test
    public void tokenAboutToExpireIsRefreshedBeforeTheRequest() {
        s.register(OWNER);
        String homeId = s.createHome("Flat");
        User stored = user.getUser();
        String old = stored.getHeader().getAccesstoken();
        // Sets the stored expiry 10 seconds ahead, in epoch seconds, and saves it so the next
        // request sees a token about to expire.
        stored.getHeader().setAccesstokenexpir(System.currentTimeMillis() / 1000 + 10);
        user.saveUser(stored);

        ok(c -> user.getHomeInfoList(c));
        // The request succeeds with a different token, so the token was refreshed first.
        assertNotEquals(old, user.getUser().getHeader().getAccesstoken());
        assertEquals("Flat", home(homeId).getHomename());
    }

    @Test
    public void inviteCodeLifetimeIsCheckedBeforeAnyRequest() {
        s.register(OWNER);
        String homeId = s.createHome("Flat");
        // A request would succeed: the cloud takes any lifetime.
        assertEquals("1101", error(c -> user.getHomeInviteCode(homeId, 300, c)));
    }

    /** A request to the cloud from another phone (not through this app), from key, value pairs; returns the reply. */
    private JsonObject otherPhone(Object... fields) throws IOException {
        // Pairs alternating arguments into JSON fields, each value through Gson so it keeps its
        // type. For example ("homeid", "h1", "permission", 1) becomes
        // {"homeid":"h1","permission":1}. An odd count throws on the missing value.
        JsonObject body = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            body.add((String) fields[i], new Gson().toJsonTree(fields[i + 1]));
        }
        // Posts straight to the cloud's HTTP address with its own OkHttpClient, outside the app's
        // SDK.
        Request request = new Request.Builder().url(s.cloud.httpUrl() + "/phalapi/public/")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        // try-with-resources closes the response once the body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = new JsonParser().parse(response.body().string()).getAsJsonObject();
            // Fails with the whole reply as message unless its code is 1.
            assertEquals(reply.toString(), 1, reply.get("code").getAsInt());
            return reply;
        }
    }

    /**
     * Invites MEMBER with permission 1, option 1 and nickname Bob. The refusal test swaps in an
     * unknown account.
     */
    private HomeMemberParams invite(String homeId) {
        return new HomeMemberParams().setHomeid(homeId).setAccount(MEMBER).setPermission(1).setOption(1).setNickname("Bob");
    }

    private String myId() {
        return user.getUser().getUserInfo().getObjectid();
    }

    /**
     * Searches the stored user only, so callers refresh it with getHomeInfoList when the cloud may
     * have changed. Returns null when the home is absent.
     */
    private User.HomeInfo home(String homeId) {
        for (User.HomeInfo h : user.getUser().getHomeInfo()) {
            if (homeId.equals(h.getHomeid())) {
                return h;
            }
        }
        return null;
    }

    private List<HomeMemberBean> members(String homeId) {
        Recorder r = new Recorder();
        user.getHomeMemberList(homeId, r.as(OnHomeMembersCallback.class));
        return r.success();
    }

    /**
     * Returns null when no member has this object id.
     */
    private static HomeMemberBean member(List<HomeMemberBean> members, String objectId) {
        for (HomeMemberBean m : members) {
            if (objectId.equals(m.getObjectid())) {
                return m;
            }
        }
        return null;
    }
}
