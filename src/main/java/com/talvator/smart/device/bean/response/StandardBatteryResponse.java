/*
 * Holds a device's battery level, nested as devstate, then state, then StandardBattery. Every
 * level can be null, so readers check each step before use.
 */
package com.talvator.smart.device.bean.response;

import com.talvator.smart.base.BaseResponse;

/**
 * Reply to getStandardBattery: the device state under devstate, read for its battery level.
 */
public class StandardBatteryResponse extends BaseResponse {

    DevStateBean devstate;

    public DevStateBean getDevstate() {
        return devstate;
    }

    public static class DevStateBean {
        String uuid;
        StateBean state;

        public String getUuid() {
            return uuid;
        }

        public StateBean getState() {
            return state;
        }

        public static class StateBean {
            /**
             * Boxed, so it is null when the reply leaves the level out, and unboxing it into an
             * int would then throw.
             */
            Integer StandardBattery;

            public Integer getStandardBattery() {
                return StandardBattery;
            }
        }
    }
}
