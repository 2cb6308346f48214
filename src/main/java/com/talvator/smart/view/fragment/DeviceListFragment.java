/*
 * Shows the current home's devices in a draggable grid, either every device or only the members of
 * one group, and lets the user open a device's control screen or select, reorder, move and delete
 * devices. updateData copies the device and group lists held by MyApplication.mHomeFragment into
 * cloned DeviceBean entries and hands them to HomeDeviceListAdapter. The adapter's edit status
 * sets what a tap does: status 0 opens a control activity, and any other status toggles the
 * device's selection. A long press raises DeviceEditPopupWindow (status 1), and sort puts the grid
 * into drag mode (status 2). Leaving drag mode through any popup action saves the adapter's
 * current order through FbSPUtils. Delete and move requests go to DeviceListPresenter, which
 * reports back through the DeviceListViewIF methods, such as deleteDevicesSuccess.
 */
package com.talvator.smart.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talvator.smart.R;
import com.talvator.smart.adapter.HomeDeviceListAdapter;
import com.talvator.smart.adapter.HomeDeviceMoveRecycleAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.presenter.DeviceListPresenter;
import com.talvator.smart.presenter.presenter_interface.DeviceListPresenterIF;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.activity.add_device.DeviceManuallyAddActivity;
import com.talvator.smart.view.activity.device.control_device.CentralAirListActivity;
import com.talvator.smart.view.activity.device.control_device.CurtainControlActivity;
import com.talvator.smart.view.activity.device.control_device.DoorLockDeviceActivity;
import com.talvator.smart.view.activity.device.control_device.DryingRackActivity;
import com.talvator.smart.view.activity.device.control_device.FiveHoleSocketActivity;
import com.talvator.smart.view.activity.device.control_device.FreshAirPanelActivity;
import com.talvator.smart.view.activity.device.control_device.MeteringSocketActivity;
import com.talvator.smart.view.activity.device.control_device.MobileSmartSocketActivity;
import com.talvator.smart.view.activity.device.control_device.SoundLightAlarmSensorActivity;
import com.talvator.smart.view.activity.device.control_device.SwitchDeviceActivity;
import com.talvator.smart.view.activity.device.control_device.ThermostatActivity;
import com.talvator.smart.view.activity.device.control_device.WaterValveManipulatorActivity;
import com.talvator.smart.view.activity.device.infrared.InfraredChildDeviceListActivity;
import com.talvator.smart.view.activity.device.light.ColorTemperatureLampActivity;
import com.talvator.smart.view.activity.device.light.RGBLightActivity;
import com.talvator.smart.view.activity.device.scenes_switch.SceneSwitchActivity;
import com.talvator.smart.view.activity.device.sensor_device.COSensorActivity;
import com.talvator.smart.view.activity.device.sensor_device.DoorSensorActivity;
import com.talvator.smart.view.activity.device.sensor_device.EarThermometerActivity;
import com.talvator.smart.view.activity.device.sensor_device.GasSensorActivity;
import com.talvator.smart.view.activity.device.sensor_device.HumanSensorActivity;
import com.talvator.smart.view.activity.device.sensor_device.SOSSensorActivity;
import com.talvator.smart.view.activity.device.sensor_device.SmokeSensorActivity;
import com.talvator.smart.view.activity.device.sensor_device.TempHumPMIlluminanceSensorActivity;
import com.talvator.smart.view.activity.device.sensor_device.WaterSensorActivity;
import com.talvator.smart.view.activity.device.water_meter.ElectricMeterActivity;
import com.talvator.smart.view.activity.device.water_meter.WaterMeterActivity;
import com.talvator.smart.view.activity.gateway.AddGatewayActivity;
import com.talvator.smart.view.view_interface.DeviceListViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.popupwindow.CommonPopupWindow;
import com.talvator.smart.widget.popupwindow.DeviceEditPopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;

/**
 * One instance is one page of the home screen. A null groupBean makes it the all-devices page, and
 * a non-null one makes it the page of that single group.
 */
public class DeviceListFragment extends BaseFragment implements DeviceListViewIF {
    @BindView(R.id.dgv_device_list)
    DynamicGridView dgvDeviceList;
    Unbinder unbinder;
    @BindView(R.id.tv_home_device_add)
    TextView tvHomeDeviceAdd;
    /**
     * Looked up by hand in initView rather than bound. updateData treats a null value here as a
     * sign that the view is not built yet and returns early.
     */
    ScrollView llHomeNoDevice;
    /**
     * Intent extra key under which the tapped DeviceBean is handed to its control activity as a
     * Serializable.
     */
    public static final String DEVICE_BEAN = "com.talvator.device_bean";
    /**
     * Argument key for the group clone, read back in initView when the fragment is rebuilt through
     * the empty constructor.
     */
    static final String GROUP_BEAN = "com.talvator.group_bean";
    DeviceEditPopupWindow mDeviceEditPopupWindow;
    DeviceListPresenterIF mDeviceListPresenterIF;
    /**
     * Empty list given to the adapter at construction. The real rows arrive later through
     * mHomeDeviceListAdapter.set in updateData.
     */
    List<DeviceBean> deviceItemList = new ArrayList<>();
    /**
     * Rebuilt from scratch on every updateData with clone() copies of the home fragment's beans.
     * Selection flags set here are therefore kept on these copies.
     */
    List<DeviceBean> mDeviceBeanList = new ArrayList<>();
    HomeDeviceListAdapter mHomeDeviceListAdapter;
    /**
     * The adapter's getItems() result, fetched once in initView. The select-all, delete and move
     * loops read it and cast each entry to DeviceBean.
     */
    List<Object> deviceItemListAdapter;
    /**
     * Null for the all-devices page. updateData replaces it with the matching object from the home
     * fragment's group list on each refresh.
     */
    GroupBean groupBean;
    /**
     * Built anew each time showDeviceMoveList runs. The cancel button and the group-row click both
     * dismiss whichever instance is current.
     */
    CommonPopupWindow deviceMovePopupWindow;

    /**
     * Used when the system recreates the fragment. groupBean then comes from the arguments in
     * initView, or stays null if none were set, which gives the all-devices page.
     */
    public DeviceListFragment() {
    }

    /**
     * groupBean must not be null here, because clone() is called on it straight away and a null
     * would throw NullPointerException.
     */
    @SuppressLint("ValidFragment")
    public DeviceListFragment(GroupBean groupBean) {
        // The fragment keeps its own clone, so edits here do not touch the caller's object.
        // updateData later swaps it for the matching entry of the home fragment's group list.
        // The clone is kept in the arguments too, so a fragment the system recreates with the
        // empty constructor gets it back in initView and still lists only that group.
        this.groupBean = groupBean.clone();
        Bundle bundle = new Bundle();
        bundle.putParcelable(GROUP_BEAN, this.groupBean);
        setArguments(bundle);
    }

    //初始化
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Only fills groupBean when the constructor did not, so a fragment built with a group
        // keeps its own clone and a restored one reads it from the arguments.
        if (groupBean == null && getArguments() != null) {
            groupBean = getArguments().getParcelable(GROUP_BEAN);
        }
        llHomeNoDevice = view.findViewById(R.id.include_home_no_device);
        // The presenter is given this fragment as its view, so results of deleteDevices and
        // addGroupMember come back through the DeviceListViewIF methods below.
        mDeviceListPresenterIF = new DeviceListPresenter(this);
        mDeviceEditPopupWindow = new DeviceEditPopupWindow(mContext);
        // The adapter starts on the empty deviceItemList. Nothing is shown until updateData calls
        // set at the end of initData.
        mHomeDeviceListAdapter = new HomeDeviceListAdapter(getActivity(), deviceItemList, 2);
        dgvDeviceList.setAdapter(mHomeDeviceListAdapter);
        deviceItemListAdapter = mHomeDeviceListAdapter.getItems();
    }

    //set listener
    @Override
    public void initListener() {
        // If the current home has no bound entries, either a null list or an empty one, the add
        // button leads to AddGatewayActivity. Otherwise it leads straight to manual device adding.
        tvHomeDeviceAdd.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (FbSPUtils.getInstance().getCurrentHomeInfo().getBind() == null || FbSPUtils.getInstance().getCurrentHomeInfo().getBind().size() <= 0) {
                    startActivity(AddGatewayActivity.class);
                } else {
                    startActivity(DeviceManuallyAddActivity.class);
                }
            }
        });
        // Each of the bar's actions first leaves drag mode, if it is on, and saves the order the
        // user dragged into. Switching from sort to any other action therefore keeps the new
        // order.
        mDeviceEditPopupWindow.setOnClickListener(new DeviceEditPopupWindow.OnClickListener() {
            @Override
            public void onCheckAllClick(boolean isSelect) {
                // Drops the status from 2 back to 1, so later taps toggle selection again instead
                // of sitting in drag mode.
                if (dgvDeviceList.isEditMode()) {
                    dgvDeviceList.stopEditMode();
                    mHomeDeviceListAdapter.setEditStatus(1);
                    FbSPUtils.getInstance().saveSortDeviceList(mHomeDeviceListAdapter.getItems());
                }

                // Applies isSelect to every row, so one press either selects all devices or clears
                // them all, followed by a single redraw.
                for (int i = 0; i < deviceItemListAdapter.size(); i++) {
                    DeviceBean deviceBean = (DeviceBean) deviceItemListAdapter.get(i);
                    deviceBean.setSelectState(isSelect);
                }
                mHomeDeviceListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSortClick() {
                // Status 2 marks sorting. Item taps still toggle selection in this state because
                // the status is not 0.
                dgvDeviceList.startEditMode();
                mHomeDeviceListAdapter.setEditStatus(2);
            }

            @Override
            public void onMoveClick() {
                if (dgvDeviceList.isEditMode()) {
                    dgvDeviceList.stopEditMode();
                    mHomeDeviceListAdapter.setEditStatus(1);
                    FbSPUtils.getInstance().saveSortDeviceList(mHomeDeviceListAdapter.getItems());
                }

                // The group picker opens only when the adapter reports a selection. Otherwise the
                // user is asked to select a device first.
                if (mHomeDeviceListAdapter.isSelect()) {
                    showDeviceMoveList();
                } else {
                    showToast(R.string.device_select_please);
                }
            }

            @Override
            public void onDeleteClick() {
                if (dgvDeviceList.isEditMode()) {
                    dgvDeviceList.stopEditMode();
                    FbSPUtils.getInstance().saveSortDeviceList(mHomeDeviceListAdapter.getItems());
                    mHomeDeviceListAdapter.setEditStatus(1);
                }
                if (mHomeDeviceListAdapter.isSelect()) {
                    List<DeviceInfo> deviceInfoList = new ArrayList<>();
                    // Walks the rows from last to first and sends the uuid and name of each
                    // selected device. For example, if rows A, B and C have A and C selected, the
                    // list sent is [C, A].
                    for (int i = deviceItemListAdapter.size() - 1; i >= 0; i--) {
                        DeviceBean deviceBean = (DeviceBean) deviceItemListAdapter.get(i);
                        if (deviceBean.getSelectState()) {
                            deviceInfoList.add(new DeviceInfo().setUuid(((DeviceBean) deviceItemListAdapter.get(i)).getUuid()).setName(((DeviceBean) deviceItemListAdapter.get(i)).getName()));
                        }
                    }
                    // On success the presenter calls deleteDevicesSuccess, which closes the bar
                    // and returns the adapter to status 0.
                    mDeviceListPresenterIF.deleteDevices(deviceInfoList);
                } else {
                    showToast(R.string.device_select_please);
                }
            }

            @Override
            public void onCancelClick() {
                // Saves any dragged order before the bar is hidden. hideDeviceEditBar then stops
                // drag mode and resets the status to 0.
                if (dgvDeviceList.isEditMode()) {
                    dgvDeviceList.stopEditMode();
                    FbSPUtils.getInstance().saveSortDeviceList(mHomeDeviceListAdapter.getItems());
                }
                hideDeviceEditBar();
            }
        });
    }

    //处理业务逻辑
    @Override
    protected void initData() {
        // Group pages hide the add button, so devices can only be added from the all-devices page.
        if (groupBean != null) {
            tvHomeDeviceAdd.setVisibility(View.GONE);
        }

        // The drop and drag callbacks only log. The reordered list is saved instead when an
        // edit-bar action leaves drag mode.
        dgvDeviceList.setOnDropListener(new DynamicGridView.OnDropListener() {
            @Override
            public void onActionDrop() {
                Log.d(TAG, "drag onActionDrop: ");
            }
        });
        dgvDeviceList.setOnDragListener(new DynamicGridView.OnDragListener() {

            @Override
            public void onDragStarted(int position) {
                Log.d(TAG, "drag started at position " + position);

            }

            @Override
            public void onDragPositionsChanged(int oldPosition, int newPosition) {
                Log.d(TAG, String.format("drag item position changed from %d to %d", oldPosition, newPosition));
                LogUtils.e(TAG, "drag item position");
            }
        });
        // A current-home permission value of 1 blocks editing with a toast, and any other value
        // opens the edit bar. Returning true consumes the long press, so the item click listener
        // does not also fire for it.
        dgvDeviceList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (FbSPUtils.getInstance().getCurrentHomeInfo().getPermission() == 1) {
                    showToast(R.string.no_permission);
                } else {
                    showDeviceEditBar();
                }
                return true;
            }
        });
        dgvDeviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.e(TAG, "onItemClick: " + position);
                // Status 0 is normal browsing: the device's type code chooses a control screen. In
                // status 1 or 2, the else branch instead flips the tapped device's selection flag.
                if (mHomeDeviceListAdapter.getEditStatus() == 0) {
                    DeviceBean deviceBean = (DeviceBean) mHomeDeviceListAdapter.getItem(position);
                    // The type is derived by FbDeviceUtils from four fields of the bean: deviceid,
                    // zonetype, snid and uuid.
                    FbDeviceUtils.DeviceType deviceType = FbDeviceUtils.getDeviceType(deviceBean.getDeviceid(), deviceBean.getZonetype(), deviceBean.getSnid(), deviceBean.getUuid());
                    Class activityClass = null;
                    // Several codes share one screen. For example, 1 to 4 and 32 to 34 all open
                    // SwitchDeviceActivity, and 29 and 52 to 54 open CentralAirListActivity. Codes
                    // with no case, such as 11, 26 or 42, leave activityClass null.
                    switch (deviceType.getType()) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            activityClass = SwitchDeviceActivity.class;
                            break;
                        case 5:
                        case 36:
                        case 50:
                        case 55:
                            activityClass = SceneSwitchActivity.class;
                            break;
                        case 6:
                            activityClass = FiveHoleSocketActivity.class;
                            break;
                        case 7:
                            activityClass = MobileSmartSocketActivity.class;
                            break;
                        case 8:
                            activityClass = DoorLockDeviceActivity.class;
                            break;
                        case 9:
                        case 46:
                        case 49:
                            activityClass = WaterMeterActivity.class;
                            break;
                        case 10:
                            activityClass = ElectricMeterActivity.class;
                            break;
                        case 12:
                            activityClass = InfraredChildDeviceListActivity.class;
                            break;
                        case 13:
                        case 14:
                        case 37:
                        case 38:
                        case 41:
                            activityClass = CurtainControlActivity.class;
                            break;
                        case 15:
                            activityClass = RGBLightActivity.class;
                            break;
                        case 16:
                        case 39:
                        case 45:
                            activityClass = ColorTemperatureLampActivity.class;
                            break;
                        case 17:
                            activityClass = ThermostatActivity.class;
                            break;
                        case 18:
                        case 31:
                        case 43:
                        case 48:
                            activityClass = TempHumPMIlluminanceSensorActivity.class;
                            break;
                        case 19:
                        case 47:
                            activityClass = FreshAirPanelActivity.class;
                            break;
                        case 20:
                        case 51:
                            activityClass = HumanSensorActivity.class;
                            break;
                        case 21:
                            activityClass = DoorSensorActivity.class;
                            break;
                        case 22:
                            activityClass = SmokeSensorActivity.class;
                            break;
                        case 23:
                            activityClass = WaterSensorActivity.class;
                            break;
                        case 24:
                            activityClass = GasSensorActivity.class;
                            break;
                        case 25:
                            activityClass = SOSSensorActivity.class;
                            break;
                        case 27:
                            activityClass = COSensorActivity.class;
                            break;
                        case 28:
                            activityClass = SoundLightAlarmSensorActivity.class;
                            break;
                        case 29:
                            activityClass = CentralAirListActivity.class;
                            break;
                        case 30:
                        case 35:
                            activityClass = WaterValveManipulatorActivity.class;
                            break;
                        case 32:
                        case 33:
                        case 34:
                            activityClass = SwitchDeviceActivity.class;
                            break;
                        case 40:
                            activityClass = DryingRackActivity.class;
                            break;
                        case 44:
                            activityClass = MeteringSocketActivity.class;
                            break;
                        case 52:
                            activityClass = CentralAirListActivity.class;
                            break;
                        case 53:
                            activityClass = CentralAirListActivity.class;
                            break;
                        case 54:
                            activityClass = CentralAirListActivity.class;
                            break;
                        case 56:
                            activityClass = EarThermometerActivity.class;
                            break;
                        default:
                            break;
                    }
                    // A null class means no screen is mapped for the type, and the user gets the
                    // unsupported-device toast instead of a new activity.
                    if (activityClass != null) {
                        Intent intent = new Intent(getActivity(), activityClass);
                        // The bean comes from the adapter, so the control screen receives the row
                        // object that is being displayed, under the DEVICE_BEAN key.
                        intent.putExtra(DEVICE_BEAN, (Serializable) mHomeDeviceListAdapter.getItem(position));
                        startActivity(intent);
                    } else {
                        showToast(R.string.device_unsupported);
                    }
                } else {
                    ((DeviceBean) mHomeDeviceListAdapter.getItem(position)).setSelectState(!((DeviceBean) mHomeDeviceListAdapter.getItem(position)).getSelectState());
                    // Redraws the grid so the flipped selection mark shows at once.
                    mHomeDeviceListAdapter.notifyDataSetChanged();

                }
            }
        });
        // Runs last, after every listener is attached, to fill the grid with the first snapshot of
        // devices.
        updateData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_list;
    }

    @Override
    public boolean onBack() {
        return false;
    }

    //弹出长按设备管理
    @Override
    public void showDeviceEditBar() {
        // Resets the popup's highlighted item and shows it at the bottom of the screen. It then
        // puts the adapter in selection status 1 and tells the home fragment to turn sliding off
        // while the bar is up; hideDeviceEditBar turns it back on.
        mDeviceEditPopupWindow.setDefaultSelectItem();
        mDeviceEditPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mHomeDeviceListAdapter.setEditStatus(1);
        MyApplication.mHomeFragment.setViewPagerIsSlide(false);
    }

    //隐藏长按设备管理
    @Override
    public void hideDeviceEditBar() {
        // Skipped if the popup was never created, for example when called before initView.
        // Otherwise it dismisses the bar, ends drag mode and returns taps to opening devices.
        if (mDeviceEditPopupWindow != null) {
            mDeviceEditPopupWindow.dismiss();
            if (dgvDeviceList != null) {
                dgvDeviceList.stopEditMode();
            }
            mHomeDeviceListAdapter.setEditStatus(0);
            MyApplication.mHomeFragment.setViewPagerIsSlide(true);
        }
    }

    //设备移动列表
    @Override
    public void showDeviceMoveList() {
        // The picker view, adapter and popup are all rebuilt on every call. Each call therefore
        // reflects the home fragment's current groups.
        final View outView = View.inflate(getActivity(), R.layout.popup_home_device_move, null);
        final RecyclerView rvContent = outView.findViewById(R.id.rv_content);
        final TextView tvCancel = outView.findViewById(R.id.tv_cancel);
        rvContent.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceMovePopupWindow.dismiss();
            }
        });
        // Copies the home fragment's group list, so removing the current group below does not
        // change the shared list.
        List<GroupBean> groupList = new ArrayList<>();
        groupList.addAll(MyApplication.mHomeFragment.mGroupBeanList);
        //移动设备，移除本群组选项
        if (groupBean != null) {
            for (int k = 0; k < groupList.size(); k++) {
                if (groupList.get(k).getGroupName().equals(groupBean.getGroupName())) {
                    groupList.remove(k);
                    break;
                }
            }
        }
        ViewGroup.LayoutParams lp = rvContent.getLayoutParams();
        // From six groups up, the list height is fixed at 300dp. With fewer groups, the layout's
        // own height is kept.
        if (groupList.size() >= 6) {
            lp.height = DensityUtils.dp2px(300);
            rvContent.setLayoutParams(lp);
        }
        // The position passed to the row click indexes the same filtered groupList that the
        // adapter shows, so groupList.get(position) is the chosen target.
        HomeDeviceMoveRecycleAdapter homeDeviceMoveRecycleAdapter = new HomeDeviceMoveRecycleAdapter(getActivity(), groupList, R.layout.item_home_device_move, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                //设备移动
                deviceMovePopupWindow.dismiss();
                List<GroupBean> groupBeanList = new ArrayList<>();
                //如果是全部设备移动
                List<GroupBean> groupBeanListDel = new ArrayList<>();
                // All-devices page: for each selected device, every group whose member JSON text
                // contains the device's uuid gets a removal entry, and each such match also adds
                // one entry for the target group. For example, device D found in groups G1 and G2
                // with target T gives removals [G1:D, G2:D] and additions [T:D, T:D].
                if (groupBean == null) {
                    List<GroupBean.GroupMember> groupMembersList = new ArrayList<>();
                    List<GroupBean.GroupMember> groupMembersListDel = new ArrayList<>();
                    for (int i = 0; i < deviceItemListAdapter.size(); i++) {
                        //设备是否选中
                        if (((DeviceBean) deviceItemListAdapter.get(i)).getSelectState()) {
                            //设备是否存在群组
                            boolean delFlag = false;
                            for (int j = 0; j < groupList.size(); j++) {
                                if (groupList.get(j).getGroupMembersJson().contains(((DeviceBean) deviceItemListAdapter.get(i)).getUuid())) {
                                    groupMembersListDel = new ArrayList<>();
                                    groupMembersListDel.add(new GroupBean.GroupMember().setUuid(((DeviceBean) deviceItemListAdapter.get(i)).getUuid()));
                                    groupBeanListDel.add(new GroupBean().setGroupName(groupList.get(j).getGroupName()).setGroupMembers(groupMembersListDel));
                                    groupMembersList = new ArrayList<>();
                                    groupMembersList.add(new GroupBean.GroupMember().setUuid(((DeviceBean) deviceItemListAdapter.get(i)).getUuid()));
                                    groupBeanList.add(new GroupBean().setGroupName(groupList.get(position).getGroupName()).setGroupMembers(groupMembersList));
                                    delFlag = true;
                                }
                            }
                            //不存在群组
                            if (!delFlag) {
                                groupMembersList = new ArrayList<>();
                                groupMembersList.add(new GroupBean.GroupMember().setUuid(((DeviceBean) deviceItemListAdapter.get(i)).getUuid()));
                                groupBeanList.add(new GroupBean().setGroupName(groupList.get(position).getGroupName()).setGroupMembers(groupMembersList));
                            }
                        }
                    }
                    // Both member lists are replaced only when a selected device is processed.
                    // With nothing selected they stay empty and no request is sent.
                    if (groupMembersListDel.size() > 0 || groupMembersList.size() > 0) {
                        mDeviceListPresenterIF.addGroupMember(groupBeanListDel, groupBeanList);
                    }
                    //群组设备移动
                } else {
                    // Group page: each selected device gets exactly one entry removing it from
                    // this group and one entry adding it to the chosen group, paired in the same
                    // order.
                    List<GroupBean.GroupMember> groupMembersList = new ArrayList<>();
                    List<GroupBean.GroupMember> groupMembersListDel = new ArrayList<>();
                    for (int i = 0; i < deviceItemListAdapter.size(); i++) {
                        if (((DeviceBean) deviceItemListAdapter.get(i)).getSelectState()) {
                            groupMembersListDel = new ArrayList<>();
                            groupMembersListDel.add(new GroupBean.GroupMember().setUuid(((DeviceBean) deviceItemListAdapter.get(i)).getUuid()));
                            groupMembersList = new ArrayList<>();
                            groupMembersList.add(new GroupBean.GroupMember().setUuid(((DeviceBean) deviceItemListAdapter.get(i)).getUuid()));
                            groupBeanList.add(new GroupBean().setGroupName(groupList.get(position).getGroupName()).setGroupMembers(groupMembersList));
                            groupBeanListDel.add(new GroupBean().setGroupName(groupBean.getGroupName()).setGroupMembers(groupMembersListDel));
                        }
                    }
                    // Sends removals and additions together in one presenter call. With no
                    // selected device, both lists stay empty and nothing is sent.
                    if (groupMembersListDel.size() > 0 || groupMembersList.size() > 0) {
                        mDeviceListPresenterIF.addGroupMember(groupBeanListDel, groupBeanList);
                    }
                }
            }

            // Long presses on a group row do nothing.
            @Override
            public void onItemLongClickListener(int position) {

            }
        });
        rvContent.setAdapter(homeDeviceMoveRecycleAdapter);
        // The popup spans the full width with wrapped height, background level 0.5 and outside
        // touch set to true. Its view callback is left empty because the cancel and row handlers
        // were attached above.
        deviceMovePopupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(outView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {

                    }
                })
                .setOutsideTouchable(true)
                .create();
        // Anchored on the inflated view and placed at the bottom of the window.
        deviceMovePopupWindow.showAtLocation(outView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public boolean updateData() {
        // Logs the thread id and whether the call runs on the main thread, since updateData
        // touches views directly.
        Log.e(TAG, "myTid...DeviceLIst...updateData: " + Process.myTid() + "..." + (Thread.currentThread() == Looper.getMainLooper().getThread()));
        // Before initView has run, there are no views to update. The call returns true without
        // building any list.
        if (llHomeNoDevice == null) {
            return true;
        }

        // When the grid is in drag mode, it is stopped and started again before the rows are
        // replaced, so it is still in drag mode after the refresh.
        if (dgvDeviceList != null && dgvDeviceList.isEditMode()) {
            dgvDeviceList.stopEditMode();
            dgvDeviceList.startEditMode();
        }

        // The home fragment's device list is the single source. mDeviceBeanList is cleared first,
        // so repeated calls never pile up rows.
        List<DeviceBean> deviceBeanList = MyApplication.mHomeFragment.mDeviceBeanList;
        mDeviceBeanList.clear();
        //根据传过来的groupBean是否为null，判断是在群组中显示哪些设备
        if (groupBean != null) {
            //更新组内信息
            for (int i = 0; i < MyApplication.mHomeFragment.mGroupBeanList.size(); i++) {
                // Swaps in the latest group object with the same GroupID, so membership changes
                // made elsewhere show here. If no ID matches, the previous object is kept.
                if (groupBean.getGroupID().equals(MyApplication.mHomeFragment.mGroupBeanList.get(i).getGroupID())) {
                    groupBean = MyApplication.mHomeFragment.mGroupBeanList.get(i);
                    break;
                }
            }
            for (int i = 0; i < deviceBeanList.size(); i++) {
                for (int j = 0; j < groupBean.getGroupMembers().size(); j++) {
                    // A device is kept once for each member whose non-empty deviceuid equals the
                    // device's deviceuid as text. For example, device uid 42 matches member "42".
                    // Two members with the same uid would add the device twice.
                    if (!TextUtils.isEmpty(groupBean.getGroupMembers().get(j).getDeviceuid()) && groupBean.getGroupMembers().get(j).getDeviceuid().equals("" + deviceBeanList.get(i).getDeviceuid())) {
                        mDeviceBeanList.add(deviceBeanList.get(i).clone());
                    }
                }
            }
        } else {
            // The all-devices page takes a clone of every device in the home fragment's order.
            for (int i = 0; i < deviceBeanList.size(); i++) {
                mDeviceBeanList.add(deviceBeanList.get(i).clone());
            }
        }
        //响应UI变化，传递数据
        if (mDeviceBeanList.size() > 0) {
            llHomeNoDevice.setVisibility(View.GONE);
        } else {
            llHomeNoDevice.setVisibility(View.VISIBLE);
        }
        // Hands the fresh clones to the adapter. The method reports true on both of its return
        // paths.
        mHomeDeviceListAdapter.set(mDeviceBeanList);
        return true;
    }

    @Override
    public void deleteDevicesSuccess() {
        //主动隐藏DeviceBar
        hideDeviceEditBar();
    }

    /**
     * Reports whether a grid is scrolled to the top: true when it has no items or no first child,
     * or when position 0 is first visible and its top sits at the list's top padding.
     */
    private boolean isTop(GridView gridView) {
        if (gridView.getCount() == 0) {
            return true;
        }
        final View topChild = gridView.getChildAt(0);
        if (topChild != null) {
            return gridView.getFirstVisiblePosition() == 0 && topChild.getTop() == gridView.getListPaddingTop();
        } else {
            return true;
        }

    }

    @OnClick(R.id.tv_home_device_add)
    public void onViewClicked() {
    }

}
