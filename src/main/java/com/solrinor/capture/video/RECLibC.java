/*
 * Loads the CameraShooting native library on construction and exposes its JNI methods for
 * creating, filling and closing an mp4 pack, each call addressed by a track id.
 */
package com.solrinor.capture.video;

public class RECLibC {

	public RECLibC() {

		init();
	}

	/**
	 * Loads the native mp4 packing library.
	 */
	private void init() {

		load();

	}

	/**
	 * Loads the native library.
	 */
	private void load() {
		// Load errors are printed and swallowed, so a missing library shows up later as
		// UnsatisfiedLinkError on the first native call.
		try {
			System.loadLibrary("CameraShooting");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public native boolean mp4InitN(String pack, int pack_type, int video_width, int video_height, int video_frame_rate_h263, byte[] sps, byte[] pps, int audio_format, int audio_frame_rate, byte[] audio_specific_conf, int channel_count, int track_id, int time_scale);

	public native void mp4packVideoN(byte[] data, int video_size, int isKeyframe, long timestamp, int track_id);

	public native void mp4closeN(int track_id);

	public native void mp4packAudioN(byte[] data, int audio_size, int track_id);

}
