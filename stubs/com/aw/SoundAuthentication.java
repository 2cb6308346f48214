/*
 * Stand-in for the gateway vendor's SoundAuthentication (com.aw), a native sound-wave pairing codec
 * that no registry serves. A plain encoder: the UTF-8 bytes of the text are cut into symbols of a
 * few bits and each symbol becomes a sine tone of its own frequency, between a start tone and an
 * end tone, as 16-bit mono PCM. Of the six coder parameters it reads the second as the sample rate,
 * the fifth as the bits per tone, and the first times the sixth as the samples per tone (128 x 10
 * at 16000 Hz gives 80 ms tones); the others are kept as given.
 */
package com.aw;

import android.util.Log;

import java.nio.charset.StandardCharsets;

public class SoundAuthentication {

    private static final String TAG = "SoundAuthentication";
    private static final double BASE_FREQUENCY = 1000;
    private static final double FREQUENCY_STEP = 200;

    private boolean debug;
    private int frameSamples = 128;
    private int sampleRate = 16000;
    private int param3;
    private int param4 = 1;
    private int bitsPerTone = 4;
    private int framesPerTone = 10;

    public void setDebugFlag(boolean debug) {
        this.debug = debug;
    }

    public void setEnDecoderParameters(int frameSamples, int sampleRate, int param3, int param4, int bitsPerTone, int framesPerTone) {
        this.frameSamples = frameSamples;
        this.sampleRate = sampleRate;
        this.param3 = param3;
        this.param4 = param4;
        this.bitsPerTone = bitsPerTone;
        this.framesPerTone = framesPerTone;
    }

    /** The text as tones in PCM samples, or null when there is no text or the parameters can't make tones. */
    public short[] nativeEncodeStrToPcm(String text) {
        int bits = Math.max(1, Math.min(8, bitsPerTone));
        int toneSamples = frameSamples * framesPerTone;
        double highest = BASE_FREQUENCY + FREQUENCY_STEP * ((1 << bits) + 1);
        if (text == null || toneSamples <= 0 || sampleRate <= 0 || highest >= sampleRate / 2.0) {
            return null;
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int symbolsPerByte = (8 + bits - 1) / bits;
        int symbols = bytes.length * symbolsPerByte;
        short[] pcm = new short[(symbols + 2) * toneSamples];
        int at = 0;
        // The start tone sits just above the symbol tones, the end tone just above it.
        at = writeTone(pcm, at, toneSamples, BASE_FREQUENCY + FREQUENCY_STEP * (1 << bits));
        int mask = (1 << bits) - 1;
        for (byte b : bytes) {
            int value = b & 0xFF;
            for (int s = symbolsPerByte - 1; s >= 0; s--) {
                int symbol = (value >> (s * bits)) & mask;
                at = writeTone(pcm, at, toneSamples, BASE_FREQUENCY + FREQUENCY_STEP * symbol);
            }
        }
        writeTone(pcm, at, toneSamples, highest);
        if (debug) {
            Log.d(TAG, "encoded " + bytes.length + " bytes into " + pcm.length + " samples at " + sampleRate + " Hz");
        }
        return pcm;
    }

    private int writeTone(short[] pcm, int at, int length, double frequency) {
        int ramp = Math.max(1, length / 10);
        for (int i = 0; i < length; i++) {
            // Short ramps at both ends keep the tones from clicking.
            double envelope = Math.min(1.0, Math.min(i, length - 1 - i) / (double) ramp);
            double sample = Math.sin(2 * Math.PI * frequency * i / sampleRate) * envelope * 0.6;
            pcm[at + i] = (short) (sample * Short.MAX_VALUE);
        }
        return at + length;
    }
}
