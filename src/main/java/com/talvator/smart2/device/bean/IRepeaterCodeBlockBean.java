/*
 * Holds a uuid, an Integer deviceuid, a firmware version and a Functionkey object whose six
 * Integer fields pair Air, TV and SetTop each with a matching IsAdd value. Setters here return
 * void, and toString prints every field, including the nested Functionkey through its own
 * toString.
 */
package com.talvator.smart2.device.bean;

public class IRepeaterCodeBlockBean {

    String uuid;
    Integer deviceuid;
    String FirmwareVersion;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getDeviceuid() {
        return deviceuid;
    }

    public void setDeviceuid(Integer deviceuid) {
        this.deviceuid = deviceuid;
    }

    public String getFirmwareVersion() {
        return FirmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        FirmwareVersion = firmwareVersion;
    }

    /**
     * FunctionKey is a Functionkey object here, while IRepeaterDeviceBean holds a field of the
     * same name as a plain Integer.
     */
    Functionkey FunctionKey;


    public Functionkey getFunctionKey() {
        return FunctionKey;
    }

    public void setFunctionKey(Functionkey functionKey) {
        FunctionKey = functionKey;
    }

    @Override
    public String toString() {
        // When FunctionKey is null, string concatenation writes null instead of calling its
        // toString, so this does not throw on an unset key.
        return "IRepeaterCodeBlockBean{" +
                "uuid='" + uuid + '\'' +
                ", deviceuid=" + deviceuid +
                ", FirmwareVersion='" + FirmwareVersion + '\'' +
                ", FunctionKey=" + FunctionKey +
                '}';
    }

    /**
     * Functionkey is an inner class, not static, so it can only be created through an enclosing
     * instance, as in outer.new Functionkey(), and each one keeps a hidden reference to that outer
     * object.
     */
    public class Functionkey {
        Integer Air;
        Integer TV;
        Integer SetTop;
        Integer AirIsAdd;
        Integer TVIsAdd;
        Integer SetTopIsAdd;

        public Integer getAir() {
            return Air;
        }

        public void setAir(Integer air) {
            Air = air;
        }

        public Integer getTV() {
            return TV;
        }

        public void setTV(Integer TV) {
            this.TV = TV;
        }

        public Integer getSetTop() {
            return SetTop;
        }

        public void setSetTop(Integer setTop) {
            SetTop = setTop;
        }

        public Integer getAirIsAdd() {
            return AirIsAdd;
        }

        public void setAirIsAdd(Integer airIsAdd) {
            AirIsAdd = airIsAdd;
        }

        public Integer getTVIsAdd() {
            return TVIsAdd;
        }

        public void setTVIsAdd(Integer TVIsAdd) {
            this.TVIsAdd = TVIsAdd;
        }

        public Integer getSetTopIsAdd() {
            return SetTopIsAdd;
        }

        public void setSetTopIsAdd(Integer setTopIsAdd) {
            SetTopIsAdd = setTopIsAdd;
        }

        @Override
        public String toString() {
            return "Functionkey{" +
                    "Air=" + Air +
                    ", TV=" + TV +
                    ", SetTop=" + SetTop +
                    ", AirIsAdd=" + AirIsAdd +
                    ", TVIsAdd=" + TVIsAdd +
                    ", SetTopIsAdd=" + SetTopIsAdd +
                    '}';
        }
    }

}
