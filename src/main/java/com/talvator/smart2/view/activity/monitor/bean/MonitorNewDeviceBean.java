/*
 * Describes a device-list result: an alarmStatus string plus a list of DeviceListBean records,
 * each holding one device's settings and display flags as plain fields with getters and setters.
 * Every field except init, status, index and tag is a String; those four are ints. Both classes
 * implement Serializable and the nested class is static, so a whole bean with its list can go into
 * an Intent or Bundle as a Serializable extra, provided the list implementation is itself
 * serializable. No field is transient, so serialization writes all of them.
 */
package com.talvator.smart2.view.activity.monitor.bean;

import java.io.Serializable;
import java.util.List;

public class MonitorNewDeviceBean implements Serializable {

    private String alarmStatus;
    /**
     * Null until setDeviceList is called.
     */
    private List<DeviceListBean> deviceList;

    public String getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public List<DeviceListBean> getDeviceList() {
        return deviceList;
    }

    /**
     * Stores the given list reference itself rather than a copy, so later changes to that list
     * show through getDeviceList.
     */
    public void setDeviceList(List<DeviceListBean> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * Being static, instances carry no reference to an outer bean and can be created on their own,
     * as both constructors below allow.
     */
    public static class DeviceListBean implements Serializable {

        private String alarmEndTime;
        private String alarmGrade;
        private String alarmPushSound;
        private String alarmSoundStatus;
        private String alarmStartTime;
        /**
         * Per-device alarmStatus, kept separately from the outer bean's field of the same name.
         */
        private String alarmStatus;
        private String cloudStatus;
        private String definition;
        private String flipStat;
        private String hideMicrophone;
        private String hideSpeaker;
        private String img;
        private String imgServer;
        /**
         * init is an int, so it reads 0 when never set, and callers can't tell an unset value from
         * a real zero.
         */
        private int init;
        private String innerIP;
        private String isAutoImgQuality;
        private String isFullView;
        private String isShake;
        private String ledStatus;
        private String lock;
        /**
         * These values are stored as plain Strings and are written out with every other field when
         * the bean is serialized.
         */
        private String lockPsd;
        private String macAddress;
        private String name;
        private String offlineModelStatus;
        private String publicStatus;
        private String remark;
        private String rtspPassword;
        private String sdcardAvailable;
        private String sdcardStatus;
        private String sdcardTotal;
        private String season;
        private String shakeDirection;
        private String shakeInterval;
        /**
         * The show-prefixed fields are Strings, not booleans, so each is null until set and can
         * hold any text.
         */
        private String showAlarm;
        private String showAlarmGrade;
        private String showChangeWifi;
        private String showCloudStorage;
        private String showDynamicStore;
        private String showFlipStat;
        private String showLED;
        private String showLocalStore;
        private String showOffLineModel;
        private String showRtspPassword;
        private String showSetSDCardFormat;
        private String showSetSeason;
        private String showSetTime;
        private String showSound;
        private String showTerminal;
        private String showWIFIName;
        private String sid;
        private String soundLeadStatus;
        /**
         * status is an int as well, defaulting to 0 when the data never sets it.
         */
        private int status;
        private String storeStatus;
        private String timeZone;
        private String tutkKey;
        private String type;
        private String version;
        private String wifiName;
        /**
         * index stays 0 until setIndex is called; tag is set to 0 explicitly, which equals the int
         * default, and the int constructor overrides it.
         */
        private int index;
        private int tag = 0;

        /**
         * Declared explicitly because the int constructor below would otherwise remove the
         * implicit no-argument one. It leaves Strings null and ints 0.
         */
        public DeviceListBean() {

        }

        /**
         * Sets only tag; new DeviceListBean(1) gives tag 1, with index, init and status at 0 and
         * every String null.
         */
        public DeviceListBean(int tag) {
            this.tag = tag;
        }

        /**
         * The int accessors check nothing, so any value, including a negative one, is stored and
         * returned as given.
         */
        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        /**
         * Each String getter returns null for a field that was never set, so callers must handle
         * null before they parse or compare the value.
         */
        public String getAlarmEndTime() {
            return alarmEndTime;
        }

        /**
         * Setters store the argument exactly as passed, with no trimming, validation or null
         * check.
         */
        public void setAlarmEndTime(String alarmEndTime) {
            this.alarmEndTime = alarmEndTime;
        }

        public String getAlarmGrade() {
            return alarmGrade;
        }

        public void setAlarmGrade(String alarmGrade) {
            this.alarmGrade = alarmGrade;
        }

        public String getAlarmPushSound() {
            return alarmPushSound;
        }

        public void setAlarmPushSound(String alarmPushSound) {
            this.alarmPushSound = alarmPushSound;
        }

        public String getAlarmSoundStatus() {
            return alarmSoundStatus;
        }

        public void setAlarmSoundStatus(String alarmSoundStatus) {
            this.alarmSoundStatus = alarmSoundStatus;
        }

        public String getAlarmStartTime() {
            return alarmStartTime;
        }

        public void setAlarmStartTime(String alarmStartTime) {
            this.alarmStartTime = alarmStartTime;
        }

        public String getAlarmStatus() {
            return alarmStatus;
        }

        public void setAlarmStatus(String alarmStatus) {
            this.alarmStatus = alarmStatus;
        }

        public String getCloudStatus() {
            return cloudStatus;
        }

        public void setCloudStatus(String cloudStatus) {
            this.cloudStatus = cloudStatus;
        }

        public String getDefinition() {
            return definition;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public String getFlipStat() {
            return flipStat;
        }

        public void setFlipStat(String flipStat) {
            this.flipStat = flipStat;
        }

        public String getHideMicrophone() {
            return hideMicrophone;
        }

        public void setHideMicrophone(String hideMicrophone) {
            this.hideMicrophone = hideMicrophone;
        }

        public String getHideSpeaker() {
            return hideSpeaker;
        }

        public void setHideSpeaker(String hideSpeaker) {
            this.hideSpeaker = hideSpeaker;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImgServer() {
            return imgServer;
        }

        public void setImgServer(String imgServer) {
            this.imgServer = imgServer;
        }

        public int getInit() {
            return init;
        }

        public void setInit(int init) {
            this.init = init;
        }

        public String getInnerIP() {
            return innerIP;
        }

        public void setInnerIP(String innerIP) {
            this.innerIP = innerIP;
        }

        public String getIsAutoImgQuality() {
            return isAutoImgQuality;
        }

        public void setIsAutoImgQuality(String isAutoImgQuality) {
            this.isAutoImgQuality = isAutoImgQuality;
        }

        public String getIsFullView() {
            return isFullView;
        }

        public void setIsFullView(String isFullView) {
            this.isFullView = isFullView;
        }

        public String getIsShake() {
            return isShake;
        }

        public void setIsShake(String isShake) {
            this.isShake = isShake;
        }

        public String getLedStatus() {
            return ledStatus;
        }

        public void setLedStatus(String ledStatus) {
            this.ledStatus = ledStatus;
        }

        public String getLock() {
            return lock;
        }

        public void setLock(String lock) {
            this.lock = lock;
        }

        public String getLockPsd() {
            return lockPsd;
        }

        public void setLockPsd(String lockPsd) {
            this.lockPsd = lockPsd;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOfflineModelStatus() {
            return offlineModelStatus;
        }

        public void setOfflineModelStatus(String offlineModelStatus) {
            this.offlineModelStatus = offlineModelStatus;
        }

        public String getPublicStatus() {
            return publicStatus;
        }

        public void setPublicStatus(String publicStatus) {
            this.publicStatus = publicStatus;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRtspPassword() {
            return rtspPassword;
        }

        public void setRtspPassword(String rtspPassword) {
            this.rtspPassword = rtspPassword;
        }

        public String getSdcardAvailable() {
            return sdcardAvailable;
        }

        public void setSdcardAvailable(String sdcardAvailable) {
            this.sdcardAvailable = sdcardAvailable;
        }

        public String getSdcardStatus() {
            return sdcardStatus;
        }

        public void setSdcardStatus(String sdcardStatus) {
            this.sdcardStatus = sdcardStatus;
        }

        public String getSdcardTotal() {
            return sdcardTotal;
        }

        public void setSdcardTotal(String sdcardTotal) {
            this.sdcardTotal = sdcardTotal;
        }

        public String getSeason() {
            return season;
        }

        public void setSeason(String season) {
            this.season = season;
        }

        public String getShakeDirection() {
            return shakeDirection;
        }

        public void setShakeDirection(String shakeDirection) {
            this.shakeDirection = shakeDirection;
        }

        public String getShakeInterval() {
            return shakeInterval;
        }

        public void setShakeInterval(String shakeInterval) {
            this.shakeInterval = shakeInterval;
        }

        public String getShowAlarm() {
            return showAlarm;
        }

        public void setShowAlarm(String showAlarm) {
            this.showAlarm = showAlarm;
        }

        public String getShowAlarmGrade() {
            return showAlarmGrade;
        }

        public void setShowAlarmGrade(String showAlarmGrade) {
            this.showAlarmGrade = showAlarmGrade;
        }

        public String getShowChangeWifi() {
            return showChangeWifi;
        }

        public void setShowChangeWifi(String showChangeWifi) {
            this.showChangeWifi = showChangeWifi;
        }

        public String getShowCloudStorage() {
            return showCloudStorage;
        }

        public void setShowCloudStorage(String showCloudStorage) {
            this.showCloudStorage = showCloudStorage;
        }

        public String getShowDynamicStore() {
            return showDynamicStore;
        }

        public void setShowDynamicStore(String showDynamicStore) {
            this.showDynamicStore = showDynamicStore;
        }

        public String getShowFlipStat() {
            return showFlipStat;
        }

        public void setShowFlipStat(String showFlipStat) {
            this.showFlipStat = showFlipStat;
        }

        public String getShowLED() {
            return showLED;
        }

        public void setShowLED(String showLED) {
            this.showLED = showLED;
        }

        public String getShowLocalStore() {
            return showLocalStore;
        }

        public void setShowLocalStore(String showLocalStore) {
            this.showLocalStore = showLocalStore;
        }

        public String getShowOffLineModel() {
            return showOffLineModel;
        }

        public void setShowOffLineModel(String showOffLineModel) {
            this.showOffLineModel = showOffLineModel;
        }

        public String getShowRtspPassword() {
            return showRtspPassword;
        }

        public void setShowRtspPassword(String showRtspPassword) {
            this.showRtspPassword = showRtspPassword;
        }

        public String getShowSetSDCardFormat() {
            return showSetSDCardFormat;
        }

        public void setShowSetSDCardFormat(String showSetSDCardFormat) {
            this.showSetSDCardFormat = showSetSDCardFormat;
        }

        public String getShowSetSeason() {
            return showSetSeason;
        }

        public void setShowSetSeason(String showSetSeason) {
            this.showSetSeason = showSetSeason;
        }

        public String getShowSetTime() {
            return showSetTime;
        }

        public void setShowSetTime(String showSetTime) {
            this.showSetTime = showSetTime;
        }

        public String getShowSound() {
            return showSound;
        }

        public void setShowSound(String showSound) {
            this.showSound = showSound;
        }

        public String getShowTerminal() {
            return showTerminal;
        }

        public void setShowTerminal(String showTerminal) {
            this.showTerminal = showTerminal;
        }

        public String getShowWIFIName() {
            return showWIFIName;
        }

        public void setShowWIFIName(String showWIFIName) {
            this.showWIFIName = showWIFIName;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getSoundLeadStatus() {
            return soundLeadStatus;
        }

        public void setSoundLeadStatus(String soundLeadStatus) {
            this.soundLeadStatus = soundLeadStatus;
        }

        /**
         * Returns 0 both when status was never set and when it was set to 0.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStoreStatus() {
            return storeStatus;
        }

        public void setStoreStatus(String storeStatus) {
            this.storeStatus = storeStatus;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public String getTutkKey() {
            return tutkKey;
        }

        public void setTutkKey(String tutkKey) {
            this.tutkKey = tutkKey;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getWifiName() {
            return wifiName;
        }

        public void setWifiName(String wifiName) {
            this.wifiName = wifiName;
        }
    }
}
