/*
 * Stand-in part: the second gateway model's `method` requests on ApiDeviceUrl2 (see GatewayService), answered
 * from the same gateways, devices and reports; methods of other parts are handed on to them. Told of the
 * devices' reports as a part, it passes a door lock's waking on as the second model's event.
 */
package com.talvator.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

class GatewayModel2 implements GatewayPart {

    /** The DeviceHistory2 data key of a record, by ZigBee cluster. */
    private static final Map<Integer, String> HISTORY_KEYS = new HashMap<>();

    static {
        HISTORY_KEYS.put(0x0006, "state");
        HISTORY_KEYS.put(0x0500, "state");
        HISTORY_KEYS.put(0x0008, "level");
        HISTORY_KEYS.put(0x0102, "level");
        HISTORY_KEYS.put(0x0402, "temperature");
        HISTORY_KEYS.put(0x0405, "humidity");
    }

    /** The operation log's action code (as the app's DeviceActionCode reads it) of an operation, by ZigBee cluster. */
    private static final Map<Integer, String> OPERATION_CODES = new HashMap<>();

    static {
        OPERATION_CODES.put(0x0006, "220");
        OPERATION_CODES.put(0x0008, "215");
        OPERATION_CODES.put(0x0102, "215");
        OPERATION_CODES.put(0x0101, "207");
    }

    private final GatewayService gs;

    GatewayModel2(GatewayService gs) {
        this.gs = gs;
        gs.parts.add(this);
    }

    String method2(String method, JsonObject r) {
        Gateway g = gs.gateways.get(str(r, "uid"));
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
                        "taskNumber", g.tasks.size(), "online", 1, "childGateways", children(g)));
                return GSON.toJson(reply);
            case "gateway/getgatewaydevice":
                for (JsonObject x : g.devices.values()) {
                    out.add(listed(g, x));
                }
                reply.add("params", obj("devices", out));
                return GSON.toJson(reply);
            case "gateway/setpermitjoin": {
                int state = integer(p, "state") == null ? 0 : integer(p, "state");
                Integer time = integer(p, "time");
                g.permitJoinUntil = state == 1 ? now() + (time == null ? 60 : time) : 0;
                gs.send(g, obj("method", "event.permitJoin.set", "uid", g.bindid, "uptime", now(),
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
                String own = more(g, method, p, reply, d);
                if (own != null) return own;
                for (GatewayPart part : gs.parts) {
                    String answer = part.method2(g, method, p, reply);
                    if (answer != null) return answer;
                }
                return fail(100, "method not supported: " + method);
        }
        Integer index = integer(p, "index");
        switch (method) {
            case "gateway/getdeviceinfo":
                reply.add("params", listed(g, d));
                break;
            case "gateway/deldevice":
                gs.control(g, "deletedev", d, new JsonObject());
                break;
            case "device/setswitch":
                if (integer(p, "state") == null) return fail(100, "no state");
                switchDevice(g, d, index, integer(p, "state"), method);
                break;
            case "device/setbrightness":
                gs.set(g, d, "brightness", integer(p, "level") == null ? 0 : integer(p, "level"), 10, 0x0008, 0, method);
                break;
            case "device/setct":
                gs.set(g, d, "ct", integer(p, "colorTemp") == null ? 0 : integer(p, "colorTemp"), 11, 0x0300, 7, method);
                break;
            case "device/setcolor": {
                // The app packs saturation * 256 + hue into color.
                int color = integer(p, "color") == null ? 0 : integer(p, "color");
                gs.set(g, d, "hue", color % 256, 8, 0x0300, 0, method);
                gs.set(g, d, "sat", color / 256, 9, 0x0300, 1, method);
                break;
            }
            default: // device/devnameset
                if (empty(str(p, "name"))) return fail(100, "no name");
                d.addProperty("name", str(p, "name"));
                gs.report(g, 12, d);
                break;
        }
        return GSON.toJson(reply);
    }

    /** The second model's rooms, scenes, defence zones, child gateways, upgrades, push settings and logs; null for other methods. */
    private String more(Gateway g, String method, JsonObject p, JsonObject reply, JsonObject d) {
        switch (method) {
            case "group/getall":
                reply.add("params", obj("groups", pick(g.groups, null)));
                return GSON.toJson(reply);
            case "group/adds": {
                // Order 0 (or none) makes a new room; a known order replaces that room's name, icon and members.
                JsonArray added = new JsonArray();
                for (JsonElement e : array(p, "groups")) {
                    JsonObject gr = e.getAsJsonObject().deepCopy();
                    if (empty(str(gr, "name"))) return fail(100, "no name");
                    Integer order = integer(gr, "order");
                    if (order == null || !g.groups.containsKey(order)) {
                        order = nextId(g.groups);
                    }
                    gr.addProperty("order", order);
                    if (!gr.has("members")) gr.add("members", new JsonArray());
                    g.groups.put(order, gr);
                    added.add(gr.deepCopy());
                }
                event(g, "event.groups.add", obj("groups", added));
                return GSON.toJson(reply);
            }
            case "group/dels": {
                JsonArray gone = new JsonArray();
                for (JsonElement e : array(p, "groups")) {
                    JsonObject gr = g.groups.remove(integer(e.getAsJsonObject(), "order"));
                    if (gr != null) gone.add(obj("name", str(gr, "name"), "order", integer(gr, "order")));
                }
                if (gone.size() == 0) return fail(100, "no such group");
                event(g, "event.groups.del", obj("groups", gone));
                return GSON.toJson(reply);
            }
            case "group/setname": {
                JsonObject gr = g.groups.get(integer(p, "order"));
                if (gr == null) return fail(100, "no such group");
                if (empty(str(p, "newName"))) return fail(100, "no name");
                gr.addProperty("name", str(p, "newName"));
                event(g, "event.groupName.set", obj("order", integer(p, "order"), "oldName", str(p, "oldName"), "newName", str(p, "newName")));
                return GSON.toJson(reply);
            }
            case "autosence/getall":
                reply.add("params", obj("autoScenes", pick(g.scenes, null)));
                return GSON.toJson(reply);
            case "autosence/add": {
                // Order -1 (or none) makes a new scene; a known order replaces it.
                if (empty(str(p, "name"))) return fail(100, "no name");
                Integer order = integer(p, "order");
                JsonObject scene = p.deepCopy();
                scene.addProperty("order", order == null || !g.scenes.containsKey(order) ? nextId(g.scenes) : order);
                g.scenes.put(integer(scene, "order"), scene);
                event(g, "event.autoScene.add", scene.deepCopy());
                return GSON.toJson(reply);
            }
            case "autosence/del":
            case "autosence/exec": {
                JsonObject scene = byName(g.scenes, str(p, "name"));
                if (scene == null) return fail(100, "no such scene");
                if (method.equals("autosence/del")) {
                    g.scenes.remove(integer(scene, "order"));
                } else {
                    for (JsonElement t : array(scene, "tasks")) {
                        JsonObject a = t.getAsJsonObject().has("action") ? t.getAsJsonObject().getAsJsonObject("action") : new JsonObject();
                        JsonObject x = g.devices.get(str(a, "deviceUid"));
                        if (x != null && integer(a, "state") != null) {
                            switchDevice(g, x, integer(a, "index"), integer(a, "state"), method);
                        }
                        if (integer(a, "defenseId") != null && integer(a, "defenseState") != null) {
                            defenseState(g, integer(a, "defenseId"), integer(a, "defenseState"));
                        }
                    }
                }
                event(g, method.equals("autosence/del") ? "event.autoScene.del" : "event.autoScene.exec",
                        obj("name", str(scene, "name"), "order", integer(scene, "order")));
                return GSON.toJson(reply);
            }
            case "device/setcurtainoperation":
                if (d == null) return fail(100, "no such device");
                if (integer(p, "level") == null) return fail(100, "no level");
                gs.set(g, d, "brightness", integer(p, "level"), 10, 0x0102, 8, method);
                return GSON.toJson(reply);
            case "device/setdoorstate": {
                if (d == null) return fail(100, "no such device");
                if (empty(str(p, "password"))) return fail(100, "no password");
                // The lock checks the code against its users' PINs and reports the result: method 04 (remote),
                // result 02 unlocked / 03 refused, the user low byte first, event 00.
                Integer user = lockUser(g, d, str(p, "password"));
                int number = user == null ? 0 : user;
                gs.attribute(g.bindid, str(d, "uuid"), 0x0101, 0xF0F5,
                        String.format("000004%02x%02x%02x", user == null ? 3 : 2, number & 0xff, number >> 8) + "00000000000000");
                if (user == null) return fail(100, "wrong lock password");
                d.addProperty("lockRemote", 1);
                gs.history(g, d, method, 0x0101, 0, 1);
                event(g, "event.lockRemote.post", obj("childGatewayId", g.bindid, "deviceUid", str(d, "uuid"),
                        "deviceType", str(d, "devicetype"), "lockRemote", 1));
                return GSON.toJson(reply);
            }
            case "device/setsceneState": {
                if (d == null) return fail(100, "no such device");
                int index = integer(p, "index") == null || integer(p, "index") < 0 ? 0 : integer(p, "index");
                d.add("sceneState" + index, p.get("sceneState"));
                event(g, "event.sceneState.add", obj("childGatewayId", g.bindid, "deviceUid", str(d, "uuid"),
                        "deviceType", str(d, "devicetype"), "sceneState" + index, p.get("sceneState")));
                return GSON.toJson(reply);
            }
            case "defense/getall": {
                JsonArray zones = new JsonArray();
                for (Integer id : g.defenses.keySet()) {
                    zones.add(zone(g, id));
                }
                reply.add("params", obj("defenses", zones));
                return GSON.toJson(reply);
            }
            case "defense/add": {
                if (empty(str(p, "name"))) return fail(100, "no name");
                int id = integer(p, "defenseId") != null ? integer(p, "defenseId") : g.defenses.size() + 1;
                while (integer(p, "defenseId") == null && g.defenses.containsKey(id)) id++;
                JsonObject zone = p.deepCopy();
                zone.addProperty("defenseId", id);
                g.settings.put("defense/" + id, zone);
                g.defenses.put(id, integer(p, "state") == null ? 0 : integer(p, "state"));
                event(g, "event.defense.add", zone(g, id));
                return GSON.toJson(reply);
            }
            case "defense/del": {
                Integer id = integer(p, "defenseId");
                if (id == null || !g.defenses.containsKey(id)) return fail(100, "no such defence zone");
                JsonObject zone = zone(g, id);
                g.defenses.remove(id);
                g.settings.remove("defense/" + id);
                event(g, "event.defense.del", zone);
                return GSON.toJson(reply);
            }
            case "defense/setstate":
                if (integer(p, "defenseId") == null || integer(p, "state") == null) return fail(100, "no defenseId or state");
                if (!g.bindstr.equals(str(p, "passwd"))) return fail(100, "wrong password");
                defenseState(g, integer(p, "defenseId"), integer(p, "state"));
                return GSON.toJson(reply);
            case "gateway/addchildgateway":
            case "gateway/delchildgateway": {
                Gateway child = gs.gateways.get(str(p, "childGatewayId"));
                if (child == null || !child.bindstr.equals(str(p, "childGatewayPwd"))) return fail(100, "no such child gateway");
                JsonArray kids = children(g);
                JsonArray kept = new JsonArray();
                for (JsonElement k : kids) {
                    if (!child.bindid.equals(str(k.getAsJsonObject(), "childGatewayId"))) kept.add(k);
                }
                boolean add = method.equals("gateway/addchildgateway");
                if (add) {
                    // A powered-on gateway is online, as getproperties tells of the main one.
                    kept.add(obj("childGatewayId", child.bindid, "childGatewayPwd", child.bindstr, "gatewayId", g.bindid,
                            "deviceNumber", "" + child.devices.size(), "online", 1, "snid", child.bindid, "version", GatewayService.version(child)));
                }
                g.settings.put("childGateways", kept);
                event(g, add ? "event.childGateway.set" : "event.childGateway.del",
                        obj("gatewayId", g.bindid, "childGatewayId", child.bindid, "childGatewayPwd", child.bindstr));
                return GSON.toJson(reply);
            }
            case "gateway/upgradegm":
                return gs.firmwares.upgradeGm(g, p, reply);
            case "gateway/getlog":
                // The gateway uploads its log and tells the outcome.
                event(g, "event.log.get", obj("code", 0, "records", g.history.size()));
                return GSON.toJson(reply);
            case "operation/bygateway": {
                // The operations the gateway carried out (not the devices' own reports), newest first, with the
                // keys of the app's DeviceOperation; a switch's state is the expand of its code.
                JsonArray ops = new JsonArray();
                Integer limit = integer(p, "limit");
                for (int i = g.history.size() - 1; i >= 0 && (limit == null || ops.size() < limit); i--) {
                    JsonObject h = g.history.get(i);
                    JsonObject x = g.devices.get(str(h, "uuid"));
                    String code = "join".equals(str(h, "Operation")) ? "200" : "report".equals(str(h, "Operation")) ? null : OPERATION_CODES.get(integer(h, "cid"));
                    if (code == null || x == null) continue;
                    ops.add(obj("action", code, "expand", "" + integer(h, "Value"), "uuid", str(x, "uuid"), "devicetype", str(x, "devicetype"),
                            "name", str(x, "name"), "uptime", "" + h.get("Time").getAsLong() / 1000));
                }
                reply.add("params", ops);
                return GSON.toJson(reply);
            }
            case "log/bydevice": {
                // A device's records within the dates asked for (startTime, endTime, in seconds), newest first,
                // each under the key its cluster reports; a lock's unlock results (type 10) and battery alarms
                // (type 1, 1 for low) as the lock reported them.
                JsonArray records = new JsonArray();
                Integer limit = integer(p, "limit");
                boolean lock = String.valueOf(str(d, "devicetype")).startsWith("0x000A");
                for (int i = g.history.size() - 1; i >= 0 && (limit == null || records.size() < limit); i--) {
                    JsonObject h = g.history.get(i);
                    String key = HISTORY_KEYS.get(integer(h, "cid"));
                    if (!String.valueOf(str(p, "deviceUid")).equals(str(h, "uuid"))) continue;
                    long uptime = h.get("Time").getAsLong() / 1000;
                    if (integer(p, "startTime") != null && uptime < integer(p, "startTime")
                            || integer(p, "endTime") != null && uptime > integer(p, "endTime")) continue;
                    JsonObject kind = HistoryService.shaped(h);
                    if (lock && integer(kind, "type") == 8) {
                        records.add(obj("type", 10, "uptime", uptime, "data", obj("lockRet", integer(kind, "Value"),
                                "lockType", integer(kind, "Operation"), "userId", integer(kind, "UserID"))));
                    } else if (lock && integer(kind, "type") == 5) {
                        records.add(obj("type", 1, "uptime", uptime, "data", obj("voltage", integer(kind, "Value") == 0 ? 0 : 1)));
                    } else if (key != null) {
                        records.add(obj("type", integer(p, "type"), "uptime", uptime, "data", obj(key, integer(h, "Value"))));
                    }
                }
                reply.add("params", records);
                return GSON.toJson(reply);
            }
            case "push/set":
                g.pushes.put("gm/" + (str(p, "deviceUid") == null ? "" : str(p, "deviceUid")), p.deepCopy());
                return GSON.toJson(reply);
            case "push/getdevicepush": {
                JsonObject kept = g.pushes.get("gm/" + str(p, "deviceUid"));
                reply.add("params", kept != null ? kept : obj("gatewayId", g.bindid, "deviceUid", str(p, "deviceUid")));
                return GSON.toJson(reply);
            }
            default:
                return null;
        }
    }

    /** A door lock reports waking (cid 0, aid 0x0012, non-zero): the gateway tells the time it woke. */
    @Override
    public void reported(Gateway g, int code, JsonObject record) {
        String type = str(record, "devicetype") == null ? "" : str(record, "devicetype");
        if (code == 2 && type.startsWith("0x000A") && integer(record, "cid") == 0 && integer(record, "aid") == 0x0012
                && Integer.parseInt(str(record, "value"), 16) != 0) {
            event(g, "event.activeTime.post", obj("childGatewayId", g.bindid, "deviceUid", str(record, "uuid"),
                    "deviceType", type, "activeTime", now()));
        }
    }

    /** The number of the lock's user whose PIN, as set at its keypad (see SensorActs), is this code; null for none. */
    private static Integer lockUser(Gateway g, JsonObject d, String code) {
        Map<Integer, String> pins = new HashMap<>();
        for (JsonObject h : g.history) {
            String hex = str(h, "orgData");
            if (str(d, "uuid").equals(str(h, "uuid")) && integer(h, "cid") == 0x0101 && integer(h, "aid") == 0xF0F6 && hex != null && hex.length() > 4) {
                pins.put((int) HistoryService.littleEndian(hex.substring(0, 4)), hex.substring(4));
            }
        }
        for (Map.Entry<Integer, String> pin : pins.entrySet()) {
            if (pin.getValue().equals(code)) return pin.getKey();
        }
        return null;
    }

    /**
     * A device as the real gateway lists it: a door lock with the time it last woke (its last report), a sensor with
     * its last temperature and humidity, and an infrared blaster with its remotes (none yet: an empty list) as JSON text,
     * which the app keeps as text.
     */
    private static JsonObject listed(Gateway g, JsonObject d) {
        String type = str(d, "devicetype") == null ? "" : str(d, "devicetype");
        JsonObject o = view2(d);
        if (type.startsWith("0x000A")) o.addProperty("activeTime", integer(d, "lastvalue"));
        if (type.startsWith("0x0163")) o.addProperty("childDevices", GSON.toJson(d.has("childDevices") ? d.get("childDevices") : new JsonArray()));
        for (JsonObject h : g.history) {
            if ("report".equals(str(h, "Operation")) && str(d, "uuid").equals(str(h, "uuid"))) {
                int cid = integer(h, "cid");
                if (cid == 0x0402 || cid == 0x0405) o.addProperty(cid == 0x0402 ? "temperature" : "humidity", integer(h, "Value"));
            }
        }
        return o;
    }

    private void event(Gateway g, String name, JsonObject params) {
        gs.send(g, obj("method", name, "uid", g.bindid, "uptime", now(), "params", params));
    }

    private static JsonObject byName(Map<Integer, JsonObject> map, String name) {
        for (JsonObject x : map.values()) {
            if (name != null && name.equals(str(x, "name"))) return x;
        }
        return null;
    }

    private void switchDevice(Gateway g, JsonObject d, Integer index, int state, String method) {
        if (index != null && index >= 0) {
            d.addProperty("index", index);
            d.addProperty("state" + index, state);
        }
        gs.setOnOff(g, d, state, method);
        d.remove("index");
    }

    /** A defence zone as DefenseBean (with the gateway's id for the events). */
    private static JsonObject zone(Gateway g, int id) {
        JsonObject kept = g.settings.get("defense/" + id) instanceof JsonObject ? (JsonObject) g.settings.get("defense/" + id) : new JsonObject();
        JsonObject z = kept.deepCopy();
        z.addProperty("defenseId", id);
        z.addProperty("state", g.defenses.getOrDefault(id, 0));
        z.addProperty("gatewayId", g.bindid);
        return z;
    }

    private void defenseState(Gateway g, int id, int state) {
        g.defenses.put(id, state);
        event(g, "event.defenseState.set", zone(g, id));
    }

    static JsonArray children(Gateway g) {
        JsonElement kept = g.settings.get("childGateways");
        return kept instanceof JsonArray ? kept.getAsJsonArray().deepCopy() : new JsonArray();
    }
}
