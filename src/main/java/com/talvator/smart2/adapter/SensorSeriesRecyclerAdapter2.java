/*
 * Binds add-device entries, name and image, for a sensor list, and on the last row hides view v
 * and shows the fill view. Item clicks go to the listener handed to the base adapter.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.view.View;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.AddDeviceBean;
import com.kdlc.lczx.R;

import java.util.List;

public class SensorSeriesRecyclerAdapter2 extends BaseRecycleAdapter<AddDeviceBean> {
    /**
     * Same list as the base adapter, kept only for the last-row check.
     */
    List<AddDeviceBean> dataList;

    public SensorSeriesRecyclerAdapter2(Context context, List<AddDeviceBean> list, int layoutId, BaseViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, list, layoutId, commonClickListener);
        dataList = list;
    }

    @Override
    public void bindData(BaseViewHolder holder, AddDeviceBean bean, int position) {
        holder.setText(R.id.tv_left, bean.getDeviceName()).setImageResource(R.id.iv_left, bean.getDeviceImg());

        View view = holder.getView(R.id.v);
        View view_fill = holder.getView(R.id.v_fill);
        // For a list of 4 items, position 3 equals size() - 1 and gets the fill view.
        if (position == dataList.size() - 1) {
            view.setVisibility(View.GONE);
            view_fill.setVisibility(View.VISIBLE);
        }
    }
}
