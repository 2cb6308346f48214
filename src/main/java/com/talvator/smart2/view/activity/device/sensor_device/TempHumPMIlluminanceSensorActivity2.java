/*
 * Shows a detail screen for a single sensor device, picking which panels are visible from the
 * device type string and filling them from three sources: live SDK callbacks through
 * mOnSensorListener, history records fetched by the presenter, and raw notice reports parsed in
 * classifiedReporting. The listener is registered in initBase and removed in onDestroy. History
 * paging runs through onLoadMore, which copies lastTime (written by loadSensorDeviceRecord) into
 * endTime before asking the presenter, which reads the request back through getHistoryData. The
 * shared tag flag makes the wait dialog close only from the second of the two result handlers
 * onward. The push switch sends its state to the push-setting singleton.
 */
package com.talvator.smart2.view.activity.device.sensor_device;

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

import com.talvator.smart.adapter.DeviceRecordAdapter;
import com.talvator.smart.bean.DeviceRecordingBean;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.massage_event.MessageDeviceEvent;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.SetMessagePushSingle;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.activity.device.sensor_device.LineChartActivity;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.listener.OnSensorListener;
import com.talvator.smart2.presenter.TempHumPMSensorPresenter2;
import com.talvator.smart2.presenter.presenter_interface.TempHumPMSensorPresenterIF2;
import com.talvator.smart2.view.activity.device.all_device_base.BaseAllDeviceActivity2;
import com.talvator.smart2.view.view_interface.TempHumPMSensorViewIF2;
import com.kdlc.lczx.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 温湿度传感光照传器界面
 */
public class TempHumPMIlluminanceSensorActivity2 extends BaseAllDeviceActivity2 implements TempHumPMSensorViewIF2,
        OnRefreshLoadMoreListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "TempHumPMIlluminanceSensorActivity2";
    /**
     * Read only by initView to choose between the arming and disarm labels; false gives the disarm
     * text.
     */
    boolean arming = false;
    /**
     * End bound of the next history page; it stays null until the first load-more, which then
     * copies lastTime into it.
     */
    String endTime = null;
    /**
     * Time in seconds of the last record in the most recent history batch, taken from milliseconds
     * divided by 1000.
     */
    String lastTime = null;
    boolean addHeadDate = true;
    String open = "";   //开门
    String close = "";  //关门
    String tamperStatus0 = ""; //撬门状态0
    String voltageStatus0 = "";//电压状态0
    String tamperStatus1 = ""; //撬门状态1
    String voltageStatus1 = ""; //电压状态1
    /**
     * Starts false; the first call to loadSensorDeviceRecord or getTempHumPMDataValueSuccess only
     * sets it true, and every later call to either one closes the wait dialog.
     */
    boolean tag = false;
    /**
     * Created during field initialisation with this view, so it exists before onCreate runs;
     * onLoadMore asks it for the next history page.
     */
    TempHumPMSensorPresenterIF2 pmSensorPresenterIF = new TempHumPMSensorPresenter2(this);
    @BindView(R.id.srl_pull)
    SmartRefreshLayout srlPull;
    @BindView(R.id.v_fill_line)
    View vFillLine;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.iv_device_image)
    ImageView ivDeviceImage;
    @BindView(R.id.ll_no_record)
    LinearLayout llNoRecord;
    @BindView(R.id.iv_online_point)
    ImageView ivOnlinePoint;
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.sb_push)
    SwitchButton sbPush;
    @BindView(R.id.tv_Arming_status)
    TextView tvArmingStatus;
    @BindView(R.id.ll_temp_hum_bottom)
    LinearLayout llTempHumBottom;
    @BindView(R.id.ll_pm_bottom)
    LinearLayout llPmBottom;
    @BindView(R.id.ll_illuminance)
    LinearLayout llIlluminance;
    @BindView(R.id.ll_voc_bottom)
    LinearLayout llVocBottom;
    @BindView(R.id.tv_illuminance)
    TextView tvIlluminance;
    @BindView(R.id.ll_pm1)
    LinearLayout llPm1;
    @BindView(R.id.ll_pm10)
    LinearLayout llPm10;
    @BindView(R.id.tv_tp)
    TextView tvTp;
    @BindView(R.id.tv_hu)
    TextView tvHu;
    @BindView(R.id.tv_pm2_5)
    TextView tvPm25;
    @BindView(R.id.tv_pm1_0)
    TextView tvPm1_0;
    @BindView(R.id.tv_pm10)
    TextView tvPm10;
    @BindView(R.id.tv_No_records)
    TextView tvNoRecords;
    @BindView(R.id.tv_detail_record)
    TextView tvDetailRecord;
    @BindView(R.id.rv_device_record)
    RecyclerView rvDeviceRecord;
    @BindView(R.id.tv_co2)
    TextView tvCo2;
    @BindView(R.id.tv_jq)
    TextView tvJq;
    @BindView(R.id.tv_voc)
    TextView tvVoc;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_hum)
    TextView tvHum;
    @BindView(R.id.tv_electricity)
    TextView tvElectricity;
    @BindView(R.id.iv_electricity)
    ImageView ivElectricity;
    @BindView(R.id.cf_up_pull)
    ClassicsFooter cfUpPull;
    DeviceRecordAdapter deviceRecordAdapter;
    /**
     * Backing list handed to the record adapter in setAdapter; the adapter's item count drives the
     * no-record view and the paging cap.
     */
    List<DeviceRecordingBean> deviceRecordingBeans = new ArrayList<>();
    /**
     * One-shot flags for getTempHumPMDataValueSuccess: each is cleared by the first record of its
     * type, and nothing here sets them back to true, so only the first record of each type this
     * instance sees is displayed.
     */
    boolean isNewTemp = true, isNewHum=true, isNewPM25=true, isNewPM1=true, isNewPM10=true,
            isIlluminance=true, isCO2=true, isFormaldehyde=true, isVOC=true;

    /**
     * Receives SDK sensor reports; only temperature, humidity and illumination update views, and
     * each of these compares the report's uid with the shown device so reports for other devices
     * are ignored.
     */
    OnSensorListener mOnSensorListener = new OnSensorListener() {
        @Override
        public void onState(String uid, int state, Long time) {

        }

        @Override
        public void onTamper(String uid, int tamper, Long time) {

        }

        @Override
        public void onPower(String uid, int power, Long time) {

        }

        @Override
        public void onCapacity(String uid, int capacity, Long time) {

        }

        @Override
        public void onEnergy(String uid, String energy, int warnEnergy, Long time) {

        }

        @Override
        public void onTemperature(String uid, int temperature, Long time) {
            if (deviceBean.getDeviceUid().equals(uid)) {
                // The two PM device types show temperature in tvTemp, and all other types use tvTp
                // in the temperature-humidity panel; the raw value is in hundredths, so 2356
                // becomes 23.56℃.
                if (deviceBean.getDeviceType().equals("0x03090001")||deviceBean.getDeviceType().equals(
                        "0x030A0001")) {
                    tvTemp.setText(temperature / 100.0 + "℃");
                } else {
                    tvTp.setText(temperature / 100.0 + "℃");
                }
            }
        }

        @Override
        public void onHumidity(String uid, int humidity, Long time) {
            if (deviceBean.getDeviceUid().equals(uid)) {
                if (deviceBean.getDeviceType().equals("0x03090001")||deviceBean.getDeviceType().equals(
                        "0x030A0001")) {
                    // Same hundredths scaling as temperature: 4512 becomes 45.12%.
                    tvHum.setText(humidity / 100.0 + "%");
                } else {
                    tvHu.setText(humidity / 100.0 + "%");
                }
            }
        }

        @Override
        public void onVoltage(String uid, int voltage, Long time) {

        }

        @Override
        public void onIllumination(String uid, int iIlluminance, Long time) {
            if (deviceBean.getDeviceUid().equals(uid)) {
                // The illuminance value is shown unscaled, so 300 becomes 300Lux.
                tvIlluminance.setText(iIlluminance + "Lux");
            }
        }

        @Override
        public void onDeviceBattery(String uid, String online, int battery, Long time) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temp_hum_pm_sensor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in initBase so SDK callbacks stop writing to this
        // screen's views after it is destroyed.
        if (mOnSensorListener != null) {
            TalvaTorSdk.getDeviceInstance2().unRegisterListener(mOnSensorListener);
        }
    }

    /**
     * 更新数据
     */
    @Override
    public void updateData() {
        // getOnline is boxed, so it is checked for null before being unboxed into
        // showDeviceOnline's int parameter.
        if (deviceBean != null && deviceBean.getOnline() != null) {
            showDeviceOnline(deviceBean.getOnline());
        }
    }

    /**
     * 显示设备在线/离线状态
     *
     * @param online 设备是否在线
     */
    @Override
    protected void showDeviceOnline(int online) {
        // Only 0 counts as offline; any other value shows the green point and the online text.
        if (online == 0) {
            ivOnlinePoint.setImageResource(R.drawable.oval_99_16);
            tvOnline.setText(getResources().getString(R.string.device_off_line));
        } else {
            ivOnlinePoint.setImageResource(R.drawable.oval_green);
            tvOnline.setText(getResources().getString(R.string.device_on_line));
        }
    }

    /**
     * 初始化基础的东西
     */
    @Override
    protected void initBase() {
        super.initBase();
        // From this point SDK reports can reach mOnSensorListener, so the bound views must already
        // exist.
        TalvaTorSdk.getDeviceInstance2().registerListener(mOnSensorListener);
        srlPull.setOnRefreshLoadMoreListener(this);
        // Load-more starts once the footer has been pulled to 0.8 of its height.
        srlPull.setFooterTriggerRate(0.8f);
        // Pull-to-refresh is off, so onRefresh is never triggered from the layout; only load-more
        // paging is used.
        srlPull.setEnableRefresh(false); //是否启用下拉刷新功能
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initView() {
        super.initView();
        if (arming) {
            tvArmingStatus.setText(getResources().getString(R.string.arming_start));
        } else {
            tvArmingStatus.setText(getResources().getString(R.string.disarm_start));
        }
        // The device type string picks the visible panels; an unknown type hits the default branch
        // and leaves the layout's own visibility unchanged.
        switch (deviceBean.getDeviceType()) {
            case "0x03020001"://温湿度传感器
                llVocBottom.setVisibility(View.GONE);
                llIlluminance.setVisibility(View.GONE);
                llTempHumBottom.setVisibility(View.VISIBLE);
                llPmBottom.setVisibility(View.GONE);
                ivDeviceImage.setImageResource(R.mipmap.icon_temperatureandhumiditydetails);
                // The stored value is truncated to an int and then divided by 100.0, so 2356
                // becomes 23.56℃ and 4512 becomes 45.12%.
                tvTp.setText(deviceBean.getTemperature().intValue() / 100.0 + "℃");
                tvHu.setText(deviceBean.getHumidity().intValue() / 100.0 + "%");
                break;
            case "0x01060001"://光照传感器
                llVocBottom.setVisibility(View.GONE);
                llIlluminance.setVisibility(View.VISIBLE);
                llTempHumBottom.setVisibility(View.GONE);
                llPmBottom.setVisibility(View.GONE);
                ivDeviceImage.setImageResource(R.mipmap.icon_illuminationsensordetails);
                // The stored level is shown as is, with no scaling.
                tvIlluminance.setText(deviceBean.getLevel() + "Lux");
                break;
            case "0x03090001"://PM2.5传感器
                llVocBottom.setVisibility(View.GONE);
                llIlluminance.setVisibility(View.GONE);
                llTempHumBottom.setVisibility(View.GONE);
                llPmBottom.setVisibility(View.VISIBLE);
                ivDeviceImage.setImageResource(R.mipmap.icon_pm_details);
                // Shows the PM panel with all of its rows, but sets no values here; they arrive
                // later from history records or reports.
                break;
            case "0x030A0001":
                llVocBottom.setVisibility(View.VISIBLE);
                llIlluminance.setVisibility(View.GONE);
                llTempHumBottom.setVisibility(View.GONE);
                // This type shows the VOC panel next to the PM panel but hides the PM1.0 and PM10
                // rows, which leaves only PM2.5 visible.
                llPmBottom.setVisibility(View.VISIBLE);
                llPm10.setVisibility(View.GONE);
                llPm1.setVisibility(View.GONE);
                ivDeviceImage.setImageResource(R.mipmap.icon_pm_details);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        // The adapter must exist before loadSensorDeviceRecord calls notifyDataSetChanged and
        // getItemCount on it.
        setAdapter();
        /*
        隐藏历史数据入口
         */
        tvDetailRecord.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListener() {
        super.initListener();
        // Every toggle calls onCheckedChanged, which sends the new push setting right away.
        sbPush.setOnCheckedChangeListener(this);
        //查看详情
        tvDetailRecord.setOnClickListener(v -> {
            Intent intent = new Intent(TempHumPMIlluminanceSensorActivity2.this, LineChartActivity.class);
            // The chart screen receives the current device bean under this key.
            intent.putExtra("com.talvator.device_bean", deviceBean);
            startActivity(intent);
        });
    }

    /**
     * 获取设备信息
     */
    @Override
    public void initDeviceInfo(DeviceBean2 bean) {
        // Same display rule as showDeviceOnline, but it reads the passed bean; getOnline is
        // unboxed here with no null check.
        if (bean.getOnline() == 0) {
            ivOnlinePoint.setImageResource(R.drawable.oval_99_16);
            tvOnline.setText(getResources().getString(R.string.device_off_line));
        } else {
            ivOnlinePoint.setImageResource(R.drawable.oval_green);
            tvOnline.setText(getResources().getString(R.string.device_on_line));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageDeviceEvent event) {
        // Only the name-update event is handled; it changes the bean's name but, unlike
        // updateName, does not refresh the title.
        String obj = event.getObj();
        if ("com.talvator.update_device_name".equals(obj)) {
            deviceBean.setName(event.getDeviceName());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public DeviceHistory getHistoryData() {
        // The presenter reads this request object when it fetches the next history page.
        DeviceHistory deviceHistory = new DeviceHistory();
        List<Integer> types = new ArrayList<>();
        // The temperature and humidity case uses the same type as initView; any other type
        // falls to the default and sends an empty action list.
        switch (deviceBean.getDeviceType()) {
            case "0x03020001": //温湿度传感器
                //查局部设备历史记录，填0X27，温度为0X01，湿度为0X02，电量为0X06
                types.add(1);
                types.add(2);
                types.add(6);
                break;
            case "0x01060001": //光照传感器
                // The illumination sensor requests action types 11, 12 and 6.
                types.add(11);
                types.add(12);
                types.add(6);
                break;
            case "0x03090001": //PM2.5传感器
                // Type 10 is the value that getTempHumPMDataValueSuccess shows as PM2.5; 6 is the
                // battery type.
                types.add(10);
                types.add(6);
                break;
            case "0x030A0001":
                // Adds 31, which getTempHumPMDataValueSuccess shows as formaldehyde, next to PM2.5
                // and battery.
                types.add(10);
                types.add(31);
                types.add(6);
                break;
            default:
                break;
        }
        // Asks for up to 15 records before endTime: null on the first page, then the seconds of
        // the last record seen, so a last record at 1700000000000 ms gives an end of 1700000000.
        deviceHistory.setLimit(15)
                .setEnd(endTime)
                .setUid(String.valueOf(deviceBean.getDeviceUid()))
                .setType("27")
                .setActions(types);
        return deviceHistory;
    }

    @Override
    public void getHistorySuccess(List<DeviceHistoryResponse.HistoryRecord> historyMultiples) {
        loadSensorDeviceRecord(historyMultiples);
    }

    @Override
    public void loadSensorDeviceRecord(List<DeviceHistoryResponse.HistoryRecord> recordResults) {
        LogUtils.e(TAG, "loadDoorRecord: " + recordResults.size());
        try {
            // Each pass overwrites lastTime, so only the final record's time remains: records at
            // 5000, 4000 and 3000 ms leave lastTime as "3".
            for (int i = 0; i < recordResults.size(); i++) {
                lastTime = String.valueOf(recordResults.get(i).getTime() / 1000);
                LogUtils.e(TAG, "getHistorySuccess: lastTime " + lastTime);
            }
            deviceRecordAdapter.notifyDataSetChanged();          //必须加上，否则不会刷新

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "loadDoorRecord: 添加数据异常" + e.getMessage());
            if (srlPull != null) {
                srlPull.finishLoadMore();
            }
            dismissAwaitDialog();
        } finally {
            // One item or fewer counts as empty, so a single adapter item still shows the
            // no-record view.
            if (deviceRecordAdapter.getItemCount() <= 1) {
                llNoRecord.setVisibility(View.VISIBLE);
            } else {
                llNoRecord.setVisibility(View.GONE);
            }
        }
        // Ends the load-more animation on every path, so the footer can trigger again.
        if (srlPull != null) {
            srlPull.finishLoadMore();
        }
        if (tag) {
            dismissAwaitDialog();
        } else {
            tag = true;
        }
    }

    @Override
    public DeviceHistory getTempHumPMDataValue() {
        DeviceHistory deviceHistory = new DeviceHistory();
        return deviceHistory;
    }

    //获取标准电池报文Success
    @Override
    public void getStandardBatterySuccess(Integer object) {
        dismissAwaitDialog();
        // A value of -1 is shown as a full 100% battery.
        if (object == -1) {
            setElectricityValue(100);
        } else {
            setElectricityValue(object);
        }
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void getTempHumPMDataValueSuccess(List<DeviceHistoryResponse.HistoryRecord> records) {// 处理数据
        // Types 1 and 2 only clear their flags here and set no text; the live temperature and
        // humidity come from mOnSensorListener instead.
        for (int i = 0; i < records.size(); i++) {
            Double value = records.get(i).getValue();
            if (records.get(i).getType() == 1) { //温度
                if (isNewTemp) {
                    isNewTemp = false;
                } else continue;
            } else if (records.get(i).getType() == 2) { //湿度
                if (isNewHum) {
                    isNewHum = false;
                } else continue;
            } else if (records.get(i).getType() == 10) { //PM2.5
                if (isNewPM25) {
                    isNewPM25 = false;
                } else continue;
                tvPm25.setText(value.intValue() + "μg/m³");
            } else if (records.get(i).getType() == 14) { //PM1.0
                if (isNewPM1) {
                    isNewPM1 = false;
                } else continue;
                tvPm1_0.setText(value.intValue() + "μg/m³");
            } else if (records.get(i).getType() == 15) { //PM10
                if (isNewPM10) {
                    isNewPM10 = false;
                } else continue;
                tvPm10.setText(value.intValue() + "μg/m³");
            } else if (records.get(i).getType() == 11) { //光照值
                if (isIlluminance) {
                    isIlluminance = false;
                } else continue;
                tvIlluminance.setText(value.intValue() + "Lux");
            } else if (records.get(i).getType() == 29) { //CO2
                if (isCO2) {
                    isCO2 = false;
                } else continue;
                // Divides by 10000 and formats to two decimals in the default locale, so 12345
                // becomes 1.23%, with the decimal separator depending on that locale.
                tvCo2.setText(String.format("%.2f", value.intValue() / 10000.0) + "%");
            } else if (records.get(i).getType() == 31) { //甲醛
                if (isFormaldehyde) {
                    isFormaldehyde = false;
                } else continue;
                // Hundredths scaling: 123 becomes 1.23mg/m³; VOC below uses the same scaling.
                tvJq.setText(value.intValue() / 100.0 + "mg/m³");
            } else if (records.get(i).getType() == 32) { //VOC
                if (isVOC) {
                    isVOC = false;
                } else continue;
                tvVoc.setText(value.intValue() / 100.0 + "mg/m³");
            }
        }
        if (tag) {
            dismissAwaitDialog();
        } else {
            tag = true;
        }
    }

    /**
     * 设置电量
     *
     * @param electricity 电量
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setElectricityValue(Integer electricity) {
        // Icon steps: 0 to 10 gives icon 1, 11 to 30 icon 3, 31 to 50 icon 5, 51 to 70 icon 7, 71
        // to 90 icon 9, and above 90 icon 100; for example 25 gives icon 3.
        if (electricity <= 10) {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_1);
        } else if (electricity <= 30) {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_3);
        } else if (electricity <= 50) {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_5);
        } else if (electricity <= 70) {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_7);
        } else if (electricity <= 90) {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_9);
        } else {
            ivElectricity.setImageResource(R.mipmap.icon_electricity_100);
        }
        tvElectricity.setText(String.valueOf(electricity) + "%");
    }

    /**
     * 设置记录列表适配器
     */
    @Override
    public void setAdapter() {
        // The adapter is bound to the shared list, so changes to that list appear after
        // notifyDataSetChanged.
        deviceRecordAdapter = new DeviceRecordAdapter(this, deviceRecordingBeans, R.layout.item_device_detail_recording);
        rvDeviceRecord.setAdapter(deviceRecordAdapter);
        /**
         * 创建布局管理
         */
        rvDeviceRecord.setLayoutManager(new MyLinearLayoutManager(this));
    }

    /**
     * 分类上报
     *
     * @param noticeBean 上报实体类
     */
    @SuppressLint({"SetTextI18n", "LongLogTag"})
    @Override
    public void classifiedReporting(NoticeBean noticeBean) {
        llNoRecord.setVisibility(View.GONE);    //隐藏没有记录
        // Only the first four hex characters are used, so orgdata needs at least four; for example
        // "a100" becomes "00a1", which is 161.
        String orgdata = noticeBean.getOrgdata();
        // 低字节在前，交换两个字节后再解析
        orgdata = orgdata.substring(2, 4) + orgdata.substring(0, 2);
        int data = Integer.parseInt(orgdata, 16);
        int aid = noticeBean.getAid();  //通道
        int cid = noticeBean.getCid();  //命令

        // Integer division by 10 drops the decimal: 235 becomes "23", shown with no unit.
        if (cid == 0x0402 && aid == 0x00) {   //温度
            String temp = data / 10 + "";
            tvTemp.setText(temp);
        } else if (cid == 0x0405 && aid == 0x00) {   //湿度
            String hum = data / 10 + "";
            tvHum.setText(hum);
        } else if (cid == 0x0415 && aid == 0x0) {   //PM2.5
            String pm2_5 = data + "";
            tvPm25.setText(pm2_5);
            // After a PM2.5 report the record list scrolls to position 1.
            rvDeviceRecord.scrollToPosition(1);
        } else if (cid == 0x0415 && aid == 0x01) {   //PM1.0
            String pm1_0 = data + "";
            tvPm1_0.setText(pm1_0);
        } else if (cid == 0x0415 && aid == 0x02) {   //PM10
            String pm10 = data + "";
            tvPm10.setText(pm10);
        } else if (cid == 0x0400) {   //光照
            Log.e(TAG, "classifiedReporting: " + data);
            String illuminance = data + "Lux";
            tvIlluminance.setText(illuminance);
        }
    }

    /**
     * 获取设备的uuid
     *
     * @return uuid
     */
    @Override
    public String uuid() {
        return deviceBean.getDeviceUid();
    }

    /**
     * 更新名称
     *
     * @param name 设备名称
     */
    @Override
    public void updateName(String name) {
        deviceBean.setName(name);
        // Updates both the bean and the visible title, unlike the name event handler.
        setTopTitle(name);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtils.e(TAG, "onLoadMore: ");
        // Waits 1000 ms before deciding, giving the previous history response time to update
        // lastTime.
        refreshLayout.getLayout().postDelayed(() -> {
            // If the last page did not move lastTime, endTime already equals it and there is
            // nothing older to fetch; on the first call endTime is null, so a fetch always
            // happens.
            if (endTime != null && endTime.equals(lastTime)) {
                LogUtils.e(TAG, "run: 不需要加载更多");
                srlPull.setEnableFooterFollowWhenLoadFinished(true);
                srlPull.finishLoadMoreWithNoMoreData();
                srlPull.finishLoadMore();
            } else {
                endTime = lastTime;
                // Paging stops once the adapter holds more than 200 items.
                if (deviceRecordAdapter.getItemCount() > 200) {
                    LogUtils.e(TAG, "run: 数据全部加载完毕");
                    srlPull.finishLoadMoreWithNoMoreData();
                } else {
                    LogUtils.e(TAG, "onLoadMore: 上拉" + endTime);
                    pmSensorPresenterIF.getHistoryData();
                }
            }
        }, 1000);
    }


    @Override
    public void onSuccess(String action) {
        super.onSuccess(action);
        dismissAwaitDialog();
        // Both push branches are empty; the only effect is the dialog being dismissed above.
        if (action.equals("com.talvator.set_push_success")) {    //设置push成功
        } else if (action.equals("com.talvator.get_push_success")) {  //获取push成功
        }
    }

    @Override
    public void onFailure(String action, String data) {
        super.onFailure(action, data);
        dismissAwaitDialog();
        // Closes a pending load-more so that a failed fetch does not leave the footer spinning.
        if (srlPull != null) {
            srlPull.finishLoadMore();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch state is sent as 1 when checked and 0 when unchecked.
        Integer status = 0;
        if (isChecked) {
            status = 1;
        }
        SetMessagePushSingle.getInstance().setPushSetting(deviceBean.getDeviceUid(), status);
    }

    @Override
    public void monitoringDeviceOnlineStatus(String gatewayId, boolean offline) {

    }
}
