package com.solrinor.standin.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.net.DataCipher;
import com.solrinor.standin.camera.StandInCamera;
import com.solrinor.util.AES;
import com.solrinor.util.RSAUtil;
import com.solrinor.util.RandomChar;
import com.solrinor.util.SHA1Util;
import com.solrinor.util.UtilParam;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Stand-in for the camera cloud: the business server behind com.solrinor.util.UtilParam's TP_prefix
 * and YW_prefix, which the ITHK*Manager classes reach through com.solrinor.net.PartnerApi
 * ("partner*.do" calls), plus the alarm record list the app reads with Retrofit (Main/baseinfos).
 * A JDK HttpServer on 127.0.0.1 at a free port. It keeps accounts, the cameras bound to each
 * account with their settings and shared users, and the cameras' alarms in memory; partnerCurrent.do
 * tells the app where a camera listens and hands the camera the app's session key.
 * It speaks the protocol with the project's own cipher classes: the request "data" is 4 (8 for the
 * key exchange) random characters followed by the DataCipher hex under session key + those
 * characters, a reply is a 4-character key followed by DataCipher hex, and "biz" is AES/Base64
 * under a challenge that travels RSA/PKCS1-encrypted (RSAUtil) as "sk".
 */
public class CameraCloud {

    /** The key the client SDK wraps its public key with in the key exchange, derived as PartnerApi does. */
    private static final String EXCHANGE_KEY = SHA1Util.hex_hmac_sha1("HMAC_SECRET_PLACEHOLDER",
            "android" + "examplecorp" + "3.5" + "2.0").substring(0, 16);

    /** A newly bound camera's settings: name, value. */
    private static final String[] DEFAULTS = {"remark", "", "ledStatus", "1", "soundLeadStatus", "1",
            "alarmStatus", "1", "alarmSoundStatus", "0", "alarmStartTime", "0", "alarmEndTime", "24",
            "alarmGrade", "1", "offlineModelStatus", "0", "storeStatus", "1", "definition", "1", "flipStat", "0",
            "timeZone", "", "season", "0", "rtspPassword", ""};

    /** Settings calls: endpoint, then pairs of setting name and request parameter. */
    private static final Map<String, String[]> SETTINGS = new HashMap<>();
    /** Settings the camera itself applies, so they need it online. */
    private static final Set<String> ON_CAMERA = new LinkedHashSet<>();

    static {
        SETTINGS.put("partnerDevName.do", new String[]{"name", "name"});
        SETTINGS.put("partnerDevRemark.do", new String[]{"remark", "remark"});
        SETTINGS.put("partnerSetLed.do", new String[]{"ledStatus", "status"});
        SETTINGS.put("partnerSetVoice.do", new String[]{"soundLeadStatus", "status"});
        SETTINGS.put("partnerSetAlarm.do", new String[]{"alarmStatus", "status"});
        SETTINGS.put("partnerSetAlarmSound.do", new String[]{"alarmSoundStatus", "status"});
        SETTINGS.put("partnerSetAlarmTime.do", new String[]{"alarmStartTime", "start", "alarmEndTime", "end"});
        SETTINGS.put("partnerSetOffLine.do", new String[]{"offlineModelStatus", "status", "definition", "quality"});
        SETTINGS.put("partnerSetLocalStore.do", new String[]{"storeStatus", "status"});
        SETTINGS.put("partnerSetLocalStoreQuality.do", new String[]{"definition", "quality"});
        SETTINGS.put("partnerSetAlarmGrade.do", new String[]{"alarmGrade", "status"});
        SETTINGS.put("partnerSetFlip.do", new String[]{"flipStat", "status"});
        SETTINGS.put("partnerSetTime.do", new String[]{"timeZone", "zone"});
        SETTINGS.put("partnerSetSeason.do", new String[]{"season", "season"});
        SETTINGS.put("partnerSetRtspInfo.do", new String[]{"rtspPassword", "rtsp"});
        ON_CAMERA.add("partnerSetLed.do");
        ON_CAMERA.add("partnerSetVoice.do");
        ON_CAMERA.add("partnerSetAlarm.do");
        ON_CAMERA.add("partnerSetAlarmSound.do");
        ON_CAMERA.add("partnerSetAlarmTime.do");
        ON_CAMERA.add("partnerSetOffLine.do");
        ON_CAMERA.add("partnerSetLocalStore.do");
        ON_CAMERA.add("partnerSetLocalStoreQuality.do");
    }

    private static final class Session {
        final String key;
        RSAPublicKey clientKey;

        Session(String key, RSAPublicKey clientKey) {
            this.key = key;
            this.clientKey = clientKey;
        }
    }

    private static final class User {
        final String uid;
        String psd;
        String token;

        User(String uid) {
            this.uid = uid;
        }
    }

    private static final class Device {
        final StandInCamera camera;
        final String owner;
        final Set<String> shared = new LinkedHashSet<>();
        final Map<String, String> settings = new LinkedHashMap<>();

        Device(StandInCamera camera, String owner) {
            this.camera = camera;
            this.owner = owner;
        }

        boolean usableBy(String uid) {
            return owner.equals(uid) || shared.contains(uid);
        }
    }

    private static final class Alarm {
        final String id;
        final String sid;
        final String time;
        final byte[] picture;
        boolean read;

        Alarm(String id, String sid, String time, byte[] picture) {
            this.id = id;
            this.sid = sid;
            this.time = time;
            this.picture = picture;
        }
    }

    /** A reply before encryption: status, optional error text and optional biz JSON text. */
    private static final class Reply {
        final String status;
        final String errorMsg;
        final String biz;

        Reply(String status, String errorMsg, String biz) {
            this.status = status;
            this.errorMsg = errorMsg;
            this.biz = biz;
        }
    }

    private final DataCipher cipher = new DataCipher();
    private final RSAUtil rsa = new RSAUtil();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, StandInCamera> cameras = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, String> pairedCodes = new HashMap<>();
    private final ConcurrentLinkedDeque<StandInCamera> pairing = new ConcurrentLinkedDeque<>();
    private final List<Alarm> alarms = new ArrayList<>();
    private final AtomicInteger nextAlarm = new AtomicInteger(1);
    private HttpServer server;
    private ExecutorService executor;

    /** Runs the cloud alone with one camera waiting to be paired, and prints where they are. */
    public static void main(String[] args) throws Exception {
        CameraCloud cloud = new CameraCloud();
        cloud.start();
        StandInCamera camera = new StandInCamera("SOLRINOR0001", "Camera", 160, 120);
        camera.start();
        cloud.startPairing(camera);
        System.out.println("camera cloud stand-in " + cloud.baseUrl() + "app/ (YW_prefix)");
        System.out.println("camera " + camera.sid() + " on 127.0.0.1:" + camera.port() + ", waiting to be paired");
        Thread.currentThread().join();
    }

    /** Starts listening on 127.0.0.1 at a free port. */
    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /**
     * Points the app's camera-cloud and relay settings at this cloud, and drops the app's session
     * key so that its next call negotiates a session with this cloud. SpUtil.config must have run.
     */
    public void pointApp() {
        UserInfoBean.getInstance().setKey("");
        UtilParam.TP_prefix = baseUrl();
        UtilParam.YW_prefix = baseUrl() + "app/";
        UtilParam.CLJ_ip = "127.0.0.1";
        UtilParam.Aim_ip = "127.0.0.1";
    }

    /** A camera comes online and is known to the cloud (not bound to anyone yet). */
    public synchronized void registerCamera(StandInCamera camera) {
        cameras.put(camera.sid(), camera);
        camera.attach(this);
    }

    /**
     * The camera has heard the app's sound wave and waits to be bound: the next bind check of a user
     * (partnerCheckBindVoice.do) binds it to that user.
     */
    public void startPairing(StandInCamera camera) {
        registerCamera(camera);
        pairing.add(camera);
    }

    /** Binds a camera to a user straight away (the user is created when unknown). */
    public synchronized void bind(String uid, StandInCamera camera, String name) {
        registerCamera(camera);
        if (!users.containsKey(uid)) {
            users.put(uid, new User(uid));
        }
        Device device = new Device(camera, uid);
        device.settings.put("name", name == null || name.isEmpty() ? camera.name() : name);
        for (int i = 0; i < DEFAULTS.length; i += 2) {
            device.settings.put(DEFAULTS[i], DEFAULTS[i + 1]);
        }
        devices.put(camera.sid(), device);
        for (Map.Entry<String, String> e : device.settings.entrySet()) {
            camera.applySetting(e.getKey(), e.getValue());
        }
    }

    /** The sids bound to or shared with a user, in bind order. */
    public synchronized List<String> devicesOf(String uid) {
        List<String> sids = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.usableBy(uid)) {
                sids.add(d.camera.sid());
            }
        }
        return sids;
    }

    /** The owner of a camera, or null when it is not bound. */
    public synchronized String ownerOf(String sid) {
        Device d = devices.get(sid);
        return d == null ? null : d.owner;
    }

    public synchronized boolean hasUser(String uid) {
        return users.containsKey(uid);
    }

    /** A bound camera reports an alarm; it is kept while the camera's alarm switch is on. */
    public synchronized boolean raiseAlarm(String sid) {
        Device d = devices.get(sid);
        if (d == null || !"1".equals(d.settings.get("alarmStatus"))) {
            return false;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        alarms.add(new Alarm(String.valueOf(nextAlarm.getAndIncrement()), sid, time,
                d.camera.picture(d.camera.pan(), d.camera.tilt())));
        return true;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply = null;
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/img/")) {
                byte[] png = image(path.substring(5));
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(png == null ? 404 : 200, png == null ? -1 : png.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(png == null ? new byte[0] : png);
                }
                return;
            }
            if (path.endsWith("/Main/baseinfos")) {
                reply = alarmRecords(JSON.parseObject(new String(readAll(exchange.getRequestBody()),
                        StandardCharsets.UTF_8)));
            } else {
                String data = query(exchange.getRequestURI().getRawQuery(), "data");
                if (data != null) {
                    reply = "partnerSecurity.do".equals(name) ? negotiate(data) : call(name, data);
                }
            }
        } catch (Exception e) {
            reply = null;
        }
        byte[] body = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(reply == null ? 400 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A camera's picture as PNG (grey, from its Y plane): "sid.jpg" is what it sees now,
     * "sid/alarmId.jpg" what it saw at that alarm.
     */
    private byte[] image(String name) throws IOException {
        StandInCamera camera;
        byte[] yuv = null;
        synchronized (this) {
            String[] parts = name.replace(".jpg", "").split("/");
            camera = cameras.get(parts[0]);
            for (Alarm a : alarms) {
                if (parts.length > 1 && a.sid.equals(parts[0]) && a.id.equals(parts[1])) {
                    yuv = a.picture;
                }
            }
            if (camera == null || (parts.length > 1 && yuv == null)) {
                return null;
            }
        }
        if (yuv == null) {
            yuv = camera.picture(camera.pan(), camera.tilt());
        }
        BufferedImage image = new BufferedImage(camera.width(), camera.height(), BufferedImage.TYPE_BYTE_GRAY);
        image.getRaster().setDataElements(0, 0, camera.width(), camera.height(),
                Arrays.copyOf(yuv, camera.width() * camera.height()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Key exchange: takes the client's public key, hands out a session key and the cloud's public key. */
    private String negotiate(String data) throws Exception {
        String rand = data.substring(0, 8);
        Map<String, String> p = parse(cipher.decrypt(data.substring(8), rand));
        String[] pk = AES.Decrypt(p.get("pk"), EXCHANGE_KEY).split(":");
        RSAPublicKey clientKey = rsa.getRSAPublicKey(new BigInteger(pk[1], 16), new BigInteger(pk[0], 16));
        String key = RandomChar.getRandomString(16);
        synchronized (this) {
            sessions.put(key, new Session(key, clientKey));
        }
        RSAPublicKey own = rsa.getRSAPublicKey();
        String challenge = RandomChar.getRandomString(16);
        JSONObject serverBean = new JSONObject(true);
        serverBean.put("keyValue", key);
        serverBean.put("pubKey", AES.Encrypt(own.getPublicExponent().toString(16) + ":"
                + own.getModulus().toString(16), challenge));
        JSONObject biz = new JSONObject(true);
        biz.put("serverBean", serverBean);
        JSONObject reply = new JSONObject(true);
        reply.put("status", "OK");
        reply.put("sk", Base64.getEncoder().encodeToString(rsa.encrypt(clientKey, challenge.getBytes(StandardCharsets.UTF_8))));
        reply.put("biz", AES.Encrypt(biz.toJSONString(), challenge));
        String replyKey = RandomChar.getRandomString(8);
        return replyKey + cipher.encrypt(reply.toJSONString(), replyKey);
    }

    /** A business call: finds the session whose key opens the data, answers under that key. */
    private String call(String name, String data) throws Exception {
        String rand = data.substring(0, 4);
        Session session = null;
        Map<String, String> outer = null;
        synchronized (this) {
            for (Session s : sessions.values()) {
                Map<String, String> m = parse(cipher.decrypt(data.substring(4), s.key + rand));
                if ("android".equals(m.get("cl")) && m.containsKey("biz") && m.containsKey("sk")) {
                    session = s;
                    outer = m;
                    break;
                }
            }
        }
        if (session == null) {
            return null;
        }
        String challenge = new String(rsa.decrypt(rsa.getRSAPrivateKey(),
                Base64.getMimeDecoder().decode(outer.get("sk"))), StandardCharsets.UTF_8);
        Map<String, String> p = parse(AES.Decrypt(outer.get("biz"), challenge));
        if (p.get("exp") != null && p.get("mod") != null && !"null".equals(p.get("mod"))) {
            session.clientKey = rsa.getRSAPublicKey(new BigInteger(p.get("mod"), 16), new BigInteger(p.get("exp"), 16));
        }
        Reply r;
        synchronized (this) {
            r = dispatch(name, p, session);
        }
        JSONObject out = new JSONObject(true);
        out.put("status", r.status);
        if (r.errorMsg != null) {
            out.put("errorMsg", r.errorMsg);
        }
        if (r.biz != null) {
            String back = RandomChar.getRandomString(16);
            out.put("sk", Base64.getEncoder().encodeToString(rsa.encrypt(session.clientKey, back.getBytes(StandardCharsets.UTF_8))));
            out.put("biz", AES.Encrypt(r.biz, back));
        }
        String replyKey = RandomChar.getRandomString(4);
        return replyKey + cipher.encrypt(out.toJSONString(), session.key + replyKey);
    }

    private Reply dispatch(String name, Map<String, String> p, Session session) {
        String uid = p.get("uid");
        if (p.get("pcode") == null || p.get("pcode").isEmpty()) {
            return status("ERRORCODE");
        }
        User user = uid == null ? null : users.get(uid);
        switch (name) {
            case "partnerInit.do":
                if (user == null) {
                    user = new User(uid);
                    users.put(uid, user);
                }
                return withToken(user);
            case "partnerRegist.do":
                if (user != null && user.psd != null) {
                    return status("REPEAT");
                }
                if (user == null) {
                    user = new User(uid);
                    users.put(uid, user);
                }
                user.psd = p.get("psd");
                return status("OK");
            case "partnerLogin.do":
                if (user == null) {
                    return status("NOUSR");
                }
                if (user.psd != null && !user.psd.equals(p.get("psd"))) {
                    return status("ERRORPSD");
                }
                return withToken(user);
            case "partnerCheckBindVoice.do":
                return user == null ? status("ERROR") : checkBind(uid, p);
            case "partnerDevList.do":
                return user == null ? status("NOUSR") : deviceList(uid, p);
            case "partnerGetAlarm.do":
                return user == null ? status("NOUSR") : alarmList(uid, p);
            default:
                break;
        }
        Device d = devices.get(p.get("sid"));
        if (user == null || d == null || !d.usableBy(uid)) {
            return "partnerCurrent.do".equals(name) ? new Reply("ERROR", "NODEV", null)
                    : status("partnerPlayBack.do".equals(name) ? "ERROR" : "NODEV");
        }
        StandInCamera camera = d.camera;
        switch (name) {
            case "partnerCurrent.do":
                return current(d, p, session);
            case "partnerPlayBack.do":
                if (!camera.isOnline()) {
                    return status("OFFLINE");
                }
                if (!camera.hasSdCard()) {
                    return status("NOSDCARD");
                }
                String days = camera.recordDayList();
                if (days.isEmpty()) {
                    return status("NOLIST");
                }
                JSONObject playBack = new JSONObject(true);
                playBack.put("videoDaylist", days);
                return ok("playBack", playBack);
            case "partnerBindUserList.do": {
                JSONArray list = new JSONArray();
                list.add(bindUser(d.owner, 1));
                for (String s : d.shared) {
                    list.add(bindUser(s, 0));
                }
                return ok("userList", list);
            }
            case "partnerAddUser.do": {
                String other = p.get("name");
                if (!users.containsKey(other)) {
                    return status("NOUSER");
                }
                if (d.usableBy(other)) {
                    return status("REPEAT");
                }
                if (!d.owner.equals(uid)) {
                    return status("ERROR");
                }
                if (d.shared.size() >= 10) {
                    return status("OUTMAX");
                }
                d.shared.add(other);
                return status("OK");
            }
            case "partnerDeleteBindUser.do":
                return status(d.owner.equals(uid) && d.shared.remove(p.get("name")) ? "OK" : "ERROR");
            case "partnerDeleteDev.do":
                if (d.owner.equals(uid)) {
                    devices.remove(camera.sid());
                    alarms.removeIf(a -> a.sid.equals(camera.sid()));
                } else {
                    d.shared.remove(uid);
                }
                return status("OK");
            case "partnerSetSDCardFormat.do":
                return status(camera.isOnline() && camera.formatSdCard() ? "OK" : "ERROR");
            case "partnerCheckSDCardFormat.do":
                return status(camera.hasSdCard() && camera.formatCount() > 0 ? "SUCCESS" : "FAIL");
            case "partnerDeleteAlarm.do": {
                String id = p.get("id");
                boolean removed = alarms.removeIf(a -> a.sid.equals(camera.sid())
                        && (id == null || id.isEmpty() || id.equals(a.id)));
                return status(removed ? "OK" : "ERROR");
            }
            default:
                break;
        }
        String[] fields = SETTINGS.get(name);
        if (fields == null) {
            return status("ERROR");
        }
        if (ON_CAMERA.contains(name) && !camera.isOnline()) {
            return status("OFFLINE");
        }
        if ("partnerSetOffLine.do".equals(name) && !camera.hasSdCard()) {
            return status("NOSDCARD");
        }
        for (int i = 0; i < fields.length; i += 2) {
            String value = p.get(fields[i + 1]);
            if (value == null) {
                return status("ERROR");
            }
            // The app switches with "on"/"off"; the cloud keeps and answers switches as "1"/"0".
            value = "on".equals(value) ? "1" : "off".equals(value) ? "0" : value;
            d.settings.put(fields[i], value);
            camera.applySetting(fields[i], value);
        }
        return status("OK");
    }

    private Reply withToken(User user) {
        user.token = RandomChar.getRandomString(32);
        JSONObject userBean = new JSONObject(true);
        userBean.put("token", user.token);
        return ok("userBean", userBean);
    }

    private Reply checkBind(String uid, Map<String, String> p) {
        String code = p.get("code");
        String earlier = pairedCodes.get(uid + "/" + code);
        if (earlier != null && devices.containsKey(earlier) && devices.get(earlier).owner.equals(uid)) {
            return status("OK");
        }
        StandInCamera camera = pairing.poll();
        if (camera == null) {
            return status("WAIT");
        }
        Device bound = devices.get(camera.sid());
        if (bound != null && !bound.owner.equals(uid)) {
            JSONObject info = new JSONObject(true);
            info.put("initUser", bound.owner);
            return new Reply("BINDED", null, ok("info", info).biz);
        }
        if (bound == null) {
            bind(uid, camera, p.get("name"));
        }
        pairedCodes.put(uid + "/" + code, camera.sid());
        return status("OK");
    }

    private Reply deviceList(String uid, Map<String, String> p) {
        int page = Math.max(1, number(p.get("page"), 1));
        int size = Math.max(1, number(p.get("size"), 100));
        List<String> sids = devicesOf(uid);
        JSONArray result = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(sids.size(), page * size); i++) {
            result.add(deviceJson(devices.get(sids.get(i)), uid));
        }
        JSONObject serverBean = new JSONObject(true);
        serverBean.put("linkIP", "127.0.0.1");
        serverBean.put("linkPort", port());
        JSONObject biz = new JSONObject(true);
        biz.put("result", result);
        biz.put("serverBean", serverBean);
        // Pretty-printed with tabs: PartnerApi.decryptDeviceList cuts the serverBean out by its layout.
        return new Reply("OK", null, JSON.toJSONString(biz, SerializerFeature.PrettyFormat));
    }

    private JSONObject deviceJson(Device d, String uid) {
        StandInCamera camera = d.camera;
        JSONObject dev = new JSONObject(true);
        dev.put("sid", camera.sid());
        dev.putAll(d.settings);
        dev.put("status", camera.isOnline() ? 1 : 0);
        dev.put("init", d.owner.equals(uid) ? 1 : 0);
        dev.put("initUser", d.owner);
        dev.put("version", camera.version());
        dev.put("type", "camera");
        dev.put("innerIP", "127.0.0.1");
        dev.put("macAddress", camera.macAddress());
        dev.put("img", camera.sid() + ".jpg");
        dev.put("imgServer", "127.0.0.1:" + port() + "/img");
        dev.put("isShake", "1");
        dev.put("shakeDirection", "0");
        dev.put("shakeInterval", String.valueOf(camera.shakeInterval()));
        dev.put("hideSpeaker", "0");
        dev.put("hideMicrophone", "0");
        dev.put("isFullView", "0");
        dev.put("sdcardStatus", camera.hasSdCard() ? "1" : "0");
        dev.put("sdcardTotal", camera.hasSdCard() ? String.valueOf(camera.sdCardTotalMb()) : "0");
        dev.put("sdcardAvailable", camera.hasSdCard() ? String.valueOf(camera.sdCardAvailableMb()) : "0");
        return dev;
    }

    private JSONObject bindUser(String uid, int isAdmin) {
        JSONObject u = new JSONObject(true);
        u.put("uid", uid);
        u.put("isAdmin", isAdmin);
        return u;
    }

    /** Where the app finds the camera: on the same LAN (dowhat 2), at the camera's TCP port. */
    private Reply current(Device d, Map<String, String> p, Session session) {
        StandInCamera camera = d.camera;
        if (!camera.isOnline()) {
            return new Reply("ERROR", "NOT-ONLINE", null);
        }
        String play = p.get("play");
        if (play != null && !play.equals("0") && !play.equals("null")) {
            if (!camera.hasSdCard()) {
                return new Reply("ERROR", "NO-SDCARD", null);
            }
            if (camera.findRecord(p.get("date")) == null) {
                return new Reply("ERROR", "NO-VIDEO", null);
            }
        }
        camera.expectClient(session.key);
        JSONObject s = new JSONObject(true);
        s.put("dowhat", UtilParam.Inner);
        s.put("videoStatus", play);
        s.put("transVideoLong", 0);
        s.put("devConholeser", "0");
        s.put("status", 1);
        s.put("devInner", "127.0.0.1");
        s.put("devOuter", "127.0.0.1");
        s.put("devPortTcp", camera.port());
        s.put("devPortUdp", camera.port());
        s.put("tranIP", "127.0.0.1");
        s.put("tranPortTcp", camera.port());
        s.put("tranPortUdp", camera.port());
        s.put("linkIP", "127.0.0.1");
        s.put("linkPort", port());
        return ok("serverBean", s);
    }

    private Reply alarmList(String uid, Map<String, String> p) {
        int page = Math.max(1, number(p.get("page"), 1));
        int size = Math.max(1, number(p.get("size"), 20));
        List<Alarm> mine = new ArrayList<>();
        for (int i = alarms.size() - 1; i >= 0; i--) {
            Device d = devices.get(alarms.get(i).sid);
            if (d != null && d.usableBy(uid)) {
                mine.add(alarms.get(i));
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            Alarm a = mine.get(i);
            JSONObject alarm = new JSONObject(true);
            alarm.put("alarmID", a.id);
            alarm.put("alarmTime", a.time);
            alarm.put("devInfo", deviceJson(devices.get(a.sid), uid));
            alarm.put("isDownload", 0);
            alarm.put("isRead", a.read ? 1 : 0);
            a.read = true;
            list.add(alarm);
        }
        return ok("alarmList", list);
    }

    /**
     * Main/baseinfos: the alarm records of the cameras the request names (the app joins their sids), 20 to a page,
     * newest first; each names its camera, its time reads yyyyMMddHHmmss and its picture is a path under the web
     * root (/www/wwwroot/, then host and path), as the record list reads them.
     */
    private synchronized String alarmRecords(JSONObject request) {
        String sid = request.getString("sid");
        int page = Math.max(1, request.getIntValue("pagenum"));
        List<Alarm> mine = new ArrayList<>();
        for (int i = alarms.size() - 1; i >= 0; i--) {
            if (sid != null && sid.contains(alarms.get(i).sid)) {
                mine.add(alarms.get(i));
            }
        }
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * 20; i < Math.min(mine.size(), page * 20); i++) {
            Alarm a = mine.get(i);
            JSONObject record = new JSONObject(true);
            record.put("sid", a.sid);
            record.put("alarmTime", a.time.replaceAll("\\D", ""));
            record.put("img_url", "/www/wwwroot/127.0.0.1:" + port() + "/img/" + a.sid + "/" + a.id + ".jpg");
            data.add(record);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("data", data);
        return reply.toJSONString();
    }

    private static Reply status(String status) {
        return new Reply(status, null, null);
    }

    private static Reply ok(String name, Object value) {
        JSONObject biz = new JSONObject(true);
        biz.put(name, value);
        return new Reply("OK", null, biz.toJSONString());
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** "k:v&k:v" as the protocol writes parameters; the value runs from the first ':' on. */
    private static Map<String, String> parse(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String part : text.split("&")) {
            int colon = part.indexOf(':');
            if (colon > 0) {
                map.put(part.substring(0, colon), part.substring(colon + 1));
            }
        }
        return map;
    }

    private static String query(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String part : rawQuery.split("&")) {
            if (part.startsWith(name + "=")) {
                return part.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
