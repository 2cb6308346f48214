/*
 * Declares a profile screen that supplies a unionid and takes back an updated nickname and avatar.
 */
package com.talvator.smart.view.view_interface;

public interface PersonalDataViewIF extends ViewIF {
    String unionid();
    void onUpdateUserInfoSuccess(String nickName,String avatar);
    void exit();
}
