/*
 * Shows a fixed list of monitor zones, each pairing a name and a time string taken from two
 * string-array resources, in a ListView under a toolbar with a back button and a title. initBase
 * creates the empty list and keeps the launching intent, initView sets up the toolbar and finds
 * the list view, and initData fills the list and attaches a MonitorZoneAdapter that also gets the
 * sid extra. initData reads list, intent and listView, so it must run after the other two.
 */
package com.talvator.smart2.view.activity.monitor;

import android.content.Intent;
import android.widget.ListView;

import com.talvator.smart2.adapter.MonitorZoneAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.MonitorZoneBean;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

public class SetMonitorZoneActivity extends BaseToolBarActivity {
    private ListView listView;
    private Intent intent;
    private List<MonitorZoneBean> list;
    private MonitorZoneAdapter monitorZoneAdapter;
    private MonitorZoneBean monitorZoneBean;

    @Override
    protected void initBase() {
        list = new ArrayList<MonitorZoneBean>();
        intent = getIntent();
    }

    @Override
    protected void initView() {
        // The top-left button finishes this activity, so it acts as the back control.
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        setTopTitle(getResources().getString(R.string.str_monitor_setting_zone));
        listView = (ListView) this.findViewById(R.id.listView);
    }

    @Override
    protected void initData() {
        // Builds 39 zone entries by pairing the same index in two string arrays, so both arrays
        // must hold at least 39 items or the lookup throws. The list is then shown through the
        // zone adapter.
        for (int i = 0; i < 39; i++) {
            monitorZoneBean = new MonitorZoneBean();
            monitorZoneBean.setMonitorZoneName(getResources().getStringArray(R.array.monitor_zone_name)[i]);
            monitorZoneBean.setMonitorZoneTime(getResources().getStringArray(R.array.monitor_zone_time)[i]);
            list.add(monitorZoneBean);
        }
        // getStringExtra returns null when the launching intent has no sid extra, and that null is
        // passed to the adapter unchanged.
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
