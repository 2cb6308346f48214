/*
 * Lets the user pick one device as a scene linkage condition and hands the choice back to the
 * scene page. initData shows a loading dialog and asks the presenter for all groups.
 * getAllGroupSuccess stores them and builds a single "all devices" tab whose fragment gets the
 * groups and a copied device list. SELECT_DEVICE events received in Event record the chosen item.
 * The confirm button posts it back as a CONDITION_TYPE message and closes the page.
 */
package com.talvator.smart.view.activity.smart;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.TabLayoutAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.massage_event.MessageSmart;
import com.talvator.smart.presenter.DeviceLinkActivityPresenter;
import com.talvator.smart.presenter.presenter_interface.DeviceLinkActivityPresenterIF;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.fragment.DeviceLinkFragment;
import com.talvator.smart.view.view_interface.DeviceLinkActivityViewIF;
import com.talvator.smart.widget.MyViewPager;
import com.talvator.smart.widget.TabLayoutUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备选择页面
 */

public class DeviceLinkActivity extends BaseToolBarActivity implements TabLayout.OnTabSelectedListener,DeviceLinkActivityViewIF{

	/**
	 * Event matches this type to record which device was picked.
	 */
	public static final String SELECT_DEVICE = "com.talvator.select_device";//设备选择页面返回场景页面的message type
	/**
	 * Posted on confirm, carrying the chosen scene item as the linkage condition.
	 */
	public static final String CONDITION_TYPE = "com.talvator.condition_type";//设备选择页面返回场景页面的message type
	private static final String TAG = "DeviceLinkActivity2";

	@BindView(R.id.tl_device_link)
	TabLayout tlDeviceLink;
	@BindView(R.id.vp_pager)
	MyViewPager vpPager;
	ArrayList<String> titleText = new ArrayList<>();
	ArrayList<BaseFragment> fragments = new ArrayList<>();
	TabLayoutAdapter tabLayoutAdapter;
	FragmentManager fragmentManager;
	int deviceId;
	int zoneType;
	SmartScenesItemBean smartScenesItemBean;
	String uuid;
	String deviceName;
	int deviceIcon = -1;// -1 表示尚未选择设备
	List<GroupBean> groupBeanList = new ArrayList<>();
	/**
	 * The presenter gets this activity as its view, so its results come back through
	 * getAllGroupSuccess and onFailure.
	 */
	DeviceLinkActivityPresenterIF deviceLinkActivityPresenterIF = new DeviceLinkActivityPresenter(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_device_link;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void initBase() {

	}

	@Override
	public void initView() {
		setTopTitle(getResources().getString(R.string.scenes_device_linkage));
		setTopLeftButton(R.mipmap.icon_return, () -> {
			finish();
		});
		setTopRightButton(getResources().getString(R.string.confirm), () -> {
			// The confirm button checks the icon Event stored; until a selection arrives it only
			// shows a toast and the page stays open.
			if (deviceIcon == -1) {
				showToast(getResources().getString(R.string.toast_Please_select_a_device));
			} else {
				// Sends whichever item the latest SELECT_DEVICE event stored, so a later pick
				// overrides an earlier one.
				EventBus.getDefault().post(new MessageSmart(CONDITION_TYPE,smartScenesItemBean));
				finish();
			}
		});
	}

	@Override
	public void initListener() {
		tlDeviceLink.addOnTabSelectedListener(this);
	}

	@Override
	public void initData() {
		// The dialog stays up until getAllGroupSuccess or onFailure dismisses it.
		showAwaitDialog(R.string.dialog_loading_room);
		deviceLinkActivityPresenterIF.getAllGroup();
	}


	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// Tab position is used directly as the page index, which holds because titles and
		// fragments are added in matching order.
		vpPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	/**
	 * Delivered on the main thread, so fields and dialogs can be touched directly here.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Event(MessageSmart msg) {
		//选择设备页面的包涵设备基本信息的Event
		if (SELECT_DEVICE.equals(msg.getMsgType())) {
			LogUtils.e(TAG, "Event: " + msg.getDeviceName() + "uuid..." + msg.getUuid());
			deviceIcon = msg.getSmartScenesItemBean().getIcon();
			smartScenesItemBean = msg.getSmartScenesItemBean();
		}
		// The loading dialog opened in getAllGroupSuccess is closed only by this message type, not
		// by getAllDeviceList itself.
		if ("com.talvator.link_dismiss_dialog".equals(msg.getMsgType())) {
			dismissAwaitDialog();
		}
	}

	@Override
	public void onFailure(String resultCode, String errorMessge) {
		dismissAwaitDialog();
		PublicErrorCode.deviceCloudError(resultCode);
	}

	@Override
	public void onSuccess(String errorMessage) {

	}

	@Override
	public void getAllGroupSuccess(List<GroupBean> allGroupList) {
		// The groups are kept so they can be handed to the fragment built in getAllDeviceList.
		groupBeanList = allGroupList;
		dismissAwaitDialog();
		// Swaps the room-loading text for device-loading text before the device tab is built.
		showAwaitDialog(R.string.dialog_loading_device);
		getAllDeviceList();
	}

	@Override
	public void getAllDeviceList() {
		// Only one title and one fragment are added, so index 0 pairs them; each call appends
		// another pair.
		titleText.add(getResources().getString(R.string.all_devices));
		//深拷贝设备列表
		List<DeviceBean> deviceBeanList = new ArrayList<>();
		for (DeviceBean deviceBean : MyApplication.mHomeFragment.mDeviceBeanList) {
			// Each bean is cloned rather than shared, so the fragment's list is separate from the
			// home fragment's list.
			deviceBeanList.add(deviceBean.clone());
		}
		fragments.add(DeviceLinkFragment.newInstance(titleText.get(0), -1, groupBeanList, deviceBeanList));
		fragmentManager = getSupportFragmentManager();
		tabLayoutAdapter = new TabLayoutAdapter(fragmentManager, titleText, fragments);
		vpPager.setAdapter(tabLayoutAdapter);
		// The adapter is set before linking, so the tabs are created from its titles.
		tlDeviceLink.setupWithViewPager(vpPager);
		TabLayoutUtils.setTabLayout(tlDeviceLink);
	}

}
