/*
 * Base control screen for a switchable device, showing its online state and an on/off button.
 * initBase creates a BaseControlDevicePresenter bound to this view, registers its device listener
 * and asks for the current switch state. The presenter answers through the view methods, which
 * update isOpen, the online dot and text, and the title. A tap on the switch sends the opposite of
 * isOpen, and onDestroy unregisters the listener that initBase registered. initBase must run
 * before initListener and onDestroy, because both use the presenter it creates.
 */
package com.talvator.smart.view.activity.device.control_device;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.listener.OnDefenceListener;
import com.talvator.smart.device.massage_event.CommonDeviceEvent;
import com.talvator.smart.presenter.BaseControlDevicePresenter;
import com.talvator.smart.presenter.presenter_interface.BaseControlDevicePresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.activity.device.all_device_base.BaseAllDeviceActivity;
import com.talvator.smart.view.view_interface.BaseControlDeviceViewIF;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseControlDeviceActivity extends BaseAllDeviceActivity implements BaseControlDeviceViewIF {
    private static final String TAG = "BaseControlDeviceActivity";

    @BindView(R.id.iv_switch_status)
    ImageView ivSwitchStatus;             //开关

    /**
     * Dot whose drawable shows online or offline; set in initView and again in showDeviceOnline.
     */
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.tv_line_status)        //上线
            TextView tvLineStatus;
    /**
     * Tapping this toggles the device; see initListener.
     */
    @BindView(R.id.ib_switch)
    ImageButton ibSwitch;

    /**
     * Created in initBase, so it is null until then.
     */
    BaseControlDevicePresenterIF baseControlDevicePresenterIF;
    /**
     * Last switch state passed to showDeviceStatus. It starts false, so a tap before any report
     * sends an open command.
     */
    boolean isOpen = false;                 //设备开关状态
    OnDefenceListener onDefenceListener = new OnDefenceListener() {
        @Override
        public void onDefenseStatus(int type, int val) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_control_device;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initBase() {
        super.initBase();
        // Reads the same extra as the superclass, which keeps the bean set before the presenter is
        // built from this view.
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("com.talvator.device_bean");
        baseControlDevicePresenterIF = new BaseControlDevicePresenter(this);

        //初始化监听
        baseControlDevicePresenterIF.registerDevListener();

        // The answer arrives through showDeviceStatus, which sets isOpen for the first tap.
        baseControlDevicePresenterIF.getSwitchStatus();

        TalvaTorSdk.getDeviceInstance().getDefenseStatus(1, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... args) {

            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        // Only 0 means offline; any other value, such as 1 or 2, shows the green dot and the
        // online text.
        if (deviceBean.getOnline() == 0) {
            ivPoint.setImageResource(R.drawable.oval_99_16);         //未上线
            tvLineStatus.setText(R.string.device_off_line);
        } else {
            ivPoint.setImageResource(R.drawable.oval_green);         //上线
            tvLineStatus.setText(R.string.device_on_line);
        }
    }


    @Override
    protected void initListener() {
        //监听开关点击事件
        ibSwitch.setOnClickListener(v -> {
            // An offline device gets a toast and no command is sent, whatever isOpen holds.
            if (deviceBean.getOnline() == 0) {
                showToast(getResources().getString(R.string.device_off_line));
                return;
            }
            // The command is the inverse of the current state. With isOpen true, device 1027 gets
            // 0 and other devices get a close command; with isOpen false, they get 1 and an open
            // command.
            if (isOpen) {
                //灯的开关，灯哨声音控制
                if (deviceBean.getDeviceid() == 1027) {
                    baseControlDevicePresenterIF.controlSoundAndLightAlarmSwitch(0);
                } else {
                    baseControlDevicePresenterIF.closeDeviceSwitch();
                }
            } else {
                //灯的开关，灯哨声音控制
                if (deviceBean.getDeviceid() == 1027) {
                    baseControlDevicePresenterIF.controlSoundAndLightAlarmSwitch(1);
                } else {
                    baseControlDevicePresenterIF.openDeviceSwitch();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CommonDeviceEvent event) {


    }

    @Override
    public DeviceInfo closeDevice() {
        // Carries value "0"; openDevice below carries "1". Both copy the bean's uuid and name.
        return new DeviceInfo()
                .setName(deviceBean.getName())
                .setUuid(deviceBean.getUuid())
                .setValue("0");
    }

    @Override
    public DeviceInfo openDevice() {
        return new DeviceInfo(deviceBean.getUuid(),
                "1").setName(deviceBean.getName());
    }

    @Override
    public List<DeviceInfo> getDeviceList() {
        // A one-element list holding only this device's uuid.
        List<DeviceInfo> deviceList = new ArrayList<>();
        deviceList.add(new DeviceInfo(deviceBean.getUuid()));
        return deviceList;
    }

    @Override
    public void setSwitchSuccess(String type) {
        // Only dismisses the waiting dialog; isOpen changes solely in showDeviceStatus.
        dismissAwaitDialog();

    }

    @Override
    public String uuid() {

        return deviceBean.getUuid();
    }

    @Override
    public void showDeviceStatus(int status) {
        // 0 maps to closed; any other value, such as 1 or 255, maps to open.
        if (status == 0) {
            isOpen = false;
        } else {
            isOpen = true;
        }
    }

    @Override
    public void showDeviceOnline(int online) {
        // Uses the same 0 versus non-zero rule as initView.
        if (online == 0) {
            ivPoint.setImageResource(R.drawable.oval_99_16);         //未上线
            tvLineStatus.setText(R.string.device_off_line);
        } else {
            ivPoint.setImageResource(R.drawable.oval_green);         //上线
            tvLineStatus.setText(R.string.device_on_line);
        }

    }

    @Override
    public void updateName(String name) {
        // Updating the bean as well as the title means later DeviceInfo objects and the settings
        // screen see the new name.
        deviceBean.setName(name);
        setTopTitle(name);
    }

    @Override
    public void onSuccess(String successMsg) {
        dismissAwaitDialog();
    }

    @Override
    public void onFailure(String errorNo, String failureMsg) {
        dismissAwaitDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This class never registers itself, so the check keeps unregister from running for an
        // instance that was never subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        //反注册监听
        baseControlDevicePresenterIF.unRegisterDevListener();
    }
}
