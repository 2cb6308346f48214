/*
 * Broadcasts a user payload over SmartLink while a background thread polls the server's
 * gateway-bind check and turns its answer into ITHKStatus codes. Codes travel through a Handler to
 * the listener on the Handler's thread. On WAIT the poll posts a delayed message tagged with its
 * own thread, and the Handler starts the next poll only if that thread is still the current one.
 * provingNumber is made once per instance and sent both in the SmartLink payload and in each poll,
 * so both carry the same code. Call startGateWayBind to begin and stopSmarkLink to end polling and
 * encoding.
 */
package com.solrinor.camera.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solrinor.bean.SolrinorJsonBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.log.LogUtil;
import com.solrinor.net.PartnerApi;
import com.solrinor.smartLink.SmartLinkSender;
import com.solrinor.util.SolrinorRandom;
import com.solrinor.util.SHA1Util;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * 网关设备绑定管理
 *
 */
public class ITHKGatewayBindManager {

    private String TAG = ITHKGatewayBindManager.class.getSimpleName();
    /** SDK上下文 */
    private Context context;

    /** 验证码 */
    private String provingNumber;

    private SmartLinkSender mySmartLink;

    public String adminUid;

    /** 事件回调函数 */
    private ITHKStatusListener checkBindStatusListener;

    public ITHKGatewayBindManager(Context context) {
        this.context = context;
        // Generated once per instance, so every bind attempt from this manager reuses the same
        // code.
        provingNumber = SolrinorRandom.getCharAndNumr(6);
    }

    /**
     * 设置网关绑定监听事件
     * @param listener
     */
    public void setCheckBindStatusListener(ITHKStatusListener listener) {
        this.checkBindStatusListener = listener;

    }

    // UI 事件回调
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops WAIT messages from a poll thread that stopSmarkLink cleared or that a newer
            // poll replaced; only the current thread's WAIT may schedule another poll.
            if (msg.what == ITHKStatus.kIS_Wait && msg.obj != bindSmartLinkThread) {
                return;
            }
            if (checkBindStatusListener != null) {
                checkBindStatusListener.ithkStatus(msg.what);
            } else {
                LogUtil.logInfo(TAG, "没有设置网关绑定监听事件");
            }
            // WAIT starts a fresh poll thread. OK stops everything. Any other code ends polling
            // without another poll but leaves the encoder running until stopSmarkLink is called.
            if(msg.what == ITHKStatus.kIS_Wait) {
                startSmarkLinkCheck();
            } else if (msg.what == ITHKStatus.kIS_OK ){
                stopSmarkLink();
            }

        }
    };

    public void startGateWayBind(final String uid, final String pcode) {
        mySmartLink = new SmartLinkSender(getUserinfo(uid, pcode));
        mySmartLink.startEncoding();
        // The first poll runs at once; later polls follow only from delayed WAIT messages.
        startSmarkLinkCheck();
    }

    private Thread bindSmartLinkThread = null;

    private void startSmarkLinkCheck() {
        bindSmartLinkThread = new Thread(smartLinkSendable);
        bindSmartLinkThread.start();
    }

    public void stopSmarkLink() {
        if (bindSmartLinkThread != null) {
            bindSmartLinkThread.interrupt();
            // Clearing the field makes the WAIT message of an already-running poll fail the
            // identity check in handleMessage.
            bindSmartLinkThread = null;
        }
        // Removes a queued delayed WAIT so no new poll starts after stopping.
        handler.removeMessages(ITHKStatus.kIS_Wait);
        if (mySmartLink != null) {
            mySmartLink.stopEncoding();
        }
    }

    private String getUserinfo(String uid , String pcode){
        return  uid + ((char) 1) + pcode +((char) 1) + provingNumber + "1";
    }

    Runnable smartLinkSendable = new Runnable()
    {
        @Override
        public void run() {
            // Reads uid and pcode from the UserInfoBean singleton, not from the arguments of
            // startGateWayBind. The composite uid "u1_p9" is HMAC-SHA1 signed with a fixed key.
            String pcode = UserInfoBean.getInstance().getPcode();
            String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
            String token = SHA1Util.hex_hmac_sha1("HMAC_SECRET_PLACEHOLDER",
                    uid);

            String mac = UserInfoBean.getInstance().getMacAddress();
            TimeZone timeZone = TimeZone.getDefault();
            String id = timeZone.getID();
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("uid", uid);
            parameters.put("mac", mac);
            parameters.put("code", provingNumber);
            parameters.put("pcode", pcode);
            parameters.put("name", "GateWay");
            parameters.put("zone", id);
            parameters.put("token", token);
            SolrinorJsonBean bean = PartnerApi.requestBean(context, "partnerCheckGatewayBind.do", parameters);
            // A null bean or status is reported as a timeout. A status not matched below posts
            // nothing, so polling stops with no callback.
            if (bean != null && bean.getStatus() != null) {
                if (bean.getStatus().trim().equalsIgnoreCase("OK")) {
                    handler.sendEmptyMessage(ITHKStatus.kIS_OK);
                } else if (bean.getStatus().trim().equalsIgnoreCase("WAIT")) {
                    // Tags the message with this thread so handleMessage can tell a stale WAIT
                    // from the current one; the next poll runs about 5000 ms later.
                    handler.sendMessageDelayed(handler.obtainMessage(ITHKStatus.kIS_Wait, Thread.currentThread()), 5000);
                } else if (bean.getStatus().trim().equalsIgnoreCase("BINDED")) {
                    String sk = bean.getSk();
                    SolrinorJsonBean decryptBean = PartnerApi.decryptBeanAlt(bean.getBiz(), sk, "partnerCheckGatewayBind.do");
                    // adminUid is set before kIS_Binded is posted, so the listener can read it in
                    // its callback.
                    adminUid = decryptBean.getInfo().getInitUser();
                    handler.sendEmptyMessage(ITHKStatus.kIS_Binded);
                    LogUtil.logDebug(TAG, "管理者手机号码" + decryptBean.getInfo().getInitUser());
                } else if (bean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    handler.sendEmptyMessage(ITHKStatus.kIS_ErrorCode);
                } else if (bean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    handler.sendEmptyMessage(ITHKStatus.kIS_Error);
                } else if (bean.getStatus().trim().equalsIgnoreCase("NONSUPPORT")) {
                    handler.sendEmptyMessage(ITHKStatus.kIS_NonSupport);
                }
            } else {
                handler.sendEmptyMessage(ITHKStatus.kIS_Timeout);
            }
        }
    };

}
