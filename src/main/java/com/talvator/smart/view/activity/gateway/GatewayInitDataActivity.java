/*
 * Runs gateway scene initialization behind a spinning loading icon. initData starts a run as soon
 * as the screen opens, and each tap on the start button starts one again. startSearch asks the
 * presenter to initScenes, and the presenter reports back through initResult. searchStatus makes a
 * start ignored while a run is active and a stop ignored while idle. Status 0 shows failure and
 * brings back the start button for a retry. Status 1 shows success, posts
 * GatewayInitDataSuccessEvent on EventBus and closes the screen after about two seconds.
 */
package com.talvator.smart.view.activity.gateway;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.GatewayInitDataSuccessEvent;
import com.talvator.smart.presenter.GatewayInitDataPresenter;
import com.talvator.smart.presenter.presenter_interface.GatewayInitDataPresenterIF;
import com.talvator.smart.view.view_interface.GatewayInitDataViewIF;

import org.greenrobot.eventbus.EventBus;

public class GatewayInitDataActivity extends BaseToolBarActivity implements GatewayInitDataViewIF {

    /**
     * Created in initBase with this activity as its view, so the presenter can call initResult. It
     * must exist before startSearch, which calls it.
     */
    GatewayInitDataPresenterIF mGatewayInitDataPresenterIF;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.tv_init_hint)
    TextView tvInitHint;
    @BindView(R.id.tv_start)
    TextView tvStart;
    /**
     * True from startSearch until stopSearch, so two runs never overlap.
     */
    boolean searchStatus = false;
    /**
     * Replaced on every start. stopSearch cancels the latest one.
     */
    ObjectAnimator objectAnimator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_init_data;
    }

    @Override
    protected void initBase() {
        mGatewayInitDataPresenterIF = new GatewayInitDataPresenter(this);
    }

    @Override
    protected void initView() {
        setTopTitle(getResources().getString(R.string.gateway_init_data));
        setTopLeftButton(R.mipmap.icon_return, this::finish);
    }

    @Override
    protected void initListener() {
        // A tap starts a new run. startSearch ignores the tap while a run is still in progress.
        tvStart.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startSearch();
            }
        });
    }

    @Override
    protected void initData() {
        startSearch();
    }

    /**
     * starts the loading animation and asks the presenter to initialize the scenes
     */
    public void startSearch() {
        if (searchStatus)
            return;
        // Hidden during a run and shown again only on failure.
        tvStart.setVisibility(View.INVISIBLE);
        // Puts back the loading image, replacing a failure icon left by an earlier run.
        tvLoading.setBackgroundResource(R.mipmap.icon_loding);
        searchStatus = true;
        tvInitHint.setText(getResources().getString(R.string.gateway_init_data_hint));
        // Turns from 0 to -360 degrees, one full counterclockwise turn every 2000 ms at constant
        // speed. It repeats until cancel is called.
        objectAnimator = ObjectAnimator.ofFloat(tvLoading, "rotation", 0, -360);
        objectAnimator.setDuration(2000);
        //RESTART ：动画从头开始执行
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
        // Called after the animation starts. The outcome arrives later through initResult.
        mGatewayInitDataPresenterIF.initScenes();
    }

    /**
     * stops the loading animation
     */
    public void stopSearch() {
        // Returning when idle means objectAnimator.cancel is reached only after startSearch has
        // assigned it.
        if (!searchStatus)
            return;
        searchStatus = false;
        // Turns the icon back upright from wherever the spin stopped.
        tvLoading.animate().rotation(0);
        tvInitHint.setText(getResources().getString(R.string.gateway_init_data_hint));
        objectAnimator.cancel();
    }

    @Override
    public void initResult(int status) {
        // Stops first, so the result icon is drawn on a still view. Any status other than 0 or 1
        // only stops the run and leaves the hint reset.
        stopSearch();
        switch (status) {
            case 0://failure
                tvStart.setVisibility(View.VISIBLE);
                tvLoading.setBackgroundResource(R.mipmap.icon_configurethenetwork_failure);
                tvInitHint.setText(getResources().getString(R.string.init_failed));
                break;
            case 1://success
                tvStart.setVisibility(View.INVISIBLE);
                tvLoading.setBackgroundResource(R.mipmap.icon_configurethenetwork_successful);
                tvInitHint.setText(getResources().getString(R.string.init_success));
                // Tells other subscribers that initialization succeeded before this screen closes.
                EventBus.getDefault().post(new GatewayInitDataSuccessEvent());
                // Sleeps on a background thread so the success message stays visible for about
                // 2000 ms without blocking the UI. It then returns to the main thread to finish.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(2000);
                        } catch (InterruptedException e) {
                            // If the thread is interrupted, the screen closes early.
                            e.printStackTrace();
                        }
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }
                }.start();
                break;
        }
    }

}
