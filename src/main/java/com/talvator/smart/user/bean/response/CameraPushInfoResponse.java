package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.user.bean.bean.CameraPushInfoBean;

/**
 * Response of the camera push info query; the payload sits under data.camerapushinfo.
 */
public class CameraPushInfoResponse extends BaseResponse {

    /**
     * Has no setter; camerapushinfo is only filled when the reply is parsed.
     */
    public static class Data {
        CameraPushInfoBean camerapushinfo;

        public CameraPushInfoBean getCamerapushinfo() {
            return camerapushinfo;
        }
    }

    /**
     * Null when the reply carries no data; check it before reading the push info.
     */
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
