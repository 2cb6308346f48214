package com.solrinor.shadows;

import com.solrinor.standin.Mp4WriterStandIn;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Runs com.solrinor.capture.video.RECLibC on Mp4WriterStandIn instead of the native
 * "CameraShooting" MP4 muxer, which is not loaded.
 */
@Implements(className = "com.solrinor.capture.video.RECLibC", isInAndroidSdk = false)
public class ShadowRECLibC {

    /**
     * An empty body replaces load, so calling it has no effect under Robolectric.
     */
    @Implementation
    protected void load() {
    }

    @Implementation
    protected boolean mp4InitN(String pack, int pack_type, int video_width, int video_height, int video_frame_rate_h263, byte[] sps, byte[] pps, int audio_format, int audio_frame_rate, byte[] audio_specific_conf, int channel_count, int track_id, int time_scale) {
        return Mp4WriterStandIn.init(pack, pack_type, video_width, video_height, video_frame_rate_h263, sps, pps, audio_format, audio_frame_rate, audio_specific_conf, channel_count, track_id, time_scale);
    }

    @Implementation
    protected void mp4packVideoN(byte[] data, int video_size, int isKeyframe, long timestamp, int track_id) {
        // isKeyframe stays an int flag and timestamp a long, just as the replaced method takes
        // them.
        Mp4WriterStandIn.packVideo(data, video_size, isKeyframe, timestamp, track_id);
    }

    @Implementation
    protected void mp4closeN(int track_id) {
        Mp4WriterStandIn.close(track_id);
    }

    @Implementation
    protected void mp4packAudioN(byte[] data, int audio_size, int track_id) {
        Mp4WriterStandIn.packAudio(data, audio_size, track_id);
    }
}
