/*
 * Process-wide user session state with two kinds of storage. Login identity, tokens, key strings,
 * saved Wi-Fi credentials, nickname, device sid and MAC address pass straight through SpUtil under
 * ShareKeys names, so they are not kept in this object and every instance sees the same values.
 * Everything else lives in plain fields of the shared instance from getInstance, including video
 * stream parameters, device, alarm and notice lists, message flags and server addresses. The
 * private constructor leaves getInstance, which creates the instance on demand, as the normal way
 * to obtain it.
 */
package com.solrinor.bean;

import com.solrinor.Constants.ShareKeys;
import com.solrinor.util.SpUtil;
import com.solrinor.util.WLANUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoBean implements Serializable {
    private static final String TAG = "UserInfoBean";
    /**
     * Fixed version id; only instance fields are serialized, because the SpUtil-backed values live
     * outside the object and the shared instance is static.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Shared instance read by getInstance and getInfoBean; setInfoBean and setUserInfoBean both
     * overwrite it.
     */
    private static UserInfoBean infoBean;
    /**
     * Byte arrays are stored and returned as given, without copying, so a caller that changes the
     * array changes what the next reader sees.
     */
    private byte[] sps;
    private byte[] pps;
    private int videoWidth;
    private int videoHeight;
    private int frame;
    /**
     * Boolean flags start false and change only through their setters.
     */
    private boolean isNetCheckFinish;
    private boolean isHave_UnRead_sysMessage;
    private boolean isHave_new_alarmMessage;
    private boolean isHave_I2_1_Device;
    private String currentWifiName;
    /**
     * These server fields start as empty text and port 0 rather than null, so callers can
     * concatenate or compare them before any value is set.
     */
    private String ZZ_server_ip = "";
    private int ZZ_server_tcp_port = 0;
    private int ZZ_server_udp_port = 0;
    private String CL_server_ip = "";
    private int CL_server_tcp_port = 0;
    private String pcode;
    private String key;
    private String devName;
    private String devSid;
    private String videoStatus;
    private String playBackDate;



    private List<DeviceInfoBean> gatewayInfoBeanList; // 网关列表设备

    private List<TerminalInfoBean> terminalInfoBeanList; // 终端设备列表

    private  List<BindUserInfoBean>  userInfoBeanList; //绑定用户信息

    /**
     * 锁的错误次数
     */
    private Map<String, Integer> lockErrorCountMap = new HashMap<String, Integer>();
    private List<AlarmBean> alarmBeanList;
    private List<SecurityQuestion> securityQuestionBeanList;
    /**
     * 公钥
     */
    private String expServerPub;
    private String modServerPub;
    private String expLocalPub;
    private String modLocalPub;
    private String cid;
    private String time;
    private String token;

    /**
     * 本地保存的wifi信息
     */
    private String netName;
    private String netPassWord;
    private String netType;
    /**
     * 手机验证码
     */
    private String provingNumber;
    /**
     * 用户昵称
     */
    private String nickName;

    private String phoneNumber;

    private String userPass;


    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    /**
     * Does not read the cid field: the value comes from SpUtil under ShareKeys.CID, and setCid
     * writes it there, so it outlasts replacing this instance.
     */
    public String getCid() {
        return SpUtil.getShareData(ShareKeys.CID);
    }

    public void setCid(String cid) {
        SpUtil.putShareData(ShareKeys.CID, cid);
    }

    public String getTime() {
        return SpUtil.getShareData(ShareKeys.TIME);
    }

    public void setTime(String time) {
        SpUtil.putShareData(ShareKeys.TIME, time);
    }

    public String getToken() {
        return SpUtil.getShareData(ShareKeys.TOKEN);
    }

    public void setToken(String token) {
        SpUtil.putShareData(ShareKeys.TOKEN, token);
    }

    /**
     * Each half of the server and local key strings is stored and read under its own key, so
     * writing one half leaves the other unchanged.
     */
    public String getExpServerPub() {
        return SpUtil.getShareData(ShareKeys.EXP_SERVER_PUB);
    }

    public void setExpServerPub(String expServerPub) {
        SpUtil.putShareData(ShareKeys.EXP_SERVER_PUB, expServerPub);
    }

    public String getModServerPub() {
        return SpUtil.getShareData(ShareKeys.MOD_SERVER_PUB);
    }

    public void setModServerPub(String modServerPub) {
        SpUtil.putShareData(ShareKeys.MOD_SERVER_PUB, modServerPub);
    }

    public String getExpLocalPub() {
        return SpUtil.getShareData(ShareKeys.EXP_LOCAL_PUB);
    }

    public void setExpLocalPub(String expLocalPub) {
        SpUtil.putShareData(ShareKeys.EXP_LOCAL_PUB, expLocalPub);
    }

    public String getModLocalPub() {
        return SpUtil.getShareData(ShareKeys.MOD_LOCAL_PUB);
    }

    public void setModLocalPub(String modLocalPub) {
        SpUtil.putShareData(ShareKeys.MOD_LOCAL_PUB, modLocalPub);
    }

    public List<DeviceInfoBean> getGatewayInfoBeanList() {
        return gatewayInfoBeanList;
    }

    public void setGatewayInfoBeanList(List<DeviceInfoBean> gatewayInfoBeanList) {
        this.gatewayInfoBeanList = gatewayInfoBeanList;
    }

    public List<TerminalInfoBean> getTerminalInfoBeanList() {
        return terminalInfoBeanList;
    }

    public void setTerminalInfoBeanList(List<TerminalInfoBean> terminalInfoBeanList) {
        this.terminalInfoBeanList = terminalInfoBeanList;
    }

    public byte[] getPps() {
        return pps;
    }

    public void setPps(byte[] pps) {
        this.pps = pps;
    }

    public byte[] getSps() {
        return sps;
    }

    public void setSps(byte[] sps) {
        this.sps = sps;
    }

    /**
     * Width, height and frame are plain ints that stay 0 until set.
     */
    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public boolean isNetCheckFinish() {
        return isNetCheckFinish;
    }

    public void setNetCheckFinish(boolean netCheckFinish) {
        isNetCheckFinish = netCheckFinish;
    }

    public boolean isHave_UnRead_sysMessage() {
        return isHave_UnRead_sysMessage;
    }

    public void setHave_UnRead_sysMessage(boolean have_UnRead_sysMessage) {
        isHave_UnRead_sysMessage = have_UnRead_sysMessage;
    }

    public boolean isHave_new_alarmMessage() {
        return isHave_new_alarmMessage;
    }

    public void setHave_new_alarmMessage(boolean have_new_alarmMessage) {
        isHave_new_alarmMessage = have_new_alarmMessage;
    }

    public boolean isHave_I2_1_Device() {
        return isHave_I2_1_Device;
    }

    public void setHave_I2_1_Device(boolean have_I2_1_Device) {
        isHave_I2_1_Device = have_I2_1_Device;
    }

    public List<AlarmBean> getAlarmBeanList() {
        return alarmBeanList;
    }

    public void setAlarmBeanList(List<AlarmBean> alarmBeanList) {
        this.alarmBeanList = alarmBeanList;
    }

    public String getCL_server_ip() {
        return CL_server_ip;
    }

    public void setCL_server_ip(String CL_server_ip) {
        this.CL_server_ip = CL_server_ip;
    }

    public int getCL_server_tcp_port() {
        return CL_server_tcp_port;
    }

    public void setCL_server_tcp_port(int CL_server_tcp_port) {
        this.CL_server_tcp_port = CL_server_tcp_port;
    }

    public List<BindUserInfoBean> getUserInfoBeanList() {
        return userInfoBeanList;
    }

    public void setUserInfoBeanList(List<BindUserInfoBean> userInfoBeanList) {
        this.userInfoBeanList = userInfoBeanList;
    }

    /**
     * Returns the live map created with the object. With no setter, counts are changed by editing
     * this map in place, and a key not yet counted reads as null from get.
     */
    public Map<String, Integer> getLockErrorCountMap() {
        return lockErrorCountMap;
    }

    public List<SecurityQuestion> getSecurityQuestionBeanList() {
        return securityQuestionBeanList;
    }

    public void setSecurityQuestionBeanList(List<SecurityQuestion> securityQuestionBeanList) {
        this.securityQuestionBeanList = securityQuestionBeanList;
    }

    public List<NoticeBean> getNoticeBeanList() {
        return noticeBeanList;
    }

    public void setNoticeBeanList(List<NoticeBean> noticeBeanList) {
        this.noticeBeanList = noticeBeanList;
    }

    /**
     * Declared after its accessors, which Java allows for fields. Like the other lists, it is null
     * until set.
     */
    private List<NoticeBean> noticeBeanList;

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getPlayBackDate() {
        return playBackDate;
    }

    public void setPlayBackDate(String playBackDate) {
        this.playBackDate = playBackDate;
    }

    public String getZZ_server_ip() {
        return ZZ_server_ip;
    }

    public void setZZ_server_ip(String ZZ_server_ip) {
        this.ZZ_server_ip = ZZ_server_ip;
    }

    public int getZZ_server_tcp_port() {
        return ZZ_server_tcp_port;
    }

    public void setZZ_server_tcp_port(int ZZ_server_tcp_port) {
        this.ZZ_server_tcp_port = ZZ_server_tcp_port;
    }

    public int getZZ_server_udp_port() {
        return ZZ_server_udp_port;
    }

    public void setZZ_server_udp_port(int ZZ_server_udp_port) {
        this.ZZ_server_udp_port = ZZ_server_udp_port;
    }

    /**
     * Unlike getInstance, this returns the shared instance as is, and it is null if none was
     * created yet.
     */
    public static UserInfoBean getInfoBean() {
        return infoBean;
    }

    /**
     * Same effect as setUserInfoBean: both replace the one static instance.
     */
    public static void setInfoBean(UserInfoBean infoBean) {
        UserInfoBean.infoBean = infoBean;
    }

    public String getCurrentWifiName() {
        return currentWifiName;
    }

    public void setCurrentWifiName(String currentWifiName) {
        this.currentWifiName = currentWifiName;
    }

    /**
     * Joins the stored user id, pcode and MAC as id_pcode,mac. For example, id "u1", pcode "p9"
     * and MAC "aa:bb" give "u1_p9,aa:bb". A null pcode appears as the text null, and reading the
     * MAC may first fetch and store it.
     */
    public String getUMac() {
        return getPhoneNumber() + "_" + getPcode() + "," + getMacAddress();
    }

    private int tcpType;
    private int natType;
    private String macAddress;
    private String version;
    private List<DeviceInfoBean> deviceInfoBeanList;
    private List<DeviceInfoBean> demoVideoInfoBeanList;

    public int getTcpType() {
        return tcpType;
    }

    public void setTcpType(int tcpType) {
        this.tcpType = tcpType;
    }

    public int getNatType() {
        return natType;
    }

    public void setNatType(int natType) {
        this.natType = natType;
    }

    public List<DeviceInfoBean> getDemoVideoInfoBeanList() {
        return demoVideoInfoBeanList;
    }

    public void setDemoVideoInfoBeanList(List<DeviceInfoBean> demoVideoInfoBeanList) {
        this.demoVideoInfoBeanList = demoVideoInfoBeanList;
    }

    public List<DeviceInfoBean> getDeviceInfoBeanList() {
        return deviceInfoBeanList;
    }

    public void setDeviceInfoBeanList(List<DeviceInfoBean> deviceInfoBeanList) {
        this.deviceInfoBeanList = deviceInfoBeanList;
    }

    /**
     * 获取设备Mac地址，未保存时从WLAN读取并保存
     */
    public String getMacAddress() {
        // A stored value wins; only a null or empty entry triggers a read from WLANUtil.
        String submac = SpUtil.getShareData(ShareKeys.MAC);
        // An empty result from WLANUtil is stored as empty, so the next call asks WLANUtil again
        // instead of keeping a blank.
        if (submac == null || submac.equals("")) {
            submac = WLANUtil.getMacAddress();
            setMacAddress(submac);
        }
        return submac;
    }

    /**
     * Private, so the address is written only on getMacAddress's empty-entry path.
     */
    private void setMacAddress(String macAddress) {
        SpUtil.putShareData(ShareKeys.MAC, macAddress);
    }




    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Lazily builds the shared instance on the first call, or after it was set to null, then
     * returns the same object each time.
     */
    public static UserInfoBean getInstance() {
        if (infoBean == null) {
            infoBean = new UserInfoBean();
        }
        return infoBean;
    }

    public static void setUserInfoBean(UserInfoBean userInfoBean) {
        UserInfoBean.infoBean = userInfoBean;
    }


    /**
     * The saved Wi-Fi name, password and type are each read from and written to SpUtil under their
     * own key, independent of the netName fields.
     */
    public String getNetName() {
        return SpUtil.getShareData(ShareKeys.NET_NAME);
    }

    public void setNetName(String netName) {
        SpUtil.putShareData(ShareKeys.NET_NAME, netName);
    }

    public String getNetPassWord() {
        return SpUtil.getShareData(ShareKeys.NET_PASS_WORD);
    }

    public void setNetPassWord(String netPassWord) {
        SpUtil.putShareData(ShareKeys.NET_PASS_WORD, netPassWord);
    }

    public String getNetType() {
        return SpUtil.getShareData(ShareKeys.NET_TYPE);
    }

    public void setNetType(String netType) {
        SpUtil.putShareData(ShareKeys.NET_TYPE, netType);
    }

    // 返回用户ID
    public String getPhoneNumber() {
        return SpUtil.getShareData(ShareKeys.USER_ID);
    }

/**
 * Reads the same USER_ID entry as getPhoneNumber, so user id and phone number are one stored
 * value, and setUid changes both.
 */
public String getUid() {
    return SpUtil.getShareData(ShareKeys.USER_ID);
}


    public void setUserPass(String userpass){
        SpUtil.putShareData(ShareKeys.USER_PASS, userpass);
    }


    public String getUserPass() {
        return SpUtil.getShareData(ShareKeys.USER_PASS);
    }

    /**
     * The admin phone number and admin status are plain fields of this instance, unlike the
     * SpUtil-backed user values, so a replacement instance starts with null and 0.
     */
    public String getAdminPhoneNumber() {
        return adminPhoneNumber;
    }

    public void setUid(String userId) {
        SpUtil.putShareData(ShareKeys.USER_ID, userId);
    }

    /**
     * Pairs with getAdminPhoneNumber; the value lives only in this instance.
     */
    public void setAmdinPhoneNumber(String adminPhoneNumber) {
        this.adminPhoneNumber = adminPhoneNumber;
    }

    private int adminStatus;//管理员标记

    private String adminPhoneNumber;//管理员号码


    /**
     * The verification code is kept in SpUtil, so it stays readable through any UserInfoBean
     * instance until overwritten.
     */
    public String getProvingNumber() {
        return SpUtil.getShareData(ShareKeys.PROVING_NUMBER);
    }

    public void setProvingNumber(String provingNumber) {
        SpUtil.putShareData(ShareKeys.PROVING_NUMBER, provingNumber);
    }

    public String getNickName() {
        return SpUtil.getShareData(ShareKeys.NICK_NAME);
    }

    public void setNickName(String nickName) {
        SpUtil.putShareData(ShareKeys.NICK_NAME, nickName);
    }

    /**
     * Reads the stored DEV_SID entry, which setDevSid writes.
     */
    public String getDevSid() {
        return SpUtil.getShareData(ShareKeys.DEV_SID);
    }

    public void setDevSid(String devSid) {
        SpUtil.putShareData(ShareKeys.DEV_SID, devSid);
    }

    public int getAdminStatus() {
        return adminStatus;
    }

    public void setAdminStatus(int adminStatus) {
        this.adminStatus = adminStatus;

    }

    /**
     * Static accessor returning the fixed serialization id 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Private, so outside code cannot construct instances and getInstance is the entry point;
     * deserialization can still produce one without calling it.
     */
    private UserInfoBean() {
    }
}
