/*
 * Holds a uuid, a numeric deviceuid, a firmware version and a Functionkey object made of six
 * Integer fields. Getters and setters only pass references through. The two toString methods nest,
 * so printing the outer bean also prints the Functionkey's fields, or null when none is set.
 */
package com.talvator.smart.device.bean;

public class IRepeaterCodeBlockBean {

    String uuid;
    /**
     * This is an Integer here, unlike the String deviceuid in the other beans of this package.
     */
    Integer deviceuid;
    String FirmwareVersion;
    /**
     * These field names start with a capital letter, as do those in Functionkey. Anything that
     * maps fields by name, such as Gson by default, sees them with that exact spelling.
     */
    Functionkey FunctionKey;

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

    public Functionkey getFunctionKey() {
        return FunctionKey;
    }

    public void setFunctionKey(Functionkey functionkey) {
        FunctionKey = functionkey;
    }

    /**
     * This is a non-static inner class, so code outside the bean can create one with new only
     * through an existing outer instance, as in outer.new Functionkey().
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

        public void setTV(Integer tv) {
            TV = tv;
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

        /**
         * Lists all six fields, and any that are unset print as null.
         */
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

    @Override
    public String toString() {
        return "IRepeaterCodeBlockBean{" +
                "uuid='" + uuid + '\'' +
                ", deviceuid=" + deviceuid +
                ", FirmwareVersion='" + FirmwareVersion + '\'' +
                ", FunctionKey=" + FunctionKey +
                '}';
    }
}
