/*
 * Binds each chart card: a title with the unit for the bean's line type, three range tabs, and a
 * line chart. Binding draws the day series at once, and a tab listener redraws the chart from the
 * day, week or month lists of the same bean when a tab is chosen. drawingGraph derives a lower
 * bound from the smallest Y value and hands it, the line type and the data to ChartUtils. The
 * adapter also serves as the value-selected listener of every chart, which only logs.
 */
package com.talvator.smart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.LineChartBean;
import com.talvator.smart.bean.LineChartPointBean;
import com.talvator.smart.utils.ChartUtils;
import com.talvator.smart.widget.TabLayoutUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class LineChartRecyclerAdapter extends BaseRecycleAdapter<LineChartBean> implements OnChartValueSelectedListener {

    /**
     * Titles for the three tabs; a title's index equals the tab position that the listener maps to
     * day, week or month data.
     */
    private String[] tempTabTitles;
    private static final String TAG = "LineChartRecyclerAdapte";

    public LineChartRecyclerAdapter(Context mContext, List<LineChartBean> mLists, int viewdatalayoutid) {
        // No item click listener is passed to the base adapter.
        super(mContext, mLists, viewdatalayoutid, null);
        tempTabTitles = new String[]{
                mContext.getResources().getString(R.string.last_24_hour),
                mContext.getResources().getString(R.string.last_7_days),
                mContext.getResources().getString(R.string.last_30_days)};

    }


    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(BaseViewHolder holder, LineChartBean bean, final int position) {
        TabLayout tabLayout = (TabLayout) holder.getView(R.id.tab_temp);
        TextView tvTemp = (TextView) holder.getView(R.id.tv_temp);
        LineChart lineChart = (LineChart) holder.getView(R.id.temp_chart);
        lineChart.setOnChartValueSelectedListener(this);
        // Tabs and their listeners are cleared before being added again so a recycled holder does
        // not pile up extra tabs or keep the listeners of the card it showed before.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        for (int i = 0; i < tempTabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            Objects.requireNonNull(tabLayout.getTabAt(i)).setText(tempTabTitles[i]);
        }

        TabLayoutUtils.setTabLayout(tabLayout);
        // Line types 0 to 8 each pick a title and unit; any other value matches no case and leaves
        // the title untouched.
        switch (bean.getLineType()){
            case 0:
                tvTemp.setText(context.getResources().getString(R.string.Temperature) + "(" + context.getResources().getString(R.string.unit) + ":℃)");
                break;
            case 1:
                tvTemp.setText(context.getResources().getString(R.string.Humidity) + "(" + context.getResources().getString(R.string.unit) + ":%)");
                break;
            case 2:
                tvTemp.setText("PM2.5(" + context.getResources().getString(R.string.unit) + ":μg/m³)");
                break;
            case 3:
                tvTemp.setText("PM1.0(" + context.getResources().getString(R.string.unit) + ":μg/m³)");
                break;
            case 4:
                tvTemp.setText("PM10(" + context.getResources().getString(R.string.unit) + ":μg/m³)");
                break;
            case 5:
                tvTemp.setText(context.getResources().getString(R.string.Illuminance) + "(" + context.getResources().getString(R.string.unit) + ":lux)");
                break;
            case 6:
                tvTemp.setText("CO2(" + context.getResources().getString(R.string.unit) + ":%)");
                break;
            case 7:
                tvTemp.setText(context.getResources().getString(R.string.formaldehyde) +
                        "(" + context.getResources().getString(R.string.unit) + ":mg/m³)");
                break;
            case 8:
                tvTemp.setText("VOC(" + context.getResources().getString(R.string.unit) + ":mg/m³)");
                break;
        }
        // 设置图表数据 进行画图
        drawingGraph(lineChart, bean.getEntryDayAllList(), bean.getDayAllDataList(), 0, bean.getLineType());
        // The listener is attached after the tabs were added, so the first tab's selection during
        // addTab does not reach it; the draw above covers that initial state.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // position is the adapter position captured when this holder was bound.
                Log.e(TAG, "onTabSelected: " + position + "..." + tab.getPosition());
                // Tab 0, 1 and 2 select the day, week and month lists; the tab position is also
                // passed on to ChartUtils as the range.
                switch (tab.getPosition()) {
                    case 0:
                        drawingGraph(lineChart, bean.getEntryDayAllList(), bean.getDayAllDataList(), tab.getPosition(), bean.getLineType());
                        break;
                    case 1:
                        drawingGraph(lineChart, bean.getEntryWeekAllList(), bean.getWeekAllDataList(), tab.getPosition(), bean.getLineType());
                        break;
                    case 2:
                        drawingGraph(lineChart, bean.getEntryMonthAllList(), bean.getMonthAllDataList(), tab.getPosition(), bean.getLineType());
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.e(TAG, "onTabUnselected: " + position);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.e(TAG, "onTabReselected: " + position);
            }
        });
    }

    /**
     * 进行画图
     */
    private void drawingGraph(LineChart lineChart, List<Entry> mList, List<LineChartPointBean> pointList, int position, int lineType) {
        // Y values are copied into a list only so Collections.min can find the smallest one.
        List<Double> lists = new ArrayList<>();
        for (Entry entry : mList) {
            lists.add((double) entry.getY());
        }
        // An empty entry list makes Collections.min throw NoSuchElementException. For Y values
        // 21.4, 19.8 and 23.0 the minimum is 19.8, intValue gives 19 and initChart receives 18;
        // for -2.5, intValue truncates toward zero to -2, giving -3.
        Double min = (double) (Collections.min(lists));
        ChartUtils.initChart(context,lineChart, min.intValue() - 1, lineType);
        ChartUtils.notifyDataSetChanged(context, lineChart, mList, position, pointList);// 更新图表数据
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.e(TAG, "onValueSelected: " + e);
        Log.e(TAG, "onValueSelected: " + h);
    }

    @Override
    public void onNothingSelected() {
        Log.e(TAG, "onNothingSelected: -------------");
    }
}
