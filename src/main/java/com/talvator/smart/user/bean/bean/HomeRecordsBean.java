/*
 * One home record entry, all as strings: the subject who acted and the object acted on, each with
 * a nickname, username and permission, plus the action, its complement, the home id and the time.
 * Only setSubject_permission returns this; every other setter returns void, so a chain can only
 * begin with that call and cannot continue past the first void setter.
 */
package com.talvator.smart.user.bean.bean;

public class HomeRecordsBean {
            String subject; //执行主体
            String subject_nickname; //执行主体昵称
            String object; //执行客体
            String object_nickname; //执行客体昵称
            String action;//执行方法
            String homeid;//家庭id
            String  objectcomplement;//执行方法补充
            /**
             * The time is kept as a raw string; nothing in this class parses it.
             */
            String regitime;//操作时间

    /**
     * These four fields add a username and a permission for each side, matching the subject and
     * object fields above.
     */
    String subject_username;
    /**
     * Permission is a String here, unlike the Integer permission in HomeMemberBean, so comparing
     * the two needs a conversion.
     */
    String subject_permission;
    String object_username;
    String object_permission;

    public String getSubject_permission() {
        return subject_permission;
    }

    /**
     * The only setter in this class that returns this.
     */
    public HomeRecordsBean setSubject_permission(String subject_permission) {
        this.subject_permission = subject_permission;
        return this;
    }

    public String getObject_permission() {
        return object_permission;
    }

    public void setObject_permission(String object_permission) {
        this.object_permission = object_permission;
    }

    public String getSubject_username() {
        return subject_username;
    }

    public void setSubject_username(String subject_username) {
        this.subject_username = subject_username;
    }

    public String getObject_username() {
        return object_username;
    }

    public void setObject_username(String object_username) {
        this.object_username = object_username;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject_nickname() {
        return subject_nickname;
    }

    public void setSubject_nickname(String subject_nickname) {
        this.subject_nickname = subject_nickname;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getObject_nickname() {
        return object_nickname;
    }

    public void setObject_nickname(String object_nickname) {
        this.object_nickname = object_nickname;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getHomeid() {
        return homeid;
    }

    public void setHomeid(String homeid) {
        this.homeid = homeid;
    }

    public String getObjectcomplement() {
        return objectcomplement;
    }

    public void setObjectcomplement(String objectcomplement) {
        this.objectcomplement = objectcomplement;
    }

    public String getRegitime() {
        return regitime;
    }

    public void setRegitime(String regitime) {
        this.regitime = regitime;
    }
}
