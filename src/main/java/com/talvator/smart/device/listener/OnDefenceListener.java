package com.talvator.smart.device.listener;

/*
 * 布防撤防状态回调
 * */
public interface OnDefenceListener {

    /**
     * 布防撤防状态
     */
    //状态：1.撤防   2:布防   3:布防（出门）    4:布防（在家） 5:布防 （当前不能布防）
    void onDefenseStatus(int areaId, int status);
}
