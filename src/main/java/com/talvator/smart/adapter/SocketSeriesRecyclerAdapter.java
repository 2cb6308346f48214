/*
 * Lists socket models with a name and an image in each row. Unlike the sensor and metering lists,
 * it handles no taps itself and passes the caller's click listener to the base adapter.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.view.View;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.AddDeviceBean;

import java.util.List;

public class SocketSeriesRecyclerAdapter extends BaseRecycleAdapter<AddDeviceBean> {

    List<AddDeviceBean> dataList;

    public SocketSeriesRecyclerAdapter(Context context, List<AddDeviceBean> datas, int layoutId,BaseViewHolder.onItemCommonClickListener commonListener) {
        super(context, datas, layoutId,commonListener);
        dataList =datas;
    }

    @Override
    public void bindData(BaseViewHolder holder, AddDeviceBean data, final int i) {

        holder.setText(R.id.tv_left, data.getDeviceName());
        holder.setImageResource(R.id.iv_left, data.getDeviceImg());

        View v =holder.getView(R.id.v);
        View vFill =holder.getView(R.id.v_fill);

        // Only the final row hides the inset divider and shows the full-width fill line.
        if (i==dataList.size()-1){
            v.setVisibility(View.GONE);
            vFill.setVisibility(View.VISIBLE);
        }
    }
}
