package com.talvator.smart2.view.view_interface;

/**
 * <p>description：家庭界面</p>
 */

public interface HomeAddViewIF extends BaseViewIF{
}
