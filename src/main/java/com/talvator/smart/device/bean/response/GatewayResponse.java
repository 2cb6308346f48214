/*
 * Carries a server reply about gateways: a list of per-gateway summaries and one detailed
 * parameter block, on top of the shared fields of BaseResponse. GatewayBean keeps its counts as
 * text and its online flag as a primitive int. GatewayBean2 keeps the same kind of counts as
 * nullable Integers and nests a list of ChildGatewayBean entries for sub-gateways. Nothing in
 * these types links the list to the parameter block or checks any value; each class only stores
 * what its setters put in, and both parts stay null until set.
 */
package com.talvator.smart.device.bean.response;

import com.talvator.smart.base.BaseResponse;

import java.util.List;

/**
 * Accessors are plain field reads and writes, and neither field is initialised, so a caller of
 * getGateway() or getParams() must handle null.
 */
public class GatewayResponse extends BaseResponse {
    /**
     * Summaries for possibly several gateways, kept in the order they were given; no
     * de-duplication by bindid is done.
     */
    private List<GatewayBean> gateway;
    /**
     * Single detailed block, held apart from the list above; its gatewayId is not matched against
     * any bindid in that list.
     */
    private GatewayBean2 params;

    public List<GatewayBean> getGateway() {
        return gateway;
    }

    public void setGateway(List<GatewayBean> gateway) {
        this.gateway = gateway;
    }

    public GatewayBean2 getParams() {
        return params;
    }

    public void setParams(GatewayBean2 params) {
        this.params = params;
    }

    /**
     * Each setter returns this, so calls chain, e.g. new GatewayBean().setBindid(id).setOnline(1).
     * Counts such as devnum are stored as text, so a caller needing arithmetic must parse them and
     * handle null or non-numeric values itself.
     */
    public static class GatewayBean {
        // 系统型号
        private String model;
        // 网关设备ID
        private String bindid;
        // 网关设备用户
        private String bindname;
        // 智能网关版本号
        private String version;
        //wifi sn 号码
        private String snid;
        // 网关连接的普通设备数量
        private String devnum;
        // 网关连接的区域数量
        private String areanum;
        // 网关创建的场景数量
        private String scenenum;
        // 网关创建的任务数量
        private String tasknum;
        // 网关创建的定时任务数量
        private String timernum;
        // 在线状态 0 不在线 1 在线
        private int online;

        public String getModel() {
            return model;
        }

        public GatewayBean setModel(String model) {
            this.model = model;
            return this;
        }

        public String getBindid() {
            return bindid;
        }

        public GatewayBean setBindid(String bindid) {
            this.bindid = bindid;
            return this;
        }

        public String getBindname() {
            return bindname;
        }

        public GatewayBean setBindname(String bindname) {
            this.bindname = bindname;
            return this;
        }

        public String getVersion() {
            return version;
        }

        public GatewayBean setVersion(String version) {
            this.version = version;
            return this;
        }

        public String getSnid() {
            return snid;
        }

        public GatewayBean setSnid(String snid) {
            this.snid = snid;
            return this;
        }

        public String getDevnum() {
            return devnum;
        }

        public GatewayBean setDevnum(String devnum) {
            this.devnum = devnum;
            return this;
        }

        public String getAreanum() {
            return areanum;
        }

        public GatewayBean setAreanum(String areanum) {
            this.areanum = areanum;
            return this;
        }

        public String getScenenum() {
            return scenenum;
        }

        public GatewayBean setScenenum(String scenenum) {
            this.scenenum = scenenum;
            return this;
        }

        public String getTasknum() {
            return tasknum;
        }

        public GatewayBean setTasknum(String tasknum) {
            this.tasknum = tasknum;
            return this;
        }

        public String getTimernum() {
            return timernum;
        }

        public GatewayBean setTimernum(String timernum) {
            this.timernum = timernum;
            return this;
        }

        /**
         * Because online is a primitive int, an instance where it was never set reports 0, which
         * reads the same as offline; a missing value cannot be told apart from a real 0.
         */
        public int getOnline() {
            return online;
        }

        /**
         * Any int is stored as given; values other than 0 and 1 are not rejected or mapped.
         */
        public GatewayBean setOnline(int online) {
            this.online = online;
            return this;
        }


    }

    /**
     * Fields here carry no access modifier, so classes in this package can read or write them
     * directly and skip the setters. Those setters return void, so unlike GatewayBean's they
     * cannot be chained.
     */
    public static class GatewayBean2 {
        // 网关mac
        String gatewayId;
        // 网关密码
        String gatewayPwd;
        // 智能网关版本号
        String version;
        // 智能网关系统版本
        String sysVersion;

        /**
         * Stored and returned unchanged, like sysVersion and version; none of the three is
         * compared or parsed in this class.
         */
        String model;
        // 允许插入的时间 0-255 0表示关闭入网 255 表示允许永远入网
        Integer permitJoin;
        //wifi sn 号码
        String snid;
        // 网关连接的普通设备数量
        Integer deviceNumber;
        // 网关连接组的数量
        Integer groupNumber;
        // 网关任务数量
        Integer taskNumber;
        // 在线状态 0 不在线 1 在线
        Integer online;
        // 子网关列表
        List<ChildGatewayBean> childGateways;

        public String getSysVersion() {
            return sysVersion;
        }

        public void setSysVersion(String sysVersion) {
            this.sysVersion = sysVersion;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getGatewayId() {
            return gatewayId;
        }

        public void setGatewayId(String gatewayId) {
            this.gatewayId = gatewayId;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getGatewayPwd() {
            return gatewayPwd;
        }

        public void setGatewayPwd(String gatewayPwd) {
            this.gatewayPwd = gatewayPwd;
        }

        /**
         * Returns null when the value was never set, so unboxing it to int without a check throws
         * NullPointerException.
         */
        public Integer getPermitJoin() {
            return permitJoin;
        }

        /**
         * The 0–255 range in the field comment is not enforced: setPermitJoin(300) stores 300 and
         * setPermitJoin(-1) stores -1.
         */
        public void setPermitJoin(Integer permitJoin) {
            this.permitJoin = permitJoin;
        }

        public String getSnid() {
            return snid;
        }

        public void setSnid(String snid) {
            this.snid = snid;
        }

        /**
         * An Integer here, while the summary's devnum and ChildGatewayBean's deviceNumber are
         * Strings, so copying between them needs conversion, e.g. Integer.valueOf("3") gives 3.
         */
        public Integer getDeviceNumber() {
            return deviceNumber;
        }

        public void setDeviceNumber(Integer deviceNumber) {
            this.deviceNumber = deviceNumber;
        }

        public Integer getGroupNumber() {
            return groupNumber;
        }

        public void setGroupNumber(Integer groupNumber) {
            this.groupNumber = groupNumber;
        }

        public Integer getTaskNumber() {
            return taskNumber;
        }

        public void setTaskNumber(Integer taskNumber) {
            this.taskNumber = taskNumber;
        }

        /**
         * Nullable, so unlike GatewayBean.getOnline a missing state shows as null rather than 0;
         * check for null or compare with equals before unboxing.
         */
        public Integer getOnline() {
            return online;
        }

        public void setOnline(Integer online) {
            this.online = online;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
         * every holder of this instance; null when never set.
         */
        public List<ChildGatewayBean> getChildGateways() {
            return childGateways;
        }

        /**
         * Keeps the passed reference, so later changes to the caller's list show through here.
         */
        public void setChildGateways(List<ChildGatewayBean> childGateways) {
            this.childGateways = childGateways;
        }

        /**
         * A static nested class, so an entry can be created on its own without a GatewayBean2
         * instance.
         */
        public static class ChildGatewayBean {
            /**
             * deviceNumber : string
             * gatewayId : string
             */
            String deviceNumber;
            /**
             * Kept separately from childGatewayId; nothing here checks that it equals the
             * enclosing GatewayBean2's gatewayId.
             */
            String gatewayId;
            String childGatewayPwd;
            String childGatewayId;
            String snid;
            String version;
            String server;
            /**
             * Boxed Long, so it is null until set; no unit conversion or range check is done here.
             */
            Long uptime;
            /**
             * Nullable like GatewayBean2.online, so a missing state is null rather than 0.
             */
            Integer online;
//            网关在线状态 0:不在线  1:在线
            public Integer getOnline() {
                return online;
            }

            public void setOnline(Integer online) {
                this.online = online;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public Long getUptime() {
                return uptime;
            }

            public void setUptime(Long uptime) {
                this.uptime = uptime;
            }

            public String getServer() {
                return server;
            }

            public void setServer(String server) {
                this.server = server;
            }

            public String getSnid() {
                return snid;
            }

            public void setSnid(String snid) {
                this.snid = snid;
            }

            public String getChildGatewayPwd() {
                return childGatewayPwd;
            }

            public void setChildGatewayPwd(String childGatewayPwd) {
                this.childGatewayPwd = childGatewayPwd;
            }

            public String getChildGatewayId() {
                return childGatewayId;
            }

            public void setChildGatewayId(String childGatewayId) {
                this.childGatewayId = childGatewayId;
            }

            public String getDeviceNumber() {
                return deviceNumber;
            }

            public void setDeviceNumber(String deviceNumber) {
                this.deviceNumber = deviceNumber;
            }

            public String getGatewayId() {
                return gatewayId;
            }

            public void setGatewayId(String gatewayId) {
                this.gatewayId = gatewayId;
            }
        }
    }


}
