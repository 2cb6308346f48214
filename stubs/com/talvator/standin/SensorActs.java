/*
 * Stand-in part: the sensor, sound-and-light alarm and door lock acts (see GatewayService). What a device
 * last reported is kept per device (battery, lock wake-up, readings, the PINs its users set at the lock's
 * keypad: cid 0x0101, aid 0xF0F6, the user number low byte first and the PIN's digits, e.g. "0100" +
 * "123456"); each report's hex is kept on its history record as orgData.
 */
package com.talvator.standin;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.talvator.standin.GatewayService.first;
import static com.talvator.standin.SmartHomeCloud.GSON;
import static com.talvator.standin.SmartHomeCloud.fail;
import static com.talvator.standin.SmartHomeCloud.integer;
import static com.talvator.standin.SmartHomeCloud.list;
import static com.talvator.standin.SmartHomeCloud.obj;
import static com.talvator.standin.SmartHomeCloud.str;

class SensorActs implements GatewayPart {

    private final GatewayService gs;
    /** What each device (by uuid) last reported, and the PINs of a lock's users; not part of its reports. */
    private final Map<String, JsonObject> kept = new HashMap<>();

    SensorActs(GatewayService gs) {
        this.gs = gs;
    }

    private JsonObject kept(JsonObject d) {
        return kept.computeIfAbsent(str(d, "uuid"), u -> obj("pins", new JsonObject(), "readings", new JsonObject()));
    }

    @Override
    public String act(GatewayService.Gateway g, String act, JsonObject r, List<JsonObject> found, JsonObject reply) {
        JsonObject d = g.devices.get(str(r, "uuid") != null ? str(r, "uuid") : str(first(r, "devs"), "uuid"));
        switch (act) {
            case "controlsoundandlightalarmstate":
            case "getlockactive":
            case "lockopen":
            case "SetLockTime":
            case "getStandardBattery":
            case "queryPMallstate":
                if (d == null) return fail(104, "no such device");
                break;
            default:
                return null;
        }
        JsonObject in = first(r, "devs");
        String uuid = str(d, "uuid");
        JsonObject k = kept(d);
        switch (act) {
            case "controlsoundandlightalarmstate":
                // value: the sound (0 stops the alarm), valueother: how long it sounds.
                k.addProperty("alarmduration", integer(in, "valueother") == null ? 0 : integer(in, "valueother"));
                gs.setOnOff(g, d, integer(in, "value") == null ? 0 : integer(in, "value"), act);
                return GSON.toJson(reply);
            case "getlockactive":
                reply.add("devs", list(obj("uuid", uuid, "value", "" + (k.has("lockactive") ? integer(k, "lockactive") : 0))));
                return GSON.toJson(reply);
            case "lockopen":
                return open(g, d, k, str(in, "value"), reply);
            case "SetLockTime":
                if (integer(in, "value") == null) return fail(100, "no value");
                k.addProperty("locktime", integer(in, "value"));
                return GSON.toJson(reply);
            case "getStandardBattery":
                reply.add("devstate", obj("uuid", uuid, "state", obj("StandardBattery", k.has("battery") ? integer(k, "battery") : -1)));
                return GSON.toJson(reply);
            default: // queryPMallstate
                JsonObject state = k.getAsJsonObject("readings").deepCopy();
                state.addProperty("uuid", uuid);
                reply.add("devstate", state);
                return GSON.toJson(reply);
        }
    }

    /** The app's password: each digit XORed with a zero key, as hex bytes. The lock answers only while woken. */
    private String open(GatewayService.Gateway g, JsonObject d, JsonObject k, String sent, JsonObject reply) {
        if (!k.has("lockactive") || integer(k, "lockactive") == 0) return fail(108, "door lock not woken");
        StringBuilder pin = new StringBuilder();
        for (int i = 0; sent != null && i + 2 <= sent.length(); i += 2) {
            pin.append(Integer.parseInt(sent.substring(i, i + 2), 16));
        }
        JsonObject pins = k.getAsJsonObject("pins");
        String user = null;
        for (String u : pins.keySet()) {
            if (pin.toString().equals(str(pins, u))) {
                user = u;
            }
        }
        // Unlock result report: method 04 (remote), result 02 unlocked / 03 refused, user low byte first, event 00.
        int number = user == null ? 0 : Integer.parseInt(user);
        String hex = String.format("000004%02x%02x%02x", user == null ? 3 : 2, number & 0xff, number >> 8) + "00000000000000";
        gs.attribute(g.bindid, str(d, "uuid"), 0x0101, 0xF0F5, hex);
        gs.attribute(g.bindid, str(d, "uuid"), 0, 0x0012, "00");
        return user == null ? fail(100, "wrong lock password") : GSON.toJson(reply);
    }

    @Override
    public void reported(GatewayService.Gateway g, int code, JsonObject record) {
        JsonObject d = g.devices.get(str(record, "uuid"));
        String hex = str(record, "value");
        if (code != 2 || d == null || hex == null) return;
        // The history record this report just made keeps its raw value.
        for (int i = g.history.size() - 1; i >= 0; i--) {
            JsonObject h = g.history.get(i);
            if (str(d, "uuid").equals(str(h, "uuid"))) {
                h.addProperty("orgData", hex);
                break;
            }
        }
        JsonObject k = kept(d);
        int cid = integer(record, "cid");
        int aid = integer(record, "aid");
        if (cid == 0x0001 && aid == 0x21) {
            k.addProperty("battery", Integer.parseInt(hex, 16) / 2);
        } else if (cid == 0 && aid == 0x0012) {
            k.addProperty("lockactive", Integer.parseInt(hex, 16));
        } else if (cid == 0x0101 && aid == 0xF0F6 && hex.length() > 4) {
            k.getAsJsonObject("pins").addProperty("" + HistoryService.littleEndian(hex.substring(0, 4)), hex.substring(4));
        } else if (HistoryService.action(cid, aid) != null) {
            k.getAsJsonObject("readings").addProperty("" + HistoryService.action(cid, aid), HistoryService.littleEndian(hex));
        }
    }
}
