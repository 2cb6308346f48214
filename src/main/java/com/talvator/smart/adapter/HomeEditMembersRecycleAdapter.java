/*
 * Binds home-member rows into ItemHomeManagementView. Each row shows the nickname, or the username
 * when the nickname is empty, plus the member ID and a role label from the permission code. A
 * section title appears above the first row of each run of equal permissions. This assumes the
 * list is grouped by permission.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.view.View;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.user.bean.bean.HomeMemberBean;
import com.talvator.smart.widget.ItemHomeManagementView;

import java.util.List;

public class HomeEditMembersRecycleAdapter extends BaseRecycleAdapter<HomeMemberBean> {
    private static final String TAG = "HomeEditMembersRecycleAdapter";

    List<HomeMemberBean> homeInfoList;

    public HomeEditMembersRecycleAdapter(Context context, List<HomeMemberBean> homeInfoList, int layoutResId, BaseViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, homeInfoList, layoutResId, commonClickListener);
        this.homeInfoList = homeInfoList;

    }

    @Override
    public void bindData(BaseViewHolder holder, HomeMemberBean bean, int position) {
        String rightText = "";
        // Position 0 must hold permission 0, otherwise position - 1 is -1 and get throws. The
        // title is hidden first, so a recycled row does not keep it.
        holder.getView(R.id.tv_title).setVisibility(View.GONE);
        // Permission is compared with equals on the next line, so boxed values are compared by
        // value rather than by reference. For permissions [0,6,6,1], titles show at positions 1
        // and 3. At position 2, 6 equals the 6 before it, so its title stays hidden.
        if (homeInfoList.get(position).getPermission() != 0) {
            if (!homeInfoList.get(position).getPermission().equals(homeInfoList.get(position - 1).getPermission())) {
                holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            }
        }
        // Unboxing for the switch throws on a null permission. Codes other than 0, 6 and 1 leave
        // the right text empty and leave the right view's visibility as last set.
        switch (bean.getPermission()) {
            case 0://创建者
                // The creator's label is assigned, but its right view is set INVISIBLE, which
                // hides the text while keeping its space.
                rightText = context.getResources().getString(R.string.home_creator);
                ((ItemHomeManagementView) holder.getView(R.id.igmv_item)).getTvRight().setVisibility(View.INVISIBLE);
                break;
            case 6://管理员
                rightText = context.getResources().getString(R.string.home_admin);
                ((ItemHomeManagementView) holder.getView(R.id.igmv_item)).getTvRight().setVisibility(View.VISIBLE);
                break;
            case 1://用户
                rightText = context.getResources().getString(R.string.home_user);
                ((ItemHomeManagementView) holder.getView(R.id.igmv_item)).getTvRight().setVisibility(View.VISIBLE);
                break;
        }
        ((ItemHomeManagementView) holder.getView(R.id.igmv_item)).setUpText(bean.getNickname()
                .length() > 0 ? bean.getNickname() : ( bean.getUsername()))
                .setDownText("ID:" + bean.getObjectid()).setRightText(rightText)
                .setLeftImage(bean.getPic());
    }

}
