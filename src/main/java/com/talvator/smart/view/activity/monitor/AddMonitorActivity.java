/*
 * This screen pairs a camera by sound wave. The Wi-Fi SSID, password and no-password flag arrive
 * as intent extras. The add button toggles between playing the wave through ITHKSWBindManager
 * under a ripple animation and stopping it. The manager's status listener then drives the screen:
 * status 0 registers camera push for the current home and shows the success panel. Status 3 resets
 * to a resend state, and most other codes show the failure panel. bingMonitorSuccess waits one
 * second off the UI thread, posts completion events and closes the activity. onDestroy stops
 * playback and status checking.
 */
package com.talvator.smart.view.activity.monitor;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.control.AnimationControl;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageGateway;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.activity.monitor.bean.MonitorNewDeviceBean;
import com.talvator.smart.view.view_interface.AddMonitorViewIF;
import com.talvator.smart.widget.contact.RippleLayout;
import com.solrinor.camera.control.ITHKSWBindManager;
import com.solrinor.camera.control.ITHKStatusListener;
import com.solrinor.voice.SoundWaveThread;
import com.talvator.smart.R;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class AddMonitorActivity extends BaseToolBarActivity implements AddMonitorViewIF {
    private static final String TAG = "AddMonitorActivity";
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.iv_monitor_config)
    ImageView ivMonitorConfig;
    @BindView(R.id.centerImage)
    ImageView centerImage;
    @BindView(R.id.ll_device_await)
    LinearLayout llDeviceAwait;
    @BindView(R.id.ripple_layout)
    RippleLayout rippleLayout;
    @BindView(R.id.btn_add_monitor)
    Button btnAddMonitor;
    @BindView(R.id.monitor_failure)
    LinearLayout monitorFailure;

    @BindView(R.id.ll_device_animation)
    LinearLayout llDeviceAnimation;
    @BindView(R.id.iv_monitor)
    ImageView ivMonitor;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;

    @BindView(R.id.ll_monitor_start)
    LinearLayout llMonitorStart;
    @BindView(R.id.gateway_success)
    LinearLayout gatewaySuccess;
    @BindView(R.id.btn_reconfigure)
    Button btnReconfigure;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_monitor_config)
    LinearLayout llMonitorConfig;
    String password = "";
    /**
     * Passed unchanged to playSoundWaveWithSSID. It defaults to 0 when the extra is absent.
     */
    int isOpen = 0;
    AnimationDrawable configingDrawable;

    Timer timer = new Timer();
    /**
     * This is the countdown value shown in tvTime, reset to 11 each time the configuring animation
     * starts.
     */
    private int recLen = 11;
    /**
     * Keeps the timer scheduling to a single run, because a TimerTask can be scheduled only once
     * and the Timer is cancelled when the countdown ends.
     */
    boolean isStartTask = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }




    @Override
    protected void initBase() {
        // The frame animation is started by startConfigWifiAnimation and stopped when the
        // countdown reaches zero.
        configingDrawable = AnimationControl.animationMonitor();
        ivMonitorConfig.setBackground(configingDrawable);
        ssid = getIntent().getStringExtra("com.talvator.wifi_ssid");
        password = getIntent().getStringExtra("com.talvator.wifi_password");
        isOpen = getIntent().getIntExtra("com.talvator.no_wifi_password", 0);
        // The manager is stored here; stopBindMonitor null-checks it because onDestroy calls it
        // even if this never ran.
        ithkSWBind = new ITHKSWBindManager(mActivity);
    }

    @Override
    protected void initView() {
        setTopTitle(getResources().getString(R.string.device_add));
        setTopLeftButton(R.mipmap.icon_return, this::finish);
    }

    @Override
    protected void initListener() {
        btnAddMonitor.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                llDeviceAwait.setVisibility(View.GONE);
                llDeviceAnimation.setVisibility(View.GONE);
                rippleLayout.setVisibility(View.VISIBLE);
                // The ripple state decides the direction of the toggle. If the ripple is running,
                // this tap cancels: it restores the start text and stops binding. If not, it
                // starts the ripple and the sound wave and shows the cancel text.
                if (rippleLayout.isRippleAnimationRunning())        //如果动画在运行
                {
                    btnAddMonitor.setText(getResources().getString(R.string.device_add_start));
                    rippleLayout.stopRippleAnimation();
                    //停止声波绑定
                    stopBindMonitor();
                } else {
                    btnAddMonitor.setText(getResources().getString(R.string.monitor_Cancel_add));
                    rippleLayout.startRippleAnimation();
                    //开始声波绑定
                    startBindMonitor();
                }
            }
        });

        btnReconfigure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reconfiguring only closes this screen.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        initAnimation();
    }


    @Override
    public void initAnimation() {
        // The sleeps run on a worker thread, so the UI thread is not blocked, and each view change
        // is posted back with runOnUiThread. The monitor slides in from 300 px left after 600 ms.
        // The phone slides in from 400 px right about 2.6 s after start. Each slide takes 1 s.
        new Thread(() -> {
            try {
                Thread.sleep(600);
                runOnUiThread(() -> {
                    ivMonitor.setVisibility(View.VISIBLE);
                    ObjectAnimator animatorUp = ObjectAnimator.ofFloat(ivMonitor, "translationX", -300f, 0);
                    animatorUp.setDuration(1000);
                    animatorUp.start();
                });
                Thread.sleep(2000);
                runOnUiThread(() -> {
                    ivPhone.setVisibility(View.VISIBLE);
                    ObjectAnimator animatorDown = ObjectAnimator.ofFloat(ivPhone, "translationX", 400f, 0);
                    animatorDown.setDuration(1000);
                    animatorDown.start();
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }


    private ITHKSWBindManager ithkSWBind;
    String ssid;

    /**
     * The handler is created while the activity is constructed, so it handles messages on that
     * thread's looper. It only logs the playback duration from arg1 of MSG_PLAY_TIME.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SoundWaveThread.MSG_PLAY_TIME) {
                Log.e(TAG, "播放声波所需要的事件的时间（毫秒）->" + msg.arg1);
            }
        }
    };


    /**
     * 开始绑定设备（发送声波）
     */
    @Override
    public void startBindMonitor() {
        //开始绑定设备（发送声波）
        Log.e(TAG, "startBindMonitor: " + ssid + "..." + isOpen + "...");
        // The SSID, password and no-password flag from the extras are encoded into the played
        // wave, and the bind-status check is started alongside it.
        ithkSWBind.playSoundWaveWithSSID(ssid, password, isOpen, handler);
        ithkSWBind.startSWCheckBindStartStatus();

        ithkSWBind.setCheckVoiceBindStatusListener(new ITHKStatusListener() {
            @Override
            public void ithkStatus(int status) {
                Log.e(TAG, "ithkStatus: " + status);
                // On status 0 the configuring panel is shown, camera push is requested, and then
                // bingMonitorSuccess replaces it with the success panel.
                if (status == 0) {
                    Toast.makeText(mActivity, "绑定成功", Toast.LENGTH_SHORT).show();
                    llMonitorStart.setVisibility(View.GONE);
                    llMonitorConfig.setVisibility(View.VISIBLE);

                    //添加推送
                    TalvaTorSdk.getUserInstance().addCameraPush(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid(), 59,
                            new OnResultCallback() {
                                @Override
                                public void onSuccess(String... args) {
                                    Log.e("CameraPush", "deleteCameraPush....Success");
                                }

                                @Override
                                public void onError(String errorCode, String errorMessage) {
                                    Log.e("CameraPush", "deleteCameraPush...Error");

                                }
                            });


                    //绑定监控成功之后，通知更改每一项的 state = 3
                    bingMonitorSuccess();
                    // bingMonitorSuccess returns at once after starting its thread. Subscribers
                    // therefore receive state 3 right away, and about a second later the
                    // config-finish event and state 2.
                    MonitorNewDeviceBean.DeviceListBean msg = new MonitorNewDeviceBean.DeviceListBean(3);
                    EventBus.getDefault().post(msg);
                } else if (status == 3) {

                    // Status 3 returns to the waiting panel with resend text and stops the sound
                    // wave. Because the ripple is stopped, the next tap starts binding again.
                    rippleLayout.setVisibility(View.GONE);
                    llDeviceAwait.setVisibility(View.VISIBLE);
                    btnAddMonitor.setText("重新发送");
                    rippleLayout.stopRippleAnimation();
                    ithkSWBind.stopSoundWaveWithSSID();

                } else if (status == 4) {
                    Toast.makeText(mActivity, "已经被绑定", Toast.LENGTH_SHORT).show();
                    bingMonitorFailure();
                } else if (status == 111) {
                    bingMonitorFailure();
                    Toast.makeText(mActivity, "不支持的摄像机类型", Toast.LENGTH_SHORT).show();
                } else if (status == -1) {
                    bingMonitorFailure();
                    Toast.makeText(mActivity, "网络超时", Toast.LENGTH_SHORT).show();
                } else if (status == 2) {
                    // Status 2 is only logged, and the screen stays as it is.
                    Log.e(TAG, "ithkStatus: 合作厂商代码错误");
                } else if (status == 1) {
                    bingMonitorFailure();
                    Log.e(TAG, "ithkStatus: 提交参数信息错误");
                }
            }
        });
    }

    @Override
    public void stopBindMonitor() {
        if (ithkSWBind != null) {
            ithkSWBind.stopSoundWaveWithSSID();
            ithkSWBind.stopSWCheckBindStartStatus();
        }
    }

    @Override
    public void startConfigWifiAnimation() {
        // Example: after a start, the first tick comes at 10 s and shows 10s. The eleventh tick,
        // at 20 s, reaches 0, stops the animation and calls bingMonitorSuccess. If the activity is
        // still open, the twelfth tick at 21 s cancels the timer and shows the wait text.
        if (isStartTask) {
            isStartTask = false;
            recLen = 11;
            configingDrawable.start();
            timer.schedule(task, 10000, 1000); //延时10000ms后执行，1000ms执行一次

        }
    }

    @Override
    public void stopConfigWifiAnimation() {
        configingDrawable.stop();
    }


    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // recLen is decremented on the timer thread and then read on the UI thread.
            recLen--;
            runOnUiThread(new Runnable() {  // UI thread
                @SuppressLint("SetTextI18n")
                @Override
                public void run() {
                    if (recLen < 0) {
                        timer.cancel();
                        tvTime.setText(getResources().getString(R.string.Configuring_monitor_WIFI_network) + "请稍等...");
                    } else {
                        tvTime.setText(getResources().getString(R.string.Configuring_monitor_WIFI_network) + recLen + "s");
                        if (recLen == 0) {
                            stopConfigWifiAnimation();
                            bingMonitorSuccess();
                        }
                    }
                }
            });
        }
    };

    @Override
    public void bingMonitorSuccess() {
        // Only the success panel is left visible; bingMonitorFailure below does the same for the
        // failure panel.
        llMonitorStart.setVisibility(View.GONE);
        llMonitorConfig.setVisibility(View.GONE);
        monitorFailure.setVisibility(View.GONE);
        gatewaySuccess.setVisibility(View.VISIBLE);

        // The one-second delay leaves the success panel on screen before the events are posted and
        // the activity is finished from this worker thread.
        new Thread(() -> {
            try {
                Thread.sleep(1000);
                EventBus.getDefault().post(new MessageGateway("com.talvator.config_finish"));
                MonitorNewDeviceBean.DeviceListBean msg = new MonitorNewDeviceBean.DeviceListBean(2);
                EventBus.getDefault().post(msg);
                finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }


    @Override
    public void bingMonitorFailure() {
        llMonitorStart.setVisibility(View.GONE);
        llMonitorConfig.setVisibility(View.GONE);
        monitorFailure.setVisibility(View.VISIBLE);
        gatewaySuccess.setVisibility(View.GONE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_monitor;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any wave still playing and the status check once the screen is destroyed.
        stopBindMonitor();

    }

    @Override
    public void onSuccess(String data) {

    }

    @Override
    public void onFailure(String code, String message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }


}
