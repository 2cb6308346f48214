package com.talvator.smart.device.bean;

import com.talvator.smart.base.BaseResponse;

/**
 * Reply to getmeasuringsocketallstate: the whole state of a metering socket under devstate.
 */
public class MeterSocketBeanResponse extends BaseResponse {

    /**
     * Null when the reply has no devstate. Check it and state before reading values.
     */
    DevstateBean devstate;

    public DevstateBean getDevstate() {
        return devstate;
    }

    public static class DevstateBean {
        String uuid;
        StateBean state;

        public String getUuid() {
            return uuid;
        }

        public StateBean getState() {
            return state;
        }

        /**
         * Raw readings: Summation is the energy count, InstantaneousPower the present power.
         */
        public static class StateBean {
            /**
             * Primitive long: a reading the reply leaves out stays 0 and cannot be told apart from
             * a real zero. Names keep the reply's capitalised keys.
             */
            long Summation;
            long InstantaneousPower;

            public long getSummation() {
                return Summation;
            }

            public void setSummation(long summation) {
                Summation = summation;
            }

            public long getInstantaneousPower() {
                return InstantaneousPower;
            }

            public void setInstantaneousPower(long instantaneousPower) {
                InstantaneousPower = instantaneousPower;
            }
        }
    }
}
