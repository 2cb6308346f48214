/*
 * Lists devices to add by name and image, with the click listener passed to the base class; the
 * last row swaps its divider for a filler view.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.view.View;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.AddDeviceBean;
import com.kdlc.lczx.R;

import java.util.List;

/**
 * 设备列表适配器
 */

public class IntelligentLightingAdapter2 extends BaseRecycleAdapter<AddDeviceBean> {
    private static final String TAG = "IntelligentLightingAdap2";


    /**
     * Kept so that bindData can find the last row from the size of the list given to the
     * constructor.
     */
    List<AddDeviceBean> dataList;

    public IntelligentLightingAdapter2(Context context,
                                       List<AddDeviceBean> dataList,
                                       int layoutId,
                                       BaseViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, dataList, layoutId, commonClickListener);
        this.dataList = dataList;

    }

    @Override
    public void bindData(BaseViewHolder holder, AddDeviceBean data, int position) {
        holder.setText(R.id.tv_left, data.getDeviceName());
        holder.setImageResource(R.id.iv_left, data.getDeviceImg());
        View v = holder.getView(R.id.v);
        View view = holder.getView(R.id.v_fill);
        //如果是最后一项，则隐藏分割线
        if (position == dataList.size() - 1) {
            v.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }
    }


}
