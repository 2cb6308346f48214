package com.talvator.smart2.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart2.bean.SceneConditionItemBean;
import com.kdlc.lczx.R;

import java.util.List;

/**
 * Selectable device rows for linking; row clicks go to the listener supplied by the caller.
 */
public class DeviceLinkRecycleAdapter2 extends BaseRecycleAdapter<SceneConditionItemBean> {

    private static final String TAG = "DeviceLinkRecycleAdapte2";

    private List<SceneConditionItemBean> deviceItemBeans;

    private BaseViewHolder.onItemCommonClickListener commonClickListener;


    public DeviceLinkRecycleAdapter2(Context context, List<SceneConditionItemBean> mData, int layout, BaseViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, mData, layout, null);
        this.deviceItemBeans = mData;
        this.commonClickListener = commonClickListener;
    }


    @Override
    public void bindData(BaseViewHolder holder, SceneConditionItemBean item, int position) {
        holder.setText(R.id.tv_left, item.getDeviceBean().getName());
        // The device type is used as an index into the icon array, so a type outside the array's
        // range throws.
        holder.setImageResource(R.id.iv_left, FbImagesUtils.deviceIconArrPre[item.getDeviceBean().getType()]);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_item_select);
        // The checkbox is set from the bean on every bind so recycled rows do not carry over
        // another row's checked state.
        checkBox.setChecked(item.isSelect());
        holder.setCommonClickListener(commonClickListener);
    }

}
