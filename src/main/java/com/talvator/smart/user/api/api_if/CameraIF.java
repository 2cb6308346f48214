package com.talvator.smart.user.api.api_if;

import com.talvator.smart.user.callback.OnResultCallback;

/**
 * Every camera call takes the home id together with the camera token, so the same token can be
 * handled per home.
 */
public interface CameraIF {
    /**绑定摄像机
     * @param homeId 家庭编号
     * @param token 摄像机token
     * @param listener 结果监听
     */
    void binCamera(Integer homeId,String token,OnResultCallback listener);
    /**解绑摄像机
     * @param homeId 家庭编号
     * @param token 解绑摄像机token
     * @param listener 结果监听
     */
    void unBinCamera(Integer homeId,String token,OnResultCallback listener);
    /**查询摄像机绑定情况
     * @param homeId 家庭编号
     * @param token 摄像机token
     * @param listener 结果监听
     */
    void getCameraBindState(Integer homeId,String token,OnResultCallback listener);

}
