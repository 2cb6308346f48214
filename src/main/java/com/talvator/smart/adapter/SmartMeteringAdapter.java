/*
 * Lists smart metering models on the add-device screen, with a name and an image in each row. A
 * tap opens the device-adding activity with the fixed code 9, the tapped position and the tapped
 * row's name as extras.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.AddDeviceBean;
import com.talvator.smart.view.activity.add_device.DeviceStartAddActivity;

import java.util.List;

/**
 *    智能 适配器
 */
public class SmartMeteringAdapter extends BaseRecycleAdapter<AddDeviceBean> {
    /**
     * The same list the base adapter holds; the click handler reads names from it by the reported
     * position.
     */
    List<AddDeviceBean> dataList;
    public SmartMeteringAdapter(Context context, List<AddDeviceBean> datas, int layoutId) {
        super(context, datas, layoutId, null);
        dataList = datas;
    }

    @Override
    public void bindData(BaseViewHolder holder, AddDeviceBean data, final int i) {
        holder.setText(R.id.tv_left, data.getDeviceName());
        holder.setImageResource(R.id.iv_left, data.getDeviceImg());

        View v = holder.getView(R.id.v);
        View vFill = holder.getView(R.id.v_fill);

        // Only the final row hides the inset divider and shows the full-width fill line.
        if (i == dataList.size() - 1) {
            v.setVisibility(View.GONE);
            vFill.setVisibility(View.VISIBLE);
        }

        holder.setCommonClickListener(new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {

                Intent intent = new Intent(context, DeviceStartAddActivity.class);
                // The fixed code 9 and the row position go as separate extras, and the name is
                // read from dataList at that position, not from the item bound here.
                intent.putExtra("type", 9);
                intent.putExtra("type2", position);
                intent.putExtra("com.talvator.add_device_name", dataList.get(position).getDeviceName());
                context.startActivity(intent);
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
    }
}
