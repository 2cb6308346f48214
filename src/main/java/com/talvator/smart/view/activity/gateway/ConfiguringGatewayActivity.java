/*
 * Instruction screen shown before putting a gateway into network-configuration mode, with a
 * looping animation. The intent supplies "type", which controls whether a back button appears or
 * the skip button stays visible, and "model", which can swap the instruction texts. The configure
 * button checks fine-location permission. When granted it opens ConnectionWIFIActivity straight
 * away; otherwise it asks first and opens the same screen from the permission callback. Skip opens
 * VerifyGatewayNetworkActivity with type 2 and closes this screen. EventBus messages can trigger
 * that same skip or close the screen outright.
 */
package com.talvator.smart.view.activity.gateway;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.control.AnimationControl;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.GatewayInitDataSuccessEvent;
import com.talvator.smart.massage_event.MessageGateway;
import com.talvator.smart.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfiguringGatewayActivity extends BaseToolBarActivity {
    private static final String TAG = "ConfiguringGatewayActiv";
    private static final int REQUEST_LOCATION = 1;
    @BindView(R.id.iv_dd_gateway)
    ImageView ivDdGateway;
    @BindView(R.id.btn_config)
    Button btnConfig;
    @BindView(R.id.btn_skip)
    Button btnSkip;
    /**
     * Defaults to 1 when the intent has no "type" extra.
     */
    int type;
    AnimationDrawable mAnimationDrawable;
    /**
     * The "" start value is overwritten in initView by getStringExtra, which yields null when the
     * extra is absent. Comparisons therefore put the constant first.
     */
    String model = "";
    @BindView(R.id.tv_configuring_1)
    TextView tvConfiguring1;
    @BindView(R.id.tv_configuring_2)
    TextView tvConfiguring2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_configuring_gateway;
    }

    @Override
    protected void initBase() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 1);
        model = getIntent().getStringExtra("model");
        Log.e(TAG, "initView: "+model );
        setTopTitle(getResources().getString(R.string.Configuring_the_network));
        if (type == 1) {
            setTopLeftButton(R.mipmap.icon_return, this::finish);
            // INVISIBLE keeps the button's layout space. With any other type, for example 2, there
            // is no back button and skip stays visible.
            btnSkip.setVisibility(View.INVISIBLE);
        }
        // Only these two models get the alternative instruction texts; every other model keeps the
        // layout's own text.
        if ("FGC80M4".equals(model)||"FGC80MT".equals(model)) {
            tvConfiguring1.setText(R.string.Device_connected_to_the_power_supply_pro);
            tvConfiguring2.setText(R.string.Rear_indicator_flashes_pro);
        }


    }

    @Override
    protected void initListener() {
        btnConfig.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                requestPermission();
            }
        });
        btnSkip.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(mActivity, VerifyGatewayNetworkActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                // Finishing means back navigation from the verification screen does not return
                // here.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The drawable is created, set as the background and started in initData.
        mAnimationDrawable = AnimationControl.ddGatewayConfiguringWIFI();
        //开启动画
        ivDdGateway.setBackground(mAnimationDrawable);
        mAnimationDrawable.start();
    }

    private void requestPermission() {
        //权限是否已经申请过了
        //ContextCompat.checkSelfPermission 检测是否已经获得该权限  PackageManager.PERMISSION_GRANTED 0授权 -1 未授权
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // The dialog's answer arrives in onRequestPermissionsResult under REQUEST_LOCATION.
            // The WiFi screen is opened there, not here.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,},
                    REQUEST_LOCATION);
        } else {
            // Same extras as the permission-callback path, so both routes start
            // ConnectionWIFIActivity identically.
            Intent intent = new Intent(this, ConnectionWIFIActivity.class);
            intent.putExtra("com.talvator.connection_type", "com.talvator.gateway_type");
            intent.putExtra("model", model);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //判断授权的状态 grantResults.length判断授权对象的数量 grantResults[0] 索引第一个 PackageManager.PERMISSION_GRANTED 授权通过
        if (requestCode == REQUEST_LOCATION) {
            // An empty result array, as when the request is interrupted, or a denial does nothing.
            // The user has to press configure again.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.e(TAG, "onActivityResult: 允许定位回调");
                Intent intent = new Intent(this, ConnectionWIFIActivity.class);
                intent.putExtra("com.talvator.connection_type", "com.talvator.gateway_type");
                intent.putExtra("model", model);
                startActivity(intent);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageGateway gateway) {
        Log.e(TAG, "event: "+gateway.getObj()+"...."+gateway.getObj2() );
        // When both values are "com.talvator.config_finish", nothing happens. When only obj is, the
        // screen skips on to verification.
        if ("com.talvator.config_finish".equals(gateway.getObj())&&
                "com.talvator.config_finish".equals(gateway.getObj2())) {

        } else {
            if ("com.talvator.config_finish".equals(gateway.getObj())) {
                // performClick calls the skip listener even when the button is invisible for type
                // 1. This reuses the same verification navigation and finish.
                btnSkip.performClick();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when this instance is subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 关闭当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GatewayInitDataSuccessEvent event) {
        // Any GatewayInitDataSuccessEvent closes the screen; its contents are not checked.
        finish();
    }
}
