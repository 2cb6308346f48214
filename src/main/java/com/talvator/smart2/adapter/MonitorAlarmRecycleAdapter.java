/*
 * Fills each alarm-record row with a date header, a device name looked up in the local database by
 * the row's sid, a formatted time and a snapshot loaded with Glide. The record list, the header
 * flags and the sid list are read side by side by the same position. Row taps go to the caller's
 * onClickVideoListener, which gets only a position.
 */
package com.talvator.smart2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.MonitorAlarmBean;
import com.talvator.smart.view.activity.monitor.bean.MonitorRecordBean;
import com.kdlc.lczx.R;

import java.util.List;

/**
 * Binds alarm records to rows; dateLabels and sidList are read by the same position as the record list,
 * so all three must be at least as long as it.
 */
public class MonitorAlarmRecycleAdapter extends BaseRecycleAdapter<MonitorRecordBean.DataBean> {
    private static final String TAG = "MonitorAlarmRecycleAdapter";
    /**
     * Replaced by a fresh query result on every bindData call, so it only holds the matches for
     * the row bound most recently.
     */
    private List<MonitorAlarmBean> monitorAlarmList;
    private Context mContext;
    private List<MonitorRecordBean.DataBean> monitorRecordList;
    private List<String> dateLabels;
    private List<String> sidList;
    /**
     * 占位符
     */
    RequestOptions requestOptions = new RequestOptions()
            .error(R.mipmap.device_img)
            .placeholder(R.mipmap.device_img);
    private MonitorAlarmRecycleAdapter.onClickVideoListener clickVideoListener;

    /**
     * Passes null as the base listener; taps are wired per row in bindData instead, so
     * clickVideoListener must be non-null before the first tap.
     */
    public MonitorAlarmRecycleAdapter(Context mContext, List<MonitorRecordBean.DataBean> homeInfoList, int itemlayoutId, MonitorAlarmRecycleAdapter.onClickVideoListener clickVideoListener, List<String> dateLabels, List<String> sidList) {
        super(mContext, homeInfoList, itemlayoutId, null);
        this.mContext = mContext;
        this.dateLabels = dateLabels;
        this.monitorRecordList = homeInfoList;
        this.clickVideoListener = clickVideoListener;
        this.sidList = sidList;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void bindData(BaseViewHolder holder, MonitorRecordBean.DataBean monitorRecordBean, final int position) {

        // Queries the local database for every bind; the name below is left blank when no
        // MonitorAlarmBean exists for the row's sid.
        monitorAlarmList = MyApplication.getDaoSession().queryRaw(MonitorAlarmBean.class, "where sid = ?", sidList.get(position));
        // A label of exactly "0" hides the date header. Any other value shows it, which also
        // undoes a hide left on a recycled view.
        if (dateLabels.get(position).equals("0")) {
            holder.setVisibility(R.id.tv_monitor_record_title, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_monitor_record_title, View.VISIBLE);
        }

        Log.e("bindData: ", monitorAlarmList.size() + "!!!");
        // alarmTime must have at least 14 characters: the first eight are the date and the rest
        // the time. A value shaped YYYYMMDDhhmmss gives a header of YYYY-MM-DD and a time of
        // hh:mm:ss, and a shorter value throws from substring.
        String date = monitorRecordList.get(position).getAlarmTime().substring(0, 8);
        String time = monitorRecordList.get(position).getAlarmTime().substring(8, monitorRecordList.get(position).getAlarmTime().length());
        holder.setText(R.id.tv_monitor_record_title,date.substring(0,4)+"-"+date.substring(4,6)+"-"+date.substring(6,8))
                .setText(R.id.tv_monitor_record_name,monitorAlarmList.isEmpty() ? "" : monitorAlarmList.get(0).getName() )
                .setText(R.id.tv_monitor_record_time, time.substring(0, 2) + ":" + time.substring(2, 4) + ":" + time.substring(4, 6));
        ImageView imageView = (ImageView) holder.getView(R.id.iv_monitor_record_img);
        Glide.with(context)
                .load("http://" + monitorRecordList.get(position).getImg_url().replace("/www/wwwroot/",""))
                .apply(requestOptions)
                .into(imageView);
        // Set again on every bind so a recycled holder reports the row it now shows; long presses
        // do nothing.
        holder.setCommonClickListener(new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int pos) {
                clickVideoListener.onClickVideo(pos);
            }

            @Override
            public void onItemLongClickListener(int pos) {

            }
        });
    }

    public interface onClickVideoListener {
        void onClickVideo(int position);
    }
}
