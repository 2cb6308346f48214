/*
 * Runs gateway and terminal management requests against a remote partner API off the calling
 * thread and reports each outcome as an integer status on the thread that built the manager. Each
 * public request method starts a new thread that reads the user's pcode, uid and MAC values from
 * the UserInfoBean singleton, signs a request-specific string with HMAC-SHA1, sends a parameter
 * map through PartnerApi.requestBean and maps the reply's status text to an ITHKStatus code. That
 * code is posted to a Handler under a per-operation what value, and the Handler passes it to the
 * listener registered for that operation or logs that none is set. The two list requests also
 * decode the reply payload and store it as a JSON string in a public field before posting success,
 * so their listeners read gateWayListJsonChar or terminalListJsonChar after receiving kIS_OK.
 */
package com.solrinor.camera.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.SolrinorJsonBean;
import com.solrinor.bean.TerminalInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.net.PartnerApi;
import com.solrinor.util.SHA1Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls of the same kind may overlap, because each request runs on its own thread with nothing
 * shared but the result fields. Each completed call posts its own message. The listener therefore
 * gets statuses in completion order, and nothing in the message says which call it belongs to. Two
 * overlapping getGatewayList calls both overwrite gateWayListJsonChar, and the later writer wins.
 */
public class ITHKGateWayManager {

    /**
     * Used only as the log tag for the messages written when a result arrives and no listener is
     * registered for its operation.
     */
    private final String TAG = ITHKGateWayManager.class.getSimpleName();
    /**
     * Handed unchanged to every PartnerApi.requestBean call and kept for the manager's whole
     * lifetime, including while worker threads are still running.
     */
    private Context context;
    /**
     * Holds the last gateway list produced by getGatewayList as a JSON string of the form
     * {"gateWayList":[...],"status":"OK"}, with each gateway carrying a nested "terminal" array.
     * It stays null until the first successful list call and keeps its old value when a later call
     * fails. It is assigned on a worker thread before the kIS_OK message is posted, so it is meant
     * to be read from the list listener.
     */
    public String gateWayListJsonChar;
    /**
     * Holds the last terminal list produced by getTerminalList, in the form
     * {"terminalList":[...],"status":"OK"}. Like the gateway field, it changes only on an OK reply
     * and is written just before the OK message is sent. A failed or timed-out request leaves the
     * previous content in place.
     */
    public String terminalListJsonChar;
    /**
     * These what codes route a posted message to one listener, so they must stay distinct.
     * Supporting a new operation means adding a constant here, a matching case in the Handler
     * switch, a listener field with its setter, and a request method that posts the new code.
     */
    private final int STATUS_GATEWAYLIST = 0;
    private final int STATUS_GATEWAY_RENAME = 1;
    private final int STATUS_GATEWAY_DELETE = 2;
    private final int STATUS_GATEWAY_SET_ALARM = 3;
    private final int STATUS_GATEWAY_SET_ALARM_TIME = 4;
    private final int STATUS_GATEWAY_ADD_TERMINAL = 5;
    private final int STATUS_GATEWAY_DEL_TERMINAL = 6;
    private final int STATUS_GATEWAY_ADD_TERMINAL_REL = 7;
    private final int STATUS_GATEWAY_DEL_TERMINAL_REL = 8;
    private final int STATUS_GATEWAY_BIND_TERMINAL = 9;
    private final int STATUS_GATEWAY_TERMINAL_LIST = 10;
    private final int STATUS_GATEWAY_TERMINAL_RENAME = 11;
    private final int STATUS_GATEWAY_TERMINAL_CONTROL = 12;
    /**
     * Created once in the constructor and shared by all worker threads. They only call
     * obtainMessage and sendMessage on it; the actual listener calls happen on the Handler's own
     * thread.
     */
    private Handler handler;

    /**
     * The Handler must exist before any request method runs, because every worker thread
     * dereferences it. That holds because it is only ever assigned here.
     */
    public ITHKGateWayManager(Context context) {
        this.context = context;
        // The no-argument Handler constructor binds to the Looper of the thread running this
        // constructor. The manager must therefore be created on a thread that has a Looper, such
        // as the main thread, and all listener callbacks then run on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // msg.what selects the operation and msg.arg1 carries the ITHKStatus code set by
                // the worker. A what value with no matching case is silently ignored.
                switch (msg.what) {
                    // For this operation, a kIS_OK status means gateWayListJsonChar has just been
                    // refreshed. Any other status leaves that field as it was.
                    case STATUS_GATEWAYLIST:
                        if (getGateWayListListener != null) {
                            // The listener field is read when the message is handled, not when the
                            // request was started. A listener registered after calling the request
                            // method, but before the reply arrives, still receives the result.
                            getGateWayListListener.ithkStatus(msg.arg1);//返回的状态码
                        } else {
                            // With no listener set, the status is only logged and then dropped.
                            // Nothing queues it, so registering a listener later will not replay
                            // it.
                            Log.e(TAG, "没有设置获取网关列表监听事件");
                        }
                        break;

                    case STATUS_GATEWAY_RENAME:
                        if (renameGatewayListListener != null) {
                            renameGatewayListListener.ithkStatus(msg.arg1);//返回的状态码
                        } else {
                            Log.e(TAG, "没有设置修改网关名字监听事件");
                        }
                        break;

                    case STATUS_GATEWAY_DELETE:
                        if (delGatewayListListener != null) {
                            delGatewayListListener.ithkStatus(msg.arg1);//返回的状态码
                        } else {
                            Log.e(TAG, "没有设置删除网关监听事件");
                        }
                        break;

                    case STATUS_GATEWAY_SET_ALARM:
                        if (setAlarmGatewayListListener != null) {
                            setAlarmGatewayListListener.ithkStatus(msg.arg1);//返回的状态码
                        } else {
                            Log.e(TAG, "没有设置网关报警监听事件");
                        }
                        break;

                    case STATUS_GATEWAY_SET_ALARM_TIME:
                        if (setAlarmTimeGatewayListListener != null) {
                            setAlarmTimeGatewayListListener.ithkStatus(msg.arg1);//返回的状态码
                        } else {
                            Log.e(TAG, "没有设置网关报警时间监听事件");
                        }
                        break;

                    case STATUS_GATEWAY_ADD_TERMINAL:
                        if (addTerminalGatewayListListener != null) {
                            addTerminalGatewayListListener.ithkStatus(msg.arg1);//返回的状态码
                        } else {
                            Log.e(TAG, "没有设置添加终端监听事件");
                        }
                        break;

                    case STATUS_GATEWAY_DEL_TERMINAL:
                        if (delTerminalGatewayListListener != null) {
                            delTerminalGatewayListListener.ithkStatus(msg.arg1);//返回的状态码
                        } else {
                            Log.e(TAG, "没有设置删除终端监听事件");
                        }
                        break;

                    case STATUS_GATEWAY_ADD_TERMINAL_REL:
                        if (addTerminalRelGatewayListListener != null) {
                            addTerminalRelGatewayListListener.ithkStatus(msg.arg1);//返回的状态码
                        } else {
                            Log.e(TAG, "没有设置添加终端关联监听事件");
                        }
                        break;
                    case STATUS_GATEWAY_DEL_TERMINAL_REL:
                        if (delTerminalRelGatewayListListener != null) {
                            delTerminalRelGatewayListListener.ithkStatus(msg.arg1);//返回的状态码
                        } else {
                            Log.e(TAG, "没有设置删除终端关联监听事件");
                        }
                        break;

                    case STATUS_GATEWAY_BIND_TERMINAL:
                        if (bindTerminalGatewayListListener != null) {
                            bindTerminalGatewayListListener.ithkStatus(msg.arg1);//返回的状态码
                        } else {
                            Log.e(TAG, "没有设置绑定终端监听事件");
                        }
                        break;

                    // For this operation, kIS_OK means terminalListJsonChar has just been rebuilt
                    // from the reply.
                    case STATUS_GATEWAY_TERMINAL_LIST:
                        if (getTerminalListListener != null) {
                            getTerminalListListener.ithkStatus(msg.arg1);//返回的状态码
                        } else {
                            Log.e(TAG, "没有设置获取终端列表监听事件");
                        }
                        break;

                    case STATUS_GATEWAY_TERMINAL_RENAME:
                        if (renameTerminalListListener != null) {
                            renameTerminalListListener.ithkStatus(msg.arg1);//返回的状态码
                        } else {
                            Log.e(TAG, "没有设置修改终端名字监听事件");
                        }
                        break;

                    case STATUS_GATEWAY_TERMINAL_CONTROL:
                        if (controlTerminalListListener != null) {
                            controlTerminalListListener.ithkStatus(msg.arg1);//返回的状态码
                        } else {
                            Log.e(TAG, "没有设置控制终端监听事件");
                        }
                        break;

                }
            }
        };
    }

    /**
     * There is one listener slot per operation. Each slot starts as null, a setter replaces
     * whatever was there, and passing null makes later results of that operation only produce the
     * missing-listener log line.
     */
    private ITHKStatusListener getGateWayListListener;
    private ITHKStatusListener getTerminalListListener;
    private ITHKStatusListener renameGatewayListListener;
    private ITHKStatusListener delGatewayListListener;
    private ITHKStatusListener setAlarmGatewayListListener;
    private ITHKStatusListener setAlarmTimeGatewayListListener;
    private ITHKStatusListener addTerminalGatewayListListener;
    private ITHKStatusListener delTerminalGatewayListListener;
    private ITHKStatusListener addTerminalRelGatewayListListener;
    private ITHKStatusListener delTerminalRelGatewayListListener;
    private ITHKStatusListener bindTerminalGatewayListListener;
    private ITHKStatusListener renameTerminalListListener;
    private ITHKStatusListener controlTerminalListListener;

    /*
       * 设置获取网关列表监听事件
       * */
    public void setGetGateWayListListener(ITHKStatusListener getGateWayListListener) {
        // This is a plain assignment with no synchronisation. Calling it from the Handler's thread
        // keeps it ordered with the dispatch code that reads the field. This listener receives
        // kIS_Timeout, kIS_OK or kIS_Error from getGatewayList.
        this.getGateWayListListener = getGateWayListListener;

    }

    /*
       * 设置获取终端列表监听事件
       * */
    public void setGetTerminalListListener(ITHKStatusListener getTerminalListListener) {
        // Receives results from getTerminalList: kIS_Timeout, kIS_OK, kIS_NoDev, kIS_ErrorCode or
        // kIS_Error.
        this.getTerminalListListener = getTerminalListListener;

    }

    /*
       * 设置修改网关名字监听事件
       * */
    public void setRenameGatewayListListener(ITHKStatusListener renameGatewayListListener) {
        // Receives results from renameGateway: kIS_Timeout, kIS_OK, kIS_NoDev, kIS_ErrorCode or
        // kIS_Error.
        this.renameGatewayListListener = renameGatewayListListener;

    }

    /*
       * 设置删除网关监听事件
       * */
    public void setDelGatewayListListener(ITHKStatusListener delGatewayListListener) {
        // Receives results from deleteGateWay. This is the only listener that can see
        // kIS_ErrorPsd, besides kIS_Timeout, kIS_OK, kIS_NoDev, kIS_ErrorCode and kIS_Error.
        this.delGatewayListListener = delGatewayListListener;

    }

    /*
        * 网关报警
        * */
    public void setSetAlarmGatewayListListener(ITHKStatusListener setAlarmGatewayListListener) {
        // Receives results from setGatewayAlarm: kIS_Timeout, kIS_OK, kIS_OffLine, kIS_NoDev,
        // kIS_ErrorCode or kIS_Error.
        this.setAlarmGatewayListListener = setAlarmGatewayListListener;
    }

    /*
       * 网关报警时间
       * */
    public void setSetAlarmTimeGatewayListListener(ITHKStatusListener setAlarmTimeGatewayListListener) {
        // Receives results from setGateWayAlarmTime, with the same set of codes as the alarm
        // switch listener, including kIS_OffLine.
        this.setAlarmTimeGatewayListListener = setAlarmTimeGatewayListListener;
    }

    /*
       * 添加终端
       * */
    public void setAddTerminalGatewayListListener(ITHKStatusListener addTerminalGatewayListListener) {
        // Receives results from addTerminal: kIS_Timeout, kIS_OK, kIS_NoDev, kIS_OffLine,
        // kIS_ErrorCode or kIS_Error.
        this.addTerminalGatewayListListener = addTerminalGatewayListListener;
    }

    /*
       * 删除终端
       * */
    public void setDelTerminalGatewayListListener(ITHKStatusListener delTerminalGatewayListListener) {
        // Receives results from deleteTerminal. This is the only listener that can see kIS_NoTer,
        // besides timeout, OK, no-device, offline, error-code and generic error.
        this.delTerminalGatewayListListener = delTerminalGatewayListListener;
    }

    /*
       * 添加终端关联
       * */
    public void setAddTerminalRelGatewayListListener(ITHKStatusListener addTerminalRelGatewayListListener) {
        // Receives results from relTerminalRel: kIS_Timeout, kIS_OK, kIS_NoDev, kIS_OffLine,
        // kIS_ErrorCode or kIS_Error.
        this.addTerminalRelGatewayListListener = addTerminalRelGatewayListListener;
    }

    /*
       * 删除终端关联
       * */
    public void setDelTerminalRelGatewayListListener(ITHKStatusListener delTerminalRelGatewayListListener) {
        // Receives results from deleteTerminalRel, with the same codes as the add-relation
        // listener.
        this.delTerminalRelGatewayListListener = delTerminalRelGatewayListListener;
    }

    /*
       * 设置绑定终端监听事件
       * */
    public void setBindTerminalGatewayListListener(ITHKStatusListener bindTerminalGatewayListListener) {
        // Receives results from bindTerminal: kIS_Timeout, kIS_OK, kIS_OffLine, kIS_NoDev,
        // kIS_ErrorCode or kIS_Error.
        this.bindTerminalGatewayListListener = bindTerminalGatewayListListener;

    }

    /*
       * 设置修改终端名字监听事件
       * */
    public void setRenameTerminalListListener(ITHKStatusListener renameTerminalListListener) {
        // Receives results from renameTerminal: kIS_Timeout, kIS_OK, kIS_NoDev, kIS_ErrorCode or
        // kIS_Error.
        this.renameTerminalListListener = renameTerminalListListener;

    }

    /*
       * 设置控制终端监听事件
       * */
    public void setControlTerminalListListener(ITHKStatusListener controlTerminalListListener) {
        // Receives results from controlTerminal: kIS_Timeout, kIS_OK, kIS_OffLine, kIS_NoDev,
        // kIS_ErrorCode or kIS_Error.
        this.controlTerminalListListener = controlTerminalListListener;

    }

    /***********************************************************************
     * methods
     * ***********************************************************************
     *//*
    * 获取网关列表
    * */
    public void getGatewayList(final int page, final int count) {

        // The method returns at once. The work runs on a new unpooled thread that cannot be
        // cancelled, and the outcome arrives later through the gateway-list listener.
        new Thread(new Runnable() {
            @Override
            public void run() {

                String pcode = UserInfoBean.getInstance().getPcode();
                // The user id sent to the server is the stored uid joined to the pcode with an
                // underscore. For example, uid 42 and pcode p1 give "42_p1". Every request method
                // in this class builds it the same way.
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                // For the gateway list, the signed string is the composed uid alone. Each
                // operation signs a different string, so the token input must change together with
                // the parameters the server checks.
                String token = SHA1Util.hex_hmac_sha1("YOUR_PARTNER_KEY", uid);

                String mac = UserInfoBean.getInstance().getMacAddress();
                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("mac", mac);
                paramsMap.put("uid", uid);
                // The request asks for the first page with a size of 1000, so at most that many
                // gateways come back in one reply.
                paramsMap.put("page", "1");
                paramsMap.put("size", "1000");
                paramsMap.put("client", "android");
                paramsMap.put("pcode", pcode);
                paramsMap.put("token", token);

                // The endpoint name selects the server operation. A null return is the only case
                // this code treats as a timeout.
                SolrinorJsonBean resultBean = PartnerApi.requestBean(context, "partnerGetGatewayList.do", paramsMap);
                if (resultBean == null) {
                    Message fail = handler.obtainMessage();
                    fail.what = STATUS_GATEWAYLIST;
                    fail.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(fail);
                } else {
                    // The status text is trimmed and compared without regard to case, so " ok "
                    // counts as success. For this request, any status other than OK is reported as
                    // kIS_Error.
                    if (resultBean.getStatus().trim().equalsIgnoreCase("OK")) {
                        String sk = resultBean.getSk();
                        // The reply's biz payload is decoded with the per-reply sk value. Its
                        // result list is the set of gateways, each carrying its own terminal list.
                        List<DeviceInfoBean> gatewayList = PartnerApi.decryptBean(resultBean.getBiz(), sk).getResult();
                        // The field is assigned before the success message is built, so the
                        // listener finds the new JSON when kIS_OK arrives. If the conversion hits
                        // a JSONException, the field becomes null while the status is still
                        // kIS_OK.
                        gateWayListJsonChar = changeArrayDateToJson(gatewayList, "OK");
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAYLIST;
                        message.arg1 = ITHKStatus.kIS_OK;
                        handler.sendMessage(message);
                    } else {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAYLIST;
                        message.arg1 = ITHKStatus.kIS_Error;
                        handler.sendMessage(message);

                    }
                }

            }
        }).start();


    }

    /*
    * 修改网关名字
    * */
    public void renameGateway(final String name, final String sid) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Renaming a gateway signs only the sid, unlike the list request, which signs the
                // uid.
                String token = SHA1Util.hex_hmac_sha1("YOUR_PARTNER_KEY", sid);

                String pcode = UserInfoBean.getInstance().getPcode();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String mac = UserInfoBean.getInstance().getMacAddress();
                Map<String, String> paramsMap = new HashMap<String, String>();
                // Renaming sends neither the client nor the umac parameter. Only uid, mac, sid,
                // the new name, pcode and token go out.
                paramsMap.put("uid", uid);
                paramsMap.put("mac", mac);
                paramsMap.put("sid", sid);
                paramsMap.put("name", name);
                paramsMap.put("pcode", pcode);
                paramsMap.put("token", token);

                SolrinorJsonBean resultBean = PartnerApi.requestBean(context, "partnerChangeGatewayName.do", paramsMap);
                if (resultBean == null) {
                    Message fail = handler.obtainMessage();
                    fail.what = STATUS_GATEWAY_RENAME;
                    fail.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(fail);
                } else {
                    if (resultBean.getStatus().trim().equalsIgnoreCase("OK")) {
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_RENAME;
                        message.arg1 = ITHKStatus.kIS_OK;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("NODEV")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_RENAME;
                        message.arg1 = ITHKStatus.kIS_NoDev;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_RENAME;
                        message.arg1 = ITHKStatus.kIS_ErrorCode;
                        handler.sendMessage(message);
                    } else {
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_RENAME;
                        message.arg1 = ITHKStatus.kIS_Error;
                        handler.sendMessage(message);
                    }
                }

            }
        }).start();


    }

    /*
    * 删除网关
    * */
    public void deleteGateWay(final String sid) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                String pcode = UserInfoBean.getInstance().getPcode();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;

                // Deletion signs the composed uid followed directly by the sid, with no separator.
                // For example, uid "42_p1" and sid "S9" give the input "42_p1S9".
                String token = SHA1Util.hex_hmac_sha1("YOUR_PARTNER_KEY", uid + sid);
                String mac = UserInfoBean.getInstance().getMacAddress();
                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("mac", mac);
                paramsMap.put("sid", sid);
                paramsMap.put("uid", uid);
                // Like the list request, deletion also sends client=android, which most other
                // operations leave out.
                paramsMap.put("client", "android");
                paramsMap.put("pcode", pcode);
                paramsMap.put("token", token);

                SolrinorJsonBean resultBean = PartnerApi.requestBean(context, "partnerDelGateway.do", paramsMap);
                if (resultBean == null) {
                    Message fail = handler.obtainMessage();
                    fail.what = STATUS_GATEWAY_DELETE;
                    fail.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(fail);
                } else {
                    if (resultBean.getStatus().trim().equalsIgnoreCase("OK")) {
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_DELETE;
                        message.arg1 = ITHKStatus.kIS_OK;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("NODEV")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_DELETE;
                        message.arg1 = ITHKStatus.kIS_NoDev;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("ERRORPSD")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_DELETE;
                        message.arg1 = ITHKStatus.kIS_ErrorPsd;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_DELETE;
                        message.arg1 = ITHKStatus.kIS_ErrorCode;
                        handler.sendMessage(message);
                    } else {
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_DELETE;
                        message.arg1 = ITHKStatus.kIS_Error;
                        handler.sendMessage(message);

                    }
                }

            }
        }).start();


    }

    /*
    * 设置网关报警
    * */
    public void setGatewayAlarm(final String sid, final String status) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // umac is read separately from the MAC address and sent as its own parameter. It
                // is not part of this request's signed string.
                String umac = UserInfoBean.getInstance().getUMac();
                // The alarm request signs the sid followed by the status argument. For example,
                // sid "S9" and status "1" give "S91", so the token depends on the value being set.
                String token = SHA1Util.hex_hmac_sha1("YOUR_PARTNER_KEY", sid + status);

                String pcode = UserInfoBean.getInstance().getPcode();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;

                String mac = UserInfoBean.getInstance().getMacAddress();
                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("uid", uid);
                paramsMap.put("mac", mac);
                paramsMap.put("umac", umac);
                paramsMap.put("sid", sid);
                paramsMap.put("status", status);
                paramsMap.put("pcode", pcode);
                paramsMap.put("token", token);

                SolrinorJsonBean resultBean = PartnerApi.requestBean(context, "partnerSetGatewayAlarm.do", paramsMap);
                if (resultBean == null) {
                    Message fail = handler.obtainMessage();
                    fail.what = STATUS_GATEWAY_SET_ALARM;
                    fail.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(fail);
                } else {
                    if (resultBean.getStatus().trim().equalsIgnoreCase("OK")) {
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_SET_ALARM;
                        message.arg1 = ITHKStatus.kIS_OK;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("ERROR")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_SET_ALARM;
                        message.arg1 = ITHKStatus.kIS_Error;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("OFFLINE")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_SET_ALARM;
                        message.arg1 = ITHKStatus.kIS_OffLine;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("NODEV")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_SET_ALARM;
                        message.arg1 = ITHKStatus.kIS_NoDev;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_SET_ALARM;
                        message.arg1 = ITHKStatus.kIS_ErrorCode;
                        handler.sendMessage(message);
                    } else {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_SET_ALARM;
                        message.arg1 = ITHKStatus.kIS_Error;
                        handler.sendMessage(message);
                    }
                }

            }

        }).start();


    }

    /*
    * 设置网关报警时间
    * */
    public void setGateWayAlarmTime(final String sid, final String start, final String end) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                String umac = UserInfoBean.getInstance().getUMac();
                // The alarm-time request signs the sid followed by umac, not the start and end
                // values. The time window can therefore change without affecting the token.
                String token = SHA1Util.hex_hmac_sha1("YOUR_PARTNER_KEY", sid + umac);

                String pcode = UserInfoBean.getInstance().getPcode();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;

                String mac = UserInfoBean.getInstance().getMacAddress();
                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("uid", uid);
                paramsMap.put("mac", mac);
                paramsMap.put("umac", umac);
                paramsMap.put("sid", sid);
                // Appending an empty string turns a null start or end into the four-letter text
                // "null" rather than leaving the parameter out.
                paramsMap.put("start", start + "");
                paramsMap.put("end", end + "");
                paramsMap.put("pcode", pcode);
                paramsMap.put("token", token);

                SolrinorJsonBean resultBean = PartnerApi.requestBean(context, "partnerSetGatewayAlarmTime.do", paramsMap);
                if (resultBean == null) {
                    Message fail = handler.obtainMessage();
                    fail.what = STATUS_GATEWAY_SET_ALARM_TIME;
                    fail.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(fail);
                } else {
                    if (resultBean.getStatus().trim().equalsIgnoreCase("OK")) {
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_SET_ALARM_TIME;
                        message.arg1 = ITHKStatus.kIS_OK;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("ERROR")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_SET_ALARM_TIME;
                        message.arg1 = ITHKStatus.kIS_Error;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("OFFLINE")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_SET_ALARM_TIME;
                        message.arg1 = ITHKStatus.kIS_OffLine;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("NODEV")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_SET_ALARM_TIME;
                        message.arg1 = ITHKStatus.kIS_NoDev;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_SET_ALARM_TIME;
                        message.arg1 = ITHKStatus.kIS_ErrorCode;
                        handler.sendMessage(message);
                    } else {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_SET_ALARM_TIME;
                        message.arg1 = ITHKStatus.kIS_Error;
                        handler.sendMessage(message);
                    }
                }

            }

        }).start();


    }

    /*
    * 添加终端
    * */
    public void addTerminal(final String sid, final String sn, final String code, final String name, final String mcode) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                String umac = UserInfoBean.getInstance().getUMac();
                // Adding a terminal signs the terminal sn followed by the gateway sid. Delete,
                // bind, rename and control use the same pattern, so for sn "T1" and sid "S9" all
                // of them sign "T1S9".
                String token = SHA1Util.hex_hmac_sha1("YOUR_PARTNER_KEY", sn + sid);

                String pcode = UserInfoBean.getInstance().getPcode();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;

                String mac = UserInfoBean.getInstance().getMacAddress();
                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("uid", uid);
                paramsMap.put("mac", mac);
                paramsMap.put("sn", sn);
                paramsMap.put("sid", sid);
                // code, name and mcode are passed through unchanged. None of them is part of the
                // signed string.
                paramsMap.put("code", code);
                paramsMap.put("umac", umac);
                paramsMap.put("name", name);
                paramsMap.put("mcode", mcode);
                paramsMap.put("pcode", pcode);
                paramsMap.put("token", token);

                SolrinorJsonBean resultBean = PartnerApi.requestBean(context, "partnerAddTerminal.do", paramsMap);
                if (resultBean == null) {
                    Message fail = handler.obtainMessage();
                    fail.what = STATUS_GATEWAY_ADD_TERMINAL;
                    fail.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(fail);
                } else {
                    if (resultBean.getStatus().trim().equalsIgnoreCase("OK")) {
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_ADD_TERMINAL;
                        message.arg1 = ITHKStatus.kIS_OK;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("NODEV")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_ADD_TERMINAL;
                        message.arg1 = ITHKStatus.kIS_NoDev;
                        handler.sendMessage(message);

                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("OFFLINE")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_ADD_TERMINAL;
                        message.arg1 = ITHKStatus.kIS_OffLine;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_ADD_TERMINAL;
                        message.arg1 = ITHKStatus.kIS_ErrorCode;
                        handler.sendMessage(message);
                    } else {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_ADD_TERMINAL;
                        message.arg1 = ITHKStatus.kIS_Error;
                        handler.sendMessage(message);
                    }
                }
            }

        }).start();


    }

    /*
    * 删除终端
    * */
    public void deleteTerminal(final String sid, final String sn) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                String umac = UserInfoBean.getInstance().getUMac();
                // Deletion signs the same sn-plus-sid string as adding a terminal, but sends only
                // uid, mac, sn, sid, umac, token and pcode.
                String token = SHA1Util.hex_hmac_sha1("YOUR_PARTNER_KEY", sn + sid);

                String pcode = UserInfoBean.getInstance().getPcode();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;

                String mac = UserInfoBean.getInstance().getMacAddress();
                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("uid", uid);
                paramsMap.put("mac", mac);
                paramsMap.put("sn", sn);
                paramsMap.put("sid", sid);
                paramsMap.put("umac", umac);
                paramsMap.put("token", token);
                paramsMap.put("pcode", pcode);

                SolrinorJsonBean resultBean = PartnerApi.requestBean(context, "partnerDelTerminal.do", paramsMap);
                if (resultBean == null) {
                    Message fail = handler.obtainMessage();
                    fail.what = STATUS_GATEWAY_DEL_TERMINAL;
                    fail.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(fail);
                } else {
                    if (resultBean.getStatus().trim().equalsIgnoreCase("OK")) {
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_DEL_TERMINAL;
                        message.arg1 = ITHKStatus.kIS_OK;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("NODEV")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_DEL_TERMINAL;
                        message.arg1 = ITHKStatus.kIS_NoDev;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("NOTER")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_DEL_TERMINAL;
                        message.arg1 = ITHKStatus.kIS_NoTer;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("OFFLINE")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_DEL_TERMINAL;
                        message.arg1 = ITHKStatus.kIS_OffLine;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_DEL_TERMINAL;
                        message.arg1 = ITHKStatus.kIS_ErrorCode;
                        handler.sendMessage(message);
                    } else {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_DEL_TERMINAL;
                        message.arg1 = ITHKStatus.kIS_Error;
                        handler.sendMessage(message);
                    }
                }
            }

        }).start();


    }

    /*
    * 添加终端关联
    *
    * */
    public void relTerminalRel(final String sid, final String main, final String sub) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // The relation request signs the main terminal followed by the sid, and sub is
                // left out. Two requests that differ only in sub therefore carry the same token.
                String token = SHA1Util.hex_hmac_sha1("YOUR_PARTNER_KEY", main + sid);
                String umac = UserInfoBean.getInstance().getUMac();

                String pcode = UserInfoBean.getInstance().getPcode();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;

                String mac = UserInfoBean.getInstance().getMacAddress();
                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("uid", uid);
                paramsMap.put("mac", mac);
                paramsMap.put("main", main);
                paramsMap.put("sub", sub);
                paramsMap.put("sid", sid);
                // mode is fixed at "1" here and in deleteTerminalRel. The two requests differ only
                // in their endpoint name.
                paramsMap.put("mode", "1");
                paramsMap.put("umac", umac);
                paramsMap.put("pcode", pcode);
                paramsMap.put("token", token);

                SolrinorJsonBean resultBean = PartnerApi.requestBean(context, "partnerAddTerminalRel.do", paramsMap);
                if (resultBean == null) {
                    Message fail = handler.obtainMessage();
                    fail.what = STATUS_GATEWAY_ADD_TERMINAL_REL;
                    fail.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(fail);
                } else {
                    if (resultBean.getStatus().trim().equalsIgnoreCase("OK")) {
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_ADD_TERMINAL_REL;
                        message.arg1 = ITHKStatus.kIS_OK;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("NODEV")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_ADD_TERMINAL_REL;
                        message.arg1 = ITHKStatus.kIS_NoDev;
                        handler.sendMessage(message);

                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("OFFLINE")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_ADD_TERMINAL_REL;
                        message.arg1 = ITHKStatus.kIS_OffLine;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("ERROR")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_ADD_TERMINAL_REL;
                        message.arg1 = ITHKStatus.kIS_Error;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_ADD_TERMINAL_REL;
                        message.arg1 = ITHKStatus.kIS_ErrorCode;
                        handler.sendMessage(message);
                    } else {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_ADD_TERMINAL_REL;
                        message.arg1 = ITHKStatus.kIS_Error;
                        handler.sendMessage(message);
                    }
                }

            }

        }).start();


    }

    /*
    * 删除终端关联
    * */
    public void deleteTerminalRel(final String sid, final String main, final String sub) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Removing a relation signs main plus sid, exactly as adding one does, so the
                // token for a given pair is the same in both directions.
                String token = SHA1Util.hex_hmac_sha1("YOUR_PARTNER_KEY", main + sid);
                String umac = UserInfoBean.getInstance().getUMac();

                String pcode = UserInfoBean.getInstance().getPcode();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;

                String mac = UserInfoBean.getInstance().getMacAddress();
                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("uid", uid);
                paramsMap.put("mac", mac);
                paramsMap.put("umac", umac);
                paramsMap.put("sid", sid);
                // This sends the same parameter set as the add-relation request, including mode
                // "1".
                paramsMap.put("mode", "1");
                paramsMap.put("token", token);
                paramsMap.put("main", main);
                paramsMap.put("sub", sub);
                paramsMap.put("pcode", pcode);


                SolrinorJsonBean resultBean = PartnerApi.requestBean(context, "partnerDelTerminalRel.do", paramsMap);
                if (resultBean == null) {
                    Message fail = handler.obtainMessage();
                    fail.what = STATUS_GATEWAY_DEL_TERMINAL_REL;
                    fail.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(fail);
                } else {
                    if (resultBean.getStatus().trim().equalsIgnoreCase("OK")) {
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_DEL_TERMINAL_REL;
                        message.arg1 = ITHKStatus.kIS_OK;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("NODEV")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_DEL_TERMINAL_REL;
                        message.arg1 = ITHKStatus.kIS_NoDev;
                        handler.sendMessage(message);

                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("OFFLINE")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_DEL_TERMINAL_REL;
                        message.arg1 = ITHKStatus.kIS_OffLine;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_DEL_TERMINAL_REL;
                        message.arg1 = ITHKStatus.kIS_ErrorCode;
                        handler.sendMessage(message);
                    } else {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_DEL_TERMINAL_REL;
                        message.arg1 = ITHKStatus.kIS_Error;
                        handler.sendMessage(message);
                    }
                }

            }

        }).start();


    }

    /*
    * 绑定终端
    * */
    public void bindTerminal(final String sid, final String code, final String sn) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Binding signs sn plus sid and sends the code, but no name, unlike addTerminal.
                String token = SHA1Util.hex_hmac_sha1("YOUR_PARTNER_KEY", sn + sid);
                String umac = UserInfoBean.getInstance().getUMac();

                String mac = UserInfoBean.getInstance().getMacAddress();
                String pcode = UserInfoBean.getInstance().getPcode();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;

                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("uid", uid);
                paramsMap.put("mac", mac);
                paramsMap.put("sn", sn);
                paramsMap.put("sid", sid);
                paramsMap.put("code", code);
                paramsMap.put("umac", umac);
                paramsMap.put("pcode", pcode);
                paramsMap.put("token", token);

                SolrinorJsonBean resultBean = PartnerApi.requestBean(context, "partnerBindTerminal.do", paramsMap);
                if (resultBean == null) {
                    Message fail = handler.obtainMessage();
                    fail.what = STATUS_GATEWAY_BIND_TERMINAL;
                    fail.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(fail);
                } else {
                    if (resultBean.getStatus().trim().equalsIgnoreCase("OK")) {
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_BIND_TERMINAL;
                        message.arg1 = ITHKStatus.kIS_OK;
                        handler.sendMessage(message);
                    }
                    else if (resultBean.getStatus().trim().equalsIgnoreCase("OFFLINE")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_BIND_TERMINAL;
                        message.arg1 = ITHKStatus.kIS_OffLine;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("NODEV")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_BIND_TERMINAL;
                        message.arg1 = ITHKStatus.kIS_NoDev;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_BIND_TERMINAL;
                        message.arg1 = ITHKStatus.kIS_ErrorCode;
                        handler.sendMessage(message);
                    } else {
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_BIND_TERMINAL;
                        message.arg1 = ITHKStatus.kIS_Error;
                        handler.sendMessage(message);

                    }
                }

            }

        }).start();


    }

    /*
    * 获取终端列表
    *
    * */
    public void getTerminalList(final String sid) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                String umac = UserInfoBean.getInstance().getUMac();
                String pcode = UserInfoBean.getInstance().getPcode();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;

                String mac = UserInfoBean.getInstance().getMacAddress();
                // The terminal-list request signs the sid alone, the same input that renameGateway
                // uses.
                String token = SHA1Util.hex_hmac_sha1("YOUR_PARTNER_KEY", sid);
                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("uid", uid);
                paramsMap.put("mac", mac);
                paramsMap.put("sid", sid);
                paramsMap.put("umac", umac);
                paramsMap.put("token", token);
                paramsMap.put("pcode", pcode);

                SolrinorJsonBean resultBean = PartnerApi.requestBean(context, "partnerGetTerminalList.do", paramsMap);

                if (resultBean == null) {
                    Message fail = handler.obtainMessage();
                    fail.what = STATUS_GATEWAY_TERMINAL_LIST;
                    fail.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(fail);
                } else {
                    if (resultBean.getStatus().trim().equalsIgnoreCase("OK")) {
                        String sk = resultBean.getSk();
                        // The decoded payload's terminal list is read here, not its result list,
                        // which is what the gateway list uses.
                        List<TerminalInfoBean> terminalList = PartnerApi.decryptBean(resultBean.getBiz(), sk).getTerminal();
                        // The field is set before kIS_OK is posted, so the terminal-list listener
                        // sees the new data. It becomes null if JSON building fails.
                        terminalListJsonChar = changeArrayDateToJsonToTerminal(terminalList, "OK");
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_TERMINAL_LIST;
                        message.arg1 = ITHKStatus.kIS_OK;
                        handler.sendMessage(message);
                    }
                    else if (resultBean.getStatus().trim().equalsIgnoreCase("NODEV")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_TERMINAL_LIST;
                        message.arg1 = ITHKStatus.kIS_NoDev;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_TERMINAL_LIST;
                        message.arg1 = ITHKStatus.kIS_ErrorCode;
                        handler.sendMessage(message);
                    } else {
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_TERMINAL_LIST;
                        message.arg1 = ITHKStatus.kIS_Error;
                        handler.sendMessage(message);

                    }
                }

            }

        }).start();


    }

    /*
    * 修改终端的名字
    */
    public void renameTerminal(final String sid, final String name, final String sn) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Renaming a terminal signs sn plus sid and sends no umac, unlike add, delete,
                // bind and control.
                String token = SHA1Util.hex_hmac_sha1("YOUR_PARTNER_KEY", sn + sid);

                String pcode = UserInfoBean.getInstance().getPcode();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;

                String mac = UserInfoBean.getInstance().getMacAddress();
                java.util.Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("uid", uid);
                paramsMap.put("mac", mac);
                paramsMap.put("sn", sn);
                paramsMap.put("sid", sid);
                paramsMap.put("name", name);
                paramsMap.put("token", token);
                paramsMap.put("pcode", pcode);

                SolrinorJsonBean resultBean = PartnerApi.requestBean(context, "partnerSetTerminalName.do", paramsMap);
                if (resultBean == null) {
                    Message fail = handler.obtainMessage();
                    fail.what = STATUS_GATEWAY_TERMINAL_RENAME;
                    fail.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(fail);
                } else {
                    if (resultBean.getStatus().trim().equalsIgnoreCase("OK")) {
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_TERMINAL_RENAME;
                        message.arg1 = ITHKStatus.kIS_OK;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("NODEV")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_TERMINAL_RENAME;
                        message.arg1 = ITHKStatus.kIS_NoDev;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_TERMINAL_RENAME;
                        message.arg1 = ITHKStatus.kIS_ErrorCode;
                        handler.sendMessage(message);
                    } else {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_TERMINAL_RENAME;
                        message.arg1 = ITHKStatus.kIS_Error;
                        handler.sendMessage(message);
                    }
                }

            }

        }).start();
    }

    /*
    * 控制终端
    */
    public void controlTerminal(final String sid, final String sn, final String ocode) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Control signs sn plus sid, so the ocode value does not affect the token.
                String token = SHA1Util.hex_hmac_sha1("YOUR_PARTNER_KEY", sn + sid);
                String umac = UserInfoBean.getInstance().getUMac();

                String pcode = UserInfoBean.getInstance().getPcode();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;

                String mac = UserInfoBean.getInstance().getMacAddress();

                java.util.Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("uid", uid);
                paramsMap.put("mac", mac);
                paramsMap.put("sn", sn);
                paramsMap.put("sid", sid);
                // ocode is passed through unchanged as the command field.
                paramsMap.put("ocode", ocode);
                paramsMap.put("pcode", pcode);
                paramsMap.put("umac", umac);
                paramsMap.put("token", token);


                SolrinorJsonBean resultBean = PartnerApi.requestBean(context, "partnerControlTerminal.do", paramsMap);
                if (resultBean == null) {
                    Message fail = handler.obtainMessage();
                    fail.what = STATUS_GATEWAY_TERMINAL_CONTROL;
                    fail.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(fail);
                } else {
                    if (resultBean.getStatus().trim().equalsIgnoreCase("OK")) {
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_TERMINAL_CONTROL;
                        message.arg1 = ITHKStatus.kIS_OK;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("OFFLINE")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_TERMINAL_CONTROL;
                        message.arg1 = ITHKStatus.kIS_OffLine;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("NODEV")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_TERMINAL_CONTROL;
                        message.arg1 = ITHKStatus.kIS_NoDev;
                        handler.sendMessage(message);
                    } else if (resultBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_TERMINAL_CONTROL;
                        message.arg1 = ITHKStatus.kIS_ErrorCode;
                        handler.sendMessage(message);
                    } else {//error
                        Message message = handler.obtainMessage();
                        message.what = STATUS_GATEWAY_TERMINAL_CONTROL;
                        message.arg1 = ITHKStatus.kIS_Error;
                        handler.sendMessage(message);
                    }
                }

            }

        }).start();
    }


    /*
    * 获取终端列表转成Json
    * */
    private String changeArrayDateToJsonToTerminal(List<TerminalInfoBean> terminalList, String status) {

        // Any JSONException abandons the whole conversion, and the method returns null instead of
        // a partial list.
        try {

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonAllDeviceList = new JSONObject();

            // The size is read once before the loop starts. An empty list yields
            // {"terminalList":[],"status":...}, while a null list throws a NullPointerException
            // that this try does not catch.
            for (int i = 0, size = terminalList.size(); i < size; i++) {
                TerminalInfoBean terminalInfoBean = terminalList.get(i);
                String code = terminalInfoBean.getCode();
                String name = terminalInfoBean.getName();
                String sn = terminalInfoBean.getSn();
                String isaomrel = terminalInfoBean.getIsaomrel();

                JSONObject jsonDevice = new JSONObject();
                // In the platform org.json implementation, putting a null value removes the key. A
                // terminal whose code, name, sn or isaomrel is null is therefore written without
                // that key rather than with a JSON null.
                jsonDevice.put("code", code);
                jsonDevice.put("name", name);
                jsonDevice.put("sn", sn);
                jsonDevice.put("isaomrel", isaomrel);
                jsonArray.put(jsonDevice);
            }
            // The status argument is copied into the top level as is. Both callers pass "OK", so a
            // listener can check it without knowing which request built the string.
            jsonAllDeviceList.put("terminalList", jsonArray);
            jsonAllDeviceList.put("status", status);
            return jsonAllDeviceList.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException. The caller stores this null in terminalListJsonChar
        // and still reports kIS_OK.
        return null;
    }

    /*
       * 获取网关列表转成Json
       * */
    private String changeArrayDateToJson(List<DeviceInfoBean> deviceList, String status) {

        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonAllDeviceList = new JSONObject();
            // Each gateway becomes one object in the output array, in list order. An empty list
            // gives {"gateWayList":[],"status":...}.
            for (int i = 0, size = deviceList.size(); i < size; i++) {
                DeviceInfoBean deviceInfoBean = deviceList.get(i);
                String name = deviceInfoBean.getName();
                String did = deviceInfoBean.getSid();
                // The online status and the init value are ints, so they are always written. The
                // string fields are dropped from the object when null, as org.json removes keys
                // whose value is null.
                int onlineStatus = deviceInfoBean.getStatus();
                int ownerStatus = deviceInfoBean.getInit();
                String version = deviceInfoBean.getVersion();
                String remark = deviceInfoBean.getRemark();
                String innerIP = deviceInfoBean.getInnerIP();
                String macAddress = deviceInfoBean.getMacAddress();
                String ledStatus = deviceInfoBean.getLedStatus();
                String soundLeadStatus = deviceInfoBean.getSoundLeadStatus();
                String type = deviceInfoBean.getType();
                String alarmStatus = deviceInfoBean.getAlarmStatus();
                String alarmStartTime = deviceInfoBean.getAlarmStartTime();
                String alarmEndTime = deviceInfoBean.getAlarmEndTime();


                JSONObject jsonDevice = new JSONObject();
                jsonDevice.put("name", name);
                // The value read from getSid is written under "sid", and getInit is written under
                // "ownerStatus". Consumers must use these output key names, not the bean getter
                // names.
                jsonDevice.put("sid", did);
                jsonDevice.put("status", onlineStatus);
                jsonDevice.put("ownerStatus", ownerStatus);
                jsonDevice.put("version", version);
                jsonDevice.put("remark", remark);
                jsonDevice.put("innerIP", innerIP);
                jsonDevice.put("macAddress", macAddress);
                jsonDevice.put("ledStatus", ledStatus);
                jsonDevice.put("soundLeadStatus", soundLeadStatus);
                jsonDevice.put("type", type);
                jsonDevice.put("alarmStatus", alarmStatus);
                jsonDevice.put("alarmStartTime", alarmStartTime);
                jsonDevice.put("alarmEndTime", alarmEndTime);

                //终端列表
                JSONArray jsonTerminalArray = new JSONArray();
                // The terminal count is read once, and each iteration calls getTerminal again to
                // fetch one element. A gateway with no terminals gets an empty "terminal" array,
                // while a null terminal list throws a NullPointerException that the JSONException
                // handler does not catch.
                for (int j = 0, terminalListCount = deviceInfoBean.getTerminal().size(); j < terminalListCount; j++) {
                    TerminalInfoBean terminalInfoBean = deviceInfoBean.getTerminal().get(j);
                    String terminalName = terminalInfoBean.getName();
                    String code = terminalInfoBean.getCode();
                    String sn = terminalInfoBean.getSn();
                    String isaomrel = terminalInfoBean.getIsaomrel();
                    String alarmCount = terminalInfoBean.getAlarmCount();

                    JSONObject jsonTerminal = new JSONObject();
                    jsonTerminal.put("name", terminalName);
                    jsonTerminal.put("code", code);
                    jsonTerminal.put("sn", sn);
                    jsonTerminal.put("isaomrel", isaomrel);
                    // alarmCount is written only for terminals nested under a gateway. The
                    // separate terminal-list converter does not include it.
                    jsonTerminal.put("alarmCount", alarmCount);
                    jsonTerminalArray.put(jsonTerminal);

                }
                // The nested array is attached before the gateway object is added to the outer
                // array. Each gateway therefore carries its own terminals.
                jsonDevice.put("terminal", jsonTerminalArray);

                jsonArray.put(jsonDevice);
            }
            // The top-level key is spelled "gateWayList", with a capital W, and readers of
            // gateWayListJsonChar must use that exact key.
            jsonAllDeviceList.put("gateWayList", jsonArray);
            jsonAllDeviceList.put("status", status);
            return jsonAllDeviceList.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException. getGatewayList then stores null in
        // gateWayListJsonChar while still posting kIS_OK.
        return null;
    }
}
