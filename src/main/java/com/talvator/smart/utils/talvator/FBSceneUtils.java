/*
 * Turns a scene linkage condition into a localized display string. It branches on the item's
 * device id and, for id 1026, on its zone type, then maps the condition values to string
 * resources. Unknown ids and zone types are logged and give an empty string. A condition value
 * that no branch handles also gives an empty string.
 */
package com.talvator.smart.utils.talvator;

import android.content.Context;
import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.bean.SmartScenesItemBean;

public class FBSceneUtils {


    private static String TAG = "FBSceneUtils";

    /**
     * Reads only the device id, zone type and condition value and bool getters of the bean, and
     * context supplies the string resources. It starts from "" and returns that when no case
     * assigns a value.
     */
    public static String getDeviceStatusStringForLinkage(Context context, SmartScenesItemBean smartScenesItemBean){
        String status  = "";
        switch (smartScenesItemBean.getDeviceId()){
            //门锁
            case 10:
                    // A lock condition of 1 maps to the unlocking text and 2 to the locked text.
                    // Any other value leaves status empty.
                    if (smartScenesItemBean.getConditionValue1()==1){
                        status = context.getResources().getString(R.string.bottomDialog_When_unlocking);
                    }else if (smartScenesItemBean.getConditionValue1()== 2){
                        status = context.getResources().getString(R.string.bottomDialog_When_locked);
                    }
                break;
            //开关
            case 512:
                    // For this id, 0 shows the close text and 1 the open text.
                    if (smartScenesItemBean.getConditionValue1()==0){
                        status = context.getResources().getString(R.string.close);
                    }else if (smartScenesItemBean.getConditionValue1()== 1){
                        status = context.getResources().getString(R.string.open);
                    }
                break;
            //传感器，按防区类型区分
            case 1026:
                // Every sensor shares device id 1026, so the zone type decides which wording the
                // condition value gets.
                switch (smartScenesItemBean.getZoneType()){
                    case 13:
                        if (smartScenesItemBean.getConditionValue1() == 0){
                            status = context.getResources().getString(R.string.bottomDialog_When_no_one_passes);
                        }else if (smartScenesItemBean.getConditionValue1() == 1){
                            status = context.getResources().getString(R.string.bottomDialog_After_passing);
                        }
                        break;
                    case 21://门磁
                        if (smartScenesItemBean.getConditionValue1() == 0){
                                status = context.getResources().getString(R.string.bottomDialog_When_closed);
                        }else if (smartScenesItemBean.getConditionValue1() == 1){
                            status = context.getResources().getString(R.string.bottomDialog_When_turned_on);
                        }
                        break;
                    // Zone types 40 and 44 share this branch, and only value 1 produces text. A 0
                    // leaves the status empty.
                    case 40:
                    case 44:
                        if (smartScenesItemBean.getConditionValue1() == 1){
                            status = context.getResources().getString(R.string.alarm);
                        }
                        break;
                    // Zone types 43 and 32769 share the leakage text, again for value 1 only.
                    case 43:
                    case 32769:
                        if (smartScenesItemBean.getConditionValue1() == 1){
                            status = context.getResources().getString(R.string.leakage);
                        }
                        break;
                    case 42:
                        if (smartScenesItemBean.getConditionValue1() == 1){
                            status = context.getResources().getString(R.string.have_water);
                        }else if (smartScenesItemBean.getConditionValue1() == 0){
                            status = context.getResources().getString(R.string.not_water);
                        }
                        break;
                    // This zone type has three states: 0 uses the no-one-passes text, while 1 and
                    // 2 map to two separate passing strings.
                    case 32770:
                        if (smartScenesItemBean.getConditionValue1() == 0){
                            status = context.getResources().getString(R.string.bottomDialog_When_no_one_passes);
                        }else if (smartScenesItemBean.getConditionValue1() == 1){
                            status = context.getResources().getString(R.string.bottomDialog_After_passing_1);
                        }else if (smartScenesItemBean.getConditionValue1() == 2){
                            status = context.getResources().getString(R.string.bottomDialog_After_passing_2);
                        }
                        break;
                    default:
                        // An unknown zone type is logged and falls through, so the method returns
                        // the empty status.
                        Log.e(TAG, "showBottomDialog: zoneType " + smartScenesItemBean.getZoneType());
                }
                break;
            //温湿度
            case 770:
            case 777:
                // conditionBoolValue1 of 1 picks less_than and any other value picks greater_than.
                // conditionValue1 is divided by 100, so a stored 2500 becomes 25 before °C is
                // appended.
                status = context.getResources().getString(R.string.Temperature)+(smartScenesItemBean.getConditionBoolValue1()==1? context.getResources().getString(R.string.less_than):
                        context.getResources().getString(R.string.greater_than))+
                        smartScenesItemBean.getConditionValue1()/100+"°C";
                // A conditionBoolValue2 of 0 means there is no humidity clause. Otherwise it
                // appends and, Humidity, a comparison chosen the same way and conditionValue2
                // divided by 100, followed by %.
                if (smartScenesItemBean.getConditionBoolValue2()!=0){
                    status +=context.getResources().getString(R.string.and)+
                            context.getResources().getString(R.string.Humidity)+(smartScenesItemBean.getConditionBoolValue2()==1? context.getResources().getString(R.string.less_than):
                            context.getResources().getString(R.string.greater_than))+
                            smartScenesItemBean.getConditionValue2()/100+"%";
                }
                break;
            //光照
            case 262:
                // Illuminance is not scaled: a value of 300 with conditionBoolValue1 of 1 gives
                // Illuminance, less_than, then 300Lux.
                status = context.getResources().getString(R.string.Illuminance)+(smartScenesItemBean.getConditionBoolValue1()==1? context.getResources().getString(R.string.less_than):
                        context.getResources().getString(R.string.greater_than))+
                        smartScenesItemBean.getConditionValue1()+"Lux";
                break;
            //人体
            case 263:
            // Ids 263 and 779 use the same 0 and 1 passing wording as sensor zone type 13.
            case 779:
                if (smartScenesItemBean.getConditionValue1() == 0){
                    status = context.getResources().getString(R.string.bottomDialog_When_no_one_passes);
                }else if (smartScenesItemBean.getConditionValue1() == 1){
                    status = context.getResources().getString(R.string.bottomDialog_After_passing);
                }
                break;
            default:
                // An unrecognized device id is logged, and the empty status is returned.
                Log.e(TAG, "showBottomDialog: deviceId " + smartScenesItemBean.getDeviceId());
                break;
        }
        return status;
    }
}
