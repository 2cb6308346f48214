/*
 * Generic RecyclerView adapter: every row inflates the single layoutId into a BaseViewHolder that
 * receives the shared click listener, and each subclass fills it in bindData from dataList. The
 * adapter stores the caller's list and changes it in place, so the caller sees every edit, and
 * each change calls notifyDataSetChanged, which rebinds all rows.
 */
package com.talvator.smart.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用Adapter
 */

public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context context;
    protected LayoutInflater layoutInflater;
    /**
     * 数据源
     */
    protected List<T> dataList;
    /**
     * item布局文件
     */
    protected int layoutId;

    protected BaseViewHolder.onItemCommonClickListener commonClickListener;

    public BaseRecycleAdapter(Context context, List<T> dataList, int layoutId, BaseViewHolder.onItemCommonClickListener commonClickListener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.layoutId = layoutId;
        this.commonClickListener = commonClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses the same layout.
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(layoutId, parent, false);
        return new BaseViewHolder(view, context, commonClickListener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Also passes the position so subclasses can index back into dataList.
        bindData(holder, dataList.get(position), position);
    }

    //绑定特征数据(由每个页面去实现)
    public abstract void bindData(BaseViewHolder holder, T data, int position);

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size - 1.
     */
    public void delete(int position) {                  //删除数据
        dataList.remove(position);
        notifyDataSetChanged();
    }

    public void deleteAll() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void updateData(List<T> dataList) {                //刷新数据
        // Keeps the same list object and replaces only its contents; passing this adapter's own
        // list would leave it empty, because it is cleared before being copied.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void insert(T data, int position) {         //插入数据
        // A position equal to size appends; larger positions throw.
        dataList.add(position, data);
        notifyDataSetChanged();
    }

}
