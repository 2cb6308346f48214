/*
 * Lets the user pick devices to add as linkage conditions of a scene, and returns them to the
 * caller as a result list. The incoming intent may carry an existing condition and the conditions
 * already in the scene. getAllDeviceList filters the home screen's shared device list against
 * those conditions and puts what remains into a single all-devices pager page. On confirm, a
 * background thread turns each selected device on that page into a condition with a default
 * comparison chosen by device type, then finishes with result code 1. Loading dialogs are chained:
 * initData opens one, getAllGroupSuccess swaps it, and a bus message or a failure closes it.
 */
package com.talvator.smart2.view.activity.smart;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;

import butterknife.BindView;

import com.talvator.smart.adapter.TabLayoutAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.massage_event.MessageSmart;
import com.talvator.smart.presenter.DeviceLinkActivityPresenter;
import com.talvator.smart.presenter.presenter_interface.DeviceLinkActivityPresenterIF;
import com.talvator.smart.view.view_interface.DeviceLinkActivityViewIF;
import com.talvator.smart.widget.MyViewPager;
import com.talvator.smart.widget.TabLayoutUtils;
import com.talvator.smart2.bean.SceneConditionItemBean;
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

public class DeviceLinkActivity2 extends BaseToolBarActivity implements
        TabLayout.OnTabSelectedListener, DeviceLinkActivityViewIF {
    private static final String TAG = "DeviceLinkActivity2";
    public static final String SELECT_DEVICE = "com.talvator.select_device";
    public static final String CONDITION_TYPE = "com.talvator.condition_type";

    @BindView(R.id.tl_device_link)
    TabLayout tlDeviceLink;
    @BindView(R.id.vp_pager)
    MyViewPager vpPager;
    /**
     * Tab titles are matched to fragments by position, and getAllDeviceList appends one title each
     * time it runs.
     */
    ArrayList<String> titleText = new ArrayList<>();
    ArrayList<BaseFragment> fragments = new ArrayList<>();
    TabLayoutAdapter tabLayoutAdapter;
    FragmentManager fragmentManager;
    int deviceIcon = -1;
    int zoneType;
    String uuid;

    String deviceName;
    int deviceId;

    /**
     * Replaced by getAllGroupSuccess and handed to the device page.
     */
    List<GroupBean> groupBeanList = new ArrayList<>();

    /**
     * Conditions already in the scene, taken from the "list" extra. When it is null or empty, no
     * device is filtered out.
     */
    List<SceneConditionItemBean> sceneConditionItemBeanList;
    /**
     * Never null after initBase, because an absent extra is replaced by an empty condition.
     */
    AutoSceneBean.Event.Condition mCondition;
    boolean isAdd = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_link;
    }

    DeviceLinkActivityPresenterIF deviceLinkActivityPresenterIF = new DeviceLinkActivityPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initBase() {
        mCondition = (AutoSceneBean.Event.Condition) getIntent().getSerializableExtra("scenes_condition");
        if (mCondition == null) {
            mCondition = new AutoSceneBean.Event.Condition();
        }
        // The caller must put a List of SceneConditionItemBean under "list", or this cast fails
        // once an element is read.
        sceneConditionItemBeanList = (List<SceneConditionItemBean>) getIntent().getSerializableExtra("list");
    }

    @Override
    public void initView() {
        setTopTitle(getResources().getString(R.string.scenes_device_linkage));

        setTopLeftButton(R.mipmap.icon_return, () -> finish());
        setTopRightButton(getResources().getString(R.string.confirm), () -> {

            // fragments stays empty when getAllDeviceList returned early, so this check keeps
            // fragments.get(0) from being reached with no page.
            if (fragments.size() < 1) {
                showToast(R.string.toast_Please_select_a_device);
                return;
            }

            showAwaitDialog(R.string.requesting);
            // The selection scan runs off the UI thread and reads only the first page, the only
            // one ever added.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    final List<SceneConditionItemBean> list = new ArrayList<>();
                    // Reads each device's select flag in the page's list. getAllDeviceList cleared
                    // every flag before building that list.
                    for (DeviceBean2 deviceBean : ((SceneDeviceLinkFragment2)fragments.get(0)).deviceBeanList) {
                        if (deviceBean.getSelectState()) {
                            // Every condition is type 1 and keyed by index, child gateway and uid.
                            // The same uid and index pair is what getAllDeviceList uses to spot
                            // devices already in the scene.
                            final AutoSceneBean.Event.Condition condition = new AutoSceneBean.Event.Condition()
                                    .setType(1)
                                    .setIndex(deviceBean.getIndex())
                                    .setGatewayId(deviceBean.getChildGatewayId())
                                    .setDeviceType(deviceBean.getDeviceType())
                                    .setDeviceUid(deviceBean.getDeviceUid());
                            // The device type picks which field of the condition gets a default
                            // State, set with a compare code and a first value. For example, type
                            // 0x03020001 gets setTemperature with compare 2 and value 2000.
                            switch (deviceBean.getDeviceType()) {
                                case "0x01060001"://亮度
                                    condition.setLevel(new AutoSceneBean.State().setCmp(2)
                                            .setVal1(200));
                                    break;

                                case "0x00510001"://电量
                                    condition.setPower(new AutoSceneBean.State().setCmp(2)
                                            .setVal1(20));
                                    break;
                                case "0x03020001"://温度
                                    condition.setTemperature(new AutoSceneBean.State().setCmp(2)
                                            .setVal1(2000));
                                    break;

                                case "0x000A0001":
                                    condition.setState(new AutoSceneBean.State().setCmp(0)
                                            .setVal1(2));
                                    break;

                                // Any type not listed gets a state compare of 0 with value 1. Type
                                // 0x000A0001 differs only by using value 2.
                                default:
                                    condition.setState(new AutoSceneBean.State().setCmp(0)
                                            .setVal1(1));
                            }

                            list.add(new SceneConditionItemBean()
                                    .setDeviceBean(deviceBean)
                                    .setCondition(condition));
                        }
                    }
                    // With nothing selected, the activity stays open and the user is asked to pick
                    // a device.
                    if (list.size() > 0) {
                        // Result delivery and finish run on the UI thread. The list is final so
                        // that the Runnable can capture it.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissImmediatelyAwaitDialog();
                                Intent intent = new Intent();
                                // The whole selection travels as one Serializable extra under
                                // "result".
                                intent.putExtra("result", (Serializable) list);
                                setResult(1, intent);
                                finish();
                            }
                        });
                    } else {
                        dismissImmediatelyAwaitDialog();
                        showToast(getResources().getString(R.string.toast_Please_select_a_device));
                    }

                }
            }.start();
        });
    }

    @Override
    public void initListener() {
        tlDeviceLink.addOnTabSelectedListener(this);
    }

    @Override
    public void initData() {

        // No group request is made here. getAllGroupSuccess is called directly with an empty list,
        // and it swaps this dialog for the device-loading one.
        showAwaitDialog(R.string.dialog_loading_room);
        getAllGroupSuccess(new ArrayList<>());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tapped tab's position.
        vpPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageSmart messageSmart) {
        // Only this message type closes the loading dialog; other MessageSmart events are ignored.
        if ("com.talvator.link_dismiss_dialog".equals(messageSmart.getMsgType())) {
            dismissAwaitDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSceneAddConditionEvent(SceneConditionItemBean sceneConditionItemBean) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(String string) {
    }

    @Override
    public void onFailure(String s, String msgId) {
        // Closes the loading dialog and hands the error string to the shared cloud error handler.
        dismissAwaitDialog();
        PublicErrorCode.deviceCloudError(s);
    }

    @Override
    public void getAllGroupSuccess(List<GroupBean> list) {
        // Stored before getAllDeviceList runs, because that method passes groupBeanList to the
        // page.
        groupBeanList = list;
        dismissAwaitDialog();
        showAwaitDialog(R.string.dialog_loading_device);
        getAllDeviceList();
    }

    @Override
    public void getAllDeviceList() {
        // The title is added before the null check, so titleText gains an entry even when no page
        // is built.
        titleText.add(getResources().getString(R.string.all_devices));
        // Without the home fragment there is no shared device list. No page is built, which leaves
        // fragments empty for the confirm check.
        if(MyApplication.mHomeFragment2 == null)
            return;
        List<DeviceBean2> deviceBeanListTemp = new ArrayList<>();
        for (DeviceBean2 deviceBean : MyApplication.mHomeFragment2.mDeviceBeanList) {
            // These two device types are never offered. Every other device has its select flag
            // reset first, and this changes the shared objects held by the home fragment.
            if ((!"0x00530102".equals(deviceBean.getDeviceType())) && (!"0x00530000".equals(deviceBean.getDeviceType()))) {
                deviceBean.setSelectState(false);
                boolean hasAdd = false;
                // skip devices that already have a condition in the scene
                if (sceneConditionItemBeanList != null && sceneConditionItemBeanList.size() > 0) {
                    for (SceneConditionItemBean itemBean : sceneConditionItemBeanList) {
                        // A device counts as already used only when both uid and index match. If
                        // uid U with index 1 is in the scene, U with index 2 is still listed.
                        if (itemBean.getCondition() != null
                                && deviceBean.getDeviceUid().equals(itemBean.getCondition().getDeviceUid())
                                && deviceBean.getIndex().equals(itemBean.getCondition().getIndex())) {
                            hasAdd = true;
                            break;
                        }
                    }
                    if (!hasAdd) {
                        deviceBeanListTemp.add(deviceBean);
                    }
                } else {
                    deviceBeanListTemp.add(deviceBean);
                }
            }
        }
        // The single page gets the all-devices title, -1, the group list and the filtered devices.
        fragments.add(SceneDeviceLinkFragment2.newInstance(titleText.get(0)
                , Integer.valueOf(-1)
                , groupBeanList
                , deviceBeanListTemp));
        fragmentManager = getSupportFragmentManager();

        // The adapter pairs titleText and fragments by position, so the two lists must stay the
        // same length.
        tabLayoutAdapter = new TabLayoutAdapter(fragmentManager, titleText, fragments);
        vpPager.setAdapter(tabLayoutAdapter);

        // setupWithViewPager creates the tabs from the adapter's titles, so the TabLayoutUtils
        // styling is applied after it.
        tlDeviceLink.setupWithViewPager(vpPager);
        TabLayoutUtils.setTabLayout(tlDeviceLink);
    }
}
