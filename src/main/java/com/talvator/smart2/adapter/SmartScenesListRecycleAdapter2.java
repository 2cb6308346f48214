/*
 * Binds automation scenes as cards. Each card shows a name, an icon picked from homeSmallIcons by
 * image order, a task count, an icon for the first condition's type, and up to nine task icons.
 * Tapping the card opens SmartScenesActivity2 in edit mode with the scene as an extra, unless the
 * current home's permission is 1. Tapping iv_click starts the scene by name through the SDK and
 * toasts the result. iv_click is shown only when the first condition has type 2, so only those
 * cards offer a manual trigger.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.view.activity.smart.SmartScenesActivity2;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

public class SmartScenesListRecycleAdapter2 extends BaseRecycleAdapter<AutoSceneBean> {
    /**
     * Intent extra key that carries the scene to SmartScenesActivity2 for editing.
     */
    public static final String SCENES_INFO = "com.talvator.scenes_info";
    private static final String TAG = "SmartScenesListRecycleA";
    private Context context;

    public SmartScenesListRecycleAdapter2(Context context, List<AutoSceneBean> list, int layoutId) {
        super(context, list, layoutId, null);
        this.context = context;
    }

    @Override
    public void bindData(BaseViewHolder holder, final AutoSceneBean data, int position) {
        holder.getView(R.id.cd_smart_scenes).getLayoutParams();
        holder.setText(R.id.tv_scenes_name, data.getName());
        ((ImageView) holder.getView(R.id.iv_scenes)).setImageResource(FbImagesUtils.homeSmallIcons[data.getImgOrder()]);
        // Every letter n in the resource text is replaced by the task count, so the text must use
        // n only as the placeholder. With 3 tasks, "n" becomes "3".
        holder.setText(R.id.tv_device_sum, context.getResources().getString(R.string.scenes_associated_action_size).replace("n", "" + data.getTasks().size()));
        ImageView iv_device1 = holder.getView(R.id.iv_device1);
        ImageView iv_device2 = holder.getView(R.id.iv_device2);
        ImageView iv_device3 = holder.getView(R.id.iv_device3);
        ImageView iv_device4 = holder.getView(R.id.iv_device4);
        ImageView iv_device5 = holder.getView(R.id.iv_device5);
        ImageView iv_device6 = holder.getView(R.id.iv_device6);
        ImageView iv_device7 = holder.getView(R.id.iv_device7);
        ImageView iv_device8 = holder.getView(R.id.iv_device8);
        ImageView iv_device9 = holder.getView(R.id.iv_device9);

        // The nine slots are collected in order, so task i draws into slot i. All start INVISIBLE
        // so a recycled card does not keep icons from a scene that had more tasks.
        List<ImageView> iv_devices = new ArrayList<>();
        iv_devices.add(iv_device1);
        iv_devices.add(iv_device2);
        iv_devices.add(iv_device3);
        iv_devices.add(iv_device4);
        iv_devices.add(iv_device5);
        iv_devices.add(iv_device6);
        iv_devices.add(iv_device7);
        iv_devices.add(iv_device8);
        iv_devices.add(iv_device9);
        iv_device1.setVisibility(View.INVISIBLE);
        iv_device2.setVisibility(View.INVISIBLE);
        iv_device3.setVisibility(View.INVISIBLE);
        iv_device4.setVisibility(View.INVISIBLE);
        iv_device5.setVisibility(View.INVISIBLE);
        iv_device6.setVisibility(View.INVISIBLE);
        iv_device7.setVisibility(View.INVISIBLE);
        iv_device8.setVisibility(View.INVISIBLE);
        iv_device9.setVisibility(View.INVISIBLE);
        //触发条件
        switch (data.getEvent().getConditions().get(0).getType()) {
            case 0://时间条件
                // A time condition whose cmp equals 5 gets the device-linkage icon instead of the
                // timing icon.
                if (data.getEvent().getConditions().get(0).getTime().getCmp().equals(5)) {
                    //设备
                    holder.setImageResource(R.id.iv_action, R.mipmap.icon_addthecondition_equipmentlinkage);
                    holder.setVisibility(R.id.iv_click, View.INVISIBLE);
                } else {
                    holder.setImageResource(R.id.iv_action, R.mipmap.icon_addthecondition_timing);
                    holder.setVisibility(R.id.iv_click, View.INVISIBLE);
                }
                break;
            case 1://设备条件
                holder.setImageResource(R.id.iv_action, R.mipmap.icon_addthecondition_equipmentlinkage);
                holder.setVisibility(R.id.iv_click, View.INVISIBLE);
                break;
            case 2://手机触发
                holder.setImageResource(R.id.iv_action, R.mipmap.icon_samrt_action);
                holder.setVisibility(R.id.iv_click, View.VISIBLE);
                break;
        }
        // The loop visits every task, but i <= 8 limits drawing to the nine slots. With 12 tasks,
        // 9 icons show while the count text says 12.
        int size = data.getTasks().size();
        for (int i = 0; i < size; i++) {
            if (i <= 8) {
                // A task with no action gets the generic scene-action icon.
                if (data.getTasks().get(i).getAction() != null) {
                    switch (data.getTasks().get(i).getAction().getType()) {
                        // Action type 0 shows the delay icon.
                        case 0:
                            iv_devices.get(i).setImageResource(R.mipmap.ic_scene_delay);
                            iv_devices.get(i).setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            // The device type comes from the first result of getDeviceType2 for
                            // the action's deviceType. Its getType() - 1 indexes both device icon
                            // arrays.
                            int type = FbDeviceUtils.getDeviceType2(new DeviceBean2().setDeviceType(data.getTasks().get(i).getAction().getDeviceType())).get(0).getType();
                            if (data.getTasks().get(i).getAction().getState() != null) {
                                // State 0 uses deviceIconArr and any other state uses
                                // deviceIconArrPre. With no state but an IR state,
                                // deviceIconArrPre is used. With neither, the slot is made visible
                                // with its image unchanged.
                                if (data.getTasks().get(i).getAction().getState().equals(0)) {
                                    iv_devices.get(i).setImageResource(FbImagesUtils.deviceIconArr[type - 1]);
                                } else {
                                    iv_devices.get(i).setImageResource(FbImagesUtils.deviceIconArrPre[type - 1]);
                                }
                            } else if (data.getTasks().get(i).getAction().getIrState() != null) {
                                iv_devices.get(i).setImageResource(FbImagesUtils.deviceIconArrPre[type - 1]);
                            }
                            iv_devices.get(i).setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            Integer defenseState = data.getTasks().get(i).getAction().getDefenseState();
                            // Defense state 0 picks the removal icon and 1 picks the protection
                            // icon. Other values keep the old image but still show the slot.
                            switch (defenseState) {
                                case 0:
                                    iv_devices.get(i).setImageResource(R.mipmap.icon_performsecurity_removal);
                                    break;
                                case 1:
                                    iv_devices.get(i).setImageResource(R.mipmap.icon_performsecurity_protection);
                                    break;
                            }
                            iv_devices.get(i).setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    iv_devices.get(i).setImageResource(R.mipmap.ic_scene_action);
                    iv_devices.get(i).setVisibility(View.VISIBLE);
                }
            }

        }
        holder.setCommonClickListener(new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Permission 1 stops editing with a toast before any other step runs.
                if (FbSPUtils.getInstance().getCurrentHomeInfo().getPermission() == 1) {
                    Toast.makeText(context, context.getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clears any pressed state left on the trigger button before the editor opens.
                holder.getView(R.id.iv_click).setPressed(false);
                Intent intent = new Intent(context, SmartScenesActivity2.class);
                // "scenes" = 2 marks edit mode, and the scene goes under SCENES_INFO. This
                // putExtra overload needs AutoSceneBean to be Serializable or Parcelable.
                intent.putExtra("scenes", 2);//编辑场景
                intent.putExtra(SCENES_INFO, data);
                context.startActivity(intent);
            }

            @Override
            public void onItemLongClickListener(int position) {
            }
        });
        holder.setOnClickListener(R.id.iv_click, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scene is started by its name, so the name is what identifies it to
                // startScene.
                AutoSceneBean item = data;
                TalvaTorSdk.getDeviceInstance2().startScene(item.getName(), new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... result) {
                        // The success log reads result[0], so this path relies on the callback
                        // passing at least one value.
                        Log.e(TAG, "startScene...onSuccess: " + result[0]);
                        Toast.makeText(context, R.string.trigger_scene_success, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Log.e(TAG, "startScene...onError: " + errorCode + "..." + errorMsg);
                        Toast.makeText(context, R.string.trigger_scene_failure, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }
}
