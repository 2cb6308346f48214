/*
 * Drives the screen for one scene-switch device: it shows the device icon and online state, and
 * lists the scenes and device actions bound to the switch, with ways to add or swipe-delete them.
 * initData binds the adapter to scenesSwitchBeanList and asks the presenter for the binding
 * record. The answer reaches updateDate, which rebuilds that list by matching record names and
 * actions against app-wide scene and device lists. Adding a binding (through an EventBus event)
 * and deleting one (through a swipe) both build the full set of names and actions and send it with
 * updateSceneSwitch. The SDK listener, registered in initBase and removed in onDestroy, refreshes
 * the list when a record for this device changes.
 */
package com.talvator.smart2.view.activity.device.scenes_switch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.massage_event.EventMessage;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.dialog.BottomSelectDialog;
import com.talvator.smart2.adapter.ScenesSwitchRecyclerAdapter2;
import com.talvator.smart2.bean.SceneSwitchBingDeviceOrSceneBean2;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.SceneSwitchBean2;
import com.talvator.smart2.device.listener.OnSceneSwitchListener;
import com.talvator.smart2.presenter.SceneSwitchPresenter2;
import com.talvator.smart2.presenter.presenter_interface.SceneSwitchPresenterIF2;
import com.talvator.smart2.view.activity.device.all_device_base.BaseAllDeviceActivity2;
import com.talvator.smart2.view.activity.smart.PerformScenesActivity2;
import com.talvator.smart2.view.view_interface.SceneSwitchViewIF2;
import com.kdlc.lczx.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description : 情景开关  v2
 */
public class SceneSwitchActivity2 extends BaseAllDeviceActivity2 implements SceneSwitchViewIF2 {

    private static final String TAG = "SceneSwitchActivity2";
    @BindView(R.id.iv_switch_status)
    ImageView ivSwitchStatus;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.tv_line_status)
    TextView tvLineStatus;
    @BindView(R.id.tv_add_link)
    TextView tvAddLink;
    @BindView(R.id.mrv_scenes_switch)
    SwipeMenuRecyclerView mrvScenesSwitch;
    /**
     * Set only by online(): false for status 0, true for any other value.
     */
    boolean isOnline = false;
    /**
     * Labels for the add dialog, filled in initData; their order sets the positions handled in the
     * click listener: 0 is a scene, 1 is a device.
     */
    List<String> listString = new ArrayList<>();
    /**
     * Snapshots copied once in initBase from the home fragment; they stay empty if that fragment
     * is null at that moment.
     */
    List<DeviceBean> deviceBeanList = new ArrayList<DeviceBean>();
    public List<SceneBean> sceneList = new ArrayList<SceneBean>();
    /**
     * The exact list instance handed to the adapter. updateDate clears and refills it in place so
     * the adapter keeps seeing it; assigning a new list here would leave the adapter showing the
     * old one.
     */
    List<SceneSwitchBingDeviceOrSceneBean2> scenesSwitchBeanList = new ArrayList<>();
    ScenesSwitchRecyclerAdapter2 adapter;
    /**
     * Swipe-menu size in pixels, set in initBase and read each time swipeMenuCreator builds a
     * menu.
     */
    int menuWidth = 0;
    int menuHeight = 0;
    SceneBean sceneBean;
    String uuid = "";
    String bingScenesId = "";
    public static final int ADD_LINK_SCENES_REQUEST_CODE = 20;//添加关联的scenes的请求码
    public static final int ADD_LINK_DEVICE_REQUEST_CODE = 21;//添加关联的device，的请求码
    private BottomSelectDialog bottomSelectDialog;
    /**
     * Created with this activity as its view, so presenter results come back through updateDate,
     * onSuccess and onFailure.
     */
    SceneSwitchPresenterIF2 sceneSwitchPresenterIF = new SceneSwitchPresenter2(this);
    List<SmartScenesItemBean> scenesSwitchDeviceBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        super.initBase();
        // Measured before the creator is attached below, so every menu item gets the final width
        // and height.
        menuWidth = getResources().getDimensionPixelOffset(R.dimen.wh_70);
        menuHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        // Paired with unRegisterListener in onDestroy; without that call the SDK would keep a
        // reference to the closed screen.
        TalvaTorSdk.getDeviceInstance2().registerListener(mOnSceneSwitchListener);
        //设置侧滑create时创建的view
        mrvScenesSwitch.setSwipeMenuCreator(swipeMenuCreator);

        //侧滑删除item的监听事件
        mrvScenesSwitch.setSwipeMenuItemClickListener(swipeMenuItemClickListener);

        if (MyApplication.mHomeFragment != null) {
            deviceBeanList.addAll(MyApplication.mHomeFragment.mDeviceBeanList);
            sceneList.addAll(MyApplication.mHomeFragment.sceneList);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Picks the status icon by device uid; 0x00040001 and any uid not listed keep the image
        // the layout already sets.
        switch (deviceBean.getDeviceUid()) {
            case "0x00040001":

                break;
            case "0x00040002"://双孔插座
                ivSwitchStatus.setImageResource(R.mipmap.icon_home_twoholplug);
                break;
            case "0x00040003"://三孔插座
                ivSwitchStatus.setImageResource(R.mipmap.icon_home_threeholplug);
                break;
            case "0x00040004"://情景开关
                ivSwitchStatus.setImageResource(R.mipmap.icon_scenepanel);
                break;
        }
    }

    /**
     * listener
     */
    @Override
    protected void initListener() {
        super.initListener();

        tvAddLink.setOnClickListener(v -> {
            // Blocks adding once more than three entries are bound. With 3 entries the dialog
            // still opens; with 4 the hint toast shows instead.
            if (scenesSwitchBeanList.size() > 3) {
                showToast(R.string.scene_switch_bind_hint);
            } else {
                showSelectListDialog(getResources().getString(R.string.Please_choose_the_type), listString, new BottomSelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        switch (position) {
                            case 0:
                                //选择绑定场景
                                Intent intent = new Intent(mActivity, PerformScenesActivity2.class);
                                Bundle bundle = new Bundle();
                                // Passes the current bindings as "result" so the picker screen can
                                // see what is already bound; the field is an ArrayList, so the
                                // Serializable cast holds.
                                bundle.putSerializable("result", (Serializable) scenesSwitchBeanList);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            case 1:
                                //选择绑定设备
                                Intent intent1 = new Intent(mActivity, ScenesSwitchLinkDeviceActivity2.class);
                                bundle = new Bundle();
                                bundle.putSerializable("result", (Serializable) scenesSwitchBeanList);
                                intent1.putExtras(bundle);
                                startActivity(intent1);
                                break;
                        }
                    }
                });
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scene result counts only when resultCode is 2; it stores the chosen scene and its id
        // and shows a wait dialog, which onSuccess or onFailure closes.
        if (ADD_LINK_SCENES_REQUEST_CODE == requestCode) {
            if (resultCode == 2) {
                sceneBean = (SceneBean) data.getSerializableExtra("com.talvator.scenes_info");
                bingScenesId = String.valueOf(sceneBean.getSceneID());
                showAwaitDialog(R.string.scene_switch_Correlation_scene);


            }
        } else if (ADD_LINK_DEVICE_REQUEST_CODE == requestCode) {
            // 添加关联device
            if (resultCode == RESULT_OK) {
                // Unchecked cast of the serializable extra to a list of scene items; only its size
                // is logged before the wait dialog opens.
                scenesSwitchDeviceBeanList = (List<SmartScenesItemBean>) data.getSerializableExtra(
                        "com.talvator.scene_switch_device");
                Log.e(TAG, "onActivityResult: " + scenesSwitchDeviceBeanList.size());
                showAwaitDialog(R.string.scene_switch_Correlation_device);
            }
        }
    }

    @Override
    protected void showDeviceOnline(int curDeviceListStatus) {
        online(curDeviceListStatus);
    }

    /**
     * @param curDeviceListStatus 1是在线，0是离线
     */
    @Override
    public void online(int curDeviceListStatus) {
        // Only 0 means offline; 1 and any other value take the online branch.
        switch (curDeviceListStatus) {
            case 0:
                ivPoint.setImageResource(R.drawable.oval_99_16);
                tvLineStatus.setText(R.string.device_off_line);
                isOnline = false;
                break;
            default:
                ivPoint.setImageResource(R.drawable.oval_green);
                tvLineStatus.setText(R.string.device_on_line);
                isOnline = true;
                break;
        }
    }

    /**
     * 获取当前设备
     *
     * @return
     */
    @Override
    public DeviceBean2 getDeviceBean() {
        return deviceBean;
    }

    /**
     * @param sceneSwitchBean 从服务器上拉下数据----绑定记录
     */
    @Override
    public void updateDate(SceneSwitchBean2 sceneSwitchBean) {
        // Cleared first, so a null record or one with no matches leaves an empty list.
        scenesSwitchBeanList.clear();
        if (sceneSwitchBean != null) {
            //遍历这里可以根据类型和name来判断
            if (sceneSwitchBean.getNames() != null) {
                for (String name : sceneSwitchBean.getNames()) {
                    // For each bound name, the first auto scene whose first condition has type 2
                    // and whose name matches becomes an entry. Names with no match are dropped,
                    // and all scene entries come before the device entries.
                    for (AutoSceneBean autoSceneBean : MyApplication.mSmartFragment2.autoSceneBeanList) {
                        if (autoSceneBean.getEvent().getConditions().get(0).getType().equals(2) && autoSceneBean.getName().equals(name)) {
                            scenesSwitchBeanList.add(new SceneSwitchBingDeviceOrSceneBean2().setSceneName(name)
                                    .setImgIndex(autoSceneBean.getImgOrder().intValue()));
                            break;
                        }
                    }
                }
            }

            if (sceneSwitchBean.getActions() != null) {
                for (AutoSceneBean.Action action : sceneSwitchBean.getActions()) {
                    for (DeviceBean2 deviceBean : MyApplication.mHomeFragment2.mDeviceBeanList) {
                        // A device action matches on both uid and index. Only the first matching
                        // device is used because of the break.
                        if (deviceBean.getDeviceUid().equals(action.getDeviceUid()) && deviceBean.getIndex().equals(action.getIndex())) {
                            scenesSwitchBeanList.add(new SceneSwitchBingDeviceOrSceneBean2().setDeviceAction(action)
                                    .setDeviceBean(deviceBean));
                            break;
                        }
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * description :  初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        // The adapter wraps scenesSwitchBeanList directly, so each later notifyDataSetChanged
        // shows its current contents.
        adapter = new ScenesSwitchRecyclerAdapter2(this, scenesSwitchBeanList, R.layout.item_scenes);
        mrvScenesSwitch.setLayoutManager(new MyLinearLayoutManager(this));
        mrvScenesSwitch.setAdapter(adapter);
        //从服务器中拉取绑定的信息
        sceneSwitchPresenterIF.getBingRecord();
        listString.add(getResources().getString(R.string.scene_switch_Associated_scene));
        listString.add(getResources().getString(R.string.scene_switch_Associated_device));
        // Sets the online indicator from the device's stored state before any status update
        // arrives.
        online(deviceBean.getOnline());
    }

    //界面销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TalvaTorSdk.getDeviceInstance2().unRegisterListener(mOnSceneSwitchListener);
    }

    @Override
    public void onSuccess(String msg) {
        super.onSuccess(msg);
        dismissAwaitDialog();
        // After a device bind succeeds, the list is emptied. It stays empty until updateDate runs
        // again, for example when mOnSceneSwitchListener reports the new record.
        if ("com.talvator.bing_device_success".equals(msg)) {
            scenesSwitchBeanList.clear();
            adapter.notifyDataSetChanged();
        } else if ("com.talvator.bing_Scenes_Success".equals(msg)) {
        } else if ("com.talvator.delete_bing_device_success".equals(msg)) {
            showToast(getResources().getString(R.string.toast_delete_succeed));
        }
    }

    @Override
    public void onFailure(String type, String msg) {
        super.onFailure(type, msg);
        dismissAwaitDialog();
        // The error type is passed on for the shared cloud-error handling; the wait dialog is
        // closed first in either case.
        PublicErrorCode.deviceCloudError(type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        //添加场景
        if (EventMessage.code_scene_switch_add_scene == event.getCode()) {
            List<String> names = new ArrayList<>();
            List<AutoSceneBean.Action> actions = new ArrayList<>();
            for (SceneSwitchBingDeviceOrSceneBean2 bean : scenesSwitchBeanList) {
                if (!TextUtils.isEmpty(bean.getSceneName())) {
                    names.add(bean.getSceneName());
                }
                if (bean.getDeviceAction() != null) {
                    actions.add(bean.getDeviceAction());
                }
            }
            // For this code, the event data must be an AutoSceneBean; only its name is added.
            AutoSceneBean sceneBean = (AutoSceneBean) event.getData();
            names.add(sceneBean.getName());
            sceneSwitchPresenterIF.updateSceneSwitch(new SceneSwitchBean2().setNames(names).setActions(actions));
        } else if (EventMessage.code_scene_switch_add_device == event.getCode()) {
            List<String> names = new ArrayList<>();
            List<AutoSceneBean.Action> actions = new ArrayList<>();
            for (SceneSwitchBingDeviceOrSceneBean2 bean : scenesSwitchBeanList) {
                if (!TextUtils.isEmpty(bean.getSceneName())) {
                    names.add(bean.getSceneName());
                }
                if (bean.getDeviceAction() != null) {
                    actions.add(bean.getDeviceAction());
                }
            }
            // For this code, the event data must be a list of actions; they are appended after the
            // existing ones, and the names are sent unchanged.
            actions.addAll((List<AutoSceneBean.Action>) event.getData());
            sceneSwitchPresenterIF.updateSceneSwitch(new SceneSwitchBean2().setNames(names).setActions(actions));
        }
    }

    /**
     * Gives every row a single red delete item on its right side, with white text.
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> rightMenu.addMenuItem(new SwipeMenuItem(mActivity)
            .setBackground(R.drawable.selector_red)
            .setText(getResources().getString(R.string.delete))
            .setTextColor(ContextCompat.getColor(getContext(), R.color.color_white_ff))
            .setWidth(menuWidth)
            .setHeight(menuHeight)
    );

    /**
     * 侧滑删除item的监听事件
     */
    private SwipeMenuItemClickListener swipeMenuItemClickListener = (menuBridge) -> {
        menuBridge.closeMenu();
        int adapterPosition = menuBridge.getAdapterPosition();
        LogUtils.e(TAG, "中间左滑删除的删除监听事件 : " + adapterPosition);
        Log.e(TAG, ": scenesSwitchBeanList.size" + scenesSwitchBeanList.size());
        List<String> names = new ArrayList<>();
        List<AutoSceneBean.Action> actions = new ArrayList<>();
        // Rebuilds the set without the swiped row. Example: with 3 entries and position 1 swiped,
        // entries 0 and 2 are sent. The local list is left as is until the listener delivers the
        // new record.
        for (int i = 0; i < scenesSwitchBeanList.size(); i++) {
            if (i != adapterPosition) {
                if (!TextUtils.isEmpty(scenesSwitchBeanList.get(i).getSceneName())) {
                    names.add(scenesSwitchBeanList.get(i).getSceneName());
                }
                if (scenesSwitchBeanList.get(i).getDeviceAction() != null) {
                    actions.add(scenesSwitchBeanList.get(i).getDeviceAction());
                }
            }
        }
        sceneSwitchPresenterIF.updateSceneSwitch(new SceneSwitchBean2().setNames(names).setActions(actions));
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_switch;
    }

    /**
     * description :  绑定记录变化时刷新当前设备的列表
     */
    OnSceneSwitchListener mOnSceneSwitchListener = new OnSceneSwitchListener() {
        @Override
        public void onCreateOrUpdate(String type, String uid, int index, SceneSwitchBean2 sceneSwitchBean) {
            // Ignores records for other devices; both uid and index must equal this device's.
            if (uid.equals(deviceBean.getDeviceUid()) && deviceBean.getIndex().equals(index)) {
                updateDate(sceneSwitchBean);
            }
        }

    };

    @Override
    protected void updateData() {
    }
}
