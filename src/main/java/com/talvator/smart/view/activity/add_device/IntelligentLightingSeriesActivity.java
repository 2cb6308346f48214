/*
 * Lists the lighting device kinds and opens DeviceStartAddActivity for the one tapped. initBase
 * builds the adapter over addDeviceBeanList and attaches it; initData then turns the parallel
 * deviceName and deviceImg arrays into AddDeviceBean rows in that same list and notifies the
 * adapter. A click passes category 8, the row position and the row's name as extras.
 */
package com.talvator.smart.view.activity.add_device;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.IntelligentLightingAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.AddDeviceBean;
import com.talvator.smart.widget.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class IntelligentLightingSeriesActivity extends BaseToolBarActivity {

    @BindView(R.id.rv_sensor)
    RecyclerView rvSensor;
    List<AddDeviceBean> addDeviceBeanList = new ArrayList<>();
    IntelligentLightingAdapter adapter;
    /**
     * Parallel to deviceImg: row i uses name i and image i, so both arrays need the same length
     * (three here, all sharing one icon).
     */
    public int[] deviceName = {R.string.light_Dimming_light,R.string.light_Color_temperature_lamp,R.string.light_Lantern};
    public int[] deviceImg = { R.mipmap.icon_add_monochromaticlight_pre,
            R.mipmap.icon_add_monochromaticlight_pre,
            R.mipmap.icon_add_monochromaticlight_pre
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        
    }

    @Override
    protected void initBase() {
        // The adapter keeps the addDeviceBeanList reference that initData fills later, and it must
        // exist before initData calls notifyDataSetChanged.
        adapter = new IntelligentLightingAdapter(this,addDeviceBeanList,R.layout.item_add_device, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                Intent intent = new Intent(mActivity, DeviceStartAddActivity.class);
                intent.putExtra("type", 8);
                // The row position (0, 1 or 2) becomes type2, and the row's display name becomes
                // the next screen's title.
                intent.putExtra("type2", position);
                intent.putExtra(DeviceStartAddActivity.ADD_DEVICE_NAME,addDeviceBeanList.get(position).getDeviceName());
                mActivity.startActivity(intent);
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
        setTopTitle(getResources().getString(R.string.Intelligent_lighting));
        setTopLeftButton(R.mipmap.icon_return, this::finish);

    }

    @Override
    protected void initListener() {
        
    }

    @Override
    protected void initData() {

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
