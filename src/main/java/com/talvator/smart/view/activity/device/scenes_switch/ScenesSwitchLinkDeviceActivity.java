/*
 * Lets the user pick devices to bind to a scene-switch panel and returns them to the caller.
 * Loading runs in two steps, groups then devices, and each step starts the next from its success
 * callback. It ends by building one all-devices tab whose fragment receives the groups, the
 * devices and the bound uuid. Selections arrive as SceneSwitchDeviceEvent messages and replace
 * scenesItemBeanList. Confirming either closes without a result, returns the selection at once, or
 * first asks the presenter to delete the existing binding and returns the selection only when
 * onSuccess reports that deletion.
 */
package com.talvator.smart.view.activity.device.scenes_switch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.TabLayoutAdapter;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.massage_event.SceneSwitchDeviceEvent;
import com.talvator.smart.presenter.ScenesSwitchLinkDevicePresenter;
import com.talvator.smart.presenter.presenter_interface.ScenesSwitchLinkDevicePresenterIF;
import com.talvator.smart.view.view_interface.ScenesSwitchLinkDeviceViewIF;
import com.talvator.smart.widget.TabLayoutUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScenesSwitchLinkDeviceActivity extends BaseToolBarActivity implements TabLayout.OnTabSelectedListener, ScenesSwitchLinkDeviceViewIF {

    private static final String TAG = "ScenesSwitchLinkDeviceA";

    @BindView(R.id.tl_device_link)
    TabLayout tlDeviceLink;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;

    /**
     * Result extra key for the selected device list, read by the panel activity.
     */
    public static final String SCENE_SWITCH_DEVICE = "com.talvator.scene_switch_device";

    /**
     * @Description: 选中要绑定的设备列表
     */
    List<SmartScenesItemBean> scenesItemBeanList = new ArrayList<>();
    /**
     * @Description: 标题栏文字
     */
    ArrayList<String> titleText = new ArrayList<>();
    /**
     * @Description:  fragment集合
     */
    ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * @Description: 房间组列表
     */
    List<GroupBean> groupBeanList = new ArrayList<>();

    FragmentManager fragmentManager;
    TabLayoutAdapter tabLayoutAdapter;
    /**
     * Uuid of the panel's first bound row, the empty marker, or null when the extra is absent.
     */
    String bindedDeviceUuid;
    String deviceUuid;

    ScenesSwitchLinkDevicePresenterIF scenesSwitchLinkDevicePresenterIF = new ScenesSwitchLinkDevicePresenter(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {

    }

    @Override
    protected void initView() {
        setTopTitle(getResources().getString(R.string.scene_switch_Associated_device));
        setTopLeftButton(R.mipmap.icon_return, () -> {
            finish();
        });
        setTopRightButton(getResources().getString(R.string.confirm), () -> {
            /* 没有设备绑定 */
            if (scenesItemBeanList.size() == 0) {
                finish();
            } /* 没有已绑定的设备，直接返回选中的设备 */
            else if (bindedDeviceUuid == null || SceneSwitchActivity.BINDED_DEVICE_UUID_EMPTY.equals(bindedDeviceUuid)) {
                Intent intent = new Intent();
                intent.putExtra(SCENE_SWITCH_DEVICE, (Serializable) scenesItemBeanList);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else { /* 该绑定 先删除后面接收到成功消息 通知 （添加关联成功）*/
                // The result is sent later from onSuccess, after the delete is reported; on
                // failure this screen stays open.
                scenesSwitchLinkDevicePresenterIF.deleteBindDevice();
            }
        });

    }

    @Override
    protected void initListener() {
        tlDeviceLink.addOnTabSelectedListener(this);
    }

    @Override
    protected void initData() {
        showAwaitDialog(R.string.dialog_loading_room);
        // Starts the chain continued by getAllGroupSuccess, which dismisses the dialog shown here.
        scenesSwitchLinkDevicePresenterIF.getAllGroup();
        bindedDeviceUuid = getIntent().getStringExtra(SceneSwitchActivity.BINDED_DEVICE_UUID);
        deviceUuid = getIntent().getStringExtra(SceneSwitchActivity.DEVICE_UUID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scenes_switch_link_device;
    }


    /**
     * @param tab
     * @Description: 标题选中时切换到对应页面
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        vpPager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * @Description: 返回当前面板设备的uuid
     */
    @Override
    public String uuid() {
        return deviceUuid;
    }

    /**
     * @Description: 给deleteBindDevice提供删除列表
     */
    @Override
    public List<String> deleteDeviceUUIDList() {
        List<String> uuidList = new ArrayList<>();
        // Holds exactly one entry, the bound device's uuid; the confirm button returns the
        // selection directly when the extra holds the BINDED_DEVICE_UUID_EMPTY marker.
        uuidList.add(bindedDeviceUuid);
        return uuidList;
    }


    /**
     * @param groupBeans
     * @Description: 获取所有组后的回调
     */
    @Override
    public void getAllGroupSuccess(List<GroupBean> groupBeans) {
        // Groups are kept for the device tab, then the device request starts under a new dialog.
        this.groupBeanList = groupBeans;
        dismissAwaitDialog();
        showAwaitDialog(R.string.dialog_loading_device);
        scenesSwitchLinkDevicePresenterIF.getAllDevice();
    }

    /**
     * @param deviceBeans
     * @Description: 获取设备列表成功后的回调
     */
    @Override
    public void getAllDeviceList(List<DeviceBean> deviceBeans) {
        dismissAwaitDialog();
        // titleText and fragments are matched by index, so a tab's title and its fragment are
        // added together.
        titleText.add("所有设备");
        fragments.add(ScenesSwitchLinkDeviceFragment.newInstance(titleText.get(0), -1, groupBeanList, deviceBeans,bindedDeviceUuid));

        fragmentManager = getSupportFragmentManager();
        tabLayoutAdapter = new TabLayoutAdapter(fragmentManager, titleText, fragments);
        vpPager.setAdapter(tabLayoutAdapter);
        // The tab layout takes its tabs and titles from the pager adapter.
        tlDeviceLink.setupWithViewPager(vpPager);
        TabLayoutUtils.setTabLayout(tlDeviceLink);
    }



    /**
     * @Description: 接收选中设备列表的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(SceneSwitchDeviceEvent event) {
        // Each event replaces the selection rather than adding to it, so the last event is what
        // confirm sends.
        scenesItemBeanList = event.getScenesItemBeanList();
        Log.e(TAG, "event: scenesItemBeanList====" + scenesItemBeanList.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, so closing works either way.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onSuccess(String caseCode) {
        super.onSuccess(caseCode);
        // Only the delete success code finishes with the selection; any other code is logged and
        // the screen stays open.
        if (caseCode.equals("com.talvator.delete_bing_device_success")){
            Intent intent = new Intent();
            intent.putExtra(SCENE_SWITCH_DEVICE, (Serializable) scenesItemBeanList);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }else {
            Log.e(TAG, "onSuccess: " );
        }
    }

    @Override
    public void onFailure(String caseCode, String errorMsg) {
        super.onFailure(caseCode, errorMsg);
        // Closes any loading dialog and hands the code to the shared error handler.
        dismissAwaitDialog();
        PublicErrorCode.deviceCloudError(caseCode);
    }
}
