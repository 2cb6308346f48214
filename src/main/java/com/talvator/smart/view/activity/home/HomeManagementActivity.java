/*
 * Lists the homes of the signed-in user and lets them edit or leave each one. The list is built by
 * updateData from the SDK user object: homes with permission 0 come first, then those with
 * permission 1 or 6. A tap on a permission-0 home opens HomeInfoEditActivity with the home id and
 * the number of such homes. A tap on any other home asks for confirmation and then asks the
 * presenter to quit it. The list is rebuilt from the SDK user whenever the SDK home listener or a
 * HomeInfoUpdateEvent reports a change.
 */
package com.talvator.smart.view.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.R;
import com.talvator.smart.adapter.HomeManagementRecycleAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.device.bean.response.UserInfoNoticeResponse;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.HomeInfoUpdateEvent;
import com.talvator.smart.presenter.HomeManagementPresenter;
import com.talvator.smart.presenter.presenter_interface.HomeManagementPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.callback.OnHomeListener;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.view.view_interface.HomeManagementViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeManagementActivity extends BaseToolBarActivity implements HomeManagementViewIF {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Built over homeInfoList. updateData refills that same list object in place instead of
     * replacing it, then calls notifyDataSetChanged on this adapter.
     */
    HomeManagementRecycleAdapter recycleAdapter;

    HomeManagementPresenterIF homeManagementPresenterIF;
    /**
     * Intent extra key under which creatorSum is handed to HomeInfoEditActivity.
     */
    public static String CREATOR_SUM = "com.talvator.creatorSum";

    /**
     * Display order is the permission-0 homes first, then the permission 1 or 6 homes. Click
     * positions and exitHomeSuccess positions index into this list.
     */
    List<User.HomeInfo> homeInfoList = new ArrayList<>();
    /**
     * Number of permission-0 homes found by the last updateData run. It is reset to 0 at the start
     * of each run.
     */
    int creatorSum = 0;

    @Override
    public void initBase() {
        homeManagementPresenterIF = new HomeManagementPresenter(this);
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getResources().getString(R.string.home_management));
    }

    @Override
    public void initListener() {
        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        setTopRightButton(R.mipmap.icon_security_add, new OnClickListener() {
            @Override
            public void onClick() {
                startActivity(HomeAddActivity.class, false);
            }
        });
    }

    @Override
    public void initData() {
        // Asks the presenter to load home data. The rows appear only once updateData fills
        // homeInfoList.
        homeManagementPresenterIF.getAllHomeInfo();
        rvContent.setLayoutManager(new MyLinearLayoutManager(getContext()));
        recycleAdapter = new HomeManagementRecycleAdapter(mActivity, homeInfoList, R.layout.item_home_management, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Permission-0 rows, the ones counted in creatorSum, open the edit screen. Every
                // other row goes through the quit confirmation dialog.
                if (homeInfoList.get(position).getPermission() == 0) {
                    Log.e("BaseToolBarActivity", "onItemClickListener: " + homeInfoList.size());
                    Intent intent = new Intent(mActivity, HomeInfoEditActivity.class);
                    intent.putExtra("home_id", homeInfoList.get(position).getHomeid());
                    intent.putExtra(CREATOR_SUM, creatorSum);
                    startActivity(intent);
                } else {
                    showCommonHintDialog(getResources().getString(R.string.home_quit_hint), new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // The dialog is closed before the quit request starts.
                            if (mCommonHintDialog != null) {
                                mCommonHintDialog.dismiss();
                            }
                            // Passes the clicked position along so that exitHomeSuccess can remove
                            // the same row by index.
                            homeManagementPresenterIF.quitHome(homeInfoList.get(position).getHomeid(), position);
                        }
                    });
                }
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
        rvContent.setAdapter(recycleAdapter);
        // Pairs with the unRegisterListener call in onDestroy.
        TalvaTorSdk.getUserInstance().registerListener(onHomeListener);
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_management;
    }

    /**
     * SDK home callbacks. The add, change, delete and quit callbacks rebuild the list. The three
     * member callbacks do nothing here.
     */
    OnHomeListener onHomeListener = new OnHomeListener() {
        @Override
        public void onAddHomeMemberForScan(UserInfoNoticeResponse response) {

        }

        @Override
        public void onAddHomeMemberForInvite(UserInfoNoticeResponse response) {

        }

        @Override
        public void addHome() {
            updateData();
        }

        @Override
        public void onHomeInfoChanged(String homeId) {
            updateData();
        }

        @Override
        public void deleteHome(String homeId) {
            updateData();
        }

        @Override
        public void quitHome(String homeId) {
            updateData();
        }

        @Override
        public void onUpdateHomeMemberPermission(UserInfoNoticeResponse response) {

        }
    };

    /**
     * Makes two passes over the SDK list so that permission-0 homes come before the others.
     * Example: SDK list [A(1), B(0), C(6), D(0)] gives [B, D, A, C] with creatorSum 2. Entries
     * with any other permission value are left out.
     */
    @Override
    public void updateData() {
        homeInfoList.clear();
        creatorSum = 0;
        List<User.HomeInfo> homeInfoListTemp = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
        for (int i = 0; i < homeInfoListTemp.size(); i++) {
            if (homeInfoListTemp.get(i).getPermission() == 0) {
                creatorSum++;
                homeInfoList.add(homeInfoListTemp.get(i));
            }
        }
        for (int i = 0; i < homeInfoListTemp.size(); i++) {
            if (homeInfoListTemp.get(i).getPermission() == 1 || homeInfoListTemp.get(i).getPermission() == 6) {
                homeInfoList.add(homeInfoListTemp.get(i));
            }
        }
        // Full redraw, because the whole list may have been reordered.
        recycleAdapter.notifyDataSetChanged();
    }

    @Override
    public void exitHomeSuccess(String mHomeId, int mPosition) {
        // Removes the row at the index recorded when the user tapped it. Nothing else is reloaded.
        recycleAdapter.delete(mPosition);
    }

    /**
     * Delivered on the main thread because updateData touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHomeInfo(HomeInfoUpdateEvent event) {
        updateData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks registration first, so teardown works whether or not this activity was ever
        // subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (onHomeListener != null) {
            // Detaches the SDK listener registered in initData, so callbacks stop reaching this
            // destroyed activity.
            TalvaTorSdk.getUserInstance().unRegisterListener(onHomeListener);
        }
    }

    @Override
    public void onSuccess(String homeId) {
        super.onSuccess(homeId);
    }
}
