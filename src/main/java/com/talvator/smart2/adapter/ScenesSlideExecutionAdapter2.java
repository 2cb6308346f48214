/*
 * Binds scene action rows and lets the user edit each action in place through a bottom selection
 * dialog. bindData reads the row bean: an action of type 0 (delay), 1 (device) or 2 (security)
 * sets the icon, labels and a click listener, and with no action but a task list the row shows a
 * linked scene. Each click listener builds a list of option strings and calls show with a dialog
 * type number. The listener in show turns the picked index back into a value, writes it into the
 * bean at that row in mContentList, and refreshes the whole list.
 */
package com.talvator.smart2.adapter;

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
import com.talvator.smart.view.activity.smart.PerformSecurityActivity;
import com.talvator.smart.view.activity.smart.SmartParamSettingActivityForVRV;
import com.talvator.smart.widget.MyRecyclerView;
import com.talvator.smart.widget.dialog.BottomSelectDialog;
import com.talvator.smart2.bean.SceneActionItemBean;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

public class ScenesSlideExecutionAdapter2 extends BaseRecycleAdapter<SceneActionItemBean> {
    /**
     * The list given to the constructor; the dialog listener edits beans in it by row position.
     */
    List<SceneActionItemBean> mContentList;
    MyRecyclerView mrvSmartScenesDevice;
    private Activity mActivity;
    Context context;
    private String TAG = "ScenesSlideExecutionAdapter";
    private BottomSelectDialog bottomSelectDialog;

    public ScenesSlideExecutionAdapter2(MyRecyclerView mrvSmartScenesDevice, Activity mActivity, Context context, List<SceneActionItemBean> contentList) {
        super(context, contentList, R.layout.item_scenes_device, null);
        this.mActivity = mActivity;
        this.context = context;
        this.mContentList = contentList;
        this.mrvSmartScenesDevice = mrvSmartScenesDevice;

    }


    @Override
    public void bindData(BaseViewHolder holder, final SceneActionItemBean data, final int position) {
        mrvSmartScenesDevice.startDrag(holder);
        // An action row takes priority over a task row. If both are null, no view in the row is
        // set here.
        if (data.getAutoSceneBean().getAction() != null) {
            holder.setText(R.id.tv_right, context.getResources().getString(R.string.setting));
            holder.setVisibility(R.id.tv_down_text, View.VISIBLE);
            switch (data.getAutoSceneBean().getAction().getType()) {
                case 0:
                    holder.setImageResource(R.id.iv_left_image, R.mipmap.ic_scene_delay);
                    holder.setText(R.id.tv_up_text, R.string.scenes_delay);
                    holder.setText(R.id.tv_down_text, data.getAutoSceneBean().getAction().getDelay() + "秒");
                    //点击
                    holder.setOnClickListener(R.id.ll_click, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> datas = new ArrayList<>();
                            // 181 entries, 0 to 180, so a picked index equals the delay in
                            // seconds. Picking the entry "30" leads show to call setDelay(30).
                            for (int i = 0; i <= 180; i++) {
                                datas.add(i + "");
                            }
                            show(position, 1, datas, false);
                        }
                    });

                    break;
                case 1:
                    holder.setText(R.id.tv_up_text, data.getDeviceBean().getName());
                    if ("0x01630001".equals(data.getDeviceBean().getDeviceType())) {
                        //用户自定义遥控器或机顶盒
                        holder.setImageResource(R.id.iv_left_image, FbImagesUtils.deviceIconArrPre[data.getDeviceBean().getType() - 1]);
                        // The high 16 bits of irState pick the remote category and the low 16 bits
                        // hold a value. For example, 65537 gives 65537 / 65536 = 1 (air
                        // conditioner), and 65537 % 0x10000 = 1 reads as close. Category values
                        // not listed leave the lower text unchanged.
                        switch (data.getAutoSceneBean().getAction().getIrState() / 65536) {
                            case 0x05://遥控器
                                holder.setText(R.id.tv_down_text, context.getResources().getString(R.string.infrared_customize_key));
                                break;
                            case 0x02://电视

                                holder.setText(R.id.tv_down_text, context.getResources().getString(R.string.device_television));

                                break;
                            case 0x01://空调
                                String switchText;
                                if (data.getAutoSceneBean().getAction().getIrState() % 0x10000 == 1) {
                                    switchText = context.getResources().getString(R.string.close);
                                } else {
                                    switchText = context.getResources().getString(R.string.open);
                                }
                                holder.setText(R.id.tv_down_text, switchText + context.getResources().getString(R.string.device_air));

                                break;
                            case 0x03://机顶盒
                                holder.setText(R.id.tv_down_text, context.getResources().getString(R.string.device_Set_top_box));
                                break;
                        }

                    } else {
                        // A state of 0 uses the plain icon and reads as close; any other state,
                        // such as the fan or air states 2 to 5, uses the highlighted one and reads
                        // as open.
                        if (data.getAutoSceneBean().getAction().getState().equals(0)) {
                            holder.setImageResource(R.id.iv_left_image, FbImagesUtils.deviceIconArr[data.getDeviceBean().getType() - 1]);
                        } else {
                            holder.setImageResource(R.id.iv_left_image, FbImagesUtils.deviceIconArrPre[data.getDeviceBean().getType() - 1]);
                        }
                        holder.setText(R.id.tv_down_text, data.getAutoSceneBean().getAction().getState().equals(0) ? context.getResources().getString(R.string.close) : context.getResources().getString(R.string.open));
                    }
                    //点击
                    holder.setOnClickListener(R.id.ll_click, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> datas = new ArrayList<>();

                            // The device type chooses how the action is edited, and the dialog type
                            // number decides how the picked index maps back to a state in show().
                            // The VRV branch compares UIDs, which a second-model device never
                            // matches, so a VRV unit gets the open/close dialog.
                            if (data.getDeviceBean().getDeviceType().equals("0x03030001")) {
                                datas.add(context.getResources().getString(R.string.panel_high_speed));
                                datas.add(context.getResources().getString(R.string.panel_Medium_speed));
                                datas.add(context.getResources().getString(R.string.panel_low_speed));
                                datas.add(context.getResources().getString(R.string.close));
                                // Dialog type 3 maps the indexes high, medium, low and close to
                                // states 3, 2, 1 and 0.
                                show(position, 3, datas, false);
                            } else if (data.getDeviceBean().getDeviceType().equals("0x03010001")) {
                                datas.add(context.getResources().getString(R.string.open));
                                datas.add(context.getResources().getString(R.string.Air_mode3));
                                datas.add(context.getResources().getString(R.string.Air_mode1));
                                datas.add(context.getResources().getString(R.string.close));
                                // Dialog type 4 maps open, the two modes and close to states 5, 4,
                                // 3 and 0.
                                show(position, 4, datas, false);
                            } else if (data.getDeviceBean().getDeviceUid().equals("0x0320") || data.getDeviceBean().getDeviceUid().equals("0x0340")) {
                                Intent intent = new Intent(mActivity, SmartParamSettingActivityForVRV.class);
                                Bundle bundle = new Bundle();
                                // The whole row bean goes to the settings screen under the key
                                // "data". The screen is started from context rather than
                                // mActivity.
                                bundle.putSerializable("data", data);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                datas.add(context.getResources().getString(R.string.open));
                                datas.add(context.getResources().getString(R.string.close));
                                // Dialog type 2 maps index 0 (open) to state 1 and index 1 (close)
                                // to state 0.
                                show(position, 2, datas, false);
                            }
                        }
                    });

                    break;
                case 2:
                    holder.setText(R.id.tv_up_text, R.string.security);
                    // A defense state other than 0 or 1 leaves the icon and lower text unset.
                    switch (data.getAutoSceneBean().getAction().getDefenseState()) {
                        case 0:
                            holder.setImageResource(R.id.iv_left_image, R.mipmap.icon_performsecurity_removal);
                            holder.setText(R.id.tv_down_text, R.string.security_and_monitor_Disarm);
                            break;
                        case 1:
                            holder.setImageResource(R.id.iv_left_image, R.mipmap.icon_performsecurity_protection);
                            holder.setText(R.id.tv_down_text, R.string.security_and_monitor_Arming);
                            break;
                    }

                    //点击
                    holder.setOnClickListener(R.id.ll_click, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> datas = new ArrayList<>();
                            datas.add(context.getResources().getString(R.string.arming));
                            datas.add(context.getResources().getString(R.string.disarm));
                            // Dialog type 5 maps index 0 (arming) to defense state 1 and index 1
                            // (disarm) to 0.
                            show(position, 5, datas, false);
                        }
                    });

                    break;
            }

        } else if (data.getAutoSceneBean().getTasks() != null) {
            //执行相关的类型为场景
            holder.setImageResource(R.id.iv_left_image, R.mipmap.ic_scene_action);
            holder.setText(R.id.tv_up_text, data.getAutoSceneBean().getName());
            holder.setVisibility(R.id.tv_down_text, View.GONE);
            // Clears the listener so a recycled view that held an action row stops opening a
            // dialog. The cast picks the OnClickListener overload for the null argument.
            holder.setOnClickListener(R.id.ll_click, (View.OnClickListener) null);


        }

    }

    /**
     * Opens the security screen on a tap only when deviceId is -1; other ids do nothing.
     */
    private void onItemClick(BaseViewHolder holder, final int deviceId) {
        holder.setCommonClickListener(new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                if (deviceId == -1) {
                    context.startActivity(new Intent(context, PerformSecurityActivity.class));
                }
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });

    }

    /**
     * m_position is the row position captured when the row was bound, and type chooses how the
     * picked index becomes a value. isParam is read only for type 2, where with the last entry
     * picked it starts a screen instead of changing the state.
     */
    private void show(final int m_position, final int type, final List<String> data, boolean isParam) {
        BottomSelectDialog.SelectDialogListener listener = new BottomSelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("onItemClick", "onItemClick: " + position);
                switch (type) {
                    case 1:
                        // The option text is the number itself, so parsing it gives the delay to
                        // store.
                        mContentList.get(m_position).getAutoSceneBean().getAction().setDelay(Integer.parseInt(data.get(position)));
                        ScenesSlideExecutionAdapter2.this.notifyDataSetChanged();
                        break;
                    case 2:
                        if (position == data.size() - 1 && isParam) {
                            Class<?> aClass = null;
                            Intent intent = new Intent(mActivity, aClass);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", mContentList.get(m_position));
                            intent.putExtra("type", 2);
                            intent.putExtras(bundle);
                            mActivity.startActivity(intent);
                        } else {
                            // Any index other than 0 stores state 0 (close).
                            mContentList.get(m_position).getAutoSceneBean().getAction().setState(position == 0 ? 1 : 0);
                        }
                        ScenesSlideExecutionAdapter2.this.notifyDataSetChanged();
                        break;
                    case 3:
                        mContentList.get(m_position).getAutoSceneBean().getAction().setState(position == 0 ? 3 : position == 1 ? 2 : position == 2 ? 1 : 0);
                        ScenesSlideExecutionAdapter2.this.notifyDataSetChanged();
                        break;
                    case 4:
                        // Stays 0 when index 3 (close) is picked.
                        int state = 0;
                        switch (position) {
                            case 0:
                                state = 5;
                                break;
                            case 1:
                                state = 4;
                                break;
                            case 2:
                                state = 3;
                                break;

                        }
                        mContentList.get(m_position).getAutoSceneBean().getAction().setState(state);

                        ScenesSlideExecutionAdapter2.this.notifyDataSetChanged();
                        break;
                    case 5:
                        mContentList.get(m_position).getAutoSceneBean().getAction().setDefenseState(position == 0 ? 1 : 0);
                        ScenesSlideExecutionAdapter2.this.notifyDataSetChanged();
                        break;
                }

            }
        };


        // Each call builds a new dialog and keeps only the latest one in the field.
        bottomSelectDialog = new BottomSelectDialog(mActivity, R.style.SelectDialog, listener, data
                , context.getResources().getString(R.string.bottomDialog_select));

        bottomSelectDialog.setItemColorAndSize(
                ContextCompat.getColor(context, R.color.color_black_33),
                ContextCompat.getColor(context, R.color.color_black_33),
                18, 16);
        // Showing a dialog for an activity that is finishing can fail with a bad window token, so
        // the dialog is shown only while the activity is live.
        if (!mActivity.isFinishing()) {
            bottomSelectDialog.show();
            // The window is read after show(), so the width and height below apply to the shown
            // dialog.
            Window dialogWindow = bottomSelectDialog.getWindow();
            //这里可以调整dialog四边的间距，一般只需要调整底部的间距
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            //设置宽度是屏幕的宽度
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The delay dialog has 181 entries, so it gets a fixed height of 300dp converted to
            // pixels. Shorter lists wrap their content.
            if (type == 1) {
                params.height = DensityUtils.dp2px(300);
            } else {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            dialogWindow.setAttributes(params);
        }

    }


}
