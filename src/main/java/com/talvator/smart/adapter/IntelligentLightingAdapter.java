/*
 * Fills each device row with the bean's name and image, and for the final row hides the view with
 * id v and shows the v_fill view instead. The constructor keeps its own reference to the list so
 * bindData can find the last index.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.view.View;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.AddDeviceBean;

import java.util.List;

public class IntelligentLightingAdapter extends BaseRecycleAdapter<AddDeviceBean> {

    private static final String TAG = "IntelligentLightingAdap";
    List<AddDeviceBean> dataList;

    public IntelligentLightingAdapter(Context context, List<AddDeviceBean> dataList, int viewdatalayoutid, BaseViewHolder.onItemCommonClickListener onItemClickListener) {
        super(context, dataList, viewdatalayoutid, onItemClickListener);
        this.dataList = dataList;
    }


    @Override
    public void bindData(BaseViewHolder holder, AddDeviceBean bean, int position) {
        holder.setText(R.id.tv_left, bean.getDeviceName());
        holder.setImageResource(R.id.iv_left, bean.getDeviceImg());
        View view = holder.getView(R.id.v);
        View view_fill = holder.getView(R.id.v_fill);
        // With three items size is 2, so only position 2 changes visibility; an empty list gives
        // -1, which no position matches.
        int size = dataList.size() - 1;
        if (position == size) {
            view.setVisibility(View.GONE);
            view_fill.setVisibility(View.VISIBLE);
        }
    }


}
