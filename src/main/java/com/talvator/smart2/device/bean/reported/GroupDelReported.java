/*
 * Wraps a group-deletion report from the second gateway model: params holds a Param whose groups
 * list carries DeleteGroupParam entries.
 */
package com.talvator.smart2.device.bean.reported;

import com.talvator.smart2.base.BaseResponse2;
import com.talvator.smart2.device.bean.DeleteGroupParam;

import java.util.List;

public class GroupDelReported extends BaseResponse2{

    public Param getParams() {
        return params;
    }

    public GroupDelReported setParams(Param params) {
        this.params = params;
        return this;
    }

    Param params;

    /**
     * Static, so it can be built without an enclosing GroupDelReported; setGroups returns this,
     * e.g. new Param().setGroups(list).
     */
    public static class Param{
        List<DeleteGroupParam> groups;

        public List<DeleteGroupParam> getGroups() {
            return groups;
        }

        public Param setGroups(List<DeleteGroupParam> groups) {
            this.groups = groups;
            return this;
        }
    }
}
