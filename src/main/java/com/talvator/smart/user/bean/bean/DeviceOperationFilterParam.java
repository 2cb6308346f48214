/*
 * Holds the filter for a device operation query: a list of Hmdevoperation entries, each with lists
 * of home ids and object ids, plus start and end time strings and a limit. Every setter returns
 * this, so a filter can be built in one chain.
 */
package com.talvator.smart.user.bean.bean;

import java.util.List;

public class DeviceOperationFilterParam {
    List<Hmdevoperation> hmdevoperation;
    String starttime;
    String endtime;
    /**
     * An Integer, not an int, so it stays null when unset; unboxing getLimit() without a check
     * then throws NullPointerException.
     */
    Integer limit;


    public List<Hmdevoperation> getHmdevoperation() {
        return hmdevoperation;
    }

    public DeviceOperationFilterParam setHmdevoperation(List<Hmdevoperation> hmdevoperation) {
        this.hmdevoperation = hmdevoperation;
        return this;
    }

    public String getStarttime() {
        return starttime;
    }

    public DeviceOperationFilterParam setStarttime(String starttime) {
        this.starttime = starttime;
        return this;
    }

    public String getEndtime() {
        return endtime;
    }

    public DeviceOperationFilterParam setEndtime(String endtime) {
        this.endtime = endtime;
        return this;
    }

    public Integer getLimit() {
        return limit;
    }

    public DeviceOperationFilterParam setLimit(Integer limit) {
        this.limit = limit;
        return this;
    }

   /**
    * A static nested class, so it can be created without an outer instance, as new
    * DeviceOperationFilterParam.Hmdevoperation().
    */
   public static class Hmdevoperation {
        /**
         * objectid : 用户ID
         * homeid : 家ID
         */

        List<String> homeid;
        /**
         * Both id fields are lists, so one entry can name several homes and several users.
         */
        List<String> objectid;

       public List<String> getHomeid() {
            return homeid;
        }

       public Hmdevoperation setHomeid(List<String> homeid) {
            this.homeid = homeid;
            return this;
        }

       public List<String> getObjectid() {
            return objectid;
        }

       public Hmdevoperation setObjectid(List<String> objectid) {
            this.objectid = objectid;
            return this;
        }
    }
}
