/*
 * Lists scene devices, with a row for each bean showing its name, its status and delay joined into
 * one lower text, and its icon. A click on a row only shows a short toast with the row position,
 * and a long click does nothing.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.widget.Toast;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.kdlc.lczx.R;

import java.util.List;

public class ScenesDeviceListRecycleAdapter extends BaseRecycleAdapter<SmartScenesItemBean> {
    /**
     * The constructor's context is kept here so that the click toast can use it.
     */
    private Context mContext;

    public ScenesDeviceListRecycleAdapter(Context mContext, List<SmartScenesItemBean> list, int layoutId) {
        super(mContext, list, layoutId, null);
        this.mContext = mContext;
    }

    @Override
    public void bindData(BaseViewHolder holder, SmartScenesItemBean itemBean, int layoutPosition) {
        holder.setText(R.id.tv_up_text, itemBean.getDeviceName());
        // getDeviceStatus and getDeviceDelay are joined with no separator between them.
        holder.setText(R.id.tv_down_text, itemBean.getDeviceStatus() + itemBean.getDeviceDelay() + "");
        holder.setImageResource(R.id.iv_left_image, itemBean.getIcon());
        holder.setCommonClickListener(new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // The toast shows a fixed prefix followed by the clicked position.
                Toast.makeText(mContext, "点击" + position, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
    }
}
