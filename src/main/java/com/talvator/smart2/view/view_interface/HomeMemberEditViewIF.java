/*
 * Contract for editing a member; permission is a boxed Boolean, so null must be handled.
 */
package com.talvator.smart2.view.view_interface;

/**
 * <p>description:成员信息编辑，包含权限</p>
 */

public interface HomeMemberEditViewIF extends BaseViewIF {

    Boolean getPermission();

    String getName();

    String getAccount();
}
