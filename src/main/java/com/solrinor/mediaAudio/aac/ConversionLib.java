/*
 * Holds AAC encoder settings as public fields and declares the native open, encode and close calls
 * bound from the ptoa library. The defaults are MPEG-4, the LOW object type, ADTS output, 16-bit
 * input, a bit rate of 32000, quality 100 and bandwidth 7200, all chosen from the private
 * constants.
 */
package com.solrinor.mediaAudio.aac;

public class ConversionLib {
    private String TAG = ConversionLib.class.getSimpleName();

	private final int MPEG2 = 1;
	private final int MPEG4 = 0;

	private final int MAIN = 1;
	private final int LOW = 2;
	private final int SSR = 3;
	private final int LTP = 4;

	private final int RAW = 0;
	private final int ADTS = 1;
	
	private final int FAAC_INPUT_NULL	 = 0;
	private final int FAAC_INPUT_16BIT	 = 1;
	private final int FAAC_INPUT_24BIT	 = 2;
	private final int FAAC_INPUT_32BIT	 = 3;
	private final int FAAC_INPUT_FLOAT	 = 4;

	public int inputSamples = 0;
	public int maxOutputBytes = 0;
	public int bitRate = 32000;
	public int quantqual = 100;
	public int bandWidth = 7200;
	public int aacObjectType=LOW;
	public int outputFormat=ADTS;
	public int mpegVersion=MPEG4;
	public int inputFormat=FAAC_INPUT_16BIT;
	 
	 public ConversionLib(){

	 }

	static {
		// Runs once when the class is initialized, so the native methods below are bound before
		// any instance can call them.
		System.loadLibrary("ptoa");
	}
	 /** Native methods, implemented by ptoa */
	 public native int AACEncoderstart(byte[] sampleData,int sampleSize, byte[] pcmData);
	 public native int AACEncoderOpen1(int samplingRateIndex, int channels, long[] pConfig);
	 public native int AACEncoderClose1();
}
