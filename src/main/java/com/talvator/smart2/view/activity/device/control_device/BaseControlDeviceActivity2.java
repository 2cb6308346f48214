/*
 * Generic control screen for a switchable device. It binds an online indicator and a toggle
 * button, and creates a presenter that reports switch state and command results back through the
 * view interface. The last reported state is kept in isOpen, and the toggle reads it to decide
 * whether to send open or close. The toggle refuses while deviceBean is offline. The presenter's
 * device listener is registered in initBase and unregistered in onDestroy.
 */
package com.talvator.smart2.view.activity.device.control_device;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.listener.OnDefenceListener;
import com.talvator.smart.device.massage_event.CommonDeviceEvent;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.presenter.BaseControlDevicePresenter2;
import com.talvator.smart2.presenter.presenter_interface.BaseControlDevicePresenterIF2;
import com.talvator.smart2.view.activity.device.all_device_base.BaseAllDeviceActivity2;
import com.talvator.smart2.view.view_interface.BaseControlDeviceViewIF2;
import com.kdlc.lczx.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 控制设备界面的基类
 *
 */
public class BaseControlDeviceActivity2 extends BaseAllDeviceActivity2 implements BaseControlDeviceViewIF2 {

    private static final String TAG = "BaseControlDeviceActivity2";
    /**
     * Created in initBase after super.initBase has set deviceBean; onDestroy calls
     * unRegisterDevListener on it, so it must exist by then.
     */
    BaseControlDevicePresenterIF2 baseControlDevicePresenterIF;

    @BindView(R.id.iv_switch_status)
    ImageView ivSwitchStatus;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.tv_line_status)
    TextView tvLineStatus;
    @BindView(R.id.ib_switch)
    ImageButton ibSwitch;
    /**
     * Last switch state reported through showDeviceStatus; it starts false, so a tap before any
     * status arrives sends open.
     */
    boolean isOpen=false;

    OnDefenceListener onDefenceListener=new OnDefenceListener() {
        @Override
        public void onDefenseStatus(int status, int defenceStatus) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initBase() {
        super.initBase();
        // super.initBase runs first so deviceBean is loaded and the base listener is registered
        // before the presenter is created.
        baseControlDevicePresenterIF = new BaseControlDevicePresenter2(this);//presenter注册监听
        baseControlDevicePresenterIF.registerDevListener();
        baseControlDevicePresenterIF.getSwitchStatus();
        TalvaTorSdk.getDeviceInstance().getDefenseStatus(1, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... values) {
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });

    }
    
    @Override
    protected void initView() {
        super.initView();
        // Draws the online state from the intent's record with the same rule as showDeviceOnline:
        // 0 means offline, any other value online.
        if (deviceBean.getOnline() == 0) {
            ivPoint.setImageResource(R.drawable.oval_99_16);
            tvLineStatus.setText(R.string.device_off_line);
        } else {
            ivPoint.setImageResource(R.drawable.oval_green);
            tvLineStatus.setText(R.string.device_on_line);
        }
    }
    @Override
    protected void initListener() {
        ibSwitch.setOnClickListener(view -> {
            // An offline device gets a toast and no command.
            if (deviceBean.getOnline() == 0) {
            showToast(getResources().getString(R.string.device_off_line));
            return;
             }
            // Chooses the command from the last reported state: open sends close, closed sends
            // open.
            if (isOpen) {
                baseControlDevicePresenterIF.closeDeviceSwitch(deviceBean);
            } else {
                baseControlDevicePresenterIF.openDeviceSwitch(deviceBean);
            }
        });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_control_device;
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected void updateData() {

    }

    @Override
    public void setSwitchSuccess(String msg) {
        dismissAwaitDialog();
    }
    @Override
    public void showDeviceStatus(int status) {
        // 0 maps to closed; every other value, e.g. 1 or 2, counts as open.
        if (status == 0) {
            isOpen=false;
        } else {
            isOpen=true;
        }
    }

    @Override
    public void showDeviceOnline(int online) {
        if (online == 0) {
            ivPoint.setImageResource(R.drawable.oval_99_16);
            tvLineStatus.setText(R.string.device_off_line);
        } else {
            ivPoint.setImageResource(R.drawable.oval_green);
            tvLineStatus.setText(R.string.device_on_line);
        }
    }
    @Override
    public void updateName(String name){
        deviceBean.setName(name);
        setTopTitle(name);

    }
    @Override
    public DeviceBean2 getDeviceBean() {
        return deviceBean;
    }

    @Override
    public void onSuccess(String result) {
        dismissAwaitDialog();
    }
    @Override
    public void onFailure(String code, String result) {
        // Re-applies the current isOpen through showDeviceStatus, so a failed command leaves the
        // state as it was, e.g. true becomes 1 and stays true.
        showDeviceStatus(isOpen?1:0);
        showToast(result);
        dismissAwaitDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks registration first so unregister is only called when this screen was subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        baseControlDevicePresenterIF.unRegisterDevListener();
    }

    /**
     * Runs on the main thread for each posted CommonDeviceEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CommonDeviceEvent event) {

    }
}
