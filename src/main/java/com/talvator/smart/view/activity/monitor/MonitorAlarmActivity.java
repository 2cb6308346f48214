/*
 * Shows and edits a camera's alarm settings: the master alarm switch, alarm sound, sensitivity
 * level and daily alarm hours. initBase reads the device record from a serializable intent extra.
 * initData copies the record's string fields into the switches and item views and creates the
 * device manager. A change the user makes is then sent three ways: to the device through the
 * manager by sid, into the same bean, and out as that bean on the default EventBus with tag 3.
 * Clicks stay inert until the manager exists, and the sensitivity and time dialogs are built once
 * and reused.
 */
package com.talvator.smart.view.activity.monitor;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.view.activity.monitor.bean.MonitorNewDeviceBean;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart.widget.dialog.BottomSelectDialog;
import com.talvator.smart.widget.dialog.InputTimeDialog;
import com.solrinor.camera.control.ITHKDeviceManager;
import com.talvator.smart.R;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MonitorAlarmActivity extends BaseToolBarActivity implements View.OnClickListener, InputTimeDialog.onClickViewListener {

    @BindView(R.id.stb_monitor_alarm)
    SwitchButton stbMonitorAlarm;
    @BindView(R.id.ll_monitor_orther)
    LinearLayout llMonitorOrther;
    @BindView(R.id.stb_monitor_alarm_voice)
    SwitchButton stbMonitorAlarmVoice;
    @BindView(R.id.stb_monitor_alarm_sensitivity)
    ItemView stbMonitorAlarmSensitivity;
    @BindView(R.id.stb_monitor_alarm_time)
    ItemView stbMonitorAlarmTime;
    /**
     * Created only in initData, once the bean reports an alarm status; onClick checks it to decide
     * whether the screen accepts input.
     */
    private ITHKDeviceManager ithkDeviceManager;
    private Unbinder unbinder;
    /**
     * The device record being edited. It is updated in place, and the same instance is posted
     * after each change, so receivers see its current values.
     */
    MonitorNewDeviceBean.DeviceListBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitor_alarm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned Unbinder is kept so onDestroy can clear the bound views.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initBase() {
        // Read under this exact key; if the extra is absent, bean is null.
        bean = (MonitorNewDeviceBean.DeviceListBean) getIntent().getSerializableExtra("com.talvator.minotor_attribute");
    }

    @Override
    protected void initView() {
        // The back arrow only finishes the activity; nothing is saved on leaving, because each
        // change is already sent when it is made.
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        setTopTitle(getString(R.string.str_monitor_setting_alarm));
    }

    @Override
    protected void initListener() {
        // All four controls share onClick, which dispatches on the view id.
        stbMonitorAlarm.setOnClickListener(this);
        stbMonitorAlarmVoice.setOnClickListener(this);
        stbMonitorAlarmSensitivity.setOnClickListener(this);
        stbMonitorAlarmTime.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A null alarm status means the device has no alarm support; the manager is never created,
        // so later taps on the switches and settings are ignored.
        if (bean.getAlarmStatus()==null){
            showToast("此设备暂未支持报警功能");
            return;
        }
        // Status "1" means enabled. Any other value shows the switch off and hides the dependent
        // settings with INVISIBLE, which keeps their space in the layout.
        if (bean.getAlarmStatus().equals("1")) {
            stbMonitorAlarm.setChecked(true);
            llMonitorOrther.setVisibility(View.VISIBLE);
        } else {
            stbMonitorAlarm.setChecked(false);
            llMonitorOrther.setVisibility(View.INVISIBLE);
        }
        if (bean.getAlarmSoundStatus().equals("1")) {
            stbMonitorAlarmVoice.setChecked(true);
        } else {
            stbMonitorAlarmVoice.setChecked(false);
        }
        // Grade 1 shows as low and 2 as medium; anything else shows as high, so an unexpected
        // grade such as "5" displays as high.
        if (bean.getAlarmGrade().equals("1")) {
            stbMonitorAlarmSensitivity.setRightText("灵敏度低");
        } else if (bean.getAlarmGrade().equals("2")) {
            stbMonitorAlarmSensitivity.setRightText("灵敏度中");
        } else {
            stbMonitorAlarmSensitivity.setRightText("灵敏度高");
        }
        // Hours are stored as plain numbers, so start "8" and end "20" show as 8:00~20:00.
        stbMonitorAlarmTime.setRightText(bean.getAlarmStartTime() + ":00~" + bean.getAlarmEndTime() + ":00");

        ithkDeviceManager = new ITHKDeviceManager(this);
        ithkDeviceManager.setDeleteDeviceListener((status) -> {
        });
        ithkDeviceManager.setDeleteDeviceListener(status -> {
            if (status == 0) {
                showToast("删除摄像机成功");
            }
        });
        ithkDeviceManager.setChangeDeviceAlarmSoundStatusListener(status -> {

        });
        ithkDeviceManager.setChangeDeviceAlarmStatusListener(status -> {

        });
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until initData has created the manager, which never happens for devices
        // without an alarm status.
        if (ithkDeviceManager == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.stb_monitor_alarm_sensitivity:
                showEditAlarmSensitivityDialog();
                break;
            case R.id.stb_monitor_alarm_voice:

                // The switch's checked state at click time becomes "on"/"off" for the device and
                // "1"/"0" for the bean.
                if (stbMonitorAlarmVoice.isChecked()) {
                    ithkDeviceManager.changeDeviceAlarmSoundStatusForSid(bean.getSid(), "on");
                    bean.setAlarmSoundStatus("1");
                } else {
                    ithkDeviceManager.changeDeviceAlarmSoundStatusForSid(bean.getSid(), "off");
                    bean.setAlarmSoundStatus("0");
                }
                // Every change on this screen sets this same tag before the bean is posted.
                bean.setTag(3);
                EventBus.getDefault().post(bean);
                break;
            case R.id.stb_monitor_alarm:
                if (stbMonitorAlarm.isChecked()) {
                    ithkDeviceManager.changeDeviceAlarmStatusForSid(bean.getSid(), "on");
                    bean.setAlarmStatus("1");
                    // Turning the alarm on shows the dependent settings container again.
                    llMonitorOrther.setVisibility(View.VISIBLE);
                } else {
                    ithkDeviceManager.changeDeviceAlarmStatusForSid(bean.getSid(), "off");
                    bean.setAlarmStatus("0");
                    llMonitorOrther.setVisibility(View.INVISIBLE);
                }
                bean.setTag(3);
                EventBus.getDefault().post(bean);
                break;
            case R.id.stb_monitor_alarm_time:
                showEditAlarmTimeDialog();
                break;
        }
    }

    /**
     * Kept across taps so the same time dialog is reused; it is refreshed with the bean's hours
     * each time it is shown.
     */
    InputTimeDialog timeDialog;

    /**
     * 选择报警时间段
     */
    private void showEditAlarmTimeDialog() {
        if (timeDialog == null) {
            timeDialog = new InputTimeDialog(this, this);
        }
        // Preloads the current start and end hours on every show, because the bean may have
        // changed since the dialog was built.
        timeDialog.setTime(bean.getAlarmStartTime(), bean.getAlarmEndTime());
        timeDialog.show();
    }


    BottomSelectDialog selectDialog;

    /**
     * 选择报警灵敏度
     */
    private void showEditAlarmSensitivityDialog() {
        if (selectDialog == null) {
            // Entry 0 is a prompt row, and positions 1 to 3 match device grades 1 to 3. For
            // example, picking position 2 shows the medium label, sends grade 2 and stores "2".
            List<String> levels = new ArrayList<>();
            levels.add("选择");
            levels.add("低");
            levels.add("中");
            levels.add("高");
            // The listener captures levels, so the labels stay available for as long as the dialog
            // exists.
            selectDialog = new BottomSelectDialog(this, R.style.SelectDialog, (parent, view, position, id) -> {
                switch (position) {
                    case 1:
                        stbMonitorAlarmSensitivity.setRightText("灵敏度" + levels.get(position));
                        ithkDeviceManager.setAlarmGrade(bean.getSid(), 1);
                        bean.setAlarmGrade("1");
                        break;
                    case 2:
                        stbMonitorAlarmSensitivity.setRightText("灵敏度" + levels.get(position));
                        ithkDeviceManager.setAlarmGrade(bean.getSid(), 2);
                        bean.setAlarmGrade("2");
                        break;
                    case 3:
                        stbMonitorAlarmSensitivity.setRightText("灵敏度" + levels.get(position));
                        ithkDeviceManager.setAlarmGrade(bean.getSid(), 3);
                        bean.setAlarmGrade("3");
                        break;
                }
                // This runs for every position, including the prompt row, which posts the bean
                // without changing it.
                bean.setTag(3);
                EventBus.getDefault().post(bean);
            }, levels);
        }
        selectDialog.setItemColorAndSize(getResources().getColor(R.color.color_black_33),
                getResources().getColor(R.color.color_black_33), 16, 16);
        // Skips showing the dialog when the activity is already closing, since Android cannot
        // attach a dialog window to it then.
        if (!this.isFinishing()) {
            selectDialog.show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must run only once per activity; the binding throws if it is unbound a second time.
        unbinder.unbind();
    }

    @Override
    public void onClickView(View view, int startTime, int endTime) {
        stbMonitorAlarmTime.setRightText(startTime + ":00~" + endTime + ":00");
        ithkDeviceManager.setAlarmTimeForSid(bean.getSid(), startTime, endTime);
        bean.setAlarmStartTime(startTime + "");
        bean.setAlarmEndTime(endTime + "");
        bean.setTag(3);
        EventBus.getDefault().post(bean);
    }
}
