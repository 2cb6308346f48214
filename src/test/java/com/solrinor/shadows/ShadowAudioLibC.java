/*
 * Robolectric shadow for AudioLibC that turns load into a no-op and forwards open, getFrameSize,
 * encode, decode and close to static SpeexStandIn methods. Every AudioLibC instance therefore
 * reaches the same static SpeexStandIn methods.
 */
package com.solrinor.shadows;

import com.solrinor.standin.SpeexStandIn;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Runs com.solrinor.mediaAudio.AudioLibC on SpeexStandIn (a plain lossy codec) instead of the
 * native "speex" library, which is not loaded.
 */
@Implements(className = "com.solrinor.mediaAudio.AudioLibC", isInAndroidSdk = false)
public class ShadowAudioLibC {

    /**
     * Left empty so no native library is loaded when the app calls load.
     */
    @Implementation
    protected void load() {
    }

    @Implementation
    protected int open(int compression) {
        // The compression value passes through unchanged, and the return code comes from
        // SpeexStandIn.
        return SpeexStandIn.open(compression);
    }

    @Implementation
    protected int getFrameSize() {
        return SpeexStandIn.getFrameSize();
    }

    @Implementation
    protected int encode(short[] lin, int offset, byte[] encoded, int size) {
        // Arguments and the result pass through unchanged: samples from lin starting at offset,
        // output into encoded, with size as given.
        return SpeexStandIn.encode(lin, offset, encoded, size);
    }

    @Implementation
    protected int decode(byte[] encoded, short[] lin, int size) {
        return SpeexStandIn.decode(encoded, lin, size);
    }

    @Implementation
    protected void close() {
        // Forwarded like the others; nothing is done on the shadow instance itself.
        SpeexStandIn.close();
    }
}
