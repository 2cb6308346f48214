/*
 * Binds plain strings into tv_name and attaches an optional click listener to every row.
 */
package com.talvator.smart2.adapter;

import android.content.Context;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.kdlc.lczx.R;

import java.util.List;

public class StringRecycleAdapter extends BaseRecycleAdapter<String> {

    /**
     * Held here instead of going to the base adapter, which gets null from both constructors.
     * bindData attaches it to each holder, and it stays null with the three-argument constructor.
     */
    private BaseViewHolder.onItemCommonClickListener commonClickListener;

    /**
     * The list is raw, but bindData receives its elements typed as String, so it must hold only
     * Strings.
     */
    public StringRecycleAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId, null);
    }

    public StringRecycleAdapter(Context context, List list, int layoutId, BaseViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, list, layoutId, null);
        this.commonClickListener = commonClickListener;
    }

    @Override
    public void bindData(BaseViewHolder holder, String str, int position) {
        holder.setText(R.id.tv_name, str).setCommonClickListener(commonClickListener);
    }
}
