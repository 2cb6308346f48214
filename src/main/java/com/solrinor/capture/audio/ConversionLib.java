/*
 * Exposes three native encoder calls backed by the ptoa library, with public fields holding
 * encoder settings whose defaults come from private constants: low profile, ADTS output, MPEG-4
 * and 16-bit input.
 */
package com.solrinor.capture.audio;

public class ConversionLib {
    private String TAG =  ConversionLib.class.getSimpleName();

    static {
        // Runs once at class initialization, so the native methods are linked before first use.
        System.loadLibrary("ptoa");
    }
    private final int MPEG2 = 1,MPEG4 = 0;
    private final int MAIN = 1,LOW = 2,SSR = 3,LTP = 4;
    private final int RAW = 0, ADTS = 1;
    private final int FAAC_INPUT_NULL = 0,FAAC_INPUT_16BIT = 1,FAAC_INPUT_24BIT = 2,FAAC_INPUT_32BIT = 3,FAAC_INPUT_FLOAT = 4;

    public int inputSamples = 0;
    public int maxOutputBytes = 0;
    public int bitRate = 32000;
    public int quantqual = 100;
    public int bandWidth = 7200;
    public int aacObjectType = LOW;
    public int outputFormat = ADTS;
    public int mpegVersion = MPEG4;
    public int inputFormat  = FAAC_INPUT_16BIT;
    
    public native int AACEncoderOpen1(int sampleRate, int channelCount, long[] res);
    public native int AACEncoderClose1();
    public native int AACEncoderstart(byte[] inBuf, int size, byte[] outBuf);

}
