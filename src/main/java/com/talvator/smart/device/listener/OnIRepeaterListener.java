/*
 * Callback interface for an infrared repeater, where every callback names the device by its MAC
 * string and reports a control key, a learning result, a code update or block, a match, a saved
 * library or its version.
 */
package com.talvator.smart.device.listener;

public interface OnIRepeaterListener {

    //遥控
    void onControlKey(String deviceMac, int machNum, int key);

    //学习
    void onStudyReport(String deviceMac, int machNum, int key, int value);

    //更新并下载最新的红外代码
    void onUpdateCode(String deviceMac, String codeVersion);

    //获取到码库里面的况吗
    void onCodeBlock(String deviceMac, String codeBlock);

    // 匹配结果
    void onMatchingResult(String deviceMac, int machNum, int value);

    // 保存码库上报
    void onSaveCodeLibraryReport(String deviceMac, int key);
    /*
     * 获取红外转发器版本
     * */
    void onIRepeaterVer(String deviceMac, String iRepeaterVer);
}
