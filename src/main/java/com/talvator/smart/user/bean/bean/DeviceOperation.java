/*
 * A mutable record of one device operation: bind, home and object ids, an action, uuid and device
 * type, names, uptime, an expand string, and an isUpload flag. Every setter returns this, so one
 * chain can fill an instance, and toString prints all twelve fields, writing a null as the text
 * null.
 */
package com.talvator.smart.user.bean.bean;

public class DeviceOperation {
    /**
     * The fields have no access modifier, so classes in the same package can read them directly
     * without the getters.
     */
    String bindid;
    String homeid;
    String objectid;
    String action;
    /**
     * uuid and devicetype start as the string "0", not null, so a new instance reports "0" for
     * both until they are set.
     */
    String uuid = "0";
    String devicetype = "0";

    @Override
    public String toString() {
        // Fields declared below this method still print here, because the order of declarations
        // does not limit access within a class.
        return "DeviceOperation{" +
                "bindid='" + bindid + '\'' +
                ", homeid='" + homeid + '\'' +
                ", objectid='" + objectid + '\'' +
                ", action='" + action + '\'' +
                ", uuid='" + uuid + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", name='" + name + '\'' +
                ", homename='" + homename + '\'' +
                ", username='" + username + '\'' +
                ", uptime='" + uptime + '\'' +
                ", expand='" + expand + '\'' +
                ", isUpload=" + isUpload +
                '}';
    }

    String name;
    String homename;
    String username;
    String uptime;
    String expand;
    /**
     * A plain boolean, so it defaults to false and, unlike the other fields, can never be null.
     */
    boolean isUpload;

    public boolean isUpload() {
        return isUpload;
    }

    /**
     * Named setUpload, pairing with the getter isUpload() rather than with the field name
     * isUpload.
     */
    public DeviceOperation setUpload(boolean upload) {
        isUpload = upload;
        return this;
    }

    public String getBindid() {
        return bindid;
    }

    public DeviceOperation setBindid(String bindid) {
        this.bindid = bindid;
        return this;
    }

    public String getHomeid() {
        return homeid;
    }

    public DeviceOperation setHomeid(String homeid) {
        this.homeid = homeid;
        return this;
    }

    public String getObjectid() {
        return objectid;
    }

    public DeviceOperation setObjectid(String objectid) {
        this.objectid = objectid;
        return this;
    }

    public String getAction() {
        return action;
    }

    public DeviceOperation setAction(String action) {
        this.action = action;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public DeviceOperation setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public DeviceOperation setDevicetype(String devicetype) {
        this.devicetype = devicetype;
        return this;
    }

    public String getName() {
        return name;
    }

    public DeviceOperation setName(String name) {
        this.name = name;
        return this;
    }

    public String getHomename() {
        return homename;
    }

    public DeviceOperation setHomename(String homename) {
        this.homename = homename;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public DeviceOperation setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getUptime() {
        return uptime;
    }

    public DeviceOperation setUptime(String uptime) {
        this.uptime = uptime;
        return this;
    }

    public String getExpand() {
        return expand;
    }

    public DeviceOperation setExpand(String expand) {
        this.expand = expand;
        return this;
    }
}
