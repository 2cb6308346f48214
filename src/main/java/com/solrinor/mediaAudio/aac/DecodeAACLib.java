package com.solrinor.mediaAudio.aac;

/**
 * Native bindings to the faad AAC decoder ("faad" library): init from the first ADTS frame, then
 * decode frames to 16-bit PCM, then close.
 */
public class DecodeAACLib {

    static {
        // Runs on first use of the class; if libfaad.so is missing, an UnsatisfiedLinkError is
        // thrown there.
        System.loadLibrary("faad");
    }

    /**
     * Opens the decoder from the stream header in input.
     *
     * @return 0 on success, negative on failure
     */
    public native int faadInit(byte[] input, int length);

    /**
     * Decodes one frame into output.
     *
     * @return the number of PCM bytes written to output, negative on failure
     */
    public native int faadDecode(byte[] input, int length, byte[] output);

    /**
     * Releases the decoder.
     */
    public native void faadClose();
}
