/*
 * Wraps a BaseResponse reply whose linkrecord list holds SceneSwitchBean entries; the getter
 * returns the stored list reference, or null if never set.
 */
package com.talvator.smart.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.device.bean.SceneSwitchBean;

import java.util.List;

public class SceneSwitchResponse extends BaseResponse {
    List<SceneSwitchBean> linkrecord;

    public List<SceneSwitchBean> getLinkrecord() {
        return linkrecord;
    }

    public void setLinkrecord(List<SceneSwitchBean> linkrecord) {
        this.linkrecord = linkrecord;
    }


}
