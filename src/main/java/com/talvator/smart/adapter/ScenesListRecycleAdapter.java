/*
 * Lists the main rule categories for adding a scene; the rows get no data bound here, only a click
 * handler that toasts the tapped position.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.widget.Toast;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.SmartScenesItemBean;

import java.util.List;

/**
 * Describe:添加场景规则大项
 */
public class ScenesListRecycleAdapter extends BaseRecycleAdapter<SmartScenesItemBean> {

    public ScenesListRecycleAdapter(Context context, List<SmartScenesItemBean> mContentList, int main_scenes_list_item) {
        super(context, mContentList, main_scenes_list_item, null);

    }

    @Override
    public void bindData(BaseViewHolder holder, SmartScenesItemBean data, int position) {
        // The item data is not read; each bind only replaces the holder's click listener, and a
        // long press is ignored.
        holder.setCommonClickListener(new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                Toast.makeText(context, "点击" + position, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });


    }
}
