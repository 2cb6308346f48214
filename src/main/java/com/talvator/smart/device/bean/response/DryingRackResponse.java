/*
 * Extends BaseResponse with one DevStateBean that groups a device uuid, an uptime, a StateBean and
 * a TimeBean. The nested classes are static, so each can be built on its own. All their fields are
 * private with plain accessors. The names Disinfection, Drying and AirDrying appear in both
 * StateBean and TimeBean, and each copy is kept separately.
 */
package com.talvator.smart.device.bean.response;

import com.talvator.smart.base.BaseResponse;

public class DryingRackResponse extends BaseResponse {

    /**
     * Null until set, so a chain such as getDevstate().getState() throws a NullPointerException
     * when no devstate was assigned.
     */
    private DevStateBean devstate;

    public DevStateBean getDevstate() {
        return devstate;
    }

    public void setDevstate(DevStateBean devstate) {
        this.devstate = devstate;
    }

    public static class DevStateBean {

        private String uuid;
        /**
         * Both nested beans are null until set, so a reader must check them before reading their
         * int fields.
         */
        private StateBean state;
        private TimeBean time;
        /**
         * Primitive int, so it reads 0 when absent instead of null.
         */
        private int uptime;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public StateBean getState() {
            return state;
        }

        public void setState(StateBean state) {
            this.state = state;
        }

        public TimeBean getTime() {
            return time;
        }

        public void setTime(TimeBean time) {
            this.time = time;
        }

        public int getUptime() {
            return uptime;
        }

        public void setUptime(int uptime) {
            this.uptime = uptime;
        }

        public static class TimeBean {
            /**
             * These three start at -1, so any of them that is never assigned reads -1 rather than
             * 0.
             */
            private int Disinfection = -1;
            private int Drying = -1;
            private int AirDrying = -1;

            public int getDisinfection() {
                return Disinfection;
            }

            public void setDisinfection(int disinfection) {
                Disinfection = disinfection;
            }

            public int getDrying() {
                return Drying;
            }

            public void setDrying(int drying) {
                Drying = drying;
            }

            public int getAirDrying() {
                return AirDrying;
            }

            public void setAirDrying(int airDrying) {
                AirDrying = airDrying;
            }
        }

        public static class StateBean {
            /**
             * These three have no starting value and read 0 when never set. The three below start
             * at -1, like those in TimeBean.
             */
            private int Illumination;
            private int MotorOperation;
            private int MotorWorking;
            private int Disinfection = -1;
            private int Drying = -1;
            private int AirDrying = -1;

            public int getMotorOperation() {
                return MotorOperation;
            }

            public void setMotorOperation(int motorOperation) {
                MotorOperation = motorOperation;
            }

            public int getIllumination() {
                return Illumination;
            }

            public void setIllumination(int illumination) {
                Illumination = illumination;
            }

            public int getDisinfection() {
                return Disinfection;
            }

            public void setDisinfection(int disinfection) {
                Disinfection = disinfection;
            }

            public int getDrying() {
                return Drying;
            }

            public void setDrying(int drying) {
                Drying = drying;
            }

            public int getMotorWorking() {
                return MotorWorking;
            }

            public void setMotorWorking(int motorWorking) {
                MotorWorking = motorWorking;
            }

            public int getAirDrying() {
                return AirDrying;
            }

            public void setAirDrying(int airDrying) {
                AirDrying = airDrying;
            }
        }
    }
}
