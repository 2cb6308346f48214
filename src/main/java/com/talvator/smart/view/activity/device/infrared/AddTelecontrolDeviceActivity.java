/*
 * Lets the user pick which kind of infrared remote to add: air conditioner, TV, set-top box or a
 * custom one. initBase reads the device bean, firmware version and infrared device uuid from the
 * launching intent. initListener builds one intent to MatchingDeviceActivity that carries those
 * values, and each of the three preset rows writes its device type into that intent before
 * starting it. The custom row starts CustomStudyActivity with an intent of its own. A
 * MessageFinishEvent reporting a successful save closes the screen, and onDestroy drops the
 * EventBus registration.
 */
package com.talvator.smart.view.activity.device.infrared;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.widget.MyItemView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 遥控器的添加界面
 */
public class AddTelecontrolDeviceActivity extends BaseToolBarActivity {
    /**
     * Extra key under which the chosen device type is sent to MatchingDeviceActivity; the next
     * three constants are the values it can carry.
     */
    public static final String ADD_DEVICE_TYPE = "com.ffeibit.add_device_type";
    public static final String DEVICE_AIR = "com.ffeibit.device_air";
    public static final String DEVICE_TV = "com.ffeibit.device_tv";
    public static final String DEVICE_BOX = "com.ffeibit.device_box";
    /**
     * Sent to CustomStudyActivity under the key com.talvator.device_custom, not under
     * ADD_DEVICE_TYPE.
     */
    public static final String DEVICE_CUSTOM_ADD = "com.talvator.device_custom_add";
    private static final String TAG = "AddTelecontrolDeviceAct";
    @BindView(R.id.miv_air)
    MyItemView mivAir;
    @BindView(R.id.miv_tv)
    MyItemView mivTv;
    @BindView(R.id.miv_box)
    MyItemView mivBox;
    @BindView(R.id.miv_customize)
    MyItemView mivCustomize;
    /**
     * Filled from the launching intent in initBase and forwarded unchanged to whichever screen is
     * opened next.
     */
    DeviceBean deviceBean;
    String versionNo;
    String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_telecontrol_device;
    }

    @Override
    protected void initBase() {
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("com.talvator.device_bean");
        versionNo = getIntent().getStringExtra("com.talvator.firmware_version");
        uuid = getIntent().getStringExtra("com.talvator.infrared_device_uuid");
        setTopTitle(getResources().getString(R.string.device_add));
        setTopLeftButton(R.mipmap.icon_return, this::finish);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // The extras are copied from the fields when this method runs, so the fields must already
        // be set by then; otherwise nulls are forwarded.
        Intent intent = new Intent(this, MatchingDeviceActivity.class);
        intent.putExtra("com.talvator.device_bean",deviceBean);
        intent.putExtra("com.talvator.infrared_device_uuid",uuid);
        intent.putExtra("com.talvator.firmware_version",versionNo);
        mivAir.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // All three rows reuse one intent object, so putExtra overwrites the earlier type:
                // tapping TV after backing out of Air sends only DEVICE_TV.
                intent.putExtra(ADD_DEVICE_TYPE, DEVICE_AIR);
                startActivity(intent);
            }
        });
        mivTv.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                intent.putExtra(ADD_DEVICE_TYPE, DEVICE_TV);
                startActivity(intent);
            }
        });
        mivBox.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                intent.putExtra(ADD_DEVICE_TYPE, DEVICE_BOX);
                startActivity(intent);

            }
        });
        mivCustomize.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A separate intent is built because the custom flow targets another screen and
                // sends a device name string in place of the uuid.
                Intent i = new Intent(AddTelecontrolDeviceActivity.this, CustomStudyActivity.class);
                i.putExtra("com.talvator.device_bean",deviceBean);
                i.putExtra("com.talvator.device_custom",DEVICE_CUSTOM_ADD);
                i.putExtra("com.talvator.firmware_version",versionNo);
                i.putExtra("com.talvator.device_name",getResources().getString(R.string.infrared_customize));
                startActivity(i);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageFinishEvent event) {
        Log.e(TAG, "event: " + event.getMessage());
        // Only this exact message closes the screen; other finish events are logged and ignored.
        if (event.getMessage().equals("com.talvator.infrared_save_success")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering an object that was never registered with the default bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
