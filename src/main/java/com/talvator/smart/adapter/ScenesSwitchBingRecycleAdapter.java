/*
 * Lets the user pick at most one device to bind to a scene switch. A row tap toggles that bean's
 * select flag in the shared list, subject to the one-device cap. The adapter then refreshes and
 * posts every selected bean in a SceneSwitchDeviceEvent on EventBus.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.Toast;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.massage_event.SceneSwitchDeviceEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScenesSwitchBingRecycleAdapter extends BaseRecycleAdapter<SmartScenesItemBean> {
    private static final String TAG = "DeviceLinkRecycleAdapte";
    private List<SmartScenesItemBean> deviceItemBeans;
    /**
     * One list instance is cleared and refilled on every tap, so each posted event carries this
     * same object.
     */
    private List<SmartScenesItemBean> smartScenesItemBeanList = new ArrayList<>();
    /**
     * Counts the selected items. It is recounted from the items at the start of every tap, so
     * items that arrive already selected are included.
     */
    int sum = 0;

    public ScenesSwitchBingRecycleAdapter(Context context, List<SmartScenesItemBean> deviceItemBeans, int layoutId) {
        super(context, deviceItemBeans, layoutId, null);
        this.deviceItemBeans = deviceItemBeans;
    }

    @Override
    public void bindData(BaseViewHolder holder, final SmartScenesItemBean data, int position) {
        holder.setText(R.id.tv_left, data.getDeviceName());
        holder.setImageResource(R.id.iv_left, data.getIcon());
        // The checkbox only mirrors data.isSelect(). Because it is disabled, selection changes go
        // through the row tap handler below.
        final CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_item_select);
        checkBox.setChecked(data.isSelect());

        checkBox.setClickable(true);
        checkBox.setEnabled(false);
        Log.e(TAG, "bindData: "+"========="+data.isSelect());
        holder.setCommonClickListener(new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // If none are selected, the tap selects this row.
                sum = 0;
                for (SmartScenesItemBean bean : deviceItemBeans) {
                    if (bean.isSelect()) {
                        sum++;
                    }
                }
                if (sum < 1) {
                    if (checkBox.isChecked()) {
                        data.setSelect(false);
                        sum--;
                        notifyDataSetChanged();
                    } else {
                        sum++;
                        data.setSelect(true);
                        notifyDataSetChanged();
                    }
                } else {
                    // Once one is selected, only the checked row can be toggled off. For example,
                    // with A selected, a tap on B shows the toast and changes nothing.
                    if (checkBox.isChecked()) {
                        data.setSelect(false);
                        sum--;
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.Can_only_select_up_to_1_device), Toast.LENGTH_SHORT).show();
                    }
                }

                // The selection is rebuilt and posted after every tap, including taps that only
                // showed the toast, so listeners then get the unchanged selection.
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
