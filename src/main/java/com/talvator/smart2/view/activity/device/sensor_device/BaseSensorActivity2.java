/*
 * Shows one sensor's detail screen: online dot, battery and voltage readouts, arming text, a
 * push-notification switch and a list of history records. initData asks the presenter for history,
 * push setting and arming status, and the view-interface methods below turn the replies into UI.
 * Live SDK events for this device's uid are wrapped as one-entry DeviceHistory2 lists and passed
 * to getHistorySuccess, so queried and live data take one path into deviceRecordingBeans and its
 * adapter. The SDK listener is registered in initBase and removed in onDestroy. pushValue is
 * shared between the switch, pushParam and the push replies.
 */
package com.talvator.smart2.view.activity.device.sensor_device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.adapter.DeviceRecordAdapter;
import com.talvator.smart.bean.DeviceRecordingBean;
import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.massage_event.MessageDeviceEvent;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.CurrentAPPLanguage;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.utils.SPDevicePushUtils;
import com.talvator.smart.view.activity.device.DeviceHistoryDataList;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.DeviceHistory2;
import com.talvator.smart2.device.bean.PushSettingBean;
import com.talvator.smart2.device.listener.OnSensorListener;
import com.talvator.smart2.presenter.BaseSensorPresenter2;
import com.talvator.smart2.presenter.presenter_interface.BaseSensorPresenterIF2;
import com.talvator.smart2.view.activity.device.DeviceRecordActivity2;
import com.talvator.smart2.view.activity.device.all_device_base.BaseAllDeviceActivity2;
import com.talvator.smart2.view.view_interface.BaseSensorViewIF2;
import com.kdlc.lczx.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("Registered")
public class BaseSensorActivity2 extends BaseAllDeviceActivity2 implements BaseSensorViewIF2, OnRefreshLoadMoreListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "BaseSensorActivity2";
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_detail_record)
    TextView tvDetailRecord;
    @BindView(R.id.rv_device_record)
    RecyclerView rvDeviceRecord;
    @BindView(R.id.iv_electricity)
    ImageView ivElectricity;
    @BindView(R.id.tv_electricity)
    TextView tvElectricity;
    @BindView(R.id.iv_voltage)
    ImageView ivVoltage;
    @BindView(R.id.tv_voltage)
    TextView tvVoltage;
    @BindView(R.id.iv_device_image)
    ImageView ivDeviceImage;
    @BindView(R.id.iv_online_point)
    ImageView ivOnlinePoint;
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.tv_Arming_status)
    TextView tvArmingStatus;
    @BindView(R.id.v_fill_line)
    View vFillLine;
    @BindView(R.id.cf_up_pull)
    ClassicsFooter cfUpPull;
    @BindView(R.id.srl_pull)
    SmartRefreshLayout srlPull;
    @BindView(R.id.sb_push)
    SwitchButton sbPush;
    @BindView(R.id.tv_message_hint)
    TextView tvMessageHint;
    @BindView(R.id.tv_No_records)
    TextView tvNoRecords;
    /**
     * Built with this activity when the fields are initialised, so it exists before any lifecycle
     * hook runs; all history, push and arming requests go through it.
     */
    BaseSensorPresenterIF2 baseSensorPresenterIF = new BaseSensorPresenter2(this);
    protected boolean arming = false;//默认撤防
    DeviceRecordAdapter deviceRecordAdapter;
    LinearLayoutManager layoutManager;
    /**
     * The same list instance is given to the adapter in setAdapter and to DeviceHistoryDataList in
     * getHistorySuccess, so both work on one data set; replace it only together with the adapter.
     */
    List<DeviceRecordingBean> deviceRecordingBeans = new ArrayList<>();
    String endTime = null;
    String lastTime = null;
    boolean isFirstGetElectricity = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_sensor;
    }

    @Override
    protected void initBase() {
        super.initBase();
        srlPull.setOnRefreshLoadMoreListener(this);
        srlPull.setFooterTriggerRate(0.8f);//触发刷新距离 = 尾部高度*传入参数
        // Pull-down refresh is off, so only the pull-up footer is used, and onLoadMore ends that
        // at once.
        srlPull.setEnableRefresh(false);
        // Must be paired with unRegisterListener in onDestroy, because the anonymous listener
        // holds a reference to this activity.
        TalvaTorSdk.getDeviceInstance2().registerListener(mOnSensorListener);
    }

    @Override
    protected void initView() {
        super.initView();
        // Reads arming as it stands when initView runs; with the default false the header shows
        // disarm_start until armingState or the device-type check in initListener sets it.
        if (arming) {
            tvArmingStatus.setText(getResources().getString(R.string.arming_start));
        } else {
            tvArmingStatus.setText(getResources().getString(R.string.disarm_start));
        }
    }

    @Override
    protected void initData() {
        // The adapter is created before the requests go out, so getHistorySuccess always has a
        // deviceRecordAdapter to pass on.
        setAdapter();
        baseSensorPresenterIF.getHistoryData();
        baseSensorPresenterIF.getPushSetting();
        baseSensorPresenterIF.getArmingStatus();
    }

    @Override
    protected void initListener() {
        super.initListener();
        sbPush.setOnCheckedChangeListener(this);
        tvDetailRecord.setOnClickListener(view -> {
            Intent intent = new Intent(BaseSensorActivity2.this, DeviceRecordActivity2.class);
            // The whole device bean travels under this key, and the record screen must read the
            // same key.
            intent.putExtra("com.talvator.device_bean", deviceBean);
            startActivity(intent);
        });

        // These device types are always shown as armed, without a push switch
        switch (deviceBean.getDeviceType()) {
            case "0x04020028":
            case "0x0402002B":
            case "0x0402002C":
            case "0x04028001":
                tvArmingStatus.setText(getResources().getString(R.string.arming_start));
                sbPush.setVisibility(View.GONE);
                tvMessageHint.setVisibility(View.INVISIBLE);
                break;
        }


    }

    /**
     * Each callback checks the event against deviceBean's uid and drops the rest. A matching
     * reading becomes a one-item list whose Data holds only that reading and whose uptime is the
     * event timestamp, then goes through getHistorySuccess like queried history.
     */
    OnSensorListener mOnSensorListener = new OnSensorListener() {
        @Override
        public void onState(String deviceUid, int state, Long timestamp) {
            if (deviceBean.getDeviceUid().equals(deviceUid)) {
                List<DeviceHistory2> list = new ArrayList<>();
                // For example, state 1 at timestamp 1000 becomes one entry with only state set and
                // uptime 1000.
                list.add(new DeviceHistory2().setData(new DeviceHistory2.Data().setState(state)).setUptime(timestamp));
                getHistorySuccess(list);
            }
        }

        @Override
        public void onTamper(String deviceUid, int tamper, Long timestamp) {
            if (deviceBean.getDeviceUid().equals(deviceUid)) {
                List<DeviceHistory2> list = new ArrayList<>();
                list.add(new DeviceHistory2().setData(new DeviceHistory2.Data().setTamper(tamper)).setUptime(timestamp));
                getHistorySuccess(list);
            }
        }

        // Power, energy and capacity events are accepted but make no record and change no UI here.
        @Override
        public void onPower(String deviceUid, int state, Long timestamp) {
        }

        @Override
        public void onDeviceBattery(String gatewayId, String deviceUid, int deviceBattery, Long timestamp) {
            // Battery must match both the child gateway id and the uid; a match updates only the
            // battery icon and text, not the record list.
            if (deviceBean.getChildGatewayId().equals(gatewayId) && deviceBean.getDeviceUid().equals(deviceUid)) {
                setElectricityValue(deviceBattery);
            }
        }

        @Override
        public void onVoltage(String deviceUid, int Voltage, Long timestamp) {
            if (deviceBean.getDeviceUid().equals(deviceUid)) {
                List<DeviceHistory2> list = new ArrayList<>();
                // The voltage reading becomes a history entry only; the header voltage text
                // changes only through setVoltageValue.
                list.add(new DeviceHistory2().setData(new DeviceHistory2.Data().setVoltage(Voltage)).setUptime(timestamp));
                getHistorySuccess(list);
            }
        }

        @Override
        public void onEnergy(String deviceUid, String Voltage, int buff, Long timestamp) {
        }

        @Override
        public void onCapacity(String deviceUid, int Voltage, Long timestamp) {
        }


        @Override
        public void onTemperature(String deviceUid, int Voltage, Long timestamp) {
            if (deviceBean.getDeviceUid().equals(deviceUid)) {
                List<DeviceHistory2> list = new ArrayList<>();
                list.add(new DeviceHistory2().setData(new DeviceHistory2.Data().setTemperature(Voltage)).setUptime(timestamp));
                getHistorySuccess(list);
            }
        }

        @Override
        public void onHumidity(String deviceUid, int Voltage, Long timestamp) {
            if (deviceBean.getDeviceUid().equals(deviceUid)) {
                List<DeviceHistory2> list = new ArrayList<>();
                list.add(new DeviceHistory2().setData(new DeviceHistory2.Data().setHumidity(Voltage)).setUptime(timestamp));
                getHistorySuccess(list);
            }
        }

        @Override
        public void onIllumination(String deviceUid, int light, Long timestamp) {
            if (deviceBean.getDeviceUid().equals(deviceUid)) {
                List<DeviceHistory2> list = new ArrayList<>();
                // Illumination is stored through setLevel on Data.
                list.add(new DeviceHistory2().setData(new DeviceHistory2.Data().setLevel(light)).setUptime(timestamp));
                getHistorySuccess(list);
            }
        }

    };

    @Override
    public void onSuccess(String result) {
        dismissAwaitDialog();
    }

    @Override
    public void onFailure(String badStatus, String errMsg) {
        // Clears the waiting dialog and shows the error text; finishLoadMore stops a footer that
        // may still be spinning. srlPull is checked because unbind sets that bound field to null.
        dismissAwaitDialog();
        showToast(errMsg);
        if (srlPull != null) {
            srlPull.finishLoadMore();
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initDeviceInfo(DeviceBean2 deviceBean) {
        // Same mapping as showDeviceOnline: 0 shows the grey dot and offline text, and any other
        // value shows the green dot.
        if (deviceBean.getOnline() == 0) {
            ivOnlinePoint.setImageResource(R.drawable.oval_99_16);
            tvOnline.setText(getResources().getString(R.string.device_off_line));
        } else {
            ivOnlinePoint.setImageResource(R.drawable.oval_green);
            tvOnline.setText(getResources().getString(R.string.device_on_line));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void armingState(boolean state) {
        // Armed hides the push switch and hint. When disarmed, the four listed types still show
        // armed text without the switch, and every other type shows disarm text with the switch
        // and hint visible.
        if (state) {
            sbPush.setVisibility(View.GONE);
            tvMessageHint.setVisibility(View.INVISIBLE);
            tvArmingStatus.setText(getResources().getString(R.string.arming_start));
        } else {
            switch (deviceBean.getDeviceType()) {
                case "0x04020028":
                case "0x0402002B":
                case "0x0402002C":
                case "0x04028001":
                    tvArmingStatus.setText(getResources().getString(R.string.arming_start));
                    sbPush.setVisibility(View.GONE);
                    tvMessageHint.setVisibility(View.INVISIBLE);
                    break;
                default:
                    tvArmingStatus.setText(getResources().getString(R.string.disarm_start));
                    tvMessageHint.setVisibility(View.VISIBLE);
                    sbPush.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public DeviceBean2 getDeviceBean() {
        return deviceBean;
    }

    /**
     * EventBus calls this on the main thread. Only the update-name action changes deviceBean, and
     * the title is not touched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageDeviceEvent deviceEvent) {
        String ModeAction = "com.talvator.update_device_name";
        String action = deviceEvent.getObj();
        if (ModeAction.equals(action)) {
            deviceBean.setName(deviceEvent.getDeviceName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases, after super.onDestroy, the presenter's device listener, this EventBus
        // subscription if present, and the sensor listener registered in initBase.
        baseSensorPresenterIF.unRegisterDevListener();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mOnSensorListener != null) {
            TalvaTorSdk.getDeviceInstance2().unRegisterListener(mOnSensorListener);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void showDeviceOnline(int online) {
        if (online == 0) {
            ivOnlinePoint.setImageResource(R.drawable.oval_99_16);
            tvOnline.setText(getResources().getString(R.string.device_off_line));
        } else {
            ivOnlinePoint.setImageResource(R.drawable.oval_green);
            tvOnline.setText(getResources().getString(R.string.device_on_line));
        }
    }

    @Override
    protected void updateData() {
        // Online state is shown only when known. Battery falls back to 100 when the bean or its
        // percentage is null, so a bean with no batPercent shows the full icon and 100%.
        if (deviceBean != null && deviceBean.getOnline() != null) {
            showDeviceOnline(deviceBean.getOnline());
        }
        if (deviceBean != null && deviceBean.getBatPercent() != null) {
            setElectricityValue(deviceBean.getBatPercent());
        }else {
            setElectricityValue(100);
        }
    }

    /**
     * Both flags go unchanged into processTheQueriedHistoricalData2 on each call; neither is
     * reassigned in this class.
     */
    private boolean addHeadDate = true;
    boolean isUpPull = false;

    @SuppressLint("SetTextI18n")
    @Override
    public void getHistorySuccess(List<DeviceHistory2> historyBean) {
        Log.e(TAG, "getHistorySuccess: "+historyBean );
        // History handling is handed to the helper, along with the flags, the device type, the
        // shared list, the adapter and the refresh layout; it answers through the callback below.
        DeviceHistoryDataList.getInstance().processTheQueriedHistoricalData2(BaseSensorActivity2.this,
                isUpPull, deviceBean.getDeviceType(), addHeadDate, deviceRecordingBeans, deviceRecordAdapter, srlPull, historyBean, new DeviceHistoryDataList.OnHistoryCallback() {
                    @Override
                    public void dismissDialogException() {
                        dismissAwaitDialog();
                    }

                    @Override
                    public void lastTime(String utc) {
                        // Keeps the last record time the helper reports.
                        lastTime = utc;
                    }

                    @Override
                    public void listCountSum(int count) {
                        // A count of 0 shows the no-records text, and any other count hides it.
                        if (count == 0) {
                            tvNoRecords.setVisibility(View.VISIBLE);
                        } else {
                            tvNoRecords.setVisibility(View.GONE);
                        }
                    }
                });

    }

    @Override
    public void getElectricitySuccess(Integer value) {
        dismissAwaitDialog();
        // -1 is shown as 100%, and any other value goes straight to setElectricityValue.
        if (value == -1) {
            setElectricityValue(100);
        } else {
            setElectricityValue(value);
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setElectricityValue(Integer value) {
        // The thresholds are inclusive upper bounds choosing one of six icons: 10 gives
        // icon_electricity_1, 45 gives icon_electricity_5 and 95 gives icon_electricity_100. The
        // text is the raw value, such as 45%. Values below 0 get the lowest icon, and values above
        // 100 get the highest.
        if (value <= 10) {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_1);
        } else if (value <= 30) {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_3);
        } else if (value <= 50) {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_5);
        } else if (value <= 70) {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_7);
        } else if (value <= 90) {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_9);
        } else {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_100);
        }
        tvElectricity.setText(value + "%");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setVoltageValue(Double voltage) {
        // The value is divided by ten before display, so 36.0 shows as 3.6V.
        tvVoltage.setText(voltage / 10 + "V");
    }

    @Override
    public void setAdapter() {
        // Binds deviceRecordingBeans to the RecyclerView through MyLinearLayoutManager, and keeps
        // the manager in layoutManager.
        deviceRecordAdapter = new DeviceRecordAdapter(this, deviceRecordingBeans, R.layout.item_device_detail_recording);
        layoutManager = new MyLinearLayoutManager(this);
        rvDeviceRecord.setAdapter(deviceRecordAdapter);
        rvDeviceRecord.setLayoutManager(layoutManager);
    }

    @SuppressLint({"UseSparseArrays", "SetTextI18n"})
    @Override
    public void monitoringDeviceOnlineStatus(boolean online) {
        // Boolean form of the online display, with the same icons and strings as showDeviceOnline.
        if (online) {
            ivOnlinePoint.setImageResource(R.drawable.oval_green);
            tvOnline.setText(getResources().getString(R.string.device_on_line));
        } else {
            ivOnlinePoint.setImageResource(R.drawable.oval_99_16);
            tvOnline.setText(getResources().getString(R.string.device_off_line));
        }
    }

    @Override
    public void deviceRecord(DeviceAlarmStatus alarmState) {
    }

    /**
     * uuid and deviceUid both return the device uid.
     */
    @Override
    public String uuid() {
        return deviceBean.getDeviceUid();
    }

    @Override
    public String deviceUid() {
        return deviceBean.getDeviceUid();
    }

    @Override
    public void updateName(String deviceUid) {
        // The given string becomes both the name on deviceBean and the screen title.
        deviceBean.setName(deviceUid);
        setTopTitle(deviceUid);
    }

    int pushMode = 0;
    int pushValue = 0;

    @Override
    public PushSettingBean pushParam() {
        // The language code is 0 when the app language is Chinese and 1 otherwise. Mode and option
        // come from the fields when this is called, so after the switch is turned on the bean
        // carries option 1.
        int lan = CurrentAPPLanguage.getInstance().isZh() ? 0 : 1;
        PushSettingBean bean = new PushSettingBean();
        bean.setDeviceUid(deviceBean.getDeviceUid());
        bean.setPushLan(lan);
        bean.setPushMode(pushMode);
        bean.setPushSnid(59);
        bean.setPushOption(pushValue);
        return bean;
    }

    @Override
    public void getPushStatusSuccess(PushSettingBean bean) {
        if (bean != null) {
            Log.e(TAG, "getPushStatusSuccess: 非null");
            // Integer.valueOf(1).equals accepts a null option and treats it as off; only option 1
            // turns the switch on. A null bean turns the switch off without touching pushValue.
            if (Integer.valueOf(1).equals(bean.getPushOption())) {
                pushValue = 1;
                sbPush.setChecked(true);
            } else {
                pushValue = 0;
                sbPush.setChecked(false);
            }
        } else {
            Log.e(TAG, "getPushStatusSuccess: null");
            sbPush.setChecked(false);
        }
    }

    @Override
    public void setPushStatusSuccess(int i) {
        // Confirms the saved setting: 0 records off, and any other value records on, both in
        // pushValue and in SPDevicePushUtils under the device uid.
        if (i == 0) {
            pushValue = 0;
            SPDevicePushUtils.getInstance().saveDeviceUid(deviceBean.getDeviceUid(), false);

        } else {
            pushValue = 1;
            SPDevicePushUtils.getInstance().saveDeviceUid(deviceBean.getDeviceUid(), true);
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtils.e(TAG, "onLoadMore: ");
        // Nothing is fetched on load-more: the footer is set to follow the content, marked as
        // having no more data and finished at once.
        srlPull.setEnableFooterFollowWhenLoadFinished(true);
        srlPull.finishLoadMoreWithNoMoreData();
        srlPull.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh is disabled in initBase, so this only logs.
        LogUtils.e(TAG, "onRefresh: 刷新");
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.e(TAG, "onCheckedChanged: " + isChecked);
        // Every change of the switch updates pushValue and sends the push setting again. That
        // includes setChecked in getPushStatusSuccess when it changes the state, since
        // CompoundButton reports those changes too.
        if (isChecked) {
            pushValue = 1;
        } else {
            pushValue = 0;
        }
        baseSensorPresenterIF.setPushSetting();
    }
}
