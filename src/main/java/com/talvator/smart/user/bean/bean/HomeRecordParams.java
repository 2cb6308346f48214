package com.talvator.smart.user.bean.bean;

import java.util.List;

/**
 * Filter of a home-record query: the record action codes, the time span (seconds) and the most
 * records to return. A field left null is not sent.
 */
public class HomeRecordParams {
    /**
     * Boxed types so that null can mean "not set" and the field is left out of the request.
     */
    List<Integer> action;
    Long start;
    Long end;
    Integer limit;

    public List<Integer> getAction() {
        return action;
    }

    /**
     * Setters return this so a filter can be built in one chain, e.g. new
     * HomeRecordParams().setStart(s).setEnd(e).setLimit(20).
     */
    public HomeRecordParams setAction(List<Integer> action) {
        this.action = action;
        return this;
    }

    public Long getStart() {
        return start;
    }

    public HomeRecordParams setStart(Long start) {
        this.start = start;
        return this;
    }

    public Long getEnd() {
        return end;
    }

    public HomeRecordParams setEnd(Long end) {
        this.end = end;
        return this;
    }

    public Integer getLimit() {
        return limit;
    }

    public HomeRecordParams setLimit(Integer limit) {
        this.limit = limit;
        return this;
    }
}
