/*
 * Runs the device-search screen for one gateway. It asks a DeviceSearchPresenter2 to start or stop
 * searching, and it reacts to the view callbacks and event-bus messages that come back. A running
 * search is marked by a non-null mTimer, which is an 80-second CountDownTimer, together with a
 * spinning loading icon. The searchStatus flag tracks whether a search is live, and isSearchDevice
 * tracks whether any device was reported. Each device delivered through updateData opens a naming
 * dialog, and its confirm button passes the entered name to the presenter.
 */
package com.talvator.smart2.view.activity.add_device;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.EventMessage;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.widget.dialog.DeviceAddDialog;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.presenter.DeviceSearchPresenter2;
import com.talvator.smart2.presenter.presenter_interface.DeviceSearchPresenterIF2;
import com.talvator.smart2.view.view_interface.DeviceSearchViewIF2;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceSearchActivity2 extends BaseToolBarActivity implements DeviceSearchViewIF2 {

    @BindView(R.id.tv_search_manual) TextView tvSearchManual;
    @BindView(R.id.tv_search_countdown) TextView tvSearchCountdown;
    @BindView(R.id.tv_search_hint) TextView tvSearchHint;
    @BindView(R.id.tv_search_cancel) TextView tvSearchCancel;
    @BindView(R.id.tv_loading) TextView tvLoading;

    /**
     * True from startSearch until stopSearch. The cancel button reads it to decide whether to stop
     * the search or restart it.
     */
    boolean searchStatus = false;
    List<DeviceBean> mDeviceBeanList = new ArrayList<>();
    DeviceSearchPresenterIF2 mDeviceSearchPresenterIF;
    /**
     * Set when any device event arrives and cleared at each new search. onFinish reads it to
     * choose between the found and not-found end texts.
     */
    boolean isSearchDevice = false;
    int mDeviceBeanListPosition = -1;
    ObjectAnimator objectAnimator;
    String gatewayId;

    @Override
    public void initBase() {
        // Read before the presenter is created, because every start and stop request is sent with
        // this gateway id.
        gatewayId = getIntent().getStringExtra("result");
        mDeviceSearchPresenterIF = new DeviceSearchPresenter2(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_search;
    }

    @Override
    public void initView() {
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getResources().getString(R.string.device_search));
    }

    @Override
    public void initListener() {
        tvSearchManual.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(AddDeviceManagementActivity.class, true);
            }
        });
        tvSearchCancel.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // While a search runs, the button stops it. Otherwise it shows the requesting hint
                // and asks the presenter for a fresh search.
                if (searchStatus) {
                    stopSearch();
                } else {
                    tvSearchHint.setText(R.string.requesting);
                    mDeviceSearchPresenterIF.startSearchDevice(gatewayId);
                }
            }
        });

        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                // Tells the presenter to stop searching on the gateway before leaving, because
                // onDestroy only cancels the local timer and animation.
                mDeviceSearchPresenterIF.stopSearchDevice(gatewayId);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // A search is always requested. When the intent also carries a non-empty ieee value, the
        // cancel button is hidden and the presenter is asked to add that device directly.
        mDeviceSearchPresenterIF.startSearchDevice(gatewayId);
        String ieee = getIntent().getStringExtra("ieee");
        if (!TextUtils.isEmpty(ieee)){
            tvSearchCancel.setVisibility(View.INVISIBLE);
            mDeviceSearchPresenterIF.addDeviceWithIEEE(ieee);
        }

    }

    CountDownTimer mTimer;

    @Override
    public void startSearch() {
        // The null check keeps a second call from creating a second timer and animator while a
        // countdown is live. stopSearch and onDestroy set the timer back to null, so a later call
        // can start again.
        if (mTimer == null) {
            tvSearchCountdown.setVisibility(View.VISIBLE);
            tvSearchHint.setText(R.string.device_searching);
            isSearchDevice = false;
            mDeviceBeanListPosition = -1;
            tvLoading.setBackgroundResource(R.mipmap.icon_loding);
            searchStatus = true;
            tvSearchHint.setText(getResources().getString(R.string.device_searching));
            tvSearchCancel.setText(getResources().getString(R.string.device_search_cancel));
            //计时80秒
            mTimer = new CountDownTimer(80000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks can still arrive while the activity is finishing, so text updates are
                    // skipped then. Integer division truncates, so 79,500 ms left shows as 79S.
                    if (!mActivity.isFinishing()) {
                        int second = (int) (millisUntilFinished / 1000);
                        tvSearchCountdown.setText(second + "S");
                    }
                }

                @Override
                public void onFinish() {
                    // mTimer is still set at this point, so stopSearch really runs: it tells the
                    // presenter to stop and writes its cancel texts. The branch below then
                    // overwrites the countdown text with the actual outcome.
                    stopSearch();
                    if (isSearchDevice) {
                        tvSearchCountdown.setText(R.string.device_search_end);
                        tvSearchHint.setText("");
                        tvSearchCancel.setText(R.string.device_search_again);
                    } else {
                        tvSearchCountdown.setText(R.string.device_searching_no);
                        tvLoading.setBackgroundResource(R.mipmap.icon_configurethenetwork_failure);
                    }
                }
            };
            mTimer.start();
            // Turns the loading icon counterclockwise one full turn every two seconds at a
            // constant speed, repeating until it is paused or cancelled.
            objectAnimator = ObjectAnimator.ofFloat(tvLoading, "rotation", 0f, -360f);
            objectAnimator.setDuration(2000);
            objectAnimator.setRepeatMode(ValueAnimator.RESTART);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onTick and onFinish from writing to the views of a destroyed
        // activity.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void startSearchSucceed() {

    }

    @Override
    public void startSearchFailure() {
        tvSearchCountdown.setVisibility(View.INVISIBLE);
        tvSearchHint.setText(R.string.request_failure);
    }

    @Override
    public void stopSearch() {
        // Acts only while a timer exists, so a second call in a row does nothing. Pausing instead
        // of cancelling leaves the icon at its current angle.
        if (mTimer != null) {
            mDeviceSearchPresenterIF.stopSearchDevice(gatewayId);
            mTimer.cancel();
            mTimer = null;
            searchStatus = false;
            tvSearchCountdown.setText(R.string.device_search_cancel_2);
            tvSearchHint.setText("");
            tvSearchCancel.setText(R.string.device_search_again);
            objectAnimator.pause();
        }

    }

    /**
     * Delivered on the main thread, so it can update views. Any message, whatever its code, marks
     * the search as having found devices and shows the end texts. Only code_add_dev messages open
     * dialogs, one for each device in the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(EventMessage<List<DeviceBean2>> eventMessage) {
        isSearchDevice = true;
        tvSearchCountdown.setText(R.string.device_search_end);
        tvSearchHint.setText("");
        tvSearchCancel.setText(R.string.device_search_again);

        if (eventMessage.getCode() == EventMessage.code_add_dev) {
            for (final DeviceBean2 deviceBean : eventMessage.getData()) {
                showDeviceAddDialog(deviceBean);
            }
        }
    }

    /**
     * Builds a DeviceAddDialog prefilled with the device's current name and stretches it across
     * the screen.
     */
    @Override
    public void showDeviceAddDialog(final DeviceBean2 deviceBean) {
        DeviceAddDialog.Builder builder = new DeviceAddDialog.Builder(getContext());
        builder.setTitle(R.string.device_add)
                .setEditStr(deviceBean.getName());
        builder.setNegativeButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DeviceAddDialog mDialog = (DeviceAddDialog) dialog;
                // An empty name leaves the dialog open and shows a toast. A non-empty name goes to
                // the presenter together with the group chosen in the dialog, and only then is the
                // dialog dismissed.
                if (mDialog.getEditText().getText().toString().length() > 0) {
                    mDeviceSearchPresenterIF.updateDeviceName(deviceBean, mDialog.getEditText().getText().toString(), mDialog.getGroupBean());
                    dialog.dismiss();
                } else {
                    showToast(getResources().getString(R.string.device_name) + getResources().getString(R.string.hint_not_null));
                }
            }
        });
        DeviceAddDialog mDialog = builder.create();
        mDialog.show();

        // Applied after show: the window spans the full screen width with 20 dp of padding on each
        // side, and its height fits the content.
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }
}
