/*
 * Gives callers one entry point for camera video: it starts the live-view and playback screens
 * with extras, and fetches a device's playback day list in the background. The screen launchers
 * put the device id under "sid", the sdid under "title" and a mode under "status" ("0" live, "4"
 * recorded, "5" alarm), so the target screens read these keys. The list fetch runs on a worker
 * thread, stores its JSON result in playbackListJsonChar, then posts a status code through the
 * handler to the listener set with setGetPlayBackListListener. Set the listener before calling
 * getPlayBackListWithSid, since results that arrive with no listener are dropped.
 */
package com.solrinor.camera.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solrinor.bean.CameraModelBean;
import com.solrinor.bean.SolrinorJsonBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.camera.ControlActivity;
import com.solrinor.camera.PlayBackVideoActivity;
import com.solrinor.camera.PlayBackVideoNewActivity;
import com.solrinor.camera.RealtimeVideoActivity;
import com.solrinor.net.PartnerApi;
import com.solrinor.util.SHA1Util;
import com.solrinor.util.UtilParam;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ITHKVideoView {
    private final String TAG = ITHKVideoView.class.getSimpleName();
    /**
     * Sole message type the handler dispatches; every fetch outcome is sent under it with the
     * status in arg1.
     */
    private final int STATUS_PLAYBACKLIST = 0;

    /**
     * Must be an Activity for the live-view launchers, which cast it to start a screen for a
     * result.
     */
    private Context context;
    /**
     * Filled only when a fetch returns OK, just before the OK message is sent, so the listener can
     * read it on that code; other outcomes leave the earlier value in place.
     */
    public String playbackListJsonChar;

    /**
     * Receives every fetch outcome; when it is null the handler discards the message.
     */
    private ITHKStatusListener getPlayBackListListener;

    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * builds this object and runs listener callbacks there; build the object on a thread with a
     * looper, such as the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case STATUS_PLAYBACKLIST:
                    if (getPlayBackListListener != null) {
                        // arg1 codes: -1 no response, 0 OK, 1 ERROR, 2 ERRORCODE, 7 OFFLINE, 11
                        // NOSDCARD, 12 NOLIST. Any other status is reported as 1.
                        getPlayBackListListener.ithkStatus(msg.arg1);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    public ITHKVideoView(Context context) {
        this.context = context;
    }

    /**
     * 实时视频播放
     *
     * @param sid 设备ID
     */
    public void playRealTimeVideoOfDevice(String sid, String sdid, String title) {

        // Opens ControlActivity with request code 0; the sdid goes in under the "title" key and
        // "status" 0 marks live mode.
        Intent intent = new Intent();
        intent.setClass(context, ControlActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("sid", sid);
        bundle.putString("title", sdid);
        bundle.putString("status", "0");
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * 实时视频播放
     *
     * @param sid 设备ID
     */
    public void playRealTimeVideoOfDevice(String sid, String sdid,CameraModelBean cameraModelBean) {

        Intent intent = new Intent();
        intent.setClass(context, ControlActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("sid", sid);
        bundle.putString("title", sdid);
        bundle.putString("status", "0");
        // Unlike the three-argument overload, also passes the camera model as a serializable
        // extra.
        bundle.putSerializable("cameraModelBean", cameraModelBean);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * 实时视频播放(新)
     *
     * @param sid 设备ID
     */
    public void playRealTimeVideoOfDeviceNew(String sid, String sdid,CameraModelBean cameraModelBean) {

        Intent intent = new Intent();
        // Same extras as the overload above, but launches RealtimeVideoActivity instead of
        // ControlActivity.
        intent.setClass(context, RealtimeVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("sid", sid);
        bundle.putString("title", sdid);
        bundle.putString("status", "0");
        bundle.putSerializable("cameraModelBean", cameraModelBean);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * 根据sid 获取回放视频日期列表
     *
     * @param sid 设备ID
     */
    public void getPlayBackListWithSid(final String sid) {

        // The network call blocks, so it runs on a fresh thread; each call starts another thread,
        // and results come back only through the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {

                String pCode = UserInfoBean.getInstance().getPcode();
                String umac = UserInfoBean.getInstance().getUMac();
                String uid = UserInfoBean.getInstance().getUid();
                // The uid sent to the server joins the user id and pcode with an underscore, e.g.
                // uid 42 and pcode P1 give "42_P1".
                String userVal = uid + "_" + pCode;
                String mac = UserInfoBean.getInstance().getMacAddress();
                // The request token is the hex HMAC-SHA1 of the device id followed by the user
                // mac, keyed with a fixed string.
                String token = SHA1Util.hex_hmac_sha1("HMAC_KEY_PLACEHOLDER", sid + umac);

                //mac sid umac pcode token
                Map<String, String> mapParams = new HashMap<>();
                mapParams.put("uid", userVal);
                mapParams.put("mac", mac);
                mapParams.put("sid", sid);
                mapParams.put("umac", umac);
                mapParams.put("pcode", pCode);
                mapParams.put("token", token);

                SolrinorJsonBean solrinorJsonBean = PartnerApi.requestBean(context, "partnerPlayBack.do", mapParams);
                // A null bean means no usable response came back; it is reported as the timeout
                // status without touching playbackListJsonChar.
                if (solrinorJsonBean == null) {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_PLAYBACKLIST;
                    msg.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(msg);
                    return;
                }

                // Status matching ignores case and surrounding spaces, so " ok " counts as OK; any
                // status not matched below falls to the generic error.
                if (solrinorJsonBean.getStatus().trim().equalsIgnoreCase("OK")) {

                    String sk = solrinorJsonBean.getSk();
                    // The business payload arrives encrypted; the session key sk from the same
                    // response decrypts it into a second bean holding the playback data.
                    SolrinorJsonBean solrinorJsonBeanKu = PartnerApi.decryptBeanAlt(solrinorJsonBean.getBiz(), sk, "partnerPlayBack.do");
                    String playBackList = solrinorJsonBeanKu.getPlayBack().getVideoDaylist();
                    // Flattens the day list into one comma-separated string before wrapping it in
                    // JSON.
                    playBackList = splicingCharacter(playBackList);

                    //将处理好的播放列表封装到json中返回
                    playbackListJsonChar = playBackListDateToJson(playBackList, "OK");

                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_PLAYBACKLIST;
                    msg.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(msg);
                } else if (solrinorJsonBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_PLAYBACKLIST;
                    msg.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(msg);
                } else if (solrinorJsonBean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_PLAYBACKLIST;
                    msg.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(msg);
                } else if (solrinorJsonBean.getStatus().trim().equalsIgnoreCase("OFFLINE")) {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_PLAYBACKLIST;
                    msg.arg1 = ITHKStatus.kIS_OffLine;
                    handler.sendMessage(msg);
                } else if (solrinorJsonBean.getStatus().trim().equalsIgnoreCase("NOSDCARD")) {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_PLAYBACKLIST;
                    msg.arg1 = ITHKStatus.kIS_NoSDCard;
                    handler.sendMessage(msg);
                } else if (solrinorJsonBean.getStatus().trim().equalsIgnoreCase("NOLIST")) {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_PLAYBACKLIST;
                    msg.arg1 = ITHKStatus.kIS_NoList;
                    handler.sendMessage(msg);
                } else {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_PLAYBACKLIST;
                    msg.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * 云录像播放
     *
     * @param camera
     * @param date   将日期列表中的所有空格和-删除后的日期（必须大于等于8位）
     */
    public void playPlaybackVideoForDevice(String sid, String sdid, String camera, String date) {
        // Needs at least eight characters for the day part; shorter input only shows a toast and
        // opens nothing.
        if (date.length() < 8) {
            Toast.makeText(context, "日期格式不对", Toast.LENGTH_SHORT).show();
            return;
        }

        // Inserts a hyphen after the first eight characters, e.g. "2016080910" becomes
        // "20160809-10"; exactly eight characters give "20160809-".
        String paths = date.substring(0, 8) + "-" + date.substring(8, date.length());

        Intent intent = new Intent();
        intent.setClass(context, PlayBackVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("sid", sid);
        bundle.putString("title", sdid);
        // Status "4" separates this request from the alarm launcher, which sends "5" to the same
        // screen.
        bundle.putString("status", "4");
        bundle.putString("date", paths);
        intent.putExtras(bundle);
        // Started with startActivity, so unlike the live-view launchers no result comes back and
        // the context is not cast.
        context.startActivity(intent);
    }

    /**
     * 云录像播放(新)
     *
     * @param camera
     * @param date   将日期列表中的所有空格和-删除后的日期（必须大于等于8位）
     */
    public void playPlaybackVideoForDeviceNew(String sid, String sdid, String camera, String date) {
        if (date.length() < 8) {
            Toast.makeText(context, "日期格式不对", Toast.LENGTH_SHORT).show();
            return;
        }

        // Same date handling as playPlaybackVideoForDevice, but opens PlayBackVideoNewActivity.
        String paths = date.substring(0, 8) + "-" + date.substring(8, date.length());

        Intent intent = new Intent();
        intent.setClass(context, PlayBackVideoNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("sid", sid);
        bundle.putString("title", sdid);
        bundle.putString("status", "4");
        bundle.putString("date", paths);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 报警视频播放
     *
     * @param camera
     * @param date   eg:2016-08-09 17:37 跳转至播放界面，该时间点播放
     */
    public void playAlarmVideoForDevice(String sid, String sdid, String camera, String date) {
        // Only the length is checked; the text is not otherwise validated before conversion.
        if (date.length() < 8) {
            Toast.makeText(context, "日期格式不对", Toast.LENGTH_SHORT).show();
            return;
        }
        // Hyphens are stripped first so the ones added next survive: "2016-08-09 17:37" becomes
        // "20160809 17:37", then "20160809-17:37", then "20160809-17-37".
        String netDate = date.replace("-", "").replace(" ", "-").replace(":", "-");

        Intent intent = new Intent();
        intent.setClass(context, PlayBackVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("sid", sid);
        bundle.putString("title", sdid);
        // Status "5" marks an alarm request, whose date carries the time of day as well as the
        // day.
        bundle.putString("status", "5");
        bundle.putString("date", netDate);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 报警视频播放(新)
     *
     * @param camera
     * @param date   eg:2016-08-09 17:37 跳转至播放界面，该时间点播放
     */
    public void playAlarmVideoForDeviceNew(String sid, String sdid, String camera, String date) {
        if (date.length() < 8) {
            Toast.makeText(context, "日期格式不对", Toast.LENGTH_SHORT).show();
            return;
        }
        // Same conversion as playAlarmVideoForDevice; this variant differs only in opening
        // PlayBackVideoNewActivity.
        String netDate = date.replace("-", "").replace(" ", "-").replace(":", "-");

        Intent intent = new Intent();
        intent.setClass(context, PlayBackVideoNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("sid", sid);
        bundle.putString("title", sdid);
        bundle.putString("status", "5");
        bundle.putString("date", netDate);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Replaces any earlier listener; passing null stops delivery of fetch results.
     */
    public void setGetPlayBackListListener(ITHKStatusListener listener) {
        getPlayBackListListener = listener;
    }

    /**
     * 拼接字符串
     *
     * @param str
     * @return 拼接好的字符串
     */
    private static String splicingCharacter(String str) {

        // Each ';'-separated segment holds a prefix followed by comma-separated suffixes, and
        // every suffix is joined to its prefix.
        String[] strArry = str.split(";");
        String resultDate = "";
        for (int i = 0; i < strArry.length; i++) {

            String result = strArry[i];
            String[] strDetailArry = result.split(",");
            //每段首项作为前缀，与其余各项拼接，以逗号分隔
            for (int j = 1; j < strDetailArry.length; j++) {

                String first = strDetailArry[0];
                // Only the final item of the final segment skips the comma. Example:
                // "20160809,10,11;20160810,09" yields "2016080910,2016080911,2016081009"; a
                // segment with no comma adds nothing, and an empty input gives "".
                if (i == strArry.length - 1 && j == strDetailArry.length - 1) {
                    resultDate = resultDate + first + strDetailArry[j];
                } else {
                    resultDate = resultDate + first + strDetailArry[j] + ",";
                }
            }
        }
        return resultDate;
    }

    /**
     * 回放列表
     *
     * @param playbackListDate
     * @param status           状态码
     * @return json的播放列表
     */
    private String playBackListDateToJson(String playbackListDate, String status) {
        // Builds an object with two string keys, playBackList and status; on a JSON error it
        // returns null, which the caller stores as-is in playbackListJsonChar.
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("playBackList", playbackListDate);
            json.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return json.toString();
    }

    /**
     * 设置存放图像位置
     * eg:/abc/def/
     *
     * @param path 本地存放路径
     */
    public void setImagePath(String path) {
        String imagePath = path;
        // Normalises the path to begin and end with a slash, so "abc/def" becomes "/abc/def/"
        // before it is appended to the external storage path.
        if (!imagePath.startsWith("/")) {
            imagePath = "/" + imagePath;

        }
        if (!imagePath.endsWith("/")) {
            imagePath = imagePath + "/";
        }
        // Writes a static shared setting, so the new path applies to everything that reads
        // UtilParam.ScreenShotPath, not just this object.
        UtilParam.ScreenShotPath = Environment.getExternalStorageDirectory().getPath() + imagePath;
    }
}
