/*
 * Each scene-switch binding entry becomes one row, with its text in the scene name label and its
 * icon resource in the scene image, and no click listener is given to the base adapter.
 */
package com.talvator.smart.adapter;

import android.content.Context;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.SceneSwitchBingDeviceOrSceneBean;

import java.util.List;

public class ScenesSwitchRecyclerAdapter extends BaseRecycleAdapter<SceneSwitchBingDeviceOrSceneBean> {


    public ScenesSwitchRecyclerAdapter(Context context, List<SceneSwitchBingDeviceOrSceneBean> datas, int layoutId) {
        super(context, datas, layoutId, null);


    }

    @Override
    public void bindData(BaseViewHolder holder, SceneSwitchBingDeviceOrSceneBean data, final int i) {
        holder.setText(R.id.tv_scenes_name, data.getStr());

        // A null or zero icon id counts as no icon, so the row falls back to a fixed default image
        // instead of using 0 as a resource id.
        if (data.getIcon() != null && data.getIcon() != 0) {
            holder.setImageResource(R.id.iv_scenes, data.getIcon());
        } else {
            holder.setImageResource(R.id.iv_scenes, R.mipmap.icon_manualediting_awayfromhome);
        }
    }


}
