/*
 * Generic RecyclerView base adapter. It inflates one layout for every row, wraps the view in a
 * BaseViewHolder with no click listener, and passes each position's item from dataList to the
 * subclass's bindData. The item count is the list's current size, so changes to the list need the
 * usual notify calls.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvator.smart.base.BaseViewHolder;

import java.util.List;

public abstract class TestRecycleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected LayoutInflater layoutInflater;
    protected Context context;
    protected List<T> dataList;
    protected int layoutId;
    /**
     * Class name of the runtime subclass, for use as a log tag.
     */
    public String TAG = getClass().getName();

    public TestRecycleAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.dataList = list;
        this.layoutId = layoutId;
    }
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the parent only supplies layout params, and RecyclerView
        // attaches the view itself.
        View view = layoutInflater.inflate(layoutId, parent, false);
        return new BaseViewHolder(view, context, null);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The item is read from dataList at bind time, so the list and getItemCount must agree.
        bindData(holder, dataList.get(position), position);
    }
    public abstract void bindData(BaseViewHolder holder, T bean, int position);

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
