/*
 * Stand-in part: the drying rack, thermostat, fresh-air panel and central air conditioning acts (see GatewayService).
 * Keeps each device's state under "climate" in its JsonObject, in the shapes the app reads (ThermostaResponse,
 * DryingRackResponse, SwitchSpeedBean, CentralConditionerBean): set from what the app sends and from the device's
 * attribute reports; each change the app makes is reported over the WebSocket as the device's attribute (report code 2).
 */
package com.talvator.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.talvator.standin.GatewayService.Gateway;
import static com.talvator.standin.GatewayService.first;
import static com.talvator.standin.SmartHomeCloud.GSON;
import static com.talvator.standin.SmartHomeCloud.array;
import static com.talvator.standin.SmartHomeCloud.fail;
import static com.talvator.standin.SmartHomeCloud.integer;
import static com.talvator.standin.SmartHomeCloud.list;
import static com.talvator.standin.SmartHomeCloud.now;
import static com.talvator.standin.SmartHomeCloud.obj;
import static com.talvator.standin.SmartHomeCloud.str;

class ClimateActs implements GatewayPart {

    /** Device id, ZigBee cluster and attribute, and where the value is kept ("state" / "time", its name). */
    private static final Object[][] ATTRIBUTES = {
            {0x0301, 0x0201, 0x0000, "state", "LocalTemperature"},
            {0x0301, 0x0201, 0x0011, "state", "CurrentTemperature"},
            {0x0301, 0x0201, 0x001C, "state", "Mode"},
            {0x0301, 0x0202, 0x0000, "state", "Windspeed"},
            {0x0204, 0x0201, 0x000A, "state", "Illumination"},
            {0x0204, 0x0201, 0x000B, "state", "Disinfection"},
            {0x0204, 0x0201, 0x000C, "time", "Disinfection"},
            {0x0204, 0x0201, 0x000D, "state", "MotorWorking"},
            {0x0204, 0x0202, 0x0002, "state", "Drying"},
            {0x0204, 0x0202, 0x0003, "state", "AirDrying"},
            {0x0204, 0x0202, 0x0004, "time", "Drying"},
            {0x0204, 0x0202, 0x0005, "time", "AirDrying"},
            {0x0303, 0x0202, 0x0000, "state", "Windspeed"},
            {0x0320, 0x0000, 0x400A, "state", "Units"},
            {0x0340, 0x0000, 0x400A, "state", "Units"},
    };

    /** The drying rack's functions by the type ControlDryingRackState sends (1 disinfection … 4 lighting). */
    private static final String[] RACK = {"Disinfection", "Drying", "AirDrying", "Illumination"};

    /** The acts that set one value of a thermostat or fresh-air panel, and the value's name. */
    private static final Map<String, String> SETS = Map.of("setthermostattemperature", "CurrentTemperature",
            "setthermostatmode", "Mode", "setthermostatwindspeed", "Windspeed", "setfreshairpanelwindspeed", "Windspeed",
            "setlockedstate", "LockedState", "SetLockTime", "LockTime");

    private static final List<String> ACTS = Arrays.asList("getthermostatallstate", "QueryDryingRackAllState",
            "ControlDryingRackState", "getfreshairpanelwindspeed", "getcentralaircondition",
            "getcentralairconditionallstates", "getFloorHeatingAllStates", "getFreshAirPanelAllStates",
            "getcentralairconditionstates", "setcentralairconditionstatus", "setcentralairconditiontemperature",
            "setcentralairconditionmode", "setcentralairconditionwindspeed", "setantifreezestate");

    private final GatewayService gs;

    ClimateActs(GatewayService gs) {
        this.gs = gs;
    }

    @Override
    public String act(Gateway g, String act, JsonObject r, List<JsonObject> found, JsonObject reply) {
        // Whole-state queries name the device on the request, the others in devs.
        JsonObject d = g.devices.get(str(r, "uuid") != null ? str(r, "uuid") : str(first(r, "devs"), "uuid"));
        // SetLockTime is the door lock's act too: only a thermostat's is answered here.
        if (!ACTS.contains(act) && !SETS.containsKey(act)
                || act.equals("SetLockTime") && (d == null || integer(d, "deviceid") != 0x0301)) return null;
        if (d == null) return fail(104, "no such device");
        JsonObject in = first(r, "devs");
        Integer value = number(str(in, "value"));
        if ((SETS.containsKey(act) || act.equals("ControlDryingRackState")) && value == null
                || act.equals("ControlDryingRackState") && (value < 1 || value > 4 || number(str(in, "valueother")) == null)) {
            return fail(100, "no value");
        }
        if (SETS.containsKey(act)) {
            set(g, d, "state", SETS.get(act), value);
            return GSON.toJson(reply);
        }
        JsonObject state = group(d, "state");
        switch (act) {
            case "getthermostatallstate": {
                JsonObject out = new JsonObject();
                for (String key : new String[]{"Windspeed", "Mode", "LocalTemperature", "CurrentTemperature", "LockedState",
                        "MinTemperature", "MaxTemperature"}) {
                    out.addProperty(key, state.has(key) ? state.get(key).getAsInt() : -1);   // -1: not reported
                }
                out.add("State", d.get("onoff"));
                reply.add("devstate", obj("uuid", str(d, "uuid"), "state", out));
                return GSON.toJson(reply);
            }
            case "QueryDryingRackAllState": {
                // A rack's functions are off until the app or the device sets them.
                JsonObject time = group(d, "time");
                for (String key : RACK) {
                    if (!state.has(key)) {
                        state.addProperty(key, 0);
                    }
                    if (!time.has(key) && !key.equals("Illumination")) {
                        time.addProperty(key, 0);
                    }
                }
                JsonObject s = state.deepCopy();
                s.add("MotorOperation", d.get("onoff"));
                reply.add("devstate", obj("uuid", str(d, "uuid"), "state", s, "time", time.deepCopy(),
                        "uptime", now()));
                return GSON.toJson(reply);
            }
            case "ControlDryingRackState":
                set(g, d, "state", RACK[value - 1], number(str(in, "valueother")));
                return GSON.toJson(reply);
            case "getfreshairpanelwindspeed":
                reply.add("dev", list(obj("uuid", str(d, "uuid"), "value", state.get("Windspeed"))));
                return GSON.toJson(reply);
            case "getcentralaircondition":
                reply.add("dev", list(central(d)));
                return GSON.toJson(reply);
            case "getcentralairconditionallstates":
            case "getFloorHeatingAllStates":
            case "getFreshAirPanelAllStates":
                reply.add("dev", central(d));
                return GSON.toJson(reply);
            default:
                return units(g, d, act, array(in, "childdevices"), reply);
        }
    }

    /** Acts on indoor units (childdevices: childdeviceid, value): each is reported after its index, as the gateway does. */
    private String units(Gateway g, JsonObject d, String act, JsonArray sent, JsonObject reply) {
        JsonArray units = central(d).getAsJsonArray("childdevices");
        for (JsonElement e : sent) {
            Integer id = integer(e.getAsJsonObject(), "childdeviceid");
            Integer value = number(str(e.getAsJsonObject(), "value"));
            if (id == null || id < 0 || id >= units.size()) return fail(104, "no such unit " + id);
            if (value == null && !act.equals("getcentralairconditionstates")) return fail(100, "no value");
        }
        if (sent.size() == 0) return fail(100, "no childdevices");
        String uuid = str(d, "uuid");
        for (JsonElement e : sent) {
            int id = integer(e.getAsJsonObject(), "childdeviceid");
            Integer value = number(str(e.getAsJsonObject(), "value"));
            JsonObject unit = units.get(id).getAsJsonObject();
            String key = act.endsWith("status") ? "state" : act.endsWith("temperature") ? "temperature" : act.endsWith("mode")
                    ? "mode" : act.endsWith("windspeed") ? "windspeed" : act.equals("setantifreezestate") ? "antiFreezeState" : null;
            if (key != null) {
                unit.addProperty(key, value);
            }
            int cid = act.endsWith("status") || act.endsWith("states") ? 0x0006 : act.endsWith("windspeed") ? 0x0202 : 0x0201;
            gs.attribute(g.bindid, uuid, cid, 0x400B, "" + id);
            if (key == null || key.equals("state")) {
                gs.attribute(g.bindid, uuid, 0x0006, 0, hex(unit.get("state").getAsInt()));
            }
            if ((key == null || key.equals("temperature")) && unit.get("temperature").getAsInt() >= 0) {
                gs.attribute(g.bindid, uuid, 0x0201, 0x0011, hundredths(unit.get("temperature").getAsInt() * 100));
            }
            if ((key == null || key.equals("mode")) && unit.get("mode").getAsInt() >= 0) {
                gs.attribute(g.bindid, uuid, 0x0201, 0x001C, hex(unit.get("mode").getAsInt()));
            }
            if ((key == null || key.equals("windspeed")) && unit.get("windspeed").getAsInt() >= 0) {
                gs.attribute(g.bindid, uuid, 0x0202, 0, hex(unit.get("windspeed").getAsInt()));
            }
            if (key != null && key.equals("antiFreezeState")) {
                gs.attribute(g.bindid, uuid, 0, 0x400E, "" + value);
            }
        }
        return GSON.toJson(reply);
    }

    /** The central unit as CentralConditionerBean, with as many indoor units as the device last reported. */
    private static JsonObject central(JsonObject d) {
        JsonObject state = group(d, "state");
        int count = state.has("Units") ? state.get("Units").getAsInt() : 0;
        if (!state.has("childdevices")) {
            state.add("childdevices", new JsonArray());
        }
        JsonArray units = state.getAsJsonArray("childdevices");
        while (units.size() < count) {
            units.add(obj("childdeviceid", units.size(), "state", 0, "mode", -1, "windspeed", -1, "temperature", -1,
                    "indoorTemperature", -1, "malfunction", 0, "antiFreezeState", 0));
        }
        while (units.size() > count) {
            units.remove(units.size() - 1);
        }
        return obj("uuid", str(d, "uuid"), "deviceuid", str(d, "deviceuid"), "value", count,
                "uptime", System.currentTimeMillis(), "childdevices", units);
    }

    /** Sets a value and reports it as the device's attribute (kept by reported); one the app reads no report of is kept as sent. */
    private void set(Gateway g, JsonObject d, String group, String name, int value) {
        for (Object[] a : ATTRIBUTES) {
            if (a[0].equals(integer(d, "deviceid")) && a[3].equals(group) && a[4].equals(name)) {
                gs.attribute(g.bindid, str(d, "uuid"), (Integer) a[1], (Integer) a[2],
                        name.endsWith("Temperature") ? hundredths(value) : hex(value));
                return;
            }
        }
        group(d, group).addProperty(name, value);
    }

    @Override
    public void reported(Gateway g, int code, JsonObject record) {
        JsonObject d = g.devices.get(str(record, "uuid"));
        if (code != 2 || d == null) return;
        for (Object[] a : ATTRIBUTES) {
            if (a[0].equals(integer(d, "deviceid")) && a[1].equals(integer(record, "cid")) && a[2].equals(integer(record, "aid"))) {
                String hex = str(record, "value");
                // Temperatures come in hundredths of a degree, low byte first.
                int value = ((String) a[4]).endsWith("Temperature") ? Integer.parseInt(hex.substring(2, 4) + hex.substring(0, 2), 16)
                        : (int) Long.parseLong(hex, 16);
                group(d, (String) a[3]).addProperty((String) a[4], value);
            }
        }
    }

    /** The device's kept state of this group ("state", "time"). */
    private static JsonObject group(JsonObject d, String name) {
        if (!d.has("climate")) {
            d.add("climate", obj("state", new JsonObject(), "time", new JsonObject()));
        }
        return d.getAsJsonObject("climate").getAsJsonObject(name);
    }

    /** The app sends numbers as text (String.valueOf, so a missing one is "null"). */
    private static Integer number(String s) {
        return s != null && s.matches("-?\\d+") ? Integer.valueOf(s) : null;
    }

    private static String hex(int value) {
        return String.format("%02x", value);
    }

    /** A temperature in hundredths of a degree as the device sends it: two bytes, low byte first. */
    private static String hundredths(int value) {
        return String.format("%02x%02x", value & 0xff, (value >> 8) & 0xff);
    }
}
