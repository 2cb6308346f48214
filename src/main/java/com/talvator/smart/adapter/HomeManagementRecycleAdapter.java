/*
 * Binds homes into management rows with a role label and the address, showing "not set" when the
 * address is null or empty. Section headers split the list into homes the user created and homes
 * created by others. This expects the creator entries (permission 0) to come first.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.widget.ItemHomeManagementView;

import java.util.List;

public class HomeManagementRecycleAdapter extends BaseRecycleAdapter<User.HomeInfo> {
    private static final String TAG = "DeviceLinkRecycleAdapte";
    List<User.HomeInfo> homeInfoList;

    public HomeManagementRecycleAdapter(Context context, List<User.HomeInfo> homeInfoList, int layoutResId, BaseViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, homeInfoList, layoutResId, commonClickListener);
        this.homeInfoList = homeInfoList;

    }

    @Override
    public void bindData(BaseViewHolder holder, User.HomeInfo bean, int position) {
        // Position 0 always gets the "my created" header, whatever its permission.
        if(position==0){
                //主动创建
                holder.setText(R.id.tv_title,  context.getResources().getString(R.string.home_create_my));
                holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_line).setVisibility(View.VISIBLE);
        }else if (homeInfoList.get(position).getPermission() != 0 && homeInfoList.get(position- 1).getPermission() == 0) {
                holder.setText(R.id.tv_title,  context.getResources().getString(R.string.home_create_other));
                holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_line).setVisibility(View.VISIBLE);
        } else {
                // Hiding on all remaining rows is needed because a recycled row may still show a
                // header from its previous position.
                holder.getView(R.id.tv_title).setVisibility(View.GONE);
                holder.getView(R.id.tv_line).setVisibility(View.GONE);
        }
        String rightText = "";
        // Codes other than 0, 6 and 1 keep the right text empty.
        switch (bean.getPermission()) {
            case 0:
                rightText = context.getResources().getString(R.string.home_creator);
                break;
            case 6:
                rightText = context.getResources().getString(R.string.home_admin);
                break;
            case 1:
                rightText = context.getResources().getString(R.string.home_user);
                break;
        }

        ((ItemHomeManagementView) holder.getView(R.id.igmv_item)).setUpText(bean.getHomename())
                .setDownText(TextUtils.isEmpty(bean.getAddress()) ?  context.getResources().getString(R.string.no_set):bean.getAddress())
                .setRightText(rightText)
                .setLeftImage(bean.getPic());
    }

}
