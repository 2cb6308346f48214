/*
 * Drives the control screen for one curtain motor or window pusher, described by the inherited
 * deviceBean. The open, pause and close buttons and the slider each store a command in
 * curtainNoticeValue before calling the presenter. The slider also stores a 0–255 level in
 * levelValue. Those values are what getDeviceInfo, open, uuid and level hand back. Reports
 * arriving through curtainStatusRecord, getCurtainStatus and online update the slider, picture and
 * online badge, filtered by this device's uuid. The presenter is registered in initBase and
 * unregistered in onDestroy.
 */
package com.talvator.smart.view.activity.device.control_device;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.device.bean.CurtainMotorDevBean;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.presenter.CurtainControlPresenter;
import com.talvator.smart.presenter.presenter_interface.CurtainControlPresenterIF;
import com.talvator.smart.view.activity.device.all_device_base.BaseAllDeviceActivity;
import com.talvator.smart.view.view_interface.CurtainControlViewIF;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.List;

/**
 * 窗帘电机
 */
public class CurtainControlActivity extends BaseAllDeviceActivity implements CurtainControlViewIF, OnSeekChangeListener {

    private static final String TAG = "CurtainControlActivity";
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
     * Level sent with slider commands, in 0–255: the slider percent times 2.55, truncated, so 50
     * becomes 127.
     */
    int levelValue = 0;
    /**
     * Built with this activity as its view; the CurtainControlViewIF methods below are what it is
     * given to call.
     */
    CurtainControlPresenterIF curtainControlPresenterIF = new CurtainControlPresenter(this);
    /**
     * Pending command as text: "1" open, "2" pause, "0" close, "-1" a slider level. open() parses
     * it, so it must stay an integer string.
     */
    String curtainNoticeValue = "-1";
    /**
     * end holds the user's last slider position and filters moving reports in updateUI; start
     * counts up during the first-entry slider animation.
     */
    int end = 0, start = 0;


    /**
     * Last known online state; the three buttons refuse to send while it is false.
     */
    boolean isOnline = false;
    int firstRecord = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initBase() {
        super.initBase();
        curtainControlPresenterIF.registerCurtain();
    }

    protected void initView() {
        super.initView();
        // 0 means offline and any other value counts as online, the same rule online() applies.
        if (deviceBean.getOnline() == 0) {
            ivPoint.setImageResource(R.drawable.oval_99_16);
            tvLineStatus.setText(R.string.device_off_line);
        } else {
            ivPoint.setImageResource(R.drawable.oval_green);
            tvLineStatus.setText(R.string.device_on_line);
        }


        // 514: 窗帘电机, 512: 推窗器
        if (deviceBean.getDeviceid() == 514) {
            // Serial numbers containing "CUR" hide the progress row; INVISIBLE keeps its space in
            // the layout.
            if (deviceBean.getSnid().contains("CUR")) {
                llProgress.setVisibility(View.INVISIBLE);
            }
            // Starts on the picture onSeeking shows at 100 for 514 and at 0 for 512.
            ivCurtainStatus.setImageResource(R.mipmap.curtain0);
        } else if (deviceBean.getDeviceid() == 512) {
            ivCurtainStatus.setImageResource(R.mipmap.window_pusher_0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curtain_control;
    }

    protected void initListener() {
        super.initListener();
        isbProgress.setOnSeekChangeListener(this);
        // ${PROGRESS} is the seek bar library's placeholder, so the bubble reads like "40 %".
        isbProgress.setIndicatorTextFormat("${PROGRESS} " + "%");

        // Each button checks isOnline, then stores its command before the presenter call, so
        // open() and getDeviceInfo() already return the new value.
        ibOpen.setOnClickListener(view -> {
            if (!isOnline) {
                showToast(getResources().getString(R.string.device_error_result_device_is_not_online));
                return;
            }
            curtainNoticeValue = "1";
            curtainControlPresenterIF.openOrCloseCurtain();
        });
        ibPause.setOnClickListener(view -> {
            if (!isOnline) {
                showToast(getResources().getString(R.string.device_error_result_device_is_not_online));
                return;
            }
            curtainNoticeValue = "2";
            curtainControlPresenterIF.openOrCloseCurtain();
        });
        ibClose.setOnClickListener(view -> {
            if (!isOnline) {
                showToast(getResources().getString(R.string.device_error_result_device_is_not_online));
                return;
            }
            curtainNoticeValue = "0";
            curtainControlPresenterIF.openOrCloseCurtain();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Applies the bean's stored online flag before any live report arrives.
        online(deviceBean.getOnline());
        // Asks for the current open level from a worker thread after a 400 ms pause; if the thread
        // is interrupted, the request is skipped.
        new Thread(() -> {
            try {
                Thread.sleep(400);
                curtainControlPresenterIF.getCurtainOpenLevel();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public void getCurtainStatus(List<CurtainMotorDevBean> list) {
        Log.e(TAG, "getCurtainStatus: list.size()" + list.size());
        // Only the entry whose uuid matches this device is applied; if none matches, the online
        // state is left as it was.
        for (int i = 0; i < list.size(); i++) {
            if (deviceBean.getUuid().equals(list.get(i).getUuid())) {
                online(list.get(i).getOnline());
                Log.e(TAG, "getCurtainStatus: list.get(i).getBrightness()" + list.get(i).getBrightness());
            }
        }
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // Carries the uuid, the pending command text and the current name.
        return new DeviceInfo(deviceBean.getUuid(), curtainNoticeValue).setName(deviceBean.getName());
    }

    @Override
    public int open() {
        // Integer.valueOf turns "-1", "0", "1" or "2" into the command number.
        return Integer.valueOf(curtainNoticeValue);
    }

    @Override
    public String uuid() {
        return deviceBean.getUuid();
    }

    @Override
    public int level() {
        // The value stored by the last slider release, or 0 before any release.
        return levelValue;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerCurtain in initBase so reports stop reaching a finished screen.
        curtainControlPresenterIF.unRegisterCurtain();
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);

    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        super.onFailure(errorCode, errorMsg);
        // After the base handling, the cloud error code goes to the shared error mapper.
        PublicErrorCode.deviceCloudError(errorCode);
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Records the live position in end and swaps the picture. Device 514 uses 10-point steps,
        // with 41 to 60 sharing curtain5, and device 512 uses 20-point steps. For example, 35
        // shows curtain6 or window_pusher_40.
        int progress = seekParams.progress;
        end = progress;
        Log.e(TAG, "onSeeking: " + progress);
        if (deviceBean.getDeviceid() == 514) {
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
            } else if (progress == 100) {
                ivCurtainStatus.setImageResource(R.mipmap.curtain0);
            }
        } else if (deviceBean.getDeviceid() == 512) {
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
            } else if (progress == 100) {
                ivCurtainStatus.setImageResource(R.mipmap.window_pusher_100);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(final IndicatorSeekBar seekBar) {
        Log.e(TAG, "onStopTrackingTouch: seekBar.getProgress()" + seekBar.getProgress());
        // end takes the final target before the send, so reports arriving during the move are
        // compared against it.
        end = seekBar.getProgress();
        levelValue = seekBar.getProgress();

        Log.e(TAG, "onStopTrackingTouch: lve..." + 2.55f);

        // The float product is cast back to int: 100 gives 255, and 50 gives 127.5, which
        // truncates to 127.
        levelValue *= 2.55f;
        // -1 marks a level command rather than open, pause or close.
        curtainNoticeValue = "-1";
        Log.e(TAG, "onStopTrackingTouch: " + levelValue);

        curtainControlPresenterIF.controlCurtain();
    }

    /**
     * 更新UI
     *
     * @param level        设备的等级
     * @param isInit       是否是第一次进入
     * @param curtainValue 开合值
     */
    void updateUI(int level, boolean isInit, int curtainValue) {
        Log.e(TAG, "updateUI: ...isInit..." + isInit + "...level..." + level + "...openValue..." + curtainValue);
        // Converts the reported 0–255 level back to percent, truncated: 127 gives 49, and 255
        // gives 100.
        Double v = (level / 2.55);
        int progress = v.intValue();
        // A level report (-1) after start-up moves the slider straight to the value.
        if (!isInit && curtainValue == -1) {
            isbProgress.setProgress(progress);
        } else if (isInit && curtainValue == -1) {
            Log.e(TAG, "updateUI: v..." + progress);
            // On first entry, the slider climbs one step per 50 ms tick starting from start; for
            // example, progress 40 runs for 2000 ms. onFinish then sets the exact value in case
            // the ticks fall short.
            new CountDownTimer(progress * 50, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    start++;
                    Log.e(TAG, "onTick: " + start);
                    isbProgress.setProgress(start);
                }

                @Override
                public void onFinish() {
                    isbProgress.setProgress(progress);
                }
            }.start();
        } else {
            // For a 0 or 1 report, positions past the user's target end are dropped. With end at
            // 30 and value 0, a report of 49 is ignored. Any other value, such as 2, always
            // applies.
            if (curtainValue == 0) {
                Log.e(TAG, "updateUI: " + progress + "...." + end);
                if (progress > end) {
                    return;
                }
            } else if (curtainValue == 1) {
                if (progress < end) {
                    return;
                }
            }
            isbProgress.setProgress(progress);
        }
    }

    @Override
    public void online(int online) {
        // The reported state decides; 0 marks the device offline and locks the slider.
        if (online == 0) {
            ivPoint.setImageResource(R.drawable.oval_99_16);
            tvLineStatus.setText(R.string.device_off_line);
            isOnline = false;
            // Disabling the slider stops level commands while offline; the buttons are gated by
            // isOnline instead.
            isbProgress.setEnabled(false);
        } else {
            ivPoint.setImageResource(R.drawable.oval_green);
            tvLineStatus.setText(R.string.device_on_line);
            isOnline = true;
            isbProgress.setEnabled(true);
        }
    }


    @Override
    public void curtainStatusRecord(String uuid, int level, int curtainValue) {
        // Reports for other devices are ignored.
        if (deviceBean.getUuid().equals(uuid)) {
            Log.e(TAG, "curtainStatusRecord: " + level + "....." + curtainValue);
            updateUI(level, false, curtainValue);
        }
    }

    @Override
    public void curtainSwitchStatusRecord(NoticeBean curtainNoticeBean, int isOn) {
        if (deviceBean.getUuid().equals(curtainNoticeBean.getUuid()) && curtainNoticeBean.getValue() != null) {
            // The value is only logged, read as hexadecimal; parseInt throws NumberFormatException
            // for text that is not hex.
            Log.e(TAG, "curtainSwitchStatusRecord: " + Integer.parseInt(curtainNoticeBean.getValue(), 16));
        }
    }

    @Override
    public void updateName(String newName) {
        // Updating the bean makes later getDeviceInfo() calls carry the new name.
        deviceBean.setName(newName);
        setTopTitle(newName);
    }
}
