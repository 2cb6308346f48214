/*
 * Process-wide holder of connection details: addresses and TCP/UDP ports for default and current
 * transfer servers, a penetration server, two detection endpoints, and the device's own inner and
 * outer addresses. getInstance lazily creates one shared object that callers fill through setters
 * and later read back, and setServerInfoBean can swap or clear it. Apart from getKeyValue, every
 * accessor is a plain field read or write, so unset ints read as 0 and unset strings as null.
 */
package com.solrinor.bean;

import java.io.Serializable;

/**
 * 服务器信息
 */
public class ServerInfoBean implements Serializable {
    /**
     * A fixed version id keeps serialized copies loadable after compatible field edits; the static
     * shared instance is never part of the serialized form.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Shared instance behind getInstance; it is null until first requested, or after
     * setServerInfoBean(null).
     */
    private  static  ServerInfoBean serverInfoBean; //保存信息

    private  String videoStatus;

    private String pubKey;  //公钥

    private String keyValue;

    /**
     * Int fields default to 0, and a reader cannot tell that apart from a value actually set to 0.
     */
    private  int  dowhat;

    private  int  transVideoLong;

    private  String  devConholeser;

    public String getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getPubKey() {
        return pubKey;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }

    /**
     * Never returns null: a missing value is replaced by an empty string and that string is
     * stored, so later reads return it until setKeyValue changes it.
     */
    public String getKeyValue() {

        if(keyValue == null)
            keyValue = "";
        return keyValue;
    }

    public void setKeyValue(String keyValue) {

        this.keyValue = keyValue;
    }

    public int getDowhat() {
        return dowhat;
    }

    public void setDowhat(int dowhat) {
        this.dowhat = dowhat;
    }

    public int getTransVideoLong() {
        return transVideoLong;
    }

    public void setTransVideoLong(int transVideoLong) {
        this.transVideoLong = transVideoLong;
    }

    public String getDevConholeser() {
        return devConholeser;
    }

    public void setDevConholeser(String devConholeser) {
        this.devConholeser = devConholeser;
    }

    /**
     * Builds the shared instance on the first call, or after it was cleared, and returns that same
     * object on every later call.
     */
    public static ServerInfoBean getInstance() {
        if (serverInfoBean == null) {
            serverInfoBean = new ServerInfoBean();
        }

        return serverInfoBean;
    }

    /**
     * Replaces the shared instance; code that kept the old reference keeps reading the old values,
     * and null makes the next getInstance build an empty one.
     */
    public static void setServerInfoBean(ServerInfoBean serverInfoBean) {

        ServerInfoBean.serverInfoBean = serverInfoBean;
    }

    /**
     * 默认转换服务器ip
     */
    private  String defTranIP;
    /**
     * 默认转换服务器tcp端口号
     */
    private  int defTranPortTcp;
    /**
     * 默认转换服务器udp端口号
     */
    private  int defTranPortUdp;
    /**
     * 穿透服务器ip
     */
    private  String penetrateIP;
    /**
     * 穿透服务器端口号
     */
    private  int penetratePort;
    /**
     * 第一个探测ip
     */
    private  String  firstDetectionIP;
    /**
     * 第一个探测ip的tcp端口号
     */
    private  int  firstDetectionPortTcp;
    /**
     * 第一个探测ip的udp端口号
     */
    private  int  firstDetectionPortUdp;
    /**
     * 第二个探测ip
     */
    private  String  secondDetectionIP;
    /**
     * 第二个探测ip tcp端口号
     */
    private  int  secondDetectionPortTcp;
    /**
     * 第二个探测ip udp端口号
     */
    private  int  secondDetectionPortUdp;



    /**
     * 链接信息ip
     */

    private String linkIP;
    /**
     * 转换服务器ip
     */

    private String tranIP;

    /**
     * 转换服务器tcp端口
     */
    private int tranPortTcp;

    /**
     * 转换服务器udp端口
     */
    private int tranPortUdp;

    /**
     * 服务器状态
     */

    private int status;


    /**
     * 设备的ip地址，为公网ip
     */
    private String devOuter;

    /**
     * 设备的ip地址，为内网ip
     */
    private String devInner;

    /**
     * 设备udp端口
     */
    private int devPortUdp;

    /**
     * 设备tcp端口
     */
    private int devPortTcp;

    /**
     * 链接端口
     */
    private int linkPort;

    public String getLinkIP() {
        return linkIP;
    }

    public void setLinkIP(String linkIP) {
        this.linkIP = linkIP;
    }

    /**
     * The current transfer settings are stored apart from the defTran fields, and no code here
     * copies one set into the other, so each must be set on its own.
     */
    public String getTranIP() {
        return tranIP;
    }

    public void setTranIP(String tranIP) {
        this.tranIP = tranIP;
    }

    public int getTranPortTcp() {
        return tranPortTcp;
    }

    public void setTranPortTcp(int tranPortTcp) {
        this.tranPortTcp = tranPortTcp;
    }

    public int getTranPortUdp() {
        return tranPortUdp;
    }

    public void setTranPortUdp(int tranPortUdp) {
        this.tranPortUdp = tranPortUdp;
    }

    /**
     * A plain int with no set of allowed values checked here; 0 is both the default and a possible
     * setting.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The outer and inner device addresses are separate strings, and either stays null if never
     * set.
     */
    public String getDevOuter() {
        return devOuter;
    }

    public void setDevOuter(String devOuter) {
        this.devOuter = devOuter;
    }

    public String getDevInner() {
        return devInner;
    }

    public void setDevInner(String devInner) {
        this.devInner = devInner;
    }

    public int getDevPortUdp() {
        return devPortUdp;
    }

    public void setDevPortUdp(int devPortUdp) {
        this.devPortUdp = devPortUdp;
    }

    public int getDevPortTcp() {
        return devPortTcp;
    }

    public void setDevPortTcp(int devPortTcp) {
        this.devPortTcp = devPortTcp;
    }

    /**
     * linkPort pairs with linkIP, but the two are set independently, so one can be present without
     * the other.
     */
    public int getLinkPort() {
        return linkPort;
    }

    public void setLinkPort(int linkPort) {
        this.linkPort = linkPort;
    }

    public String getDefTranIP() {
        return defTranIP;
    }

    public void setDefTranIP(String defTranIP) {
        this.defTranIP = defTranIP;
    }

    public int getDefTranPortTcp() {
        return defTranPortTcp;
    }

    public void setDefTranPortTcp(int defTranPortTcp) {
        this.defTranPortTcp = defTranPortTcp;
    }

    public int getDefTranPortUdp() {
        return defTranPortUdp;
    }

    public void setDefTranPortUdp(int defTranPortUdp) {
        this.defTranPortUdp = defTranPortUdp;
    }

    /**
     * The penetration server has a single port, unlike the transfer and detection endpoints, which
     * keep separate TCP and UDP ports.
     */
    public String getPenetrateIP() {
        return penetrateIP;
    }

    public void setPenetrateIP(String penetrateIP) {
        this.penetrateIP = penetrateIP;
    }

    public int getPenetratePort() {
        return penetratePort;
    }

    public void setPenetratePort(int penetratePort) {
        this.penetratePort = penetratePort;
    }

    /**
     * The first and second detection endpoints mirror each other field for field; each needs its
     * IP and both ports set separately.
     */
    public String getFirstDetectionIP() {
        return firstDetectionIP;
    }

    public void setFirstDetectionIP(String firstDetectionIP) {
        this.firstDetectionIP = firstDetectionIP;
    }

    public int getFirstDetectionPortTcp() {
        return firstDetectionPortTcp;
    }

    public void setFirstDetectionPortTcp(int firstDetectionPortTcp) {
        this.firstDetectionPortTcp = firstDetectionPortTcp;
    }

    public int getFirstDetectionPortUdp() {
        return firstDetectionPortUdp;
    }

    public void setFirstDetectionPortUdp(int firstDetectionPortUdp) {
        this.firstDetectionPortUdp = firstDetectionPortUdp;
    }

    public String getSecondDetectionIP() {
        return secondDetectionIP;
    }

    public void setSecondDetectionIP(String secondDetectionIP) {
        this.secondDetectionIP = secondDetectionIP;
    }

    public int getSecondDetectionPortTcp() {
        return secondDetectionPortTcp;
    }

    public void setSecondDetectionPortTcp(int secondDetectionPortTcp) {
        this.secondDetectionPortTcp = secondDetectionPortTcp;
    }

    public int getSecondDetectionPortUdp() {
        return secondDetectionPortUdp;
    }

    public void setSecondDetectionPortUdp(int secondDetectionPortUdp) {
        this.secondDetectionPortUdp = secondDetectionPortUdp;
    }

}
