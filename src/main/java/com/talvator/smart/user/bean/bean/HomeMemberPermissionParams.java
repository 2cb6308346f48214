/*
 * Holds a home id, member objectid, permission and camera permission for a permission update;
 * every setter returns this.
 */
package com.talvator.smart.user.bean.bean;

public class HomeMemberPermissionParams {
    String homeid;
    String objectid;
    Integer permission;
    /**
     * Both permission values are Integer, so a request can carry one and leave the other null.
     */
    Integer camerapermission;

    public Integer getCamerapermission() {
        return camerapermission;
    }

    public HomeMemberPermissionParams setCamerapermission(Integer camerapermission) {
        this.camerapermission = camerapermission;
        return this;
    }

    public String getHomeid() {
        return homeid;
    }

    public HomeMemberPermissionParams setHomeid(String homeid) {
        this.homeid = homeid;
        return this;
    }

    public String getObjectid() {
        return objectid;
    }

    public HomeMemberPermissionParams setObjectid(String objectid) {
        this.objectid = objectid;
        return this;
    }

    public Integer getPermission() {
        return permission;
    }

    public HomeMemberPermissionParams setPermission(Integer permission) {
        this.permission = permission;
        return this;
    }
}
