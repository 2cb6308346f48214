/*
 * Runs the live-view screen for one camera: it takes the device details from the launching intent,
 * builds the portrait control bar and the landscape popup bars, and starts the connection work
 * that MediaActivity provides. Taps, push-to-talk touches and swipes become command strings sent
 * through controlUDPSocket, mostly from short-lived worker threads. Worker threads report back
 * through the main-thread handler, which updates the views. Controls stay disabled until
 * MyHandleMessage sees ITK_MEDIA_START_RENDER. Rotation is driven by screenToSwitch, and a
 * one-shot idle handler then places the popups again once the new layout has settled.
 */
package com.solrinor.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrinor.bean.CameraModelBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.camera.baseView.CgyScrollView;
import com.solrinor.mediaAudio.AudioPipeline;
import com.solrinor.util.Headers;
import com.solrinor.util.MResource;
import com.solrinor.util.MyTool;
import com.solrinor.util.NetChannelUtils;
import com.solrinor.util.UtilParam;
import com.solrinor.util.VersionComparison;
import com.solrinor.widgets.GestureListener;

import pub.devrel.easypermissions.EasyPermissions;

public class ControlActivity extends MediaActivity implements View.OnClickListener {

    private static final String TAG = "ControlActivity";
    /**
     * Message code for hiding the landscape popups automatically; hideControllerDelay removes any
     * pending copy before posting it again, so at most one is queued.
     */
    private static final int HIDE_CONTROLER = 5;
    /**
     * Message code that runs showControllerPopWindow again; the screenshot path posts it 200 ms
     * after dismissing both bars, so the bars come back while the capture runs.
     */
    private static final int HIDE_SHOT = 6;
    private Context context;
    private View parent;//视频画面跟布局
    private CgyScrollView cgySurfaceView;
    /**
     * Idle time in milliseconds before HIDE_CONTROLER fires; each call to hideControllerDelay
     * starts the full 5000 ms over.
     */
    private static final int TIME = 5000;
    private View controlView = null;
    private View controlTopView = null;
    private View bitRateView = null;
    private View titleView;//无操作栏跟布局
    private PopupWindow extralWindow = null;
    private PopupWindow extralWindow2 = null;
    private PopupWindow bitRateWindow = null;
    // 截图按钮
    private ImageView screenshotImg_H = null;
    private ImageView screenshotImg_V = null;
    // 清晰度相关
    private View bitRate_LL_H = null;
    private View bitRate_LL_V = null;
    private TextView bitRateTv_H;//码流清晰度
    private TextView bitRateTv_V;
    // 语音
    private View voiceSwitch_LL_H = null;//语音开关
    private View voiceSwitch_LL_V = null;

    private ImageView voiceImg_H = null;//语音开关开启或关闭标志位
    private ImageView voiceImg_V = null;
    // 放大
    private View full_LL_H = null;
    private ImageView fullImg_H = null;
    // 返回按钮
    private View backBtn_H = null;
    // 底部操作栏
    private View controlBarView;
    private ImageView title_left_img;
    private ImageView title_right_img;
    private View title_left_ll;
    private View title_right_ll;
    private TextView title_center_txt;
    private TextView time_v_rt_txt;
    private TextView tvGQ = null;//高清
    private TextView tvBQ = null;//标清
    private TextView tvLC = null;//流畅
    private ImageView recordVideo_VB_V;//录制
    private ImageView recordVideo_VB_H;
    private ImageView pushTalkMicImg_H;//对讲
    private ImageView pushTalkMicImg_V;
    private String alarm;
    private String publicStatus;
    private CameraModelBean cameraModelBean;

    /**
     * 网络情况
     */
    private int netChannel;
    /*
     * 设置清晰度通道true为设置结束可再发送设置清晰度命令，按钮可以点击
     * false为正在设置，清晰度按钮不可以点击
     */
    private boolean isBitRateEnable = true;
    private boolean isOnLongClick = false;
    /**
     * Set when a talk press paused listening, and cleared on release; the release branch resumes
     * listening whether or not this flag was set.
     */
    private boolean isAutoPauseVoice = false;
    boolean isTalkPressed = false;
    boolean isHearPressed = false;

    /**
     * 各种消息的常量
     */
    private static final int SHOTFAIL = 10;
    /**
     * SHOTSUCC enables both screenshot buttons again; SHOTFAIL only shows the no-SD-card toast,
     * because its callers post it before they disable anything.
     */
    private static final int SHOTSUCC = 9;
    /**
     * Posted 100 ms after a talk press; the release removes it, so a tap shorter than that never
     * switches microphone encoding on.
     */
    private static final int TALK_START = 8;
    private static final int Start_Media = 4;

    /**
     * Built on the thread that creates the activity, the main thread, so every branch may touch
     * views. Some codes come from MResource.getIdByName at run time and are not constants, which
     * is why this is an if/else chain and not a switch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HIDE_CONTROLER) {
                hideController();
            } else if (msg.what == HIDE_SHOT) {
                showControllerPopWindow();
            } else if (msg.what == TALK_START) {
                // Shows the talk icons as selected and the speaker icons as off, then turns on
                // AudioPipeline.aacEnabled.
                pushTalkMicImg_V.setImageResource(MResource.getIdByName(mContext, "mipmap", "itk_vp_portrait_talk_selected"));
                pushTalkMicImg_H.setImageResource(MResource.getIdByName(mContext, "mipmap", "itk_vp_landscape_talk_selected"));
                voiceImg_H.setImageResource(MResource.getIdByName(mContext, "mipmap", "itk_selector_voice_off_btn"));
                voiceImg_V.setImageResource(MResource.getIdByName(mContext, "mipmap", "itk_selector_voice_off_btn"));
                showCustomToast(MResource.getIdByName(mContext, "string", "itk_media_live_can_speak"), MResource.getIdByName(mContext, "mipmap", "itk_talk"), true);
                AudioPipeline.aacEnabled = true;
                // Wakes one thread waiting on AudioPipeline.waitLock, if there is one; Java
                // requires notify to be called while holding that monitor, or it throws
                // IllegalMonitorStateException.
                synchronized (AudioPipeline.waitLock) {
                    AudioPipeline.waitLock.notify();
                }
            } else if (msg.what == SHOTSUCC) {
                screenshotImg_H.setEnabled(true);
                screenshotImg_V.setEnabled(true);
                showCustomToast(MResource.getIdByName(mContext, "string", "itk_media_live_screenshot_succeed"), MResource.getIdByName(mContext, "mipmap", "itk_success"));
            } else if (msg.what == SHOTFAIL) {
                showCustomToast(MResource.getIdByName(mContext, "string", "itk_media_live_no_sd_card"), MResource.getIdByName(mContext, "mipmap", "itk_error"));
            } else if (msg.what == MResource.getIdByName(mContext, "id", "ITK_VIDEOBITRATE_OK")) {
                isBitRateEnable = true;
                int gear = msg.arg1;
                if (gear == 1) {
                    bitRateTv_H.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_hd"));
                    bitRateTv_V.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_hd"));
                } else if (gear == 2) {
                    bitRateTv_H.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_sd"));
                    bitRateTv_V.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_sd"));
                } else if (gear == 3) {
                    bitRateTv_H.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth"));
                    bitRateTv_V.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth"));
                }
                bitRateTv_H.setEnabled(true);
                bitRateTv_V.setEnabled(true);
            } else if (msg.what == 15) {
                showCustomToast(MResource.getIdByName(mContext, "string", "itk_media_live_internet_not_stable"), MResource.getIdByName(mContext, "mipmap", "itk_info"));
            } else if (msg.what == 18) {
                // Ends any talk session and turns listening back on: it drops a pending
                // TALK_START, marks audioState true, and sends "running" from a new thread rather
                // than the main thread.
                isOnLongClick = false;
                AudioPipeline.aacEnabled = false;
                handler.removeMessages(TALK_START);
                showCustomToast(MResource.getIdByName(mContext, "string", "itk_media_live_open_voice"), MResource.getIdByName(mContext, "mipmap", "itk_listen"));
                audioState = true;
                if (controlUDPSocket != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            controlUDPSocket.sendCommandAndWait("running");
                        }
                    }).start();
                }
                // Removes the pending hide and posts it again, so the bars stay up for a fresh
                // 5000 ms.
                cancelDelayHide();
                hideControllerDelay();
            } else if (msg.what == 19) {
                voice_rcd_hint_alert.setVisibility(View.GONE);
            } else if (msg.what == -1) {
                Toast.makeText(mContext, MResource.getIdByName(mContext, "string", "itk_normal_network_anomalies"), Toast.LENGTH_SHORT).show();
            }
            //屏幕旋转时响应事件
            else if (msg.what == 63) {
                // Code 63 comes from screenToSwitch 500 ms after an orientation request; arg1 is 1
                // when moving to portrait and 0 when moving to landscape.
                setTipViewLayout(msg.arg1);
            }
        }

    };

    /**
     * Assigned once in onCreate from Headers.getInstance("init").
     */
    Headers header = null;
    /**
     * True while listening is running (the last command sent was "running") and false after
     * "pause". It starts false, so the first voice click sends "running".
     */
    private boolean audioState = false;

    /**
     * The launching intent must carry extras; status is later read with status.equals in several
     * places, so the "status" extra must be present. "cameraModelBean" is optional and stays null
     * when it is absent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(MResource.getIdByName(mContext, "color", "itk_navigation"));
        Bundle bundle = getIntent().getExtras();
        status = bundle.getString("status");
        sid = bundle.getString("sid");
        String strName = bundle.getString("title");
        if (bundle.getSerializable("cameraModelBean") != null) {
            this.cameraModelBean = (CameraModelBean) bundle.getSerializable("cameraModelBean");
        }
        // Name, sid and status are stored in the UserInfoBean singleton; initData reads the name
        // back for both title views.
        UserInfoBean.getInstance().setDevName(strName);
        UserInfoBean.getInstance().setDevSid(sid);
        UserInfoBean.getInstance().setVideoStatus(status);
        UserInfoBean.getInstance().setPlayBackDate("20131129-18");
        header = Headers.getInstance("init");
        // VIDEO_TYPE is set before initVideoView, which leads into initData and from there into
        // the connection start.
        UtilParam.VIDEO_TYPE = 0;
        initVideoView();
    }

    /**
     * Returns the Wi-Fi MAC with its colons removed, so the 17-character colon form becomes 12
     * characters. With no MAC it returns a random number instead: Math.random()*99999 lies in [0,
     * 99999), adding 10000 and truncating gives 10000 to 109998, so the result has five or six
     * digits.
     */
    public static String getLocalMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        if (info != null && info.getMacAddress() != null) {
            return info.getMacAddress().replace(":", "");
        } else {
            return "" + (int) ((Math.random() * 99999) + 10000);
        }
    }

    private void initVideoView() {
        // Sets viewStatus to 1 before the layout is inflated and the controls are bound by
        // initData(0).
        viewStatus = 1;
        setContentView(MResource.getIdByName(mContext, "layout", "itk_activity_play_video"));
        View title_root = findViewById(MResource.getIdByName(mContext, "id", "title_layout"));
        RelativeLayout.LayoutParams title_layout_layoutParams = new RelativeLayout.LayoutParams(title_root.getLayoutParams());
        // From API 19 on, the title bar is pushed down by the status bar height; below that its
        // margins stay at zero.
        if (Build.VERSION.SDK_INT < 19) {
            title_layout_layoutParams.setMargins(0, 0, 0, 0);
        } else {
            title_layout_layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        }
        title_root.setLayoutParams(title_layout_layoutParams);
        initData(0);
    }

    /**
     * Looks up the platform's status_bar_height dimen by name and returns its pixel size; it
     * returns 0 when the resource id is not found (id 0).
     */
    public int getStatusBarHeight() {
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            result = this.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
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

    @Override
    public void onBackPressed() {
        // In landscape, Back rotates to portrait and restores the title and control bar instead of
        // closing the screen; only a Back press in portrait leaves.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            screenToSwitch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 横竖屏切换处理
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // After a rotation the video sizes are computed again, and a one-shot idle handler is
        // queued to place the popups once the new layout has been measured.
        super.onConfigurationChanged(newConfig);
        setPreviewImageLayoutParams();
        addMyIdleHandler();
    }

    /**
     * 初始化控件
     */
    @Override
    public void initData(int type) {
        // The base initData runs first. Portrait controls are then found with findViewById,
        // landscape ones inside the inflated popup layouts, and the connection is started last,
        // after every field is bound.
        super.initData(type);
        cgySurfaceView = (CgyScrollView) findViewById(MResource.getIdByName(mContext, "id", "my_omnidirectionalScrollView"));
        // Long clicks are enabled so PtzGestureListener receives the full touch stream; its swipes
        // become camera turn commands.
        cgySurfaceView.setLongClickable(true);
        cgySurfaceView.setOnTouchListener(new PtzGestureListener(this));

        controlBarView = findViewById(MResource.getIdByName(mContext, "id", "controlView_LL"));
        controlBarView.setVisibility(View.VISIBLE);
        bitRate_LL_V = findViewById(MResource.getIdByName(mContext, "id", "bitRate_LL_V"));
        bitRateTv_V = (TextView) findViewById(MResource.getIdByName(mContext, "id", "bitRateTv_V"));
        voiceSwitch_LL_V = findViewById(MResource.getIdByName(mContext, "id", "voiceSwitch_LL_V"));
        voiceImg_V = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "voiceImg_V"));
        pushTalkMicImg_V = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "pushTalkMicImg_V"));
        screenshotImg_V = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "screenshotImg_V"));
        recordVideo_VB_V = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "recordView_rt_img_V"));
        previewImg = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "previewImg"));
        parent = findViewById(MResource.getIdByName(mContext, "id", "video_chat_root"));
        titleView = findViewById(MResource.getIdByName(mContext, "id", "title_layout"));
        title_left_img = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "title_left_img"));
        title_right_img = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "title_right_img"));
        title_left_ll = findViewById(MResource.getIdByName(mContext, "id", "title_left_ll"));
        title_right_ll = findViewById(MResource.getIdByName(mContext, "id", "title_right_ll"));
        title_center_txt = (TextView) findViewById(MResource.getIdByName(mContext, "id", "title_center_txt"));
        time_v_rt_txt = (TextView) findViewById(MResource.getIdByName(mContext, "id", "time_v_rt_txt"));
        title_left_img.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_title_back_image"));
        title_right_img.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_fullscreen_btn"));
        title_left_img.setVisibility(View.VISIBLE);
        title_right_img.setVisibility(View.VISIBLE);
        String title = UserInfoBean.getInstance().getDevName();
        title_center_txt.setText(title);
        View backBtn = findViewById(MResource.getIdByName(mContext, "id", "backVideo_LL"));
        backBtn.setVisibility(View.GONE);
        // A cached preview named after the sid under UtilParam.IMGPATH; decodeFile returns null
        // when the file is missing or unreadable, and the layout's own image then stays.
        Bitmap previewImgBitmap = BitmapFactory.decodeFile(UtilParam.IMGPATH + sid + ".jpg");
        if (previewImgBitmap != null) {
            previewImg.setImageBitmap(previewImgBitmap);
        }
        // Runs before the popups exist, so the idle handler's null checks on the popup fields
        // protect it if it fires early.
        setPreviewImageLayoutParams();
        addMyIdleHandler();
        // These three layouts are inflated without a parent and wrapped in PopupWindows; the
        // landscape _H controls live inside them, so they are looked up through those views and
        // not with findViewById.
        controlView = getLayoutInflater().inflate(MResource.getIdByName(mContext, "layout", "itk_controler_bottom"), null);
        controlTopView = getLayoutInflater().inflate(MResource.getIdByName(mContext, "layout", "itk_controler_top"), null);
        bitRateView = getLayoutInflater().inflate(MResource.getIdByName(mContext, "layout", "itk_bitrate_select"), null);
        controlerBottom = new PopupWindow(controlView);
        bitRateWindow = new PopupWindow(bitRateView);
        controlerTop = new PopupWindow(controlTopView);
        fullImg_H = (ImageView) controlTopView.findViewById(MResource.getIdByName(mContext, "id", "fullImg_H"));
        full_LL_H = controlTopView.findViewById(MResource.getIdByName(mContext, "id", "full_LL_H"));
        TextView txtSid = (TextView) controlTopView.findViewById(MResource.getIdByName(mContext, "id", "txtSid"));
        txtSid.setText(UserInfoBean.getInstance().getDevName());
        backBtn_H = controlTopView.findViewById(MResource.getIdByName(mContext, "id", "imgBtn_back"));
        screenshotImg_H = (ImageView) controlView.findViewById(MResource.getIdByName(mContext, "id", "btnScreen"));
        recordVideo_VB_H = (ImageView) controlView.findViewById(MResource.getIdByName(mContext, "id", "btnRecord"));
        pushTalkMicImg_H = (ImageView) controlView.findViewById(MResource.getIdByName(mContext, "id", "pushTalkMicImg_H"));
        voiceSwitch_LL_H = controlTopView.findViewById(MResource.getIdByName(mContext, "id", "voiceSwitch_LL_H"));
        voiceImg_H = (ImageView) controlTopView.findViewById(MResource.getIdByName(mContext, "id", "voiceImg_H"));
        bitRate_LL_H = controlTopView.findViewById(MResource.getIdByName(mContext, "id", "bitRate_LL_H"));
        bitRateTv_H = (TextView) controlTopView.findViewById(MResource.getIdByName(mContext, "id", "bitRateTv_H"));
        netChannel = NetChannelUtils.getNetChannel(context);
        // 网络通道较低时固定为流畅
        if (netChannel < 2) {
            bitRateTv_H.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth"));
            bitRateTv_H.setEnabled(false);
            bitRateTv_V.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth"));
            bitRateTv_V.setEnabled(false);
        }
        tvGQ = (TextView) bitRateView.findViewById(MResource.getIdByName(mContext, "id", "tv_gq"));
        tvBQ = (TextView) bitRateView.findViewById(MResource.getIdByName(mContext, "id", "tv_bq"));
        tvLC = (TextView) bitRateView.findViewById(MResource.getIdByName(mContext, "id", "tv_lc"));
        String wifiName = UserInfoBean.getInstance().getCurrentWifiName();
        // getInfo runs, then ITK_MEDIA_CONNECT_YW is posted to the base handler, then
        // conn_YWServer starts on its own thread, keeping the connection work off the main thread.
        getInfo();
        getHandler().sendEmptyMessage(MResource.getIdByName(mContext, "id", "ITK_MEDIA_CONNECT_YW"));//开始连接信令
        new Thread(conn_YWServer).start();
        // Every button gets its resting image here; the talk, record and voice handlers later
        // replace these as state changes.
        voiceImg_V.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_voice_off_btn"));
        voiceImg_H.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_voice_off_btn"));
        recordVideo_VB_V.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_record_btn"));
        recordVideo_VB_H.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_record_landscape_btn"));
        pushTalkMicImg_V.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_talk_btn"));
        pushTalkMicImg_H.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_talk_landscape_btn"));
        screenshotImg_V.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_screenshot_btn"));
        screenshotImg_H.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_screenshot_landscape_btn"));
        // Called last because it dereferences every control bound above.
        initEvent();
    }


    /**
     * 初始化事件
     */
    private void initEvent() {
        // Listeners are registered first, then every action control is disabled; MyHandleMessage
        // enables them when ITK_MEDIA_START_RENDER arrives.
        tvGQ.setOnClickListener(this);
        tvBQ.setOnClickListener(this);
        tvLC.setOnClickListener(this);
        bitRate_LL_H.setOnClickListener(this);
        voiceSwitch_LL_H.setOnClickListener(this);
        recordVideo_VB_H.setOnClickListener(this);
        full_LL_H.setOnClickListener(this);
        title_right_ll.setOnClickListener(this);
        screenshotImg_H.setOnClickListener(this);
        screenshotImg_V.setOnClickListener(this);
        recordVideo_VB_V.setOnClickListener(this);
        voiceSwitch_LL_V.setOnClickListener(this);
        bitRate_LL_V.setOnClickListener(this);
        pushTalkMicImg_V.setOnClickListener(this);
        voiceSwitch_LL_V.setEnabled(false);
        bitRate_LL_V.setEnabled(false);
        voiceImg_V.setEnabled(false);
        bitRateTv_V.setEnabled(false);

        voiceSwitch_LL_H.setEnabled(false);
        bitRate_LL_H.setEnabled(false);
        voiceImg_H.setEnabled(false);
        bitRateTv_H.setEnabled(false);
        pushTalkMicImg_H.setEnabled(false);
        screenshotImg_H.setEnabled(false);
        recordVideo_VB_H.setEnabled(false);
        pushTalkMicImg_V.setEnabled(false);
        screenshotImg_V.setEnabled(false);
        recordVideo_VB_V.setEnabled(false);
        // Push-to-talk uses touch down and up, not clicks, so both talk buttons send their raw
        // events to startInterphone.
        pushTalkMicImg_V.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                return startInterphone(motionEvent);

            }
        });
        pushTalkMicImg_H.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                return startInterphone(motionEvent);
            }
        });
        backBtn_H.setOnClickListener(this);
        title_left_ll.setOnClickListener(this);
    }

    /**
     * Handles one push-to-talk gesture. A press with RECORD_AUDIO granted asks the media side to
     * set up audio, pauses listening if needed, and schedules TALK_START. A release turns encoding
     * off and resumes listening. The result tells Android whether to keep delivering this gesture.
     */
    private boolean startInterphone(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning false on ACTION_DOWN means the view gets no further events from this
            // gesture, so before playback starts the release branch is never reached either.
            if (!isPlayStart) {
                return false;
            }
            String[] params = {"android.permission.RECORD_AUDIO"};
            if (EasyPermissions.hasPermissions(this, params)) {
                pushTalkMicImg_V.setImageResource(MResource.getIdByName(mContext, "mipmap", "itk_vp_portrait_talk_highlight"));
                pushTalkMicImg_H.setImageResource(MResource.getIdByName(mContext, "mipmap", "itk_vp_landscape_talk_highlight"));
                cancelDelayHide();
                // Asks the handler of controlUDPSocket to set up audio; the actual switch to
                // encoding waits for TALK_START.
                controlUDPSocket.getHandler().sendEmptyMessage(MResource.getIdByName(mContext, "id", "ITK_INIT_MEIDA_AUDIO"));
                showCustomToast(MResource.getIdByName(mContext, "string", "itk_media_live_hear_linking"), MResource.getIdByName(mContext, "mipmap", "itk_talk"), true);
                // Listening is paused only when it is running and UtilParam.isBothWayCall is
                // false; in a two-way call the speaker keeps playing while the user talks.
                if (audioState && !UtilParam.isBothWayCall) {
                    audioState = false;
                    isAutoPauseVoice = true;
                    if (controlUDPSocket != null) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                controlUDPSocket.sendCommandAndWait("pause");
                            }
                        }).start();
                    }
                }
                // The 100 ms delay gives the audio setup time to start before TALK_START wakes the
                // pipeline; a release inside that window cancels it.
                handler.sendEmptyMessageDelayed(TALK_START, 100);
            } else {
                // Marks that a permission request is in progress before the system dialog opens.
                isPermissions = true;
                EasyPermissions.requestPermissions((Activity) mContext, mContext.getString(MResource.getIdByName(mContext, "string", "itk_talkback_perssion")), 0, params);
            }
        }
        //抬起
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (!isPlayStart) {
                return false;
            }
            pushTalkMicImg_V.setImageResource(MResource.getIdByName(mContext, "mipmap", "itk_vp_portrait_talk_normal"));
            pushTalkMicImg_H.setImageResource(MResource.getIdByName(mContext, "mipmap", "itk_vp_landscape_talk_normal"));
            // Encoding is switched off before the pending TALK_START is removed, so whether
            // TALK_START has fired or not, the gesture ends with aacEnabled false.
            AudioPipeline.aacEnabled = false;
            handler.removeMessages(TALK_START);
            showCustomToast(MResource.getIdByName(mContext, "string", "itk_media_live_close_mic"), MResource.getIdByName(mContext, "mipmap", "itk_talk_off"));
            // The voice icons are shown as on and audioState is set to true, because release
            // always resumes listening.
            voiceImg_H.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_voice_on_btn"));
            voiceImg_V.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_voice_on_btn"));
            audioState = true;
            isAutoPauseVoice = false;
            if (controlUDPSocket != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        controlUDPSocket.sendCommandAndWait("running");
                    }
                }).start();
            }
        }
        // Returning true consumes the event, so the button's own click handling does not run for
        // these touches.
        return true;
    }

    /**
     * 添加入侦听机制
     */
    private void addMyIdleHandler() {
        // Each call adds a new MyIdleHandler to the main looper's queue; it returns false, so it
        // runs once and is then removed.
        Looper.myQueue().addIdleHandler(new MyIdleHandler());
    }

    /**
     * 重新计算视频画面大小
     */
    private void setPreviewImageLayoutParams() {
        // The process view is sized to 16:9 from the screen width, using integer division: a width
        // of 1080 gives 1080 * 9 / 16 = 607 pixels.
        int width = MyTool.getWidth(context);
        int height = MyTool.getHight(context);
        RelativeLayout process_view_layout = (RelativeLayout) activity.findViewById(MResource.getIdByName(mContext, "id", "process_view_layout"));
        RelativeLayout.LayoutParams rlparams = new RelativeLayout.LayoutParams(width, width * 9 / 16);
        rlparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (process_view_layout != null) {
            process_view_layout.setLayoutParams(rlparams);
        }
        if (cgySurfaceView != null) {
            // In landscape the video wraps its content and is centred, filling the screen under
            // the popup bars.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                RelativeLayout.LayoutParams voice_layout_layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                voice_layout_layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                cgySurfaceView.setLayoutParams(voice_layout_layoutParams);
            } else {
                // Status "0" is an online camera: the video sits below the title at screenWidth by
                // 9/16. Any other status hides the control bar and centres the video.
                if (status.equals("0")) {//摄像头在线
                    RelativeLayout.LayoutParams voice_layout_layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth * 9 / 16);
                    voice_layout_layoutParams.addRule(RelativeLayout.BELOW, MResource.getIdByName(mContext, "id", "title_layout"));
                    cgySurfaceView.setLayoutParams(voice_layout_layoutParams);
                } else {
                    findViewById(MResource.getIdByName(mContext, "id", "controlView_LL")).setVisibility(View.GONE);
                    RelativeLayout.LayoutParams voice_layout_layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    voice_layout_layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    cgySurfaceView.setLayoutParams(voice_layout_layoutParams);
                }
            }
        }
    }

    /**
     * Toggles the controls. If the popup for the current status is showing, all popups are closed.
     * Otherwise the quality labels are refreshed, the landscape bars are shown, and the hide timer
     * starts; in portrait nothing is shown, and only the labels and the timer are updated.
     */
    @Override
    public void showControllerPopWindow() {
        if (isFinishing()) return;
        // An online camera (status "0") is tracked by the bottom bar and any other by the top bar;
        // the top bar is the only one shown for offline cameras.
        PopupWindow window = status.equals("0") ? controlerBottom : controlerTop;
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // In portrait the quality popup is closed first, so a tap on the video always
            // dismisses it.
            if (bitRateWindow.isShowing()) {
                bitRateWindow.dismiss();
            }
        }
        if (window.isShowing()) {
            if (controlerBottom.isShowing()) {
                controlerBottom.dismiss();
            }
            if (controlerTop.isShowing()) {
                controlerTop.dismiss();
            }
            if (bitRateWindow.isShowing()) {
                bitRateWindow.dismiss();
            }
        } else {
            // Labels follow the current bitRate only while a choice is allowed and the channel is
            // 2 or higher. Below 480000 means smooth, below 1200000 SD, and anything else HD; for
            // example, 480000 is not below 480000, so it shows SD.
            if (netChannel >= 2 && isBitRateEnable) {
                if (bitRate < 480000) {
                    tvGQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                    tvBQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                    tvLC.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_blue")));
                    bitRateTv_H.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth"));
                    bitRateTv_V.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth"));
                } else if (bitRate < 1200000) {
                    tvGQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                    tvBQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_blue")));
                    tvLC.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                    bitRateTv_H.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_sd"));
                    bitRateTv_V.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_sd"));
                } else {
                    tvGQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_blue")));
                    tvBQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                    tvLC.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                    bitRateTv_H.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_hd"));
                    bitRateTv_V.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_hd"));
                }
            }
            // Only landscape uses popups; portrait controls stay in controlBarView, which is part
            // of the layout.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                controlerTop.showAtLocation(parent, Gravity.TOP, 0, 0);
                if (status.equals("0")) {
                    controlerBottom.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                }
            }
            hideControllerDelay();
        }
    }

    /**
     * 添加入侦听机制
     */
    class MyIdleHandler implements MessageQueue.IdleHandler {
        /**
         * Runs when the main queue has no pending work, which after a rotation means the new
         * layout has been measured. It closes each popup, sizes it for the new orientation and
         * shows the landscape bars again.
         */
        @Override
        public boolean queueIdle() {
            //关闭窗口布局
            if (bitRateWindow != null) {
                bitRateWindow.dismiss();
                // The popup is dismissed before it is resized to bitRateWidth by bitRateHeight, so
                // it reopens at that size the next time it is shown.
                bitRateWindow.update(0, 0, bitRateWidth, bitRateHeight);
                bitRateWindow.setWidth(bitRateWidth);
                bitRateWindow.setHeight(bitRateHeight);
            }
            if (recordTimeWindow != null) {
                recordTimeWindow.dismiss();
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    // The record timer goes 110 px down in landscape and 270 px down in portrait,
                    // before it is shown again below.
                    recordTimeWindow.update(0, 110, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    recordTimeWindow.update(0, 270, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                recordTimeWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                recordTimeWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (controlerTop != null) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    controlerTop.dismiss();
                    // The landscape bars take the full screenWidth; they are resized only in
                    // landscape, because portrait never shows them.
                    controlerTop.update(0, 0, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    controlerTop.setWidth(screenWidth);
                    controlerTop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                    if (status.equals("0") && controlerBottom != null) {
                        controlerBottom.dismiss();
                        controlerBottom.update(0, 0, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                        controlerBottom.setWidth(screenWidth);
                        controlerBottom.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
            }
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                controlerTop.showAtLocation(parent, Gravity.TOP, 0, 0);
                if (status.equals("0")) {
                    controlerBottom.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                }
            }
            View tiptitleView = findViewById(MResource.getIdByName(mContext, "id", "title_root"));
            int x = screenWidth / 2;
            // The timer is offset by one and a half title heights in portrait and by one title
            // height in landscape; a 100 px title gives y = 100 + 50 = 150 in portrait and 100 in
            // landscape.
            int y = tiptitleView.getHeight() + tiptitleView.getHeight() / 2;
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                y = tiptitleView.getHeight();
            }
            // The record timer is shown again only while recording, since the dismiss above always
            // closed it.
            if (isRecordingVideo) {
                recordTimeWindow.showAtLocation(tiptitleView, Gravity.TOP, 0, y);
            }
            // Returning false removes this handler after one run.
            return false;
        }

    }

    @Override
    public void updateControllerPopWindow() {
        // Acts only when the popup for the current status is showing: it closes the bars and the
        // record timer, shows the bars again in landscape, and restarts the hide timer.
        PopupWindow window = status.equals("0") ? controlerBottom : controlerTop;
        if (window != null) {
            if (window.isShowing()) {
                if (controlerBottom != null && controlerBottom.isShowing()) {
                    controlerBottom.dismiss();
                }
                controlerTop.dismiss();
                recordTimeWindow.dismiss();
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    controlerTop.showAtLocation(parent, Gravity.TOP, 0, 0);
                    if (status.equals("0")) {
                        controlerBottom.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                }
                hideControllerDelay();
            }
        }
    }

    @Override
    public void hideControllerDelay() {
        // Dropping the pending message first means each call restarts the 5000 ms count instead of
        // adding a second hide.
        handler.removeMessages(HIDE_CONTROLER);
        handler.sendEmptyMessageDelayed(HIDE_CONTROLER, TIME);
    }

    private void hideController() {
        // The bars are closed only when the tracked popup is showing and the activity is not
        // finishing; the quality popup is checked on its own.
        PopupWindow window = status.equals("0") ? controlerBottom : controlerTop;
        if (window.isShowing() && !isFinishing()) {
            if (controlerBottom.isShowing()) {
                controlerBottom.dismiss();
            }
            if (controlerTop.isShowing()) {
                controlerTop.dismiss();
            }
        }
        if (bitRateWindow.isShowing() && !isFinishing()) {
            bitRateWindow.dismiss();
        }
    }

    private void cancelDelayHide() {
        // Stops the automatic hide without starting a new count; callers that want the bars hidden
        // later call hideControllerDelay afterwards.
        handler.removeMessages(HIDE_CONTROLER);
    }

    @Override
    public void MyHandleMessage(Message msg) {
        // When rendering begins, the portrait voice and quality controls are enabled for any
        // status. Talk, screenshot, record and the landscape controls are enabled only when status
        // is "0".
        if (msg.what == MResource.getIdByName(mContext, "id", "ITK_MEDIA_START_RENDER")) {//开始渲染后启用各种操作
            int connectType = UtilParam.Media_Link_Type;
            voiceSwitch_LL_V.setEnabled(true);
            voiceImg_V.setEnabled(true);
            bitRate_LL_V.setEnabled(true);
            bitRateTv_V.setEnabled(true);
            if (status.equals("0")) {
                voiceSwitch_LL_H.setEnabled(true);
                bitRate_LL_H.setEnabled(true);
                voiceImg_H.setEnabled(true);
                bitRateTv_H.setEnabled(true);
                pushTalkMicImg_V.setEnabled(true);
                screenshotImg_V.setEnabled(true);
                recordVideo_VB_V.setEnabled(true);
                pushTalkMicImg_H.setEnabled(true);
                screenshotImg_H.setEnabled(true);
                recordVideo_VB_H.setEnabled(true);
            }
            // A camera model with getHideSpeaker or getHideMicrophone set to "1" disables those
            // controls again after they were enabled above, so the model flags always win.
            if (cameraModelBean != null) {
                if (cameraModelBean.getHideSpeaker().equals("1")) {
                    voiceSwitch_LL_H.setEnabled(false);
                    voiceSwitch_LL_V.setEnabled(false);
                    voiceImg_H.setEnabled(false);
                    voiceImg_V.setEnabled(false);
                }
            }
            if (cameraModelBean != null) {
                if (cameraModelBean.getHideMicrophone().equals("1")) {
                    pushTalkMicImg_V.setEnabled(false);
                    pushTalkMicImg_H.setEnabled(false);
                }
            }
            // Same thresholds as showControllerPopWindow: below 480000 is smooth, below 1200000
            // SD, anything else HD.
            if (netChannel >= 2) {
                if (bitRate < 480000) {
                    tvGQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                    tvBQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                    tvLC.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_blue")));
                    bitRateTv_H.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth"));
                    bitRateTv_V.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth"));
                } else if (bitRate < 1200000) {
                    tvGQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                    tvBQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_blue")));
                    tvLC.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                    bitRateTv_H.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_sd"));
                    bitRateTv_V.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_sd"));
                } else {
                    tvGQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_blue")));
                    tvBQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                    tvLC.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                    bitRateTv_H.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_hd"));
                    bitRateTv_V.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_hd"));
                }
            }
            // Schedules code 15, the unstable-network toast, 15000 ms later on link type 4.
            if (UtilParam.Media_Link_Type == 4) {
                handler.sendEmptyMessageDelayed(15, 15000);
            }
            setTipViewLayout(1);
        } else if (msg.what == MResource.getIdByName(mContext, "id", "ITK_MEDIA_UPDATE_TIME")) {
            // Shows playVideoInitTime, which the base class keeps up to date, each time
            // ITK_MEDIA_UPDATE_TIME arrives.
            time_v_rt_txt.setText(playVideoInitTime);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Each branch compares the view by identity and the branches are separate ifs; no view
        // appears in two checks, so at most one branch acts per click.
        if (v == tvGQ) {
            // The choice is ignored when either label already shows HD, so the same rate is never
            // sent twice.
            String gq = bitRateTv_H.getText().toString();
            String gq2 = bitRateTv_V.getText().toString();
            if (gq.equals(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_hd"))) || gq2.equals(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_hd")))) {
                return;
            }
            tvGQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_blue")));
            tvBQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
            tvLC.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
            bitRateWindow.dismiss();
            bitRateTv_H.setText(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_hd")));
            bitRateTv_V.setText(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_hd")));
            // 1200000 is not below 1200000, so when bitRate reads this value the refresh code
            // picks the HD branch again.
            final int rate = 1200000;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Sent from a new thread with the rate as a decimal string, for example
                    // "1200000".
                    controlUDPSocket.sendCommandWithBitRate("resetBitRate", rate + "");
                }
            }).start();
            hideControllerDelay();
            // Further choices are blocked until the delayed confirmation with arg1 1 arrives 5000
            // ms later and sets isBitRateEnable back to true.
            isBitRateEnable = false;
            Message message = handler.obtainMessage();
            message.arg1 = 1;
            message.what = MResource.getIdByName(mContext, "id", "ITK_VIDEOBITRATE_OK");
            handler.sendMessageDelayed(message, 5000);
        }
        if (v == tvBQ) {
            String bq = bitRateTv_H.getText().toString();
            String bq2 = bitRateTv_V.getText().toString();
            if (bq.equals(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_sd"))) || bq2.equals(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_sd")))) {
                return;
            }
            tvGQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
            tvBQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_blue")));
            tvLC.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
            bitRateTv_H.setText(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_sd")));
            bitRateTv_V.setText(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_sd")));
            bitRateWindow.dismiss();
            // 480000 is not below 480000 but is below 1200000, so this value lands in the SD
            // branch.
            final int rate = 480000;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    controlUDPSocket.sendCommandWithBitRate("resetBitRate", rate + "");
                }
            }).start();
            hideControllerDelay();
            isBitRateEnable = false;
            Message message = handler.obtainMessage();
            message.arg1 = 2;
            message.what = MResource.getIdByName(mContext, "id", "ITK_VIDEOBITRATE_OK");
            handler.sendMessageDelayed(message, 5000);
        }
        if (v == tvLC) {
            String lc = bitRateTv_H.getText().toString();
            String lc2 = bitRateTv_V.getText().toString();
            if (lc.equals(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth"))) || lc2.equals(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth")))) {
                return;
            }
            tvGQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
            tvBQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
            tvLC.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_blue")));
            bitRateTv_H.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
            bitRateTv_H.setText(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth")));
            bitRateTv_V.setText(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth")));
            bitRateWindow.dismiss();
            // 88000 is below 480000, so this value lands in the smooth branch.
            final int rate = 88000;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    controlUDPSocket.sendCommandWithBitRate("resetBitRate", rate + "");
                }
            }).start();
            isBitRateEnable = false;
            Message message = handler.obtainMessage();
            message.arg1 = 3;
            message.what = MResource.getIdByName(mContext, "id", "ITK_VIDEOBITRATE_OK");
            handler.sendMessageDelayed(message, 5000);
            hideControllerDelay();
        }
        // Landscape quality button: it waits for playback and for any earlier choice to finish,
        // and it is refused when VersionComparison.checkVersion reports true for "1.1" against the
        // device version.
        if (v == bitRate_LL_H) {
            hideControllerDelay();
            if (!isPlayStart) {
                return;
            }
            if (!isBitRateEnable) {
                Toast.makeText(context, MResource.getIdByName(mContext, "string", "itk_normal_wait"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (VersionComparison.checkVersion("1.1", UserInfoBean.getInstance().getVersion())) {
                showCustomToast(MResource.getIdByName(mContext, "string", "itk_media_live_action_no_open"), MResource.getIdByName(mContext, "mipmap", "itk_error"));
                return;
            }
            if (bitRateWindow.isShowing()) {
                bitRateWindow.dismiss();
            } else {
                // From API 28 the popup drops down under the button; on older releases it is
                // placed at a fixed offset of 350 by 180 px from the top right of the screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    bitRateWindow.showAsDropDown(bitRate_LL_H);
                } else {
                    bitRateWindow.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, 350, 180);
                }
            }
        }
        // Portrait quality button: no version check here. The popup opens under controlView_LL,
        // moved right by the button's x position and 5 px down.
        if (v == bitRate_LL_V) {
            if (!isPlayStart) {
                return;
            }
            if (!isBitRateEnable) {
                Toast.makeText(context, MResource.getIdByName(mContext, "string", "itk_normal_wait"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (bitRateWindow.isShowing()) {
                bitRateWindow.dismiss();
            } else {
                View controlBarView = findViewById(MResource.getIdByName(mContext, "id", "controlView_LL"));
                bitRateWindow.showAsDropDown(controlBarView, (int) bitRate_LL_V.getX(), 5);
            }
        }
        // Both the landscape full-screen button and the portrait title button rotate the screen.
        if (v == full_LL_H || v == title_right_ll) {
            screenToSwitch();
        }
        if (v == voiceSwitch_LL_V || v == voiceSwitch_LL_H) {
            if (!isPlayStart) {
                return;
            }
            // Toggles listening: "pause" when audioState is true, otherwise "running". Turning it
            // on also stops any talk encoding and drops a pending TALK_START.
            if (audioState) {
                audioState = false;
                if (controlUDPSocket != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            controlUDPSocket.sendCommandAndWait("pause");
                        }
                    }).start();
                }
                voiceImg_H.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_voice_off_btn"));
                voiceImg_V.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_voice_off_btn"));
                showCustomToast(MResource.getIdByName(mContext, "string", "itk_media_live_close_voice"), MResource.getIdByName(mContext, "mipmap", "itk_no_listen"));
            } else {
                AudioPipeline.aacEnabled = false;
                handler.removeMessages(TALK_START);
                showCustomToast(MResource.getIdByName(mContext, "string", "itk_media_live_open_voice"), MResource.getIdByName(mContext, "mipmap", "itk_listen"));
                audioState = true;
                if (controlUDPSocket != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            controlUDPSocket.sendCommandAndWait("running");
                        }
                    }).start();
                }
                voiceImg_H.setImageResource(MResource.getIdByName(mContext, "mipmap", "itk_selector_voice_on_btn"));
                voiceImg_V.setImageResource(MResource.getIdByName(mContext, "mipmap", "itk_selector_voice_on_btn"));
            }
            // Restarts the 5000 ms hide timer after a voice toggle.
            cancelDelayHide();
            hideControllerDelay();
        }

        if (v == screenshotImg_H || v == screenshotImg_V) {
            if (!isPlayStart) {
                return;
            }
            String[] params = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            if (EasyPermissions.hasPermissions(this, params)) {
                // With no mounted external storage, only the SHOTFAIL toast is scheduled and the
                // buttons stay enabled.
                String sdcard = android.os.Environment.getExternalStorageState();
                if (!sdcard.equals(android.os.Environment.MEDIA_MOUNTED)) {
                    handler.removeMessages(SHOTFAIL);
                    handler.sendEmptyMessageDelayed(SHOTFAIL, 100);
                    cancelDelayHide();
                    hideControllerDelay();
                    return;
                }
                // Both bars are closed so they leave the view during the capture; HIDE_SHOT brings
                // them back after 200 ms through the toggle in showControllerPopWindow.
                controlerBottom.dismiss();
                controlerTop.dismiss();
                handler.sendEmptyMessageDelayed(HIDE_SHOT, 200);
                // Both screenshot buttons stay disabled until SHOTSUCC enables them again, which
                // blocks a second capture while one is running.
                screenshotImg_H.setEnabled(false);
                screenshotImg_V.setEnabled(false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Off the main thread: takes the current frame from the renderer, decodes
                        // the watermark, saves through screenShot with the current netChannel,
                        // then posts SHOTSUCC.
                        Bitmap shotbitmap = controlUDPSocket.videoRenderer.getFrameBitmap();
                        Bitmap watermark = BitmapFactory.decodeResource(getResources(), MResource.getIdByName(mContext, "mipmap", "itk_watermark"));
                        screenShot.shoot(mContext, shotbitmap, screenShot.getCurrentData(), watermark, getContentResolver(), netChannel);
                        handler.sendEmptyMessageDelayed(SHOTSUCC, 100);
                    }
                }).start();
                handler.removeMessages(SHOTSUCC);
                cancelDelayHide();
                hideControllerDelay();
            } else {
                isPermissions = true;
                EasyPermissions.requestPermissions(this, getString(MResource.getIdByName(mContext, "string", "itk_screen_perssion")), 0, params);
            }
        }

        // Both back buttons go through onBackPressed, so in landscape they rotate to portrait
        // instead of closing.
        if (v == backBtn_H || v == title_left_ll) {
            onBackPressed();
        }
        // Recording needs WRITE_EXTERNAL_STORAGE; without it, a request is made and recording does
        // not start on this click.
        if (v == recordVideo_VB_V || v == recordVideo_VB_H) {
            String[] params = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            if (EasyPermissions.hasPermissions(this, params)) {
                recordVideo();
            } else {
                isPermissions = true;
                EasyPermissions.requestPermissions(this, getString(MResource.getIdByName(mContext, "string", "itk_record_perssion")), 0, params);
            }
        }
    }

    /**
     * Toggles recording. With unmounted storage it only schedules the SHOTFAIL toast. Stopping
     * closes the file and the timer; starting sets the flag, creates the file and shows the timer
     * below the title.
     */
    private void recordVideo() {
        String sdcard = android.os.Environment.getExternalStorageState();
        if (!sdcard.equals(android.os.Environment.MEDIA_MOUNTED)) {
            handler.removeMessages(SHOTFAIL);
            handler.sendEmptyMessageDelayed(SHOTFAIL, 100);
            cancelDelayHide();
            hideControllerDelay();
            return;
        }
        if (isRecordingVideo) {
            recordVideo_VB_H.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_record_landscape_btn"));
            recordVideo_VB_V.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_record_btn"));
            recordTimeWindow.dismiss();
            // The record buttons are disabled while closeMp4File runs and enabled again once it
            // returns.
            recordVideo_VB_V.setEnabled(false);
            recordVideo_VB_H.setEnabled(false);
            closeMp4File();
            recordVideo_VB_V.setEnabled(true);
            recordVideo_VB_H.setEnabled(true);
        } else {
            recordVideo_VB_H.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_record_stop_landscape_btn"));
            recordVideo_VB_V.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_record_stop_btn"));
            // isRecordingVideo is set before createMp4File, and MyIdleHandler uses this flag to
            // decide whether to show the timer again after a rotation.
            isRecordingVideo = true;
            createMp4File();
            View titleView = findViewById(MResource.getIdByName(mContext, "id", "title_root"));
            int x = screenWidth / 2;
            // Same placement as MyIdleHandler: one and a half title heights in portrait, one title
            // height in landscape.
            int y = titleView.getHeight() + titleView.getHeight() / 2;
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                y = titleView.getHeight();
            }
            recordTimeWindow.showAtLocation(titleView, Gravity.TOP, 0, y);
        }
    }

    /**
     * Changes only between the requested portrait and landscape orientations; any other requested
     * orientation leaves the screen as it is. Each change posts message 63 after 500 ms and
     * switches the title bar, control bar and status bar tint to match.
     */
    private void screenToSwitch() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Message message = Message.obtain();
            message.arg1 = 1;
            message.what = 63;
            handler.sendMessageDelayed(message, 500);
            titleView.setVisibility(View.VISIBLE);
            findViewById(MResource.getIdByName(mContext, "id", "controlView_LL")).setVisibility(View.VISIBLE);
            // fullScreenChange(true) goes with the move to portrait and fullScreenChange(false)
            // with the move to landscape.
            fullScreenChange(true);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setStatusBarTintResource(MResource.getIdByName(mContext, "color", "itk_navigation"));

        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Message message = Message.obtain();
            message.arg1 = 0;
            message.what = 63;
            handler.sendMessageDelayed(message, 500);
            titleView.setVisibility(View.GONE);
            findViewById(MResource.getIdByName(mContext, "id", "controlView_LL")).setVisibility(View.GONE);
            fullScreenChange(false);
            mTintManager.setStatusBarTintEnabled(false);
        }
    }

    /**
     * Passes the two scroll offsets unchanged to controlUDPSocket.resizeVideo.
     */
    @Override
    public void scrollBy(int i, int i1) {
        controlUDPSocket.resizeVideo(i, i1);
    }

    /**
     * 自定义手势监听
     */
    private class PtzGestureListener extends GestureListener {
        /**
         * Turns swipes into camera turn commands, sent with sendCommandAsync; every direction does
         * nothing while zoomed in or before playback starts.
         */
        public PtzGestureListener(Context context) {
            super(context);
        }

        /**
         * Direction mapping: a camera model whose getShakeDirection is "0" turns the same way as
         * the swipe. Any other value, or no model at all, turns the opposite way; for example, a
         * left swipe sends "turnRight".
         */
        @Override
        public boolean left() {
            if (!isZoomIn && isPlayStart) {
                if (cameraModelBean != null) {
                    if (cameraModelBean.getShakeDirection().equals("0")) {
                        controlUDPSocket.sendCommandAsync("turnLeft");
                    } else {
                        controlUDPSocket.sendCommandAsync("turnRight");
                    }
                } else {
                    controlUDPSocket.sendCommandAsync("turnRight");
                }
            }
            // Each direction method returns false.
            return false;
        }

        /**
         * Mirror of left(): "turnRight" for shake direction "0", otherwise "turnLeft".
         */
        @Override
        public boolean right() {
            if (!isZoomIn && isPlayStart) {
                if (cameraModelBean != null) {
                    if (cameraModelBean.getShakeDirection().equals("0")) {
                        controlUDPSocket.sendCommandAsync("turnRight");
                    } else {
                        controlUDPSocket.sendCommandAsync("turnLeft");
                    }
                } else {
                    controlUDPSocket.sendCommandAsync("turnLeft");
                }
            }
            return false;
        }

        /**
         * "turnUp" for shake direction "0"; any other value or a missing model sends "turnDown".
         */
        @Override
        public boolean up() {
            if (!isZoomIn && isPlayStart) {
                if (cameraModelBean != null) {
                    if (cameraModelBean.getShakeDirection().equals("0")) {
                        controlUDPSocket.sendCommandAsync("turnUp");
                    } else {
                        controlUDPSocket.sendCommandAsync("turnDown");
                    }
                } else {
                    controlUDPSocket.sendCommandAsync("turnDown");
                }
            }
            return false;
        }

        /**
         * "turnDown" for shake direction "0"; any other value or a missing model sends "turnUp".
         */
        @Override
        public boolean down() {
            if (!isZoomIn && isPlayStart) {
                if (cameraModelBean != null) {
                    if (cameraModelBean.getShakeDirection().equals("0")) {
                        controlUDPSocket.sendCommandAsync("turnDown");
                    } else {
                        controlUDPSocket.sendCommandAsync("turnUp");
                    }
                } else {
                    controlUDPSocket.sendCommandAsync("turnUp");
                }
            }

            return false;
        }
    }
}
