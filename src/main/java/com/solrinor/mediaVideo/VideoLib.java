/*
 * Wraps a native video decoder, passing every call a random eight-digit key chosen once per
 * instance. The Java overloads add that key and serialize calls on the instance.
 */
package com.solrinor.mediaVideo;

import com.solrinor.log.LogUtil;

public class VideoLib {
	private String TAG = VideoLib.class.getSimpleName();
	private Object lock = new Object();
	private int key = 0;

	static {
		// Loads these native libraries in this order when the class is first used, before any
		// native method can run.
		System.loadLibrary("avutil");
		System.loadLibrary("avcodec");
		System.loadLibrary("swresample");
		System.loadLibrary("avformat");
		System.loadLibrary("swscale");
		System.loadLibrary("avfilter");
		System.loadLibrary("video");
	}

	public VideoLib() {
		// Math.random() is below 1, so the key falls between 10000000 and 99999998.
		key = (int) (Math.random() * 89999999 + 10000000);
		LogUtil.logError(TAG, "key=" + key);
	}

	public int getKey() {
		return key;
	}

	public native int DecoderNal(byte[] in, int insize, byte[] out, int key);

	public native int DecoderNalYUV(byte[] in, int insize, byte[] y, byte[] u, byte[] v,
			int key);

	public native int InitDecoder(int width, int height, int key);

	public native int UninitDecoder(int key);
	public native int DisplayYUV(byte[] y, byte[] u, byte[] v, byte[] out, int key);

	/**
	 * Java调用
	 */
	public int InitDecoder(int width, int height) {
		// Every wrapper locks this instance, so decode, DisplayYUV, init and uninit calls on one
		// VideoLib from different threads never overlap.
		synchronized (this) {
			return InitDecoder(width, height, key);
		}

	}

	/**
	 * Java调用
	 */
	public int UninitDecoder() {
		synchronized (this) {
			return UninitDecoder(key);
		}

	}

	/**
	 * Java调用
	 */
	public int DisplayYUV(byte[] y, byte[] u, byte[] v, byte[] out) {
		synchronized (this) {
			return DisplayYUV(y, u, v, out, key);
		}
	}

	/**
	 * Java调用
	 */
	public int DecoderNal(byte[] in, int insize, byte[] out) {
		synchronized (this) {
			return DecoderNal(in, insize, out, key);
		}
	}

	/**
	 * Java调用
	 */
	public int DecoderNalYUV(byte[] in, int insize, byte[] y, byte[] u,
			byte[] v) {

		synchronized (this) {
			return DecoderNalYUV(in, insize, y, u, v, key);

		}
	}

}
