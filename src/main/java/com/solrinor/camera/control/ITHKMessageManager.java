/*
 * Fetches, deletes and downloads alarm records for the signed-in user through the partner web API.
 * Each call runs on its own new thread and reports back through the handler. A worker thread
 * builds a parameter map from the UserInfoBean singleton plus an HMAC-SHA1 token, calls
 * PartnerApi.requestBean, maps the returned status string to an ITHKStatus code and posts it, and
 * handleMessage then calls the matching listener. A fetched list is re-encoded as JSON into
 * alarmMessageListJsonChar before the OK code is posted. For a download, the returned relay server
 * is kept per alarm id in downloadServers; on success the handler opens a RelayConnector, which is
 * stored with the download thread in mData so cancelDownloadAlarmVideo can stop both.
 */
package com.solrinor.camera.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solrinor.bean.AlarmBean;
import com.solrinor.bean.SolrinorJsonBean;
import com.solrinor.bean.ServerInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.net.PartnerApi;
import com.solrinor.net.RelayConnector;
import com.solrinor.util.CheckNatType;
import com.solrinor.util.NetChannelUtils;
import com.solrinor.util.SHA1Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息管理，获取报警信息，删除报警信息，下载报警视频
 */
public class ITHKMessageManager {
    private final String TAG = ITHKMessageManager.class.getSimpleName();
    /**
     * Private message codes for the three request kinds; handleMessage tests them before the
     * ITHKStatus download codes.
     */
    private final int STATUS_GETALARMMSG = 1;
    private final int STATUS_DELETEALARMMSG = 2;
    private final int STATUS_DOWNLOADALARMVIDEO = 3;
    /**
     * Written by the getAlarmMsg worker thread before it posts kIS_OK, so a listener reading it on
     * that status sees the new list. It keeps its previous value on any other status, and becomes
     * null if building the JSON failed.
     */
    public String alarmMessageListJsonChar;// 存放报警记录信息
    private ITHKStatusListener getAlarmMsgListener;// 获取报警记录listener
    private ITHKStatusListener deleteAlarmMsgListener;// 删除报警记录listener
    private ITHKDownloadStatusListener downloadAlarmVideoListener;// 下载报警视频listenr
    /**
     * A concurrent map, because a worker thread puts into it while the handler thread removes from
     * it; it holds one entry per alarm id whose download request returned a server.
     */
    private final Map<String, ServerInfoBean> downloadServers = new ConcurrentHashMap<String, ServerInfoBean>(); // 报警视频回放服务器信息
    private UserInfoBean infoBean;
    private Context context;
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs the manager. Every listener call therefore runs on that thread, not on the worker
     * threads.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The listener receives only arg1, the ITHKStatus code; if no listener is set, the
            // result is dropped silently.
            if (msg.what == STATUS_GETALARMMSG) {
                if (getAlarmMsgListener == null) {
                    return;
                }
                getAlarmMsgListener.ithkStatus(msg.arg1);
            } else if (msg.what == STATUS_DELETEALARMMSG) {
                if (deleteAlarmMsgListener == null) {
                    return;
                }
                deleteAlarmMsgListener.ithkStatus(msg.arg1);
            } else if (msg.what == STATUS_DOWNLOADALARMVIDEO) {
                // Reports the request status, the alarm id carried in obj and a progress of 0.
                // Every download message from this class sets obj to the id, so toString yields
                // the id string.
                if (downloadAlarmVideoListener != null) {
                    downloadAlarmVideoListener.ithkDownloadStatus(msg.arg1,
                            msg.obj.toString(), 0);
                }
                // On arg1 0 the request succeeded and downloadServers holds the relay addresses for
                // this alarm id, so a relay connection is opened for it. Its entry in mData was stored by
                // downloadAlarmVideo before this message could arrive.
                if (msg.arg1 == ITHKStatus.kIS_OK) {
                    // The connector is given this same handler and the alarm id.
                    RelayConnector downloadSocket = new RelayConnector(handler,
                            msg.obj.toString(), context);
                    mData.get(msg.obj.toString()).put("downloadSocket",
                            downloadSocket);
                    // Takes the server kept for this alarm id, on the handler thread.
                    downloadSocket.connect(downloadServers.remove(msg.obj.toString()), true);
                }
            } else if (msg.what == ITHKStatus.REQUEST_DOWN_PROGRESS) {
                // Progress and finish updates pass their own what code as the status, the id from
                // obj and arg1 as the progress value.
                if (downloadAlarmVideoListener != null) {
                    downloadAlarmVideoListener.ithkDownloadStatus(msg.what,
                            msg.obj.toString(), msg.arg1);
                }
            } else if (msg.what == ITHKStatus.REQUEST_DOWN_FINISH) {
                if (downloadAlarmVideoListener != null) {
                    downloadAlarmVideoListener.ithkDownloadStatus(msg.what,
                            msg.obj.toString(), msg.arg1);
                }
            }
        }
    };
    /**
     * Per-alarm-id record holding "downloadThread" (set by downloadAlarmVideo) and
     * "downloadSocket" (set by handleMessage on success). A new download for the same id replaces
     * the whole record.
     */
    private Map<String, Map<String, Object>> mData;

    /**
     * Keeps the context for network calls and relay connections. Must run on a Looper thread,
     * because the handler field is initialised along with the instance.
     */
    public ITHKMessageManager(Context context) {
        this.context = context;
        infoBean = UserInfoBean.getInstance();
        mData = new HashMap<String, Map<String, Object>>();
    }

    /**
     * Stops a download by interrupting its worker thread and disconnecting its relay socket,
     * whichever of them exists yet. Expects name to be an alarm id already passed to
     * downloadAlarmVideo, since the mData record is read without a check. The record stays in
     * mData afterwards.
     */
    public void cancelDownloadAlarmVideo(String name) {
        Thread thread = (Thread) mData.get(name).get("downloadThread");
        if (thread != null) {
            thread.interrupt();
        }
        RelayConnector downloadSocket = (RelayConnector) mData.get(name)
                .get("downloadSocket");
        if (downloadSocket != null) {
            downloadSocket.disconnect();
        }
    }

    /**
     * 获取报警消息
     *
     * @param page
     * @param size
     */
    public void getAlarmMsg(final int page, final int size) {
        // Runs the request off the calling thread; the result arrives only through the handler, as
        // STATUS_GETALARMMSG.
        new Thread(new Runnable() {
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                // The uid sent is the user id and product code joined by an underscore, e.g. user
                // 42 with pcode "ab" gives "42_ab"; the token is an HMAC-SHA1 over that string.
                String orign = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String unique = UserInfoBean.getInstance().getMacAddress();
                String token = SHA1Util.hex_hmac_sha1("HMAC_KEY_PLACEHOLDER",
                        orign);

                Map<String, String> map = new HashMap<String, String>();
                map.put("uid", orign);
                map.put("mac", unique);
                // page and size are sent as decimal strings, with no range check here.
                map.put("page", "" + page);
                map.put("size", "" + size);
                map.put("pcode", pcode);
                map.put("token", token);
                SolrinorJsonBean bean = PartnerApi.requestBean(context,
                        "partnerGetAlarm.do", map);
                // A null bean is treated as a timeout.
                if (bean == null) {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_GETALARMMSG;
                    msg.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(msg);
                    return;
                }
                // Status matching trims and ignores case. A status outside the four handled values
                // posts nothing, so the listener is never called for that request.
                if (bean.getStatus().trim().equalsIgnoreCase("OK")) {
                    String ekey = bean.getSk();
                    // The biz payload is decrypted with the sk key from the same response before
                    // the alarm list is read.
                    List<AlarmBean> alarmList = PartnerApi.decryptBean(
                            bean.getBiz(), ekey).getAlarmList();
                    // The JSON string is stored before the message is sent, so it is ready when
                    // the listener runs.
                    alarmMessageListJsonChar = alarmMessageListDateToJson(
                            alarmList, "OK");
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_GETALARMMSG;
                    msg.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(msg);
                } else if (bean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_GETALARMMSG;
                    msg.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(msg);
                } else if (bean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_GETALARMMSG;
                    msg.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(msg);

                }else if (bean.getStatus().trim().equalsIgnoreCase("NOUSR")) {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_GETALARMMSG;
                    msg.arg1 = ITHKStatus.kIS_NoUsr;
                    handler.sendMessage(msg);

                }
            }
        }).start();
    }

    /**
     * 删除报警消息
     *
     * @param sid
     * @param id
     */
    public void deleteAlarmMsg(final String sid, final String id, final String type) {
        // Follows the same pattern as getAlarmMsg, but results go out as STATUS_DELETEALARMMSG.
        new Thread(new Runnable() {
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                String orign = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String unique = UserInfoBean.getInstance().getMacAddress();
                // The token is computed over the uid string with sid appended, unlike getAlarmMsg,
                // which signs the uid string alone.
                String token = SHA1Util.hex_hmac_sha1("HMAC_KEY_PLACEHOLDER",
                        orign + sid);

                Map<String, String> map = new HashMap<String, String>();
                map.put("uid", orign);
                map.put("mac", unique);
                map.put("sid", sid);
                map.put("id", id);
                map.put("type", type);
                map.put("pcode", pcode);
                map.put("token", token);
                SolrinorJsonBean bean = PartnerApi.requestBean(context,
                        "partnerDeleteAlarm.do", map);

                if (bean == null) {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_DELETEALARMMSG;
                    msg.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(msg);
                    return;
                }
                // The recognised statuses here are OK, ERRORCODE, ERROR, NODEV and NOPOWER; any
                // other value posts nothing.
                if (bean.getStatus().trim().equalsIgnoreCase("OK")) {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_DELETEALARMMSG;
                    msg.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(msg);
                } else if (bean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_DELETEALARMMSG;
                    msg.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(msg);
                } else if (bean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_DELETEALARMMSG;
                    msg.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(msg);
                }else if (bean.getStatus().trim().equalsIgnoreCase("NODEV")) {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_DELETEALARMMSG;
                    msg.arg1 = ITHKStatus.kIS_NoDev;
                    handler.sendMessage(msg);
                }else if (bean.getStatus().trim().equalsIgnoreCase("NOPOWER")) {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_DELETEALARMMSG;
                    msg.arg1 = ITHKStatus.kIS_NoPower;
                    handler.sendMessage(msg);
                }
            }
        }).start();

    }

    /**
     * 下载报警视频
     *
     * @param sid
     * @param id
     * @param playbackTime
     */
    public void downloadAlarmVideo(final String sid, final String id,
                                   final String playbackTime) {
        // The thread is created here, but it is recorded in mData only after start, under the
        // alarm id, so cancelDownloadAlarmVideo can interrupt it.
        Thread downThread = new Thread(new Runnable() {
            public void run() {
                String umac = UserInfoBean.getInstance().getUMac();
                // The device's local IP address goes out as the inner parameter, and the network
                // channel code as net.
                String countSec = CheckNatType.getLocalIP(context);
                int netCode = NetChannelUtils.getNetChannel(context);

                String pcode = UserInfoBean.getInstance().getPcode();
                String orign = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String unique = UserInfoBean.getInstance().getMacAddress();
                int type = UserInfoBean.getInstance().getNatType();
                // Both forms strip dashes, spaces and colons, so a time written as YYYY-MM-DD
                // hh:mm:ss becomes YYYYMMDDhhmmss. The first form is sent as name; the second is
                // stored in the singleton.
                String playbackTimetemp1 = playbackTime.replace("-", "")
                        .replace(" ", "").replace(":", "").replace("-", "");
                String playbackTimetemp2 = playbackTime.replace("-", "")
                        .replace(" ", "").replace(":", "");

                // The singleton is shared app state: the device sid and playback time are written
                // into it before the request, whatever its outcome.
                UserInfoBean bean = UserInfoBean.getInstance();
                bean.setDevSid(sid);
                bean.setPlayBackDate(playbackTimetemp2);
                int tcpType = UserInfoBean.getInstance().getTcpType();
                // The download token signs sid followed by the user MAC, not the uid string used
                // by the other requests.
                String token = SHA1Util.hex_hmac_sha1("HMAC_KEY_PLACEHOLDER",
                        sid + umac);

                Map<String, String> map = new HashMap<String, String>();
                map.put("uid", orign);
                map.put("mac", unique);
                map.put("sid", sid);
                map.put("umac", umac);
                map.put("net", netCode + "");
                map.put("status", tcpType + "");
                map.put("pcode", pcode);
                map.put("type", type + "");
                map.put("inner", countSec);
                map.put("id", id);
                map.put("name", playbackTimetemp1);
                map.put("token", token);
                SolrinorJsonBean jbean = PartnerApi.requestBean(context,
                        "partnerDownAlarmVideo.do", map);
                // Every message from this thread carries the alarm id in obj, which handleMessage
                // needs in order to find the mData record and the kept server.
                if (jbean == null) {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_DOWNLOADALARMVIDEO;
                    msg.arg1 = ITHKStatus.kIS_Timeout;
                    msg.obj = id;
                    handler.sendMessage(msg);
                    return;
                }
                if (jbean.getStatus().trim().equalsIgnoreCase("OK")) {
                    String ekey = jbean.getSk();
                    // Decrypted with the response's sk key; decryptBeanAlt also receives the
                    // endpoint name.
                    SolrinorJsonBean childBean = PartnerApi.decryptBeanAlt(
                            jbean.getBiz(), ekey, "partnerDownAlarmVideo.do");
                    // The relay addresses are copied into the singleton and kept for this id only
                    // when the server returned them. Code 0 is posted only then; otherwise 1.
                    ServerInfoBean serverBean = childBean.getServerBean();
                    if (serverBean != null) {
                        downloadServers.put(id, serverBean);
                        // The link and transfer addresses and ports are copied into the singleton
                        // too, so later code reading it sees the server of the most recent
                        // download.
                        bean.setCL_server_ip(serverBean.getLinkIP());
                        bean.setCL_server_tcp_port(serverBean.getLinkPort());
                        bean.setZZ_server_ip(serverBean.getTranIP());
                        bean.setZZ_server_tcp_port(serverBean
                                .getTranPortTcp());
                        bean.setZZ_server_udp_port(serverBean
                                .getTranPortUdp());
                    }

                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_DOWNLOADALARMVIDEO;
                    msg.arg1 = serverBean != null ? ITHKStatus.kIS_OK : ITHKStatus.kIS_Error;
                    msg.obj = id;
                    handler.sendMessage(msg);
                } else if (jbean.getStatus().trim()
                        .equalsIgnoreCase("ERRORCODE")) {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_DOWNLOADALARMVIDEO;
                    msg.arg1 = ITHKStatus.kIS_ErrorCode;
                    msg.obj = id;
                    handler.sendMessage(msg);
                } else if (jbean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    // For ERROR, the errorMsg string picks the code. NOVIDEO, NO-SDCARD,
                    // NOT-ONLINE, NODEV and TIME-OUT each have their own code, while ERROR-DATA,
                    // NOREL, ERROR-TOKEN and any unknown text all map to kIS_Error.
                    String errrorMesage = jbean.getErrorMsg();
                    if (errrorMesage.equals("NOVIDEO")) { // 该时间点无报警视频可下载
                        Message msg = handler.obtainMessage();
                        msg.arg1 = ITHKStatus.kIS_NoVideo;
                        msg.what = STATUS_DOWNLOADALARMVIDEO;
                        msg.obj = id;
                        handler.sendMessage(msg);
                    } else if (errrorMesage.equals("NO-SDCARD")) { // 设备SD卡不存在
                        Message msg = handler.obtainMessage();
                        msg.arg1 = ITHKStatus.kIS_NoSDCard;
                        msg.what = STATUS_DOWNLOADALARMVIDEO;
                        msg.obj = id;
                        handler.sendMessage(msg);
                    } else if (errrorMesage.equals("NOT-ONLINE")) { // 设备没有在线
                        Message msg = handler.obtainMessage();
                        msg.arg1 = ITHKStatus.kIS_OffLine;
                        msg.what = STATUS_DOWNLOADALARMVIDEO;
                        msg.obj = id;
                        handler.sendMessage(msg);
                    } else if (errrorMesage.equals("NODEV")) { // 找不到该设备
                        Message msg = handler.obtainMessage();
                        msg.arg1 = ITHKStatus.kIS_NoDev;
                        msg.what = STATUS_DOWNLOADALARMVIDEO;
                        msg.obj = id;
                        handler.sendMessage(msg);
                    } else if (errrorMesage.equals("ERROR-DATA")
                            || errrorMesage.equals("NOREL")
                            || errrorMesage.equals("ERROR-TOKEN")) {
                        Message msg = handler.obtainMessage();
                        msg.arg1 = ITHKStatus.kIS_Error;
                        msg.what = STATUS_DOWNLOADALARMVIDEO;
                        msg.obj = id;
                        handler.sendMessage(msg);
                    } else if (errrorMesage.equals("TIME-OUT")) { // 时间过期
                        Message msg = handler.obtainMessage();
                        msg.arg1 = ITHKStatus.kIS_Dev_TimeOut;
                        msg.what = STATUS_DOWNLOADALARMVIDEO;
                        msg.obj = id;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.arg1 = ITHKStatus.kIS_Error;
                        msg.what = STATUS_DOWNLOADALARMVIDEO;
                        msg.obj = id;
                        handler.sendMessage(msg);
                    }
                } else if (jbean.getStatus().trim().equalsIgnoreCase("NODEV")) {
                    // At the top level, NODEV and NOREL get their own codes; a status matching
                    // none of the branches posts nothing.
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_DOWNLOADALARMVIDEO;
                    msg.arg1 = ITHKStatus.kIS_NoDev;
                    msg.obj = id;
                    handler.sendMessage(msg);
                } else if (jbean.getStatus().trim().equalsIgnoreCase("NOREL")) {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_DOWNLOADALARMVIDEO;
                    msg.arg1 = ITHKStatus.kIS_NoRel;
                    msg.obj = id;
                    handler.sendMessage(msg);
                }
            }
        });
        downThread.start();
        // A fresh record holding only the thread is stored, replacing any earlier record for the
        // same id, including its socket entry.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("downloadThread", downThread);
        mData.put(id, map);

    }

    /**
     * 设置获取报警消息监听设置
     *
     * @param getAlarmMsgListener
     */
    public void setGetAlarmMsgListener(ITHKStatusListener getAlarmMsgListener) {
        // Replaces any earlier listener; passing null turns the callback off, since handleMessage
        // checks for null.
        this.getAlarmMsgListener = getAlarmMsgListener;
    }

    /**
     * 设置删除报警消息监听设置
     *
     * @param deleteAlarmMsgListener
     */
    public void setDeleteAlarmMsgListener(
            ITHKStatusListener deleteAlarmMsgListener) {
        // Passing null stops delete results from being reported.
        this.deleteAlarmMsgListener = deleteAlarmMsgListener;
    }

    /**
     * 设置下载报警视频监听设置
     *
     * @param downloadAlarmVideoListener
     */
    public void setDownloadAlarmVideoListener(
            ITHKDownloadStatusListener downloadAlarmVideoListener) {
        // Receives both request outcomes and the progress and finish updates for every download
        // id.
        this.downloadAlarmVideoListener = downloadAlarmVideoListener;
    }

    /**
     * 格式化报警解析JSON字串
     *
     * @param ulist
     * @param status
     * @return
     */
    private String alarmMessageListDateToJson(List<AlarmBean> ulist,
                                              String status) {
        // Builds {"alarmList": [...], "status": status}, where each entry carries alarmID,
        // alarmTime, isDownload, isRead and a devInfo object. An empty list gives an empty array.
        try {
            JSONArray buArray = new JSONArray();
            JSONObject jsonList = new JSONObject();
            for (int i = 0, size = ulist.size(); i < size; i++) {
                AlarmBean subbean = ulist.get(i);
                String alarmId = subbean.getAlarmID();
                String alarmTime = subbean.getAlarmTime();

                JSONObject sub = new JSONObject();
                String img = subbean.getDevInfo().getImg();
                String name = subbean.getDevInfo().getName();
                int init = subbean.getDevInfo().getInit();
                String sid = subbean.getDevInfo().getSid();
                int deviceStatus = subbean.getDevInfo().getStatus();
                String version = subbean.getDevInfo().getVersion();

                // The image path becomes a full address by prefixing an http scheme and the
                // device's image server host, with a slash between host and path.
                String devImgServer = "http://"
                        + subbean.getDevInfo().getImgServer() + "/" + img;
                JSONObject jSubdev = new JSONObject();
                jSubdev.put("img", devImgServer);
                jSubdev.put("name", name);
                // The init value goes out under the key "ower", which readers of this JSON must
                // use.
                jSubdev.put("ower", init);
                jSubdev.put("sid", sid);
                jSubdev.put("deviceStatus", deviceStatus);
                jSubdev.put("version", version);

                int isDownload = subbean.getIsDownload();
                int isRead = subbean.getIsRead();
                sub.put("alarmID", alarmId);
                sub.put("alarmTime", alarmTime);
                sub.put("devInfo", jSubdev);
                sub.put("isDownload", isDownload);
                sub.put("isRead", isRead);
                buArray.put(sub);
            }
            jsonList.put("alarmList", buArray);
            jsonList.put("status", status);
            return jsonList.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, so callers can receive null.
        return null;
    }

}
