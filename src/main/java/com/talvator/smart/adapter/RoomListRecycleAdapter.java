/*
 * Binds each room's image, taken from roomImages by its pic index, and its name; clicks go through
 * the common listener handed to the base adapter.
 */
package com.talvator.smart.adapter;

import android.content.Context;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.utils.FbImagesUtils;

import java.util.List;

public class RoomListRecycleAdapter extends BaseRecycleAdapter<GroupBean> {

    private static final String TAG = "HomeEditMembersRecycleAdapter";
    List<GroupBean> homeInfoList;

    public RoomListRecycleAdapter(Context context, List<GroupBean> dataList, int layoutId, BaseViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, dataList, layoutId, commonClickListener);
        this.homeInfoList = dataList;
    }


    @Override
    public void bindData(BaseViewHolder holder, GroupBean data, int position) {
        // getPic must be a valid index into roomImages.
        holder.setImageResource(R.id.iv_left, FbImagesUtils.roomImages[data.getPic()]).setText(R.id.tv_left, data.getGroupName());
    }
}
