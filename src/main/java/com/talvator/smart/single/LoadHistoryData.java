/*
 * Turns one PM2.5 or formaldehyde reading into a history record holding the device id, zone type,
 * a level flag of 1 or 2, a localized air-quality label and the given time. Two methods append the
 * record to a caller-supplied list when a history list is built. A third hands the PM2.5 record
 * straight to a record adapter for pushed readings. Labels come from the static application
 * context, so no Context is passed in, and each of these calls adds exactly one record.
 */
package com.talvator.smart.single;

import com.talvator.smart.R;
import com.talvator.smart.adapter.DeviceRecordAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.bean.DeviceRecordingBean;
import com.talvator.smart.device.bean.DeviceBean;

import java.util.List;

/**
 * 加载历史记录数据
 */
public class LoadHistoryData {

    private static LoadHistoryData instance;

    private LoadHistoryData() {
    }

    public static LoadHistoryData getInstance() {
        if (instance == null) {
            synchronized (LoadHistoryData.class) {
                if (instance == null) {
                    instance = new LoadHistoryData();
                }
            }
        }
        return instance;
    }

    /**
     * PM25加载数据（历史数据列表）
     *
     * @param list
     * @param data
     * @param pm25
     */
    public void pm25LoadDataAdapter(List<DeviceRecordingBean> list, final DeviceBean data, int pm25, long time) {
        // Bands are inclusive upper bounds checked in ascending order: 35, 75 and 115 give flag 1,
        // while 150, 250 and anything higher give flag 2. For example, 120 fails the 115 test and
        // passes the 150 test, so it records the moderately polluted label with flag 2. Zero or
        // negative readings land in the first band.
        if (pm25 <= 35) {
            //订阅空气质量 告警文本
            list.add(new DeviceRecordingBean(data.getDeviceid(), data.getZonetype(), 1, MyApplication.applicationContext.getResources().getString(R.string.Excellent_air_quality), time));
        } else if (pm25 <= 75) {
            list.add(new DeviceRecordingBean(data.getDeviceid(), data.getZonetype(), 1, MyApplication.applicationContext.getResources().getString(R.string.Good_air_quality), time));
        } else if (pm25 <= 115) {
            list.add(new DeviceRecordingBean(data.getDeviceid(), data.getZonetype(), 1, MyApplication.applicationContext.getResources().getString(R.string.Air_quality_mild_pollution), time));
        } else if (pm25 <= 150) {
            list.add(new DeviceRecordingBean(data.getDeviceid(), data.getZonetype(), 2, MyApplication.applicationContext.getResources().getString(R.string.Air_quality_Moderately_polluted), time));
        } else if (pm25 <= 250) {
            list.add(new DeviceRecordingBean(data.getDeviceid(), data.getZonetype(), 2, MyApplication.applicationContext.getResources().getString(R.string.Air_quality_heavy_pollution), time));
        } else {
            // Reached by any reading of 251 or more.
            list.add(new DeviceRecordingBean(data.getDeviceid(), data.getZonetype(), 2, MyApplication.applicationContext.getResources().getString(R.string.Air_quality_serious_pollution), time));
        }
    }

    /**
     * 甲醛加载数据（历史数据列表）
     *
     * @param list
     * @param data
     * @param formaldehyde
     */
    public void formaldehydeLoadDataAdapter(List<DeviceRecordingBean> list, final DeviceBean data, int formaldehyde, long time) {
        // Same ladder shape with bounds 2, 6, 8, 10 and 14, but flag 2 starts at the third band.
        // For example, 7 passes the 8 test and records the mild-pollution label with flag 2,
        // whereas the PM2.5 mild band still uses 1.
        if (formaldehyde <= 2) {
            list.add(new DeviceRecordingBean(data.getDeviceid(), data.getZonetype(), 1, MyApplication.applicationContext.getResources().getString(R.string.jq_Excellent_air_quality), time));
        } else if (formaldehyde <= 6) {
            list.add(new DeviceRecordingBean(data.getDeviceid(), data.getZonetype(), 1, MyApplication.applicationContext.getResources().getString(R.string.jq_Good_air_quality), time));
        } else if (formaldehyde <= 8) {
            list.add(new DeviceRecordingBean(data.getDeviceid(), data.getZonetype(), 2, MyApplication.applicationContext.getResources().getString(R.string.jq_Air_quality_mild_pollution), time));
        } else if (formaldehyde <= 10) {
            list.add(new DeviceRecordingBean(data.getDeviceid(), data.getZonetype(), 2, MyApplication.applicationContext.getResources().getString(R.string.jq_Air_quality_Moderately_polluted), time));
        } else if (formaldehyde <= 14) {
            list.add(new DeviceRecordingBean(data.getDeviceid(), data.getZonetype(), 2, MyApplication.applicationContext.getResources().getString(R.string.jq_Air_quality_heavy_pollution), time));
        } else {
            // Reached by any reading above 14.
            list.add(new DeviceRecordingBean(data.getDeviceid(), data.getZonetype(), 2, MyApplication.applicationContext.getResources().getString(R.string.jq_Air_quality_serious_pollution), time));
        }
    }


    /**
     * 主要用于订阅推送数据
     *
     * @param mRecordAdapter
     * @param data
     * @param pm25
     */
    public void loadDataAdapterRecord(DeviceRecordAdapter mRecordAdapter, final DeviceBean data, int pm25, long time) {
        // Uses the same bands, labels and flags as pm25LoadDataAdapter. The difference is that the
        // record goes to mRecordAdapter.insert with a second argument of 1 instead of into a list,
        // so both methods need the same edit when a band changes.
        if (pm25 <= 35) {
            //订阅空气质量 告警文本
            mRecordAdapter.insert(new DeviceRecordingBean(data.getDeviceid(), data.getZonetype(), 1, MyApplication.applicationContext.getResources().getString(R.string.Excellent_air_quality), time), 1);
        } else if (pm25 <= 75) {
            mRecordAdapter.insert(new DeviceRecordingBean(data.getDeviceid(), data.getZonetype(), 1, MyApplication.applicationContext.getResources().getString(R.string.Good_air_quality), time), 1);
        } else if (pm25 <= 115) {
            mRecordAdapter.insert(new DeviceRecordingBean(data.getDeviceid(), data.getZonetype(), 1, MyApplication.applicationContext.getResources().getString(R.string.Air_quality_mild_pollution), time), 1);
        } else if (pm25 <= 150) {
            mRecordAdapter.insert(new DeviceRecordingBean(data.getDeviceid(), data.getZonetype(), 2, MyApplication.applicationContext.getResources().getString(R.string.Air_quality_Moderately_polluted), time), 1);
        } else if (pm25 <= 250) {
            mRecordAdapter.insert(new DeviceRecordingBean(data.getDeviceid(), data.getZonetype(), 2, MyApplication.applicationContext.getResources().getString(R.string.Air_quality_heavy_pollution), time), 1);
        } else {
            mRecordAdapter.insert(new DeviceRecordingBean(data.getDeviceid(), data.getZonetype(), 2, MyApplication.applicationContext.getResources().getString(R.string.Air_quality_serious_pollution), time), 1);
        }
    }

    //光照等级
    public String illuminationLevelDivision(int light) {
        return "";
    }
}
