/*
 * Infrared learning screen contract. It hands out repeater info lists, uuid, control parameters,
 * firmware version, function key and device type. It receives the infrared device lists, study
 * reports, and requests to show dialogs, toggle the top-right button, update info or finish.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.IRepeaterDeviceBean;
import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;

import java.util.List;

public interface CustomStudyViewIF extends ViewIF{

    List<InfraredRepeaterInfoBean> list();

    String uuid();
    IRepeaterDeviceBean controlParam();
    String firmwareVersion();
    /**
     * One of three separate accessors that each return a List of InfraredRepeaterInfoBean.
     */
    List<InfraredRepeaterInfoBean> prarmList();
    //setting
    List<InfraredRepeaterInfoBean> fixRepeaterInfoList();

    void getInfrareListSuccess(List<InfraredRepeaterInfoBean> infraredRepeaterInfoBeen);

    void onStudyReport(int result,int functionKey,int status);
    void finishActivity();

    void updateInfraredInfo();
    /**
     * Boxed return types let functionKey and infraredDeviceType yield null, so callers must check
     * before unboxing.
     */
    Integer functionKey();
    Integer infraredDeviceType();
    void showBottomDialog(List<String> data);
    void showTopRightButton(int visibility);
    void showInputDialog(String info,int type);


    void getAllInfraredDeviceSuccess(List<InfraredRepeaterInfoBean> infraredRepeaterInfoBeans);
}
