/*
 * Presenter contract for loading the device history described by a HistoryParams.
 */
package com.talvator.smart2.presenter.presenter_interface;

import com.talvator.smart2.device.bean.HistoryParams;

public interface DeviceRecordPresenterIF2 {

    void getHistoryData(HistoryParams historyParams);
}
