/*
 * Shows a gateway picture chosen by the "type" intent extra, and closes when its EventBus handler
 * receives a GatewayInitDataSuccessEvent. ManualAddGatewayActivity opens it with type 1.
 */
package com.talvator.smart2.view.activity.gateway;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.massage_event.GatewayInitDataSuccessEvent;
import com.kdlc.lczx.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyGatewayNetworkActivity extends BaseToolBarActivity {

    @BindView(R.id.iv_dd_gateway)
    ImageView ivDdGateway;
    @BindView(R.id.btn_config)
    Button btnConfig;
    int type;

    @Override
    protected void initView() {
        // A missing extra defaults to 1; a value other than 1 or 2 matches no case and leaves the
        // image view's background as the layout set it.
        type = getIntent().getIntExtra("type", 1);
        setTopTitle(getResources().getString(R.string.verify_gateway_network));
        setTopLeftButton(R.mipmap.icon_return, () -> finish());

        switch (type) {
            case 1://智能网关
                ivDdGateway.setBackgroundResource(R.mipmap.icon_intelligentgateway);
                break;
            case 2://钟声网关
                ivDdGateway.setBackgroundResource(R.mipmap.icon_dingdonggateway);
                break;
        }

    }

    @Override
    protected void initListener() {
        btnConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


    @Override
    protected void initBase() {

    }

    @Override
    protected void initData() {

    }
    /**
     * ThreadMode.MAIN delivers on the UI thread even when the event is posted elsewhere, so finish
     * can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GatewayInitDataSuccessEvent message) {
        finish();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_gateway_network;
    }
}
