/*
 * Refreshes data and reports leaving a home with a message and a list position.
 */
package com.talvator.smart.view.view_interface;

public interface HomeManagementViewIF extends BaseViewIF {

    void updateData();

    void exitHomeSuccess(String message, int place);
}
