/*
 * Shows a metering socket's energy and power readings on the base control page. initData hides the
 * switch button and, when a stored state exists, syncs isOpen and the button image;
 * showDeviceStatus and setSwitchSuccess keep that button current. Readings arrive through
 * onSuccess(DevstateBean), which clamps negative values to zero and scales them for display, and
 * getUuid() supplies the device uid required by MeteringSocketViewIF.
 */
package com.talvator.smart2.view.activity.device.control_device;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.device.bean.MeterSocketBeanResponse;
import com.talvator.smart.presenter.MeteringSocketPresenter;
import com.talvator.smart.presenter.presenter_interface.MeteringSocketPresenterIF;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.MeteringSocketViewIF;
import com.kdlc.lczx.R;

/**
 * 描述：计量插座
 */

public class MeteringSocketActivity2 extends BaseControlDeviceActivity2 implements MeteringSocketViewIF {

    private static final String TAG = "MeteringSocketActivity";

    @BindView(R.id.ll_background)
    LinearLayout llBackground;

    @BindView(R.id.tv_electric_value)
    TextView tvElectricValue;

    @BindView(R.id.tv_power)
    TextView tvPower;

    MeteringSocketPresenterIF meteringSocketPresenterIF = new MeteringSocketPresenter(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_metering_socket;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        super.initBase();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();
        // INVISIBLE hides the button but keeps its layout space; its image is still updated below.
        ibSwitch.setVisibility(View.INVISIBLE);
        LogUtils.e(TAG, "initData: " + deviceBean.getState());
        // A null state returns early, leaving isOpen and the button image unchanged.
        if (deviceBean.getState() == null) {
            return;
        }
        if (deviceBean.getState() == 0) {
            isOpen = false;
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
        } else {
            isOpen = true;
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(String success) {
        super.onSuccess(success);
    }

    @Override
    public void onFailure(String code, String msg) {
        super.onFailure(code, msg);
    }

    @Override
    public void setSwitchSuccess(String uuid) {
        super.setSwitchSuccess(uuid);
        dismissAwaitDialog();
        LogUtils.e(TAG, "setSwitchSuccess: " + uuid);
    }

    @Override
    public void showDeviceStatus(int deviceStatus) {
        super.showDeviceStatus(deviceStatus);
        if (deviceStatus != 0) {
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        } else {
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
        }
    }

    @Override
    public String getUuid() {
        // Returns the device uid rather than getUuid().
        return deviceBean.getDeviceUid();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onSuccess(MeterSocketBeanResponse.DevstateBean response) {
        // Negative readings are written back as 0 into the response object before display.
        if (response.getState().getSummation() < 0) {
            response.getState().setSummation(0);
        }
        if (response.getState().getInstantaneousPower() < 0) {
            response.getState().setInstantaneousPower(0);
        }
        // Summation is divided by 1000 and power by 10 as doubles; for example, summation 12345
        // shows "12.345", power 57 shows "5.7", and a power of -20, clamped to 0, shows "0.0".
        tvElectricValue.setText(response.getState().getSummation() / 1000d + "");
        tvPower.setText(response.getState().getInstantaneousPower() / 10d + "");
    }
}
