/*
 * Shows the account page: the user's avatar, name and ID, entries that open other screens, and a
 * strip of temperature, humidity and PM2.5 readings. User info is loaded through MyPresenter in
 * initData and again when a MyPersonalEvent asks for it, and the result comes back to onSuccess or
 * onFailure. Sensor readings go through refreshData. It resets the per-refresh flags, then
 * updateTempHumPmData either asks for history of devices already saved in FbSPUtils or picks the
 * first matching device from the home fragment's device list. pmHistory and tempHumHistory
 * describe the history queries. The replies land in getPmDataSuccess and getTempHumDataSuccess,
 * which write the views and cache the shown text for the next onResume.
 */
package com.talvator.smart2.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.DeviceAddEvent;
import com.talvator.smart.massage_event.DeviceDeleteEvent;
import com.talvator.smart.massage_event.MyPersonalEvent;
import com.talvator.smart.presenter.MyPresenter;
import com.talvator.smart.presenter.presenter_interface.MyPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.GatewayVersionUptate;
import com.talvator.smart.user.bean.bean.SettingInfoBean;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.AppUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.NotchScreenUtil;
import com.talvator.smart.view.activity.ScanActivity;
import com.talvator.smart.view.activity.SelectTempHumActivity;
import com.talvator.smart.view.activity.gateway.AddGatewayActivity;
import com.talvator.smart.view.activity.gateway.GatewayInfoActivity;
import com.talvator.smart.view.activity.home.HomeManagementActivity;
import com.talvator.smart.view.activity.my.AboutActivity;
import com.talvator.smart.view.activity.my.PersonalInfoActivity;
import com.talvator.smart.view.activity.my.SettingActivity;
import com.talvator.smart.view.activity.room.RoomManagementActivity;
import com.talvator.smart.view.activity.web.WebActivity;
import com.talvator.smart.view.view_interface.MyViewIF;
import com.talvator.smart.widget.MyItemView;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the click listener for most entries and as the MyViewIF view that MyPresenter
 * reports to.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener, MyViewIF {

    private static final String TAG = "MyFragment";

    boolean isExitsGateway = false;
    /**
     * These two are written only when room management is tapped: the current home's id and the
     * version flag stored for it.
     */
    boolean isUpdateVersion = false;
    String currentHomeId = "";

    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.tex_my_scan)
    TextView myScan;
    @BindView(R.id.my_linear)
    LinearLayout myLinear;
    @BindView(R.id.my_help_feedback)
    MyItemView myViewHelp;
    @BindView(R.id.my_setting)
    MyItemView myViewSetting;

    @BindView(R.id.iv_my_user_picture)
    ImageView ivMyUserPicture;
    @BindView(R.id.tv_my_username)
    TextView tvMyUsername;
    @BindView(R.id.tv_my_userid)
    TextView tvMyUserid;
    @BindView(R.id.miv_home_management)
    MyItemView myHomeManagement;
    @BindView(R.id.miv_room_management)
    MyItemView mivRoomManagement;
    @BindView(R.id.my_about)
    MyItemView myAbout;
    @BindView(R.id.miv_gateway_manager)
    MyItemView mivGatewayManager;
    private Unbinder unbinder;
    /**
     * The presenter is created with this fragment as its view, so its callbacks reach the MyViewIF
     * methods below.
     */
    MyPresenterIF myPresenterIF = new MyPresenter(this);

    /**
     * These are looked up by hand in onCreateView rather than bound. onResume, updateTempHumPmData
     * and the history handlers write them.
     */
    TextView tvTemp, tvHum, tvPm25;
    @BindView(R.id.ll_temp)
    LinearLayout llTemp;
    @BindView(R.id.ll_hum)
    LinearLayout llHum;
    @BindView(R.id.ll_pm)
    LinearLayout llPm;

    /**
     * A MyPersonalEvent must carry this exact payload for event() to reload the user info.
     */
    public static final String UPDATE_PERSONAL_INFO = "com.talvator.update_personal_info";
    public static final int REQUEST_CODE = 111;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the inflated view, and binding fills the @BindView fields from
        // it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        tvTemp = (TextView) view.findViewById(R.id.tv_temp);
        tvHum = (TextView) view.findViewById(R.id.tv_hum);
        tvPm25 = (TextView) view.findViewById(R.id.tv_pm2_5);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: ===============");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the values cached by the last history replies at once, before refreshData asks for
        // fresh ones.
        tvTemp.setText(FbSPUtils.getInstance().getTempValue());
        tvHum.setText(FbSPUtils.getInstance().getHumValue());
        tvPm25.setText(FbSPUtils.getInstance().getPM25Value());

        refreshData();
        Log.e(TAG, "onResume: ============");
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: =============");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop: ==============");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView. The isRegistered check skips the unregister when no
        // register happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Log.e(TAG, "onDestroy: ============");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registered on the first view creation only; the instance stays registered until
        // onDestroy, so a recreated view must not register it again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Pushes the toolbar down by the notch size that NotchScreenUtil reports, so it is not
        // drawn under a display cutout.
        setMargins(myToolbar, 0, NotchScreenUtil.getNotchSize(getActivity()), 0, 0);
    }

    /**
     * Only views whose layout params support margins are changed; for any other params the call
     * does nothing. requestLayout makes the new margins take effect.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @Override
    protected void initData() {
        /*获取用户信息*/
        myPresenterIF.getUserInfo();
    }

    @Override
    public void initListener() {
        myScan.setOnClickListener(this);
        myLinear.setOnClickListener(this);
        myViewHelp.setOnClickListener(this);
        myViewSetting.setOnClickListener(this);

        llTemp.setOnClickListener(this);
        llHum.setOnClickListener(this);
        llPm.setOnClickListener(this);

        // The gateway entry uses OnNoDoubleClickListener instead of this fragment's onClick. A
        // home with a null or empty bind list opens the add-gateway screen; otherwise the gateway
        // info screen opens.
        mivGatewayManager.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                User.HomeInfo currentHomeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();
                if (currentHomeInfo.getBind() == null || currentHomeInfo.getBind().size() == 0) {
                    startActivity(AddGatewayActivity.class);
                } else {
                    if (currentHomeInfo.getBind().size() > 0) {
                        startActivity(GatewayInfoActivity.class);
                    }
                }
            }
        });

    }


    /**
     * Dispatches on the view id, and ids without a case do nothing.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.tex_my_scan:
                intent = new Intent(mContext, ScanActivity.class);
                startActivity(intent);
                break;

            case R.id.my_linear:
                startActivity(PersonalInfoActivity.class);
                break;
            case R.id.my_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.my_help_feedback:
                intent = new Intent(mContext, WebActivity.class);
                // The help page comes from AppUtils.getAppWeb and is passed to WebActivity under
                // the WEB_TYPE key.
                intent.putExtra("com.talvator.WEB_TYPE", AppUtils.getAppWeb(3));
                startActivity(intent);
                break;
            // Temperature and humidity share one chooser mode. PM opens the same activity with a
            // different device-type extra.
            case R.id.ll_temp:
            case R.id.ll_hum:
                intent = new Intent(mContext, SelectTempHumActivity.class);
                intent.putExtra("com.talvator.my_device_type", "com.talvator.my_temp_hum");
                startActivity(intent);
                break;
            case R.id.ll_pm:
                intent = new Intent(mContext, SelectTempHumActivity.class);
                intent.putExtra("com.talvator.my_device_type", "com.talvator.my_pm");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.miv_home_management, R.id.miv_room_management, R.id.my_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.miv_home_management:
                startActivity(HomeManagementActivity.class);
                break;
            case R.id.miv_room_management:
                // Room management needs both the gateway params from the SDK and at least one
                // bound gateway in the current home. Otherwise a toast is shown and nothing opens.
                if (TalvaTorSdk.getDeviceInstance().getGatewayParam() == null || FbSPUtils.getInstance().getCurrentHomeInfo().getBind() == null
                        || FbSPUtils.getInstance().getCurrentHomeInfo().getBind().size() <= 0) {
                    showToast(R.string.main_gateway_status_hint);
                    return;
                }
                currentHomeId = FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
                isUpdateVersion = FbSPUtils.getInstance().getCurrentHomeIdVersion(currentHomeId);
                // When the stored flag for this home is true, the gateway version update runs
                // instead of opening room management.
                if (isUpdateVersion) {
                    GatewayVersionUptate.getInstance().versionUpdate(mContext);
                } else {
                    startActivity(RoomManagementActivity.class);
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MyPersonalEvent event) {
        // Delivered on the main thread. Payloads other than UPDATE_PERSONAL_INFO are ignored.
        if (event.getUpdate().equals(UPDATE_PERSONAL_INFO)) {
            myPresenterIF.getUserInfo();
            Log.e(TAG, "event: " + event.getUpdate());
        }
    }

    /**
     * 接收添加设备成功的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAddDevice(DeviceAddEvent event) {
        // Only devices with ids 770, 777 or 778 can fill a sensor slot in updateTempHumPmData, so
        // adding any other device skips the refresh.
        if (event.getDeviceBean().getDeviceid() == 770 ||
                event.getDeviceBean().getDeviceid() == 777 ||
                event.getDeviceBean().getDeviceid() == 778) {
            updateTempHumPmData();
        }
    }

    /**
     * 接收删除普通设备成功的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventDeleteDevice(DeviceDeleteEvent event) {
        Log.e(TAG, "eventDeleteDevice: " + event.getDeleteUuid());
        // Any deletion clears the saved sensor uids, whether or not the deleted device was one of
        // them. updateTempHumPmData then picks again from the current list; for example, with one
        // 770 device left, that device becomes the temperature/humidity device again.
        FbSPUtils.getInstance().clearTempHumPMUid();
        updateTempHumPmData();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(String response) {
        // Caching is off both on disk and in memory, so a changed avatar at the same address is
        // fetched again. The default avatar is shown when loading fails.
        RequestOptions options = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.mipmap.icon_defaultavatar);
        // The response string is not read; the picture, name and ID come from the SDK's user
        // object. The isAdded check keeps Glide and the views from being used once the fragment is
        // detached.
        if (isAdded()) {
            Glide.with(mContext).load(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getPic()).apply(options).into(ivMyUserPicture);
            tvMyUsername.setText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getUsername());
            tvMyUserid.setText("ID:" + TalvaTorSdk.getUserInstance().getUser().getUserInfo().getObjectid());
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        // Errors are only handed to PublicErrorCode, and the header keeps whatever it already
        // showed.
        PublicErrorCode.userSystemError(errorCode);
    }

    /**
     * 从首页中获取选中设备的UId,然后来通过它获取传感器的数据
     */
    public void updateTempHumPmData() {
        //已选中设备时先获取其历史数据
        initTempAndHum();

        Log.e(TAG, "updateTempHumPmData: 刷新");

        // Works on a copy of the home fragment's list, so adding to or removing from that list
        // does not disturb the loops below.
        List<DeviceBean> deviceLists = new ArrayList<>(MyApplication.mHomeFragment.mDeviceBeanList);
        int tempHumCount = 0;
        int pmCount = 0;
        Log.e(TAG, "initTempAndHum: " + deviceLists.size());
        String humDeviceUid = FbSPUtils.getInstance().getTempHumDeviceUid();
        String pmDeviceUid = FbSPUtils.getInstance().getPMDeviceUid();
        Log.e(TAG, "updateTempHumPmData: " + humDeviceUid + "...." + pmDeviceUid);


        // "com.talvator.device_empty" is the stored value meaning no device has been chosen yet.
        if (humDeviceUid.equals("com.talvator.device_empty")) {
            // Only the first device with id 770 is saved, sent to the settings and queried; later
            // ones just raise the count. humDeviceUid is updated locally so the PM loop below sees
            // this slot as filled.
            for (int i = 0; i < deviceLists.size(); i++) {
                if (deviceLists.get(i).getDeviceid() == 770) {
                    tempHumCount++;
                    if (tempHumCount == 1) {
                        String deviceuid = deviceLists.get(i).getDeviceuid();
                        FbSPUtils.getInstance().saveTempHumDevice(deviceuid);
                        humDeviceUid = deviceuid;
                        TalvaTorSdk.getUserInstance().setSettingInfo(new SettingInfoBean().setHumidityDevice(deviceLists.get(i)), new OnResultCallback() {
                            @Override
                            public void onSuccess(String... responses) {
                                Log.e(TAG, "setSettingInfo...onSuccess: ");
                            }

                            @Override
                            public void onError(String errorCode, String error) {
                                Log.e(TAG, "setSettingInfo...onError: " + errorCode + "..." + error);
                            }
                        });
                        myPresenterIF.getTempHumHistoryData();
                    }
                }
            }
        }


        // The PM slot takes the first device with id 777 or 778. If the temperature/humidity slot
        // is still empty after the loop above, the same uid is saved in both slots, and
        // getPmDataSuccess then fills all three readings from that one device.
        if (pmDeviceUid.equals("com.talvator.device_empty")) {
            for (int i = 0; i < deviceLists.size(); i++) {
                if (deviceLists.get(i).getDeviceid() == 777 || deviceLists.get(i).getDeviceid() == 778) {
                    pmCount++;
                    if (pmCount == 1) {
                        String deviceuid = deviceLists.get(i).getDeviceuid();

                        if (humDeviceUid.equals("com.talvator.device_empty")) {
                            FbSPUtils.getInstance().saveTempHumDevice(deviceuid);
                            FbSPUtils.getInstance().savePMDevice(deviceuid);
                        } else {
                            FbSPUtils.getInstance().savePMDevice(deviceuid);
                        }

                        // When it also fills the temperature/humidity slot, the PM device is sent
                        // to the settings through setHumidityDevice, just like the
                        // temperature/humidity one.
                        if (humDeviceUid.equals("com.talvator.device_empty")) {
                            TalvaTorSdk.getUserInstance().setSettingInfo(new SettingInfoBean().setHumidityDevice(deviceLists.get(i)), new OnResultCallback() {
                                @Override
                                public void onSuccess(String... responses) {
                                    Log.e(TAG, "setSettingInfo...onSuccess: ");
                                }

                                @Override
                                public void onError(String errorCode, String error) {
                                    Log.e(TAG, "setSettingInfo...onError: " + errorCode + "..." + error);
                                }
                            });
                        }
                        myPresenterIF.getPMHistoryData();
                    }
                }
            }
        }

        // The counts grow only inside loops that run for an empty slot, so they also stay zero
        // when both uids were already saved; this branch then writes "--", and real values come
        // only from the history handlers. Example: a saved temperature/humidity uid plus a new PM
        // pick gives tempHumCount 0 and pmCount 1, so nothing is reset.
        if (pmCount == 0 && tempHumCount == 0) {
            tvTemp.setText("--");
            tvHum.setText("--");
            tvPm25.setText("--");
        } else if (pmCount == 0) {
            tvPm25.setText("--");
        }
    }

    /**
     * 本地已保存设备UId（非默认值）时，获取该设备的历史数据
     */
    void initTempAndHum() {
        // Requests history only for slots that already hold a uid. Empty slots are left to
        // updateTempHumPmData, which requests history right after saving its pick.
        List<DeviceBean> deviceLists = new ArrayList<>(MyApplication.mHomeFragment.mDeviceBeanList);
        String humDeviceUid = FbSPUtils.getInstance().getTempHumDeviceUid();
        String pmDeviceUid = FbSPUtils.getInstance().getPMDeviceUid();
        Log.e(TAG, "initTempAndHum: " + humDeviceUid + "...." + pmDeviceUid);


        if (!humDeviceUid.equals("com.talvator.device_empty")) {
            myPresenterIF.getTempHumHistoryData();
        }
        if (!pmDeviceUid.equals("com.talvator.device_empty")) {
            myPresenterIF.getPMHistoryData();
        }
    }


    @Override
    public DeviceHistory pmHistory() {
        // Asks for up to 20 records with actions 1, 2 and 10, the same three record types that
        // getPmDataSuccess handles. The uid is whatever the PM slot holds at call time.
        DeviceHistory deviceHistory = new DeviceHistory();
        List<Integer> actions = new ArrayList<>();
        actions.add(1);
        actions.add(2);
        actions.add(10);
        deviceHistory.setActions(actions);
        deviceHistory.setType("27");
        deviceHistory.setLimit(20);
        deviceHistory.setUid(FbSPUtils.getInstance().getPMDeviceUid());
        return deviceHistory;
    }


    @Override
    public DeviceHistory tempHumHistory() {
        // Same query for the temperature/humidity slot but without action 10, matching the two
        // types that getTempHumDataSuccess reads.
        DeviceHistory deviceHistory = new DeviceHistory();
        List<Integer> actions = new ArrayList<>();
        actions.add(1);
        actions.add(2);
        deviceHistory.setActions(actions);
        deviceHistory.setType("27");
        deviceHistory.setLimit(20);
        deviceHistory.setUid(FbSPUtils.getInstance().getTempHumDeviceUid());
        return deviceHistory;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getPmDataSuccess(DeviceHistoryResponse deviceHistoryResponse) {
        // When the reply or its record list is null, nothing changes on screen and the cached text
        // stays.
        if (deviceHistoryResponse != null && deviceHistoryResponse.getRecords() != null) {
            for (int i = 0; i < deviceHistoryResponse.getRecords().size(); i++) {
                int type = ((DeviceHistoryResponse.HistoryRecord) deviceHistoryResponse.getRecords().get(i)).getType();

                Double d_Value = ((DeviceHistoryResponse.HistoryRecord) deviceHistoryResponse.getRecords().get(i)).getValue();
                // When both slots hold the same uid, this handler writes temperature, humidity and
                // PM. getTempHumDataSuccess skips that case, so each value has exactly one writer.
                if (FbSPUtils.getInstance().getPMDeviceUid().equals(FbSPUtils.getInstance().getTempHumDeviceUid())) {
                    if (type == 1) {
                        if (isNewTemp) {
                            isNewTemp = false;
                            // The value is divided by 100 and truncated by the int cast: 2368
                            // becomes "23℃". The shown text is cached for onResume.
                            tvTemp.setText((int) (d_Value / 100) + "℃");
                            FbSPUtils.getInstance().saveTempValue(tvTemp.getText().toString().trim());
                        }
                    } else if (type == 2) {
                        if (isNewHum) {
                            isNewHum = false;
                            tvHum.setText((int) (d_Value / 100) + "%");
                            FbSPUtils.getInstance().saveHumValue(tvHum.getText().toString().trim());
                        }
                    } else if (type == 10) {
                        if (isNewPM25) {
                            isNewPM25 = false;
                            setPMText(d_Value);
                        }
                    }
                } else {
                    if (type == 10) {
                        if (isNewPM25) {
                            isNewPM25 = false;
                            setPMText(d_Value);
                        }
                    }
                }
            }
        } else {
            Log.e(TAG, "getPmDataSuccess: deviceHistoryResponse.getRecords()==null");
        }
    }

    //每次刷新只显示第一条返回的数据
    boolean isNewTemp = true;
    boolean isNewHum = true;
    boolean isNewPM25 = true;
    boolean isNewPM1 = true;
    boolean isNewPM10 = true;

    @SuppressLint("SetTextI18n")
    @Override
    public void getTempHumDataSuccess(DeviceHistoryResponse deviceHistoryResponse) {
        if (deviceHistoryResponse != null && deviceHistoryResponse.getRecords() != null) {
            for (int i = 0; i < deviceHistoryResponse.getRecords().size(); i++) {
                int type = ((DeviceHistoryResponse.HistoryRecord) deviceHistoryResponse.getRecords().get(i)).getType();

                Double d_Value = ((DeviceHistoryResponse.HistoryRecord) deviceHistoryResponse.getRecords().get(i)).getValue();
                // Skips every record when both slots share one uid, because getPmDataSuccess
                // handles that device.
                if (!FbSPUtils.getInstance().getPMDeviceUid().equals(FbSPUtils.getInstance().getTempHumDeviceUid())) {
                    if (type == 1) {
                        if (isNewTemp) {
                            isNewTemp = false;
                            tvTemp.setText((int) (d_Value / 100) + "℃");
                            FbSPUtils.getInstance().saveTempValue(tvTemp.getText().toString().trim());
                        }
                    } else if (type == 2) {
                        if (isNewHum) {
                            isNewHum = false;
                            // Humidity uses the same divide-and-truncate step, so 4575 becomes
                            // "45%".
                            tvHum.setText((int) (d_Value / 100) + "%");
                            FbSPUtils.getInstance().saveHumValue(tvHum.getText().toString().trim());
                        }
                    }
                }
            }
        } else {
            Log.e(TAG, "getTempHumDataSuccess: deviceHistoryResponse.getRecords()==null");
        }
    }

    void setPMText(Double pm) {
        // The fragment must be attached, because the labels are read through getResources.
        if (!isAdded()) return;
        // Each bound is inclusive and the first match wins. 35 gives excellent, 80 passes 75 and
        // gives Mild_pollution, and anything over 250 gives Serious_pollution. The value is
        // compared as received, without the division by 100.
        if (pm <= 35) {
            tvPm25.setText(getResources().getString(R.string.excellent));
        } else if (pm <= 75) {
            tvPm25.setText(getResources().getString(R.string.good));
        } else if (pm <= 115) {
            tvPm25.setText(getResources().getString(R.string.Mild_pollution));
        } else if (pm <= 150) {
            tvPm25.setText(getResources().getString(R.string.Moderately_polluted));
        } else if (pm <= 250) {
            tvPm25.setText(getResources().getString(R.string.Severe_pollution));
        } else {
            tvPm25.setText(getResources().getString(R.string.Serious_pollution));
        }
        // The label, not the number, is cached, and onResume shows it as it is.
        FbSPUtils.getInstance().savePM25Value(tvPm25.getText().toString().trim());
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again after a hide/show transaction does not trigger onResume, so the
        // readings are refreshed here as well.
        if (!hidden) {
            refreshData();
        }
    }

    void refreshData() {
        // Resetting the flags first lets the next reply write the first record of each type.
        // Without the reset, the views would keep the values from the previous refresh.
        isNewTemp = true;
        isNewHum = true;
        isNewPM25 = true;
        isNewPM1 = true;
        isNewPM10 = true;
        updateTempHumPmData();
    }


    @Override
    public boolean onBack() {
        return false;
    }


}
