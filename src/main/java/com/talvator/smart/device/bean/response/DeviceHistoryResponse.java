/*
 * Holds a device history answer in two shapes. The first is a set of separate lists per field
 * (Time, Value, Operation, UserID, AttData, ClusterID) plus the scalars Devicetype, Unit,
 * Multiplier and pushDivisor. The second is a list of HistoryRecord objects, each carrying one
 * entry's fields together. Unlike the other responses, it keeps its own ErrorMsg instead of
 * extending BaseResponse. Accessors store and return references without copying or checks. Each
 * toString builds a text dump of the fields.
 */
package com.talvator.smart.device.bean.response;

import java.util.List;

public class DeviceHistoryResponse {

    String ErrorMsg;
    /**
     * A list of boxed Long values. The per-record Time in HistoryRecord is a single Long instead.
     */
    List<Long> Time;
    List<Double> Value;
    List<String> Operation;
    List<String> UserID;
    List<String> AttData;
    List<String> ClusterID;
    /**
     * Boxed, so each of these four scalars is null when the response did not set it.
     */
    Integer Devicetype;
    Integer Unit;
    Integer Multiplier;
    Integer pushDivisor;
    /**
     * Not printed by toString below, so a dump of this object never shows record contents.
     */
    List<HistoryRecord> records;

    public List<HistoryRecord> getRecords() {
        return records;
    }

    public void setRecords(List<HistoryRecord> records) {
        this.records = records;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }

    public List<Long> getTime() {
        return Time;
    }

    public void setTime(List<Long> time) {
        Time = time;
    }

    public List<Double> getValue() {
        return Value;
    }

    public void setValue(List<Double> value) {
        Value = value;
    }

    public List<String> getOperation() {
        return Operation;
    }

    public void setOperation(List<String> operation) {
        Operation = operation;
    }

    public List<String> getUserID() {
        return UserID;
    }

    public void setUserID(List<String> userID) {
        UserID = userID;
    }

    public List<String> getAttData() {
        return AttData;
    }

    public void setAttData(List<String> attData) {
        AttData = attData;
    }

    public List<String> getClusterID() {
        return ClusterID;
    }

    public void setClusterID(List<String> clusterID) {
        ClusterID = clusterID;
    }

    public Integer getDevicetype() {
        return Devicetype;
    }

    public void setDevicetype(Integer devicetype) {
        Devicetype = devicetype;
    }

    public Integer getUnit() {
        return Unit;
    }

    public void setUnit(Integer unit) {
        Unit = unit;
    }

    public Integer getMultiplier() {
        return Multiplier;
    }

    public void setMultiplier(Integer multiplier) {
        Multiplier = multiplier;
    }

    public Integer getPushDivisor() {
        return pushDivisor;
    }

    public void setPushDivisor(Integer pushDivisor) {
        this.pushDivisor = pushDivisor;
    }

    @Override
    public String toString() {
        // Concatenates every field except records. Null lists and scalars print as the text null,
        // and ErrorMsg is wrapped in single quotes.
        return "DeviceHistoryResponse{" +
                "ErrorMsg='" + ErrorMsg + '\'' +
                ", Time=" + Time +
                ", Value=" + Value +
                ", Operation=" + Operation +
                ", UserID=" + UserID +
                ", AttData=" + AttData +
                ", ClusterID=" + ClusterID +
                ", Devicetype=" + Devicetype +
                ", Unit=" + Unit +
                ", Multiplier=" + Multiplier +
                ", pushDivisor=" + pushDivisor +
                '}';
    }

    /**
     * A non-static inner class, so creating one needs an enclosing DeviceHistoryResponse instance,
     * as in outer.new HistoryRecord(). The static nested beans in DryingRackResponse carry no such
     * tie.
     */
    public class HistoryRecord {
        String deviceuid;
        Integer type;
        /**
         * A single boxed Long per record, null when absent, in contrast to the outer class's list
         * of times.
         */
        Long Time;
        Integer  cid;
        Integer  aid;
        Double Value;
        String  orgData;
        String ClusterID;
        String Operation;
        String UserID;
        String AttData;

        public String getDeviceuid() {
            return deviceuid;
        }

        public void setDeviceuid(String deviceuid) {
            this.deviceuid = deviceuid;
        }

        public String getAttData() {
            return AttData;
        }

        public void setAttData(String attData) {
            AttData = attData;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Long getTime() {
            return Time;
        }

        public void setTime(Long time) {
            Time = time;
        }

        public Integer getCid() {
            return cid;
        }

        public void setCid(Integer cid) {
            this.cid = cid;
        }

        public Integer getAid() {
            return aid;
        }

        public void setAid(Integer aid) {
            this.aid = aid;
        }

        public Double getValue() {
            return Value;
        }

        public void setValue(Double value) {
            Value = value;
        }

        /**
         * The accessor name uses Orgdata while the field is orgData. This pair reads and writes
         * that same field.
         */
        public String getOrgdata() {
            return orgData;
        }

        public void setOrgdata(String orgData) {
            this.orgData = orgData;
        }

        public String getClusterID() {
            return ClusterID;
        }

        public void setClusterID(String clusterID) {
            ClusterID = clusterID;
        }

        public String getOperation() {
            return Operation;
        }

        public void setOperation(String operation) {
            Operation = operation;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }


        @Override
        public String toString() {
            // Prints type first and deviceuid last, quoting each String field. A null String
            // therefore shows as 'null' inside the quotes.
            return "HistoryRecord{" +
                    "type=" + type +
                    ", Time=" + Time +
                    ", cid=" + cid +
                    ", aid=" + aid +
                    ", Value=" + Value +
                    ", orgdata='" + orgData + '\'' +
                    ", ClusterID='" + ClusterID + '\'' +
                    ", Operation='" + Operation + '\'' +
                    ", UserID='" + UserID + '\'' +
                    ", AttData='" + AttData + '\'' +
                    ", deviceuid='" + deviceuid + '\'' +
                    '}';
        }
    }

}
