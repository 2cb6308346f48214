/*
 * Describes a named defense group with an id, a state and the member devices it covers, each
 * member identified by device uid, child gateway id and index. Setters return this, so a group and
 * its members can be built in chained calls; getMembers returns the stored list itself, so changes
 * made through it show up in this bean.
 */
package com.talvator.smart2.device.bean;

import java.util.List;

public class DefenseBean {
    List<DefenseMember> members;
    Integer defenseId;
    String name;
    Integer state;

    public Integer getDefenseId() {
        return defenseId;
    }

    public DefenseBean setDefenseId(Integer defenseId) {
        this.defenseId = defenseId;
        return this;
    }

    public List<DefenseMember> getMembers() {
        return members;
    }

    public DefenseBean setMembers(List<DefenseMember> members) {
        this.members = members;
        return this;
    }

    public String getName() {
        return name;
    }

    public DefenseBean setName(String name) {
        this.name = name;
        return this;
    }

    public Integer getState() {
        return state;
    }

    public DefenseBean setState(Integer state) {
        this.state = state;
        return this;
    }

    /**
     * Static nested, so members can be created without a DefenseBean instance, e.g. new
     * DefenseBean.DefenseMember().setIndex(1).
     */
    public static class DefenseMember {

        String deviceUid;
        String childGatewayId;
        Integer index;

        public String getDeviceUid() {
            return deviceUid;
        }

        public DefenseMember setDeviceUid(String deviceUid) {
            this.deviceUid = deviceUid;
            return this;
        }

        public String getChildGatewayId() {
            return childGatewayId;
        }

        public DefenseMember setChildGatewayId(String childGatewayId) {
            this.childGatewayId = childGatewayId;
            return this;
        }

        public Integer getIndex() {
            return index;
        }

        public DefenseMember setIndex(Integer index) {
            this.index = index;
            return this;
        }
    }
}
