/*
 * Lists six switch and panel device types and opens the add screen for the tapped one. initBase
 * builds the adapter with a click listener over addDeviceBeanList. initData then fills that list
 * from two index-paired resource arrays and refreshes the view, so it needs the adapter from
 * initBase. On a tap, the listener looks up the row's name by position and passes it, with a type
 * code, to the screen chosen by startAddActivity.
 */
package com.talvator.smart.view.activity.add_device;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.SwitchSeriesRecyclerAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.AddDeviceBean;
import com.talvator.smart.widget.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SwitchSeriesActivity extends BaseToolBarActivity {

    @BindView(R.id.rv_sensor)
    RecyclerView rvSensor;

    SwitchSeriesRecyclerAdapter adapter;

    List<AddDeviceBean> addDeviceBeanList = new ArrayList<>();

    /**
     * Six names map to six icons, paired by index; adding a name without an icon at the same
     * position makes initData throw.
     */
    int[] deviceName = {
            R.string.device_switch,
            R.string.panel_new_air,
            R.string.scene_switch,
            R.string.Curtain_panel,
            R.string.Dimming_panel,
            R.string.Three_button_fresh_air_panel
    };

    int[] deviceImg = {

            R.mipmap.icon_home_bedroomswitch_pre,
            R.mipmap.icon_freshairpane_pre,
            R.mipmap.icon_sceneswitch_pre,
            R.mipmap.icon_curtainsheet_pre,
            R.mipmap.icon_movelightpanel_pre,
            R.mipmap.icon_home_threebuttonfreshairpanel_pre

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    /**
     * The screen a tapped row opens; the second gateway model's list opens its own.
     */
    protected Class<?> startAddActivity() {
        return DeviceStartAddActivity.class;
    }

    @Override
    protected void initBase() {

        adapter = new SwitchSeriesRecyclerAdapter(SwitchSeriesActivity.this,
                addDeviceBeanList, R.layout.item_add_device, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {

                Intent intent = new Intent(mActivity, startAddActivity());
                // Type 1 marks this list, and the position goes in type2. For example, tapping the
                // fourth row, the curtain panel, sends type 1, type2 3 and that row's name.
                intent.putExtra("type", 1);
                intent.putExtra("type2", position);
                // The position indexes addDeviceBeanList directly, so it must match the order
                // initData built.
                intent.putExtra("com.talvator.add_device_name", addDeviceBeanList.get(position).getDeviceName());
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
        setTopTitle(getResources().getString(R.string.device_Smart_switch));
        setTopLeftButton(R.mipmap.icon_return,this::finish);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Appends rather than replaces, so running this twice would show twelve rows.
        for (int k = 0; k < deviceName.length ; k++) {
            addDeviceBeanList.add(new AddDeviceBean(getResources().getString(deviceName[k]), deviceImg[k]));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_series;
    }
}
