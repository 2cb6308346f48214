/*
 * Binds home members to rows showing a circular avatar, the nickname and the object id, and marks
 * one row as selected by swapping the background of its right-hand view. Selection lives only in
 * selectedPosition. Callers change it through setSelectedPosition, which rebinds every row so that
 * the old and the new row both repaint. Clicks go through the listener passed to each holder in
 * bindData, while the base class receives null.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.user.bean.bean.HomeMemberBean;
import com.kdlc.lczx.R;

import java.util.List;

public class HomeMemberRecycleAdapter extends BaseRecycleAdapter<HomeMemberBean> {
    private static final String TAG="HomeMemberRecycleAdapter";
    /**
     * -1 means no row is selected, since no adapter position equals it.
     */
    int selectedPosition=-1;
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * notifyDataSetChanged is needed because bindData reads selectedPosition; without it the
     * highlight stays where the rows were last bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();

    }

    List<HomeMemberBean> homeInfoList;

    /**
     * Shared Glide options: crop to a circle and show the default head image if a load fails.
     */
    RequestOptions options = RequestOptions.circleCropTransform().error(R.mipmap.images_my_personaldata_head);
    private BaseViewHolder.onItemCommonClickListener commonClickListener;

    public HomeMemberRecycleAdapter(Context context,
                                    List<HomeMemberBean> dataList,
                                    int layoutId,
                                    BaseViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, dataList, layoutId, null);
    homeInfoList = dataList;
        this.commonClickListener = commonClickListener;

    }

    @Override
    public void bindData(BaseViewHolder holder, HomeMemberBean data, int position) {

       // A null or empty picture URL loads the default head directly instead of relying on the
       // error fallback.
       if (data.getPic()!=null&&data.getPic().length()>0){
           Glide.with(context).load(data.getPic()).apply(options).into((ImageView) holder.getView(R.id.iv_left_image));
       }else {
           Glide.with(context).load(R.mipmap.images_my_personaldata_head).apply(options).into((ImageView) holder.getView(R.id.iv_left_image));
       }
       holder.setText(R.id.tv_up_text, data.getNickname());
       holder.setText(R.id.tv_down_text, data.getObjectid());

       boolean selected = selectedPosition==position;
       if (selected){
           holder.getView(R.id.tv_right).setBackgroundResource(R.drawable.shape_oval_color_99);
       }else {
           holder.getView(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
       }
       holder.setCommonClickListener(commonClickListener);

    }


}
