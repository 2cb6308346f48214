/*
 * Holds the state of one device as a mutable bean: names, readings such as voltage, power and
 * temperature, colour values, four numbered switch and scene states, and identifiers for the
 * device and its gateway. Most setters return this so calls can be chained, but the setters for
 * activeTime, batPercent, colorTemp, hue, saturation, groupBean, the four scene states and
 * childDevices return void. childDevices is kept raw and is turned into a list of
 * InfraredChildDevice only when getInfraredChildDevice is called, through the Gson instance mGson
 * in FbCommonUtils. clone makes a shallow copy, so the copy and the source share groupBean, the
 * scene state objects and childDevices.
 */
package com.talvator.smart2.device.bean;

import android.util.Log;

import com.talvator.smart.utils.FbCommonUtils;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Java serialization of an instance also writes groupBean, the four scene state objects and
 * whatever object childDevices holds, so each of these that is non-null must itself be
 * serializable or writing fails with NotSerializableException.
 */
public class DeviceBean2 implements Cloneable, Serializable {


    /**
     * name0 to name3 sit beside state0 to state3 and sceneState0 to sceneState3, but nothing in
     * this class links them by their number, so keeping matching entries in step is left to the
     * code that sets them.
     */
    String name0;
    String name1;
    String name2;
    String name3;
    /**
     * 电压
     */
    Integer voltage;
    GroupBean2 groupBean;
    Integer capacity;
    Integer humidity;
    Integer level;
    Integer power;
    Integer energy;
    Integer temperature;

    Integer batPercent;
    Integer colorTemp;
    /**
     * 色相
     */
    Integer hue;
    Integer saturation;

    /**
     * selectState is a primitive, so it starts false and can never be null; isSelectState and
     * getSelectState both return this same field.
     */
    boolean selectState;
    Integer type;
    Integer groupId;
    /**
     * state starts at 0 rather than null, so getState on a new bean returns 0, while state0 to
     * state3 start as null.
     */
    Integer state = 0;
    Integer state0;
    Integer state1;
    Integer state2;
    Integer state3;
    SceneSwitchBean2 sceneState0;
    SceneSwitchBean2 sceneState1;
    SceneSwitchBean2 sceneState2;
    SceneSwitchBean2 sceneState3;
    String deviceUid;
    String snid;
    String deviceType;
    String name;
    Integer online;
    String childGatewayId;
    /**
     * index starts at -1, so a new bean reports -1 until setIndex is called.
     */
    Integer index = -1;
    Integer activeTime;
    /**
     * Typed as Object, so the setter can store a string while deserialization may place other
     * JSON-derived values here; getInfraredChildDevice parses either form as JSON.
     */
    Object childDevices;

    public Integer getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(Integer activeTime) {
        this.activeTime = activeTime;
    }

    public Integer getBatPercent() {
        return batPercent;
    }

    public void setBatPercent(Integer batPercent) {
        this.batPercent = batPercent;
    }

    public Integer getColorTemp() {
        return colorTemp;
    }

    public void setColorTemp(Integer colorTemp) {
        this.colorTemp = colorTemp;
    }


    public Integer getHue() {
        return hue;
    }

    public void setHue(Integer hue) {
        this.hue = hue;
    }

    public Integer getSaturation() {
        return saturation;
    }

    public void setSaturation(Integer saturation) {
        this.saturation = saturation;
    }

    public GroupBean2 getGroupBean() {
        return groupBean;
    }

    public void setGroupBean(GroupBean2 groupBean) {
        this.groupBean = groupBean;
    }

    public SceneSwitchBean2 getSceneState0() {
        return sceneState0;
    }

    public void setSceneState0(SceneSwitchBean2 sceneState0) {
        this.sceneState0 = sceneState0;
    }

    public SceneSwitchBean2 getSceneState1() {
        return sceneState1;
    }

    public void setSceneState1(SceneSwitchBean2 sceneState1) {
        this.sceneState1 = sceneState1;
    }

    public SceneSwitchBean2 getSceneState2() {
        return sceneState2;
    }

    public void setSceneState2(SceneSwitchBean2 sceneState2) {
        this.sceneState2 = sceneState2;
    }

    public SceneSwitchBean2 getSceneState3() {
        return sceneState3;
    }

    public void setSceneState3(SceneSwitchBean2 sceneState3) {
        this.sceneState3 = sceneState3;
    }

    /**
     * Re-parses childDevices as JSON on every call, so each call returns a new
     * list. When childDevices is null the result is null, and malformed
     * JSON is logged and yields null. Callers must handle null.
     */
    public List<InfraredChildDevice> getInfraredChildDevice() {
        try {
            // The anonymous TypeToken subclass keeps the generic element type, which List.class
            // alone would lose, so Gson builds InfraredChildDevice objects rather than untyped
            // maps.
            Type listType = new TypeToken<List<InfraredChildDevice>>() {
            }.getType();
            // A string, as stored by setChildDevices, is parsed directly as JSON text.
            if (this.childDevices instanceof String) {
                return FbCommonUtils.mGson.fromJson((String) this.childDevices, listType);
            }
            // Any other value, such as JSON-derived maps or lists, is first converted back into a
            // JSON tree and then read as the typed list.
            return FbCommonUtils.mGson.fromJson(FbCommonUtils.mGson.toJsonTree(this.childDevices), listType);
        }catch (Exception e){
            // Every exception lands here, including a JsonSyntaxException from bad text or a
            // failed conversion, and only its message is logged.
            Log.e("DeviceBean2", "getInfraredChildDevice: " +e.getMessage());
            return null;
        }

    }

    /**
     * Accepts only a String even though the field is an Object, and there is no getter for the raw
     * value; getInfraredChildDevice is the only way it is read.
     */
    public void setChildDevices(String childDevices) {
        this.childDevices = childDevices;
    }

    public String getName0() {
        return name0;
    }

    public DeviceBean2 setName0(String name0) {
        this.name0 = name0;
        return this;
    }

    public String getName1() {
        return name1;
    }

    public DeviceBean2 setName1(String name1) {
        this.name1 = name1;
        return this;
    }

    public String getName2() {
        return name2;
    }

    public DeviceBean2 setName2(String name2) {
        this.name2 = name2;
        return this;
    }

    public String getName3() {
        return name3;
    }

    public DeviceBean2 setName3(String name3) {
        this.name3 = name3;
        return this;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public DeviceBean2 setCapacity(Integer capacity) {
        this.capacity = capacity;
        return this;
    }

    public Integer getVoltage() {
        return voltage;
    }

    public DeviceBean2 setVoltage(Integer voltage) {
        this.voltage = voltage;
        return this;
    }

    public boolean isSelectState() {
        return selectState;
    }

    public Integer getPower() {
        return power;
    }

    public DeviceBean2 setPower(Integer power) {
        this.power = power;
        return this;
    }

    public Integer getEnergy() {
        return energy;
    }

    public DeviceBean2 setEnergy(Integer energy) {
        this.energy = energy;
        return this;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public DeviceBean2 setTemperature(Integer temperature) {
        this.temperature = temperature;
        return this;
    }

    public Integer getHumidity() {
        return humidity;
    }

    public DeviceBean2 setHumidity(Integer humidity) {
        this.humidity = humidity;
        return this;
    }

    public Integer getLevel() {
        return level;
    }

    public DeviceBean2 setLevel(Integer level) {
        this.level = level;
        return this;
    }

    public Integer getIndex() {
        return index;
    }

    public DeviceBean2 setIndex(Integer index) {
        this.index = index;
        return this;
    }

    @Override
    public DeviceBean2 clone()  {
        DeviceBean2 o = null;
        try {
            o = (DeviceBean2) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public boolean getSelectState() {
        return selectState;
    }

    public DeviceBean2 setSelectState(boolean selectState) {
        this.selectState = selectState;
        return this;
    }

    public Integer getType() {
        return type;
    }

    public DeviceBean2 setType(Integer type) {
        this.type = type;
        return this;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public DeviceBean2 setGroupId(Integer groupId) {
        this.groupId = groupId;
        return this;
    }

    public Integer getState() {
        return state;
    }

    public DeviceBean2 setState(Integer state) {
        this.state = state;
        return this;
    }

    public Integer getState0() {
        return state0;
    }

    public DeviceBean2 setState0(Integer state0) {
        this.state0 = state0;
        return this;
    }

    public Integer getState1() {
        return state1;
    }

    public DeviceBean2 setState1(Integer state1) {
        this.state1 = state1;
        return this;
    }

    public Integer getState2() {
        return state2;
    }

    public DeviceBean2 setState2(Integer state2) {
        this.state2 = state2;
        return this;
    }

    public Integer getState3() {
        return state3;
    }

    public DeviceBean2 setState3(Integer state3) {
        this.state3 = state3;
        return this;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public DeviceBean2 setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
        return this;
    }

    public String getSnid() {
        return snid;
    }

    public DeviceBean2 setSnid(String snid) {
        this.snid = snid;
        return this;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public DeviceBean2 setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public String getName() {
        return name;
    }

    public DeviceBean2 setName(String name) {
        this.name = name;
        return this;
    }

    public Integer getOnline() {
        return online;
    }

    public DeviceBean2 setOnline(Integer online) {
        this.online = online;
        return this;
    }

    public String getChildGatewayId() {
        return childGatewayId;
    }

    public DeviceBean2 setChildGatewayId(String childGatewayId) {
        this.childGatewayId = childGatewayId;
        return this;
    }
}
