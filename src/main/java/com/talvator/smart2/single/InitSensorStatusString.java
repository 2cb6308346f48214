/*
 * Supplies sensor status labels for a device type. initSensorStatusString reads four battery and
 * tamper labels from the context's resources that are the same for every type. For eight
 * recognised types it also reads a triggered and an idle label, and it returns everything in one
 * array. showStatus separately sorts types into two display groups. The triggered and idle labels
 * are kept in fields of the shared instance, not in locals.
 */
package com.talvator.smart2.single;

import android.content.Context;

import com.kdlc.lczx.R;

/**
 * @desc 单利模式-初始化传感器使用语言
 */

public class InitSensorStatusString {
    private final static String TAG = "InitSensorStatusString";
    private static InitSensorStatusString instance = null;

    /**
     * Only matching switch cases write these fields, so values carry over from earlier calls.
     * After a call for type 32770, open_2 still holds its label in later calls for other types. An
     * unrecognised type returns the previous type's open and close, or empty strings if no case
     * has run yet.
     */
    private String open = "";
    private String open_2 = "";
    private String close = "";
    private InitSensorStatusString() {
    }

    public static InitSensorStatusString getInstance() {
        if (instance == null) {
            synchronized (InitSensorStatusString.class) {
                if (instance == null) {
                    instance = new InitSensorStatusString();
                }
            }
        }
        return instance;
    }

    /*
     * @param Context context
     * @param int deviceType
     * @return String[] {开启状态，关闭状态,电量充足,电量不足,防拆正常,防拆异常,第二开启状态}
     */
    public String[] initSensorStatusString(Context context, int deviceType) {
        String electric_quantity_sufficient = context.getResources().getString(R.string.sensor_Normal_voltage);
        String Anti_dismantling_normal = context.getResources().getString(R.string.sensor_Tamper_normal);
        String Insufficient_power = context.getResources().getString(R.string.sensor_Low_voltage);
        String Anti_dismantling_abnormal = context.getResources().getString(R.string.sensor_Tamper_exception);
        switch (deviceType) {
            case 44:
                open = context.getResources().getString(R.string.Emergency_alarm);
                close = context.getResources().getString(R.string.Emergency_normal);
                break;
            case 42:
                open = context.getResources().getString(R.string.sensor_water_on);
                close = context.getResources().getString(R.string.sensor_water_off);
                break;
            case 13:
                open = context.getResources().getString(R.string.sensor_Someone_passed);
                close = context.getResources().getString(R.string.sensor_unmanned);
                break;
            case 43:
                open = context.getResources().getString(R.string.sensor_gas_no);
                close = context.getResources().getString(R.string.sensor_gas_off);
                break;
            case 40:
                open = context.getResources().getString(R.string.Smoke);
                close = context.getResources().getString(R.string.No_smoke);
                break;
            // Only type 32770 has a second triggered label, which fills open_2 at index 6.
            case 32770:
                open = context.getResources().getString(R.string.sensor_Someone_passed_1);
                open_2 = context.getResources().getString(R.string.sensor_Someone_passed_2);
                close = context.getResources().getString(R.string.sensor_unmanned);
                break;
            case 32769:
                open = context.getResources().getString(R.string.Carbon_monoxide_leak);
                close = context.getResources().getString(R.string.Normal_carbon_monoxide);
                break;
            case 21:
                open = context.getResources().getString(R.string.sensor_Door_magnet_is_open);
                close = context.getResources().getString(R.string.sensor_Door_magnet_is_off);
                break;
        }

        // Indices 2 to 5 are the same for every device type; only indices 0, 1 and 6 vary.
        return new String[]{open, close,electric_quantity_sufficient,Insufficient_power,Anti_dismantling_normal,Anti_dismantling_abnormal,open_2};
    }

    //返回1室内空气，2出安全事故报警器
    public static int showStatus(int deviceType) {
        // Types 43, 32769, 40 and 44 return 2. Any other value, including unknown types, falls out
        // of the switch and returns 1; for example, showStatus(21) gives 1.
        switch (deviceType) {
            case 43:
            case 32769:
            case 40:
            case 44:
                //报警器(出安全事故才报警)
                return 2;
        }
        //室内空气质量
        return 1;
    }
    
}
