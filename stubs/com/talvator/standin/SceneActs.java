/*
 * Stand-in part: the gateway's scenes, device tasks, timers and scene-switch links (see GatewayService): keeps
 * them from the app's acts, runs a scene's members, runs a switch's links and a linkage task when its device
 * reports, and reports each change over the WebSocket as the gateway would.
 */
package com.talvator.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.talvator.standin.GatewayService.Gateway;
import static com.talvator.standin.GatewayService.WHOLE;
import static com.talvator.standin.GatewayService.first;
import static com.talvator.standin.GatewayService.nextId;
import static com.talvator.standin.GatewayService.pick;
import static com.talvator.standin.GatewayService.view2;
import static com.talvator.standin.SmartHomeCloud.GSON;
import static com.talvator.standin.SmartHomeCloud.array;
import static com.talvator.standin.SmartHomeCloud.empty;
import static com.talvator.standin.SmartHomeCloud.errorMsg;
import static com.talvator.standin.SmartHomeCloud.fail;
import static com.talvator.standin.SmartHomeCloud.integer;
import static com.talvator.standin.SmartHomeCloud.list;
import static com.talvator.standin.SmartHomeCloud.now;
import static com.talvator.standin.SmartHomeCloud.obj;
import static com.talvator.standin.SmartHomeCloud.str;
import static com.talvator.standin.SmartHomeCloud.strings;

class SceneActs implements GatewayPart {

    /** The uid the gateway gives a scene's arm/disarm member in its reports. */
    static final String DEFENCE = "16449521";

    private final GatewayService gs;

    SceneActs(GatewayService gs) {
        this.gs = gs;
    }

    @Override
    public String act(Gateway g, String act, JsonObject r, List<JsonObject> found, JsonObject reply) {
        JsonArray out = new JsonArray();
        switch (act) {
                case "getscenes":
                case "getscenemembersbydetail":
                    Integer sceneId = act.equals("getscenes") ? null : integer(first(r, "scenes"), "sceneID");
                    // The list carries each scene's members: the app sorts and shows scenes by them (SortUtils, SmartFragment).
                    reply.add("scenes", pick(g.scenes, sceneId));
                    return GSON.toJson(reply);
                case "setscenes":
                case "deletescenemembers":
                case "ResetSceneName":
                case "triggerscene":
                    return scene(g, act, first(r, "scenes"), reply);
                case "GetTasks":
                case "getTaskDetail":
                    reply.add("tasks", pick(g.tasks, act.equals("GetTasks") ? null : integer(first(r, "tasks"), "taskID")));
                    return GSON.toJson(reply);
                case "SetDeviceTask":
                case "SetSceneTimerTask":
                    for (JsonElement e : array(r, "tasks")) {
                        JsonObject t = e.getAsJsonObject().deepCopy();
                        Integer id = integer(t, "taskID") != null ? integer(t, "taskID") : integer(t, "taskid");
                        // A scene timer names its task only by TaskName: the act sets the task of that name.
                        for (JsonObject k : g.tasks.values()) {
                            if ((id == null || id == 0) && act.equals("SetSceneTimerTask") && str(t, "TaskName") != null
                                    && str(t, "TaskName").equals(str(k, "TaskName"))) {
                                id = integer(k, "taskID");
                            }
                        }
                        if (id == null || id == 0) {
                            id = nextId(g.tasks);
                        }
                        t.addProperty("taskID", id);
                        // A scene timer comes with its fields capitalised (SceneTimerTaskBean); answered as TaskBean reads them.
                        for (String k : new String[]{"TaskName", "ConditionWeek", "ConditionHour", "ConditionMinute", "ConditionSecond", "ExeSceneID"}) {
                            String read = Character.toLowerCase(k.charAt(0)) + k.substring(1);
                            if (t.has(k) && !t.has(read)) {
                                t.add(read, t.get(k));
                            }
                        }
                        // The kind the app lists tasks by (1 timing, 3 linkage) and the condition device's details.
                        t.addProperty("conditionType", act.equals("SetDeviceTask") ? 3 : 1);
                        fill(t, g.devices.get(str(t, "uuid")));
                        g.tasks.put(id, t);
                        out.add(t.deepCopy());
                    }
                    if (out.size() == 0) return fail(100, "no tasks");
                    gs.send(g, obj("code", 25, "taskMessages", list(obj("tasks", out))));
                    return GSON.toJson(reply);
                case "deleteTasks":
                    for (JsonElement e : array(r, "tasks")) {
                        JsonObject t = g.tasks.remove(integer(e.getAsJsonObject(), "taskID"));
                        if (t != null) {
                            out.add(t);
                        }
                    }
                    if (out.size() == 0) return fail(100, "no such task");
                    gs.send(g, obj("code", 26, "taskMessages", list(obj("tasks", out))));
                    return GSON.toJson(reply);
                case "getTimerTaskDetail":
                    reply.add("timertasks", pick(g.timers, null));
                    return GSON.toJson(reply);
                case "setDeviceTimerTask":
                case "setGroupTimerTask":
                case "resetDeviceTimerTask":
                case "resetGroupTimerTask":
                case "deleteDeviceTimerTask":
                case "deleteGroupTimerTask":
                    return timer(g, act, first(r, "timertasks"), reply);
                case "getlinkingrecords":
                case "linkingtargetdevices":
                case "linkingscenes":
                case "deletelinkingtargetdevices":
                    return link(g, act, found, first(r, "devs"), reply);
            default:
                return null;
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
            case "setscenes": {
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
                // Each member is filled from the device it names; the report carries the members set.
                JsonArray set = new JsonArray();
                for (JsonElement e : sent) {
                    JsonObject m = member(g, e.getAsJsonObject());
                    if (m == null) return fail(104, "no such device " + str(e.getAsJsonObject(), "uuid"));
                    removeMember(sc.getAsJsonArray("sceneMembers"), m);
                    sc.getAsJsonArray("sceneMembers").add(m);
                    set.add(m.deepCopy());
                }
                JsonObject report = sc.deepCopy();
                report.add("sceneMembers", set);
                gs.reportList(g, 21, "sceneMessages", "scenes", report);
                return GSON.toJson(reply);
            }
            case "deletescenemembers": {
                // A first member with the whole-scene uid (or none) deletes the scene; the report says which.
                JsonObject out = sc.deepCopy();
                if (sent.size() == 0 || WHOLE.equals(str(sent.get(0).getAsJsonObject(), "deviceuid"))) {
                    g.scenes.remove(integer(sc, "sceneID"));
                    out.add("sceneMembers", list(obj("deviceuid", WHOLE)));
                } else {
                    // Reported as kept (with their devices' uids, which the app reads), or as sent when none matched.
                    JsonArray gone = new JsonArray();
                    for (JsonElement m : sent) {
                        gone.addAll(removeMember(sc.getAsJsonArray("sceneMembers"), m.getAsJsonObject()));
                    }
                    out.add("sceneMembers", gone.size() > 0 ? gone : sent);
                }
                gs.reportList(g, 22, "sceneMessages", "scenes", out);
                return GSON.toJson(reply);
            }
            case "ResetSceneName":
                if (empty(name)) return fail(100, "no sceneName");
                sc.addProperty("sceneName", name);
                gs.reportList(g, 23, "sceneMessages", "scenes", sc.deepCopy());
                return GSON.toJson(reply);
            default: // triggerscene: every member device takes the state stored for it
                String[] keys = {"status", "onoff", "brightness", "brightness", "hue", "hue", "saturation", "sat", "CCT", "ct"};
                int[] codes = {7, 10, 8, 9, 11};
                int[][] attrs = {{0x0006, 0}, {0x0008, 0}, {0x0300, 0}, {0x0300, 1}, {0x0300, 7}};
                for (JsonElement e : array(sc, "sceneMembers")) {
                    JsonObject m = e.getAsJsonObject();
                    if (integer(m, "defenseStatus") != null) { // an arm (1) / disarm (2) member sets the defence status (1 / 0)
                        int defence = integer(m, "defenseID") == null ? 1 : integer(m, "defenseID");
                        g.defenses.put(defence, integer(m, "defenseStatus") == 1 ? 1 : 0);
                        gs.send(g, obj("code", 33, "denfenses", list(obj("id", defence, "defensestatus", g.defenses.get(defence)))));
                    }
                    JsonObject d = g.devices.get(str(m, "uuid"));
                    for (int i = 0; d != null && i < keys.length; i += 2) {
                        if (integer(m, keys[i]) != null) {
                            int v = keys[i].equals("status") ? (integer(m, keys[i]) == 0 ? 0 : 1) : integer(m, keys[i]);
                            gs.set(g, d, keys[i + 1], v, codes[i / 2], attrs[i / 2][0], attrs[i / 2][1], act);
                        }
                    }
                }
                return GSON.toJson(reply);
        }
    }

    /**
     * A scene member as the gateway keeps and reports it, filled from the device it names (as group members are),
     * its settings also as data1..data4 (status, brightness, hue / CCT low byte, saturation / CCT high byte); an
     * arm/disarm member gets the defence uid, data1 its status and data2 its defence id squared. Null: no such device.
     */
    private static JsonObject member(Gateway g, JsonObject in) {
        JsonObject m = in.deepCopy();
        if (integer(in, "defenseStatus") != null) {
            int defence = integer(in, "defenseID") == null ? 1 : integer(in, "defenseID");
            m.addProperty("deviceuid", DEFENCE);
            m.addProperty("data1", integer(in, "defenseStatus"));
            m.addProperty("data2", defence * defence);
            return m;
        }
        JsonObject d = g.devices.get(str(in, "uuid"));
        if (d == null) return null;
        m.add("deviceuid", d.get("deviceuid"));
        fill(m, d);
        Integer cct = integer(in, "CCT");
        m.addProperty("data1", integer(in, "status"));
        m.addProperty("data2", integer(in, "brightness"));
        m.addProperty("data3", cct != null ? Integer.valueOf(cct & 0xff) : integer(in, "hue"));
        m.addProperty("data4", cct != null ? Integer.valueOf(cct >> 8) : integer(in, "saturation"));
        return m;
    }

    /** Removes and returns the scene's members this one names: its device's, or for an arm/disarm member (no uuid) the scene's. */
    private static JsonArray removeMember(JsonArray members, JsonObject m) {
        JsonArray gone = new JsonArray();
        for (int i = members.size() - 1; i >= 0; i--) {
            JsonObject k = members.get(i).getAsJsonObject();
            if (str(m, "uuid") != null ? str(m, "uuid").equals(str(k, "uuid")) : k.has("defenseStatus")) {
                gone.add(members.remove(i));
            }
        }
        return gone;
    }

    /** Gives a scene member, task or timer the details of the device it names (none when there is no such device). */
    private static void fill(JsonObject m, JsonObject d) {
        String[] keys = {"deviceid", "deviceid", "deviceSnid", "snid", "zonetype", "zonetype", "devicetype", "devicetype",
                "deviceName", "name"};
        for (int i = 0; d != null && i < keys.length; i += 2) {
            m.add(keys[i], d.get(keys[i + 1]));
        }
    }

    /**
     * Scene-switch links, kept per switch: {deviceuid, subset} as the gateway reports them (code 40), subset
     * holding the target devices' deviceuids (numbers above 0xff), or the target scene's id.
     */
    private String link(Gateway g, String act, List<JsonObject> found, JsonObject in, JsonObject reply) {
        if (found.isEmpty()) return fail(104, "no such device");
        JsonObject sw = found.get(0);
        String slot = "link/" + str(sw, "uuid");
        JsonObject rec = g.settings.containsKey(slot) ? g.settings.get(slot).getAsJsonObject()
                : obj("deviceuid", str(sw, "deviceuid"), "subset", new JsonArray());
        JsonArray subset = new JsonArray();
        switch (act) {
            case "getlinkingrecords":
                gs.send(g, obj("code", 40, "sceneSwitchMessages", list(rec)));
                return GSON.toJson(reply);
            case "linkingscenes":
                if (!g.scenes.containsKey(integer(in, "targetsceneid"))) return fail(100, "no such scene");
                subset.add(integer(in, "targetsceneid"));
                break;
            case "linkingtargetdevices":
                for (String uuid : strings(in, "targetuuids")) {
                    if (!g.devices.containsKey(uuid)) return fail(104, "no such device " + uuid);
                    subset.add(Long.parseLong(str(g.devices.get(uuid), "deviceuid")));
                }
                break;
            default: // deletelinkingtargetdevices
                for (JsonElement e : array(rec, "subset")) {
                    JsonObject target = byUid(g, e.getAsLong());
                    if (target == null || !strings(in, "targetuuids").contains(str(target, "uuid"))) {
                        subset.add(e);
                    }
                }
                break;
        }
        rec.add("subset", subset);
        g.settings.put(slot, rec);
        return GSON.toJson(reply);
    }

    private static JsonObject byUid(Gateway g, long deviceuid) {
        for (JsonObject d : g.devices.values()) {
            if (("" + deviceuid).equals(str(d, "deviceuid"))) return d;
        }
        return null;
    }

    /** Set while a link or task runs, so the reports it causes start no further ones. */
    private boolean running;

    /**
     * A device reported (a state change, code 7, or an attribute, code 2): a scene switch sets its target devices
     * to the state it reports or runs its scene; a linkage task whose condition holds runs its scene.
     */
    @Override
    public void reported(Gateway g, int code, JsonObject d) {
        if (running || (code != 2 && code != 7)) return;
        int cid = code == 2 ? integer(d, "cid") : 0x0006;
        String hex = str(d, "value");
        long v = code == 7 ? (integer(d, "onoff") == null ? 0 : integer(d, "onoff"))
                : empty(hex) || hex.length() > 15 ? 0 : Long.parseLong(hex, 16);
        if (cid == 0x0500) { // IAS zone status: the alarm bit
            v &= 1;
        } else if (cid == 0x0402) { // temperature: signed hundredths of a degree
            v = (short) v;
        }
        running = true;
        try {
            JsonElement rec = g.settings.get("link/" + str(d, "uuid"));
            for (JsonElement e : rec == null ? new JsonArray() : array(rec.getAsJsonObject(), "subset")) {
                JsonObject target = byUid(g, e.getAsLong());
                if (target != null) {
                    gs.setOnOff(g, target, (int) v, "linking");
                } else if (e.getAsLong() <= 0xff && v != 0) {
                    scene(g, "triggerscene", obj("sceneID", e.getAsLong()), new JsonObject());
                }
            }
            for (JsonObject t : new ArrayList<>(g.tasks.values())) {
                if (!str(d, "uuid").equals(str(t, "uuid")) || Integer.valueOf(0).equals(integer(t, "enable")) || !holds(t, cid, v)) continue;
                if (integer(t, "exeSceneID") != null) {
                    scene(g, "triggerscene", obj("sceneID", integer(t, "exeSceneID")), new JsonObject());
                }
            }
        } finally {
            running = false;
        }
    }

    /**
     * Whether a task's condition holds for a reported value: measured values (illuminance, temperature, and
     * humidity as the second condition) by the comparison asked for (1 less than, 3 greater than, else equal),
     * states (on/off, alarm) by equality.
     */
    private static boolean holds(JsonObject t, int cid, long v) {
        boolean second = cid == 0x0405;
        Integer op = integer(t, second ? "conditionBoolValue2" : "conditionBoolValue1");
        Integer c = integer(t, second ? "conditionValue2" : "conditionValue1");
        if (c == null) return false;
        if (cid != 0x0400 && cid != 0x0402 && cid != 0x0405) return v == c;
        return op != null && op == 1 ? v < c : op != null && op == 3 ? v > c : v == c;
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
            fill(out, g.devices.get(str(out, "uuid")));
            g.timers.put(integer(out, "taskID"), out.deepCopy());
        }
        gs.send(g, obj("code", act.startsWith("delete") ? 30 : 29, "timerMessages", list(out)));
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
}
