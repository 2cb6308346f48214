/*
 * Runs one media session with a remote device. A background thread picks a connection route from
 * the server info: inner address, outer address, hole punching or relay. When a route fails it
 * falls back by posting codes to a Handler. On that handler's thread, the stream configuration is
 * checked and base64-decoded, then fed to the native decoder as framed parameter NAL units and
 * stored in the shared user info. After that a heartbeat timer, a decoder thread, a render thread
 * and an audio pipeline are started. Control commands go out as encoded key/value maps over the
 * shared MediaLink, which stays null until connect() runs. disconnect() cancels the timers, sends
 * close, stops the workers and drops queued handler codes.
 */
package com.solrinor.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.solrinor.bean.ServerInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.camera.MediaActivity;
import com.solrinor.mediaAudio.AudioPipeline;
import com.solrinor.mediaVideo.DecoderThread;
import com.solrinor.mediaVideo.VideoLib;
import com.solrinor.mediaVideo.VideoRenderThread;
import com.solrinor.util.Headers;
import com.solrinor.util.MResource;
import com.solrinor.util.UtilParam;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 负责网络连接与消息传输
 * 视频解码-播放
 * 音频解码-播放
 */
public class MediaSessionController {

    private static String LOG_TAG = "ControlUDPSocket";

    public static final int MSG_CONNECTING_CAMERA_FLAG = 81;
    /**
     * What code of the handler message whose bundle carries the stream settings: sps, pps, width,
     * height, timeGap, the audio fields, protocol and the playback fields.
     */
    public static final int MSG_VIDEO_CONFIG = 3;
    /**
     * Posted by the config branch once the decoder has been primed with both parameter NAL units.
     */
    public static final int MSG_START_PLAYBACK = 4;

    private DecoderThread decodeTask; //解码线程
    public VideoRenderThread videoRenderer;
    private AudioPipeline audioPlayer;

    public boolean isConnecting = false;

    public Object lock = new Object();
    /**
     * Replaced by every connect() call; every sender checks it for null because it stays null
     * until then.
     */
    public MediaLink connection = null; //与服务器的连接
    /**
     * Runs the route selection; disconnect() interrupts it and clears it.
     */
    private Thread connectThread;
    /**
     * Heartbeat timer; null means no heartbeat is running, and disconnect() resets it to null so a
     * later session can start a new one.
     */
    Timer controlTimer = null;
    Headers headers = null;

    /**
     * Created by each connect(); the hole-punching route arms a relay fallback on it, and handler
     * code 15 cancels it.
     */
    Timer timeoutTimer;

    UserInfoBean userInfo = UserInfoBean.getInstance();

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * controller; all branches below run on that thread, while timers and worker threads only post
     * codes here.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // This id is resolved by resource name at run time, not a constant, so the codes are
            // tested in an if chain rather than a switch.
            if (msg.what == MResource.getIdByName(activity, "id", "ITK_INIT_MEIDA_AUDIO")) {
                if (audioPlayer != null)
                    audioPlayer.startRecording();
            } else if (msg.what == MSG_VIDEO_CONFIG) {
                // 更新提示语
                activity.progress = 95;
                activity.getHandler().sendEmptyMessage(MResource.getIdByName(activity, "id", "ITK_MEDIA_LOADING_DATA"));

                Bundle bundle = msg.getData();
                String pps_base64 = bundle.getString("pps");
                String sps_base64 = bundle.getString("sps");
                int width = bundle.getInt("width");
                int height = bundle.getInt("height");
                int timeGap = bundle.getInt("timeGap");

                byte[] sps = Base64.decode(sps_base64, Base64.NO_WRAP);
                byte[] pps = Base64.decode(pps_base64, Base64.NO_WRAP);
                // Checks the sizes before any buffer is allocated: the YUV size width*height*2 is
                // computed in long so that an int overflow is caught, and each NAL plus its 4-byte
                // start code must fit the 15,360-byte buffer. An sps of 15,356 bytes passes
                // (15,360), but one of 15,357 is rejected, and on rejection playback never starts.
                if (width <= 0 || height <= 0
                        || (long) width * height * 2 > Integer.MAX_VALUE
                        || 4 + (long) sps.length > 1024 * 15
                        || 4 + (long) pps.length > 1024 * 15) {
                    return;
                }

                String audioType = bundle.getString("audioType");
                int audioSample = bundle.getInt("audioSample");
                int audioChannel = bundle.getInt("audioChannel");

                UtilParam.setProtocol(bundle.getString("protocol"));

                // Any other audio type, including a missing one, selects the non-AAC flag.
                if ("aac".equals(audioType)) {
                    UtilParam.AUDIO_FLAG = UtilParam.FLAG_AUDIO_AAC;
                } else {
                    UtilParam.AUDIO_FLAG = UtilParam.FLAG_AUDIO;
                }
                UtilParam.audioSampleRateInHz = audioSample;
                // A channel count of 1 maps to config 3, and every other count maps to 2.
                if (audioChannel == 1) {
                    UtilParam.audioChannelConfig = 3;
                } else {
                    UtilParam.audioChannelConfig = 2;
                }

                //以下是回放
                boolean video_playback = bundle.getBoolean("video-playback");
                // The size must be on the activity before updateSurfaceSize() and the buffers
                // below, which read it from there.
                activity.vedio_width = width;
                activity.vedio_height = height;
                // The playback fields are only written when the flag is true, so after a live
                // stream they keep whatever values they had before.
                if (video_playback) {
                    activity.video_playback = video_playback;
                    int playbackGap = bundle.getInt("playbackGap");
                    activity.playVideoInitTime = bundle.getString("playback-initTime");
                    activity.playbackGap = playbackGap;
                    Message _msg = activity.getHandler().obtainMessage();
                    _msg.arg1 = playbackGap;
                    _msg.what = MResource.getIdByName(activity, "id", "ITK_BACKVIDEO_TIME");
                    activity.getHandler().sendMessage(_msg);
                }

                updateSurfaceSize();
                videoLib.InitDecoder(activity.vedio_width, activity.vedio_height);
                // One scratch buffer holds each NAL behind the Annex B start code 00 00 00 01, and
                // the length passed to DecoderNal limits decoding to that framed part.
                byte[] buffer = new byte[1024 * 15];//命令字节流
                byte[] bytHead = {0x0, 0x0, 0x0, 0x1};//帧头
                // Output buffer for DecoderNal; the overflow check above keeps this multiplication
                // within int range.
                byte[] yuv = new byte[activity.vedio_width * activity.vedio_height * 2];//YUV数组

                System.arraycopy(bytHead, 0, buffer, 0, bytHead.length);

                int lensps = sps.length;
                System.arraycopy(sps, 0, buffer, bytHead.length, lensps);
                videoLib.DecoderNal(buffer, bytHead.length + lensps, yuv);

                activity.saveData(bytHead);
                activity.saveData(sps);

                int lenpps = pps.length;
                System.arraycopy(bytHead, 0, buffer, 0, bytHead.length);
                System.arraycopy(pps, 0, buffer, bytHead.length, lenpps);
                videoLib.DecoderNal(buffer, bytHead.length + lenpps, yuv);

                activity.saveData(bytHead);
                activity.saveData(pps);

                // Independent copies are stored in the user info rather than the arrays that were
                // decoded here.
                byte[] pps2 = new byte[lenpps];
                byte[] sps2 = new byte[lensps];
                System.arraycopy(pps, 0, pps2, 0, lenpps);
                System.arraycopy(sps, 0, sps2, 0, lensps);

                // Turns the frame gap in milliseconds into frames per second: a gap of 40 gives
                // 25. A gap of 0 gives float Infinity, which Math.round turns into
                // Integer.MAX_VALUE.
                userInfo.setFrame(Math.round(1000.0f / timeGap));//视频帧率计算初始化
                userInfo.setPps(pps2);
                userInfo.setSps(sps2);
                userInfo.setVideoWidth(width);
                userInfo.setVideoHeight(height);

                // Posted rather than called directly, so playback starts on a later turn of the
                // handler.
                handler.sendEmptyMessage(MSG_START_PLAYBACK);

            } else if (msg.what == MSG_START_PLAYBACK) {
                // start video playback
                startHeartbeat();// 开始心跳
                // The decoder runs on its own plain thread; the audio pipeline gets both the
                // connection and the renderer.
                decodeTask = new DecoderThread(activity, videoLib, activity.vedio_width, activity.vedio_height); //启动视频解码线程
                new Thread(decodeTask).start();
                videoRenderer = new VideoRenderThread(activity, activity.vedio_width, activity.vedio_height);
                videoRenderer.startPlayback();
                audioPlayer = new AudioPipeline(connection, videoRenderer);
                audioPlayer.startPlayback();
            }else if(msg.what==12){
                // Relay fallback always uses TCP. Because the flag was just set to true, the
                // ternary always takes the TCP port, and the link type is recorded as the relay
                // route 5.
                UtilParam.USE_TCP_UDP=true;
                UtilParam.Aim_ip=UserInfoBean.getInstance().getZZ_server_ip();
                UtilParam.Aim_port=UtilParam.USE_TCP_UDP?UserInfoBean.getInstance().getZZ_server_tcp_port():UserInfoBean.getInstance().getZZ_server_udp_port();
                UtilParam.Media_Link_Type= 5;
                new Thread(){
                    public void run() {
                        // Runs off the handler thread so it doesn't wait out the 5000 timeout; the
                        // result is reported back as 14 on success or 13 on failure.
                        boolean connectResult = connection.connect(handler, 5000);
                        if(!connectResult)
                            handler.sendEmptyMessage(13);
                        else
                            handler.sendEmptyMessage(14);
                    };
                }.start();
            }else if(msg.what==14){
                activity.progress = 85;
                activity.getHandler().sendEmptyMessage(MResource.getIdByName(activity, "id", "ITK_MEDIA_CONNECT_CAMERA"));
            }else if(msg.what==104){
                try {
                    // Exceptions from start2 are printed and swallowed, so the handler keeps
                    // running.
                    connection.udtLink.start2();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if(msg.what==15){
                // Cancels the hole-punching timer before it fires, so the relay fallback (code 12)
                // is not posted.
                timeoutTimer.purge();
                timeoutTimer.cancel();
            }else if(msg.what==13){
                // Only an arg1 of -10, posted when a heartbeat tick throws, leads to a disconnect;
                // other 13 messages end here.
                if(msg.arg1==-10){
                    disconnect();
                }
                boolean isPlayEnd=activity.isPlayEnd;
            }else if(msg.what==105){
                // Posted by each heartbeat tick whose connection has not reported a receive
                // timeout.
                activity.dismissFailDialog();
            }
        }
    };
    /**
     * Repeated as cmd by every heartbeat tick; it starts as "pause" and is replaced by
     * sendCommandAndWait().
     */
    private String currentCommand = "pause";
    MediaActivity activity;
    VideoLib videoLib;

    /**
     * Passed to MediaLink.connect() so the link and the workers can post their codes here.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * A single native decoder wrapper serves every session of this controller; closeSession()
     * uninitializes it and the next config message initializes it again.
     */
    public MediaSessionController(MediaActivity activity) {
        this.activity = activity;
        headers = Headers.getInstance();
        videoLib = new VideoLib();
    }


    /**
     * Fits the video to the screen while keeping its aspect ratio. A 1280x720 video on a 1080x1920
     * screen gives a height of 607, which is below 1920, so the surface is 1080x607. On a
     * 1920x1080 screen the height would be 1080, which is not below 1080, so the surface is sized
     * to height instead: 1920x1080.
     */
    private void updateSurfaceSize() {
        int surface_height = (int) (activity.vedio_height
                * ((1.0f * activity.screenWidth) / activity.vedio_width));

        if (surface_height < activity.screenHeight) {
            activity.Surface_width = activity.screenWidth;
            activity.Surface_height = surface_height;
            activity.y_scale = 1.0f;
            activity.x_scale = 1.0f;
        } else {
            activity.Surface_width = (int) (activity.vedio_width
                    * ((1.0f * activity.screenHeight) / activity.vedio_height));
            activity.Surface_height = activity.screenHeight;
            activity.y_scale = 1.0f;
            activity.y_scale = 1.0f;
        }
    }

    /**
     * 发送心跳指令
     **/

    public void startHeartbeat() {
        // Only one timer is ever created; its first tick comes after 300 ms and then one every 5
        // s.
        if (controlTimer == null) {
            controlTimer = new Timer();
            controlTimer.schedule(new TimerTask() {
                // Counts the ticks that reach a send and goes out as control_number, starting at
                // 0.
                int controlNumber = 0;

                @Override
                public void run() {
                    try {
                        if (connection != null) {
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("type", "control");
                            params.put("cmd", currentCommand);
                            params.put("umac", userInfo.getUMac());
                            params.put("control_number", controlNumber + "");

                            if (connection != null)
                                connection.send(MessageCodec.encode(params));

                            controlNumber++;
                            // After each send the receive timeout decides between 105 and a plain
                            // 13; the plain 13 doesn't disconnect.
                            if (!connection.isReceiveTimeout())
                                handler.sendEmptyMessage(105);
                            else
                                handler.sendEmptyMessage(13);
                        }
                    } catch (Exception e) {
                        // Any exception in a tick posts 13 with arg1 -10, so the handler
                        // disconnects, and that also cancels this timer.
                        e.printStackTrace();
                        Message msg = handler.obtainMessage();
                        msg.what = 13;
                        msg.arg1=-10;
                        handler.sendMessage(msg);
                    }
                }
            }, 300, 5 * 1000);
        }
    }

    /**
     * 发送跳转拖动指令
     *
     * @param position
     */
    public void jumpToPoint(int position) {
        // The position goes out as a decimal string under "point", together with cmd "jump".
        if (connection != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", "control");
            params.put("umac", userInfo.getUMac());
            params.put("point", position + "");
            params.put("cmd", "jump");

            if (connection != null) {
                connection.send(MessageCodec.encode(params));
            }
        }
    }

    /**
     * 发送控制指令
     *
     * @param cmd
     */
    public void sendCommand(String cmd) {
        if (connection != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", "control");
            params.put("umac", userInfo.getUMac());
            params.put("cmd", cmd);

            // Sends on the caller's thread, so exceptions from encode or send reach the caller,
            // unlike in the async variants.
            connection.send(MessageCodec.encode(params));
        }
    }

    public void sendCommandWithBitRate(String cmd, String bitrate) {
        if (connection != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", "control");
            params.put("umac", userInfo.getUMac());
            // Same as sendCommand() plus a "bitRate" entry.
            params.put("bitRate", bitrate);
            params.put("cmd", cmd);
            connection.send(MessageCodec.encode(params));
        }
    }

    public void onSurfaceChanged() {
        updateSurfaceSize();
        // The renderer exists only after playback has started, so before that only the surface
        // size is updated.
        if (videoRenderer != null) {
            videoRenderer.resizeToSurface();
        }
    }

    public void disconnect() {
        // The timers are stopped first, so no heartbeat tick or hole-punch fallback can post new
        // codes during the teardown.
        if (controlTimer != null) {
            controlTimer.cancel();
            controlTimer.purge();
            controlTimer = null;
        }

        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }

        try {
            // Any failure in closeSession is swallowed, so the thread interrupt and message
            // removal below still run.
            closeSession();

        } catch (Exception e) {

        }

        if(connectThread!=null){
            connectThread.interrupt();
            connectThread=null;
        }

        // Pending codes are dropped so that queued config, playback or relay messages can't
        // restart a session after the teardown.
        handler.removeMessages(MResource.getIdByName(activity, "id", "ITK_INIT_MEIDA_AUDIO"));
        handler.removeMessages(MSG_VIDEO_CONFIG);
        handler.removeMessages(MSG_START_PLAYBACK);
        handler.removeMessages(12);
        handler.removeMessages(14);
        handler.removeMessages(104);
        handler.removeMessages(15);
        handler.removeMessages(13);
    }

    /**
     * 发送断开连接指令，并关闭连接
     */
    private void closeSession() {
        // The close command is sent before the link is shut down so the peer can receive it; a
        // send failure doesn't stop the rest of the cleanup.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "control");
        params.put("umac", userInfo.getUMac());
        params.put("cmd", "close");


        if (connection != null) {
            try {
                connection.send(MessageCodec.encode(params));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (connection != null) {
            connection.disconnect();
        }

        // The decoder thread, renderer and audio pipeline are only stopped if playback created
        // them.
        if (decodeTask != null) {
            decodeTask.stopDecoding();
        }

        if (videoRenderer != null) {
            videoRenderer.stopPlayback();
        }

        if (audioPlayer != null) {
            audioPlayer.release();
        }

        videoLib.UninitDecoder();
    }

    /**
     * 暂停视频
     */
    public void pauseVideo() {
        // Has no effect until playback has created the renderer.
        if (videoRenderer != null)
            videoRenderer.pauseGl();
    }

    /**
     * 恢复视频
     */
    public void resumeVideo() {
        // Same as pauseVideo(): only acts once the renderer exists.
        if (videoRenderer != null)
            videoRenderer.resumeGl();
    }

    /**
     * 设置当前指令并发送，最多等待发送线程10毫秒
     *
     * @param cmd
     */
    public void sendCommandAndWait(final String cmd) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // Set inside the thread, so later heartbeat ticks repeat this command in place
                    // of the previous one.
                    currentCommand = cmd;
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("type", "control");
                    params.put("cmd", cmd);
                    params.put("umac", userInfo.getUMac());

                    if (connection != null) {
                        connection.send(MessageCodec.encode(params));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
        try {
            // The caller waits at most 10 ms and then returns even if the send is still running;
            // an interrupt is printed and the method returns.
            thread.join(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步发送控制指令
     *
     * @param cmd
     */
    public void sendCommandAsync(final String cmd) {
        // Fire and forget: the caller never waits, and errors are only printed.
        new Thread() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("type", "control");
                    params.put("cmd", cmd);
                    params.put("umac", userInfo.getUMac());

                    if (connection != null) {
                        connection.send(MessageCodec.encode(params));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 连接网络服务器
     * @param bean
     * @param isTcp
     */
    public void connect(final ServerInfoBean bean,final boolean isTcp) {
        // Each call builds a new link and timer and starts a new route thread.
        connection = new MediaLink(activity);
        timeoutTimer=new Timer();
        connectThread=new Thread() {
            public void run() {
                int dowhat=bean.getDowhat();
                // Records the chosen route in a global; the relay fallback later overwrites it
                // with 5.
                UtilParam.Media_Link_Type=dowhat;
                activity.progress=30;
                // Route 1 only posts a status notice; values other than 1 to 5 do nothing after
                // setting progress to 30.
                switch (dowhat) {
                    case 1:
                        activity.getHandler().sendEmptyMessage(MResource.getIdByName(activity, "id", "ITK_MEDIA_NOT_ONLINE"));
                        break;
                    case 2:
                        activity.getHandler().sendEmptyMessage(MResource.getIdByName(activity, "id", "ITK_MEDIA_CONNECT_NWZL"));
                        connectLan(bean,isTcp);
                        break;
                    case 3:
                        activity.getHandler().sendEmptyMessage(MResource.getIdByName(activity, "id", "ITK_MEDIA_CONNECT_DKYS"));
                        connectPublic(bean,isTcp);
                        break;
                    case 4:
                        activity.getHandler().sendEmptyMessage(MResource.getIdByName(activity, "id", "ITK_MEDIA_CONNECT_DD"));
                        connectPenetrate(bean);
                        break;
                    case 5:
                        activity.getHandler().sendEmptyMessage(MResource.getIdByName(activity, "id", "ITK_MEDIA_CONNECT_ZZ"));
                        connectTransit(bean,isTcp);
                        break;
                }
            }
        };
        connectThread.start();
    }

    /**
     * 连接局域网
     *
     * @param bean
     */
    private void connectLan(ServerInfoBean bean, boolean isTcp) {
        // Uses the inner device address with a 2500 timeout. On failure it tries hole punching
        // when getDevConholeser() is "1"; otherwise it posts the relay fallback.
        UtilParam.Aim_ip = bean.getDevInner();
        UtilParam.USE_TCP_UDP = isTcp;
        if (UtilParam.USE_TCP_UDP) {
            UtilParam.Aim_port = bean.getDevPortTcp();
        } else {
            UtilParam.Aim_port = bean.getDevPortUdp();
        }
        if (!connection.connect(handler, 2500)) {//连接失败
            if ("1".equals(bean.getDevConholeser())) {
                connectPenetrate(bean);
            } else {//连接中转
                handler.sendEmptyMessage(12);
            }
        }
    }

    /**
     * 公网连接
     *
     * @param bean
     */
    private void connectPublic(ServerInfoBean bean, boolean isTcp) {
        // Uses the outer address; when it fails, the relay fallback is posted only if this address
        // differs from the relay server's, and otherwise nothing is posted from here.
        UtilParam.Aim_ip = bean.getDevOuter();
        UtilParam.USE_TCP_UDP = isTcp;
        if (UtilParam.USE_TCP_UDP) {
            UtilParam.Aim_port = bean.getDevPortTcp();
        } else {
            UtilParam.Aim_port = bean.getDevPortUdp();
        }
        if (!connection.connect(handler, 5000)) {//连接失败
            //公网IP与中转IP不同时才改用中转
            if (!UtilParam.Aim_ip.equals(UserInfoBean.getInstance().getZZ_server_ip())) {
                handler.sendEmptyMessage(12);
            }
        }
    }

    /**
     * 打洞连接
     *
     * @param bean
     */
    private void connectPenetrate(ServerInfoBean bean) {
        // Forces UDP, opens the link without checking the result, then sends the UDT connect
        // request for the hole-punching address.
        UtilParam.USE_TCP_UDP = false;
        connection.connect(handler, 5000);
        connection.sendUdtConnect(userInfo.getUMac(), bean.getPenetrateIP(), bean.getPenetratePort());
        // One-shot 5 s timer that falls back to the relay unless code 15 cancels it first;
        // cancelling it from inside run also ends the timer's thread.
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(12);
                this.cancel();
                timeoutTimer.cancel();
            }
        }, 5000);
    }

    /**
     * 中转连接
     *
     * @param bean
     */
    public void connectTransit(ServerInfoBean bean, boolean isTcp) {
        // Uses the relay address with the port chosen by transport; a failure posts a plain 13,
        // which doesn't trigger a disconnect.
        UtilParam.Aim_ip = bean.getTranIP();
        UtilParam.USE_TCP_UDP = isTcp;
        if (UtilParam.USE_TCP_UDP) {
            UtilParam.Aim_port = bean.getTranPortTcp();
        } else {
            UtilParam.Aim_port = bean.getTranPortUdp();
        }
        if (!connection.connect(handler, 5000)) {//连接失败
            handler.sendEmptyMessage(13);
        }
    }

    /**
     * size is an end index, not a count, and only indices below 1500 are printed. Each byte
     * becomes unpadded lowercase hex after a comma, so {0x0A, 0xFF} gives ",a,ff". When index is
     * at or above size the result is "".
     */
    public static String bytesToHex(byte[] bytes, int index, int size) {
        String tmp = "";
        for (int i = index; i < size; i++) {
            if (i < 1500) {
                tmp = tmp + ',' + Integer.toHexString(0xFF & bytes[i]);
            }
        }
        return tmp;
    }

    public void resizeVideo(int width, int height) {
        // videoRenderer is used without a null check, so this call requires playback to have
        // started.
        videoRenderer.scrollVideo(width, height);
    }

}
