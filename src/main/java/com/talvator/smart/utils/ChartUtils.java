/*
 * Styles and fills MPAndroidChart line charts that show time series. initChart sets touch, marker,
 * axis and offset options on a chart. notifyDataSetChanged then installs an x-axis label formatter
 * for the chosen mode and passes the y values to setChartData. setChartData either swaps the
 * values into the chart's first data set or, when the chart has none, builds a new styled one, so
 * line styling is set only on first creation.
 */
package com.talvator.smart.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.bean.LineChartPointBean;
import com.talvator.smart.widget.MyLineChartMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class ChartUtils {



    private static final String TAG = "ChartUtils";
    /**
     * Milliseconds in one hour, 3,600,000; day is 24 times that, 86,400,000, which still fits in
     * an int.
     */
    public static  int hour = 1000*60*60;
    public static  int day = hour*24;
    private static int mCount=0;


    /**
     * type is only forwarded to MyLineChartMarkerView, and left becomes the fixed minimum of the
     * left Y axis, e.g. 0 keeps the axis from going below zero. Returns the same chart it was
     * given.
     */
    public static LineChart initChart(Context context,LineChart chart,int left,int type) {

        chart.removeAllViews();
        chart.getDescription().setEnabled(false);
        chart.setEnabled(true);
        chart.setTouchEnabled(true);
        chart.setLogEnabled(false);
        MarkerView mv = new MyLineChartMarkerView(context, type, R.layout.my_linechart_marker_view);
        mv.setChartView(chart); // For bounds calculation
        chart.setMarker(mv); // Set the marker to the chart
        //设置是否可以拖动
        chart.setDragEnabled(true);
        //设置是否可以缩放，x 轴和 y 轴默认是一起缩放
        chart.setScaleEnabled(true);
        //是否在两个轴上同时缩放
        chart.setPinchZoom(true);
        chart.setNoDataText("暂无数据");
        chart.setNoDataTextColor(ContextCompat.getColor(context, R.color.custom_main));
        //背景表格样式
        chart.setDrawGridBackground(false);
        //设置是否可以缩放
        chart.setScaleEnabled(false);
        //禁用右Y轴
        chart.getAxisRight().setEnabled(false);
        chart.setScaleXEnabled(false);
        //获取此图表的图例
        Legend l = chart.getLegend();
        //不显示图例
        l.setEnabled(false);
        // Negative extra offsets pull the drawing area 15 dp closer to the left and bottom edges
        // than the library would otherwise leave.
        chart.setExtraLeftOffset(-15);
        chart.setExtraBottomOffset(-15);
        //获取此图表的x轴
        XAxis xAxis = chart.getXAxis();
        //设置 X 轴文字显示位置
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置 X 轴文字颜色
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.color_grey_99));
        //设置 X 轴文字大小
        xAxis.setTextSize(12f);
        xAxis.setDrawGridLines(false);
        //设置显示网格的颜色
        xAxis.setGridColor(ContextCompat.getColor(context, R.color.custom_main));
        xAxis.setLabelCount(7);
        //获取左侧Y轴
        YAxis mAxisLeft = chart.getAxisLeft();
        //不显示坐标轴
        mAxisLeft.setDrawAxisLine(false);
        //显示坐标轴在外部
        mAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        //显示网格
        mAxisLeft.setDrawGridLines(true);
        mAxisLeft.setTextColor(ContextCompat.getColor(context, R.color.color_grey_99));
        mAxisLeft.setTextSize(12f);
        mAxisLeft.setXOffset(30);
        mAxisLeft.setYOffset(-3);

        //        设置Y轴最小值
        mAxisLeft.setAxisMinimum(left);
        // Refreshing the viewport with a new identity matrix clears any zoom or pan left from
        // earlier use; false defers the redraw to the invalidate call below.
        Matrix matrix = new Matrix();
        chart.getViewPortHandler().refresh(matrix, chart, false);

        //设置按x轴动画时间
        chart.animateX(1000);
        chart.invalidate();
        return chart;
    }







    /**
     * <p>
     * 处理数据，设置各种样式
     * </p>
     */
    public static void setChartData(Context context, LineChart chart, List<Entry> values) {
        LineDataSet set1;
        // Reuse branch: the new values replace those of data set 0, and both the data and the
        // chart are notified so min, max and axis ranges are recomputed. Styling is not reapplied
        // here.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            set1 = chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // The label stays empty because initChart hides the legend.
            set1 = new LineDataSet(values, "");
            set1.setColor(ContextCompat.getColor(context, R.color.custom_main));
            set1.setLineWidth(2f);
            set1.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.line_chart_drawable));
            set1.setDrawFilled(true);
            //设置曲线弯曲程度
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            //不设置小圆点
            set1.setDrawCircles(false);
            //不显示数值文字
            set1.setDrawValues(false);
            //圆的颜色
            set1.setCircleColor(ContextCompat.getColor(context, R.color.custom_main));
            //折线两边文字
            set1.setValueTextSize(12f);
            //高亮显示
            set1.setHighlightEnabled(true);

            // Highlighting stays on so a tap still selects an entry for the marker, while the
            // transparent colour keeps the highlight lines invisible.
            set1.setHighLightColor(ContextCompat.getColor(context, R.color.color_transparent_0000));

            LineData data = new LineData(set1);

            // set data
            chart.setData(data);
            chart.invalidate();


        }


    }


    /**
     * mode chooses label spacing and pattern: 0 dates every 3rd position as HH:mm, 1 every 4th as
     * MM-dd, 2 every 20th as MM-dd; other positions, and any other mode, show "--/--". The
     * formatter holds a reference to data and reads it whenever labels are drawn.
     */
    public static void notifyDataSetChanged(Context context,LineChart mLineChart, List<Entry> yAxisValues, int mode, List<LineChartPointBean> data) throws ArrayIndexOutOfBoundsException {

        try {
            // 数据是按时间倒序排列的，显示时要按时间顺序，所以要position转化一下
            mLineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {

                    switch (mode) {
                        case 0:
                            for (int i = 0; i < data.size(); i++) {
                                // value is a float position, so only whole multiples pass: 1.5 % 3
                                // is 1.5 and gets no date. An empty list skips the loop and falls
                                // through to "--/--".
                                if ((value % 3) == 0) {
                                    // Data is newest first, so position value maps to index size -
                                    // value - 1: with 24 points, position 0 reads index 23, the
                                    // oldest, and position 3 reads index 20.
                                    return DateUtils.dateToString(data.get((int) (data.size() - value - 1)).getTime(),DateUtils.dateFormat_day );
                                }
                            }
                            break;
                        case 1:
                            for (int i = 0; i < data.size(); i++) {
                                if ((value % 4) == 0) {
                                    return DateUtils.dateToString(data.get((int) (data.size() - value - 1)).getTime(),DateUtils.dateFormat_month );
                                }
                            }
                            break;
                        case 2:
                            for (int i = 0; i < data.size(); i++) {
                                if ((value % 20) == 0) {
                                    return DateUtils.dateToString(data.get((int) (data.size() - value - 1)).getTime(),DateUtils.dateFormat_month);
                                }
                            }
                            break;
                    }
                    //不需要显示日期的位置都显示"--/--"
                    return "--/--";
                }
            });
            // 拿到值之后设置到图表上面
            setChartData(context,mLineChart,yAxisValues);
        } catch (ArrayIndexOutOfBoundsException e) {
            // Exceptions of this type raised while setting the formatter or the data are logged
            // here and not rethrown.
            e.printStackTrace();
            Log.e(TAG, "notifyDataSetChanged: ArrayIndexOutOfBoundsException 异常......" + e.getMessage() );
        }








    }

}
