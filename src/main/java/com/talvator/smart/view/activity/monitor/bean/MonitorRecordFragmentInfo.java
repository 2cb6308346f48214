/*
 * Holds a page number and a sid, set only in the constructor; no methods read them back.
 */
package com.talvator.smart.view.activity.monitor.bean;

public class MonitorRecordFragmentInfo {
    private  int pagenum;
    private String sid;
    public  MonitorRecordFragmentInfo(int pagenum, String sid){
        this.pagenum=pagenum;
        this.sid=sid;
    }
}
