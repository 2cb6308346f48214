/*
 * Shows the two metering entries from deviceName and deviceImg in a list. initBase wires
 * SmartMeteringAdapter2 and the row-click handler to rvSensor. initData fills addDeviceBeanList
 * and refreshes the adapter, so initBase must come first.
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
import com.talvator.smart2.adapter.SmartMeteringAdapter2;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the smart metering device types; tapping a row opens DeviceStartAddActivity2 with type 9
 * and the row position as type2.
 */
public class SmartMeteringSeriesActivity2 extends BaseToolBarActivity {

    @BindView(R.id.rv_sensor)
    RecyclerView rvSensor;

    /**
     * Shared between initData, which appends to it, and the click handler, which reads the row at
     * the tapped position.
     */
    List<AddDeviceBean>addDeviceBeanList = new ArrayList<>();
    SmartMeteringAdapter2 adapter;

    /**
     * Index 0 is the water meter and index 1 the meter, matched by index with deviceImg; that
     * index is what a tap sends as type2.
     */
    int[] deviceName = {
            R.string.Smart_water_meter,
            R.string.Smart_meter,
    };

    int[] deviceImg = {
            R.mipmap.icon_intelligentwatermeter_pre,
            R.mipmap.icon_smartmeters_pre,
     };
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initBase() {
        adapter = new SmartMeteringAdapter2(SmartMeteringSeriesActivity2.this, addDeviceBeanList, R.layout.item_add_device, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                Intent intent = new Intent(mActivity, DeviceStartAddActivity2.class);
                // "type" 9 marks the metering series; the row position goes out as "type2".
                intent.putExtra("type", 9);
                intent.putExtra("type2", position);
                // Name text taken from the tapped row, so it follows the resource string of the
                // matching deviceName entry.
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
        setTopTitle(getResources().getString(R.string.Smart_metering));
        setTopLeftButton(R.mipmap.icon_return,this::finish);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        // Two passes: i = 0 adds the water meter row with its icon, i = 1 the meter row.
        for (int i = 0;i<deviceName.length;i++) {
            addDeviceBeanList.add(new AddDeviceBean(getResources().getString(deviceName[i]), deviceImg[i]));
        }
        // Refreshed once, after both rows exist.
        adapter.notifyDataSetChanged();

    }

    @Override
    protected int getLayoutId() {
        // Same layout as the sensor list, which supplies rv_sensor.
        return R.layout.activity_base_series;
    }
}
