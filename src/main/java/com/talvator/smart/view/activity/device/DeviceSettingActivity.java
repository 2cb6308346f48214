/*
 * Shows a device's settings (name, room, version text and a delete button) and passes renames,
 * deletes and room moves to a presenter, which reports back through onSuccess, onFailure and
 * updateRoom. initBase reads the device bean from the intent and clones each of the home
 * fragment's rooms into a private list. initData then fills the rows and, if a room's members JSON
 * contains the device uuid, shows that room's name and drops it from the copy. The rename dialog
 * rejects empty input and names already used by other devices, and calls the presenter only when
 * the name changed. A successful delete returns result code 1 and closes the screen.
 */
package com.talvator.smart.view.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.HomeDeviceMoveRecycleAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.massage_event.MessageDeviceEvent;
import com.talvator.smart.presenter.DeviceSettingPresenter;
import com.talvator.smart.presenter.presenter_interface.DeviceSettingPresenterIF;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.DeviceSettingViewIF;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.dialog.InputDialog;
import com.talvator.smart.widget.popupwindow.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceSettingActivity extends BaseToolBarActivity implements DeviceSettingViewIF {

    private static final String TAG = "DeviceSettingActivity";

    public static final String UPDATE_DEVICE_NAME = "com.talvator.update_device_name";
    public static final String DELETE_DEVICE = "com.talvator.delete_device";

    @BindView(R.id.iv_device_name)
    ItemView ivDeviceName;
    @BindView(R.id.iv_own_room)
    ItemView ivOwnRoom;
    @BindView(R.id.iv_version)
    ItemView ivVersion;
    @BindView(R.id.btn_delete)
    Button btnDelete;

    InputDialog mInputDialog;

    /**
     * The current name, either displayed or just typed; getDeviceInfo sends it, so it must be set
     * before updateDeviceName is called.
     */
    String deviceName;

    /**
     * Set by initData or updateRoom, and read by a room move to decide whether the device must
     * first be taken out of its old room.
     */
    boolean isSceneDevice;  //是否已加入房间

    /**
     * Holds clones, so removing the device's own room in initData leaves the home fragment's
     * shared list unchanged.
     */
    List<GroupBean> groupBeanList = new ArrayList<>();

    DeviceSettingPresenterIF deviceSettingPresenterIF;
    DeviceBean deviceBean;

    CommonPopupWindow deviceMovePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        // If this extra is missing, deviceBean stays null; initData then throws on it and its
        // catch only logs the error.
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("com.talvator.device_bean");
        deviceSettingPresenterIF = new DeviceSettingPresenter(this);
        //这里数据复制而不是引用
        if (MyApplication.mHomeFragment != null && MyApplication.mHomeFragment.mGroupBeanList != null) {
            for (int i = 0; i < MyApplication.mHomeFragment.mGroupBeanList.size(); i++) {
                groupBeanList.add(MyApplication.mHomeFragment.mGroupBeanList.get(i).clone());
            }
        }
    }

    @Override
    protected void initView() {
        getSupportFragmentManager();
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        setTopTitle(getResources().getString(R.string.setting));
    }

    @Override
    protected void initListener() {
        ivOwnRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeviceMove();
            }
        });

        ivDeviceName.setOnClickListener(view -> showInputDialog(ivDeviceName));
        ivVersion.setOnClickListener(view -> showToast(getResources().getString(R.string.Equipment_upgrade_is_not_open_yet)));
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A permission value of 1 stops the delete with a toast; any other value goes on
                // to the confirmation dialog.
                if (FbSPUtils.getInstance().getCurrentHomeInfo().getPermission() == 1) {
                    showToast(getResources().getString(R.string.no_permission));
                } else {
                    deleteDialog(getResources().getString(R.string.dialog_delete_device));
                }
            }
        });
    }


    @Override
    protected void initData() {
        try {
            // An empty stored name falls back to the default name derived from device id, zone
            // type, snid and uuid.
            if (deviceBean.getName().isEmpty()) {
                FbDeviceUtils.DeviceType deviceType = FbDeviceUtils.getDeviceType(
                        deviceBean.getDeviceid(), deviceBean.getZonetype(),
                        deviceBean.getSnid(), deviceBean.getUuid());
                ivDeviceName.setRightText(deviceType.getDefaultName());
            } else {
                ivDeviceName.setRightText(deviceBean.getName());
            }
            // Reading the name back from the row keeps deviceName equal to what is displayed,
            // whichever branch set it.
            deviceName = ivDeviceName.getRightText();
            ivVersion.setRightText(deviceBean.getSnid());

            //如果该设备已经加入到了房间，直接设置房间名称，并删除房间数据比对的那一项
            for (int i = 0; i < groupBeanList.size(); i++) {
                // This is a substring test on the members JSON, so the first room whose text
                // contains the uuid wins. Removing an entry inside the loop skips nothing, because
                // the method returns at once, which also bypasses the not-assigned branch below.
                if (groupBeanList.get(i).getGroupMembersJson().contains(deviceBean.getUuid())) {
                    ivOwnRoom.setRightText(groupBeanList.get(i).getGroupName());
                    groupBeanList.remove(i);
                    isSceneDevice = true;
                    return;
                }
            }
            //如果该设备还没有加入房间
            isSceneDevice = false;
            ivOwnRoom.setRightText(getResources().getString(R.string.not_assign));

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "initData: 初始数据异常" + e.getMessage());
        }
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // Both value and name carry deviceName, so after a rename the presenter receives the newly
        // typed name.
        return new DeviceInfo().setUuid(deviceBean.getUuid()).setValue(deviceName).setName(deviceName);
    }


    /**
     * 输入框弹窗
     */
    @Override
    public void showInputDialog(ItemView itemView) {
        // The dialog opens with the row's label as title and the current name as the editable
        // text.
        InputDialog.Builder builder = new InputDialog.Builder(getContext());
        builder.setTitle(itemView.getLeftText()).setEditStr(itemView.getRightText());
        builder.setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> {
            // Every check below uses the trimmed input, so input of only spaces counts as empty
            // and shows the not-null hint.
            if (mInputDialog.getEditText().getText().toString().trim().length() > 0) {
                boolean isDeviceNameHad = false;
                // Reads the home fragment's device list directly, so it must not be null while the
                // dialog is open. The current device is in that list too, so an unchanged name is
                // checked first and never counts as already existing.
                for (DeviceBean deviceBean : MyApplication.mHomeFragment.mDeviceBeanList) {
                    String deviceNameLocal;
                    FbDeviceUtils.DeviceType deviceType = FbDeviceUtils.getDeviceType(
                            deviceBean.getDeviceid(), deviceBean.getZonetype(),
                            deviceBean.getSnid(), deviceBean.getUuid());
                    // A device without a stored name is compared by its default name, so typing
                    // another unnamed device's default name is rejected too.
                    deviceNameLocal = TextUtils.isEmpty(deviceBean.getName()) ? deviceType.getDefaultName() : deviceBean.getName();
                    // Example: the current name is "Lamp", the input is "Fan" and another device
                    // is named "Fan", so the input is flagged and the loop stops.
                    if (!itemView.getRightText().equals(mInputDialog.getEditText().getText().toString().trim())
                            && mInputDialog.getEditText().getText().toString().trim().equals(deviceNameLocal)) {
                        isDeviceNameHad = true;
                        break;
                    }
                }
                if (isDeviceNameHad) {
                    showToast(getResources().getString(R.string.device_name_exist));
                    // Returning here leaves the dialog open so the user can change the name.
                    return;
                }

                if (mInputDialog != null) {
                    mInputDialog.dismiss();
                }
                // An unchanged name reports success without sending any request.
                if (itemView.getRightText().equals(mInputDialog.getEditText().getText().toString().trim())) {
                    showToast(getResources().getString(R.string.toast_Successfully_modified));
                } else {  //修改名称
                    // deviceName is set before the request so getDeviceInfo carries the new name;
                    // the row text changes only in onSuccess.
                    deviceName = mInputDialog.getEditText().getText().toString().trim();
                    deviceSettingPresenterIF.updateDeviceName();
                }
            } else {
                showToast(getResources().getString(R.string.hint_not_null));
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
            if (mInputDialog != null) {
                mInputDialog.dismiss();
            }
        });
        // The dialog is kept in mInputDialog because both button handlers read and dismiss it
        // through that field.
        mInputDialog = builder.create();
        mInputDialog.show();
    }


    @Override
    public void deleteDialog(String s) {
        // Confirming closes the hint, shows the waiting dialog and then starts the delete;
        // onSuccess or onFailure closes the waiting dialog again.
        showCommonHintDialog(s, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCommonHintDialog();
                showAwaitDialog(R.string.requesting);
                deviceSettingPresenterIF.deleteDevice();
            }
        });
    }

    @Override
    public void versionDialog(String s) {
        // Confirming this hint asks the presenter to update the device version.
        showCommonHintDialog(s, view -> deviceSettingPresenterIF.deviceUpdateVersion());
    }


    @Override
    public void onSuccess(String action) {
        // The waiting dialog is closed first for every action, including actions not handled
        // below.
        dismissImmediatelyAwaitDialog();
        if (UPDATE_DEVICE_NAME.equals(action)) {
            ivDeviceName.setRightText(deviceName);
            // The new name is posted on the default EventBus so subscribers to MessageDeviceEvent
            // can update their own copies.
            EventBus.getDefault().post(new MessageDeviceEvent(UPDATE_DEVICE_NAME, deviceName));
            showToast(getResources().getString(R.string.toast_Successfully_modified));
        } else if (DELETE_DEVICE.equals(action)) {
            if (mCommonHintDialog != null) {
                mCommonHintDialog.dismiss();
            }
            showToast(getResources().getString(R.string.toast_delete_succeed));
            // Result code 1 with an empty intent is set only after a successful delete, just
            // before the screen closes.
            setResult(1, new Intent());
            finish();
        }
    }

    @Override
    public void onFailure(String action, String msg) {
        // A failure only closes the waiting dialog and shows a toast for the matching action.
        dismissImmediatelyAwaitDialog();
        if (UPDATE_DEVICE_NAME.equals(action)) {
            showToast(getResources().getString(R.string.toast_fail_to_edit));
        } else if (DELETE_DEVICE.equals(action)) {
            showToast(getResources().getString(R.string.toast_delete_failure));
        }
    }

    /**
     * 显示底部弹窗，用于设置房间
     */
    @Override
    public void showDeviceMove() {
        View mView = View.inflate(getContext(), R.layout.popup_home_device_move, null);
        RecyclerView rvContent = mView.findViewById(R.id.rv_content);
        TextView tvCancel = mView.findViewById(R.id.tv_cancel);
        // 设置RecyclerView管理器
        rvContent.setLayoutManager(new MyLinearLayoutManager(getContext()));
        // 点击取消 弹窗消失
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceMovePopupWindow.dismiss();
            }
        });
        //复制所有房间的数组并排除已加入的房间
        List<GroupBean> dataList = new ArrayList<>();
        // Unlike initData, this copies references from the live room list into a new list. It then
        // drops the first room whose name equals the row text, so the device's current room is not
        // offered as a target.
        dataList.addAll(MyApplication.mHomeFragment.mGroupBeanList);
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getGroupName().equals(ivOwnRoom.getRightText())) {
                dataList.remove(i);
                break;
            }
        }
        ViewGroup.LayoutParams layoutParams = rvContent.getLayoutParams();
        // Six or more rooms cap the list height at 300dp; with fewer rooms the layout's own height
        // stays.
        if (dataList.size() >= 6) {
            layoutParams.height = DensityUtils.dp2px(300);
            rvContent.setLayoutParams(layoutParams);
        }
        rvContent.setAdapter(new HomeDeviceMoveRecycleAdapter(getContext(), dataList, R.layout.item_home_device_move, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // position indexes dataList, the filtered list that the adapter shows, not the
                // full room list.
                deviceMovePopupWindow.dismiss();
                List<GroupBean> groupBeans = new ArrayList<>();                   //目标房间分组
                List<GroupBean> groupBeanSetRoom1 = new ArrayList<>();            //设备原有的房间分组
                List<GroupBean.GroupMember> groupMembers = new ArrayList<>();     //目标房间的分组成员
                List<GroupBean.GroupMember> groupMembers2 = new ArrayList<>();    //原有房间的分组成员
                GroupBean.GroupMember mGroupMember;
                GroupBean mGroupBean;

                // For a device already in a room, a one-member group named after the displayed
                // room is built so the presenter can remove the device from it.
                if (isSceneDevice) {
                    mGroupMember = new GroupBean.GroupMember();
                    mGroupMember.setUuid(deviceBean.getUuid());
                    groupMembers2.add(mGroupMember);

                    mGroupBean = new GroupBean();
                    mGroupBean.setGroupName(ivOwnRoom.getRightText());
                    mGroupBean.setGroupMembers(groupMembers2);
                    groupBeanSetRoom1.add(mGroupBean);
                }

                mGroupMember = new GroupBean.GroupMember();
                mGroupMember.setUuid(deviceBean.getUuid());
                groupMembers.add(mGroupMember);

                mGroupBean = new GroupBean();
                mGroupBean.setGroupName(dataList.get(position).getGroupName());
                mGroupBean.setGroupMembers(groupMembers);
                groupBeans.add(mGroupBean);

                // groupMembers2 is filled only when isSceneDevice is true, so a device already in
                // a room goes through deleteGroupMember with both groups, while an unassigned
                // device is only added.
                if (groupMembers2.size() > 0) {       //如果该设备存在与某个房间了
                    deviceSettingPresenterIF.deleteGroupMember(groupBeanSetRoom1, groupBeans);
                } else {
                    deviceSettingPresenterIF.addGroupMember(groupBeans);
                }
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        }));

        // The popup is built after the listeners that use it; those listeners run only on clicks,
        // and by then this field is set.
        deviceMovePopupWindow = new CommonPopupWindow.Builder(getContext())
                .setView(mView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                    }
                })
                .setAnimationStyle(R.style.main_menu_animstyle)
                .setOutsideTouchable(true)
                .create();
        deviceMovePopupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void updateRoom(String roomName) {
        // Marking the device as placed means the next move first removes it from this room.
        ivOwnRoom.setRightText(roomName);
        isSceneDevice = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_setting;
    }
}
