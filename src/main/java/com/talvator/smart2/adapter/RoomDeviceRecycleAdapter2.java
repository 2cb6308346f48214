/*
 * Lists devices for moving into a room and records which of them are selected. Two parallel
 * Boolean lists, one per device, are filled in the constructor: devices already in the given group
 * start as true in both. Callers change the current list and can compare it with the saved
 * starting state. Each row shows the device icon, name, current room name and a selection mark.
 */
package com.talvator.smart2.adapter;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.GroupBean2;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

public class RoomDeviceRecycleAdapter2 extends BaseRecycleAdapter<DeviceBean2> {

    private static final String TAG = "RoomDeviceRecycleAdapter2";

    //RecyclerView数据源
    List<DeviceBean2> homeInfoList;
    List<GroupBean2> groupBeanList = new ArrayList<>();
    /**
     * Must have one entry per device, because bindData reads it by position; the setter replaces
     * it without checking its length.
     */
    List<Boolean> selectedList;
    List<Boolean> oldSelectedList = new ArrayList<>();

    RequestOptions options = RequestOptions.circleCropTransform().error(R.mipmap.images_my_personaldata_head);

    private BaseViewHolder.onItemCommonClickListener commonClickListener;

    public List<Boolean> getOldSelectedList() {
        return oldSelectedList;
    }

    public void setOldSelectedList(List<Boolean> oldSelectedList) {
        this.oldSelectedList = oldSelectedList;
    }

    public List<Boolean> getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(List<Boolean> selectedList) {
        this.selectedList = selectedList;
    }

    /**
     * The base adapter gets a null listener; commonListener is attached to each holder in bindData
     * instead.
     */
    public RoomDeviceRecycleAdapter2(Context context, GroupBean2 groupBean, List<DeviceBean2> homeInfoList, int itemlayoutId, BaseViewHolder.onItemCommonClickListener commonListener) {
        super(context, homeInfoList, itemlayoutId, null);
        //传进的数据
        this.homeInfoList = homeInfoList;
        this.commonClickListener = commonListener;

        selectedList = new ArrayList<>();

        // With no group, every device starts unselected; otherwise a device starts selected when
        // its group's order equals the given group's order, and devices without a group are
        // skipped.
        if (groupBean == null) {
            for (int i = 0; i < this.homeInfoList.size(); i++) {
                selectedList.add(false);
                oldSelectedList.add(false);
            }
        } else {
            for (int i = 0; i < this.homeInfoList.size(); i++) {
                selectedList.add(false);
                oldSelectedList.add(false);
                if (this.homeInfoList.get(i).getGroupBean() == null) continue;
                if (this.homeInfoList.get(i).getGroupBean().getOrder().equals(groupBean.getOrder())) {
                    selectedList.set(i, true);
                    oldSelectedList.set(i, true);
                }
            }
        }

        // Copies the home fragment's group list as it is now; later changes to that list are not
        // seen here. mHomeFragment2 must already exist when this adapter is built.
        groupBeanList.addAll(MyApplication.mHomeFragment2.mGroupBeanList);
    }

    @Override
    public void bindData(BaseViewHolder holder, DeviceBean2 deviceBean, final int position) {
        // Device types start at 1: type 1 uses deviceIconArrPre[0], so a type of 0 or one past the
        // array's length throws.
        holder.setImageResource(R.id.iv_left_image, FbImagesUtils.deviceIconArrPre[deviceBean.getType().intValue() - 1])
                .setText(R.id.tv_up_text, deviceBean.getName());

        String noAssign = context.getResources().getString(R.string.not_assign);
        holder.setText(R.id.tv_down_text, homeInfoList.get(position).getGroupBean() != null ?
                homeInfoList.get(position).getGroupBean().getName() : noAssign);

        // Reads selection state by position, so after a setSelectedList call the marks follow the
        // new list.
        if (selectedList.get(position)) {
            holder.getView(R.id.tv_right).setBackgroundResource(R.mipmap.icon_select_pre);
        } else {
            holder.getView(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
        }
        holder.setCommonClickListener(commonClickListener);
    }
}
