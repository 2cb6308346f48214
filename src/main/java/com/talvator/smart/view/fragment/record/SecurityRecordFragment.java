/*
 * Shows a paged list of security events for the current home. Showing the fragment or pulling down
 * clears the list and asks the presenter for the first page, and pulling up asks for the page that
 * ends at the last shown record's time. Each successful response is turned into text lines and
 * appended, but only for records whose deviceuid matches a device in the home fragment's device
 * list. The endTime and lastTime fields carry the paging position between calls. The open, close,
 * voltageStatus1 and tamperStatus1 fields hold sensor wording, which initPoliceDescription must
 * fill before a record is described.
 */
package com.talvator.smart.view.fragment.record;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvator.smart.R;
import com.talvator.smart.adapter.SecurityRecordAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.bean.SecurityRecordBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.presenter.SecurityRecordPresenter;
import com.talvator.smart.presenter.presenter_interface.SecurityRecordPresenterIF;
import com.talvator.smart.single.InitSensorStatusString;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.utils.BinaryConversionUtils;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.SecurityRecordViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SecurityRecordFragment extends BaseFragment implements SecurityRecordViewIF, OnRefreshLoadMoreListener {

    SecurityRecordAdapter adapter;
    User.HomeInfo homeInfo;
    SecurityRecordPresenterIF securityRecordPresenterIF = new SecurityRecordPresenter(this);
    /**
     * Upper time bound sent with the next request. Null means the newest page; it is set only from
     * lastTime when loading more.
     */
    private String endTime = null;
    /**
     * Time, divided by 1000, of the last record described in the latest response. onLoadMore
     * compares it with endTime to tell whether paging moved forward.
     */
    private String lastTime = null;
    /**
     * Backing list handed to the adapter. Every add or clear below is followed by
     * notifyDataSetChanged so the RecyclerView shows the change.
     */
    List<SecurityRecordBean> securityRecordBeanList = new ArrayList<>();
    @BindView(R.id.tv_No_records)
    TextView tvNoRecords;
    @BindView(R.id.ll_no_record)
    LinearLayout llNoRecord;
    Unbinder unbinder;
    /**
     * Sensor wording set by initPoliceDescription for the current record's zone type and reused
     * while building its line. It stays empty until the first record from device id 1026 is
     * handled.
     */
    String tamperStatus1 = "";
    String voltageStatus1 = "";
    String open = "";
    String close = "";
    @BindView(R.id.wdh_pull)
    WaterDropHeader wdhPull;
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R.id.cf_up_pull)
    ClassicsFooter cfUpPull;
    @BindView(R.id.srl_pull)
    SmartRefreshLayout srlPull;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_security_record;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setAdapter();
    }

    @Override
    public void initListener() {
        // The fragment itself handles both the pull-down refresh and the pull-up load more of the
        // same layout.
        srlPull.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void setAdapter() {
        // Built once from initView; the methods below that notify or count items rely on this
        // adapter existing.
        adapter = new SecurityRecordAdapter(this.getContext(), securityRecordBeanList, R.layout.item_device_detail_recording);
        rvRecord.setLayoutManager(new MyLinearLayoutManager(this.getContext()));
        rvRecord.setAdapter(adapter);
    }

    @Override
    public DeviceHistory devicehistory() {
        DeviceHistory devicehistory = new DeviceHistory();
        // Every request asks for type "33" and at most 20 records. The end bound is added only
        // when paging past the first page.
        devicehistory.setType("33").setLimit(20);
        if (endTime != null) devicehistory.setEnd(endTime);
        return devicehistory;
    }

    @Override
    public void getAllDeviceRecordSuccess(DeviceHistoryResponse response) {
        // Both the refresh and the load-more states are finished as successful, whichever gesture
        // started the request.
        srlPull.finishRefresh(true);
        srlPull.finishLoadMore(true);
        List<DeviceHistoryResponse.HistoryRecord> records = response.getRecords();
        if (records != null) {
            for (int i = 0; i < records.size(); i++) {
                Double value = records.get(i).getValue();
                // Each record is matched to a device by deviceuid, and break stops at the first
                // match. A record with no matching device adds nothing and does not move lastTime.
                for (DeviceBean deviceBean : MyApplication.mHomeFragment.mDeviceBeanList) {
                    if (deviceBean.getDeviceuid().equals(records.get(i).getDeviceuid())) {
                        Integer deviceid = deviceBean.getDeviceid();
                        Integer zoneType = deviceBean.getZonetype();
                        // The device name in brackets, falling back to the default name of its
                        // device type when the stored name is empty.
                        String name = "【" + (deviceBean.getName().isEmpty() ? FbDeviceUtils.getDeviceType(deviceBean.getDeviceid(), deviceBean.getZonetype(), deviceBean.getSnid(), deviceBean.getUuid()).getDefaultName() :  deviceBean.getName() ) + "】";
                        if (records.get(i).getType() == 5) {  //低电量提示
                            // A low-voltage record with value 0.0 adds no line.
                            if (!records.get(i).getValue().equals(0.0)) {
                                securityRecordBeanList.add(new SecurityRecordBean(name + getContext().getResources().getString(R.string.sensor_Low_voltage), records.get(i).getTime()));
                            }
                        } else {
                            if (deviceid == 1026) {
                                // Loads the wording for this device's zone type into the shared
                                // fields before they are concatenated below.
                                initPoliceDescription(zoneType);  //initSensorStatusString
                                if (records.get(i).getType() == 3) {
                                    // The status value is written as a binary string and cut by
                                    // character position: index 3 to 4 is a two-bit door field,
                                    // index 2 is tamper and index 1 is low voltage. The substring
                                    // calls need at least five characters. For example, "00110"
                                    // gives voltage 0, tamper 1 and door 2, so the line is name +
                                    // tamperStatus1 + open.
                                    String binaryString = BinaryConversionUtils.intTo2Decimal(value.intValue());
                                    String doorStatus = binaryString.substring(3, 5);
                                    String tamperStatus = binaryString.substring(2, 3);
                                    String voltageStatus = binaryString.substring(1, 2);
                                    String iasStatus = binaryString.substring(0, 1);

                                    int isDoorOpen = Integer.parseInt(doorStatus, 2) & 0x3;
                                    int isTamper = Integer.parseInt(tamperStatus, 2) & 0x1;
                                    int isLowVoltage = Integer.parseInt(voltageStatus, 2) & 0x1;

                                    // Tamper and low voltage together give one combined line.
                                    // Otherwise at most one of the two branches below adds a line,
                                    // and a record with neither flag adds none. Any nonzero door
                                    // field uses the open wording.
                                    if (isTamper != 0 && isLowVoltage != 0) {
                                        if (isDoorOpen == 0) {
                                            LogUtils.e(TAG, "loadDoorRecord: 异常电压、异常防拆 门磁已关闭");
                                            securityRecordBeanList.add(new SecurityRecordBean(name + tamperStatus1 + voltageStatus1 + close, records.get(i).getTime()));
                                        } else {
                                            LogUtils.e(TAG, "loadDoorRecord: 异常电压、异常防拆 门磁已打开");
                                            securityRecordBeanList.add(new SecurityRecordBean(name + tamperStatus1 + voltageStatus1 + open, records.get(i).getTime()));
                                        }
                                    } else {
                                        if (isTamper != 0) {
                                            if (isDoorOpen == 0) {
                                                LogUtils.e(TAG, "loadDoorRecord: 防拆异常  门磁已关闭");
                                                securityRecordBeanList.add(new SecurityRecordBean(name + tamperStatus1 + close, records.get(i).getTime()));
                                            } else {
                                                LogUtils.e(TAG, "loadDoorRecord:  防拆异常 门磁已打开");
                                                securityRecordBeanList.add(new SecurityRecordBean(name + tamperStatus1 + open, records.get(i).getTime()));
                                            }
                                        }
                                        if (isLowVoltage != 0) {
                                            if (isDoorOpen == 0) {
                                                LogUtils.e(TAG, "loadDoorRecord: 低电  关门");
                                                securityRecordBeanList.add(new SecurityRecordBean(name + voltageStatus1 + close, records.get(i).getTime()));
                                            } else {
                                                LogUtils.e(TAG, "loadDoorRecord: 低电  开门");
                                                securityRecordBeanList.add(new SecurityRecordBean(name + voltageStatus1 + open, records.get(i).getTime()));
                                            }
                                        }
                                    }
                                }
                            } else if (deviceid == 10) {  //门锁提示
                                // Lock records of type 9 map their value to a message, and values
                                // 5 and 6 share the same text. Any other value leaves the message
                                // empty, so only the name is shown.
                                if (records.get(i).getType() == 9) {
                                    String information = "";
                                    if (records.get(i).getValue() == 0) {
                                        information = getResources().getString(R.string.door_lock_Cancel_the_alarm);
                                    } else if (records.get(i).getValue() == 4) {
                                        information = getResources().getString(R.string.door_lock_The_door_lock_has_been_taken_apart);
                                    } else if (records.get(i).getValue() == 5) {
                                        information = getResources().getString(R.string.door_lock_Door_lock_is_not_closed);
                                    } else if (records.get(i).getValue() == 6) {
                                        information = getResources().getString(R.string.door_lock_Door_lock_is_not_closed);
                                    } else if (records.get(i).getValue() == 7) {
                                        information = getResources().getString(R.string.door_lock_False_lock_alarm);
                                    } else if (records.get(i).getValue() == 51) {
                                        information = getResources().getString(R.string.door_lock_Illegal_operation);
                                    }
                                    securityRecordBeanList.add(new SecurityRecordBean(name + information, records.get(i).getTime()));
                                }
                            }
                        }
                        // Overwritten for each matched record, so after the loop it holds the last
                        // matched record's time divided by 1000. That value becomes the next end
                        // bound.
                        lastTime = String.valueOf(records.get(i).getTime() / 1000);
                        break;
                    }
                }

            }
            adapter.notifyDataSetChanged();
        }
        // Checked even when records is null, so an empty first page shows the no-record hint.
        // It is hidden again once records are present.
        if (adapter.getItemCount() == 0) {
            llNoRecord.setVisibility(View.VISIBLE);
            tvNoRecords.setText(R.string.no_record);
        } else {
            llNoRecord.setVisibility(View.GONE);
        }
        // The loading dialog from onHiddenChanged is closed here on success and in onFailure on
        // error.
        dismissAwaitDialog();
    }

    /**
     * 初始化sensor的状态描述
     */
    private void initPoliceDescription(int zoneType) {
        // Index 0 and 1 hold the open and closed wording, 3 the low-voltage wording and 5 the
        // tamper wording. No other entries of the array are read.
        String[] result = InitSensorStatusString.getInstance().initSensorStatusString(mContext, zoneType);
        open = result[0];
        close = result[1];
        voltageStatus1 = result[3];  //低电量
        tamperStatus1 = result[5]; //防拆
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept so onDestroyView can release the view references; that release needs
        // this to have run first.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is gone; a second unbind throws.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again it reloads from scratch: the list and endTime are
        // cleared.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The dialog is closed by the success or failure callback, or right away below when
            // there is no bound gateway.
            showAwaitDialog(R.string.dialog_loading);
            securityRecordBeanList.clear();
            adapter.notifyDataSetChanged();
            endTime = null;
            homeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();
            // Without a bound gateway no request is made and the loading dialog is closed.
            if (homeInfo != null && homeInfo.getBind() != null && homeInfo.getBind().size() > 0) {
                securityRecordPresenterIF.getAllDeviceRecord();
            } else {
                dismissAwaitDialog();
                showToast(this.getResources().getString(R.string.main_gateway_status_hint));
            }
        }
    }

    @Override
    public void onSuccess(String sn) {
        super.onSuccess(sn);
    }

    @Override
    public void onFailure(String sn, String errorMessage) {
        // Marks both refresh and load more as failed, reports the error through PublicErrorCode by
        // sn, and closes the loading dialog.
        super.onFailure(sn, errorMessage);
        srlPull.finishLoadMore(false);
        srlPull.finishRefresh(false);
        PublicErrorCode.deviceCloudError(sn);
        dismissAwaitDialog();
    }

    @Override
    public boolean onBack() {
        return false;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The check runs after a one-second delay posted on the layout's view. If endTime already
        // equals lastTime, the last request did not move lastTime, so the footer switches to
        // no-more-data and no request is sent. For example, a page ending at lastTime "500" makes
        // the next pull-up request with endTime "500". If that page again ends at "500", the
        // following pull-up stops.
        refreshlayout.getLayout().postDelayed(()->{
                if (endTime != null && endTime.equals(lastTime)) {
                    LogUtils.e(TAG, "run: 不需要加载更多");
                    srlPull.setEnableFooterFollowWhenLoadFinished(true);
                    srlPull.finishLoadMoreWithNoMoreData();
                    srlPull.finishLoadMore(true);
                    return;
                }
                // The last shown record's time becomes the end bound, so the next page continues
                // from there.
                endTime = lastTime;
                LogUtils.e(TAG, "onLoadMore: 上拉" + endTime);
                homeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();
                if (homeInfo != null && homeInfo.getBind() != null && homeInfo.getBind().size() > 0) {
                    securityRecordPresenterIF.getAllDeviceRecord();
                } else {
                    showToast(R.string.main_gateway_status_hint);
                }
        }, 1000);
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Same reset as onHiddenChanged but without the loading dialog. The new first page is
        // fetched with no end bound.
        securityRecordBeanList.clear();
        adapter.notifyDataSetChanged();
        endTime = null;
        homeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();
        if (homeInfo != null && homeInfo.getBind() != null && homeInfo.getBind().size() > 0) {
            securityRecordPresenterIF.getAllDeviceRecord();
        } else {
            showToast(R.string.main_gateway_status_hint);
        }
    }
}
