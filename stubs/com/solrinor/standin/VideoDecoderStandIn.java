package com.solrinor.standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the native H.264 decoder "video" (libvideo.so with the FFmpeg libraries avutil,
 * avcodec, swresample, avformat, swscale and avfilter) behind com.solrinor.mediaVideo.VideoLib.
 * It decodes the stand-in cameras' bitstream instead of H.264: Annex-B NAL units where the
 * parameter sets (types 7, 8) set nothing up and are passed over, and a picture (types 1, 5) carries the raw YUV 4:2:0
 * planar picture (Y, then U, then V) after its header byte, to the end of the data. Pictures come
 * out as YUV planes or as RGB565 (little-endian, as Bitmap.copyPixelsFromBuffer reads it).
 * Decoders are kept per key, the id each VideoLib passes.
 */
public final class VideoDecoderStandIn {

    private static final class Decoder {
        final int width;
        final int height;

        Decoder(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private static final Map<Integer, Decoder> DECODERS = new ConcurrentHashMap<>();

    private VideoDecoderStandIn() {
    }

    public static int init(int width, int height, int key) {
        if (width <= 0 || height <= 0) {
            return -1;
        }
        DECODERS.put(key, new Decoder(width, height));
        return 0;
    }

    public static int uninit(int key) {
        return DECODERS.remove(key) != null ? 0 : -1;
    }

    /**
     * Decodes into RGB565 in out. Returns the bytes written, 0 when the data held no picture,
     * -1 without a decoder.
     */
    public static int decodeToRgb(byte[] in, int insize, byte[] out, int key) {
        Decoder decoder = DECODERS.get(key);
        if (decoder == null) {
            return -1;
        }
        int ySize = decoder.width * decoder.height;
        byte[] y = new byte[ySize];
        byte[] u = new byte[ySize / 4];
        byte[] v = new byte[ySize / 4];
        if (decodePicture(in, insize, y, u, v) <= 0) {
            return 0;
        }
        return toRgb565(decoder.width, decoder.height, y, u, v, out);
    }

    /**
     * Decodes into the three planes. Returns the bytes of the Y plane, 0 when the data held no
     * picture, -1 without a decoder.
     */
    public static int decodeToYuv(byte[] in, int insize, byte[] y, byte[] u, byte[] v, int key) {
        Decoder decoder = DECODERS.get(key);
        if (decoder == null) {
            return -1;
        }
        return decodePicture(in, insize, y, u, v);
    }

    /** Converts a YUV 4:2:0 picture to RGB565; returns the bytes written, -1 without a decoder. */
    public static int yuvToRgb(byte[] y, byte[] u, byte[] v, byte[] out, int key) {
        Decoder decoder = DECODERS.get(key);
        if (decoder == null) {
            return -1;
        }
        return toRgb565(decoder.width, decoder.height, y, u, v, out);
    }

    private static int decodePicture(byte[] in, int insize, byte[] y, byte[] u, byte[] v) {
        int end = Math.min(insize, in.length);
        int pos = nextStart(in, 0, end);
        while (pos >= 0 && pos < end) {
            int type = in[pos] & 0x1f;
            if (type == 1 || type == 5) {
                int p = pos + 1;
                p += copy(in, p, end, y);
                p += copy(in, p, end, u);
                copy(in, p, end, v);
                return y.length;
            }
            pos = nextStart(in, pos + 1, end);
        }
        return 0;
    }

    private static int copy(byte[] in, int from, int end, byte[] plane) {
        int n = Math.max(0, Math.min(plane.length, end - from));
        System.arraycopy(in, from, plane, 0, n);
        return n;
    }

    /** Index of the first byte after the next 00 00 01 start code at or after from, or -1. */
    private static int nextStart(byte[] in, int from, int end) {
        for (int i = from; i + 2 < end; i++) {
            if (in[i] == 0 && in[i + 1] == 0 && in[i + 2] == 1) {
                return i + 3;
            }
        }
        return -1;
    }

    private static int toRgb565(int width, int height, byte[] y, byte[] u, byte[] v, byte[] out) {
        int pixels = Math.min(width * height, out.length / 2);
        for (int i = 0; i < pixels; i++) {
            int row = i / width;
            int col = i % width;
            int c = (y[i] & 0xff) - 16;
            int chroma = (row / 2) * (width / 2) + col / 2;
            int d = (chroma < u.length ? u[chroma] & 0xff : 128) - 128;
            int e = (chroma < v.length ? v[chroma] & 0xff : 128) - 128;
            int r = clamp((298 * c + 409 * e + 128) >> 8);
            int g = clamp((298 * c - 100 * d - 208 * e + 128) >> 8);
            int b = clamp((298 * c + 516 * d + 128) >> 8);
            int pixel = ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3);
            out[2 * i] = (byte) pixel;
            out[2 * i + 1] = (byte) (pixel >> 8);
        }
        return pixels * 2;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
