/*
 * Shows the current home's scenes in a pull-to-refresh list and keeps that list in step with scene
 * changes reported by the device SDK. initView registers with EventBus and the SDK scene listener,
 * initData builds the adapter and asks the presenter for all scenes, and the presenter answers
 * through showScenesList or onFailure. The SDK's create, update and delete callbacks edit
 * autoSceneBeanList in place and hand it back to the adapter. Each of those changes, and each full
 * load, is also posted on EventBus as an EventMessage, but only for scenes whose first condition
 * has type 2. A home switch clears the list and fetches it again after a delay.
 */
package com.talvator.smart2.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.EventMessage;
import com.talvator.smart.massage_event.SwitchHomeEvent;
import com.talvator.smart.massage_event.UpdateDeviceNameEvent;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.contact.ScreenUtils;
import com.talvator.smart.widget.dialog.BottomSelectDialog;
import com.talvator.smart2.adapter.SmartScenesListRecycleAdapter2;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.device.listener.OnSceneListener;
import com.talvator.smart2.presenter.SmartPresenter2;
import com.talvator.smart2.presenter.presenter_interface.SmartPresenterIF2;
import com.talvator.smart2.view.activity.smart.SmartScenesActivity2;
import com.talvator.smart2.view.view_interface.SmartViewIF2;
import com.kdlc.lczx.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartFragment2 extends BaseFragment implements SmartViewIF2, OnRefreshLoadMoreListener {
    /**
     * Intent extra key used by the bottom dialog to pass the 1-based position of the chosen item
     * to SmartScenesActivity2.
     */
    public static final String scene_action_type = "scene_action_type";
    @BindView(R.id.rv_smart_mode)
    RecyclerView rvSmartMode;
    @BindView(R.id.iv_left_image)
    ImageView ivAdd;
    /**
     * Spacer view whose height initView sets to the status bar height.
     */
    @BindView(R.id.v)
    View v;
    @BindView(R.id.ll_smart)
    LinearLayout llSmart;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl_pull)
    SmartRefreshLayout srlPull;
    @BindView(R.id.wdh_pull)
    WaterDropHeader wdhPull;
    Unbinder unbinder;
    private static final String TAG = "SmartFragment2";
    SmartScenesListRecycleAdapter2 adapter;
    LinearLayoutManager layoutManager;

    Activity mActivity;

    /**
     * Shared with the SDK listener callbacks, which edit it by index. showScenesList replaces it
     * wholesale, and each edit is pushed to the adapter again through updateData.
     */
    public List<AutoSceneBean> autoSceneBeanList = new ArrayList<>();


    SmartPresenterIF2 smartPresenterIF;

    {
        // The instance initializer runs before any lifecycle callback, so the presenter already
        // exists when initData and onRefresh use it.
        smartPresenterIF = new SmartPresenter2(this);
    }

    String[] week;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_smart;
    }

    @Override
    public boolean onBack() {
        return false;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        // Sizing the spacer to the status bar height makes the views below it start beneath the
        // status bar.
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusHeight(mContext);
        v.setLayoutParams(layoutParams);
        mActivity = getActivity();
        MyApplication.mSmartFragment2 = this;
        tvTitle.setText(getResources().getString(R.string.smart));
        // Registering here is required for the two @Subscribe handlers; onDestroyView unregisters
        // it.
        EventBus.getDefault().register(this);
        week = new String[]{
                getResources().getString(R.string.Monday),
                getResources().getString(R.string.Tuesday),
                getResources().getString(R.string.Wednesday),
                getResources().getString(R.string.Thursday),
                getResources().getString(R.string.Friday),
                getResources().getString(R.string.Saturday),
                getResources().getString(R.string.Sunday)
        };
        // This listener stays registered until onDestroy, which is longer than the EventBus
        // registration that ends in onDestroyView.
        TalvaTorSdk.getDeviceInstance2().registerListener(mOnSceneListener);
    }

    @Override
    public void initListener() {

        srlPull.setEnableRefresh(true);//是否启用下拉刷新功能
        srlPull.setEnableLoadMore(false);//是否启用上拉加载功能
        srlPull.setOnRefreshLoadMoreListener(this);
        // OnNoDoubleClickListener filters out repeated taps. The checks then run in order: home
        // permission, gateway presence, and finally attachment before the activity starts.
        ivAdd.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A current home permission value of 1 stops here with a toast, so no scene editor
                // opens.
                if (FbSPUtils.getInstance().getCurrentHomeInfo().getPermission() == 1) {
                    showToast(R.string.no_permission);
                    return;
                }
                if (TalvaTorSdk.getDeviceInstance().getGatewayParam() == null) {
                    showToast(R.string.main_gateway_status_hint);
                    return;
                }
                // Starting an activity from a fragment that is not attached throws
                // IllegalStateException, so the click is ignored in that case.
                if (isAdded()) {
                    Intent intent = new Intent(mContext, SmartScenesActivity2.class);
                    intent.putExtra("scenes", 1);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter must exist before the fetch, because showScenesList and the SDK callbacks
        // call adapter.updateData.
        setAdapter();
        smartPresenterIF.getAllScenes();
    }

    void setAdapter() {
        adapter = new SmartScenesListRecycleAdapter2(mContext, autoSceneBeanList, R.layout.item_smart);
        layoutManager = new MyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvSmartMode.setLayoutManager(layoutManager);
        rvSmartMode.setAdapter(adapter);
    }

    @Override
    public void onSuccess(String message) {
    }

    @Override
    public void onFailure(String errorCode, String reason) {
        // With a null error code, error handling and logging are skipped, but the refresh spinner
        // is still stopped below.
        if (errorCode != null) {
            PublicErrorCode.deviceCloudError(errorCode);
            Log.e(TAG, "SmartFragment...onFailure: " + errorCode + "..." + reason);
        }
        // srlPull is null once the bindings are cleared, so a response that arrives after the view
        // is gone only skips this step.
        if (srlPull != null) {
            srlPull.finishRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {

        // The spinner started by the pull is stopped in showScenesList or in onFailure, depending
        // on how the presenter answers.
        smartPresenterIF.getAllScenes();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register call in initView, so every new view registers once and
        // unregisters once.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mOnSceneListener != null) {
            TalvaTorSdk.getDeviceInstance2().unRegisterListener(mOnSceneListener);
        }

    }



    /**
     * 切换家庭事件
     *
     * @param switchHomeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchHomeEvent(SwitchHomeEvent switchHomeEvent) {

        Log.e(TAG, "event: 切换家庭");
        // The old home's scenes vanish from the list at once. The fetch then runs after a 4000 ms
        // sleep on a background thread and is handed back to the UI thread.
        autoSceneBeanList.clear();
        adapter.notifyDataSetChanged();
        new Thread(() -> {

            try {
                Thread.sleep(4000);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been detached during the four-second wait, and in
                        // that case the fetch is skipped.
                        if (isAdded()) {
                            smartPresenterIF.getAllScenes();
                        }
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();

    }

    @Override
    public void showScenesList(List<AutoSceneBean> autoSceneBeanList) {
        // This replaces the field with the presenter's list, so later SDK callbacks edit that same
        // list object.
        this.autoSceneBeanList = autoSceneBeanList;
        adapter.updateData(autoSceneBeanList);
        if (srlPull != null) {
            srlPull.finishRefresh();
        }


        // Keeps only scenes whose first condition has type 2. For example, three scenes whose
        // first conditions have types 1, 2 and 2 result in a posted list of two. Each scene must
        // have at least one condition for get(0) to succeed.
        List<AutoSceneBean> filterShortcutScene=new ArrayList<>();
        for(AutoSceneBean autoSceneBean:autoSceneBeanList){

            AutoSceneBean.Event.Condition condition = autoSceneBean.getEvent().getConditions().get(0);
            if(condition.getType().equals(2)){
                filterShortcutScene.add(autoSceneBean);
            }

        }

        EventBus.getDefault().post(new EventMessage<List<AutoSceneBean>>(EventMessage.code_get_scene, filterShortcutScene));


    }



    /**
     * The SDK calls these after scene changes. Each callback mutates autoSceneBeanList and then
     * refreshes the adapter.
     */
    OnSceneListener mOnSceneListener = new OnSceneListener() {

        @Override
        public void onExecScene(String code) {

        }

        @Override
        public void onCreateOrUpdateScene(AutoSceneBean autoSceneBean) {

            Log.e(TAG, "onCreateOrUpdateScene: " + autoSceneBean.getName());

            // An incoming scene matches an entry with an equal name or an equal order. The first
            // match is replaced and the method returns; otherwise the scene is appended. For
            // example, with A (order 1) and B (order 2) in the list, an incoming C with order 2
            // replaces B.
            for (int i = 0; i < autoSceneBeanList.size(); i++) {
                if (autoSceneBeanList.get(i).getName().equals(autoSceneBean.getName()) ||
                        autoSceneBeanList.get(i).getOrder().equals(autoSceneBean.getOrder())) {
                    autoSceneBeanList.set(i, autoSceneBean);
                    adapter.updateData(autoSceneBeanList);
                    AutoSceneBean.Event.Condition condition = autoSceneBean.getEvent().getConditions().get(0);

                    if(condition.getType().equals(2)){

                        EventBus.getDefault().post(new EventMessage<AutoSceneBean>(EventMessage.code_scene_update, autoSceneBean));

                    }
                    return;
                }
            }
            // No entry matched on name or order, so the scene is treated as new and added at the
            // end.
            autoSceneBeanList.add(autoSceneBean);
            adapter.updateData(autoSceneBeanList);


            AutoSceneBean.Event.Condition condition = autoSceneBean.getEvent().getConditions().get(0);

            if(condition.getType().equals(2)){

                EventBus.getDefault().post(new EventMessage<AutoSceneBean>(EventMessage.code_scene_add, autoSceneBean));

            }



        }

        @Override
        public void onDeleteScene(String sceneName) {
            Log.e(TAG, "onDeleteScene: " + sceneName);

            // Only the first entry with this name is removed. Its condition is read, and the event
            // posted, before the removal, while index i still points to that scene.
            for (int i = 0; i < autoSceneBeanList.size(); i++) {
                if (autoSceneBeanList.get(i).getName().equals(sceneName)) {

                   AutoSceneBean.Event.Condition condition= autoSceneBeanList.get(i).getEvent().getConditions().get(0);

                    if(condition.getType().equals(2)){
                        // The deletion event carries only the scene name, not the bean.
                        EventBus.getDefault().post(new EventMessage<String>(EventMessage.code_scene_del, sceneName));

                    }

                    autoSceneBeanList.remove(i);
                    adapter.updateData(autoSceneBeanList);
                    return;
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDeviceNameEvent(UpdateDeviceNameEvent event) {

    }


    private void showSelectDialog(List<String> list) {
        BottomSelectDialog.SelectDialogListener listener = new BottomSelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, SmartScenesActivity2.class);
                intent.putExtra("scenes", 1);
                // The dialog position is 0-based, so the first item sends 1, the second sends 2,
                // and so on.
                intent.putExtra(scene_action_type, position + 1);
                startActivity(intent);
            }
        };

        BottomSelectDialog dialog = new BottomSelectDialog(mActivity, R.style.SelectDialog, listener, list, mActivity.getResources().getString(R.string.bottomDialog_select));
        dialog.setItemColorAndSize(ContextCompat.getColor(mActivity, R.color.color_black_33), ContextCompat.getColor(mActivity, R.color.color_black_33), 18, 16);
        // Showing a dialog for a finishing activity can fail. The window attributes are set after
        // show() so that they apply to the window that has just been shown.
        if (!mActivity.isFinishing()) {
            dialog.show();
            Window dialogWindow = dialog.getWindow();

            // Removing the decor padding and setting MATCH_PARENT width lets the dialog span the
            // full screen width.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(params);
        }
    }
}
