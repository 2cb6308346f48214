/*
 * Collects the parameters for device requests in one mutable object: numeric options as boxed
 * Integers, identifiers and credentials as Strings, and lists of devices, groups, scenes, timer
 * tasks and actions. Most setters return this, so a request can be built by chaining calls such as
 * new DeviceRequestBean().setSnid(s).setType(t). setOption and setAddtime return void and so end a
 * chain. No setter validates or copies its argument. Fields left unset stay null, except time and
 * ver.
 */
package com.talvator.smart.device.bean.request;

import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.bean.TimerTaskBean;

import java.util.List;

public class DeviceRequestBean {
    /**
     * Boxed, so an unset value stays null rather than 0. The same holds for every Integer field
     * down to limit.
     */
    Integer AppSN;
    Integer AppLan;
    Integer defenseid;
    Integer defensestatus;
    Integer pushoption;
    Integer option;
    Integer addtime;
    Integer limit;
    /**
     * Primitive, so unlike the Integer fields above it reads 0 when never set and can never be
     * null.
     */
    int time;
    String code;
    String key;
    String bindid;
    String bindstr;
    /**
     * The only field with a starting value: each new bean carries "2" until setVer replaces it.
     */
    String ver = "2";
    String snid;
    String objectid;
    String uuid;
    String productid;
    String aID;
    String cameraid;
    String bindname;
    String model;
    String type;
    String act;
    String uid;
    String start;
    String end;
    String AppTAG;
    String userNo;
    String userPass;
    String AccessID;
    String defensepassword;
    String upgrade_type;
    String upgrade_url;
    String service;
    /**
     * Raw List, so any element type is accepted and reads back as Object, unlike the typed lists
     * below.
     */
    List tasks;
    /**
     * The lists are held by reference. Each setter stores the caller's list itself, so later
     * changes to that list show through the getters.
     */
    List<DeviceInfo> devs;
    List<GroupBean> groups;
    List<SceneBean> scenes;
    List<TimerTaskBean> timertasks;
    List<Integer> actions;

    public String getObjectid() {
        return objectid;
    }

    /**
     * Setters of this shape assign the field and return the same instance, which is what lets
     * calls be chained.
     */
    public DeviceRequestBean setObjectid(String objectid) {
        this.objectid = objectid;
        return this;
    }

    public String getCameraid() {
        return cameraid;
    }

    public DeviceRequestBean setCameraid(String cameraid) {
        this.cameraid = cameraid;
        return this;
    }

    public int getTime() {
        return time;
    }

    /**
     * Takes a primitive int, so passing a null Integer here fails with a NullPointerException on
     * unboxing.
     */
    public DeviceRequestBean setTime(int time) {
        this.time = time;
        return this;
    }

    public String getSnid() {
        return snid;
    }

    public DeviceRequestBean setSnid(String snid) {
        this.snid = snid;
        return this;
    }

    public String getModel() {
        return model;
    }

    public DeviceRequestBean setModel(String model) {
        this.model = model;
        return this;
    }

    public String getProductid() {
        return productid;
    }

    public DeviceRequestBean setProductid(String productid) {
        this.productid = productid;
        return this;
    }

    public Integer getOption() {
        return option;
    }

    /**
     * Returns void, not this, so it cannot sit inside a setter chain and must be called as its own
     * statement.
     */
    public void setOption(Integer option) {
        this.option = option;
    }

    public Integer getDefenseid() {
        return defenseid;
    }

    public DeviceRequestBean setDefenseid(Integer defenseid) {
        this.defenseid = defenseid;
        return this;
    }

    public Integer getDefensestatus() {
        return defensestatus;
    }

    public DeviceRequestBean setDefensestatus(Integer defensestatus) {
        this.defensestatus = defensestatus;
        return this;
    }

    public String getDefensepassword() {
        return defensepassword;
    }

    public DeviceRequestBean setDefensepassword(String defensepassword) {
        this.defensepassword = defensepassword;
        return this;
    }

    public String getaID() {
        return aID;
    }

    public DeviceRequestBean setaID(String aID) {
        this.aID = aID;
        return this;
    }

    public Integer getPushoption() {
        return pushoption;
    }

    public DeviceRequestBean setPushoption(Integer pushoption) {
        this.pushoption = pushoption;
        return this;
    }

    public Integer getAppSN() {
        return AppSN;
    }

    public DeviceRequestBean setAppSN(Integer appSN) {
        AppSN = appSN;
        return this;
    }

    public String getAppTAG() {
        return AppTAG;
    }

    public DeviceRequestBean setAppTAG(String appTAG) {
        AppTAG = appTAG;
        return this;
    }

    public Integer getAppLan() {
        return AppLan;
    }

    public DeviceRequestBean setAppLan(Integer appLan) {
        AppLan = appLan;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public DeviceRequestBean setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public Integer getAddtime() {
        return addtime;
    }

    /**
     * Like setOption, returns void and so cannot be chained.
     */
    public void setAddtime(Integer addtime) {
        this.addtime = addtime;
    }

    public List<TimerTaskBean> getTimertasks() {
        return timertasks;
    }

    public DeviceRequestBean setTimertasks(List<TimerTaskBean> timertasks) {
        this.timertasks = timertasks;
        return this;
    }

    public List getTasks() {
        return tasks;
    }

    /**
     * Takes a raw List. No element type is checked, so mixed contents pass through unchanged.
     */
    public DeviceRequestBean setTasks(List tasks) {
        this.tasks = tasks;
        return this;
    }

    public List<SceneBean> getScenes() {
        return scenes;
    }

    public DeviceRequestBean setScenes(List<SceneBean> scenes) {
        this.scenes = scenes;
        return this;
    }

    public List<GroupBean> getGroups() {
        return groups;
    }

    public DeviceRequestBean setGroups(List<GroupBean> groups) {
        this.groups = groups;
        return this;
    }

    public List<Integer> getActions() {
        return actions;
    }

    public DeviceRequestBean setActions(List<Integer> actions) {
        this.actions = actions;
        return this;
    }

    public String getUserNo() {
        return userNo;
    }

    public DeviceRequestBean setUserNo(String userNo) {
        this.userNo = userNo;
        return this;
    }

    public String getUserPass() {
        return userPass;
    }

    public DeviceRequestBean setUserPass(String userPass) {
        this.userPass = userPass;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public DeviceRequestBean setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getStart() {
        return start;
    }

    /**
     * Stored as given. Nothing here parses start or end or checks that start comes before end.
     */
    public DeviceRequestBean setStart(String start) {
        this.start = start;
        return this;
    }

    public String getEnd() {
        return end;
    }

    public DeviceRequestBean setEnd(String end) {
        this.end = end;
        return this;
    }

    public Integer getLimit() {
        return limit;
    }

    /**
     * Takes a boxed Integer, so passing null clears a limit that was set earlier.
     */
    public DeviceRequestBean setLimit(Integer limit) {
        this.limit = limit;
        return this;
    }

    public List<DeviceInfo> getDevs() {
        return devs;
    }

    /**
     * Replaces any earlier list outright; entries are not merged with a list set before.
     */
    public DeviceRequestBean setDevs(List<DeviceInfo> devs) {
        this.devs = devs;
        return this;
    }

    public String getBindname() {
        return bindname;
    }

    public DeviceRequestBean setBindname(String bindname) {
        this.bindname = bindname;
        return this;
    }

    public String getType() {
        return type;
    }

    public DeviceRequestBean setType(String type) {
        this.type = type;
        return this;
    }

    public String getAct() {
        return act;
    }

    public DeviceRequestBean setAct(String act) {
        this.act = act;
        return this;
    }

    public String getCode() {
        return code;
    }

    /**
     * Overloaded with the Integer form below. The String form stores its argument as given.
     */
    public DeviceRequestBean setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * Stores the decimal text of the number through string concatenation, so setCode(42) keeps
     * "42". A null Integer becomes the text "null" rather than a null field.
     */
    public DeviceRequestBean setCode(Integer code) {
        this.code = code + "";
        return this;
    }

    public String getAccessID() {
        return AccessID;
    }

    public DeviceRequestBean setAccessID(String accessID) {
        AccessID = accessID;
        return this;
    }

    public String getKey() {
        return key;
    }

    public DeviceRequestBean setKey(String key) {
        this.key = key;
        return this;
    }

    public String getBindid() {
        return bindid;
    }

    public DeviceRequestBean setBindid(String bindid) {
        this.bindid = bindid;
        return this;
    }

    public String getBindstr() {
        return bindstr;
    }

    public DeviceRequestBean setBindstr(String bindstr) {
        this.bindstr = bindstr;
        return this;
    }

    public String getVer() {
        return ver;
    }

    /**
     * Replaces the default of "2". Passing null leaves the field null, and getVer then returns
     * null.
     */
    public DeviceRequestBean setVer(String ver) {
        this.ver = ver;
        return this;
    }

    public String getUpgrade_type() {
        return upgrade_type;
    }

    public DeviceRequestBean setUpgrade_type(String upgrade_type) {
        this.upgrade_type = upgrade_type;
        return this;
    }

    public String getUpgrade_url() {
        return upgrade_url;
    }

    public DeviceRequestBean setUpgrade_url(String upgrade_url) {
        this.upgrade_url = upgrade_url;
        return this;
    }

    public String getService() {
        return service;
    }

    public DeviceRequestBean setService(String service) {
        this.service = service;
        return this;
    }
}
