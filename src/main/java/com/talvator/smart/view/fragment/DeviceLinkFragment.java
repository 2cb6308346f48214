/*
 * Builds the list of devices a user can pick for a linkage and reports each tap on the EventBus.
 * newInstance packs a group id plus the full group and device lists into arguments, and initView
 * unpacks them. initData, which needs initView to have run first, turns either all devices (group
 * id -1) or one group's members into SmartScenesItemBean rows. Those rows sit in deviceItemBeans,
 * a list shared with DeviceLinkRecycleAdapter, and notifyDataSetChanged then shows them. The list
 * build and both presenter callbacks post LINK_DISMISS_DIALOG so the hosting screen can close its
 * dialog.
 */
package com.talvator.smart.view.fragment;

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

import com.talvator.smart.R;
import com.talvator.smart.adapter.DeviceLinkRecycleAdapter;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.massage_event.MessageSmart;
import com.talvator.smart.presenter.DeviceLinkPresenter;
import com.talvator.smart.presenter.presenter_interface.DeviceLinkPresenterIF;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.utils.JudgingControllableDeviceUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.DeviceLinkViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceLinkFragment extends BaseFragment implements DeviceLinkViewIF {

    /**
     * Argument key for the type string passed to newInstance.
     */
    public static final String ARGS_PAGE = "com.talvator" + "" + "" +
            ".device_link_type_page";


    public static final String LINK_GROUP_ID = "com.talvator" + "" + "" +
            ".link_group_id";
    public static final String LINK_ALL_GROUP = "com.talvator" + "" + "" +
            ".link_all_group";
    public static final String LINK_ALL_DEVICE = "com.talvator" + "" + "" +
            ".link_all_device";
    public static final String LINK_GET_ALL_DEVICE = "com.talvator" + "" + "" +
            ".link_get_all_device";
    /**
     * EventBus message text posted once the list is built and when the presenter reports success
     * or failure.
     */
    public static final String LINK_DISMISS_DIALOG = "com.talvator" + "" + "" +
            ".link_dismiss_dialog";

    private static final String TAG = "DeviceLinkFragment";
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    Unbinder unbinder;


    /**
     * The same list object is handed to the adapter in setAdapter, so clear and add here show on
     * screen after notifyDataSetChanged.
     */
    List<SmartScenesItemBean> deviceItemBeans = new ArrayList<>();
    DeviceLinkRecycleAdapter recycleAdapter;
    /**
     * The presenter is created with this fragment as its view, and its results come back through
     * onSuccess and onFailure.
     */
    DeviceLinkPresenterIF deviceLinkPresenterIF = new DeviceLinkPresenter(this);
    List<DeviceBean> deviceBeanList;
    List<GroupBean> groupBeanList;
    /**
     * -1 means no group was chosen, so every linkable device is listed.
     */
    int groupId = -1;


    public DeviceLinkFragment() {
        // Required empty public constructor
    }


    /**
     * groupBeans is cast to an ArrayList of Parcelable and deviceBeans to Serializable, so callers
     * must pass lists of those kinds or the cast throws ClassCastException. groupId is unboxed for
     * putInt, so a null throws NullPointerException.
     */
    public static DeviceLinkFragment newInstance(String type, Integer groupId, List<GroupBean> groupBeans, List<DeviceBean> deviceBeans) {
        DeviceLinkFragment fragment = new DeviceLinkFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_PAGE, type);
        args.putInt(LINK_GROUP_ID, groupId);
        args.putParcelableArrayList(LINK_ALL_GROUP, (ArrayList<? extends Parcelable>) groupBeans);
        args.putSerializable(LINK_ALL_DEVICE, (Serializable) deviceBeans);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_link;
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        groupId = getArguments().getInt(LINK_GROUP_ID);
        groupBeanList = getArguments().getParcelableArrayList(LINK_ALL_GROUP);
        deviceBeanList = (List<DeviceBean>) getArguments().getSerializable(LINK_ALL_DEVICE);
        // Logging only; nothing is changed.
        for (DeviceBean deviceBean : deviceBeanList) {
            Log.e(TAG, "initView: deviceBeanList" + deviceBean.getDeviceid());
        }
    }

    @Override
    protected void initData() {
        setAdapter();

        if (groupId == -1) {
            deviceItemBeans.clear();
            for (DeviceBean deviceBean : deviceBeanList) {
                Log.e(TAG, "initData: deviceBeanList deviceid" + "..." + deviceBean.getDeviceid());
            }
            for (int i = 0; i < deviceBeanList.size(); i++) {
                String uuid = deviceBeanList.get(i).getUuid();
                int zoneType = deviceBeanList.get(i).getZonetype();
                int deviceId = deviceBeanList.get(i).getDeviceid();
                FbDeviceUtils.DeviceType deviceType = FbDeviceUtils.getDeviceType(deviceId, zoneType, deviceBeanList.get(i).getSnid(), uuid);
                // The icon index is the device type minus one, so type 1 takes the first entry of
                // deviceIconArrPre. Types must run from 1 to the array length.
                int icon = FbImagesUtils.deviceIconArrPre[deviceType.getType() - 1];
                String name = deviceBeanList.get(i).getName();
                // A non-null but empty stored name falls back to the type's default name.
                if (name.isEmpty()) {
                    name = deviceType.getDefaultName();
                }
                Log.e(TAG, "initData: " + i);
                Log.e(TAG, "initData: " + "deviceId" + "..." + deviceId);
                Log.e(TAG, "initData: " + "deviceId" + "..." + deviceBeanList.get(i).getDeviceid());


                // Only devices for which deviceLinkage(deviceId) is true are added, and every row
                // starts unselected.
                if (JudgingControllableDeviceUtils.deviceLinkage(deviceId)) {
                    SmartScenesItemBean smartScenesItemBean = new SmartScenesItemBean(uuid, deviceId, zoneType, icon, name, false);
                    deviceItemBeans.add(smartScenesItemBean);
                }
            }
        } else {
            for (int i = 0; i < groupBeanList.size(); i++) {
                // The list is cleared on each group whose GroupID matches. If two groups shared an
                // id, only the members of the last one would remain.
                if (groupId == groupBeanList.get
                        (i).getGroupID()) {
                    deviceItemBeans.clear();
                    for (int j = 0; j < groupBeanList.get(i).getGroupMembers().size(); j++) {
                        GroupBean.GroupMember groupMember = groupBeanList.get(i).getGroupMembers().get(j);
                        String uuid = groupMember.getUuid();
                        // Member ids and zone types are held as strings, so a non-numeric value
                        // throws NumberFormatException here.
                        int deviceId = Integer.parseInt(groupMember.getDeviceid());
                        int zoneType = Integer.parseInt(groupMember.getZonetype());
                        // The SNID comes from the device in deviceBeanList with the member's UUID;
                        // a member with no such device is not listed.
                        DeviceBean memberDevice = findDeviceByUuid(uuid);
                        if (memberDevice == null) {
                            continue;
                        }
                        FbDeviceUtils.DeviceType deviceType = FbDeviceUtils.getDeviceType(deviceId, zoneType, memberDevice.getSnid(), uuid);
                        int icon = FbImagesUtils.deviceIconArrPre[deviceType.getType() - 1];
                        // The name comes from the group member, not from the matching DeviceBean.
                        String name = groupMember.getDeviceName();
                        if (name.isEmpty()) {
                            name = deviceType.getDefaultName();
                        }
                        Log.e(TAG, "initData: deviceId" + deviceId);
                        // Unlike the all-devices branch, members are kept when device(deviceId) is
                        // false, and ids 355 and 10 are dropped as well.
                        if (!JudgingControllableDeviceUtils.device(deviceId)) {
                            // these device ids are not offered for linkage
                            if (deviceId == 355 || deviceId == 10) {
                                continue;
                            }
                            SmartScenesItemBean smartScenesItemBean = new SmartScenesItemBean(uuid, deviceId, zoneType, icon, name, false);
                            deviceItemBeans.add(smartScenesItemBean);

                        }

                    }
                }
            }
        }

        // Posted even when no rows were added, so the dialog closes either way.
        EventBus.getDefault().post(new MessageSmart(LINK_DISMISS_DIALOG));

        recycleAdapter.notifyDataSetChanged();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder kept here is released in onDestroyView so the fragment drops its view
        // reference.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Builds the adapter over deviceItemBeans with a click handler that keeps at most one row
     * selected, then attaches it with MyLinearLayoutManager.
     */
    private void setAdapter() {
        recycleAdapter = new DeviceLinkRecycleAdapter(getContext(), deviceItemBeans, R.layout
                .item_action_device, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Every flag is cleared first, so only the tapped row can end up selected.
                for (SmartScenesItemBean deviceItemBean : deviceItemBeans) {
                    deviceItemBean.setSelect(false);
                }
                // Tapping the selected row again deselects it. For example, tapping row 2 makes
                // current position 2; tapping row 2 again resets it to -1 with no row selected.
                if (recycleAdapter.getCurrentPosition() == position) {
                    recycleAdapter.setCurrentPosition(-1);
                    deviceItemBeans.get(position).setSelect(false);
                    recycleAdapter.notifyDataSetChanged();
                } else {
                    recycleAdapter.setCurrentPosition(position);
                    deviceItemBeans.get(position).setSelect(true);
                    recycleAdapter.notifyDataSetChanged();
                }
                LogUtils.e(TAG, "onItemClickListener: " + deviceItemBeans.get(position).getDeviceName());
                // Posted on both select and deselect with the tapped item, so listeners must read
                // its select flag.
                EventBus.getDefault().post(new MessageSmart("com.talvator.select_device", deviceItemBeans.get(position)));
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
        rvDevice.setLayoutManager(new MyLinearLayoutManager(getContext()));
        rvDevice.setAdapter(recycleAdapter);
    }



    /**
     * Linear search over deviceBeanList. It returns the first device whose UUID equals the given
     * one, or null when uuid is null or nothing matches.
     */
    private DeviceBean findDeviceByUuid(String uuid) {
        if (uuid == null) {
            return null;
        }
        for (DeviceBean deviceBean : deviceBeanList) {
            if (uuid.equals(deviceBean.getUuid())) {
                return deviceBean;
            }
        }
        return null;
    }

    @Override
    public boolean onBack() {
        return false;
    }

    /**
     * Success and failure both post the dismiss message, so the dialog closes on either outcome.
     */
    @Override
    public void onSuccess(String message) {
        EventBus.getDefault().post(new MessageSmart(LINK_DISMISS_DIALOG));
    }

    @Override
    public void onFailure(String code, String message) {
        EventBus.getDefault().post(new MessageSmart(LINK_DISMISS_DIALOG));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageSmart messageSmart) {

    }
}
