/*
 * Shows one card per sensor series. Each card holds a TabLayout for the last 24 hours, 7 days and
 * 30 days, a unit label chosen by line type, and a LineChart. bindData rebuilds the tabs and draws
 * the day series at once, then attaches a listener that redraws from the bound bean's week or
 * month lists when another tab is picked. drawingGraph sets the chart's baseline from the series
 * minimum and hands the points to ChartUtils. The adapter itself is the chart's value-selection
 * listener, which only logs.
 */
package com.talvator.smart2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.widget.TextView;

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
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class LineChartRecyclerAdapter extends BaseRecycleAdapter<LineChartBean>   implements OnChartValueSelectedListener {
    private static final String TAG = "LineChartRecyclerAdapte";


    /**
     * Tab titles are resolved once from resources here and reused for every card's tabs.
     */
    public LineChartRecyclerAdapter(Context context, List<LineChartBean> dataList, int layoutId) {
        super(context, dataList, layoutId, null);
        tempTabTitles = new String[]{context.getResources().getString(R.string.last_24_hour),
                context.getResources().getString(R.string.last_7_days),
                context.getResources().getString(R.string.last_30_days)};
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(BaseViewHolder holder, LineChartBean data, int position) {
        TabLayout tab_temp = (TabLayout) holder.getView(R.id.tab_temp);
        TextView tv_temp = (TextView) holder.getView(R.id.tv_temp);
        LineChart temp_chart = (LineChart) holder.getView(R.id.temp_chart);
        // The same adapter instance serves as the selection listener for every chart.
        temp_chart.setOnChartValueSelectedListener(this);
        // Clearing comes before removeAllTabs and addTab because adding the first tab to an empty
        // TabLayout selects it and dispatches onTabSelected to any registered listener. The new
        // listener is attached only after the day chart is drawn, so that automatic selection
        // draws nothing.
        tab_temp.clearOnTabSelectedListeners();
        tab_temp.removeAllTabs();
        for (int i = 0; i < tempTabTitles.length; i++) {
            tab_temp.addTab(tab_temp.newTab());
            // getTabAt(i) returns the tab just added at index i; requireNonNull only guards that
            // assumption.
            Objects.requireNonNull(tab_temp.getTabAt(i)).setText(tempTabTitles[i]);
        }

        TabLayoutUtils.setTabLayout(tab_temp);
        // Line types 0 to 8 give temperature, humidity, PM2.5, PM1.0, PM10, illuminance, CO2,
        // formaldehyde and VOC with their units; any other value leaves the label's previous text.
        switch (data.getLineType()) {
            case 0:
                tv_temp.setText(context.getResources().getString(R.string.Temperature) + "(" + context.getResources().getString(R.string.unit) + ":℃)");
                break;
            case 1:
                tv_temp.setText(context.getResources().getString(R.string.Humidity) + "(" + context.getResources().getString(R.string.unit) + ":%)");
                break;
            case 2:
                tv_temp.setText("PM2.5(" + context.getResources().getString(R.string.unit) + ":μg/m³)");
                break;
            case 3:
                tv_temp.setText("PM1.0(" + context.getResources().getString(R.string.unit) + ":μg/m³)");
                break;
            case 4:
                tv_temp.setText("PM10(" + context.getResources().getString(R.string.unit) + ":μg/m³)");
                break;
            case 5:
                tv_temp.setText(context.getResources().getString(R.string.Illuminance) + "(" + context.getResources().getString(R.string.unit) + ":lux)");
                break;
            case 6:
                tv_temp.setText("CO2(" + context.getResources().getString(R.string.unit) + ":%)");
                break;
            case 7:
                tv_temp.setText(context.getResources().getString(R.string.formaldehyde) + "(" + context.getResources().getString(R.string.unit) + ":mg/m³)");
                break;
            case 8:
                tv_temp.setText("VOC(" + context.getResources().getString(R.string.unit) + ":mg/m³)");
                break;
        }
        // Tab 0 is the one selected after the rebuild, so the card starts with the 24-hour series
        // and passes type 0 to match.
        drawingGraph(temp_chart, data.getEntryDayAllList(), data.getDayAllDataList(), 0, data.getLineType());
        // A new listener is added on every bind; earlier ones are cleared above, so a recycled card
        // redraws only with the bean it is currently bound with.
        tab_temp.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // position is the bind-time position captured by this listener, logged next to the
                // tab index.
                Log.e(TAG, "onTabSelected: " + position + "..." + tab.getPosition());

                // The tab index is also the type passed to drawingGraph: 0 draws the day lists, 1
                // the week lists and 2 the month lists, all from the bean captured at bind time.
                switch (tab.getPosition()) {
                    case 0:
                        drawingGraph(temp_chart, data.getEntryDayAllList(), data.getDayAllDataList(), tab.getPosition(), data.getLineType());
                        break;
                    case 1:
                        drawingGraph(temp_chart, data.getEntryWeekAllList(), data.getWeekAllDataList(), tab.getPosition(), data.getLineType());
                        break;
                    case 2:
                        drawingGraph(temp_chart, data.getEntryMonthAllList(), data.getMonthAllDataList(), tab.getPosition(), data.getLineType());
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

    private String[] tempTabTitles;

    private void drawingGraph(LineChart chart, List<Entry> vals, List<LineChartPointBean> pointList, int type, int lineType) {
        // Y values are widened to double only to feed Collections.min.
        List<Double> templine = new ArrayList<>();
        for (Entry entry : vals) {
            templine.add((double) entry.getY());
        }
        // vals must be non-empty, because Collections.min throws NoSuchElementException on an
        // empty list. The minimum is truncated toward zero and lowered by one before initChart:
        // 21.7 gives 20 and -3.4 gives -4.
        double tempMin = Collections.min(templine);
        ChartUtils.initChart(context, chart, ((int) tempMin) - 1, lineType);
        // ChartUtils then receives the entries, the tab type and the point beans for the same
        // series.
        ChartUtils.notifyDataSetChanged(context, chart, vals, type, pointList);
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
