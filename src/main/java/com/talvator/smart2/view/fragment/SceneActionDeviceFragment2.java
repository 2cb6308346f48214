/*
 * Shows a list of devices in which tapping a row toggles its selected flag and, when the row
 * becomes selected, opens a device screen chosen by its type string. newInstance packs a page
 * type, a group id, the groups and the devices into the arguments. initView reads them back, and
 * initData walks the members of the group whose id matches before it builds the adapter and posts
 * a dismiss message. The presenter's success and failure callbacks post the same dismiss message.
 */
package com.talvator.smart2.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.view.activity.device.infrared.InfraredChildDeviceListActivity2;
import com.talvator.smart2.view.activity.device.light.ColorTemperatureLampActivity2;
import com.talvator.smart2.view.activity.device.light.RGBLightActivity2;
import com.kdlc.lczx.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneActionDeviceFragment2 extends BaseFragment implements DeviceLinkViewIF {
    private static final String TAG = "SceneDeviceLinkFragment2";

    /**
     * Argument keys that newInstance writes and initView reads, so both sides must use the same
     * constant; LINK_DISMISS_DIALOG is also the text of the message posted on the EventBus.
     */
    public final static String ARGS_PAGE = "com.talvator.device_link_type_page";
    public static final String LINK_GROUP_ID = "com.talvator.link_group_id";
    public static final String LINK_ALL_GROUP = "com.talvator.link_all_group";
    public static final String LINK_ALL_DEVICE = "com.talvator.link_all_device";
    public static final String LINK_GET_ALL_DEVICE = "com.talvator.link_get_all_device";
    public static final String LINK_DISMISS_DIALOG = "com.talvator.link_dismiss_dialog";

    /**
     * Created in the constructor with this fragment as its view, so the presenter's results arrive
     * in onSuccess and onFailure below.
     */
    DeviceLinkPresenterIF deviceLinkPresenterIF;

    @BindView(R.id.rv_device)
    RecyclerView rvDevice;

    SceneActionDeviceRecycleAdapter2 recycleAdapter;
    /**
     * Shared by the adapter and the click handler. Selection state lives on the beans themselves,
     * so flipping a flag and notifying the adapter is enough to redraw a row.
     */
    public List<DeviceBean2> deviceBeanList;
    List<GroupBean> groupBeanList;

    /**
     * -1 means no group is given, and initData then skips the member walk entirely.
     */
    int groupId = -1;

    Unbinder unbinder;

    public SceneActionDeviceFragment2() {
        deviceLinkPresenterIF = new DeviceLinkPresenter(this);
    }

    /**
     * putInt unboxes groupId, so a null Integer throws NullPointerException. groupBeans must
     * really be an ArrayList and deviceBeans must be Serializable, or the casts throw
     * ClassCastException.
     */
    public static SceneActionDeviceFragment2 newInstance(String pageType, Integer groupId, List<GroupBean> groupBeans,
                                                         List<DeviceBean2> deviceBeans) {
        Bundle args = new Bundle();
        args.putString(ARGS_PAGE, pageType);
        args.putInt(LINK_GROUP_ID, groupId);
        args.putParcelableArrayList(LINK_ALL_GROUP, (ArrayList) groupBeans);
        args.putSerializable(LINK_ALL_DEVICE, (Serializable) deviceBeans);
        SceneActionDeviceFragment2 fragment = new SceneActionDeviceFragment2();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public boolean onBack() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageSmart messageSmart) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_link;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Must run before initData, which reads groupId and both lists. getArguments returns null
        // for an instance made without newInstance, and these reads would then throw.
        groupId = getArguments().getInt(LINK_GROUP_ID);
        groupBeanList = getArguments().getParcelableArrayList(LINK_ALL_GROUP);
        // This cast is unchecked, so whatever Serializable was stored under LINK_ALL_DEVICE comes
        // back as the list.
        deviceBeanList = (List<DeviceBean2>) getArguments().getSerializable(LINK_ALL_DEVICE);
    }

    @Override
    @SuppressLint("LongLogTag")
    protected void initData() {
        // Only the group whose GroupID equals groupId is visited. If no group matches, or the list
        // is empty, nothing happens here and the adapter is still built.
        if (groupId != -1) {
            for (int j = 0; j < groupBeanList.size(); j++) {
                if (groupId == groupBeanList.get(j).getGroupID()) {
                    for (int i = 0; i < groupBeanList.get(j).getGroupMembers().size(); i++) {
                        GroupBean.GroupMember groupMember = groupBeanList.get(j).getGroupMembers().get(i);

                        String uuid = groupMember.getUuid();//设备UUID

                        // deviceid and zonetype are stored as strings. parseInt throws
                        // NumberFormatException on a non-numeric value, which stops initData
                        // before the adapter exists.
                        int deviceId = Integer.parseInt(groupMember.getDeviceid());

                        int zoneType = Integer.parseInt(groupMember.getZonetype());

                        //获取设备类型
                        String snid = groupMember.getDeviceSnid();

                        //通过上述参数获取设备类型。
                        FbDeviceUtils.DeviceType deviceType = FbDeviceUtils.getDeviceType(deviceId, zoneType, snid, uuid);

                        int drawableId = FbImagesUtils.deviceIconArrPre[deviceType.getType() - 1];

                        String name = "";
                        if (!groupMember.getDeviceName().isEmpty()) {
                            name = groupMember.getDeviceName();

                        } else {
                            //没有设备名称,则使用默认的设备名称
                            name = deviceType.getDefaultName();
                        }

                        Log.e(TAG, "initData: deviceId" + deviceId);

                        // Each member's numeric id is passed here, but the adapter still shows
                        // deviceBeanList from the arguments, not these members.
                        JudgingControllableDeviceUtils.device(deviceId);
                    }
                }
            }
        }

        // setAdapter must come first because it creates recycleAdapter; notifying before it would
        // throw NullPointerException.
        setAdapter();
        // Posted on the default EventBus so subscribers that react to LINK_DISMISS_DIALOG learn
        // that the list is set up.
        EventBus.getDefault().post(new MessageSmart(LINK_DISMISS_DIALOG));
        recycleAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {

    }

    /**
     * 绑定控制
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds rvDevice against the root view that the base class inflated, and the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, viewRoot);
        return viewRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rvDevice once the view is gone; a second call throws IllegalStateException
        // because the binding's target is already null.
        unbinder.unbind();
    }

    private void setAdapter() {
        // The adapter gets deviceBeanList itself, so flag changes made in the click handler show
        // up after notifyDataSetChanged.
        recycleAdapter = new SceneActionDeviceRecycleAdapter2(getContext(), deviceBeanList, R.layout.item_room_device2,
                new BaseViewHolder.onItemCommonClickListener() {

                    @Override
                    public void onItemClickListener(int position) {
                        // Tapping a selected row only clears its flag. Tapping an unselected row
                        // sets the flag and then opens a screen for that device.
                        boolean select = deviceBeanList.get(position).getSelectState();
                        if (select) {
                            deviceBeanList.get(position).setSelectState(false);
                        } else {
                            deviceBeanList.get(position).setSelectState(true);
                            // A switch on a null String throws NullPointerException, so every bean
                            // needs a device type.
                            String deviceType = deviceBeanList.get(position).getDeviceType();
                            int type = 0;
                            // Maps the device type string to a code from 0 to 10, and any other
                            // string yields -1. For example, "0x02100001" gives 10, which the next
                            // switch sends to RGBLightActivity2.
                            switch (deviceType) {
                                case "0x01630001":
                                    //红外
                                    type = 0;
                                    break;
                                case "0x01000001":
                                    type = 1;
                                    break;
                                case "0x01000002":
                                    type = 2;
                                    break;
                                case "0x01010001":
                                    type = 3;
                                    break;
                                case "0x01010002":
                                    type = 4;
                                    break;
                                case "0x010C0001":
                                    type = 5;
                                    break;
                                case "0x02200002":
                                    type = 6;
                                    break;
                                case "0x02200001":
                                    type = 7;
                                    break;
                                case "0x010D0001":
                                    type = 8;
                                    break;
                                case "0x02100002":
                                    type = 9;
                                    break;
                                case "0x02100001":
                                    type = 10;
                                    break;
                                default:
                                    type = -1;
                                    break;
                            }


                            // Code 0 opens InfraredChildDeviceListActivity2, codes 1 to 7 open
                            // ColorTemperatureLampActivity2 and codes 8 to 10 open
                            // RGBLightActivity2. -1 matches no case, so the row stays selected but
                            // nothing opens.
                            switch (type) {
                                case 0:
                                    // Each intent carries the tapped bean under the same extra key
                                    // and an int extra "type" of 2. NEW_TASK together with
                                    // EXCLUDE_FROM_RECENTS keeps the new task out of the
                                    // recent-tasks list.
                                    Intent intent0 = new Intent(mContext, InfraredChildDeviceListActivity2.class);
                                    intent0.putExtra("com.talvator.device_bean", deviceBeanList.get(position));
                                    intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    intent0.putExtra("type", 2);
                                    startActivity(intent0);
                                    break;
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    Intent intent1 = new Intent(mContext, ColorTemperatureLampActivity2.class);
                                    intent1.putExtra("com.talvator.device_bean", deviceBeanList.get(position));
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    intent1.putExtra("type", 2);

                                    startActivity(intent1);
                                    break;
                                case 9:
                                case 10:
                                case 8:
                                    Intent intent2 = new Intent(mContext, RGBLightActivity2.class);
                                    intent2.putExtra("com.talvator.device_bean", deviceBeanList.get(position));
                                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    intent2.putExtra("type", 2);
                                    startActivity(intent2);
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                    Intent intent3 = new Intent(mContext, ColorTemperatureLampActivity2.class);
                                    intent3.putExtra("com.talvator.device_bean", deviceBeanList.get(position));
                                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    intent3.putExtra("type", 2);
                                    startActivity(intent3);
                                    break;
                            }

                        }
                        // Runs on both paths, so the row redraws with its new flag even when an
                        // activity was started.
                        recycleAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onItemLongClickListener(int position) {
                    }
                });
        // The layout manager is set each time setAdapter runs, together with the new adapter.
        rvDevice.setLayoutManager(new MyLinearLayoutManager(getContext()));
        rvDevice.setAdapter(recycleAdapter);
    }


    /**
     * Success and failure both post the same dismiss message, so subscribers react the same way
     * whatever the presenter reports.
     */
    @Override
    public void onSuccess(String message) {
        EventBus.getDefault().post(new MessageSmart(LINK_DISMISS_DIALOG));
    }

    @Override
    public void onFailure(String errorCode, String message) {
        EventBus.getDefault().post(new MessageSmart(LINK_DISMISS_DIALOG));
    }
}
