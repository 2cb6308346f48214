/*
 * Shows the security screen for the current home: a list of defence-capable devices taken from the
 * home fragment's device list, plus a header hint and icon that reflect the armed state of zone 1,
 * with two tiles that arm or disarm zone 1 through the SDK's second device instance. Zone state
 * reaches the shared defenseStatus flag by two paths, and both update the adapter, hint text and
 * icon the same way. One path is the registered OnDefenceListener; the other is the one-shot
 * getDefenseStatus query that runs each time the fragment becomes visible. EventBus events for
 * home switches and device-list updates rebuild the device list. The adapter created in setAdapter
 * during initView must exist before getAllDevice or any state callback runs, because they all call
 * it.
 */
package com.talvator.smart2.view.fragment.monitor_security;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.SwitchHomeEvent;
import com.talvator.smart.massage_event.UpdateAllDeviceEvent;
import com.talvator.smart.presenter.SecurityPresenter;
import com.talvator.smart.presenter.presenter_interface.SecurityPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.SetMessagePushSingle;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.JudgingControllableDeviceUtils;
import com.talvator.smart.view.view_interface.SecurityViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart2.adapter.SecurityDeviceRecyclerAdapter2;
import com.talvator.smart2.device.bean.DefenseBean;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.callback.OnDefenseCallback;
import com.talvator.smart2.device.listener.OnDefenceListener;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 安防界面
 */
public class SecurityFragment2 extends BaseFragment implements SecurityViewIF {



    @BindView(R.id.rl_defence_1)
    ConstraintLayout rlDefence1;
    @BindView(R.id.rl_defence_2)
    ConstraintLayout rlDefence2;
    @BindView(R.id.rl_background)
    ImageView rlBackground;
    @BindView(R.id.iv_arming)
    ImageView ivArming;
    @BindView(R.id.iv_disarm)
    ImageView ivDisarm;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.abl_layout)
    AppBarLayout ablLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.cl_header)
    CoordinatorLayout clHeader;
    @BindView(R.id.tv_header_hint)
    TextView tvHeaderHint;
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.btn_defence_add)
    Button btnDefenceAdd;
    @BindView(R.id.btn_defence_delete)
    Button btnDefenceDelete;
    @BindView(R.id.ll_defence_test)
    LinearLayout llDefenceTest;
    /**
     * Holds the ButterKnife binding, whose unbind clears every view field above.
     */
    Unbinder unbinder;

    //适配器
    SecurityDeviceRecyclerAdapter2 adapter;
    //当前家庭下的安防设备
    List<DeviceBean2> deviceBeanList = new ArrayList<>();

    /**
     * The presenter is built when the fragment object is constructed, before any view exists, with
     * this fragment as its view interface.
     */
    SecurityPresenterIF securityPresenterIF = new SecurityPresenter(this);


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seurity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Registration happens once per view creation; onDestroy unregisters both the SDK
        // listener and this EventBus subscription.
        EventBus.getDefault().register(this);

        // Pushed zone-state changes from the SDK arrive through onDefenceListener, which can
        // update the header and list at any time after this point.
        TalvaTorSdk.getDeviceInstance2().registerListener(onDefenceListener);
        // Creates the adapter that getAllDevice and both state paths call; any of them running
        // before this line would hit a null adapter.
        setAdapter();
    }

    /**
     * Shows the test panel and wires its two buttons to create or remove zone 2, named "防区2"; the
     * add and delete results are ignored.
     */
    private void test() {
        llDefenceTest.setVisibility(View.VISIBLE);
        btnDefenceAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //添加到防区里面的第一个设备
                DeviceBean2 deviceBean = MyApplication.mHomeFragment2.mDeviceBeanList.get(0);
                List<DefenseBean.DefenseMember> defenseMembers = new ArrayList<>();
                // The zone member is identified by the index, child gateway id and device uid
                // copied from the chosen device.
                defenseMembers.add(new DefenseBean.DefenseMember()
                        .setIndex(deviceBean.getIndex())
                        .setChildGatewayId(deviceBean.getChildGatewayId())
                        .setDeviceUid(deviceBean.getDeviceUid()));
                // The new zone uses id 2 and state 0, the same pair the delete button passes, so
                // one tap of each undoes the other.
                TalvaTorSdk.getDeviceInstance2().addDefense(new DefenseBean()
                        .setDefenseId(2)
                        .setName("防区2")
                        .setMembers(defenseMembers)
                        .setState(0), new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... results) {

                    }

                    @Override
                    public void onError(String code, String error) {

                    }
                });
            }
        });
        btnDefenceDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalvaTorSdk.getDeviceInstance2().deleteDefense(2, "防区2", new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... results) {

                    }

                    @Override
                    public void onError(String code, String error) {

                    }
                });
            }
        });
    }

    @Override
    public void initListener() {
        // OnNoDoubleClickListener filters rapid repeat taps so that one tap sends one command.
        rlDefence1.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Arguments are zone 1 and state 1; state 1 is the value that onDefenseStatus
                // treats as armed.
                TalvaTorSdk.getDeviceInstance2().setDefenseStatus(1, 1, new OnDeviceResultCallback() {
                    // On success the header is not changed here; the displayed state changes only
                    // when the listener or the visibility query reports it.
                    @Override
                    public void onSuccess(String... results) {
                        //绑定消息推送
                        if (FbSPUtils.getInstance().getCurrentHomeInfo() != null &&
                                FbSPUtils.getInstance().getCurrentHomeInfo().getBind() != null &&
                                FbSPUtils.getInstance().getCurrentHomeInfo().getBind().size() > 0) {
                            SetMessagePushSingle.getInstance().setPushSettingToGM(
                                    FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid(),
                                    1);
                        }

                        // Logging reads results[0], so this expects the SDK to pass at least one
                        // result string.
                        Log.e(TAG, "onSuccess: " + results[0]);
                    }

                    @Override
                    public void onError(String code, String error) {
                        Log.e(TAG, "setDefenseStatus...onError: " + code+"..."+error);
                        showToast(R.string.arming_failure);
                    }
                });
            }
        });
        rlDefence2.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Zone 1 with state 0 disarms, matching the 0 case in onDefenseStatus; unlike
                // arming, no push setting is sent.
                TalvaTorSdk.getDeviceInstance2().setDefenseStatus(1, 0, new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... results) {
                        Log.e(TAG, "onSuccess: " + results[0]);
                    }

                    @Override
                    public void onError(String code, String error) {
                        Log.e(TAG, "setDefenseStatus...onError: " + code+"..."+error);
                        showToast(R.string.disarm_failure);
                    }
                });
            }
        });
    }

    @Override
    public void setAdapter() {
        // The adapter shares the deviceBeanList object, so getAllDevice must refill that same list
        // in place; assigning a new list would leave the adapter showing the old one.
        adapter = new SecurityDeviceRecyclerAdapter2(mContext, deviceBeanList, R.layout.item_security_device);
        rvDevice.setLayoutManager(new MyLinearLayoutManager(mContext));
        rvDevice.setAdapter(adapter);
    }

    @Override
    public boolean onBack() {
        // Returning false leaves the back press for the host to handle.
        return false;
    }

    @Override
    public void getAllDevice() {
        // Clearing first means repeated calls from visibility changes and events rebuild the list
        // instead of appending duplicates.
        deviceBeanList.clear();
        for (DeviceBean2 deviceBean : MyApplication.mHomeFragment2.mDeviceBeanList) {
            // Keeps only devices whose type defenceDeviceToGm accepts, in the same order as the
            // home fragment's list.
            if (JudgingControllableDeviceUtils.defenceDeviceToGm(deviceBean.getDeviceType())) {

                deviceBeanList.add(deviceBean);

            }
        }

        // Passes the current armed flag so the rows draw in that state; before any status arrives
        // the flag is false, so the rows draw as disarmed.
        adapter.notifyDataSetChanged(defenseStatus);
    }

    @Override
    public void onSuccess(String uid) {
        super.onSuccess(uid);
        // Closes the loading dialog opened in onHiddenChanged once a device operation reports
        // success.
        dismissAwaitDialog();
    }

    @Override
    public void onFailure(String uid, String error) {
        super.onFailure(uid, error);
        dismissAwaitDialog();
        Log.e(TAG, "SecurityFragment...onFailure: " + uid+"..."+error);
        // Hands the uid to the shared cloud error handler after the dialog is closed.
        PublicErrorCode.deviceCloudError(uid);
    }


    /**
     * 防区状态  false 撤防状态，  true  布防状态
     */
    boolean defenseStatus = false;

    //获取防区的回调
    OnDefenceListener onDefenceListener = new OnDefenceListener() {
        // Only zone 1 is handled, and only states 0 and 1; for example, id 1 with state 1 sets the
        // flag to true and shows the arming hint and icon, while id 2 or state 5 leaves the screen
        // unchanged.
        @Override
        public void onDefenseStatus(String uid, int defenseId, String defenseName, int defenseState) {
            Log.e(TAG, "onDefenseStatus: "+defenseId+"..."+defenseState );
            switch (defenseId) {
                case 1:
                    //获取防区状态

                    switch (defenseState) {
                        case 0:
                            //撤防状态
                            defenseStatus = false;
                            // The adapter is notified before the header is updated, so the rows
                            // and the header switch together on the main thread.
                            adapter.notifyDataSetChanged(defenseStatus);
                            tvHeaderHint.setText(getResources().getString(R.string.disarm_start));
                            ivIcon.setBackgroundResource(R.mipmap.icon_security_disarm);
                            break;
                        case 1:
                            defenseStatus = true;
                            adapter.notifyDataSetChanged(defenseStatus);
                            //布防状态
                            tvHeaderHint.setText(getResources().getString(R.string.arming_start));
                            ivIcon.setBackgroundResource(R.mipmap.icon_security_arming);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }

        // Zone additions and deletions reported by the SDK do not change this screen.
        @Override
        public void onAddDefense(String gatewayUid, DefenseBean defenseBean) {

        }

        @Override
        public void onDeleteDefense(String gatewayUid, int defenseId, String defenseName) {

        }
    };


    /**
     * 当用户切换并显示这个界面的时候，调用获取防区状态
     *
     * @param hidden true 隐藏，false 显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment is being shown; the dialog opens, the device list is rebuilt
        // from current data, and then the zone state is queried.
        if (!hidden) {
            showAwaitDialog(R.string.dialog_loading);
            getAllDevice();
            TalvaTorSdk.getDeviceInstance2().getDefenseStatus(new OnDefenseCallback() {
                @Override
                public void onSuccess(List<DefenseBean> defenseBeanList) {
                    dismissImmediatelyAwaitDialog();
                    // A null or empty result closes the dialog but keeps the previous flag, hint
                    // and icon.
                    if (defenseBeanList != null && defenseBeanList.size() > 0) {
                        for (DefenseBean defenseBean : defenseBeanList) {
                            //只处理第一个防区Id为1的防区
                            if (defenseBean.getDefenseId().equals(1)) {
                                //获取防区状态
                                switch (defenseBean.getState()) {
                                    case 0:
                                        //撤防状态
                                        defenseStatus = false;
                                        adapter.notifyDataSetChanged(defenseStatus);
                                        tvHeaderHint.setText(getResources().getString(R.string.disarm_start));
                                        ivIcon.setBackgroundResource(R.mipmap.icon_security_disarm);
                                        break;
                                    case 1:
                                        defenseStatus = true;
                                       adapter.notifyDataSetChanged(defenseStatus);
                                        //布防状态
                                        tvHeaderHint.setText(getResources().getString(R.string.arming_start));
                                        ivIcon.setBackgroundResource(R.mipmap.icon_security_arming);
                                        break;
                                    default:
                                        break;
                                }
                                // Stops the loop once zone 1 has been applied.
                                return;
                            }
                        }
                    }
                }

                @Override
                public void onError(String code, String error) {
                    Log.e(TAG, "onError: "+code+"..."+error );
                    dismissImmediatelyAwaitDialog();
                    // On failure the rows draw as disarmed and the icon shows the outstation
                    // image, but the defenseStatus flag and the hint text keep their previous
                    // values.
                    adapter.notifyDataSetChanged(false);
                    ivIcon.setBackgroundResource(R.mipmap.icon_security_outstation);
                }
            });
        }
    }

    //切换家庭时  获取防区状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(SwitchHomeEvent event) {
        // The list is rebuilt for the new home before the gateway check, so it refreshes even when
        // the status query is skipped.
        getAllDevice();
        // Without gateway data on the first device instance, no zone query is made.
        if (TalvaTorSdk.getDeviceInstance().getGatewayData() == null) return;

        // This query goes through getDeviceInstance rather than getDeviceInstance2, and its
        // success result is only logged.
        TalvaTorSdk.getDeviceInstance().getDefenseStatus(1, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... results) {
                Log.e(TAG, "onSuccess...getDefenseStatus: " + results[0]);

            }

            @Override
            public void onError(String code, String error) {
                Log.e(TAG, "onError: "+code+"..."+error );
                showToast(R.string.get_defence_failure);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageAllDeviceEvent(UpdateAllDeviceEvent event) {
        // Delivered on the main thread, so the adapter is refreshed on the UI thread.
        getAllDevice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters with EventBus here, in onDestroy, to balance the register call in initView.
        EventBus.getDefault().unregister(this);
        // The listener field is assigned when the fragment is constructed, so this check passes
        // unless the field was later cleared.
        if (onDefenceListener != null){
            TalvaTorSdk.getDeviceInstance2().unRegisterListener(onDefenceListener);
        }
    }

}
