/*
 * Stand-in part: the second gateway model's `method` requests on ApiDeviceUrl2 (see GatewayService), answered
 * from the same gateways, devices and reports; methods of other parts are handed on to them.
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

class GatewayModel2 {

    private final GatewayService gs;

    GatewayModel2(GatewayService gs) {
        this.gs = gs;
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
                        "taskNumber", g.tasks.size(), "online", 1, "childGateways", new JsonArray()));
                return GSON.toJson(reply);
            case "gateway/getgatewaydevice":
                for (JsonObject x : g.devices.values()) {
                    out.add(view2(x));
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
                for (GatewayPart part : gs.parts) {
                    String answer = part.method2(g, method, p, reply);
                    if (answer != null) return answer;
                }
                return fail(100, "method not supported: " + method);
        }
        Integer index = integer(p, "index");
        switch (method) {
            case "gateway/getdeviceinfo":
                reply.add("params", view2(d));
                break;
            case "gateway/deldevice":
                gs.control(g, "deletedev", d, new JsonObject());
                break;
            case "device/setswitch":
                if (integer(p, "state") == null) return fail(100, "no state");
                if (index != null && index >= 0) {
                    d.addProperty("index", index);
                    d.addProperty("state" + index, integer(p, "state"));
                }
                gs.setOnOff(g, d, integer(p, "state"), method);
                d.remove("index");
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
}
