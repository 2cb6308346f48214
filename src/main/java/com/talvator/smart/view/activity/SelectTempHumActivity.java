/*
 * Lists the temperature/humidity or PM2.5 devices the user can choose from. The mode comes from
 * the MY_DEVICE_TYPE intent extra, stored in the static tempHumPmDeviceType. initBase reads that
 * mode and attaches the adapter. initView sets the title from the mode, and initData filters the
 * device list held by the application's home fragment into the adapter's list. The list is built
 * from local data, so the loading dialog opened in initData is dismissed again within the same
 * call.
 */
package com.talvator.smart.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.SelectTempHumRecyclerAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.TempHumDeviceBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.presenter.SelectTempHumPresenter;
import com.talvator.smart.presenter.presenter_interface.SelectTempHumPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.SettingInfoBean;
import com.talvator.smart.user.callback.OnSettingInfoCallback;
import com.talvator.smart.view.view_interface.SelectTempHumViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择当前温湿度设备
 */

public class SelectTempHumActivity extends BaseToolBarActivity implements SelectTempHumViewIF {
    private static final String TAG = "SelectTempHumActivity";

    public static final String MY_TEMP_HUM = "com.talvator.my_temp_hum";

    public static final String MY_PM = "com.talvator.my_pm";

    public static final String MY_DEVICE_TYPE = "com.talvator.my_device_type";

    /**
     * It is static, so the value stays after this screen closes and is overwritten by each
     * initBase.
     */
    public static String tempHumPmDeviceType = "";

    @BindView(R.id.rv_temp_hum)
    RecyclerView rvTempHum;


    /**
     * This same list instance is given to the adapter, so appending to it and then notifying
     * refreshes the rows.
     */
    List<TempHumDeviceBean> tempHumDeviceBeanList = new ArrayList<>();

    SelectTempHumRecyclerAdapter adapter;

    SelectTempHumPresenterIF selectTempHumPresenterIF = new SelectTempHumPresenter(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_temp_hum;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initBase() {
        TalvaTorSdk.getUserInstance().getSettingInfo(new OnSettingInfoCallback() {
            @Override
            public void onSuccess(SettingInfoBean settingInfoBean) {

            }

            @Override
            public void onError(String code,String message) {

            }
        });
        // This must be set before setAdapter and initView, since both read it.
        tempHumPmDeviceType = getIntent().getStringExtra(MY_DEVICE_TYPE);
        Log.e(TAG, "initBase: " + tempHumPmDeviceType);
        setAdapter();

    }

    @Override
    protected void initView() {
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        // Any mode other than MY_TEMP_HUM gets the PM2.5 title.
        if (tempHumPmDeviceType.equals(MY_TEMP_HUM)) {
            setTopTitle(getResources().getString(R.string.Temperature_and_humidity));
        } else {
            setTopTitle("PM2.5");
        }
    }

    @Override
    protected void initData() {
        showAwaitDialog(R.string.dialog_loading);
        // Filtering runs synchronously here and dismisses the dialog shown on the line before.
        getAllDeviceSuccess();
    }

    @Override
    public void setAdapter() {
        adapter = new SelectTempHumRecyclerAdapter(this, tempHumDeviceBeanList, R.layout.item_temp_hum_pm, tempHumPmDeviceType);
        rvTempHum.setLayoutManager(new MyLinearLayoutManager(this));
        rvTempHum.setAdapter(adapter);
    }


    @Override
    public void getAllDeviceSuccess() {
        dismissAwaitDialog();
        // Relies on MyApplication.mHomeFragment and its device list being set before this screen
        // opens.
        for (DeviceBean entity : MyApplication.mHomeFragment.mDeviceBeanList) {
            // Temperature/humidity mode accepts device ids 777, 770 and 778, while PM mode accepts
            // 777 and 778. Any other mode value adds nothing.
            if (tempHumPmDeviceType.equals(MY_TEMP_HUM)) {
                if (entity.getDeviceid() == 777 || entity.getDeviceid() == 770 | entity.getDeviceid() == 778) {
                    tempHumDeviceBeanList.add(new TempHumDeviceBean(entity));
                }
            } else if (tempHumPmDeviceType.equals(MY_PM)) {
                if (entity.getDeviceid() == 777 || entity.getDeviceid() == 778) {
                    tempHumDeviceBeanList.add(new TempHumDeviceBean(entity));
                }

            }
        }
        // A single notify after the loop redraws every appended row at once.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(String tag) {
        super.onSuccess(tag);
        // After the base class handles the result, any loading dialog still open is closed.
        dismissAwaitDialog();
    }

    @Override
    public void onFailure(String code, String errorMessage) {
        super.onFailure(code, errorMessage);
        dismissAwaitDialog();
    }
}
