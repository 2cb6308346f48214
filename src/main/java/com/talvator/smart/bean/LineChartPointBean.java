package com.talvator.smart.bean;

/**
 * One point of a sensor line chart: the time of its bucket in milliseconds and the value read
 * there (0.001 marks a bucket without a reading).
 */
public class LineChartPointBean {

    private long time;
    /**
     * Boxed, so it can also be null besides the 0.001 marker for a bucket without a reading.
     */
    private Double value;

    public LineChartPointBean(long time, Double value) {
        this.time = time;
        this.value = value;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
