/*
 * Shows devices that can be picked as scene actions, each row with a name, an icon and a checkbox,
 * and stores each pick in the select flag of the shared bean list rather than in the views.
 * bindData fills each row from its bean and attaches the click handler. In single-selection mode a
 * click clears every flag and then toggles the clicked row, with pos tracking the last pick, and
 * redraws the list. In multi-selection mode a click toggles only that row, and new picks are
 * capped by the executionList size plus the beans already selected. Picking a bean whose device id
 * is 355, 800 or 832 also opens a follow-up activity through the application context.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.Toast;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.activity.device.infrared.InfraredChildDeviceListActivity;
import com.talvator.smart.view.activity.smart.SmartParamSettingActivityForVRV;
import com.kdlc.lczx.R;

import java.io.Serializable;
import java.util.List;

public class ScenesActionDeviceListRecycleAdapter extends BaseRecycleAdapter<SmartScenesItemBean> {
    private static final String TAG = "ScenesActionDeviceListR";

    /**
     * Fixed at construction; true gives radio-like behaviour, false gives independent checkboxes
     * under a count cap.
     */
    private boolean singleSelection;

    private List<SmartScenesItemBean> deviceItemBeans;
    /**
     * Index of the current single-mode pick, or -1 when nothing is picked; multi-selection mode
     * never reads or writes it.
     */
    private int pos = -1;
    /**
     * Only its size is used, counting actions already in the scene toward the selection cap.
     */
    private List<SmartScenesItemBean> executionList;

    /**
     * Returns the same list given to the constructor and shown by the adapter, so the caller reads
     * back the select flags that clicks have set.
     */
    public List<SmartScenesItemBean> getDeviceItemBeans() {
        return deviceItemBeans;
    }

    public ScenesActionDeviceListRecycleAdapter(boolean singleSelection, Context mContext, List<SmartScenesItemBean> list, int layoutId, List<SmartScenesItemBean> executionList) {
        super(mContext, list, layoutId, null);
        deviceItemBeans = list;
        this.singleSelection = singleSelection;
        this.executionList = executionList;
    }

    @Override
    public void bindData(BaseViewHolder holder, SmartScenesItemBean itemBean, int layoutPosition) {
        holder.setText(R.id.tv_left, itemBean.getDeviceName());
        holder.setImageResource(R.id.iv_left, itemBean.getIcon());
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_item_select);
        checkBox.setChecked(itemBean.isSelect());
        // The listener is attached again on every bind so that it captures the checkbox of the
        // holder now showing this row.
        onItemClick(singleSelection, holder, checkBox);
    }

    private void onItemClick(final boolean singleSelection, BaseViewHolder holder, final CheckBox cb_select) {
        holder.setCommonClickListener(new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                if (singleSelection) {
                    // Clearing every flag first leaves at most one bean selected after the click,
                    // whichever branch runs next.
                    for (SmartScenesItemBean itemBean : deviceItemBeans) {
                        itemBean.setSelect(false);
                    }
                    // A click on the row that is already picked deselects it, for example pos 2
                    // and a click on 2 gives pos -1 and no selection.
                    if (pos == position) {
                        pos = -1;
                        deviceItemBeans.get(position).setSelect(false);
                        notifyDataSetChanged();
                    } else {
                        pos = position;
                        deviceItemBeans.get(position).setSelect(true);
                        notifyDataSetChanged();
                        // The activity is started from the application context, which is not an
                        // Activity, so Android needs FLAG_ACTIVITY_NEW_TASK here.
                        if (deviceItemBeans.get(position).getDeviceId() == 355) {
                            Intent intent = new Intent(MyApplication.applicationContext, InfraredChildDeviceListActivity.class);
                            intent.putExtra("com.talvator.device_bean", deviceItemBeans.get(position).getDeviceBean());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            intent.putExtra("type", 2);
                            MyApplication.applicationContext.startActivity(intent);
                        } else if (deviceItemBeans.get(position).getDeviceId() == 800 || deviceItemBeans.get(position).getDeviceId() == 832) {
                            Intent intent = new Intent(MyApplication.applicationContext, SmartParamSettingActivityForVRV.class);
                            intent.putExtra("data", (Serializable) deviceItemBeans.get(position));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            MyApplication.applicationContext.startActivity(intent);
                        }
                    }
                    LogUtils.e(TAG, "onItemClickListener: " + deviceItemBeans.get(position).getDeviceName());
                    cb_select.isChecked();
                } else {
                    LogUtils.e(TAG, "onItemClickListener: " + deviceItemBeans.get(position).getDeviceName());
                    // The checkbox is changed directly instead of redrawing the list, and the bean
                    // flag is set alongside it so a later rebind shows the same state.
                    if (cb_select.isChecked()) {
                        cb_select.setChecked(false);
                        deviceItemBeans.get(position).setSelect(false);
                    } else {
                        // already configured actions plus the ones selected here
                        int deviceNum = executionList.size();
                        for (int i = 0; i < deviceItemBeans.size(); i++) {
                            if (deviceItemBeans.get(i).isSelect()) {
                                deviceNum++;
                            }
                        }
                        // The clicked row is unselected, so it is not in the count. For example,
                        // 10 existing actions and 8 selected beans give 18, so the ninth pick is
                        // allowed. With 9 beans already selected the count is 19, and the hint is
                        // shown instead.
                        if (deviceNum < 19) {
                            cb_select.setChecked(true);
                            deviceItemBeans.get(position).setSelect(true);
                            if (deviceItemBeans.get(position).getDeviceId() == 355) {
                                Intent intent = new Intent(MyApplication.applicationContext, InfraredChildDeviceListActivity.class);
                                intent.putExtra("com.talvator.device_bean", deviceItemBeans.get(position).getDeviceBean());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                intent.putExtra("type", 2);
                                MyApplication.applicationContext.startActivity(intent);
                            } else if (deviceItemBeans.get(position).getDeviceId() == 800 || deviceItemBeans.get(position).getDeviceId() == 832) {
                                Intent intent = new Intent(MyApplication.applicationContext, SmartParamSettingActivityForVRV.class);
                                intent.putExtra("data", (Serializable) deviceItemBeans.get(position));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                MyApplication.applicationContext.startActivity(intent);
                            }

                        } else {
                            // When the cap is reached, nothing is selected and no activity opens;
                            // only the hint string from resources is shown.
                            Toast.makeText(context, context.getResources().getString(R.string.device_select_hint), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
    }

}
