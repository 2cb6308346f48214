/*
 * Shows one sensor's detail screen: its live readings, battery level, online and arming state, and
 * a paged list of history records. Which panels, icon and history filters apply depends on
 * deviceBean.getDeviceid(). initData starts several presenter requests, and the results come back
 * through the view-interface callbacks. The shared tag flag lets whichever of
 * getTempHumPMDataValueSuccess and loadSensorDeviceRecord finishes second close the loading
 * dialog. Live updates arrive through the SDK listeners registered in initBase and removed in
 * onDestroy, and through classifiedReporting. History paging uses lastTime and endTime as a cursor
 * between loadSensorDeviceRecord and onLoadMore.
 */
package com.talvator.smart.view.activity.device.sensor_device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.DeviceRecordAdapter;
import com.talvator.smart.bean.DeviceRecordingBean;
import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.listener.OnDefenceListener;
import com.talvator.smart.device.listener.OnLightSensorListener;
import com.talvator.smart.massage_event.MessageDeviceEvent;
import com.talvator.smart.presenter.TempHumPMSensorPresenter;
import com.talvator.smart.presenter.presenter_interface.TempHumPMSensorPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.LoadHistoryData;
import com.talvator.smart.single.SetMessagePushSingle;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.activity.device.all_device_base.BaseAllDeviceActivity;
import com.talvator.smart.view.view_interface.TempHumPMSensorViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TempHumPMIlluminanceSensorActivity extends BaseAllDeviceActivity implements TempHumPMSensorViewIF, OnRefreshLoadMoreListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "TempHumPMIlluminanceSen";
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.iv_device_image)
    ImageView ivDeviceImage;
    @BindView(R.id.iv_online_point)
    ImageView ivOnlinePoint;
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.ll_pm1)
    LinearLayout llPm1;
    @BindView(R.id.ll_pm10)
    LinearLayout llPm10;
    @BindView(R.id.ll_pm_bottom)
    LinearLayout llPmBottom;
    @BindView(R.id.v_fill_line)
    View vFillLine;
    @BindView(R.id.tv_jq)
    TextView tvJq;
    @BindView(R.id.tv_hu)
    TextView tvHu;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_co2)
    TextView tvCo2;
    @BindView(R.id.ll_temp_hum_bottom)
    LinearLayout llTempHumBottom;
    @BindView(R.id.tv_tp)
    TextView tvTp;
    @BindView(R.id.tv_hum)
    TextView tvHum;
    @BindView(R.id.tv_illuminance)
    TextView tvIlluminance;
    @BindView(R.id.ll_illuminance)
    LinearLayout llIlluminance;
    @BindView(R.id.tv_voc)
    TextView tvVoc;
    @BindView(R.id.ll_voc_bottom)
    LinearLayout llVocBottom;


    @BindView(R.id.tv_detail_record)
    TextView tvDetailRecord;
    @BindView(R.id.ll_no_record)
    LinearLayout llNoRecord;
    @BindView(R.id.rv_device_record)
    RecyclerView rvDeviceRecord;
    @BindView(R.id.srl_pull)
    SmartRefreshLayout srlPull;
    @BindView(R.id.cf_up_pull)
    ClassicsFooter cfUpPull;
    @BindView(R.id.iv_electricity)
    ImageView ivElectricity;
    @BindView(R.id.tv_electricity)
    TextView tvElectricity;
    @BindView(R.id.tv_message_hint)
    TextView tvMessageHint;
    @BindView(R.id.sb_push)
    SwitchButton sbPush;
    @BindView(R.id.tv_No_records)
    TextView tvNoRecords;
    @BindView(R.id.tv_pm2_5)
    TextView tvPm25;
    @BindView(R.id.tv_pm1_0)
    TextView tvPm1_0;
    @BindView(R.id.tv_pm10)
    TextView tvPm10;
    @BindView(R.id.tv_Arming_status)
    TextView tvArmingStatus;
    /**
     * Created in setAdapter over deviceRecordingBeans, so appending to that list and then calling
     * notifyDataSetChanged is how new history rows appear.
     */
    DeviceRecordAdapter deviceRecordAdapter;
    /**
     * 设防和撤防的标识
     */
    boolean arming = false;
    /**
     * Paging cursor sent as the end of each history query. It is null for the first page and is
     * set from lastTime only in onLoadMore.
     */
    String endTime = null;

    /**
     * 最后一条数据的时间值
     */
    String lastTime = null;

    /**
     * 是否需要添加历史记录头部的标识
     */
    boolean addHeadDate = true;

    String open = "";
    String close = "";
    String tamperStatus0 = "";
    String voltageStatus0 = "";
    String tamperStatus1 = "";
    String voltageStatus1 = "";
    /**
     * Copied from deviceBean in initData. The listener and status checks below compare against
     * deviceBean.getUuid() directly rather than this field.
     */
    String uuid;

    /**
     * The presenter receives this activity as its view, and its results come back through the
     * TempHumPMSensorViewIF callbacks implemented below.
     */
    TempHumPMSensorPresenterIF pmSensorPresenterIF = new TempHumPMSensorPresenter(this);

    /**
     * 存在缓存里面的历史数据信息
     */
    List<DeviceRecordingBean> deviceRecordingBeans = new ArrayList<>();

    /**
     * 区分是哪个数据
     */
    boolean isNewTemp = true;
    /**
     * Each flag starts true and is cleared by the first record of its type in
     * getTempHumPMDataValueSuccess. Later records of that type, including those in later
     * responses, are ignored because the flags are never set back to true.
     */
    boolean isNewHum = true;
    boolean isNewPM25 = true;
    boolean isNewPM1 = true;
    boolean isNewPM10 = true;
    boolean isIlluminance = true;
    boolean isCO2 = true;
    boolean isFormaldehyde = true;
    boolean isVOC = true;
    /**
     * 判断请求数据是否全部回掉
     */
    boolean tag = false;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_temp_hum_pm_sensor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Stops the sensor report started in initData and unregisters both listeners, so SDK callbacks
     * no longer reach this finished activity's views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭上报
        pmSensorPresenterIF.logoutSensorReport();
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(onLightSensorListener);
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(onDefenceListener);

    }

    /**
     * Registers the defence and light-sensor listeners before initData sends any requests, so
     * pushes that arrive while loading are not missed.
     */
    @Override
    protected void initBase() {
        super.initBase();
        TalvaTorSdk.getDeviceInstance().registerDevListener(onDefenceListener);
        TalvaTorSdk.getDeviceInstance().registerDevListener(onLightSensorListener);
        srlPull.setOnRefreshLoadMoreListener(this);
        // Only pull-up (load more) is used. It fires at 0.8 of the footer height, and pull-down
        // refresh is switched off just below.
        srlPull.setFooterTriggerRate(0.8f);
        //禁用下拉刷新
        srlPull.setEnableRefresh(false);

    }

    /**
     * Sets the default arming label from the arming field, then shows only the bottom panels that
     * match the device id.
     */
    @Override
    protected void initView() {
        super.initView();
        // arming is still false at this point, so the disarm label shows until onDefenceListener
        // reports the real state.
        if (arming == true) {
            tvArmingStatus.setText(getResources().getString(R.string.arming_start));
        } else {
            tvArmingStatus.setText(getResources().getString(R.string.disarm_start));
        }
        // For id 777 the PM panel is shown with its PM1.0 and PM10 rows, while the
        // temperature/humidity, illuminance and VOC panels are hidden.
        if (deviceBean.getDeviceid() == 777) {
            llPmBottom.setVisibility(View.VISIBLE);
            llTempHumBottom.setVisibility(View.GONE);
            llIlluminance.setVisibility(View.GONE);
            llVocBottom.setVisibility(View.GONE);
            ivDeviceImage.setImageResource(R.mipmap.icon_pm_details);
        } else if (deviceBean.getDeviceid() == 770) {
            llTempHumBottom.setVisibility(View.VISIBLE);
            llPmBottom.setVisibility(View.GONE);
            llIlluminance.setVisibility(View.GONE);
            llVocBottom.setVisibility(View.GONE);
            ivDeviceImage.setImageResource(R.mipmap.icon_temperatureandhumiditydetails);
        } else if (deviceBean.getDeviceid() == 262) {
            llIlluminance.setVisibility(View.VISIBLE);
            llTempHumBottom.setVisibility(View.GONE);
            llPmBottom.setVisibility(View.GONE);
            llVocBottom.setVisibility(View.GONE);
            ivDeviceImage.setImageResource(R.mipmap.icon_illuminationsensordetails);
        } else if (deviceBean.getDeviceid() == 778) {
            llVocBottom.setVisibility(View.VISIBLE);
            llIlluminance.setVisibility(View.GONE);
            llTempHumBottom.setVisibility(View.GONE);
            // Id 778 reuses the PM panel but hides its PM10 and PM1.0 rows, leaving PM2.5 next to
            // the VOC panel.
            llPmBottom.setVisibility(View.VISIBLE);
            llPm10.setVisibility(View.GONE);
            llPm1.setVisibility(View.GONE);
            ivDeviceImage.setImageResource(R.mipmap.icon_pm_details);
        }
    }

    /**
     * setAdapter must run before the history request, because loadSensorDeviceRecord calls
     * notifyDataSetChanged and getItemCount on deviceRecordAdapter.
     */
    @Override
    protected void initData() {
        super.initData();
        setAdapter();
        showAwaitDialog(R.string.dialog_loading);
        //初始化设备信息
        initDeviceInfo(deviceBean);
        //设备uuid
        uuid = deviceBean.getUuid();
        // Current readings and the first history page are requested together, and their two
        // callbacks share the tag flag to close the dialog shown above.
        pmSensorPresenterIF.getTempHumPmValue();
        pmSensorPresenterIF.getHistoryData();
        //上报数据
        pmSensorPresenterIF.sensorReport();
        //获取电量信息
        pmSensorPresenterIF.getStandardBattery();
        // Arming state is pushed back through onDefenceListener, which calls armingState.
        pmSensorPresenterIF.getArmingStatus();
        //获取消息推送
        SetMessagePushSingle.getInstance().getPushSetting(deviceBean.getDeviceuid(), isPush -> sbPush.setChecked(isPush));
    }

    @Override
    protected void initListener() {
        super.initListener();
        sbPush.setOnCheckedChangeListener(this);
        // Opens the chart screen, passing the whole deviceBean as an extra under the key the chart
        // screen is expected to read.
        tvDetailRecord.setOnClickListener(v -> {
            Intent intent = new Intent(this, LineChartActivity.class);
            intent.putExtra("com.talvator.device_bean", deviceBean);
            startActivity(intent);
        });
    }

    /**
     * Sets only the online indicator from the bean. An online value of 0 means offline, and any
     * other value means online.
     */
    @Override
    public void initDeviceInfo(DeviceBean deviceBean) {
        LogUtils.e(TAG, "initDeviceInfo: " + (deviceBean.getBattery() / 2));
        //设备是否为在线状态
        if (deviceBean.getOnline() == 0) {
            ivOnlinePoint.setImageResource(R.drawable.oval_99_16);
            tvOnline.setText(getResources().getString(R.string.device_off_line));
        } else {
            ivOnlinePoint.setImageResource(R.drawable.oval_green);
            tvOnline.setText(getResources().getString(R.string.device_on_line));
        }
    }


    /**
     * Receives name-change events on the main thread and updates only the cached bean. The title
     * is changed in updateName.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageDeviceEvent event) {
        if ("com.talvator.update_device_name".equals(event.getObj())) {
            deviceBean.setName(event.getDeviceName());
        }
    }

    /**
     * Builds a history query of up to 15 records ending at endTime, for the action codes that suit
     * the device id. Code 6, the battery record, is included for every listed id. For any other id
     * the action list stays empty.
     */
    @Override
    public DeviceHistory getHistoryData() {
        DeviceHistory deviceHistory = new DeviceHistory();
        List<Integer> actions = new ArrayList<>();
        if (deviceBean.getDeviceid() == 777) {
            actions.add(10);
            actions.add(6);

        } else if (deviceBean.getDeviceid() == 770) {
            actions.add(1);
            actions.add(2);
            actions.add(6);
        } else if (deviceBean.getDeviceid() == 262) {
            actions.add(11);
            actions.add(12);
            actions.add(6);
        } else if (deviceBean.getDeviceid() == 778) {
            actions.add(10);
            actions.add(31);
            actions.add(6);
        }

        deviceHistory.setLimit(15)
                .setEnd(endTime)
                .setUid(String.valueOf(deviceBean.getDeviceuid()))
                .setType("27")
                .setActions(actions);
        return deviceHistory;
    }

    /**
     * History results are handled the same way whether they are the first page or a page loaded by
     * onLoadMore.
     */
    @Override
    public void getHistorySuccess(List<DeviceHistoryResponse.HistoryRecord> historyBeanList) {
        loadSensorDeviceRecord(historyBeanList);
    }

    /**
     * Appends one page of history records to deviceRecordingBeans, then refreshes the list, ends
     * the load-more animation and updates the empty-state placeholder.
     */
    @Override
    public void loadSensorDeviceRecord(List<DeviceHistoryResponse.HistoryRecord> historyBeanList) {
        LogUtils.e(TAG, "loadDoorRecord: " + historyBeanList.size());
        try {
            for (int i = 0; i < historyBeanList.size(); i++) {
                Double newAlarm = historyBeanList.get(i).getValue();
                //记录每次循环的时间，用于判断是否需要上拉加载更多
                lastTime = String.valueOf(historyBeanList.get(i).getTime() / 1000);
                LogUtils.e(TAG, "getHistorySuccess: lastTime " + lastTime);
                // addHeadDate is never set back to true, so one header row is added before the
                // first record ever loaded, dated with that record's time, and later pages add
                // none.
                if (addHeadDate) {
                    deviceRecordingBeans.add(new DeviceRecordingBean(deviceBean.getDeviceid(), deviceBean.getZonetype(), 1, getResources().getString(R.string.History_wrong_data), historyBeanList.get(i).getTime()));
                    addHeadDate = false;
                }
                // Each record type is sent to its own formatter. Types that are not listed below,
                // such as temperature or illuminance records, add no row.
                long update_time = historyBeanList.get(i).getTime();
                if (historyBeanList.get(i).getType() == 10) {
                    //PM2.5
                    LoadHistoryData.getInstance().pm25LoadDataAdapter(deviceRecordingBeans, deviceBean, newAlarm.intValue(), update_time);
                } else if (historyBeanList.get(i).getType() == 6) {
                    //电量
                    if (newAlarm <= 10) {
                        // A battery record adds a low-voltage row only when its value is 10 or
                        // below. For example, 8 adds a row and 11 adds nothing.
                        deviceRecordingBeans.add(new DeviceRecordingBean(deviceBean.getDeviceid(), deviceBean.getZonetype(), 2, getResources().getString(R.string.sensor_Low_voltage), historyBeanList.get(i).getTime()));
                    }
                } else if (historyBeanList.get(i).getType() == 31) {
                    //甲醛
                    LoadHistoryData.getInstance().formaldehydeLoadDataAdapter(deviceRecordingBeans, deviceBean, newAlarm.intValue(), update_time);
                }
            }
            // One refresh for the whole page, after all rows are appended.
            deviceRecordAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // On an error partway through, any rows already added stay in the list, and the loader
            // and dialog are closed here rather than after the try block.
            e.printStackTrace();
            LogUtils.e(TAG, "loadDoorRecord: 添加数据异常"+e.getMessage());
            //结束刷新
            if (srlPull != null) {

                srlPull.finishLoadMore();
            }
            dismissAwaitDialog();
        } finally {
            // More than one item is needed because the header row counts, so a list holding only
            // the header still shows the "no records" placeholder.
            if (deviceRecordAdapter.getItemCount() > 1) {
                llNoRecord.setVisibility(View.GONE);
            } else {
                llNoRecord.setVisibility(View.VISIBLE);
            }
        }
        //结束刷新
        if (srlPull != null) {
            srlPull.finishLoadMore();
        }

        // The first of the two startup callbacks only sets tag. The second closes the dialog, and
        // every later page also closes it, since tag stays true.
        if (tag) {
            dismissAwaitDialog();
        } else {
            tag = true;
        }
    }


    /**
     * Builds the query for the latest readings. Its action codes and record limit depend on the
     * device id: 20 for 777 and 770, 1 for 262, and 50 for 778. The larger limits make it more
     * likely that each wanted type appears at least once.
     */
    @Override
    public DeviceHistory getTempHumPMDataValue() {
        DeviceHistory deviceHistory = new DeviceHistory();
        List<Integer> actions = new ArrayList<>();
        if (deviceBean.getDeviceid() == 777) {
            actions.add(1);  //温度
            actions.add(2);  //湿度
            actions.add(10); //pm2.5
            actions.add(14); //pm1.0
            actions.add(15); //pm10
            deviceHistory.setLimit(20)
                    .setUid(String.valueOf(deviceBean.getDeviceuid()))
                    .setType("27")
                    .setActions(actions);
        } else if (deviceBean.getDeviceid() == 770) {
            actions.add(1);
            actions.add(2);
            deviceHistory.setLimit(20)
                    .setUid(String.valueOf(deviceBean.getDeviceuid()))
                    .setType("27")
                    .setActions(actions);

        } else if (deviceBean.getDeviceid() == 262) {
            actions.add(11);
            deviceHistory.setLimit(1)
                    .setUid(String.valueOf(deviceBean.getDeviceuid()))
                    .setType("27")
                    .setActions(actions);
        } else if (deviceBean.getDeviceid() == 778) {
            actions.add(1);
            actions.add(2);
            actions.add(10);
            actions.add(29);
            actions.add(31);
            actions.add(32);
            deviceHistory.setLimit(50)
                    .setUid(String.valueOf(deviceBean.getDeviceuid()))
                    .setType("27")
                    .setActions(actions);
        }
        return deviceHistory;


    }

    /**
     * A battery value of -1 is shown as 100%. Any other value goes to setElectricityValue, which
     * clamps and picks an icon.
     */
    @Override
    public void getStandardBatterySuccess(Integer electricity) {
        dismissAwaitDialog();
        if (electricity == -1) {
            setElectricityValue(100);
        } else {
            setElectricityValue(electricity);
        }
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void getTempHumPMDataValueSuccess(List<DeviceHistoryResponse.HistoryRecord> list) {
        // Each reading is stored scaled, so the value is converted per type. For example, a
        // temperature of 2356 becomes 2356 / 100 = 23 through integer division, and the fraction
        // is dropped.
        for (int i = 0; i < list.size(); i++) {
            Double temp = list.get(i).getValue();
            if (list.get(i).getType() == 1) {
                if (isNewTemp) {
                    isNewTemp = false;
                    //温度
                    if (deviceBean.getDeviceid() == 777 || deviceBean.getDeviceid() == 778) {
                        // Devices 777 and 778 use the temperature and humidity fields in the PM
                        // layout. The others use the fields in the temperature/humidity panel.
                        tvTemp.setText(temp.intValue() / 100 + "℃");
                    } else {
                        tvTp.setText(temp.intValue() / 100 + "℃");
                    }
                }
            } else if (list.get(i).getType() == 2) {
                if (isNewHum) {
                    isNewHum = false;
                    //湿度
                    if (deviceBean.getDeviceid() == 777 || deviceBean.getDeviceid() == 778) {
                        tvHum.setText(temp.intValue() / 100 + "%");
                    } else {
                        tvHu.setText(temp.intValue() / 100 + "%");
                    }
                }
            } else if (list.get(i).getType() == 10) {
                if (isNewPM25) {
                    isNewPM25 = false;
                    //pm2.5
                    tvPm25.setText(temp.intValue() + "μg/m³");
                }
            } else if (list.get(i).getType() == 14) {
                if (isNewPM1) {
                    isNewPM1 = false;
                    tvPm1_0.setText(temp.intValue() + "μg/m³");
                }
            } else if (list.get(i).getType() == 15) {
                if (isNewPM10) {
                    isNewPM10 = false;
                    tvPm10.setText(temp.intValue() + "μg/m³");
                }

            } else if (list.get(i).getType() == 11) {
                if (isIlluminance) {
                    isIlluminance = false;
                    //光照强度
                    tvIlluminance.setText(temp.intValue() + "Lux");
                }
            } else if (list.get(i).getType() == 29) {
                if (isCO2) {
                    isCO2 = false;
                    // CO2 is divided by 10000 and shown to two decimals. For example, 4500 becomes
                    // 0.45, shown as "0.45%".
                    tvCo2.setText(String.format("%.2f", temp.intValue() / 10000.00d) + "%");
                }
            } else if (list.get(i).getType() == 31) {
                if (isFormaldehyde) {
                    isFormaldehyde = false;
                    // Formaldehyde and VOC are divided by 100 in floating point, so 8 becomes
                    // 0.08, shown as "0.08mg/m³".
                    tvJq.setText(temp.intValue() / 100.00d + "mg/m³");
                }
            } else if (list.get(i).getType() == 32) {
                if (isVOC) {
                    isVOC = false;
                    tvVoc.setText(temp.intValue() / 100.00d + "mg/m³");
                }
            }
        }
        // Same two-callback handshake on tag as at the end of loadSensorDeviceRecord.
        if (tag) {
            dismissAwaitDialog();
        } else {
            tag = true;
        }
    }

    /**
     * Live pushes from the SDK for every device. Each handler that updates a view first checks
     * that the notice's uuid matches this screen's device.
     */
    OnLightSensorListener onLightSensorListener = new OnLightSensorListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onAlarmStatusChanged(NoticeBean notice, DeviceAlarmStatus status) {

        }

        @Override
        public void onDevInfoUpdateName(String uuid, String name) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onEnergy(NoticeBean notice, int energy) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onIlluminance(NoticeBean notice, int illuminance) {
            //光照
            Log.e(TAG, "onIlluminance: " + illuminance);
            //设备信息不能为空
            if (deviceBean == null) {
                return;
            }
            // Notices from other devices are ignored. The illuminance value is shown raw with a
            // "Lux" suffix.
            if (!deviceBean.getUuid().equals(notice.getUuid())) {
                return;
            }
            tvIlluminance.setText(illuminance + "Lux");
        }

        @Override
        public void onOnlineStatus(NoticeBean notice, boolean onOff) {
            //在线离线
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTemp(NoticeBean notice, float temp) {
            Log.e(TAG, "onTemp: " + temp);
            // Live temperature arrives as a float that is already scaled, so it is shown as is,
            // for example "23.5℃", without the division used for stored history values.
            if (!deviceBean.getUuid().equals(notice.getUuid())) {
                return;
            }
            tvTemp.setText(temp + "℃");
            if (deviceBean.getDeviceid() == 777 || deviceBean.getDeviceid() == 778) {
                tvTemp.setText(temp + "℃");
            } else {
                tvTp.setText(temp + "℃");
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onHumidity(NoticeBean notice, float humidity) {
            Log.e(TAG, "onHumidity: " + humidity);
            if (!deviceBean.getUuid().equals(notice.getUuid())) {
                return;
            }
            // The same split as for history: devices 777 and 778 show humidity in the PM layout's
            // field.
            if (deviceBean.getDeviceid() == 777 || deviceBean.getDeviceid() == 778) {
                tvHum.setText(humidity + "%");
            } else {
                tvHu.setText(humidity + "%");
            }
        }

        @Override
        public void onVoltageStatus(NoticeBean notice, boolean lowElectricity) {

        }

    };


    /**
     * Clamps the level to at most 100 and picks one of six icons by upper bound. For example, 25
     * uses icon_electricity_3 and 95 uses icon_electricity_100. Values of 10 or below, including
     * negatives, use icon_electricity_1.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setElectricityValue(Integer electricity) {
        //电量
        if (electricity > 100) {
            electricity = 100;
        }
        if (electricity <= 10) {
            //X%<10
            ivElectricity.setImageResource(R.mipmap.icon_electricity_1);
        } else if (electricity <= 30) {
            //11<=X<=30
            ivElectricity.setImageResource(R.mipmap.icon_electricity_3);
        } else if (electricity <= 50) {
            //31<=X<=50
            ivElectricity.setImageResource(R.mipmap.icon_electricity_5);
        } else if (electricity <= 70) {
            //51<=X<=70
            ivElectricity.setImageResource(R.mipmap.icon_electricity_7);
        } else if (electricity <= 90) {
            //71<=X<=90
            ivElectricity.setImageResource(R.mipmap.icon_electricity_9);
        } else {
            //X<=100
            ivElectricity.setImageResource(R.mipmap.icon_electricity_100);
        }
        tvElectricity.setText(String.valueOf(electricity) + "%");

    }

    /**
     * The adapter keeps the deviceRecordingBeans list itself, so rows added to that list later
     * appear after a notify.
     */
    @Override
    public void setAdapter() {
        //设备历史记录
        deviceRecordAdapter = new DeviceRecordAdapter(this, deviceRecordingBeans, R.layout.item_device_detail_recording);
        rvDeviceRecord.setAdapter(deviceRecordAdapter);
        rvDeviceRecord.setLayoutManager(new MyLinearLayoutManager(this));
    }

    /**
     * Handles a raw report pushed for this device. The first four hex characters of orgdata are
     * two bytes stored low byte first, and the attribute id and cluster id choose which field the
     * decoded value goes to.
     */
    @SuppressLint({"SetTextI18n", "LongLogTag"})
    @Override
    public void classifiedReporting(NoticeBean notice) {
        llNoRecord.setVisibility(View.GONE);
        String orgData = notice.getOrgdata();
        String lowByte = orgData.substring(0, 2);
        String highByte = orgData.substring(2, 4);
        //前后两个字节交换后按十六进制解析
        int value = Integer.parseInt(highByte + lowByte, 16);
        int aid = notice.getAid();
        int cid = notice.getCid();
        if (cid == 1026 && aid == 0) {

            //温度
            tvTemp.setText(value / 10 + "");
            return;
        }
        if (cid == 1029 && aid == 0) {
            tvHum.setText(value / 10 + "");
            return;
        }
        // A PM2.5 report also adds a history row through the adapter and scrolls to position 1,
        // just below the header row.
        if (cid == 1045 && aid == 0) {
            //pm2.5
            tvPm25.setText(value + "");
            LoadHistoryData.getInstance().loadDataAdapterRecord(deviceRecordAdapter, deviceBean, value, notice.getUptime());
            rvDeviceRecord.scrollToPosition(1);
            return;
        }
        if (cid == 1045 && aid == 1) {
            tvPm1_0.setText(value + "");
            return;
        }
        if (cid == 1045 && aid == 2) {
            tvPm10.setText(value + "");
            return;
        }
        // Any report with this cluster id counts as illuminance, whatever its attribute id.
        if (cid == 1024) {
            //光照
            Log.e(TAG, "classifiedReporting: " + value);
            tvIlluminance.setText(value + "Lux");
        }
    }

    /**
     * Ignores status changes for other uuids, and for this device sets the same indicator that
     * initDeviceInfo sets.
     */
    @Override
    public void monitoringDeviceOnlineStatus(String uuid, boolean onOff) {
        //是当前的设备才执行
        if (!uuid.equals(deviceBean.getUuid())) {
            return;
        }
        if (onOff) {
            ivOnlinePoint.setImageResource(R.drawable.oval_green);
            tvOnline.setText(getResources().getString(R.string.device_on_line));
        } else {
            ivOnlinePoint.setImageResource(R.drawable.oval_99_16);
            tvOnline.setText(getResources().getString(R.string.device_off_line));
        }
    }

    @Override
    public String uuid() {
        return deviceBean.getUuid();
    }

    /**
     * Only replies with code 1 are handled. Arming status 1 shows the armed UI and 0 the disarmed
     * UI, and any other status leaves the UI as it is.
     */
    private OnDefenceListener onDefenceListener = new OnDefenceListener() {
        @Override
        public void onDefenseStatus(int code, int armingStatus) {
            if (code == 1) {
                switch (armingStatus) {
                    default:
                        break;
                    case 0:
                        armingState(false);
                        break;

                    case 1:
                        armingState(true);
                        break;

                }
            }
        }
    };

    /**
     * 布防状态下的ui
     */
    public void armingState(boolean isArming) {
        // While armed, the push switch and its hint are hidden.
        if (isArming) {
            sbPush.setVisibility(View.GONE);
            tvMessageHint.setVisibility(View.INVISIBLE);
            tvArmingStatus.setText(getResources().getString(R.string.arming_start));
        } else {
            //撤防
            int doorType = deviceBean.getZonetype();
            // For these zone types the screen shows the armed label and hides the push controls
            // even when disarmed. Only other zone types show the disarm label and the push switch.
            if (doorType == 40 || doorType == 32769 || doorType == 43 || doorType == 44) {
                tvArmingStatus.setText(getResources().getString(R.string.arming_start));
                sbPush.setVisibility(View.GONE);
                tvMessageHint.setVisibility(View.INVISIBLE);
            } else {
                tvArmingStatus.setText(getResources().getString(R.string.disarm_start));
                tvMessageHint.setVisibility(View.VISIBLE);
                sbPush.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Updates both the cached bean and the screen title, unlike the event handler above, which
     * changes only the bean.
     */
    @Override
    public void updateName(String name) {
        //更新名字
        deviceBean.setName(name);
        setTopTitle(name);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * 上拉的使用请求更多数据
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtils.e(TAG, "onLoadMore: ");
        // Runs one second after the pull-up. If endTime already equals lastTime, the last request
        // produced no new oldest time, so paging stops and the footer shows no more data.
        refreshLayout.getLayout().postDelayed(() -> {
            //如果记录的上次时间和当前时间相同则直接停止加载更多
            if (endTime != null && endTime.equals(lastTime)) {
                LogUtils.e(TAG, "run: 不需要加载更多");
                srlPull.setEnableFooterFollowWhenLoadFinished(true);
                //完全加载完毕时禁止刷新
                srlPull.finishLoadMoreWithNoMoreData();
                //复位状态
                srlPull.finishLoadMore();
                return;
            }
            // Moves the cursor to the time of the last loaded record, so the next request returns
            // records ending at that point.
            endTime = lastTime;
            // Once more than 200 items are listed, paging stops without another request.
            if (deviceRecordAdapter.getItemCount() > 200) {
                LogUtils.e(TAG, "run: 数据全部加载完毕");
                srlPull.finishLoadMoreWithNoMoreData();
            } else {
                LogUtils.e(TAG, "onLoadMore: 上拉" + endTime);
                //新增加数据
                pmSensorPresenterIF.getHistoryData();
            }

        }, 1000);
    }

    /**
     * 请求成功的监听
     *
     * @param action 判断哪一个请求返回的数据
     */
    @Override
    public void onSuccess(String action) {
        // Closes the dialog for every successful action. The push-setting cases need nothing more.
        super.onSuccess(action);
        dismissAwaitDialog();
        switch (action) {
            case "com.talvator.set_push_success":

                break;
            case "com.talvator.get_push_success":

                break;
        }
    }

    /**
     * 请求失败的监听
     */
    @Override
    public void onFailure(String action, String error) {
        // Any failed request closes the dialog and ends a load-more in progress, so neither stays
        // on screen.
        super.onFailure(action, error);
        dismissAwaitDialog();
        //结束刷新
        if (srlPull != null) {

            srlPull.finishLoadMore();
        }
    }

    /**
     * 是否接受推送开启监听
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch state is sent as 1 for on and 0 for off. It is applied both on user taps and
        // when the switch is set from the stored push setting loaded in initData.
        Integer pushValue;
        if (isChecked) {
            //开启推送
            pushValue = 1;
        } else {
            //关闭推送
            pushValue = 0;
        }
        SetMessagePushSingle.getInstance().setPushSetting(deviceBean.getDeviceuid(), pushValue);
    }

}
