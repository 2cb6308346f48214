/*
 * Sends camera-management requests to a partner HTTP service and reports each outcome as an
 * integer status code to a listener chosen per operation. Each public request method starts its
 * own background thread. It reads the user's identity from UserInfoBean, signs one input with
 * HMAC-SHA1, posts a form map through PartnerApi.requestBean, and turns the reply's status text
 * into an ITHKStatus code. That code travels in a Message whose what field names the operation, so
 * the Handler can route it on its own thread to the listener registered for it. Results that carry
 * data are stored in public string fields before the message is posted.
 */
package com.solrinor.camera.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solrinor.bean.BindUserInfoBean;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.SolrinorJsonBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.net.PartnerApi;
import com.solrinor.util.SHA1Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Register an operation's listener before its reply can arrive, because the Handler looks the
 * listener up only when the message is handled. Create instances on a thread that has a Looper,
 * usually the main thread. The handler field uses Handler's no-argument constructor, which binds
 * to the constructing thread's Looper and throws if there is none. Every listener callback then
 * runs on that thread.
 */
public class ITHKDeviceManager {

    /**
     * Captured once when the class is initialised and shared by all instances. Only
     * getDeviceListPage reads the user through this reference. The other request methods call
     * UserInfoBean.getInstance() again each time their worker thread runs.
     */
    private static UserInfoBean infoBean = UserInfoBean.getInstance();

    /**
     * Passed unchanged to every PartnerApi.requestBean call and not used in any other way here. It
     * stays reachable as long as this manager, or any running worker thread that refers to it, is
     * alive.
     */
    private Context context;

    /**
     * Sent as the version parameter, and only by getDeviceListPage. Inside changeArrayDateToJson a
     * local variable of the same name hides this field.
     */
    private String version = "3.5";

    /**
     * Written on a worker thread by getDeviceListPage just before it posts kIS_OK for
     * STATUS_DEVLIST, so the list listener should read it in that callback. Failure replies leave
     * the previous value in place. Overlapping list requests overwrite each other in the order
     * they complete.
     */
    public String deviceListJsonChar;

    /**
     * Holds the JSON built by userListDateToJson for the latest OK sub-account reply, shaped as
     * {"userList":[{"uid":...,"isAdmin":...}],"status":"OK"}. It is null until the first such
     * reply. It becomes null if that conversion catches a JSONException, although the listener is
     * still told kIS_OK.
     */
    public String subAccountJsonChar;

    /**
     * Set only when checkSdCardFormat receives FORMATING, from the decrypted biz payload, and
     * meant to be read on the kIS_Formating callback. SUCCESS, FAIL and the other outcomes do not
     * clear it, so an earlier progress value can remain after the job ends.
     */
    public String formatSdStatusJsonChar;

    // 设备相关数据
    private List<DeviceInfoBean> deviceInfoBeanList = new ArrayList<>();

    /**
     * Each listener field below serves exactly one STATUS_ constant in the handler and is assigned
     * by exactly one setter. Assigning a new listener replaces the old one. Assigning null
     * silences that operation: replies still arrive but are dropped.
     */
    private ITHKStatusListener getDeviceListListener;

    private ITHKStatusListener changeDevNameListener;

    private ITHKStatusListener changeDevRemarkListener;

    /**
     * Receives STATUS_SETLED outcomes from changeDeviceLedStatusForSid and is assigned through
     * setChangeDevLedStatusListener.
     */
    private ITHKStatusListener changeDevLedSatutsListener;

    private ITHKStatusListener changeDevVoiceGuideListener;

    private ITHKStatusListener getSubAccountListListener;

    private ITHKStatusListener addSubAccountListener;

    private ITHKStatusListener deleteSubAccountListener;

    private ITHKStatusListener changeDeviceAlarmStatusListener;

    private ITHKStatusListener changeDeviceAlarmSoundStatusListener;

    private ITHKStatusListener setAlarmTimeListener;

    private ITHKStatusListener openOfflineModeListener;

    private ITHKStatusListener changeLocalDeviceStoreStatusListener;

    private ITHKStatusListener changeLocalDeviceStoreQualityListener;

    private ITHKStatusListener deleteDeviceListener;

    private ITHKStatusListener setAlarmGradeListener;

    private ITHKStatusListener setFlipListener;

    private ITHKStatusListener setTimeListener;

    private ITHKStatusListener setSeasonListener;

    private ITHKStatusListener setRtspInfoListener;

    // 格式化 SD卡
    private ITHKStatusListener setSdCardFormatListener;

    // 检测 SD 卡 是否格式化完成
    private ITHKStatusListener setCheckSdCardFormatListener;

    /**
     * Values for Message.what, one per request type. The handler's switch matches on them, so each
     * must stay distinct. They only route replies inside this process and are not placed in any
     * request parameter map.
     */
    private final int STATUS_DEVLIST                       = 0;

    private final int STATUS_CHANGEDEVICENAME              = 1;

    private final int STATUS_CHANGEDEVICEREMARK            = 2;

    private final int STATUS_SETLED                        = 3;

    private final int STATUS_SETVOICEGUIDE                 = 4;

    private final int STATUS_SUBACCOUNT                    = 5;

    private final int STATUS_ADDSUBACCOUNT                 = 6;

    private final int STATUS_DELETESUBACCOUNT              = 7;

    private final int STATUS_DEVICEALARMSWITCH             = 8;

    private final int STATUS_DEVICEALARMSOUND              = 9;

    private final int STATUS_DEVICEALARMTIME               = 10;

    private final int STATUS_DEVICEOFFLINEMODE             = 11;

    private final int STATUS_DELETEDEVICE                  = 12;

    private final int STATUS_LOCALSTORE                    = 13;

    private final int STATUS_LOCALSTOREQUALITY             = 14;

    private final int STATUS_SETALARMGRADE                 = 15;

    private final int STATUS_SETFLIP                       = 16;

    private final int STATUS_SETTIME                       = 17;

    private final int STATUS_SETSEASON                     = 18;

    private final int STATUS_SETRTSPINFO                   = 19;

    /**
     * The SD-card pair reports separately. setSdCardFormat sends its own reply through
     * STATUS_SET_SDCARD_FORMAT, while checkSdCardFormat reports format progress through
     * STATUS_CHECK_SDCARD_FORMAT.
     */
    private final int STATUS_SET_SDCARD_FORMAT             = 20;

    private final int STATUS_CHECK_SDCARD_FORMAT           = 21;


    /**
     * Only stores the context, and no network work happens here. The handler field initialiser
     * runs as part of construction, so the constructor itself must run on a Looper thread.
     */
    public ITHKDeviceManager(Context cxt) {
        this.context = cxt;
    }

    /**
     * 分页式接口，获取设备列表
     */
    public void getDeviceListPage(final int page, final int size) {
        // Each call spawns a new thread and returns at once, so the caller never blocks. Several
        // calls can be in flight together. Their messages reach the listener in completion order
        // and carry no page number, so a callback cannot tell which page it answers.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The server sees the user as getUid() joined to the product code by an
                // underscore, for example uid 42 and pcode "ab" give "42_ab". Every request method
                // in this class builds uid this same way.
                String uid = infoBean.getUid() + "_" + infoBean.getPcode();
                String pcode = infoBean.getPcode();
                // For the list request the HMAC-SHA1 signature covers only the combined uid, keyed
                // with the same fixed key literal that every method here uses. Other methods hash
                // other inputs, so each endpoint's token depends on that method's own input
                // string.
                String token = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY",uid);
                String mac = infoBean.getMacAddress();
                Map<String,String> params = new HashMap<>();
                params.put("uid",uid);
                params.put("pcode",pcode);
                // page and size are sent as decimal text with no client-side range check. ""+page
                // turns 0 into "0" and -1 into "-1".
                params.put("page",""+page);
                params.put("size",""+size);
                // Only this request sends version and client=android, alongside the device MAC
                // taken from the user record.
                params.put("version",version);
                params.put("client","android");
                params.put("mac",mac);
                params.put("token",token);
                // A null bean from PartnerApi.requestBean is reported as kIS_Timeout. The early
                // return keeps the status checks below from dereferencing it.
                SolrinorJsonBean responseBean = PartnerApi.requestBean(context,"partnerDevList.do", params);
                if (responseBean == null) {
                    // obtainMessage takes a pooled Message already aimed at this handler. The
                    // worker sets only what and arg1 and leaves obj unused, so result data has to
                    // travel through the public fields.
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVLIST;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    // sendMessage queues the message for the handler's thread. The worker then
                    // returns and its thread ends.
                    handler.sendMessage(message);
                    return;
                }
                // Status text is trimmed and compared case-insensitively, so " ok " matches OK.
                // Only OK, ERRORCODE, NOUSR and ERROR are recognised here. Any other status,
                // including an empty one, sends no message, and the list listener is not called
                // for that request. A null status would make trim() throw on this worker thread,
                // also with no callback.
                if (responseBean.getStatus().trim().equalsIgnoreCase("OK")) {
                    String sk = responseBean.getSk();
                    String biz = responseBean.getBiz();
                    // The reply's biz payload is decrypted with the sk value from the same reply.
                    // The result is stored before the message is sent, so the OK callback can
                    // already read deviceListJsonChar.
                    deviceListJsonChar = PartnerApi.decryptDeviceList(biz,sk);
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVLIST;
                    message.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                        Message message = handler.obtainMessage();
                        message.what = STATUS_DEVLIST;
                        message.arg1 = ITHKStatus.kIS_ErrorCode;
                        handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("NOUSR")) {
                        Message message = handler.obtainMessage();
                        message.what = STATUS_DEVLIST;
                        message.arg1 = ITHKStatus.kIS_NoUsr;
                        handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVLIST;
                    message.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * Runs on the Looper of the thread that constructed the manager, and every listener is invoked
     * here. Worker threads never call listeners directly; they only fill in what and arg1 and post
     * the message.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what selects the operation and arg1 carries the ITHKStatus code chosen by the
            // worker. A what value outside 0 to 21 matches no case and is ignored.
            switch (msg.what) {
                case STATUS_DEVLIST:
                    // The listener is read when the message is handled, not when the request was
                    // made. Swapping or clearing it while a request runs therefore changes who
                    // hears the reply. The same null check guards every case below.
                    if (getDeviceListListener != null) {
                        getDeviceListListener.ithkStatus(msg.arg1);
                    }
                    break;

                case STATUS_CHANGEDEVICENAME:
                    if (changeDevNameListener != null) {
                        changeDevNameListener.ithkStatus(msg.arg1);
                    }
                    break;

                case STATUS_CHANGEDEVICEREMARK:
                    if (changeDevRemarkListener != null) {
                        changeDevRemarkListener.ithkStatus(msg.arg1);
                    }
                    break;

                case STATUS_SETLED:
                    if (changeDevLedSatutsListener != null) {
                        changeDevLedSatutsListener.ithkStatus(msg.arg1);
                    }
                    break;

                case STATUS_SETVOICEGUIDE:
                    if (changeDevVoiceGuideListener != null) {
                        changeDevVoiceGuideListener.ithkStatus(msg.arg1);
                    }
                    break;

                case STATUS_SUBACCOUNT:
                    if (getSubAccountListListener != null) {
                        getSubAccountListListener.ithkStatus(msg.arg1);
                    }
                    break;

                case STATUS_ADDSUBACCOUNT:
                    if (addSubAccountListener != null) {
                        addSubAccountListener.ithkStatus(msg.arg1);
                    }
                    break;

                case STATUS_DELETESUBACCOUNT:
                    if (deleteSubAccountListener != null) {
                        deleteSubAccountListener.ithkStatus(msg.arg1);
                    }
                    break;

                case STATUS_DEVICEALARMSWITCH:
                    if (changeDeviceAlarmStatusListener != null) {
                        changeDeviceAlarmStatusListener.ithkStatus(msg.arg1);
                    }
                    break;

                case STATUS_DEVICEALARMSOUND:
                    if (changeDeviceAlarmSoundStatusListener != null) {
                        changeDeviceAlarmSoundStatusListener.ithkStatus(msg.arg1);
                    }
                    break;

                case STATUS_DEVICEALARMTIME:
                    if (setAlarmTimeListener != null) {
                        setAlarmTimeListener.ithkStatus(msg.arg1);
                    }
                    break;

                case STATUS_DEVICEOFFLINEMODE:
                    if (openOfflineModeListener != null) {
                        openOfflineModeListener.ithkStatus(msg.arg1);
                    }
                    break;

                case STATUS_DELETEDEVICE:
                    if (deleteDeviceListener != null) {
                        deleteDeviceListener.ithkStatus(msg.arg1);
                    }
                    break;

                case STATUS_LOCALSTORE:
                    if (changeLocalDeviceStoreStatusListener != null) {
                        changeLocalDeviceStoreStatusListener.ithkStatus(msg.arg1);
                    }
                    break;

                case STATUS_LOCALSTOREQUALITY:
                    if (changeLocalDeviceStoreQualityListener != null) {
                        changeLocalDeviceStoreQualityListener.ithkStatus(msg.arg1);
                    }
                    break;

                case STATUS_SETALARMGRADE:
                    if (setAlarmGradeListener != null) {
                        setAlarmGradeListener.ithkStatus(msg.arg1);
                    }
                    break;

                case STATUS_SETFLIP:
                    if (setFlipListener != null) {
                        setFlipListener.ithkStatus(msg.arg1);
                    }
                    break;

                case STATUS_SETTIME:
                    if (setTimeListener != null) {
                        setTimeListener.ithkStatus(msg.arg1);
                    }
                    break;

                case STATUS_SETSEASON:
                    if (setSeasonListener != null) {
                        setSeasonListener.ithkStatus(msg.arg1);
                    }
                    break;

                case STATUS_SETRTSPINFO:
                    if (setRtspInfoListener != null) {
                        setRtspInfoListener.ithkStatus(msg.arg1);
                    }
                    break;

                case STATUS_SET_SDCARD_FORMAT:
                    if (setSdCardFormatListener != null) {
                        setSdCardFormatListener.ithkStatus(msg.arg1);
                    }
                    break;

                // kIS_Formating arrives here with formatSdStatusJsonChar already updated.
                // kIS_Timeout here can mean either no reply bean or a TIMEOUT status from the
                // server, and this case cannot tell them apart.
                case STATUS_CHECK_SDCARD_FORMAT:
                    if (setCheckSdCardFormatListener != null) {
                        setCheckSdCardFormatListener.ithkStatus(msg.arg1);
                    }
                    break;
            }
        }
    };

    /**
     * 服务器接口，上传修改后的设备名
     * @param sid:设备sid
     */
    public void changeDeviceNameForSid(final String sid, final String deviceName) {
        // The user fields are read on the worker thread when it runs, not when this method is
        // called. deviceName is sent exactly as given, empty string included.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String mac = UserInfoBean.getInstance().getMacAddress();
                // Only the sid is signed here, so the token is the same whatever name is sent.
                String token = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY",sid);
                Map<String,String> params = new HashMap<>();
                params.put("uid",uid);
                params.put("mac",mac);
                params.put("sid",sid);
                params.put("name",deviceName);
                params.put("pcode",pcode);
                params.put("token",token);
                // Recognised replies are OK, ERRORCODE, ERROR and NODEV, with NODEV mapped to
                // kIS_NoDev. Any other status text produces no callback.
                SolrinorJsonBean responseBean = PartnerApi.requestBean(context,"partnerDevName.do", params);
                if (responseBean == null) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_CHANGEDEVICENAME;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(message);
                    return;
                }
                if (responseBean.getStatus().trim().equalsIgnoreCase("OK")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_CHANGEDEVICENAME;
                    message.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_CHANGEDEVICENAME;
                    message.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_CHANGEDEVICENAME;
                    message.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("NODEV")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_CHANGEDEVICENAME;
                    message.arg1 = ITHKStatus.kIS_NoDev;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 服务器接口，上传修改后的备注名
     * @param sid:设备sid
     */
    public void changeDeviceRemarkForSid(final String sid, final String remark) {
        // Follows the same flow as changeDeviceNameForSid, sending the remark under the remark key
        // and signing only the sid.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                String sk = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY", sid);
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String mac = UserInfoBean.getInstance().getMacAddress();
                Map<String,String> params = new HashMap<>();
                params.put("uid",uid);
                params.put("mac",mac);
                params.put("sid",sid);
                params.put("remark",remark);
                params.put("pcode",pcode);
                // The local named sk holds the sid signature and is sent as token. It is unrelated
                // to the sk value that list replies carry for decryption.
                params.put("token",sk);
                SolrinorJsonBean responseBean = PartnerApi.requestBean(context,"partnerDevRemark.do", params);
                if (responseBean == null) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_CHANGEDEVICEREMARK;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(message);
                    return;
                }
                if (responseBean.getStatus().trim().equalsIgnoreCase("OK")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_CHANGEDEVICEREMARK;
                    message.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_CHANGEDEVICEREMARK;
                    message.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_CHANGEDEVICEREMARK;
                    message.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("NODEV")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_CHANGEDEVICEREMARK;
                    message.arg1 = ITHKStatus.kIS_NoDev;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 服务器接口,设置摄像机状态灯
     * @param sid:设备sid
     * @param status:状态灯状态
     */
    public void changeDeviceLedStatusForSid(final String sid, final String status) {
        // Sends the status string as given, together with both mac and umac from the user record.
        // Recognised replies are OK, ERRORCODE, ERROR and OFFLINE, and there is no NODEV branch.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                // The signature input is sid and status joined with no separator. For sid "S1" and
                // status "1" the hashed text is "S11".
                String token = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY", sid + status);
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String umac = UserInfoBean.getInstance().getUMac();
                String mac = UserInfoBean.getInstance().getMacAddress();
                Map<String,String> params = new HashMap<>();
                params.put("uid",uid);
                params.put("sid",sid);
                params.put("mac",mac);
                params.put("status",status);
                params.put("umac",umac);
                params.put("pcode",pcode);
                params.put("token",token);
                SolrinorJsonBean responseBean = PartnerApi.requestBean(context,"partnerSetLed.do", params);
                if (responseBean == null) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETLED;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(message);
                    return;
                }
                if (responseBean.getStatus().trim().equalsIgnoreCase("OK")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETLED;
                    message.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETLED;
                    message.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETLED;
                    message.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("OFFLINE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETLED;
                    message.arg1 = ITHKStatus.kIS_OffLine;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 服务器接口，设置设备声音导览
     * @param sid：设备sid
     */
    public void changeDeviceVoiceGuideForSid(final String sid, final String status) {
        // Has the same shape as the LED request, including the sid+status signature and the
        // OFFLINE branch. It posts to partnerSetVoice.do and reports under STATUS_SETVOICEGUIDE.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                String token = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY", sid + status);
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String mac = UserInfoBean.getInstance().getMacAddress();
                String umac = UserInfoBean.getInstance().getUMac();
                Map<String,String> params = new HashMap<>();
                params.put("uid",uid);
                params.put("mac",mac);
                params.put("sid",sid);
                params.put("status",status);
                params.put("umac",umac);
                params.put("pcode",pcode);
                params.put("token",token);
                SolrinorJsonBean responseBean = PartnerApi.requestBean(context,"partnerSetVoice.do", params);
                if (responseBean == null) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETVOICEGUIDE;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(message);
                    return;
                }
                if (responseBean.getStatus().trim().equalsIgnoreCase("OK")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETVOICEGUIDE;
                    message.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETVOICEGUIDE;
                    message.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETVOICEGUIDE;
                    message.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("OFFLINE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETVOICEGUIDE;
                    message.arg1 = ITHKStatus.kIS_OffLine;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 服务器接口，返回子账户列表
     * @param sid:设备sid
     * @param page:页码
     * @param size:每页数量
     */
    public void getSubAccountListForSid(final String sid, final int page, final int size) {
        // page and size go as decimal strings. Recognised replies are OK, ERRORCODE and ERROR.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String mac = UserInfoBean.getInstance().getMacAddress();
                // This request does not compute an HMAC. It sends the token already stored on the
                // user record, so that value has to be set before the call.
                String token = UserInfoBean.getInstance().getToken();
                Map<String,String> params = new HashMap<>();
                params.put("uid",uid);
                params.put("mac",mac);
                params.put("sid",sid);
                params.put("page",""+page);
                params.put("size",""+size);
                params.put("pcode",pcode);
                params.put("token",token);
                SolrinorJsonBean responseBean = PartnerApi.requestBean(context,"partnerBindUserList.do", params);
                if (responseBean == null) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SUBACCOUNT;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(message);
                    return;
                }
                if (responseBean.getStatus().trim().equalsIgnoreCase("OK")) {
                    String sk = responseBean.getSk();
                    String biz = responseBean.getBiz();
                    // On OK the reply is decrypted into a bean, and its user list is converted to
                    // JSON. If decryptBean or getUserList yields null, the chained call or the
                    // size() call in userListDateToJson throws on this thread, and no message is
                    // sent.
                    List<BindUserInfoBean> bindUserInfoBeenList = PartnerApi.decryptBean(biz, sk).getUserList();
                    // The status argument is the literal "OK", so the stored JSON always says OK.
                    // The JSON is stored before the message is posted.
                    subAccountJsonChar = userListDateToJson(bindUserInfoBeenList,"OK");
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SUBACCOUNT;
                    message.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SUBACCOUNT;
                    message.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SUBACCOUNT;
                    message.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 服务器接口，增加子账户
     * @param name:子账户名字
     * @param sid:设备sid
     */
    public void addSubAccountForSid(final String name, final String sid) {
        // The sub-account name gets the product code appended before use. For example "guest" with
        // pcode "ab" becomes "guest_ab", and that suffixed form is both sent and signed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                String realName = name + "_" + pcode;
                String mac = UserInfoBean.getInstance().getMacAddress();
                // The signature input is the suffixed name followed directly by the sid, so
                // "guest_ab" and "S1" hash "guest_abS1".
                String token = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY",realName+sid);
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                Map<String,String> params = new HashMap<>();
                params.put("uid",uid);
                params.put("name",realName);
                params.put("mac",mac);
                params.put("sid",sid);
                params.put("pcode",pcode);
                params.put("token",token);
                SolrinorJsonBean responseBean = PartnerApi.requestBean(context,"partnerAddUser.do", params);
                if (responseBean == null) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_ADDSUBACCOUNT;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(message);
                    return;
                }

                // This endpoint recognises six replies. NOUSER maps to kIS_NoUsr, OUTMAX to
                // kIS_OutMax and REPEAT to kIS_Repeat. The literal matched here is NOUSER, while
                // getDeviceListPage matches NOUSR for the same code.
                if (responseBean.getStatus().trim().equalsIgnoreCase("OK")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_ADDSUBACCOUNT;
                    message.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_ADDSUBACCOUNT;
                    message.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_ADDSUBACCOUNT;
                    message.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("NOUSER")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_ADDSUBACCOUNT;
                    message.arg1 = ITHKStatus.kIS_NoUsr;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("OUTMAX")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_ADDSUBACCOUNT;
                    message.arg1 = ITHKStatus.kIS_OutMax;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("REPEAT")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_ADDSUBACCOUNT;
                    message.arg1 = ITHKStatus.kIS_Repeat;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 服务器接口，删除设备子账户
     * @param name:子账户名字
     * @param sid:设备sid
     */
    public void deleteSubAccountForSid(final String name, final String sid) {
        // Builds the same suffixed name as addSubAccountForSid. Pass the bare name; a name already
        // ending in _pcode gets the suffix a second time. It is the only request here that sends
        // no mac parameter.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                String realName = name + "_" + pcode;
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                // Signed over suffixed name + sid, like the add request. Only OK, ERRORCODE and
                // ERROR are recognised.
                String sk = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY", realName + sid);
                Map<String,String> params = new HashMap<>();
                params.put("uid",uid);
                params.put("name",realName);
                params.put("sid",sid);
                params.put("pcode",pcode);
                params.put("token",sk);
                SolrinorJsonBean responseBean = PartnerApi.requestBean(context,"partnerDeleteBindUser.do", params);
                if (responseBean == null) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DELETESUBACCOUNT;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(message);
                    return;
                }
                if (responseBean.getStatus().trim().equalsIgnoreCase("OK")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DELETESUBACCOUNT;
                    message.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DELETESUBACCOUNT;
                    message.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DELETESUBACCOUNT;
                    message.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 服务器接口，设置设备移动侦测状态
     * @param sid:设备sid
     * @param status:移动侦测状态
     */
    public void changeDeviceAlarmStatusForSid(final String sid, final String status) {
        // Sends mac, umac and the status text as given. Recognised replies are OK, ERRORCODE,
        // ERROR and OFFLINE.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                String umac = UserInfoBean.getInstance().getUMac();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String mac = UserInfoBean.getInstance().getMacAddress();
                // The signature is sid + status, so sid "S1" with status "on" hashes "S1on".
                String token = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY", sid + status);
                Map<String,String> params = new HashMap<>();
                params.put("uid",uid);
                params.put("mac",mac);
                params.put("umac",umac);
                params.put("status",status);
                params.put("sid",sid);
                params.put("pcode",pcode);
                params.put("token",token);
                SolrinorJsonBean responseBean = PartnerApi.requestBean(context,"partnerSetAlarm.do", params);

                if (responseBean == null) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVICEALARMSWITCH;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(message);
                    return;
                }

                if (responseBean.getStatus().trim().equalsIgnoreCase("OK")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVICEALARMSWITCH;
                    message.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVICEALARMSWITCH;
                    message.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVICEALARMSWITCH;
                    message.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("OFFLINE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVICEALARMSWITCH;
                    message.arg1 = ITHKStatus.kIS_OffLine;
                    handler.sendMessage(message);
                }

            }
        }).start();
    }

    /**
     * 服务器接口，设置设备报警声音状态
     * @param sid:设备sid
     * @param status:报警声音状态
     */
    public void changeDeviceAlarmSoundStatusForSid(final String sid, final String status) {
        // Differs from changeDeviceAlarmStatusForSid only in its endpoint and in reporting through
        // STATUS_DEVICEALARMSOUND. Both use the same sid+status signature and the same four
        // recognised replies.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                String umac = UserInfoBean.getInstance().getUMac();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String mac = UserInfoBean.getInstance().getMacAddress();
                String token = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY", sid + status);
                Map<String,String> params = new HashMap<>();
                params.put("uid",uid);
                params.put("mac",mac);
                params.put("umac",umac);
                params.put("status",status);
                params.put("sid",sid);
                params.put("pcode",pcode);
                params.put("token",token);
                SolrinorJsonBean responseBean = PartnerApi.requestBean(context,"partnerSetAlarmSound.do", params);

                if (responseBean == null) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVICEALARMSOUND;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(message);
                    return;
                }

                if (responseBean.getStatus().trim().equalsIgnoreCase("OK")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVICEALARMSOUND;
                    message.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVICEALARMSOUND;
                    message.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVICEALARMSOUND;
                    message.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("OFFLINE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVICEALARMSOUND;
                    message.arg1 = ITHKStatus.kIS_OffLine;
                    handler.sendMessage(message);
                }

            }
        }).start();
    }

    /**
     * 服务器接口，设置移动侦测时间段
     * @param sid:设备sid
     * @param start:开始时间
     * @param end:结束时间
     */
    public void setAlarmTimeForSid(final String sid, final int start, final int end) {
        // Recognised replies are OK, ERRORCODE, ERROR and OFFLINE.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                String umac = UserInfoBean.getInstance().getUMac();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String mac = UserInfoBean.getInstance().getMacAddress();
                // The signature covers sid followed by umac and does not cover the start and end
                // values. For sid "S1" and umac "U9" the hashed text is "S1U9".
                String token = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY", sid + umac);
                Map<String,String> params = new HashMap<>();
                params.put("uid",uid);
                params.put("mac",mac);
                params.put("umac",umac);
                // start and end are sent as decimal strings. Nothing checks that start comes
                // before end or falls in any range.
                params.put("start",""+start);
                params.put("end",""+end);
                params.put("sid",sid);
                params.put("pcode",pcode);
                params.put("token",token);
                SolrinorJsonBean responseBean = PartnerApi.requestBean(context,"partnerSetAlarmTime.do", params);

                if (responseBean == null) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVICEALARMTIME;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(message);
                    return;
                }

                if (responseBean.getStatus().trim().equalsIgnoreCase("OK")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVICEALARMTIME;
                    message.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVICEALARMTIME;
                    message.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVICEALARMTIME;
                    message.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("OFFLINE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVICEALARMTIME;
                    message.arg1 = ITHKStatus.kIS_OffLine;
                    handler.sendMessage(message);
                }

            }
        }).start();
    }

    /**
     * 服务器接口，开启离线录像
     * @param sid:设备sid
     * @param quality:视频质量
     */
    public void openOfflineModeForSid(final String sid, final int quality) {
        // Always requests the on state. No method in this class sends any other state to
        // partnerSetOffLine.do.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                String umac = UserInfoBean.getInstance().getUMac();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String mac = UserInfoBean.getInstance().getMacAddress();
                // The literal "on" is both signed after the sid and sent as status, so the two
                // always agree.
                String token = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY", sid + "on");
                Map<String,String> params = new HashMap<>();
                params.put("uid",uid);
                params.put("mac",mac);
                params.put("quality",""+quality);
                params.put("status","on");
                params.put("sid",sid);
                params.put("umac",umac);
                params.put("pcode",pcode);
                params.put("token",token);
                SolrinorJsonBean responseBean = PartnerApi.requestBean(context,"partnerSetOffLine.do", params);

                if (responseBean == null) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVICEOFFLINEMODE;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(message);
                    return;
                }

                // NOSDCARD is recognised only by this endpoint and maps to kIS_NoSDCard. The other
                // four recognised replies match the alarm requests.
                if (responseBean.getStatus().trim().equalsIgnoreCase("OK")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVICEOFFLINEMODE;
                    message.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVICEOFFLINEMODE;
                    message.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVICEOFFLINEMODE;
                    message.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("OFFLINE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVICEOFFLINEMODE;
                    message.arg1 = ITHKStatus.kIS_OffLine;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("NOSDCARD")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DEVICEOFFLINEMODE;
                    message.arg1 = ITHKStatus.kIS_NoSDCard;
                    handler.sendMessage(message);
                }

            }
        }).start();
    }

    /**
     * 服务器接口，设置设备本地录像状态
     * @param sid:设备sid
     * @param status:本地录像状态
     */
    public void changeDeivceLocalStoreStatusForSid(final String sid, final String status) {
        // Signs sid + status, sends the status text as given, and recognises OK, ERRORCODE, ERROR
        // and OFFLINE.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                String umac = UserInfoBean.getInstance().getUMac();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String mac = UserInfoBean.getInstance().getMacAddress();
                String token = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY", sid + status);
                Map<String,String> params = new HashMap<>();
                params.put("uid",uid);
                params.put("mac",mac);
                params.put("sid",sid);
                params.put("pcode",pcode);
                params.put("status",status);
                params.put("token",token);
                params.put("umac",umac);
                SolrinorJsonBean responseBean = PartnerApi.requestBean(context,"partnerSetLocalStore.do", params);
                if (responseBean == null) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_LOCALSTORE;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(message);
                    return;
                }
                if (responseBean.getStatus().trim().equalsIgnoreCase("OK")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_LOCALSTORE;
                    message.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_LOCALSTORE;
                    message.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_LOCALSTORE;
                    message.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("OFFLINE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_LOCALSTORE;
                    message.arg1 = ITHKStatus.kIS_OffLine;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 服务器接口，设置设备录像质量
     * @param sid:设备sid
     * @param quality:视频质量
     */
    public void changeDeivceLocalStoreQualityForSid(final String sid, final int quality) {
        // Sends the quality as decimal text under quality, together with mac and umac. The
        // recognised replies are the same four as for the local store switch.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                String umac = UserInfoBean.getInstance().getUMac();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String mac = UserInfoBean.getInstance().getMacAddress();
                // The int quality is appended to sid as decimal text before hashing, so sid "S1"
                // with quality 2 hashes "S12".
                String token = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY", sid + quality);
                Map<String,String> params = new HashMap<>();
                params.put("uid",uid);
                params.put("mac",mac);
                params.put("sid",sid);
                params.put("pcode",pcode);
                params.put("quality",""+quality);
                params.put("token",token);
                params.put("umac",umac);
                SolrinorJsonBean responseBean = PartnerApi.requestBean(context,"partnerSetLocalStoreQuality.do", params);
                if (responseBean == null) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_LOCALSTOREQUALITY;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(message);
                    return;
                }
                if (responseBean.getStatus().trim().equalsIgnoreCase("OK")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_LOCALSTOREQUALITY;
                    message.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_LOCALSTOREQUALITY;
                    message.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_LOCALSTOREQUALITY;
                    message.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("OFFLINE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_LOCALSTOREQUALITY;
                    message.arg1 = ITHKStatus.kIS_OffLine;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 服务器接口，删除设备
     * @param sid :设备sid
     */
    public void deleteDeviceForSid(final String sid) {
        // This and all the request methods after it sign uid + sid. For example "42_ab" and "S1"
        // hash "42_abS1". The replies recognised here are OK, ERRORCODE, ERROR and NODEV.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String mac = UserInfoBean.getInstance().getMacAddress();
                String token = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY", uid + sid);
                Map<String,String> params = new HashMap<>();
                params.put("uid",uid);
                params.put("mac",mac);
                params.put("sid",sid);
                params.put("pcode",pcode);
                params.put("token",token);
                SolrinorJsonBean responseBean = PartnerApi.requestBean(context,"partnerDeleteDev.do", params);
                if (responseBean == null) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DELETEDEVICE;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(message);
                    return;
                }
                if (responseBean.getStatus().trim().equalsIgnoreCase("OK")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DELETEDEVICE;
                    message.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DELETEDEVICE;
                    message.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DELETEDEVICE;
                    message.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("NODEV")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_DELETEDEVICE;
                    message.arg1 = ITHKStatus.kIS_NoDev;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 服务器接口，设置设备移动侦测灵敏度
     * @param sid :设备sid
     * @param grade:移动侦测灵敏度
     */
    public void setAlarmGrade(final String sid, final int grade) {
        // The grade goes to the server under the status key as decimal text, not under a grade
        // key, and it is sent along with umac.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String mac = UserInfoBean.getInstance().getMacAddress();
                String umac = UserInfoBean.getInstance().getUMac();
                String token = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY", uid + sid);
                Map<String,String> params = new HashMap<>();
                params.put("uid",uid);
                params.put("mac",mac);
                params.put("sid",sid);
                params.put("pcode",pcode);
                params.put("token",token);
                params.put("status",""+grade);
                params.put("umac",umac);
                SolrinorJsonBean responseBean = PartnerApi.requestBean(context,"partnerSetAlarmGrade.do", params);
                if (responseBean == null) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETALARMGRADE;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(message);
                    return;
                }
                if (responseBean.getStatus().trim().equalsIgnoreCase("OK")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETALARMGRADE;
                    message.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETALARMGRADE;
                    message.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETALARMGRADE;
                    message.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("NODEV")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETALARMGRADE;
                    message.arg1 = ITHKStatus.kIS_NoDev;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 服务器接口，设置设备摄像机画面翻转
     * @param sid :设备sid
     * @param status:画面翻转
     */
    public void setFlip(final String sid, final int status) {
        // The int status is sent as decimal text together with umac, and the flip value is not
        // part of the signature.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String mac = UserInfoBean.getInstance().getMacAddress();
                String umac = UserInfoBean.getInstance().getUMac();
                String token = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY", uid + sid);
                Map<String,String> params = new HashMap<>();
                params.put("uid",uid);
                params.put("mac",mac);
                params.put("sid",sid);
                params.put("pcode",pcode);
                params.put("token",token);
                params.put("status",""+status);
                params.put("umac",umac);
                SolrinorJsonBean responseBean = PartnerApi.requestBean(context,"partnerSetFlip.do", params);
                if (responseBean == null) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETFLIP;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(message);
                    return;
                }
                if (responseBean.getStatus().trim().equalsIgnoreCase("OK")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETFLIP;
                    message.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETFLIP;
                    message.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETFLIP;
                    message.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("NODEV")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETFLIP;
                    message.arg1 = ITHKStatus.kIS_NoDev;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }


    /**
     * 服务器接口，设置设备时区
     * @param sid:设备sid
     * @param time:时区
     */
    public void setTime(final String sid,final String time) {
        // The time string is sent under the zone key. ""+time turns a null argument into the text
        // "null" instead of throwing. This request sends no umac.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String mac = UserInfoBean.getInstance().getMacAddress();
                String token = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY", uid + sid);
                Map<String,String> params = new HashMap<>();
                params.put("uid",uid);
                params.put("mac",mac);
                params.put("sid",sid);
                params.put("pcode",pcode);
                params.put("token",token);
                params.put("zone",""+time);
                SolrinorJsonBean responseBean = PartnerApi.requestBean(context,"partnerSetTime.do", params);
                if (responseBean == null) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETTIME;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(message);
                    return;
                }
                if (responseBean.getStatus().trim().equalsIgnoreCase("OK")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETTIME;
                    message.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETTIME;
                    message.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETTIME;
                    message.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("NODEV")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETTIME;
                    message.arg1 = ITHKStatus.kIS_NoDev;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 服务器接口，设置设备日光节约时间
     * @param sid:设备sid
     * @param time:日光节约时间
     */
    public void setSeason(final String sid,final String time) {
        // Same as setTime except that the value is sent under season, to its own endpoint, and
        // reported under STATUS_SETSEASON. A null value is likewise sent as "null".
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String mac = UserInfoBean.getInstance().getMacAddress();
                String token = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY", uid + sid);
                Map<String,String> params = new HashMap<>();
                params.put("uid",uid);
                params.put("mac",mac);
                params.put("sid",sid);
                params.put("pcode",pcode);
                params.put("token",token);
                params.put("season",""+time);
                SolrinorJsonBean responseBean = PartnerApi.requestBean(context,"partnerSetSeason.do", params);
                if (responseBean == null) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETSEASON;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(message);
                    return;
                }
                if (responseBean.getStatus().trim().equalsIgnoreCase("OK")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETSEASON;
                    message.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETSEASON;
                    message.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETSEASON;
                    message.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("NODEV")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETSEASON;
                    message.arg1 = ITHKStatus.kIS_NoDev;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 服务器接口，设置设备RTSP接入信息
     * @param sid:设备sid
     * @param rtsp:rtsp接入信息
     */
    public void setRtspInfo(final String sid,final String rtsp) {
        // The rtsp text is sent through the same ""+ conversion, so null becomes "null". It is not
        // part of the signature, and NODEV maps to kIS_NoDev.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String mac = UserInfoBean.getInstance().getMacAddress();
                String token = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY", uid + sid);
                Map<String,String> params = new HashMap<>();
                params.put("uid",uid);
                params.put("mac",mac);
                params.put("sid",sid);
                params.put("pcode",pcode);
                params.put("token",token);
                params.put("rtsp",""+rtsp);
                SolrinorJsonBean responseBean = PartnerApi.requestBean(context,"partnerSetRtspInfo.do", params);
                if (responseBean == null) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETRTSPINFO;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(message);
                    return;
                }
                if (responseBean.getStatus().trim().equalsIgnoreCase("OK")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETRTSPINFO;
                    message.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETRTSPINFO;
                    message.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETRTSPINFO;
                    message.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("NODEV")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SETRTSPINFO;
                    message.arg1 = ITHKStatus.kIS_NoDev;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 服务器接口，格式化SD卡
     * @param sid:设备sid
     */
    public void setSdCardFormat(final String sid) {
        // OK here only reports the server's answer to this call. Format progress is read by
        // checkSdCardFormat, whose replies use different words.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String mac = UserInfoBean.getInstance().getMacAddress();
                String token = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY", uid + sid);
                Map<String,String> params = new HashMap<>();
                params.put("uid",uid);
                params.put("mac",mac);
                params.put("sid",sid);
                params.put("pcode",pcode);
                params.put("token",token);
                SolrinorJsonBean responseBean = PartnerApi.requestBean(context,"partnerSetSDCardFormat.do", params);
                if (responseBean == null) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SET_SDCARD_FORMAT;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(message);
                    return;
                }
                if (responseBean.getStatus().trim().equalsIgnoreCase("OK")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SET_SDCARD_FORMAT;
                    message.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SET_SDCARD_FORMAT;
                    message.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SET_SDCARD_FORMAT;
                    message.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("NODEV")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_SET_SDCARD_FORMAT;
                    message.arg1 = ITHKStatus.kIS_NoDev;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 服务器接口，检查SD卡格式化进度
     * @param sid:设备sid
     */
    public void checkSdCardFormat(final String sid) {
        // Uses the same parameters and uid + sid signature as setSdCardFormat, but maps a
        // different set of reply words.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pcode = UserInfoBean.getInstance().getPcode();
                String uid = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String mac = UserInfoBean.getInstance().getMacAddress();
                String token = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY", uid + sid);
                Map<String,String> params = new HashMap<>();
                params.put("uid",uid);
                params.put("mac",mac);
                params.put("sid",sid);
                params.put("pcode",pcode);
                params.put("token",token);
                SolrinorJsonBean responseBean = PartnerApi.requestBean(context,"partnerCheckSDCardFormat.do", params);
                if (responseBean == null) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_CHECK_SDCARD_FORMAT;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(message);
                    return;
                }
                // For this endpoint success is the word SUCCESS, not OK. An OK reply would match
                // no branch and send no message.
                if (responseBean.getStatus().trim().equalsIgnoreCase("SUCCESS")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_CHECK_SDCARD_FORMAT;
                    message.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_CHECK_SDCARD_FORMAT;
                    message.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("FORMATING")) {
                    // FORMATING is the one non-final reply. Its biz payload is decrypted with
                    // decryptString and stored in formatSdStatusJsonChar before kIS_Formating is
                    // posted, so the caller can call this method again after handling that code.
                    String sk = responseBean.getSk();
                    String biz = responseBean.getBiz();
                    formatSdStatusJsonChar = PartnerApi.decryptString(biz,sk);
                    Message message = handler.obtainMessage();
                    message.what = STATUS_CHECK_SDCARD_FORMAT;
                    message.arg1 = ITHKStatus.kIS_Formating;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("NODEV")) {
                    Message message = handler.obtainMessage();
                    message.what = STATUS_CHECK_SDCARD_FORMAT;
                    message.arg1 = ITHKStatus.kIS_NoDev;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("TIMEOUT")) {
                    // A server-side TIMEOUT gets the same kIS_Timeout code as a missing reply
                    // bean.
                    Message message = handler.obtainMessage();
                    message.what = STATUS_CHECK_SDCARD_FORMAT;
                    message.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(message);
                } else if (responseBean.getStatus().trim().equalsIgnoreCase("FAIL")) {
                    // FAIL maps to kIS_Fail, which no other request in this class produces.
                    Message message = handler.obtainMessage();
                    message.what = STATUS_CHECK_SDCARD_FORMAT;
                    message.arg1 = ITHKStatus.kIS_Fail;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    // 获取设备列表监听
    public void setGetDeivceListListener(ITHKStatusListener getDeivceListListener) {
        // Each setter below only stores one listener reference and starts no request. The handler
        // reads the field later on its own thread, so setting listeners on that thread keeps the
        // write and the read in order.
        this.getDeviceListListener = getDeivceListListener;
    }

    // 设置设备名监听
    public void setChangeDevNameListener(ITHKStatusListener changeDevNameListener) {
        this.changeDevNameListener = changeDevNameListener;
    }

    // 设置设备备注监听
    public void setChangeDevRemarkListener(ITHKStatusListener changeDevRemarkListener) {
        this.changeDevRemarkListener = changeDevRemarkListener;
    }

    // 设置设备指示灯监听
    public void setChangeDevLedStatusListener(ITHKStatusListener changeDevLedStatusListener) {
        // Stores into changeDevLedSatutsListener, the field read under STATUS_SETLED.
        this.changeDevLedSatutsListener = changeDevLedStatusListener;
    }

    // 设置设备的声音导览
    public void setChangeDevVoiceGuideListener(ITHKStatusListener changeDevVoiceGuideStatusListener) {
        this.changeDevVoiceGuideListener = changeDevVoiceGuideStatusListener;
    }

    // 获取设备子账户列表
    public void setGetSubAccountListListener(ITHKStatusListener getSubAccountListListener) {
        this.getSubAccountListListener = getSubAccountListListener;
    }

    // 添加子账户
    public void setAddSubAccountListListener(ITHKStatusListener addSubAccountListListener) {
        // Stores into addSubAccountListener, the field read under STATUS_ADDSUBACCOUNT.
        this.addSubAccountListener = addSubAccountListListener;
    }

    // 删除子账户
    public void setdeleteSubAccountListListener(ITHKStatusListener deleteSubAccountListener) {
        // Stores the listener read under STATUS_DELETESUBACCOUNT.
        this.deleteSubAccountListener = deleteSubAccountListener;
    }

    // 设置移动侦测开关
    public void setChangeDeviceAlarmStatusListener(ITHKStatusListener changeDeviceAlarmStatusListener) {
        this.changeDeviceAlarmStatusListener = changeDeviceAlarmStatusListener;
    }

    // 设置报警声音状态
    public void setChangeDeviceAlarmSoundStatusListener(ITHKStatusListener changeDeviceAlarmSoundStatusListener) {
        this.changeDeviceAlarmSoundStatusListener = changeDeviceAlarmSoundStatusListener;
    }

    // 设置移动侦测时间段
    public void setSetAlarmTimeListener(ITHKStatusListener setAlarmTimeListener) {
        this.setAlarmTimeListener = setAlarmTimeListener;
    }

    // 开启离线录像模式
    public void setOpenOfflineModeListener(ITHKStatusListener openOfflineModeListener) {
        this.openOfflineModeListener = openOfflineModeListener;
    }

    // 删除设备
    public void setDeleteDeviceListener(ITHKStatusListener deleteDeviceListener) {
        this.deleteDeviceListener = deleteDeviceListener;
    }

    // 设置本地存储开关
    public void setChangeLocalDeviceStoreStatusListener(ITHKStatusListener changeLocalDeviceStoreStatusListener) {
        this.changeLocalDeviceStoreStatusListener = changeLocalDeviceStoreStatusListener;
    }

    // 设置本地存储质量
    public void setChangeLocalDeviceStoreQualityListener(ITHKStatusListener changeLocalDeviceStoreQualityListener) {
        this.changeLocalDeviceStoreQualityListener = changeLocalDeviceStoreQualityListener;
    }

    // 设置移动侦测灵敏度
    public void setSetAlarmGradeListener(ITHKStatusListener setAlarmGradeListener) {
        this.setAlarmGradeListener = setAlarmGradeListener;
    }

    // 设置画面翻转
    public void setSetFlipListener(ITHKStatusListener setFlipListener) {
        this.setFlipListener = setFlipListener;
    }

    // 设置设备时区
    public void setSetTimeListener(ITHKStatusListener setTimeListener) {
        this.setTimeListener = setTimeListener;
    }

    // 设置设备日光节约时间
    public void setSetSeasonListener(ITHKStatusListener setSeasonListener) {
        this.setSeasonListener = setSeasonListener;
    }

    // 设置设备Rtsp接入信息
    public void setSetRtspInfoListener(ITHKStatusListener setRtspInfoListener) {
        this.setRtspInfoListener = setRtspInfoListener;
    }

    // 格式化SD卡
    public void setSetSdCardFormatListener(ITHKStatusListener setSdCardFormatListener) {
        this.setSdCardFormatListener = setSdCardFormatListener;
    }

    // 检测SD卡格式化状态
    public void setSetCheckSdCardFormatListener(ITHKStatusListener setCheckSdCardFormatListener) {
        // Stores the listener that receives every checkSdCardFormat outcome, including the
        // repeated kIS_Formating progress codes.
        this.setCheckSdCardFormatListener = setCheckSdCardFormatListener;
    }

    /**
     * 将设备列表转成json格式
     * @return json格式的设备列表
     */
    private String changeArrayDateToJson(List<DeviceInfoBean> deviceInfoBeenList,String status) {
        // Flattens device beans into one JSON object shaped as
        // {"deviceList":[...],"status":status}. Each device holds its scalar fields plus three
        // nested objects: alarmDic, workModeDic and memCardDic. A null list throws from size(). A
        // caught JSONException is printed and the method returns null.
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            // The size is read once before the loop, so the list must not change while it is being
            // converted.
            for (int i = 0,length = deviceInfoBeenList.size();i < length;i++) {
                DeviceInfoBean deviceInfoBean = deviceInfoBeenList.get(i);
                String name = deviceInfoBean.getName();
                String sid = deviceInfoBean.getSid();
                int devStatus = deviceInfoBean.getStatus();
                int init = deviceInfoBean.getInit();
                // This local hides the class's version field. The device bean's own version string
                // is written here, not the "3.5" request version.
                String version = deviceInfoBean.getVersion();
                String remark = deviceInfoBean.getRemark();
                String innerIp = deviceInfoBean.getInnerIP();
                String mac = deviceInfoBean.getMacAddress();
                String ledStats = deviceInfoBean.getLedStatus();
                String soundLeadStatus = deviceInfoBean.getSoundLeadStatus();
                String storeStats = deviceInfoBean.getStoreStatus();
                String definition = deviceInfoBean.getDefinition();
                String type = deviceInfoBean.getType();
                deviceInfoBean.getOfflineModelStatus();
                String isShake = deviceInfoBean.getIsShake();
                String alarmGrade = deviceInfoBean.getAlarmGrade();
                String flipStat = deviceInfoBean.getFlipStat();
                String hideSpeaker = deviceInfoBean.getHideSpeaker();
                String isFullView = deviceInfoBean.getIsFullView();
                String shakeDirection = deviceInfoBean.getShakeDirection();
                JSONObject deviceInfo = new JSONObject();
                // With Android's org.json, putting a null value removes the key. Any getter that
                // returns null therefore leaves its key out of the device object instead of
                // writing a JSON null.
                deviceInfo.put("name", name);
                deviceInfo.put("sid", sid);
                deviceInfo.put("status", devStatus);
                // The bean's init value is published under the key ownerStatus. Int fields such as
                // status stay JSON numbers, while the rest are written as strings.
                deviceInfo.put("ownerStatus", init);
                deviceInfo.put("version", version);
                deviceInfo.put("remark", remark);
                deviceInfo.put("innerIP", innerIp);
                deviceInfo.put("macAddress", mac);
                deviceInfo.put("ledStatus", ledStats);
                deviceInfo.put("soundLeadStatus", soundLeadStatus);
                deviceInfo.put("type", type);
                deviceInfo.put("storeStatus",storeStats);
                // definition is written twice: here as storeDefinition, and again below inside
                // workModeDic under definition.
                deviceInfo.put("storeDefinition",definition);
                deviceInfo.put("isShake",isShake);
                deviceInfo.put("alarmGrade",alarmGrade);
                deviceInfo.put("flipStat",flipStat);
                deviceInfo.put("hideSpeaker",hideSpeaker);
                deviceInfo.put("isFullView",isFullView);
                deviceInfo.put("shakeDirection",shakeDirection);

                // The four alarm settings go into a nested object rather than sitting flat on the
                // device entry, and the same null-dropping rule applies to them.
                JSONObject alarmDic = new JSONObject();
                String alarmStatus =  deviceInfoBean.getAlarmStatus();
                String alarmStartTime = deviceInfoBean.getAlarmStartTime();
                String alarmEndTime = deviceInfoBean.getAlarmEndTime();
                String alarmSoundStatus = deviceInfoBean.getAlarmSoundStatus();
                alarmDic.put("alarmStatus",alarmStatus);
                alarmDic.put("alarmStartTime",alarmStartTime);
                alarmDic.put("alarmEndTime",alarmEndTime);
                alarmDic.put("alarmSoundStatus",alarmSoundStatus);

                // workModeDic pairs the definition value read above with the offline-mode status
                // read from the bean.
                JSONObject workModeDic = new JSONObject();
                String offLineModelStatus = deviceInfoBean.getOfflineModelStatus();
                workModeDic.put("definition",definition);
                workModeDic.put("offLineModeStatus",offLineModelStatus);

                // The SD-card status, available and total values go into memCardDic under memCard
                // names, passed through as the bean's strings with no conversion.
                JSONObject memCardDic = new JSONObject();
                String memCardStatus = deviceInfoBean.getSdcardStatus();
                String memCardAvailable = deviceInfoBean.getSdcardAvailable();
                String memCardTotal = deviceInfoBean.getSdcardTotal();
                memCardDic.put("memCardStatus",memCardStatus);
                memCardDic.put("memCardAvailable",memCardAvailable);
                memCardDic.put("memCardTotal",memCardTotal);

                deviceInfo.put("workModeDic",workModeDic);
                deviceInfo.put("alarmDic",alarmDic);
                deviceInfo.put("memCardDic",memCardDic);

                jsonArray.put(deviceInfo);
            }
            // An empty list yields {"deviceList":[],"status":...}. The status argument is copied
            // as given, and a null status removes the key.
            jsonObject.put("deviceList",jsonArray);
            jsonObject.put("status",status);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, so callers get null rather than a partial string.
        return null;
    }

    /**
     * 将用户列表转成字符串
     * @param userListBeen 子账户列表
     * @param status 状态
     * @return json格式的子账户列表
     */
    private String userListDateToJson(List<BindUserInfoBean> userListBeen,String status) {
        // One entry with uid "u1" and isAdmin 1 produces
        // {"userList":[{"uid":"u1","isAdmin":1}],"status":"OK"}. Only uid and isAdmin are taken
        // from each bean.
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            // An empty list gives an empty userList array. A null list throws from size(), and
            // since only JSONException is caught, that exception leaves this method and ends the
            // calling worker thread without a message.
            for (int i = 0, length = userListBeen.size(); i < length; i++) {
                BindUserInfoBean userInfoBean = userListBeen.get(i);
                String uid = userInfoBean.getUid();
                int isAdmin = userInfoBean.getIsAdmin();
                JSONObject device = new JSONObject();
                // A null uid removes the uid key under org.json's null rule, so that entry carries
                // only isAdmin.
                device.put("uid", uid);
                device.put("isAdmin", isAdmin);
                jsonArray.put(device);
            }
            jsonObject.put("userList", jsonArray);
            jsonObject.put("status", status);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned only when a JSONException was caught. getSubAccountListForSid then stores this
        // null and still reports kIS_OK.
        return null;
    }
}
