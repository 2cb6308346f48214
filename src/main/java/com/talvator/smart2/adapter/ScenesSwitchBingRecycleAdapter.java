/*
 * Lists devices with checkboxes and allows at most one to be selected. Each row tap recounts the
 * selected beans across the whole list. It then toggles the tapped bean or shows a toast when the
 * limit is reached, and posts every selected bean on EventBus as a SceneSwitchDeviceEvent. The
 * checkbox only mirrors the bean's select flag, and every change goes through the bean followed by
 * a full refresh.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.Toast;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.massage_event.SceneSwitchDeviceEvent;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 简单的recyclerview展示
 */

public class ScenesSwitchBingRecycleAdapter extends BaseRecycleAdapter<SmartScenesItemBean> {
    private static final String TAG = "DeviceLinkRecycleAdapte";
    private List<SmartScenesItemBean> deviceItemBeans;
    /**
     * Cleared and refilled on every tap, in list order, before each event is posted.
     */
    private List<SmartScenesItemBean> smartScenesItemBeanList=new ArrayList<>();

    int sum=0;


    public ScenesSwitchBingRecycleAdapter(Context context, List<SmartScenesItemBean> datas, int layoutId) {
        super(context, datas, layoutId, null);
        deviceItemBeans = datas;
    }


    @Override
    public void bindData(BaseViewHolder holder, final SmartScenesItemBean data, int position) {
        holder.setText(R.id.tv_left, data.getDeviceName());
        holder.setImageResource(R.id.iv_left, data.getIcon());
        final CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_item_select);
        checkBox.setChecked(data.isSelect());
        checkBox.setClickable(true);
        // Disabled so the checkbox only shows the bean's state and the row listener makes each
        // change.
        checkBox.setEnabled(false);
        Log.e(TAG, "bindData: =========" + data.isSelect());
        holder.setCommonClickListener(new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {

                // sum counts selected items and limits the selection to one. It is recounted from
                // the current data on every click, so preselected items are counted against the limit.
                sum = 0;
                for (int i = 0; i < deviceItemBeans.size(); i++) {
                    if (deviceItemBeans.get(i).isSelect()) {
                        sum++;
                    }
                }
                // With nothing selected, a tap on an unchecked row selects it.
                if (sum <1) {
                    if (checkBox.isChecked()) {
                        data.setSelect(false);
                        sum--;
                        notifyDataSetChanged();
                    }else {
                        sum++;
                        data.setSelect(true);
                        notifyDataSetChanged();
                    }
                } else {
                    // At the limit, tapping the checked row deselects it. Tapping any other row
                    // only shows the toast and leaves the data unchanged.
                    if (checkBox.isChecked()) {
                        data.setSelect(false);
                        sum--;
                        notifyDataSetChanged();
                    }else {
                        Toast.makeText(context, context.getResources().getString(R.string.Can_only_select_up_to_1_device), Toast.LENGTH_SHORT).show();
                    }


                }

                // Rebuilt from the beans after the toggle, so the event is posted even when the
                // toast path changed nothing.
                smartScenesItemBeanList.clear();
                for (int i = 0; i < deviceItemBeans.size(); i++) {
                        if (deviceItemBeans.get(i).isSelect()) {
                            smartScenesItemBeanList.add(deviceItemBeans.get(i));
                        }
                }
                EventBus.getDefault().post(new SceneSwitchDeviceEvent(smartScenesItemBeanList));
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
    }
}
