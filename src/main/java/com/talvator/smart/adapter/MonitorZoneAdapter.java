/*
 * Lists monitor zones, each showing a zone name and time, inside SetMonitorZoneActivity using
 * ListView view recycling. Tapping a row sends that row's time, minus its last three characters,
 * to the camera identified by sid through ITHKDeviceManager. It then posts the chosen zone on
 * EventBus, shows a long toast and finishes the activity, so one tap ends the screen.
 */
package com.talvator.smart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.talvator.smart.R;
import com.talvator.smart.bean.MonitorZoneBean;
import com.talvator.smart.view.activity.monitor.SetMonitorZoneActivity;
import com.solrinor.camera.control.ITHKDeviceManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MonitorZoneAdapter extends BaseAdapter {

    private SetMonitorZoneActivity context;
    private List<MonitorZoneBean> list;
 private ITHKDeviceManager ithkDeviceManager;
    private String sid;


    public MonitorZoneAdapter(SetMonitorZoneActivity context, List<MonitorZoneBean> list, String sid) {
        this.context = context;
        this.list = list;
        this.sid=sid;
        this.ithkDeviceManager = new ITHKDeviceManager(context);

    }

    @Override
    public int getCount() {
        return list.size();

    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A new view is inflated only when none is recycled; its looked-up views are cached in the
        // tag so later binds skip findViewById.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.activity_monitorzone_item, null);
            holder.tv_zoneTime = (TextView) view.findViewById(R.id.tv_zoneTime);
            holder.tv_zoneName = (TextView) view.findViewById(R.id.tv_zoneName);
            holder.view_all = view.findViewById(R.id.view_all);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
            holder.tv_zoneTime.setText(list.get(position).getMonitorZoneTime());
            holder.tv_zoneName.setText(list.get(position).getMonitorZoneName());
            // The listener is replaced on every bind so it captures this row's position rather
            // than the one the recycled view last showed.
            holder.view_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The time is read back from the TextView filled just above and its last three
                    // characters are dropped; a 9-character text keeps its first 6, and text
                    // shorter than 3 characters throws StringIndexOutOfBoundsException.
                    ithkDeviceManager.setTime(sid,holder.tv_zoneTime.getText().toString().substring(0,
                            holder.tv_zoneTime.getText().toString().length()-3));
                    // The event carries a new bean built from the list values, not the list's own
                    // object.
                    EventBus.getDefault().post(new MonitorZoneBean(list.get(position).getMonitorZoneName(),list.get(position).getMonitorZoneTime()));
                    Toast.makeText(context,"设置成功，请等待摄像机重启",Toast.LENGTH_LONG).show();
                    context.finish();

                }
            });


        return view;
    }

    static class ViewHolder {
        TextView tv_zoneTime;
        TextView tv_zoneName;
        View view_all;
    }


}
