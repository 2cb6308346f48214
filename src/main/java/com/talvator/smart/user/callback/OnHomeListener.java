/*
 * Listener for home-level events: a home is added, deleted or quit, or its info changes by a type
 * string. Member joins by scan or invite and permission updates each deliver a
 * UserInfoNoticeResponse.
 */
package com.talvator.smart.user.callback;

import com.talvator.smart.device.bean.response.UserInfoNoticeResponse;

public interface OnHomeListener {

    void deleteHome(String homeId);

    void onHomeInfoChanged(String type);

    void onAddHomeMemberForScan(UserInfoNoticeResponse bean);

    void onAddHomeMemberForInvite(UserInfoNoticeResponse bean);

    void onUpdateHomeMemberPermission(UserInfoNoticeResponse bean);

    void addHome();

    void quitHome(String homeIds);

}
