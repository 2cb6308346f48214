/*
 * Presenter contract for adding and deleting home members and for updating their permissions and
 * nicknames. deleteHomeMember's annotations require a non-null userId and homeId, and the nickname
 * update also takes the permission params.
 */
package com.talvator.smart2.presenter.presenter_interface;

import android.support.annotation.NonNull;

import com.talvator.smart.user.bean.bean.HomeMemberNicknameParams;
import com.talvator.smart.user.bean.bean.HomeMemberParams;
import com.talvator.smart.user.bean.bean.HomeMemberPermissionParams;

public interface HomeMemberEditPresenterIF {

    void addHomeMember(HomeMemberParams homeMemberParams);

    void deleteHomeMember(@NonNull String userId, @NonNull String homeId);

    void updateHomeMemberPermission( HomeMemberPermissionParams homeMemberParams);

    void updateHomeMemberNickname(HomeMemberNicknameParams homeMemberNicknameParams,HomeMemberPermissionParams homeMemberParams);

}
