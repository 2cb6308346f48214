/*
 * Listener for WeChat gateway events: a scene's icons are updated, a SettingInfoBean arrives, a
 * gateway is linked, or a QR-code login happens.
 */
package com.talvator.smart.user.callback;

import com.talvator.smart.user.bean.bean.ScenePicBean;
import com.talvator.smart.user.bean.bean.SettingInfoBean;

import java.util.List;

public interface OnWeChatGatewayListener {

    void onUpdateSceneIcon(String sceneId, List<ScenePicBean> scenes);

    void onSettingInfo(SettingInfoBean bean);

    void onLinkGateway();

    void onLoginWithQrCode();
}
