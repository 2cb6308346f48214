/*
 * Persists app-local state in one private SharedPreferences file: the selected home id, per-bind
 * sort orders for devices, rooms and scenes stored as Gson JSON, notification switches, cached
 * sensor readings, per-device light colour slots and a list of device operations. Most list
 * methods first resolve the current home through getCurrentHomeInfo, which combines the stored
 * home id with the logged-in user's home list. They then key their data by the id of that home's
 * first bind, so changing the selected home changes which lists are read and written. Boolean
 * savers use commit and report whether the write succeeded; void savers use apply and return
 * before the write finishes.
 */
package com.talvator.smart.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.talvator.smart.base.Base;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.DeviceOperation;
import com.talvator.smart.user.bean.bean.GroupPicBean;
import com.talvator.smart.user.bean.bean.ScenePicBean;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.GroupBean2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 利用SP来记录最后一次所选中的家庭id及其他本地缓存数据
 * <br>更新或删除最后所选家庭id
 */
public class FbSPUtils extends Base {
    /**
     * Assigned only in the private constructor, which getInstance runs once, so every accessor
     * works on this one preferences handle.
     */
    private static SharedPreferences sp;
    private static final String spName = "smartmanager";
    private static FbSPUtils spUtils;
    private static final String IS_FIRST_LAUNCH_APP = "com.talvator.is_first_launch_app";
    /**
     * Key of the selected home id; getCurrentHomeInfo treats an empty stored value the same as no
     * selection.
     */
    private final String HOMEID = "home_id";
    /**
     * Sort-order keys are this prefix, an underscore and a bind id, e.g. bind id "b1" gives
     * "sort_device_list_b1"; the second device list adds "gm_" and the second room list "_DM3_"
     * before the id.
     */
    private final String DeviceList = "sort_device_list";
    private final String RoomList = "sort_room_list";
    private final String SceneList = "sort_scene_list";
    private final String DeviceOperations = "device_operations";
    private final String VerCode = "verCode";
    private final String NOTIFICATION_STATE = "notify_state";
    private final String NOTIFICATION_VOICE_STATE = "notify_voice_state";
    private final String NOTIFICATION_SHAKE_STATE = "notify_shake_state";
    private static final String SET_TEMP_HUM_DEVICE_SHOW = "com.talvator.set_temp_hum_device_show";
    private static final String SET_PM_DEVICE_SHOW = "com.talvator.set_pm_device_show";
    /**
     * Sentinel returned for an unset temperature/humidity or PM device and written back by
     * clearTempHumPMUid, so readers compare against it rather than null.
     */
    public static final String DEVICE_EMPTY = "com.talvator.device_empty";
    /**
     * Sentinel for an empty colour slot, returned by the colour getters when nothing is stored and
     * written by the clearColor methods.
     */
    public static final String LIGHT_COLOR_EMPTY = "com.talvator.Light_color_empty";
    public static final String IS_BIND_PHONE = "com.talvator.is_bind_phone";
    public static final String IS_BIND_EMAIL = "com.talvator.is_bind_email";
    /**
     * The colour constants are prefixes joined with a device uid to form per-device keys, e.g.
     * LIGHT_COLOR_ONE + uid.
     */
    public static final String FIRST_LIGHT_COLOR_ONE = "com.talvator.first_light_color_one";
    public static final String FIRST_LIGHT_COLOR_TWO = "com.talvator.first_light_color_two";
    public static final String FIRST_LIGHT_COLOR_THREE = "com.talvator.first_light_color_three";
    public static final String LIGHT_COLOR_ONE = "com.talvator.Light_color_one";
    public static final String LIGHT_COLOR_TWO = "com.talvator.Light_color_two";
    public static final String LIGHT_COLOR_THREE = "com.talvator.Light_color_three";
    public static final String LIGHT_COLOR_FOUR = "com.talvator.Light_color_four";
    public static final String LIGHT_COLOR_FIVE = "com.talvator.Light_color_five";
    public static final String CACHE_TEMP_VALUE = "com.talvator.cache_temp_value";
    public static final String CACHE_HUM_VALUE = "com.talvator.cache_hum_value";
    public static final String CACHE_PM25_VALUE = "com.talvator.cache_pm25_value";
    public static final String CACHE_PM1_VALUE = "com.talvator.cache_pm1_value";
    public static final String CACHE_PM10_VALUE = "com.talvator.cache_pm10_value";
    /**
     * TalvaTorSdk.getContext() must already return a context when the first instance is built;
     * MODE_PRIVATE limits the file to this app.
     */
    private FbSPUtils() {
        sp = TalvaTorSdk.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }
    /**
     * 单例模式
     * @return
     */
    public synchronized static FbSPUtils getInstance(){
        // Because the method is synchronized, the check and creation happen together, so
        // concurrent first calls still produce one instance.
        if(spUtils==null){
            spUtils = new FbSPUtils();
        }
        return spUtils;
    }

    /**
     * 获得当前选择的家庭信息
     * @return HomeInfo
     */
    public User.HomeInfo getCurrentHomeInfo() {
        // Resolution order: the home whose id equals the stored HOMEID; otherwise, or when none is
        // stored, the first home whose permission is at most 1 or exactly 6; otherwise null.
        // Example: no stored id and permissions [3, 6, 0] gives the second home, since 3 is
        // skipped and 6 is accepted. The stored id is not rewritten when the fallback is chosen.
        User user = TalvaTorSdk.getUserInstance().getUser();
       if(user==null){
           return null;
       }
        List<User.HomeInfo> homeInfoList = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
        // Only the stored string's length picks the branch; the id itself is read again for each
        // comparison below.
        int size = sp.getString(HOMEID,"").length();
        if(size>0){
            for (int i = 0; i < homeInfoList.size(); i++) {
                if(homeInfoList.get(i).getHomeid().equals(sp.getString(HOMEID,""))){
                    return homeInfoList.get(i);
                }
            }
            // No home matched the stored id, so the same permission rule as the else branch picks
            // the result.
            for (int i = 0; i < homeInfoList.size(); i++) {
                // Skips homes with a permission above 1 unless it is exactly 6.
                if(homeInfoList.get(i).getPermission()>1&&homeInfoList.get(i).getPermission()!=6){
                    continue;
                }
                return TalvaTorSdk.getUserInstance().getUser().getHomeInfo().get(i);
            }
        }else {
            for (int i = 0; i < homeInfoList.size(); i++) {
                if(homeInfoList.get(i).getPermission()>1&&homeInfoList.get(i).getPermission()!=6){
                    continue;
                }
                return TalvaTorSdk.getUserInstance().getUser().getHomeInfo().get(i);
            }
        }

        // Reached when no home passes the permission rule, which includes an empty home list.
        return null;
    }
    /**
     * 更新当前用到的家庭id号
     * @param homeid
     */
    public boolean updateHomeId(String homeid){
        // commit writes synchronously and returns false if the write did not succeed.
        return sp.edit().putString(HOMEID,homeid).commit();
    }
    /**
     * 删除当前含有的家庭id
     */
    public boolean removeHomeId(){
        // Once removed, getCurrentHomeInfo falls back to the permission rule.
        return sp.edit().remove(HOMEID).commit();
    }
    /**
     * 获得排序过的deviceList
     * @param deviceBeans
     * @return
     */
    public List<DeviceBean> getSortDeviceBeanList(List<DeviceBean> deviceBeans) {
        // Each getCurrentHomeInfo call resolves the home again from user data and preferences.
        // Without a home or bind, blank names are filled with device-type defaults and the list is
        // returned in its given order; no order is read or saved.
        if(getCurrentHomeInfo()==null||getCurrentHomeInfo().getBind()==null||getCurrentHomeInfo().getBind().size()<=0){

            for (int i = 0; i < deviceBeans.size(); i++) {
                if(TextUtils.isEmpty(deviceBeans.get(i).getName())){
                    FbDeviceUtils.DeviceType deviceType =  FbDeviceUtils.getDeviceType(deviceBeans.get(i).getDeviceid(),
                            deviceBeans.get(i).getZonetype(),
                            deviceBeans.get(i).getSnid(),
                            deviceBeans.get(i).getUuid());
                    deviceBeans.get(i).setName(deviceType.getDefaultName());
                }
            }
            return deviceBeans;
        }
        // Orders by the first bind of the current home.
        return getSortDeviceBeanList(getCurrentHomeInfo().getBind().get(0).getBindid(),deviceBeans);
    }
    /**
     * 获得排序过的deviceList
     * @param deviceBeans
     * @return
     */
    public List<DeviceBean> getSortDeviceBeanList(String bindId, List<DeviceBean> deviceBeans) {
        List<DeviceBean> deviceBeans1 ;
        // Blank names are filled in place on the caller's beans before ordering, so both a newly
        // saved order and the returned list carry default names.
        for (int i = 0; i < deviceBeans.size(); i++) {
            if(TextUtils.isEmpty(deviceBeans.get(i).getName())){
                FbDeviceUtils.DeviceType deviceType =  FbDeviceUtils.getDeviceType(deviceBeans.get(i).getDeviceid(),
                        deviceBeans.get(i).getZonetype(),
                        deviceBeans.get(i).getSnid(),
                                deviceBeans.get(i).getUuid());
                deviceBeans.get(i).setName(deviceType.getDefaultName());
            }
        }
        String json =  sp.getString(DeviceList+"_"+bindId,"");

        if(json.length()>0){
            // deviceBeans1 is the saved order; only its uuid values are used for matching below.
            deviceBeans1 = new Gson().fromJson(json,new TypeToken<List<DeviceBean>>(){}.getType());
            LogUtils.e(TAG,"getSortDeviceBeanList: "+new Gson().toJson(deviceBeans1,new TypeToken<List<DeviceBean>>(){}.getType()));
        }else{
            // No saved order yet: the current list is saved as the order under the bindId passed
            // in.
            LogUtils.e(TAG,"getSortDeviceBeanList:"+saveSortDeviceList(bindId,deviceBeans)+"..."+new Gson().toJson(deviceBeans,new TypeToken<List<DeviceBean>>(){}.getType()));
            return deviceBeans;
        }
        // Builds the result in saved order: for each saved entry, the first current device with
        // the same uuid moves from deviceBeans to beans. Removing at j and breaking at once keeps
        // the index valid and uses each current device once, even with duplicate uuids. Saved
        // entries with a null uuid or no current match are dropped. Example: saved [B, A] and
        // current [A, C, B] give beans [B, A] and leave [C].
        List<DeviceBean> beans = new ArrayList<>();
        for (int i = 0; i < deviceBeans1.size(); i++) {
            for (int j = 0; j < deviceBeans.size(); j++) {
                if(deviceBeans1.get(i).getUuid()!=null&&deviceBeans1.get(i).getUuid().equals(deviceBeans.get(j).getUuid())){
                    beans.add(deviceBeans.get(j));
                    // This shrinks the caller's list, which afterwards holds only devices missing
                    // from the saved order.
                    deviceBeans.remove(j);
                    break;
                }
            }

        }
        // Unmatched devices are appended in their current order, giving [B, A, C] in the example;
        // the merged order is not written back.
        for (int i = 0; i < deviceBeans.size(); i++) {
            beans.add(deviceBeans.get(i));
        }
        LogUtils.e(TAG, "getSortDeviceBeanList: "+new Gson().toJson(beans,new TypeToken<List<DeviceBean>>(){}.getType()));
        return beans;
    }
    /**
     * 获得排序过的deviceList
     * @return
     */
    public List<DeviceBean> getSortDeviceBeanList() {
        // Returns null if there is no current home or it has no bind.
        if(getCurrentHomeInfo()==null||getCurrentHomeInfo().getBind()==null||getCurrentHomeInfo().getBind().size()<=0){
            return null;
        }
        LogUtils.e(TAG, "getSortDeviceBeanList: "+DeviceList+"_"+getCurrentHomeInfo().getBind().get(0).getBindid());
        String json =  sp.getString(DeviceList+"_"+ getCurrentHomeInfo().getBind().get(0).getBindid(),"");
        if(json.length()>0){
            // Returns the saved order as stored, without merging it with live devices or filling
            // names.
            return new Gson().fromJson(json,new TypeToken<List<DeviceBean>>(){}.getType());
        }
        return null;
    }
    /**
     * Reads the list written by saveSortDeviceList2, whose key has "gm_" before the bind id.
     * Expects a current home with at least one bind, and returns null when nothing is saved.
     */
    public List<DeviceBean2> getSortDeviceBeanList2() {
        LogUtils.e(TAG, "getSortDeviceBeanList: "+DeviceList+"_"+getCurrentHomeInfo().getBind().get(0).getBindid());
        String json =  sp.getString(DeviceList+"_gm_"+ getCurrentHomeInfo().getBind().get(0).getBindid(),"");
        if(json.length()>0){
            return new Gson().fromJson(json,new TypeToken<List<DeviceBean2>>(){}.getType());
        }
        return null;
    }
    /**
     * 利用sp化来保存排序好的deviceBeanList，并根据家庭id来确定保存
     * @param deviceBeans
     * @return
     */
    public boolean saveSortDeviceList(String bindId,List deviceBeans){
        // bindId is appended after "sort_device_list_", so passing "gm_" plus an id yields the key
        // that getSortDeviceBeanList2 reads.
        return sp.edit().putString(DeviceList+"_"+bindId,new Gson().toJson(deviceBeans,new TypeToken<List<DeviceBean>>(){}.getType())).commit();
    }
    /**
     * 利用sp化来保存排序好的deviceBeanList，并根据家庭id来确定保存
     * @param deviceBeans
     * @return
     */
    public boolean saveSortDeviceList(List deviceBeans){
        // Callers must have a current home; only a missing or empty bind list returns false here.
        if(getCurrentHomeInfo().getBind()==null||getCurrentHomeInfo().getBind().size()<=0){
            return false;
        }
        return saveSortDeviceList(getCurrentHomeInfo().getBind().get(0).getBindid(),deviceBeans);
    }
    /**
     * 利用sp化来保存排序好的deviceBeanList2，并根据家庭id来确定保存
     * @param deviceBeans
     * @return
     */
    public boolean saveSortDeviceList2(List deviceBeans){
        // Same precondition as saveSortDeviceList(List): a current home must exist.
        if(getCurrentHomeInfo().getBind()==null||getCurrentHomeInfo().getBind().size()<=0){
            return false;
        }
        // The "gm_" prefix keeps this list separate from the one saveSortDeviceList(List) stores
        // under the same bind.
        return saveSortDeviceList("gm_"+getCurrentHomeInfo().getBind().get(0).getBindid(),deviceBeans);
    }

    /**
     * 保存最新的版本号
     * @param code
     * @return
     */
    public boolean saveLatestVerCode(int code){
        return sp.edit().putInt(VerCode,code ).commit();
    }
    /**
     * 获取最新的版本号
     * @param
     * @return
     */
    public int getLatestVerCode(){
        // Returns 1 until a version code has been saved.
        return sp.getInt(VerCode,1);
    }

    /**
     * 利用sp化来保存排序好的roomList，并根据家庭id来确定保存
     * @param roomList
     * @return
     */
    public boolean saveSortRoomList(List roomList){
        // Writes nothing and returns false without a current home and bind.
        if(getCurrentHomeInfo()!=null&&getCurrentHomeInfo().getBind()!=null&&getCurrentHomeInfo().getBind().size()>0){
            return sp.edit().putString(RoomList+"_"+ getCurrentHomeInfo().getBind().get(0).getBindid(),new Gson().toJson(roomList,new TypeToken<List<GroupPicBean>>(){}.getType())).commit();
        }
        return false;
    }
    /**
     * 利用sp化来保存排序好的roomList，并根据家庭id来确定保存
     * @param roomList
     * @return
     */
    public boolean saveSortRoomList2(List roomList){
        if(getCurrentHomeInfo()!=null&&getCurrentHomeInfo().getBind()!=null&&getCurrentHomeInfo().getBind().size()>0){
            // The "_DM3_" segment keeps GroupBean2 lists apart from the GroupPicBean list of the
            // same bind.
            return sp.edit().putString(RoomList+"_DM3_"+ getCurrentHomeInfo().getBind().get(0).getBindid(),new Gson().toJson(roomList,new TypeToken<List<GroupBean2>>(){}.getType())).commit();
        }
        return false;
    }
    /**
     * 从sp中获取排序好的roomList，根据家庭id来确定
     * @return
     */
    public List<GroupBean2> getSortRoomList2(){
        if(getCurrentHomeInfo()!=null&&getCurrentHomeInfo().getBind()!=null&&getCurrentHomeInfo().getBind().size()>0){
            String json =  sp.getString(RoomList+"_DM3_"+ getCurrentHomeInfo().getBind().get(0).getBindid(),"");
            LogUtils.e(TAG, "getSortRoomList2: "+json );
            if(json.length()>0){
                // Unlike getSortRoomList, a parse failure here is logged and turned into null
                // instead of being thrown.
                try{
                    return new Gson().fromJson(json,new TypeToken<List<GroupBean2>>(){}.getType());
                }catch (Exception e){
                    Log.e(TAG, "getSortRoomList2: "+e.getMessage() );
                }

            }
        }
        return null;
    }
    /**
     * 从sp中获取排序好的roomList，根据家庭id来确定
     * @return
     */
    public List<GroupPicBean> getSortRoomList(){
        if(getCurrentHomeInfo()!=null&&getCurrentHomeInfo().getBind()!=null&&getCurrentHomeInfo().getBind().size()>0){
            String json =  sp.getString(RoomList+"_"+ getCurrentHomeInfo().getBind().get(0).getBindid(),"");
            if(json.length()>0){
                // A Gson parse failure here propagates to the caller.
                return new Gson().fromJson(json,new TypeToken<List<GroupPicBean>>(){}.getType());
            }
        }
        return null;
    }
    /**
     * 利用sp化来保存排序好的sceneList，并根据家庭id来确定保存
     * @param sceneList
     * @return
     */
    public boolean saveSortSceneList(List sceneList){
        // Returns false if there is no current home or it has no bind.
        if(getCurrentHomeInfo()==null||getCurrentHomeInfo().getBind()==null||getCurrentHomeInfo().getBind().size()<=0){
            return false;
        }
        return sp.edit().putString(SceneList+"_"+ getCurrentHomeInfo().getBind().get(0).getBindid(),new Gson().toJson(sceneList,new TypeToken<List<ScenePicBean>>(){}.getType())).commit();
    }
    /**
     * 从sp中获取排序好的sceneList，根据家庭id来确定
     * @return
     */
    public List<ScenePicBean> getSortSceneList(){
        // A missing current home or bind gives null.
        if(getCurrentHomeInfo()!=null&&getCurrentHomeInfo().getBind()!=null&&getCurrentHomeInfo().getBind().size()>0){
            String json =  sp.getString(SceneList+"_"+ getCurrentHomeInfo().getBind().get(0).getBindid(),"");
            if(json.length()>0){
                return new Gson().fromJson(json,new TypeToken<List<ScenePicBean>>(){}.getType());
            }
        }
        return null;
    }

    /**
     * 利用sp化来保存排序好的sceneList，并根据家庭id来确定保存
     * @param sceneList
     * @return
     */
    public boolean saveSortSceneList(String bindId,List sceneList){
        // Saves for any bind, not only the current home's, using the same key layout as
        // saveSortSceneList(List).
        return sp.edit().putString(SceneList+"_"+ bindId,new Gson().toJson(sceneList,new TypeToken<List<ScenePicBean>>(){}.getType())).commit();
    }
    /**
     * 从sp中获取排序好的sceneList，根据家庭id来确定
     * @return
     */
    public List<ScenePicBean> getSortSceneList(String bindId){
        // Returns null when nothing is stored for this bind.
        String json =  sp.getString(SceneList+"_"+ bindId,"");
        if(json.length()>0){
            return new Gson().fromJson(json,new TypeToken<List<ScenePicBean>>(){}.getType());
        }
        return null;
    }
    /**
     * 保存开关状态
     * @return
     */
    public boolean saveNotificationState(Boolean openSetting){
        // openSetting is unboxed for putBoolean, so a null argument throws NullPointerException.
        return sp.edit().putBoolean(NOTIFICATION_STATE, openSetting).commit();
    }
    /**
     * 读取开关状态
     * @return
     */
    public boolean getNotificationState(){
        // Notifications default to on; voice below defaults to off and shake to on.
        return sp.getBoolean(NOTIFICATION_STATE,true);
    }
    /**
     * 保存声音状态
     * @return
     */
    public boolean saveNotificationVoiceState(Boolean openSetting){
        return sp.edit().putBoolean(NOTIFICATION_VOICE_STATE, openSetting).commit();
    }
    /**
     * 读取声音状态
     * @return
     */
    public boolean getNotificationVoiceState(){
        return sp.getBoolean(NOTIFICATION_VOICE_STATE,false);
    }
    /**
     * 保存震动状态
     * @return
     */
    public boolean saveNotificationShakeState(Boolean openSetting){
        return sp.edit().putBoolean(NOTIFICATION_SHAKE_STATE, openSetting).commit();
    }
    /**
     * 读取震动状态
     * @return
     */
    public boolean getNotificationShakeState(){
        return sp.getBoolean(NOTIFICATION_SHAKE_STATE,true);
    }

    public void saveCurrentHomeIdVersion(String currentHomeId, boolean b) {
        // The home id itself is the key, sharing one namespace with the raw uid keys of
        // saveElectricValue and saveLastAirCode; reading a key with a getter of another type makes
        // SharedPreferences throw ClassCastException.
        sp.edit().putBoolean(currentHomeId, b).apply();
    }

    public boolean getCurrentHomeIdVersion(String currentHomeId) {
        // false until saved for this home id.
        return sp.getBoolean(currentHomeId, false);
    }

    public void saveIsFirstLaunch() {
        // Turns notifications on with a synchronous commit, then clears the first-launch flag,
        // which getIsFirstLaunch reports as true until this runs.
        FbSPUtils.getInstance().saveNotificationState(true);
        sp.edit().putBoolean(IS_FIRST_LAUNCH_APP, false).apply();
    }

    public boolean getIsFirstLaunch() {
        return sp.getBoolean(IS_FIRST_LAUNCH_APP, true);
    }

    public void saveTempHumDevice(String deviceId) {
        sp.edit().putString(SET_TEMP_HUM_DEVICE_SHOW, deviceId).apply();
    }

    public String getTempHumDeviceUid() {
        // Returns DEVICE_EMPTY when no device was chosen or after clearTempHumPMUid.
        return sp.getString(SET_TEMP_HUM_DEVICE_SHOW, DEVICE_EMPTY);
    }

    public void savePMDevice(String deviceId) {
        sp.edit().putString(SET_PM_DEVICE_SHOW, deviceId).apply();
    }

    public String getPMDeviceUid() {
        return sp.getString(SET_PM_DEVICE_SHOW, DEVICE_EMPTY);
    }

    public void clearTempHumPMUid(){
        Log.e(TAG, "clearTempHumPMUid:  清除温湿度、pm2.5的缓存数据" );
        // Writes the sentinel rather than removing the keys, so getters return the same value as
        // when unset; the two edits are applied separately.
        sp.edit().putString(SET_TEMP_HUM_DEVICE_SHOW, DEVICE_EMPTY).apply();
        sp.edit().putString(SET_PM_DEVICE_SHOW, DEVICE_EMPTY).apply();
    }

    public void saveElectricValue(String uid, String value) {
        // The device uid is the raw key and the value is kept as text.
        sp.edit().putString(uid, value).apply();
    }

    public String getElectricValue(String uid) {
        // A uid with nothing saved reads as "0.0".
        return sp.getString(uid, "0.0");
    }

    public void saveIsBindPhone(boolean isBind) {
        sp.edit().putBoolean(IS_BIND_PHONE, isBind).apply();
    }

    public boolean getIsBingPhone() {
        // false until saveIsBindPhone stores true; the email flag below works the same way.
        return sp.getBoolean(IS_BIND_PHONE, false);
    }

    public void saveIsBindEmail(boolean isBind) {
        sp.edit().putBoolean(IS_BIND_EMAIL, isBind).apply();
    }

    public boolean getIsBingEmail() {
        return sp.getBoolean(IS_BIND_EMAIL, false);
    }

    public void saveTempValue(String value) {
        sp.edit().putString(CACHE_TEMP_VALUE, value).apply();
    }

    public String getTempValue() {
        // Cached readings are stored as strings, and "--" is returned when none was cached.
        return sp.getString(CACHE_TEMP_VALUE, "--");
    }

    public void saveHumValue(String value) {
        sp.edit().putString(CACHE_HUM_VALUE, value).apply();
    }

    public String getHumValue() {
        return sp.getString(CACHE_HUM_VALUE, "--");
    }

    public void savePM25Value(String value) {
        sp.edit().putString(CACHE_PM25_VALUE, value).apply();
    }

    public String getPM25Value() {
        return sp.getString(CACHE_PM25_VALUE, "--");
    }

    public void savePM1Value(String value) {
        sp.edit().putString(CACHE_PM1_VALUE, value).apply();
    }

    public String getPM1Value() {
        return sp.getString(CACHE_PM1_VALUE, "--");
    }

    public void savePM10Value(String value) {
        sp.edit().putString(CACHE_PM10_VALUE, value).apply();
    }

    public String getPM10Value() {
        return sp.getString(CACHE_PM10_VALUE, "--");
    }

    public void saveFirstLightColorOne(String uid) {
        // Stores false to mark this slot's first use done for the uid; the getter defaults to
        // true, so each new uid starts as first.
        sp.edit().putBoolean(FIRST_LIGHT_COLOR_ONE + uid, false).apply();
    }

    public boolean getFirstLightColorOne(String uid) {
        return sp.getBoolean(FIRST_LIGHT_COLOR_ONE + uid, true);
    }

    public void saveFirstLightColorTwo(String uid) {
        sp.edit().putBoolean(FIRST_LIGHT_COLOR_TWO + uid, false).apply();
    }

    public boolean getFirstLightColorTwo(String uid) {
        return sp.getBoolean(FIRST_LIGHT_COLOR_TWO + uid, true);
    }

    public void saveFirstLightColorThree(String uid) {
        sp.edit().putBoolean(FIRST_LIGHT_COLOR_THREE + uid, false).apply();
    }

    public boolean getFirstLightColorThree(String uid) {
        return sp.getBoolean(FIRST_LIGHT_COLOR_THREE + uid, true);
    }

    public void saveLightColorOne(String uid, String value) {
        sp.edit().putString(LIGHT_COLOR_ONE + uid, value).apply();
        Log.e(TAG, "saveLightColorOne: "+value );
    }

    public String getLightColorOne(String uid) {
        // Returns LIGHT_COLOR_EMPTY for a uid with no stored colour or after clearColorOne.
        return sp.getString(LIGHT_COLOR_ONE + uid, LIGHT_COLOR_EMPTY);
    }

    public void saveLightColorTwo(String uid, String value) {
        Log.e(TAG, "saveLightColorTwo: "+value );
        sp.edit().putString(LIGHT_COLOR_TWO + uid, value).apply();
    }

    public String getLightColorTwo(String uid) {
        return sp.getString(LIGHT_COLOR_TWO + uid, LIGHT_COLOR_EMPTY);
    }

    public void saveLightColorThree(String uid, String value) {
        Log.e(TAG, "saveLightColorThree: "+value );
        sp.edit().putString(LIGHT_COLOR_THREE + uid, value).apply();
    }

    public String getLightColorThree(String uid) {
        return sp.getString(LIGHT_COLOR_THREE + uid, LIGHT_COLOR_EMPTY);
    }

    public void saveLightColorFour(String uid, String value) {
        Log.e(TAG, "saveLightColorFour: "+value );
        sp.edit().putString(LIGHT_COLOR_FOUR + uid, value).apply();
    }

    public String getLightColorFour(String uid) {
        return sp.getString(LIGHT_COLOR_FOUR + uid, LIGHT_COLOR_EMPTY);
    }

    public void saveLightColorFive(String uid, String value) {
        Log.e(TAG, "saveLightColorFive: "+value );
        sp.edit().putString(LIGHT_COLOR_FIVE + uid, value).apply();
    }

    public String getLightColorFive(String uid) {
        return sp.getString(LIGHT_COLOR_FIVE + uid, LIGHT_COLOR_EMPTY);
    }

    /**
     * 清空颜色，把sp中对应键值置为LIGHT_COLOR_EMPTY
     * @param uid
     */
    public void clearColorOne(String uid){
        sp.edit().putString(LIGHT_COLOR_ONE+uid,LIGHT_COLOR_EMPTY).apply();
    }
    public void clearColorTwo(String uid){
        sp.edit().putString(LIGHT_COLOR_TWO+uid,LIGHT_COLOR_EMPTY).apply();
    }
    public void clearColorThree(String uid){
        sp.edit().putString(LIGHT_COLOR_THREE+uid,LIGHT_COLOR_EMPTY).apply();
    }
    public void clearColorFour(String uid){
        sp.edit().putString(LIGHT_COLOR_FOUR+uid,LIGHT_COLOR_EMPTY).apply();
    }
    public void clearColorFive(String uid){
        sp.edit().putString(LIGHT_COLOR_FIVE+uid,LIGHT_COLOR_EMPTY).apply();
    }



    public void saveLastAirCode(String uuid, int targetCode) {
        // Uses the uuid as a raw int key, so it must not collide with string or boolean keys
        // stored under the same text.
        sp.edit().putInt(uuid, targetCode).apply();
    }

    public int getLastAirCode(String uuid) {
        // Returns 2 when nothing is saved for this uuid.
        return sp.getInt(uuid, 2);
    }


    public boolean saveDeviceOperations(List<DeviceOperation> deviceOperations){
        // All three operation-list methods lock the same interned string constant, so save, clear
        // and read through this class do not interleave.
        synchronized (DeviceOperations){
           // Replaces the whole stored list with the JSON of the given one.
           return sp.edit().putString(DeviceOperations,new Gson().toJson(deviceOperations,new TypeToken<List<DeviceOperation>>(){}.getType())).commit();
        }
    }
    public boolean clearDeviceOperations(){
        synchronized (DeviceOperations){
            return sp.edit().remove(DeviceOperations).commit();
        }
    }
    public List<DeviceOperation> getDeviceOperations(){
        synchronized (DeviceOperations){

            String json = sp.getString(DeviceOperations,"");
            if (json.length()>0) {
                return new Gson().fromJson(json,new TypeToken<List<DeviceOperation>>(){}.getType());
            }
            // Returns an empty, mutable list rather than null when nothing is stored.
            return new ArrayList<>();
        }

    }

}
