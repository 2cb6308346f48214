/*
 * Adapter over a list of homes that passes the list and click listener to BaseRecycleAdapter and
 * keeps its own references to both.
 */
package com.talvator.smart.adapter;

import android.content.Context;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.user.bean.bean.User;

import java.util.List;

public class HomeTransferRecycleAdapter extends BaseRecycleAdapter<User.HomeInfo> {
    /**
     * Holds the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getName();
    List<User.HomeInfo> homeInfoList;
    private BaseViewHolder.onItemCommonClickListener commonClickListener;

    public HomeTransferRecycleAdapter(Context context, List<User.HomeInfo> homeInfoList, int layoutResId, BaseViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, homeInfoList, layoutResId, commonClickListener);
        this.homeInfoList = homeInfoList;
        this.commonClickListener = commonClickListener;
    }

    @Override
    public void bindData(BaseViewHolder holder, User.HomeInfo bean, int position) {


    }

}
