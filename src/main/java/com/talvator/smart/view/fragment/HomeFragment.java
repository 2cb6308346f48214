/*
 * Drives the home screen: the current home's name, the gateway status, up to four scene shortcuts
 * and a tabbed pager of device lists, with one "all devices" tab plus one tab per group. initData
 * starts a pull-to-refresh, and the refresh runs initHome. initHome reads the current home from
 * FbSPUtils, logs the camera monitor SDK in, sets the gateway parameters and asks HomePresenter
 * for gateway info and devices. The presenter answers through the view callbacks (updateData,
 * updateGatewayStatus, setGroups, updateIcons, updateScenes). SDK listeners registered in
 * initListener, and removed in onDestroy, edit mDeviceBeanList and mGroupBeanList in place and
 * then make every child DeviceListFragment redraw. EventBus events carry changes to and from other
 * screens.
 */
package com.talvator.smart.view.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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

import com.talvator.smart.R;
import com.talvator.smart.adapter.HomeListRecycleAdapter;
import com.talvator.smart.adapter.HomeRoomsAdapter;
import com.talvator.smart.adapter.HomeSceneAdapter;
import com.talvator.smart.app.OnDownloadCallback;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.MonitorSidBean;
import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.listener.OnDefenceListener;
import com.talvator.smart.device.listener.OnDevListener;
import com.talvator.smart.device.listener.OnGroupListener;
import com.talvator.smart.device.listener.OnSwitchListener;
import com.talvator.smart.listener.AppBarStateChangeListener;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.DeviceAddEvent;
import com.talvator.smart.massage_event.DeviceDeleteEvent;
import com.talvator.smart.massage_event.HomeInfoUpdateEvent;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.massage_event.SwitchHomeEvent;
import com.talvator.smart.massage_event.UpdateAllDeviceEvent;
import com.talvator.smart.massage_event.UpdateDeviceNameEvent;
import com.talvator.smart.massage_event.UpdateGatewayEvent;
import com.talvator.smart.massage_event.UpdateGroupEvent;
import com.talvator.smart.massage_event.UpdatePushEvent;
import com.talvator.smart.massage_event.UpdateScenesEvent;
import com.talvator.smart.presenter.HomePresenter;
import com.talvator.smart.presenter.MonitorPresenter;
import com.talvator.smart.presenter.presenter_interface.HomePresenterIF;
import com.talvator.smart.presenter.presenter_interface.MonitorPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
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
import com.talvator.smart.view.activity.MessageAndLogActivity;
import com.talvator.smart.view.activity.add_device.DeviceManuallyAddActivity;
import com.talvator.smart.view.activity.gateway.AddGatewayActivity;
import com.talvator.smart.view.activity.monitor.bean.MonitorNewDeviceBean;
import com.talvator.smart.view.activity.room.RoomChoiceActivity;
import com.talvator.smart.view.view_interface.HomeViewIF;
import com.talvator.smart.view.view_interface.MonitorViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.MyViewPager;
import com.talvator.smart.widget.TabLayoutUtils;
import com.talvator.smart.widget.dialog.CommonHintDialog;
import com.talvator.smart.widget.popupwindow.CommonPopupWindow;
import com.solrinor.camera.control.ITHKStatusListener;
import com.solrinor.camera.control.ITHKUserAccountManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements HomeViewIF, MonitorViewIF {


    @BindView(R.id.iv_home_bg)
    ImageView ivHomeBg;
    @BindView(R.id.ll_home_massage)
    LinearLayout llHomeMassage;
    @BindView(R.id.tv_home_family)
    TextView tvHomeFamily;
    @BindView(R.id.ll_device_add)
    LinearLayout llDeviceAdd;
    @BindView(R.id.include_home_scene)
    LinearLayout llHomeScene;
    @BindView(R.id.ll_home_scene_1)
    LinearLayout llHomeScene1;
    @BindView(R.id.ll_home_scene_2)
    LinearLayout llHomeScene2;
    @BindView(R.id.ll_home_scene_3)
    LinearLayout llHomeScene3;
    @BindView(R.id.ll_home_scene_4)
    LinearLayout llHomeScene4;
    @BindView(R.id.abl_appbarLayout)
    AppBarLayout ablAppbarLayout;
    @BindView(R.id.tab_rooms)
    TabLayout tabRooms;
    @BindView(R.id.tv_home_room_add)
    TextView tvHomeRoomAdd;
    @BindView(R.id.vp_pager)
    MyViewPager vpPager;
    @BindView(R.id.tv_home_scene_mode)
    TextView tvHomeSceneMode;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    /**
     * Looked up by hand from the root view in initView rather than bound by ButterKnife;
     * updateGatewayStatus writes the label and the coloured dot.
     */
    TextView tvHomeGatewayStatus;
    TextView tvHomeGatewayStatusOval;
    @BindView(R.id.pb_room_loading)
    ProgressBar pbRoomLoading;
    @BindView(R.id.pb_scene_loading)
    ProgressBar pbSceneLoading;

    /**
     * The four shortcut slots, filled in initView in a fixed order: indexes 0 to 2 start sceneList
     * entries 0 to 2, and index 3 is the "more" slot that opens showAllScene.
     */
    List<LinearLayout> llHomeSceneList = new ArrayList<>();
    /**
     * Rebuilt on each showFamilyList call; the item click handler dismisses it whether or not the
     * home changed.
     */
    CommonPopupWindow familyListPopupWindow;
    boolean isSwitchFamily;
    /**
     * At most one scene popup is kept: showAllScene dismisses and drops the previous one before
     * building a new one.
     */
    CommonPopupWindow SceneListPopupWindow;

    /**
     * Its state doubles as a sync flag: anything other than RefreshState.None means a reload is in
     * progress, so family switching is refused and SDK add notices are dropped.
     */
    SmartRefreshLayout srlPull;
    public HomePresenterIF mHomePresenterIF;
    /**
     * viewpager的适配器
     */
    public HomeRoomsAdapter mHomeRoomsAdapter;
    /**
     * 网关房间
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    /**
     * Runs parallel to mFragmentList: index 0 is the "all devices" title and index j + 1 is the
     * name of mGroupBeanList entry j. Group removals and renames depend on that offset.
     */
    private List<String> mTitleList = new ArrayList<String>();

    /**
     * updateScenes replaces this with the list held by MyApplication.mSmartFragment, so both
     * fields then point to the same list object.
     */
    public List<SceneBean> sceneList = new ArrayList<SceneBean>();
    /**
     * Kept in the order SortUtils gives in setGroups; tab order in updateIcons follows it.
     */
    public List<GroupBean> mGroupBeanList = new ArrayList<>();
    /**
     * Master device list for the home. Listener callbacks edit its entries in place and then call
     * updateFragment, which posts this list object to subscribers.
     */
    public List<DeviceBean> mDeviceBeanList = new ArrayList<>();
    CommonHintDialog mCommonHintDialog;
    /**
     * -1 means no gateway is bound, 0 or 2 means offline and 1 means online, as mapped in
     * updateGatewayStatus. -1 and 0 both make updateData mark every device offline.
     */
    public int gatewayStatus = -1;
    /**
     * Consulted by group name in onAddGroup; a matched entry is removed once used.
     */
    public List<GroupBean> addGroups = new ArrayList<>();
    /**
     * Group id, name and picture triples. setRoomIcons replaces the list, onAddGroup appends to
     * it, and a type 2 UpdateGroupEvent rebuilds and saves it. setGroups sorts groups by it.
     */
    public List<GroupPicBean> groupPicList = new ArrayList<>();
    boolean isFirstDevice = true;
    /**
     * True while room data is loading (setIsAccessRoom). While it is true, initHome returns at
     * once and the family name click refuses to switch homes.
     */
    boolean isAccessRoom = false;
    /**
     * One object is reused; each monitorList call sets its list and posts it again.
     */
    private MonitorSidBean monitorSidBean;
    /**
     * Paging values handed to the monitor presenter through page() and size(); nothing in this
     * class changes them.
     */
    private int page = 1;
    private int size = 100;
    MonitorPresenterIF monitorPresenterIF;
    /**
     * Set from FbSPUtils for the current home when the room-add button is pressed; true shows the
     * gateway version dialog instead of opening room selection.
     */
    boolean isUpdateVersion = false;
    String currentHomeId = "";
    /**
     * Created in initData. initMonitorSDK dereferences it, so initData has to run before initHome
     * or before a family switch.
     */
    private ITHKUserAccountManager ithkUserAccountManager;
    /**
     * A new event is made on each showFamilyList call and posted after a successful switch, with
     * the auto-refresh flag set.
     */
    private MessageFinishEvent messageFinishEvent;
    /**
     * Tab index saved when a pull refresh starts. updateIcons restores it and falls back to 0 when
     * there are no longer that many tabs.
     */
    public int currentItemRoom = 0;
    /**
     * Home whose camera push is currently registered. A family switch deletes the push for this id
     * and changes the field only after the push for the new home is added.
     */
    private String homeIdPush = "";

    @Override
    public void setViewPagerIsSlide(boolean isSlide) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Toggles the loading look: true shows both spinners and hides the room-add button, false does
     * the reverse. When the fragment is not attached the method returns before storing the flag,
     * so isAccessRoom keeps its old value.
     */
    @Override
    public void setIsAccessRoom(boolean isAccessRoom) {
        if (!isAdded()) {
            return;
        }
        if (!isAccessRoom) {
            // updateData passes true after devices arrive and updateIcons passes false after the
            // tabs are rebuilt, so the flag stays true between those two calls.
            pbSceneLoading.setVisibility(View.INVISIBLE);
            pbRoomLoading.setVisibility(View.GONE);
            tvHomeRoomAdd.setVisibility(View.VISIBLE);
        } else {
            pbSceneLoading.setVisibility(View.VISIBLE);
            pbRoomLoading.setVisibility(View.VISIBLE);
            tvHomeRoomAdd.setVisibility(View.INVISIBLE);
        }
        this.isAccessRoom = isAccessRoom;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvHomeGatewayStatus = view.findViewById(R.id.tv_home_gateway_status);
        tvHomeGatewayStatusOval = view.findViewById(R.id.tv_home_gateway_status_oval);
        srlPull = view.findViewById(R.id.srl_pull);
        // Registered here and unregistered in onDestroy, so @Subscribe handlers can still run
        // between onDestroyView and onDestroy.
        EventBus.getDefault().register(this);
        // Global reference to this instance; onAddGroup reaches groupPicList through it.
        MyApplication.mHomeFragment = this;
        mHomePresenterIF = new HomePresenter(HomeFragment.this);
        // This order fixes which slot maps to which sceneList index in the click handlers and in
        // updateScenes.
        llHomeSceneList.add(llHomeScene1);
        llHomeSceneList.add(llHomeScene2);
        llHomeSceneList.add(llHomeScene3);
        llHomeSceneList.add(llHomeScene4);
    }

    @Override
    public void initListener() {
        llHomeMassage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Each click first hides the edit bar on every tab. The cast requires every
                // mFragmentList entry to be a DeviceListFragment, which is all updateData,
                // updateIcons and onAddGroup ever put there.
                for (int i = 0; i < mFragmentList.size(); i++) {
                    ((DeviceListFragment) mFragmentList.get(i)).hideDeviceEditBar();
                }
                startActivity(MessageAndLogActivity.class);
            }
        });
        tvHomeFamily.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Switching homes is allowed only when no refresh is running and room loading has
                // finished; otherwise the user gets a toast. When allowed, the presenter fetches
                // the home list.
                if (srlPull.getState() != RefreshState.None || isAccessRoom) {
                    //如果本地数据没有同步完成，则不允许切换家庭
                    showToast(R.string.switch_family_hint_1);
                } else {
                    for (int i = 0; i < mFragmentList.size(); i++) {
                        ((DeviceListFragment) mFragmentList.get(i)).hideDeviceEditBar();
                    }
                    mHomePresenterIF.getHomeInfoList();
                }
            }
        });
        llDeviceAdd.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A current home whose permission value is 1 may not add devices. Without gateway
                // parameters the user goes to gateway setup first; with them, the manual add
                // screen opens with the extra type set to 1.
                Log.e(TAG, "llHomeAdd: " + FbSPUtils.getInstance().getCurrentHomeInfo().getPermission());
                if (FbSPUtils.getInstance().getCurrentHomeInfo().getPermission() == 1) {
                    showToast(R.string.no_permission);
                    return;
                }
                for (int i = 0; i < mFragmentList.size(); i++) {
                    ((DeviceListFragment) mFragmentList.get(i)).hideDeviceEditBar();
                }
                if (TalvaTorSdk.getDeviceInstance().getGatewayParam() == null) {
                    startActivity(AddGatewayActivity.class);
                } else {
                    Intent intent = new Intent(mContext, DeviceManuallyAddActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }
        });
        //场景1
        llHomeSceneList.get(0).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Slots 1 to 3 need a gateway (initHome leaves the parameters null when the home
                // has none). A slot is only made visible by updateScenes when sceneList has an
                // entry at that index, so the get call matches a scene that is shown.
                if (TalvaTorSdk.getDeviceInstance().getGatewayParam() == null) {
                    showToast(R.string.main_gateway_status_hint);
                } else {
                    for (int i = 0; i < mFragmentList.size(); i++) {
                        ((DeviceListFragment) mFragmentList.get(i)).hideDeviceEditBar();
                    }
                    mHomePresenterIF.startScene(sceneList.get(0).getSceneID(), sceneList.get(0).getSceneName());
                }
            }
        });
        //场景2
        llHomeSceneList.get(1).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (TalvaTorSdk.getDeviceInstance().getGatewayParam() == null) {
                    showToast(R.string.main_gateway_status_hint);
                } else {
                    for (int i = 0; i < mFragmentList.size(); i++) {
                        ((DeviceListFragment) mFragmentList.get(i)).hideDeviceEditBar();
                    }
                    mHomePresenterIF.startScene(sceneList.get(1).getSceneID(), sceneList.get(1).getSceneName());
                }
            }
        });
        //场景3
        llHomeSceneList.get(2).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (TalvaTorSdk.getDeviceInstance().getGatewayParam() == null) {
                    showToast(R.string.main_gateway_status_hint);
                } else {
                    for (int i = 0; i < mFragmentList.size(); i++) {
                        ((DeviceListFragment) mFragmentList.get(i)).hideDeviceEditBar();
                    }
                    mHomePresenterIF.startScene(sceneList.get(2).getSceneID(), sceneList.get(2).getSceneName());
                }
            }
        });
        //场景4
        llHomeSceneList.get(3).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The "more" slot skips the gateway check; the grid's item click in showAllScene
                // checks it instead.
                for (int i = 0; i < mFragmentList.size(); i++) {
                    ((DeviceListFragment) mFragmentList.get(i)).hideDeviceEditBar();
                }
                showAllScene();
            }
        });
        // Only pull-down refresh is used. A refresh saves the current tab and then reloads the
        // whole home through initHome.
        srlPull.setEnableLoadMore(false);
        srlPull.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentItemRoom = vpPager.getCurrentItem();
                initHome();
            }
        });
        tabRooms.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The bounds check skips a tab whose fragment entry no longer exists, for example
                // while the tab list is being rebuilt after mFragmentList was replaced.
                if (mFragmentList.size() > tab.getPosition()) {
                    ((DeviceListFragment) mFragmentList.get(tab.getPosition())).hideDeviceEditBar();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The scene strip hides only when the app bar is fully collapsed and reappears only when
        // it is fully expanded; other states leave it as it is.
        ablAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                LogUtils.d(TAG, state.name());
                if (state == State.EXPANDED) {
                    llHomeScene.setVisibility(View.VISIBLE);

                } else if (state == State.COLLAPSED) {
                    llHomeScene.setVisibility(View.INVISIBLE);
                }

            }
        });
        // Five SDK listeners are registered here, and onDestroy unregisters the same five.
        TalvaTorSdk.getDeviceInstance().registerDevListener(onDevListener);
        TalvaTorSdk.getDeviceInstance().registerDevListener(mOnSwitchListener);
        TalvaTorSdk.getDeviceInstance().registerDevListener(mOnGroupListener);
        TalvaTorSdk.getUserInstance().registerListener(mOnGatewayListener);
        TalvaTorSdk.getDeviceInstance().registerDevListener(mOnDefenceListener);
    }

    @Override
    protected void initData() {
        // Builds the monitor helpers and then triggers autoRefresh, whose refresh callback runs
        // initHome; initHome needs ithkUserAccountManager to exist.
        monitorSidBean = new MonitorSidBean();
        ithkUserAccountManager = new ITHKUserAccountManager(mContext);
        monitorPresenterIF = new MonitorPresenter(this);
        srlPull.autoRefresh();
    }


    @Override
    public void initHome() {
        Log.e("initHome", "initHome: -------------");
        // Reloads everything for the current home. It stops early, with only the spinner stopped,
        // when there is no home or when room data is still loading.
        for (int i = 0; i < mFragmentList.size(); i++) {
            ((DeviceListFragment) mFragmentList.get(i)).hideDeviceEditBar();
        }
        User.HomeInfo homeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();
        if (homeInfo == null) {
            //TODO::加载没有家庭，请创建家庭
            srlPull.finishRefresh();
            return;
        }
        // A refresh that arrives between updateData (flag set) and updateIcons (flag cleared) is
        // answered here by stopping the spinner without reloading.
        if (isAccessRoom) {
            srlPull.finishRefresh();
            return;
        }
        //显示家庭名称
        tvHomeFamily.setText(homeInfo.getHomename());
        Log.e("initHome: ", homeInfo.getHomeid());
        // Logs the camera monitor SDK in with the home id; a successful login then fetches the
        // monitor list.
        initMonitorSDK(homeInfo.getHomeid());
        homeIdPush = homeInfo.getHomeid();

        // Registers camera push for this home. The same numeric argument is used when the push is
        // deleted on a family switch.
        TalvaTorSdk.getUserInstance().addCameraPush(homeInfo.getHomeid(), 59, new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                Log.e("CameraPush", "addCameraPush....Success");
            }

            @Override
            public void onError(String errorCode, String desc) {
                Log.e("CameraPush", "addCameraPush...Error");
            }
        });

        // Clears the arm or disarm text; onDefenseStatus sets it again when a status arrives.
        tvHomeSceneMode.setText("");
        tvHomeRoomAdd.setVisibility(View.INVISIBLE);

        // Cleared first, so a home with no bind entries ends with null parameters, which the scene
        // and device-add handlers treat as "no gateway".
        TalvaTorSdk.getDeviceInstance().setGatewayParam(null);
        //当获取到家庭网关信息为空，显示离线
        if (homeInfo.getBind() != null && homeInfo.getBind().size() > 0) {
            // Only the first bind entry of the home is used to build the gateway parameters.
            GatewayParam gatewayParam = new GatewayParam()
                    .setAccessId("YOUR_ACCESS_ID")
                    .setKey("YOUR_ACCESS_KEY")
                    .setBindid(homeInfo.getBind().get(0).getBindid())
                    .setBindstr(homeInfo.getBind().get(0).getBindstr())
                    .setModel(homeInfo.getBind().get(0).getModel());
            TalvaTorSdk.getDeviceInstance().setGatewayParam(gatewayParam);
            tvHomeRoomAdd.setVisibility(View.VISIBLE);
            // Results come back asynchronously through updateGatewayStatus, updateData and the
            // other view callbacks, which also finish the refresh.
            mHomePresenterIF.getGatewayInfo();
            mHomePresenterIF.getDeviceList();
        } else {
            // No gateway: status -1, an empty device list, no groups, and tabs rebuilt with only
            // "all devices". The refresh spinner is stopped here because no presenter call will
            // finish it.
            updateGatewayStatus(-1);
            updateData(null);
            mGroupBeanList.clear();
            updateIcons();
            srlPull.finishRefresh();

        }
        Log.e(TAG, "onItemClickListener: 切换家庭");
        // Posted on every pass that got past the early returns, with or without a gateway.
        EventBus.getDefault().post(new SwitchHomeEvent());
    }

    @OnClick(R.id.tv_home_room_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home_room_add:
                // Same permission rule as the device-add button; a low gateway version for this
                // home turns the action into the download dialog.
                if (FbSPUtils.getInstance().getCurrentHomeInfo().getPermission() == 1) {
                    showToast(R.string.no_permission);
                    return;
                }
                for (int i = 0; i < mFragmentList.size(); i++) {
                    ((DeviceListFragment) mFragmentList.get(i)).hideDeviceEditBar();
                }
                currentHomeId = FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
                isUpdateVersion = FbSPUtils.getInstance().getCurrentHomeIdVersion(currentHomeId);
                if (isUpdateVersion) {
                    showCommonHintDialog(R.string.Gateway_version_is_too_low);
                } else {
                    startActivity(RoomChoiceActivity.class);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 显示家庭列表
     */
    @Override
    public void showFamilyList() {
        // Shows the homes as a drop-down under the home name. Only homes with permission 1 or
        // lower, or exactly 6, are listed.
        View viewList = View.inflate(mContext, R.layout.popup_home_select_family, null);
        RecyclerView recyclerView = viewList.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        List<User.HomeInfo> dataList1 = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
        final List<User.HomeInfo> dataList = new ArrayList<>();
        for (int i = 0; i < dataList1.size(); i++) {
            if (dataList1.get(i).getPermission() <= 1
                    || dataList1.get(i).getPermission() == 6) {
                dataList.add(dataList1.get(i));
            }
        }
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // Six or more homes fix the list at six 48dp rows (288dp) so the rest scroll; fewer keep
        // the layout's own height.
        if (dataList.size() >= 6) {
            params.height = DensityUtils.dp2px(48 * 6);
            recyclerView.setLayoutParams(params);
        }
        messageFinishEvent = new MessageFinishEvent();
        recyclerView.setAdapter(new HomeListRecycleAdapter(mContext, dataList, R.layout.item_home_family, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(final int position) {
                // Picking the current home only dismisses the popup.
                if (!FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid().equals(dataList.get(position).getHomeid())) {
                    FbSPUtils.getInstance().clearTempHumPMUid();
                    // updateHomeId reports whether the switch was stored. Only then are the old
                    // home's scenes, groups, icons and devices cleared and the tabs rebuilt empty,
                    // and autoRefresh runs initHome for the new home.
                    if (FbSPUtils.getInstance().updateHomeId(dataList.get(position).getHomeid())) {
                        //切换成功后，清空之前家庭的信息
                        MyApplication.mSmartFragment.sceneBeanList.clear();
                        mGroupBeanList.clear();
                        groupPicList.clear();
                        updateIcons();
                        updateScenes();
                        mDeviceBeanList.clear();
                        updateData();
                        srlPull.autoRefresh();
                        initMonitorSDK(dataList.get(position).getHomeid());
                        // The new home's push is added only after the old one is deleted.
                        // homeIdPush moves to the new id only when that add succeeds, so a failed
                        // delete leaves it on the old home.
                        TalvaTorSdk.getUserInstance().deleteCameraPush(homeIdPush, 59, new OnResultCallback() {
                            @Override
                            public void onSuccess(String... result) {
                                Log.e("CameraPush", "deleteCameraPush....Success");
                                TalvaTorSdk.getUserInstance().addCameraPush(dataList.get(position).getHomeid(), 59, new OnResultCallback() {
                                    @Override
                                    public void onSuccess(String... result) {
                                        Log.e("CameraPush", "addCameraPush....Success");
                                        homeIdPush = dataList.get(position).getHomeid();
                                    }

                                    @Override
                                    public void onError(String errorCode, String desc) {
                                        Log.e("CameraPush", "addCameraPush...Error");
                                    }
                                });
                            }

                            @Override
                            public void onError(String errorCode, String desc) {
                                Log.e("CameraPush", "deleteCameraPush...Error");
                            }
                        });

                        // Removes the monitor picture folder from external storage when the home
                        // changes.
                        Utils.deleteFile(Environment.getExternalStorageDirectory() + "/monitorpicture/");
                        messageFinishEvent.setAutoRefreshFlag(true);
                        EventBus.getDefault().post(messageFinishEvent);
                        Log.e(TAG, "HomeListRecycleAdapter.homeName:" + dataList.get(position).getHomename() + "HomeListRecycleAdapter.homeId:" + dataList.get(position).getHomeid());
                    } else {
                        Log.e(TAG, "onItemClickListener: 切换失败");
                    }
                }
                // Dismissed on every click, whether the switch happened, failed or was not needed.
                familyListPopupWindow.dismiss();
            }

            @Override
            public void onItemLongClickListener(int position) {

            }

        }));
        // Full-width popup that dims the background to half and closes on an outside touch.
        familyListPopupWindow = new CommonPopupWindow.Builder(mContext).setView(viewList).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setBackGroundLevel(0.5f).setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
            @Override
            public void getChildView(View view, int layoutResId) {

            }
        }).setOutsideTouchable(true).create();
        familyListPopupWindow.showAsDropDown(tvHomeFamily);
    }


    @Override
    public void onFailure(String errorCode, String errorMsg) {
        // Error code "-3" retries the monitor list fetch; every other code is ignored.
        if (errorCode.equals("-3")) {
            monitorPresenterIF.getMonitorList();
            Log.e(TAG, "onFailure:  -3");
        }
    }

    private void initMonitorSDK(String id) {
        // Logs out any earlier session before logging in with the home id, so a switch does not
        // keep the previous home's session. Status 0 is a successful login and fetches the monitor
        // list; the other codes are only logged.
        ithkUserAccountManager.userLogout();
        ithkUserAccountManager.userLogin(id, "admin", 0, "YOUR_VENDOR_CODE");
        ithkUserAccountManager.setUserLoginUListener(new ITHKStatusListener() {
            @Override
            public void ithkStatus(int i) {
                if (i == 0) {
                    //登录成功
                    Log.e("monitor", "ithkStatus: 登录成功");
                    monitorPresenterIF.getMonitorList();
                } else if (i == 2) {
                    Log.e(TAG, "ithkStatus: 厂商代码错误 ");
                } else if (i == 6) {
                    Log.e(TAG, "ithkStatus: 用户不存在 ");
                } else if (i == 20) {
                    Log.e(TAG, "ithkStatus: 密码错误 ");
                } else {
                    Log.i("初始化SDKlala", "ithkStatus: 》》》提交参数错误");
                }

            }
        });

    }

    @Override
    public void showAllScene() {
        // Builds the full scene grid in a popup. A long press starts drag edit mode at that item
        // and a drop ends it, so the adapter's order can differ from sceneList while the popup is
        // open.
        if (SceneListPopupWindow != null) {
            SceneListPopupWindow.dismiss();
            SceneListPopupWindow = null;
        }
        final HomeSceneAdapter mHomeSceneAdapter = new HomeSceneAdapter(mContext, sceneList, 4);
        final View viewList = View.inflate(mContext, R.layout.popup_home_scene_all, null);
        final DynamicGridView dynamicGrid = viewList.findViewById(R.id.dynamic_grid);
        viewList.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing copies the grid's order back into sceneList and shares it with the smart
                // fragment. The type 2 UpdateScenesEvent then reaches onUpdateScenesEvent here,
                // which redraws the shortcut slots in the new order.
                sceneList.clear();
                for (int i = 0; i < mHomeSceneAdapter.getItems().size(); i++) {
                    sceneList.add((SceneBean) mHomeSceneAdapter.getItem(i));
                }
                // After this assignment both fragments hold the same list object.
                MyApplication.mSmartFragment.sceneBeanList = sceneList;
                EventBus.getDefault().post(new UpdateScenesEvent().setType(2));
                SceneListPopupWindow.dismiss();
            }
        });
        dynamicGrid.setAdapter(mHomeSceneAdapter);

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
            public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
                dynamicGrid.startEditMode(position);
                return true;
            }
        });
        dynamicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The toast is guarded by isAdded because the popup can outlive the fragment's
                // attachment.
                if (TalvaTorSdk.getDeviceInstance().getGatewayParam() == null) {
                    if (isAdded()) {
                        showToast(R.string.main_gateway_status_hint);
                    }
                } else {
                    // The clicked position is read from the adapter, which holds the order the grid
                    // shows (sceneList takes it only when the popup is closed).
                    if (mHomeSceneAdapter.getCount() > position) {
                        mHomePresenterIF.startScene(((SceneBean) mHomeSceneAdapter.getItem(position)).getSceneID(), ((SceneBean) mHomeSceneAdapter.getItem(position)).getSceneName());
                    } else {
                        showToast(R.string.device_error_result_data_error);
                    }
                }
            }
        });
        // Outside touches do not close this popup, so the cancel button, which also saves the
        // order, is the way out.
        SceneListPopupWindow = new CommonPopupWindow.Builder(mContext).setView(viewList).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setBackGroundLevel(0.5f).setOutsideTouchable(false).create();
        SceneListPopupWindow.showAtLocation(llHomeScene4, Gravity.CENTER, 0, 0);
        SceneListPopupWindow.showAsDropDown(llHomeScene4, 100, 100);
    }


    /**
     * @param deviceList 更新设备
     */
    @Override
    public void updateData(List<DeviceBean> deviceList) {
        // A null or empty argument becomes a new empty list; otherwise the passed list object
        // itself is kept. The refresh is then finished and room loading is marked as in progress
        // until updateIcons clears it.
        if (!isAdded()) {
            return;
        }
        if (deviceList != null && deviceList.size() > 0) {
            this.mDeviceBeanList = deviceList;
        } else {
            this.mDeviceBeanList = new ArrayList<>();
        }
        updateData();
        srlPull.finishRefresh();
        setIsAccessRoom(true);
    }

    /**
     * 更新房间和设备数据
     */
    public void updateData() {
        // Pushes mDeviceBeanList to every tab. When the gateway is unbound or offline, every
        // device is marked offline first: with status -1 and five devices, all five get online 0.
        Log.e(TAG, "myTid...updateData: " + android.os.Process.myTid());
        Log.e(TAG, "updateData...gatewayStatus: " + gatewayStatus);
        if (gatewayStatus == 0 || gatewayStatus == -1) {
            //如果网关异常，则设置所有设备为离线
            for (int i = 0; i < mDeviceBeanList.size(); i++) {
                mDeviceBeanList.get(i).setOnline(0);
            }
        }
        //如果当前没有房间或分组则显示全部设备
        if (mFragmentList.size() <= 0) {
            mFragmentList.add(new DeviceListFragment());
            mTitleList.add(getResources().getString(R.string.all_devices));
            mHomeRoomsAdapter = new HomeRoomsAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
            vpPager.setAdapter(mHomeRoomsAdapter);
            tabRooms.removeAllTabs();
            tabRooms.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabRooms.setupWithViewPager(vpPager);
            TabLayoutUtils.setTabLayout(tabRooms);
        }
        //需要更新当前页面和所有房间数据
        for (int i = 0; i < mFragmentList.size(); i++) {
            ((DeviceListFragment) mFragmentList.get(i)).updateData();
        }
    }

    @Override
    public void updateGatewayStatus(int gatewayStatus) {
        // Devices listed while the status was not yet known (-1) or offline were all shown offline
        // (updateData): coming online reloads the device list instead of guessing each state.
        boolean cameOnline = gatewayStatus == 1 && this.gatewayStatus != 1;
        this.gatewayStatus = gatewayStatus;
        // A value outside -1, 0, 1 and 2 is still stored but leaves the label and the dot
        // unchanged. Example: a move from -1 to 1 sets cameOnline and reloads devices; a repeated
        // 1 does not.
        switch (this.gatewayStatus) {
            case -1://未绑定
                tvHomeGatewayStatus.setText(R.string.main_gateway_status_1);
                tvHomeGatewayStatusOval.setBackgroundResource(R.drawable.shape_home_oval_red);
                break;
            case 0://离线
            case 2:
                tvHomeGatewayStatus.setText(R.string.main_gateway_status_2);
                tvHomeGatewayStatusOval.setBackgroundResource(R.drawable.shape_home_oval_gray);
                break;
            case 1://在线
                tvHomeGatewayStatus.setText(R.string.main_gateway_status_3);
                tvHomeGatewayStatusOval.setBackgroundResource(R.drawable.shape_home_oval_green);
                if (cameOnline) {
                    mHomePresenterIF.getDeviceList();
                }
                break;
        }
    }

    @Override
    public void updateDataForLocal() {
        // Shows the sorted device list cached by FbSPUtils and then broadcasts it, without a
        // network call.
        updateData(FbSPUtils.getInstance().getSortDeviceBeanList());
        updateFragment();
    }

    @Override
    public void finishRefresh() {
        srlPull.finishRefresh();
    }

    @Override
    public void updateFragment() {
        // The event carries the same list object this class keeps editing, not a copy made here;
        // every tab then redraws.
        EventBus.getDefault().post(new UpdateAllDeviceEvent(mDeviceBeanList));
        for (int j = 0; j < mFragmentList.size(); j++) {
            ((DeviceListFragment) mFragmentList.get(j)).updateData();
        }
    }

    @Override
    public void setRoomIcons(List<GroupPicBean> groupPicList) {
        // setGroups sorts by this list, so it affects tab order only for groups sorted after it is
        // set.
        this.groupPicList = groupPicList;
    }

    @Override
    public void setGroups(List<GroupBean> groupBeanList) {
        // The posted event uses its default type; the subscriber in this class rebuilds the tabs
        // unless the type is 3.
        mGroupBeanList = SortUtils.getSortGroupBean(groupBeanList, groupPicList);
        EventBus.getDefault().post(new UpdateGroupEvent());
    }

    @Override
    public void updateIcons() {
        // New lists are built instead of clearing the old ones, so an adapter made earlier keeps
        // its old lists. When the fragment is detached the first title is skipped, leaving the
        // title list one entry shorter than the fragment list.
        mFragmentList = new ArrayList<Fragment>();
        mTitleList = new ArrayList<String>();
        mFragmentList.add(new DeviceListFragment());
        if (isAdded()) {
            mTitleList.add(getResources().getString(R.string.all_devices));
        }
        if (mGroupBeanList != null) {
            for (int i = 0; i < mGroupBeanList.size(); i++) {
                mFragmentList.add(new DeviceListFragment(mGroupBeanList.get(i)));
                mTitleList.add(mGroupBeanList.get(i).getGroupName());
            }
        }
        // vpPager is null after onDestroyView unbinds the views, while the SDK listeners stay
        // registered until onDestroy; the rebuilt lists are kept and the views are left alone.
        if (vpPager == null) {
            return;
        }
        // Old pages and tabs are removed before the new adapter is attached, so tabs from the
        // previous group set do not remain.
        vpPager.removeAllViews();
        vpPager.removeAllViewsInLayout();
        tabRooms.removeAllTabs();
        tabRooms.setTabMode(TabLayout.MODE_SCROLLABLE);
        mHomeRoomsAdapter = new HomeRoomsAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
        mHomeRoomsAdapter.notifyDataSetChanged();
        vpPager.setAdapter(mHomeRoomsAdapter);
        mHomeRoomsAdapter.notifyDataSetChanged();
        TabLayoutUtils.setTabLayout(tabRooms);
        // Restores the saved tab. With three tabs and a saved index of 4 the pager opens tab 0;
        // with a saved index of 2 it opens tab 2.
        vpPager.setCurrentItem(mFragmentList.size() <= currentItemRoom ? 0 : currentItemRoom);
        // Pushes devices into the new tabs and then ends the loading state that updateData
        // started.
        updateData();
        setIsAccessRoom(false);
    }

    @Override
    public void showCommonHintDialog(int resId) {
        // The left button opens the installed gateway app if its launch intent resolves. Otherwise
        // the SDK downloads the installer to AppUtils.SAVE_REAL_PATH and installs it on success; a
        // failure shows a toast.
        CommonHintDialog.Builder builder = new CommonHintDialog.Builder(mContext)
                .setContent(getResources().getString(resId))
                .setContentGravity(Gravity.LEFT)
                .setLayoutId(R.layout.custom_dialog_right_ok);
        builder.setNegativeButton(getResources().getString(R.string.go_to_download), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCommonHintDialog != null) {
                    mCommonHintDialog.dismiss();
                }

                Intent intent = MyApplication.applicationContext.getPackageManager().getLaunchIntentForPackage("com.fbee.huiguanjia_p");
                if (null != intent) {
                    MyApplication.applicationContext.startActivity(intent);
                } else {
                    TalvaTorSdk.getAppInstance().downloadGatewayApp(AppUtils.SAVE_REAL_PATH, new OnDownloadCallback() {
                        @Override
                        public void onDownloadSuccess(File object) {
                            showToast(R.string.download_gateway_succeed);
                            Log.e(TAG, "downloadGatewayApp....onDownloadSuccess: ");
                            installApk(object);
                        }

                        @Override
                        public void onDownloading(int progress) {

                        }

                        @Override
                        public void onError(String errorCode, String desc) {
                            showToast(R.string.download_gateway_failure);
                            Log.e(TAG, "downloadGatewayApp...onError: " + errorCode + "..." + desc);
                        }

                        @Override
                        public void onStartDownload() {

                        }
                    });
                }
            }

        });
        builder.setPositiveButton(getResources().getString(R.string.cancel), new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mCommonHintDialog != null) {
                    mCommonHintDialog.dismiss();
                }
            }
        });
        mCommonHintDialog = builder.create();

        mCommonHintDialog.show();
        // The window is resized after show, to full width with 20dp of padding on each side.
        Window window = mCommonHintDialog.getWindow();
        window.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    //安装应用
    private void installApk(File apkfile) {
        // From Android N on, the installer gets a content URI from FileProvider with a read grant,
        // and the authority must match a declared provider or getUriForFile throws. Older versions
        // pass a file URI with the new-task flag.
        Log.e(TAG, "installApk: " + apkfile.getPath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.kdlc.lczx.fileProvider", apkfile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);


    }

    @Override
    public void updateScenes() {
        // Adopts the smart fragment's shared scene list. Slots 0 to 2 show the first three scenes,
        // and slot 3 becomes "more" only when there are at least four scenes; slots past the count
        // are hidden.
        Log.e(TAG, "updateScenes: " + sceneList.size());
        pbSceneLoading.setVisibility(View.INVISIBLE);
        sceneList = MyApplication.mSmartFragment.sceneBeanList;
        if (sceneList != null && sceneList.size() > 0) {
            for (int j = 0; j < sceneList.size(); j++) {
                if (j < 3) {
                    llHomeSceneList.get(j).findViewById(R.id.ll_icon_bg).setBackgroundResource(R.drawable.oval_main_color);
                    // The scene's icon value is used as an index into
                    // FbImagesUtils.homeSmallIcons.
                    llHomeSceneList.get(j).findViewById(R.id.iv_icon).setBackgroundResource(FbImagesUtils.homeSmallIcons[sceneList.get(j).getIcon()]);
                    ((TextView) llHomeSceneList.get(j).findViewById(R.id.tv_right)).setText(sceneList.get(j).getSceneName());
                } else if (j == 3) {
                    llHomeSceneList.get(j).findViewById(R.id.ll_icon_bg).setBackgroundResource(R.drawable.oval_main_color);
                    llHomeSceneList.get(j).findViewById(R.id.iv_icon).setBackgroundResource(R.mipmap.icon_home_scene_more);
                    ((TextView) llHomeSceneList.get(j).findViewById(R.id.tv_right)).setText(R.string.more);
                }
            }
            // Example: two scenes make slots 0 and 1 visible and slots 2 and 3 invisible; five
            // scenes show three scenes plus "more".
            for (int j = 0; j < sceneList.size(); j++) {
                if (j <= 3) {
                    llHomeSceneList.get(j).setVisibility(View.VISIBLE);
                }
            }
            for (int j = sceneList.size(); j < 4; j++) {
                llHomeSceneList.get(j).setVisibility(View.INVISIBLE);
            }
        } else {
            // A null or empty shared list leaves sceneList as a private empty list, not linked to
            // the smart fragment's list.
            sceneList = new ArrayList<SceneBean>();
            llHomeSceneList.get(0).setVisibility(View.INVISIBLE);
            llHomeSceneList.get(1).setVisibility(View.INVISIBLE);
            llHomeSceneList.get(2).setVisibility(View.INVISIBLE);
            llHomeSceneList.get(3).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Set in onCreateView and released in onDestroyView; after unbinding, ButterKnife sets the
     * bound view fields back to null.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class created.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGateway(UpdateGatewayEvent event) {
        Log.e(TAG, "updateGateway:");
        srlPull.autoRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the EventBus registration and the five SDK registrations made in initView and
        // initListener.
        EventBus.getDefault().unregister(this);
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(onDevListener);
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(mOnSwitchListener);
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(mOnGroupListener);
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(mOnDefenceListener);
        TalvaTorSdk.getUserInstance().unRegisterListener(mOnGatewayListener);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateScenesEvent(UpdateScenesEvent event) {
        updateScenes();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePushEvent(UpdatePushEvent event) {
        Log.e(TAG, "onUpdatePushEvent: ");
        PushUtils.setPushTag();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupEvent(UpdateGroupEvent event) {
        Log.e(TAG, "onUpdateGroupEvent: ");
        // Type 3 is what this class's group listener posts after it has already updated the tabs
        // itself, so it causes no rebuild. Type 2 first saves the current group order and pictures
        // as groupPicList; every other type only rebuilds the tabs.
        if (event.getType() == 3) {

        } else {
            if (event.getType() == 2) {
                groupPicList.clear();
                for (int i = 0; i < mGroupBeanList.size(); i++) {
                    groupPicList.add(new GroupPicBean().setGroupID(mGroupBeanList.get(i).getGroupID()).setGroupName(mGroupBeanList.get(i).getGroupName()).setPic(mGroupBeanList.get(i).getPic()));
                }
                FbSPUtils.getInstance().saveSortRoomList(groupPicList);
            }
            updateIcons();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHomeInfo(HomeInfoUpdateEvent event) {
    }

    @Override
    public Activity mActivity() {
        return getActivity();
    }

    @Override
    public void monitorVideoList(String videoList) {
    }

    @Override
    public void monitorList(List<MonitorNewDeviceBean.DeviceListBean> list) {
        // Hands the camera list to subscribers inside the reused monitorSidBean and closes the
        // waiting dialog.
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
    public void setAdapter() {

    }

    @Override
    public boolean onBack() {
        return false;
    }

    /**
     * 设备数据监听
     */
    OnDevListener onDevListener = new OnDevListener() {
        @Override
        public void onVoltageStatus(final NoticeBean bean, boolean isSwitchOnline) {

        }

        @Override
        public void onAdd(final NoticeBean noticeBean) {
            // Only onAdd locks on the class, so the lock orders add notices against each other and
            // not against the other callbacks.
            synchronized (HomeFragment.class) {
                Log.e(TAG, "onAdd: " + noticeBean.getUuid() + "..." + srlPull.getState().toString());
                // A notice that arrives during a refresh is dropped, because the list the refresh
                // loads replaces mDeviceBeanList in updateData. A uuid already present is skipped,
                // which also covers repeated notices.
                if (srlPull.getState() == RefreshState.None) {
                    //如果数据同步完成，则直接添加
                    for (DeviceBean deviceBean : mDeviceBeanList) {
                        if (noticeBean.getUuid().equals(deviceBean.getUuid())) {
                            //如果已存在，则跳过
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(noticeBean.getName())) {
                        // A nameless device gets the default name for its type, worked out from
                        // device id, zone type, snid and uuid.
                        noticeBean.setName(FbDeviceUtils.getDeviceType(noticeBean.getDeviceid(), noticeBean.getZonetype(), noticeBean.getSnid(), noticeBean.getUuid()).getDefaultName());
                    }
                    mDeviceBeanList.add(noticeBean);
                    EventBus.getDefault().post(new DeviceAddEvent(noticeBean));
                    EventBus.getDefault().post(new UpdatePushEvent());
                    updateFragment();
                    // The new-device toast appears only when the top activity of the running task
                    // is MainActivity.
                    ActivityManager mActivityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
                    ComponentName componentName = mActivityManager.getRunningTasks(1).get(0).topActivity;
                    Log.e(TAG, "onAdd: " + componentName.getClassName() + "...." + componentName.getClassName().equals("com.talvator.smart.view.activity.MainActivity"));
                    if (componentName.getClassName().equals("com.talvator.smart.view.activity.MainActivity")) {
                        showToast(R.string.device_new_hint);
                    }


                    // These two device ids also fetch a name through the presenter, which is given
                    // the notice bean itself.
                    if (noticeBean.getDeviceid() == 800 || noticeBean.getDeviceid() == 832) {
                        mHomePresenterIF.getAirConditionName(noticeBean.getUuid(), noticeBean);

                    }

                }
            }
        }

        @Override
        public void onRemoved(NoticeBean noticeBean) {
            Log.e(TAG, "onRemoved: " + noticeBean.getUuid());

            // Works on clones and scans them back to front, so removals do not shift the entries
            // still to be checked. A device matches when its IEEE is a substring of the notice
            // uuid, so several entries can go, each with a toast.
            List<DeviceBean> deviceBeans = new ArrayList<>();
            int deviceId = 0;
            for (int i = 0; i < mDeviceBeanList.size(); i++) {
                deviceBeans.add(mDeviceBeanList.get(i).clone());
            }
            for (int i = deviceBeans.size() - 1; i >= 0; i--) {
                if (noticeBean.getUuid().contains(deviceBeans.get(i).getIEEE())) {
                    if (deviceBeans.get(i).getDeviceid() == 770 || deviceBeans.get(i).getDeviceid() == 777 || deviceBeans.get(i).getDeviceid() == 778) {
                        deviceId = deviceBeans.get(i).getDeviceid();
                    }
                    deviceBeans.remove(deviceBeans.get(i));
                    showToast(R.string.device_delete);
                }
            }
            // Group members are matched on the part of the uuid before the first underscore: a
            // notice uuid "ABC_1" gives "ABC" and removes members "ABC_1" and "ABC_2".
            String uuid = noticeBean.getUuid().split("_")[0];
            Log.e(TAG, "onRemoved: " + uuid);
            for (int i = 0; i < mGroupBeanList.size(); i++) {
                if (mGroupBeanList.get(i).getGroupMembers() != null) {
                    for (int j = mGroupBeanList.get(i).getGroupMembers().size() - 1; j >= 0; j--) {
                        if (mGroupBeanList.get(i).getGroupMembers().get(j).getUuid().contains(uuid)) {
                            Log.e(TAG, "onRemoved...: " + mGroupBeanList.get(i).getGroupMembers().get(j).getUuid());
                            mGroupBeanList.get(i).getGroupMembers().remove(j);
                        }
                    }
                }

            }
            // Clearing and refilling keeps the same list object, so other holders of the reference
            // see the removal.
            mDeviceBeanList.clear();
            mDeviceBeanList.addAll(deviceBeans);
            // Only the three listed device ids post a DeviceDeleteEvent; the id kept is the last
            // matching one among them.
            if (deviceId == 770 || deviceId == 777 || deviceId == 778) {
                EventBus.getDefault().post(new DeviceDeleteEvent(noticeBean.getUuid()));
            }

            updateFragment();
        }

        @Override
        public void onOnlineStatus(NoticeBean noticeBean, boolean isOnline) {
            Log.e(TAG, "onOnlineStatus: " + noticeBean.getUuid() + "..." + isOnline);
            // Like onRemoved, it matches by IEEE substring, but only the first match changes, and
            // the tabs are redrawn once.
            for (int i = 0; i < mDeviceBeanList.size(); i++) {
                if (noticeBean.getUuid().contains(mDeviceBeanList.get(i).getIEEE())) {
                    mDeviceBeanList.get(i).setOnline(noticeBean.getOnline());
                    updateFragment();
                    break;
                }
            }
        }

        @Override
        public void onTrigger(final NoticeBean noticeBean) {

        }

        @Override
        public void onTemp(final NoticeBean noticeBean) {

        }

        @Override
        public void onHumidity(final NoticeBean noticeBean) {

        }

        @Override
        public void onEnergy(final NoticeBean noticeBean, int energy) {

        }

        @Override
        public void onAlarmStatusChanged(final NoticeBean noticeBean, DeviceAlarmStatus alarmStatus) {
            Log.e(TAG, "onAlarmStatusChanged: " + alarmStatus.toString());
        }

        @Override
        public void onDevInfoUpdateName(String uuid, final String name) {
            Log.e(TAG, "onDevInfoUpdateName: " + name);
            // Exact uuid match; an UpdateDeviceNameEvent is posted for each match, and the tabs
            // redraw even when nothing matched.
            for (int i = 0; i < mDeviceBeanList.size(); i++) {
                if (mDeviceBeanList.get(i).getUuid().equals(uuid)) {
                    mDeviceBeanList.get(i).setName(name);
                    EventBus.getDefault().post(new UpdateDeviceNameEvent().setName(name).setUuid(uuid));
                }
            }
            updateFragment();
        }

        @Override
        public void onGatewayStatus(GatewayResponse.GatewayBean gatewayBean) {
            Log.e(TAG, "onGatewayStatus: " + gatewayBean.getOnline());
            // 网关在线状态，0更新当前界面，网关异常；1更新当前界面，网关正常
            if (gatewayBean.getOnline() == 0) {
                if (gatewayStatus == 0) {
                    return;
                }
                updateGatewayStatus(0);
                if (isAdded()) {
                    showToast(R.string.main_gateway_status_2);
                }
                // Devices are forced offline and the tabs redrawn directly, without posting
                // UpdateAllDeviceEvent.
                for (int i = 0; i < mDeviceBeanList.size(); i++) {
                    mDeviceBeanList.get(i).setOnline(0);
                }
                for (int j = 0; j < mFragmentList.size(); j++) {
                    ((DeviceListFragment) mFragmentList.get(j)).updateData();
                }
            } else {
                // Coming back online reloads the device list (updateGatewayStatus).
                if (gatewayStatus == 1) {
                    return;
                }
                // updateGatewayStatus reloads the device list when the previous status was not 1.
                updateGatewayStatus(1);
                if (isAdded()) {
                    showToast(R.string.main_gateway_status_3);
                }
            }
        }

        @Override
        public void onDevRssi(final NoticeBean noticeBean) {
            Log.e(TAG, "onDevRssi: " + noticeBean.getName() + "..." + noticeBean.getRxrssi() + "..." + noticeBean.getTxrssi());
        }
    };
    /**
     * 开关监听
     */
    OnSwitchListener mOnSwitchListener = new OnSwitchListener() {
        @Override
        public void onSwitchStatusChanged(NoticeBean noticeBean, int onoffStatus) {
            // Switch notices use an exact uuid match, unlike the device listener's IEEE substring
            // match, and stop at the first hit.
            Log.e(TAG, "onSwitchStatusChanged: " + noticeBean.getUuid() + "..." + onoffStatus);
            for (int i = 0; i < mDeviceBeanList.size(); i++) {
                if (mDeviceBeanList.get(i).getUuid().equals(noticeBean.getUuid())) {
                    mDeviceBeanList.get(i).setOnoff(onoffStatus);
                    updateFragment();
                    return;
                }
            }
        }

        @Override
        public void onOnlineStatus(NoticeBean noticeBean, int onlineStatus) {
            Log.e(TAG, "onOnlineStatus: " + noticeBean.getUuid() + "..." + onlineStatus);
            for (int i = 0; i < mDeviceBeanList.size(); i++) {
                if (mDeviceBeanList.get(i).getUuid().equals(noticeBean.getUuid())) {
                    mDeviceBeanList.get(i).setOnline(onlineStatus);
                    updateFragment();
                    return;
                }
            }
        }

        @Override
        public void onDevInfoUpdateName(String uuid, final String name) {
            Log.e(TAG, "onDevInfoUpdateName: " + uuid + "..." + name);
            for (int i = 0; i < mDeviceBeanList.size(); i++) {
                if (mDeviceBeanList.get(i).getUuid().equals(uuid)) {
                    mDeviceBeanList.get(i).setName(name);
                    updateFragment();
                    return;
                }
            }
        }
    };
    /**
     * 分组监听
     */
    OnGroupListener mOnGroupListener = new OnGroupListener() {
        @Override
        public void onUpdateGroupIcon(Integer integer1, final Integer integer2) {
            // Only the stored picture changes; tabs are not redrawn here.
            for (int i = 0; i < mGroupBeanList.size(); i++) {
                if (integer1.equals(mGroupBeanList.get(i).getGroupID())) {
                    mGroupBeanList.get(i).setPic(integer2);
                }
            }
        }

        @Override
        public void onAddGroup(List<GroupBean> groupBeans) {
            // A group id that is already known gains the first member of the incoming group. A
            // member uuid already in that group returns from the whole call, so later groups in
            // the same notice are not handled.
            Log.e(TAG, "onAddGroup: " + groupBeans.size());
            for (int i = 0; i < groupBeans.size(); i++) {
                Boolean isHaveGroup = false;
                for (int j = 0; j < mGroupBeanList.size(); j++) {
                    if (groupBeans.get(i).getGroupID().equals(mGroupBeanList.get(j).getGroupID())) {
                        isHaveGroup = true;
                        if (groupBeans.get(i).getGroupMembers() != null) {
                            Log.e(TAG, "onAddGroup: " + mGroupBeanList.get(j).getGroupMembersJson() + "..." + mGroupBeanList.get(j).getGroupMembers().size());
                            for (int k = 0; k < mGroupBeanList.get(j).getGroupMembers().size(); k++) {
                                if (!TextUtils.isEmpty(mGroupBeanList.get(j).getGroupMembers().get(k).getUuid())
                                        && mGroupBeanList.get(j).getGroupMembers().get(k).getUuid().equals(groupBeans.get(i).getGroupMembers().get(0).getUuid())) {
                                    return;
                                }
                            }
                            mGroupBeanList.get(j).getGroupMembers().add(groupBeans.get(i).getGroupMembers().get(0));
                            updateData();
                            EventBus.getDefault().post(new UpdateGroupEvent().setType(3));
                        }
                    }
                }
                if (!isHaveGroup) {
                    for (int k = 0; k < addGroups.size(); k++) {
                        if (groupBeans.get(i).getGroupName().equals(addGroups.get(k).getGroupName())) {
                            groupBeans.get(i).setPic(addGroups.get(k).getPic());
                            addGroups.remove(addGroups.get(k));
                            break;
                        }
                    }
                    // The new group's picture is set from MyApplication.selectGroupPic both in
                    // groupPicList and on the group itself.
                    MyApplication.mHomeFragment.groupPicList.add(new GroupPicBean().setGroupName(groupBeans.get(i).getGroupName()).setPic(MyApplication.selectGroupPic).setGroupID(groupBeans.get(i).getGroupID()));
                    groupBeans.get(i).setPic(MyApplication.selectGroupPic);
                    mGroupBeanList.add(groupBeans.get(i));
                    if (groupBeans.get(i).getGroupMembers() != null) {
                        for (int k = groupBeans.get(i).getGroupMembers().size() - 1; k >= 0; k--) {
                            // Members whose deviceuid equals that fixed string are dropped, back
                            // to front, before the group gets its tab.
                            if (groupBeans.get(i).getGroupMembers().get(k).getDeviceuid().equals("16777215")) {
                                groupBeans.get(i).getGroupMembers().remove(k);
                            }
                        }
                    }
                    // The new tab is appended, so group j keeps tab j + 1. The presenter is sent
                    // the updated picture list, and the tabs are rebuilt from the pager.
                    mFragmentList.add(new DeviceListFragment(mGroupBeanList.get(mGroupBeanList.size() - 1)));
                    mTitleList.add(groupBeans.get(i).getGroupName());
                    mHomePresenterIF.updateGroupIcons(groupPicList);
                    EventBus.getDefault().post(new UpdateGroupEvent().setType(3));
                    if (mHomeRoomsAdapter != null) {
                        mHomeRoomsAdapter.notifyDataSetChanged();
                        tabRooms.removeAllTabs();
                        tabRooms.setTabMode(TabLayout.MODE_SCROLLABLE);
                        tabRooms.setupWithViewPager(vpPager);
                        tabRooms.invalidate();
                        TabLayoutUtils.setTabLayout(tabRooms);
                    }
                }
            }
        }

        @Override
        public void onDeleteGroup(List<GroupBean> groupBeans) {
            Log.e(TAG, "onDeleteGroup:" + groupBeans.size());
            for (int i = 0; i < groupBeans.size(); i++) {
                for (int j = 0; j < mGroupBeanList.size(); j++) {
                    // Groups are matched by name here, and the tab and title are removed at j + 1
                    // to skip "all devices": deleting mGroupBeanList entry 1 removes tab 2.
                    if (groupBeans.get(i).getGroupName().equals(mGroupBeanList.get(j).getGroupName())) {
                        Log.e(TAG, "onDeleteGroup: " + groupBeans.get(i).getGroupName());
                        mGroupBeanList.remove(j);
                        mTitleList.remove(j + 1);
                        mFragmentList.remove(j + 1);
                        updateData();
                    }
                }
            }
            EventBus.getDefault().post(new UpdateGroupEvent().setType(3));
            if (mHomeRoomsAdapter != null) {
                mHomeRoomsAdapter.notifyDataSetChanged();
                tabRooms.removeAllTabs();
                tabRooms.setTabMode(TabLayout.MODE_SCROLLABLE);
                tabRooms.setupWithViewPager(vpPager);
                TabLayoutUtils.setTabLayout(tabRooms);
            }
        }

        @Override
        public void onDeleteGroupMember(List<GroupBean> groupBeans) {
            Log.e(TAG, "onDeleteGroupMember:" + groupBeans.size());
            for (int i = 0; i < groupBeans.size(); i++) {
                for (int j = 0; j < mGroupBeanList.size(); j++) {
                    if (groupBeans.get(i).getGroupName().equals(mGroupBeanList.get(j).getGroupName())) {
                        // Removes the first member whose uuid equals the incoming group's first
                        // member and then returns, so one notice removes at most one member.
                        for (int k = 0; k < mGroupBeanList.get(j).getGroupMembers().size(); k++) {
                            if (mGroupBeanList.get(j).getGroupMembers().get(k).getUuid().equals(groupBeans.get(i).getGroupMembers().get(0).getUuid())) {
                                mGroupBeanList.get(j).getGroupMembers().remove(k);
                                updateData();
                                EventBus.getDefault().post(new UpdateGroupEvent().setType(3));
                                return;
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onUpdateGroupName(List<GroupBean> groupBeans) {
            Log.e(TAG, "onUpdateGroupName:" + groupBeans.size());
            for (int i = 0; i < groupBeans.size(); i++) {
                for (int j = 0; j < mGroupBeanList.size(); j++) {
                    // Groups are matched by id. The title is set at j + 1, and then updateIcons
                    // rebuilds every tab from the renamed group list.
                    if (groupBeans.get(i).getGroupID().equals(mGroupBeanList.get(j).getGroupID())) {
                        mGroupBeanList.get(j).setGroupName(groupBeans.get(i).getGroupName());
                        mTitleList.set(j + 1, groupBeans.get(i).getGroupName());
                        updateIcons();
                        EventBus.getDefault().post(new UpdateGroupEvent().setType(3));
                    }
                }
            }
        }
    };
    OnGatewayListener mOnGatewayListener = new OnGatewayListener() {

        @Override
        public void linkGateway() {
            initHome();
        }

        @Override
        public void unlinkGateway(String homeid) {
            initHome();
        }

        @Override
        public void unlinkGatewayForReset(String homeid) {
            initHome();
        }

        @Override
        public void onGatewayDataRecovery(String homeid, String dataPath) {

        }
    };

    OnDefenceListener mOnDefenceListener = new OnDefenceListener() {
        @Override
        public void onDefenseStatus(int defaultStatus, int isDefended) {
            // Only the defended flag is read: 0 shows the disarm text, 1 shows the arming text,
            // and any other value leaves the text as it is.
            switch (isDefended) {
                case 0:
                    tvHomeSceneMode.setText(R.string.disarm_start);
                    break;
                case 1:
                    tvHomeSceneMode.setText(R.string.arming_start);
                    break;
            }
        }
    };

}
