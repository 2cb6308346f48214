/*
 * Drives one infrared match against the repeater passed in the intent, using the flag ismatching,
 * the 26-second timer and the SDK repeater listener as shared state. beginMatch sets the flag,
 * sends matchType through the presenter and starts the timer. A report that passes the listener's
 * filter goes to onMatchingResult, and the timer's onFinish shows the failure layout instead; both
 * clear the flag so later reports are dropped. A confirmed name triggers a fetch of the repeater's
 * infrared devices, and getInfraredDevice saves the new child only when that name is unused. The
 * presenter's SAVE_SUCCESS closes the screen.
 */
package com.talvator.smart2.view.activity.device.infrared;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.BrandBeanResponse;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.activity.device.infrared.BrandListActivity;
import com.talvator.smart.widget.dialog.InputDialog;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.InfraredChildDevice;
import com.talvator.smart2.device.listener.OnIRepeaterListener;
import com.talvator.smart2.presenter.MatchingDevicePresenter2;
import com.talvator.smart2.presenter.presenter_interface.MatchingDevicePresenterIF2;
import com.talvator.smart2.view.view_interface.MatchingDeviceViewIF2;
import com.kdlc.lczx.R;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Matches an infrared remote to the repeater of the second gateway model: it sends a match
 * command, waits for the repeater's report for up to 26 seconds, then asks for a name and adds
 * the matched remote as a child device of the repeater.
 */
public class MatchingDeviceActivity2 extends BaseToolBarActivity implements MatchingDeviceViewIF2 {

    private static final String TAG = "MatchingDeviceActivity2";

    @BindView(R.id.tv_animation)
    TextView tvAnimation;
    @BindView(R.id.tv_device_matching)
    TextView tvDeviceMatching;
    @BindView(R.id.ll_matching)
    LinearLayout llMatching;
    @BindView(R.id.btn_rematch)
    Button btnRematch;
    @BindView(R.id.ll_match_failed)
    LinearLayout llMatchFailed;
    @BindView(R.id.tv_device_hint)
    TextView tvDeviceHint;

    /**
     * Created anew by each startMatch and only paused by stopMatch; null until the first match
     * starts.
     */
    ObjectAnimator objectAnimator;

    /**
     * The repeater read from the intent; its child gateway id and uid filter every repeater
     * report, and its uid is passed to the brand list.
     */
    DeviceBean2 deviceBean;
    /**
     * Compared in initView with AddTelecontrolDeviceActivity2's type constants to choose
     * matchType, typePath and the title.
     */
    String deviceType;
    /**
     * Either "air", "TV" or "stb", returned by type() and sent to the brand list; stays null when
     * deviceType matches none of the three constants.
     */
    String typePath;
    /**
     * Holds the trimmed name between the dialog's confirm and the asynchronous device list, where
     * it is checked for duplicates.
     */
    String name = "";
    /**
     * Rebuilt on every showInputDialog; the confirm handler and getInfraredDevice both read this
     * field.
     */
    InputDialog mInputDialog;
    /**
     * Child device type sent with the match command: 1 air conditioner, 2 TV, 3 set-top box.
     */
    int matchType = -1;
    /**
     * Set true only in beginMatch; cleared on cancel, on a result and on timeout.
     */
    boolean ismatching = false;//是否开始匹配

    MatchingDevicePresenterIF2 matchingDevicePresenterIF = new MatchingDevicePresenter2(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_matching_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        deviceBean = (DeviceBean2) getIntent().getSerializableExtra("com.talvator.device_bean");
        // With an unknown or missing type, matchType stays -1 and typePath stays null.
        deviceType = getIntent().getStringExtra(AddTelecontrolDeviceActivity2.ADD_DEVICE_TYPE);
        // Registered here and removed in onDestroy, so match reports reach only a live screen.
        TalvaTorSdk.getDeviceInstance2().registerListener(mOnIRepeaterListener);
    }

    @Override
    protected void initView() {
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        if (AddTelecontrolDeviceActivity2.DEVICE_AIR.equals(deviceType)) {
            matchType = 1;
            typePath = "air";
            setTopTitle(getResources().getString(R.string.device_match_air_conditioning));
        } else if (AddTelecontrolDeviceActivity2.DEVICE_TV.equals(deviceType)) {
            matchType = 2;
            typePath = "TV";
            setTopTitle(getResources().getString(R.string.device_match_television));
        } else if (AddTelecontrolDeviceActivity2.DEVICE_BOX.equals(deviceType)) {
            matchType = 3;
            typePath = "stb";
            setTopTitle(getResources().getString(R.string.device_match_Set_top_box));
        }

        // The brand list answers through getBrandListSuccess, which opens BrandListActivity.
        setTopRightButton(getResources().getString(R.string.device_update), () ->
                matchingDevicePresenterIF.getBrandList());
    }

    @Override
    protected void initListener() {
        tvDeviceMatching.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The same button starts and cancels a match.
                if (ismatching) {
                    // The flag is cleared first so a report arriving during cancellation is
                    // ignored; cancelling the timer keeps onFinish from showing the failure layout
                    // after the user stopped.
                    ismatching = false;
                    stopMatch();
                    tvDeviceMatching.setText(getResources().getString(R.string.device_Start_matching));
                    matchingDevicePresenterIF.logoutMatchListener();
                    timer.cancel();
                } else {
                    beginMatch();
                }
            }
        });

        // Swaps the failure layout back to the matching layout before restarting, since onFinish
        // left it hidden.
        btnRematch.setOnClickListener(view -> {
            llMatchFailed.setVisibility(View.GONE);
            llMatching.setVisibility(View.VISIBLE);
            beginMatch();
        });
    }

    /**
     * The flag is set before the command goes out so a quick report is not dropped, and the timer
     * starts last.
     */
    private void beginMatch() {
        ismatching = true;
        startMatch();
        tvDeviceMatching.setText(getResources().getString(R.string.device_Cancel_matching));
        matchingDevicePresenterIF.matchingDevice(matchType);
        matchingDevicePresenterIF.monitorMatchResult();
        timer.start();
    }

    @Override
    protected void initData() {
    }

    /**
     * Rotation goes from 0 to -360 degrees, one counter-clockwise turn every 2000 ms, repeating
     * without end.
     */
    void startMatch() {
        objectAnimator = ObjectAnimator.ofFloat(tvAnimation, "rotation", 0f, -360f);
        objectAnimator.setDuration(2000);// 动画旋转一周的时间为2秒
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);// 动画无限次数播放
        objectAnimator.setInterpolator(new LinearInterpolator());// 匀速
        objectAnimator.start();
    }

    void stopMatch() {
        // Null when onFailure arrives before any match was started, for example after a failed
        // brand list request.
        if (objectAnimator != null) {
            objectAnimator.pause();
        }
    }

    /**
     * 匹配结果: only reports from this repeater end the match; the reported child device type must
     * be the one asked for.
     */
    void onMatchingResult(int reportedType) {
        // The timer is cancelled first so the failure layout cannot appear after a result was
        // accepted.
        timer.cancel();
        stopMatch();
        ismatching = false;
        tvDeviceMatching.setText(getResources().getString(R.string.device_Rematch));
        // For example, matching a TV (matchType 2) when the repeater reports 1 gives the mismatch
        // toast and no name dialog; the button then reads Rematch.
        if (matchType != reportedType) {
            showToast("此遥控器与匹配设备类型不符");
        } else {
            showInputDialog("设备名称");
        }
    }

    void showInputDialog(String title) {
        InputDialog.Builder mBuilder = new InputDialog.Builder(getContext());
        mBuilder.setTitle(title).setEditStr("");
        mBuilder.setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> {
            // Whitespace-only input trims to length 0, so "   " gives the not-null hint and no
            // request.
            if (mInputDialog.getEditText().getText().toString().trim().length() > 0) {
                name = mInputDialog.getEditText().getText().toString().trim();
                // The confirm handler does not dismiss the dialog; getInfraredDevice dismisses it
                // only after the name passes the duplicate check.
                matchingDevicePresenterIF.getAllInfraredDevice();
            } else {
                showToast(getResources().getString(R.string.hint_not_null));
            }
        });
        mBuilder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) ->
                mInputDialog.dismiss());
        mInputDialog = mBuilder.create();
        // A report can arrive while the screen is closing, so the dialog is skipped then.
        if (!isFinishing()) {
            mInputDialog.show();
        }
    }

    @Override
    public DeviceBean2 getDeviceBean() {
        return deviceBean;
    }

    @Override
    public void getInfraredDevice(List<InfraredChildDevice> childDevices) {
        // Names must be unique among the repeater's remotes; a duplicate keeps the dialog open.
        for (InfraredChildDevice childDevice : childDevices) {
            // Exact, case-sensitive match via String.equals; name is never null here, so children
            // without a name never collide.
            if (name.equals(childDevice.getName())) {
                showToast(getString(R.string.Duplicate_name_can_not_save));
                return;
            }
        }
        mInputDialog.dismiss();
        // The new child carries only the name and matchType.
        matchingDevicePresenterIF.saveMatchingDevice(new InfraredChildDevice().setName(name).setDeviceType(matchType));
    }

    @Override
    public String type() {
        return typePath;
    }

    @Override
    public void getBrandListSuccess(List<BrandBeanResponse> list) {
        Intent intent = new Intent(this, BrandListActivity.class);
        // The cast means the list's runtime class must be Serializable for the extra to be
        // written.
        intent.putExtra("com.talvator.remote_control_device_brand", (Serializable) list);
        intent.putExtra("com.talvator.remote_control_device_type", typePath);
        intent.putExtra("com.talvator.remote_control_device_uuid", deviceBean.getDeviceUid());
        intent.putExtra("com.talvator.remote_control_device_matchtype", matchType);
        startActivity(intent);
    }

    @Override
    public void onSuccess(String action) {
        // This only acknowledges that the command was sent; the match itself arrives later through
        // the repeater listener.
        if ("com.talvator.infrared_match_success".equals(action)) {
            LogUtils.e(TAG, "onSuccess: 发送匹配指令成功");
        } else if (MatchingDevicePresenter2.SAVE_SUCCESS.equals(action)) {
            finish();
            // Posted after finish so other screens subscribed to MessageFinishEvent can react to
            // the save.
            EventBus.getDefault().post(new MessageFinishEvent("com.talvator.infrared_save_success"));
        }
    }

    @Override
    public void onFailure(String code, String where) {
        LogUtils.e(TAG, "onFailure: " + code + "===========" + where);
        // ismatching and the timer are left as they are, so a running match still ends by report
        // or by timeout.
        stopMatch();
        // The presenter's where tag picks which error table decodes code.
        if (MatchingDevicePresenter2.USER_API_ERROR.equals(where)) {
            PublicErrorCode.userSystemError(code);
        } else {
            PublicErrorCode.deviceCloudError(code);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onFinish from touching views after destroy; the SDK listener
        // registered in initBase is removed as well.
        timer.cancel();
        matchingDevicePresenterIF.logoutMatchListener();
        TalvaTorSdk.getDeviceInstance2().unRegisterListener(mOnIRepeaterListener);
    }

    /**
     * 中继器回传
     */
    OnIRepeaterListener mOnIRepeaterListener = new OnIRepeaterListener() {
        @Override
        public void onMatchingResult(String gateway, String deviceUid, int childDeviceType) {
            // Reports arriving after cancel or timeout fail the ismatching test and are dropped.
            if (ismatching && deviceBean.getChildGatewayId().equals(gateway) && deviceBean.getDeviceUid().equals(deviceUid)) {
                Log.e(TAG, "onMatchingResult: " + childDeviceType);
                // Qualified because the anonymous listener has its own onMatchingResult with a
                // different signature.
                MatchingDeviceActivity2.this.onMatchingResult(childDeviceType);
            }
        }

        // This screen uses only the match result; the learn, key, add and delete callbacks do
        // nothing.
        @Override
        public void onMatchingResultForLearn(String gateway, String deviceUid, int matchingCode, int functionKey) {
        }

        @Override
        public void onControlKey(String gateway, String deviceUid, int key, int curTime) {
        }

        @Override
        public void onAddChildDevice(String gateway, String deviceUid, InfraredChildDevice childDevice) {
        }

        @Override
        public void onAddChildDeviceForLearn(String gateway, String deviceUid, InfraredChildDevice childDevice) {
        }

        @Override
        public void onDeleteChildDevice(String gateway, String deviceUid, String deviceId) {
        }
    };

    /**
     * 26000 ms timeout with 1000 ms ticks: if no result arrives within 26 seconds, the failure
     * layout is shown.
     */
    CountDownTimer timer = new CountDownTimer(26000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Clearing the flag makes a late report ignored once the failure layout, with its
            // Rematch button, is shown.
            ismatching = false;
            stopMatch();
            llMatchFailed.setVisibility(View.VISIBLE);
            llMatching.setVisibility(View.GONE);
        }
    };
}
