/*
 * Shows scenes as a row of steps, each with a name and an icon chosen by the scene's image order.
 * The last row hides its left connecting line and shows the fill line.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.kdlc.lczx.R;

import java.util.List;

public class PerformScenesRecyclerAdapter2 extends BaseRecycleAdapter<AutoSceneBean> {

    private static final String TAG = "PerformScenesRecyclerAd";
    private static final String SCENES_INFO = "com.talvator.scenes_info";

    List<AutoSceneBean> dataList;

    public PerformScenesRecyclerAdapter2(Context mContext, List<AutoSceneBean> homeInfoList, int itemlayoutId, BaseViewHolder.onItemCommonClickListener commonListener) {
        super(mContext, homeInfoList, itemlayoutId, commonListener);
        dataList = homeInfoList;
    }

    @Override
    public void bindData(BaseViewHolder holder, AutoSceneBean sceneListBean, int position) {

        ImageView imageView = (ImageView) holder.getView(R.id.iv_scenes);
        holder.setText(R.id.tv_scenes_name, sceneListBean.getName());
        // imgOrder is used directly as an index into executeSmallIcons, so it must lie between 0
        // and the array's length minus one.
        imageView.setBackgroundResource(FbImagesUtils.executeSmallIcons[sceneListBean.getImgOrder().intValue()]);

        View leftView = holder.getView(R.id.v_left_line);
        View rightView = holder.getView(R.id.v_fill_line);

        // dataList is the same list handed to the base adapter, so its size gives the position of
        // the last row.
        if (position == dataList.size() - 1){
            leftView.setVisibility(View.GONE);
            rightView.setVisibility(View.VISIBLE);
        }
    }
}
