/*
 * Runs the app's main screen: four tab fragments sit behind a bottom navigation bar, and only the
 * fragment for the selected tab is shown. During setup it registers device, account and home
 * listeners and EventBus, logs in to the monitor SDK for the current home, and turns the push
 * channel back on if the user had enabled it. Sensor alarm and door lock events become system
 * notifications, each opening a device screen through its own PendingIntent. Other shared state
 * covers the one-time refresh of the security tab, a version check that can open an update dialog,
 * and a two-press back exit.
 */
package com.talvator.smart.view.activity;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.base.BaseFragmentActivity;
import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.response.UserInfoNoticeResponse;
import com.talvator.smart.device.listener.OnServerListener;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.manager.ThreadManager;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.massage_event.UpdateGatewayEvent;
import com.talvator.smart.massage_event.UpdatePushEvent;
import com.talvator.smart.presenter.MainPresenter;
import com.talvator.smart.presenter.presenter_interface.MainPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.GatewayVersionUptate;
import com.talvator.smart.single.SetMessagePushSingle;
import com.talvator.smart.user.TalvaTorUser;
import com.talvator.smart.user.callback.OnAccountListener;
import com.talvator.smart.user.callback.OnHomeListener;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.user.utils.TalvaTorSPUtils;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.utils.NotificationUtils;
import com.talvator.smart.utils.SPDevicePushUtils;
import com.talvator.smart.view.activity.device.control_device.DoorLockDeviceActivity;
import com.talvator.smart.view.activity.device.sensor_device.DoorSensorActivity;
import com.talvator.smart.view.activity.device.sensor_device.HumanSensorActivity;
import com.talvator.smart.view.activity.login_register.LoginActivity;
import com.talvator.smart.view.fragment.HomeFragment;
import com.talvator.smart.view.fragment.MyFragment;
import com.talvator.smart.view.fragment.SecurityAndMonitorFragment;
import com.talvator.smart.view.fragment.SmartFragment;
import com.talvator.smart.view.view_interface.MainViewIF;
import com.talvator.smart.widget.dialog.CommonHintDialog;
import com.solrinor.bean.ImageBean;
import com.solrinor.camera.control.ITHKStatusListener;
import com.solrinor.camera.control.ITHKUserAccountManager;
import com.solrinor.util.SpUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shared state lives in plain fields. The presenter and the fragment list are set in initView, and
 * they must exist before setTabSelection, the delayed tag thread or onDestroy run.
 */
public class MainActivity extends BaseFragmentActivity implements MainViewIF {


    private static final String TAG = "MainActivity";
    /**
     * Posted from initBase before this activity registers with EventBus, so this class's own
     * subscriber never sees it; only the "LatOut" message makes this activity finish.
     */
    public static final String FINISH_LOGIN = "com.talvator.finish_login";

    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;      //底部菜单栏控件

    TextBadgeItem messageBadgeItem;
    BottomNavigationItem messageBottomNavigationItem;

    /**
     * Created in initView. Used by initListener, initData, the update dialog, the background tag
     * thread started in initBase, and onDestroy.
     */
    MainPresenterIF mMainPresenterIF;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    long exitTime;//退出的时间计时器
    NotificationUtils notificationUtils;
    CommonHintDialog mCommonHintDialog;
    private ITHKUserAccountManager ithkUserAccountManager;

    boolean isSound = false;  //通知提示音
    boolean isShock = true;  //通知的震动
    /**
     * Raised before each notification and used both as the notification id and as the
     * PendingIntent request code, so the first notification gets 1, the next 2, and each keeps its
     * own intent extras.
     */
    int notifyId = 0;
    private CloudPushService mPushService;

    @Override
    public void initBase() {
        MyApplication.mMainActivity = this;
        MyApplication.mMainActivity2 = null;
        // This listener only logs the connection status it receives and changes no state.
        TalvaTorSdk.getDeviceInstance().registerListener(new OnServerListener() {
            @Override
            public void onConnectionServerStatus(int i) {
                Log.e(TAG, "onConnectionServerStatus: " + i);
            }
        });
        mPushService = PushServiceFactory.getCloudPushService();
        notificationUtils = new NotificationUtils(this);
        // Posted before EventBus.register below, so this activity's own onMessageFinishEvent does
        // not receive this message.
        EventBus.getDefault().post(new MessageFinishEvent(FINISH_LOGIN));

        // The account manager and SpUtil configuration must be ready before initMonitorSDK, which
        // calls userLogin on this manager.
        ithkUserAccountManager = new ITHKUserAccountManager(this);
        SpUtil.config(this);
        initMonitorSDK();
        EventBus.getDefault().register(this);
        //延时2秒后设置推送标签
        new Thread(() -> {
            try {
                Thread.sleep(2000);
                mMainPresenterIF.setTag();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Log.e(TAG, "run: 设置标签" + e.getMessage());
            }
        }).start();

        // Both listeners registered here are removed in onDestroy, so they must stay the same
        // instances held in these fields.
        TalvaTorSdk.getUserInstance().registerListener(mOnAccountListener);
        TalvaTorSdk.getUserInstance().registerListener(mOnHomeListener);
    }

    /**
     * When the server reports a changed MAC, the stored user and password are set to empty strings
     * and LoginActivity opens with mac_changed set to 1. Then "LatOut" is posted, which this
     * activity's subscriber handles by calling finish().
     */
    OnAccountListener mOnAccountListener = new OnAccountListener() {
        @Override
        public void onMacChanged() {
            // Each key is written in its own edit and committed synchronously, so both values are
            // stored before the login screen starts.
            TalvaTorSPUtils.getSP().edit().putString("user", "").commit();
            TalvaTorSPUtils.getSP().edit().putString("password", "").commit();
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("mac_changed", 1);
            startActivity(intent);

            EventBus.getDefault().post(new MessageFinishEvent("LatOut"));
        }
    };

    /**
     * Only the member-added and permission callbacks act. Adding, deleting, quitting and changing
     * a home do nothing here.
     */
    OnHomeListener mOnHomeListener = new OnHomeListener() {
        @Override
        public void addHome() {

        }

        @Override
        public void deleteHome(String homeId) {

        }

        @Override
        public void quitHome(String homeId) {

        }

        @Override
        public void onHomeInfoChanged(String homeId) {

        }

        @Override
        public void onAddHomeMemberForScan(UserInfoNoticeResponse userInfoNoticeResponse) {
            // Both member callbacks open GlobalDialogActivity with the response as an extra. type
            // is 4 for a scan join and 5 for an invite, and the new-task flag is set on the
            // intent.
            Intent intent = new Intent(mActivity, GlobalDialogActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", 4);
            intent.putExtra("UserInfoNoticeResponse", userInfoNoticeResponse);
            mActivity.startActivity(intent);
        }

        @Override
        public void onAddHomeMemberForInvite(UserInfoNoticeResponse userInfoNoticeResponse) {
            Intent intent = new Intent(mActivity, GlobalDialogActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", 5);
            intent.putExtra("UserInfoNoticeResponse", userInfoNoticeResponse);
            mActivity.startActivity(intent);
        }

        @Override
        public void onUpdateHomeMemberPermission(UserInfoNoticeResponse userInfoNoticeResponse) {

            // Case "1" reloads the home list and posts UpdatePushEvent only on success. Case "6"
            // does nothing. Case "10" is handled below, and any other value is ignored. A null
            // objectcomplement makes this String switch throw NullPointerException.
            switch (userInfoNoticeResponse.getObjectcomplement()) {
                case "1":
                    // 刷新homeInfo
                    TalvaTorUser.getInstance().getHomeInfoList(new OnResultCallback() {

                        @Override
                        public void onSuccess(String... strings) {
                            EventBus.getDefault().post(new UpdatePushEvent());
                        }

                        @Override
                        public void onError(String code, String msg) {

                        }
                    });

                    break;
                case "6": // 移交

                    break;
                case "10": // 当前家庭权限更改
                    // Events are posted only when a current home exists and its id equals the
                    // response's homeid. Changes to other homes are ignored.
                    if (FbSPUtils.getInstance().getCurrentHomeInfo() != null
                            && userInfoNoticeResponse.getHomeid().equals(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())) {
                        EventBus.getDefault().post(new UpdatePushEvent());
                        EventBus.getDefault().post(new UpdateGatewayEvent());
                    }

                    break;
            }
        }
    };

    /**
     * Called from initData only when the saved notification state is already true. On success it
     * stores true again, and on failure it only logs.
     */
    private void turnOnPush() {
        mPushService.turnOnPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e(TAG, "onSuccess: 打开推送成功" + response);
                FbSPUtils.getInstance().saveNotificationState(true);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e(TAG, "onSuccess: 打开推送成功" + errorCode + "...." + errorMessage);

            }
        });
    }

    /**
     * 网关版本升级检查
     */
    String currentHomeId = "";
    /**
     * Holds the version flag last read for currentHomeId. currentHomeId changes only when current
     * home info exists, so otherwise the previous id is checked again.
     */
    boolean isUpdateVersion = false;


    @Override
    public void initView() {

        // Created before anything else here because initListener, initData and setTabSelection all
        // reach the presenter or the fragment list.
        mMainPresenterIF = new MainPresenter(this);
        fragmentManager = getSupportFragmentManager();
        // Tab fragments kept by the manager across a recreation (a configuration change) are reused.
        boolean restored = fragmentManager.findFragmentByTag("0") != null;
        //添加fragment
        fragmentList = new ArrayList<>();
        // On recreation, the fragments are read back by the tags "0" to "3" given when they were
        // first added, so list index, tag and tab position stay equal. If a tag is missing, that
        // list slot is null.
        if (restored) {
            securityAndMonitorFragment = (SecurityAndMonitorFragment) fragmentManager.findFragmentByTag("2");
            fragmentList.add((BaseFragment) fragmentManager.findFragmentByTag("0"));
            fragmentList.add((BaseFragment) fragmentManager.findFragmentByTag("1"));
            fragmentList.add(securityAndMonitorFragment);
            fragmentList.add((BaseFragment) fragmentManager.findFragmentByTag("3"));
        } else {
            securityAndMonitorFragment = new SecurityAndMonitorFragment();
            fragmentList.add(new HomeFragment());
            fragmentList.add(new SmartFragment());
            fragmentList.add(securityAndMonitorFragment);
            fragmentList.add(new MyFragment());
        }

        // Fragments are added only on a fresh start, each in its own committed transaction. All
        // four stay attached afterwards, so switching tabs only hides and shows them.
        for (int i = 0; !restored && i < fragmentList.size(); i++) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_content, fragmentList.get(i), String.valueOf(i));
            fragmentTransaction.commit();
        }
        messageBottomNavigationItem = new BottomNavigationItem(R.mipmap.ic_main_home_default, getResources().getString(R.string.Home)).setActiveColorResource(R.color.custom_main).setInActiveColorResource(R.color.color_ce).setBadgeItem(messageBadgeItem);
        bottomNavigationBar
                .setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomNavigationBar.setBarBackgroundColor(android.R.color.white);
        // The order of these items must match fragmentList, because onTabSelected passes the bar
        // position straight to setTabSelection as the list index.
        bottomNavigationBar
                .addItem(messageBottomNavigationItem)
                .addItem(new BottomNavigationItem(R.mipmap.ic_main_smart_default, getResources().getString(R.string.smart)).setActiveColorResource(R.color.custom_main).setInActiveColorResource(R.color.color_ce))
                .addItem(new BottomNavigationItem(R.mipmap.icon_bottow_security, getResources().getString(R.string.security)).setActiveColorResource(R.color.custom_main).setInActiveColorResource(R.color.color_ce))
                .addItem(new BottomNavigationItem(R.mipmap.ic_main_my_default, getResources().getString(R.string.my)).setActiveColorResource(R.color.custom_main).setInActiveColorResource(R.color.color_ce))
                .setFirstSelectedPosition(0)
                .initialise();

    }

    @Override
    public void initListener() {
        // Paired with unListenerDeviceRecord in onDestroy.
        mMainPresenterIF.listenerDeviceRecord();
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {//当未选中被选中的时候

                LogUtils.e(TAG, "onTabSelected:" + position);
                // Tab 1 is gated by the saved gateway version flag for the current home. When the
                // flag is true, versionUpdate runs and setTabSelection is skipped, so the
                // previously shown fragment stays visible. When it is false, the tab switches
                // normally.
                if (position == 1) {
                    if (FbSPUtils.getInstance().getCurrentHomeInfo() != null)
                        currentHomeId = FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
                    isUpdateVersion = FbSPUtils.getInstance().getCurrentHomeIdVersion(currentHomeId);
                    if (isUpdateVersion) {
                        GatewayVersionUptate.getInstance().versionUpdate(MainActivity.this);
                    } else {
                        setTabSelection(position);
                    }

                } else {
                    setTabSelection(position);
                }

            }

            @Override
            public void onTabUnselected(int position) {//当原先已选中的变成非选中状态
                LogUtils.e(TAG, "onTabUnselected:" + position);
                onTabUnselected = position;
            }

            @Override
            public void onTabReselected(int position) {//当选中状态重新被选中的时候
                LogUtils.e(TAG, "onTabReselected:" + position);
            }
        });
    }

    int onTabUnselected = 0;
    int currenFragment = 0;

    @Override
    public void initData() {

        // Tab 0 is shown first. Then the same gateway version check used for tab 1 runs once at
        // startup, and it may start versionUpdate before any tab is touched.
        setTabSelection(0);//默认显示第一个界面
        if (FbSPUtils.getInstance().getCurrentHomeInfo() != null)
            currentHomeId = FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
        isUpdateVersion = FbSPUtils.getInstance().getCurrentHomeIdVersion(currentHomeId);
        if (isUpdateVersion) {
            GatewayVersionUptate.getInstance().versionUpdate(MainActivity.this);
        }

        isSound = FbSPUtils.getInstance().getNotificationVoiceState();//通知提示音
        isShock = FbSPUtils.getInstance().getNotificationShakeState();//通知的震动

        mMainPresenterIF.getAppInfo("com.kdlc.lczx");

        // The push channel is turned on again only if the user's saved notification state is on,
        // so a user who turned push off is not re-enrolled.
        if (FbSPUtils.getInstance().getNotificationState()) {
            turnOnPush();
        }

        SetMessagePushSingle.getInstance().setPushSetting("0", 1);

    }

    FragmentManager fragmentManager;
    ArrayList<BaseFragment> fragmentList;
    private SecurityAndMonitorFragment securityAndMonitorFragment;//安防监控的对象

    /**
     * 替换fragment
     *
     * @param index
     */
    @Override
    public void setTabSelection(int index) {
        // The security tab (index 2) calls autoRefresh once per arming of firstClick.
        // onMessageFinishEvent sets firstClick back to true, so the next visit to this tab
        // refreshes again. index must be 0 to 3, otherwise fragmentList.get throws
        // IndexOutOfBoundsException.
        if (index == 2 && firstClick) {
            securityAndMonitorFragment.autoRefresh(autoRefreshFlag);
            firstClick = false;
        }
        // All fragments are hidden and one is shown in a single transaction, so exactly the chosen
        // tab is visible after the commit.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        for (int i = 0; i < fragmentList.size(); i++) {
            fragmentTransaction.hide(fragmentList.get(i));
        }
        fragmentTransaction.show(fragmentList.get(index));
        fragmentTransaction.commit();
    }

    @Override
    public void showAppInfoDialog(String title, String msg) {
        // The dialog appears only for a version code above the saved one, and that code is saved
        // before showing. Each version is offered at most once, even if the user refuses. For
        // example, with 5 saved and 6 received, the dialog shows and 6 is stored. A later call
        // with 6 returns at once.
        if (MyApplication.appInfoBean.getVerCode() <= FbSPUtils.getInstance().getLatestVerCode()) {
            return;
        }
        FbSPUtils.getInstance().saveLatestVerCode(MyApplication.appInfoBean.getVerCode());

        CommonHintDialog.Builder builder = new CommonHintDialog.Builder(mActivity);
        builder.setTitle(title);
        builder.setContent(msg);//设置内容
        builder.setVisible(true);
        builder.setContentGravity(Gravity.LEFT);//设置内容的位置，默认左边
        builder.setLayoutId(R.layout.custom_dialog_right_ok);
        builder.setNegativeButton(getResources().getString(R.string.refuse), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommonHintDialog != null)
                    mCommonHintDialog.dismiss();
            }
        });
        // Accepting starts the download through the presenter and then closes the dialog. Refusing
        // only closes it.
        builder.setPositiveButton(getResources().getString(R.string.now_update), new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMainPresenterIF.downloadApp();
                if (mCommonHintDialog != null)
                    mCommonHintDialog.dismiss();
            }
        });

        mCommonHintDialog = builder.create();
        mCommonHintDialog.show();

        // Window attributes are changed after show(). The decor view gets 20 dp of padding on each
        // side, and the width is set to match the parent, so the dialog spans the screen minus
        // that padding.
        Window dialogWindow = mCommonHintDialog.getWindow();
        dialogWindow.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//设置dialog的宽为全屏
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置dialog的高为自适应
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * Passed to autoRefresh on the first visit to the security tab. It is only ever assigned true
     * by onMessageFinishEvent, so it stays true.
     */
    private boolean autoRefreshFlag = true;
    private boolean firstClick = true;

    @Override
    public void onAlarmStatusChanged(NoticeBean noticeBean, DeviceAlarmStatus alarmStatus) {
        // The push flag saved for the device's deviceuid decides whether anything happens. The
        // target screen is chosen from deviceid and zoneType: 263 opens HumanSensorActivity, 1026
        // with zone 13 also opens HumanSensorActivity, and 1026 with zone 21 opens
        // DoorSensorActivity. Any other pair leaves MainActivity as the target.
        String deviceuid = noticeBean.getDeviceuid();
        int deviceid = noticeBean.getDeviceid();
        int zoneType = noticeBean.getZonetype();
        // Nothing is done for devices whose push flag is off (kept by the device's deviceuid).
        if (SPDevicePushUtils.getInstance().getDeviceIsPush(deviceuid)) {

            Class c = MainActivity.class;

            switch (deviceid) {
                case 263:
                    c = HumanSensorActivity.class;
                    break;
                case 1026:
                    switch (zoneType) {
                        case 13:
                            c = HumanSensorActivity.class;
                            break;
                        case 21:
                            c = DoorSensorActivity.class;
                            break;
                    }
                    break;
            }

            sensorPushNotification(noticeBean, alarmStatus, c);
        }
    }

    /**
     * 传感器启用的状态，实时更新界面
     *
     * @param noticeBean
     * @param alarmStatus
     */
    @Override
    public String sensorPushContent(NoticeBean noticeBean, DeviceAlarmStatus alarmStatus) {

        // msg is built as an optional tamper text, then an optional low voltage text, then a state
        // text. For 263 and 1026 zone 13, the state text is presence or no presence. For 1026 zone
        // 21, it is door open or closed. For example, 263 with tamper 1, voltage 0 and open 2
        // gives tamperEx + passSomeone, because any non-zero openStatus counts as open. Tamper or
        // voltage values other than 0 and 1, and any other device, return "".
        String msg = "";

        int deviceID = noticeBean.getDeviceid();
        int zoneType = noticeBean.getZonetype();
        int tamperStatus = alarmStatus.getTamperStatus();// 0遮拆移正常否则异常
        int voltageStatus = alarmStatus.getVoltageStatus();// 0电量正常否则电量低
        int openStatus = alarmStatus.getOpenStatus();// 0关否则开
        String passSomeone = getResources().getString(R.string.sensor_Someone_passed);
        String unmanned = getResources().getString(R.string.sensor_unmanned);
        String open = getResources().getString(R.string.sensor_Door_magnet_is_open);
        String off = getResources().getString(R.string.sensor_Door_magnet_is_off);
        String tamperEx = getResources().getString(R.string.sensor_Tamper_exception);
        String lowVoltage = getResources().getString(R.string.sensor_Low_voltage);

        switch (deviceID) {
            case 263:
                if (tamperStatus == 0 && voltageStatus == 0) {
                    if (openStatus == 0) {
                        msg = unmanned;
                    } else {
                        msg = passSomeone;
                    }
                } else if (tamperStatus == 0 && voltageStatus == 1) {
                    if (openStatus == 0) {
                        msg = lowVoltage + unmanned;
                    } else {
                        msg = lowVoltage + passSomeone;
                    }
                } else if (tamperStatus == 1 && voltageStatus == 0) {
                    if (openStatus == 0) {
                        msg = tamperEx + unmanned;
                    } else {
                        msg = tamperEx + passSomeone;
                    }
                } else if (tamperStatus == 1 && voltageStatus == 1) {
                    if (openStatus == 0) {
                        msg = tamperEx + lowVoltage + unmanned;
                    } else {
                        msg = tamperEx + lowVoltage + passSomeone;
                    }
                }
                break;
            case 1026:
                switch (zoneType) {
                    case 21:
                        if (tamperStatus == 0 && voltageStatus == 0) {
                            if (openStatus == 0) {
                                msg = off;
                            } else {
                                msg = open;
                            }
                        } else if (tamperStatus == 0 && voltageStatus == 1) {
                            if (openStatus == 0) {
                                msg = lowVoltage + off;
                            } else {
                                msg = lowVoltage + open;
                            }
                        } else if (tamperStatus == 1 && voltageStatus == 0) {
                            if (openStatus == 0) {
                                msg = tamperEx + off;
                            } else {
                                msg = tamperEx + open;
                            }
                        } else if (tamperStatus == 1 && voltageStatus == 1) {
                            if (openStatus == 0) {
                                msg = tamperEx + lowVoltage + off;
                            } else {
                                msg = tamperEx + lowVoltage + open;
                            }
                        }
                        break;
                    case 13:
                        if (tamperStatus == 0 && voltageStatus == 0) {
                            if (openStatus == 0) {
                                msg = unmanned;
                            } else {
                                msg = passSomeone;
                            }
                        } else if (tamperStatus == 0 && voltageStatus == 1) {
                            if (openStatus == 0) {
                                msg = lowVoltage + unmanned;
                            } else {
                                msg = lowVoltage + passSomeone;
                            }
                        } else if (tamperStatus == 1 && voltageStatus == 0) {
                            if (openStatus == 0) {
                                msg = tamperEx + unmanned;
                            } else {
                                msg = tamperEx + passSomeone;
                            }
                        } else if (tamperStatus == 1 && voltageStatus == 1) {
                            if (openStatus == 0) {
                                msg = tamperEx + lowVoltage + unmanned;
                            } else {
                                msg = tamperEx + lowVoltage + passSomeone;
                            }
                        }
                        break;
                }
                break;
        }
        return msg;
    }

    @Override
    public void doorDockPushContent(NoticeBean item, String msg) {
        if (SPDevicePushUtils.getInstance().getDeviceIsPush(item.getDeviceuid())) {

            // Same push gating as the sensor path. The id rises only when a notification is
            // actually sent, and it doubles as the request code, so each lock notification carries
            // its own NoticeBean.
            notifyId++;
            String devName = "";
            // An empty name falls back to the default name that FbDeviceUtils gives for the
            // device's type, chosen by deviceid, zonetype, snid and uuid.
            if (TextUtils.isEmpty(item.getName())) {
                devName = FbDeviceUtils.getDeviceType(item.getDeviceid(), item.getZonetype(),
                        item.getSnid(), item.getUuid()).getDefaultName();
            } else {
                devName = item.getName();
            }
            Intent intent = new Intent(this, DoorLockDeviceActivity.class).putExtra("com.talvator.device_bean", item);
            notificationUtils.sendNotification(notifyId, devName, msg, PendingIntent.getActivity(this, notifyId, intent, PendingIntent.FLAG_IMMUTABLE));
        }

    }

    /**
     * 初始化监控Sdk
     */
    @Override
    public void initMonitorSDK() {
        // With no current home, the user sees a failure toast and no login is tried, so camera
        // features stay logged out until this is called again.
        if (FbSPUtils.getInstance().getCurrentHomeInfo() == null) {
            showToast(getResources().getString(R.string.vidicon_init_failed));
            return;
        }
        Log.e(TAG, "initMonitorSDK: " + FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid());
        //此代码为：用户登录
        ithkUserAccountManager.userLogin(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid(), "admin", 0, "YOUR_VENDOR_CODE");
        //此代码为：登录情况返回
        ithkUserAccountManager.setUserLoginUListener(new ITHKStatusListener() {
            @Override
            public void ithkStatus(int status) {
                if (status == 0) {
                    Log.e(TAG, "ithkStatus: 登录成功");
                } else if (status == 2) {
                    Log.e(TAG, "ithkStatus: 厂商代码错误 ");
                } else if (status == 6) {
                    Log.e(TAG, "ithkStatus: 用户不存在 ");
                } else if (status == 20) {
                    Log.e(TAG, "ithkStatus: 密码错误 ");
                } else {
                    Log.i("初始化SDKlala", "ithkStatus: 》》》提交参数错误");
                }
            }
        });
    }

    @Override
    @SuppressLint("WrongConstant")
    public void sensorPushNotification(NoticeBean noticeBean, DeviceAlarmStatus alarmStatus, Class activity) {


        String pushContent = "";
        // Only deviceid 1026 and 263 get body text. Every other device, and 1026 with a zone other
        // than 13 or 21, is notified with an empty body.
        if (noticeBean.getDeviceid() == 1026 || noticeBean.getDeviceid() == 263) {
            pushContent = sensorPushContent(noticeBean, alarmStatus);
        }

        notifyId++;
        String devName = "";
        if (TextUtils.isEmpty(noticeBean.getName())) {
            devName = FbDeviceUtils.getDeviceType(noticeBean.getDeviceid(), noticeBean.getZonetype(),
                    noticeBean.getSnid(), noticeBean.getUuid()).getDefaultName();
        } else {
            devName = noticeBean.getName();
        }
        // The NoticeBean travels as an extra to the screen chosen by onAlarmStatusChanged.
        // notifyId as the request code keeps each PendingIntent from replacing the extras of an
        // earlier one.
        Intent intent = new Intent(this, activity).putExtra("com.talvator.device_bean", noticeBean);
        notificationUtils.sendNotification(notifyId, devName, pushContent, PendingIntent.getActivity(this, notifyId, intent, PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * Runs on the main thread. "LatOut" finishes this activity. An event whose auto-refresh flag
     * is true re-arms the one-time refresh of the security tab, and a false flag changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageFinishEvent(MessageFinishEvent messageFinishEvent) {

        if ("LatOut".equals(messageFinishEvent.getMessage())) {
            finish();
        }

        if (messageFinishEvent.isAutoRefreshFlag()) {
            Log.e(TAG, "更换了家庭开启更新");
            autoRefreshFlag = messageFinishEvent.isAutoRefreshFlag();
            firstClick = true;

        }
    }


    /**
     * Every result, whatever its request code, reads the shared ImageBean. A non-null bitmap goes
     * to the security fragment, and the sid is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String sid = ImageBean.getInstance().getSid();
        Bitmap bitmap = ImageBean.getInstance().getBitmap();

        if (bitmap != null) {
            securityAndMonitorFragment.getFirstOnActivityResultData(bitmap);
        }

        Log.e(TAG, "MainActivity~~~~~~~" + sid + "~~~~");

    }

    //退出此activity
    @Override
    protected void onDestroy() {
        // Undoes what initBase and initListener registered. The listener fields are set at
        // construction, so the null checks always pass.
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mOnAccountListener != null) TalvaTorSdk.getUserInstance().unRegisterListener(mOnAccountListener);
        if (mOnHomeListener != null) TalvaTorSdk.getUserInstance().unRegisterListener(mOnHomeListener);
        mMainPresenterIF.unListenerDeviceRecord();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG, "onKeyDown: " + keyCode);
        // A press more than 2000 ms after the last hint shows the hint again. A press within 2000
        // ms exits. For example, with a hint at 10000 ms, a press at 11500 ms gives 1500 and
        // exits, while a press at 12500 ms gives 2500 and hints again.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {// 判断返回键是否按下

            if ((System.currentTimeMillis() - exitTime) > 2000) { // 两次按下间隔超过2秒则提示
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_exit_hint), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {

                // Fragments are finished from the last to the first, and null slots are skipped. A
                // slot can be null if a tag lookup failed on recreation.
                for (int i = fragmentList.size() - 1; i >= 0; i--) {

                    if (fragmentList.get(i) != null)
                        fragmentList.get(i).finish();
                }
                // finish() runs 500 ms later on a pooled thread, which gives the fragment finish
                // calls time to run before the activity closes.
                ThreadManager.getNormalThreadPoolProxy().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        finish();
                    }
                });
            }
            // Returning true consumes every back key press, so the default back behaviour never
            // closes this activity directly.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs. No layout or fragment state is rebuilt here.
        super.onConfigurationChanged(newConfig);
        //横竖屏切换会走此函数
        Log.e(TAG, "onConfigurationChanged: ");
    }

}
