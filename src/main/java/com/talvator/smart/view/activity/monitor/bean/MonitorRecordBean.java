package com.talvator.smart.view.activity.monitor.bean;

import java.util.List;

/**
 * The camera alarm record page returned by the record server: one entry per alarm, with the
 * camera's sid, the alarm time (yyyyMMddHHmmss) and the stored path of its picture.
 */
public class MonitorRecordBean {

    /**
     * Null, not an empty list, when the response has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String sid;
        private String alarmTime;
        /**
         * The underscore follows the JSON key, and so do the getter and setter names; renaming
         * them leaves the field unset.
         */
        private String img_url;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getAlarmTime() {
            return alarmTime;
        }

        public void setAlarmTime(String alarmTime) {
            this.alarmTime = alarmTime;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
