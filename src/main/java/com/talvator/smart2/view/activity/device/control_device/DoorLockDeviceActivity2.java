/*
 * Android screen for one door lock device. It shows the lock's online state, battery level, arming
 * and push state and a paged history list, and it offers a popup keypad for remote unlock. Device
 * listeners are registered in initBase and removed in onDestroy. They feed lock-activation,
 * unlock-result and online notices into the screen, each matched to the current deviceBean by
 * child gateway id and device uid. The keypad popup view is inflated once and reused: digits
 * collect in passwordBuffer and value, show as asterisks in eight slots, and confirm passes value
 * to the presenter's unLock. isDoorLockActivation decides whether the keypad may open;
 * onLockActive sets it, and a timer thread or a successful unlock clears it.
 */
package com.talvator.smart2.view.activity.device.control_device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.adapter.DeviceRecordAdapter;
import com.talvator.smart.bean.DeviceRecordingBean;
import com.talvator.smart.device.bean.PushSettingBean;
import com.talvator.smart.device.bean.response.PushStatusResponse;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.CurrentAPPLanguage;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.activity.device.DeviceHistoryDataList;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.popupwindow.CommonPopupWindow;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.DeviceHistory2;
import com.talvator.smart2.device.bean.NoticeBean;
import com.talvator.smart2.device.listener.OnDevListener;
import com.talvator.smart2.device.listener.OnDoorLockListener;
import com.talvator.smart2.presenter.DoorLockPresenter2;
import com.talvator.smart2.presenter.presenter_interface.DoorLockPresenterIF2;
import com.talvator.smart2.view.activity.device.DeviceRecordActivity2;
import com.talvator.smart2.view.activity.device.all_device_base.BaseAllDeviceActivity2;
import com.talvator.smart2.view.view_interface.DoorLockDeviceViewIF2;
import com.kdlc.lczx.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view, as the keypad grid's item listener, as the refresh layout's
 * load-more listener and as the push switch's checked listener.
 */
public class DoorLockDeviceActivity2 extends BaseAllDeviceActivity2 implements AdapterView.OnItemClickListener,
        DoorLockDeviceViewIF2, OnRefreshLoadMoreListener, CompoundButton.OnCheckedChangeListener {


    private static final String TAG = "DoorLockDeviceActivity";
    @BindView(R.id.rl_switch)
    LinearLayout rlSwitch;
    @BindView(R.id.iv_voltage)
    ImageView ivVoltage;
    @BindView(R.id.tv_voltage)
    TextView tvVoltage;
    @BindView(R.id.iv_electricity)
    ImageView ivElectricity;
    @BindView(R.id.tv_electricity)
    TextView tvElectricity;
    GridView gvNumber;
    Button btnNumber0;
    ImageView ivDeletePassword;
    TextView tvPassword1;
    TextView tvPassword2;
    TextView tvPassword3;
    TextView tvPassword4;
    TextView tvPassword5;
    TextView tvPassword6;
    TextView tvPassword7;
    TextView tvPassword8;
    TextView tvCancel;

    TextView tvConfirm;
    DeviceRecordAdapter deviceRecordAdapter;
    @BindView(R.id.rv_device_record)
    RecyclerView rvDeviceRecord;
    @BindView(R.id.cf_up_pull)
    ClassicsFooter cfUpPull;
    @BindView(R.id.srl_pull)
    SmartRefreshLayout srlPull;
    @BindView(R.id.tv_detail_record)
    TextView tvDetailRecord;
    /**
     * Backs the nine grid cells. The cell at position i shows number[i], and onItemClick maps
     * position i back to digit i + 1. Zero has its own button outside the grid.
     */
    private int[] number = {1, 2, 3, 4, 5, 6, 7, 8, 9};
    /**
     * Row maps for the SimpleAdapter. getData appends to this list rather than replacing it, so
     * each extra call would add nine more cells.
     */
    List<Map<String, Object>> mapList = new ArrayList<>();
    View view;
    CommonPopupWindow commonPopupWindow;
    SimpleAdapter simpleAdapter;
    /**
     * Password slots in display order. inputPassword fills the first blank slot and the delete
     * handler blanks the slot at index value.length(), so this order must match the digit order in
     * passwordBuffer.
     */
    List<TextView> passwordTextViewList = new ArrayList<>();
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    List<DeviceRecordingBean> recordingList = new ArrayList<>();
    @BindView(R.id.iv_online_point)
    ImageView ivOnlinePoint;
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.tv_arming_status)
    TextView tvArmingStatus;


    @BindView(R.id.tv_message_hint)
    TextView tvMessageHint;
    @BindView(R.id.sb_push)
    SwitchButton sbPush;


    /**
     * Holds the typed digits. Every input and delete path sets value to its toString right after
     * changing it, so value always equals the buffer contents.
     */
    StringBuffer passwordBuffer;
    String value = "";
    /**
     * The first call to getStandardBatterySuccess only sets this to true. The second and each
     * later call dismisses the wait dialog.
     */
    boolean tag = false;
    @BindView(R.id.iv_security_logo)
    ImageView ivSecurityLogo;

    boolean isUpPull = false;


    /**
     * Read by the unlock button. It starts true, so the keypad can open until an onLockActive call
     * marks the lock as inactive.
     */
    boolean isDoorLockActivation = true;

    /**
     * Built at field initialization with this activity as the view, before onCreate runs, so it
     * exists before any listener or click can reach it.
     */
    DoorLockPresenterIF2 doorLockPresenterIF = new DoorLockPresenter2(this);

    OnDoorLockListener mOnDoorLockListener = new OnDoorLockListener() {
        @Override
        public void onUnlockResult(NoticeBean doorLockBean, Long uptime) {
            // A notice counts only when both ids match the shown device; notices for other locks
            // are dropped.
            String childGatewayId = doorLockBean.getChildGatewayId();
            String deviceUid = doorLockBean.getDeviceUid();
            if (deviceBean.getChildGatewayId().equals(childGatewayId) && deviceBean.getDeviceUid().equals(deviceUid)) {
                List<DeviceHistory2> deviceHistoryList = new ArrayList<>();
                // Builds a single history entry of type 9 from the notice's lock fields and sends
                // it through the same path as presenter-loaded history, so the unlock appears in
                // the record list at once.
                deviceHistoryList.add(new DeviceHistory2()
                        .setUptime(uptime)
                        .setType(9)
                        .setData(new DeviceHistory2.Data()
                                .setLockRet(doorLockBean.getLockRet())
                                .setLockState(doorLockBean.getLockState())
                                .setUserId(doorLockBean.getUserId())
                                .setLockType(doorLockBean.getLockType())));
                getHistorySuccess(deviceHistoryList);
            }

        }

        @Override
        public void onLockAlarm(NoticeBean doorLockBean, int snId, String devTypeStr, Long uptime) {

        }

        @Override
        public void onLockStatus(NoticeBean bean, int snId, Long uptime) {

        }

        @Override
        public void onLockStatus(String gwId, String nodeId, String devTypeStr, Integer activetime) {

        }

        @Override
        public void onLockActive(String gwId, String nodeId, String devTypeStr, Integer activetime) {
            // A serial number containing this fixed string bypasses all activation tracking. The
            // flag keeps its current value, which is true unless something else has cleared it.
            if (deviceBean.getSnid().contains("FEB56-DOR2CYM")) {
                return;
            }
            // Ignores activation notices that belong to another gateway or node.
            if (!gwId.equals(deviceBean.getChildGatewayId())
                    || !nodeId.equals(deviceBean.getDeviceUid())) {
                return;
            }
            LogUtils.e(TAG, "monitoringActivation: 门锁激活" + nodeId + "..." + System.currentTimeMillis() / 1000 + "..." + activetime);
            // activetime is compared as epoch seconds. For example, with activetime 1000 and a
            // current time of 1030, 1058 is not below 1030, so the lock counts as active. With a
            // current time of 1060, the check falls into the inactive branch.
            long nowSeconds = System.currentTimeMillis() / 1000;
            // The lock stays activated for 58 seconds after its activation time
            if (activetime + 58 < nowSeconds) {
                isDoorLockActivation = false;
                rlSwitch.setBackgroundResource(R.drawable.button_open_door_lock);
                return;
            }
            isDoorLockActivation = true;
            rlSwitch.setBackgroundResource(R.mipmap.icon_doorlockevicedevice_remoteunlock_pre);
            // Keeps the pressed background while the window is open. A background thread waits out
            // the rest of the window, then clears the flag and posts the background reset to the
            // UI thread, because views must not be touched from the worker thread.
            Thread thread = new Thread(() -> {
                try {
                    // The remaining window, in milliseconds. With activetime 1000 and a current
                    // time of 1030, the thread sleeps (1058 - 1030) * 1000 = 28000 ms.
                    Thread.sleep((activetime + 58 - nowSeconds) * 1000);
                    isDoorLockActivation = false;
                    runOnUiThread(() -> rlSwitch.setBackgroundResource(R.drawable.button_open_door_lock));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            });
            thread.start();
        }
    };

    @Override
    public DeviceBean2 getDeviceBean() {
        return deviceBean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_door_lock_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        super.initBase();
        // Both listeners stay registered with the device SDK instance until onDestroy removes
        // them. Notices can arrive at any time in between.
        TalvaTorSdk.getDeviceInstance2().registerListener(mOnDoorLockListener);

        TalvaTorSdk.getDeviceInstance2().registerListener(mOnDevListener);

        passwordBuffer = new StringBuffer();
        // The popup layout is inflated once with no parent. Each CommonPopupWindow built on click
        // wraps this same view, so the typed state lives in these views and fields, not in the
        // window.
        view = View.inflate(this, R.layout.popup_open_lock, null);
        gvNumber = (GridView) view.findViewById(R.id.gv_number);
        ivDeletePassword = (ImageView) view.findViewById(R.id.iv_delete_password);

        tvPassword1 = (TextView) view.findViewById(R.id.tv_password_1);
        tvPassword2 = (TextView) view.findViewById(R.id.tv_password_2);
        tvPassword3 = (TextView) view.findViewById(R.id.tv_password_3);
        tvPassword4 = (TextView) view.findViewById(R.id.tv_password_4);
        tvPassword5 = (TextView) view.findViewById(R.id.tv_password_5);
        tvPassword6 = (TextView) view.findViewById(R.id.tv_password_6);
        tvPassword7 = (TextView) view.findViewById(R.id.tv_password_7);
        tvPassword8 = (TextView) view.findViewById(R.id.tv_password_8);
        passwordTextViewList.add(tvPassword1);
        passwordTextViewList.add(tvPassword2);
        passwordTextViewList.add(tvPassword3);
        passwordTextViewList.add(tvPassword4);
        passwordTextViewList.add(tvPassword5);
        passwordTextViewList.add(tvPassword6);
        passwordTextViewList.add(tvPassword7);
        passwordTextViewList.add(tvPassword8);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        btnNumber0 = (Button) view.findViewById(R.id.btn_number_0);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        String[] keys = {"num"};
        int[] ids = {R.id.btn_number};
        // SimpleAdapter copies each map's "num" value into the R.id.btn_number view of the item
        // layout, in the order of mapList.
        simpleAdapter = new SimpleAdapter(this, getData(), R.layout.item_open_lock_number, keys, ids);
        gvNumber.setAdapter(simpleAdapter);

        gvNumber.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Only load-more is used. Pull-to-refresh is switched off, and the footer fires once it is
        // pulled to 80 percent of its trigger height.
        srlPull.setFooterTriggerRate(0.8f);

        srlPull.setEnableRefresh(false);
    }

    /**
     * Paging markers. The history callback writes lastTime, and onLoadMore compares it with
     * endTime to decide whether more data exists.
     */
    String endTime = null, lastTime = null;

    @Override
    protected void updateData() {
        // Replays the stored activation time through the listener. This sets the button state and
        // the activation flag from deviceBean on each update, before any live notice arrives.
        mOnDoorLockListener.onLockActive(deviceBean.getChildGatewayId(), deviceBean.getDeviceUid(), deviceBean.getDeviceType(), deviceBean.getActiveTime());

        if (deviceBean != null && deviceBean.getOnline() != null) {
            showDeviceOnline(deviceBean.getOnline());
        }

    }

    @Override
    protected void showDeviceOnline(int online) {
        // An online value of 0 means offline, and any other value means online.
        if (online == 0) {
            ivOnlinePoint.setImageResource(R.drawable.oval_99_16);
            tvOnline.setText(R.string.device_off_line);
        } else {
            ivOnlinePoint.setImageResource(R.drawable.oval_green);
            tvOnline.setText(R.string.device_on_line);
        }
    }

    @Override
    protected void initListener() {
        srlPull.setOnRefreshLoadMoreListener(this);
        sbPush.setOnCheckedChangeListener(this);
        rlSwitch.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The offline check comes first, so an offline lock shows the offline toast even
                // when it is activated.
                if (deviceBean.getOnline() == 0) {
                    showToast(getResources().getString(R.string.device_off_line));
                    return;
                }
                if (isDoorLockActivation) {

                    // Resets the slots and buffer before each opening so that a half-typed code
                    // from an earlier popup does not carry over.
                    clearInputPassword();
                    // A new popup window is created on every opening around the shared keypad
                    // view. commonPopupWindow always refers to the latest one, which dismissKey
                    // closes.
                    commonPopupWindow = new CommonPopupWindow.Builder(getContext())
                            .setView(DoorLockDeviceActivity2.this.view)
                            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setBackGroundLevel(0.4f)
                            .setViewOnclickListener((view1, layoutResId) -> {
                            })
                            .setAnimationStyle(R.style.main_menu_animstyle)
                            .setOutsideTouchable(true)
                            .create();

                    commonPopupWindow.setFocusable(true);
                    commonPopupWindow.showAtLocation(rlSwitch, Gravity.BOTTOM, 0, 0);
                } else {
                    showToast(getResources().getString(R.string.toast_Door_lock_is_not_activated));
                }

            }
        });

        btnNumber0.setOnClickListener(view -> inputPassword("0"));


        tvConfirm.setOnClickListener(view -> {

            // Rules for the code: at least six digits. At most eight can be typed, because
            // inputPassword stops once all eight slots are filled.
            if (value == null || value.length() < 6) {
                showToast(getResources().getString(R.string.The_password_is_not_the_correct_length));
            } else {
                doorLockPresenterIF.unLock(value);
            }

        });

        tvCancel.setOnClickListener(view -> {
            dismissKey();
        });

        // Opens the full record screen and passes the current device under the same extra key the
        // record screen reads.
        tvDetailRecord.setOnClickListener(view -> {
            Intent intent = new Intent(this, DeviceRecordActivity2.class);
            intent.putExtra("com.talvator.device_bean", deviceBean);
            startActivity(intent);
        });
        // Deletes the last digit. It blanks the slot at index length, then rebuilds the buffer
        // from value's first length - 1 characters. For example, with value "1234", case 4 blanks
        // the fourth slot and value becomes "123". For length 1, the whole input is cleared. For
        // length 0, no case matches and nothing happens.
        ivDeletePassword.setOnClickListener(view -> {
            switch (value.length()) {
                case 1:
                    tvPassword1.setText("");

                    clearInputPassword();
                    break;
                case 2:

                    tvPassword2.setText("");
                    passwordBuffer.setLength(0);
                    passwordBuffer.append(value.substring(0, 1));
                    value = passwordBuffer.toString();
                    break;
                case 3:
                    tvPassword3.setText("");
                    passwordBuffer.setLength(0);
                    passwordBuffer.append(value.substring(0, 2));
                    value = passwordBuffer.toString();
                    break;
                case 4:
                    tvPassword4.setText("");
                    passwordBuffer.setLength(0);
                    passwordBuffer.append(value.substring(0, 3));
                    value = passwordBuffer.toString();
                    break;
                case 5:
                    tvPassword5.setText("");
                    passwordBuffer.setLength(0);
                    passwordBuffer.append(value.substring(0, 4));
                    value = passwordBuffer.toString();
                    break;
                case 6:
                    tvPassword6.setText("");
                    passwordBuffer.setLength(0);
                    passwordBuffer.append(value.substring(0, 5));
                    value = passwordBuffer.toString();

                    break;
                case 7:
                    tvPassword7.setText("");
                    passwordBuffer.setLength(0);
                    passwordBuffer.append(value.substring(0, 6));
                    value = passwordBuffer.toString();

                    break;
                case 8:
                    tvPassword8.setText("");
                    passwordBuffer.setLength(0);
                    passwordBuffer.append(value.substring(0, 7));
                    value = passwordBuffer.toString();

                    break;
            }
        });
    }

    @Override
    protected void initData() {
        // Asks the presenter for history, then creates the record adapter. getHistorySuccess
        // passes deviceRecordAdapter on to the history processor, so the adapter has to exist
        // before results are processed.
        doorLockPresenterIF.getHistoryData();

        setAdapter();
    }

    //获取数字
    private List<Map<String, Object>> getData() {
        // Wraps each digit in its own map under the "num" key that the SimpleAdapter reads.
        for (int i = 0; i < number.length; i++) {
            Map<String, Object> map = new HashMap<>(16);
            map.put("num", number[i]);
            mapList.add(map);
        }
        return mapList;
    }

    private void clearInputPassword() {
        passwordBuffer.setLength(0);
        value = "";
        tvPassword1.setText("");
        tvPassword2.setText("");
        tvPassword3.setText("");
        tvPassword4.setText("");
        tvPassword5.setText("");
        tvPassword6.setText("");
        tvPassword7.setText("");
        tvPassword8.setText("");
    }

    /**
     * Only the first blank slot receives "*" and the digit, and then the loop stops. When all
     * eight slots already show text, the digit is dropped and value stays the same.
     */
    private void inputPassword(String num) {
        for (int i = 0; i < passwordTextViewList.size(); i++) {
            if (passwordTextViewList.get(i).getText().toString().trim().isEmpty()) {
                passwordTextViewList.get(i).setText("*");
                passwordBuffer.append(num);
                value = passwordBuffer.toString();

                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        LogUtils.e(TAG, "onItemClick: " + position);
        // Converts a grid position to its digit. Positions outside 0 to 8 match no case and are
        // ignored.
        switch (position) {
            case 0:
                inputPassword("1");
                break;
            case 1:
                inputPassword("2");
                break;
            case 2:
                inputPassword("3");
                break;
            case 3:
                inputPassword("4");
                break;
            case 4:
                inputPassword("5");
                break;
            case 5:
                inputPassword("6");
                break;
            case 6:
                inputPassword("7");
                break;
            case 7:
                inputPassword("8");
                break;
            case 8:
                inputPassword("9");
                break;
        }
    }

    public void getStandardBatterySuccess(Integer value) {
        // A reading of -1 is shown as a full battery, 100 percent. Any other value is shown as
        // given.
        if (value == -1) {
            setElectricityValue(100);
        } else {
            setElectricityValue(value);
        }
        if (tag) {
            dismissAwaitDialog();
        } else {
            tag = true;
        }
    }

    public void updateName(String newName) {
        // Keeps the cached device and the title in step so that later screens opened with
        // deviceBean see the new name.
        deviceBean.setName(newName);
        setTopTitle(newName);
    }

    private void setAdapter() {
        deviceRecordAdapter = new DeviceRecordAdapter(this, recordingList, R.layout.item_device_detail_recording);
        rvDeviceRecord.setAdapter(deviceRecordAdapter);
        // The record list uses the project's own linear layout manager, set right after the
        // adapter.
        rvDeviceRecord.setLayoutManager(new MyLinearLayoutManager(this));
    }

    /**
     * Passed unchanged to the history processor along with isUpPull.
     */
    boolean addHeadDate = true;

    String firstTime = "946710501000";

    @Override
    @SuppressLint("SetTextI18n")
    public void getHistorySuccess(List<DeviceHistory2> deviceHistoryList) {
        LogUtils.e(TAG, "getHistorySuccess: " + deviceHistoryList.size());
        // Hands the merge to the shared history processor. It receives the record list, the
        // adapter and the refresh layout, and it calls back to dismiss the wait dialog on error
        // and to report the newest end time, which is stored in lastTime for onLoadMore.
        DeviceHistoryDataList.getInstance().processTheQueriedHistoricalDataForDoorLock(this, isUpPull, deviceBean.getDeviceType(), addHeadDate, recordingList, deviceRecordAdapter, srlPull, deviceHistoryList, new DeviceHistoryDataList.OnHistoryCallback() {
            @Override
            public void listCountSum(int count) {

            }

            @Override
            public void dismissDialogException() {
                dismissAwaitDialog();

            }

            @Override
            public void lastTime(String endTime) {
                lastTime = endTime;
            }
        });

    }


    @SuppressLint("SetTextI18n")
    public void setElectricityValue(Integer integer) {
        // Maps the percentage to six icon bands, with each upper bound inclusive. For example, 45
        // is above 30 and at most 50, so it gets icon_electricity_5, and the text reads "45%".
        // Values of 10 or less, including 0, use the lowest icon.
        if (integer <= 10) {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_1);
        } else if (integer <= 30) {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_3);
        } else if (integer <= 50) {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_5);
        } else if (integer <= 70) {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_7);
        } else if (integer <= 90) {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_9);
        } else {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_100);
        }
        tvElectricity.setText(String.valueOf(integer) + "%");
    }


    @Override
    public void onSuccess(String msg) {
        // Only this exact message is handled; any other success message is ignored.
        if ("com.talvator.open_success".equals(msg)) {
            showToast(getResources().getString(R.string.toast_Unlock_request_successfully));
            // After a successful unlock request, the button goes back to the inactive state at
            // once. A new activation notice is needed before the keypad can open again, except for
            // the model that onLockActive skips, which stays activated.
            if (!deviceBean.getSnid().contains("FEB56-DOR2CYM")) {
                // Marks the lock inactive and restores the idle background, so the keypad stays
                // closed until a new activation notice arrives.
                isDoorLockActivation = false;
                rlSwitch.setBackgroundResource(R.drawable.button_open_door_lock);
            }
            dismissKey();
            clearInputPassword();
            value = "";
        }
    }

    @Override
    public void onFailure(String msg, String tip) {
        // Only a failure with the open-failed tip clears the typed code and shows the message.
        // Every failure still closes the wait dialog and the keypad, goes through errorCode, and
        // ends any pending load-more.
        if ("com.talvator.open_failed".equals(tip)) {
            clearInputPassword();
            value = "";
            showToast(getResources().getString(R.string.request_failure) + ":" + msg);
        }
        dismissAwaitDialog();
        dismissKey();
        errorCode(msg);
        srlPull.finishLoadMore();
    }

    /**
     * Mirrors the push switch, 1 for checked and 0 for unchecked. pushParam reads it when building
     * the push setting.
     */
    int pushValue = 0;

    public PushSettingBean pushParam() {
        int appLan;
        // Sets the language field to 0 for Chinese and to 1 for any other app language.
        if (CurrentAPPLanguage.getInstance().isZh()) {
            appLan = 0;
        } else {
            appLan = 1;
        }

        PushSettingBean pushSettingBean = new PushSettingBean();
        pushSettingBean.setAppLan(appLan);
        pushSettingBean.setAppSN(59);
        pushSettingBean.setPushoption(pushValue);
        pushSettingBean.setAppTAG("0");
        return pushSettingBean;
    }

    public void getPushStatusSuccess(PushStatusResponse pushStatusResponse) {

        Log.e(TAG, "getPushStatusSuccess: getItem" + pushStatusResponse.getItem());
        // The switch is checked only when the response has an item list and that list is not
        // empty. A null or empty list leaves it unchecked.
        if (pushStatusResponse.getItem() != null) {
            Log.e(TAG, "getPushStatusSuccess: 非null");

            if (pushStatusResponse.getItem().size() > 0) {
                sbPush.setChecked(true);
            } else {
                sbPush.setChecked(false);
            }
        } else {
            Log.e(TAG, "getPushStatusSuccess: null");

            sbPush.setChecked(false);

        }

    }


    public void armingState(boolean isArm) {
        // While armed, the push switch is removed from layout and the hint is hidden but keeps its
        // space. Disarming shows both again.
        if (isArm) {
            sbPush.setVisibility(View.GONE);
            tvMessageHint.setVisibility(View.INVISIBLE);

            tvArmingStatus.setText(getResources().getString(R.string.arming_start));
        } else {
            tvArmingStatus.setText(getResources().getString(R.string.disarm_start));
            tvMessageHint.setVisibility(View.VISIBLE);
            sbPush.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 错误码
     *
     * @param code
     */
    void errorCode(String code) {

        // Parses msg as a decimal integer. Code 108 shows the not-activated toast and 102 shows
        // the timeout toast. Any other code adds nothing beyond what onFailure already showed.
        int code_int = Integer.valueOf(code).intValue();
        switch (code_int) {
            case 108:
                showToast(this.getResources().getString(R.string.toast_Door_lock_is_not_activated));
                break;
            case 102:
                showToast(this.getResources().getString(R.string.toast_Request_timed_out));
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtils.e(TAG, "onLoadMore: ");
        // Runs one second after the pull. On the first pull endTime is null, so it takes lastTime
        // and the footer finishes with no more data in both branches. On later pulls, an endTime
        // equal to lastTime means nothing newer was reported, so the footer locks with no more
        // data. Otherwise it just finishes loading.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (endTime != null) {
                    if (endTime.equals(lastTime)) {
                        LogUtils.e(TAG, "run: 不需要加载更多");
                        srlPull.setEnableFooterFollowWhenLoadFinished(true);
                        srlPull.finishLoadMoreWithNoMoreData();
                        srlPull.finishLoadMore();
                    } else {
                        srlPull.finishLoadMore();
                    }

                } else {

                    endTime = lastTime;
                    //更改获取时间条件
                    if (deviceRecordAdapter.getItemCount() > 200) {
                        LogUtils.e(TAG, "run: 数据全部加载完毕");
                        srlPull.finishLoadMoreWithNoMoreData();
                    } else {
                        LogUtils.e(TAG, "onLoadMore: 上拉" + endTime);
                        srlPull.finishLoadMoreWithNoMoreData();
                        srlPull.finishLoadMore();
                    }

                }

            }
        }, 1000);
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        Log.e(TAG, "onCheckedChanged: 异常" + b);
        // Stores the switch state only; no request is sent from here.
        if (b) {
            pushValue = 1;
        } else {
            pushValue = 0;
        }
    }

    /**
     * Only onLine acts. It updates the online indicator for notices about this same device.
     */
    OnDevListener mOnDevListener=new OnDevListener() {
        @Override
        public void onAddDev(DeviceBean2 deviceBean2) {

        }

        @Override
        public void onDeleteDevice(String childGatewayId, String deviceUid) {

        }

        @Override
        public void onUpdateDevName(DeviceBean2 deviceBean2) {

        }

        @Override
        public void onGatewayStatus(String childGatewayId, Integer status) {

        }

        @Override
        public void onLine(DeviceBean2 deviceBean2) {
            if (deviceBean2.getChildGatewayId().equals(deviceBean.getChildGatewayId()) && deviceBean2.getDeviceUid().equals(deviceBean.getDeviceUid())) {
                // Compares the boxed Integer with equals, so an online value of 0 shows offline
                // and any other value shows online.
                if (!deviceBean2.getOnline().equals(0)) {
                    ivOnlinePoint.setImageResource(R.drawable.oval_green);
                    tvOnline.setText(getResources().getString(R.string.device_on_line));
                } else {
                    ivOnlinePoint.setImageResource(R.drawable.oval_99_16);
                    tvOnline.setText(getResources().getString(R.string.device_off_line));
                }
            }
        }
    };

    void dismissKey() {
        // commonPopupWindow is null until the keypad has been opened once, so cancel or a result
        // before that does nothing.
        if (commonPopupWindow != null) {
            commonPopupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same two listener instances that initBase registered, so the SDK no longer
        // calls into this finished activity.
        TalvaTorSdk.getDeviceInstance2().unRegisterListener(mOnDoorLockListener);
        TalvaTorSdk.getDeviceInstance2().unRegisterListener(mOnDevListener);
    }

    public void onRemoteUnlockResult(NoticeBean doorLockBean, int snId, String devTypeStr, Long uptime) {

    }

    public void onUnlockResult(NoticeBean doorLockBean, int snId, String devTypeStr, Long uptime) {

    }

    public void setPushStatusSuccess(int status) {

    }
}
