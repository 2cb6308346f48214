/*
 * Binds each log row: the time of day, a date header, the home name, and an action sentence with
 * key words coloured. The date header is shown for the first row and for any row whose day differs
 * from the row above, so rows from one day share a single header. The sentence comes from one of
 * three formatters chosen by request type, each concatenating parts and then placing
 * ForegroundColorSpans by the lengths of those parts. The isShowTextDate field carries the header
 * decision from the try block to the finally block within one bind.
 */
package com.talvator.smart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.adapter_interface.LogAdapterIF;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.MessageBean;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.DeviceActionCode;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.utils.DateUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;

import java.util.List;

public class LogRecycleAdapter extends BaseRecycleAdapter<MessageBean> implements LogAdapterIF {

    private static final String TAG = "LogRecycleAdapter";
    /**
     * The same list the base adapter holds, read here for the previous row's timestamp and the
     * last index.
     */
    List<MessageBean> dataList;
    private List<User.HomeInfo> homeInfoList;
    /**
     * Shared between binds; written in the try block and read in the finally block to set the date
     * header's visibility.
     */
    private boolean isShowTextDate = false;

    /**
     * Pattern for the date header and for comparing a row's day with the previous row; TIME below
     * gives the time-of-day label.
     */
    private String DAY = "yyyy-MM-dd";
    private String TIME = "HH:mm:ss";

    public LogRecycleAdapter(Context context, List<MessageBean> dataList, int layoutId) {
        super(context, dataList, layoutId, null);
        this.dataList = dataList;
        homeInfoList = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(BaseViewHolder holder, MessageBean bean, int position) {
        FbSPUtils.getInstance().getCurrentHomeInfo().getHomename();
        String day = DateUtils.timeStamp2Date(dataList.get(position).getRegitime(), DAY);
        Log.e(TAG, "bindData: day..." + day);
        String time = DateUtils.timeStamp2Date(dataList.get(position).getRegitime(), TIME);
        Log.e(TAG, "bindData: time..." + time);
        holder.setText(R.id.tv_time, time);
        TextView tv_data = (TextView) holder.getView(R.id.tv_data);
        TextView tv_action = (TextView) holder.getView(R.id.tv_action);
        holder.setText(R.id.tv_homename, bean.getHomeName());
        View view = holder.getView(R.id.v_left_line);
        LinearLayout ll_log_all_content = (LinearLayout) holder.getView(R.id.ll_log_all_content);
        tv_data.setText(day);
        Log.e(TAG, "bindData: " + position);
        try {
            if (position == 0) {     //第一项显示
                isShowTextDate = true;

            } else {
                // The previous row's timestamp is formatted with the same DAY pattern so the two
                // days compare as plain strings.
                String preReg = String.valueOf(Integer.valueOf(dataList.get(position - 1).getRegitime()));

                String preRegData = DateUtils.timeStamp2Date(preReg, DAY);
                // When two neighbouring rows fall on the same day, the second one hides its
                // header.
                if (day.equals(preRegData)) {   //日期相同
                    isShowTextDate = false;
                } else {
                    isShowTextDate = true;
                }


            }
            // Request type 0 formats a home record, 1 a user record and 2 a device record; any
            // other type leaves tv_action unchanged.
            if (bean.getRequestType() == 0) {
                onHomeRecord(bean, tv_action);
            } else if (bean.getRequestType() == 1) {
                onUserRecord(bean, tv_action);
            } else if (bean.getRequestType() == 2) {
                onDeviceRecord(bean, tv_action);
            }


            // The connecting line on the left is hidden only for the final row; other rows show it,
            // whatever visibility the recycled view already had.
            view.setVisibility(position == dataList.size() - 1 ? View.GONE : View.VISIBLE);


        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "bindData: 异常----" + e.getMessage());
        } finally {
            // Runs even after an exception, so the header visibility is applied whatever the try
            // block reached.
            if (isShowTextDate) {
                tv_data.setVisibility(View.VISIBLE);
            } else {
                tv_data.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDeviceRecord(MessageBean bean, TextView textview) {
        Log.e(TAG, "onDeviceRecord: " + bean.toString());
        // The sentence is the user name, then the action text DeviceActionCode returns for the
        // action code and expand value, then the device name, with both names coloured. For a
        // 4-character user name, 6-character action text and 5-character device name the string
        // has 15 characters and the spans cover 0 to 4 and 10 to 15.
        StringBuilder stringBuilder = new StringBuilder();
        String subject_one = bean.getDeviceRecordUserName();
        String action = bean.getDeviceRecordAcation();
        String device_name = bean.getDeviceName();
        stringBuilder.append(subject_one);
        stringBuilder.append(DeviceActionCode.getInstance().deviceCodeString(action, bean.getExpand()));
        stringBuilder.append(device_name);
        String str = stringBuilder.toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(ContextCompat.getColor(MyApplication.applicationContext, R.color.custom_main));
        builder.setSpan(blackSpan, 0, bean.getDeviceRecordUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置颜色
        // The second span is measured from the end, so it ends at the last character whatever the
        // action text length.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.applicationContext, R.color.custom_main)), str.length() - bean.getDeviceName().length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setText(builder);
    }


    @Override
    public void onUserRecord(MessageBean bean, TextView textview) {
        String homname = bean.getHomeName();
        String action_str = "";
        // The action must parse as an integer, else NumberFormatException reaches the catch in
        // bindData; codes 14, 19 and 20 pick a message string, and any other code leaves
        // action_str empty.
        switch (Integer.valueOf(bean.getAction())) {
            case 14:    //家庭创建
                action_str = context.getString(R.string.message_create);
                break;
            case 19:   //家庭删除
                action_str = context.getString(R.string.message_deleted);
                break;
            case 20:    //家庭退出
                action_str = context.getString(R.string.message_Exited);
                break;
        }
        // The message_i string is placed both before and after the action and home name.
        String sb = context.getString(R.string.message_i) + action_str + homname + context.getString(R.string.message_i);
        SpannableStringBuilder builder = new SpannableStringBuilder(sb);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(ContextCompat.getColor(MyApplication.applicationContext, R.color.custom_main));
        builder.setSpan(blackSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置颜色
        // Both spans assume message_i is one character long: the first covers index 0 to 1 and the
        // home name span starts at 1 plus the action length. With a 2-character action and a
        // 4-character home name it covers 3 to 7.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.applicationContext, R.color.custom_main)), 1 + action_str.length(), 1 + action_str.length() + homname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setText(builder);
    }

    @Override
    public void onHomeRecord(MessageBean bean, TextView textview) {
        StringBuilder stringBuilder = new StringBuilder();
        String homname = bean.getHomeName();
        String subject_one = "";
        String object = "";

        if (!TextUtils.isEmpty(bean.getSubject_nickname()) && !bean.getSubject().equals(bean.getSubject_nickname())) {
            subject_one = bean.getSubject_nickname();
        } else if (!TextUtils.isEmpty(bean.getSubject_username())) {
            subject_one = bean.getSubject_username();
        } else if (!TextUtils.isEmpty(bean.getSubject())) {
            subject_one = bean.getSubject();
        }

        // The object name prefers the nickname, then the username, then the raw object value; if
        // all are empty the name stays empty.
        if (!TextUtils.isEmpty(bean.getObject_nickname())) {
            object = bean.getObject_nickname();
        } else if (!TextUtils.isEmpty(bean.getObject_username())) {
            object = bean.getObject_username();
        } else if (!TextUtils.isEmpty(bean.getObject())) {
            object = bean.getObject();
        }

        String action_str = "";
        // Only actions "16" and "21" with object permission "9" or "10" produce action text; every
        // other combination leaves it empty, so the sentence becomes object, home name and the
        // fixed suffix.
        switch (bean.getAction()) {
            case "16":
            case "21":
                switch (bean.getObject_permission()) {
                    case "9":
                        action_str = "退出了";
                        break;
                    case "10":
                        action_str = "被移除了";
                        break;
                }
                break;
        }

        stringBuilder.append(object);
        stringBuilder.append(action_str);
        stringBuilder.append(homname);
        stringBuilder.append("家庭");
        String str = stringBuilder.toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(ContextCompat.getColor(MyApplication.applicationContext, R.color.custom_main));
        builder.setSpan(blackSpan, 0, object.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置颜色
        // Spans colour the object name and home name; with a 3-character object, 3-character
        // action and 4-character home name they cover 0 to 3 and 6 to 10.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.applicationContext, R.color.custom_main)), object.length() + action_str.length(), object.length() + action_str.length() + homname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setText(builder);
    }


}
