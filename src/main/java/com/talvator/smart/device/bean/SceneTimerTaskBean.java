/*
 * Holds a timed task's name, its week and hour, minute and second condition, the scene ID to run,
 * and alarm and enable values as nullable fields. Each setter returns this so calls can be
 * chained, and the getType override of BaseScene reports a fixed type. Nothing is checked or
 * converted on the way in or out.
 */
package com.talvator.smart.device.bean;

//集中器定时任务
public class SceneTimerTaskBean extends BaseScene {
    String TaskName;
    Integer ConditionWeek;
    /**
     * Hour, minute and second are kept as Strings while the week is an Integer, so callers convert
     * them themselves. TaskBean keeps the same time parts as Integers, so values moved between the
     * two beans need parsing or formatting.
     */
    String ConditionHour;
    String ConditionMinute;
    String ConditionSecond;
    Integer ExeSceneID;
    Integer alarm;
    Integer enable;

    @Override
    public Integer getType() {
        // The constant 3 differs from SceneTaskBean's 2 and does not depend on any field, so every
        // instance reports the same type.
        return 3;
    }

    public String getTaskName() {
        return TaskName;
    }

    public SceneTimerTaskBean setTaskName(String taskName) {
        TaskName = taskName;
        return this;
    }

    public Integer getConditionWeek() {
        return ConditionWeek;
    }

    public SceneTimerTaskBean setConditionWeek(Integer conditionWeek) {
        ConditionWeek = conditionWeek;
        return this;
    }

    public String getConditionHour() {
        return ConditionHour;
    }

    public SceneTimerTaskBean setConditionHour(String conditionHour) {
        ConditionHour = conditionHour;
        return this;
    }

    public String getConditionMinute() {
        return ConditionMinute;
    }

    public SceneTimerTaskBean setConditionMinute(String conditionMinute) {
        ConditionMinute = conditionMinute;
        return this;
    }

    public String getConditionSecond() {
        return ConditionSecond;
    }

    public SceneTimerTaskBean setConditionSecond(String conditionSecond) {
        ConditionSecond = conditionSecond;
        return this;
    }

    public Integer getExeSceneID() {
        return ExeSceneID;
    }

    public SceneTimerTaskBean setExeSceneID(Integer exeSceneID) {
        ExeSceneID = exeSceneID;
        return this;
    }

    public Integer getAlarm() {
        return alarm;
    }

    public SceneTimerTaskBean setAlarm(Integer alarm) {
        this.alarm = alarm;
        return this;
    }

    public Integer getEnable() {
        return enable;
    }

    public SceneTimerTaskBean setEnable(Integer enable) {
        this.enable = enable;
        return this;
    }
}
