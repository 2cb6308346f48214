package com.talvator.smart2.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart2.device.bean.AutoSceneBean;

import java.util.List;

/**
 * Scene list response; the list sits inside params.autoScenes.
 */
public class SceneResponse2 extends BaseResponse {
    Param params;

    public Param getParams() {
        return params;
    }

    public void setParams(Param params) {
        this.params = params;
    }

    /**
     * A non-static inner class, so each instance is tied to a SceneResponse2.
     */
    public class Param{
        List<AutoSceneBean> autoScenes;

        public List<AutoSceneBean> getAutoScenes() {
            return autoScenes;
        }

        public Param setAutoScenes(List<AutoSceneBean> autoScenes) {
            this.autoScenes = autoScenes;
            return this;
        }
    }
}
