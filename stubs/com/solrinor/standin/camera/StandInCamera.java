package com.solrinor.standin.camera;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrinor.network.DecAndENC.MessageCipher;
import com.solrinor.standin.AacStandIn;
import com.solrinor.standin.SpeexStandIn;
import com.solrinor.standin.cloud.CameraCloud;
import com.solrinor.util.RandomChar;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for a camera: the device the app's media session (com.solrinor.net.MediaSessionController
 * with MediaLink's TCP link) talks to. It listens on 127.0.0.1 at a free TCP port, which its
 * CameraCloud gives the app, and speaks the session protocol: control messages are type 0x32, a
 * 2-byte little-endian length, a 4-character key suffix, a zero byte and the MessageCipher hex of a
 * JSON object under the session key the cloud handed over + that suffix. It answers "connect" with
 * the stream parameters and its protocol version, starts streaming on "startup", and takes "control"
 * commands: running/pause (the app listens or not: sound on or off), playback-play/playback-pause,
 * turn* (PTZ: moves its view over the scene; turnStart/turnEnd frame the newer protocol's turns),
 * resetBitRate, jump (seek in a recording) and close. Video goes out as type 70 packets (25-byte
 * header, at most 1400 bytes of data each) of a picture NAL unit holding the raw YUV 4:2:0 picture,
 * as VideoDecoderStandIn reads it; the microphone's sound (a tone) in its audio type: "aac" as type
 * 91 packets in AacStandIn's mu-law, "speex" as type 90 packets of SpeexStandIn's 20-byte frames.
 * Talk-back audio from the app is taken only in that type and form, decoded, and its level kept.
 * The picture is the window of its scene at the head's position (turned over when
 * flipStat is "1"); a recording keeps the position it was made at and plays that back.
 */
public class StandInCamera {

    /** A recording on the SD card. */
    public static final class Record {
        public final String start; // yyyyMMddHHmmss
        public final int seconds;
        public final int pan;
        public final int tilt;

        Record(String start, int seconds, int pan, int tilt) {
            this.start = start;
            this.seconds = seconds;
            this.pan = pan;
            this.tilt = tilt;
        }
    }

    private static final int MAX_SLICE = 1400;
    private static final int SAMPLE_RATE = 8000;

    private final String sid;
    private final String name;
    private final int width;
    private final int height;
    private final int timeGap;
    private byte[] scene;
    private int sceneWidth;
    private int sceneHeight;
    private volatile int pan;
    private volatile int tilt;
    private volatile boolean online = true;
    private volatile boolean sdCard = true;
    private volatile int toneHz = 440;
    private volatile String audioType = "aac";
    private volatile String protocol = "v2.0";
    private volatile int talkBackLevel;
    private volatile String lastTurn = "";
    private final AtomicInteger talkBackFrames = new AtomicInteger();
    private final List<Record> records = new CopyOnWriteArrayList<>();
    private final Map<String, String> settings = new ConcurrentHashMap<>();
    private final Set<String> clientKeys = ConcurrentHashMap.newKeySet();
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final AtomicInteger framesSent = new AtomicInteger();
    private final AtomicInteger formats = new AtomicInteger();
    private volatile CameraCloud cloud;
    private ServerSocket server;

    /**
     * A camera with a picture of width x height (width * height * 1.5 + 5 bytes must fit 127
     * packets, so up to about 340 x 340) at 10 frames a second.
     */
    public StandInCamera(String sid, String name, int width, int height) {
        this.sid = sid;
        this.name = name;
        this.width = width & ~1;
        this.height = height & ~1;
        this.timeGap = 100;
        int w = this.width * 3;
        int h = this.height * 3;
        byte[] plain = new byte[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Bands across, stripes down: every window of the scene differs from its neighbours.
                plain[y * w + x] = (byte) (16 + (x * 200 / w + ((y / 8) % 2) * 20));
            }
        }
        setScene(plain, w, h);
    }

    /** What the camera looks at: a luma picture at least as large as its view. The head is centred. */
    public synchronized void setScene(byte[] luma, int sceneWidth, int sceneHeight) {
        if (sceneWidth < width || sceneHeight < height || luma.length < sceneWidth * sceneHeight) {
            throw new IllegalArgumentException("scene smaller than the view");
        }
        this.scene = luma;
        this.sceneWidth = sceneWidth;
        this.sceneHeight = sceneHeight;
        this.pan = (sceneWidth - width) / 2;
        this.tilt = (sceneHeight - height) / 2;
    }

    public synchronized void start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Session s = new Session(server.accept());
                    sessions.add(s);
                    new Thread(s, "camera-" + sid + "-session").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "camera-" + sid + "-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public synchronized void stop() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
        for (Session s : sessions) {
            s.close();
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    public String sid() {
        return sid;
    }

    public String name() {
        return name;
    }

    public String version() {
        return "3.5.0";
    }

    /** The sound the camera speaks: "aac" or "speex". */
    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    /** The media protocol version the camera reports on connect, as "v3.0". */
    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /** Milliseconds the head takes for one turn step; the cloud gives it as the model's shake interval. */
    public int shakeInterval() {
        return 3 * timeGap;
    }

    /** Talk-back frames taken in the camera's audio type, and the mean loudness of the last one. */
    public int talkBackFrames() {
        return talkBackFrames.get();
    }

    public int talkBackLevel() {
        return talkBackLevel;
    }

    /** The last turn command the camera took, as "turnLefting". */
    public String lastTurn() {
        return lastTurn;
    }

    public String macAddress() {
        StringBuilder mac = new StringBuilder();
        int h = sid.hashCode();
        for (int i = 0; i < 6; i++) {
            mac.append(String.format("%02x", (h >> (i * 5)) & 0xff));
        }
        return mac.toString();
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public int pan() {
        return pan;
    }

    public int tilt() {
        return tilt;
    }

    public boolean isOnline() {
        return online && server != null && !server.isClosed();
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean hasSdCard() {
        return sdCard;
    }

    public long sdCardTotalMb() {
        return 8192;
    }

    public long sdCardAvailableMb() {
        long used = 0;
        for (Record r : records) {
            used += r.seconds;
        }
        // About 0.1 MB a second of recording.
        return Math.max(0, sdCardTotalMb() - used / 10);
    }

    public int framesSent() {
        return framesSent.get();
    }

    /** Called by the cloud a camera is registered with. */
    public void attach(CameraCloud cloud) {
        this.cloud = cloud;
    }

    /** A setting the cloud passes on. */
    public void applySetting(String name, String value) {
        settings.put(name, value);
    }

    /** A setting as the camera holds it, or null. */
    public String setting(String name) {
        return settings.get(name);
    }

    /** The cloud announces a client: its session key opens that client's messages. */
    public void expectClient(String sessionKey) {
        clientKeys.add(sessionKey);
    }

    /** Motion detected: reported to the cloud. Returns whether the cloud kept an alarm. */
    public boolean detectMotion() {
        CameraCloud c = cloud;
        return c != null && online && c.raiseAlarm(sid);
    }

    /** Records seconds of what the camera sees now (at the current head position), starting at start. */
    public Record addRecord(Date start, int seconds) {
        if (!sdCard) {
            throw new IllegalStateException("no SD card");
        }
        Record r = new Record(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(start), seconds, pan, tilt);
        records.add(r);
        return r;
    }

    public boolean formatSdCard() {
        if (!sdCard) {
            return false;
        }
        records.clear();
        formats.incrementAndGet();
        return true;
    }

    public int formatCount() {
        return formats.get();
    }

    /** The record days with their hours, "yyyyMMdd,HH,HH;yyyyMMdd,HH", as partnerPlayBack.do gives them. */
    public String recordDayList() {
        Map<String, Set<String>> days = new TreeMap<>();
        for (Record r : records) {
            days.computeIfAbsent(r.start.substring(0, 8), k -> new TreeSet<>()).add(r.start.substring(8, 10));
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Set<String>> day : days.entrySet()) {
            sb.append(sb.length() == 0 ? "" : ";").append(day.getKey());
            for (String hour : day.getValue()) {
                sb.append(',').append(hour);
            }
        }
        return sb.toString();
    }

    /**
     * The record a requested date ("yyyyMMdd-HH", "yyyyMMdd-HHmmss" or digits only) names: the first
     * one starting with those digits, else the one playing at that time.
     */
    public Record findRecord(String date) {
        if (date == null) {
            return null;
        }
        String digits = date.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return null;
        }
        for (Record r : records) {
            if (r.start.startsWith(digits)) {
                return r;
            }
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        try {
            long at = f.parse((digits + "00000000000000").substring(0, 14)).getTime();
            for (Record r : records) {
                long from = f.parse(r.start).getTime();
                if (at >= from && at < from + r.seconds * 1000L) {
                    return r;
                }
            }
        } catch (ParseException e) {
            return null;
        }
        return null;
    }

    /** Moves the head one step; the view stays inside the scene. */
    public synchronized void turn(String command) {
        if (command.matches("turn(Left|Right|Up|Down).*")) {
            lastTurn = command;
        }
        int stepX = Math.max(1, width / 8);
        int stepY = Math.max(1, height / 8);
        if (command.startsWith("turnLeft")) {
            pan = Math.max(0, pan - stepX);
        } else if (command.startsWith("turnRight")) {
            pan = Math.min(sceneWidth - width, pan + stepX);
        } else if (command.startsWith("turnUp")) {
            tilt = Math.max(0, tilt - stepY);
        } else if (command.startsWith("turnDown")) {
            tilt = Math.min(sceneHeight - height, tilt + stepY);
        }
    }

    /** The YUV 4:2:0 picture of the scene window at (pan, tilt), turned over when flipStat is "1". */
    public synchronized byte[] picture(int atPan, int atTilt) {
        int ySize = width * height;
        byte[] yuv = new byte[ySize * 3 / 2];
        boolean flip = "1".equals(settings.get("flipStat"));
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int sx = atPan + (flip ? width - 1 - x : x);
                int sy = atTilt + (flip ? height - 1 - y : y);
                yuv[y * width + x] = scene[sy * sceneWidth + sx];
            }
        }
        Arrays.fill(yuv, ySize, yuv.length, (byte) 128);
        return yuv;
    }

    /** One connection from the app. */
    private final class Session implements Runnable {
        private final Socket socket;
        private final MessageCipher cipher = new MessageCipher();
        private volatile String key;
        private volatile boolean streaming;
        private volatile boolean paused;
        private volatile boolean listening;
        private volatile Record playback;
        private volatile long positionMs;
        private volatile int bitRate = 480000;
        private int frameIndex;
        private int audioSequence;

        Session(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int type = in.read();
                    if (type < 0) {
                        break;
                    }
                    if (type == 0x32) {
                        byte[] head = new byte[7];
                        in.readFully(head);
                        byte[] body = new byte[(head[0] & 0xff) | ((head[1] & 0xff) << 8)];
                        in.readFully(body);
                        JSONObject message = open(new String(body, StandardCharsets.US_ASCII).trim(),
                                new String(head, 2, 4, StandardCharsets.US_ASCII));
                        if (message != null) {
                            onMessage(message);
                        }
                    } else if (type == 90 || type == 91) {
                        byte[] head = new byte[10];
                        in.readFully(head);
                        byte[] body = new byte[(head[0] & 0xff) | ((head[1] & 0xff) << 8)];
                        in.readFully(body);
                        hear(type, body);
                    } else {
                        break;
                    }
                }
            } catch (IOException ignored) {
            } finally {
                close();
            }
        }

        private JSONObject open(String text, String suffix) {
            for (String candidate : key != null ? Collections.singleton(key) : clientKeys) {
                try {
                    JSONObject message = JSON.parseObject(cipher.decrypt(text, candidate + suffix));
                    if (message != null && message.getString("type") != null) {
                        key = candidate;
                        return message;
                    }
                } catch (RuntimeException ignored) {
                    // not this client's key
                }
            }
            return null;
        }

        private void onMessage(JSONObject message) throws IOException {
            String type = message.getString("type");
            if ("connect".equals(type)) {
                String status = message.getString("video-playback");
                boolean wantsPlayback = status != null && !"0".equals(status) && !"null".equals(status);
                playback = wantsPlayback ? findRecord(message.getString("request-date")) : null;
                if (wantsPlayback && playback == null) {
                    send(control("close"));
                    return;
                }
                JSONObject reply = new JSONObject(true);
                reply.put("type", "connect");
                reply.put("sps", Base64.getEncoder().encodeToString(new byte[]{0x67, 0x42, 0, 0x1e}));
                reply.put("pps", Base64.getEncoder().encodeToString(new byte[]{0x68, (byte) 0xce, 0x3c, (byte) 0x80}));
                reply.put("width", width);
                reply.put("height", height);
                reply.put("timeGap", timeGap);
                reply.put("protocol", protocol);
                reply.put("audioType", audioType);
                reply.put("audioSample", SAMPLE_RATE);
                reply.put("audioChannel", 1);
                reply.put("video-playback", playback != null ? 1 : 0);
                reply.put("playbackGap", playback != null ? playback.seconds : 0);
                reply.put("playback-initTime", playback != null ? playback.start : "");
                reply.put("bitRate", bitRate);
                send(reply);
            } else if ("startup".equals(type)) {
                if (!streaming) {
                    streaming = true;
                    new Thread(this::stream, "camera-" + sid + "-stream").start();
                }
            } else if ("control".equals(type)) {
                String cmd = String.valueOf(message.getString("cmd"));
                if (cmd.startsWith("turn")) {
                    turn(cmd);
                } else if (cmd.equals("pause") || cmd.equals("running")) {
                    listening = cmd.equals("running");
                } else if (cmd.equals("playback-pause") || cmd.equals("playback-play")) {
                    paused = cmd.equals("playback-pause");
                } else if (cmd.equals("resetBitRate")) {
                    bitRate = message.getIntValue("bitRate");
                    JSONObject state = control("deviceState");
                    state.put("bitRate", bitRate);
                    send(state);
                } else if (cmd.equals("jump") && playback != null) {
                    long point = Math.max(0, Math.min(playback.seconds, message.getLongValue("point")));
                    positionMs = point * 1000;
                } else if (cmd.equals("close")) {
                    close();
                }
            }
        }

        private JSONObject control(String cmd) {
            JSONObject m = new JSONObject(true);
            m.put("type", "control");
            m.put("cmd", cmd);
            return m;
        }

        private void stream() {
            try {
                while (streaming && !socket.isClosed()) {
                    if (!paused) {
                        Record r = playback;
                        byte[] yuv = r != null ? picture(r.pan, r.tilt) : picture(pan, tilt);
                        sendPicture(yuv);
                        if (listening) {
                            sendSound();
                        }
                        if (r != null) {
                            positionMs += timeGap;
                            if (positionMs >= r.seconds * 1000L) {
                                streaming = false;
                            }
                        }
                    }
                    Thread.sleep(timeGap);
                }
            } catch (IOException | InterruptedException ignored) {
                close();
            }
        }

        private void sendPicture(byte[] yuv) throws IOException {
            byte[] nal = new byte[5 + yuv.length];
            nal[3] = 1;
            nal[4] = 0x65; // IDR picture
            System.arraycopy(yuv, 0, nal, 5, yuv.length);
            int slices = (nal.length + MAX_SLICE - 1) / MAX_SLICE;
            frameIndex++;
            for (int s = 0; s < slices; s++) {
                int off = s * MAX_SLICE;
                int len = Math.min(MAX_SLICE, nal.length - off);
                byte[] packet = new byte[25 + len];
                packet[0] = 70;
                putShort(packet, 1, len);
                packet[3] = (byte) (s << 2); // bit 0 clear: I-frame; bits 2-7: slice number
                packet[4] = (byte) s; // group (slice order) in the newer header
                putInt(packet, 5, frameIndex);
                putInt(packet, 9, 0); // channel
                putInt(packet, 13, slices); // packets in this frame
                putShort(packet, 17, 0);
                putShort(packet, 19, s); // group (slice order) in the older header
                System.arraycopy(nal, off, packet, 25, len);
                write(packet);
            }
            framesSent.incrementAndGet();
        }

        /** Talk-back audio: decoded when it comes in the camera's own audio type and frame size. */
        private void hear(int type, byte[] body) {
            boolean speex = "speex".equals(audioType);
            if (type != (speex ? 90 : 91) || body.length == 0 || (speex && body.length % 20 != 0)) {
                return;
            }
            short[] pcm = new short[speex ? body.length / 20 * SpeexStandIn.FRAME_SIZE : body.length];
            if (speex) {
                short[] frame = new short[SpeexStandIn.FRAME_SIZE];
                for (int off = 0; off < body.length; off += 20) {
                    int n = SpeexStandIn.decode(Arrays.copyOfRange(body, off, off + 20), frame, frame.length);
                    System.arraycopy(frame, 0, pcm, off / 20 * SpeexStandIn.FRAME_SIZE, n);
                }
            } else {
                byte[] out = new byte[body.length * 2];
                AacStandIn.decode(body, body.length, out);
                for (int i = 0; i < pcm.length; i++) {
                    pcm[i] = (short) ((out[2 * i] & 0xff) | (out[2 * i + 1] << 8));
                }
            }
            long sum = 0;
            for (short v : pcm) {
                sum += Math.abs(v);
            }
            talkBackLevel = (int) (sum / pcm.length);
            talkBackFrames.incrementAndGet();
        }

        /** timeGap of the microphone's tone, in the camera's audio type. */
        private void sendSound() throws IOException {
            int samples = SAMPLE_RATE * timeGap / 1000;
            short[] lin = new short[samples];
            byte[] pcm = new byte[samples * 2];
            for (int i = 0; i < samples; i++) {
                long n = (long) audioSequence * samples + i;
                lin[i] = (short) (8000 * Math.sin(2 * Math.PI * toneHz * n / SAMPLE_RATE));
                pcm[2 * i] = (byte) lin[i];
                pcm[2 * i + 1] = (byte) (lin[i] >> 8);
            }
            byte[] data = new byte[samples];
            int length = 0;
            if ("speex".equals(audioType)) {
                byte[] frame = new byte[20];
                for (int off = 0; off + SpeexStandIn.FRAME_SIZE <= samples; off += SpeexStandIn.FRAME_SIZE) {
                    int n = SpeexStandIn.encode(lin, off, frame, SpeexStandIn.FRAME_SIZE);
                    System.arraycopy(frame, 0, data, length, n);
                    length += n;
                }
            } else {
                length = AacStandIn.encode(pcm, pcm.length, data);
            }
            byte[] packet = new byte[11 + length];
            packet[0] = (byte) ("speex".equals(audioType) ? 90 : 91);
            putShort(packet, 1, length);
            putInt(packet, 3, audioSequence);
            putInt(packet, 7, audioSequence * timeGap);
            System.arraycopy(data, 0, packet, 11, length);
            audioSequence++;
            write(packet);
        }

        private void send(JSONObject message) throws IOException {
            String suffix = RandomChar.getRandomString(4);
            byte[] text = cipher.encrypt(message.toJSONString(), key + suffix).getBytes(StandardCharsets.US_ASCII);
            byte[] packet = new byte[8 + text.length];
            packet[0] = 0x32;
            putShort(packet, 1, text.length);
            System.arraycopy(suffix.getBytes(StandardCharsets.US_ASCII), 0, packet, 3, 4);
            System.arraycopy(text, 0, packet, 8, text.length);
            write(packet);
        }

        private synchronized void write(byte[] packet) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(packet);
            out.flush();
        }

        void close() {
            streaming = false;
            sessions.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void putShort(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
        b[off + 2] = (byte) (v >> 16);
        b[off + 3] = (byte) (v >> 24);
    }
}
