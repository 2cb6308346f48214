/*
 * Extends OnBaseCallback with a success hook that receives a DefenseBean list.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart2.device.bean.DefenseBean;

import java.util.List;

public interface OnDefenseCallback extends OnBaseCallback{
    void onSuccess(List<DefenseBean> list);
}
