/*
 * Holds the fields of one message record as strings plus an int requestType. Three constructors
 * fill different subsets. The fifteen-argument one fills the subject, object, action, home,
 * nickname, username, permission and hide data. The seven-argument one fills device-record data
 * with the home name, time and expand text. The one-argument one sets only regitime. Anything a
 * constructor leaves unset stays null, or 0 for requestType, until a setter is called. regitime is
 * the one field every constructor sets, and toString prints all nineteen fields.
 */
package com.talvator.smart.bean;

public class MessageBean {
    /**
     * The fields from subject to object_permission are filled only by the fifteen-argument
     * constructor or by setters. subject and object each have a matching nickname, username and
     * permission field.
     */
    private String subject;
    private String object;
    private String action;
    private String homeid;
    private String regitime;
    private String objectcomplement;
    private String subject_nickname;
    private String object_nickname;
    private String subject_username;
    private String object_username;
    private String subject_permission;
    private String object_permission;
    /**
     * The only primitive field, so it reads 0 rather than null when a constructor leaves it unset,
     * as the one-argument constructor does.
     */
    private int requestType;
    private String homeName;
    private String hide;

    /**
     * These four are set only by the seven-argument constructor or by their setters; the
     * fifteen-argument constructor leaves all of them null.
     */
    private String deviceRecordUserName;
    private String deviceRecordAcation;
    private String expand;
    private String deviceName;

    /**
     * Fills requestType, homeName and regitime plus the four device-record fields. subject,
     * object, action, homeid, hide and the nickname, username and permission fields all stay null.
     */
    public MessageBean(int requestType, String homeName, String regitime,
                       String deviceRecordUserName, String deviceRecordAcation, String expand, String deviceName) {
        this.requestType = requestType;
        this.homeName = homeName;
        this.regitime = regitime;
        this.deviceRecordUserName = deviceRecordUserName;
        this.deviceRecordAcation = deviceRecordAcation;
        this.expand = expand;
        this.deviceName = deviceName;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public String getDeviceRecordUserName() {
        return deviceRecordUserName;
    }

    public void setDeviceRecordUserName(String deviceRecordUserName) {
        this.deviceRecordUserName = deviceRecordUserName;
    }

    public String getDeviceRecordAcation() {
        return deviceRecordAcation;
    }

    public void setDeviceRecordAcation(String deviceRecordAcation) {
        this.deviceRecordAcation = deviceRecordAcation;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String getSubject_permission() {
        return subject_permission;
    }

    public void setSubject_permission(String subject_permission) {
        this.subject_permission = subject_permission;
    }

    public String getHide() {
        return hide;
    }

    public void setHide(String hide) {
        this.hide = hide;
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

    public String getObject_nickname() {
        return object_nickname;
    }

    public void setObject_nickname(String object_nickname) {
        this.object_nickname = object_nickname;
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

    public String getSubject_nickname() {
        return subject_nickname;
    }

    public void setSubject_nickname(String subject_nickname) {
        this.subject_nickname = subject_nickname;
    }

    /**
     * Sets only regitime. Every other String stays null and requestType stays 0, so code reading
     * the other getters must handle null.
     */
    public MessageBean(String regitime) {
        this.regitime = regitime;
    }

    /**
     * Parameter order follows the field list from subject to hide. Almost all parameters are
     * Strings, so a swapped pair such as subject_username and object_username compiles unnoticed.
     * The four device-record fields stay null.
     */
    public MessageBean(String subject, String object, String action, String homeid,
                       String regitime, String objectcomplement,
                       String subject_nickname, String object_nickname,
                       String subject_username, String object_username,
                       String subject_permission, String object_permission,
                       int requestType, String homeName, String hide) {
        this.subject = subject;
        this.object = object;
        this.action = action;
        this.homeid = homeid;
        this.regitime = regitime;
        this.objectcomplement = objectcomplement;
        this.subject_nickname = subject_nickname;
        this.object_nickname = object_nickname;
        this.subject_username = subject_username;
        this.object_username = object_username;
        this.subject_permission = subject_permission;
        this.object_permission = object_permission;
        this.requestType = requestType;
        this.homeName = homeName;
        this.hide = hide;
    }

    /**
     * Wraps each String value in single quotes and prints requestType bare. An unset String prints
     * as 'null' inside the quotes, so an empty-looking record still shows all nineteen keys.
     */
    @Override
    public String toString() {
        return "MessageBean{" +
                "subject='" + subject + '\'' +
                ", object='" + object + '\'' +
                ", action='" + action + '\'' +
                ", homeid='" + homeid + '\'' +
                ", regitime='" + regitime + '\'' +
                ", objectcomplement='" + objectcomplement + '\'' +
                ", subject_nickname='" + subject_nickname + '\'' +
                ", object_nickname='" + object_nickname + '\'' +
                ", subject_username='" + subject_username + '\'' +
                ", object_username='" + object_username + '\'' +
                ", subject_permission='" + subject_permission + '\'' +
                ", object_permission='" + object_permission + '\'' +
                ", requestType=" + requestType +
                ", homeName='" + homeName + '\'' +
                ", hide='" + hide + '\'' +
                ", deviceRecordUserName='" + deviceRecordUserName + '\'' +
                ", deviceRecordAcation='" + deviceRecordAcation + '\'' +
                ", deviceName='" + deviceName + '\'' +
                '}';
    }
}
