/*
 * Extends BaseResponse with one devstate object for a drying rack. DevStateBean bundles a uuid, an
 * uptime, a StateBean with the current switches and modules, and a TimeBean with per-module times.
 * Reading a module value takes getDevstate(), then getState() or getTime(), then the module
 * getter, and each of the first two steps can return null until set.
 */
package com.talvator.smart2.device.bean.response;

import com.talvator.smart.base.BaseResponse;

/**
 * 晾衣机响应处理对象
 */

public class DryingRackResponse extends BaseResponse {
    /**
     * Private, unlike the package-private fields of the other reply classes; only getDevstate and
     * setDevstate reach it.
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
        private StateBean state;
        private TimeBean time;
        /**
         * Primitive int, so a missing uptime reads 0 rather than null, unlike the Long uptime in
         * DeviceReported.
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

        /**
         * Disinfection, Drying and AirDrying match the module names in StateBean; each starts at
         * -1, so its getter returns -1 until its setter is called.
         */
        public static class TimeBean {
            private int Disinfection = -1;
            private int Drying = -1;
            private int AirDrying = -1;

            public int getDisinfection() {
                return Disinfection;
            }

            public void setDisinfection(int Disinfection) {
                this.Disinfection = Disinfection;
            }

            public int getDrying() {
                return Drying;
            }

            public void setDrying(int Drying) {
                this.Drying = Drying;
            }

            public int getAirDrying() {
                return AirDrying;
            }

            public void setAirDrying(int AirDrying) {
                this.AirDrying = AirDrying;
            }
        }

        /**
         * Field names start with capitals, as in TimeBean; the module fields Disinfection, Drying
         * and AirDrying default to -1, while MotorOperation, Illumination and MotorWorking default
         * to int's 0, so an unset motor or light field cannot be told apart from an explicit 0.
         */
        public static class StateBean {
            private int MotorOperation;//抬升状态
            private int Illumination; //照明开关
            private int Disinfection = -1; //消毒模块
            private int Drying = -1;//烘干模块
            private int MotorWorking; //电机工作
            private int AirDrying = -1;//风干模块

            public int getMotorOperation() {
                return MotorOperation;
            }

            public void setMotorOperation(int MotorOperation) {
                this.MotorOperation = MotorOperation;
            }

            public int getIllumination() {
                return Illumination;
            }

            public void setIllumination(int Illumination) {
                this.Illumination = Illumination;
            }

            public int getDisinfection() {
                return Disinfection;
            }

            public void setDisinfection(int Disinfection) {
                this.Disinfection = Disinfection;
            }

            public int getDrying() {
                return Drying;
            }

            public void setDrying(int Drying) {
                this.Drying = Drying;
            }

            public int getMotorWorking() {
                return MotorWorking;
            }

            public void setMotorWorking(int MotorWorking) {
                this.MotorWorking = MotorWorking;
            }

            public int getAirDrying() {
                return AirDrying;
            }

            public void setAirDrying(int AirDrying) {
                this.AirDrying = AirDrying;
            }
        }
    }
}
