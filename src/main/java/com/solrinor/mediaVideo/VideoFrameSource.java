package com.solrinor.mediaVideo;

import com.solrinor.camera.MediaActivity;

/**
 * A base interface for a VideoFrameSource
 */
public interface VideoFrameSource {
	/**
	 * Returns false if the source cannot be used with this activity.
	 */
	boolean initialize(MediaActivity activity);
	boolean decodeFrame(byte[] data, MediaActivity activity);
	Object getLock();
	void release();
}
