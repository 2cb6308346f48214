package com.talvator.smart.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A camera of the current list (sid, name, firmware version), stored with greenDAO so the alarm
 * and record lists can look a camera up by its sid.
 */
@Entity
public class MonitorAlarmBean {

    /**
     * Left null before insert so greenDAO assigns the next row id.
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * Lookups go by sid. Nothing here keeps sids unique.
     */
    private String sid;

    private String name;

    /**
     * A field added or renamed changes the table. DaoMaster.SCHEMA_VERSION must then rise for
     * existing databases to follow.
     */
    private String version;

    public MonitorAlarmBean(Long id, String sid, String name, String version) {
        this.id = id;
        this.sid = sid;
        this.name = name;
        this.version = version;
    }

    public MonitorAlarmBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSid() {
        return this.sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
