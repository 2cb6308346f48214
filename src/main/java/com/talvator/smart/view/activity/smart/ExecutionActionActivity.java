/*
 * Lets the user choose devices as execution actions for a scene, then hands each chosen device to
 * the rest of the app as a MessageSmart on the EventBus. initBase reads the SHOW_TYPE intent
 * extra, hides the rows that the mode does not use, and for manual or timing mode builds one "all
 * devices" tab from the home fragment's device list. The confirm button starts a worker thread
 * that walks the selected items of that tab. Some items are first filled with live lamp or curtain
 * state from TalvaTorSdk callbacks, or with infrared and central-air settings cached from earlier
 * EventBus events. The shared counter size tracks the posts still pending, and the thread waits
 * for it to reach zero before closing the screen.
 */
package com.talvator.smart.view.activity.smart;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.TabLayoutAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.CCTLampStatusBean;
import com.talvator.smart.device.bean.ColorAmbianceLampStatusBean;
import com.talvator.smart.device.bean.CurtainMotorDevBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.callback.OnCCTLampStatusCallback;
import com.talvator.smart.device.callback.OnColorAmbianceLampStatusCallback;
import com.talvator.smart.device.callback.OnCurtainMotorCallback;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.CentralAirSceneEvent;
import com.talvator.smart.massage_event.InfraredTreasureSceneEvent;
import com.talvator.smart.massage_event.MessageSmart;
import com.talvator.smart.presenter.ExecutionActionPresenter;
import com.talvator.smart.presenter.presenter_interface.ExecutionActionPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.view.fragment.ScenesDeviceListFragment;
import com.talvator.smart.view.view_interface.ExecutionViewIF;
import com.talvator.smart.widget.MyItemView;
import com.talvator.smart.widget.MyViewPager;
import com.talvator.smart.widget.TabLayoutUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExecutionActionActivity extends BaseToolBarActivity implements TabLayout.OnTabSelectedListener, ExecutionViewIF {
    private static final String TAG = "ExecutionActionActivity";

    @BindView(R.id.rl_device)
    RelativeLayout rlDevice;
    @BindView(R.id.tab_scenes)
    TabLayout tabScenes;
    @BindView(R.id.vp_pager)
    MyViewPager vpPager;
    @BindView(R.id.miv_send_a_notification_to_your_phone)
    MyItemView mivSendANotificationToYourPhone;
    @BindView(R.id.miv_perform_a_manual_scenario)
    MyItemView mivPerformAManualScenario;
    @BindView(R.id.miv_perform_a_security)
    MyItemView mivPerformASecurity;
    @BindView(R.id.cb_all_select)
    CheckBox cbAllSelect;
    @BindView(R.id.rl_general_purpose)
    RelativeLayout rlGeneralPurpose;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;

    /**
     * Titles and fragments are kept in step by index for TabLayoutAdapter, and index 0 is the
     * all-devices tab that the confirm handler reads.
     */
    ArrayList<String> tabTitleList = new ArrayList<>();
    ArrayList<BaseFragment> fragments = new ArrayList<>();
    FragmentManager fragmentManager;
    TabLayoutAdapter tabLayoutAdapter;
    /**
     * Position of the tab last passed to any of the three tab callbacks; the select-all checkbox
     * sends it along with its state.
     */
    int tabTag = 0;
    boolean isAllSelect = false;
    int selectTab = -1;
    int unSelectTab = -1;
    ExecutionActionPresenterIF executionActionPresenterIF = new ExecutionActionPresenter(this);
    /**
     * Records, for each tab position, the isAllSelect value at the moment that tab was selected.
     */
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, Boolean> groupTagMap = new HashMap<>(16);
    List<DeviceBean> deviceBeanList = new ArrayList<>();
    List<GroupBean> groupBeanList = new ArrayList<>();
    /**
     * The worker thread reads isAdd after its loop to tell whether at least one item was selected;
     * the SDK error callbacks set addError so the thread does not finish the activity.
     */
    boolean isAdd = false;
    boolean addError;
    String showType;
    public static final String ACTION_DEVICE = "com.talvator.action_device";
    public static final String SHOW_TYPE = "com.talvator.show_type";
    private String actionType;
    /**
     * The three values that the SHOW_TYPE extra may hold; initBase and initView branch on them.
     */
    public static final String SHOW_TYPE_MANUAL = "com.talvator.Manual";
    public static final String SHOW_TYPE_TIMING = "com.talvator.timing";
    public static final String SHOW_TYPE_EQUIPMENT_LINKAGE = "com.talvator.Equipment_linkage";
    public static final String TAB_SELECT_STATUS = "com.talvator,tab_select_status";
    public static final String TAB_UNSELECT_STATUS = "com.talvator,tab_unselect_status";
    /**
     * Filled from the "list" intent extra only in manual mode; otherwise it stays empty. Either
     * way it is passed to the device-list fragment.
     */
    private List<SmartScenesItemBean> executionList = new ArrayList<>();
    boolean isDefaultScene = false;
    /**
     * Number of selected items whose post is still pending. It is volatile so the polling worker
     * thread sees decrements made in SDK callback threads, and every write goes through addSize.
     */
    volatile int size;
    /**
     * Latest central-air and infrared events received on the main thread; the confirm worker
     * merges them into the matching items.
     */
    CentralAirSceneEvent mCentralAirSceneEvent;
    public static final String manual_scene = "manual_scene";
    InfraredTreasureSceneEvent mInfraredTreasureSceneEvent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_execution_action;
    }

    /**
     * The method is synchronized because size += delta reads and then writes, and volatile alone
     * would let a worker increment and a callback decrement overwrite each other. For example, two
     * selected lamps raise size to 2, and each success or error callback lowers it by 1 back to 0.
     */
    private synchronized void addSize(int delta) {
        size += delta;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initBase() {
        cbAllSelect.setVisibility(View.GONE);
        // The intent must carry SHOW_TYPE, because equals is called on showType here and again in
        // initView.
        showType = getIntent().getStringExtra(SHOW_TYPE);
        isDefaultScene = getIntent().getBooleanExtra("isDefaultScene", false);
        if (showType.equals(SHOW_TYPE_MANUAL)) {
            // In manual mode the items already chosen arrive as a serializable extra, so the
            // fragment can show them as selected.
            executionList = (List<SmartScenesItemBean>) getIntent().getSerializableExtra("list");
            mivSendANotificationToYourPhone.setVisibility(View.GONE);
            mivPerformAManualScenario.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
            initFragment("com.talvator.execution_manual");
            // The tabs are built synchronously between showing and dismissing the room dialog. The
            // loading-device dialog shown afterwards stays up until a dismiss_dialog message,
            // onSuccess or onFailure dismisses it.
            showAwaitDialog(R.string.dialog_loading_room);
            // The device list comes from the home fragment held in MyApplication. In manual mode
            // the tabs are built only if it exists. The timing branch does the same.
            if (MyApplication.mHomeFragment != null) {
                getAllDeviceSuccess(MyApplication.mHomeFragment.mDeviceBeanList);
            }
            dismissAwaitDialog();
            showAwaitDialog(R.string.dialog_loading_device);
            // A default scene hides the security row and the general-purpose block as well.
            if (isDefaultScene) {
                mivPerformASecurity.setVisibility(View.GONE);
                rlGeneralPurpose.setVisibility(View.GONE);
            }
        } else if (showType.equals(SHOW_TYPE_TIMING)) {
            mivSendANotificationToYourPhone.setVisibility(View.GONE);
            mivPerformASecurity.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
            initFragment("com.talvator.execution_timing");
            if (MyApplication.mHomeFragment != null) {
                getAllDeviceSuccess(MyApplication.mHomeFragment.mDeviceBeanList);
            }
            dismissAwaitDialog();
            showAwaitDialog(R.string.dialog_loading_device);
        } else if (showType.equals(SHOW_TYPE_EQUIPMENT_LINKAGE)) {
            mivPerformASecurity.setVisibility(View.GONE);
            rlDevice.setVisibility(View.GONE);
            vpPager.setVisibility(View.GONE);
            tabScenes.setVisibility(View.GONE);
            v3.setVisibility(View.VISIBLE);
        } else {
            Log.e(TAG, "initBase: other...");
        }

    }

    @Override
    public void initView() {
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getResources().getString(R.string.scenes_execution_action));
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        // Only non-linkage modes get a confirm button, since only they have a device list to
        // submit.
        if (!showType.equals(SHOW_TYPE_EQUIPMENT_LINKAGE)) {
            setTopRightButton(getResources().getString(R.string.confirm), () -> {

                // The fragment list is empty when the home fragment was absent in initBase, so
                // nothing can be submitted.
                if (fragments.size() < 1) {
                    showToast(getResources().getString(R.string.scenes_add_hint_3));
                    return;
                }
                showAwaitDialog(R.string.requesting);
                // The work runs off the UI thread because it blocks while polling size until the
                // asynchronous SDK lookups finish.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // These are reset on every confirm press so that a failure or count from
                        // an earlier attempt does not carry over.
                        addError = false;
                        size = 0;
                        List<SmartScenesItemBean> list = new ArrayList<>();
                        // If the fragment's adapter has not been created yet, the list stays empty
                        // and no item is posted.
                        if (((ScenesDeviceListFragment) fragments.get(0)).adapter != null) {
                            list = ((ScenesDeviceListFragment) fragments.get(0)).adapter.getDeviceItemBeans();
                        }
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isSelect()) {
                                // The anonymous SDK callbacks below need effectively final copies
                                // of the list and index.
                                List<SmartScenesItemBean> finalList = list;
                                int finalI = i;
                                // The count is raised before the asynchronous request starts, so
                                // the wait loop cannot see zero while a callback is still
                                // outstanding.
                                addSize(1);
                                isAdd = true;

                                int productId = list.get(i).getDeviceId();
                                switch (productId) {
                                    // Merges the cached infrared device type and function key when
                                    // an event was received, then posts the item at once and
                                    // releases its count.
                                    case 355:
                                        //红外宝 的设备功能
                                        if (mInfraredTreasureSceneEvent != null) {
                                            list.get(i)
                                                    .setInfraredDeviceType(mInfraredTreasureSceneEvent.getInfraredDeviceType())
                                                    .setFunctionKey(mInfraredTreasureSceneEvent.getFunctionKey());
                                        }
                                        EventBus.getDefault().post(new MessageSmart(ACTION_DEVICE, list.get(i)));
                                        addSize(-1);
                                        break;
                                    // Asks the SDK for the curtain's current level, copies the
                                    // brightness of the first bean returned into the item, and
                                    // posts it. The callback expects a non-empty list.
                                    case 256:
                                    case 257:
                                        TalvaTorSdk.getDeviceInstance().getCurtainMotorSwitchLevel(list.get(i).getUuid(), new OnCurtainMotorCallback() {
                                            @Override
                                            public void onSuccess(List<CurtainMotorDevBean> list) {
                                                finalList.get(finalI).setBrightness(list.get(0).getBrightness());
                                                EventBus.getDefault().post(new MessageSmart(ACTION_DEVICE, finalList.get(finalI)));
                                                addSize(-1);
                                            }

                                            // On failure the item is not posted. addError keeps
                                            // the worker from finishing, and the count is still
                                            // released so the wait loop can end.
                                            @Override
                                            public void onError(String errCode, String errMessage) {
                                                Log.e(TAG, "onError: " + errCode + "..." + errMessage);
                                                showToast(getResources().getString(R.string.add_failure));
                                                dismissImmediatelyAwaitDialog();
                                                addError = true;
                                                addSize(-1);
                                            }
                                        });
                                        break;
                                    // These ids fetch the lamp's current brightness and colour
                                    // temperature before posting.
                                    case 268:
                                    case 544:
                                        //寻找亮度和色温
                                        TalvaTorSdk.getDeviceInstance().getCCTLampStatus(list.get(i).getUuid(), new OnCCTLampStatusCallback() {
                                            @Override
                                            public void onSuccess(List<CCTLampStatusBean> list) {
                                                finalList.get(finalI).setBrightness(list.get(0).getBrightness());
                                                finalList.get(finalI).setCCT(list.get(0).getCt());
                                                EventBus.getDefault().post(new MessageSmart(ACTION_DEVICE, finalList.get(finalI)));
                                                addSize(-1);
                                            }

                                            @Override
                                            public void onError(String errCode, String errMessage) {
                                                Log.e(TAG, "onError: " + errCode + "..." + errMessage);
                                                showToast(getResources().getString(R.string.add_failure));
                                                dismissImmediatelyAwaitDialog();
                                                addError = true;
                                                addSize(-1);
                                            }
                                        });
                                        break;
                                    // These ids fetch brightness, saturation and hue, all from the
                                    // first returned bean.
                                    case 269:
                                    case 528:
                                        TalvaTorSdk.getDeviceInstance().getColorAmbianceLampStatus(list.get(i).getUuid(), new OnColorAmbianceLampStatusCallback() {
                                            @Override
                                            public void onSuccess(List<ColorAmbianceLampStatusBean> list) {
                                                finalList.get(finalI).setBrightness(list.get(0).getBrightness());
                                                finalList.get(finalI).setSaturation(list.get(0).getSaturation());
                                                finalList.get(finalI).setHue(list.get(0).getHue());
                                                EventBus.getDefault().post(new MessageSmart(ACTION_DEVICE, finalList.get(finalI)));
                                                addSize(-1);
                                            }

                                            @Override
                                            public void onError(String errCode, String errMessage) {
                                                Log.e(TAG, "onError: " + errCode + "..." + errMessage);
                                                showToast(getResources().getString(R.string.add_failure));
                                                dismissImmediatelyAwaitDialog();
                                                addError = true;
                                                addSize(-1);
                                            }
                                        });
                                        break;
                                    // Copies the control type, children and child name from the
                                    // cached central-air event, then only the one value that the
                                    // control type selects. For example, type 1 copies only the
                                    // temperature, and types 0 and 4 both copy the status. Without
                                    // a cached event the item is posted unchanged.
                                    case 800:
                                    case 832:
                                        if (mCentralAirSceneEvent != null) {
                                            list.get(i).setCentralairConditionControlType(mCentralAirSceneEvent.getSmartScenesItemBean().getCentralairConditionControlType());
                                            list.get(i).setCentralairConditionChildren(mCentralAirSceneEvent.getSmartScenesItemBean().getCentralairConditionChildren());
                                            list.get(i).setChildrenName(mCentralAirSceneEvent.getSmartScenesItemBean().getChildrenName());
                                            //空调条件控制   0 电源   1 温度   2 模式   3 风速
                                            switch (mCentralAirSceneEvent.getSmartScenesItemBean().getCentralairConditionControlType()) {
                                                case 0:
                                                    list.get(i).setStatus(mCentralAirSceneEvent.getSmartScenesItemBean().getStatus());
                                                    break;
                                                case 1:
                                                    list.get(i).setTemperature(mCentralAirSceneEvent.getSmartScenesItemBean().getTemperature());
                                                    break;
                                                case 2:
                                                    list.get(i).setCentralairConditionMode(mCentralAirSceneEvent.getSmartScenesItemBean().getCentralairConditionMode());
                                                    break;
                                                case 3:
                                                    list.get(i).setCentralairConditionWindMode(mCentralAirSceneEvent.getSmartScenesItemBean().getCentralairConditionWindMode());
                                                    break;
                                                case 4:
                                                    list.get(i).setStatus(mCentralAirSceneEvent.getSmartScenesItemBean().getStatus());
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                        EventBus.getDefault().post(new MessageSmart(ACTION_DEVICE, list.get(i)));
                                        addSize(-1);
                                        break;
                                    // Other product ids need no extra state and are posted as they
                                    // are.
                                    default:
                                        EventBus.getDefault().post(new MessageSmart(ACTION_DEVICE, list.get(i)));
                                        addSize(-1);
                                        break;
                                }
                            }
                        }

                        // No selected item means nothing was posted, so the dialog is closed and
                        // the hint is shown without waiting.
                        if (!isAdd) {
                            dismissImmediatelyAwaitDialog();
                            showToast(getResources().getString(R.string.scenes_add_hint_3));
                            return;
                        }
                        // Polls every 300 ms until each pending callback has decremented size; an
                        // interrupt is only printed and the loop continues.
                        while (size > 0) {
                            try {
                                sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // On error the dialog was already dismissed in the callback and the screen
                        // stays open; otherwise finishing is posted to the UI thread because views
                        // and the activity may only be touched there.
                        if (!addError) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissImmediatelyAwaitDialog();
                                    finish();
                                }
                            });
                        }
                    }
                }.start();
            });
        }
    }

    @Override
    public void initListener() {
        tabScenes.addOnTabSelectedListener(this);
        // Shows a fixed toast text only.
        mivSendANotificationToYourPhone.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showToast("手机");
            }
        });
        // The Event subscriber closes this screen when a manual_scene message arrives, and
        // likewise for action_security from the security row.
        mivPerformAManualScenario.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(PerformScenesActivity.class, false);
            }
        });
        mivPerformASecurity.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(PerformSecurityActivity.class, false);
            }
        });
        // initBase hides this checkbox. When shown, it posts its checked state with tabTag so
        // receivers can tell which tab the select-all targets.
        cbAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cbAllSelect.isChecked()) {
                    EventBus.getDefault().post(new MessageSmart("com.talvator.execution_all_select", true, tabTag));
                } else {
                    EventBus.getDefault().post(new MessageSmart("com.talvator.execution_all_select", false, tabTag));
                }


            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Moves the pager, clears the select-all box, and broadcasts the new position under
     * TAB_SELECT_STATUS.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        vpPager.setCurrentItem(tab.getPosition());
        tabTag = tab.getPosition();
        selectTab = tab.getPosition();
        cbAllSelect.setChecked(false);
        Log.e(TAG, "onTabSelected: " + tabTag);
        EventBus.getDefault().post(new MessageSmart(TAB_SELECT_STATUS, selectTab));
        groupTagMap.put(tabTag, isAllSelect);
    }

    /**
     * TabLayout dispatches the unselect for the old tab before the select for the new one, so
     * tabTag ends on the newly selected tab.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tabTag = tab.getPosition();
        unSelectTab = tab.getPosition();
        EventBus.getDefault().post(new MessageSmart(TAB_UNSELECT_STATUS, unSelectTab));
        Log.e(TAG, "onTabUnselected: " + tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Log.e(TAG, "onTabReselected: " + tabTag);
        tabTag = tab.getPosition();
    }

    /**
     * This only stores the action type; getAllDeviceSuccess passes it to the fragment, so this
     * call must come first, as initBase does.
     */
    @Override
    public void initFragment(String actionType) {
        this.actionType = actionType;
    }

    /**
     * The log shows the size of the previous group list, before it is replaced.
     */
    @Override
    public void getGroupSuccess(List<GroupBean> groupBeanList) {
        Log.e(TAG, "getGroupSuccess: " + this.groupBeanList.size());
        this.groupBeanList = groupBeanList;
        dismissAwaitDialog();
        showAwaitDialog(R.string.dialog_loading_device);
    }

    /**
     * Each call appends one "all devices" tab, with group id -1, built from the given devices, the
     * stored groups and the preselected execution list, then binds the pager and tab strip to it.
     */
    @Override
    public void getAllDeviceSuccess(List<DeviceBean> deviceBeanList) {
        dismissAwaitDialog();

        tabTitleList.add(getResources().getString(R.string.all_devices));
        fragments.add(ScenesDeviceListFragment.newInstance(tabTitleList.get(0), actionType, -1, groupBeanList, deviceBeanList, executionList));
        fragmentManager = getSupportFragmentManager();
        tabLayoutAdapter = new TabLayoutAdapter(fragmentManager, tabTitleList, fragments);
        vpPager.setAdapter(tabLayoutAdapter);
        tabScenes.setupWithViewPager(vpPager);
        TabLayoutUtils.setTabLayout(tabScenes);
    }

    /**
     * Runs on the main thread. Security and manual-scene messages close this screen, and
     * dismiss_dialog clears the loading dialog left by initBase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageSmart messageSmart) {
        if ("com.talvator.action_security".equals(messageSmart.getMsgType())) {
            finish();
        }
        if (manual_scene.equals(messageSmart.getMsgType())) {
            finish();
        }
        if ("com.talvator.dismiss_dialog".equals(messageSmart.getMsgType())) {
            dismissAwaitDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes from the default EventBus after the base teardown so no further events
        // reach the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Presenter callbacks only end the waiting dialog, and onFailure also passes the error code to
     * the shared device-cloud error handler.
     */
    @Override
    public void onSuccess(String msg) {
        dismissAwaitDialog();
    }

    @Override
    public void onFailure(String errCode, String errMessage) {
        dismissAwaitDialog();
        PublicErrorCode.deviceCloudError(errCode);
    }


    /**
     * Keeps only the latest infrared selection; a later event replaces the earlier one before
     * confirm reads it.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onInfraredTreasureSceneEvent(InfraredTreasureSceneEvent event) {
        mInfraredTreasureSceneEvent = event;
    }

    /**
     * Keeps only the latest central-air selection, which is copied into each selected product 800
     * or 832 item on confirm.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onCentralAirSceneEvent(CentralAirSceneEvent event) {
        mCentralAirSceneEvent = event;
    }
}
