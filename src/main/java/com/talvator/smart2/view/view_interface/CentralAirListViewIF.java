/*
 * Contract for the central air list screen, using this package's BaseViewIF. The presenter
 * delivers the CentralConditionerBean, the device count and the child names. The view supplies the
 * uuid and the bingId/bingPassword pair.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.device.bean.CentralConditionerBean;

import java.util.List;

public interface CentralAirListViewIF extends BaseViewIF {

    void getAllCentralAirListSuccess(CentralConditionerBean centralConditionerBean);

    void recordDeviceSum(int sum);

    void setAdapter();

    void getAllAirNameInfo(List<String> nameList);

    /**绑定序列号与密码*/
    String bingId();
    String uuid();
    String bingPassword();

    List<String> nameList();
}
