/*
 * Plays back a device's recorded video. onCreate copies the intent's status, sid, title and date
 * into UserInfoBean. initVideoView then picks watcher type 2 for status "5" and 1 for any other
 * status. initData wires the views and starts either a network-type check thread or a direct
 * server connection thread. Progress arrives as messages to MyHandleMessage, which builds the two
 * ScalePanel timelines, enables the controls once rendering starts and moves the clock forward one
 * second per tick. Play, pause and seek are sent through the inherited controlUDPSocket on worker
 * threads; landscape shows the controls as three popups that hide themselves after five seconds.
 */
package com.solrinor.camera;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.solrinor.bean.ServerInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.camera.baseView.CgyScrollView;
import com.solrinor.camera.baseView.ScalePanel;
import com.solrinor.util.Headers;
import com.solrinor.util.MResource;
import com.solrinor.util.MyTool;
import com.solrinor.util.NetChannelUtils;
import com.solrinor.util.UtilParam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class PlayBackVideoActivity extends MediaActivity implements View.OnClickListener,
        ScalePanel.OnValueChangeListener {
    public static Activity activity;
    private static final String TAG = "PlayBackVideoActivity";
    private Context context;
    private View controlBottomView = null;
    private View controlTopView = null;
    private View controlRightView = null;
    /**
     * Shown and dismissed together with controlerTop and controlerBottom, and only placed on
     * screen in landscape.
     */
    private PopupWindow controlRightPopupWindow = null;// 录像，截屏
    ServerInfoBean serverBean = null;
    private TextView playedTextView = null;//回看时间
    /**
     * Scrollable video view; setPreviewImageLayoutParams sets its size differently for landscape
     * and portrait.
     */
    private CgyScrollView cgySurfaceView;
    /**
     * Shows the total playback length as HH:MM:SS, filled from the seconds carried by
     * ITK_BACKVIDEO_TIME.
     */
    private TextView durationTextView = null;//回看时间
    /**
     * Flipped at the end of each play-button click; while true, clock ticks return early and
     * onValueChangeEnd sends no seek.
     */
    private boolean isPaused = false;//是否暂停
    /**
     * Same object as context; every MResource lookup for layouts, ids, strings and drawables goes
     * through it.
     */
    private Context rContext;
    private Headers header = null;
    private boolean isfromUser=false;
    /**
     * Root view video_chat_root, used as the anchor for each landscape popup's showAtLocation.
     */
    private View parent;
    private ImageView fullImg_H;
    private ImageView playImg_V;
    private ImageView recordVideo_VB_V;
    private ImageView recordVideo_VB_H;
    private View back_btn_H;
    private ImageView screenshotImg_VB_V;
    private ImageView screenshotImg_VB_H;
    /**
     * Raw date extra, copied into UserInfoBean; that stored copy later has "-" removed and is
     * parsed as yyyyMMddHHmmss to measure the span after the start.
     */
    private String playBackDate;
    /**
     * Current playback clock text in yyyy/MM/dd HH:mm:ss; this one sits in the main layout,
     * time_vb_tv_H in the top popup, and every write in this class sets both.
     */
    private TextView time_vb_tv_V;
    private TextView time_vb_tv_H;
    /**
     * Channel value from NetChannelUtils; initData takes the NAT-check path only when it is 2 or
     * more, and screenshots pass it to screenShot.shoot.
     */
    private int netChannel;
    private View titleView;
    private View title_left_ll;
    private View title_right_ll;
    private ImageView title_right_img;
    private ImageView title_left_img;
    private TextView title_center_txt;
    private MediaPlayer mediaPlayer01;

    /**
     * Requires intent extras that include a non-null "status"; sid, title and date are read as
     * given. The AUDIO_FLAG and VIDEO_TYPE values are static UtilParam fields, so they stay set
     * for the whole process, not just this screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(MResource.getIdByName(mContext, "color","itk_navigation"));
        rContext = context;
        Bundle bundle = getIntent().getExtras();
        UtilParam.AUDIO_FLAG = UtilParam.FLAG_AUDIO_AAC;
        status = bundle.getString("status");
        sid= bundle.getString("sid");
        devName=bundle.getString("title");
        playBackDate=bundle.getString("date");
        UtilParam.VIDEO_TYPE=1;
        UserInfoBean.getInstance().setPlayBackDate(playBackDate);
        UserInfoBean.getInstance().setDevSid(sid);
        UserInfoBean.getInstance().setDevName(devName);
        // Status "4" maps to video status "1" and "5" to "2"; any other status leaves the old
        // value until initData stores the watcher type.
        if (status.equals("4")) {
            UserInfoBean.getInstance().setVideoStatus("1");
        }else if(status.equals("5")){
            UserInfoBean.getInstance().setVideoStatus("2");
        }
        initVideoView();
    }

    /**
     * viewStatus is set before the layout is inflated. Every later findViewById depends on
     * setContentView having run here first.
     */
    private void initVideoView() {
        viewStatus = 1;
        setContentView(MResource.getIdByName(rContext, "layout",
                "itk_activity_play_video"));
        netChannel = NetChannelUtils.getNetChannel(context);
        View layout = findViewById(MResource.getIdByName(mContext, "id", "title_layout"));
        // The copy constructor keeps the title layout's width and height, so only the top margin
        // changes: zero below API 19, the status bar height from 19 up.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(layout.getLayoutParams());
        if (Build.VERSION.SDK_INT < 19) {

            lp.setMargins(0, 0, 0, 0);
        } else {
            lp.setMargins(0, getStatusBarHeight(), 0, 0);
        }
        layout.setLayoutParams(lp);
        // Status "5" uses watcher type 2; every other status uses 1.
        if (status.equals("5")) {
            initData(2);
        }else {
            initData(1);
        }
        // controlTopView only exists once initView has run inside initData, so this lookup has to
        // stay after the initData call.
        TextView txtSid = (TextView) controlTopView.findViewById(MResource.getIdByName(rContext,
                "id", "txtSid"));
        txtSid.setText(UserInfoBean.getInstance().getDevName());
    }

    //获取状态栏高度
    public int getStatusBarHeight() {
        // Looks up the platform dimen "status_bar_height"; getIdentifier returns 0 when it is not
        // found, and the height then stays 0.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Runs after setContentView, because it looks up views and calls initView and initEvents. It
     * then starts one of two background threads, with a start message posted first so the UI can
     * show that stage.
     */
    @Override
    public void initData(int watcherType){
        super.initData(watcherType);
        cgySurfaceView = (CgyScrollView) findViewById(MResource.getIdByName(rContext,
                "id", "my_omnidirectionalScrollView"));
        UserInfoBean.getInstance().setVideoStatus("" + watcherType);
        // w is based on the longer side, computed from screenWidth and screenHeight before the
        // refresh below. Example: 1080x1920 sums to 3000, which is at least 1500, so w = 1920/7 =
        // 274; 480x800 sums to 1280, so w = 800/6 = 133.
        if (screenWidth + screenHeight >= 1500) {
            if (screenWidth < screenHeight) {
                w = screenHeight / 7;
            } else {
                w = screenWidth / 7;
            }
        } else {
            if (screenWidth < screenHeight) {
                w = screenHeight / 6;
            } else {
                w = screenWidth / 6;
            }
        }
        // The screen size is refreshed from the default display only after w has been worked out
        // from the previous values.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        header = Headers.getInstance("init");
        // The idle handler only runs once the main queue is idle, by which time initView below has
        // created the popups it resizes.
        addMyIdleHandler();//初始化悬浮窗口
        /**
         * 填充View控件
         */
        initView();
        /**
         * 绑定单击事件监听器
         */
        initEvents();

        getScreenSize();

        String curSSID = UserInfoBean.getInstance().getCurrentWifiName();
        String soureVituralWifi = getInfo();
        final boolean isCheckFinish = UserInfoBean.getInstance().isNetCheckFinish();
        // Takes the NAT-check thread only when netChannel is 2 or more and either the network
        // check has not finished, or getInfo returns a name that differs from the current SSID (or
        // no SSID is known). Every other case connects straight away; for example, netChannel 1
        // always takes the else branch.
        if ((!isCheckFinish || (soureVituralWifi != null &&
                (curSSID == null || (curSSID != null && !curSSID.equals(soureVituralWifi))))) && netChannel >= 2) {
            // Message ids are MResource id values looked up at runtime, not compile-time
            // constants; the receiving handler compares against the same lookups.
            getHandler().sendEmptyMessage(MResource.getIdByName(rContext,"id", "ITK_MEDIA_NET_CHECK_START"));
            new Thread(CheckNatTypeRun).start();


        }else {
            getHandler().sendEmptyMessage(MResource.getIdByName(rContext,"id", "ITK_MEDIA_CONNECT_YW"));
            new Thread(conn_YWServer).start();

        }
    }

    /**
     * Portrait views (suffix _V) come from the main layout; landscape views (suffix _H) come from
     * three inflated popup layouts. Every playback control is disabled at the end and only enabled
     * again by ITK_MEDIA_START_RENDER.
     */
    private void initView() {
        previewImg = (ImageView) findViewById(MResource.getIdByName(rContext,
                "id", "previewImg"));
        time_vb_tv_V = (TextView) findViewById(MResource.getIdByName(rContext,
                "id", "time_vb_tv"));
        scalePanel_V = (ScalePanel) findViewById(MResource.getIdByName(rContext,
                "id", "scalePanel_V"));

        screenshotImg_VB_V = (ImageView) findViewById(MResource.getIdByName(rContext,
                "id", "screenshotImg_VB_V"));


        recordVideo_VB_H = (ImageView) findViewById(MResource.getIdByName(rContext,
                "id", "recordView_vb_img_V"));

        parent = findViewById(MResource.getIdByName(rContext, "id", "video_chat_root"));

        titleView = findViewById(MResource.getIdByName(rContext, "id", "title_layout"));

        title_left_ll = findViewById(MResource.getIdByName(rContext,
                "id", "title_left_ll"));

        title_right_ll = findViewById(MResource.getIdByName(rContext,
                "id", "title_right_ll"));

        title_left_img = (ImageView) findViewById(MResource.getIdByName(rContext,
                "id", "title_left_img"));
        title_right_img = (ImageView) findViewById(MResource.getIdByName(rContext,
                "id", "title_right_img"));

        title_center_txt = (TextView) findViewById(MResource.getIdByName(rContext,
                "id", "title_center_txt"));

        playImg_V = (ImageView) findViewById(MResource.getIdByName(rContext, "id",
                "playImg_V"));

        recordVideo_VB_V = (ImageView) findViewById(MResource.getIdByName(rContext,
                "id", "recordView_vb_img_V"));


        View back_LLayout = findViewById(MResource.getIdByName(rContext,
                "id", "controlView_LL"));

        // The controlView_LL block in the main layout is hidden; this screen uses the views set up
        // below.
        back_LLayout.setVisibility(View.GONE);

        String devName=UserInfoBean.getInstance().getDevName();

        title_center_txt.setText(devName);
        title_left_img.setImageResource(MResource.getIdByName(rContext,
                "drawable", "itk_selector_title_back_image"));
        title_right_img.setImageResource(MResource.getIdByName(rContext,
                "drawable", "itk_selector_fullscreen_btn"));
        title_left_img.setVisibility(View.VISIBLE);
        title_right_img.setVisibility(View.VISIBLE);


        // The preview comes from a cached JPEG named after the device sid under UtilParam.IMGPATH;
        // when decodeFile returns null, the layout's own image stays.
        Bitmap bitmap2 = BitmapFactory.decodeFile(UtilParam.IMGPATH+ sid+".jpg");
        if (bitmap2 != null) {
            previewImg.setImageBitmap(bitmap2);
        }

        //底部的播放栏，暂停，时间，进度条等
        controlBottomView = getLayoutInflater().inflate(MResource.getIdByName(
                rContext, "layout", "itk_play_back_video_control"), null);
        //顶部的返回键，sid等
        controlTopView = getLayoutInflater().inflate(MResource.getIdByName(
                rContext, "layout", "itk_controler_top_vb"), null);

        controlRightView = getLayoutInflater().inflate(MResource.getIdByName(
                rContext, "layout", "itk_play_back_video_control_right"), null);


        recordTimeView = getLayoutInflater().inflate(MResource.getIdByName(
                rContext, "layout", "itk_video_record_time"), null);


        // PopupWindow(View) starts at zero width and height; addMyIdleHandler gives these their
        // size in landscape before showing them.
        controlerBottom = new PopupWindow(controlBottomView);
        controlerTop = new PopupWindow(controlTopView);
        controlRightPopupWindow = new PopupWindow(controlRightView);


        //右侧，全屏时
        recordVideo_VB_H = (ImageView)controlRightView.findViewById(MResource.getIdByName(rContext, "id",
                "recordVideo_VB_H"));




        screenshotImg_VB_H = (ImageView)controlRightView.findViewById(MResource.getIdByName(rContext, "id",
                "screenshotImg_VB_H"));

        //底部的播放栏，暂停，时间，进度条等
        durationTextView = (TextView) controlBottomView.findViewById(MResource.getIdByName(rContext, "id",
                "duration"));
        playedTextView = (TextView) controlBottomView.findViewById(MResource.getIdByName(rContext,
                "id", "has_played"));

        //进度条，横屏全屏的时候
        scalePanel_H = (ScalePanel) controlBottomView.findViewById(MResource.getIdByName(rContext,
                "id", "scalePanel_H"));

        //顶部的返回键，sid等
        back_btn_H = controlTopView.findViewById(MResource.getIdByName(rContext, "id",
                "imgBtn_back"));


        fullImg_H = (ImageView) controlTopView.findViewById(MResource.getIdByName(rContext, "id",
                "fullImg_H"));
        time_vb_tv_H = (TextView) controlTopView.findViewById(MResource.getIdByName(rContext, "id",
                "time_vb_tv_H"));

        TextView txtSid = (TextView) controlTopView.findViewById(MResource.getIdByName(rContext, "id",
                "txtSid"));
        // devName was set from the intent's "title" in onCreate, so the top popup shows the same
        // name as the title bar.
        txtSid.setText(this.devName);

        // cgySurfaceView was found in initData before initView ran, so the video view is sized
        // here too, not just the preview image.
        setPreviewImageLayoutParams();//设置图片参数

        //底部的播放栏，暂停，时间，进度条等
        recordVideo_VB_V.setImageResource(MResource.getIdByName(rContext, "drawable", "itk_selector_record_btn"));
        playImg_V.setImageResource(MResource.getIdByName(rContext, "drawable", "itk_selector_vp_play_btn"));
        screenshotImg_VB_V.setImageResource(MResource.getIdByName(rContext, "drawable", "itk_selector_screenshot_btn"));

        // Seeking, play, screenshot and record all stay disabled until rendering starts, so no
        // command reaches controlUDPSocket before the stream is up.
        scalePanel_H.setEnabled(false);
        scalePanel_V.setEnabled(false);
        playImg_V.setEnabled(false);
        screenshotImg_VB_V.setEnabled(false);
        recordVideo_VB_V.setEnabled(false);
        recordVideo_VB_H.setEnabled(false);
        screenshotImg_VB_H.setEnabled(false);
    }

    /**
     * Every button routes to onClick, which tells them apart by identity; both timelines report to
     * onValueChange while moving and to onValueChangeEnd when released.
     */
    private void initEvents() {
        fullImg_H.setOnClickListener(this);
        title_right_ll.setOnClickListener(this);
        playImg_V.setOnClickListener(this);
        screenshotImg_VB_V.setOnClickListener(this);
        recordVideo_VB_V.setOnClickListener(this);

        recordVideo_VB_H.setOnClickListener(this);
        screenshotImg_VB_H.setOnClickListener(this);
        scalePanel_V.setValueChangeListener(this);
        scalePanel_H.setValueChangeListener(this);
        back_btn_H.setOnClickListener(this);
        title_left_ll.setOnClickListener(this);

    }

    /**
     * Each branch is a separate if that compares v with a stored view, so a click matches at most
     * one branch. Screenshot, play and record do nothing until isPlayStart is true.
     */
    @Override
    public void onClick(View v) {
        if (v == screenshotImg_VB_V || v == screenshotImg_VB_H){
            if (!isPlayStart) {
                return;
            }
            // Screenshots need mounted external storage; otherwise a no-SD-card toast is shown and
            // nothing is saved.
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                showCustomToast(MResource.getIdByName(rContext, "string", "itk_media_live_no_sd_card"),
                        MResource.getIdByName(rContext, "drawable", "itk_error"));
                return;
            }
            if (controlerBottom!=null){
                controlerBottom.dismiss();
            }
            if (controlerTop!=null){
                controlerTop.dismiss();
            }

            // A screenshot is only attempted when the renderer has a current frame. Both
            // screenshot buttons are disabled until ITK_SCREENSHOT_SUCCESS, posted 100 ms later,
            // re-enables them and shows the success toast.
            if (controlUDPSocket.videoRenderer.getFrameBitmap() != null) {
                screenshotImg_VB_V.setEnabled(false);
                screenshotImg_VB_H.setEnabled(false);
                // The watermark is decoded and the shot is saved on a worker thread, off the UI
                // thread; the playVideoInitTime value current at that moment is passed along with
                // the frame.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap currentBitmap = controlUDPSocket.videoRenderer.getFrameBitmap();
                        Bitmap bmLog = BitmapFactory.decodeResource(getResources(),
                                MResource.getIdByName(rContext, "drawable", "itk_watermark"));
                        screenShot.shoot(mContext, currentBitmap, playVideoInitTime,
                                bmLog, getContentResolver(), netChannel);
                    }
                }).start();
                // The controls were just dismissed, so this toggle finds them hidden; in landscape
                // it shows them again and restarts the auto-hide.
                showControllerPopWindow();
                handler.sendEmptyMessageDelayed(MResource
                        .getIdByName(rContext, "id",
                                "ITK_SCREENSHOT_SUCCESS"), 100);
            } else {
                Toast.makeText(
                        mContext,
                        MResource.getIdByName(rContext, "string",
                                "itk_media_live_screenshot_failed"),
                        Toast.LENGTH_SHORT).show();
            }
        }
        if (v == playImg_V) {
            if (!isPlayStart) {
                return;
            }

            hideControllerDelay();
            // Once playback has ended, a tap posts ITK_MEDIA_BACKVIDEO_END and returns, leaving
            // isPaused as it was.
            if (isPlayEnd){
                getHandler().sendEmptyMessage(MResource.getIdByName(rContext,
                        "id", "ITK_MEDIA_BACKVIDEO_END"));
                return;
            }

            // Resuming re-enables capture, switches to the pause icon, sends "playback-play" on a
            // worker thread so the UI thread never waits on the socket, and schedules the control
            // hide in five seconds.
            if (isPaused){
                screenshotImg_VB_V.setEnabled(true);
                recordVideo_VB_V.setEnabled(true);
                screenshotImg_VB_H.setEnabled(true);
                recordVideo_VB_H.setEnabled(true);
                showCustomToast(MResource.getIdByName(rContext, "string", "itk_media_video_play_start"),
                        MResource.getIdByName(rContext, "drawable", "itk_info"));
                playImg_V.setImageResource(MResource.getIdByName(rContext, "drawable", "itk_selector_vp_pause_btn"));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        controlUDPSocket.sendCommand("playback-play");
                    }
                }).start();
                handler.removeMessages(2);
                handler.sendEmptyMessageDelayed(MResource.getIdByName(rContext, "id", "ITK_HIDE_CONTROLWINDOW"), 5 * 1000);
            } else {
                // Pausing stops any running recording first, so a recording never runs across a
                // pause. Capture stays disabled while paused, and the pending hide is cancelled so
                // the controls stay up.
                if (isRecordingVideo){
                    stopRecordVideo();
                }
                screenshotImg_VB_V.setEnabled(false);
                recordVideo_VB_V.setEnabled(false);
                screenshotImg_VB_H.setEnabled(false);
                recordVideo_VB_H.setEnabled(false);
                showCustomToast(MResource.getIdByName(rContext, "string", "itk_media_video_play_paused"),
                        MResource.getIdByName(rContext, "drawable", "itk_info"), true);
                handler.removeMessages(MResource.getIdByName(rContext,
                        "id", "ITK_HIDE_CONTROLWINDOW"));
                playImg_V.setImageResource(MResource.getIdByName(rContext, "drawable", "itk_selector_vp_play_btn"));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        controlUDPSocket.sendCommand("playback-pause");
                    }
                }).start();

            }
            // The flag flips after the command thread has been started, not after the device
            // confirms.
            isPaused= !isPaused;
        }

        if (v == fullImg_H||v==title_right_ll){//全屏
            screenToSwitch();
        }
        // Back is routed through onBackPressed, so in landscape it only returns to portrait.
        if (v == back_btn_H||v==title_left_ll) {
            onBackPressed();
        }
        if (v == recordVideo_VB_V || v == recordVideo_VB_H) {
            if (!isPlayStart) {
                return;
            }
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                showCustomToast(MResource.getIdByName(rContext, "string",
                                "itk_media_live_no_sd_card"),
                        MResource.getIdByName(rContext, "drawable", "itk_error"));
                hideControllerDelay();
                return;
            }
            // The record buttons toggle. Starting sets isRecordingVideo before createMp4File and
            // then shows the timer window under title_root. The window sits one title height down
            // in landscape and one and a half in portrait: a 100 px title gives 100 or 150.
            if (isRecordingVideo) {
                stopRecordVideo();
            } else {
                recordVideo_VB_H.setImageResource(MResource.getIdByName(rContext,
                        "drawable", "itk_selector_record_stop_btn"));
                recordVideo_VB_V.setImageResource(MResource.getIdByName(rContext,
                        "drawable", "itk_selector_record_stop_btn"));
                isRecordingVideo = true;
                createMp4File();
                View v1 = findViewById(
                        MResource.getIdByName(rContext, "id", "title_root"));
                int xOff = PlayBackVideoActivity.screenWidth / 2;
                int yOff ;
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    yOff=v1.getHeight();
                } else {
                    yOff=v1.getHeight() / 2 + v1.getHeight();
                }
                recordTimeWindow.showAtLocation(v1, Gravity.TOP, 0, yOff);
            }
        }
    }

    /**
     * Restores both record icons and closes the file on the calling thread. The record buttons are
     * disabled while closeMp4File runs and enabled again afterwards; the timer window is then
     * dismissed.
     */
    private void stopRecordVideo() {
        recordVideo_VB_H.setImageResource(MResource.getIdByName(rContext, "drawable",
                "itk_selector_record_btn"));
        recordVideo_VB_V.setImageResource(MResource.getIdByName(rContext, "drawable",
                "itk_selector_record_btn"));
        recordVideo_VB_V.setEnabled(false);
        recordVideo_VB_H.setEnabled(false);
        closeMp4File();
        recordVideo_VB_V.setEnabled(true);
        recordVideo_VB_H.setEnabled(true);
        recordTimeWindow.dismiss();
    }

    /**
     * scalePanel_V lives in the main portrait layout and scalePanel_H in the bottom popup; every
     * start, end and position update below is applied to both.
     */
    private ScalePanel scalePanel_V;
    private ScalePanel scalePanel_H;

    /**
     * The preview is full device width at 16:9, using integer division: width 1080 gives 1080*9/16
     * = 607. In landscape the video view wraps its content and is centred; in portrait it is
     * screenWidth by 16:9, placed below the title layout.
     */
    private void setPreviewImageLayoutParams() {
        int w = MyTool.getWidth(context);
        int h = MyTool.getHight(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w * 9 / 16);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        previewImg.setLayoutParams(params);


        if (cgySurfaceView != null) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                cgySurfaceView.setLayoutParams(lp);
            } else {
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(screenWidth, screenWidth * 9 / 16);
                params2.addRule(RelativeLayout.BELOW, MResource.getIdByName(rContext,"id", "title_layout"));
                cgySurfaceView
                        .setLayoutParams(params2);
            }
        }
    }

    /**
     * In landscape, back switches to portrait instead of leaving the screen; only portrait reaches
     * the normal back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (PlayBackVideoActivity.this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            screenToSwitch();
        } else {
            super.onBackPressed();
        }
    }

    //全屏
    private void screenToSwitch() {
        // Acts only when the requested orientation is exactly PORTRAIT or LANDSCAPE; any other
        // requested value does nothing. Message 63 carries the new orientation in arg1 and reaches
        // handler 500 ms later, where setTipViewLayout adjusts the tips after the rotation
        // request.
        if (PlayBackVideoActivity.this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            PlayBackVideoActivity.this
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Message orientMsg = Message.obtain();
            orientMsg.arg1 = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            orientMsg.what = 63;
            handler.sendMessageDelayed(orientMsg, 500);

            // Landscape hides the title bar and backVideo_LL, switches to full-screen mode and
            // turns the status bar tint off.
            titleView.setVisibility(View.GONE);
            findViewById(MResource.getIdByName(rContext,
                    "id", "backVideo_LL")).setVisibility(View.GONE);
            fullScreenChange(false);

            mTintManager.setStatusBarTintEnabled(false);
        } else if (PlayBackVideoActivity.this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            PlayBackVideoActivity.this
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Message orientMsg = Message.obtain();
            orientMsg.arg1 = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            orientMsg.what = 63;
            handler.sendMessageDelayed(orientMsg, 500);


            // Portrait brings both views back and turns the tint on with the navigation colour,
            // matching onCreate.
            titleView.setVisibility(View.VISIBLE);
            findViewById(MResource.getIdByName(rContext,
                    "id", "backVideo_LL")).setVisibility(View.VISIBLE);
            fullScreenChange(true);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setStatusBarTintResource(MResource.getIdByName(mContext, "color","itk_navigation"));
        }
    }

    //按钮显示与消失
    @Override
    public void showControllerPopWindow(){
        // Works as a toggle. Visibility is read from controlerBottom when status is "0" and from
        // controlerTop otherwise. If the controls are showing, the pending hide is cancelled and
        // all three popups are dismissed. Otherwise they are shown in landscape only, and the hide
        // timer is armed. The ITK_HIDE_CONTROLWINDOW message calls back here, so the auto-hide is
        // a second toggle.
        if (isFinishing()) {
            return;
        }
        boolean isShowing;
        if (status.equals("0")) {
            isShowing = controlerBottom.isShowing();
        } else {
            isShowing = controlerTop.isShowing();
        }
        if (isShowing) {
            handler.removeMessages(MResource.getIdByName(rContext,
                    "id", "ITK_HIDE_CONTROLWINDOW"));
            controlerBottom.dismiss();
            controlerTop.dismiss();
            controlRightPopupWindow.dismiss();
        } else {
            if (PlayBackVideoActivity.this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                controlerTop.showAtLocation(parent, Gravity.TOP, 0, 0);
                controlerBottom.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                controlRightPopupWindow.showAtLocation(parent, Gravity.RIGHT, 0, 0);
            }
            hideControllerDelay();
        }
    }
    /**
     * Removing before sending keeps at most one pending hide message, so each call restarts the
     * countdown instead of stacking hides.
     */
    @Override
    public void hideControllerDelay() {
        // 5秒后自动隐藏控制面板
        handler.removeMessages(MResource.getIdByName(rContext,
                "id", "ITK_HIDE_CONTROLWINDOW"));
        handler.sendEmptyMessageDelayed(MResource.getIdByName(rContext,
                "id", "ITK_HIDE_CONTROLWINDOW"), 5 * 1000);
    }

    /**
     * Uses the no-argument Handler constructor, so it is bound to the looper of the thread
     * creating the activity. It covers control hiding, screenshot completion, what 19 (hides
     * voice_rcd_hint_alert), what -1 (network-anomaly toast) and what 63 (tip layout for the
     * orientation in arg1). Playback messages go to getHandler() instead.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MResource.getIdByName(rContext, "id", "ITK_HIDE_CONTROLWINDOW"))//5秒后自动隐藏
            {
                showControllerPopWindow();
            } else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_SCREENSHOT_SUCCESS")) {
                screenshotImg_VB_V.setEnabled(true);
                screenshotImg_VB_H.setEnabled(true);
                showCustomToast(MResource.getIdByName(rContext, "string", "itk_media_live_screenshot_succeed"),
                        MResource.getIdByName(rContext, "drawable", "itk_success"));
            } else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_HIDETIPWINDOW")) {

            } else if (msg.what == 19) {
                voice_rcd_hint_alert.setVisibility(View.GONE);
            } else if (msg.what == -1) {
                Toast.makeText(mContext,
                        MResource.getIdByName(rContext, "string",
                                        "itk_normal_network_anomalies"), Toast.LENGTH_SHORT)
                        .show();
            } else if (msg.what == 63) {
                setTipViewLayout(msg.arg1);
            }
        }
    };



    private static int seekPosition=0;
    /**
     * Static, so these date parts are shared by every instance of this activity and outlive it.
     * playBackTime fills them and MyHandleMessage reads them back when rebuilding the start time.
     */
    private static int year=0;
    private static int mounth=0;
    private static int day=0;
    private static int hours=0;
    private static int min=0;
    private static int sec=0;
    /**
     * Last instant of the timeline, set from ITK_BACKVIDEO_TIME; each clock tick compares the
     * current time with it to detect the end.
     */
    private Calendar endTime;
    private String startTime;
    /**
     * Keeps the raw yyyyMMddHHmmss start after playVideoInitTime is rewritten; both the end-range
     * check and the seek offset parse it in that form.
     */
    private String initTime="";
    public static boolean isPlay = false;

    //播放时间更新
    private void playBackTime(String playVideoInitTime) {
        // Null, empty or shorter-than-14 input leaves the fields unchanged. Otherwise characters
        // 0-3 are the year, 4-5 the month, 6-7 the day, 8-9 the hour, 10-11 the minute and 12-13
        // the second; non-digits there make Integer.parseInt throw NumberFormatException.
        if (playVideoInitTime == null || playVideoInitTime.equals("") || playVideoInitTime.length() < 14){
            return;
        }
        year=Integer.parseInt(playVideoInitTime.substring(0, 4));
        mounth=Integer.parseInt(playVideoInitTime.substring(4, 6));
        day=Integer.parseInt(playVideoInitTime.substring(6, 8));
        hours=Integer.parseInt(playVideoInitTime.substring(8,10));
        min=Integer.parseInt(playVideoInitTime.substring(10, 12));
        sec=Integer.parseInt(playVideoInitTime.substring(12, 14));
    }

    /**
     * w is recomputed in initData from the screen's longer side.
     */
    int w=200;
    int h=200;
    /**
     * Adds one second to the static counters, carrying into minutes and then hours: 59 min 59 s
     * becomes 0 min 0 s with hours raised by one. Hours never wrap, days are not touched, and it
     * always returns null.
     */
    public String current(){
        seekPosition++;
        sec++;
        if (sec==60){
            sec=0;
            min++;
            if (min==60){
                min=0;
                hours++;
            }
        }
        return null;
    }

    /**
     * Pending ITK_PROGRESS_WALK messages on getHandler() are removed before super.onDestroy runs.
     */
    @Override
    protected void onDestroy() {
        getHandler().removeMessages(MResource.getIdByName(rContext,
                "id", "ITK_PROGRESS_WALK"));
        super.onDestroy();
    }

    private String devName=null;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Android only calls this when the activity handles configuration changes itself. It re-sizes
     * the preview and video for the new orientation and queues the idle handler again to re-fit
     * and re-show the popups.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setPreviewImageLayoutParams();
        addMyIdleHandler();//新建悬浮窗口
    }

    //新建悬浮窗口 addMyIdleHandler
    private void addMyIdleHandler() {
        // queueIdle returns false, so each registration runs once and is then removed from the
        // queue. In landscape, the bottom and top popups are stretched to screenWidth and shown
        // with the right popup. The record-time window is dismissed in either orientation and
        // re-shown only while recording.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (controlerBottom != null
                        && PlayBackVideoActivity.this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    // update resizes a window that is already showing, while setWidth and
                    // setHeight set the size the following showAtLocation uses; both are done so
                    // either state ends up the same size.
                    controlerBottom.update(0, 0, screenWidth,
                            LayoutParams.WRAP_CONTENT);
                    controlerBottom.setWidth(screenWidth);
                    controlerBottom.setHeight(LayoutParams.WRAP_CONTENT);
                    controlerBottom.showAtLocation(parent,
                            Gravity.BOTTOM, 0, 0);
                }
                if (controlRightPopupWindow != null
                        && PlayBackVideoActivity.this
                        .getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

                    controlRightPopupWindow.update(0, 0,
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    controlRightPopupWindow
                            .setWidth(LayoutParams.WRAP_CONTENT);
                    controlRightPopupWindow
                            .setHeight(LayoutParams.WRAP_CONTENT);
                    controlRightPopupWindow.showAtLocation(parent,
                            Gravity.RIGHT, 0, 0);
                }
                if (controlerTop != null
                        && PlayBackVideoActivity.this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    controlerTop.showAtLocation(parent, Gravity.TOP, 0, 0);
                    // The top bar is half of controlHeight tall; for example, controlHeight 200
                    // gives a 100 px bar.
                    controlerTop.update(0, 0, screenWidth,
                            controlHeight / 2);
                    controlerTop.setWidth(screenWidth);
                    controlerTop.setHeight(controlHeight / 2);
                }
                if (recordTimeWindow != null) {
                    recordTimeWindow.dismiss();
                    if (PlayBackVideoActivity.this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        recordTimeWindow.update(0, 110,
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                    } else {
                        recordTimeWindow.update(0, 270,
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                    }
                    recordTimeWindow.setWidth(LayoutParams.WRAP_CONTENT);
                    recordTimeWindow.setHeight(LayoutParams.WRAP_CONTENT);
                }
                // Same offset rule as the record click: one title_root height in landscape, one
                // and a half in portrait.
                View v1 = findViewById(
                        MResource.getIdByName(rContext, "id", "title_root"));
                int xOff = screenWidth / 2;
                int yOff;
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    yOff=v1.getHeight();
                } else {
                    yOff=v1.getHeight() / 2 + v1.getHeight();
                }
                if (isRecordingVideo) {
                    recordTimeWindow.showAtLocation(v1, Gravity.TOP, 0, yOff);
                }
                return false;
            }
        });
    }

    //界面消息处理
    @Override
    public void MyHandleMessage(Message msg) {
        // Handles playback messages from getHandler(), comparing msg.what with MResource ids. The
        // branches set up the timeline, enable the controls, start loading and tick the clock.
        if (msg.what == MResource.getIdByName(rContext, "id", "ITK_BACKVIDEO_TIME"))//回看时长
        {
            // arg1 is the total length in seconds. For example, 3725 gives 62 elapsed minutes, so
            // hour 1, minute 2 and second 5, shown as 01:02:05.
            int elapsedTime =msg.arg1;
            int elapsedMinute=elapsedTime/60;
            int elapsedHour=elapsedMinute/60;
            int minute=elapsedMinute%60;
            int second=elapsedTime%60;
            durationTextView.setText(String.format("%02d:%02d:%02d", elapsedHour, minute, second));
            // Assumes playVideoInitTime still holds the raw yyyyMMddHHmmss start when this runs.
            // It is split into the static fields, initTime keeps the raw form, and
            // playVideoInitTime is rebuilt as zero-padded yyyy/MM/dd HH:mm:ss for StrToDate.
            playBackTime(playVideoInitTime);
            initTime=playVideoInitTime;
            playBackTime(initTime);
            String mounth1=mounth < 10 ?  "0"+mounth : mounth+"" ;
            String day1=day < 10 ?  "0"+day : day+"" ;
            String hours1=hours < 10 ?  "0"+hours : hours+"" ;
            String min1=min < 10 ?  "0"+min : min+"" ;
            String sec1=sec < 10 ?  "0"+sec : sec+"" ;
            playVideoInitTime =year+"/"+mounth1+"/"+day1+" "+hours1+":"+min1+":"+sec1;

            // The same string is parsed twice, so the start calendar and endTime use separate Date
            // objects; calendar1 can then shift without moving endTime's base.
            Date date=StrToDate(playVideoInitTime);
            Date date1=StrToDate(playVideoInitTime);
            Calendar calendar1=Calendar.getInstance();
            calendar1.setTime(date);

            // For video status "2", the timeline start moves 10 s earlier when the stored playback
            // date is more than 10 s after initTime. A 30 s gap gives start minus 10 s; a 5 s gap
            // leaves it as it is. A ParseException only skips this shift.
            if (UserInfoBean.getInstance().getVideoStatus().equals("2")) {
                try {
                    SimpleDateFormat df2=new SimpleDateFormat("yyyyMMddHHmmss");
                    String endDate=UserInfoBean.getInstance().getPlayBackDate().replace("-", "");
                    // At this point playVideoInitTime has already been rewritten to "yyyy/MM/dd
                    // HH:mm:ss", so the raw "yyyyMMddHHmmss" value in initTime is parsed instead.
                    long start=df2.parse(initTime).getTime()/1000 ;
                    long end=df2.parse(endDate).getTime()/1000 ;
                    if (end-start>10) {
                        calendar1.add(Calendar.SECOND, -10);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // endTime is start + hours + minutes + (seconds - 1), measured from the unshifted
            // start. For 01:02:05, it lands 1 h 2 min 4 s after the start.
            endTime= Calendar.getInstance();
            endTime.setTime(date1);
            endTime.add(Calendar.HOUR,elapsedHour);
            endTime.add(Calendar.MINUTE,minute);
            endTime.add(Calendar.SECOND,second-1);
            // Both panels get the same start and end, and their position is set to the possibly
            // shifted start.
            scalePanel_H.setStartTime(calendar1);
            scalePanel_V.setStartTime(calendar1);
            scalePanel_H.setEndTime(endTime);
            scalePanel_V.setEndTime(endTime);
            scalePanel_V.setCalendar(calendar1);
            scalePanel_H.setCalendar(calendar1);

        }
        else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_START_RENDER")) {//回看播放

            if (UtilParam.Media_Link_Type == 5&& transitTime > 0) {
                startCountDown();
            }
            scalePanel_H.setEnabled(true);
            scalePanel_V.setEnabled(true);
            playImg_V.setEnabled(true);
            screenshotImg_VB_V.setEnabled(true);
            recordVideo_VB_V.setEnabled(true);
            screenshotImg_VB_H.setEnabled(true);
            recordVideo_VB_H.setEnabled(true);

            playImg_V.setImageResource(MResource.getIdByName(rContext, "drawable", "itk_selector_vp_pause_btn"));
        }
        else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_LOADING_DATA")) {
            // For link type 4, message 15 is posted to handler after 15 s. The "running" command
            // is sent and waited for on a worker thread, so the UI thread never blocks on the
            // socket; it is skipped when there is no socket yet.
            if (UtilParam.Media_Link_Type == 4) {
                handler.sendEmptyMessageDelayed(15, 15 * 1000);
            }
            if (controlUDPSocket!=null){
                new Thread( new Runnable() {
                    @Override public void run() {
                        controlUDPSocket.sendCommandAndWait("running");
                    }
                } ).start();
            }
            setTipViewLayout(1);
        } else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_UPDATE_TIME")) {//定时器修改时间
            // While paused, ticks are ignored, so the clock freezes where the pause happened.
            if (isPaused == true){
                return;
            }
            // A time of "0" after trimming skips the tick. Otherwise the clock moves forward one
            // second per tick until it equals endTime by Calendar.equals. Reaching the end posts
            // ITK_MEDIA_BACKVIDEO_END, cancels the timer and removes pending ticks.
            if (!playVideoInitTime.trim().equals("0")) {
                Date date=StrToDate(playVideoInitTime);
                Calendar calendar1=new GregorianCalendar();
                calendar1.setTime(date);
                if (!endTime.equals(calendar1)){
                    calendar1.add(Calendar.SECOND, 1);
                    Date date2=calendar1.getTime();
                    SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    playVideoInitTime =dateFormat.format(date2);

                    // The labels are left alone while either panel reports isChangeFromInSide, so
                    // the tick does not overwrite a time being dragged to; the panel positions
                    // still advance.
                    if (!scalePanel_V.isChangeFromInSide&&!scalePanel_H.isChangeFromInSide){
                        time_vb_tv_V.setText(playVideoInitTime);
                        time_vb_tv_H.setText(playVideoInitTime);
                    }
                    scalePanel_V.setCalendar(calendar1);
                    scalePanel_H.setCalendar(calendar1);
                }else {
                    getHandler().sendEmptyMessage(MResource.getIdByName(rContext,
                            "id", "ITK_MEDIA_BACKVIDEO_END"));
                    if (timer != null) {
                        timer.cancel();
                    }
                    getHandler().removeMessages(MResource.getIdByName(rContext,
                            "id", "ITK_MEDIA_UPDATE_TIME"));
                }
            }
        }
    }

    //字符串转日期
    private Date StrToDate(String playVideoInitTime) {
        // Parses yyyy/MM/dd HH:mm:ss in the default locale and time zone; on ParseException it
        // prints the trace and returns null.
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            date = format.parse(playVideoInitTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Does nothing when the controls are hidden. When they are visible, it dismisses and re-shows
     * them in landscape, with the bottom bar only for status "0", so the windows pick up new
     * sizes; it then restarts the auto-hide.
     */
    @Override
    public void updateControllerPopWindow() {//调整窗口大小
        boolean isShowing;
        if (status.equals("0")) {
            isShowing = controlerBottom != null && controlerBottom.isShowing();
        } else {
            isShowing = controlerTop != null && controlerTop.isShowing();
        }
        if (isShowing) {
            if (controlerBottom!=null&&controlerBottom.isShowing()){
                controlerBottom.dismiss();
            }
            controlerTop.dismiss();
            controlRightPopupWindow.dismiss();
            if (PlayBackVideoActivity.this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                controlerTop.showAtLocation(parent, Gravity.TOP, 0, 0);
                if (status.equals("0")) {
                    controlerBottom.showAtLocation(parent,
                            Gravity.BOTTOM, 0, 0);
                }
                controlRightPopupWindow.showAtLocation(parent,
                        Gravity.RIGHT, 0, 0);
            }
            hideControllerDelay();
        }

    }



    @Override
    public void scrollBy(int x, int y) {
        // Scroll offsets are passed on to the video socket's resizeVideo.
        controlUDPSocket.resizeVideo(x, y);
    }

    //更新时间控件
    @Override
    public void onValueChange(float f,Calendar calendar) {
        // Ignored before playback starts. While the timeline moves, the chosen time is written to
        // both labels and to playVideoInitTime, so the next clock tick continues from it; each
        // change restarts the hide timer.
        if (!isPlayStart){
            return;
        }
        Date date=calendar.getTime();
        SimpleDateFormat dateFormat1=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String dateStr=dateFormat1.format(date);
        playVideoInitTime =dateStr;
        time_vb_tv_V.setText(playVideoInitTime);
        time_vb_tv_H.setText(playVideoInitTime);
        hideControllerDelay();
    }

    //控制进度条变化后播放
    @Override
    public void onValueChangeEnd(Calendar calendar) {
        // Seeks once dragging ends, unless playback has not started or is paused. The offset is
        // the absolute difference in whole seconds between the chosen time and the raw start in
        // initTime: 90 s after the start gives jumpToPoint(90). Because of Math.abs, a time before
        // the start also gives a positive offset. The jump runs on a worker thread.
        if (!isPlayStart||isPaused){
            return;
        }

        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyyMMddHHmmss");
        Date date= null;

        try {
            date = simpleDateFormat.parse(initTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        final long seconds=Math.abs(calendar.getTime().getTime()-date.getTime())/1000;
        new Thread(new Runnable() {
            @Override
            public void run() {
                controlUDPSocket.jumpToPoint((int) seconds);
            }
        }).start();

    }

}
