package com.talvator.smart.view.activity.monitor.bean;

/**
 * One camera alarm message of the alarm list the camera SDK hands over as JSON: its id and time,
 * whether its video was downloaded and whether it was read, and the camera it came from.
 */
public class AlarmMsgBean {

    /**
     * fastjson fills fields through these getters and setters by name, so each name must match its
     * JSON key.
     */
    private String alarmID;
    private String alarmTime;
    /**
     * isDownload and isRead are kept as the ints the JSON sends; nothing here checks their range.
     */
    private int isDownload;
    private int isRead;
    /**
     * Null when the message JSON has no devInfo object.
     */
    private DevInfo devInfo;

    public String getAlarmID() {
        return alarmID;
    }

    public void setAlarmID(String alarmID) {
        this.alarmID = alarmID;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public DevInfo getDevInfo() {
        return devInfo;
    }

    public void setDevInfo(DevInfo devInfo) {
        this.devInfo = devInfo;
    }

    /**
     * The camera of an alarm: picture address, name, owner flag ("ower" in the JSON), sid, status
     * and firmware version.
     */
    public static class DevInfo {

        private String img;
        private String name;
        private int ower;
        private String sid;
        private int deviceStatus;
        private String version;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The names getOwer and setOwer follow the JSON key; correcting their spelling would stop
         * fastjson filling this field.
         */
        public int getOwer() {
            return ower;
        }

        public void setOwer(int ower) {
            this.ower = ower;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public int getDeviceStatus() {
            return deviceStatus;
        }

        public void setDeviceStatus(int deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
