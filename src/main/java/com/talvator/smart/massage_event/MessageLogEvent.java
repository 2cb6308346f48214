/*
 * Event object carrying an event string, plus a keyword and a list of HomeRecordsBean when it is
 * built with the three-argument constructor.
 */
package com.talvator.smart.massage_event;

import com.talvator.smart.user.bean.bean.HomeRecordsBean;

import java.util.List;

public class MessageLogEvent {
    private String event;
    private String keyword;
    private List<HomeRecordsBean> list;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<HomeRecordsBean> getList() {
        return list;
    }

    public MessageLogEvent(String event, String keyword, List<HomeRecordsBean> list) {
        this.event = event;
        this.keyword = keyword;
        this.list = list;
    }

    public void setList(List<HomeRecordsBean> list) {
        this.list = list;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    /**
     * The one-argument form leaves keyword and list null, so check getList for null before
     * iterating.
     */
    public MessageLogEvent(String event) {
        this.event = event;
    }
}
