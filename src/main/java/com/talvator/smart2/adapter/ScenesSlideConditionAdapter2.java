/*
 * Binds scene-condition rows in a recycler list and lets the user edit device conditions in place.
 * bindData picks the row form from the condition type. Timing rows decode a packed time value,
 * manual rows show a fixed label, and device rows ask showBottomDialog for a label, a linkable
 * flag and an option list. Tapping a linkable device row either starts SmartParamSettingActivity2
 * for a result or opens a BottomSelectDialog through show. A dialog choice writes a state code
 * into the bean in the shared list and calls notifyDataSetChanged, so the next bind reads that
 * code back into the row label.
 */
package com.talvator.smart2.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.utils.SceneUtils;
import com.talvator.smart.widget.dialog.BottomSelectDialog;
import com.talvator.smart2.bean.SceneConditionItemBean;
import com.talvator.smart2.view.activity.smart.SmartParamSettingActivity2;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

public class ScenesSlideConditionAdapter2 extends BaseRecycleAdapter<SceneConditionItemBean> {

    /**
     * The same list handed to the base adapter. Dialog listeners edit its beans by position, so
     * replacing or reordering it while a dialog is open would make a choice land on a different
     * row.
     */
    private List<SceneConditionItemBean> mContentList;
    private Context mContext;
    /**
     * Starts the settings screens with request code 1, so their results come back to this
     * activity, and owns every dialog that show builds.
     */
    private Activity mActivity;
    /**
     * Holds only the dialog built most recently; each call to show replaces it.
     */
    private BottomSelectDialog bottomSelectDialog;
    private static final String TAG = "ScenesSlideConditionAdapter2";

    boolean isDefaultScene;

    public ScenesSlideConditionAdapter2(Activity activity, Context mContext, List<SceneConditionItemBean> mContentList, boolean isDefaultScene) {

        super(mContext, mContentList, R.layout.item_scenes_device, null);
        this.mContext = mContext;
        this.mContentList = mContentList;
        this.mActivity = activity;
        this.isDefaultScene = isDefaultScene;
    }

    @Override
    public void bindData(BaseViewHolder holder, final SceneConditionItemBean data, final int position) {
        // Rows are recycled, so the right-hand text and the click listener are cleared first.
        // Otherwise a timing or manual row could keep a previous device row's "setting" label and
        // its handler.
        holder.setText(R.id.tv_right, "");
        holder.getView(R.id.ll_click).setOnClickListener(null);
        // Type 0 is a timing condition, 1 a device condition and 2 a manual trigger. Any other
        // value leaves the row with only the cleared fields.
        int itemType = data.getCondition().getType();
        switch (itemType) {
            case 0:
                holder.getView(R.id.tv_down_text).setVisibility(View.VISIBLE);
                // val1 packs weekday bits (high 16), hour (next 8) and minute (low 8)
                int val1 = data.getCondition().getTime().getVal1();
                // Example: val1 = 67614 gives weekday 67614 >> 16 = 1. The low 16 bits are 67614 -
                // 65536 = 2078, so hour is 2078 >> 8 = 8 and minute is 2078 - 2048 = 30.
                int weekday = val1 >> 16;
                int minute = val1 - (weekday << 16);
                int hour = minute >> 8;
                minute -= hour << 8;
                holder.setImageResource(R.id.iv_left_image, R.mipmap.icon_addthecondition_timing);
                holder.setText(R.id.tv_up_text, R.string.scenes_timing);
                // Hour and minute are joined as plain integers, so 8 and 30 show as "8:30". The
                // inherited context is cast to Activity, which fails if the adapter was built with
                // a non-Activity context.
                holder.setText(R.id.tv_down_text, hour + ":" + minute + "  " + SceneUtils.getTimingWeekStr((Activity) context, weekday));
                break;
            case 1:

                // The device type is treated as 1-based: type 1 selects the first icon in the
                // array, and type 0 would index out of range.
                holder.setImageResource(R.id.iv_left_image, FbImagesUtils.deviceIconArrPre[data.getDeviceBean().getType() - 1]);
                holder.getView(R.id.tv_down_text).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_up_text, data.getDeviceBean().getName());
                // The array holds the label text at index 0, the linkable flag at index 1 and the
                // option list at index 2. The casts below depend on that order.
                Object[] objects = showBottomDialog(data);
                List<String> stringList = (List<String>) objects[2];
                holder.setText(R.id.tv_down_text, (String) objects[0]);
                // A device that cannot be linked keeps only its label. No "setting" text or click
                // listener is attached; both were cleared at the start of the bind.
                if (!(boolean) objects[1]) {
                    return;
                }
                holder.setText(R.id.tv_right, R.string.setting);
                holder.setOnClickListener(R.id.ll_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The device-type string picks the edit path. Types with numeric
                        // thresholds open the settings screen. Multi-state and two-state devices
                        // open a bottom dialog whose type code tells show how to turn the chosen
                        // position into a state value.
                        switch (data.getDeviceBean().getDeviceType()) {
                            case "0x00510001":
                            case "0x03020001":
                            case "0x03090001": {
                                Intent intent = new Intent(mActivity, SmartParamSettingActivity2.class);
                                Bundle bundle = new Bundle();
                                // The row position is stored in the bean before it is serialized,
                                // so the result returned to the activity can be matched to this
                                // row.
                                data.setPosition(position);
                                bundle.putSerializable("result", data);
                                intent.putExtras(bundle);
                                mActivity.startActivityForResult(intent, 1);
                            }
                            break;
                            case "0x01060001": {
                                Intent intent1 = new Intent(mActivity, SmartParamSettingActivity2.class);
                                Bundle bundle1 = new Bundle();
                                data.setPosition(position);
                                bundle1.putSerializable("result", data);
                                intent1.putExtras(bundle1);
                                mActivity.startActivityForResult(intent1, 1);
                                break;
                            }
                            case "0x03010001": {

                                // Uses the four options open, mode 3, mode 1 and close. Type 4
                                // maps positions 0, 1 and 2 to codes 5, 4 and 3, and any later
                                // position to 0.
                                show(position, 4, stringList, false);
                            }
                            break;
                            case "0x000A0001": {
                                // Type 5 maps position 0 (unlocking) to 2 and anything else to 1.
                                // showBottomDialog reads val1 2 back as the unlocking label.
                                show(position, 5, stringList, false);

                            }
                            break;

                            case "0x03030001": {

                                // The speed list is high, medium, low, close. Type 3 maps it to
                                // codes 3, 2, 1 and 0.
                                show(position, 3, stringList, false);
                            }
                            break;
                            // A VRV unit gets the open/close pair too; the VRV settings screen
                            // reads first-model beans only.
                            case "0x03200001":
                            case "0x03400001":
                            default: {
                                // Two-option devices use type 2: position 0 sets val1 to 1 and any
                                // other position sets 0. This matches showBottomDialog, which
                                // shows the first option when val1 is 1.
                                show(position, 2, stringList, false);

                            }
                            break;


                        }
                    }
                });
                break;
            case 2:
                holder.setImageResource(R.id.iv_left_image, R.mipmap.icon_manualtrigger);
                // The second text line is hidden here but shown by the other branches, so each
                // bind sets it explicitly for recycled rows.
                holder.getView(R.id.tv_down_text).setVisibility(View.GONE);
                holder.setText(R.id.tv_up_text, R.string.scenes_manual_trigger);

                break;

        }

    }

    /**
     * 判断设备类型显示下拉框内容
     *
     * @param bean
     * @return [当前值在设备属性列表中的内容，该设备是否可以被联动，该设备可选择的属性值列表]
     */
    @SuppressLint("LongLogTag")
    private Object[] showBottomDialog(SceneConditionItemBean bean) {
        // Builds the row data in one pass per device type. The label reflects the stored
        // condition, the flag decides whether the row becomes editable, and the list feeds the
        // dialog. Types without a fixed option set return an empty list.
        String cantxt = "";
        boolean isCan = true;
        List<String> stringList = new ArrayList<>();
        switch (bean.getDeviceBean().getDeviceType()) {
            case "0x00020001":
            case "0x00020002":
            case "0x00020003":
            case "0x00020004":
            case "0x00090001":
            case "0x00090002": {
                stringList.add(context.getResources().getString(R.string.open));
                stringList.add(context.getResources().getString(R.string.close));
                // The stored state 1 selects the first option, here "open"; any other value
                // selects "close".
                cantxt = bean.getCondition().getState().getVal1().equals(1) ? stringList.get(0) : stringList.get(1);
                isCan = true;
            }
            break;
            case "0x03010001": {
                stringList.add(context.getResources().getString(R.string.open));
                stringList.add(context.getResources().getString(R.string.Air_mode3));
                stringList.add(context.getResources().getString(R.string.Air_mode1));
                stringList.add(context.getResources().getString(R.string.close));
                // Multi-state devices get an empty label, so their row shows no current state even
                // after a choice is saved.
                cantxt = "";
                isCan = true;
            }
            break;

            case "0x03030001": {
                stringList.add(context.getResources().getString(R.string.panel_high_speed));
                stringList.add(context.getResources().getString(R.string.panel_Medium_speed));
                stringList.add(context.getResources().getString(R.string.panel_low_speed));
                stringList.add(context.getResources().getString(R.string.close));
                cantxt = "";
                isCan = true;
            }
            break;
            case "0x01060001": {
                // A comparison code of 2 reads as "less than"; any other code reads as "greater
                // than". The threshold val1 is appended with the unit.
                cantxt = mActivity.getResources().getString(R.string.Illuminance) + (bean.getCondition().getLevel().getCmp().equals(2) ? mActivity.getResources().getString(R.string.less_than) : mActivity.getResources().getString(R.string.greater_than))
                        + bean.getCondition().getLevel().getVal1() + "Lux";
                isCan = true;
            }
            break;
            case "0x03020001":
            case "0x03090001": {
                // Temperature val1 is divided by 100 before display. Humidity, when present, is
                // also divided by 100 and joined to the temperature with the "and" string.
                String Temperature = mContext.getResources().getString(R.string.Temperature) + (bean.getCondition().getTemperature().getCmp().equals(2) ? mContext.getResources().getString(R.string.less_than) : mContext.getResources().getString(R.string.greater_than))
                        + bean.getCondition().getTemperature().getVal1() / 100 + "\u00b0C";
                // A condition may carry temperature alone. Without this null check the humidity
                // part would be read from a missing object.
                if (bean.getCondition().getHumidity() != null) {
                    cantxt = Temperature + mContext.getResources().getString(R.string.and) + mContext.getResources().getString(R.string.Humidity) + (bean.getCondition().getHumidity().getCmp().equals(2) ? mContext.getResources().getString(R.string.less_than) : mContext.getResources().getString(R.string.greater_than))
                            + bean.getCondition().getHumidity().getVal1() / 100 + "%";
                } else {
                    cantxt = Temperature;
                }
                isCan = true;
            }
            break;
            case "0x000A0001": {
                stringList.add(mContext.getResources().getString(R.string.bottomDialog_When_unlocking));
                stringList.add(mContext.getResources().getString(R.string.bottomDialog_When_locked));
                // For locks the mapping differs from the open/close devices: val1 2 means
                // unlocking and anything else means locked, matching dialog type 5.
                cantxt = bean.getCondition().getState().getVal1().equals(2) ? stringList.get(0) : stringList.get(1);
                isCan = true;
            }
            break;
            case "0x00040001": {
                cantxt = mContext.getResources().getString(R.string.trigger);
                // A trigger-only device shows a fixed word and returns false, so bindData stops
                // before adding the setting text and click handler.
                isCan = false;
            }
            break;
            case "0x00510001": {
                cantxt = mActivity.getResources().getString(R.string.Power) + (bean.getCondition().getPower().getCmp().equals(2) ? mActivity.getResources().getString(R.string.less_than) : mActivity.getResources().getString(R.string.greater_than))
                        + bean.getCondition().getPower().getVal1() + "W";
                isCan = true;
            }
            break;
            case "0x0402002A": {//水浸传感器
                stringList.add(mContext.getResources().getString(R.string.have_water));
                stringList.add(mContext.getResources().getString(R.string.not_water));
                cantxt = bean.getCondition().getState().getVal1().equals(1) ? stringList.get(0) : stringList.get(1);
                isCan = true;
            }

            break;
            case "0x0402002B":
            case "0x04028001": {//漏水传感器
                cantxt = mContext.getResources().getString(R.string.leakage);
                isCan = false;
            }

            break;
            case "0x030B0001":
            case "0x0402000D": {//人体传感器
                stringList.add(mContext.getResources().getString(R.string.bottomDialog_After_passing));
                stringList.add(mContext.getResources().getString(R.string.bottomDialog_When_no_one_passes));
                cantxt = bean.getCondition().getState().getVal1().equals(1) ? stringList.get(0) : stringList.get(1);
                isCan = true;
            }
            break;

            case "0x04028002":
            case "0x02000002": {
                // These types are linkable but return an empty label and an empty list. A click
                // therefore falls to the default branch and opens a dialog with no options.
                cantxt = "";
                isCan = true;
            }
            break;
            case "0x04020028":
            case "0x0402002C": {
                cantxt = mContext.getResources().getString(R.string.alarm);
                isCan = false;
            }
            break;

            case "0x04020015": {
                stringList.add(mContext.getResources().getString(R.string.bottomDialog_When_turned_on));
                stringList.add(mContext.getResources().getString(R.string.bottomDialog_When_closed));
                cantxt = bean.getCondition().getState().getVal1().equals(1) ? stringList.get(0) : stringList.get(1);
                isCan = true;
            }
            break;
            default: {
                stringList.add(context.getResources().getString(R.string.open));
                stringList.add(context.getResources().getString(R.string.close));
                cantxt = bean.getCondition().getState().getVal1().equals(1) ? stringList.get(0) : stringList.get(1);
                isCan = true;
            }

            break;
        }
        // The order here must match the indices bindData reads: text, then flag, then list.
        return new Object[]{cantxt, isCan, stringList};
    }

    /**
     * Builds and shows a selection dialog for one row. The type code chooses how a picked position
     * becomes a state value, and type 1 also fixes the dialog height.
     */
    private void show(int m_position, int type, List<String> stringList, boolean isParam) {

        BottomSelectDialog.SelectDialogListener listener = new BottomSelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int posi, long l) {
                Log.e("onItemClick", "onItemClick: " + posi);
                switch (type) {
                    case 2: {
                        // The open/close mapping in the else branch applies whenever isParam is
                        // false or the pick is not the last option.
                        if (posi == stringList.size() - 1 && isParam) {

                            Intent intent = new Intent(mActivity, null);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", mContentList.get(m_position));
                            intent.putExtra("type", 2);
                            intent.putExtras(bundle);
                            mActivity.startActivity(intent);
                        } else {
                            mContentList.get(m_position).getCondition().getState().setVal1(posi == 0 ? 1 : 0);
                        }
                        // Rebinding every row recomputes each label from the updated val1, which
                        // is how the new choice becomes visible.
                        notifyDataSetChanged();
                        break;
                    }

                    case 3:
                        if (posi == 0) {
                            // The first option carries the highest code, so the list order runs
                            // opposite to the stored values.
                            mContentList.get(m_position).getCondition().getState().setVal1(3);
                        } else if (posi == 1) {
                            mContentList.get(m_position).getCondition().getState().setVal1(2);
                        } else if (posi == 2) {
                            mContentList.get(m_position).getCondition().getState().setVal1(1);
                        } else {
                            mContentList.get(m_position).getCondition().getState().setVal1(0);
                        }
                        notifyDataSetChanged();
                        break;
                    case 4:
                        if (posi == 0) {
                            mContentList.get(m_position).getCondition().getState().setVal1(5);
                        } else if (posi == 1) {
                            mContentList.get(m_position).getCondition().getState().setVal1(4);
                        } else if (posi == 2) {
                            mContentList.get(m_position).getCondition().getState().setVal1(3);
                        } else {
                            mContentList.get(m_position).getCondition().getState().setVal1(0);
                        }
                        notifyDataSetChanged();
                        break;
                    case 5:
                        if (posi == 0) {

                            mContentList.get(m_position).getCondition().getState().setVal1(2);
                        } else {
                            mContentList.get(m_position).getCondition().getState().setVal1(1);
                        }
                        notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        };
        // The option list shown is the same one the listener measures, so positions line up with
        // the mapping above.
        bottomSelectDialog = new BottomSelectDialog(mActivity, R.style.SelectDialog, listener, stringList, context.getResources().getString(R.string.bottomDialog_select));
        //设置字体颜色
        bottomSelectDialog.setItemColorAndSize(ContextCompat.getColor(context, R.color.color_black_33), ContextCompat.getColor(context, R.color.color_black_33)
                , 18, 16);

        // Showing a dialog over a finishing activity can throw, so the dialog is built but only
        // shown while the activity is alive.
        if (!mActivity.isFinishing()) {
            bottomSelectDialog.show();
            // The window layout is adjusted after show. Decor padding is cleared and the width is
            // set to match the parent, so the sheet spans the full screen width.
            Window window = bottomSelectDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

            // Type 1 gets a fixed 300 dp height; every other type wraps its content.
            if (type == 1) {
                lp.height = DensityUtils.dp2px(300);
            } else {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }

            window.setAttributes(lp);
        }
    }


}
