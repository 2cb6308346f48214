/*
 * Binds scene beans to rows without writing any bean data into the views. The only per-row work is
 * a click listener that shows a short toast with the position, using the context field held by the
 * base adapter.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.widget.Toast;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.SmartScenesItemBean;

import java.util.List;

public class ScenesListRecycleAdapter extends BaseRecycleAdapter<SmartScenesItemBean> {

    public ScenesListRecycleAdapter(Context mContext, List<SmartScenesItemBean> list, int layoutId) {
        super(mContext, list, layoutId, null);

    }

    /**
     * The bean and layoutPosition are ignored; each bind only replaces the row's click listener.
     */
    @Override
    public void bindData(BaseViewHolder holder, SmartScenesItemBean itemBean, int layoutPosition) {
        holder.setCommonClickListener(new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                Toast.makeText(context, "点击" + position, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
    }
}
