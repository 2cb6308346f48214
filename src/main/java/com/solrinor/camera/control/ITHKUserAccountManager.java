/*
 * Registers and logs in users against the partner server, each on a new thread, and reports an
 * ITHKStatus code to a register or a login listener through a Handler. Both flows first call
 * initSDKWithUsername, which stores username and pcode in the shared UserInfoBean, sends
 * partnerInit.do and may store a server token. Only a kIS_OK result from that step lets a flow go
 * on to partnerRegist.do or partnerLogin.do. Those requests carry the MD5 of the password and an
 * HMAC-SHA1 token, and a successful login can replace the stored token again. userLogout empties
 * the uid, pcode and token that these steps store.
 */
package com.solrinor.camera.control;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solrinor.bean.SolrinorJsonBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.bean.UserJsonBean;
import com.solrinor.net.PartnerApi;
import com.talvator.smart.user.utils.MD5Utils;
import com.solrinor.util.SHA1Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户注册,登录的相关
 */
public class ITHKUserAccountManager {

    private String TAG = ITHKUserAccountManager.class.getSimpleName();
    /**用户注册*/
    private final int STATUS_USERREGISTER = 0;
    /**用户登录*/
    private final int STATUS_USERLOGIN = 1;

    /**
     * Listeners are read when a result is handled on the handler's thread; a null one makes the
     * result only logged.
     */
    private ITHKStatusListener userRegisterUListener;
    private ITHKStatusListener userLoginUListener;
    /**
     * Used for PartnerApi requests, and by getLocalMacAddress to reach the Wi-Fi service.
     */
    private Context context;

    /**
     * 注册相关的初始化
     * @param context
     */
    public ITHKUserAccountManager(Context context){
        this.context = context;
    }

    /**
     * 1.用户注册设置监听
     * @param listener
     */
    public void setUserRegisterListListener(ITHKStatusListener listener){
        this.userRegisterUListener = listener;
    }

    /**
     * 2.用户登录设置监听
     * @param listener
     */
    public void setUserLoginUListener(ITHKStatusListener listener){
        this.userLoginUListener = listener;
    }


    /**
     * 1.用户注册请求
     * @param username
     * @param psd
     * @param pcode
     */
    public void userRegister(final String username, final String psd, final String pcode){
        // Each call starts its own thread, because both the init request and the registration
        // request block; the init step is told type 1.
        new Thread(new Runnable() {
            @Override
            public void run() {

                int connect = initSDKWithUsername(username, pcode, 1);
                // Only 0 (kIS_OK) goes on to registration; any other init result is translated
                // below. For example, a null init response returns -1, which is neither 0,
                // kIS_ErrorCode (2) nor kIS_DueCode (17), so the listener gets kIS_Error (1).
                if(connect == 0){
                    String time = UserInfoBean.getInstance().getTime();
                    String mac = UserInfoBean.getInstance().getMacAddress();
                    String userName = username+"_"+pcode;
                    // This token covers uid (username_pcode), MAC and time, unlike the init token,
                    // which covers uid and pcode only.
                    String rtoken = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY",userName+mac+time);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("uid", userName);
                    map.put("pcode", pcode);
                    // The password goes out only as the result of MD5Utils.encrypt.
                    map.put("psd", MD5Utils.encrypt(psd));
                    map.put("token", rtoken);

                    SolrinorJsonBean jsonBean = PartnerApi.requestBean(context, "partnerRegist.do",map);
                    // A null response means no reply was parsed and is reported as kIS_Timeout
                    // (-1).
                    if(jsonBean == null){
                        Message msg = handler.obtainMessage();
                        msg.what = STATUS_USERREGISTER;
                        msg.arg1 = ITHKStatus.kIS_Timeout;
                        handler.sendMessage(msg);
                        return;
                    }
                    // Status is trimmed and compared case-insensitively; REPEAT maps to
                    // kIS_Repeat, ERRORCODE to kIS_ErrorCode and any other text to kIS_Error.
                    if(jsonBean.getStatus().trim().equalsIgnoreCase("OK")){
                        Message msg = handler.obtainMessage();
                        msg.what = STATUS_USERREGISTER;
                        msg.arg1 = ITHKStatus.kIS_OK;
                        handler.sendMessage(msg);
                        return;
                    }else if(jsonBean.getStatus().trim().equalsIgnoreCase("REPEAT")){
                        Message msg = handler.obtainMessage();
                        msg.what = STATUS_USERREGISTER;
                        msg.arg1 = ITHKStatus.kIS_Repeat;
                        handler.sendMessage(msg);

                    }else if(jsonBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")){
                        Message msg = handler.obtainMessage();
                        msg.what = STATUS_USERREGISTER;
                        msg.arg1 = ITHKStatus.kIS_ErrorCode;
                        handler.sendMessage(msg);// 发送消息
                    }else{
                        Message msg = handler.obtainMessage();
                        msg.what = STATUS_USERREGISTER;
                        msg.arg1 = ITHKStatus.kIS_Error;
                        handler.sendMessage(msg);// 发送消息
                    }

                }else if(connect == ITHKStatus.kIS_ErrorCode){
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_USERREGISTER;
                    msg.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(msg);// 发送消息

                }else if(connect==ITHKStatus.kIS_DueCode){
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_USERREGISTER;
                    msg.arg1 = ITHKStatus.kIS_DueCode;
                    handler.sendMessage(msg);// 发送消息
                }
                else{
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_USERREGISTER;
                    msg.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(msg);// 发送消息
                }

            }
        }).start();
    }

    /**
     * 2.用户登录请求
     * @param username
     * @param psd
     * @param isNew 为0时初始化成功即登录成功，否则再向服务器发送登录请求
     * @param pcode
     */
    public void userLogin(final String username, final String psd, final int isNew,final String pcode){
        new Thread(new Runnable() {
            @Override
            public void run() {

                // isNew is passed on as the init type; when it is 0, a successful init alone
                // counts as logged in and no partnerLogin.do request is made.
                int connect = initSDKWithUsername(username, pcode, isNew);
                if(connect == ITHKStatus.kIS_OK){
                    if(isNew==0){
                        Message msg = handler.obtainMessage();
                        msg.what = STATUS_USERLOGIN;
                        msg.arg1 = ITHKStatus.kIS_OK;
                        handler.sendMessage(msg);
                        return;
                    }
                    String time = UserInfoBean.getInstance().getTime();
                    String mac = UserInfoBean.getInstance().getMacAddress();
                    String userName = username+"_"+pcode;
                    String rtoken = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY",userName+mac+time);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("uid", userName);
                    map.put("pcode", pcode);
                    map.put("psd", MD5Utils.encrypt(psd));
                    // isnew is always sent as 1, since only a non-zero isNew reaches this point.
                    map.put("isnew", ""+1);
                    map.put("token", rtoken);

                    SolrinorJsonBean jsonBean = PartnerApi.requestBean(context, "partnerLogin.do", map);
                    if(jsonBean == null){
                        Message msg = handler.obtainMessage();
                        msg.what = STATUS_USERLOGIN;
                        msg.arg1 = ITHKStatus.kIS_Timeout;
                        handler.sendMessage(msg);
                        return;
                    }
                    if(jsonBean.getStatus().trim().equalsIgnoreCase("OK")){
                    	String key = jsonBean.getSk();
                    	String value = jsonBean.getBiz();
                        // The decrypted biz of the login reply may carry a new token, which
                        // replaces the one stored by the init step; without a user bean, the init
                        // token stays.
                        UserJsonBean userBean = PartnerApi.decryptBean(value, key).getUserBean();//用户的Biz
                        if(userBean!=null){
                            UserInfoBean.getInstance().setToken(userBean.getToken());
                        }

                        Message msg = handler.obtainMessage();
                        msg.what = STATUS_USERLOGIN;
                        msg.arg1 = ITHKStatus.kIS_OK;
                        handler.sendMessage(msg);
                        return;
                    }else if(jsonBean.getStatus().trim().equalsIgnoreCase("NOUSR")){
                        Message msg = handler.obtainMessage();
                        msg.what = STATUS_USERLOGIN;
                        msg.arg1 = ITHKStatus.kIS_NoUsr;
                        handler.sendMessage(msg);
                    }else if(jsonBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")){//错误的令牌码
                        Message msg = handler.obtainMessage();
                        msg.what = STATUS_USERLOGIN;
                        msg.arg1 = ITHKStatus.kIS_ErrorCode;
                        handler.sendMessage(msg);// 发送消息

                    }else if(jsonBean.getStatus().trim().equalsIgnoreCase("ERRORPSD")){
                        //密码错误
                        Message msg = handler.obtainMessage();
                        msg.what = STATUS_USERLOGIN;
                        msg.arg1 = ITHKStatus.kIS_ErrorPsd;
                        handler.sendMessage(msg);
                    }else{
                        Message msg = handler.obtainMessage();
                        msg.what = STATUS_USERLOGIN;
                        msg.arg1 = ITHKStatus.kIS_Error;
                        handler.sendMessage(msg);// 发送消息
                    }
                }else if(connect == ITHKStatus.kIS_ErrorCode){
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_USERLOGIN;
                    msg.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(msg);// 发送消息

                }else if(connect==ITHKStatus.kIS_DueCode){
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_USERLOGIN;
                    msg.arg1 = ITHKStatus.kIS_DueCode;
                    handler.sendMessage(msg);// 发送消息
                }else{
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_USERLOGIN;
                    msg.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(msg);// 发送消息
                }
            }
        }).start();
    }

    /**
     * 退出登录
     */
    public void userLogout(){
        // 1.清除info信息
        UserInfoBean.getInstance().setUid("");
        // The next register or login sets uid and pcode again in its init step, so no other reset
        // is needed.
        UserInfoBean.getInstance().setPcode("");
        UserInfoBean.getInstance().setToken("");
    }
    
    /**
     * Stores the plain username and pcode in UserInfoBean before the request, so they stay set
     * even when init fails. It then sends partnerInit.do and turns the reply into a code: OK gives
     * kIS_OK and may store a token, ERRORCODE gives kIS_ErrorCode, DUECODE gives kIS_DueCode, a
     * null reply gives -1 and anything else kIS_Error. It blocks on the network, so callers run it
     * on their worker threads.
     */
    private int initSDKWithUsername(String username,String pcode, int type) {
        UserInfoBean.getInstance().setUid(username);

        UserInfoBean.getInstance().setPcode(pcode);

        String uid = username+"_"+pcode;

        String mac = UserInfoBean.getInstance().getMacAddress();
        // The HMAC input is uid followed by pcode: user1_P1 and P1 give user1_P1P1, while the MAC
        // goes in its own mac field.
        String rtoken = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY",uid+pcode);

        Map map = new HashMap();
        map.put("uid", uid);
        map.put("mac", mac);
        // type is sent as a decimal string, e.g. 1 becomes "1".
        map.put("type", ""+type);
        map.put("pcode", pcode);
        map.put("token", rtoken);

        SolrinorJsonBean jsonBean = PartnerApi.requestBean(context, "partnerInit.do", map);
        
        if(jsonBean == null){
            return -1;
        }
        if(jsonBean.getStatus().trim().equalsIgnoreCase("OK")){

        	String key = jsonBean.getSk();
        	String value = jsonBean.getBiz();
        	
            UserJsonBean userBean = PartnerApi.decryptBean(value, key).getUserBean();
            if(userBean!=null){
                UserInfoBean.getInstance().setToken(userBean.getToken());
            }
            return ITHKStatus.kIS_OK;
        }else if(jsonBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")){
            //错误的令牌码
            return ITHKStatus.kIS_ErrorCode;
        }else if(jsonBean.getStatus().trim().equalsIgnoreCase("DUECODE")){
            return ITHKStatus.kIS_DueCode;

        }
        return ITHKStatus.kIS_Error;
    }
    //    获取本地设备的mac，取不到时返回随机数
    private static String getLocalMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        if (info != null && info.getMacAddress() != null)
            return info.getMacAddress().replace(":", "");
        int random = (int) (Math.random() * 99999);
        random += 10000;
        return "" + random;
    }

    /**
     * 消息处理
     */
    private Handler handler = new Handler(){

        // A Handler built without a Looper argument binds to the Looper of the thread that
        // constructs this manager, so listener calls run on that thread. what picks the register
        // or login listener, and any other what value is ignored.
        public void handleMessage(Message msg){
            switch (msg.what) {
                case STATUS_USERREGISTER:
                    if(userRegisterUListener!=null) userRegisterUListener.ithkStatus(msg.arg1);
                    else Log.e(TAG, "没有设置用户注册事件监听");
                    break;
                case STATUS_USERLOGIN:
                    if(userLoginUListener!=null) userLoginUListener.ithkStatus(msg.arg1);
                    else Log.e(TAG, "没有设置用户登录事件监听");
                    break;
                default:
                    break;
            }
        }
    };


}
