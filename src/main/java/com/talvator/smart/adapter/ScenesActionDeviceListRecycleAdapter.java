/*
 * Shows a checkable list of devices for a scene's actions and records each choice in the items'
 * select flags. bindData fills each row from its item and sets the click handler again. That
 * handler either keeps one row selected (single mode) or toggles rows under a combined cap that
 * also counts the entries already in the execution list. Selecting certain device ids also opens a
 * follow-up screen for that device from the application context. Callers read the result through
 * getDeviceItemBeans.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.Toast;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.activity.device.infrared.InfraredChildDeviceListActivity;
import com.talvator.smart.view.activity.smart.SmartParamSettingActivityForVRV;

import java.util.List;

public class ScenesActionDeviceListRecycleAdapter extends BaseRecycleAdapter<SmartScenesItemBean> {
    /**
     * Same list object given to the base adapter; clicks change the select flags of its items in
     * place.
     */
    private List<SmartScenesItemBean> deviceItemBeans;
    private boolean singleSelection;
    /**
     * Position selected in single mode, or -1 when none is; clicking the same position twice
     * clears it again.
     */
    private int pos = -1;
    /**
     * Actions already chosen elsewhere; its size counts toward the selection cap in multi mode.
     */
    private List<SmartScenesItemBean> executionList;
    private final static String TAG = "ScenesActionDeviceListR";

    public ScenesActionDeviceListRecycleAdapter(boolean singleSelection, Context context, List<SmartScenesItemBean> mContentList, int layoutId, List<SmartScenesItemBean> executionList) {
        super(context, mContentList, layoutId, null);
        this.deviceItemBeans = mContentList;
        this.singleSelection = singleSelection;
        this.executionList = executionList;
    }

    /**
     * Returns the live list, so the caller sees the select flags set by clicks.
     */
    public List<SmartScenesItemBean> getDeviceItemBeans() {
        return deviceItemBeans;
    }

    @Override
    public void bindData(BaseViewHolder holder, SmartScenesItemBean data, int position) {
        holder.setText(R.id.tv_left, data.getDeviceName());
        holder.setImageResource(R.id.iv_left, data.getIcon());

        CheckBox checkBox = holder.getView(R.id.cb_item_select);
        // The checkbox is reset from the flag on every bind because row views are reused for other
        // positions.
        checkBox.setChecked(data.isSelect());

        onItemClick(singleSelection, holder, checkBox);
    }


    /**
     * Inside the listener, position is the one reported by the holder's callback, not the one
     * bindData received.
     */
    private void onItemClick(boolean singleSelection, BaseViewHolder holder, CheckBox checkBox) {
        holder.setCommonClickListener(new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                //单选
                if (singleSelection) {
                    // Clears every flag first, so at most one item stays selected after this
                    // click.
                    for (SmartScenesItemBean deviceItemBean : deviceItemBeans) {
                        deviceItemBean.setSelect(false);
                    }
                    if (pos == position) {
                        pos = -1;
                        deviceItemBeans.get(position).setSelect(false);
                        // Rebinding all rows lets each checkbox pick up the cleared and set flags.
                        notifyDataSetChanged();
                    } else {
                        pos = position;
                        deviceItemBeans.get(position).setSelect(true);
                        notifyDataSetChanged();
                        // Device id 355 opens InfraredChildDeviceListActivity with the item's
                        // device bean and type 2; ids 800 and 832 open
                        // SmartParamSettingActivityForVRV with the whole item.
                        if (deviceItemBeans.get(position).getDeviceId() == 355) {
                            //修改设备跳转页面
                            Intent intent = new Intent(MyApplication.applicationContext, InfraredChildDeviceListActivity.class);
                            intent.putExtra("com.talvator.device_bean", deviceItemBeans.get(position).getDeviceBean());
                            // NEW_TASK is needed because the activity is started from the
                            // application context rather than from an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            intent.putExtra("type", 2);
                            MyApplication.applicationContext.startActivity(intent);
                        } else if (deviceItemBeans.get(position).getDeviceId() == 800
                                || deviceItemBeans.get(position).getDeviceId() == 832) {
                            Intent intent;
                            intent = new Intent(MyApplication.applicationContext, SmartParamSettingActivityForVRV.class);
                            intent.putExtra("data", deviceItemBeans.get(position));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            MyApplication.applicationContext.startActivity(intent);
                        }

                    }
                    LogUtils.e(TAG, "onItemClickListener: " + deviceItemBeans.get(position).getDeviceName());
                    checkBox.isChecked();
                    //多选
                } else {
                    LogUtils.e(TAG, "onItemClickListener: " + deviceItemBeans.get(position).getDeviceName());
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                        deviceItemBeans.get(position).setSelect(false);
                    } else {
                        // Counts execution entries plus every item already flagged here: 15
                        // entries and 4 flagged give 19, which reaches the cap, so a toast is
                        // shown and nothing changes; 3 flagged give 18, so the click is accepted
                        // and the total becomes 19.
                        int selectSize = executionList.size();
                        for (int i = 0; i < deviceItemBeans.size(); i++) {
                            //已经选择
                            if (deviceItemBeans.get(i).isSelect()) {
                                selectSize++;
                            }
                        }
                        if (selectSize >= 19) {
                            Toast.makeText(context, context.getResources().getString(R.string.device_select_hint), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Unlike single mode, this path updates the clicked checkbox and flag
                        // directly without rebinding the list.
                        checkBox.setChecked(true);
                        deviceItemBeans.get(position).setSelect(true);

                        // Same follow-up screens as in single mode, opened only when an item
                        // becomes selected, not when it is cleared.
                        if (deviceItemBeans.get(position).getDeviceId() == 355) {
                            //修改设备跳转页面
                            Intent intent = new Intent(MyApplication.applicationContext, InfraredChildDeviceListActivity.class);
                            intent.putExtra("com.talvator.device_bean", deviceItemBeans.get(position).getDeviceBean());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            intent.putExtra("type", 2);
                            MyApplication.applicationContext.startActivity(intent);
                        } else if (deviceItemBeans.get(position).getDeviceId() == 800
                                || deviceItemBeans.get(position).getDeviceId() == 832) {
                            Intent intent;
                            intent = new Intent(MyApplication.applicationContext, SmartParamSettingActivityForVRV.class);
                            intent.putExtra("data", deviceItemBeans.get(position));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            MyApplication.applicationContext.startActivity(intent);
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
