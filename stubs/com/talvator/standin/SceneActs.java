/*
 * Stand-in part: the gateway's scenes, device tasks and timers (see GatewayService): keeps them from the
 * app's acts, runs a scene's members and reports each change over the WebSocket as the gateway would.
 */
package com.talvator.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static com.talvator.standin.GatewayService.Gateway;
import static com.talvator.standin.GatewayService.WHOLE;
import static com.talvator.standin.GatewayService.first;
import static com.talvator.standin.GatewayService.nextId;
import static com.talvator.standin.GatewayService.pick;
import static com.talvator.standin.GatewayService.removeMembers;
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

class SceneActs implements GatewayPart {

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
                    reply.add("timertasks", pick(g.timers, null, null));
                    return GSON.toJson(reply);
                case "setDeviceTimerTask":
                case "setGroupTimerTask":
                case "resetDeviceTimerTask":
                case "resetGroupTimerTask":
                case "deleteDeviceTimerTask":
                case "deleteGroupTimerTask":
                    return timer(g, act, first(r, "timertasks"), reply);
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
                gs.reportList(g, 21, "sceneMessages", "scenes", sc.deepCopy());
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
