/*
 * Converts between formatted date strings, second-based timestamps and millisecond times, building
 * a new SimpleDateFormat on every call; ChartUtils uses the two short patterns for axis labels.
 */
package com.talvator.smart.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    private static final String TAG = "DateUtils";
    public static String dateFormat_day = "HH:mm";
    public static String dateFormat_month = "MM-dd";


    // 把要转化的日期转成时间戳
    public static String date2TimeStamp(String date_str, String format) {
        // Parses date_str with format and returns whole seconds as a string; any parse or pattern
        // failure is logged and yields "".
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(date_str).getTime() / 1000);
        } catch (Exception e) {
            LogUtils.e(TAG, "date2TimeStamp: " + e.getMessage() );
            e.printStackTrace();
        }
        return "";
    }

    // 把时间戳转成要转成的日期
    public static String timeStamp2Date(String seconds, String format) {
        // A string longer than ten characters is taken as milliseconds, so a 13-digit value is
        // divided by 1000 to drop its last three digits.
        if (seconds.length() > 10) {
            seconds = String.valueOf(Long.valueOf(seconds) / 1000);
        }
        if (seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" turns the seconds back into milliseconds for Date, so sub-second
        // precision is always dropped.
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }


    // 获取当前的时间戳
    public static String timeStamp() {
        // timeStamp gives seconds, while currentStamp below gives milliseconds.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String currentStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 把long时间转化成正常时间
     * @param time
     * @return
     */
    public static String dateToString(long time){
        return dateToString(time,"yyyy.MM.dd HH:mm");
    }

    /**
     * 把long时间转化成正常时间
     * @param time
     * @param dateFormat 需要转化的格式
     * @return
     */
    public static String dateToString(long time,String dateFormat){
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(dateFormat);
        return sf.format(d);
    }


}
