/*
 * Models a reply envelope and its payload. status and errorMsg report the outcome. sk and biz hold
 * the session key and business data still encrypted. Every other member holds one kind of payload,
 * such as a device, a device list, terminals, bound users, alarms or playback days. Any member not
 * present in the parsed JSON stays null, so a reader checks the one its request expects.
 */
package com.solrinor.bean;

import java.util.List;
import java.io.Serializable;

/**
 * A reply of the camera cloud, or its decrypted biz part; fastjson fills the members the reply holds.
 */
public class SolrinorJsonBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Kept as a string, so outcomes are told apart by text comparison; the values in the trailing
     * comment are not enforced here.
     */
    private String status; // OK / ERROR / ERRORCODE / ...
    private String errorMsg; // 错误信息
    /**
     * sk and biz are opaque strings here; this bean neither decrypts them nor checks their form.
     */
    private String sk; // 加密的会话密钥
    private String biz; // 加密的业务数据
    private ServerInfoBean serverBean; // 服务器信息
    private UserJsonBean userBean; // 用户信息
    /**
     * info holds a single device while result holds a list of them; which one a reply fills
     * depends on the request.
     */
    private DeviceInfoBean info; // 设备信息
    private List<DeviceInfoBean> result; // 设备列表
    /**
     * This terminal list and DeviceInfoBean.terminal are separate lists of the same type.
     */
    private List<TerminalInfoBean> terminal; // 终端列表
    private List<BindUserInfoBean> userList; // 绑定用户列表
    private List<AlarmBean> alarmList; // 报警记录
    private PlayBackBean playBack; // 回放信息

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public ServerInfoBean getServerBean() {
        return serverBean;
    }

    public void setServerBean(ServerInfoBean serverBean) {
        this.serverBean = serverBean;
    }

    public UserJsonBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserJsonBean userBean) {
        this.userBean = userBean;
    }

    public DeviceInfoBean getInfo() {
        return info;
    }

    public void setInfo(DeviceInfoBean info) {
        this.info = info;
    }

    public List<DeviceInfoBean> getResult() {
        return result;
    }

    public void setResult(List<DeviceInfoBean> result) {
        this.result = result;
    }

    public List<TerminalInfoBean> getTerminal() {
        return terminal;
    }

    public void setTerminal(List<TerminalInfoBean> terminal) {
        this.terminal = terminal;
    }

    public List<BindUserInfoBean> getUserList() {
        return userList;
    }

    public void setUserList(List<BindUserInfoBean> userList) {
        this.userList = userList;
    }

    public List<AlarmBean> getAlarmList() {
        return alarmList;
    }

    public void setAlarmList(List<AlarmBean> alarmList) {
        this.alarmList = alarmList;
    }

    public PlayBackBean getPlayBack() {
        return playBack;
    }

    public void setPlayBack(PlayBackBean playBack) {
        this.playBack = playBack;
    }

    /**
     * 回放列表
     */
    public static class PlayBackBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * The recorded days arrive as one string rather than a list, so callers split or parse it
         * themselves.
         */
        private String videoDaylist; // 有录像的日期

        public String getVideoDaylist() {
            return videoDaylist;
        }

        public void setVideoDaylist(String videoDaylist) {
            this.videoDaylist = videoDaylist;
        }
    }
}
