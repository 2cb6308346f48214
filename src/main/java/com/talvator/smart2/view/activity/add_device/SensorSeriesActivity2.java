/*
 * Builds one AddDeviceBean per index of deviceName and deviceImg in initData and shows them
 * through the SensorSeriesRecyclerAdapter2 set up in initBase. initData calls
 * adapter.notifyDataSetChanged, so initBase must have run first. initBase in turn needs rvSensor
 * already bound from the layout given by getLayoutId.
 */
package com.talvator.smart2.view.activity.add_device;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.AddDeviceBean;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart2.adapter.SensorSeriesRecyclerAdapter2;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the sensor models from the two parallel arrays; tapping a row opens DeviceStartAddActivity2
 * with type 3 and the row position as type2.
 */
public class SensorSeriesActivity2 extends BaseToolBarActivity {

    @BindView(R.id.rv_sensor)
    RecyclerView rvSensor;
    /**
     * Filled by initData and read back by the click handler using the row position; it is never
     * cleared, so each initData call appends all rows again.
     */
    List<AddDeviceBean> addDeviceBeanList = new ArrayList<>();
    SensorSeriesRecyclerAdapter2 adapter;
    /**
     * Parallel to deviceImg: index i of both arrays makes row i, so the two must keep the same
     * length (twelve each) and order. The loop runs to deviceName.length, so a shorter deviceImg
     * would throw. Moving an entry changes which type2 a tap on it sends.
     */
    int[] deviceName = {
            R.string.device_human_body,
            R.string.device_door,
            R.string.device_water,
            R.string.pm25,
            R.string.gas,
            R.string.Temperature_and_humidity_sensor,
            R.string.Smoke_sensor,
            R.string.Carbon_monoxide_sensor,
            R.string.Illuminance_sensor,
            R.string.SOS_sensor,  R.string.Audible_alarm,R.string.Intelligent_environment_detector
            };
    int[] deviceImg = {
            R.mipmap.icon_home_bodyinfrared_pre,
            R.mipmap.icon_home_magneticdoor_pre,
            R.mipmap.icon_water_pre,
            R.mipmap.icon_pm_pre,
            R.mipmap.icon_gassensor_pre,
            R.mipmap.icon_temperatureandhumidity_pre,
            R.mipmap.icon_smokealarm_pre,
            R.mipmap.icon_carbonmonoxidealarm_pre,
            R.mipmap.icon_illuminationsensor_pre,
            R.mipmap.icon_emergencybutton_pre, R.mipmap.icon_soundandlightalarm_pre, R.mipmap.icon_pm_pre
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        adapter = new SensorSeriesRecyclerAdapter2(this, addDeviceBeanList, R.layout.item_add_device, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                Intent intent = new Intent(mActivity, DeviceStartAddActivity2.class);
                // "type" 3 marks the sensor series; the row position goes out as "type2".
                intent.putExtra("type", 3);
                intent.putExtra("type2", position);
                // The display name comes from the list row, already resolved from its string
                // resource.
                intent.putExtra(DeviceStartAddActivity2.ADD_DEVICE_NAME, addDeviceBeanList.get(position).getDeviceName());
                startActivity(intent);
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
        rvSensor.setLayoutManager(new MyLinearLayoutManager(this));
        rvSensor.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        setTopTitle(getResources().getString(R.string.device_sensor));
        // The back button simply closes this screen.
        setTopLeftButton(R.mipmap.icon_return, this::finish);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        // Example: i = 0 pairs device_human_body with icon_home_bodyinfrared_pre, giving row 0,
        // which a tap sends on as type2 0.
        for (int i = 0; i < deviceName.length; i++) {

            addDeviceBeanList.add(new AddDeviceBean(getResources().getString(deviceName[i]), deviceImg[i]));
        }
        // One full refresh after all rows are added.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_series;
    }
}
