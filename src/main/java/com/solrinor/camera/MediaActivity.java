/*
 * Base screen for live and playback video sessions. CheckNatTypeRun measures the network's NAT and
 * TCP reachability, and its finish message starts conn_YWServer, which asks the partner server for
 * link and relay addresses. On success the handler gives the resulting server bean to a
 * MediaSessionController that connects and renders frames. Background runnables and timers never
 * touch views themselves: they post to the one handler, which first passes every message to the
 * subclass's MyHandleMessage and then updates progress, error dialogs, the bitrate label and the
 * recording clock. Subclasses must call initData before any message that writes to txtTime or
 * proTv arrives, and they implement the control-bar and scroll hooks.
 */
package com.solrinor.camera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrinor.bean.ImageBean;
import com.solrinor.bean.SolrinorJsonBean;
import com.solrinor.bean.ServerInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.camera.baseView.CgyScrollView;
import com.solrinor.camera.baseView.CustomDialog;
import com.solrinor.camera.baseView.OnScreenHint;
import com.solrinor.camera.baseView.SystemBarTintManager;
import com.solrinor.capture.video.Mp4Recorder;
import com.solrinor.mediaVideo.FrameQueue;
import com.solrinor.mediaVideo.FrameQueue2;
import com.solrinor.mediaVideo.VideoFrame;
import com.solrinor.net.MediaSessionController;
import com.solrinor.net.PartnerApi;
import com.solrinor.util.CheckNatType;
import com.solrinor.util.MResource;
import com.solrinor.util.NetChannelUtils;
import com.solrinor.util.SHA1Util;
import com.solrinor.util.ScreenShot;
import com.solrinor.util.UtilParam;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public abstract class MediaActivity extends Activity {
	private String TAG = MediaActivity.class.getSimpleName();

	public Context mContext;
	private Context rContext;
	public static Activity activity;

	protected SystemBarTintManager mTintManager;

	public TextView tvAlert;
	public ImageView imageAlert, previewImg;

	/**
	 * Static, so every instance shares these values; onConfigurationChanged swaps screenWidth and
	 * screenHeight instead of measuring them again.
	 */
	public static int screenWidth, screenHeight, Surface_width, Surface_height, vedio_width, vedio_height;

	TextView txtTime;
	TextView txtCountDown;
	public PopupWindow controlerBottom = null, controlerTop = null, controlerBottomV = null;
	public static Object render_Lock = new Object();
	/**
	 * Layout sizes derived from the screen in getScreenSize, kept static so the subclass's popup
	 * windows can read them.
	 */
	public static int controlHeight = 0, shotRightHeight = 0, bitRateHeight = 0, bitRateWidth = 0, bitRateX = 0,
			bitRateY = 0;

	public static float x_scale = 1, y_scale = 1;

	public static boolean video_playback = false;

	public static int playbackGap = 0;

	public static int bitRate = 0;

	/**
	 * Overwritten with screenShot.getCurrentData() whenever the video status is "0", and shown as
	 * the first line of the diagnostic label.
	 */
	public static String playVideoInitTime = "0";

	public LinearLayout voice_rcd_hint_alert;
	boolean isOffLine = false;
	public boolean isPlayEnd = false;
	public boolean isPlayStart = false;

	public String sid = "";
	/**
	 * When this is 1 and the activity has already been paused, onResume exits instead of resuming.
	 */
	public int viewStatus = -1;
	ServerInfoBean serverBean = null;
	private int videoStatus = -1;

	/**
	 * These four message codes are small literals, while most other codes come from MResource ids;
	 * the handler tells them apart only by value.
	 */
	private static final int request_Success = 0;
	private static final int request_Fail = 1;

	private static final int YWServer__ERROR = -1;
	private static final int Network__ERROR = -2;

	private static final int ZZServer_Response_ERROR = 3;

	private int oldRenderFrames = 0;
	private int oldReceiveByteCount = 0;

	/**
	 * kbpsStatistics is declared alongside framesStatistics, but only framesStatistics is given
	 * samples in the update branch.
	 */
	private RollingAverage kbpsStatistics = new RollingAverage();
	private RollingAverage framesStatistics = new RollingAverage();

	// =========录制视频======================================
	public boolean isRecordingVideo = false;
	/**
	 * Incremented once a second by the record timer; closeMp4File keeps the file only when this is
	 * above 1.
	 */
	public int recordTotalTime = 0;
	public View recordTimeView = null;
	public PopupWindow recordTimeWindow = null;

	private ImageView record_img;
	public TextView video_record_time_txt;
	private Timer recordTimer;

	private View proView;
	private TextView proTv;
	public int progress;

	/**
	 * Built in conn_YWServer and sent as "umac"; it is also half of the input to the request
	 * token.
	 */
	private static String UMAC = "";

	public static boolean isPlay = false;

	public String status = "0";

	public boolean isZoomIn = false;
	public boolean isExitPlay = false;

	/**
	 * While true, onPause skips the teardown, so the session survives a trip to a settings screen.
	 */
	public boolean isPermissions = false;
	// 是否已执行过暂停处理
	private boolean isOnStop = false;
	private boolean isShowZoomTip = false;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, which is
	 * the main thread, so every branch may touch views. MyHandleMessage runs first for every
	 * message, and the built-in branches below then run for the same message.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			MyHandleMessage(msg);
			if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_ZOOM_TIP")) {
				if (isPlay && !isShowZoomTip) {
					isShowZoomTip = true;
					showCustomToast(MResource.getIdByName(rContext, "string", "itk_media_zoom_tip"), MResource.getIdByName(rContext, "drawable", "itk_info"));
				}
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_ZOOM_IN_OR_OUT")) {
				// arg1 is the zoom factor times 100, so a 150 shows as "1.5X".
				double showNum = msg.arg1 / 100.0;
				showCustomToast(showNum + "X", MResource.getIdByName(rContext, "drawable", "itk_info"));
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_BACKVIDEO_END")) {
				showTipPopup(getString(MResource.getIdByName(rContext, "string", "itk_media_video_play_end")));
			} else if (msg.what == YWServer__ERROR) {
				showTipPopup(getString(MResource.getIdByName(rContext, "string", "itk_normal_network_anomalies")));
			} else if (msg.what == Network__ERROR) {
				showTipPopup(getString(MResource.getIdByName(rContext, "string", "itk_media_video_net_error")));
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_NET_CHECK_START")) {
				proTv.setText(MResource.getIdByName(rContext, "string", "itk_media_init_net_status"));
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_YW")) {
				// Each connection stage counts progress up by one per tick until it reaches that
				// stage's cap: 30 here at 30 ms per step, then 60, 65, 70, 85 and 95 at 100 ms,
				// and 99 at one second. Each later stage removes the earlier stage's pending
				// ticks, so only one counter runs. For example, a value of 12 reaches 30 after
				// about 18 ticks, or 540 ms.
				if (progress < 30) {
					progress += 1;
					handler.sendEmptyMessageDelayed(MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_YW"), 30);
				}
				proTv.setText(progress + "%");
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_NWZL")) {
				handler.removeMessages(MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_YW"));
				if (progress < 60) {
					progress += 1;
					handler.sendEmptyMessageDelayed(MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_NWZL"), 100);
				}
				proTv.setText(progress + "%");
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_DKYS")) {
				handler.removeMessages(MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_YW"));
				if (progress < 65) {
					progress += 1;
					handler.sendEmptyMessageDelayed(MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_DKYS"), 100);
				}
				proTv.setText(progress + "%");
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_DD")) {
				handler.removeMessages(MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_YW"));
				if (progress < 70) {
					progress += 1;
					handler.sendEmptyMessageDelayed(MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_DD"), 100);
				}
				proTv.setText(progress + "%");
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_ZZ")) {
				handler.removeMessages(MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_YW"));
				if (progress < 85) {
					progress += 1;
					handler.sendEmptyMessageDelayed(MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_ZZ"), 100);
				}
				proTv.setText(progress + "%");
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_CAMERA")) {
				handler.removeMessages(MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_NWZL"));
				handler.removeMessages(MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_DKYS"));
				handler.removeMessages(MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_DD"));
				handler.removeMessages(MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_ZZ"));
				if (progress < 95) {
					progress += 1;
					handler.sendEmptyMessageDelayed(MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_CAMERA"), 100);
				}
				proTv.setText(progress + "%");
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_LOADING_DATA")) {
				handler.removeMessages(MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_CAMERA"));
				if (progress < 99) {
					progress += 1;
					handler.sendEmptyMessageDelayed(MResource.getIdByName(rContext, "id", "ITK_MEDIA_LOADING_DATA"), 1000);
				}
				proTv.setText(progress + "%");
			} else if (msg.what == request_Success) {// 请求成功
				// 初始化RTC连接
				controlUDPSocket = new MediaSessionController(MediaActivity.this);
				controlUDPSocket.connect(serverBean, true);
				// 检查点播状态
				String videoStatus = UserInfoBean.getInstance().getVideoStatus();
				if (videoStatus != null && videoStatus.equals("0")) {
					playVideoInitTime = screenShot.getCurrentData();
				}
			} else if (msg.what == request_Fail) {// 请求失败
				showTipPopup(getString(MResource.getIdByName(rContext, "string", "itk_media_live_loading_failed")));
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_NOT_ONLINE")) {// 设备不在线
				showTipPopup(getString(MResource.getIdByName(rContext, "string", "itk_media_live_dev_offline")));
				isOffLine = true;
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_BACKVIDEO_FILE_EMPTY")) {
				showTipPopup(getString(MResource.getIdByName(rContext, "string", "itk_media_video_no_file")));
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_NO_SDCARD")) {
				showTipPopup(getString(MResource.getIdByName(rContext, "string", "itk_dev_list_video_no_sd_card")));
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_NODEV")) {
				showTipPopup(getString(MResource.getIdByName(rContext, "string", "itk_media_live_not_find_dev")));
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_ERROR")) {// 设备数据错误
				showTipPopup(getString(MResource.getIdByName(rContext, "string", "itk_media_live_data_error")));
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_UPDATE_TIME")) {// 更新时间
				if (isPlay) {
					String linkTypeName = "";

					// Maps UtilParam.Media_Link_Type to the label shown in the diagnostic text;
					// any value outside 1 to 5 leaves the label empty.
					switch (UtilParam.Media_Link_Type) {
					case 1:
						linkTypeName = "离线";
						break;
					case 2:
						linkTypeName = "内网";
						break;
					case 3:
						linkTypeName = "端口映射";
						break;
					case 4:
						linkTypeName = "NAT";
						break;
					case 5:
						linkTypeName = "中转";
						break;
					default:
						break;
					}

					status = UserInfoBean.getInstance().getVideoStatus();

					// A null status ends the handler before the byte and frame counters are read,
					// so the next tick measures over a two-second span.
					if (status == null) {
						return;
					}
					// Each tick reads byte and frame totals and subtracts the values from the
					// previous tick. With 250,000 new bytes, the sum gives 250000*8/1000 = 2000,
					// and dividing by 8 gives 250, shown as "250k/s".
					int receiveByteCount = (controlUDPSocket.connection.byteCount - oldReceiveByteCount) * 8 / 1000;
					int kbps = receiveByteCount / 8; // kbps
					int frames = controlUDPSocket.videoRenderer.frameCount - oldRenderFrames;
					framesStatistics.addSample(frames);
					int avgFPS = framesStatistics.average();
					String rates = kbps + "k/s\n";
					// Saving the current totals here makes the next one-second tick measure only
					// the bytes and frames that arrived after this one.
					oldRenderFrames = controlUDPSocket.videoRenderer.frameCount;
					oldReceiveByteCount = controlUDPSocket.connection.byteCount;
					System.out.println(TAG + "--playVideoInitTime-->" + playVideoInitTime);
					String labelStr = "";
					if (UtilParam.isShowParametersInfo) {
						// The extended label also shows the transport, link type, network channel,
						// target address, renderer and whole seconds since onCreate set startTime.
						labelStr = playVideoInitTime + "\n" + rates + (UtilParam.USE_TCP_UDP ? "TCP" : "UDP") + "/"
								+ linkTypeName + "\n\r网络类型：" + NetChannelUtils.CHANNEL_NAME + "\n\r目标：" + UtilParam.Aim_ip
								+ ":" + UtilParam.Aim_port + "\n\r绘画方式："
								+ (UtilParam.isSupportOpengl20 ? "opengl20" : "canvas") + "\n\r已播放 " + (SystemClock.elapsedRealtime() - startTime) / 1000
								+ " 秒";
					} else {
						labelStr = rates;
					}

					txtTime.setText(labelStr);
					if (status.equals("0")) {
						playVideoInitTime = screenShot.getCurrentData();
					}
				}
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_COUNTDOWN")) {// 倒计时
				if (isPlay) {
					// Pads minutes and seconds to two digits, so arg1 = 2 and arg2 = 5 show as
					// "02:05".
					txtCountDown.setText((msg.arg1 < 10 ? "0" + msg.arg1 : msg.arg1 + "") + ":" + (msg.arg2 < 10 ? "0" + msg.arg2 : msg.arg2 + ""));
				}
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_COUNTDOWN_EXIT")) {// 超时退出
				exitActivity();
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_CHECK_NET_FINISH")) {
				// 检测网络完成后请求服务器信息
				getHandler().sendEmptyMessage(MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_YW"));
				new Thread(conn_YWServer).start();
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_START_RENDER")) {
				// 定义TimerTask对象
				task = new MyTimerTask();
				// 定义Timer对象
				timer = new Timer();
				// 每秒更新一次播放信息
				timer.schedule(task, 0, 1000);
				// 连接通信成功并开始播放,才显示计时的textView
				txtTime.setVisibility(View.VISIBLE);

				// exitApp reads this flag to decide whether to take the last rendered frame as a
				// thumbnail.
				isPlayStart = true;

				handler.removeMessages(MResource.getIdByName(rContext, "id", "ITK_MEDIA_LOADING_DATA"));
				dismissDialog();
				hideControllerDelay();
				// 直播成功以后,截屏图片消失
				if (previewImg != null) {
					previewImg.setVisibility(View.GONE);
				}
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_SHOW_CONTROL_BAR")) {
				showControllerPopWindow();
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_SEND_SCROLL")) {
				scrollBy(msg.arg1, msg.arg2);
			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_VIDEO_UPDATE_RECORD_TIME")) {
				updateRecordTime();
			} else if (msg.what == 19) {// 隐藏语音按钮
				voice_rcd_hint_alert.setVisibility(View.GONE);
			} else if (msg.what == 100) {// 退出程序
				exitApp();

			} else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_SAVE_MP4_OK")) {// mp4视频保存成功
				showCustomToast(MResource.getIdByName(rContext, "string", "itk_video_record_saved"), MResource.getIdByName(rContext, "drawable", "itk_success"));
			}

		}

	};

	/**
	 * Cleared by unInit so the countdown loop stops at its next check.
	 */
	boolean countDownRun_run = true;// 要求倒计时必须继续执行
	Thread countDownRun = new Thread() {
		@Override
		public void run() {
			int time = 3;
			// Counts down transitTime minutes, or 3 seconds when transitTime is zero or less. With
			// transitTime = 2 it starts at 120 and posts 2 minutes 0 seconds first.
			int second = (transitTime <= 0) ? time : transitTime * 60;
			while (second >= 0 && countDownRun_run) {
				int min = (int) Math.floor(second / 60);
				int sec = (int) Math.floor(second % 60);
				Message msg = handler.obtainMessage();
				msg.arg1 = min;
				msg.arg2 = sec;
				msg.what = MResource.getIdByName(rContext, "id", "ITK_MEDIA_COUNTDOWN_UPDATE_TIME");
				handler.sendMessage(msg);
				second--;
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// When the loop runs out normally, second ends at -1 and the exit message is posted.
			// When the loop is stopped through countDownRun_run with time left, second is still
			// positive and no exit happens.
			if (second <= 0) {
				handler.sendEmptyMessage(MResource.getIdByName(rContext, "id", "ITK_MEDIA_COUNTDOWN_EXIT"));
			}

		}
	};
	MediaSessionController controlUDPSocket;

	// 检测网络类型
	Runnable CheckNatTypeRun = new Runnable() {

		@Override
		public void run() {
			// The detection endpoints must be copied into CheckNatType's static fields before
			// checgNatType and CheckTcp run, because those checks use them.
			CheckNatType.firstIP = ServerInfoBean.getInstance().getFirstDetectionIP();
			CheckNatType.firstTcpPort = ServerInfoBean.getInstance().getFirstDetectionPortTcp();
			CheckNatType.firstUdpPort = ServerInfoBean.getInstance().getFirstDetectionPortUdp();
			CheckNatType.secondIP = ServerInfoBean.getInstance().getSecondDetectionIP();
			CheckNatType.secondUdpPort = ServerInfoBean.getInstance().getSecondDetectionPortUdp();
			int natType_stun = CheckNatType.checgNatType(MediaActivity.this);
			int tcpType = CheckNatType.CheckTcp();
			CheckNatType.closeRec();
			UserInfoBean.getInstance().setTcpType(tcpType);
			UserInfoBean.getInstance().setNatType(natType_stun);
			UserInfoBean.getInstance().setCurrentWifiName(getInfo());
			// The results are stored on the shared UserInfoBean, where conn_YWServer later reads
			// the NAT and TCP types to report them to the server.
			UserInfoBean.getInstance().setNetCheckFinish(true);
			handler.sendEmptyMessage(MResource.getIdByName(rContext, "id", "ITK_CHECK_NET_FINISH"));
		}
	};

	// 请求通信服务器的信息
	Runnable conn_YWServer = new Runnable() {

		@Override
		public void run() {
			UserInfoBean userBean = UserInfoBean.getInstance();
			String playStatus = userBean.getVideoStatus();
			String posValue = userBean.getPlayBackDate();
			String ip = CheckNatType.getLocalIP(MediaActivity.this);
			String userName = UserInfoBean.getInstance().getPcode();
			String uid = UserInfoBean.getInstance().getUid() + "_" + userName;
			String umac = UserInfoBean.getInstance().getUid();
			// Status "2" or "3" swaps the uid part of UMAC for a fixed prefix; every other status
			// sends uid, then a comma, then the device MAC address.
			if (status.equals("2") || status.equals("3")) {
				UMAC = "13800138000" + "," + UserInfoBean.getInstance().getMacAddress();
			} else {
				UMAC = uid + "," + UserInfoBean.getInstance().getMacAddress();
			}
			int netType = NetChannelUtils.getNetChannel(MediaActivity.this);
			// The token is an HMAC-SHA1 hex digest over sid followed by UMAC, so it changes
			// whenever either one changes.
			String token = SHA1Util.hex_hmac_sha1("HMAC_SECRET_PLACEHOLDER", sid + UMAC);
			int natType_stun = UserInfoBean.getInstance().getNatType();
			int tcpType = UserInfoBean.getInstance().getTcpType();
			Map<String, String> hashMap = new HashMap<String, String>();
			// The extra "test" entry is added only when UtilParam.getInfoName returns that exact
			// name.
			if (UtilParam.getInfoName(mContext).equals("solrinor_Network")) {
				hashMap.put("test", "android");
			}
			hashMap.put("uid", uid);
			hashMap.put("sid", sid);
			hashMap.put("umac", UMAC);
			hashMap.put("pcode", userName);
			hashMap.put("net", netType + "");
			hashMap.put("status", tcpType + "");
			hashMap.put("type", natType_stun + "");
			hashMap.put("inner", ip);
			hashMap.put("play", playStatus);
			hashMap.put("date", posValue);
			hashMap.put("token", token);
			// A null reply is treated as a failure to reach the server and shows the
			// network-anomaly dialog.
			SolrinorJsonBean rootMap = PartnerApi.requestBean(mContext, "partnerCurrent.do", hashMap);
			if (rootMap == null) {
				handler.sendEmptyMessage(YWServer__ERROR);
				return;
			}
			if (rootMap.getStatus().trim().equalsIgnoreCase("OK")) {

				String sk = rootMap.getSk();
				// The reply's biz payload is decrypted with the per-response key sk before the
				// server bean can be read from it.
				SolrinorJsonBean itkJsonBean = PartnerApi.decryptBeanAlt(rootMap.getBiz(), sk, "partnerCurrent.do");
				// serverBean is read right away for transitTime and the video status; an OK reply
				// without it is reported as a failed load, since connect needs it.
				serverBean = itkJsonBean.getServerBean();
				if (serverBean == null) {
					handler.sendEmptyMessage(request_Fail);
					return;
				}
				transitTime = serverBean.getTransVideoLong();
				String viewStatus = serverBean.getVideoStatus();
				if (serverBean != null) {
					// The server's own detection endpoints replace the ones CheckNatTypeRun used,
					// and the link and relay addresses go into UserInfoBean for the session
					// controller to use.
					CheckNatType.firstIP = serverBean.getFirstDetectionIP();
					CheckNatType.firstTcpPort = serverBean.getFirstDetectionPortTcp();
					CheckNatType.firstUdpPort = serverBean.getFirstDetectionPortUdp();
					CheckNatType.secondIP = serverBean.getSecondDetectionIP();
					CheckNatType.secondUdpPort = serverBean.getSecondDetectionPortUdp();

					userBean.setCL_server_ip(serverBean.getLinkIP());
					userBean.setCL_server_tcp_port(serverBean.getLinkPort());
					userBean.setZZ_server_ip(serverBean.getTranIP());
					userBean.setZZ_server_tcp_port(serverBean.getTranPortTcp());
					userBean.setZZ_server_udp_port(serverBean.getTranPortUdp());
				}
				handler.sendEmptyMessage(request_Success);
			} else if (rootMap.getStatus().trim().equalsIgnoreCase("ERROR")) {
				// Maps the server's error codes to dialog messages. A null code, ERROR-DATA, NOREL
				// and ERROR-TOKEN all show the data-error text; TIME-OUT, unknown codes and any
				// status other than OK or ERROR show the generic load failure.
				String errorCode = rootMap.getErrorMsg();
				if (errorCode == null) {
					handler.sendEmptyMessage(MResource.getIdByName(rContext, "id", "ITK_MEDIA_ERROR"));
				} else if (errorCode.equals("NO-VIDEO")) {
					handler.sendEmptyMessage(MResource.getIdByName(rContext, "id", "ITK_BACKVIDEO_FILE_EMPTY"));
				} else if (errorCode.equals("NO-SDCARD")) {
					handler.sendEmptyMessage(MResource.getIdByName(rContext, "id", "ITK_MEDIA_NO_SDCARD"));
				} else if (errorCode.equals("NOT-ONLINE")) {
					handler.sendEmptyMessage(MResource.getIdByName(rContext, "id", "ITK_MEDIA_NOT_ONLINE"));
				} else if (errorCode.equals("NODEV")) {
					handler.sendEmptyMessage(MResource.getIdByName(rContext, "id", "ITK_MEDIA_NODEV"));
				} else if (errorCode.equals("ERROR-DATA") || errorCode.equals("NOREL") || errorCode.equals("ERROR-TOKEN")) {
					handler.sendEmptyMessage(MResource.getIdByName(rContext, "id", "ITK_MEDIA_ERROR"));
				} else if (errorCode.equals("TIME-OUT")) {
					handler.sendEmptyMessage(request_Fail);
				} else {
					handler.sendEmptyMessage(request_Fail);
				}
			} else {
				handler.sendEmptyMessage(request_Fail);
			}

		}
	};;

	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onCreate(Bundle savedInstanceState) {
		// Order matters here: the context fields and activity are set before any resource lookups,
		// the window flags before setContentView, and the record-time popup and dialog are built
		// so later handler branches can use them. The views the handler writes to are looked up
		// later, in initData.
		super.onCreate(savedInstanceState);

		mContext = this;
		rContext = mContext;
		activity = this;
		// 全屏幕并沉浸式状态栏适配6.0
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(MResource.getIdByName(rContext, "layout", "itk_activity_play_video"));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			// 透明状态栏
			setTranslucentStatus(true);

		}

		mTintManager = new SystemBarTintManager(this);

		int netType = NetChannelUtils.getNetChannel(this);

		// 获得系统分辨率对象

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// 计算运行时间的
		startTime = android.os.SystemClock.elapsedRealtime();

		recordTimeView = getLayoutInflater()
				.inflate(MResource.getIdByName(rContext, "layout", "itk_video_record_time"), null);

		recordTimeWindow = new PopupWindow(recordTimeView);
		video_record_time_txt = (TextView) recordTimeView.findViewById(MResource.getIdByName(rContext, "id", "video_record_time_txt"));

		record_img = (ImageView) recordTimeView.findViewById(MResource.getIdByName(rContext, "id", "record_img"));
		

		// 初始化截屏功能
		screenShot = new ScreenShot();

		inticallDialog();
		// 检测是否支持OpenGL ES 2.0
		UtilParam.isSupportOpengl20 = detectOpenGLES20();

	}

	/**
	 * 检测GLES2.0是否可用
	 */
	private boolean detectOpenGLES20() {
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = am.getDeviceConfigurationInfo();
		// reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 means OpenGL ES
		// 2.0 or later.
		return (info.reqGlEsVersion >= 0x20000);
	}

	/**
	 * 设置透明状态栏
	 */
	private void setTranslucentStatus(boolean on) {
		// 1.开启透明状态栏
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// Sets or clears only the translucent-status bit and leaves the window's other flags
			// unchanged.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);

	}

	/**
	 * Must be called after onCreate: it stores the video status that getScreenSize uses and looks
	 * up txtTime, txtCountDown and the progress views that the handler writes to.
	 */
	public void initData(int type) {
		this.videoStatus = type;
		getScreenSize();

		txtTime = (TextView) findViewById(MResource.getIdByName(rContext, "id", "txt_video_timer"));
		txtTime.setVisibility(View.VISIBLE);
		// An alpha of zero makes the timer label's background fully transparent.
		txtTime.setBackgroundColor(Color.argb(000, 000, 000, 000));
		txtCountDown = (TextView) findViewById(MResource.getIdByName(rContext, "id", "txt_countDown"));
		initProgressBarDialogView();
	}

	private void initProgressBarDialogView() {
		proTv = (TextView) findViewById(MResource.getIdByName(rContext, "id", "proTv"));
		proView = findViewById(MResource.getIdByName(rContext, "id", "proView"));
	}

	private void dismissDialog() {
		if (proView != null) {
			proView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * 重写监听返回键事件
	 */
	@Override
	public void onBackPressed() {
		// 退出
		exitActivity();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Paused sessions are skipped by the null check when no connection has been made yet.
		if (controlUDPSocket != null) {
			controlUDPSocket.pauseVideo();
		}

		if (isOnStop && viewStatus == 1) {
			exitActivity();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Unless a permission screen was opened, leaving the screen cancels the info timer, tears
		// down the session and sets isOnStop, so onResume can exit for viewStatus 1.
		if (!isPermissions) {// 不是开启权限设置的
			if (task != null) {
				task.cancel();
			}
			if (timer != null) {
				timer.cancel();
			}

			if (controlUDPSocket != null) {
				controlUDPSocket.resumeVideo();
			}

			isOnStop = true;
			unInit(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (controlerBottom != null) {
			controlerBottom.dismiss();
		}
		if (controlerTop != null) {
			controlerTop.dismiss();
		}
		dismissDialog();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Assumes each configuration change is a rotation and swaps the stored sizes instead of
		// measuring them again; the control sizes are then recomputed and zoom resets to 1x.
		int temp = screenWidth;
		screenWidth = screenHeight;
		screenHeight = temp;
		getScreenSize();

		if (controlUDPSocket != null) {
			controlUDPSocket.onSurfaceChanged();
		}
		CgyScrollView scrollView = (CgyScrollView) findViewById(MResource.getIdByName(rContext, "id", "my_omnidirectionalScrollView"));

		if (scrollView != null) {
			scrollView.currentScale = CgyScrollView.SCALE_1X;
			scrollView.isBig = false;
		}

		isZoomIn = false;

	}

	/**
	 * 设置视图起始位置
	 * 
	 * @param v
	 *            需要位移的视图
	 * @param x
	 *            左偏移量
	 * @param y
	 *            上偏移量
	 */
	private void setLayout(View v, int x, int y) {
		// Copies the current size into margin params, places the view at x,y and wraps the result
		// as RelativeLayout params, so v's parent must be a RelativeLayout.
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(v.getLayoutParams());
		margin.setMargins(x, y, x + margin.width, y + margin.height);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
		v.setLayoutParams(layoutParams);
	}

	public void unInit() {
		unInit(true);
	}

	/**
	 * Order of teardown: disconnect, cancel and purge the info timer, stop the countdown loop
	 * through its flag and an interrupt to wake its sleep, then release both frame queues.
	 */
	public void unInit(boolean isExit) {

		if (controlUDPSocket != null) {
			controlUDPSocket.disconnect();
		}

		if (null != timer) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
		if (null != task) {
			task.cancel();
			task = null;
		}

		countDownRun_run = false;

		if (countDownRun != null)
			countDownRun.interrupt();

		FrameQueue.getInstance().release();
		FrameQueue2.getInstance().release();
	}

	Timer timer;

	MyTimerTask task;

	/**
	 * Runs on the Timer's thread, so it only posts a message; the handler does the label work on
	 * the main thread.
	 */
	public class MyTimerTask extends TimerTask {// 通过线程更新时间工具类

		@Override
		public void run() {// 发送消息更新播放信息

			handler.sendEmptyMessage(MResource.getIdByName(rContext, "id", "ITK_MEDIA_UPDATE_TIME"));
		}

	}

	void getScreenSize() {
		// Video status 0 gives the control bar a sixth of the screen height, and any other status
		// gives a quarter. On a 1080 px tall screen that is 180 px or 270 px.
		int divide = videoStatus == 0 ? 6 : 4;
		controlHeight = screenHeight / divide;
		shotRightHeight = screenHeight / 2;
		// Landscape gives the bitrate box a quarter of the height and an eighth of the width, and
		// portrait gives a seventh and a fifth; both place it at half the width.
		if (screenWidth > screenHeight) {// 横屏
			bitRateHeight = screenHeight / 4;
			bitRateWidth = screenWidth / 8;
			bitRateX = screenWidth / 2;
		} else {
			bitRateX = screenWidth / 2;
			bitRateHeight = screenHeight / 7;
			bitRateWidth = screenWidth / 5;
		}
		updateControllerPopWindow();

	}

	void exitActivity() {

		exitApp();

	}

	long startTime;

	private void exitApp() {
		// An active recording is closed first, so its Mp4Recorder file is finished before the
		// session it reads from is torn down.
		if (isRecordingVideo) {
			isRecordingVideo = false;

			closeMp4File();
		}

		destroyToast();

		// unInit runs on a worker thread so disconnecting and releasing the queues do not block
		// the main thread while finish() continues.
		new Thread(new Runnable() {
			@Override
			public void run() {
				unInit();
			}
		}).start();
		isExitPlay = true;

		// Only after rendering has started is the last frame handed to the device list through
		// ImageBean together with sid; otherwise both are cleared, so no stale thumbnail from an
		// earlier session remains.
		if (isPlayStart) {
			// 把bitmap传递给设备列表
			Bitmap bitmap = controlUDPSocket.videoRenderer.getFrameBitmap();
			if (bitmap != null && (sid != null)) {
				ImageBean.getInstance().setBitmap(bitmap);
				ImageBean.getInstance().setSid(sid);
				Bundle bundle = new Bundle();
				setResult(Activity.RESULT_OK, getIntent().putExtras(bundle));
			} else {
				ImageBean.getInstance().setBitmap(null);
				ImageBean.getInstance().setSid(null);
			}
		} else {
			ImageBean.getInstance().setBitmap(null);
			ImageBean.getInstance().setSid(null);
		}

		finish();
	}

	public void startCountDown() {
		// Starts the countdown thread only when it is not already running.
		if (!countDownRun.isAlive())
			countDownRun.start();
	}

	public Handler getHandler() {
		return handler;
	}

	public abstract void MyHandleMessage(Message msg);

	public void setTipViewLayout(int type) {

	}

	public void fullScreenChange(final boolean isFullScreen) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		final WindowManager.LayoutParams attrs = getWindow().getAttributes();
		System.out.println("fullScreen的值:" + isFullScreen);
		// The argument is the current state: true leaves fullscreen and stores false, false enters
		// fullscreen and stores true. commit() writes the preference at once.
		if (isFullScreen) {
			// 显示状态栏
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			// 改变为非全屏
			settings.edit().putBoolean("fullScreen", false).commit();
		} else {
			// 隐藏状态栏
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			// 改变为全屏
			settings.edit().putBoolean("fullScreen", true).commit();
		}

	}

	public abstract void updateControllerPopWindow();

	public abstract void showControllerPopWindow();

	public abstract void hideControllerDelay();

	public static String getVideoBackData(int start_year, int start_month, int start_day, final int start_hour, final int start_minute, final int start_second) {
		String starttime = "";

		Time time = new Time();
		// Time months are zero-based, so the month is printed plus one. Hour, minute and second
		// are padded to two digits, with a colon after the hour and a space after the minute.
		time.set(start_year, start_month, start_day, start_hour, start_minute, start_second);

		starttime = time.year + "-";
		starttime += (time.month + 1) + "-";
		starttime += (time.monthDay) + " ";

		starttime += (time.hour < 10 ? "0" + time.hour : time.hour + "") + ":";
		starttime += (time.minute < 10 ? "0" + time.minute : time.minute + "") + " ";
		starttime += (time.second < 10 ? "0" + time.second : time.second + "");

		return starttime;
	}

	/**
	 * 根据x,y坐标进行滚动
	 * 
	 * @param x
	 * @param y
	 */
	public abstract void scrollBy(int x, int y);

	public ScreenShot screenShot;

	private class RollingAverage {

		/**
		 * Keeps the last ten samples. count grows to 10 and then stays there while the oldest
		 * sample is removed from the sum. Ten samples of 25 average 25, and an eleventh sample of
		 * 35 gives 250 + 35 - 25 = 260, averaging 26.
		 */
		public final int windowSize = 10;
		private int count = 0;
		private int sum = 0;
		ArrayList<Integer> samples = new ArrayList<Integer>();

		private void addSample(int value) {
			samples.add(value);
			sum += value;
			if (samples.size() > windowSize) {
				long remove = samples.remove(0);
				sum -= remove;
			} else {
				count++;
			}
		}

		private int average() {
			// With no samples yet, count is set to 1 so the division returns 0 instead of
			// throwing.
			if (count == 0) {
				count = 1;
			}
			return sum / count;
		}
	}

	String getInfo() {
		WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo.getSSID();
	}

	public void saveData(byte[] data) {

	}

	Dialog dialog;

	public void dismissFailDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	private boolean isFirstWriteData = true;

	public static int transitTime = -1;

	public void createMp4File() {
		UserInfoBean userBean = UserInfoBean.getInstance();
		int resolution_ratio = userBean.getFrame();
		int videoWidth = userBean.getVideoWidth();
		int videoHeight = userBean.getVideoHeight();
		// sps and pps are read from UserInfoBean, and their lengths are taken before opening, so
		// both must be set before recording starts.
		byte[] sps = userBean.getSps();
		byte[] pps = userBean.getPps();

		int audioSampleRate = UtilParam.audioSampleRateInHz;
		mp4Path = UtilParam.ScreenShotPath;
		// The file name comes from a timestamp, so each recording gets its own file in
		// UtilParam.ScreenShotPath.
		mp4Name = Mp4Recorder.currentTimestamp();

		int spsLength = sps.length;
		int ppsLength = pps.length;

		Mp4Recorder.open(mp4Path, mp4Name, resolution_ratio, videoWidth, videoHeight, sps, pps, spsLength,
				ppsLength, audioSampleRate);

	}

	private String mp4Path = "";
	private String mp4Name = "";

	public void writeMp4Data(VideoFrame frame) {
		int bIFrame = (frame.getbIFrame() ? 1 : 0);
		// Frames are dropped until the first I-frame arrives, so the file starts with a decodable
		// key frame; the recording clock starts at that frame.
		if (isFirstWriteData && bIFrame == 0) {
			return;
		} else if (isFirstWriteData && bIFrame == 1) {
			starteRecordTimer();
		}
		isFirstWriteData = false;
		Mp4Recorder.writeVideoFrame(frame.assemblePayload(), frame.assemblePayload().length, bIFrame);
	}

	public void writeAudioData(byte[] data, int length) {
		Mp4Recorder.writeAudioFrame(data, length);
	}

	public void closeMp4File() {
		// isFirstWriteData is reset so the next recording again waits for an I-frame.
		canceRecordTimer();
		isFirstWriteData = true;
		// The record timer ticks once at start, so recordTotalTime is 1 right away; a value above
		// 1 means at least one more full second has been recorded.
		if (recordTotalTime > 1) {
			showCustomToastProgress("正在保存录像…");
			// Finishing the file runs on a worker thread, and a progress hint stays up until the
			// success message replaces it.
			new Thread(new Runnable() {
				@Override
				public void run() {
					Mp4Recorder.stopRecording(mContext, false);
					handler.sendEmptyMessage(MResource.getIdByName(rContext, "id", "ITK_SAVE_MP4_OK"));
				}
			}).start();
		} else {
			//太短不保存
			showCustomToast(MResource.getIdByName(rContext, "string", "itk_video_record_failed"), MResource.getIdByName(rContext, "drawable", "itk_error"));
			Mp4Recorder.stopRecording(mContext, true);
		}
		isRecordingVideo = false;
		recordTotalTime = 0;// 录制的时间

	}

	@SuppressWarnings("deprecation")
	private Bitmap getVideoThumbnail(String filePath) {
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MICRO_KIND);
		// Crops and scales the micro thumbnail to 96 by 96. OPTIONS_RECYCLE_INPUT frees the source
		// bitmap, so only the returned one may be used.
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, 96, 96, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

		String thumbImg = filePath.replace(".mp4", "temp.png");
		return bitmap;
	}

	public void starteRecordTimer() {
		recordTimer = new Timer();
		TimerTask task = new TimerTask() {
			public void run() {
				// Runs on the Timer thread; the first run has no delay, so the counter reaches 1
				// the moment recording starts.
				recordTotalTime++;
				handler.sendEmptyMessage(MResource.getIdByName(rContext, "id", "ITK_VIDEO_UPDATE_RECORD_TIME"));
			}
		};
		recordTimer.schedule(task, 0, 1000);
	}

	public void canceRecordTimer() {
		if (recordTimer != null) {
			recordTimer.cancel();
		}
		// Resets the clock text so the next recording starts from 00:00:00.
		video_record_time_txt.setText("00:00:00");
	}

	public void updateRecordTime() {
		if (isRecordingVideo) {
			String timer = cal(recordTotalTime);
			video_record_time_txt.setText(timer);

			// Flipping visibility on every one-second tick makes the record dot blink.
			if (record_img.getVisibility() == View.VISIBLE) {
				record_img.setVisibility(View.INVISIBLE);
			} else {
				record_img.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * 销毁所有的Toast
	 */
	public void destroyToast() {
		if (mOnScreenHint != null) {
			mOnScreenHint.cancel();
		}
	}

	private OnScreenHint mOnScreenHint;

	/**
	 * Each toast variant cancels the one already showing, so only one hint is on screen at a time,
	 * and does nothing once the activity is finishing.
	 */
	public void showCustomToast(String text) {
		if (isFinishing()) { // 已经离开当前页面，不要弹出toast
			return;
		}
		if (mOnScreenHint != null) {
			// 清除当前toast
			mOnScreenHint.cancel();
		}
		mOnScreenHint = OnScreenHint.makeText(mContext, text);
		mOnScreenHint.setDelayed(1500);
		mOnScreenHint.mGravity = Gravity.CENTER;
		mOnScreenHint.show();
	}

	/**
	 * 显示toast，progress一直显示，直到新的toast弹出或者activity结束
	 * 
	 * @param text
	 */
	public void showCustomToastProgress(String text) {
		if (isFinishing()) { // 已经离开当前页面，不要弹出toast
			return;
		}
		if (mOnScreenHint != null) {
			// 清除当前toast
			mOnScreenHint.cancel();
		}
		mOnScreenHint = OnScreenHint.makeProgressText(mContext, text);
		// The delay is 3600 * 1000 ms, one hour, so the hint stays until another hint or
		// destroyToast cancels it.
		mOnScreenHint.setDelayed(3600 * 1000);
		mOnScreenHint.mGravity = Gravity.CENTER;
		mOnScreenHint.show();
	}

	public void showCustomToast(int text, int type) {
		if (isFinishing()) { // 已经离开当前页面，不要弹出toast
			return;
		}
		if (mOnScreenHint != null) {
			// 清除当前toast
			mOnScreenHint.cancel();
		}
		mOnScreenHint = OnScreenHint.makeText(mContext, text, type);
		mOnScreenHint.setDelayed(1500);
		mOnScreenHint.mGravity = Gravity.CENTER;
		mOnScreenHint.show();
	}

	public void showCustomToast(String text, int type) {
		if (isFinishing()) { // 已经离开当前页面，不要弹出toast
			return;
		}
		if (mOnScreenHint != null) {
			// 清除当前toast
			mOnScreenHint.cancel();
		}
		mOnScreenHint = OnScreenHint.makeText(mContext, text, type);
		mOnScreenHint.setDelayed(1500);
		mOnScreenHint.mGravity = Gravity.CENTER;
		mOnScreenHint.show();
	}

	public void showCustomToast(int text, int type, boolean longTime) {
		if (isFinishing()) { // 已经离开当前页面，不要弹出toast
			return;
		}
		if (mOnScreenHint != null) {
			// 清除当前toast
			mOnScreenHint.cancel();
		}
		mOnScreenHint = OnScreenHint.makeText(mContext, text, type);
		mOnScreenHint.mGravity = Gravity.CENTER;
		if (longTime) {
			// With longTime the hint stays 60 * 30 * 1000 ms, thirty minutes; otherwise setDelayed
			// is not called and the hint keeps OnScreenHint's own duration.
			mOnScreenHint.setDelayed(60 * 30 * 1000);
		}
		mOnScreenHint.show();
	}

	private void saveLastBitmap(String path, Bitmap bitmap) {
		// Writes only while external storage is mounted. A file already at path is deleted first,
		// and PNG is lossless, so the quality value of 90 has no effect.
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			FileOutputStream fOut = null;
			if (bitmap == null)
				return;
			File file = new File(UtilParam.IMGPATH);

			if (!file.exists()) {
				file.mkdirs();
			}
			file = new File(path);

			if (file.exists()) {
				file.delete();
			}
			try {
				fOut = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
				fOut.flush();
				fOut.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public Bitmap readBitMap(int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, halving the memory for an
		// opaque image.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = mContext.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is, null, opt);
	}

	public String cal(int i) {
		String sh = "";
		String sm = "";
		String ss = "";
		int h = 0;
		int m = 0;
		int s = 0;
		// Splits seconds into hours, minutes and seconds, each padded to two digits. For 3725, h =
		// 1, temp = 125, m = 2 and s = 5, giving "01:02:05"; for 125, giving "00:02:05". Hours
		// above 99 print with more digits.
		int temp = i % 3600;
		if (i >= 3600) {
			h = i / 3600;
			if (temp != 0) {
				if (temp >= 60) {
					m = temp / 60;
					if (temp % 60 != 0) {
						s = temp % 60;
					}
				} else {
					s = temp;
				}
			}
		} else {
			m = i / 60;
			if (i % 60 != 0) {
				s = i % 60;
			}
		}
		sh = (h >= 10 ? h + "" : "0" + h);
		sm = (m >= 10 ? m + "" : "0" + m);
		ss = (s >= 10 ? s + "" : "0" + s);

		return sh + ":" + sm + ":" + ss;
	}

	private CustomDialog callDialog;
	private TextView titleTvDialog;
	private TextView contextTvDialog;
	private Button okBtnDialog;
	private Button cancelBtnDialog;
	private View line1;

	private void inticallDialog() {

		callDialog = new CustomDialog(mContext, MResource.getIdByName(rContext, "style", "dialog_custom"), MResource.getIdByName(rContext, "layout", "itk_dialog_title_content_button"));
		Window window = callDialog.getWindow();
		window.setContentView(MResource.getIdByName(rContext, "layout", "itk_dialog_title_content_button"));

		window.setGravity(Gravity.CENTER);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The dialog cannot be closed with the back key, so the user must press one of its
		// buttons.
		callDialog.setCancelable(false);
		initTipDialogView(window);
	}

	private void initTipDialogView(Window window) {
		titleTvDialog = (TextView) window.findViewById(MResource.getIdByName(rContext, "id", "tvTitle"));
		contextTvDialog = (TextView) window.findViewById(MResource.getIdByName(rContext, "id", "tvInfo_1"));
		okBtnDialog = (Button) window.findViewById(MResource.getIdByName(rContext, "id", "btnOK"));
		cancelBtnDialog = (Button) window.findViewById(MResource.getIdByName(rContext, "id", "btnNo"));
		line1 = window.findViewById(MResource.getIdByName(rContext, "id", "btn_line"));
		titleTvDialog.setText(MResource.getIdByName(rContext, "string", "itk_dialog_tip"));
		okBtnDialog.setText(MResource.getIdByName(rContext, "string", "itk_dialog_back"));
		cancelBtnDialog.setText(MResource.getIdByName(rContext, "string", "itk_dialog_cancel"));
		// Cancel only closes the dialog; the OK button's action is set each time a popup method
		// shows the dialog.
		cancelBtnDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callDialog.dismiss();
			}
		});

	}

	private void ashowExitTipPopup(String title) {
		// The message is set only when the dialog is not already showing, so a second call while
		// it is open keeps the first text.
		if (!callDialog.isShowing()) {
			callDialog.show();
			contextTvDialog.setText(title);
		}

		okBtnDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callDialog.dismiss();
				exitActivity();
			}
		});
	}

	private void showTipPopup(String title) {
		// Hides the cancel button and its divider, leaving one button that closes the dialog and
		// exits the screen.
		cancelBtnDialog.setVisibility(View.GONE);
		line1.setVisibility(View.GONE);
		okBtnDialog.setText(MResource.getIdByName(rContext, "string", "itk_dialog_back"));
		contextTvDialog.setText(title);

		// The text is set above even while the dialog is open, so the latest error replaces the
		// earlier one. Showing is skipped once the activity is finishing, because a dialog cannot
		// be shown on a closing window.
		if (!callDialog.isShowing() && !activity.isFinishing()) {
			callDialog.show();
			contextTvDialog.setText(title);
		}

		okBtnDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callDialog.dismiss();
				exitActivity();
			}
		});
	}
	
	
}
