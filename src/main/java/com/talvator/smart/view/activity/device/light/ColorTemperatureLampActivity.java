/*
 * Shows and edits one light's on/off state, its brightness and, for some device ids, its cold/warm
 * colour temperature, either live or as a smart-scene step. initBase picks the device (taken from
 * the scene item when launched with type 2), chooses which bars are shown and asks the presenter
 * for current values. The presenter answers through the ViewIF callbacks, which move the seek bars
 * and cache the numbers in fields. Bar releases and the switch button send changes through the
 * presenter, and the getters expose the cached fields to it. The light listener is registered in
 * initData and unregistered in onDestroy. In scene mode the top-right button posts the cached
 * values as a SmartParamSettingEvent and closes the screen.
 */
package com.talvator.smart.view.activity.device.light;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.CCTLampStatusBean;
import com.talvator.smart.device.bean.CurtainMotorDevBean;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.DeviceStatusBean;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.SmartParamSettingEvent;
import com.talvator.smart.presenter.ColorTemperatureLampPresenter;
import com.talvator.smart.presenter.presenter_interface.ColorTemperatureLampPresenterIF;
import com.talvator.smart.view.activity.device.all_device_base.BaseAllDeviceActivity;
import com.talvator.smart.view.view_interface.ColorTemperatureLampViewIF;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ColorTemperatureLampActivity extends BaseAllDeviceActivity implements ColorTemperatureLampViewIF {
	@BindView(R.id.iv_switch_status)
	ImageView ivSwitchStatus;
	@BindView(R.id.iv_point)
	ImageView ivPoint;
	@BindView(R.id.tv_line_status)
	TextView tvLineStatus;
	@BindView(R.id.seekbar_cold)
	SeekBar seekbarCold;
	@BindView(R.id.seekbar_bright)
	SeekBar seekbarBright;
	@BindView(R.id.ib_switch)
	ImageButton ibSwitch;
	@BindView(R.id.ll_cold_warm)
	LinearLayout llColdWarm;

	/**
	 * Cached colour temperature on the device's own scale (the value of getCt), not the bar's
	 * progress.
	 */
	int colorTemperatureValue;
	/**
	 * Cached brightness, set from loaded status or from a released bar; a value from a drag is
	 * never below 5.
	 */
	int brightnessValue;

	/**
	 * Built in the field initializer with this activity as its view, so it exists before initBase
	 * and the listeners use it.
	 */
	ColorTemperatureLampPresenterIF colorTemperatureLampPresenterIF = new ColorTemperatureLampPresenter(this);//控制种类接口

	/**
	 * Holds the opposite of the current state: showLightStatus writes "1" when the light is off
	 * and "0" when it is on, so setDeviceInfo carries the toggled value. It stays "1" until status
	 * arrives.
	 */
	String switchValue = "1";//灯的状态
	/**
	 * Defaults to 1; the value 2 makes the screen edit a scene item and show the complete button.
	 */
	int type = 1;
	/**
	 * Set only when type is 2.
	 */
	SmartScenesItemBean mSmartScenesItemBean;
	private static final String TAG = "ColorTemperatureLampAct";
	/**
	 * Last on/off value passed to showLightStatus; it is copied into the scene item as its device
	 * status.
	 */
	int onoff;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initBase() {
		super.initBase();

		type = getIntent().getIntExtra("type", 1);
		if (type == 2) {
			// In scene mode the device is found by matching the scene item's uuid against the home
			// list; if none matches, deviceBean keeps its earlier value.
			mSmartScenesItemBean = (SmartScenesItemBean) getIntent().getExtras().getSerializable("data");
			for (int i = 0; i < MyApplication.mHomeFragment.mDeviceBeanList.size(); i++) {
				if (MyApplication.mHomeFragment.mDeviceBeanList.get(i).getUuid().equals(mSmartScenesItemBean.getUuid())) {
					deviceBean = MyApplication.mHomeFragment.mDeviceBeanList.get(i);
					break;
				}
			}
		}

		// Id 544 gets the cold/warm bar and a full colour-temperature status request. Ids 256 and
		// 257 hide the bar and request brightness only. Any other id leaves the bar as the layout
		// sets it and requests neither.
		if (deviceBean.getDeviceid() == 544) {//显示冷暖滚动条
			llColdWarm.setVisibility(View.VISIBLE);
			colorTemperatureLampPresenterIF.getColorTemperatureLampValue();//冷暖色温
		} else if (deviceBean.getDeviceid() == 256 || deviceBean.getDeviceid() == 257) {
			llColdWarm.setVisibility(View.GONE);
			colorTemperatureLampPresenterIF.getLightBrightness();
		}
		// Switch state is requested for every device id.
		colorTemperatureLampPresenterIF.getLightStutas();
	}

	@Override
	protected void initView() {
		super.initView();
		if (type == 2) {
			// Only scene mode gets this button; it writes the cached brightness, colour
			// temperature and onoff into the scene item and posts it with type 1.
			setTopRightButton(getResources().getString(R.string.btn_complete), () -> {
				Log.e(TAG, "setTopRightButton: " + brightnessValue + "..." + colorTemperatureValue);
				EventBus.getDefault().post(new SmartParamSettingEvent()
						.setSmartScenesItemBean(mSmartScenesItemBean.setBrightness(brightnessValue).setCCT(colorTemperatureValue).setDeviceStatus(onoff))
						.setType(1));
				finish();
			});
		}
	}

	@Override
	protected void initListener() {
		super.initListener();
		seekbarCold.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// 进度条方向与色温相反：色温 = 6500 - 进度
				colorTemperatureValue = 6500 - seekBar.getProgress();
				// The field is updated before the request, so colorTemperatureValue() already
				// returns the new value. For example, progress 1000 gives 5500, and the loading
				// formula 3800 - (ct - 2700) maps 5500 back to progress 1000.
				colorTemperatureLampPresenterIF.setColorTemperatureLampValue();//设置冷暖色温

			}
		});
		seekbarBright.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Only the release is acted on, so one drag sends one request. Values below 5 are
				// raised to 5 (progress 3 sends 5), while the bar itself stays at 3.
				brightnessValue = seekBar.getProgress();
				if (brightnessValue < 5)
					brightnessValue = 5;
				colorTemperatureLampPresenterIF.setColorTemperatureLampBrightness();//设置亮度
			}
		});

		// The toggle goes out with switchValue through setDeviceInfo, and switchValue already
		// holds the opposite of the shown state.
		ibSwitch.setOnClickListener(new OnNoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				colorTemperatureLampPresenterIF.setLightSwitch();//设置开关

			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		// Paired with unRegisterLightListener in onDestroy.
		colorTemperatureLampPresenterIF.registerLightListener();//注册灯的监听
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_color_temperature_lamp;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public String uuid() {
		return deviceBean.getUuid();
	}

	@Override
	public int colorTemperatureValue() {
		return colorTemperatureValue;
	}

	@Override
	public int brightnessValue() {
		return brightnessValue;
	}

	@Override
	public DeviceInfo setDeviceInfo() {
		// The name is attached as well; switchValue here is the toggled target, not the current
		// state.
		return new DeviceInfo(deviceBean.getUuid(), switchValue).setName(deviceBean.getName());
	}

	@Override
	public List<DeviceInfo> getDeviceInfoList() {
		// A single entry that holds only the uuid.
		List<DeviceInfo> list = new ArrayList<>();
		DeviceInfo deviceInfo = new DeviceInfo(deviceBean.getUuid());
		list.add(deviceInfo);
		return list;
	}

	//亮度
	@Override
	public void getBrightnessSuccess(List<CurtainMotorDevBean> result) {
		// Every entry overwrites the field, the bar and the online state, and no uuid check is
		// made, so with several entries the last one wins.
		for (CurtainMotorDevBean curtainMotorDevBean : result) {
			brightnessValue = curtainMotorDevBean.getBrightness();
			seekbarBright.setProgress(curtainMotorDevBean.getBrightness());
			showOnlineStatus(curtainMotorDevBean.getOnline());
		}
	}

	//冷暖色温
	@Override
	public void getonColorTemperatureSuccess(List<CCTLampStatusBean> mColorTemperatureResopnse) {
		for (CCTLampStatusBean cctLampStatusBean : mColorTemperatureResopnse) {
			// Entries for other uuids are skipped.
			if (cctLampStatusBean.getUuid().equals(deviceBean.getUuid())) {
				showOnlineStatus(cctLampStatusBean.getOnline());
				showLightStatus(cctLampStatusBean.getOnoff());
				seekbarBright.setProgress(cctLampStatusBean.getBrightness());
				// Equivalent to 6500 - ct: ct 2700 gives progress 3800 and ct 6500 gives 0, so a
				// higher ct gives a lower progress.
				seekbarCold.setProgress(3800 - (cctLampStatusBean.getCt() - 2700));
				brightnessValue = cctLampStatusBean.getBrightness();
				colorTemperatureValue = cctLampStatusBean.getCt();
			}
		}
	}

	//设置灯的开关状态
	@Override
	public void showLightStatus(int onoffValue) {
		// Kept for the scene event.
		onoff = onoffValue;
		// 0 means off: the icons switch to the plain resources and both bars are disabled, so no
		// drag can be sent while the light is off.
		if (onoffValue == 0) {
			switchValue = "1";
			ivSwitchStatus.setImageResource(R.mipmap.icon_monochromedefaultdeils);
			ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
			seekbarBright.setEnabled(false);
			seekbarCold.setEnabled(false);
		} else {
			switchValue = "0";
			ivSwitchStatus.setImageResource(R.mipmap.icon_monochromedefaultdeils_pre);
			ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
			seekbarBright.setEnabled(true);
			seekbarCold.setEnabled(true);
		}
	}

	//设置网络状态
	@Override
	public void showOnlineStatus(int status) {
		// 0 means offline; any other value counts as online.
		if (status == 0) {
			ivPoint.setImageResource(R.drawable.oval_99_16);
			tvLineStatus.setText(R.string.device_off_line);
		} else {
			ivPoint.setImageResource(R.drawable.oval_green);
			tvLineStatus.setText(R.string.device_on_line);
		}
	}


	@Override
	public void updateDeviceName(String name) {
		setTopTitle(name);
	}

	@Override
	public void onLampBrightness(NoticeBean data, int mBrightness) {
		// Only the bar moves; brightnessValue keeps its old value until the next drag or status
		// load.
		seekbarBright.setProgress(mBrightness);
	}

	@Override
	public void onLampColorTemperature(NoticeBean data, int colorTemperature) {
		// Uses the same 6500 - ct mapping as the status load; colorTemperatureValue is not updated
		// here.
		seekbarCold.setProgress(3800 - (colorTemperature - 2700));
	}

	//获取灯的开关状态
	@Override
	public void getLightStatusSuccess(List<DeviceStatusBean> deviceStatusBeanList) {
		// Each entry is applied in turn, so the last one decides the shown state.
		for (DeviceStatusBean status : deviceStatusBeanList) {
			showLightStatus(status.getValue());
		}
	}

	@Override
	public void onSuccess(String message) {
		super.onSuccess(message);
	}

	@Override
	public void onFailure(String message, String code) {
		super.onFailure(message, code);
		// After the base handling, the message is also passed to the device cloud error handler.
		PublicErrorCode.deviceCloudError(message);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops light notifications after the base teardown.
		colorTemperatureLampPresenterIF.unRegisterLightListener();//反注册灯的监听
	}
}
