/*
 * Shows a selectable list of devices for a scene link, using device and group lists passed in as
 * fragment arguments. newInstance packs the arguments and initView reads them back. initData
 * builds the RecyclerView adapter over deviceBeanList, then fills deviceItemBeans from every
 * device (group id -1) or from the members of the matching group. Taps toggle each DeviceBean2's
 * select state while sceneSwitchSize counts selections. setType gives the tap mode and the
 * starting count, and initData's end and both presenter callbacks post a LINK_DISMISS_DIALOG
 * MessageSmart on EventBus.
 */
package com.talvator.smart2.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.massage_event.MessageSmart;
import com.talvator.smart.presenter.DeviceLinkPresenter;
import com.talvator.smart.presenter.presenter_interface.DeviceLinkPresenterIF;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.utils.JudgingControllableDeviceUtils;
import com.talvator.smart.view.view_interface.DeviceLinkViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart2.adapter.SceneActionDeviceRecycleAdapter2;
import com.talvator.smart2.bean.SceneConditionItemBean;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.view.activity.device.infrared.InfraredChildDeviceListActivity2;
import com.kdlc.lczx.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 设备联动界面
 */
public class SceneDeviceLinkFragment2 extends BaseFragment implements DeviceLinkViewIF {
    public static final String LINK_ALL_DEVICE = "com.talvator.link_all_device";
    public static final String LINK_GROUP_ID = "com.talvator.link_group_id";
    public static final String LINK_ALL_GROUP = "com.talvator.link_all_group";
    public static final String LINK_GET_ALL_DEVICE = "com.talvator.link_get_all_device";

    /**
     * Event text sent in a MessageSmart to EventBus once initData has filled the lists or the
     * presenter has answered.
     */
    public static final String LINK_DISMISS_DIALOG = "com.talvator.link_dismiss_dialog";
    public static final String ARGS_PAGE = "com.talvator.device_link_type_page";
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    /**
     * initData fills this with one unselected item per device, but the adapter is built on
     * deviceBeanList, so selection state is kept in the DeviceBean2 objects themselves.
     */
    List<SceneConditionItemBean> deviceItemBeans = new ArrayList<>();
    SceneActionDeviceRecycleAdapter2 recycleAdapter;
    Unbinder unbinder;
    /**
     * Built with this fragment as its DeviceLinkViewIF, so its results arrive in onSuccess and
     * onFailure below.
     */
    DeviceLinkPresenterIF deviceLinkPresenterIF = new DeviceLinkPresenter(this);
    List<GroupBean> groupBeanList;
    public List<DeviceBean2> deviceBeanList;
    /**
     * -1 means no group, and initData then lists every device; initView overwrites this from the
     * arguments.
     */
    int groupId = -1;

    /**
     * homeId is stored under the group-id key and unboxed, so it must not be null; groupBeans must
     * really be an ArrayList for the Parcelable-list cast to succeed, and deviceBeans must be
     * Serializable (an ArrayList is).
     */
    public static SceneDeviceLinkFragment2 newInstance(String page, Integer homeId, List<GroupBean> groupBeans, List<DeviceBean2> deviceBeans) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_PAGE, page);
        bundle.putInt(LINK_GROUP_ID, homeId);
        bundle.putParcelableArrayList(LINK_ALL_GROUP, (ArrayList<? extends Parcelable>) groupBeans);
        bundle.putSerializable(LINK_ALL_DEVICE, (Serializable) deviceBeans);

        SceneDeviceLinkFragment2 linkFragment = new SceneDeviceLinkFragment2();
        linkFragment.setArguments(bundle);
        return linkFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_link;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // A missing LINK_GROUP_ID key reads back as 0, not -1, so the all-devices branch of
        // initData is taken only when -1 was passed.
        groupId = getArguments().getInt(LINK_GROUP_ID);
        groupBeanList = getArguments().getParcelableArrayList(LINK_ALL_GROUP);
        deviceBeanList = (List<DeviceBean2>) getArguments().getSerializable(LINK_ALL_DEVICE);
    }

    @Override
    public void initListener() {

    }

    /**
     * type picks the tap behaviour (1 caps selections, 0 may open a child-device screen);
     * sceneSwitchSize is the running count of selected devices, seeded by the caller.
     */
    int type = 0;
    int sceneSwitchSize = 0;

    /**
     * Returns this so it can be chained after newInstance.
     */
    public SceneDeviceLinkFragment2 setType(int type, int sceneSwitchSize){
        this.type = type;
        this.sceneSwitchSize = sceneSwitchSize;
        return this;
    }

    @Override
    @SuppressLint("LongLogTag")
    protected void initData() {

        // The adapter is created first so notifyDataSetChanged at the end has something to
        // refresh.
        setAdapter();
        if (groupId == -1) {
            deviceItemBeans.clear();
            // deviceBeanList must be non-null here; each device becomes an unselected item in the
            // same order.
            for (int i = 0; i < deviceBeanList.size(); i++) {
                deviceItemBeans.add(new SceneConditionItemBean().setSelect(false).setDeviceBean(deviceBeanList.get(i)));
            }
        } else {
            for (int i = 0; i < groupBeanList.size(); i++) {
                // Each group whose id matches clears deviceItemBeans before its members are
                // walked.
                if (groupId == groupBeanList.get(i).getGroupID()) {
                    deviceItemBeans.clear();
                    for (int j = 0; j < groupBeanList.get(i).getGroupMembers().size(); j++) {
                        GroupBean.GroupMember member = groupBeanList.get(i).getGroupMembers().get(j);
                        String uuid = member.getUuid();
                        // Device id and zone type arrive as strings; a non-numeric value throws
                        // NumberFormatException and ends initData before the dismiss event is
                        // posted.
                        int deviceid = Integer.parseInt(member.getDeviceid());
                        // The serial is the member's own.
                        String snid = member.getDeviceSnid();
                        FbDeviceUtils.DeviceType deviceType = FbDeviceUtils.getDeviceType(deviceid, Integer.parseInt(member.getZonetype()), snid, uuid) ;
                        // getType() is used as a 1-based index into the icon table: type 1 picks
                        // element 0, so a type of 0 or one past the table length throws.
                        int devcieIcomId = FbImagesUtils.deviceIconArrPre[deviceType.getType() - 1] ;
                        String deviceName = member.getDeviceName();
                        // An empty member name falls back to the device type's default name; a
                        // null name would throw on isEmpty.
                        if (deviceName.isEmpty()) {
                            deviceName = deviceType.getDefaultName();
                        }

                        Log.e(TAG, "initData: deviceId" + deviceid );
                        JudgingControllableDeviceUtils.device(deviceid);
                    }
                }
            }
        }
        // Posted only after the lists are filled; the adapter then redraws from deviceBeanList.
        EventBus.getDefault().post(new MessageSmart(LINK_DISMISS_DIALOG));
        recycleAdapter.notifyDataSetChanged();
    }

    private static final String TAG = "SceneDeviceLinkFragment2";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear rvDevice through the generated binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets rvDevice to null; a second call throws IllegalStateException.
        unbinder.unbind();
    }

    private void setAdapter() {
        recycleAdapter = new SceneActionDeviceRecycleAdapter2(getContext(), deviceBeanList, R.layout.item_room_device2, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Deselecting lowers the count whatever the type.
                if (deviceBeanList.get(position).getSelectState()) {
                    sceneSwitchSize--;
                    deviceBeanList.get(position).setSelectState(false);
                } else {

                    // Type 1 refuses a new selection once the count is above 3: starting from 0,
                    // taps at counts 0, 1, 2 and 3 succeed, and the fifth tap only shows the hint,
                    // so at most four are selected.
                    if(type == 1&&sceneSwitchSize > 3){
                        showToast(R.string.scene_switch_bind_hint);
                        return;
                    }else {
                        sceneSwitchSize++;
                        deviceBeanList.get(position).setSelectState(true);
                        if (type == 0) {
                            // Reads deviceBeanList at the adapter position, the same list the
                            // adapter is bound to.
                            String deviceType = deviceBeanList.get(position).getDeviceType();

                            // A String switch throws NullPointerException if getDeviceType returns
                            // null; only the one listed type string opens a screen, and other
                            // types are just marked selected.
                            switch (deviceType) {
                                case "0x01630001":
                                    Intent intentInfared = new Intent(mContext, InfraredChildDeviceListActivity2.class);
                                    // The tapped device bean goes along as an extra, with type 2
                                    // and flags that start a new task kept out of recents.
                                    intentInfared.putExtra("com.talvator.device_bean", deviceBeanList.get(position));
                                    intentInfared.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    intentInfared.putExtra("type", 2);
                                    startActivity(intentInfared);
                                    break;
                            }
                        }
                    }


                }
                // Reached after every toggle, but not after a refused selection, which returns
                // early.
                recycleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClickListener(int position) {
            }
        });

        rvDevice.setLayoutManager(new MyLinearLayoutManager(getContext()));
        rvDevice.setAdapter(recycleAdapter);
    }



    @Override
    public void onSuccess(String message) {
        // Both presenter outcomes end the wait in the same way, whatever the message.
        EventBus.getDefault().post(new MessageSmart(LINK_DISMISS_DIALOG));
    }

    @Override
    public void onFailure(String message, String reason) {
        EventBus.getDefault().post(new MessageSmart(LINK_DISMISS_DIALOG));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageSmart smart) {
    }

    @Override
    public boolean onBack() {
        return false;
    }
}
