/*
 * Generic RecyclerView adapter base that inflates one layout for every row and hands each row,
 * with the item at its position, to the subclass's bindData. The list is kept by reference, so the
 * item count and contents follow later changes to it once the adapter is notified.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvator.smart.base.BaseViewHolder;

import java.util.List;

public abstract class TestRecycleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public String TAG = getClass().getName();

    protected Context context;
    protected List<T> dataList;
    protected LayoutInflater layoutInflater;
    protected int layoutId;

    public TestRecycleAdapter(Context context, List<T> dataList, int layoutId) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row shares one view type and one layout.
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(layoutId, parent, false);

        // Holders are built with a null listener argument.
        return new BaseViewHolder(view, context, null);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindData(holder, dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public abstract void bindData(BaseViewHolder holder, T itemBean, int position);

}
