/*
 * General-purpose event payload for scene and device messages. Each constructor fills a different
 * subset of fields, and fields it does not set keep Java defaults: ints read 0, booleans false and
 * references null. Constructors that take no msgType, such as the (int action), (boolean, int) and
 * (int, List) forms, leave it null. setMsgType and setSceneBean return this for chaining; the
 * other setters return void.
 */
package com.talvator.smart.massage_event;

import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.bean.TaskTime;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.SceneBean;

import java.util.List;

public class MessageSmart {
    private int action;//按键动作
    private int icon;//设备图标
    private String deviceName;//设备名
    private String deviceStatus;//设备状态，传感器如有人或无人这些
    private boolean allSelect;//设备全选
    private int allSelectTabtag;//设备全选的分类
    private int tabTag;//设备分类

    private String msgType;//消息类型匹配

    private List<DeviceBean> deviceBeanList;

    public String getMsgType() {
        return msgType;
    }

    public MessageSmart setMsgType(String msgType) {
        this.msgType = msgType;
        return this;
    }

    public SceneBean getSceneBean() {
        return sceneBean;
    }

    public MessageSmart setSceneBean(SceneBean sceneBean) {
        this.sceneBean = sceneBean;
        return this;
    }

    /**
     * sceneBean, taskTime and result have package access, so other classes in this package can
     * read or write them without the accessors.
     */
    SceneBean sceneBean;

    public TaskTime getTaskTime() {
        return taskTime;
    }

    public void setTaskTime(TaskTime taskTime) {
        this.taskTime = taskTime;
    }

    TaskTime taskTime;

    private SmartScenesItemBean smartScenesItemBean;

    public SmartScenesItemBean getSmartScenesItemBean() {
        return smartScenesItemBean;
    }

    public void setSmartScenesItemBean(SmartScenesItemBean smartScenesItemBean) {
        this.smartScenesItemBean = smartScenesItemBean;
    }

    /**
     * result stays 0 unless it is set by its setter or by the constructor taking icon, deviceName,
     * result and msgType.
     */
    int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    private String uuid;
    private int deviceId;
    private int zoneType;
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getZoneType() {
        return zoneType;
    }

    public void setZoneType(int zoneType) {
        this.zoneType = zoneType;
    }

    public List<DeviceBean> getDeviceBeanList() {
        return deviceBeanList;
    }

    public void setDeviceBeanList(List<DeviceBean> deviceBeanList) {
        this.deviceBeanList = deviceBeanList;
    }

    public int getTabTag() {
        return tabTag;
    }

    public void setTabTag(int tabTag) {
        this.tabTag = tabTag;
    }

    public boolean isAllSelect() {
        return allSelect;
    }

    public void setAllSelect(boolean allSelect) {
        this.allSelect = allSelect;
    }

    public int getAllSelectTabtag() {
        return allSelectTabtag;
    }

    public void setAllSelectTabtag(int allSelectTabtag) {
        this.allSelectTabtag = allSelectTabtag;
    }


    /**
     * No-argument form: every field keeps its default until a setter is called.
     */
    public MessageSmart() {
    }

    public int getAction() {
        return action;
    }

    public MessageSmart(int action) {
        this.action = action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public  void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    /**
     * Pairs msgType with one SmartScenesItemBean. Apart from this constructor, the bean is set
     * only through its void setter.
     */
    public MessageSmart(String msgType, SmartScenesItemBean smartScenesItemBean) {
        this.msgType = msgType;
        this.smartScenesItemBean = smartScenesItemBean;
    }

    public MessageSmart(String msgType) {
        this.msgType = msgType;
    }

    public MessageSmart(int icon, String msgType) {
        this.icon = icon;
        this.msgType = msgType;
    }

    /**
     * Mind the argument order. Here msgType comes third and a TaskTime fourth, while the next
     * constructor takes result third and msgType fourth. For example, (icon, name, "t", taskTime)
     * selects this form and (icon, name, 1, "t") selects the result form.
     */
    public MessageSmart(int icon, String deviceName, String msgType, TaskTime taskTime) {
        this.icon = icon;
        this.deviceName = deviceName;
        this.taskTime = taskTime;
        this.msgType = msgType;
    }

    public MessageSmart(int icon, String deviceName, int result, String msgType) {
        this.icon = icon;
        this.deviceName = deviceName;
        this.result = result;
        this.msgType = msgType;
    }

    /**
     * Stores the int in tabTag and leaves msgType null.
     */
    public MessageSmart(boolean allSelect, int tabTag) {
        this.allSelect = allSelect;
        this.tabTag = tabTag;
    }

    public MessageSmart(String msgType, int tabTag) {
        this.msgType = msgType;
        this.tabTag = tabTag;
    }

    /**
     * Carries an action together with a DeviceBean list; msgType stays null.
     */
    public MessageSmart(int action, List<DeviceBean> deviceBeanList) {
        this.action = action;
        this.deviceBeanList = deviceBeanList;
    }

    /**
     * Unlike the (boolean, int) form, this one stores the int in allSelectTabtag and leaves tabTag
     * 0. For example, new MessageSmart("t", true, 2) gives getAllSelectTabtag() == 2 and
     * getTabTag() == 0.
     */
    public MessageSmart(String msgType, boolean allSelect, int tabTag) {
        this.msgType = msgType;
        this.allSelect = allSelect;
        this.allSelectTabtag = tabTag;
    }

    /**
     * The only constructor that sets uuid, deviceId and zoneType together; action, deviceStatus,
     * result and the other references stay at their defaults.
     */
    public MessageSmart(int icon, String msgType, String uuid, int deviceId, int zoneType, String deviceName) {
        this.icon = icon;
        this.msgType = msgType;
        this.uuid = uuid;
        this.deviceId = deviceId;
        this.zoneType = zoneType;
        this.deviceName = deviceName;
    }
}
