/*
 * Lets the user pick which kind of remote-controlled device to add, then opens the next screen for
 * it. The device bean arrives in the launching intent. initListener puts the bean into one shared
 * intent that the air, TV and box rows reuse, each setting only the device-type extra before
 * starting MatchingDeviceActivity2. The custom row builds its own intent for CustomStudyActivity2
 * instead. A MessageFinishEvent carrying the save-success message closes this screen, and the
 * EventBus subscription is dropped in onDestroy.
 */
package com.talvator.smart2.view.activity.device.infrared;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.widget.MyItemView;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.kdlc.lczx.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddTelecontrolDeviceActivity2 extends BaseToolBarActivity {

    private static final String TAG = "AddTelecontrolDeviceAct2";

    /**
     * One of these three values is sent under ADD_DEVICE_TYPE to tell the matching screen which
     * device kind was chosen.
     */
    public static final String DEVICE_AIR = "com.ffeibit.device_air";
    public static final String DEVICE_TV = "com.ffeibit.device_tv";
    public static final String DEVICE_BOX = "com.ffeibit.device_box";
    public static final String ADD_DEVICE_TYPE = "com.ffeibit.add_device_type";
    /**
     * Sent to the custom screen under its own key to mark that it was opened from this add screen.
     */
    public static final String DEVICE_CUSTOM_ADD = "com.talvator.device_custom_add";

    @BindView(R.id.miv_air)
    MyItemView mivAir;
    @BindView(R.id.miv_tv)
    MyItemView mivTv;
    @BindView(R.id.miv_box)
    MyItemView mivBox;
    @BindView(R.id.miv_customize)
    MyItemView mivCustomize;

    DeviceBean2 deviceBean;

    @Override
    protected void initBase() {
        // Read under the same key that initListener writes it back under, so the bean passes
        // straight through. If the extra is missing, this is null and null is forwarded.
        deviceBean = (DeviceBean2) getIntent().getSerializableExtra("com.talvator.device_bean");
        setTopTitle(getResources().getString(R.string.device_add));
        setTopLeftButton(R.mipmap.icon_return, this::finish);

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_telecontrol_device;
    }

    @Override
    protected void initListener() {
        // Built once and shared by the three listeners below. deviceBean is copied in here, so
        // initBase must have set it before this runs.
        Intent intent = new Intent(mActivity, MatchingDeviceActivity2.class);

        intent.putExtra("com.talvator.device_bean", deviceBean);
        mivAir.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // putExtra replaces any earlier value under the same key, so each tap sends only
                // its own type. For example, tapping TV after air sends DEVICE_TV.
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
                //跳转到自定义页面
                Intent intent = new Intent(mActivity, CustomStudyActivity2.class);
                // This local intent shadows the shared one, so none of the matching-screen extras
                // carry over. The bean goes under the key result here rather than under the device
                // bean key.
                intent.putExtra("result", deviceBean);
                intent.putExtra("com.talvator.device_custom", DEVICE_CUSTOM_ADD);
                intent.putExtra("com.talvator.device_name", getResources().getString(R.string.infrared_customize));
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The tag AddTelecontrolDeviceAct2 is 24 characters, one over the 23 that lint allows for Log
     * tags, hence the suppression.
     */
    @SuppressLint("LongLogTag")
    @Subscribe(threadMode = ThreadMode.MAIN)// 在ui线程执行
    public void event(MessageFinishEvent event){
        Log.e(TAG, "event: " + event.getMessage() );
        // Only this exact message finishes the screen. Any other message is just logged.
        if (event.getMessage().equals("com.talvator.infrared_save_success")) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from being called for an object that isn't registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//反注册EventBus
        }
    }
}
