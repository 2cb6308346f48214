/*
 * Shows the settings screen for one camera taken from the "cemera" intent extra and sends each
 * change to the camera through a device manager. Flip, video and other edits travel as the same
 * device bean posted on the event bus with tag 3, which this screen also receives and adopts as
 * its copy; a confirmed delete posts the bean with tag 4 and an index, then closes the screen. The
 * LED row flips its switch at once, and a status listener flips it back when the camera reports
 * failure. The device manager created in initBase must exist before initListener attaches its
 * listeners.
 */
package com.talvator.smart2.view.activity.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.MonitorZoneBean;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.activity.gateway.ConnectionWIFIActivity;
import com.talvator.smart.view.activity.monitor.bean.MonitorNewDeviceBean;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart.widget.dialog.CameraPlacementDialog;
import com.talvator.smart.view.activity.monitor.MonitorAlarmActivity;
import com.solrinor.camera.control.ITHKDeviceManager;
import com.solrinor.camera.control.ITHKStatusListener;
import com.kdlc.lczx.R;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Monitor setting
 */
public class MonitorSettingActivity extends BaseToolBarActivity implements CameraPlacementDialog.onClickViewListener {
    /**
     * These views are filled in by ButterKnife.bind in onCreate and nulled by unbind in onDestroy,
     * so they may only be used between those two calls.
     */
    @BindView(R.id.iv_camera_devinfo)
    ItemView ivCameraDevinfo;
    @BindView(R.id.iv_camera_direction)
    ItemView ivCameraDirection;
    @BindView(R.id.iv_camera_alarm)
    ItemView ivCameraAlarm;
    @BindView(R.id.iv_camera_video)
    ItemView ivCameraVideo;
    @BindView(R.id.iv_camera_network_settings)
    ItemView ivCameraNetworkSettings;
    @BindView(R.id.iv_camera_zone_settings)
    ItemView ivCameraZoneSettings;

    @BindView(R.id.btn_camera_deldev)
    Button btnCameraDeldev;

    @BindView(R.id.swb_camera_led)
    SwitchButton swbCameraLed;

    @BindView(R.id.ly_camera_led)
    LinearLayout lyCameraLed;

    private Unbinder unbinder;
    private CameraPlacementDialog placementDialog;
    private ITHKDeviceManager ithkDeviceManager;
    /**
     * Camera being edited: read in initData, replaced by tag 3 events, and changed in place before
     * being posted back. Every row handler reads its sid, so it must be set before any click.
     */
    private MonitorNewDeviceBean.DeviceListBean deviceBean;
    private Intent intent;
    /**
     * Holds the state last requested from the camera, so the LED status listener knows which way
     * to revert.
     */
    private String ledStatus;//0 off  1 on
    /**
     * Time in milliseconds of the last accepted LED click; starting at 0 lets the first click pass
     * the 4000 ms gate.
     */
    private long pressTime=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);

        // Registering the same subscriber twice makes EventBus throw, so an already registered
        // instance stops here.
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);

        // Kept for the device-info row, which forwards its index extra.
        intent = getIntent();
    }


    @Override
    protected void initBase() {
        // One manager serves both the status listeners set in initListener and the commands sent
        // from the click handlers.
        ithkDeviceManager = new ITHKDeviceManager(this);
    }

    @Override
    protected void initView() {
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        setTopTitle(getResources().getString(R.string.setting));

        // This activity is the dialog's click listener, so a chosen direction comes back through
        // onClickView.
        placementDialog = new CameraPlacementDialog(this, this);
    }

    @Override
    protected void initListener() {

        // Delete result: 0 means the camera was removed; any other code is logged, the wait dialog
        // is dismissed and a failure toast is shown.
        ithkDeviceManager.setDeleteDeviceListener(new ITHKStatusListener() {
            @Override
            public void ithkStatus(int i) {
                Log.e("sundata", "摄像机返回的状态码: " + i);
                // On success the bean is posted with tag 4 and the index extra, which falls back
                // to 10000 when absent, and then the screen closes.
                if (i == 0) {
                    showToast(getString(R.string.toast_delete_succeed));
                    deviceBean.setTag(4);
                    deviceBean.setIndex(getIntent().getIntExtra("index", 10000));
                    EventBus.getDefault().post(deviceBean);
                    dismissImmediatelyAwaitDialog();
                    finish();
                    // finish only schedules the close, so this request to drop the camera's push
                    // entry for the current home still runs; its result is only logged.
                    TalvaTorSdk.getUserInstance().deleteCameraPush(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid(), 59, new OnResultCallback() {
                        @Override
                        public void onSuccess(String... value) {
                            Log.e("CameraPush","deleteCameraPush....Success");
                        }

                        @Override
                        public void onError(String code, String error) {
                            Log.e("CameraPush","deleteCameraPush...Error");
                        }
                    });
                } else {
                    dismissImmediatelyAwaitDialog();
                    showToast(getString(R.string.toast_delete_failure));
                }
            }
        });

        ivCameraDevinfo.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent1 = new Intent(MonitorSettingActivity.this, MonitorDeviceInfoActivity.class);
                intent1.putExtra("Monitor", deviceBean);
                // Forwards the same index extra, but with 0 as the fallback here.
                intent1.putExtra("index", intent.getIntExtra("index", 0));
                startActivity(intent1);
            }
        });

        ivCameraDirection.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSetMonitorDirection();
            }
        });

        ivCameraAlarm.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent1 = new Intent(MonitorSettingActivity.this, MonitorAlarmActivity.class);
                intent1.putExtra("com.talvator.minotor_attribute", deviceBean);
                startActivity(intent1);
            }
        });

        ivCameraVideo.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent1 = new Intent(MonitorSettingActivity.this, MonitorVideoActivity.class);
                intent1.putExtra("com.talvator.minotor_attribute", deviceBean);
                startActivity(intent1);
            }
        });

        ivCameraNetworkSettings.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent1 = new Intent(MonitorSettingActivity.this, ConnectionWIFIActivity.class);
                intent1.putExtra("com.talvator.connection_type", "com.talvator.monitor_type");
                startActivity(intent1);
            }
        });

        ivCameraZoneSettings.setOnClickListener(view -> {
            Intent intent1 = new Intent(MonitorSettingActivity.this, SetMonitorZoneActivity.class);
            // Only the sid is passed; this row's text is changed only by the MonitorZoneBean
            // subscriber below.
            intent1.putExtra("sid", deviceBean.getSid());
            startActivity(intent1);
        });

        btnCameraDeldev.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showCommonHintDialog(getResources().getString(R.string.dialog_delete_device), new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // The delete request is sent; the tag 4 event is posted by the listener
                        // once the camera reports success.
                        ithkDeviceManager.deleteDeviceForSid(deviceBean.getSid());
                        // The hint dialog field comes from the base class and may be null, hence
                        // the check before dismissing.
                        if(mCommonHintDialog != null){
                            mCommonHintDialog.dismiss();
                        }
                        // The wait dialog stays up until the delete listener dismisses it, on
                        // success or on failure.
                        showAwaitDialog(R.string.dialog_delete);
                    }
                });
            }
        });


        lyCameraLed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks less than 4000 ms apart are refused. For example, after an accepted click
                // at t=10000, a click at 13000 (3000 ms later) only shows the toast, while one at
                // 14001 goes through.
                if(System.currentTimeMillis()-pressTime>4000){
                    // The switch and ledStatus change before the camera answers, so the screen
                    // shows the requested state at once.
                    if (swbCameraLed.isChecked()) {
                        swbCameraLed.setChecked(false);
                        ledStatus = "0";
                        ithkDeviceManager.changeDeviceLedStatusForSid(deviceBean.getSid(), "off");
                        Log.e("LED","关闭led");
                    } else {
                        swbCameraLed.setChecked(true);
                        ledStatus = "1";
                        ithkDeviceManager.changeDeviceLedStatusForSid(deviceBean.getSid(), "on");
                        Log.e("LED","打开LED");
                    }
                    // Only accepted clicks restart the timer, so refused clicks do not stretch the
                    // wait.
                    pressTime=System.currentTimeMillis();
                }else{
                    Toast.makeText(MonitorSettingActivity.this, "不能频繁点击", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ithkDeviceManager.setChangeDevLedStatusListener(new ITHKStatusListener() {
            @Override
            public void ithkStatus(int i) {
                // Code 0 keeps the state set by the click. Any other code reverts both ledStatus
                // and the switch. For example, a failed request to turn on (ledStatus "1") sets
                // ledStatus back to "0" and unchecks the switch.
                if (i != 0) {//不成功切换回来
                    if (ledStatus.equals("1")) {
                        ledStatus = "0";
                        Log.e("LED","监听到LED灯关闭");
                        swbCameraLed.setChecked(false);
                    } else {
                        ledStatus = "1";
                        swbCameraLed.setChecked(true);
                        Log.e("LED","监听到LED灯打开");
                    }
                } else {
                    return;
                }
                // After the revert, only codes 2, 1, 7 and -1 show a toast; other failure codes
                // revert without a message.
                if (i == 2) {
                    Toast.makeText(MonitorSettingActivity.this, "开关LED -> 合作厂商代码错误", Toast.LENGTH_SHORT).show();
                } else if (i == 1) {
                    Toast.makeText(MonitorSettingActivity.this, "开关LED -> 提交参数错误", Toast.LENGTH_SHORT).show();
                } else if (i == 7) {
                    Toast.makeText(MonitorSettingActivity.this, R.string.device_off_line, Toast.LENGTH_SHORT).show();
                } else if (i == -1) {
                    Toast.makeText(MonitorSettingActivity.this, "网络超时", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // flipStat and ledStatus are compared with equals right away, so the bean and both strings
        // must be non-null.
        deviceBean = (MonitorNewDeviceBean.DeviceListBean) getIntent().getSerializableExtra("cemera");

        // flipStat "0" shows the first direction text and any other value shows the second,
        // matching the "0" and "1" that onClickView stores.
        if (deviceBean.getFlipStat().equals("0")) {
            ivCameraDirection.setRightText(getString(R.string.str_monitor_setting_direction_true));
        } else {
            ivCameraDirection.setRightText(getString(R.string.str_monitor_setting_direction_false));
        }

        // Only "1" checks the LED switch; any other value leaves it off.
        if (deviceBean.getLedStatus().equals("1")) {
            swbCameraLed.setChecked(true);
        } else {
            swbCameraLed.setChecked(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitor_setting;
    }


    //set direction
    private void showSetMonitorDirection() {
        placementDialog.setData(deviceBean.getFlipStat());
        placementDialog.show();
    }


    //device attribute update
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MonitorNewDeviceBean.DeviceListBean devicebean) {
        // Runs on the main thread. Only tag 3 updates are adopted. The tag is reset to 0 so the
        // same object, which may be the bean this screen just posted, is not taken as a new update
        // again. Tag 4 deletions are ignored here.
        if (devicebean.getTag() == 3) {
            deviceBean = devicebean;
            deviceBean.setTag(0);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MonitorZoneBean zoneBean) {
        ivCameraZoneSettings.setRightText(zoneBean.getMonitorZoneName() + " " + zoneBean.getMonitorZoneTime());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onClickView(View view, int flipStat) {
        // The flip command is sent first, and the text and bean are updated without waiting for a
        // reply, since no listener is set for it.
        ithkDeviceManager.setFlip(deviceBean.getSid(), flipStat);
        if (flipStat == 1) {
            ivCameraDirection.setRightText(getString(R.string.str_monitor_setting_direction_false));
            deviceBean.setFlipStat("1");
        } else {
            ivCameraDirection.setRightText(getString(R.string.str_monitor_setting_direction_true));
            deviceBean.setFlipStat("0");
        }

        // Tag 3 marks an attribute change. This screen's own subscriber also receives the post,
        // keeps the same object and resets its tag to 0.
        deviceBean.setTag(3);
        EventBus.getDefault().post(deviceBean);
    }
}
