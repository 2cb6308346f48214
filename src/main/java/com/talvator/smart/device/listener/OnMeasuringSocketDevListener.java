package com.talvator.smart.device.listener;

/*
 * 带计量的插座 回调
 * */
public interface OnMeasuringSocketDevListener extends OnElectricMeterDevListener {
}
