/*
 * Builds localized status labels for a sensor from the app's string resources, keyed either by a
 * numeric type code or by a hex-style type string. Both lookup methods read the voltage and tamper
 * labels fresh on each call. They write the type-specific open, close and secondary open labels
 * into fields of the lazily created single instance, then copy everything into a seven-element
 * array. Because those fields outlive a call, a result depends on earlier calls as well as on the
 * current type. showStatus is a static classifier that needs no instance.
 */
package com.talvator.smart.single;

import android.content.Context;

import com.talvator.smart.R;

public class InitSensorStatusString {
    private static final String TAG = "InitSensorStatusString";
    private static InitSensorStatusString instance;
    /**
     * open, open_2 and close start as empty strings and are only overwritten by a matching case,
     * never reset. A type with no case therefore returns the labels left by the previous call, or
     * empty strings on first use. open_2 is set only for 32770 or "0x04028002" and keeps that
     * value in later results.
     */
    private  String open="";
    private  String open_2 ="";
    private  String close ="";

    private InitSensorStatusString() {
    }

    public static InitSensorStatusString getInstance() {
        if (instance == null) {
            synchronized (InitSensorStatusString.class) {
                // Checked a second time inside the class lock so that two threads passing the
                // first check together do not both construct an instance.
                if (instance == null) {
                    instance = new InitSensorStatusString();
                }
            }
        }
        return instance;
    }

    /**
     * Returns {open, close, normal voltage, low voltage, tamper normal, tamper exception, open_2}.
     * Callers index into this order, so both lookup methods must keep it. For example, type 21
     * puts the door-open and door-closed labels at indices 0 and 1.
     */
    public String[] initSensorStatusString(Context mContext, int sensorType) {
        String tamper_exception = mContext.getResources().getString(R.string.sensor_Tamper_exception);
        String tamper_normal = mContext.getResources().getString(R.string.sensor_Tamper_normal);
        String Low_voltage = mContext.getResources().getString(R.string.sensor_Low_voltage);
        String Normal_voltage = mContext.getResources().getString(R.string.sensor_Normal_voltage);

        // Types 1 and 13 are handled by the outer switch and share one passed-by and unmanned
        // pair. Every other value falls to the default branch, whose inner switch holds the
        // remaining codes.
        switch (sensorType) {
            case 1://活动感应器
                open = mContext.getResources().getString(R.string.sensor_Someone_passed);
                close = mContext.getResources().getString(R.string.sensor_unmanned);
                break;
            case 13://人体感应器
                open = mContext.getResources().getString(R.string.sensor_Someone_passed);
                close = mContext.getResources().getString(R.string.sensor_unmanned);
                break;
            default:
                switch (sensorType) {
                    case 21://门磁
                        open = mContext.getResources().getString(R.string.sensor_Door_magnet_is_open);
                        close = mContext.getResources().getString(R.string.sensor_Door_magnet_is_off);
                        break;
                    case 40://烟雾感应器
                        open = mContext.getResources().getString(R.string.Smoke);
                        close = mContext.getResources().getString(R.string.No_smoke);
                        break;
                    case 42://水感应器
                        open = mContext.getResources().getString(R.string.sensor_water_on);
                        close = mContext.getResources().getString(R.string.sensor_water_off);
                        break;
                    case 43://燃气感应器
                        open = mContext.getResources().getString(R.string.sensor_gas_no);
                        close = mContext.getResources().getString(R.string.sensor_gas_off);
                        break;
                    case 44://紧急按钮
                        open = mContext.getResources().getString(R.string.Emergency_alarm);
                        close = mContext.getResources().getString(R.string.Emergency_normal);
                        break;
                    case 32769:
                        //一氧化碳
                        open = mContext.getResources().getString(R.string.Carbon_monoxide_leak);
                        close = mContext.getResources().getString(R.string.Normal_carbon_monoxide);
                        break;
                    // The only case that fills open_2, giving this type two open labels alongside
                    // the unmanned close label.
                    case 32770:
                        //人体传感器
                        open = mContext.getResources().getString(R.string.sensor_Someone_passed_1);
                        open_2= mContext.getResources().getString(R.string.sensor_Someone_passed_2);
                        close = mContext.getResources().getString(R.string.sensor_unmanned);
                        break;
                }
                break;
        }
        // Voltage and tamper entries are always current, while entries 0, 1 and 6 reflect the
        // fields as they stand after the switch.
        return new String[]{open, close, Normal_voltage, Low_voltage, tamper_normal,tamper_exception,open_2};
    }

    /**
     * String-keyed twin of initSensorStatusString with the same output order. Each key ends in the
     * hex form of a numeric code used there: "0x0402002A" ends in 0x2A = 42 (water), and
     * "0x04028001" ends in 0x8001 = 32769 (carbon monoxide). Type 1 has no string key.
     */
    public String[] initSensorStatusString2(Context mContext, String sensorType) {

        String tamper_exception = mContext.getResources().getString(R.string.sensor_Tamper_exception);
        String tamper_normal = mContext.getResources().getString(R.string.sensor_Tamper_normal);
        String Low_voltage = mContext.getResources().getString(R.string.sensor_Low_voltage);
        String Normal_voltage = mContext.getResources().getString(R.string.sensor_Normal_voltage);
        // Matching is exact and case-sensitive, so "0x0402002a" matches nothing and leaves the
        // fields as they were. A null sensorType throws NullPointerException in a String switch.
        switch (sensorType) {
            case "0x0402000D":
                open = mContext.getResources().getString(R.string.sensor_Someone_passed);
                close = mContext.getResources().getString(R.string.sensor_unmanned);
                break;
            case "0x04020015":
                open = mContext.getResources().getString(R.string.sensor_Door_magnet_is_open);
                close = mContext.getResources().getString(R.string.sensor_Door_magnet_is_off);
                break;
            case "0x04020028":
                open = mContext.getResources().getString(R.string.Smoke);
                close = mContext.getResources().getString(R.string.No_smoke);
                break;
            case "0x0402002A":
                open = mContext.getResources().getString(R.string.sensor_water_on);
                close = mContext.getResources().getString(R.string.sensor_water_off);
                break;
            case "0x0402002B":
                open = mContext.getResources().getString(R.string.sensor_gas_no);
                close = mContext.getResources().getString(R.string.sensor_gas_off);
                break;
            case "0x0402002C":
                open = mContext.getResources().getString(R.string.Emergency_alarm);
                close = mContext.getResources().getString(R.string.Emergency_normal);
                break;
            case "0x04028001":
                //一氧化碳
                open = mContext.getResources().getString(R.string.Carbon_monoxide_leak);
                close = mContext.getResources().getString(R.string.Normal_carbon_monoxide);
                break;
            case "0x04028002":
                //人体传感器
                open = mContext.getResources().getString(R.string.sensor_Someone_passed_1);
                open_2= mContext.getResources().getString(R.string.sensor_Someone_passed_2);
                close = mContext.getResources().getString(R.string.sensor_unmanned);
                break;
        }
        return new String[]{open, close, Normal_voltage, Low_voltage, tamper_normal, tamper_exception,open_2};
    }

    //显示的状态
    public static int showStatus(int sensorType) {
        // Returns 2 for types 40, 42, 43, 44 and 32769, and 1 for every other value, including unknown
        // ones.
        int showStatus = 1;
        if (sensorType == 40 || sensorType == 32769 || sensorType == 42 || sensorType == 43 || sensorType == 44) {
            showStatus = 2;
        }
        return showStatus;
    }
}
