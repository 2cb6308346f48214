/*
 * Supplies a member's name, account and a boxed Boolean permission that may be null.
 */
package com.talvator.smart.view.view_interface;

public interface HomeMemberEditViewIF extends BaseViewIF {
    String getName();

    String getAccount();

    Boolean getPermission();

}
