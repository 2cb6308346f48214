/*
 * Shows decoded video either through an OpenGL surface or through a plain SurfaceView drawn with a
 * Canvas, chosen by UtilParam.isSupportOpengl20. The constructor builds the chosen view inside
 * processLayout. startPlayback then runs this object on a separate play thread that polls
 * FrameQueue2, paces frames by timestamp, and hands planes to glRenderer or copies RGB data into
 * frameBitmap. frameLock guards pendingFrame between that loop and getFrameBitmap.
 * activity.render_Lock parks the loop while the queue is empty, and stopPlayback wakes it.
 * applyZoom, sendScroll and showControlBar post handler messages and resize or scroll the views.
 */
package com.solrinor.mediaVideo;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Message;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.solrinor.camera.MediaActivity;
import com.solrinor.camera.baseView.CgyScrollView;
import com.solrinor.util.MResource;
import com.solrinor.util.UtilParam;

import java.nio.ByteBuffer;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class VideoRenderThread extends Thread {

	private final String logTag = VideoRenderThread.class.getSimpleName();
	
	/**
	 * volatile because stopPlayback clears it from another thread while the loop compares against
	 * it on every pass.
	 */
	private volatile Thread playThread;
	FrameQueue2 frameQueue = null;
	
	MediaActivity activity;
	SurfaceView surfaceView;
	GLFrameSurface glSurface;
	private SurfaceHolder surfaceHolder;
	SurfaceCallback surfaceCallback;
	GLFrameRenderer glRenderer;
	RelativeLayout processLayout;
	RelativeLayout videoLayout;
	CgyScrollView scrollView;

	private long renderEndTime = 0;
	
	private Canvas canvas;
	private int videoWidth;
	private int videoHeight;
	Matrix scaleMatrix;
	
	private boolean showLoadingPending = true;
	/**
	 * Last frame given to the GL renderer, kept so getFrameBitmap can convert it on demand.
	 */
	private VideoFrame pendingFrame = null;
	private Object frameLock = new Object();
	
	public Bitmap frameBitmap;
	private int viewWidth; // in actual pixels
	private int viewHeight;
	/**
	 * Static, so a new instance's first frame removes the view an earlier one left in
	 * processLayout.
	 */
	public static View displayedView;

	private boolean readingBitmap = false;

	long startTime;
	
	/*
	 * Pass the video frame size to the constructor.
	 */
	
	public VideoRenderThread(MediaActivity mediaActivity, int width, int height) {
		// Call the superconstructor.
	
		super();
		readingBitmap = false;
		VIDEO_TIME = 0;
		LAST_VIDEO_TIME = 0;
		activity = mediaActivity;
		videoWidth = width;
		videoHeight = height;

		decoder = new VideoLib();
		// RGB_565 uses two bytes per pixel, matching the width × height × 2 byte arrays copied
		// into this bitmap.
		decoder.InitDecoder(width, height);
		pendingFrame = null;

		frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				MediaActivity.Surface_width, MediaActivity.Surface_height);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		processLayout = (RelativeLayout) mediaActivity.findViewById(MResource
				.getIdByName(mediaActivity, "id", "process_view_layout"));
		processLayout.setLayoutParams(layoutParams);
		videoLayout = (RelativeLayout) mediaActivity.findViewById(MResource
				.getIdByName(mediaActivity, "id", "video_chat_root"));
		scrollView = (CgyScrollView) mediaActivity.findViewById(MResource
				.getIdByName(mediaActivity, "id", "my_omnidirectionalScrollView"));
		scrollView.setDrawImage(this);

		if (UtilParam.isSupportOpengl20) {
			// Create an OpenGL ES 2.0 context.
			glSurface = new GLFrameSurface(mediaActivity);
			RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			para.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			glSurface.setLayoutParams(para);
			glRenderer = new GLFrameRenderer(glSurface);
			glRenderer.update(videoWidth, videoHeight);

			glSurface.setEGLContextClientVersion(2);
			glSurface.setRenderer(glRenderer);
			processLayout.addView(glSurface, 0);
		} else {
			// Only the Canvas path keeps the view size; run builds its scale matrix from it.
			viewWidth = MediaActivity.Surface_width;
			viewHeight = MediaActivity.Surface_height;
			RelativeLayout.LayoutParams surfaceParam = new RelativeLayout.LayoutParams(
					MediaActivity.Surface_width, MediaActivity.Surface_height);
			surfaceView = new SurfaceView(mediaActivity);
			surfaceView.setLayoutParams(surfaceParam);
			surfaceView.setFocusable(false);
			surfaceHolder = surfaceView.getHolder();
			surfaceCallback = new SurfaceCallback();
			surfaceHolder.addCallback(surfaceCallback);
			processLayout.addView(surfaceView, 0);
		}
	}

	public void startPlayback() {
		frameQueue = FrameQueue2.getInstance();
		// A second call while a play thread exists reuses it rather than starting another.
		if (playThread == null) {
			playThread = new Thread(this);
			playThread.start();
		}
	}
	VideoLib decoder = null;
	
	public Bitmap getFrameBitmap() {
		if (UtilParam.isSupportOpengl20) {
			// Holding frameLock blocks the loop's per-frame step, including its sleep, until
			// conversion ends. Example for 640×480: Y 307200 bytes, U and V 76800 each, RGB
			// 614400. Returns null when no frame is pending or conversion throws.
			synchronized (frameLock) {
			readingBitmap = true;
			if (pendingFrame != null) {
				try {
					byte[] RGBBitmap = new byte[MediaActivity.vedio_width*MediaActivity.vedio_height*2];
					ByteBuffer buf = null;
					byte[] Y = new byte[MediaActivity.vedio_width*MediaActivity.vedio_height];
					byte[] U = new byte[(int)(MediaActivity.vedio_width*MediaActivity.vedio_height*0.25f)];
					byte[] V = new byte[(int)(MediaActivity.vedio_width*MediaActivity.vedio_height*0.25f)];

					System.arraycopy(pendingFrame.getYPlane(), 0, Y, 0, pendingFrame.getYPlane().length);
					System.arraycopy(pendingFrame.getUPlane(), 0, U, 0, pendingFrame.getUPlane().length);
					System.arraycopy(pendingFrame.getVPlane(), 0, V, 0, pendingFrame.getVPlane().length);
					decoder.DisplayYUV(Y, U, V, RGBBitmap);
					
					buf = ByteBuffer.wrap(RGBBitmap);
					frameBitmap.copyPixelsFromBuffer(buf);
					readingBitmap = false;
					return frameBitmap;
				} catch (Exception e) {
					readingBitmap = false;
					e.printStackTrace();
				}
			}
			readingBitmap = false;
			return null;
			}
		} else {
			// Canvas path: the bitmap the loop overwrites with each frame.
			return frameBitmap;
		}
	}
	

	public void resizeToSurface() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				MediaActivity.Surface_width, MediaActivity.Surface_height);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		processLayout.setLayoutParams(layoutParams);
		if (!UtilParam.isSupportOpengl20) {
			RelativeLayout.LayoutParams surfaceParam = new RelativeLayout.LayoutParams(
					MediaActivity.Surface_width, MediaActivity.Surface_height);
			surfaceView.setLayoutParams(surfaceParam);

			// Example: 640×480 video on a 1280×720 surface scales by 2.0 and 1.5.
			scaleMatrix = new Matrix();
			scaleMatrix.postScale(
					(float) (MediaActivity.Surface_width)
							/ (float) videoWidth,
					(float) (MediaActivity.Surface_height)
							/ (float) videoHeight);

			// canvas is non-null only after run has drawn once, so the redraw of the last bitmap
			// waits for a first frame.
			if (canvas != null) {
				// Lock the canvas for graphics.
				canvas = surfaceHolder
						.lockCanvas(new Rect(0, 0, MediaActivity.Surface_width,
								MediaActivity.Surface_height));
				if (canvas != null) {
					// Draw the bitmap with the applied matrix.
					canvas.drawBitmap(frameBitmap, scaleMatrix, null);
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}

	/**
	 * Empty; drawing depends on lockCanvas returning null when no surface is valid.
	 */
	class SurfaceCallback implements SurfaceHolder.Callback {

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
		}

	}

	public void resumeGl() {
		if (UtilParam.isSupportOpengl20 && glSurface != null) {
			glSurface.onResume();
		}
	}

	public void pauseGl() {
		if (UtilParam.isSupportOpengl20 && glSurface != null) {
			glSurface.onPause();
		}
	}

	public void stopPlayback() {
		// Notifying render_Lock wakes a loop parked on an empty queue, and clearing playThread
		// first makes its next loop check fail. SystemClock.sleep ignores interrupts, so a pacing
		// sleep still completes.
		stopped = true;
		synchronized (activity.render_Lock) {
			activity.render_Lock.notifyAll();
		}
		Thread t = playThread;
		playThread = null;
		if (t != null) {
			t.interrupt();
		}
		if (!UtilParam.isSupportOpengl20) {
			if (surfaceHolder != null) {
				surfaceHolder.removeCallback(surfaceCallback);
			}
		}
	}

	/**
	 * Rolling window: past 30 samples the oldest is dropped, so sampleCount stops at 30. Example:
	 * samples of 20,000,000 ns average to 20 ms.
	 */
	private class FrameTimeAverager {
		public final int maxSamples = 30;
		private int sampleCount = 0;
		private int totalSum = 0;

		ArrayList<Integer> samples = new ArrayList<Integer>();
		
		public void addSample(int nsecs) {
			samples.add(nsecs);
			totalSum += nsecs;
			if (samples.size() > maxSamples) {
				long oldval = samples.remove(0);
				totalSum -= oldval;
			} else {
				++sampleCount;
			}
			
		}

		public int averageMillis() {
			if (sampleCount == 0) {
				return 0;
			}

			int microsecs = totalSum / sampleCount;
			return microsecs / 1000000; // ns to ms
		}
	}

	long lastFrameTime;
	private boolean stopped = false;
	public int frameCount = 0;
	public long VIDEO_TIME = 0;
	public long LAST_VIDEO_TIME = 0;

	@Override
	public void run() {

		FrameTimeAverager drawAverager = new FrameTimeAverager();
		
		float scaleX = (float)this.viewWidth / (float)this.videoWidth;
		float scaleY = (float)this.viewHeight / (float)this.videoHeight;
		scaleMatrix = new Matrix();
		scaleMatrix.postScale(scaleX, scaleY);
		Paint bitmapPaint = new Paint();
		
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setFilterBitmap(true);
		
		long drawTime = 0;
		// Cleared here so the first frame of this run sends ITK_MEDIA_START_RENDER once.
		MediaActivity.isPlay = false;
		// Ends when stopPlayback clears playThread; calling start on this object directly would
		// exit at once.
		while (Thread.currentThread() == playThread) {
			if (frameQueue.getFrameCount() > 0) {
				frameCount ++;
				if (UtilParam.isSupportOpengl20) {
					// Normal operations.
					long startTime = System.nanoTime();
					
					VideoFrame frame = frameQueue.pollFrame();

					// The whole GL step, sleep included, holds frameLock, so getFrameBitmap waits
					// at most one frame.
					synchronized (frameLock) {
						if (!readingBitmap) {
							pendingFrame = frame;
						}
						if (frame != null) {
							// Render the frame.
							glRenderer.update(frame.getYPlane(), frame.getUPlane(), frame.getVPlane());
						}
						drawTime = System.nanoTime() - startTime;
						long wait;
						// VIDEO_TYPE 1 treats timestamps as times and sleeps for their difference,
						// capped at 70 ms (1000 then 1040 gives 40); otherwise the timestamp
						// itself is the wait in ms.
						if (UtilParam.VIDEO_TYPE == 1) {
							VIDEO_TIME = frame.getTimestamp();
							wait = VIDEO_TIME - LAST_VIDEO_TIME;
							LAST_VIDEO_TIME = VIDEO_TIME;
							if (wait > 70) {
								wait = 70;
							}
						} else {
							wait = frame.getTimestamp();
						}

						// Draw time is subtracted, e.g. 40 ms minus 5 ms sleeps 35 ms; a
						// non-positive result skips the sleep.
						wait -= drawTime / 1000000;
						
						if (wait > 0) {
							SystemClock.sleep(wait);
						}
						
						renderEndTime = System.nanoTime();
						frame.release();
					}
					
				} else {
					
					// pend for timestamp frame
					VideoFrame frame = frameQueue.pollFrame();
					long wait;
					
					if (UtilParam.VIDEO_TYPE == 1) {
						VIDEO_TIME = frame.getTimestamp();
						wait = VIDEO_TIME - LAST_VIDEO_TIME;
						LAST_VIDEO_TIME = VIDEO_TIME;
						if (wait > 70) {
							wait = 70;
						}
					} else {
						wait = frame.getTimestamp();
					}
					
					// Subtracts the averaged past draw time and floors at 1 ms, so every Canvas
					// frame sleeps at least that long.
					wait -= drawAverager.averageMillis();
					if (wait <= 0) {
						wait = 1;
					}

					SystemClock.sleep(wait);
					long startTime = System.nanoTime();

					// Draw the frame.
					ByteBuffer buf = ByteBuffer.wrap(frame.getRgbData());
					frameBitmap.copyPixelsFromBuffer(buf);
					try {
						canvas = surfaceHolder.lockCanvas(new Rect(0, 0,
								this.viewWidth, this.viewHeight));
						if (canvas != null) {
							// Draw the bitmap with the applied scale matrix.
							canvas.drawBitmap(frameBitmap, scaleMatrix,
									bitmapPaint);
						}
						surfaceHolder.unlockCanvasAndPost(canvas);
					} catch (Exception e) {
					}
					renderEndTime = System.nanoTime();
					// drawTime still holds the previous frame's value here, so the averager lags
					// one frame and its first sample is 0.
					drawAverager.addSample((int) drawTime);
					drawTime = System.nanoTime() - startTime;

					
					frame.release();
				}
				
				// Only the first frame after start swaps the displayed view and asks the activity
				// to show rendering.
				if (!MediaActivity.isPlay && !stopped) {
					MediaActivity.isPlay = true;
					try {
						processLayout.removeViewInLayout(displayedView);
					} catch (Exception e) {
						
					}
					if (UtilParam.isSupportOpengl20) {
						displayedView = glSurface;
					} else {
						displayedView = surfaceView;
					}
					
					activity.handler.sendEmptyMessage(MResource.getIdByName(
							activity.getApplication(), "id", "ITK_MEDIA_START_RENDER"));
					
				}
			} else {
				synchronized (activity.render_Lock) {
					try {
						activity.render_Lock.wait();

						// The loading message goes out once, after the first wake-up from an empty
						// queue.
						if (showLoadingPending) {
							activity.getHandler().sendEmptyMessage(
									MResource.getIdByName(
											activity.getApplication(), "id",
											"ITK_MEDIA_LOADING_DATA"));

							showLoadingPending = false;
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void applyZoom(int w, int h, double zoom) {
		// Zero only sends a tip and leaves sizes untouched; otherwise arg1 carries percent, e.g.
		// 1.5 becomes 150.
		if (zoom == 0) {
			activity.getHandler().sendEmptyMessage(
					MResource.getIdByName(activity.getApplication(), "id",
							"ITK_MEDIA_ZOOM_TIP"));
			return;
		} else {
			Message btnMessage = activity.getHandler().obtainMessage();
			btnMessage.arg1 = (int) (zoom * 100);
			btnMessage.what = MResource.getIdByName(activity.getApplication(),
					"id", "ITK_MEDIA_ZOOM_IN_OR_OUT");
			activity.getHandler().sendMessage(btnMessage);
		}

		RelativeLayout.LayoutParams lParam = new RelativeLayout.LayoutParams(w, h);
		lParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		processLayout.setLayoutParams(lParam);

		processLayout.postInvalidate();
		scrollView.postInvalidate();
		
		// The Canvas path also adopts w × h for later frames and redraws the last bitmap at the
		// new scale.
		if (!UtilParam.isSupportOpengl20) {
			this.viewWidth = w;
			this.viewHeight = h;
			
			RelativeLayout.LayoutParams surfaceParam = new RelativeLayout.LayoutParams(
					w, h);
			surfaceView.setLayoutParams(surfaceParam);

			scaleMatrix = new Matrix();
			scaleMatrix.postScale((float) w / (float) videoWidth,
					(float) h / (float) videoHeight);

			if (canvas != null) {
				// Lock the canvas for graphics.
				canvas = surfaceHolder
						.lockCanvas(new Rect(0, 0, w, h));
				if (canvas != null) {
					// Draw the bitmap with the applied matrix.
					canvas.drawBitmap(frameBitmap, scaleMatrix, null);
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}
	
	public void sendScroll(int x, int y) {
		Message btnMessage = activity.getHandler().obtainMessage();
		btnMessage.what = MResource.getIdByName(activity.getApplication(), "id", "ITK_MEDIA_SEND_SCROLL");
		btnMessage.arg1 = x;
		btnMessage.arg2 = y;
		// Posted with a 5 ms delay; arg1 and arg2 carry the x and y values.
		activity.getHandler().sendMessageDelayed(btnMessage, 5);
	}
	
	public void scrollVideo(int x, int y) {
		// Scrolls relative to the current position.
		scrollView.scrollBy(x, y);
	}
	
	public void showControlBar() {
		activity.getHandler().sendEmptyMessage(MResource.getIdByName(activity.getApplication(), "id", "ITK_MEDIA_SHOW_CONTROL_BAR"));
	}
	
}
