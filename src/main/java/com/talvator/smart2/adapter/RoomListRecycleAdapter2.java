/*
 * Lists rooms, each with the icon chosen by its image order and its name, and attaches the
 * caller's click listener to every row.
 */
package com.talvator.smart2.adapter;

import android.content.Context;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart2.device.bean.GroupBean2;
import com.kdlc.lczx.R;

import java.util.List;

public class RoomListRecycleAdapter2 extends BaseRecycleAdapter<GroupBean2> {
    private static final String TAG = "HomeEditMembersRecycleAdapter2";

    List<GroupBean2> homeInfoList;

    private BaseViewHolder.onItemCommonClickListener commonClickListener;

    public RoomListRecycleAdapter2(Context mContext, List<GroupBean2> homeInfoList, int itemlayoutId, BaseViewHolder.onItemCommonClickListener commonListener) {
        super(mContext, homeInfoList, itemlayoutId, null);
        this.homeInfoList = homeInfoList;
        commonClickListener = commonListener;
    }

    @Override
    public void bindData(BaseViewHolder holder, GroupBean2 groupBean, final int position) {
        // imgOrder indexes roomImages directly, so it must be a valid index; the listener is
        // attached on each bind rather than passed to the base adapter.
        holder.setImageResource(R.id.iv_left, FbImagesUtils.roomImages[groupBean.getImgOrder().intValue()])
                .setText(R.id.tv_left, groupBean.getName()).setCommonClickListener(commonClickListener);
    }
}
