/*
 * Holds the scene icon reply: the BaseResponse status plus a Data wrapper whose sceneinfo list
 * carries one ScenePicBean per icon.
 */
package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.user.bean.bean.ScenePicBean;

import java.util.List;

/**
 * Response of the scene icon query; the payload sits under data.sceneinfo.
 */
public class SceneIconResponse extends BaseResponse {

    public static class Data {
        List<ScenePicBean> sceneinfo;

        public List<ScenePicBean> getSceneinfo() {
            return sceneinfo;
        }

        public void setSceneinfo(List<ScenePicBean> sceneinfo) {
            this.sceneinfo = sceneinfo;
        }
    }

    /**
     * Null until setData is called, so callers check it before reading the icons.
     */
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
