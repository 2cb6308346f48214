/*
 * List adapter for the monitoring-zone choices on the zone-setting screen, each row showing a zone
 * name and time. Tapping a row sends that time to the camera for the given sid, posts the chosen
 * zone on the default EventBus, shows a toast telling the user to wait for the camera to restart,
 * and closes the screen. Rows reuse inflated views through a tagged holder.
 */
package com.talvator.smart2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.talvator.smart.bean.MonitorZoneBean;
import com.talvator.smart2.view.activity.monitor.SetMonitorZoneActivity;
import com.solrinor.camera.control.ITHKDeviceManager;
import com.kdlc.lczx.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MonitorZoneAdapter extends BaseAdapter {
    private SetMonitorZoneActivity context;
    private List<MonitorZoneBean> list;
    private String sid;
    private ITHKDeviceManager ithkDeviceManager;

    public MonitorZoneAdapter(SetMonitorZoneActivity context, List<MonitorZoneBean> list, String sid) {
        this.context = context;
        this.list = list;
        this.sid = sid;
        ithkDeviceManager = new ITHKDeviceManager(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means a new row must be inflated and its views found once; otherwise
        // the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.activity_monitorzone_item, null);
            holder = new ViewHolder();

            holder.tv_zoneTime = (TextView) convertView.findViewById(R.id.tv_zoneTime);
            holder.tv_zoneName = (TextView) convertView.findViewById(R.id.tv_zoneName);
            holder.view_all = convertView.findViewById(R.id.view_all);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_zoneTime.setText(list.get(position).getMonitorZoneTime());
        holder.tv_zoneName.setText(list.get(position).getMonitorZoneName());
        // The anonymous listener needs an effectively final reference, and since the listener is
        // replaced on every bind it always reads this row's own time view.
        final ViewHolder finalHolder = holder;
        holder.view_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text shown in the time view is sent without its last three characters: a
                // text of 8 characters sends the first 5. A text shorter than three characters
                // would throw.
                ithkDeviceManager.setTime(sid, finalHolder.tv_zoneTime.getText().toString().substring(0, finalHolder.tv_zoneTime.getText().toString().length() - 3));
                // Subscribers receive a new MonitorZoneBean built from the list item, not from the
                // trimmed text sent to the device.
                EventBus.getDefault().post(new MonitorZoneBean(list.get(position).getMonitorZoneName(), list.get(position).getMonitorZoneTime()));
                Toast.makeText(context,"设置成功，请等待摄像机重启",Toast.LENGTH_LONG).show();
                context.finish();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tv_zoneTime, tv_zoneName;
        View view_all;
    }
}
