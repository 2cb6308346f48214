/*
 * Stand-in for the infrared code library server (ApiDeviceUrl.TALVATOR_DEVICE_UPDATE_CODE_LIBRARY_BRAND_PATH),
 * which can't be had here; served by SmartHomeCloud under /IRdata/ (registered by InfraredActs). Holds a few
 * brands per remote type ("air", "TV", "stb") and serves what the app reads: {type}/brand.json (the brands with
 * their models), {type}/{brand}/model.json (each model's code files) and {type}/{brand}/{file} (a code file:
 * one NEC code per key, address and command each followed by its complement).
 */
package com.talvator.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static com.talvator.standin.SmartHomeCloud.GSON;
import static com.talvator.standin.SmartHomeCloud.obj;

class InfraredLibrary implements HttpHandler {

    /** type, Chinese name, English name, brand path, then model name and its code files ("a.bin b.bin"), repeated. */
    private static final String[][] BRANDS = {
            {"TV", "索尼", "Sony", "sony", "KDL-40EX", "sony_1.bin sony_2.bin", "KD-55X", "sony_2.bin"},
            {"TV", "三星", "Samsung", "samsung", "UA40", "samsung_1.bin"},
            {"stb", "华为", "Huawei", "huawei", "EC6108", "huawei_1.bin"},
            {"air", "格力", "Gree", "gree", "KFR-35GW", "gree_1.bin"},
            {"air", "美的", "Midea", "midea", "KFR-26GW", "midea_1.bin midea_2.bin"},
    };

    @Override
    public void handle(HttpExchange ex) throws IOException {
        SmartHomeCloud.readAll(ex.getRequestBody());
        String[] path = ex.getRequestURI().getPath().substring("/IRdata/".length()).split("/");
        JsonArray brands = new JsonArray();
        for (String[] b : BRANDS) {
            if (!b[0].equals(path[0])) continue;
            JsonArray models = new JsonArray();
            JsonObject files = new JsonObject();
            for (int i = 4; i < b.length; i += 2) {
                models.add(b[i]);
                JsonArray bins = new JsonArray();
                for (String bin : b[i + 1].split(" ")) {
                    bins.add(obj("bin", bin));
                }
                files.add(b[i], bins);
                if (path.length == 3 && path[1].equals(b[3]) && Arrays.asList(b[i + 1].split(" ")).contains(path[2])) {
                    SmartHomeCloud.send(ex, 200, codes(path[0], path[2]), "application/octet-stream");
                    return;
                }
            }
            if (path.length == 3 && path[1].equals(b[3]) && path[2].equals("model.json")) {
                SmartHomeCloud.send(ex, 200, GSON.toJson(files).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
                return;
            }
            brands.add(obj("namech", b[1], "nameen", b[2], "root", b[3], "models", models));
        }
        if (path.length == 2 && path[1].equals("brand.json") && brands.size() > 0) {
            SmartHomeCloud.send(ex, 200, GSON.toJson(brands).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            return;
        }
        SmartHomeCloud.send(ex, 404, new byte[0], "text/plain");
    }

    /** A code file: a NEC code for each key of the remote type, at an address taken from the file name. */
    private static byte[] codes(String type, String file) {
        int keys = type.equals("air") ? 32 : 25;
        int address = file.hashCode() & 0xff;
        byte[] out = new byte[keys * 4];
        for (int k = 0; k < keys; k++) {
            out[k * 4] = (byte) address;
            out[k * 4 + 1] = (byte) ~address;
            out[k * 4 + 2] = (byte) (k + 1);
            out[k * 4 + 3] = (byte) ~(k + 1);
        }
        return out;
    }
}
