/*
 * Models a scene: an id, name, icon, order number and the list of device actions it runs, each
 * action being a SceneMember. SceneBean is the BaseScene variant whose getType is 1, alongside
 * SceneTaskBean (2) and SceneTimerTaskBean (3). Both classes are Serializable and Cloneable, and
 * clone copies a scene together with its member list so an edited copy does not change the source
 * scene's members. Most setters return the object for chaining, but several SceneMember setters
 * return void and cannot be chained.
 */
package com.talvator.smart2.device.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SceneBean extends BaseScene implements Serializable,Cloneable {
    /**
     * sceneID : 0
     * sceneName : 离家
     * Icon : 1
     * sceneMembers : []
     */
    Integer sceneID;
    String sceneName;
    /**
     * icon starts at 0, so getIcon on a new scene returns 0 rather than null; sceneID, sceneName,
     * sceneMembers and No start null.
     */
    Integer icon = 0;
    List<SceneMember> sceneMembers;
    /**
     * No is a separate order field from sceneID; setNo assigns it without this because the
     * parameter name no differs in case.
     */
    Integer No;


    public Integer getNo() {
        return No;
    }

    /**
     * Returns this so ordering can be chained with the other scene setters, e.g. new
     * SceneBean().setSceneID(1).setNo(2).
     */
    public SceneBean setNo(Integer no) {
        No = no;
        return this;
    }

    /**
     * super.clone() copies fields one by one; the copy is then given its own sceneMembers list
     * object, and the loop writes a cloned member into each slot of that new list.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // The shallow copy still points at the source's list here; the next lines replace that
        // reference before the copy is returned.
        SceneBean bean = (SceneBean) super.clone();
        // A null list is left null on the copy, so clone never creates an empty list where none
        // existed.
        if (sceneMembers != null) {
            // Copying the list first gives it the same size as the source, which set(i, ...)
            // needs; set on an empty ArrayList would throw IndexOutOfBoundsException. For a source
            // of three members the copy starts with the same three references, and the loop swaps
            // each for its clone.
            bean.sceneMembers = new ArrayList<>(sceneMembers);
            for (int i = 0; i < sceneMembers.size(); i++) {
                // A null element in the list makes get(i).clone() throw NullPointerException, so
                // clone expects every slot to hold a member. SceneMember.clone is protected but
                // reachable here because both classes sit in the same package.
                bean.sceneMembers.set(i, (SceneMember) sceneMembers.get(i).clone());
            }
        }
        return bean;
    }

    public Integer getIcon() {
        return icon;
    }

    public SceneBean setIcon(Integer icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Returns the constant 1 for every SceneBean, independent of its fields; SceneTaskBean and
     * SceneTimerTaskBean return 2 and 3, so callers can tell BaseScene subtypes apart by this
     * number.
     */
    @Override
    public Integer getType() {
        return 1;
    }

    public Integer getSceneID() {
        return sceneID;
    }

    public SceneBean setSceneID(Integer sceneID) {
        this.sceneID = sceneID;
        return this;
    }

    public String getSceneName() {
        return sceneName;
    }

    public SceneBean setSceneName(String sceneName) {
        this.sceneName = sceneName;
        return this;
    }


    /**
     * Returns the live list, not a copy; adding to or removing from it changes this scene
     * directly.
     */
    public List<SceneMember> getSceneMembers() {
        return sceneMembers;
    }

    /**
     * The caller's list is kept by reference, not copied. Later edits to that list show up
     * here.
     */
    public SceneBean setSceneMembers(List<SceneMember> sceneMembers) {
        this.sceneMembers = sceneMembers;
        return this;
    }

    /**
     * One action inside a scene, holding a target device reference, a few control values and
     * optional light, infrared, defense and climate settings. A new member starts with uuid set to
     * the string "-1" and sceneFunctionID 0; every other field is null until set.
     */
    public static class SceneMember implements Serializable,Cloneable {
        /**
         * uuid : -1
         * sceneType : 2
         * status : 1
         * data1 : 0
         * data2 : 0
         * data3 : 0
         * data4 : 254
         * deviceSnid : 0x59B50002
         * brightness : 254
         * hue :
         * saturation :
         * password :
         * infraredDeviceType :
         * functionKey :
         * deviceuid :
         * deviceid :
         * alarmtime :
         * IRID :
         * devicetype:
         * zonetype
         * deviceName
         * defenseId
         * defenseStatus
         * functionID
         * delaytime
         */

        String uuid = "-1";
        Integer sceneType;
        Integer status;    //状态
        Integer brightness;
        Integer temperature;
        Integer hue;
        Integer saturation;
        String password;
        Integer infraredDeviceType;
        Integer functionKey;
        String deviceuid;
        Integer deviceid;
        Integer alarmtime;
        Integer IRID;
        Integer zonetype;
        String devicetype;
        String deviceName;
        Integer defenseID;
        Integer defenseStatus;
        /**
         * sceneFunctionID defaults to 0, so getSceneFunctionID is non-null on a fresh member
         * unless set to null explicitly.
         */
        Integer sceneFunctionID = 0;
        Integer delayTime;      //延时时间
        Integer data1;
        Integer data2;
        Integer data3;
        Integer data4;
        String deviceSnid;
        Integer CCT;
        Integer No;

        /**
         * The climate fields below are plain storage; nothing in this class checks that
         * thermostatMode agrees with thermostatControlType or that the mode codes are in range.
         */
        Integer centralairConditionMode;     //工作模式
        Integer thermostatControlType;     //自由控制
       Integer thermostatMode;     //0: thermostatControlType = 0,1: 定时 2: 程序
        Integer centralairConditionControlType;    //温控器控制类型
        Integer centralairConditionChildren;   //二级模式
        Integer centralairConditionWindMode;   //风量

        public Integer getCentralairConditionControlType() {
            return centralairConditionControlType;
        }

        /**
         * This setter and the other climate, temperature, data and deviceSnid setters return void,
         * so unlike the fluent setters they cannot be chained.
         */
        public void setCentralairConditionControlType(Integer centralairConditionControlType) {
            this.centralairConditionControlType = centralairConditionControlType;
        }

        public Integer getCentralairConditionChildren() {
            return centralairConditionChildren;
        }

        public void setCentralairConditionChildren(Integer centralairConditionChildren) {
            this.centralairConditionChildren = centralairConditionChildren;
        }

        public Integer getTemperature() {
            return temperature;
        }

        public void setTemperature(Integer temperature) {
            this.temperature = temperature;
        }

        public Integer getCentralairConditionMode() {
            return centralairConditionMode;
        }

        public void setCentralairConditionMode(Integer centralairConditionMode) {
            this.centralairConditionMode = centralairConditionMode;
        }

        public Integer getCentralairConditionWindMode() {
            return centralairConditionWindMode;
        }

        public void setCentralairConditionWindMode(Integer centralairConditionWindMode) {
            this.centralairConditionWindMode = centralairConditionWindMode;
        }

        public Integer getNo() {
            return No;
        }

        /**
         * SceneMember has its own No field, separate from the enclosing scene's No; setting one
         * leaves the other as it was.
         */
        public SceneMember setNo(Integer no) {
            No = no;
            return this;
        }

        /**
         * Uses Object.clone, which copies each field reference. Every field is an Integer or
         * String, both immutable, so reassigning a field on the copy never changes the original
         * member.
         */
        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public Integer getThermostatControlType() {
            return thermostatControlType;
        }

        public SceneMember setThermostatControlType(Integer thermostatControlType) {
            this.thermostatControlType = thermostatControlType;
            return this;
        }

        public Integer getThermostatMode() {
            return thermostatMode;
        }

        public SceneMember setThermostatMode(Integer thermostatMode) {
            this.thermostatMode = thermostatMode;
            return this;
        }

        public Integer getCCT() {
            return CCT;
        }

        public SceneMember setCCT(Integer CCT) {
            this.CCT = CCT;
            return this;
        }

        public Integer getData1() {
            return data1;
        }

        /**
         * data1 to data4 are raw integers with no meaning assigned in this class; callers decide
         * how each is read.
         */
        public void setData1(Integer data1) {
            this.data1 = data1;
        }

        public Integer getData2() {
            return data2;
        }

        public void setData2(Integer data2) {
            this.data2 = data2;
        }

        public Integer getData3() {
            return data3;
        }

        public void setData3(Integer data3) {
            this.data3 = data3;
        }

        public Integer getData4() {
            return data4;
        }

        public void setData4(Integer data4) {
            this.data4 = data4;
        }

        public String getDeviceSnid() {
            return deviceSnid;
        }

        /**
         * deviceSnid is stored as a String, not a number, so any parsing of it happens outside
         * this class.
         */
        public void setDeviceSnid(String deviceSnid) {
            this.deviceSnid = deviceSnid;
        }

        public String getDevicetype() {
            return devicetype;
        }

        public SceneMember setDevicetype(String devicetype) {
            this.devicetype = devicetype;
            return this;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public SceneMember setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Integer getDefenseID() {
            return defenseID;
        }

        public SceneMember setDefenseID(Integer defenseID) {
            this.defenseID = defenseID;
            return this;
        }

        public Integer getDefenseStatus() {
            return defenseStatus;
        }

        public SceneMember setDefenseStatus(Integer defenseStatus) {
            this.defenseStatus = defenseStatus;
            return this;
        }

        public Integer getSceneFunctionID() {
            return sceneFunctionID;
        }

        public SceneMember setSceneFunctionID(Integer sceneFunctionID) {
            this.sceneFunctionID = sceneFunctionID;
            return this;
        }

        public Integer getDelayTime() {
            return delayTime;
        }

        public SceneMember setDelayTime(Integer delayTime) {
            this.delayTime = delayTime;
            return this;
        }

        public Integer getZonetype() {
            return zonetype;
        }

        public SceneMember setZonetype(Integer zonetype) {
            this.zonetype = zonetype;
            return this;
        }

        public Integer getSceneType() {
            return sceneType;
        }

        public SceneMember setSceneType(Integer sceneType) {
            this.sceneType = sceneType;
            return this;
        }

        public Integer getStatus() {
            return status;
        }

        /**
         * status, brightness, hue and saturation are stored without range checks, so any Integer
         * or null is kept as given.
         */
        public SceneMember setStatus(Integer status) {
            this.status = status;
            return this;
        }

        public Integer getBrightness() {
            return brightness;
        }

        public SceneMember setBrightness(Integer brightness) {
            this.brightness = brightness;
            return this;
        }

        public Integer getHue() {
            return hue;
        }

        public SceneMember setHue(Integer hue) {
            this.hue = hue;
            return this;
        }

        public Integer getSaturation() {
            return saturation;
        }

        public SceneMember setSaturation(Integer saturation) {
            this.saturation = saturation;
            return this;
        }

        public String getPassword() {
            return password;
        }

        public SceneMember setPassword(String password) {
            this.password = password;
            return this;
        }

        public Integer getInfraredDeviceType() {
            return infraredDeviceType;
        }

        public SceneMember setInfraredDeviceType(Integer infraredDeviceType) {
            this.infraredDeviceType = infraredDeviceType;
            return this;
        }

        public Integer getFunctionKey() {
            return functionKey;
        }

        public SceneMember setFunctionKey(Integer functionKey) {
            this.functionKey = functionKey;
            return this;
        }

        public String getUuid() {
            return uuid;
        }

        /**
         * setUuid can replace the "-1" default with any string, including null.
         */
        public SceneMember setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public String getDeviceuid() {
            return deviceuid;
        }

        public SceneMember setDeviceuid(String deviceuid) {
            this.deviceuid = deviceuid;
            return this;
        }

        public Integer getDeviceid() {
            return deviceid;
        }

        /**
         * deviceid is an Integer and deviceuid a String; they are separate fields, and setting one
         * does not fill in the other.
         */
        public SceneMember setDeviceid(Integer deviceid) {
            this.deviceid = deviceid;
            return this;
        }

        public Integer getAlarmtime() {
            return alarmtime;
        }

        public SceneMember setAlarmtime(Integer alarmtime) {
            this.alarmtime = alarmtime;
            return this;
        }

        public Integer getIRID() {
            return IRID;
        }

        public SceneMember setIRID(Integer IRID) {
            this.IRID = IRID;
            return this;
        }

        /**
         * Prints twenty fields; temperature, CCT, No, data1 to data4, deviceSnid and all climate
         * and thermostat fields are left out, so a log line may not show every value a member
         * carries. Null fields print as null, and string fields are wrapped in single quotes, so a
         * null name prints as 'null'.
         */
        @Override
        public String toString() {
            return "SceneMember{" +
                    "uuid='" + uuid + '\'' +
                    ", sceneType=" + sceneType +
                    ", status=" + status +
                    ", brightness=" + brightness +
                    ", hue=" + hue +
                    ", saturation=" + saturation +
                    ", password='" + password + '\'' +
                    ", infraredDeviceType=" + infraredDeviceType +
                    ", functionKey=" + functionKey +
                    ", deviceuid='" + deviceuid + '\'' +
                    ", deviceid=" + deviceid +
                    ", alarmtime=" + alarmtime +
                    ", IRID=" + IRID +
                    ", zonetype=" + zonetype +
                    ", devicetype='" + devicetype + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    ", defenseID=" + defenseID +
                    ", defenseStatus=" + defenseStatus +
                    ", sceneFunctionID=" + sceneFunctionID +
                    ", delayTime=" + delayTime +
                    '}';
        }
    }


}
