/*
 * Callbacks that a message list uses to drive its host: showing or hiding text and dialogs,
 * answering requests to join a home, running home or user operations, setting user permissions and
 * comparing a message time string.
 */
package com.talvator.smart.adapter.adapter_interface;

import com.talvator.smart.bean.MessageBean;

/**
 * 消息统一显示接口回调
 */
public interface MessageAdapterIF {

    void showTransparentTextView(String prompt);

    void showMainColorTextView();

    void dismissTextView();

    void hideAbnormalData();

    void agreeOrRefuseJoinHome(MessageBean itemBean, int accept);

    void homeOperating(MessageBean itemBean, final int operate);

    void userOperating(MessageBean itemBean, final int operate);

    void setUserPermission(MessageBean itemBean, int permission);

    void comparisonTime(String messageTimeStr);

    void showDialog();

    void dismissDialog();

    void showContent(String content);

    void showAwaitDialog(int title);

    void dismissAwaitDialog();

}
