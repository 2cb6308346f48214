/*
 * Turns a device action log code, given as a decimal string, into a description of the action for
 * display. Both lookups parse the code with Integer.valueOf and switch on it, and both return null
 * for any code they don't list. deviceCodeString2 returns fixed Chinese phrases whatever the
 * locale. deviceCodeString returns app string resources, which follow the app's locale, and for a
 * few codes it also uses a status string to choose between two texts. The two tables do not cover
 * the same codes and sometimes group them differently.
 */
package com.talvator.smart.single;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;

/**
 * 设备操作日志码对应的描述
 */

public class DeviceActionCode {

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static DeviceActionCode instance;

    private DeviceActionCode() {

    }

    public static DeviceActionCode getInstance() {
        if (instance == null) {
            synchronized (DeviceActionCode.class) {
                if (instance == null) {
                    instance = new DeviceActionCode();
                }
            }
        }
        return instance;
    }


    /**
     * Returns a hard-coded Chinese phrase for the code, with no resource lookup. A non-numeric or
     * null code makes Integer.valueOf throw NumberFormatException instead of returning null. A
     * code with leading zeros still matches; for example, "0200" parses to 200 and gives "添加了设备".
     */
    public String deviceCodeString2(String deviceServerActionLogCode) {
        // Integer.valueOf parses the decimal string, and the resulting Integer is unboxed to an
        // int for the switch.
        switch (Integer.valueOf(deviceServerActionLogCode)) {
            // Fall-through gives codes 200 and 237 the same phrase.
            case 200://设备加入网关
            case 237://设备加入网关通过普通插座配网
                return "添加了设备";
            case 201://删除设备
                return "删除了设备";
            case 202://修改设备名字
                return "把设备名字修改成";
            case 207://设备开锁
                return "开锁";
            case 215://设置设备开关程度
                return "设置了设备开关程度";
            case 217://网关上线
                return "获取网关信息";
            case 218://修改网关名字
                return "把网关名字修改成";
            case 219://网关重置
                return "重置了网关";
            case 232://网关升级
                return "升级了网关";
            case 233://晾衣架设备状态
                return "设置晾衣架状态";
            case 239://红外宝绑定设备
                return "匹配了遥控设备";
            case 241://红外宝保存按键
                return "添加了红外宝学习键";
            case 243://红外宝清空设备按键
                return "删除了所有红外宝学习键";
            case 246://红外宝码库更新
                return "更新了红外宝码库";
            case 260://空调器温度
                return "设置了中央空调温度";
            case 261://空调器模式
                return "设置了中央空调模式";
            case 262://空调器风速
                return "设置了中央空调风速";
            case 263://开关绑定控制设备
                return "把场景开关绑定了设备";
            case 264://开关绑定控制场景
                return "把场景开关绑定了场景";
            case 266://删除开关绑定控制设备
                return "删除了场景开关绑定的设备";
            case 276://设置温室设备温度
                return "设置了温控器温度";
            case 277://设置温室设备模式
                return "设置了温控器模式";
            case 278://设置温室设备风速
                return "设置了温控器风速";
            case 603://创建场景
                return "创建了场景";
            case 604://触发场景任务
                return "触发了场景";
            case 606://修改场景名字
                return "把场景名字修改成";
            case 611://修改房间名字
                return "修改了房间名字";
            case 615://创建传感器联动场景
                return "添加了传感器任务";
            case 616://创建场景联动场景
                return "添加了场景任务";
            case 617://创建定时联动场景
                return "添加了定时任务";
            case 618://删除场景
                return "删除了任务";
            case 620://创建设备联动场景
                return "添加了设备任务";
            // Codes 621 to 625 have no code comment. Their returned phrases are the only
            // description given here.
            case 621:
                return "添加了任务组";
            case 622:
                return "删除了任务组";
            case 623://删除设备联动场景
                return "删除了设备任务";
            case 624:
                return "修改了定时任务设备";
            case 625:
                return "修改了定时任务组";
            // Codes 2201 and 2202 are listed only in this method. deviceCodeString returns null
            // for them.
            case 2201://打开设备
                return "打开了";
            case 2202://关闭设备
                return "关闭了";
            case 2591://打开中央空调
                return "打开了中央空调";
            case 2592://关闭中央空调
                return "关闭了中央空调";
            case 2741://锁定温室设备
                return "把温控器锁定了";
            case 2742://解锁温室设备
                return "把温控器解锁了";
            case 2791://打开设备
                return "打开了声光报警器";
            case 2792://关闭设备
                return "关闭了声光报警器";
            case 6051://删除了场景设备
                return "删除了场景设备";
            case 6081://创建了房间
                return "创建了房间";
            case 6082://创建了房间成员
                return "创建了房间成员";
            case 6091://删除了房间
                return "删除了房间";
            case 6092://删除了房间设备
                return "删除了房间设备";
            case 6151://添加任务
                return "添加了任务";
            case 6152://修改任务
                return "修改了任务";
            // Arming and disarming have separate codes here, 6261 and 6262. deviceCodeString
            // instead uses the single code 626 and decides from the status.
            case 6261://布防
                return "设置布防成功";
            case 6262://撤防
                return "设置撤防成功";
            // Any unlisted code returns null, so the caller must handle that case.
            default:
                return null;
        }
    }

    /**
     * Looks up the localized text for the code through the application context's string resources.
     * The status argument is consulted only for codes 220, 2791 and 626, and only compared with
     * "0". A non-numeric or null code throws NumberFormatException during parsing.
     */
    public final String deviceCodeString(String deviceServerActionLogCode, String deviceServerActionLogStatus) {
        // The parsing is the same as in deviceCodeString2, so the same codes map to the same
        // integers.
        switch (Integer.valueOf(deviceServerActionLogCode)) {
            case 200://设备加入网关
            case 237://设备加入网关通过普通插座配网
                return MyApplication.applicationContext.getString(R.string.Added_device);
            case 201://删除设备
                return MyApplication.applicationContext.getString(R.string.Device_removed);
            case 202://修改设备名字
                return MyApplication.applicationContext.getString(R.string.Change_the_device_name_to);
            case 207://设备开锁
                return MyApplication.applicationContext.getString(R.string.unlock);
            case 215://设置设备开关程度
                return MyApplication.applicationContext.getString(R.string.Set_the_degree_of_device_switch);
            case 217://网关上线
                return MyApplication.applicationContext.getString(R.string.Get_gateway_information);
            case 218://修改网关名字
                return MyApplication.applicationContext.getString(R.string.Modify_the_gateway_name_to);
            case 219://网关重置
                return MyApplication.applicationContext.getString(R.string.Reset_the_gateway);
            // For code 220, a status of "0" returns the closed text. Any other status, including
            // null (since "0".equals(null) is false), returns the opened text.
            case 220:
               //网关关闭开关
                if ("0".equals(deviceServerActionLogStatus)){
                    return MyApplication.applicationContext.getString(R.string.closed);
                }else {
                    return MyApplication.applicationContext.getString(R.string.opened);
                }
            case 232://网关升级
                return MyApplication.applicationContext.getString(R.string.Upgraded_gateway);
            case 233://晾衣架设备状态
                return MyApplication.applicationContext.getString(R.string.Set_the_status_of_the_clothes_hanger);
            case 239://红外宝绑定设备
                return MyApplication.applicationContext.getString(R.string.Matched_remote_control_device);
            case 241://红外宝保存按键
                return MyApplication.applicationContext.getString(R.string.Added_infrared_treasure_learning_button);
            case 243://红外宝清空设备按键
                return MyApplication.applicationContext.getString(R.string.Deleted_all_infrared_treasure_learning_keys);
            case 246://红外宝码库更新
                return MyApplication.applicationContext.getString(R.string.Updated_the_infrared_treasure_code_library);
            case 260://空调器温度
                return MyApplication.applicationContext.getString(R.string.Central_air_conditioning_temperature);
            case 261://空调器模式
                return MyApplication.applicationContext.getString(R.string.Central_air_conditioning_mode);
            case 262://空调器风速
                return MyApplication.applicationContext.getString(R.string.Central_air_conditioning_wind_speed);
            case 263://开关绑定控制设备
                return MyApplication.applicationContext.getString(R.string.Bind_the_scene_switch_to_the_device);
            case 264://开关绑定控制场景
                return MyApplication.applicationContext.getString(R.string.Bind_the_scene_switch_to_the_scene);
            case 266://删除开关绑定控制设备
                return MyApplication.applicationContext.getString(R.string.Removed_the_device_bound_to_the_scene_switch);
            case 276://设置温室设备温度
                return MyApplication.applicationContext.getString(R.string.Set_the_temperature_of_the_thermostat);
            case 277://设置温室设备模式
                return MyApplication.applicationContext.getString(R.string.Thermostat_mode_set);
            case 278://设置温室设备风速
                return MyApplication.applicationContext.getString(R.string.Set_the_thermostat_wind_speed);
            // Here 6151 shares the text of 603, whereas deviceCodeString2 gives 6151 its own task
            // phrase.
            case 603://创建场景
            case 6151://添加任务
                return MyApplication.applicationContext.getString(R.string.Created_a_scene);
            case 604://触发场景任务
                return MyApplication.applicationContext.getString(R.string.Triggered_the_scene);
            case 6051://删除了场景设备
            // Code 605 appears only in this method and shares the text of 6051.
            case 605:
                return MyApplication.applicationContext.getString(R.string.Scene_device_deleted);
            // All four codes, 6152, 624, 625 and 606, return the same modified-scene text.
            case 6152://修改任务
            case 624:
            case 625:
            case 606://修改场景名字
                return MyApplication.applicationContext.getString(R.string.Modified_the_scene);
            case 611://修改房间名字
                return MyApplication.applicationContext.getString(R.string.Modified_the_room_name);
            // These five codes reuse the same created-scene text as 603 and 6151.
            case 615://创建传感器联动场景
            case 616://创建场景联动场景
            case 617://创建定时联动场景
            case 620://创建设备联动场景
            case 621:
                return MyApplication.applicationContext.getString(R.string.Created_a_scene);
            case 618://删除场景
            // Codes 618, 622 and 623 all return the same scene-deleted text.
            case 622:
            case 623://删除设备联动场景
                return MyApplication.applicationContext.getString(R.string.Scene_deleted);
            case 2591://打开中央空调
                return MyApplication.applicationContext.getString(R.string.Opened_central_air_conditioning);
            case 2592://关闭中央空调
                return MyApplication.applicationContext.getString(R.string.Central_air_conditioner_turned_off);
            case 2741://锁定温室设备
                return MyApplication.applicationContext.getString(R.string.Locked_the_thermostat);
            case 2742://解锁温室设备
                return MyApplication.applicationContext.getString(R.string.Unlocked_the_thermostat);
            // A single code, 2791, covers both on and off through the status. For example,
            // ("2791", "0") gives the turned-off text and ("2791", "1") gives the other one. Code
            // 2792 is not listed here and returns null.
            case 2791://声光报警器
                if ("0".equals(deviceServerActionLogStatus)){
                    return MyApplication.applicationContext.getString(R.string.Sound_and_light_alarm_is_turned_off);
                }else {
                    return MyApplication.applicationContext.getString(R.string.Sound_and_light_alarm);
                }
            case 6081://创建了房间
                return MyApplication.applicationContext.getString(R.string.Created_a_room);
            case 6082://创建了房间成员
                return MyApplication.applicationContext.getString(R.string.Modified_the_room);
            case 6091://删除了房间
                return MyApplication.applicationContext.getString(R.string.Deleted_the_room);
            case 6092://删除了房间设备
                return MyApplication.applicationContext.getString(R.string.Deleted_room_equipment);
            // Code 626 chooses by status: ("626", "0") returns the disarming text, and ("626",
            // "1") or any other status returns the arming text.
            case 626://布防或撤防
                if ("0".equals(deviceServerActionLogStatus)){
                    return MyApplication.applicationContext.getString(R.string.Set_the_disarming_success);
                }else {
                    return MyApplication.applicationContext.getString(R.string.Set_arming_success);
                }
            // Unlisted codes return null here, including 2201, 2202, 2792, 6261 and 6262, which
            // deviceCodeString2 does describe.
            default:
                return null;
        }
    }
}
