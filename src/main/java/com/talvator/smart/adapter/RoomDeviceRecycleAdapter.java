/*
 * Lists devices for assigning them to a room: an icon chosen by device type, the name or the
 * type's default name, and the device's current group name or a not-assigned label. Two boolean
 * lists, indexed like dataList, hold the selection: selectedList is the current state read when
 * binding and oldSelectedList the state at construction. Both start equal, with true for devices
 * already in the given group. The constructor also copies the home fragment's group list.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.request.RequestOptions;
import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbImagesUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomDeviceRecycleAdapter extends BaseRecycleAdapter<DeviceBean> {

    private static final String TAG = "RoomDeviceRecycleAdapter";
    List<DeviceBean> homeInfoList;

    /**
     * Read by position in bindData, so any list passed to setSelectedList must be at least as long
     * as the device list.
     */
    List<Boolean> selectedList;
    List<Boolean> oldSelectedList = new ArrayList<>();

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
    List<GroupBean> groupBeanList=new ArrayList<>();
    public RoomDeviceRecycleAdapter(Context context, GroupBean groupBean, List<DeviceBean> dataList, int layoutId, BaseViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, dataList, layoutId, commonClickListener);
        this.homeInfoList = dataList;
        selectedList = new ArrayList<>();
        // With no group given, every device starts unselected in both lists.
        if (groupBean == null) {
            for (int i = 0; i < homeInfoList.size(); i++) {
                selectedList.add(false);
                oldSelectedList.add(false);
            }
        } else {
            for (int i = 0; i < homeInfoList.size(); i++) {
                selectedList.add(false);
                oldSelectedList.add(false);
                if (homeInfoList.get(i).getGroupBean() != null) {
                    // For example, with a group ID of "3", each device whose own group ID is "3"
                    // starts as true in both lists; devices with no group stay false.
                    if (homeInfoList.get(i).getGroupBean().getGroupID().equals(groupBean.getGroupID())) {
                        selectedList.set(i, true);
                        oldSelectedList.set(i, true);
                    }
                }
            }
        }
        // addAll copies the home fragment's current groups into this adapter's own list, so later
        // changes to that list are not seen; mGroupBeanList must be non-null here.
        groupBeanList.addAll(MyApplication.mHomeFragment.mGroupBeanList);
    }

    RequestOptions options = RequestOptions.circleCropTransform()
            .error(R.mipmap.images_my_personaldata_head);

    @Override
    public void bindData(BaseViewHolder holder, DeviceBean data, final int position) {
        FbDeviceUtils.DeviceType type = FbDeviceUtils.getDeviceType(data.getDeviceid(), data.getZonetype(), data.getSnid(), data.getUuid());
        // Device types are numbered from 1, so type 1 uses index 0 of deviceIconArrPre.
        holder.setImageResource(R.id.iv_left_image, FbImagesUtils.deviceIconArrPre[type.getType()-1]);

        String name = data.getName();
        if (TextUtils.isEmpty(name)) {
            holder.setText(R.id.tv_up_text, type.getDefaultName());
        } else {
            holder.setText(R.id.tv_up_text, name);
        }
        String noGroup = context.getResources().getString(R.string.not_assign);
        holder.setText(R.id.tv_down_text, homeInfoList.get(position).getGroupBean() != null ? homeInfoList.get(position).getGroupBean().getGroupName() : noGroup);
        // Selection is only read here; toggling it means changing selectedList and rebinding the
        // row.
        boolean selected = selectedList.get(position);
        //默认情况下选中状态与传递进来的时候一致
        if (selected) {
            holder.getView(R.id.tv_right).setBackgroundResource(R.mipmap.icon_select_pre);
        } else {
            holder.getView(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
        }
    }

}
