/*
 * Shows one scene-switch panel device, its online state and the devices or scene bound to it, and
 * lets the user add or remove those bindings. Setup asks the presenter for the binding records,
 * and getSceneBingRecordSuccess turns them into rows by matching target ids against device and
 * scene lists copied from the home fragment. Adding goes through a bottom dialog that opens a
 * scene picker or the device picker for a result. onActivityResult stores the choice in a field
 * before asking the presenter to bind, and scenesId, setDeviceUUIDList and deleteDeviceUUIDList
 * hand those fields back through the view interface; outcomes arrive in onSuccess and onFailure as
 * case codes.
 */
package com.talvator.smart.view.activity.device.scenes_switch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.ScenesSwitchRecyclerAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.bean.SceneSwitchBingDeviceOrSceneBean;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.bean.SceneSwitchBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.presenter.SceneSwitchPresenter;
import com.talvator.smart.presenter.presenter_interface.SceneSwitchPresenterIF;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.activity.device.all_device_base.BaseAllDeviceActivity;
import com.talvator.smart.view.activity.smart.PerformScenesActivity;
import com.talvator.smart.view.view_interface.SceneSwitchViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.dialog.BottomSelectDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SceneSwitchActivity extends BaseAllDeviceActivity implements SceneSwitchViewIF {

    /**
     * @Description: 面板进入添加关联场景页面时传入的标识键
     */
    public static final String SCENES_SWITCH_ADD_LINK = "com.talvator.scenes_switch_add_link";
    /**
     * @Description: 面板进入添加关联场景页面时传入的标识值
     */
    public static final String SCENES_SWITCH = "com.talvator.scenes_switch";

    /**
     * Intent extra key for the panel's own uuid, sent to the device picker.
     */
    public static final String DEVICE_UUID = "com.talvator.device_uuid";

    /**
     * Extra key under which the device picker receives the uuid of the first bound row.
     */
    public static final String BINDED_DEVICE_UUID = "com.talvator.binded_device_uuid";
    /**
     * Sent as that extra's value when the bound list is empty; the picker compares against it to
     * skip deleting an old binding.
     */
    public static final String BINDED_DEVICE_UUID_EMPTY = "com.talvator.binded_device_uuid_empty";

    private static final String TAG = "SceneSwitchActivity";
    /**
     * @Description: 添加场景请求码
     */
    public static final int ADD_LINK_SCENES_REQUEST_CODE = 20;
    /**
     * @Description: 添加被控设备请求码
     */
    public static final int ADD_LINK_DEVICE_REQUEST_CODE = 21;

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
     * Created in setAdapter over scenesSwitchBeanList itself, so methods that rebuild that list
     * only need notifyDataSetChanged.
     */
    ScenesSwitchRecyclerAdapter adapter;

    boolean isOnline = false;
    /**
     * Bottom dialog labels; index 0 is the scene option and index 1 the device option, matching
     * the positions handled in showBottomDialog.
     */
    List<String> listString = new ArrayList<>();
    /**
     * Home device snapshot used to turn bound target uuids into names and icons; stays empty when
     * the home fragment is null.
     */
    List<DeviceBean> deviceBeanList = new ArrayList<>();
    List<String> deleteUUid = new ArrayList<>();//接收要删除的bing列表

    /**
     * Home scene snapshot searched by scene id when a binding targets a scene.
     */
    public List<SceneBean> sceneList = new ArrayList<>();


    private BottomSelectDialog bottomSelectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Scene returned by the scene picker; onSuccess reads its name once the scene binding
     * succeeds.
     */
    SceneBean sceneBean;
    /**
     * @Description: 设备或情景绑定的情景列表
     */
    List<SceneSwitchBingDeviceOrSceneBean> scenesSwitchBeanList = new ArrayList<>();
    /**
     * Size of the swipe delete button, set in initBase; the menu creator reads these fields each
     * time it builds a menu, so they must be set before any row is swiped.
     */
    int menuWidth = 0;
    int menuHeight = 0;
    String uuid = "";
    /**
     * @Description: 传入scenesId（）中的bingScenes
     */
    String bingScenesId = "";
    /**
     * @Description: 示例化presenter
     */
    SceneSwitchPresenterIF sceneSwitchPresenterIF = new SceneSwitchPresenter(this);
    /**
     * @Description: 保存绑定设备信息列表
     */
    List<SmartScenesItemBean> scenesSwitchDeviceBeanList = new ArrayList<>();

    @Override
    protected void initBase() {
        super.initBase();
        // wh_70 is read as whole pixels, and the height fills the row.
        menuWidth = getResources().getDimensionPixelOffset(R.dimen.wh_70);
        menuHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        mrvScenesSwitch.setSwipeMenuCreator(swipeMenuCreator);
        mrvScenesSwitch.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        // With a null home fragment both lists stay empty and no binding record can be matched to
        // a row.
        if (MyApplication.mHomeFragment != null) {

            deviceBeanList.addAll(MyApplication.mHomeFragment.mDeviceBeanList);
            sceneList.addAll(MyApplication.mHomeFragment.sceneList);
        }
    }

    /**
     * @Description: 定义侧滑菜单模式
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        // Builds one right-side delete item per row from the size fields set in initBase.
        SwipeMenuItem deleteItem = new SwipeMenuItem(SceneSwitchActivity.this).setBackground(R.drawable.selector_red).setText(getResources().getString(R.string.delete)).setTextColor(ContextCompat.getColor(getContext(), R.color.color_white_ff)).setWidth(menuWidth).setHeight(menuHeight);
        rightMenu.addMenuItem(deleteItem);
    };

    /**
     * @Description: 描述
     * <p>
     * 1、侧滑菜单滑到第一个按钮，监听删除绑定设备或情景
     */
    private SwipeMenuItemClickListener swipeMenuItemClickListener = bridge -> {
        bridge.closeMenu();
        // Used as an index into scenesSwitchBeanList, the list the adapter was built with.
        int adapterPosition = bridge.getAdapterPosition();
        LogUtils.e(TAG, "中间左滑删除的删除监听事件 : " + adapterPosition);
        Log.e(TAG, ": scenesSwitchBeanList.size" + scenesSwitchBeanList.size());

        /* 删除设备绑定情景绑定 */
        if (!scenesSwitchBeanList.get(adapterPosition).isScenes()) {
            deleteUUid.clear();
            deleteUUid.add(scenesSwitchBeanList.get(adapterPosition).getUuid());
            adapter.delete(adapterPosition);
            sceneSwitchPresenterIF.deleteScenesSwitchBingDevice();
        } else {
            // 情景只能替换
            showToast(getResources().getString(R.string.scene_switch_Scene_can_only_be_replaced));
        }
    };

    @Override
    protected void initView() {
        super.initView();
        // Zone types 2, 3 and 4 pick the panel icon; any other value keeps the layout's image.
        int zonetype = deviceBean.getZonetype();
        switch (zonetype) {
            case 2:
                ivSwitchStatus.setImageResource(R.mipmap.icon_home_twoholplug);
                break;
            case 3:
                ivSwitchStatus.setImageResource(R.mipmap.icon_home_threeholplug);
                break;
            case 4:
                ivSwitchStatus.setImageResource(R.mipmap.icon_scenepanel);
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvAddLink.setOnClickListener(v -> {
            showBottomDialog(listString);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter must exist before the record request so getSceneBingRecordSuccess has one to
        // notify; the loading dialog is closed there or in onFailure.
        setAdapter();
        showAwaitDialog(R.string.dialog_loading);
        /* 获取绑定关系 */
        sceneSwitchPresenterIF.getBingRecord();
        /* 注册设备记录监听 */
        sceneSwitchPresenterIF.registerDevRecord();
        // Order matters: the first label is position 0 (scene) and the second is position 1
        // (device) in the dialog listener.
        listString.add(getResources().getString(R.string.scene_switch_Associated_scene));
        listString.add(getResources().getString(R.string.scene_switch_Associated_device));
        online(deviceBean.getOnline());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_switch;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Device picks count only with RESULT_OK; cancelling leaves the bindings unchanged.
        if (ADD_LINK_DEVICE_REQUEST_CODE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                /*选择设备返回*/
                scenesSwitchDeviceBeanList = (List<SmartScenesItemBean>) data.getSerializableExtra(ScenesSwitchLinkDeviceActivity.SCENE_SWITCH_DEVICE);
                Log.e(TAG, "onActivityResult: " + scenesSwitchDeviceBeanList.size());
                sceneSwitchPresenterIF.setBingDevice();
                showAwaitDialog(R.string.scene_switch_Correlation_device);


            }
        } else if (ADD_LINK_SCENES_REQUEST_CODE == requestCode) {
            // The scene picker's pick is accepted only with result code 2; any other code is
            // ignored.
            if (resultCode == 2) {
                sceneBean = (SceneBean) data.getSerializableExtra("com.talvator.scenes_info");
                // Stored as text because scenesId hands it to the presenter as a String.
                bingScenesId = String.valueOf(sceneBean.getSceneID());
                sceneSwitchPresenterIF.setBingScene();

                showAwaitDialog(R.string.scene_switch_Correlation_scene);
            }
        }
    }

    @Override
    public void setAdapter() {
        adapter = new ScenesSwitchRecyclerAdapter(this, scenesSwitchBeanList, R.layout.item_scenes);
        mrvScenesSwitch.setLayoutManager(new MyLinearLayoutManager(this));
        mrvScenesSwitch.setAdapter(adapter);
    }

    /**
     * 设备是否在线
     *
     * @param online
     */
    @Override
    public void online(int online) {
        // Only 0 counts as offline; any other value shows online.
        if (online == 0) {
            ivPoint.setImageResource(R.drawable.oval_99_16);
            tvLineStatus.setText(R.string.device_off_line);
            isOnline = false;
        } else {
            ivPoint.setImageResource(R.drawable.oval_green);
            tvLineStatus.setText(R.string.device_on_line);
            isOnline = true;
        }
    }

    /* 选择关联类型：情景或设备 */
    @Override
    public void showBottomDialog(List<String> listString) {
        // The listener maps the clicked position to a picker started for a result, which comes
        // back to onActivityResult with the matching request code.
        bottomSelectDialog = new BottomSelectDialog(mActivity, R.style.SelectDialog, (parent, view, position, id) -> {
            Intent intent;
            switch (position) {
                case 0: /*选择场景*/
                    intent = new Intent(this, PerformScenesActivity.class);
                    // This key/value pair tells the scene picker it was opened from the panel.
                    intent.putExtra(SceneSwitchActivity.SCENES_SWITCH_ADD_LINK, SceneSwitchActivity.SCENES_SWITCH);
                    startActivityForResult(intent, ADD_LINK_SCENES_REQUEST_CODE);
                    int itemCount = adapter.getItemCount();
                    break;
                case 1:/*选择设备*/
                    intent = new Intent(this, ScenesSwitchLinkDeviceActivity.class);
                    intent.putExtra(SceneSwitchActivity.DEVICE_UUID, deviceBean.getUuid());
                    // Only the first row's uuid is passed, or the empty marker when nothing is
                    // bound, so the picker knows whether an old binding must be deleted first.
                    if (scenesSwitchBeanList.size() != 0) {
                        intent.putExtra(SceneSwitchActivity.BINDED_DEVICE_UUID, scenesSwitchBeanList.get(0).getUuid());
                    } else {
                        intent.putExtra(SceneSwitchActivity.BINDED_DEVICE_UUID, SceneSwitchActivity.BINDED_DEVICE_UUID_EMPTY);
                    }
                    startActivityForResult(intent, ADD_LINK_DEVICE_REQUEST_CODE);
                    break;
            }
        }, listString, getResources().getString(R.string.Please_choose_the_type));

        //设置列表item字体颜色，大小
        bottomSelectDialog.setItemColorAndSize(ContextCompat.getColor(this, R.color.color_black_33), ContextCompat.getColor(this, R.color.color_black_33), 16, 16);

        // Skips showing while the activity is finishing, so the dialog is not attached to a
        // closing window.
        if (!mActivity.isFinishing()) {
            bottomSelectDialog.show();
        }
    }

    /**
     * @Description: 返回SceneSwitchActivity的deviceBean
     */
    @Override
    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    /**
     * @Description: 返回绑定场景id
     */
    @Override
    public String scenesId() {
        return bingScenesId;
    }

    /**
     * @Description: 返回绑定的列表
     */
    @Override
    public List<String> setDeviceUUIDList() {
        // Builds a fresh list on each call from the picker's result, in the picker's order; it is
        // empty until a device pick arrives.
        List<String> uuidList = new ArrayList<>();
        for (SmartScenesItemBean scenesDeviceBean : scenesSwitchDeviceBeanList) {
            uuidList.add(scenesDeviceBean.getUuid());
        }
        return uuidList;
    }

    /**
     * @Description: 返回删除绑定的列表
     */
    @Override
    public List<String> deleteDeviceUUIDList() {
        // Returns the live list filled by the swipe listener, holding the one uuid to unbind.
        return deleteUUid;
    }


    /**
     * @param scenesSwitchBeans
     * @Description: 描述
     * <p>
     * 获取绑定列表
     * <p>
     * for循环设备列表，如果有绑定关系，加到scenesSwitchBeanList中传给adapter
     * <p>
     * 如果scenesSwitchBeans的目标是空的
     * <p>
     * 2、for循环场景列表，如果有绑定关系，加到scenesSwitchBeanList中传给adapter
     */
    @Override
    public void getSceneBingRecordSuccess(List<SceneSwitchBean> scenesSwitchBeans) {
        dismissAwaitDialog();
        // A record with target uuids is a device binding, one with only a target scene id is a
        // scene binding, and one with neither adds nothing; rows are appended to
        // scenesSwitchBeanList.
        for (SceneSwitchBean scenesSwitchBean : scenesSwitchBeans) {
            Log.e(TAG, "getSceneBingRecordSuccess: " + scenesSwitchBean.getTargetuuids());
            /* 如果scenesSwitchBean的目标是不空的,是设备 */
            if (scenesSwitchBean.getTargetuuids() != null) {
                Log.e(TAG, "getSceneBingRecordSuccess: " + deviceBeanList.size());
                /* 当为设备时，从deviceBeanList取出关联名称  */
                for (int i = 0; i < scenesSwitchBean.getTargetuuids().size(); i++) {
                    List<String> targetuuids = scenesSwitchBean.getTargetuuids();
                    for (int j = 0; j < deviceBeanList.size(); j++) {
                        if (targetuuids.get(i).equals(deviceBeanList.get(j).getUuid()) || targetuuids.get(i).equals(deviceBeanList.get(j).getDeviceuid())) {
                            DeviceBean deviceBean = deviceBeanList.get(j);
                            int deviceId = deviceBean.getDeviceid();
                            int zonetype = deviceBean.getZonetype();
                            String snid = deviceBean.getSnid();
                            String uuid = deviceBean.getUuid();
                            String deviceName = deviceBean.getName();
                            // The device type gives the fallback name used when the stored name is
                            // empty, and it gives the icon index.
                            FbDeviceUtils.DeviceType deviceType = FbDeviceUtils.getDeviceType(deviceId, zonetype, snid, uuid);
                            Log.e(TAG, "getSceneBingRecordSuccess: deviceName" + deviceName);
                            if (deviceName.isEmpty()) {
                                deviceName = deviceType.getDefaultName();
                            } else {
                                deviceName = deviceBean.getName();
                            }
                            // Types count from 1 while the icon array counts from 0, so type 3
                            // takes deviceIconArrPre[2].
                            scenesSwitchBeanList.add(new SceneSwitchBingDeviceOrSceneBean(uuid, deviceName, FbImagesUtils.deviceIconArrPre[(deviceType.getType() - 1)], false));
                        }
                    }
                }
            } else if (scenesSwitchBean.getTargetsceneid() != null) {
                /* 如果是场景，则添加到sceneBean中！ */
                for (SceneBean sceneBean : sceneList) {
                    // Each scene with the same id adds a row named after the scene, and its icon
                    // number indexes executeSmallIcons directly.
                    if (sceneBean.getSceneID().equals(scenesSwitchBean.getTargetsceneid())) {
                        Log.e(TAG, "getSceneBingRecordSuccess: sceneBean.getIcon()" + sceneBean.getIcon());
                        scenesSwitchBeanList.add(new SceneSwitchBingDeviceOrSceneBean(sceneBean.getSceneName(), FbImagesUtils.executeSmallIcons[sceneBean.getIcon()], true));
                    }
                }
            } else {
                Log.e(TAG, "getSceneBingRecordSuccess: 当前情景开关啥都没绑定");
            }
        }
        // One refresh after all records are converted.
        adapter.notifyDataSetChanged();
    }


    /**
     * @Description: 描述: 设备名称更改回调
     * <p>
     * 1、如果设备UUID与当前传入的UUID一致，则更改当前UI
     * @param uuid 设备uuid
     * @param name 设备新名称
     */
    @Override
    public void onDevInfoUpdateName(String uuid, String name) {
        // Only this panel's rename changes the title; renames of other devices are ignored.
        if (uuid.equals(deviceBean.getUuid())) {
            setTopTitle(name);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /* 取消注册设备记录监听 */
        sceneSwitchPresenterIF.unRegisterDevRecord();
    }

    /**
     * @param caseCode
     * @Description: 绑定情景或设备成功
     */
    @Override
    public void onSuccess(String caseCode) {
        super.onSuccess(caseCode);
        dismissAwaitDialog();
        // A successful device bind replaces every row, a scene row included, with the devices
        // picked.
        if ("com.talvator.bing_device_success".equals(caseCode)) {
            scenesSwitchBeanList.clear();
            for (SmartScenesItemBean smartScenesItemBean : scenesSwitchDeviceBeanList) {
                Log.e(TAG, "onSuccess: " + smartScenesItemBean.getIcon());
                scenesSwitchBeanList.add(new SceneSwitchBingDeviceOrSceneBean(smartScenesItemBean.getUuid(), smartScenesItemBean.getDeviceName(), smartScenesItemBean.getIcon(), false));
            }
            adapter.notifyDataSetChanged();
        } else if ("com.talvator.bing_Scenes_Success".equals(caseCode)) {
            // A successful scene bind leaves the picked scene as the only row, shown with a fixed
            // icon rather than the scene's own.
            scenesSwitchBeanList.clear();
            scenesSwitchBeanList.add(new SceneSwitchBingDeviceOrSceneBean(sceneBean.getSceneName(), R.mipmap.icon_manualediting_awayfromhome, true));
            adapter.notifyDataSetChanged();
        } else if ("com.talvator.delete_bing_device_success".equals(caseCode)) {
            // The row was already removed when swiped, so success only shows a toast.
            showToast(getResources().getString(R.string.toast_delete_succeed));
        }
    }

    /**
     * @param caseCode
     * @param errorMsg
     * @Description: 错误码
     */
    @Override
    public void onFailure(String caseCode, String errorMsg) {
        super.onFailure(caseCode, errorMsg);
        dismissAwaitDialog();
        // Error display is handed to the shared cloud error handler, keyed by caseCode.
        PublicErrorCode.deviceCloudError(caseCode);
    }
}
