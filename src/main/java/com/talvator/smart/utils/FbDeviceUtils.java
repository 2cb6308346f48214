/*
 * Translates device descriptors into the app's integer type codes and default display names, and
 * also holds a few hex and bit conversion helpers. getDeviceType works from numeric fields: a
 * device id, a subtype, a version string, and a serial number whose last two hex digits select a
 * channel. It returns a DeviceType holder. getDeviceType2 works from the single type string on a
 * DeviceBean2. It writes the type and name back into that bean and returns clones, one per channel
 * for multi-channel devices. Default names come from string resources reached through
 * TalvaTorSdk.getContext(), so that context must be ready before either lookup runs.
 * isSwitchDevice tests membership in a fixed set of the produced type codes.
 */
package com.talvator.smart.utils;

import android.text.TextUtils;
import android.util.Log;

import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.sdk.R;
import com.talvator.smart2.device.bean.DeviceBean2;

import java.util.ArrayList;
import java.util.List;

public class FbDeviceUtils {

    private static final String TAG = "FbDeviceUtils";
    /**
     * Fixed value 0xFF (255), which is also the largest number a two-hex-digit serial suffix can
     * parse to in getDeviceType.
     */
    static final int defZoneType = 0XFF;

    /**
     * 根据设备id、子类型、型号及序列号获取设备类型和默认名称
     * 序列号最后两位（16进制）用于区分多路设备的第几路
     */
    public static DeviceType getDeviceType(int type, int leakType, String version, String sn) {
        // Defaults to "0", so zoneType is 0 when sn is null or has two or fewer characters.
        // Because the test is length > 2, a serial of exactly two characters also yields 0 rather
        // than being parsed.
        String key = "0";
        if (sn != null && sn.length() > 2) {
            // Keeps only the final two characters. For a serial ending in "11", key is "11".
            key = sn.substring(sn.length() - 2, sn.length());
        }
        // Parses the suffix as hexadecimal, so "11" gives 17 (0x11), "0A" gives 10 and "FF" gives
        // 255. The range is always 0..255. Characters that are not hex digits make
        // Integer.parseInt throw NumberFormatException before any type is chosen.
        int zoneType = Integer.parseInt(key, 16);
        DeviceType deviceType = new DeviceType();
        // Starts at type 1 with an empty name. Any device id, subtype or channel combination that
        // no branch below matches therefore returns type 1 and "" instead of failing.
        int mType = 1;
        String defaultName = "";

        // Most branches read only type and leakType. version.contains is called directly in
        // several branches, so version must be non-null whenever one of those branches is reached.
        switch (type) {

            // Keeps the default type 1 and only sets the name.
            case 0X0000:
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_0);
                break;
            case 0X0002:
                // For id 0x0002, leakType is the gang count. A leakType outside 1..4 matches no
                // inner case and leaves type 1 with an empty name.
                switch (leakType) {
                    case 1:
                        // Substring tests on version pick the special single-gang models. A
                        // version containing ZSJ01 yields type 30 and one containing ZSG01 yields
                        // type 35; ZSJ01 wins if both appear.
                        if (version.contains("ZSJ01")) {
                            mType = 30;
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_valve);
                        } else if (version.contains("ZSG01")) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Gas_valve);
                            mType = 35;
                        } else {
                            // Every other version stays type 1 with the single-gang switch name.
                            // The ZSW1G test below assigns the same string again, so it does not
                            // change the result.
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_1);
                            if(version.contains("ZSW1G")){
                                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_1);
                            }
                        }
                        break;
                    case 2:
                        mType = 2;
                        // Each channel accepts two encodings of the serial suffix: 0x10+n-1 or
                        // plain n. Suffix "10" (16) and suffix "01" (1) both give the
                        // first-channel name. Suffix "05" gives neither and falls to the generic
                        // two-gang name.
                        if (zoneType == 0X10 || zoneType == 1) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_2_1);
                        } else if (zoneType == 0X11 || zoneType == 2) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_2_2);
                        } else {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_2);
                        }
                        break;
                    case 3:
                        mType = 3;
                        // Same two-encoding rule as the two-gang case, extended to a third channel
                        // (0x12 or 3).
                        if (zoneType == 0X10 || zoneType == 1) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_3_1);
                        } else if (zoneType == 0X11 || zoneType == 2) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_3_2);
                        } else if (zoneType == 0X12 || zoneType == 3) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_3_3);
                        } else {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_3);
                        }
                        break;
                    case 4:
                        mType = 4;
                        // Same rule with four channels, 0x10..0x13 or 1..4. Any other suffix keeps
                        // type 4 with the generic four-gang name.
                        if (zoneType == 0X10 || zoneType == 1) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_4_1);
                        } else if (zoneType == 0X11 || zoneType == 2) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_4_2);
                        } else if (zoneType == 0X12 || zoneType == 3) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_4_3);
                        } else if (zoneType == 0X13 || zoneType == 4) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_4_4);
                        } else {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_4);
                        }

                        break;
                }
                break;

            case 0X0004:
                // Scene switches: leakType is the key count. Here only plain channel numbers 1..N
                // are matched, not the 0x10-based forms. A suffix of "10" (16) on a two-key switch
                // keeps type 36 but leaves the name empty.
                if (leakType == 1) {
                    /**单键场景开关**/
                    mType = 55;
                    defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_one_scene_switch);
                } else if (leakType == 2) {
                    /**两键场景开关**/
                    mType = 36;
                    if (zoneType == 1) {
                        // The channel number is appended to the resource string. Suffix "02" on a
                        // two-key switch gives the two-key name followed by "2".
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Two_scene_switch) + "1";
                    } else if (zoneType == 2) {
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Two_scene_switch) + "2";
                    }

                } else if (leakType == 3) {
                    /**三键场景开关**/
                    mType = 50;
                    if (zoneType == 1) {
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_three_scene_switch) + "1";
                    } else if (zoneType == 2) {
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_three_scene_switch) + "2";
                    } else if (zoneType == 3) {
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_three_scene_switch) + "3";
                    }

                } else if (leakType == 4) {
                    /**四键场景开关**/
                    mType = 5;
                    if (zoneType == 1) {
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_four_scene_switch) + "1";
                    } else if (zoneType == 2) {
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_four_scene_switch) + "2";
                    } else if (zoneType == 3) {
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_four_scene_switch) + "3";
                    } else if (zoneType == 4) {
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_four_scene_switch) + "4";
                    }

                }
                break;

            case 0X0009:
                // Sockets: leakType 1 is the plain socket, and 2 is the two-outlet socket whose
                // channel picks the outlet name with the same 0x10/plain rule as the switches.
                switch (leakType) {
                    case 1:
                        mType = 6;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_socket);
                        break;
                    case 2:
                        mType = 7;
                        if (zoneType == 0X10 || zoneType == 1) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_socket_1);
                        } else if (zoneType == 0X11 || zoneType == 2) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_smart_socket_usb);
                        } else {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_socket_2);
                        }
                        break;
                    // Any leakType other than 1 or 2, including 0, becomes type 6 with the non-USB
                    // socket name.
                    default:
                        mType = 6;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_smart_socket_not_usb);
                        break;
                }
                break;

            case 0X000A:
                mType = 8;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_doorlock);
                break;

            case 0X0051:
                mType = 44;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_metering_socket);
                break;

            case 0X0053:
                // Meters: leakType 258 (0x0102) selects a water meter variant from version, and
                // leakType 0 selects the electricity meter. Each break inside the if leaves the
                // outer switch. Any other leakType returns type 1 with "".
                if (leakType == 258) {
                    if (version.contains("WMT03")) {
                        mType = 9;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_smartWaterMeter_cold);
                        break;
                    } else if (version.contains("WMT04")) {
                        mType = 46;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_smartWaterMeter_hot);
                        break;
                    } else {
                        mType = 49;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_smartWaterMeter);
                        break;
                    }

                } else if (leakType == 0) {
                    mType = 10;
                    defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_smartElectricMeter);
                    break;
                }
                break;

            case 0X0100:
                // Versions containing this model string reuse the two-outlet socket mapping from
                // id 0x0009 with leakType 2, including type 7 and the channel-based names.
                if(version.contains("LXN56-TS27LX")){
                    mType = 7;
                    if (zoneType == 0X10 || zoneType == 1) {
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_socket_1);
                    } else if (zoneType == 0X11 || zoneType == 2) {
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_smart_socket_usb);
                    } else {
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_socket_2);
                    }
                } else {
                    // Every other version becomes type 45 with a fixed literal name rather than a
                    // resource string, so this name does not follow the device's locale.
                    mType = 45;
                    defaultName = "调光面板";
                }
                break;
            case 0X0101:
                mType = 39;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_dimmableLight);
                break;
            case 0X0103:
                /**单键场景开关**/
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_one_scene_switch);
                // Produces the same type 55 and name as id 0x0004 with leakType 1.
                mType = 55;
                break;
            case 0X0106:
                mType = 43;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_lightSensor);
                break;
            case 0X0107:
                // Type 20 is shared by this id, id 0x030B and the 0x0402/0x000D sensor below, so
                // the type alone cannot tell them apart.
                mType = 20;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_human_body);
                break;
            case 0X010C:
            case 0X0220:
                // Ids 0x010C and 0x0220 map to the same type 16 and name.
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_CTLight);
                mType = 16;
                break;
            case 0X010D:
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_stripLight);
                // Type 15 is also used by id 0x0210 with a different name.
                mType = 15;
                break;
            case 0X0151:
                mType = 11;
                defaultName = "PA中继器";
                break;
            case 0X0163:
                mType = 12;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_IR_blaster);
                break;

            /**
             * 彩灯/推窗器
             * **/
            case 0X0200:
                // A leakType other than 2 normally gives type 42. Either leakType 2 or a version
                // containing WPD01 switches to the window-pusher type 41. When leakType is 2,
                // version is not read, because && short-circuits.
                if (leakType != 2 && !version.contains("WPD01")) {
                    mType = 42;
                    defaultName = "彩灯200";
                } else {
                    defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.Window_pusher);
                    mType = 41;
                }
                break;

            /**窗帘 开合帘**/
            case 0X0202:
                // Logs the version at error level on every curtain lookup.
                Log.e(TAG, "getDeviceType: 窗帘" + version);
                // leakType is the track count, and a version containing CUR marks the panel
                // variants: 37 or 38 for panels, 13 or 14 for plain tracks.
                if (leakType == 1) {
                    if (version.contains("CUR")) {
                        mType = 37;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_curtain_panel_single_track);
                    } else {
                        mType = 13;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_curtain_track);
                    }
                } else if (leakType == 2) {
                    if (version.contains("CUR")) {
                        mType = 38;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_curtain_panel_double_track);
                    } else {
                        mType = 14;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_curtain_double_track);
                    }
                } else {
                    // A leakType other than 1 or 2 falls back to the single-track type codes 37 or
                    // 13. The panel form uses the generic panel name instead of the single-track
                    // panel name.
                    if (version.contains("CUR")) {
                        mType = 37;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_curtain_panel_track);
                    } else {
                        mType = 13;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_curtain_track);
                    }
                }
                break;

            /**
             * 晾衣架
             * **/
            case 0X0204:
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.Drying_rack);
                mType = 40;
                break;

            case 0X0210:
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_colorLigh);
                mType = 15;
                break;

            case 0X0301:
                mType = 17;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_thermostat);
                break;
            case 0X0302:
                // A version containing FEB56-THM becomes type 56 with a literal name; every other
                // version becomes the temperature sensor, type 18.
                if(version.contains("FEB56-THM")){
                    mType = 56;
                    defaultName = "耳温枪";
                }else{
                    mType = 18;
                    defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_sensor_temp);
                }

                break;
            /**
             * 新风面板
             * **/
            case 0X0303:
                // A version containing ZSW2H selects the three-button panel, type 47; every other
                // version becomes the standard panel, type 19.
                if(version.contains("ZSW2H")){
                    // 三按钮新风面板
                    mType = 47;
                    defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.Three_button_fresh_air_panel);
                }else{
                    mType = 19;
                    defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_air_panel);
                }

                break;
            case 0X0309:
                mType = 31;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_pm_2_5);
                break;
            /**
             * 环境检测器
             */
            case 0X030A:
                mType = 48;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.Intelligent_environment_detector);
                break;

            case 0X030B:
                mType = 20;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_night_light);
                break;

            /**
             * 中央空调
             * **/
            case 0X0320:
                mType = 29;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_central_air);
                break;

            /**
             * VRV 空调
             * **/
            case 0X0340:
                // Unlike the other ids, the VRV sub-device is chosen by the serial suffix, not by
                // leakType. Suffix "08" gives 52, "09" gives 53 and "0A" gives 54.
                switch (zoneType) {
                    case 0X08:
                        mType = 52;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_vrv_air_conditioner);
                        break;
                    case 0X09:
                        mType = 53;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_vrv_floor_heating);
                        break;
                    case 0X0A:
                        mType = 54;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_vrv_air_panel);
                        break;
                    default:
                        // Any other suffix sets type 1 explicitly and leaves the name empty.
                        mType = 1;
                        break;
                }

                break;

            case 0X0402:
                // For id 0x0402, leakType is the sensor kind. A code not listed, such as 0x0016,
                // leaves type 1 and an empty name.
                switch (leakType) {
                    case 0X000D:
                        /* 人体感应器 */
                        mType = 20;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_human_body);
                        break;
                    case 0X0015:
                        /* 门磁传感器 */
                        mType = 21;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_door_sensor);
                        break;
                    case 0X0028:
                        /* 烟雾探测器 */
                        mType = 22;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_smoke_detector);
                        break;
                    case 0X002A:
                        /* 漏水传感器 */
                        mType = 23;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_water_leakage_sensor);
                        break;
                    case 0X002B:
                        /* 煤气泄漏传感器 */
                        mType = 24;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_gas_leakage_sensor);
                        break;
                    case 0X002C:
                        /* 求助按钮（SOS） */
                        mType = 25;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_sos);
                        break;
                    case 0X0115:
                        /* 安防遥控器 */
                        mType = 26;
                        // Literal name, not a resource string, so it is not localized.
                        defaultName = "安防遥控器";
                        break;
                    case 0X8001:
                        mType = 27;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_sensor_CO);
                        break;
                    case 0X8002:
                        /* 红外幕帘 */
                        mType = 51;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_sensor_infraredCurtain);
                        break;
                }
                break;

            case 0X0403:
                /* 警号 */
                mType = 28;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_siren);
                break;

        }
        // Copies the chosen pair into the holder. A new DeviceType is created on every call, so
        // callers never share one.
        deviceType.setType(mType);
        deviceType.setDefaultName(defaultName);
        return deviceType;
    }

    /**
     * 根据设备类型字符串设置类型与默认名称，多路设备按路拆分为多个条目
     */
    public static List<DeviceBean2> getDeviceType2(DeviceBean2 deviceBean) {
        // The returned list can be empty for unknown type strings, hold one clone for single
        // devices, or hold one clone per channel.
        List<DeviceBean2> deviceBeans = new ArrayList<>();
        boolean isMeshDevice = false;
        // 0 serves as the "not recognized" marker checked near the end. getDeviceType, by
        // contrast, defaults to 1.
        int mType = 0;
        String defaultName = null;
        // These tests use contains, not equality, so any type string with the substring matches,
        // e.g. "0x01000001". Matching is case-sensitive, and the first test that succeeds wins.
        // Here 0x0100 gives type 39 with the dimmer-switch name, whereas getDeviceType gives 45 or
        // 7 for the numeric id 0x0100.
        if(deviceBean.getDeviceType().contains("0x0100")){
            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_dimmer_switch);
            isMeshDevice = true;
            mType = 39;
        }else if(deviceBean.getDeviceType().contains("0x0101")){
            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_dimmableLight);
            isMeshDevice = true;
            mType = 39;
        }else if (deviceBean.getDeviceType().contains("0x0220") || deviceBean.getDeviceType().contains("0x010C")) {
            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_CTLight);
            isMeshDevice = true;
            mType = 16;
        } else if (deviceBean.getDeviceType().contains("0x0210")) {
            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_colorLigh);
            isMeshDevice = true;
            mType = 15;
        } else if (deviceBean.getDeviceType().contains("0x010D")) {
            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_stripLight);
            isMeshDevice = true;
            mType = 15;
        }

        // Matches from the substring tests return early with a single entry and never reach the
        // exact-match switch below.
        if (isMeshDevice) {
            deviceBean.setType(mType);
            // An existing non-empty name is kept; the default only fills a blank name.
            if (TextUtils.isEmpty(deviceBean.getName())) {
                deviceBean.setName(defaultName);
            }
            // The input bean is modified as well as cloned, so the caller's object also carries
            // the new type and name after the call.
            deviceBeans.add(deviceBean.clone());
            return deviceBeans;
        }

        // Exact string matching: the lowercase "0x" prefix and uppercase hex letters, as in
        // "0x0402000D", must match character for character.
        switch (deviceBean.getDeviceType()) {
            case "0x00010001":
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_0);
                mType = 1;
                break;
            case "0x00020001":
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_1);
                mType = 1;
                break;
            // Two-gang switch: one clone is emitted per gang, each with that gang's state, name
            // and index.
            case "0x00020002": {
                String secondName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_2);
                // The same bean is rewritten on every pass and cloned at the end of the pass.
                // Without the clone, every list entry would be this one object holding the last
                // gang's values.
                for (int i = 0; i < 2; i++) {
                    deviceBean.setType(2);
                    switch (i) {
                        case 0:
                            // Copies the per-gang state into the common state field, so each clone
                            // carries only its own gang's state.
                            deviceBean.setState(deviceBean.getState0());
                            if (TextUtils.isEmpty(deviceBean.getName0())) {
                                // Empty per-gang names fall back to the resource name plus a
                                // 1-based number. With name0 empty and name1 "Hall", the entries
                                // are the two-gang name followed by "1", and then "Hall".
                                deviceBean.setName(secondName + (i + 1));
                            } else {
                                deviceBean.setName(deviceBean.getName0());
                            }
                            break;
                        case 1:
                            deviceBean.setState(deviceBean.getState1());
                            if (TextUtils.isEmpty(deviceBean.getName1())) {
                                deviceBean.setName(secondName + (i + 1));
                            } else {
                                deviceBean.setName(deviceBean.getName1());
                            }
                            break;
                    }

                    // The index is 0-based, while the fallback name suffix is 1-based.
                    deviceBean.setIndex(i);
                    deviceBeans.add(deviceBean.clone());
                }
                // Returns directly and bypasses the mType check below. The caller's bean is left
                // holding the second gang's state, name and index.
                return deviceBeans;
            }

            // Same per-gang pattern as the two-gang case, with three gangs and states 0..2.
            case "0x00020003": {
                String secondName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_3);
                for (int i = 0; i < 3; i++) {
                    deviceBean.setType(3);
                    switch (i) {
                        case 0:
                            deviceBean.setState(deviceBean.getState0());
                            if (TextUtils.isEmpty(deviceBean.getName0())) {
                                deviceBean.setName(secondName + (i + 1));
                            } else {
                                deviceBean.setName(deviceBean.getName0());
                            }
                            break;
                        case 1:
                            deviceBean.setState(deviceBean.getState1());
                            if (TextUtils.isEmpty(deviceBean.getName1())) {
                                deviceBean.setName(secondName + (i + 1));
                            } else {
                                deviceBean.setName(deviceBean.getName1());
                            }
                            break;
                        case 2:
                            deviceBean.setState(deviceBean.getState2());
                            if (TextUtils.isEmpty(deviceBean.getName2())) {
                                deviceBean.setName(secondName + (i + 1));
                            } else {
                                deviceBean.setName(deviceBean.getName2());
                            }
                            break;
                    }
                    deviceBean.setIndex(i);
                    deviceBeans.add(deviceBean.clone());
                }
                return deviceBeans;
            }

            // Same per-gang pattern with four gangs, using state0..state3 and name0..name3.
            case "0x00020004": {
                String secondName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_4);
                for (int i = 0; i < 4; i++) {
                    deviceBean.setType(4);
                    switch (i) {
                        case 0:
                            deviceBean.setState(deviceBean.getState0());
                            if (TextUtils.isEmpty(deviceBean.getName0())) {
                                deviceBean.setName(secondName + (i + 1));
                            } else {
                                deviceBean.setName(deviceBean.getName0());
                            }
                            break;
                        case 1:
                            deviceBean.setState(deviceBean.getState1());
                            if (TextUtils.isEmpty(deviceBean.getName1())) {
                                deviceBean.setName(secondName + (i + 1));
                            } else {
                                deviceBean.setName(deviceBean.getName1());
                            }
                            break;
                        case 2:
                            deviceBean.setState(deviceBean.getState2());
                            if (TextUtils.isEmpty(deviceBean.getName2())) {
                                deviceBean.setName(secondName + (i + 1));
                            } else {
                                deviceBean.setName(deviceBean.getName2());
                            }
                            break;

                        case 3:
                            deviceBean.setState(deviceBean.getState3());
                            if (TextUtils.isEmpty(deviceBean.getName3())) {
                                deviceBean.setName(secondName + (i + 1));
                            } else {
                                deviceBean.setName(deviceBean.getName3());
                            }
                            break;
                    }
                    deviceBean.setIndex(i);
                    deviceBeans.add(deviceBean.clone());
                }
                return deviceBeans;
            }
            /**单键场景开关**/
            case "0x00040001":
                // A single-key scene switch takes the common single-entry path. Its name is set
                // only when blank.
                mType = 55;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_one_scene_switch);

                break;
            /**两键场景开关**/
            case "0x00040002": {
                // Multi-key scene switches split into one entry per key like the switches, but no
                // per-key state is copied. Every clone carries whatever state the bean already
                // had.
                String secondName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Two_scene_switch);
                for (int i = 0; i < 2; i++) {
                    deviceBean.setType(36);
                    switch (i) {
                        case 0:
                            if (TextUtils.isEmpty(deviceBean.getName0())) {
                                deviceBean.setName(secondName + (i + 1));
                            } else {
                                deviceBean.setName(deviceBean.getName0());
                            }
                            break;
                        case 1:
                            if (TextUtils.isEmpty(deviceBean.getName1())) {
                                deviceBean.setName(secondName + (i + 1));
                            } else {
                                deviceBean.setName(deviceBean.getName1());
                            }
                            break;
                    }
                    deviceBean.setIndex(i);
                    deviceBeans.add(deviceBean.clone());
                }
                return deviceBeans;
            }

            /**三键场景开关**/
            case "0x00040003": {
                // Same per-key pattern with three keys and type 50.
                String secondName = TalvaTorSdk.getContext().getResources().getString(R.string.device_three_scene_switch);
                for (int i = 0; i < 3; i++) {
                    deviceBean.setType(50);
                    switch (i) {
                        case 0:
                            if (TextUtils.isEmpty(deviceBean.getName0())) {
                                deviceBean.setName(secondName + (i + 1));
                            } else {
                                deviceBean.setName(deviceBean.getName0());
                            }
                            break;
                        case 1:
                            if (TextUtils.isEmpty(deviceBean.getName1())) {
                                deviceBean.setName(secondName + (i + 1));
                            } else {
                                deviceBean.setName(deviceBean.getName1());
                            }
                            break;
                        case 2:
                            if (TextUtils.isEmpty(deviceBean.getName2())) {
                                deviceBean.setName(secondName + (i + 1));
                            } else {
                                deviceBean.setName(deviceBean.getName2());
                            }
                            break;
                    }
                    deviceBean.setIndex(i);
                    deviceBeans.add(deviceBean.clone());
                }
                return deviceBeans;
            }

            /**四键场景开关**/
            case "0x00040004": {
                // Same per-key pattern with four keys and type 5.
                String secondName = TalvaTorSdk.getContext().getResources().getString(R.string.device_four_scene_switch);
                for (int i = 0; i < 4; i++) {
                    deviceBean.setType(5);
                    switch (i) {
                        case 0:
                            if (TextUtils.isEmpty(deviceBean.getName0())) {
                                deviceBean.setName(secondName + (i + 1));
                            } else {
                                deviceBean.setName(deviceBean.getName0());
                            }
                            break;
                        case 1:
                            if (TextUtils.isEmpty(deviceBean.getName1())) {
                                deviceBean.setName(secondName + (i + 1));
                            } else {
                                deviceBean.setName(deviceBean.getName1());
                            }
                            break;
                        case 2:
                            if (TextUtils.isEmpty(deviceBean.getName2())) {
                                deviceBean.setName(secondName + (i + 1));
                            } else {
                                deviceBean.setName(deviceBean.getName2());
                            }
                            break;
                        case 3:
                            if (TextUtils.isEmpty(deviceBean.getName3())) {
                                deviceBean.setName(secondName + (i + 1));
                            } else {
                                deviceBean.setName(deviceBean.getName3());
                            }
                            break;
                    }
                    deviceBean.setIndex(i);
                    deviceBeans.add(deviceBean.clone());
                }
                return deviceBeans;
            }

            /**
             * 智能插座
             * */
            case "0x00090001":
                mType = 6;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_socket);
                break;

            /**
             * 门锁
             * */
            case "0x00090002":
            // "0x00090002" and "0x000A0001" both produce the door lock type 8 and name.
            case "0x000A0001":
                mType = 8;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_doorlock);
                break;

            /**
             * 计量插座
             */
            case "0x00510001":
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_metering_socket);
                mType = 44;
                break;

            // Only the exact subtype strings listed here are recognized for meters; other meter
            // strings fall through to the unrecognized branch.
            case "0x00530000":
                mType = 10;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_smartElectricMeter);
                break;
            case "0x00530102":
                mType = 49;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_smartWaterMeter);
                break;

            case "0x01060001":
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_lightSensor);
                mType = 43;
                break;

            /**
             * PA中继器
             */
            case "0x01510001":
                mType = 11;
                defaultName = "PA中继器";
                break;

            case "0x01630001":
                mType = 12;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_IR_blaster);
                break;

            case "0x02000002":
                mType = 41;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.Window_pusher);

                break;

            /**
             * 窗帘盘
             */
            case "0x02020001":
                mType = 37;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_curtain_panel_single_track);
                break;
            // The double-track curtain panel is split into two entries, type 38, with names from
            // name0 and name1 or numbered fallbacks. No state is copied.
            case "0x02020002": {
                String secondName = TalvaTorSdk.getContext().getResources().getString(R.string.device_curtain_panel_double_track);
                for (int i = 0; i < 2; i++) {
                    deviceBean.setType(38);
                    switch (i) {
                        case 0:
                            if (TextUtils.isEmpty(deviceBean.getName0())) {
                                deviceBean.setName(secondName + (i + 1));
                            } else {
                                deviceBean.setName(deviceBean.getName0());
                            }
                            break;
                        case 1:
                            if (TextUtils.isEmpty(deviceBean.getName1())) {
                                deviceBean.setName(secondName + (i + 1));
                            } else {
                                deviceBean.setName(deviceBean.getName1());
                            }
                            break;
                    }
                    deviceBean.setIndex(i);
                    deviceBeans.add(deviceBean.clone());
                }
                return deviceBeans;
            }

            case "0x02040001":
                /**
                 * 晾衣架
                 */
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.Drying_rack);
                mType = 40;
                break;

            case "0x03010001":
                /**
                 * 恒温控制器
                 */
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_thermostat);
                mType = 17;
                break;

            /**
             * 温度传感器
             */
            case "0x03020001":
                mType = 18;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_sensor_temp);
                break;

            /**
             * 新风面板
             */
            case "0x03030001":
                mType = 19;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_air_panel);
                break;

            case "0x03090001":
                mType = 31;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_pm_2_5);
                break;
            case "0x030A0001":
                mType = 48;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.Intelligent_environment_detector);
                break;
            case "0x030B0001":
                mType = 20;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_night_light);
                break;

            case "0x03200001":
                /**
                 * 中央空调
                 */
                mType = 29;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_central_air);
                break;

            case "0x0402000D":
                /* 人体感应器 */
                mType = 20;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_human_body);
                break;
            case "0x04020015":
                /* 门磁传感器 */
                mType = 21;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_door_sensor);
                break;
            case "0x04020028":
                /* 烟雾探测器 */
                mType = 22;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_smoke_detector);
                break;
            case "0x0402002A":
                /* 漏水传感器 */
                mType = 23;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_water_leakage_sensor);
                break;
            case "0x0402002B":
                /* 煤气泄漏传感器 */
                mType = 24;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_gas_leakage_sensor);
                break;
            case "0x0402002C":
                /* 求助按钮（SOS） */
                mType = 25;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_sos);
                break;
            // Literal name rather than a resource string, as in getDeviceType.
            case "0x04020115":
                mType = 26;
                defaultName = "安防遥控器";
                break;
            case "0x04028001":
                mType = 27;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_sensor_CO);
                break;
            case "0x04028002":
                /* 红外幕帘 */
                mType = 51;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_sensor_infraredCurtain);
                break;

            case "0x04030001":
                /* 警号 */
                mType = 28;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_siren);
                break;
        }

        // The single-entry cases that set mType reach here. An unmatched string leaves mType at 0:
        // nothing is added, an error is logged, and the caller gets an empty list.
        if (mType != 0) {
            deviceBean.setType(mType);
            // As in the mesh path, a non-empty existing name is preserved.
            if (TextUtils.isEmpty(deviceBean.getName())) {
                deviceBean.setName(defaultName);
            }
            deviceBeans.add(deviceBean.clone());
        }else{
            Log.e(TAG, "getDeviceType2...未接入: "+deviceBean.getDeviceType());
        }

        return deviceBeans;
    }

    /**
     * 根据资源名称获取字符串资源id
     */
    public static int getStringId(String resName) {
        // Looks the name up among string resources of the fixed package in the call.
        // Resources.getIdentifier returns 0 when no such resource exists, so callers must check
        // for 0 before using the id.
        return TalvaTorSdk.getContext().getResources().getIdentifier(resName, "string", "com.talvator.smart");
    }

    public static String bytes2HexString(byte[] b) {
        String ret = "";
        // Each byte is masked with 0xFF so negative bytes become 0..255 before conversion. The
        // byte -1 gives "ff" rather than a sign-extended value.
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            // Single-digit results are left-padded to keep two characters per byte. {0x0A, -1}
            // becomes "0AFF". An empty array returns "", and a null array throws
            // NullPointerException.
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex.toUpperCase();
        }
        return ret;
    }


    /**
     * 16进制转2进制
     * 4位16进制字符串按低字节在前解析，返回各二进制位（低位在前）
     */
    public static int[] HexString2Int(String hexString) {
        int mInt[] = new int[16];
        int i = 0;

        // Reads the first four characters as two bytes and swaps them, low byte first. "0300"
        // becomes "0003". Input shorter than four characters throws
        // StringIndexOutOfBoundsException, and characters after the fourth are ignored.
        String byte0 = HexStr2Byte(hexString.substring(2, 4) + hexString.substring(0, 2));

        // Walks the binary string from its last character, so mInt[0] receives bit 0. "0300" gives
        // value 3 and binary "11", so mInt[0] and mInt[1] are 1. Integer.toBinaryString drops
        // leading zeros, so the unfilled high positions stay 0. Four hex digits give at most 16
        // bits, which fits the 16-slot array.
        for (int j = (byte0.length() - 1); j >= 0; j--) {
            mInt[i++] = Integer.parseInt(byte0.substring(j, j + 1));
        }

        Log.e(TAG, "HexString2Int: " + (""));
        return mInt;
    }

    /**
     * Despite the name, returns the binary digit string of a hex number: "1F" gives "11111".
     */
    public static String HexStr2Byte(String binStr) {
        // An empty input returns null instead of throwing. HexString2Int always passes four
        // characters, so it never gets null from here.
        if (binStr.length() < 1) {
            return null;
        }
        // Integer.parseInt throws NumberFormatException for non-hex text and for eight-digit
        // values above 7FFFFFFF.
        int value = Integer.parseInt(binStr, 16);
        return Integer.toBinaryString(value);
    }

    private static byte toByte(char c) {
        // Maps lowercase hex digits to 0..15. Any other character, including uppercase 'A'..'F',
        // gives indexOf's -1 cast to byte.
        return (byte) "0123456789abcdef".indexOf(c);
    }


    /**
     * Result holder for getDeviceType. Its fields are package-visible and always set together
     * before the holder is returned.
     */
    public static class DeviceType {
        int type;
        String defaultName;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDefaultName() {
            return defaultName;
        }

        public void setDefaultName(String defaultName) {
            this.defaultName = defaultName;
        }
    }


    public static boolean isSwitchDevice(int type) {
        // Returns true for 13 type codes from the lookups above: switch gangs 1..4, sockets 6 and
        // 7, light types 15, 16 and 39, siren 28, valve types 30 and 35, and metering socket 44.
        // Every other code, including 45 and the scene-switch types, returns false.
        return type == 1 || type == 2 || type == 3 || type == 4 || type == 6 || type == 7 || type == 15 || type == 16 || type == 28 || type == 30 || type == 35 || type == 39 ||type ==44;
    }

    public static boolean isSwitchDeviceForOne(int type) {
        // 131073 equals 0x00020001 in hex, the same digits as the single-gang switch type string
        // handled in getDeviceType2. No type code produced by the two lookups here equals it.
        return type == 131073;
    }

}
