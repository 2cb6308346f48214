/*
 * Result callbacks for a password update. Unlike its siblings, it extends no base view interface.
 */
package com.talvator.smart2.view.view_interface;

/**
 * 更新密码接口逻辑
 */

public interface ChangePasswordViewIF{


  void onResponseUpdatePasswordSucceed(String message);

  void onResponseUpdatePasswordDefeated(String code,String message);
}
