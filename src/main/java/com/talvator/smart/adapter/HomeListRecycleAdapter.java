/*
 * Lists homes by name and colours the home that matches the stored current home in the main
 * colour. Every other home gets the default font colour.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.utils.FbSPUtils;

import java.util.List;

public class HomeListRecycleAdapter extends BaseRecycleAdapter<User.HomeInfo> {

    private BaseViewHolder.onItemCommonClickListener commonClickListener;

    public HomeListRecycleAdapter(Context context, List dataList, int layoutResId) {
        super(context, dataList, layoutResId,null);
    }

    public HomeListRecycleAdapter(Context context, List dataList, int layoutResId, BaseViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, dataList, layoutResId,commonClickListener);
    }

    @Override
    public void bindData(BaseViewHolder holder, User.HomeInfo homeInfo, int position) {
        holder.setText(R.id.tv_right, homeInfo.getHomename());
        // The current home's id must be non-null for equals. Both branches set a colour, so a
        // recycled row never keeps an earlier highlight.
        if (FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid().equals(homeInfo.getHomeid())){
            ((TextView)holder.getView(R.id.tv_right)).setTextColor(MyApplication.applicationContext.getResources().getColor(R.color.custom_main));
        }else {
            ((TextView)holder.getView(R.id.tv_right)).setTextColor(MyApplication.applicationContext.getResources().getColor(R.color.custom_font_default));
        }

    }

}
