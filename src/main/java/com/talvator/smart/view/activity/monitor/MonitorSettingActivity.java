/*
 * Settings screen for one camera, built from the device bean passed under "cemera". Click handlers
 * either open sub-screens with that bean or send commands through ITHKDeviceManager, whose status
 * listeners, set in initListener, report results back and update the UI. The screen keeps
 * deviceBean in step with other screens over EventBus: beans posted with tag 3 replace the local
 * copy, and a successful delete posts tag 4 with the list index before closing. initListener needs
 * ithkDeviceManager from initBase, and every handler reads deviceBean, which initData loads from
 * the intent.
 */
package com.talvator.smart.view.activity.monitor;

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

import com.talvator.smart.R;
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
import com.solrinor.camera.control.ITHKDeviceManager;
import com.solrinor.camera.control.ITHKStatusListener;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonitorSettingActivity extends BaseToolBarActivity implements CameraPlacementDialog.onClickViewListener {

    /**
     * Dialog for choosing camera orientation; the user's choice comes back through onClickView.
     */
    private CameraPlacementDialog placementDialog;
    /**
     * Sends delete, LED and flip commands for a camera sid; results arrive through the listeners
     * attached in initListener.
     */
    private ITHKDeviceManager ithkDeviceManager;

    /**
     * Current camera state, replaced by tag-3 events and changed by the flip handler, so
     * sub-screens opened later receive the latest values.
     */
    private MonitorNewDeviceBean.DeviceListBean deviceBean;
    private Intent intent;
    /**
     * LED state last requested, "1" on and "0" off; the LED status listener inverts it again when
     * the camera reports failure.
     */
    private String ledStatus;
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
    /**
     * Time of the last accepted LED click in milliseconds; starting at 0 lets the first click pass
     * the 4000 ms gap check.
     */
    private long pressTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitor_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);

        // EventBus throws when the same object registers twice, so registration is skipped for an
        // instance that is already a subscriber; this early return also skips storing intent.
        if (EventBus.getDefault().isRegistered(this))
            return;
        EventBus.getDefault().register(this);

        intent = getIntent();
    }

    @Override
    protected void initBase() {
        // Created here so initListener can attach its status listeners to it.
        ithkDeviceManager = new ITHKDeviceManager(this);
    }

    @Override
    protected void initView() {
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        setTopTitle(getResources().getString(R.string.setting));
        placementDialog = new CameraPlacementDialog(this, this);
    }

    @Override
    protected void initListener() {

        //删除设备
        ithkDeviceManager.setDeleteDeviceListener(new ITHKStatusListener() {
            @Override
            public void ithkStatus(int i) {
                Log.e("sundata", "摄像机返回的状态码: " + i);
                // Status 0 is the only success code; any other status closes the await dialog
                // shown by the delete button and reports the failure.
                if (i != 0) {
                    // The await dialog is closed on both branches, so it never outlives the
                    // camera's answer.
                    dismissImmediatelyAwaitDialog();
                    showToast(getString(R.string.toast_delete_failure));
                } else {
                    showToast(getString(R.string.toast_delete_succeed));
                    // Tag 4 marks the bean as deleted for subscribers; this screen's own
                    // subscriber ignores it because it only handles tag 3. The index comes from
                    // the launching intent, or 10000 when absent.
                    deviceBean.setTag(4);
                    deviceBean.setIndex(getIntent().getIntExtra("index", 10000));
                    EventBus.getDefault().post(deviceBean);
                    dismissImmediatelyAwaitDialog();
                    // finish() returns normally, so the push-configuration removal below still
                    // runs after the screen is asked to close.
                    finish();

                    // 解绑设备后调用，删除摄像机推送的配置信息
                    TalvaTorSdk.getUserInstance().deleteCameraPush(FbSPUtils
                                    .getInstance().getCurrentHomeInfo().getHomeid(), 59,
                            new OnResultCallback() {
                                @Override
                                public void onSuccess(String... info) {
                                    Log.e("CameraPush", "deleteCameraPush....Success");
                                }

                                @Override
                                public void onError(String code, String error) {
                                    Log.e("CameraPush", "deleteCameraPush...Error");
                                }
                            });
                }
            }
        });

        ivCameraDevinfo.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(MonitorSettingActivity.this, MonitorDeviceInfoActivity.class);
                intent.putExtra("Monitor", deviceBean);
                // Unlike the delete path, a missing "index" extra defaults to 0 here.
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                startActivity(intent);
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
                Intent intent = new Intent(MonitorSettingActivity.this, MonitorAlarmActivity.class);
                intent.putExtra("com.talvator.minotor_attribute", deviceBean);
                startActivity(intent);
            }
        });
        ivCameraVideo.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(MonitorSettingActivity.this, MonitorVideoActivity.class);
                intent.putExtra("com.talvator.minotor_attribute", deviceBean);
                startActivity(intent);
            }
        });
        ivCameraNetworkSettings.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(MonitorSettingActivity.this, ConnectionWIFIActivity.class);
                intent.putExtra("com.talvator.connection_type", "com.talvator.monitor_type");
                startActivity(intent);
            }
        });
        ivCameraZoneSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The zone screen gets only the sid; its result comes back as a MonitorZoneBean
                // event, handled below.
                Intent intent = new Intent(MonitorSettingActivity.this, SetMonitorZoneActivity.class);
                intent.putExtra("sid", deviceBean.getSid());
                startActivity(intent);
            }
        });

        btnCameraDeldev.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Deleting takes two steps: confirming in the hint dialog sends the command, then
                // an await dialog stays up until the delete listener answers.
                showCommonHintDialog(getResources().getString(R.string.dialog_delete_device), new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        ithkDeviceManager.deleteDeviceForSid(deviceBean.getSid());
                        // The tag-4 event is posted by the delete listener only after the camera
                        // reports success.
                        if (mCommonHintDialog != null) {
                            mCommonHintDialog.dismiss();
                        }
                        showAwaitDialog(R.string.dialog_delete);
                    }
                });
            }
        });


        // 打开或者关闭LED灯
        lyCameraLed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepts a click only when more than 4000 ms have passed since the last accepted
                // one; for example, accepted at t=10000, a click at 13000 shows the toast and one
                // at 14500 goes through.
                if ((System.currentTimeMillis() - pressTime) > 4000) {
                    // The switch is flipped before the camera answers; the status listener below
                    // reverts it if the command fails.
                    if (swbCameraLed.isChecked()) {
                        swbCameraLed.setChecked(false);
                        ledStatus = "0";

                        ithkDeviceManager.changeDeviceLedStatusForSid(deviceBean.getSid(), "off");

                        Log.e("LED", "关闭led");

                    } else {
                        swbCameraLed.setChecked(true);
                        ledStatus = "1";

                        ithkDeviceManager.changeDeviceLedStatusForSid(deviceBean.getSid(), "on");

                        Log.e("LED", "打开LED");
                    }

                    // Only accepted clicks reset the timer, so rejected clicks do not extend the
                    // wait.
                    pressTime = System.currentTimeMillis();
                } else {
                    Toast.makeText(MonitorSettingActivity.this, "不能频繁点击", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ithkDeviceManager.setChangeDevLedStatusListener(new ITHKStatusListener() {
            @Override
            public void ithkStatus(int status) {

                // 操作失败时把开关状态还原
                if (status != 0) {
                    // Reverting inverts both ledStatus and the switch: a failed "1" request goes
                    // back to "0" and unchecked, and a failed "0" request goes back to "1" and
                    // checked.
                    if (ledStatus.equals("1")) {
                        ledStatus = "0";
                        Log.e("LED", "监听到LED灯关闭");
                        swbCameraLed.setChecked(false);
                    } else {
                        ledStatus = "1";
                        swbCameraLed.setChecked(true);
                        Log.e("LED", "监听到LED灯打开");
                    }
                    // Only statuses 2, 1, 7 and -1 show a message; any other failure code reverts
                    // silently.
                    if (status == 2) {
                        Toast.makeText(MonitorSettingActivity.this, "开关LED -> 合作厂商代码错误", Toast.LENGTH_SHORT).show();
                    } else if (status == 1) {
                        Toast.makeText(MonitorSettingActivity.this, "开关LED -> 提交参数错误", Toast.LENGTH_SHORT).show();
                    } else if (status == 7) {
                        Toast.makeText(MonitorSettingActivity.this, R.string.device_off_line, Toast.LENGTH_SHORT).show();
                    } else if (status == -1) {
                        Toast.makeText(MonitorSettingActivity.this, "网络超时", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

        deviceBean = (MonitorNewDeviceBean.DeviceListBean) getIntent().getSerializableExtra("cemera");
        // Flip state "0" shows one direction label and any other value the other; onClickView
        // writes the state with the same mapping.
        if (deviceBean.getFlipStat().equals("0")) {
            ivCameraDirection.setRightText(getString(R.string.str_monitor_setting_direction_true));
        } else {
            ivCameraDirection.setRightText(getString(R.string.str_monitor_setting_direction_false));
        }

        // Only "1" means the LED is on, and any other value leaves the switch unchecked; ledStatus
        // is not set here, only by accepted clicks.
        if (deviceBean.getLedStatus().equals("1")) {
            swbCameraLed.setChecked(true);
        } else {
            swbCameraLed.setChecked(false);
        }
    }

    /**
     * Passes the current flip state so the dialog can show the existing selection.
     */
    private void showSetMonitorDirection() {
        placementDialog.setData(deviceBean.getFlipStat());
        placementDialog.show();
    }

    /**
     * Receives tag-3 beans from this screen's onClickView and from MonitorVideoActivity. Because
     * those posts come from the main thread and this subscriber uses MAIN mode, EventBus delivers
     * them during the post call itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MonitorNewDeviceBean.DeviceListBean bean) {
        if (bean.getTag() == 3) {
            deviceBean = bean;
            // Resetting the tag to 0 means the shared bean no longer carries tag 3 once handled;
            // beans with other tags, such as 4 from delete, are ignored.
            deviceBean.setTag(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MonitorZoneBean bean) {
        // Shows the zone as its name and time joined by a single space, for example "Door 08:00".
        ivCameraZoneSettings.setRightText(bean.getMonitorZoneName() + " " + bean.getMonitorZoneTime());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering drops EventBus's reference to this activity, and unbinding clears the view
        // fields.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onClickView(View clickView, int currentIndex) {
        // The dialog index is sent to the camera as is; locally only index 1 counts as flipped
        // ("1"), and any other index is stored as "0".
        ithkDeviceManager.setFlip(deviceBean.getSid(), currentIndex);

        if (currentIndex == 1) {
            ivCameraDirection.setRightText(getString(R.string.str_monitor_setting_direction_false));
            deviceBean.setFlipStat("1");
        } else {
            ivCameraDirection.setRightText(getString(R.string.str_monitor_setting_direction_true));
            deviceBean.setFlipStat("0");
        }
        // Tag 3 tells subscribers to take this bean as the new state; this screen's own subscriber
        // receives it too and resets the tag to 0.
        deviceBean.setTag(3);
        EventBus.getDefault().post(deviceBean);
    }
}
