package com.solrinor.standin;

/**
 * Stand-in for the native "speex" library (libspeex.so) behind com.solrinor.mediaAudio.AudioLibC:
 * a pass-through codec. A frame is 160 samples (20 ms at 8 kHz, as narrowband speex); "encoding"
 * writes the 16-bit samples as little-endian bytes and "decoding" reads them back, so a frame is
 * 320 bytes on the wire instead of speex's few dozen.
 */
public final class SpeexStandIn {

    public static final int FRAME_SIZE = 160;

    private SpeexStandIn() {
    }

    /** Opens the codec; the compression level has no effect on a pass-through. */
    public static int open(int compression) {
        return 0;
    }

    public static int getFrameSize() {
        return FRAME_SIZE;
    }

    /** Writes size samples of lin from offset into encoded; returns the bytes written. */
    public static int encode(short[] lin, int offset, byte[] encoded, int size) {
        int samples = Math.min(size, Math.min(lin.length - offset, encoded.length / 2));
        for (int i = 0; i < samples; i++) {
            short s = lin[offset + i];
            encoded[2 * i] = (byte) s;
            encoded[2 * i + 1] = (byte) (s >> 8);
        }
        return samples * 2;
    }

    /** Reads up to size samples from encoded into lin; returns the samples read. */
    public static int decode(byte[] encoded, short[] lin, int size) {
        int samples = Math.min(size, Math.min(lin.length, encoded.length / 2));
        for (int i = 0; i < samples; i++) {
            lin[i] = (short) ((encoded[2 * i] & 0xff) | (encoded[2 * i + 1] << 8));
        }
        return samples;
    }

    public static void close() {
    }
}
