/*
 * Presenter for the security screen that extends Base and only stores the view given to its
 * constructor; it adds no methods of its own.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.base.Base;
import com.talvator.smart.presenter.presenter_interface.SecurityPresenterIF;
import com.talvator.smart.view.view_interface.SecurityViewIF;

public class SecurityPresenter extends Base implements SecurityPresenterIF {

    private SecurityViewIF securityViewIF;

    public SecurityPresenter(SecurityViewIF securityViewIF) {
        this.securityViewIF = securityViewIF;
    }

}
