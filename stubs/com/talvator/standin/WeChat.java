/*
 * Stand-in for WeChat: the WeChat app, where a user approves an app's sign-in request, and WeChat's sign-in
 * server (api.weixin.qq.com/sns/), which can't be had here. signIn plays the app: it issues a one-time code
 * for the WeChat user and answers the requesting app's <package>.wxapi.WXEntryActivity with a SendAuth answer,
 * through the WeChat SDK's own message channel, as the WeChat app does. The HTTP part (served by the cloud
 * stand-in under /sns/, which WXEntryActivity.WECHAT_API is pointed at) exchanges a code for an access token
 * (oauth2/access_token) and answers the user's info for that token (userinfo), keeping users, codes and tokens
 * in memory.
 */
package com.talvator.standin;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class WeChat implements HttpHandler {

    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> users = new HashMap<>();   // nickname -> {openid, unionid, nickname, headimgurl}
    private final Map<String, JsonObject> codes = new HashMap<>();   // code -> user
    private final Map<String, JsonObject> tokens = new HashMap<>();  // access token -> user

    /**
     * The WeChat user with this nickname approves the app's sign-in request: a code is issued for them and
     * sent to the app's WXEntryActivity as a SendAuth answer. Returns the code.
     */
    public String signIn(Context app, String nickname) {
        String code = id();
        synchronized (this) {
            JsonObject user = users.computeIfAbsent(nickname, n -> SmartHomeCloud.obj("openid", "o" + id(), "unionid", "u" + id(),
                    "nickname", n, "headimgurl", ""));
            codes.put(code, user);
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // What the SDK's handleIntent checks to know an answer comes from WeChat.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + app.getPackageName();
        MMessageActV2.send(app, args);
        return code;
    }

    /** The user info WeChat keeps for this nickname (null before they signed in). */
    public synchronized JsonObject user(String nickname) {
        return users.get(nickname);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getQuery();
        for (String kv : query == null ? new String[0] : query.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) q.put(kv.substring(0, eq), kv.substring(eq + 1));
        }
        String path = ex.getRequestURI().getPath();
        JsonObject out;
        synchronized (this) {
            if (path.endsWith("/oauth2/access_token")) {
                // Only that appid is present and that the code is known are checked here. WeChat's
                // own server also checks the app's secret and grant_type before it gives a token.
                JsonObject user = q.get("appid") == null ? null : codes.remove(q.get("code"));
                if (user == null) {
                    out = SmartHomeCloud.obj("errcode", 40029, "errmsg", "invalid code");
                } else {
                    // Tokens here stay valid for as long as this object lives, whatever expires_in
                    // says, while WeChat's own tokens lapse when it runs out.
                    String token = id();
                    tokens.put(token, user);
                    out = SmartHomeCloud.obj("access_token", token, "expires_in", 7200, "openid", user.get("openid"),
                            "unionid", user.get("unionid"), "scope", "snsapi_userinfo");
                }
            } else if (path.endsWith("/userinfo")) {
                JsonObject user = tokens.get(q.get("access_token"));
                out = user == null || !user.get("openid").getAsString().equals(q.get("openid"))
                        ? SmartHomeCloud.obj("errcode", 40003, "errmsg", "invalid openid") : user.deepCopy();
            } else {
                SmartHomeCloud.send(ex, 404, new byte[0], "text/plain");
                return;
            }
        }
        SmartHomeCloud.send(ex, 200, SmartHomeCloud.GSON.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private String id() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }
}
