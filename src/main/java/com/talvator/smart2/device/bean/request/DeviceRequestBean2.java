/*
 * Builds a request to the second gateway model: the outer object holds addressing and credential
 * fields (key, accessID, uid, pwd, target device and child gateway), the method name and a
 * version, plus a typed payload in params. The nested Param is the usual payload, one flat bag of
 * optional fields covering switching, colour, groups, history filters, infrared learning and
 * firmware upgrade; a caller sets only the fields its method needs and the rest keep their
 * defaults. Each outer setter returns this, so a request can be assembled in one chain.
 */
package com.talvator.smart2.device.bean.request;

import com.talvator.smart2.device.bean.InfraredChildDevice;
import com.talvator.smart2.device.bean.SceneSwitchBean2;

public class DeviceRequestBean2<T> {
    String key;
    String accessID;
    String uid;
    String deviceUid;
    String childGatewayId;
    /**
     * Starts at "1.0", so a request built without setVer still carries a version; setVer overrides
     * it.
     */
    String ver = "1.0";
    String method;
    String pwd;



    /**
     * Generic, so the same envelope can carry a Param or any other payload type; getParams hands
     * it back as T.
     */
    T params;

    public String getDeviceUid() {
        return deviceUid;
    }

    /**
     * Like each outer setter, returns this typed as raw DeviceRequestBean2, so a chain of these
     * calls carries no type argument for T.
     */
    public DeviceRequestBean2 setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
        return this;
    }

    public String getChildGatewayId() {
        return childGatewayId;
    }

    /**
     * Sets only the envelope's childGatewayId; Param has its own childGatewayId, and nothing here
     * copies one into the other.
     */
    public DeviceRequestBean2 setChildGatewayId(String childGatewayId) {
        this.childGatewayId = childGatewayId;
        return this;
    }

    public T getParams() {
        return params;
    }

    public DeviceRequestBean2 setParams(T params) {
        this.params = params;
        return this;
    }

    public String getAccessID() {
        return accessID;
    }

    public DeviceRequestBean2 setAccessID(String accessID) {
        this.accessID = accessID;
        return this;
    }

    public String getKey() {
        return key;
    }

    public DeviceRequestBean2 setKey(String key) {
        this.key = key;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public DeviceRequestBean2 setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getVer() {
        return ver;
    }

    public DeviceRequestBean2 setVer(String ver) {
        this.ver = ver;
        return this;
    }

    public String getMethod() {
        return method;
    }

    public DeviceRequestBean2 setMethod(String method) {
        this.method = method;
        return this;
    }

    public String getPwd() {
        return pwd;
    }

    /**
     * Envelope-level password, kept apart from Param's password, passwd and childGatewayPwd
     * fields, each of which is set on its own.
     */
    public DeviceRequestBean2 setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }

    /**
     * One payload class for many methods, so most fields are null unless a setter was called; only
     * index and server get values in the constructor. Most setters return this for chaining, but
     * setState0 to setState3 and setServer return void, so a chain must stop before them.
     */
    public static class Param {
        String childGatewayId;
        String deviceUid;
        Integer level;//设备状态
        Integer state0;//设备状态
        Integer state1;//设备状态
        Integer state2;//设备状态
        Integer state3;//设备状态
        Integer time;
        /**
         * Separate from state0 to state3; each of the five is set on its own and none is derived
         * from another.
         */
        Integer state;
        Integer color;
        Integer colorTemp;
        Integer temperature;
        String deviceType;
        Integer defenseId;
        String name;
        /**
         * The constructor sets it to -1, so getIndex returns -1 rather than null unless setIndex
         * is called.
         */
        Integer index;
        String gatewayId;
        Integer order;
        Integer permitJoin;
        // 门锁
        String password;

        //这里的是 给网关升级时需要的字段
        String server;

        /**
         * Long, like endTime, so it stays null when not set instead of reading 0.
         */
        Long startTime;

        Long endTime;

        //历史记录的过滤条件
        Integer type;//类型
        Integer limit;//限制返回最大条数
        //红外
        SceneSwitchBean2 sceneState;//场景状态
        /**
         * LearnObject is a type nested in InfraredChildDevice; this field and childDevice below
         * are set independently.
         */
        InfraredChildDevice.LearnObject learnObject;
        InfraredChildDevice childDevice;
        //更新网关固件
        String sysUrl;
        /**
         * Set through setGmUrl; like sysUrl it has no default, unlike server, which the
         * constructor fills.
         */
        String gmUrl;
        String passwd;

        //网关升级
        String childGatewayPwd;

        /**
         * Fills index with -1 and server with a fixed host and port, so a payload carries a server
         * even if setServer is never called; every other field starts null.
         */
        public Param() {
            this.index = -1;
            this.server = "v2.cloud.example:8090";
        }

        public String getPasswd() {
            return passwd;
        }

        public Param setPasswd(String passwd) {
            this.passwd = passwd;
            return this;
        }

        public String getGmUrl() {
            return gmUrl;
        }

        public Param setGmUrl(String gmUrl) {
            this.gmUrl = gmUrl;
            return this;
        }

        public String getSysUrl() {
            return sysUrl;
        }

        public Param setSysUrl(String sysUrl) {
            this.sysUrl = sysUrl;
            return this;
        }

        public Integer getColorTemp() {
            return colorTemp;
        }

        public Param setColorTemp(Integer colorTemp) {
            this.colorTemp = colorTemp;
            return this;
        }

        public Integer getDefenseId() {
            return defenseId;
        }

        public Param setDefenseId(Integer defenseId) {
            this.defenseId = defenseId;
            return this;
        }

        public Integer getColor() {
            return color;
        }

        public Param setColor(Integer color) {
            this.color = color;
            return this;
        }

        public Integer getTemperature() {
            return temperature;
        }

        public Param setTemperature(Integer temperature) {
            this.temperature = temperature;
            return this;
        }

        public String getPassword() {
            return password;
        }

        public Param setPassword(String password) {
            this.password = password;
            return this;
        }

        public Integer getLevel() {
            return level;
        }

        public Param setLevel(Integer level) {
            this.level = level;
            return this;
        }

        public SceneSwitchBean2 getSceneState() {
            return sceneState;
        }

        public Param setSceneState(SceneSwitchBean2 sceneState) {
            this.sceneState = sceneState;
            return this;
        }

        public InfraredChildDevice.LearnObject getLearnObject() {
            return learnObject;
        }

        public Param setLearnObject(InfraredChildDevice.LearnObject learnObject) {
            this.learnObject = learnObject;
            return this;
        }

        public Integer getLimit() {
            return limit;
        }

        public Param setLimit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public Integer getType() {
            return type;
        }

        public Param setType(Integer type) {
            this.type = type;
            return this;
        }

        public Long getStartTime() {
            return startTime;
        }

        public Param setStartTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Long getEndTime() {
            return endTime;
        }

        public Param setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public InfraredChildDevice getChildDevice() {
            return childDevice;
        }

        public Param setChildDevice(InfraredChildDevice childDevice) {
            this.childDevice = childDevice;
            return this;
        }

        public Integer getTime() {
            return time;
        }

        public Param setTime(Integer time) {
            this.time = time;
            return this;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public Param setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Integer getIndex() {
            return index;
        }

        /**
         * Passing null here replaces the constructor's -1 with null.
         */
        public Param setIndex(Integer index) {
            this.index = index;
            return this;
        }

        public Integer getOrder() {
            return order;
        }

        public Param setOrder(Integer order) {
            this.order = order;
            return this;
        }

        public String getName() {
            return name;
        }

        public Param setName(String name) {
            this.name = name;
            return this;
        }


        public Integer getState1() {
            return state1;
        }

        /**
         * Returns void, unlike most setters in Param, so it cannot sit inside a chain; call it as
         * a separate statement.
         */
        public void setState1(Integer state1) {
            this.state1 = state1;
        }

        public Integer getState2() {
            return state2;
        }

        public void setState2(Integer state2) {
            this.state2 = state2;
        }

        public Integer getState3() {
            return state3;
        }

        public void setState3(Integer state3) {
            this.state3 = state3;
        }

        public Integer getState0() {
            return state0;
        }

        public void setState0(Integer state0) {
            this.state0 = state0;
        }

        public String getGatewayId() {
            return gatewayId;
        }

        /**
         * A third gateway identifier next to the two childGatewayId fields; no setter copies
         * values between them.
         */
        public Param setGatewayId(String gatewayId) {
            this.gatewayId = gatewayId;
            return this;
        }

        public String getDeviceUid() {
            return deviceUid;
        }

        public Param setDeviceUid(String deviceUid) {
            this.deviceUid = deviceUid;
            return this;
        }

        public Integer getState() {
            return state;
        }

        public Param setState(Integer state) {
            this.state = state;
            return this;
        }

        public String getServer() {
            return server;
        }

        /**
         * Replaces the constructor's default server; returns void, so it ends any chain.
         */
        public void setServer(String server) {
            this.server = server;
        }

        public Integer getPermitJoin() {
            return permitJoin;
        }

        public Param setPermitJoin(Integer permitJoin) {
            this.permitJoin = permitJoin;
            return this;
        }

        public String getChildGatewayId() {
            return childGatewayId;
        }

        /**
         * Param-level childGatewayId, independent of the envelope's, so one request can carry two
         * different values.
         */
        public Param setChildGatewayId(String childGatewayId) {
            this.childGatewayId = childGatewayId;
            return this;
        }

        public String getChildGatewayPwd() {
            return childGatewayPwd;
        }

        public Param setChildGatewayPwd(String childGatewayPwd) {
            this.childGatewayPwd = childGatewayPwd;
            return this;
        }
    }
}
