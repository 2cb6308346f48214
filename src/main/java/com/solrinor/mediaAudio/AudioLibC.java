package com.solrinor.mediaAudio;

/**
 * Helper C for Speex JNI Interface.
 *
 */
class AudioLibC {

    /**
     * Compression level passed to the native open on every init.
     */
    private static final int DEFAULT_COMPRESSION = 4;

    /**
     * Loads the C library and then calls open
     */
    public void init() {
        load();
        open(DEFAULT_COMPRESSION);
    }

    /**
     * Loads the Speex CodeLib.
     */
    private void load() {
        try {
            // A failure here is only printed, and the following open call then throws
            // UnsatisfiedLinkError.
            System.loadLibrary("speex");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Open and instantiates.
     *
     * @param compression
     *            encoder compression level
     */
    public native int open(int compression);

    /**
     * @return the number of samples per frame
     */
    public native int getFrameSize();

    /**
     * Encodes audio samples.
     *
     * @param lin
     *            an array to read 16-bit uncompressed audio samples
     * @param offset
     *            the offset into lin
     * @param encoded
     *            an encoded array to write the compressed audio frame
     * @param size
     *            the number of samples to encode
     * @return the number of bytes written to the encoded array
     */
    public native int encode(short lin[], int offset, byte encoded[], int size);

    /**
     * Decodes audio samples.
     *
     * @param encoded
     *            an array to read the compressed speex audio frame
     * @param lin
     *            an array to write 16-bit uncompressed audio samples
     * @param size
     *            the size of lin
     * @return the number of samples processed
     */
    public native int decode(byte encoded[], short lin[], int size);

    /**
     * Cleans up Speex encoder and decoder internal states.
     */
    public native void close();
}
