/*
 * Runs the app's main screen. It hosts four tab fragments that a bottom navigation bar switches by
 * hiding all of them and showing one. The class also acts as the view for MainPresenter: it turns
 * alarm, door-lock and app-update results into system notifications or a dialog, and each tap
 * target gets the notice bean as an extra. Setup registers an EventBus subscriber, account and
 * home listeners on the SDK user instance, and a camera SDK login for the current home. onDestroy
 * unregisters the EventBus subscriber and both listeners. State shared across methods includes the
 * notifyId counter and the firstClick/autoRefreshFlag pair that gates the security tab's one-time
 * auto refresh.
 */
package com.talvator.smart2.view.activity;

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
import com.talvator.smart.view.activity.GlobalDialogActivity;
import com.talvator.smart.view.activity.device.control_device.DoorLockDeviceActivity;
import com.talvator.smart.view.activity.device.sensor_device.DoorSensorActivity;
import com.talvator.smart.view.activity.device.sensor_device.HumanSensorActivity;
import com.talvator.smart.view.activity.login_register.LoginActivity;
import com.talvator.smart.view.fragment.MyFragment;
import com.talvator.smart.view.view_interface.MainViewIF;
import com.talvator.smart.widget.dialog.CommonHintDialog;
import com.talvator.smart2.view.fragment.HomeFragment2;
import com.talvator.smart2.view.fragment.SecurityAndMonitorFragment2;
import com.talvator.smart2.view.fragment.SmartFragment2;
import com.solrinor.bean.ImageBean;
import com.solrinor.camera.control.ITHKStatusListener;
import com.solrinor.camera.control.ITHKUserAccountManager;
import com.solrinor.util.SpUtil;
import com.kdlc.lczx.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity2 extends BaseFragmentActivity implements MainViewIF {
    /**
     * Posted as a MessageFinishEvent in initBase before this activity registers with EventBus, so
     * only other subscribers receive it. onMessageFinishEvent here reacts only to "LatOut".
     */
    public static final String FINISH_LOGIN = "com.talvator.finish_login";
    private static final String TAG = "MainActivity";
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;
    TextBadgeItem messageBadgeItem;
    BottomNavigationItem messageBottomNavigationItem;
    NotificationUtils notificationUtils;
    ArrayList<BaseFragment> fragmentList;
    /**
     * 接收通知中读取到是否开启声音
     */
    boolean isSound = false;
    /**
     * Overwritten in initData from the stored shake setting, alongside isSound.
     */
    boolean isShock = true;
    /**
     * Incremented before every notification and used both as the notification id and as the
     * PendingIntent request code. Each alarm therefore gets its own notification and its own
     * pending intent instead of replacing the previous one.
     */
    int notifyId = 0;

    CommonHintDialog mCommonHintDialog;
    MainPresenterIF mMainPresenterIF;
    /**
     * Result of the per-home gateway version check; when true, versionUpdate runs instead of
     * opening the smart tab.
     */
    boolean isUpdateVersion = false;
    /**
     * Starts empty. Only onTabSelected resets it to empty when no current home exists; initData
     * leaves the previous value in that case.
     */
    String currentHomeId = "";
    /**
     * Records the index of the tab most recently left, as reported by the bar's listener.
     */
    int onTabUnselected = 0;
    int currenFragment = 0;
    /**
     * Passed to the security fragment's autoRefresh the first time tab 2 is shown.
     * onMessageFinishEvent can only set it to true.
     */
    private boolean autoRefreshFlag = true;
    /**
     * Makes the auto refresh in setTabSelection run once per activity start or home switch.
     * onMessageFinishEvent sets it back to true.
     */
    private boolean firstClick = true;
    private CloudPushService mPushService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initBase() {
        // Publishes this instance as the main activity on MyApplication and clears the other main
        // activity reference.
        MyApplication.mMainActivity2 = this;
        MyApplication.mMainActivity = null;
        // The server connection listener only logs the status.
        TalvaTorSdk.getDeviceInstance().registerListener(new OnServerListener() {
            @Override
            public void onConnectionServerStatus(int status) {
                Log.e(TAG, "onConnectionServerStatus: " + status);
            }
        });
        mPushService = PushServiceFactory.getCloudPushService();
        notificationUtils = new NotificationUtils(this);
        // Posted before the EventBus registration below, so this instance does not receive its own
        // FINISH_LOGIN message.
        EventBus.getDefault().post(new MessageFinishEvent(FINISH_LOGIN));
        // The account manager must exist before initMonitorSDK runs, because that method calls
        // userLogin on it.
        ithkUserAccountManager = new ITHKUserAccountManager(this);
        SpUtil.config(this);
        initMonitorSDK();
        EventBus.getDefault().register(this);
        /**设置标签配置*/
        new Thread(() -> {
            try {
                // Waits two seconds on a plain thread, then calls setTagGM. mMainPresenterIF is
                // assigned in initView, so initView must have run by then or this call throws a
                // NullPointerException.
                Thread.sleep(2000); // 延迟2秒后设置标签
                mMainPresenterIF.setTagGM();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Log.e(TAG, "run: 设置标签" + e.getMessage());
            }
        }).start();


        /**
         * 注册监听账户信息改变的接口
         */
        TalvaTorSdk.getUserInstance().registerListener(mOnAccountListener);
        // Both listeners are removed in onDestroy, which also guards against them being null.
        TalvaTorSdk.getUserInstance().registerListener(mOnHomeListener);
    }


    @Override
    public void initView() {
        // Created first because initListener, initData and the delayed tag thread all call through
        // this presenter.
        mMainPresenterIF = new MainPresenter(this);

        fragmentManager = this.getSupportFragmentManager();
        // Tab fragments kept by the manager across a recreation (a configuration change) are reused.
        boolean restored = fragmentManager.findFragmentByTag("0") != null;
        fragmentList = new ArrayList<>();
        // Fetches the four fragments by the tags "0" to "3" that the add loop gave them.
        // securityAndMonitorFragment must be re-read from tag "2" so setTabSelection and
        // onActivityResult reach the live instance and not a detached new one.
        if (restored) {
            securityAndMonitorFragment = (SecurityAndMonitorFragment2) fragmentManager.findFragmentByTag("2");
            fragmentList.add((BaseFragment) fragmentManager.findFragmentByTag("0"));
            fragmentList.add((BaseFragment) fragmentManager.findFragmentByTag("1"));
            fragmentList.add(securityAndMonitorFragment);
            fragmentList.add((BaseFragment) fragmentManager.findFragmentByTag("3"));
        } else {
            securityAndMonitorFragment = new SecurityAndMonitorFragment2();
            fragmentList.add(new HomeFragment2());
            fragmentList.add(new SmartFragment2());
            fragmentList.add(securityAndMonitorFragment);
            fragmentList.add(new MyFragment());
        }
        // Runs only on a fresh start. Each fragment is added in its own transaction, tagged with
        // its list index, which is exactly what the restore branch looks up.
        for (int i = 0; !restored && i < fragmentList.size(); i++) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.fragment_content, fragmentList.get(i), String.valueOf(i));
            ft.commit();
        }

        // The home tab item is kept in a field together with messageBadgeItem as its badge.
        messageBottomNavigationItem = new BottomNavigationItem(R.mipmap.ic_main_home_default, getResources().getString(R.string.Home)).
                setActiveColorResource(R.color.custom_main).setInActiveColorResource(R.color.color_ce).setBadgeItem(messageBadgeItem);

        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomNavigationBar.setBarBackgroundColor(android.R.color.white);

        // The item order must match fragmentList order, because bar positions are used directly as
        // list indices in setTabSelection.
        bottomNavigationBar
                .addItem(messageBottomNavigationItem)
                .addItem(new BottomNavigationItem(R.mipmap.ic_main_smart_default, getResources().getString(R.string.smart)).
                        setActiveColorResource(R.color.custom_main).setInActiveColorResource(R.color.color_ce))
                .addItem(new BottomNavigationItem(R.mipmap.icon_bottow_security, getResources().getString(R.string.security)).
                        setActiveColorResource(R.color.custom_main).setInActiveColorResource(R.color.color_ce))
                .addItem(new BottomNavigationItem(R.mipmap.ic_main_my_default, getResources().getString(R.string.my)).
                        setActiveColorResource(R.color.custom_main).setInActiveColorResource(R.color.color_ce))
                .setFirstSelectedPosition(0)
                .initialise();

    }

    @Override
    public void initListener() {
        mMainPresenterIF.listenerDeviceRecord();

        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                LogUtils.e(TAG, "onTabSelected:" + position);
                // Only the smart tab (position 1) is gated. If the current home's gateway needs a
                // version update, versionUpdate runs and the fragment shown is not switched.
                if (position == 1) {
                    // As in initData, a missing current home leaves currentHomeId as an empty
                    // string for the version check.
                    if (FbSPUtils.getInstance().getCurrentHomeInfo() != null) {
                        currentHomeId = FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
                    } else {
                        currentHomeId = "";
                    }
                    isUpdateVersion = FbSPUtils.getInstance().getCurrentHomeIdVersion(currentHomeId);
                    if (isUpdateVersion) {
                        GatewayVersionUptate.getInstance().versionUpdate(MainActivity2.this);
                    } else {
                        setTabSelection(position);
                    }
                } else {
                    setTabSelection(position);
                }
            }

            @Override
            public void onTabUnselected(int position) {
                LogUtils.e(TAG, "onTabUnselected:" + position);
                onTabUnselected = position;
            }

            @Override
            public void onTabReselected(int position) {
                LogUtils.e(TAG, "onTabReselected:" + position);
            }
        });
    }

    @Override
    public void initData() {
        // Shows the home tab first, in step with setFirstSelectedPosition(0) on the bar.
        setTabSelection(0);
        if (FbSPUtils.getInstance().getCurrentHomeInfo() != null) {
            currentHomeId = FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
        }
        // Same check as in onTabSelected, but a needed update here only triggers versionUpdate on
        // startup, with no tab change.
        isUpdateVersion = FbSPUtils.getInstance().getCurrentHomeIdVersion(currentHomeId);
        if (isUpdateVersion) {
            GatewayVersionUptate.getInstance().versionUpdate(this);
        }

        isSound = FbSPUtils.getInstance().getNotificationVoiceState();// 接收通知中读取到是否开启声音
        // Read once here; later changes to the stored setting are not picked up until initData
        // runs again.
        isShock = FbSPUtils.getInstance().getNotificationShakeState();

        // Asks the presenter for app info for this package; showAppInfoDialog is this view's
        // update prompt.
        mMainPresenterIF.getAppInfo("com.kdlc.lczx");
        // The push channel is switched on only when the stored notification state is already on.
        // On success turnOnPush saves the state as true again.
        if (FbSPUtils.getInstance().getNotificationState()) {
            turnOnPush();
        }

        // Requires a current home with at least one bind entry. The first bind id is sent to
        // setPushSettingToGM with the value 1.
        if (FbSPUtils.getInstance().getCurrentHomeInfo() != null && FbSPUtils.getInstance().getCurrentHomeInfo().getBind() != null
                && FbSPUtils.getInstance().getCurrentHomeInfo().getBind().size() > 0) {
            SetMessagePushSingle.getInstance().setPushSettingToGM(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid(), 1);
        }


    }

    private void turnOnPush() {
        // Only success writes the notification state; a failure is logged and leaves the stored
        // state unchanged.
        mPushService.turnOnPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "onSuccess: 打开推送成功" + s);
                FbSPUtils.getInstance().saveNotificationState(true);
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.e(TAG, "onSuccess: 打开推送成功" + s + "...." + s1);
            }
        });
    }

    @Override
    public void setTabSelection(int position) {
        // Triggers the security fragment's autoRefresh only on the first visit to tab 2 after
        // start or after a home switch, then clears firstClick.
        if (position == 2 && firstClick) {
            securityAndMonitorFragment.autoRefresh(autoRefreshFlag);
            firstClick = false;
        }
        // Hides every fragment and shows the chosen one in a single transaction. The position must
        // be between 0 and 3, or fragmentList.get throws.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++)
            transaction.hide(fragmentList.get(i));
        transaction.show(fragmentList.get(position));
        transaction.commit();

    }

    FragmentManager fragmentManager;

    /**
     * app升级操作
     **/
    @Override
    public void showAppInfoDialog(String title, String msssage) {
        // Prompts only when the server version code is newer than the last one recorded. For
        // example, with 12 stored, a server code of 12 returns at once, while 13 saves 13 and
        // shows the dialog.
        if (MyApplication.appInfoBean.getVerCode() <= FbSPUtils.getInstance().getLatestVerCode()) {
            return;
        }
        // Saved before the user answers, so refusing still stops the same version from being
        // offered again.
        FbSPUtils.getInstance().saveLatestVerCode(MyApplication.appInfoBean.getVerCode());
        CommonHintDialog.Builder builder = new CommonHintDialog.Builder(mActivity)
                .setTitle(title)
                .setContent(msssage)
                .setVisible(true)
                .setContentGravity(Gravity.LEFT)
                .setLayoutId(R.layout.custom_dialog_right_ok);
        builder.setNegativeButton(getResources().getString(R.string.refuse), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCommonHintDialog is assigned only after create(), so both button handlers check
                // it for null.
                if (mCommonHintDialog != null) {
                    mCommonHintDialog.dismiss();
                }
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.now_update), new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMainPresenterIF.downloadApp();
                if (mCommonHintDialog != null) {
                    mCommonHintDialog.dismiss();
                }
            }
        });
        mCommonHintDialog = builder.create();
        mCommonHintDialog.show();
        // After show(), the dialog window is stretched to full width with 20dp of horizontal
        // padding and content height.
        Window window = mCommonHintDialog.getWindow();
        window.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * 设备检测 门磁，人体 告警通知
     *
     * @param noticeBean        服务器通知的设备信息
     * @param deviceAlarmStatus 需要用到的状态位
     */
    @Override
    public void onAlarmStatusChanged(NoticeBean noticeBean, DeviceAlarmStatus deviceAlarmStatus) {
        // The push check uses the notice's uuid. If the device id is not 0x0402 or the zone type
        // is neither 21 nor 13, the tap target stays MainActivity2.
        String devUuid = noticeBean.getUuid();
        int deviceid = noticeBean.getDeviceid();
        int zonetype = noticeBean.getZonetype();
        Class aClass = MainActivity2.class;
        if (SPDevicePushUtils.getInstance().getDeviceIsPush(devUuid)) {
            if (deviceid == 0x0402) {
                switch (zonetype) {
                    case 21: // 门磁
                        aClass = DoorSensorActivity.class;
                        break;
                    case 13: // 人体
                        aClass = HumanSensorActivity.class;
                        break;
                }
            }
            // Runs for every device with push enabled, including ones without a matching sensor
            // screen; those get empty text from sensorPushNotification.
            sensorPushNotification(noticeBean, deviceAlarmStatus, aClass);
        }
    }

    /**
     * 设备检测 门磁，人体 告警显示内容
     *
     * @param noticeBean        服务器通知的设备信息
     * @param deviceAlarmStatus 需要用到的状态位
     */
    @Override
    public String sensorPushContent(NoticeBean noticeBean, DeviceAlarmStatus deviceAlarmStatus) {
        // Stays empty for other device ids or zone types, and when tamper or voltage is anything
        // other than 0 or 1.
        String content = "";
        int deviceid = noticeBean.getDeviceid();
        int zonetype = noticeBean.getZonetype();

        int tamperStatus = deviceAlarmStatus.getTamperStatus();
        int voltageStatus = deviceAlarmStatus.getVoltageStatus();
        int openStatus = deviceAlarmStatus.getOpenStatus();

        String exception = MainActivity2.this.getResources().getString(R.string.sensor_Tamper_exception);
        String data = MainActivity2.this.getResources().getString(R.string.sensor_Low_voltage);

        // The text is built as an optional tamper prefix, then an optional low-voltage prefix,
        // then the state. For example, zone 21 with tamper 1, voltage 0 and open 1 gives exception
        // + open.
        if (deviceid == 0x0402) {
            switch (zonetype) {
                case 21: // 门磁
                    String off = MainActivity2.this.getResources().getString(R.string.sensor_Door_magnet_is_off);
                    String open = MainActivity2.this.getResources().getString(R.string.sensor_Door_magnet_is_open);
                    if (tamperStatus == 0 && voltageStatus == 0) {
                        // Any nonzero openStatus counts as open or someone passing; only 0 selects
                        // the off or unmanned text.
                        content = openStatus == 0 ? off : open;
                    } else if (tamperStatus == 0 && voltageStatus == 1) {
                        content = openStatus == 0 ? (data + off) : (data + open);
                    } else if (tamperStatus == 1 && voltageStatus == 0) {
                        content = openStatus == 0 ? (exception + off) : (exception + open);
                    } else if (tamperStatus == 1 && voltageStatus == 1) {
                        content = openStatus == 0 ? (exception + data + off) : (exception + data + open);
                    }
                    break;
                case 13: // 人体
                    String unManned = MainActivity2.this.getResources().getString(R.string.sensor_unmanned);
                    String someOne = MainActivity2.this.getResources().getString(R.string.sensor_Someone_passed);
                    if (tamperStatus == 0 && voltageStatus == 0) {
                        content = openStatus == 0 ? unManned : someOne;
                    } else if (tamperStatus == 0 && voltageStatus == 1) {
                        content = openStatus == 0 ? (data + unManned) : (data + someOne);
                    } else if (tamperStatus == 1 && voltageStatus == 0) {
                        content = openStatus == 0 ? (exception + unManned) : (exception + someOne);
                    } else if (tamperStatus == 1 && voltageStatus == 1) {
                        content = openStatus == 0 ? (exception + data + unManned) : (exception + data + someOne);
                    }
                    break;
            }
        }
        return content;
    }

    @Override
    public void doorDockPushContent(NoticeBean noticeBean, final String content) {
        String devUuid = noticeBean.getUuid();
        int deviceid = noticeBean.getDeviceid();
        int zonetype = noticeBean.getZonetype();
        String name = noticeBean.getName();
        String snid = noticeBean.getSnid();
        // Unlike the sensor path, push permission is checked by the notice's deviceuid, not its
        // uuid.
        if (SPDevicePushUtils.getInstance().getDeviceIsPush(noticeBean.getDeviceuid())) {
            notifyId++;
            // A missing or empty name falls back to the default name of the device type resolved
            // from id, zone type, snid and uuid.
            if (TextUtils.isEmpty(name))
                name = FbDeviceUtils.getDeviceType(deviceid, zonetype, snid, devUuid).getDefaultName();
            // Door-lock notifications always open DoorLockDeviceActivity with the notice bean
            // attached.
            Intent intent = new Intent(this, DoorLockDeviceActivity.class).putExtra("com.talvator.device_bean", noticeBean);
            notificationUtils.sendNotification(notifyId, name, content, PendingIntent.getActivity(this, notifyId, intent, PendingIntent.FLAG_IMMUTABLE));
        }
    }

    @Override
    public void initMonitorSDK() {
        // Without a current home, this shows a toast and returns before the login or the status
        // listener is set.
        if (FbSPUtils.getInstance().getCurrentHomeInfo() == null) {
            showToast(getResources().getString(R.string.vidicon_init_failed));
            return;
        }
        Log.e(TAG, "initMonitorSDK: " + FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid());
        // Logs in using the current home id as the account, with a fixed user name, the value 0
        // and a vendor code.
        ithkUserAccountManager.userLogin(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid(), "admin", 0, "YOUR_VENDOR_CODE");

        // The status listener is attached after userLogin is called. Its callback only logs the
        // result code.
        ithkUserAccountManager.setUserLoginUListener(new ITHKStatusListener() {
            @Override
            public void ithkStatus(int status) {
                if (status == 0)
                    Log.e(TAG, "ithkStatus: 登录成功");
                else if (status == 2)
                    Log.e(TAG, "ithkStatus: 厂商代码错误 ");
                else if (status == 06)
                    Log.e(TAG, "ithkStatus: 用户不存在 ");
                else if (status == 20)
                    Log.e(TAG, "ithkStatus: 密码错误 ");
                else
                    Log.i("初始化SDKlala", "ithkStatus: 》》》提交参数错误");
            }
        });

    }


    /**
     * 设备检测 门磁，人体 告警通知
     *
     * @param noticeBean        服务器通知的设备信息
     * @param deviceAlarmStatus 需要用到的状态位
     * @param toClass           点击通知栏跳转activity class
     */
    @SuppressLint("WrongConstant")
    @Override
    public void sensorPushNotification(NoticeBean noticeBean, DeviceAlarmStatus deviceAlarmStatus, Class toClass) {
        String content = "";
        // Content is built only for device id 0x0402; any other device gets a notification with
        // empty text.
        if (noticeBean.getDeviceid() == 0x0402) {
            content = sensorPushContent(noticeBean, deviceAlarmStatus);
        }

        // Takes a fresh id shared with doorDockPushContent, so alarms from both paths never reuse
        // an id.
        notifyId++;
        String name = noticeBean.getName();
        String snid = noticeBean.getSnid();
        if (TextUtils.isEmpty(name))
            name = FbDeviceUtils.getDeviceType(noticeBean.getDeviceid(), noticeBean.getZonetype(), snid, noticeBean.getUuid()).getDefaultName();
        // The tap target is the class chosen by the caller, with the notice bean attached under
        // the same extra key as the door-lock path.
        Intent intent = new Intent(this, toClass).putExtra("com.talvator.device_bean", noticeBean);
        notificationUtils.sendNotification(notifyId, name, content, PendingIntent.getActivity(this, notifyId, intent, PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * 收到退出登录消息时关闭页面，切换家庭后重新开启自动刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageFinishEvent(MessageFinishEvent event) {
        // "LatOut" is posted by onMacChanged, so a changed account check ends this screen.
        if ("LatOut".equals(event.getMessage())) {
            finish();
        }
        // Only a true flag acts. Setting firstClick lets the next visit to tab 2 auto refresh
        // again for the new home.
        if (event.isAutoRefreshFlag()) {
            Log.e(TAG, "更换了家庭开启更新");
            autoRefreshFlag = event.isAutoRefreshFlag();
            firstClick = true;
        }
    }

    // 摄像机处理
    private SecurityAndMonitorFragment2 securityAndMonitorFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the shared ImageBean singleton whatever the request code is, and hands any bitmap
        // to the security fragment.
        String sid = ImageBean.getInstance().getSid();
        Bitmap btmap = ImageBean.getInstance().getBitmap();
        if (btmap != null) {
            securityAndMonitorFragment.getFirstOnActivityResultData(btmap);
        }
        Log.e(TAG, "MainActivity~~~~~~~" + sid + "~~~~");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from being called when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mOnAccountListener != null) {
            TalvaTorSdk.getUserInstance().unRegisterListener(mOnAccountListener);
        }

        if (mOnHomeListener != null) {
            TalvaTorSdk.getUserInstance().unRegisterListener(mOnHomeListener);
        }
        // Pairs with listenerDeviceRecord in initListener.
        mMainPresenterIF.unListenerDeviceRecord();
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    long exitTime;

    private ITHKUserAccountManager ithkUserAccountManager;

    OnAccountListener mOnAccountListener = new OnAccountListener() {
        @Override
        public void onMacChanged() {
            //清除缓存
            TalvaTorSPUtils.getSP().edit().putString("user", "").commit();
            TalvaTorSPUtils.getSP().edit().putString("password", "").commit();
            // After clearing the saved user and password, this opens login with mac_changed set to
            // 1. The LatOut event posted next finishes this activity.
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("mac_changed", 1);
            startActivity(intent);
            EventBus.getDefault().post(new MessageFinishEvent("LatOut"));
        }
    };

    OnHomeListener mOnHomeListener = new OnHomeListener() {
        // Add, change, delete and quit home notices are accepted with no action here.
        @Override
        public void addHome() {

        }

        @Override
        public void onHomeInfoChanged(String s) {

        }

        @Override
        public void deleteHome(String s) {

        }

        @Override
        public void onAddHomeMemberForScan(final UserInfoNoticeResponse userInfoNoticeResponse) {
            //  扫码请求成功
            Intent intent = new Intent(mActivity, GlobalDialogActivity.class);
            // NEW_TASK is set because the dialog activity is started from a listener callback. The
            // type 4 extra marks a scan request, and 5 in the invite handler marks an invitation.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", 4);
            intent.putExtra("UserInfoNoticeResponse", userInfoNoticeResponse);
            mActivity.startActivity(intent);

        }

        @Override
        public void quitHome(String s) {

        }

        @Override
        public void onAddHomeMemberForInvite(final UserInfoNoticeResponse userInfoNoticeResponse) {
            //   邀请请求成功
            Intent intent = new Intent(mActivity, GlobalDialogActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", 5);
            intent.putExtra("UserInfoNoticeResponse", userInfoNoticeResponse);
            mActivity.startActivity(intent);
        }

        //修改成员权限通知
        @Override
        public void onUpdateHomeMemberPermission(UserInfoNoticeResponse userInfoNoticeResponse) {
            // Only "1" and "10" cause work. "1" reloads the home list and then asks push settings
            // to update; "6" and any other value are ignored.
            switch (userInfoNoticeResponse.getObjectcomplement()) {
                case "1":  //更新家庭信息
                    TalvaTorUser.getInstance().getHomeInfoList(new OnResultCallback() {
                        @Override
                        public void onError(String s, String s1) {

                        }

                        @Override
                        public void onSuccess(String... strings) {
                            EventBus.getDefault().post(new UpdatePushEvent());
                        }
                    });
                    break;
                case "6":
                    break;
                case "10":
                    // Reacts only when the notice concerns the current home, and then posts both
                    // the push update and the gateway update events.
                    if (FbSPUtils.getInstance().getCurrentHomeInfo() != null
                            && userInfoNoticeResponse.getHomeid().equals(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())) {
                        EventBus.getDefault().post(new UpdatePushEvent());
                        EventBus.getDefault().post(new UpdateGatewayEvent());
                    }
                    break;
            }
        }

    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG, "onKeyDown: " + keyCode);
        // Two back presses within 2000 ms exit. For example, a press at t shows the hint; a second
        // press at t+1500 exits, while one at t+2500 shows the hint again and resets the timer.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.app_exit_hint), Toast.LENGTH_SHORT)
                        .show();
                exitTime = System.currentTimeMillis();
            } else {
                // Fragments are finished from the last to the first, skipping nulls. The activity
                // itself finishes 500 ms later on a pool thread.
                for (int i = fragmentList.size() - 1; i >= 0; i--) {
                    if (fragmentList.get(i) != null) {
                        fragmentList.get(i).finish();
                    }
                }
                ThreadManager.getNormalThreadPoolProxy().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        MainActivity2.this.finish();
                    }
                });


            }
            // The back key is always consumed here, so the default back handling never runs.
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
        // Only logs; fragments recreated after a configuration change are reused by the tag lookup
        // in initView.
        super.onConfigurationChanged(newConfig);
        Log.e(TAG, "onConfigurationChanged: ");
    }
}
