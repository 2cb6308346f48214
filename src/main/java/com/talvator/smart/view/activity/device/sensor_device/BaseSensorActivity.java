/*
 * Drives the detail screen for one sensor device: its online state, arming state, battery level, a
 * paged history list and a push-notification switch. Requests go through the BaseSensorPresenter
 * created with this activity, and its results come back through the BaseSensorViewIF callbacks
 * below. The history list pages backwards in time: endTime is the cursor sent with each query,
 * lastTime is the cursor reported after each page, and onLoadMore moves one into the other. The
 * first successful history result also starts a one-off battery query made straight through
 * TalvaTorSdk.
 */
package com.talvator.smart.view.activity.device.sensor_device;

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

import com.talvator.smart.R;
import com.talvator.smart.adapter.DeviceRecordAdapter;
import com.talvator.smart.bean.DeviceRecordingBean;
import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.PushSettingBean;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.bean.response.PushStatusResponse;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.massage_event.MessageDeviceEvent;
import com.talvator.smart.presenter.BaseSensorPresenter;
import com.talvator.smart.presenter.presenter_interface.BaseSensorPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.CurrentAPPLanguage;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.utils.SPDevicePushUtils;
import com.talvator.smart.view.activity.device.DeviceHistoryDataList;
import com.talvator.smart.view.activity.device.DeviceRecordActivity;
import com.talvator.smart.view.activity.device.all_device_base.BaseAllDeviceActivity;
import com.talvator.smart.view.view_interface.BaseSensorViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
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

/**
 * Base for the sensor screens such as DoorSensorActivity; it is also the footer load-more listener
 * and the push switch's change listener.
 */
@SuppressLint("Registered")
public class BaseSensorActivity extends BaseAllDeviceActivity implements BaseSensorViewIF, OnRefreshLoadMoreListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "BaseSensorActivity";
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
     * Built at field initialisation with this activity as its view; every history, arming and push
     * request below goes through it.
     */
    BaseSensorPresenterIF baseSensorPresenterIF = new BaseSensorPresenter(this);
    //设备id
    int deviceId;
    //防区
    int zoneType;
    //布防状态
    protected boolean arming = false;

    /**
     * Created in setAdapter over deviceRecordingBeans, and the same list and adapter are handed to
     * DeviceHistoryDataList with every history result.
     */
    DeviceRecordAdapter deviceRecordAdapter;

    //存储通报的数据
    List<DeviceRecordingBean> deviceRecordingBeans = new ArrayList<>();
    //记录列表的布局管理器
    LinearLayoutManager layoutManager;
    //返回历史的开始时间
    String endTime = null;
    //此次历史记录结束的时间
    String lastTime = null;
    //是否需要获取电量
    boolean isFirstGetElectricity = true;
    /**
     * Private and never reassigned, so every history result is processed with true.
     */
    private boolean addHeadDate = true;

    String uuid;//uuid
    //是否向上翻一页
    boolean isUpPull = false;

    /**
     * 1 when the push switch is on and 0 when it is off; onCheckedChanged writes it and pushParam
     * reads it.
     */
    int pushValue = 0;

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

        // The id and zone type are copied from the inherited deviceBean because getHistoryData,
        // initListener and armingState compare them.
        deviceId = deviceBean.getDeviceid();
        zoneType = deviceBean.getZonetype();

        // Only the footer is used: pull-up reaches onLoadMore, and the header refresh is switched
        // off, so onRefresh never does real work.
        srlPull.setOnRefreshLoadMoreListener(this);
        srlPull.setFooterTriggerRate(0.8f);
        srlPull.setEnableRefresh(false);//关闭刷新

    }

    @Override
    protected void initView() {
        super.initView();

        // arming starts false and nothing in this class sets it, so the disarm text shows unless a
        // subclass sets the flag before calling this.
        if (arming) {
            tvArmingStatus.setText(getResources().getString(R.string.arming_start));
        } else {
            tvArmingStatus.setText(getResources().getString(R.string.disarm_start));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        sbPush.setOnCheckedChangeListener(this);

        //查看历史记录点击事件
        tvDetailRecord.setOnClickListener(v -> {
            // The whole deviceBean is passed to the record screen under this key, not just its id.
            Intent intent = new Intent(this, DeviceRecordActivity.class);
            intent.putExtra("com.talvator.device_bean", deviceBean);
            startActivity(intent);
        });

        //这些防区类型不显示推送开关
        if (zoneType == 40 || zoneType == 32769 || zoneType == 43 || zoneType == 44) {
            // These four zone types always show the arming text and never show the push switch or
            // hint; armingState checks the same four values, so both lists must be kept the same.
            tvArmingStatus.setText(getResources().getString(R.string.arming_start));
            sbPush.setVisibility(View.GONE);
            tvMessageHint.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The adapter has to exist before the history request is made, because the history result is
     * written into it; the wait dialog shown here is closed by onSuccess, onFailure or the history
     * callbacks.
     */
    @Override
    protected void initData() {
        //初始化适配器
        setAdapter();
        //dialog 给出对话框提示
        showAwaitDialog(R.string.Loading_historical_data);
        //获取历史记录
        baseSensorPresenterIF.getHistoryData();
        //注册设备监听
        baseSensorPresenterIF.registerDevListener();

        //初始化设备信息
        initDeviceInfo(deviceBean);

        uuid = deviceBean.getUuid();//获取uuid

        //获取推送状态
        baseSensorPresenterIF.getPushSetting();

        //获取布防信息
        baseSensorPresenterIF.getArmingStatus();

    }


    /**
     * Closes the wait dialog whatever the code is.
     */
    @Override
    public void onSuccess(String code) {
        dismissAwaitDialog();
    }

    /**
     * Also ends the footer's load-more animation so that a failed page request does not leave it
     * spinning; srlPull is null-checked because the view may already be unbound.
     */
    @Override
    public void onFailure(String tag, String message) {
        dismissAwaitDialog();
        showToast(message);

        if (srlPull != null) {
            srlPull.finishLoadMore();
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void initDeviceInfo(DeviceBean deviceBean) {
        // Only logs half the stored battery value; the percentage shown on screen comes from the
        // separate battery query in getHistorySuccess.
        LogUtils.e(TAG, "initDeviceInfo: " + deviceBean.getBattery() / 2);

        // 0 means offline and any other value means online.
        if (deviceBean.getOnline() == 0) {
            ivOnlinePoint.setImageResource(R.drawable.oval_99_16);
            tvOnline.setText(getResources().getString(R.string.device_off_line));
        } else {
            ivOnlinePoint.setImageResource(R.drawable.oval_green);
            tvOnline.setText(getResources().getString(R.string.device_on_line));
        }
    }

    @Override
    public void armingState(boolean isArming) {

        // While armed, the switch and hint are hidden for every zone type; while disarmed, they
        // are shown only for zone types outside the four in initListener.
        if (isArming) {
            sbPush.setVisibility(View.GONE);
            tvMessageHint.setVisibility(View.INVISIBLE);

            tvArmingStatus.setText(getResources().getString(R.string.arming_start));
        } else {
            if (zoneType != 40 && zoneType != 32769 && zoneType != 43 && zoneType != 44) {
                tvArmingStatus.setText(getResources().getString(R.string.disarm_start));
                tvMessageHint.setVisibility(View.VISIBLE);
                sbPush.setVisibility(View.VISIBLE); // 跟布防状态相关
            } else {
                tvArmingStatus.setText(getResources().getString(R.string.arming_start));
                sbPush.setVisibility(View.GONE); // 跟布防状态相关
                tvMessageHint.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Runs on the main thread and only handles the name-update event; unlike updateName, it
     * changes the bean and leaves the title as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageDeviceEvent deviceEvent) {

        if ("com.talvator.update_device_name".equals(deviceEvent.getObj())) {
            //设置当前页面名称和设备列表联动
            deviceBean.setName(deviceEvent.getDeviceName());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        baseSensorPresenterIF.unRegisterDevListener();

        // Unregisters only if this activity is currently registered with EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }




    @Override
    public DeviceHistory getHistoryData() {

        // Builds the query for one page: at most 15 records before endTime (null on the first
        // page), type "27", asking for action 1 when the device id is 0x0302 and actions 3, 5 and
        // 9 otherwise.
        DeviceHistory deviceHistory = new DeviceHistory();

        List<Integer> actions = new ArrayList<>();

        if (deviceId == 0x0302) {
            actions.add(1);
        } else {
            actions.add(3);
            actions.add(5);
            actions.add(9);
        }

        deviceHistory.setLimit(15)
                .setEnd(endTime)
                .setUid(String.valueOf(deviceBean.getDeviceuid())).setType("27").setActions(actions);

        return deviceHistory;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getHistorySuccess(List<DeviceHistoryResponse.HistoryRecord> history) {

        Log.e(TAG, "getHistorySuccess: " + history);

        // The flag is cleared before the request starts, so the battery query runs once, on the
        // first successful history page, and later pages skip it.
        if (isFirstGetElectricity) {
            isFirstGetElectricity = false;

            showAwaitDialog(R.string.Loading_battery_data);
            DeviceHistory deviceHistory = new DeviceHistory();
            List<Integer> actions = new ArrayList<>();
            //添加获取pd6的获取，表示电量
            actions.add(6);

            deviceHistory.setLimit(1).
                    setEnd(endTime).
                    setUid(String.valueOf(deviceBean.getDeviceuid())).
                    setType("27").setActions(actions);

            // Asks the SDK directly, not through the presenter, for the single latest action-6
            // record, and uses its value as the battery percentage.
            TalvaTorSdk.getDeviceInstance().getDeviceHistory(deviceHistory, new OnDeviceHistoryCallback() {
                @Override
                public void onSuccess(DeviceHistoryResponse response) {

                    // A missing reading, an empty list or an error all end up as -1.
                    if (response != null && response.getRecords().size() > 0) {
                        Log.e(TAG, "onSuccess: 获取标准电量值。。。" + response.getRecords().get(0).getValue());
                        getElectricitySuccess(response.getRecords().get(0).getValue().intValue());
                    } else {
                        dismissAwaitDialog();
                        getElectricitySuccess(-1);
                    }

                }

                @Override
                public void onError(String code, String message) {
                    Log.e(TAG, "getDeviceHistory...onError: " + code + "..." + message);
                    dismissAwaitDialog();
                    getElectricitySuccess(-1);
                }
            });
        }

        // The record list, the adapter and the footer are all updated inside
        // DeviceHistoryDataList; the device id picks which of its two methods is used, and the
        // callback reports the page's last time and the total row count.
        if (deviceId == 0x0302) {//温湿度
            DeviceHistoryDataList.getInstance().processTheQueriedHistoricalDataTemp(this, isUpPull, zoneType, addHeadDate, deviceRecordingBeans, deviceRecordAdapter, srlPull, history, new DeviceHistoryDataList.OnHistoryCallback() {
                @Override
                public void dismissDialogException() {
                    dismissAwaitDialog();
                }

                @Override
                public void lastTime(String last) {
                    // Becomes the next page's cursor once onLoadMore copies it into endTime.
                    lastTime = last;
                }

                @Override
                public void listCountSum(int count) {
                    // The "no records" text is shown only when the list holds zero rows.
                    if (count == 0) {
                        tvNoRecords.setVisibility(View.VISIBLE);
                    } else {
                        tvNoRecords.setVisibility(View.GONE);
                    }
                }
            });
        } else {

            DeviceHistoryDataList.getInstance().processTheQueriedHistoricalData(this, isUpPull, zoneType, addHeadDate, deviceRecordingBeans, deviceRecordAdapter, srlPull, history, new DeviceHistoryDataList.OnHistoryCallback() {
                @Override
                public void dismissDialogException() {
                    dismissAwaitDialog();
                }

                @Override
                public void lastTime(String last) {
                    lastTime = last;
                }

                @Override
                public void listCountSum(int count) {
                    if (count == 0) {
                        tvNoRecords.setVisibility(View.VISIBLE);
                    } else {
                        tvNoRecords.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    @Override
    public void getElectricitySuccess(Integer value) {
        dismissAwaitDialog();

        // -1 (no reading) is shown as full battery.
        if (value == -1) {
            setElectricityValue(100);
        } else {
            setElectricityValue(value);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void setElectricityValue(Integer value) {
        // Values above 100 are capped first; the icon then goes in bands of up to 10, 30, 50, 70
        // and 90, and above that, e.g. 45 gives icon_electricity_5 and "45%", and 0 or a negative
        // value gives icon_electricity_1.
        if (value > 100) {
            value = 100;
        }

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
    public void setVoltageValue(Double value) {
        // The raw value is in tenths of a volt, e.g. 31.0 is shown as "3.1V".
        tvVoltage.setText((value / 10) + "V");
    }



    @Override
    public void setAdapter() {

        deviceRecordAdapter = new DeviceRecordAdapter(this, deviceRecordingBeans, R.layout.item_device_detail_recording);
        layoutManager = new MyLinearLayoutManager(this);

        //设置适配器
        rvDeviceRecord.setAdapter(deviceRecordAdapter);
        rvDeviceRecord.setLayoutManager(layoutManager);
    }

    @Override
    public void deviceRecord(DeviceAlarmStatus deviceAlarmStatus) {

        //处理传感器上报的数据
        DeviceHistoryDataList.getInstance().processingSensorReportData(deviceId, zoneType, rvDeviceRecord, deviceAlarmStatus);
    }

    @Override
    public void monitoringDeviceOnlineStatus(boolean isOnline) {
        if (isOnline) {
            ivOnlinePoint.setImageResource(R.drawable.oval_green);
            tvOnline.setText(getResources().getString(R.string.device_on_line));
        } else {
            ivOnlinePoint.setImageResource(R.drawable.oval_99_16);
            tvOnline.setText(getResources().getString(R.string.device_off_line));
        }
    }

    @Override
    public String uuid() {
        // Reads the bean each time instead of the uuid field that initData copies once.
        return deviceBean.getUuid();
    }

    @Override
    public String deviceUid() {
        return deviceBean.getDeviceuid();
    }

    @Override
    public void updateName(String deviceName) {

        deviceBean.setName(deviceName);

        setTopTitle(deviceName);
    }

    @Override
    public PushSettingBean pushParam() {

        // The language is sent as 0 for Chinese and 1 for any other language; pushoption is taken
        // from pushValue, so it has to be set before setPushSetting is called.
        int lan = CurrentAPPLanguage.getInstance().isZh() ? 0 : 1;

        PushSettingBean pushSettingBean = new PushSettingBean();
        pushSettingBean.setAppLan(lan);
        pushSettingBean.setUid(deviceBean.getDeviceuid());
        pushSettingBean.setAppSN(59);
        pushSettingBean.setPushoption(pushValue);
        pushSettingBean.setAppTAG("1");

        return pushSettingBean;
    }

    @Override
    public void getPushStatusSuccess(PushStatusResponse response) {

        Log.e(TAG, "getPushStatusSuccess: getItem" + response.getItem());
        // The switch is on only when the item list exists and is not empty; because setChecked
        // calls onCheckedChanged when the state changes, loading the status can also send a
        // setPushSetting request.
        if (response.getItem() != null) {
            Log.e(TAG, "getPushStatusSuccess: 非null");
            if (response.getItem().size() > 0) {
                sbPush.setChecked(true);
            } else {
                sbPush.setChecked(false);
            }
        } else {
            Log.e(TAG, "getPushStatusSuccess: null");
            sbPush.setChecked(false);
        }
    }

    @Override
    public void setPushStatusSuccess(int pushValue) {
        // 关闭
        if (pushValue == 0) {
            // The pushValue parameter hides the field of the same name; any non-zero value is
            // saved as enabled for this device uid.
            SPDevicePushUtils.getInstance().saveDeviceUid(deviceBean.getDeviceuid(), false);
        } else {
            SPDevicePushUtils.getInstance().saveDeviceUid(deviceBean.getDeviceuid(), true);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtils.e(TAG, "onLoadMore: ");
        // 延迟 1s 后上拉加载
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {

                // If a page ends at the same time as the cursor it was requested with, there are
                // no older records; e.g. with endTime null and lastTime T1, endTime becomes T1 and
                // the next page is requested, but when endTime and lastTime are both T2, loading
                // stops.
                if (endTime != null && endTime.equals(lastTime)) {
                    LogUtils.e(TAG, "run: 不需要加载更多");
                    srlPull.setEnableFooterFollowWhenLoadFinished(true);
                    srlPull.finishLoadMoreWithNoMoreData();
                    srlPull.finishLoadMore();
                    return;
                } else {
                    endTime = lastTime;
                }

                //超过 200 条不再加载
                if (deviceRecordAdapter.getItemCount() > 200) {
                    LogUtils.e(TAG, "run: 数据全部加载完毕");
                    srlPull.finishLoadMoreWithNoMoreData();
                } else {
                    LogUtils.e(TAG, "onLoadMore: 上拉" + endTime);
                    // Marks later results as pages added to the list; nothing in this class sets
                    // it back to false.
                    isUpPull = true;
                    //上拉加载更多
                    baseSensorPresenterIF.getHistoryData();
                }
            }
        }, 1000);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only logs, because refresh is disabled in initBase.
        LogUtils.e(TAG, "onRefresh: 刷新");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.e(TAG, "onCheckedChanged: " + isChecked);

        // Every change of the switch, whether by the user or by a setChecked call, sends the new
        // setting.
        if (isChecked) {
            pushValue = 1;
        } else {
            pushValue = 0;
        }
        baseSensorPresenterIF.setPushSetting();
    }
}
