/*
 * Binds GroupBean2 names into RecyclerView rows. The click listener is not handed to the base
 * class, which receives null, but is kept here and attached to each row's holder in bindData, so
 * every row reports to the same listener; with the three-argument constructor it stays null.
 */
package com.talvator.smart2.adapter;

import android.content.Context;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart2.device.bean.GroupBean2;
import com.kdlc.lczx.R;

import java.util.List;

public class HomeDeviceMoveRecycleAdapter2 extends BaseRecycleAdapter<GroupBean2> {

    private BaseViewHolder.onItemCommonClickListener commonClickListener;

    public HomeDeviceMoveRecycleAdapter2(Context context, List list, int layout) {
        super(context, list, layout, null);
    }

    public HomeDeviceMoveRecycleAdapter2(Context context, List list, int layout, BaseViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, list, layout, null);
        this.commonClickListener = commonClickListener;
    }

    @Override
    public void bindData(BaseViewHolder holder, GroupBean2 item, int position) {
        holder.setText(R.id.tv_name, item.getName()).setCommonClickListener(commonClickListener);
    }
}
