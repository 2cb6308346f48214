/*
 * Holds home records and a click listener for a list built from the given row layout, while
 * bindData sets nothing, so each row shows its layout as inflated.
 */
package com.talvator.smart2.adapter;

import android.content.Context;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.user.bean.bean.User;

import java.util.List;

public class HomeTransferRecycleAdapter extends BaseRecycleAdapter<User.HomeInfo> {
    private final String TAG=getClass().getName();

    List<User.HomeInfo> homeInfoList;

    private BaseViewHolder.onItemCommonClickListener commonClickListener;

    public HomeTransferRecycleAdapter(Context context,
                                      List<User.HomeInfo> dataList,
                                      int layoutId,
                                      BaseViewHolder.onItemCommonClickListener commonClickListener) {
        // The base class is given a null listener; the listener is kept only in this class's own
        // field.
        super(context, dataList, layoutId, null);
        homeInfoList = dataList;
        this.commonClickListener = commonClickListener;

    }

    @Override
    public void bindData(BaseViewHolder holder, User.HomeInfo data, int i) {
    }


}
