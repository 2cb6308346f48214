/*
 * Runs the screen that matches an infrared repeater against an air conditioner, TV or set-top box,
 * then names and saves the matched remote. The device type extra fixes matchType (1, 2 or 3) and
 * typePath. Starting a match spins an animation, sends the match command through the presenter,
 * registers a result listener and starts a 26-second timer. A reported result or the timer ending
 * stops all of this. A successful match opens a name dialog. Confirming it fetches the stored
 * remotes through the presenter, and getInfraredDevice rejects a duplicate name before
 * saveMatchingDevice runs. repeaterInfoList gives the stored list with the new entry appended, and
 * a save success closes the screen and posts MessageFinishEvent.
 */
package com.talvator.smart.view.activity.device.infrared;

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

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.BrandBeanResponse;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.IRepeaterDeviceBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.InfraredEvent;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.presenter.MatchingDevicePresenter;
import com.talvator.smart.presenter.presenter_interface.MatchingDevicePresenterIF;
import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.MatchingDeviceViewIF;
import com.talvator.smart.widget.dialog.InputDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchingDeviceActivity extends BaseToolBarActivity implements
        MatchingDeviceViewIF {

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
     * A new animator is created by each startMatch call; stopMatch pauses the current one.
     */
    ObjectAnimator objectAnimator;

    String versionNo;

    String uuid;
    String deviceType;
    String typePath;
    DeviceBean deviceBean;
    /**
     * Set when the name dialog is confirmed; used both for the duplicate check and for the new
     * list entry.
     */
    String name = "";
    InputDialog mInputDialog;
    /**
     * Stays -1 and typePath stays null if the device type matches none of the three values in
     * initView.
     */
    int matchType = -1;
    /**
     * True while a match is running; the matching label decides from this flag whether a tap
     * starts or cancels.
     */
    boolean ismatching = false;//是否开始匹配

    /**
     * The match action is only logged on success; the save action is posted on EventBus after a
     * save succeeds.
     */
    public static final String INFRARED_MATCH_SUCCESS =
            "com.talvator.infrared_match_success";
    public static final String INFRARED_SAVE_SUCCESS =
            "com.talvator.infrared_save_success";
    /**
     * Extras for BrandListActivity, filled in getBrandListSuccess.
     */
    public static final String REMOTE_CONTROL_DEVICE_BRAND =
            "com.talvator.remote_control_device_brand";
    public static final String REMOTE_CONTROL_DEVICE_MODELS =
            "com.talvator.remote_control_device_models";
    public static final String REMOTE_CONTROL_DEVICE_UUID =
            "com.talvator.remote_control_device_uuid";

    public static final String REMOTE_CONTROL_DEVICE_VERSIONNO =
            "com.talvator.remote_control_device_versionno";
    public static final String REMOTE_CONTROL_DEVICE_TYPE =
            "com.talvator.remote_control_device_type";
    public static final String REMOTE_CONTROL_DEVICE_MATCHTYPE =
            "com.talvator.remote_control_device_matchtype";
    MatchingDevicePresenterIF matchingDevicePresenterIF
            = new MatchingDevicePresenter(this);
    /**
     * Replaced by the presenter's list in getInfraredDevice; repeaterInfoList appends the new
     * remote to a copy, not to this field.
     */
    List<InfraredRepeaterInfoBean> infraredRepeaterInfoBeanList = new ArrayList<>();
    private static final String TAG = "MatchingDeviceActivity";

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
        // initView calls equals on deviceType, so the device type extra is required.
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("com.talvator.device_bean");
        versionNo = getIntent().getStringExtra("com.talvator.firmware_version");
        deviceType = getIntent().getStringExtra("com.ffeibit.add_device_type");
        uuid = getIntent().getStringExtra("com.talvator.infrared_device_uuid");
    }

    @Override
    protected void initView() {
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        // Example: the TV type gives matchType 2 and typePath "TV", both sent with the match
        // request and the brand list.
        if (deviceType.equals("com.ffeibit.device_air")) {
            matchType = 1;
            typePath = "air";
            setTopTitle(getResources().getString(R.string.device_match_air_conditioning));
        } else if (deviceType.equals("com.ffeibit.device_tv")) {
            matchType = 2;
            typePath = "TV";
            setTopTitle(getResources().getString(R.string.device_match_television));
        } else if (deviceType.equals("com.ffeibit.device_box")) {
            matchType = 3;
            typePath = "stb";
            setTopTitle(getResources().getString(R.string.device_match_Set_top_box));
        }

        // The top-right button asks for the brand list; getBrandListSuccess then opens the brand
        // screen.
        setTopRightButton(getResources().getString(R.string.device_update), () ->
                matchingDevicePresenterIF.getBrandList());
    }

    @Override
    protected void initListener() {
        tvDeviceMatching.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Cancel path: it stops the animation, removes the result listener and cancels the
                // timer so that onFinish does not show the failure layout.
                if (ismatching) {
                    ismatching = false;
                    stopMatch();
                    tvDeviceMatching.setText(getResources().getString(R.string.device_Start_matching));
                    matchingDevicePresenterIF.logoutMatchListener();
                    timer.cancel();
                } else {
                    // Start path: the command is sent first, then the result listener is
                    // registered, then the 26-second timer starts.
                    ismatching = true;
                    startMatch();
                    tvDeviceMatching.setText(getResources().getString(R.string.device_Cancel_matching));
                    matchingDevicePresenterIF.matchingDevice();
                    matchingDevicePresenterIF.monitorMatchResult();
                    timer.start();
                }
            }
        });

        // Rematch goes from the failure layout back to the matching layout and repeats the start
        // path.
        btnRematch.setOnClickListener(view -> {
            llMatchFailed.setVisibility(View.GONE);
            llMatching.setVisibility(View.VISIBLE);
            ismatching = true;
            startMatch();
            tvDeviceMatching.setText(getResources().getString(R.string.device_Cancel_matching));
            matchingDevicePresenterIF.matchingDevice();
            matchingDevicePresenterIF.monitorMatchResult();
            timer.start();
        });
    }

    @Override
    public void startMatch() {
        // A full counterclockwise turn every 2 seconds, repeated without end until paused.
        objectAnimator = ObjectAnimator.ofFloat(tvAnimation, "rotation", 0f, -360f);
        objectAnimator.setDuration(2000);// 动画旋转一周的时间为2秒
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);// 动画无限次数播放
        objectAnimator.setInterpolator(new LinearInterpolator());// 匀速
        objectAnimator.start();
    }

    @Override
    public void stopMatch() {
        // The null check covers calls from onFailure or the timer before any match has started.
        if (objectAnimator != null) {
            objectAnimator.pause();
        }
    }

    @Override
    public IRepeaterDeviceBean matchParam() {
        IRepeaterDeviceBean bean = new IRepeaterDeviceBean();
        bean.setUuid(deviceBean.getUuid());
        bean.setFirmwareVersion(versionNo);
        bean.setInfraredDeviceType(matchType);
        return bean;
    }

    @Override
    public void onMatchingResult(String uuid, int result, int mtype) {
        // Results for other repeaters are ignored, and the timer and animation keep running for
        // this one.
        if (uuid.equals(deviceBean.getUuid())) {
            //倒计时任务取消
            timer.cancel();
            //停止旋转
            stopMatch();
            ismatching = false;
            tvDeviceMatching.setText(getResources().getString(R.string.device_Rematch));
            // When the reported type differs, only a toast is shown, whatever the result code.
            if (matchType != mtype) {
                showToast("此遥控器与匹配设备类型不符");
            } else {
                // Result 0 asks for a name; 1 and 2 show the failure layout; any other code leaves
                // the matching layout with the button reading rematch.
                if (result == 0) {
                    stopMatch();
                    LogUtils.e(TAG, "onMatchingResult: " + result + "=========" + mtype);
                    showInputDialog("设备名称");
                } else if (result == 1) {
                    Log.e(TAG, "onMatchingResult: 表示没有匹配码组、无法匹配" + result);
                    llMatchFailed.setVisibility(View.VISIBLE);
                    llMatching.setVisibility(View.GONE);
                } else if (result == 2) {
                    Log.e(TAG, "onMatchingResult: 没有收到红外数据，匹配失败" + result);
                    llMatchFailed.setVisibility(View.VISIBLE);
                    llMatching.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public String bingId() {
        return FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid();
    }

    @Override
    public String bindPassword() {
        return FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindstr();
    }

    @Override
    public String uuid() {
        return uuid;
    }

    @Override
    public List<InfraredRepeaterInfoBean> repeaterInfoList() {
        // Example: two stored remotes give a three-entry list whose last entry is unstudied and
        // carries the dialog name, matchType and firmware version.
        List<InfraredRepeaterInfoBean> list = new ArrayList<>(infraredRepeaterInfoBeanList);
        InfraredRepeaterInfoBean bean = new InfraredRepeaterInfoBean()
                .setStudy(false)
                .setName(name)
                .setType(matchType)
                .setFirmwareVersion(versionNo);
        list.add(bean);
        return list;
    }

    @Override
    public void showInputDialog(String title) {
        InputDialog.Builder mBuilder = new InputDialog.Builder(getContext());
        mBuilder.setTitle(title).setEditStr("");
        // The name is stored and the stored list requested; the dialog closes only when
        // getInfraredDevice starts the save.
        mBuilder.setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> {
            if (mInputDialog.getEditText().getText().toString().trim().length() > 0) {
                name = mInputDialog.getEditText().getText().toString().trim();
                matchingDevicePresenterIF.getAllInfraredDevice();
            } else {
                showToast(getResources().getString(R.string.hint_not_null));
            }
        });
        mBuilder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) ->
                mInputDialog.dismiss());
        mInputDialog = mBuilder.create();
        // The dialog is not shown once the activity is finishing, because a result or event can
        // arrive after the screen closes.
        if (!isFinishing()) {
            mInputDialog.show();
        }
    }

    @Override
    public void getInfraredDevice(List<InfraredRepeaterInfoBean> beanList) {
        // Each stored entry that has the same name raises its own toast, and any match blocks the
        // save with the dialog left open.
        infraredRepeaterInfoBeanList = beanList;
        boolean flag = false;
        for (int i = 0; i < beanList.size(); i++) {
            if (name.equals(beanList.get(i).getName())) {
                showToast(getString(R.string.Duplicate_name_can_not_save));
                flag = true;
            }
        }
        if (!flag) {
            mInputDialog.dismiss();
            matchingDevicePresenterIF.saveMatchingDevice();
        }
    }

    @Override
    public String type() {
        return typePath;
    }

    @Override
    public void getBrandListSuccess(List<BrandBeanResponse> list) {
        Intent intent = new Intent(this, BrandListActivity.class);
        // The list is passed as a Serializable extra, so its elements must be serializable.
        intent.putExtra(REMOTE_CONTROL_DEVICE_BRAND, (Serializable) list);
        intent.putExtra(REMOTE_CONTROL_DEVICE_TYPE, typePath);
        intent.putExtra(REMOTE_CONTROL_DEVICE_UUID, deviceBean.getUuid());
        intent.putExtra(REMOTE_CONTROL_DEVICE_VERSIONNO, versionNo);
        intent.putExtra(REMOTE_CONTROL_DEVICE_MATCHTYPE, matchType);
        startActivity(intent);
    }

    @Override
    public void onSuccess(String action) {
        // A match-command success is only logged; a save success closes the screen and then posts
        // the save event.
        if (action.equals(INFRARED_MATCH_SUCCESS)) {
            LogUtils.e(TAG, "onSuccess: 发送匹配指令成功");
        } else if (action.equals("com.talvator.save_success")) {
            finish();
            EventBus.getDefault().post(new MessageFinishEvent(INFRARED_SAVE_SUCCESS));
        }
    }

    @Override
    public void onFailure(String info, String where) {
        LogUtils.e(TAG, "onFailure: " + info + "===========" + where);
        // Any failure stops the animation; the timer and the matching flag are left as they were.
        stopMatch();
        if (where.equals("com.talvator.user_api_error")) {
            PublicErrorCode.userSystemError(info);
        } else if (where.equals("com.talvator.device_api_error") && Integer.valueOf(info) == 102) {
            showToast(getResources().getString(R.string.toast_Request_timed_out));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the match-result listener that monitorMatchResult registers.
        matchingDevicePresenterIF.logoutMatchListener();
    }

    /**
     * UI线程操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InfraredEvent event) {
        // EventBus delivers this on the main thread; this event opens the name dialog, as a result
        // of 0 does.
        if (event.getUpdateOk().equals("com.talvator.infrare_match_suceess")) {
            //弹出输入框
            showInputDialog("设备名称");
        }
    }

    /**
     * 26000 ms in total with 1000 ms ticks; ticks do nothing, and running out counts as a failed
     * match.
     */
    CountDownTimer timer = new CountDownTimer(26000, 1000) {
        /**
         * 在倒计时期间
         *
         * @param millisUntilFinished 还有多久结束
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }

        /**
         * 在倒计时完成后被调用
         */
        @Override
        public void onFinish() {
            // The matching flag is cleared so the next tap on the matching label starts a new
            // match.
            ismatching = false;
            stopMatch();
            llMatchFailed.setVisibility(View.VISIBLE);
            llMatching.setVisibility(View.GONE);
        }
    };
}
