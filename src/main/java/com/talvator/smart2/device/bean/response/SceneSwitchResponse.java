/*
 * Extends BaseResponse with linkrecord, a list of SceneSwitchBean entries; the field and accessor
 * names keep the lowercase linkrecord spelling.
 */
package com.talvator.smart2.device.bean.response;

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
