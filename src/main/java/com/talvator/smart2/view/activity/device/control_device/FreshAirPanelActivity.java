/*
 * Drives a fresh-air ventilation panel page that comes in a four-key or three-key variant, chosen
 * in initView from the device snid and stored in panelType. Each speed button checks isOnline,
 * writes its speed code into speedValue and calls the presenter's setSpeed(), which takes no
 * arguments; the chosen code is exposed through speedValue(). initData seeds the online flag, asks
 * for the current wind speed and registers for push records, which return through OnSpeed,
 * onOnlineStatus and onDevInfoUpdateName; onDestroy unregisters. updateUI repaints the buttons and
 * the panel image for speed codes 0 to 3 according to panelType.
 */
package com.talvator.smart2.view.activity.device.control_device;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.SwitchSpeedBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.presenter.FreshAirPanelPresenter;
import com.talvator.smart.presenter.presenter_interface.FreshAirPanelPresenterIF;
import com.talvator.smart.view.activity.device.all_device_base.BaseAllDeviceActivity;
import com.talvator.smart.view.view_interface.FreshAirPanelViewIF;
import com.kdlc.lczx.R;

import java.util.List;

/**
 * 描述：新风面板  新风控制面板
 */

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
    //在线状态  默认为离线
    boolean isOnline = false;

    /**
     * Sent as the state in getDeviceInfo(); within this class it stays "-1".
     */
    String status = "-1";
    //风扇状态
    int speedValue = -1;
    /**
     * Built during field initialisation with this activity as its view, so it exists before any
     * lifecycle callback uses it.
     */
    FreshAirPanelPresenterIF freshAirPanelPresenterIF = new FreshAirPanelPresenter(this);

    /**
     * Tags compared with equals() in updateUI; within this class only their being distinct
     * matters.
     */
    String FOUR_PANEL = "com.talvator.fourPanel";
    String THREE_PANEL = "com.talvator.three_panel";
    /**
     * Defaults to the four-key tag until initView inspects the snid.
     */
    String panelType = FOUR_PANEL;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fresh_air_panel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        super.initBase();
    }

    @Override
    protected void initView() {
        super.initView();
        // Snids containing this marker get the three-key layout and every other snid gets the
        // four-key one; only one of the two key rows is visible afterwards.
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
        // Open/close and stop both send speed 0; neither toggles, so pressing one while stopped
        // sends 0 again.
        ibOpenClose.setOnClickListener(view -> {
            if (isOnline) {
                speedValue = 0;
                freshAirPanelPresenterIF.setSpeed();
            } else {
                // Offline presses send nothing and only show a toast; isOnline is refreshed by
                // online().
                showToast(getResources().getString(R.string.device_error_result_device_is_not_online));
            }
        });
        ibStop.setOnClickListener(view -> {
            if (isOnline) {
                speedValue = 0;
                freshAirPanelPresenterIF.setSpeed();
            } else {
                showToast(getResources().getString(R.string.device_error_result_device_is_not_online));
            }
        });

        // Low speed is code 1 on both panel types; the three-key low button below sends the same
        // code.
        ibLowSpeed.setOnClickListener(view -> {
            if (isOnline) {
                speedValue = 1;
                freshAirPanelPresenterIF.setSpeed();
            } else {
                showToast(getResources().getString(R.string.device_error_result_device_is_not_online));
            }
        });
        ibThreeLowSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOnline) {
                    speedValue = 1;
                    freshAirPanelPresenterIF.setSpeed();
                } else {
                    showToast(getResources().getString(R.string.device_error_result_device_is_not_online));
                }
            }
        });
        // Medium, code 2, exists only on the four-key panel.
        ibMediumSpeed.setOnClickListener(view -> {
            if (isOnline) {
                speedValue = 2;
                freshAirPanelPresenterIF.setSpeed();
            } else {
                showToast(getResources().getString(R.string.device_error_result_device_is_not_online));
            }
        });
        // High is code 3 on both panel types, the same as the three-key high button below.
        ibHighSpeed.setOnClickListener(view -> {
            if (isOnline) {
                speedValue = 3;
                freshAirPanelPresenterIF.setSpeed();
            } else {
                showToast(getResources().getString(R.string.device_error_result_device_is_not_online));
            }
        });
        ibThreeHighSpeed.setOnClickListener(view -> {
            if (isOnline) {
                speedValue = 3;
                freshAirPanelPresenterIF.setSpeed();
            } else {
                showToast(getResources().getString(R.string.device_error_result_device_is_not_online));
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The online flag must be set before the first press, because every button handler checks
        // isOnline.
        online(deviceBean.getOnline());
        freshAirPanelPresenterIF.getWindSpeed();
        // This registration is paired with unRigisterFreshAirRecord in onDestroy.
        freshAirPanelPresenterIF.rigisterFreshAirRecord();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void online(int online) {
        // Shows offline when the new value is 0. A push of 1 brings the page back online.
        if (online == 0) {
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
        // Builds the device info from the uuid, the status field and the current device name.
        return new DeviceInfo(deviceBean.getUuid(), status).setName(deviceBean.getName());
    }

    @Override
    public int speedValue() {
        return speedValue;
    }

    @Override
    public void getSpeedSuccess(List<SwitchSpeedBean> bean) {
        // Only logs the value reported for this device's uuid; the UI is repainted by OnSpeed, not
        // here.
        for (int i = 0; i < bean.size(); i++) {
            if (deviceBean.getUuid().equals(bean.get(i).getUuid())) {
                Log.e(TAG, "getSpeedSuccess: ===" + bean.get(i).getValue());
            }
        }
    }

    @Override
    public void OnSpeed(NoticeBean noticeBean, int value) {
        // Pushed speed codes go straight to updateUI without changing speedValue.
        updateUI(value);
        Log.e(TAG, "OnSpeed: " + value);
    }

    @Override
    public void onOnlineStatus(NoticeBean noticeBean, int online) {
        // Reuses online() so a pushed status also updates the isOnline gate for the buttons.
        online(online);
        Log.e(TAG, "onOnlineStatus: " + online);
    }

    @Override
    public void onSwitchStatusChanged(NoticeBean noticeBean, int switchStatus) {
        Log.e(TAG, "onSwitchStatusChanged: " + switchStatus);
    }

    @Override
    public void onDevInfoUpdateName(String uuid, String name) {
        // Sets the page title to the pushed name; the uuid argument is not compared here.
        setTopTitle(name);
    }

    @Override
    public void updateUI(int status) {
        Log.e(TAG, "updateUI: " + status);
        // Codes outside 0 to 3, such as the initial -1, match no case and leave every image
        // unchanged.
        switch (status) {
            case 0:
                // Stop: the four-key speed buttons all show unselected, while on the three-key
                // panel the stop button shows selected instead.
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
            // Code 2 comes only from the four-key medium button, so this case sets four-key views
            // without checking panelType.
            case 2:
                ibLowSpeed.setImageResource(R.mipmap.icon_lowspeed);
                ibMediumSpeed.setImageResource(R.mipmap.icon_mediumspeed_pre);
                ibHighSpeed.setImageResource(R.mipmap.icon_tell);
                ivNewPanelStatus.setImageResource(R.mipmap.icon_freshairpanel2);
                break;
            case 3:
                // High: only the high button shows selected, and the stop button returns to its
                // plain image on the three-key panel.
                if (panelType.equals(FOUR_PANEL)) {
                    ibLowSpeed.setImageResource(R.mipmap.icon_lowspeed);
                    ibMediumSpeed.setImageResource(R.mipmap.icon_mediumspeed);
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
        // Unregisters the record listener registered in initData.
        freshAirPanelPresenterIF.unRigisterFreshAirRecord();
    }

    // 成功接口数据
    @Override
    public void onSuccess(String success) {
        super.onSuccess(success);
    }

    @Override
    public void onFailure(String code, String msg) {
        super.onFailure(code, msg);
        // After base handling, the error code is also passed to PublicErrorCode.deviceCloudError.
        PublicErrorCode.deviceCloudError(code);
    }


}
