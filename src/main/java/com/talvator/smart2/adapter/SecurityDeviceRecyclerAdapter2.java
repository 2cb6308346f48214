/*
 * Lists sensor devices with name, online text and type icon. The right-hand check icon depends on
 * mSecurity, which notifyDataSetChanged(boolean) sets: when true, every row shows the checkthe
 * icon. When false, only four device type codes show it and the rest show the pre icon. The last
 * row shows the fill line in place of the separator.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.kdlc.lczx.R;

import java.util.List;

/**
 * 传感器列表
 */

public class SecurityDeviceRecyclerAdapter2 extends BaseRecycleAdapter<DeviceBean2> {

    List<DeviceBean2> mDataList;
    /**
     * Read by every bind, so it affects all rows at once.
     */
    private boolean mSecurity = false;

    public SecurityDeviceRecyclerAdapter2(Context context, List<DeviceBean2> dataList, int layoutId) {
        super(context, dataList, layoutId, null);
        mDataList = dataList;

    }

    @Override
    public void bindData(BaseViewHolder holder, final DeviceBean2 data, final int position) {
        View v_line = holder.getView(R.id.v_line);
        View v_fill_line = holder.getView(R.id.v_fill_line);
        holder.setText(R.id.tv_up_text, data.getName());

        // Online is a boxed value; only 0 reads as offline and any other value as online.
        if (data.getOnline().equals(0)) {
            holder.setText(R.id.tv_down_text, context.getResources().getString(R.string.device_off_line));

        } else {
            holder.setText(R.id.tv_down_text, context.getResources().getString(R.string.device_on_line));
        }
        holder.setImageResource(R.id.iv_left_image, FbImagesUtils.deviceIconArrPre[data.getType() - 1]);
        ImageView img_right = (ImageView) holder.getView(R.id.img_right);
        if (mSecurity) {
            img_right.setImageResource(R.mipmap.icon_security_checkthe);
        } else {

            // contains() matches the code anywhere in the device type string, not only as the
            // whole string.
            if (data.getDeviceType().contains("0x0402002B") || data.getDeviceType().contains("0x0402002C") || data.getDeviceType().contains("0x04028001") || data.getDeviceType().contains("0x04020028")) {
                img_right.setImageResource(R.mipmap.icon_security_checkthe);
            } else {
                img_right.setImageResource(R.mipmap.icon_security_checkthe_pre);
            }
        }
        // Uses the list given to the constructor, so it needs to be the same list the base adapter
        // shows.
        if (position == mDataList.size() - 1) {
            v_fill_line.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.GONE);
        } else {
            v_fill_line.setVisibility(View.GONE);
            v_line.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Stores the flag before the refresh so each rebind reads the new value.
     */
    public final void notifyDataSetChanged(boolean security) {
        mSecurity = security;
        super.notifyDataSetChanged();
    }

}
