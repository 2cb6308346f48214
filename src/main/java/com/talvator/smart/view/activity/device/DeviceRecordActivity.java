/*
 * Shows the record history of the single device passed in the launching Intent as a list grouped
 * under date header rows, with pull-up paging and a time-range search dialog. getHistoryData and
 * searchHistoryData build the request parameters for the presenter created with the activity,
 * getHistorySuccess and getSearchRecordSuccess turn response records into DeviceRecordingBean rows
 * in the shared deviceRecordingBeans list, and the live-report callbacks insert rows near the top.
 * deviceId selects the action codes, the parsing path and the error messages. lastTime and endTime
 * carry paging state between requests, and firstTime decides when a live report starts a new day.
 * initPoliceDescription refills the status texts before sensor rows are built.
 */
package com.talvator.smart.view.activity.device;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.DeviceRecordAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.DeviceRecordingBean;
import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.presenter.DeviceRecordPresenter;
import com.talvator.smart.presenter.presenter_interface.DeviceRecordPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.InitSensorStatusString;
import com.talvator.smart.utils.BinaryConversionUtils;
import com.talvator.smart.utils.DateUtils;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.DeviceRecordViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.dialog.RecordSearchDialog;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;


/**
 * 设备记录类
 */
public class DeviceRecordActivity extends BaseToolBarActivity implements DeviceRecordViewIF, OnRefreshLoadMoreListener {
    private static final String TAG = "DeviceRecordActivity";

    /**
     * Upper time bound sent with each paged history request; null for the first page, then copied
     * from lastTime in onLoadMore so the next page continues from the oldest record seen. When it
     * already equals lastTime, onLoadMore treats the history as exhausted.
     */
    String endTime = null; //上拉获取历史数据使用
    /**
     * Time of the last record handled from the latest page, stored as seconds (milliseconds
     * divided by 1000) in a string; the door lock and sensor loaders write it directly, and the
     * DeviceHistoryDataList callbacks write it for the 1026 and 770 branches.
     */
    String lastTime = null; //最后一条记录的时间
    /**
     * Rows displayed by the list; the adapter receives this list, loaders append to it and then
     * notify the adapter, and a search clears it before new results arrive.
     */
    List<DeviceRecordingBean> deviceRecordingBeans = new ArrayList<>();
    DeviceRecordAdapter deviceRecordAdapter;
    LinearLayoutManager layoutManager;

    /**
     * True while no date header row has been added for the current result set; cleared once a
     * header is appended, and set back to true when a search starts so its results get their own
     * header.
     */
    boolean addHeadDate = true;
    /**
     * Marks that at least one load-more request was made; while true, loadSensorDeviceRecord does
     * not put a header row in front of the appended records.
     */
    boolean isUpPull = false;
    /**
     * Copied from the device bean and switched on to pick request actions, parsing path and error
     * handling; 1026, 770 and 10 have their own branches, and any other id gets the default branch
     * or none.
     */
    int deviceId; //设备多类型根据这个标识处理
    DeviceBean deviceBean; //设备详情
    /**
     * Created with this view at field initialisation, so it exists before any lifecycle method
     * runs; the data callbacks in this class come back through it.
     */
    DeviceRecordPresenterIF deviceRecordPresenterIF = new DeviceRecordPresenter(this);

    /**
     * Value returned by DateUtils.date2TimeStamp for the picked start date; parsed with
     * Integer.valueOf in the confirm handler and sent as the search start.
     */
    String searchStartTime; //搜索开始时间
    String searchEndTime; //搜索结束时间
    /**
     * Search filter reported by the dialog and passed to the loaders as their mode: 0 keeps every
     * row, 1 keeps rows with security 1, and 2 keeps rows with security 2.
     */
    int searchType; //搜索类型
    /**
     * Seconds string of the newest record shown; the live-report handlers compare its calendar day
     * with the report's day to decide whether a new date header is needed. The initial value stays
     * in effect until a loader or a new-day report replaces it.
     */
    String firstTime = "946710501000";//第一条时间

    /**
     * Set by create in showSearchDialog; the confirm and cancel handlers dismiss the dialog
     * through this reference.
     */
    RecordSearchDialog recordSearchDialog;
    /**
     * Status texts for the current zone type, refilled by initPoliceDescription before sensor rows
     * or live reports are built; open is also replaced for one zone type inside
     * loadSensorDeviceRecord.
     */
    String open = "";
    String close = "";
    String tamperStatus0 = "";
    String voltageStatus0 = "";
    String tamperStatus1 = "";
    String voltageStatus1 = "";



    @BindView(R.id.rv_device_record)
    RecyclerView rvDeviceRecord;  //记录布局
    @BindView(R.id.srl_pull)
    SmartRefreshLayout srlPull;  //刷新布局
    @BindView(R.id.cf_up_pull)
    ClassicsFooter cfUpPull;
    @BindView(R.id.wdh_pull)
    WaterDropHeader wdhPull;
    @BindView(R.id.tv_No_records)
    TextView tvNoRecords; //这是没有记录

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        // The Intent must carry a DeviceBean under this key; without it deviceBean is null and
        // reading the device id throws.
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("com.talvator.device_bean");
        deviceId = deviceBean.getDeviceid();
        // setAdapter uses rvDeviceRecord, so this step relies on the views being bound before
        // initBase runs.
        setAdapter();
    }

    @Override
    protected void initView() {

        //设置头部返回
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        // The title prefers the bean's name; an empty name falls back to the default name that
        // FbDeviceUtils derives from the device id, zone type, snid and uuid. Any exception here,
        // such as a null name, is logged and leaves the title unset.
        try {
            // Reads the same extra again and replaces the bean stored by initBase.
            deviceBean = (DeviceBean) getIntent().getSerializableExtra("com.talvator.device_bean");
            if (deviceBean.getName().isEmpty()) {
                setTopTitle(FbDeviceUtils.getDeviceType(deviceId, deviceBean.getZonetype(), deviceBean.getSnid(), deviceBean.getUuid()).getDefaultName());
            } else {
                setTopTitle(deviceBean.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "initView: " + e.getMessage());
        }

        setTopRightButton(getResources().getString(R.string.query), this::showSearchDialog);
    }

    @Override
    protected void initListener() {
        srlPull.setOnRefreshLoadMoreListener(this);
        // Load-more starts once the footer is pulled to 0.8 of its height; pull-to-refresh stays
        // off, which is why onRefresh is empty.
        srlPull.setFooterTriggerRate(0.8f);
        srlPull.setEnableRefresh(false);
    }

    @Override
    protected void initData() {
        // The loading dialog opened here is closed by onSuccess, onFailure or the loaders. The
        // first page is requested, and getHistoryData below builds the parameters for such a
        // request; sensorReport and doorLockRecord are also started, and onDestroy calls
        // unRegisterDevListener on the same presenter.
        showAwaitDialog(R.string.dialog_loading);
        deviceRecordPresenterIF.getHistoryData();
        deviceRecordPresenterIF.sensorReport();
        deviceRecordPresenterIF.doorLockRecord();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        deviceRecordPresenterIF.unRegisterDevListener();
    }

    private void setAdapter() {
        // The adapter receives the shared deviceRecordingBeans list that the loaders append to
        // before calling notifyDataSetChanged.
        deviceRecordAdapter = new DeviceRecordAdapter(this, deviceRecordingBeans, R.layout.item_device_detail_recording);
        layoutManager = new MyLinearLayoutManager(this);

        rvDeviceRecord.setAdapter(deviceRecordAdapter);
        rvDeviceRecord.setLayoutManager(layoutManager);

    }
    @Override
    public void onSuccess(String msg) {
        // Success only closes the loading dialog; rows are added by the specific success
        // callbacks.
        dismissAwaitDialog();
    }

    @Override
    public void onFailure(String msg, String data) {
        dismissAwaitDialog();
        // Error codes are routed by device kind: 1026 and 10 parse msg with Integer.valueOf in
        // their handlers, so for them msg must be a decimal integer string, while other ids go to
        // PublicErrorCode.
        switch (deviceId) {
            case 1026:
                //传感器错误返回
                sensorErrorCode(msg);
                break;
            case 10:
                //门锁错误返回
                doorLockErrorCode(msg);
                break;
            default:
                //公共错误返回
                PublicErrorCode.deviceCloudError(msg);
                break;
        }
    }


    @Override
    public DeviceHistory getHistoryData() {
        // Action codes depend on deviceId: 1026 asks for action 3, 770 for 1, and 10 for 5, 8 and
        // 9; any other id sends an empty list. The page size is 20 and the type is fixed at "27".
        DeviceHistory deviceHistory = new DeviceHistory();
        List<Integer> actionList = new ArrayList<>();
        switch (deviceId) {
            case 1026:
                actionList.add(3);
                break;
            case 770:
                actionList.add(1);
                break;
            case 10:
                actionList.add(5);
                actionList.add(8);
                actionList.add(9);
                break;
        }

        // endTime is null for the first page; after a load-more it holds lastTime, so the request
        // is bounded by the oldest record already shown.
        deviceHistory
                .setEnd(endTime)
                .setLimit(20)
                .setUid(deviceBean.getDeviceuid() + "")
                .setType("27")
                .setActions(actionList);
        return deviceHistory;
    }

    @Override
    public void getHistorySuccess(List<DeviceHistoryResponse.HistoryRecord> historyRecordList) {
        // A null list or fewer than 9 records ends the footer animation right away, for example a
        // page of 5 records; a full page of 20 skips this call.
        if (historyRecordList == null || historyRecordList.size() < 9) {
            srlPull.finishLoadMore();
        }

        switch (deviceId) {
            // Sensor pages are handed to the DeviceHistoryDataList singleton together with the
            // shared list, adapter and refresh layout; it reports back the new lastTime and a row
            // count, and a count of 0 shows the no-record text.
            case 1026:
                //传感器处理历史
                DeviceHistoryDataList.getInstance().processTheQueriedHistoricalData(this, false, deviceBean.getZonetype(), addHeadDate, deviceRecordingBeans, deviceRecordAdapter, srlPull, historyRecordList, new DeviceHistoryDataList.OnHistoryCallback() {
                    @Override
                    public void lastTime(String lastTime) {
                        DeviceRecordActivity.this.lastTime = lastTime;
                    }

                    @Override
                    public void listCountSum(int listCountSum) {
                        if (listCountSum == 0) {
                            tvNoRecords.setVisibility(View.VISIBLE);
                        } else {
                            tvNoRecords.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void dismissDialogException() {
                    }

                });
                // Closed right after the helper call returns; the callback's
                // dismissDialogException is left empty.
                dismissAwaitDialog();
                break;
            case 770:
                //温度传感器
                DeviceHistoryDataList.getInstance().processTheQueriedHistoricalDataTemp(this, false, deviceBean.getZonetype(), addHeadDate, deviceRecordingBeans, deviceRecordAdapter, srlPull, historyRecordList, new DeviceHistoryDataList.OnHistoryCallback() {
                    @Override
                    public void lastTime(String lastTime) {
                        DeviceRecordActivity.this.lastTime = lastTime;
                    }

                    @Override
                    public void listCountSum(int listCountSum) {
                        if (listCountSum == 0) {
                            tvNoRecords.setVisibility(View.VISIBLE);
                        } else {
                            tvNoRecords.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void dismissDialogException() {

                    }
                });
                dismissAwaitDialog();
                break;
            case 10:
                //门锁处理历史
                loadDoorLockDeviceDetailsRecord(0, historyRecordList);
                break;
        }
    }

    /**
     * Builds door lock rows from records of types 5, 8 and 9 and drops other types; for type 5,
     * the normal-voltage row is kept for mode 0 or 1 and the low-voltage row for mode 0 or 2,
     * while types 8 and 9 filter by security.
     */
    @Override
    public void loadDoorLockDeviceDetailsRecord(int mode, List<DeviceHistoryResponse.HistoryRecord> historyRecordList) {
        for (int i = 0; i < historyRecordList.size(); i++) {
            // Both markers are rewritten for every record, so after the loop lastTime holds the
            // last record's time and firstTime the first record's, in seconds; for records at 9000
            // ms and 4000 ms, firstTime ends as "9" and lastTime as "4". An empty list leaves both
            // unchanged.
            lastTime = String.valueOf(historyRecordList.get(i).getTime() / 1000);
            firstTime = String.valueOf(historyRecordList.get(0).getTime() / 1000);
            LogUtils.e(TAG, "loadDeviceRecord: " + historyRecordList.get(i).getUserID());
            // A value of exactly 0.0 gives a normal-voltage row with security 1; any other value
            // gives a low-voltage row with security 2.
            if (historyRecordList.get(i).getType() == 5) {//电量状态
                if (historyRecordList.get(i).getValue() == 0.0) {
                    if (mode == 0 || mode == 1) {
                        deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 1, "设备电压正常", historyRecordList.get(i).getTime()));
                    }
                } else {
                    if (mode == 0 || mode == 2) {
                        deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, "设备电压低、请更换电池", historyRecordList.get(i).getTime()));
                    }
                }

            } else if (historyRecordList.get(i).getType() == 8) {//开锁类型报告
                // Value 1, and value 2 without the "80" suffix, are security 1; value 2 whose
                // orgdata ends in "80", values 3 and 5, and any other value are security 2. Only
                // the last two characters of orgdata are compared.
                String description = "";
                int security = 1;
                if (historyRecordList.get(i).getValue() == 1) {
                    description = getResources().getString(R.string.door_lock_Locked_successfully);
                    security = 1;
                } else if (historyRecordList.get(i).getValue() == 2) {

                    if (!TextUtils.isEmpty(historyRecordList.get(i).getOrgdata())
                            && historyRecordList.get(i).getOrgdata().substring(historyRecordList.get(i).getOrgdata().length() - 2).equals("80")) {
                        description = getResources().getString(R.string.door_lock_Duress_alarm);
                        security = 2;

                    } else {
                        description = getResources().getString(R.string.door_lock_Unlocked_successfully);
                        security = 1;
                    }

                } else if (historyRecordList.get(i).getValue() == 3) {
                    description = getResources().getString(R.string.door_lock_Illegal_operation_alarm);
                    security = 2;
                } else if (historyRecordList.get(i).getValue() == 5) {
                    description = getResources().getString(R.string.door_lock_Illegal_card);
                    security = 2;
                } else {
                    description = getResources().getString(R.string.door_lock_Unknown_change);
                    security = 2;
                }

                // The operation code string selects the method text; codes other than "0", "2",
                // "3", "4" and "5", including null, give the unknown-operation text.
                String operationString = "";
                if ("0".equals(historyRecordList.get(i).getOperation())) {
                    operationString = getResources().getString(R.string.door_lock_password);
                } else if ("2".equals(historyRecordList.get(i).getOperation())) {
                    operationString = getResources().getString(R.string.door_lock_fingerprint);
                } else if ("3".equals(historyRecordList.get(i).getOperation())) {
                    operationString = getResources().getString(R.string.door_lock_Swipe);
                } else if ("4".equals(historyRecordList.get(i).getOperation())) {
                    operationString = getResources().getString(R.string.door_lock_Remotely);
                } else if ("5".equals(historyRecordList.get(i).getOperation())) {
                    operationString = getResources().getString(R.string.door_lock_Multiple_verification_unlock);
                } else {
                    operationString = getResources().getString(R.string.door_lock_Unknown_operation);
                }

                // The row text is the user id, the number-user text, the method text and the
                // description joined without separators; mode then decides whether the row is
                // added.
                if (mode == 0) {
                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), security, historyRecordList.get(i).getUserID() + getResources().getString(R.string.door_lock_Number_user) + operationString + description, historyRecordList.get(i).getTime()));
                } else if (mode == 1) {
                    if (security == 1) {
                        deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 1, historyRecordList.get(i).getUserID() + getResources().getString(R.string.door_lock_Number_user) + operationString + description, historyRecordList.get(i).getTime()));
                    }
                } else {
                    if (security == 2) {
                        deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, historyRecordList.get(i).getUserID() + getResources().getString(R.string.door_lock_Number_user) + operationString + description, historyRecordList.get(i).getTime()));
                    }
                }

            } else if (historyRecordList.get(i).getType() == 9) {//门锁异常报警

                // Starts as a security 2 alarm with the resource text; 0.0 turns it into a
                // security 1 cancel row, values 4, 5, 6, 7, 17 and 51 pick fixed texts, and other
                // non-zero values keep the resource text. Every type 9 row gets the same trailing
                // sentence.
                String description = getResources().getString(R.string.door_lock_Illegal_operation);
                int security = 2;
                if (historyRecordList.get(i).getValue() == 0.0) {
                    description = "取消报警";
                    security = 1;
                } else {
                    if (historyRecordList.get(i).getValue() == 4.0) {
                        description = "门锁已拆开";
                        //门锁被拆开机械报警
                    } else if (historyRecordList.get(i).getValue() == 5.0) {
                        description = "门锁未关";
                        //门长时间未关报警
                    } else if (historyRecordList.get(i).getValue() == 6.0) {
                        description = "胁迫报警";
                    } else if (historyRecordList.get(i).getValue() == 7.0) {
                        description = "假锁报警";
                    } else if (historyRecordList.get(i).getValue() == 51.0 || historyRecordList.get(i).getValue() == 17.0) {
                        description = "非法操作";
                    }
                }
                if (mode == 0) {
                    //所有
                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), security, description + "，请查看是否异常", historyRecordList.get(i).getTime()));
                } else if (mode == 1) {
                    //安全
                    if (security == 1) {
                        deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 1, description + "，请查看是否异常", historyRecordList.get(i).getTime()));
                    }
                } else {
                    //警报
                    if (security == 2) {
                        deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, description + "，请查看是否异常", historyRecordList.get(i).getTime()));
                    }
                }


            }
        }

        // Rows are only appended during the loop, so the adapter is notified once at the end,
        // after which the footer and loading dialog are closed.
        showNoRecordView();
        deviceRecordAdapter.notifyDataSetChanged();
        if (srlPull != null)
            srlPull.finishLoadMore();
        dismissAwaitDialog();
    }



    @Override
    public void deviceRecordSuccess(String uuid, DeviceAlarmStatus deviceAlarmStatus) {
        // Reports for other devices are ignored by comparing uuids.
        if (!uuid.equals(deviceBean.getUuid())) {
            return;
        }

        // When the list is still empty and no header exists yet, a header dated at the report's
        // uptime is appended first, so classifiedReporting has a top row to insert below.
        if (deviceRecordAdapter.getItemCount() == 0) {
            if (addHeadDate) {
                deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 1, getResources().getString(R.string.History_wrong_data), deviceAlarmStatus.getUptime()));
                addHeadDate = false;
                deviceRecordAdapter.notifyDataSetChanged();
            }
        }

        // The bean's zone type, not deviceId, chooses the status texts.
        classifiedReporting(deviceBean.getZonetype(), deviceAlarmStatus);


    }


    /**
     * 消息上报
     *
     * @param deviceType
     * @param deviceAlarmStatus
     */
    @Override
    public void classifiedReporting(int deviceType, DeviceAlarmStatus deviceAlarmStatus) {
        // uptime is in milliseconds; it is divided by 1000 before date formatting, and it is
        // stored as firstTime only when a new day starts.
        final long uptime = deviceAlarmStatus.getUptime();
        initPoliceDescription(deviceType);
        //需要对最新的时间和最后一条数据做对比
        /**
         * 消息上报，上传最近一次设备上报的数据
         * 如果两者是同一天，添加下最新的上报数据
         * 如果不是同一天，先在顶部插入一条头部数据，再添加最新的上报数据
         */
        String newStampTime = DateUtils.timeStamp2Date(String.valueOf(firstTime), "yyyy-MM-dd HH:mm:ss").substring(0, 10);
        // Both times are formatted and cut to their first 10 characters (the yyyy-MM-dd part),
        // then turned back into midnight timestamps; a positive difference means the report falls
        // on a later day than firstTime. For example, firstTime at 23:50 on one day and a report
        // at 00:10 the next day give different midnights, while a report at 08:00 on the same day
        // gives a difference of 0.
        final String lastStampTime = DateUtils.timeStamp2Date(String.valueOf(uptime / 1000), "yyyy-MM-dd HH:mm:ss").substring(0, 10);
        Log.e(TAG, "classifiedReporting: 日期 " + newStampTime + "...." + lastStampTime);
        String newTimStamp = DateUtils.date2TimeStamp(newStampTime + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        String lastTimStamp = DateUtils.date2TimeStamp(lastStampTime + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        Log.e(TAG, "classifiedReporting: 时间戳" + newTimStamp + "....." + lastTimStamp);

        //上报数据不是同一天
        if (Integer.valueOf(lastTimStamp) - Integer.valueOf(newTimStamp) > 0) {
            // On a new day the header goes to index 0 and the status row to index 1, then
            // firstTime moves to the report's time, so later reports that day take the same-day
            // branch.
            deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 1, getResources().getString(R.string.History_wrong_data), uptime), 0);
            // With both flags 0, a close row with security 1 is added, or an open row with the
            // security InitSensorStatusString.showStatus gives for the zone type. With both flags
            // 1, a security 2 row carries both alarm texts. Otherwise only the set flag's alarm
            // text is prefixed, and a flag value other than 0 or 1 can leave this branch without
            // inserting anything.
            if (deviceAlarmStatus.getTamperStatus() == 0 && deviceAlarmStatus.getVoltageStatus() == 0) {
                if (deviceAlarmStatus.getOpenStatus() == 0) {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 1, close, uptime), 1);
                } else {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), InitSensorStatusString.showStatus(deviceBean.getZonetype()), open, uptime), 1);
                }
            } else if (deviceAlarmStatus.getTamperStatus() == 1 && deviceAlarmStatus.getVoltageStatus() == 1) {
                if (deviceAlarmStatus.getOpenStatus() == 0) {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, tamperStatus1 + voltageStatus1 + close, uptime), 1);
                } else {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, tamperStatus1 + voltageStatus1 + open, uptime), 1);
                }
            } else {
                if (deviceAlarmStatus.getVoltageStatus() == 1) {
                    if (deviceAlarmStatus.getOpenStatus() == 0) {
                        deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, voltageStatus1 + close, uptime), 1);
                    } else {
                        deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, voltageStatus1 + open, uptime), 1);
                    }

                }
                if (deviceAlarmStatus.getTamperStatus() == 1) {
                    if (deviceAlarmStatus.getOpenStatus() == 0) {
                        deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, tamperStatus1 + close, uptime), 1);
                    } else {
                        deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, tamperStatus1 + open, uptime), 1);
                    }
                }

            }
            // Scrolls to index 1, the newly inserted status row.
            rvDeviceRecord.scrollToPosition(1);
            firstTime = String.valueOf(uptime / 1000);
        } else {
            // Same day: no header is added, and the status row goes to index 1 below the current
            // top row; firstTime is left as it was. The flag handling matches the new-day branch.
            if (deviceAlarmStatus.getTamperStatus() == 0 && deviceAlarmStatus.getVoltageStatus() == 0) {
                if (deviceAlarmStatus.getOpenStatus() == 0) {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 1, close, uptime), 1);
                } else {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), InitSensorStatusString.showStatus(deviceBean.getZonetype()), open, uptime), 1);
                }
            } else if (deviceAlarmStatus.getTamperStatus() == 1 && deviceAlarmStatus.getVoltageStatus() == 1) {
                if (deviceAlarmStatus.getOpenStatus() == 0) {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, tamperStatus1 + voltageStatus1 + close, uptime), 1);
                } else {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, tamperStatus1 + voltageStatus1 + open, uptime), 1);
                }
            } else {
                if (deviceAlarmStatus.getVoltageStatus() == 1) {
                    if (deviceAlarmStatus.getOpenStatus() == 0) {
                        deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, voltageStatus1 + close, uptime), 1);
                    } else {
                        deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, voltageStatus1 + open, uptime), 1);
                    }

                }
                if (deviceAlarmStatus.getTamperStatus() == 1) {
                    if (deviceAlarmStatus.getOpenStatus() == 0) {
                        deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, tamperStatus1 + close, uptime), 1);
                    } else {
                        deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, tamperStatus1 + open, uptime), 1);
                    }
                }

            }
            rvDeviceRecord.scrollToPosition(1);
        }
        // Updates the empty-state views now that a row was added.
        showNoRecordView();

    }

    /**
     * 加载传感器监测的历史记录
     *
     * @param deviceType
     */
    @Override
    public void loadSensorDeviceRecord(int deviceType, int mode, List<DeviceHistoryResponse.HistoryRecord> historyRecordList) {
        // A header is added only for a non-empty list, before any header exists and outside
        // load-more, and it carries the time of the first record.
        if (historyRecordList.size() != 0 && addHeadDate && !isUpPull) {
            deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 1, getResources().getString(R.string.History_wrong_data), historyRecordList.get(0).getTime()));
            addHeadDate = false;
            deviceRecordAdapter.notifyDataSetChanged();
        }
        // Status texts must be refreshed for this zone type before the loop reads open, close and
        // the alarm texts.
        initPoliceDescription(deviceType);

        LogUtils.e(TAG, "loadDoorRecord: " + historyRecordList.size());
        // Any exception in the loop, including a substring on a short bit string, is logged; rows
        // already appended stay in the list, and the footer and dialog are closed in the catch and
        // again after it.
        try {
            for (int i = 0; i < historyRecordList.size(); i++) {
                // Only type 3 records become rows; other types neither add rows nor move lastTime
                // or firstTime.
                if (historyRecordList.get(i).getType() == 3) {

                    lastTime = String.valueOf(historyRecordList.get(i).getTime() / 1000);
                    firstTime = String.valueOf(historyRecordList.get(0).getTime() / 1000);
                    LogUtils.e(TAG, "getHistorySuccess: lastTime " + lastTime);
                    // The value is cut to int and turned into a bit string by
                    // BinaryConversionUtils; bit4 is character 0, bit3 character 1, bit2 character
                    // 2, and bit1 characters 3 and 4, so the string needs at least five
                    // characters. With a string such as "01101", bit3 and bit2 are "1" and bit1 is
                    // "01", which yields a security 2 row with both alarm texts and the open text.
                    double decimalSystem = historyRecordList.get(i).getValue();
                    String bitJudgment = BinaryConversionUtils.intTo2Decimal((int) decimalSystem);
                    String bit1 = bitJudgment.substring(3, 5);
                    String bit2 = bitJudgment.substring(2, 3);
                    String bit3 = bitJudgment.substring(1, 2);
                    String bit4 = bitJudgment.substring(0, 1);
                    Log.e(TAG, "getHistorySuccess: " + bitJudgment);

                    //该类型传感器的描述按上报值单独指定
                    if (deviceType == 32770) {
                        if (decimalSystem == 200 || decimalSystem == 2) {
                            open = TalvaTorSdk.getContext().getResources().getString(R.string.sensor_Someone_passed_1);
                        } else if (decimalSystem == 100) {
                            open = TalvaTorSdk.getContext().getResources().getString(R.string.sensor_Someone_passed_2);
                        }
                    }

                    // A bit1 of "00" gives the close text and anything else the open text. Mode 0
                    // adds a row for every record, mode 1 only for records with neither alarm bit,
                    // and mode 2 only for records with at least one alarm bit; other modes add
                    // nothing.
                    if (mode == 0) {
                        LogUtils.e(TAG, "loadDoorRecord: bitJudgment" + bitJudgment + "=====bit1" + bit1 + "===bit4" + bit4);
                        if ("0".equals(bit2) && "0".equals(bit3)) {//既没有拆开报警也没有低电报警
                            //Bit3 设备低电
                            //Bit2 设备被撬
                            //Bit 0:关者 1：开着
                            if ("00".equals(bit1)) {
                                LogUtils.e(TAG, "loadDoorRecord: 门磁已关闭");
                                deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 1, close, historyRecordList.get(i).getTime()));
                            } else {
                                LogUtils.e(TAG, "loadDoorRecord: 门磁已打开");
                                deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), InitSensorStatusString.showStatus(deviceBean.getZonetype()), open, historyRecordList.get(i).getTime()));
                            }
                        } else if ("1".equals(bit2) && "1".equals(bit3)) {
                            if ("00".equals(bit1)) {
                                LogUtils.e(TAG, "loadDoorRecord: 门磁已关闭");
                                deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, tamperStatus1 + voltageStatus1 + close, historyRecordList.get(i).getTime()));
                            } else {
                                LogUtils.e(TAG, "loadDoorRecord: 门磁已打开");
                                deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, tamperStatus1 + voltageStatus1 + open, historyRecordList.get(i).getTime()));
                            }
                        } else {
                            // When the bits are "0" or "1", exactly one alarm bit is set here;
                            // each is checked on its own so the matching alarm text is prefixed.
                            if ("1".equals(bit2)) {
                                if ("00".equals(bit1)) {
                                    LogUtils.e(TAG, "loadDoorRecord: 门磁已关闭");
                                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, tamperStatus1 + close, historyRecordList.get(i).getTime()));
                                } else {
                                    LogUtils.e(TAG, "loadDoorRecord: 门磁已打开");
                                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, tamperStatus1 + open, historyRecordList.get(i).getTime()));
                                }
                            }

                            if ("1".equals(bit3)) {
                                if ("00".equals(bit1)) {
                                    LogUtils.e(TAG, "loadDoorRecord: 低电");
                                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, voltageStatus1 + close, historyRecordList.get(i).getTime()));
                                } else {
                                    LogUtils.e(TAG, "loadDoorRecord: 低电");
                                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, voltageStatus1 + open, historyRecordList.get(i).getTime()));
                                }
                            }

                        }
                    } else if (mode == 1) {
                        //正常
                        if ("0".equals(bit2) && "0".equals(bit3)) {//既没有拆开报警也没有低电报警
                            //Bit3 设备低电
                            //Bit2 设备被拆
                            //Bit 0:关者 1：开着
                            if ("00".equals(bit1)) {
                                // Mode 1 rows use the same texts and security as the no-alarm case
                                // of mode 0.
                                LogUtils.e(TAG, "loadDoorRecord: 门磁已关闭");
                                deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 1, close, historyRecordList.get(i).getTime()));
                            } else {
                                LogUtils.e(TAG, "loadDoorRecord: 门磁已打开");
                                deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), InitSensorStatusString.showStatus(deviceBean.getZonetype()), open, historyRecordList.get(i).getTime()));
                            }
                        }
                    } else if (mode == 2) {
                        //警报
                        //Bit3 设备低电
                        //Bit2 设备被拆
                        //Bit 0:关者 1：开着
                        if ("1".equals(bit2) && "1".equals(bit3)) {
                            // Mode 2 mirrors the alarm cases of mode 0 and skips records with no
                            // alarm bit.
                            if ("00".equals(bit1)) {
                                LogUtils.e(TAG, "loadDoorRecord: 门磁已关闭");
                                deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, tamperStatus1 + voltageStatus1 + close, historyRecordList.get(i).getTime()));
                            } else {
                                LogUtils.e(TAG, "loadDoorRecord: 门磁已打开");
                                deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, tamperStatus1 + voltageStatus1 + open, historyRecordList.get(i).getTime()));
                            }
                        } else {
                            if ("1".equals(bit2)) {
                                if ("00".equals(bit1)) {
                                    LogUtils.e(TAG, "loadDoorRecord: 门磁已关闭");
                                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, tamperStatus1 + close, historyRecordList.get(i).getTime()));
                                } else {
                                    LogUtils.e(TAG, "loadDoorRecord: 门磁已打开");
                                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, tamperStatus1 + open, historyRecordList.get(i).getTime()));
                                }
                            }

                            if ("1".equals(bit3)) {
                                if ("00".equals(bit1)) {
                                    LogUtils.e(TAG, "loadDoorRecord: 低电");
                                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, voltageStatus1 + close, historyRecordList.get(i).getTime()));
                                } else {
                                    LogUtils.e(TAG, "loadDoorRecord: 低电");
                                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, voltageStatus1 + open, historyRecordList.get(i).getTime()));
                                }
                            }

                        }
                    }


                }
            }
            // One notify after the whole loop covers every appended row.
            deviceRecordAdapter.notifyDataSetChanged();
            showNoRecordView();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "loadDoorRecord: 添加数据异常" + e.getMessage());

            if (srlPull != null)
                srlPull.finishLoadMore();
            dismissAwaitDialog();
        }


        // Runs on both the normal and the exception path, closing the footer and loading dialog.
        if (srlPull != null)
            srlPull.finishLoadMore();
        dismissAwaitDialog();


    }


    /**
     * 搜索历史
     */
    @Override
    public void showSearchDialog() {
        // Builds the search dialog through its builder; the start, end and type callbacks fill
        // searchStartTime, searchEndTime and searchType, and the confirm button starts the search
        // from those fields.
        RecordSearchDialog.Builder builder = new RecordSearchDialog.Builder(mActivity);
        //确认按钮
        builder.setPositiveButton(getResources().getString(R.string.confirm), view -> {

            // Both times must already be set by the dialog callbacks, since Integer.valueOf throws
            // on null or non-numeric text. An end before the start only shows a toast and keeps
            // the dialog open.
            if (Integer.valueOf(searchEndTime) < Integer.valueOf(searchStartTime)) {
                showToast("开始时间要小于结束时间!");
            } else {
                if (recordSearchDialog != null) {
                    // Before the request, the header flag is reset so the results get a header,
                    // load-more is turned off so paging does not mix with search results, and the
                    // list is cleared and the adapter notified so old rows disappear.
                    addHeadDate = true;
                    srlPull.setEnableLoadMore(false);
                    deviceRecordPresenterIF.searchRecordData();
                    showAwaitDialog(R.string.dialog_loading);
                    deviceRecordingBeans.clear();
                    deviceRecordAdapter.notifyDataSetChanged();
                    recordSearchDialog.dismiss();

                }
            }


        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Cancel only closes the dialog; previously picked times stay in the fields.
                if (recordSearchDialog != null) {
                    recordSearchDialog.dismiss();
                }

            }
        });


        recordSearchDialog = builder.create(new RecordSearchDialog.Builder.OnContentCallback() {
            @Override
            public void startTime(String strTime) {
                LogUtils.e(TAG, "startTime: " + strTime);
                // Picked dates arrive as "yyyy-MM-dd HH:mm:ss" text and are stored as the value
                // date2TimeStamp returns.
                searchStartTime = DateUtils.date2TimeStamp(strTime, "yyyy-MM-dd HH:mm:ss");
                LogUtils.e(TAG, "startTime: " + searchStartTime + "======" + strTime);
            }

            @Override
            public void endTime(String strTime) {
                searchEndTime = DateUtils.date2TimeStamp(strTime, "yyyy-MM-dd HH:mm:ss");
                LogUtils.e(TAG, "endTime: " + searchEndTime + "======" + strTime);
            }

            @Override
            public void searchType(int msg) {
                searchType = msg;
                LogUtils.e(TAG, "searchKeyword: " + msg);
            }
        });
        // The window is adjusted after show: 20 dp of side padding, converted to pixels, replaces
        // the default, the width matches the parent, and the height follows the content.
        recordSearchDialog.show();

        Window dialogWindow = recordSearchDialog.getWindow();
        //左右各加padding 20dp
        int dialogPadding = 20;
        //替换Dialog 左右默认的Padding
        dialogWindow.getDecorView().setPadding(DensityUtils.dp2px(dialogPadding), 0, DensityUtils.dp2px(dialogPadding), 0);
        //设置dialog的拉伸 这里拉满全屏
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //这里要让dialog 的高度自适应xml中的内容高度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

    }

    /**
     * 搜索条件
     *
     * @return
     */
    @Override
    public DeviceHistory searchHistoryData() {
        // Uses the picked start and end with no setLimit call; the action codes match
        // getHistoryData except that 770 is not listed, so it sends an empty action list.
        DeviceHistory deviceHistory = new DeviceHistory();
        List<Integer> actionList = new ArrayList<>();
        switch (deviceId) {
            case 1026:
                actionList.add(3);
                break;
            case 10:
                actionList.add(5);
                actionList.add(8);
                actionList.add(9);
                break;
        }

        deviceHistory
                .setStart(searchStartTime)
                .setEnd(searchEndTime)
                .setUid(deviceBean.getDeviceuid() + "")
                .setType("27")
                .setActions(actionList);
        return deviceHistory;
    }

    @Override
    public void getSearchRecordSuccess(List<DeviceHistoryResponse.HistoryRecord> historyRecordList) {
        // Search results are drawn with searchType as the mode; only 1026 and 10 are handled, so
        // for other ids such as 770 the dialog is closed and no rows are added.
        dismissAwaitDialog();
        switch (deviceId) {
            case 1026:
                loadSensorDeviceRecord(deviceBean.getZonetype(), searchType, historyRecordList);
                //传感器
                break;
            case 10:
                //门锁
                loadDoorLockDeviceDetailsRecord(searchType, historyRecordList);
                break;
        }
    }

    /**
     * 门锁消息上报--解锁
     */
    @Override
    public void unlockingRecord(String uuid, int status, String pushString, Long uptime) {
        // Logged before the uuid check, so reports for other devices are logged too.
        LogUtils.e(TAG, "unlockingRecord: status" + status + "======pushString" + pushString + "======uptime" + uptime);
        if (!uuid.equals(deviceBean.getUuid())) {
            return;
        }
        LogUtils.e(TAG, "unlockingRecord: status" + status + "======pushString" + pushString + "======uptime" + uptime);
        //需要对最新的时间和最后一条数据做对比
        /**
         * 消息上报，上传最近一次设备上报的数据
         * 如果两者是同一天，添加下最新的上报数据
         * 如果不是同一天，先在顶部插入一条头部数据，再添加最新的上报数据
         */
        String newStampTime = DateUtils.timeStamp2Date(String.valueOf(firstTime), "yyyy-MM-dd HH:mm:ss").substring(0, 10);
        // Same day test as classifiedReporting: both times are reduced to their midnight
        // timestamps and compared.
        String lastStampTime = DateUtils.timeStamp2Date(String.valueOf(uptime / 1000), "yyyy-MM-dd HH:mm:ss").substring(0, 10);
        Log.e(TAG, "classifiedReporting: 日期 " + newStampTime + "...." + lastStampTime);
        String newTimStamp = DateUtils.date2TimeStamp(newStampTime + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        String lastTimStamp = DateUtils.date2TimeStamp(lastStampTime + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        Log.e(TAG, "classifiedReporting: 时间戳" + newTimStamp + "....." + lastTimStamp);

        //上报数据不是同一天
        if (Integer.valueOf(lastTimStamp) - Integer.valueOf(newTimStamp) > 0) {
            // New day: the header goes to index 0 first, then the unlock row to index 1 with
            // security 1.
            deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 1, getResources().getString(R.string.History_wrong_data), uptime), 0);

            // If the adapter reports no items, a header is appended to the list and addHeadDate
            // cleared before the row goes to index 1; exceptions from the inserts are logged.
            try {
                if (deviceRecordAdapter.getItemCount() == 0) {
                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 1, getResources().getString(R.string.History_wrong_data), uptime));
                    addHeadDate = false;

                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 1, pushString, uptime), 1);

                } else {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 1, pushString, uptime), 1);
                }
                showNoRecordView();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "unlockingRecord: " + e.getMessage());
            } finally {
                // The finally block moves firstTime to this report and scrolls even if an insert
                // threw, so the next same-day report does not add another header.
                firstTime = String.valueOf(uptime / 1000);
                rvDeviceRecord.scrollToPosition(1);
            }

        } else {


            try {
                // Same day: an empty adapter gets a header appended to the list before the row;
                // otherwise the row goes straight to index 1, below the top row. firstTime is not
                // changed.
                if (deviceRecordAdapter.getItemCount() == 0) {
                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 1, getResources().getString(R.string.History_wrong_data), uptime));
                    addHeadDate = false;
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 1, pushString, uptime), 1);
                } else {
                    deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 1, pushString, uptime), 1);
                }

                showNoRecordView();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "unlockingRecord: " + e.getMessage());
            } finally {
                rvDeviceRecord.scrollToPosition(1);
            }

        }

    }


    /**
     * 门锁消息上报--异常报警
     */
    @Override
    public void lockAbnormalAlarm(String uuid, int type, String pushMsg, Long alarmTime) {
        // Alarm rows always have security 2 and are always inserted at index 0 with no header, in
        // both day branches; the day test only decides whether firstTime is updated (new day) or
        // showNoRecordView runs (same day).
        LogUtils.e(TAG, "lockAbnormalAlarm: alarmType" + type + "======pushString" + pushMsg + "======uptime" + alarmTime);
        if (!uuid.equals(deviceBean.getUuid())) {
            return;
        }
        /**
         * 消息上报，上传最近一次设备上报的数据
         * 报警数据插入到顶部
         */
        String newStampTime = DateUtils.timeStamp2Date(String.valueOf(firstTime), "yyyy-MM-dd HH:mm:ss").substring(0, 10);
        String lastStampTime = DateUtils.timeStamp2Date(String.valueOf(alarmTime / 1000), "yyyy-MM-dd HH:mm:ss").substring(0, 10);
        Log.e(TAG, "classifiedReporting: 日期 " + newStampTime + "...." + lastStampTime);
        String newTimStamp = DateUtils.date2TimeStamp(newStampTime + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        String lastTimStamp = DateUtils.date2TimeStamp(lastStampTime + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        Log.e(TAG, "classifiedReporting: 时间戳" + newTimStamp + "....." + lastTimStamp);
        //上报数据不是同一天
        if (Integer.valueOf(lastTimStamp) - Integer.valueOf(newTimStamp) > 0) {
            if (deviceRecordAdapter.getItemCount() == 0) {
                deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, pushMsg, alarmTime), 0);
            } else {
                deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, pushMsg, alarmTime), 0);
            }
            rvDeviceRecord.scrollToPosition(1);
            firstTime = String.valueOf(alarmTime / 1000);
        } else {

            if (deviceRecordAdapter.getItemCount() == 0) {
                deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, pushMsg, alarmTime), 0);
            } else {
                deviceRecordAdapter.insert(new DeviceRecordingBean(deviceId, deviceBean.getZonetype(), 2, pushMsg, alarmTime), 0);
            }
            rvDeviceRecord.scrollToPosition(1);
            showNoRecordView();
        }
    }


    /**
     * Pull-to-refresh is disabled in initListener, so this has nothing to do.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtils.e(TAG, "onLoadMore: ");
        // The check runs 1000 ms later on the layout's handler. If endTime already equals
        // lastTime, lastTime has not moved since the last request, so the footer is set to
        // no-more-data; otherwise endTime takes lastTime and the next page is requested. For
        // example, a first page ending at "4000" sets endTime to "4000"; if the next page leaves
        // lastTime at "4000", the following pull stops.
        refreshLayout.getLayout().postDelayed(() -> {

            if (endTime != null && endTime.equals(lastTime)) {
                LogUtils.e(TAG, "run: 不需要加载更多");
                srlPull.setEnableFooterFollowWhenLoadFinished(true);
                srlPull.finishLoadMoreWithNoMoreData();
                srlPull.finishLoadMore();
            } else {
                endTime = lastTime;
                LogUtils.e(TAG, "onLoadMore: 上拉" + endTime);
                isUpPull = true;
                deviceRecordPresenterIF.getHistoryData();
            }
        }, 1000);
    }

    @Override
    public void doorLockErrorCode(String msg) {
        // Integer.valueOf needs a numeric msg; 102, -1 and 108 get their own toasts, and every
        // other code gets the unlock-failed toast.
        switch (Integer.valueOf(msg)) {
            case 102:
                //请求超时
                showToast(R.string.toast_Request_timed_out);
                break;
            case -1:
                //请求门锁类信息异常
                showToast(R.string.toast_Request_door_lock_class_information_is_abnormal);
                break;
            case 108:
                //门锁没有激活
                showToast(R.string.toast_Door_lock_is_not_activated);
                break;
            default:
                showToast(R.string.toast_Unlocking_failed);
                break;
        }
    }

    @Override
    public void sensorErrorCode(String msg) {
        // -1 gets the other-exception toast, and every other numeric code gets the
        // request-exception toast.
        switch (Integer.valueOf(msg)) {
            case -1:
                showToast(R.string.toast_Other_exception);
                break;
            default:
                showToast(R.string.toast_Request_exception);
                break;
        }
    }

    //是否显示没有历史记录文字
    private void showNoRecordView() {
        // A count of 0 or 1 is treated as empty, since a lone header row holds no records; the
        // whole refresh layout, list included, is then hidden in favour of the text.
        if (deviceRecordAdapter.getItemCount() <= 1) {
            srlPull.setVisibility(View.GONE);
            tvNoRecords.setVisibility(View.VISIBLE);
        } else {
            srlPull.setVisibility(View.VISIBLE);
            tvNoRecords.setVisibility(View.GONE);
        }
    }

    /**
     * 获取警报描述
     *
     * @param deviceType
     */
    void initPoliceDescription(int deviceType) {
        // The returned array is read by position into open, close, voltageStatus0, voltageStatus1,
        // tamperStatus0 and tamperStatus1; fewer than six entries throws
        // ArrayIndexOutOfBoundsException.
        String[] resultString = InitSensorStatusString.getInstance().initSensorStatusString(this, deviceType);
        open = resultString[0];

        close = resultString[1];
        voltageStatus0 = resultString[2];
        voltageStatus1 = resultString[3];
        tamperStatus0 = resultString[4];
        tamperStatus1 = resultString[5];
    }
}
