/*
 * Runs the settings screen for one device: it shows the device's name, room, gateway and snid, and
 * offers rename, move-to-room and delete. initBase takes a DeviceBean2 from the launching intent
 * and creates a DeviceSettingPresenter2 with this activity as its view, and initData fills the
 * rows from that bean. Each user action goes from a dialog or popup to a presenter call. The
 * presenter answers through onSuccess/onFailure, keyed by UPDATE_DEVICE_NAME or DELETE_DEVICE, or
 * through updateRoom. The fields deviceName and isSceneDevice carry state between a request and
 * its answer.
 */
package com.talvator.smart2.view.activity.device;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.adapter.HomeDeviceMoveRecycleAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.dialog.InputDialog;
import com.talvator.smart.widget.popupwindow.CommonPopupWindow;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.presenter.DeviceSettingPresenter2;
import com.talvator.smart2.presenter.presenter_interface.DeviceSettingPresenterIF2;
import com.talvator.smart2.view.view_interface.DeviceSettingViewIF2;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceSettingActivity2 extends BaseToolBarActivity implements DeviceSettingViewIF2 {
    private static final String TAG = "DeviceSettingActivity2";
    @BindView(R.id.iv_device_name)
    ItemView ivDeviceName;
    @BindView(R.id.iv_own_room)
    ItemView ivOwnRoom;
    @BindView(R.id.iv_own_gateway)
    ItemView ivOwnGateway;
    @BindView(R.id.include_own_gateway_line)
    View includeOwnGatewayLine;
    @BindView(R.id.iv_version)
    ItemView ivVersion;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    /**
     * onSuccess and onFailure compare their action argument against these two keys to choose a
     * reaction.
     */
    public static final String UPDATE_DEVICE_NAME = "com.talvator.update_device_name";
    public static final String DELETE_DEVICE = "com.talvator.delete_device";
    /**
     * Read from the intent in initBase and handed to the presenter through getDeviceInfo.
     */
    DeviceBean2 deviceBean;
    /**
     * Set once updateRoom shows the room a move put the device in, so a later move first removes
     * it from that room. It stays false for the room the screen opened with.
     */
    boolean isSceneDevice;
    /**
     * Holds the name sent to the presenter; the name row is only changed to it in onSuccess, so a
     * failed rename leaves the old text shown.
     */
    String deviceName;

    InputDialog mInputDialog;

    CommonPopupWindow deviceMovePopupWindow;
    List<GroupBean> groupBeanList = new ArrayList<>();
    DeviceSettingPresenterIF2 deviceSettingPresenterIF;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        // If the extra is absent this is null, and initData's first call on it throws into its
        // catch block.
        deviceBean = (DeviceBean2) getIntent().getSerializableExtra("com.talvator.device_bean");
        deviceSettingPresenterIF = new DeviceSettingPresenter2(this);
    }

    @Override
    protected void initView() {
        setTopLeftButton(R.mipmap.icon_return, () -> finish());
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

        ivDeviceName.setOnClickListener(v -> {
            showInputDialog(ivDeviceName);
        });

        ivVersion.setOnClickListener(v -> {
            showToast(getResources().getString(R.string.Equipment_upgrade_is_not_open_yet));
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A home permission of 1 blocks deletion with a toast; any other value opens the
                // confirmation dialog.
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
            ivDeviceName.setRightText(deviceBean.getName());
            // Read back from the row, so deviceName starts as whatever text the ItemView holds.
            deviceName = ivDeviceName.getRightText();

            // The row labelled as version shows the device's snid.
            ivVersion.setRightText(deviceBean.getSnid());
            // A null group id or an id of 1 is labelled not assigned; any other id leaves the room
            // row's text unchanged here.
            if (deviceBean.getGroupId() == null || deviceBean.getGroupId().equals(1)) {
                ivOwnRoom.setRightText(getResources().getString(R.string.not_assign));
            }

            ivOwnGateway.setVisibility(View.VISIBLE);
            ivOwnGateway.setRightText(deviceBean.getChildGatewayId());
            includeOwnGatewayLine.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "initData: 初始数据异常" + e.getMessage());
        }
    }

    @Override
    public DeviceBean2 getDeviceInfo() {
        return deviceBean;
    }

    @Override
    public void showInputDialog(ItemView ivDeviceName) {
        InputDialog.Builder builder = new InputDialog.Builder(getContext());
        builder.setTitle(ivDeviceName.getLeftText())
                .setEditStr(ivDeviceName.getRightText());

        // The input is trimmed before each check. Empty text shows a hint and keeps the dialog
        // open, as does a name already used in the home device list. An unchanged name dismisses
        // the dialog with a success toast and sends no request.
        builder.setPositiveButton(getResources().getString(R.string.confirm), (DialogInterface.OnClickListener) (dialog, which) -> {
            if (mInputDialog.getEditText().getText().toString().trim().length() > 0) {
                boolean isRepeat = false;
                // The loop variable shadows the deviceBean field. For example, with names "Lamp"
                // and "Fan", an input of " Fan " trims to "Fan" and is rejected.
                for (DeviceBean2 deviceBean : MyApplication.mHomeFragment2.mDeviceBeanList) {
                    if (mInputDialog.getEditText().getText().toString().trim().equals(deviceBean.getName())) {
                        isRepeat = true;
                        break;
                    }
                }
                if (isRepeat) {
                    showToast(getResources().getString(R.string.device_name_exist));
                    return;
                }
                if (mInputDialog != null) {
                    mInputDialog.dismiss();
                }
                if (ivDeviceName.getRightText().equals(mInputDialog.getEditText().getText().toString().trim())) {
                    showToast(getResources().getString(R.string.toast_Successfully_modified));
                    return;
                }
                deviceName = mInputDialog.getEditText().getText().toString().trim();
                // No await dialog is shown here, though onSuccess and onFailure still call
                // dismissImmediatelyAwaitDialog.
                deviceSettingPresenterIF.updateDeviceName(deviceName);

            } else {
                showToast(getResources().getString(R.string.hint_not_null));
            }

        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), (DialogInterface.OnClickListener) (dialog, which) -> {
            if (mInputDialog != null) {
                mInputDialog.dismiss();
            }
        });

        mInputDialog = builder.create();
        mInputDialog.show();
    }


    @Override
    public void deleteDialog(String resources) {
        // Confirming closes the hint, shows the await dialog, then asks the presenter to delete;
        // onSuccess or onFailure closes the await dialog.
        showCommonHintDialog(resources, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCommonHintDialog();
                showAwaitDialog(R.string.requesting);
                deviceSettingPresenterIF.deleteDevice();
            }
        });
    }

    @Override
    public void versionDialog(String version) {
        // Confirming calls the presenter's version update directly, with no await dialog.
        showCommonHintDialog(version, v -> {
            deviceSettingPresenterIF.deviceUpdateVersion();
        });
    }

    @Override
    public void onSuccess(String action) {
        // Done first for every action, including ones neither branch handles.
        dismissImmediatelyAwaitDialog();
        if (UPDATE_DEVICE_NAME.equals(action)) {
            ivDeviceName.setRightText(deviceName);
            showToast(getResources().getString(R.string.toast_Successfully_modified));
        } else if (DELETE_DEVICE.equals(action)) {
            if (mCommonHintDialog != null) {
                mCommonHintDialog.dismiss();
            }
            showToast(getResources().getString(R.string.toast_delete_succeed));
            // Result code 1 with an empty intent is how the caller learns the device was removed.
            setResult(1, new Intent());
            finish();


        }

    }

    @Override
    public void onFailure(String action, String errMsg) {
        // errMsg is not shown; only a fixed toast per known action.
        dismissImmediatelyAwaitDialog();
        if (UPDATE_DEVICE_NAME.equals(action)) {
            showToast(getResources().getString(R.string.toast_fail_to_edit));
        } else if (DELETE_DEVICE.equals(action)) {
            showToast(getResources().getString(R.string.toast_delete_failure));
        }
    }

    @Override
    public void showDeviceMove() {
        View contentView = View.inflate(getContext(), R.layout.popup_home_device_move, null);
        RecyclerView rvContent = contentView.findViewById(R.id.rv_content);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        rvContent.setLayoutManager(new MyLinearLayoutManager(getContext()));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceMovePopupWindow.dismiss();
            }
        });
        // Copies the room list from MyApplication.mHomeFragment so removing the current room below
        // leaves the shared list intact.
        List<GroupBean> dataList = new ArrayList<>();
        dataList.addAll(MyApplication.mHomeFragment.mGroupBeanList);

        // Drops the first group whose name equals the room row's text. When the row says not
        // assigned and no group has that name, nothing is removed. The break keeps the loop from
        // running on after a removal shifts the indexes.
        for (int i = 0; i < dataList.size(); i++) {

            if (dataList.get(i).getGroupName().equals(ivOwnRoom.getRightText())) {
                dataList.remove(i);
                break;
            }
        }

        ViewGroup.LayoutParams layoutParams = rvContent.getLayoutParams();
        // Six or more rooms cap the list at 300dp so it scrolls; fewer rooms keep the layout's own
        // height.
        if (dataList.size() >= 6) {
            layoutParams.height = DensityUtils.dp2px(300);
            rvContent.setLayoutParams(layoutParams);
        }

        rvContent.setAdapter(new HomeDeviceMoveRecycleAdapter(getContext(), dataList, R.layout.item_home_device_move, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                deviceMovePopupWindow.dismiss();
                List<GroupBean> addGroupMember = new ArrayList<>();
                List<GroupBean> deleteGroupMember = new ArrayList<>();
                List<GroupBean.GroupMember> groupMemberList = new ArrayList<>();
                List<GroupBean.GroupMember> deleteGroupMemberList = new ArrayList<>();
                // For example, after a move has put the device in "Kitchen", updateRoom has set
                // the flag. Picking "Bedroom" then builds a removal from "Kitchen", taken from the
                // row text, and an addition to "Bedroom".
                if (isSceneDevice) {
                    deleteGroupMemberList.add(new GroupBean.GroupMember().setUuid(deviceBean.getDeviceUid()));
                    deleteGroupMember.add(new GroupBean().setGroupName(ivOwnRoom.getRightText()).setGroupMembers(deleteGroupMemberList));
                }
                groupMemberList.add(new GroupBean.GroupMember().setUuid(deviceBean.getDeviceUid()));
                addGroupMember.add(new GroupBean().setGroupName(dataList.get(position).getGroupName()).setGroupMembers(groupMemberList));
                // The removal list is non-empty only when isSceneDevice was true, so this picks
                // the combined delete-and-add call or a plain add.
                if (deleteGroupMemberList.size() > 0) {
                    deviceSettingPresenterIF.deleteGroupMember(deleteGroupMember, addGroupMember);
                } else {
                    deviceSettingPresenterIF.addGroupMember(addGroupMember);
                }
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        }));

        // The cancel and item listeners above read this field; they can only fire after the popup
        // is created and shown below.
        deviceMovePopupWindow = new CommonPopupWindow.Builder(getContext())
                .setView(contentView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)//取值范围0.0f-1.0f 值越小越暗
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                    }
                })
                .setAnimationStyle(R.style.main_menu_animstyle)
                .setOutsideTouchable(true/*false点击屏幕外部activity部分禁止,true屏幕外的部分可以交互*/).create();

        deviceMovePopupWindow.showAtLocation(contentView, Gravity.BOTTOM /*屏幕区域位置*/, 0, 0);

    }


    @Override
    public void updateRoom(String groupName) {
        // The flag makes the next move first remove the device from this room.
        ivOwnRoom.setRightText(groupName);
        isSceneDevice = true;
    }


}
