/*
 * Renders the rows of a scene's action list for one of two layouts and lets the user edit each row
 * in place. For the device layout, bindData builds a status-and-delay summary from the item's
 * device id and flags. It wires one button to an action picker or a settings screen, and another
 * button to a delay picker. Each picker is a BottomSelectDialog opened by show(), whose type code
 * tells it how to turn the chosen index back into a status or delay. show() writes that value into
 * mContentList at the row's position and calls notifyDataSetChanged, so the next bind shows the
 * edit. Infrared and defense-zone rows return early from bindData, so they get none of the generic
 * listeners.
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
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.view.activity.device.light.ColorTemperatureLampActivity;
import com.talvator.smart.view.activity.device.light.RGBLightActivity;
import com.talvator.smart.view.activity.smart.PerformSecurityActivity;
import com.talvator.smart.view.activity.smart.SmartParamSettingActivityForVRV;
import com.talvator.smart.widget.dialog.BottomSelectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Both the device-row layout and the simple scene layout use this adapter; layoutId picks the bind
 * path.
 */
public class ScenesSlideExecutionAdapter extends BaseRecycleAdapter<SmartScenesItemBean> {

    Context context;
    /**
     * The list that the dialog handlers change in place by row index. Delay edits here also read
     * and raise the delays of neighbouring rows.
     */
    List<SmartScenesItemBean> mContentList;
    int layoutId;
    private String TAG = "ScenesSlideExecutionAdapter";
    private Activity mActivity;
    /**
     * Holds the most recent picker; each show() call replaces it with a new dialog.
     */
    private BottomSelectDialog bottomSelectDialog;

    /**
     * mActivity owns the dialogs and starts the settings and lamp screens. context supplies
     * strings and colours and starts the VRV screen.
     */
    public ScenesSlideExecutionAdapter(final Activity mActivity, Context context, List<SmartScenesItemBean> mContentList, int layoutId) {
        super(context, mContentList, layoutId, null);
        this.mActivity = mActivity;
        this.context = context;
        this.mContentList = mContentList;
        this.layoutId = layoutId;
    }

    @Override
    public void bindData(BaseViewHolder holder, final SmartScenesItemBean data, final int position) {
        // If no status case matches, text stays empty and the delayed summary shows only the delay
        // part.
        String text = "";
        if (layoutId == R.layout.item_scenes_device) {
            holder.setImageResource(R.id.iv_left_image, data.getIcon());
            holder.setText(R.id.tv_up_text, data.getDeviceName());
            // Defense-zone rows show only icon and name. The early return means they get no click
            // listeners from this method and skip onItemClick.
            if (data.getDefenseStatus() != null){
                //防区参数
                holder.setVisibility(R.id.tv_down_text,View.GONE);
                holder.setVisibility(R.id.ll_click_2,View.INVISIBLE);
                holder.setVisibility(R.id.ll_click, View.INVISIBLE);
                Log.e(TAG, "bindData: "+holder.getView(R.id.ll_click).getVisibility());
                return;
            }else if (data.getInfraredDeviceType() != null){
                //获取红外设备类型
                int infraredDeviceType = data.getInfraredDeviceType();
                // Type 0, 4 and any other value set no down text of their own, so the text is
                // cleared first.
                holder.setText(R.id.tv_down_text, "");
                switch (infraredDeviceType){
                    case 0:break;
                    case 1:
                        //设置空调延时
                        holder.setText(R.id.tv_down_text,(data.getFunctionKey() == 1 ? context.getResources().getString(R.string.close)
                                :context.getResources().getString(R.string.open))+context.getResources().getString(R.string.device_air)+"\t\t"
                                +context.getResources().getString(R.string.scenes_delay)+data.getDeviceDelay()+"s");
                        break;
                    case 2:
                        //设置电视延时
                        holder.setText(R.id.tv_down_text,context.getResources().getString(R.string.device_television)+"\t\t"
                        +context.getResources().getString(R.string.scenes_delay)+data.getDeviceDelay()+"s");
                        break;
                    case 3:
                        //设置机顶盒延时
                        holder.setText(R.id.tv_down_text,context.getResources().getString(R.string.device_Set_top_box)+"\t\t"
                                +context.getResources().getString(R.string.scenes_delay)+data.getDeviceDelay()+"s");
                        break;
                    case 5:
                        //设置自定义键延时
                        holder.setText(R.id.tv_down_text,context.getResources().getString(R.string.infrared_customize_key)+"\t\t"
                                +context.getResources().getString(R.string.scenes_delay)+data.getDeviceDelay()+"s");
                        break;
                }
                // Infrared rows offer only the delay control, so the action button is hidden and
                // the delay button is shown.
                holder.setText(R.id.tv_right_2, context.getResources().getString(R.string.scenes_delay));
                holder.setVisibility(R.id.tv_down_text, View.VISIBLE);
                holder.setVisibility(R.id.ll_click, View.GONE);
                holder.setVisibility(R.id.ll_click_2, View.VISIBLE);
                holder.setOnClickListener(R.id.ll_click_2, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<String> data = new ArrayList<>();
                        int lastDeviceDelayTime = 0;
                        // The lower bound of the delay picker is the delay of the row above, so
                        // delays never decrease down the list. The first row has no row above, so
                        // its bound is 0.
                        int currentPosition = position - 1;
                        lastDeviceDelayTime = currentPosition < 0 ? 0 : mContentList.get(currentPosition).getDeviceDelay();
                        // Options step by 2 from the bound up to 60. For example, if the row above
                        // has a delay of 10, the picker offers 10, 12, …, 60 (26 entries). If it
                        // has 7, the picker offers 7, 9, …, 59. A bound above 60 gives an empty
                        // list.
                        for (int i = lastDeviceDelayTime; i <= 60; i += 2) {
                            data.add(i + "");
                        }
                        show(position, 1, data, false);
                    }
                });
                // Returning here keeps the generic listeners below from replacing this delay
                // listener and skips onItemClick.
                return;
            } else {
                //判断VRV联动的是否是中央空出主设备
                // Visibility is reset for every row here because holders are recycled from
                // rows that may have hidden these views.
                holder.setVisibility(R.id.tv_down_text, View.VISIBLE);
                holder.setVisibility(R.id.ll_click, View.VISIBLE);
                holder.setVisibility(R.id.ll_click_2, View.VISIBLE);
                // Ids 800 and 832 show the child name after the device name when one exists. They
                // leave the right-hand button labels as they are.
                if (data.getDeviceId() == 800 || data.getDeviceId() == 832) {
                    if (TextUtils.isEmpty(data.getChildrenName())) {
                        holder.setText(R.id.tv_up_text, data.getDeviceName());
                    } else {
                        holder.setText(R.id.tv_up_text, data.getDeviceName() + "-" + data.getChildrenName());
                    }
                } else {
                    holder.setText(R.id.tv_right, context.getResources().getString(R.string.setting));
                    holder.setText(R.id.tv_right_2, context.getResources().getString(R.string.scenes_delay));
                }
                // Delayed rows get a detailed status plus the delay. Other rows get only open or
                // close, and their delay button is hidden.
                if (data.isDelay()) {
                    if (data.getDeviceId() == 771) {
                        // Id 771 statuses 0–3 read as off, low, medium and high speed. These are
                        // the values the type 3 picker in show writes.
                        switch (data.getDeviceStatus()) {
                            case 0:
                                text = context.getResources().getString(R.string.close);
                                break;
                            case 1:
                                text = context.getResources().getString(R.string.panel_low_speed);
                                break;
                            case 2:
                                text = context.getResources().getString(R.string.panel_Medium_speed);
                                break;
                            case 3:
                                text = context.getResources().getString(R.string.panel_high_speed);
                                break;
                        }
                    } else if (data.getDeviceId() == 769) {
                        // Id 769 uses statuses 0, 3, 4 and 5, the values the type 4 picker writes.
                        switch (data.getDeviceStatus()) {
                            case 0:
                                text = context.getResources().getString(R.string.close);
                                break;
                            case 3:
                                text = context.getResources().getString(R.string.Air_mode1);
                                break;
                            case 4:
                                text = context.getResources().getString(R.string.Air_mode3);
                                break;
                            case 5:
                                text = context.getResources().getString(R.string.open);
                                break;
                        }
                    } else if (data.getDeviceId() == 800 || data.getDeviceId() == 832) {
                        // The control type decides which attribute the summary shows: power,
                        // temperature, mode, wind speed or floor heating status.
                        switch (data.getCentralairConditionControlType()) {
                            case 0:
                                text = (data.getStatus() == 0) ? context.getResources().getString(R.string.close) : context.getResources().getString(R.string.open);
                                break;
                            case 1:
                                // For example, a temperature of 26 gives the temperature label
                                // followed by ":26°C".
                                text = context.getResources().getString(R.string.Temperature) + ":" + data.getTemperature() + "\u00b0C";
                                break;
                            case 2:
                                text = context.getResources().getString(R.string.remote_air_mode) + ":";
                                switch (data.getCentralairConditionMode()) {
                                    case 1:
                                        text += context.getResources().getString(R.string.Air_Speeds1);
                                        break;
                                    case 2:
                                        text += context.getResources().getString(R.string.change_of_air);
                                        break;
                                    case 3:
                                        text += context.getResources().getString(R.string.Air_mode1);
                                        break;
                                    case 4:
                                        text += context.getResources().getString(R.string.Air_mode3);
                                        break;
                                    case 10:
                                        text += context.getResources().getString(R.string.Air_mode5);
                                        break;
                                    case 11:
                                        text += context.getResources().getString(R.string.Air_mode4);
                                        break;
                                    case 12:
                                        text += context.getResources().getString(R.string.exhaust_air);
                                        break;
                                    case 13:
                                        text += context.getResources().getString(R.string.capacity);
                                        break;
                                    case 14:
                                        text += context.getResources().getString(R.string.powerful);
                                        break;
                                    case 15:
                                        text += context.getResources().getString(R.string.power_saving);
                                        break;
                                }
                                break;
                            case 3:
                                text = context.getResources().getString(R.string.remote_air_Wind_speed) + ":";
                                switch (data.getCentralairConditionWindMode()) {
                                    case 1:
                                        text += context.getResources().getString(R.string.Air_Speeds4);
                                        break;
                                    case 2:
                                        text += context.getResources().getString(R.string.Air_Speeds3);
                                        break;
                                    case 3:
                                        text += context.getResources().getString(R.string.Air_Speeds2);
                                        break;
                                    case 5:
                                        text += context.getResources().getString(R.string.Air_Speeds1);
                                        break;
                                    case 7:
                                        text += context.getResources().getString(R.string.middle_high_speed);
                                        break;
                                    case 8:
                                        text += context.getResources().getString(R.string.low_middle_speed);
                                        break;
                                }
                                break;
                            case 4:
                                // This case reads deviceStatus rather than getStatus, unlike case
                                // 0.
                                text = context.getResources().getString(R.string.remote_control_floor) + ":" + (data.getDeviceStatus() == 0 ? context.getResources().getString(R.string.close) : context.getResources().getString(R.string.open));
                                break;
                        }
                    } else if (data.getDeviceId() == 514) {
                        switch (data.getDeviceStatus()) {
                            case 0:
                                text = context.getResources().getString(R.string.close);
                                break;
                            case 1:
                                text = context.getResources().getString(R.string.open);
                                break;
                            case 2:
                                text = context.getResources().getString(R.string.drying_rack__stop);
                                break;
                        }
                    } else {
                        //只有0和1的状态，如场景，和普通设备0是关闭，1是打开
                        text = data.getDeviceStatus() == 0 ?
                                context.getResources().getString(R.string.close) : context.getResources().getString(R.string.open);
                    }
                    // The result is the status text, two tabs, the delay label, then the delay in
                    // seconds. For example, status open with a delay of 4 ends in "4s".
                    holder.setText(R.id.tv_down_text, text + "\t\t" + context.getResources().getString(R.string.scenes_delay) + data.getDeviceDelay() + "s");
                } else {
                    // Any status other than 0 reads as open here.
                    holder.setText(R.id.tv_down_text, data.getDeviceStatus() == 0 ? context.getResources().getString(R.string.close)
                            : context.getResources().getString(R.string.open));
                    holder.setVisibility(R.id.ll_click_2, View.INVISIBLE);
                }
            }

            // The order of each list matters. show() decodes the chosen index by position, so
            // reordering entries here changes which status is stored.
            holder.setOnClickListener(R.id.ll_click, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> list = new ArrayList<>();
                    if (data.getDeviceId() == 771) {
                        list.add(context.getResources().getString(R.string.panel_high_speed));
                        list.add(context.getResources().getString(R.string.panel_Medium_speed));
                        list.add(context.getResources().getString(R.string.panel_low_speed));
                        list.add(context.getResources().getString(R.string.close));
                        show(position, 3, list, false);
                    } else if (data.getDeviceId() == 769) {
                        list.add(context.getResources().getString(R.string.open));
                        list.add(context.getResources().getString(R.string.Air_mode3));
                        list.add(context.getResources().getString(R.string.Air_mode1));
                        list.add(context.getResources().getString(R.string.close));
                        show(position, 4, list, false);
                    } else if (data.getDeviceId() == 800 || data.getDeviceId() == 832) {
                        // VRV devices go to a separate settings screen with the bean serialized
                        // under "data". Nothing in this adapter writes a result back from it.
                        Intent intent = new Intent(mActivity, SmartParamSettingActivityForVRV.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else if (data.getDeviceId() == 514) {
                        list.add(context.getResources().getString(R.string.drying_rack__stop));
                        list.add(context.getResources().getString(R.string.open));
                        list.add(context.getResources().getString(R.string.close));
                        show(position, 5, list, false);
                    } else {
                        list.add(context.getResources().getString(R.string.open));
                        list.add(context.getResources().getString(R.string.close));
                        boolean isParam = false;
                        // These ids get a third entry, more settings. isParam tells show() that
                        // picking the last index means opening a lamp screen rather than setting a
                        // status.
                        if (data.getDeviceId() == 0x10d || data.getDeviceId() == 0x10c || data.getDeviceId() == 0x100 || data.getDeviceId() == 0x101 || data.getDeviceId() == 0x210 || data.getDeviceId() == 0x220) {
                            list.add(context.getResources().getString(R.string.more_settings));
                            isParam = true;
                        }
                        show(position, 2, list, isParam);
                    }
                }
            });

            // The same delay picker as for infrared rows, bounded below by the previous row's
            // delay.
            holder.setOnClickListener(R.id.ll_click_2, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> data = new ArrayList<>();
                    int lastDeviceDelayTime = 0;
                    int currentPosition = position - 1;
                    lastDeviceDelayTime = currentPosition < 0 ? 0 : mContentList.get(currentPosition).getDeviceDelay();
                    for (int i = lastDeviceDelayTime; i <= 60; i += 2) {
                        data.add(i + "");
                    }
                    show(position, 1, data, false);
                }
            });
        }

        // The scene layout shows just the name and icon. Every other layout that reaches this
        // point gets the whole-row click handler.
        if (layoutId == R.layout.item_scenes) {
            holder.setText(R.id.tv_scenes_name, data.getDeviceName());
            holder.setImageResource(R.id.iv_scenes, data.getIcon());
        } else {
            final int deviceId = data.getDeviceId();
            onItemClick(holder, deviceId);
        }
    }

    /**
     * Only device id -1 acts on a row tap, by opening PerformSecurityActivity. Long taps do
     * nothing.
     */
    private void onItemClick(BaseViewHolder holder, final int deviceId) {
        holder.setCommonClickListener(new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                switch (deviceId) { //编辑对应条目的点击事件
                    case -1: { //添加安防侦测
                        Intent intent = new Intent(context, PerformSecurityActivity.class);
                        context.startActivity(intent);
                        break;
                    }
                }
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
    }

    /**
     * m_position is the row index into mContentList. type selects how the chosen index i is
     * decoded: 1 delay, 2 open/close or more settings, 3 fan speed, 4 id 769 modes, 5 rack. data
     * holds the strings shown.
     */
    private void show(final int m_position, final int type, final List<String> data, final boolean isParam) {
        BottomSelectDialog.SelectDialogListener listener = new BottomSelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("onItemClick", "onItemClick: " + i);
                switch (type) {
                    case 1:
                        // The delay list holds numeric strings built from the step loop, so the
                        // chosen string parses straight back to seconds.
                        mContentList.get(m_position).setDeviceDelay(Integer.parseInt(data.get(i)));
                        //后面的延时不小于当前延时
                        for (int j = m_position + 1; j < mContentList.size(); j++) {
                            if (mContentList.get(j).getDeviceDelay() < Integer.parseInt(data.get(i))) {
                                mContentList.get(j).setDeviceDelay(Integer.parseInt(data.get(i)));
                            }
                        }
                        notifyDataSetChanged();
                        break;
                    case 2:
                        // With isParam the list is [open, close, more settings], so index 2
                        // navigates. Otherwise index 0 (open) stores status 1 and any other index
                        // stores 0.
                        if (i == data.size() - 1 && isParam) {
                            Class activity = null;
                            int deviceId = mContentList.get(m_position).getDeviceId();
                            // The lamp screen is chosen by id, and the bean goes with it under
                            // "data" along with type 2. These are the same six ids that add the
                            // more settings entry.
                            if (deviceId == 0x100 || deviceId == 0x101) {
                                activity = ColorTemperatureLampActivity.class;
                            } else if (deviceId == 0x10c) {
                                activity = ColorTemperatureLampActivity.class;
                            } else if (deviceId == 0x10d || deviceId == 0x210) {
                                activity = RGBLightActivity.class;
                            } else if (deviceId == 0x220) {
                                activity = ColorTemperatureLampActivity.class;
                            }

                            Intent intent = new Intent(mActivity, activity);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", mContentList.get(m_position));
                            intent.putExtra("type", 2);
                            intent.putExtras(bundle);
                            mActivity.startActivity(intent);
                        } else {
                            mContentList.get(m_position).setDeviceStatus(i==0?1:0);
                        }
                        notifyDataSetChanged();
                        break;
                    case 3:
                        // The type 3 list runs high to off, so index 0 stores 3 and index 3 stores
                        // 0, the reverse of the bind switch for id 771.
                        switch (i) {
                            case 0:
                                mContentList.get(m_position).setDeviceStatus(3);
                                break;
                            case 1:
                                mContentList.get(m_position).setDeviceStatus(2);
                                break;
                            case 2:
                                mContentList.get(m_position).setDeviceStatus(1);
                                break;
                            case 3:
                                mContentList.get(m_position).setDeviceStatus(0);
                                break;
                        }
                        notifyDataSetChanged();
                        break;
                    case 4:
                        // The type 4 list [open, Air_mode3, Air_mode1, close] maps to statuses 5,
                        // 4, 3 and 0, the values the bind switch for id 769 reads.
                        switch (i) {
                            case 0:
                                mContentList.get(m_position).setDeviceStatus(5);
                                break;
                            case 1:
                                mContentList.get(m_position).setDeviceStatus(4);
                                break;
                            case 2:
                                mContentList.get(m_position).setDeviceStatus(3);
                                break;
                            case 3:
                                mContentList.get(m_position).setDeviceStatus(0);
                                break;
                        }
                        notifyDataSetChanged();
                        break;
                    case 5:
                        // The type 5 list [stop, open, close] maps to statuses 2, 1 and 0.
                        switch (i) {
                            case 0:
                                mContentList.get(m_position).setDeviceStatus(2);
                                break;
                            case 1:
                                mContentList.get(m_position).setDeviceStatus(1);
                                break;
                            case 2:
                                mContentList.get(m_position).setDeviceStatus(0);
                                break;

                        }
                        notifyDataSetChanged();
                        break;
                }
            }
        };

        // A new dialog is built on each call, and the same listener closes over this row's
        // position and list.
        bottomSelectDialog = new BottomSelectDialog(mActivity, R.style.SelectDialog, listener
                , data, context.getResources().getString(R.string.bottomDialog_select));
        bottomSelectDialog.setItemColorAndSize(ContextCompat.getColor(context, R.color.color_black_33), ContextCompat.getColor(context, R.color.color_black_33), 18, 16);

        // The dialog is not shown while the activity is finishing. The window is sized only after
        // show().
        if (!mActivity.isFinishing()) {
            bottomSelectDialog.show();
            Window dialogWindow = bottomSelectDialog.getWindow();
            // Zero decor padding together with MATCH_PARENT width lets the sheet span the full
            // screen width.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The delay picker can hold up to 31 entries (0 to 60 in steps of 2), so it gets a
            // fixed 300dp height. The shorter action lists wrap their content.
            if (type == 1) {
                lp.height = DensityUtils.dp2px(300);
            } else {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            dialogWindow.setAttributes(lp);
        }
    }

}
