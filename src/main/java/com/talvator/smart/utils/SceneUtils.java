/*
 * Turns a weekday bitmask into display text. Bit 0 stands for Monday through bit 6 for Sunday; the
 * set days are joined with "、". Known patterns are replaced by a single resource string: weekend
 * only, Monday to Friday, or all seven days. No bits set gives an empty string.
 */
package com.talvator.smart.utils;

import android.app.Activity;

import com.talvator.smart.R;

public class SceneUtils {
    /**
     * This is static and rebuilt from the activity's resources on every call, so it always holds
     * the current locale's names.
     */
    static  String[] week;
    public static String getTimingWeekStr(Activity activity,int weekNum) {
        // Without an activity there are no resources to read day names from.
        if(activity == null){
            return "";
        }
        week =new String[] {
                activity.getResources().getString(R.string.Monday),
                activity.getResources().getString(R.string.Tuesday),
                activity.getResources().getString(R.string.Wednesday),
                activity.getResources().getString(R.string.Thursday),
                activity.getResources().getString(R.string.Friday),
                activity.getResources().getString(R.string.Saturday),
                activity.getResources().getString(R.string.Sunday)};
        // Example: weekNum 5 is "101", which gives booleans[0] and booleans[2] set, i.e. Monday
        // and Wednesday.
        String weekBylist  = Integer.toBinaryString(weekNum);
        String selectWeek  = "";
        boolean[] booleans= new boolean[8];
            int selectCount1 = -1;
            // The loop walks the binary string from its last character, so the least significant
            // bit lands in slot 0.
            for (int i = weekBylist.length() - 1; i >= 0; i--) {
                selectCount1++;
                String str = weekBylist.substring(i, i + 1);
                if (str.equals("1")) {
                    booleans[selectCount1] = true;
                }
            }
            final StringBuffer sb = new StringBuffer();
        int selectCount = 0;
            sb.setLength(0);

            for (int i = 0; i < booleans.length; i++) {
                if (booleans[i]) {
                    selectCount++;
                    int index2 = (int) Math.pow(2.0, (double) i);
                    sb.append(week[i]);
                    sb.append("、");
                }
                // On the last slot the trailing separator is cut off. When nothing was selected,
                // one separator is appended first so the cut leaves an empty string.
                if (i == booleans.length - 1) {
                    if (selectCount == 0) {
                        sb.append("、");
                    }
                    selectWeek = sb.substring(0, sb.length() - 1);
                }
            }
        // These checks override the joined list. For example, 96 (binary 1100000) gives the rest
        // string and 31 (binary 11111) gives the working-day string.
        if (!booleans[0] && !booleans[1] && !booleans[2] && !booleans[3] && !booleans[4]
                && booleans[5] && booleans[6]){
            selectWeek = activity.getResources().getString(R.string.rest);
        } else if (booleans[0] && booleans[1] && booleans[2] && booleans[3] && booleans[4]
                && !booleans[5] && !booleans[6] ){
            selectWeek = activity.getResources().getString(R.string.WorkingDay);
        }else if (selectCount == 7){
            selectWeek = activity.getResources().getString(R.string.EveryDay);
        }else if (selectCount == 0){
            selectWeek = "";
        }
        return selectWeek;

    }
}
