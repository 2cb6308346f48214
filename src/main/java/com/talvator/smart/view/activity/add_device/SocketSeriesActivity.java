/*
 * Lists the three socket device types and opens the add screen for a tapped row. initBase builds
 * the adapter with a click listener over addDeviceBeanList. initData fills that list from the
 * paired name and icon arrays and then refreshes the adapter, so initBase must come first. The tap
 * handler reads the row back from the same list by position, so the list order decides which name
 * is sent.
 */
package com.talvator.smart.view.activity.add_device;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.SocketSeriesRecyclerAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.AddDeviceBean;
import com.talvator.smart.widget.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SocketSeriesActivity extends BaseToolBarActivity {

    @BindView(R.id.rv_sensor)
    RecyclerView rvSensor;

    SocketSeriesRecyclerAdapter adapter;

    List<AddDeviceBean> addDeviceBeanList = new ArrayList<>();

    /**
     * Index-aligned with deviceImg: initData reads deviceImg[k] for each deviceName[k], so a
     * shorter icon array throws ArrayIndexOutOfBoundsException.
     */
    int[] deviceName = {
            R.string.socket_Five_hole,
            R.string.Mobile_smart_socket,
            R.string.Metering_socket
    };

    int[] deviceImg ={
             R.mipmap.icon_home_fiveholplug_pre,
             R.mipmap.icon_intelligentelectricaloutlet_pre,
             R.mipmap.icon_measuringthesocket_pre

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
        adapter = new SocketSeriesRecyclerAdapter(SocketSeriesActivity.this,
                addDeviceBeanList,  R.layout.item_add_device,new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {

                // Calls startAddActivity at tap time, so a subclass override changes the target
                // screen without touching this listener.
                Intent intent = new Intent(mActivity, startAddActivity());
                // Marks the request with type 2 and the tapped position. For example, tapping the
                // third row, the metering socket, sends type 2, type2 2 and that row's name.
                intent.putExtra("type", 2);
                intent.putExtra("type2", position);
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
        setTopTitle(getResources().getString(R.string.device_socket));
        setTopLeftButton(R.mipmap.icon_return,this::finish);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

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
