/*
 * Turns device history records into DeviceRecordingBean rows for a DeviceRecordAdapter list, and
 * adds rows at the top for live sensor reports, all through one shared instance from getInstance.
 * Each history loader saves the context, adapter and callback in fields, fills the status texts
 * through initPoliceDescription or initPoliceDescription2, adds rows to the caller's list,
 * refreshes the adapter and ends the refresh layout's load-more. The report handlers then reuse
 * the saved adapter, context, mZoneType, lastTime and callback. OnHistoryCallback carries row
 * counts, record times and loader failures back to the caller.
 */
package com.talvator.smart.view.activity.device;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.adapter.DeviceRecordAdapter;
import com.talvator.smart.bean.DeviceRecordingBean;
import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.InitSensorStatusString;
import com.talvator.smart.utils.BinaryConversionUtils;
import com.talvator.smart.utils.DateUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart2.device.bean.DeviceHistory2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * The single instance's fields carry the adapter, context, callback and status texts from the
 * latest loader call into later report calls, so a new loader call replaces the state left by the
 * one before.
 */
public class DeviceHistoryDataList {
    private static final String TAG = "DeviceHistoryDataList";
    private static DeviceHistoryDataList instance;

    /**
     * Zone type saved only by the two int-keyed loaders; the string-keyed loaders leave it as it
     * was, and it stays 0 until the first int-keyed call.
     */
    private int mZoneType;
    private Context mContext;
    private DeviceRecordAdapter mAdapter;

    private DeviceHistoryDataList() {
    }

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from each building one.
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
     * Status texts refilled at the start of every loader and report call; within a call, open can
     * be swapped for a someone-passed text and keeps it until the next refill.
     */
    private String open = "";
    private String open_2 = "";
    private String close = "";
    private String tamperStatus0 = "";
    private String voltageStatus0 = "";
    private String tamperStatus1 = "";
    private String voltageStatus1 = "";
    /**
     * A record time in whole seconds as a decimal string. Each matching record in an int-keyed
     * loader overwrites it, so after a page it holds the last one; processingSensorReportData can
     * move it forward. Null until then.
     */
    private String lastTime = null;

    /*处理查询到的方法Temp模块*/
    public void processTheQueriedHistoricalDataTemp(Context context, boolean isFirstPage, int zoneType, boolean isLastPage,
                                                List<DeviceRecordingBean> deviceRecordingBeans, DeviceRecordAdapter adapter,
                                                SmartRefreshLayout refreshLayout, List<DeviceHistoryResponse.HistoryRecord> historyRecords,
                                                OnHistoryCallback onHistoryCallback) {
        // These fields hold state for the report handlers below, which use mAdapter, mZoneType and
        // mOnHistoryCallback without being given them; a report that arrives before any history
        // loader has run is skipped.
        mContext = context;
        mAdapter = adapter;
        mZoneType = zoneType;
        mOnHistoryCallback = onHistoryCallback;
        // Resets every status text, clearing any someone-passed text that an earlier call left in
        // open.
        initPoliceDescription(zoneType);

        LogUtils.e(TAG, "loadDoorRecord: " + historyRecords.size());
        try {
            for (int i = 0; i < historyRecords.size(); i++) {
                // Only type 1 records become temperature rows; records of any other type add
                // nothing.
                if (historyRecords.get(i).getType() == 1) {
                    // Integer division by 1000 drops the remainder, so lastTime is whole seconds;
                    // the callback receives the same string for every matching record.
                    lastTime = String.valueOf(historyRecords.get(i).getTime() / 1000);
                    onHistoryCallback.lastTime(lastTime);
                    LogUtils.e(TAG, "getHistorySuccess: lastTime " + lastTime);


                    // The raw value is divided by 100 as a double, keeping the fraction: 2350
                    // shows as 23.5 and -50 as -0.5. Rows are appended to the end in record order.
                    double value = historyRecords.get(i).getValue();
                        //Temp数据计算
                        deviceRecordingBeans.add(new DeviceRecordingBean(1, "温度:" + value / 100 + "℃", historyRecords.get(i).getTime()));
                }
            }

            // Reached only when the loop finishes; after an exception, rows already added stay in
            // the list but the adapter is not notified.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "loadDoorRecord: " + "添加数据异常" + e.getMessage());
            // On failure, load-more is ended here and again after the finally block, and the
            // caller is told to close its dialog.
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
            onHistoryCallback.dismissDialogException();
        } finally {
            // Runs on both paths, so the caller gets the adapter's item count even after an
            // exception.
            onHistoryCallback.listCountSum(adapter.getItemCount());
        }

        // Ends load-more on success; after a failure, this is the second call.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /*处理查询到的方法非Sos模块*/
    public void processTheQueriedHistoricalData(Context context, boolean isFirstPage, int zoneType, boolean isLastPage,
                                                List<DeviceRecordingBean> deviceRecordingBeans, DeviceRecordAdapter adapter,
                                                SmartRefreshLayout refreshLayout, List<DeviceHistoryResponse.HistoryRecord> historyRecords,
                                                OnHistoryCallback onHistoryCallback) {
        mContext = context;
        mAdapter = adapter;
        mZoneType = zoneType;
        mOnHistoryCallback = onHistoryCallback;
        initPoliceDescription(zoneType);

        LogUtils.e(TAG, "loadDoorRecord: " + historyRecords.size());
        try {
            for (int i = 0; i < historyRecords.size(); i++) {
                // Only type 3 records are read as status words; lastTime and its callback are
                // updated as in the Temp loader.
                if (historyRecords.get(i).getType() == 3) {
                    lastTime = String.valueOf(historyRecords.get(i).getTime() / 1000);
                    onHistoryCallback.lastTime(lastTime);
                    LogUtils.e(TAG, "getHistorySuccess: lastTime " + lastTime);

                    double value = historyRecords.get(i).getValue();
                    // The value is cut to int and turned into a string of binary digits. The
                    // substrings below read characters 0 to 4 by position, so a string shorter
                    // than five characters throws StringIndexOutOfBoundsException, which ends the
                    // page in the catch block.
                    String binary = BinaryConversionUtils.intTo2Decimal((int) value);
                    Log.e(TAG, "processTheQueriedHistoricalData: " + binary);

                    // Characters 3 and 4, parsed in base 2, decide open or closed, and any nonzero
                    // pair counts as open. For the string 01010: characters 3 and 4 are 10, value
                    // 2, open; character 2 is 0, so tamper is clear; character 1 is 1, so voltage
                    // is flagged.
                    String zoneType2Str = binary.substring(3, 5);
                    String tamperStatus = binary.substring(2, 3);
                    String voltageStatus = binary.substring(1, 2);

                    String openStatus = binary.substring(0, 1);
                    int zoneType2Value = Integer.parseInt(zoneType2Str, 2);

                    boolean tamperStatusB = Integer.parseInt(tamperStatus, 2) > 0;
                    boolean voltageStatusB = Integer.parseInt(voltageStatus, 2) > 0;

                    int openStatusI = 0;
                    if (zoneType2Value > 0) {
                        openStatusI = 1;
                    }

                    // For zone type 0x8002, the raw value, not the bits, picks the open text: 200
                    // or 2 gives one someone-passed text and 100 the other. Any other value keeps
                    // what open already holds, which may be a text set by an earlier record on
                    // this page.
                    if (zoneType == 0x8002) {
                        //感应
                        if (value == 200 || value == 2) {
                            open = TalvaTorSdk.getContext().getResources().getString(R.string.sensor_Someone_passed_1);
                        } else if (value == 100) {
                            open = TalvaTorSdk.getContext().getResources().getString(R.string.sensor_Someone_passed_2);
                        }
                    }
                    // With neither flag set, a closed row gets status type 1 and an open row gets
                    // the type that InitSensorStatusString.showStatus returns for the zone.
                    if (!tamperStatusB && !voltageStatusB) {
                        //正常电压、正常防拆
                        if (openStatusI == 0) {
                            LogUtils.e(TAG, "loadDoorRecord: " + "正常电压、正常防拆" + " 门磁已关闭");
                            deviceRecordingBeans.add(new DeviceRecordingBean(1, close, historyRecords.get(i).getTime()));
                        } else {
                            LogUtils.e(TAG, "loadDoorRecord:" + "正常电压、正常防拆" + "  门磁已打开");
                            deviceRecordingBeans.add(new DeviceRecordingBean(InitSensorStatusString.showStatus(zoneType), open, historyRecords.get(i).getTime()));
                        }
                    } else if (tamperStatusB && voltageStatusB) {
                        //异常电压、异常防拆
                        if (openStatusI == 0) {
                            LogUtils.e(TAG, "loadDoorRecord: " + "异常电压、异常防拆" + " 门磁已关闭");
                            // With both flags set, the row has status type 2, and its text is the
                            // tamper text, then the voltage text, then the open or closed text.
                            deviceRecordingBeans.add(new DeviceRecordingBean(2, tamperStatus1 + voltageStatus1 + close, historyRecords.get(i).getTime()));
                        } else {
                            LogUtils.e(TAG, "loadDoorRecord: " + "异常电压、异常防拆" + " 门磁已打开");
                            deviceRecordingBeans.add(new DeviceRecordingBean(2, tamperStatus1 + voltageStatus1 + open, historyRecords.get(i).getTime()));
                        }
                    } else {
                        //电压、防拆存在一个异常
                        //防拆报警
                        if (tamperStatusB) {
                            if (openStatusI == 0) {
                                LogUtils.e(TAG, "loadDoorRecord: " + "防拆异常" + "  门磁已关闭");
                                deviceRecordingBeans.add(new DeviceRecordingBean(2, tamperStatus1 + close, historyRecords.get(i).getTime()));
                            } else {
                                LogUtils.e(TAG, "loadDoorRecord: " + " 防拆异常" + " 门磁已打开");
                                deviceRecordingBeans.add(new DeviceRecordingBean(2, tamperStatus1 + open, historyRecords.get(i).getTime()));
                            }
                        }
                        // Exactly one flag is true in this branch, so this block and the tamper
                        // block above never both add a row for one record.
                        if (voltageStatusB) {
                            if (openStatusI == 0) {
                                LogUtils.e(TAG, "loadDoorRecord: " + "低电" + "  关门");
                                deviceRecordingBeans.add(new DeviceRecordingBean(2, voltageStatus1 + close, historyRecords.get(i).getTime()));
                            } else {
                                LogUtils.e(TAG, "loadDoorRecord: " + "低电" + "  开门");
                                deviceRecordingBeans.add(new DeviceRecordingBean(2, voltageStatus1 + open, historyRecords.get(i).getTime()));
                            }
                        }
                    }
                }
            }

            // Rows were appended in record order; the refresh and the count report in finally
            // behave as in the Temp loader.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "loadDoorRecord: " + "添加数据异常" + e.getMessage());
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
            onHistoryCallback.dismissDialogException();
        } finally {
            onHistoryCallback.listCountSum(adapter.getItemCount());
        }

        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }


    /*处理查询到的方法SOS模块*/
    public void processTheQueriedHistoricalData2(Context context, boolean isFirstPage, String model, boolean isLastPage,
                                                 List<DeviceRecordingBean> deviceRecordingBeans, DeviceRecordAdapter adapter,
                                                 SmartRefreshLayout refreshLayout, List<DeviceHistory2> historyRecords,
                                                 OnHistoryCallback onHistoryCallback) {
        mContext = context;
        mAdapter = adapter;
        mOnHistoryCallback = onHistoryCallback;
        // Texts here are chosen by model string. mZoneType is left as the last int-keyed loader
        // set it, and processingSensorReportData still uses that value.
        initPoliceDescription2(model);

        LogUtils.e(TAG, "loadDoorRecord: " + historyRecords.size());
        // Walking from the end and inserting each row at index 0 puts the page ahead of the older
        // rows while keeping its own order: for records A, B, C, C is inserted first, then B
        // before it, then A, giving A, B, C followed by the old rows.
        for (int i = historyRecords.size() - 1; i >= 0; i--) {
            LogUtils.e(TAG, "getHistorySuccess: lastTime" + lastTime);

            // For model 0x04028002, state 1 or 2 picks a someone-passed text for open before the
            // row is built; any other state leaves open as it was.
            if (model.equals("0x04028002")) {
                if (historyRecords.get(i).getData().getState() != null) {

                    if (historyRecords.get(i).getData().getState().equals(1)) {
                        open = mContext.getResources().getString(R.string.sensor_Someone_passed_1);
                    } else if (historyRecords.get(i).getData().getState().equals(2)) {
                        open = mContext.getResources().getString(R.string.sensor_Someone_passed_2);
                    }

                }
            }

            // A record gives at most one row. State is checked first, then tamper, then voltage,
            // and a record with all three null adds nothing.
            if (historyRecords.get(i).getData().getState() != null) {
                if (!historyRecords.get(i).getData().getState().equals(0)) {
                    int open_status;
                    // Any nonzero state makes an open row; these five models give it status type
                    // 2, and all other models give 1.
                    if (model.equals("0x04020028") || model.equals("0x0402002A") || model.equals("0x0402002B") || model.equals("0x0402002C") || model.equals("0x04028001")) {
                        open_status = 2;
                    } else {
                        open_status = 1;
                    }
                    // getUptime is multiplied by 1000L, so it is taken as seconds and the row time
                    // is in milliseconds; the long literal keeps the product in long.
                    deviceRecordingBeans.add(0, new DeviceRecordingBean(open_status, open, historyRecords.get(i).getUptime() * 1000L));
                } else {
                    deviceRecordingBeans.add(0, new DeviceRecordingBean(1, close, historyRecords.get(i).getUptime() * 1000L));
                }
            } else if (historyRecords.get(i).getData().getTamper() != null) {
                // A tamper value of 1 gives an alarm row of type 2; any other value gives the
                // tamperStatus0 text with type 1.
                if (historyRecords.get(i).getData().getTamper().equals(1)) {
                    deviceRecordingBeans.add(0, new DeviceRecordingBean(2, tamperStatus1, historyRecords.get(i).getUptime() * 1000L));
                } else if (!historyRecords.get(i).getData().getTamper().equals(1)) {
                    deviceRecordingBeans.add(0, new DeviceRecordingBean(1, tamperStatus0, historyRecords.get(i).getUptime() * 1000L));
                }
            } else if (historyRecords.get(i).getData().getVoltage() != null) {
                // Voltage follows the same rule as tamper: 1 against any other value.
                if (historyRecords.get(i).getData().getVoltage().equals(1)) {
                    deviceRecordingBeans.add(0, new DeviceRecordingBean(2, voltageStatus1, historyRecords.get(i).getUptime() * 1000L));
                } else if (!historyRecords.get(i).getData().getVoltage().equals(1)) {
                    deviceRecordingBeans.add(0, new DeviceRecordingBean(1, voltageStatus0, historyRecords.get(i).getUptime() * 1000L));
                }
            }
        }
        // This loader has no try block, makes no callback and leaves lastTime alone, so an
        // exception in the loop reaches the caller before the refresh and the load-more end below.
        Log.e(TAG, "loadDoorRecord...deviceRecordingBeans: " + deviceRecordingBeans.size());
        adapter.notifyDataSetChanged();
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /*处理查询到的方法门锁模块*/
    public void processTheQueriedHistoricalDataForDoorLock(Context context, boolean isFirstPage, String model, boolean isLastPage,
                                                           List<DeviceRecordingBean> deviceRecordingBeans, DeviceRecordAdapter adapter,
                                                           SmartRefreshLayout refreshLayout, List<DeviceHistory2> historyRecords,
                                                           OnHistoryCallback onHistoryCallback) {
        mContext = context;
        mAdapter = adapter;
        mOnHistoryCallback = onHistoryCallback;
        initPoliceDescription2(model);
        LogUtils.e(TAG, "loadDoorRecord: " + historyRecords.size());
        try {
            for (int i = historyRecords.size() - 1; i >= 0; i--) {
                LogUtils.e(TAG, "getHistorySuccess: lastTime" + lastTime);
                // Only model 0x000A0001 produces rows; for any other model, the loop runs without
                // adding any.
                if (model.equals("0x000A0001")) {
                    // Type 1 records add a battery row only when voltage is 1. That row is
                    // appended at the end, not at index 0, so it falls after the rows already
                    // listed. A null voltage throws NullPointerException, which ends the page in
                    // the catch block.
                    if (historyRecords.get(i).getType() == 1) {
                        //电量异常
                        if (historyRecords.get(i).getData().getVoltage().equals(1)) {
                            deviceRecordingBeans.add(new DeviceRecordingBean(1, 1, 1,
                                    mContext.getResources().getString(R.string.door_lock_The_device_voltage_is_low_please_replace_the_battery),
                                    historyRecords.get(i).getUptime() * 1000L));
                        }
                    } else if (historyRecords.get(i).getType() == 10) {
                        // Type 10 records are lock events. A lockRet of 1 or 2 is a success with
                        // status type 1; 3, 5 and any other value are failures with status type 2,
                        // each with its own text. A null lockRet throws and goes to the catch
                        // block.
                        int statusType = 1;
                        //开关锁结果
                        String unlockStatus = "";
                        if (historyRecords.get(i).getData().getLockRet().equals(1)) {
                            //成功
                            statusType = 1;
                            unlockStatus = mContext.getResources().getString(R.string.door_lock_Locked_successfully);
                        } else if (historyRecords.get(i).getData().getLockRet().equals(2)) {
                            //成功
                            statusType = 1;
                            unlockStatus = mContext.getResources().getString(R.string.door_lock_Unlocked_successfully);
                        } else if (historyRecords.get(i).getData().getLockRet().equals(3)) {
                            //失败
                            statusType = 2;
                            unlockStatus = mContext.getResources().getString(R.string.door_lock_Illegal_operation_alarm);
                        } else if (historyRecords.get(i).getData().getLockRet().equals(5)) {
                            //失败
                            statusType = 2;
                            unlockStatus = mContext.getResources().getString(R.string.door_lock_Illegal_card);
                        } else {
                            statusType = 2;
                            unlockStatus = mContext.getResources().getString(R.string.door_lock_Unknown_change);
                        }
                        // Any lock type other than 0, 2, 3, 4 or 5, 1 included, takes the
                        // unknown-operation text.
                        int lockType = historyRecords.get(i).getData().getLockType();
                        String type = "";
                        switch (lockType) {
                            case 0:
                                //密码类型
                                type = mContext.getResources().getString(R.string.door_lock_password);
                                break;
                            case 2:
                                //指纹
                                type = mContext.getResources().getString(R.string.door_lock_fingerprint);
                                break;
                            case 3:
                                //刷卡
                                type = mContext.getResources().getString(R.string.door_lock_Swipe);
                                break;
                            case 4:
                                //远程开锁
                                type = mContext.getResources().getString(R.string.door_lock_Remotely);
                                break;
                            case 5:
                                //组合验证开锁
                                type = mContext.getResources().getString(R.string.door_lock_Multiple_verification_unlock);
                                break;
                            default:
                                type = mContext.getResources().getString(R.string.door_lock_Unknown_operation);
                                break;
                        }
                        // The text joins the user id, the user label, the method text and the
                        // result text; for example, user 3, lockType 2 and lockRet 2 read as 3,
                        // label, fingerprint, unlocked successfully. Because of the reverse walk,
                        // the insert at index 0 keeps the page in order at the front.
                        deviceRecordingBeans.add(0, new DeviceRecordingBean(1, 1, statusType,
                                historyRecords.get(i).getData().getUserId() + mContext.getResources().getString(R.string.door_lock_Number_user) + type + unlockStatus,
                                historyRecords.get(i).getUptime() * 1000L));
                    }
                }


            }

            Log.e(TAG, "loadDoorRecord...deviceRecordingBeans: " + deviceRecordingBeans.size());
            // Skipped if the loop threw, just as in the other loaders with a try block; the
            // finally block still reports the count.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "loadDoorRecord: " + "添加数据异常" + e.getMessage());
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
            onHistoryCallback.dismissDialogException();
        } finally {
            onHistoryCallback.listCountSum(adapter.getItemCount());
        }

        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Copies seven texts by fixed position into open, close, voltageStatus0, voltageStatus1,
     * tamperStatus0, tamperStatus1 and open_2. It reads mContext, so every caller sets that field
     * first, and an array with fewer than seven entries throws ArrayIndexOutOfBoundsException.
     */
    private void initPoliceDescription(int zoneType) {
        String[] sensorString = InitSensorStatusString.getInstance().initSensorStatusString(mContext, zoneType);
        open = sensorString[0];
        close = sensorString[1];
        voltageStatus0 = sensorString[2];
        voltageStatus1 = sensorString[3];
        tamperStatus0 = sensorString[4];
        tamperStatus1 = sensorString[5];
        open_2 = sensorString[6];
    }

    /**
     * Uses the same seven-slot layout as initPoliceDescription, but the texts are chosen by model
     * string for the string-keyed loaders.
     */
    private void initPoliceDescription2(String model) {
        String[] sensorString = InitSensorStatusString.getInstance().initSensorStatusString2(mContext, model);
        open = sensorString[0];
        close = sensorString[1];
        voltageStatus0 = sensorString[2];
        voltageStatus1 = sensorString[3];
        tamperStatus0 = sensorString[4];
        tamperStatus1 = sensorString[5];
        open_2 = sensorString[6];
    }

    /**
     * Unlike the Temp loader, this shows value as passed, with no division by 100. The row always
     * goes to index 0, with no scroll and no count report after it.
     */
    public void processingSensorReportDataTemp(int position, int zoneType, RecyclerView recyclerView,
                                           float value,Long time) {
        Log.e(TAG, "classifiedReporting: " + time);
        // A report that comes before any history has loaded has no list to go to.
        if (mAdapter == null || mContext == null) {
            return;
        }
        initPoliceDescription(mZoneType);
        // lastTime is in seconds and time in milliseconds, so time is divided by 1000 before both
        // become yyyy-MM-dd dates; a null time throws NullPointerException on unboxing.
        String timeOld = DateUtils.timeStamp2Date(String.valueOf(lastTime), "yyyy-MM-dd");
        String timeCurrent = DateUtils.timeStamp2Date(String.valueOf(time / 1000), "yyyy-MM-dd");
        Log.e(TAG, "classifiedReporting: 日期 " + timeOld + "...." + timeCurrent);
        String timeOldStr = DateUtils.date2TimeStamp(timeOld + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        String timeCurrentStr = DateUtils.date2TimeStamp(timeCurrent + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        Log.e(TAG, "classifiedReporting: 时间戳" + timeOldStr + "....." + timeCurrentStr);
            mAdapter.insert(new DeviceRecordingBean(1, "温度:" + value + "℃", time), 0);
    }


    /*分类上报数据*/
    public void processingSensorReportData(int position, int zoneType, RecyclerView recyclerView,
                                           DeviceAlarmStatus deviceAlarmStatus) {
        long uptime = deviceAlarmStatus.getUptime();
        Log.e(TAG, "classifiedReporting: " + uptime);
        // A report that comes before any history has loaded has no list to go to.
        if (mAdapter == null || mContext == null) {
            return;
        }
        initPoliceDescription(mZoneType);
        // With no lastTime yet, the report's own time is used in its place, so both dates match
        // and the same-day branch runs.
        String timeOld = DateUtils.timeStamp2Date(String.valueOf(lastTime != null ? lastTime : uptime / 1000), "yyyy-MM-dd");
        String timeCurrent = DateUtils.timeStamp2Date(String.valueOf(uptime / 1000), "yyyy-MM-dd");
        Log.e(TAG, "classifiedReporting: 日期 " + timeOld + "...." + timeCurrent);
        String timeOldStr = DateUtils.date2TimeStamp(timeOld + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        String timeCurrentStr = DateUtils.date2TimeStamp(timeCurrent + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        Log.e(TAG, "classifiedReporting: 时间戳" + timeOldStr + "....." + timeCurrentStr);


        // The someone-passed check uses the zoneType argument and openStatus 1 or 2, but the
        // status type of an open row below comes from mZoneType, which the last int-keyed loader
        // saved.
        if (zoneType == 0x8002) {
            //红外
            if (deviceAlarmStatus.getOpenStatus() == 1) {
                open = mContext.getResources().getString(R.string.sensor_Someone_passed_1);
            } else if (deviceAlarmStatus.getOpenStatus() == 2) {
                open = mContext.getResources().getString(R.string.sensor_Someone_passed_2);
            }
        }


        // Both values are midnight timestamps in seconds, parsed as int. The row goes at index 0;
        // if the report falls on a later calendar day than lastTime, lastTime moves forward.
        if (Integer.valueOf(timeCurrentStr) - (Integer.valueOf(timeOldStr)) > 0) {
            // Both flags 0 gives type 1 for closed or the showStatus type for open. Both flags 1
            // gives type 2 with both alarm texts. Otherwise a row is added only for a flag equal
            // to 1, with voltage checked before tamper.
            if (deviceAlarmStatus.getTamperStatus() == 0 && deviceAlarmStatus.getVoltageStatus() == 0) {
                if (deviceAlarmStatus.getOpenStatus() == 0) {
                    mAdapter.insert(new DeviceRecordingBean(1, close, uptime), 0);
                } else {
                    mAdapter.insert(new DeviceRecordingBean(InitSensorStatusString.showStatus(mZoneType), open, uptime), 0);
                }
            } else if (deviceAlarmStatus.getTamperStatus() == 1 && deviceAlarmStatus.getVoltageStatus() == 1) {
                if (deviceAlarmStatus.getOpenStatus() == 0) {
                    mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + voltageStatus1 + close, uptime), 0);
                } else {
                    mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + voltageStatus1 + open, uptime), 0);
                }
            } else {
                if (deviceAlarmStatus.getVoltageStatus() == 1) {
                    if (deviceAlarmStatus.getOpenStatus() == 0) {
                        mAdapter.insert(new DeviceRecordingBean(2, voltageStatus1 + close, uptime), 0);
                    } else {
                        mAdapter.insert(new DeviceRecordingBean(2, voltageStatus1 + open, uptime), 0);
                    }
                }
                if (deviceAlarmStatus.getTamperStatus() == 1) {
                    if (deviceAlarmStatus.getOpenStatus() == 0) {
                        mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + close, uptime), 0);
                    } else {
                        mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + open, uptime), 0);
                    }
                }
            }

            // Scrolls to index 1, where the row that was on top before this insert now sits.
            recyclerView.scrollToPosition(1);
            lastTime = String.valueOf(uptime / 1000);
        } else {
            // Adds the same rows as the later-day branch; the only difference is that lastTime
            // keeps its value.
            if (deviceAlarmStatus.getTamperStatus() == 0 && deviceAlarmStatus.getVoltageStatus() == 0) {
                if (deviceAlarmStatus.getOpenStatus() == 0) {
                    mAdapter.insert(new DeviceRecordingBean(1, close, uptime), 0);
                } else {
                    mAdapter.insert(new DeviceRecordingBean(InitSensorStatusString.showStatus(mZoneType), open, uptime), 0);
                }
            } else if (deviceAlarmStatus.getTamperStatus() == 1 && deviceAlarmStatus.getVoltageStatus() == 1) {
                if (deviceAlarmStatus.getOpenStatus() == 0) {
                    mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + voltageStatus1 + close, uptime), 0);
                } else {
                    mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + voltageStatus1 + open, uptime), 0);
                }
            } else {
                if (deviceAlarmStatus.getVoltageStatus() == 1) {
                    if (deviceAlarmStatus.getOpenStatus() == 0) {
                        mAdapter.insert(new DeviceRecordingBean(2, voltageStatus1 + close, uptime), 0);
                    } else {
                        mAdapter.insert(new DeviceRecordingBean(2, voltageStatus1 + open, uptime), 0);
                    }
                }
                if (deviceAlarmStatus.getTamperStatus() == 1) {
                    if (deviceAlarmStatus.getOpenStatus() == 0) {
                        mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + close, uptime), 0);
                    } else {
                        mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + open, uptime), 0);
                    }
                }
            }
            recyclerView.scrollToPosition(1);
        }
        // Reports through the callback saved by whichever loader ran last; before any loader runs,
        // the early return above stops the call from getting here.
        mOnHistoryCallback.listCountSum(mAdapter.getItemCount());
    }

    /**
     * Set by every loader and used later by processingSensorReportData for its count report.
     */
    private OnHistoryCallback mOnHistoryCallback;

    /**
     * Implemented by the caller of the loaders. listCountSum gets the adapter's item count after a
     * load or a status report, dismissDialogException is called when a loader's try block fails,
     * and lastTime gets each matching record's time in seconds from the int-keyed loaders.
     */
    public interface OnHistoryCallback {
        void listCountSum(int c);

        void dismissDialogException();

        void lastTime(String lastTime);
    }
}
