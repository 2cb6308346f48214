/*
 * Lists the remote-control devices stored on one infrared hub and opens the matching control
 * screen when one is tapped. Loading happens in two steps. initData shows a loading dialog and
 * asks the presenter for the hub's firmware version; getVersionSuccess keeps that version in
 * versionNo and only then requests the device list. getInfrareListSuccess turns each returned
 * entry into a RemoteControlDeviceBean carrying that version and the hub's deviceBean, then
 * refreshes the adapter. The add buttons need versionNo, so while it is empty they start the
 * version fetch again. EventBus messages trigger a reload, a title update or closing the screen.
 */
package com.talvator.smart.view.activity.device.infrared;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.R;
import com.talvator.smart.adapter.InfraredChildDeviceListRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.RemoteControlDeviceBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.InfraredTreasureSceneEvent;
import com.talvator.smart.massage_event.MessageDeviceEvent;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.presenter.InfraredChildDeviceListPresenter;
import com.talvator.smart.presenter.presenter_interface.InfraredChildDeviceListPresenterIF;
import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.activity.device.DeviceSettingActivity;
import com.talvator.smart.view.activity.device.all_device_base.BaseAllDeviceActivity;
import com.talvator.smart.view.view_interface.DeviceInfraredTreasureViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfraredChildDeviceListActivity extends BaseAllDeviceActivity implements DeviceInfraredTreasureViewIF {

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
    //uuid
    public static final String INFRARED_DEVICE_UUID = "com.talvator.infrared_device_uuid";

    /**
     * Built together with the activity and handed this instance, so the presenter can answer
     * through the DeviceInfraredTreasureViewIF callbacks further down.
     */
    InfraredChildDeviceListPresenterIF deviceInfraredTreasurePresenterIF = new InfraredChildDeviceListPresenter(this);
    //设备数据
    List<RemoteControlDeviceBean> remoteControlDeviceBeanList;
    //适配器
    InfraredChildDeviceListRecycleAdapter adapter;
    /**
     * Screen mode from the "type" intent extra, which defaults to 1. The value 2 adds the settings
     * entry, and the value is passed to the adapter and to each control screen opened from the
     * list.
     */
    int type;

    private static final String TAG = "InfraredChildDeviceList";


    @Override
    protected void initBase() {
        super.initBase();
        remoteControlDeviceBeanList = new ArrayList<>();

        // This runs before type is read below, so the adapter built here gets type at its default
        // of 0.
        setAdapter();

        type = getIntent().getIntExtra("type", 1);
        // An online value of 0 means offline; any other value is shown as online.
        if (deviceBean.getOnline()==0){
            ivOnlinePoint.setImageResource(R.drawable.oval_99_16);
            tvOnline.setText(getResources().getString(R.string.device_off_line));
        }else {
            ivOnlinePoint.setImageResource(R.drawable.oval_green);
            tvOnline.setText(getResources().getString(R.string.device_on_line));
        }

        // Appends a comma to whatever text the view already holds, once per call of this method.
        tvNoDevice.setText(tvNoDevice.getText()+",");

    }

    @Override
    protected void initView() {
        super.initView();
        // Builds a new adapter over the same remoteControlDeviceBeanList instance and attaches it
        // to the RecyclerView, replacing the one created in initBase.
        setAdapter();
        //type为2时显示设置入口
        if (type == 2) {
            // The settings screen is started for a result with request code 1.
            setTopRightButton("", () -> {
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("com.talvator.device_bean", deviceBean);
                startActivityForResult(intent, 1);
            });
        }


    }

    /**
     * Stays empty until getVersionSuccess stores the hub's firmware version. Both add buttons
     * check it, and every list entry carries it.
     */
    String versionNo = null;
    @Override
    protected void initListener() {
        super.initListener();
        //添加设备
        tvDeviceAdd.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Without a version, a tap only fetches it again. getVersionSuccess then loads the
                // list but does not open the add screen, so the user has to tap a second time.
                if (TextUtils.isEmpty(versionNo)) {
                    showAwaitDialog(R.string.dialog_loading);
                    deviceInfraredTreasurePresenterIF.getTheInfraredTreasureFirmwareVersion();
                    Log.e(TAG, "initListener tvZirDeviceAdd onNoDoubleClick: 请先获取红外宝固件版本");
                } else {
                    Intent intent = new Intent(InfraredChildDeviceListActivity.this, AddTelecontrolDeviceActivity.class);
                    intent.putExtra("com.talvator.device_bean", deviceBean);
                    intent.putExtra("com.talvator.firmware_version", versionNo);
                    intent.putExtra(INFRARED_DEVICE_UUID, deviceBean.getUuid());
                    startActivity(intent);
                }
            }
        });
        // Behaves the same as tvDeviceAdd, with the same version check and the same extras passed
        // to AddTelecontrolDeviceActivity.
        tvZirDeviceAdd.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (TextUtils.isEmpty(versionNo)) {
                    showAwaitDialog(R.string.dialog_loading);
                    deviceInfraredTreasurePresenterIF.getTheInfraredTreasureFirmwareVersion();
                    Log.e(TAG, "initListener tvZirDeviceAdd onNoDoubleClick: 请先获取红外宝固件版本");
                } else {
                    Intent intent = new Intent(InfraredChildDeviceListActivity.this, AddTelecontrolDeviceActivity.class);
                    intent.putExtra("com.talvator.device_bean", deviceBean);
                    intent.putExtra("com.talvator.firmware_version", versionNo);
                    intent.putExtra(INFRARED_DEVICE_UUID, deviceBean.getUuid());
                    startActivity(intent);
                }
            }
        });
    }



    @Override
    protected void initData() {
        // The dialog is posted to the UI thread because event() also calls initData from a
        // background thread.
        runOnUiThread(() -> showAwaitDialog(R.string.dialog_loading));
        deviceInfraredTreasurePresenterIF.getTheInfraredTreasureFirmwareVersion();
    }

    @Override
    public void setAdapter() {
        Log.e(TAG, "setAdapter...: " + remoteControlDeviceBeanList);
        // The adapter keeps a reference to remoteControlDeviceBeanList, so clearing or filling
        // that list and then calling notifyDataSetChanged updates the rows.
        adapter = new InfraredChildDeviceListRecycleAdapter(this, remoteControlDeviceBeanList,
                R.layout.item_remote_control_device,type, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Routes by entry type. Type 1 opens AirControlActivity; types 2 and 3 share
                // TVOrBOXRemoteControlActivity, which gets the type to tell them apart; type 5
                // opens CustomStudyActivity in edit mode. Any other type does nothing.
                if (remoteControlDeviceBeanList.get(position).getType() == 1) {
                    Intent intent = new Intent(mActivity, AirControlActivity.class);
                    intent.putExtra("com.talvator.device_name", remoteControlDeviceBeanList.get(position).getDeviceName());
                    intent.putExtra("com.talvator.device_bean", remoteControlDeviceBeanList.get(position).getDeviceBean());
                    intent.putExtra("type", type);
                    intent.putExtra("com.talvator.firmware_version", remoteControlDeviceBeanList.get(position).getFirmwareVersion());
                    startActivity(intent);
                } else if (remoteControlDeviceBeanList.get(position).getType() == 2
                        || remoteControlDeviceBeanList.get(position).getType() == 3) {
                    Intent intent = new Intent(mActivity, TVOrBOXRemoteControlActivity.class);
                    intent.putExtra("com.talvator.device_type", remoteControlDeviceBeanList.get(position).getType());
                    intent.putExtra("com.talvator.device_name", remoteControlDeviceBeanList.get(position).getDeviceName());
                    intent.putExtra("com.talvator.device_bean", remoteControlDeviceBeanList.get(position).getDeviceBean());
                    intent.putExtra("com.talvator.firmware_version", remoteControlDeviceBeanList.get(position).getFirmwareVersion());
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else if (remoteControlDeviceBeanList.get(position).getType() == 5){
                    Intent intent = new Intent(mActivity, CustomStudyActivity.class);
                    intent.putExtra("com.talvator.device_custom", "com.talvator.device_custom_edit");
                    Log.e(TAG, "onItemClickListener: getDeviceName"+remoteControlDeviceBeanList.get(position).getDeviceName());
                    intent.putExtra("com.talvator.device_name", remoteControlDeviceBeanList.get(position).getDeviceName());
                    intent.putExtra("com.talvator.device_bean", remoteControlDeviceBeanList.get(position).getDeviceBean());
                    intent.putExtra("com.talvator.firmware_version", remoteControlDeviceBeanList.get(position).getFirmwareVersion());
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });

        rvDeviceList.setLayoutManager(new MyLinearLayoutManager(this));
        rvDeviceList.setAdapter(adapter);
    }

    @Override
    public void onSuccess(String action) {

    }

    @Override
    public String UUID() {
        // Identifies the hub by the uuid of the deviceBean this screen was opened for.
        return deviceBean.getUuid();
    }

    @Override
    public void getVersionSuccess(String versionNo, String action) {
        // The dialog is dismissed for every action, but versionNo is stored and the list requested
        // only for the version-success action.
        dismissAwaitDialog();

        if (action.equals("com.talvator.get_the_infrared_version_success")) {
            this.versionNo = versionNo;
            deviceInfraredTreasurePresenterIF.getDeviceList();
        }

    }

    @Override
    public String bingId() {

        // Reads the first bind entry of the current home. An empty bind list makes get(0) throw
        // IndexOutOfBoundsException.
        return  FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid();
    }

    @Override
    public String password() {
        // Pairs with bingId() and takes the bind string from that same first bind entry.
        return  FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindstr();

    }

    /**
     * 红外设备列表获取成功的回调
     * @param list
     */
    @Override
    public void getInfrareListSuccess(List<InfraredRepeaterInfoBean> list) {

        Log.e(TAG, "getInfrareListSuccess: list..."+list.size() );
        // An empty result only shows the empty-state view. remoteControlDeviceBeanList is not
        // cleared on this path, so rows already loaded stay listed.
        if (list.size()==0) {
            llEmptyDevice.setVisibility(View.VISIBLE);
        } else {
            Log.e(TAG, "getInfrareListSuccess: ===="+list.size() );
            // Cleared before refilling, so a reload replaces the rows instead of adding to them.
            remoteControlDeviceBeanList.clear();
            llEmptyDevice.setVisibility(View.GONE);
            tvDeviceAdd.setVisibility(View.VISIBLE);
            //适配数据类型
            for (int i = 0; i < list.size(); i++) {

                // Each entry gets the type as an int, its name, the firmware version fetched
                // earlier and the hub's deviceBean. The control screens receive these on a tap.
                remoteControlDeviceBeanList.add(new RemoteControlDeviceBean(list.get(i).getType().intValue(),
                        list.get(i).getName(), versionNo, deviceBean));
            }
            Log.e(TAG, "getInfrareListSuccess: "+remoteControlDeviceBeanList );
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String code, String action) {
        // Only the user-API error and the version-fetch failure are handled; other actions are
        // ignored. Only the version failure dismisses the loading dialog.
        if (action.equals("com.talvator.user_api_error")) {
            PublicErrorCode.userSystemError(code);
        } else if (action.equals("com.talvator.get_the_infrared_version_failure ")) {
            dismissAwaitDialog();

            LogUtils.e(TAG, "onFailure: " + code + "==========" + action);
            // Integer.valueOf throws NumberFormatException for a code that is not a number. Codes
            // 0, 102 and 209 map to fixed messages, and any other code shows the action string
            // itself.
            switch (Integer.valueOf(code)) {
                case 0:
                    showToast(R.string.request_failure);
                    break;
                case 102:
                    showToast(R.string.toast_Request_timed_out);
                    break;

                case 209:
                    showToast(R.string.infraredTreasure_firmwareversion_error);
                    break;

                default:
                    showToast(action);
                    break;
            }
        }
    }

    /**
     * 红外设备保存、删除或重命名后重新加载列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageFinishEvent event) {
        Log.e(TAG, "event: " + event.getMessage());
        // The list is emptied at once so old rows disappear. The full version-then-list load then
        // runs again after a pause on a separate thread.
        if (event.getMessage().equals("com.talvator.infrared_save_success")
                ||event.getMessage().equals("com.talvator.delete_infrared_device")
                ||event.getMessage().equals("com.talvator.rename_infrared_device")) {
            remoteControlDeviceBeanList.clear();
            adapter.notifyDataSetChanged();
            new Thread(() ->{
                try {
                    // Waits 500 ms before reloading; if the thread is interrupted, the reload is
                    // skipped.
                    Thread.sleep(500);
                    initData();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event2(MessageDeviceEvent event) {
        // Only the update-name message is acted on. The new hub name is stored in deviceBean and
        // shown as the title.
        if ("com.talvator.update_device_name".equals(event.getObj())) {
            deviceBean.setName(event.getDeviceName());
            setTopTitle(event.getDeviceName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, so EventBus stops delivering events to the destroyed
        // activity.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's views after super.onCreate; the fields
        // stay null until this runs.
        ButterKnife.bind(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfraredTreasureSceneEvent(InfraredTreasureSceneEvent event){
        // Any scene event closes this screen, whatever it contains.
        finish();
    }

    @Override
    protected int getLayoutId() {
        // Supplies every view id bound by the @BindView fields above.
        return R.layout.activity_device_infrared_treasure;
    }
}
