/*
 * Holds twelve String fields for one record, each with a getter and a setter. The setters return
 * void, so unlike the other beans here they cannot be chained. Nothing is parsed or validated:
 * every field stays null until set and keeps exactly the text it was given.
 */
package com.talvator.smart.user.bean.bean;

public class UserRecordBean {
    String hide;
    /**
     * Underscored names carry through to the accessors, as in getSubject_permission, so a lookup
     * by a camel-case name such as getSubjectPermission finds nothing.
     */
    String subject_permission;
    String object_permission;
    String subject;
    String object;
    /**
     * Text here, whereas RequestBean holds action as a List of Integer, so moving a value between
     * the two needs conversion.
     */
    String action;
    /**
     * Same String type as RequestBean's homeid, so a value can be passed to its setHomeid
     * unchanged.
     */
    String homeid;
    /**
     * Kept as a String; callers must parse it themselves, because no format is checked.
     */
    String regitime;
    String objectcomplement;
    String object_username;
    String homename;
    String subject_username;

    public String getHide() {
        return hide;
    }

    public void setHide(String hide) {
        this.hide = hide;
    }

    public String getSubject_permission() {
        return subject_permission;
    }

    public void setSubject_permission(String subject_permission) {
        this.subject_permission = subject_permission;
    }

    public String getObject_permission() {
        return object_permission;
    }

    public void setObject_permission(String object_permission) {
        this.object_permission = object_permission;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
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

    public String getRegitime() {
        return regitime;
    }

    public void setRegitime(String regitime) {
        this.regitime = regitime;
    }

    public String getObjectcomplement() {
        return objectcomplement;
    }

    public void setObjectcomplement(String objectcomplement) {
        this.objectcomplement = objectcomplement;
    }

    public String getObject_username() {
        return object_username;
    }

    public void setObject_username(String object_username) {
        this.object_username = object_username;
    }

    public String getHomename() {
        return homename;
    }

    public void setHomename(String homename) {
        this.homename = homename;
    }

    public String getSubject_username() {
        return subject_username;
    }

    public void setSubject_username(String subject_username) {
        this.subject_username = subject_username;
    }
}
