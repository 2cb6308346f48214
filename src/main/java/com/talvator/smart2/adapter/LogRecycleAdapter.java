/*
 * Builds the rows of a message-log list from MessageBean items. bindData formats each item's
 * timestamp as a day string and a time string, and compares the day with the previous item's day
 * to decide whether the row shows a date header. It then dispatches on the request type to one of
 * three record builders. Each builder assembles a sentence and colors its name parts with
 * ForegroundColorSpans placed at computed character offsets. The header decision is kept in an
 * instance field that bindData sets and then reads in its finally block.
 */
package com.talvator.smart2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.kdlc.lczx.R;

import java.util.List;

public class LogRecycleAdapter extends BaseRecycleAdapter<MessageBean> implements LogAdapterIF {
    private static final String TAG = "LogRecycleAdapter";
    /**
     * Shared by every bind call. It is set before it is read for positions that reach the
     * comparison, but if parsing the previous timestamp throws, the value left by the last bound
     * row decides this row's header.
     */
    private boolean isShowTextDate = false;
    /**
     * Date pattern passed to DateUtils.timeStamp2Date; equal day strings mean the same calendar
     * day for the header comparison.
     */
    private String DAY = "yyyy-MM-dd";

    private String TIME = "HH:mm:ss";
    /**
     * Same list reference that is handed to the base class, so adapter positions index it
     * directly.
     */
    List<MessageBean> dataList;
    private List<User.HomeInfo> homeInfoList;

    public LogRecycleAdapter(Context context, List<MessageBean> mList, int mLayoutID) {
        super(context, mList, mLayoutID, null);
        this.dataList=mList;
        homeInfoList = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(BaseViewHolder holder, MessageBean t, int position) {

        FbSPUtils.getInstance().getCurrentHomeInfo().getHomename();


        // Reads the timestamp through dataList.get(position) rather than t; both are the same item
        // as long as the base class binds from this list.
        String day = DateUtils.timeStamp2Date(dataList.get(position).getRegitime(), DAY);
        Log.e(TAG, "bindData: day..."+day );
        String time = DateUtils.timeStamp2Date(dataList.get(position).getRegitime(), TIME);
        Log.e(TAG, "bindData: time..."+time );
        holder.setText(R.id.tv_time, time);

        TextView tv_data = (TextView) holder.getView(R.id.tv_data);
        TextView tv_action = (TextView) holder.getView(R.id.tv_action);
        holder.setText(R.id.tv_homename, t.getHomeName());

        View v_left_line = holder.getView(R.id.v_left_line);
        LinearLayout ll_log_all_content = (LinearLayout) holder.getView(R.id.ll_log_all_content);

        tv_data.setText(day);
        Log.e(TAG, "bindData: "+position );
        try {
            // The date header is shown only when the day differs from the previous entry
            if (position == 0) {
                isShowTextDate = true;
            } else {
                // The previous timestamp goes through Integer.valueOf before formatting. A value
                // that is not an integer or is above 2147483647 throws NumberFormatException,
                // which the catch below absorbs.
                String day1 = DateUtils.timeStamp2Date(String.valueOf(Integer.valueOf(dataList.get(position - 1).getRegitime())), DAY);

                // A run of same-day entries shows the header only on its first row. For example,
                // three entries on one day show it on the first and hide it on the next two.
                if (day.equals(day1)) {
                    isShowTextDate = false;
                } else {
                    isShowTextDate = true;
                }
            }

            // Request types other than 0, 1 and 2 leave tv_action unchanged.
            if (t.getRequestType() == 0) {
                onHomeRecord(t, tv_action);
            } else if (t.getRequestType() == 1) {
                onUserRecord(t, tv_action);
            } else if (t.getRequestType() == 2) {
                onDeviceRecord(t, tv_action);
            }
            // The left connector line is hidden only for the last position; this branch never sets
            // it back to visible for other positions.
            if (position == dataList.size() - 1) {
                v_left_line.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "bindData: 异常----"+e.getMessage() );
        } finally {
            // Running this in finally applies header visibility even when a record builder threw.
            if (isShowTextDate) {
                tv_data.setVisibility(View.VISIBLE);
            } else {
                tv_data.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void onDeviceRecord(MessageBean messageBean, TextView tv) {
        Log.e(TAG, "onDeviceRecord: "+messageBean.toString() );
        // The sentence is user name + action phrase + device name, and the spans color the first
        // and last segments by their lengths. Example: "Ann" (3), "opened" (6), "Lamp" (4) give a
        // length of 13, colored ranges [0,3) and [9,13).
        String recordStirng = messageBean.getDeviceRecordUserName()
                + DeviceActionCode.getInstance().deviceCodeString(messageBean.getDeviceRecordAcation(), messageBean.getExpand())
                + messageBean.getDeviceName();
        SpannableStringBuilder record = new SpannableStringBuilder(recordStirng);
        record.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.applicationContext, R.color.custom_main)), 0, messageBean.getDeviceRecordUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        record.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.applicationContext, R.color.custom_main)), recordStirng.length() - messageBean.getDeviceName().length(), recordStirng.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(record);
    }

    @Override
    public void onUserRecord(MessageBean messageBean, TextView tv) {
        String homeName = messageBean.getHomeName();
        String actionString = "";

        // The action string is parsed as an int, so a non-numeric action throws into bindData's
        // catch. Codes other than 14, 20 and 19 leave actionString empty.
        switch (Integer.valueOf(messageBean.getAction())) {

            case 14:
                actionString = context.getString(R.string.message_create);
                break;
            case 20:
                actionString = context.getString(R.string.message_Exited);
                break;
            case 19:
                actionString = context.getString(R.string.message_deleted);
                break;

        }
        // The span offsets count the leading message_i text as one character. Example: an action
        // of length 2 and a home name "Home" color [0,1) and [3,7).
        String message_all = context.getString(R.string.message_i) + actionString + homeName + context.getString(R.string.message_i);
        SpannableStringBuilder record = new SpannableStringBuilder(message_all);

        record.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.applicationContext, R.color.custom_main)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        record.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.applicationContext, R.color.custom_main)), 1 + actionString.length(), 1 + actionString.length() + homeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(record);

    }

    @Override
    public void onHomeRecord(MessageBean messageBean, TextView tv) {
        //小明退出了xxx家庭
        String homeName = messageBean.getHomeName();
        String bName = "";
        // Subject name fallback: use the nickname when it is non-empty and differs from the
        // subject, otherwise the username, otherwise the raw subject, otherwise an empty string.
        if (!TextUtils.isEmpty(messageBean.getSubject_nickname()) && !messageBean.getSubject().equals(messageBean.getSubject_nickname())) {
            bName = messageBean.getSubject_nickname();
        } else {
            if (!TextUtils.isEmpty(messageBean.getSubject_username())) {
                bName = messageBean.getSubject_username();
            } else {
                if (!TextUtils.isEmpty(messageBean.getSubject())) {
                    bName = messageBean.getSubject();
                }
            }
        }
        String aName = "";
        // Object name fallback: use the nickname if non-empty, then the username, then the raw
        // object value.
        if (!TextUtils.isEmpty(messageBean.getObject_nickname())) {
            aName = messageBean.getObject_nickname();
        } else {
            if (!TextUtils.isEmpty(messageBean.getObject_username())) {
                aName = messageBean.getObject_username();
            } else {
                if (!TextUtils.isEmpty(messageBean.getObject())) {
                    aName = messageBean.getObject();
                }
            }
        }

        String actionString = "";

        // String switch: codes "16" and "21" pick "exited" (permission "9") or "was removed"
        // (permission "10"). Every other combination leaves actionString empty, and a null action
        // or permission throws.
        switch (messageBean.getAction()) {
            case "16":
            case "21":
                switch (messageBean.getObject_permission()) {
                    case "9":
                        actionString = "退出了";
                        break;
                    case "10":
                        actionString = "被移除了";
                        break;
                }

                break;

        }
        // Colors aName and homeName. Example: aName "Li" (2), action "退出了" (3) and home "A" (1)
        // give the ranges [0,2) and [5,6).
        String message_all = aName + actionString + homeName + "家庭";
        SpannableStringBuilder record = new SpannableStringBuilder(message_all);

        record.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.applicationContext, R.color.custom_main)), 0, aName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        record.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.applicationContext, R.color.custom_main)), aName.length() + actionString.length(), aName.length() + actionString.length() + homeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(record);
    }
}
