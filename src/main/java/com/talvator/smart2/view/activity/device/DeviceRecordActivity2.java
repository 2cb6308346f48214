/*
 * Shows the history records of one device, passed in through the intent, as rows in a
 * RecyclerView. initData asks the presenter for up to 60 records of all types. The presenter then
 * calls back into the load methods, which turn the records into DeviceRecordingBean rows in
 * deviceRecordingBeans, the list the adapter was built on. Live reports (classifiedReporting,
 * unlockingRecord, lockAbnormalAlarm) insert rows near the top and add a date header row when the
 * event falls on a later day than firstTime. The search dialog clears the list and requests again
 * with a type and a time range.
 */
package com.talvator.smart2.view.activity.device;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.adapter.DeviceRecordAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.DeviceRecordingBean;
import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.InitSensorStatusString;
import com.talvator.smart.utils.BinaryConversionUtils;
import com.talvator.smart.utils.DateUtils;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.activity.device.DeviceHistoryDataList;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.dialog.RecordSearchDialog;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.DeviceHistory2;
import com.talvator.smart2.device.bean.HistoryParams;
import com.talvator.smart2.presenter.DeviceRecordPresenter2;
import com.talvator.smart2.presenter.presenter_interface.DeviceRecordPresenterIF2;
import com.talvator.smart2.view.view_interface.DeviceRecordViewIF2;
import com.kdlc.lczx.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * It acts both as the presenter's view and as the listener for the pull layout's refresh and
 * load-more events; only load-more is reachable, because initListener turns refresh off.
 */
public class DeviceRecordActivity2 extends BaseToolBarActivity implements DeviceRecordViewIF2, OnRefreshLoadMoreListener {
    private static final String TAG = "DeviceRecordActivity2";
    @BindView(R.id.rv_device_record)
    RecyclerView rvDeviceRecord;
    @BindView(R.id.srl_pull)
    SmartRefreshLayout srlPull;
    @BindView(R.id.tv_No_records)
    TextView tvNoRecords;
    @BindView(R.id.cf_up_pull)
    ClassicsFooter cfUpPull;
    @BindView(R.id.wdh_pull)
    WaterDropHeader wdhPull;

    /**
     * Read from the intent in initBase. initView, initData and almost every callback dereference
     * it, so the activity needs the "com.talvator.device_bean" extra to be present.
     */
    DeviceBean2 deviceBean;
    /**
     * Nothing in this class assigns deviceId. It is copied into every row bean and compared with
     * 10 and 1026 in searchHistoryData and getSearchRecordSuccess.
     */
    int deviceId;
    /**
     * Rows shown by the list; setAdapter passes it to the adapter's constructor. Load methods
     * append to it and then call notifyDataSetChanged, while the live-report methods go through
     * adapter.insert with fixed positions 0 and 1.
     */
    List<DeviceRecordingBean> deviceRecordingBeans = new ArrayList<>();
    DeviceRecordAdapter deviceRecordAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Built during field initialisation with this activity as its view, so it exists before
     * initData sends the first request.
     */
    DeviceRecordPresenterIF2 deviceRecordPresenterIF = new DeviceRecordPresenter2(this);
    RecordSearchDialog recordSearchDialog;
    String endTime = null;
    /**
     * Time of the last record handled, in seconds as a string; the loaders set it and so does
     * mOnHistoryCallback.lastTime.
     */
    String lastTime = null;//最后一条数据的上报时间
    /**
     * True until a date header row has been added for the current result. A new search sets it
     * back to true so that the next result gets its own header.
     */
    boolean addHeadDate = true;
    /**
     * Stays false within this class. It is handed to the history processors, and
     * loadSensorDeviceRecord skips its header row when it is true.
     */
    boolean isUpPull = false;
    /**
     * Time in seconds of the newest record or report. The live-report methods compare its calendar
     * day with each new event's day to decide whether a header row is needed. The starting value
     * applies only until a load or report replaces it.
     */
    String firstTime = "946710501000";//最新一条数据的上报时间
    /**
     * open, close and the four status texts below are filled by initPoliceDescription and joined
     * into row text. Only the tamperStatus1 and voltageStatus1 variants are used in row text here.
     */
    String open = "";
    String close = "";
    String tamperStatus0 = "";
    String voltageStatus0 = "";
    String tamperStatus1 = "";
    String voltageStatus1 = "";
    /**
     * Filter chosen in the search dialog. The load methods treat 0 as all, 1 as normal-only and 2
     * (or, for the door lock, anything else) as abnormal-only.
     */
    int searchType;
    /**
     * Timestamp strings from DateUtils.date2TimeStamp, set by the dialog callbacks and parsed when
     * confirm is pressed.
     */
    String searchStartTime;
    String searchEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_record;
    }

    @Override
    protected void initBase() {
        // The extra is cast to DeviceBean2, so the sender must put that type under this key.
        // setAdapter needs the bound RecyclerView, so it runs after the bean is read.
        deviceBean = (DeviceBean2) getIntent().getSerializableExtra("com.talvator.device_bean");
        setAdapter();
    }

    @Override
    protected void initView() {
        //设置返回键
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        //设置标题
        setTopTitle(deviceBean.getName());
        //设置查询按钮
        setTopRightButton(getResources().getString(R.string.query), this::showSearchDialog);
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh is turned off, so only load-more reaches this activity. The footer fires
        // at 0.8 of its trigger distance.
        srlPull.setOnRefreshLoadMoreListener(this);
        srlPull.setFooterTriggerRate(0.8f);//设置滑动距离
        srlPull.setEnableRefresh(false);//关闭下拉
    }

    @Override
    protected void initData() {
        //获取设备记录
        showAwaitDialog(R.string.dialog_loading);
        // First request: every record type, at most 60 records, for this device's uid and child
        // gateway.
        deviceRecordPresenterIF.getHistoryData(new HistoryParams().
                setType(HistoryParams.ALL).
                setLimit(60).
                setDeviceUid(deviceBean.getDeviceUid())
                .setChildGatewayId(deviceBean.getChildGatewayId()));

    }

    private void setAdapter() {
        // The adapter is built over deviceRecordingBeans, so the add, clear and notify calls
        // elsewhere change what it shows; MyLinearLayoutManager gives a vertical list.
        deviceRecordAdapter = new DeviceRecordAdapter(this, deviceRecordingBeans, R.layout.item_device_detail_recording);
        layoutManager = new MyLinearLayoutManager(this);
        rvDeviceRecord.setAdapter(deviceRecordAdapter);
        rvDeviceRecord.setLayoutManager(layoutManager);
    }


    /**
     * Both generic presenter results only close the wait dialog and leave the list untouched.
     */
    @Override
    public void onSuccess(String bean) {
        dismissAwaitDialog();
    }

    @Override
    public void onFailure(String error, String msg) {
        dismissAwaitDialog();
    }

    @Override
    public void getHistorySuccess(List<DeviceHistory2> deviceHistory) {
        dismissAwaitDialog();
        // Devices whose type string equals the one compared here go to the door-lock processor;
        // every other type goes to processTheQueriedHistoricalData2. Both get the same list,
        // adapter, pull layout and callback, so they fill rows in place and report back through
        // mOnHistoryCallback.
        if (deviceBean.getDeviceType().equals("0x000A0001")) {
            DeviceHistoryDataList
                    .getInstance()
                    .processTheQueriedHistoricalDataForDoorLock(this,
                            isUpPull,
                            deviceBean.getDeviceType(),
                            addHeadDate,
                            deviceRecordingBeans,
                            deviceRecordAdapter,
                            srlPull,
                            deviceHistory,
                            mOnHistoryCallback);
        } else {
            DeviceHistoryDataList
                    .getInstance()
                    .processTheQueriedHistoricalData2(this,
                            isUpPull,
                            deviceBean.getDeviceType(),
                            addHeadDate,
                            deviceRecordingBeans,
                            deviceRecordAdapter,
                            srlPull,
                            deviceHistory,
                            mOnHistoryCallback);
        }
    }

    /**
     * Turns door-lock records into rows. Type 5 is voltage, type 8 a lock event and type 9 an
     * alarm; other types add nothing. When the list is not empty and no header exists yet, a
     * header row with status 1 and the first record's time goes first.
     */
    @Override
    public void loadDoorLockDeviceDetailsRecord(int searchType, List<DeviceHistoryResponse.HistoryRecord> list) {
        if (list.size() != 0) {
            if (addHeadDate) {
                deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), 1,
                        getResources().getString(R.string.History_wrong_data), list.get(0).getTime()));
                addHeadDate = false;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            // Times arrive in milliseconds and are stored in seconds, so 1600000000123 becomes
            // "1600000000". firstTime always takes element 0 and lastTime ends at the last
            // element. An empty list leaves both unchanged.
            lastTime = String.valueOf(list.get(i).getTime() / 1000);
            firstTime = String.valueOf(list.get(0).getTime() / 1000);
            LogUtils.e(TAG, "loadDeviceRecord: " + list.get(i).getUserID());
            if (list.get(i).getType() == 5) {//电压
                // A value of exactly 0 means normal voltage (status 1, shown for filters 0 and 1).
                // Any other value gives a low-voltage row (status 2, shown for filters 0 and 2).
                if (list.get(i).getValue() == 0d) {
                    if (searchType == 0 || searchType == 1) {
                        deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), 1,
                                "设备电压正常", list.get(i).getTime()));
                    }
                } else {
                    if (searchType == 0 || searchType == 2) {
                        deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2,
                                "设备电压低、请更换电池", list.get(i).getTime()));
                    }
                }

            } else if (list.get(i).getType() == 8) {
                String eventText = "";
                // Lock and unlock (values 1 and 2) count as normal, status 1. Values 3, 5 and
                // every other value give status 2, so an unknown event is filed with the abnormal
                // ones.
                int status = 0;
                if (list.get(i).getValue() == 1) {
                    eventText = getResources().getString(R.string.door_lock_Locked_successfully);
                    status = 1;
                } else if (list.get(i).getValue() == 2) {
                    eventText = getResources().getString(R.string.door_lock_Unlocked_successfully);
                    status = 1;
                } else if (list.get(i).getValue() == 3) {//非法操作报警
                    eventText = getResources().getString(R.string.door_lock_Illegal_operation_alarm);
                    status = 2;
                } else if (list.get(i).getValue() == 5) {//非法卡
                    eventText = getResources().getString(R.string.door_lock_Illegal_card);
                    status = 2;
                } else {
                    eventText = getResources().getString(R.string.door_lock_Unknown_change);
                    status = 2;
                }
                String operationText = "";
                // The constant is on the left of each equals, so a null operation code falls
                // through to the unknown-operation text instead of throwing.
                if ("0".equals(list.get(i).getOperation())) {//密码
                    operationText = getResources().getString(R.string.door_lock_password);
                } else if ("2".equals(list.get(i).getOperation())) {//指纹
                    operationText = getResources().getString(R.string.door_lock_fingerprint);
                } else if ("3".equals(list.get(i).getOperation())) {//刷卡
                    operationText = getResources().getString(R.string.door_lock_Swipe);
                } else if ("4".equals(list.get(i).getOperation())) {//远程
                    operationText = getResources().getString(R.string.door_lock_Remotely);
                } else if ("5".equals(list.get(i).getOperation())) {//多重验证开锁
                    operationText = getResources().getString(R.string.door_lock_Multiple_verification_unlock);
                } else {
                    operationText = getResources().getString(R.string.door_lock_Unknown_operation);
                }
                // Row text is the user ID, the user label, the operation text and the event text,
                // joined with no separator. Filter 0 keeps every event, 1 keeps status 1, and any
                // other filter keeps status 2.
                if (searchType == 0) {
                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), status,
                            list.get(i).getUserID() + getResources().getString(R.string.door_lock_Number_user) + operationText + eventText, list.get(i).getTime()));
                } else if (searchType == 1) {
                    if (status == 1) {
                        deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), status,
                                list.get(i).getUserID() + getResources().getString(R.string.door_lock_Number_user) + operationText + eventText, list.get(i).getTime()));
                    }
                } else {
                    if (status == 2) {
                        deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), status,
                                list.get(i).getUserID() + getResources().getString(R.string.door_lock_Number_user) + operationText + eventText, list.get(i).getTime()));
                    }
                }

            } else if (list.get(i).getType() == 9) {//报警
                String str = "";
                int status = 0;
                //取消报警
                if (list.get(i).getValue() == 0) {
                    str = "取消报警";
                    status = 1;
                } else if (list.get(i).getValue() == 4) {
                    str = "门锁已拆开";
                    status = 2;
                } else if (list.get(i).getValue() == 5) {
                    str = "门锁未关";
                    status = 2;
                } else if (list.get(i).getValue() == 6) {
                    str = "胁迫报警";
                    status = 2;
                } else if (list.get(i).getValue() == 7) {
                    str = "假锁报警";
                    status = 2;
                } else if (list.get(i).getValue() == 51) {
                    str = "非法操作";
                    status = 2;
                } else {
                    str = "";
                    status = 2;
                }
                // The same suffix follows every alarm text, including the cancelled-alarm row, and
                // the same status filter as the type 8 events applies.
                if (searchType == 0) {
                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), status, str + "，请查看是否异常", list.get(i).getTime()));
                } else if (searchType == 1) {
                    if (status == 1) {
                        deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), status, str + "，请查看是否异常", list.get(i).getTime()));
                    }
                } else {
                    if (status == 2) {
                        deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), status, str + "，请查看是否异常", list.get(i).getTime()));
                    }
                }
            }
        }
        // The empty view depends on the adapter count, then the adapter is notified, load-more is
        // ended and the wait dialog closed. The pull layout is null-checked before use.
        showNoRecordView();
        deviceRecordAdapter.notifyDataSetChanged();
        if (srlPull != null) {
            srlPull.finishLoadMore();
        }
        dismissAwaitDialog();
    }

    @Override
    public void deviceRecordSuccess(String terminalId, DeviceAlarmStatus deviceAlarmStatus) {
        // The header row is added only when the adapter is empty and no header exists yet. Its
        // time is the report's uptime, and the row is shown before classifiedReporting inserts the
        // status row.
        if (deviceRecordAdapter.getItemCount() == 0 && addHeadDate) {
            deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), 1,
                    getResources().getString(R.string.History_wrong_data), deviceAlarmStatus.getUptime()));
            addHeadDate = false;
            deviceRecordAdapter.notifyDataSetChanged();
        }
        classifiedReporting(deviceBean.getType(), deviceAlarmStatus);
    }

    /**
     * Turns sensor records into rows. Only records of type 3 are read; all others are skipped.
     * initPoliceDescription runs first because every row's text is built from open, close and the
     * status strings it sets.
     */
    @Override
    public void loadSensorDeviceRecord(int type, int searchType, List<DeviceHistoryResponse.HistoryRecord> list) {
        if (list.size() != 0) {
            // No header row is added while isUpPull is true; with records present and no header
            // yet, the header takes the first record's time.
            if (addHeadDate && !isUpPull) {
                deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), 1,
                        getResources().getString(R.string.History_wrong_data), list.get(0).getTime()));
                addHeadDate = false;
                deviceRecordAdapter.notifyDataSetChanged();
            }
        }
        initPoliceDescription(type);
        LogUtils.e(TAG, "loadDoorRecord: " + list.size());
        try {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType() == 3) {//header.getType传感器返回的type=3
                    lastTime = String.valueOf(list.get(i).getTime() / 1000);
                    firstTime = String.valueOf(list.get(0).getTime() / 1000);
                    LogUtils.e(TAG, "getHistorySuccess: lastTime " + lastTime);
                    // 状态值的二进制位: bit1 开关状态, bit2 防拆, bit3 低电
                    String bitJudgment = "";
                    String bit1Judgment = "";
                    String bit2Judgment = "";
                    String bit3Judgment = "";
                    String bit4Judgment = "";
                    double value = list.get(i).getValue();
                    // The value is cut to int and turned into a string of binary digits; the
                    // substrings below need at least five characters. For a string "00101", bit1
                    // is "1" (pair "01"), bit2 is "1", bit3 is "0" and bit4 is "0". A shorter
                    // string throws, and the catch block ends the loop.
                    bitJudgment = BinaryConversionUtils.intTo2Decimal((int) value);
                    // The door field is the two characters at indices 3 and 4; any nonzero pair
                    // counts as open, so bit1Judgment is "0" only for "00".
                    bit1Judgment = "00".equals(bitJudgment.substring(3, 5)) ? "0" : "1";
                    bit2Judgment = bitJudgment.substring(2, 3);
                    bit3Judgment = bitJudgment.substring(1, 2);
                    bit4Judgment = bitJudgment.substring(0, 1);
                    // For this sensor type, value 200 or 100 replaces the open text. Because open
                    // is a field filled only once before the loop, the replaced text stays for
                    // every later record in the same call.
                    if (type == 32770) {
                        if (value == 200) {
                            open = TalvaTorSdk.getContext().getResources().getString(R.string.sensor_Someone_passed_1);
                        } else if (value == 100) {
                            open = TalvaTorSdk.getContext().getResources().getString(R.string.sensor_Someone_passed_2);
                        }
                    }
                    if (searchType == 0) {
                        LogUtils.e(TAG, "loadDoorRecord: bitJudgment" + bitJudgment + "=====bit1" + bit1Judgment + "===bit4" + bit4Judgment);
                        // With tamper and low-voltage both "0" the row is normal: close gets
                        // status 1, and open gets whatever InitSensorStatusString.showStatus
                        // returns for the device type. With both "1" a single status 2 row carries
                        // both texts. Otherwise a separate row is added for each of the two that
                        // is "1".
                        if ("0".equals(bit2Judgment) && "0".equals(bit3Judgment)) {
                            if ("0".equals(bit1Judgment)) {
                                LogUtils.e(TAG, "loadDoorRecord: 门磁已关闭");
                                deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), 1, close, list.get(i).getTime()));
                            } else {
                                LogUtils.e(TAG, "loadDoorRecord: 门磁已打开");
                                deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), InitSensorStatusString.showStatus(deviceBean.getType()), open, list.get(i).getTime()));
                            }
                        } else if ("1".equals(bit2Judgment) && "1".equals(bit3Judgment)) {
                            if ("0".equals(bit1Judgment)) {
                                LogUtils.e(TAG, "loadDoorRecord: 门磁已关闭");
                                deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2, tamperStatus1 + voltageStatus1 + close, list.get(i).getTime()));
                            } else {
                                LogUtils.e(TAG, "loadDoorRecord: 门磁已打开");
                                deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2, tamperStatus1 + voltageStatus1 + open, list.get(i).getTime()));
                            }
                        } else {
                            if ("1".equals(bit2Judgment)) {
                                if ("0".equals(bit1Judgment)) {
                                    LogUtils.e(TAG, "loadDoorRecord: 门磁已关闭");
                                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2, tamperStatus1 + close, list.get(i).getTime()));
                                } else {
                                    LogUtils.e(TAG, "loadDoorRecord: 门磁已打开");
                                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2, tamperStatus1 + open, list.get(i).getTime()));
                                }
                            }
                            if ("1".equals(bit3Judgment)) {
                                if ("0".equals(bit1Judgment)) {
                                    LogUtils.e(TAG, "loadDoorRecord: 低电");
                                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2, voltageStatus1 + close, list.get(i).getTime()));
                                } else {
                                    LogUtils.e(TAG, "loadDoorRecord: 低电");
                                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2, voltageStatus1 + open, list.get(i).getTime()));
                                }
                            }
                        }

                    } else if (searchType == 1) {
                        // Filter 1 keeps only records whose tamper and low-voltage digits are both
                        // "0". Records with either digit set add no row.
                        if ("0".equals(bit2Judgment) && "0".equals(bit3Judgment)) {
                            if ("0".equals(bit1Judgment)) {
                                LogUtils.e(TAG, "loadDoorRecord: 门磁已关闭");
                                deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), 1, close, list.get(i).getTime()));
                            } else {
                                LogUtils.e(TAG, "loadDoorRecord: 门磁已打开");
                                deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), InitSensorStatusString.showStatus(deviceBean.getType()), open, list.get(i).getTime()));
                            }
                        }
                    } else if (searchType == 2) {
                        // Filter 2 repeats the abnormal branches of filter 0 and leaves out normal
                        // records. Filter values other than 0, 1 and 2 add no sensor rows.
                        if ("1".equals(bit2Judgment) && "1".equals(bit3Judgment)) {
                            if ("0".equals(bit1Judgment)) {
                                LogUtils.e(TAG, "loadDoorRecord: 门磁已关闭");
                                deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2, tamperStatus1 + voltageStatus1 + close, list.get(i).getTime()));
                            } else {
                                LogUtils.e(TAG, "loadDoorRecord: 门磁已打开");
                                deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2, tamperStatus1 + voltageStatus1 + open, list.get(i).getTime()));
                            }
                        } else {
                            if ("1".equals(bit2Judgment)) {
                                if ("0".equals(bit1Judgment)) {
                                    LogUtils.e(TAG, "loadDoorRecord: 门磁已关闭");
                                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2, tamperStatus1 + close, list.get(i).getTime()));
                                } else {
                                    LogUtils.e(TAG, "loadDoorRecord: 门磁已打开");
                                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2, tamperStatus1 + open, list.get(i).getTime()));
                                }
                            }
                            if ("1".equals(bit3Judgment)) {
                                if ("0".equals(bit1Judgment)) {
                                    LogUtils.e(TAG, "loadDoorRecord: 低电");
                                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2, voltageStatus1 + close, list.get(i).getTime()));
                                } else {
                                    LogUtils.e(TAG, "loadDoorRecord: 低电");
                                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2, voltageStatus1 + open, list.get(i).getTime()));
                                }
                            }
                        }
                    }

                }
            }
            // The adapter is notified once after the whole loop, not per row.
            deviceRecordAdapter.notifyDataSetChanged();
            showNoRecordView();//判断NoView显示与隐藏
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "loadDoorRecord: 添加数据异常" + e.getMessage());
            if (srlPull != null) {
                srlPull.finishLoadMore();
            }
            dismissAwaitDialog();
        }
        if (srlPull != null) {
            srlPull.finishLoadMore();
        }
        dismissAwaitDialog();
    }

    @Override
    public void classifiedReporting(int type, DeviceAlarmStatus deviceAlarmStatus) {
        // The report is placed by comparing calendar days. Both times are formatted, cut to
        // "yyyy-MM-dd" and turned back into that day's midnight timestamp. Two times on
        // consecutive days give midnights 86400 seconds apart, so the difference is above 0 and a
        // header row is inserted. Two times on the same day give 0.
        long uptime = deviceAlarmStatus.getUptime();
        initPoliceDescription(type);
        String date1 = DateUtils.timeStamp2Date(String.valueOf(firstTime), "yyyy-MM-dd HH:mm:ss").substring(0, 10);
        String date2 = DateUtils.timeStamp2Date(String.valueOf(uptime / 1000), "yyyy-MM-dd HH:mm:ss").substring(0, 10);
        Log.e(TAG, "classifiedReporting: 日期 " + date1 + "...." + date2);
        String timeStamp1 = DateUtils.date2TimeStamp(date1 + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        String timeStamp2 = DateUtils.date2TimeStamp(date2 + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        Log.e(TAG, "classifiedReporting: 时间戳" + timeStamp1 + "....." + timeStamp2);
        // Integer.valueOf parses the strings returned by DateUtils, so each must be numeric and
        // fit in an int, or a NumberFormatException is thrown.
        if (Integer.valueOf(timeStamp2) - Integer.valueOf(timeStamp1) > 0) {
            // On a new day the header goes to position 0 and the status row to position 1, just
            // under it. firstTime moves to this report only in this branch.
            deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 1,
                    getResources().getString(R.string.History_wrong_data), uptime), 0);
            // The open, tamper and voltage statuses pick the text as the sensor loader does. At
            // most one of the two inner checks can add a row, because both statuses being 1 is
            // handled by the branch above.
            if (deviceAlarmStatus.getTamperStatus() == 0 && deviceAlarmStatus.getVoltageStatus() == 0) {
                if (deviceAlarmStatus.getOpenStatus() == 0) {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 1,
                            close, uptime), 1);
                } else {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), InitSensorStatusString.showStatus(deviceBean.getType()),
                            open, uptime), 1);
                }
            } else if (deviceAlarmStatus.getTamperStatus() == 1 && deviceAlarmStatus.getVoltageStatus() == 1) {
                if (deviceAlarmStatus.getOpenStatus() == 0) {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2,
                            tamperStatus1 + voltageStatus1 + close, uptime), 1);
                } else {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2,
                            tamperStatus1 + voltageStatus1 + open, uptime), 1);
                }
            } else {
                if (deviceAlarmStatus.getVoltageStatus() == 1) {
                    if (deviceAlarmStatus.getOpenStatus() == 0) {
                        deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2,
                                voltageStatus1 + close, uptime), 1);
                    } else {
                        deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2,
                                voltageStatus1 + open, uptime), 1);
                    }
                }
                if (deviceAlarmStatus.getTamperStatus() == 1) {
                    if (deviceAlarmStatus.getOpenStatus() == 0) {
                        deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2,
                                tamperStatus1 + close, uptime), 1);
                    } else {
                        deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2,
                                tamperStatus1 + open, uptime), 1);
                    }
                }
            }
            // Position 1 is the row just inserted under the header.
            rvDeviceRecord.scrollToPosition(1);
            firstTime = String.valueOf(uptime / 1000);
        } else {
            // Same day: no header row is added and firstTime stays, but the status row still goes
            // to position 1, below the row at the top.
            if (deviceAlarmStatus.getTamperStatus() == 0 && deviceAlarmStatus.getVoltageStatus() == 0) {
                if (deviceAlarmStatus.getOpenStatus() == 0) {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 1,
                            close, uptime), 1);
                } else {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), InitSensorStatusString.showStatus(deviceBean.getType()),
                            open, uptime), 1);
                }
            } else if (deviceAlarmStatus.getTamperStatus() == 1 && deviceAlarmStatus.getVoltageStatus() == 1) {
                if (deviceAlarmStatus.getOpenStatus() == 0) {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2,
                            tamperStatus1 + voltageStatus1 + close, uptime), 1);
                } else {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2,
                            tamperStatus1 + voltageStatus1 + open, uptime), 1);
                }
            } else {
                if (deviceAlarmStatus.getVoltageStatus() == 1) {
                    if (deviceAlarmStatus.getOpenStatus() == 0) {
                        deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2,
                                voltageStatus1 + close, uptime), 1);
                    } else {
                        deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2,
                                voltageStatus1 + open, uptime), 1);
                    }
                }
                if (deviceAlarmStatus.getTamperStatus() == 1) {
                    if (deviceAlarmStatus.getOpenStatus() == 0) {
                        deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2,
                                tamperStatus1 + close, uptime), 1);
                    } else {
                        deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2,
                                tamperStatus1 + open, uptime), 1);
                    }
                }
            }
            rvDeviceRecord.scrollToPosition(1);
        }
        showNoRecordView();
    }


    @Override
    public void showSearchDialog() {
        // Confirm first checks that the end time is not earlier than the start time. Then it
        // resets the header flag, turns off load-more, sends a filtered request, shows the wait
        // dialog, clears the current rows and closes the dialog.
        RecordSearchDialog.Builder builder = new RecordSearchDialog.Builder(mActivity);
        builder.setPositiveButton(getResources().getString(R.string.confirm), view -> {
            // Both times must have been set by the dialog callbacks before confirm is pressed, and
            // each must fit in an int for Integer.valueOf.
            if (Integer.valueOf(searchEndTime) < Integer.valueOf(searchStartTime)) {
                showToast("开始时间要小于结束时间!");
                return;
            }
            if (recordSearchDialog != null) {
                addHeadDate = true;
                srlPull.setEnableLoadMore(false);
                //根据查询类型请求记录
                deviceRecordPresenterIF.getHistoryData(new HistoryParams().
                        setType((searchType + 1)).
                        setLimit(60).
                        setDeviceUid(deviceBean.getDeviceUid())
                        .setChildGatewayId(deviceBean.getChildGatewayId())
                        .setStartTime(Long.valueOf(searchStartTime)).setEndTime(Long.valueOf(searchEndTime)));
                showAwaitDialog(R.string.dialog_loading);
                deviceRecordingBeans.clear();
                deviceRecordAdapter.notifyDataSetChanged();
                recordSearchDialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        if (recordSearchDialog != null) {
                            recordSearchDialog.dismiss();
                        }
                    }
                });
        // The callbacks only store what the dialog reports. The searchType parameter hides the
        // field, so the assignment names the outer instance.
        recordSearchDialog = builder.create(new RecordSearchDialog.Builder.OnContentCallback() {
            @Override
            public void startTime(String startDate) {
                LogUtils.e(TAG, "startTime: " + startDate);
                searchStartTime = DateUtils.date2TimeStamp(startDate, "yyyy-MM-dd HH:mm:ss");
                LogUtils.e(TAG, "startTime: " + searchStartTime + "======" + startDate);
            }

            @Override
            public void endTime(String endDate) {
                searchEndTime = DateUtils.date2TimeStamp(endDate, "yyyy-MM-dd HH:mm:ss");
                LogUtils.e(TAG, "endTime: " + searchEndTime + "======" + endDate);
            }

            @Override
            public void searchType(int searchType) {
                DeviceRecordActivity2.this.searchType = searchType;
                LogUtils.e(TAG, "searchKeyword: " + searchType);
            }
        });
        recordSearchDialog.show();
        // The window can only be adjusted after show(); it gets 20dp of side padding, full width
        // and the height of its content.
        Window win = recordSearchDialog.getWindow();
        win.getDecorView().setPadding(
                DensityUtils.dp2px(20),
                0,
                DensityUtils.dp2px(20),
                0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

    }

    @Override
    public DeviceHistory searchHistoryData() {

        // deviceId 10 selects types 5, 8 and 9, which are the three types
        // loadDoorLockDeviceDetailsRecord reads. 1026 selects type 3, the only type
        // loadSensorDeviceRecord reads. The list is local to this method.
        DeviceHistory params = new DeviceHistory();
        List<Integer> types = new ArrayList<>();
        if (deviceId == 10) {
            types.add(5);
            types.add(8);
            types.add(9);
        } else if (deviceId == 1026) {
            types.add(3);
        }
        return params;
    }

    @Override
    public void getSearchRecordSuccess(List<DeviceHistoryResponse.HistoryRecord> list) {
        // Search results are sent by deviceId: 10 goes to the door-lock loader, 1026 to the sensor
        // loader, and any other value adds no rows. Both loaders use the current searchType field.
        dismissAwaitDialog();
        if (deviceId == 10) {
            loadDoorLockDeviceDetailsRecord(searchType, list);
        } else if (deviceId == 1026) {
            loadSensorDeviceRecord(deviceBean.getType(), searchType, list);
        }
    }

    /**
     * A pushed unlock becomes a status 1 row, with the same day comparison as classifiedReporting.
     * Unlike lockAbnormalAlarm, terminalId is not checked here.
     */
    @Override
    public void unlockingRecord(String terminalId, int openStatus, String openModeName, Long uptime) {
        LogUtils.e(TAG, "unlockingRecord: status" + openStatus + "======pushString" + openModeName + "======uptime" + uptime);

        //这里进行分类
        //判断时间是否为同一天。若是隔天则话中间加一个时间提示。
        String date1 = DateUtils.timeStamp2Date(String.valueOf(firstTime), "yyyy-MM-dd HH:mm:ss").substring(0, 10);
        String date2 = DateUtils.timeStamp2Date(String.valueOf(uptime / 1000), "yyyy-MM-dd HH:mm:ss").substring(0, 10);
        Log.e(TAG, "classifiedReporting: 日期 " + date1 + "...." + date2);
        String timeStamp1 = DateUtils.date2TimeStamp(date1 + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        String timeStamp2 = DateUtils.date2TimeStamp(date2 + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        Log.e(TAG, "classifiedReporting: 时间戳" + timeStamp1 + "....." + timeStamp2);
        if (Integer.valueOf(timeStamp2) - Integer.valueOf(timeStamp1) > 0) {
            deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 1,
                    getResources().getString(R.string.History_wrong_data), uptime), 0);
            try {
                // When the adapter is empty, a header row is also appended to the backing list and
                // the header flag cleared, before openModeName goes in at position 1.
                if (deviceRecordAdapter.getItemCount() == 0) {
                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), 1,
                            getResources().getString(R.string.History_wrong_data), uptime));
                    addHeadDate = false;
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 1,
                            openModeName, uptime), 1);
                } else {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 1,
                            openModeName, uptime), 1);
                }
                showNoRecordView();//判断noView和recyclerView的切换
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "unlockingRecord: " + e.getMessage());
            } finally {
                firstTime = String.valueOf(uptime / 1000);
                rvDeviceRecord.scrollToPosition(1);
            }
        } else {
            // Same-day path: no header row at position 0 and firstTime stays the same.
            try {
                if (deviceRecordAdapter.getItemCount() == 0) {
                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getType(), 1,
                            getResources().getString(R.string.History_wrong_data), uptime));
                    addHeadDate = false;
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 1,
                            openModeName, uptime), 1);
                } else {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 1,
                            openModeName, uptime), 1);
                }
                showNoRecordView();//判断noView和recyclerView的切换
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "unlockingRecord: " + e.getMessage());
            } finally {
                rvDeviceRecord.scrollToPosition(1);
            }
        }


    }

    @Override
    public void lockAbnormalAlarm(String terminalId, int alarmType, String openModeName, Long uptime) {
        LogUtils.e(TAG, "lockAbnormalAlarm: alarmType" + alarmType + "======pushString" + openModeName + "======uptime" + uptime);
        // Events are dropped unless terminalId matches this device's uid. A null terminalId
        // throws here.
        if (terminalId.equals(deviceBean.getDeviceUid())) {
            //这里进行分类
            //判断时间是否为同一天。若是隔天则话中间加一个时间提示。
            String date1 = DateUtils.timeStamp2Date(String.valueOf(firstTime), "yyyy-MM-dd HH:mm:ss").substring(0, 10);
            String date2 = DateUtils.timeStamp2Date(String.valueOf(uptime / 1000), "yyyy-MM-dd HH:mm:ss").substring(0, 10);
            Log.e(TAG, "classifiedReporting: 日期 " + date1 + "...." + date2);
            String timeStamp1 = DateUtils.date2TimeStamp(date1 + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
            String timeStamp2 = DateUtils.date2TimeStamp(date2 + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
            Log.e(TAG, "classifiedReporting: 时间戳" + timeStamp1 + "....." + timeStamp2);
            // Abnormal lock events become status 2 rows, placed by the same day comparison. On the
            // new-day path firstTime is updated but showNoRecordView is not called. On the
            // same-day path it is the other way round.
            if (Integer.valueOf(timeStamp2) - Integer.valueOf(timeStamp1) > 0) {
                deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 1,
                        getResources().getString(R.string.History_wrong_data), uptime), 0);
                if (deviceRecordAdapter.getItemCount() == 0) {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 1,
                            getResources().getString(R.string.History_wrong_data), uptime), 0);
                    addHeadDate = false;
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2,
                            openModeName, uptime), 1);
                } else {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2,
                            openModeName, uptime), 1);
                }
                rvDeviceRecord.scrollToPosition(1);
                firstTime = String.valueOf(uptime / 1000);
            } else {
                if (deviceRecordAdapter.getItemCount() == 0) {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 1,
                            getResources().getString(R.string.History_wrong_data), uptime), 0);
                    addHeadDate = false;
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2,
                            openModeName, uptime), 1);
                } else {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getType(), 2,
                            openModeName, uptime), 1);
                }
                rvDeviceRecord.scrollToPosition(1);
                showNoRecordView();//判断noView和recyclerView的切换
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No request is sent. The footer is switched straight to its no-more-data state and stays
        // below the list once loading ends.
        LogUtils.e(TAG, "onLoadMore: ");
        srlPull.setEnableFooterFollowWhenLoadFinished(true);
        srlPull.finishLoadMoreWithNoMoreData();//上拉数据不加载了
        srlPull.finishLoadMore();
    }

    @Override
    public void doorLockErrorCode(String errorCode) {

        //给与用户提示(code)
        switch (Integer.valueOf(errorCode)) {
            case -1:
                showToast(getResources().getString(R.string.toast_Request_door_lock_class_information_is_abnormal));
                break;

            case 102:
                showToast(getResources().getString(R.string.toast_Request_timed_out));
                break;

            case 108:
                showToast(getResources().getString(R.string.toast_Door_lock_is_not_activated));
                break;

            default:
                showToast(getResources().getString(R.string.toast_Unlocking_failed));
                break;
        }
    }

    @Override
    public void sensorErrorCode(String errorCode) {
        // Only -1 has its own message; every other numeric code shows the generic request-error
        // toast.
        switch (Integer.valueOf(errorCode)) {
            case -1:
                showToast(getResources().getString(R.string.toast_Other_exception));
                break;

            default:
                showToast(getResources().getString(R.string.toast_Request_exception));
                break;
        }
    }

    /**
     * The two history processors report back here. dismissDialogException closes the wait dialog,
     * lastTime stores the oldest time, and listCountSum shows the empty text only when the total
     * is 0. That method leaves the pull layout's visibility unchanged.
     */
    DeviceHistoryDataList.OnHistoryCallback mOnHistoryCallback = new DeviceHistoryDataList.OnHistoryCallback() {
        @Override
        public void dismissDialogException() {
            dismissAwaitDialog();
        }


        @Override
        public void lastTime(String lastTime) {
            DeviceRecordActivity2.this.lastTime = lastTime;
        }

        @Override
        public void listCountSum(int listCountSum) {
            if (listCountSum == 0) {
                tvNoRecords.setVisibility(View.VISIBLE);
            } else {
                tvNoRecords.setVisibility(View.GONE);
            }
        }
    };

    //初始化报警文字
    void initPoliceDescription(int type) {
        // The array is read by index: 0 open, 1 close, 2 and 3 voltage, 4 and 5 tamper. It needs
        // at least six entries.
        String[] status = InitSensorStatusString.getInstance().initSensorStatusString(this, type);
        open = status[0];
        close = status[1];
        voltageStatus0 = status[2];
        voltageStatus1 = status[3];
        tamperStatus0 = status[4];
        tamperStatus1 = status[5];
    }

    private void showNoRecordView() {
        // A count of 1 is treated as empty because a result can consist of only its date header
        // row. An adapter holding just that header hides the list and shows the no-records text.
        if (deviceRecordAdapter.getItemCount() <= 1) {
            srlPull.setVisibility(View.GONE);
            tvNoRecords.setVisibility(View.VISIBLE);
        } else {
            srlPull.setVisibility(View.VISIBLE);
            tvNoRecords.setVisibility(View.GONE);
        }
    }

    @Override
    public DeviceBean2 getDeviceBean() {
        return null;
    }

}
