/*
 * Water meter screen that shows the device's online state, battery level and water volume. A
 * WaterMeterPresenter created with this activity as its view is told in initData to register its
 * water listener and load history. This activity supplies the query details through deviceHistory,
 * deviceElectricityHistory and uuid, and the WaterMeterViewIF callbacks write results into the
 * bound views. Online state and battery are first drawn from deviceBean in initView, and the
 * listener is unregistered in onDestroy.
 */
package com.talvator.smart.view.activity.device.water_meter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.presenter.WaterMeterPresenter;
import com.talvator.smart.presenter.presenter_interface.WaterMeterPresenterIF;
import com.talvator.smart.view.activity.device.all_device_base.BaseAllDeviceActivity;
import com.talvator.smart.view.view_interface.WaterMeterViewIF;

public class WaterMeterActivity extends BaseAllDeviceActivity implements WaterMeterViewIF {

    @BindView(R.id.iv_switch_status)
    ImageView ivSwitchStatus;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.tv_line_status)
    TextView tvLineStatus;
    @BindView(R.id.tv_water_volume)
    TextView tvWaterVolume;
    @BindView(R.id.iv_electricity)
    ImageView ivElectricity;
    @BindView(R.id.tv_electricity)
    TextView tvElectricity;

    WaterMeterPresenterIF waterMeterPresenterIF = new WaterMeterPresenter(this);

    private static final String TAG = "WaterMeterActivity";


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
        //跟新在线
        showOnline(deviceBean.getOnline());
        // Draws the battery icon and percentage from the loaded device before any update arrives.
        showElectricityImage(deviceBean.getBattery());
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    @Override
    protected void initData() {
        super.initData();
        // Registered before the history request is made; unRegisteredWaterListener in onDestroy
        // undoes it.
        waterMeterPresenterIF.registeredWaterListener();   //初始注册

        waterMeterPresenterIF.getWaterHistoryData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_water_meter;
    }

    @Override
    public DeviceHistory deviceHistory() {
        // Builds a new query on every call with type code "16", the device's deviceuid (not the
        // uuid that uuid() returns) and a limit of 1, so only one record is requested.
        DeviceHistory deviceHistory = new DeviceHistory();
        deviceHistory.setType("16");
        deviceHistory.setUid(deviceBean.getDeviceuid());
        deviceHistory.setLimit(1);
        return deviceHistory;
    }

    @Override
    public DeviceHistory deviceElectricityHistory() {
        // Has the same shape as deviceHistory but uses type code "6"; each call returns a new
        // object.
        DeviceHistory deviceHistory = new DeviceHistory();
        deviceHistory.setType("6");
        deviceHistory.setUid(deviceBean.getDeviceuid());
        deviceHistory.setLimit(1);
        return deviceHistory;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getWaterValueSuccess(Double value) {
        // Logs at error level, then shows the Double as text: 12.0 displays as "12.0", and a null
        // value displays as "null" because string concatenation accepts null.
        Log.e(TAG, "getWaterValueSuccess: " + value);
        tvWaterVolume.setText(value + "");


    }

    @Override
    public void updateNameSuccess(String newName) {
        deviceBean.setName(newName);
        setTopTitle(newName);
    }

    @Override
    public String uuid() {
        return deviceBean.getUuid();
    }

    //================================ port ============================

    @SuppressLint("SetTextI18n")
    @Override
    public void onWaterResult(NoticeBean noticeBean, int water) {
        // Pushed volumes are ints, so 12 shows as "12", while the history path shows the Double
        // form "12.0".
        tvWaterVolume.setText(water + "");

    }

    @Override
    public void onOnlineStatus(NoticeBean noticeBean, int online) {
        showOnline(online);
    }




    //================================ port ============================


    /**
     * 显示红绿点，及在线离线文本
     */
    void showOnline(int onLine) {
        // Only 0 means offline; any other value shows the green dot and the online text.
        if (onLine == 0) {
            ivPoint.setImageResource(R.drawable.oval_99_16);
            tvLineStatus.setText(R.string.device_off_line);
        } else {
            ivPoint.setImageResource(R.drawable.oval_green);
            tvLineStatus.setText(R.string.device_on_line);
        }
    }


    //=============================显示电池电量=======================
    @SuppressLint("SetTextI18n")
    @Override
    public void showElectricityImage(int electricity) {
        // Upper bounds are inclusive. 10 or less, negatives included, picks the lowest icon; 30
        // picks icon_electricityseils_3; 45 picks icon_electricityseils_5; anything above 90 picks
        // the full icon.
        if (electricity <= 10) {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_1);
        } else if (electricity <= 30) {
            ivElectricity.setImageResource(R.mipmap.icon_electricityseils_3);
        } else if (electricity <= 50) {
            ivElectricity.setImageResource(R.mipmap.icon_electricityseils_5);
        } else if (electricity <= 70) {
            ivElectricity.setImageResource(R.mipmap.icon_electricityseils_7);
        } else if (electricity <= 90) {
            ivElectricity.setImageResource(R.mipmap.icon_electricityseils_9);
        } else {
            ivElectricity.setImageResource(R.mipmap.icon_electricityseils_100);
        }
        // The text shows the raw number whatever the icon is, so 120 shows the full icon with
        // "120%".
        tvElectricity.setText(String.valueOf(electricity) + "%");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the listener registration made in initData.
        waterMeterPresenterIF.unRegisteredWaterListener();
    }


    //================================ port 网络回调成功============================

    @Override
    public void onSuccess(String url) {
        super.onSuccess(url);

    }

    @Override
    public void onFailure(String errorCode, String url) {
        super.onFailure(errorCode, url);
        // Unlike onSuccess, a failure also passes the error code to
        // PublicErrorCode.deviceCloudError after the base handling.
        PublicErrorCode.deviceCloudError(errorCode);
    }

}
