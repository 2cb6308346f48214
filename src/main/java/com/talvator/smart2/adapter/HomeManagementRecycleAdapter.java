/*
 * Binds each home record to a row whose ItemHomeManagementView shows the home's name, its address,
 * the user's role and its picture, and adds section headers between groups. Row 0 gets the
 * own-homes header. A later row gets the other-homes header where the permission turns from 0 to
 * non-zero, so the grouping only reads correctly when every permission-0 home comes first in the
 * list. The click listener is kept in this class and handed to each holder during binding; the
 * base class receives null.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.widget.ItemHomeManagementView;
import com.kdlc.lczx.R;

import java.util.List;

public class HomeManagementRecycleAdapter extends BaseRecycleAdapter<User.HomeInfo> {
    private static final String TAG="DeviceLinkRecycleAdapte";

    List<User.HomeInfo> homeInfoList;

    private BaseViewHolder.onItemCommonClickListener commonClickListener;

    public HomeManagementRecycleAdapter(Context context,
                                        List<User.HomeInfo> dataList,
                                        int layoutId,
                                        BaseViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, dataList, layoutId, null);
        homeInfoList = dataList;
        this.commonClickListener = commonClickListener;

    }

    @Override
    public void bindData(BaseViewHolder holder, User.HomeInfo data, int position) {
        // Header rule, e.g. permissions [0, 0, 6, 1]: row 0 gets the own-homes title whatever its
        // permission, and row 2 gets the other-homes title because it is non-zero after a 0. Rows
        // 1 and 3 hide the title and line. Every branch sets visibility explicitly because a
        // reused holder may still show a header from an earlier row.
        if (position==0) {
            holder.setText(R.id.tv_title, context.getResources().getString(R.string.home_create_my));
            holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_line).setVisibility(View.VISIBLE);
        } else if(homeInfoList.get(position).getPermission()!=0&&homeInfoList.get(position-1).getPermission()==0){
            holder.setText(R.id.tv_title, context.getResources().getString(R.string.home_create_other));
            holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_line).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.tv_title).setVisibility(View.GONE);
            holder.getView(R.id.tv_line).setVisibility(View.GONE);
        }
        String permissionName ="";
        // Permissions 0, 1 and 6 map to the creator, user and admin labels; any other value leaves
        // the right text blank.
        switch (data.getPermission()) {
            case 0:
                permissionName = context.getResources().getString(R.string.home_creator);
                break;
            case 1:
                permissionName = context.getResources().getString(R.string.home_user);
                break;
            case 6:
                permissionName = context.getResources().getString(R.string.home_admin);
                break;
        }
        ItemHomeManagementView itemHomeManagementView=(ItemHomeManagementView) holder.getView(R.id.igmv_item);


       // A null or empty address shows the not-set string instead, since TextUtils.isEmpty covers
       // both cases.
       itemHomeManagementView .setUpText(data.getHomename())
               .setDownText(TextUtils.isEmpty(data.getAddress())?context.getResources().getString(R.string.no_set):data.getAddress())
               .setRightText(permissionName)
               .setLeftImage(data.getPic());

        holder.setCommonClickListener(commonClickListener);

    }


}
