/*
 * Lists devices that can be chosen as scene actions. Each row shows the name, the child gateway id
 * as a subtitle, a type icon and a checkbox that mirrors the device's selection state, and row
 * clicks go to the caller's listener.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.kdlc.lczx.R;

import java.util.List;

public class SceneActionDeviceRecycleAdapter2 extends BaseRecycleAdapter<DeviceBean2> {

    private static final String TAG = "DeviceLinkRecycleAdapte2";

    private List<DeviceBean2> deviceItemBeans;
    private BaseViewHolder.onItemCommonClickListener commonClickListener;


    public SceneActionDeviceRecycleAdapter2(Context mContext, List<DeviceBean2> homeInfoList, int itemlayoutId, BaseViewHolder.onItemCommonClickListener commonListener) {
        super(mContext, homeInfoList, itemlayoutId, null);
        //传进的数据
        this.deviceItemBeans = homeInfoList;
        this.commonClickListener = commonListener;
    }

    @Override
    public void bindData(BaseViewHolder holder, DeviceBean2 deviceBean, final int position) {
        // The icon index is type minus 1, so device type 1 uses the first icon and the type must
        // be at least 1.
        holder.setText(R.id.tv_up_text, deviceBean.getName())
                .setText(R.id.tv_down_text, deviceBean.getChildGatewayId())
                .setImageResource(R.id.iv_left_image, FbImagesUtils.deviceIconArrPre[deviceBean.getType().intValue() - 1]);
        // The checkbox is set from the bean on every bind so a recycled row never shows another
        // device's state.
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_item_select);

        //回显，是否被选中
        checkBox.setChecked(deviceBean.getSelectState());

        holder.setCommonClickListener(commonClickListener);
    }
}
