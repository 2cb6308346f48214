/*
 * Draws a device's sensor history as line charts, one item per measured quantity, each with day,
 * week and month series. initBase reads the device from the intent and builds the adapter.
 * initData shows a waiting dialog and asks the presenter for history, and getHistoryData builds
 * that request from the device id. getHistorySuccess sorts the returned records into per-type
 * lists. A background thread then turns each list into bucketed chart points through
 * loadAdapterData. When the number of built items reaches itemSum, the dialog closes and the
 * adapter refreshes on the UI thread.
 */
package com.talvator.smart.view.activity.device.sensor_device;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.LineChartRecyclerAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.LineChartBean;
import com.talvator.smart.bean.LineChartPointBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse.HistoryRecord;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.presenter.LineChartPresenter;
import com.talvator.smart.presenter.presenter_interface.LineChartPresenterIF;
import com.talvator.smart.utils.DateUtils;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.view.view_interface.LineChartView;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LineChartActivity extends BaseToolBarActivity implements LineChartView{
    private static final String TAG = "LineChartActivity";
    @BindView(R.id.rv_lineChart)
    RecyclerView rvLineChart;
    LineChartRecyclerAdapter adapter;
    LineChartPresenterIF lineChartPresenterIF = new LineChartPresenter(this);
    private String startTime = "";
    /**
     * One list per record type, filled by getHistorySuccess. loadAdapterData later reads them.
     */
    List<HistoryRecord> tempDataList = new ArrayList<>();
    List<HistoryRecord> humDataList = new ArrayList<>();
    List<HistoryRecord> pm_25_DataList = new ArrayList<>();
    List<HistoryRecord> pm_10_DataList = new ArrayList<>();
    List<HistoryRecord> pm_1_DataList = new ArrayList<>();
    List<HistoryRecord> illuminanceList = new ArrayList<>();
    List<HistoryRecord> jqDataList = new ArrayList<>();
    List<HistoryRecord> vocDataList = new ArrayList<>();
    List<HistoryRecord> co2DataList = new ArrayList<>();
    /**
     * Milliseconds, so day is 86,400,000. The bucket sizes used in loadAdapterData are built from
     * these.
     */
    private Long hour = 3600 * 1000L;
    private Long day = hour * 24;
    /**
     * 全天24条数据
     */
    private static final int DAY_SUM = 24;
    /**
     * 一周28条数据
     */

    private static final int WEEK_SUM = 28;
    /**
     * 一个月122条数据
     */
    private static final int MONTH_SUM = 122;

    /**
     * Shared between the steps of one loadAdapterData call and reset at its start. They hold the
     * time and scaled value of the list's last record.
     */
    private Long earliestTime = 0L;
    /**
     * 0.001 also marks an empty bucket. loadAdapterData compares against it with equals to decide
     * when to fill in earliestValue.
     */
    private Double earliestValue = 0.001;

    List<LineChartBean> lineChartBeanList = new ArrayList<>();
    DeviceBean deviceBean;
    /**
     * The number of chart items expected for the device, set before any loadAdapterData call.
     */
    private int itemSum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_line_chart;
    }

    @Override
    protected void initBase() {
        // 30 days counted in seconds (86,400,000 × 30 / 1000 = 2,592,000) is taken off the current
        // stamp, so the request starts 30 days back.
        startTime = String.valueOf(Long.parseLong(DateUtils.timeStamp()) - day * 30 / 1000);

        // initView and getHistoryData call methods on this bean, so the extra must be present.
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("com.talvator.device_bean");
        setAdapter();

    }

    @Override
    protected void initView() {
        // An empty name falls back to the default name of the device type found from its ids.
        if (deviceBean.getName().isEmpty()) {
            setTopTitle(FbDeviceUtils.getDeviceType(deviceBean.getDeviceid(), deviceBean.getZonetype(), deviceBean.getSnid(), deviceBean.getUuid()).getDefaultName());
        } else
            setTopTitle(deviceBean.getName());

        setTopLeftButton(R.mipmap.icon_return, this::finish);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The dialog is closed only when every expected chart is built, or by onFailure.
        showAwaitDialog(R.string.Requesting_data);
        lineChartPresenterIF.getHistoryData();
    }

    @Override
    public void setAdapter() {
        adapter = new LineChartRecyclerAdapter(this, lineChartBeanList, R.layout.item_line_chart);
        rvLineChart.setLayoutManager(new MyLinearLayoutManager(this));
        rvLineChart.setAdapter(adapter);
    }

    @Override
    public DeviceHistory getHistoryData() {
        DeviceHistory deviceHistory = new DeviceHistory();
        List<Integer> actions = new ArrayList<>();
        // The action codes match the record types that getHistorySuccess sorts on. For example,
        // 770 asks for types 1 and 2 (temperature, humidity). Any other device id sends an empty
        // action list and builds no charts.
        if (deviceBean.getDeviceid() == 777) {
            actions.add(1);
            actions.add(2);
            actions.add(10);
            actions.add(14);
            actions.add(15);
        } else if (deviceBean.getDeviceid() == 770) {

            actions.add(1);
            actions.add(2);

        } else if (deviceBean.getDeviceid() == 262) {
            actions.add(11);
        }else if (deviceBean.getDeviceid() == 778) {
            actions.add(1);
            actions.add(2);
            actions.add(10);
            actions.add(29);
            actions.add(31);
            actions.add(32);
        }
        // The uid comes from the device's deviceuid, and the start time is the one set in
        // initBase.
        deviceHistory.setStart(startTime)
                .setUid(String.valueOf(deviceBean.getDeviceuid()))
                .setType("27")
                .setActions(actions);
        return deviceHistory;
    }

    @Override
    public void getHistorySuccess(List<HistoryRecord> data) {
        Log.e(TAG, "getHistorySuccess: data.size() " + data.size());
        // Records with a type outside the listed ones are dropped.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == 1) {
                tempDataList.add(data.get(i));      //温度
            } else if (data.get(i).getType() == 2) {
                humDataList.add(data.get(i));       //湿度
            } else if (data.get(i).getType() == 10) {
                pm_25_DataList.add(data.get(i));    //PM_2.5
            } else if (data.get(i).getType() == 14) {
                pm_1_DataList.add(data.get(i));    //PM_1
            } else if (data.get(i).getType() == 15) {
                pm_10_DataList.add(data.get(i));    //PM_10
            } else if (data.get(i).getType() == 11) {
                illuminanceList.add(data.get(i));   //照度
            } else if (data.get(i).getType() == 29) {
                co2DataList.add(data.get(i));   //CO2
            } else if (data.get(i).getType() == 31) {
                jqDataList.add(data.get(i));   //甲醛
            } else if (data.get(i).getType() == 32) {
                vocDataList.add(data.get(i));   //VOC
            }
        }
        // Bucketing runs off the UI thread. itemSum is assigned before the loads so the count
        // check in loadAdapterData compares against the right total. The second argument is the
        // chart type. It picks the value scaling and is stored in the chart item. Each load
        // appends one item, so the item order follows the call order.
        new Thread(() -> {
            Log.e(TAG, "getHistorySuccess: " + deviceBean.getDeviceid() + ",," + tempDataList.size() + ",," + humDataList.size());
            switch (deviceBean.getDeviceid()) {
                case 778:
                    itemSum = 6;
                    loadAdapterData(tempDataList, 0);
                    loadAdapterData(humDataList, 1);
                    loadAdapterData(pm_25_DataList, 2);
                    loadAdapterData(jqDataList, 6);
                    loadAdapterData(vocDataList, 7);
                    loadAdapterData(co2DataList, 8);
                    break;
                case 777:   //陶瓷面板-空气检测器
                    itemSum = 5;
                    loadAdapterData(tempDataList, 0);
                    loadAdapterData(humDataList, 1);
                    loadAdapterData(pm_25_DataList, 2);
                    loadAdapterData(pm_1_DataList, 3);
                    loadAdapterData(pm_10_DataList, 4);
                    break;
                case 770:   //陶瓷面板-温湿度检测器
                    itemSum = 2;
                    loadAdapterData(tempDataList, 0);
                    loadAdapterData(humDataList, 1);
                    break;
                case 262:   //陶瓷面板-人体光照传感器
                    itemSum = 1;
                    loadAdapterData(illuminanceList, 5);
                    break;
            }
        }).start();

    }
    @SuppressLint("DefaultLocale")
    private void loadAdapterData(List<HistoryRecord> list, int type) {
        List<LineChartPointBean> pointDayDataList = new ArrayList<>();
        List<LineChartPointBean> pointWeekDataList = new ArrayList<>();
        List<LineChartPointBean> pointMonthDataList = new ArrayList<>();
        // Bucket ages are measured from this stamp in the same milliseconds as hour.
        Long currentTime = Long.valueOf(DateUtils.currentStamp());
        // Resetting these keeps one quantity's last record from leaking into the next list's
        // charts.
        earliestTime = 0L;
        earliestValue = 0.001;
        Log.e(TAG, "loadData: dayDataList.size() 初始化：" + pointDayDataList.size());
        // 24 hourly placeholders. Index 0 is the newest hour.
        for (int i = 0; i < DAY_SUM; i++) {
            pointDayDataList.add(new LineChartPointBean(currentTime - i * hour, 0.001));
        }
        // 28 buckets of 6 hours make 168 hours, which is 7 days.
        for (int i = 0; i < WEEK_SUM; i++) {
            pointWeekDataList.add(new LineChartPointBean(currentTime - i * 6 * hour, 0.001));
        }
        // 122 buckets of 6 hours make 732 hours, or 30.5 days.
        for (int i = 0; i < MONTH_SUM; i++) {
            pointMonthDataList.add(new LineChartPointBean(currentTime - Long.valueOf(i * 6 * hour), 0.001));
        }

        //获取相应的查询数据的时间戳节点
        List<Entry> dayList = new ArrayList<>();
        List<Entry> weekList = new ArrayList<>();
        List<Entry> monthList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            Double value = 0.001;
            switch (type) {
                case 0:     //温度
                case 1:     //湿度
                case 6:     //甲醛
                case 7:     //VOC
                    // Hundredths are scaled down. For example, a stored 2350 becomes 23.5.
                    value = list.get(i).getValue() / 100.0;
                    break;
                case 2:     //PM2.5
                case 3:     //PM1
                case 4:     //PM10
                case 5:     //照度
                    value = list.get(i).getValue();
                    break;
                case 8:     //CO2
                    // CO2 is divided by 10,000 and rounded to two places: 12345 gives 1.2345,
                    // which becomes "1.23" and then 1.23. Locale.US keeps the decimal point a dot
                    // so Double.valueOf can parse it.
                    value = Double.valueOf(String.format(Locale.US, "%.2f", list.get(i).getValue() / 10000.00));
                    break;
            }
            // The last record in the list supplies earliestTime and earliestValue.
            if (i == list.size() - 1) {
                earliestTime = list.get(i).getTime();
                earliestValue = value;
            }

            Long time = list.get(i).getTime();
            for (int j = 0; j < pointDayDataList.size(); j++) {
                // Bucket j takes a record aged strictly between j and j+1 hours. A record 1.5 h
                // old (5,400,000 ms) lands in day bucket 1 and in week and month bucket 0. Zero
                // values are skipped, so those buckets keep the 0.001 marker. Later records
                // overwrite earlier ones in the same bucket. The stored time is the bucket's older
                // edge.
                if (value != null && value.doubleValue() != 0.0 && currentTime - time > j * hour && currentTime - time < (j + 1) * hour) {
                    pointDayDataList.set(j, new LineChartPointBean(currentTime - (j + 1) * hour, value));
                }
            }
            for (int j = 0; j < pointWeekDataList.size(); j++) {
                if (value != null && value.doubleValue() != 0.0 && currentTime - time > j * 6 * hour && currentTime - time < (j + 1) * 6 * hour) {
                    pointWeekDataList.set(j, new LineChartPointBean(currentTime - (j + 1) * 6 * hour, value));
                }
            }
            for (int j = 0; j < pointMonthDataList.size(); j++) {
                if (value != null && value.doubleValue() != 0.0 && currentTime - time > j * 6 * hour && currentTime - time < (j + 1) * 6 * hour) {
                    pointMonthDataList.set(j, new LineChartPointBean(currentTime - (j + 1) * 6 * hour, value));
                }
            }
        }
        // Buckets are read from the end, so x = 0 is the oldest bucket and the last x is the
        // newest. A bucket newer than earliestTime shows its value, or earliestValue if it is
        // still empty. Older buckets plot 0. With an empty list, earliestTime stays 0, so every
        // bucket shows 0.001.
        for (int i = 0; i < pointDayDataList.size(); i++) {
            if (pointDayDataList.get(pointDayDataList.size() - i - 1).getTime() > earliestTime) {
                if (pointDayDataList.get(pointDayDataList.size() - i - 1).getValue() != null && !pointDayDataList.get(pointDayDataList.size() - i - 1).getValue().equals(0.001)) {
                    dayList.add(new Entry(i, pointDayDataList.get(pointDayDataList.size() - i - 1).getValue().floatValue()));
                } else
                    dayList.add(new Entry(i, earliestValue.floatValue()));
            } else
                dayList.add(new Entry(i, 0));
        }

        for (int i = 0; i < pointWeekDataList.size(); i++) {
            // The week series keeps a bucket whose time equals earliestTime, where the day and
            // month series need a strictly later time.
            if (pointWeekDataList.get(pointWeekDataList.size() - i - 1).getTime() >= earliestTime) {
                if (pointWeekDataList.get(pointWeekDataList.size() - i - 1).getValue() != null && !pointWeekDataList.get(pointWeekDataList.size() - i - 1).getValue().equals(0.001))
                    weekList.add(new Entry(i, pointWeekDataList.get(pointWeekDataList.size() - i - 1).getValue().floatValue()));
                else
                    weekList.add(new Entry(i, earliestValue.floatValue()));
            } else
                weekList.add(new Entry(i, 0));
        }

        for (int i = 0; i < pointMonthDataList.size(); i++) {
            if (pointMonthDataList.get(pointMonthDataList.size() - i - 1).getTime() > earliestTime) {
                if (pointMonthDataList.get(pointMonthDataList.size() - i - 1).getValue() != null && !pointMonthDataList.get(pointMonthDataList.size() - i - 1).getValue().equals(0.001))
                    monthList.add(new Entry(i, pointMonthDataList.get(pointMonthDataList.size() - i - 1).getValue().floatValue()));
                else
                    monthList.add(new Entry(i, earliestValue.floatValue()));
            } else
                monthList.add(new Entry(i, 0));
        }

        // Only the call that brings the list up to itemSum closes the dialog and refreshes the
        // adapter. The UI work is posted because this runs on the worker thread.
        lineChartBeanList.add(new LineChartBean(type, dayList, weekList, monthList, pointDayDataList, pointWeekDataList, pointMonthDataList));
        if (lineChartBeanList.size() == itemSum) {
            runOnUiThread(() -> {
                dismissAwaitDialog();
                adapter.notifyDataSetChanged();
            });
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        super.onFailure(code,msg);
        dismissAwaitDialog();
        // The error code is also handed to the shared cloud error handler after the dialog closes.
        PublicErrorCode.deviceCloudError(code);
    }

    @Override
    public void dismissAwaitDialog() {
        super.dismissAwaitDialog();
    }
}
