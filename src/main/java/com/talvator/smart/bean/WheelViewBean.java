package com.talvator.smart.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One recording hour of a camera (from its yyyyMMddHH list), stored with greenDAO so the
 * wheels of WheelViewDialogActivity can query the days and hours of a month.
 */
@Entity
public class WheelViewBean {

    @Id(autoincrement = true)
    private Long id;

    /**
     * Cut from yyyyMMddHH by position: characters 0–3 for the year, 4–5 for the month, 6–7 for the
     * day, 8–9 for the hour. Leading zeros stay, so compare them as text.
     */
    private String year;

    private String month;

    private String day;

    private String hour;

    public WheelViewBean(Long id, String year, String month, String day, String hour) {
        this.id = id;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
    }

    public WheelViewBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getYear() {
        return this.year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return this.month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return this.day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getHour() {
        return this.hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }
}
