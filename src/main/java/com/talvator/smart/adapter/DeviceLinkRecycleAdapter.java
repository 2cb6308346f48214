/*
 * Binds smart-scene device rows for a list. Each row shows the device's name, its icon and a
 * checkbox set from the item's own selected flag. Clicks on each row go to the listener passed in,
 * and a selected-row index can be stored and read back.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.R;

import java.util.List;

public class DeviceLinkRecycleAdapter extends BaseRecycleAdapter<SmartScenesItemBean> {

    private static final String TAG = "DeviceLinkRecycleAdapter";

    private List<SmartScenesItemBean> deviceItemBeans;

    private BaseViewHolder.onItemCommonClickListener commonClickListener;

    /**
     * The selected row, or -1 when none is.
     */
    private int currentPosition = -1;

    public DeviceLinkRecycleAdapter(Context context, List<SmartScenesItemBean> mData, int layout, BaseViewHolder.onItemCommonClickListener commonClickListener) {
        // The click listener is kept here and attached to each holder in bindData instead of being
        // given to the base constructor.
        super(context, mData, layout, null);
        this.deviceItemBeans = mData;
        this.commonClickListener = commonClickListener;
    }


    @Override
    public void bindData(BaseViewHolder holder, SmartScenesItemBean item, int position) {
        holder.setText(R.id.tv_left, item.getDeviceName());
        holder.setImageResource(R.id.iv_left, item.getIcon());
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_item_select);
        // The checked state is set on every bind, so a reused row never keeps the previous item's
        // tick; to change it, update the item's flag and bind the row again.
        checkBox.setChecked(item.isSelect());
        holder.setCommonClickListener(commonClickListener);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        // Only stores the index; no row is redrawn here, so a caller that wants the change shown
        // must notify the adapter itself.
        this.currentPosition = currentPosition;
    }

}
