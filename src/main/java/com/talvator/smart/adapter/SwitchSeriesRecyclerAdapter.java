/*
 * Binds each AddDeviceBean to a row showing its name and image; on the final row it hides the
 * divider view and shows a filler view instead.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.view.View;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.AddDeviceBean;

import java.util.List;

public class SwitchSeriesRecyclerAdapter extends BaseRecycleAdapter<AddDeviceBean> {

    /**
     * The same list handed to the base class, kept here so bindData can tell which position is the
     * last one.
     */
    List<AddDeviceBean> dataList;

    public SwitchSeriesRecyclerAdapter(Context mContext, List<AddDeviceBean> list, int mResource, BaseViewHolder.onItemCommonClickListener mItemCommonClickListener) {
        super(mContext, list, mResource, mItemCommonClickListener);
        dataList = list;
    }

    @Override
    public void bindData(BaseViewHolder holder, AddDeviceBean itemBean, int position) {
        holder.setText(R.id.tv_left, itemBean.getDeviceName());
        holder.setImageResource(R.id.iv_left, itemBean.getDeviceImg());

        View mView = holder.getView(R.id.v);
        View mViewFill = holder.getView(R.id.v_fill);

        // With three items only position 2 matches; visibility is changed only in this branch.
        if (position == dataList.size() - 1) {
            mView.setVisibility(View.GONE);
            mViewFill.setVisibility(View.VISIBLE);
        }
    }

}
