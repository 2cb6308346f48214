/*
 * Electric meter screen that shows the online state, an electric value and a power value for the
 * device held in deviceBean. A presenter created with this activity as its view does the fetching,
 * and the ElectricMeterViewIF callbacks write the results into the bound text views. The device
 * listener is registered in initBase and unregistered in onDestroy. initData first shows a stored
 * electric value for the device's uuid, then asks the presenter for a fresh one and, after a short
 * pause on a background thread, for the power value.
 */
package com.talvator.smart.view.activity.device.water_meter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.presenter.ElectricMeterPresenter;
import com.talvator.smart.presenter.presenter_interface.ElectricMeterPresenterIF;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.activity.device.all_device_base.BaseAllDeviceActivity;
import com.talvator.smart.view.view_interface.ElectricMeterViewIF;

public class ElectricMeterActivity extends BaseAllDeviceActivity implements ElectricMeterViewIF {

    @BindView(R.id.iv_switch_status)
    ImageView ivSwitchStatus;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.tv_line_status)
    TextView tvLineStatus;

    @BindView(R.id.tv_electric_value)
    TextView tvElectricValue;


    @BindView(R.id.tv_power)
    TextView tvPower;


    /**
     * Built during field initialisation, so it exists before onCreate or any lifecycle hook runs;
     * it holds this activity as its view.
     */
    ElectricMeterPresenterIF electricMeterPresenterIF = new ElectricMeterPresenter(this);


    private static final String TAG = "ElectricMeterActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        super.initBase();

        // Paired with unRegisterDevListener in onDestroy, so the registration lasts for the life
        // of the activity.
        electricMeterPresenterIF.registerDevListener();


    }

    @Override
    protected void initView() {
        super.initView();
        // Draws the online flag from the loaded device before any status update arrives.
        showOnline(deviceBean.getOnline());


    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    @Override
    protected void initData() {
        super.initData();

        // Shows the value last stored under this device's uuid straight away; getElectricSuccess
        // later overwrites the same text view.
        tvElectricValue.setText(FbSPUtils.getInstance().getElectricValue(deviceBean.getUuid()));
        electricMeterPresenterIF.getElectricValue();

        //获取 功率数据
        new Thread(() -> {
            // The sleep runs on a background thread, so the power request goes out about 800 ms
            // after the electric value request without blocking the screen. runOnUiThread puts the
            // presenter call back on the main thread. If the thread is interrupted, the stack
            // trace is printed and the power request is skipped.
            try {
                Thread.sleep(800);
                runOnUiThread(() ->
                        electricMeterPresenterIF.getPowerValue());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_electric_meter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initBase, after the base class's own teardown.
        electricMeterPresenterIF.unRegisterDevListener();
    }


    //================================ port 网络回调成功============================

    @Override
    public void onSuccess(String url) {
        super.onSuccess(url);

    }

    @Override
    public void onFailure(String errorCode, String url) {

        super.onFailure(errorCode, url);

    }


    //================================ port ============================


    @Override
    public String uuid() {
        return deviceBean.getUuid();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void getElectricSuccess(double value) {
        // Appends a literal "0" to the double's string form, so 12.5 shows as "12.50" and 3.0
        // shows as "3.00".
        tvElectricValue.setText(value + "0");
    }

    @Override
    public void onOnlineStatus(NoticeBean noticeBean, int online) {
        showOnline(online);
    }

    @Override
    public void updateNameSuccess(String newName) {
        // Keeps deviceBean in step with the title, so later reads of the name see the new one.
        deviceBean.setName(newName);
        setTopTitle(newName);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPowerValue(NoticeBean noticeBean, double value) {
        // Formats the same way as the electric value: 0.75 becomes "0.750".
        tvPower.setText(value + "0");
    }


    /**
     * 显示红绿点，及在线离线文本
     */
    void showOnline(int onLine) {
        // Only 0 means offline; any other value, such as 1 or 2, shows the green dot and the
        // online text.
        if (onLine == 0) {
            ivPoint.setImageResource(R.drawable.oval_99_16);
            tvLineStatus.setText(R.string.device_off_line);
        } else {
            ivPoint.setImageResource(R.drawable.oval_green);
            tvLineStatus.setText(R.string.device_on_line);
        }
    }


}
