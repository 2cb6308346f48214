package com.solrinor.standin;

/**
 * Stand-in for the native "speex" library (libspeex.so) behind com.solrinor.mediaAudio.AudioLibC:
 * a plain lossy codec with speex's narrowband frame sizes. A frame is 160 samples (20 ms at 8 kHz)
 * and 20 bytes on the wire, as AudioPipeline reads and writes them: each byte is the G.711 mu-law
 * of the mean of 8 samples, and decoding holds each value for 8 samples.
 */
public final class SpeexStandIn {

    public static final int FRAME_SIZE = 160;
    /** Samples per encoded byte. */
    private static final int STEP = 8;

    private SpeexStandIn() {
    }

    /** Opens the codec; the compression level has no effect here. */
    public static int open(int compression) {
        return 0;
    }

    public static int getFrameSize() {
        return FRAME_SIZE;
    }

    /** Encodes size samples of lin from offset into encoded; returns the bytes written. */
    public static int encode(short[] lin, int offset, byte[] encoded, int size) {
        int bytes = Math.min(Math.min(size, lin.length - offset) / STEP, encoded.length);
        for (int i = 0; i < bytes; i++) {
            int sum = 0;
            for (int j = 0; j < STEP; j++) {
                sum += lin[offset + i * STEP + j];
            }
            encoded[i] = AacStandIn.linearToMuLaw((short) (sum / STEP));
        }
        return bytes;
    }

    /** Decodes encoded into up to size samples of lin; returns the samples written. */
    public static int decode(byte[] encoded, short[] lin, int size) {
        int samples = Math.min(Math.min(size, lin.length), encoded.length * STEP);
        for (int i = 0; i < samples; i++) {
            lin[i] = AacStandIn.muLawToLinear(encoded[i / STEP]);
        }
        return samples;
    }

    public static void close() {
    }
}
