/*
 * Buffers received audio packets for the playback thread in a single shared queue of up to 90
 * entries. decodeFrame adds a packet and notifies the lock returned by getLock. The consumer waits
 * on that lock while initialize reports the queue empty. readPacket then polls one packet and
 * splits its 11-byte header into payload length, sequence number and timestamp.
 */
package com.solrinor.mediaAudio;

import android.util.Log;

import com.solrinor.camera.MediaActivity;
import com.solrinor.mediaVideo.VideoFrameSource;
import com.solrinor.util.HeadParses;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * 音频包缓冲队列
 * 
 */
public class AudioPacketQueue implements VideoFrameSource {

	private String TAG = this.getClass().getSimpleName();

	private ArrayBlockingQueue<byte[]> packetQueue = null;

	private static AudioPacketQueue instance = null;

	private final Object lock = new Object();

	private AudioPacketQueue() {
		packetQueue = new ArrayBlockingQueue<byte[]>(90);
	}

	@Override
	public Object getLock() {
		return lock;
	}

	public static AudioPacketQueue getInstance() {
		if (instance == null) {
			instance = new AudioPacketQueue();
		}
		return instance;
	}

	@Override
	public void release() {
		if (packetQueue != null) {
			packetQueue.clear();
		}

	}

	public void releaseInstance() {
		AudioPacketQueue.instance = null;
		if (packetQueue != null) {
			packetQueue.clear();
		}
	}

	@Override
	public boolean initialize(MediaActivity activity) {
		if (packetQueue.isEmpty()) {
			return false;
		} else {
			return true;
		}

	}

	/**
	 * 读取音频包
	 */
	public AudioFrame readPacket() {

		AudioFrame frame = null;
		// Packet layout: bytes 1-2 hold the payload length, bytes 3-6 the sequence and bytes 7-10
		// the timestamp, with the payload from byte 11; a 211-byte packet with length 200 yields a
		// 200-byte frame. A negative length, or one running past the array end, makes this method
		// return null.
		byte[] data = packetQueue.poll();

		if (data == null) {
			return null;
		}

		try {

			frame = new AudioFrame();

			int decodeLen = HeadParses.bytesToShort(data, 1);

			if (decodeLen < 0) {
				Log.e(TAG,
						"错误包的序列号====="
								+ HeadParses.bytesToInt(data, 3));
				Log.e(TAG, "错误包的时间戳====="
						+ HeadParses.bytesToInt(data, 7));
				throw new RuntimeException("错误包！！！！！！！");
			}

			byte[] decodeBytes = new byte[decodeLen];
			System.arraycopy(data, 11, decodeBytes, 0, decodeBytes.length);
			frame.setData(decodeBytes);

			frame.setSequenceNumber(HeadParses.bytesToInt(data, 3));
			frame.setTimestamp(HeadParses.bytesToInt(data, 7));

		} catch (Exception e) {
			e.printStackTrace();
			frame = null;
		}

		return frame;
	}

	@Override
	public boolean decodeFrame(byte[] data, MediaActivity mediaActivity) {

		try {
			// 放入队列
			if (packetQueue != null) {

				// add throws IllegalStateException when all 90 slots are full, so the packet is
				// dropped and no notify happens.
				packetQueue.add(data);
				synchronized (lock) {
					lock.notify();
				}
			}
		} catch (IllegalStateException e) {

			Log.e(TAG, TAG + "队列满了！！！！");
		}

		return true;
	}
}
