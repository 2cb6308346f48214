/*
 * Retrofit service with one POST to Main/baseinfos. It sends a caller-built JSON body and parses
 * the reply into a MonitorRecordBean.
 */
package com.talvator.smart2.view.monitorrequest_interface;

import com.talvator.smart.view.activity.monitor.bean.MonitorRecordBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MonitorRequest {
    /**
     * The header list sets both the content type and the accept type to JSON. The returned Call
     * sends nothing until the caller runs execute or enqueue.
     */
    @POST("Main/baseinfos")
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    Call<MonitorRecordBean> getMonitorList(@Body RequestBody key);
}
