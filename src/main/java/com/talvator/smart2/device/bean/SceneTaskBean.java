/*
 * Describes a scene task that links a condition scene to a scene to execute, with alarm, enable
 * and defense settings. It is the BaseScene variant whose getType is 2, and each setter returns
 * this for chaining.
 */
package com.talvator.smart2.device.bean;

public class SceneTaskBean extends BaseScene {

    Integer ConditionSceneID;
    Integer ExeSceneID;
    Integer alarm;
    Integer enable;
    Integer defenseid ;
    Integer defensestatus;
    String TaskName;

    /**
     * Constant for every instance, independent of the fields; it is the only logic in the class.
     */
    @Override
    public Integer getType() {
        return 2;
    }

    public Integer getDefenseid() {
        return defenseid;
    }

    public SceneTaskBean setDefenseid(Integer defenseid) {
        this.defenseid = defenseid;
        return this;
    }

    public Integer getDefensestatus() {
        return defensestatus;
    }

    public SceneTaskBean setDefensestatus(Integer defensestatus) {
        this.defensestatus = defensestatus;
        return this;
    }

    public String getTaskName() {
        return TaskName;
    }

    public SceneTaskBean setTaskName(String taskName) {
        TaskName = taskName;
        return this;
    }

    public Integer getConditionSceneID() {
        return ConditionSceneID;
    }

    /**
     * ConditionSceneID and ExeSceneID are capitalised fields, so the setter assigns them without
     * this; the parameter name differs in case.
     */
    public SceneTaskBean setConditionSceneID(Integer conditionSceneID) {
        ConditionSceneID = conditionSceneID;
        return this;
    }

    public Integer getExeSceneID() {
        return ExeSceneID;
    }

    public SceneTaskBean setExeSceneID(Integer exeSceneID) {
        ExeSceneID = exeSceneID;
        return this;
    }

    public Integer getAlarm() {
        return alarm;
    }

    public SceneTaskBean setAlarm(Integer alarm) {
        this.alarm = alarm;
        return this;
    }

    public Integer getEnable() {
        return enable;
    }

    /**
     * enable and alarm are stored as given with no check of their values, and stay null until set.
     */
    public SceneTaskBean setEnable(Integer enable) {
        this.enable = enable;
        return this;
    }
}
