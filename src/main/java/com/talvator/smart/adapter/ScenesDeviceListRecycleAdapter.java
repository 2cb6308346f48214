/*
 * Binds rows for a scene's device results, showing device name, status with delay, and icon.
 * Tapping a row shows a toast with its position, and a long press does nothing.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.widget.Toast;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.SmartScenesItemBean;

import java.util.List;

/**
 * Describe:设备执行结果
 */
public class ScenesDeviceListRecycleAdapter extends BaseRecycleAdapter<SmartScenesItemBean> {

    private Context mContext;

    /**
     * The layout id goes straight to the base adapter; the context is kept for building the click
     * toast.
     */
    public ScenesDeviceListRecycleAdapter(Context context, List<SmartScenesItemBean> mContentList, int main_scenes_list_item) {
        super(context, mContentList, main_scenes_list_item, null);
        mContext = context;
    }

    @Override
    public void bindData(BaseViewHolder holder, SmartScenesItemBean data, int position) {
        holder.setText(R.id.tv_up_text, data.getDeviceName());
        holder.setText(R.id.tv_down_text, data.getDeviceStatus()+data.getDeviceDelay()+"");
        holder.setImageResource(R.id.iv_left_image, data.getIcon());


        // A new listener is set on every bind, so a reused row reports the position given by the
        // holder's callback.
        holder.setCommonClickListener(new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                Toast.makeText(mContext, "点击" + position, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onItemLongClickListener(int position) {
            }
        });


    }

}
