/*
 * Shows a list of strings, one label per row.
 */
package com.talvator.smart.adapter;

import android.content.Context;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;

import java.util.List;

public class StringRecycleAdapter extends BaseRecycleAdapter<String> {

    /**
     * Attached to each holder in bindData instead of being given to the base adapter, which
     * receives null from both constructors.
     */
    private BaseViewHolder.onItemCommonClickListener commonClickListener;

    /**
     * This constructor leaves the listener null, so bindData passes null to each holder.
     */
    public StringRecycleAdapter(Context context, List datas, int layoutId) {
        super(context, datas, layoutId, null);
    }

    public StringRecycleAdapter(Context context, List datas, int layoutId, BaseViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, datas, layoutId, null);
        this.commonClickListener = commonClickListener;
    }

    @Override
    public void bindData(BaseViewHolder holder, String data, final int i) {
        holder.setText(R.id.tv_name,data).setCommonClickListener(commonClickListener);

    }
}
