/*
 * Stand-in part: the infrared blaster acts and reports (remotes and learnt keys) (see GatewayService).
 * Each blaster keeps the code libraries the app uploads to it (by remote type: 1 air conditioner, 2 TV,
 * 3 set-top box), the keys it learns (type 5, custom remotes) and the last key it sent per type, and
 * answers with the gateway's infrared reports (code 2, cid 0, aid 0x400A): a header of the command byte,
 * the length, the firmware version at characters 8..20, and the payload from character 24 on.
 * The second model's infrared methods keep the child devices (remotes) and learnt objects on the device.
 */
package com.talvator.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.talvator.standin.GatewayService.Gateway;
import static com.talvator.standin.GatewayService.first;
import static com.talvator.standin.SmartHomeCloud.GSON;
import static com.talvator.standin.SmartHomeCloud.empty;
import static com.talvator.standin.SmartHomeCloud.fail;
import static com.talvator.standin.SmartHomeCloud.integer;
import static com.talvator.standin.SmartHomeCloud.list;
import static com.talvator.standin.SmartHomeCloud.now;
import static com.talvator.standin.SmartHomeCloud.obj;
import static com.talvator.standin.SmartHomeCloud.str;

class InfraredActs implements GatewayPart {

    /** The blasters' firmware version (12 hex digits, as the version report carries it). */
    static final String FIRMWARE = "201901010001";
    static final int BLASTER = 0x0163;
    static final int CUSTOM = 5;

    /** What one blaster keeps. */
    static class Blaster {
        final Map<Integer, String> codes = new TreeMap<>();      // remote type -> code library (hex)
        final Map<Integer, Integer> learnt = new TreeMap<>();    // key number -> remote type
        final Map<Integer, Integer> last = new HashMap<>();      // remote type -> last key sent
        Integer uploadType;
        int uploadCount;
        final List<String> packages = new ArrayList<>();
    }

    private final GatewayService gs;
    final Map<String, Blaster> blasters = new HashMap<>();

    InfraredActs(GatewayService gs) {
        this.gs = gs;
        gs.cloud.servers.put("/IRdata/", new InfraredLibrary());
    }

    @Override
    public String act(Gateway g, String act, JsonObject r, List<JsonObject> found, JsonObject reply) {
        switch (act) {
            case "GetFirmwareVersion":
            case "MatchInfrared":
            case "studyInfrared":
            case "ControlInfrared":
            case "QueryInfrared":
            case "saveInfrared":
            case "UploadInfrared":
            case "UploadInfraredPackage":
            case "deleteInfrared":
            case "deleteallinfrared":
                break;
            default:
                return null;
        }
        if (found.isEmpty() || integer(found.get(0), "deviceid") != BLASTER) return fail(104, "no such infrared device");
        JsonObject d = found.get(0);
        String uuid = str(d, "uuid");
        Blaster b = blasters.computeIfAbsent(uuid, k -> new Blaster());
        JsonObject in = first(r, "devs");
        Integer type = integer(in, "InfraredDeviceType");
        Integer key = integer(in, "FunctionKey");
        switch (act) {
            case "GetFirmwareVersion":
                report(g, uuid, "0a", "00");
                break;
            case "MatchInfrared":
                // 0: the blaster holds codes of this type and matched; 1: no code group to match.
                if (type == null) return fail(100, "no InfraredDeviceType");
                report(g, uuid, "0e", hex(type) + hex(b.codes.containsKey(type) ? 0 : 1));
                break;
            case "ControlInfrared":
                if (type == null || key == null) return fail(100, "no InfraredDeviceType or FunctionKey");
                if (type == CUSTOM ? !b.learnt.containsKey(key) : !b.codes.containsKey(type)) return fail(100, "no code for this key");
                b.last.put(type, key);
                report(g, uuid, "0f", hex(type) + little(key));
                break;
            case "studyInfrared":
                if (type == null || key == null) return fail(100, "no InfraredDeviceType or FunctionKey");
                b.learnt.put(key, type);
                report(g, uuid, "10", hex(type) + little(key) + "00");
                break;
            case "deleteInfrared":
                if (key == null || b.learnt.remove(key) == null) return fail(104, "no such learnt key");
                break;
            case "deleteallinfrared":
                b.learnt.clear();
                break;
            case "QueryInfrared": {
                int[] types = {1, 2, 3};
                JsonObject keys = new JsonObject();
                String block = "";
                for (int i = 0; i < types.length; i++) {
                    String name = new String[]{"Air", "TV", "SetTop"}[i];
                    keys.addProperty(name, b.last.getOrDefault(types[i], 0));
                    keys.addProperty(name + "IsAdd", b.codes.containsKey(types[i]) ? 1 : 0);
                    block += little(b.last.getOrDefault(types[i], 0));
                }
                // The code block report (44 characters): the last keys of each type after 8400, then whether
                // an air conditioner is added; sent once a key went to the air conditioner.
                if (b.last.containsKey(1)) {
                    report(g, uuid, "12", "8400" + block + hex(b.codes.containsKey(1) ? 1 : 0) + "00");
                }
                reply.add("dev", list(obj("uuid", uuid, "FirmwareVersion", FIRMWARE, "FunctionKey", keys)));
                return GSON.toJson(reply);
            }
            case "UploadInfrared":
                // The app then sends the packages one by one, each after the report of the one before.
                Integer count = integer(in, "packagenumber");
                if (type == null || count == null || count <= 0) return fail(100, "no InfraredDeviceType or packagenumber");
                b.uploadType = type;
                b.uploadCount = count;
                b.packages.clear();
                report(g, uuid, "0e", hex(type) + hex(count));
                break;
            case "UploadInfraredPackage":
                if (b.uploadType == null || b.packages.size() >= b.uploadCount) return fail(100, "no code library upload started");
                if (empty(str(in, "packageData"))) return fail(100, "no packageData");
                b.packages.add(str(in, "packageData"));
                report(g, uuid, "0c", "aaaa" + hex(b.packages.size()));
                break;
            default: // saveInfrared
                if (b.uploadType == null || !b.uploadType.equals(type) || b.packages.size() < b.uploadCount) {
                    return fail(100, "no complete code library uploaded");
                }
                b.codes.put(type, String.join("", b.packages));
                b.uploadType = null;
                report(g, uuid, "0d", hex(type));
                break;
        }
        return GSON.toJson(reply);
    }

    @Override
    public String method2(Gateway g, String method, JsonObject p, JsonObject reply) {
        String[] events = {"device/addinfraredchilddevice", "event.childDevice.add", "device/addinfraredlearnobjects", "event.learnObjects.add",
                "device/delinfraredchilddevice", "event.childDevice.del", "device/matchchilddevice", "event.childDevice.match",
                "device/matchlearnObject", "event.learnObject.match", "device/controlchilddevice", "event.infraed.ctrl"};
        int at = Arrays.asList(events).indexOf(method);
        if (at < 0 || at % 2 == 1) return null;
        JsonObject d = g.devices.get(str(p, "deviceUid"));
        if (d == null || integer(d, "deviceid") != BLASTER) return fail(100, "no such infrared device");
        JsonObject child = p.has("childDevice") ? p.getAsJsonObject("childDevice") : new JsonObject();
        JsonObject learn = p.has("learnObject") ? p.getAsJsonObject("learnObject") : new JsonObject();
        if (!d.has("childDevices")) {
            d.add("childDevices", new JsonArray());
        }
        JsonArray children = d.getAsJsonArray("childDevices");
        JsonObject kept = null;
        for (JsonElement e : children) {
            if (str(child, "name") != null && str(child, "name").equals(str(e.getAsJsonObject(), "name"))) {
                kept = e.getAsJsonObject();
            }
        }
        switch (method) {
            case "device/addinfraredchilddevice":
            case "device/addinfraredlearnobjects":
                if (empty(str(child, "name"))) return fail(100, "no name");
                if (kept != null && method.equals("device/addinfraredchilddevice")) return fail(100, "name already used");
                if (kept != null) {
                    children.remove(kept);
                }
                children.add(child.deepCopy());
                break;
            case "device/delinfraredchilddevice":
                if (kept == null) return fail(100, "no such child device");
                children.remove(kept);
                break;
            case "device/controlchilddevice":
                if (integer(child, "deviceType") == null || integer(child, "funcId") == null) return fail(100, "no deviceType or funcId");
                if (kept != null) {
                    kept.add("lastFuncId", child.get("funcId"));
                }
                break;
            case "device/matchchilddevice":
                if (integer(child, "deviceType") == null) return fail(100, "no deviceType");
                break;
            default: // device/matchlearnObject: the blaster learns the key under the number asked for
                if (integer(learn, "funcId") == null) return fail(100, "no funcId");
                break;
        }
        gs.send(g, obj("method", events[at + 1], "uid", g.bindid, "uptime", now(), "params",
                obj("childGatewayId", str(d, "bindid"), "deviceUid", str(d, "uuid"), "childDevice", child, "learnObject", learn)));
        return GSON.toJson(reply);
    }

    /** An infrared report of the blaster (see the header at the top). */
    private void report(Gateway g, String uuid, String command, String payload) {
        gs.attribute(g.bindid, uuid, 0, 0x400A, command + hex(payload.length() / 2) + "0000" + FIRMWARE + "0000" + payload);
    }

    static String hex(int b) {
        return String.format("%02x", b & 0xff);
    }

    /** A key number as two bytes, low byte first. */
    static String little(int key) {
        return hex(key) + hex(key >> 8);
    }
}
