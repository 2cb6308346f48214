/*
 * Lists the conditions of a linkage scene and lets the user change each device condition. bindData
 * chooses how to fill a row from the layout id. Condition rows show device status, a settings
 * entry and, for timer conditions, a formatted time, while scene rows show a name and icon.
 * Tapping a row's settings entry goes to showBottomDialog, which either picks option labels by
 * device id and zone type and calls show, or opens a settings screen. The dialog writes the chosen
 * value back into the item at that position and rebinds the list.
 */
package com.talvator.smart.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.utils.talvator.FBSceneUtils;
import com.talvator.smart.view.activity.smart.SmartParamSettingActivity;
import com.talvator.smart.view.activity.smart.TimingStartActivity;
import com.talvator.smart.widget.dialog.BottomSelectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:设备事件状态列表
 */
public class ScenesSlideConditionAdapter extends BaseRecycleAdapter<SmartScenesItemBean> {
    boolean isDefaultScene;
    /**
     * Decides in bindData which of the two row layouts is being filled.
     */
    int layoutId;
    private Context mContext;
    private final static String TAG = "ScenesSlideConditionAda";
    /**
     * Same list given to the base adapter; dialog choices and settings screens take items from it
     * by position.
     */
    private List<SmartScenesItemBean> mContentList;

    /**
     * Replaced with a new dialog on each call to show.
     */
    private BottomSelectDialog bottomSelectDialog;
    /**
     * Owns the dialog and starts the settings screens; the isFinishing check in show uses it.
     */
    private Activity mActivity;

    public ScenesSlideConditionAdapter(Activity activity, Context context, List<SmartScenesItemBean> mContentList, int layoutId, boolean isDefaultScene) {
        super(context, mContentList, layoutId, null);
        this.mContext = context;
        this.mContentList = mContentList;
        this.layoutId = layoutId;
        this.mActivity = activity;
        this.isDefaultScene = isDefaultScene;
    }

    @Override
    public void bindData(BaseViewHolder holder, SmartScenesItemBean data, int position) {
        if (layoutId == R.layout.combination_add_item_view) {

            holder.setImageResource(R.id.iv_left_image, data.getIcon());
            holder.setText(R.id.tv_up_text, data.getDeviceName());
            // Rows without a uuid get no status text from FBSceneUtils, no settings label and no
            // click handler here.
            if (!TextUtils.isEmpty(data.getUuid())) {
                holder.setText(R.id.tv_down_text, FBSceneUtils.getDeviceStatusStringForLinkage(mContext, data));
                holder.setText(R.id.tv_right, context.getResources().getString(R.string.setting));
                // Every device id other than 1026 shows the settings entry.
                if (data.getDeviceId() != 1026) {
                    holder.setVisibility(R.id.ll_click, View.VISIBLE);
                } else {
                    int zoneType = data.getZoneType();
                    // In decimal these zone types are 40, 32769, 43 and 44; zone type 42, for
                    // example, keeps the entry visible.
                    if (zoneType == 0x0028 || zoneType == 0x8001 || zoneType == 0x002b || zoneType == 0x002c) {
                        // Other zone types for id 1026 set the entry back to visible, since rows
                        // are recycled.
                        holder.setVisibility(R.id.ll_click, View.INVISIBLE);
                    } else {
                        holder.setVisibility(R.id.ll_click, View.VISIBLE);
                    }
                }
                // The listener captures this bind's position and item values, so it is set again
                // on each bind.
                holder.setOnClickListener(R.id.ll_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showBottomDialog(position, data.getDeviceId(), data.getZoneType(), data.getDeviceStatus());
                    }
                });
            }

            // Condition type 3 replaces the status text set above with the task time; hour "7" and
            // minute "5" become "07:05", followed by two spaces and the week text.
            if (data.getConditionType() == 3) {
                String hours = data.getTaskTime().getHour().length() < 2 ? "0" + data.getTaskTime().getHour() : data.getTaskTime().getHour();
                String minute = data.getTaskTime().getMinute().length() < 2 ? "0" + data.getTaskTime().getMinute() : data.getTaskTime().getMinute();
                holder.setText(R.id.tv_down_text, hours + ":" + minute + "  " + data.getTaskTime().getWeek());
            }
        }

        // Scene rows use msgType as the displayed name.
        if (layoutId == R.layout.item_scenes) {
            holder.setText(R.id.tv_scenes_name, data.getMsgType());
            holder.setImageResource(R.id.iv_scenes, data.getIcon());
        }


    }

    /**
     * Each device case fills the list with the labels the dialog shows, in the order that show
     * maps to condition values; the cases that open a screen never call show.
     */
    private void showBottomDialog(int position, int deviceId, int zoneType, int deviceStatus) {
        List<String> list = new ArrayList<>();
        list.clear();
        // Unknown device ids, and unknown zone types under 1026, only write a log entry and show
        // nothing.
        switch (deviceId) {
            case 512:
                list.add(mContext.getResources().getString(R.string.open));
                list.add(mContext.getResources().getString(R.string.close));
                show(1, position, list);
                break;
            // Id 263 uses the same two passing labels as zone types 13 and 779 under id 1026.
            case 263:
                list.add(mContext.getResources().getString(R.string.bottomDialog_After_passing));
                list.add(mContext.getResources().getString(R.string.bottomDialog_When_no_one_passes));
                show(1, position, list);
                break;
            case 1026:
                switch (zoneType) {
                    case 13:
                    case 779:
                        list.add(mContext.getResources().getString(R.string.bottomDialog_After_passing));
                        list.add(mContext.getResources().getString(R.string.bottomDialog_When_no_one_passes));
                        show(1, position, list);
                        break;
                    case 21:
                        list.add(mContext.getResources().getString(R.string.bottomDialog_When_turned_on));
                        list.add(mContext.getResources().getString(R.string.bottomDialog_When_closed));
                        show(1, position, list);
                        break;
                    case 40:
                    case 43:
                    case 32769:
                        list.add(mContext.getResources().getString(R.string.normal));
                        list.add(mContext.getResources().getString(R.string.leakage));
                        show(1, position, list);
                        break;
                    case 42:
                        list.add(mContext.getResources().getString(R.string.have_water));
                        list.add(mContext.getResources().getString(R.string.not_water));
                        show(1, position, list);
                        break;
                    case 44:
                        list.add(mContext.getResources().getString(R.string.alarm));
                        list.add(mContext.getResources().getString(R.string.normal));
                        show(1, position, list);
                        break;
                    // Only zone type 32770 offers three choices, so it uses mapping type 4 instead
                    // of 1.
                    case 32770:
                        list.add(mContext.getResources().getString(R.string.bottomDialog_After_passing_2));
                        list.add(mContext.getResources().getString(R.string.bottomDialog_After_passing_1));
                        list.add(mContext.getResources().getString(R.string.bottomDialog_When_no_one_passes));
                        show(4, position, list);
                        break;
                    default:
                        Log.e(TAG, "showBottomDialog: zoneType " + zoneType);
                }

                break;
            case 10:
                list.add(mContext.getResources().getString(R.string.bottomDialog_When_unlocking));
                list.add(mContext.getResources().getString(R.string.bottomDialog_When_locked));
                show(1, position, list);
                break;
            case 770:
            case 777:
                // Fills the list with the 91 whole numbers from -20 to 70, then opens the
                // parameter screen for the clicked item.
                for (int i = -20; i <= 70; i++) {
                    list.add(i + "");
                }
                Intent intent = new Intent(mActivity, SmartParamSettingActivity.class);
                Bundle bundle = new Bundle();
                // These branches pass the clicked list item.
                bundle.putSerializable("data", mContentList.get(position));
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
                break;
            case 262:
                // Id 262 opens the same parameter screen with the clicked item, without building
                // any option list.
                Intent intent2 = new Intent(mActivity, SmartParamSettingActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("data", mContentList.get(position));
                intent2.putExtras(bundle2);
                mActivity.startActivity(intent2);
                break;
            case -100:
                // Id -100 opens the timing screen from the base context and passes the device
                // status captured at bind time under the update-timing key.
                Intent intent3 = new Intent(context, TimingStartActivity.class);
                intent3.putExtra("com.talvator.update_timing", deviceStatus);
                context.startActivity(intent3);
                break;
            default:
                Log.e(TAG, "showBottomDialog: deviceId " + deviceId);
        }
    }


    /**
     * Maps a dialog choice onto the item at position according to type, then rebinds the rows.
     * Type 1 sets condition value 1 to 1 for the first option, and to 0 for the second (2 for
     * device id 10). Type 4 maps the three options 0, 1, 2 to values 2, 1, 0. Type 2 parses the
     * chosen label as the new device status, and type 3 opens the parameter screen with the first
     * item.
     */
    private void show(int type, int position, List<String> list) {
        bottomSelectDialog = new BottomSelectDialog(mActivity, R.style.SelectDialog, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                if (type == 1) {
                    switch (which) {
                        case 0:
                            mContentList.get(position).setConditionValue1(1);
                            notifyDataSetChanged();

                            break;
                        case 1:
                            if (mContentList.get(position).getDeviceId() == 10) {
                                mContentList.get(position).setConditionValue1(2);
                            } else {
                                mContentList.get(position).setConditionValue1(0);
                            }
                            notifyDataSetChanged();
                            break;

                    }
                } else if (type == 2) {
                    // The chosen label must parse as an int, or parseInt throws
                    // NumberFormatException.
                    mContentList.get(position).setDeviceStatus(Integer.parseInt(list.get(which)));
                    notifyDataSetChanged();
                } else if (type == 3) {
                    Intent intent = new Intent(mActivity, SmartParamSettingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", mContentList.get(0));
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);

                } else if (type == 4) {
                    switch (which) {
                        case 0:
                            mContentList.get(position).setConditionValue1(2);
                            notifyDataSetChanged();
                            break;
                        case 1:
                            mContentList.get(position).setConditionValue1(1);
                            notifyDataSetChanged();
                            break;
                        case 2:
                            mContentList.get(position).setConditionValue1(0);
                            notifyDataSetChanged();
                            break;
                    }

                }


            }
        }, list, mContext.getResources().getString(R.string.bottomDialog_select));
        bottomSelectDialog.setItemColorAndSize(ContextCompat.getColor(context, R.color.color_black_33), ContextCompat.getColor(mContext, R.color.color_black_55), 18, 16);

        // Showing a dialog for an activity that is finishing can fail with a bad window token, so
        // in that case nothing is shown and no choice can be made.
        if (!mActivity.isFinishing()) {
            bottomSelectDialog.show();

            // The window is adjusted after show(): with the decor padding removed and the width
            // set to MATCH_PARENT, the dialog spans the full screen width and wraps its content
            // height.
            Window window = bottomSelectDialog.getWindow();
            //去掉与View的padding
            window.getDecorView().setPadding(0, 0, 0, 0);
            //设置宽度
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }


    }


}
