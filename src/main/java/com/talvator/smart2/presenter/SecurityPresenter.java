/*
 * Extends Base and keeps the security view given to its constructor; it declares no methods of its
 * own here.
 */
package com.talvator.smart2.presenter;

import com.talvator.smart.base.Base;
import com.talvator.smart.presenter.presenter_interface.SecurityPresenterIF;
import com.talvator.smart.view.view_interface.SecurityViewIF;

public class SecurityPresenter extends Base implements SecurityPresenterIF {

    private SecurityViewIF securityViewIF;

    public SecurityPresenter(SecurityViewIF securityViewIF){
        this.securityViewIF = securityViewIF;
    }

}
