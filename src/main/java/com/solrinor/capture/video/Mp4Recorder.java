/*
 * Writes an mp4 file through the native RECLibC packer, keeping all of its state in static fields
 * shared by every caller. open creates the target directory, builds a temp path of the form path +
 * base name + ".temp" and initialises the packer. writeVideoFrame and writeAudioFrame then feed
 * frames into it. stopRecording closes the packer and either deletes the temp file or renames it
 * to .mp4 and registers it with MediaStore. Calls must come in the order open, writes,
 * stopRecording, and currentTimestamp can supply a time-based base name.
 */
package com.solrinor.capture.video;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.Time;
import android.util.Log;

import com.solrinor.log.LogUtil;
import com.solrinor.util.UtilParam;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper for writing mp4 files
 */
public class Mp4Recorder {

	private static final String TAG = "a";

	public static final long MAX_FILE_SIZE = 1024 * 1024 * 400;
	/**
	 * Single packer instance used by every static method; creating it loads the native library
	 * when the class is initialised.
	 */
	static RECLibC recLib = new RECLibC();

	private static List<String> pendingFiles = new ArrayList<String>();

	/**
	 * Video mp4 file
	 */
	private static String tempFilePath = null;
	private static String tempFileName = null;
	private static String fileBaseName = null;

	private static int channelCount = 2;
	/**
	 * Passed as the track id to every native call, so init, frame writes and close all address the
	 * same packer track.
	 */
	private static int trackId = 1;

	/**
	 * Audio configuration bytes handed to the packer; open uses audioConfig16k instead when the
	 * sample rate is exactly 16000.
	 */
	private static byte[] defaultAudioConfig = { (byte) 0x15, (byte) 0x88 };
	private static byte[] audioConfig16k = { (byte) 0x14, (byte) 0x08 };

	public static boolean open(String path, String fileBaseName, int width, int height, int bitRate, byte[] sps, byte[] pps, int audioTime, int audioRate, int sampleRate2) {

		Mp4Recorder.fileBaseName = fileBaseName;

		tempFileName = fileBaseName + ".temp";
		// path is concatenated without a separator, so it must already end with one: "dir/" and
		// "clip" give "dir/clip.temp".
		tempFilePath = path + tempFileName;

		File f = new File(path);

		// Any failure to create the directory is swallowed, and only the native init result
		// reaches the caller.
		if (!f.exists()) {
			try {
				f.mkdirs();
			} catch (Exception e) {
			}

		}

		// 初始化mp4Pack文件包
		// 16000采样率的设备使用不同的音频配置

		boolean res = false;
		if (sampleRate2 == 16000) {
			res = recLib.mp4InitN(tempFilePath, 0, width, height, bitRate, sps, pps, audioTime, audioRate, audioConfig16k, channelCount, trackId, sampleRate2);
		} else {
			res = recLib.mp4InitN(tempFilePath, 0, width, height, bitRate, sps, pps, audioTime, audioRate, defaultAudioConfig, channelCount, trackId, sampleRate2);
		}

		return res;
	}

	/**
	 * Relies on the packer state set up by open and addresses it through the shared trackId.
	 */
	public static void writeVideoFrame(byte[] data, int offset, int length) {
		recLib.mp4packVideoN(data, offset, length, 1, trackId);
	}

	public static void writeAudioFrame(byte[] data, int length) {
		recLib.mp4packAudioN(data, length, trackId);

	}

	public static void stopRecording(Context context, boolean isErrorStop) {
		LogUtil.logDebug(TAG, "关闭Mp4文件！！！");
		Log.i(TAG, "系统log:关闭Mp4文件！！！");
		if (recLib != null) {
			Log.i(TAG, "rec!=null");
			// Closing first finishes the temp file before it is deleted or renamed.
			recLib.mp4closeN(trackId);

			if (isErrorStop) {
				deleteFile(tempFilePath);
			} else {
				// The rename keeps the same directory and swaps .temp for .mp4, so dir/clip.temp
				// becomes dir/clip.mp4; a failed rename is only logged.
				renameTempFile(tempFileName, tempFilePath);
				addToMediaStore(context, fileBaseName);
			}

		}

	}

	/**
	 * Does nothing when the file is absent; the result of delete is not checked.
	 */
	public static void deleteFile(String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Inserts a MediaStore video row whose DATA path is UtilParam.ScreenShotPath plus title +
	 * ".mp4", not the directory given to open; the insert result is discarded.
	 */
	private static void addToMediaStore(Context context, String title) {
		final String DEFAULT_VIDEO_ENCODING = "video/mp4";
		long dateTaken = System.currentTimeMillis();
		@SuppressWarnings("deprecation")
		Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		String filename = title + ".mp4";
		String tempFilePath = UtilParam.ScreenShotPath + filename;
		ContentValues v = new ContentValues(7);
		v.put(MediaStore.Video.Media.TITLE, title);
		v.put(MediaStore.Video.Media.DISPLAY_NAME, filename);
		v.put(MediaStore.Video.Media.DATE_TAKEN, dateTaken);
		v.put(MediaStore.Video.Media.MIME_TYPE, DEFAULT_VIDEO_ENCODING);
		v.put(MediaStore.Video.Media.DATA, tempFilePath);
		// Android 10 and later refuse the DATA column, which threw on the saving thread and ended the
		// app; the file is saved either way (as ScreenShot does for pictures).
		try {
			context.getContentResolver().insert(uri, v);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a yyyyMMddHHmmss string in local time and zero-pads each field below 10; Time.month
	 * is zero-based, hence the +1, so month index 2 gives "03" and hour 9 gives "09".
	 */
	public static String currentTimestamp() {
		// 用当前时间作为文件名
		Time now = new Time();
		now.setToNow();
		String time = "";
		time += now.year + "";
		if (now.month + 1 < 10) {
			time += "0" + (now.month + 1) + "";
		} else {
			time += (now.month + 1) + "" + "";
		}

		if (now.monthDay < 10) {
			time += "0" + now.monthDay + "";
		} else {
			time += now.monthDay + "" + "";
		}

		if (now.hour < 10) {
			time += "0" + now.hour + "";
		} else {
			time += now.hour + "" + "";
		}

		if (now.minute < 10) {
			time += "0" + now.minute + "";
		} else {
			time += now.minute + "" + "";
		}

		if (now.second < 10) {
			time += "0" + now.second;
		} else {
			time += now.second + "";
		}

		return time;

	}

	/**
	 * Returns the target File even when renameTo fails, and null for a null or empty path or on
	 * any exception; stopRecording ignores the returned value.
	 */
	private static File renameTempFile(String tempFileName, String tempFilePath) {

		if (tempFilePath == null || tempFilePath.equals("")) {

			return null;

		} else {

			try {

				File tempFile = new File(tempFilePath);

				tempFileName = tempFileName.replace(".temp", ".mp4");

				File file = new File(tempFile.getParent() + File.separator + tempFileName);

				boolean bRet = tempFile.renameTo(file);

				if (bRet) {

					LogUtil.logDebug(TAG, "修改成功!");

				} else {

					LogUtil.logDebug(TAG, "修改失败");

				}

				return file;

			} catch (Exception e) {

				return null;
			}

		}

	}
}
