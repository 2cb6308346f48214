package com.talvator.smart2.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart2.device.bean.GroupBean2;

import java.util.List;

/**
 * 分组响应信息
 */

public class GroupResponse extends BaseResponse {

    Param params;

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
