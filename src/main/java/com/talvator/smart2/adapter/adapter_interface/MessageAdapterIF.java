/*
 * Callback contract through which message-handling code drives an implementer's UI: it shows and
 * dismisses dialogs, wait dialogs and text views, and passes a MessageBean on with an int type,
 * operation code or permission. Nothing here enforces pairing or order, such as calling showDialog
 * before dismissDialog.
 */
package com.talvator.smart2.adapter.adapter_interface;

import com.talvator.smart.bean.MessageBean;

public interface MessageAdapterIF {

    void dismissTextView();

    void agreeOrRefuseJoinHome(MessageBean messageBean, int type);

    void userOperating(MessageBean messageBean, int operating);

    void homeOperating(MessageBean messageBean, int operating);

    void showTransparentTextView(String name);

    void showMainColorTextView();

    void comparisonTime(String time);

    void dismissDialog();

    void showDialog();

    void showContent(String content);

    void setUserPermission(MessageBean messageBean, int permission);

    void showAwaitDialog(int type);

    void dismissAwaitDialog();

    void hideAbnormalData();
}
