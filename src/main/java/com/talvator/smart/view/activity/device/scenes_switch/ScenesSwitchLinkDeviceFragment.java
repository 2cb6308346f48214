/*
 * Lists the devices a scenes switch can be linked to: either every device passed in, or only the
 * members of one group. newInstance packs a group id, the groups, the devices and a uuid into the
 * arguments, and initView reads them back. initData then builds SmartScenesItemBean rows into
 * deviceItemBeans for the adapter set up in setAdapter, and refreshes the list. Each path posts a
 * LINK_DISMISS_DIALOG message on EventBus, as do onSuccess and onFailure. ButterKnife binds
 * rvDevice in onCreateView and releases it in onDestroyView.
 */
package com.talvator.smart.view.activity.device.scenes_switch;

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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScenesSwitchLinkDeviceFragment extends BaseFragment implements ScenesSwitchLinkDeviceFragmentViewIF {
    /**
     * Keys for the argument bundle written by newInstance; initView reads the group id, groups,
     * devices and uuid back with the same keys.
     */
    public static final String ARGS_PAGE = "com.talvator.device_link_type_page";
    public static final String LINK_GROUP_ID = "com.talvator.link_group_id";
    public static final String LINK_ALL_GROUP = "com.talvator.link_all_group";
    public static final String LINK_ALL_DEVICE = "com.talvator.link_all_device";
    public static final String LINK_DEVICE_UUID = "com.talvator.link_device_uuid";

    public static final String LINK_GET_ALL_DEVICE = "com.talvator.link_get_all_device";
    /**
     * Payload of the MessageSmart posted once the list is built or a request has returned.
     */
    public static final String LINK_DISMISS_DIALOG = "com.talvator.link_dismiss_dialog";

    private static final String TAG = "ScenesSwitchLinkDeviceF";

    @BindView(R.id.rv_device)
    RecyclerView rvDevice;

    /**
     * Rows shown in rvDevice; initData fills this list after setAdapter has passed it to the
     * adapter, then calls notifyDataSetChanged.
     */
    List<SmartScenesItemBean> deviceItemBeans = new ArrayList<>();
    ScenesSwitchBingRecycleAdapter recycleAdapter;
    List<DeviceBean> deviceBeanList;
    List<GroupBean> groupBeanList;
    String bindedDeviceUuid;
    ScenesSwitchLinkDeviceFragmentPresenterIF scenesSwitchLinkDeviceFragmentPresenterIF = new ScenesSwitchLinkDeviceFragmentPresenter(this);
    /**
     * A value of -1 makes initData list all devices rather than one group's members.
     */
    int groupId = -1;
    Unbinder unbinder;

    /**
     * groupBeanList is cast to ArrayList, so a List of another class throws ClassCastException
     * here. A null groupId throws NullPointerException when it is unboxed for putInt.
     */
    public static ScenesSwitchLinkDeviceFragment newInstance(String deviceLinkTypePage, Integer groupId, List<GroupBean> groupBeanList, List<DeviceBean> deviceBeanList, String deviceUuid) {
        Bundle args = new Bundle();
        args.putString(ARGS_PAGE, deviceLinkTypePage);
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
    public void initListener() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        //数据获取
        groupId = getArguments().getInt(LINK_GROUP_ID);
        groupBeanList = getArguments().getParcelableArrayList(LINK_ALL_GROUP);
        deviceBeanList = (List<DeviceBean>) getArguments().getSerializable(LINK_ALL_DEVICE);
        bindedDeviceUuid = getArguments().getString(LINK_DEVICE_UUID);

        // deviceBeanList must not be null; this loop and both branches of initData iterate it.
        for (DeviceBean deviceBean : deviceBeanList) {
            Log.e(TAG, "initView: deviceBeanList" + deviceBean.getDeviceid());
        }

    }

    @Override
    protected void initData() {
        // The adapter is created first, so recycleAdapter exists when notifyDataSetChanged runs at
        // the end.
        setAdapter();
        if (groupId == -1) {
            //添加所有
            //找到是不是需要的
            deviceItemBeans.clear();
            for (DeviceBean deviceBean : deviceBeanList) {
                Log.e(TAG, "initData: deviceBeanList deviceid..." + deviceBean.getDeviceid());
            }
            for (int i = 0; i < deviceBeanList.size(); i++) {
                String uuid = deviceBeanList.get(i).getUuid();
                int deviceid = deviceBeanList.get(i).getDeviceid();
                int zonetype = deviceBeanList.get(i).getZonetype();
                FbDeviceUtils.DeviceType deviceType = FbDeviceUtils.getDeviceType(deviceid, zonetype, deviceBeanList.get(i).getSnid(), uuid);
                // Device types are numbered from 1, so type 1 picks entry 0 of deviceIconArrPre. A
                // type outside 1 to the array length throws ArrayIndexOutOfBoundsException.
                int deviceIcon = FbImagesUtils.deviceIconArrPre[deviceType.getType() - 1];
                String deviceName = deviceBeanList.get(i).getName();
                // An empty name falls back to the type's default name; a null name throws here.
                if (deviceName.isEmpty()) {
                    deviceName = deviceType.getDefaultName();
                }
                Log.e(TAG, "initData: " + i);
                Log.e(TAG, "initData: deviceId..." + deviceid);
                Log.e(TAG, "initData: deviceId..." + deviceBeanList.get(i).getDeviceid());
                // Only devices that switchDevice accepts get a row; the rest are skipped without
                // notice.
                if (JudgingControllableDeviceUtils.switchDevice(deviceid)) {
                    deviceItemBeans.add(new SmartScenesItemBean(uuid, deviceid, zonetype, deviceIcon, deviceName, false));
                }
            }
        } else {
            //添加组的
            for (int i = 0; i < groupBeanList.size(); i++) {
                // Each matching group clears the list before adding, so if two groups share the id
                // only the last one's members remain. If no group matches, the list is left as it
                // was.
                if (groupId == groupBeanList.get(i).getGroupID()) {
                    //是同一组
                    deviceItemBeans.clear();

                    for (int j = 0; j < groupBeanList.get(i).getGroupMembers().size(); j++) {
                        GroupBean.GroupMember groupMember = groupBeanList.get(i).getGroupMembers().get(j);
                        String uuid = groupMember.getUuid();
                        // The member's device id and zone type are held as strings; a non-numeric
                        // value throws NumberFormatException.
                        int deviceid = Integer.parseInt(groupMember.getDeviceid());
                        int zonetype = Integer.parseInt(groupMember.getZonetype());
                        // The snid is read from the device in deviceBeanList with the member's
                        // uuid; a member with no such device is not listed.
                        FbDeviceUtils.DeviceType deviceType = null;
                        for (DeviceBean deviceBean : deviceBeanList) {
                            // A null member uuid never matches, and the first device with an equal
                            // uuid is used.
                            if (uuid != null && uuid.equals(deviceBean.getUuid())) {
                                deviceType = FbDeviceUtils.getDeviceType(deviceid, zonetype, deviceBean.getSnid(), uuid);
                                break;
                            }
                        }
                        if (deviceType == null) {
                            continue;
                        }
                        // Same 1-based icon lookup as in the all-devices branch.
                        int deviceIcon = FbImagesUtils.deviceIconArrPre[deviceType.getType() - 1];
                        String deviceName = groupMember.getDeviceName();
                        if (deviceName.isEmpty()) {
                            deviceName = deviceType.getDefaultName();
                        }
                        Log.e(TAG, "initData: deviceId" + deviceid);
                        if (JudgingControllableDeviceUtils.switchDevice(deviceid)) {
                            deviceItemBeans.add(new SmartScenesItemBean(uuid, deviceid, zonetype, deviceIcon, deviceName, false));
                        }
                    }


                }

            }
        }
        //显示实际的设备
        EventBus.getDefault().post(new MessageSmart(LINK_DISMISS_DIALOG));
        recycleAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Kept so onDestroyView can release the binding made for this view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setAdapter() {
        // The layout manager and adapter are set on rvDevice, which must already be bound by
        // onCreateView.
        recycleAdapter = new ScenesSwitchBingRecycleAdapter(getContext(), deviceItemBeans, R.layout.item_action_device);
        rvDevice.setLayoutManager(new MyLinearLayoutManager(getContext()));
        rvDevice.setAdapter(recycleAdapter);
    }

    @Override
    public boolean onBack() {
        // Returns false for every back press; the fragment does no back handling of its own.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets rvDevice to null; onCreateView binds it again when a new view is created.
        unbinder.unbind();
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        // Success and failure both close the dialog, so it does not stay open after a request
        // fails.
        EventBus.getDefault().post(new MessageSmart(LINK_DISMISS_DIALOG));
    }

    @Override
    public void onFailure(String code, String message) {
        super.onFailure(code, message);
        EventBus.getDefault().post(new MessageSmart(LINK_DISMISS_DIALOG));

    }
}
