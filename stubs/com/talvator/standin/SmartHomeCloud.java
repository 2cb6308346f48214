/*
 * Stand-in for the smart-home cloud the app talks to (ApiUserUrl, ApiDeviceUrl, ApiDeviceUrl2 and the
 * gateway WebSocket ApiDeviceUrl.TALVATOR_DEVICE_WebSocket). The real cloud commands gateways, so it is
 * not rebuilt: this is a small HTTP server (JDK HttpServer) and WebSocket server (Java-WebSocket) on
 * 127.0.0.1 that keeps in memory what the app sends and answers from it: accounts, verification codes,
 * tokens, homes and members, gateways bound to homes with their devices, groups (rooms), scenes, tasks,
 * timers, device state, history records and push settings; and the app's download server (app releases and their
 * apk files). Replies use the JSON keys of the app's
 * response beans and the result codes its disposeResultCode methods handle.
 */
package com.talvator.standin;

import android.content.Context;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.sdk.api.ApiAppUrl;
import com.talvator.smart.sdk.api.ApiDeviceUrl;
import com.talvator.smart.sdk.api.ApiDeviceUrl2;
import com.talvator.smart.sdk.api.ApiUserUrl;
import com.talvator.smart.utils.AppUtils;
import com.talvator.smart.view.activity.gateway.GatewayConfigInternetActivity;
import com.talvator.smart.wxapi.WXEntryActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmartHomeCloud {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Seconds an access token stays valid. */
    static final long TOKEN_LIFE = 7200;
    /** Seconds a verification code stays valid. */
    static final long CODE_LIFE = 600;
    /** The name the app checks for its releases under (MainActivity, AboutActivity). */
    static final String APP_NAME = "com.kdlc.lczx";

    final SecureRandom random = new SecureRandom();
    final Map<String, JsonObject> accounts = new LinkedHashMap<>();     // objectid -> account (UserInfo keys + password)
    final Map<String, String> accountIds = new HashMap<>();             // phone / email / unionid -> objectid
    final Map<String, JsonObject> codes = new HashMap<>();              // account -> {code, expir, used}
    final Map<String, JsonObject> tokens = new HashMap<>();             // accesstoken -> {objectid, expir}
    final Map<String, JsonObject> homes = new LinkedHashMap<>();        // homeid -> home with members {objectid: member}
    final Map<String, JsonObject> invites = new HashMap<>();            // invitecode -> {homeid, inviter, expir}
    final Map<String, JsonObject> loginCodes = new HashMap<>();         // QR login code -> {appid}
    final List<JsonObject> homeRecords = new ArrayList<>();
    final List<JsonObject> deviceOperations = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, byte[]> pictures = new HashMap<>();
    final Map<String, JsonArray> releases = new HashMap<>();           // app name -> its releases, newest first (AppInfoBean keys)
    final Map<String, byte[]> apks = new HashMap<>();                  // apk file name -> bytes
    /** WeChat and its sign-in server, for the app's WeChat login and binding. */
    public final WeChat weChat = new WeChat();
    /** Further servers on this address by path prefix (files and libraries the app fetches), asked before the APIs. */
    final Map<String, HttpHandler> servers = new LinkedHashMap<>();
    final GatewayService gateways = new GatewayService(this);

    HttpServer http;
    CloudSocket socket;
    String base;

    /** Starts the HTTP and WebSocket servers on free ports of 127.0.0.1. */
    public static SmartHomeCloud start() {
        SmartHomeCloud cloud = new SmartHomeCloud();
        try {
            cloud.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            cloud.http.createContext("/", cloud::handle);
            cloud.http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "cloud-http");
                t.setDaemon(true);
                return t;
            }));
            cloud.servers.put("/apk/", cloud::appFiles);
            cloud.servers.put("/sns/", cloud.weChat);
            cloud.servers.put("/web/", new WebPages());
            cloud.http.start();
            cloud.base = "http://127.0.0.1:" + cloud.http.getAddress().getPort();
            cloud.socket = new CloudSocket(cloud);
            cloud.socket.begin();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("cloud stand-in did not start", e);
        }
        return cloud;
    }

    /** Points the app's cloud URLs (non-final statics) at this server. */
    public void pointApp() {
        ApiUserUrl.FEIBI_URL = base + "/phalapi/public/";
        ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL = base + "/devcontrol/";
        ApiDeviceUrl.TALVATOR_DEVICE_API_MANAGE = base + "/devmanage/";
        ApiDeviceUrl.TALVATOR_DEVICE_API_DATAHISTORY = base + "/datahistory/";
        ApiDeviceUrl.TALVATOR_DEVICE_API_ALL_DATAHISTORY = base + "/datahistory/index1.php";
        ApiDeviceUrl.TALVATOR_DEVICE_API_DEVPUSH = base + "/devpush/";
        ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL = base + "/devscenecontrol/";
        ApiDeviceUrl.TALVATOR_DEVICE_API_WX = base + "/devwx/wxcamera.php";
        ApiDeviceUrl.TALVATOR_DEVICE_UPDATE_CODE_LIBRARY_BRAND_PATH = base + "/IRdata/";
        ApiDeviceUrl.TALVATOR_DEVICE_WebSocket = webSocketUrl();
        ApiDeviceUrl.TALVATOR_DEVICE_FIRMWARE_PATH = base + FirmwareServer.PATH;
        ApiDeviceUrl.TALVATOR_DEVICE_FIRMWARE_TEST_PATH = base + FirmwareServer.PATH;
        ApiDeviceUrl2.talvator_base = base + "/v2/";
        ApiDeviceUrl2.TALVATOR_DEVICE_WebSocket = webSocketUrl();
        ApiAppUrl.FEIBI_URL_APK = base + "/apk/";
        WXEntryActivity.WECHAT_API = base + "/sns/";
        AppUtils.APP_WEB_URL = base + "/web/";
        GatewayConfigInternetActivity.AIRKISS_ADDRESS = "127.0.0.1";
    }

    public String httpUrl() {
        return base;
    }

    public String webSocketUrl() {
        return "ws://127.0.0.1:" + socket.getPort();
    }

    public void stop() {
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        http.stop(0);
    }

    /** The code last issued for an account by App.Verify.Sendcode (what the SMS or mail would carry). */
    public synchronized String issuedCode(String account) {
        return str(codes.get(account), "code");
    }

    /** A gateway powered on and not yet bound (the app finds it by its id and password before binding it). */
    public void powerOnGateway(String bindid, String bindstr, String model) {
        gateways.powerOn(bindid, bindstr, model);
    }

    /** As above, on the given firmware version (an old one is upgraded through backup and recovery). */
    public void powerOnGateway(String bindid, String bindstr, String model, String firmware) {
        gateways.powerOn(bindid, bindstr, model).firmware = firmware;
    }

    /**
     * A device paired at a gateway (what the gateway reports when a device joins it); returns its uuid.
     * The app is told over the WebSocket (report code 3 / event.device.add).
     */
    public String joinDevice(String bindid, String name, int deviceid, int zonetype) {
        return gateways.joinDevice(bindid, name, deviceid, zonetype, null);
    }

    /** As above, with the device type code the app shows (see DeviceBean.devicetype, e.g. "AC001"). */
    public String joinDevice(String bindid, String name, int deviceid, int zonetype, String devicetype) {
        return gateways.joinDevice(bindid, name, deviceid, zonetype, devicetype);
    }

    /**
     * A device reports an attribute through its gateway as a real one does (report code 2, ZigBee cluster cid and
     * attribute aid, the value in hex: an alarm, a reading, a state, a battery level); kept in the device's history.
     */
    public void report(String bindid, String uuid, int cid, int aid, String hex) {
        gateways.attribute(bindid, uuid, cid, aid, hex);
    }

    /** A device goes offline or comes back online as its gateway reports it (report code 4); its online state is kept. */
    public void setOnline(String bindid, String uuid, boolean online) {
        gateways.online(bindid, uuid, online);
    }

    /** The feedback users sent (App.Account.Feedback), oldest first. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Puts a release of an app on the download server: its information in appName.js and the apk file it names. */
    public synchronized void publishApp(String appName, int verCode, String verName, String description, byte[] apk) {
        String apkname = appName + "_" + verName + ".apk";
        apks.put(apkname, apk);
        JsonArray list = releases.computeIfAbsent(appName, k -> new JsonArray());
        JsonArray newest = list(obj("verCode", verCode, "verName", verName, "description", description, "apkname", apkname));
        newest.addAll(list);
        releases.put(appName, newest);
    }

    /** The release installed on the phone that runs the app (its package's version), listed until newer ones are published. */
    void installed(Context app) {
        if (app != null) {
            releases.putIfAbsent(APP_NAME, list(obj("verCode", AppUtils.getVersionCode(app), "verName", AppUtils.getVersionName(app), "description", "",
                    "apkname", APP_NAME + "_" + AppUtils.getVersionName(app) + ".apk")));
        }
    }

    /** The download server: appName.js lists the app's releases (the installed one until newer are published), any other name is an apk file. */
    void appFiles(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/apk/".length());
        byte[] out;
        synchronized (this) {
            installed(TalvaTorSdk.getContext());
            JsonArray list = name.endsWith(".js") ? releases.get(name.substring(0, name.length() - 3)) : null;
            out = list != null ? GSON.toJson(list).getBytes(StandardCharsets.UTF_8) : apks.get(name);
        }
        send(ex, out == null ? 404 : 200, out == null ? new byte[0] : out, name.endsWith(".js") ? "application/javascript" : "application/vnd.android.package-archive");
    }

    public static void main(String[] args) throws InterruptedException {
        SmartHomeCloud cloud = start();
        System.out.println("smart-home cloud stand-in");
        System.out.println("  user API      " + cloud.base + "/phalapi/public/");
        System.out.println("  device API    " + cloud.base + "/devcontrol/ /devmanage/ /devscenecontrol/ /datahistory/ /devpush/");
        System.out.println("  device API 2  " + cloud.base + "/v2/");
        System.out.println("  WebSocket     " + cloud.webSocketUrl());
        System.out.println("  downloads     " + cloud.base + "/apk/   WeChat sign-in " + cloud.base + "/sns/");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        for (Map.Entry<String, HttpHandler> server : servers.entrySet()) {
            if (path.startsWith(server.getKey())) {
                server.getValue().handle(ex);
                return;
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        boolean user = path.startsWith("/phalapi/public");
        String reply;
        try {
            if (path.startsWith("/pic/")) {
                byte[] pic;
                synchronized (this) {
                    pic = pictures.get(path.substring(5));
                }
                send(ex, pic == null ? 404 : 200, pic == null ? new byte[0] : pic, "image/png");
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject req;
            if (type != null && type.startsWith("multipart/form-data")) {
                req = multipart(body, type);
            } else {
                JsonElement e = body.length == 0 ? null : new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                req = e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
            }
            if (user) {
                reply = req == null ? fail(401, "illegal request") : userService(req);
            } else if (path.startsWith("/v2/")) {
                reply = req == null ? fail(100, "no JSON body") : gateways.method2(path.substring(4), req);
            } else if (path.startsWith("/datahistory/")) {
                reply = req == null ? GSON.toJson(errorMsg("no JSON body")) : gateways.history(req, path.endsWith("index1.php"));
            } else if (path.startsWith("/devpush/")) {
                reply = req == null ? GSON.toJson(errorMsg("no JSON body")) : gateways.push(req);
            } else if (path.matches("/(devcontrol|devmanage|devscenecontrol|devwx)/.*")) {
                reply = req == null ? fail(100, "no JSON body") : gateways.act(req);
            } else {
                // Unknown paths.
                send(ex, 404, new byte[0], "text/plain");
                return;
            }
        } catch (RuntimeException e) {
            // Malformed input (bad JSON, wrong field types) is a request error, not a server crash.
            reply = fail(user ? 400 : 100, "bad request: " + e);
        }
        send(ex, 200, reply.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    /** Reads a multipart/form-data body into a JSON object; a file part is kept and given as its picture URL. */
    JsonObject multipart(byte[] body, String type) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        JsonObject out = new JsonObject();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headEnd < 0 ? "" : part.substring(0, headEnd));
            if (!name.find()) continue;
            String value = part.substring(headEnd + 4);
            byte[] bytes = (value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, headEnd).contains("filename=")) {
                String id = hex(8) + ".png";
                synchronized (this) {
                    pictures.put(id, bytes);
                }
                out.addProperty(name.group(1), base + "/pic/" + id);
            } else {
                out.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- small helpers

    /** A JSON object from key, value pairs (values: JsonElement, String, Number, Boolean or null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonArray list(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static String result(int code, String status, JsonElement data) {
        JsonObject o = obj("code", code, "status", status);
        if (data != null) {
            o.add("data", data);
        }
        return GSON.toJson(o);
    }

    static String fail(int code, String status) {
        return result(code, status, null);
    }

    /** Success, with data built from key, value pairs when there are any. */
    static String ok(Object... data) {
        return result(1, "success", data.length == 0 ? null : obj(data));
    }

    static JsonObject errorMsg(String msg) {
        return obj("ErrorMsg", msg);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Integer integer(JsonObject o, String key) {
        String s = str(o, key);
        return s == null || s.isEmpty() ? null : (int) Double.parseDouble(s);
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array(o, key)) {
            out.add(e.getAsString());
        }
        return out;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /**
     * The app sends passwords and codes as md5(time / 100000) followed by the Base64 text; the first part
     * changes every 100 s, so the stand-in keeps and compares the Base64 text that follows it.
     */
    static String credential(String sent) {
        if (sent == null || sent.length() <= 32) {
            throw new IllegalArgumentException("credential not in the app's encoding");
        }
        return sent.substring(32).trim();
    }

    /** A code in the encoding the app checks (it compares the last 8 characters with Base64 of what was typed). */
    static String encodeLikeApp(String code) {
        try {
            StringBuilder sb = new StringBuilder();
            byte[] time = String.valueOf(System.currentTimeMillis() / 100000).getBytes(StandardCharsets.UTF_8);
            for (byte b : MessageDigest.getInstance("MD5").digest(time)) {
                sb.append(String.format("%02x", b));
            }
            return sb + base64(code);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String base64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- user, home and gateway-link services

    synchronized String userService(JsonObject r) {
        String service = str(r, "service");
        if (service == null) return fail(400, "no service");
        switch (service) {
            case "App.Verify.Sendcode":
                return sendCode(r);
            case "App.Account.Phoneregi":
                return register(r, "phone", str(r, "phonenumber"));
            case "App.Account.Emailregi":
                return register(r, "email", str(r, "email"));
            case "App.Login.Phonelogin":
            case "App.Login.Phoneverifycodelogin":
                return login(str(r, "phonenumber"), r, service.contains("verifycode"));
            case "App.Login.Emaillogin":
            case "App.Login.Emailverifycodelogin":
                return login(str(r, "email"), r, service.contains("verifycode"));
            case "App.Login.Weixinlogin":
                return weixinLogin(r);
            case "App.Account.Passwordresetbyphone":
                return resetByCode(str(r, "phonenumber"), r);
            case "App.Account.Passwordresetbyemail":
                return resetByCode(str(r, "email"), r);
            case "App.Oauth.Accesstokenrefresh":
                return refreshToken(str(r, "accesstoken"), str(r, "objectid"));
            case "App.Oauth.Refreshtokenrefresh":
                return refreshToken(str(r, "refreshtoken"), null);
            case "App.Oauth.Getlogincode": {
                String code = hex(8);
                loginCodes.put(code, obj("appid", str(r, "mac")));
                return ok("code", code);
            }
            case "App.Home.Setdeviceoperations":
                for (JsonElement e : array(r, "hmoperation")) {
                    deviceOperations.add(e.getAsJsonObject());
                }
                return ok();
            default:
                if (service.startsWith("App.Gateway.")) return gateways.gatewaySetting(service, r);
        }
        // Everything else acts for a logged-in user.
        JsonObject tok = tokens.get(str(r, "accesstoken"));
        if (tok == null) return known(service) ? fail(10, "accesstoken not found") : fail(400, "unknown service " + service);
        if (tok.get("expir").getAsLong() < now()) return fail(9, "accesstoken expired");
        JsonObject me = accounts.get(str(tok, "objectid"));
        switch (service) {
            case "App.Oauth.Getaccesstoken":
                return grantLoginCode(me, str(r, "code"));
            case "App.Account.Getuserinfo":
                return ok("userInfo", userInfo(me));
            case "App.Account.Userinfoupdate":
                copy(r, "nickname", me, "username");
                copy(r, "birthday", me, "birthday");
                copy(r, "pic", me, "pic");
                if (!empty(str(r, "gender"))) {
                    me.addProperty("gender", integer(r, "gender"));
                }
                return ok("userInfo", userInfo(me));
            case "App.Account.Passwordreset": {
                if (!str(me, "password").equals(credential(str(r, "password")))) return fail(3, "wrong password");
                String next = credential(str(r, "newpassword"));
                if (next.equals(str(me, "password"))) return fail(25, "new password equals the old one");
                me.addProperty("password", next);
                return ok();
            }
            case "App.Account.Phonelink":
                return link(me, "phone", str(r, "phonenumber"), r);
            case "App.Account.Emaillink":
                return link(me, "email", str(r, "email"), r);
            case "App.Account.Phoneunlink":
                return unlink(me, "phone", str(r, "phonenumber"), r);
            case "App.Account.Emailunlink":
                return unlink(me, "email", str(r, "email"), r);
            case "App.Account.Weixinlink": {
                String union = str(r, "unionid");
                if (empty(union)) return fail(400, "no unionid");
                if (accountIds.containsKey(union) && !accountIds.get(union).equals(id(me))) {
                    return fail(7, "WeChat account linked to another user");
                }
                accountIds.put(union, id(me));
                me.addProperty("weixin", union);
                me.add("wx", obj("wx_nickname", str(r, "wx_nickname")));
                return ok();
            }
            case "App.Account.Weixinunlink": {
                String union = str(r, "unionid");
                if (union == null || !union.equals(str(me, "weixin"))) return fail(7, "WeChat account does not match");
                if (empty(str(me, "phone")) && empty(str(me, "email"))) return fail(31, "no other login left");
                accountIds.remove(union);
                me.addProperty("weixin", "");
                me.remove("wx");
                return ok();
            }
            case "App.Account.Feedback": {
                JsonObject f = r.deepCopy();
                f.remove("accesstoken");
                f.addProperty("objectid", id(me));
                feedback.add(f);
                return ok();
            }
            case "App.Account.Getoperaterecord": {
                List<String> ops = strings(r, "operation");
                JsonArray out = new JsonArray();
                for (int i = homeRecords.size() - 1; i >= 0; i--) {
                    JsonObject rec = homeRecords.get(i);
                    if (id(me).equals(str(rec, "object")) && (ops.isEmpty() || ops.contains(str(rec, "action")))) {
                        out.add(answered(rec));
                    }
                }
                return ok("records", out);
            }
            case "App.Home.GetAllHomeInfo":
                return ok("homeInfo", homeInfos(me));
            case "App.Home.Homecreate":
            case "App.Home.CreateHomeWithHomeInfo":
                return ok("homeInfo", list(homeInfo(createHome(me, r), me)));
            case "App.Home.Getdeviceoperations":
                return deviceOperations(r);
            case "App.Home.Homeinvitescan":
                return inviteScan(me, str(r, "invitecode"));
            case "App.Home.Gethomerecord":
                return homeRecords(me, r);
            default:
                break;
        }
        // The rest name a home the user must belong to.
        JsonObject home = homes.get(str(r, "homeid"));
        if (home == null && !known(service)) return fail(400, "unknown service " + service);
        JsonObject mine = home == null ? null : member(home, me);
        if (mine == null) return fail(20, "not a member of this home");
        int myPermission = mine.get("permission").getAsInt();
        boolean manager = myPermission == 0 || myPermission == 6;
        JsonObject members = home.getAsJsonObject("members");
        String oid = str(r, "objectid");
        JsonObject target = oid == null ? null : members.getAsJsonObject(oid);
        switch (service) {
            case "App.Home.Gethomeinfo":
                return ok("homeInfo", list(homeInfo(home, me)));
            case "App.Home.Homeinfoupdate":
                if (!empty(str(r, "homename")) || !empty(str(r, "location")) || !empty(str(r, "pic"))) {
                    if (!manager) return fail(15, "permission denied");
                    copy(r, "homename", home, "homename");
                    copy(r, "location", home, "address");
                    copy(r, "pic", home, "pic");
                }
                copy(r, "nickname", mine, "nickname");
                return ok("homeInfo", list(homeInfo(home, me)));
            case "App.Home.Homemember": {
                JsonArray out = new JsonArray();
                for (Map.Entry<String, JsonElement> e : members.entrySet()) {
                    JsonObject m = e.getValue().getAsJsonObject();
                    JsonObject acc = accounts.get(e.getKey());
                    out.add(obj("objectid", e.getKey(), "permission", m.get("permission"), "camerapermission", m.get("camerapermission"),
                            "nickname", str(m, "nickname") == null ? "" : str(m, "nickname"), "username", str(acc, "username"), "pic", str(acc, "pic"),
                            "address", str(home, "address")));
                }
                return ok("homemember", out);
            }
            case "App.Home.Homenicknameupdate":
                if (target == null) return fail(20, "not a member of this home");
                if (target != mine && !manager) return fail(15, "permission denied");
                target.addProperty("nickname", str(r, "nickname"));
                return ok();
            case "App.Home.Homepermissionupdate": {
                Integer p = integer(r, "permission");
                if (myPermission != 0) return fail(22, "not the creator");
                if (target == null) return fail(20, "not a member of this home");
                if (target == mine) return fail(21, "same person");
                if (p == null || (p != 1 && p != 6)) return fail(400, "bad permission");
                target.addProperty("permission", p);
                if (integer(r, "camerapermission") != null) {
                    target.addProperty("camerapermission", integer(r, "camerapermission"));
                }
                record(home, me, oid, 18, "" + p);
                notifyUser(oid, notice(18, home, me, oid, "" + p));
                return ok();
            }
            case "App.Home.Homememberdelete":
                if (target == null) return fail(20, "not a member of this home");
                if (target.get("permission").getAsInt() == 0) return fail(24, "the creator cannot be removed");
                if (!manager) return fail(15, "permission denied");
                leave(home, oid, 10);
                notifyUser(oid, notice(19, home, me, oid, null));
                return ok();
            case "App.Home.Homequit":
                if (myPermission == 0) return fail(24, "the creator cannot quit");
                leave(home, id(me), 9);
                record(home, me, id(me), 20, null);
                return ok();
            case "App.Home.Homedelete":
                if (myPermission != 0) return fail(22, "not the creator");
                for (String other : members.keySet()) {
                    if (!other.equals(id(me))) {
                        notifyUser(other, notice(19, home, me, other, null));
                    }
                }
                record(home, me, id(me), 19, null);
                gateways.unbind(str(home, "bindid"));
                homes.remove(str(home, "homeid"));
                return ok();
            case "App.Home.Transferownership":
                if (myPermission != 0) return fail(22, "not the creator");
                if (target == null) return fail(20, "not a member of this home");
                if (target == mine) return fail(21, "same person");
                target.addProperty("permission", 0);
                mine.addProperty("permission", 6);
                return ok();
            case "App.Home.Homeinvite": {
                if (!manager) return fail(15, "permission denied");
                Integer duration = integer(r, "duration");
                // The text of the home's QR code, in the form ScanActivity reads as an invitation.
                String code = String.format("HM2.0InviteCode|%08d", random.nextInt(100000000));
                long expir = now() + (duration == null ? 600 : duration);
                invites.put(code, obj("homeid", str(home, "homeid"), "inviter", id(me), "expir", expir));
                return ok("invite", obj("invitecode", code, "invitecodeexpir", "" + expir));
            }
            case "App.Home.Invitesomebodyintomyhome": {
                if (!manager) return fail(15, "permission denied");
                String invitee = accountIds.get(str(r, "account"));
                if (invitee == null) return fail(33, "no such phone or email");
                if (members.has(invitee)) return alreadyMember(members.getAsJsonObject(invitee));
                // Permission 8: invited, waiting for App.Home.Joinhome; "granted" is what it becomes then.
                Integer p = integer(r, "permission");
                members.add(invitee, obj("permission", 8, "granted", p != null && p == 6 ? 6 : 1,
                        "camerapermission", 0, "nickname", str(r, "nickname")));
                record(home, me, invitee, 21, null);
                notifyUser(invitee, notice(21, home, me, invitee, null));
                // The inviter's own home list does not change.
                return ok("homeInfo", new JsonArray());
            }
            case "App.Home.Joinhome":
                if (myPermission != 8) return alreadyMember(mine);
                if ("1".equals(str(r, "option"))) {
                    mine.add("permission", mine.remove("granted"));
                } else {
                    leave(home, id(me), 4);
                }
                return ok();
            case "App.Home.Gatewaylink":
            case "App.Home.Gatewayunlink":
                if (!manager) return fail(15, "permission denied");
                return service.endsWith("link") && !service.endsWith("unlink") ? gateways.link(home, me, r) : gateways.unlink(home, me, r);
            case "App.Home.SetCameraPush": {
                List<String> sns = strings(home, "camerapush");
                sns.remove(str(r, "appsn"));
                if (Integer.valueOf(1).equals(integer(r, "pushoption"))) {
                    sns.add(str(r, "appsn"));
                }
                home.add("camerapush", GSON.toJsonTree(sns));
                return ok();
            }
            case "App.Home.GetCameraPush":
                return ok("camerapushinfo", obj("appsn", home.has("camerapush") ? home.get("camerapush") : new JsonArray()));
            default:
                return fail(400, "unknown service " + service);
        }
    }

    static boolean known(String service) {
        for (java.lang.reflect.Field f : ApiUserUrl.class.getFields()) {
            try {
                if (f.getName().startsWith("service_") && service.equals(f.get(null))) return true;
            } catch (IllegalAccessException e) {
                return false;
            }
        }
        return false;
    }

    static String id(JsonObject account) {
        return str(account, "objectid");
    }

    String sendCode(JsonObject r) {
        String account = str(r, "account");
        if (empty(account)) return fail(400, "no account");
        // option 0: a new account (registering, linking); 1: an existing one (code login, reset); 2: an existing one
        // without WeChat, to bind WeChat to.
        if ("0".equals(str(r, "option")) && accountIds.containsKey(account)) return fail(7, "account already registered");
        if (("1".equals(str(r, "option")) || "2".equals(str(r, "option"))) && !accountIds.containsKey(account)) return fail(2, "account not registered");
        if ("2".equals(str(r, "option")) && !empty(str(accounts.get(accountIds.get(account)), "weixin"))) return fail(7, "account already has WeChat");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, obj("code", code, "expir", now() + CODE_LIFE, "used", false));
        // Nothing is sent by SMS or mail here, unlike the real service, which delivers the code to
        // the phone or mailbox. The code is only printed to standard output, kept for issuedCode,
        // and returned encoded in the reply.
        System.out.println("[cloud stand-in] verification code for " + account + ": " + code);
        return ok("verificationcode", encodeLikeApp(code));
    }

    /** Checks a code sent in the app's encoding against the one issued for the account; null when it is good. */
    String badCode(String account, String sent) {
        JsonObject c = codes.get(account);
        if (c == null || sent == null || sent.length() <= 32 || !base64(str(c, "code")).equals(credential(sent))) {
            return fail(5, "wrong verification code");
        }
        if (c.get("used").getAsBoolean() || c.get("expir").getAsLong() < now()) return fail(6, "verification code expired or already used");
        c.addProperty("used", true);
        return null;
    }

    String register(JsonObject r, String kind, String account) {
        if (empty(account)) return fail(400, "no " + kind);
        if (accountIds.containsKey(account)) return fail(7, "account already registered");
        String password = credential(str(r, "password"));
        String bad = badCode(account, str(r, "verifycode"));
        if (bad != null) return bad;
        JsonObject acc = obj("objectid", hex(12), "username", account, kind, account, "gender", 0, "weixin", "", "birthday", "0000-00-00",
                "password", password);
        accounts.put(id(acc), acc);
        accountIds.put(account, id(acc));
        return result(1, "success", fullUser(acc));
    }

    String login(String account, JsonObject r, boolean withCode) {
        String oid = account == null ? null : accountIds.get(account);
        if (oid == null) return fail(2, "account not registered");
        JsonObject acc = accounts.get(oid);
        String bad = withCode ? badCode(account, str(r, "password"))
                : str(acc, "password").equals(credential(str(r, "password"))) ? null : fail(3, "wrong password");
        return bad != null ? bad : result(1, "success", fullUser(acc));
    }

    String weixinLogin(JsonObject r) {
        String union = str(r, "unionid");
        if (empty(union)) return fail(400, "no unionid");
        // A WeChat user no account is bound to: the app binds it to a phone account (App.Account.Weixinlink).
        if (!accountIds.containsKey(union)) return fail(2, "WeChat account not bound");
        return result(1, "success", fullUser(accounts.get(accountIds.get(union))));
    }

    String resetByCode(String account, JsonObject r) {
        String oid = account == null ? null : accountIds.get(account);
        if (oid == null) return fail(2, "account not registered");
        String password = credential(str(r, "password"));
        String bad = badCode(account, str(r, "verifycode"));
        if (bad != null) return bad;
        accounts.get(oid).addProperty("password", password);
        return result(1, "success", fullUser(accounts.get(oid)));
    }

    String refreshToken(String token, String objectid) {
        JsonObject tok = token == null ? null : tokens.get(token);
        if (tok == null || (objectid != null && !objectid.equals(str(tok, "objectid")))) return fail(10, "accesstoken not found");
        tokens.remove(token);
        return ok("header", newToken(str(tok, "objectid")));
    }

    /** The screen that showed a QR login code logs in as this user (notice action 36 on its WebSocket). */
    String grantLoginCode(JsonObject me, String code) {
        if (code == null || loginCodes.remove(code) == null) return fail(5, "login code not valid");
        socket.sendToIdentity(code, GSON.toJson(obj("ObjectID", id(me), "action", 36, "data", fullUser(me))));
        return ok();
    }

    String link(JsonObject me, String kind, String account, JsonObject r) {
        if (empty(account)) return fail(400, "no " + kind);
        if (accountIds.containsKey(account) && !accountIds.get(account).equals(id(me))) return fail(7, "account already registered");
        String bad = badCode(account, str(r, "verifycode"));
        if (bad != null) return bad;
        if (str(me, kind) != null) {
            accountIds.remove(str(me, kind));
        }
        me.addProperty(kind, account);
        accountIds.put(account, id(me));
        return ok();
    }

    String unlink(JsonObject me, String kind, String account, JsonObject r) {
        if (account == null || !account.equals(str(me, kind))) return fail(7, kind + " does not match");
        if (empty(str(me, kind.equals("phone") ? "email" : "phone")) && empty(str(me, "weixin"))) return fail(31, "no other login left");
        String bad = badCode(account, str(r, "verifycode"));
        if (bad != null) return bad;
        me.remove(kind);
        accountIds.remove(account);
        return ok();
    }

    JsonObject newToken(String objectid) {
        String token = hex(16);
        long expir = now() + TOKEN_LIFE;
        tokens.put(token, obj("objectid", objectid, "expir", expir));
        return obj("accesstoken", token, "accesstokenexpir", expir);
    }

    static JsonObject userInfo(JsonObject acc) {
        JsonObject u = acc.deepCopy();
        u.remove("password");
        return u;
    }

    /** The User bean: header with a fresh token, userInfo and homeInfo. */
    JsonObject fullUser(JsonObject acc) {
        return obj("header", newToken(id(acc)), "userInfo", userInfo(acc), "homeInfo", homeInfos(acc));
    }

    static JsonObject member(JsonObject home, JsonObject acc) {
        return home.getAsJsonObject("members").getAsJsonObject(id(acc));
    }

    JsonArray homeInfos(JsonObject acc) {
        JsonArray out = new JsonArray();
        for (JsonObject home : homes.values()) {
            if (member(home, acc) != null) {
                out.add(homeInfo(home, acc));
            }
        }
        return out;
    }

    /** User.HomeInfo as this member sees it. */
    JsonObject homeInfo(JsonObject home, JsonObject acc) {
        String bindid = str(home, "bindid");
        return obj("homeid", str(home, "homeid"), "homename", str(home, "homename"), "address", str(home, "address"),
                "pic", str(home, "pic"), "nickname", str(member(home, acc), "nickname"), "permission", member(home, acc).get("permission"),
                "bind", empty(bindid) ? new JsonArray() : list(gateways.bindOf(bindid)));
    }

    JsonObject createHome(JsonObject me, JsonObject r) {
        JsonObject home = obj("homeid", hex(12), "homename", str(r, "homename") == null ? "" : str(r, "homename"),
                "members", obj(id(me), obj("permission", 0, "camerapermission", 1, "nickname", str(r, "nickname"))));
        copy(r, "location", home, "address");
        copy(r, "pic", home, "pic");
        homes.put(str(home, "homeid"), home);
        record(home, me, id(me), 14, null);
        return home;
    }

    String inviteScan(JsonObject me, String code) {
        JsonObject inv = code == null ? null : invites.get(code);
        if (inv == null || inv.get("expir").getAsLong() < now() || !homes.containsKey(str(inv, "homeid"))) {
            return fail(18, "invitation code not valid");
        }
        JsonObject home = homes.get(str(inv, "homeid"));
        if (member(home, me) != null) return alreadyMember(member(home, me));
        home.getAsJsonObject("members").add(id(me), obj("permission", 1, "camerapermission", 0));
        record(home, me, id(me), 16, null);
        notifyUser(str(inv, "inviter"), notice(16, home, me, str(inv, "inviter"), null));
        return ok("homeInfo", list(homeInfo(home, me)));
    }

    /** Code 19 carries the member's permission; the app reports 7 or 8 (still pending) as a repeated request. */
    static String alreadyMember(JsonObject m) {
        return result(19, "already in this home", obj("homeInfo", list(obj("permission", m.get("permission")))));
    }

    static void copy(JsonObject from, String key, JsonObject to, String toKey) {
        if (!empty(str(from, key))) {
            to.addProperty(toKey, str(from, key));
        }
    }

    /**
     * A home record (HomeRecordsBean keys) under the action the app reads it as: 14 created, 19 deleted and 20 left (the
     * user's own records), 16 joined by the home's code and 21 invited (their object's permission tells how it went);
     * the others follow the notice actions.
     */
    void record(JsonObject home, JsonObject subject, String object, int action, String complement) {
        JsonObject sm = member(home, subject);
        homeRecords.add(obj("homeid", str(home, "homeid"), "homename", str(home, "homename"), "subject", id(subject),
                "subject_username", str(subject, "username"), "subject_nickname", str(sm, "nickname"),
                "subject_permission", str(sm, "permission"), "object", object, "object_username", str(accounts.get(object), "username"),
                "action", "" + action, "objectcomplement", complement, "regitime", "" + now()));
    }

    /** A member leaves the home; how (9 quit, 10 removed, 4 declined the invitation) is kept on the records of their joining. */
    void leave(JsonObject home, String objectid, int how) {
        home.getAsJsonObject("members").remove(objectid);
        for (JsonObject rec : homeRecords) {
            if (str(home, "homeid").equals(str(rec, "homeid")) && objectid.equals(str(rec, "object"))
                    && ("16".equals(str(rec, "action")) || "21".equals(str(rec, "action"))) && !rec.has("object_permission")) {
                rec.addProperty("object_permission", "" + how);
            }
        }
    }

    /**
     * A kept record as it is answered: the object's permission in the home (how they left it, as a member now, "" once
     * the home is deleted, or -1), their nickname there, the home's name and hide ("1": the home is deleted);
     * what the record has not is empty text.
     */
    JsonObject answered(JsonObject rec) {
        JsonObject out = rec.deepCopy();
        JsonObject home = homes.get(str(rec, "homeid"));
        String object = str(rec, "object") == null ? "" : str(rec, "object");
        JsonObject m = home == null ? null : home.getAsJsonObject("members").getAsJsonObject(object);
        String left = str(rec, "object_permission");
        out.addProperty("object_permission", left != null ? left : m != null ? str(m, "permission") : home == null ? "" : "-1");
        out.addProperty("object_nickname", m == null || str(m, "nickname") == null ? "" : str(m, "nickname"));
        out.addProperty("hide", home == null ? "1" : "0");
        if (home != null) {
            out.addProperty("homename", str(home, "homename"));
        }
        for (String key : new ArrayList<>(out.keySet())) {
            if (out.get(key).isJsonNull()) {
                out.addProperty(key, "");
            }
        }
        return out;
    }

    String homeRecords(JsonObject me, JsonObject r) {
        List<String> wanted = strings(r, "homeids");
        List<String> actions = strings(r, "action");
        Integer start = integer(r, "start");
        Integer end = integer(r, "end");
        Integer limit = integer(r, "limit");
        JsonArray out = new JsonArray();
        for (int i = homeRecords.size() - 1; i >= 0 && (limit == null || out.size() < limit); i--) {
            JsonObject rec = homeRecords.get(i);
            JsonObject home = homes.get(str(rec, "homeid"));
            long t = Long.parseLong(str(rec, "regitime"));
            if (home != null && member(home, me) != null && (wanted.isEmpty() || wanted.contains(str(rec, "homeid")))
                    && (actions.isEmpty() || actions.contains(str(rec, "action")))
                    && (start == null || t >= start) && (end == null || t <= end)) {
                out.add(answered(rec));
            }
        }
        return out.size() == 0 ? fail(41, "no home records") : ok("records", out);
    }

    String deviceOperations(JsonObject r) {
        List<String> homeIds = new ArrayList<>();
        List<String> objectIds = new ArrayList<>();
        for (JsonElement e : array(r, "hmdevoperation")) {
            homeIds.addAll(strings(e.getAsJsonObject(), "homeid"));
            objectIds.addAll(strings(e.getAsJsonObject(), "objectid"));
        }
        Integer start = integer(r, "starttime");
        Integer end = integer(r, "endtime");
        Integer limit = integer(r, "limit");
        JsonArray out = new JsonArray();
        for (int i = deviceOperations.size() - 1; i >= 0 && (limit == null || out.size() < limit); i--) {
            JsonObject op = deviceOperations.get(i);
            Integer t = integer(op, "uptime");
            if ((homeIds.isEmpty() || homeIds.contains(str(op, "homeid")))
                    && (objectIds.isEmpty() || objectIds.contains(str(op, "objectid")))
                    && (start == null || t == null || t >= start) && (end == null || t == null || t <= end)) {
                out.add(op);
            }
        }
        return ok("deviceoperations", out);
    }

    /** A user notice (UserInfoNoticeResponse keys; "ObjectID" marks it as one). */
    JsonObject notice(int action, JsonObject home, JsonObject subject, String object, String complement) {
        return obj("ObjectID", object, "action", action, "homeid", str(home, "homeid"), "subject", id(subject),
                "subject_username", str(subject, "username"), "subject_nickname", str(member(home, subject), "nickname"),
                "object", object, "object_username", str(accounts.get(object), "username"), "objectcomplement", complement);
    }

    void notifyUser(String objectid, JsonObject notice) {
        if (objectid != null) {
            socket.sendToIdentity(objectid, GSON.toJson(notice));
        }
    }
}
