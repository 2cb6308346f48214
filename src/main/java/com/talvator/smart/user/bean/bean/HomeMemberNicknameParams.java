/*
 * Holds a home id, member objectId and new nickname for a nickname change; the setters return
 * this.
 */
package com.talvator.smart.user.bean.bean;

public class HomeMemberNicknameParams {
    String homeid;
    /**
     * Spelled objectId here but objectid in HomeMemberPermissionParams, so any mapping by field
     * name sees two different keys.
     */
    String objectId;
    String nickname;

    public String getHomeid() {
        return homeid;
    }

    public HomeMemberNicknameParams setHomeid(String homeid) {
        this.homeid = homeid;
        return this;
    }

    public String getObjectId() {
        return objectId;
    }

    public HomeMemberNicknameParams setObjectId(String objectId) {
        this.objectId = objectId;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public HomeMemberNicknameParams setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }
}
