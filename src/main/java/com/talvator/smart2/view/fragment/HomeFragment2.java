/*
 * Drives the home screen of a smart-home app. It shows the current home's name, the gateway's link
 * state, up to four scene shortcuts and a tabbed pager of DeviceListFragment2 pages: one "all
 * devices" page plus one page per group. A pull-to-refresh runs initHome, which reads the current
 * home from FbSPUtils, logs the camera SDK into that home, sets or clears the SDK gateway
 * parameters and asks HomePresenter2 for data; the view callbacks declared by HomeViewIF2 and
 * MonitorViewIF take the results. SDK device, switch, group and gateway listeners, together with
 * EventBus subscribers, patch the shared lists mDeviceBeanList, mGroupBeanList and mAutoSceneList
 * in place and then ask the pages to redraw. The listeners and the EventBus registration are added
 * in initView and initListener and removed again in onDestroy.
 */
package com.talvator.smart2.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talvator.smart.adapter.HomeListRecycleAdapter;
import com.talvator.smart.adapter.HomeRoomsAdapter;
import com.talvator.smart.app.OnDownloadCallback;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.MonitorSidBean;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.listener.AppBarStateChangeListener;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.EventMessage;
import com.talvator.smart.massage_event.HomeInfoUpdateEvent;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.massage_event.SwitchHomeEvent;
import com.talvator.smart.massage_event.UpdateGatewayEvent;
import com.talvator.smart.massage_event.UpdateGroupEvent;
import com.talvator.smart.massage_event.UpdatePushEvent;
import com.talvator.smart.massage_event.UpdateScenesEvent;
import com.talvator.smart.presenter.MonitorPresenter;
import com.talvator.smart.presenter.presenter_interface.MonitorPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.SetMessagePushSingle;
import com.talvator.smart.user.bean.bean.GroupPicBean;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.callback.OnGatewayListener;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.AppUtils;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.utils.PushUtils;
import com.talvator.smart.utils.SortUtils;
import com.talvator.smart.utils.talvator.Utils;
import com.talvator.smart.view.activity.gateway.AddGatewayActivity;
import com.talvator.smart.view.activity.monitor.bean.MonitorNewDeviceBean;
import com.talvator.smart.view.activity.room.RoomChoiceActivity;
import com.talvator.smart.view.view_interface.MonitorViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.MyViewPager;
import com.talvator.smart.widget.TabLayoutUtils;
import com.talvator.smart.widget.dialog.CommonHintDialog;
import com.talvator.smart.widget.popupwindow.CommonPopupWindow;
import com.talvator.smart2.adapter.HomeSceneAdapter2;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.device.bean.DeleteGroupParam;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.GroupBean2;
import com.talvator.smart2.device.bean.NoticeBean;
import com.talvator.smart2.device.listener.OnDevListener;
import com.talvator.smart2.device.listener.OnGroupListener;
import com.talvator.smart2.device.listener.OnSwitchListener;
import com.talvator.smart2.presenter.HomePresenter2;
import com.talvator.smart2.presenter.presenter_interface.HomePresenterIF2;
import com.talvator.smart2.view.activity.MessageAndLogActivity2;
import com.talvator.smart2.view.activity.add_device.AddDeviceManagementActivity;
import com.talvator.smart2.view.view_interface.HomeViewIF2;
import com.solrinor.camera.control.ITHKStatusListener;
import com.solrinor.camera.control.ITHKUserAccountManager;
import com.kdlc.lczx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新家界面
 */


public class HomeFragment2 extends BaseFragment implements HomeViewIF2, MonitorViewIF {


    @BindView(R.id.ll_home_massage)
    LinearLayout llHomeMassage;
    @BindView(R.id.iv_home_bg)
    ImageView ivHomeBg;
    @BindView(R.id.tab_rooms)
    TabLayout tabRooms;
    @BindView(R.id.vp_pager)
    MyViewPager vpPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.tv_home_family)
    TextView tvHomeFamily;
    @BindView(R.id.tv_home_room_add)
    TextView tvHomeRoomAdd;
    @BindView(R.id.include_home_scene)
    LinearLayout llHomeScene;
    @BindView(R.id.abl_appbarLayout)
    AppBarLayout ablAppbarLayout;

    @BindView(R.id.ll_home_scene_1)
    LinearLayout llHomeScene1;
    @BindView(R.id.ll_home_scene_2)
    LinearLayout llHomeScene2;
    @BindView(R.id.ll_home_scene_3)
    LinearLayout llHomeScene3;
    @BindView(R.id.ll_home_scene_4)
    LinearLayout llHomeScene4;
    @BindView(R.id.tv_home_scene_mode)
    TextView tvHomeSceneMode;
    @BindView(R.id.ll_device_add)
    LinearLayout llDeviceAdd;
    /**
     * These two views are looked up with findViewById in initView rather than bound by
     * ButterKnife, so they are usable only after initView has run.
     */
    TextView tvHomeGatewayStatus;
    TextView tvHomeGatewayStatusOval;


    /**
     * Holds the four scene slots in a fixed order, filled in initView. Indices 0 to 2 start the
     * scene with the same index in mAutoSceneList, and index 3 opens the full scene popup;
     * updateScenes and the click listeners both depend on this order.
     */
    List<LinearLayout> llHomeSceneList = new ArrayList<>();
    public HomeRoomsAdapter mHomeRoomsAdapter;
    CommonPopupWindow familyListPopupWindow;
    CommonPopupWindow SceneListPopupWindow;
    CommonHintDialog mCommonHintDialog;
    boolean isSwitchFamily;


    /* Monitor */
    private ITHKUserAccountManager ithkUserAccountManager;//登录

    /**
     * Created in initData and used by initMonitorSDK and onFailure to fetch the camera list; it
     * must exist before the first refresh reaches initHome.
     */
    MonitorPresenterIF monitorPresenterIF;

    /**
     * One instance is reused for every camera list and is posted on EventBus each time monitorList
     * receives data, so subscribers receive the same object with a replaced list.
     */
    private MonitorSidBean monitorSidBean;

    /**
     * Recreated each time the home picker is built; it is posted with its auto-refresh flag set
     * after a successful home switch.
     */
    private MessageFinishEvent messageFinishEvent;

    Unbinder unbinder;
    @BindView(R.id.pb_room_loading)
    ProgressBar pbRoomLoading;
    @BindView(R.id.pb_scene_loading)
    ProgressBar pbSceneLoading;
    /**
     * Found by id in initView, not bound. Its refresh state is checked before a home switch is
     * allowed, and finishRefresh is called on every path that ends loading.
     */
    SmartRefreshLayout srlPull;
    /**
     * Rebuilt from scratch by updateData and updateIcons: index 0 is the all-devices page, and
     * index i + 1 holds group i of mGroupBeanList. Every entry is a DeviceListFragment2, which the
     * many casts in this class rely on.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Tab titles kept parallel to mFragmentList, one title per page in the same order.
     */
    private List<String> mTitleList = new ArrayList<>();

    /**
     * Created in initView with this fragment as its view; scene starts, home-list fetches and
     * gateway info requests go through it.
     */
    public HomePresenterIF2 mHomePresenterIF2;

    /**
     * Scenes shown in the four shortcut slots and in the full scene popup. Replaced or edited by
     * onUpdateEvent and cleared when the home has no gateway; updateScenes redraws the slots from
     * it.
     */
    public List<AutoSceneBean> mAutoSceneList = new ArrayList<>();

    /**
     * Groups (rooms) of the current home. Each group becomes one pager page; the group listeners
     * merge changes into it by the group's order value.
     */
    public List<GroupBean2> mGroupBeanList = new ArrayList<>();

    /**
     * Device entries of the current home. updateDeviceList replaces the whole list, and the device
     * and switch listeners change entries in place and then redraw the pages.
     */
    public List<DeviceBean2> mDeviceBeanList = new ArrayList<>();

    /**
     * -1 means no bound gateway or no gateway data, 0 means the gateway is offline, and any other
     * value is treated as online by updateGatewayStatus.
     */
    public int gatewayStatus = -1;//网关状态，用于设备进行不同判断

    public List<GroupBean> addGroups = new ArrayList<>();
    /**
     * Refilled from mGroupBeanList when a type 2 UpdateGroupEvent arrives and saved through
     * FbSPUtils as the stored room order and icons; it is cleared on a home switch.
     */
    public List<GroupPicBean> groupPicList = new ArrayList<>();


    boolean isFirstDevice = true;
    /**
     * True while rooms are loading, as set by setIsAccessRoom. While true, a tap on the home name
     * shows a hint instead of opening the home picker.
     */
    boolean isAccessRoom = false;

    /**
     * page and size are fixed at 1 and 100 and are handed to the monitor presenter through page()
     * and size().
     */
    private int page = 1;
    private int size = 100;
    boolean isUpdateVersion = false;
    /**
     * Refreshed from the current home just before the gateway version check in onViewClicked.
     */
    String currentHomeId = "";
    /**
     * Pager index to restore after a rebuild. The refresh listener saves it from the pager, and
     * updateData falls back to 0 when the rebuilt page list is too short for it.
     */
    public int currentItemRoom = 0;//记住最后停留的group fragment
    /**
     * Home id that the camera push is currently registered for. On a home switch it names the
     * registration to delete, and it only moves to the new home after the add call succeeds.
     */
    private String homeIdPush = "";

    /**
     * Toggles the loading look of the scene and room areas. While loading, both spinners show and
     * the add-room button is hidden; when loading ends, the room spinner is removed from layout
     * with GONE. Nothing changes, not even isAccessRoom, while the fragment is not attached.
     */
    public void setIsAccessRoom(boolean isAccess) {
        if (isAdded()) {
            if (isAccess) {
                pbSceneLoading.setVisibility(View.VISIBLE);
                pbRoomLoading.setVisibility(View.VISIBLE);
                tvHomeRoomAdd.setVisibility(View.INVISIBLE);
            } else {
                pbSceneLoading.setVisibility(View.INVISIBLE);
                pbRoomLoading.setVisibility(View.GONE);
                tvHomeRoomAdd.setVisibility(View.VISIBLE);
            }
            isAccessRoom = isAccess;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // These views are not covered by @BindView, so they are fetched by hand before anything
        // that writes the gateway status.
        tvHomeGatewayStatus = v.findViewById(R.id.tv_home_gateway_status);
        tvHomeGatewayStatusOval = v.findViewById(R.id.tv_home_gateway_status_oval);
        srlPull = v.findViewById(R.id.srl_pull);
        // Registered here and for the SDK listeners; both are removed in onDestroy.
        EventBus.getDefault().register(this);
        // Publishes this instance through a static field on the application class so that other
        // screens can reach it.
        MyApplication.mHomeFragment2 = this;
        mHomePresenterIF2 = new HomePresenter2(this);
        // The add order fixes which scene each slot starts; see llHomeSceneList.
        llHomeSceneList.add(llHomeScene1);
        llHomeSceneList.add(llHomeScene2);
        llHomeSceneList.add(llHomeScene3);
        llHomeSceneList.add(llHomeScene4);

        // Three separate listener objects are registered with the same SDK device instance;
        // onDestroy unregisters each of them.
        TalvaTorSdk.getDeviceInstance2().registerListener(mOnDevListener);
        TalvaTorSdk.getDeviceInstance2().registerListener(mOnSwitchListener);
        TalvaTorSdk.getDeviceInstance2().registerListener(mOnGroupListener);
    }

    @Override
    public void initListener() {

        // Before opening another screen or popup, each click handler below first closes the device
        // edit bar on every page so that no page is left in edit mode.
        llHomeMassage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The cast is valid because mFragmentList only ever holds DeviceListFragment2
                // instances.
                for (int i = 0; i < mFragmentList.size(); i++) {
                    ((DeviceListFragment2) mFragmentList.get(i)).hideDeviceEditBar();
                }

                startActivity(MessageAndLogActivity2.class);
            }
        });

        // A home switch is refused while the refresh layout is in any state other than None or
        // while rooms are still loading, so that a switch cannot overlap a load of the current
        // home.
        tvHomeFamily.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (srlPull.getState() != RefreshState.None || isAccessRoom) {
                    showToast(R.string.switch_family_hint_1);
                } else {
                    for (int i = 0; i < mFragmentList.size(); i++) {
                        ((DeviceListFragment2) mFragmentList.get(i)).hideDeviceEditBar();
                    }
                    // Only asks the presenter for the home list; the picker itself is built in
                    // showFamilyList, which the view interface declares.
                    mHomePresenterIF2.getHomeInfoList();
                }


            }
        });

        // Permission value 1 is treated as read-only here and only shows a toast. Without gateway
        // parameters, which initHome sets only for a home with a bind entry, the user is sent to
        // gateway setup; otherwise the add-device screen opens with type 1.
        llDeviceAdd.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Log.e(TAG, "llDeviceAdd: " + FbSPUtils.getInstance().getCurrentHomeInfo().getPermission());
                if (FbSPUtils.getInstance().getCurrentHomeInfo().getPermission() == 1) {
                    showToast(R.string.no_permission);
                } else {
                    for (int i = 0; i < mFragmentList.size(); i++) {
                        ((DeviceListFragment2) mFragmentList.get(i)).hideDeviceEditBar();
                    }
                    if (TalvaTorSdk.getDeviceInstance().getGatewayParam() == null) {//到绑定网关界面 配网界面

                        startActivity(AddGatewayActivity.class);
                    } else {//跳转到添加设备界面

                        Intent intent = new Intent(mContext, AddDeviceManagementActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                }

            }
        });

        // Slots 0 to 2 index mAutoSceneList directly. updateScenes only makes slot i visible when
        // the list has more than i entries, so a visible slot always has a matching scene. A
        // missing gateway only shows a hint.
        llHomeSceneList.get(0).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (TalvaTorSdk.getDeviceInstance().getGatewayParam() == null) {
                    showToast(R.string.main_gateway_status_hint);
                } else {
                    for (int i = 0; i < mFragmentList.size(); i++) {
                        ((DeviceListFragment2) mFragmentList.get(i)).hideDeviceEditBar();
                    }
                    mHomePresenterIF2.startScene(mAutoSceneList.get(0).getName());
                }
            }
        });

        llHomeSceneList.get(1).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (TalvaTorSdk.getDeviceInstance().getGatewayParam() == null) {
                    showToast(R.string.main_gateway_status_hint);
                } else {
                    for (int i = 0; i < mFragmentList.size(); i++) {
                        ((DeviceListFragment2) mFragmentList.get(i)).hideDeviceEditBar();
                    }
                    mHomePresenterIF2.startScene(mAutoSceneList.get(1).getName());
                }
            }
        });

        llHomeSceneList.get(2).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (TalvaTorSdk.getDeviceInstance().getGatewayParam() == null) {
                    showToast(R.string.main_gateway_status_hint);
                } else {
                    for (int i = 0; i < mFragmentList.size(); i++) {
                        ((DeviceListFragment2) mFragmentList.get(i)).hideDeviceEditBar();
                    }
                    mHomePresenterIF2.startScene(mAutoSceneList.get(2).getName());
                }
            }
        });

        // The fourth slot never starts a scene itself; it opens the full scene popup and needs no
        // gateway check.
        llHomeSceneList.get(3).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                for (int i = 0; i < mFragmentList.size(); i++) {
                    ((DeviceListFragment2) mFragmentList.get(i)).hideDeviceEditBar();
                }
                showAllScene();

            }
        });
        // Load-more is turned off, so pull-to-refresh is the only gesture. The refresh listener
        // saves the visible page so that the rebuild in updateData can return to it.
        srlPull.setEnableLoadMore(false);
        srlPull.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentItemRoom = vpPager.getCurrentItem();
                initHome();
            }
        });
        // Leaving a tab closes that page's edit bar. The position is checked against mFragmentList
        // because the list may have been rebuilt with fewer pages.
        tabRooms.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (mFragmentList.size() > tab.getPosition()) {
                    ((DeviceListFragment2) mFragmentList.get(tab.getPosition())).hideDeviceEditBar();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The scene row is shown only when the app bar is fully expanded and hidden when it is
        // fully collapsed; intermediate states leave it as it is.
        ablAppbarLayout
                .addOnOffsetChangedListener(new AppBarStateChangeListener() {
                    @Override
                    public void onStateChanged(AppBarLayout appBarLayout,
                                               State state) {
                        LogUtils.d(TAG, state.name());
                        if (state == State.EXPANDED) {
                            //展开状态
                            llHomeScene.setVisibility(View.VISIBLE);
                        } else if (state == State.COLLAPSED) {
                            //折叠状态
                            llHomeScene.setVisibility(View.INVISIBLE);
                        }
                    }
                });
        // Linking or unlinking a gateway re-runs initHome through this listener; onDestroy
        // unregisters it.
        TalvaTorSdk.getUserInstance().registerListener(mOnGatewayListener);
    }

    /**
     * The camera account manager and monitor presenter must exist before autoRefresh, because the
     * refresh leads to initHome, which calls initMonitorSDK, and login success calls
     * monitorPresenterIF.
     */
    @Override
    protected void initData() {
        monitorSidBean = new MonitorSidBean();
        ithkUserAccountManager = new ITHKUserAccountManager(mContext);

        monitorPresenterIF = new MonitorPresenter(this);
        srlPull.autoRefresh();

    }

    /**
     * Adding a room needs a permission other than 1. If FbSPUtils reports the stored version flag
     * as true for the current home id, the gateway version hint dialog opens instead of
     * RoomChoiceActivity, which otherwise opens with type 11.
     */
    @OnClick({R.id.tv_home_room_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home_room_add:
                if (FbSPUtils.getInstance().getCurrentHomeInfo().getPermission() == 1) {
                    showToast(R.string.no_permission);
                } else {
                    for (int i = 0; i < mFragmentList.size(); i++) {
                        ((DeviceListFragment2) mFragmentList.get(i)).hideDeviceEditBar();
                    }
                    currentHomeId = FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
                    isUpdateVersion = FbSPUtils.getInstance().getCurrentHomeIdVersion(currentHomeId);
                    if (isUpdateVersion) {//网关版本过低
                        showCommonHintDialog(R.string.Gateway_version_is_too_low);
                    } else {
                        Intent intent = new Intent(mContext, RoomChoiceActivity.class);
                        intent.putExtra("type", 11);
                        startActivity(intent);
                    }

                }


                break;
        }
    }


    /**
     * Reloads everything for the current home and is the single refresh path, reached from
     * pull-to-refresh, gateway link or unlink, and home switches.
     */
    private void initHome() {
        Log.e("initHome", "initHome: " + "-------------");
        for (int i = 0; i < mFragmentList.size(); i++) {
            ((DeviceListFragment2) mFragmentList.get(i)).hideDeviceEditBar();
        }

        // Without a current home nothing can load, so the refresh is ended at once to stop the
        // spinner.
        User.HomeInfo currentHomeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();
        if (currentHomeInfo == null) {
            srlPull.finishRefresh();
            return;
        }
        tvHomeFamily.setText(currentHomeInfo.getHomename());
        Log.e("initHome: ", currentHomeInfo.getHomeid());
        /**
         * monitor
         */

        initMonitorSDK(currentHomeInfo.getHomeid());
        homeIdPush = currentHomeInfo.getHomeid();
        // Registers camera push for this home and records homeIdPush before the call; success and
        // failure are only logged.
        TalvaTorSdk.getUserInstance().addCameraPush(currentHomeInfo.getHomeid(), 59, new OnResultCallback() {
            @Override
            public void onSuccess(String... data) {
                Log.e("CameraPush", "addCameraPush....Success");
            }

            @Override
            public void onError(String code, String message) {
                Log.e("CameraPush", "addCameraPush...Error");
            }
        });
        tvHomeSceneMode.setText("");
        // The gateway parameters are cleared first so that a home without a bind entry leaves them
        // null, which the click handlers check.
        TalvaTorSdk.getDeviceInstance().setGatewayParam(null);
        // Only the first bind entry of the home is used for the gateway parameters and for push
        // settings.
        if (currentHomeInfo.getBind() != null && currentHomeInfo.getBind().size() > 0) {
            GatewayParam gatewayParam = new GatewayParam();
            gatewayParam.setAccessId("YOUR_ACCESS_ID")
                    .setKey("YOUR_ACCESS_KEY")
                    .setBindid(currentHomeInfo.getBind().get(0).getBindid())
                    .setBindstr(currentHomeInfo.getBind().get(0).getBindstr())
                    .setModel("FGC80MT");
            TalvaTorSdk.getDeviceInstance().setGatewayParam(gatewayParam);//设置网关信息
            SetMessagePushSingle.getInstance().setPushSettingToGM(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid(), 1);//动态设置消息推送
            // With a gateway present, the rest of the load is left to the presenter, and the view
            // callbacks such as updateDeviceList and finishRefresh end the refresh.
            mHomePresenterIF2.getHomeAndGatewayInfo();
        } else {
            // Without a gateway, the screen is reset locally: empty scenes on both fragments,
            // status -1, and an empty device list. updateDeviceList(null) rebuilds the pages and
            // finishes the refresh before the group list is cleared.
            mAutoSceneList.clear();
            MyApplication.mSmartFragment2.showScenesList(new ArrayList<>());
            updateScenes();
            updateGatewayStatus(-1);
            updateDeviceList(null);
            mGroupBeanList.clear();
            srlPull.finishRefresh();
        }


        Log.e(TAG, "onItemClickListener: 切换家庭");
        // A SwitchHomeEvent is posted on every run that found a current home, whether or not that
        // home has a gateway.
        EventBus.getDefault().post(new SwitchHomeEvent());

    }

    /**
     * Builds and shows the home picker below the home name. Only homes with permission at most 1
     * or exactly 6 are listed.
     */
    @Override
    public void showFamilyList() {
        View view = View.inflate(mContext, R.layout.popup_home_select_family, null);
        RecyclerView rvContent = view.findViewById(R.id.rv_content);

        rvContent.setLayoutManager(new MyLinearLayoutManager(mContext));
        List<User.HomeInfo> homeInfo = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
        List<User.HomeInfo> dataList = new ArrayList<>();
        for (int i = 0; i < homeInfo.size(); i++) {
            if (homeInfo.get(i).getPermission() <= 1 || homeInfo.get(i).getPermission() == 6) {
                dataList.add(homeInfo.get(i));
            }
        }
        ViewGroup.LayoutParams lp = rvContent.getLayoutParams();
        // With six or more homes, the list is capped at 288dp so that it scrolls; with five or
        // fewer, it keeps its layout height. For example, 7 homes give a fixed 288dp list.
        if (dataList.size() >= 6) {
            lp.height = DensityUtils.dp2px(288);
            rvContent.setLayoutParams(lp);
        }
        messageFinishEvent = new MessageFinishEvent();
        // Picking the home that is already current only closes the popup; any other home goes
        // through the switch below.
        HomeListRecycleAdapter adapter = new HomeListRecycleAdapter(mContext, dataList, R.layout.item_home_family, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                if (!FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid().equals(dataList.get(position).getHomeid())) {
                    FbSPUtils.getInstance().clearTempHumPMUid();
                    // The switch goes ahead only if FbSPUtils reports that the stored home id
                    // changed; otherwise only a log line is written and the popup closes.
                    boolean isSuccess = FbSPUtils.getInstance().updateHomeId(dataList.get(position).getHomeid());//更改homeid
                    if (isSuccess) {//home_id 是否修改成功
                        // Scenes, groups, pictures and devices of the old home are cleared, and
                        // updateData then shows empty pages before autoRefresh loads the new home.
                        MyApplication.mSmartFragment2.autoSceneBeanList.clear();
                        mGroupBeanList.clear();
                        groupPicList.clear();
                        //Home scene
                        updateScenes();
                        //Home rooms
                        mDeviceBeanList.clear();
                        updateData();

                        srlPull.autoRefresh();
                        initMonitorSDK(dataList.get(position).getHomeid());
                        // Camera push is moved by deleting the registration for homeIdPush and,
                        // only after that succeeds, adding one for the new home; if the delete
                        // fails, the new home is not registered here.
                        TalvaTorSdk.getUserInstance().deleteCameraPush(homeIdPush, 59, new OnResultCallback() {
                            @Override
                            public void onSuccess(String... data) {
                                Log.e("CameraPush", "deleteCameraPush....Success");
                                TalvaTorSdk.getUserInstance().addCameraPush(dataList.get(position).getHomeid(), 59, new OnResultCallback() {
                                    @Override
                                    public void onSuccess(String... data) {
                                        Log.e("CameraPush", "addCameraPush....Success");
                                        homeIdPush = dataList.get(position).getHomeid();
                                    }

                                    @Override
                                    public void onError(String code, String message) {
                                        Log.e("CameraPush", "addCameraPush...Error");
                                    }
                                });
                            }

                            @Override
                            public void onError(String code, String message) {
                                Log.e("CameraPush", "deleteCameraPush...Error");
                            }
                        });

                        // Cached camera pictures in external storage belong to the old home and
                        // are deleted on the switch.
                        Utils.deleteFile(Environment.getExternalStorageDirectory() + "/monitorpicture/");//删除sd卡监控图片缓存
                        messageFinishEvent.setAutoRefreshFlag(true);
                        EventBus.getDefault().post(messageFinishEvent);
                        Log.e(TAG, "HomeListRecycleAdapter.homeName:" + dataList.get(position).getHomename() + "HomeListRecycleAdapter.homeId:" + dataList.get(position).getHomeid());
                    }else{
                        Log.e(TAG, "onItemClickListener: 切换失败");
                    }
                }
                // Runs for every tap, so the popup also closes when the chosen home was already
                // current.
                familyListPopupWindow.dismiss();
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
        rvContent.setAdapter(adapter);
        familyListPopupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {


                    }
                })
                .setOutsideTouchable(true)
                .create();
        familyListPopupWindow.showAsDropDown(tvHomeFamily);

    }

    /**
     * Keeps the given list object itself as mDeviceBeanList, or a new empty list when it is null
     * or empty, then rebuilds the pages and ends the refresh. Calls are ignored while the fragment
     * is not attached.
     */
    @Override
    public void updateDeviceList(List<DeviceBean2> deviceList) {
        if (isAdded()) {
            if (deviceList != null && deviceList.size() > 0) {
                mDeviceBeanList = deviceList;
            } else {
                mDeviceBeanList = new ArrayList<>();
            }
            updateData();
            srlPull.finishRefresh();

        }
    }

    /**
     * Only code "-3" triggers a new camera list request; every other failure is ignored here.
     */
    @Override
    public void onFailure(String code, String message) {
        if (code.equals("-3")) {
            monitorPresenterIF.getMonitorList();
            Log.e(TAG, "onFailure:  -3");
        }
    }

    /**
     * Logs out and logs the camera account into the given home, so calling it repeatedly for
     * different homes switches accounts. The status listener is set after the login call. Status 0
     * fetches the camera list; 2, 6 and 20 each log their own message, and any other status falls
     * through to a generic log line.
     */
    private void initMonitorSDK(String homeId) {
        ithkUserAccountManager.userLogout();
        ithkUserAccountManager.userLogin(homeId, "admin", 0, "talvator");
        ithkUserAccountManager.setUserLoginUListener(new ITHKStatusListener() {
            @Override
            public void ithkStatus(int status) {
                if (status==0) {
                    Log.e("monitor", "ithkStatus: 登录成功");
                    monitorPresenterIF.getMonitorList();
                } else if (status == 2) {
                    Log.e(TAG, "ithkStatus: 厂商代码错误 ");
                } else if (status == 6) {
                    Log.e(TAG, "ithkStatus: 用户不存在 ");
                } else if (status == 20) {
                    Log.e(TAG, "ithkStatus: 密码错误 ");
                } else
                    Log.i("初始化SDK" + "lala", "ithkStatus: 》》》提交参数错误");
            }
        });

    }

    @Override
    public Activity mActivity() {
        return getActivity();
    }

    /**
     * Hands the camera list to subscribers through the shared monitorSidBean and closes the wait
     * dialog. The list must not be null, because its size is logged first.
     */
    @Override
    public void monitorList(List<MonitorNewDeviceBean.DeviceListBean> list) {
        Log.e("monitor", "ithkStatus_monitorList:" + list.size());
        monitorSidBean.setList(list);
        EventBus.getDefault().post(monitorSidBean);
        dismissAwaitDialog();
        dismissLoadMore();

    }

    @Override
    public int page() {
        return page;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void dismissLoadMore() {
    }

    @Override
    public void monitorVideoList(String s) {
    }

    /**
     * Builds a popup grid of all scenes. A long press enters drag edit mode and a drop leaves it;
     * a tap starts the tapped scene when a gateway is set. The popup is not outside-touchable, so
     * only the cancel button closes it, and cancel posts UpdateScenesEvent with type 2 first.
     */
    public void showAllScene() {

        HomeSceneAdapter2 adapter = new HomeSceneAdapter2(mContext, mAutoSceneList, 4);
        View view = View.inflate(mContext, R.layout.popup_home_scene_all, null);
        DynamicGridView dynamicGrid = view.findViewById(R.id.dynamic_grid);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new UpdateScenesEvent().setType(2));
                SceneListPopupWindow.dismiss();
            }
        });

        dynamicGrid.setAdapter(adapter);
        dynamicGrid.setOnDropListener(new DynamicGridView.OnDropListener() {
            @Override
            public void onActionDrop() {

                Log.d(TAG, "drag onActionDrop: ");
                dynamicGrid.stopEditMode();
            }
        });

        dynamicGrid.setOnDragListener(new DynamicGridView.OnDragListener() {
            @Override
            public void onDragStarted(int position) {

                Log.d(TAG, "drag started at position " + position);
            }

            @Override
            public void onDragPositionsChanged(int oldPosition, int newPosition) {

                Log.d(TAG, String.format("drag item position changed from %d to %d", oldPosition, newPosition));
            }
        });

        dynamicGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                dynamicGrid.startEditMode(position);
                return true;
            }
        });

        dynamicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (TalvaTorSdk.getDeviceInstance().getGatewayParam() == null) {
                    if (isAdded()) {
                        showToast(R.string.main_gateway_status_hint);
                    }
                } else {
                    // The name comes from the adapter rather than from mAutoSceneList, so it
                    // matches the item the grid shows at that position after any drag.
                    mHomePresenterIF2.startScene(((AutoSceneBean) adapter.getItem(position)).getName());
                }

            }
        });

        SceneListPopupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setOutsideTouchable(false)
                .create();
        SceneListPopupWindow.showAtLocation(llHomeScene4, Gravity.CENTER, 0, 0);
        SceneListPopupWindow.showAsDropDown(llHomeScene4, 100, 100);

    }

    /**
     * First derives gatewayStatus: -1 if the home has no bind entry or the SDK has no gateway
     * data, otherwise the params' online value, or 0 when that value is missing. It then rebuilds
     * the page list and the titles, and only if the views are still bound does it attach a new
     * adapter, restore the saved page and make every page redraw.
     */
    public void updateData() {
        Log.e(TAG, "myTid...updateData: " + android.os.Process.myTid());
        Log.e(TAG, "updateData...gatewayStatus: " + gatewayStatus);
        List<User.HomeInfo.Bind> bind = FbSPUtils.getInstance().getCurrentHomeInfo().getBind();
        if (bind == null || (bind != null && FbSPUtils.getInstance().getCurrentHomeInfo().getBind().size() <= 0)
                || TalvaTorSdk.getDeviceInstance().getGatewayData() == null) {
            gatewayStatus = -1;
            updateGatewayStatus(gatewayStatus);
        } else {
            GatewayResponse.GatewayBean2 params = TalvaTorSdk.getDeviceInstance().getGatewayData().getParams();
            if (params != null && params.getOnline() != null) {
                gatewayStatus = params.getOnline();
                Log.e(TAG, "updateData: " + gatewayStatus);
            } else {
                gatewayStatus = 0;
            }
            updateGatewayStatus(gatewayStatus);
        }

        // New lists are created rather than cleared, so a pager adapter built earlier keeps its
        // own old lists.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        mFragmentList.add(new DeviceListFragment2());
        mTitleList.add(getResources().getString(R.string.all_devices));
        if (mGroupBeanList != null) {
            for (int i = 0; i < mGroupBeanList.size(); i++) {
                mFragmentList.add(new DeviceListFragment2().setGroupBeanList(mGroupBeanList.get(i)));
                mTitleList.add(mGroupBeanList.get(i).getName());
            }
        }
        // After onDestroyView unbinds the views, vpPager is null; the page lists are rebuilt, but
        // nothing is attached.
        if (vpPager == null) {
            return;
        }
        tabRooms.setTabMode(TabLayout.MODE_SCROLLABLE);//TabLayout.MODE_FIXED将所有tab放到一屏显示不超过屏宽,MODE_SCROLLABLE不放在一个屏内，可以滑动
        tabRooms.setupWithViewPager(vpPager);
        mHomeRoomsAdapter = new HomeRoomsAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
        mHomeRoomsAdapter.notifyDataSetChanged();
        vpPager.setAdapter(mHomeRoomsAdapter);
        mHomeRoomsAdapter.notifyDataSetChanged();
        TabLayoutUtils.setTabLayout(tabRooms);
        // Clamps the restored page. With two groups there are three pages, so a saved index of 3
        // falls back to 0, while an index of 2 is kept.
        vpPager.setCurrentItem(mFragmentList.size() <= currentItemRoom ? 0 : currentItemRoom);
        for (int i = 0; i < mFragmentList.size(); i++) {
            ((DeviceListFragment2) mFragmentList.get(i)).updateData();
        }
    }

    /**
     * Stores the status and paints the label and the dot: -1 is red, 0 is gray, and any other
     * value, such as 1, is green.
     */
    public void updateGatewayStatus(int status) {
        gatewayStatus = status;
        switch (gatewayStatus) {
            case -1://网关断开
                tvHomeGatewayStatus.setText(R.string.main_gateway_status_1);
                tvHomeGatewayStatusOval.setBackgroundResource(R.drawable.shape_home_oval_red);
                break;
            case 0://未连接
                tvHomeGatewayStatus.setText(R.string.main_gateway_status_2);
                tvHomeGatewayStatusOval.setBackgroundResource(R.drawable.shape_home_oval_gray);
                break;
            default://连接成功
                tvHomeGatewayStatus.setText(R.string.main_gateway_status_3);
                tvHomeGatewayStatusOval.setBackgroundResource(R.drawable.shape_home_oval_green);
                break;
        }
    }

    @Override
    public void finishRefresh() {
        srlPull.finishRefresh();
    }


    /**
     * 网关状态
     */
    OnGatewayListener mOnGatewayListener = new OnGatewayListener() {

        // A gateway link or unlink reloads the whole home through initHome; data-recovery and
        // reset callbacks do nothing here.
        @Override
        public void linkGateway() {//绑定网关成功

            initHome();
        }

        @Override
        public void unlinkGateway(String bindStr) {
            //解绑网关时调用

            initHome();

        }

        @Override
        public void onGatewayDataRecovery(String bindStr, String json) {
        }

        @Override
        public void unlinkGatewayForReset(String bindStr) {
            //断开网关时调用
        }

    };
    OnDevListener mOnDevListener = new OnDevListener() {
        @Override
        public void onAddDev(DeviceBean2 deviceBeanNew) {//添加设备
            // A device uid already present ends the callback without changes. Otherwise,
            // FbDeviceUtils.getDeviceType2 turns the new device into one or more entries, which
            // are appended, posted as code_add_dev and redrawn.
            for (int i = mDeviceBeanList.size() - 1; i >= 0; i--) {
                if (mDeviceBeanList.get(i).getDeviceUid().equals(deviceBeanNew.getDeviceUid())) {//已经有了的话 不重复添加
                    return;
                }
            }

            List<DeviceBean2> deviceBean2List = FbDeviceUtils.getDeviceType2(deviceBeanNew);

            mDeviceBeanList.addAll(deviceBean2List);

            EventBus.getDefault().post(new EventMessage<>(EventMessage.code_add_dev, deviceBean2List));//主页更新
            updateFragment();

        }

        @Override
        public void onLine(DeviceBean2 deviceBean2) {//上下线状态改变
            Log.e(TAG, "onLine: " + deviceBean2.getDeviceType()+"..."+deviceBean2.getDeviceUid());
            boolean isUpdateFragment = false;
            // Every entry with the same gateway id and uid is updated, not only the first, because
            // one device can appear as several entries. Pages redraw only if something matched.
            for (int i = mDeviceBeanList.size() - 1; i >= 0; i--) {
                if (mDeviceBeanList.get(i).getChildGatewayId().equals(deviceBean2.getChildGatewayId())
                        && mDeviceBeanList.get(i).getDeviceUid().equals(deviceBean2.getDeviceUid())) {
                    isUpdateFragment = true;
                    mDeviceBeanList.get(i).setOnline(deviceBean2.getOnline());
                }
            }
            if (isUpdateFragment) {
                updateFragment();
            }
        }

        @Override
        public void onUpdateDevName(DeviceBean2 deviceBean2) {//设备名字改变
            Log.e(TAG, "onUpdateDevName: " + deviceBean2.getName());
            // A name change matches gateway id, uid and index, so only one entry of a device with
            // several entries is renamed, and the loop stops at the first match.
            for (int i = 0; i < mDeviceBeanList.size(); i++) {
                if (mDeviceBeanList.get(i).getChildGatewayId().equals(deviceBean2.getChildGatewayId())
                        && mDeviceBeanList.get(i).getDeviceUid().equals(deviceBean2.getDeviceUid())
                        && mDeviceBeanList.get(i).getIndex().equals(deviceBean2.getIndex())) {
                    mDeviceBeanList.get(i).setName(deviceBean2.getName());
                    updateFragment();
                    break;
                }
            }


        }

        @Override
        public void onDeleteDevice(String gid, String did) {//删除设备
            Log.e(TAG, "onDeleteDevice: " + gid + "..." + did);
            boolean isUpdateFragment = false;
            // Walks backwards so that removing an entry does not shift the entries still to be
            // checked; all entries of the device are removed.
            for (int i = mDeviceBeanList.size() - 1; i >= 0; i--) {
                if (mDeviceBeanList.get(i).getChildGatewayId().equals(gid) && mDeviceBeanList.get(i).getDeviceUid().equals(did)) {
                    isUpdateFragment = true;
                    mDeviceBeanList.remove(i);
                }
            }
            if (isUpdateFragment) {
                updateFragment();
            }
        }

        // Acts only when gateway parameters with a non-empty bind string are set and that string
        // differs from the given id. Status 0 maps to offline (0), and any other value maps to
        // online (1). A repeat of the current status returns early, so no second toast or redraw
        // occurs.
        @Override
        public void onGatewayStatus(String gatewatId, Integer onlineStatus) {//网关状态
            GatewayParam gatewayParam = TalvaTorSdk.getDeviceInstance().getGatewayParam();
            if (gatewayParam != null && !TextUtils.isEmpty(gatewayParam.getBindstr())
                    && !gatewayParam.getBindstr().equals(gatewatId)) {
                if (onlineStatus.equals(0)) {
                    if (gatewayStatus == 0) return;
                    updateGatewayStatus(0);
                    if (isAdded()) showToast(R.string.main_gateway_status_2);
                    for (int i = 0; i < mFragmentList.size(); i++) {
                        ((DeviceListFragment2) mFragmentList.get(i)).updateData();
                    }

                } else {
                    if (gatewayStatus == 1) return;
                    updateGatewayStatus(1);
                    if (isAdded()) showToast(R.string.main_gateway_status_3);
                    for (int i = 0; i < mFragmentList.size(); i++) {
                        ((DeviceListFragment2) mFragmentList.get(i)).updateData();
                    }

                }
            }
        }
    };

    /**
     * 上下线、状态、屏蔽（守护神）变化
     */
    OnSwitchListener mOnSwitchListener = new OnSwitchListener() {
        @Override
        public void onOnlineStatus(NoticeBean noticeBean) {

        }

        @Override
        public void onState(NoticeBean noticeBean) {//设备上报状态
            // A reported state is applied to the first entry matching gateway id, uid and index,
            // and the pages redraw only when a match is found.
            for (int i = 0; i < mDeviceBeanList.size(); i++) {
                if (mDeviceBeanList.get(i).getChildGatewayId().equals(noticeBean.getChildGatewayId())
                        && mDeviceBeanList.get(i).getDeviceUid().equals(noticeBean.getDeviceUid())
                        && mDeviceBeanList.get(i).getIndex().equals(noticeBean.getIndex())) {
                    mDeviceBeanList.get(i).setState(noticeBean.getState());//状态改变时更新
                    updateFragment();
                    break;
                }
            }
        }

        @Override
        public void onDevInfoUpdateName(NoticeBean noticeBean) {

        }

    };

    /**
     * Group变化
     */
    OnGroupListener mOnGroupListener = new OnGroupListener() {

        /**
         * group添加
         */
        @Override
        public void onAddGroup(List<GroupBean2> groups) {
            // Groups are merged by order value. A known order gets the new image order and
            // members; an unknown one is appended after linking its member devices. Afterwards,
            // every device's group link is cleared and recomputed over all groups, so a device
            // listed in several groups ends up linked to the last of them.
            if (groups == null || groups.size() <= 0) return;
            for (GroupBean2 groupBean : groups) {
                boolean have = false;
                for (int i = 0; i < mGroupBeanList.size(); i++) {
                    if (groupBean.getOrder().equals(mGroupBeanList.get(i).getOrder())) {
                        have = true;
                        mGroupBeanList.get(i).setImgOrder(groupBean.getImgOrder()).setOrder(groupBean.getOrder()).setMembers(groupBean.getMembers());
                        Log.e(TAG, "onAddGroup: " + mGroupBeanList.get(i).getName() + "..." + mGroupBeanList.get(i).getMembers().size());
                        break;
                    }
                }
                if (!have) {
                    for (GroupBean2.Member member : groupBean.getMembers()) {
                        for (DeviceBean2 deviceBean2 : mDeviceBeanList) {
                            if (deviceBean2.getChildGatewayId().equals(member.getGatewayId())
                                    && deviceBean2.getDeviceUid().equals(member.getDeviceUid())
                                    && deviceBean2.getIndex().equals(member.getIndex())) {
                                deviceBean2.setGroupBean(groupBean);
                                break;
                            }
                        }
                    }
                    mGroupBeanList.add(groupBean);
                }
            }
            for (DeviceBean2 deviceBean2 : mDeviceBeanList) {
                deviceBean2.setGroupBean(null);
                for (int i = 0; i < mGroupBeanList.size(); i++) {
                    List<GroupBean2.Member> members = mGroupBeanList.get(i).getMembers();
                    for (GroupBean2.Member member : members) {

                        if (deviceBean2.getChildGatewayId().equals(member.getGatewayId())
                                && deviceBean2.getDeviceUid().equals(member.getDeviceUid())
                                && deviceBean2.getIndex().equals(member.getIndex())) {
                            deviceBean2.setGroupBean(mGroupBeanList.get(i));
                            break;
                        }
                    }
                }
            }
            updateData();
            EventBus.getDefault().post(new EventMessage<>(EventMessage.code_group_update));
        }

        @Override
        public void onDeleteGroup(List<DeleteGroupParam> list) {//删除group
            // Every group whose order matches an entry of the list is removed through the
            // iterator, which avoids a concurrent-modification failure; the pages are then rebuilt
            // and a group update is posted.
            if (list == null || list.size() <= 0) return;
            for (DeleteGroupParam deleteGroupParam : list) {
                for (Iterator<GroupBean2> it = mGroupBeanList.iterator(); it.hasNext(); ) {
                    GroupBean2 groupBean2 = it.next();
                    if (deleteGroupParam.getOrder().equals(groupBean2.getOrder())) {
                        it.remove();
                    }

                }
            }

            updateData();
            EventBus.getDefault().post(new EventMessage<>(EventMessage.code_group_update));
        }

        /**
         * group更新名字
         */
        @Override
        public void onUpdateGroupName(Integer order, String name, String gid) {
            // Renames only the first group with this order and rebuilds the pages; an unknown
            // order changes nothing and posts no event.
            for (GroupBean2 groupBean2 : mGroupBeanList) {
                if (order.equals(groupBean2.getOrder())) {
                    groupBean2.setName(name);
                    updateData();
                    EventBus.getDefault().post(new EventMessage<>(EventMessage.code_group_update));//主页更新
                    break;
                }
            }
        }

    };

    /**
     * Opens the system installer for a downloaded APK. From API 24 on, the file is shared as a
     * FileProvider content URI with a read grant, and the authority string must match the provider
     * declared by the app. Older versions use a plain file URI and a new-task flag.
     */
    private void installApk(File file) {
        Log.e(TAG, "installApk: " + file.getPath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri content_url = FileProvider.getUriForFile(mContext, "com.kdlc.lczx.fileProvider", file);
            intent.setDataAndType(content_url,
                    "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    /* scene 操作*/

    public void updateScenes() {
        // Fills slots 0 to 2 with the icon and name of the scene at the same index, and slot 3
        // with the "more" entry once at least four scenes exist. The first min(size, 4) slots are
        // shown and the rest are hidden; for example, two scenes show slots 0 and 1 and hide 2 and
        // 3. Each scene's image order must be a valid index into FbImagesUtils.homeSmallIcons.
        pbSceneLoading.setVisibility(View.INVISIBLE);
        if (mAutoSceneList == null || mAutoSceneList.size() <= 0) {
            // A null or empty list becomes a new empty list, so later add events can append to it.
            mAutoSceneList = new ArrayList<>();
            llHomeSceneList.get(0).setVisibility(View.INVISIBLE);
            llHomeSceneList.get(1).setVisibility(View.INVISIBLE);
            llHomeSceneList.get(2).setVisibility(View.INVISIBLE);
            llHomeSceneList.get(3).setVisibility(View.INVISIBLE);
        } else {
            for (int i = 0; i < mAutoSceneList.size(); i++) {
                if (i < 3) {
                    llHomeSceneList.get(i).findViewById(R.id.ll_icon_bg).setBackgroundResource(R.drawable.oval_main_color);
                    llHomeSceneList.get(i).findViewById(R.id.iv_icon).setBackgroundResource(FbImagesUtils.homeSmallIcons[mAutoSceneList.get(i).getImgOrder()]);
                    ((TextView) llHomeSceneList.get(i).findViewById(R.id.tv_right)).setText(mAutoSceneList.get(i).getName());
                } else if (i == 3) {
                    llHomeSceneList.get(i).findViewById(R.id.ll_icon_bg).setBackgroundResource(R.drawable.oval_main_color);
                    llHomeSceneList.get(i).findViewById(R.id.iv_icon).setBackgroundResource(R.mipmap.icon_home_scene_more);
                    ((TextView) llHomeSceneList.get(i).findViewById(R.id.tv_right)).setText(R.string.more);
                }
            }
            for (int i = 0; i < mAutoSceneList.size(); i++) {
                if (i <= 3)
                    llHomeSceneList.get(i).setVisibility(View.VISIBLE);
            }

            for (int i = mAutoSceneList.size(); i < 4; i++) {
                llHomeSceneList.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Redraws every existing page from the shared lists without rebuilding the pager, for changes
     * that keep the set of groups unchanged.
     */
    public void updateFragment() {

        for (int i = 0; i < mFragmentList.size(); i++) {
            ((DeviceListFragment2) mFragmentList.get(i)).updateData();
        }
    }

    /**
     * 更新room icon样式
     */
    public void updateIcons() {
        // Rebuilds the pages like updateData but first removes the pager's views and all tabs,
        // then ends by calling updateData, which derives the gateway status and rebuilds the pages
        // once more.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        mFragmentList.add(new DeviceListFragment2());
        if (isAdded())
            mTitleList.add(getResources().getString(R.string.all_devices));
        if (mGroupBeanList != null) {
            for (int i = 0; i < mGroupBeanList.size(); i++) {
                mFragmentList.add(new DeviceListFragment2().setGroupBeanList(mGroupBeanList.get(i)));
                mTitleList.add(mGroupBeanList.get(i).getName());
            }
        }
        if (vpPager == null) {
            return;
        }

        vpPager.removeAllViews();
        vpPager.removeAllViewsInLayout();
        tabRooms.removeAllTabs();

        tabRooms.setTabMode(TabLayout.MODE_SCROLLABLE);//TabLayout.MODE_FIXED将所有tab放到一屏显示不超过屏宽,MODE_SCROLLABLE不放在一个屏内，可以滑动
        mHomeRoomsAdapter = new HomeRoomsAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
        mHomeRoomsAdapter.notifyDataSetChanged();
        vpPager.setAdapter(mHomeRoomsAdapter);
        mHomeRoomsAdapter.notifyDataSetChanged();

        TabLayoutUtils.setTabLayout(tabRooms);


        vpPager.setCurrentItem(mFragmentList.size() <= currentItemRoom ? 0 : currentItemRoom);
        updateData();
    }

    /**
     * Shows a dialog with the given message. The button labeled for download opens an installed
     * companion app by its package name if one exists; otherwise it downloads the gateway app to
     * AppUtils.SAVE_REAL_PATH and installs it on success. The cancel button only dismisses the
     * dialog.
     */
    public void showCommonHintDialog(int contentId) {

        CommonHintDialog.Builder dialogBuilder = new CommonHintDialog.Builder(mContext)
                .setContent(getResources().getString(contentId))
                .setContentGravity(Gravity.LEFT)
                .setLayoutId(R.layout.custom_dialog_right_ok);

        dialogBuilder.setNegativeButton(getResources().getString(R.string.go_to_download), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommonHintDialog != null) {
                    mCommonHintDialog.dismiss();
                }
                PackageManager packageManager = MyApplication.applicationContext.getPackageManager();
                Intent appIntent;
                appIntent = packageManager.getLaunchIntentForPackage("com.fbee.huiguanjia_p");
                if (appIntent != null) {
                    MyApplication.applicationContext.startActivity(appIntent);
                } else {
                    TalvaTorSdk.getAppInstance().downloadGatewayApp(AppUtils.SAVE_REAL_PATH, new OnDownloadCallback() {
                        @Override
                        public void onStartDownload() {

                        }

                        @Override
                        public void onDownloading(int progress) {

                        }

                        @Override
                        public void onDownloadSuccess(File file) {
                            showToast(R.string.download_gateway_succeed);
                            Log.e(TAG, "downloadGatewayApp....onDownloadSuccess: ");
                            installApk(file);
                        }

                        @Override
                        public void onError(String errorCode, String msg) {
                            showToast(R.string.download_gateway_failure);

                            Log.e(TAG, "downloadGatewayApp...onError: " + errorCode + "..." + msg);

                        }
                    });
                }

            }
        });
        dialogBuilder.setPositiveButton(getResources().getString(R.string.cancel), new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mCommonHintDialog != null) {
                    mCommonHintDialog.dismiss();
                }
            }
        });
        mCommonHintDialog = dialogBuilder.create();
        mCommonHintDialog.show();
        // Window settings are applied after show(), then the dialog is made full width with 20dp
        // side padding.
        Window window = mCommonHintDialog.getWindow();
        window.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle saveInstance) {
        View v = super.onCreateView(inflater, root, saveInstance);
        // Binds the @BindView fields; they stay usable until onDestroyView calls unbind.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean onBack() {
        return false;
    }


    /**
     * A gateway update from anywhere in the app triggers a full refresh, which runs initHome.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGateway(UpdateGatewayEvent updateGatewayEvent) {
        Log.e(TAG, "updateGateway:");
        srlPull.autoRefresh();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHomeInfo(final HomeInfoUpdateEvent homeInfoUpdateEvent) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in initView and initListener, so the SDK and EventBus stop
        // calling into this fragment.
        EventBus.getDefault().unregister(this);
        TalvaTorSdk.getUserInstance().unRegisterListener(mOnGatewayListener);
        TalvaTorSdk.getDeviceInstance2().unRegisterListener(mOnDevListener);
        TalvaTorSdk.getDeviceInstance2().unRegisterListener(mOnSwitchListener);
        TalvaTorSdk.getDeviceInstance2().unRegisterListener(mOnGroupListener);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Keeps mAutoSceneList in step with scene events: get replaces the list, add appends, delete
     * removes the first entry with the given name, and update replaces every entry whose name or
     * order matches. A group sort reorders the groups and rebuilds the pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(EventMessage eventMessage) {
        if (eventMessage.getCode() == EventMessage.code_get_scene) {
            mAutoSceneList = (List<AutoSceneBean>) eventMessage.getData();
            updateScenes();
        } else if (eventMessage.getCode() == EventMessage.code_scene_add) {
            mAutoSceneList.add((AutoSceneBean) eventMessage.getData());
            updateScenes();
        } else if (eventMessage.getCode() == EventMessage.code_scene_del) {
            for (int i = 0; i < mAutoSceneList.size(); i++) {
                if (mAutoSceneList.get(i).getName().equals(eventMessage.getData())) {
                    mAutoSceneList.remove(i);
                    updateScenes();
                    return;
                }
            }
        } else if (eventMessage.getCode() == EventMessage.code_scene_update) {
            AutoSceneBean autoSceneBean = (AutoSceneBean) eventMessage.getData();
            for (int i = 0; i < mAutoSceneList.size(); i++) {
                if (mAutoSceneList.get(i).getName().equals(autoSceneBean.getName())
                        || mAutoSceneList.get(i).getOrder().equals(autoSceneBean.getOrder())) {
                    mAutoSceneList.set(i, autoSceneBean);
                    updateScenes();

                }
            }
        } else if (eventMessage.getCode() == EventMessage.code_group_sort) {
            //做group排序 刷新fragment
            mGroupBeanList = SortUtils.getSortGroupBean2(mGroupBeanList);
            updateData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePushEvent(UpdatePushEvent updatePushEvent) {
        Log.e(TAG, "onUpdatePushEvent: ");
        PushUtils.setPushTagGM();
    }

    /**
     * Type 3 is ignored. Type 2 saves the current group order, names and image orders through
     * FbSPUtils; other types do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupEvent(UpdateGroupEvent updateGroupEvent) {
        Log.e(TAG, "onUpdateGroupEvent: ");
        if (updateGroupEvent.getType() == 3) {
            return;
        } else if (updateGroupEvent.getType() == 2) {
            // 保存当前房间的排序与图标
            groupPicList.clear();
            for (int i = 0; i < mGroupBeanList.size(); i++) {
                groupPicList.add(new GroupPicBean().setGroupID(mGroupBeanList.get(i).getOrder())
                        .setGroupName(mGroupBeanList.get(i).getName())
                        .setPic(mGroupBeanList.get(i).getImgOrder()));
            }
            FbSPUtils.getInstance().saveSortRoomList(groupPicList);
        }

    }


}
