/*
 * Shows one gateway's details and lets the user rename, delete or factory-reset it, open Wi-Fi
 * setup for supported models, and run a firmware upgrade with a progress dialog. The intent's
 * "type" decides how initBase builds mGatewayBean from the app-wide gateway response. initData
 * then either fills the rows at once or waits for the presenter, and onSuccess always asks for the
 * newest version. getNewGatewaySuccess compares versions and sets the flags and URLs read by the
 * version row, showUpdateNewGateway and the upgrade. During an upgrade, SDK listener callbacks and
 * presenter callbacks drive updateProgress, which only acts while keepScreenOn has set
 * isUpdateGateway; the wake lock, the countdown watchdog and the progress dialog are shared state
 * that each terminal path tears down.
 */
package com.talvator.smart2.view.activity.gateway;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.bean.response.GatewayResponse.GatewayBean;
import com.talvator.smart.device.bean.response.GatewayResponse.GatewayBean2;
import com.talvator.smart.device.bean.response.GatewayVersionResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnGetGatewayVersionCallback;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageGateway;
import com.talvator.smart.massage_event.UpdateGatewayEvent;
import com.talvator.smart.presenter.GatewayInfoPresenter;
import com.talvator.smart.presenter.presenter_interface.GatewayInfoPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.sdk.api.ApiDeviceUrl;
import com.talvator.smart.single.SetMessagePushSingle;
import com.talvator.smart.user.callback.OnGatewayListener;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.GatewayInfoViewIF;
import com.talvator.smart.widget.HorizontalProgressBar;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart.widget.dialog.CheckBoxDialog;
import com.talvator.smart.widget.dialog.InputDialog;
import com.talvator.smart2.device.listener.OnUpdateGatewayListener;
import com.kdlc.lczx.R;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：
 * 网关的详细信息  备注：gateway 表示智能网关   gatewaychild表示网关桥梁
 */
public class GatewayInfoActivity2 extends BaseToolBarActivity implements GatewayInfoViewIF {

    /**
     * The tag is 24 characters, over the 23-character limit that Android lint checks for log tags,
     * which is why each method that logs with it carries the LongLogTag suppression.
     */
    private static final String TAG = "GatewayDeviceInfoActivi2";

    /**
     * Views bound from R.layout.activity_gateway_device; onSuccess fills their right-hand text
     * once the gateway bean is known.
     */
    @BindView(R.id.ll_gateway_exits)
    LinearLayout llGatewayExits;
    @BindView(R.id.iv_gateway_name)
    ItemView ivGatewayName;
    @BindView(R.id.iv_gateway_status)
    ItemView ivGatewayStatus;
    @BindView(R.id.iv_gateway_device_num)
    ItemView ivGatewayDeviceNum;
    @BindView(R.id.iv_gateway_no)
    ItemView ivGatewayNo;
    @BindView(R.id.iv_update_log)
    ItemView ivUpdateLog;
    @BindView(R.id.iv_gateway_version)
    ItemView ivGatewayVersion;
    /**
     * Besides showing the serial number, this row is a hidden trigger: five taps within two
     * seconds fetch a test firmware list (see initListener).
     */
    @BindView(R.id.iv_gateway_snid)
    ItemView ivGatewaySNID;
    @BindView(R.id.btn_gateway_delete)
    Button btnGatewayDelete;
    /**
     * Hidden until onSuccess recognises a model that supports Wi-Fi setup and makes it visible.
     */
    @BindView(R.id.iv_wifi)
    ItemView ivWifi;
    /**
     * Upgrade watchdog; non-null only between startCountdown creating it and cancelCountdown
     * clearing it.
     */
    CountDownTimer mTimer;
    /**
     * Built in initBase from MyApplication.gatewayResponse; stays null when that response has no
     * usable data or the type matches no case, and then initData loads nothing.
     */
    GatewayResponse.GatewayBean mGatewayBean;
    /**
     * parent, progressBar, tvProgress and set belong to the upgrade progress dialog and are null
     * until showProgressDialog runs, so updateProgress and the countdown tick check them before
     * drawing.
     */
    ConstraintLayout parent;
    HorizontalProgressBar progressBar;
    TextView tvProgress;
    ConstraintSet set;
    /**
     * The upgrade progress dialog; each success, failure and timeout path dismisses it when
     * non-null.
     */
    Dialog dialog;

    //网关设备
    GatewayInfoPresenterIF gatewayInfoPresenterIF = new GatewayInfoPresenter(GatewayInfoActivity2.this);

    String currentHomeId;

    /**
     * The rename dialog; updateGatewayNameSuccess reads the text still in its edit field, so it
     * must be the dialog that sent the rename.
     */
    InputDialog mInputDialog;

    //是否删除网关
    boolean isDelete = false;
    /**
     * 网关桥梁id
     */
    String gatewayAccount;
    /**
     * 网关桥梁密码
     */
    String gatewayPassword;
    /**
     * 0 第一个子网关 1网关本身 2：子网关
     */
    Integer type;

    /**
     * Only onGatewayDataRecovery acts. A success is passed to updateProgress as 999 so recovery
     * success is handled in one place, and a failure tears the upgrade UI down here.
     */
    OnGatewayListener mOnGatewayListener = new OnGatewayListener() {
        @Override
        public void linkGateway() {

        }

        @Override
        public void unlinkGateway(String s) {

        }

        @Override
        public void unlinkGatewayForReset(String s) {

        }

        /**
         * 网关数据恢复结果
         *
         * @param s      网关
         * @param s1 1：成功，其他：失败
         */
        @Override
        public void onGatewayDataRecovery(String s, String s1) {
            // "1" means the backup was restored. updateProgress ignores 999 unless an upgrade is
            // in progress and the GD flag is set.
            if ("1".equals(s1)) {
                updateProgress(999);
            } else {
                // Failure teardown: keepScreenOn(false) also clears isUpdateGateway, so any later
                // progress reports are dropped.
                if (dialog != null) dialog.dismiss();
                keepScreenOn(mActivity, false);
                dismissAwaitDialog();
                cancelCountdown();
                Toast.makeText(mActivity, R.string.Upgrade_recovery_failed, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Upgrade progress pushed by the SDK: 1 to 99 is progress, 100 is done, and anything else,
     * including 0 and negative values, is a failure shown with its code.
     */
    OnUpdateGatewayListener mOnUpdateGatewayListener = new OnUpdateGatewayListener() {
        @Override
        public void onUpdateProgress(String account, Integer progress) {
            // For example, 45 goes to updateProgress(45), which draws it only if the progress
            // dialog exists and the bar is not already past 45.
            if (progress >= 1 && progress < 100) {//网关升级进度反馈
                updateProgress(progress);
            } else if (progress == 100) {//网关升级完成
                dismissAwaitDialog();
                cancelCountdown();
                if (dialog != null) dialog.dismiss();
                keepScreenOn(mActivity, false);
                // Shows the target versions, which were taken from the last version check, as the
                // gateway's new version; the gateway list is read again.
                ivGatewayVersion.setRightText(newGMVerNo + "_" + newSystemVerNo);
                // Clearing both flags makes a later tap on the version row report "latest version"
                // instead of offering the same upgrade again.
                gatewayVerIsOld = false;
                systemVerIsOld = false;
                Toast.makeText(mActivity, R.string.File_verification_succeeded, Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new UpdateGatewayEvent());
            } else {
                if (dialog != null) dialog.dismiss();
                keepScreenOn(mActivity, false);
                dismissAwaitDialog();
                cancelCountdown();
                //升级失败。。。相关信息
                showToast(mActivity.getResources().getString(R.string.upgrade_unsuccessful) + ",错误码:" + progress);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // The layout that holds every @BindView row of this screen.
        return R.layout.activity_gateway_device;
    }

    /**
     * Model used by onSuccess: the bean's own model when set (initBase sets "FGC80MT" for type 1),
     * otherwise the model the presenter passes in.
     */
    String model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void initBase() {
        // Registered here and unregistered in onDestroy. Both update listeners must be in place
        // before an upgrade starts, or progress events are missed.
        TalvaTorSdk.getDeviceInstance2().registerListener(mOnUpdateGatewayListener);
        gatewayInfoPresenterIF.registerDevListener();
        TalvaTorSdk.getUserInstance().registerListener(mOnGatewayListener);
        gatewayAccount = getIntent().getStringExtra("gatewayId");
        gatewayPassword = getIntent().getStringExtra("gatewayPwd");
        // Missing extra defaults to 0, which takes the first entry of the gateway list.
        type = getIntent().getIntExtra("type", 0);

        // Because && binds tighter than ||, this returns only when the response is null or when
        // both the gateway list and the params are null; a response with either part present goes
        // on to the switch.
        if (MyApplication.gatewayResponse == null || MyApplication.gatewayResponse.getGateway() == null && MyApplication.gatewayResponse.getParams() == null) {
            return;
        }
        // May be null; cases 1 and 2 check it and leave mGatewayBean null when it or its version
        // is missing.
        GatewayBean2 params = MyApplication.gatewayResponse.getParams();
        switch (type) {
            case 0:
                // Type 0 uses the first gateway in the list as it came from the server, bind name
                // included.
                mGatewayBean = MyApplication.gatewayResponse.getGateway().get(0);
                break;
            case 1:
                if (params == null || params.getVersion() == null) {
                    break;
                }

                // Looks for the child entry whose id equals the gateway's own id. Online state and
                // serial then come from that child; the loop does not break, so the last match
                // wins. Counts become strings through + "".
                boolean isVHasGateway = false;
                for (GatewayBean2.ChildGatewayBean childGateway : params.getChildGateways()) {
                    if (params.getGatewayId().equals(childGateway.getChildGatewayId())) {
                        mGatewayBean = new GatewayBean()
                                .setAreanum(params.getGroupNumber() + "")
                                .setBindid(childGateway.getChildGatewayId())
                                .setDevnum(params.getDeviceNumber() + "")
                                .setOnline(childGateway.getOnline())
                                .setScenenum(params.getTaskNumber() + "")
                                .setSnid(childGateway.getSnid())
                                .setVersion(params.getVersion())
                                .setBindname("");
                        isVHasGateway = true;
                    }
                }
                // No matching child entry: the bean is built from the params' own id, online state
                // and serial.
                if (!isVHasGateway) {
                    //设置未联网的网关
                    mGatewayBean = new GatewayBean()
                            .setAreanum(params.getGroupNumber() + "")
                            .setBindid(params.getGatewayId())
                            .setDevnum(params.getDeviceNumber() + "")
                            .setOnline(params.getOnline())
                            .setScenenum(params.getTaskNumber() + "")
                            .setSnid(params.getSnid())
                            .setVersion(params.getVersion())
                            .setBindname("");
                }

                // The system version is used only if removing the dots leaves at least four
                // characters. For example, "V1.0.2" becomes "V102", and getNewGatewaySuccess
                // compares the chars V, 1, 0, 2. Otherwise the defaults "V.1.0.0" and
                // {'V','1','0','0'} stay.
                if (params.getSysVersion() != null && !TextUtils.isEmpty(params.getSysVersion())) {
                    Log.e(TAG, "initBase: " + params.getSysVersion());
                    if (params.getSysVersion().replace(".", "").length() >= 4) {
                        oldSystemVerNo = params.getSysVersion();
                        Log.e(TAG, "initBase: " + params.getSysVersion().replace(".", ""));
                        gmSystemVersion = params.getSysVersion().replace(".", "").toCharArray();
                    }
                }

                // Setting the model makes onSuccess use "FGC80MT" rather than the presenter's
                // model; with a version starting "G", that yields the Pro name and shows the Wi-Fi
                // row.
                mGatewayBean.setModel("FGC80MT");
                // The log upload row is shown only for type 1; each tap asks the SDK to upload the
                // gateway log and toasts the result.
                ivUpdateLog.setVisibility(View.VISIBLE);
                ivUpdateLog.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        showToast("开始上传日志");
                        TalvaTorSdk.getDeviceInstance2().updateGatewayLog(new OnDeviceResultCallback() {
                            @Override
                            public void onSuccess(String... args) {
                                showToast("上传日志成功");
                            }

                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                showToast("上传日志失败:" + errorCode);
                            }
                        });
                    }
                });
                break;
            case 2:
                if (params == null || params.getVersion() == null) {
                    break;
                }
                // Type 2 uses the child whose id equals the "gatewayId" extra. Area and scene
                // counts are fixed at "0", and the device-count row is hidden.
                GatewayBean2.ChildGatewayBean childGatewayBean = null;
                for (GatewayBean2.ChildGatewayBean bean : params.getChildGateways()) {
                    if (bean.getChildGatewayId().equals(gatewayAccount)) {
                        childGatewayBean = bean;
                        break;
                    }
                }
                ivGatewayDeviceNum.setVisibility(View.GONE);
                mGatewayBean = new GatewayBean()
                        .setAreanum("0")
                        .setBindid(childGatewayBean.getChildGatewayId())
                        .setDevnum(childGatewayBean.getDeviceNumber() + "")
                        .setOnline(childGatewayBean.getOnline())
                        .setScenenum("0")
                        .setSnid(childGatewayBean.getSnid())
                        .setVersion(childGatewayBean.getVersion())
                        .setBindname("");
                break;
        }


    }

    @Override
    protected void initView() {
        // The top-left button simply closes the screen.
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        setTopTitle(getResources().getString(R.string.GatewayDevice));
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void initListener() {
        // Wi-Fi setup opens only for the three models onSuccess can set. currentGatewayType is ""
        // until onSuccess runs, so earlier taps get the unsupported toast.
        ivWifi.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if ("TALVATOR4".equals(currentGatewayType) || "FGC80M4".equals(currentGatewayType) || "FGC80MT".equals(currentGatewayType)) {
                    Intent intent = new Intent(mActivity, com.talvator.smart.view.activity.gateway.ConfiguringGatewayActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("model", currentGatewayType);
                    startActivity(intent);
                } else {
                    showToast(getResources().getString(R.string.The_gateway_does_not_support_wifi_distribution_network));
                }
            }
        });

        //删除网关
        btnGatewayDelete.setOnClickListener(view -> {

            // A home permission value of 1 blocks deletion entirely; any other value shows the
            // confirm dialog.
            if (FbSPUtils.getInstance().getCurrentHomeInfo().getPermission() == 1) {
                showToast(getResources().getString(R.string.no_permission));
            } else {
                //删除
                showCheckBoxDialog(getResources().getString(R.string.sure_delete_gateway), view1 -> {
                    checkBoxDialog.dismiss();
                    LogUtils.e(TAG, "initListener: isDelete====" + isDelete);
                    if (isDelete) {
                        showAwaitDialog(R.string.Resetting_gateway);
                        // Integer.equals with an autoboxed 2, so it matches the value 2 and never
                        // throws on the boxed type.
                        if (type.equals(2)) {
                            gatewayInfoPresenterIF.deleteChildGateway();
                        } else {
                            gatewayInfoPresenterIF.gatewayFactoryReset();
                        }
                    } else {
                        showAwaitDialog(R.string.Deleting);
                        if (type.equals(2)) {
                            gatewayInfoPresenterIF.deleteChildGateway();
                        } else {
                            gatewayInfoPresenterIF.unBindGateway();
                        }
                    }
                });
            }
        });

        //点击版本号提示升级
        ivGatewayVersion.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {
                // Either outdated flag opens the upgrade prompt. showUpdateNewGateway ignores the
                // arguments passed here and reads the version and URL fields directly.
                if (gatewayVerIsOld || systemVerIsOld) {
                    showUpdateNewGateway(newGMVerNo, "1", newGMUrl);
                } else {
                    Log.e(TAG, "initListener: 当前网关为最新版本");
                    showToast(R.string.gateway_latest_version);
                }
            }
        });

        ivGatewaySNID.setOnClickListener(new View.OnClickListener() {
            // mHits keeps the uptime of the last five taps, oldest first.
            static final int COUNTS = 5;//点击次数
            static final long DURATION = 2 * 1000;//规定有效时间
            long[] mHits = new long[COUNTS];

            @Override
            public void onClick(View v) {
                // The array shifts left, dropping the oldest tap, and the newest is stored last.
                // mHits[0] is then the tap four taps back. With taps at 0, 300, 600, 900 and 1200
                // ms, mHits[0]=0 ≥ 1200−2000, so it fires.
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
                    // Clearing the window means a sixth quick tap does not fire again right away.
                    mHits = new long[COUNTS];
                    showAwaitDialog(R.string.requesting);
                    // Fetches the version list from the test path under the firmware path. On
                    // success it reuses getNewGatewaySuccess, so the flags and URLs then point at
                    // these builds.
                    TalvaTorSdk.getDeviceInstance().getGatewayVersion(ApiDeviceUrl.TALVATOR_DEVICE_FIRMWARE_PATH + "backup-otatest/binupd.js", new OnGetGatewayVersionCallback() {
                        @Override
                        public void onSuccess(List<GatewayVersionResponse> response) {
                            dismissImmediatelyAwaitDialog();
                            getNewGatewaySuccess(response);
                            //按检查结果提示升级或提示已是最新版本
                            ivGatewayVersion.performClick();
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            dismissImmediatelyAwaitDialog();
                            showToast(errorMsg);
                        }
                    });
                }
            }
        });

    }

    @Override
    protected void initData() {
        //获取ID,确认网关信息
        if (mGatewayBean != null) {
            // A bean that already has a version is shown at once with an empty model. Otherwise
            // the presenter fetches the info and later calls onSuccess with the model. A null bean
            // leaves the screen empty.
            if (TextUtils.isEmpty(mGatewayBean.getVersion())) {
                gatewayInfoPresenterIF.getGatewayInfo();
            } else {
                onSuccess("");
            }
        }
    }

    /**
     * Model key set in onSuccess; it drives the Wi-Fi row, and "" means unsupported.
     */
    String currentGatewayType = "";

    /**
     * 获取网关详细信息
     *
     * @param model 机型
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onSuccess(String model) {
        Log.e(TAG, "onSuccess: " + model);
        // Still no version after the fetch: take it from the first gateway in the SDK's current
        // gateway data, if there is one.
        if (TextUtils.isEmpty(mGatewayBean.getVersion())) {
            dismissAwaitDialog();
            GatewayResponse gatewayResponse = TalvaTorSdk.getDeviceInstance().getGatewayData();
            if (gatewayResponse != null) {
                if (gatewayResponse.getGateway() != null && gatewayResponse.getGateway().size() > 0) {
                    mGatewayBean.setVersion(gatewayResponse.getGateway().get(0).getVersion());
                }
            }
        }
        // An exception inside, for example substring on an empty version, is only logged; rows not
        // yet filled stay blank, and finally still starts the version check.
        try {
            String gatewayVersion = mGatewayBean.getVersion();
            String gatewaySNID = mGatewayBean.getSnid();
            if (!TextUtils.isEmpty(mGatewayBean.getModel())) {
                this.model = mGatewayBean.getModel();
            } else {
                this.model = model;
            }
            Log.e(TAG, "onSuccess: gatewayVersion" + gatewayVersion);

            // The first character of the version selects the family. For example, "D" with model
            // "FGC80M4" gives the Pro name and the Wi-Fi row, while "D" with "FGL80Q0" gives the
            // 80Q0 name and no Wi-Fi.
            String gatewayName = "";
            if ("F".equals(gatewayVersion.substring(0, 1))) {
                gatewayName = getResources().getString(R.string.DDGateway);
                currentGatewayType = "TALVATOR4";
                ivWifi.setVisibility(View.VISIBLE);

            } else if ("D".equals(gatewayVersion.substring(0, 1))) {
                if (!TextUtils.isEmpty(this.model) && this.model.contains("FG")) {
                    currentGatewayType = this.model;
                }
                if ("FGL80Q0".equals(currentGatewayType)) {
                    gatewayName = getResources().getString(R.string.IntelligentGateway) + "(80Q0)";
                } else if ("FGC80M4".equals(currentGatewayType)) {
                    gatewayName = getResources().getString(R.string.Gateway_dd_pro);
                    ivWifi.setVisibility(View.VISIBLE);
                } else {
                    // Any FG model taken from this.model that is not listed is cleared back to "",
                    // so the Wi-Fi row stays hidden.
                    currentGatewayType = "";
                    gatewayName = getResources().getString(R.string.IntelligentGateway);
                }
            } else if ("G".equals(gatewayVersion.substring(0, 1))) {
                // In the "G" family only FGC80MT gets a name here. Other models leave gatewayName
                // "", so the name row stays empty when the bean has no bind name.
                if (!TextUtils.isEmpty(this.model) && this.model.contains("FG")) {
                    currentGatewayType = this.model;
                }
                if ("FGC80MT".equals(currentGatewayType)) {
                    gatewayName = getResources().getString(R.string.Gateway_dd_pro);
                    ivWifi.setVisibility(View.VISIBLE);
                }
            } else if ("L".equals(gatewayVersion.substring(0, 1))) {
                // "L" versions map to FGC89T0 whatever the model says, and that model is not in
                // the Wi-Fi list.
                currentGatewayType = "FGC89T0";
                gatewayName = getResources().getString(R.string.IntelligentGateway) + "(89T0)";
            } else {
                currentGatewayType = "GD";
                gatewayName = getResources().getString(R.string.IntelligentGateway);
            }

            // Types 1 and 2 set an empty bind name in initBase, so they always show the derived
            // name. Type 0 keeps the server's bind name when it is non-empty.
            if (TextUtils.isEmpty(mGatewayBean.getBindname())) {
                mGatewayBean.setBindname(gatewayName);
            }
            ivGatewayName.setRightText(mGatewayBean.getBindname());
            // Only 0 counts as offline; any other value shows online.
            if (mGatewayBean.getOnline() == 0) {//网关离线
                ivGatewayStatus.setRightText(getResources().getString(R.string.Not_online));
            } else {
                ivGatewayStatus.setRightText(getResources().getString(R.string.Online));
            }
            ivGatewayDeviceNum.setRightText(mGatewayBean.getDevnum());
            ivGatewayNo.setRightText(String.valueOf(mGatewayBean.getBindid()));
            ivGatewayVersion.setRightText(gatewayVersion);
            ivGatewaySNID.setRightText(gatewaySNID);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "Exception: " + e.getMessage());
        } finally {
            // Type 1 uses the GM-specific version request and the other types the generic one; the
            // check starts even when filling the rows failed.
            if (type == 1) {
                gatewayInfoPresenterIF.getGatewayNewVersionForGm();
            } else {
                gatewayInfoPresenterIF.getGatewayNewVersion();
            }
        }
        // Also closes the wait dialog on the path where initData called this method directly.
        dismissAwaitDialog();
    }

    @Override
    public void onFailure(String errorCode, String errorStr) {
        dismissAwaitDialog();
        if (errorStr.equals("com.talvator.error_reset")) {
            showToast(getResources().getString(R.string.toast_Gateway_reset_failure));

        } else if ("30".equals(errorCode)) {
            dismissAwaitDialog();
            LogUtils.e(TAG, "unBindGatewayFailure: " + errorCode + "===========" + errorStr);
            showToast(errorStr);

        } else if (errorStr.equals("com.talvator.error_unbind_the_gateway")) {
            dismissAwaitDialog();
            LogUtils.e(TAG, "unBindGatewayFailure: " + errorCode + "===========" + errorStr);
            showToast(R.string.toast_Unbinding_the_gateway_failed);

        } else if (errorStr.equals("com.talvator.failed_obtained_gateway_information")) {
            showToast(getResources().getString(R.string.Gateway_information_acquisition_failed));

        } else if (errorStr.equals("com.talvator.Modifying_the_gateway_name_failed")) {
            showToast(getResources().getString(R.string.toast_fail_to_edit));
        } else {
            LogUtils.e(TAG, "onFailure: " + errorStr);
        }
    }

    @Override
    public String gatewayAccount() {
        // gatewayAccount and gatewayPassword return the intent's "gatewayId" and "gatewayPwd"; the
        // presenter reads them when it talks to the gateway.
        return gatewayAccount;
    }

    @Override
    public String gatewayPassword() {
        return gatewayPassword;
    }

    @Override
    public String homeId() {
        // Read fresh from stored home info on each call, so a home switch is reflected.
        return FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
    }

    String updateGatewayName;

    @Override
    public String gatewayName() {
        // Null until a rename is confirmed in showInputDialog; the presenter reads it in
        // updateGatewayName.
        return updateGatewayName;
    }

    @Override
    public void showInputDialog(ItemView itemView) {
        // Title and initial text come from the tapped row. On confirm, empty input keeps the
        // dialog open with a hint, unchanged input closes it without a request, and new text is
        // stored before the presenter is asked to rename.
        InputDialog.Builder builder = new InputDialog.Builder(getContext());
        builder.setTitle(itemView.getLeftText())
                .setEditStr(itemView.getRightText());
        builder.setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> {
            String string = mInputDialog.getEditText().getText().toString().trim();
            if (string.length() > 0) {
                mInputDialog.dismiss();
                if (itemView.getRightText().equals(mInputDialog.getEditText().getText().toString().trim())) {
                    return;
                }
                updateGatewayName = mInputDialog.getEditText().getText().toString().trim();
                gatewayInfoPresenterIF.updateGatewayName();
            } else {
                showToast(getResources().getString(R.string.hint_not_null));
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> mInputDialog.dismiss());
        mInputDialog = builder.create();
        mInputDialog.show();
    }

    @Override
    public void updateGatewayNameSuccess(String result) {
        // Shows the trimmed text still in the rename dialog, the same value that was sent, then
        // tells listeners the gateway list changed.
        ivGatewayName.setRightText(mInputDialog.getEditText().getText().toString().trim());
        showToast(getResources().getString(R.string.toast_Successfully_modified));
        EventBus.getDefault().post(new UpdateGatewayEvent());
    }

    @Override
    public void restoreFactorySettingsSuccessfully(String result) {
        dismissAwaitDialog();
        showToast(getResources().getString(R.string.toast_Gateway_reset_succeeded));
        showAwaitDialog(R.string.Deleting);
        gatewayInfoPresenterIF.unBindGateway();
        FbSPUtils.getInstance().saveCurrentHomeIdVersion(homeId(), false);
    }

    @Override
    public void unBindGatewaySuccess(String result) {
        // Push setting 0 is sent for the removed gateway. The current home's first remaining bind
        // then becomes the SDK's active gateway, or the SDK gateway is cleared when the home has
        // none.
        SetMessagePushSingle.getInstance().setPushSettingToGM(gatewayAccount(), 0);
        dismissAwaitDialog();
        showToast(getResources().getString(R.string.toast_delete_succeed));
        if (FbSPUtils.getInstance().getCurrentHomeInfo().getBind() != null && FbSPUtils.getInstance().getCurrentHomeInfo().getBind().size() > 0) {
            TalvaTorSdk.getDeviceInstance().setGatewayParam(new GatewayParam()
                    .setAccessId("YOUR_ACCESS_ID")
                    .setKey("YOUR_ACCESS_KEY")
                    .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                    .setBindstr(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindstr())
                    .setModel(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getModel()));
        } else {
            TalvaTorSdk.getDeviceInstance().setGatewayParam(null);
        }
        EventBus.getDefault().post(new UpdateGatewayEvent());
        LogUtils.e(TAG, "unBindGatewaySuccess: 解绑网关成功 " + result);
        FbSPUtils.getInstance().saveCurrentHomeIdVersion(homeId(), false);
        finish();
    }

    /**
     * 当前网关版本
     **/
    char[] gmVersion = {'G', '1', '0', '0'};
    /**
     * Default system version chars, replaced in initBase when params carry a system version of at
     * least four characters; compared by index in getNewGatewaySuccess.
     */
    char[] gmSystemVersion = {'V', '1', '0', '0'};//系统版本
    String newSystemVerNo = "";
    /**
     * 网络获取的为最新的版本号
     */
    String newGMVerNo = "";//新的版本号
    /**
     * 网络获取的最新版本的下载地址
     */
    String newSystemUrl;
    /**
     * newSystemUrl and newGMUrl are set from the server list and set back to null when that part
     * is up to date, so upgradeForGM may receive null for either.
     */
    String newGMUrl;
    /**
     * 是否是旧版本
     **/
    boolean gatewayVerIsOld = false;
    /**
     * gatewayVerIsOld and systemVerIsOld decide whether tapping the version row offers an upgrade;
     * both are cleared again after a finished upgrade.
     */
    boolean systemVerIsOld = false;
    /**
     * Display text for the system part of the version label; it stays at this default unless
     * initBase reads a system version.
     */
    String oldSystemVerNo = "V.1.0.0";

    /**
     * 网络版本请求成功
     *
     * @param response 网络回复内容相关
     */
    @SuppressLint("LongLogTag")
    @Override
    public void getNewGatewaySuccess(List<GatewayVersionResponse> response) {
        // Dots are removed and chars compared at indices 1 to 3, skipping the letter prefix. It
        // counts as outdated if [1] is lower, or [2] is lower, or [2] is equal and [3] is lower.
        // For example, local "G1.0.2" → G102 against server "G1.0.5" → G105: only [3], '2'<'5',
        // differs, so it is old. Only the first "SYSTEM" and the first "GM" entry are used.
        Log.e(TAG, "getNewGatewaySuccessFroGm: " + response.size());
        gmVersion = mGatewayBean.getVersion().replace(".", "").toCharArray();
        systemVerIsOld = false;
        for (GatewayVersionResponse gatewayVersionResponse : response) {//系统版本和网关版本通过json回调返回
            Log.e(TAG, "getNewGatewaySuccess: getBinname" + gatewayVersionResponse.getBinname());
            if ("SYSTEM".equals(gatewayVersionResponse.getBinname())) {
                newSystemVerNo = gatewayVersionResponse.getVerName();
                newSystemUrl = gatewayVersionResponse.getUrl();
                char[] serverVersion = gatewayVersionResponse.getVerName().replace(".", "").toCharArray();
                Log.e(TAG, "getNewGatewaySuccess: F" + Arrays.toString(serverVersion));

                // The system check needs both arrays longer than three chars; otherwise the part
                // is treated as current and its URL cleared.
                if (gmSystemVersion.length > 3 && serverVersion.length > 3 && ((gmSystemVersion[1] < serverVersion[1])
                        || (gmSystemVersion[2] < serverVersion[2])
                        || ((gmSystemVersion[2] == serverVersion[2] && (gmSystemVersion[3] < serverVersion[3]))))) {
                    systemVerIsOld = true;
                } else {
                    newSystemUrl = null;
                    systemVerIsOld = false;
                }
                break;
            }
        }
        // The label is reset to the bare version first, so it stays that way when the list has no
        // "GM" entry.
        gatewayVerIsOld = false;
        ivGatewayVersion.setRightText(mGatewayBean.getVersion());
        for (GatewayVersionResponse gatewayVersionResponse : response) {//系统版本和网关版本通过json回调返回
            Log.e(TAG, "getNewGatewaySuccess: getBinname" + gatewayVersionResponse.getBinname());
            if ("GM".equals(gatewayVersionResponse.getBinname())) {
                newGMVerNo = gatewayVersionResponse.getVerName();
                newGMUrl = gatewayVersionResponse.getUrl();
                char[] serverVersion = gatewayVersionResponse.getVerName().replace(".", "").toCharArray();
                Log.e(TAG, "getNewGatewaySuccess: F" + Arrays.toString(serverVersion));

                // The GM check allows a three-char local version such as "G10"; index 3 is then
                // compared only when the local array has it.
                if (gmVersion.length >= 3 && serverVersion.length > 3 && ((gmVersion[1] < serverVersion[1])
                        || (gmVersion[2] < serverVersion[2])
                        || ((gmVersion[2] == serverVersion[2] && gmVersion.length > 3 && (gmVersion[3] < serverVersion[3]))))) {
                    gatewayVerIsOld = true;
                    ivGatewayVersion.setRightText(mGatewayBean.getVersion() + "_"
                            + oldSystemVerNo
                            + "("+mActivity.getResources().getString(R.string.contact_us_version_hint_2)+")");
                } else {
                    newGMUrl = null;
                    gatewayVerIsOld = false;
                    // The hint suffix is shown when either part is outdated; the text is always
                    // base version, "_", then the stored system version.
                    if (systemVerIsOld) {
                        ivGatewayVersion.setRightText(mGatewayBean.getVersion() + "_"
                                + oldSystemVerNo
                                + "("+mActivity.getResources().getString(R.string.contact_us_version_hint_2)+")");
                    } else {
                        ivGatewayVersion.setRightText(mGatewayBean.getVersion() + "_"
                                + oldSystemVerNo);
                    }
                }
                break;
            }
        }

    }

    @Override
    public void showUpdateNewGateway(String newVer, String upgradeType, String url) {
        // Any common hint dialog is closed first. The prompt shows the target GM and system
        // versions, and confirming hands both URLs to the presenter, which later calls
        // startUpgrade.
        dismissCommonHintDialog();
        showRightOkDialog(mActivity.getResources().getString(R.string.gateway_version_hint) + newGMVerNo + "_" + newSystemVerNo, new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                gatewayInfoPresenterIF.upgradeForGM(newGMUrl, newSystemUrl);
            }
        });

    }

    @Override
    public String upgradeType() {
        // upgradeType and upgradeUrl return empty strings for the presenter on this screen.
        return "";
    }

    @Override
    public String upgradeUrl() {
        return "";
    }

    /**
     * Set only through keepScreenOn; updateProgress returns immediately while it is false.
     */
    boolean isUpdateGateway = false;
    /**
     * 网关桥梁升级的版本
     */
    boolean isGatewayUpdatForGD = false;
    /**
     * Held from keepScreenOn(true) until keepScreenOn(false) releases and clears it.
     */
    PowerManager.WakeLock wakeLock;


    @Override
    public void gatewayVersion(String newVer) {
    }

    @Override
    public void startUpgrade() {
        // keepScreenOn(true) must run before progress arrives, since it sets the isUpdateGateway
        // flag updateProgress needs. Then the watchdog starts and the progress dialog opens.
        dismissRightOkDialog();
        keepScreenOn(mActivity, true);
        startCountdown();
        showProgressDialog();
    }

    @Override
    public void deleteChildGatewaySuccess() {
        // A removed child gateway closes this screen after telling listeners the gateway list
        // changed.
        dismissAwaitDialog();
        showToast(getResources().getString(R.string.toast_delete_succeed));
        EventBus.getDefault().post(new UpdateGatewayEvent());
        finish();
    }

    /**
     * Builds the delete confirm dialog. isDelete is reset to false before each showing so an
     * earlier check does not carry over, and the checkbox callback updates it. Width and padding
     * are applied after show(), once the dialog's window is set up.
     */
    protected void showCheckBoxDialog(String content, View.OnClickListener onClickListener) {
        CheckBoxDialog.Builder builder = new CheckBoxDialog.Builder(mActivity)
                .setContent(content);
        builder.setPositiveButton(getResources().getString(R.string.confirm), onClickListener);
        builder.setNegativeButton(getResources().getString(R.string.cancel), new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (checkBoxDialog != null) {
                    checkBoxDialog.dismiss();
                }
            }
        });
        isDelete = false;
        checkBoxDialog = builder.create(isCheck -> {
            isDelete = isCheck;
            LogUtils.e(TAG, "callback: " + isCheck);
        });
        checkBoxDialog.show();
        Window window = checkBoxDialog.getWindow();
        int ANDROID_MAR_PADDING = DensityUtils.dp2px(20);
        window.getDecorView().setPadding(ANDROID_MAR_PADDING, 0, ANDROID_MAR_PADDING, 0);

        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);     //设置生效
    }

    /**
     * Kept so the confirm action in initListener and the cancel button can close the current
     * dialog.
     */
    private CheckBoxDialog checkBoxDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("LongLogTag")
    public void event(MessageGateway messageGateway) {
        Log.e(TAG, "event: messageGateway" + messageGateway.getObj());
        if (messageGateway.getObj().equals("com.talvator.config_finish_close_info_ui")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the wake lock and unregisters every listener registered in initBase, so SDK
        // callbacks do not reach a destroyed activity.
        gatewayInfoPresenterIF.unRegisterDevListener();
        keepScreenOn(this, false);
        if (EventBus.getDefault().isRegistered(GatewayInfoActivity2.this)) {
            EventBus.getDefault().unregister(GatewayInfoActivity2.this);
        }
        TalvaTorSdk.getUserInstance().unRegisterListener(mOnGatewayListener);
        TalvaTorSdk.getDeviceInstance2().unRegisterListener(mOnUpdateGatewayListener);
    }

    void showProgressDialog() {
        // Not cancelable, so the user cannot dismiss it mid-upgrade. set is cloned from the
        // dialog's ConstraintLayout so later bias changes can be applied to it.
        dialog = new Dialog(mActivity);
        View linearLayout = View.inflate(this, R.layout.dialog_gateway_update, null);
        dialog.setCancelable(false);
        dialog.setContentView(linearLayout);
        progressBar = linearLayout.findViewById(R.id.progress_bar);
        tvProgress = linearLayout.findViewById(R.id.tv_progress);
        parent = linearLayout.findViewById(R.id.cl_update);
        set = new ConstraintSet();
        set.clone(parent);

        dialog.show();
        Window window = dialog.getWindow();
        int ANDROID_MAR_PADDING = DensityUtils.dp2px(20);
        window.getDecorView().setPadding(ANDROID_MAR_PADDING, 0, ANDROID_MAR_PADDING, 0);

        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);     //设置生效

    }

    /**
     * 网关升级进度 和 网关升级结果
     *
     * @param progress 进度
     */
    @SuppressLint({"SetTextI18n", "LongLogTag"})
    @Override
    public void updateProgress(int progress) {
        // Codes are tested in a fixed order: 0xCF, then 0xD0, then the 0 to 110 progress range,
        // then 999; any other value counts as failure. Nothing happens unless keepScreenOn(true)
        // has run.
        if (!isUpdateGateway) return;
        if (progress == 0xCF) {//升级包下载完成，校验中
            if (dialog != null) {
                dialog.dismiss();
            }
            showAwaitDialog(R.string.Checking);
            Toast.makeText(this, R.string.Upgrade_download_completed, Toast.LENGTH_SHORT).show();
        } else if (progress == 0xD0) {//升级包校验成功
            // With the GD flag set, a verified package leads to a recovery request instead of
            // finishing, and the dialog stays open for the 999 result.
            if (isGatewayUpdatForGD) {
                cancelCountdown();
                gatewayVerIsOld = false;
                Toast.makeText(this, R.string.File_verification_succeeded, Toast.LENGTH_SHORT).show();
                //向下一个升级对象发送恢复请求
                gatewayInfoPresenterIF.recoverGatewayForGD();
            } else {
                dismissAwaitDialog();
                cancelCountdown();
                if (dialog != null) dialog.dismiss();
                keepScreenOn(this, false);
                gatewayVerIsOld = false;
                Toast.makeText(this, R.string.File_verification_succeeded, Toast.LENGTH_SHORT).show();
            }
        } else if (progress >= 0 && progress <= 110) {//升级进度
            // Each progress report restarts the 200-second watchdog, so it times the gap since the
            // last report rather than the whole upgrade.
            cancelCountdown();
            startCountdown();
            // The bar never moves backward. For example, after ticks bring it to 40, a report of
            // 35 is ignored; reports arriving before the dialog exists are ignored too.
            if (progressBar == null || (progressBar != null && progressBar.getProgress() > progress)) {
                return;
            }
            // In GD mode the value is shifted down by 20, so 110 becomes 90; values above 100 are
            // capped at 100.
            if (isGatewayUpdatForGD) {
                progress -= 20;
            }
            if (progress > 100) {
                progress = 100;
            }
            progressBar.setProgress(progress);
            if (set == null || parent == null) return;
            tvProgress.setText(progress + "%");
            // The label follows the bar: 45 gives a horizontal bias of 0.45 for the percentage
            // text.
            float horBias = (float) (progress / 100d);
            set.setHorizontalBias(R.id.tv_progress, horBias);
            Log.e(TAG, "updateProgress: 浮点。。。" + horBias);
            set.applyTo(parent);
        } else if (progress == 999) {//备份恢复成功
            // Recovery success is acted on only in GD mode, which it also ends.
            if (isGatewayUpdatForGD) {
                isGatewayUpdatForGD = false;
                dismissAwaitDialog();
                cancelCountdown();
                if (dialog != null) {
                    dialog.dismiss();
                }
                keepScreenOn(this, false);
                Toast.makeText(this, R.string.Upgrade_recover_succeeded, Toast.LENGTH_SHORT).show();
            }
        } else {//升级失败
            if (dialog != null) {
                dialog.dismiss();
            }
            keepScreenOn(this, false);
            dismissAwaitDialog();
            cancelCountdown();
            Toast.makeText(this, R.string.upgrade_unsuccessful, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param type 1:网关备份失败 2:网关升级失败 3:网关备份恢复失败
     */
    @Override
    public void updateGatewayErrorForGD(int type) {
        // Tears down the upgrade UI like the other failure paths, then picks the message for the
        // failed stage.
        if (dialog != null) dialog.dismiss();
        keepScreenOn(this, false);
        dismissAwaitDialog();
        cancelCountdown();
        int errorMsg = 0;
        switch (type) {
            case 1:
                errorMsg = R.string.upgrade_backup_unsuccessful;
                break;
            case 2:
                errorMsg = R.string.upgrade_unsuccessful;
                break;
            case 3:
                errorMsg = R.string.upgrade_recover_unsuccessful;
                break;
            case 0:
            default:
                break;
        }
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 保持屏幕常亮
     */
    @SuppressLint("InvalidWakeLockTag")
    private void keepScreenOn(Context context, boolean keepOn) {
        // Also sets isUpdateGateway, so each teardown that releases the lock also stops
        // updateProgress from acting. The lock has no timeout and is held until release.
        isUpdateGateway = keepOn;
        if (keepOn) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "==KeepScreenOn==");
            wakeLock.acquire();
        } else {
            if (wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
            }
        }
    }

    /**
     * 开始倒计时
     */
    @SuppressLint("LongLogTag")
    private void startCountdown() {
        // The watchdog runs 200 s and ticks every 2 s. Each tick adds 1 to the bar, but stops once
        // the bar passes 95, so ticks alone reach at most 96.
        if (mTimer == null) {
            mTimer = new CountDownTimer(200 * 1000, 2000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (progressBar == null || (progressBar != null && progressBar.getProgress() > 95)) {
                        return;
                    }
                    int progress = progressBar.getProgress();
                    progressBar.setProgress(++progress);
                    if (set == null || parent == null) return;
                    tvProgress.setText(progress + "%");
                    float horBias = (float) (progress / 100d);
                    set.setHorizontalBias(R.id.tv_progress, horBias);
                    Log.e(TAG, "updateProgress: 浮点。。。" + horBias);
                    set.applyTo(parent);
                }

                @Override
                public void onFinish() {
                    // On timeout the upgrade is reported as failed. mTimer stays set, so a later
                    // startCountdown restarts this same timer.
                    Log.e(TAG, "onFinish: " + dialog);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    keepScreenOn(mActivity, false);
                    Toast.makeText(mActivity, R.string.upgrade_unsuccessful, Toast.LENGTH_SHORT).show();
                }
            };
            mTimer.start();
        } else {
            // CountDownTimer.start on an existing timer restarts its full 200 s.
            mTimer.start();
        }
    }

    /**
     * 取消倒计时
     */
    private void cancelCountdown() {
        // Nulling the field makes the next startCountdown build a fresh timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
