/*
 * Wraps the native decoder in DecodeAACLib so that the first buffer passed in initializes it and
 * each later buffer is decoded into PCM bytes in the caller's output array.
 */
package com.solrinor.mediaAudio.aac;

import android.util.Log;

public class AacDecoderWrapper {
    private String tag;
	private boolean initialized;
	DecodeAACLib decoder;

	public AacDecoderWrapper() {
		this.tag = AacDecoderWrapper.class.getSimpleName();
		this.initialized = false;
		this.decoder = new DecodeAACLib();
	}
	
	/**
	 * The first call uses the buffer only for initialization and returns -1; later calls return
	 * faadDecode's result.
	 */
	public int decodeFrame(byte[] input, int length, byte[] output) {
		if (!initialized) {
			this.decoder.faadInit(input, length);
			this.initialized = true;
			Log.i(this.tag, "faad initial succ!!!");
			return -1;
		} else {
			int size = this.decoder.faadDecode(input, length, output);
			Log.i(this.tag, "faad decode succ! Return the pcmData of length is :"+size);
			return size;
		}
	}
	
	public void close() {
		if (this.decoder != null)
			this.decoder.faadClose();		
	}
}
