/*
 * Robolectric shadow for the capture-side ConversionLib, with the same three encoder methods and
 * empty static initializer as ShadowAacConversionLib. Both shadows call the same static AacStandIn
 * methods.
 */
package com.solrinor.shadows;

import com.solrinor.standin.AacStandIn;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Runs com.solrinor.capture.audio.ConversionLib on AacStandIn instead of the native "ptoa" AAC encoder,
 * which is not loaded.
 */
@Implements(className = "com.solrinor.capture.audio.ConversionLib", isInAndroidSdk = false)
public class ShadowCaptureConversionLib {

    /**
     * Robolectric runs this instead of the class's own static initialization, which is skipped in
     * tests.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected int AACEncoderOpen1(int sampleRate, int channelCount, long[] res) {
        // res is passed through to AacStandIn, and the return code comes back unchanged.
        return AacStandIn.openEncoder(sampleRate, channelCount, res);
    }

    @Implementation
    protected int AACEncoderClose1() {
        return AacStandIn.closeEncoder();
    }

    @Implementation
    protected int AACEncoderstart(byte[] inBuf, int size, byte[] outBuf) {
        // Input buffer, its size and output buffer go to AacStandIn.encode, whose return value the
        // caller receives.
        return AacStandIn.encode(inBuf, size, outBuf);
    }
}
