/*
 * Presenter contract for creating a home from a User.HomeInfo.
 */
package com.talvator.smart2.presenter.presenter_interface;

import com.talvator.smart.user.bean.bean.User;

public interface HomeAddPresenterIF {

    void createHome(User.HomeInfo homeInfo);

}
