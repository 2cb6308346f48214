/*
 * Asks a presenter to initialise the gateway's scene data while a loading icon spins, then shows
 * success or failure. startSearch runs when the screen loads and again from the start button; it
 * hides the button, starts an endless rotation and calls initScenes. The presenter answers through
 * initResult, which stops the animation and chooses the result view. On success it posts
 * GatewayInitDataSuccessEvent, which VerifyGatewayNetworkActivity's handler answers by finishing,
 * and this screen closes itself about two seconds later.
 */
package com.talvator.smart2.view.activity.gateway;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.GatewayInitDataSuccessEvent;
import com.talvator.smart.presenter.GatewayInitDataPresenter;
import com.talvator.smart.presenter.presenter_interface.GatewayInitDataPresenterIF;
import com.talvator.smart.view.view_interface.GatewayInitDataViewIF;
import com.kdlc.lczx.R;

import org.greenrobot.eventbus.EventBus;

public class GatewayInitDataActivity extends BaseToolBarActivity implements GatewayInitDataViewIF {

    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.tv_init_hint)
    TextView tvInitHint;
    @BindView(R.id.tv_start)
    TextView tvStart;

    GatewayInitDataPresenterIF mGatewayInitDataPresenterIF;
    /**
     * True from startSearch until stopSearch, so a second start while a request is pending is
     * ignored, and so is a stop while idle.
     */
    boolean searchStatus = false;
    /**
     * Created only in startSearch; stopSearch cancels it only after searchStatus is true, which
     * means it has already been built.
     */
    ObjectAnimator objectAnimator;

    @Override
    protected void initBase() {
        mGatewayInitDataPresenterIF = new GatewayInitDataPresenter(this);
    }

    @Override
    protected void initView() {
        setTopTitle(getResources().getString(R.string.gateway_init_data));
        setTopLeftButton(R.mipmap.icon_return, () -> finish());
    }

    @Override
    protected void initListener() {
        tvStart.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                startSearch();
            }
        });
    }

    @Override
    protected void initData() {
        // The first search starts as soon as the screen loads, without a tap.
        startSearch();
    }

    public void startSearch() {
        if (!searchStatus) {
            tvStart.setVisibility(View.INVISIBLE);
            tvLoading.setBackgroundResource(R.mipmap.icon_loding);
            searchStatus = true;
            tvInitHint.setText(getResources().getString(R.string.gateway_init_data_hint));

            // One full counterclockwise turn, from 0 to -360 degrees, every 2000 ms, restarted
            // endlessly at a constant speed.
            objectAnimator = ObjectAnimator.ofFloat(tvLoading, "rotation", 0f, -360f);
            objectAnimator.setDuration(2000);
            objectAnimator.setRepeatMode(ValueAnimator.RESTART);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.setInterpolator(new LinearInterpolator());//不停顿
            objectAnimator.start();

            // Called last, after the flag and the animator are set, so even an immediate result
            // finds them ready.
            mGatewayInitDataPresenterIF.initScenes();
        }
    }

    public void stopSearch() {
        if (searchStatus) {
            searchStatus = false;
            // Turns the icon back toward 0 degrees before the endless animator is cancelled.
            tvLoading.animate().rotation(0);
            tvInitHint.setText(getResources().getString(R.string.gateway_init_data_hint));
            objectAnimator.cancel();
        }
    }

    @Override
    public void initResult(int result) {
        // Stopping first resets searchStatus, so after a failure the start button can begin a new
        // search.
        stopSearch();
        // Only 0 and 1 are handled; any other value just stops the spinner and leaves the button
        // and hint unchanged.
        if (result == 0) {
            tvStart.setVisibility(View.VISIBLE);
            tvLoading.setBackgroundResource(R.mipmap.icon_configurethenetwork_failure);
            tvInitHint.setText(getResources().getString(R.string.init_failed));
        } else if (result == 1) {
            // The start button stays hidden because the screen closes shortly after.
            tvStart.setVisibility(View.INVISIBLE);
            tvLoading.setBackgroundResource(R.mipmap.icon_configurethenetwork_successful);
            tvInitHint.setText(getResources().getString(R.string.init_success));

            EventBus.getDefault().post(new GatewayInitDataSuccessEvent());
            // Sleeps 2000 ms off the main thread so the success state stays visible, then returns
            // to the UI thread to finish. If interrupted, the sleep ends early and the activity
            // still finishes.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        sleep(2000);
                    } catch (InterruptedException e) {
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
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_init_data;
    }
}
