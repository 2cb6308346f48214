/*
 * Callback interface for electric meters on top of the switch callbacks, where each callback pairs
 * a NoticeBean with one Long reading.
 */
package com.talvator.smart.device.listener;

import com.talvator.smart.device.bean.NoticeBean;

/*
 * 电表回调
 * */
public interface OnElectricMeterDevListener extends OnSwitchListener {

    //计量模块状态
    void onElectricValue(NoticeBean electricValue, Long RemainderKwh); //剩余kw

    /**
     * The parameter name and trailing comment, not the method name, tell what the Long carries
     * here and below.
     */
    void onElectricDivisor(NoticeBean electricDivisor, Long overLoadAlarm_val); //过载设定值

    void onElectricMultiplier(NoticeBean electricMultiplier, Long BackLight_state); //背光灯状态

    void onPowerValue(NoticeBean powerValue, Long Factor_val); //功率因子 --无用

    void onPowerDivisor(NoticeBean powerDivisor, Long Current_val); //功率

    void onPowerMultiplier(NoticeBean powerMultiplier, Long Power_val); //瞬时功率P（不判断电流）

}
