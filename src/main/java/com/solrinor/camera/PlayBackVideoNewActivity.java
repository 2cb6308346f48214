/*
 * Plays back recorded camera video in an activity with two layouts: portrait, with one control bar
 * under the video, and landscape, with top, bottom and right popup controllers. onCreate copies
 * the intent extras into UserInfoBean and calls initVideoView, which picks a connect type from
 * status and runs initData. initData builds the views, wires the listeners and starts a thread
 * that either checks the network first or connects to the server at once. Playback events arrive
 * through MyHandleMessage: the duration message fixes the timeline range, the render message
 * enables the controls, and each update-time message moves playVideoInitTime on by one second.
 * Seeks from the scale panels or the skip buttons become an offset in seconds from initTime, which
 * is passed to controlUDPSocket.jumpToPoint on a new thread, the same way play, pause and audio
 * commands are sent.
 */
package com.solrinor.camera;

import android.Manifest;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrinor.bean.ServerInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.camera.baseView.CgyScrollView;
import com.solrinor.camera.baseView.ScalePanel;
import com.solrinor.camera.baseView.ScalePanelNew;
import com.solrinor.mediaAudio.AudioPipeline;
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

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Every control button reports to onClick and both timeline panels report to onValueChange and
 * onValueChangeEnd. status, sid, controlUDPSocket, playVideoInitTime, isPlayStart and the
 * landscape popups are not declared here and come from MediaActivity.
 */
public class PlayBackVideoNewActivity extends MediaActivity implements View.OnClickListener, ScalePanel.OnValueChangeListener {
    private static final String TAG = "PlayBackVideoNewActivity";
    public static boolean isPlay;
    public static Activity activity;
    /**
     * These date and time parts are written by playBackTime and read back in MyHandleMessage to
     * rebuild playVideoInitTime. Being static, they are shared by every instance of this activity.
     */
    private static int year;
    private static int mounth;
    private static int day;
    private static int hours;
    private static int min;
    private static int sec;
    private static int seekPosition;
    /**
     * Refers to the same object as context and is assigned in onCreate. It is used for most
     * MResource lookups, so it must be set before initVideoView runs.
     */
    private Context rContext;
    private String startTime;
    private String playBackDate;
    private MediaPlayer mediaPlayer01;
    private int netChannel;
    /**
     * landscape bottom controller
     **/
    private View controlBottomView = null;
    /**
     * landscape top controller
     **/
    private View controlTopView = null;
    private View controlRightView = null;
    /**
     * controlRightPopupWindow is shown only in landscape, together with controlerTop and
     * controlerBottom. controlerBottomV is the controller bar used in portrait.
     */
    private PopupWindow controlRightPopupWindow = null;
    private View controlBottomVView = null;
    private PopupWindow controlerBottomV = null;
    private CgyScrollView cgySurfaceView;
    ServerInfoBean serverBean = null;
    private ImageView voiceImg_V;
    private TextView playedTextView = null;
    private TextView durationTextView = null;
    private TextView time_vb_tv_V;
    private TextView time_vb_tv_H;
    private boolean isPaused = false;
    private Headers header = null;
    private boolean isfromUser = false;
    private View parent;
    private View back_btn_H;
    private ImageView fullImg_H;
    private ImageView playImg_V;
    private ImageView screenshotImg_VB_V;
    private ImageView recordVideo_VB_V;
    private ImageView recordVideo_VB_H;
    private ImageView screenshotImg_VB_H;
    private ImageView title_right_img;
    private ImageView retreatquickly_VB_V;
    private ImageView fastforward_vb_img_V;
    private ScalePanelNew scalePanel_V;
    private ScalePanel scalePanel_H;
    private TextView title_center_txt;
    private ImageView title_left_img;
    private View titleView;
    private View title_left_ll;
    private View title_right_ll;
    /**
     * Earliest position on the timeline, set when the duration message arrives. The 31-second
     * backward skip in onClick refuses to go past it.
     */
    private Calendar startTimeCalendar;
    /**
     * Playback start in yyyyMMddHHmmss form, copied from playVideoInitTime when the duration
     * message arrives. valueChangeEnd measures every seek offset from it, so it must be set before
     * any seek.
     */
    private String initTime = "";
    private Context context;
    /**
     * Last second of the recording, equal to the start plus the duration minus one second. The
     * clock tick stops when it reaches this value, and the 29-second forward skip will not pass
     * it.
     */
    private Calendar endTime;
    private String devName = null;
    /**
     * Overwritten in initData with a seventh or a sixth of the longer screen side.
     */
    int w = 200;
    int h = 200;
    /**
     * Most message codes are MResource ids resolved when the message is handled, so each branch
     * looks the id up by name. Code 63 is posted by screenToSwitch.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The hide timeout reuses showControllerPopWindow as a toggle: when the controllers
            // are showing, that call dismisses them.
            if (msg.what == MResource.getIdByName(rContext, "id", "ITK_HIDE_CONTROLWINDOW")) {
                showControllerPopWindow();
            } else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_SCREENSHOT_SUCCESS")) {
                // The screenshot buttons are re-enabled 100 ms after the capture thread starts,
                // regardless of when screenShot.shoot finishes.
                screenshotImg_VB_V.setEnabled(true);
                screenshotImg_VB_H.setEnabled(true);
                showCustomToast(MResource.getIdByName(rContext, "string",
                        "itk_media_live_screenshot_succeed"), MResource.getIdByName(rContext, "drawable",
                        "itk_success"));
            } else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_HIDETIPWINDOW")) {
            } else if (msg.what == 19) {
                voice_rcd_hint_alert.setVisibility(View.GONE);
            } else if (msg.what == -1) {
                Toast.makeText(mContext, MResource.getIdByName(rContext, "string",
                        "itk_normal_network_anomalies"), Toast.LENGTH_SHORT).show();
            } else if (msg.what == 63) {
                // arg1 is 1 after a switch to portrait and 0 after a switch to landscape, so the
                // tip view is laid out for the new orientation once the rotation has had 500 ms to
                // apply.
                setTipViewLayout(msg.arg1);
            }
        }
    };
    private boolean audioState = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(MResource.getIdByName(mContext, "color", "itk_white"));
        rContext = context;
        // The extras must hold status, sid, title and date. status is used with equals below, so a
        // missing status extra would throw.
        Bundle extras = this.getIntent().getExtras();
        // Sets AAC audio and the playback video type in the global UtilParam settings before any
        // connection starts.
        UtilParam.AUDIO_FLAG = UtilParam.FLAG_AUDIO_AAC;
        status = extras.getString("status");
        sid = extras.getString("sid");
        devName = extras.getString("title");
        playBackDate = extras.getString("date");
        UtilParam.VIDEO_TYPE = 1;
        // Stores the playback details in the UserInfoBean singleton; initView and MyHandleMessage
        // read the device name and playback date back from there.
        UserInfoBean.getInstance().setPlayBackDate(playBackDate);
        UserInfoBean.getInstance().setDevSid(sid);
        UserInfoBean.getInstance().setDevName(devName);
        // Status 4 maps to video status 1 and status 5 to video status 2. initData later
        // overwrites the video status with its connect type, which follows the same mapping.
        if (status.equals("4")) {
            UserInfoBean.getInstance().setVideoStatus("1");
        } else if (status.equals("5")) {
            UserInfoBean.getInstance().setVideoStatus("2");
        }
        initVideoView();
    }

    private void initVideoView() {
        viewStatus = 1;
        setContentView(MResource.getIdByName(rContext, "layout", "itk_activity_play_back_video"));
        // netChannel decides in initData whether a network check runs first, so it must be read
        // before initData is called.
        netChannel = NetChannelUtils.getNetChannel(context);
        View title_layout_new = this.findViewById(MResource.getIdByName(mContext, "id", "title_layout"));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(title_layout_new.getLayoutParams());
        // From API 19 the title bar gets a top margin equal to the status bar height, so it is not
        // drawn under the status bar. Below API 19 there is no top margin.
        if (Build.VERSION.SDK_INT < 19) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        }
        title_layout_new.setLayoutParams(layoutParams);
        // Status 5 connects with type 2; any other status connects with type 1.
        if (status.equals("5")) {
            initData(2);
        } else {
            initData(1);
        }
        ((TextView) controlTopView
                .findViewById(MResource.getIdByName(rContext, "id", "txtSid")))
                .setText(UserInfoBean.getInstance().getDevName());
    }

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform dimen status_bar_height and returns 0 when that resource is not
        // found.
        int resourceId = getResources().getIdentifier
                ("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize
                    (resourceId);
        }
        return statusBarHeight;
    }

    @Override
    public void initData(int connectType) {
        // The base class runs first. cgySurfaceView is looked up only afterwards, and the popups
        // are created in initView further down.
        super.initData(connectType);
        cgySurfaceView = (CgyScrollView) findViewById(MResource.getIdByName(rContext, "id", "my_omnidirectionalScrollView"));
        UserInfoBean.getInstance().setVideoStatus("" + connectType);
        // On screens whose width plus height reaches 1500 px, w is a seventh of the longer side;
        // otherwise it is a sixth. For 1080 by 1920 the sum is 3000, giving 1920 / 7 = 274. The
        // sizes used here are the ones held before the DisplayMetrics refresh below.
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
        // Refreshes screenWidth and screenHeight from the current display. The popup sizes in
        // addMyIdleHandler use these values.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        header = Headers.getInstance("init");
        // The idle handler runs only once the queue is idle, which is after initView below has
        // created the popups it sizes.
        addMyIdleHandler();
        initView();
        initEvents();
        getScreenSize();
        String curWifiName = UserInfoBean.getInstance().getCurrentWifiName();
        String local_mac = getInfo();
        // The NAT-type check thread runs first when the channel value is 2 or more and either the
        // earlier check is unfinished or the current wifi name differs from getInfo(). Otherwise
        // the app connects to the server at once. A null getInfo() result counts as a match.
        if (!(UserInfoBean.getInstance().isNetCheckFinish() && (local_mac == null || (curWifiName != null && curWifiName.equals(local_mac)))) && netChannel >= 2) {
            getHandler().sendEmptyMessage(
                    MResource.getIdByName(rContext, "id", "ITK_MEDIA_NET_CHECK_START"));
            new Thread(CheckNatTypeRun).start();
        } else {
            getHandler().sendEmptyMessage(
                    MResource.getIdByName(rContext, "id", "ITK_MEDIA_CONNECT_YW"));
            new Thread(conn_YWServer).start();
        }
    }

    private void initView() {
        previewImg = (ImageView) findViewById(MResource.getIdByName(rContext, "id", "previewImg"));
        time_vb_tv_V = (TextView) findViewById(MResource.getIdByName(rContext, "id", "time_vb_tv"));
        scalePanel_V = (ScalePanelNew) findViewById(MResource.getIdByName(rContext, "id", "scalePanel_V"));
        retreatquickly_VB_V = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "retreatquickly_VB_V"));
        fastforward_vb_img_V = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "fastforward_vb_img_V"));
        parent = this.findViewById(MResource.getIdByName(rContext, "id", "video_chat_root"));
        titleView = findViewById(MResource.getIdByName(rContext, "id", "title_layout"));
        title_left_ll = findViewById(MResource.getIdByName(rContext, "id", "title_left_ll"));
        title_right_ll = findViewById(MResource.getIdByName(rContext, "id", "title_right_ll"));
        title_left_img = (ImageView) findViewById(MResource.getIdByName(rContext, "id", "title_left_img"));
        findViewById(MResource.getIdByName(rContext, "id", "title_right_img")).setVisibility(View.GONE);
        title_center_txt = (TextView) findViewById(MResource.getIdByName(rContext, "id", "title_center_txt"));
        playImg_V = (ImageView) findViewById(MResource.getIdByName(rContext, "id", "playImg_V"));
        String devName = UserInfoBean.getInstance().getDevName();
        title_center_txt.setText(devName);
        title_left_img.setImageResource(MResource.getIdByName(rContext, "mipmap", "itk_arrow_left_pressed_black"));
        title_left_img.setVisibility(View.VISIBLE);
        // Shows the saved snapshot for this sid as a placeholder when a file exists at
        // UtilParam.IMGPATH + sid + .jpg. If decoding yields null, the image is left unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(UtilParam.IMGPATH + sid + ".jpg");
        if (bitmap != null) {
            previewImg.setImageBitmap(bitmap);
        }

        LayoutInflater inflater = getLayoutInflater();
        // The landscape and portrait controller layouts are inflated without a parent and wrapped
        // in PopupWindows. Their buttons are looked up inside these views, not in the activity
        // layout.
        controlBottomView = inflater.inflate(MResource.getIdByName(rContext, "layout", "itk_play_back_video_control"), null);
        controlTopView = getLayoutInflater().inflate(MResource.getIdByName(rContext, "layout", "itk_controler_top_vb"), null);
        controlRightView = getLayoutInflater().inflate(MResource.getIdByName(rContext, "layout", "itk_play_back_video_control_right"), null);
        recordTimeView = getLayoutInflater().inflate(MResource.getIdByName(rContext, "layout", "itk_video_record_time"), null);
        controlBottomVView = getLayoutInflater().inflate(MResource.getIdByName(mContext, "layout", "itk_play_back_video_control_bottom_v"), null);

        controlerBottom = new PopupWindow(controlBottomView);
        controlerTop = new PopupWindow(controlTopView);
        controlRightPopupWindow = new PopupWindow(controlRightView);
        controlerBottomV = new PopupWindow(controlBottomVView);
        title_right_img = (ImageView) controlBottomVView.findViewById(MResource.getIdByName(mContext, "id", "fullscreen_img"));
        recordVideo_VB_V = (ImageView) controlBottomVView.findViewById(MResource.getIdByName(rContext, "id", "recordView_vb_img_V"));
        voiceImg_V = (ImageView) controlBottomVView.findViewById(MResource.getIdByName(rContext, "id", "voiceImg_V"));
        screenshotImg_VB_V = (ImageView) controlBottomVView.findViewById(MResource.getIdByName(rContext, "id", "screenshotImg_VB_V"));

        recordVideo_VB_H = (ImageView) controlRightView.findViewById(MResource.getIdByName(rContext, "id", "recordVideo_VB_H"));
        screenshotImg_VB_H = (ImageView) controlRightView.findViewById(MResource.getIdByName(rContext, "id", "screenshotImg_VB_H"));
        durationTextView = (TextView) controlBottomView.findViewById(MResource.getIdByName(rContext, "id", "duration"));
        playedTextView = (TextView) controlBottomView.findViewById(MResource.getIdByName(rContext, "id", "has_played"));
        scalePanel_H = (ScalePanel) controlBottomView.findViewById(MResource.getIdByName(rContext, "id", "scalePanel_H"));
        back_btn_H = controlTopView.findViewById(MResource.getIdByName(rContext, "id", "imgBtn_back"));
        fullImg_H = (ImageView) controlTopView.findViewById(MResource.getIdByName(rContext, "id", "fullImg_H"));
        time_vb_tv_H = (TextView) controlTopView.findViewById(MResource.getIdByName(rContext, "id", "time_vb_tv_H"));
        TextView tv = (TextView) controlTopView.findViewById(MResource.getIdByName(rContext, "id", "txtSid"));
        // this.devName comes from the title extra, while the local devName above comes from
        // UserInfoBean; after onCreate both hold the same value.
        tv.setText(this.devName);
        setPreviewImageLayoutParams();
        playImg_V.setImageResource(MResource.getIdByName(rContext, "drawable", "itk_selector_vp_play_btn"));
        // Every playback control starts disabled and is enabled only when ITK_MEDIA_START_RENDER
        // arrives in MyHandleMessage.
        scalePanel_H.setEnabled(false);
        scalePanel_V.setEnabled(false);
        playImg_V.setEnabled(false);
        screenshotImg_VB_V.setEnabled(false);
        recordVideo_VB_V.setEnabled(false);
        recordVideo_VB_H.setEnabled(false);
        screenshotImg_VB_H.setEnabled(false);
    }

    private void initEvents() {
        // All clicks go to onClick, which tells the buttons apart by comparing view references.
        fullImg_H.setOnClickListener(this);
        title_right_img.setOnClickListener(this);
        voiceImg_V.setOnClickListener(this);
        playImg_V.setOnClickListener(this);
        screenshotImg_VB_V.setOnClickListener(this);
        recordVideo_VB_V.setOnClickListener(this);
        retreatquickly_VB_V.setOnClickListener(this);
        fastforward_vb_img_V.setOnClickListener(this);
        recordVideo_VB_H.setOnClickListener(this);
        screenshotImg_VB_H.setOnClickListener(this);
        scalePanel_V.setValueChangeListener(this);
        scalePanel_H.setValueChangeListener(this);
        back_btn_H.setOnClickListener(this);
        title_left_ll.setOnClickListener(this);
    }

    /**
     * click handler
     */
    @Override
    public void onClick(View v) {
        // A screenshot needs storage permission, a started stream, mounted external storage and a
        // current frame from the renderer. Without permission it sets isPermissions and asks for
        // the permission instead.
        if (v == screenshotImg_VB_V || v == screenshotImg_VB_H) {// screenshot
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                if (!isPlayStart) {
                    return;
                }
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    showCustomToast(MResource.getIdByName(rContext, "string",
                            "itk_media_live_no_sd_card"), MResource.getIdByName(
                            rContext, "drawable", "itk_error"));
                } else {
                    if (controlerBottom != null)
                        controlerBottom.dismiss();
                    if (controlerTop != null)
                        controlerTop.dismiss();
                    if (controlUDPSocket.videoRenderer.getFrameBitmap() != null) {
                        screenshotImg_VB_V.setEnabled(false);
                        screenshotImg_VB_H.setEnabled(false);
                        // Capture, watermarking and saving run on a new thread. The frame is read
                        // again there, so it can differ from the frame checked above.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = controlUDPSocket.videoRenderer.getFrameBitmap();
                                Bitmap watermark = BitmapFactory.decodeResource(getResources(),
                                        MResource.getIdByName(rContext, "drawable",
                                                "itk_watermark"));
                                screenShot.shoot(mContext, bitmap, playVideoInitTime,
                                        watermark, getContentResolver(), netChannel);
                            }
                        }).start();
                        // Toggles the controllers through showControllerPopWindow. It also
                        // schedules the success toast and the re-enabling of the screenshot
                        // buttons 100 ms later.
                        showControllerPopWindow();
                        handler.sendEmptyMessageDelayed(MResource.getIdByName(rContext,
                                "id", "ITK_SCREENSHOT_SUCCESS"), 100);
                    } else {
                        Toast.makeText(mContext, MResource.getIdByName(rContext, "string",
                                "itk_media_live_screenshot_failed"), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                isPermissions = true;
                EasyPermissions.requestPermissions(this, getString(MResource.getIdByName(mContext,
                        "string", "itk_screen_perssion")), 0, perms);
            }
        }
        if (v == playImg_V) {// start play. pause
            if (!isPlayStart) {
                return;
            }
            hideControllerDelay();

            // Once playback has ended, the play button only reposts ITK_MEDIA_BACKVIDEO_END and
            // does not change isPaused.
            if (isPlayEnd) {
                getHandler()
                        .sendEmptyMessage(
                                MResource.getIdByName(rContext, "id", "ITK_MEDIA_BACKVIDEO_END"));
                return;
            }

            // Resuming re-enables screenshot and recording, sends playback-play and schedules the
            // controllers to hide after 5 s.
            if (isPaused) {
                screenshotImg_VB_V.setEnabled(true);
                recordVideo_VB_V.setEnabled(true);
                screenshotImg_VB_H.setEnabled(true);
                recordVideo_VB_H.setEnabled(true);
                showCustomToast(
                        MResource.getIdByName(rContext, "string", "itk_media_video_play_start"),
                        MResource.getIdByName(rContext, "drawable", "itk_info")
                );
                playImg_V.setImageResource(MResource.getIdByName(rContext, "drawable",
                        "itk_selector_vp_pause_btn"));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        controlUDPSocket.sendCommand("playback-play");
                    }
                }).start();
                handler.removeMessages(2);
                handler.sendEmptyMessageDelayed(
                        MResource.getIdByName(rContext, "id", "ITK_HIDE_CONTROLWINDOW"), 5000);
            } else {
                // Pausing stops any recording first and disables the capture buttons. It also
                // cancels the hide timeout so the controllers stay visible, and sends
                // playback-pause.
                if (isRecordingVideo) {
                    stopRecordVideo();
                }
                screenshotImg_VB_V.setEnabled(false);
                recordVideo_VB_V.setEnabled(false);
                screenshotImg_VB_H.setEnabled(false);
                recordVideo_VB_H.setEnabled(false);
                showCustomToast(
                        MResource.getIdByName(rContext, "string", "itk_media_video_play_paused"),
                        MResource.getIdByName(rContext, "drawable", "itk_info"), true);
                handler.removeMessages(MResource.getIdByName(rContext, "id",
                        "ITK_HIDE_CONTROLWINDOW"));
                playImg_V.setImageResource(MResource.getIdByName(rContext, "drawable",
                        "itk_selector_vp_play_btn"));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        controlUDPSocket.sendCommand("playback-pause");
                    }
                }).start();
            }
            // isPaused flips after the command has been handed to its thread. valueChangeEnd and
            // the clock tick both read it, so seeks and clock updates are ignored while paused.
            isPaused = !isPaused;
        }
        if (v == fullImg_H || v == title_right_img) {//full screen
            screenToSwitch();
        }
        if (v == voiceImg_V) {
            if (!isPlayStart) {
                return;
            }
            // audioState true means sound is on: a tap sends pause and shows the muted icon. The
            // next tap sets AudioPipeline.aacEnabled to false, sends running and restores the
            // listening icon.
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
                voiceImg_V.setImageResource(MResource.getIdByName(mContext, "mipmap", "itk_icon_horizontal_listening_pre"));
                showCustomToast(MResource.getIdByName(mContext, "string",
                        "itk_media_live_close_voice"), MResource.getIdByName(mContext, "drawable",
                        "itk_no_listen"));
            } else {
                AudioPipeline.aacEnabled = false;
                showCustomToast(MResource.getIdByName(mContext, "string",
                        "itk_media_live_open_voice"), MResource.getIdByName(mContext, "drawable",
                        "itk_listen"));
                audioState = true;
                if (controlUDPSocket != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            controlUDPSocket.sendCommandAndWait("running");
                        }
                    }).start();
                }
                voiceImg_V.setImageResource(MResource.getIdByName(mContext, "mipmap", "itk_icon_horizontal_listening"));
            }
        }
        if (v == back_btn_H || v == title_left_ll) {
            onBackPressed();
        }
        if (v == recordVideo_VB_V || v == recordVideo_VB_H) {//Mp4 record/stop
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Recording needs the same storage permission as screenshots; without it the
            // permission is requested with a different message.
            if (EasyPermissions.hasPermissions(this, perms)) {
                recordVideo();// record video
            } else {
                isPermissions = true;
                EasyPermissions.requestPermissions(this,
                        getString(MResource.getIdByName(mContext, "string", "itk_record_perssion")),
                        0, perms);
            }
        }
        // Moves the position 29 seconds later, but only if the result is still before endTime. The
        // panel, playVideoInitTime and a seek are all updated: from 10:05:00 it goes to 10:05:29.
        if (v == retreatquickly_VB_V) {
            Date date = StrToDate(playVideoInitTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.SECOND, 29);
            if (calendar.before(endTime)) {
                scalePanel_V.setCalendar(calendar);
                Date dateNew = calendar.getTime();
                playVideoInitTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(dateNew);
                valueChangeEnd(calendar);
            }
        }
        // Moves the position 31 seconds earlier, but only if the result is still after
        // startTimeCalendar, then seeks the same way.
        if (v == fastforward_vb_img_V) {
            Date date = StrToDate(playVideoInitTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.SECOND, -31);
            if (calendar.after(startTimeCalendar)) {
                scalePanel_V.setCalendar(calendar);
                Date dateNew = calendar.getTime();
                playVideoInitTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(dateNew);
                valueChangeEnd(calendar);
            }
        }
    }

    private void recordVideo() {
        if (!isPlayStart) {
            return;
        }
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            showCustomToast(MResource.getIdByName(rContext, "string",
                    "itk_media_live_no_sd_card"), MResource.getIdByName(
                    rContext, "drawable", "itk_error"));
            hideControllerDelay();
            return;
        }
        // A tap while recording stops it. Otherwise it swaps the icons, sets isRecordingVideo
        // before createMp4File and shows the recording timer window under the title root.
        if (isRecordingVideo) {
            stopRecordVideo();
        } else {
            recordVideo_VB_H.setImageResource(MResource.getIdByName(rContext, "drawable", "itk_selector_record_stop_btn"));
            recordVideo_VB_V.setImageResource(MResource.getIdByName(rContext, "mipmap", "itk_icon_horizontal_video_pre"));
            isRecordingVideo = true;
            createMp4File();
            View root = findViewById(MResource.getIdByName(rContext, "id", "title_root"));
            int height = screenWidth / 2;
            int xOffset = 0, yOffset = 0;
            // In landscape the timer sits one title-root height from the top; in portrait it sits
            // one and a half heights down. A root 100 px high gives 100 or 150.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                yOffset = root.getHeight();
            } else {
                yOffset = root.getHeight() / 2 + root.getHeight();
            }
            recordTimeWindow.showAtLocation(root, Gravity.TOP, xOffset, yOffset);
        }
    }

    private void stopRecordVideo() {
        recordVideo_VB_H.setImageResource(MResource.getIdByName(rContext, "drawable",
                "itk_selector_record_btn"));
        recordVideo_VB_V.setImageResource(MResource.getIdByName(rContext, "mipmap", "itk_icon_horizontal_video"));
        // The record buttons are disabled only while closeMp4File runs on this thread. They are
        // enabled again before the timer window is dismissed.
        recordVideo_VB_V.setEnabled(false);
        recordVideo_VB_H.setEnabled(false);
        closeMp4File();
        recordVideo_VB_V.setEnabled(true);
        recordVideo_VB_H.setEnabled(true);
        recordTimeWindow.dismiss();
    }

    private void setPreviewImageLayoutParams() {
        Context ctx = context;
        int width = MyTool.getWidth(ctx);
        MyTool.getHight(ctx);
        // The preview image is a centred 16:9 box at full width: 1080 px wide gives 1080 * 9 / 16
        // = 607 px high after integer division.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                width, width * 9 / 16);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        previewImg.setLayoutParams(lp);
        if (cgySurfaceView != null) {
            // In landscape the video view wraps its content, centred in the parent. In portrait it
            // takes screenWidth at 16:9 under the title bar.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                RelativeLayout.LayoutParams cgyLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                cgyLp.addRule(RelativeLayout.CENTER_IN_PARENT);
                cgySurfaceView.setLayoutParams(cgyLp);
            } else {
                RelativeLayout.LayoutParams cgyLp = new RelativeLayout.LayoutParams(screenWidth, screenWidth * 9 / 16);
                cgyLp.addRule(RelativeLayout.BELOW, MResource.getIdByName(rContext, "id", "title_layout"));
                cgySurfaceView.setLayoutParams(cgyLp);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back in landscape returns to portrait; only in portrait does it leave the activity.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            screenToSwitch();
        } else {
            super.onBackPressed();
        }
    }

    private void screenToSwitch() {
        // Decides by the requested orientation, not the actual configuration, so a requested
        // orientation that is neither landscape nor portrait changes nothing.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The tip view is laid out again 500 ms later through the code-63 branch of handler,
            // with arg1 = 1 for portrait.
            Message message = Message.obtain();
            message.arg1 = 1;
            message.what = 63;
            handler.sendMessageDelayed(message, 500);
            titleView.setVisibility(View.VISIBLE);
            findViewById(MResource.getIdByName(rContext, "id", "backVideo_LL")).setVisibility(View.VISIBLE);
            // Portrait restores the title bar, the backVideo_LL area and the white status bar
            // tint; landscape hides them and turns the tint off.
            fullScreenChange(true);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setStatusBarTintResource(MResource.getIdByName(mContext, "color", "itk_white"));
        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Message message = Message.obtain();
            message.arg1 = 0;
            message.what = 63;
            handler.sendMessageDelayed(message, 500);
            titleView.setVisibility(View.GONE);
            findViewById(MResource.getIdByName(rContext, "id", "backVideo_LL")).setVisibility(View.GONE);
            fullScreenChange(false);
            mTintManager.setStatusBarTintEnabled(false);
        }
    }

    @Override
    public void showControllerPopWindow() {
        if (isFinishing())
            return;
        // The bottom popup when status is 0, or the top popup otherwise, decides whether the
        // controllers count as shown. If so, all three landscape popups are dismissed and the hide
        // timeout is removed.
        PopupWindow popupWindow = status.equals("0") ? controlerBottom : controlerTop;
        if (popupWindow.isShowing()) {
            handler.removeMessages(MResource.getIdByName(rContext,
                    "id", "ITK_HIDE_CONTROLWINDOW"));
            controlerBottom.dismiss();
            controlerTop.dismiss();
            controlRightPopupWindow.dismiss();
        } else {
            // Otherwise portrait toggles the portrait bar anchored under the video view, at an
            // offset that depends on the API level. Landscape shows the top, bottom and right
            // popups. Either way the 5 s hide timeout restarts.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {// vertical media
                if (controlerBottomV.isShowing()) {
                    controlerBottomV.dismiss();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        controlerBottomV.showAsDropDown(cgySurfaceView, 0, -110);
                    } else {
                        controlerBottomV.showAsDropDown(cgySurfaceView, 0, -140);
                    }
                }
            } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                controlerTop.showAtLocation(parent, Gravity.TOP, 0, 0);
                controlerBottom.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                controlRightPopupWindow.showAtLocation(parent, Gravity.RIGHT, 0, 0);
            }
            hideControllerDelay();
        }
    }

    @Override
    public void hideControllerDelay() {
        // Removes any pending hide message before posting a new one. Each interaction therefore
        // pushes the hide back to 5 s after it instead of stacking timeouts.
        handler.removeMessages(MResource.getIdByName(rContext, "id", "ITK_HIDE_CONTROLWINDOW"));
        handler.sendEmptyMessageDelayed(MResource.getIdByName(rContext,
                "id", "ITK_HIDE_CONTROLWINDOW"), 5000);
    }

    /**
     * Parses year, month, day, hour, minute and second from a yyyyMMddHHmmss string.
     */
    private void playBackTime(String curTime) {
        // A null string or one shorter than 14 characters leaves the previous static values in
        // place. Non-digits in the first 14 characters would throw NumberFormatException.
        if (curTime == null || curTime.equals("") || curTime.length() < 14) {
            return;
        }
        // Characters 0–3 hold the year, 4–5 the month, 6–7 the day, 8–9 the hour, 10–11 the minute
        // and 12–13 the second. The month is kept as written, 1 to 12, not in Calendar's 0-based
        // form.
        year = Integer.parseInt(curTime.substring(0, 4));
        mounth = Integer.parseInt(curTime.substring(4, 6));
        day = Integer.parseInt(curTime.substring(6, 8));

        hours = Integer.parseInt(curTime.substring(8, 10));
        min = Integer.parseInt(curTime.substring(10, 12));
        sec = Integer.parseInt(curTime.substring(12, 14));
    }

    public String current() {
        seekPosition++;
        sec++;
        if (sec == 60) {
            sec = 0;
            min++;
            if (min == 60) {
                min = 0;
                hours++;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // Removes pending progress messages from the base handler before the base class tears
        // down.
        getHandler().removeMessages(MResource.getIdByName(rContext, "id", "ITK_PROGRESS_WALK"));
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    //    屏幕状态切换的时候（横屏到竖屏切换，或者竖屏到横屏切换）
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the layout rules for the new orientation, then schedules the popup resize for
        // when the relayout has gone idle.
        setPreviewImageLayoutParams();
        addMyIdleHandler();
    }

    private void addMyIdleHandler() {
        // The idle handler returns false, so it runs once, the next time the main queue is empty,
        // after layout has settled. Each call to this method adds another one-shot handler.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (controlerBottom != null && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. In landscape the bottom popup
                    // spans the full screen width, the right popup takes its content size and the
                    // top popup is half of controlHeight tall.
                    controlerBottom.update(0, 0, screenWidth, -2);
                    controlerBottom.setWidth(screenWidth);
                    controlerBottom.setHeight(-2);
                    controlerBottom.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                }
                if (controlRightPopupWindow != null && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    controlRightPopupWindow.update(0, 0, -2, -2);
                    controlRightPopupWindow.setWidth(-2);
                    controlRightPopupWindow.setHeight(-2);
                    controlRightPopupWindow.showAtLocation(parent, Gravity.RIGHT, 0, 0);
                }
                if (controlerTop != null && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    controlerTop.showAtLocation(parent, Gravity.TOP, 0, 0);
                    controlerTop.update(0, 0, screenWidth, controlHeight / 2);
                    controlerTop.setWidth(screenWidth);
                    controlerTop.setHeight(controlHeight / 2);
                }
                /** vertical mode media**/
                if (controlerBottomV != null) {
                    // The portrait bar is always dismissed and resized first, then shown again
                    // only in portrait, at an offset under cgySurfaceView that depends on the API
                    // level.
                    controlerBottomV.dismiss();
                    controlerBottomV.update(0, 0, screenWidth, -2);
                    controlerBottomV.setWidth(screenWidth);
                    controlerBottomV.setHeight(-2);
                }
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        controlerBottomV.showAsDropDown(cgySurfaceView, 0, -110);
                    } else {
                        controlerBottomV.showAsDropDown(cgySurfaceView, 0, -140);
                    }
                } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    controlerBottomV.dismiss();
                }
                // The recording timer is repositioned for the new orientation and shown again only
                // while isRecordingVideo is set, using the same title-root offsets as recordVideo.
                if (recordTimeWindow != null) {//Mp4 time display(recoder)
                    recordTimeWindow.dismiss();
                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        recordTimeWindow.update(0, 110, -2, -2);
                    } else {
                        recordTimeWindow.update(0, 270, -2, -2);
                    }
                    recordTimeWindow.setWidth(-2);
                    recordTimeWindow.setHeight(-2);
                }
                View root = findViewById(MResource.getIdByName(rContext, "id", "title_root"));
                int height = screenWidth / 2;
                int xOffset = 0, yOffset = 0;
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    yOffset = root.getHeight();
                } else {
                    yOffset = root.getHeight() / 2 + root.getHeight();
                }
                if (isRecordingVideo) {
                    recordTimeWindow.showAtLocation(root, Gravity.TOP, xOffset, yOffset);
                }
                return false;
            }
        });
    }

    @Override
    public void MyHandleMessage(Message msg) {
        // The duration message carries the total seconds in arg1. For 3725 this gives hour 1,
        // minute 62 % 60 = 2 and second 5, so the label reads 01:02:05.
        if (msg.what == MResource.getIdByName(rContext, "id", "ITK_BACKVIDEO_TIME")) {
            int seconde = msg.arg1;
            int minute = seconde / 60;
            int hour = minute / 60;
            seconde = seconde % 60;
            minute = minute % 60;
            durationTextView.setText(String.format("%02d:%02d:%02d",
                    hour, minute, seconde));
            // playVideoInitTime arrives here in yyyyMMddHHmmss form. It is copied to initTime,
            // split into the static parts and rebuilt with two-digit padding as yyyy/MM/dd
            // HH:mm:ss, the form every later StrToDate call expects.
            playBackTime(playVideoInitTime);
            initTime = playVideoInitTime;
            playBackTime(initTime);
            String mounth1 = mounth >= 10 ? mounth + "" : "0" + mounth + "";
            String day1 = day >= 10 ? day + "" : "0" + day + "";
            String hours1 = hours >= 10 ? hours + "" : "0" + hours + "";
            String min1 = min >= 10 ? min + "" : "0" + min + "";
            String sec1 = sec >= 10 ? sec + "" : "0" + sec + "";
            playVideoInitTime = year + "/" + mounth1 + "/" + day1 + " " + hours1 + ":" + min1 + ":" + sec1;
            Date date = StrToDate(playVideoInitTime);
            Date date1 = StrToDate(playVideoInitTime);
            startTimeCalendar = Calendar.getInstance();
            startTimeCalendar.setTime(date);
            // For video status 2, the timeline start moves 10 s earlier when the playback date
            // lies more than 10 s after initTime. The date is read as yyyyMMddHHmmss with its
            // dashes removed. A 25 s gap moves the start back; an 8 s gap leaves it. A parse
            // failure only prints the stack trace.
            if (UserInfoBean.getInstance().getVideoStatus().equals("2")) {//10s play
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    String time1 = initTime;  // 开始
                    String time2 = UserInfoBean.getInstance().getPlayBackDate().replace("-", "");
                    Date date2 = sdf.parse(time1);
                    long ts1 = date2.getTime() / 1000;
                    date2 = sdf.parse(time2);
                    long ts2 = date2.getTime() / 1000;
                    long l = ts2 - ts1;
                    if (l > 10) {
                        startTimeCalendar.add(Calendar.SECOND, -10);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // endTime is built from date1, so the 10 s shift above does not move it. For a
            // duration of 01:02:05 it is 1 h 2 min 4 s after the start.
            endTime = Calendar.getInstance();
            endTime.setTime(date1);
            endTime.add(Calendar.HOUR, hour);
            endTime.add(Calendar.MINUTE, minute);
            endTime.add(Calendar.SECOND, seconde - 1);
            // Both panels get the same range and start position, so the portrait and landscape
            // timelines stay in step.
            scalePanel_H.setStartTime(startTimeCalendar);
            scalePanel_V.setStartTime(startTimeCalendar);
            scalePanel_H.setEndTime(endTime);
            scalePanel_V.setEndTime(endTime);
            scalePanel_V.setCalendar(startTimeCalendar);
            scalePanel_H.setCalendar(startTimeCalendar);
        } else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_START_RENDER")) {
            // Rendering has begun, so every control disabled in initView is enabled and the button
            // shows pause. Link type 5 with a positive transitTime also starts the countdown.
            if (UtilParam.Media_Link_Type == 5 && transitTime > 0) {
                startCountDown();
            }
            scalePanel_H.setEnabled(true);
            scalePanel_V.setEnabled(true);
            playImg_V.setEnabled(true);
            screenshotImg_VB_V.setEnabled(true);
            recordVideo_VB_V.setEnabled(true);
            screenshotImg_VB_H.setEnabled(true);
            recordVideo_VB_H.setEnabled(true);
            playImg_V.setImageResource(MResource.getIdByName(rContext, "drawable",
                    "itk_selector_vp_pause_btn"));
        } else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_LOADING_DATA")) {
            if (UtilParam.Media_Link_Type == 4) {
                handler.sendEmptyMessageDelayed(15, 15000);
            }
            // Sends running on a new thread and lays out the tip view with argument 1, the value
            // screenToSwitch uses for portrait.
            if (controlUDPSocket != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        controlUDPSocket.sendCommandAndWait("running");
                    }
                }).start();
            }
            setTipViewLayout(1);
        } else if (msg.what == MResource.getIdByName(rContext, "id", "ITK_MEDIA_UPDATE_TIME")) {
            // Each tick does nothing while paused or while playVideoInitTime is "0". Otherwise it
            // moves the time on by one second and updates both panels. At endTime it instead posts
            // ITK_MEDIA_BACKVIDEO_END, cancels timer and drops pending ticks.
            if (isPaused) {
                return;
            }
            if (playVideoInitTime.trim().equals("0")) {
                return;
            }
            Date date = StrToDate(playVideoInitTime);
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            if (!endTime.equals(calendar)) {
                calendar.add(Calendar.SECOND, 1);
                Date dateNew = calendar.getTime();
                playVideoInitTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(dateNew);
                // While either panel's isChangeFromInSide is set, the labels keep the value
                // valueChange wrote, but the panels still receive the ticked calendar.
                if (!scalePanel_V.isChangeFromInSide && !scalePanel_H.isChangeFromInSide) {
                    time_vb_tv_V.setText(playVideoInitTime);
                    time_vb_tv_H.setText(playVideoInitTime);
                }
                scalePanel_V.setCalendar(calendar);
                scalePanel_H.setCalendar(calendar);
            } else {
                getHandler().sendEmptyMessage(MResource.getIdByName(rContext, "id", "ITK_MEDIA_BACKVIDEO_END"));
                if (timer != null)
                    timer.cancel();
                getHandler().removeMessages(MResource.getIdByName(rContext, "id", "ITK_MEDIA_UPDATE_TIME"));
            }
        }
    }

    private Date StrToDate(String str) {
        // Parses yyyy/MM/dd HH:mm:ss; on a ParseException it prints the trace and returns null.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    @Override
    public void updateControllerPopWindow() {
        // Acts only while the controllers are showing. It dismisses them, and in landscape hides
        // the portrait bar and shows the top, the right and, when status is 0, the bottom popup
        // again. It then restarts the hide timeout.
        PopupWindow popupWindow = status.equals("0") ? controlerBottom : controlerTop;
        if (popupWindow != null && popupWindow.isShowing()) {
//             re-display
            if (controlerBottom != null && controlerBottom.isShowing()) {
                controlerBottom.dismiss();
            }
            controlerTop.dismiss();
            controlRightPopupWindow.dismiss();
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                if (controlerBottomV != null) {
                    controlerBottomV.dismiss();
                }
                controlerTop.showAtLocation(parent, Gravity.TOP, 0, 0);
                if (status.equals("0")) {
                    controlerBottom.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                }
                controlRightPopupWindow.showAtLocation(parent, Gravity.RIGHT, 0, 0);
            }
            hideControllerDelay();
        }
    }

    @Override
    public void scrollBy(int rightX, int rightY) {
        // Passes the pan offsets straight to controlUDPSocket.resizeVideo on the calling thread.
        controlUDPSocket.resizeVideo(rightX, rightY);
    }

    @Override
    public void onValueChange(float k, Calendar calendar) {
        // Panels report dragging here and report the release through onValueChangeEnd; only the
        // release seeks.
        valueChange(k, calendar);
    }

    @Override
    public void onValueChangeEnd(Calendar calendar) {
        valueChangeEnd(calendar);
    }

    private void valueChange(float k, Calendar calendar) {
        // While dragging, only playVideoInitTime and the displayed time change, and the hide
        // timeout restarts. No command is sent until the drag ends.
        if (!isPlayStart) {
            return;
        }
        Date dateNew = calendar.getTime();
        String str = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(dateNew);
        playVideoInitTime = str;
        time_vb_tv_V.setText(str);
        time_vb_tv_H.setText(str);
        hideControllerDelay();
    }

    private void valueChangeEnd(Calendar calendar) {
        // Seeks are ignored before playback starts or while paused.
        if (!isPlayStart || isPaused) {
            return;
        }
        // The target is sent as whole seconds between the chosen time and initTime: with initTime
        // 10:00:00 and a release at 10:05:29, remaintime is 329. Math.abs turns a time before
        // initTime into a positive offset as well.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date endDate = null;
        try {
            endDate = sdf.parse(initTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diff = Math.abs(calendar.getTime().getTime() - endDate.getTime());
        final long remaintime = diff / 1000;
        // jumpToPoint runs on a new thread; remaintime is final so the Runnable can capture it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                controlUDPSocket.jumpToPoint((int) remaintime);
            }
        }).start();
    }
}
