/*
 * Carries the data for one line chart: an int line type, plus a list of MPAndroidChart Entry
 * points and a list of LineChartPointBean values for each of the day, week and month ranges. The
 * constructor takes all seven values at once: lineType, then the three Entry lists, then the three
 * point-bean lists. Each value can be replaced later through its setter. The lists are kept as the
 * references passed in, so the caller and this object share them.
 */
package com.talvator.smart.bean;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class LineChartBean {

    private int lineType;
    /**
     * These three lists use the chart library's own point type, while the three *DataList fields
     * below hold LineChartPointBean values.
     */
    private List<Entry> entryDayAllList;
    private List<Entry> entryWeekAllList;
    private List<Entry> entryMonthAllList;
    private List<LineChartPointBean> dayAllDataList;
    private List<LineChartPointBean> weekAllDataList;
    private List<LineChartPointBean> monthAllDataList;

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public List<Entry> getEntryDayAllList() {
        return entryDayAllList;
    }

    public void setEntryDayAllList(List<Entry> entryDayAllList) {
        this.entryDayAllList = entryDayAllList;
    }

    public List<Entry> getEntryWeekAllList() {
        return entryWeekAllList;
    }

    public void setEntryWeekAllList(List<Entry> entryWeekAllList) {
        this.entryWeekAllList = entryWeekAllList;
    }

    public List<Entry> getEntryMonthAllList() {
        return entryMonthAllList;
    }

    public void setEntryMonthAllList(List<Entry> entryMonthAllList) {
        this.entryMonthAllList = entryMonthAllList;
    }

    public List<LineChartPointBean> getDayAllDataList() {
        return dayAllDataList;
    }

    public void setDayAllDataList(List<LineChartPointBean> dayAllDataList) {
        this.dayAllDataList = dayAllDataList;
    }

    public List<LineChartPointBean> getWeekAllDataList() {
        return weekAllDataList;
    }

    public void setWeekAllDataList(List<LineChartPointBean> weekAllDataList) {
        this.weekAllDataList = weekAllDataList;
    }

    public List<LineChartPointBean> getMonthAllDataList() {
        return monthAllDataList;
    }

    public void setMonthAllDataList(List<LineChartPointBean> monthAllDataList) {
        this.monthAllDataList = monthAllDataList;
    }

    /**
     * Argument order matters. The three Entry lists share one type, and so do the three point
     * lists, so swapping the day, week or month arguments still compiles without any error.
     */
    public LineChartBean(int lineType, List<Entry> entryDayAllList, List<Entry> entryWeekAllList, List<Entry> entryMonthAllList, List<LineChartPointBean> dayAllDataList, List<LineChartPointBean> weekAllDataList, List<LineChartPointBean> monthAllDataList) {
        this.lineType = lineType;
        this.entryDayAllList = entryDayAllList;
        this.entryWeekAllList = entryWeekAllList;
        this.entryMonthAllList = entryMonthAllList;
        this.dayAllDataList = dayAllDataList;
        this.weekAllDataList = weekAllDataList;
        this.monthAllDataList = monthAllDataList;
    }

    /**
     * Builds the text from each list's own toString, so the output grows with list size and shows
     * null for any list that was never set.
     */
    @Override
    public String toString() {
        return "LineChartBean{" +
                "lineType=" + lineType +
                ", entryDayAllList=" + entryDayAllList +
                ", entryWeekAllList=" + entryWeekAllList +
                ", entryMonthAllList=" + entryMonthAllList +
                ", dayAllDataList=" + dayAllDataList +
                ", weekAllDataList=" + weekAllDataList +
                ", monthAllDataList=" + monthAllDataList +
                '}';
    }
}
