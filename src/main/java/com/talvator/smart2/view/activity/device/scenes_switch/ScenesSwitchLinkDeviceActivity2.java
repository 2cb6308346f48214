/*
 * Shows the switch-type devices that the home screen already holds and that are not yet bound to
 * this scene switch, in one tab, and lets the user tick some of them. On confirm, each ticked
 * device becomes an AutoSceneBean.Action, and the list goes out on EventBus as a
 * code_scene_switch_add_device message before the screen closes. The already-bound entries arrive
 * in the "result" intent extra. getAllDeviceList builds the tab by pairing titleText and fragments
 * by index. The presenter reads uuid() and deleteDeviceUUIDList() from this view. A
 * "delete_bing_device_success" result returns the scene list last received through event().
 */
package com.talvator.smart2.view.activity.device.scenes_switch;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindView;

import com.talvator.smart.adapter.TabLayoutAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.massage_event.EventMessage;
import com.talvator.smart.massage_event.SceneSwitchDeviceEvent;
import com.talvator.smart.presenter.ScenesSwitchLinkDevicePresenter;
import com.talvator.smart.presenter.presenter_interface.ScenesSwitchLinkDevicePresenterIF;
import com.talvator.smart.utils.JudgingControllableDeviceUtils;
import com.talvator.smart.view.view_interface.ScenesSwitchLinkDeviceViewIF;
import com.talvator.smart.widget.TabLayoutUtils;
import com.talvator.smart2.bean.SceneSwitchBingDeviceOrSceneBean2;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.view.fragment.SceneDeviceLinkFragment2;
import com.kdlc.lczx.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the pager's tab listener and as the view that the scene-switch presenter calls back
 * into.
 */
public class ScenesSwitchLinkDeviceActivity2 extends BaseToolBarActivity implements TabLayout.OnTabSelectedListener, ScenesSwitchLinkDeviceViewIF {
    @BindView(R.id.tl_device_link)
    TabLayout tlDeviceLink;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    /**
     * 绑定设备的uuid
     */
    String deviceUuid;
    /**
     * Replaced by each SceneSwitchDeviceEvent and sent back to the caller in onSuccess under
     * SCENE_SWITCH_DEVICE.
     */
    List<SmartScenesItemBean> scenesItemBeanList = new ArrayList<>();
    /**
     * Intent extra key under which onSuccess returns scenesItemBeanList.
     */
    public static final String SCENE_SWITCH_DEVICE = "com.talvator.scene_switch_device";
    /**
     * Already-bound entries; getAllDeviceList leaves out devices whose uid and index match one of
     * these, and passes their count to the fragment.
     */
    List<SceneSwitchBingDeviceOrSceneBean2> scenesSwitchBeanList = new ArrayList<>();
    String bindedDeviceUuid;
    /**
     * Built at field initialisation with this activity as its view.
     */
    ScenesSwitchLinkDevicePresenterIF scenesSwitchLinkDevicePresenterIF = new ScenesSwitchLinkDevicePresenter(this);
    /**
     * Kept parallel to fragments: titleText.get(i) labels fragments.get(i) in TabLayoutAdapter.
     */
    ArrayList<String> titleText = new ArrayList<>();
    ArrayList<BaseFragment> fragments = new ArrayList<>();
    FragmentManager fragmentManager;
    TabLayoutAdapter tabLayoutAdapter;
    /**
     * Empty until getAllGroupSuccess stores the presenter's groups; it is handed to the device
     * fragment as it stands.
     */
    List<GroupBean> groupBeanList = new ArrayList<>();

    private static final String TAG = "ScenesSwitchLinkDeviceA";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scenes_switch_link_device;
    }


    @Override
    protected void initBase() {

    }

    @Override
    protected void initView() {
        // Unchecked cast of the caller's "result" extra; getAllDeviceList iterates this list and
        // reads its size.
        scenesSwitchBeanList = (List<SceneSwitchBingDeviceOrSceneBean2>) getIntent().getSerializableExtra("result");
        setTopTitle(this.getResources().getString(R.string.scene_switch_Associated_device));
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        setTopRightButton(this.getResources().getString(R.string.confirm), () -> {
            // With no tab built there is nothing to read a selection from, so only a toast is
            // shown.
            if (fragments.size() < 1) {
                showToast(R.string.toast_Please_select_a_device);
                return;
            }
            showAwaitDialog(R.string.requesting);
            List<AutoSceneBean.Action> bindDeviceBeanList = new ArrayList<>();
            boolean hasChecked = false;
            // Only the first fragment, the all-devices tab, is read; each selected device gives an
            // Action carrying its type, uid, child gateway id and index.
            for (DeviceBean2 deviceBean : ((SceneDeviceLinkFragment2) fragments.get(0)).deviceBeanList) {
                if (deviceBean.getSelectState()) {
                    hasChecked = true;
                    bindDeviceBeanList.add(new AutoSceneBean.Action()
                            .setDeviceType(deviceBean.getDeviceType())
                            .setDeviceUid(deviceBean.getDeviceUid())
                            .setGatewayId(deviceBean.getChildGatewayId())
                            .setIndex(deviceBean.getIndex()));
                }
            }
            // The event is posted only when at least one device was ticked; either way the screen
            // closes.
            if(hasChecked){
                EventBus.getDefault().post(new EventMessage<>(EventMessage.code_scene_switch_add_device).setData(bindDeviceBeanList));
                finish();
            }else{
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        tlDeviceLink.addOnTabSelectedListener(this);
    }

    @Override
    protected void initData() {
        // The already-bound uuid feeds deleteDeviceUUIDList; the device uuid is what uuid()
        // reports to the presenter.
        bindedDeviceUuid = getIntent().getStringExtra("com.talvator.binded_device_uuid");
        deviceUuid = getIntent().getStringExtra("com.talvator.device_uuid");
        // The argument is not read by getAllDeviceList, so null is passed.
        getAllDeviceList(null);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager page in step with the tab the user taps.
        vpPager.setCurrentItem(tab.getPosition());
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public String uuid() {
        return deviceUuid;
    }

    @Override
    public List<String> deleteDeviceUUIDList() {
        List<String> deleteList = new ArrayList<>();
        deleteList.add(bindedDeviceUuid);
        return deleteList;
    }

    @Override
    public void getAllGroupSuccess(List<GroupBean> groupBeans) {
        groupBeanList = groupBeans;
        dismissAwaitDialog();
        showAwaitDialog(R.string.dialog_loading_device);
        getAllDeviceList(null);
    }

    @Override
    public void getAllDeviceList(List<DeviceBean> deviceBeanList) {
        String link_all_device = "所有设备";
        // The title is appended on every call, but the fragment is always labelled with
        // titleText.get(0).
        titleText.add(link_all_device);
        // Without the home fragment there is no device source, so no fragment or adapter is set
        // up.
        if (MyApplication.mHomeFragment2 == null) {
            return;
        }
        List<DeviceBean2> deviceBeansList = new ArrayList<>();
        for (DeviceBean2 device : MyApplication.mHomeFragment2.mDeviceBeanList) {
            // Only types accepted by switchDevice2 are offered. setSelectState(false) clears the
            // tick on the same objects that the home fragment's list holds.
            if (JudgingControllableDeviceUtils.switchDevice2(device.getDeviceType())) {
                device.setSelectState(false);
                //这里进行筛选一下已经绑定过的设备
                boolean hasBind = false;
                // A device counts as bound only when both its uid and its index match an entry's
                // action. For example, uid A index 1 is still listed if the only bound entry is
                // uid A index 2. Entries without an action never match.
                for (SceneSwitchBingDeviceOrSceneBean2 bean : scenesSwitchBeanList) {
                    if (bean.getDeviceAction() != null
                            && device.getDeviceUid().equals(bean.getDeviceAction().getDeviceUid())
                            && device.getIndex().equals(bean.getDeviceAction().getIndex())) {
                        hasBind = true;
                        break;
                    }
                }
                if (!hasBind) {
                    deviceBeansList.add(device);
                }
            }
        }
        // Group id -1 marks the all-devices tab; setType gets 1 and the number of already-bound
        // entries.
        fragments.add(SceneDeviceLinkFragment2.newInstance(
                titleText.get(0),
                -1,
                groupBeanList,
                deviceBeansList)
                .setType(1,scenesSwitchBeanList.size()));
        //设置adapter
        fragmentManager = getSupportFragmentManager();
        // The adapter serves fragments and titles by the same index.
        tabLayoutAdapter = new TabLayoutAdapter(fragmentManager, titleText, fragments);
        vpPager.setAdapter(tabLayoutAdapter);
        // The tabs take their titles from the adapter attached to the pager.
        tlDeviceLink.setupWithViewPager(vpPager);

        //设置下划线的大小
        TabLayoutUtils.setTabLayout(tlDeviceLink);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(SceneSwitchDeviceEvent sceneSwitch) {
        scenesItemBeanList = sceneSwitch.getScenesItemBeanList();
        Log.e(TAG, "event: scenesItemBeanList====" + scenesItemBeanList.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard skips unregistering when this activity is not currently subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onSuccess(String code) {
        super.onSuccess(code);
        // Only the bound-device deletion code ends the screen with RESULT_OK; other success codes
        // are just logged.
        if (code.equals("com.talvator.delete_bing_device_success")) {
            Intent intent = new Intent();
            intent.putExtra(SCENE_SWITCH_DEVICE, (Serializable) scenesItemBeanList);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Log.e(TAG, "onSuccess: ");
        }
    }

    @Override
    public void onFailure(String access_token, String message) {
        super.onFailure(access_token, message);
        // The wait dialog is closed before the returned code is passed to the shared cloud error
        // handler.
        dismissAwaitDialog();
        PublicErrorCode.deviceCloudError(access_token);
    }
}
