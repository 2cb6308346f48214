/*
 * Stand-in for the gateway firmware server (the version file binupd.js and the firmware files it names, behind
 * ApiDeviceUrl.TALVATOR_DEVICE_FIRMWARE_PATH), and the gateway side of an upgrade: the acts `upgrade`,
 * `gatewaybackup` and `gatewayrecover`. The gateway fetches the firmware the app names, reports its progress
 * (report code 14) and then runs the new version.
 */
package com.talvator.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.talvator.standin.SmartHomeCloud.GSON;
import static com.talvator.standin.SmartHomeCloud.fail;
import static com.talvator.standin.SmartHomeCloud.list;
import static com.talvator.standin.SmartHomeCloud.obj;
import static com.talvator.standin.SmartHomeCloud.str;

class FirmwareServer implements HttpHandler {

    static final String PATH = "/firmware/";

    private final SmartHomeCloud cloud;
    /** The newest firmware per gateway type (binname, as GatewayInfoActivity names the types) with its version. */
    private final Map<String, String> newest = new LinkedHashMap<>();

    FirmwareServer(SmartHomeCloud cloud) {
        this.cloud = cloud;
        newest.put("TALVATOR4", "F1.1.0");
        newest.put("FGL80Q0", "D1.1.0");
        newest.put("FGC80M4", "D1.1.0");
        newest.put("FGC80MT", "G1.1.0");
        newest.put("FGC89T0", "L1.1.0");
        newest.put("GD", "2.6.0");
    }

    private String url(String binname) {
        return cloud.base + PATH + "bin/" + binname + "_" + newest.get(binname) + ".bin";
    }

    /** binupd.js (under backup/ and backup-ota/): the firmware list; bin/<type>_<version>.bin: a firmware file. */
    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(PATH.length());
        if (path.endsWith("binupd.js")) {
            JsonArray out = new JsonArray();
            for (String binname : newest.keySet()) {
                out.add(obj("binname", binname, "verName", newest.get(binname), "url", url(binname)));
            }
            SmartHomeCloud.send(ex, 200, GSON.toJson(out).getBytes(StandardCharsets.UTF_8), "application/javascript");
        } else {
            String binname = path.startsWith("bin/") && path.contains("_") ? path.substring(4, path.indexOf('_')) : "";
            boolean held = newest.containsKey(binname) && path.equals("bin/" + binname + "_" + newest.get(binname) + ".bin");
            byte[] body = held ? (binname + " " + newest.get(binname)).getBytes(StandardCharsets.UTF_8) : new byte[0];
            SmartHomeCloud.send(ex, held ? 200 : 404, body, "application/octet-stream");
        }
    }

    /** The gateway's upgrade acts (called under the gateway service's lock). */
    String act(GatewayService.Gateway g, String act, JsonObject r, JsonObject reply) {
        switch (act) {
            case "gatewaybackup":
                g.settings.put("backup", obj("devices", GSON.toJsonTree(g.devices)));
                return GSON.toJson(reply);
            case "gatewayrecover":
                if (!g.settings.containsKey("backup")) return fail(100, "no backup");
                for (Map.Entry<String, com.google.gson.JsonElement> e
                        : g.settings.get("backup").getAsJsonObject().getAsJsonObject("devices").entrySet()) {
                    g.devices.put(e.getKey(), e.getValue().getAsJsonObject());
                }
                return GSON.toJson(reply);
            default: // upgrade
                String url = str(r, "upgrade_url");
                String binname = str(r, "upgrade_type");
                if (url == null || !newest.containsKey(binname) || !url.equals(url(binname))) return fail(100, "no such firmware");
                String version = newest.get(binname);
                Thread t = new Thread(() -> install(g, url, version), "gateway-upgrade");
                t.setDaemon(true);
                t.start();
                return GSON.toJson(reply);
        }
    }

    /** Fetches the firmware, reporting the download's progress, then 207 (downloaded) and 208 (checked and running). */
    private void install(GatewayService.Gateway g, String url, String version) {
        try {
            Thread.sleep(500); // the gateway starts after it has answered the app
            byte[] file;
            try (InputStream in = new URL(url).openStream()) {
                file = in.readAllBytes();
            }
            progress(g, 100);
            progress(g, 207);
            if (!new String(file, StandardCharsets.UTF_8).endsWith(version)) return;
            synchronized (cloud.gateways) {
                g.firmware = version.replaceFirst("^[A-Z]", "");
            }
            progress(g, 208);
        } catch (IOException | InterruptedException e) {
            // the gateway stays on its firmware; the app's countdown tells the user
        }
    }

    private void progress(GatewayService.Gateway g, int feedback) {
        cloud.gateways.send(g, obj("code", 14, "upGradeMessages", list(obj("bindid", g.bindid, "upgradeType", 1,
                "upgradeFeedback", feedback))));
    }
}
