/*
 * Models group reports from the second gateway model, with params typed as the nested Param, which
 * can carry a group list together with a rename (oldName, newName) and an order. Param2 and Param3
 * split those parts into narrower payloads: Param2 holds only DeleteGroupParam entries and Param3
 * holds only the rename and order. Nothing in the outer class refers to Param2 or Param3, so they
 * serve as standalone payload types.
 */
package com.talvator.smart2.device.bean.reported;

import com.talvator.smart2.base.BaseResponse2;
import com.talvator.smart2.device.bean.DeleteGroupParam;
import com.talvator.smart2.device.bean.GroupBean2;

import java.util.List;

public class GroupReported extends BaseResponse2{

    Param params;

    public Param getParams() {
        return params;
    }

    public GroupReported setParams(Param params) {
        this.params = params;
        return this;
    }

    /**
     * Only setGroups returns this; the name and order setters return void, so a chain must end
     * with setGroups or be split into separate statements.
     */
    public static class Param{
        List<GroupBean2> groups;
        String newName;
        String oldName;
        Integer order;

        public String getNewName() {
            return newName;
        }

        public void setNewName(String newName) {
            this.newName = newName;
        }

        public String getOldName() {
            return oldName;
        }

        public void setOldName(String oldName) {
            this.oldName = oldName;
        }

        public Integer getOrder() {
            return order;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

        public List<GroupBean2> getGroups() {
            return groups;
        }

        public Param setGroups(List<GroupBean2> groups) {
            this.groups = groups;
            return this;
        }
    }

    public static class Param2{
        List<DeleteGroupParam> groups;

        public List<DeleteGroupParam> getGroups() {
            return groups;
        }

        public Param2 setGroups(List<DeleteGroupParam> groups) {
            this.groups = groups;
            return this;
        }
    }

    /**
     * Unlike Param, every setter here returns this, e.g. new
     * Param3().setOldName(a).setNewName(b).setOrder(1).
     */
    public static class Param3{
        String newName;
        String oldName;
        Integer order;

        public String getOldName() {
            return oldName;
        }

        public Param3 setOldName(String oldName) {
            this.oldName = oldName;
            return this;
        }

        public String getNewName() {
            return newName;
        }

        public Param3 setNewName(String newName) {
            this.newName = newName;
            return this;
        }

        public Integer getOrder() {
            return order;
        }

        public Param3 setOrder(Integer order) {
            this.order = order;
            return this;
        }
    }


}
