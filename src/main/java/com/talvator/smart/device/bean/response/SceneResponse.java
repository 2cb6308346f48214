package com.talvator.smart.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart2.device.bean.AutoSceneBean;

import java.util.List;

/**
 * Scene list response; the list sits inside params.autoScenes.
 */
public class SceneResponse extends BaseResponse {
    /**
     * Scene list of the first gateway model's reply; the second model's reply carries its
     * autoScenes under params instead.
     */
    List<SceneBean> scenes;

    /**
     * Null in the first model's reply, which carries scenes instead; the second model's reply
     * fills this.
     */
    Param params;

    public List<SceneBean> getScenes() {
        return scenes;
    }

    public Param getParams() {
        return params;
    }

    public void setParams(Param params) {
        this.params = params;
    }

    /**
     * A non-static inner class, so each instance is tied to a SceneResponse.
     */
    public class Param{
        /**
         * Null when params has no autoScenes key.
         */
        List<AutoSceneBean> autoScenes;

        public List<AutoSceneBean> getAutoScenes() {
            return autoScenes;
        }

        /**
         * Returns this so calls can be chained.
         */
        public Param setAutoScenes(List<AutoSceneBean> autoScenes) {
            this.autoScenes = autoScenes;
            return this;
        }
    }
}
