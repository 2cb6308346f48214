/*
 * Builds a fixed list of monitor zones and shows it through MonitorZoneAdapter, together with the
 * "sid" extra of the launching intent. Each zone pairs a name and a time taken from the same index
 * in two string-array resources. initData reads list and intent, which initBase sets, and
 * listView, which initView sets, so both must have run before it.
 */
package com.talvator.smart.view.activity.monitor;

import android.content.Intent;
import android.widget.ListView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.MonitorZoneAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.MonitorZoneBean;

import java.util.ArrayList;
import java.util.List;

public class SetMonitorZoneActivity extends BaseToolBarActivity {
    private ListView listView;
    private List<MonitorZoneBean> list;
    private MonitorZoneBean monitorZoneBean;
    private MonitorZoneAdapter monitorZoneAdapter;
    private Intent intent;

    @Override
    protected void initBase() {
        list = new ArrayList<>();
        intent = getIntent();
    }

    @Override
    protected void initView() {
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        setTopTitle(getResources().getString(R.string.str_monitor_setting_zone));
        listView = (ListView) findViewById(R.id.listView);
    }

    @Override
    protected void initData() {
        // The bound is fixed at 39, so monitor_zone_name and monitor_zone_time must each hold at
        // least 39 items or the array access throws ArrayIndexOutOfBoundsException; any items past
        // index 38 are ignored.
        for (int x = 0; x < 39; x++) {
            monitorZoneBean = new MonitorZoneBean();
            monitorZoneBean.setMonitorZoneName(getResources().getStringArray(R.array.monitor_zone_name)[x]);
            monitorZoneBean.setMonitorZoneTime(getResources().getStringArray(R.array.monitor_zone_time)[x]);
            list.add(monitorZoneBean);
        }
        // getStringExtra returns null when no "sid" extra was sent, and the adapter then receives
        // that null.
        monitorZoneAdapter = new MonitorZoneAdapter(this, list, intent.getStringExtra("sid"));
        listView.setAdapter(monitorZoneAdapter);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitor_zonesetting;
    }

}
