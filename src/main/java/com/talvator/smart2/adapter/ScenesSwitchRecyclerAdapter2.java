/*
 * Binds a switch's linked scenes and device actions. A non-empty scene name shows that name with a
 * fixed scene icon. Otherwise, a present device action shows the device's name and its type icon;
 * if neither holds, the row's views are not set.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart2.bean.SceneSwitchBingDeviceOrSceneBean2;
import com.kdlc.lczx.R;

import java.util.List;

public class ScenesSwitchRecyclerAdapter2 extends BaseRecycleAdapter<SceneSwitchBingDeviceOrSceneBean2> {

    public ScenesSwitchRecyclerAdapter2(Context context, List<SceneSwitchBingDeviceOrSceneBean2> datas, int layoutId) {
        super(context, datas, layoutId, null);
    }

    @Override
    public void bindData(BaseViewHolder holder, SceneSwitchBingDeviceOrSceneBean2 data, int position) {
        if (!TextUtils.isEmpty(data.getSceneName())) {
            holder.setText(R.id.tv_scenes_name, data.getSceneName());
            holder.setImageResource(R.id.iv_scenes, R.mipmap.icon_manualediting_awayfromhome);
        } else if (data.getDeviceAction() != null) {
            holder.setText(R.id.tv_scenes_name, data.getDeviceBean().getName());
            // Indexed by device type minus one, so type 1 uses element 0.
            holder.setImageResource(R.id.iv_scenes, FbImagesUtils.deviceIconArrPre[data.getDeviceBean().getType() - 1]);
        }
    }
}
