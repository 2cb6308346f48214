/*
 * Listener for changes to one member of a home; each event is keyed by homeId first and then the
 * member id.
 */
package com.talvator.smart.user.callback;

public interface OnHomeMemberListener {

    void deleteHomeMember(String homeId, String id);

    void addHomeMember(String homeId, String id);

    void onPermissionChanged(String homeId, String id, int type, int gradeId);

    void onNickNameChanged(String homeId, String id, String nickName);

}
