/*
 * Contract for home management: it asks the view to refresh, and reports leaving a home with a
 * message and int code.
 */
package com.talvator.smart2.view.view_interface;

/**
 * <p>description：家庭界面</p>
 */

public interface HomeManagementViewIF extends BaseViewIF{
  void updateData();

  void exitHomeSuccess(String message,int code);
}
