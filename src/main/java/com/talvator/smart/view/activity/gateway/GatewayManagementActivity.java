/*
 * Lists the gateways bound to the current home and opens a detail screen for the one tapped. The
 * presenter fills the list through updateGatewayList, which replaces gatewayList outright. The SDK
 * listener's child-gateway callbacks edit that same list in place. Every change is passed on to
 * recycleAdapter through updateData. An UpdateGatewayEvent reloads the list from the presenter
 * after a two-second delay. The listener is registered in initData and removed in onDestroy.
 */
package com.talvator.smart.view.activity.gateway;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.GatewayManagementRecycleAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.massage_event.UpdateGatewayEvent;
import com.talvator.smart.presenter.GatewayManagementPresenter;
import com.talvator.smart.presenter.presenter_interface.GatewayManagementPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.view.activity.ScanActivity;
import com.talvator.smart.view.view_interface.GatewayManagementViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart2.device.listener.OnChildGatewayListener;
import com.talvator.smart2.view.activity.gateway.GatewayInfoActivity2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GatewayManagementActivity extends BaseToolBarActivity implements GatewayManagementViewIF {

    GatewayManagementPresenterIF mGatewayManagementPresenterIF;
    /**
     * Starts empty and is replaced by each updateGatewayList call. The listener below always works
     * on the current instance.
     */
    List<User.HomeInfo.Bind> gatewayList = new ArrayList<>();
    GatewayManagementRecycleAdapter recycleAdapter;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    OnChildGatewayListener mOnChildGatewayListener=new OnChildGatewayListener(){
        @Override
        public void onAddChildGateway(String parentId, String childId, String childPassword) {
            // Returns without adding if childId is already listed, so a repeated add callback
            // never creates a duplicate row.
            for (int i = 0; i< gatewayList.size(); i++){
                if (gatewayList.get(i).getBindid().equals(childId)){
                    return;
                }
            }
            // A type 2 entry, like any type other than 1, opens GatewayInfoActivity when tapped.
            gatewayList.add(new User.HomeInfo.Bind()
                    .setType(2)
                    .setBindid(childId)
                    .setBindstr(childPassword));
            Log.e("BaseToolBarActivity", "onAddChildGateway: "+childId );
            recycleAdapter.updateData(gatewayList);
        }
        @Override
        public void onDeleteChildGateway(String parentId, String childId, String childPassword) {
            // Removes only the first entry matching childId and stops there. If nothing matches,
            // the list and adapter are left untouched.
            for (int i = 0; i< gatewayList.size(); i++) {
                if (gatewayList.get(i).getBindid().equals(childId)) {
                    gatewayList.remove(i);
                    Log.e("BaseToolBarActivity", "onDeleteChildGateway: "+childId );
                    recycleAdapter.updateData(gatewayList);
                    break;
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_management;
    }

    @Override
    protected void initBase() {
        mGatewayManagementPresenterIF = new GatewayManagementPresenter(this);
        StatusBarColor.setStatusBarLightMode(this,
                ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getResources().getString(R.string.gateway_management));
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        setTopRightButton(R.mipmap.icon_security_add, new OnClickListener() {
            @Override
            public void onClick() {
                // A permission of 1 blocks adding with a toast. Any other value goes on to the
                // scan screen.
                if (FbSPUtils.getInstance().getCurrentHomeInfo().getPermission() == 1) {
                    showToast(getResources().getString(R.string.no_permission));
                    return;
                }
                Intent intent = new Intent(getApplication(), ScanActivity.class);
                intent.putExtra("Add", "com.talvator.add_manully");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        rvContent.setLayoutManager(new MyLinearLayoutManager(getContext()));
        // The adapter starts with the current list instance. Later lists reach it only through
        // updateData.
        recycleAdapter = new GatewayManagementRecycleAdapter(mActivity,
                gatewayList, R.layout.item_home_management, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                Intent intent;
                // type 1 opens GatewayInfoActivity2, and every other type opens
                // GatewayInfoActivity. Both get the id, password and type as extras under the same
                // keys.
                if (gatewayList.get(position).getType().equals(1)) {
                    intent = new Intent(mActivity, GatewayInfoActivity2.class);
                }else {
                    intent = new Intent(mActivity, GatewayInfoActivity.class);
                }
                intent.putExtra("gatewayId", gatewayList.get(position).getBindid());
                intent.putExtra("gatewayPwd", gatewayList.get(position).getBindstr());
                intent.putExtra("type", gatewayList.get(position).getType());
                startActivity(intent);
            }

            @Override
            public void onItemLongClickListener(final int position) {
            }
        });
        rvContent.setAdapter(recycleAdapter);
        // The reply comes back through updateGatewayList.
        mGatewayManagementPresenterIF.getGateWayList();
        // Registered after recycleAdapter is set, because both callbacks call
        // recycleAdapter.updateData.
        TalvaTorSdk.getDeviceInstance2().registerListener(mOnChildGatewayListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the SDK from calling back into the destroyed activity.
        TalvaTorSdk.getDeviceInstance2().unRegisterListener(mOnChildGatewayListener);
    }

    @Override
    public void updateGatewayList(List<User.HomeInfo.Bind> gatewayList) {
        // A null result becomes an empty list, so the adapter and the listener's loops never see
        // null.
        this.gatewayList = gatewayList;
        if (this.gatewayList == null) {
            this.gatewayList = new ArrayList<>();
        }
        recycleAdapter.updateData(this.gatewayList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGateway(UpdateGatewayEvent updateGatewayEvent) {
        Log.e("BaseToolBarActivity", "updateGateway:");
        // The handler runs on the main thread, so the two-second wait happens on a separate
        // thread. The reload is then posted back to the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mGatewayManagementPresenterIF.getGateWayList();
                    }
                });
            }
        }.start();
    }

}
