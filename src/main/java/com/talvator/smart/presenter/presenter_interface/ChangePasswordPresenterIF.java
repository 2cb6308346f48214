package com.talvator.smart.presenter.presenter_interface;

/**
 * Presenter contract for changing the password; both the old and the new password are 6 to 20
 * characters long.
 */
public interface ChangePasswordPresenterIF {

	/**
	 * 修改密码
	 * @param password 旧密码
	 *            6-20位
	 * @param affirmPassword 新密码    6-20位
	 */
	void updateUserPassword(String password, String affirmPassword);
}
