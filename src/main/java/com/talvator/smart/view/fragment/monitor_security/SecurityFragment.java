/*
 * Lists the security-capable devices taken from the home fragment's device list and lets the user
 * arm or disarm gateway 1 through TalvaTorSdk. The two header buttons send setDefenseStatus. State
 * changes reported to the registered OnDefenceListener update defenseStatus, repaint the adapter
 * rows and set the header text and icon. getAllDevice rebuilds the list when the fragment is shown
 * again, when the home is switched and when a device-update event arrives. EventBus and the SDK
 * listener are attached in initView and removed in onDestroy.
 */
package com.talvator.smart.view.fragment.monitor_security;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.talvator.smart.R;
import com.talvator.smart.adapter.SecurityDeviceRecyclerAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.bean.SecurityDeviceBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.listener.OnDefenceListener;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.SwitchHomeEvent;
import com.talvator.smart.massage_event.UpdateAllDeviceEvent;
import com.talvator.smart.presenter.SecurityPresenter;
import com.talvator.smart.presenter.presenter_interface.SecurityPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.SetMessagePushSingle;
import com.talvator.smart.utils.JudgingControllableDeviceUtils;
import com.talvator.smart.view.view_interface.SecurityViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecurityFragment extends BaseFragment implements SecurityViewIF {
    @BindView(R.id.abl_layout)
    AppBarLayout ablLayout;
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.cl_header)
    CoordinatorLayout clHeader;
    @BindView(R.id.iv_arming)
    ImageView ivArming;
    @BindView(R.id.iv_disarm)
    ImageView ivDisarm;
    @BindView(R.id.rl_defence_1)
    ConstraintLayout rlDefence1;
    @BindView(R.id.rl_defence_2)
    ConstraintLayout rlDefence2;
    @BindView(R.id.rl_background)
    ImageView rlBackground;
    Unbinder unbinder;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_header_hint)
    TextView tvHeaderHint;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    SecurityDeviceRecyclerAdapter adapter;
    /**
     * The adapter keeps this same list object, so getAllDevice clears and refills it in place
     * instead of replacing it.
     */
    List<SecurityDeviceBean> deviceBeanList = new ArrayList<>();

    /**
     * The presenter is created when the field is initialised and is given this view for callbacks.
     */
    SecurityPresenterIF securityPresenterIF = new SecurityPresenter(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seurity;
    }

    @Override
    public boolean onBack() {
        return false;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // EventBus and the SDK defence listener are registered here; both are unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);

        TalvaTorSdk.getDeviceInstance().registerDevListener(onDefenceListener);
        // The adapter must exist before getAllDevice or the defence listener calls
        // notifyDataSetChanged on it.
        setAdapter();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {
        // OnNoDoubleClickListener filters out repeated taps, so a quick double tap sends only one
        // arm request.
        rlDefence1.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Gateway 1 is the same id the defence listener checks. Per the status comment
                // below, a 1 arms. On success, a push setting is also written; on error, the
                // arming-failure toast is shown.
                TalvaTorSdk.getDeviceInstance().setDefenseStatus(1, 1, new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... strings) {
                        SetMessagePushSingle.getInstance().setPushSetting("0", 1);
                        Log.e(TAG, "onSuccess: " + strings[0]);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        Log.e(TAG, "setDefenseStatus...onError: " + code + "..." + msg);
                        showToast(R.string.arming_failure);
                    }
                });
            }
        });

        rlDefence2.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A 0 disarms. A success only logs, so the screen changes only when the listener
                // reports the new status.
                TalvaTorSdk.getDeviceInstance().setDefenseStatus(1, 0, new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... strings) {
                        Log.e(TAG, "onSuccess: " + strings[0]);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        Log.e(TAG, "setDefenseStatus...onError: " + code + "..." + msg);
                        showToast(R.string.disarm_failure);
                    }
                });
            }
        });
    }

    @Override
    public void setAdapter() {
        adapter = new SecurityDeviceRecyclerAdapter(mContext, deviceBeanList, R.layout.item_security_device);
        rvDevice.setLayoutManager(new MyLinearLayoutManager(mContext));
        rvDevice.setAdapter(adapter);
    }

    @Override
    public void getAllDevice() {
        // Clearing first means an empty home list leaves an empty security list.
        deviceBeanList.clear();
        for (DeviceBean deviceBean : MyApplication.mHomeFragment.mDeviceBeanList) {
            if (JudgingControllableDeviceUtils.defenceDevice(deviceBean.getDeviceid())) {
                // Only devices whose id passes defenceDevice are kept. Each is wrapped around a
                // clone instead of the shared home instance.
                deviceBeanList.add(new SecurityDeviceBean(deviceBean.clone()));
            }
        }
        // Rows are repainted with the last known defenseStatus, so a rebuilt list keeps showing
        // the current armed state.
        adapter.notifyDataSetChanged(defenseStatus);
    }

    @Override
    public void onSuccess(String data) {
        super.onSuccess(data);
        dismissAwaitDialog();
    }

    @Override
    public void onFailure(String errorCode, String message) {

        super.onFailure(errorCode, message);
        dismissAwaitDialog();
        Log.e(TAG, "SecurityFragment...onFailure: " + errorCode + "..." + message);
        // On failure, the error code is also passed to PublicErrorCode.deviceCloudError.
        PublicErrorCode.deviceCloudError(errorCode);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible, it shows the loading dialog, rebuilds the list
        // and queries the status.
        if (!hidden) {
            showAwaitDialog(R.string.dialog_loading);
            getAllDevice();
            TalvaTorSdk.getDeviceInstance().getDefenseStatus(1, new OnDeviceResultCallback() {
                @Override
                public void onSuccess(String... strings) {
                    dismissImmediatelyAwaitDialog();
                    Log.e(TAG, "onSuccess...getDefenseStatus: " + strings[0]);
                }

                @Override
                public void onError(String code, String msg) {
                    Log.e(TAG, "onError: " + code + "..." + msg);
                    dismissImmediatelyAwaitDialog();
                    // On error, the rows are painted as disarmed and the outstation icon is shown.
                    // The defenseStatus field is not changed.
                    adapter.notifyDataSetChanged(false);
                    ivIcon.setBackgroundResource(R.mipmap.icon_security_outstation);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(SwitchHomeEvent event) {
        getAllDevice();
        // The list is rebuilt first; the status query is skipped when the SDK has no gateway data.
        if (TalvaTorSdk.getDeviceInstance().getGatewayData() == null) {
            return;
        }
        TalvaTorSdk.getDeviceInstance().getDefenseStatus(1, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                Log.e(TAG, "getDefenseStatus...onSuccess: " + strings[0]);
            }

            @Override
            public void onError(String code, String msg) {
                Log.e(TAG, "getDefenseStatus...onError: " + code + "..." + msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageAllDeviceEvent(UpdateAllDeviceEvent event) {
        getAllDevice();
    }

    /**
     * The last state reported for gateway 1. It stays false until the listener reports status 1.
     */
    boolean defenseStatus = false;
    OnDefenceListener onDefenceListener = new OnDefenceListener() {
        @Override
        public void onDefenseStatus(int gateway_id, int status) {
            Log.e(TAG, "onDefenseStatus: " + gateway_id + "..." + status);
            // Events for other gateway ids, and statuses other than 0 and 1, are ignored.
            if (gateway_id == 1) {
                /* 0: 撤防, 1: 布防*/
                switch (status) {
                    case 0:
                        defenseStatus = false;
                        adapter.notifyDataSetChanged(defenseStatus);
                        tvHeaderHint.setText(getResources().getString(R.string.disarm_start));
                        ivIcon.setBackgroundResource(R.mipmap.icon_security_disarm);
                        break;
                    case 1:
                        defenseStatus = true;
                        adapter.notifyDataSetChanged(defenseStatus);
                        tvHeaderHint.setText(getResources().getString(R.string.arming_start));
                        ivIcon.setBackgroundResource(R.mipmap.icon_security_arming);
                        break;
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both registrations made in initView are released here. Otherwise the bus and the SDK
        // would keep calling a destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (onDefenceListener != null) {
            TalvaTorSdk.getDeviceInstance().unRegisterDevListener(onDefenceListener);
        }
    }
}
