/*
 * Lists the switch devices that can be linked to a scene switch, either across all devices when
 * the group id is -1 or among one group's members. newInstance packs the group id, the groups, the
 * devices and a uuid into arguments, and initView reads them back. initData turns the chosen
 * source into SmartScenesItemBean rows for the RecyclerView adapter. A LINK_DISMISS_DIALOG message
 * is posted on EventBus after each build and after each presenter result.
 */
package com.talvator.smart2.view.activity.device.scenes_switch;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvator.smart.adapter.ScenesSwitchBingRecycleAdapter;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.massage_event.MessageSmart;
import com.talvator.smart.presenter.ScenesSwitchLinkDeviceFragmentPresenter;
import com.talvator.smart.presenter.presenter_interface.ScenesSwitchLinkDeviceFragmentPresenterIF;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.utils.JudgingControllableDeviceUtils;
import com.talvator.smart.view.view_interface.ScenesSwitchLinkDeviceFragmentViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.kdlc.lczx.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 场景关联设备（场景控制器关联设备）
 */

public class ScenesSwitchLinkDeviceFragment extends BaseFragment implements ScenesSwitchLinkDeviceFragmentViewIF {
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    ScenesSwitchBingRecycleAdapter recycleAdapter;
    /**
     * Handed to the adapter in setAdapter; initData then clears and fills this same list and calls
     * notifyDataSetChanged.
     */
    List<SmartScenesItemBean> deviceItemBeans = new ArrayList<>();
    ScenesSwitchLinkDeviceFragmentPresenterIF scenesSwitchLinkDeviceFragmentPresenterIF = new ScenesSwitchLinkDeviceFragmentPresenter(this);
    /**
     * 第一个fragment显示所有的设备没有进行分组
     * 其他fragment显示群组的数据
     */
    int groupId = -1;
    public static final String ARGS_PAGE = "com.talvator.device_link_type_page";
    public static final String LINK_GROUP_ID = "com.talvator.link_group_id";
    public static final String LINK_ALL_GROUP = "com.talvator.link_all_group";
    public static final String LINK_ALL_DEVICE = "com.talvator.link_all_device";
    /**
     * Posted as a MessageSmart whenever loading ends, so a subscriber can close its dialog.
     */
    public static final String LINK_DISMISS_DIALOG = "com.talvator.link_dismiss_dialog";
    public static final String LINK_DEVICE_UUID = "com.talvator.link_device_uuid";
    public static final String LINK_GET_ALL_DEVICE = "com.talvator.link_get_all_device";
    List<GroupBean> groupBeanList;
    List<DeviceBean> deviceBeanList;
    String bindedDeviceUuid;
    private static final String TAG = "ScenesSwitchLinkDeviceF";

    /**
     * groupBeanList must be an ArrayList of Parcelable items and deviceBeanList must be
     * Serializable, or the casts throw ClassCastException.
     */
    public static ScenesSwitchLinkDeviceFragment newInstance(String deviceType, Integer groupId, List<GroupBean> groupBeanList, List<DeviceBean> deviceBeanList, String deviceUuid) {

        Bundle args = new Bundle();
        args.putString(ARGS_PAGE, deviceType);
        args.putInt(LINK_GROUP_ID, groupId);
        args.putParcelableArrayList(LINK_ALL_GROUP, (ArrayList<? extends Parcelable>) groupBeanList);
        args.putSerializable(LINK_ALL_DEVICE, (Serializable) deviceBeanList);
        args.putString(LINK_DEVICE_UUID, deviceUuid);
        ScenesSwitchLinkDeviceFragment fragment = new ScenesSwitchLinkDeviceFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scenes_switch_device_link;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // initData iterates deviceBeanList in both branches, so the LINK_ALL_DEVICE argument must
        // hold a list.
        groupId = getArguments().getInt(LINK_GROUP_ID);
        groupBeanList = getArguments().getParcelableArrayList(LINK_ALL_GROUP);
        deviceBeanList = (List<DeviceBean>) getArguments().getSerializable(LINK_ALL_DEVICE);
        bindedDeviceUuid = getArguments().getString(LINK_DEVICE_UUID);
        for (DeviceBean device : deviceBeanList) {
            Log.e(TAG, "initView: deviceBeanList" + device.getDeviceid() );
        }
    }


    @Override
    public void initListener() {

    }

    @Override
    protected void initData() {
        // The adapter is created before the rows are built, so the final notifyDataSetChanged has
        // an adapter to refresh.
        setAdapter();
        // -1 selects the all-devices branch; any other id is matched against the groups' ids.
        if (groupId == -1) {
            deviceItemBeans.clear();
            for (DeviceBean deviceBean : deviceBeanList) {
                Log.e(TAG, "initData: deviceBeanList deviceid..." + deviceBean.getDeviceid() );
            }

            for (int i = 0; i < deviceBeanList.size(); i++) {
                String deviceUuid = deviceBeanList.get(i).getUuid();
                int deviceId = deviceBeanList.get(i).getDeviceid();
                int zoneType = deviceBeanList.get(i).getZonetype();
                // The icon index is type minus one, so type 1 maps to deviceIconArrPre[0]. The
                // type must be at least 1 and within the array.
                FbDeviceUtils.DeviceType deviceTypeName = FbDeviceUtils.getDeviceType(deviceId, zoneType, deviceBeanList.get(i).getSnid(), deviceUuid);
                int deviceIcon = FbImagesUtils.deviceIconArrPre[deviceTypeName.getType() - 1];
                String deviceName = deviceBeanList.get(i).getName();
                // An empty name falls back to the type's default name; the name must not be null.
                if (deviceName.isEmpty()) {
                    deviceName = deviceTypeName.getDefaultName();
                }
                Log.e(TAG, "initData: " + i );
                Log.e(TAG, "initData: deviceId..." + deviceId );
                Log.e(TAG, "initData: deviceId..." + deviceBeanList.get(i).getDeviceid() );
                // Only ids that switchDevice accepts become rows, all of them unselected.
                if (JudgingControllableDeviceUtils.switchDevice(deviceId)) {
                    deviceItemBeans.add(new SmartScenesItemBean(deviceUuid, deviceId, zoneType, deviceIcon, deviceName, false));
                }
            }
        } else {
            // The list is cleared on each group whose id matches, so with duplicate ids only the
            // last matching group's members remain.
            for (int i = 0; i < groupBeanList.size(); i++) {
                if (groupId == groupBeanList.get(i).getGroupID().intValue()) {
                    deviceItemBeans.clear();
                    for (int j = 0; j < groupBeanList.get(i).getGroupMembers().size(); j++) {
                        GroupBean.GroupMember groupMember = (GroupBean.GroupMember) groupBeanList.get(i).getGroupMembers().get(j);
                        String deviceUuid = groupMember.getUuid();
                        // The group member's device id and zone type are strings and must be
                        // numeric, or parseInt throws NumberFormatException.
                        int deviceId = Integer.parseInt(groupMember.getDeviceid());
                        int zoneType = Integer.parseInt(groupMember.getZonetype());
                        // The snid comes from the entry in deviceBeanList with the member's uuid;
                        // a member with no such entry is not listed.
                        DeviceBean memberDevice = null;
                        for (DeviceBean device : deviceBeanList) {
                            if (deviceUuid != null && deviceUuid.equals(device.getUuid())) {
                                memberDevice = device;
                                break;
                            }
                        }
                        if (memberDevice == null) {
                            continue;
                        }
                        FbDeviceUtils.DeviceType deviceTypeName = FbDeviceUtils.getDeviceType(deviceId, zoneType, memberDevice.getSnid(), deviceUuid);
                        int deviceIcon = FbImagesUtils.deviceIconArrPre[deviceTypeName.getType() - 1];
                        String deviceName = groupMember.getDeviceName();
                        if (deviceName.isEmpty()) {
                            deviceName = deviceTypeName.getDefaultName();
                        }
                        Log.e(TAG, "initData: deviceId"  +deviceId);
                        if (JudgingControllableDeviceUtils.switchDevice(deviceId)) {
                            deviceItemBeans.add(new SmartScenesItemBean(deviceUuid, deviceId, zoneType, deviceIcon, deviceName, false));
                        }
                    }
                }
            }
        }
        /*通知关闭dialog*/
        EventBus.getDefault().post(new MessageSmart(LINK_DISMISS_DIALOG));
        recycleAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds rvDevice in the inflated view; the returned unbinder clears the field in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setAdapter() {
        // Each row uses the item_action_device layout and is laid out vertically by the custom
        // linear layout manager.
        recycleAdapter = new ScenesSwitchBingRecycleAdapter(getContext(), deviceItemBeans, R.layout.item_action_device);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext());
        rvDevice.setLayoutManager(layoutManager);
        rvDevice.setAdapter(recycleAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean onBack() {
        // Returns false for every back press.
        return false;
    }


    @Override
    public void onSuccess(String code) {
        super.onSuccess(code);
        // Success and failure both post the same dismiss message.
        EventBus.getDefault().post(new MessageSmart(LINK_DISMISS_DIALOG));
    }

    @Override
    public void onFailure(String code, String message) {
        super.onFailure(code, message);
        EventBus.getDefault().post(new MessageSmart(LINK_DISMISS_DIALOG));
    }


}
