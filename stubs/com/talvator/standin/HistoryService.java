/*
 * Stand-in part: the gateway's history and push requests (userNo / userPass, see GatewayService): device
 * records from what each device reported, and the push settings the app stores.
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

class HistoryService {

    private final GatewayService gs;

    HistoryService(GatewayService gs) {
        this.gs = gs;
    }

    private Gateway byUser(JsonObject r) {
        Gateway g = gs.gateways.get(str(r, "userNo"));
        return g != null && g.bindstr.equals(str(r, "userPass")) ? g : null;
    }

    String history(JsonObject r, boolean all) {
        Gateway g = byUser(r);
        if (g == null) return GSON.toJson(errorMsg("gateway not found or wrong password"));
        // The first model's screens name the device by its deviceuid, the second model's by its uuid.
        JsonObject d = null;
        for (JsonObject c : g.devices.values()) {
            d = str(c, "uuid").equals(str(r, "uid")) || str(c, "deviceuid").equals(str(r, "uid")) ? c : d;
        }
        String uid = d == null ? str(r, "uid") : str(d, "uuid");
        long start = empty(str(r, "start")) ? 0 : Long.parseLong(str(r, "start"));
        long end = empty(str(r, "end")) ? Long.MAX_VALUE : Long.parseLong(str(r, "end"));
        // The screens page back with the time of the last record they got, in seconds: older ones follow.
        end = end < 100000000000L ? end * 1000 : end;
        Integer limit = integer(r, "limit");
        List<Integer> actions = new ArrayList<>();
        for (JsonElement a : array(r, "actions")) {
            actions.add(a.getAsInt());
        }
        JsonArray picked = new JsonArray();
        for (int i = g.history.size() - 1; i >= 0 && (limit == null || picked.size() < limit); i--) {
            JsonObject h = shaped(g.history.get(i));
            long t = h.get("Time").getAsLong();
            if (t >= start && t < end && (all || str(h, "uuid").equals(uid))
                    && (actions.isEmpty() || actions.contains(integer(h, "type")))) {
                picked.add(h);
            }
        }
        JsonObject out = errorMsg("Success");
        out.add("records", picked);
        if (all) return GSON.toJson(out);
        // One device: beside the records, parallel lists.
        for (String k : new String[]{"Time", "Value", "Operation", "UserID", "ClusterID"}) {
            JsonArray a = new JsonArray();
            for (JsonElement h : picked) {
                a.add(h.getAsJsonObject().get(k));
            }
            out.add(k, a);
        }
        if (d != null) {
            out.add("Devicetype", d.get("deviceid"));
        }
        return GSON.toJson(out);
    }

    /** The history action numbers the app asks for, by ZigBee cluster and attribute. */
    static Integer action(int cid, int aid) {
        int[][] kinds = {{0x0402, 0, 1}, {0x0405, 0, 2}, {0x0500, 0x80, 3}, {0x0001, 0x3E, 5}, {0x0001, 0x21, 6},
                {0x0101, 0xF0F5, 8}, {0x0009, 0xF0F5, 9}, {0x0415, 0, 10}, {0x0415, 1, 14}, {0x0415, 2, 15},
                {0x0400, 0, 11}, {0x040D, 0, 29}, {0x042B, 0, 31}};
        for (int[] k : kinds) {
            if (k[0] == cid && k[1] == aid) return k[2];
        }
        return null;
    }

    /** A value a device sent low byte first. */
    static long littleEndian(String hex) {
        long v = 0;
        for (int i = hex.length() - 2; i >= 0; i -= 2) {
            v = v << 8 | Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return v;
    }

    /**
     * A kept record as the app reads it: type is the action (what was reported), the value as the app
     * counts it (battery in percent, a lock's result with its method and user), orgData the raw report.
     */
    static JsonObject shaped(JsonObject h) {
        JsonObject out = h.deepCopy();
        Integer type = action(integer(h, "cid"), integer(h, "aid"));
        // 0: an operation of the app's (joining, switching), which no screen asks for by action.
        out.addProperty("type", type == null ? 0 : type);
        String hex = str(h, "orgData");
        if (type == null || hex == null) return out;
        if (type == 6) {
            out.addProperty("Value", Integer.parseInt(hex, 16) / 2);
        } else if (type == 8 && hex.length() >= 12) {
            out.addProperty("Value", Integer.parseInt(hex.substring(6, 8), 16));
            out.addProperty("Operation", "" + Integer.parseInt(hex.substring(4, 6)));
            out.addProperty("UserID", "" + littleEndian(hex.substring(8, 12)));
        } else if (type == 9 && hex.length() >= 6) {
            out.addProperty("Value", Integer.parseInt(hex.substring(4, 6), 16));
        } else {
            out.addProperty("Value", littleEndian(hex));
        }
        return out;
    }

    String push(JsonObject r) {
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
}
