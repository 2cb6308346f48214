/*
 * Android fragment for the user's profile page: it shows the avatar, name and ID, opens the
 * profile, settings, help, scan, about, home, room and gateway screens, and shows a temperature,
 * humidity and PM2.5 summary. User info and device history come through MyPresenter, whose results
 * return through the MyViewIF overrides here. Sensor uids and the last shown texts are kept in
 * FbSPUtils, so onResume first shows the cached texts and then refreshData picks devices and
 * requests fresh history. When no temp/hum device exists, the chosen PM device fills both slots,
 * and its history response then fills all three views.
 */
package com.talvator.smart.view.fragment;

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
import com.talvator.smart.R;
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
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.AppUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.NotchScreenUtil;
import com.talvator.smart.view.activity.ScanActivity;
import com.talvator.smart.view.activity.SelectTempHumActivity;
import com.talvator.smart.view.activity.gateway.GatewayManagementActivity;
import com.talvator.smart.view.activity.home.HomeManagementActivity;
import com.talvator.smart.view.activity.my.AboutActivity;
import com.talvator.smart.view.activity.my.PersonalInfoActivity;
import com.talvator.smart.view.activity.my.SettingActivity;
import com.talvator.smart.view.activity.room.RoomManagementActivity;
import com.talvator.smart.view.activity.web.WebActivity;
import com.talvator.smart.view.view_interface.MyViewIF;
import com.talvator.smart.widget.MyItemView;
import com.talvator.smart2.view.activity.room.RoomManagementActivity2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment implements View.OnClickListener, MyViewIF {
    /**
     * Payload that a MyPersonalEvent must carry for event() to reload the user info; any other
     * value is ignored.
     */
    public static final String UPDATE_PERSONAL_INFO = "com.talvator.update_personal_info";
    @BindView(R.id.tex_my_scan)
    TextView myScan;
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.my_help_feedback)
    MyItemView myViewHelp;
    @BindView(R.id.my_setting)
    MyItemView myViewSetting;
    @BindView(R.id.miv_gateway_manager)
    MyItemView mivGatewayManager;
    @BindView(R.id.miv_room_management)
    MyItemView mivRoomManagement;

    @BindView(R.id.miv_home_management)
    MyItemView myHomeManagement;

    @BindView(R.id.my_about)
    MyItemView myAbout;

    @BindView(R.id.ll_temp)
    LinearLayout llTemp;

    @BindView(R.id.ll_hum)
    LinearLayout llHum;

    @BindView(R.id.ll_pm)
    LinearLayout llPm;

    private static final String TAG = "MyFragment";

    boolean isExitsGateway = false;
    boolean isUpdateVersion = false;
    String currentHomeId = "";
    /**
     * Created with this fragment as its view, so the presenter exists from construction, before
     * any view is bound.
     */
    MyPresenterIF myPresenterIF = new MyPresenter(this);

    @BindView(R.id.iv_my_user_picture)
    ImageView ivMyUserPicture;
    @BindView(R.id.tv_my_username)
    TextView tvMyUsername;
    @BindView(R.id.tv_my_userid)
    TextView tvMyUserid;

    @BindView(R.id.my_linear)
    LinearLayout myLinear;


    /**
     * Found by hand in onCreateView rather than through ButterKnife; they are read and written by
     * onResume, the history callbacks and setPMText.
     */
    TextView tvTemp;
    TextView tvHum;
    TextView tvPm25;
    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * ButterKnife binding must happen here, before initView and initListener touch the bound
     * fields; the Unbinder is kept so onDestroyView can release the views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        tvTemp = view.findViewById(R.id.tv_temp);
        tvHum = view.findViewById(R.id.tv_hum);
        tvPm25 = view.findViewById(R.id.tv_pm2_5);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: ===============");

    }

    /**
     * Cached strings are shown at once so the summary is not blank, and then refreshData resets
     * the first-record flags and starts a new device pick and history requests that may replace
     * them.
     */
    @Override
    public void onResume() {
        super.onResume();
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
        // Drops the ButterKnife view references when the view goes away; EventBus stays registered
        // until onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check matches initView's guard, so unregistering is skipped if
        // registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Log.e(TAG, "onDestroy: ============");

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registered on the first view creation only; the instance stays registered until
        // onDestroy, so a recreated view must not register it again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Pushes the toolbar down by the notch height so it is not hidden under a display cutout;
        // on a screen without a notch the top margin is whatever getNotchSize returns.
        setMargins(myToolbar, 0, NotchScreenUtil.getNotchSize(getActivity()), 0, 0);
    }

    /**
     * Sets all four margins at once, so the caller passes 0 for the sides it wants cleared. If the
     * view's layout params are not MarginLayoutParams the call does nothing, and requestLayout is
     * needed so the new margins take effect.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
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
        // The gateway manager is not in the onClick switch; it opens GatewayManagementActivity
        // through OnNoDoubleClickListener.
        mivGatewayManager.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(GatewayManagementActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        // Loads user info once per initData; later reloads come only from a MyPersonalEvent
        // carrying UPDATE_PERSONAL_INFO.
        myPresenterIF.getUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_help_feedback:
                Intent intent = new Intent(mContext, WebActivity.class);
                // The web page is picked by AppUtils.getAppWeb with the fixed argument shown and
                // passed under the WEB_TYPE extra key.
                intent.putExtra("com.talvator.WEB_TYPE", AppUtils.getAppWeb(3));
                startActivity(intent);
                break;
            case R.id.tex_my_scan:
                startActivity(new Intent(mContext, ScanActivity.class));
                break;
            case R.id.my_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.my_linear:
                startActivity(PersonalInfoActivity.class);
                break;
            // Temperature and humidity share one branch and open the same picker with the temp/hum
            // device type; only the PM tile passes the PM type.
            case R.id.ll_temp:
            case R.id.ll_hum:
                Intent intentTempHum = new Intent(mContext, SelectTempHumActivity.class);
                intentTempHum.putExtra("com.talvator.my_device_type", "com.talvator.my_temp_hum");
                startActivity(intentTempHum);
                break;

            case R.id.ll_pm:
                Intent intentPm = new Intent(mContext, SelectTempHumActivity.class);
                intentPm.putExtra("com.talvator.my_device_type", "com.talvator.my_pm");
                startActivity(intentPm);
                break;
        }
    }

    @OnClick({R.id.miv_home_management, R.id.miv_room_management, R.id.my_about})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.miv_home_management:
                startActivity(HomeManagementActivity.class);
                break;
            case R.id.miv_room_management:
                // Room management needs a gateway parameter and a current home with at least one
                // bound entry; a null or empty bind list shows the gateway hint and opens nothing.
                if (TalvaTorSdk.getDeviceInstance().getGatewayParam() == null
                        || FbSPUtils.getInstance().getCurrentHomeInfo().getBind() == null
                        || FbSPUtils.getInstance().getCurrentHomeInfo().getBind().size() <= 0) {
                    showToast(R.string.main_gateway_status_hint);
                    return;
                }

                currentHomeId = FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
                // When the stored flag for this home id is true, the version update flow runs
                // instead of room management, so the user gets no room screen until that flag
                // changes.
                isUpdateVersion = FbSPUtils.getInstance().getCurrentHomeIdVersion(currentHomeId);
                if (isUpdateVersion) {
                    GatewayVersionUptate.getInstance().versionUpdate(mContext);
                } else {
                    // A single gateway model string selects the second room management screen;
                    // every other model, including a null model, opens the first one.
                    if ("FGC80MT".equals(MyApplication.gatewayModel)){
                        startActivity(RoomManagementActivity2.class);

                    }else {
                        startActivity(RoomManagementActivity.class);
                    }
                }

                break;
            case R.id.my_about:
                startActivity(AboutActivity.class);
            default:
                break;
        }
    }

    @Override
    public boolean onBack() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MyPersonalEvent event) {
        // Only this payload triggers a reload; the reload's result returns through onSuccess.
        if (event.getUpdate().equals(UPDATE_PERSONAL_INFO)) {
            myPresenterIF.getUserInfo();
            Log.e(TAG, "event: " + event.getUpdate());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAddDevice(DeviceAddEvent event) {
        if (event.getDeviceBean().getDeviceid() == 770 || event.getDeviceBean().getDeviceid() == 777
                || event.getDeviceBean().getDeviceid() == 778) {

            updateTempHumPmData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventDeleteDevice(DeviceDeleteEvent event) {
        Log.e(TAG, "eventDeleteDevice: " + event.getDeleteUuid());
        FbSPUtils.getInstance().clearTempHumPMUid();
        updateTempHumPmData();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(String response) {
        // No disk cache and skipping the memory cache make Glide load the picture again each time,
        // so a changed avatar at the same address is not served from cache; a failed load shows
        // the default avatar.
        RequestOptions options = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.mipmap.icon_defaultavatar);

        // The isAdded check keeps Glide and the text views from being used after the fragment has
        // detached while the request was running.
        if (isAdded()) {
            Glide.with(mContext).load(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getPic())
                    .apply(options)
                    .into(ivMyUserPicture);
            tvMyUsername.setText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getUsername());
            tvMyUserid.setText("ID:" + TalvaTorSdk.getUserInstance().getUser().getUserInfo().getObjectid());
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        PublicErrorCode.userSystemError(errorCode);
    }


    /**
     * First requests history for any uids already stored, then fills empty slots from the home
     * fragment's device list and sets "--" where nothing was picked. It returns early when the
     * home fragment is null, after those first requests have already gone out.
     */
    public void updateTempHumPmData() {
        initTempAndHum();
        Log.e(TAG, "updateTempHumPmData: 刷新");

        if (MyApplication.mHomeFragment == null) {
            return;
        }
        // Iterates over a copy, so later changes to the home fragment's list do not affect this
        // loop.
        List<DeviceBean> list = new ArrayList<>(MyApplication.mHomeFragment.mDeviceBeanList);
        Log.e(TAG, "initTempAndHum: " + list.size());
        int flagTemp = 0;
        int flagpm = 0;
        String tempuid = FbSPUtils.getInstance().getTempHumDeviceUid();
        String pmUid = FbSPUtils.getInstance().getPMDeviceUid();
        Log.e(TAG, "updateTempHumPmData: " + tempuid + "...." + pmUid);

        // The sentinel string means no temp/hum device is stored; only the first id-770 device is
        // saved, synced through setSettingInfo and asked for history, and flagTemp counts later
        // matches without acting on them.
        if (tempuid.equals("com.talvator.device_empty")) {
            for (int i = 0; i < list.size(); i++) {

                if (list.get(i).getDeviceid() == 770) {
                    flagTemp++;
                    if (flagTemp == 1) {
                        String tempHumDeviceUid = list.get(i).getDeviceuid();
                        FbSPUtils.getInstance().saveTempHumDevice(tempHumDeviceUid);
                        tempuid = tempHumDeviceUid;
                        TalvaTorSdk.getUserInstance().setSettingInfo(new SettingInfoBean().setHumidityDevice(list.get(i)), new OnResultCallback() {
                            @Override
                            public void onSuccess(String... msg) {
                                Log.e(TAG, "setSettingInfo...onSuccess: ");
                            }

                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                Log.e(TAG, "setSettingInfo...onError: " + errorCode + "..." + errorMsg);
                            }
                        });
                        myPresenterIF.getTempHumHistoryData();
                    }
                }
            }
        }

        // When the temp/hum slot is still empty here because no 770 device was found, the first
        // 777 or 778 device is saved in both slots. Example: list [778 "a"], nothing stored, gives
        // temp uid "a" and PM uid "a", and getPmDataSuccess then fills all three views.
        if (pmUid.equals("com.talvator.device_empty")) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getDeviceid() == 777 || list.get(i).getDeviceid() == 778) {
                    flagpm++;
                    if (flagpm == 1) {
                        String uidpm = list.get(i).getDeviceuid();
                        if (tempuid.equals("com.talvator.device_empty")) {
                            FbSPUtils.getInstance().saveTempHumDevice(uidpm);
                            FbSPUtils.getInstance().savePMDevice(uidpm);
                        } else {
                            FbSPUtils.getInstance().savePMDevice(uidpm);
                        }

                        // When the PM device also fills the temp/hum slot, it is passed through
                        // setHumidityDevice, the same setter the temp/hum branch uses. A
                        // setSettingInfo failure is only logged, and the local selection is kept.
                        if (tempuid.equals("com.talvator.device_empty")) {
                            TalvaTorSdk.getUserInstance().setSettingInfo(new SettingInfoBean().setHumidityDevice(list.get(i)), new OnResultCallback() {
                                @Override
                                public void onSuccess(String... msg) {
                                    Log.e(TAG, "setSettingInfo...onSuccess: ");
                                }

                                @Override
                                public void onError(String errorCode, String errorMsg) {
                                    Log.e(TAG, "setSettingInfo...onError: " + errorCode + "..." + errorMsg);
                                }
                            });
                        }

                        myPresenterIF.getPMHistoryData();
                    }
                }

            }
        }

        // The flags count only devices picked in this call. If both uids were already stored, both
        // stay 0 and all views show "--" unless a later history callback writes over them; a
        // temp/hum pick without a PM pick clears only the PM view.
        if ((flagpm == 0) && (flagTemp == 0)) {
            tvTemp.setText("--");
            tvHum.setText("--");
            tvPm25.setText("--");
        } else if (flagpm == 0) {
            tvPm25.setText("--");
        }

    }

    /**
     * Requests history only for slots holding a real uid; a slot still set to the empty sentinel
     * is left for updateTempHumPmData to fill.
     */
    void initTempAndHum() {
        String tempuid = FbSPUtils.getInstance().getTempHumDeviceUid();
        String pmUid = FbSPUtils.getInstance().getPMDeviceUid();

        Log.e(TAG, "initTempAndHum: " + tempuid + "...." + pmUid);

        if (!tempuid.equals("com.talvator.device_empty")) {
            myPresenterIF.getTempHumHistoryData();
        }


        if (!pmUid.equals("com.talvator.device_empty")) {
            myPresenterIF.getPMHistoryData();
        }


    }

    public static final int REQUEST_CODE = 111;

    /**
     * Builds the PM history request with record types 1, 2 and 10, type "27" and a limit of 20.
     * The uid is read when the request is built, so one built after savePMDevice carries the new
     * uid; types 1 and 2 are included so a shared device can also fill temperature and humidity.
     */
    @Override
    public DeviceHistory pmHistory() {
        DeviceHistory history = new DeviceHistory();
        List<Integer> actions = new ArrayList<>();
        actions.add(1);
        actions.add(2);
        actions.add(10);
        history.setActions(actions);
        history.setType("27");
        history.setLimit(20);
        history.setUid(FbSPUtils.getInstance().getPMDeviceUid());
        return history;
    }

    @Override
    public DeviceHistory tempHumHistory() {
        DeviceHistory history = new DeviceHistory();
        List<Integer> actions = new ArrayList<>();
        actions.add(1);
        actions.add(2);
        history.setActions(actions);
        history.setType("27");
        history.setLimit(20);
        history.setUid(FbSPUtils.getInstance().getTempHumDeviceUid());
        return history;
    }

    /**
     * Each flag lets only the first record of its type in a response update the view; refreshData
     * sets them all back to true, so at most one value per type is shown per refresh.
     */
    boolean isNewTemp = true;
    boolean isNewHum = true;
    boolean isNewPM25 = true;
    boolean isNewPM1 = true;
    boolean isNewPM10 = true;

    @SuppressLint("SetTextI18n")
    @Override
    public void getPmDataSuccess(DeviceHistoryResponse deviceHistoryResponse) {
        // A null response or null record list leaves the views unchanged.
        if (deviceHistoryResponse == null || deviceHistoryResponse.getRecords() == null) {
            Log.e(TAG, "getPmDataSuccess: deviceHistoryResponse.getRecords()==null");
            return;
        }

        for (int i = 0; i < deviceHistoryResponse.getRecords().size(); i++) {
            int type = deviceHistoryResponse.getRecords().get(i).getType();
            Double value = deviceHistoryResponse.getRecords().get(i).getValue();
            String pmUid = FbSPUtils.getInstance().getPMDeviceUid();//pm2.5
            String tempHumUid = FbSPUtils.getInstance().getTempHumDeviceUid();
            // When both slots hold the same uid, this response is the only source for temperature
            // and humidity, because getTempHumDataSuccess skips shared devices. Values are divided
            // by 100 and cast, which truncates toward zero: 2350 and 2399 both show "23℃", and
            // -150 shows "-1℃".
            if (pmUid.equals(tempHumUid)) {
                if (type == 1) {
                    if (isNewTemp) {
                        isNewTemp = false;
                        tvTemp.setText((int) (value / 100) + "℃");
                        FbSPUtils.getInstance().saveTempValue(tvTemp.getText().toString().trim());
                    }

                } else if (type == 2) {
                    if (isNewHum) {
                        isNewHum = false;
                        tvHum.setText((int) (value / 100) + "%");
                        FbSPUtils.getInstance().saveHumValue(tvHum.getText().toString().trim());
                    }

                } else if (type == 10) {
                    if (isNewPM25) {
                        isNewPM25 = false;
                        setPMText(value);
                    }
                }
            } else {
                // With separate devices, only type 10 is used here, and temperature and humidity
                // come from the temp/hum response.
                if (type == 10) {
                    if (isNewPM25) {
                        isNewPM25 = false;
                        setPMText(value);
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getTempHumDataSuccess(DeviceHistoryResponse deviceHistoryResponse) {
        if (deviceHistoryResponse == null || deviceHistoryResponse.getRecords() == null) {
            Log.e(TAG, "getTempHumDataSuccess: deviceHistoryResponse.getRecords()==null");
            return;
        }

        for (int i = 0; i < deviceHistoryResponse.getRecords().size(); i++) {
            int type = deviceHistoryResponse.getRecords().get(i).getType();
            Double value = deviceHistoryResponse.getRecords().get(i).getValue();
            String pmUid = FbSPUtils.getInstance().getPMDeviceUid();//pm2.5
            String tempHumUid = FbSPUtils.getInstance().getTempHumDeviceUid();
            // Records are used only when the two slots differ, so a shared device's readings are
            // written once, by getPmDataSuccess. The cached text is saved trimmed so onResume can
            // show it at once next time.
            if (!pmUid.equals(tempHumUid)) {
                if (type == 1) {
                    if (isNewTemp) {
                        isNewTemp = false;
                        tvTemp.setText((int) (value / 100) + "℃");
                        FbSPUtils.getInstance().saveTempValue(tvTemp.getText().toString().trim());
                    }

                } else if (type == 2) {
                    if (isNewHum) {
                        isNewHum = false;
                        tvHum.setText((int) (value / 100) + "%");
                        FbSPUtils.getInstance().saveHumValue(tvHum.getText().toString().trim());
                    }
                }
            }
        }
    }


    /**
     * Bands use inclusive upper bounds: 35 gives excellent, 35.5 gives good, 75 gives good, 75.1
     * gives mild pollution, and anything above 250 gives the last band. The isAdded check comes
     * first because getResources needs an attached fragment.
     */
    void setPMText(Double value) {
        if (!isAdded()) {
            return;
        }
        if (value <= 35) {
            tvPm25.setText(getResources().getString(R.string.excellent));
        } else if (value <= 75) {
            tvPm25.setText(getResources().getString(R.string.good));
        } else if (value <= 115) {
            tvPm25.setText(getResources().getString(R.string.Mild_pollution));
        } else if (value <= 150) {
            tvPm25.setText(getResources().getString(R.string.Moderately_polluted));
        } else if (value <= 250) {
            tvPm25.setText(getResources().getString(R.string.Severe_pollution));
        } else {
            tvPm25.setText(getResources().getString(R.string.Serious_pollution));
        }

        FbSPUtils.getInstance().savePM25Value(tvPm25.getText().toString().trim());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshData();
        }
    }

    /**
     * Resets the first-record flags before new history arrives, so that the next response can
     * replace values shown earlier.
     */
    void refreshData() {
        isNewTemp = true;
        isNewHum = true;
        isNewPM25 = true;
        isNewPM1 = true;
        isNewPM10 = true;
        updateTempHumPmData();
    }
}
