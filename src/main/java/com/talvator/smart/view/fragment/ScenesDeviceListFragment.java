/*
 * Shows a selectable list of devices for a scene action: either every controllable device, or the
 * members of one group. newInstance packs the scene name, execution mode, group id, group list,
 * device list and existing execution list into arguments. initView reads them back and registers
 * for EventBus. initData then creates the adapter through setAdapter and fills deviceItemBeanList
 * through loadAllDevice or loadGroupDevice. EventBus tab and select-all messages update the
 * selected flags on that shared item list. Both load paths and both presenter callbacks post
 * DISMISS_DIALOG when they finish.
 */
package com.talvator.smart.view.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvator.smart.R;
import com.talvator.smart.adapter.ScenesActionDeviceListRecycleAdapter;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.massage_event.MessageSmart;
import com.talvator.smart.presenter.ScenesDeviceListPresenter;
import com.talvator.smart.presenter.presenter_interface.ScenesDeviceListPresenterIF;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.utils.JudgingControllableDeviceUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.ScenesDeviceListViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScenesDeviceListFragment extends BaseFragment implements ScenesDeviceListViewIF {

    public static final String ALL_DEVICE_LIST = "com.talvator.all_device_list";
    public static final String GROUP_LIST = "com.talvator.group_list";
    public static final String ARGS_PAGE = "com.talvator.scenes_type_page";
    public static final String GROUP_ID = "com.talvator.group_id";
    public static final String DISMISS_DIALOG = "com.talvator.dismiss_dialog";

    @BindView(R.id.rv_smart_scenes_device)
    RecyclerView rvSmartScenesDevice;
    LinearLayoutManager layoutManager;
    /**
     * Created anew by each setAdapter call. The load methods call notifyDataSetChanged on it, so
     * setAdapter has to run before them.
     */
    public ScenesActionDeviceListRecycleAdapter adapter;
    /**
     * Last select-all flag received over EventBus.
     */
    boolean allSelect = false;
    ScenesDeviceListPresenterIF scenesDeviceListPresenterIF = new ScenesDeviceListPresenter(this);
    /**
     * Rows handed to the adapter. initData clears it first, then loadingRadioData and
     * loadMultipleSelectionData append to it.
     */
    List<SmartScenesItemBean> deviceItemBeanList = new ArrayList<>();
    private static final String TAG = "ScenesDeviceListFragmen";
    public static final String EXECUTION_ALL_SELECT = "com.talvator.execution_all_select";
    public static final String ARGS_EXECUTION_ACTION = "com.talvator.args_execution_action";
    public static final String EXECUTION_TIMING = "com.talvator.execution_timing";  //定时执行
    public static final String EXECUTION_MANUAL = "com.talvator.execution_manual"; //手动执行
    Unbinder unbinder;
    String scenesName;
    String executionAction;
    Integer groupId;
    List<GroupBean> groupList = new ArrayList<>();
    List<DeviceBean> deviceBeanList = new ArrayList<>();
    /**
     * Tab positions reported by tab select and unselect messages. Both are -1 until the first such
     * message, so before then a select-all message matches only a tab tag of -1.
     */
    int selectTab = -1;
    int unSelectTab = -1;
    /**
     * Actions already in the scene. loadAllDevice uses their uuids to leave devices out, and
     * setAdapter passes this list to the adapter.
     */
    private List<SmartScenesItemBean> executionList = new ArrayList<>();

    /**
     * groupId is unboxed into putInt, so it must be non-null. groupList must be an ArrayList and
     * the other two lists Serializable, or the casts throw ClassCastException. The execution list
     * goes under the plain key "list", which initView reads back.
     */
    public static ScenesDeviceListFragment newInstance(String scenesName, String executionAction, Integer groupId, List<GroupBean> groupList, List<DeviceBean> deviceBeanList, List<SmartScenesItemBean> executionList) {
        Bundle args = new Bundle();
        args.putString(ARGS_PAGE, scenesName);
        args.putString(ARGS_EXECUTION_ACTION, executionAction);
        args.putInt(GROUP_ID, groupId);
        args.putParcelableArrayList(GROUP_LIST, (ArrayList<? extends Parcelable>) groupList);
        args.putSerializable(ALL_DEVICE_LIST, (Serializable) deviceBeanList);
        args.putSerializable("list", (Serializable) executionList);
        ScenesDeviceListFragment fragment = new ScenesDeviceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scenes_device_list_fragment;

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        scenesName = getArguments().getString(ARGS_PAGE);
        executionAction = getArguments().getString(ARGS_EXECUTION_ACTION);
        // Reads the int newInstance stored, autoboxed into the Integer field; the value -1 selects
        // the all-devices path in initData.
        groupId = getArguments().getInt(GROUP_ID);
        groupList = getArguments().getParcelableArrayList(GROUP_LIST);
        deviceBeanList = (List<DeviceBean>) getArguments().getSerializable(ALL_DEVICE_LIST);
        executionList = (List<SmartScenesItemBean>) getArguments().getSerializable("list");
        Log.e(TAG, "initView: " + groupList.size()
        );
    }

    @Override
    protected void initData() {
        Log.e(TAG, "initData: 加载数据" + selectTab);
        deviceItemBeanList.clear();
        // groupId is unboxed for this comparison. With -1, a timing action shows radio buttons and
        // a manual one does not. For a group, both modes pass true to setAdapter.
        if (groupId == -1) {
            Log.e(TAG, "initData: ===================-1");
            if (EXECUTION_TIMING.equals(executionAction)) {
                setAdapter(true);

            } else if (EXECUTION_MANUAL.equals(executionAction)) {
                setAdapter(false);

            }

            loadAllDevice(deviceBeanList);
        } else {
            if (EXECUTION_TIMING.equals(executionAction)) {
                setAdapter(true);

            } else if (EXECUTION_MANUAL.equals(executionAction)) {
                setAdapter(true);
            }
            //加载群组数据
            loadGroupDevice(groupList);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills rvSmartScenesDevice from the view returned by super, and setAdapter
        // needs that field. The unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onBack() {
        return false;
    }

    //全选
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageSmart messageSmart) {
        if (EXECUTION_ALL_SELECT.equals(messageSmart.getMsgType())) {
            allSelect = messageSmart.isAllSelect();
            Log.e(TAG, "Event: 全选" + allSelect);
            Log.e(TAG, "Event: allSelect..." + allSelect + "...selectTab..." + selectTab);
            // A select-all message applies only when its tab tag equals selectTab: then every row
            // takes the received flag. Any other tag clears every row. Example: with selectTab 2,
            // tag 2 and allSelect true, all rows become selected, while tag 1 deselects them all.
            if (selectTab == messageSmart.getAllSelectTabtag()) {
                for (int i = 0; i < deviceItemBeanList.size(); i++) {
                    if (allSelect) {
                        deviceItemBeanList.get(i).setSelect(true);
                    } else {
                        deviceItemBeanList.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < deviceItemBeanList.size(); i++) {
                    deviceItemBeanList.get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();
            }

        } else if ("com.talvator,tab_select_status".equals(messageSmart.getMsgType())) {//选择的tab position
            selectTab = messageSmart.getTabTag();
            Log.e(TAG, "Event: selectTab " + selectTab);
        } else if ("com.talvator,tab_unselect_status".equals(messageSmart.getMsgType())) {    //之前选择过的position
            // Clears the selected flag on every row of the tab that lost selection. Unlike the
            // select-all branch, it does not call notifyDataSetChanged.
            unSelectTab = messageSmart.getTabTag();
            Log.e(TAG, "Event: unSelectTab " + unSelectTab);
            //上一次选择的tab 设置为未选中状态
            for (int i = 0; i < deviceItemBeanList.size(); i++) {
                deviceItemBeanList.get(i).setSelect(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls rvSmartScenesDevice. Unregistering stops Event from running on a
        // fragment whose view is gone.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setAdapter(boolean isShowRadio) {
        // Each call builds a fresh layout manager and adapter over deviceItemBeanList and
        // executionList, and passes isShowRadio straight to the adapter.
        layoutManager = new MyLinearLayoutManager(mContext);
        adapter = new ScenesActionDeviceListRecycleAdapter(isShowRadio, mContext, deviceItemBeanList, R.layout.item_action_device, executionList);

        rvSmartScenesDevice.setLayoutManager(layoutManager);
        rvSmartScenesDevice.setAdapter(adapter);

    }


    @Override
    public void loadingRadioData(String uuid, int deviceid, int zonetype, int deviceIcoRes, String deviceName, String snID, boolean select, DeviceBean bean) {
        // Radio rows also carry the serial id and the full DeviceBean. setSnid and setDeviceBean
        // return the item itself, which is why they can chain into add.
        deviceItemBeanList.add(new SmartScenesItemBean(uuid, deviceid, zonetype, deviceIcoRes, deviceName,
                select).setSnid(snID).setDeviceBean(bean));


    }

    @Override
    public void loadMultipleSelectionData(String uuid, int deviceid, int zonetype, int deviceIcoRes, String deviceName, boolean select) {
        // Multiple-selection rows carry no serial id or DeviceBean, unlike those from
        // loadingRadioData.
        deviceItemBeanList.add(new SmartScenesItemBean(uuid, deviceid, zonetype, deviceIcoRes, deviceName,
                select));

    }

    /**
     * 加载所有的设备
     *
     * @param deviceList
     */
    @Override
    public void loadAllDevice(List<DeviceBean> deviceList) {
        for (int i = 0; i < deviceList.size(); i++) {

            final String uuid = deviceList.get(i).getUuid();
            final int deviceid = deviceList.get(i).getDeviceid();
            final int zonetype = deviceList.get(i).getZonetype();
            String snId = deviceList.get(i).getSnid();
            FbDeviceUtils.DeviceType deviceType = FbDeviceUtils.getDeviceType(deviceid, zonetype, snId, uuid);
            // The type value is used 1-based: type 1 takes index 0, while a type of 0 or one past
            // the array length would throw ArrayIndexOutOfBoundsException.
            int deviceIcoRes = FbImagesUtils.deviceIconArrPre[deviceType.getType() - 1];
            String deviceName = deviceList.get(i).getName();
            // An empty name falls back to the type's default name; a null name would throw here.
            deviceName = deviceName.isEmpty() ? deviceType.getDefaultName() : deviceName;
            // Only ids accepted by JudgingControllableDeviceUtils.device are listed.
            if (JudgingControllableDeviceUtils.device(deviceid)) {
                boolean isAdd = true;
                // A device whose uuid already appears in executionList is left out, except ids
                // 355, 800 and 832, which are added even when present. Example: uuid A with id 2
                // already in the list is skipped, but uuid A with id 800 is still added.
                for (int j = 0; j < executionList.size(); j++) {
                    if (uuid.equals(executionList.get(j).getUuid()) && deviceid !=
                            355 && deviceid != 800 && deviceid != 832) {
                        isAdd = false;
                    }
                }

                if (isAdd) {
                    // Rows start unselected.
                    loadingRadioData(uuid, deviceid, zonetype, deviceIcoRes, deviceName, snId, false, deviceList.get(i));

                }
            }
        }
        // One refresh after the whole loop, then DISMISS_DIALOG signals that loading is over.
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new MessageSmart(DISMISS_DIALOG));

    }


    @Override
    public Integer groupId() {
        return groupId;
    }

    /**
     * 遍历该群组下的设备
     *
     * @param deviceList
     */
    @Override
    public void loadGroupDevice(List<GroupBean> deviceList) {

        for (int i = 0; i < deviceList.size(); i++) {
            // Integer.equals compares values, so groups match by number, and the members of every
            // matching group are added.
            if (deviceList.get(i).getGroupID().equals(groupId)) {
                for (int j = 0; j < deviceList.get(i).getGroupMembers().size(); j++) {
                    GroupBean.GroupMember member = deviceList.get(i).getGroupMembers().get(j);
                    String uuid = member.getUuid();
                    // Member ids and zone types arrive as strings, so a non-numeric value throws
                    // NumberFormatException and stops the load.
                    int deviceid = Integer.parseInt(member.getDeviceid());
                    int zonetype = Integer.parseInt(member.getZonetype());
                    String deviceName = member.getDeviceName();
                    // Group members have no serial id here, so an empty string goes to
                    // getDeviceType.
                    FbDeviceUtils.DeviceType deviceType = FbDeviceUtils.getDeviceType(deviceid, zonetype, "", uuid);
                    int deviceIcoRes = FbImagesUtils.deviceIconArrPre[deviceType.getType() - 1];
                    deviceName = deviceName.isEmpty() ? deviceType.getDefaultName() : deviceName;
                    // Unlike loadAllDevice, this path does not check members against
                    // executionList.
                    if (JudgingControllableDeviceUtils.device(deviceid)) {
                        loadMultipleSelectionData(uuid, deviceid, zonetype, deviceIcoRes, deviceName, false);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new MessageSmart(DISMISS_DIALOG));

    }

    @Override
    public void onSuccess(String loadDeviceCountByUserID) {
        // Both presenter callbacks post DISMISS_DIALOG, so the waiting state ends on success and
        // failure alike.
        EventBus.getDefault().post(new MessageSmart(DISMISS_DIALOG));

    }

    @Override
    public void onFailure(String errNo, String error) {
        EventBus.getDefault().post(new MessageSmart(DISMISS_DIALOG));
        LogUtils.e(TAG, "onFailure: " + error);
    }
}
