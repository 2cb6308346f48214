/*
 * Base screen for one device. It reads the device passed in the launching intent, puts its name in
 * the toolbar and adds a settings button. It then reloads the device from the SDK and hands the
 * fresh record to the subclass through updateData. The shared deviceBean field is read by the
 * toolbar, the settings launch and the device listener, and it is replaced once the SDK lookup
 * succeeds. The listener is registered in initBase and removed in onDestroy.
 */
package com.talvator.smart2.view.activity.device.all_device_base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.callback.OnDeviceCallback;
import com.talvator.smart2.device.listener.OnDevListener;
import com.talvator.smart2.view.activity.device.DeviceSettingActivity2;
import com.kdlc.lczx.R;

import java.util.List;

/**
 * 所有的Device 界面的父类
 */
@SuppressLint("Registered")
public abstract class BaseAllDeviceActivity2 extends BaseToolBarActivity {
    /**
     * Device this screen controls. It is set from the intent extra in initBase and later swapped
     * for the matching entry of the SDK lookup, so it must be non-null before initView runs.
     */
    protected DeviceBean2 deviceBean;

    /**
     * 监听设备在线状态和名称变化
     */
    OnDevListener mOnDevListener = new OnDevListener() {
        @Override
        public void onAddDev(DeviceBean2 newDev) {

        }

        @Override
        public void onDeleteDevice(String gatewayId, String deviceUid) {

        }

        @Override
        public void onLine(DeviceBean2 dev) {
            // Matches on uid alone, so an online change for any record that shares this uid
            // updates the indicator.
            if (dev.getDeviceUid().equals(deviceBean.getDeviceUid())) {
                showDeviceOnline(dev.getOnline());
            }
        }

        @Override
        public void onUpdateDevName(DeviceBean2 dev) {
            // Both uid and index must match: when one uid yields several records, only the one
            // with this screen's index is renamed, e.g. a screen with index 1 ignores a rename of
            // index 0.
            if (dev.getDeviceUid().equals(deviceBean.getDeviceUid())&&deviceBean.getIndex().equals(dev.getIndex())) {
                deviceBean.setName(dev.getName());
                setTopTitle(dev.getName());
            }
        }

        @Override
        public void onGatewayStatus(String gatewayId, Integer status) {

        }
    };


    @Override
    protected void initBase() {
        deviceBean = (DeviceBean2) getIntent().getSerializableExtra("com.talvator.device_bean");
        TalvaTorSdk.getDeviceInstance2().registerListener(mOnDevListener);
    }

    @Override
    protected void initView() {
        try {
            setTopTitle(deviceBean.getName());
            setTopLeftButton(R.mipmap.icon_return, this::finish);
            setTopLeftButton(R.mipmap.icon_return, this::finish);
            setTopRightButton(getResources().getString(R.string.setting), () -> {
                Intent intent = new Intent(BaseAllDeviceActivity2.this, DeviceSettingActivity2.class);
                intent.putExtra("com.talvator.device_bean", deviceBean);
                // Request code 1 is checked in onActivityResult, where result code 1 also closes
                // this screen.
                startActivityForResult(intent, 1);
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("BaseToolBarActivity", "initView: " + e.getMessage());
        }
        // Reloads the device by child gateway and uid. FbDeviceUtils.getDeviceType2 splits the
        // result into a list, and one entry is picked by this screen's index.
        TalvaTorSdk.getDeviceInstance2().getDevice(deviceBean.getChildGatewayId(), deviceBean.getDeviceUid(),
                new OnDeviceCallback() {
                    @Override
                    public void onSuccess(DeviceBean2 data) {
                        List<DeviceBean2> deviceList = FbDeviceUtils.getDeviceType2(data);
                        // Index -1 takes the first entry; any other index selects that position,
                        // so the list must hold at least index+1 records, e.g. index 2 needs
                        // three.
                        if(deviceBean.getIndex().equals(-1)){
                            deviceBean=deviceList.get(0);
                        }else {
                            deviceBean=deviceList.get(deviceBean.getIndex());
                        }
                        // Runs only after deviceBean has been replaced, so subclasses see the
                        // refreshed record; on error it is not called and the intent's copy stays.
                        updateData();

                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Log.e("BaseToolBarActivity", "onError: getLightStutas"+errorCode+"..."+errorMsg);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        TalvaTorSdk.getDeviceInstance2().unRegisterListener(mOnDevListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 设置页返回结果为1时关闭本页
        if (requestCode == 1 && resultCode == 1) {
            finish();
        }
    }

    /***
     * 显示设备在线状态
     * @param online
     */
    protected abstract void showDeviceOnline(int online);

    /**
     * 获取状态成功，显示各种状态
     */
    protected abstract void updateData();
}
