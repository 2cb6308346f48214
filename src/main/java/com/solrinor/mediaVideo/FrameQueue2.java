/*
 * Holds decoded frames in one shared queue that takes at most three frames, between a producer and
 * a renderer. enqueueFrame blocks while the queue is full, then wakes one thread waiting on
 * MediaActivity.render_Lock, which can take frames with pollFrame. releaseInstance drops the
 * shared instance so the next getInstance builds an empty queue. initialize and decodeFrame do
 * nothing and return false.
 */
package com.solrinor.mediaVideo;

import android.util.Log;

import com.solrinor.camera.MediaActivity;

import java.util.concurrent.ArrayBlockingQueue;

public class FrameQueue2 implements VideoFrameSource {

    private String TAG = "PixelQueue";

    private static FrameQueue2 instance = null;

    // Frame store.
    private ArrayBlockingQueue<VideoFrame> frames = null;
    private final Object mlock = new Object();

    // Parameters.
    private final int capacity = 3;
    private final int startIndex = 0;
    private boolean running = true;

    @Override
    public Object getLock() {
        return mlock;
    }

    private FrameQueue2() {
        frames = new ArrayBlockingQueue<VideoFrame>(capacity);
    }

    /**
     * Creates the instance on first call; later calls return the same queue until releaseInstance
     * clears the reference.
     */
    public static FrameQueue2 getInstance() {
        if (instance == null) {
            instance = new FrameQueue2();
        }
        return instance;
    }

    public boolean isEmpty() {
        return frames.isEmpty();
    }

    // Drops the shared instance and clears the queued frames.
    public void releaseInstance() {
        instance = null;
        if (frames != null) {
            frames.clear();
        }
    }

    // Returns the next frame, or null when the queue is empty.
    public VideoFrame pollFrame() {
        return frames.poll();
    }

    // Queues a frame and wakes the renderer.
    public void enqueueFrame(VideoFrame frame, MediaActivity mediaActivity) {
        try {
            if (frames != null){
                // put blocks until a slot frees, so with three frames queued the caller waits
                // until a frame is polled.
                frames.put(frame);
                // notify must be called while holding the monitor, otherwise it throws
                // IllegalMonitorStateException, which the catch below would only log.
                synchronized (MediaActivity.render_Lock) {
                    MediaActivity.render_Lock.notify();
                }
            }else {
                Log.e(TAG,"myQueue为空！！");
            }
        } catch (Exception e) {
            Log.e(TAG,"PixelQueue队列满了！！！！");
        }
    }

    public int getFrameCount() {
        return frames.size();
    }

    @Override
    public void release() {
        if(frames!=null){
            frames.clear();
        }
    }

    @Override
    public boolean initialize(MediaActivity mediaActivity) {
        return false;
    }

    @Override
    public boolean decodeFrame(byte[] nals, MediaActivity mediaActivity) {
        return false;
    }
}
