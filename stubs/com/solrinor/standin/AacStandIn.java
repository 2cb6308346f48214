package com.solrinor.standin;

/**
 * Stand-in for the native AAC libraries: the encoder "ptoa" (libptoa.so, behind both
 * com.solrinor.capture.audio.ConversionLib and com.solrinor.mediaAudio.aac.ConversionLib) and the
 * decoder "faad" (libfaad.so, behind com.solrinor.mediaAudio.aac.DecodeAACLib). Instead of AAC it
 * codes 16-bit little-endian PCM as G.711 mu-law, one byte per sample, so the 2048-byte PCM blocks
 * the app encodes fit its 1024-byte frame buffer, and the decoder gives back 16-bit PCM.
 */
public final class AacStandIn {

    /** Samples per frame, as AAC */
    public static final int FRAME_SAMPLES = 1024;

    private static final int BIAS = 0x84;
    private static final int CLIP = 32635;

    private AacStandIn() {
    }

    /**
     * Opens the encoder. res[0] gets the input samples per frame, res[1] the largest output in
     * bytes.
     */
    public static int openEncoder(int sampleRate, int channels, long[] res) {
        if (res != null && res.length >= 2) {
            res[0] = (long) FRAME_SAMPLES * channels;
            res[1] = (long) FRAME_SAMPLES * channels;
        }
        return 0;
    }

    /** Encodes size bytes of PCM into out; returns the bytes written. */
    public static int encode(byte[] pcm, int size, byte[] out) {
        int samples = Math.min(size / 2, out.length);
        for (int i = 0; i < samples; i++) {
            short s = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            out[i] = linearToMuLaw(s);
        }
        return samples;
    }

    public static int closeEncoder() {
        return 0;
    }

    /** Opens the decoder from the first frame. */
    public static int openDecoder(byte[] input, int length) {
        return 0;
    }

    /** Decodes length bytes into 16-bit PCM in output; returns the bytes written. */
    public static int decode(byte[] input, int length, byte[] output) {
        int samples = Math.min(length, output.length / 2);
        for (int i = 0; i < samples; i++) {
            short s = muLawToLinear(input[i]);
            output[2 * i] = (byte) s;
            output[2 * i + 1] = (byte) (s >> 8);
        }
        return samples * 2;
    }

    public static void closeDecoder() {
    }

    static byte linearToMuLaw(short sample) {
        int s = sample;
        int sign = (s >> 8) & 0x80;
        if (sign != 0) {
            s = -s;
        }
        if (s > CLIP) {
            s = CLIP;
        }
        s += BIAS;
        int exponent = 7;
        for (int mask = 0x4000; (s & mask) == 0 && exponent > 0; mask >>= 1) {
            exponent--;
        }
        int mantissa = (s >> (exponent + 3)) & 0x0f;
        return (byte) ~(sign | (exponent << 4) | mantissa);
    }

    static short muLawToLinear(byte code) {
        int u = ~code & 0xff;
        int sign = u & 0x80;
        int exponent = (u >> 4) & 0x07;
        int mantissa = u & 0x0f;
        int s = (((mantissa << 3) + BIAS) << exponent) - BIAS;
        return (short) (sign != 0 ? -s : s);
    }
}
