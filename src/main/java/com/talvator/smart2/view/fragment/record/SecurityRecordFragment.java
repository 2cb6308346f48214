/*
 * Shows a paged list of alarm records for the current home in a pull-to-refresh list, turning raw
 * device history into text lines. Showing the fragment or pulling down clears the list, resets the
 * paging cursor endTime and asks the presenter for records. The presenter reads the query from
 * devicehistory() and answers through getAllDeviceRecordSuccess or onFailure. Each success appends
 * lines to securityRecordBeanList, which the adapter displays, and saves the last matched record's
 * time in lastTime. Pulling up copies lastTime into endTime so the next query ends there, and
 * paging stops once that cursor no longer moves.
 */
package com.talvator.smart2.view.fragment.record;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.kdlc.lczx.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SecurityRecordFragment extends BaseFragment implements SecurityRecordViewIF, OnRefreshLoadMoreListener {
    /**报警信息记录*/
    SecurityRecordPresenterIF securityRecordPresenterIF=new SecurityRecordPresenter(SecurityRecordFragment.this);
    @BindView(R.id.tv_No_records)
    TextView tvNoRecords;
    @BindView(R.id.ll_no_record)
    LinearLayout llNoRecord;
    @BindView(R.id.wdh_pull)
    WaterDropHeader wdhPull;
    @BindView(R.id.cf_up_pull)
    ClassicsFooter cfUpPull;
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R.id.srl_pull)
    SmartRefreshLayout srlPull;
    Unbinder unbinder;
    /**
     * Paging cursor sent as the query end, where null means the first page. onRefresh and
     * onHiddenChanged reset it to null, and onLoadMore sets it from lastTime.
     */
    private String endTime = null;
    User.HomeInfo homeInfo;
    /**
     * Time of the last record in the latest response that matched a known device, divided by 1000
     * and kept as text; onLoadMore compares it with endTime to tell whether any further page
     * exists.
     */
    private String lastTime=null;
    SecurityRecordAdapter adapter;
    /**
     * This same list object is handed to the adapter in setAdapter, and the code calls
     * notifyDataSetChanged after each add or clear.
     */
    List<SecurityRecordBean> securityRecordBeanList = new ArrayList<>();//解析后的各个数据值
    /**
     * Phrases set by initPoliceDescription for the current record's zone type and joined after the
     * device name in door-sensor lines; they keep the previous zone's text until set again.
     */
    String tamperStatus1 = "";
    String voltageStatus1 = "";
    String open = "";
    String close = "";

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Only builds the adapter over securityRecordBeanList; loading starts in onHiddenChanged
        // or onRefresh.
        setAdapter();

    }

    @Override
    public void initListener() {
        // This fragment handles both pull-down (onRefresh) and pull-up (onLoadMore).
        srlPull.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_security_record;
    }

    @Override
    public void setAdapter() {
        adapter = new SecurityRecordAdapter(getContext(), securityRecordBeanList, R.layout.item_device_detail_recording);
        rvRecord.setLayoutManager(new MyLinearLayoutManager(getContext()));
        rvRecord.setAdapter(adapter);
    }

    @Override
    public DeviceHistory devicehistory() {
        // Builds the query for each request: type "33", at most 20 records, and an end only when
        // paging, so the first page has no end set.
        DeviceHistory devicehistory = new DeviceHistory();
        devicehistory.setType("33").setLimit(20);
        if(endTime != null){
            devicehistory.setEnd(endTime);
        }
        return devicehistory;
    }

    @Override
    public void getAllDeviceRecordSuccess(DeviceHistoryResponse deviceHistoryResponse) {
        srlPull.finishRefresh(true);
        srlPull.finishLoadMore(true);
        List<DeviceHistoryResponse.HistoryRecord> records = deviceHistoryResponse.getRecords();
        if (records != null) {
            for (int j = 0; j < records.size(); j++) {
                Double valueDouble = records.get(j).getValue();
                // Each record is matched to the first device in the home fragment's device list
                // with the same deviceuid; a record with no match adds nothing and does not move
                // lastTime.
                for (DeviceBean deviceBean : MyApplication.mHomeFragment.mDeviceBeanList) {
                    if (deviceBean.getDeviceuid().equals(records.get(j).getDeviceuid())) {
                        Integer deviceid = deviceBean.getDeviceid();
                        Integer zonetype = deviceBean.getZonetype();
                        // The name is wrapped in 【 】 and falls back to the device type's default
                        // name when the stored name is empty.
                        String deviceName = "【" + ((deviceBean.getName().isEmpty()) ? FbDeviceUtils.getDeviceType(deviceBean.getDeviceid(), deviceBean.getZonetype(), deviceBean.getSnid(), deviceBean.getUuid()).getDefaultName() : deviceBean.getName()) + "】";
                        // Type 5 records are handled the same way for every device; all other
                        // types depend on the device id.
                        if (records.get(j).getType() == 5) {
                            if (!records.get(j).getValue().equals(0d)) {//为0 说明电量充足，不显示信息
                                SecurityRecordBean securityRecordBean = new SecurityRecordBean(deviceName + getContext().getResources().getString(R.string.sensor_Low_voltage), records.get(j).getTime());
                                securityRecordBeanList.add(securityRecordBean);
                            }
                        } else {
                            // For device id 1026 the status phrases are loaded for this device's
                            // zone type before the type check, so they match the record being
                            // built.
                            if (deviceid == 1026) {
                                // 设置描述
                                initPoliceDescription(zonetype);
                                if (records.get(j).getType() == 3) {
                                    // The value is written as a binary string and read by
                                    // position: character 0 major, 1 voltage, 2 tamper, 3 to 4
                                    // door, so the string needs at least five characters. Example:
                                    // "01110" gives voltage 1 and tamper 1, and door "10" is 2; 2
                                    // & 3 = 2, so the door flag is 1 and the line is name + tamper
                                    // text + voltage text + open text.
                                    String binary = BinaryConversionUtils.intTo2Decimal(valueDouble.intValue());
                                    String deviceStatus = binary.substring(3, 5);
                                    String tamperStatus = binary.substring(2, 3);
                                    String voltageStatus = binary.substring(1, 2);
                                    String majorStatus = binary.substring(0, 1);

                                    int tamperFlag = 0;  //防拆  0: 正常  1：异常
                                    int voltageFlag = 0; //低压  0：正常  1：异常
                                    int deviceFlag = 0; //门   0：关门  1：开门
                                    if ((Integer.parseInt(deviceStatus, 2) & 0x03) > 0) { //判断第四、五位,表现为门开关状态
                                        deviceFlag = 1;
                                    }
                                    if ((Integer.parseInt(tamperStatus, 2) & 0x01) > 0) {//判断第三位==1,表现为防拆开关状态
                                        tamperFlag = 1;
                                    }
                                    if ((Integer.parseInt(voltageStatus, 2) & 0x01) > 0) {//判断第二位==1,表现为电压开关状态
                                        voltageFlag = 1;
                                    }

                                    // Both faults give one combined line. Otherwise at most one
                                    // flag is set and gives one line, and a record with neither
                                    // flag adds nothing.
                                    if (tamperFlag != 0 && voltageFlag != 0) {  //门磁报警信息显示
                                        if (deviceFlag == 0) {
                                            LogUtils.e(TAG, "loadDoorRecord: 异常电压、异常防拆 门磁已关闭");
                                            SecurityRecordBean securityRecordBean = new SecurityRecordBean(deviceName + tamperStatus1 + voltageStatus1 + close, records.get(j).getTime());
                                            securityRecordBeanList.add(securityRecordBean);

                                        } else {
                                            LogUtils.e(TAG, "loadDoorRecord: 异常电压、异常防拆 门磁已打开");
                                            SecurityRecordBean securityRecordBean = new SecurityRecordBean(deviceName + tamperStatus1 + voltageStatus1 + open, records.get(j).getTime());
                                            securityRecordBeanList.add(securityRecordBean);
                                        }
                                    } else {
                                        //防拆异常
                                        if (tamperFlag != 0) {
                                            if (deviceFlag == 0) {
                                                LogUtils.e(TAG, "loadDoorRecord: 防拆异常  门磁已关闭");
                                                SecurityRecordBean securityRecordBean = new SecurityRecordBean(deviceName + tamperStatus1 + close, records.get(j).getTime());
                                                securityRecordBeanList.add(securityRecordBean);
                                            } else {
                                                LogUtils.e(TAG, "loadDoorRecord:  防拆异常 门磁已打开");
                                                SecurityRecordBean securityRecordBean = new SecurityRecordBean(deviceName + tamperStatus1 + open, records.get(j).getTime());
                                                securityRecordBeanList.add(securityRecordBean);
                                            }
                                        }
                                        //低压异常
                                        if (voltageFlag != 0) {
                                            if (deviceFlag == 0) {
                                                LogUtils.e(TAG, "loadDoorRecord: 低电  关门");
                                                SecurityRecordBean securityRecordBean = new SecurityRecordBean(deviceName + voltageStatus1 + close, records.get(j).getTime());
                                                securityRecordBeanList.add(securityRecordBean);
                                            } else {
                                                LogUtils.e(TAG, "loadDoorRecord: 低电  开门");
                                                SecurityRecordBean securityRecordBean = new SecurityRecordBean(deviceName + voltageStatus1 + open, records.get(j).getTime());
                                                securityRecordBeanList.add(securityRecordBean);
                                            }
                                        }
                                    }

                                }
                            } else if (deviceid == 10) {
                                // For lock alarms, values 0, 4, 5, 6, 7 and 51 each pick a
                                // resource string, with 5 and 6 sharing one; any other value
                                // leaves only the bracketed device name.
                                if (records.get(j).getType() == 9) {
                                    //锁
                                    String alarmlock = records.get(j).getValue() == 0 ? getResources().getString(R.string.door_lock_Cancel_the_alarm) :
                                            records.get(j).getValue() == 4 ? getResources().getString(R.string.door_lock_The_door_lock_has_been_taken_apart) :
                                                    records.get(j).getValue() == 5 ? getResources().getString(R.string.door_lock_Door_lock_is_not_closed) :
                                                            records.get(j).getValue() == 6 ? getResources().getString(R.string.door_lock_Door_lock_is_not_closed) :
                                                                    records.get(j).getValue() == 7 ? getResources().getString(R.string.door_lock_False_lock_alarm) :
                                                                            records.get(j).getValue() == 51 ? getResources().getString(R.string.door_lock_Illegal_operation) :
                                                                                    "";
                                    SecurityRecordBean securityRecordBean = new SecurityRecordBean(deviceName + alarmlock, records.get(j).getTime());
                                    securityRecordBeanList.add(securityRecordBean);
                                }
                            }
                        }
                        // Set for every matched record even when no line is added, so after the
                        // loop it holds the time of the last matched record in the response.
                        lastTime=(records.get(j).getTime()/1000)+"";
                        // Stops at the first device with the same deviceuid.
                        break;
                    }
                }
            }
            // Notifies once per response rather than once per added line.
            adapter.notifyDataSetChanged();
        }
        // Shown while the list is empty and hidden again once records are present.
        if (adapter.getItemCount() == 0){
            llNoRecord.setVisibility(View.VISIBLE);
            tvNoRecords.setText(R.string.no_record);
        } else {
            llNoRecord.setVisibility(View.GONE);
        }
        // Closes the loading dialog opened in onHiddenChanged once a response arrives.
        dismissAwaitDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields through SecurityRecordFragment_ViewBinding; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public boolean onBack() {
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible, it clears and reloads from the first page, so
        // endTime is reset here too.
        if(!hidden){
            showAwaitDialog(R.string.dialog_loading);
            securityRecordBeanList.clear();
            adapter.notifyDataSetChanged();
            endTime = null;
            homeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();
            // Without a home that has a bound gateway, no request is made, and the loading dialog
            // shown above is dismissed.
            if(homeInfo==null||homeInfo.getBind()==null||homeInfo.getBind().size()<=0){
                dismissAwaitDialog();
                showToast(R.string.main_gateway_status_hint);
            }else {
                securityRecordPresenterIF.getAllDeviceRecord();
            }
        }
    }


    @Override
    public void onSuccess(String resString) {
        super.onSuccess(resString);
    }


    @Override
    public void onFailure(String code, String msg) {
        // Marks both refresh and load-more as failed, passes the error code to PublicErrorCode,
        // and closes the loading dialog.
        super.onFailure(code, msg);
        srlPull.finishLoadMore(false);
        srlPull.finishRefresh(false);
        PublicErrorCode.deviceCloudError(code);
        dismissAwaitDialog();
    }

    private void initPoliceDescription(int zonetype) {
        // Only indices 0, 1, 3 and 5 of the returned array are read, so it needs at least six
        // entries.
        String[] sensorStatus = InitSensorStatusString.getInstance().initSensorStatusString(mContext, zonetype);
        open = sensorStatus[0];
        close = sensorStatus[1];
        voltageStatus1 = sensorStatus[3];
        tamperStatus1 = sensorStatus[5];
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Runs after a 1000 ms delay. If the previous load-more already sent the current lastTime
        // as endTime, the response gave no newer cursor, so the footer is finished with no more
        // data instead of repeating the same query.
        refreshLayout.getLayout().postDelayed(() -> {
            if (endTime != null && endTime.equals(lastTime)) {
                LogUtils.e(TAG, "run: 不需要加载更多");
                srlPull.setEnableFooterFollowWhenLoadFinished(true);
                srlPull.finishLoadMoreWithNoMoreData();
                srlPull.finishLoadMore(true);
            } else {
                // The next devicehistory() call sends this value as the query end.
                endTime = lastTime;
                LogUtils.e(TAG, "onLoadMore: 上拉" +endTime);
                homeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();
                if(homeInfo==null||homeInfo.getBind()==null||homeInfo.getBind().size()<=0){
                    showToast(R.string.main_gateway_status_hint);
                }else {
                    securityRecordPresenterIF.getAllDeviceRecord();
                }
            }
        }, 1000);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Same reset as onHiddenChanged but without the loading dialog; the refresh header is
        // finished in getAllDeviceRecordSuccess or onFailure.
        securityRecordBeanList.clear();
        adapter.notifyDataSetChanged();
        endTime = null;
        homeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();
        if(homeInfo==null||homeInfo.getBind()==null||homeInfo.getBind().size()<=0){
            showToast(R.string.main_gateway_status_hint);
        }else {
            securityRecordPresenterIF.getAllDeviceRecord();
        }
    }
}
