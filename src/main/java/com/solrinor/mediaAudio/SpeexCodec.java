/*
 * Wraps the native Speex codec, which the constructor loads and opens, and reuses one 1024-byte
 * buffer for both encode and decode. encode returns the native output trimmed to its length, and
 * decode returns at most 160 samples. Both return null when the native call yields nothing.
 */
package com.solrinor.mediaAudio;

import android.util.Log;

public class SpeexCodec {
    public static int FRAME_SIZE = 1024;
    private String TAG = this.getClass().getSimpleName();
    private AudioLibC codec = new AudioLibC();
    private byte[] buffer = new byte[FRAME_SIZE];

    public SpeexCodec() {
        codec.init();
    }

    /**
     * encode PCM. return speex encoded audio.
     *
     */
    public byte[] encode(short[] lin) {
        int num = codec.encode(lin, 0, buffer, lin.length);
        byte[] result = null;
        if (num > 0) {
            result = new byte[num];
            System.arraycopy(buffer, 0, result, 0, num);
        }
        return result;
    }

    /**
     * decode speex encoded audio. return PCM
     *
     */
    public short[] decode(byte[] data) {
        // Input longer than 1024 bytes would overflow the shared buffer, so it is rejected with
        // null.
        if (data.length > FRAME_SIZE) {
            Log.e(TAG, "音频数据太长了！");
            return null;
        }
        short[] lin = new short[160];
        System.arraycopy(data, 0, buffer, 0, data.length);
        int num = codec.decode(buffer, lin, 160);

        short[] result = null;
        if (num > 0) {
            result = new short[num];
            System.arraycopy(lin, 0, result, 0, num);
        }
        return result;
    }
}
