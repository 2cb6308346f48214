/*
 * Shows the home's devices as a drag-sortable grid, either all of them or only those whose group
 * name matches the group passed to setGroupBeanList. updateData copies the device list from
 * MyApplication.mHomeFragment2 into the adapter, and a tap opens the control page picked from the
 * device's type code. A long tap opens a bottom edit bar that switches the adapter into selection
 * mode, from which devices can be selected, reordered, deleted or moved to another group. The
 * adapter's edit status ties these together: 0 lets taps open control pages, any other value makes
 * taps toggle selection, and 2 is set while the grid is in drag-sort mode.
 */
package com.talvator.smart2.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.activity.add_device.DeviceManuallyAddActivity;
import com.talvator.smart.view.activity.device.control_device.CentralAirListActivity;
import com.talvator.smart.view.activity.device.control_device.DryingRackActivity;
import com.talvator.smart.view.activity.device.control_device.FreshAirPanelActivity;
import com.talvator.smart.view.activity.device.control_device.SwitchDeviceActivity;
import com.talvator.smart.view.activity.device.control_device.ThermostatActivity;
import com.talvator.smart.view.activity.device.control_device.WaterValveManipulatorActivity;
import com.talvator.smart.view.activity.gateway.AddGatewayActivity;
import com.talvator.smart.view.view_interface.DeviceListViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.popupwindow.CommonPopupWindow;
import com.talvator.smart.widget.popupwindow.DeviceEditPopupWindow;
import com.talvator.smart2.adapter.HomeDeviceListAdapter2;
import com.talvator.smart2.adapter.HomeDeviceMoveRecycleAdapter2;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.GroupBean2;
import com.talvator.smart2.presenter.DeviceListPresenter2;
import com.talvator.smart2.presenter.presenter_interface.DeviceListPresenterIF2;
import com.talvator.smart2.view.activity.device.control_device.CurtainControlActivity2;
import com.talvator.smart2.view.activity.device.control_device.DoorLockDeviceActivity2;
import com.talvator.smart2.view.activity.device.control_device.FiveHoleSocketActivity2;
import com.talvator.smart2.view.activity.device.control_device.MeteringSocketActivity2;
import com.talvator.smart2.view.activity.device.control_device.MobileSmartSocketActivity2;
import com.talvator.smart2.view.activity.device.control_device.SoundLightAlarmSensorActivity2;
import com.talvator.smart2.view.activity.device.control_device.SwitchDeviceActivity2;
import com.talvator.smart2.view.activity.device.infrared.InfraredChildDeviceListActivity2;
import com.talvator.smart2.view.activity.device.light.ColorTemperatureLampActivity2;
import com.talvator.smart2.view.activity.device.light.RGBLightActivity2;
import com.talvator.smart2.view.activity.device.scenes_switch.SceneSwitchActivity2;
import com.talvator.smart2.view.activity.device.sensor_device.COSensorActivity2;
import com.talvator.smart2.view.activity.device.sensor_device.DoorSensorActivity2;
import com.talvator.smart2.view.activity.device.sensor_device.GasSensorActivity2;
import com.talvator.smart2.view.activity.device.sensor_device.HumanSensorActivity2;
import com.talvator.smart2.view.activity.device.sensor_device.SOSSensorActivity2;
import com.talvator.smart2.view.activity.device.sensor_device.SmokeSensorActivity2;
import com.talvator.smart2.view.activity.device.sensor_device.TempHumPMIlluminanceSensorActivity2;
import com.talvator.smart2.view.activity.device.sensor_device.WaterSensorActivity2;
import com.talvator.smart2.view.activity.device.water_meter.ElectricMeterActivity2;
import com.talvator.smart2.view.activity.device.water_meter.WaterMeterActivity2;
import com.kdlc.lczx.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;

/**
 * 设备列表
 */
public class DeviceListFragment2 extends BaseFragment implements DeviceListViewIF {
    /**
     * Intent extra key under which the tapped DeviceBean2 is handed to the chosen control
     * activity.
     */
    public static final String DEVICE_BEAN = "com.talvator.device_bean";
    /**
     * Argument key for the group that limits the list; it is written by setGroupBeanList and read
     * back in initView.
     */
    static final String GROUP_BEAN = "com.talvator.group_bean";
    Unbinder unbinder;
    @BindView(R.id.tv_home_device_add)
    TextView tvHomeDeviceAdd;
    @BindView(R.id.dgv_device_list)
    DynamicGridView dgvDeviceList;

    /**
     * Bottom bar with the select-all, sort, move, delete and cancel actions; it is created in
     * initView, so initListener depends on initView having run first.
     */
    DeviceEditPopupWindow mDeviceEditPopupWindow;
    HomeDeviceListAdapter2 mHomeDeviceListAdapter;
    ScrollView llHomeNoDevice;

    /**
     * Only the starting list given to the adapter's constructor; later content arrives through
     * mHomeDeviceListAdapter.set in updateData.
     */
    List<DeviceBean2> deviceItemList = new ArrayList<>();
    /**
     * Taken once from the adapter in initView; the select-all, delete and move loops read
     * selection flags and beans from it.
     */
    List<Object> deviceItemListAdapter;//适配器中的数据列表
    /**
     * Rebuilt on every updateData call from the shared list, filtered by group when one is set.
     */
    List<DeviceBean2> mDeviceBeanList = new ArrayList<>();

    CommonPopupWindow deviceMovePopupWindow;
    DeviceListPresenterIF2 mDeviceListPresenterIF;
    /**
     * Null means the whole home is listed; otherwise devices are matched to it by group name, not
     * by identity.
     */
    GroupBean2 groupBean;

    /**
     * Returns this so that creating the fragment and setting its group can be chained in one
     * expression.
     */
    public DeviceListFragment2 setGroupBeanList(GroupBean2 groupBean) {
        this.groupBean = groupBean;
        // Kept in the arguments too, so a fragment the system recreates with the empty
        // constructor gets the group back in initView and still lists only that group.
        Bundle bundle = new Bundle();
        bundle.putSerializable(GROUP_BEAN, groupBean);
        setArguments(bundle);
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_list;
    }

    @Override
    public boolean onBack() {
        return false;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The field is checked first, so a group set directly on this instance wins, and the
        // argument is used only when the field is still null.
        if (groupBean == null && getArguments() != null) {
            groupBean = (GroupBean2) getArguments().getSerializable(GROUP_BEAN);
        }
        llHomeNoDevice = (ScrollView) view.findViewById(R.id.include_home_no_device);
        // The presenter receives this fragment and reports back through the view callbacks, such
        // as deleteDevicesSuccess.
        mDeviceListPresenterIF = new DeviceListPresenter2(this);
        mDeviceEditPopupWindow = new DeviceEditPopupWindow(mContext);
        mHomeDeviceListAdapter = new HomeDeviceListAdapter2(getActivity(), deviceItemList, 2);
        dgvDeviceList.setAdapter(mHomeDeviceListAdapter);
        // Read after setAdapter, so later loops look at whatever list the adapter reports for its
        // items.
        deviceItemListAdapter = mHomeDeviceListAdapter.getItems();

    }

    @Override
    public void initListener() {
        tvHomeDeviceAdd.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // A home with a null or empty bind list goes to gateway setup first; only a home
                // with at least one entry goes to manual device adding.
                if (FbSPUtils.getInstance().getCurrentHomeInfo().getBind()==null||FbSPUtils.getInstance().getCurrentHomeInfo().getBind().size()<=0) {//添加设备按钮
                    startActivity(AddGatewayActivity.class);
                }else {
                    startActivity(DeviceManuallyAddActivity.class);
                }
            }
        });

        // The move and delete actions that change data all leave drag-sort mode first, and they
        // save the current order through saveSortDeviceList2 before doing anything else, so a
        // reorder the user just made is stored before selection work starts.
        mDeviceEditPopupWindow.setOnClickListener(new DeviceEditPopupWindow.OnClickListener() {
            @Override
            public void onCheckAllClick(boolean isChecked) {//全选
                // Ends sorting and drops back to status 1, so the edit bar stays in selection mode
                // while every bean's flag is set to isChecked.
                if (dgvDeviceList.isEditMode()) {
                    dgvDeviceList.stopEditMode();
                    mHomeDeviceListAdapter.setEditStatus(1);
                    FbSPUtils.getInstance().saveSortDeviceList2(mHomeDeviceListAdapter.getItems());
                }
                for (int i = 0; i < deviceItemListAdapter.size(); i++) {
                    ((DeviceBean2) deviceItemListAdapter.get(i)).setSelectState(isChecked);
                }
                mHomeDeviceListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSortClick() {//排序
                // Status 2 marks drag-sort mode; a tap still toggles selection, because only
                // status 0 opens control pages.
                dgvDeviceList.startEditMode();
                mHomeDeviceListAdapter.setEditStatus(2);
            }

            @Override
            public void onMoveClick() {//移动到
                if (dgvDeviceList.isEditMode()) {
                    dgvDeviceList.stopEditMode();
                    mHomeDeviceListAdapter.setEditStatus(1);
                    FbSPUtils.getInstance().saveSortDeviceList2(mHomeDeviceListAdapter.getItems());
                }

                // isSelect on the adapter gates the move; with nothing selected only a toast is
                // shown and no popup opens.
                if (mHomeDeviceListAdapter.isSelect()) {
                    showDeviceMoveList();
                } else {
                    showToast(R.string.device_select_please);
                }
            }

            @Override
            public void onDeleteClick() {//删除
                // Saves the dragged order before deleting, so the stored order matches what the
                // user saw.
                if (dgvDeviceList.isEditMode()) {//保存排序数据
                    dgvDeviceList.stopEditMode();
                    FbSPUtils.getInstance().saveSortDeviceList2(mHomeDeviceListAdapter.getItems());
                    mHomeDeviceListAdapter.setEditStatus(1);
                }
                if (mHomeDeviceListAdapter.isSelect()) {
                    // The bar is hidden first, which resets the edit status to 0 before the
                    // presenter is asked to delete.
                    hideDeviceEditBar();
                    List<DeviceBean2> deleteMoveList = new ArrayList<>();
                    // The walk runs from the last index down, so the list sent to the presenter is
                    // in reverse display order, for example selected items at 1 and 4 become [item
                    // 4, item 1].
                    for (int i = deviceItemListAdapter.size()-1; i >=0; i--) {
                        if (((DeviceBean2) deviceItemListAdapter.get(i)).getSelectState()) {
                            deleteMoveList.add(((DeviceBean2) deviceItemListAdapter.get(i)));
                        }
                    }

                    mDeviceListPresenterIF.deleteDevices(deleteMoveList);

                } else {
                    showToast(R.string.device_select_please);
                }
            }

            @Override
            public void onCancelClick() {//返回按钮
                // Unlike the other actions this does not set status 1, because hideDeviceEditBar
                // sets status 0 straight after.
                if (dgvDeviceList.isEditMode()) {//保存排序数据
                    dgvDeviceList.stopEditMode();
                    FbSPUtils.getInstance().saveSortDeviceList2(mHomeDeviceListAdapter.getItems());
                }
                hideDeviceEditBar();
            }
        });
    }

    @Override
    protected void initData() {
        // A group view hides the add button, so new devices can be added only from the unfiltered
        // list.
        if(groupBean!=null){
            tvHomeDeviceAdd.setVisibility(View.GONE);
        }

        // Both the drop and drag listeners only log; the new order is read from the adapter's
        // items when sorting ends.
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
                LogUtils.e(TAG,"drag item position");

            }
        });

        dgvDeviceList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Permission value 1 blocks the edit bar with a toast; returning true in both
                // branches consumes the long press so no tap follows it.
                if(FbSPUtils.getInstance().getCurrentHomeInfo().getPermission()==1){
                    showToast(R.string.no_permission);
                    return true;
                }

                showDeviceEditBar();
                return true;

            }
        });
        dgvDeviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.e(TAG,"onItemClick: " + position);
                // Status 0 means the edit bar is closed: the tap opens a control page picked by
                // type code, and otherwise the tap only flips the bean's selection flag.
                if (mHomeDeviceListAdapter.getEditStatus() == 0) {
                    Class targetActivity = null;
                    // 按设备类型选择控制页面
                    switch (((DeviceBean2) mHomeDeviceListAdapter.getItem(position)).getType()) {
                        // Several type codes share a page, for example 5, 36, 50 and 55 all open
                        // SceneSwitchActivity2, and 29 and 52 to 54 all open
                        // CentralAirListActivity.
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            targetActivity = SwitchDeviceActivity2.class;
                            break;
                        case 5:
                        case 36:
                        case 50:
                        case 55:
                            targetActivity = SceneSwitchActivity2.class;
                            break;
                        case 6:
                            targetActivity = FiveHoleSocketActivity2.class;
                            break;
                        case 7:
                            targetActivity = MobileSmartSocketActivity2.class;
                            break;
                        case 8:
                            targetActivity = DoorLockDeviceActivity2.class;
                            break;
                        case 9:
                        case 46:
                        case 49:
                            targetActivity = WaterMeterActivity2.class;
                            break;
                        case 10:
                            targetActivity = ElectricMeterActivity2.class;
                            break;
                        case 12:
                            targetActivity = InfraredChildDeviceListActivity2.class;
                            break;
                        case 13:
                        case 14:
                        case 37:
                        case 38:
                        case 41:
                            targetActivity = CurtainControlActivity2.class;
                            break;
                        case 15:
                            targetActivity = RGBLightActivity2.class;
                            break;
                        case 16:
                        case 39:
                        case 45:
                            targetActivity = ColorTemperatureLampActivity2.class;
                            break;
                        case 17:
                            targetActivity = ThermostatActivity.class;
                            break;
                        case 18:
                        case 31:
                        case 43:
                        case 48:
                            targetActivity = TempHumPMIlluminanceSensorActivity2.class;
                            break;
                        case 19:
                        case 47:
                            targetActivity = FreshAirPanelActivity.class;
                            break;
                        case 20:
                        case 51:
                            targetActivity = HumanSensorActivity2.class;
                            break;
                        case 21:
                            targetActivity = DoorSensorActivity2.class;
                            break;
                        case 22:
                            targetActivity = SmokeSensorActivity2.class;
                            break;
                        case 23:
                            targetActivity = WaterSensorActivity2.class;
                            break;
                        case 24:
                            targetActivity = GasSensorActivity2.class;
                            break;
                        case 25:
                            targetActivity = SOSSensorActivity2.class;
                            break;
                        case 27:
                            targetActivity = COSensorActivity2.class;
                            break;
                        case 28:
                            targetActivity = SoundLightAlarmSensorActivity2.class;
                            break;
                        case 29:
                            targetActivity = CentralAirListActivity.class;
                            break;
                        case 30:
                        case 35:
                            targetActivity = WaterValveManipulatorActivity.class;
                            break;
                        case 32:
                        case 33:
                        case 34:
                            targetActivity = SwitchDeviceActivity.class;
                            break;
                        case 40:
                            targetActivity = DryingRackActivity.class;
                            break;
                        case 44:
                            targetActivity = MeteringSocketActivity2.class;
                            break;
                        case 52:
                            targetActivity = CentralAirListActivity.class;
                            break;
                        case 53:
                            targetActivity = CentralAirListActivity.class;
                            break;
                        case 54:
                            targetActivity = CentralAirListActivity.class;
                            break;
                        // A code with no case, such as 11 or 26, leaves targetActivity null and
                        // falls through to the unsupported-device toast below.
                        default:
                            break;
                    }
                    if (targetActivity != null) {
                        Intent intent = new Intent(getActivity(), targetActivity);
                        // The adapter item is cast to Serializable, so each bean type shown in the
                        // grid must implement it or this line throws.
                        intent.putExtra(DEVICE_BEAN, (Serializable) mHomeDeviceListAdapter.getItem(position));
                        startActivity(intent);
                    } else {
                        showToast(R.string.device_unsupported);
                    }

                } else {
                    ((DeviceBean2) mHomeDeviceListAdapter.getItem(position)).setSelectState(!((DeviceBean2) mHomeDeviceListAdapter.getItem(position)).getSelectState());
                    // Redraws the whole grid so the changed selection mark shows at once.
                    mHomeDeviceListAdapter.notifyDataSetChanged();
                }
            }
        });

        updateData();
    }

    @Override
    public void showDeviceEditBar() {
        // Resets the bar's own selected state before showing it, so a bar shown again does not
        // keep the last action's highlight.
        mDeviceEditPopupWindow.setDefaultSelectItem();
        mDeviceEditPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Status 1 switches taps from opening pages to toggling selection, and it stays so until
        // hideDeviceEditBar sets 0.
        mHomeDeviceListAdapter.setEditStatus(1);
    }

    @Override
    public void hideDeviceEditBar() {
        // Does nothing until initView has created the popup; the grid check keeps a call after the
        // view is gone from failing.
        if (mDeviceEditPopupWindow != null) {
            mDeviceEditPopupWindow.dismiss();
            if (dgvDeviceList != null)
                dgvDeviceList.stopEditMode();
            mHomeDeviceListAdapter.setEditStatus(0);
        }
    }

    @Override
    public void showDeviceMoveList() {
        // Builds a new popup every time it is called, so the group list always reflects the
        // current mGroupBeanList.
        View contentView = View.inflate(getActivity(), R.layout.popup_home_device_move, null);
        RecyclerView rvContent = (RecyclerView) contentView.findViewById(R.id.rv_content);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        rvContent.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceMovePopupWindow.dismiss();
            }
        });

        // A new list is used so removing the current group below does not change the shared list
        // in MyApplication.mHomeFragment2.
        List<GroupBean2> dataList = new ArrayList<>();
        dataList.addAll(MyApplication.mHomeFragment2.mGroupBeanList);
        // In a group view the group being shown is dropped from the targets, matched by name and
        // removing only the first match.
        if(groupBean!=null){
            for (int i = 0; i <dataList.size() ; i++) {
                if(dataList.get(i).getName().equals(groupBean.getName())){
                    dataList.remove(i);
                    break;
                }
            }
        }

        ViewGroup.LayoutParams layoutParams = rvContent.getLayoutParams();
        // With six or more targets the list is fixed at 300 dp and scrolls; shorter lists keep the
        // height from the layout.
        if(dataList.size()>=6) {
            layoutParams.height = DensityUtils.dp2px(300);
            rvContent.setLayoutParams(layoutParams);
        }
        HomeDeviceMoveRecycleAdapter2 homeDeviceMoveRecycleAdapter = new HomeDeviceMoveRecycleAdapter2(getActivity(), dataList, R.layout.item_home_device_move, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                deviceMovePopupWindow.dismiss();
                hideDeviceEditBar();

                // Index 0 of groupList is always the destination; each later entry is a source
                // group that loses the moved devices, and the presenter receives all of them in
                // one addOrUpdateGroups call.
                List<GroupBean2> groupList = new ArrayList<>();
                GroupBean2 group = new GroupBean2();

                // The destination is rebuilt field by field from the tapped target, with image
                // order, members, name and order.
                group.setImgOrder(dataList.get(position).getImgOrder())
                        .setMembers(dataList.get(position).getMembers())
                        .setName(dataList.get(position).getName())
                        .setOrder(dataList.get(position).getOrder());

                groupList.add(group);

                for (int i = 0; i < deviceItemListAdapter.size(); i++) {
                    // Only selected beans move, and a bean already in the destination (its group
                    // name equals the target's) is skipped, so it is neither added twice nor
                    // removed from its own group.
                    if(((DeviceBean2)deviceItemListAdapter.get(i)).getSelectState() && !(((DeviceBean2)deviceItemListAdapter.get(i)).getGroupBean()!=null && ((DeviceBean2)deviceItemListAdapter.get(i)).getGroupBean().getName().equals(groupList.get(0).getName()))){

                        DeviceBean2 deviceBean= (DeviceBean2)deviceItemListAdapter.get(i);

                        // The destination copy holds the member list returned by
                        // dataList.get(position).getMembers(), so each selected device not already
                        // in the destination group is appended to that list.
                        groupList.get(0).getMembers().add(new GroupBean2.Member()
                                .setDeviceUid(((DeviceBean2) deviceItemListAdapter.get(i)).getDeviceUid())
                                .setGatewayId(((DeviceBean2) deviceItemListAdapter.get(i)).getChildGatewayId())
                                .setIndex(((DeviceBean2) deviceItemListAdapter.get(i)).getIndex()));

                        // A bean with no group only needs adding to the destination; one that has
                        // a group must also be taken out of that group's member list.
                        if( ((DeviceBean2) deviceItemListAdapter.get(i)).getGroupBean()!=null){

                            boolean isExist=false;

                            // Starts at 1 to skip the destination and find a source group already
                            // added for an earlier bean, so each old group appears once however
                            // many of its devices move.
                            for (int j = 1; j <groupList.size() ; j++) {

                                if(groupList.get(j).getName().equals(deviceBean.getGroupBean().getName())){

                                    for (GroupBean2.Member member : groupList.get(j).getMembers()){

                                        // A member matches only when device uid, gateway id and
                                        // index all equal the bean's, since one uid can appear
                                        // with different index values.
                                        if(member.getDeviceUid().equals(deviceBean.getDeviceUid())
                                                &&member.getGatewayId().equals(deviceBean.getChildGatewayId())
                                                &&member.getIndex().equals(deviceBean.getIndex())){

                                            // Removing inside the for-each is followed by an
                                            // immediate break, so the iterator never advances
                                            // after the change and no
                                            // ConcurrentModificationException is thrown.
                                            groupList.get(j).getMembers().remove(member);
                                            break;
                                        }
                                    }

                                    isExist=true;
                                    break;
                                }
                            }


                            // First bean from this old group: a copy of the group is built, the
                            // bean's member removed, and the copy appended. Example: moving A and
                            // B, both in X, to Y gives [Y with A and B, X without A], then B's
                            // pass finds X at index 1 and removes B as well.
                            if(!isExist){

                                GroupBean2 oldGroupBean = new GroupBean2();

                                oldGroupBean.setImgOrder(deviceBean.getGroupBean().getImgOrder())
                                        .setMembers(deviceBean.getGroupBean().getMembers())
                                        .setName(deviceBean.getGroupBean().getName())
                                        .setOrder(deviceBean.getGroupBean().getOrder());

                                for (GroupBean2.Member member : oldGroupBean.getMembers()){

                                    if(member.getDeviceUid().equals(deviceBean.getDeviceUid())
                                            &&member.getGatewayId().equals(deviceBean.getChildGatewayId())
                                            &&member.getIndex().equals(deviceBean.getIndex())){

                                        oldGroupBean.getMembers().remove(member);
                                        break;
                                    }
                                }
                                groupList.add(oldGroupBean);

                            }


                        }


                    }

                }

                // Sent even when no bean passed the filter, in which case the list holds only the
                // destination copy.
                mDeviceListPresenterIF.addOrUpdateGroups(groupList);

            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
        rvContent.setAdapter(homeDeviceMoveRecycleAdapter);

        // Dimmed to half brightness and closable by an outside touch; the getChildView callback is
        // empty because the views were wired above.
        deviceMovePopupWindow = new CommonPopupWindow.Builder(getActivity()).setView(contentView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                    }
                })
                .setOutsideTouchable(true)
                .create();
        deviceMovePopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public boolean updateData() {

        // Logs the thread id and whether this call is on the main thread, because updateData can
        // be called through the view interface as well as from initData.
        Log.e(TAG, "myTid...DeviceLIst...updateData: " +
                android.os.Process.myTid() + "..." +
                (Thread.currentThread() ==
                        Looper.getMainLooper().getThread()));

        // Returns early when the view is not built yet, since initView has not found the
        // empty-state view; the later steps all need the views.
        if(llHomeNoDevice==null)return true;

        // Stopping and then restarting sort mode leaves a grid that was being sorted still in edit
        // mode when the new items arrive.
        if (dgvDeviceList != null && dgvDeviceList.isEditMode()) {
            dgvDeviceList.stopEditMode();
            dgvDeviceList.startEditMode();
        }

        // The source is the list held by MyApplication.mHomeFragment2, so the shown devices depend
        // on that fragment having loaded them.
        List<DeviceBean2> list = MyApplication.mHomeFragment2.mDeviceBeanList;
        mDeviceBeanList.clear();
        if(groupBean!=null) {
            for (int i = 0; i < list.size(); i++) {

                // A device is listed in a group view only when it has a group and that group's
                // name equals groupBean's name, so devices without a group show only in the full
                // list.
                if(list.get(i).getGroupBean()!=null &&groupBean.getName().equals(list.get(i).getGroupBean().getName())){
                    // Each bean is cloned, so selection flags set in this grid are set on the
                    // adapter's beans, not directly on the shared list's entries.
                    mDeviceBeanList.add(list.get(i).clone());
                }

            }
        } else
        for (int i = 0; i < list.size(); i++) {
            mDeviceBeanList.add(list.get(i).clone());
        }
        // The empty-state view is shown exactly when the filtered list is empty, for example in a
        // group with no devices.
        if (mDeviceBeanList.size() > 0) {//房间列表有数据 显示ListView隐藏无设备布局
            llHomeNoDevice.setVisibility(View.GONE);
        } else {//房间列表无数据 显示无设备布局隐藏ListView
            llHomeNoDevice.setVisibility(View.VISIBLE);
        }

        mHomeDeviceListAdapter.set(mDeviceBeanList);

        // Returns true on every path, including the early return before the views exist.
        return true;
    }

    @Override
    public void deleteDevicesSuccess() {
        // Closes the edit bar and resets the edit status to 0 once the presenter reports that the
        // delete worked.
        hideDeviceEditBar();
    }


    /**
     * True when the grid is scrolled to its top: it has no items, has no first child to measure,
     * or shows position 0 with that child's top edge at the list's top padding.
     */
    private boolean isTop(GridView gridView) {
        if (gridView.getCount() == 0) {
            return true;
        } else if (null != gridView.getChildAt(0)) {
            return gridView.getFirstVisiblePosition() == 0 && gridView.getChildAt(0).getTop() == gridView.getListPaddingTop();
        }
        return true;
    }

}
