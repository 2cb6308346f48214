/*
 * Sends three safe-question requests (set, update and check) to the partner server, each on a new
 * thread, and reports each outcome back through a Handler to the listener for that operation. Each
 * request builds a parameter map from the caller's answers, the stored pcode and an HMAC-SHA1
 * token over username, MAC and time. It then calls PartnerApi.requestBean and maps the returned
 * status string to an ITHKStatus code. That code is posted as msg.arg1, with msg.what naming the
 * operation, and the Handler passes arg1 to the matching listener or logs an error if none is set.
 * A successful check also leaves the decrypted result text in json.
 */
package com.solrinor.camera.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solrinor.bean.SolrinorJsonBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.net.PartnerApi;
import com.solrinor.util.SHA1Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 安全问题
 */
public class ITHKSafeQuestionManager {
	private final String TAG = ITHKSafeQuestionManager.class.getSimpleName();
	/**
	 * 设置安全问题
	 */
	private final int STATUS_SET_SAFE_QUESTION = 0;
	/**
	 * 修改安全问题
	 */
	private final int STATUS_UPDATA_SAFE_QUESTION = 1;
	/**
	 * 检测安全问题
	 */
	private final int STATUS_CHECK_SAFE_QUESTION = 2;
	/**
	 * Listeners are read only when a result is handled, so one set or replaced before the message
	 * is handled receives it; while a listener is null, its results are only logged.
	 */
	private ITHKStatusListener updataSafeQuestionListener;
	private ITHKStatusListener setSafeQuestionListener;
	private ITHKStatusListener checkSafeQuestionListener;
	private Context context;

	/**
	 * Holds decrypted text from the last successful checkQuestion; it is null until then and is
	 * not cleared by a later failed check, so it can still hold an earlier result.
	 */
	public String json = null;

	/**
	 * 安全问题相关的初始化
	 * 
	 * @param context
	 */
	public ITHKSafeQuestionManager(Context context) {
		// The context is only passed on to PartnerApi.requestBean for each request.
		this.context = context;
	}

	/**
	 * 1.修改安全问题的监听
	 * 
	 * @param listener
	 */
	public void setUpdataSafeQuestionListener(ITHKStatusListener listener) {
		this.updataSafeQuestionListener = listener;
	}

	/**
	 * 2.设置安全问题的监听
	 * 
	 * @param listener
	 */
	public void setSetSafeQuestionListener(ITHKStatusListener listener) {
		this.setSafeQuestionListener = listener;
	}

	/**
	 * 3.检测安全问题的监听
	 * 
	 * @param listener
	 */
	public void setCheckSafeQuestionListener(ITHKStatusListener listener) {
		this.checkSafeQuestionListener = listener;
	}

	/**
	 * 1.设置安全信息
	 * 
	 * @param username
	 * @param first
	 * @param fa
	 * @param second
	 * @param sa
	 * @param psd
	 */
	public void setSafeQuestion(final String username, final String first,
			final String fa, final String second, final String sa,
			final String psd) {

		// Each call starts its own thread so the blocking network request runs off the caller's
		// thread; concurrent calls of one kind all report to the same listener with the same what
		// code.
		new Thread(new Runnable() {

			@Override
			public void run() {

				String ts = UserInfoBean.getInstance().getTime();
				String meix = UserInfoBean.getInstance().getMacAddress();
				// The token is the hex HMAC-SHA1 of username, MAC and time joined with no
				// separator, using the raw username rather than the uid.
				String rtoken = SHA1Util.hex_hmac_sha1(
						"YOUR_HMAC_KEY",
						username + meix + ts);
				// pcode is read from the shared UserInfoBean, so it has to be stored there first,
				// for example by ITHKUserAccountManager's init step; uid joins username and pcode
				// with an underscore, e.g. user1 and P1 give user1_P1.
				String pcode = UserInfoBean.getInstance().getPcode();

				String uid = username + "_" + pcode;
				Map<String, String> map = new HashMap<String, String>();
				map.put("uid", uid);
				map.put("first", first);
				map.put("fa", fa);
				map.put("second", second);
				map.put("sa", sa);
				map.put("pcode", pcode);
				map.put("token", rtoken);

				SolrinorJsonBean jsonBean = PartnerApi.requestBean(context,
						"partnerSetQuestion.do", map);
				// A null bean from requestBean is reported as kIS_Timeout (-1), and the return
				// keeps the status checks below from running on it.
				if (jsonBean == null) {// 网络错误
					Message msg = handler.obtainMessage();
					msg.what = STATUS_SET_SAFE_QUESTION;
					msg.arg1 = ITHKStatus.kIS_Timeout;
					handler.sendMessage(msg);
					return;
				}

				// Status is trimmed and compared case-insensitively, so " ok " counts as OK;
				// NOUSER maps to kIS_NoUsr, ERRORCODE to kIS_ErrorCode and any other text to
				// kIS_Error, and each path sends exactly one message.
				if (jsonBean.getStatus().trim().equalsIgnoreCase("OK")) {

					Message msg = handler.obtainMessage();
					msg.what = STATUS_SET_SAFE_QUESTION;
					msg.arg1 = ITHKStatus.kIS_OK;
					handler.sendMessage(msg);
					return;
				} else if (jsonBean.getStatus().trim().equalsIgnoreCase("NOUSER")) {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_SET_SAFE_QUESTION;
                    msg.arg1 = ITHKStatus.kIS_NoUsr;
                    handler.sendMessage(msg);

                }else if(jsonBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {//错误的令牌码
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_SET_SAFE_QUESTION;
                    msg.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(msg);// 发送消息
                }else{
					Message msg = handler.obtainMessage();
					msg.what = STATUS_SET_SAFE_QUESTION;
					msg.arg1 = ITHKStatus.kIS_Error;
					handler.sendMessage(msg);// 发送消息
				}
			}
		}).start();
		
	}

	/**
	 * 2.修改安全问题
	 * 
	 * @param username
	 * @param first
	 * @param fa
	 * @param second
	 * @param sa
	 * @param code
	 * @param psd
	 */
	public void updateQuestion(final String username, final String first,
			final String fa, final String second, final String sa,
			final String code, final String psd) {

		// Same flow as setSafeQuestion against partnerUpdateQuestion.do, with the caller's code
		// sent as an extra parameter next to the answers.
		new Thread(new Runnable() {

			@Override
			public void run() {
				
				String ts = UserInfoBean.getInstance().getTime();
				String meix = UserInfoBean.getInstance().getMacAddress();
				String rtoken = SHA1Util.hex_hmac_sha1(
						"YOUR_HMAC_KEY",
						username + meix + ts);
				String pcode = UserInfoBean.getInstance().getPcode();

				String uid = username + "_" + pcode;
				Map<String, String> map = new HashMap<String, String>();
				map.put("uid", uid);
				map.put("first", first);
				map.put("fa", fa);
				map.put("second", second);
				map.put("sa", sa);
				map.put("pcode", pcode);
				map.put("code", code);
				map.put("token", rtoken);

				SolrinorJsonBean jsonBean = PartnerApi.requestBean(
						context, "partnerUpdateQuestion.do", map);

				if (jsonBean == null) {// 网络错误
					Message msg = handler.obtainMessage();
					msg.what = STATUS_UPDATA_SAFE_QUESTION;
					msg.arg1 = ITHKStatus.kIS_Timeout;
					handler.sendMessage(msg);
					return;
				}

				if (jsonBean.getStatus().trim().equalsIgnoreCase("OK")) {
					Message msg = handler.obtainMessage();
					msg.what = STATUS_UPDATA_SAFE_QUESTION;
					msg.arg1 = ITHKStatus.kIS_OK;
					handler.sendMessage(msg);
					return;
				} else if (jsonBean.getStatus().trim().equalsIgnoreCase("NOUSER")) {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_UPDATA_SAFE_QUESTION;
                    msg.arg1 = ITHKStatus.kIS_NoUsr;
                    handler.sendMessage(msg);

                }else if(jsonBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {//错误的令牌码
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_UPDATA_SAFE_QUESTION;
                    msg.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(msg);// 发送消息
                }else{
					Message msg = handler.obtainMessage();
					msg.what = STATUS_UPDATA_SAFE_QUESTION;
					msg.arg1 = ITHKStatus.kIS_Error;
					handler.sendMessage(msg);// 发送消息
				}
			}
		}).start();
	}

	/**
	 * 3.检测安全问题是否正确
	 * @param username
	 * @param first
	 * @param fa
	 * @param second
	 * @param sa
	 * @param psd
	 */
	public void checkQuestion(final String username, final String first,
			final String fa, final String second, final String sa,
			final String psd) {

		// Same request flow against partnerCheckQuestion.do; only the OK path differs, by
		// decrypting a result.
		new Thread(new Runnable() {

			@Override
			public void run() {

				String ts = UserInfoBean.getInstance().getTime();
				String meix = UserInfoBean.getInstance().getMacAddress();
				String rtoken = SHA1Util.hex_hmac_sha1(
						"YOUR_HMAC_KEY",
						username + meix + ts);
				String pcode = UserInfoBean.getInstance().getPcode();

				String uid = username + "_" + pcode;
				Map<String, String> map = new HashMap<String, String>();
				map.put("uid", uid);
				map.put("first", first);
				map.put("fa", fa);
				map.put("second", second);
				map.put("sa", sa);
				map.put("pcode", pcode);
				map.put("token", rtoken);

				SolrinorJsonBean jsonBean = PartnerApi.requestBean(context,
						"partnerCheckQuestion.do", map);
				if (jsonBean == null) {// 网络错误
					Message msg = handler.obtainMessage();
					msg.what = STATUS_CHECK_SAFE_QUESTION;
					msg.arg1 = ITHKStatus.kIS_Timeout;
					handler.sendMessage(msg);
					return;
				}

				if (jsonBean.getStatus().trim().equalsIgnoreCase("OK")) {
					
					// On OK the biz payload is decrypted with the sk key from the same response.
					String key = jsonBean.getSk();
					String value = jsonBean.getBiz();
					
					String resources = PartnerApi
							.decryptText(value, key);
					
					// json is written before the message is sent, so a listener that reads it when
					// called with kIS_OK sees this result.
					json = resources;
					Message msg = handler.obtainMessage();
					msg.what = STATUS_CHECK_SAFE_QUESTION;
					msg.arg1 = ITHKStatus.kIS_OK;
					handler.sendMessage(msg);
					return;
				} else if (jsonBean.getStatus().trim().equalsIgnoreCase("NOUSER")) {
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_CHECK_SAFE_QUESTION;
                    msg.arg1 = ITHKStatus.kIS_NoUsr;
                    handler.sendMessage(msg);

                }else if(jsonBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {//错误的令牌码
                    Message msg = handler.obtainMessage();
                    msg.what = STATUS_CHECK_SAFE_QUESTION;
                    msg.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(msg);// 发送消息
                }else{
					Message msg = handler.obtainMessage();
					msg.what = STATUS_CHECK_SAFE_QUESTION;
					msg.arg1 = ITHKStatus.kIS_Error;
					handler.sendMessage(msg);// 发送消息
				}
			}
		}).start();
	}
	
	/**
	 * 消息处理
	 */
	private Handler handler = new Handler() {

		// A Handler built without a Looper argument binds to the Looper of the thread that
		// constructs this manager, so that thread needs one, the main thread for instance, and
		// every listener call runs on it.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// what selects the operation and arg1 carries the ITHKStatus code; what values other
			// than 0, 1 and 2 are ignored.
			switch (msg.what) {

			// 1.设置安全问题
			case STATUS_SET_SAFE_QUESTION:
				if (setSafeQuestionListener != null)
					setSafeQuestionListener.ithkStatus(msg.arg1);
				else
					Log.e(TAG, "没有设置安全问题事件监听");
				break;
			// 2.修改安全问题
			case STATUS_UPDATA_SAFE_QUESTION:
				if (updataSafeQuestionListener != null)
					updataSafeQuestionListener.ithkStatus(msg.arg1);
				else
					Log.e(TAG, "没有设置修改安全问题事件监听");
				break;
				
			case STATUS_CHECK_SAFE_QUESTION:
				if (checkSafeQuestionListener != null)
					checkSafeQuestionListener.ithkStatus(msg.arg1);
				else
					Log.e(TAG, "没有设置检测安全问题事件监听");
				break;

			default:
				break;
			}
		}
	};

}
