package com.talvator.smart2.view.view_interface;

import com.talvator.smart.view.view_interface.BaseViewIF;
import com.talvator.smart2.device.bean.AutoSceneBean;

import java.util.List;

/**
 * Smart tab contract for the second gateway model: the gateways' scenes arrive sorted in one list.
 */
public interface SmartViewIF2 extends BaseViewIF {
    /**
     * The list arrives already sorted, so implementations display it in the order given.
     */
    void showScenesList(List<AutoSceneBean> autoSceneBeanList);
}
