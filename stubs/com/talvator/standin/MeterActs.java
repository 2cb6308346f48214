/*
 * Stand-in part: the meters' acts of the gateway stand-in (metering socket, electric meter): whole state,
 * energy, power and their coefficients. Each meter's readings are kept as the device last reported them
 * (SmartHomeCloud.report: ZigBee cluster / attribute, value in little-endian hex); a read makes the device
 * report the kept reading again (report code 2), as a gateway does.
 */
package com.talvator.standin;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.talvator.standin.SmartHomeCloud.GSON;
import static com.talvator.standin.SmartHomeCloud.fail;
import static com.talvator.standin.SmartHomeCloud.integer;
import static com.talvator.standin.SmartHomeCloud.obj;
import static com.talvator.standin.SmartHomeCloud.str;

class MeterActs implements GatewayPart {

    private static final int METERING = 0x0702, ELECTRICAL = 0x0B04;
    /** getmeasuringcoefficient's type: energy multiplier, energy divisor, power multiplier, power divisor. */
    private static final Map<Integer, int[]> COEFFICIENTS = new HashMap<>();

    static {
        COEFFICIENTS.put(0x03, new int[]{METERING, 0x0301});
        COEFFICIENTS.put(0x04, new int[]{METERING, 0x0302});
        COEFFICIENTS.put(0x0e, new int[]{ELECTRICAL, 0x0604});
        COEFFICIENTS.put(0x0f, new int[]{ELECTRICAL, 0x0605});
    }

    private final GatewayService service;
    /** uuid -> "cid/aid" -> the value the device last reported (hex as sent). */
    private final Map<String, Map<String, String>> readings = new HashMap<>();

    MeterActs(GatewayService service) {
        this.service = service;
    }

    @Override
    public void reported(GatewayService.Gateway g, int code, JsonObject device) {
        if (code == 2 && device.has("cid") && device.has("value")) {
            readings.computeIfAbsent(str(device, "uuid"), k -> new HashMap<>())
                    .put(integer(device, "cid") + "/" + integer(device, "aid"), str(device, "value"));
        }
    }

    @Override
    public String act(GatewayService.Gateway g, String act, JsonObject r, List<JsonObject> found, JsonObject reply) {
        String uuid = act.equals("ReadElectricity") ? (found.isEmpty() ? null : str(found.get(0), "uuid")) : str(r, "uuid");
        int[] attribute;
        switch (act) {
            case "getmeasuringsocketallstate":
                attribute = null;
                break;
            case "ReadElectricity":
                attribute = new int[]{METERING, 0};
                break;
            case "getpower":
                attribute = new int[]{ELECTRICAL, 0x050B};
                break;
            case "getmeasuringcoefficient":
                attribute = COEFFICIENTS.get(integer(r, "type"));
                if (attribute == null) return fail(100, "no such coefficient");
                break;
            default:
                return null;
        }
        JsonObject d = uuid == null ? null : g.devices.get(uuid);
        if (d == null) return fail(104, "no such device");
        Map<String, String> kept = readings.getOrDefault(uuid, new HashMap<>());
        if (attribute == null) {
            reply.add("devstate", obj("uuid", uuid, "state", obj("Summation", value(kept.get(METERING + "/0")),
                    "InstantaneousPower", value(kept.get(ELECTRICAL + "/" + 0x050B)))));
            return GSON.toJson(reply);
        }
        String hex = kept.get(attribute[0] + "/" + attribute[1]);
        if (hex != null) {
            service.attribute(g.bindid, uuid, attribute[0], attribute[1], hex);
        }
        return GSON.toJson(reply);
    }

    /** A reading as the device sends it (little-endian hex) as a number; none reported yet counts as 0. */
    private static long value(String hex) {
        long v = 0;
        for (int i = hex == null ? -1 : hex.length() - 2; i >= 0; i -= 2) {
            v = (v << 8) | Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return v;
    }
}
