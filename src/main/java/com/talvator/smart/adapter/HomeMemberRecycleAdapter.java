/*
 * Shows home members so one can be picked. Each avatar is loaded with Glide and circle-cropped,
 * falling back to a default head image. The nickname and object id are shown, and the row at
 * selectedPosition gets a filled marker. setSelectedPosition redraws all rows, so the old choice
 * reverts as the new one shows.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.user.bean.bean.HomeMemberBean;

import java.util.List;

public class HomeMemberRecycleAdapter extends BaseRecycleAdapter<HomeMemberBean> {
    private static final String TAG = "HomeMemberRecycleAdapter";
    List<HomeMemberBean> homeInfoList;

    public HomeMemberRecycleAdapter(Context context, List<HomeMemberBean> homeInfoList, int layoutResId, BaseViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, homeInfoList, layoutResId, commonClickListener);
        this.homeInfoList = homeInfoList;
    }

    /**
     * -1 matches no row, since positions start at 0, so nothing is marked until a position is set.
     */
    int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {

        this.selectedPosition = selectedPosition;
        // A full refresh is needed because both the previous and the new row must change
        // background.
        notifyDataSetChanged();
    }

    /**
     * Shared by every load: crops to a circle and shows the default head image if a load fails.
     */
    RequestOptions options = RequestOptions.circleCropTransform().error(R.mipmap.images_my_personaldata_head);

    @Override
    public void bindData(BaseViewHolder holder, HomeMemberBean item, int i) {
        // A null or empty picture loads the default drawable through the same options, so it is
        // cropped the same way as real photos.
        if (item.getPic() != null && item.getPic().length() > 0) {
            Glide.with(context).load(item.getPic())
                    .apply(options).into((ImageView) holder.getView(R.id.iv_left_image));
        } else {
            Glide.with(context).load(R.mipmap.images_my_personaldata_head)
                    .apply(options)
                    .into((ImageView) holder.getView(R.id.iv_left_image));
        }
        holder.setText(R.id.tv_up_text, item.getNickname());
        holder.setText(R.id.tv_down_text, item.getObjectid());
        // Both branches set a background, so a recycled row drops the marker it had for another
        // position.
        if (selectedPosition == i) {
            holder.getView(R.id.tv_right).setBackgroundResource(R.drawable.shape_oval_color_99);
        } else {
            holder.getView(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
        }

    }

}
