/*
 * Callback whose success method delivers the List of InfraredRepeaterInfoBean entries that
 * getInfraredRepeaterInfo fetches for one devId.
 */
package com.talvator.smart.user.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;

import java.util.List;

public interface OnInfraredRepeaterCallback extends OnBaseCallback {

    void onSuccess(List<InfraredRepeaterInfoBean> infraredRepeaterInfoBeans);

}
