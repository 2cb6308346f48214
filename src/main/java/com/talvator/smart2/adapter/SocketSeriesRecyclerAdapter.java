/*
 * Lists socket models to add. Each row shows a name and image, and the last row hides view v and
 * shows the fill view. A click opens DeviceStartAddActivity with "type" 2, the clicked position as
 * "type2", and that row's device name.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.AddDeviceBean;
import com.talvator.smart.view.activity.add_device.DeviceStartAddActivity;
import com.kdlc.lczx.R;

import java.util.List;

public class SocketSeriesRecyclerAdapter extends BaseRecycleAdapter<AddDeviceBean> {

    /**
     * Kept for the last-row check and to read the clicked item's device name.
     */
    List<AddDeviceBean> dataList;

    public SocketSeriesRecyclerAdapter(Context context, List<AddDeviceBean> list, int layoutId) {
        super(context, list, layoutId, null);
        dataList = list;
    }

    @Override
    public void bindData(BaseViewHolder holder, AddDeviceBean bean, int position) {
        holder.setText(R.id.tv_left, bean.getDeviceName()).setImageResource(R.id.iv_left, bean.getDeviceImg());
        View view = holder.getView(R.id.v);
        View view_fill = holder.getView(R.id.v_fill);
        if (position == dataList.size() - 1) {
            view.setVisibility(View.GONE);
            view_fill.setVisibility(View.VISIBLE);
        }
        holder.setCommonClickListener(new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // "type" is 2 here and 1 in the switch list. "type2" is the list position, so the
                // third row sends 2.
                Intent intent = new Intent(context, DeviceStartAddActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("type2", position);
                // The name is read from dataList at click time using the callback's position.
                intent.putExtra("com.talvator.add_device_name", dataList.get(position).getDeviceName());
                context.startActivity(intent);
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
    }
}
