/*
 * Compares dotted numeric version strings one segment at a time as integers, so 1.10 ranks above
 * 1.9. checkVersion wraps compare and reports true only when the first version is strictly higher,
 * turning bad input into false.
 */
package com.solrinor.util;

import com.solrinor.log.LogUtil;

/**
 * 版本号对比
 * 
 */
public class VersionComparison {

	private static String TAG = "VersionComparison";

	public static void main(String[] args) {
		 // Prints false, since 9 is below 10 in the second segment.
		 System.out.println(checkVersion("1.9","1.10"));
	}

	/**
	 * 检查当前版本是否高于指定版本
	 * 
	 * @param currentVersion
	 *            当前版本
	 * @param lastVersion
	 *            对比的版本
	 * @return 当前版本较高时为true，出错时为false
	 */
	public static boolean checkVersion(String currentVersion, String lastVersion) {
		boolean normal = false;
		try {
			LogUtil.logDebug(TAG, "last版本==" + lastVersion);

			// 判断版本
			int result = compare(currentVersion, lastVersion);

			// 当前版本大于对比版本
			if (result == 1) {
				normal = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return normal;

	}

	/**
	 * 比较两个版本号的大小，前提必须是版本号字符串不能包含除点和数字之外的其它字符,如“2.0.8alpha”
	 * 
	 * @param version1
	 *            版本1
	 * @param version2
	 *            版本2
	 * @return 相等为0，大于为1，小于为-1
	 */
	public static int compare(String version1, String version2) {
		if (version1 == null || version1.length() == 0 || version2 == null
				|| version2.length() == 0)
			throw new IllegalArgumentException("Invalid parameter!");

		int index1 = 0;
		int index2 = 0;
		while (index1 < version1.length() && index2 < version2.length()) {
			int[] number1 = getValue(version1, index1);
			int[] number2 = getValue(version2, index2);

			if (number1[0] < number2[0])
				return -1;
			else if (number1[0] > number2[0])
				return 1;
			else {
				// Skips past the dot: for "1.9" the first segment ends at index 1, so the next one
				// starts at 2.
				index1 = number1[1] + 1;
				index2 = number2[1] + 1;
			}
		}
		if (index1 >= version1.length() && index2 >= version2.length())
			return 0;
		// One string ran out first, and the longer one wins, so "1.0" counts as higher than "1".
		if (index1 < version1.length())
			return 1;
		else
			return -1;
	}

	/**
	 * 由于传过来的版本形如：0.1.3该方法为了从某个点位开始，获取版本中的某位数字。如0.1.3，从0位开始，得到的数字就是0
	 * 
	 * @param version
	 *            版本号
	 * @param index
	 *            点位
	 * @return
	 */
	public static int[] getValue(String version, int index) {
		int[] value_index = new int[2];
		StringBuilder sb = new StringBuilder();
		while (index < version.length() && version.charAt(index) != '.') {
			sb.append(version.charAt(index));
			index++;
		}
		// Non-digit characters or an empty segment, as in "1..2", make parseInt throw
		// NumberFormatException, which checkVersion turns into false.
		value_index[0] = Integer.parseInt(sb.toString());
		value_index[1] = index;
		return value_index;
	}
}
