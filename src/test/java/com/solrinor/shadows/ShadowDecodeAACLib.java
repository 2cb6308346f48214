/*
 * Under Robolectric, routes the AAC decoder class's open, decode and close calls to AacStandIn,
 * passing each argument and return value through unchanged, and gives the class an empty static
 * initializer.
 */
package com.solrinor.shadows;

import com.solrinor.standin.AacStandIn;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Runs com.solrinor.mediaAudio.aac.DecodeAACLib on AacStandIn instead of the native "faad"
 * decoder, which is not loaded.
 */
@Implements(className = "com.solrinor.mediaAudio.aac.DecodeAACLib", isInAndroidSdk = false)
public class ShadowDecodeAACLib {

    /**
     * Robolectric runs this empty body in place of the class's static initializer, so none of its
     * static setup runs.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected int faadInit(byte[] input, int length) {
        return AacStandIn.openDecoder(input, length);
    }

    @Implementation
    protected int faadDecode(byte[] input, int length, byte[] output) {
        return AacStandIn.decode(input, length, output);
    }

    @Implementation
    protected void faadClose() {
        AacStandIn.closeDecoder();
    }
}
