/*
 * Carries one history record for a device: a numeric type, a Data payload of lock details and
 * sensor readings, and an uptime held as a Long. Setters on both the record and Data return the
 * object they were called on, so a record can be built in one chained expression. Every field is a
 * boxed type and stays null until it is set.
 */
package com.talvator.smart2.device.bean;

public class DeviceHistory2 {
    Integer type;
    Data data;
    /**
     * uptime is a Long, so a record without one reads as null; unboxing it into a long without a
     * null check throws NullPointerException.
     */
    Long uptime;

    public Integer getType() {
        return type;
    }

    public DeviceHistory2 setType(Integer type) {
        this.type = type;
        return this;
    }

    public Data getData() {
        return data;
    }

    public DeviceHistory2 setData(Data data) {
        this.data = data;
        return this;
    }

    public Long getUptime() {
        return uptime;
    }

    public DeviceHistory2 setUptime(Long uptime) {
        this.uptime = uptime;
        return this;
    }

    /**
     * Data is a static nested class, so it can be created on its own without a DeviceHistory2 and
     * then attached through setData; its lock fields and sensor fields sit side by side and any of
     * them may be null in a given record.
     */
    public static class Data {
        Integer lockRet;
        Integer lockType;
        Integer userId;
        Integer lockState;
        Integer capacity;
        Integer temperature;
        Integer humidity;
        Integer level;
        Integer tamper;
        Integer voltage;
        /**
         * This state is separate from lockState above; the class sets neither from the other.
         */
        Integer state;
        public Integer getLockRet() {
            return lockRet;
        }

        public Data setLockRet(Integer lockRet) {
            this.lockRet = lockRet;
            return this;
        }
        public Integer getLockType() {
            return lockType;
        }

        public Data setLockType(Integer lockType) {
            this.lockType = lockType;
            return this;
        }
        public Integer getUserId() {
            return userId;
        }

        public Data setUserId(Integer userId) {
            this.userId = userId;
            return this;
        }

        public Integer getLockState() {
            return lockState;
        }

        public Data setLockState(Integer lockState) {
            this.lockState = lockState;
            return this;
        }

        public Integer getCapacity() {
            return capacity;
        }

        public Data setCapacity(Integer capacity) {
            this.capacity = capacity;
            return this;
        }

        public Integer getTemperature() {
            return temperature;
        }

        public Data setTemperature(Integer temperature) {
            this.temperature = temperature;
            return this;
        }

        public Integer getHumidity() {
            return humidity;
        }

        public Data setHumidity(Integer humidity) {
            this.humidity = humidity;
            return this;
        }

        public Integer getLevel() {
            return level;
        }

        public Data setLevel(Integer level) {
            this.level = level;
            return this;
        }

        public Integer getTamper() {
            return tamper;
        }

        public Data setTamper(Integer tamper) {
            this.tamper = tamper;
            return this;
        }

        public Integer getVoltage() {
            return voltage;
        }

        public Data setVoltage(Integer voltage) {
            this.voltage = voltage;
            return this;
        }

        public Integer getState() {
            return state;
        }

        public Data setState(Integer state) {
            this.state = state;
            return this;
        }
    }
}
