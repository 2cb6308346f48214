package com.solrinor.camera.control;

/**
 * These are result and event codes passed as plain ints, for example in msg.arg1 and through
 * ITHKStatusListener.ithkStatus. The values are not unique: link_timeout and kIS_NoRel are both
 * 13. The two cannot be told apart by value and cannot both be case labels in one switch.
 */
public class ITHKStatus {

	/**
	 * 成功
	 */
	public static final int kIS_OK = 0;
	/**
	 * 错误
	 */
	public static final int kIS_Error = 1;
	/**
	 * 错误码
	 */
	public static final int kIS_ErrorCode = 2;
	/**
	 * Wait
	 */
	public static final int kIS_Wait = 3;
	/**
	 * Binded
	 */
	public static final int kIS_Binded = 4;
	/**
	 * No device
	 */
	public static final int kIS_NoDev = 5;
	/**
	 * No user
	 */
	public static final int kIS_NoUsr = 6;
	/**
	 * Off line
	 */
	public static final int kIS_OffLine = 7;
	/**
	 * Out of Max
	 */
	public static final int kIS_OutMax = 8;
	/**
	 * Repeat
	 */
	public static final int kIS_Repeat = 9;
	/**
	 * No Power
	 */
	public static final int kIS_NoPower = 10;
	/**
	 * no sd card
	 */
	public static final int kIS_NoSDCard = 11;
	/**
	 * no list
	 */
	public static final int kIS_NoList = 12;
	/**
	 * no record
	 */
	public static final int kIS_NoRel = 13;
	/**
	 * 没有终端
	 */
	public static final int kIS_NoTer = 19;
	/**
	 * 密码错误
	 */
	public static final int kIS_ErrorPsd = 20;
	/**
	 * ErrorAnswer
	 */
	public static final int kIS_ErrorAnswer = 21;
	/**
	 * Fail
	 */
	public static final int kIS_Fail = 22;
	/**
	 * Formating
	 */
	public static final int kIS_Formating = 23;

	/**
	 * 超时
	 */
	public static final int kIS_Timeout = -1;
	
	/**
	 * 超时
	 */
	public static final int link_timeout = 13;

	/**
	 * 媒体链接成功
	 */
	public static final int MEDIA_CONNECT_CAMERA = 16;

	/**
	 * 网络穿透成功
	 */
	public static final int net_penetrate_success = 15;

	/**
	 * 网络穿透成功
	 */
	public static final int NET_PENETRATE_SUCCESS = 102;

	/**
	 * 开始网络穿透
	 */
	public static final int net_penetrate_start = 104;

	/**
	 * 初始化音频媒体
	 */
	public static final int INIT_MEIDA_AUDIO = 103;

	/**
	 * 链接超时
	 */
	public static final int LINK_TIMEOUT = 101;

	/**
	 * The account init step returns this when the server answers DUECODE. Register and login pass
	 * it on to their listeners unchanged.
	 */
	public static final int kIS_DueCode = 17;

	/**
	 * 穿透成功后连接设备成功
	 */
	public static final int conn_tranS_success = 14;

	/**
	 * 开始检测链接超时
	 */
	public static final int link_timeout_start_zz = 12;
	/**
	 * 隐藏失败的提示框
	 */
	public static final int dismiss_failDia = 105;
	/**
	 * 回放语音进度
	 */
	public static final int ITK_PLAYVOICE_PROGRESS = 108;

	/**
	 * 设备超时
	 */
	public static final int kIS_Dev_TimeOut = 110;


	/**
	 * 下载进度
	 */
	public static final int REQUEST_DOWN_PROGRESS = 106;

	/**
	 * 下载结束
	 */
	public static final int REQUEST_DOWN_FINISH = 107;
	
	/**
	 * 无视频文件
	 */
	public static final int kIS_NoVideo = 109;
	
	/**
	 * 不支持视频格式
	 */
	public static final int kIS_NonSupport = 111;
	
}
