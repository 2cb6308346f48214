/*
 * Holds one notice payload that can carry several kinds of messages at once, each kind in its own
 * list, from tasks, timers and scenes to gateway summaries and plain notices. Unlike the other
 * response types, it does not extend BaseResponse and declares its own code, status, ver and
 * success fields. Every list is null until set, so a reader must check each one it uses; nothing
 * ties the lists together or requires any of them to be present.
 */
package com.talvator.smart.device.bean.response;

import com.talvator.smart.device.bean.DefenseStatusBean;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.bean.TaskBean;
import com.talvator.smart.device.bean.TimerTaskBean;
import com.talvator.smart.device.bean.UpGradeMessagesBean;
import com.talvator.smart.device.bean.push.GroupPush;

import java.util.List;

public class NoticeResponse {
    /**
     * Each element is a Tasks wrapper holding its own TaskBean list, so reading all tasks takes
     * two loops: over taskMessages, then over each getTasks(), and either level may be null.
     */
    List<Tasks> taskMessages;
    List<DefenseStatusBean> denfenses;

    List<TimerTaskBean> timerMessages;
    List<GroupPush> groupMessages;
    /**
     * Nested the same way as taskMessages, through Scenes wrappers around SceneBean lists;
     * sceneMembers below holds SceneBean directly without that extra layer.
     */
    List<Scenes> sceneMessages;
    /**
     * msg, sceneSwitchMessages and records share the element type NoticeBean, so only the field an
     * item sits in tells them apart.
     */
    List<NoticeBean> msg;
    List<NoticeBean> sceneSwitchMessages;
    List<NoticeBean> records;
    List<SceneBean> sceneMembers;
    /**
     * Reuses GatewayResponse.GatewayBean, so an element whose online was never set reports 0.
     */
    List<GatewayResponse.GatewayBean> gateway;
    List<UpGradeMessagesBean> upGradeMessages;


    /**
     * Boxed, so code, ver and success are null when absent rather than 0; unbox them only after a
     * null check.
     */
    Integer code;

    String status;

    Integer ver;

    Integer success;

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public List<NoticeBean> getSceneSwitchMessages() {
        return sceneSwitchMessages;
    }

    public void setSceneSwitchMessages(List<NoticeBean> sceneSwitchMessages) {
        this.sceneSwitchMessages = sceneSwitchMessages;
    }

    public List<UpGradeMessagesBean> getUpGradeMessages() {
        return upGradeMessages;
    }

    public void setUpGradeMessages(List<UpGradeMessagesBean> upGradeMessages) {
        this.upGradeMessages = upGradeMessages;
    }

    public List<TimerTaskBean> getTimerMessages() {
        return timerMessages;
    }

    public void setTimerMessages(List<TimerTaskBean> timerMessages) {
        this.timerMessages = timerMessages;
    }

    public List<DefenseStatusBean> getDenfenses() {
        return denfenses;
    }

    public void setDenfenses(List<DefenseStatusBean> denfenses) {
        this.denfenses = denfenses;
    }

    public List<Tasks> getTaskMessages() {
        return taskMessages;
    }

    public void setTaskMessages(List<Tasks> taskMessages) {
        this.taskMessages = taskMessages;
    }

    public List<SceneBean> getSceneMembers() {
        return sceneMembers;
    }

    /**
     * setSceneMembers and setGateway return this for chaining; the other setters return void, so a
     * chain stops at them.
     */
    public NoticeResponse setSceneMembers(List<SceneBean> sceneMembers) {
        this.sceneMembers = sceneMembers;
        return this;
    }

    public List<GatewayResponse.GatewayBean> getGateway() {
        return gateway;
    }

    public NoticeResponse setGateway(List<GatewayResponse.GatewayBean> gateway) {
        this.gateway = gateway;
        return this;
    }

    public List<GroupPush> getGroupMessages() {
        return groupMessages;
    }

    public void setGroupMessages(List<GroupPush> groupMessages) {
        this.groupMessages = groupMessages;
    }

    public List<Scenes> getSceneMessages() {
        return sceneMessages;
    }

    public void setSceneMessages(List<Scenes> sceneMessages) {
        this.sceneMessages = sceneMessages;
    }

    public List<NoticeBean> getMsg() {
        return msg;
    }

    public void setMsg(List<NoticeBean> msg) {
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getVer() {
        return ver;
    }

    public void setVer(Integer ver) {
        this.ver = ver;
    }

    public List<NoticeBean> getRecords() {
        return records;
    }

    public void setRecords(List<NoticeBean> records) {
        this.records = records;
    }


    /**
     * A non-static inner class, so creating one needs an enclosing instance, as in notice.new
     * Scenes(), and each instance keeps a reference to that NoticeResponse.
     */
    public class Scenes {
        List<SceneBean> scenes;

        public List<SceneBean> getScenes() {
            return scenes;
        }

        public void setScenes(List<SceneBean> scenes) {
            this.scenes = scenes;
        }
    }


    /**
     * Same shape and inner-class rule as Scenes, wrapping a list of TaskBean instead.
     */
    public class Tasks {
        List<TaskBean> tasks;

        public List<TaskBean> getTasks() {
            return tasks;
        }

        public void setTasks(List<TaskBean> tasks) {
            this.tasks = tasks;
        }
    }


}
