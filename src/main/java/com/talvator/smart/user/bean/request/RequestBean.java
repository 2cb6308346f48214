/*
 * Gathers in one mutable object the optional parameters a caller may supply: account and login
 * credentials, tokens, home and device identifiers, time ranges, a limit, and lists of nested
 * beans such as InfraredRepeaterInfoBean, ScenePicBean, GroupPicBean and device-operation entries.
 * A caller sets only the fields one call needs. Every field is a reference type with no start
 * value, so every other getter returns null. Most setters return this for chaining, but
 * setLoginType, setGroupinfo, setSceneinfo, setStart, setEnd, setLimit, setInvitecode, setDuration
 * and setHomename return void, so a chain must end before them. Setters store arguments as given,
 * without validation or copying.
 */
package com.talvator.smart.user.bean.request;

import com.talvator.smart.user.bean.bean.DeviceOperation;
import com.talvator.smart.user.bean.bean.DeviceOperationFilterParam;
import com.talvator.smart.user.bean.bean.GroupPicBean;
import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;
import com.talvator.smart.user.bean.bean.ScenePicBean;
import com.talvator.smart.user.bean.bean.SettingInfoBean;

import java.util.List;

public class RequestBean {
    String appsn;
    String service;
    String code;
    String phonenumber;
    String password;
    String verifycode;
    String account;
    String accesstoken;
    String refreshtoken;
    String model;
    String option;
    String mac;
    String nickname;
    String contact;
    String msg;
    String systemid;
    String softid;
    String location;
    /**
     * The only single nested-bean field; its device is reached by getInfo().getHumidityDevice(),
     * and either step can yield null.
     */
    SettingInfoBean info;
    String birthday;
    String homeid;
    String homename;
    /**
     * Text, unlike the Long start and end below; the two pairs are separate fields, and setting
     * one pair leaves the other null.
     */
    String starttime;
    String endtime;
    String objectid;
    String bindid;
    String bindstr;
    /**
     * The only camel-case field among the lower-case names, and its accessors follow it as
     * getHomeIdIndex and setHomeIdIndex.
     */
    String homeIdIndex;
    String uuid;
    Integer gender;
    String newpassword;
    /**
     * A String here, whereas ScenePicBean.pic is an Integer, so a value cannot pass between them
     * without conversion.
     */
    String pic;
    Integer permission;
    List<Integer> action;
    List<Integer> operation;
    List<GroupPicBean> groupinfo;
    List<ScenePicBean> sceneinfo;
    /**
     * The element type is a class nested in DeviceOperationFilterParam, while hmoperation below
     * holds DeviceOperation itself; the two lists are independent.
     */
    List<DeviceOperationFilterParam.Hmdevoperation> hmdevoperation;
    List<DeviceOperation> hmoperation;
    Integer camerapermission;
    /**
     * Plain strings with no structure imposed, in contrast to infraredinfo, which holds typed
     * InfraredRepeaterInfoBean entries.
     */
    List<String> airconditioninfo;
    List<InfraredRepeaterInfoBean> infraredinfo;
    /**
     * Independent of homeid: setting this list leaves the single homeid untouched, and the reverse
     * also holds.
     */
    List<String> homeids;//批量获取信息时使用
    String unionid;
    String openid;
    String wx_nickname;
    String wx_headimgurl;
    String wx_appid;
    String appid;
    /**
     * Boxed Long, so an unset value is null, and unboxing getStart() into a long then throws
     * NullPointerException.
     */
    Long start;
    Long end;
    Integer type;

    Integer limit;
    String invitecode;
    String duration;

    Integer logintype;//登陆类型

    Integer pushoption;//推送开关


    /**
     * The accessors use LoginType with a capital T while the field is logintype, so bean-style
     * tools see a property named loginType, taken from these methods.
     */
    public Integer getLoginType() {
        return logintype;
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit in the middle of a chain.
     */
    public void setLoginType(Integer loginType) {
        this.logintype = loginType;
    }

    public String getRefreshtoken() {
        return refreshtoken;
    }

    /**
     * Example chain: new RequestBean().setAccesstoken(a).setRefreshtoken(r) yields one bean with
     * both tokens set and every other field null.
     */
    public RequestBean setRefreshtoken(String refreshtoken) {
        this.refreshtoken = refreshtoken;
        return this;
    }

    public String getCode() {
        return code;
    }

    public RequestBean setCode(String code) {
        this.code = code;
        return this;
    }

    public Integer getType() {
        return type;
    }

    public RequestBean setType(Integer type) {
        this.type = type;
        return this;
    }

    public Integer getPushoption() {
        return pushoption;
    }

    public RequestBean setPushoption(Integer pushoption) {
        this.pushoption = pushoption;
        return this;
    }

    public String getAppsn() {
        return appsn;
    }

    public RequestBean setAppsn(String appsn) {
        this.appsn = appsn;
        return this;
    }

    public SettingInfoBean getInfo() {
        return info;
    }

    public RequestBean setInfo(SettingInfoBean info) {
        this.info = info;
        return this;
    }

    public List<DeviceOperationFilterParam.Hmdevoperation> getHmdevoperation() {
        return hmdevoperation;
    }

    public RequestBean setHmdevoperation(List<DeviceOperationFilterParam.Hmdevoperation> hmdevoperation) {
        this.hmdevoperation = hmdevoperation;
        return this;
    }

    public Integer getCamerapermission() {
        return camerapermission;
    }

    public RequestBean setCamerapermission(Integer camerapermission) {
        this.camerapermission = camerapermission;
        return this;
    }

    public String getOpenid() {
        return openid;
    }

    public RequestBean setOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    public String getStarttime() {
        return starttime;
    }

    public RequestBean setStarttime(String starttime) {
        this.starttime = starttime;
        return this;
    }

    public String getEndtime() {
        return endtime;
    }

    public RequestBean setEndtime(String endtime) {
        this.endtime = endtime;
        return this;
    }

    public List<DeviceOperation> getHmoperation() {
        return hmoperation;
    }

    public RequestBean setHmoperation(List<DeviceOperation> hmoperation) {
        this.hmoperation = hmoperation;
        return this;
    }

    public String getUnionid() {
        return unionid;
    }

    public RequestBean setUnionid(String unionid) {
        this.unionid = unionid;
        return this;
    }

    public String getWx_nickname() {
        return wx_nickname;
    }

    public RequestBean setWx_nickname(String wx_nickname) {
        this.wx_nickname = wx_nickname;
        return this;
    }

    public String getWx_headimgurl() {
        return wx_headimgurl;
    }

    public RequestBean setWx_headimgurl(String wx_headimgurl) {
        this.wx_headimgurl = wx_headimgurl;
        return this;
    }

    public String getWx_appid() {
        return wx_appid;
    }

    public RequestBean setWx_appid(String wx_appid) {
        this.wx_appid = wx_appid;
        return this;
    }

    public String getAppid() {
        return appid;
    }

    public RequestBean setAppid(String appid) {
        this.appid = appid;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public RequestBean setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public List<String> getAirconditioninfo() {
        return airconditioninfo;
    }

    public RequestBean setAirconditioninfo(List<String> airconditioninfo) {
        this.airconditioninfo = airconditioninfo;
        return this;
    }

    public List<InfraredRepeaterInfoBean> getInfraredinfo() {
        return infraredinfo;
    }

    /**
     * Keeps the caller's list itself, so entries added to it afterwards also appear through
     * getInfraredinfo.
     */
    public RequestBean setInfraredinfo(List<InfraredRepeaterInfoBean> infraredinfo) {
        this.infraredinfo = infraredinfo;
        return this;
    }

    public List<GroupPicBean> getGroupinfo() {
        return groupinfo;
    }

    /**
     * Returns void, so a chain must end before it; setSceneinfo below behaves the same.
     */
    public void setGroupinfo(List<GroupPicBean> groupinfo) {
        this.groupinfo = groupinfo;
    }

    public List<ScenePicBean> getSceneinfo() {
        return sceneinfo;
    }

    public void setSceneinfo(List<ScenePicBean> sceneinfo) {
        this.sceneinfo = sceneinfo;
    }

    public List<Integer> getOperation() {
        return operation;
    }

    public RequestBean setOperation(List<Integer> operation) {
        this.operation = operation;
        return this;
    }

    public List<Integer> getAction() {
        return action;
    }

    public RequestBean setAction(List<Integer> action) {
        this.action = action;
        return this;
    }

    public Integer getPermission() {
        return permission;
    }

    public RequestBean setPermission(Integer permission) {
        this.permission = permission;
        return this;
    }

    public String getHomeid() {
        return homeid;
    }

    public RequestBean setHomeid(String homeid) {
        this.homeid = homeid;
        return this;
    }

    public Long getStart() {
        return start;
    }

    /**
     * Returns void, as do setEnd, setLimit, setInvitecode, setDuration and setHomename that
     * follow.
     */
    public void setStart(Long start) {
        this.start = start;
    }

    public Long getEnd() {
        return end;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getHomename() {
        return homename;
    }

    public void setHomename(String homename) {
        this.homename = homename;
    }

    public String getLocation() {
        return location;
    }

    public RequestBean setLocation(String location) {
        this.location = location;
        return this;
    }

    public String getHomeIdIndex() {
        return homeIdIndex;
    }

    public RequestBean setHomeIdIndex(String homeIdIndex) {
        this.homeIdIndex = homeIdIndex;
        return this;
    }

    public List<String> getHomeids() {
        return homeids;
    }

    public RequestBean setHomeids(List<String> homeids) {
        this.homeids = homeids;
        return this;
    }

    public String getBindid() {
        return bindid;
    }

    public RequestBean setBindid(String bindid) {
        this.bindid = bindid;
        return this;
    }

    public String getBindstr() {
        return bindstr;
    }

    public RequestBean setBindstr(String bindstr) {
        this.bindstr = bindstr;
        return this;
    }

    public String getObjectid() {
        return objectid;
    }

    public RequestBean setObjectid(String objectid) {
        this.objectid = objectid;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public RequestBean setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public Integer getGender() {
        return gender;
    }

    public RequestBean setGender(Integer gender) {
        this.gender = gender;
        return this;
    }

    public String getBirthday() {
        return birthday;
    }

    public RequestBean setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public String getPic() {
        return pic;
    }

    public RequestBean setPic(String pic) {
        this.pic = pic;
        return this;
    }

    public String getNewpassword() {
        return newpassword;
    }

    public RequestBean setNewpassword(String newpassword) {
        this.newpassword = newpassword;
        return this;
    }

    public String getSoftid() {
        return softid;
    }

    public RequestBean setSoftid(String softid) {
        this.softid = softid;
        return this;
    }

    public String getSystemid() {
        return systemid;
    }

    public RequestBean setSystemid(String systemid) {
        this.systemid = systemid;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public RequestBean setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getContact() {
        return contact;
    }

    public RequestBean setContact(String contact) {
        this.contact = contact;
        return this;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public RequestBean setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
        return this;
    }

    public String getService() {
        return service;
    }

    public RequestBean setService(String service) {
        this.service = service;
        return this;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public RequestBean setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public RequestBean setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getMac() {
        return mac;
    }

    public RequestBean setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public String getVerifycode() {
        return verifycode;
    }

    public RequestBean setVerifycode(String verifycode) {
        this.verifycode = verifycode;
        return this;
    }

    /**
     * email is declared below these accessors; field order in a Java class body does not matter,
     * so the accessors work like any other.
     */
    public String getEmail() {
        return email;
    }

    public RequestBean setEmail(String email) {
        this.email = email;
        return this;
    }

    String email;

    public String getAccount() {
        return account;
    }

    public RequestBean setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getOption() {
        return option;
    }

    public RequestBean setOption(String option) {
        this.option = option;
        return this;
    }

    public String getModel() {
        return model;
    }

    /**
     * Ends the class; like the other chained setters, it returns this.
     */
    public RequestBean setModel(String model) {
        this.model = model;
        return this;
    }
}
