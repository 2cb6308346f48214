/*
 * Stand-in part: the gateway's history and push requests (userNo / userPass, see GatewayService): device
 * records from what each device reported, and the push settings the app stores.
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
