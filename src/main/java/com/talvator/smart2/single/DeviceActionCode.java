/*
 * Turns a device-operation code, passed as a decimal string, into display text for an operation
 * record. deviceCodeString2 returns fixed Chinese phrases. deviceCodeString looks up localized
 * text from string resources and, for codes 220, 2791 and 626, chooses between two texts by the
 * key argument. The two tables overlap but differ: some codes appear in only one, and several
 * codes with distinct Chinese phrases share one resource string. Both methods parse the code
 * before the switch and return null for unlisted codes.
 */
package com.talvator.smart2.single;

import com.talvator.smart.application.MyApplication;
import com.kdlc.lczx.R;

/**
 * @desc 单利模式-设备操作代表的string
 */

public class DeviceActionCode {
    private static DeviceActionCode instance = null;

    private DeviceActionCode() {
    }

    /**
     * Lazily creates the single instance. The outer null check skips the lock once the instance
     * exists, and the inner check stops two threads that both saw null from each creating one.
     */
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
    
    /*
     * @desc 返回action码所代表的中文内容，未知的码返回null
     * @param act 操作记录类型
     * @return String 返回操作记录类型
     */
    public String deviceCodeString2(String act) {
        // Stays null unless a case below matches, which is how unknown codes produce the
        // documented null.
        String actString = null;
        // Integer.valueOf parses the string and the result is unboxed for the switch. A null,
        // empty, non-numeric or out-of-int-range string throws NumberFormatException before any
        // case is tried. For example, "207" matches case 207 and yields 开锁.
        switch (Integer.valueOf(act)) {
            // Codes 200 and 237 both produce 添加了设备 (added a device); deviceCodeString pairs them
            // the same way.
            case 200:
                actString = "添加了设备";
                break;
            case 237:
                actString = "添加了设备";
                break;
            case 201:
                actString = "删除了设备";
                break;
            case 202:
                // This phrase, like those for 218 and 606, ends in 修改成 (changed to) with no
                // object, and this method appends no name.
                actString = "把设备名字修改成";
                break;
            case 207:
                actString = "开锁";
                break;
            case 215:
                actString = "设置了设备开关程度";
                break;
            case 217:
                actString = "获取网关信息";
                break;
            case 218:
                actString = "把网关名字修改成";
                break;
            case 219:
                actString = "重置了网关";
                break;
            case 232:
                actString = "升级了网关";
                break;
            case 233:
                actString = "设置晾衣架状态";
                break;
            case 239:
                actString = "匹配了遥控设备";
                break;
            case 241:
                actString = "添加了红外宝学习键";
                break;
            case 243:
                actString = "删除了所有红外宝学习键";
                break;
            case 246:
                actString = "更新了红外宝码库";
                break;
            case 260:
                // Codes 260 to 262 and 276 to 278 are parallel temperature, mode and speed
                // phrases, the first three for central air conditioning and the last three for
                // thermostats.
                actString = "设置了中央空调温度";
                break;
            case 261:
                actString = "设置了中央空调模式";
                break;
            case 262:
                actString = "设置了中央空调风速";
                break;
            case 263:
                actString = "把场景开关绑定了设备";
                break;
            case 264:
                actString = "把场景开关绑定了场景";
                break;
            case 266:
                actString = "删除了场景开关绑定的设备";
                break;
            case 276:
                actString = "设置了温控器温度";
                break;
            case 277:
                actString = "设置了温控器模式";
                break;
            case 278:
                actString = "设置了温控器风速";
                break;
            case 603:
                actString = "创建了场景";
                break;
            case 604:
                actString = "触发了场景";
                break;
            case 606:
                actString = "把场景名字修改成";
                break;
            case 611:
                actString = "修改了房间名字";
                break;
            // Codes 615 to 625 each get their own task phrase here, whereas deviceCodeString folds
            // them into the scene-created, scene-deleted and scene-modified resources.
            case 615:
                actString = "添加了传感器任务";
                break;
            case 616:
                actString = "添加了场景任务";
                break;
            case 617:
                actString = "添加了定时任务";
                break;
            case 618:
                actString = "删除了任务";
                break;
            case 620:
                actString = "添加了设备任务";
                break;
            case 621:
                actString = "添加了任务组";
                break;
            case 622:
                actString = "删除了任务组";
                break;
            case 623:
                actString = "删除了设备任务";
                break;
            case 624:
                actString = "修改了定时任务设备";
                break;
            case 625:
                actString = "修改了定时任务组";
                break;
            // Codes 2201 and 2202 return the bare verbs 打开了 and 关闭了. deviceCodeString has neither
            // code and instead handles code 220, letting the key decide between open and closed.
            case 2201:
                actString = "打开了";
                break;
            case 2202:
                actString = "关闭了";
                break;
            case 2591:
                actString = "打开了中央空调";
                break;
            case 2592:
                actString = "关闭了中央空调";
                break;
            case 2741:
                actString = "把温控器锁定了";
                break;
            case 2742:
                actString = "把温控器解锁了";
                break;
            case 2791:
                actString = "打开了声光报警器";
                break;
            // Code 2792 exists only in this table; in deviceCodeString, code 2791 covers both
            // states through the key.
            case 2792:
                actString = "关闭了声光报警器";
                break;
            // Code 6051 gives 删除了场景设备. deviceCodeString maps both 605 and 6051 to the matching
            // resource, and 605 is absent here.
            case 6051:
                actString = "删除了场景设备";
                break;
            case 6081:
                actString = "创建了房间";
                break;
            case 6082:
                actString = "创建了房间成员";
                break;
            case 6091:
                actString = "删除了房间";
                break;
            case 6092:
                actString = "删除了房间设备";
                break;
            case 6151:
                actString = "添加了任务";
                break;
            case 6152:
                actString = "修改了任务";
                break;
            // Codes 6261 and 6262 appear only in this table; deviceCodeString uses the single code
            // 626 with a key instead.
            case 6261:
                actString = "设置布防成功";
                break;
            case 6262:
                actString = "设置撤防成功";
                break;
        }
        // There is no default branch, so any unlisted code, for example 220 or 626, comes back as
        // null.
        return actString;
    }
    
    public final String deviceCodeString(String code,String key) {
        // Each matched case reads a resource through the application context, so the text follows
        // the app's current locale. An unmatched code leaves this null.
        String actString = null;
        // Parsing behaves as in deviceCodeString2: a string that is not a decimal int throws
        // NumberFormatException. The key is read only when the code is 220, 2791 or 626.
        switch (Integer.valueOf(code)) {
            case 200:
                actString = MyApplication.applicationContext.getString(R.string.Added_device);
                break;
            case 237:
                actString = MyApplication.applicationContext.getString(R.string.Added_device);
                break;
            case 201:
                actString = MyApplication.applicationContext.getString(R.string.Device_removed);
                break;
            case 202:
                actString = MyApplication.applicationContext.getString(R.string.Change_the_device_name_to);
                break;
            case 207:
                actString = MyApplication.applicationContext.getString(R.string.unlock);
                break;
            case 215:
                actString = MyApplication.applicationContext.getString(R.string.Set_the_degree_of_device_switch);
                break;
            case 217:
                actString = MyApplication.applicationContext.getString(R.string.Get_gateway_information);
                break;
            case 218:
                actString = MyApplication.applicationContext.getString(R.string.Modify_the_gateway_name_to);
                break;
            case 219:
                actString = MyApplication.applicationContext.getString(R.string.Reset_the_gateway);
                break;
            case 232:
                actString = MyApplication.applicationContext.getString(R.string.Upgraded_gateway);
                break;
            case 233:
                actString = MyApplication.applicationContext.getString(R.string.Set_the_status_of_the_clothes_hanger);
                break;
            case 239:
                actString = MyApplication.applicationContext.getString(R.string.Matched_remote_control_device);
                break;
            case 241:
                actString = MyApplication.applicationContext.getString(R.string.Added_infrared_treasure_learning_button);
                break;
            case 243:
                actString = MyApplication.applicationContext.getString(R.string.Deleted_all_infrared_treasure_learning_keys);
                break;
            case 246:
                actString = MyApplication.applicationContext.getString(R.string.Updated_the_infrared_treasure_code_library);
                break;
            case 260:
                actString = MyApplication.applicationContext.getString(R.string.Central_air_conditioning_temperature);
                break;
            case 261:
                actString = MyApplication.applicationContext.getString(R.string.Central_air_conditioning_mode);
                break;
            case 262:
                actString = MyApplication.applicationContext.getString(R.string.Central_air_conditioning_wind_speed);
                break;
            case 263:
                actString = MyApplication.applicationContext.getString(R.string.Bind_the_scene_switch_to_the_device);
                break;
            case 264:
                actString = MyApplication.applicationContext.getString(R.string.Bind_the_scene_switch_to_the_scene);
                break;
            case 266:
                actString = MyApplication.applicationContext.getString(R.string.Removed_the_device_bound_to_the_scene_switch);
                break;
            case 276:
                actString = MyApplication.applicationContext.getString(R.string.Set_the_temperature_of_the_thermostat);
                break;
            case 277:
                actString = MyApplication.applicationContext.getString(R.string.Thermostat_mode_set);
                break;
            case 278:
                actString = MyApplication.applicationContext.getString(R.string.Set_the_thermostat_wind_speed);
                break;
            // Created_a_scene is shared by 603, 615, 616, 617, 620, 621 and 6151, so callers
            // cannot tell these codes apart from the returned text alone.
            case 603:
                actString = MyApplication.applicationContext.getString(R.string.Created_a_scene);
                break;
            case 604:
                actString = MyApplication.applicationContext.getString(R.string.Triggered_the_scene);
                break;
            // Codes 605 and 6051 both return Scene_device_deleted.
            case 605:
                actString = MyApplication.applicationContext.getString(R.string.Scene_device_deleted);
                break;
            case 606:
                actString = MyApplication.applicationContext.getString(R.string.Modified_the_scene);
                break;
            case 611:
                actString = MyApplication.applicationContext.getString(R.string.Modified_the_room_name);
                break;
            case 615:
                actString = MyApplication.applicationContext.getString(R.string.Created_a_scene);
                break;
            case 616:
                actString = MyApplication.applicationContext.getString(R.string.Created_a_scene);
                break;
            case 617:
                actString = MyApplication.applicationContext.getString(R.string.Created_a_scene);
                break;
            // Scene_deleted likewise covers 618, 622 and 623, and Modified_the_scene covers 606,
            // 624, 625 and 6152.
            case 618:
                actString = MyApplication.applicationContext.getString(R.string.Scene_deleted);
                break;
            case 620:
                actString = MyApplication.applicationContext.getString(R.string.Created_a_scene);
                break;
            case 621:
                actString = MyApplication.applicationContext.getString(R.string.Created_a_scene);
                break;
            case 622:
                actString = MyApplication.applicationContext.getString(R.string.Scene_deleted);
                break;
            case 623:
                actString = MyApplication.applicationContext.getString(R.string.Scene_deleted);
                break;
            case 624:
                actString = MyApplication.applicationContext.getString(R.string.Modified_the_scene);
                break;
            case 625:
                actString = MyApplication.applicationContext.getString(R.string.Modified_the_scene);
                break;
            // Key "0" selects closed. Any other key, including null because equals is called on
            // the literal, selects opened. For example, code "220" with key "1" gives the opened
            // text.
            case 220:
                if ("0".equals(key)){
                    actString = MyApplication.applicationContext.getString(R.string.closed);
                }else {
                    actString = MyApplication.applicationContext.getString(R.string.opened);
                }
                break;
            case 2591:
                actString = MyApplication.applicationContext.getString(R.string.Opened_central_air_conditioning);
                break;
            case 2592:
                actString = MyApplication.applicationContext.getString(R.string.Central_air_conditioner_turned_off);
                break;
            case 2741:
                actString = MyApplication.applicationContext.getString(R.string.Locked_the_thermostat);
                break;
            case 2742:
                actString = MyApplication.applicationContext.getString(R.string.Unlocked_the_thermostat);
                break;
            // The same key rule applies: "0" gives the alarm-off text, and anything else gives the
            // alarm text.
            case 2791:
                if ("0".equals(key)){
                    actString = MyApplication.applicationContext.getString(R.string.Sound_and_light_alarm_is_turned_off);
                }else {
                    actString = MyApplication.applicationContext.getString(R.string.Sound_and_light_alarm);
                }
                break;
            case 6051:
                actString = MyApplication.applicationContext.getString(R.string.Scene_device_deleted);
                break;
            case 6081:
                actString = MyApplication.applicationContext.getString(R.string.Created_a_room);
                break;
            // Code 6082 maps to Modified_the_room here, whereas deviceCodeString2 gives 创建了房间成员
            // for the same code.
            case 6082:
                actString = MyApplication.applicationContext.getString(R.string.Modified_the_room);
                break;
            case 6091:
                actString = MyApplication.applicationContext.getString(R.string.Deleted_the_room);
                break;
            case 6092:
                actString = MyApplication.applicationContext.getString(R.string.Deleted_room_equipment);
                break;
            case 6151:
                actString = MyApplication.applicationContext.getString(R.string.Created_a_scene);
                break;
            case 6152:
                actString = MyApplication.applicationContext.getString(R.string.Modified_the_scene);
                break;
            // Code 626 with key "0" returns the disarming-success text, and any other key returns
            // the arming-success text.
            case 626:
                if ("0".equals(key)){
                    actString = MyApplication.applicationContext.getString(R.string.Set_the_disarming_success);
                }else {
                    actString = MyApplication.applicationContext.getString(R.string.Set_arming_success);
                }
                break;
        }
        // Codes 2201, 2202, 2792, 6261 and 6262 are not in this table and return null, as does any
        // other unlisted code.
        return actString;
    }
}
