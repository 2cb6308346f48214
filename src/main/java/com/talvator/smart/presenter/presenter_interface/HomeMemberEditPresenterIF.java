/*
 * Declares home member management: adding a member from HomeMemberParams, deleting one by family
 * id and target user id, and changing a member's permission or nickname. The nickname update also
 * receives permission params. The delete method marks both ids with the Android @NonNull
 * annotation, so tools flag callers that pass null.
 */
package com.talvator.smart.presenter.presenter_interface;

import android.support.annotation.NonNull;

import com.talvator.smart.user.bean.bean.HomeMemberNicknameParams;
import com.talvator.smart.user.bean.bean.HomeMemberParams;
import com.talvator.smart.user.bean.bean.HomeMemberPermissionParams;

public interface HomeMemberEditPresenterIF {
    /*************** 定义当前页面相关的MVPPresenter接口 ********/

    /**
     * 更改家庭成员的名字和头像
     * @param editingUser
     */
    void updateHomeMemberNickname(HomeMemberNicknameParams editingUser,HomeMemberPermissionParams homeMemberPermissionParams);

    /**
     * 删除家庭成员
     * @param familyId
     * @param targetUserId
     */
    void deleteHomeMember(@NonNull String familyId, @NonNull String targetUserId);


    /**
     * 添加家庭成员
     * @param homeMemberParams
     */
    void addHomeMember(HomeMemberParams homeMemberParams);

    /**
     * 更改家庭成员的权限
     * @param homeMemberPermissionParams
     */
    void updateHomeMemberPermission(HomeMemberPermissionParams homeMemberPermissionParams);
}
