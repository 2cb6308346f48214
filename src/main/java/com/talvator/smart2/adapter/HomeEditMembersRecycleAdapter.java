/*
 * Binds home members into rows of an ItemHomeManagementView showing nickname or username, an "ID:"
 * line, a role label and a picture. A title view is shown where a row's permission differs from
 * the row above, so a list ordered by permission gets one title per non-creator group. The click
 * listener is kept here and set on each holder at bind time, with null passed to the base class.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.view.View;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.user.bean.bean.HomeMemberBean;
import com.talvator.smart.widget.ItemHomeManagementView;
import com.kdlc.lczx.R;

import java.util.List;

public class HomeEditMembersRecycleAdapter extends BaseRecycleAdapter<HomeMemberBean> {

    private static final String TAG = "HomeEditMembersRecycleAdapter";

    private BaseViewHolder.onItemCommonClickListener commonClickListener;

    /**
     * Same list passed to the base class; bindData indexes it by position to compare neighbouring
     * permissions.
     */
    List<HomeMemberBean> homeInfoList;

    public HomeEditMembersRecycleAdapter(Context context, List<HomeMemberBean> homeInfoList, int layout , BaseViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, homeInfoList, layout, null);
        this.homeInfoList = homeInfoList;
        this.commonClickListener = commonClickListener;
    }

    @Override
    public void bindData(BaseViewHolder holder, HomeMemberBean item, int position) {

        String mFamilyUserType = "";

        // Reads position - 1, so a first row with non-zero permission indexes -1 and throws; the
        // header is hidden first, so a recycled row does not keep it.
        holder.getView(R.id.tv_title).setVisibility(View.GONE);
        if (homeInfoList.get(position).getPermission()!=0&&
                !homeInfoList.get(position).getPermission().equals(homeInfoList.get(position-1).getPermission())){
            holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
        }

        // Permission 0 is the creator, 6 the admin and 1 a user, and only the creator row hides
        // the right-hand text view. Any other value leaves the label empty and that view's
        // visibility as the recycled row had it.
        switch (item.getPermission()) {
            case 0:
                mFamilyUserType = context.getResources().getString(R.string.home_creator);
                ((ItemHomeManagementView)(holder.getView(R.id.igmv_item))).getTvRight().setVisibility(View.INVISIBLE);
                break;
            case 6:
                mFamilyUserType = context.getResources().getString(R.string.home_admin);
                ((ItemHomeManagementView)(holder.getView(R.id.igmv_item))).getTvRight().setVisibility(View.VISIBLE);
                break;
            case 1:
                mFamilyUserType = context.getResources().getString(R.string.home_user);
                ((ItemHomeManagementView)(holder.getView(R.id.igmv_item))).getTvRight().setVisibility(View.VISIBLE);
                break;
        }

        // An empty nickname falls back to the username, so nickname "" with username "user01"
        // shows "user01".
        String nickName = item.getNickname().length() > 0 ? item.getNickname() : item.getUsername();
        String id = "ID:" + item.getObjectid();

        ((ItemHomeManagementView)(holder.getView(R.id.igmv_item)))
                .setUpText(nickName)
                .setDownText(id)
                .setRightText(mFamilyUserType)
                .setLeftImage(item.getPic());

        holder.setCommonClickListener(commonClickListener);
    }


}
