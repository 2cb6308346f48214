/*
 * Binds each existing scene with an icon and name, and marks the last row with a fill line instead
 * of the left line. Tapping a scene posts a "manual_scene" MessageSmart carrying it on EventBus,
 * returns it to the calling activity with result code 2 under SCENES_INFO, and finishes that
 * activity. The context passed in must be an Activity for those casts to succeed.
 */
package com.talvator.smart.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.massage_event.MessageSmart;
import com.talvator.smart.utils.FbImagesUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 已有场景适配器
 */

public class PerformScenesRecyclerAdapter extends BaseRecycleAdapter<SceneBean>{

    private static final String SCENES_INFO = "com.talvator.scenes_info";
    private static final String TAG = "PerformScenesRecyclerAd";
    List<SceneBean> dataList;
    public PerformScenesRecyclerAdapter(Context context, List<SceneBean> dataList, int layoutId) {
        super(context, dataList, layoutId,null);
        this.dataList = dataList;
    }


    @Override
    public void bindData(BaseViewHolder holder, final SceneBean data, int position) {
        ImageView iconView = holder.getView(R.id.iv_scenes);
        holder.setText(R.id.tv_scenes_name,data.getSceneName());
        // The scene's icon value is used directly as an index into executeSmallIcons, so it must
        // lie within that array.
        iconView.setBackgroundResource(FbImagesUtils.executeSmallIcons[data.getIcon()]);
        //线
        View vLeftLine = holder.getView(R.id.v_left_line);
        View vFillLine = holder.getView(R.id.v_fill_line);
        holder.setCommonClickListener(new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // The event is posted before the result is set and the activity finishes, so
                // subscribers see the scene first.
                EventBus.getDefault().post(new MessageSmart().setMsgType("manual_scene").setSceneBean(data));
                Intent intent = new Intent();
                intent.putExtra(SCENES_INFO,data);
                ((Activity) context).setResult(2,intent);
                ((Activity) context).finish();
            }
            @Override
            public void onItemLongClickListener(int position) {
            }
        });
        // Only the last row, at index size minus 1, swaps the left line for the fill line.
        if(position == dataList.size()-1){
            vLeftLine.setVisibility(View.GONE);
            vFillLine.setVisibility(View.VISIBLE);
        }
    }


}
