/*
 * Binds each DeviceRecordingBean to a timeline row. The record's time is formatted as "yyyy-MM-dd
 * HH:mm:ss"; the clock part goes to tv_time and the date part to tv_data. The date is shown only
 * on the first row or when it differs from the previous row's date, so rows are grouped under one
 * date per day. Status 1 gives the normal icon and black text, and any other status gives the
 * alarm icon and red text. The last row shows the fill line instead of the connecting line.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.DeviceRecordingBean;
import com.talvator.smart.utils.DateUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.R;

import java.util.List;

public class DeviceRecordAdapter extends BaseRecycleAdapter<DeviceRecordingBean> {

    private static final String TAG = "DeviceRecordAdapter";

    private Context mContext;
    List<DeviceRecordingBean> dataList;
    private int layout;
    /**
     * Shared by all binds. It is set again on every bind while the list is non-empty, before it is
     * read, and it is not read when the list is empty.
     */
    private boolean isShowTextDate = true;

    /**
     * Keeps its own references to the context and to the same list the base adapter gets. This
     * lets bindData read the neighbouring rows and the list size.
     */
    public DeviceRecordAdapter(Context context, List<DeviceRecordingBean> dataList, int layout) {
        super(context, dataList, layout, null);
        this.mContext = context;
        this.dataList = dataList;
        this.layout = layout;
    }

    @Override
    public void bindData(BaseViewHolder holder, DeviceRecordingBean item, int position) {
        // Gives a 19-character string. Both substrings below depend on this exact pattern.
        String time = DateUtils.timeStamp2Date(String.valueOf(item.getTime()), "yyyy-MM-dd HH:mm:ss");
        TextView tvMessage = (TextView) holder.getView(R.id.tv_message);
        tvMessage.setText(item.getMessage());
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
        View vLine = holder.getView(R.id.v_line);
        View vFillLine = holder.getView(R.id.v_fill_line);
        LinearLayout llRacord = (LinearLayout) holder.getView(R.id.ll_record);
        // For the 19-character pattern, length - 8 = 11, so the substring from 11 to 19 is the
        // "HH:mm:ss" part.
        tvTime.setText(time.substring(time.length() - 8, time.length()));
        TextView tvData = (TextView) holder.getView(R.id.tv_data);
        String dataRecord = time.substring(0, 10);
        tvData.setText(dataRecord);
        // A date header row (History_wrong_data) shows only its date; every other row shows its record.
        llRacord.setVisibility(mContext.getString(R.string.History_wrong_data).equals(item.getMessage()) ? View.GONE : View.VISIBLE);
        try {
            // With an empty list, both the record block and the date are hidden instead of being
            // grouped by date.
            if (dataList.size() >= 1) {
                LogUtils.e(TAG, "bindData: "+dataRecord );
                // The first row always shows its date and hides the top line.
                if (position == 0) {
                    isShowTextDate = true;
                   vLine.setVisibility(View.GONE);
                } else {
                    // The previous row's timestamp is formatted the same way as the current
                    // row's, so the two dates are produced from comparable inputs.
                    if (dataRecord.equals(DateUtils.timeStamp2Date(String.valueOf(dataList.get(position - 1).getTime()), "yyyy-MM-dd HH:mm:ss").substring(0, 10))) {
                        isShowTextDate = false;
                    } else {
                        isShowTextDate = true;
                    }
                }
                if (isShowTextDate)
                    tvData.setVisibility(View.VISIBLE);
                else
                    tvData.setVisibility(View.GONE);
            } else {
                llRacord.setVisibility(View.GONE);
                tvData.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "bindData: "+e.getMessage() );
        }

        // Both branches set the icon and the text colour, so a recycled row never keeps the other
        // status's look.
        if (item.getStatus()==1) {
            tvMessage.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_33));
            ivIcon.setImageResource(R.mipmap.icon_log_time);
        }else {
            ivIcon.setImageResource(R.mipmap.icon_police);
            tvMessage.setTextColor(ContextCompat.getColor(mContext, R.color.color_red_47));

        }

        try {
            // The last row ends the timeline. The fill line is shown and the line leading on to a
            // next row is hidden.
            if (position==dataList.size()-1){
                vFillLine.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "bindData: 底部线条显示异常"+e.getMessage());
        }
    }
}
