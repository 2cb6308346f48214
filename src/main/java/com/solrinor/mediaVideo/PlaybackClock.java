/*
 * Converts stream playback times in milliseconds into wait times against
 * SystemClock.elapsedRealtime, using one static base shared by all callers.
 */
package com.solrinor.mediaVideo;

import android.os.SystemClock;

import com.solrinor.log.LogUtil;

/**
 * Unit: ms
 */
public class PlaybackClock {
    // INSTANCE
    private static PlaybackClock instance = null;
    private static String TAG = "j";
    private static long timeBase;//基准时间

    private PlaybackClock() {
    }

    public static PlaybackClock getInstance() {
        if (instance == null) {
            instance = new PlaybackClock();
        }

        return instance;
    }

    /**
     * An initial call anchors playbackTime to now and returns 0; anchored with 0 at 10000, a later
     * playbackTime 100 at 10040 returns 60, and a negative result means the frame is late. While
     * timeBase is 0 it returns 0.
     */
    public long adjustPlayTime(long playbackTime, boolean initial) {
        long waitTime = 0;
        if (initial) {
            timeBase = SystemClock.elapsedRealtime() - playbackTime;
            LogUtil.logInfo(TAG, "timeBase = " + timeBase + ",playTime=" + playbackTime);
        } else if (timeBase != 0) {
            waitTime = playbackTime - (SystemClock.elapsedRealtime() - timeBase);
        }
        return waitTime;
    }

}
