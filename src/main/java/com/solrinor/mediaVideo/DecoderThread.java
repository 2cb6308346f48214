/*
 * Runs a top-priority loop that waits on the shared FrameQueue's lock until the queue reports a
 * playable frame, then takes that frame. It hands the frame to the activity for MP4 writing while
 * recording, decodes its payload through VideoLib and pushes the result onto the FrameQueue2
 * render queue. With UtilParam.isSupportOpengl20 set the output is three YUV planes; otherwise it
 * is a packed buffer of two bytes per pixel. stopDecoding ends the loop by clearing running and
 * waking both queue locks, and release resets both queue singletons and uninitializes the decoder.
 */
package com.solrinor.mediaVideo;

import android.os.SystemClock;

import com.solrinor.camera.MediaActivity;
import com.solrinor.log.LogUtil;
import com.solrinor.util.HeadParses;
import com.solrinor.util.UtilParam;

import java.util.ArrayList;

public class DecoderThread extends Thread {
	private String tag = "DecoderThread";
	private boolean running = true;
	FrameQueue frameQueue = null;
	FrameQueue2 renderQueue = null;
	VideoLib decoder;
	HeadParses headParser = null;
	private byte[] yBuffer ;
	private byte[] uBuffer;
	private byte[] vBuffer;
	private byte[] rgbBuffer;
	private final int height, width; // 视频的宽和高
	MediaActivity activity;

	public DecoderThread(MediaActivity activity,VideoLib decoder,int width,int height) {
		this.activity = activity;
		this.height = height;
		this.width = width;
		renderQueue = FrameQueue2.getInstance();
		frameQueue = FrameQueue.getInstance();
		this.setPriority(Thread.MAX_PRIORITY);// 最高优先级
		this.decoder = decoder;
			// Y is one byte per pixel and U and V are each a quarter of that: 640x480 gives 307200
			// bytes for Y and 76800 each for U and V. The decoder refills these same arrays for
			// every frame.
			yBuffer = new byte[width*height];   
			uBuffer = new byte[(int)(width*height*0.25)];
			vBuffer = new byte[(int)(width*height*0.25)];
	}

	public void run() {
		LogUtil.logDebug(tag, "解码线程已启动！");
		TimeAverager decodeTA = new TimeAverager();
		try {
			while (running) {
				VideoFrame frame;
				synchronized (frameQueue.getLock()) {
					if (frameQueue.initialize(activity)) {
					} else {
						// Sleeps until handlePacket or stopDecoding notifies; running is checked
						// again because stopDecoding uses this wake-up to end the thread.
						frameQueue.getLock().wait();
						if(!running){
							break;
						}
					}
					frame = frameQueue.takeNextFrame(true);
				}
				if (frame == null) {
					continue;
				}
				byte[] payload = frame.assemblePayload();
				if (activity.isRecordingVideo){
					activity.writeMp4Data(frame);
				}
				long decodeBT = SystemClock.elapsedRealtime();
				int out = 0;
				if(UtilParam.isSupportOpengl20){
					out = decoder.DecoderNalYUV(payload, payload.length, yBuffer, uBuffer, vBuffer);
					if(out > 0){
						if(yBuffer==null){
							throw new RuntimeException("底层解码报错了！！！！！！！！！");
						}
						// The frame gets copies of these shared buffers, so the next decode does not
						// overwrite a frame still waiting to be rendered.
						frame.setYPlane(yBuffer.clone());
						frame.setUPlane(uBuffer.clone());
						frame.setVPlane(vBuffer.clone());
						renderQueue.enqueueFrame(frame,activity);
					}
				}else{
					// A new array is made for every frame because this array itself is handed to
					// the frame; at two bytes per pixel, 640x480 gives 614400 bytes.
					rgbBuffer = new byte[height * width * 2];
					out = decoder.DecoderNal(payload, payload.length, rgbBuffer);
					if(out > 0){
						frame.setRgbData(rgbBuffer);
						renderQueue.enqueueFrame(frame,activity);
					}
				}
				decodeTA.add((int) (SystemClock.elapsedRealtime() - decodeBT));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			release();
		}
		
		
	}

	public void stopDecoding() {
		running = false;
		synchronized (frameQueue.getLock()) {
			frameQueue.getLock().notifyAll();
		}
		synchronized (renderQueue.getLock()) {
			renderQueue.getLock().notifyAll();
		}
		release();
		LogUtil.logError(tag,
				"DecoderThread已关闭=======================================================");
	}

	private void release() {
		this.running = false;
		frameQueue.releaseInstance();
		renderQueue.releaseInstance();
		decoder.UninitDecoder();
		LogUtil.logError(tag,
				"DecoderThread的uninit方法执行=======================================================");
	}
	
	/**
	 * Writes each byte as unpadded lowercase hex after a comma, so {0x0A, 0x05, 0xFF} becomes
	 * ",a,5,ff".
	 */
	protected String bytesToHex(byte[] b) {
		String hex = "";
		for (int i = 0; i < b.length; i++) {
			hex += ","+Integer.toHexString(b[i]&0xFF);
		}
		return hex;

	}
	
	private static class TimeAverager {
		public static final int MAX_SAMPLES = 100;
		private int count;
		private int total;
		ArrayList<Integer> samples;

		public TimeAverager() {
			count = 0;
			total = 0;
			samples = new ArrayList();
		}

		/**
		 * Keeps a window of the last 100 samples. When a 101st arrives, the oldest is subtracted
		 * from total and count stays at 100, so average() divides by at most 100.
		 */
		public void add(int sample) {
			samples.add(sample);
			total += sample;
			if (samples.size() > MAX_SAMPLES) {
				long l = samples.remove(0);
				total -= (int) l;
			} else
				count++;
		}

		public int average() {
			if (count == 0)
				return 0;
			return total / count;
		}
	}
}
