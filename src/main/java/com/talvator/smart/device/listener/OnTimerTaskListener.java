/*
 * Timer-task add and delete callbacks; onDeleteTask erases to the same signature as
 * OnTaskListener's, so one class cannot implement both interfaces.
 */
package com.talvator.smart.device.listener;

import com.talvator.smart.device.bean.TimerTaskBean;

import java.util.List;

public interface OnTimerTaskListener {

    void onAddTimerTask(List<TimerTaskBean> task);

    void onDeleteTask(List<TimerTaskBean> task);

}
