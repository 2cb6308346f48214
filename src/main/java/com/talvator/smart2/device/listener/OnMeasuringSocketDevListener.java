package com.talvator.smart2.device.listener;

/**
 * Describe：计量插座监听器
 */
public interface OnMeasuringSocketDevListener extends OnElectricMeterDevListener{


}
