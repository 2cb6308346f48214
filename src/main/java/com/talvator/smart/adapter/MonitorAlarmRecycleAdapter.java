package com.talvator.smart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.MonitorAlarmBean;
import com.talvator.smart.view.activity.monitor.bean.MonitorRecordBean;

import java.util.List;

/**
 * Binds alarm records; the constructor's dateLabels, sidlist and dataList are read by the same
 * position, so all three must be at least as long as the data.
 */
public class MonitorAlarmRecycleAdapter extends BaseRecycleAdapter<MonitorRecordBean.DataBean> {


    private static final String TAG = "MonitorAlarmRecycleAdapter";
    private List<MonitorRecordBean.DataBean> monitorRecordList;
    private List<MonitorAlarmBean> monitorAlarmList;
    private List<String> dateLabels;
    private List<String> sidList;
    private Context mContext;
    private MonitorAlarmRecycleAdapter.onClickVideoListener clickVideoListener;

    public MonitorAlarmRecycleAdapter(Context context, List<MonitorRecordBean.DataBean> dataList, int layoutId, MonitorAlarmRecycleAdapter.onClickVideoListener clickVideoListener,List<String> dateLabels,List<String> sidlist) {
        super(context, dataList, layoutId, null);
        this.mContext = context;
        this.dateLabels=dateLabels;
        this.monitorRecordList=dataList;
        this.clickVideoListener = clickVideoListener;
        sidList=sidlist;
    }

    RequestOptions requestOptions = new RequestOptions()
            .error(R.mipmap.device_img)
            .placeholder(R.mipmap.device_img);


    @SuppressLint("ResourceAsColor")
    @Override
    public void bindData(BaseViewHolder holder, MonitorRecordBean.DataBean data, int position) {

        // Looks up the alarm device by the sid at this position on every bind; the name below uses
        // only the first match, and an empty result leaves the name blank.
        monitorAlarmList=  MyApplication.getDaoSession().queryRaw(MonitorAlarmBean.class, "where sid = ?",sidList.get(position));
        // A value of "0" in dateLabels hides the date header for this row; any other value shows it.
        if (dateLabels.get(position).equals("0")) {
            holder.setVisibility(R.id.tv_monitor_record_title, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_monitor_record_title, View.VISIBLE);
        }
        Log.e("bindData: ",monitorAlarmList.size()+"!!!");
        // alarmTime is split as yyyyMMdd plus HHmmss, e.g. "20240131093005" gives "2024-01-31" and
        // "09:30:05"; shorter strings throw.
        String date = monitorRecordList.get(position).getAlarmTime().substring(0, 8);
        String time =  monitorRecordList.get(position).getAlarmTime().substring(8, monitorRecordList.get(position).getAlarmTime().length());
        holder.setText(R.id.tv_monitor_record_title, date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8));
        holder.setText(R.id.tv_monitor_record_name,monitorAlarmList.isEmpty() ? "" : monitorAlarmList.get(0).getName() );
        holder.setText(R.id.tv_monitor_record_time,time.substring(0, 2) + ":" + time.substring(2, 4) + ":" + time.substring(4, 6));
        ImageView imageView = holder.getView(R.id.iv_monitor_record_img);
        // The image URL is the stored path with the "/www/wwwroot/" prefix removed, loaded over
        // plain http.
        Glide.with(context)
                .load("http://" + monitorRecordList.get(position).getImg_url().replace("/www/wwwroot/",""))
                .apply(requestOptions)
                .into(imageView);
        holder.setCommonClickListener(new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Passes the position the holder reports back to the caller, not the one captured
                // at bind time.
                clickVideoListener.onClickVideo(position);

            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });

    }


    public interface onClickVideoListener {
        void onClickVideo(int position);
    }
}
