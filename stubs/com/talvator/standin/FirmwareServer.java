/*
 * Stand-in for the gateway firmware server (the version files binupd.js and the firmware files they name, behind
 * ApiDeviceUrl.TALVATOR_DEVICE_FIRMWARE_PATH and TALVATOR_DEVICE_FIRMWARE_TEST_PATH), and the gateway side of an
 * upgrade: the acts `upgrade`, `gatewaybackup` and `gatewayrecover`. The gateway fetches the firmware the app names,
 * reports its progress (report code 14) and then runs the new version; an old firmware's devices (the app reads a
 * version starting with 2 as too old, and backs them up first) do not survive the upgrade, and the recovery that
 * puts them back is reported with code 999. The second model's gateway takes its GM and SYSTEM firmware by the
 * method `gateway/upgradegm` and reports its steps as event.fwProgress.post.
 */
package com.talvator.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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
    /** The test firmware (the hidden test list), by the test's name: per gateway type, its version. */
    private final Map<String, Map<String, String>> tests = new LinkedHashMap<>();

    FirmwareServer(SmartHomeCloud cloud) {
        this.cloud = cloud;
        newest.put("TALVATOR4", "F1.1.0");
        newest.put("FGL80Q0", "D1.1.0");
        newest.put("FGC80M4", "D1.1.0");
        newest.put("FGC80MT", "G1.1.0");
        newest.put("FGC89T0", "L1.1.0");
        newest.put("GD", "3.0.0");
        newest.put("GM", "G1.1.0");
        newest.put("SYSTEM", "V1.1.0");
        Map<String, String> beta = new LinkedHashMap<>();
        beta.put("TALVATOR4", "F1.2.0");
        beta.put("FGL80Q0", "D1.2.0");
        beta.put("FGC80M4", "D1.2.0");
        beta.put("FGC80MT", "G1.2.0");
        beta.put("FGC89T0", "L1.2.0");
        beta.put("GD", "3.1.0");
        beta.put("GM", "G1.2.0");
        beta.put("SYSTEM", "V1.2.0");
        tests.put("1.2.0-beta", beta);
    }

    private String url(String binname, String version) {
        return cloud.base + PATH + "bin/" + binname + "_" + version + ".bin";
    }

    /** Whether this firmware is on the server, released or in a test. */
    private boolean holds(String binname, String version) {
        if (version.equals(newest.get(binname))) return true;
        for (Map<String, String> test : tests.values()) {
            if (version.equals(test.get(binname))) return true;
        }
        return false;
    }

    /** A firmware list's entries (GatewayVersionResponse). */
    private JsonArray entries(Map<String, String> versions) {
        JsonArray out = new JsonArray();
        for (String binname : versions.keySet()) {
            out.add(obj("binname", binname, "verName", versions.get(binname), "url", url(binname, versions.get(binname))));
        }
        return out;
    }

    /**
     * binupd.js: the firmware list, under backup/ and backup-ota/ the newest, under backup-otatest/ the tests', and
     * under backup-test/ the tests by name (GatewayTestVersionResponse); bin/<type>_<version>.bin: a firmware file.
     */
    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(PATH.length());
        if (path.endsWith("binupd.js")) {
            JsonElement out = entries(newest);
            if (path.endsWith("backup-test/binupd.js")) {
                JsonArray version = new JsonArray();
                for (Map.Entry<String, Map<String, String>> test : tests.entrySet()) {
                    version.add(obj("name", test.getKey(), "option", entries(test.getValue())));
                }
                out = obj("version", version);
            } else if (path.endsWith("test/binupd.js")) {
                JsonArray all = new JsonArray();
                for (Map<String, String> test : tests.values()) {
                    all.addAll(entries(test));
                }
                out = all;
            }
            SmartHomeCloud.send(ex, 200, GSON.toJson(out).getBytes(StandardCharsets.UTF_8), "application/javascript");
        } else {
            boolean file = path.startsWith("bin/") && path.contains("_") && path.endsWith(".bin");
            String binname = file ? path.substring(4, path.indexOf('_')) : "";
            String version = file ? path.substring(path.indexOf('_') + 1, path.length() - 4) : "";
            boolean held = file && holds(binname, version);
            byte[] body = held ? (binname + " " + version).getBytes(StandardCharsets.UTF_8) : new byte[0];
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
                for (Map.Entry<String, JsonElement> e
                        : g.settings.get("backup").getAsJsonObject().getAsJsonObject("devices").entrySet()) {
                    g.devices.put(e.getKey(), e.getValue().getAsJsonObject());
                }
                Thread recovered = new Thread(() -> recovered(g), "gateway-recover");
                recovered.setDaemon(true);
                recovered.start();
                return GSON.toJson(reply);
            default: // upgrade
                String url = str(r, "upgrade_url");
                String binname = str(r, "upgrade_type");
                String prefix = cloud.base + PATH + "bin/" + binname + "_";
                String version = url != null && url.startsWith(prefix) && url.endsWith(".bin")
                        ? url.substring(prefix.length(), url.length() - 4) : null;
                if (version == null || !holds(binname, version)) return fail(100, "no such firmware");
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
                if (GatewayService.version(g).startsWith("2")) g.devices.clear();
                g.firmware = version.replaceFirst("^[A-Z]", "");
            }
            progress(g, 208);
        } catch (IOException | InterruptedException e) {
            // the gateway stays on its firmware; the app's countdown tells the user
        }
    }

    /**
     * gateway/upgradegm: the second model's gateway fetches the GM and SYSTEM firmware at the URLs it is given (a URL
     * left out is not upgraded), reports each fetched file as a step (1-99), runs the versions the files carry and
     * reports step 100.
     */
    String upgradeGm(GatewayService.Gateway g, JsonObject p, JsonObject reply) {
        List<String> urls = new ArrayList<>();
        for (String key : new String[]{"gmUrl", "sysUrl"}) {
            String url = str(p, key);
            if (url == null) continue;
            String binname = key.equals("gmUrl") ? "GM" : "SYSTEM";
            String prefix = cloud.base + PATH + "bin/" + binname + "_";
            if (!url.startsWith(prefix) || !url.endsWith(".bin") || !holds(binname, url.substring(prefix.length(), url.length() - 4))) {
                return fail(100, "no such firmware");
            }
            urls.add(url);
        }
        if (urls.isEmpty()) return fail(100, "no gmUrl or sysUrl");
        Thread t = new Thread(() -> installGm(g, urls), "gateway-upgradegm");
        t.setDaemon(true);
        t.start();
        return GSON.toJson(reply);
    }

    private void installGm(GatewayService.Gateway g, List<String> urls) {
        try {
            Thread.sleep(500); // the gateway starts after it has answered the app
            List<String> files = new ArrayList<>();
            for (String url : urls) {
                try (InputStream in = new URL(url).openStream()) {
                    files.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
                step(g, files.size() * 99 / urls.size());
            }
            synchronized (cloud.gateways) {
                for (String file : files) {
                    String version = file.substring(file.indexOf(' ') + 1);
                    if (file.startsWith("GM ")) {
                        g.firmware = version.replaceFirst("^[A-Z]", "");
                    } else {
                        g.system = version;
                    }
                }
            }
            step(g, 100);
        } catch (IOException | InterruptedException e) {
            // the gateway stays on its firmware; the app's countdown tells the user
        }
    }

    private void step(GatewayService.Gateway g, int step) {
        cloud.gateways.send(g, obj("method", "event.fwProgress.post", "uid", g.bindid, "uptime", SmartHomeCloud.now(),
                "params", obj("gatewayId", g.bindid, "step", step)));
    }

    private void progress(GatewayService.Gateway g, int feedback) {
        cloud.gateways.send(g, obj("code", 14, "upGradeMessages", list(obj("bindid", g.bindid, "upgradeType", 1,
                "upgradeFeedback", feedback))));
    }

    /** The recovery's report (code 999, success 1), once the gateway has answered the app. */
    private void recovered(GatewayService.Gateway g) {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            return;
        }
        cloud.gateways.send(g, obj("code", 999, "success", 1));
    }
}
