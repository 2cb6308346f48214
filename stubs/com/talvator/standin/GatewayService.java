/*
 * Stand-in part: the gateway side of the smart-home cloud stand-in (see SmartHomeCloud). Keeps each
 * gateway the app links (its password, home, devices, groups, scenes, tasks, timers, defence zones,
 * settings, history and push settings) and answers the device APIs: `act` requests on ApiDeviceUrl's
 * control/manage/scene-control URLs, history and push requests, and `method` requests on ApiDeviceUrl2.
 * Control acts change the stored state and report it over the WebSocket as the gateway would.
 */
package com.talvator.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.talvator.standin.SmartHomeCloud.GSON;
import static com.talvator.standin.SmartHomeCloud.array;
import static com.talvator.standin.SmartHomeCloud.empty;
import static com.talvator.standin.SmartHomeCloud.errorMsg;
import static com.talvator.standin.SmartHomeCloud.fail;
import static com.talvator.standin.SmartHomeCloud.integer;
import static com.talvator.standin.SmartHomeCloud.list;
import static com.talvator.standin.SmartHomeCloud.now;
import static com.talvator.standin.SmartHomeCloud.obj;
import static com.talvator.standin.SmartHomeCloud.result;
import static com.talvator.standin.SmartHomeCloud.str;

class GatewayService {

    /** The uid the app uses for "the whole scene / group" in member lists. */
    static final String WHOLE = "16777215";

    static class Gateway {
        String bindid;
        String bindstr;
        String model;
        String name;
        String homeid;
        long permitJoinUntil;
        final Map<String, JsonObject> devices = new LinkedHashMap<>();   // uuid -> DeviceBean keys (+ hue, sat, ct)
        final Map<Integer, JsonObject> groups = new TreeMap<>();
        final Map<Integer, JsonObject> scenes = new TreeMap<>();
        final Map<Integer, JsonObject> tasks = new TreeMap<>();
        final Map<Integer, JsonObject> timers = new TreeMap<>();
        final Map<Integer, Integer> defenses = new TreeMap<>();
        final Map<String, JsonElement> settings = new HashMap<>();
        final Map<String, JsonObject> pushes = new LinkedHashMap<>();
        final List<JsonObject> history = new ArrayList<>();
    }

    /** Second-model event names and keys, by the first model's report code. */
    private static final Map<Integer, String> EVENTS = new HashMap<>();

    static {
        EVENTS.put(3, "event.device.add");
        EVENTS.put(5, "event.device.del");
        EVENTS.put(7, "event.state.post");
        EVENTS.put(8, "event.hue.post");
        EVENTS.put(9, "event.saturation.post");
        EVENTS.put(10, "event.level.post");
        EVENTS.put(11, "event.colorTemp.post");
        EVENTS.put(12, "event.name.set");
    }

    private final SmartHomeCloud cloud;
    private final Map<String, Gateway> gateways = new LinkedHashMap<>();
    private int nextDevice = 1;

    GatewayService(SmartHomeCloud cloud) {
        this.cloud = cloud;
    }

    synchronized boolean accepts(String bindid, String bindstr) {
        Gateway g = gateways.get(bindid);
        return g != null && g.bindstr.equals(bindstr);
    }

    // ---------------------------------------------------------------- linking (called under the cloud's lock)

    String link(JsonObject home, JsonObject me, JsonObject r) {
        String bindid = str(r, "bindid");
        String bindstr = str(r, "bindstr");
        if (empty(bindid) || empty(bindstr)) return fail(400, "no bindid or bindstr");
        synchronized (this) {
            Gateway g = gateways.get(bindid);
            if (g != null && !g.bindstr.equals(bindstr)) return fail(16, "wrong gateway password");
            if (g != null && g.homeid != null && !g.homeid.equals(str(home, "homeid"))) {
                JsonObject owner = null;
                for (Map.Entry<String, JsonElement> e : cloud.homes.get(g.homeid).getAsJsonObject("members").entrySet()) {
                    if (e.getValue().getAsJsonObject().get("permission").getAsInt() == 0) {
                        owner = cloud.accounts.get(e.getKey());
                    }
                }
                return result(17, "gateway bound by another home",
                        obj("linkaccount", obj("phone", str(owner, "phone"), "email", str(owner, "email"))));
            }
            if (!empty(str(home, "bindid"))) return fail(34, "home already has a gateway");
            if (g == null) {
                g = new Gateway();
                g.bindid = bindid;
                g.bindstr = bindstr;
                g.name = bindid;
                gateways.put(bindid, g);
            }
            if (!empty(str(r, "model"))) {
                g.model = str(r, "model");
            }
            g.homeid = str(home, "homeid");
        }
        home.addProperty("bindid", bindid);
        cloud.record(home, me, null, 12, bindid);
        return SmartHomeCloud.ok();
    }

    String unlink(JsonObject home, JsonObject me, JsonObject r) {
        String bindid = str(r, "bindid");
        if (bindid == null || !bindid.equals(str(home, "bindid"))) return fail(32, "gateway not bound by this home");
        synchronized (this) {
            Gateway g = gateways.get(bindid);
            if (!g.bindstr.equals(str(r, "bindstr"))) return fail(16, "wrong gateway password");
            g.homeid = null;
        }
        home.remove("bindid");
        cloud.record(home, me, null, 13, bindid);
        return SmartHomeCloud.ok();
    }

    synchronized void unbind(String bindid) {
        if (bindid != null && gateways.containsKey(bindid)) {
            gateways.get(bindid).homeid = null;
        }
    }

    /** User.HomeInfo.Bind of a gateway. */
    synchronized JsonObject bindOf(String bindid) {
        Gateway g = gateways.get(bindid);
        return obj("bindid", bindid, "bindstr", g.bindstr, "model", g.model);
    }

    /** App.Gateway.* settings kept per gateway (icons, infrared remotes, air conditioners, the settings bean). */
    synchronized String gatewaySetting(String service, JsonObject r) {
        Gateway g = gateways.get(str(r, "bindid"));
        if (g == null) return fail(30, "gateway not bound");
        if (!g.bindstr.equals(str(r, "bindstr"))) return fail(16, "wrong gateway password");
        String[] kinds = {"singleinfraredinfo", "infraredinfo", "groupicons", "groupinfo", "sceneicons", "sceneinfo",
                "aircondition", "airconditioninfo", "gatewayall", "info"};
        for (int i = 0; i < kinds.length; i += 2) {
            String key = kinds[i + 1];
            if (!service.equals("App.Gateway.Get" + kinds[i]) && !service.equals("App.Gateway.Set" + kinds[i])) continue;
            // Infrared remotes and air conditioners are kept per device uuid.
            String slot = key + (i == 0 || i == 6 ? "/" + str(r, "uuid") : "");
            if (service.startsWith("App.Gateway.Get")) {
                JsonElement kept = g.settings.get(slot);
                return SmartHomeCloud.ok(key, kept != null ? kept : key.equals("info") ? new JsonObject() : new JsonArray());
            }
            if (r.get(key) == null) return fail(400, "no " + key);
            g.settings.put(slot, r.get(key));
            return SmartHomeCloud.ok();
        }
        return fail(400, "unknown service " + service);
    }

    // ---------------------------------------------------------------- devices and their reports

    synchronized String joinDevice(String bindid, String name, int deviceid, int zonetype, String devicetype) {
        Gateway g = gateways.get(bindid);
        if (g == null) {
            throw new IllegalArgumentException("no gateway " + bindid);
        }
        // 16 characters, as the app takes shorter uuids for invalid (SmartFragment drops such scene members).
        String uuid = String.format("%016d", 100000 + nextDevice++);
        JsonObject d = obj("uuid", uuid, "deviceuid", uuid, "name", name, "devicetype", devicetype, "bindid", bindid,
                "snid", bindid, "IEEE", cloud.hex(8), "deviceid", deviceid, "zonetype", zonetype, "profileid", 0x0104,
                "endpoint", 1, "onoff", 0, "online", 1, "lastvalue", "" + now());
        g.devices.put(uuid, d);
        history(g, d, "join", 0, 0, 0);
        report(g, 3, d);
        return uuid;
    }

    /**
     * Reports a device change the way each gateway model does: {"code", "records"} for the first model's
     * listener and {"method": event, "uid", "uptime", "params"} for the second model's.
     */
    private void report(Gateway g, int code, JsonObject device) {
        send(g, obj("code", code, "records", list(device.deepCopy())));
        if (EVENTS.containsKey(code)) {
            JsonObject params = view2(device);
            if (code == 7 && device.has("index")) {
                params.remove("state");
                params.add("state" + device.get("index").getAsInt(), device.get("state" + device.get("index").getAsInt()));
            }
            send(g, obj("method", EVENTS.get(code), "uid", g.bindid, "uptime", now(), "params", params));
        }
    }

    private void send(Gateway g, JsonObject message) {
        cloud.socket.sendToGateway(g.bindid, GSON.toJson(message));
    }

    /** Sends {"code": code, key: [{list: items}]} (group, scene and task reports). */
    private void reportList(Gateway g, int code, String key, String list, JsonElement item) {
        send(g, obj("code", code, key, list(obj(list, list(item)))));
    }

    /** A device with the keys of the second model's DeviceBean2. */
    private static JsonObject view2(JsonObject d) {
        String[] keys = {"deviceUid", "uuid", "childGatewayId", "bindid", "snid", "snid", "deviceType", "devicetype", "name", "name",
                "online", "online", "state", "onoff", "level", "brightness", "colorTemp", "ct", "hue", "hue", "saturation", "sat",
                "state0", "state0", "state1", "state1", "state2", "state2", "state3", "state3"};
        JsonObject o = new JsonObject();
        for (int i = 0; i < keys.length; i += 2) {
            if (d.has(keys[i + 1])) {
                o.add(keys[i], d.get(keys[i + 1]));
            }
        }
        return o;
    }

    /** A history record (DeviceHistoryResponse.HistoryRecord keys). */
    private void history(Gateway g, JsonObject d, String operation, int cid, int aid, double value) {
        g.history.add(obj("deviceuid", str(d, "uuid"), "type", d.get("deviceid"), "Time", System.currentTimeMillis(), "cid", cid,
                "aid", aid, "Value", value, "ClusterID", String.format("%04x", cid), "Operation", operation));
    }

    /** Sets one attribute of a device, keeps a history record and reports it (report code, ZigBee cluster / attribute). */
    private void set(Gateway g, JsonObject d, String key, int value, int code, int cid, int aid, String act) {
        d.addProperty(key, value);
        d.addProperty("lastvalue", "" + now());
        history(g, d, act, cid, aid, value);
        report(g, code, d);
    }

    private void setOnOff(Gateway g, JsonObject d, int on, String act) {
        set(g, d, "onoff", on == 0 ? 0 : 1, 7, 0x0006, 0, act);
    }

    private void control(Gateway g, String act, JsonObject d, JsonObject in) {
        // For alterdevname the value is the new name (the app's check requires it), not a number.
        int value = act.equals("alterdevname") || integer(in, "value") == null ? 0 : integer(in, "value");
        switch (act) {
            case "controlstate":
                setOnOff(g, d, value, act);
                break;
            case "controllight":
                set(g, d, "brightness", value, 10, 0x0008, 0, act);
                break;
            case "controlhue":
                set(g, d, "hue", value, 8, 0x0300, 0, act);
                if (integer(in, "valueother") != null) {
                    set(g, d, "sat", integer(in, "valueother"), 9, 0x0300, 1, act);
                }
                break;
            case "controltemperature":
                set(g, d, "ct", value, 11, 0x0300, 7, act);
                break;
            case "alterdevname":
                d.addProperty("name", str(in, "value") != null ? str(in, "value") : str(in, "name"));
                report(g, 12, d);
                break;
            default: // deletedev
                g.devices.remove(str(d, "uuid"));
                for (JsonObject gr : g.groups.values()) {
                    removeMembers(array(gr, "groupMembers"), str(d, "uuid"));
                }
                report(g, 5, d);
                break;
        }
    }

    // ---------------------------------------------------------------- act requests (ApiDeviceUrl)

    synchronized String act(JsonObject r) {
        String act = str(r, "act");
        Gateway g = gateways.get(str(r, "bindid"));
        if (g == null) return fail(103, "gateway does not exist");
        if (!g.bindstr.equals(str(r, "bindstr"))) return fail(101, "gateway refused the password");
        JsonArray devs = array(r, "devs");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : devs) {
            JsonObject d = g.devices.get(str(e.getAsJsonObject(), "uuid"));
            if (d != null) {
                found.add(d);
            }
        }
        JsonObject reply = obj("code", 1, "status", "success");
        JsonArray out = new JsonArray();
        switch (act == null ? "" : act) {
            case "getgatewayinfo2":
                // The app also waits for the gateway's status report (code 15) after this one.
                send(g, obj("code", 15, "gateway", gatewayList(g)));
                reply.add("gateway", gatewayList(g));
                // The model is also given under params, where the app reads it (Splash, HomePresenter, Scan).
                if (!empty(g.model)) {
                    reply.add("params", obj("gatewayId", g.bindid, "model", g.model, "snid", g.bindid, "online", 1));
                }
                return GSON.toJson(reply);
            case "setbindfid":
                g.model = str(r, "model") != null ? str(r, "model") : str(r, "type");
                // fall through
            case "getbindfid":
                reply.add("gateway", gatewayList(g));
                return GSON.toJson(reply);
            case "getgatewaystate":
                reply.add("dev", gatewayList(g).get(0));
                return GSON.toJson(reply);
            case "altergatewayname":
                if (empty(str(r, "bindname"))) return fail(100, "no bindname");
                g.name = str(r, "bindname");
                return GSON.toJson(reply);
            case "resetgateway":
                for (Map<?, ?> m : new Map<?, ?>[]{g.devices, g.groups, g.scenes, g.tasks, g.timers, g.defenses}) {
                    m.clear();
                }
                return GSON.toJson(reply);
            case "adddevs":
            case "AddDeviceWithIEEE": {
                // Opens (or with time 0 closes) the gateway's join window; devices join by themselves (joinDevice).
                Integer time = integer(r, act.equals("adddevs") ? "time" : "addtime");
                g.permitJoinUntil = now() + (time == null ? 60 : time);
                return GSON.toJson(reply);
            }
            case "getdevrefresh":
                if (g.devices.isEmpty()) return fail(104, "gateway has no devices");
                for (JsonObject d : g.devices.values()) {
                    out.add(d.deepCopy());
                }
                reply.add("dev", out);
                return GSON.toJson(reply);
            case "getdevstate":
            case "getdevonline":
            case "getlevel":
            case "gettemperature":
            case "getrgbw1":
                if (found.isEmpty()) return fail(104, "no such device");
                for (JsonObject d : found) {
                    out.add(act.equals("getlevel") ? d.deepCopy() : act.equals("getdevstate") || act.equals("getdevonline")
                            ? obj("uuid", d.get("uuid"), "value", d.get(act.equals("getdevstate") ? "onoff" : "online"))
                            : obj("uuid", d.get("uuid"), "brightness", d.get("brightness"), "onoff", d.get("onoff"),
                            "online", d.get("online"), "ct", d.get("ct"), "hue", d.get("hue"), "saturation", d.get("sat")));
                }
                reply.add("dev", out);
                return GSON.toJson(reply);
            case "controlstate":
            case "controllight":
            case "controlhue":
            case "controltemperature":
            case "alterdevname":
            case "deletedev":
                if (found.isEmpty() || found.size() < devs.size()) return fail(104, "no such device");
                for (int i = 0; i < found.size(); i++) {
                    control(g, act, found.get(i), devs.get(i).getAsJsonObject());
                }
                return GSON.toJson(reply);
            case "GetGroups":
            case "GetGroupMembers":
                Integer groupId = act.equals("GetGroups") ? null : integer(first(r, "groups"), "groupID");
                reply.add("groups", pick(g.groups, groupId, "groupMembers"));
                return GSON.toJson(reply);
            case "SetGroups":
            case "DeleteGroups":
            case "ResetGroupName":
            case "triggerGroup":
                return group(g, act, first(r, "groups"), reply);
            case "getscenes":
            case "getscenemembersbydetail":
                Integer sceneId = act.equals("getscenes") ? null : integer(first(r, "scenes"), "sceneID");
                // The list carries each scene's members: the app sorts and shows scenes by them (SortUtils, SmartFragment).
                reply.add("scenes", pick(g.scenes, sceneId, null));
                return GSON.toJson(reply);
            case "setscenes":
            case "deletescenemembers":
            case "ResetSceneName":
            case "triggerscene":
                return scene(g, act, first(r, "scenes"), reply);
            case "GetTasks":
            case "getTaskDetail":
                reply.add("tasks", pick(g.tasks, act.equals("GetTasks") ? null : integer(first(r, "tasks"), "taskID"), null));
                return GSON.toJson(reply);
            case "SetDeviceTask":
            case "SetSceneTimerTask":
                for (JsonElement e : array(r, "tasks")) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    Integer id = integer(t, "taskID") != null ? integer(t, "taskID") : integer(t, "taskid");
                    if (id == null || id == 0) {
                        id = nextId(g.tasks);
                    }
                    t.addProperty("taskID", id);
                    if (t.has("TaskName") && !t.has("taskName")) {
                        t.add("taskName", t.get("TaskName"));
                    }
                    g.tasks.put(id, t);
                    out.add(t.deepCopy());
                }
                if (out.size() == 0) return fail(100, "no tasks");
                send(g, obj("code", 25, "taskMessages", list(obj("tasks", out))));
                return GSON.toJson(reply);
            case "deleteTasks":
                for (JsonElement e : array(r, "tasks")) {
                    JsonObject t = g.tasks.remove(integer(e.getAsJsonObject(), "taskID"));
                    if (t != null) {
                        out.add(t);
                    }
                }
                if (out.size() == 0) return fail(100, "no such task");
                send(g, obj("code", 26, "taskMessages", list(obj("tasks", out))));
                return GSON.toJson(reply);
            case "getTimerTaskDetail":
                reply.add("timertasks", pick(g.timers, null, null));
                return GSON.toJson(reply);
            case "setDeviceTimerTask":
            case "setGroupTimerTask":
            case "resetDeviceTimerTask":
            case "resetGroupTimerTask":
            case "deleteDeviceTimerTask":
            case "deleteGroupTimerTask":
                return timer(g, act, first(r, "timertasks"), reply);
            case "SetDefensestatus":
            case "getdefensestatus": {
                Integer id = integer(r, "defenseid");
                Integer status = integer(r, "defensestatus");
                if (id == null || (act.equals("SetDefensestatus") && status == null)) return fail(100, "no defenseid or defensestatus");
                if (act.equals("SetDefensestatus")) {
                    g.defenses.put(id, status);
                }
                send(g, obj("code", 33, "denfenses", list(obj("id", id, "defensestatus", g.defenses.getOrDefault(id, 0)))));
                return GSON.toJson(reply);
            }
            default:
                return fail(100, "act not supported: " + act);
        }
    }

    private JsonArray gatewayList(Gateway g) {
        return list(obj("bindid", g.bindid, "bindname", g.name, "model", g.model, "snid", g.bindid,
                "devnum", "" + g.devices.size(), "areanum", "" + g.groups.size(), "scenenum", "" + g.scenes.size(),
                "tasknum", "" + g.tasks.size(), "timernum", "" + g.timers.size(), "online", 1));
    }

    private static JsonObject first(JsonObject r, String key) {
        JsonArray a = array(r, key);
        return a.size() > 0 && a.get(0).isJsonObject() ? a.get(0).getAsJsonObject() : new JsonObject();
    }

    /** Copies of all entries (without their member lists), or of the one with this id (with them). */
    private static JsonArray pick(Map<Integer, JsonObject> map, Integer id, String members) {
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, JsonObject> e : map.entrySet()) {
            if (id == null || id.equals(e.getKey())) {
                JsonObject copy = e.getValue().deepCopy();
                if (id == null && members != null) {
                    copy.remove(members);
                }
                out.add(copy);
            }
        }
        return out;
    }

    private static int nextId(Map<Integer, JsonObject> map) {
        int id = 1;
        while (map.containsKey(id)) {
            id++;
        }
        return id;
    }

    private static void removeMembers(JsonArray members, String uuid) {
        for (Iterator<JsonElement> it = members.iterator(); it.hasNext(); ) {
            if (uuid != null && uuid.equals(str(it.next().getAsJsonObject(), "uuid"))) {
                it.remove();
            }
        }
    }

    // ---------------------------------------------------------------- groups (rooms), scenes, timers

    private String group(Gateway g, String act, JsonObject in, JsonObject reply) {
        Integer id = integer(in, "groupID");
        String name = str(in, "groupName");
        JsonObject gr = id != null ? g.groups.get(id) : null;
        for (JsonObject x : g.groups.values()) {
            if (id == null && name != null && name.equals(str(x, "groupName"))) {
                gr = x;
            }
        }
        JsonArray sent = array(in, "groupMembers");
        if (gr == null && !act.equals("SetGroups")) return fail(100, "no such group");
        switch (act) {
            case "SetGroups":
                if (gr == null) {
                    if (empty(name)) return fail(100, "no groupName");
                    gr = obj("groupID", nextId(g.groups), "groupName", name, "pic", in.has("pic") ? integer(in, "pic") : 0,
                            "groupMembers", new JsonArray());
                    g.groups.put(integer(gr, "groupID"), gr);
                }
                for (JsonElement m : sent) {
                    JsonObject d = g.devices.get(str(m.getAsJsonObject(), "uuid"));
                    if (d == null) return fail(104, "no such device " + str(m.getAsJsonObject(), "uuid"));
                    removeMembers(gr.getAsJsonArray("groupMembers"), str(d, "uuid"));
                    gr.getAsJsonArray("groupMembers").add(obj("uuid", str(d, "uuid"), "deviceuid", str(d, "deviceuid"),
                            "deviceid", str(d, "deviceid"), "deviceSnid", str(d, "snid"), "zonetype", str(d, "zonetype"),
                            "devicetype", str(d, "devicetype"), "deviceName", str(d, "name")));
                }
                reportList(g, 17, "groupMessages", "groups", gr.deepCopy());
                return GSON.toJson(reply);
            case "DeleteGroups": {
                // Members sent: they leave the group; none: the group goes (reported without members).
                JsonObject out = gr.deepCopy();
                if (sent.size() > 0) {
                    for (JsonElement m : sent) {
                        removeMembers(gr.getAsJsonArray("groupMembers"), str(m.getAsJsonObject(), "uuid"));
                    }
                    out.add("groupMembers", sent);
                } else {
                    g.groups.remove(integer(gr, "groupID"));
                    out.remove("groupMembers");
                }
                reportList(g, 18, "groupMessages", "groups", out);
                return GSON.toJson(reply);
            }
            case "ResetGroupName":
                if (empty(name)) return fail(100, "no groupName");
                gr.addProperty("groupName", name);
                reportList(g, 19, "groupMessages", "groups", gr.deepCopy());
                return GSON.toJson(reply);
            default: // triggerGroup
                int value = integer(in, "value") == null ? 0 : integer(in, "value");
                gr.addProperty("value", value);
                for (JsonElement m : array(gr, "groupMembers")) {
                    JsonObject d = g.devices.get(str(m.getAsJsonObject(), "uuid"));
                    if (d != null) {
                        setOnOff(g, d, value, act);
                    }
                }
                return GSON.toJson(reply);
        }
    }

    private String scene(Gateway g, String act, JsonObject in, JsonObject reply) {
        Integer id = integer(in, "sceneID");
        String name = str(in, "sceneName");
        JsonObject sc = id != null ? g.scenes.get(id) : null;
        for (JsonObject x : g.scenes.values()) {
            if (sc == null && name != null && name.equals(str(x, "sceneName"))) {
                sc = x;
            }
        }
        JsonArray sent = array(in, "sceneMembers");
        if (sc == null && !act.equals("setscenes")) return fail(100, "no such scene");
        switch (act) {
            case "setscenes":
                if (sc == null) {
                    if (empty(name)) return fail(100, "no sceneName");
                    sc = obj("sceneID", nextId(g.scenes), "sceneMembers", new JsonArray());
                    g.scenes.put(integer(sc, "sceneID"), sc);
                }
                for (String k : new String[]{"sceneName", "icon", "type"}) {
                    if (in.has(k)) {
                        sc.add(k, in.get(k));
                    }
                }
                for (JsonElement m : sent) {
                    removeMembers(sc.getAsJsonArray("sceneMembers"), str(m.getAsJsonObject(), "uuid"));
                    sc.getAsJsonArray("sceneMembers").add(m.deepCopy());
                }
                reportList(g, 21, "sceneMessages", "scenes", sc.deepCopy());
                return GSON.toJson(reply);
            case "deletescenemembers": {
                // A first member with the whole-scene uid (or none) deletes the scene; the report says which.
                JsonObject out = sc.deepCopy();
                if (sent.size() == 0 || WHOLE.equals(str(sent.get(0).getAsJsonObject(), "deviceuid"))) {
                    g.scenes.remove(integer(sc, "sceneID"));
                    out.add("sceneMembers", list(obj("deviceuid", WHOLE)));
                } else {
                    for (JsonElement m : sent) {
                        removeMembers(sc.getAsJsonArray("sceneMembers"), str(m.getAsJsonObject(), "uuid"));
                    }
                    out.add("sceneMembers", sent);
                }
                reportList(g, 22, "sceneMessages", "scenes", out);
                return GSON.toJson(reply);
            }
            case "ResetSceneName":
                if (empty(name)) return fail(100, "no sceneName");
                sc.addProperty("sceneName", name);
                reportList(g, 23, "sceneMessages", "scenes", sc.deepCopy());
                return GSON.toJson(reply);
            default: // triggerscene: every member device takes the state stored for it
                String[] keys = {"status", "onoff", "brightness", "brightness", "hue", "hue", "saturation", "sat", "CCT", "ct"};
                int[] codes = {7, 10, 8, 9, 11};
                int[][] attrs = {{0x0006, 0}, {0x0008, 0}, {0x0300, 0}, {0x0300, 1}, {0x0300, 7}};
                for (JsonElement e : array(sc, "sceneMembers")) {
                    JsonObject m = e.getAsJsonObject();
                    JsonObject d = g.devices.get(str(m, "uuid"));
                    for (int i = 0; d != null && i < keys.length; i += 2) {
                        if (integer(m, keys[i]) != null) {
                            int v = keys[i].equals("status") ? (integer(m, keys[i]) == 0 ? 0 : 1) : integer(m, keys[i]);
                            set(g, d, keys[i + 1], v, codes[i / 2], attrs[i / 2][0], attrs[i / 2][1], act);
                        }
                    }
                }
                return GSON.toJson(reply);
        }
    }

    private String timer(Gateway g, String act, JsonObject in, JsonObject reply) {
        Integer id = integer(in, "taskID");
        JsonArray inner = array(in, "timertasks");
        if ((id == null || id == 0) && inner.size() > 0) {
            id = integer(inner.get(0).getAsJsonObject(), "taskID");
        }
        JsonObject out;
        if (act.startsWith("delete")) {
            JsonObject t = id == null ? null : g.timers.remove(id);
            out = t != null ? t.deepCopy() : in.deepCopy();
            // taskID 0 tells the app that nothing was deleted.
            stampTaskId(out, t != null ? id : 0);
        } else {
            if (act.startsWith("reset") && (id == null || !g.timers.containsKey(id))) return fail(100, "no such timer");
            out = in.deepCopy();
            stampTaskId(out, id == null || id == 0 ? nextId(g.timers) : id);
            if (act.contains("Group")) {
                out.addProperty("timerType", 1);
            }
            g.timers.put(integer(out, "taskID"), out.deepCopy());
        }
        send(g, obj("code", act.startsWith("delete") ? 30 : 29, "timerMessages", list(out)));
        return GSON.toJson(reply);
    }

    private static void stampTaskId(JsonObject t, int id) {
        t.addProperty("taskID", id);
        if (array(t, "timertasks").size() == 0) {
            t.add("timertasks", list(new JsonObject()));
        }
        for (JsonElement e : array(t, "timertasks")) {
            e.getAsJsonObject().addProperty("taskID", id);
        }
    }

    // ---------------------------------------------------------------- history and push (userNo / userPass)

    private Gateway byUser(JsonObject r) {
        Gateway g = gateways.get(str(r, "userNo"));
        return g != null && g.bindstr.equals(str(r, "userPass")) ? g : null;
    }

    synchronized String history(JsonObject r, boolean all) {
        Gateway g = byUser(r);
        if (g == null) return GSON.toJson(errorMsg("gateway not found or wrong password"));
        String uid = str(r, "uid");
        long start = empty(str(r, "start")) ? 0 : Long.parseLong(str(r, "start"));
        long end = empty(str(r, "end")) ? Long.MAX_VALUE : Long.parseLong(str(r, "end"));
        Integer limit = integer(r, "limit");
        JsonArray picked = new JsonArray();
        for (int i = g.history.size() - 1; i >= 0 && (limit == null || picked.size() < limit); i--) {
            JsonObject h = g.history.get(i);
            long t = h.get("Time").getAsLong();
            if (t >= start && t <= end && (all || str(h, "deviceuid").equals(uid))) {
                picked.add(h);
            }
        }
        JsonObject out = errorMsg("Success");
        if (all) {
            out.add("records", picked);
            return GSON.toJson(out);
        }
        // One device: parallel lists (UserID, a lock user number, stays empty: the app's acts carry none).
        for (String k : new String[]{"Time", "Value", "Operation", "UserID", "ClusterID"}) {
            JsonArray a = new JsonArray();
            for (JsonElement h : picked) {
                a.add(h.getAsJsonObject().get(k));
            }
            out.add(k, a);
        }
        if (g.devices.containsKey(uid)) {
            out.add("Devicetype", g.devices.get(uid).get("deviceid"));
        }
        return GSON.toJson(out);
    }

    synchronized String push(JsonObject r) {
        Gateway g = byUser(r);
        if (g == null) return GSON.toJson(errorMsg("gateway not found or wrong password"));
        String uid = str(r, "uid");
        if ("setPush".equals(str(r, "act"))) {
            JsonObject p = new JsonObject();
            for (String k : new String[]{"uid", "pushoption", "AppTAG", "AppSN", "AppLan", "aID"}) {
                if (r.has(k)) {
                    p.add(k, r.get(k));
                }
            }
            g.pushes.put(uid + "/" + str(r, "AppSN"), p);
            return GSON.toJson(errorMsg("Success"));
        }
        if (!"getPushStatus".equals(str(r, "act"))) return GSON.toJson(errorMsg("act not supported: " + str(r, "act")));
        JsonArray items = new JsonArray();
        for (JsonObject p : g.pushes.values()) {
            if (uid == null || uid.equals(str(p, "uid"))) {
                items.add(p);
            }
        }
        return GSON.toJson(obj("total", items.size(), "item", items));
    }

    // ---------------------------------------------------------------- method requests (ApiDeviceUrl2)

    synchronized String method2(String method, JsonObject r) {
        Gateway g = gateways.get(str(r, "uid"));
        if (g == null || !g.bindstr.equals(str(r, "pwd"))) {
            return fail(100, g == null ? "gateway does not exist" : "gateway refused the password");
        }
        JsonObject p = r.has("params") && r.get("params").isJsonObject() ? r.getAsJsonObject("params") : new JsonObject();
        JsonObject reply = obj("code", 200, "status", "success");
        JsonObject d = g.devices.get(str(p, "deviceUid"));
        JsonArray out = new JsonArray();
        switch (method) {
            case "gateway/getproperties":
                reply.add("params", obj("gatewayId", g.bindid, "model", g.model, "snid", g.bindid,
                        "permitJoin", g.permitJoinUntil > now() ? 1 : 0, "deviceNumber", g.devices.size(), "groupNumber", g.groups.size(),
                        "taskNumber", g.tasks.size(), "online", 1, "childGateways", new JsonArray()));
                return GSON.toJson(reply);
            case "gateway/getgatewaydevice":
                for (JsonObject x : g.devices.values()) {
                    out.add(view2(x));
                }
                reply.add("params", obj("devices", out));
                return GSON.toJson(reply);
            case "gateway/setpermitjoin": {
                int state = integer(p, "state") == null ? 0 : integer(p, "state");
                Integer time = integer(p, "time");
                g.permitJoinUntil = state == 1 ? now() + (time == null ? 60 : time) : 0;
                send(g, obj("method", "event.permitJoin.set", "uid", g.bindid, "uptime", now(),
                        "params", obj("childGatewayId", g.bindid, "permitJoin", state)));
                return GSON.toJson(reply);
            }
            case "gateway/getdeviceinfo":
            case "gateway/deldevice":
            case "device/setswitch":
            case "device/setbrightness":
            case "device/setct":
            case "device/setcolor":
            case "device/devnameset":
                if (d == null) return fail(100, "no such device");
                break;
            default:
                return fail(100, "method not supported: " + method);
        }
        Integer index = integer(p, "index");
        switch (method) {
            case "gateway/getdeviceinfo":
                reply.add("params", view2(d));
                break;
            case "gateway/deldevice":
                control(g, "deletedev", d, new JsonObject());
                break;
            case "device/setswitch":
                if (integer(p, "state") == null) return fail(100, "no state");
                if (index != null && index >= 0) {
                    d.addProperty("index", index);
                    d.addProperty("state" + index, integer(p, "state"));
                }
                setOnOff(g, d, integer(p, "state"), method);
                d.remove("index");
                break;
            case "device/setbrightness":
                set(g, d, "brightness", integer(p, "level") == null ? 0 : integer(p, "level"), 10, 0x0008, 0, method);
                break;
            case "device/setct":
                set(g, d, "ct", integer(p, "colorTemp") == null ? 0 : integer(p, "colorTemp"), 11, 0x0300, 7, method);
                break;
            case "device/setcolor": {
                // The app packs saturation * 256 + hue into color.
                int color = integer(p, "color") == null ? 0 : integer(p, "color");
                set(g, d, "hue", color % 256, 8, 0x0300, 0, method);
                set(g, d, "sat", color / 256, 9, 0x0300, 1, method);
                break;
            }
            default: // device/devnameset
                if (empty(str(p, "name"))) return fail(100, "no name");
                d.addProperty("name", str(p, "name"));
                report(g, 12, d);
                break;
        }
        return GSON.toJson(reply);
    }
}
