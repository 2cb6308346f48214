/*
 * Lists the user's homes in RecyclerView rows by name and colours the current home differently.
 * bindData compares each home's id with the current home saved by FbSPUtils, using custom_main for
 * a match and custom_font_default otherwise; both branches set a colour because rows are recycled.
 * The click listener is set on each holder during binding rather than given to the base class.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.utils.FbSPUtils;
import com.kdlc.lczx.R;

import java.util.List;

public class HomeListRecycleAdapter extends BaseRecycleAdapter<User.HomeInfo> {

    private BaseViewHolder.onItemCommonClickListener commonClickListener;

    public HomeListRecycleAdapter(Context context, List list, int layout) {
        super(context, list, layout, null);
    }

    public HomeListRecycleAdapter(Context context, List list, int layout, BaseViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, list, layout, null);
        this.commonClickListener = commonClickListener;
    }

    @Override
    public void bindData(BaseViewHolder holder, User.HomeInfo item, int position) {
        holder.setText(R.id.tv_right, item.getHomename()).setCommonClickListener(commonClickListener);
        // Comparing ids rather than object references means a separately loaded HomeInfo for the
        // same home still matches.
        if (FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid().equals(item.getHomeid()))
            ((TextView) holder.getView(R.id.tv_right)).setTextColor(MyApplication.applicationContext.getResources().getColor(R.color.custom_main));
        else
            ((TextView) holder.getView(R.id.tv_right)).setTextColor(MyApplication.applicationContext.getResources().getColor(R.color.custom_font_default));
    }
}
