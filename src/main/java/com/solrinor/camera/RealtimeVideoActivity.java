/*
 * Runs a live camera view screen. It reads the device id, title, status and model options from the
 * launching intent, sizes a 16:9 preview area, and wires portrait and landscape control bars that
 * live in popup windows. Taps, swipes and joystick drags become text commands sent through the
 * inherited controlUDPSocket: pan turns, bitrate resets, and listen "pause"/"running". A
 * main-thread Handler orders the UI follow-ups, such as auto-hiding the bars, screenshot results,
 * the delayed bitrate confirmation and the start of push-to-talk. The action buttons stay disabled
 * until the inherited render-start message reaches MyHandleMessage.
 */
package com.solrinor.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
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
import com.solrinor.widgets.RockerView;

import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Builds on MediaActivity, whose fields this class reads and updates without declaring them:
 * status, sid, controlUDPSocket, isPlayStart, bitRate, isRecordingVideo, recordTimeWindow and the
 * controlerTop, controlerBottom and controlerBottomV popups. Every clickable control view is
 * routed to the single onClick below.
 */
public class RealtimeVideoActivity extends MediaActivity implements View.OnClickListener {

    private Context context;
    private static final String TAG = ControlActivity.class.getSimpleName();
    Headers header = null;
    /**
     * 控制声音开关
     */
    private boolean audioState = false;
    private CgyScrollView cgySurfaceView;
    private View controlBarView;
    private View parent;
    //声音开关按钮
    private View voiceSwitch_LL_V;
    private ImageView voiceImg_V;
    private ImageView pushTalkMicImg_V;
    private ImageView screenshotImg_V;
    private ImageView recordVideo_VB_V;
    private View titleView;
    private View title_left_ll;
    private View title_right_ll;
    private ImageView title_right_img;
    /**
     * 底部view
     */
    private View controlView = null;
    /**
     * 头部view
     */
    private View controlTopView = null;
    private View controlBottomVView = null;
    private View bitRateView = null;
    private PopupWindow extralWindow = null;
    private PopupWindow extralWindow2 = null;
    private PopupWindow bitRateWindow = null; //码率弹窗
    private ImageView screenshotImg_H = null;
    //码率按钮
    private View bitRate_LL_H = null;
    private View backBtn_H;

    private View shake_LL_V;
    private View bitRate_LL_V;
    private TextView bitRateTv_H;
    private TextView bitRateTv_V;
    private ImageView pushTalkMicImg_H;
    private View voiceSwitch_LL_H;
    private ImageView voiceImg_H;
    private ImageView recordVideo_VB_H;
    private View full_LL_H;
    private ImageView fullImg_H;
    private TextView tvGQ = null;
    private TextView tvBQ = null;
    private TextView tvLC = null;
    private int netChannel;
    private CameraModelBean cameraModelBean;
    private String alarm;
    private String publicStatus;
    private TextView title_center_txt;
    private ImageView title_left_img;
    private ImageView fullscreen_img;
    /**
     * Cleared as soon as a bitrate option is chosen. The ITK_VIDEOBITRATE_OK message sets it again
     * 5000 ms later. While it is false, both bitrate buttons show a wait toast instead of opening
     * the menu, so a second reset cannot be sent before the first is confirmed.
     */
    private boolean isBitRateEnable = true;
    private boolean isOnLongClick = false;
    /**
     * True only between a push-to-talk press that muted active listening and the matching release.
     * The release then turns listening back on.
     */
    private boolean isAutoPauseVoice = false;
    boolean isTalkPressed = false;
    boolean isHearPressed = false;
    /**
     * Gate for joystick commands, written by distanceLevelListener. direction() builds and starts
     * the repeating command only while it is true, so small stick movements near the centre send
     * nothing.
     */
    private boolean isMove = true;
    /**
     * Maps the rocker's distance level to isMove. Levels 0, 1 and 2 block panning; level 3 or
     * higher allows it. For example, a drag reported as level 2 leaves isMove false and no turn
     * command is scheduled.
     */
    private RockerView.OnDistanceLevelListener distanceLevelListener = new RockerView.OnDistanceLevelListener() {
        @Override
        public void onDistanceLevel(int level) {
            if (level > 2) {
                isMove = true;
            } else {
                isMove = false;
            }
        }
    };

    /**
     * Message codes handled by the handler below. 5 hides the bars, 6 re-shows them after a
     * screenshot, 8 opens the microphone after a press, and 9 and 10 report a saved screenshot or
     * a storage card that is not mounted. The plain numbers 15, 18, 19, -1, 63 and 99 are matched
     * directly inside handleMessage.
     */
    private static final int HIDE_CONTROLER = 5;
    private static final int HIDE_SHOT = 6;
    private static final int SHOTSUCC = 9;
    private static final int SHOTFAIL = 10;
    private static final int TALK_START = 8;
    private static final int Start_Media = 4;
    /**
     * 隐藏控制区域延时
     */
    private static final int TIME = 5000;
    /**
     * 摇杆方向
     */
    private String directionStr = "";
    /**
     * Non-null only while a joystick drag is in progress. direction() creates the timer and task
     * once, and message 99 cancels and clears both, so the next drag gets a fresh Timer. The task
     * reads directionStr on the timer thread at every tick, so a later change of direction alters
     * the command without rescheduling.
     */
    private TimerTask mTimerTask;
    private Timer directionTimer;

    /**
     * Created with the no-argument Handler constructor while the activity is being built, so it is
     * bound to the main looper. Every branch therefore touches views safely from messages that
     * other threads post, such as the screenshot thread's SHOTSUCC.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HIDE_CONTROLER) {
                hideController();
            } else if (msg.what == HIDE_SHOT) {
                showControllerPopWindow();
            } else if (msg.what == TALK_START) {
                // Push-to-talk is now live. Both talk icons switch to their selected state and the
                // listen icons are updated.
                pushTalkMicImg_V.setImageResource(MResource.getIdByName(mContext, "mipmap", "itk_vp_portrait_talk_selected"));
                pushTalkMicImg_H.setImageResource(MResource.getIdByName(mContext, "mipmap", "itk_vp_landscape_talk_selected"));
                voiceImg_H.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_voice_off_btn"));
                voiceImg_V.setImageResource(MResource.getIdByName(mContext, "mipmap", "itk_icon_listening"));
                showCustomToast(MResource.getIdByName(mContext, "string", "itk_media_live_can_speak"), MResource.getIdByName(mContext, "drawable", "itk_talk"), true);
                // Enabling aacEnabled before the notify matters: the waiting recorder thread in
                // AudioPipeline is woken and checks this flag. The notify must be called while
                // holding waitLock's monitor, otherwise Java throws IllegalMonitorStateException.
                AudioPipeline.aacEnabled = true;
                synchronized (AudioPipeline.waitLock) { //唤醒录音
                    AudioPipeline.waitLock.notify();
                }
            } else if (msg.what == SHOTSUCC) {
                // Re-enables the screenshot buttons that onClick disabled before starting the
                // capture thread. This prevents a second capture from overlapping the first.
                screenshotImg_H.setEnabled(true);
                screenshotImg_V.setEnabled(true);
                showCustomToast(MResource.getIdByName(mContext, "string", "itk_media_live_screenshot_succeed"), MResource.getIdByName(mContext, "drawable", "itk_success"));
            } else if (msg.what == SHOTFAIL) {
                showCustomToast(MResource.getIdByName(mContext, "string", "itk_media_live_no_sd_card"), MResource.getIdByName(mContext, "drawable", "itk_error"));
            } else if (msg.what == MResource.getIdByName(mContext, "id", "ITK_VIDEOBITRATE_OK")) {
                isBitRateEnable = true;
                if (msg.arg1 == 1) {
                    bitRateTv_H.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_hd"));
                    bitRateTv_V.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_hd"));
                } else if (msg.arg1 == 2) {
                    bitRateTv_H.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_sd"));
                    bitRateTv_V.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_sd"));
                } else if (msg.arg1 == 3) {
                    bitRateTv_H.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth"));
                    bitRateTv_V.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth"));
                }
                bitRateTv_H.setEnabled(true);
                bitRateTv_V.setEnabled(true);
            } else if (msg.what == 15) {
                // Message 15 is queued by MyHandleMessage 15 seconds after rendering starts when
                // UtilParam.Media_Link_Type is 4. It shows a warning that the connection is
                // unstable.
                showCustomToast(MResource.getIdByName(mContext, "string", "itk_media_live_internet_not_stable"), MResource.getIdByName(mContext, "drawable", "itk_info"));
            } else if (msg.what == 18) {
                // 音视频线程开启完成 关闭长按录音提示，显示听的图标 关闭录音线程
                isOnLongClick = false;
                // Message 18 turns off microphone encoding and removes any pending TALK_START, so
                // a queued talk start cannot re-enable it. It then marks audio as listened to and
                // restarts the hide countdown.
                AudioPipeline.aacEnabled = false;
                handler.removeMessages(TALK_START);
                showCustomToast(MResource.getIdByName(mContext, "string", "itk_media_live_open_voice"), MResource.getIdByName(mContext, "drawable", "itk_listen"));
                audioState = true;
                // The "running" command is sent on a new thread so that sendCommandAndWait does
                // not run on the main thread.
                if (controlUDPSocket != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            controlUDPSocket.sendCommandAndWait("running");
                        }
                    }).start();
                }
                cancelDelayHide();
                hideControllerDelay();
            } else if (msg.what == 19) {
                // Message 19 hides the voice-recording hint view.
                voice_rcd_hint_alert.setVisibility(View.GONE);
            } else if (msg.what == -1) {
                Toast.makeText(mContext, MResource.getIdByName(mContext, "string", "itk_normal_network_anomalies"), Toast.LENGTH_SHORT).show();
            } else if (msg.what == 63) {
                // Message 63 comes from screenToSwitch 500 ms after an orientation request. arg1
                // is 1 when going to portrait and 0 when going to landscape, and it is passed to
                // setTipViewLayout.
                setTipViewLayout(msg.arg1);
            } else if(msg.what == 99){
                // Message 99 is posted by the joystick's onFinish. The repeating timer and its
                // task are cancelled and nulled on the main thread, so the next direction() call
                // starts a new timer.
                if (directionTimer != null) {
                    directionTimer.cancel();
                    directionTimer = null;
                }
                if (mTimerTask != null) {
                    mTimerTask.cancel();
                    mTimerTask = null;
                }
            }
        }
    };


    /**
     * Joystick callbacks: onStart at touch, direction repeatedly while dragging, onFinish at
     * release. The command words depend on VersionComparison.checkVersion("3.0", ver) for the
     * camera's protocol version. When that check is false, the continuous "…ing" words are
     * bracketed by "turnStart" and "turnEnd", and the repeat interval is fixed at 400 ms. When it
     * is true, the plain "turnX" words are sent at the model's shake interval.
     */
    private RockerView.OnShakeListener shakeListener = new RockerView.OnShakeListener() {
        @Override
        public void onStart() {

            // Removes every "v" from the protocol string before comparing versions, so "v2.5" is
            // compared as "2.5".
            String ver = UtilParam.getProtocol().replace("v", "");
            // Keeps the bars on screen for the whole drag. onFinish restarts the hide countdown.
            cancelDelayHide();
            if (!VersionComparison.checkVersion("3.0", ver)) {
                if (controlUDPSocket != null) {
                    controlUDPSocket.sendCommandAsync("turnStart");
                }
            }
        }

        @Override
        public void direction(RockerView.Direction direction) {
            String ver = UtilParam.getProtocol().replace("v", "");
            // Only directionStr is updated on each callback. The timer that sends it is created
            // once per drag further down, so repeated callbacks in the same direction do not stack
            // extra timers.
            if (isMove) {
                if (direction.equals(RockerView.Direction.DIRECTION_LEFT)) {
                    if (!VersionComparison.checkVersion("3.0", ver)) {
                        directionStr = "turnLefting";
                    } else {
                        directionStr = "turnLeft";
                    }
                } else if (direction.equals(RockerView.Direction.DIRECTION_RIGHT)) {
                    if (!VersionComparison.checkVersion("3.0", ver)) {
                        directionStr = "turnRighting";
                    } else {
                        directionStr = "turnRight";
                    }
                } else if (direction.equals(RockerView.Direction.DIRECTION_UP)) {
                    if (!VersionComparison.checkVersion("3.0", ver)) {
                        directionStr = "turnUping";
                    } else {
                        directionStr = "turnUp";
                    }
                } else if (direction.equals(RockerView.Direction.DIRECTION_DOWN)) {
                    if (!VersionComparison.checkVersion("3.0", ver)) {
                        directionStr = "turnDowning";
                    } else {
                        directionStr = "turnDown";
                    }
                } else if (direction.equals(RockerView.Direction.DIRECTION_CENTER)) {
                }
                // Repeat period in milliseconds for the timer. With the check false it is 400.
                // With it true it comes from cameraModelBean.getShakeInterval(), parsed with
                // Long.parseLong, which throws NumberFormatException on non-numeric text. For
                // example, "300" sends the current direction every 300 ms.
                long time = 0;
                if (!VersionComparison.checkVersion("3.0", ver)) {
                    time = 400;
                } else {
                    if (cameraModelBean.getShakeInterval() != null) {
                        time = Long.parseLong(cameraModelBean.getShakeInterval()) ;
                    } else {
                        time = 0;
                    }
                }
                // Created only when no timer exists, so the first direction callback of a drag
                // starts sending and later ones change just the word. The task runs with no
                // initial delay, so the first command leaves right away.
                if (directionTimer == null) {
                    directionTimer = new Timer();
                    mTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            if (controlUDPSocket != null) {
                                controlUDPSocket.sendCommandAsync(directionStr);
                            }
                        }
                    };
                    directionTimer.schedule(mTimerTask, 0, time);
                }
            }
        }

        @Override
        public void onFinish() {

            // Timer teardown goes through message 99 on the handler instead of happening directly
            // here.
            handler.sendEmptyMessage(99);
            String ver = UtilParam.getProtocol().replace("v", "");
            // Only the continuous-style protocol gets an explicit "turnEnd". With the other
            // protocol, stopping the timer ends the plain turn commands.
            if (!VersionComparison.checkVersion("3.0", ver)) {
                if (controlUDPSocket != null) {
                    controlUDPSocket.sendCommandAsync("turnEnd");
                }
            }
            hideControllerDelay();
        }
    };

    /**
     * Expects extras to be present: getExtras() is dereferenced right away, and status and sid are
     * read from it before anything else uses them. cameraModelBean is only assigned when the extra
     * exists, yet initData later calls getIsShake() on it unconditionally.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   // starts upright; the full-screen button turns it
        context = this;
        mTintManager.setStatusBarTintEnabled(true); // 设置状态栏为彩色
        mTintManager.setStatusBarTintResource(MResource.getIdByName(mContext, "color", "itk_white"));// 设置状态栏背景色
        Bundle bundle = getIntent().getExtras();
        status = bundle.getString("status");
        sid = bundle.getString("sid");
        String title = bundle.getString("title");
        if (bundle.getSerializable("cameraModelBean") != null) {
            cameraModelBean = (CameraModelBean) bundle.getSerializable("cameraModelBean");
        }
        // Copies the title, sid and status into the UserInfoBean singleton. initData then reads
        // the device name back from there for both title bars.
        UserInfoBean.getInstance().setDevName(title);
        UserInfoBean.getInstance().setDevSid(sid);
        UserInfoBean.getInstance().setVideoStatus(status);
        UserInfoBean.getInstance().setPlayBackDate("20131129-18");
        header = Headers.getInstance("init");

        // UtilParam.VIDEO_TYPE 0 is set before initVideoView, so it is already in place when
        // initData and the inherited setup run.
        UtilParam.VIDEO_TYPE = 0;
        initVideoView();
    }

    /**
     * Returns the Wi-Fi MAC address with its colons removed, for example "aa:bb:cc:dd:ee:ff"
     * becomes "aabbccddeeff".
     */
    public static String getLocalMacAddress(Context context) {
        String macSerial = null;
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        if (info != null && info.getMacAddress() != null) {
            macSerial = info.getMacAddress().replace(":", "");
        } else {
            // When no MAC address is available, it returns a random number as text instead.
            // Math.random()*99999 lies in [0, 99999), so after adding 10000 and truncating to int,
            // the result is between 10000 and 109998.
            macSerial = (int) ((Math.random() * 99999) + 10000) + "";
        }
        return macSerial;
    }

    /**
     * 主菜单屏幕状态
     */
    private void initVideoView() {
        viewStatus = 1;
        setContentView(MResource.getIdByName(mContext, "layout", "itk_activity_realtime_video"));
        View titleView = findViewById(MResource.getIdByName(mContext, "id", "title_layout"));
        // The title bar gets new layout params copied from its current ones. On KitKat and later
        // the top margin is set to the status-bar height; on earlier versions the margin is zero.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(titleView.getLayoutParams());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        }
        titleView.setLayoutParams(layoutParams);
        // Passes tag 0 to initData, which runs the parent setup first and then binds this screen's
        // views.
        initData(0);
    }

    /**
     * Looks up the platform dimension "status_bar_height" by name. If the resource is missing (id
     * 0), it returns 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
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

    /**
     * The value 0 equals ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE. In landscape, Back first
     * returns to portrait through screenToSwitch; only in portrait does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (getRequestedOrientation() == 0) {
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
     * Called after an orientation switch takes effect. The preview is resized for the new width,
     * and the popups are repositioned once the main queue goes idle, when the new layout has been
     * measured.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setPreviewImageLayoutParams();
        addMyIdleHandler();
    }

    /**
     * Order matters. super.initData runs first, then the views are looked up in the content view
     * and in the four inflated popup layouts. Those popups must exist before initEvent attaches
     * listeners to their children and before addMyIdleHandler's idle callback shows them.
     */
    @Override
    public void initData(int tag) {
        super.initData(tag);
        cgySurfaceView = (CgyScrollView) findViewById(MResource.getIdByName(mContext, "id", "my_omnidirectionalScrollView"));
        cgySurfaceView.setLongClickable(true);
        // All gestures on the video surface go to CameraGestureListener, which turns swipes into
        // single pan commands.
        cgySurfaceView.setOnTouchListener(new CameraGestureListener(this));
        controlBarView = findViewById(MResource.getIdByName(mContext, "id", "controlView_LL"));
        controlBarView.setVisibility(View.VISIBLE);
        voiceSwitch_LL_V = findViewById(MResource.getIdByName(mContext, "id", "voiceSwitch_LL_V"));
        voiceImg_V = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "voiceImg_V"));
        pushTalkMicImg_V = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "pushTalkMicImg_V"));
        screenshotImg_V = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "screenshotImg_V"));
        recordVideo_VB_V = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "recordView_rt_img_V")); //录像按钮
        previewImg = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "previewImg"));
        parent = findViewById(MResource.getIdByName(mContext, "id", "video_chat_root"));
        titleView = findViewById(MResource.getIdByName(mContext, "id", "title_layout"));
        title_left_img = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "title_left_img"));
        title_right_img = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "title_right_img"));
        title_left_ll = findViewById(MResource.getIdByName(mContext, "id", "title_left_ll"));
        title_right_ll = findViewById(MResource.getIdByName(mContext, "id", "title_right_ll"));
        title_center_txt = (TextView) findViewById(MResource.getIdByName(mContext, "id", "title_center_txt"));
        title_right_img.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_fullscreen_btn"));
        title_left_img.setVisibility(View.VISIBLE);
        title_right_img.setVisibility(View.INVISIBLE);
        title_right_ll.setVisibility(View.INVISIBLE);
        String devName = UserInfoBean.getInstance().getDevName();
        title_center_txt.setText(devName);
        findViewById(MResource.getIdByName(mContext, "id", "backVideo_LL")).setVisibility(View.GONE);
        // Shows the last saved snapshot for this device from UtilParam.IMGPATH plus sid plus
        // ".jpg". BitmapFactory.decodeFile returns null when the file is missing, in which case
        // the preview keeps its default image.
        Bitmap bitmap = BitmapFactory.decodeFile(UtilParam.IMGPATH + sid + ".jpg");
        if (bitmap != null) {
            previewImg.setImageBitmap(bitmap);
        }
        setPreviewImageLayoutParams();//设置上图大小
        addMyIdleHandler();
        // Each of the four layouts is inflated without a parent and wrapped in its own
        // PopupWindow: the landscape bottom bar, the landscape top bar, the portrait bottom bar
        // and the bitrate picker. The idle handler later sets their sizes and shows them.
        controlView = getLayoutInflater().inflate(MResource.getIdByName(mContext, "layout", "itk_controler_bottom"), null);
        controlTopView = getLayoutInflater().inflate(MResource.getIdByName(mContext, "layout", "itk_controler_top"), null);
        controlBottomVView = getLayoutInflater().inflate(MResource.getIdByName(mContext, "layout", "itk_controler_bottom_v"), null);
        bitRateView = getLayoutInflater().inflate(MResource.getIdByName(mContext, "layout", "itk_bitrate_select"), null);
        controlerBottom = new PopupWindow(controlView);
        bitRateWindow = new PopupWindow(bitRateView);
        controlerTop = new PopupWindow(controlTopView);
        controlerBottomV = new PopupWindow(controlBottomVView);

        fullImg_H = (ImageView) (controlTopView.findViewById(MResource.getIdByName(mContext, "id", "fullImg_H")));
        full_LL_H = controlTopView.findViewById(MResource.getIdByName(mContext, "id", "full_LL_H"));

        TextView txtSid = (TextView) controlTopView.findViewById(MResource.getIdByName(mContext, "id", "txtSid"));
        txtSid.setText(UserInfoBean.getInstance().getDevName());
        //横屏翻转键
        fullscreen_img = (ImageView) (controlBottomVView.findViewById(MResource.getIdByName(mContext, "id", "fullscreen_img")));
        shake_LL_V = controlBottomVView.findViewById(MResource.getIdByName(mContext, "id", "shake_LL_V"));
        // The tag holds the rocker toggle state as a Boolean, starting at false. onClick casts it
        // back to boolean, so it must stay a Boolean.
        shake_LL_V.setTag(false);
        // The rocker toggle button is visible only when the model reports isShake "1". Any other
        // value leaves it invisible.
        if (cameraModelBean.getIsShake().equals("1")) {
            shake_LL_V.setVisibility(View.VISIBLE);
        } else {
            shake_LL_V.setVisibility(View.INVISIBLE);
        }
        bitRate_LL_V = controlBottomVView.findViewById(MResource.getIdByName(mContext, "id", "bitRate_LL_V"));
        //竖屏码率
        bitRateTv_V = (TextView) controlBottomVView.findViewById(MResource.getIdByName(mContext, "id", "bitRateTv_V"));

        backBtn_H = controlTopView.findViewById(MResource.getIdByName(mContext, "id", "imgBtn_back"));
        screenshotImg_H = (ImageView) controlView.findViewById(MResource.getIdByName(mContext, "id", "btnScreen"));
        recordVideo_VB_H = (ImageView) controlView.findViewById(MResource.getIdByName(mContext, "id", "btnRecord"));
        pushTalkMicImg_H = (ImageView) controlView.findViewById(MResource.getIdByName(mContext, "id", "pushTalkMicImg_H"));
        voiceSwitch_LL_H = controlTopView.findViewById(MResource.getIdByName(mContext, "id", "voiceSwitch_LL_H"));
        voiceImg_H = (ImageView) controlTopView.findViewById(MResource.getIdByName(mContext, "id", "voiceImg_H"));
        bitRate_LL_H = controlTopView.findViewById(MResource.getIdByName(mContext, "id", "bitRate_LL_H"));
        bitRateTv_H = (TextView) controlTopView.findViewById(MResource.getIdByName(mContext, "id", "bitRateTv_H"));

        // On channels below 2, bitrate is locked to smooth and its labels are disabled.
        // showControllerPopWindow and MyHandleMessage also skip their label refresh for these
        // channels.
        netChannel = NetChannelUtils.getNetChannel(context);
        if (netChannel < 2) {
            bitRateTv_H.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth"));
            bitRateTv_H.setEnabled(false);
            bitRateTv_V.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth"));
            bitRateTv_V.setEnabled(false);
        }
        tvGQ = (TextView) bitRateView.findViewById(MResource.getIdByName(mContext, "id", "tv_gq"));
        tvBQ = (TextView) bitRateView.findViewById(MResource.getIdByName(mContext, "id", "tv_bq"));
        tvLC = (TextView) bitRateView.findViewById(MResource.getIdByName(mContext, "id", "tv_lc"));
        UserInfoBean.getInstance().getCurrentWifiName();
        getInfo();
        // Posts ITK_MEDIA_CONNECT_YW to the inherited handler, then runs the inherited
        // conn_YWServer task on a new thread so it stays off the main thread.
        getHandler().sendEmptyMessage(MResource.getIdByName(mContext, "id", "ITK_MEDIA_CONNECT_YW"));
        new Thread(conn_YWServer).start();
        voiceImg_V.setImageResource(MResource.getIdByName(mContext, "mipmap", "itk_icon_mute"));
        voiceImg_H.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_voice_off_btn"));
        recordVideo_VB_V.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_record_btn_v"));
        recordVideo_VB_H.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_record_landscape_btn"));
        pushTalkMicImg_V.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_talk_btn"));
        pushTalkMicImg_H.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_talk_landscape_btn"));
        screenshotImg_V.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_screenshot_btn_v"));
        screenshotImg_H.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_screenshot_landscape_btn"));

        RockerView rockerView = (RockerView) findViewById(MResource.getIdByName(mContext, "id", "rockerView"));
        // In move mode the rocker reports directions continuously while dragging. Its 4-direction
        // mode rotated by 45 degrees feeds shakeListener, and the distance listener decides
        // whether those directions are acted on.
        rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_MOVE);    // 设置回调模式
        rockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, shakeListener);
        rockerView.setOnDistanceLevelListener(distanceLevelListener);
        initEvent();
    }

    /**
     * Registers this activity as click listener for every control. It then disables every action
     * button, so nothing can be pressed before MyHandleMessage receives ITK_MEDIA_START_RENDER and
     * enables them.
     */
    private void initEvent() {
        tvGQ.setOnClickListener(this);
        tvBQ.setOnClickListener(this);
        tvLC.setOnClickListener(this);
        bitRate_LL_H.setOnClickListener(this);
        voiceSwitch_LL_H.setOnClickListener(this);

        recordVideo_VB_H.setOnClickListener(this);
        full_LL_H.setOnClickListener(this);
        title_right_ll.setOnClickListener(this);
        fullscreen_img.setOnClickListener(this);
        screenshotImg_H.setOnClickListener(this);
        screenshotImg_V.setOnClickListener(this);
        recordVideo_VB_V.setOnClickListener(this);
        voiceImg_V.setOnClickListener(this);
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
        shake_LL_V.setOnClickListener(this);

        // Both talk buttons share startInterphone, so pressing either the portrait or the
        // landscape mic drives the same push-to-talk sequence.
        pushTalkMicImg_V.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return startInterphone(event);
            }
        });

        pushTalkMicImg_H.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return startInterphone(event);
            }
        });

        backBtn_H.setOnClickListener(this);
        title_left_ll.setOnClickListener(this);
    }

    /**
     * 开启对讲功能
     *
     * @param event 触摸事件
     * @return 是否消费该事件
     */
    private boolean startInterphone(MotionEvent event) {
        // Until isPlayStart is set, both press and release return false and nothing is sent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!isPlayStart) {
                return false;
            }
            // Without RECORD_AUDIO permission, the press only sets isPermissions and asks for it
            // with request code 0. The result arrives in onRequestPermissionsResult, and the user
            // has to press again afterwards.
            String[] perms = {"android.permission.RECORD_AUDIO"};
            if (EasyPermissions.hasPermissions(this, perms)) {
                pushTalkMicImg_V.setImageResource(MResource.getIdByName(mContext, "mipmap", "itk_vp_portrait_talk_highlight"));
                pushTalkMicImg_H.setImageResource(MResource.getIdByName(mContext, "mipmap", "itk_vp_landscape_talk_highlight"));
                cancelDelayHide();
                // Asks the control socket's handler to set up media audio. The microphone is
                // enabled separately, 100 ms later, by TALK_START.
                controlUDPSocket.getHandler().sendEmptyMessage(
                        MResource.getIdByName(mContext, "id", "ITK_INIT_MEIDA_AUDIO"));
                showCustomToast(MResource.getIdByName(mContext, "string", "itk_media_live_hear_linking"), MResource.getIdByName(mContext, "drawable", "itk_talk"), true);
                // If the user was listening and the call is not two-way, listening is paused while
                // the mic is held, and isAutoPauseVoice records that this pause was automatic.
                if (audioState && !UtilParam.isBothWayCall) { //按住 自动静音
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
                // The 100 ms delay pairs with removeMessages(TALK_START) on release. A press
                // shorter than 100 ms is cancelled before encoding ever turns on.
                handler.sendEmptyMessageDelayed(TALK_START, 100);
            } else {
                isPermissions = true;
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions((Activity) mContext, mContext.getString(MResource.getIdByName(mContext, "string", "itk_talkback_perssion")),
                        0, perms);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!isPlayStart) {
                return false;
            }

            pushTalkMicImg_V.setImageResource(MResource.getIdByName(mContext, "mipmap", "itk_vp_portrait_talk_normal"));
            pushTalkMicImg_H.setImageResource(MResource.getIdByName(mContext, "mipmap", "itk_vp_landscape_talk_normal"));
            // Release turns off encoding and drops a pending TALK_START. It then resumes listening
            // with "running" whatever the listen state was before the press.
            AudioPipeline.aacEnabled = false;
            handler.removeMessages(TALK_START);
            showCustomToast(MResource.getIdByName(mContext, "string", "itk_media_live_close_mic"), MResource.getIdByName(mContext, "drawable", "itk_talk_off"));

            voiceImg_H.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_voice_on_btn"));
            voiceImg_V.setImageResource(MResource.getIdByName(mContext, "mipmap", "itk_icon_listening"));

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
        // Returns true for every action once playing, so this listener keeps receiving the move
        // and release events after a press.
        return true;
    }

    /**
     * Registers a one-shot idle callback on the main queue. Returning false removes it after its
     * first run. Running when the queue is idle lets it reposition the popups after the activity's
     * layout has settled. It is added after initData and after every configuration change.
     */
    private void addMyIdleHandler() {
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // Each popup is dismissed before its position and size are updated, and is shown
                // again only where the current orientation needs it.
                if (recordTimeWindow != null) {
                    recordTimeWindow.dismiss();
                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        // The record-timer window is placed at y 110 in landscape and 270 in
                        // portrait.
                        recordTimeWindow.update(0, 110, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        recordTimeWindow.update(0, 270, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    recordTimeWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    recordTimeWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                // The landscape top bar spans the full screenWidth. The landscape bottom bar is
                // resized only for status "0", the only case where it is ever shown.
                if (controlerTop != null && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    controlerTop.dismiss();
                    controlerTop.update(0, 0, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    controlerTop.setWidth(screenWidth);
                    controlerTop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (status.equals("0")) {
                        if (controlerBottom != null) {
                            controlerBottom.dismiss();
                            controlerBottom.update(0, 0, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                            controlerBottom.setWidth(screenWidth);
                            controlerBottom.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                    }
                }

                if (controlerBottomV != null) {
                    controlerBottomV.dismiss();
                    controlerBottomV.update(0, 0, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    controlerBottomV.setWidth(screenWidth);
                    controlerBottomV.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // On API 28 and later the portrait bar is shown 110 px up over the bottom of the
                // video surface, and 140 px up on earlier versions. In landscape it stays
                // dismissed.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    if (Build.VERSION.SDK_INT >= 28) {
                        controlerBottomV.showAsDropDown(cgySurfaceView, 0, -110);
                    } else {
                        controlerBottomV.showAsDropDown(cgySurfaceView, 0, -140);
                    }
                } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) { //横屏
                    controlerBottomV.dismiss();
                }
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    controlerTop.showAtLocation(parent, Gravity.TOP, 0, 0);
                    if (status.equals("0")) {
                        controlerBottom.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                }
                View view = findViewById(MResource.getIdByName(mContext, "id", "title_root"));
                int xHaight = screenWidth / 2;
                // Vertical offset for the record timer under the title root. In landscape it
                // equals the view height; in portrait it is one and a half heights, for example
                // 100 becomes 50 + 100 = 150.
                int yHeight = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? view.getHeight() : view.getHeight() / 2 + view.getHeight();
                if (isRecordingVideo) {
                    recordTimeWindow.showAtLocation(view, Gravity.TOP, 0, yHeight);
                }

                // The bitrate picker is only resized here, to bitRateWidth by bitRateHeight. It
                // appears only when a bitrate button opens it.
                if (bitRateWindow != null) {
                    bitRateWindow.dismiss();
                    bitRateWindow.update(0, 0, bitRateWidth, bitRateHeight);
                    bitRateWindow.setWidth(bitRateWidth);
                    bitRateWindow.setHeight(bitRateHeight);
                }
                return false;
            }
        });
    }

    /**
     * 预加载图片大小
     */
    private void setPreviewImageLayoutParams() {
        // The preview container height is derived from the screen width with integer math, for
        // example a width of 1080 gives 1080 * 9 / 16 = 607.
        int width = MyTool.getWidth(context);
        MyTool.getHight(context);
        RelativeLayout rl = (RelativeLayout) activity.findViewById(MResource.getIdByName(mContext, "id", "process_view_layout"));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width * 9 / 16); // 图片长宽比9/16
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        if (rl != null) {
            rl.setLayoutParams(params);
        }
        // cgySurfaceView is still null on the first call from onCreate's path before the views are
        // bound, so only the container is sized then.
        if (cgySurfaceView != null) {
            // Landscape and non-"0" status both let the surface wrap its content centred. Status
            // "0" in portrait gives it a fixed screenWidth by 9/16 box below the title.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Params.addRule(RelativeLayout.CENTER_IN_PARENT);
                cgySurfaceView.setLayoutParams(Params);
            } else if (status.equals("0")) {
                RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(screenWidth, screenWidth * 9 / 16);
                Params.addRule(RelativeLayout.BELOW, MResource.getIdByName(mContext, "id", "title_layout"));
                cgySurfaceView.setLayoutParams(Params);
            } else {
                // For any status other than "0", the portrait control bar row is hidden.
                findViewById(MResource.getIdByName(mContext, "id", "controlView_LL")).setVisibility(View.GONE);
                RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Params.addRule(RelativeLayout.CENTER_IN_PARENT);
                cgySurfaceView.setLayoutParams(Params);
            }
        }
    }

    // 显示控制条
    @Override
    public void showControllerPopWindow() {
        // Acts as a toggle. The reference window is controlerBottom for status "0" and
        // controlerTop otherwise; if it is showing, all landscape popups are dismissed, otherwise
        // the bars are refreshed and shown. In portrait the bitrate picker is always closed first.
        if (isFinishing())
            return;
        PopupWindow controlWindow = status.equals("0") ? controlerBottom : controlerTop;
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && bitRateWindow.isShowing())
            bitRateWindow.dismiss();
        if (controlWindow.isShowing()) {
            if (controlerBottom.isShowing())
                controlerBottom.dismiss();
            if (controlerTop.isShowing())
                controlerTop.dismiss();
            if (bitRateWindow.isShowing())
                bitRateWindow.dismiss();
        } else {
            // The bitrate labels are left untouched for channels below 2 or while a pick is
            // waiting for confirmation. Otherwise bitRate picks the label: below 480000 is smooth,
            // below 1200000 is sd, and anything else is hd. For example, 800000 shows sd and marks
            // tvBQ with the itk_d29e28 color.
            if (netChannel < 2 || isBitRateEnable == false) {

            } else if (bitRate < 480000) {
                tvGQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                tvBQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                tvLC.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_d29e28")));
                bitRateTv_H.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth"));
                bitRateTv_V.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth"));
            } else if (bitRate < 1200000) {
                tvGQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                tvBQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_d29e28")));
                tvLC.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                bitRateTv_H.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_sd"));
                bitRateTv_V.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_sd"));
            } else {
                tvGQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_d29e28")));
                tvBQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                tvLC.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                bitRateTv_H.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_hd"));
                bitRateTv_V.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_hd"));

            }
            // In portrait only the portrait bar toggles, using the same API 28 offsets as the idle
            // handler.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) { //竖屏
                if (controlerBottomV.isShowing()) {
                    controlerBottomV.dismiss();
                } else {
                    if (Build.VERSION.SDK_INT
                            >= 28) {
                        controlerBottomV.showAsDropDown(cgySurfaceView, 0, -110);
                    } else {
                        controlerBottomV.showAsDropDown(cgySurfaceView, 0, -140);
                    }
                }
            } else { //横屏
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    controlerTop.showAtLocation(parent, Gravity.TOP, 0, 0);
                    if (status.equals("0"))
                        controlerBottom.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                }
            }
            // Every open path restarts the 5 s auto-hide countdown.
            hideControllerDelay();
        }
    }

    /**
     * Re-shows the bars without toggling them. If the reference window is open, the landscape
     * windows and the record timer are dismissed and rebuilt for landscape. In portrait, the
     * portrait bar is always shown again.
     */
    @Override
    public void updateControllerPopWindow() {
        PopupWindow controlWindow;
        if (status.equals("0")) {
            controlWindow = controlerBottom;
        } else {
            controlWindow = controlerTop;
        }

        if (controlWindow != null && controlWindow.isShowing()) {
            if (controlerBottom != null && controlerBottom.isShowing())
                controlerBottom.dismiss();
            controlerTop.dismiss();
            recordTimeWindow.dismiss();
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) { //横屏
                if (controlerBottomV != null)
                    controlerBottomV.dismiss();
                controlerTop.showAtLocation(parent, Gravity.TOP, 0, 0);
                if (status.equals("0")) {
                    controlerBottom.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                }
            }
            hideControllerDelay();
        }
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) { //竖屏
            if (controlerBottomV != null) {
                if (Build.VERSION.SDK_INT >= 28) {
                    controlerBottomV.showAsDropDown(cgySurfaceView, 0, -110);
                } else {
                    controlerBottomV.showAsDropDown(cgySurfaceView, 0, -140);
                }
            }
        }
    }

    /**
     * Removing before sending keeps at most one pending hide. Each call restarts the countdown, so
     * a tap 4 s into the countdown pushes the hide to 5 s after that tap.
     */
    @Override
    public void hideControllerDelay() {
        handler.removeMessages(HIDE_CONTROLER);
        handler.sendEmptyMessageDelayed(HIDE_CONTROLER, TIME);
    }


    // 隐藏菜单
    private void hideController() {
        // Only the bitrate picker step below runs while the activity is active. The landscape bars
        // are dismissed here only when isFinishing() is true.
        PopupWindow controlWindow = status.equals("0") ? controlerBottom : controlerTop;
        if (controlWindow.isShowing() && this.isFinishing()) {
            if (controlerBottom.isShowing())
                controlerBottom.dismiss();
            if (controlerTop.isShowing()) {
                controlerTop.dismiss();
            }
        }
        if (bitRateWindow.isShowing() && !this.isFinishing()) {
            bitRateWindow.dismiss();
        }
    }

    /**
     * Drops the pending auto-hide without posting a new one. Callers use it while a press or drag
     * is in progress.
     */
    private void cancelDelayHide() {
        handler.removeMessages(HIDE_CONTROLER);
    }

    /**
     * 消息处理
     */
    @Override
    public void MyHandleMessage(Message msg) {
        // Handles only ITK_MEDIA_START_RENDER. The portrait voice and bitrate controls are enabled
        // for any status, while talk, screenshot, record and the landscape controls are enabled
        // only for status "0".
        if (msg.what == MResource.getIdByName(mContext, "id", "ITK_MEDIA_START_RENDER")) {

            int type = UtilParam.Media_Link_Type;
                voiceSwitch_LL_V.setEnabled(true);
                voiceImg_V.setEnabled(true);
                bitRate_LL_V.setEnabled(true);
                bitRateTv_V.setEnabled(true);

            //判断是否为单向视频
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

            //隐藏扬声器
            if (cameraModelBean != null) {
                // These checks run after the enabling block on purpose. A model with hideSpeaker
                // or hideMicrophone set to "1" ends up with those buttons disabled, overriding
                // what was just enabled.
                if (cameraModelBean.getHideSpeaker().equals("1")) {
                    voiceSwitch_LL_H.setEnabled(false);
                    voiceSwitch_LL_V.setEnabled(false);
                    voiceImg_H.setEnabled(false);
                    voiceImg_V.setEnabled(false);
                }
            }
            //隐藏麦克风
            if (cameraModelBean != null) {
                if (cameraModelBean.getHideMicrophone().equals("1")) {
                    pushTalkMicImg_V.setEnabled(false);
                    pushTalkMicImg_H.setEnabled(false);
                }
            }
            // Uses the same thresholds as showControllerPopWindow to show the stream's current
            // bitrate once rendering begins. This refresh is skipped only for channels below 2.
            if (netChannel < 2) {

            } else if (bitRate < 480000) {
                tvGQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                tvBQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                tvLC.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_d29e28")));
                bitRateTv_H.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth"));
                bitRateTv_V.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth"));
            } else if (bitRate < 1200000) {
                tvGQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                tvBQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_d29e28")));
                tvLC.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                bitRateTv_H.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_sd"));
                bitRateTv_V.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_sd"));
            } else {
                tvGQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_d29e28")));
                tvBQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                tvLC.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
                bitRateTv_H.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_hd"));
                bitRateTv_V.setText(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_hd"));
            }
            // Media_Link_Type 4 queues the unstable-connection warning (message 15) to appear
            // after 15 seconds.
            if (UtilParam.Media_Link_Type == 4) {
                handler.sendEmptyMessageDelayed(15, 15 * 1000);
            }
            // Calls setTipViewLayout(1) once rendering starts, the same value message 63 passes
            // after switching back to portrait.
            setTipViewLayout(1);
        } else if (msg.what == MResource.getIdByName(mContext, "id", "ITK_MEDIA_UPDATE_TIME")) {
        }
    }

    /**
     * One listener for all controls, tested as a series of separate if blocks by view identity. A
     * return inside one block ends the whole call.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        // Picking high definition. It does nothing when either label already reads hd. Otherwise
        // it sends "resetBitRate" with 1200000, which is exactly the lower bound of the hd bucket
        // used by the label refresh, then blocks further picks until the confirmation message,
        // with arg1 1, arrives 5000 ms later.
        if (view == tvGQ) {
            String content = bitRateTv_H.getText().toString();
            String contentv = bitRateTv_V.getText().toString();
            if (content.equals(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_hd"))) || contentv.equals(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_hd")))) {
                return;
            }
            tvGQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_d29e28")));
            tvBQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
            tvLC.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
            bitRateWindow.dismiss();
            bitRateTv_H.setText(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_hd")));
            bitRateTv_V.setText(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_hd")));
            // The reset is sent on a new thread so the socket call stays off the main thread. The
            // label shows the choice right away, before the camera confirms it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    controlUDPSocket.sendCommandWithBitRate("resetBitRate", 1200000 + "");
                }
            }).start();
            hideControllerDelay();
            isBitRateEnable = false;


            Message m = handler.obtainMessage();
            m.arg1 = 1;
            m.what = MResource.getIdByName(mContext, "id", "ITK_VIDEOBITRATE_OK");
            handler.sendMessageDelayed(m, 5000);
        }
        // Picking standard definition sends 480000, which lands in the sd bucket: it is not below
        // 480000 but is below 1200000. The confirmation carries arg1 2.
        if (view == tvBQ) {
            String content = bitRateTv_H.getText().toString();
            String contentv = bitRateTv_V.getText().toString();
            if (content.equals(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_sd"))) || contentv.equals(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_sd")))) {
                return;
            }
            tvGQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
            tvBQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_d29e28")));
            tvLC.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
            bitRateTv_H.setText(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_sd")));
            bitRateTv_V.setText(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_sd")));
            bitRateWindow.dismiss();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    controlUDPSocket.sendCommandWithBitRate("resetBitRate", 480000 + "");
                }
            }).start();
            hideControllerDelay();
            isBitRateEnable = false;


            Message m = handler.obtainMessage();
            m.arg1 = 2;
            m.what = MResource.getIdByName(mContext, "id", "ITK_VIDEOBITRATE_OK");
            handler.sendMessageDelayed(m, 5000);
        }

        // Picking smooth sends 88000, which is below 480000 and so reads back as smooth. The
        // confirmation carries arg1 3.
        if (view == tvLC) {
            String content = bitRateTv_H.getText().toString();
            String contentv = bitRateTv_V.getText().toString();
            if (content.equals(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth"))) || contentv.equals(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth")))) {
                return;
            }
            tvGQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
            tvBQ.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
            tvLC.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_d29e28")));
            bitRateTv_H.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "itk_white")));
            bitRateTv_H.setText(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth")));
            bitRateTv_V.setText(getString(MResource.getIdByName(mContext, "string", "itk_media_live_bitrate_smooth")));
            bitRateWindow.dismiss();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    controlUDPSocket.sendCommandWithBitRate("resetBitRate", 88000 + "");
                }
            }).start();
            isBitRateEnable = false;

            Message m = handler.obtainMessage();
            m.arg1 = 3;
            m.what = MResource.getIdByName(mContext, "id", "ITK_VIDEOBITRATE_OK");
            handler.sendMessageDelayed(m, 5000);
            hideControllerDelay();
        }

        // The landscape bitrate button first restarts the hide countdown. On API 28 and later the
        // picker drops down under the button; on earlier versions it is placed 350 px from the
        // right and 180 px from the top of the root.
        if (view == bitRate_LL_H) { //设置码率菜单栏
            hideControllerDelay();
            if (!isPlayStart) {
                return;
            }
            if (isBitRateEnable) {
                if (bitRateWindow.isShowing()) {
                    bitRateWindow.dismiss();
                } else {
                    if (Build.VERSION.SDK_INT >= 28) {
                        bitRateWindow.showAsDropDown(bitRate_LL_H);
                    } else {
                        bitRateWindow.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, 350, 180);
                    }
                }
            } else {
                Toast.makeText(context, MResource.getIdByName(mContext, "string", "itk_normal_wait"), Toast.LENGTH_SHORT).show();
            }
        }

        // The portrait picker is anchored to the control bar row and shifted by the portrait
        // popup's measured height: upward on API 28 and later, downward before that.
        if (view == bitRate_LL_V) { //竖屏码率
            if (!isPlayStart) {
                return;
            }
            if (isBitRateEnable) {
                if (bitRateWindow.isShowing()) {
                    bitRateWindow.dismiss();
                } else {
                    View view1 = findViewById(MResource.getIdByName(mContext, "id", "controlView_LL"));
                    if (Build.VERSION.SDK_INT >= 28) {
                        bitRateWindow.showAsDropDown(view1, 0, -controlBottomVView.getMeasuredHeight());
                    } else {
                        bitRateWindow.showAsDropDown(view1, 0, controlBottomVView.getMeasuredHeight());
                    }
                }
            } else {
                Toast.makeText(context, MResource.getIdByName(mContext, "string", "itk_normal_wait"), Toast.LENGTH_SHORT).show();
            }
        }

        // The landscape full button, the title's right button and the portrait fullscreen icon all
        // toggle orientation.
        if (view == full_LL_H || view == title_right_ll || view == fullscreen_img) { //实时视频全屏
            screenToSwitch();
        }

        // Toggles listening. On, it sends "pause" and shows the off icons. Off, it also drops any
        // pending TALK_START and disables encoding before sending "running", so listening never
        // resumes with the mic still live.
        if (view == voiceImg_V || view == voiceSwitch_LL_H) {
            if (!isPlayStart) {
                return;
            }
            if (audioState == true) {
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
                voiceImg_V.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_voice_off_btn_v"));
                showCustomToast(MResource.getIdByName(mContext, "string", "itk_media_live_close_voice"), MResource.getIdByName(mContext, "drawable", "itk_no_listen"));

            } else {
                AudioPipeline.aacEnabled = false;
                handler.removeMessages(TALK_START);
                showCustomToast(MResource.getIdByName(mContext, "string", "itk_media_live_open_voice"), MResource.getIdByName(mContext, "drawable", "itk_listen"));

                audioState = true;
                if (controlUDPSocket != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            controlUDPSocket.sendCommandAndWait("running");
                        }
                    }).start();
                }
                voiceImg_H.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_voice_on_btn"));
                voiceImg_V.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_voice_on_btn_v"));
            }
            cancelDelayHide();
            hideControllerDelay();
        }

        // A screenshot needs WRITE_EXTERNAL_STORAGE and mounted storage. If storage is not
        // mounted, message 10 reports it after 100 ms and the bars keep their countdown.
        if (view == screenshotImg_H || view == screenshotImg_V) { //截图
            if (!isPlayStart) {
                return;
            }
            String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            if (EasyPermissions.hasPermissions(this, perms)) {

                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    handler.removeMessages(SHOTFAIL);
                    handler.sendEmptyMessageDelayed(SHOTFAIL, 100);
                    cancelDelayHide();
                    hideControllerDelay();

                    return;
                }
                // The bars are dismissed before capture and brought back by HIDE_SHOT 200 ms
                // later, which calls showControllerPopWindow.
                controlerBottom.dismiss();
                controlerTop.dismiss();
                handler.sendEmptyMessageDelayed(HIDE_SHOT, 200);

                // Disabled until SHOTSUCC, so a second tap cannot start another capture thread.
                screenshotImg_H.setEnabled(false);
                screenshotImg_V.setEnabled(false);

                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Grabs the current frame from the socket's renderer and passes it to
                        // screenShot.shoot on this background thread, together with the
                        // itk_watermark drawable, the current date value from screenShot and
                        // netChannel. SHOTSUCC is then posted back to the main thread.
                        Bitmap shotbitmap = controlUDPSocket.videoRenderer.getFrameBitmap();
                        Bitmap watermark = BitmapFactory.decodeResource(RealtimeVideoActivity.this.getResources(),
                                MResource.getIdByName(mContext, "drawable", "itk_watermark"));
                        screenShot.shoot(mContext, shotbitmap, screenShot.getCurrentData(), watermark, getContentResolver(), netChannel);
                        handler.sendEmptyMessageDelayed(SHOTSUCC, 100);
                    }
                }).start();
                handler.removeMessages(SHOTSUCC);
                cancelDelayHide();
                hideControllerDelay();
            } else {
                isPermissions = true;
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(this, getString(MResource.getIdByName(mContext, "string", "itk_screen_perssion")),
                        0, perms);
            }
        }

        if (view == backBtn_H || view == title_left_ll) {
            onBackPressed();
        }

        // Recording needs the same storage permission as screenshots. Without it the click only
        // triggers the permission request.
        if (view == recordVideo_VB_V || view == recordVideo_VB_H) {// 录像
            String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            if (EasyPermissions.hasPermissions(this, perms)) {
                recordVideo();
            } else {
                isPermissions = true;
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(this, getString(MResource.getIdByName(mContext, "string", "itk_record_perssion")),
                        0, perms);
            }
        }

        // Swaps the push-to-talk row for the rocker and back, using the view tag as the state.
        // When the rocker is shown, the toggle gets the itk_dddddd background; background 0 clears
        // it.
        if (view == shake_LL_V) { //摇杆按钮
            boolean isShake = (boolean) shake_LL_V.getTag();
            if (!isShake) {
                findViewById(MResource.getIdByName(mContext, "id", "pushTlak_ll")).setVisibility(View.GONE);
                findViewById(MResource.getIdByName(mContext, "id", "rockerView")).setVisibility(View.VISIBLE);
                shake_LL_V.setTag(true);
                shake_LL_V.setBackgroundResource(MResource.getIdByName(mContext, "color", "itk_dddddd"));
            } else {
                findViewById(MResource.getIdByName(mContext, "id", "pushTlak_ll")).setVisibility(View.VISIBLE);
                findViewById(MResource.getIdByName(mContext, "id", "rockerView")).setVisibility(View.GONE);
                shake_LL_V.setTag(false);
                shake_LL_V.setBackgroundResource(0);
            }
        }
    }


    /**
     * Checks storage first, with the same 100 ms SHOTFAIL path as screenshots. It then starts or
     * stops recording based on isRecordingVideo.
     */
    private void recordVideo() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            handler.removeMessages(SHOTFAIL);
            handler.sendEmptyMessageDelayed(SHOTFAIL, 100);
            cancelDelayHide();
            hideControllerDelay();

            return;
        }
        if (isRecordingVideo) {
            recordVideo_VB_H.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_record_landscape_btn"));
            recordVideo_VB_V.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_record_btn_v"));

            recordTimeWindow.dismiss();
            // The record buttons are disabled for the duration of closeMp4File and re-enabled
            // after it returns.
            recordVideo_VB_V.setEnabled(false);
            recordVideo_VB_H.setEnabled(false);
            closeMp4File();
            recordVideo_VB_V.setEnabled(true);
            recordVideo_VB_H.setEnabled(true);

        } else {
            recordVideo_VB_H.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_record_stop_landscape_btn"));
            recordVideo_VB_V.setImageResource(MResource.getIdByName(mContext, "drawable", "itk_selector_record_stop_btn_v"));
            // isRecordingVideo is set before createMp4File runs, so the idle handler also re-shows
            // the timer window if orientation changes during recording.
            isRecordingVideo = true;

            createMp4File();
            View view = findViewById(MResource.getIdByName(mContext, "id", "title_root"));
            int xHaight = screenWidth / 2;
            // Same offset as the idle handler: the view height in landscape, one and a half
            // heights in portrait.
            int yHeight = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? view.getHeight() : view.getHeight() / 2 + view.getHeight();
            recordTimeWindow.showAtLocation(view, Gravity.TOP, 0, yHeight);
        }
    }

    /**
     * 6.0权限检测回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Clears the isPermissions flag set before each request. Only the first permission and
        // first result are examined, since each request in this class asks for exactly one
        // permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        isPermissions = false;
        // If permission was granted, or Android would still show a rationale, the result goes to
        // EasyPermissions. A denial where no rationale may be shown leads to a dialog offering
        // this app's settings page.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]) || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } else {
            // The message stays empty for permissions other than storage or audio.
            String msg = "";
            if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permissions[0])) {
                msg = this.getString(MResource.getIdByName(mContext, "string", "itk_screen_perssion_tip"));
            } else if ("android.permission.RECORD_AUDIO".equals(permissions[0])) {
                msg = this.getString(MResource.getIdByName(mContext, "string", "itk_record_perssion_tip"));
            }
            new AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setPositiveButton(this.getString(MResource.getIdByName(mContext, "string", "itk_to_authorize")), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton(this.getString(MResource.getIdByName(mContext, "string", "itk_dialog_cancel")), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                }
            })
                    .show();
        }
    }

    /**
     * 横竖屏转换，包括全屏转按钮，返回按钮
     */
    private void screenToSwitch() {
        // Flips between portrait and landscape. It posts message 63 with arg1 1 or 0 after 500 ms,
        // shows or hides the title and portrait control row, calls fullScreenChange with true for
        // portrait and false for landscape, and turns the white status-bar tint on or off.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Message msg = Message.obtain();
            msg.arg1 = 1;
            msg.what = 63;
            handler.sendMessageDelayed(msg, 500);
            titleView.setVisibility(View.VISIBLE);
            findViewById(MResource.getIdByName(mContext, "id", "controlView_LL")).setVisibility(View.VISIBLE);
            fullScreenChange(true);
            mTintManager.setStatusBarTintEnabled(true); // 设置状态栏为彩色
            mTintManager.setStatusBarTintResource(MResource.getIdByName(mContext, "color", "itk_white"));// 设置状态栏背景色

        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {// 切换到横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Message msg = Message.obtain();
            msg.arg1 = 0;
            msg.what = 63;
            handler.sendMessageDelayed(msg, 500);
            titleView.setVisibility(View.GONE);
            findViewById(MResource.getIdByName(mContext, "id", "controlView_LL")).setVisibility(View.GONE);
            fullScreenChange(false);
            mTintManager.setStatusBarTintEnabled(false);

        }
    }


    /**
     * Forwards the scroll offsets to the control socket's resizeVideo.
     */
    @Override
    public void scrollBy(int x, int y) {
        controlUDPSocket.resizeVideo(x, y);
    }

    /**
     * Turns swipes on the video surface into one pan command each, while not zoomed in and once
     * playback has started. With shakeDirection "0" commands follow the swipe; any other value, or
     * a missing model bean, reverses them. For example, a left swipe with shakeDirection "1" sends
     * "turnRight". Every handler returns false.
     */
    private class CameraGestureListener extends GestureListener {

        public CameraGestureListener(Context con) {
            super(con);
        }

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
            return false;
        }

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
