/*
 * Drives a fresh-air panel device screen that shows either a four-key or a three-key button
 * layout, chosen in initView from the device's snid and stored in panelType. Each speed button
 * click first checks isOnline, then stores a value from 0 to 3 in speedValue and calls the
 * presenter's setSpeed, which reads that value back through speedValue(). Results and pushed
 * notices come back through getSpeedSuccess, OnSpeed and onOnlineStatus, which redraw the buttons
 * through updateUI and the online dot through online(). initData registers for fresh-air records
 * and onDestroy unregisters them, so the two calls stay paired over the activity's life.
 */
package com.talvator.smart.view.activity.device.control_device;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.SwitchSpeedBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.presenter.FreshAirPanelPresenter;
import com.talvator.smart.presenter.presenter_interface.FreshAirPanelPresenterIF;
import com.talvator.smart.view.activity.device.all_device_base.BaseAllDeviceActivity;
import com.talvator.smart.view.view_interface.FreshAirPanelViewIF;

import java.util.List;

public class FreshAirPanelActivity extends BaseAllDeviceActivity implements FreshAirPanelViewIF {
    private static final String TAG = "FreshAirPanelActivity";
    @BindView(R.id.iv_new_panel_status)
    ImageView ivNewPanelStatus;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.tv_line_status)
    TextView tvLineStatus;
    @BindView(R.id.ib_open_close)
    ImageButton ibOpenClose;
    @BindView(R.id.ib_low_speed)
    ImageButton ibLowSpeed;
    @BindView(R.id.ib_medium_speed)
    ImageButton ibMediumSpeed;
    @BindView(R.id.ib_high_speed)
    ImageButton ibHighSpeed;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.ib_three_high_speed)
    ImageButton ibThreeHighSpeed;
    @BindView(R.id.ib_three_low_speed)
    ImageButton ibThreeLowSpeed;
    @BindView(R.id.ib_stop)
    ImageButton ibStop;
    @BindView(R.id.tv_stop)
    TextView tvStop;
    @BindView(R.id.ll_three_key)
    LinearLayout llThreeKey;
    @BindView(R.id.ll_panel_key)
    LinearLayout llPanelKey;

    /**
     * Gates every button click. It stays false until online() runs, which first happens in
     * initData from the device bean's online value.
     */
    boolean isOnline = false;
    String status = "-1";
    /**
     * Holds the speed from the last accepted click, 0 to 3, and stays -1 before any click. The
     * presenter reads it through speedValue() during setSpeed, so it must be set before setSpeed
     * is called.
     */
    int speedValue = -1;
    /**
     * Built at field initialisation with this activity as its view, so the presenter exists before
     * any lifecycle method runs.
     */
    FreshAirPanelPresenterIF freshAirPanelPresenterIF =
            new FreshAirPanelPresenter(this);
    /**
     * Both tags serve only as markers compared with equals in updateUI. panelType starts as
     * FOUR_PANEL, and initView overwrites it in both of its branches.
     */
    String FOUR_PANEL = "com.talvator.fourPanel";
    String THREE_PANEL = "com.talvator.three_panel";
    String panelType = FOUR_PANEL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fresh_air_panel;
    }

    @Override
    protected void initBase() {
        super.initBase();
    }

    @Override
    protected void initView() {
        super.initView();
        // A snid that contains "ZSW2H" anywhere selects the three-key layout. For example,
        // "X1-ZSW2H-7" gives THREE_PANEL and hides llPanelKey. Any other snid shows the four-key
        // row. updateUI depends on panelType being set here.
        if (deviceBean.getSnid().contains("ZSW2H")) {
            ivNewPanelStatus.setImageResource(R.mipmap.icon_threebuttonfreshairpanel);
            panelType = THREE_PANEL;
            llPanelKey.setVisibility(View.GONE);
            llThreeKey.setVisibility(View.VISIBLE);
        } else {
            ivNewPanelStatus.setImageResource(R.mipmap.icon_freshairpanel);
            panelType = FOUR_PANEL;
            llPanelKey.setVisibility(View.VISIBLE);
            llThreeKey.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Every handler repeats one pattern: an offline device gives a toast, and an online one
        // sets speedValue and calls setSpeed. Open/close and stop both send 0, low sends 1, medium
        // 2 and high 3. The three-key buttons reuse 1 and 3 and have no medium value.
        ibOpenClose.setOnClickListener(view -> {
            if (!isOnline) {
                showToast(getResources().getString(R.string.device_error_result_device_is_not_online));
            } else {
                speedValue = 0;
                freshAirPanelPresenterIF.setSpeed();
            }
        });
        ibStop.setOnClickListener(view -> {
            if (!isOnline) {
                showToast(getResources().getString(R.string.device_error_result_device_is_not_online));
            } else {
                speedValue = 0;
                freshAirPanelPresenterIF.setSpeed();
            }
        });
        ibLowSpeed.setOnClickListener(view -> {
            if (!isOnline) {
                showToast(getResources().getString(R.string.device_error_result_device_is_not_online));
            } else {
                speedValue = 1;
                freshAirPanelPresenterIF.setSpeed();
            }
        });
        ibThreeLowSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOnline) {
                    showToast(getResources().getString(R.string.device_error_result_device_is_not_online));
                } else {
                    speedValue = 1;
                    freshAirPanelPresenterIF.setSpeed();
                }
            }
        });
        ibMediumSpeed.setOnClickListener(view -> {
            if (!isOnline) {
                showToast(getResources().getString(R.string.device_error_result_device_is_not_online));
            } else {
                speedValue = 2;
                freshAirPanelPresenterIF.setSpeed();
            }
        });
        ibHighSpeed.setOnClickListener(view -> {
            if (!isOnline) {
                showToast(getResources().getString(R.string.device_error_result_device_is_not_online));
            } else {
                speedValue = 3;
                freshAirPanelPresenterIF.setSpeed();
            }
        });
        ibThreeHighSpeed.setOnClickListener(view -> {
            if (!isOnline) {
                showToast(getResources().getString(R.string.device_error_result_device_is_not_online));
            } else {
                speedValue = 3;
                freshAirPanelPresenterIF.setSpeed();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Seeds the online state from the bean before the speed request, so clicks are gated
        // correctly before any notice arrives. The answer to getWindSpeed comes back in
        // getSpeedSuccess.
        online(deviceBean.getOnline());
        freshAirPanelPresenterIF.getWindSpeed();
        freshAirPanelPresenterIF.rigisterFreshAirRecord();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 通知状态在线时显示在线，否则显示离线
     */
    @Override
    public void online(int is_online) {
        // The reported value decides, so a notice of 1 brings a device that was offline when the
        // screen opened back online.
        if (is_online == 0) {
            ivPoint.setImageResource(R.drawable.oval_99_16);
            tvLineStatus.setText(R.string.device_off_line);
            isOnline = false;
        } else {
            ivPoint.setImageResource(R.drawable.oval_green);
            tvLineStatus.setText(R.string.device_on_line);
            isOnline = true;
        }
    }

    @Override
    public String uuid() {
        return deviceBean.getUuid();
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // status keeps its initial "-1" because nothing in this class assigns it, so only the uuid
        // and name come from the device bean.
        return new DeviceInfo(deviceBean.getUuid(), status).setName(deviceBean.getName());
    }

    @Override
    public int speedValue() {
        return speedValue;
    }

    /**
     * 获取当前风速
     */
    @Override
    public void getSpeedSuccess(List<SwitchSpeedBean> deviceBeanList) {
        // Shows the value for the matching UUID. An empty list does nothing.
        for (int i = 0; i < deviceBeanList.size(); i++) {
            // The loop does not stop at a match. If several entries share this uuid, updateUI runs
            // for each one and the last entry's value stays on screen.
            if (deviceBean.getUuid().equals(deviceBeanList.get(i).getUuid())) {
                Log.e(TAG, "getSpeedSuccess: ===" + deviceBeanList.get(i).getValue());
                updateUI(deviceBeanList.get(i).getValue());
            }
        }
    }

    @Override
    public void OnSpeed(NoticeBean noticeBean, int speed) {
        // A pushed speed notice redraws the buttons directly. The noticeBean itself is not read
        // here.
        updateUI(speed);
        Log.e(TAG, "OnSpeed: " + speed);
    }

    @Override
    public void onOnlineStatus(NoticeBean noticeBean, int onlineStatus) {
        //  添加小点的颜色的变化
        online(onlineStatus);
        Log.e(TAG, "onOnlineStatus: " + onlineStatus);
    }

    @Override
    public void onSwitchStatusChanged(NoticeBean noticeBean, int switchStatus) {
        // A switch status change is only logged and does not alter any button image.
        Log.e(TAG, "onSwitchStatusChanged: " + switchStatus);
    }

    @Override
    public void onDevInfoUpdateName(String deviceId, String name) {
        // The new name replaces the title without checking deviceId against this screen's device.
        setTopTitle(name);
    }

    /**
     * 根据不同的风速值修改Button的图片
     *
     * @param currentSpeed
     */
    @Override
    public void updateUI(int currentSpeed) {
        Log.e(TAG, "updateUI: " + currentSpeed);
        // Speeds outside 0 to 3 match no case, so the images stay as they were.
        switch (currentSpeed) {
            case 0:
                // At speed 0 every speed button shows its plain image. On the three-key panel the
                // stop button switches to its _pre image instead, and the status image switches to
                // its stop variant.
                if (panelType.equals(FOUR_PANEL)) {
                    ibLowSpeed.setImageResource(R.mipmap.icon_lowspeed);
                    ibMediumSpeed.setImageResource(R.mipmap.icon_mediumspeed);
                    ibHighSpeed.setImageResource(R.mipmap.icon_tell);
                    ivNewPanelStatus.setImageResource(R.mipmap.icon_freshairpane_prel);
                } else if (panelType.equals(THREE_PANEL)) {
                    ibThreeLowSpeed.setImageResource(R.mipmap.icon_lowspeed);
                    ibThreeHighSpeed.setImageResource(R.mipmap.icon_tell);
                    ibStop.setImageResource(R.mipmap.icon_panel_stop_pre);
                    ivNewPanelStatus.setImageResource(R.mipmap.icon_threebuttonfreshairpanel_stop);
                }
                break;
            case 1:
                if (panelType.equals(FOUR_PANEL)) {
                    // The _pre image marks the active speed. Here low is active, while medium and
                    // high are reset so that only one button appears selected.
                    ibLowSpeed.setImageResource(R.mipmap.icon_lowspeed_pre);
                    ibMediumSpeed.setImageResource(R.mipmap.icon_mediumspeed);
                    ibHighSpeed.setImageResource(R.mipmap.icon_tell);
                    ivNewPanelStatus.setImageResource(R.mipmap.icon_freshairpanel1);
                } else if (panelType.equals(THREE_PANEL)) {
                    ibThreeLowSpeed.setImageResource(R.mipmap.icon_lowspeed_pre);
                    ibThreeHighSpeed.setImageResource(R.mipmap.icon_tell);
                    ibStop.setImageResource(R.mipmap.icon_panel_stop);
                    ivNewPanelStatus.setImageResource(R.mipmap.icon_threebuttonfreshairpanel_lowspeed);
                }
                break;
            case 2:
                ibLowSpeed.setImageResource(R.mipmap.icon_lowspeed);
                ibMediumSpeed.setImageResource(R.mipmap.icon_mediumspeed_pre);
                ibHighSpeed.setImageResource(R.mipmap.icon_tell);
                ivNewPanelStatus.setImageResource(R.mipmap.icon_freshairpanel2);
                break;
            case 3:
                if (panelType.equals(FOUR_PANEL)) {
                    ibLowSpeed.setImageResource(R.mipmap.icon_lowspeed);
                    ibMediumSpeed.setImageResource(R.mipmap.icon_mediumspeed);
                    // At speed 3 the high button is the only one showing _pre. On the three-key
                    // panel the stop button is reset to its plain image.
                    ibHighSpeed.setImageResource(R.mipmap.icon_tell_pre);
                    ivNewPanelStatus.setImageResource(R.mipmap.icon_freshairpanel3);
                } else if (panelType.equals(THREE_PANEL)) {
                    ibThreeLowSpeed.setImageResource(R.mipmap.icon_lowspeed);
                    ibThreeHighSpeed.setImageResource(R.mipmap.icon_tell_pre);
                    ibStop.setImageResource(R.mipmap.icon_panel_stop);
                    ivNewPanelStatus.setImageResource(R.mipmap.icon_threebuttonfreshairpanel_highspeed);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the record listener that initData registered, so notices stop reaching this
        // activity once it is destroyed.
        freshAirPanelPresenterIF.unRigisterFreshAirRecord();
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
    }

    @Override
    public void onFailure(String resultCode, String errorMessage) {
        // The base class handles the failure first, and then the result code is mapped by
        // PublicErrorCode.
        super.onFailure(resultCode, errorMessage);
        // Passes only resultCode on. errorMessage is used only by the base class call above.
        PublicErrorCode.deviceCloudError(resultCode);
    }
}
