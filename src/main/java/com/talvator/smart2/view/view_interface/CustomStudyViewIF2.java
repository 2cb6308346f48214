/*
 * Contract for the infrared custom-learning screen, using BaseViewIF from the older smart package.
 * The presenter delivers InfraredRepeaterInfoBean lists, per-key learning reports, dialogs and
 * visibility changes. The view supplies prarmList, fixRepeaterInfoList, the control parameter
 * bean, the child device, the name, the function key and the DeviceBean2.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.view.view_interface.BaseViewIF;
import com.talvator.smart.device.bean.IRepeaterDeviceBean;
import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.InfraredChildDevice;

import java.util.List;

public interface CustomStudyViewIF2 extends BaseViewIF {

    void getInfrareListSuccess(List<InfraredRepeaterInfoBean> list);

    List<InfraredRepeaterInfoBean> prarmList();

    IRepeaterDeviceBean controlParam();

    void getAllInfraredDeviceSuccess(List<InfraredRepeaterInfoBean> list);
    InfraredChildDevice getInfraredChildDevice();

    void updateInfraredInfo(); //更新自学习信息

    String getName();

    /**
     * The int fixed argument travels with the prefilled name into the input dialog.
     */
    void showInputDialog(String name, int fixed);

    List<InfraredRepeaterInfoBean> fixRepeaterInfoList();

    /**
     * Reports the learning result for one key, identified by keyIndex and serial, with a status
     * code.
     */
    void onStudyReport(int keyIndex, int serial, int status);

    void showBottomDialog(List<String> list);

    void finishActivity();

    /**
     * Returns a boxed Integer, so it can be null and must be checked before unboxing.
     */
    Integer functionKey();

    /**
     * Takes an int visibility value for the top-right button.
     */
    void showTopRightButton(int visibility);

    DeviceBean2 getDeviceBean();
}
