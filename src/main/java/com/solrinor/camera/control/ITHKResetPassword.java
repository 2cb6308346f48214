/*
 * Sends password-reset and password-change requests to the partner server on background threads
 * and reports each outcome to a listener. initPassword and changePassword each build a parameter
 * map from their arguments and from values read from the UserInfoBean singleton. Each calls
 * PartnerApi.requestBean, maps the returned status text to an ITHKStatus code and posts it to the
 * shared handler, tagged with STATUS_INIT_PASSWORD or STATUS_CHANGE_PASSWORD. The handler passes
 * the code to the matching listener, so a listener must be set before the reply arrives or the
 * result is only logged. A successful reset also stores the decrypted reply text in the public
 * json field.
 */
package com.solrinor.camera.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solrinor.bean.SolrinorJsonBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.net.PartnerApi;
import com.talvator.smart.user.utils.MD5Utils;
import com.solrinor.util.SHA1Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于处理忘记密码的代码处理，包括重置密码和修改密码等操作
 */
public class ITHKResetPassword {
	private final String TAG=ITHKResetPassword.class.getSimpleName();
	/**
	 * These two values go in Message.what and decide which listener the handler calls. The status
	 * code itself travels in arg1.
	 */
	private final int STATUS_INIT_PASSWORD = 0;
	private final int STATUS_CHANGE_PASSWORD = 1;
	private ITHKStatusListener initPasswordListener;
	private ITHKStatusListener changePasswordListener;
	private Context context = null;
	/**
	 * The context is only passed on to PartnerApi.requestBean.
	 */
	public ITHKResetPassword(Context context){
		this.context = context;
	}
	 

	public void setInitPasswordListener(ITHKStatusListener initPasswordListener) {
		this.initPasswordListener = initPasswordListener;
	}

	
	public void setChangePasswordListener(ITHKStatusListener changePasswordListener) {
		this.changePasswordListener = changePasswordListener;
	}


	/**
	 * 重置密码
	 * @param theUid 用户ID
	 * @param theStep 步骤，为1时用户ID后附加pcode
	 * @param theQuestion 问题类型
	 * @param theAnswer 问题答案
	 * @param thePsd 新密码
	 * @param theCode 验证码
	 * @param type 未使用，发送类型固定为issue
	 */
	public void initPassword(String theUid, final int theStep, final String theQuestion, final String theAnswer, final String thePsd, final String theCode, String type) {
		
		// Each call starts its own thread with no cancellation. Two overlapping calls each post
		// their own result, in whatever order the replies arrive.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String time=UserInfoBean.getInstance().getTime();
				String theMacAddress=UserInfoBean.getInstance().getMacAddress();
				String thepCode=UserInfoBean.getInstance().getPcode();
				String uid;
				// For step 1 the pcode is appended: uid "abc" with pcode "P1" becomes "abc_P1".
				// Any other step sends the uid unchanged.
				if(theStep==1){
					uid=theUid+"_"+thepCode;
				}else{
					uid=theUid;
				}
				// The token is keyed over the uid after the step suffix is applied, followed by
				// the MAC address and time.
				String theToken=SHA1Util.hex_hmac_sha1("YOUR_TOKEN_KEY", uid+theMacAddress+time);

				Map<String, String> map = new HashMap<String, String>();
				map.put("uid", uid);
				map.put("step", ""+theStep);
				map.put("question", theQuestion);
				map.put("answer", theAnswer);
				// A null password leaves the psd key out of the request entirely.
				if(thePsd!=null){
					map.put("psd", MD5Utils.encrypt(thePsd));
				}
				map.put("code", theCode);
				// type is always sent as "issue", whatever the type argument holds, and mcode is
				// always empty.
				map.put("type", "issue");
				map.put("mcode", "");
				map.put("pcode", thepCode);

				map.put("token", theToken);
				SolrinorJsonBean jsonBean = PartnerApi.requestBean(context, "partnerInitPassword.do",
						map);
				// A null reply is reported as kIS_Timeout.
				if (jsonBean == null) {
					Message msg = handler.obtainMessage();
					msg.what = STATUS_INIT_PASSWORD;
					msg.arg1 = ITHKStatus.kIS_Timeout;
					handler.sendMessage(msg);
				} else {
					// Status matching trims and ignores case, so " ok " counts as OK.
					if (jsonBean.getStatus().trim().equalsIgnoreCase("OK")) {
						String sk = jsonBean.getSk();
						String biz = jsonBean.getBiz();
						// json is written before the OK message is posted, so a listener handling
						// kIS_OK can read it.
						json = PartnerApi.decryptText(biz, sk);
						Message msg = handler.obtainMessage();
						msg.what = STATUS_INIT_PASSWORD;
						msg.arg1 = ITHKStatus.kIS_OK;
						handler.sendMessage(msg);
					} else if (jsonBean.getStatus().trim().equalsIgnoreCase("NOUSER")) {
						Message msg = handler.obtainMessage();
						msg.what = STATUS_INIT_PASSWORD;
						msg.arg1 = ITHKStatus.kIS_NoUsr;
						handler.sendMessage(msg);
					}else if (jsonBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
						Message msg = handler.obtainMessage();
						msg.what = STATUS_INIT_PASSWORD;
						msg.arg1 = ITHKStatus.kIS_ErrorCode;
						handler.sendMessage(msg);
					}else if (jsonBean.getStatus().trim().equalsIgnoreCase("ERRORANSWER")) {
						Message msg = handler.obtainMessage();
						msg.what = STATUS_INIT_PASSWORD;
						msg.arg1 = ITHKStatus.kIS_ErrorAnswer;
						handler.sendMessage(msg);
					}else {
						Message msg = handler.obtainMessage();
						msg.what = STATUS_INIT_PASSWORD;
						msg.arg1 = ITHKStatus.kIS_Error;
						handler.sendMessage(msg);
					}
				}
			}
		}).start();
	}

	/**
	 * Unlike initPassword, the uid always gets the "_" + pcode suffix and the token is sent empty.
	 * A null old or new password leaves its key out of the request.
	 */
	public void changePassword(final String theUid,final String theOldPsd,final String theNewPsd,String type) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String thepCode=UserInfoBean.getInstance().getPcode();
				String uid=theUid+"_"+thepCode;
				Map<String, String> map = new HashMap<String, String>();
				map.put("uid", uid);
				if(theOldPsd!=null){
					map.put("old", MD5Utils.encrypt(theOldPsd));
				}
				if(theNewPsd!=null){
					map.put("psd", MD5Utils.encrypt(theNewPsd));
				}
				map.put("pcode", thepCode);
				map.put("token", "");
				SolrinorJsonBean jsonBean = PartnerApi.requestBean(context, "partnerchangePassword.do",
						map);
				if (jsonBean == null) {
					Message msg = handler.obtainMessage();
					msg.what = STATUS_CHANGE_PASSWORD;
					msg.arg1 = ITHKStatus.kIS_Timeout;
					handler.sendMessage(msg);
				} else {
					if (jsonBean.getStatus().trim().equalsIgnoreCase("OK")) {
						Message msg = handler.obtainMessage();
						msg.what = STATUS_CHANGE_PASSWORD;
						msg.arg1 = ITHKStatus.kIS_OK;
						handler.sendMessage(msg);
					} else if (jsonBean.getStatus().trim().equalsIgnoreCase("NOUSER")) {
						Message msg = handler.obtainMessage();
						msg.what = STATUS_CHANGE_PASSWORD;
						msg.arg1 = ITHKStatus.kIS_NoUsr;
						handler.sendMessage(msg);
					}else if (jsonBean.getStatus().trim().equalsIgnoreCase("ERRORCODE")) {
						Message msg = handler.obtainMessage();
						msg.what = STATUS_CHANGE_PASSWORD;
						msg.arg1 = ITHKStatus.kIS_ErrorCode;
						handler.sendMessage(msg);
					}else if (jsonBean.getStatus().trim().equalsIgnoreCase("ERROROLD")) {
						Message msg = handler.obtainMessage();
						msg.what = STATUS_CHANGE_PASSWORD;
						msg.arg1 = ITHKStatus.kIS_ErrorPsd;
						handler.sendMessage(msg);
					} else {
						Message msg = handler.obtainMessage();
						msg.what = STATUS_CHANGE_PASSWORD;
						msg.arg1 = ITHKStatus.kIS_Error;
						handler.sendMessage(msg);
					}
				}
			}
		}).start();
	}

	/**
	 * Holds the decrypted biz text from the last successful initPassword. It is null until then,
	 * and only initPassword writes it.
	 */
	public String json = null;

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this object, so
	 * listener callbacks run on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any what value other than the two status tags is ignored.
			switch (msg.what) {
				case STATUS_INIT_PASSWORD:{
					if(initPasswordListener!=null){
						initPasswordListener.ithkStatus(msg.arg1);
					}else{
						Log.e(TAG, "没有设置重置密码事件监听");
					}
					break;
				}
				case STATUS_CHANGE_PASSWORD:{
					if(changePasswordListener!=null){
						changePasswordListener.ithkStatus(msg.arg1);
					}else{
						Log.e(TAG, "没有设置修改密码事件监听");
					}
					break;
				}
				default:{

				}
			}
		}
	};
}
