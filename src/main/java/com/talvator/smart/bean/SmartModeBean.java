/*
 * Collects what describes one scene or mode entry: ids, a name, a device-count text, a switch flag
 * and image values. It also holds linked SceneBean, TaskBean and TimerTaskBean objects and the
 * scene-type, execution, condition and delay settings. Every setter except setIcon returns this,
 * so values are set by chaining, for example new
 * SmartModeBean().setScenesId(3).setScenesName(name). Because the class is Serializable, Java
 * serialization writes every non-transient field. That includes sceneBean, taskBean and
 * timerTaskBean, which must then be serializable themselves.
 */
package com.talvator.smart.bean;

import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.bean.TaskBean;
import com.talvator.smart.device.bean.TimerTaskBean;

import java.io.Serializable;

public class SmartModeBean implements Serializable {

    /**
     * The only boxed field with a default: it starts at 0, while scenesId, sceneType and delayTime
     * start null and throw if unboxed before they are set.
     */
    Integer icon = 0;
    private Integer scenesId;//	场景ID:

    private String scenesName;

    /**
     * Kept as a String rather than a number, so whoever sets it decides how the count is
     * formatted.
     */
    private String deviceNum;//	设备果，设备数量:

    private boolean modeSwitch;//	模式改变(针对开关按键):true，开；false，关

    private int modeActionImg;//	场景执行动作按钮图片

    /**
     * Both int arrays are stored by reference, so the setters and getters share the caller's
     * array.
     */
    private int[] deviceImageIndex;//	设备图片在DeviceImg[]已有数组的索引

    private int[] deviceImage;//	设备图片

    private int scenesImage;//	场景图片

    SceneBean sceneBean;//     场景

    Integer sceneType; //情景

    /**
     * executionType and conditionType are primitives, so they read 0 until set, unlike the boxed
     * sceneType, which reads null.
     */
    int executionType; // 执行方式

    int conditionType; // 生效条件

    TaskBean taskBean;

    TimerTaskBean timerTaskBean;

    Integer delayTime;

    public Integer getIcon() {
        return icon;
    }

    /**
     * Returns void, unlike every other setter here, so it cannot be placed inside a setter chain.
     */
    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    public Integer getDelayTime() {
        return delayTime;
    }

    public SmartModeBean setDelayTime(Integer delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public TimerTaskBean getTimerTaskBean() {
        return timerTaskBean;
    }

    public SmartModeBean setTimerTaskBean(TimerTaskBean timerTaskBean) {
        this.timerTaskBean = timerTaskBean;
        return this;
    }

    public int[] getDeviceImageIndex() {
        return deviceImageIndex;
    }

    /**
     * Stores the caller's array itself, so changing an element afterwards also changes what
     * getDeviceImageIndex returns.
     */
    public SmartModeBean setDeviceImageIndex(int[] deviceImageIndex) {
        this.deviceImageIndex = deviceImageIndex;
        return this;
    }

    public TaskBean getTaskBean() {
        return taskBean;
    }

    public SmartModeBean setTaskBean(TaskBean taskBean) {
        this.taskBean = taskBean;
        return this;
    }

    public Integer getSceneType() {
        return sceneType;
    }

    public SmartModeBean setSceneType(Integer sceneType) {
        this.sceneType = sceneType;
        return this;
    }

    public int getConditionType() {
        return conditionType;
    }

    public SmartModeBean setConditionType(int conditionType) {
        this.conditionType = conditionType;
        return this;
    }

    public int getExecutionType() {
        return executionType;
    }

    public SmartModeBean setExecutionType(int executionType) {
        this.executionType = executionType;
        return this;
    }

    public Integer getScenesId() {
        return scenesId;
    }

    public SmartModeBean setScenesId(Integer scenesId) {
        this.scenesId = scenesId;
        return this;
    }

    public int getScenesImage() {
        return scenesImage;
    }

    public SmartModeBean setScenesImage(int scenesImage) {
        this.scenesImage = scenesImage;
        return this;
    }

    public String getScenesName() {
        return scenesName;
    }

    public SmartModeBean setScenesName(String scenesName) {
        this.scenesName = scenesName;
        return this;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public SmartModeBean setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
        return this;
    }

    public boolean isModeSwitch() {
        return modeSwitch;
    }

    public SmartModeBean setModeSwitch(boolean modeSwitch) {
        this.modeSwitch = modeSwitch;
        return this;
    }

    public int getModeActionImg() {
        return modeActionImg;
    }

    public SmartModeBean setModeActionImg(int modeActionImg) {
        this.modeActionImg = modeActionImg;
        return this;
    }

    public int[] getDeviceImage() {
        return deviceImage;
    }

    public SmartModeBean setDeviceImage(int[] deviceImage) {
        this.deviceImage = deviceImage;
        return this;
    }

    public SceneBean getSceneBean() {
        return sceneBean;
    }

    public SmartModeBean setSceneBean(SceneBean sceneBean) {
        this.sceneBean = sceneBean;
        return this;
    }
}
