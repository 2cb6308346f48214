package com.solrinor.standin;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the native MP4 muxer "CameraShooting" (libCameraShooting.so) behind
 * com.solrinor.capture.video.RECLibC. It does not write MP4: a recording is a simple chunk file,
 * the magic "SRMP" and then chunks of one type byte, a 4-byte big-endian length and the data:
 * 'H' the track settings as text, 'S'/'P' the SPS/PPS, 'C' the audio config, 'V' a video frame
 * (key-frame flag byte, 8-byte timestamp, data), 'A' an audio frame. Files are kept per track id.
 */
public final class Mp4WriterStandIn {

    private static final Map<Integer, DataOutputStream> FILES = new ConcurrentHashMap<>();

    private Mp4WriterStandIn() {
    }

    public static boolean init(String path, int packType, int width, int height, int frameRate,
                               byte[] sps, byte[] pps, int audioFormat, int audioFrameRate,
                               byte[] audioConfig, int channelCount, int trackId, int timeScale) {
        close(trackId);
        try {
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(path)));
            out.write("SRMP".getBytes(StandardCharsets.US_ASCII));
            String settings = "pack=" + packType + ";width=" + width + ";height=" + height
                    + ";frameRate=" + frameRate + ";audioFormat=" + audioFormat
                    + ";audioFrameRate=" + audioFrameRate + ";channels=" + channelCount
                    + ";timeScale=" + timeScale;
            chunk(out, 'H', settings.getBytes(StandardCharsets.US_ASCII), settings.length());
            chunk(out, 'S', sps, sps == null ? 0 : sps.length);
            chunk(out, 'P', pps, pps == null ? 0 : pps.length);
            chunk(out, 'C', audioConfig, audioConfig == null ? 0 : audioConfig.length);
            FILES.put(trackId, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void packVideo(byte[] data, int size, int isKeyframe, long timestamp, int trackId) {
        DataOutputStream out = FILES.get(trackId);
        if (out == null) {
            return;
        }
        synchronized (out) {
            try {
                int n = Math.min(size, data.length);
                out.writeByte('V');
                out.writeInt(9 + n);
                out.writeByte(isKeyframe);
                out.writeLong(timestamp);
                out.write(data, 0, n);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void packAudio(byte[] data, int size, int trackId) {
        DataOutputStream out = FILES.get(trackId);
        if (out == null) {
            return;
        }
        synchronized (out) {
            try {
                chunk(out, 'A', data, Math.min(size, data.length));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void close(int trackId) {
        DataOutputStream out = FILES.remove(trackId);
        if (out == null) {
            return;
        }
        synchronized (out) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void chunk(DataOutputStream out, char type, byte[] data, int length) throws IOException {
        out.writeByte(type);
        out.writeInt(length);
        if (length > 0) {
            out.write(data, 0, length);
        }
    }
}
