/*
 * Runs the device search screen: a search started through the presenter drives an 80-second
 * countdown and a spinning loading icon, and the same cancel button either stops the running
 * search or requests a new one. A DeviceAddEvent received over EventBus marks that a device was
 * found, appends a record to the locally saved device operation list and opens a naming dialog
 * whose name is sent back through the presenter. mTimer, searchStatus and isSearchDevice are the
 * shared state that startSearch, stopSearch, the timer and the event handler read and change.
 */
package com.talvator.smart.view.activity.add_device;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.DeviceAddEvent;
import com.talvator.smart.presenter.DeviceSearchPresenter;
import com.talvator.smart.presenter.presenter_interface.DeviceSearchPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.DeviceOperation;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.view.view_interface.DeviceSearchViewIF;
import com.talvator.smart.widget.dialog.DeviceAddDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceSearchActivity extends BaseToolBarActivity implements DeviceSearchViewIF {
    @BindView(R.id.tv_search_manual)
    TextView tvSearchManual;
    @BindView(R.id.tv_search_countdown)
    TextView tvSearchCountdown;
    @BindView(R.id.tv_search_hint)
    TextView tvSearchHint;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    /**
     * Non-null only while a search is running, so it also guards startSearch against starting
     * twice and stopSearch against stopping twice.
     */
    CountDownTimer mTimer;
    /**
     * True from startSearch until stopSearch; decides whether the cancel and back buttons stop a
     * search.
     */
    boolean searchStatus = false;
    List<DeviceBean> mDeviceBeanList = new ArrayList<>();
    DeviceSearchPresenterIF mDeviceSearchPresenterIF;
    /**
     * Set by updateData and reset by each startSearch; chooses which message onFinish shows.
     */
    boolean isSearchDevice = false;
    int mDeviceBeanListPosition = -1;
    ObjectAnimator objectAnimator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_search;
    }

    @Override
    public void initBase() {
        mDeviceSearchPresenterIF = new DeviceSearchPresenter(this);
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
                startActivity(DeviceManuallyAddActivity.class, true);
            }
        });
        tvSearchCancel.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The cancel button toggles: while searching it stops the search, otherwise it
                // shows the requesting hint and asks the presenter to search again.
                if (searchStatus) {
                    stopSearch();
                } else {
                    tvSearchHint.setText(R.string.requesting);
                    mDeviceSearchPresenterIF.startSearchDevice();
                }
            }
        });
        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                // Stops a running search before leaving so the timer and presenter search do not
                // outlive the screen.
                if (searchStatus) {
                    stopSearch();
                }
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The search is requested on every entry; an "ieee" extra additionally adds that device
        // directly and hides the cancel button.
        mDeviceSearchPresenterIF.startSearchDevice();
        String ieee = getIntent().getStringExtra("ieee");
        if (!TextUtils.isEmpty(ieee)) {
            tvSearchCancel.setVisibility(View.INVISIBLE);
            mDeviceSearchPresenterIF.addDeviceWithIEEE(ieee);
        }
    }

    @Override
    public void startSearchSucceed() {

    }

    @Override
    public void startSearchFailure() {
        // Hides the countdown so only the failure hint is left on screen.
        tvSearchCountdown.setVisibility(View.INVISIBLE);
        tvSearchHint.setText(R.string.request_failure);
    }

    @Override
    public void startSearch() {
        // Ignores the call while a timer already exists, so a repeated start neither resets the
        // countdown nor creates a second animator.
        if (mTimer == null) {
            tvSearchCountdown.setVisibility(View.VISIBLE);
            tvSearchHint.setText(R.string.device_searching);
            isSearchDevice = false;
            mDeviceBeanListPosition = -1;
            tvLoading.setBackgroundResource(R.mipmap.icon_loding);
            searchStatus = true;
            tvSearchHint.setText(getResources().getString(R.string.device_searching));
            tvSearchCancel.setText(getResources().getString(R.string.device_search_cancel));
            // Counts down 80000 ms in 1000 ms steps; onTick truncates by integer division, so
            // 45500 ms remaining shows "45S".
            mTimer = new CountDownTimer(80000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Skips text updates once the activity is finishing, since ticks can still
                    // arrive then.
                    if (!isFinishing()) {
                        tvSearchCountdown.setText((int) (millisUntilFinished / 1000) + "S");
                    }
                }

                @Override
                public void onFinish() {
                    // stopSearch runs first because it overwrites the countdown, hint and button
                    // texts; the branch below then replaces them with the final outcome.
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
            // Rotates the loading icon from 0 to -360 degrees every 2000 ms at constant speed,
            // repeating without end, so it turns one full circle anticlockwise every two seconds.
            objectAnimator = ObjectAnimator.ofFloat(tvLoading, "rotation", 0, -360);
            objectAnimator.setDuration(2000);
            objectAnimator.setRepeatMode(ValueAnimator.RESTART);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.start();
        }
    }

    @Override
    public void stopSearch() {
        // With no timer this does nothing, so onDestroy, the back button and the timer's own
        // onFinish can all call it without checking state first.
        if (mTimer != null) {
            mDeviceSearchPresenterIF.stopSearchDevice();
            mTimer.cancel();
            mTimer = null;
            searchStatus = false;
            tvSearchCountdown.setText(R.string.device_search_cancel_2);
            tvSearchHint.setText("");
            tvSearchCancel.setText(R.string.device_search_again);
            // Pausing keeps the icon at its current angle; the next startSearch builds a new
            // animator rather than resuming this one.
            objectAnimator.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Ends any running search before the activity is torn down, so the timer does not keep
        // touching its views.
        stopSearch();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(DeviceAddEvent event) {
        // Recording a find here makes the timer's onFinish show the search-ended message instead
        // of the nothing-found message.
        isSearchDevice = true;
        tvSearchCountdown.setText(R.string.device_search_end);
        tvSearchHint.setText("");
        tvSearchCancel.setText(R.string.device_search_again);
        // Reads the saved list, appends one record for the new device and saves the whole list
        // back; the uptime is in seconds, e.g. 1700000000123 ms gives "1700000000".
        List<DeviceOperation> deviceOperations = FbSPUtils.getInstance().getDeviceOperations();
        DeviceOperation deviceOperation = new DeviceOperation()
                .setAction("200")
                .setObjectid(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getObjectid())
                .setUsername(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getUsername())
                .setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                .setBindid(event.getDeviceBean().getBindid())
                .setDevicetype(event.getDeviceBean().getDevicetype())
                .setName(FbDeviceUtils.getDeviceType(event.getDeviceBean().getDeviceid(), event.getDeviceBean().getZonetype(), event.getDeviceBean().getSnid(), event.getDeviceBean().getUuid()).getDefaultName())
                .setUuid(event.getDeviceBean().getUuid())
                .setUptime((System.currentTimeMillis() / 1000) + "")
                .setUpload(false)
                .setExpand("添加设备");
        deviceOperations.add(deviceOperation);
        FbSPUtils.getInstance().saveDeviceOperations(deviceOperations);
        showDeviceAddDialog(event.getDeviceBean());
    }

    @Override
    public void showDeviceAddDialog(DeviceBean deviceBean) {
        // The edit field is pre-filled with the default name that FbDeviceUtils derives from the
        // device's id, zone type, snid and uuid.
        DeviceAddDialog.Builder builder = new DeviceAddDialog.Builder(getContext());
        builder.setTitle(R.string.device_add).setEditStr(FbDeviceUtils.getDeviceType(deviceBean.getDeviceid(), deviceBean.getZonetype(), deviceBean.getSnid(), deviceBean.getUuid()).getDefaultName());
        builder.setNegativeButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DeviceAddDialog deviceAddDialog = (DeviceAddDialog) dialog;
                // An empty name shows a toast and leaves the dialog open; only a non-empty name is
                // sent with the chosen group and closes the dialog.
                if (deviceAddDialog.getEditText().getText().toString().length() > 0) {
                    mDeviceSearchPresenterIF.updateDeviceName(new DeviceInfo().setUuid(deviceBean.getUuid()).setValue(deviceAddDialog.getEditText().getText().toString()), deviceAddDialog.getGroupBean());
                    dialog.dismiss();
                } else {
                    showToast(getResources().getString(R.string.device_name) + getResources().getString(R.string.hint_not_null));
                }

            }
        });
        DeviceAddDialog deviceAddDialog = builder.create();
        deviceAddDialog.show();
        // The window attributes are changed after show(), giving a full-width dialog with 20 dp
        // side padding and a height that wraps its content.
        Window dialogWindow = deviceAddDialog.getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }
}
