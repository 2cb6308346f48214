/*
 * Pairs a page number with a sid, both fixed by the constructor, with no accessors.
 */
package com.talvator.smart2.view.activity.monitor.bean;

public class MonitorRecordFragmentInfo {

    private String sid;
    private int pagenum;

    public  MonitorRecordFragmentInfo(int pagenum, String sid) {
        this.pagenum = pagenum;
        this.sid = sid;
    }
}
