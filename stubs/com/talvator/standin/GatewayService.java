/*
 * Stand-in part: the gateway side of the smart-home cloud stand-in (see SmartHomeCloud). Keeps each
 * gateway the app links (its password, home, devices, groups, scenes, tasks, timers, defence zones,
 * settings, history and push settings) and answers the device APIs: `act` requests on ApiDeviceUrl's
 * control/manage/scene-control URLs, history and push requests, and `method` requests on ApiDeviceUrl2.
 * Control acts change the stored state and report it over the WebSocket as the gateway would. Acts of
 * other kinds are handed on to its parts (GatewayPart), history and push requests to HistoryService and
 * second-model methods to GatewayModel2.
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
        /** The firmware's version number; the app reads it after the family letter its model gives (see version). */
        String firmware = "1.0.0";
        /** The second model's system image version (its sysVersion), beside its GM firmware (firmware). */
        String system = "V1.0.0";
        long permitJoinUntil;
        /** The Wi-Fi the phone gave it by AirKiss (GatewayWifi); null until then. */
        String ssid;
        String wifiPassword;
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

    final SmartHomeCloud cloud;
    final Map<String, Gateway> gateways = new LinkedHashMap<>();
    private int nextDevice = 1;
    /** The parts that answer further acts and methods, asked in turn. */
    final List<GatewayPart> parts = new ArrayList<>();
    private final HistoryService records = new HistoryService(this);
    private final GatewayModel2 model2 = new GatewayModel2(this);
    final FirmwareServer firmwares;

    GatewayService(SmartHomeCloud cloud) {
        this.cloud = cloud;
        firmwares = new FirmwareServer(cloud);
        cloud.servers.put(FirmwareServer.PATH, firmwares);
        parts.add(new SceneActs(this));
        parts.add(new ClimateActs(this));
        parts.add(new InfraredActs(this));
        parts.add(new SensorActs(this));
        parts.add(new MeterActs(this));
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
            g = powerOn(bindid, bindstr, null);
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

    /** A gateway powered on (kept unbound until a home links it); returns it, or the one already on. */
    synchronized Gateway powerOn(String bindid, String bindstr, String model) {
        Gateway g = gateways.get(bindid);
        if (g == null) {
            g = new Gateway();
            g.bindid = bindid;
            g.bindstr = bindstr;
            g.name = bindid;
            g.model = model;
            gateways.put(bindid, g);
            GatewayWifi.listen(this);
        }
        return g;
    }

    /** The phone's AirKiss packets were heard: each gateway without Wi-Fi yet keeps it; returns the first one's id. */
    synchronized String wifi(String ssid, String password) {
        String first = null;
        for (Gateway g : gateways.values()) {
            if (g.ssid == null) {
                g.ssid = ssid;
                g.wifiPassword = password;
                first = first == null ? g.bindid : first;
            }
        }
        return first;
    }

    /** The version the gateway reports: its family's letter (as GatewayInfoActivity reads it) and the firmware number. */
    static String version(Gateway g) {
        String m = g.model == null ? "" : g.model;
        String family = m.isEmpty() ? "F" : m.contains("FGC80MT") ? "G" : m.contains("FGC89T0") ? "L" : m.startsWith("FG") ? "D" : "";
        return family + g.firmware;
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
        // A switch (deviceid 2) has one endpoint per channel (its zonetype); all share the device's IEEE, and each
        // uuid is the IEEE and the endpoint (the app reads the channel from its last two hex digits). snid is the
        // model marker (the device type code when given), which the app reads for the kind of device. A VRV unit
        // (0x0340) has three endpoints: 8 air conditioning, 9 floor heating, 10 fresh air.
        String ieee = cloud.hex(8);
        String first = null;
        int last = deviceid == 2 ? Math.max(zonetype, 1) : deviceid == 0x0340 ? 10 : 1;
        for (int endpoint = deviceid == 0x0340 ? 8 : 1; endpoint <= last; endpoint++) {
            String uuid = String.format("%s_%02x", ieee, endpoint);
            JsonObject d = obj("uuid", uuid, "deviceuid", "" + (100000 + nextDevice++), "name", name, "devicetype", devicetype,
                    "bindid", bindid, "snid", devicetype != null ? devicetype : String.format("%04X", deviceid), "IEEE", ieee,
                    "deviceid", deviceid, "zonetype", zonetype, "profileid", 0x0104, "endpoint", endpoint, "onoff", 0,
                    "online", 1, "lastvalue", "" + now());
            // The second model's multi-channel switch (type 0x0002000N) keeps a state per channel.
            for (int i = 0; devicetype != null && devicetype.matches("0x0002000[2-4]") && i < devicetype.charAt(9) - '0'; i++) {
                d.addProperty("state" + i, 0);
            }
            g.devices.put(uuid, d);
            history(g, d, "join", 0, 0, 0);
            report(g, 3, d);
            first = first == null ? uuid : first;
        }
        return first;
    }

    /**
     * A device reports an attribute as the gateway passes it on (report code 2: ZigBee cluster, attribute and
     * the value in hex, also as orgdata, the raw data); the report is kept in the device's history, and an
     * attribute the gateway keeps of the device (on/off, level, colour: as set sends them) takes the value.
     */
    synchronized void attribute(String bindid, String uuid, int cid, int aid, String hex) {
        Gateway g = gateways.get(bindid);
        JsonObject d = g == null ? null : g.devices.get(uuid);
        if (d == null) {
            throw new IllegalArgumentException("no device " + uuid + " at gateway " + bindid);
        }
        Object[][] kept = {{0x0006, 0, "onoff"}, {0x0008, 0, "brightness"}, {0x0102, 8, "brightness"}, {0x0300, 0, "hue"},
                {0x0300, 1, "sat"}, {0x0300, 7, "ct"}};
        for (Object[] k : kept) {
            if (k[0].equals(cid) && k[1].equals(aid)) {
                d.addProperty((String) k[2], HistoryService.littleEndian(hex));
            }
        }
        JsonObject record = d.deepCopy();
        record.addProperty("cid", cid);
        record.addProperty("aid", aid);
        record.addProperty("value", hex);
        record.addProperty("orgdata", hex);
        record.addProperty("uptime", System.currentTimeMillis());
        d.addProperty("lastvalue", "" + now());
        history(g, d, "report", cid, aid, hex.length() <= 15 ? Long.parseLong(hex, 16) : 0);
        send(g, obj("code", 2, "records", list(record)));
        for (GatewayPart part : parts) {
            part.reported(g, 2, record);
        }
    }

    /** A device drops off or comes back to its gateway's network: kept as its online state, reported with code 4. */
    synchronized void online(String bindid, String uuid, boolean online) {
        Gateway g = gateways.get(bindid);
        JsonObject d = g == null ? null : g.devices.get(uuid);
        if (d == null) {
            throw new IllegalArgumentException("no device " + uuid + " at gateway " + bindid);
        }
        d.addProperty("online", online ? 1 : 0);
        report(g, 4, d);
    }

    /**
     * Reports a device change the way each gateway model does: {"code", "records"} for the first model's
     * listener and {"method": event, "uid", "uptime", "params"} for the second model's.
     */
    void report(Gateway g, int code, JsonObject device) {
        send(g, obj("code", code, "records", list(device.deepCopy())));
        for (GatewayPart part : parts) {
            part.reported(g, code, device);
        }
        if (EVENTS.containsKey(code)) {
            JsonObject params = view2(device);
            if (code == 7 && device.has("index")) {
                // A channel's event carries that channel's state alone.
                for (String k : new String[]{"state", "state0", "state1", "state2", "state3"}) {
                    params.remove(k);
                }
                params.add("state" + device.get("index").getAsInt(), device.get("state" + device.get("index").getAsInt()));
            }
            send(g, obj("method", EVENTS.get(code), "uid", g.bindid, "uptime", now(), "params", params));
        }
    }

    void send(Gateway g, JsonObject message) {
        cloud.socket.sendToGateway(g.bindid, GSON.toJson(message));
    }

    /** Sends {"code": code, key: [{list: items}]} (group, scene and task reports). */
    void reportList(Gateway g, int code, String key, String list, JsonElement item) {
        send(g, obj("code", code, key, list(obj(list, list(item)))));
    }

    /** A device with the keys of the second model's DeviceBean2. */
    static JsonObject view2(JsonObject d) {
        String[] keys = {"deviceUid", "uuid", "childGatewayId", "bindid", "snid", "snid", "deviceType", "devicetype", "name", "name",
                "online", "online", "state", "onoff", "level", "brightness", "colorTemp", "ct", "hue", "hue", "saturation", "sat",
                "state0", "state0", "state1", "state1", "state2", "state2", "state3", "state3", "childDevices", "childDevices"};
        JsonObject o = new JsonObject();
        for (int i = 0; i < keys.length; i += 2) {
            if (d.has(keys[i + 1])) {
                o.add(keys[i], d.get(keys[i + 1]));
            }
        }
        return o;
    }

    /** A history record (DeviceHistoryResponse.HistoryRecord keys). */
    void history(Gateway g, JsonObject d, String operation, int cid, int aid, double value) {
        g.history.add(obj("uuid", str(d, "uuid"), "deviceuid", str(d, "deviceuid"), "type", d.get("deviceid"), "Time", System.currentTimeMillis(), "cid", cid,
                "aid", aid, "Value", value, "ClusterID", String.format("%04x", cid), "Operation", operation));
    }

    /** Sets one attribute of a device, keeps a history record and reports it (report code, ZigBee cluster / attribute). */
    void set(Gateway g, JsonObject d, String key, int value, int code, int cid, int aid, String act) {
        d.addProperty(key, value);
        d.addProperty("lastvalue", "" + now());
        history(g, d, act, cid, aid, value);
        report(g, code, d);
    }

    void setOnOff(Gateway g, JsonObject d, int on, String act) {
        set(g, d, "onoff", on == 0 ? 0 : 1, 7, 0x0006, 0, act);
    }

    void control(Gateway g, String act, JsonObject d, JsonObject in) {
        // For alterdevname and deletedev the value is the device's name (the app's check requires it), not a number.
        int value = act.equals("alterdevname") || act.equals("deletedev") || integer(in, "value") == null ? 0 : integer(in, "value");
        switch (act) {
            case "controlstate":
                // A curtain's stop (2) is a state of its own, not on.
                if (value == 2 && d.get("deviceid").getAsInt() == 0x0202) {
                    set(g, d, "onoff", 2, 7, 0x0006, 0, act);
                } else {
                    setOnOff(g, d, value, act);
                }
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
            case "setAutomaticColorChange":
                // The lamp's colour loop (option: 0 off, else on; time per cycle; starting hue), kept as sent.
                for (String key : new String[]{"option", "time", "hue"}) {
                    if (integer(in, key) != null) {
                        d.addProperty(key.equals("hue") ? "hue" : "loop" + key, integer(in, key));
                    }
                }
                break;
            case "alterdevname":
                d.addProperty("name", str(in, "value") != null ? str(in, "value") : str(in, "name"));
                report(g, 12, d);
                break;
            default: // deletedev: the device leaves with all its channels (the app removes every uuid holding its IEEE)
                for (JsonObject c : new ArrayList<>(g.devices.values())) {
                    if (str(c, "IEEE").equals(str(d, "IEEE"))) {
                        g.devices.remove(str(c, "uuid"));
                        for (JsonObject gr : g.groups.values()) {
                            removeMembers(array(gr, "groupMembers"), str(c, "uuid"));
                        }
                    }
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
                    reply.add("params", obj("gatewayId", g.bindid, "model", g.model, "snid", g.bindid, "version", version(g), "online", 1,
                            "sysVersion", g.system, "deviceNumber", g.devices.size(), "groupNumber", g.groups.size(),
                            "taskNumber", g.tasks.size(), "childGateways", GatewayModel2.children(g)));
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
            case "upgrade":
            case "gatewaybackup":
            case "gatewayrecover":
                return firmwares.act(g, act, r, reply);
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
            case "setAutomaticColorChange":
            case "deletedev":
                if (found.isEmpty() || found.size() < devs.size()) return fail(104, "no such device");
                for (JsonObject d : found) {
                    // An offline device can't be reached: the gateway refuses (107) and nothing changes.
                    if (integer(d, "online") == 0 && !act.equals("alterdevname") && !act.equals("deletedev")) return fail(107, "device is not online");
                }
                for (int i = 0; i < found.size(); i++) {
                    control(g, act, found.get(i), devs.get(i).getAsJsonObject());
                }
                return GSON.toJson(reply);
            case "GetGroups":
            case "GetGroupMembers":
                Integer groupId = act.equals("GetGroups") ? null : integer(first(r, "groups"), "groupID");
                reply.add("groups", pick(g.groups, groupId));
                return GSON.toJson(reply);
            case "SetGroups":
            case "DeleteGroups":
            case "ResetGroupName":
            case "triggerGroup":
                return group(g, act, first(r, "groups"), reply);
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
                for (GatewayPart part : parts) {
                    String answer = part.act(g, act, r, found, reply);
                    if (answer != null) return answer;
                }
                return fail(100, "act not supported: " + act);
        }
    }

    JsonArray gatewayList(Gateway g) {
        return list(obj("bindid", g.bindid, "bindname", g.name, "model", g.model, "snid", g.bindid, "version", version(g),
                "devnum", "" + g.devices.size(), "areanum", "" + g.groups.size(), "scenenum", "" + g.scenes.size(),
                "tasknum", "" + g.tasks.size(), "timernum", "" + g.timers.size(), "online", 1));
    }

    static JsonObject first(JsonObject r, String key) {
        JsonArray a = array(r, key);
        return a.size() > 0 && a.get(0).isJsonObject() ? a.get(0).getAsJsonObject() : new JsonObject();
    }

    /** Copies of all entries, or of the one with this id. */
    static JsonArray pick(Map<Integer, JsonObject> map, Integer id) {
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, JsonObject> e : map.entrySet()) {
            if (id == null || id.equals(e.getKey())) {
                out.add(e.getValue().deepCopy());
            }
        }
        return out;
    }

    static int nextId(Map<Integer, JsonObject> map) {
        int id = 1;
        while (map.containsKey(id)) {
            id++;
        }
        return id;
    }

    static void removeMembers(JsonArray members, String uuid) {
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
                // The report holds the group with the members this request set (the app adds its first member).
                JsonArray set = new JsonArray();
                for (JsonElement m : sent) {
                    JsonObject d = g.devices.get(str(m.getAsJsonObject(), "uuid"));
                    if (d == null) return fail(104, "no such device " + str(m.getAsJsonObject(), "uuid"));
                    removeMembers(gr.getAsJsonArray("groupMembers"), str(d, "uuid"));
                    set.add(obj("uuid", str(d, "uuid"), "deviceuid", str(d, "deviceuid"),
                            "deviceid", str(d, "deviceid"), "deviceSnid", str(d, "snid"), "zonetype", str(d, "zonetype"),
                            "devicetype", str(d, "devicetype"), "deviceName", str(d, "name")));
                }
                gr.getAsJsonArray("groupMembers").addAll(set);
                JsonObject report = gr.deepCopy();
                if (sent.size() > 0) {
                    report.add("groupMembers", set);
                }
                reportList(g, 17, "groupMessages", "groups", report);
                return GSON.toJson(reply);
            case "DeleteGroups": {
                // Members sent: they leave the group (reported as the group kept them, with their deviceuid, which the
                // app reads); none: the group goes (reported without members).
                JsonObject out = gr.deepCopy();
                if (sent.size() > 0) {
                    JsonArray left = new JsonArray();
                    for (JsonElement m : sent) {
                        for (JsonElement kept : gr.getAsJsonArray("groupMembers")) {
                            if (str(kept.getAsJsonObject(), "uuid").equals(str(m.getAsJsonObject(), "uuid"))) {
                                left.add(kept);
                            }
                        }
                        removeMembers(gr.getAsJsonArray("groupMembers"), str(m.getAsJsonObject(), "uuid"));
                    }
                    out.add("groupMembers", left);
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

    // ---------------------------------------------------------------- history and push (userNo / userPass)

    // ---------------------------------------------------------------- method requests (ApiDeviceUrl2)

    // ---------------------------------------------------------------- requests handed on to parts

    synchronized String history(JsonObject r, boolean all) {
        return records.history(r, all);
    }

    synchronized String push(JsonObject r) {
        return records.push(r);
    }

    synchronized String method2(String method, JsonObject r) {
        return model2.method2(method, r);
    }
}
