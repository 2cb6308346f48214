/*
 * Lists groups by name for a move-to-group screen. One constructor takes a click listener and one
 * does not; bindData only sets the name text.
 */
package com.talvator.smart.adapter;

import android.content.Context;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.device.bean.GroupBean;

import java.util.List;

public class HomeDeviceMoveRecycleAdapter extends BaseRecycleAdapter<GroupBean> {

    public HomeDeviceMoveRecycleAdapter(Context context, List dataList, int layoutResId) {
        // Passes null as the click listener to the base class.
        super(context, dataList, layoutResId,null);
    }

    public HomeDeviceMoveRecycleAdapter(Context context, List dataList, int layoutResId, BaseViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, dataList, layoutResId,commonClickListener);
    }

    @Override
    public void bindData(BaseViewHolder holder, GroupBean groupBean, int position) {
        // Only the group name is bound, so nothing else on the row changes between uses.
        holder.setText(R.id.tv_name,groupBean.getGroupName());
    }

}
