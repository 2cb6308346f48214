/*
 * Presenter contract for deleting a home by its String id, updating its info and loading its
 * members.
 */
package com.talvator.smart2.presenter.presenter_interface;

import com.talvator.smart.user.bean.bean.User;

public interface HomeInfoEditPresenterIF {

    void deleteHome(String HomeId);

    void updateHomeInfo(User.HomeInfo homeInfo);

    void getHomeMemberInfo(String homeId);
}
