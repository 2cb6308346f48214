/*
 * Shows security alarm records with a fixed alarm icon, the message in red and the time of day,
 * and groups rows under a date header. A row shows its header only when its date differs from the
 * previous row's date, so records from the same day must be adjacent in the list. Record times are
 * in milliseconds and are divided by 1000 before formatting.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.SecurityRecordBean;
import com.talvator.smart.utils.DateUtils;
import com.talvator.smart.utils.LogUtils;

import java.util.List;

public class SecurityRecordAdapter extends BaseRecycleAdapter<SecurityRecordBean> {
    private static final String TAG = "SecurityRecordAdapter";

    public SecurityRecordAdapter(Context context, List<SecurityRecordBean> datas, int layoutId) {
        super(context, datas, layoutId, null);

    }

    @Override
    public void bindData(BaseViewHolder holder, SecurityRecordBean data, final int i) {

        holder.setImageResource(R.id.iv_icon,R.mipmap.icon_callthepolice);
        //将消息title显示成红色

        TextView tvMessage = (TextView) holder.getView(R.id.tv_message);

        tvMessage.setText(data.getMessage());
        tvMessage.setTextColor(ContextCompat.getColor(context, R.color.color_red_47));
        // Integer division to seconds truncates, so 1999 ms becomes 1. The same date string fills
        // the header and is compared with the previous row's date.
        String timeStampDate = DateUtils.timeStamp2Date(String.valueOf(data.getTime() / 1000), "yyyy-MM-dd");
        holder.setText(R.id.tv_time, DateUtils.timeStamp2Date(String.valueOf(data.getTime() / 1000), "HH:mm:ss"));

        View vLine = holder.getView(R.id.v_line);
        View vFillLine = holder.getView(R.id.v_fill_line);
        TextView tvData =(TextView) holder.getView(R.id.tv_data);
        tvData.setText(timeStampDate);
        try {
            boolean isThisTime=true;
            // Row 0 has no predecessor and keeps the header. For later rows, dates D, D, E give
            // headers at positions 0 and 2 only.
            if(i!=0){
            //如果今天和上一条数据相同
            String beforeTimeStampDate = DateUtils.timeStamp2Date(String.valueOf(dataList.get(i-1).getTime() / 1000), "yyyy-MM-dd");
            isThisTime = timeStampDate.equals(beforeTimeStampDate)? false :true;
            }
            if (isThisTime){
                tvData.setVisibility(View.VISIBLE);
            }else {
                tvData.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // If this step fails, the header visibility stays as it was before this bind.
            e.printStackTrace();
            LogUtils.e(TAG, "bindData: "+e.getMessage());
        }
        try {
            // Only the final row swaps the inset divider for the full-width fill line.
            if (i == dataList.size() - 1) {
                vFillLine.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "bindData: 底部线条显示异常"+e.getMessage());
        } finally {
            // This runs even when the divider step throws, so the first row always shows its date
            // header.
            if (i == 0) {
                tvData.setVisibility(View.VISIBLE);
            }
        }
    }

}
