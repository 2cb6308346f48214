/*
 * Models a scene as a name, an ID, an icon, a type, a number and an ordered list of SceneMember
 * entries. Each entry holds one device's settings, such as status, brightness, colour, thermostat
 * or air-conditioning values, an infrared key, a defense state or a delay. SceneBean adds these
 * fields to BaseScene and is Serializable, so a scene and its members can be written out as Java
 * objects. clone returns a copy whose member list and members are separate objects, so editing the
 * copy's members leaves the original's members unchanged.
 */
package com.talvator.smart.device.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class's members. Adding, removing
 * or renaming fields or methods changes it, and streams written from the earlier form then fail to
 * load.
 */
public class SceneBean extends BaseScene implements Serializable ,Cloneable {
    String sceneName;
    Integer sceneID;
    List<SceneMember> sceneMembers;
    /**
     * Defaults apply to a scene built with new: icon is 0 and type is 1. No has no default and
     * stays null.
     */
    Integer icon = 0;
    Integer type =1;
    /**
     * The scene-level number, separate from the No field that each SceneMember holds.
     */
    Integer No;

    public Integer getType() {
        return type;
    }

    public SceneBean setType(Integer type) {
        this.type = type;
        return this;
    }

    public Integer getNo() {
        return No;
    }

    public SceneBean setNo(Integer no) {
        No = no;
        return this;
    }

    /**
     * Starts from the object super.clone returns and then replaces the member list. With two
     * members, the copy ends up with a new list holding two new SceneMember objects. Any String or
     * Integer fields it shares with the original are immutable, so sharing them is harmless. A
     * null list is left null, but a null entry inside the list makes the loop throw
     * NullPointerException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        SceneBean scene = null;
        scene = (SceneBean) super.clone();
        if (null != sceneMembers) {
            // give the copy its own list so the original's members stay untouched
            scene.sceneMembers = new ArrayList<>(sceneMembers);
            // The new list already has the same size, so set(i, ...) swaps each shared entry for
            // that member's own clone and keeps the order.
            for (int i = 0; i < sceneMembers.size(); i++) {
                scene.sceneMembers.set(i,(SceneMember) sceneMembers.get(i).clone());
            }
        }
        return scene;
    }

    public Integer getIcon() {
        return icon;
    }

    public SceneBean setIcon(Integer icon) {
        this.icon = icon;
        return this;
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

    public List<SceneMember> getSceneMembers() {
        return sceneMembers;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show in this scene. Only
     * clone produces a separate list.
     */
    public SceneBean setSceneMembers(List<SceneMember> sceneMembers) {
        this.sceneMembers = sceneMembers;
        return this;
    }

    /**
     * One entry in a scene. Every field is an Integer or a String, so a field copy is enough to
     * get an independent member, and it also serialises with the scene. Most setters return this
     * for chaining. The exceptions are the five setters for the centralair and temperature fields,
     * which return void and so break a chain.
     */
    public static class SceneMember implements Serializable,Cloneable {
        Integer sceneType;
        Integer status;
        Integer brightness;
        Integer hue;
        Integer  saturation;
        String password;

        public Integer getCentralairConditionControlType() {
            return centralairConditionControlType;
        }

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

        Integer centralairConditionChildren;
        Integer temperature;
        Integer centralairConditionMode;
        Integer centralairConditionControlType;

        public Integer getNo() {
            return No;
        }

        public SceneMember setNo(Integer no) {
            No = no;
            return this;
        }

        /**
         * Shallow copy from Object.clone. Because every field is an immutable Integer or String,
         * the result shares no changeable state with the original. The method is protected, but
         * SceneBean.clone can still call it because both classes sit in the same file and package.
         */
        @Override
        protected Object clone() throws CloneNotSupportedException {
            Object o = null;
            o = super.clone();
            return o;
        }
        Integer centralairConditionWindMode;

        Integer thermostatControlType;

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

        Integer thermostatMode;
        Integer CCT;
        Integer data1;
        Integer data2;
        Integer data3;
        Integer data4;
        String deviceSnid;
        /**
         * The member-level number, read and written through getNo and setNo. It is distinct from
         * SceneBean's own No.
         */
        Integer No;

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

        public SceneMember setData1(Integer data1) {
            this.data1 = data1;
            return this;
        }

        public Integer getData2() {
            return data2;
        }

        public SceneMember setData2(Integer data2) {
            this.data2 = data2;
            return this;
        }

        public Integer getData3() {
            return data3;
        }

        public SceneMember setData3(Integer data3) {
            this.data3 = data3;
            return this;
        }

        public Integer getData4() {
            return data4;
        }

        public SceneMember setData4(Integer data4) {
            this.data4 = data4;
            return this;
        }

        public String getDeviceSnid() {
            return deviceSnid;
        }

        public SceneMember setDeviceSnid(String deviceSnid) {
            this.deviceSnid = deviceSnid;
            return this;
        }

        String devicetype;
        String deviceName;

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

        Integer defenseID;
        Integer defenseStatus;

        /**
         * Defaults to 0 for a member built with new, while delayTime and every other Integer field
         * here start as null.
         */
        Integer sceneFunctionID = 0;
        Integer   delayTime ;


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

        /**
         * An Integer here, whereas GroupBean.GroupMember keeps zonetype as a String.
         */
        Integer zonetype;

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

        Integer infraredDeviceType;
        Integer functionKey;



        String uuid;

        public String getUuid() {
            return uuid;
        }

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

        public SceneMember setDeviceid(Integer deviceid) {
            this.deviceid = deviceid;
            return this;
        }

        /**
         * deviceuid
         */
        String deviceuid;
        Integer deviceid;
        Integer alarmtime;
        Integer IRID;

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
         * Prints twenty fields, from uuid through delayTime. It leaves out the centralair and
         * temperature fields, the thermostat fields, CCT, data1 to data4, deviceSnid and No, so
         * those values never appear in its output.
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
