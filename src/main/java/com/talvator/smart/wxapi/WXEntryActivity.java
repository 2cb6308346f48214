/*
 * Handles WeChat's reply to a sign-in request. onCreate hands the launching intent to the WeChat
 * API with this class as handler, then finishes at once. onResp swaps the authorization code for
 * an access token and openid, then uses them to fetch the user profile. Both HTTP calls run on a
 * new background thread through get(), and the profile, parsed into WeChatUserInfoBean, goes out
 * on the default EventBus. Any failure is only logged, so no event is posted.
 */
package com.talvator.smart.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.talvator.smart.bean.WeChatUserInfoBean;
import com.talvator.smart.massage_event.WeChatEvent;
import com.talvator.smart.utils.FbCommonUtils;
import com.talvator.smart.utils.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Where WeChat answers the app (the WeChat SDK calls &lt;package&gt;.wxapi.WXEntryActivity): a sign-in answer's
 * code is exchanged for the WeChat user's info, which is posted as WeChatEvent to the login and personal screens.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    /**
     * WeChat's sign-in server.
     */
    public static String WECHAT_API = "https://api.weixin.qq.com/sns/";
    /**
     * The same id registers the API object in onCreate and is sent in the token request.
     */
    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String APP_SECRET = "YOUR_WX_APP_SECRET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, APP_ID, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful sign-in answer goes on; this check is what makes the SendAuth.Resp
        // cast below valid.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            LogUtils.e(TAG, "onResp: " + resp.errCode);
            return;
        }
        String code = ((SendAuth.Resp) resp).code;
        // Android forbids network calls on the main thread, and get() blocks until each reply
        // arrives.
        new Thread(() -> {
            try {
                JSONObject token = new JSONObject(get(WECHAT_API + "oauth2/access_token?appid=" + APP_ID + "&secret=" + APP_SECRET
                        + "&code=" + code + "&grant_type=authorization_code"));
                // The second request needs both values from the first reply; getString throws if
                // either is absent, which ends in the catch below.
                String info = get(WECHAT_API + "userinfo?access_token=" + token.getString("access_token") + "&openid=" + token.getString("openid"));
                EventBus.getDefault().post(new WeChatEvent(FbCommonUtils.mGson.fromJson(info, WeChatUserInfoBean.class)));
            } catch (Exception e) {
                LogUtils.e(TAG, "onResp: " + e);
            }
        }).start();
    }

    private static String get(String url) throws java.io.IOException {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }
}
