/*
 * Turns a device's sensor status records into list entries for a record screen, kept in one shared
 * instance so that both entry points see the same state. processTheQueriedHistoricalData must run
 * first. It stores the context, adapter, zone type and callback, then appends one entry for each
 * type 3 history record to the caller's list. processingSensorReportData then inserts each live
 * report near the top of that adapter, and returns early if no history call has stored an adapter
 * and context. Both read the status text loaded by initPoliceDescription and share lastTime, which
 * decides whether a live report starts a new day header.
 */
package com.talvator.smart2.view.activity.device;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.talvator.smart.adapter.DeviceRecordAdapter;
import com.talvator.smart.bean.DeviceRecordingBean;
import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.InitSensorStatusString;
import com.talvator.smart.utils.BinaryConversionUtils;
import com.talvator.smart.utils.DateUtils;
import com.talvator.smart.utils.LogUtils;
import com.kdlc.lczx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class DeviceHistoryDataList {

    private static final String TAG = "DeviceHistoryDataList";
    /**
     * Created lazily by getInstance, so every caller gets this one object and the adapter,
     * callback and lastTime of the last history call stay in place for later live reports.
     */
    private static DeviceHistoryDataList instance;

    private Context mContext;
    private DeviceRecordAdapter mAdapter;
    /**
     * Zone type from the last history call; processingSensorReportData uses it to reload the
     * status text and to pick the type of an open entry.
     */
    private int mZoneType;
    private OnHistoryCallback mOnHistoryCallback;

    /**
     * Status strings filled by initPoliceDescription on every call of either public method; open
     * can be overwritten for zone type 32770 and is reloaded on the next call.
     */
    private String open = "";
    private String open_2 = "";
    private String close = "";
    private String tamperStatus0 = "";
    private String voltageStatus0 = "";
    private String tamperStatus1 = "";
    private String voltageStatus1 = "";

    /**
     * Seconds, as a decimal string, of the newest status record or day-starting live report
     * handled for the current adapter; null means none yet, which makes the next live report add a
     * day header.
     */
    private String lastTime = null;

    private DeviceHistoryDataList() {
    }

    /**
     * The unlocked check skips the lock once the instance exists, and the second check inside the
     * lock keeps two first callers from both creating one.
     */
    public static DeviceHistoryDataList getInstance() {
        if (instance == null) {
            synchronized (DeviceHistoryDataList.class) {
                if (instance == null) {
                    instance = new DeviceHistoryDataList();
                }
            }
        }
        return instance;
    }

    /**
     * Adds the status records (type 3) of the queried history to the record list.
     * lastTime : time in seconds of the last handled status record
     */
    public void processTheQueriedHistoricalData(Context context, boolean isReceive, int zoneType, boolean isFresh,
                                                List<DeviceRecordingBean> data, DeviceRecordAdapter adapter, SmartRefreshLayout refreshLayout, List<DeviceHistoryResponse.HistoryRecord> historyRecord, OnHistoryCallback onHistoryCallback) {
        // The context is stored before initPoliceDescription runs, because that method reads
        // mContext to load the status strings.
        this.mContext = context;
        // A new record list (another screen or device) starts without the lastTime of the old one.
        if (adapter != this.mAdapter) {
            lastTime = null;
        }
        this.mAdapter = adapter;
        this.mZoneType = zoneType;
        this.mOnHistoryCallback = onHistoryCallback;
        initPoliceDescription(zoneType);

        // historyRecord must be non-null: its size is read here, before the try block, so a null
        // list throws to the caller instead of reaching the catch.
        LogUtils.e(TAG, "loadDoorRecord: " + historyRecord.size());
        try {
            for (int i = 0; i < historyRecord.size(); i++) {
                if (historyRecord.get(i).getType() == 3) {
                    // Only moved forward to a newer type 3 record time, so it holds the newest one
                    // of this record list whatever the order, and the callback hears every one.
                    String recordTime = String.valueOf(historyRecord.get(i).getTime() / 1000);
                    // Both sides are parsed to long, so the comparison is numeric; getTime() was
                    // divided by 1000 above, so both are whole seconds.
                    if (lastTime == null || Long.parseLong(recordTime) > Long.parseLong(lastTime)) {
                        lastTime = recordTime;
                    }
                    onHistoryCallback.lastTime(recordTime);
                    LogUtils.e(TAG, "getHistorySuccess: lastTime " + recordTime);

                    double valueDouble = historyRecord.get(i).getValue();
                    // The value is cast to int before conversion, so any fraction is dropped; the
                    // binary string needs at least five characters, or the substrings below throw
                    // and the loop ends in the catch.
                    String value = BinaryConversionUtils.intTo2Decimal((int) valueDouble);
                    Log.e(TAG, "processTheQueriedHistoricalData: " + value);
                    // Character positions: 3–4 open state, 2 tamper, 1 voltage, 0 power save. For
                    // example, "01011" gives open 1, tamper 0 and voltage 1, which takes the final
                    // branch and adds one low-voltage open entry.
                    String openStatus = value.substring(3, 5);
                    String tamperStatus = value.substring(2, 3);
                    String voltageStatus = value.substring(1, 2);
                    String powerSave = value.substring(0, 1);
                    // The local open shadows the field open, hence this.open for the text below;
                    // any nonzero two-digit open state, such as "10", counts as open.
                    int open = Integer.parseInt(openStatus, 2) > 0 ? 1 : 0;
                    int tamper = Integer.parseInt(tamperStatus, 2) > 0 ? 1 : 0;
                    int voltage = Integer.parseInt(voltageStatus, 2) > 0 ? 1 : 0;
                    // For zone type 32770 the open text depends on the exact value: 200 or 2 picks
                    // one passage string, 100 another, and anything else keeps the current text.
                    // The field keeps the change for later records in the same loop.
                    if (zoneType == 32770) {
                        if (valueDouble == 200 || valueDouble == 2) {
                            this.open = TalvaTorSdk.getContext().getResources().getString(R.string.sensor_Someone_passed_1);
                        } else if (valueDouble == 100) {
                            this.open = TalvaTorSdk.getContext().getResources().getString(R.string.sensor_Someone_passed_2);
                        }
                    }
                    // Each type 3 record yields one entry. Both flags 0 gives type 1 when closed,
                    // or the zone's showStatus type when open. Both 1 gives a type 2 entry with
                    // tamper and voltage text. Only one flag set gives a type 2 entry with that
                    // flag's text.
                    if (tamper == 0 && voltage == 0) {
                        if (open == 0) {
                            LogUtils.e(TAG, "loadDoorRecord: " + "正常电压、正常防拆 门磁已关闭");
                            data.add(new DeviceRecordingBean(1, close, historyRecord.get(i).getTime()));
                        } else {
                            LogUtils.e(TAG, "loadDoorRecord:" + "正常电压、正常防拆  门磁已打开");
                            data.add(new DeviceRecordingBean(InitSensorStatusString.showStatus(zoneType), this.open, historyRecord.get(i).getTime()));
                        }
                    } else if (tamper == 1 && voltage == 1) {
                        if (open == 0) {
                            LogUtils.e(TAG, "loadDoorRecord: " + "异常电压、异常防拆 门磁已关闭");
                            data.add(new DeviceRecordingBean(2, tamperStatus1 + voltageStatus1 + close, historyRecord.get(i).getTime()));
                        } else {
                            LogUtils.e(TAG, "loadDoorRecord: " + "异常电压、异常防拆 门磁已打开");
                            data.add(new DeviceRecordingBean(2, tamperStatus1 + voltageStatus1 + this.open, historyRecord.get(i).getTime()));
                        }
                    } else {
                        if (tamper != 0) {
                            if (open == 0) {
                                LogUtils.e(TAG, "loadDoorRecord: " + "防拆异常  门磁已关闭");
                                data.add(new DeviceRecordingBean(2, tamperStatus1 + close, historyRecord.get(i).getTime()));
                            } else {
                                LogUtils.e(TAG, "loadDoorRecord: " + " 防拆异常 门磁已打开");
                                data.add(new DeviceRecordingBean(2, tamperStatus1 + this.open, historyRecord.get(i).getTime()));
                            }
                        }
                        if (voltage != 0) {
                            if (open == 0) {
                                LogUtils.e(TAG, "loadDoorRecord: " + "低电  关门");
                                data.add(new DeviceRecordingBean(2, voltageStatus1 + close, historyRecord.get(i).getTime()));
                            } else {
                                LogUtils.e(TAG, "loadDoorRecord: " + "低电  开门");
                                data.add(new DeviceRecordingBean(2, voltageStatus1 + this.open, historyRecord.get(i).getTime()));
                            }
                        }
                    }
                }
            }
            // The adapter is refreshed once after the loop; if the loop throws, this call is
            // skipped and the entries already added stay in data.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "loadDoorRecord: " + "添加数据异常" + e.getMessage());
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
            onHistoryCallback.dismissDialogException();
        } finally {
            // Runs on success and on failure, so the caller always receives the adapter's item
            // count.
            onHistoryCallback.listCountSum(adapter.getItemCount());
        }
        // Ends the load-more state after a normal pass; after an exception it was already ended in
        // the catch.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Describe the initialization
     */
    private void initPoliceDescription(int zoneType) {
        // The returned array is read by fixed index, so it needs at least seven entries, and
        // mContext must already be set.
        String[] mString = InitSensorStatusString.getInstance().initSensorStatusString(mContext, zoneType);
        open = mString[0];              // Open the door
        close = mString[1];             // Close the door
        voltageStatus0 = mString[2];    // Normal voltage
        voltageStatus1 = mString[3];    // Low voltage
        tamperStatus0 = mString[4];     // Tamper normal
        tamperStatus1 = mString[5];     // Tamper alarm
        open_2 = mString[6];
    }

    /**
     * Deal with the sensor reporting data respectively
     * uptime ： report data time
     */
    public void processingSensorReportData(int lastCount, int zoneType, RecyclerView recyclerView, DeviceAlarmStatus response) {
        long uptime = response.getUptime();
        Log.e(TAG, "classifiedReporting: " + uptime);

        // Live reports are dropped until a history call has stored an adapter and a context.
        if (mAdapter == null || mContext == null) {
            return;
        }

        // Reloads the status strings, which undoes any passage text left in open by an earlier
        // 32770 record; the stored mZoneType is used here, while the zoneType parameter drives the
        // check below.
        initPoliceDescription(mZoneType);

        // lastTime and uptime (milliseconds divided down to seconds) are each cut to a day and
        // turned back into a midnight timestamp, so the comparison below sees only calendar days.
        // Example: lastTime at 23:50 and a report at 00:10 the next day give midnights one day
        // apart, so the difference is positive.
        String lastTimeString = lastTime == null ? null : DateUtils.timeStamp2Date(String.valueOf(lastTime), "yyyy-MM-dd");
        String uptimeString = DateUtils.timeStamp2Date(String.valueOf(uptime / 1000), "yyyy-MM-dd");
        Log.e(TAG, "classifiedReporting: " + "日期 " + lastTimeString + "...." + uptimeString);
        String lastTimeTimeStamp = lastTime == null ? null : DateUtils.date2TimeStamp(lastTimeString + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        String currentTimeStamp = DateUtils.date2TimeStamp(uptimeString + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        Log.e(TAG, "classifiedReporting: " + "时间戳" + lastTimeTimeStamp + "....." + currentTimeStamp);
        if (zoneType == 32770) {
            if (response.getOpenStatus() == 1) {
                open = mContext.getResources().getString(R.string.sensor_Someone_passed_1);
            } else if (response.getOpenStatus() == 2) {
                open = mContext.getResources().getString(R.string.sensor_Someone_passed_2);
            }
        }
        // A report on a later day than lastTime, or with no lastTime, puts a day header entry at
        // position 0 and the status entry at 1, then moves lastTime on. A report on the same day
        // only inserts at 1.
        if (lastTimeTimeStamp == null || Integer.valueOf(currentTimeStamp) - Integer.valueOf(lastTimeTimeStamp) > 0) {
            mAdapter.insert(new DeviceRecordingBean(1, mContext.getResources().getString(R.string.History_wrong_data), uptime), 0);

            if (response.getTamperStatus() == 0 && response.getVoltageStatus() == 0) {                 // Normal
                if (response.getOpenStatus() == 0) {  // The door is closed
                    mAdapter.insert(new DeviceRecordingBean(1, close, uptime), 1);
                } else {                             // Door open
                    mAdapter.insert(new DeviceRecordingBean(InitSensorStatusString.showStatus(mZoneType), open, uptime), 1);
                }
            } else if (response.getTamperStatus() == 1 && response.getVoltageStatus() == 1) {          // Abnormal
                if (response.getOpenStatus() == 0) {  // The door is closed
                    mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + voltageStatus1 + close, uptime), 1);
                } else {                             // Door open
                    mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + voltageStatus1 + open, uptime), 1);
                }
            } else {
                // Here the flags differ. Voltage is checked before tamper, the reverse of the
                // history method, but with one flag 1 and the other 0 only one entry is added.
                if (response.getVoltageStatus() == 1) {   // low voltage
                    if (response.getOpenStatus() == 0) {  // The door is closed
                        mAdapter.insert(new DeviceRecordingBean(2, voltageStatus1 + close, uptime), 1);
                    } else {                             // Door open
                        mAdapter.insert(new DeviceRecordingBean(2, voltageStatus1 + open, uptime), 1);
                    }
                }
                if (response.getTamperStatus() == 1) {    // Tamper alarm
                    if (response.getOpenStatus() == 0) {  // The door is closed
                        mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + close, uptime), 1);
                    } else {                             // Door open
                        mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + open, uptime), 1);
                    }
                }
            }
            // Position 1 is where the new status entry sits, just below the header.
            recyclerView.scrollToPosition(1);

            // lastTime only moves on a new day; same-day reports leave it, and the day comparison
            // gives the same result either way.
            lastTime = String.valueOf(uptime / 1000);
        } else { // Reported on the same day as lastTime
            // Same status mapping as the new-day branch, inserted at position 1 with no header.
            if (response.getTamperStatus() == 0 && response.getVoltageStatus() == 0) {                 // Normal
                if (response.getOpenStatus() == 0) {  // The door is closed
                    mAdapter.insert(new DeviceRecordingBean(1, close, uptime), 1);
                } else {                             // Door open
                    mAdapter.insert(new DeviceRecordingBean(InitSensorStatusString.showStatus(mZoneType), open, uptime), 1);
                }
            } else if (response.getTamperStatus() == 1 && response.getVoltageStatus() == 1) {          // Abnormal
                if (response.getOpenStatus() == 0) {  // The door is closed
                    mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + voltageStatus1 + close, uptime), 1);
                } else {                             // Door open
                    mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + voltageStatus1 + open, uptime), 1);
                }
            } else {
                if (response.getVoltageStatus() == 1) {   // low voltage
                    if (response.getOpenStatus() == 0) {  // The door is closed
                        mAdapter.insert(new DeviceRecordingBean(2, voltageStatus1 + close, uptime), 1);
                    } else {                             // Door open
                        mAdapter.insert(new DeviceRecordingBean(2, voltageStatus1 + open, uptime), 1);
                    }
                }
                if (response.getTamperStatus() == 1) {    // Tamper alarm
                    if (response.getOpenStatus() == 0) {  // The door is closed
                        mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + close, uptime), 1);
                    } else {                             // Door open
                        mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + open, uptime), 1);
                    }
                }
            }
            recyclerView.scrollToPosition(1);
        }
        // Reported after every live report, just as after each history call.
        mOnHistoryCallback.listCountSum(mAdapter.getItemCount());
    }

    /**
     * Caller hooks: dismissDialogException after a failed history pass, lastTime with each type 3
     * record's time in seconds as a string, and listCountSum with the adapter's item count after
     * each pass or live report.
     */
    public interface OnHistoryCallback {

        void dismissDialogException();

        void lastTime(String dateStamp);

        void listCountSum(int itemCount);

    }

}
