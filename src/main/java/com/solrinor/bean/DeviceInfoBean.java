/*
 * Carries every property of one device as a serializable record with plain getters and setters and
 * no logic of its own. Only status and init are ints. All other scalar properties, including
 * switches, times and card sizes, are kept as strings exactly as received, so callers compare and
 * parse them as text. A gateway's attached sensors hang off it as a list of TerminalInfoBean.
 */
package com.solrinor.bean;

import java.util.List;
import java.io.Serializable;

/**
 * A camera or gateway as the camera cloud lists it (fastjson fills it from the decrypted reply).
 */
public class DeviceInfoBean implements Serializable {
    /**
     * Fixed so that serialized device records, alone or nested in an AlarmBean, keep the same
     * stream class version while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String name; // 设备名称
    /**
     * The device ID string; the other records in this package that refer to a device hold the
     * whole bean rather than this ID.
     */
    private String sid; // 设备ID
    /**
     * As a primitive, status reads 0 when it was never set, so an absent value cannot be told
     * apart from a received 0.
     */
    private int status; // 在线状态
    /**
     * Also a primitive int defaulting to 0; initUser beside it is a separate string, and nothing
     * here keeps the two consistent.
     */
    private int init; // 是否为管理者
    private String initUser; // 管理者账号
    private String version; // 固件版本
    private String remark; // 备注
    /**
     * innerIP and macAddress are stored as received text; no format is checked here.
     */
    private String innerIP; // 内网IP
    private String macAddress; // MAC地址
    private String type; // 设备类型
    /**
     * img is only a name; it is kept apart from imgServer, and this bean does not join the two.
     */
    private String img; // 图片名
    private String imgServer; // 图片服务器
    /**
     * From here down to alarmSoundStatus each switch or setting is a String, not a boolean or int,
     * so a missing value is null and tests must compare strings.
     */
    private String ledStatus; // 指示灯状态
    private String soundLeadStatus; // 声音提示状态
    private String storeStatus; // 本地存储状态
    private String definition; // 清晰度
    private String offlineModelStatus; // 离线模式状态
    private String isShake; // 是否可转动
    private String alarmGrade; // 报警等级
    private String flipStat; // 画面翻转
    private String hideSpeaker; // 隐藏扬声器
    private String isFullView; // 全景
    private String shakeDirection; // 转动方向
    private String alarmStatus; // 报警开关
    /**
     * The alarm window's start and end are two separate strings; no ordering between them is
     * checked here.
     */
    private String alarmStartTime; // 报警开始时间
    private String alarmEndTime; // 报警结束时间
    private String alarmSoundStatus; // 报警声音
    private String sdcardStatus; // 存储卡状态
    /**
     * Both card sizes are strings, so free or used space can only be worked out after parsing
     * them; no unit is fixed by this bean.
     */
    private String sdcardAvailable; // 存储卡可用容量
    private String sdcardTotal; // 存储卡总容量
    /**
     * Null unless set, so for a device without sensors the list may be null rather than empty;
     * callers check for both.
     */
    private List<TerminalInfoBean> terminal; // 网关下的终端

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getInit() {
        return init;
    }

    public void setInit(int init) {
        this.init = init;
    }

    public String getInitUser() {
        return initUser;
    }

    public void setInitUser(String initUser) {
        this.initUser = initUser;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInnerIP() {
        return innerIP;
    }

    public void setInnerIP(String innerIP) {
        this.innerIP = innerIP;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getLedStatus() {
        return ledStatus;
    }

    public void setLedStatus(String ledStatus) {
        this.ledStatus = ledStatus;
    }

    public String getSoundLeadStatus() {
        return soundLeadStatus;
    }

    public void setSoundLeadStatus(String soundLeadStatus) {
        this.soundLeadStatus = soundLeadStatus;
    }

    public String getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getOfflineModelStatus() {
        return offlineModelStatus;
    }

    public void setOfflineModelStatus(String offlineModelStatus) {
        this.offlineModelStatus = offlineModelStatus;
    }

    public String getIsShake() {
        return isShake;
    }

    public void setIsShake(String isShake) {
        this.isShake = isShake;
    }

    public String getAlarmGrade() {
        return alarmGrade;
    }

    public void setAlarmGrade(String alarmGrade) {
        this.alarmGrade = alarmGrade;
    }

    public String getFlipStat() {
        return flipStat;
    }

    public void setFlipStat(String flipStat) {
        this.flipStat = flipStat;
    }

    public String getHideSpeaker() {
        return hideSpeaker;
    }

    public void setHideSpeaker(String hideSpeaker) {
        this.hideSpeaker = hideSpeaker;
    }

    public String getIsFullView() {
        return isFullView;
    }

    public void setIsFullView(String isFullView) {
        this.isFullView = isFullView;
    }

    public String getShakeDirection() {
        return shakeDirection;
    }

    public void setShakeDirection(String shakeDirection) {
        this.shakeDirection = shakeDirection;
    }

    public String getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public String getAlarmStartTime() {
        return alarmStartTime;
    }

    public void setAlarmStartTime(String alarmStartTime) {
        this.alarmStartTime = alarmStartTime;
    }

    public String getAlarmEndTime() {
        return alarmEndTime;
    }

    public void setAlarmEndTime(String alarmEndTime) {
        this.alarmEndTime = alarmEndTime;
    }

    public String getAlarmSoundStatus() {
        return alarmSoundStatus;
    }

    public void setAlarmSoundStatus(String alarmSoundStatus) {
        this.alarmSoundStatus = alarmSoundStatus;
    }

    public String getSdcardStatus() {
        return sdcardStatus;
    }

    public void setSdcardStatus(String sdcardStatus) {
        this.sdcardStatus = sdcardStatus;
    }

    public String getSdcardAvailable() {
        return sdcardAvailable;
    }

    public void setSdcardAvailable(String sdcardAvailable) {
        this.sdcardAvailable = sdcardAvailable;
    }

    public String getSdcardTotal() {
        return sdcardTotal;
    }

    public void setSdcardTotal(String sdcardTotal) {
        this.sdcardTotal = sdcardTotal;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this bean.
     */
    public List<TerminalInfoBean> getTerminal() {
        return terminal;
    }

    /**
     * Keeps the given list by reference; later changes the caller makes to it show up here.
     */
    public void setTerminal(List<TerminalInfoBean> terminal) {
        this.terminal = terminal;
    }
}
