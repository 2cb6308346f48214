package com.talvator.smart.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart2.device.bean.GroupBean2;

import java.util.List;

/**
 * 分组响应信息
 */

public class GroupResponse extends BaseResponse {

    /**
     * Group list of the first gateway model's GetGroups reply; the second model's reply carries
     * it under params instead.
     */
    List<GroupBean> groups;

    Param params;

    public List<GroupBean> getGroups() {
        return groups;
    }

    public Param getParams() {
        return params;
    }

    public void setParams(Param params) {
        this.params = params;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing GroupResponse.
     */
    public class Param{
        /**
         * Group list; may be null when the payload omits it.
         */
        List<GroupBean2> groups;

        public List<GroupBean2> getGroups() {
            return groups;
        }

        public void setGroups(List<GroupBean2> groups) {
            this.groups = groups;
        }
    }
}
