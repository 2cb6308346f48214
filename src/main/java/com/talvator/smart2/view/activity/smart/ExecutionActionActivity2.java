/*
 * Lets the user pick the actions a scene should run and hands them back to the calling screen as
 * an activity result. initBase reads the default-scene flag and the incoming action list from the
 * intent, then builds one "all devices" tab through getAllDeviceSuccess from the home fragment's
 * device list. The confirm button scans the selected devices of that first fragment on a worker
 * thread and returns a list of SceneActionItemBean with result code 1. The security, delay and
 * advanced-action entries open other screens and pass their results on under codes 2, 0 and 3.
 * Extra per-device actions arrive as EventBus EventMessage items and collect in
 * otherAutoSceneBeanList, where confirm later looks them up by device uid.
 */
package com.talvator.smart2.view.activity.smart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.talvator.smart.adapter.TabLayoutAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.CentralAirSceneEvent;
import com.talvator.smart.massage_event.EventMessage;
import com.talvator.smart.massage_event.InfraredTreasureSceneEvent;
import com.talvator.smart.massage_event.MessageSmart;
import com.talvator.smart.presenter.presenter_interface.ExecutionActionPresenterIF;
import com.talvator.smart.utils.JudgingControllableDeviceUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.widget.MyItemView;
import com.talvator.smart.widget.MyViewPager;
import com.talvator.smart.widget.TabLayoutUtils;
import com.talvator.smart2.bean.SceneActionItemBean;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.presenter.ExecutionActionPresenter2;
import com.talvator.smart2.view.fragment.SceneActionDeviceFragment2;
import com.talvator.smart2.view.view_interface.ExecutionViewIF2;
import com.kdlc.lczx.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the view for ExecutionActionPresenter2, which reports back through getGroupSuccess,
 * getAllDeviceSuccess, onSuccess and onFailure.
 */
public class ExecutionActionActivity2 extends BaseToolBarActivity implements TabLayout.OnTabSelectedListener, ExecutionViewIF2 {

    private static final String TAG = "ExecutionActionActivity2";

    @BindView(R.id.miv_send_a_notification_to_your_phone)
    MyItemView mivSendANotificationToYourPhone;
    @BindView(R.id.miv_perform_a_security)
    MyItemView mivPerformASecurity;
    @BindView(R.id.miv_senior_action)
    MyItemView mivSeniorAction;
    @BindView(R.id.cb_all_select)
    CheckBox cbAllSelect;
    @BindView(R.id.tab_scenes)
    TabLayout tabScenes;
    @BindView(R.id.vp_pager)
    MyViewPager vpPager;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.rl_general_purpose)
    RelativeLayout rlGeneralPurpose;
    @BindView(R.id.rl_device)
    RelativeLayout rlDevice;
    @BindView(R.id.miv_scenes_delay)
    MyItemView mivScenesDelay;

    public static final String ACTION_DEVICE = "com.talvator.action_device";

    /**
     * Intent extra key; initBase stores its string value in showType.
     */
    public static final String SHOW_TYPE = "com.talvator.show_type";
    public static final String SHOW_TYPE_MANUAL = "com.talvator.Manual";
    public static final String SHOW_TYPE_TIMING = "com.talvator.timing";
    public static final String SHOW_TYPE_EQUIPMENT_LINKAGE = "com.talvator.Equipment_linkage";

    /**
     * tabTitleList and fragments are parallel lists given to TabLayoutAdapter, so index 0 of each
     * is the "all devices" tab, and confirm reads fragments.get(0) as a
     * SceneActionDeviceFragment2.
     */
    ArrayList<String> tabTitleList = new ArrayList<>();
    ArrayList<BaseFragment> fragments = new ArrayList<>();
    TabLayoutAdapter tabLayoutAdapter;
    public static final String manual_scene = "manual_scene";

    /**
     * Position of the tab last selected, unselected or reselected; the all-select message carries
     * it so the fragments can tell which tab it targets.
     */
    int tabTag = 0;
    /**
     * Message types for MessageSmart events posted on tab changes, each carrying the tab position.
     */
    public static final String TAB_SELECT_STATUS = "com.talvator,tab_select_status";
    public static final String TAB_UNSELECT_STATUS = "com.talvator,tab_unselect_status";

    boolean isAllSelect = false;
    int selectTab = -1;
    int unSelectTab = -1;
    FragmentManager fragmentManager;
    /**
     * Built during field initialisation with this activity as its view, before any views are
     * bound.
     */
    ExecutionActionPresenterIF executionActionPresenterIF = new ExecutionActionPresenter2(this);
    private String actionType;

    /**
     * Records, for each tab position, the isAllSelect value at the moment that tab was selected.
     */
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, Boolean> groupTagMap = new HashMap<>(16);

    String showType;

    List<DeviceBean> deviceBeanList = new ArrayList<>();
    List<GroupBean> groupBeanList = new ArrayList<>();
    /**
     * Written by the confirm worker thread; true once at least one device in the first fragment is
     * selected.
     */
    boolean isAdd = false;
    boolean isDefaultScene = false;
    public List<SceneActionItemBean> selectActionItemList = new ArrayList<>();
    /**
     * Filled by onEventMessage. Confirm takes the first entry whose action device uid matches a
     * selected device, so a later duplicate for the same uid is never used.
     */
    List<SceneActionItemBean> otherAutoSceneBeanList = new ArrayList<>();
    InfraredTreasureSceneEvent mInfraredTreasureSceneEvent;
    CentralAirSceneEvent mCentralAirSceneEvent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_execution_action2;
    }

    /**
     * Sets up state before the views are filled: reads the intent, builds the device tab if the
     * home fragment exists, and trims entries for the default scene.
     */
    @Override
    public void initBase() {
        // The all-select box is hidden here, although initListener still attaches its click
        // listener.
        cbAllSelect.setVisibility(View.GONE);
        showType = getIntent().getStringExtra(SHOW_TYPE);
        isDefaultScene = getIntent().getBooleanExtra("isDefaultScene", false);
        // Unchecked cast of the "list" extra; if the extra is missing this becomes null. The list
        // is later passed unchanged to ChildSmartScenesActivity.
        seceneActionItemList = (List<SceneActionItemBean>) getIntent().getSerializableExtra("list");

        mivSendANotificationToYourPhone.setVisibility(View.GONE);
        v1.setVisibility(View.GONE);

        initFragment("com.talvator.execution_manual");

        showAwaitDialog(R.string.dialog_loading_room);

        // When the home fragment is null no tab is built and fragments stays empty, so confirm
        // only shows the scenes_add_hint_3 toast.
        if (MyApplication.mHomeFragment2 != null) {
            getAllDeviceSuccess(MyApplication.mHomeFragment2.mDeviceBeanList);
        }
        // The room dialog is dismissed straight away, and the device dialog shown next stays up
        // until a later dismiss, such as the "com.talvator.dismiss_dialog" event.
        dismissAwaitDialog();
        showAwaitDialog(R.string.dialog_loading_device);

        // A default scene hides the security entry and the whole general-purpose row.
        if (isDefaultScene) {
            mivPerformASecurity.setVisibility(View.GONE);
            rlGeneralPurpose.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getResources().getString(R.string.scenes_execution_action));
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        // Confirm: with no fragment it warns at once; otherwise it shows a request dialog and
        // builds the result list off the main thread.
        setTopRightButton(getResources().getString(R.string.confirm), () -> {
            if (fragments.size() < 1) {
                showToast(getResources().getString(R.string.scenes_add_hint_3));
            } else {
                showAwaitDialog(R.string.requesting);
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        isAdd = false;
                        List<SceneActionItemBean> list = new ArrayList<>();
                        // Only the first fragment's device list is scanned, because
                        // getAllDeviceSuccess builds just that one tab.
                        for (DeviceBean2 deviceBean : ((SceneActionDeviceFragment2) fragments.get(0)).deviceBeanList) {
                            if (deviceBean.getSelectState()) {
                                isAdd = true;
                                // these device types take the action configured for them in otherAutoSceneBeanList
                                if ("0x02200002".equals(deviceBean.getDeviceType())
                                        || "0x01630001".equals(deviceBean.getDeviceType())
                                        || "0x010C0001".equals(deviceBean.getDeviceType())
                                        || "0x02200001".equals(deviceBean.getDeviceType())
                                        || "0x01010001".equals(deviceBean.getDeviceType())
                                        || "0x01010002".equals(deviceBean.getDeviceType())
                                        || "0x010D0001".equals(deviceBean.getDeviceType())
                                        || "0x02100001".equals(deviceBean.getDeviceType())
                                        || "0x02100002".equals(deviceBean.getDeviceType())
                                        || deviceBean.getDeviceType().contains("0x0100")) {
                                    // If no collected entry matches the device uid, the device
                                    // adds nothing, yet isAdd is already true, so the returned
                                    // list can be empty or shorter than the selection.
                                    for (SceneActionItemBean autoSceneBean : otherAutoSceneBeanList) {
                                        if (autoSceneBean.getAutoSceneBean().getAction().getDeviceUid().equals(deviceBean.getDeviceUid())) {
                                            // The matched entry is given the current device bean
                                            // before it is added.
                                            list.add(autoSceneBean.setDeviceBean(deviceBean));
                                            break;
                                        }
                                    }
                                } else {
                                    // Every other selected device gets a new action of type 1 with
                                    // state 1, copying the index, child gateway id, device type
                                    // and uid from the bean.
                                    list.add(new SceneActionItemBean().setDeviceBean(deviceBean)
                                            .setAutoSceneBean(new AutoSceneBean()
                                                    .setType(1)
                                                    .setAction(new AutoSceneBean.Action()
                                                            .setType(1)
                                                            .setState(1)
                                                            .setIndex(deviceBean.getIndex())
                                                            .setGatewayId(deviceBean.getChildGatewayId())
                                                            .setDeviceType(deviceBean.getDeviceType())
                                                            .setDeviceUid(deviceBean.getDeviceUid()))));
                                }
                            }
                        }
                        if (isAdd) {
                            // The finishing steps are posted back to the main thread: close the
                            // dialog, put the list under "result", set result code 1 and finish.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissImmediatelyAwaitDialog();
                                    Intent intent = new Intent();
                                    intent.putExtra("result", (Serializable) list);
                                    setResult(1, intent);//手动
                                    finish();
                                }
                            });
                        } else {
                            dismissImmediatelyAwaitDialog();
                            showToast(getResources().getString(R.string.scenes_add_hint_3));
                        }
                    }
                }.start();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        tabScenes.addOnTabSelectedListener(this);
        // This entry is hidden in initBase; a click only shows a fixed toast.
        mivSendANotificationToYourPhone.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showToast("手机");
            }
        });
        mivSeniorAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the advanced-action screen with the incoming action list under "list";
                // onActivityResult maps its request code 2 to result code 3.
                Intent intent = new Intent(ExecutionActionActivity2.this.mActivity, ChildSmartScenesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) seceneActionItemList);
                intent.putExtras(bundle);
                startActivityForResult(intent, 2);//高级操作
            }
        });
        mivScenesDelay.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Request code 1; onActivityResult forwards the delay screen's data under result
                // code 0.
                startActivityForResult(new Intent(mActivity, SmartDelayActivity.class), 1);//延迟
            }
        });
        mivPerformASecurity.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Request code 0; onActivityResult forwards the security screen's data under
                // result code 2.
                startActivityForResult(new Intent(mActivity, PerformSecurityActivity2.class), 0);//安防
            }
        });
        cbAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the checked state together with tabTag, so only the fragment for the
                // current tab needs to react.
                if (cbAllSelect.isChecked()) {
                    EventBus.getDefault().post(new MessageSmart("com.talvator.execution_all_select", true, tabTag));
                } else {
                    EventBus.getDefault().post(new MessageSmart("com.talvator.execution_all_select", false, tabTag));
                }
            }
        });
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager, records the position in tabTag and selectTab, and clears the all-select
        // box before announcing the new tab.
        vpPager.setCurrentItem(tab.getPosition());
        tabTag = tab.getPosition();
        selectTab = tab.getPosition();
        cbAllSelect.setChecked(false);
        Log.e(TAG, "onTabSelected: " + tabTag);
        EventBus.getDefault().post(new MessageSmart(TAB_SELECT_STATUS, selectTab));
        groupTagMap.put(tabTag, isAllSelect);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tabTag = tab.getPosition();
        unSelectTab = tab.getPosition();
        EventBus.getDefault().post(new MessageSmart(TAB_UNSELECT_STATUS, unSelectTab));
        Log.e(TAG, "onTabUnselected: " + tab.getPosition());
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Log.e(TAG, "onTabReselected: " + tabTag);
        tabTag = tab.getPosition();
    }

    /**
     * Only stores the action type; the tabs are built in getAllDeviceSuccess, not here.
     */
    @Override
    public void initFragment(String actionType) {
        this.actionType = actionType;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void getGroupSuccess(List<GroupBean> groupBeanList) {
        // The logged size is that of the old list, because the log runs before the field is
        // replaced.
        Log.e(TAG, "getGroupSuccess: " + this.groupBeanList.size());
        this.groupBeanList = groupBeanList;
        dismissAwaitDialog();
        // The group list only reaches a fragment when getAllDeviceSuccess builds it. If this
        // callback comes later, the existing tab keeps the earlier groups.
        showAwaitDialog(R.string.dialog_loading_device);
    }

    /**
     * Each call appends another "all devices" title and fragment, so two calls would give two
     * tabs, and confirm would still read only the first.
     */
    @Override
    public void getAllDeviceSuccess(List<DeviceBean2> deviceBeanList) {
        dismissAwaitDialog();
        tabTitleList.add(getResources().getString(R.string.all_devices));
        List<DeviceBean2> deviceBeanList1 = new ArrayList<>();
        for (int i = 0; i < deviceBeanList.size(); i++) {
            // Keeps only the types JudgingControllableDeviceUtils.device accepts. It clears their
            // selection on the bean objects themselves, which are the same objects as in the
            // caller's list.
            if (JudgingControllableDeviceUtils.device(deviceBeanList.get(i).getDeviceType())) {
                deviceBeanList.get(i).setSelectState(false);
                deviceBeanList1.add(deviceBeanList.get(i));
            }
        }
        // The fragment gets the first title, -1, the current group list and the filtered devices.
        fragments.add(SceneActionDeviceFragment2.newInstance(tabTitleList.get(0), -1, groupBeanList, deviceBeanList1));
        fragmentManager = getSupportFragmentManager();
        tabLayoutAdapter = new TabLayoutAdapter(fragmentManager, tabTitleList, fragments);
        vpPager.setAdapter(tabLayoutAdapter);
        // Linking the TabLayout to the pager makes the adapter's titles the tab labels.
        tabScenes.setupWithViewPager(vpPager);
        TabLayoutUtils.setTabLayout(tabScenes);
    }

    /**
     * "com.talvator.action_security" closes this screen. "com.talvator.dismiss_dialog" clears the
     * loading dialog shown at startup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageSmart messageSmart) {
        if ("com.talvator.action_security".equals(messageSmart.getMsgType())) {
            finish();
        }
        if ("com.talvator.dismiss_dialog".equals(messageSmart.getMsgType())) {
            dismissAwaitDialog();
        }
    }

    /**
     * Collects each code_scene_add_item payload for confirm to match by device uid; repeated
     * payloads for one uid simply accumulate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        if (eventMessage.getCode() == EventMessage.code_scene_add_item) {
            otherAutoSceneBeanList.add((SceneActionItemBean) eventMessage.getData());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery to Event and onEventMessage once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(String s) {
        dismissAwaitDialog();
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        dismissAwaitDialog();
        // Closes the dialog first, then passes the error code to PublicErrorCode.deviceCloudError.
        PublicErrorCode.deviceCloudError(errorCode);
    }

    /**
     * Holds the action list read from the intent in initBase; this default empty list is replaced
     * there, possibly with null.
     */
    private List<SceneActionItemBean> seceneActionItemList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Each known request code closes this screen with a mapped result code and forwards the
        // child's data unchanged. This ignores the child's own result code, so backing out of a
        // child also finishes here, possibly with null data.
        switch (requestCode) {
            case 0:
                setResult(2, data);//安防
                finish();
                break;
            case 1:
                setResult(0, data);//延迟
                finish();
                break;
            case 2:
                setResult(3, data);//高级操作
                finish();
                break;
            default:
                break;
        }

    }


}
