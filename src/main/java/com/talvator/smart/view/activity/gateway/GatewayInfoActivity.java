/*
 * Shows one gateway's details and runs its rename, delete or reset, firmware check and upgrade
 * flows, acting as the view that GatewayInfoPresenter is built with and reports back to. initBase
 * builds mGatewayBean from the shared MyApplication.gatewayResponse according to the intent's
 * "type". initData and onSuccess then fill the rows from that bean, derive currentGatewayType from
 * the version's first letter and the model, and ask the presenter for the newest firmware, which
 * comes back in getNewGatewaySuccess. An upgrade shares state across startUpgrade, updateProgress,
 * the countdown timer, the wake lock and the SDK recovery listener. isUpdateGateway and
 * isGatewayUpdatForGD decide how each progress value is handled.
 */
package com.talvator.smart.view.activity.gateway;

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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.bean.response.GatewayTestVersionResponse;
import com.talvator.smart.device.bean.response.GatewayVersionResponse;
import com.talvator.smart.device.callback.OnGetGatewayTestVersionCallback;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageGateway;
import com.talvator.smart.massage_event.UpdateGatewayEvent;
import com.talvator.smart.presenter.GatewayInfoPresenter;
import com.talvator.smart.presenter.presenter_interface.GatewayInfoPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.sdk.api.ApiDeviceUrl;
import com.talvator.smart.single.GatewayVersionUptate;
import com.talvator.smart.single.SetMessagePushSingle;
import com.talvator.smart.user.callback.OnGatewayListener;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.GatewayInfoViewIF;
import com.talvator.smart.widget.HorizontalProgressBar;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart.widget.dialog.BottomSelectDialog;
import com.talvator.smart.widget.dialog.CheckBoxDialog;
import com.talvator.smart.widget.dialog.InputDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 网关信息界面
 */
public class GatewayInfoActivity extends BaseToolBarActivity implements GatewayInfoViewIF {
    @BindView(R.id.iv_gateway_name)
    ItemView ivGatewayName;
    @BindView(R.id.iv_gateway_status)
    ItemView ivGatewayStatus;
    @BindView(R.id.iv_gateway_device_num)
    ItemView ivGatewayDeviceNum;
    @BindView(R.id.iv_gateway_version)
    ItemView ivGatewayVersion;
    @BindView(R.id.iv_gateway_snid)
    ItemView ivGatewaySNID;
    @BindView(R.id.btn_gateway_delete)
    Button btnGatewayDelete;
    @BindView(R.id.iv_gateway_no)
    ItemView ivGatewayNo;

    @BindView(R.id.ll_gateway_exits)
    LinearLayout llGatewayExits;
    @BindView(R.id.iv_wifi)
    ItemView ivWifi;
    /**
     * The presenter is handed this activity as its view, and it reads the account, password, name
     * and upgrade fields below through the interface getters.
     */
    GatewayInfoPresenterIF gatewayInfoPresenterIF = new GatewayInfoPresenter(this);
    private static final String TAG = "GatewayDeviceInfoActivi";
    /**
     * Filled from the "gatewayId" intent extra. Type 2 also matches it against the child gateway
     * ids.
     */
    String gatewayAccount;
    String gatewayPassword;
    InputDialog mInputDialog;
    /**
     * Holds the trimmed name confirmed in the input dialog. The presenter reads it through
     * gatewayName() when updateGatewayName() is called.
     */
    String updateGatewayName;
    /**
     * Set by showUpdateNewGateway just before an upgrade is confirmed, and served back through
     * upgradeType() and upgradeUrl().
     */
    String upgradeType;
    String upgrade_url;
    String currentHomeId;

    Dialog dialog;
    HorizontalProgressBar progressBar;
    ConstraintSet set;
    TextView tvProgress;
    ConstraintLayout parent;

    /**
     * Mirrors the checkbox in the delete dialog. It is reset to false each time that dialog is
     * built, and it picks a factory reset over a plain unbind.
     */
    boolean isDelete = false;
    String model;
    /**
     * Stays null when initBase finds nothing to show; initData then does nothing. onSuccess and
     * getNewGatewaySuccess read it without a null check.
     */
    GatewayResponse.GatewayBean mGatewayBean;
    /**
     * Intent "type", 0 by default: 0 takes the first gateway of the list, 1 builds the bean from
     * the params block, and 2 builds it from a matching child gateway.
     */
    Integer type;
    private CheckBoxDialog checkBoxDialog;

    /**
     * Set true once any progress from 0 to 120 arrives. The timer's onFinish reads it to choose
     * the restart hint for FGL80Q0 over the failure toast.
     */
    boolean startUpdateTo80Q0 = false;
    /**
     * True while the backup, upgrade and recovery path runs. That path is chosen when the current
     * version starts with '2'. The flag changes the progress offset, what 208 does, and whether
     * 999 or the timer end act at all.
     */
    boolean isGatewayUpdatForGD = false;
    /**
     * Empty until onSuccess derives it. It is used as the binname to match firmware entries, and
     * to allow WiFi configuration.
     */
    String currentGatewayType = "";
    boolean gatewayVerIsOld = false;//标识网关版本信息是否最新
    /**
     * Version name of the matching newest firmware, shown once an upgrade passes verification.
     */
    String newGatewayVerNo = "";
    char[] gmVersion = {'G', '0', '0'};
    char[] gmSystemVersion = {'V', '0', '0', '0'};
    String newGMVerNo = "";
    String newSystemVerNo = "";
    /**
     * Created and acquired by keepScreenOn(true), and released and cleared by keepScreenOn(false).
     */
    PowerManager.WakeLock wakeLock;
    /**
     * Holds the current version with its dots removed, one char per element. It stays
     * {'F','0','0'} until getNewGatewaySuccess overwrites it, and showUpdateNewGateway tests its
     * first char.
     */
    char[] ddVersion = {'F', '0', '0'};
    String newGatewayUrl;
    String newGMUrl;
    String newSystemUrl;
    /**
     * Mirrors the last keepScreenOn argument. updateProgress ignores every value while this is
     * false, so progress is only drawn between startUpgrade and the release of the screen lock.
     */
    boolean isUpdateGateway = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化传递过来的数据
     */
    @Override
    protected void initBase() {
        // Both listeners registered here are unregistered in onDestroy.
        gatewayInfoPresenterIF.registerDevListener();
        TalvaTorSdk.getUserInstance().registerListener(mOnGatewayListener);
        gatewayAccount = getIntent().getStringExtra("gatewayId");
        gatewayPassword = getIntent().getStringExtra("gatewayPwd");
        // Captured once, so the home version flag saved after reset, unbind or version check goes
        // to the home that was current when the screen opened.
        currentHomeId = homeId();

        type = getIntent().getIntExtra("type", 0);
        // If the shared response is missing, or has neither a gateway list nor params, no branch
        // runs and mGatewayBean stays null.
        if (MyApplication.gatewayResponse != null && (MyApplication.gatewayResponse.getGateway() != null || MyApplication.gatewayResponse.getParams() != null)) {
            GatewayResponse.GatewayBean2 params = MyApplication.gatewayResponse.getParams();
            switch (type) {
                case 0:
                    // type 0 takes the first gateway in the list. The bean stays null if
                    // getGateway() is null while only params is present.
                    if (MyApplication.gatewayResponse.getGateway() == null) {
                        break;
                    }
                    // Requires a non-empty gateway list, because get(0) throws on an empty one.
                    mGatewayBean = MyApplication.gatewayResponse.getGateway().get(0);
                    break;
                case 1:
                    // A type 1 screen without params or a version leaves the bean null and returns
                    // from initBase early.
                    if (params == null || params.getVersion() == null) {
                        return;
                    }
                    boolean isExist = false;
                    // Looks for a child entry whose id equals the master gateway id. Such an entry
                    // supplies the online state and snid, while the counts come from params. The
                    // loop has no break, so the last match wins.
                    for (GatewayResponse.GatewayBean2.ChildGatewayBean childGateway : params.getChildGateways()) {
                        if (params.getGatewayId().equals(childGateway.getChildGatewayId())) {
                            mGatewayBean = new GatewayResponse.GatewayBean()
                                    .setAreanum(params.getGroupNumber() + "")
                                    .setBindid(childGateway.getChildGatewayId())
                                    .setDevnum(params.getDeviceNumber() + "")
                                    .setOnline(childGateway.getOnline())
                                    .setScenenum(params.getTaskNumber() + "")
                                    .setSnid(childGateway.getSnid())
                                    .setVersion(params.getVersion())
                                    .setBindname("");
                            isExist = true;
                        }
                    }
                    // With no such child, every field comes from params itself.
                    if (!isExist) {
                        mGatewayBean = new GatewayResponse.GatewayBean()
                                .setAreanum(params.getGroupNumber() + "")
                                .setBindid(params.getGatewayId())
                                .setDevnum(params.getDeviceNumber() + "")
                                .setOnline(params.getOnline())
                                .setScenenum(params.getTaskNumber() + "")
                                .setSnid(params.getSnid())
                                .setVersion(params.getVersion())
                                .setBindname("");

                    }
                    // A type 1 gateway always gets this model, so onSuccess uses it instead of its
                    // model argument.
                    mGatewayBean.setModel("FGC80MT");
                    break;
                case 2:
                    if (params == null || params.getVersion() == null) {
                        return;
                    }
                    GatewayResponse.GatewayBean2.ChildGatewayBean childGatewayBean = null;
                    // Takes the first child whose id equals the account passed in the intent.
                    for (GatewayResponse.GatewayBean2.ChildGatewayBean gatewayBean2 : params.getChildGateways()
                            ) {
                        if (gatewayBean2.getChildGatewayId().equals(gatewayAccount)) {
                            childGatewayBean = gatewayBean2;
                            break;
                        }
                    }
                    // Child gateways (type 2) hide the device count and report no areas or scenes.
                    // If no child id equals gatewayAccount, childGatewayBean stays null and
                    // no bean is built.
                    if (childGatewayBean == null) {
                        return;
                    }
                    ivGatewayDeviceNum.setVisibility(View.GONE);
                    mGatewayBean = new GatewayResponse.GatewayBean()
                            .setAreanum("0")
                            .setBindid(childGatewayBean.getChildGatewayId())
                            .setDevnum(childGatewayBean.getDeviceNumber() + "")
                            .setOnline(childGatewayBean.getOnline())
                            .setScenenum("0")
                            .setSnid(childGatewayBean.getSnid())
                            .setVersion(childGatewayBean.getVersion())
                            .setBindname("");
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 设置标题栏头部和标题栏的名称
     */
    @Override
    protected void initView() {
        // The back button only finishes this screen.
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        setTopTitle(getResources().getString(R.string.GatewayDevice));
    }

    /**
     * 设置各种按钮的点击事件
     */
    @Override
    protected void initListener() {
        // Opens the rename dialog, which starts with the current name filled in.
        ivGatewayName.setOnClickListener(view -> {
            showInputDialog(ivGatewayName);
        });
        ivWifi.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Only these three types open ConfiguringGatewayActivity in mode 1 with the model;
                // any other type, including an empty one before onSuccess runs, gets a
                // not-supported toast.
                if ("TALVATOR4".equals(currentGatewayType)
                        ||"FGC80M4".equals(currentGatewayType)
                        ||"FGC80MT".equals(currentGatewayType)) {
                    Intent intent = new Intent(mActivity, ConfiguringGatewayActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("model", currentGatewayType);
                    startActivity(intent);
                }else {
                    showToast(getResources().getString(R.string.The_gateway_does_not_support_wifi_distribution_network));
                }
            }
        });
        /**
         * 删除网关
         */
        btnGatewayDelete.setOnClickListener(view -> {
            // A home permission of 1 blocks deletion with a no-permission toast before any dialog
            // opens.
            if (FbSPUtils.getInstance().getCurrentHomeInfo().getPermission() == 1) {
                showToast(getResources().getString(R.string.no_permission));
                return;
            }
            // The checkbox only matters for master gateways: checked runs a factory reset, whose
            // success callback then unbinds, and unchecked unbinds at once. Type 2 always deletes
            // the child gateway, and the checkbox only changes the wait text.
            showCheckBoxDialog(getResources().getString(R.string.sure_delete_gateway), view12 -> {
                checkBoxDialog.dismiss();
                LogUtils.e(TAG, "initListener: isDelete====" + isDelete);
                if (isDelete) {
                    showAwaitDialog(R.string.Resetting_gateway);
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
        });

        //版本升级
        ivGatewayVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // gatewayVerIsOld is only set by getNewGatewaySuccess, so until that result
                // arrives a tap reports the latest version.
                if (gatewayVerIsOld) {
                    showUpdateNewGateway(newGatewayVerNo, currentGatewayType,newGatewayUrl);
                } else {
                    Log.e(TAG, "initListener: 当前网关为最新版本");
                    showToast(R.string.gateway_latest_version);
                }
            }
        });

        /**
         * 网关测试版本升级
         */
        ivGatewaySNID.setOnClickListener(new View.OnClickListener() {
            // Detects five taps within 2000 ms. mHits keeps the last five tap times, shifted left
            // with the newest appended. With taps at 0, 400, 800, 1200 and 1600 ms, the oldest (0)
            // is at least 1600 - 2000, so the test list opens.
            static final int COUNTS = 5;
            static final long DURATION = 2000L;
            long[] mHits = new long[COUNTS];

            @Override
            public void onClick(View v) {
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[0] >= SystemClock.uptimeMillis() - DURATION) {
                    // Clearing the history makes a sixth quick tap start a new count instead of
                    // firing again.
                    mHits = new long[COUNTS];
                    //网关测试版本文件路径
                    TalvaTorSdk.getDeviceInstance().getGatewayTestVersion(ApiDeviceUrl.TALVATOR_DEVICE_FIRMWARE_TEST_PATH + "backup-test/binupd.js", new OnGetGatewayTestVersionCallback() {
                        @Override
                        public void onSuccess(List<GatewayTestVersionResponse.GatewayTestVersion> list) {
                            List<String> versionName = new ArrayList<>();
                            for (GatewayTestVersionResponse.GatewayTestVersion gatewayTestVersion : list) {
                                versionName.add(gatewayTestVersion.getName());
                            }

                            showSelectListDialog("网关升级", versionName, new BottomSelectDialog.SelectDialogListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                                    // Test firmware for FGC80MT is looked up under FGC80M4. The
                                    // first option with a matching binname opens the upgrade
                                    // prompt, and no match gives the latest-version toast.
                                    String binname = currentGatewayType;
                                    if (binname.equals("FGC80MT")) {
                                        binname = "FGC80M4";
                                    }
                                    for (GatewayVersionResponse gatewayVersionResponse : list.get(pos).getOption()) {
                                        Log.e(TAG, "getNewGatewaySuccess: getBinname" + gatewayVersionResponse.getBinname());
                                        if (binname != null && binname.equals(gatewayVersionResponse.getBinname())) {
                                            newGatewayVerNo = gatewayVersionResponse.getVerName();
                                            String ver = gatewayVersionResponse.getVerName().replace(".", "");
                                            Log.e(TAG, "getNewGatewaySuccess: ver" + ver);
                                            char[] ver2 = ver.toCharArray();
                                            Log.e(TAG, "getNewGatewaySuccess: 获取网关设备的版本" + Arrays.toString(ver2));
                                            showUpdateNewGateway(gatewayVersionResponse.getVerName(), binname, gatewayVersionResponse.getUrl());
                                            return;
                                        }
                                    }
                                    showToast(R.string.str_about_now_latest_version);
                                }
                            });

                        }

                        @Override
                        public void onError(String code, String des) {
                            showToast(des);
                        }
                    });
                }
            }
        });
    }

    /**
     * 获得网关信息
     */
    @Override
    protected void initData() {
        // A bean without a version asks the presenter for gateway info. Otherwise onSuccess runs
        // at once with an empty model, so the rows and the version check are filled without a
        // fetch.
        if (mGatewayBean != null) {
            if (TextUtils.isEmpty(mGatewayBean.getVersion())) {
                gatewayInfoPresenterIF.getGatewayInfo();
            } else {
                onSuccess("");
            }
        }
    }

    @Override
    public void onSuccess(String model) {
        Log.e(TAG, "onSuccess: " + model);
        // When the bean still has no version, the version and snid are taken from the first
        // gateway in the SDK's cached data.
        if (TextUtils.isEmpty(mGatewayBean.getVersion())) {
            dismissAwaitDialog();
            GatewayResponse gatewayData = TalvaTorSdk.getDeviceInstance().getGatewayData();
            if (gatewayData != null && gatewayData.getGateway() != null && gatewayData.getGateway().size() > 0) {
                mGatewayBean.setVersion(gatewayData.getGateway().get(0).getVersion());
                mGatewayBean.setSnid(gatewayData.getGateway().get(0).getSnid());
            }
        }
        String gatewayName;
        try {
            String gatewayVersion = mGatewayBean.getVersion();
            String snid = mGatewayBean.getSnid();
            // A model stored on the bean, as type 1 sets it, takes precedence over the model
            // argument.
            if (!TextUtils.isEmpty(mGatewayBean.getModel())) {
                this.model = mGatewayBean.getModel();
            } else {
                this.model = model;
            }

            Log.e(TAG, "onSuccess: gatewayVersion" + gatewayVersion);
            // The first letter of the version picks the type and the default name. For example,
            // "G…" with model "FGC80MT" gives type FGC80MT, shows the WiFi row and uses the
            // Gateway_dd_pro label. A null or empty version throws here into the catch, which
            // leaves the remaining rows untouched.
            if ("F".equals(gatewayVersion.substring(0, 1))) {
                currentGatewayType = "TALVATOR4";
                ivWifi.setVisibility(View.VISIBLE);
                gatewayName = getResources().getString(R.string.DDGateway);
            } else if ("D".equals(gatewayVersion.substring(0, 1))) {
                // For 'D' and 'G', only a model containing "FG" replaces the type. The 'D' branch
                // clears any type other than FGL80Q0 or FGC80M4, while the 'G' branch keeps the
                // previous value.
                if (!TextUtils.isEmpty(this.model) && this.model.contains("FG")) {
                    currentGatewayType = this.model;
                }
                if ("FGL80Q0".equals(currentGatewayType)) {
                    gatewayName = getResources().getString(R.string.IntelligentGateway) + "(80Q0)";
                } else if ("FGC80M4".equals(currentGatewayType)) {
                    ivWifi.setVisibility(View.VISIBLE);
                    gatewayName = getResources().getString(R.string.Gateway_dd_pro);
                } else {
                    currentGatewayType = "";
                    gatewayName = getResources().getString(R.string.IntelligentGateway);
                }

            } else if ("G".equals(gatewayVersion.substring(0, 1))) {
                if (!TextUtils.isEmpty(this.model) && this.model.contains("FG")) {
                    currentGatewayType = this.model;
                }
                if ("FGC80MT".equals(currentGatewayType)) {
                    ivWifi.setVisibility(View.VISIBLE);
                    gatewayName = getResources().getString(R.string.Gateway_dd_pro);
                } else {
                    gatewayName = getResources().getString(R.string.IntelligentGateway);
                }

            } else if ("L".equals(gatewayVersion.substring(0, 1))) {
                currentGatewayType = "FGC89T0";
                gatewayName = getResources().getString(R.string.IntelligentGateway) + "(89T0)";
            } else {
                currentGatewayType = "GD";
                gatewayName = getResources().getString(R.string.IntelligentGateway);
            }
            // The derived label is used only when the bean has no name. Types 1 and 2 set an empty
            // name, so they always get the label.
            if (TextUtils.isEmpty(mGatewayBean.getBindname())) {
                mGatewayBean.setBindname(gatewayName);
            }

            ivGatewayName.setRightText(mGatewayBean.getBindname());
            // An online value of 0 shows not online, and any other value shows online.
            String rightText = mGatewayBean.getOnline() == 0 ? getResources().getString(R.string.Not_online) : getResources().getString(R.string.Online);
            ivGatewayStatus.setRightText(rightText);
            ivGatewayDeviceNum.setRightText(mGatewayBean.getDevnum());
            ivGatewayNo.setRightText(String.valueOf(mGatewayBean.getBindid()));
            ivGatewayVersion.setRightText(gatewayVersion);
            ivGatewaySNID.setRightText(snid);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "Exception: " + e.getMessage());
        } finally {
            if (type == 2) {
                gatewayInfoPresenterIF.getGatewayNewVersionForGm();
            } else {
                gatewayInfoPresenterIF.getGatewayNewVersion();
            }
        }
        dismissAwaitDialog();
    }


    @Override
    public void onFailure(String code, String des) {
        dismissAwaitDialog();
        if (des.equals("com.talvator.error_reset")) {
            showToast(getResources().getString(R.string.toast_Gateway_reset_failure));
        } else if ("30".equals(code)) {
            dismissAwaitDialog();
            LogUtils.e(TAG, "unBindGatewayFailure: " + code + "===========" + des);
            showToast(des);
        } else if (des.equals("com.talvator.error_unbind_the_gateway")) {
            dismissAwaitDialog();
            LogUtils.e(TAG, "unBindGatewayFailure: " + code + "===========" + des);
            showToast(R.string.toast_Unbinding_the_gateway_failed);
        } else if (des.equals("com.talvator.failed_obtained_gateway_information")) {
            showToast(getResources().getString(R.string.Gateway_information_acquisition_failed));
        } else if (des.equals("com.talvator.Modifying_the_gateway_name_failed")) {
            showToast(getResources().getString(R.string.toast_fail_to_edit));
        } else
            LogUtils.e(TAG, "onFailure: " + des);

    }


    /**
     * These getters hand the presenter the values this screen holds.
     */
    @Override
    public String gatewayAccount() {
        return gatewayAccount;
    }

    @Override
    public String gatewayPassword() {
        return gatewayPassword;
    }

    @Override
    public String homeId() {
        // Reads the current home on every call, unlike currentHomeId.
        return FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
    }

    @Override
    public String gatewayName() {
        return updateGatewayName;
    }


    /**
     * Confirm trims the text. An empty text leaves the dialog open with a toast, an unchanged name
     * closes it without a request, and a new name is stored and sent through the presenter.
     */
    @Override
    public void showInputDialog(ItemView view) {

        InputDialog.Builder builder = new InputDialog.Builder(getContext());
        builder.setTitle(view.getLeftText())
                .setEditStr(view.getRightText());
        builder.setPositiveButton(getResources().getString(R.string.confirm), (dialogInterface, i) -> {
            // The lambdas read mInputDialog at click time, when the create() call below has
            // already assigned it.
            if (mInputDialog.getEditText().getText().toString().trim().length() > 0) {
                mInputDialog.dismiss();
                String content = mInputDialog.getEditText().getText().toString().trim();
                if (view.getRightText().equals(content)) {
                    return;
                }
                updateGatewayName = mInputDialog.getEditText().getText().toString().trim();
                gatewayInfoPresenterIF.updateGatewayName();
            } else {
                showToast(getResources().getString(R.string.hint_not_null));
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialogInterface, i) -> {
            mInputDialog.dismiss();
        });
        mInputDialog = builder.create();
        mInputDialog.show();
    }

    @Override
    public void updateGatewayNameSuccess(String result) {
        // Reads the dialog text again rather than updateGatewayName. Both hold the same trimmed
        // value, and the UpdateGatewayEvent lets other screens refresh.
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
        FbSPUtils.getInstance().saveCurrentHomeIdVersion(currentHomeId, false);
    }

    @Override
    public void unBindGatewaySuccess(String result) {
        SetMessagePushSingle.getInstance().setPushSetting("0", 0);
        SetMessagePushSingle.getInstance().setPushSettingToGM(gatewayAccount(), 0);
        dismissAwaitDialog();
        showToast(getResources().getString(R.string.toast_delete_succeed));
        if (FbSPUtils.getInstance().getCurrentHomeInfo().getBind() != null && FbSPUtils.getInstance().getCurrentHomeInfo().getBind().size() > 0) {
            TalvaTorSdk.getDeviceInstance().setGatewayParam(new GatewayParam()
                    .setAccessId("YOUR_ACCESS_ID")
                    .setKey("YOUR_KEY")
                    .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                    .setBindstr(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindstr())
                    .setModel(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getModel()));
        } else {
            TalvaTorSdk.getDeviceInstance().setGatewayParam(null);
        }
        EventBus.getDefault().post(new UpdateGatewayEvent());
        LogUtils.e(TAG, "unBindGatewaySuccess: 解绑网关成功 " + result);
        FbSPUtils.getInstance().saveCurrentHomeIdVersion(currentHomeId, false);
        finish();
    }


    @Override
    public void gatewayVersion(String result) {
        switch (result) {
            case "2":
                GatewayVersionUptate.getInstance().versionUpdate(this);
                FbSPUtils.getInstance().saveCurrentHomeIdVersion(currentHomeId, true);
                break;
            default:
                FbSPUtils.getInstance().saveCurrentHomeIdVersion(currentHomeId, false);
                break;
        }

    }


    @Override
    public void getNewGatewaySuccess(List<GatewayVersionResponse> gatewayVersions) {
        Log.e(TAG, "getNewGatewaySuccess: " + gatewayVersions.size());
        /**
         * 获取网关设备的版本
         */
        ddVersion = mGatewayBean.getVersion().replace(".", "").toCharArray();
        for (GatewayVersionResponse gatewayVersionResponse : gatewayVersions) {
            Log.e(TAG, "getNewGatewaySuccess: getBinname" + gatewayVersionResponse.getBinname());
            if (currentGatewayType != null && currentGatewayType.equals(gatewayVersionResponse.getBinname())) {
                newGatewayVerNo = gatewayVersionResponse.getVerName();
                newGatewayUrl=gatewayVersionResponse.getUrl();
                String ver = gatewayVersionResponse.getVerName().replace(".", "");
                Log.e(TAG, "getNewGatewaySuccess: ver" + ver);
                char[] ver2 = ver.toCharArray();
                //网关最新版的版本
                Log.e(TAG, "getNewGatewaySuccess: F" + Arrays.toString(ver2));
                // A current version starting with '2' always counts as old. performClick then
                // opens the upgrade prompt without a tap.
                if (ddVersion[0] == '2') {
                    gatewayVerIsOld = true;
                    ivGatewayVersion.setRightText(mGatewayBean.getVersion() + "(" + mActivity.getResources().getString(R.string.contact_us_version_hint_2) + ")");
                    ivGatewayVersion.performClick();
                } else if (ddVersion[0] != ver2[0]) {
                    gatewayVerIsOld = false;
                    ivGatewayVersion.setRightText(mGatewayBean.getVersion());
                } else {
                    //当前版本小于最新版本，判断为旧版本，进行提示
                    if (ddVersion.length >= 3 && ver2.length >= 3 && (ddVersion[1] < ver2[1] || (ddVersion[1] == ver2[1] && ddVersion[2] < ver2[2]))) {
                        gatewayVerIsOld = true;
                        ivGatewayVersion.setRightText(mGatewayBean.getVersion() + "(" + mActivity.getResources().getString(R.string.contact_us_version_hint_2) + ")");
                    } else {
                        gatewayVerIsOld = false;
                        ivGatewayVersion.setRightText(mGatewayBean.getVersion());
                    }
                }
                return;
            }
        }
        gatewayVerIsOld = false;
        ivGatewayVersion.setRightText(mGatewayBean.getVersion());
    }

    @Override
    public void showUpdateNewGateway(String newVerNo, String upgradeType, String upgrade_url) {
        this.upgradeType = upgradeType;
        this.upgrade_url = upgrade_url;
        if (ddVersion[0] == '2') {
            showRightOkDialog(mActivity.getResources().getString(R.string.Gateway_version_is_too_low), new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    isGatewayUpdatForGD = true;
                    startUpgrade();
                    gatewayInfoPresenterIF.backupGatewayForGD();
                }
            });
        } else {
            showRightOkDialog(mActivity.getResources().getString(R.string.gateway_version_hint) + newVerNo, new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    gatewayInfoPresenterIF.sendUpdateGatewayInstruction();
                }
            });
        }
    }

    @Override
    public String upgradeType() {
        return upgradeType;
    }

    @Override
    public String upgradeUrl() {
        return upgrade_url;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_device;
    }


    //是否确定清除一切数据
    protected void showCheckBoxDialog(String content, View.OnClickListener listener) {
        CheckBoxDialog.Builder builder = new CheckBoxDialog.Builder(mActivity)
                .setContent(content);
        builder.setPositiveButton(getResources().getString(R.string.confirm), listener);
        builder.setNegativeButton(getResources().getString(R.string.cancel), new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (checkBoxDialog != null) {
                    checkBoxDialog.dismiss();
                }
            }
        });

        this.isDelete = false;
        checkBoxDialog = builder.create(isDelete -> {
            this.isDelete = isDelete;
            LogUtils.e(TAG, "callback: " + isDelete);
        });
        checkBoxDialog.show();
        Window window = checkBoxDialog.getWindow();
        window.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageGateway messageGateway) {
        Log.e(TAG, "event: messageGateway" + messageGateway.getObj());
        if (messageGateway.getObj().equals("com.talvator.config_finish_close_info_ui")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gatewayInfoPresenterIF.unRegisterDevListener();
        keepScreenOn(this, false);
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        TalvaTorSdk.getUserInstance().unRegisterListener(mOnGatewayListener);
    }

    /**
     * Created on demand by startCountdown and cleared by cancelCountdown.
     */
    CountDownTimer mTimer;

    /**
     * The dialog cannot be cancelled, so it stays until an upgrade branch dismisses it. The
     * ConstraintSet is cloned from its layout so that progress updates can slide the percent
     * label.
     */
    void showProgressDialog() {
        dialog = new Dialog(this);
        View view = LinearLayout.inflate(this, R.layout.dialog_gateway_update, null);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        progressBar = view.findViewById(R.id.progress_bar);
        tvProgress = view.findViewById(R.id.tv_progress);
        parent = view.findViewById(R.id.cl_update);
        set = new ConstraintSet();
        set.clone(parent);
        dialog.show();
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updateProgress(int progress) {
        if (!isUpdateGateway) {
            return;
        }
        if (progress == 207) {
            if (dialog != null) {
                dialog.dismiss();
            }
            showAwaitDialog(R.string.Checking);
            Toast.makeText(this, R.string.Upgrade_download_completed, Toast.LENGTH_SHORT).show();
            return;
        } else if (progress == 208) {
            // On the backup path, 208 shows the new version and starts data recovery, keeping the
            // timer and screen lock until recovery reports. On the normal path it ends the upgrade
            // and notifies listeners.
            if (isGatewayUpdatForGD) {
                ivGatewayVersion.setRightText(newGatewayVerNo);
                gatewayVerIsOld = false;
                Toast.makeText(this, R.string.File_verification_succeeded, Toast.LENGTH_SHORT).show();
                gatewayInfoPresenterIF.recoverGatewayForGD();

            } else {
                dismissAwaitDialog();
                cancelCountdown();
                if (dialog != null) {
                    dialog.dismiss();
                }
                keepScreenOn(this, false);
                ivGatewayVersion.setRightText(newGatewayVerNo);
                gatewayVerIsOld = false;
                Toast.makeText(this, R.string.File_verification_succeeded, Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new UpdateGatewayEvent());
                return;
            }

        } else if (progress >= 0 && progress <= 120) {
            startUpdateTo80Q0 = true;
            if (progressBar != null && (progressBar == null || progressBar.getProgress() <= progress)) {
                if (isGatewayUpdatForGD) {
                    if (progressBar.getProgress() > progress - 30) {
                        return;
                    } else {
                        progress = progress - 30;
                    }
                }
                if (progress > 100) {
                    progress = 100;
                }
                progressBar.setProgress(progress);
                if (set != null && parent != null) {
                    tvProgress.setText(progress + "%");
                    float horizontalBias = (float) (progress / 100.0);
                    set.setHorizontalBias(R.id.tv_progress, horizontalBias);
                    Log.e(TAG, "updateProgress: 浮点。。。" + horizontalBias);
                    set.applyTo(parent);
                }
            }
        } else if (progress == 999) {
            // 999 ends the backup path: flag cleared, timer, dialog and screen lock released,
            // success toast and refresh event. Without the flag it does nothing.
            if (isGatewayUpdatForGD) {
                isGatewayUpdatForGD = false;
                dismissAwaitDialog();
                cancelCountdown();
                if (dialog != null) {
                    dialog.dismiss();
                }
                keepScreenOn(this, false);
                Toast.makeText(this, R.string.Upgrade_recover_succeeded, Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new UpdateGatewayEvent());
                return;
            }
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
            keepScreenOn(this, false);
            dismissAwaitDialog();
            cancelCountdown();
            Toast.makeText(this, R.string.upgrade_unsuccessful, Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void startUpgrade() {
        dismissRightOkDialog();
        keepScreenOn(this, true);
        startCountdown();
        showProgressDialog();
    }

    @Override
    public void deleteChildGatewaySuccess() {
        dismissAwaitDialog();
        showToast(getResources().getString(R.string.toast_delete_succeed));
        EventBus.getDefault().post(new UpdateGatewayEvent());
        finish();
    }

    @Override
    public void updateGatewayErrorForGD(int code) {
        if (dialog != null) {
            dialog.dismiss();
        }
        keepScreenOn(this, false);
        dismissAwaitDialog();
        cancelCountdown();
        int tip = 0;
        switch (code) {
            case 1:
                tip = R.string.upgrade_backup_unsuccessful;
                break;
            case 2:
                tip = R.string.upgrade_unsuccessful;
                break;
            case 3:
                tip = R.string.upgrade_recover_unsuccessful;
                break;
            default:
                break;
        }
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
    }

    /**
     * Of the SDK gateway callbacks, only data recovery is handled.
     */
    OnGatewayListener mOnGatewayListener = new OnGatewayListener() {
        @Override
        public void linkGateway() {

        }

        @Override
        public void unlinkGateway(String gateway) {

        }

        @Override
        public void onGatewayDataRecovery(String gateway, String result) {
            // Result "1" goes through updateProgress(999) to finish the backup path. Any other
            // result tears down the upgrade UI and offers a retry, which calls recoverGatewayForGD
            // again under a wait dialog.
            dismissImmediatelyAwaitDialog();
            if ("1".equals(result)) {
                updateProgress(999);
                dismissRightOkDialog();
            } else {
                if (dialog != null) {
                    dialog.dismiss();
                }
                keepScreenOn(mActivity, false);
                dismissAwaitDialog();
                cancelCountdown();
                Toast.makeText(mActivity, R.string.Upgrade_recovery_failed, Toast.LENGTH_SHORT).show();
                showRightOkDialog("数据恢复失败,是否继续恢复数据?", new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        gatewayInfoPresenterIF.recoverGatewayForGD();
                        showAwaitDialog(R.string.gateway_recover_GD);
                        dismissRightOkDialog();
                    }
                });
            }
        }


        @Override
        public void unlinkGatewayForReset(String account) {

        }
    };
    /**
     * Runs for 105000 + 60000 = 165000 ms with a tick each second. Each tick adds 1% while the bar
     * is below 98, so without device reports the bar reaches 98 after about 98 s. An existing
     * timer is restarted rather than replaced.
     */
    private void startCountdown() {
        if (mTimer == null) {
            mTimer = new CountDownTimer(105000 + 60000, 1000) {
                @Override
                public void onTick(long remainTime) {
                    Log.e(TAG, "======remainTime=====" + remainTime);
                    if (progressBar != null && progressBar.getProgress() < 98) {
                        progressBar.setProgress(progressBar.getProgress() + 1);
                        if (set != null && parent != null) {
                            int progress = +progressBar.getProgress();
                            tvProgress.setText(progress + "%");
                            float horizontalBias = (float) (progress / 100.0);
                            set.setHorizontalBias(R.id.tv_progress, horizontalBias);
                            Log.e(TAG, "updateProgress: 浮点。。。" + horizontalBias);
                            set.applyTo(parent);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    Log.e(TAG, "onFinish: " + dialog);
                    if (!isGatewayUpdatForGD) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        keepScreenOn(GatewayInfoActivity.this, false);
                        if (startUpdateTo80Q0 && "FGL80Q0".equals(currentGatewayType)) {
                            showCommonHintDialog("请断电重启网关", false, new OnNoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View view) {
                                    finish();
                                }
                            });
                        } else {
                            Toast.makeText(GatewayInfoActivity.this, R.string.upgrade_unsuccessful, Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            };
            mTimer.start();
        } else {
            mTimer.start();
        }

    }

    /**
     * Nulling the timer makes the next startCountdown build a fresh one.
     */
    private void cancelCountdown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    private void keepScreenOn(Context context, boolean on) {
        isUpdateGateway = on;
        if (on) {
            wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "==KeepScreenOn==");
            wakeLock.acquire();
        } else {
            if (wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
            }
        }
    }
}
