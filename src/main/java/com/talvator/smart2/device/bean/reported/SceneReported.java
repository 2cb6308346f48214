/*
 * Carries a scene report from the second gateway model, whose params field holds an AutoSceneBean
 * next to the BaseResponse2 fields.
 */
package com.talvator.smart2.device.bean.reported;

import com.talvator.smart2.base.BaseResponse2;
import com.talvator.smart2.device.bean.AutoSceneBean;

public class SceneReported extends BaseResponse2{

    AutoSceneBean params;


    public AutoSceneBean getParams() {
        return params;
    }

    public void setParams(AutoSceneBean params) {
        this.params = params;
    }
}
