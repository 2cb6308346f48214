/*
 * Shows the network-configuration step for a gateway, with a looping frame animation and two ways
 * forward. Configure asks for fine-location permission and, once it is granted (at once or through
 * the permission callback), opens ConnectionWIFIActivity in gateway mode. Skip opens
 * VerifyGatewayNetworkActivity with type 2 and closes this screen. The "type" extra decides
 * whether the back button or the Skip button is offered. EventBus messages can trigger Skip from
 * elsewhere, or close the screen once gateway data has initialised.
 */
package com.talvator.smart2.view.activity.gateway;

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

import butterknife.BindView;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.control.AnimationControl;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.GatewayInitDataSuccessEvent;
import com.talvator.smart.massage_event.MessageGateway;
import com.talvator.smart.utils.LogUtils;
import com.kdlc.lczx.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfiguringGatewayActivity extends BaseToolBarActivity {

    private static final String TAG = "ConfiguringGatewayActiv";
    /**
     * Request code that onRequestPermissionsResult matches to recognise the location request.
     */
    private static final int REQUEST_LOCATION = 1;

    int type; //页面类型,默认为1

    /**
     * Frame animation created in initData and used as the background of ivDdGateway.
     */
    AnimationDrawable mAnimationDrawable;

    @BindView(R.id.btn_config)
    Button btnConfig;
    @BindView(R.id.btn_skip)
    Button btnSkip;
    @BindView(R.id.iv_dd_gateway)
    ImageView ivDdGateway;

    @Override
    protected void initBase() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        /**
         * type:页面类型,默认为1;为1时显示返回按钮并隐藏跳过按钮
         */
        type = getIntent().getIntExtra("type", 1);

        setTopTitle(getResources().getString(R.string.Configuring_the_network));

        // Only type 1 gets a back button, and its Skip button is made INVISIBLE, so it still takes
        // its layout space; any other value, such as 2, gives no back button and a visible Skip.
        if (type == 1) {
            setTopLeftButton(R.mipmap.icon_return, () -> finish());
            btnSkip.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void initData() {
        mAnimationDrawable = AnimationControl.ddGatewayConfiguringWIFI();
        ivDdGateway.setBackground(mAnimationDrawable);
        // Started only after it becomes the view's background, so the view shows the running
        // frames.
        mAnimationDrawable.start();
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
                Log.e(TAG, "onNoDoubleClick: " + MyApplication.mHomeFragment.gatewayStatus );
                // Skip always passes type 2 and finishes this screen, so pressing back on the
                // verification screen doesn't return here.
                Intent intent = new Intent(mActivity, VerifyGatewayNetworkActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_configuring_gateway;
    }

    private void requestPermission() {
        // If location is already granted, the WiFi screen opens at once; otherwise the request is
        // made and the screen opens only from onRequestPermissionsResult, so a denial leaves the
        // user here with nothing opened.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION);
        } else {
            Intent intent = new Intent(this, ConnectionWIFIActivity.class);
            intent.putExtra(ConnectionWIFIActivity.CONNECTION_TYPE, ConnectionWIFIActivity.GATEWAY_TYPE);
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
        // Other request codes are ignored, and a granted result opens the same intent as the
        // granted branch of requestPermission.
        if (requestCode == REQUEST_LOCATION) {
            // 如果请求被取消，那么结果数组为空
            // 申请的权限上一个成功了，那么结果数组第一个元素为PERMISSION_GRANTED，相反，则为PERMISSION_DENIED
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.e(TAG, "onActivityResult: 允许定位回调");
                Intent intent = new Intent(this, ConnectionWIFIActivity.class);
                intent.putExtra(ConnectionWIFIActivity.CONNECTION_TYPE, ConnectionWIFIActivity.GATEWAY_TYPE);
                startActivity(intent);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageGateway message) {
        // When both fields are "com.talvator.config_finish" nothing happens; when only the first is,
        // the Skip action runs and moves to verification.
        if ("com.talvator.config_finish".equals(message.getObj()) && "com.talvator.config_finish".equals(message.getObj2())) {

        } else {
            if ("com.talvator.config_finish".equals(message.getObj())) {
                // Triggers Skip through its click listener instead of repeating the navigation
                // here.
                btnSkip.performClick();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so that destroying an instance that never registered doesn't unregister it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 网关数据初始化成功,关闭界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GatewayInitDataSuccessEvent event) {
        finish();
    }
}
