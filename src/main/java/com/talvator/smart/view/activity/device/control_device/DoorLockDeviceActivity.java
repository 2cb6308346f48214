/*
 * Runs one door lock's detail screen and its remote unlock keypad. The screen shows online state,
 * battery level, arming state, a push switch and a paged list of lock history. The activity is
 * handed to DoorLockPresenter as its view, and initData starts the presenter requests. The
 * view-interface overrides either receive results (history pages, battery, arming, push status,
 * unlock and alarm pushes) or supply request parameters (uuid, getHistoryData, openDoorLock,
 * pushParam). Typed digits are kept in passwordBuffer and value and shown as asterisks in eight
 * slot views. History paging is driven by endTime and lastTime. isDoorLockActivation gates the
 * unlock popup and is changed by the activation, unlock and success callbacks.
 */
package com.talvator.smart.view.activity.device.control_device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.talvator.smart.R;
import com.talvator.smart.adapter.DeviceRecordAdapter;
import com.talvator.smart.bean.DeviceRecordingBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.PushSettingBean;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.bean.response.PushStatusResponse;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.presenter.DoorLockPresenter;
import com.talvator.smart.presenter.presenter_interface.DoorLockPresenterIF;
import com.talvator.smart.single.CurrentAPPLanguage;
import com.talvator.smart.utils.BinaryConversionUtils;
import com.talvator.smart.utils.DateUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.utils.SPDevicePushUtils;
import com.talvator.smart.view.activity.device.DeviceRecordActivity;
import com.talvator.smart.view.activity.device.all_device_base.BaseAllDeviceActivity;
import com.talvator.smart.view.view_interface.DoorLockDeviceViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.popupwindow.CommonPopupWindow;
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
 * 门锁设备详情页
 */

public class DoorLockDeviceActivity extends BaseAllDeviceActivity implements AdapterView.OnItemClickListener, DoorLockDeviceViewIF, OnRefreshLoadMoreListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "DoorLockDeviceActivity";
    /**
     * Labels for the nine grid keys, in grid order, so grid position i stands for digit i + 1; the
     * digit 0 has its own button, btnNumber0.
     */
    private int[] number = {1, 2, 3, 4, 5, 6, 7, 8, 9}; //9 数字键盘 数组
    /**
     * Rows for the SimpleAdapter, one map per key with the label under "num"; getData appends to
     * this list rather than replacing it.
     */
    List<Map<String, Object>> mapList = new ArrayList<>();
    /**
     * The eight slot views in slot order; inputPassword fills the first blank one, so this order
     * decides where each digit shows up.
     */
    List<TextView> passwordTextViewList = new ArrayList<>(); //8个输入的密码
    List<DeviceRecordingBean> recordingList = new ArrayList<>(); //设备记录数据
    ImageView ivDeletePassword;
    DeviceRecordAdapter deviceRecordAdapter;
    /**
     * Holds the digits typed so far; value is refreshed from it after each change, and
     * clearInputPassword empties it.
     */
    StringBuffer passwordBuffer;
    TextView tvCancel, tvPassword1, tvPassword2, tvPassword3, tvPassword4, tvPassword5, tvPassword6, tvPassword7, tvPassword8, tvConfirm;
    /**
     * The digits sent by openDoorLock; it has between 0 and 8 characters because inputPassword
     * stops once every slot is filled.
     */
    String value = ""; //输入的密码
    /**
     * Shared by getStandardBatterySuccess and loadDeviceRecord: whichever of the two runs first
     * only sets this flag, and the later one closes the waiting dialog, whatever order they arrive
     * in.
     */
    boolean tag = false;  //电池电量和历史记录都返回后才关闭等待框
    SimpleAdapter simpleAdapter;
    GridView gvNumber;
    Button btnNumber0;
    View view;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    CommonPopupWindow commonPopupWindow;
    @BindView(R.id.rv_device_record)
    RecyclerView rvDeviceRecord;
    @BindView(R.id.tv_voltage)
    TextView tvVoltage;
    @BindView(R.id.tv_electricity)
    TextView tvElectricity;
    @BindView(R.id.iv_voltage)
    ImageView ivVoltage;
    @BindView(R.id.iv_electricity)
    ImageView ivElectricity;
    @BindView(R.id.cf_up_pull)
    ClassicsFooter cfUpPull;
    @BindView(R.id.srl_pull)
    SmartRefreshLayout srlPull;
    @BindView(R.id.tv_detail_record)
    TextView tvDetailRecord;
    DeviceBean deviceBean;
    @BindView(R.id.rl_switch)
    LinearLayout rlSwitch;

    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.iv_online_point)
    ImageView ivOnlinePoint;
    @BindView(R.id.iv_security_logo)
    ImageView ivSecurityLogo;   //安防模式图标

    @BindView(R.id.tv_arming_status)
    TextView tvArmingStatus;


    @BindView(R.id.sb_push)
    SwitchButton sbPush;
    @BindView(R.id.tv_message_hint)
    TextView tvMessageHint;

    /**
     * Gates the unlock popup. It is preset for the two listed model strings and otherwise set by
     * monitoringActivation, then cleared again by onUnlockResult, onSuccess or the 58-second
     * timer.
     */
    boolean isDoorLockActivation = false;

    /**
     * Built with this activity as its view, so the presenter reads its parameters from the
     * overrides below and answers through them.
     */
    DoorLockPresenterIF doorLockPresenterIF = new DoorLockPresenter(this);
    String uuid;
    /**
     * Upper time bound of the next history page; null for the first request, then set from
     * lastTime by onLoadMore.
     */
    String endTime = null;
    /**
     * Time of the last record of the latest page, divided by 1000; it stays unchanged when a page
     * comes back empty, which is how onLoadMore detects the end.
     */
    String lastTime = null;
    /**
     * Replaced by the first record's time of each loaded page; only used to compute the dates that
     * are logged in onUnlockResult and onLockAlarm.
     */
    String firstTime = "946710501000"; //第一条历史记录时间
    boolean addHeadDate = true; //是否需要添加新的日期头
    /**
     * Push option (1 on, 0 off) taken from the switch in onCheckedChanged and read by pushParam.
     */
    int pushValue = 0; //设置的状态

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
        // The caller must pass the DeviceBean under this key; every later step reads deviceBean,
        // so a missing extra fails here.
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("com.talvator.device_bean");
        uuid = deviceBean.getUuid(); //获取uuid
        passwordBuffer = new StringBuffer();
        // The popup view is inflated once, and the same view and its listeners are reused by each
        // popup created on a click of rlSwitch.
        view = View.inflate(this, R.layout.popup_open_lock, null); //popUpWindow的视图
        gvNumber = view.findViewById(R.id.gv_number);
        ivDeletePassword = view.findViewById(R.id.iv_delete_password);
        tvPassword1 = view.findViewById(R.id.tv_password_1);
        tvPassword2 = view.findViewById(R.id.tv_password_2);
        tvPassword3 = view.findViewById(R.id.tv_password_3);
        tvPassword4 = view.findViewById(R.id.tv_password_4);
        tvPassword5 = view.findViewById(R.id.tv_password_5);
        tvPassword6 = view.findViewById(R.id.tv_password_6);
        tvPassword7 = view.findViewById(R.id.tv_password_7);
        tvPassword8 = view.findViewById(R.id.tv_password_8);
        passwordTextViewList.add(tvPassword1);
        passwordTextViewList.add(tvPassword2);
        passwordTextViewList.add(tvPassword3);
        passwordTextViewList.add(tvPassword4);
        passwordTextViewList.add(tvPassword5);
        passwordTextViewList.add(tvPassword6);
        passwordTextViewList.add(tvPassword7);
        passwordTextViewList.add(tvPassword8);
        tvCancel = view.findViewById(R.id.tv_cancel);
        btnNumber0 = view.findViewById(R.id.btn_number_0);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        String[] from = {"num"};
        int[] to = {R.id.btn_number};
        // Binds each map's "num" value to the R.id.btn_number view of a grid cell, so the grid
        // shows 1 to 9.
        simpleAdapter = new SimpleAdapter(this, getData(), R.layout.item_open_lock_number, from, to);
        gvNumber.setAdapter(simpleAdapter);
        gvNumber.setOnItemClickListener(this);
        // Matching is by substring of the snid, so any snid that contains either string counts as
        // one of these models.
        if (deviceBean.getSnid().contains("FEB56-DOR2CYM") || deviceBean.getSnid().contains("FNB56-DOR01SN")) { //这两款型号默认视为已激活
            isDoorLockActivation = true; //默认激活锁
            rlSwitch.setBackgroundResource(R.mipmap.icon_doorlockevicedevice_remoteunlock_pre);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Refresh is turned off, so only pulling up for more is active, and it feeds onLoadMore.
        srlPull.setFooterTriggerRate(0.8f);
        srlPull.setEnableRefresh(false);
    }

    @Override
    protected void initListener() {
        //上拉加载更多
        srlPull.setOnRefreshLoadMoreListener(this);

        sbPush.setOnCheckedChangeListener(this);

        rlSwitch.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // A device with online 0 is refused before anything else, so an offline lock never
                // shows the keypad even when activated.
                if (deviceBean.getOnline() == 0) {
                    showToast(getResources().getString(R.string.device_off_line));
                    return;
                }

                if (isDoorLockActivation) {
                    // Blanks all eight slots and empties the buffer and the value field before the
                    // popup is shown.
                    clearInputPassword();
                    value = "";
                    // A new window is built on each click, wrapping the shared view; dismissKey
                    // only dismisses the most recent one kept in commonPopupWindow.
                    commonPopupWindow = new CommonPopupWindow.Builder(getContext())
                            .setView(view)
                            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setBackGroundLevel(0.4f)
                            .setViewOnclickListener((view, layoutResId) -> {

                            })
                            .setAnimationStyle(R.style.main_menu_animstyle)
                            .setOutsideTouchable(true)
                            .create();
                    commonPopupWindow.setFocusable(true);
                    // 弹出popUpWindow
                    commonPopupWindow.showAtLocation(rlSwitch, Gravity.BOTTOM, 0, 0);
                } else {
                    showToast(getResources().getString(R.string.toast_Door_lock_is_not_activated));
                }

            }
        });

        //数字0
        btnNumber0.setOnClickListener(view -> {
            inputPassword("0");
        });

        //确认密码输入
        tvConfirm.setOnClickListener(view -> {
            // The slots cap input at 8 digits, so accepted lengths are 6, 7 or 8; for example
            // "12345" shows the length toast and "123456" is sent.
            if (value != null && value.length() >= 6) {
                // The presenter gets the uuid and typed digits through openDoorLock below; the
                // popup and input are reset only when onSuccess or onFailure runs.
                doorLockPresenterIF.openDoorLock();
            } else {
                showToast(getResources().getString(R.string.The_password_is_not_the_correct_length));
            }
        });

        //取消弹窗
        tvCancel.setOnClickListener(view -> {
            dismissKey();
        });

        // The full record list opens in DeviceRecordActivity, which gets the same DeviceBean under
        // the same extra key.
        tvDetailRecord.setOnClickListener(view -> {
            Intent intent = new Intent(this, DeviceRecordActivity.class);
            intent.putExtra("com.talvator.device_bean", deviceBean);
            startActivity(intent);
        });

        //删除
        ivDeletePassword.setOnClickListener(view -> {
            // Removes the last digit by blanking the slot at position value.length() and
            // rebuilding the buffer from the first length - 1 characters. For example, value
            // "1234" blanks slot 4 and leaves "123". At length 0 no case matches and nothing
            // changes.
            switch (value.length()) {
                case 1:
                    // Case 1 blanks slot 1 and empties the buffer through clearInputPassword but
                    // does not assign value here.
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
        // The first history request goes out with endTime still null; its result and the battery
        // result both reach the tag check before the waiting dialog closes.
        doorLockPresenterIF.getHistoryData();

        // Paired with unRegisterDevListener in onDestroy.
        doorLockPresenterIF.registerDevListener(); //添加自定义监听器

        doorLockPresenterIF.getStandardBattery(); //获取门锁电池电量 0-100

        doorLockPresenterIF.getDoorLockActivity(); //获取门锁是否激活状态

        doorLockPresenterIF.getArmingStatus(); //获取门锁安防状态

        doorLockPresenterIF.getPushSetting(); // 获取推送状态

        // Online state is first drawn from the DeviceBean in the intent, and
        // monitoringDeviceOnlineStatus updates it later.
        initDeviceInfo(deviceBean); //初始化单个设备的信息

        // The adapter wraps recordingList itself, so records added to that list appear after
        // notifyDataSetChanged.
        setAdapter();
    }

    /**
     * 获取数据 填充 SimpleAdapter
     */
    private List<Map<String, Object>> getData() {
        // One map per label with the single key "num"; the rows go into the shared mapList, which
        // is returned.
        for (int i = 0; i < number.length; i++) {
            Map<String, Object> map = new HashMap<>(16);
            map.put("num", number[i]);
            mapList.add(map);
        }
        return mapList;
    }

    //重置8位密码
    private void clearInputPassword() {
        // Empties the buffer and all eight slots but leaves value alone, so callers that need
        // value cleared set it themselves.
        passwordBuffer.setLength(0);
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
     * 输入密码
     */
    private void inputPassword(String number) {
        // Scans the slots in order and fills only the first blank one, so one key press adds
        // exactly one digit. With all eight filled the loop ends without a match, and the extra
        // digit is dropped.
        for (int i = 0; i < passwordTextViewList.size(); i++) {
            if (passwordTextViewList.get(i).getText().toString().trim().isEmpty()) {
                // The slot shows "*" while the real digit goes into the buffer, and value is
                // copied from the buffer right away so confirm sees it.
                passwordTextViewList.get(i).setText("*");
                passwordBuffer.append(number);
                value = passwordBuffer.toString();
                break;
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        LogUtils.e(TAG, "onItemClick: " + i);
        // Position i of the grid becomes digit i + 1, matching the labels in number; for example,
        // position 4 types "5".
        switch (i) {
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

    private void setAdapter() {
        // The adapter is created over recordingList, which loadDeviceRecord fills; pushed events
        // are added with insert instead.
        deviceRecordAdapter = new DeviceRecordAdapter(this, recordingList, R.layout.item_device_detail_recording);
        rvDeviceRecord.setAdapter(deviceRecordAdapter);
        rvDeviceRecord.setLayoutManager(new MyLinearLayoutManager(this));
    }

    @Override
    public String uuid() {
        // Same uuid as the uuid field set in initBase.
        return deviceBean.getUuid();
    }

    @Override
    public DeviceInfo deviceInfo() {
        return new DeviceInfo().setUuid(deviceBean.getUuid());
    }

    //初始化页面数据
    @SuppressLint("SetTextI18n")
    @Override
    public void initDeviceInfo(DeviceBean deviceInfo) {
        LogUtils.e(TAG, "initDeviceInfo: UID" + deviceInfo.getDeviceuid());
        //设备不在线
        if (deviceInfo.getOnline() == 0) {
            ivOnlinePoint.setImageResource(R.drawable.oval_99_16);
            tvOnline.setText(getResources().getString(R.string.device_off_line));
        } else {
            ivOnlinePoint.setImageResource(R.drawable.oval_green);
            tvOnline.setText(getResources().getString(R.string.device_on_line));
        }
    }

    @Override
    public List<DeviceInfo> openDoorLock() {
        LogUtils.e(TAG, "openDoorLock: " + uuid);
        List<DeviceInfo> list = new ArrayList<>();
        // One entry pairing the device uuid with the digits typed so far; value must be read here
        // before onSuccess or onFailure clears it.
        list.add(new DeviceInfo(uuid, value));
        return list;
    }

    @Override
    public DeviceHistory getHistoryData() {

        // A page of at most 15 records of type "27" ending at endTime, limited to actions 5, 8 and
        // 9, the three types loadDeviceRecord turns into rows.
        DeviceHistory deviceHistory = new DeviceHistory();
        List<Integer> intList = new ArrayList<>();
        intList.add(5);//电压低 正常
        intList.add(8); //开锁 状态 方式 用户编号
        intList.add(9); //报警
        deviceHistory.setLimit(15).setEnd(endTime).setUid(String.valueOf(deviceBean.getDeviceuid())).
                setType("27").setActions(intList);
        return deviceHistory;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getHistorySuccess(List<DeviceHistoryResponse.HistoryRecord> historyRecordList) {
        // Each page is handed on, so every page, not just the first, takes part in the tag check
        // and finishes the footer.
        LogUtils.e(TAG, "getHistorySuccess: " + historyRecordList.size());
        loadDeviceRecord(historyRecordList);
    }

    @Override
    public void getStandardBatterySuccess(Integer battery) {
        // A battery of -1 is shown as 100%; other values go through the clamping in
        // setElectricityValue.
        if (battery == -1) { //-1 时默认显示 100
            setElectricityValue(100);
        } else {
            setElectricityValue(battery);
        }

        if (tag) {
            dismissAwaitDialog();
        } else {
            tag = true;
        }

    }

    //修改设备别名回调
    @Override
    public void updateName(String name) {
        deviceBean.setName(name);
        setTopTitle(name);
    }

    //设置电量显示
    @SuppressLint("SetTextI18n")
    @Override
    public void setElectricityValue(Integer value) {
        // Values above 100 are clamped, then a bracket picks the icon. For example, 120 becomes
        // 100 and shows the full icon with "100%"; 45 falls in the up-to-50 bracket; 10 and
        // anything lower, including negatives, get the lowest icon.
        if (value > 100) {
            value = 100;
        }
        if (value <= 10) {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_1);
        } else if (value <= 30) {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_3);
        } else if (value <= 50) {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_5);
        } else if (value <= 70) {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_7);
        } else if (value <= 90) {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_9);
        } else {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_100);
        }
        tvElectricity.setText(String.valueOf(value) + "%");
    }

    /**
     * 加载设备记录
     */
    @Override
    public void loadDeviceRecord(List<DeviceHistoryResponse.HistoryRecord> historyRecordList) {

        // Each record is turned into one DeviceRecordingBean added at the end of recordingList.
        // The record type picks the text, and the second int is 2 for alarm or failure cases and 1
        // otherwise. Records with a type other than 5, 8 or 9 add nothing. An empty page leaves
        // firstTime and lastTime unchanged.
        for (int i = 0; i < historyRecordList.size(); i++) {
            firstTime = String.valueOf(historyRecordList.get(0).getTime() / 1000); //第一条历史记录的时间戳
            // After the loop lastTime holds the last record's time in seconds; onLoadMore turns it
            // into endTime for the next page.
            lastTime = String.valueOf(historyRecordList.get(i).getTime() / 1000); //最后一条历史记录的时间戳
            LogUtils.e(TAG, "loadDeviceRecord: " + historyRecordList.get(i).getUserID());
            // Type 5 is voltage: value 0 is the normal text and any other value the low-battery
            // text, both with type 1.
            if (historyRecordList.get(i).getType() == 5) {
                if (historyRecordList.get(i).getValue() == 0) {
                    recordingList.add(new DeviceRecordingBean(deviceBean.getDeviceid(),
                            deviceBean.getZonetype(), 1, getResources().getString(R.string.door_lock_Normal_device_voltage), historyRecordList.get(i).getTime()));

                } else { //低电压
                    recordingList.add(new DeviceRecordingBean(deviceBean.getDeviceid(),
                            deviceBean.getZonetype(), 1, getResources().getString(R.string.door_lock_The_device_voltage_is_low_please_replace_the_battery), historyRecordList.get(i).getTime()));
                }

            } else if (historyRecordList.get(i).getType() == 8) { //开锁记录
                String str = "";
                int recordType = 0;
                // For type 8, value 1 is locked (type 1) and value 2 is unlocked. Value 3 is the
                // illegal-operation alarm, 5 the illegal card, and any other value the
                // unknown-change text; those three all get type 2.
                if (historyRecordList.get(i).getValue() == 1) { //上锁
                    str = getResources().getString(R.string.door_lock_Locked_successfully);
                    recordType = 1;
                } else {
                    if (historyRecordList.get(i).getValue() == 2) { //开锁

                        //开门报警
                        if (!TextUtils.isEmpty(historyRecordList.get(i).getOrgdata()) && historyRecordList.get(i).getOrgdata().substring(historyRecordList.get(i).getOrgdata().length() - 2).equals("80")) {
                            str = getResources().getString(R.string.door_lock_Duress_alarm);
                            recordType = 2;
                        } else { //无报警
                            str = getResources().getString(R.string.door_lock_Unlocked_successfully);
                            recordType = 1;
                        }

                    } else {
                        if (historyRecordList.get(i).getValue() == 3) {
                            str = getResources().getString(R.string.door_lock_Illegal_operation_alarm);
                        } else if (historyRecordList.get(i).getValue() == 5) {
                            str = getResources().getString(R.string.door_lock_Illegal_card);

                        } else {
                            str = getResources().getString(R.string.door_lock_Unknown_change);
                        }
                        recordType = 2;
                    }
                }

                String ordata = "";
                // The operation string picks the method text: "0" password, "2" fingerprint, "3"
                // swipe, "4" remote, "5" multiple verification. Anything else, including null, is
                // the unknown-operation text.
                if ("0".equals(historyRecordList.get(i).getOperation())) { //开锁方式
                    ordata = getResources().getString(R.string.door_lock_password);
                } else if ("2".equals(historyRecordList.get(i).getOperation())) {
                    ordata = getResources().getString(R.string.door_lock_fingerprint);
                } else if ("3".equals(historyRecordList.get(i).getOperation())) {
                    ordata = getResources().getString(R.string.door_lock_Swipe);
                } else if ("4".equals(historyRecordList.get(i).getOperation())) {
                    ordata = getResources().getString(R.string.door_lock_Remotely);
                } else if ("5".equals(historyRecordList.get(i).getOperation())) {
                    ordata = getResources().getString(R.string.door_lock_Multiple_verification_unlock);
                } else {
                    ordata = getResources().getString(R.string.door_lock_Unknown_operation);
                }

                // The text reads user number, the number-user label, method and result; for
                // example user 3 with operation "2" and value 1 gives "3" + label + fingerprint +
                // locked.
                recordingList.add(new DeviceRecordingBean(deviceBean.getDeviceid(),
                        deviceBean.getZonetype(), recordType, historyRecordList.get(i).getUserID() + getResources().getString(R.string.door_lock_Number_user) + ordata + str, historyRecordList.get(i).getTime()));


            } else if (historyRecordList.get(i).getType() == 9) { //门锁报警

                String str_alarm = "";
                int recordType = 0;
                // For type 9, value 0 cancels the alarm (type 1). Values 4, 5/6 and 7 have their
                // own texts, and all others, 51 included, the illegal-operation text; each of
                // these gets type 2, and every type-9 text ends with the please-check string.
                if (historyRecordList.get(i).getValue() == 0) {
                    str_alarm = getResources().getString(R.string.door_lock_Cancel_the_alarm);
                    recordType = 1;
                } else {

                    if (historyRecordList.get(i).getValue() == 4) {
                        str_alarm = getResources().getString(R.string.door_lock_The_door_lock_has_been_taken_apart);
                    } else if (historyRecordList.get(i).getValue() == 5) {
                        str_alarm = getResources().getString(R.string.door_lock_Door_lock_is_not_closed);
                    } else if (historyRecordList.get(i).getValue() == 6) {
                        str_alarm = getResources().getString(R.string.door_lock_Door_lock_is_not_closed);
                    } else if (historyRecordList.get(i).getValue() == 7) {
                        str_alarm = getResources().getString(R.string.door_lock_False_lock_alarm);
                    } else if (historyRecordList.get(i).getValue() == 51) {
                        str_alarm = getResources().getString(R.string.door_lock_Illegal_operation);
                    } else {
                        str_alarm = getResources().getString(R.string.door_lock_Illegal_operation);
                    }
                    recordType = 2;

                }
                recordingList.add(new DeviceRecordingBean(deviceBean.getDeviceid(),
                        deviceBean.getZonetype(), recordType, str_alarm + getResources().getString(R.string.door_lock_Please_check_if_it_is_abnormal), historyRecordList.get(i).getTime()));
            }
        }


        if (tag) {
            dismissAwaitDialog();
        } else {
            tag = true;
        }

        // Ends the footer's loading state for every page, including the first, before the list is
        // redrawn.
        srlPull.finishLoadMore();
        deviceRecordAdapter.notifyDataSetChanged();

    }

    /**
     * 设备在线状态 回调接口
     *
     * @param uuid
     * @param isOnline 是否在线状态
     */
    @Override
    public void monitoringDeviceOnlineStatus(String uuid, boolean isOnline) {
        // Events for other uuids are ignored, so only this lock's dot and text change.
        if (uuid.equals(deviceBean.getUuid())) { //如果上线的是当前设备
            if (isOnline) { //在线
                ivOnlinePoint.setImageResource(R.drawable.oval_green);
                tvOnline.setText(getResources().getString(R.string.device_on_line));
            } else {
                ivOnlinePoint.setImageResource(R.drawable.oval_99_16);
                tvOnline.setText(getResources().getString(R.string.device_off_line));
            }
        }
    }

    /**
     * 设备激活 回调接口
     *
     * @param uuid
     * @param type 0 未激活
     */
    @Override
    public void monitoringActivation(String uuid, int type) {
        //这两款型号 不处理激活回调
        if (!deviceBean.getSnid().contains("FEB56-DOR2CYM") && !deviceBean.getSnid().contains("FNB56-DOR01SN")) {
            // For other models, type 0 clears activation. Any other type sets it and starts a
            // background thread that clears it 58 seconds later. The flag is written from that
            // thread and the background from the UI thread.
            if (uuid.equals(deviceBean.getUuid())) { //如果是当前设备
                LogUtils.e(TAG, "monitoringActivation: 门锁激活" + type);
                if (type == 0) { //门锁未激活状态
                    isDoorLockActivation = false;
                    rlSwitch.setBackgroundResource(R.drawable.button_open_door_lock);
                } else {
                    isDoorLockActivation = true;
                    rlSwitch.setBackgroundResource(R.mipmap.icon_doorlockevicedevice_remoteunlock_pre);
                    // Each activation event starts its own timer, and none is cancelled, so a
                    // second activation within 58 seconds can be cleared early by the first timer.
                    new Thread(() -> {
                        try {
                            Thread.sleep(1000 * 58); //58秒后恢复为未激活状态
                            isDoorLockActivation = false;
                            DoorLockDeviceActivity.this.runOnUiThread(() -> {
                                rlSwitch.setBackgroundResource(R.drawable.button_open_door_lock);
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }).start();

                }
            }
        }

    }

    @Override
    public void onRemoteUnlockResult(NoticeBean bean, int status, String pushString, Long time) {

    }

    @Override
    public String deviceUid() {
        // Also used as the uid of the history and push requests.
        return deviceBean.getDeviceuid();
    }

    @Override
    public PushSettingBean pushParam() {
        // appLan is 0 when the app language is Chinese and 1 otherwise.
        int tag = 0;
        if (!CurrentAPPLanguage.getInstance().isZh()) {
            tag = 1;
        }
        PushSettingBean pushSettingBean = new PushSettingBean();
        pushSettingBean.setAppLan(tag);
        pushSettingBean.setUid(deviceBean.getDeviceuid()); //设备id
        pushSettingBean.setAppSN(59);
        // Carries the switch state stored by onCheckedChanged, 1 for on and 0 for off.
        pushSettingBean.setPushoption(pushValue); //1 打开
        pushSettingBean.setAppTAG("0");
        return pushSettingBean;
    }

    @Override
    public void getPushStatusSuccess(PushStatusResponse pushStatusResponse) {
        Log.e(TAG, "getPushStatusSuccess: getItem" + pushStatusResponse.getItem());
        // The switch is checked only when the item list is non-null and non-empty; a null list and
        // an empty list both show it unchecked.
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

    @Override
    public void setPushStatusSuccess(int pushValue) {

        // Stores the new state per device uid, 0 as off and any other value as on.
        if (pushValue == 0) {
            SPDevicePushUtils.getInstance().saveDeviceUid(deviceBean.getDeviceuid(), false);//关闭
        } else {
            SPDevicePushUtils.getInstance().saveDeviceUid(deviceBean.getDeviceuid(), true);//打开
        }

    }

    //布防状态回调
    @Override
    public void armingState(boolean state) {
        // While armed, the push switch is removed from the layout (GONE) while the hint only hides
        // (INVISIBLE) and keeps its space; disarming shows both again.
        if (state) { //显示布防状态

            sbPush.setVisibility(View.GONE);
            tvMessageHint.setVisibility(View.INVISIBLE);
            tvArmingStatus.setText(getResources().getString(R.string.arming_start));
        } else { //布防关闭
            tvArmingStatus.setText(getResources().getString(R.string.disarm_start));
            tvMessageHint.setVisibility(View.VISIBLE);
            sbPush.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUnlockResult(NoticeBean bean, int status, String pushString, Long time) {

        // After an unlock event, the two always-activated models stay activated and every other
        // model needs to be activated again.
        if (deviceBean.getSnid().contains("FEB56-DOR2CYM") || deviceBean.getSnid().contains("FNB56-DOR01SN")) {
            isDoorLockActivation = true;
            rlSwitch.setBackgroundResource(R.mipmap.icon_doorlockevicedevice_remoteunlock_pre);
        } else {
            isDoorLockActivation = false;
            rlSwitch.setBackgroundResource(R.drawable.button_open_door_lock);
        }

        LogUtils.e(TAG, "unlockingRecord: status" + status + "======pushString" + pushString + "======uptime" + time);

        try {

            String firstTime1 = DateUtils.timeStamp2Date(String.valueOf(firstTime), "yyyy-MM-dd");
            String lastTime1 = DateUtils.timeStamp2Date(String.valueOf(time / 1000), "yyyy-MM-dd");
            Log.e(TAG, "classifiedReporting: 日期 " + firstTime1 + "...." + lastTime1);
            // Both dates are reduced to midnight and logged; a push of any day is inserted into the
            // list.
            String time1 = DateUtils.date2TimeStamp(firstTime1 + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
            String time2 = DateUtils.date2TimeStamp(lastTime1 + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
            Log.e(TAG, "classifiedReporting: 时间戳" + time1 + "....." + time2);
            // The push value is read as a hex string. Characters 4–5 are the method, parsed as
            // decimal. Characters 8–11 are the user number, low byte first. The last two
            // characters are the event code in hex. Too short a string or a non-number throws, and
            // the catch below only logs, so no row is added.
            String pushValue = bean.getValue(); // 开锁 用户 编号

            String userId = pushValue.substring(8, 12); //用户
            String userID1 = userId.substring(0, 2); //用户编号数据 低字节在前
            String userID2 = userId.substring(2, 4);

            // The two bytes are swapped before parsing: for example "0500" becomes "0005", which
            // is user 5.
            int useNumber = Integer.parseInt(userID2 + userID1, 16);

            // Parsed as a decimal number, so "02" gives 2, fingerprint. A method without a case
            // leaves orgDate empty, and the description then has no method text.
            int operation = Integer.parseInt(pushValue.substring(4, 6)); // 开锁方式
            String orgDate = "";
            switch (operation) {
                case 0:
                    orgDate = "密码";
                    break;
                case 2:
                    orgDate = "指纹";
                    break;
                case 3:
                    orgDate = "刷卡";
                    break;
                case 4:
                    orgDate = "远程";
                    break;
                case 5:
                    orgDate = "多重验证";
                    break;
                case 96:
                    orgDate = "表示面板联动";
                    break;
                case 6:
                    orgDate = "机械钥匙";
                    break;

            }

            String eventCode = pushValue.substring(pushValue.length() - 2, pushValue.length()); //获取事件代码 分析解锁模式
            // For example, event code "80" is 128, the duress case with type 2; "00" is 0, a plain
            // unlocked row with type 1.
            int unlockTYpe = Integer.parseInt(eventCode, 16);


            String desc = "";
            int recodeType = 0;
            switch (unlockTYpe) {
                case 0:
                    desc = useNumber + getResources().getString(R.string.door_lock_Number_user) + orgDate + getResources().getString(R.string.door_lock_Unlocked_successfully);
                    recodeType = 1;
                    break;
                case 18:
                    desc = "双人验证模式，取消门锁常开模式";
                    recodeType = 1;
                    break;
                case 17:
                    desc = "双人验证模式，启用门锁常开模式";
                    recodeType = 1;
                    break;
                case 136:
                    desc = "验证进入管理员菜单时，胁迫报警，单人验证模式";
                    recodeType = 1;
                    break;
                case 152:
                    desc = "验证进入管理员菜单时，胁迫报警，双人验证模式";
                    recodeType = 1;
                    break;
                case 144:
                    desc = "普通开门记录，胁迫报警，双人验证模式";
                    recodeType = 1;
                    break;
                case 128:
                    desc = useNumber + getResources().getString(R.string.door_lock_Number_user) + orgDate + mActivity.getResources().getString(R.string.door_lock_Duress_alarm);
                    recodeType = 2;
                    break;

                default:
                    // Any code without a case is described the same way as code 0, a plain unlock
                    // with type 1.
                    String codeBinaryUnlockee = BinaryConversionUtils.intTo2DecimalDoorLock(Integer.parseInt(eventCode, 16));
                    String fcsuo_3 = codeBinaryUnlockee.substring(7, 8);
                    String fcsuo_2 = codeBinaryUnlockee.substring(6, 7);
                    String fcsuo_1 = codeBinaryUnlockee.substring(5, 6);
                    String fcsuo_0 = codeBinaryUnlockee.substring(4, 5);
                    String jiansuoso_3 = codeBinaryUnlockee.substring(3, 4);
                    String jiansuo_2 = codeBinaryUnlockee.substring(2, 3);
                    String jiansuo_1 = codeBinaryUnlockee.substring(1, 2);
                    String jiansuo_0 = codeBinaryUnlockee.substring(0, 1);
                    desc = useNumber + getResources().getString(R.string.door_lock_Number_user) + orgDate + getResources().getString(R.string.door_lock_Unlocked_successfully);
                    recodeType = 1;
                    break;

            }
            // A refused unlock (result 03) reads as the lock's records read it.
            if (status == 3) {
                // Applied after the switch, so a status of 3 overrides the description and type
                // chosen from the event code.
                desc = useNumber + getResources().getString(R.string.door_lock_Number_user) + orgDate + getResources().getString(R.string.door_lock_Illegal_operation_alarm);
                recodeType = 2;
            }

            // The row goes to position 0 through the adapter, so it appears without reloading
            // recordingList.
            deviceRecordAdapter.insert(new DeviceRecordingBean(deviceBean.getDeviceid(), deviceBean.getZonetype(), recodeType, desc, time), 0);
            rvDeviceRecord.scrollToPosition(1);

        } catch (Exception e) {
            e.getMessage();
            Log.e(TAG, "onUnlockResult: " + e.getMessage());
        }
    }

    @Override
    public void onLockAlarm(NoticeBean noticeBean, int status, String pushString, Long uptime) {

        Log.e(TAG, "onLockAlarm: " + noticeBean.getCid() + "...." + noticeBean.getAid());
        Log.e(TAG, "onLockAlarm: 锁报警");


        try {

            // The first 10 characters keep only the "yyyy-MM-dd" part, as the day-only dates logged
            // in onUnlockResult.
            String firstTime1 = DateUtils.timeStamp2Date(String.valueOf(firstTime), "yyyy-MM-dd HH:mm:ss").substring(0, 10);
            String lastTime1 = DateUtils.timeStamp2Date(String.valueOf(uptime / 1000), "yyyy-MM-dd HH:mm:ss").substring(0, 10);
            Log.e(TAG, "classifiedReporting: 日期 " + firstTime1 + "...." + lastTime1);

            // As in onUnlockResult, these midnight timestamps are only logged.
            String time1 = DateUtils.date2TimeStamp(firstTime1 + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
            String time2 = DateUtils.date2TimeStamp(lastTime1 + " 00:00:00", "yyyy-MM-dd HH:mm:ss");

            Log.e(TAG, "classifiedReporting: 时间戳" + time1 + "....." + time2);

            String message = "";
            // Only cid 1 together with aid 62 gives the low-battery text; every other pair gives
            // illegal operation with the please-check suffix. Both are added with type 2.
            if (noticeBean.getCid().equals(1) && noticeBean.getAid().equals(62)) {
                message = getResources().getString(R.string.door_lock_The_device_voltage_is_low_please_replace_the_battery);
            } else {
                message = getResources().getString(R.string.door_lock_Illegal_operation) + getResources().getString(R.string.door_lock_Please_check_if_it_is_abnormal);
            }

            Log.e(TAG, "lockAbnormalAlarm: " + deviceRecordAdapter.getItemCount());

            // Inserted at the top with the push's uptime as its time, like pushed unlock rows.
            deviceRecordAdapter.insert(new DeviceRecordingBean(deviceBean.getDeviceid(), deviceBean.getZonetype(), 2, message, uptime), 0);
            rvDeviceRecord.scrollToPosition(1);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "lockAbnormalAlarm: " + e.getMessage());
        }

    }

    @Override
    public void onVoltageStatus(NoticeBean bean) {

    }

    @Override
    public void onSuccess(String result) {
        // Only this result string triggers the steps. For models other than the two listed,
        // activation is cleared, so another unlock needs a new activation. The popup is closed and
        // the input reset for every model.
        if ("com.talvator.open_success".equals(result)) {
            showToast(getResources().getString(R.string.toast_Unlock_request_successfully));
            if (!deviceBean.getSnid().contains("FEB56-DOR2CYM") && !deviceBean.getSnid().contains("FNB56-DOR01SN")) { //非激活锁产品才处理
                isDoorLockActivation = false;
                rlSwitch.setBackgroundResource(R.drawable.button_open_door_lock);
            }
            //成功后业务逻辑 1. 成功提示 2.隐藏键盘 3.重置8位输入密码 4 value = ""
            dismissKey();
            clearInputPassword();
            this.value = "";
        }
    }


    @Override
    public void onFailure(String errorCode, String errorMsg) {
        // Input is reset only when errorMsg is the open-failed string. The dialog, the popup and
        // the footer are closed and the error toast shown for any failure, since the same callback
        // also serves other requests.
        if ("com.talvator.open_failed".equals(errorMsg)) {
            //失败重置 1.重置8位输入密码，2.value = ""
            clearInputPassword();
            this.value = "";
        }
        dismissAwaitDialog();
        dismissKey();
        errorCode(errorCode);
        srlPull.finishLoadMore();
    }


    void errorCode(String errorCode) {
        // errorCode must be a decimal integer string. 101 is a network error, 102 a timeout and
        // 108 not activated; any other code gives the generic unlocking-failed toast, even though
        // default is listed first.
        switch (Integer.valueOf(errorCode)) {
            default:
                showToast(R.string.toast_Unlocking_failed);
                break;
            case 101:
                showToast(R.string.toast_network_anomaly);
                break;
            case 108:
                showToast(R.string.toast_Door_lock_is_not_activated);
                break;
            case 102:
                showToast(R.string.toast_Request_timed_out);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtils.e(TAG, "onLoadMore: ");
        // Runs after a one-second delay. When endTime equals lastTime the oldest record has been
        // reached; otherwise it takes lastTime and fetches the next page, unless the list already
        // holds more than 200 items.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (endTime != null && endTime.equals(lastTime)) { //代表 已经 加载到 首条记录
                    LogUtils.e(TAG, "run: 不需要加载更多");
                    srlPull.setEnableFooterFollowWhenLoadFinished(true);
                    // With no more data set, the footer stops calling onLoadMore for the rest of
                    // this screen's life.
                    srlPull.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    srlPull.finishLoadMore();
                } else {
                    endTime = lastTime;
                    // The count includes rows inserted from pushes; once it passes 200 paging
                    // stops even if older records exist, though endTime has already moved to
                    // lastTime.
                    if (deviceRecordAdapter.getItemCount() > 200) { // 数据全部加载完毕
                        LogUtils.e(TAG, "run: 数据全部加载完毕");
                        srlPull.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    } else {
                        LogUtils.e(TAG, "onLoadMore: 上拉" + endTime);
                        doorLockPresenterIF.getHistoryData();

                    }

                }
            }

        }, 1000);

    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean change) {
        Log.e(TAG, "onCheckedChanged: 异常" + change);
        if (change) {
            // The switch state is stored first because pushParam reads pushValue when the setting
            // is built.
            pushValue = 1;
        } else {
            pushValue = 0;
        }
        doorLockPresenterIF.setPushSetting();
    }

    /**
     * 隐藏弹窗
     */
    void dismissKey() {
        // Null before the first popup is opened, so cancel or a result before that does nothing.
        if (commonPopupWindow != null) {
            commonPopupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the listener added in initData, so device events stop reaching this activity
        // after it is destroyed.
        doorLockPresenterIF.unRegisterDevListener();//移除监听器
    }
}
