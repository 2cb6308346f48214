/*
 * Shows the child units of a central climate device (the kind is picked by device id and endpoint)
 * as a list, and lets the user switch all of them on or off at once. initView chooses the unit
 * kind and asks the presenter for data. The presenter answers through getAllCentralAirListSuccess,
 * recordDeviceSum and getAllAirNameInfo, which fill airBeanList through the adapter and cache the
 * names per device uuid in MyApplication.centralAirNameList. The presenter is registered as an SDK
 * device listener in onCreate and removed in onDestroy. Tapping a row opens
 * CentralAirControlActivity for that child unit.
 */
package com.talvator.smart.view.activity.device.control_device;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.R;
import com.talvator.smart.adapter.CentralAirRecyclerAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.CentralAirBean;
import com.talvator.smart.bean.CentralAirNameBean;
import com.talvator.smart.device.bean.CentralConditionerBean;
import com.talvator.smart.device.listener.OnSwitchListener;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageDeviceEvent;
import com.talvator.smart.presenter.CentralAirListPresenter;
import com.talvator.smart.presenter.presenter_interface.CentralAirListPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.activity.device.all_device_base.BaseAllDeviceActivity;
import com.talvator.smart.view.view_interface.CentralAirListViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CentralAirListActivity extends BaseAllDeviceActivity implements CentralAirListViewIF {

    private static final String TAG = "CentralAirListActivity";
    //在线离线点
    @BindView(R.id.iv_online_point)
    ImageView ivOnlinePoint;
    //联网或未联网
    @BindView(R.id.tv_online)
    TextView tvOnline;
    //帮助
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.v_fill_line)
    View vFillLine;
    @BindView(R.id.rv_air_device)
    RecyclerView rvAirDevice;
    @BindView(R.id.ll_all_closed)
    LinearLayout llAllClosed;
    @BindView(R.id.ll_all_open)
    LinearLayout llAllOpen;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    //1 冷暖空调   2地暖  3.新风面板
    int type;

    /**
     * This same list is handed to the adapter in setAdapter, and the row click handler reads it by
     * position, so its order must match the rows on screen.
     */
    List<CentralAirBean> airBeanList = new ArrayList<>();
    /**
     * The presenter gets this view for its callbacks; onCreate and onDestroy cast it to
     * OnSwitchListener, so the implementation must also implement that interface or the cast
     * throws ClassCastException.
     */
    CentralAirListPresenterIF centralAirListPresenterIF = new CentralAirListPresenter(this);

    CentralAirRecyclerAdapter adapter;

    CentralConditionerBean centralConditionerBean;
    //有多少个空调
    int airSum = 0;
    //对应的默认名字
    String defaultName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Lets SDK device callbacks reach the presenter; it is paired with the unregister call in
        // onDestroy.
        TalvaTorSdk.getDeviceInstance().registerDevListener((OnSwitchListener) centralAirListPresenterIF);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_central_air_list;
    }


    @Override
    protected void initBase() {
        super.initBase();
    }

    @Override
    protected void initView() {
        super.initView();

        ivHelp.setVisibility(View.GONE);

        // Only an online value of 0 counts as offline; any other value is shown as online.
        if (deviceBean.getOnline() == 0) {
            ivOnlinePoint.setImageResource(R.drawable.oval_99_16);
            tvOnline.setText(getResources().getString(R.string.device_off_line));
        } else {
            ivOnlinePoint.setImageResource(R.drawable.oval_green);
            tvOnline.setText(getResources().getString(R.string.device_on_line));
        }

        // Id 832 is split by endpoint (0x08 gives type 1, 0x09 gives type 2, 0x0a gives type 3),
        // while id 800 is always type 1; any other id or endpoint leaves type at 0 and defaultName
        // empty and sends no query.
        switch (deviceBean.getDeviceid()) {
            case 832:
                switch (deviceBean.getEndpoint()) {
                    case 0x08:
                        type = 1;
                        defaultName = getResources().getString(R.string.device_air);
                        // For type 1 the unit count is fetched first; its success callback sets
                        // airSum and then requests the names, so nameList() already sees the new
                        // count.
                        centralAirListPresenterIF.getAllCentralAirList();
                        centralAirListPresenterIF.getAllCentralNumberRecord();
                        break;
                    case 0x09:
                        type = 2;
                        defaultName = getResources().getString(R.string.device_floor_heating);
                        centralAirListPresenterIF.getCentralFloorHeatingAllStates();
                        break;
                    case 0x0a:
                        defaultName = getResources().getString(R.string.device_air_panel);
                        type = 3;
                        centralAirListPresenterIF.getCentralFreshAirPanelAllStates();
                        break;
                }
                break;
            case 800:
                type = 1;
                defaultName = getResources().getString(R.string.device_air);
                centralAirListPresenterIF.getAllCentralAirList();
                centralAirListPresenterIF.getAllCentralNumberRecord();
                break;
        }

        // Runs after the switch because the adapter takes type when it is constructed.
        setAdapter();

    }


    @Override
    protected void initListener() {
        super.initListener();

        // Both buttons send one command covering airSum units, 1 for all on and 0 for all off;
        // while the device is offline they only show a hint and send nothing.
        llAllOpen.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (deviceBean.getOnline() == 0) {
                    showToast(getResources().getString(R.string.device_off_line_hint));
                } else {
                    centralAirListPresenterIF.setCentralAirConditionerStatus(airSum, 1);
                }
            }
        });

        llAllClosed.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (deviceBean.getOnline() == 0) {
                    showToast(getResources().getString(R.string.device_off_line_hint));
                } else {
                    centralAirListPresenterIF.setCentralAirConditionerStatus(airSum, 0);
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The loading dialog stays up until getAllAirNameInfo or onFailure dismisses it; a null
        // count response leaves it showing.
        showAwaitDialog(R.string.dialog_loading);
        airBeanList.clear();

    }


    @Override
    public void setAdapter() {
        // A row tap passes the row's device bean, child id and name, the total row count and type
        // to the control screen; long press does nothing.
        adapter = new CentralAirRecyclerAdapter(this, type, airBeanList, R.layout.item_remote_control_device, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                Intent intent = new Intent(mActivity, CentralAirControlActivity.class);
                intent.putExtra("com.talvator.device_bean", airBeanList.get(position).getDeviceBean());
                intent.putExtra("com.talvator.central_air_child_device_id", airBeanList.get(position).getChildDeviceId());
                intent.putExtra("com.talvator.device_name", airBeanList.get(position).getAirName());
                // The count sent is the number of rows shown, which can differ from airSum.
                intent.putExtra("com.talvator.central_air_sum", airBeanList.size());
                intent.putExtra("type",type);
                startActivity(intent);
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
        rvAirDevice.setLayoutManager(myLinearLayoutManager);
        rvAirDevice.setAdapter(adapter);
    }

    @Override
    public void getAllCentralAirListSuccess(CentralConditionerBean sResponse) {
        if(sResponse!=null){
            centralConditionerBean = sResponse;
            // The response value is read as the number of child units.
            airSum = sResponse.getValue();
            Log.e(TAG, "getAllCentralAirListSuccess: " + airSum);
            centralAirListPresenterIF.getCentralListName();
        }
    }

    @Override
    public String uuid() {
        return deviceBean.getUuid();
    }

    @Override
    public String bingId() {
        // Uses the first bind entry of the current home, so an empty bind list throws
        // IndexOutOfBoundsException here and in bingPassword.
        List<User.HomeInfo.Bind> binds = FbSPUtils.getInstance().getCurrentHomeInfo().getBind();
        return binds.get(0).getBindid();
    }

    @Override
    public String bingPassword() {
        List<User.HomeInfo.Bind> binds = FbSPUtils.getInstance().getCurrentHomeInfo().getBind();
        return binds.get(0).getBindstr();
    }

    @Override
    public List<String> nameList() {

        List<String> nameList = new ArrayList<>();
        // Builds numbered default names padded to two digits: with airSum 12 and a default name
        // "AC" this gives AC01 to AC09, then AC10, AC11 and AC12; an airSum of 0 gives an empty
        // list.
        for (int i = 1; i <= airSum; i++) {
            if (i <= 9)
                nameList.add(defaultName
                        + "0" + i);
            else nameList.add(defaultName
                    + i);
        }
        return nameList;
    }

    @Override
    public void getAllAirNameInfo(List<String> nameList) {
        airBeanList.clear();
        dismissAwaitDialog();
        Log.e(TAG, "getAllAirNameInfo: " + nameList.size());

        // If the stored name count differs from airSum, the presenter saves a fresh set of names;
        // the resulting SAVE_NAME_SUCCESS in onSuccess queries the names again and re-enters this
        // method. Otherwise the rows are rebuilt.
        if (airSum != nameList.size()) {
            centralAirListPresenterIF.saveCentralAllName();
            showSingleCommonDialog(getResources().getString(R.string.central_air_sum_changed),
                    getResources().getString(R.string.central_air_I_know), view -> {
                        mSingleCommonDialog.dismiss();
                        mSingleCommonDialog = null;
                    });
        } else {
            Log.e(TAG, "getAllAirNameInfo: " + nameList.size());
            for (int i = 0; i < nameList.size(); i++) {
                // Each row's child id is its 0-based index, which the rename handler relies on to
                // find the row again.
                adapter.insert(new CentralAirBean(nameList.get(i), deviceBean, i), i);
            }
            adapter.notifyDataSetChanged();
        }

        //缓存名字
        boolean isHave = false;
        // An entry is added only when none exists for this uuid; an existing cached entry is left
        // unchanged even if the names have since changed.
        for (CentralAirNameBean centralAirNameBeans : MyApplication.centralAirNameList) {
            if (centralAirNameBeans.getUuid().equals(deviceBean.getUuid())) {
                isHave = true;
                break;
            }
        }
        if (!isHave) {
            MyApplication.centralAirNameList.add(new CentralAirNameBean()
                    .setUuid(deviceBean.getUuid())
                    .setDefaultName(defaultName)
                    .setNameList(nameList));
        }

    }

    @Override
    public void recordDeviceSum(int deviceNumberSum) {
        // A changed count replaces airSum and triggers a save of the names, which leads to a fresh
        // name query through onSuccess.
        if (airSum != deviceNumberSum) {
            this.airSum = deviceNumberSum;
            centralAirListPresenterIF.saveCentralAllName();
            showSingleCommonDialog(getResources().getString(R.string.central_air_sum_changed),
                    getResources().getString(R.string.central_air_I_know), view -> mSingleCommonDialog.dismiss());

        }
    }


    /**
     * Delivered on the main thread; only rename-success messages are handled, by replacing the row
     * at the position equal to the child id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageDeviceEvent messageDeviceEvent) {
        if (messageDeviceEvent.getObj().equals("com.talvator.central_air_child_rename_success")) {
            //重命名成功
            adapter.delete(messageDeviceEvent.getChildDeviceId());
            adapter.insert(new CentralAirBean(messageDeviceEvent.getDeviceName(), deviceBean, messageDeviceEvent.getChildDeviceId()), messageDeviceEvent.getChildDeviceId());
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when this activity is currently subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (centralAirListPresenterIF != null) {
            TalvaTorSdk.getDeviceInstance().unRegisterDevListener((OnSwitchListener) centralAirListPresenterIF);
        }
    }

    @Override
    public void onSuccess(String obj) {
        super.onSuccess(obj);
        // Re-querying after a save rebuilds the list with the stored names through
        // getAllAirNameInfo.
        if (obj.equals("com.talvator.SAVE_NAME_SUCCESS")) {
            //保存名字成功，重新查询一遍
            centralAirListPresenterIF.getCentralListName();
        }
    }

    @Override
    public void onFailure(String errorCode, String errorType) {
        super.onFailure(errorCode, errorType);
        dismissAwaitDialog();
        // Only these two error types are mapped to error handling. Any other type just dismisses
        // the loading dialog.
        if (errorType.equals("com.talvator.user_api_error")) {
            PublicErrorCode.userSystemError(errorCode);
        } else if (errorType.equals("com.talvator.device_api_error")) {
            PublicErrorCode.deviceCloudError(errorCode);
        }

    }

}
