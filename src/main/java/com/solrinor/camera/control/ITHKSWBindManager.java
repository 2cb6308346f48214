/*
 * Plays Wi-Fi credentials as sound so a device can join the network, then polls the server until
 * it reports the device bound. The playSoundWave methods start SoundWaveThread instances that
 * carry a random code fixed per manager, and the same code is sent in every bind check.
 * startSWCheckBindStartStatus runs at most one check thread at a time, and that thread posts an
 * ITHKStatus code to handler. A WAIT reply is posted after 5 seconds, tagged with its thread, and
 * the handler then restarts the check with the last type and name. Polling therefore continues
 * until a non-WAIT status arrives or stopSWCheckBindStartStatus is called. A BINDED reply fills
 * adminUid.
 */
package com.solrinor.camera.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solrinor.bean.SolrinorJsonBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.net.PartnerApi;
import com.solrinor.util.SolrinorRandom;
import com.solrinor.util.SHA1Util;
import com.solrinor.voice.SoundWaveThread;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class ITHKSWBindManager {
    private static final String TAG = "ITHKSWBindManager";
    private static UserInfoBean infoBean = UserInfoBean.getInstance();
    private Context context;
    private SoundWaveThread outAudio;
    private SoundWaveThread outAudioV3s;
    /**
     * Drawn once per manager and reused by every playback and every bind check, so a new manager
     * sends a new code.
     */
    private int code;
    private Thread startSWCheckThread;
    private String nickName;
    private ITHKStatusListener checkVoiceBindStatusListener;
    /**
     * Set when a check thread starts. Cleared on every message the handler accepts and by
     * stopSWCheckBindStartStatus.
     */
    private boolean isVoiceCheckRuning = false;
    public String adminUid = "";
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops a delayed WAIT whose thread is no longer current. This happens after stop set
            // the thread to null or after a newer check replaced it, and it keeps a stale poll
            // from restarting checks. Non-WAIT messages are always delivered.
            if (msg.what == ITHKStatus.kIS_Wait && msg.obj != startSWCheckThread) {
                return;
            }
            // Clearing the flag here lets the restart below get past the guard in
            // startSWCheckBindStartStatus.
            isVoiceCheckRuning = false;
            if (checkVoiceBindStatusListener != null) {
                // The listener gets every status, including each kIS_Wait round.
                checkVoiceBindStatusListener.ithkStatus(msg.what);
            }
            // 3: 等待中，重新查询
            if (msg.what == ITHKStatus.kIS_Wait) {
                isVoiceCheckRuning = false;
                // Repeats the check with the c_type and c_name saved by the most recent call.
                startSWCheckBindStartStatus(c_type, c_name);
            }
        }
    };
    /**
     * -1 until the first check. Both fields are overwritten on every call, even one rejected by
     * the running guard.
     */
    private int c_type = -1;
    private String c_name = "";

    public ITHKSWBindManager(Context context) {
        this.context = context;
        code = SolrinorRandom.getRandom(0, 32767);
        nickName = "SOLRINOR";
    }

    /**
     * account "a", timezone "UTC", nickname "n" and zone "z" give a, 0x01, UTC, 0x01, n, z.
     */
    private String getUserinfo(String account, String timezone, String nickname, String zone) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(account).append((char) 0x01).append(timezone).append((char) 0x01).append(nickname).append(zone);
        return buffer.toString();
    }

    /**
     * Builds {"info":{"initUser":oldUid},"status":isAdmin}, or returns null if JSONException is
     * thrown.
     */
    private String bindedToJson(String oldUid, String isAdmin) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject infoObject = new JSONObject();
            infoObject.put("initUser", oldUid);
            jsonObject.put("info", infoObject);
            jsonObject.put("status", isAdmin);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stops both players first so only one sound plays. It differs from the V3S variant only in
     * the last SoundWaveThread argument (2 versus 0) and in the field that holds the thread.
     */
    public void playSoundWaveWithSSID(String ssid, String psw, int asciiOrHex, Handler handler) {
        stopSoundWaveWithSSID();
        outAudio = new SoundWaveThread(ssid, psw, asciiOrHex, code, handler, 2);
        outAudio.start();
    }

    public void playSoundWaveWithSSIDV3S(String ssid, String psw, int asciiOrHex, Handler handler) {
        stopSoundWaveWithSSID();
        outAudioV3s = new SoundWaveThread(ssid, psw, asciiOrHex, code, handler, 0);
        outAudioV3s.start();
    }

    /**
     * Plays the one-character payload from getUserinfo() through outAudio, reporting to the given
     * handler.
     */
    public void playSoundWaveToNetMode(Handler mHandler) {
        outAudio = new SoundWaveThread(getUserinfo(), mHandler);
        outAudio.start();
    }

    /**
     * The payload is a single 0x02 character, since the appended string is empty.
     */
    private String getUserinfo() {
        StringBuffer buffer = new StringBuffer();
        buffer.append((char) 0x02).append("");
        return buffer.toString();
    }

    /**
     * Each player, if present, gets stopPlaying followed by interrupt.
     */
    public void stopSoundWaveWithSSID() {
        if (outAudio != null) {
            outAudio.stopPlaying();
        }
        if (outAudio != null) {
            outAudio.interrupt();
        }
        // V3S声波
        if (outAudioV3s != null) {
            outAudioV3s.stopPlaying();
        }
        if (outAudioV3s != null) {
            outAudioV3s.interrupt();
        }
    }

    /**
     * Type 0 selects partnerCheckBindVoice.do, sent with a default name.
     */
    public void startSWCheckBindStartStatus() {
        startSWCheckBindStartStatus(0, "SOLRINOR");
    }

    public void startSWCheckBindStartStatus(String name) {
        startSWCheckBindStartStatus(0, name);
    }

    /**
     * @return void
     * @Function 查询绑定状态
     **/
    private void startSWCheckBindStartStatus(final int type, final String name) {
        c_type = type;
        c_name = name;
        // A second call while a check runs starts nothing, but its type and name still take effect
        // on the next WAIT restart.
        if (isVoiceCheckRuning == true) {
            // 当前查询线程正在执行,则不允许再执行查询
            return;
        }
        isVoiceCheckRuning = true;
        startSWCheckThread = new Thread(new Runnable() {
            public void run() {
                String theTpCode = UserInfoBean.getInstance().getPcode();
                String theMac = UserInfoBean.getInstance().getMacAddress();
                // The token here covers only the uid (user id + "_" + pcode), not the MAC address
                // or time.
                String uid = UserInfoBean.getInstance().getUid() + "_" + theTpCode;
                String theToken = SHA1Util.hex_hmac_sha1("YOUR_TOKEN_KEY", uid);
                String timezone = TimeZone.getDefault().getID();
                Map<String, String> map = new HashMap<String, String>();
                map.put("uid", uid);
                map.put("mac", theMac);
                map.put("code", code + "");
                map.put("pcode", theTpCode);
                map.put("name", name);
                map.put("zone", timezone);
                map.put("token", theToken);
                String targetWebInterface = "";
                switch (type) {
                    case 0:
                        // 支持音频直接绑定
                        targetWebInterface = "partnerCheckBindVoice.do";
                        break;
                    case 1:
                        // 以Gateway方式检查绑定状态
                        targetWebInterface = "partnerCheckGatewayBind.do";
                        break;
                }
                SolrinorJsonBean jsonBean = PartnerApi.requestBean(context, targetWebInterface, map);
                // A missing reply or a missing status is reported as kIS_Timeout.
                if (jsonBean == null || jsonBean.getStatus() == null) {
                    handler.sendEmptyMessage(ITHKStatus.kIS_Timeout);
                } else {
                    if (jsonBean.getStatus().trim().equalsIgnoreCase("OK")) {
                        handler.sendEmptyMessage(ITHKStatus.kIS_OK);
                    } else if (jsonBean.getStatus().trim().equalsIgnoreCase("WAIT")) {
                        // Delayed by 5000 ms, with this worker thread as obj so the handler can
                        // tell whether it is still the current check.
                        handler.sendMessageDelayed(handler.obtainMessage(ITHKStatus.kIS_Wait, Thread.currentThread()), 5000);
                    } else if (jsonBean.getStatus().trim().equalsIgnoreCase("BINDED")) {
                        String sk = jsonBean.getSk();
                        String biz = jsonBean.getBiz();
                        Log.d(TAG, "biz->" + biz);
                        // Decrypts biz with sk and stores info.initUser in adminUid before
                        // kIS_Binded is posted.
                        SolrinorJsonBean decryptBean = PartnerApi.decryptBeanAlt(biz, sk, "partnerCheckBindVoice.do");
                        adminUid = decryptBean.getInfo().getInitUser();
                        handler.sendEmptyMessage(ITHKStatus.kIS_Binded);
                    } else if (jsonBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                        handler.sendEmptyMessage(ITHKStatus.kIS_ErrorCode);
                    } else if (jsonBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                        handler.sendEmptyMessage(ITHKStatus.kIS_Error);
                    } else if (jsonBean.getStatus().trim().equalsIgnoreCase("NONSUPPORT")) {
                        // A status not listed here posts nothing, so isVoiceCheckRuning stays true
                        // and later checks return early until stopSWCheckBindStartStatus.
                        handler.sendEmptyMessage(ITHKStatus.kIS_NonSupport);
                    }
                }
            }
        });
        startSWCheckThread.start();
    }

    /**
     * Nulling the thread makes any WAIT it posts later fail the handler's identity test.
     * removeMessages clears WAITs already queued.
     */
    public void stopSWCheckBindStartStatus() {
        if (startSWCheckThread != null) {
            startSWCheckThread.interrupt();
            startSWCheckThread = null;
        }
        isVoiceCheckRuning = false;
        handler.removeMessages(ITHKStatus.kIS_Wait);
    }

    public void setCheckVoiceBindStatusListener(ITHKStatusListener checkVoiceBindStatusListener) {
        this.checkVoiceBindStatusListener = checkVoiceBindStatusListener;
    }
}
