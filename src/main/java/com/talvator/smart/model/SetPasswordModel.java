package com.talvator.smart.model;

import com.talvator.smart.model.model_interface.SetPasswordModelIF;

/**
 * 设置密码   Model层
 */


public class SetPasswordModel implements SetPasswordModelIF {
}
