/*
 * Turns one sensor reading into a DeviceRecordingBean that carries the device's id and zone type,
 * a level of 1 or 2, a localized air-quality text and a timestamp. Each method walks the same
 * rising chain of upper bounds and takes the first band the value fits, so a value equal to a
 * bound lands in the lower band. The result is either added to a list the caller owns or inserted
 * into a DeviceRecordAdapter. The class keeps no data of its own, and getInstance creates its one
 * shared instance lazily.
 */
package com.talvator.smart2.single;

import com.talvator.smart.adapter.DeviceRecordAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.bean.DeviceRecordingBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.kdlc.lczx.R;

import java.util.List;

//设备历史数据
public class LoadHistoryData {
    /**
     * Holds the lazily created shared instance; it is the only field and carries no data between
     * calls.
     */
    private static LoadHistoryData instance;
    private LoadHistoryData(){}

    /**
     * Checks for null once without locking and again inside the class lock, so two threads that
     * both see null on the first check still create only one object.
     */
    public static LoadHistoryData getInstance() {
        if(instance == null){
            synchronized (LoadHistoryData.class){
                if(instance == null){
                    instance = new LoadHistoryData();
                }
            }
        }
        return instance;
    }


    // 根据pm25值转换 空气质量的 描述
    public void pm25LoadDataAdapter(List<DeviceRecordingBean>deviceRecordingBeanList, DeviceBean deviceBean, int currentValue, long time){
        // Bounds are inclusive: 35 maps to excellent and 36 to good. Values below zero also fall
        // here, since no lower bound is tested. Reading text through
        // MyApplication.applicationContext needs that context to be set before any call.
        if(currentValue <= 35){
            deviceRecordingBeanList.add(new DeviceRecordingBean(deviceBean.getDeviceid(),deviceBean.getZonetype(), 1, MyApplication.applicationContext.getResources().getString(R.string.Excellent_air_quality),time));
        }else if(currentValue <= 75){
            deviceRecordingBeanList.add(new DeviceRecordingBean(deviceBean.getDeviceid(),deviceBean.getZonetype(), 1, MyApplication.applicationContext.getResources().getString(R.string.Good_air_quality),time));

        }else if(currentValue <= 115){
            deviceRecordingBeanList.add(new DeviceRecordingBean(deviceBean.getDeviceid(),deviceBean.getZonetype(), 1, MyApplication.applicationContext.getResources().getString(R.string.Air_quality_mild_pollution),time));

        }else if(currentValue <= 150){
            // From this band up the level becomes 2. With 130, the checks against 35, 75 and 115
            // fail and 130 <= 150 holds, so the entry is moderately polluted with level 2.
            deviceRecordingBeanList.add(new DeviceRecordingBean(deviceBean.getDeviceid(),deviceBean.getZonetype(), 2, MyApplication.applicationContext.getResources().getString(R.string.Air_quality_Moderately_polluted),time));

        }else if(currentValue <= 250){
            deviceRecordingBeanList.add(new DeviceRecordingBean(deviceBean.getDeviceid(),deviceBean.getZonetype(), 2, MyApplication.applicationContext.getResources().getString(R.string.Air_quality_heavy_pollution),time));

        }else {
            // Anything above 250, however large, ends here as serious pollution.
            deviceRecordingBeanList.add(new DeviceRecordingBean(deviceBean.getDeviceid(),deviceBean.getZonetype(), 2, MyApplication.applicationContext.getResources().getString(R.string.Air_quality_serious_pollution),time));
        }

    }


    // 根据甲醛值转换 空气质量的 描述 甲醛检测仪
    public void formaldehydeLoadDataAdapter(List<DeviceRecordingBean>deviceRecordingBeanList, DeviceBean deviceBean, int currentValue, long time){
        // Same chain as the PM2.5 method but with bounds 2, 6, 8, 10 and 14 and the jq_ string
        // set, and level 2 starts earlier, above 6. For example, 7 fails <= 2 and <= 6, passes <=
        // 8, and gives mild pollution with level 2.
        if(currentValue <= 2){
            deviceRecordingBeanList.add(new DeviceRecordingBean(deviceBean.getDeviceid(),deviceBean.getZonetype(), 1, MyApplication.applicationContext.getResources().getString(R.string.jq_Excellent_air_quality),time));
        }else if(currentValue <= 6){
            deviceRecordingBeanList.add(new DeviceRecordingBean(deviceBean.getDeviceid(),deviceBean.getZonetype(), 1, MyApplication.applicationContext.getResources().getString(R.string.jq_Good_air_quality),time));

        }else if(currentValue <= 8){
            deviceRecordingBeanList.add(new DeviceRecordingBean(deviceBean.getDeviceid(),deviceBean.getZonetype(), 2, MyApplication.applicationContext.getResources().getString(R.string.jq_Air_quality_mild_pollution),time));

        }else if(currentValue <= 10){
            deviceRecordingBeanList.add(new DeviceRecordingBean(deviceBean.getDeviceid(),deviceBean.getZonetype(), 2, MyApplication.applicationContext.getResources().getString(R.string.jq_Air_quality_Moderately_polluted),time));

        }else if(currentValue <= 14){
            deviceRecordingBeanList.add(new DeviceRecordingBean(deviceBean.getDeviceid(),deviceBean.getZonetype(), 2, MyApplication.applicationContext.getResources().getString(R.string.jq_Air_quality_heavy_pollution),time));

        }else {
            // Values above 14 end here.
            deviceRecordingBeanList.add(new DeviceRecordingBean(deviceBean.getDeviceid(),deviceBean.getZonetype(), 2, MyApplication.applicationContext.getResources().getString(R.string.jq_Air_quality_serious_pollution),time));
        }
        

    }

    // 照度转译
    public String illuminationLevelDivision(int currentValue) {
        return "";
    }


    /**
     * @param deviceRecordAdapter 适配器
     * @param deviceBean          设备信息
     * @param currentValue        pm2.5值
     */
    //根据pm25值转换 空气质量的 描述
    public void loadDataAdapterRecord(DeviceRecordAdapter deviceRecordAdapter, DeviceBean deviceBean, int currentValue, long time) {

        // Uses the same PM2.5 bands and levels as pm25LoadDataAdapter, but hands the bean to the
        // adapter's insert with 1 as the second argument instead of appending to a list. Any
        // change to the bands must be made in both methods to keep them in step.
        if (currentValue <= 35) {
            deviceRecordAdapter.insert(new DeviceRecordingBean(deviceBean.getDeviceid(), deviceBean.getZonetype(), 1, MyApplication.applicationContext.getResources().getString(R.string.Excellent_air_quality), time), 1);
        } else if (currentValue <= 75) {
            deviceRecordAdapter.insert(new DeviceRecordingBean(deviceBean.getDeviceid(), deviceBean.getZonetype(), 1, MyApplication.applicationContext.getResources().getString(R.string.Good_air_quality), time), 1);

        } else if (currentValue <= 115) {
            deviceRecordAdapter.insert(new DeviceRecordingBean(deviceBean.getDeviceid(), deviceBean.getZonetype(), 1, MyApplication.applicationContext.getResources().getString(R.string.Air_quality_mild_pollution), time), 1);

        } else if (currentValue <= 150) {
            deviceRecordAdapter.insert(new DeviceRecordingBean(deviceBean.getDeviceid(), deviceBean.getZonetype(), 2, MyApplication.applicationContext.getResources().getString(R.string.Air_quality_Moderately_polluted), time), 1);

        } else if (currentValue <= 250) {
            deviceRecordAdapter.insert(new DeviceRecordingBean(deviceBean.getDeviceid(), deviceBean.getZonetype(), 2, MyApplication.applicationContext.getResources().getString(R.string.Air_quality_heavy_pollution), time), 1);

        } else {
            deviceRecordAdapter.insert(new DeviceRecordingBean(deviceBean.getDeviceid(), deviceBean.getZonetype(), 2, MyApplication.applicationContext.getResources().getString(R.string.Air_quality_serious_pollution), time), 1);
        }
    }


}
