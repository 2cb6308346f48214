/*
 * Shows security alarm records with a fixed alarm icon, the message in red and the time of day.
 * Each record's time is divided by 1000 and formatted twice, once as a date and once as a time.
 * The date header is shown on the first row and wherever a record's date differs from the row
 * above, so records from the same day sit under one header. The last row shows the fill line in
 * place of the separator.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.SecurityRecordBean;
import com.talvator.smart.utils.DateUtils;
import com.talvator.smart.utils.LogUtils;
import com.kdlc.lczx.R;

import java.util.List;

/**
 * 安防记录
 */

public class SecurityRecordAdapter extends BaseRecycleAdapter<SecurityRecordBean> {
    private static final String TAG = "SecurityRecordAdapter";

    public SecurityRecordAdapter(Context context, List<SecurityRecordBean> datas, int layoutId) {
        super(context, datas, layoutId, null);
    }

    @Override
    public void bindData(BaseViewHolder holder, SecurityRecordBean data, int position) {

        holder.setImageResource(R.id.iv_icon, R.mipmap.icon_callthepolice);

        TextView tv_message = (TextView) holder.getView(R.id.tv_message);
        tv_message.setText(data.getMessage());
        tv_message.setTextColor(ContextCompat.getColor(context, R.color.color_red_47));
        // Kept for the date header and for comparing with the previous record's date.
        String time = DateUtils.timeStamp2Date(String.valueOf(data.getTime() / 1000), "yyyy-MM-dd");
        holder.setText(R.id.tv_time, DateUtils.timeStamp2Date(String.valueOf(data.getTime() / 1000), "HH:mm:ss"));
        View v_line = holder.getView(R.id.v_line);
        View v_fill_line = holder.getView(R.id.v_fill_line);

        TextView tv_data = (TextView) holder.getView(R.id.tv_data);
        tv_data.setText(time);
        try {
            // Position 0 always shows the header. Otherwise, a record dated the same day as the
            // one above hides it, and one from an earlier or later day shows it.
            boolean isShowTime = (position == 0) || (!time.equals(DateUtils.timeStamp2Date(String.valueOf(dataList.get(position - 1).getTime() / 1000), "yyyy-MM-dd")));
            if (isShowTime) {
                tv_data.setVisibility(View.VISIBLE);
            } else {
                tv_data.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // On failure the header keeps whatever visibility the recycled view had, except on the
            // first row, which the finally block handles.
            e.printStackTrace();
            LogUtils.e(TAG, "bindData: " + e.getMessage());
        }

        try {
            // Only the last row shows the fill line instead of the separator.
            if (position == dataList.size() - 1) {
                v_fill_line.setVisibility(View.VISIBLE);
                v_line.setVisibility(View.GONE);
            } else {
                v_fill_line.setVisibility(View.GONE);
                v_line.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "bindData: 底部线条显示异常" + e.getMessage());
        } finally {
            // Forces the first row's header visible even if an earlier step threw.
            if (position == 0) {
                tv_data.setVisibility(View.VISIBLE);
            }
        }
    }

}
