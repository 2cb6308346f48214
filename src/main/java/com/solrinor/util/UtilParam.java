/*
 * Holds app-wide settings and protocol codes as static fields: server prefixes, storage paths,
 * audio settings, message flags and connection modes. Most are constants, while some are mutable
 * by any caller. A few helpers sit alongside: the protocol version with a "v1.0" default, the
 * current Wi-Fi name, and clearing stored login data through SpUtil.
 */
package com.solrinor.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.TextUtils;

import com.solrinor.bean.UserInfoBean;

public class UtilParam {
	// 0为直播，1为回放
	public static int VIDEO_TYPE = 0;
	public static boolean USE_TCP_UDP = true;
	public static final boolean LOG = false;
	public static final boolean isTrial = false;
	public static final String version = "3.5";
	public static final String cp_version = "2.0";
	// 双向通话开关
	public static boolean isBothWayCall = false;

	public static final String SHA1KEY = "YOUR_SHA1_KEY";
	/**
	 * Demo账号
	 */
	public static final String DemoUid = "13800138000";

	public static final String testWifi = "Partner_Network";

	/**
	 * Unlike the version strings, this prefix is not final, so it can be replaced at run time.
	 */
	public static String TP_prefix = "https://api.example/";	
	public static final String cp_2_0 = "2.0"; // 管理平台版本2.0
	public static final String cp_1_0 = "1.0"; // 管理平台版本1.0
	// 业务服务器
	public static String YW_prefix = "https://api.example/app/"; 
	
	
	/**
	 * 保存视频流的截图路径
	 */
	public static String ScreenShotPath = Environment
			.getExternalStorageDirectory().getPath() + "/partner_app/screenshot/" +  UserInfoBean.getInstance().getUid() + "/";
	/**
	 * 保存图片的路径
	 */
	public static String IMGPATH = Environment.getExternalStorageDirectory()
			.getPath() + "/partner_app/image/";

	/**
	 * Both start empty, and nothing in this class assigns them.
	 */
	public static String CLJ_ip = "";// 测试
	public static String Aim_ip = "";// 测试
	public static int Aim_port = 10088;

	public static int audioSampleRateInHz = 8000; // 采样率(8000 16000)
	public static int audioChannelConfig = 2; // 音频通道配置
	/** 音频数据标识 */
	public static int AUDIO_FLAG = 90;

	/**
	 * 状态定义
	 */
	// 发送
	public static final int STATUS_SEND = 0;
	// 回复
	public static final int STATUS_REPLY = 1;
	// 错误
	public static final int STATUS_ERROR = -1;

	/**
	 * 数据标识
	 */
	// 应答
	public static final int FLAG_ACK = 9;
	// 交互
	public static final int FLAG_INTERACTIVE = 50;
	// 音频
	public static final int FLAG_AUDIO = 90;
	// 视频
	public static final int FLAG_VIDEO = 70;
	// 下载文件
	public static final int FLAG_DOWN_FILE = 110;
	// AAC音频
	public static final int FLAG_AUDIO_AAC = 91;

	/** 1.离线，2.内外网融合，3.映射，4.NAT穿透，5.中继 */
	// 离线模式
	public static final int OffLine = 1;
	// 群内有内网
	public static final int Inner = 2;
	// 全局映射
	public static final int Mapping = 3;
	// NAT穿透
	public static final int Nat_Penetrate = 4;
	// 中继
	public static final int Transfer = 5;

	// 穿透服务器连接设备指令
	public static final int Link_Penetrate_Server = 67;
	public static final int Link_Penetrate_Server_ACK = 75;
	public static final int Penetrate_Server_Return = 11;
	/** 网络穿透 */
	public static final int NetWork_Penetrate = 10;
	/** 端口检测 */
	public static final int Port_Check = 12;
	public static final int UDTServerIsOK = 0x10;

	/**
	 * 协议版本
	 */
	private static String protocol;

	private static int waterMarkImgResId;

	public static int Media_Link_Type = -1;
	public static int Media_Link_Timeout_time = 50000;
	
	/** 是否开启debug模式 */
	public static final boolean isDebug = false;
	
	// 是否显示解码信息
	public static boolean isShowParametersInfo = false;
	
	public static boolean isSupportOpengl20 = false;

	/**
	 * 获取协议版本，未设置时为 v1.0
	 * 
	 * @return
	 */
	public static String getProtocol() {
		// TextUtils.isEmpty treats both null and "" as unset, so setProtocol("") also brings back
		// the "v1.0" default.
		if (TextUtils.isEmpty(protocol)) {
			return "v1.0";
		}
		return protocol;
	}

	/**
	 * 设置协议版本
	 * 
	 * @param protocol
	 */
	public static void setProtocol(String protocol) {
		UtilParam.protocol = protocol;
	}

	// 获取当前wifi名字
	public static String getCurrentWifiName(Context context) {
		// getSystemService returns Object, hence the cast to WifiManager.
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo.getSSID() != null) {
			// Android reports a UTF-8 SSID wrapped in double quotes, so "\"Home\"" becomes Home.
			// Removing every quote also drops any quote that is part of the name itself.
			return wifiInfo.getSSID().toString().replaceAll("\"", "");
		}
		return "";
	}

	// 获取当前wifi名字
	public static String getInfoName(Context context) {
		// Same steps and result as getCurrentWifiName.
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo.getSSID() != null) {
			return wifiInfo.getSSID().toString().replaceAll("\"", "");
		}
		return "";
	}

	// 清除数据
	public static void loginOut() {
		// Removes eleven stored keys one by one; any key not listed here stays in storage.
		SpUtil.remove("cid");
		SpUtil.remove("devSid");
		SpUtil.remove("netName");
		SpUtil.remove("netPassWord");
		SpUtil.remove("netType");
		SpUtil.remove("nickName");
		SpUtil.remove("provingNumber");
		SpUtil.remove("time");
		SpUtil.remove("token");
		SpUtil.remove("userId");
		SpUtil.remove("userPass");
	}

	/** 视频类型：实时 */
	public static final int VIDEO_TYPE_LIVE = 0;
	/** 视频类型：回放 */
	public static final int VIDEO_TYPE_PLAYBACK = 1;
}
