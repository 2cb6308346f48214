/*
 * Shows the infrared child devices held by one infrared device and keeps that list in step with
 * the device. Setup reads the "type" extra and the online state, wires the two add buttons, builds
 * the adapter over infraredChildDeviceList and asks the presenter for the children, which
 * getInfrareListSuccess then puts into that list. While the screen exists, an SDK listener adds or
 * removes children for the matching gateway and device, writing the list back into deviceBean as
 * JSON each time. Tapping a row opens a remote screen chosen from the child's data, and EventBus
 * events can close the screen or rename the device.
 */
package com.talvator.smart2.view.activity.device.infrared;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.EventMessage;
import com.talvator.smart.massage_event.MessageDeviceEvent;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.FbCommonUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.activity.device.DeviceSettingActivity;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart2.adapter.InfraredChildDeviceListRecycleAdapter2;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.InfraredChildDevice;
import com.talvator.smart2.device.listener.OnIRepeaterListener;
import com.talvator.smart2.presenter.InfraredChildDeviceListPresenter2;
import com.talvator.smart2.presenter.presenter_interface.InfraredChildDeviceListPresenterIF2;
import com.talvator.smart2.view.activity.device.all_device_base.BaseAllDeviceActivity2;
import com.talvator.smart2.view.view_interface.DeviceInfraredTreasureViewIF2;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfraredChildDeviceListActivity2 extends BaseAllDeviceActivity2 implements DeviceInfraredTreasureViewIF2 {
    public static final String INFRARED_DEVICE_UUID = "com.talvator.infrared_device_uuid";
    @BindView(R.id.iv_online_point)
    ImageView ivOnlinePoint;
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.iv_security_logo)
    ImageView ivSecurityLogo;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_device_add)
    TextView tvDeviceAdd;
    @BindView(R.id.rv_device_list)
    RecyclerView rvDeviceList;
    @BindView(R.id.tv_zir_device_add)
    TextView tvZirDeviceAdd;
    @BindView(R.id.ll_empty_device)
    LinearLayout llEmptyDevice;
    @BindView(R.id.tv_no_device)
    TextView tvNoDevice;
    /**
     * Screen mode from the "type" extra, default 1; the value 2 adds a settings button to the
     * title bar, and the value is also handed to the adapter and to each remote screen opened from
     * a row.
     */
    int type;
    private static final String TAG = "InfraredChildDeviceList2";
    InfraredChildDeviceListRecycleAdapter2 adapter;
    /**
     * Backing list handed to the adapter; each change to it here is followed by an adapter
     * refresh, and its order is what row positions index.
     */
    List<InfraredChildDevice> infraredChildDeviceList = new ArrayList<>();
    /**
     * Built with this activity as its view; initData asks it for the children of deviceBean.
     */
    InfraredChildDeviceListPresenterIF2 deviceInfraredTreasurePresenterIF = new InfraredChildDeviceListPresenter2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * A scene-add-item event closes this screen; events with any other code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfraredTreasureSceneEvent(EventMessage event) {
        if (event.getCode() == EventMessage.code_scene_add_item) {
            finish();
        }
    }

    @Override
    protected void initBase() {
        super.initBase();
        // Registered here and unregistered in onDestroy, so the callbacks in mOnIRepeaterListener
        // run only between those two points.
        TalvaTorSdk.getDeviceInstance2().registerListener(mOnIRepeaterListener);
        // Must be read here, before initView and initData use type.
        type = getIntent().getIntExtra("type", 1);
        // An online value of 0 shows offline with the grey dot; any other value shows online with
        // the green dot, the same split as showDeviceOnline.
        if (deviceBean.getOnline() == 0) {
            ivOnlinePoint.setImageResource(R.drawable.oval_99_16);
            tvOnline.setText(getResources().getString(R.string.device_off_line));
        } else {
            ivOnlinePoint.setImageResource(R.drawable.oval_green);
            tvOnline.setText(getResources().getString(R.string.device_on_line));
        }
        // Appends a comma to whatever text the empty-list label already holds.
        tvNoDevice.setText(tvNoDevice.getText() + ",");
    }

    @Override
    protected void initView() {
        super.initView();
        // Only type 2 gets the settings button; it opens the device settings with the current bean
        // and request code 1.
        if (type == 2) {
            setTopRightButton("", () -> {
                Intent intent = new Intent(InfraredChildDeviceListActivity2.this, DeviceSettingActivity.class);
                intent.putExtra("com.talvator.device_bean", deviceBean);
                startActivityForResult(intent, 1);
            });
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both add buttons open AddTelecontrolDeviceActivity2 with the current device bean.
        tvDeviceAdd.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(mActivity, AddTelecontrolDeviceActivity2.class);
                intent.putExtra("com.talvator.device_bean", deviceBean);
                startActivity(intent);
            }
        });
        tvZirDeviceAdd.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(mActivity, AddTelecontrolDeviceActivity2.class);
                intent.putExtra("com.talvator.device_bean", deviceBean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new InfraredChildDeviceListRecycleAdapter2(this, infraredChildDeviceList, R.layout.item_remote_control_device, type, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Picks the remote screen: a child whose getLearnObjects is non-null always goes
                // to CustomStudyActivity2; otherwise deviceType 1 opens AirControlActivity2, 2 or
                // 3 opens TVOrBOXRemoteControlActivity2, 5 opens CustomStudyActivity2, and any
                // other type falls back to AirControlActivity2, so deviceType 4 with null learn
                // objects opens AirControlActivity2.
                Class c;
                Intent intent;
                if (infraredChildDeviceList.get(position).getLearnObjects() == null) {
                    if (infraredChildDeviceList.get(position).getDeviceType() == 1) {
                        c = AirControlActivity2.class;
                    } else if (infraredChildDeviceList.get(position).getDeviceType() == 2 || infraredChildDeviceList.get(position).getDeviceType() == 3) {
                        c = TVOrBOXRemoteControlActivity2.class;
                    } else if (infraredChildDeviceList.get(position).getDeviceType() == 5) {
                        c = CustomStudyActivity2.class;
                    } else {
                        c = AirControlActivity2.class;
                    }
                } else {
                    c = CustomStudyActivity2.class;
                }
                // The child itself is not passed; the intent carries the whole device bean under
                // "result", the row position, the edit flag and the screen type.
                intent = new Intent(mActivity, c);
                intent.putExtra("com.talvator.device_custom", "com.talvator.device_custom_edit");
                intent.putExtra("result", deviceBean);
                intent.putExtra("position", position);
                intent.putExtra("type", type);
                startActivity(intent);
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
        rvDeviceList.setLayoutManager(new MyLinearLayoutManager(this));
        rvDeviceList.setAdapter(adapter);
        // The fetch starts only after the adapter is set, since getInfrareListSuccess calls
        // adapter.notifyDataSetChanged.
        deviceInfraredTreasurePresenterIF.getChildDeviceList(deviceBean);
    }

    @Override
    public void onSuccess(String message) {

    }

    /**
     * 获取 红外宝库 device
     */
    @Override
    @SuppressLint("LongLogTag")
    public void getInfrareListSuccess(DeviceBean2 device) {
        // Replaces the bean with the fetched one, so later listener callbacks match against and
        // write into this new bean.
        deviceBean = device;
        List<InfraredChildDevice> infraredDevices = deviceBean.getInfraredChildDevice();
        // A null or empty child list shows the empty view; otherwise the empty view is hidden, the
        // top add button is shown and the children are appended to the list the adapter draws.
        if (infraredDevices == null || infraredDevices.size() == 0) {
            llEmptyDevice.setVisibility(View.VISIBLE);
        } else {
            Log.e(TAG, "getInfrareListSuccess: ====" + infraredDevices.size());
            llEmptyDevice.setVisibility(View.GONE);
            tvDeviceAdd.setVisibility(View.VISIBLE);
            infraredChildDeviceList.addAll(infraredDevices);
            Log.e(TAG, "getInfrareListSuccess: " + infraredChildDeviceList);
        }
        adapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event2(MessageDeviceEvent object) {
        // Only the update-device-name marker is handled; the new name goes into both the bean and
        // the title.
        if ("com.talvator.update_device_name".equals(object.getObj())) {
            deviceBean.setName(object.getDeviceName());
            setTopTitle(object.getDeviceName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("LongLogTag")
    public void event(MessageFinishEvent object) {
        // Only logs the finish message; the screen stays open.
        Log.e(TAG, "event: " + object.getMessage());
    }

    @Override
    public void onFailure(String error, String errorMessage) {
        // Only two messages are handled and any other is ignored: a user API error is passed with
        // its code to PublicErrorCode, while the infrared-version failure closes the wait dialog
        // and shows a toast, which is the timeout text when the code parses to 102 and the message
        // string itself otherwise.
        if (errorMessage.equals("com.talvator.user_api_error")) {
            PublicErrorCode.userSystemError(error);
        } else if (errorMessage.equals("com.talvator.get_the_infrared_version_failure ")) {
            dismissAwaitDialog();
            LogUtils.e(TAG, "onFailure: " + error + "==========" + errorMessage);
            if (Integer.valueOf(error) != 102) {
                showToast(errorMessage);
            } else {
                showToast(getResources().getString(R.string.toast_Request_timed_out));
            }
        }
    }

    /**
     * Repeater callbacks from the SDK; the three that act first check that gatewayId and deviceId
     * equal this bean's child gateway id and device uid, so events for other devices are dropped.
     */
    OnIRepeaterListener mOnIRepeaterListener = new OnIRepeaterListener() {

        /**
         * 按键控制回调
         */
        @Override
        public void onControlKey(String gatewayId, String deviceId, int deviceType, int buttonValue) {

        }

        /**
         * 添加子设备回调
         */
        @Override
        public void onAddChildDevice(String gatewayId, String deviceId, InfraredChildDevice infraredChildDevice) {
            if (deviceBean.getChildGatewayId().equals(gatewayId) && deviceBean.getDeviceUid().equals(deviceId)) {
                infraredChildDeviceList.add(infraredChildDevice);
                // Written back into the bean, which parses its list afresh on each call, so the
                // positions handed to a remote screen match the adapter list.
                deviceBean.setChildDevices(FbCommonUtils.mGson.toJson(infraredChildDeviceList));
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * 删除子设备回调，按名称找到对应的子设备并移除
         */
        @Override
        public void onDeleteChildDevice(String gatewayId, String deviceId, String devUUID) {
            if (deviceBean.getChildGatewayId().equals(gatewayId) && deviceBean.getDeviceUid().equals(deviceId)) {
                // The adapter list, less the removed child, is written back into deviceBean.
                for (int i = 0; i < infraredChildDeviceList.size(); i++) {
                    String name = infraredChildDeviceList.get(i).getName();
                    // Compares each child's name with devUUID, removes only the first match and
                    // returns; when nothing matches, the list and bean stay unchanged.
                    if (name.equals(devUUID)) {
                        infraredChildDeviceList.remove(i);
                        deviceBean.setChildDevices(FbCommonUtils.mGson.toJson(infraredChildDeviceList));
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }

        /**
         * 红外学习匹配结果
         */
        @Override
        public void onMatchingResultForLearn(String gatewayId, String deviceId, int devUUID, int matchResult) {

        }

        @Override
        public void onMatchingResult(String gatewayId, String deviceId, int codeLen) {

        }

        /**
         * 红外学习匹配完成
         */
        @Override
        public void onAddChildDeviceForLearn(String gatewayId, String deviceId, InfraredChildDevice infraredChildDevice1) {
            if (deviceBean.getChildGatewayId().equals(gatewayId) && deviceBean.getDeviceUid().equals(deviceId)) {
                // Same steps as onAddChildDevice, except the adapter is refreshed through
                // updateData with the list.
                infraredChildDeviceList.add(infraredChildDevice1);
                deviceBean.setChildDevices(FbCommonUtils.mGson.toJson(infraredChildDeviceList));
                adapter.updateData(infraredChildDeviceList);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration is checked first so the call is skipped when this instance was never
        // subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Pairs with the registration in initBase, so no callback reaches this screen after it is
        // destroyed.
        TalvaTorSdk.getDeviceInstance2().unRegisterListener(mOnIRepeaterListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_infrared_treasure;
    }

    @Override
    protected void updateData() {

    }

    @Override
    protected void showDeviceOnline(int isOnline) {
        // 0 means offline; any other value is shown as online, matching initBase.
        if (isOnline == 0) {
            ivOnlinePoint.setImageResource(R.drawable.oval_99_16);
            tvOnline.setText(R.string.device_off_line);
        } else {
            ivOnlinePoint.setImageResource(R.drawable.oval_green);
            tvOnline.setText(R.string.device_on_line);
        }
    }

}
