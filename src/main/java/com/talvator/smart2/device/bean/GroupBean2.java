/*
 * Describes a group of devices: its order, name, an image order and a list of Member entries, each
 * naming a gateway id, a device uid and an index. Both the group and Member implement
 * Serializable, so Java serialization of a group also writes its member list. setSelectState
 * returns void while the other setters return this.
 */
package com.talvator.smart2.device.bean;

import java.io.Serializable;
import java.util.List;

public class GroupBean2 implements Serializable {

    Integer order;
    String name;
    Integer imgOrder;
    List<Member> members;
    /**
     * selectState is a Boolean, so unlike the primitive flag in DeviceBean2 it can be null;
     * unboxing a null value into a boolean throws NullPointerException.
     */
    Boolean selectState;

    public Boolean getSelectState() {
        return selectState;
    }

    public void setSelectState(Boolean selectState) {
        this.selectState = selectState;
    }

    public Integer getOrder() {
        return order;
    }

    public GroupBean2 setOrder(Integer order) {
        this.order = order;
        return this;
    }

    public Integer getImgOrder() {
        return imgOrder;
    }

    public GroupBean2 setImgOrder(Integer imgOrder) {
        this.imgOrder = imgOrder;
        return this;
    }

    public String getName() {
        return name;
    }

    public GroupBean2 setName(String name) {
        this.name = name;
        return this;
    }

    public List<Member> getMembers() {
        return members;
    }

    /**
     * The list passed in is stored itself, not copied, so the caller and the group share one list.
     */
    public GroupBean2 setMembers(List<Member> members) {
        this.members = members;
        return this;
    }

    /**
     * Member is a static nested class, so entries can be created without a GroupBean2 and then
     * added to the list given to setMembers.
     */
    public static class Member implements Serializable {
        String gatewayId;
        String deviceUid;
        Integer index;

        public String getGatewayId() {
            return gatewayId;
        }

        public Member setGatewayId(String gatewayId) {
            this.gatewayId = gatewayId;
            return this;
        }

        public String getDeviceUid() {
            return deviceUid;
        }

        public Member setDeviceUid(String deviceUid) {
            this.deviceUid = deviceUid;
            return this;
        }

        public Integer getIndex() {
            return index;
        }

        public Member setIndex(Integer index) {
            this.index = index;
            return this;
        }
    }


}
