package com.solrinor.shadows;

import com.solrinor.standin.VideoDecoderStandIn;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Runs com.solrinor.mediaVideo.VideoLib on VideoDecoderStandIn instead of the native "video"
 * decoder and its FFmpeg libraries, which are not loaded.
 */
@Implements(className = "com.solrinor.mediaVideo.VideoLib", isInAndroidSdk = false)
public class ShadowVideoLib {

    /**
     * An empty body that Robolectric runs instead of the static initializer.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected int DecoderNal(byte[] in, int insize, byte[] out, int key) {
        return VideoDecoderStandIn.decodeToRgb(in, insize, out, key);
    }

    /**
     * Decoded output goes into the caller's three plane arrays rather than into one buffer.
     */
    @Implementation
    protected int DecoderNalYUV(byte[] in, int insize, byte[] y, byte[] u, byte[] v, int key) {
        return VideoDecoderStandIn.decodeToYuv(in, insize, y, u, v, key);
    }

    @Implementation
    protected int InitDecoder(int width, int height, int key) {
        return VideoDecoderStandIn.init(width, height, key);
    }

    @Implementation
    protected int UninitDecoder(int key) {
        return VideoDecoderStandIn.uninit(key);
    }

    @Implementation
    protected int DisplayYUV(byte[] y, byte[] u, byte[] v, byte[] out, int key) {
        return VideoDecoderStandIn.yuvToRgb(y, u, v, out, key);
    }
}
