/*
 * Nests the reply as devstate, then uuid and state, then eight thermostat readings. Each level is
 * reached only through getters and may be null, so callers check devstate and state before reading
 * any value.
 */
package com.talvator.smart.device.bean.response;

import com.talvator.smart.base.BaseResponse;

/**
 * Reply to getthermostatallstate: the whole state of a thermostat panel under devstate. All
 * state values are boxed and may be null when the reply leaves them out.
 */
public class ThermostaResponse extends BaseResponse {

    DevStateBean devstate;

    public DevStateBean getDevstate() {
        return devstate;
    }

    /**
     * Holds the thermostat's uuid beside its state, so the reading can be matched to its device.
     */
    public static class DevStateBean {
        String uuid;
        StateBean state;

        public String getUuid() {
            return uuid;
        }

        public StateBean getState() {
            return state;
        }

        /**
         * Holds the eight readings: wind speed, state, mode, lock state and four temperatures.
         */
        public static class StateBean {
            /**
             * Every reading is a boxed Integer, and unboxing a null one into int throws
             * NullPointerException, so compare or default it first.
             */
            Integer Windspeed;
            Integer State;
            Integer Mode;
            Integer LocalTemperature;
            Integer CurrentTemperature;
            Integer LockedState;
            /**
             * MinTemperature and MaxTemperature are reported beside CurrentTemperature and
             * LocalTemperature; nothing here checks that the current value lies between them.
             */
            Integer MinTemperature;
            Integer MaxTemperature;

            public Integer getWindspeed() {
                return Windspeed;
            }

            public Integer getState() {
                return State;
            }

            public Integer getMode() {
                return Mode;
            }

            public Integer getLocalTemperature() {
                return LocalTemperature;
            }

            public Integer getCurrentTemperature() {
                return CurrentTemperature;
            }

            public Integer getLockedState() {
                return LockedState;
            }

            public Integer getMinTemperature() {
                return MinTemperature;
            }

            public Integer getMaxTemperature() {
                return MaxTemperature;
            }
        }
    }
}
