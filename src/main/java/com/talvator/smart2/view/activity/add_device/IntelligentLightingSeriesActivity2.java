/*
 * Lists three kinds of light, each with a name and icon. Tapping one opens DeviceStartAddActivity2
 * for that light. initData fills the list from two parallel resource arrays and tells the adapter,
 * which was built in initBase over the same list object. Each tap sends type 8, the row position
 * as type2, and the row's name.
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
import com.talvator.smart2.adapter.IntelligentLightingAdapter2;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

public class IntelligentLightingSeriesActivity2 extends BaseToolBarActivity {


    @BindView(R.id.rv_sensor)
    RecyclerView rvSensor;

    IntelligentLightingAdapter2 adapter;
    /**
     * The adapter holds this same list object, so it must be filled in place and never replaced.
     */
    List<AddDeviceBean> addDeviceBeanList = new ArrayList<>();


    /**
     * Parallel to deviceImg: index i of both arrays describes one row, so both arrays must keep
     * the same length and order.
     */
    public int[] deviceName = {
            R.string.light_Dimming_light,
            R.string.light_Color_temperature_lamp,
            R.string.light_Lantern,
    };
    /**
     * All three rows use the same icon.
     */
    public int[] deviceImg = {
            R.mipmap.icon_add_monochromaticlight_pre,
            R.mipmap.icon_add_monochromaticlight_pre,
            R.mipmap.icon_add_monochromaticlight_pre,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        adapter = new IntelligentLightingAdapter2(this, addDeviceBeanList, R.layout.item_add_device, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int po) {

                Intent intent = new Intent(mActivity, DeviceStartAddActivity2.class);
                // The type 8 branch ignores type2, so each of the three lights gets the same
                // animation and hint; only the title differs.
                intent.putExtra("type", 8);
                intent.putExtra("type2", po);
                // The name is read from the list row at the tapped position, which matches the
                // order of deviceName.
                intent.putExtra(DeviceStartAddActivity2.ADD_DEVICE_NAME, addDeviceBeanList.get(po).getDeviceName());
                mActivity.startActivity(intent);
            }

            @Override
            public void onItemLongClickListener(int po) {

            }

        });
        // The recycler view shows nothing until it has a layout manager and an adapter.
        rvSensor.setLayoutManager(new MyLinearLayoutManager(this));
        rvSensor.setAdapter(adapter);

    }

    @Override
    protected void initView() {
        setTopTitle(getResources().getString(R.string.Intelligent_lighting));
        // The return button's listener takes no arguments, so a reference to finish fits it.
        setTopLeftButton(R.mipmap.icon_return, this::finish);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        // Example: for i = 0 the row pairs the dimming light string with the first icon; the loop
        // runs deviceName.length times and also indexes deviceImg.
        for (int i = 0; i < deviceName.length; i++) {
            addDeviceBeanList.add(new AddDeviceBean(getResources().getString(deviceName[i]), deviceImg[i]));

        }
        // Rows are added after the adapter was built, so it must be told to redraw.
        adapter.notifyDataSetChanged();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_series;
    }

}
