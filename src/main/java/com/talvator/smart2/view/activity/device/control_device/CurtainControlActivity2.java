/*
 * Remote control screen for one curtain device, driven through CurtainControlPresenter2. The open,
 * pause and close buttons call sendSwitch, and releasing the slider scales its percent into
 * levelValue and calls controlCurtain. Before each presenter call, curtainNoticeValue and
 * levelValue are set, and open() and level() return them. Incoming state arrives through
 * getCurtainStatus, curtainStatusRecord and online, which move the slider, the status image and
 * the online marker. registerCurtain in initBase is paired with unRegisterCurtain in onDestroy.
 */
package com.talvator.smart2.view.activity.device.control_device;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.presenter.CurtainControlPresenter2;
import com.talvator.smart2.presenter.presenter_interface.CurtainControlPresenterIF2;
import com.talvator.smart2.view.activity.device.all_device_base.BaseAllDeviceActivity2;
import com.talvator.smart2.view.view_interface.CurtainControlViewIF2;
import com.kdlc.lczx.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * 窗帘电机 / 推窗器 / 窗帘盘
 */
public class CurtainControlActivity2 extends BaseAllDeviceActivity2 implements CurtainControlViewIF2, OnSeekChangeListener {

    private static final String TAG = "CurtainControlActivity2";
    /**
     * Device type of the window pusher (0x02000002); the other types started here are curtain
     * panels (37 single track, 38 double track).
     */
    private static final int TYPE_WINDOW_PUSHER = 41;
    @BindView(R.id.iv_curtain_status)
    ImageView ivCurtainStatus;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.tv_line_status)
    TextView tvLineStatus;
    @BindView(R.id.ib_open)
    ImageButton ibOpen;
    @BindView(R.id.ib_pause)
    ImageButton ibPause;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.isb_seekbar)
    IndicatorSeekBar isbProgress;
    @BindView(R.id.isl_progress)
    IndicatorStayLayout islProgress;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    /**
     * Last level sent, 0..255, set only in onStopTrackingTouch and returned by level(); it keeps
     * its old value after button presses.
     */
    int levelValue = 0;
    /**
     * Built when the activity object is created, with this activity as its view.
     */
    CurtainControlPresenterIF2 curtainControlPresenterIF = new CurtainControlPresenter2(this);
    /**
     * Last command, read by open(): 1 open, 2 pause, 0 close, -1 when a level is being set.
     */
    int curtainNoticeValue = -1;
    /**
     * end holds the last slider position the user chose and filters incoming reports in updateUI;
     * start is the step counter for the first-load animation.
     */
    int end = 0, start = 0;

    /**
     * Set only by online(); sendSwitch refuses to send while it is false.
     */
    boolean isOnline = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curtain_control;
    }

    @Override
    protected void initBase() {
        super.initBase();
        curtainControlPresenterIF.registerCurtain();
    }

    @Override
    protected void initView() {
        super.initView();
        // getType() is boxed, so null is checked before the comparison unboxes it; a null type is
        // handled like a curtain panel.
        if (deviceBean.getType() != null && deviceBean.getType() == TYPE_WINDOW_PUSHER) {
            ivCurtainStatus.setImageResource(R.mipmap.window_pusher_0);
        } else {
            // Curtain panels only open, pause and close; INVISIBLE keeps the slider's space.
            llProgress.setVisibility(View.INVISIBLE);
            ivCurtainStatus.setImageResource(R.mipmap.curtain0);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        isbProgress.setOnSeekChangeListener(this);
        // The library replaces ${PROGRESS} with the current value, so the indicator reads e.g. 40
        // %.
        isbProgress.setIndicatorTextFormat("${PROGRESS} " + "%");

        ibOpen.setOnClickListener(view -> sendSwitch(1));
        ibPause.setOnClickListener(view -> sendSwitch(2));
        ibClose.setOnClickListener(view -> sendSwitch(0));
    }

    private void sendSwitch(int status) {
        // When offline, only a toast appears and nothing is sent. The command is stored before
        // openOrCloseCurtain, so open() already returns it during that call.
        if (!isOnline) {
            showToast(getResources().getString(R.string.device_error_result_device_is_not_online));
            return;
        }
        curtainNoticeValue = status;
        curtainControlPresenterIF.openOrCloseCurtain(status);
    }

    @Override
    protected void initData() {
        super.initData();
        // Boxed and possibly null. Without a value, the online marker, isOnline and the slider are
        // left untouched, so sendSwitch refuses until online() runs.
        if (deviceBean.getOnline() != null) {
            online(deviceBean.getOnline());
        }
        curtainControlPresenterIF.getCurtainOpenLevel();
    }

    @Override
    protected void showDeviceOnline(int online) {
        online(online);
    }

    @Override
    protected void updateData() {
        // deviceBean has just been replaced by the gateway's copy, so its state is reapplied.
        if (deviceBean.getOnline() != null) {
            online(deviceBean.getOnline());
        }
        setTopTitle(deviceBean.getName());
    }

    @Override
    public DeviceBean2 getDeviceBean() {
        return deviceBean;
    }

    @Override
    public void getCurtainStatus(DeviceBean2 deviceBean2) {
        if (deviceBean2.getOnline() != null) {
            online(deviceBean2.getOnline());
        }
        if (deviceBean2.getLevel() != null) {
            // isInit true with -1 picks the stepping animation in updateUI rather than a direct
            // set.
            updateUI(deviceBean2.getLevel(), true, -1);
        }
    }

    @Override
    public int open() {
        // Stays -1 after a slider release until a button is pressed again.
        return curtainNoticeValue;
    }

    @Override
    public int level() {
        return levelValue;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        curtainControlPresenterIF.unRegisterCurtain();
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        super.onFailure(errorCode, errorMsg);
        PublicErrorCode.deviceCloudError(errorCode);
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        int progress = seekParams.progress;
        // end follows the thumb while dragging, not only on release.
        end = progress;
        // The window pusher has six images: 0, up to 20, 40, 60, below 100, and 100; e.g. 70 shows
        // window_pusher_80.
        if (deviceBean.getType() != null && deviceBean.getType() == TYPE_WINDOW_PUSHER) {
            if (progress == 0) {
                ivCurtainStatus.setImageResource(R.mipmap.window_pusher_0);
            } else if (progress <= 20) {
                ivCurtainStatus.setImageResource(R.mipmap.window_pusher_20);
            } else if (progress <= 40) {
                ivCurtainStatus.setImageResource(R.mipmap.window_pusher_40);
            } else if (progress <= 60) {
                ivCurtainStatus.setImageResource(R.mipmap.window_pusher_60);
            } else if (progress < 100) {
                ivCurtainStatus.setImageResource(R.mipmap.window_pusher_80);
            } else {
                ivCurtainStatus.setImageResource(R.mipmap.window_pusher_100);
            }
        } else {
            // Curtain images run backwards, curtain10 at 0 down to curtain0 at 100, mostly in
            // steps of ten. 41 to 60 share curtain5, so 55 shows curtain5 and 95 shows curtain1.
            if (progress == 0) {
                ivCurtainStatus.setImageResource(R.mipmap.curtain10);
            } else if (progress <= 10) {
                ivCurtainStatus.setImageResource(R.mipmap.curtain9);
            } else if (progress <= 20) {
                ivCurtainStatus.setImageResource(R.mipmap.curtain8);
            } else if (progress <= 30) {
                ivCurtainStatus.setImageResource(R.mipmap.curtain7);
            } else if (progress <= 40) {
                ivCurtainStatus.setImageResource(R.mipmap.curtain6);
            } else if (progress <= 60) {
                ivCurtainStatus.setImageResource(R.mipmap.curtain5);
            } else if (progress <= 70) {
                ivCurtainStatus.setImageResource(R.mipmap.curtain4);
            } else if (progress <= 80) {
                ivCurtainStatus.setImageResource(R.mipmap.curtain3);
            } else if (progress <= 90) {
                ivCurtainStatus.setImageResource(R.mipmap.curtain2);
            } else if (progress < 100) {
                ivCurtainStatus.setImageResource(R.mipmap.curtain1);
            } else {
                ivCurtainStatus.setImageResource(R.mipmap.curtain0);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(final IndicatorSeekBar seekBar) {
        // Recorded as the target that updateUI filters later reports against.
        end = seekBar.getProgress();
        // Percent to device level 0..255; the compound assignment drops the fraction.
        levelValue = seekBar.getProgress();
        // Example: 50 gives 127.5, stored as 127.
        levelValue *= 2.55f;
        curtainNoticeValue = -1;
        Log.e(TAG, "onStopTrackingTouch: " + levelValue);
        // Called after both fields are set, so level() and open() return this request's values.
        curtainControlPresenterIF.controlCurtain();
    }

    /**
     * 更新UI
     *
     * @param level        设备的等级 0..255
     * @param isInit       是否是第一次进入
     * @param curtainValue 开合值
     */
    void updateUI(int level, boolean isInit, int curtainValue) {
        // Back from 0..255 to percent, truncated: level 127 gives 49.8, so the slider shows 49,
        // one below the 50 that produced it.
        int progress = (int) (level / 2.55);
        // isInit true comes only from getCurtainStatus, always with -1.
        if (!isInit && curtainValue == -1) {
            isbProgress.setProgress(progress);
        } else if (isInit && curtainValue == -1) {
            // On first load the slider steps up by one every 50 ms and then snaps to the exact
            // value.
            start = 0;
            // Runs for about progress ticks of 50 ms; e.g. 40 lasts 2000 ms. Ticks are not exact,
            // so onFinish sets the true value, and at 0 the timer ends at once. start is reset
            // first so each animation counts from 0.
            new CountDownTimer(progress * 50L, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    start++;
                    isbProgress.setProgress(start);
                }

                @Override
                public void onFinish() {
                    isbProgress.setProgress(progress);
                }
            }.start();
        } else {
            // While closing (0), reports above the user's target are dropped; while opening (1),
            // reports below it are dropped, so the slider does not move back toward the old
            // position.
            if (curtainValue == 0 && progress > end) {
                // Example, closing toward end 30: a report of 45 returns here, while one of 25
                // reaches setProgress.
                return;
            } else if (curtainValue == 1 && progress < end) {
                return;
            }
            // Other curtainValue values, such as 2 for pause, are never filtered.
            isbProgress.setProgress(progress);
        }
    }

    @Override
    public void online(int online) {
        // 0 means offline and any other value counts as online. While offline the slider is
        // disabled and sendSwitch refuses, so no command goes out either way.
        if (online == 0) {
            ivPoint.setImageResource(R.drawable.oval_99_16);
            tvLineStatus.setText(R.string.device_off_line);
            isOnline = false;
            isbProgress.setEnabled(false);
        } else {
            ivPoint.setImageResource(R.drawable.oval_green);
            tvLineStatus.setText(R.string.device_on_line);
            isOnline = true;
            isbProgress.setEnabled(true);
        }
    }

    @Override
    public void curtainStatusRecord(int level, int curtainValue) {
        // Always takes the non-initial path, so curtainValue -1 sets the slider directly while 0
        // or 1 are filtered against end.
        updateUI(level, false, curtainValue);
    }

    @Override
    public void curtainSwitchStatusRecord(int status) {
        // The switch status is only logged; the screen does not change.
        Log.e(TAG, "curtainSwitchStatusRecord: " + status);
    }

    @Override
    public void updateName(String newName) {
        // Kept in deviceBean so that getDeviceBean and later title updates use the new name.
        deviceBean.setName(newName);
        setTopTitle(newName);
    }
}
